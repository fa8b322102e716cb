/*
 * Lets a Dagger 1 object graph fill the injected fields of an existing DeviceMenuHeader. attach
 * looks up the presenter, formatter and model bindings by their class-name keys through the
 * Linker. getDependencies reports them to the graph, and injectMembers copies one instance from
 * each into the view's package-visible fields. attach must run before injectMembers, or the
 * binding fields are still null.
 */
package com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader;

import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@link DeviceMenuHeader}.
 */
public final class DeviceMenuHeader$$InjectAdapter extends Binding<DeviceMenuHeader> implements MembersInjector<DeviceMenuHeader> {
  private Binding<DeviceMenuHeaderPresenter> presenter;
  private Binding<DeviceParameterFormatter> deviceParameterFormatter;
  private Binding<SensorMenuModel> sensorMenuModel;

  public DeviceMenuHeader$$InjectAdapter() {
    // A null provide key registers this binding only under the "members/" key, so the graph can
    // inject a DeviceMenuHeader it is given but cannot construct one; false marks it as not a
    // singleton.
    super(null, "members/com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader.DeviceMenuHeader", false, DeviceMenuHeader.class);
  }
  @SuppressWarnings("unchecked") public void attach(Linker linker) {
    presenter = (Binding<DeviceMenuHeaderPresenter>) linker.requestBinding("com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader.DeviceMenuHeaderPresenter", DeviceMenuHeader.class, getClass().getClassLoader());
    deviceParameterFormatter = (Binding<DeviceParameterFormatter>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter", DeviceMenuHeader.class, getClass().getClassLoader());
    sensorMenuModel = (Binding<SensorMenuModel>) linker.requestBinding("com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel", DeviceMenuHeader.class, getClass().getClassLoader());
  }
  /**
   * Only injectMembersBindings is filled, because every dependency is a field; getBindings stays
   * empty as there are no constructor parameters.
   */
  @SuppressWarnings("unchecked") @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(deviceParameterFormatter);
    injectMembersBindings.add(sensorMenuModel);
  }
  /**
   * Each get() asks the resolved binding for its instance, so whether the view shares or owns
   * these objects depends on how they are bound in the graph.
   */
  @Override public void injectMembers(DeviceMenuHeader object) {
    object.presenter = presenter.get();
    object.deviceParameterFormatter = deviceParameterFormatter.get();
    object.sensorMenuModel = sensorMenuModel.get();
  }

}
