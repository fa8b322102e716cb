package com.obrelix.smartblue.btsimsd.djinni_generated;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every method receives the byte array and a length as separate arguments. The length is passed on
 * as given, not taken from packageBytes.length.
 */
public abstract class UtilsFirmwareUpdateFileDjinni {

    // Retrieves information about the firmware update package provided as bytes
    public static native FirmwarePackageInfoDjinni getPackageInfo(byte[] packageBytes, int length);

    // Retrieves information about the firmware update package provided as bytes if it applies to the given device properties.
    public static native FirmwarePackageInfoDjinni getPackageInfoIfSuitable(byte[] packageBytes, int length, DciStandardFirmwareUpdatePropertiesDjinni deviceProperties, String installedDeviceFirmwareVersion);

    // Determine if this version of firmware should be installed on a device with the given properties.
    public static native boolean isSuitable(byte[] packageBytes, int length, DciStandardFirmwareUpdatePropertiesDjinni deviceProperties, String installedDeviceFirmwareVersion);

    // Check if the given package data is a valid firmware update package
    public static native boolean isValid(byte[] packageBytes, int length);

    private static final class CppProxy extends UtilsFirmwareUpdateFileDjinni
    {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        /**
         * A zero handle is rejected up front, so nativeDestroy is never called with zero.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy() {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        /**
         * finalize is only a fallback: it calls destroy, which does nothing if destroy already
         * ran.
         */
        protected void finalize() throws Throwable {
            destroy();
            super.finalize();
        }

        private native void nativeDestroy(long nativeRef);
    }
}
