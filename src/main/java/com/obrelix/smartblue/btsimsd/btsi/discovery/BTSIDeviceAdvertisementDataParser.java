/*
 * Walks a raw advertisement record as a series of length, type and payload structures, and feeds
 * each recognised type to the matching decode method of a new BTSIDeviceAdvertisementData seeded
 * with the device's address, name and RSSI. A null device or null record yields the default
 * placeholder, so callers always receive an object.
 */
package com.obrelix.smartblue.btsimsd.btsi.discovery;

import android.bluetooth.BluetoothDevice;

public class BTSIDeviceAdvertisementDataParser {

    private static final byte TYPE_FLAGS = 1;
    private static final byte TYPE_NAME_SHORT = 8;
    private static final byte TYPE_NAME = 9;
    private final static byte TYPE_TRANSMITPOWER = 10;
    private static final byte TYPE_SERVICEUUID = 21;
    private static final byte TYPE_SERVICEDATA = 22;

    /**
     * Byte -1 is the type byte 0xFF, because Java bytes are signed.
     */
    private static final byte DATA_TYPE_MANUFACTURER_SPECIFIC_DATA = -1;

    private BTSIDeviceAdvertisementDataParser() {
    }

    public static BTSIDeviceAdvertisementData decode(BluetoothDevice device, final int rssi, final byte[] scanRecord) {
        final BTSIDeviceAdvertisementData scanData;
        if (device != null && scanRecord != null) {
            scanData = new BTSIDeviceAdvertisementData(device.getAddress(), device.getName(), rssi);
            int index = 0;
            int length;
            while (index < scanRecord.length) {
                // Masked so the length reads as 0 to 255; after the increment, index points at the
                // type byte, and length counts that type byte plus the payload.
                length = scanRecord[index++] & 0xFF;
                //Zero value indicates that we are done with the record now
                if (length == 0) {
                    break;
                }
                // the structure must fit completely into the remaining record
                if (length > scanRecord.length - index) {
                    break;
                }
                // index points at the AD type byte, which the decoders expect as start
                final byte adType = scanRecord[index];
                switch (adType) {
                    case TYPE_NAME:
                        scanData.decodeName(scanRecord, index, length);
                        break;
                    case TYPE_NAME_SHORT:
                        scanData.decodeShortName(scanRecord, index, length);
                        break;
                    case TYPE_TRANSMITPOWER:
                        scanData.decodeTxSignal(scanRecord, index, length);
                        break;
                    case TYPE_FLAGS:
                        scanData.decodeFlagsData(scanRecord, index, length);
                        break;
                    case TYPE_SERVICEUUID:
                        scanData.decodeUuid(scanRecord, index, length);
                        break;
                    case TYPE_SERVICEDATA:
                        // Service data structures are skipped without being decoded.
                        break;
                    case DATA_TYPE_MANUFACTURER_SPECIFIC_DATA:
                        scanData.decodeData(scanRecord, index, length);
                        break;
                    default:
                        break;
                }
                // Example: for the record {2,1,6, 5,9,'A','B','C','D', 0}, the flags structure at
                // index 1 reads 6 and index moves to 3; the length-5 structure gives the name
                // "ABCD" from bytes 5 to 8 and index moves to 9; the byte 0 there ends the loop.
                index += length;
            }
        } else {
            scanData = new BTSIDeviceAdvertisementData();
        }
        return scanData;
    }
}
