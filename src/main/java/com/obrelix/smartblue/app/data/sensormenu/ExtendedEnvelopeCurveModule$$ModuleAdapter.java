/*
 * Registers ExtendedEnvelopeCurveModule's two provider methods with the Dagger graph, each keyed
 * by its fully qualified type name. getBindings gives one binding per type to the BindingsGroup.
 * The plugin service binding asks the Linker for MSDManager in attach, reports it in
 * getDependencies and passes it to the module in get(). The ParameterRepository binding has no
 * dependencies and calls the module directly. Both bindings are singletons and library bindings.
 */
package com.obrelix.smartblue.app.data.sensormenu;

import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository;
import com.obrelix.smartblue.btsimsd.msd.MSDManager;
import com.obrelix.smartblue.domain.services.extenvelopecurve.ExtendedEnvelopeCurvePluginService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manager of modules. Handles getting bindings and injecting members of
 * any entry point classes it can find within the assumed module and its includes.
 */
public final class ExtendedEnvelopeCurveModule$$ModuleAdapter extends ModuleAdapter<ExtendedEnvelopeCurveModule> {
  /**
   * All three arrays are empty, so the adapter declares no entry points, static injections or
   * includes; it only contributes the two bindings in getBindings.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ExtendedEnvelopeCurveModule$$ModuleAdapter() {
    // library is true, matching the @Module annotation, so neither binding is reported when
    // nothing injects it.
    super(com.obrelix.smartblue.app.data.sensormenu.ExtendedEnvelopeCurveModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES /*includes*/, false /*injectAll*/, true /*library*/);
  }

  @Override public ExtendedEnvelopeCurveModule newModule() {
    return new ExtendedEnvelopeCurveModule();
  }

  /**
   * Both bindings share the one module instance, and their keys carry no qualifier.
   */
  @Override public void getBindings(BindingsGroup map, ExtendedEnvelopeCurveModule module) {
    map.contributeProvidesBinding("com.obrelix.smartblue.domain.services.extenvelopecurve.ExtendedEnvelopeCurvePluginService", new ProvidesExtendedEnvelopeCurvePluginServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository", new ProvidesParameterRepositoryProvidesAdapter(module));
  }

  /**
   * A binding for {@code @Provides @Singleton com.obrelix.smartblue.domain.services.extenvelopecurve.ExtendedEnvelopeCurvePluginService
   * com.obrelix.smartblue.app.data.sensormenu.ExtendedEnvelopeCurveModule.providesExtendedEnvelopeCurvePluginService(com.obrelix.smartblue.btsimsd.msd.MSDManager)"}
   */
  public static final class ProvidesExtendedEnvelopeCurvePluginServiceProvidesAdapter extends ProvidesBinding<ExtendedEnvelopeCurvePluginService> implements Provider<ExtendedEnvelopeCurvePluginService> {
    private final ExtendedEnvelopeCurveModule module;
    /**
     * Stays null until attach runs, so get() relies on the Linker having attached this binding
     * first.
     */
    private Binding<MSDManager> msdManager;

    public ProvidesExtendedEnvelopeCurvePluginServiceProvidesAdapter(ExtendedEnvelopeCurveModule module) {
      // The true flag makes the graph keep a single instance; the module and method names identify
      // which provider backs the binding.
      super("com.obrelix.smartblue.domain.services.extenvelopecurve.ExtendedEnvelopeCurvePluginService", true, "com.obrelix.smartblue.app.data.sensormenu.ExtendedEnvelopeCurveModule", "providesExtendedEnvelopeCurvePluginService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // MSDManager is not bound by this module, so linking relies on another module in the graph
      // providing it.
      msdManager = (Binding<MSDManager>) linker.requestBinding("com.obrelix.smartblue.btsimsd.msd.MSDManager", ExtendedEnvelopeCurveModule.class, getClass().getClassLoader());
    }

    /**
     * Lists MSDManager so graph validation sees the dependency; no members are injected, so the
     * second set stays empty.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(msdManager);
    }

    @Override public ExtendedEnvelopeCurvePluginService get() {
      // Resolves MSDManager and hands it to the module, which wraps it in the plugin service
      // implementation.
      return module.providesExtendedEnvelopeCurvePluginService(msdManager.get());
    }
  }

  /**
   * A binding for {@code @Provides @Singleton com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository
   * com.obrelix.smartblue.app.data.sensormenu.ExtendedEnvelopeCurveModule.providesParameterRepository()"}
   */
  public static final class ProvidesParameterRepositoryProvidesAdapter extends ProvidesBinding<ParameterRepository> implements Provider<ParameterRepository> {
    private final ExtendedEnvelopeCurveModule module;

    public ProvidesParameterRepositoryProvidesAdapter(ExtendedEnvelopeCurveModule module) {
      super("com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository", true, "com.obrelix.smartblue.app.data.sensormenu.ExtendedEnvelopeCurveModule", "providesParameterRepository");
      this.module = module;
      setLibrary(true);
    }

    /**
     * No attach or getDependencies is needed, since providesParameterRepository takes no
     * arguments.
     */
    @Override public ParameterRepository get() {
      return module.providesParameterRepository();
    }
  }
}
