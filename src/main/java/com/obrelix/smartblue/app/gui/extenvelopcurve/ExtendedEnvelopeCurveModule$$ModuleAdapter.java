/*
 * Makes every provides method of ExtendedEnvelopeCurveModule available to a Dagger 1 object graph.
 * getBindings gives the graph one nested adapter per key, and each adapter holds the module
 * instance. For a method that takes arguments, the adapter's attach asks the Linker for one
 * binding per argument, looked up by its string key. getDependencies reports those bindings so the
 * graph can check them while linking. get then pulls each argument from its binding and calls the
 * module method. attach must run before get, which the Linker ensures while linking; until then
 * the dependency fields are null.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve;

import com.obrelix.smartblue.app.SmartBlueApp;
import com.obrelix.smartblue.app.data.extenvelopecurve.calculation.CurveCalculator;
import com.obrelix.smartblue.app.data.extenvelopecurve.calculation.MarkerCalculator;
import com.obrelix.smartblue.app.data.extenvelopecurve.calculation.ReadRangeCalculator;
import com.obrelix.smartblue.app.data.extenvelopecurve.cdi.DataTransferController;
import com.obrelix.smartblue.app.data.extenvelopecurve.cdi.DataTransferRequestBuilder;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.EnvelopeCurveConfigProvider;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterTransfer;
import com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveLayoutingProvider;
import com.obrelix.smartblue.app.gui.envelopecurve.chart.ChartView;
import com.obrelix.smartblue.app.gui.extenvelopcurve.export.VideoFrameCollection;
import com.obrelix.smartblue.app.gui.extenvelopcurve.export.VideoGenerator;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidCurveCalculatorToNativeDjinni;
import com.obrelix.smartblue.domain.services.extenvelopecurve.ExtendedEnvelopeCurvePluginService;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.io.File;
import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for ExtendedEnvelopeCurveModule.
 */
@SuppressWarnings("all")
public final class ExtendedEnvelopeCurveModule$$ModuleAdapter extends ModuleAdapter<ExtendedEnvelopeCurveModule> {
  /**
   * Keys of the classes this module may members-inject, the activity and the presenter. The
   * members/ prefix marks a members-injection key, which is kept apart from the plain provision
   * key of the same type.
   */
  private static final String[] INJECTS = {
      "members/com.obrelix.smartblue.app.gui.extenvelopcurve.ExtendedEnvelopeCurveActivity",
      "members/com.obrelix.smartblue.app.gui.extenvelopcurve.ExtendedEnvelopeCurvePresenter", 
  };
  /**
   * Empty, so the module requests no static field injection.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Empty, so no other module is pulled in here. Any key this module does not provide itself must
   * come from another module in the same graph.
   */
  private static final Class<?>[] INCLUDES = { };

