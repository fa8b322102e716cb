/*
 * Connects AppSettingsModule to a Dagger 1 object graph without reflection. getBindings registers
 * one ProvidesBinding per @Provides method under a string key, and each nested adapter forwards
 * get() to the matching module method. Most adapters come in pairs: one builds a qualified
 * Preference from RxSharedPreferences, and its partner looks that Preference up by the same
 * qualified key to build a settings holder such as AppLanguage or IntervalTime. The Linker must
 * call attach on an adapter to fill its Binding fields before get() is called. Every adapter
 * shares the single module instance passed to getBindings.
 */
package com.obrelix.smartblue.app.data.appsettings;

import com.obrelix.smartblue.app.SmartBlueApp;
import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class AppSettingsModule$$ModuleAdapter extends ModuleAdapter<AppSettingsModule> {
  /**
   * Key of the only members-injection entry point this module declares, matching the injects list
   * on the module annotation. The "members/" prefix marks a members-injection key, as opposed to
   * the provision keys used in getBindings.
   */
  private static final String[] INJECTS = { "members/com.obrelix.smartblue.app.gui.discovery.DiscoveredDeviceView", };
  /**
   * Empty, because the module asks for no static injection.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Empty, because the module includes no other modules, so every binding this adapter adds comes
   * from getBindings below.
   */
  private static final Class<?>[] INCLUDES = { };

  public AppSettingsModule$$ModuleAdapter() {
    // The arguments follow the module annotation: the injects keys, no static injections,
    // overrides false, no includes, then complete false and library true. Because the module is
    // not complete, SmartBlueApp and RxSharedPreferences may be bound by other modules. Because it
    // is a library, unused bindings from it are not reported.
    super(com.obrelix.smartblue.app.data.appsettings.AppSettingsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Creates the module instance that getBindings receives. This works because AppSettingsModule
   * has a no-argument constructor and no fields.
   */
  @Override public AppSettingsModule newModule() {
    return new AppSettingsModule();
  }

  @Override public void getBindings(BindingsGroup map, AppSettingsModule module) {
    // Each Preference key is contributed just before the holder key that consumes it. The lookups
    // in attach go by key, not by position in this list.
    map.contributeProvidesBinding("@com.obrelix.smartblue.app.data.appsettings.AppLanguagePreference()/com.f2prateek.rx.preferences.Preference<java.lang.String>", new ProvidesAppLanguagePreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.data.appsettings.AppLanguage", new ProvidesAppLanguageProvidesAdapter(module));
    map.contributeProvidesBinding("@com.obrelix.smartblue.app.data.appsettings.AppSavePasswordPreference()/com.f2prateek.rx.preferences.Preference<java.lang.String>", new ProvidesAppSavePasswordPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.data.appsettings.AppSavePassword", new ProvidesAppSavePasswordProvidesAdapter(module));
    map.contributeProvidesBinding("@com.obrelix.smartblue.app.data.appsettings.AppSortLivelistPreference()/com.f2prateek.rx.preferences.Preference<java.lang.String>", new ProvidesAppSortLivelistPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.data.appsettings.AppSortLivelist", new ProvidesAppSortLivelistProvidesAdapter(module));
    // This qualifier is ShowDemoDevicesPreference, without the App prefix that the adapter class
    // names use. ProvidesAppShowDemoDevicesProvidesAdapter has to request exactly this string, or
    // its lookup will not match this binding.
    map.contributeProvidesBinding("@com.obrelix.smartblue.app.data.appsettings.ShowDemoDevicesPreference()/com.f2prateek.rx.preferences.Preference<java.lang.String>", new ProvidesAppShowDemoDevicesPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.data.appsettings.AppShowDemoDevices", new ProvidesAppShowDemoDevicesProvidesAdapter(module));
    // The only Boolean-typed preference. Its type part reads Preference<java.lang.Boolean>, which
    // is what ProvidesEnableDebugOptionsProvidesAdapter requests.
    map.contributeProvidesBinding("@com.obrelix.smartblue.app.data.appsettings.EnableDebugOptionsPreference()/com.f2prateek.rx.preferences.Preference<java.lang.Boolean>", new ProvidesEnableDebugOptionsPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.data.appsettings.EnableDebugOptions", new ProvidesEnableDebugOptionsProvidesAdapter(module));
    map.contributeProvidesBinding("@com.obrelix.smartblue.app.data.appsettings.DefaultEmailAddressPreference()/com.f2prateek.rx.preferences.Preference<java.lang.String>", new ProvidesDefaultEmailAddressPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.data.appsettings.DefaultEmailAddress", new ProvidesDefaultEmailAddressProvidesAdapter(module));
    map.contributeProvidesBinding("@com.obrelix.smartblue.app.data.appsettings.IntervalTimePreference()/com.f2prateek.rx.preferences.Preference<java.lang.String>", new ProvidesIntervalTimePreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.data.appsettings.IntervalTime", new ProvidesIntervalTimeProvidesAdapter(module));
    map.contributeProvidesBinding("@com.obrelix.smartblue.app.data.appsettings.CommandPreference()/com.f2prateek.rx.preferences.Preference<java.lang.String>", new ProvidesCommandPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.data.appsettings.Command", new ProvidesCommandProvidesAdapter(module));
    map.contributeProvidesBinding("@com.obrelix.smartblue.app.data.appsettings.ConnectionUsernamePreference()/com.f2prateek.rx.preferences.Preference<java.lang.String>", new ProvidesConnectionUsernamePreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.data.appsettings.ConnectionUsername", new ProvidesConnectionUsernameProvidesAdapter(module));
    map.contributeProvidesBinding("@com.obrelix.smartblue.app.data.appsettings.ConnectionPasswordPreference()/com.f2prateek.rx.preferences.Preference<java.lang.String>", new ProvidesConnectionPasswordPreferenceProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.data.appsettings.ConnectionPassword", new ProvidesConnectionPasswordProvidesAdapter(module));
    // The module method returns a primitive boolean, but the key names java.lang.Boolean because
    // binding keys use boxed types. This is the only qualified entry that has no holder paired
    // with it.
    map.contributeProvidesBinding("@com.obrelix.smartblue.app.data.appsettings.IsNewAppVersionLaunched()/java.lang.Boolean", new ProvidesIsNewAppVersionLaunchedProvidesAdapter(module));
  }

  /**
   * A {@link ProvidesBinding} for {@link AppSettingsModule#providesIsNewAppVersionLaunched(SmartBlueApp,RxSharedPreferences)}.
   */
  public static final class ProvidesIsNewAppVersionLaunchedProvidesAdapter extends ProvidesBinding<Boolean> implements Provider<Boolean> {
    /**
     * The module instance given to getBindings. get() calls its provider method, so all adapters
     * work on this one object.
     */
    private final AppSettingsModule module;
    /**
     * Null until attach runs, so calling get() before linking throws a NullPointerException.
     */
    private Binding<SmartBlueApp> app;
    private Binding<RxSharedPreferences> sharedPreferences;

    public ProvidesIsNewAppVersionLaunchedProvidesAdapter(AppSettingsModule module) {
      // The arguments are the provide key, true for singleton (matching @Singleton on the module
      // method), and the module class and method name that describe the binding. Because the
      // binding is a singleton, the preference write inside providesIsNewAppVersionLaunched
      // happens once per graph rather than on every injection.
      super("@com.obrelix.smartblue.app.data.appsettings.IsNewAppVersionLaunched()/java.lang.Boolean", true, "com.obrelix.smartblue.app.data.appsettings.AppSettingsModule", "providesIsNewAppVersionLaunched");
      this.module = module;
      // Marks the binding as a library binding, matching library = true on the module, so the
      // graph does not report it when nothing injects it.
      setLibrary(true);
    }

    /**
     * Resolves both dependencies by key through the linker. The casts are unchecked and rely on
     * each key naming the matching type.
     */
    @Override public void attach(Linker linker) {
      // Passing AppSettingsModule.class as the requiring class lets the linker name this module if
      // SmartBlueApp cannot be resolved. The class loader is the one used to load types for the
      // requested key.
      app = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", AppSettingsModule.class, getClass().getClassLoader());
      sharedPreferences = (Binding<RxSharedPreferences>) linker.requestBinding("com.f2prateek.rx.preferences.RxSharedPreferences", AppSettingsModule.class, getClass().getClassLoader());
    }

    /**
     * Reports the two provision dependencies so the graph can check and link them. Nothing is
     * added to injectMembersBindings, because this value needs no members injection.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(sharedPreferences);
    }

    /**
     * Pulls the application and the shared preferences from their bindings and calls the module
     * method. The primitive result is boxed to Boolean on return.
     */
    @Override public Boolean get() {
      return module.providesIsNewAppVersionLaunched(app.get(), sharedPreferences.get());
    }
  }

  /**
   * A {@link ProvidesBinding} for {@link AppSettingsModule#providesConnectionPassword(SmartBlueApp,Preference)}.
   */
  public static final class ProvidesConnectionPasswordProvidesAdapter extends ProvidesBinding<ConnectionPassword> implements Provider<ConnectionPassword> {
    /**
     * The same module object that getBindings passed in when it created this adapter.
     */
    private final AppSettingsModule module;
    private Binding<SmartBlueApp> app;
    /**
     * Points at the Preference produced by ProvidesConnectionPasswordPreferenceProvidesAdapter,
     * not at RxSharedPreferences, so the holder wraps the same Preference that other injection
     * points receive.
     */
    private Binding<Preference<String>> connectionPasswordPreference;

    public ProvidesConnectionPasswordProvidesAdapter(AppSettingsModule module) {
      // The key is just the class name, because ConnectionPassword is provided without a qualifier
      // annotation.
      super("com.obrelix.smartblue.app.data.appsettings.ConnectionPassword", true, "com.obrelix.smartblue.app.data.appsettings.AppSettingsModule", "providesConnectionPassword");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Must run before get(). After it returns, both Binding fields refer to linked bindings.
     */
    @Override public void attach(Linker linker) {
      app = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", AppSettingsModule.class, getClass().getClassLoader());
      // This qualified key has to equal the ConnectionPasswordPreference key contributed in
      // getBindings, including the empty parentheses after the qualifier name.
      connectionPasswordPreference = (Binding<Preference<String>>) linker.requestBinding("@com.obrelix.smartblue.app.data.appsettings.ConnectionPasswordPreference()/com.f2prateek.rx.preferences.Preference<java.lang.String>", AppSettingsModule.class, getClass().getClassLoader());
    }

    /**
     * Listing the Preference binding here ties this holder to it in the graph's dependency checks.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(connectionPasswordPreference);
    }

    /**
     * Every call to this method reaches the module method. Any caching for the singleton flag set
     * in the constructor happens outside this class.
     */
    @Override public ConnectionPassword get() {
      return module.providesConnectionPassword(app.get(), connectionPasswordPreference.get());
    }
  }

  /**
   * A {@link ProvidesBinding} for {@link AppSettingsModule#providesConnectionPasswordPreference(SmartBlueApp,RxSharedPreferences)}.
   */
  public static final class ProvidesConnectionPasswordPreferenceProvidesAdapter extends ProvidesBinding<Preference<String>> implements Provider<Preference<String>> {
    /**
     * Shared with the ConnectionPassword adapter, because both were built from the same module
     * instance.
     */
    private final AppSettingsModule module;
    private Binding<SmartBlueApp> app;
    /**
     * RxSharedPreferences comes from another module, since this module is declared incomplete and
     * does not provide it.
     */
    private Binding<RxSharedPreferences> sharedPreferences;

    public ProvidesConnectionPasswordPreferenceProvidesAdapter(AppSettingsModule module) {
      // The qualifier separates this binding from the eight other Preference<String> bindings that
      // have the same type.
      super("@com.obrelix.smartblue.app.data.appsettings.ConnectionPasswordPreference()/com.f2prateek.rx.preferences.Preference<java.lang.String>", true, "com.obrelix.smartblue.app.data.appsettings.AppSettingsModule", "providesConnectionPasswordPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // SmartBlueApp is needed because the module method reads the preference key and its default
      // from string resources.
      app = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", AppSettingsModule.class, getClass().getClassLoader());
      sharedPreferences = (Binding<RxSharedPreferences>) linker.requestBinding("com.f2prateek.rx.preferences.RxSharedPreferences", AppSettingsModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(sharedPreferences);
    }

    /**
     * Returns the Preference object itself. Reading or writing the stored password happens later
     * through that object, not here.
     */
    @Override public Preference<String> get() {
      return module.providesConnectionPasswordPreference(app.get(), sharedPreferences.get());
    }
  }

  /**
   * A {@link ProvidesBinding} for {@link AppSettingsModule#providesConnectionUsername(SmartBlueApp,Preference)}.
   */
  public static final class ProvidesConnectionUsernameProvidesAdapter extends ProvidesBinding<ConnectionUsername> implements Provider<ConnectionUsername> {
    /**
     * The module whose providesConnectionUsername method get() delegates to.
     */
    private final AppSettingsModule module;
    private Binding<SmartBlueApp> app;
    /**
     * Bound under the ConnectionUsernamePreference qualifier. A plain Preference<String> key would
     * not identify one binding, because nine bindings share that type.
     */
    private Binding<Preference<String>> connectionUsernamePreference;

    public ProvidesConnectionUsernameProvidesAdapter(AppSettingsModule module) {
      // The module class and method name only describe the binding. Other bindings find it through
      // the key string alone.
      super("com.obrelix.smartblue.app.data.appsettings.ConnectionUsername", true, "com.obrelix.smartblue.app.data.appsettings.AppSettingsModule", "providesConnectionUsername");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Resolves the application and the username Preference. The Linker calls this during linking,
     * before any get().
     */
    @Override public void attach(Linker linker) {
      app = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", AppSettingsModule.class, getClass().getClassLoader());
      // Requests the key that ProvidesConnectionUsernamePreferenceProvidesAdapter registered with
      // super(), so the two adapters are joined only by this string.
      connectionUsernamePreference = (Binding<Preference<String>>) linker.requestBinding("@com.obrelix.smartblue.app.data.appsettings.ConnectionUsernamePreference()/com.f2prateek.rx.preferences.Preference<java.lang.String>", AppSettingsModule.class, getClass().getClassLoader());
    }

    /**
     * Both bindings go into the provision set, because get() calls get() on each of them.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(connectionUsernamePreference);
    }

    /**
     * Both dependencies are resolved because the module method declares both parameters.
     */
    @Override public ConnectionUsername get() {
      return module.providesConnectionUsername(app.get(), connectionUsernamePreference.get());
    }
  }

  /**
   * A {@link ProvidesBinding} for {@link AppSettingsModule#providesConnectionUsernamePreference(SmartBlueApp,RxSharedPreferences)}.
   */
  public static final class ProvidesConnectionUsernamePreferenceProvidesAdapter extends ProvidesBinding<Preference<String>> implements Provider<Preference<String>> {
    /**
     * The same module object as every other adapter in this class.
     */
    private final AppSettingsModule module;
    private Binding<SmartBlueApp> app;
    /**
     * The RxSharedPreferences binding, requested by its unqualified class-name key.
     */
    private Binding<RxSharedPreferences> sharedPreferences;

    public ProvidesConnectionUsernamePreferenceProvidesAdapter(AppSettingsModule module) {
      // The key this adapter is stored under. ProvidesConnectionUsernameProvidesAdapter requests
      // exactly this string.
      super("@com.obrelix.smartblue.app.data.appsettings.ConnectionUsernamePreference()/com.f2prateek.rx.preferences.Preference<java.lang.String>", true, "com.obrelix.smartblue.app.data.appsettings.AppSettingsModule", "providesConnectionUsernamePreference");
      this.module = module;
      // Library flag, so no error is raised if nothing in the graph injects the username
      // Preference directly.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The application binding gives the module method access to the resource strings for the key
      // and the default user name.
      app = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", AppSettingsModule.class, getClass().getClassLoader());
      // Looks up the shared preferences by key. If no module supplies it, the binding is not
      // resolved.
      sharedPreferences = (Binding<RxSharedPreferences>) linker.requestBinding("com.f2prateek.rx.preferences.RxSharedPreferences", AppSettingsModule.class, getClass().getClassLoader());
    }

    /**
     * Declares the two provision dependencies the module method needs.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(sharedPreferences);
    }

    /**
     * Returns the Preference that the username holder wraps.
     */
    @Override public Preference<String> get() {
      return module.providesConnectionUsernamePreference(app.get(), sharedPreferences.get());
    }
  }

  /**
   * A {@link ProvidesBinding} for {@link AppSettingsModule#providesCommand(SmartBlueApp,Preference)}.
   */
  public static final class ProvidesCommandProvidesAdapter extends ProvidesBinding<Command> implements Provider<Command> {
    /**
     * Held so that get() can call providesCommand.
     */
    private final AppSettingsModule module;
    private Binding<SmartBlueApp> app;
    /**
     * The linked binding for the CommandPreference-qualified Preference, which the module creates
     * with an empty-string default.
     */
    private Binding<Preference<String>> commandPreference;

    public ProvidesCommandProvidesAdapter(AppSettingsModule module) {
      // Unqualified key, because Command is bound by its type alone.
      super("com.obrelix.smartblue.app.data.appsettings.Command", true, "com.obrelix.smartblue.app.data.appsettings.AppSettingsModule", "providesCommand");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Fills both Binding fields. Until this runs they are null.
     */
    @Override public void attach(Linker linker) {
      app = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", AppSettingsModule.class, getClass().getClassLoader());
      // The key must match the CommandPreference entry in getBindings exactly.
      commandPreference = (Binding<Preference<String>>) linker.requestBinding("@com.obrelix.smartblue.app.data.appsettings.CommandPreference()/com.f2prateek.rx.preferences.Preference<java.lang.String>", AppSettingsModule.class, getClass().getClassLoader());
    }

    /**
     * Reports the application and Command preference bindings, which are the only values get()
     * reads.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(commandPreference);
    }

    /**
     * Fetches the application and the Command preference, then builds the holder through the
     * module method.
     */
    @Override public Command get() {
      return module.providesCommand(app.get(), commandPreference.get());
    }
  }

  /**
   * A {@link ProvidesBinding} for {@link AppSettingsModule#providesCommandPreference(SmartBlueApp,RxSharedPreferences)}.
   */
  public static final class ProvidesCommandPreferenceProvidesAdapter extends ProvidesBinding<Preference<String>> implements Provider<Preference<String>> {
    /**
     * The module instance whose providesCommandPreference method is called.
     */
    private final AppSettingsModule module;
    private Binding<SmartBlueApp> app;
    /**
     * Filled by attach from the RxSharedPreferences binding.
     */
    private Binding<RxSharedPreferences> sharedPreferences;

    public ProvidesCommandPreferenceProvidesAdapter(AppSettingsModule module) {
      // Qualified key for the Command preference, separate from the other Preference<String> keys.
      super("@com.obrelix.smartblue.app.data.appsettings.CommandPreference()/com.f2prateek.rx.preferences.Preference<java.lang.String>", true, "com.obrelix.smartblue.app.data.appsettings.AppSettingsModule", "providesCommandPreference");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Links the application and the shared preferences, the two values the module method takes.
     */
    @Override public void attach(Linker linker) {
      app = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", AppSettingsModule.class, getClass().getClassLoader());
      // The same RxSharedPreferences key that every preference adapter requests, so all settings
      // read from one shared-preferences source.
      sharedPreferences = (Binding<RxSharedPreferences>) linker.requestBinding("com.f2prateek.rx.preferences.RxSharedPreferences", AppSettingsModule.class, getClass().getClassLoader());
    }

    /**
     * Adds both dependencies to the provision set.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(sharedPreferences);
    }

    /**
     * Returns the Command preference. Its stored value is read through the returned object, not
     * here.
     */
    @Override public Preference<String> get() {
      return module.providesCommandPreference(app.get(), sharedPreferences.get());
    }
  }

  /**
   * A {@link ProvidesBinding} for {@link AppSettingsModule#providesIntervalTime(SmartBlueApp,Preference)}.
   */
  public static final class ProvidesIntervalTimeProvidesAdapter extends ProvidesBinding<IntervalTime> implements Provider<IntervalTime> {
    /**
     * Held so that get() can call providesIntervalTime.
     */
    private final AppSettingsModule module;
    private Binding<SmartBlueApp> app;
    /**
     * Refers to the IntervalTimePreference binding. The preference stores text, so converting it
     * to a number is left to IntervalTime.
     */
    private Binding<Preference<String>> intervalTimePreference;

    public ProvidesIntervalTimeProvidesAdapter(AppSettingsModule module) {
      // Class-name key for the unqualified IntervalTime binding.
      super("com.obrelix.smartblue.app.data.appsettings.IntervalTime", true, "com.obrelix.smartblue.app.data.appsettings.AppSettingsModule", "providesIntervalTime");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Resolves the application and the interval Preference.
     */
    @Override public void attach(Linker linker) {
      app = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", AppSettingsModule.class, getClass().getClassLoader());
      // The requested key has to match the IntervalTimePreference entry in getBindings.
      intervalTimePreference = (Binding<Preference<String>>) linker.requestBinding("@com.obrelix.smartblue.app.data.appsettings.IntervalTimePreference()/com.f2prateek.rx.preferences.Preference<java.lang.String>", AppSettingsModule.class, getClass().getClassLoader());
    }

    /**
     * Reports both provision dependencies.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(intervalTimePreference);
    }

    /**
     * Builds the holder around the linked interval Preference.
     */
    @Override public IntervalTime get() {
      return module.providesIntervalTime(app.get(), intervalTimePreference.get());
    }
  }

  /**
   * A {@link ProvidesBinding} for {@link AppSettingsModule#providesIntervalTimePreference(SmartBlueApp,RxSharedPreferences)}.
   */
  public static final class ProvidesIntervalTimePreferenceProvidesAdapter extends ProvidesBinding<Preference<String>> implements Provider<Preference<String>> {
    /**
     * The module whose providesIntervalTimePreference method produces the value.
     */
    private final AppSettingsModule module;
    private Binding<SmartBlueApp> app;
    /**
     * Linked in attach from the RxSharedPreferences key.
     */
    private Binding<RxSharedPreferences> sharedPreferences;

    public ProvidesIntervalTimePreferenceProvidesAdapter(AppSettingsModule module) {
      // Qualified key for the interval preference.
      super("@com.obrelix.smartblue.app.data.appsettings.IntervalTimePreference()/com.f2prateek.rx.preferences.Preference<java.lang.String>", true, "com.obrelix.smartblue.app.data.appsettings.AppSettingsModule", "providesIntervalTimePreference");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Needed before get(). The application binding supplies the resource key and default.
     */
    @Override public void attach(Linker linker) {
      app = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", AppSettingsModule.class, getClass().getClassLoader());
      // The shared RxSharedPreferences binding.
      sharedPreferences = (Binding<RxSharedPreferences>) linker.requestBinding("com.f2prateek.rx.preferences.RxSharedPreferences", AppSettingsModule.class, getClass().getClassLoader());
    }

    /**
     * Adds both bindings as provision dependencies.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(sharedPreferences);
    }

    /**
     * Returns the interval Preference created by the module method.
     */
    @Override public Preference<String> get() {
      return module.providesIntervalTimePreference(app.get(), sharedPreferences.get());
    }
  }

  /**
   * A {@link ProvidesBinding} for {@link AppSettingsModule#providesDefaultEmailAddress(SmartBlueApp,Preference)}.
   */
  public static final class ProvidesDefaultEmailAddressProvidesAdapter extends ProvidesBinding<DefaultEmailAddress> implements Provider<DefaultEmailAddress> {
    /**
     * The module instance used by get().
     */
    private final AppSettingsModule module;
    private Binding<SmartBlueApp> app;
    /**
     * The linked DefaultEmailAddressPreference binding.
     */
    private Binding<Preference<String>> defaultEmailAddressPreference;

    public ProvidesDefaultEmailAddressProvidesAdapter(AppSettingsModule module) {
      // Unqualified key, because DefaultEmailAddress is bound by type.
      super("com.obrelix.smartblue.app.data.appsettings.DefaultEmailAddress", true, "com.obrelix.smartblue.app.data.appsettings.AppSettingsModule", "providesDefaultEmailAddress");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Resolves the application and the e-mail Preference.
     */
    @Override public void attach(Linker linker) {
      app = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", AppSettingsModule.class, getClass().getClassLoader());
      // This key has to match the DefaultEmailAddressPreference entry.
      defaultEmailAddressPreference = (Binding<Preference<String>>) linker.requestBinding("@com.obrelix.smartblue.app.data.appsettings.DefaultEmailAddressPreference()/com.f2prateek.rx.preferences.Preference<java.lang.String>", AppSettingsModule.class, getClass().getClassLoader());
    }

    /**
     * Reports both dependencies.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(defaultEmailAddressPreference);
    }

    /**
     * Wraps the linked e-mail Preference in the holder.
     */
    @Override public DefaultEmailAddress get() {
      return module.providesDefaultEmailAddress(app.get(), defaultEmailAddressPreference.get());
    }
  }

  /**
   * A {@link ProvidesBinding} for {@link AppSettingsModule#providesDefaultEmailAddressPreference(SmartBlueApp,RxSharedPreferences)}.
   */
  public static final class ProvidesDefaultEmailAddressPreferenceProvidesAdapter extends ProvidesBinding<Preference<String>> implements Provider<Preference<String>> {
    /**
     * The module whose providesDefaultEmailAddressPreference method is called.
     */
    private final AppSettingsModule module;
    private Binding<SmartBlueApp> app;
    /**
     * Filled in by attach.
     */
    private Binding<RxSharedPreferences> sharedPreferences;

    public ProvidesDefaultEmailAddressPreferenceProvidesAdapter(AppSettingsModule module) {
      // Qualified key for the e-mail preference.
      super("@com.obrelix.smartblue.app.data.appsettings.DefaultEmailAddressPreference()/com.f2prateek.rx.preferences.Preference<java.lang.String>", true, "com.obrelix.smartblue.app.data.appsettings.AppSettingsModule", "providesDefaultEmailAddressPreference");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Links the two inputs of the module method.
     */
    @Override public void attach(Linker linker) {
      app = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", AppSettingsModule.class, getClass().getClassLoader());
      // Requests the shared preferences by their class-name key.
      sharedPreferences = (Binding<RxSharedPreferences>) linker.requestBinding("com.f2prateek.rx.preferences.RxSharedPreferences", AppSettingsModule.class, getClass().getClassLoader());
    }

    /**
     * Both bindings are provision dependencies.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(sharedPreferences);
    }

    /**
     * Returns the e-mail Preference, which defaults to an empty string when nothing is stored.
     */
    @Override public Preference<String> get() {
      return module.providesDefaultEmailAddressPreference(app.get(), sharedPreferences.get());
    }
  }

  /**
   * A {@link ProvidesBinding} for {@link AppSettingsModule#providesEnableDebugOptions(SmartBlueApp,Preference)}.
   */
  public static final class ProvidesEnableDebugOptionsProvidesAdapter extends ProvidesBinding<EnableDebugOptions> implements Provider<EnableDebugOptions> {
    /**
     * The module instance for get().
     */
    private final AppSettingsModule module;
    private Binding<SmartBlueApp> app;
    /**
     * Typed Preference<Boolean>, unlike the other holders' preferences, because this setting is
     * stored as a boolean.
     */
    private Binding<Preference<Boolean>> enableDebugOptionsPreference;

    public ProvidesEnableDebugOptionsProvidesAdapter(AppSettingsModule module) {
      // Unqualified class-name key for EnableDebugOptions.
      super("com.obrelix.smartblue.app.data.appsettings.EnableDebugOptions", true, "com.obrelix.smartblue.app.data.appsettings.AppSettingsModule", "providesEnableDebugOptions");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Resolves the application and the Boolean Preference.
     */
    @Override public void attach(Linker linker) {
      app = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", AppSettingsModule.class, getClass().getClassLoader());
      // The type part ends in java.lang.Boolean. A String-typed key would match no binding here.
      enableDebugOptionsPreference = (Binding<Preference<Boolean>>) linker.requestBinding("@com.obrelix.smartblue.app.data.appsettings.EnableDebugOptionsPreference()/com.f2prateek.rx.preferences.Preference<java.lang.Boolean>", AppSettingsModule.class, getClass().getClassLoader());
    }

    /**
     * Reports both provision dependencies.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(enableDebugOptionsPreference);
    }

    /**
     * Builds the debug-options holder from the linked Boolean Preference.
     */
    @Override public EnableDebugOptions get() {
      return module.providesEnableDebugOptions(app.get(), enableDebugOptionsPreference.get());
    }
  }

  /**
   * A {@link ProvidesBinding} for {@link AppSettingsModule#providesEnableDebugOptionsPreference(SmartBlueApp,RxSharedPreferences)}.
   */
  public static final class ProvidesEnableDebugOptionsPreferenceProvidesAdapter extends ProvidesBinding<Preference<Boolean>> implements Provider<Preference<Boolean>> {
    /**
     * The module instance whose providesEnableDebugOptionsPreference method is called.
     */
    private final AppSettingsModule module;
    private Binding<SmartBlueApp> app;
    /**
     * Linked in attach.
     */
    private Binding<RxSharedPreferences> sharedPreferences;

    public ProvidesEnableDebugOptionsPreferenceProvidesAdapter(AppSettingsModule module) {
      // The only adapter whose key and generic type use Boolean.
      super("@com.obrelix.smartblue.app.data.appsettings.EnableDebugOptionsPreference()/com.f2prateek.rx.preferences.Preference<java.lang.Boolean>", true, "com.obrelix.smartblue.app.data.appsettings.AppSettingsModule", "providesEnableDebugOptionsPreference");
      this.module = module;
      setLibrary(true);
    }

    /**
     * The application binding gives the module method the key string and the bool resource used as
     * the default.
     */
    @Override public void attach(Linker linker) {
      app = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", AppSettingsModule.class, getClass().getClassLoader());
      // The shared RxSharedPreferences binding.
      sharedPreferences = (Binding<RxSharedPreferences>) linker.requestBinding("com.f2prateek.rx.preferences.RxSharedPreferences", AppSettingsModule.class, getClass().getClassLoader());
    }

    /**
     * Adds both bindings as dependencies.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(sharedPreferences);
    }

    /**
     * Returns the Boolean Preference for the debug-options setting.
     */
    @Override public Preference<Boolean> get() {
      return module.providesEnableDebugOptionsPreference(app.get(), sharedPreferences.get());
    }
  }

  /**
   * A {@link ProvidesBinding} for {@link AppSettingsModule#providesAppShowDemoDevices(SmartBlueApp,Preference)}.
   */
  public static final class ProvidesAppShowDemoDevicesProvidesAdapter extends ProvidesBinding<AppShowDemoDevices> implements Provider<AppShowDemoDevices> {
    /**
     * The module instance whose providesAppShowDemoDevices method get() calls.
     */
    private final AppSettingsModule module;
    private Binding<SmartBlueApp> app;
    /**
     * The field name carries an App prefix, but the binding it holds is keyed by
     * ShowDemoDevicesPreference.
     */
    private Binding<Preference<String>> appShowDemoDevicesPreference;

    public ProvidesAppShowDemoDevicesProvidesAdapter(AppSettingsModule module) {
      // Unqualified key for AppShowDemoDevices.
      super("com.obrelix.smartblue.app.data.appsettings.AppShowDemoDevices", true, "com.obrelix.smartblue.app.data.appsettings.AppSettingsModule", "providesAppShowDemoDevices");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Resolves the application and the demo-devices Preference.
     */
    @Override public void attach(Linker linker) {
      app = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", AppSettingsModule.class, getClass().getClassLoader());
      // Requests the ShowDemoDevicesPreference key, the same string registered in getBindings and
      // in the partner adapter's constructor, not one built from this class's name.
      appShowDemoDevicesPreference = (Binding<Preference<String>>) linker.requestBinding("@com.obrelix.smartblue.app.data.appsettings.ShowDemoDevicesPreference()/com.f2prateek.rx.preferences.Preference<java.lang.String>", AppSettingsModule.class, getClass().getClassLoader());
    }

    /**
     * Reports both dependencies.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(appShowDemoDevicesPreference);
    }

    /**
     * Builds the demo-devices holder.
     */
    @Override public AppShowDemoDevices get() {
      return module.providesAppShowDemoDevices(app.get(), appShowDemoDevicesPreference.get());
    }
  }

  /**
   * A {@link ProvidesBinding} for {@link AppSettingsModule#providesAppShowDemoDevicesPreference(SmartBlueApp,RxSharedPreferences)}.
   */
  public static final class ProvidesAppShowDemoDevicesPreferenceProvidesAdapter extends ProvidesBinding<Preference<String>> implements Provider<Preference<String>> {
    /**
     * The module instance for get().
     */
    private final AppSettingsModule module;
    private Binding<SmartBlueApp> app;
    /**
     * Linked in attach.
     */
    private Binding<RxSharedPreferences> sharedPreferences;

    public ProvidesAppShowDemoDevicesPreferenceProvidesAdapter(AppSettingsModule module) {
      // Registered under ShowDemoDevicesPreference, while the method name it reports is
      // providesAppShowDemoDevicesPreference. Only the key takes part in lookups.
      super("@com.obrelix.smartblue.app.data.appsettings.ShowDemoDevicesPreference()/com.f2prateek.rx.preferences.Preference<java.lang.String>", true, "com.obrelix.smartblue.app.data.appsettings.AppSettingsModule", "providesAppShowDemoDevicesPreference");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Links the application and the shared preferences.
     */
    @Override public void attach(Linker linker) {
      app = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", AppSettingsModule.class, getClass().getClassLoader());
      // The shared RxSharedPreferences key.
      sharedPreferences = (Binding<RxSharedPreferences>) linker.requestBinding("com.f2prateek.rx.preferences.RxSharedPreferences", AppSettingsModule.class, getClass().getClassLoader());
    }

    /**
     * Adds both bindings as provision dependencies.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(sharedPreferences);
    }

    /**
     * Returns the demo-devices Preference.
     */
    @Override public Preference<String> get() {
      return module.providesAppShowDemoDevicesPreference(app.get(), sharedPreferences.get());
    }
  }

  /**
   * A {@link ProvidesBinding} for {@link AppSettingsModule#providesAppSortLivelist(SmartBlueApp,Preference)}.
   */
  public static final class ProvidesAppSortLivelistProvidesAdapter extends ProvidesBinding<AppSortLivelist> implements Provider<AppSortLivelist> {
    /**
     * The module instance used by get().
     */
    private final AppSettingsModule module;
    private Binding<SmartBlueApp> app;
    /**
     * The linked AppSortLivelistPreference binding.
     */
    private Binding<Preference<String>> appSortLivelistPreference;

    public ProvidesAppSortLivelistProvidesAdapter(AppSettingsModule module) {
      // Class-name key for AppSortLivelist.
      super("com.obrelix.smartblue.app.data.appsettings.AppSortLivelist", true, "com.obrelix.smartblue.app.data.appsettings.AppSettingsModule", "providesAppSortLivelist");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Resolves both inputs before any get().
     */
    @Override public void attach(Linker linker) {
      app = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", AppSettingsModule.class, getClass().getClassLoader());
      // This key has to match the AppSortLivelistPreference entry.
      appSortLivelistPreference = (Binding<Preference<String>>) linker.requestBinding("@com.obrelix.smartblue.app.data.appsettings.AppSortLivelistPreference()/com.f2prateek.rx.preferences.Preference<java.lang.String>", AppSettingsModule.class, getClass().getClassLoader());
    }

    /**
     * Reports both dependencies.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(appSortLivelistPreference);
    }

    /**
     * Wraps the sort-order Preference in the holder.
     */
    @Override public AppSortLivelist get() {
      return module.providesAppSortLivelist(app.get(), appSortLivelistPreference.get());
    }
  }

  /**
   * A {@link ProvidesBinding} for {@link AppSettingsModule#providesAppSortLivelistPreference(SmartBlueApp,RxSharedPreferences)}.
   */
  public static final class ProvidesAppSortLivelistPreferenceProvidesAdapter extends ProvidesBinding<Preference<String>> implements Provider<Preference<String>> {
    /**
     * The module instance whose providesAppSortLivelistPreference method is called.
     */
    private final AppSettingsModule module;
    private Binding<SmartBlueApp> app;
    /**
     * Filled in by attach.
     */
    private Binding<RxSharedPreferences> sharedPreferences;

    public ProvidesAppSortLivelistPreferenceProvidesAdapter(AppSettingsModule module) {
      // Qualified key for the sort preference.
      super("@com.obrelix.smartblue.app.data.appsettings.AppSortLivelistPreference()/com.f2prateek.rx.preferences.Preference<java.lang.String>", true, "com.obrelix.smartblue.app.data.appsettings.AppSettingsModule", "providesAppSortLivelistPreference");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Links the application and the shared preferences.
     */
    @Override public void attach(Linker linker) {
      app = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", AppSettingsModule.class, getClass().getClassLoader());
      // Requests the shared preferences by their class-name key.
      sharedPreferences = (Binding<RxSharedPreferences>) linker.requestBinding("com.f2prateek.rx.preferences.RxSharedPreferences", AppSettingsModule.class, getClass().getClassLoader());
    }

    /**
     * Adds both bindings as dependencies.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(sharedPreferences);
    }

    /**
     * Returns the sort Preference built from the resource key and default.
     */
    @Override public Preference<String> get() {
      return module.providesAppSortLivelistPreference(app.get(), sharedPreferences.get());
    }
  }

  /**
   * A {@link ProvidesBinding} for {@link AppSettingsModule#providesAppSavePassword(SmartBlueApp,Preference)}.
   */
  public static final class ProvidesAppSavePasswordProvidesAdapter extends ProvidesBinding<AppSavePassword> implements Provider<AppSavePassword> {
    /**
     * The module instance used by get().
     */
    private final AppSettingsModule module;
    private Binding<SmartBlueApp> app;
    /**
     * A String preference that the AppSavePassword holder wraps.
     */
    private Binding<Preference<String>> appSavePasswordPreference;

    public ProvidesAppSavePasswordProvidesAdapter(AppSettingsModule module) {
      // Unqualified key for AppSavePassword.
      super("com.obrelix.smartblue.app.data.appsettings.AppSavePassword", true, "com.obrelix.smartblue.app.data.appsettings.AppSettingsModule", "providesAppSavePassword");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Resolves the application and the save-password Preference.
     */
    @Override public void attach(Linker linker) {
      app = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", AppSettingsModule.class, getClass().getClassLoader());
      // This key has to match the AppSavePasswordPreference entry.
      appSavePasswordPreference = (Binding<Preference<String>>) linker.requestBinding("@com.obrelix.smartblue.app.data.appsettings.AppSavePasswordPreference()/com.f2prateek.rx.preferences.Preference<java.lang.String>", AppSettingsModule.class, getClass().getClassLoader());
    }

    /**
     * Reports both dependencies.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(appSavePasswordPreference);
    }

    /**
     * Builds the save-password holder.
     */
    @Override public AppSavePassword get() {
      return module.providesAppSavePassword(app.get(), appSavePasswordPreference.get());
    }
  }

  /**
   * A {@link ProvidesBinding} for {@link AppSettingsModule#providesAppSavePasswordPreference(SmartBlueApp,RxSharedPreferences)}.
   */
  public static final class ProvidesAppSavePasswordPreferenceProvidesAdapter extends ProvidesBinding<Preference<String>> implements Provider<Preference<String>> {
    /**
     * The module instance for get().
     */
    private final AppSettingsModule module;
    private Binding<SmartBlueApp> app;
    /**
     * Linked in attach.
     */
    private Binding<RxSharedPreferences> sharedPreferences;

    public ProvidesAppSavePasswordPreferenceProvidesAdapter(AppSettingsModule module) {
      // Qualified key for the save-password preference.
      super("@com.obrelix.smartblue.app.data.appsettings.AppSavePasswordPreference()/com.f2prateek.rx.preferences.Preference<java.lang.String>", true, "com.obrelix.smartblue.app.data.appsettings.AppSettingsModule", "providesAppSavePasswordPreference");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Links the two module-method inputs.
     */
    @Override public void attach(Linker linker) {
      app = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", AppSettingsModule.class, getClass().getClassLoader());
      // The shared RxSharedPreferences binding.
      sharedPreferences = (Binding<RxSharedPreferences>) linker.requestBinding("com.f2prateek.rx.preferences.RxSharedPreferences", AppSettingsModule.class, getClass().getClassLoader());
    }

    /**
     * Adds both bindings as provision dependencies.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(sharedPreferences);
    }

    /**
     * Returns the save-password Preference.
     */
    @Override public Preference<String> get() {
      return module.providesAppSavePasswordPreference(app.get(), sharedPreferences.get());
    }
  }

  /**
   * A {@link ProvidesBinding} for {@link AppSettingsModule#providesAppLanguage(SmartBlueApp,Preference)}.
   */
  public static final class ProvidesAppLanguageProvidesAdapter extends ProvidesBinding<AppLanguage> implements Provider<AppLanguage> {
    /**
     * The module instance whose providesAppLanguage method get() calls.
     */
    private final AppSettingsModule module;
    private Binding<SmartBlueApp> app;
    /**
     * The linked AppLanguagePreference binding.
     */
    private Binding<Preference<String>> appLanguagePreference;

    public ProvidesAppLanguageProvidesAdapter(AppSettingsModule module) {
      // Unqualified key for AppLanguage.
      super("com.obrelix.smartblue.app.data.appsettings.AppLanguage", true, "com.obrelix.smartblue.app.data.appsettings.AppSettingsModule", "providesAppLanguage");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Resolves the application and the language Preference.
     */
    @Override public void attach(Linker linker) {
      app = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", AppSettingsModule.class, getClass().getClassLoader());
      // This key has to match the AppLanguagePreference entry.
      appLanguagePreference = (Binding<Preference<String>>) linker.requestBinding("@com.obrelix.smartblue.app.data.appsettings.AppLanguagePreference()/com.f2prateek.rx.preferences.Preference<java.lang.String>", AppSettingsModule.class, getClass().getClassLoader());
    }

    /**
     * Reports both dependencies. The application is a real input here, because the module reads
     * two extra strings from it for AppLanguage.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(appLanguagePreference);
    }

    /**
     * Builds the language holder from the linked Preference and the application's resources.
     */
    @Override public AppLanguage get() {
      return module.providesAppLanguage(app.get(), appLanguagePreference.get());
    }
  }

  /**
   * A {@link ProvidesBinding} for {@link AppSettingsModule#providesAppLanguagePreference(SmartBlueApp,RxSharedPreferences)}.
   */
  public static final class ProvidesAppLanguagePreferenceProvidesAdapter extends ProvidesBinding<Preference<String>> implements Provider<Preference<String>> {
    /**
     * The module instance for get().
     */
    private final AppSettingsModule module;
    private Binding<SmartBlueApp> app;
    /**
     * Linked in attach.
     */
    private Binding<RxSharedPreferences> sharedPreferences;

    public ProvidesAppLanguagePreferenceProvidesAdapter(AppSettingsModule module) {
      // Qualified key for the language preference.
      super("@com.obrelix.smartblue.app.data.appsettings.AppLanguagePreference()/com.f2prateek.rx.preferences.Preference<java.lang.String>", true, "com.obrelix.smartblue.app.data.appsettings.AppSettingsModule", "providesAppLanguagePreference");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Links the application and the shared preferences.
     */
    @Override public void attach(Linker linker) {
      app = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", AppSettingsModule.class, getClass().getClassLoader());
      // The shared RxSharedPreferences key.
      sharedPreferences = (Binding<RxSharedPreferences>) linker.requestBinding("com.f2prateek.rx.preferences.RxSharedPreferences", AppSettingsModule.class, getClass().getClassLoader());
    }

    /**
     * Adds both bindings as provision dependencies.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(sharedPreferences);
    }

    /**
     * Returns the language Preference, whose default is the same resource string that AppLanguage
     * receives.
     */
    @Override public Preference<String> get() {
      return module.providesAppLanguagePreference(app.get(), sharedPreferences.get());
    }
  }
}
