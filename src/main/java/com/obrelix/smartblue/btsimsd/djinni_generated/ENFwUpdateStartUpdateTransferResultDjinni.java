package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
 * SUCCESS comes first with ordinal 0, and both failure results follow it.
 */
public enum ENFwUpdateStartUpdateTransferResultDjinni {
    /**
     * ready for transfer
     */
    E_FWUPDATESTARTUPDATETRANSFERRESULT_SUCCESS,
    /**
     * general error
     */
    E_FWUPDATESTARTUPDATETRANSFERRESULT_INTERNALERROR,
    /**
     * no valid update configuration received
     */
    E_FWUPDATESTARTUPDATETRANSFERRESULT_NOVALIDUPDATECONFIGURATIONRECEIVED;
}
