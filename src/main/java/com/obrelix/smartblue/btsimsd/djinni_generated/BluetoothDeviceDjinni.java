/*
 * Describes one discovered device. It holds its identifier, names, two signal-strength floats, a
 * last-seen time in seconds, a status enum, the broadcast measurement data, a symbol image and a
 * connectable flag. All fields are final and are set once by the constructor, which does no
 * validation.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

public final class BluetoothDeviceDjinni {

    final String uuid;

    final String deviceTagOrBLEName;

    final String deviceTypeName;

    /**
     * Both signal values are stored as float, exactly as the caller gives them.
     */
    final float rssi;

    final float relativeSignalStrengthIndicator;

    /**
     * A double count of seconds, so a reading like 12.5 keeps fractions of a second.
     */
    final double lastDiscoveredTimeInSeconds;

    final ENBdeDeviceStatusDjinni deviceStatus;

    /**
     * A nested object whose own pv and sv entries hold the broadcast measurement values. It is
     * kept as a reference, not copied.
     */
    final BroadcastDataDjinni broadcastData;

    final MSDImageDjinni symbolImage;

    final boolean isConnectable;

    /**
     * No null or range checks are made, so any field may hold whatever the caller passes,
     * including null for the object fields.
     */
    public BluetoothDeviceDjinni(
            String uuid,
            String deviceTagOrBLEName,
            String deviceTypeName,
            float rssi,
            float relativeSignalStrengthIndicator,
            double lastDiscoveredTimeInSeconds,
            ENBdeDeviceStatusDjinni deviceStatus,
            BroadcastDataDjinni broadcastData,
            MSDImageDjinni symbolImage,
            boolean isConnectable) {
        this.uuid = uuid;
        this.deviceTagOrBLEName = deviceTagOrBLEName;
        this.deviceTypeName = deviceTypeName;
        this.rssi = rssi;
        this.relativeSignalStrengthIndicator = relativeSignalStrengthIndicator;
        this.lastDiscoveredTimeInSeconds = lastDiscoveredTimeInSeconds;
        this.deviceStatus = deviceStatus;
        this.broadcastData = broadcastData;
        this.symbolImage = symbolImage;
        this.isConnectable = isConnectable;
    }

    public String getUuid() {
        return uuid;
    }

    public String getDeviceTagOrBLEName() {
        return deviceTagOrBLEName;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public float getRssi() {
        return rssi;
    }

    public float getRelativeSignalStrengthIndicator() {
        return relativeSignalStrengthIndicator;
    }

    public double getLastDiscoveredTimeInSeconds() {
        return lastDiscoveredTimeInSeconds;
    }

    public ENBdeDeviceStatusDjinni getDeviceStatus() {
        return deviceStatus;
    }

    public BroadcastDataDjinni getBroadcastData() {
        return broadcastData;
    }

    public MSDImageDjinni getSymbolImage() {
        return symbolImage;
    }

    public boolean getIsConnectable() {
        return isConnectable;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, so broadcastData expands into its
        // status and its pv and sv values.
        return "BluetoothDeviceDjinni{" +
                "uuid=" + uuid +
                "," + "deviceTagOrBLEName=" + deviceTagOrBLEName +
                "," + "deviceTypeName=" + deviceTypeName +
                "," + "rssi=" + rssi +
                "," + "relativeSignalStrengthIndicator=" + relativeSignalStrengthIndicator +
                "," + "lastDiscoveredTimeInSeconds=" + lastDiscoveredTimeInSeconds +
                "," + "deviceStatus=" + deviceStatus +
                "," + "broadcastData=" + broadcastData +
                "," + "symbolImage=" + symbolImage +
                "," + "isConnectable=" + isConnectable +
                "}";
    }

}
