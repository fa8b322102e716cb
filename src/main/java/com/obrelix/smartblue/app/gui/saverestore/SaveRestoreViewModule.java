/*
 * Supplies the SaveRestoreView given at construction as a singleton, so every injection in this
 * graph gets that same view instance.
 */
package com.obrelix.smartblue.app.gui.saverestore;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(library = true, injects = {SaveRestoreActivity.class},
        complete = false)
public class SaveRestoreViewModule {
    private final SaveRestoreView saveRestoreView;

    public SaveRestoreViewModule(SaveRestoreView saveRestoreView) {
        this.saveRestoreView = saveRestoreView;
    }

    @Provides @Singleton SaveRestoreView provSaveRestoreView() {
        return saveRestoreView;
    }

}
