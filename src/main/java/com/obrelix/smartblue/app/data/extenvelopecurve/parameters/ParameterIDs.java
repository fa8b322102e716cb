package com.obrelix.smartblue.app.data.extenvelopecurve.parameters;

/**
 * Provides the ID of parameters that are currently referred to in the App.
 * <p>
 * The ID of a parameter is its unique name.
 */
public interface ParameterIDs {

    /**
     * Each value is spelled exactly like its constant. Changing a string changes the key it stands
     * for, not just the identifier.
     */
    public static final String SB_DigitsPermVdB = "SB_DigitsPermVdB";
    public static final String SB_DigitsAt0mVdB = "SB_DigitsAt0mVdB";

    public static final String ECT_XDecimation = "ECT_XDecimation";

    public static final String ECT_XMin = "ECT_XMin";
    public static final String ECT_XMax = "ECT_XMax";

    public static final String ECT_XEngineeringUnit = "ECT_XEngineeringUnit";
    public static final String ECT_YEngineeringUnit = "ECT_YEngineeringUnit";


}
