package com.obrelix.smartblue.domain.services.sensordiscovery;

import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterReadRequest;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterStreamingCallback;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterWriteRequest;
import com.obrelix.smartblue.domain.model.firmwareupdate.DCIStandardFirmwareUpdateProperties;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareComponent;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareInstalledComponentResult;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwarePackageInfo;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareUpdateConfigAndQueryRestrictions;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareUpdateStatus;
import com.obrelix.smartblue.domain.model.sensordiscovery.Device;
import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;
import com.obrelix.smartblue.domain.model.sensordiscovery.LoginCredentials;
import com.obrelix.smartblue.domain.model.sensordiscovery.ScanParameters;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

/**
 * Allows interrogation of the state of the sensor service.
 */
public interface SensorService {

	/**
	 * Registered callbacks receive raw device data through onDataFromDeviceReceived; unregister
	 * with the same instance.
	 */
	void registerSensorServiceDeviceCallback(SensorServiceDeviceCallback sensorServiceDeviceCallback);

	void unregisterSensorServiceDeviceCallback(SensorServiceDeviceCallback sensorServiceDeviceCallback);

	String getSystemState();

	void sendDataToDevice(byte[] data);

	void sendTextToDevice(String sendText);

	/**
	 * @return true if the sensor service is aware it is connected to a sensor, false otherwise.
	 */
	boolean isConnectedToSensor();

	/**
	 * Requests a connection to the given device.
	 *
	 * @param deviceToConnectTo the device to connect to.
	 */
	void connectToSensor(DiscoveredDevice deviceToConnectTo);

	/**
	 * Connecting and connected are reported apart, so a pending connection shows here and not in
	 * isConnectedToSensor.
	 */
	boolean isConnectingToSensor();

	/**
	 * Absent when no sensor is connected.
	 */
	Optional<DiscoveredDevice> getCurrentlyConnectedSensor();

	List<DiscoveredDevice> getAllDiscoveredSensors();

	/**
	 * Request the service to disconnect from the current connected device, if there is one,
	 * or to stop any ongoing attempt to connect to a new device.
	 */
	void disconnectFromSensor();

	/**
	 * Returns the discovered device for the UUID, if there is one.
	 *
	 * @param deviceUuid the UUID of the device for which we need the description.
	 */
	Optional<DiscoveredDevice> getDiscoveredDeviceForUUID(final String deviceUuid);

	Optional<String> getDeviceTypeName();

	/**
	 * Removes cached data for all devices, not only the connected one.
	 */
	void clearAllCachedDeviceData();

	boolean isSensorDiscoveryActive();

	/**
	 * Request a change to the sort order of the sensor list.
	 *
	 * @param sortOption The sort option required
	 */
	void setLivelistSortingOrder(int sortOption);


	/**
	 * Starts the discovery process to find out which devices are available for connection.
	 *
	 * @param scanParameters The scan parameters from the Settings.
	 * @param discoverActiveHardwareDevices Set true to discover real sensors, set false to discover only demo sensors.
	 */
	void startSensorDiscovery(final ScanParameters scanParameters, final boolean discoverActiveHardwareDevices);

	/**
	 * Starts the discovery process to find out which devices are available for connection and returns only demo devices.
	 */
	void startSensorDiscoveryDemoDevicesOnly(final ScanParameters scanParameters);

	/**
	 * Stops scanning only; an existing connection is handled by disconnectFromSensor.
	 */
	void stopSensorDiscovery();

	//LOGIN-PW ACTIONS:
	void loginWithUsernamePassword(LoginCredentials loginCredentials);

	/**
	 * Takes the same credentials as loginWithUsernamePassword under a separate entry point.
	 */
	void loginWithUsernamePasswordRequest(LoginCredentials loginCredentials);

	void changeUserNamePassword(final String userOldPassword, final String userNewPassword, final String userRole);

	void recoveryLoginAndChangePasswordForTargetUser(final String rawRoleUp, final String rawRoleOp, final String rawRoleMenu);

	//Check if password change now or not
	void confirmNotPasswordChangeNow();

	/**
	 * Progress and results come back through the streaming callback and the connection status
	 * callbacks.
	 */
	void readDeviceParameters(final List<DeviceParameterReadRequest> deviceParameterReadRequest, final DeviceParameterStreamingCallback deviceParameterStreamingCallback);

	void writeDeviceParameters(final List<DeviceParameterWriteRequest> deviceParameterWriteRequest, final DeviceParameterStreamingCallback deviceParameterStreamingCallback);

	//FIRMWARE UPDATE:
	Optional<DCIStandardFirmwareUpdateProperties> getStandardFirmwareUpdateProperties();

	/**
	 * Despite its name, this returns package info instead of a boolean, and an absent value is the
	 * only negative outcome the signature can express.
	 */
	Optional<FirmwarePackageInfo> isFirmwarePackageSuitable(final byte[] fileOnDeviceData, DCIStandardFirmwareUpdateProperties dciStandardFirmwareUpdateProperties, String endUserAnnotation);

	boolean isFirmwareUpdateProtocolSupported();

	//FIRMWARE UPDATE QUERY INSTALLED COMPONENTS (FUQIC)
	void queryInstalledComponents();

	/**
	 * Reports the outcome as a boolean instead of throwing.
	 */
	boolean setInstalledComponentsResult(FirmwareInstalledComponentResult firmwareInstalledComponentResult);

	//SET FIRMWARE UPDATE QUERY RESTRICTIONS SAVE AND UPDATE (SFUQRSU)
	void setUpdateConfigAndQueryRestrictions(FirmwareUpdateConfigAndQueryRestrictions firmwareUpdateConfigAndQueryRestrictions);

	//UPDATE CONFIG QUERY RESTRICTIONS (FUCQR)
	Optional<FirmwareUpdateConfigAndQueryRestrictions> getUpdateConfigAndQueryRestrictions(ArrayList<Short> keptMaybeComponents);

	//FIRMWARE UPDATE SEND AND START UPDATE (FUSSU)
	void startFirmwareUpdate();

	/**
	 * Looks up the full descriptions of the given component types.
	 *
	 * @param componentTypes     - list of component types that we want the full descriptions of.
	 * @param firmwareComponents - list object into which the function will store found components.
	 * @return <code>true</code> if all of the componentTypes were found.
	 */
	boolean getFirmwareComponents(final short[] componentTypes, final List<FirmwareComponent> firmwareComponents);

	/**
	 * Reports the state of the current firmware update.
	 */
	FirmwareUpdateStatus getFirmwareUpdateStatus();

	/**
	 * confirmUpdate and confirmFirmwareUpdate are separate entry points and both must be kept.
	 */
	void confirmUpdate();
	void confirmFirmwareUpdate();
	void stopFirmwareUpdate();

	/**
	 * Checks whether the given discovered device can be connected to.
	 */
	boolean isConnectable(DiscoveredDevice discoveredDevice);

	void restart();

	/**
	 * Absent when no connection attempt is in progress.
	 */
	Optional<Device> getDeviceConnectingTo();

	//returns true when connected to real sensor
	boolean isConnectedToRealSensor();

	void requestDeviceParameterSave();

	void requestDeviceParameterRestore(byte[] parameters);
}
