/*
 * Decodes a read reply into one of a registered set of enum entries. Callers chain addKnownEnum
 * for each possible entry and then setDefault. Then receive looks up the decoded integer in that
 * map and falls back to the default when the number is not registered.
 */
package com.obrelix.smartblue.domain.model.deviceparameter;

import com.obrelix.smartblue.app.utils.ByteUtils;
import com.google.common.base.Optional;

import java.util.HashMap;

import timber.log.Timber;

public class DeviceEnumParameterReadRequest extends DeviceParameterReadRequest<DynamicEnum> {

    /**
     * Keyed by each entry's getValue(); adding a second entry with the same value replaces the
     * first.
     */
    private HashMap<Integer, DynamicEnum> knownEnums = new HashMap<>(0);
    private DynamicEnum defaultValue;

    public DeviceEnumParameterReadRequest(String name, int blockID, int relParamID, int numberOfBytes) {
        super(name, blockID, relParamID, numberOfBytes);
    }

    public DeviceEnumParameterReadRequest(String name, int blockID, short instance, int relParamID, short arrayID, int numberOfBytes) {
        super(name, blockID, instance, relParamID, arrayID, numberOfBytes);
    }

    public DeviceEnumParameterReadRequest addKnownEnum(DynamicEnum dynamicEnum) {
        knownEnums.put(dynamicEnum.getValue(), dynamicEnum);
        return this;
    }

    /**
     * Can only pick an entry that is already registered, so addKnownEnum calls must come first; an
     * unregistered value leaves the earlier default unchanged.
     */
    public DeviceEnumParameterReadRequest setDefault(Integer value) {
        DynamicEnum defaultValue = knownEnums.get(value);
        if (defaultValue != null) {
            this.defaultValue = defaultValue;
        }
        return this;
    }

    public DynamicEnum getDefaultValue() {
        return defaultValue;
    }

    @Override
    public void receive(byte[] bytes) {
        byte[] data = checkReceivedBytes(bytes);
        if (data != null) {
            Integer value = ByteUtils.getIntLittleEndian(data);
            Timber.d("Received Value '%s' for Parameter '%s'", value, getName());
            // For example, with entries registered for 0 and 1, a decoded 2 finds nothing here and
            // the default is stored instead.
            DynamicEnum dynamicEnum = knownEnums.get(value);
            if (dynamicEnum == null) {
                Timber.w("Received Enum is not known; using Default %s!", defaultValue.getLabel());
                dynamicEnum = defaultValue;
            }
            this.value = Optional.of(dynamicEnum);
        } else {
            Timber.w("Received null instead of Bytes to deocde!");
        }
    }

}
