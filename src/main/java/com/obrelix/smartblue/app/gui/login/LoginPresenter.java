/*
 * Drives the login screen: it starts or reuses a sensor connection, sends login and recovery
 * requests to SensorService, and turns the resulting EventBus events into LoginView calls. Each
 * handler removes its sticky event, so the event is not handled a second time. onResume replays
 * any sticky events that were posted while the screen was inactive. Two flags change how later
 * events are handled: a password-change recommendation suppresses the next device-menu opening,
 * and a recovery request suppresses recommendations.
 */
package com.obrelix.smartblue.app.gui.login;

import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.domain.events.sensordiscovery.LoginCurrentlyNotPermittedBecauseOfManyPreviousFailedAttempts;
import com.obrelix.smartblue.domain.events.sensordiscovery.PasswordChangeRecommendedEvent;
import com.obrelix.smartblue.domain.events.sensordiscovery.PasswordChangeRequestFailed;
import com.obrelix.smartblue.domain.events.sensordiscovery.PasswordChangeResponseEvent;
import com.obrelix.smartblue.domain.events.sensordiscovery.PreviousFailedLoginEvent;
import com.obrelix.smartblue.domain.events.sensordiscovery.SensorConnectedEvent;
import com.obrelix.smartblue.domain.events.sensordiscovery.SensorDisconnectedEvent;
import com.obrelix.smartblue.domain.events.sensordiscovery.SensorLoginFailedEvent;
import com.obrelix.smartblue.domain.events.sensordiscovery.SensorLoginTypeSelection;
import com.obrelix.smartblue.domain.model.SmartBlueModel;
import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;
import com.obrelix.smartblue.domain.model.sensordiscovery.LoginCredentials;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.google.common.base.Optional;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import timber.log.Timber;

public class LoginPresenter extends SmartBlueBasePresenter {

	private final LoginView loginView;
	private final SmartBlueModel smartBlueModel;
	private final SensorService sensorService;
	/**
	 * Static, so it is shared by every presenter instance. A SensorConnectedEvent sets it, a
	 * login-type selection for a connected sensor clears it, and openDeviceMenu does nothing while
	 * it is null.
	 */
	private static SensorConnectedEvent localSensorUpdatedEvent = null;
	/**
	 * Set when a change is recommended and consumed by the next SensorConnectedEvent, which then
	 * skips openDeviceMenu once.
	 */
	private boolean passwordChangeRecommended;
	/**
	 * True after a recovery request and false after a normal login. While true,
	 * PasswordChangeRecommendedEvent is ignored.
	 */
	private boolean isUnderRecovery;

	@Inject
	 public LoginPresenter(LoginView loginView, SmartBlueModel smartBlueModel, EventBus eventBus, SensorService sensorService) {
		super(eventBus);
		this.loginView = loginView;
		this.smartBlueModel = smartBlueModel;
		this.sensorService = sensorService;
		passwordChangeRecommended = false;
		isUnderRecovery = false;
	}

	/**
	 * There are three cases: no connection means connect; the same UUID means wait for the
	 * existing connection; a different UUID means connect to the selection. The else branch relies
	 * on getCurrentlyConnectedSensor being present whenever isConnectedToSensor is true, because
	 * Optional.get throws otherwise.
	 */
	public void connectToSensor(DiscoveredDevice selectedDevice) {
		Timber.d("connecting to sensor %s", selectedDevice.toString());
		// if there is no currently connected sensor we connect to the selected one
		if (!sensorService.isConnectedToSensor()) {
			Timber.d("connecting to sensor %s NOT connected", selectedDevice.toString());
			connectToSensorWhichIsStillPresentInRepository(selectedDevice);
		} else {
			Optional<DiscoveredDevice> currentlySensor = sensorService.getCurrentlyConnectedSensor(); // the currently connected sensor
			if (currentlySensor.get().getUuid().equals(selectedDevice.getUuid())) {
				// the currently connected sensor is the sensor which got selected
				// so nothing to do until we have a connection
				Timber.d("connecting to sensor %s already connected", selectedDevice.toString());
			} else {
				Timber.d("connecting to sensor %s still present in repository", selectedDevice.toString());
			 	connectToSensorWhichIsStillPresentInRepository(selectedDevice);
			}
		}
	}

	public void disconnect() {
			Timber.i("disconnect");
			sensorService.disconnectFromSensor();
	}

