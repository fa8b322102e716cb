/*
 * Registers the @Provides methods of DeviceMenuHeaderViewModule with the Dagger graph. getBindings
 * adds one binding for the presenter and one for the view, each wrapping the module instance it is
 * given. The presenter binding resolves its four dependencies in attach, lists them in
 * getDependencies and passes them to the module method in get; the view binding has no
 * dependencies and simply asks the module for its stored view.
 */
package com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader;

import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class DeviceMenuHeaderViewModule$$ModuleAdapter extends ModuleAdapter<DeviceMenuHeaderViewModule> {
  /**
   * Uses the "members/" keys of the two classes named in the module's injects list.
   */
  private static final String[] INJECTS = { "members/com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader.DeviceMenuHeader", "members/com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader.DeviceMenuHeaderPresenter", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public DeviceMenuHeaderViewModule$$ModuleAdapter() {
    // The arguments match the annotation: no static injections, no included modules, not an
    // override module, incomplete because dependencies come from the graph it is added to, and
    // marked as a library.
    super(DeviceMenuHeaderViewModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(BindingsGroup map, DeviceMenuHeaderViewModule module) {
    // Each binding is keyed by the fully qualified type name it supplies and keeps the module
    // instance so that get can call its methods.
    map.contributeProvidesBinding("com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader.DeviceMenuHeaderPresenter", new ProvidesDeviceMenuHeaderPresenterProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader.DeviceMenuHeaderView", new ProvidesDeviceMenuHeaderViewProvidesAdapter(module));
  }

  /**
   * Binding for a {@code @Provides}-annotated method.
   */
  public static final class ProvidesDeviceMenuHeaderPresenterProvidesAdapter extends ProvidesBinding<DeviceMenuHeaderPresenter>
      implements Provider<DeviceMenuHeaderPresenter> {
    private final DeviceMenuHeaderViewModule module;
    private Binding<SensorMenuModel> sensorMenuModel;
    private Binding<SensorService> sensorService;
    private Binding<SensorMenuService> sensorMenuService;
    private Binding<EventBus> eventBus;

    public ProvidesDeviceMenuHeaderPresenterProvidesAdapter(DeviceMenuHeaderViewModule module) {
      // The second argument marks the result as a singleton, matching @Singleton on the module
      // method; the last two name the module class and method.
      super("com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader.DeviceMenuHeaderPresenter", true, "com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader.DeviceMenuHeaderViewModule", "providesDeviceMenuHeaderPresenter");
      this.module = module;
      // Library bindings are not reported as unused when nothing in the graph requests them.
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      sensorMenuModel = (Binding<SensorMenuModel>) linker.requestBinding("com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel", DeviceMenuHeaderViewModule.class, getClass().getClassLoader());
      sensorService = (Binding<SensorService>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensordiscovery.SensorService", DeviceMenuHeaderViewModule.class, getClass().getClassLoader());
      sensorMenuService = (Binding<SensorMenuService>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService", DeviceMenuHeaderViewModule.class, getClass().getClassLoader());
      // Only four dependencies are requested because the view comes from the module's own field,
      // not from the graph.
      eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", DeviceMenuHeaderViewModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(sensorMenuModel);
      getBindings.add(sensorService);
      getBindings.add(sensorMenuService);
      getBindings.add(eventBus);
    }

    @Override
    public DeviceMenuHeaderPresenter get() {
      // Calls the module method with freshly resolved dependencies; the singleton flag passed to
      // the constructor governs whether the result is reused.
      return module.providesDeviceMenuHeaderPresenter(sensorMenuModel.get(), sensorService.get(), sensorMenuService.get(), eventBus.get());
    }
  }

  /**
   * Binding for a {@code @Provides}-annotated method.
   */
  public static final class ProvidesDeviceMenuHeaderViewProvidesAdapter extends ProvidesBinding<DeviceMenuHeaderView>
      implements Provider<DeviceMenuHeaderView> {
    private final DeviceMenuHeaderViewModule module;

    public ProvidesDeviceMenuHeaderViewProvidesAdapter(DeviceMenuHeaderViewModule module) {
      // Not marked singleton, so each request calls the module method, which hands back the same
      // stored view each time.
      super("com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader.DeviceMenuHeaderView", false, "com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader.DeviceMenuHeaderViewModule", "providesDeviceMenuHeaderView");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public DeviceMenuHeaderView get() {
      return module.providesDeviceMenuHeaderView();
    }
  }
}
