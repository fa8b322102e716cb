/*
 * Registers SmartBlueReleaseModule with the Dagger 1 runtime; it names ReleaseSmartBlueApp for
 * members injection and contributes no provider bindings.
 */
package com.obrelix.smartblue.app;

import dagger.internal.ModuleAdapter;

public final class SmartBlueReleaseModule$$ModuleAdapter extends ModuleAdapter<SmartBlueReleaseModule> {
  private static final String[] INJECTS = {
      "members/com.obrelix.smartblue.app.ReleaseSmartBlueApp",
  };
  private static final Class<?>[] STATIC_INJECTIONS = {
      
  };
  private static final Class<?>[] INCLUDES = {
      
  };

  public SmartBlueReleaseModule$$ModuleAdapter() {
    // Here overrides is true and library is false, matching the annotation's overrides = true and
    // Dagger's default library setting.
    super(SmartBlueReleaseModule.class, INJECTS, STATIC_INJECTIONS, true, INCLUDES, true, false);
  }
}
