package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
* Whether a firmware update is possible
*/
public enum ENFwUpdateUpdatePossibleDjinni {
    /**
     * Update is not possible
     */
    E_FWUPDATEUPDATEPOSSIBLE_NOTPOSSIBLE,
    /**
     * Update possible
     */
    E_FWUPDATEUPDATEPOSSIBLE_POSSIBLE,
    /**
     * Update possible if a memory cleanup is performed
     */
    E_FWUPDATEUPDATEPOSSIBLE_POSSIBLEIFMEMORYCLEANUPPERFORMED;
}
