package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
* Range check result
*/
public enum ENValueFormattingRangeCheckDjinni {
    /**
     * Value is within range
     */
    ENRANGECHECKWITHINRANGE,
    /**
     * Value is below range
     */
    ENRANGECHECKBELOWRANGE,
    /**
     * Value is above range
     */
    ENRANGECHECKABOVERANGE;
}
