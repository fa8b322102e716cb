/*
 * Defines the screen operations that LoginPresenter calls to show dialogs, results and navigation.
 * Each method stands for one outcome of the connect, login or password-change flow.
 */
package com.obrelix.smartblue.app.gui.login;

public interface LoginView {

	public void showUnknownAuthenticationMethod(String deviceName);

	public void showUsernamePasswordLogin(String deviceName);

	public void showConnectNotPossibleBecauseSensorNotAvailable(String deviceName);

	/**
	 * Receives the failed-attempt count carried by the login-failed event.
	 */
	public void showUsernamePasswordLoginWithFailedLogin(int numberOfFailedLoginAttempts);

	public void sensorDisconnectedEvent();

	public void openDeviceMenu();

	/**
	 * Takes the demo menu name that the connected sensor reports.
	 */
	public void openDemoDeviceMenu(String demoMenuName);

	public void showLoginDialogWithUsernameAndPassword(String name);

	public void showLoginDialogLimitToUserAdminAndPassword(String name);

	public void showLoginSuccess();

	public void showUserDoesNotExist();

	public void showWrongUserNamePassword();

	public void showOperationNotPermitted();

	public void showInvalidPassword();

	public void showInternalError();

	public void showPasswordChangeRequestFailed();

	/**
	 * The argument is the wait duration in seconds, taken from the login-blocked event.
	 */
	public void showLoginNotPermittedBecauseOfManyPreviousFailedAttempts(int seconds);

	/**
	 * Called when the requested sensor UUID is no longer known to the sensor service.
	 */
	public void exitLogin();

	public void showPasswordChangeRecommended();

	public void showNumberOfPreviousFailedLogins(int numPreviousFailedLogins);
}
