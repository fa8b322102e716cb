/*
 * Names three kinds of persisted device data, with ordinals 0 to 2.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

public enum ENDevicePersistencyDataTypeDjinni {
    ENDEVICEPERSISTENCYDATATYPEDPI,
    ENDEVICEPERSISTENCYDATATYPEENCRYPTIONKEY,
    ENDEVICEPERSISTENCYDATATYPEENCRYPTIONCOUNTER;
}
