/*
 * Registers AboutViewModule with the Dagger graph. The constructor declares that the module
 * injects AboutActivity's members and that it has no static injections or includes. getBindings
 * contributes one provides-binding under the AboutView key. Its get calls
 * module.providesAboutView, which returns the view the module was constructed with.
 */
package com.obrelix.smartblue.app.gui.about;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class AboutViewModule$$ModuleAdapter extends ModuleAdapter<AboutViewModule> {
  private static final String[] INJECTS = { "members/com.obrelix.smartblue.app.gui.about.AboutActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public AboutViewModule$$ModuleAdapter() {
    // The trailing flags are overrides false, complete false and library true, matching the
    // @Module annotation.
    super(AboutViewModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(BindingsGroup map, AboutViewModule module) {
    map.contributeProvidesBinding("com.obrelix.smartblue.app.gui.about.AboutView", new ProvidesAboutViewProvidesAdapter(module));
  }

  /**
   * Binding for the {@code Provides}-annotated method providesAboutView.
   */
  public static final class ProvidesAboutViewProvidesAdapter extends ProvidesBinding<AboutView> implements Provider<AboutView> {
    private final AboutViewModule module;

    public ProvidesAboutViewProvidesAdapter(AboutViewModule module) {
      // The true argument marks the binding singleton, matching @Singleton on providesAboutView.
      super("com.obrelix.smartblue.app.gui.about.AboutView", true, "com.obrelix.smartblue.app.gui.about.AboutViewModule", "providesAboutView");
      this.module = module;
      // As a library binding it is not reported as unused when nothing requests AboutView.
      setLibrary(true);
    }

    @Override
    public AboutView get() {
      return module.providesAboutView();
    }
  }
}
