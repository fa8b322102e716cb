/*
 * Connects the SmartBlueModule provider methods to the Dagger 1 object graph at runtime. The
 * adapter declares the module's injection roots, static injections and included modules.
 * getBindings then registers one nested adapter per provider method, each under the string key of
 * its return type. Every nested adapter holds the module instance. Adapters whose module method
 * takes parameters request those bindings in attach and report them in getDependencies so the
 * linker can check the graph, and get then calls the module method with the resolved values.
 */
package com.obrelix.smartblue.app;

import android.content.SharedPreferences;

import com.obrelix.smartblue.app.automation.AutomationServer;
import com.obrelix.smartblue.app.data.DataModule;
import com.obrelix.smartblue.app.data.device.SupportedManufacturerIdsImpl;
import com.obrelix.smartblue.app.gui.UiModule;
import com.obrelix.smartblue.app.gui.firmwareupload.models.PageContainer;
import com.obrelix.smartblue.app.gui.login.LoginDataManager;
import com.obrelix.smartblue.app.utils.AppFolders;
import com.obrelix.smartblue.app.utils.BinaryFile;
import com.obrelix.smartblue.app.utils.CrashlyticsTree;
import com.obrelix.smartblue.app.utils.Prost;
import com.obrelix.smartblue.domain.model.SmartBlueModel;
import com.obrelix.smartblue.domain.utils.SmartBlueReporter;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class SmartBlueModule$$ModuleAdapter extends ModuleAdapter<SmartBlueModule> {
  /**
   * The "members/" prefix marks a members-injection key, so the graph must be able to fill the
   * injected fields of SmartBlueApp, the entry point this module serves.
   */
  private static final String[] INJECTS = {
      "members/com.obrelix.smartblue.app.SmartBlueApp",
  };
  /**
   * Prost has its static fields filled when static injection is run on a graph built from this
   * module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {
      Prost.class,
  };
  /**
   * UiModule and DataModule are added to any graph built with this module, so their bindings can
   * depend on the ones registered here and the reverse.
   */
  private static final Class<?>[] INCLUDES = {
      UiModule.class, DataModule.class,
  };

  public SmartBlueModule$$ModuleAdapter() {
    // Arguments follow Dagger 1's ModuleAdapter order. overrides is false, so these bindings may
    // not replace others with the same key. complete is true, so every requested dependency must
    // resolve inside the graph. library is true, so bindings nobody injects are not reported as
    // unused.
    super(SmartBlueModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * Keys must match exactly the strings the attach methods request, such as
   * "de.greenrobot.event.EventBus" in the AutomationServer adapter; otherwise that request finds
   * no binding here.
   */
  @Override public void getBindings(BindingsGroup map, SmartBlueModule module) {
    map.contributeProvidesBinding("com.obrelix.smartblue.app.SmartBlueApp", new ProvidesApplicationProvidesAdapter(module));
    // The primitive boolean returned by providesIsGoogleFlavor is registered under the boxed
    // java.lang.Boolean key.
    map.contributeProvidesBinding("java.lang.Boolean", new ProvidesIsGoogleFlavorProvidesAdapter(module));
    map.contributeProvidesBinding("de.greenrobot.event.EventBus", new ProvidesEventBusProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.SharedPreferences", new ProvidesSharedPreferencesProvidesAdapter(module));
    map.contributeProvidesBinding("com.f2prateek.rx.preferences.RxSharedPreferences", new ProvidesRxSharedPreferencesProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.domain.model.SmartBlueModel", new ProvidesSmartBlueModelProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.domain.utils.SmartBlueReporter", new ProvidesCrashReporterProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.utils.CrashlyticsTree", new ProvidesCrashlyticsTreeProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.utils.AppFolders", new ProvidesAppFoldersProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.utils.BinaryFile", new ProvidesBinaryFileProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.gui.firmwareupload.models.PageContainer", new ProvidesPageContainerProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.data.device.SupportedManufacturerIdsImpl", new ProvidesSupportedManufacturerIdsImplProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.automation.AutomationServer", new ProvidesAutomationServerProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.gui.login.LoginDataManager", new ProvidesLoginDataManagerProvidesAdapter(module));
  }

  /**
   * A {@link ProvidesBinding @Provides} method's link to its provider method.
   */
  public static final class ProvidesLoginDataManagerProvidesAdapter extends ProvidesBinding<LoginDataManager> implements Provider<LoginDataManager> {
    /**
     * This is the module instance handed in by getBindings, so every adapter in this class
     * delegates to the same SmartBlueModule object.
     */
    private final SmartBlueModule module;

    public ProvidesLoginDataManagerProvidesAdapter(SmartBlueModule module) {
      // The arguments are the binding key, the singleton flag, the module class and the method
      // name. true marks the binding as singleton, matching @Singleton on
      // providesLoginDataManager, so the graph caches the first result of get.
      super("com.obrelix.smartblue.app.gui.login.LoginDataManager", true, "com.obrelix.smartblue.app.SmartBlueModule", "providesLoginDataManager");
      this.module = module;
      // Flags the binding as library, so the graph does not report it when nothing injects
      // LoginDataManager.
      setLibrary(true);
    }

    @Override public LoginDataManager get() {
      // providesLoginDataManager takes no parameters, so this adapter needs no attach or
      // getDependencies override.
      return module.providesLoginDataManager();
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's link to its provider method.
   */
  public static final class ProvidesAutomationServerProvidesAdapter extends ProvidesBinding<AutomationServer> implements Provider<AutomationServer> {
    private final SmartBlueModule module;
    /**
     * This field is null until attach runs and get reads it, so the linker must attach this
     * adapter before an AutomationServer is requested.
     */
    private Binding<EventBus> eventBus;

    public ProvidesAutomationServerProvidesAdapter(SmartBlueModule module) {
      super("com.obrelix.smartblue.app.automation.AutomationServer", true, "com.obrelix.smartblue.app.SmartBlueModule", "providesAutomationServer");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Looks up the EventBus binding by its type key. SmartBlueModule.class is passed as the
      // requester, and this class's loader is used to find the binding.
      eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", SmartBlueModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
      // Reporting eventBus as a dependency lets the graph check that the binding exists and is
      // linked before this one is used.
      get.add(eventBus);
    }

    @Override public AutomationServer get() {
      // EventBus is bound as a singleton, so the AutomationServer receives the same EventBus
      // instance as every other injection of EventBus in this graph.
      return module.providesAutomationServer(eventBus.get());
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's link to its provider method.
   */
  public static final class ProvidesSupportedManufacturerIdsImplProvidesAdapter extends ProvidesBinding<SupportedManufacturerIdsImpl> implements Provider<SupportedManufacturerIdsImpl> {
    private final SmartBlueModule module;

    public ProvidesSupportedManufacturerIdsImplProvidesAdapter(SmartBlueModule module) {
      super("com.obrelix.smartblue.app.data.device.SupportedManufacturerIdsImpl", true, "com.obrelix.smartblue.app.SmartBlueModule", "providesSupportedManufacturerIdsImpl");
      this.module = module;
      setLibrary(true);
    }

    @Override public SupportedManufacturerIdsImpl get() {
      return module.providesSupportedManufacturerIdsImpl();
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's link to its provider method.
   */
  public static final class ProvidesPageContainerProvidesAdapter extends ProvidesBinding<PageContainer> implements Provider<PageContainer> {
    private final SmartBlueModule module;
    /**
     * These two bindings are requested in attach in the same order as the parameters of
     * providesPageContainer.
     */
    private Binding<AppFolders> appFolders;
    private Binding<BinaryFile> binaryFile;

    public ProvidesPageContainerProvidesAdapter(SmartBlueModule module) {
      super("com.obrelix.smartblue.app.gui.firmwareupload.models.PageContainer", true, "com.obrelix.smartblue.app.SmartBlueModule", "providesPageContainer");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      appFolders = (Binding<AppFolders>) linker.requestBinding("com.obrelix.smartblue.app.utils.AppFolders", SmartBlueModule.class, getClass().getClassLoader());
      binaryFile = (Binding<BinaryFile>) linker.requestBinding("com.obrelix.smartblue.app.utils.BinaryFile", SmartBlueModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
      get.add(appFolders);
      get.add(binaryFile);
    }

    @Override public PageContainer get() {
      // The argument order must match providesPageContainer(AppFolders, BinaryFile). Both bindings
      // are singletons, so the container receives the shared AppFolders and BinaryFile instances.
      return module.providesPageContainer(appFolders.get(), binaryFile.get());
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's link to its provider method.
   */
  public static final class ProvidesBinaryFileProvidesAdapter extends ProvidesBinding<BinaryFile> implements Provider<BinaryFile> {
    private final SmartBlueModule module;

    public ProvidesBinaryFileProvidesAdapter(SmartBlueModule module) {
      super("com.obrelix.smartblue.app.utils.BinaryFile", true, "com.obrelix.smartblue.app.SmartBlueModule", "providesBinaryFile");
      this.module = module;
      setLibrary(true);
    }

    @Override public BinaryFile get() {
      return module.providesBinaryFile();
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's link to its provider method.
   */
  public static final class ProvidesAppFoldersProvidesAdapter extends ProvidesBinding<AppFolders> implements Provider<AppFolders> {
    private final SmartBlueModule module;

    public ProvidesAppFoldersProvidesAdapter(SmartBlueModule module) {
      super("com.obrelix.smartblue.app.utils.AppFolders", true, "com.obrelix.smartblue.app.SmartBlueModule", "providesAppFolders");
      this.module = module;
      setLibrary(true);
    }

    @Override public AppFolders get() {
      return module.providesAppFolders();
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's link to its provider method.
   */
  public static final class ProvidesCrashlyticsTreeProvidesAdapter extends ProvidesBinding<CrashlyticsTree> implements Provider<CrashlyticsTree> {
    private final SmartBlueModule module;
    /**
     * Resolved against the SmartBlueReporter key, which ProvidesCrashReporterProvidesAdapter
     * registers in getBindings.
     */
    private Binding<SmartBlueReporter> smartBlueReporter;

    public ProvidesCrashlyticsTreeProvidesAdapter(SmartBlueModule module) {
      super("com.obrelix.smartblue.app.utils.CrashlyticsTree", true, "com.obrelix.smartblue.app.SmartBlueModule", "providesCrashlyticsTree");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      smartBlueReporter = (Binding<SmartBlueReporter>) linker.requestBinding("com.obrelix.smartblue.domain.utils.SmartBlueReporter", SmartBlueModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
      get.add(smartBlueReporter);
    }

    @Override public CrashlyticsTree get() {
      // The tree wraps whatever the graph binds for SmartBlueReporter; in this module that is the
      // singleton returned by providesCrashReporter.
      return module.providesCrashlyticsTree(smartBlueReporter.get());
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's link to its provider method.
   */
  public static final class ProvidesCrashReporterProvidesAdapter extends ProvidesBinding<SmartBlueReporter> implements Provider<SmartBlueReporter> {
    private final SmartBlueModule module;

    public ProvidesCrashReporterProvidesAdapter(SmartBlueModule module) {
      super("com.obrelix.smartblue.domain.utils.SmartBlueReporter", true, "com.obrelix.smartblue.app.SmartBlueModule", "providesCrashReporter");
      this.module = module;
      setLibrary(true);
    }

    @Override public SmartBlueReporter get() {
      return module.providesCrashReporter();
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's link to its provider method.
   */
  public static final class ProvidesSmartBlueModelProvidesAdapter extends ProvidesBinding<SmartBlueModel> implements Provider<SmartBlueModel> {
    private final SmartBlueModule module;

    public ProvidesSmartBlueModelProvidesAdapter(SmartBlueModule module) {
      super("com.obrelix.smartblue.domain.model.SmartBlueModel", true, "com.obrelix.smartblue.app.SmartBlueModule", "providesSmartBlueModel");
      this.module = module;
      setLibrary(true);
    }

    @Override public SmartBlueModel get() {
      return module.providesSmartBlueModel();
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's link to its provider method.
   */
  public static final class ProvidesRxSharedPreferencesProvidesAdapter extends ProvidesBinding<RxSharedPreferences> implements Provider<RxSharedPreferences> {
    private final SmartBlueModule module;
    /**
     * The SharedPreferences binding itself depends on SmartBlueApp. Requesting RxSharedPreferences
     * therefore resolves the chain SmartBlueApp, then SharedPreferences, then this wrapper.
     */
    private Binding<SharedPreferences> preferences;

    public ProvidesRxSharedPreferencesProvidesAdapter(SmartBlueModule module) {
      super("com.f2prateek.rx.preferences.RxSharedPreferences", true, "com.obrelix.smartblue.app.SmartBlueModule", "providesRxSharedPreferences");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", SmartBlueModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
      get.add(preferences);
    }

    @Override public RxSharedPreferences get() {
      // Passes the singleton preferences through, so the Rx wrapper reads and writes the same
      // store as direct SharedPreferences users.
      return module.providesRxSharedPreferences(preferences.get());
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's link to its provider method.
   */
  public static final class ProvidesSharedPreferencesProvidesAdapter extends ProvidesBinding<SharedPreferences> implements Provider<SharedPreferences> {
    private final SmartBlueModule module;
    /**
     * Resolves to ProvidesApplicationProvidesAdapter, which returns the app given to the
     * SmartBlueModule constructor.
     */
    private Binding<SmartBlueApp> app;

    public ProvidesSharedPreferencesProvidesAdapter(SmartBlueModule module) {
      super("android.content.SharedPreferences", true, "com.obrelix.smartblue.app.SmartBlueModule", "providesSharedPreferences");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      app = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", SmartBlueModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
      get.add(app);
    }

    @Override public SharedPreferences get() {
      // The app is used as the Context from which the module opens the default preferences.
      return module.providesSharedPreferences(app.get());
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's link to its provider method.
   */
  public static final class ProvidesEventBusProvidesAdapter extends ProvidesBinding<EventBus> implements Provider<EventBus> {
    private final SmartBlueModule module;

    public ProvidesEventBusProvidesAdapter(SmartBlueModule module) {
      super("de.greenrobot.event.EventBus", true, "com.obrelix.smartblue.app.SmartBlueModule", "providesEventBus");
      this.module = module;
      setLibrary(true);
    }

    @Override public EventBus get() {
      // No dependencies are needed; because the binding is a singleton, the graph builds the
      // EventBus on first request and hands the same object to every later request.
      return module.providesEventBus();
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's link to its provider method.
   */
  public static final class ProvidesIsGoogleFlavorProvidesAdapter extends ProvidesBinding<Boolean> implements Provider<Boolean> {
    private final SmartBlueModule module;

    public ProvidesIsGoogleFlavorProvidesAdapter(SmartBlueModule module) {
      // Unlike every other adapter here, this one passes false for the singleton flag because
      // providesIsGoogleFlavor has no @Singleton, so the module method runs on each request.
      super("java.lang.Boolean", false, "com.obrelix.smartblue.app.SmartBlueModule", "providesIsGoogleFlavor");
      this.module = module;
      setLibrary(true);
    }

    @Override public Boolean get() {
      // Autoboxes the boolean from the module method into the Boolean that Provider requires.
      return module.providesIsGoogleFlavor();
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's link to its provider method.
   */
  public static final class ProvidesApplicationProvidesAdapter extends ProvidesBinding<SmartBlueApp> implements Provider<SmartBlueApp> {
    private final SmartBlueModule module;

    public ProvidesApplicationProvidesAdapter(SmartBlueModule module) {
      super("com.obrelix.smartblue.app.SmartBlueApp", true, "com.obrelix.smartblue.app.SmartBlueModule", "providesApplication");
      this.module = module;
      setLibrary(true);
    }

    @Override public SmartBlueApp get() {
      // Returns the object the module was constructed with, so the SmartBlueApp binding is never
      // built by the graph itself.
      return module.providesApplication();
    }
  }
}
