/*
 * Declares NotificationPresenter injectable from an incomplete library module that extends the
 * UiModule graph.
 */
package com.obrelix.smartblue.app.gui.notification;

import com.obrelix.smartblue.app.gui.UiModule;

import dagger.Module;

@Module(addsTo = UiModule.class, injects = NotificationPresenter.class, complete = false, library = true)
public class NotificationViewModule {
}
