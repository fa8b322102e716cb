/*
 * Dagger module that publishes one existing AboutView, the activity passed in, as the AboutView
 * binding. complete = false lets the graph rely on bindings from other modules.
 */
package com.obrelix.smartblue.app.gui.about;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        injects = AboutActivity.class,
        complete = false,
        library = true
)
public class AboutViewModule {
    private final AboutView aboutView;

    public AboutViewModule(AboutView aboutView) {
        this.aboutView = aboutView;
    }

    @Provides
    @Singleton
    AboutView providesAboutView() {
        // Returns the stored instance every time, so the singleton scope cannot produce a
        // different view.
        return aboutView;
    }
}
