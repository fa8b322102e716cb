/*
 * Relays credential changes for the connected sensor and shows their outcomes. The two change
 * methods pass their arguments straight to SensorService.changeUserNamePassword and return
 * nothing. Outcomes reach the presenter as PasswordChangeResponseEvent and disconnects as
 * SensorDisconnectedEvent. The greenrobot EventBus delivers each of these to its onEventMainThread
 * method on the main thread, and each event is turned into one PasswordChangeView call. The event
 * bus is handed to SmartBlueBasePresenter; this class keeps no reference to it.
 */
package com.obrelix.smartblue.app.gui.passwordchange;

import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.domain.events.sensordiscovery.PasswordChangeResponseEvent;
import com.obrelix.smartblue.domain.events.sensordiscovery.SensorDisconnectedEvent;
import com.obrelix.smartblue.domain.model.SmartBlueModel;
import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.google.common.base.Optional;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import timber.log.Timber;

public class PasswordChangePresenter extends SmartBlueBasePresenter
{
    private final PasswordChangeView passwordChangeView;
    private final SmartBlueModel smartBlueModel;
    private final SensorService sensorService;

    @Inject
    public PasswordChangePresenter(PasswordChangeView passwordChangeView,
                                   SmartBlueModel smartBlueModel,
                                   EventBus eventBus,
                                   SensorService sensorService)
    {
        // The event bus goes only to the base presenter; nothing here posts to it or holds it.
        super(eventBus);
        this.passwordChangeView = passwordChangeView;
        this.smartBlueModel = smartBlueModel;
        this.sensorService = sensorService;
    }

    /**
     * Each response value maps to exactly one view method; the view decides how that outcome is
     * shown.
     */
    public void onEventMainThread(PasswordChangeResponseEvent passwordChangeResponseEvent) {
        switch(passwordChangeResponseEvent.getChangeUserCredentialsResponse()) {
            case SUCCESS:
                passwordChangeView.showPasswordChangeSuccess();
                break;
            case USER_DOES_NOT_EXIST:
                passwordChangeView.showPasswordChangeUserDoesNotExist();
                break;
            case WRONG_USERNAME_PASSWORD:
                passwordChangeView.showPasswordChangeWrongUsernamePassword();
                break;
            case OPERATION_NOT_PERMITTED:
                passwordChangeView.showPasswordChangeOperationNotPermitted();
                break;
            case INVALID_PASSWORD:
                passwordChangeView.showPasswordChangeInvalidPassword();
                break;
            case INTERNAL_ERROR:
                passwordChangeView.showPasswordChangeInternalError();
                break;
            // A response value with no case here is dropped and the view shows nothing, so a new
            // response type needs its own case.
            default:
                break;
        }
    }

    public void changePasswordWithCurrentPasswordAndNewPassword(String currentPassword, String username, String newPassword) {
        // The result is not returned here; the argument order (current password, username, new
        // password) is passed on unchanged.
        this.sensorService.changeUserNamePassword(currentPassword, username, newPassword);
    }

    public void changeRecoveryCodeWithCurrentPasswordAndNewRecoveryCode(String currentPassword, String newRecoveryCode) {
        // A recovery code is changed through the same credential call, with the fixed username
        // "recovery" and the new code in the new-password position.
        this.sensorService.changeUserNamePassword(currentPassword, "recovery", newRecoveryCode);
    }
    public Optional<DiscoveredDevice> getCurrentlyConnectedSensor() {
        return this.sensorService.getCurrentlyConnectedSensor();
    }

    public void onEventMainThread(SensorDisconnectedEvent sensorDisconnectedEvent)
    {
        Timber.d("onEventMainThread -> SensorDisconnectedEvent");
        // The view decides how to react to a disconnect; the presenter only logs it and forwards
        // it.
        this.passwordChangeView.sensorDisconnectedEvent();
    }
}
