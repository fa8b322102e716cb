/*
 * Describes one device parameter write as an immutable value: the block, instance, relative
 * parameter and array element that address it, plus the raw bytes to write. It mirrors the read
 * request but carries a value array instead of a byte count.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

public final class DeviceParameterWriteRequestDjinni {
    
    /*package*/ final short blockID;
    
    /*package*/ final byte instance;
    
    /*package*/ final short relParamID;
    
    /*package*/ final byte arrayID;
    
    /*package*/ final byte[] value;
    
    public DeviceParameterWriteRequestDjinni(
            short blockID,
            byte instance,
            short relParamID,
            byte arrayID,
            byte[] value) {
        this.blockID = blockID;
        this.instance = instance;
        this.relParamID = relParamID;
        this.arrayID = arrayID;
        this.value = value;
    }
    
    public short getBlockID() {
        return blockID;
    }
    
    public byte getInstance() {
        return instance;
    }
    
    public short getRelParamID() {
        return relParamID;
    }
    
    public byte getArrayID() {
        return arrayID;
    }
    
    /**
     * Hands back the caller's original array, so edits made after construction or through this
     * getter change the value any later reader sees.
     */
    public byte[] getValue() {
        return value;
    }
    
    @Override
    public String toString() {
        return "DeviceParameterWriteRequestDjinni{" +
                "blockID=" + blockID + "," +
                "instance=" + instance + "," +
                "relParamID=" + relParamID + "," +
                "arrayID=" + arrayID + "," +
                "value=" + value +
                "}";
    }
}
