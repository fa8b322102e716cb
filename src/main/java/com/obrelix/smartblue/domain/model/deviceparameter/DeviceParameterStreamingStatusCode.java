/*
 * Overall outcome of a streamed read or write, used by both response types.
 */
package com.obrelix.smartblue.domain.model.deviceparameter;

public enum  DeviceParameterStreamingStatusCode {
    ABORTED, NO_ERROR, FAILED, UNKNOWN
}
