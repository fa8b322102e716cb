/*
 * Java face of a native controller that sends byte buffers, holds a replaceable receiving callback
 * and decompresses data. create takes the initial callback and returns an object backed by a
 * native handle, and the private CppProxy forwards each call with that handle to a native method.
 * setCallback and getCallback pass straight through, so the current callback is held by native
 * code rather than by a Java field. The proxy frees its handle at most once, on destroy or
 * finalization.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AndroidExtendedEnvelopecurveControllerToNativeDjinni {
    public static native AndroidExtendedEnvelopecurveControllerToNativeDjinni create(AndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni p_Callback);

    /**
     * The byte count is passed separately from the array and is not checked against the array
     * length here.
     */
    public abstract void send(byte[] p_Data, int p_NumberOfBytes);

    public abstract void setCallback(AndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni p_Callback);

    public abstract AndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni getCallback();

    /**
     * Decompression is synchronous and returns the native result array directly, taking a format
     * version, the input with its byte count, a bit resolution and a number of data points.
     */
    public abstract byte[] decompress(short p_Version, byte[] p_CompressedData, int p_NumberOfBytes, byte p_BitResolution, int p_NumberOfDataPoints);

    private static final class CppProxy extends AndroidExtendedEnvelopecurveControllerToNativeDjinni
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void destroy()
        {
            // Only the first call sees false from getAndSet, so nativeDestroy runs at most once
            // even when destroy and finalize both run.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            destroy();
            super.finalize();
        }

        @Override
        public void send(byte[] p_Data, int p_NumberOfBytes)
        {
            // As in every method here, the destroyed check is an assertion and only runs when
            // assertions are enabled.
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_send(this.nativeRef, p_Data, p_NumberOfBytes);
        }
        private native void native_send(long _nativeRef, byte[] p_Data, int p_NumberOfBytes);

        @Override
        public void setCallback(AndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni p_Callback)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_setCallback(this.nativeRef, p_Callback);
        }
        private native void native_setCallback(long _nativeRef, AndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni p_Callback);

        @Override
        public AndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni getCallback()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // Returns whatever native code currently holds, which after setCallback can differ
            // from the object given to create.
            return native_getCallback(this.nativeRef);
        }
        private native AndroidExtendedEnvelopecurveControllerCallbackToJavaDjinni native_getCallback(long _nativeRef);

        @Override
        public byte[] decompress(short p_Version, byte[] p_CompressedData, int p_NumberOfBytes, byte p_BitResolution, int p_NumberOfDataPoints)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_decompress(this.nativeRef, p_Version, p_CompressedData, p_NumberOfBytes, p_BitResolution, p_NumberOfDataPoints);
        }
        private native byte[] native_decompress(long _nativeRef, short p_Version, byte[] p_CompressedData, int p_NumberOfBytes, byte p_BitResolution, int p_NumberOfDataPoints);
    }
}
