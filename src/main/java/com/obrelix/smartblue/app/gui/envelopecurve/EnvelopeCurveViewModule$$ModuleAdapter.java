/*
 * Registers one binding per provider method of EnvelopeCurveViewModule so the Dagger 1 object
 * graph can find and build the envelope-curve screen's dependencies by string key. getBindings
 * gives every adapter the same module instance, and each adapter's get() calls the matching module
 * method. Adapters whose method takes arguments ask the Linker for those bindings in attach,
 * report them in getDependencies and read them in get, so attach must run before get. Plain keys
 * are fully qualified type names, and qualified File keys take the form
 * "@Qualifier()/java.io.File".
 */
package com.obrelix.smartblue.app.gui.envelopecurve;

import com.obrelix.smartblue.app.SmartBlueApp;
import com.obrelix.smartblue.app.gui.envelopecurve.chart.ChartView;
import com.obrelix.smartblue.app.gui.envelopecurve.export.VideoGenerator;
import com.obrelix.smartblue.app.gui.envelopecurve.model.MeasurementProcessor;
import com.obrelix.smartblue.app.gui.envelopecurve.model.ParameterLinesCreator;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.io.File;
import java.util.Set;

import javax.inject.Provider;

public final class EnvelopeCurveViewModule$$ModuleAdapter extends ModuleAdapter<EnvelopeCurveViewModule> {
  /**
   * The "members/" prefix marks these keys as members-injection targets, so the graph accepts
   * injecting fields into the activity and the presenter through this module.
   */
  private static final String[] INJECTS =
      {
          "members/com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveActivity",
          "members/com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurvePresenter" };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {};
  private static final Class<?>[] INCLUDES = new Class<?>[] {};

  public EnvelopeCurveViewModule$$ModuleAdapter() {
    // In Dagger 1 order the arguments are: module class, injectable types, static injections,
    // overrides = false, includes, complete = false and library = true, matching the @Module
    // attributes on EnvelopeCurveViewModule; complete = false lets SmartBlueApp and
    // MeasurementProcessor come from another module.
    super(EnvelopeCurveViewModule.class,
        INJECTS,
        STATIC_INJECTIONS,
        false,
        INCLUDES,
        false,
        true);
  }

  @Override
  public void getBindings(BindingsGroup map, EnvelopeCurveViewModule module) {
    // Every key contributed here must match, character for character, the key another adapter
    // passes to requestBinding; for example, the VideoDirectory key contributed below is the one
    // ProvidesVideoGeneratorProvidesAdapter requests, and a mismatch would leave that dependency
    // unresolved at link time.
    map.contributeProvidesBinding(
        "com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveView",
        new ProvidesEnvelopeCurveViewProvidesAdapter(module));
    map.contributeProvidesBinding(
        "com.obrelix.smartblue.app.gui.envelopecurve.chart.ChartView",
        new ProvidesChartCurveViewProvidesAdapter(module));
    map.contributeProvidesBinding(
        "com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveLayoutingProvider",
        new ProvidesEnvelopeCurveLayoutingProviderProvidesAdapter(module));
    map.contributeProvidesBinding(
        "com.obrelix.smartblue.app.gui.envelopecurve.model.ParameterLinesCreator",
        new ProvidesParameterLinesCreatorProvidesAdapter(module));
    // The three File bindings share a raw type and differ only in their qualifier prefix, which is
    // what keeps the export, screenshot and video directories apart.
    map.contributeProvidesBinding(
        "@com.obrelix.smartblue.app.gui.envelopecurve.TempVideoFrameExportDirectory()/java.io.File",
        new ProvidesTempMovieFrameExportDirectoryProvidesAdapter(module));
    map.contributeProvidesBinding(
        "@com.obrelix.smartblue.app.gui.envelopecurve.ScreenShotDirectory()/java.io.File",
        new ProvidesScreenShotDirectoryProvidesAdapter(module));
    map.contributeProvidesBinding(
        "@com.obrelix.smartblue.app.gui.envelopecurve.VideoDirectory()/java.io.File",
        new ProvidesVideoDirectoryProvidesAdapter(module));
    map.contributeProvidesBinding(
        "com.obrelix.smartblue.app.gui.envelopecurve.export.VideoGenerator",
        new ProvidesVideoGeneratorProvidesAdapter(module));
  }

  /**
   * A {@linkplain dagger.internal.Binding binding} for a {@link java.io.File} annotated with {@code @com.obrelix.smartblue.app.gui.envelopecurve.ScreenShotDirectory()}.
   */
  public static final class ProvidesScreenShotDirectoryProvidesAdapter extends ProvidesBinding<File> implements Provider<File> {
    /**
     * Shared module instance on which get() calls the provider method; it is set once in the
     * constructor.
     */
    private final EnvelopeCurveViewModule module;

