/*
 * Declares the Java face of the native device controller: discovery, connection and disconnection,
 * login and password change, firmware update queries and transfer, terminal input, and parameter
 * save, restore, read and write. Instances come from the native create factory, and the concrete
 * class defined here is CppProxy, which holds a pointer to the native object. Every proxy method
 * checks that the proxy is not destroyed and forwards its arguments with that pointer to a
 * matching private native method. initialize wires in the Bluetooth scanner, the UDP scanner, the
 * discovery callback and the controller callback. The native object is released once, either by an
 * explicit destroy or by finalization.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unused")
public abstract class AndroidBluetoothDeviceControllerToNativeDjinni {
    /**
     * Receives the four collaborators the native controller works with. The two scanner arguments
     * are native-backed types, while the two callback arguments are abstract classes implemented
     * on the Java side.
     */
    public abstract void initialize(AndroidBluetoothDeviceScannerToNativeDjinni deviceScanner, AndroidUdpDeviceScannerToNativeDjinni udpDeviceScanner, AndroidBluetoothDeviceDiscoveryCallbackToJavaDjinni deviceDiscoveryManager, AndroidBluetoothDeviceControllerCallbackToJavaDjinni deviceControllerToJavaCallback);

    public abstract void startDiscovery();

    public abstract void stopDiscovery();

    /**
     * Manufacturer IDs travel as boxed Short values in an ArrayList, and the returned list is
     * built by native code.
     */
    public abstract ArrayList<BluetoothDeviceDjinni> getCurrentDeviceList(ArrayList<Short> filteredManufacturerIDs);

    /**
     * The limit is an int count of seconds that goes straight to native code with no range check
     * in Java, so zero or negative values are interpreted there.
     */
    public abstract void setMaxLastDiscoveredAgeFilter(int maxSeconds);

    /**
     * Returns void, so the call itself reports no outcome to its caller.
     */
    public abstract void beginConnectDevice(String deviceUUID);

    public abstract void beginDisconnectDevice();

    public abstract void beginDisconnectDemoDevice();

    public abstract String getDeviceTypeName();

    public abstract void chooseLoginTypeUsernameAndPassword();

    public abstract void loginWithUsernameAndPassword(CredentialsDjinni credentials);

    /**
     * Returns a boolean from native code. The three strings are passed as given, and no ASCII
     * restriction is checked in Java.
     */
    public abstract boolean sendChangePasswordRequest(String loggedUserPasswordASCII, String targetUsernameASCII, String targetUserPasswordASCII);

    public abstract void clearAllCachedDeviceData();

    public abstract void queryInstalledComponents();

    public abstract void setUpdateConfigAndQueryRestrictions(UpdateConfigAndQueryRestrictionsExtendedDjinni configAndRestrictions);

    public abstract void startFirmwareUpdate();

    public abstract void stopFirmwareUpdate();

    public abstract void confirmUpdate();

    public abstract DciStandardFirmwareUpdatePropertiesDjinni getStandardFirmwareUpdateProperties();

    /**
     * dataSize is passed separately from firmwareData, and the two are not compared before the
     * native call.
     */
    public abstract FirmwarePackageInfoDjinni isFirmwarePackageSuitable(byte[] firmwareData, int dataSize, DciStandardFirmwareUpdatePropertiesDjinni deviceProperties, String languageCode);

    public abstract ExtendedFirmwareComponentsDjinni getFirmwareComponents(ArrayList<Short> manufacturerIDs);

    public abstract boolean setQueryInstalledComponentsResult(InstalledComponentResultDjinni installedComponentsResult);

    public abstract UpdateConfigAndQueryRestrictionsExtendedDjinni getUpdateConfigAndQueryRestrictions(ArrayList<Short> manufacturerIDs);

    public abstract boolean isFirmwareUpdateProtocolSupported();

    public abstract void sendTerminalInputTextToDevice(String text);

    public abstract void sendTerminalInputDataToDevice(byte[] data, int length);

    public abstract void requestDeviceParameterSave();

    public abstract void requestDeviceParameterRestore(byte[] parameterDataFromFile);

    public abstract void readDeviceParameters(ArrayList<DeviceParameterReadRequestDjinni> parameterReadRequests, DeviceParameterCallbackDjinni deviceParameterCallback);

    public abstract void writeDeviceParameters(ArrayList<DeviceParameterWriteRequestDjinni> parameterWriteRequests, DeviceParameterCallbackDjinni deviceParameterCallback);

    /**
     * Native static factory that takes the MSD manager and the persistence callback. It returns
     * the abstract type, and the concrete class this file provides for native-backed instances is
     * CppProxy.
     */
    public static native AndroidBluetoothDeviceControllerToNativeDjinni create(AndroidMsdManagerToNativeDjinni msdManager, AndroidDevicePersistencyManagerCallbackToJavaDjinni devicePersistencyManagerCallbackToJava);

    /**
     * Wraps exactly one native object for its lifetime. Its constructor is private and no Java
     * code here calls it, so instances are created by native code and handed back through methods
     * such as create.
     */
    private static final class CppProxy extends AndroidBluetoothDeviceControllerToNativeDjinni
    {
        /**
         * Address of the native object. It is final and never zero, because the constructor
         * rejects zero.
         */
        private final long nativeRef;
        /**
         * Set once by destroy. Every forwarding method reads it in its assert, and destroy's
         * getAndSet makes it the gate that frees the native object.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Throwing here, before the field is assigned, means no proxy can exist with a zero
            // native pointer to forward or destroy.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * Takes the pointer as a parameter rather than reading the field, matching the other
         * native methods, which all receive _nativeRef first.
         */
        private native void nativeDestroy(long nativeRef);
        public void destroy()
        {
            // getAndSet returns the old value atomically. If destroy runs twice, or from two
            // threads at once, only the first caller sees false and calls nativeDestroy; for
            // example, destroy() followed later by finalization frees the native object exactly
            // once.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws Throwable
        {
            // Finalization frees the native object if nobody called destroy. The flag turns this
            // into a no-op when destroy already ran, and super.finalize runs afterwards.
            destroy();
            super.finalize();
        }

        @Override
        public void initialize(AndroidBluetoothDeviceScannerToNativeDjinni deviceScanner, AndroidUdpDeviceScannerToNativeDjinni udpDeviceScanner, AndroidBluetoothDeviceDiscoveryCallbackToJavaDjinni deviceDiscoveryManager, AndroidBluetoothDeviceControllerCallbackToJavaDjinni deviceControllerToJavaCallback)
        {
            // The check is a Java assert, so it runs only when assertions are enabled at runtime
            // and is not an exception callers can rely on. The same check opens every forwarding
            // method below.
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // Passes the four collaborators unchanged together with the pointer, so native code
            // receives the very objects the caller supplied.
            native_initialize(this.nativeRef, deviceScanner, udpDeviceScanner, deviceDiscoveryManager, deviceControllerToJavaCallback);
        }
        private native void native_initialize(long _nativeRef, AndroidBluetoothDeviceScannerToNativeDjinni deviceScanner, AndroidUdpDeviceScannerToNativeDjinni udpDeviceScanner, AndroidBluetoothDeviceDiscoveryCallbackToJavaDjinni deviceDiscoveryManager, AndroidBluetoothDeviceControllerCallbackToJavaDjinni deviceControllerToJavaCallback);

        @Override
        public void startDiscovery()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_startDiscovery(this.nativeRef);
        }
        private native void native_startDiscovery(long _nativeRef);

        @Override
        public void stopDiscovery()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_stopDiscovery(this.nativeRef);
        }
        private native void native_stopDiscovery(long _nativeRef);

        @Override
        public ArrayList<BluetoothDeviceDjinni> getCurrentDeviceList(ArrayList<Short> filteredManufacturerIDs)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // The list is created by native code and returned directly, with no copying or
            // filtering on the Java side.
            return native_getCurrentDeviceList(this.nativeRef, filteredManufacturerIDs);
        }
        private native ArrayList<BluetoothDeviceDjinni> native_getCurrentDeviceList(long _nativeRef, ArrayList<Short> filteredManufacturerIDs);

        @Override
        public void setMaxLastDiscoveredAgeFilter(int maxSeconds)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_setMaxLastDiscoveredAgeFilter(this.nativeRef, maxSeconds);
        }
        private native void native_setMaxLastDiscoveredAgeFilter(long _nativeRef, int maxSeconds);

        @Override
        public void beginConnectDevice(String deviceUUID)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_beginConnectDevice(this.nativeRef, deviceUUID);
        }
        private native void native_beginConnectDevice(long _nativeRef, String deviceUUID);

        @Override
        public void beginDisconnectDevice()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_beginDisconnectDevice(this.nativeRef);
        }
        private native void native_beginDisconnectDevice(long _nativeRef);

        @Override
        public void beginDisconnectDemoDevice()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_beginDisconnectDemoDevice(this.nativeRef);
        }
        private native void native_beginDisconnectDemoDevice(long _nativeRef);

        @Override
        public String getDeviceTypeName()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // The name string comes from native code and is returned as is.
            return native_getDeviceTypeName(this.nativeRef);
        }
        private native String native_getDeviceTypeName(long _nativeRef);

        @Override
        public void chooseLoginTypeUsernameAndPassword()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_chooseLoginTypeUsernameAndPassword(this.nativeRef);
        }
        private native void native_chooseLoginTypeUsernameAndPassword(long _nativeRef);

        @Override
        public void loginWithUsernameAndPassword(CredentialsDjinni credentials)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_loginWithUsernameAndPassword(this.nativeRef, credentials);
        }
        private native void native_loginWithUsernameAndPassword(long _nativeRef, CredentialsDjinni credentials);

        @Override
        public boolean sendChangePasswordRequest(String loggedUserPasswordASCII, String targetUsernameASCII, String targetUserPasswordASCII)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // Returns the native boolean unchanged; the strings are not inspected or re-encoded in
            // Java before the call.
            return native_sendChangePasswordRequest(this.nativeRef, loggedUserPasswordASCII, targetUsernameASCII, targetUserPasswordASCII);
        }
        private native boolean native_sendChangePasswordRequest(long _nativeRef, String loggedUserPasswordASCII, String targetUsernameASCII, String targetUserPasswordASCII);

        @Override
        public void clearAllCachedDeviceData()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_clearAllCachedDeviceData(this.nativeRef);
        }
        private native void native_clearAllCachedDeviceData(long _nativeRef);

        @Override
        public void queryInstalledComponents()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_queryInstalledComponents(this.nativeRef);
        }
        private native void native_queryInstalledComponents(long _nativeRef);

        @Override
        public void setUpdateConfigAndQueryRestrictions(UpdateConfigAndQueryRestrictionsExtendedDjinni configAndRestrictions)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_setUpdateConfigAndQueryRestrictions(this.nativeRef, configAndRestrictions);
        }
        private native void native_setUpdateConfigAndQueryRestrictions(long _nativeRef, UpdateConfigAndQueryRestrictionsExtendedDjinni configAndRestrictions);

        @Override
        public void startFirmwareUpdate()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // Returns void, so starting the transfer reports nothing through the return value.
            native_startFirmwareUpdate(this.nativeRef);
        }
        private native void native_startFirmwareUpdate(long _nativeRef);

        @Override
        public void stopFirmwareUpdate()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_stopFirmwareUpdate(this.nativeRef);
        }
        private native void native_stopFirmwareUpdate(long _nativeRef);

        @Override
        public void confirmUpdate()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_confirmUpdate(this.nativeRef);
        }
        private native void native_confirmUpdate(long _nativeRef);

        @Override
        public DciStandardFirmwareUpdatePropertiesDjinni getStandardFirmwareUpdateProperties()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // The returned properties object is built by native code;
            // StandardFirmwarePropertiesMapper.fromDjinni can turn it into the domain type.
            return native_getStandardFirmwareUpdateProperties(this.nativeRef);
        }
        private native DciStandardFirmwareUpdatePropertiesDjinni native_getStandardFirmwareUpdateProperties(long _nativeRef);

        @Override
        public FirmwarePackageInfoDjinni isFirmwarePackageSuitable(byte[] firmwareData, int dataSize, DciStandardFirmwareUpdatePropertiesDjinni deviceProperties, String languageCode)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // The array, its declared size, the device properties and the language code are
            // forwarded in that order, and the result object is built by native code.
            return native_isFirmwarePackageSuitable(this.nativeRef, firmwareData, dataSize, deviceProperties, languageCode);
        }
        private native FirmwarePackageInfoDjinni native_isFirmwarePackageSuitable(long _nativeRef, byte[] firmwareData, int dataSize, DciStandardFirmwareUpdatePropertiesDjinni deviceProperties, String languageCode);

        @Override
        public ExtendedFirmwareComponentsDjinni getFirmwareComponents(ArrayList<Short> manufacturerIDs)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_getFirmwareComponents(this.nativeRef, manufacturerIDs);
        }
        private native ExtendedFirmwareComponentsDjinni native_getFirmwareComponents(long _nativeRef, ArrayList<Short> manufacturerIDs);

        @Override
        public boolean setQueryInstalledComponentsResult(InstalledComponentResultDjinni installedComponentsResult)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_setQueryInstalledComponentsResult(this.nativeRef, installedComponentsResult);
        }
        private native boolean native_setQueryInstalledComponentsResult(long _nativeRef, InstalledComponentResultDjinni installedComponentsResult);

        @Override
        public UpdateConfigAndQueryRestrictionsExtendedDjinni getUpdateConfigAndQueryRestrictions(ArrayList<Short> manufacturerIDs)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // The manufacturer list is forwarded as is; the same boxed-Short list shape is used by
            // getFirmwareComponents and getCurrentDeviceList.
            return native_getUpdateConfigAndQueryRestrictions(this.nativeRef, manufacturerIDs);
        }
        private native UpdateConfigAndQueryRestrictionsExtendedDjinni native_getUpdateConfigAndQueryRestrictions(long _nativeRef, ArrayList<Short> manufacturerIDs);

        @Override
        public boolean isFirmwareUpdateProtocolSupported()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_isFirmwareUpdateProtocolSupported(this.nativeRef);
        }
        private native boolean native_isFirmwareUpdateProtocolSupported(long _nativeRef);

        @Override
        public void sendTerminalInputTextToDevice(String text)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // The text is passed as a Java String; any conversion to bytes happens on the native
            // side.
            native_sendTerminalInputTextToDevice(this.nativeRef, text);
        }
        private native void native_sendTerminalInputTextToDevice(long _nativeRef, String text);

        @Override
        public void sendTerminalInputDataToDevice(byte[] data, int length)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // data and length are forwarded as a pair, with no check here that length fits within
            // data.length.
            native_sendTerminalInputDataToDevice(this.nativeRef, data, length);
        }
        private native void native_sendTerminalInputDataToDevice(long _nativeRef, byte[] data, int length);

        @Override
        public void requestDeviceParameterSave()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_requestDeviceParameterSave(this.nativeRef);
        }
        private native void native_requestDeviceParameterSave(long _nativeRef);

        @Override
        public void requestDeviceParameterRestore(byte[] parameterDataFromFile)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // Unlike sendTerminalInputDataToDevice, no separate length accompanies this array.
            native_requestDeviceParameterRestore(this.nativeRef, parameterDataFromFile);
        }
        private native void native_requestDeviceParameterRestore(long _nativeRef, byte[] parameterDataFromFile);

        @Override
        public void readDeviceParameters(ArrayList<DeviceParameterReadRequestDjinni> parameterReadRequests, DeviceParameterCallbackDjinni deviceParameterCallback)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // The callback object is forwarded with the request list. The method returns void, so
            // nothing about the reads comes back through its return value.
            native_readDeviceParameters(this.nativeRef, parameterReadRequests, deviceParameterCallback);
        }
        private native void native_readDeviceParameters(long _nativeRef, ArrayList<DeviceParameterReadRequestDjinni> parameterReadRequests, DeviceParameterCallbackDjinni deviceParameterCallback);

        @Override
        public void writeDeviceParameters(ArrayList<DeviceParameterWriteRequestDjinni> parameterWriteRequests, DeviceParameterCallbackDjinni deviceParameterCallback)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // Same shape as readDeviceParameters, with write requests in place of read requests.
            native_writeDeviceParameters(this.nativeRef, parameterWriteRequests, deviceParameterCallback);
        }
        private native void native_writeDeviceParameters(long _nativeRef, ArrayList<DeviceParameterWriteRequestDjinni> parameterWriteRequests, DeviceParameterCallbackDjinni deviceParameterCallback);
    }
}
