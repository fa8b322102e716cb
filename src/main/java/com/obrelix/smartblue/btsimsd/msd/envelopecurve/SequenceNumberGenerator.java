/*
 * Contract for any source of int sequence numbers, one per call.
 */
package com.obrelix.smartblue.btsimsd.msd.envelopecurve;

public interface SequenceNumberGenerator {
    int getNextSequenceNumber();
}
