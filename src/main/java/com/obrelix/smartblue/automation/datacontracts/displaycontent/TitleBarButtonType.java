/*
 * Five static string constants, each equal to its field name, kept as fixed spellings.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

public class TitleBarButtonType {

    public static final String Abort = "Abort";

    public static final String Back = "Back";

    public static final String Done = "Done";

    public static final String Ok = "Ok";

    public static final String QuestionMark = "QuestionMark";
}
