/*
 * Supplies the view instance given to its constructor as the singleton DisclaimerLicenseInfoView.
 * complete = false allows its other dependencies to come from elsewhere in the graph.
 */
package com.obrelix.smartblue.app.gui.disclaimerlicenseinfo;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(library = true, complete = false, injects = {DisclaimerLicenseInfoActivity.class})
public class DisclaimerLicenseInfoViewModule {

    private final DisclaimerLicenseInfoView disclaimerLicenseInfoView;

    public DisclaimerLicenseInfoViewModule(DisclaimerLicenseInfoView disclaimerLicenseInfoView) {
        this.disclaimerLicenseInfoView = disclaimerLicenseInfoView;
    }

    @Provides @Singleton
    DisclaimerLicenseInfoView providesAboutView() {
        return disclaimerLicenseInfoView;
    }
}
