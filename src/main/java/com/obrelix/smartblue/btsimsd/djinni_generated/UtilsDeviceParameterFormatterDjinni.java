package com.obrelix.smartblue.btsimsd.djinni_generated;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * All work is done by static native methods, so the native library must be loaded before any call,
 * or the call throws UnsatisfiedLinkError.
 */
public abstract class UtilsDeviceParameterFormatterDjinni {
    /** Format a float value with its unit */
    public static native String formatFloat32(float value, int accuracy, short engineeringUnitCode, String decimalSeparator, String usedLocale);

    /** Format a float value without unit */
    public static native String formatFloat32NoUnit(float value, short accuracy, String decimalSeparator);

    /** Format a long value with its unit */
    public static native String formatInteger64(long value, int accuracy, short engineeringUnitCode, String locale);

    /** Get unit string for unit code and locale */
    public static native String getUnitString(int engineeringUnitCode, String locale);

    /** Checks if the given float value is in the provided range */
    public static native ENValueFormattingRangeCheckDjinni rangeCheckFloatValue(float valueToCheck, short engineeringUnitCode, float minimumAllowedForValue, boolean includeMinimumAllowedForValue, float maximumAllowedForValue, boolean includeMaximumAllowedForValue);

    /**
     * Wraps a native object handle, and destroy releases it at most once.
     */
    private static final class CppProxy extends UtilsDeviceParameterFormatterDjinni
    {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy() {
            // getAndSet lets only the first caller, whether a thread or the finalizer, reach
            // nativeDestroy. Later calls do nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        private native void nativeDestroy(long nativeRef);
    }
}
