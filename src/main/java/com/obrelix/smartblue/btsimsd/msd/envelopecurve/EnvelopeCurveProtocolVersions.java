/*
 * Request and response protocol version numbers shared by envelope-curve code.
 */
package com.obrelix.smartblue.btsimsd.msd.envelopecurve;

public interface EnvelopeCurveProtocolVersions {

    int CURRENT_REQUEST_PROTOCOL_VERSION  = 1;
    int CURRENT_RESPONSE_PROTOCOL_VERSION = 2;
}
