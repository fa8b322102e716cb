package com.obrelix.smartblue.app.gui.firmwareupload;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Helper class to build an objectgraph.
 * <p>This implementation is based upon Dagger library.
 * Please see "http://square.github.io/dagger/" for more information</p>
 */
@Module(library = true, complete = false, injects = FirmwareUploadActivity.class)
public class FirmwareUploadViewModule {

    /**
     * The view instance handed in by the caller; every injection of FirmwareUploadView from this
     * graph receives this same object.
     */
    private final FirmwareUploadView firmwareUploadView;

    public FirmwareUploadViewModule(final FirmwareUploadView firmwareUploadView) {
        this.firmwareUploadView = firmwareUploadView;
    }

    /**
     * Always returns the object passed to the constructor; no new view is created here.
     */
    @Provides
    @Singleton
    FirmwareUploadView provFirmwareUploadView() {
        return firmwareUploadView;
    }
}
