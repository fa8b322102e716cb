/*
 * Java face of a native controller that loads sensor curves and reports them to a callback. create
 * takes that callback and returns an object backed by a native handle. The private CppProxy
 * forwards each call, with the handle first, to a native method of the same name. The proxy frees
 * its native object at most once, through destroy or finalization, and a shared flag records that
 * this has happened.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AndroidEnvelopecurveControllerToNativeDjinni {
    /**
     * Implemented natively; the callback given here is the receiver for the curve results
     * described in the callback class.
     */
    public static native AndroidEnvelopecurveControllerToNativeDjinni create(AndroidEnvelopecurveControllerCallbackToJavaDjinni p_Callback);

    public abstract void start();

    public abstract void setDummyDeviceUUID(String p_DummyDeviceUUIDToUse);

    public abstract boolean isStarted();

    public abstract void stop();

    public abstract void requestEnvelopeCurve(EnvelopeCurveRequestDjinni p_Request);

    public abstract void requestMapCurve(EnvelopeCurveRequestDjinni p_Request);

    public abstract void requestWeightingCurve(EnvelopeCurveRequestDjinni p_Request);

    /**
     * The protocol flag is forwarded unchanged beside the request; Java makes no decision based on
     * it.
     */
    public abstract void requestAllCurves(EnvelopeCurveRequestDjinni p_Request, boolean p_IsProtocolVersionSupportsGettingAllCurves);

    private static final class CppProxy extends AndroidEnvelopecurveControllerToNativeDjinni
    {
        /**
         * Native object handle, fixed at construction and passed first to every native call.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused so that no proxy exists without a native object;
            // construction throws RuntimeException instead.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void destroy()
        {
            // getAndSet flips the flag and returns its old value atomically, so of two racing or
            // repeated calls only the one that sees false runs nativeDestroy; for example, destroy
            // followed by finalize frees the native object once.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * Finalization frees the native object for proxies that were never destroyed explicitly;
         * after an explicit destroy this call does nothing native.
         */
        protected void finalize() throws java.lang.Throwable
        {
            destroy();
            super.finalize();
        }

        @Override
        public void start()
        {
            // The destroyed check is an assertion, so it runs only with assertions enabled;
            // otherwise the call reaches native code with the stored handle. Every forwarding
            // method below repeats this pattern.
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_start(this.nativeRef);
        }
        private native void native_start(long _nativeRef);

        @Override
        public void setDummyDeviceUUID(String p_DummyDeviceUUIDToUse)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_setDummyDeviceUUID(this.nativeRef, p_DummyDeviceUUIDToUse);
        }
        private native void native_setDummyDeviceUUID(long _nativeRef, String p_DummyDeviceUUIDToUse);

        @Override
        public boolean isStarted()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_isStarted(this.nativeRef);
        }
        private native boolean native_isStarted(long _nativeRef);

        @Override
        public void stop()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_stop(this.nativeRef);
        }
        private native void native_stop(long _nativeRef);

        @Override
        public void requestEnvelopeCurve(EnvelopeCurveRequestDjinni p_Request)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_requestEnvelopeCurve(this.nativeRef, p_Request);
        }
        private native void native_requestEnvelopeCurve(long _nativeRef, EnvelopeCurveRequestDjinni p_Request);

        @Override
        public void requestMapCurve(EnvelopeCurveRequestDjinni p_Request)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_requestMapCurve(this.nativeRef, p_Request);
        }
        private native void native_requestMapCurve(long _nativeRef, EnvelopeCurveRequestDjinni p_Request);

        @Override
        public void requestWeightingCurve(EnvelopeCurveRequestDjinni p_Request)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_requestWeightingCurve(this.nativeRef, p_Request);
        }
        private native void native_requestWeightingCurve(long _nativeRef, EnvelopeCurveRequestDjinni p_Request);

        @Override
        public void requestAllCurves(EnvelopeCurveRequestDjinni p_Request, boolean p_IsProtocolVersionSupportsGettingAllCurves)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_requestAllCurves(this.nativeRef, p_Request, p_IsProtocolVersionSupportsGettingAllCurves);
        }
        private native void native_requestAllCurves(long _nativeRef, EnvelopeCurveRequestDjinni p_Request, boolean p_IsProtocolVersionSupportsGettingAllCurves);
    }
}
