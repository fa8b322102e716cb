/*
 * Registers one Dagger 1 binding for each @Provides method of SensorMenuModule, each keyed by the
 * fully qualified name of the type it returns, so an object graph can build the MSD sensor-menu
 * stack. getBindings hands all nine bindings, which share the module instance it receives, to the
 * BindingsGroup. During linking, each binding's attach asks the Linker for the bindings of its
 * method's parameters, and getDependencies reports them so the graph can check and order them.
 * Each get then reads those dependencies and calls the matching module method. Keys must match the
 * keys that other modules contribute, character for character.
 */
package com.obrelix.smartblue.app.data.sensormenu;

import android.os.Handler;

import com.obrelix.smartblue.app.SmartBlueApp;
import com.obrelix.smartblue.btsimsd.msd.MSDAssetsHelper;
import com.obrelix.smartblue.btsimsd.msd.MSDManager;
import com.obrelix.smartblue.btsimsd.msd.cache.MSDCacheManager;
import com.obrelix.smartblue.btsimsd.msd.envelopecurve.SequenceNumberGenerator;
import com.obrelix.smartblue.domain.model.SmartBlueModel;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuServiceCallback;
import com.obrelix.smartblue.domain.services.sensormenu.ViewControllerCallback;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manager of modules and provides adapters for add-on modules for
 * {@link com.obrelix.smartblue.app.data.sensormenu.SensorMenuModule}.
 * <p/>
 * Provides access to {@code @Provides} methods, and constructs an object
 * graph in response to a {@code @Inject} field or constructor.
 * <p/>
 * GENERATED. Do not modify.
 */
