package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
* status codes
*/
public enum ENIFwUpdateGUIManagerCloseProgressStatusCodeDjinni {
    /**
     * No error occurred
     */
    E_IFWUPDATEGUIMANAGERCLOSEPROGRESSSTATUSCODE_NOERROR,
    /**
     * Active transfer aborted
     */
    E_IFWUPDATEGUIMANAGERCLOSEPROGRESSSTATUSCODE_ABORTEDACTIVETRANSFER,
    /**
     * Failed
     */
    E_IFWUPDATEGUIMANAGERCLOSEPROGRESSSTATUSCODE_FAILED;
}
