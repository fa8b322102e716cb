/*
 * Declares the native scanner that Java drives. It covers auto-scan settings, scan responses
 * passed in from Java, and registration of the Java point-to-point connection manager.
 * createWithDeviceScanService builds it around a Java scan service. The CppProxy subclass forwards
 * every call with its native pointer and is guarded by the same once-only destroy flag as the
 * controller proxy.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unused")
public abstract class AndroidBluetoothDeviceScannerToNativeDjinni {
    public abstract void setAutoScanning(int duration, boolean autoScan, int autoRepeatPeriod);

    /**
     * Carries one scan result as eight values; the three strings and two byte arrays are handed
     * over as given.
     */
    public abstract void onScanResponse(String uniqueIdentificationHash, String bleDeviceName, String deviceSerialNumber, int txpower, int rssi, byte[] scanResponseBytes, byte[] clientConfigurationDescriptor, boolean connectable);

    public abstract void registerAndroidBluetoothPoint2PointConnectionManagerToJava(AndroidBluetoothPoint2PointConnectionManagerToJavaDjinni androidBluetoothPoint2PointConnectionManagerToJava);

    /**
     * The scan service passed here has beginScan and endScan, and beginScan takes the same three
     * scan settings as setAutoScanning.
     */
    public static native AndroidBluetoothDeviceScannerToNativeDjinni createWithDeviceScanService(AndroidBluetoothDeviceScanServiceToJavaDjinni androidDeviceScanService);

    private static final class CppProxy extends AndroidBluetoothDeviceScannerToNativeDjinni
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero pointer is refused before assignment, so nativeRef is never zero.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void destroy()
        {
            // Only the first call to destroy, whether explicit or from finalize, sees false and
            // frees the native object.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws Throwable
        {
            destroy();
            super.finalize();
        }

        /**
         * The values keep their positions even though the proxy renames them: duration maps to
         * scanDuration, autoScan to autoRepeat, and autoRepeatPeriod to autoRepeatDelay.
         */
        @Override
        public void setAutoScanning(int scanDuration, boolean autoRepeat, int autoRepeatDelay)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_setAutoScanning(this.nativeRef, scanDuration, autoRepeat, autoRepeatDelay);
        }
        private native void native_setAutoScanning(long _nativeRef, int scanDuration, boolean autoRepeat, int autoRepeatDelay);

        @Override
        public void onScanResponse(String uniqueIdentificationHash, String bleDeviceName, String deviceSerialNumber, int txpower, int rssi, byte[] scanResponseBytes, byte[] clientConfigurationDescriptor, boolean connectable)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // Arguments go to native code in declared order, with the pointer first.
            native_onScanResponse(this.nativeRef, uniqueIdentificationHash, bleDeviceName, deviceSerialNumber, txpower, rssi, scanResponseBytes, clientConfigurationDescriptor, connectable);
        }
        private native void native_onScanResponse(long _nativeRef, String uniqueIdentificationHash, String bleDeviceName, String deviceSerialNumber, int txpower, int rssi, byte[] scanResponseBytes, byte[] clientConfigurationDescriptor, boolean connectable);

        @Override
        public void registerAndroidBluetoothPoint2PointConnectionManagerToJava(AndroidBluetoothPoint2PointConnectionManagerToJavaDjinni androidBluetoothPoint2PointConnectionManagerToJava)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // Hands the Java connection manager to native code. That manager's own setter accepts
            // the native counterpart in return.
            native_registerAndroidBluetoothPoint2PointConnectionManagerToJava(this.nativeRef, androidBluetoothPoint2PointConnectionManagerToJava);
        }
        private native void native_registerAndroidBluetoothPoint2PointConnectionManagerToJava(long _nativeRef, AndroidBluetoothPoint2PointConnectionManagerToJavaDjinni androidBluetoothPoint2PointConnectionManagerToJava);
    }
}