  public ExtendedEnvelopeCurveModule$$ModuleAdapter() {
    // The arguments are, in order: the module class; the injects keys; no static injections;
    // overrides=false, so these bindings cannot replace others; no includes; complete=false, so
    // keys such as ParameterRepository and SensorService may be missing here and come from other
    // modules; and library=true, so bindings nobody uses are not reported as errors.
    super(ExtendedEnvelopeCurveModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * The graph calls this with the module instance. Each key string must match exactly the string
   * other adapters pass to requestBinding, or the link fails. For example, the VideoDirectory key
   * registered here is the same one the VideoGenerator adapter requests.
   */
  @Override public void getBindings(BindingsGroup map, ExtendedEnvelopeCurveModule module) {
    map.contributeProvidesBinding("com.obrelix.smartblue.app.gui.extenvelopcurve.ExtendedEnvelopeCurveView", new ProvidesExtendedEnvelopeCurveViewProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveLayoutingProvider", new ProvidesEnvelopeCurveLayoutingProviderProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.gui.extenvelopcurve.export.VideoFrameCollection", new ProvidesVideoFrameCollectionProvidesAdapter(module));
    // This key and the ExtendedEnvelopeCurveView key above use different adapters. Both module
    // methods return the activity's getExtendedEnvelopeCurveView(), so both resolve to the same
    // object.
    map.contributeProvidesBinding("com.obrelix.smartblue.app.gui.envelopecurve.chart.ChartView", new ProvidesChartCurveViewProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.btsimsd.djinni_generated.AndroidCurveCalculatorToNativeDjinni", new ProvidesAndroidCurveCalculatorToNativeDjinniProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.data.extenvelopecurve.config.EnvelopeCurveConfigProvider", new ProvidesEnvelopeCurveConfigProviderProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.data.extenvelopecurve.calculation.CurveCalculator", new ProvidesCurveCalculatorProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.data.extenvelopecurve.calculation.MarkerCalculator", new ProvidesMarkerCalculatorProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.data.extenvelopecurve.calculation.ReadRangeCalculator", new ProvidesReadRangeCalculatorProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.data.extenvelopecurve.cdi.DataTransferRequestBuilder", new ProvidesDataTransferRequestBuilderProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.data.extenvelopecurve.cdi.DataTransferController", new ProvidesDataTransferControllerProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterTransfer", new ProvidesParameterTransferProvidesAdapter(module));
    // Qualified keys take the form @Qualifier()/type. This keeps the three File bindings apart
    // although they share java.io.File. A plain unqualified File would match none of them.
    map.contributeProvidesBinding("@com.obrelix.smartblue.app.gui.extenvelopcurve.TempVideoFrameExportDirectory()/java.io.File", new ProvidesTempMovieFrameExportDirectoryProvidesAdapter(module));
    map.contributeProvidesBinding("@com.obrelix.smartblue.app.gui.extenvelopcurve.ScreenShotDirectory()/java.io.File", new ProvidesScreenShotDirectoryProvidesAdapter(module));
    map.contributeProvidesBinding("@com.obrelix.smartblue.app.gui.extenvelopcurve.VideoDirectory()/java.io.File", new ProvidesVideoDirectoryProvidesAdapter(module));
    // Registered after the VideoDirectory binding it depends on. Registration order does not
    // matter, though: links are resolved later by key.
    map.contributeProvidesBinding("com.obrelix.smartblue.app.gui.extenvelopcurve.export.VideoGenerator", new ProvidesVideoGeneratorProvidesAdapter(module));
  }

  /**
   * A {@code Provider<T>} implementation which calls through to the
   * {@code @Provides} method of {@link ExtendedEnvelopeCurveModule}.
   */
  public static final class ProvidesExtendedEnvelopeCurveViewProvidesAdapter extends ProvidesBinding<ExtendedEnvelopeCurveView> implements Provider<ExtendedEnvelopeCurveView> {
    /**
     * The module instance that get calls through to. Every adapter made in one getBindings call
     * receives the same instance.
     */
    private final ExtendedEnvelopeCurveModule module;

    public ProvidesExtendedEnvelopeCurveViewProvidesAdapter(ExtendedEnvelopeCurveModule module) {
      // The arguments are the key served, singleton=true to match @Singleton on the method, and
      // the module class and method names, which the graph uses in error messages. With singleton
      // set, the graph keeps the first result and does not call get again.
      super("com.obrelix.smartblue.app.gui.extenvelopcurve.ExtendedEnvelopeCurveView", true, "com.obrelix.smartblue.app.gui.extenvelopcurve.ExtendedEnvelopeCurveModule", "providesExtendedEnvelopeCurveView");
      this.module = module;
      // Marks the binding as library, so the graph raises no error when nothing injects this key.
      setLibrary(true);
    }

    /**
     * The method has no parameters, so this adapter needs no attach or getDependencies override
     * and get calls straight through.
     */
    @Override public ExtendedEnvelopeCurveView get() {
      return module.providesExtendedEnvelopeCurveView();
    }
  }

  /**
   * A {@code Provider<T>} implementation which calls through to the
   * {@code @Provides} method of {@link ExtendedEnvelopeCurveModule}.
   */
  public static final class ProvidesEnvelopeCurveLayoutingProviderProvidesAdapter extends ProvidesBinding<EnvelopeCurveLayoutingProvider> implements Provider<EnvelopeCurveLayoutingProvider> {
    /**
     * Binding for the application object, filled by attach and null before it.
     */
    private Binding<SmartBlueApp> context;
    private final ExtendedEnvelopeCurveModule module;

    public ProvidesEnvelopeCurveLayoutingProviderProvidesAdapter(ExtendedEnvelopeCurveModule module) {
      super("com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveLayoutingProvider", true, "com.obrelix.smartblue.app.gui.extenvelopcurve.ExtendedEnvelopeCurveModule", "providesEnvelopeCurveLayoutingProvider");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // SmartBlueApp is not provided by this module, so the linker finds it in another module. The
      // module class names the requester in errors, and the class loader is used to load the
      // adapter for the key.
      context = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", ExtendedEnvelopeCurveModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Listing the dependency lets the graph confirm it is linked and find cycles before any get
      // runs.
      getBindings.add(context);
    }

    @Override public EnvelopeCurveLayoutingProvider get() {
      // context.get() is read on each call. Because this binding is a singleton, the graph makes
      // the call only once.
      return module.providesEnvelopeCurveLayoutingProvider(context.get());
    }
  }

  /**
   * A {@code Provider<T>} implementation which calls through to the
   * {@code @Provides} method of {@link ExtendedEnvelopeCurveModule}.
   */
  public static final class ProvidesVideoFrameCollectionProvidesAdapter extends ProvidesBinding<VideoFrameCollection> implements Provider<VideoFrameCollection> {
    /**
     * Module instance used by get; this method needs no other bindings.
     */
    private final ExtendedEnvelopeCurveModule module;

    public ProvidesVideoFrameCollectionProvidesAdapter(ExtendedEnvelopeCurveModule module) {
      // Singleton, so the whole screen shares one frame collection and the byte limit it was built
      // with.
      super("com.obrelix.smartblue.app.gui.extenvelopcurve.export.VideoFrameCollection", true, "com.obrelix.smartblue.app.gui.extenvelopcurve.ExtendedEnvelopeCurveModule", "providesVideoFrameCollection");
      this.module = module;
      setLibrary(true);
    }

    @Override public VideoFrameCollection get() {
      // The module builds the collection with its limit of 40,000,000 bytes.
      return module.providesVideoFrameCollection();
    }
  }

  /**
   * A {@code Provider<T>} implementation which calls through to the
   * {@code @Provides} method of {@link ExtendedEnvelopeCurveModule}.
   */
  public static final class ProvidesChartCurveViewProvidesAdapter extends ProvidesBinding<ChartView> implements Provider<ChartView> {
    /**
     * Module instance used by get.
     */
    private final ExtendedEnvelopeCurveModule module;

    public ProvidesChartCurveViewProvidesAdapter(ExtendedEnvelopeCurveModule module) {
      // Singleton key for ChartView, served by the method the module names providesChartCurveView.
      super("com.obrelix.smartblue.app.gui.envelopecurve.chart.ChartView", true, "com.obrelix.smartblue.app.gui.extenvelopcurve.ExtendedEnvelopeCurveModule", "providesChartCurveView");
      this.module = module;
      setLibrary(true);
    }

    @Override public ChartView get() {
      // Returns the same activity-held object as the ExtendedEnvelopeCurveView binding, seen here
      // as a ChartView.
      return module.providesChartCurveView();
    }
  }

  /**
   * A {@code Provider<T>} implementation which calls through to the
   * {@code @Provides} method of {@link ExtendedEnvelopeCurveModule}.
   */
  public static final class ProvidesAndroidCurveCalculatorToNativeDjinniProvidesAdapter extends ProvidesBinding<AndroidCurveCalculatorToNativeDjinni> implements Provider<AndroidCurveCalculatorToNativeDjinni> {
    /**
     * Module instance used by get.
     */
    private final ExtendedEnvelopeCurveModule module;

    public ProvidesAndroidCurveCalculatorToNativeDjinniProvidesAdapter(ExtendedEnvelopeCurveModule module) {
      // Singleton, so the curve, marker and read-range calculators below share one instance when
      // they request this key.
      super("com.obrelix.smartblue.btsimsd.djinni_generated.AndroidCurveCalculatorToNativeDjinni", true, "com.obrelix.smartblue.app.gui.extenvelopcurve.ExtendedEnvelopeCurveModule", "providesAndroidCurveCalculatorToNativeDjinni");
      this.module = module;
      setLibrary(true);
    }

    @Override public AndroidCurveCalculatorToNativeDjinni get() {
      // The module method obtains the instance from AndroidCurveCalculatorToNativeDjinni.create().
      return module.providesAndroidCurveCalculatorToNativeDjinni();
    }
  }

  /**
   * A {@code Provider<T>} implementation which calls through to the
   * {@code @Provides} method of {@link ExtendedEnvelopeCurveModule}.
   */
  public static final class ProvidesEnvelopeCurveConfigProviderProvidesAdapter extends ProvidesBinding<EnvelopeCurveConfigProvider> implements Provider<EnvelopeCurveConfigProvider> {
    /**
     * Module instance used by get.
     */
    private final ExtendedEnvelopeCurveModule module;

    public ProvidesEnvelopeCurveConfigProviderProvidesAdapter(ExtendedEnvelopeCurveModule module) {
      // Singleton, so every injection site shares one config provider.
      super("com.obrelix.smartblue.app.data.extenvelopecurve.config.EnvelopeCurveConfigProvider", true, "com.obrelix.smartblue.app.gui.extenvelopcurve.ExtendedEnvelopeCurveModule", "providesEnvelopeCurveConfigProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override public EnvelopeCurveConfigProvider get() {
      // The module method builds the provider with its no-argument constructor.
      return module.providesEnvelopeCurveConfigProvider();
    }
  }

  /**
   * A {@code Provider<T>} implementation which calls through to the
   * {@code @Provides} method of {@link ExtendedEnvelopeCurveModule}.
   */
  public static final class ProvidesCurveCalculatorProvidesAdapter extends ProvidesBinding<CurveCalculator> implements Provider<CurveCalculator> {
    /**
     * Resolved in attach from another module, since this module does not provide
     * ParameterRepository.
     */
    private Binding<ParameterRepository> parameterRepository;
    /**
     * Resolved in attach to this module's own singleton binding for the same key.
     */
    private Binding<AndroidCurveCalculatorToNativeDjinni> androidCurveCalculatorToNativeDjinni;
    private final ExtendedEnvelopeCurveModule module;

    public ProvidesCurveCalculatorProvidesAdapter(ExtendedEnvelopeCurveModule module) {
      // singleton=false because the method lacks @Singleton, so each injection builds a new
      // CurveCalculator. Its two arguments still come from their own bindings, and the native
      // calculator among them is shared.
      super("com.obrelix.smartblue.app.data.extenvelopecurve.calculation.CurveCalculator", false, "com.obrelix.smartblue.app.gui.extenvelopcurve.ExtendedEnvelopeCurveModule", "providesCurveCalculator");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Both requests use the exact key strings the other modules register. A typo would surface
      // as a missing binding while linking, not at compile time.
      parameterRepository = (Binding<ParameterRepository>) linker.requestBinding("com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository", ExtendedEnvelopeCurveModule.class, getClass().getClassLoader());
      androidCurveCalculatorToNativeDjinni = (Binding<AndroidCurveCalculatorToNativeDjinni>) linker.requestBinding("com.obrelix.smartblue.btsimsd.djinni_generated.AndroidCurveCalculatorToNativeDjinni", ExtendedEnvelopeCurveModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Both arguments are reported, so the graph validates the repository from the other module
      // before this binding is used.
      getBindings.add(parameterRepository);
      getBindings.add(androidCurveCalculatorToNativeDjinni);
    }

    @Override public CurveCalculator get() {
      // Arguments are passed in the order the module method declares them: repository first,
      // native calculator second.
      return module.providesCurveCalculator(parameterRepository.get(), androidCurveCalculatorToNativeDjinni.get());
    }
  }

  /**
   * A {@code Provider<T>} implementation which calls through to the
   * {@code @Provides} method of {@link ExtendedEnvelopeCurveModule}.
   */
  public static final class ProvidesMarkerCalculatorProvidesAdapter extends ProvidesBinding<MarkerCalculator> implements Provider<MarkerCalculator> {
    /**
     * Same dependency pair as the curve calculator: a repository from another module and this
     * module's native calculator.
     */
    private Binding<ParameterRepository> parameterRepository;
    /**
     * Resolved to the shared singleton, so this calculator and the curve calculator receive the
     * same native object.
     */
    private Binding<AndroidCurveCalculatorToNativeDjinni> androidCurveCalculatorToNativeDjinni;
    private final ExtendedEnvelopeCurveModule module;

    public ProvidesMarkerCalculatorProvidesAdapter(ExtendedEnvelopeCurveModule module) {
      // Not a singleton, so each injection gets a new MarkerCalculator.
      super("com.obrelix.smartblue.app.data.extenvelopecurve.calculation.MarkerCalculator", false, "com.obrelix.smartblue.app.gui.extenvelopcurve.ExtendedEnvelopeCurveModule", "providesMarkerCalculator");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      parameterRepository = (Binding<ParameterRepository>) linker.requestBinding("com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository", ExtendedEnvelopeCurveModule.class, getClass().getClassLoader());
      // Asks for the same key as the other two calculators, so all three link to one binding.
      androidCurveCalculatorToNativeDjinni = (Binding<AndroidCurveCalculatorToNativeDjinni>) linker.requestBinding("com.obrelix.smartblue.btsimsd.djinni_generated.AndroidCurveCalculatorToNativeDjinni", ExtendedEnvelopeCurveModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting both lets the graph detect a missing ParameterRepository before the first get.
      getBindings.add(parameterRepository);
      getBindings.add(androidCurveCalculatorToNativeDjinni);
    }

    @Override public MarkerCalculator get() {
      // Repository first, native calculator second, as the module method declares.
      return module.providesMarkerCalculator(parameterRepository.get(), androidCurveCalculatorToNativeDjinni.get());
    }
  }

  /**
   * A {@code Provider<T>} implementation which calls through to the
   * {@code @Provides} method of {@link ExtendedEnvelopeCurveModule}.
   */
  public static final class ProvidesReadRangeCalculatorProvidesAdapter extends ProvidesBinding<ReadRangeCalculator> implements Provider<ReadRangeCalculator> {
    /**
     * Third calculator built over the same repository key.
     */
    private Binding<ParameterRepository> parameterRepository;
    /**
     * Shared native calculator binding, the same one the curve and marker adapters use.
     */
    private Binding<AndroidCurveCalculatorToNativeDjinni> androidCurveCalculatorToNativeDjinni;
    private final ExtendedEnvelopeCurveModule module;

    public ProvidesReadRangeCalculatorProvidesAdapter(ExtendedEnvelopeCurveModule module) {
      // Not a singleton, so each injection gets a new ReadRangeCalculator.
      super("com.obrelix.smartblue.app.data.extenvelopecurve.calculation.ReadRangeCalculator", false, "com.obrelix.smartblue.app.gui.extenvelopcurve.ExtendedEnvelopeCurveModule", "providesReadRangeCalculator");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Resolved from another module, like the other calculators' repository.
      parameterRepository = (Binding<ParameterRepository>) linker.requestBinding("com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository", ExtendedEnvelopeCurveModule.class, getClass().getClassLoader());
      androidCurveCalculatorToNativeDjinni = (Binding<AndroidCurveCalculatorToNativeDjinni>) linker.requestBinding("com.obrelix.smartblue.btsimsd.djinni_generated.AndroidCurveCalculatorToNativeDjinni", ExtendedEnvelopeCurveModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports both dependencies for graph validation.
      getBindings.add(parameterRepository);
      getBindings.add(androidCurveCalculatorToNativeDjinni);
    }

    @Override public ReadRangeCalculator get() {
      // Same argument order as the other two calculators.
      return module.providesReadRangeCalculator(parameterRepository.get(), androidCurveCalculatorToNativeDjinni.get());
    }
  }

  /**
   * A {@code Provider<T>} implementation which calls through to the
   * {@code @Provides} method of {@link ExtendedEnvelopeCurveModule}.
   */
  public static final class ProvidesDataTransferRequestBuilderProvidesAdapter extends ProvidesBinding<DataTransferRequestBuilder> implements Provider<DataTransferRequestBuilder> {
    /**
     * Module instance used by get.
     */
    private final ExtendedEnvelopeCurveModule module;

    public ProvidesDataTransferRequestBuilderProvidesAdapter(ExtendedEnvelopeCurveModule module) {
      // Not a singleton and without dependencies, so each injection gets a new builder from its
      // no-argument constructor.
      super("com.obrelix.smartblue.app.data.extenvelopecurve.cdi.DataTransferRequestBuilder", false, "com.obrelix.smartblue.app.gui.extenvelopcurve.ExtendedEnvelopeCurveModule", "providesDataTransferRequestBuilder");
      this.module = module;
      setLibrary(true);
    }

    @Override public DataTransferRequestBuilder get() {
      // Calls straight through with no arguments.
      return module.providesDataTransferRequestBuilder();
    }
  }

  /**
   * A {@code Provider<T>} implementation which calls through to the
   * {@code @Provides} method of {@link ExtendedEnvelopeCurveModule}.
   */
  public static final class ProvidesDataTransferControllerProvidesAdapter extends ProvidesBinding<DataTransferController> implements Provider<DataTransferController> {
    /**
     * ExtendedEnvelopeCurvePluginService is not provided here, so it must come from another module
     * in the graph.
     */
    private Binding<ExtendedEnvelopeCurvePluginService> extendedEnvelopeCurvePluginService;
    /**
     * The same repository key the calculators depend on.
     */
    private Binding<ParameterRepository> parameterRepository;
    private final ExtendedEnvelopeCurveModule module;

    public ProvidesDataTransferControllerProvidesAdapter(ExtendedEnvelopeCurveModule module) {
      // Not a singleton, so each injection gets a new controller.
      super("com.obrelix.smartblue.app.data.extenvelopecurve.cdi.DataTransferController", false, "com.obrelix.smartblue.app.gui.extenvelopcurve.ExtendedEnvelopeCurveModule", "providesDataTransferController");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Plugin service first, repository second. This order matters only in get, where the
      // arguments must match the module method's signature.
      extendedEnvelopeCurvePluginService = (Binding<ExtendedEnvelopeCurvePluginService>) linker.requestBinding("com.obrelix.smartblue.domain.services.extenvelopecurve.ExtendedEnvelopeCurvePluginService", ExtendedEnvelopeCurveModule.class, getClass().getClassLoader());
      parameterRepository = (Binding<ParameterRepository>) linker.requestBinding("com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository", ExtendedEnvelopeCurveModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports both dependencies so a missing plugin service fails while linking.
      getBindings.add(extendedEnvelopeCurvePluginService);
      getBindings.add(parameterRepository);
    }

    @Override public DataTransferController get() {
      // Calls the module method with the plugin service first and the repository second.
      return module.providesDataTransferController(extendedEnvelopeCurvePluginService.get(), parameterRepository.get());
    }
  }

  /**
   * A {@code Provider<T>} implementation which calls through to the
   * {@code @Provides} method of {@link ExtendedEnvelopeCurveModule}.
   */
  public static final class ProvidesParameterTransferProvidesAdapter extends ProvidesBinding<ParameterTransfer> implements Provider<ParameterTransfer> {
    /**
     * SensorService comes from another module in the graph.
     */
    private Binding<SensorService> sensorService;
    /**
     * The same repository key used throughout this module.
     */
    private Binding<ParameterRepository> parameterRepository;
    private final ExtendedEnvelopeCurveModule module;

    public ProvidesParameterTransferProvidesAdapter(ExtendedEnvelopeCurveModule module) {
      // The key is the ParameterTransfer interface, but the module returns a
      // ParameterTransferController. Injecting classes see only the interface.
      super("com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterTransfer", false, "com.obrelix.smartblue.app.gui.extenvelopcurve.ExtendedEnvelopeCurveModule", "providesParameterTransfer");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Both keys are looked up in other modules, since this module provides neither.
      sensorService = (Binding<SensorService>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensordiscovery.SensorService", ExtendedEnvelopeCurveModule.class, getClass().getClassLoader());
      parameterRepository = (Binding<ParameterRepository>) linker.requestBinding("com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository", ExtendedEnvelopeCurveModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports both dependencies for graph validation.
      getBindings.add(sensorService);
      getBindings.add(parameterRepository);
    }

    @Override public ParameterTransfer get() {
      // A new transfer object on each injection, built over the sensor service and repository.
      return module.providesParameterTransfer(sensorService.get(), parameterRepository.get());
    }
  }

  /**
   * A {@code Provider<T>} implementation which calls through to the
   * {@code @Provides} method of {@link ExtendedEnvelopeCurveModule}.
   */
  public static final class ProvidesTempMovieFrameExportDirectoryProvidesAdapter extends ProvidesBinding<File> implements Provider<File> {
    /**
     * Application binding the module method needs to reach the cache directory.
     */
    private Binding<SmartBlueApp> app;
    private final ExtendedEnvelopeCurveModule module;

    public ProvidesTempMovieFrameExportDirectoryProvidesAdapter(ExtendedEnvelopeCurveModule module) {
      // The qualified key makes this File distinct from the screenshot and video directories.
      // Singleton, so the path is computed once.
      super("@com.obrelix.smartblue.app.gui.extenvelopcurve.TempVideoFrameExportDirectory()/java.io.File", true, "com.obrelix.smartblue.app.gui.extenvelopcurve.ExtendedEnvelopeCurveModule", "providesTempMovieFrameExportDirectory");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Same SmartBlueApp key as the layouting adapter, resolved in another module.
      app = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", ExtendedEnvelopeCurveModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports the application binding for graph validation.
      getBindings.add(app);
    }

    @Override public File get() {
      // The module method throws IllegalStateException when the app's cache directory is null.
      // Because the binding is a singleton, that exception reaches the first caller of this get.
      return module.providesTempMovieFrameExportDirectory(app.get());
    }
  }

  /**
   * A {@code Provider<T>} implementation which calls through to the
   * {@code @Provides} method of {@link ExtendedEnvelopeCurveModule}.
   */
  public static final class ProvidesScreenShotDirectoryProvidesAdapter extends ProvidesBinding<File> implements Provider<File> {
    /**
     * Module instance used by get.
     */
    private final ExtendedEnvelopeCurveModule module;

    public ProvidesScreenShotDirectoryProvidesAdapter(ExtendedEnvelopeCurveModule module) {
      // Qualified singleton key, so the pictures path is computed once per graph.
      super("@com.obrelix.smartblue.app.gui.extenvelopcurve.ScreenShotDirectory()/java.io.File", true, "com.obrelix.smartblue.app.gui.extenvelopcurve.ExtendedEnvelopeCurveModule", "providesScreenShotDirectory");
      this.module = module;
      setLibrary(true);
    }

    @Override public File get() {
      // Returns a subfolder of the shared pictures directory. No argument binding is needed.
      return module.providesScreenShotDirectory();
    }
  }

  /**
   * A {@code Provider<T>} implementation which calls through to the
   * {@code @Provides} method of {@link ExtendedEnvelopeCurveModule}.
   */
  public static final class ProvidesVideoDirectoryProvidesAdapter extends ProvidesBinding<File> implements Provider<File> {
    /**
     * Module instance used by get.
     */
    private final ExtendedEnvelopeCurveModule module;

    public ProvidesVideoDirectoryProvidesAdapter(ExtendedEnvelopeCurveModule module) {
      // Qualified singleton key for the movies subfolder. The VideoGenerator adapter requests
      // exactly this key.
      super("@com.obrelix.smartblue.app.gui.extenvelopcurve.VideoDirectory()/java.io.File", true, "com.obrelix.smartblue.app.gui.extenvelopcurve.ExtendedEnvelopeCurveModule", "providesVideoDirectory");
      this.module = module;
      setLibrary(true);
    }

    @Override public File get() {
      // Returns a subfolder of the shared movies directory.
      return module.providesVideoDirectory();
    }
  }

  /**
   * A {@code Provider<T>} implementation which calls through to the
   * {@code @Provides} method of {@link ExtendedEnvelopeCurveModule}.
   */
  public static final class ProvidesVideoGeneratorProvidesAdapter extends ProvidesBinding<VideoGenerator> implements Provider<VideoGenerator> {
    /**
     * Bound through the qualified VideoDirectory key, not plain File, so the generator receives
     * the movies subfolder and not the temp or screenshot folder.
     */
    private Binding<File> videoDirectory;
    private final ExtendedEnvelopeCurveModule module;

    public ProvidesVideoGeneratorProvidesAdapter(ExtendedEnvelopeCurveModule module) {
      // Singleton, so every injection site shares one video generator.
      super("com.obrelix.smartblue.app.gui.extenvelopcurve.export.VideoGenerator", true, "com.obrelix.smartblue.app.gui.extenvelopcurve.ExtendedEnvelopeCurveModule", "providesVideoGenerator");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // This string must equal the VideoDirectory key registered in getBindings, qualifier prefix
      // included.
      videoDirectory = (Binding<File>) linker.requestBinding("@com.obrelix.smartblue.app.gui.extenvelopcurve.VideoDirectory()/java.io.File", ExtendedEnvelopeCurveModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports the directory binding, which lets the graph link it before first use.
      getBindings.add(videoDirectory);
    }

    @Override public VideoGenerator get() {
      // The directory is resolved once, on the first call. The generator keeps whatever path was
      // computed then.
      return module.providesVideoGenerator(videoDirectory.get());
    }
  }
}
