/*
 * Contributes the module's single provider to Dagger. The provider is bound under the
 * `SensorPageView` key and returns the view the module was created with. `INJECTS` lists the two
 * classes whose members may be injected through this module.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class SensorPageViewModule$$ModuleAdapter extends ModuleAdapter<SensorPageViewModule> {
	/**
	 * Entry points that may be members-injected through this module: the sensor menu activity and
	 * the presenter.
	 */
	private static final String[] INJECTS = {
			"members/com.obrelix.smartblue.app.gui.sensormenu.SensorMenuActivity",
			"members/com.obrelix.smartblue.app.gui.sensormenu.sensorpage.SensorPagePresenter"
	};
	private static final Class<?>[] STATIC_INJECTIONS = {
	};
	private static final Class<?>[] INCLUDES = {
	};

	public SensorPageViewModule$$ModuleAdapter() {
		// The flags mean: does not override bindings, is not complete, and is a library module.
		// These match the `@Module` annotation.
		super(SensorPageViewModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
	}


	@Override
	public void getBindings(BindingsGroup map, SensorPageViewModule module) {
		// Binds the view key to an adapter that wraps this module instance.
		map.contributeProvidesBinding("com.obrelix.smartblue.app.gui.sensormenu.sensorpage.SensorPageView", new ProvidesSensorPageViewProvidesAdapter(module));
	}

	public static final class ProvidesSensorPageViewProvidesAdapter extends ProvidesBinding<SensorPageView> implements Provider<SensorPageView> {
		private final SensorPageViewModule module;

		public ProvidesSensorPageViewProvidesAdapter(SensorPageViewModule module) {
			// `true` marks the binding as a singleton; the module class and method names identify
			// the provider in Dagger's messages.
			super("com.obrelix.smartblue.app.gui.sensormenu.sensorpage.SensorPageView", true, "com.obrelix.smartblue.app.gui.sensormenu.sensorpage.SensorPageViewModule", "providesSensorPageView");
			this.module = module;
			setLibrary(true);
		}

		@Override
		public SensorPageView get() {
			// Each call asks the module, which returns the instance it was built with.
			return module.providesSensorPageView();
		}

	}
}
