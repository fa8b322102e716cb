/*
 * Registers this package's device-module provider methods with the Dagger 1 object graph. Each
 * nested adapter wraps one provider method behind a string key, and getBindings publishes all of
 * them. The Linker then calls attach, which resolves the keys a method needs, and getDependencies,
 * which reports them for graph validation; only after that does get call the module method with
 * the resolved values. The adapters chain through shared keys: the persistency directory feeds the
 * atomic file store, then the persistency manager, then the device controller, then the sensor
 * service, while the three integer preferences feed the scan parameters.
 */
package com.obrelix.smartblue.app.data.device;

import android.os.Handler;

import com.obrelix.smartblue.app.SmartBlueApp;
import com.obrelix.smartblue.btsimsd.btsi.BTSIDeviceController;
import com.obrelix.smartblue.btsimsd.btsi.persistency.AtomicFilePersistency;
import com.obrelix.smartblue.btsimsd.btsi.persistency.BTSIDevicePersistencyManager;
import com.obrelix.smartblue.btsimsd.msd.MSDManager;
import com.obrelix.smartblue.domain.model.sensordiscovery.ScanParameters;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.obrelix.smartblue.domain.utils.SmartBlueReporter;
import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Set;

import javax.inject.Provider;

/**
 * Adapter the graph uses to create the module and read its bindings. Its flags and keys must stay
 * in step with the annotations and method names in DeviceControllerModule.
 */
public final class DeviceControllerModule$$ModuleAdapter extends ModuleAdapter<DeviceControllerModule> {
  /**
   * Empty arrays: the module declares no injection entry points, no static injections and no
   * included modules, so every binding it needs from outside comes from other modules in the
   * graph.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public DeviceControllerModule$$ModuleAdapter() {
    super(com.obrelix.smartblue.app.data.device.DeviceControllerModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public DeviceControllerModule newModule() {
    return new DeviceControllerModule();
  }

  @Override
  public void getBindings(BindingsGroup bindings, DeviceControllerModule module) {
    // The three integer preferences share one type and differ only by their qualifier prefix,
    // which is what keeps them apart in the graph.
    bindings.contributeProvidesBinding("@com.obrelix.smartblue.app.data.device.SensorListUpdateDelay()/com.f2prateek.rx.preferences.Preference<java.lang.Integer>", new ProvidesSensorListUpdateDelayPreferenceProvidesAdapter(module));
    bindings.contributeProvidesBinding("@com.obrelix.smartblue.app.data.device.BLEScanPeriod()/com.f2prateek.rx.preferences.Preference<java.lang.Integer>", new ProvidesBLEScanPeriodPreferenceProvidesAdapter(module));
    bindings.contributeProvidesBinding("@com.obrelix.smartblue.app.data.device.BLEScanRepeatDelay()/com.f2prateek.rx.preferences.Preference<java.lang.Integer>", new ProvidesBLEScanRepeatDelayPreferenceProvidesAdapter(module));
    // SensorService is published under the interface key, so consumers receive the module's
    // BTSISensorService without naming that class.
    bindings.contributeProvidesBinding("com.obrelix.smartblue.domain.services.sensordiscovery.SensorService", new ProvidesBtsiSensorServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.obrelix.smartblue.btsimsd.btsi.BTSIDeviceController", new ProvidesBtDroidDeviceControllerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.obrelix.smartblue.domain.model.sensordiscovery.ScanParameters", new ProvidesScanParametersProvidesAdapter(module));
    // Qualified File key; consumers must ask for File with the DevicePersistencyDirectory
    // qualifier, because a bare java.io.File key does not resolve to it.
    bindings.contributeProvidesBinding("@com.obrelix.smartblue.app.data.device.DevicePersistencyDirectory()/java.io.File", new ProvidesDevicePersistencyDirectoryProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.obrelix.smartblue.btsimsd.btsi.persistency.BTSIDevicePersistencyManager", new ProvidesDroidDevicePersistencyManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.obrelix.smartblue.btsimsd.btsi.persistency.AtomicFilePersistency", new ProvidesAtomicFilePersistencyProvidesAdapter(module));
  }

  /**
   * Wraps providesAtomicFilePersistency and depends only on the qualified persistency-directory
   * binding.
   */
  public static final class ProvidesAtomicFilePersistencyProvidesAdapter extends ProvidesBinding<AtomicFilePersistency> implements Provider<AtomicFilePersistency> {
    private final DeviceControllerModule module;
    /**
     * Set in attach; stays null until the Linker has linked this binding, so get must not run
     * before that.
     */
    private Binding<File> devicePersistencyDirectory;

