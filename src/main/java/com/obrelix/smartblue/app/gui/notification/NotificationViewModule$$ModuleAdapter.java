/*
 * Describes NotificationViewModule to Dagger at runtime. It lists the presenter's members key as
 * its only injectable type, has no static injections or included modules, and creates the module
 * with its no-argument constructor.
 */
package com.obrelix.smartblue.app.gui.notification;

import dagger.internal.ModuleAdapter;

/**
 * Dagger module adapter for {@link NotificationViewModule}.
 */
public final class NotificationViewModule$$ModuleAdapter extends ModuleAdapter<NotificationViewModule> {
	private static final String[] INJECTS = { "members/com.obrelix.smartblue.app.gui.notification.NotificationPresenter", };
	private static final Class<?>[] STATIC_INJECTIONS = {};
	private static final Class<?>[] INCLUDES = {};

	public NotificationViewModule$$ModuleAdapter() {
		// The flags match the annotation: the module does not override, is not complete, and is a
		// library.
		super(NotificationViewModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
	}

	@Override
	public NotificationViewModule newModule() {
		return new NotificationViewModule();
	}
}
