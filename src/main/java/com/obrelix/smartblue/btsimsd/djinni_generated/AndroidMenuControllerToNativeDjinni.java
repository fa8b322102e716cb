/*
 * Java face of a native menu controller through which user actions and edited item values are
 * passed to native code. create takes no callback and returns an object backed by a native handle,
 * and the private CppProxy forwards every call, with that handle first, to a native method of
 * matching name. Item setters share the page session id and item id as their first two arguments,
 * followed by a value in the type the item holds. None of these methods returns a value. The
 * handle is released at most once, by destroy or finalization.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AndroidMenuControllerToNativeDjinni {
    /**
     * Unlike the curve controllers, the factory takes no callback argument, so no Java receiver is
     * attached at creation.
     */
    public static native AndroidMenuControllerToNativeDjinni create();

    /**
     * A press is identified by page session, button id and the item id on that page;
     * eventConfirmed takes the same three values.
     */
    public abstract void notifyEvent(int p_PageSessionId, int p_ButtonId, int p_ItemIdOnPage);

    /**
     * The page id is a Java short, a signed 16-bit value from -32768 to 32767, and is the only
     * argument.
     */
    public abstract void notifyMappingButtonEvent(short p_TargetPageId);

    /**
     * Sets an item from a string message, which is passed to native code as given.
     */
    public abstract void setItemDataControl(int p_PageSessionId, int p_ItemId, String p_NewSecondaryControlMessage);

    /**
     * The value is a full signed 64-bit long, passed with an int formatting code alongside it.
     */
    public abstract void setItemDataInteger64(int p_PageSessionId, int p_ItemId, long p_NewIntegerValue, int p_NewFormattingCode);

    /**
     * A single-precision float carries about seven significant decimal digits, so for example 0.1
     * reaches native code as the nearest float, 0.100000001490116119384765625.
     */
    public abstract void setItemDataFloat32(int p_PageSessionId, int p_ItemId, float p_NewFloatValue, int p_NewFormattingCode);

    public abstract void setItemDataUnicode(int p_PageSessionId, int p_ItemId, String p_NewString);

    /**
     * The date is a long count of seconds, while the duration below is an int, which caps
     * durations at 2,147,483,647 seconds.
     */
    public abstract void setItemDataDateTime(int p_PageSessionId, int p_ItemId, long p_NewDateInSeconds);

    public abstract void setItemDataDuration(int p_PageSessionId, int p_ItemId, int p_NewDurationInSeconds);

    /**
     * The selection is a single int, paired with a list of enum values.
     */
    public abstract void setItemDataSingleSelect(int pageSessionId, int itemId, int newSelected, ArrayList<Integer> enumValues);

    /**
     * Selected indices and enum values travel as two separate boxed Integer lists.
     */
    public abstract void setItemDataMultiSelect(int p_PageSessionId, int p_ItemId, ArrayList<Integer> p_NewSelectedIndices, ArrayList<Integer> p_EnumValues);

    /**
     * Takes a float named as a mapped value, with no formatting code, unlike setItemDataFloat32.
     */
    public abstract void setItemDataMeasurementValue(int p_PageSessionId, int p_ItemId, float p_NewMappedValue);

    public abstract void setItemDataBoolean(int p_PageSessionId, int p_ItemId, boolean p_NewBooleanValue);

    /**
     * Matrix dimensions come as two ints next to one flat list of float cells, with per-column
     * byte formatting codes and short unit codes; the lists are passed as given and no sizes are
     * compared in Java.
     */
    public abstract void setItemDataFloatMatrix(int p_PageSessionId, int p_ItemId, int p_Rows, int p_Columns, ArrayList<Float> p_NewMatrixCells, ArrayList<Byte> p_FormattingCodePerColumn, ArrayList<Short> p_UnitCodePerColumn);

    /**
     * Help is requested by page session id and item session id, not by the item id that the
     * setters above use.
     */
    public abstract void requestItemHelp(int p_PageSessionId, int p_ItemSessionId);

    /**
     * Takes only an int busy-state type, with no page or item reference.
     */
    public abstract void abortBusyState(int p_BusyStateType);

    public abstract void eventConfirmed(int p_PageSessionId, int p_ButtonId, int p_ItemIdOnPage);

    public abstract void runTestCode(int p_TestId);

    /**
     * Start and end take the same group page id argument, and each forwards it alone to native
     * code.
     */
    public abstract void startItemGroupTransaction(int p_GroupPageId);

    public abstract void endItemGroupTransaction(int p_GroupPageId);

    private static final class CppProxy extends AndroidMenuControllerToNativeDjinni
    {
        /**
         * Handle of the native object, fixed at construction and passed as the first argument of
         * every native call.
         */
        private final long nativeRef;
        /**
         * Set once destroy has run; shared by destroy, finalize and the assertion in each method.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejecting zero means a proxy never exists with a null native handle; the constructor
            // throws RuntimeException instead.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void destroy()
        {
            // getAndSet returns the previous flag, so for destroy followed by finalize the first
            // call sees false and frees the handle, and the second sees true and skips
            // nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * Covers proxies dropped without an explicit destroy, so their native object is still
         * freed when the proxy is collected.
         */
        protected void finalize() throws java.lang.Throwable
        {
            destroy();
            super.finalize();
        }

        @Override
        public void notifyEvent(int p_PageSessionId, int p_ButtonId, int p_ItemIdOnPage)
        {
            // This assertion only runs when the JVM has assertions enabled; otherwise the call
            // goes on to native code with the stored handle regardless of the flag.
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_notifyEvent(this.nativeRef, p_PageSessionId, p_ButtonId, p_ItemIdOnPage);
        }
        private native void native_notifyEvent(long _nativeRef, int p_PageSessionId, int p_ButtonId, int p_ItemIdOnPage);

        @Override
        public void notifyMappingButtonEvent(short p_TargetPageId)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_notifyMappingButtonEvent(this.nativeRef, p_TargetPageId);
        }
        private native void native_notifyMappingButtonEvent(long _nativeRef, short p_TargetPageId);

        @Override
        public void setItemDataControl(int p_PageSessionId, int p_ItemId, String p_NewSecondaryControlMessage)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_setItemDataControl(this.nativeRef, p_PageSessionId, p_ItemId, p_NewSecondaryControlMessage);
        }
        private native void native_setItemDataControl(long _nativeRef, int p_PageSessionId, int p_ItemId, String p_NewSecondaryControlMessage);

        @Override
        public void setItemDataInteger64(int p_PageSessionId, int p_ItemId, long p_NewIntegerValue, int p_NewFormattingCode)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_setItemDataInteger64(this.nativeRef, p_PageSessionId, p_ItemId, p_NewIntegerValue, p_NewFormattingCode);
        }
        private native void native_setItemDataInteger64(long _nativeRef, int p_PageSessionId, int p_ItemId, long p_NewIntegerValue, int p_NewFormattingCode);

        @Override
        public void setItemDataFloat32(int p_PageSessionId, int p_ItemId, float p_NewFloatValue, int p_NewFormattingCode)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_setItemDataFloat32(this.nativeRef, p_PageSessionId, p_ItemId, p_NewFloatValue, p_NewFormattingCode);
        }
        private native void native_setItemDataFloat32(long _nativeRef, int p_PageSessionId, int p_ItemId, float p_NewFloatValue, int p_NewFormattingCode);

        @Override
        public void setItemDataUnicode(int p_PageSessionId, int p_ItemId, String p_NewString)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_setItemDataUnicode(this.nativeRef, p_PageSessionId, p_ItemId, p_NewString);
        }
        private native void native_setItemDataUnicode(long _nativeRef, int p_PageSessionId, int p_ItemId, String p_NewString);

        @Override
        public void setItemDataDateTime(int p_PageSessionId, int p_ItemId, long p_NewDateInSeconds)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_setItemDataDateTime(this.nativeRef, p_PageSessionId, p_ItemId, p_NewDateInSeconds);
        }
        private native void native_setItemDataDateTime(long _nativeRef, int p_PageSessionId, int p_ItemId, long p_NewDateInSeconds);

        @Override
        public void setItemDataDuration(int p_PageSessionId, int p_ItemId, int p_NewDurationInSeconds)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_setItemDataDuration(this.nativeRef, p_PageSessionId, p_ItemId, p_NewDurationInSeconds);
        }
        private native void native_setItemDataDuration(long _nativeRef, int p_PageSessionId, int p_ItemId, int p_NewDurationInSeconds);

        @Override
        public void setItemDataSingleSelect(int pageSessionId, int itemId, int newSelected, ArrayList<Integer> enumValues)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // The lower-case parameter names match the abstract declaration, and the argument
            // order matches the other setters.
            native_setItemDataSingleSelect(this.nativeRef, pageSessionId, itemId, newSelected, enumValues);
        }
        private native void native_setItemDataSingleSelect(long _nativeRef, int pageSessionId, int itemId, int newSelected, ArrayList<Integer> enumValues);

        @Override
        public void setItemDataMultiSelect(int p_PageSessionId, int p_ItemId, ArrayList<Integer> p_NewSelectedIndices, ArrayList<Integer> p_EnumValues)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_setItemDataMultiSelect(this.nativeRef, p_PageSessionId, p_ItemId, p_NewSelectedIndices, p_EnumValues);
        }
        private native void native_setItemDataMultiSelect(long _nativeRef, int p_PageSessionId, int p_ItemId, ArrayList<Integer> p_NewSelectedIndices, ArrayList<Integer> p_EnumValues);

        @Override
        public void setItemDataMeasurementValue(int p_PageSessionId, int p_ItemId, float p_NewMappedValue)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_setItemDataMeasurementValue(this.nativeRef, p_PageSessionId, p_ItemId, p_NewMappedValue);
        }
        private native void native_setItemDataMeasurementValue(long _nativeRef, int p_PageSessionId, int p_ItemId, float p_NewMappedValue);

        @Override
        public void setItemDataBoolean(int p_PageSessionId, int p_ItemId, boolean p_NewBooleanValue)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_setItemDataBoolean(this.nativeRef, p_PageSessionId, p_ItemId, p_NewBooleanValue);
        }
        private native void native_setItemDataBoolean(long _nativeRef, int p_PageSessionId, int p_ItemId, boolean p_NewBooleanValue);

        @Override
        public void setItemDataFloatMatrix(int p_PageSessionId, int p_ItemId, int p_Rows, int p_Columns, ArrayList<Float> p_NewMatrixCells, ArrayList<Byte> p_FormattingCodePerColumn, ArrayList<Short> p_UnitCodePerColumn)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // All seven arguments, including the three lists, are forwarded in declaration order
            // after the handle.
            native_setItemDataFloatMatrix(this.nativeRef, p_PageSessionId, p_ItemId, p_Rows, p_Columns, p_NewMatrixCells, p_FormattingCodePerColumn, p_UnitCodePerColumn);
        }
        private native void native_setItemDataFloatMatrix(long _nativeRef, int p_PageSessionId, int p_ItemId, int p_Rows, int p_Columns, ArrayList<Float> p_NewMatrixCells, ArrayList<Byte> p_FormattingCodePerColumn, ArrayList<Short> p_UnitCodePerColumn);

        @Override
        public void requestItemHelp(int p_PageSessionId, int p_ItemSessionId)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_requestItemHelp(this.nativeRef, p_PageSessionId, p_ItemSessionId);
        }
        private native void native_requestItemHelp(long _nativeRef, int p_PageSessionId, int p_ItemSessionId);

        @Override
        public void abortBusyState(int p_BusyStateType)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_abortBusyState(this.nativeRef, p_BusyStateType);
        }
        private native void native_abortBusyState(long _nativeRef, int p_BusyStateType);

        @Override
        public void eventConfirmed(int p_PageSessionId, int p_ButtonId, int p_ItemIdOnPage)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_eventConfirmed(this.nativeRef, p_PageSessionId, p_ButtonId, p_ItemIdOnPage);
        }
        private native void native_eventConfirmed(long _nativeRef, int p_PageSessionId, int p_ButtonId, int p_ItemIdOnPage);

        @Override
        public void runTestCode(int p_TestId)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_runTestCode(this.nativeRef, p_TestId);
        }
        private native void native_runTestCode(long _nativeRef, int p_TestId);

        @Override
        public void startItemGroupTransaction(int p_GroupPageId)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_startItemGroupTransaction(this.nativeRef, p_GroupPageId);
        }
        private native void native_startItemGroupTransaction(long _nativeRef, int p_GroupPageId);

        @Override
        public void endItemGroupTransaction(int p_GroupPageId)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_endItemGroupTransaction(this.nativeRef, p_GroupPageId);
        }
        private native void native_endItemGroupTransaction(long _nativeRef, int p_GroupPageId);
    }
}
