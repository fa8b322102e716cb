/*
 * Declares the calls Android makes into the native backend and a private proxy that carries them
 * out through JNI. The static native create receives the callback and controller objects the
 * backend will use and returns an instance. Each proxy method checks that the object was not
 * destroyed, then passes its stored native handle plus the caller's arguments to a matching
 * private native method and returns that method's result unchanged. The shared state is the handle
 * and the destroyed flag: destroy releases the handle once, and no call may follow it.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** Interface for Android to call into the cpp backend */
public abstract class AndroidMsdManagerToNativeDjinni {
    public abstract String getDemonstrationMSDName(String msdBasePath, EMSDLanguageIDDjinni language);

    public abstract ArrayList<MsdConfigDjinni> loadDemonstrationMSDConfigs(ArrayList<String> msdPathsToLoad, EMSDLanguageIDDjinni language);

    /**
     * Every argument reaches native code as given: the timestamp is a double and the two flags are
     * plain booleans, so the proxy adds no range or consistency checks.
     */
    public abstract SimulationValuesDjinni updateSimulatedValues(String msdBasePath, double nowTimeStamp, boolean withFunctionality, boolean emulateDeviceConditions);

    public abstract boolean initDeviceMenu(EMSDLanguageIDDjinni language);

    public abstract void initDeviceMenuLocalXML(String filename, EMSDLanguageIDDjinni languageID);

    public abstract void triggerTransfer();

    public abstract void triggerGrummel();

    public abstract void initLoopback(ENLoopbackTargetDjinni target);

    public abstract void writeLoopbackData(byte[] dataIn);

    public abstract LoopbackStatisticsDjinni getLoopbackStatistics();

    public abstract void clearLoopbackQueueAndStatistics();

    public abstract void clearCachedData();

    public abstract void setSuppressMSD(boolean suppress);

    /**
     * Both the callback objects and the native-side controller objects are handed over in one
     * call, so they must all exist before the manager does. The returned object is the only Java
     * path into the backend, because every other method here is abstract.
     */
    public static native AndroidMsdManagerToNativeDjinni create(AndroidMsdManagerCallbackToJavaDjinni nativeToJavaCallback,
                                                                AndroidMenuControllerToNativeDjinni menuControllerRef,
                                                                AndroidViewControllerCallbackToJavaDjinni viewControllerRef,
                                                                AndroidMsdCacheManagerCallbackToJavaDjinni msdCacheManagerCallbackRef,
                                                                AndroidLoopbackCallbackToJavaDjinni loopbackCallbackRef,
                                                                AndroidEnvelopecurveControllerToNativeDjinni envelopecurveControllerRef,
                                                                AndroidExtendedEnvelopecurveControllerToNativeDjinni extendedEnvelopecurveControllerRef);

    /**
     * Each public method follows the same two steps, an assertion on the destroyed flag and then a
     * native call with the handle as its first argument. A new backend call therefore needs both
     * an abstract method above and a private native counterpart here.
     */
    private static final class CppProxy extends AndroidMsdManagerToNativeDjinni
    {
        /**
         * Opaque handle to the native object. It is final and set once, so every call on this
         * proxy addresses the same native instance until destroy releases it.
         */
        private final long nativeRef;
        /**
         * Starts false, and destroy switches it to true a single time. Keeping it atomic means a
         * thread calling destroy and the finalizer thread cannot both see false.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused at construction, so every proxy that exists holds a nonzero
            // handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * Safe to call more than once: only the first call reaches nativeDestroy, and later calls
         * find the flag already set and do nothing.
         */
        public void destroy()
        {
            // getAndSet returns the old value and sets the new one in a single atomic step. For
            // example, if two threads call destroy together, one reads false and frees the handle,
            // and the other reads true and skips it.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        /**
         * Fallback release when the proxy is collected without an explicit destroy. The atomic
         * flag in destroy stops this from freeing a handle that was already released.
         */
        protected void finalize() throws Throwable
        {
            destroy();
            super.finalize();
        }

        @Override
        public String getDemonstrationMSDName(String msdBasePath, EMSDLanguageIDDjinni language)
        {
            // This check only runs when Java assertions are enabled. Without them, the native
            // method receives the handle whatever the flag says.
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getDemonstrationMSDName(this.nativeRef, msdBasePath, language);
        }

        private native String native_getDemonstrationMSDName(long _nativeRef, String msdBasePath, EMSDLanguageIDDjinni language);

        @Override
        public ArrayList<MsdConfigDjinni> loadDemonstrationMSDConfigs(ArrayList<String> msdPathsToLoad, EMSDLanguageIDDjinni language)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_loadDemonstrationMSDConfigs(this.nativeRef, msdPathsToLoad, language);
        }

