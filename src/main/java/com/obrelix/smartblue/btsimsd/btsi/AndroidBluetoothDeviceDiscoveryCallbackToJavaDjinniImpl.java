/*
 * Forwards the one device-discovery update callback from the Djinni-generated base class to a
 * BTSIDeviceController. The event carries no data, so the updated device list has to be obtained
 * on the controller side.
 */
package com.obrelix.smartblue.btsimsd.btsi;

import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidBluetoothDeviceDiscoveryCallbackToJavaDjinni;

public class AndroidBluetoothDeviceDiscoveryCallbackToJavaDjinniImpl extends AndroidBluetoothDeviceDiscoveryCallbackToJavaDjinni {
    private final BTSIDeviceController btsiDeviceController;

    public AndroidBluetoothDeviceDiscoveryCallbackToJavaDjinniImpl(BTSIDeviceController btsiDeviceController) {
        this.btsiDeviceController = btsiDeviceController;
    }

    @Override
    public void onDeviceDiscoveryUpdateEvent() {
        // Runs on the caller's thread with no filtering or throttling.
        btsiDeviceController.onDeviceDiscoveryUpdateEvent();
    }
}
