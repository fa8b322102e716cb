package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
* Restrictions for the GUI
*/
public enum ENAemGUIRestrictionsDjinni {
    /**
     * Restrictions unknown
     */
    ENAEMGUIRESTRICTIONS_UNKNOWN,
    /**
     * No restrictions
     */
    ENAEMGUIRESTRICTIONS_NORESTRICTIONS,
    /**
     * Allow only Users, Admin and Recovery as options
     */
    ENAEMGUIRESTRICTIONS_LIMITTOUSERSADMINANDRECOVERY;
}