    public ProvidesScreenShotDirectoryProvidesAdapter(EnvelopeCurveViewModule module) {
      // The arguments are the provided key, singleton = true (matching @Singleton on the module
      // method), the declaring module class and the method name; setLibrary(true) keeps the graph
      // from reporting this binding if nothing uses it.
      super("@com.obrelix.smartblue.app.gui.envelopecurve.ScreenShotDirectory()/java.io.File", true, "com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveViewModule", "providesScreenShotDirectory");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public File get() {
      // This binding takes no dependencies, so it needs no attach or getDependencies override and
      // get() simply delegates.
      return module.providesScreenShotDirectory();
    }
  }

  /**
   * A {@linkplain dagger.internal.Binding binding} for a {@link com.obrelix.smartblue.app.gui.envelopecurve.chart.ChartView} with no qualifier.
   */
  public static final class ProvidesChartCurveViewProvidesAdapter extends ProvidesBinding<ChartView> implements Provider<ChartView> {
    private final EnvelopeCurveViewModule module;

    public ProvidesChartCurveViewProvidesAdapter(EnvelopeCurveViewModule module) {
      super("com.obrelix.smartblue.app.gui.envelopecurve.chart.ChartView", true, "com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveViewModule", "providesChartCurveView");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ChartView get() {
      // Returns whatever the module gives as ChartView, which is the same activity object bound as
      // EnvelopeCurveView.
      return module.providesChartCurveView();
    }
  }

  /**
   * A {@linkplain dagger.internal.Binding binding} for a {@link java.io.File} annotated with {@code @com.obrelix.smartblue.app.gui.envelopecurve.TempVideoFrameExportDirectory()}.
   */
  public static final class ProvidesTempMovieFrameExportDirectoryProvidesAdapter extends ProvidesBinding<File> implements Provider<File> {
    private final EnvelopeCurveViewModule module;

    /**
     * Null until attach runs; get() dereferences it, so calling get before linking throws a
     * NullPointerException.
     */
    private Binding<SmartBlueApp> context;

    public ProvidesTempMovieFrameExportDirectoryProvidesAdapter(EnvelopeCurveViewModule module) {
      super("@com.obrelix.smartblue.app.gui.envelopecurve.TempVideoFrameExportDirectory()/java.io.File", true, "com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveViewModule", "providesTempMovieFrameExportDirectory");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Looks up the application binding by its type key; the module class and class loader are
      // passed so the linker can attribute the request and load the type.
      context = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", EnvelopeCurveViewModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the application binding here lets the graph validate and order linking for it;
      // leaving it out would hide this dependency from that analysis.
      getBindings.add(context);
    }

    @Override
    public File get() {
      // The application instance is resolved on each call, but the binding is a singleton, so the
      // module method runs only once per graph.
      return module.providesTempMovieFrameExportDirectory(context.get());
    }
  }

  /**
   * A {@linkplain dagger.internal.Binding binding} for a {@link java.io.File} annotated with {@code @com.obrelix.smartblue.app.gui.envelopecurve.VideoDirectory()}.
   */
  public static final class ProvidesVideoDirectoryProvidesAdapter extends ProvidesBinding<File> implements Provider<File> {
    private final EnvelopeCurveViewModule module;

    public ProvidesVideoDirectoryProvidesAdapter(EnvelopeCurveViewModule module) {
      super("@com.obrelix.smartblue.app.gui.envelopecurve.VideoDirectory()/java.io.File", true, "com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveViewModule", "providesVideoDirectory");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public File get() {
      return module.providesVideoDirectory();
    }
  }

  /**
   * A {@linkplain dagger.internal.Binding binding} for a {@link com.obrelix.smartblue.app.gui.envelopecurve.export.VideoGenerator} with no qualifier.
   */
  public static final class ProvidesVideoGeneratorProvidesAdapter extends ProvidesBinding<VideoGenerator> implements Provider<VideoGenerator> {
    private final EnvelopeCurveViewModule module;

    /**
     * Resolved in attach from the key of the binding that supplies MeasurementProcessor, which
     * this file does not contribute.
     */
    private Binding<MeasurementProcessor> measurementProcessor;

    /**
     * Uses the VideoDirectory qualifier, so it receives the Movies-based folder and not the
     * screenshot or temporary export File.
     */
    private Binding<File> videoDirectory;

