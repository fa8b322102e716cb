/*
 * Turns each connection status callback into an event object published on EventBus. State-like
 * notices (connection, disconnection, login type selection, firmware update progress and outcomes,
 * firmware query results) are posted sticky, so subscribers that register later still receive the
 * newest event of each type. Login failures, password responses and device parameter results use
 * plain post and reach only subscribers registered at that moment. The bus passed to the
 * constructor is the only state. Connection and disconnection are paired: a disconnect removes the
 * sticky connected event before posting its own sticky event.
 */
package com.obrelix.smartblue.domain.services.sensordiscovery;

import com.obrelix.smartblue.domain.events.deviceparameter.DeviceParameterReadResponseEvent;
import com.obrelix.smartblue.domain.events.deviceparameter.DeviceParameterStreamingShowProgressEvent;
import com.obrelix.smartblue.domain.events.deviceparameter.DeviceParameterWriteResponseEvent;
import com.obrelix.smartblue.domain.events.firmwareupdate.FirmwareUpdateAbortedEvent;
import com.obrelix.smartblue.domain.events.firmwareupdate.FirmwareUpdateCompletedEvent;
import com.obrelix.smartblue.domain.events.firmwareupdate.FirmwareUpdateFailedEvent;
import com.obrelix.smartblue.domain.events.firmwareupdate.FirmwareUpdateQueryInstalledComponentsResultEvent;
import com.obrelix.smartblue.domain.events.firmwareupdate.FirmwareUpdateQueryRestrictionsResultEvent;
import com.obrelix.smartblue.domain.events.firmwareupdate.FirmwareUpdateShowProgressEvent;
import com.obrelix.smartblue.domain.events.firmwareupdate.FirmwareUpdateStartUpdateTransferResultEvent;
import com.obrelix.smartblue.domain.events.sensordiscovery.LoginCurrentlyNotPermittedBecauseOfManyPreviousFailedAttempts;
import com.obrelix.smartblue.domain.events.sensordiscovery.PasswordChangeRecommendedEvent;
import com.obrelix.smartblue.domain.events.sensordiscovery.PasswordChangeRequestFailed;
import com.obrelix.smartblue.domain.events.sensordiscovery.PasswordChangeResponseEvent;
import com.obrelix.smartblue.domain.events.sensordiscovery.PreviousFailedLoginEvent;
import com.obrelix.smartblue.domain.events.sensordiscovery.SensorConnectedEvent;
import com.obrelix.smartblue.domain.events.sensordiscovery.SensorDisconnectedEvent;
import com.obrelix.smartblue.domain.events.sensordiscovery.SensorLoginFailedEvent;
import com.obrelix.smartblue.domain.events.sensordiscovery.SensorLoginTypeSelection;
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * {@code SensorConnectionStatusBusBridge} forwards sensor connection status callbacks as events on the
 * {@link de.greenrobot.event.EventBus}.
 */
@SuppressWarnings("TypeMayBeWeakened")
public class SensorConnectionStatusBusBridge implements SensorConnectionStatusCallback {
	/**
	 * The only dependency; every callback publishes through it.
	 */
	private final EventBus eventBus;

	public SensorConnectionStatusBusBridge(EventBus eventBus) {
		this.eventBus = eventBus;
	}

	@Override
	public void onSensorConnectionEstablished(DiscoveredDevice currentlyConnectedSensor) {
		// Posted sticky, so subscribers that register later still receive the connected device.
		eventBus.postSticky(new SensorConnectedEvent(currentlyConnectedSensor));
	}

	@Override
	public void onSensorDisconnected(final String discNote) {
		// Removing the connected event first means a later subscriber does not receive a connected
		// device alongside the disconnect; without this it would get both sticky events.
		eventBus.removeStickyEvent(SensorConnectedEvent.class);
		eventBus.postSticky(new SensorDisconnectedEvent(discNote));
	}

	/**
	 * No event is published for a credentials request, so bus subscribers never learn of it
	 * through this bridge.
	 */
	@Override
	public void onUsernameAndPasswordRequested(final String deviceName) {
		//do nothing
	}

	@Override
	public void onLoginFailed(int numberOfFailedLoginAttempts) {
		// Plain post: only subscribers registered at this moment receive the failure count.
		eventBus.post(new SensorLoginFailedEvent(numberOfFailedLoginAttempts));
	}

