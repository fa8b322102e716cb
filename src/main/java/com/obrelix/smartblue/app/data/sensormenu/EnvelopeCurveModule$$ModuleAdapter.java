/*
 * Registers the seven provider methods of EnvelopeCurveModule with the Dagger object graph, one
 * binding class per provided type, each keyed by its fully qualified type name. getBindings hands
 * every binding to the BindingsGroup. When the graph links, each binding's attach asks the Linker
 * for the bindings of its method's parameters, and getDependencies reports them for validation.
 * get() then resolves those dependencies and calls the module method. Every binding is a
 * singleton, so the chain from the plugin service through the repository, cache, persistence,
 * DaoManager and the two DAOs yields one instance of each per graph.
 */
package com.obrelix.smartblue.app.data.sensormenu;

import com.obrelix.smartblue.app.SmartBlueApp;
import com.obrelix.smartblue.btsimsd.msd.MSDManager;
import com.obrelix.smartblue.btsimsd.msd.envelopecurve.CurveDao;
import com.obrelix.smartblue.btsimsd.msd.envelopecurve.EnvelopeCurveCache;
import com.obrelix.smartblue.btsimsd.msd.envelopecurve.EnvelopeCurvePersistence;
import com.obrelix.smartblue.btsimsd.msd.envelopecurve.EnvelopeCurveRepository;
import com.obrelix.smartblue.btsimsd.msd.envelopecurve.MeasurementDao;
import com.obrelix.smartblue.btsimsd.msd.envelopecurve.SequenceNumberGenerator;
import com.obrelix.smartblue.domain.services.envelopecurve.EnvelopeCurvePluginService;
import com.hannesdorfmann.sqlbrite.dao.DaoManager;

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
public final class EnvelopeCurveModule$$ModuleAdapter extends ModuleAdapter<EnvelopeCurveModule> {
  /**
   * All three arrays are empty, so the module declares no entry points, no static injection
   * targets and no included modules; it only contributes the provides bindings listed in
   * getBindings.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public EnvelopeCurveModule$$ModuleAdapter() {
    // The flags match the @Module annotation: no overriding of other bindings, no injectAll, and
    // library true, so a binding here that nothing requests is not reported as unused.
    super(com.obrelix.smartblue.app.data.sensormenu.EnvelopeCurveModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES /*includes*/, false /*injectAll*/, true /*library*/);
  }

  /**
   * EnvelopeCurveModule holds only a static constant, so a fresh no-argument instance is all the
   * bindings below need to call into.
   */
  @Override public EnvelopeCurveModule newModule() {
    return new EnvelopeCurveModule();
  }

  /**
   * Every binding receives the same module instance. The keys are bare type names with no
   * qualifier annotation, so only unqualified requests for these types match them.
   */
  @Override public void getBindings(BindingsGroup map, EnvelopeCurveModule module) {
    map.contributeProvidesBinding("com.obrelix.smartblue.btsimsd.msd.envelopecurve.EnvelopeCurvePersistence", new ProvidesEnvelopeCurvePersistenceProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.btsimsd.msd.envelopecurve.MeasurementDao", new ProvidesMeasurementDaoProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.btsimsd.msd.envelopecurve.CurveDao", new ProvidesCurveDaoProvidesAdapter(module));
    map.contributeProvidesBinding("com.hannesdorfmann.sqlbrite.dao.DaoManager", new ProvidesDaoManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.domain.services.envelopecurve.EnvelopeCurvePluginService", new ProvidesEnvelopeCurvePluginServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.btsimsd.msd.envelopecurve.EnvelopeCurveRepository", new ProvidesEnvelopeCurveRepositoryProvidesAdapter(module));
    // The EnvelopeCurveCache key is served by the adapter named ...Adapter2, which calls the
    // one-argument providesEnvelopeCurvePersistence overload; that overload returns a cache, not a
    // persistence object.
    map.contributeProvidesBinding("com.obrelix.smartblue.btsimsd.msd.envelopecurve.EnvelopeCurveCache", new ProvidesEnvelopeCurvePersistenceProvidesAdapter2(module));
  }

  /**
   * A binding for {@code @Provides @Singleton com.obrelix.smartblue.btsimsd.msd.envelopecurve.EnvelopeCurvePersistence
   * com.obrelix.smartblue.app.data.sensormenu.EnvelopeCurveModule.providesEnvelopeCurvePersistence(com.hannesdorfmann.sqlbrite.dao.DaoManager, com.obrelix.smartblue.btsimsd.msd.envelopecurve.MeasurementDao, com.obrelix.smartblue.btsimsd.msd.envelopecurve.CurveDao)"}
   */
  public static final class ProvidesEnvelopeCurvePersistenceProvidesAdapter extends ProvidesBinding<EnvelopeCurvePersistence> implements Provider<EnvelopeCurvePersistence> {
    private final EnvelopeCurveModule module;
    /**
     * These three fields are filled in attach and stay null until then, so get() may only run
     * after the Linker has attached this binding.
     */
    private Binding<DaoManager> daoManager;
    private Binding<MeasurementDao> measurementDao;
    private Binding<CurveDao> curveDao;

    public ProvidesEnvelopeCurvePersistenceProvidesAdapter(EnvelopeCurveModule module) {
      // The arguments are the key, the singleton flag (true, from @Singleton), and the declaring
      // module and method name that identify which provider backs this binding.
      super("com.obrelix.smartblue.btsimsd.msd.envelopecurve.EnvelopeCurvePersistence", true, "com.obrelix.smartblue.app.data.sensormenu.EnvelopeCurveModule", "providesEnvelopeCurvePersistence");
      this.module = module;
      // Marks the binding as library, so the graph does not flag it when no entry point depends on
      // it.
      setLibrary(true);
    }

    /**
     * Resolves each parameter by its type key. EnvelopeCurveModule.class is named as the requester
     * if a key cannot be found, and this class's loader is used to look the binding up.
     */
    @Override public void attach(Linker linker) {
      daoManager = (Binding<DaoManager>) linker.requestBinding("com.hannesdorfmann.sqlbrite.dao.DaoManager", EnvelopeCurveModule.class, getClass().getClassLoader());
      measurementDao = (Binding<MeasurementDao>) linker.requestBinding("com.obrelix.smartblue.btsimsd.msd.envelopecurve.MeasurementDao", EnvelopeCurveModule.class, getClass().getClassLoader());
      curveDao = (Binding<CurveDao>) linker.requestBinding("com.obrelix.smartblue.btsimsd.msd.envelopecurve.CurveDao", EnvelopeCurveModule.class, getClass().getClassLoader());
    }

    /**
     * Reports the three parameter bindings so the graph can check that they exist and detect
     * cycles; injectMembersBindings stays empty because nothing is member-injected.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(daoManager);
      getBindings.add(measurementDao);
      getBindings.add(curveDao);
    }

    @Override public EnvelopeCurvePersistence get() {
      // Java evaluates arguments left to right, so daoManager.get() runs first. The database is
      // therefore opened through providesDaoManager before the persistence object is built.
      return module.providesEnvelopeCurvePersistence(daoManager.get(), measurementDao.get(), curveDao.get());
    }
  }

  /**
   * A binding for {@code @Provides @Singleton com.obrelix.smartblue.btsimsd.msd.envelopecurve.MeasurementDao
   * com.obrelix.smartblue.app.data.sensormenu.EnvelopeCurveModule.providesMeasurementDao()"}
   */
  public static final class ProvidesMeasurementDaoProvidesAdapter extends ProvidesBinding<MeasurementDao> implements Provider<MeasurementDao> {
    private final EnvelopeCurveModule module;

    public ProvidesMeasurementDaoProvidesAdapter(EnvelopeCurveModule module) {
      super("com.obrelix.smartblue.btsimsd.msd.envelopecurve.MeasurementDao", true, "com.obrelix.smartblue.app.data.sensormenu.EnvelopeCurveModule", "providesMeasurementDao");
      this.module = module;
      setLibrary(true);
    }

    /**
     * No parameters, so this adapter needs no attach or getDependencies. The singleton flag makes
     * this the one MeasurementDao shared by the DaoManager and persistence bindings.
     */
    @Override public MeasurementDao get() {
      return module.providesMeasurementDao();
    }
  }

  /**
   * A binding for {@code @Provides @Singleton com.obrelix.smartblue.btsimsd.msd.envelopecurve.CurveDao
   * com.obrelix.smartblue.app.data.sensormenu.EnvelopeCurveModule.providesCurveDao()"}
   */
  public static final class ProvidesCurveDaoProvidesAdapter extends ProvidesBinding<CurveDao> implements Provider<CurveDao> {
    private final EnvelopeCurveModule module;

    public ProvidesCurveDaoProvidesAdapter(EnvelopeCurveModule module) {
      super("com.obrelix.smartblue.btsimsd.msd.envelopecurve.CurveDao", true, "com.obrelix.smartblue.app.data.sensormenu.EnvelopeCurveModule", "providesCurveDao");
      this.module = module;
      setLibrary(true);
    }

    @Override public CurveDao get() {
      // Because the binding is a singleton, the same CurveDao reaches both providesDaoManager and
      // providesEnvelopeCurvePersistence.
      return module.providesCurveDao();
    }
  }

  /**
   * A binding for {@code @Provides @Singleton com.hannesdorfmann.sqlbrite.dao.DaoManager
   * com.obrelix.smartblue.app.data.sensormenu.EnvelopeCurveModule.providesDaoManager(com.obrelix.smartblue.app.SmartBlueApp, com.obrelix.smartblue.btsimsd.msd.envelopecurve.MeasurementDao, com.obrelix.smartblue.btsimsd.msd.envelopecurve.CurveDao)"}
   */
  public static final class ProvidesDaoManagerProvidesAdapter extends ProvidesBinding<DaoManager> implements Provider<DaoManager> {
    private final EnvelopeCurveModule module;
    private Binding<SmartBlueApp> smartBlueApp;
    private Binding<MeasurementDao> measurementDao;
    private Binding<CurveDao> curveDao;

    public ProvidesDaoManagerProvidesAdapter(EnvelopeCurveModule module) {
      super("com.hannesdorfmann.sqlbrite.dao.DaoManager", true, "com.obrelix.smartblue.app.data.sensormenu.EnvelopeCurveModule", "providesDaoManager");
      this.module = module;
      setLibrary(true);
    }

    /**
     * SmartBlueApp is not contributed by this adapter, so linking relies on another module in the
     * graph binding it. The two DAO keys resolve to the adapters above.
     */
    @Override public void attach(Linker linker) {
      smartBlueApp = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", EnvelopeCurveModule.class, getClass().getClassLoader());
      measurementDao = (Binding<MeasurementDao>) linker.requestBinding("com.obrelix.smartblue.btsimsd.msd.envelopecurve.MeasurementDao", EnvelopeCurveModule.class, getClass().getClassLoader());
      curveDao = (Binding<CurveDao>) linker.requestBinding("com.obrelix.smartblue.btsimsd.msd.envelopecurve.CurveDao", EnvelopeCurveModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(smartBlueApp);
      getBindings.add(measurementDao);
      getBindings.add(curveDao);
    }

    @Override public DaoManager get() {
      // Builds the DaoManager over the two singleton DAOs. The first call opens the database, and
      // later requests reuse the singleton.
      return module.providesDaoManager(smartBlueApp.get(), measurementDao.get(), curveDao.get());
    }
  }

  /**
   * A binding for {@code @Provides @Singleton com.obrelix.smartblue.domain.services.envelopecurve.EnvelopeCurvePluginService
   * com.obrelix.smartblue.app.data.sensormenu.EnvelopeCurveModule.providesEnvelopeCurvePluginService(com.obrelix.smartblue.btsimsd.msd.MSDManager, com.obrelix.smartblue.btsimsd.msd.envelopecurve.EnvelopeCurveRepository, com.obrelix.smartblue.btsimsd.msd.envelopecurve.SequenceNumberGenerator)"}
   */
  public static final class ProvidesEnvelopeCurvePluginServiceProvidesAdapter extends ProvidesBinding<EnvelopeCurvePluginService> implements Provider<EnvelopeCurvePluginService> {
    private final EnvelopeCurveModule module;
    private Binding<MSDManager> msdManger;
    private Binding<EnvelopeCurveRepository> envelopeCurveRepository;
    private Binding<SequenceNumberGenerator> sequenceNumberGenerator;

    public ProvidesEnvelopeCurvePluginServiceProvidesAdapter(EnvelopeCurveModule module) {
      super("com.obrelix.smartblue.domain.services.envelopecurve.EnvelopeCurvePluginService", true, "com.obrelix.smartblue.app.data.sensormenu.EnvelopeCurveModule", "providesEnvelopeCurvePluginService");
      this.module = module;
      setLibrary(true);
    }

    /**
     * MSDManager and SequenceNumberGenerator are requested by key but not contributed here, so
     * linking succeeds only if another module in the graph binds them.
     */
    @Override public void attach(Linker linker) {
      msdManger = (Binding<MSDManager>) linker.requestBinding("com.obrelix.smartblue.btsimsd.msd.MSDManager", EnvelopeCurveModule.class, getClass().getClassLoader());
      envelopeCurveRepository = (Binding<EnvelopeCurveRepository>) linker.requestBinding("com.obrelix.smartblue.btsimsd.msd.envelopecurve.EnvelopeCurveRepository", EnvelopeCurveModule.class, getClass().getClassLoader());
      sequenceNumberGenerator = (Binding<SequenceNumberGenerator>) linker.requestBinding("com.obrelix.smartblue.btsimsd.msd.envelopecurve.SequenceNumberGenerator", EnvelopeCurveModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(msdManger);
      getBindings.add(envelopeCurveRepository);
      getBindings.add(sequenceNumberGenerator);
    }

    @Override public EnvelopeCurvePluginService get() {
      // Resolving envelopeCurveRepository pulls in the cache, persistence, DaoManager and DAOs. If
      // nothing requested them earlier, the first request for the plugin service is what opens the
      // database.
      return module.providesEnvelopeCurvePluginService(msdManger.get(), envelopeCurveRepository.get(), sequenceNumberGenerator.get());
    }
  }

  /**
   * A binding for {@code @Provides @Singleton com.obrelix.smartblue.btsimsd.msd.envelopecurve.EnvelopeCurveRepository
   * com.obrelix.smartblue.app.data.sensormenu.EnvelopeCurveModule.providesEnvelopeCurveRepository(com.obrelix.smartblue.btsimsd.msd.envelopecurve.EnvelopeCurvePersistence, com.obrelix.smartblue.btsimsd.msd.envelopecurve.EnvelopeCurveCache)"}
   */
  public static final class ProvidesEnvelopeCurveRepositoryProvidesAdapter extends ProvidesBinding<EnvelopeCurveRepository> implements Provider<EnvelopeCurveRepository> {
    private final EnvelopeCurveModule module;
    /**
     * Persistence reaches the repository both directly and through the cache, and the singleton
     * flag makes both routes yield the same instance.
     */
    private Binding<EnvelopeCurvePersistence> envelopeCurvePersistence;
    private Binding<EnvelopeCurveCache> envelopeCurveCache;

    public ProvidesEnvelopeCurveRepositoryProvidesAdapter(EnvelopeCurveModule module) {
      super("com.obrelix.smartblue.btsimsd.msd.envelopecurve.EnvelopeCurveRepository", true, "com.obrelix.smartblue.app.data.sensormenu.EnvelopeCurveModule", "providesEnvelopeCurveRepository");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      envelopeCurvePersistence = (Binding<EnvelopeCurvePersistence>) linker.requestBinding("com.obrelix.smartblue.btsimsd.msd.envelopecurve.EnvelopeCurvePersistence", EnvelopeCurveModule.class, getClass().getClassLoader());
      envelopeCurveCache = (Binding<EnvelopeCurveCache>) linker.requestBinding("com.obrelix.smartblue.btsimsd.msd.envelopecurve.EnvelopeCurveCache", EnvelopeCurveModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(envelopeCurvePersistence);
      getBindings.add(envelopeCurveCache);
    }

    @Override public EnvelopeCurveRepository get() {
      // The cache binding depends on persistence as well, so both arguments end up sharing one
      // persistence instance.
      return module.providesEnvelopeCurveRepository(envelopeCurvePersistence.get(), envelopeCurveCache.get());
    }
  }

  /**
   * A binding for {@code @Provides @Singleton com.obrelix.smartblue.btsimsd.msd.envelopecurve.EnvelopeCurveCache
   * com.obrelix.smartblue.app.data.sensormenu.EnvelopeCurveModule.providesEnvelopeCurvePersistence(com.obrelix.smartblue.btsimsd.msd.envelopecurve.EnvelopeCurvePersistence)"}
   */
  public static final class ProvidesEnvelopeCurvePersistenceProvidesAdapter2 extends ProvidesBinding<EnvelopeCurveCache> implements Provider<EnvelopeCurveCache> {
    private final EnvelopeCurveModule module;
    private Binding<EnvelopeCurvePersistence> envelopeCurvePersistence;

    public ProvidesEnvelopeCurvePersistenceProvidesAdapter2(EnvelopeCurveModule module) {
      // The key is EnvelopeCurveCache while the method name given is
      // providesEnvelopeCurvePersistence, because that is the name of the overload that builds the
      // cache.
      super("com.obrelix.smartblue.btsimsd.msd.envelopecurve.EnvelopeCurveCache", true, "com.obrelix.smartblue.app.data.sensormenu.EnvelopeCurveModule", "providesEnvelopeCurvePersistence");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      envelopeCurvePersistence = (Binding<EnvelopeCurvePersistence>) linker.requestBinding("com.obrelix.smartblue.btsimsd.msd.envelopecurve.EnvelopeCurvePersistence", EnvelopeCurveModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(envelopeCurvePersistence);
    }

    @Override public EnvelopeCurveCache get() {
      // The single EnvelopeCurvePersistence argument selects the overload that returns an
      // EnvelopeCurveCache.
      return module.providesEnvelopeCurvePersistence(envelopeCurvePersistence.get());
    }
  }
}
