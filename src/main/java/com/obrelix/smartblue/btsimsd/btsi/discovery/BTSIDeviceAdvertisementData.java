/*
 * Holds the fields decoded from one BLE advertisement record, with one decode method per structure
 * type that the parser calls as it walks the record. Each decode method receives the whole record,
 * the index of the structure's type byte and the structure's length counting that type byte. The
 * payload therefore starts at index+1 and is length-1 bytes long. isValid decides whether the
 * record is forwarded.
 */
package com.obrelix.smartblue.btsimsd.btsi.discovery;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

public class BTSIDeviceAdvertisementData {

    private final String m_address;
    /**
     * Starts true, so a record with no flags structure counts as connectable.
     */
    private boolean m_connectable = true;
    private String m_name;
    private String m_shortName;
    private byte[] m_uuidAsBytes;
    private byte[] m_dataIncludingManufactorerId;
    private int m_rssi;
    private byte m_txSignal;

    public boolean isConnectable() {
        return m_connectable;
    }
    /**
     * Placeholder for a missing device or record; its empty UUID makes isValid return false.
     */
    public BTSIDeviceAdvertisementData() {
        m_dataIncludingManufactorerId = new byte[0];
        m_uuidAsBytes = new byte[0];
        m_rssi = -1;
        m_txSignal = -1;
        m_name = "Unknown";
        m_shortName = "Unknown";
        m_address = "Unknown";
    }

    /**
     * rssi replaces the -1 default; deviceName may be null and stays so unless a name structure
     * overwrites it.
     */
    public BTSIDeviceAdvertisementData(final String deviceAddress, final String deviceName, final int rssi) {
        m_uuidAsBytes = new byte[0];
        m_dataIncludingManufactorerId = new byte[0];
        m_rssi = -1;
        m_txSignal = -1;
        m_address = deviceAddress;
        m_shortName = deviceName;
        m_name = deviceName;
        m_rssi = rssi;
    }

    /**
     * Example: length 5 at index 10 copies bytes 11 to 14, leaving out the type byte.
     */
    public void decodeData(final byte[] data, final int index, final int length) {
        if (data != null && data.length >= index + length) {
             m_dataIncludingManufactorerId = Arrays.copyOfRange(data, index + 1, index + length);
        }
    }
    public void decodeFlagsData(final byte[] data, final int index, final int length) {
        if (data != null && length > 1 && data.length >= index + length) {
            // Only the first flags byte is read; 4 makes the device non-connectable, and any other
            // value makes it connectable.
            final int advertiseFlags = data[index + 1];
            switch (advertiseFlags) {
                case 4:
                    m_connectable = false;
                    break;
                case 6:
                    m_connectable = true;
                    break;
                default:
                    m_connectable = true;
                    break;
            }
        }
    }
    public byte[] getAdvertisementDataIncludingManufactorerId(){
        return m_dataIncludingManufactorerId == null ? new byte[0] : m_dataIncludingManufactorerId;
    }

    public String getAddress() {
        return m_address;
    }

    public int getRSSI() {
        return m_rssi;
    }

    public void decodeUuid(final byte[] data, final int index, final int length) {
        if (data != null && data.length >= index + length) {
            m_uuidAsBytes = Arrays.copyOfRange(data, index + 1, index + length);
        }
    }

    public byte[] getUuid() {
        return m_uuidAsBytes;
    }

    public void decodeTxSignal(final byte[] data, final int index, final int length) {
        if (data != null && length > 1 && data.length >= index + length) {
            // Combines the type byte with the following byte, but the cast to byte keeps only the
            // low eight bits, which are that following byte: type 0x0A followed by 0xF4 gives
            // 0x0AF4, which then becomes -12.
            short txAsShort = (short) ((data[index] & 0xff) << 8 | data[index + 1] & 0xff);
            m_txSignal = (byte)txAsShort;
        }
    }

    public byte getTxSignal() {
        return m_txSignal;
    }

    public String getName() {
        return m_name;
    }

    public void setName(final String name) {
        m_name = name;
    }

    /**
     * This method has no bounds check, so the caller must ensure length is at least 1 and
     * index+length lies within data, or the String constructor throws; the parser checks both.
     */
    public void decodeName(final byte[] data, final int index, final int length) {
        try {
            m_name = new String(data, index + 1, length - 1, "UTF-8");
        } catch (final UnsupportedEncodingException e) {
            m_name = "";
        }
    }

    public String getShortName() {
        return m_shortName;
    }

    public void decodeShortName(final byte[] data, final int index, final int length) {
        try {
            m_shortName = new String(data, index + 1, length - 1, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            m_shortName = "";
        }
    }

    /**
     * Blank means null, empty or whitespace only, so a null device name with no name structure
     * makes the record invalid.
     */
    public boolean isValid() {
        return !StringUtils.isBlank(m_name) && !StringUtils.isBlank(m_shortName) && !StringUtils.isBlank(m_address) && m_uuidAsBytes != null && m_uuidAsBytes.length > 0;
    }
}