	@Override
	public void onChangedCredentialsResult(ChangeUserCredentialsResponse cucr) {
		eventBus.post(new PasswordChangeResponseEvent(cucr));
	}

	@Override
	public void onPasswordChangeRecommendedEvent() {
		eventBus.post(new PasswordChangeRecommendedEvent());
	}

	@Override
	public void onPreviousFailedLoginEvents(int numPreviousFailedLogins) {
		eventBus.post(new PreviousFailedLoginEvent(numPreviousFailedLogins));
	}

	@Override
	public void onLoginCurrentlyNotPermittedBecauseOfManyPreviousFailedAttempts(int waitDurationSeconds) {
		eventBus.post(new LoginCurrentlyNotPermittedBecauseOfManyPreviousFailedAttempts(waitDurationSeconds));
	}

	@Override
	public void onLoginTypeSelection(LoginRestriction loginRestriction, ArrayList<LoginType> loginTypeArrayList) {
		// Sticky, so the login choices stay available to a subscriber that registers after this
		// callback.
		eventBus.postSticky(new SensorLoginTypeSelection(loginRestriction, loginTypeArrayList));
	}

	@Override
	public void onPasswordChangeRequestFailed() {
		eventBus.post(new PasswordChangeRequestFailed());
	}

	@Override
	public void onFirmwareUpdateShowProgress(float percentage, long remainingTime) {
		// Clamps progress into 0..100 before truncating: -5 gives 0, 150.7 gives 100, and 42.9
		// gives 42. NaN fails both comparisons and reaches the cast, which yields 0.
		int perc = 0;
		if (percentage < 0f) {
			perc = 0;
		} else if (percentage > 100f) {
			perc = 100;
		} else perc = (int) percentage;
		// Sticky, and EventBus keeps one sticky event per type, so each new progress value
		// replaces the previous one for later subscribers.
		eventBus.postSticky(new FirmwareUpdateShowProgressEvent(perc, remainingTime));
	}

	@Override
	public void onFirmwareUpdateCompleted() {
		// Completed, aborted and failed are each sticky under their own type, and none of them
		// clears the progress event, so a later subscriber may receive both the last progress and
		// the outcome.
		eventBus.postSticky(new FirmwareUpdateCompletedEvent());
	}

	@Override
	public void onFirmwareUpdateAborted() {
		eventBus.postSticky(new FirmwareUpdateAbortedEvent());
	}

	@Override
	public void onFirmwareUpdateFailed() {
		eventBus.postSticky(new FirmwareUpdateFailedEvent());
	}

	@Override
	public void onDeviceParameterReadResponseResult(DeviceParameterReadResponseResult result) {
		// Read and write results are plain posts, so they are lost if no subscriber is registered
		// at that moment.
		eventBus.post(new DeviceParameterReadResponseEvent(result));
	}

	@Override
	public void onDeviceParameterWriteResponseResult(DeviceParameterWriteResponseResult result) {
		eventBus.post(new DeviceParameterWriteResponseEvent(result));
	}

	@Override
	public void onDeviceParameterStreamingShowProgress(float percentage) {
		// Streaming supplies no remaining time, so 0 is always passed.
		long remainingTime = 0;
		// The cast truncates toward zero with no clamping: 99.9 becomes 99, while 120.0 stays 120.
		eventBus.post(new DeviceParameterStreamingShowProgressEvent((int) percentage, remainingTime));
	}

	@Override
	public void onFirmwareUpdateQueryInstalledComponentsResult(FirmwareInstalledComponentResult record) {
		// Sticky, so only the newest result of each query event type is kept for later
		// subscribers.
		eventBus.postSticky(new FirmwareUpdateQueryInstalledComponentsResultEvent(record));
	}

	@Override
	public void onFirmwareUpdateQueryRestrictionsResult(FirmwareUpdatePossibility firmwareUpdatePossibility, FirmwareUpdateTransferConditions firmwareUpdateTransferConditions) {
		eventBus.postSticky(new FirmwareUpdateQueryRestrictionsResultEvent(firmwareUpdatePossibility, firmwareUpdateTransferConditions));
	}

	@Override
	public void onFirmwareUpdateStartUpdateTransferResult(FirmwareUpdateStartUpdateTransferResult firmwareUpdateStartUpdateTransferResult) {
		eventBus.postSticky(new FirmwareUpdateStartUpdateTransferResultEvent(firmwareUpdateStartUpdateTransferResult));
	}
}