	/**
	 * The event is stored before openDeviceMenu runs, because that method reads the static field
	 * rather than its argument.
	 */
	public void onEventMainThread(SensorConnectedEvent event) {
		Timber.d("onEventMainThread -> SensorConnectedEvent");
		localSensorUpdatedEvent = event;
		EventBus eventBus = getEventBus();
		eventBus.removeStickyEvent(SensorConnectedEvent.class);
		if (passwordChangeRecommended) {
			passwordChangeRecommended = false;
		} else {
			openDeviceMenu();
		}
	}

	public void onEventMainThread(SensorDisconnectedEvent event) {
		Timber.d("SensorDisconnectedEvent received with device uuid: %s", event.getUuid());
		EventBus eventBus = getEventBus();
		eventBus.removeStickyEvent(SensorDisconnectedEvent.class);
		loginView.sensorDisconnectedEvent();
	}

	public void onEventMainThread(SensorLoginFailedEvent event) {
		Timber.d("onEventMainThread -> SensorLoginFailedEvent");
		EventBus eventBus = getEventBus();
		eventBus.removeStickyEvent(SensorLoginFailedEvent.class);
		loginView.showUsernamePasswordLoginWithFailedLogin(event.getNumberOfFailedLoginAttempts());
	}

	public void onEventMainThread(SensorLoginTypeSelection event) {
		EventBus eventBus = getEventBus();
		eventBus.removeStickyEvent(SensorLoginTypeSelection.class);
		// With no connected sensor the event is dropped after removal. With a connected sensor,
		// the dialog shown depends on the login restriction, and unrecognised values fall to the
		// unknown-method view.
		if (!sensorService.getCurrentlyConnectedSensor().isPresent()) {
			Timber.d("onEventMainThread -> SensorLoginTypeSelection NO CONNECTED SENSOR");
		} else {
			Timber.d("onEventMainThread -> SensorLoginTypeSelection CONNECTED SENSOR");
			localSensorUpdatedEvent = null;
			switch (event.getLoginRestriction()) {
				case ENAEMGUIRESTRICTIONS_NORESTRICTIONS:
					loginView.showLoginDialogWithUsernameAndPassword(sensorService.getCurrentlyConnectedSensor().get().getName());
					break;
				case ENAEMGUIRESTRICTIONS_LIMITTOUSERSADMINANDRECOVERY:
					loginView.showLoginDialogLimitToUserAdminAndPassword(sensorService.getCurrentlyConnectedSensor().get().getName());
					break;
				default:
					loginView.showUnknownAuthenticationMethod(sensorService.getCurrentlyConnectedSensor().get().getName());
					break;
			}
		}
	}

	/**
	 * Each credential-change response maps to one view message. Any unlisted value falls back to
	 * the internal-error message.
	 */
	public void onEventMainThread(PasswordChangeResponseEvent passwordChangeResponseEvent) {
		Timber.d("onEventMainThread -> passwordChangeResponseEvent");
		switch (passwordChangeResponseEvent.getChangeUserCredentialsResponse()) {
			case SUCCESS:
				loginView.showLoginSuccess();
				break;
			case USER_DOES_NOT_EXIST:
				loginView.showUserDoesNotExist();
				break;
			case WRONG_USERNAME_PASSWORD:
				loginView.showWrongUserNamePassword();
				break;
			case OPERATION_NOT_PERMITTED:
				loginView.showOperationNotPermitted();
				break;
			case INVALID_PASSWORD:
				loginView.showInvalidPassword();
				break;
			default:
				loginView.showInternalError();
				break;
		}
	}

	public void onEventMainThread(PasswordChangeRequestFailed passwordChangeRequestFailedEvent) {
		Timber.d("onEventMainThread -> PasswordChangeRequestFailed");
		loginView.showPasswordChangeRequestFailed();
	}

	public void onEventMainThread(LoginCurrentlyNotPermittedBecauseOfManyPreviousFailedAttempts event) {
		Timber.d("onEventMainThread -> LoginCurrentlyNotPermittedBecauseOfManyPreviousFailedAttempts");
		loginView.showLoginNotPermittedBecauseOfManyPreviousFailedAttempts(event.getWaitDurationSeconds());
	}

	public void onEventMainThread(PasswordChangeRecommendedEvent passwordChangeRecommendedEvent) {
		Timber.d("onEventMainThread -> PasswordChangeRecommendedEvent");
		if (!isUnderRecovery) {
			passwordChangeRecommended = true;
			loginView.showPasswordChangeRecommended();
		}
	}

