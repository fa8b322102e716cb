/*
 * Exposes one static native call that turns a layout input into a column output, plus a private
 * proxy that owns a native handle and releases it at most once.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class UtilsListRowLayouterDjinni {

    // Lays out the given input items into the columns of one row.
    public static native ListRowLayouterOutputDjinni performLayout(ListRowLayouterInputDjinni input);

    private static final class CppProxy extends UtilsListRowLayouterDjinni
    {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected at once with a RuntimeException instead of being stored
            // for later use.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy() {
            // getAndSet flips the flag atomically, so only the first call, whether explicit or
            // from finalize, reaches nativeDestroy; later calls do nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        protected void finalize() throws Throwable {
            // Finalization routes through destroy, so an object already destroyed explicitly is
            // not released twice.
            destroy();
            super.finalize();
        }

        private native void nativeDestroy(long nativeRef);
    }
}
