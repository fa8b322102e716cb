/*
 * Dagger module adapter that exposes SettingsViewModule's single provider method as the binding
 * for the SettingsView key and lists the two classes the module injects.
 */
package com.obrelix.smartblue.app.gui.settings;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class SettingsViewModule$$ModuleAdapter extends ModuleAdapter<SettingsViewModule> {
  /**
   * Members keys for SettingsActivity and SettingsPresenter, the types named in the module's
   * injects list.
   */
  private static final String[] INJECTS = { "members/com.obrelix.smartblue.app.gui.settings.SettingsActivity", "members/com.obrelix.smartblue.app.gui.settings.SettingsPresenter", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public SettingsViewModule$$ModuleAdapter() {
    super(SettingsViewModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override
  public void getBindings(BindingsGroup map, SettingsViewModule module) {
    // Binds the SettingsView key to an adapter that calls back into the given module instance.
    map.contributeProvidesBinding("com.obrelix.smartblue.app.gui.settings.SettingsView", new ProvidesSettingsViewProvidesAdapter(module));
  }

  /**
   * A {@code dagger.internal.ProvidesBinding} which implements {@link Provider}.
   */
  public static final class ProvidesSettingsViewProvidesAdapter extends ProvidesBinding<SettingsView> implements Provider<SettingsView> {
    private final SettingsViewModule module;

    public ProvidesSettingsViewProvidesAdapter(SettingsViewModule module) {
      // The true flag marks the binding as a singleton, matching @Singleton on
      // providesSettingsView; the last two strings name the module and the method the binding
      // comes from.
      super("com.obrelix.smartblue.app.gui.settings.SettingsView", true, "com.obrelix.smartblue.app.gui.settings.SettingsViewModule", "providesSettingsView");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public SettingsView get() {
      // Delegates to the module, which returns the view passed to its constructor.
      return module.providesSettingsView();
    }
  }
}
