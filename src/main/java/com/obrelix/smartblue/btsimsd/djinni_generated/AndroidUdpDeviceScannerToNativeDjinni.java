/*
 * Lets Android pass each received UDP broadcast reply, as raw bytes, to the native scanner.
 * createWithDeviceScanService hands native code a Java scan service, which it can call to begin
 * and end scans. The private proxy forwards onScanResponse with its native handle, and destroy
 * frees that handle once.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

import java.util.concurrent.atomic.AtomicBoolean;

/** Interface for Android to call into native cpp, calls when a udp broadcast "onScanResponse" was detected */
public abstract class AndroidUdpDeviceScannerToNativeDjinni {
    public abstract void onScanResponse(byte[] scanResponse);

    /**
     * The scan service must be built before the scanner, because it is the only argument native
     * code receives here.
     */
    public static native AndroidUdpDeviceScannerToNativeDjinni createWithDeviceScanService(AndroidUdpDeviceScanServiceToJavaDjinni deviceScanServiceRef);

    private static final class CppProxy extends AndroidUdpDeviceScannerToNativeDjinni
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Refusing a zero handle means every live proxy refers to a real native object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            boolean destroyed = this.destroyed.getAndSet(true);
            // Only the call that flips the flag from false to true releases the handle, so calls
            // from destroy and from finalize cannot free it twice.
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        protected void finalize() throws Throwable
        {
            destroy();
            super.finalize();
        }

        @Override
        public void onScanResponse(byte[] scanResponse)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // The response bytes pass through untouched; the Java side does no parsing or length
            // check.
            native_onScanResponse(this.nativeRef, scanResponse);
        }

        private native void native_onScanResponse(long _nativeRef, byte[] scanResponse);

        private native void nativeDestroy(long nativeRef);
    }
}
