/*
 * Connects DataModule to Dagger's object graph: the adapter reports the module's includes and
 * flags, creates the module, and registers one provides binding for Handler. When the graph asks
 * that binding for a value, get delegates to the module's method, so the Handler is still built in
 * DataModule.
 */
package com.obrelix.smartblue.app.data;

import android.os.Handler;

import com.obrelix.smartblue.app.data.appsettings.AppSettingsModule;
import com.obrelix.smartblue.app.data.bluetooth.BluetoothModule;
import com.obrelix.smartblue.app.data.device.DeviceControllerModule;
import com.obrelix.smartblue.app.data.sensormenu.EnvelopeCurveModule;
import com.obrelix.smartblue.app.data.sensormenu.ExtendedEnvelopeCurveModule;
import com.obrelix.smartblue.app.data.sensormenu.SensorMenuModule;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Module adapter for {@link DataModule} that contributes its provides bindings.
 */
public final class DataModule$$ModuleAdapter extends ModuleAdapter<DataModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
    AppSettingsModule.class,
    DeviceControllerModule.class,
    BluetoothModule.class,
    SensorMenuModule.class,
    EnvelopeCurveModule.class,
    ExtendedEnvelopeCurveModule.class,
  };
  
  public DataModule$$ModuleAdapter() {
    // The arguments mirror the @Module annotation: not overriding, incomplete so it may depend on
    // bindings it does not supply, and library so unused bindings are not reported.
    super(DataModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }
  
  @Override public DataModule newModule() {
    return new DataModule();
  }
  
  @Override public void getBindings(BindingsGroup map, DataModule module) {
    // The key is the fully qualified type name with no qualifier, so every unqualified Handler
    // injection resolves to this binding.
    map.contributeProvidesBinding("android.os.Handler", new ProvidesHandlerForNativeCallsProvidesAdapter(module));
  }
  
  /**
   * A {@code Binding<Handler>} implementation which delegates to
   * {@link DataModule#providesHandlerForNativeCalls()}.
   */
  public static final class ProvidesHandlerForNativeCallsProvidesAdapter extends ProvidesBinding<Handler> implements Provider<Handler> {
    private final DataModule module;
    
    public ProvidesHandlerForNativeCallsProvidesAdapter(DataModule module) {
      // The true flag marks the binding as singleton, matching @Singleton on the module method, so
      // the graph reuses the first Handler.
      super("android.os.Handler", true, "com.obrelix.smartblue.app.data.DataModule", "providesHandlerForNativeCalls");
      this.module = module;
      setLibrary(true);
    }
    
    @Override public Handler get() {
      return module.providesHandlerForNativeCalls();
    }
  }
}
