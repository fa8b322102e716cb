/*
 * Callbacks the password-change presenter uses to show each credential-change outcome, and a
 * sensor disconnect, on screen.
 */
package com.obrelix.smartblue.app.gui.passwordchange;

public interface PasswordChangeView
{
    void showPasswordChangeSuccess();
    void showPasswordChangeUserDoesNotExist();
    void showPasswordChangeWrongUsernamePassword();
    void showPasswordChangeOperationNotPermitted();
    void showPasswordChangeInvalidPassword();
    void showPasswordChangeInternalError();
    void sensorDisconnectedEvent();
}
