/*
 * Empty interface through which the activity reaches the presenter.
 */
package com.obrelix.smartblue.app.gui.disclaimerlicenseinfo;

public interface DisclaimerLicenseInfoView {
}
