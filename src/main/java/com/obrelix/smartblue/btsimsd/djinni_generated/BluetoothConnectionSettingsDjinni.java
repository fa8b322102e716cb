/*
 * Holds five connection settings: a valid flag and four int timing values. The constructor stores
 * them as given, and the getters return them unchanged.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

public final class BluetoothConnectionSettingsDjinni {

    /**
     * Nothing here links this flag to the other fields, so readers must check it themselves before
     * trusting the four timing values.
     */
    final boolean valid;

    final int minConnInterval;

    final int maxConnInterval;

    final int slaveLatency;

    final int connSupervisionTimeout;

    /**
     * No checks are made: for example, a minConnInterval larger than maxConnInterval is accepted
     * and stored as is.
     */
    public BluetoothConnectionSettingsDjinni(
            boolean valid,
            int minConnInterval,
            int maxConnInterval,
            int slaveLatency,
            int connSupervisionTimeout) {
        this.valid = valid;
        this.minConnInterval = minConnInterval;
        this.maxConnInterval = maxConnInterval;
        this.slaveLatency = slaveLatency;
        this.connSupervisionTimeout = connSupervisionTimeout;
    }

    public boolean getValid() {
        return valid;
    }

    public int getMinConnInterval() {
        return minConnInterval;
    }

    public int getMaxConnInterval() {
        return maxConnInterval;
    }

    public int getSlaveLatency() {
        return slaveLatency;
    }

    public int getConnSupervisionTimeout() {
        return connSupervisionTimeout;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, which makes the five values easy to compare in
        // logs.
        return "BluetoothConnectionSettingsDjinni{" +
                "valid=" + valid +
                "," + "minConnInterval=" + minConnInterval +
                "," + "maxConnInterval=" + maxConnInterval +
                "," + "slaveLatency=" + slaveLatency +
                "," + "connSupervisionTimeout=" + connSupervisionTimeout +
                "}";
    }

}
