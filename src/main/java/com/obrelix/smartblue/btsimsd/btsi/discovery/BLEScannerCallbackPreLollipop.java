/*
 * Pre-Lollipop counterpart of BLEScannerCallback: decodes each raw scan record with the parser and
 * forwards valid results to the listener, using the connectability the parser decoded from the
 * flags structure.
 */
package com.obrelix.smartblue.btsimsd.btsi.discovery;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import timber.log.Timber;

class BLEScannerCallbackPreLollipop implements BluetoothAdapter.LeScanCallback {
    private final BLEScanResponseListener bleScanResponseListener;

    public BLEScannerCallbackPreLollipop(BLEScanResponseListener bleScanResponseListener) {
        this.bleScanResponseListener = bleScanResponseListener;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        BTSIDeviceAdvertisementData scanData = BTSIDeviceAdvertisementDataParser.decode(device, rssi, scanRecord);
        if(scanData == null) {
            return;
        }

        // Without a flags structure in the record, the decoded value stays at its default of true.
        if(scanData.isConnectable()) {
            Timber.d("BLEScannerCallback: ISCONNECTABLE=TRUE");
        } else {

            Timber.d("BLEScannerCallback: ISCONNECTABLE=FALSE");
        }

        // Incomplete records, such as ones without a service UUID structure, or with a null device
        // name and no name structure, are logged and dropped.
        if (scanData.isValid()) {
            bleScanResponseListener.onScanResponseEvent(scanData.getName(), scanData.getShortName(), scanData.getAddress(), scanData.getRSSI(), scanData.getTxSignal(), scanData.getUuid(), scanData.getAdvertisementDataIncludingManufactorerId(), scanData.isConnectable());
        }else{
            Timber.w("some important data of this device are null");
        }
    }
}
