/*
 * Describes one parameter to read from a device: its name, block id, instance, relative index,
 * array id and length, plus a value that starts absent. T fixes the value's type. The nested
 * integer, float and string subclasses only bind T and forward to the two constructors unchanged.
 * The shorter constructor sets instance and array id to zero, while the longer one takes every
 * field explicitly. After construction only the value can change; the descriptive fields have
 * getters only.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.parameters;

import com.google.common.base.Optional;

public abstract class DeviceParameter<T> {

    private static final short DEFAULT_ARRAY_ID = 0;
    private static final short DEFAULT_INSTANCE = 0;

    private String name;
    private int blockId;
    private short instance;
    private int relIdx;
    private short arrayId;
    private short length;
    /**
     * Starts absent, so hasValue is false until setValue is called; no code here clears the value
     * again.
     */
    private Optional<T> value = Optional.absent();

    public DeviceParameter(String name, int blockId, short instance, int relIdx, short arrayId, short length) {
        this.name = name;
        this.blockId = blockId;
        this.instance = instance;
        this.relIdx = relIdx;
        this.arrayId = arrayId;
        this.length = length;
    }

    public DeviceParameter(String name, int blockId, int relIdx, short length) {
        // Delegates with instance and array id both set to 0.
        this(name, blockId, DEFAULT_INSTANCE, relIdx, DEFAULT_ARRAY_ID, length);
    }

    public String getName() {
        return name;
    }

    public int getBlockId() {
        return blockId;
    }

    public short getInstance() {
        return instance;
    }

    public int getRelIdx() {
        return relIdx;
    }

    public short getArrayId() {
        return arrayId;
    }

    public short getLength() {
        return length;
    }

    public Optional<T> getValue() {
        return value;
    }

    public void setValue(T value) {
        // Guava's Optional.of throws NullPointerException on null, so a null value cannot be
        // stored, and a set value can be replaced but never removed.
        this.value = Optional.of(value);
    }

    public boolean hasValue() {
        return value.isPresent();
    }

    /**
     * Binds T to Integer; like the float and string variants below, both constructors only forward
     * to the base class.
     */
    public static class DeviceIntegerParameter extends DeviceParameter<Integer> {
        public DeviceIntegerParameter(String name, int blockId, int relIdx, short length) {
            super(name, blockId, relIdx, length);
        }

        public DeviceIntegerParameter(String name, int blockId, short instance, int relIdx, short arrayId, short length) {
            super(name, blockId, instance, relIdx, arrayId, length);
        }
    }

    public static class DeviceFloatParameter extends DeviceParameter<Float> {
        public DeviceFloatParameter(String name, int blockId, int relIdx, short length) {
            super(name, blockId, relIdx, length);
        }

        public DeviceFloatParameter(String name, int blockId, short instance, int relIdx, short arrayId, short length) {
            super(name, blockId, instance, relIdx, arrayId, length);
        }
    }

    public static class DeviceStringParameter extends DeviceParameter<String> {
        public DeviceStringParameter(String name, int blockId, int relIdx, short length) {
            super(name, blockId, relIdx, length);
        }

        public DeviceStringParameter(String name, int blockId, short instance, int relIdx, short arrayId, short length) {
            super(name, blockId, instance, relIdx, arrayId, length);
        }
    }
}
