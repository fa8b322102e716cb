package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
 * A simple struct holding a float value and an error code
 * of determining the float value.
 */
public final class ExtendedFloatResultDjinni {
    /* the float result */
    final float result;
    /* error code of determining the result */
    final boolean errorCode;

    /**
     * result is stored whatever errorCode says; the struct itself does not mark it invalid.
     */
    public ExtendedFloatResultDjinni(float result, boolean errorCode) {
        this.result = result;
        this.errorCode = errorCode;
    }

    public float getResult() {
        return result;
    }

    public boolean getErrorCode() {
        return errorCode;
    }

    /**
     * equals is inherited, so equal field values still compare unequal.
     */
    @Override
    public String toString() {
        return "ExtendedFloatResultDjinni{" +
                "result=" + result +
                ",errorCode=" + errorCode +
                "}";
    }
}
