/*
 * Registers PasswordChangeViewModule with Dagger 1. It lists PasswordChangeActivity as the type it
 * injects and contributes a single binding. That binding answers every PasswordChangeView request
 * with the instance the module was built with.
 */
package com.obrelix.smartblue.app.gui.passwordchange;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for PasswordChangeViewModule.
 */
public final class PasswordChangeViewModule$$ModuleAdapter extends ModuleAdapter<PasswordChangeViewModule> {
  /**
   * Only PasswordChangeActivity is listed for member injection, matching the module annotation's
   * injects entry.
   */
  private static final String[] INJECTS = { "members/com.obrelix.smartblue.app.gui.passwordchange.PasswordChangeActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public PasswordChangeViewModule$$ModuleAdapter() {
    // The trailing false and true mirror complete = false and library = true in the module's
    // annotation, so unresolved and unused bindings are tolerated.
    super(PasswordChangeViewModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(BindingsGroup map, PasswordChangeViewModule module) {
    // The key is the interface's full name, which is the same key
    // PasswordChangePresenter$$InjectAdapter requests for its view argument.
    map.contributeProvidesBinding("com.obrelix.smartblue.app.gui.passwordchange.PasswordChangeView", new ProvPasswordChangeViewProvidesAdapter(module));
  }

  public static final class ProvPasswordChangeViewProvidesAdapter extends ProvidesBinding<PasswordChangeView>
       implements Provider<PasswordChangeView> {
    private final PasswordChangeViewModule module;

    public ProvPasswordChangeViewProvidesAdapter(PasswordChangeViewModule module) {
      // The true flag makes this binding a singleton, matching @Singleton on the provides method.
      super("com.obrelix.smartblue.app.gui.passwordchange.PasswordChangeView", true, "com.obrelix.smartblue.app.gui.passwordchange.PasswordChangeViewModule", "provPasswordChangeView");
      this.module = module;
      // Library mode keeps the graph from reporting this binding if nothing uses it.
      setLibrary(true);
    }

    @Override
    public PasswordChangeView get() {
      // Each call returns the module's stored instance, so every consumer gets the same view
      // object.
      return module.provPasswordChangeView();
    }
  }
}