    public ProvidesAtomicFilePersistencyProvidesAdapter(DeviceControllerModule module) {
      // The arguments are the provided key, singleton=true to match @Singleton, and the module
      // class and method name, which the graph uses in error messages.
      super("com.obrelix.smartblue.btsimsd.btsi.persistency.AtomicFilePersistency", true, "com.obrelix.smartblue.app.data.device.DeviceControllerModule", "providesAtomicFilePersistency");
      this.module = module;
      // Marks the binding as library to match the module flag, so an unused binding is not
      // reported as an error.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      devicePersistencyDirectory = (Binding<File>) linker.requestBinding("@com.obrelix.smartblue.app.data.device.DevicePersistencyDirectory()/java.io.File", DeviceControllerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(devicePersistencyDirectory);
    }

    @Override
    public AtomicFilePersistency get() {
      return module.providesAtomicFilePersistency(devicePersistencyDirectory.get());
    }
  }

  /**
   * Wraps providesDroidDevicePersistencyManager and requests both the application and the atomic
   * file store. The module method receives the application as well, though its body passes only
   * the file store to the manager.
   */
  public static final class ProvidesDroidDevicePersistencyManagerProvidesAdapter extends ProvidesBinding<BTSIDevicePersistencyManager> implements Provider<BTSIDevicePersistencyManager> {
    private final DeviceControllerModule module;
    private Binding<SmartBlueApp> smartBlueApp;
    private Binding<AtomicFilePersistency> filePersistency;

