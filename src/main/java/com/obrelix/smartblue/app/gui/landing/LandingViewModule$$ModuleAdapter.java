/*
 * Lists LandingActivity as the only injection target of LandingViewModule, with no static
 * injections, includes or provides bindings, and with the same incomplete and library flags as the
 * annotation; newModule can build the module itself because the module has a no-argument
 * constructor.
 */
package com.obrelix.smartblue.app.gui.landing;

import dagger.internal.ModuleAdapter;

/** A manifest of {@code @Provides} methods for LandingViewModule. */
public final class LandingViewModule$$ModuleAdapter extends ModuleAdapter<LandingViewModule> {
  private static final String[] INJECTS = { "members/com.obrelix.smartblue.app.gui.landing.LandingActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public LandingViewModule$$ModuleAdapter() {
    super(LandingViewModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public LandingViewModule newModule() {
    return new LandingViewModule();
  }
}
