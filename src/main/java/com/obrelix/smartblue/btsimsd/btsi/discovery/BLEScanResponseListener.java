/*
 * Callback through which both scanner callbacks hand each decoded, valid advertisement and its
 * connectability to the scan service.
 */
package com.obrelix.smartblue.btsimsd.btsi.discovery;

interface BLEScanResponseListener {
    void onScanResponseEvent(final String deviceName, final String deviceNameShort, final String deviceUUID, final int rssi, final byte txSignal, final byte[] uuid, final byte[] advertisementDataIncludingManufactorerId, final boolean isConnectable);
}