    public ProvidesDroidDevicePersistencyManagerProvidesAdapter(DeviceControllerModule module) {
      super("com.obrelix.smartblue.btsimsd.btsi.persistency.BTSIDevicePersistencyManager", true, "com.obrelix.smartblue.app.data.device.DeviceControllerModule", "providesDroidDevicePersistencyManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The application binding comes from another module, which the module's complete = false
      // setting allows.
      smartBlueApp = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", DeviceControllerModule.class, getClass().getClassLoader());
      filePersistency = (Binding<AtomicFilePersistency>) linker.requestBinding("com.obrelix.smartblue.btsimsd.btsi.persistency.AtomicFilePersistency", DeviceControllerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(smartBlueApp);
      getBindings.add(filePersistency);
    }

    @Override
    public BTSIDevicePersistencyManager get() {
      return module.providesDroidDevicePersistencyManager(smartBlueApp.get(), filePersistency.get());
    }
  }

  /**
   * Wraps providesDevicePersistencyDirectory and needs only the application to find the app's
   * no-backup files directory.
   */
  public static final class ProvidesDevicePersistencyDirectoryProvidesAdapter extends ProvidesBinding<File> implements Provider<File> {
    private final DeviceControllerModule module;
    private Binding<SmartBlueApp> smartBlueApp;

    public ProvidesDevicePersistencyDirectoryProvidesAdapter(DeviceControllerModule module) {
      super("@com.obrelix.smartblue.app.data.device.DevicePersistencyDirectory()/java.io.File", true, "com.obrelix.smartblue.app.data.device.DeviceControllerModule", "providesDevicePersistencyDirectory");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      smartBlueApp = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", DeviceControllerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(smartBlueApp);
    }

    @Override
    public File get() {
      return module.providesDevicePersistencyDirectory(smartBlueApp.get());
    }
  }

  /**
   * Wraps providesScanParameters, pulling the three qualified integer preferences published by
   * this module.
   */
  public static final class ProvidesScanParametersProvidesAdapter extends ProvidesBinding<ScanParameters> implements Provider<ScanParameters> {
    private final DeviceControllerModule module;
    /**
     * Each of these three fields holds the Preference object, not its integer value. The module
     * method reads the values when it builds the parameters.
     */
    private Binding<Preference<Integer>> sensorListUpdateDelay;
    private Binding<Preference<Integer>> bleScanPeriod;
    private Binding<Preference<Integer>> bleScanRepeatDelay;

    public ProvidesScanParametersProvidesAdapter(DeviceControllerModule module) {
      super("com.obrelix.smartblue.domain.model.sensordiscovery.ScanParameters", true, "com.obrelix.smartblue.app.data.device.DeviceControllerModule", "providesScanParameters");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Keys here must equal those registered for the three preference adapters in getBindings.
      sensorListUpdateDelay = (Binding<Preference<Integer>>) linker.requestBinding("@com.obrelix.smartblue.app.data.device.SensorListUpdateDelay()/com.f2prateek.rx.preferences.Preference<java.lang.Integer>", DeviceControllerModule.class, getClass().getClassLoader());
      bleScanPeriod = (Binding<Preference<Integer>>) linker.requestBinding("@com.obrelix.smartblue.app.data.device.BLEScanPeriod()/com.f2prateek.rx.preferences.Preference<java.lang.Integer>", DeviceControllerModule.class, getClass().getClassLoader());
      bleScanRepeatDelay = (Binding<Preference<Integer>>) linker.requestBinding("@com.obrelix.smartblue.app.data.device.BLEScanRepeatDelay()/com.f2prateek.rx.preferences.Preference<java.lang.Integer>", DeviceControllerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sensorListUpdateDelay);
      getBindings.add(bleScanPeriod);
      getBindings.add(bleScanRepeatDelay);
    }

    @Override
    public ScanParameters get() {
      return module.providesScanParameters(sensorListUpdateDelay.get(), bleScanPeriod.get(), bleScanRepeatDelay.get());
    }
  }

  /**
   * Wraps providesBtDroidDeviceController and gathers five dependencies, four of them bound by
   * other modules. Only the persistency manager comes from this module.
   */
  public static final class ProvidesBtDroidDeviceControllerProvidesAdapter extends ProvidesBinding<BTSIDeviceController> implements Provider<BTSIDeviceController> {
    private final DeviceControllerModule module;
    private Binding<SmartBlueApp> smartBlueApp;
    private Binding<MSDManager> msdManager;
    private Binding<Handler> handler;
    /**
     * Field named like its type; inside this class the name refers to the field, which is why the
     * type appears only as a generic argument.
     */
    private Binding<BTSIDevicePersistencyManager> BTSIDevicePersistencyManager;
    private Binding<SupportedManufacturerIdsImpl> supportedManufacturerIds;

    public ProvidesBtDroidDeviceControllerProvidesAdapter(DeviceControllerModule module) {
      super("com.obrelix.smartblue.btsimsd.btsi.BTSIDeviceController", true, "com.obrelix.smartblue.app.data.device.DeviceControllerModule", "providesBtDroidDeviceController");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      smartBlueApp = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", DeviceControllerModule.class, getClass().getClassLoader());
      msdManager = (Binding<MSDManager>) linker.requestBinding("com.obrelix.smartblue.btsimsd.msd.MSDManager", DeviceControllerModule.class, getClass().getClassLoader());
      handler = (Binding<Handler>) linker.requestBinding("android.os.Handler", DeviceControllerModule.class, getClass().getClassLoader());
      BTSIDevicePersistencyManager = (Binding<BTSIDevicePersistencyManager>) linker.requestBinding("com.obrelix.smartblue.btsimsd.btsi.persistency.BTSIDevicePersistencyManager", DeviceControllerModule.class, getClass().getClassLoader());
      // Requests the concrete SupportedManufacturerIdsImpl class key, so a binding for that exact
      // class, for example from an injectable constructor, must be resolvable.
      supportedManufacturerIds = (Binding<SupportedManufacturerIdsImpl>) linker.requestBinding("com.obrelix.smartblue.app.data.device.SupportedManufacturerIdsImpl", DeviceControllerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(smartBlueApp);
      getBindings.add(msdManager);
      getBindings.add(handler);
      getBindings.add(BTSIDevicePersistencyManager);
      getBindings.add(supportedManufacturerIds);
    }

    @Override
    public BTSIDeviceController get() {
      return module.providesBtDroidDeviceController(smartBlueApp.get(), msdManager.get(), handler.get(), BTSIDevicePersistencyManager.get(), supportedManufacturerIds.get());
    }
  }

  /**
   * Wraps providesBtsiSensorService. Its dependency on the device-controller key makes the whole
   * controller chain a prerequisite of the sensor service.
   */
  public static final class ProvidesBtsiSensorServiceProvidesAdapter extends ProvidesBinding<SensorService> implements Provider<SensorService> {
    private final DeviceControllerModule module;
    private Binding<SmartBlueReporter> smartBlueReporter;
    private Binding<EventBus> eventBus;
    private Binding<Handler> handler;
    private Binding<BTSIDeviceController> btsiDeviceController;

    public ProvidesBtsiSensorServiceProvidesAdapter(DeviceControllerModule module) {
      super("com.obrelix.smartblue.domain.services.sensordiscovery.SensorService", true, "com.obrelix.smartblue.app.data.device.DeviceControllerModule", "providesBtsiSensorService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      smartBlueReporter = (Binding<SmartBlueReporter>) linker.requestBinding("com.obrelix.smartblue.domain.utils.SmartBlueReporter", DeviceControllerModule.class, getClass().getClassLoader());
      eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", DeviceControllerModule.class, getClass().getClassLoader());
      // The Handler binding is resolved and passed through, but the module method's body does not
      // hand it to the service it builds.
      handler = (Binding<Handler>) linker.requestBinding("android.os.Handler", DeviceControllerModule.class, getClass().getClassLoader());
      btsiDeviceController = (Binding<BTSIDeviceController>) linker.requestBinding("com.obrelix.smartblue.btsimsd.btsi.BTSIDeviceController", DeviceControllerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(smartBlueReporter);
      getBindings.add(eventBus);
      getBindings.add(handler);
      getBindings.add(btsiDeviceController);
    }

    @Override
    public SensorService get() {
      return module.providesBtsiSensorService(smartBlueReporter.get(), eventBus.get(), handler.get(), btsiDeviceController.get());
    }
  }

  /**
   * Wraps the repeat-delay preference method, which needs the application to look up the
   * preference key string and RxSharedPreferences to create the Preference.
   */
  public static final class ProvidesBLEScanRepeatDelayPreferenceProvidesAdapter extends ProvidesBinding<Preference<Integer>> implements Provider<Preference<Integer>> {
    private final DeviceControllerModule module;
    private Binding<SmartBlueApp> app;
    private Binding<RxSharedPreferences> sharedPreferences;

    public ProvidesBLEScanRepeatDelayPreferenceProvidesAdapter(DeviceControllerModule module) {
      super("@com.obrelix.smartblue.app.data.device.BLEScanRepeatDelay()/com.f2prateek.rx.preferences.Preference<java.lang.Integer>", true, "com.obrelix.smartblue.app.data.device.DeviceControllerModule", "providesBLEScanRepeatDelayPreference");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Requests the same two keys as the other two preference adapters; only the module method
     * called in get differs.
     */
    @Override
    public void attach(Linker linker) {
      app = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", DeviceControllerModule.class, getClass().getClassLoader());
      sharedPreferences = (Binding<RxSharedPreferences>) linker.requestBinding("com.f2prateek.rx.preferences.RxSharedPreferences", DeviceControllerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(sharedPreferences);
    }

    @Override
    public Preference<Integer> get() {
      return module.providesBLEScanRepeatDelayPreference(app.get(), sharedPreferences.get());
    }
  }

  /**
   * Wraps the scan-period preference method; its default is chosen by SDK level in the module's
   * static initialiser.
   */
  public static final class ProvidesBLEScanPeriodPreferenceProvidesAdapter extends ProvidesBinding<Preference<Integer>> implements Provider<Preference<Integer>> {
    private final DeviceControllerModule module;
    private Binding<SmartBlueApp> app;
    private Binding<RxSharedPreferences> sharedPreferences;

    public ProvidesBLEScanPeriodPreferenceProvidesAdapter(DeviceControllerModule module) {
      super("@com.obrelix.smartblue.app.data.device.BLEScanPeriod()/com.f2prateek.rx.preferences.Preference<java.lang.Integer>", true, "com.obrelix.smartblue.app.data.device.DeviceControllerModule", "providesBLEScanPeriodPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      app = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", DeviceControllerModule.class, getClass().getClassLoader());
      sharedPreferences = (Binding<RxSharedPreferences>) linker.requestBinding("com.f2prateek.rx.preferences.RxSharedPreferences", DeviceControllerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(sharedPreferences);
    }

    @Override
    public Preference<Integer> get() {
      // Returns 2000 or 6000 as the default when unset, depending on whether the device is below
      // Android N.
      return module.providesBLEScanPeriodPreference(app.get(), sharedPreferences.get());
    }
  }

  /**
   * Wraps the sensor-list update delay preference method, the last of the three integer preference
   * bindings consumed by the scan-parameter adapter.
   */
  public static final class ProvidesSensorListUpdateDelayPreferenceProvidesAdapter extends ProvidesBinding<Preference<Integer>> implements Provider<Preference<Integer>> {
    private final DeviceControllerModule module;
    private Binding<SmartBlueApp> app;
    private Binding<RxSharedPreferences> sharedPreferences;

    public ProvidesSensorListUpdateDelayPreferenceProvidesAdapter(DeviceControllerModule module) {
      super("@com.obrelix.smartblue.app.data.device.SensorListUpdateDelay()/com.f2prateek.rx.preferences.Preference<java.lang.Integer>", true, "com.obrelix.smartblue.app.data.device.DeviceControllerModule", "providesSensorListUpdateDelayPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      app = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", DeviceControllerModule.class, getClass().getClassLoader());
      sharedPreferences = (Binding<RxSharedPreferences>) linker.requestBinding("com.f2prateek.rx.preferences.RxSharedPreferences", DeviceControllerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(sharedPreferences);
    }

    @Override
    public Preference<Integer> get() {
      return module.providesSensorListUpdateDelayPreference(app.get(), sharedPreferences.get());
    }
  }
}
