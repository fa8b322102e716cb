/*
 * Registers the two providers of BluetoothModule with Dagger's object graph, keyed by fully
 * qualified type name. Each binding adapter first has attach called to resolve its dependencies
 * through the linker, reports them in getDependencies for graph checks, and in get calls the
 * matching module method with the resolved instances. The service binding depends on the helper
 * binding, so both use the graph's singleton helper.
 */
package com.obrelix.smartblue.app.data.bluetooth;

import com.obrelix.smartblue.app.SmartBlueApp;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@link BluetoothModule}.
 */
public final class BluetoothModule$$ModuleAdapter extends ModuleAdapter<BluetoothModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
  };

  public BluetoothModule$$ModuleAdapter() {
    // The flags mirror the module annotation: not overriding, incomplete because SmartBlueApp is
    // bound elsewhere, and a library so unused bindings are tolerated.
    super(BluetoothModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public BluetoothModule newModule() {
    return new BluetoothModule();
  }

  @Override public void getBindings(BindingsGroup map, BluetoothModule module) {
    // Keys must equal the type names the graph looks up; a mismatch leaves that type unbound.
    map.contributeProvidesBinding("com.obrelix.smartblue.app.data.bluetooth.BluetoothAvailabilityService", new ProvidesBluetoothAvailabilityServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.data.bluetooth.LocationForBLEScanningHelper", new ProvidesLocationForBLEScanningHelperProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method binding for
   * {@code BluetoothModule.providesBluetoothAvailabilityService()}.
   */
  public static final class ProvidesBluetoothAvailabilityServiceProvidesAdapter extends ProvidesBinding<BluetoothAvailabilityService>
      implements Provider<BluetoothAvailabilityService> {
    private final BluetoothModule module;
    private Binding<SmartBlueApp> smartBlueApp;
    private Binding<LocationForBLEScanningHelper> locationForBLEScanningHelper;

    public ProvidesBluetoothAvailabilityServiceProvidesAdapter(BluetoothModule module) {
      // true marks the binding as singleton, matching @Singleton; the last two arguments identify
      // the module class and method it stands for.
      super("com.obrelix.smartblue.app.data.bluetooth.BluetoothAvailabilityService", true, "com.obrelix.smartblue.app.data.bluetooth.BluetoothModule", "providesBluetoothAvailabilityService");
      this.module = module;
      // Library bindings are not reported as unused when nothing in the graph requests them.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // attach must run before get; until then both fields are null and get would throw a
      // NullPointerException.
      smartBlueApp = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", BluetoothModule.class, getClass().getClassLoader());
      locationForBLEScanningHelper = (Binding<LocationForBLEScanningHelper>) linker.requestBinding("com.obrelix.smartblue.app.data.bluetooth.LocationForBLEScanningHelper", BluetoothModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(smartBlueApp);
      getBindings.add(locationForBLEScanningHelper);
    }

    @Override public BluetoothAvailabilityService get() {
      // Resolves both dependencies on each call, then delegates to the module method; reuse of the
      // result depends on the singleton flag set above.
      return module.providesBluetoothAvailabilityService(smartBlueApp.get(), locationForBLEScanningHelper.get());
    }
  }

  /**
   * A {@code @Provides} method binding for
   * {@code BluetoothModule.providesLocationForBLEScanningHelper()}.
   */
  public static final class ProvidesLocationForBLEScanningHelperProvidesAdapter extends ProvidesBinding<LocationForBLEScanningHelper>
      implements Provider<LocationForBLEScanningHelper> {
    private final BluetoothModule module;
    private Binding<SmartBlueApp> smartBlueApp;

    public ProvidesLocationForBLEScanningHelperProvidesAdapter(BluetoothModule module) {
      super("com.obrelix.smartblue.app.data.bluetooth.LocationForBLEScanningHelper", true, "com.obrelix.smartblue.app.data.bluetooth.BluetoothModule", "providesLocationForBLEScanningHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Only SmartBlueApp is needed, since the helper is built from the application Context alone.
      smartBlueApp = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", BluetoothModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(smartBlueApp);
    }

    @Override public LocationForBLEScanningHelper get() {
      return module.providesLocationForBLEScanningHelper(smartBlueApp.get());
    }
  }
}
