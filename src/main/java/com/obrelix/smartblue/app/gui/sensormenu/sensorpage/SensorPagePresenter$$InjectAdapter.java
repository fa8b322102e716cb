/*
 * Builds `SensorPagePresenter` instances for the Dagger object graph. `attach` resolves five
 * constructor bindings and one base-class members binding from the `Linker`. `getDependencies`
 * reports those bindings to the graph. `get` then creates the presenter and fills its inherited
 * fields. `attach` must run before `get` or `injectMembers`, because until then every binding
 * field is null.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage;

import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService;
import com.obrelix.smartblue.domain.utils.SmartBlueReporter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * Serves both as a `Provider`, which creates new presenters, and as a `MembersInjector`, which
 * fills fields on an instance that already exists.
 */
public final class SensorPagePresenter$$InjectAdapter extends Binding<SensorPagePresenter> implements Provider<SensorPagePresenter>, MembersInjector<SensorPagePresenter> {
	private Binding<EventBus> eventBus;
	private Binding<SensorPageView> sensorPageView;
	private Binding<SensorMenuService> sensorMenuService;
	private Binding<DeviceParameterFormatter> deviceParameterFormatter;
	private Binding<SmartBlueReporter> smartBlueReporter;
	/**
	 * Members-only binding of `SmartBlueBasePresenter`; `injectMembers` hands off to it alone, so
	 * only fields declared on the base class are injected after construction.
	 */
	private Binding<SmartBlueBasePresenter> supertype;

	public SensorPagePresenter$$InjectAdapter() {
		// The provide key is the bare class name and the members key carries the "members/"
		// prefix; the `true` marks the binding as a singleton, matching `@Singleton` on the
		// presenter.
		super("com.obrelix.smartblue.app.gui.sensormenu.sensorpage.SensorPagePresenter", "members/com.obrelix.smartblue.app.gui.sensormenu.sensorpage.SensorPagePresenter", true, SensorPagePresenter.class);
	}

	@Override
	public void attach(Linker linker) {
		eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", SensorPagePresenter.class, getClass().getClassLoader());
		sensorPageView = (Binding<SensorPageView>) linker.requestBinding("com.obrelix.smartblue.app.gui.sensormenu.sensorpage.SensorPageView", SensorPagePresenter.class, getClass().getClassLoader());
		sensorMenuService = (Binding<SensorMenuService>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService", SensorPagePresenter.class, getClass().getClassLoader());
		deviceParameterFormatter = (Binding<DeviceParameterFormatter>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter", SensorPagePresenter.class, getClass().getClassLoader());
		smartBlueReporter = (Binding<SmartBlueReporter>) linker.requestBinding("com.obrelix.smartblue.domain.utils.SmartBlueReporter", SensorPagePresenter.class, getClass().getClassLoader());
		// The "members/" key asks for the injector of the base class's fields rather than a
		// provider of a base-class instance.
		supertype = (Binding<SmartBlueBasePresenter>) linker.requestBinding("members/com.obrelix.smartblue.app.gui.SmartBlueBasePresenter", SensorPagePresenter.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Bindings needed to call the constructor go in the first set; the binding used afterwards
		// for field injection goes in the second.
		getBindings.add(eventBus);
		getBindings.add(sensorPageView);
		getBindings.add(sensorMenuService);
		getBindings.add(deviceParameterFormatter);
		getBindings.add(smartBlueReporter);
		injectMembersBindings.add(supertype);
	}

	@Override
	public SensorPagePresenter get() {
		// The arguments must stay in the same order as the `@Inject` constructor's parameters:
		// bus, view, service, formatter, reporter.
		SensorPagePresenter result = new SensorPagePresenter(eventBus.get(), sensorPageView.get(), sensorMenuService.get(), deviceParameterFormatter.get(), smartBlueReporter.get());
		// Fields inherited from the base presenter are set only after the constructor returns, so
		// the constructor cannot use them.
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(SensorPagePresenter object) {
		supertype.injectMembers(object);
	}

}
