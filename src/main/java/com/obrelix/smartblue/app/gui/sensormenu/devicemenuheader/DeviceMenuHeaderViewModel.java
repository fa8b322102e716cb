/*
 * Holds the values the header view shows for one page header update. DeviceMenuHeaderPresenter
 * builds it from the event's PageHeaderData plus the uuid and real-device check of the connected
 * sensor, and the object is then passed to the view. All fields are final and set only in the
 * constructor, and the getters return them as stored, so each header update produces a new
 * instance.
 */
package com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader;

import com.obrelix.smartblue.domain.model.DeviceStatus;
import com.obrelix.smartblue.domain.model.sensormenu.SmartBlueImage;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MeasurementValueCellData;
import com.google.common.base.Optional;

public class DeviceMenuHeaderViewModel {
    private final String deviceTag;
    /**
     * Primary and secondary measured values are Optional because header data may omit either.
     */
    private final Optional<MeasurementValueCellData> sensorPV;
    private final Optional<MeasurementValueCellData> sensorSV;
    private final DeviceStatus deviceStatus;
    private final SmartBlueImage symbolImage;
    private final String deviceTypeName;
    private final String serialNumber;
    private final String firmwareVersion;
    private final String briefOrderCode;
    /**
     * Taken from the connected sensor, not from the page header data.
     */
    private final String uuid;
    /**
     * True only when a sensor is connected and reports that it is not a real device.
     */
    private final boolean isDemoDevice;

    public DeviceMenuHeaderViewModel(String deviceTag, String uuid, Optional<MeasurementValueCellData> sensorPV,
                                     Optional<MeasurementValueCellData> sensorSV, boolean isDemoDevice,
                                     DeviceStatus deviceStatus, SmartBlueImage symbolImage, String deviceTypeName,
                                     String serialNumber, String firmwareVersion, String briefOrderCode) {
        this.deviceTag = deviceTag;
        this.uuid = uuid;
        this.sensorPV = sensorPV;
        this.sensorSV = sensorSV;
        this.isDemoDevice = isDemoDevice;
        this.deviceStatus = deviceStatus;
        this.symbolImage = symbolImage;
        this.deviceTypeName = deviceTypeName;
        this.serialNumber = serialNumber;
        this.firmwareVersion = firmwareVersion;
        this.briefOrderCode = briefOrderCode;
    }

    public String getDeviceTag() {
        return deviceTag;
    }

    public Optional<MeasurementValueCellData> getSensorPV() {
        return sensorPV;
    }

    public Optional<MeasurementValueCellData> getSensorSV() {
        return sensorSV;
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    public SmartBlueImage getSymbolImage() {
        return symbolImage;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getBriefOrderCode() {
        return briefOrderCode;
    }

    public boolean isDemoDevice() {
        return isDemoDevice;
    }

    public String getUuid() {
        return uuid;
    }
}
