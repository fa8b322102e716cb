package com.obrelix.smartblue.domain.model.sensordiscovery;

import com.obrelix.smartblue.domain.model.DeviceStatus;
import com.obrelix.smartblue.domain.model.sensormenu.SmartBlueImage;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MeasurementValueCellData;
import com.google.common.base.Optional;

/**
 * Read-only view of one device as the scanner reports it. DiscoveredSensorRepository uses it as
 * the cache key and copies these values into a DiscoveredDevice on every list update, so equals
 * and hashCode decide whether a scan result is matched to an existing entry.
 */
public interface Device {
	/**
	 * Returns the name of the device
	 * @return The name of the device
	 */
	public String getName();

	/**
	 * Returns the demo menu name of the device.
	 * @return The demo menu name
	 */
	public String getDemoMenuName();

	/**
	 * Returns the indication in percentage of the signal quality during the RF advertisement detection.
	 * @return The indication in percentage of the signal quality during the RF advertisement detection
	 */
	public int getSignalQualityInPercent();

	/**
	 * Returns the status of the device
	 * @return device status
	 */
	public DeviceStatus getDeviceStatus();

	/**
	 * Returns the primary value of the device
	 * @return Primary value of the device
	 */
	public Optional<MeasurementValueCellData> getPV();

	/**
	 * Returns the secondary value of the device
	 * @return Secondary value of the device
	 */
	public Optional<MeasurementValueCellData> getSV();

	/**
	 * Returns the name of the device type, for representation in the user interface
	 * @return Device type name
	 */
	public String getDeviceTypeName();

	/**
	 * Returns the symbol image of the device type
	 * @return The symbol image of the device type
	 */
	public SmartBlueImage getSymbolImage();

    /**
     * Returns the UUID of the device
     *
     * @return UUID of the device
     */
    public String getUuid();

	/**
	 * Test if a device is connectable. If false, the app cannot connect to the device.
     */
	public boolean isConnectable();

	/**
	 * Returns true iff this discoveredDevice represents a demonstrational discoveredDevice which offers a fake menu for demonstration purposes
	 * @return true iff this discoveredDevice represents a demonstrational discoveredDevice which offers a fake menu, false if it represents an actual discoveredDevice
	 */
	public boolean isDemoDevice();

    /**
     * Provide the RSSI of the advertisement
     *
     * @return RSSI
     */
    public float getRssi();

    /**
     * Provide the relative signal strength indicator of the advertisement
     *
     * @return Relative signal strength indicator
     */
    public float getRelativeSignalStrengthIndicator();

	/**
	 * Broadcast data status of the device
	 * @return Broadcast data status of the device
	 */
	public BroadcastDataStatus getBroadcastDataStatus();
}
