/*
 * Abstract callback for per-device stored data: read returns bytes and write stores bytes, both
 * under an MD5 hash key and a data type, and clear removes all stored data.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

public abstract class AndroidDevicePersistencyManagerCallbackToJavaDjinni {
    public abstract byte[] readDevicePersistencyData(String p_MD5HashKey, ENDevicePersistencyDataTypeDjinni p_DataType);

    public abstract void writeDevicePersistencyData(String p_MD5HashKey, ENDevicePersistencyDataTypeDjinni p_DataType, byte[] p_PersistencyData);

    public abstract void clearAllDevicePersistencyData();
}
