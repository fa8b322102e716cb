package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
 * Near and far factors are stored independently and whatever errorCode says; the struct does not
 * relate them or mark them invalid.
 */
public final class ExtendedScalingFactorsDjinni {
    // the scaling factor for the near region
    final float scalingFactorNear;
    // the scaling factor for the far region
    final float scalingFactorFar;
    // error code of determining the scaling factors
    final boolean errorCode;

    /**
     * Floats are kept as given, so NaN or infinity pass through unchanged.
     */
    public ExtendedScalingFactorsDjinni(float scalingFactorNear, float scalingFactorFar, boolean errorCode) {
        this.scalingFactorNear = scalingFactorNear;
        this.scalingFactorFar = scalingFactorFar;
        this.errorCode = errorCode;
    }

    public float getScalingFactorNear() {
        return scalingFactorNear;
    }

    public float getScalingFactorFar() {
        return scalingFactorFar;
    }

    public boolean getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "ExtendedScalingFactorsDjinni{" +
                "scalingFactorNear=" + scalingFactorNear +
                ",scalingFactorFar=" + scalingFactorFar +
                ",errorCode=" + errorCode +
                "}";
    }
}
