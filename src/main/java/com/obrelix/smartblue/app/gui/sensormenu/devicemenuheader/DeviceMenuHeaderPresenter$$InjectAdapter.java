/*
 * Builds DeviceMenuHeaderPresenter instances for the Dagger object graph by resolving its five
 * constructor dependencies and then running member injection declared on SmartBlueBasePresenter.
 * The linker calls attach first, which fills the binding fields; get and injectMembers read those
 * fields, so they only work after attach. getDependencies reports the same bindings so the graph
 * can be checked, keeping constructor dependencies apart from the supertype's member injection.
 */
package com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader;

import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class DeviceMenuHeaderPresenter$$InjectAdapter extends Binding<DeviceMenuHeaderPresenter>
    implements Provider<DeviceMenuHeaderPresenter>, MembersInjector<DeviceMenuHeaderPresenter> {
  private Binding<SensorMenuModel> sensorMenuModel;
  private Binding<SensorService> sensorService;
  private Binding<SensorMenuService> sensorMenuService;
  private Binding<DeviceMenuHeaderView> deviceMenuHeaderView;
  private Binding<EventBus> eventBus;
  private Binding<SmartBlueBasePresenter> supertype;

  public DeviceMenuHeaderPresenter$$InjectAdapter() {
    // The first key is used when the presenter itself is requested, the "members/" key when only
    // its fields are injected; the third argument marks the binding as a singleton, matching
    // @Singleton on the presenter class.
    super("com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader.DeviceMenuHeaderPresenter", "members/com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader.DeviceMenuHeaderPresenter", true, DeviceMenuHeaderPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each requestBinding call looks up a binding by the fully qualified type name, recording the
    // presenter class as the type that requires it.
    sensorMenuModel = (Binding<SensorMenuModel>) linker.requestBinding("com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel", DeviceMenuHeaderPresenter.class, getClass().getClassLoader());
    sensorService = (Binding<SensorService>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensordiscovery.SensorService", DeviceMenuHeaderPresenter.class, getClass().getClassLoader());
    sensorMenuService = (Binding<SensorMenuService>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService", DeviceMenuHeaderPresenter.class, getClass().getClassLoader());
    deviceMenuHeaderView = (Binding<DeviceMenuHeaderView>) linker.requestBinding("com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader.DeviceMenuHeaderView", DeviceMenuHeaderPresenter.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", DeviceMenuHeaderPresenter.class, getClass().getClassLoader());
    // The "members/" prefix asks for the binding that injects fields into an existing
    // SmartBlueBasePresenter rather than one that constructs it; the trailing flags let the
    // supertype have no injectable members and mark the request as library use.
    supertype = (Binding<SmartBlueBasePresenter>) linker.requestBinding("members/com.obrelix.smartblue.app.gui.SmartBlueBasePresenter", DeviceMenuHeaderPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(sensorMenuModel);
    getBindings.add(sensorService);
    getBindings.add(sensorMenuService);
    getBindings.add(deviceMenuHeaderView);
    getBindings.add(eventBus);
    // The supertype goes into the members set because it only fills fields of an already built
    // object and is never asked to create one.
    injectMembersBindings.add(supertype);
  }

  @Override
  public DeviceMenuHeaderPresenter get() {
    // Dependencies are resolved in the constructor's parameter order; member injection runs
    // afterwards so base-class fields are set on the finished instance.
    DeviceMenuHeaderPresenter result = new DeviceMenuHeaderPresenter(sensorMenuModel.get(), sensorService.get(), sensorMenuService.get(), deviceMenuHeaderView.get(), eventBus.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DeviceMenuHeaderPresenter object) {
    supertype.injectMembers(object);
  }

}
