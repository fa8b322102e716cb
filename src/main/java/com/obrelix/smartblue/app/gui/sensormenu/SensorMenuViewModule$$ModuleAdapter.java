/*
 * Registers the three provider methods of SensorMenuViewModule with a Dagger 1 object graph, one
 * binding per provided type, each keyed by the type's fully qualified name. The linker first calls
 * attach on each binding so it can resolve the keys it needs. getDependencies then reports those
 * bindings so the graph can be checked, and get calls the module method with the resolved values.
 * Every binding keeps the module instance handed to getBindings, so all three read the same module
 * state, including the view it was built with.
 */
package com.obrelix.smartblue.app.gui.sensormenu;

import com.obrelix.smartblue.domain.model.SmartBlueModel;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel;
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
 * Module adapter for {@link SensorMenuViewModule}: lists the module's
 * injection targets and contributes its provider bindings to the object graph.
 */
public final class SensorMenuViewModule$$ModuleAdapter extends ModuleAdapter<SensorMenuViewModule> {
  /**
   * Keys with the "members/" prefix name the types whose fields this module may inject, matching
   * the injects list on the module's annotation.
   */
  private static final String[] INJECTS = { "members/com.obrelix.smartblue.app.gui.sensormenu.SensorMenuActivity", "members/com.obrelix.smartblue.app.gui.sensormenu.SensorMenuPresenter", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public SensorMenuViewModule$$ModuleAdapter() {
    // The flags stand for overrides false, complete false and library true, matching the module
    // annotation. Being incomplete lets these bindings depend on SmartBlueModel and EventBus
    // supplied by another module.
    super(SensorMenuViewModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(BindingsGroup map, SensorMenuViewModule module) {
    // These keys must match the strings other bindings request; for example, the SensorMenuModel
    // key requested in ProvidesViewControllerCallbackProvidesAdapter.attach resolves to the
    // binding registered here.
    map.contributeProvidesBinding("com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel", new ProvidesSensorMenuModelProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.domain.services.sensormenu.ViewControllerCallback", new ProvidesViewControllerCallbackProvidesAdapter(module));
    map.contributeProvidesBinding("com.obrelix.smartblue.app.gui.sensormenu.SensorMenuView", new ProvidesSensorMenuViewProvidesAdapter(module));
  }

  /**
   * A {@code Binding<SensorMenuModel>} implementation which satisfies
   * Dagger's infrastructure requirements for the provider method
   * SensorMenuViewModule#providesSensorMenuModel(SmartBlueModel),
   * keyed by
   * "com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel".
   *
   * This binding is a singleton and will cache the returned instance.
   */
  public static final class ProvidesSensorMenuModelProvidesAdapter extends ProvidesBinding<SensorMenuModel>
      implements Provider<SensorMenuModel> {
    private final SensorMenuViewModule module;
    /**
     * Null until attach runs, so get must not be called before linking.
     */
    private Binding<SmartBlueModel> smartBlueModel;

    public ProvidesSensorMenuModelProvidesAdapter(SensorMenuViewModule module) {
      super("com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel", true, "com.obrelix.smartblue.app.gui.sensormenu.SensorMenuViewModule", "providesSensorMenuModel");
      this.module = module;
      // Marking the binding as library keeps Dagger from reporting it when nothing in the graph
      // uses it.
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The requesting module class and class loader are passed so the linker can report a failed
      // lookup and load the key's class if it needs to.
      smartBlueModel = (Binding<SmartBlueModel>) linker.requestBinding("com.obrelix.smartblue.domain.model.SmartBlueModel", SensorMenuViewModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Added as a get dependency, not a members-injection one, because its value is passed as a
      // method argument.
      getBindings.add(smartBlueModel);
    }

    @Override
    public SensorMenuModel get() {
      // Since the binding is a singleton, the module method runs once per graph and later requests
      // reuse that model.
      return module.providesSensorMenuModel(smartBlueModel.get());
    }
  }

  /**
   * A {@code Binding<ViewControllerCallback>} implementation which satisfies
   * Dagger's infrastructure requirements for the provider method
   * SensorMenuViewModule#providesViewControllerCallback(SmartBlueModel, EventBus, SensorMenuModel),
   * keyed by
   * "com.obrelix.smartblue.domain.services.sensormenu.ViewControllerCallback".
   *
   * This binding is a singleton and will cache the returned instance.
   */
  public static final class ProvidesViewControllerCallbackProvidesAdapter extends ProvidesBinding<ViewControllerCallback>
      implements Provider<ViewControllerCallback> {
    private final SensorMenuViewModule module;
    private Binding<SmartBlueModel> smartBlueModel;
    private Binding<EventBus> eventBus;
    private Binding<SensorMenuModel> sensorMenuModel;

    public ProvidesViewControllerCallbackProvidesAdapter(SensorMenuViewModule module) {
      super("com.obrelix.smartblue.domain.services.sensormenu.ViewControllerCallback", true, "com.obrelix.smartblue.app.gui.sensormenu.SensorMenuViewModule", "providesViewControllerCallback");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      smartBlueModel = (Binding<SmartBlueModel>) linker.requestBinding("com.obrelix.smartblue.domain.model.SmartBlueModel", SensorMenuViewModule.class, getClass().getClassLoader());
      eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", SensorMenuViewModule.class, getClass().getClassLoader());
      // Resolves to this module's own SensorMenuModel singleton, so the callback shares one model
      // instance with every other consumer in the graph.
      sensorMenuModel = (Binding<SensorMenuModel>) linker.requestBinding("com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel", SensorMenuViewModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(smartBlueModel);
      getBindings.add(eventBus);
      getBindings.add(sensorMenuModel);
    }

    @Override
    public ViewControllerCallback get() {
      return module.providesViewControllerCallback(smartBlueModel.get(), eventBus.get(), sensorMenuModel.get());
    }
  }

  /**
   * A {@code Binding<SensorMenuView>} implementation which satisfies
   * Dagger's infrastructure requirements for the provider method
   * SensorMenuViewModule#providesSensorMenuView(),
   * keyed by
   * "com.obrelix.smartblue.app.gui.sensormenu.SensorMenuView".
   *
   * This binding is a singleton and will cache the returned instance.
   */
  public static final class ProvidesSensorMenuViewProvidesAdapter extends ProvidesBinding<SensorMenuView>
      implements Provider<SensorMenuView> {
    private final SensorMenuViewModule module;

    public ProvidesSensorMenuViewProvidesAdapter(SensorMenuViewModule module) {
      super("com.obrelix.smartblue.app.gui.sensormenu.SensorMenuView", true, "com.obrelix.smartblue.app.gui.sensormenu.SensorMenuViewModule", "providesSensorMenuView");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public SensorMenuView get() {
      // Needs no attach or getDependencies override because the provider method takes no
      // arguments; it returns the view stored in the module.
      return module.providesSensorMenuView();
    }
  }
}
