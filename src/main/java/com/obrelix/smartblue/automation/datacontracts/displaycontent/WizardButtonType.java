/*
 * Four static string constants, each equal to its field name, kept as fixed spellings.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

public class WizardButtonType {

    public static final String Abort = "Abort";

    public static final String Finish = "Finish";

    public static final String Next = "Next";

    public static final String Previous = "Previous";
}