	public void onEventMainThread(PreviousFailedLoginEvent previousFailedLoginEvent) {
		Timber.d("onEventMainThread -> PreviousFailedLoginEvent");
		loginView.showNumberOfPreviousFailedLogins(previousFailedLoginEvent.getNumPreviousFailedLogins());
	}

	/**
	 * Sticky events are replayed here so the view catches up with what happened while the screen
	 * was not active.
	 */
	public void onResume() {
		checkForMissedEvents();
	}

	// called from onResume: handles sticky events which were posted while we were not active,
	// so the view can be updated
	protected void checkForMissedEvents() {
		EventBus eventBus = getEventBus();
		{
			Timber.d("checkForMissedEvents -> check SensorConnectedEvent");
			SensorConnectedEvent sensorConnectedEvent = eventBus.removeStickyEvent(SensorConnectedEvent.class);
			if (sensorConnectedEvent != null) {
				Timber.d("checkForMissedEvents -> posting SensorConnectedEvent");
				onEventMainThread(sensorConnectedEvent);
			}
		}
		{
			Timber.d("checkForMissedEvents -> check SensorLoginTypeSelection");
			SensorLoginTypeSelection sensorLoginTypeSelection = eventBus.removeStickyEvent(SensorLoginTypeSelection.class);
			if (sensorLoginTypeSelection != null) {
				Timber.d("checkForMissedEvents -> posting SensorLoginTypeSelection");
				onEventMainThread(sensorLoginTypeSelection);
			}
		}
		{
			Timber.d("checkForMissedEvents -> check SensorDisconnectedEvent");
			SensorDisconnectedEvent sensorDisconnectedEvent = eventBus.removeStickyEvent(SensorDisconnectedEvent.class);
			if (sensorDisconnectedEvent != null) {
				Timber.d("checkForMissedEvents -> posting SensorDisconnectedEvent");
				onEventMainThread(sensorDisconnectedEvent);
			}
		}
	}

	/**
	 * Real devices open the normal menu. Other devices open a demo menu chosen by the name they
	 * report.
	 */
	public void openDeviceMenu() {
		Timber.d("openDeviceMenu");
		if(localSensorUpdatedEvent != null) {
			if (localSensorUpdatedEvent.getCurrentlyConnectedSensor().isRealDevice()) {
				loginView.openDeviceMenu();
			} else {
				loginView.openDemoDeviceMenu(localSensorUpdatedEvent.getCurrentlyConnectedSensor().getDemoMenuName());
			}
		}
	}

	public Optional<DiscoveredDevice> getCurrentlyConnectedSensor() {
		return sensorService.getCurrentlyConnectedSensor();
	}

	/**
	 * Clears the recovery flag so that a password-change recommendation after this login is shown
	 * again.
	 */
	public void loginWithUsernamePasswordRequest(String username, String password) {
		isUnderRecovery = false;
		sensorService.loginWithUsernamePasswordRequest(new LoginCredentials(username, password));
	}

	/**
	 * If the service no longer knows the UUID, the login screen is closed instead of attempting a
	 * connection.
	 */
	public void connectToSensorWithUUID(String sensorUUID) {
		Optional<DiscoveredDevice> discoveredDeviceForUUID = sensorService.getDiscoveredDeviceForUUID(sensorUUID); // the selected sensor
		// the sensor is not available anymore
		if(!discoveredDeviceForUUID.isPresent()) {
			loginView.exitLogin();
		} else {
			connectToSensor(discoveredDeviceForUUID.get());
		}
	}

	public void recoveryLoginWithPasswordChangeRequest(String recoveryPIN, String targetUsername, String newPassword, String confirmedNewPassword) {
		Timber.d("recoveryLoginWithPasswordChangeRequest");
		// Set before the request so that any recommendation arriving during recovery is already
		// suppressed.
		isUnderRecovery = true;
		sensorService.recoveryLoginAndChangePasswordForTargetUser(recoveryPIN, targetUsername, newPassword);
	}

	public void confirmNotPasswordChangeNow() {
		sensorService.confirmNotPasswordChangeNow();
	}

	/**
	 * The sensor menu model is cleared before connecting, so data from an earlier sensor does not
	 * remain for the new one.
	 */
	private void connectToSensorWhichIsStillPresentInRepository(DiscoveredDevice selectedDevice) {
		smartBlueModel.clearSensorMenuModel();
		sensorService.connectToSensor(selectedDevice);
	}
}
