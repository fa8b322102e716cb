/*
 * Presenter for the disclaimer and license screen. It keeps the view and navigation presenter it
 * receives and passes the event bus to the base presenter.
 */
package com.obrelix.smartblue.app.gui.disclaimerlicenseinfo;

import com.obrelix.smartblue.app.gui.NavigationPresenter;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class DisclaimerLicenseInfoPresenter extends SmartBlueBasePresenter{

    private final DisclaimerLicenseInfoView disclaimerLicenseInfoView;
    private final NavigationPresenter navigationPresenter;

    /**
     * The injection adapter calls this constructor with the view bound by
     * DisclaimerLicenseInfoViewModule.
     */
    @Inject
    public DisclaimerLicenseInfoPresenter(DisclaimerLicenseInfoView disclaimerLicenseInfoView, NavigationPresenter navigationPresenter, EventBus eventbus) {
        super(eventbus);
        this.disclaimerLicenseInfoView = disclaimerLicenseInfoView;
        this.navigationPresenter=navigationPresenter;
    }
    /**
     * Only delegates to the base presenter's onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

}
