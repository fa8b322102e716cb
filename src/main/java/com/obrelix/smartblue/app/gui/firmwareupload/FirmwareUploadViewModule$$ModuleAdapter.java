/*
 * Registers FirmwareUploadViewModule with Dagger's object graph. The constructor declares the
 * activity the module injects and the module's flags. getBindings then contributes one binding,
 * keyed by the FirmwareUploadView type name. That binding is the nested provides adapter, which
 * keeps the module and forwards each get() to provFirmwareUploadView, so the view handed to the
 * module's constructor is what gets injected.
 */
package com.obrelix.smartblue.app.gui.firmwareupload;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manager of modules and their corresponding dependency bindings.
 */
public final class FirmwareUploadViewModule$$ModuleAdapter extends ModuleAdapter<FirmwareUploadViewModule> {
  /**
   * The "members/" prefix marks a members-injection key, meaning FirmwareUploadActivity's fields
   * are injected rather than an instance provided.
   */
  private static final String[] INJECTS = { "members/com.obrelix.smartblue.app.gui.firmwareupload.FirmwareUploadActivity" };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  @SuppressWarnings("unchecked")
  public FirmwareUploadViewModule$$ModuleAdapter() {
    super(com.obrelix.smartblue.app.gui.firmwareupload.FirmwareUploadViewModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/, 
        INCLUDES, 
        false /*complete*/, 
        true /*library*/);
  }

  @Override 
  public void getBindings(BindingsGroup map, FirmwareUploadViewModule module) {
    // This key string must equal the key under which FirmwareUploadView is requested, or the
    // lookup finds no binding.
    map.contributeProvidesBinding("com.obrelix.smartblue.app.gui.firmwareupload.FirmwareUploadView", 
        new ProvFirmwareUploadViewProvidesAdapter(module));
  }

  /** Provides {@link FirmwareUploadView FirmwareUploadView} for {@link FirmwareUploadViewModule FirmwareUploadViewModule}. */
  public static final class ProvFirmwareUploadViewProvidesAdapter extends ProvidesBinding<FirmwareUploadView>
      implements Provider<FirmwareUploadView> {
    private final FirmwareUploadViewModule module;

    public ProvFirmwareUploadViewProvidesAdapter(FirmwareUploadViewModule module) {
      // The second argument true marks the binding as singleton, matching the @Singleton on
      // provFirmwareUploadView.
      super("com.obrelix.smartblue.app.gui.firmwareupload.FirmwareUploadView", true, "com.obrelix.smartblue.app.gui.firmwareupload.FirmwareUploadViewModule", "provFirmwareUploadView");
      this.module = module;
      setLibrary(true);
    }

    @Override 
    public FirmwareUploadView get() {
      return module.provFirmwareUploadView();
    }
  }
}
