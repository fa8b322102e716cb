/*
 * Five static string constants, each equal to its field name, giving fixed spellings in place of
 * repeated literals.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

public class ValueType {

    public static final String EditorLimitsInfoText = "EditorLimitsInfoText";

    public static final String EditorUnitInfoText = "EditorUnitInfoText";

    public static final String Label = "Label";

    public static final String Unit = "Unit";

    public static final String Value = "Value";
}
