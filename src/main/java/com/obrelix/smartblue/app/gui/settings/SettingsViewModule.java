/*
 * Dagger module that supplies the SettingsView it was built with; complete = false lets it rely on
 * bindings from other modules.
 */
package com.obrelix.smartblue.app.gui.settings;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        complete = false,
        injects = {
                SettingsActivity.class,
                SettingsPresenter.class
        }
)
public class SettingsViewModule {
    private final SettingsView settingsView;

    public SettingsViewModule(SettingsView settingsView) {
        this.settingsView = settingsView;
    }

    // Singleton scope gives every injection point the same view instance.
    @Provides
    @Singleton
    SettingsView providesSettingsView() {
        return settingsView;
    }
}
