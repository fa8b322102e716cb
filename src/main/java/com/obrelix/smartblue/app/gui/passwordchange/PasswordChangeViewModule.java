/*
 * Supplies to the object graph for PasswordChangeActivity the one PasswordChangeView passed to the
 * constructor, so that view can be injected into PasswordChangePresenter.
 */
package com.obrelix.smartblue.app.gui.passwordchange;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * complete = false lets this module leave other dependencies, such as the presenter's, to other
 * modules.
 */
@Module(
        complete = false,
        injects = PasswordChangeActivity.class,
        library = true
)
public class PasswordChangeViewModule
{
    private final PasswordChangeView passwordChangeView;

    public PasswordChangeViewModule(PasswordChangeView passwordChangeView)
    {
        this.passwordChangeView = passwordChangeView;
    }

    @Provides @Singleton
    PasswordChangeView provPasswordChangeView() { return this.passwordChangeView; }
}
