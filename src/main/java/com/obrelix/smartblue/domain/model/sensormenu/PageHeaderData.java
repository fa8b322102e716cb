/*
 * Immutable bundle of device details for a page header: tag, status, two optional measurement
 * values, a symbol image, and identification strings for type name, serial number, firmware
 * version and brief order code. Every value is stored as given and returned unchanged, with no
 * null checks.
 */
package com.obrelix.smartblue.domain.model.sensormenu;

import com.obrelix.smartblue.domain.model.DeviceStatus;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MeasurementValueCellData;
import com.google.common.base.Optional;

public class PageHeaderData {
    private final String deviceTag;
    private final DeviceStatus deviceStatus;
    /**
     * pv and sv are Guava Optionals, so a missing value is Optional.absent() rather than null.
     * Callers should test isPresent before calling get.
     */
    private final Optional<MeasurementValueCellData> pv;
    private final Optional<MeasurementValueCellData> sv;
    /**
     * Exposed through getSymbolImage. It can be any SmartBlueImage implementation, for example
     * NoneImage, whose checksum is 0.
     */
    private final SmartBlueImage smartBlueImage;
    private final String deviceTypeName;
    private final String serialNumber;
    private final String firmwareVersion;
    private final String briefOrderCode;

    public PageHeaderData(final String deviceTag, final DeviceStatus deviceStatus, final Optional<MeasurementValueCellData> pv, final Optional<MeasurementValueCellData> sv, final SmartBlueImage smartBlueImage, final String deviceTypeName, final String serialNumber, final String firmwareVersion, String briefOrderCode) {
        this.deviceTag = deviceTag;
        this.deviceStatus = deviceStatus;
        this.pv = pv;
        this.sv = sv;
        this.smartBlueImage = smartBlueImage;
        this.deviceTypeName = deviceTypeName;
        this.serialNumber = serialNumber;
        this.firmwareVersion = firmwareVersion;
        this.briefOrderCode = briefOrderCode;
    }

    public String getDeviceTag() {
        return deviceTag;
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    public Optional<MeasurementValueCellData> getPv() {
        return pv;
    }

    public Optional<MeasurementValueCellData> getSv() {
        return sv;
    }

    public SmartBlueImage getSymbolImage() {
        return smartBlueImage;
    }

    public String getBriefOrderCode() {
        return briefOrderCode;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }


    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
