package com.obrelix.smartblue.btsimsd.djinni_generated;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Methods implemented in native code
 */
public abstract class AndroidBluetoothPoint2PointConnectionManagerToNativeDjinni {
    /**
     * Notifies the WIPP protocol layer that the service discovery was started.
     */
    public abstract void wippStartedServiceDiscoveryDjinni();

    /**
     * Notifies the WIPP protocol layer that the characteristics discovery was started.
     */
    public abstract void wippStartedCharacteristicsDiscoveryDjinni();

    /**
     * Called to start the WIPP protocol layer.
     */
    public abstract void wippPerformStartupDjinni();

    /**
     * Entry point for configuration data for the WIPP protocol layer.
     *
     * @param configurationData The raw configuration data
     * @param length the length of the data
     */
    public abstract void wippHandleConfigurationDataDjinni(byte[] configurationData, int length);

    /**
     * Entry point for received data for the WIPP protocol layer.
     *
     * @param receivedData The raw received data
     * @param length the length of the data
     */
    public abstract void wippHandleReceiveDataDjinni(byte[] receivedData, int length);

    /**
     * Trigger to notify the WIPP protocol layer that the last packet of one bunch has been received
     */
    public abstract void wippTriggerAfterLastReceivedPacketOfOneBunchDjinni();

    /**
     * Periodic trigger (every 100ms) for the WIPP protocol layer
     */
    public abstract void wippPeriodicTrigger100msDjinni();

    /**
     * Update the WIPP protocol layer RSSI value
     *
     * @param rssi The new RSSI value
     */
    public abstract void wippUpdateRSSIDjinni(int rssi);
    /**
     * Notifies the WIPP protocol layer that the peripheral (sensor) disconnected
     */
    public abstract void wippDisconnectedByPeripheralDjinni();

    /**
     * Notifies the WAL layer that packet data has been sent out.
     */
    public abstract void walPacketDataHasBeenSentDjinni();

    /**
     * Delivers the trace output of the WIPP layer
     *
     * @return The trace data
     */
    public abstract String retrieveWippTraceOutputDjinni();
    /**
     * Java side of a native object. It holds the native handle and forwards every call to a
     * matching native method, passing the handle first so the native code can find its object.
     */
    private static final class CppProxy extends AndroidBluetoothPoint2PointConnectionManagerToNativeDjinni
    {
        /**
         * Handle to the native object. It is never cleared, even after destroy(), so only the
         * destroyed flag shows whether it may still be used.
         */
        private final long nativeRef;
        /**
         * Turns true on the first destroy() and never goes back, which keeps the native release to
         * a single call.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle would send every forwarded call to a missing native object, so
            // construction fails at once instead.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // getAndSet reads and sets the flag in one atomic step. When destroy() runs from
            // several threads, or again from finalize(), only the first caller sees false and
            // releases the native object; a second release would free it twice.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        @Override
        protected void finalize() throws Throwable
        {
            // Releases the native object if destroy() was never called; if it was already
            // released, destroy() does nothing here.
            destroy();
            super.finalize();
        }

        @Override
        public void wippStartedServiceDiscoveryDjinni()
        {
            // Methods must not be called after destroy(). This check is an assert, so it runs only
            // when assertions are enabled; without them the call still reaches native code with
            // the released handle.
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_wippStartedServiceDiscoveryDjinni(this.nativeRef);
        }
        /**
         * The native implementation is bound by this method's name and parameter types, so
         * renaming it or changing its parameters makes the call fail with UnsatisfiedLinkError at
         * run time.
         */
        private native void native_wippStartedServiceDiscoveryDjinni(long _nativeRef);

        @Override
        public void wippStartedCharacteristicsDiscoveryDjinni()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_wippStartedCharacteristicsDiscoveryDjinni(this.nativeRef);
        }
        private native void native_wippStartedCharacteristicsDiscoveryDjinni(long _nativeRef);

        @Override
        public void wippPerformStartupDjinni()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_wippPerformStartupDjinni(this.nativeRef);
        }
        private native void native_wippPerformStartupDjinni(long _nativeRef);

        @Override
        public void wippHandleConfigurationDataDjinni(byte[] configurationData, int length)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // The array and the length are passed on unchanged; nothing on the Java side checks
            // that the array is not null or that length fits within it.
            native_wippHandleConfigurationDataDjinni(this.nativeRef, configurationData, length);
        }
        private native void native_wippHandleConfigurationDataDjinni(long _nativeRef, byte[] configurationData, int length);

        @Override
        public void wippHandleReceiveDataDjinni(byte[] receivedData, int length)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_wippHandleReceiveDataDjinni(this.nativeRef, receivedData, length);
        }
        private native void native_wippHandleReceiveDataDjinni(long _nativeRef, byte[] receivedData, int length);

        @Override
        public void wippTriggerAfterLastReceivedPacketOfOneBunchDjinni()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_wippTriggerAfterLastReceivedPacketOfOneBunchDjinni(this.nativeRef);
        }
        private native void native_wippTriggerAfterLastReceivedPacketOfOneBunchDjinni(long _nativeRef);

        @Override
        public void wippPeriodicTrigger100msDjinni()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_wippPeriodicTrigger100msDjinni(this.nativeRef);
        }
        private native void native_wippPeriodicTrigger100msDjinni(long _nativeRef);

        @Override
        public void wippUpdateRSSIDjinni(int rssi)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_wippUpdateRSSIDjinni(this.nativeRef, rssi);
        }
        private native void native_wippUpdateRSSIDjinni(long _nativeRef, int rssi);

        @Override
        public void wippDisconnectedByPeripheralDjinni()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_wippDisconnectedByPeripheralDjinni(this.nativeRef);
        }
        private native void native_wippDisconnectedByPeripheralDjinni(long _nativeRef);

        @Override
        public void walPacketDataHasBeenSentDjinni()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_walPacketDataHasBeenSentDjinni(this.nativeRef);
        }
        private native void native_walPacketDataHasBeenSentDjinni(long _nativeRef);

        @Override
        public String retrieveWippTraceOutputDjinni()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_retrieveWippTraceOutputDjinni(this.nativeRef);
        }
        private native String native_retrieveWippTraceOutputDjinni(long _nativeRef);

        private native void nativeDestroy(long _nativeRef);
    }
}
