/*
 * Receives Android 5.0+ scan results, decodes each raw advertisement with the shared parser and
 * forwards only valid ones to the listener given at construction. Connectability is taken from the
 * flags the framework parsed, not from the parser's own flag decoding. Batch results and scan
 * failures are only logged.
 */
package com.obrelix.smartblue.btsimsd.btsi.discovery;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Build;

import java.util.List;

import timber.log.Timber;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class BLEScannerCallback extends ScanCallback {
    private final BLEScanResponseListener bleScanResponseListener;
    /**
     * Lookup table for bytesToHex, indexed by a 4-bit value from 0 to 15.
     */
    final private static char[] hexArray = "0123456789ABCDEF".toCharArray();

    public BLEScannerCallback(BLEScanResponseListener bleScanResponseListener) {
        this.bleScanResponseListener = bleScanResponseListener;
    }

    /**
     * Results arrive here rather than in onBatchScanResults because the service requests report
     * delay 0; a null scan record ends processing after a warning.
     */
    @Override
    public void onScanResult(int callbackType, final ScanResult result) {
        String deviceName = result.getDevice().getName();
        if(deviceName != null) {
            Timber.d("onScanResult %s", deviceName);
        }

        ScanRecord scanRecord = result.getScanRecord();
        if(scanRecord == null){
            Timber.w("ScanResult.getScanRecord() is Null");
        }else{
            BTSIDeviceAdvertisementData scanData = BTSIDeviceAdvertisementDataParser.decode(result.getDevice(), result.getRssi(), scanRecord.getBytes());
            if(scanData != null) {
                boolean isConnectable;
                // Flags value 4 marks the device as not connectable; 6 and any other value,
                // including the framework's -1 when no flags field is present, count as
                // connectable.
                int advertiseFlags = scanRecord.getAdvertiseFlags();
                switch (advertiseFlags) {
                    case 4:
                        isConnectable = false;
                        break;
                    case 6:
                        isConnectable = true;
                        break;
                    default:
                        isConnectable = true;
                        break;
                }
                // Drops advertisements that lack a name, short name, address or service UUID
                // bytes, so the listener only sees complete records.
                if (scanData.isValid()) {
                    bleScanResponseListener.onScanResponseEvent(scanData.getName(), scanData.getShortName(), scanData.getAddress(), scanData.getRSSI(), scanData.getTxSignal(), scanData.getUuid(), scanData.getAdvertisementDataIncludingManufactorerId(), isConnectable);
                }
            }
        }
    }

    /**
     * Encodes each byte as two uppercase hex digits, high nibble first; for example {0x0A,
     * (byte)0xF4} becomes "0AF4". Masking with 0xFF keeps negative bytes from producing a negative
     * table index.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        Timber.d("onBatchScanResults");
    }

    /**
     * Each known failure code is logged by name; unknown codes are ignored without logging.
     */
    @Override
    public void onScanFailed(int errorCode) {
        switch (errorCode){
            case ScanCallback.SCAN_FAILED_ALREADY_STARTED:
                Timber.e("scan failed:  SCAN_FAILED_ALREADY_STARTED");
                break;
            case ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED:
                Timber.e("scan failed: SCAN_FAILED_APPLICATION_REGISTRATION_FAILED");
                break;
            case ScanCallback.SCAN_FAILED_INTERNAL_ERROR:
                Timber.e("scan failed: SCAN_FAILED_INTERNAL_ERROR");
                break;
            case ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED:
                Timber.e("scan failed: SCAN_FAILED_FEATURE_UNSUPPORTED");
                break;
            default:
        }
    }
}
