/*
 * Registers DisclaimerLicenseInfoViewModule's single provider with the object graph. getBindings
 * puts a provider under the view interface's fully qualified name, and that provider calls
 * providesAboutView on the module instance it was given.
 */
package com.obrelix.smartblue.app.gui.disclaimerlicenseinfo;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Module adapter for {@code DisclaimerLicenseInfoViewModule}.
 */
public final class DisclaimerLicenseInfoViewModule$$ModuleAdapter
    extends ModuleAdapter<DisclaimerLicenseInfoViewModule> {
  /**
   * Members-injection key of the activity, matching the module's injects entry.
   */
  private static final String[] INJECTS = {
      "members/com.obrelix.smartblue.app.gui.disclaimerlicenseinfo.DisclaimerLicenseInfoActivity", 
  };

    private static final Class<?>[] STATIC_INJECTIONS = { };

    private static final Class<?>[] INCLUDES = { };

    public DisclaimerLicenseInfoViewModule$$ModuleAdapter() {
        // The two false arguments are overrides and complete, and the last is library, matching
        // the @Module attributes.
        super(DisclaimerLicenseInfoViewModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, /*library=*/ true);
    }

  /** 
   * Contributes the module's bindings to the given group, keyed by the binding names.
   */
  @Override
  public void getBindings(BindingsGroup map, DisclaimerLicenseInfoViewModule module) {
    // The key is the same string the presenter's injection adapter requests for its view
    // parameter.
    map.contributeProvidesBinding("com.obrelix.smartblue.app.gui.disclaimerlicenseinfo.DisclaimerLicenseInfoView", new ProvidesAboutViewProvidesAdapter(module));
  }

  /**
   * A {@code ProvidesBinding} for {@code com.obrelix.smartblue.app.gui.disclaimerlicenseinfo.DisclaimerLicenseInfoView}.
   */
  public static final class ProvidesAboutViewProvidesAdapter extends ProvidesBinding<DisclaimerLicenseInfoView>
      implements Provider<DisclaimerLicenseInfoView> {
    private final DisclaimerLicenseInfoViewModule module;

    public ProvidesAboutViewProvidesAdapter(DisclaimerLicenseInfoViewModule module) {
      // The true argument marks the binding as a singleton, matching @Singleton on the provider
      // method.
      super("com.obrelix.smartblue.app.gui.disclaimerlicenseinfo.DisclaimerLicenseInfoView", true, "com.obrelix.smartblue.app.gui.disclaimerlicenseinfo.DisclaimerLicenseInfoViewModule", "providesAboutView");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Returns the resolved instance.
     */
    @Override
    public DisclaimerLicenseInfoView get() {
      return module.providesAboutView();
    }
  }

}
