package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
* status of data header information.
*/
public enum ENDataStatusDjinni {
    /**
     * Header not available
     */
    ENDATASTATUSNOTAVAILABLE,
    /**
     * Data valid
     */
    ENDATASTATUSVALID,
    /**
     * Header found but encoding not known
     */
    ENDATASTATUSUNKNOWNENCODING,
    /**
     * Authentication failed
     */
    ENDATASTATUSAUTHENTICATIONFAILED,
    /**
     * Replay attack detected
     */
    ENDATASTATUSREPLAYATTACK;
}