public final class SensorMenuModule$$ModuleAdapter extends ModuleAdapter<SensorMenuModule> {
  /**
   * INJECTS, STATIC_INJECTIONS and INCLUDES are all empty: the module declares no entry-point
   * types, injects no static fields and pulls in no other modules.
   */
  private static final String[] INJECTS = {
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  public SensorMenuModule$$ModuleAdapter() {
    // The arguments after the three arrays are overrides=false, complete=false and library=true,
    // matching the @Module attributes on SensorMenuModule. Because complete is false, the graph
    // accepts that this module needs keys it does not provide, such as SmartBlueApp, Handler and
    // EventBus.
    super(com.obrelix.smartblue.app.data.sensormenu.SensorMenuModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public SensorMenuModule newModule() {
    // Used when the graph must create the module itself; the no-argument constructor is the only
    // way it is built here.
    return new SensorMenuModule();
  }

  @Override
  public void getBindings(BindingsGroup map, SensorMenuModule module) {
    // Registration order does not matter. Dependencies are looked up by key only when attach runs,
    // so the MSDManager binding can need MSDCacheManager even though that binding is contributed
    // five lines later.
    map.contributeProvidesBinding("com.obrelix.smartblue.btsimsd.msd.MSDAssetsHelper", new ProvidesMsdAssetsHelperProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.btsimsd.msd.MSDManager", new ProvidesMSDManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.domain.services.sensormenu.SensorMenuServiceCallback", new ProvidesSensorMenuServiceCallbackProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService", new ProvidesMSDSensorMenuServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter", new ProvidesDeviceParameterFormatterProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.btsimsd.msd.cache.MSDCacheManager", new ProvidesDroidMSDCacheManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.btsimsd.msd.envelopecurve.SequenceNumberGenerator", new ProvidesRandomSequenceGeneratorProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel", new ProvidesSensorMenuModelProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.domain.services.sensormenu.ViewControllerCallback", new ProvidesViewControllerCallbackProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method's binding from {@link
   * com.obrelix.smartblue.app.data.sensormenu.SensorMenuModule}.
   */
  public static final class ProvidesViewControllerCallbackProvidesAdapter extends ProvidesBinding<ViewControllerCallback>
      implements Provider<ViewControllerCallback> {
    /**
     * The one module instance handed to getBindings; every adapter in this file holds the same
     * object.
     */
    private final SensorMenuModule module;
    /**
     * Like the other Binding fields, this stays null until attach runs, so get must not be called
     * before linking.
     */
    private Binding<SmartBlueModel> smartCareModel;
    private Binding<EventBus> eventBus;
    private Binding<SensorMenuModel> sensorMenuModel;

    public ProvidesViewControllerCallbackProvidesAdapter(SensorMenuModule module) {
      // The true argument marks the binding as singleton, matching @Singleton on the module
      // method. The module class and method name are carried for the graph's error messages.
      super("com.obrelix.smartblue.domain.services.sensormenu.ViewControllerCallback", true, "com.obrelix.smartblue.app.data.sensormenu.SensorMenuModule", "providesViewControllerCallback");
      this.module = module;
      // Marks the binding as coming from a library module, so it is not reported if nothing in the
      // graph uses it.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Each request names SensorMenuModule as the requester and uses this adapter's class loader
      // to load the key's type. The cast is unchecked and holds only if the key's provider really
      // yields that type.
      smartCareModel = (Binding<SmartBlueModel>) linker.requestBinding("com.obrelix.smartblue.domain.model.SmartBlueModel", SensorMenuModule.class, getClass().getClassLoader());
      eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", SensorMenuModule.class, getClass().getClassLoader());
      sensorMenuModel = (Binding<SensorMenuModel>) linker.requestBinding("com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel", SensorMenuModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Only getBindings is filled; injectMembersBindings stays untouched because a @Provides
      // method takes all its inputs as arguments.
      getBindings.add(smartCareModel);
      getBindings.add(eventBus);
      getBindings.add(sensorMenuModel);
    }

    @Override
    public ViewControllerCallback get() {
      // Arguments are read in the module method's parameter order; each dependency's get may build
      // that object first if it has not been created yet.
      return module.providesViewControllerCallback(smartCareModel.get(), eventBus.get(), sensorMenuModel.get());
    }
  }

  /**
   * A {@code @Provides} method's binding from {@link
   * com.obrelix.smartblue.app.data.sensormenu.SensorMenuModule}.
   */
  public static final class ProvidesSensorMenuModelProvidesAdapter extends ProvidesBinding<SensorMenuModel>
      implements Provider<SensorMenuModel> {
    private final SensorMenuModule module;
    private Binding<SmartBlueModel> smartCareModel;

    public ProvidesSensorMenuModelProvidesAdapter(SensorMenuModule module) {
      super("com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel", true, "com.obrelix.smartblue.app.data.sensormenu.SensorMenuModule", "providesSensorMenuModel");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The SensorMenuModel depends only on SmartBlueModel, where the module looks for a stored
      // model before creating one.
      smartCareModel = (Binding<SmartBlueModel>) linker.requestBinding("com.obrelix.smartblue.domain.model.SmartBlueModel", SensorMenuModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(smartCareModel);
    }

    @Override
    public SensorMenuModel get() {
      // If the SmartBlueModel binding is singleton, repeated calls see the same SmartBlueModel and
      // so the same stored SensorMenuModel.
      return module.providesSensorMenuModel(smartCareModel.get());
    }
  }

  /**
   * A {@code @Provides} method's binding from {@link
   * com.obrelix.smartblue.app.data.sensormenu.SensorMenuModule}.
   */
  public static final class ProvidesRandomSequenceGeneratorProvidesAdapter extends ProvidesBinding<SequenceNumberGenerator>
      implements Provider<SequenceNumberGenerator> {
    private final SensorMenuModule module;

    public ProvidesRandomSequenceGeneratorProvidesAdapter(SensorMenuModule module) {
      // There is no attach or getDependencies override because the module method takes no
      // parameters; the inherited methods request nothing.
      super("com.obrelix.smartblue.btsimsd.msd.envelopecurve.SequenceNumberGenerator", true, "com.obrelix.smartblue.app.data.sensormenu.SensorMenuModule", "providesRandomSequenceGenerator");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public SequenceNumberGenerator get() {
      // Calls the module directly, with no linked state involved.
      return module.providesRandomSequenceGenerator();
    }
  }

  /**
   * A {@code @Provides} method's binding from {@link
   * com.obrelix.smartblue.app.data.sensormenu.SensorMenuModule}.
   */
  public static final class ProvidesDroidMSDCacheManagerProvidesAdapter extends ProvidesBinding<MSDCacheManager>
      implements Provider<MSDCacheManager> {
    private final SensorMenuModule module;
    private Binding<SmartBlueApp> smartBlueApp;

    public ProvidesDroidMSDCacheManagerProvidesAdapter(SensorMenuModule module) {
      super("com.obrelix.smartblue.btsimsd.msd.cache.MSDCacheManager", true, "com.obrelix.smartblue.app.data.sensormenu.SensorMenuModule", "providesDroidMSDCacheManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The cache manager needs the application object to find its files directory.
      smartBlueApp = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", SensorMenuModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(smartBlueApp);
    }

    @Override
    public MSDCacheManager get() {
      // The disk-versus-memory cache decision happens inside the module method; this call only
      // passes the app through.
      return module.providesDroidMSDCacheManager(smartBlueApp.get());
    }
  }

  /**
   * A {@code @Provides} method's binding from {@link
   * com.obrelix.smartblue.app.data.sensormenu.SensorMenuModule}.
   */
  public static final class ProvidesDeviceParameterFormatterProvidesAdapter extends ProvidesBinding<DeviceParameterFormatter>
      implements Provider<DeviceParameterFormatter> {
    private final SensorMenuModule module;

    public ProvidesDeviceParameterFormatterProvidesAdapter(SensorMenuModule module) {
      super("com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter", true, "com.obrelix.smartblue.app.data.sensormenu.SensorMenuModule", "providesDeviceParameterFormatter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public DeviceParameterFormatter get() {
      // Needs no dependencies, like the sequence-generator binding above.
      return module.providesDeviceParameterFormatter();
    }
  }

  /**
   * A {@code @Provides} method's binding from {@link
   * com.obrelix.smartblue.app.data.sensormenu.SensorMenuModule}.
   */
  public static final class ProvidesMSDSensorMenuServiceProvidesAdapter extends ProvidesBinding<SensorMenuService>
      implements Provider<SensorMenuService> {
    private final SensorMenuModule module;
    private Binding<MSDManager> msdManager;
    private Binding<SensorMenuServiceCallback> sensorMenuServiceCallback;

    public ProvidesMSDSensorMenuServiceProvidesAdapter(SensorMenuModule module) {
      super("com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService", true, "com.obrelix.smartblue.app.data.sensormenu.SensorMenuModule", "providesMSDSensorMenuService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Resolving the service pulls in the whole chain: MSDManager depends on MSDCacheManager and
      // MSDAssetsHelper, and both of those depend on SmartBlueApp.
      msdManager = (Binding<MSDManager>) linker.requestBinding("com.obrelix.smartblue.btsimsd.msd.MSDManager", SensorMenuModule.class, getClass().getClassLoader());
      sensorMenuServiceCallback = (Binding<SensorMenuServiceCallback>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensormenu.SensorMenuServiceCallback", SensorMenuModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(msdManager);
      getBindings.add(sensorMenuServiceCallback);
    }

    @Override
    public SensorMenuService get() {
      // The module registers the callback on the new service before returning it, so whatever this
      // returns is already wired to the callback.
      return module.providesMSDSensorMenuService(msdManager.get(), sensorMenuServiceCallback.get());
    }
  }

  /**
   * A {@code @Provides} method's binding from {@link
   * com.obrelix.smartblue.app.data.sensormenu.SensorMenuModule}.
   */
  public static final class ProvidesSensorMenuServiceCallbackProvidesAdapter extends ProvidesBinding<SensorMenuServiceCallback>
      implements Provider<SensorMenuServiceCallback> {
    private final SensorMenuModule module;
    private Binding<EventBus> eventBus;

    public ProvidesSensorMenuServiceCallbackProvidesAdapter(SensorMenuModule module) {
      super("com.obrelix.smartblue.domain.services.sensormenu.SensorMenuServiceCallback", true, "com.obrelix.smartblue.app.data.sensormenu.SensorMenuModule", "providesSensorMenuServiceCallback");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The EventBus key is not provided by this module; it must come from another module in the
      // same graph.
      eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", SensorMenuModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(eventBus);
    }

    @Override
    public SensorMenuServiceCallback get() {
      return module.providesSensorMenuServiceCallback(eventBus.get());
    }
  }

  /**
   * A {@code @Provides} method's binding from {@link
   * com.obrelix.smartblue.app.data.sensormenu.SensorMenuModule}.
   */
  public static final class ProvidesMSDManagerProvidesAdapter extends ProvidesBinding<MSDManager>
      implements Provider<MSDManager> {
    private final SensorMenuModule module;
    private Binding<SmartBlueApp> app;
    private Binding<Handler> handler;
    private Binding<MSDCacheManager> MSDCacheManager;
    private Binding<MSDAssetsHelper> msdAssetsHelper;
    private Binding<Boolean> isNewAppVersionLaunched;

    public ProvidesMSDManagerProvidesAdapter(SensorMenuModule module) {
      super("com.obrelix.smartblue.btsimsd.msd.MSDManager", true, "com.obrelix.smartblue.app.data.sensormenu.SensorMenuModule", "providesMSDManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      app = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", SensorMenuModule.class, getClass().getClassLoader());
      handler = (Binding<Handler>) linker.requestBinding("android.os.Handler", SensorMenuModule.class, getClass().getClassLoader());
      MSDCacheManager = (Binding<MSDCacheManager>) linker.requestBinding("com.obrelix.smartblue.btsimsd.msd.cache.MSDCacheManager", SensorMenuModule.class, getClass().getClassLoader());
      msdAssetsHelper = (Binding<MSDAssetsHelper>) linker.requestBinding("com.obrelix.smartblue.btsimsd.msd.MSDAssetsHelper", SensorMenuModule.class, getClass().getClassLoader());
      // A qualified key is written as "@", the qualifier's name, "()/", then the boxed type. The
      // module's primitive boolean parameter is therefore keyed as java.lang.Boolean and must
      // match the key used by whichever module provides the @IsNewAppVersionLaunched value.
      isNewAppVersionLaunched = (Binding<Boolean>) linker.requestBinding("@com.obrelix.smartblue.app.data.appsettings.IsNewAppVersionLaunched()/java.lang.Boolean", SensorMenuModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Five dependencies, the most of any binding here; all must resolve for MSDManager to link.
      getBindings.add(app);
      getBindings.add(handler);
      getBindings.add(MSDCacheManager);
      getBindings.add(msdAssetsHelper);
      getBindings.add(isNewAppVersionLaunched);
    }

    @Override
    public MSDManager get() {
      // booleanValue unboxes the flag for the primitive parameter, so a null Boolean from that
      // binding would throw a NullPointerException here.
      return module.providesMSDManager(app.get(), handler.get(), MSDCacheManager.get(), msdAssetsHelper.get(), isNewAppVersionLaunched.get().booleanValue());
    }
  }

  /**
   * A {@code @Provides} method's binding from {@link
   * com.obrelix.smartblue.app.data.sensormenu.SensorMenuModule}.
   */
  public static final class ProvidesMsdAssetsHelperProvidesAdapter extends ProvidesBinding<MSDAssetsHelper>
      implements Provider<MSDAssetsHelper> {
    private final SensorMenuModule module;
    private Binding<SmartBlueApp> app;

    public ProvidesMsdAssetsHelperProvidesAdapter(SensorMenuModule module) {
      super("com.obrelix.smartblue.btsimsd.msd.MSDAssetsHelper", true, "com.obrelix.smartblue.app.data.sensormenu.SensorMenuModule", "providesMsdAssetsHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Needs the application so the assets helper can read from the app's assets.
      app = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", SensorMenuModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override
    public MSDAssetsHelper get() {
      // The module method also uses the demo asset folder name and the build's version code.
      return module.providesMsdAssetsHelper(app.get());
    }
  }
}
