/*
 * Builds FloatMatrixEditorPresenter and fills its inherited members for the object graph. attach
 * must run first: it asks the Linker for the bindings of the four constructor arguments and for
 * the members binding of SmartBlueBasePresenter. get resolves those four, calls the constructor
 * and passes the new object to injectMembers. injectMembers only delegates to the superclass
 * binding, because the presenter declares no injected fields of its own. getDependencies reports
 * the constructor bindings and the superclass binding in separate sets so the graph can check and
 * link them.
 */
package com.obrelix.smartblue.app.gui.floatmatrixeditor;

import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/** Binding for FloatMatrixEditorPresenter. */
public final class FloatMatrixEditorPresenter$$InjectAdapter extends Binding<FloatMatrixEditorPresenter> implements Provider<FloatMatrixEditorPresenter>, MembersInjector<FloatMatrixEditorPresenter> {
  private Binding<EventBus> eventBus;
  private Binding<FloatMatrixEditorView> floatMatrixEditorView;
  private Binding<SensorMenuModel> sensorMenuModel;
  private Binding<SensorMenuService> sensorMenuService;
  private Binding<SmartBlueBasePresenter> supertype;

  public FloatMatrixEditorPresenter$$InjectAdapter() {
    // The first key names what get provides and the second what injectMembers fills; the true flag
    // marks the binding as a singleton, in line with the @Singleton on the presenter.
    super("com.obrelix.smartblue.app.gui.floatmatrixeditor.FloatMatrixEditorPresenter", "members/com.obrelix.smartblue.app.gui.floatmatrixeditor.FloatMatrixEditorPresenter", true, FloatMatrixEditorPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FloatMatrixEditorPresenter.class, getClass().getClassLoader());
    floatMatrixEditorView = (Binding<FloatMatrixEditorView>) linker.requestBinding("com.obrelix.smartblue.app.gui.floatmatrixeditor.FloatMatrixEditorView", FloatMatrixEditorPresenter.class, getClass().getClassLoader());
    sensorMenuModel = (Binding<SensorMenuModel>) linker.requestBinding("com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel", FloatMatrixEditorPresenter.class, getClass().getClassLoader());
    sensorMenuService = (Binding<SensorMenuService>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService", FloatMatrixEditorPresenter.class, getClass().getClassLoader());
    // The members key asks only for field injection into the superclass; the false and true flags
    // mean the superclass need not declare injectable members and is treated as a library binding.
    supertype = (Binding<SmartBlueBasePresenter>) linker.requestBinding("members/com.obrelix.smartblue.app.gui.SmartBlueBasePresenter", FloatMatrixEditorPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments go into getBindings, and the superclass fields go into
    // injectMembersBindings.
    getBindings.add(eventBus);
    getBindings.add(floatMatrixEditorView);
    getBindings.add(sensorMenuModel);
    getBindings.add(sensorMenuService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FloatMatrixEditorPresenter get() {
    // The argument order must match the presenter constructor: event bus, view, model, service.
    FloatMatrixEditorPresenter result = new FloatMatrixEditorPresenter(eventBus.get(), floatMatrixEditorView.get(), sensorMenuModel.get(), sensorMenuService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FloatMatrixEditorPresenter object) {
    supertype.injectMembers(object);
  }

}