        private native ArrayList<MsdConfigDjinni> native_loadDemonstrationMSDConfigs(long _nativeRef, ArrayList<String> msdPathsToLoad, EMSDLanguageIDDjinni language);

        @Override
        public SimulationValuesDjinni updateSimulatedValues(String msdBasePath, double nowTimeStamp, boolean withFunctionality, boolean emulateDeviceConditions)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_updateSimulatedValues(this.nativeRef, msdBasePath, nowTimeStamp, withFunctionality, emulateDeviceConditions);
        }

        private native SimulationValuesDjinni native_updateSimulatedValues(long _nativeRef, String msdBasePath, double nowTimeStamp, boolean withFunctionality, boolean emulateDeviceConditions);

        @Override
        public boolean initDeviceMenu(EMSDLanguageIDDjinni languageDjinni)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_initDeviceMenu(this.nativeRef, languageDjinni);
        }

        private native boolean native_initDeviceMenu(long _nativeRef, EMSDLanguageIDDjinni languageDjinni);

        @Override
        public void initDeviceMenuLocalXML(String filename, EMSDLanguageIDDjinni languageID)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_initDeviceMenuLocalXML(this.nativeRef, filename, languageID);
        }

        private native void native_initDeviceMenuLocalXML(long _nativeRef, String filename, EMSDLanguageIDDjinni languageID);

        @Override
        public void triggerTransfer()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_triggerTransfer(this.nativeRef);
        }

        private native void native_triggerTransfer(long _nativeRef);

        @Override
        public void triggerGrummel()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_triggerGrummel(this.nativeRef);
        }

        private native void native_triggerGrummel(long _nativeRef);

        @Override
        public void initLoopback(ENLoopbackTargetDjinni target)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_initLoopback(this.nativeRef, target);
        }

        private native void native_initLoopback(long _nativeRef, ENLoopbackTargetDjinni target);

        @Override
        public void writeLoopbackData(byte[] dataIn)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // The byte array is handed to native code by reference, with no copy or length check
            // on the Java side.
            native_writeLoopbackData(this.nativeRef, dataIn);
        }

        private native void native_writeLoopbackData(long _nativeRef, byte[] dataIn);

        @Override
        public LoopbackStatisticsDjinni getLoopbackStatistics()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getLoopbackStatistics(this.nativeRef);
        }

        private native LoopbackStatisticsDjinni native_getLoopbackStatistics(long _nativeRef);

        @Override
        public void clearLoopbackQueueAndStatistics()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_clearLoopbackQueueAndStatistics(this.nativeRef);
        }

        private native void native_clearLoopbackQueueAndStatistics(long _nativeRef);

        @Override
        public void clearCachedData()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_clearCachedData(this.nativeRef);
        }

        private native void native_clearCachedData(long _nativeRef);

        @Override
        public void setSuppressMSD(boolean suppress)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_setSuppressMSD(this.nativeRef, suppress);
        }

        private native void native_setSuppressMSD(long _nativeRef, boolean suppress);

        /**
         * Receives the handle as a parameter instead of reading the field. It is called only from
         * destroy, after the flag has been switched.
         */
        private native void nativeDestroy(long nativeRef);
    }
}
