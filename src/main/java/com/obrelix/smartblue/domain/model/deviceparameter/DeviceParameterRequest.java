/*
 * Common identity of a device parameter request: a name, block ID, instance, relative parameter
 * ID, array ID and an optional callback. The shorter constructors chain to the six-argument one,
 * which fills in instance and array ID as 0 and the callback as absent.
 */
package com.obrelix.smartblue.domain.model.deviceparameter;

import com.google.common.base.Optional;

public abstract class DeviceParameterRequest {

    private static final String TO_STRING = "%s{blockID=%d, instance=%d, relParamID=%d, arrayID=%d}";

    private static final short DEFAULT_INSTANCE = 0;
    private static final short DEFAULT_ARRAY_ID = 0;

    private String name;
    private int blockID;
    private short instance;
    private int relParamID;
    private short arrayID;

    /**
     * Wrapped with Optional.fromNullable, so a null callback becomes absent rather than null;
     * setCallback follows the same rule and can clear it.
     */
    protected Optional<Callback> callback;

    /**
     * Implemented by callers that want to know when a request has been handled; read requests
     * invoke it from callback().
     */
    public interface Callback {
        void finished(DeviceParameterRequest request);
    }

    public DeviceParameterRequest(String name, int blockID, int relParamID) {
        this(name, blockID, relParamID, null);
    }

    public DeviceParameterRequest(String name, int blockID, int relParamID, Callback callback) {
        this(name, blockID, DEFAULT_INSTANCE, relParamID, DEFAULT_ARRAY_ID, callback);
    }

    public DeviceParameterRequest(String name, int blockID, short instance, int relParamID, short arrayID) {
        this(name, blockID, instance, relParamID, arrayID, null);
    }

    public DeviceParameterRequest(String name, int blockID, short instance, int relParamID, short arrayID, Callback callback) {
        this.name = name;
        this.blockID = blockID;
        this.instance = instance;
        this.relParamID = relParamID;
        this.arrayID = arrayID;
        this.callback = Optional.fromNullable(callback);
    }

    public String getName() {
        return name;
    }

    public int getBlockID() {
        return blockID;
    }

    public short getInstance() {
        return instance;
    }

    public int getRelParamID() {
        return relParamID;
    }

    public short getArrayID() {
        return arrayID;
    }

    public void setCallback(Callback callback) {
        this.callback = Optional.fromNullable(callback);
    }

    @Override
    public String toString() {
        // Yields text such as "Temp{blockID=3, instance=0, relParamID=7, arrayID=0}".
        return String.format(TO_STRING, name, blockID, instance, relParamID, arrayID);
    }

}
