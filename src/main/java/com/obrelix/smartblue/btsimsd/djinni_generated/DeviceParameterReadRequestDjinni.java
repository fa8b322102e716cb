/*
 * Describes one device parameter read as an immutable value: the block, instance, relative
 * parameter and array element to address, and how many bytes to fetch. The constructor fixes all
 * five fields and the getters return them unchanged.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

public final class DeviceParameterReadRequestDjinni {
    
    /*package*/ final short blockID;
    
    /*package*/ final byte instance;
    
    /*package*/ final short relParamID;
    
    /*package*/ final byte arrayID;
    
    /*package*/ final short numberOfBytes;
    
    /**
     * Java's short and byte are signed, so a value above 32767 or 127 can only be held in
     * two's-complement form; for example, 200 passed as (byte) 200 reads back as -56.
     */
    public DeviceParameterReadRequestDjinni(
            short blockID,
            byte instance,
            short relParamID,
            byte arrayID,
            short numberOfBytes) {
        this.blockID = blockID;
        this.instance = instance;
        this.relParamID = relParamID;
        this.arrayID = arrayID;
        this.numberOfBytes = numberOfBytes;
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
    
    public short getNumberOfBytes() {
        return numberOfBytes;
    }
    
    @Override
    public String toString() {
        return "DeviceParameterReadRequestDjinni{" +
                "blockID=" + blockID + "," +
                "instance=" + instance + "," +
                "relParamID=" + relParamID + "," +
                "arrayID=" + arrayID + "," +
                "numberOfBytes=" + numberOfBytes +
                "}";
    }
}
