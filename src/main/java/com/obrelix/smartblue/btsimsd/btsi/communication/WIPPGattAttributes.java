/*
 * Maps the GATT service and characteristic UUID strings used by the device link to readable names,
 * and exposes parsed UUID constants for matching the WIPP service, its three characteristics and
 * the notification descriptor. The names sit in one static map that is filled once when the class
 * loads. lookup turns a characteristic's UUID into its canonical string and returns "unknown" when
 * the map has no entry for it.
 */
package com.obrelix.smartblue.btsimsd.btsi.communication;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.HashMap;
import java.util.UUID;

public class WIPPGattAttributes {

    public static final String WIPP_SERVICE = "289d6800-08a0-4e48-986e-62fb2cc93af9";
    private static final String DEVICE_INFORMATION_SERVICE = "0000180a-0000-1000-8000-00805f9b34fb";

    private static final String MASTER_SEND_CHARACTERISTIC = "289d6801-08a0-4e48-986e-62fb2cc93af9";
    private static final String SLAVE_SEND_CHARACTERISTIC = "289d6802-08a0-4e48-986e-62fb2cc93af9";
    private static final String SLAVE_CONFIG_CHARACTERISTIC = "289d6803-08a0-4e48-986e-62fb2cc93af9";
    private static final String MANUFACTURER_NAME_STRING = "00002a29-0000-1000-8000-00805f9b34fb";
    /**
     * This UUID is not a key in the attributes map, so lookup never names it; UUID.fromString
     * below parses it regardless of letter case.
     */
    static final public String CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID = "00002902-0000-1000-8000-00805F9B34FB";
    public static final java.util.UUID UUID_WIPP_SERVICE = java.util.UUID.fromString(WIPP_SERVICE);
    public static final java.util.UUID UUID_CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID = java.util.UUID.fromString(CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID);
    public static final java.util.UUID UUID_MASTER_SEND = java.util.UUID.fromString(MASTER_SEND_CHARACTERISTIC);
    public static final java.util.UUID UUID_SLAVE_SEND = java.util.UUID.fromString(SLAVE_SEND_CHARACTERISTIC);
    public static final java.util.UUID UUID_SLAVE_CONFIG = java.util.UUID.fromString(SLAVE_CONFIG_CHARACTERISTIC);

    /**
     * Keys must be lowercase, because lookup searches with UUID.toString, which always produces
     * lowercase hex; an uppercase key would never match.
     */
    private static final HashMap<String, String> attributes = new HashMap<>();

    static {
        attributes.put(WIPP_SERVICE, "WIPP Service");
        attributes.put(DEVICE_INFORMATION_SERVICE, "Device Information Service");
        attributes.put(MASTER_SEND_CHARACTERISTIC, "Master Send");
        attributes.put(SLAVE_SEND_CHARACTERISTIC, "Slave Send");
        attributes.put(SLAVE_CONFIG_CHARACTERISTIC, "Slave Config");
        attributes.put(MANUFACTURER_NAME_STRING, "Manufacturer Name String");

    }

    /**
     * Goes through UUID.toString so the UUID object compares against the string keys; for example,
     * a characteristic with the master send UUID yields "Master Send".
     */
    public static String lookup(BluetoothGattCharacteristic characteristic) {
        java.util.UUID uuid = characteristic.getUuid();
        String uuidString = uuid.toString();
        return lookup(uuidString);
    }

    private static String lookup(String uuid) {
        String name = attributes.get(uuid);
        return name == null ? "unknown" : name;
    }
}