    public ProvidesVideoGeneratorProvidesAdapter(EnvelopeCurveViewModule module) {
      super("com.obrelix.smartblue.app.gui.envelopecurve.export.VideoGenerator", true, "com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveViewModule", "providesVideoGenerator");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      measurementProcessor = (Binding<MeasurementProcessor>) linker.requestBinding("com.obrelix.smartblue.app.gui.envelopecurve.model.MeasurementProcessor", EnvelopeCurveViewModule.class, getClass().getClassLoader());
      // The qualified key here has to equal the one contributed in getBindings, otherwise an
      // unqualified or differently qualified File would be looked up.
      videoDirectory = (Binding<File>) linker.requestBinding("@com.obrelix.smartblue.app.gui.envelopecurve.VideoDirectory()/java.io.File", EnvelopeCurveViewModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Both dependencies are reported as get-bindings, since they are passed into the provider
      // method and not field-injected.
      getBindings.add(measurementProcessor);
      getBindings.add(videoDirectory);
    }

    @Override
    public VideoGenerator get() {
      // Arguments are resolved in the order the provider method declares them: measurement
      // processor first, then the video folder.
      return module.providesVideoGenerator(measurementProcessor.get(), videoDirectory.get());
    }
  }

  /**
   * A {@linkplain dagger.internal.Binding binding} for a {@link com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveView} with no qualifier.
   */
  public static final class ProvidesEnvelopeCurveViewProvidesAdapter extends ProvidesBinding<EnvelopeCurveView> implements Provider<EnvelopeCurveView> {
    private final EnvelopeCurveViewModule module;

    public ProvidesEnvelopeCurveViewProvidesAdapter(EnvelopeCurveViewModule module) {
      super("com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveView", true, "com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveViewModule", "providesEnvelopeCurveView");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public EnvelopeCurveView get() {
      return module.providesEnvelopeCurveView();
    }
  }

  /**
   * A {@linkplain dagger.internal.Binding binding} for a {@link com.obrelix.smartblue.app.gui.envelopecurve.model.ParameterLinesCreator} with no qualifier.
   */
  public static final class ProvidesParameterLinesCreatorProvidesAdapter extends ProvidesBinding<ParameterLinesCreator> implements Provider<ParameterLinesCreator> {
    private final EnvelopeCurveViewModule module;

    /**
     * ParameterLinesCreator depends on this binding, which in turn depends on SmartBlueApp, so
     * linking follows the chain ParameterLinesCreator, EnvelopeCurveLayoutingProvider,
     * SmartBlueApp.
     */
    private Binding<EnvelopeCurveLayoutingProvider> envelopeCurveLayoutingProvider;

    public ProvidesParameterLinesCreatorProvidesAdapter(EnvelopeCurveViewModule module) {
      super("com.obrelix.smartblue.app.gui.envelopecurve.model.ParameterLinesCreator", true, "com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveViewModule", "providesParameterLinesCreator");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The layouting provider key is one this same adapter contributes, so this dependency
      // resolves inside the module.
      envelopeCurveLayoutingProvider = (Binding<EnvelopeCurveLayoutingProvider>) linker.requestBinding("com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveLayoutingProvider", EnvelopeCurveViewModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(envelopeCurveLayoutingProvider);
    }

    @Override
    public ParameterLinesCreator get() {
      // Because both bindings are singletons, every ParameterLinesCreator request shares one
      // layouting provider instance.
      return module.providesParameterLinesCreator(envelopeCurveLayoutingProvider.get());
    }
  }

  /**
   * A {@linkplain dagger.internal.Binding binding} for a {@link com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveLayoutingProvider} with no qualifier.
   */
  public static final class ProvidesEnvelopeCurveLayoutingProviderProvidesAdapter extends ProvidesBinding<EnvelopeCurveLayoutingProvider> implements Provider<EnvelopeCurveLayoutingProvider> {
    private final EnvelopeCurveViewModule module;

    /**
     * The application binding, resolved in attach and used in get to construct the layouting
     * provider.
     */
    private Binding<SmartBlueApp> context;

    public ProvidesEnvelopeCurveLayoutingProviderProvidesAdapter(EnvelopeCurveViewModule module) {
      super("com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveLayoutingProvider", true, "com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveViewModule", "providesEnvelopeCurveLayoutingProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Same application key as the temporary export directory adapter; both draw on the one
      // SmartBlueApp binding.
      context = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", EnvelopeCurveViewModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports the application binding so the graph links it before this binding is used.
      getBindings.add(context);
    }

    @Override
    public EnvelopeCurveLayoutingProvider get() {
      // Hands the resolved application to the module, which wraps it in
      // EnvelopeCurveLayoutingProviderImpl.
      return module.providesEnvelopeCurveLayoutingProvider(context.get());
    }
  }
}
