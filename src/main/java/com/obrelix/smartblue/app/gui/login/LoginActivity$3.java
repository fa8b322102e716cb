package com.obrelix.smartblue.app.gui.login;

/**
 * Runnable that opens the credential chooser for the captured device name.
 */
class LoginActivity$3 implements Runnable {
  final LoginActivity loginActivity;
  final String deviceName;

  LoginActivity$3(LoginActivity loginActivity, String deviceName) {
    this.loginActivity = loginActivity;
    this.deviceName = deviceName;
  }

  @Override
  public void run() {
    loginActivity.showCredentialChooserDialog(deviceName);
  }
}
