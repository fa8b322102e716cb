package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
* Conditions during transfer
*/
public enum ENFwUpdateTransferConditionsDjinni {
    /**
     * No conditions
     */
    E_FWUPDATETRANSFERCONDITIONS_NOCONDITIONS,
    /**
     * Measurement interrupted during transfer
     */
    E_FWUPDATETRANSFERCONDITIONS_MEASUREMENTINTERRUPTEDDURINGTRANSFER;
}
