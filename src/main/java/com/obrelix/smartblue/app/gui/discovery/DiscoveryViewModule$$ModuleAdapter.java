package com.obrelix.smartblue.app.gui.discovery;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link DiscoveryViewModule}.
 * <p>
 * <p>That module contributes the following bindings:
 * <p>
 * <ul>
 * <li>{@code @Provides @Singleton com.obrelix.smartblue.app.gui.discovery.DiscoveryView com.obrelix.smartblue.app.gui.discovery.DiscoveryViewModule.providesDiscoveryView()}
 * </ul>
 */
public final class DiscoveryViewModule$$ModuleAdapter extends ModuleAdapter<DiscoveryViewModule> {
	/**
	 * The members/ prefix asks for members injection of these two classes.
	 */
	private static final String[] INJECTS = {
		"members/com.obrelix.smartblue.app.gui.discovery.DiscoveryActivity",
		"members/com.obrelix.smartblue.app.gui.discovery.DiscoveryPresenter",
	};

	private static final Class<?>[] STATIC_INJECTIONS = {
	};

	private static final Class<?>[] INCLUDES = {
	};

	public DiscoveryViewModule$$ModuleAdapter() {
		// The arguments are overrides false, complete false and library true, matching the
		// annotation on DiscoveryViewModule.
		super(DiscoveryViewModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
	}

	@Override
	public void getBindings(BindingsGroup bindings, DiscoveryViewModule module) {
		// This key must match the fully qualified name of DiscoveryView, or injection points will
		// not find the binding.
		bindings.contributeProvidesBinding("com.obrelix.smartblue.app.gui.discovery.DiscoveryView", new ProvidesDiscoveryViewProvidesAdapter(module));
	}

	/**
	 * The type {@link javax.inject.Provider Provider} used to make objects bound with
	 * {@code @Provides}.
	 */
	public static final class ProvidesDiscoveryViewProvidesAdapter extends ProvidesBinding<DiscoveryView>
		implements Provider<DiscoveryView> {
		private final DiscoveryViewModule module;

		public ProvidesDiscoveryViewProvidesAdapter(DiscoveryViewModule module) {
			// The true marks the binding as a singleton, matching @Singleton.
			super("com.obrelix.smartblue.app.gui.discovery.DiscoveryView", true, "com.obrelix.smartblue.app.gui.discovery.DiscoveryViewModule", "providesDiscoveryView");
			this.module = module;
			// Keeps a binding that goes unused from counting as an error.
			setLibrary(true);
		}

		@Override
		public DiscoveryView get() {
			return module.providesDiscoveryView();
		}
	}
}
