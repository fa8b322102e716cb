/*
 * Contract through which the sensor connection layer reports connection, login, password, firmware
 * update and device parameter outcomes. SensorConnectionStatusBusBridge is one implementation,
 * republishing each call as an event on EventBus.
 */
package com.obrelix.smartblue.domain.services.sensordiscovery;

import com.obrelix.smartblue.domain.model.ChangeUserCredentialsResponse;
import com.obrelix.smartblue.domain.model.LoginRestriction;
import com.obrelix.smartblue.domain.model.LoginType;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterReadResponseResult;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterWriteResponseResult;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareInstalledComponentResult;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareUpdatePossibility;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareUpdateStartUpdateTransferResult;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareUpdateTransferConditions;
import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;

import java.util.ArrayList;

public interface SensorConnectionStatusCallback {

	void onSensorConnectionEstablished(DiscoveredDevice currentlyConnectedSensor);

	/**
	 * The bus bridge forwards discNote unchanged inside the disconnected event.
	 */
	void onSensorDisconnected(final String discNote);

	/**
	 * The bus bridge does nothing here, so an implementation that needs to prompt for credentials
	 * must handle this call itself.
	 */
	void onUsernameAndPasswordRequested(String deviceName);

	void onLoginFailed(int numberOfFailedLoginAttempts);

	void onChangedCredentialsResult(ChangeUserCredentialsResponse cucr);

	void onPasswordChangeRecommendedEvent();

	void onPreviousFailedLoginEvents(int numPreviousFailedLogins);

	void onLoginCurrentlyNotPermittedBecauseOfManyPreviousFailedAttempts(int waitTimeInSeconds);

	/**
	 * The bus bridge publishes this as a sticky event, with the list exactly as passed.
	 */
	void onLoginTypeSelection(LoginRestriction loginRestriction, ArrayList<LoginType> lastKnownAvailableLoginTypes);

	void onPasswordChangeRequestFailed();

	/**
	 * The bus bridge clamps the percentage to 0..100 and truncates it to an int before publishing;
	 * remaining time is forwarded unchanged.
	 */
	void onFirmwareUpdateShowProgress(float percentageCompleted, long remainingTimeMillis);

	void onFirmwareUpdateCompleted();

	void onFirmwareUpdateAborted();

	void onFirmwareUpdateFailed();

	void onDeviceParameterReadResponseResult(DeviceParameterReadResponseResult result);

	void onDeviceParameterWriteResponseResult(DeviceParameterWriteResponseResult result);

	/**
	 * The bus bridge truncates progress to an int without clamping and always reports zero
	 * remaining time.
	 */
	void onDeviceParameterStreamingShowProgress(float progress);

	void onFirmwareUpdateQueryInstalledComponentsResult(FirmwareInstalledComponentResult record);

	/**
	 * The bus bridge publishes both arguments together in one sticky event.
	 */
	void onFirmwareUpdateQueryRestrictionsResult(FirmwareUpdatePossibility firmwareUpdatePossibility, FirmwareUpdateTransferConditions firmwareUpdateTransferConditions);

	void onFirmwareUpdateStartUpdateTransferResult(FirmwareUpdateStartUpdateTransferResult firmwareUpdateStartUpdateTransferResult);

}
