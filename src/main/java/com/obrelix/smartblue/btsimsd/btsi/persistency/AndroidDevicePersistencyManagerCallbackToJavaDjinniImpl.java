/*
 * Takes read, write and clear requests through the overridden callbacks of the generated base
 * class and hands each to BTSIDevicePersistencyManager. The read or write method is picked from
 * the data-type value: DPI, encryption key or encryption counter. Results come straight from the
 * manager.
 */
package com.obrelix.smartblue.btsimsd.btsi.persistency;

import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidDevicePersistencyManagerCallbackToJavaDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ENDevicePersistencyDataTypeDjinni;

/**
 * Class provides the implementation for reading and writing device data for persistency purpose.
 */
public class AndroidDevicePersistencyManagerCallbackToJavaDjinniImpl extends AndroidDevicePersistencyManagerCallbackToJavaDjinni {

    private final BTSIDevicePersistencyManager btsiDevicePersistencyManager;

    public AndroidDevicePersistencyManagerCallbackToJavaDjinniImpl(BTSIDevicePersistencyManager btsiDevicePersistencyManager) {
        this.btsiDevicePersistencyManager = btsiDevicePersistencyManager;
    }

    @Override
    public void writeDevicePersistencyData(String deviceUUID, ENDevicePersistencyDataTypeDjinni dataType, byte[] dataToPersist) {
        // Any other data type falls into the empty default, so nothing is written and nothing
        // reports it. A null dataType throws NullPointerException here before any write.
        switch (dataType){
            case ENDEVICEPERSISTENCYDATATYPEDPI:
                btsiDevicePersistencyManager.writeDPIDevicePersistencyData(deviceUUID,dataToPersist);
                break;
            case ENDEVICEPERSISTENCYDATATYPEENCRYPTIONKEY:
                btsiDevicePersistencyManager.writeEncryptionKeyDevicePersistencyData(deviceUUID,dataToPersist);
                break;
            case ENDEVICEPERSISTENCYDATATYPEENCRYPTIONCOUNTER:
                btsiDevicePersistencyManager.writeEncryptionCounterDevicePersistencyData(deviceUUID,dataToPersist);
                break;
            default:

        }
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    @Override
    public byte[] readDevicePersistencyData(String deviceUUID, ENDevicePersistencyDataTypeDjinni dataType) {

        byte[] data;

        switch (dataType) {
            case ENDEVICEPERSISTENCYDATATYPEDPI:
                data = btsiDevicePersistencyManager.readDPIDevicePersistencyData(deviceUUID);
                break;
            case ENDEVICEPERSISTENCYDATATYPEENCRYPTIONKEY:
                data = btsiDevicePersistencyManager.readEncryptionKeyDevicePersistencyData(deviceUUID);
                break;
            case ENDEVICEPERSISTENCYDATATYPEENCRYPTIONCOUNTER:
                data = btsiDevicePersistencyManager.readEncryptionCounterDevicePersistencyData(deviceUUID);
                break;
            // Returns a zero-length array, the same value the manager gives for a missing or
            // unreadable file. Callers therefore see one form of "no data".
            default:
                data = new byte[0];
        }
        return data;
    }

    @Override
    public void clearAllDevicePersistencyData() {
        // Deletes every file in the persistency directory, not only one device's files.
        btsiDevicePersistencyManager.clearAllDevicePersistencyData();
    }
}
