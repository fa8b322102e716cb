/*
 * Registers LoginViewModule with the Dagger graph. It declares that the module injects
 * LoginActivity members, and it contributes one provides binding that resolves LoginView by
 * calling the module's provider method.
 */
package com.obrelix.smartblue.app.gui.login;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manager of modules and is responsible for instantiating and linking
 * bindings.
 */
public final class LoginViewModule$$ModuleAdapter extends ModuleAdapter<LoginViewModule> {
	/**
	 * Members key of the only class this module may inject.
	 */
	private static final String[] INJECTS = { "members/com.obrelix.smartblue.app.gui.login.LoginActivity", };
	private static final Class<?>[] STATIC_INJECTIONS = { };
	private static final Class<?>[] INCLUDES = { };

	public LoginViewModule$$ModuleAdapter() {
		// The flags mirror the module annotation: overrides false, complete false and library
		// true. There are no static injections or includes.
		super(LoginViewModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
	}

	@Override
	public void getBindings(BindingsGroup map, LoginViewModule module) {
		// Keyed by the fully qualified LoginView name, which is the same key that LoginPresenter's
		// binding requests.
		map.contributeProvidesBinding("com.obrelix.smartblue.app.gui.login.LoginView", new ProvLoginViewProvidesAdapter(module));
	}

	/**
	 * A {@link Binding<LoginView>} implementation which satisfies
	 * dependencies by invoking methods annotated with {@link Provides}.
	 */
	public static final class ProvLoginViewProvidesAdapter extends ProvidesBinding<LoginView> implements Provider<LoginView> {
		private final LoginViewModule module;

		public ProvLoginViewProvidesAdapter(LoginViewModule module) {
			// The true flag makes this a singleton binding, matching @Singleton on the provider
			// method. The last two arguments name the module and the method, which are used in
			// diagnostics.
			super("com.obrelix.smartblue.app.gui.login.LoginView", true, "com.obrelix.smartblue.app.gui.login.LoginViewModule", "provLoginView");
			this.module = module;
			// Marks the binding as library, so the graph does not report it as unused when nothing
			// requests it.
			setLibrary(true);
		}

		@Override
		public LoginView get() {
			return module.provLoginView();
		}
	}
}
