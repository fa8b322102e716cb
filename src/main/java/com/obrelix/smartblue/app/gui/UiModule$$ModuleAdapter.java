/*
 * Dagger 1 adapter that registers UiModule's three @Provides methods with the object graph under
 * the fully qualified names of their return types. getBindings contributes one ProvidesBinding per
 * method. Each binding's attach asks the Linker for bindings of the method's parameters.
 * getDependencies reports those bindings so the graph can link and validate them. get then calls
 * the module method with the resolved values, so attach must run before get, or the dependency
 * fields are still null.
 */
package com.obrelix.smartblue.app.gui;

import com.obrelix.smartblue.app.SmartBlueApp;
import com.obrelix.smartblue.domain.model.SmartBlueModel;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService;
import com.obrelix.smartblue.domain.utils.SmartBlueReporter;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link UiModule}.
 */
public final class UiModule$$ModuleAdapter extends ModuleAdapter<UiModule> {

  /**
   * These empty arrays match UiModule's empty injects list and its lack of includes and static
   * injections.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public UiModule$$ModuleAdapter() {
    // The arguments are the module class, injects, static injections, overrides=false, includes,
    // complete=false and library=true, matching the @Module annotation.
    super(UiModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public UiModule newModule() {
    return new UiModule();
  }

  @Override
  public void getBindings(BindingsGroup map, UiModule module) {
    // The key strings must equal the fully qualified type names that injection sites request, or
    // the binding is never found.
    map.contributeProvidesBinding("com.obrelix.smartblue.app.gui.AppContainer", new ProvidesAppContainerProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.gui.NavigationPresenter", new ProvidesNavigationPresenterProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.gui.SensorConnectionChecker", new ProvidesSensorConnetionCheckerProvidesAdapter(module));
  }

  /**
   * A {@link ProvidesBinding @Provides} method key.
   */
  public static final class ProvidesAppContainerProvidesAdapter extends ProvidesBinding<AppContainer>
      implements Provider<AppContainer> {
    private final UiModule module;

    public ProvidesAppContainerProvidesAdapter(UiModule module) {
      // The arguments are the key, singleton=true (matching @Singleton), and the module class and
      // method name, which are used in error messages.
      super("com.obrelix.smartblue.app.gui.AppContainer", true, "com.obrelix.smartblue.app.gui.UiModule", "providesAppContainer");
      this.module = module;
      // Marks the binding as belonging to a library module, so it is not reported when nothing
      // uses it.
      setLibrary(true);
    }

    @Override
    public AppContainer get() {
      // providesAppContainer takes no parameters, so this binding needs no attach or
      // getDependencies.
      return module.providesAppContainer();
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method key.
   */
  public static final class ProvidesNavigationPresenterProvidesAdapter
      extends ProvidesBinding<NavigationPresenter> implements Provider<NavigationPresenter> {
    private final UiModule module;
    private Binding<SmartBlueModel> smartBlueModel;
    private Binding<SensorMenuService> sensorMenuService;
    private Binding<SensorService> sensorService;
    private Binding<EventBus> eventBus;

    public ProvidesNavigationPresenterProvidesAdapter(UiModule module) {
      super("com.obrelix.smartblue.app.gui.NavigationPresenter", true, "com.obrelix.smartblue.app.gui.UiModule", "providesNavigationPresenter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Each request records UiModule as the requester for error reporting. The cast is unchecked
      // and relies on the key naming the matching type.
      smartBlueModel = (Binding<SmartBlueModel>) linker.requestBinding("com.obrelix.smartblue.domain.model.SmartBlueModel", UiModule.class, getClass().getClassLoader());
      sensorMenuService = (Binding<SensorMenuService>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService", UiModule.class, getClass().getClassLoader());
      sensorService = (Binding<SensorService>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensordiscovery.SensorService", UiModule.class, getClass().getClassLoader());
      eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", UiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(smartBlueModel);
      getBindings.add(sensorMenuService);
      getBindings.add(sensorService);
      getBindings.add(eventBus);
    }

    @Override
    public NavigationPresenter get() {
      // Values are passed in the module method's parameter order: model, menu service, sensor
      // service, bus.
      return module.providesNavigationPresenter(smartBlueModel.get(), sensorMenuService.get(), sensorService.get(), eventBus.get());
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method key.
   */
  public static final class ProvidesSensorConnetionCheckerProvidesAdapter
      extends ProvidesBinding<SensorConnectionChecker> implements Provider<SensorConnectionChecker> {
    private final UiModule module;
    private Binding<SmartBlueApp> app;
    private Binding<SensorService> sensorService;
    private Binding<SmartBlueReporter> smartBlueReporter;

    public ProvidesSensorConnetionCheckerProvidesAdapter(UiModule module) {
      super("com.obrelix.smartblue.app.gui.SensorConnectionChecker", true, "com.obrelix.smartblue.app.gui.UiModule", "providesSensorConnetionChecker");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The app binding is requested because providesSensorConnetionChecker declares a
      // SmartBlueApp parameter, so the graph must be able to supply one.
      app = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp", UiModule.class, getClass().getClassLoader());
      sensorService = (Binding<SensorService>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensordiscovery.SensorService", UiModule.class, getClass().getClassLoader());
      smartBlueReporter = (Binding<SmartBlueReporter>) linker.requestBinding("com.obrelix.smartblue.domain.utils.SmartBlueReporter", UiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(sensorService);
      getBindings.add(smartBlueReporter);
    }

    @Override
    public SensorConnectionChecker get() {
      // Arguments follow the module method's signature: app, sensor service, reporter.
      return module.providesSensorConnetionChecker(app.get(), sensorService.get(), smartBlueReporter.get());
    }
  }
}
