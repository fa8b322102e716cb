/*
 * Lets Dagger build and inject ParameterEditorPresenter as a singleton. attach resolves one
 * binding per dependency through the Linker, and getDependencies reports those bindings split into
 * constructor dependencies and field dependencies. get builds the presenter from the five
 * constructor bindings and then calls injectMembers. injectMembers fills the sensorService field
 * and passes the object on to the SmartBlueBasePresenter members binding. attach must run before
 * get or injectMembers, because every binding field stays null until then.
 */
package com.obrelix.smartblue.app.gui.parametereditor;

import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.domain.model.SmartBlueModel;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ParameterEditorPresenter>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the ParameterEditorPresenter constructor {@code ParameterEditorPresenter(EventBus, ParameterEditorView, SmartBlueModel, DeviceParameterFormatter, SensorMenuService)}
 * <li>Injecting fields annotated with {@literal @}{@link javax.inject.Inject}.
 * <li>Injecting the supertype's members
 * </ul>
 */
public final class ParameterEditorPresenter$$InjectAdapter extends Binding<ParameterEditorPresenter>
    implements Provider<ParameterEditorPresenter>, MembersInjector<ParameterEditorPresenter> {
  /**
   * Set in attach. The first five feed the constructor in get, in the order the constructor
   * declares its parameters.
   */
  private Binding<EventBus> eventBusBinding;
  private Binding<ParameterEditorView> parameterEditorViewBinding;
  private Binding<SmartBlueModel> smartCareModelBinding;
  private Binding<DeviceParameterFormatter> deviceParameterFormatterBinding;
  private Binding<SensorMenuService> sensorMenuServiceBinding;
  private Binding<SensorService> sensorServiceBinding;
  /**
   * Members-only binding of the base presenter, so the base class's injected fields are filled
   * after this class's own field.
   */
  private Binding<SmartBlueBasePresenter> supertype;

  public ParameterEditorPresenter$$InjectAdapter() {
    // Passes the provide key, the members key, true to mark the binding as a singleton (matching
    // @Singleton on the presenter), and the class it is required by.
    super("com.obrelix.smartblue.app.gui.parametereditor.ParameterEditorPresenter", "members/com.obrelix.smartblue.app.gui.parametereditor.ParameterEditorPresenter", true, ParameterEditorPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    eventBusBinding = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", ParameterEditorPresenter.class, getClass().getClassLoader());
    parameterEditorViewBinding = (Binding<ParameterEditorView>) linker.requestBinding("com.obrelix.smartblue.app.gui.parametereditor.ParameterEditorView", ParameterEditorPresenter.class, getClass().getClassLoader());
    smartCareModelBinding = (Binding<SmartBlueModel>) linker.requestBinding("com.obrelix.smartblue.domain.model.SmartBlueModel", ParameterEditorPresenter.class, getClass().getClassLoader());
    deviceParameterFormatterBinding = (Binding<DeviceParameterFormatter>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter", ParameterEditorPresenter.class, getClass().getClassLoader());
    sensorMenuServiceBinding = (Binding<SensorMenuService>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService", ParameterEditorPresenter.class, getClass().getClassLoader());
    sensorServiceBinding = (Binding<SensorService>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensordiscovery.SensorService", ParameterEditorPresenter.class, getClass().getClassLoader());
    // Requested through the members key, so only the base class's field injection is linked, not
    // its construction.
    supertype = (Binding<SmartBlueBasePresenter>) linker.requestBinding("members/com.obrelix.smartblue.app.gui.SmartBlueBasePresenter", ParameterEditorPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor dependencies go into getBindings and field dependencies into
    // injectMembersBindings. This lets the graph tell what must exist before construction from
    // what is set afterwards.
    getBindings.add(eventBusBinding);
    getBindings.add(parameterEditorViewBinding);
    getBindings.add(smartCareModelBinding);
    getBindings.add(deviceParameterFormatterBinding);
    getBindings.add(sensorMenuServiceBinding);
    injectMembersBindings.add(sensorServiceBinding);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<ParameterEditorPresenter>}.
   */
  @Override public ParameterEditorPresenter get() {
    // The argument order matches the presenter constructor: bus, view, model, formatter, menu
    // service.
    ParameterEditorPresenter result = new ParameterEditorPresenter(eventBusBinding.get(), parameterEditorViewBinding.get(), smartCareModelBinding.get(), deviceParameterFormatterBinding.get(), sensorMenuServiceBinding.get());
    // Field injection runs after construction, so sensorService is still null while the presenter
    // constructor runs.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code MembersInjector<ParameterEditorPresenter>}.
   */
  @Override public void injectMembers(ParameterEditorPresenter object) {
    object.sensorService = sensorServiceBinding.get();
    // The subclass field is set before the supertype's members are injected.
    supertype.injectMembers(object);
  }

}
