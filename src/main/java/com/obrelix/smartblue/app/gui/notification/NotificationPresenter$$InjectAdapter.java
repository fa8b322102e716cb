/*
 * Supplies NotificationPresenter instances to the Dagger object graph by constructor injection. In
 * attach, the linker looks up a binding for each of the five constructor arguments by its fully
 * qualified type name. getDependencies then reports those bindings so the graph can resolve them,
 * and get builds a new presenter from their current values. Because get reads the fields that
 * attach fills, it only works once attach has run.
 */
package com.obrelix.smartblue.app.gui.notification;

import com.obrelix.smartblue.app.SmartBlueApp;
import com.obrelix.smartblue.domain.model.SmartBlueModel;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@link NotificationPresenter} instances.
 */
public final class NotificationPresenter$$InjectAdapter extends Binding<NotificationPresenter> implements Provider<NotificationPresenter> {
	private Binding<SmartBlueApp> context;
	private Binding<SmartBlueModel> smartBlueModel;
	private Binding<SensorService> sensorService;
	private Binding<DeviceParameterFormatter> deviceParameterFormatter;
	private Binding<EventBus> eventBus;

	public NotificationPresenter$$InjectAdapter() {
		// The object is registered under both the provider key and the members key; false marks it
		// as not a singleton, so each get call creates a new presenter.
		super("com.obrelix.smartblue.app.gui.notification.NotificationPresenter", "members/com.obrelix.smartblue.app.gui.notification.NotificationPresenter", false,
				NotificationPresenter.class);
	}

	@Override
	public void attach(Linker linker) {
		// Each key is the bare class name, so it matches only an unqualified binding of that type;
		// NotificationPresenter is recorded as the type that needs it.
		context = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", NotificationPresenter.class, getClass().getClassLoader());
		smartBlueModel = (Binding<SmartBlueModel>) linker.requestBinding("com.obrelix.smartblue.domain.model.SmartBlueModel", NotificationPresenter.class, getClass().getClassLoader());
		sensorService = (Binding<SensorService>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensordiscovery.SensorService", NotificationPresenter.class, getClass().getClassLoader());
		deviceParameterFormatter = (Binding<DeviceParameterFormatter>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter", NotificationPresenter.class, getClass().getClassLoader());
		eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", NotificationPresenter.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// All five bindings go into getBindings because they are constructor arguments; there are
		// no injected fields, so injectMembersBindings is left untouched.
		getBindings.add(context);
		getBindings.add(smartBlueModel);
		getBindings.add(sensorService);
		getBindings.add(deviceParameterFormatter);
		getBindings.add(eventBus);
	}

	@Override
	public NotificationPresenter get() {
		// The argument order must match the NotificationPresenter constructor exactly.
		NotificationPresenter result = new NotificationPresenter(context.get(), smartBlueModel.get(), sensorService.get(), deviceParameterFormatter.get(), eventBus.get());
		return result;
	}

}
