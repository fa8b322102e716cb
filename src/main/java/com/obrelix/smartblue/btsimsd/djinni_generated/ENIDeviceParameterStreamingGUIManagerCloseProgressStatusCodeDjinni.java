package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
* status codes
*/
public enum ENIDeviceParameterStreamingGUIManagerCloseProgressStatusCodeDjinni {
    /**
     * No error occurred
     */
    E_IDEVICEPARAMETERSTREAMINGGUIMANAGERCLOSEPROGRESSSTATUSCODE_NOERROR,
    /**
     * Transfer aborted
     */
    E_IDEVICEPARAMETERSTREAMINGGUIMANAGERCLOSEPROGRESSSTATUSCODE_ABORTED,
    /**
     * Failed
     */
    E_IDEVICEPARAMETERSTREAMINGGUIMANAGERCLOSEPROGRESSSTATUSCODE_FAILED;
}
