/*
 * Dagger binding that builds the singleton sensor menu presenter. attach looks up one binding per
 * constructor argument, plus a members binding for the base presenter. getDependencies reports
 * these to the linker, and get creates the presenter from the resolved values and then runs member
 * injection. attach must run before get or injectMembers, because until then every binding field
 * is null.
 */
package com.obrelix.smartblue.app.gui.sensormenu;

import com.obrelix.smartblue.app.data.appsettings.AppLanguage;
import com.obrelix.smartblue.app.gui.NavigationPresenter;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.SensorPagePresenter;
import com.obrelix.smartblue.app.utils.AppFolders;
import com.obrelix.smartblue.domain.model.SmartBlueModel;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService;
import com.obrelix.smartblue.domain.services.sensormenu.ViewControllerCallback;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.obrelix.smartblue.app.gui.sensormenu.SensorMenuPresenter}
 * annotated constructor or {@code members/com.obrelix.smartblue.app.gui.sensormenu.SensorMenuPresenter}
 * annotated members.
 */
public final class SensorMenuPresenter$$InjectAdapter extends Binding<SensorMenuPresenter>
    implements Provider<SensorMenuPresenter>, MembersInjector<SensorMenuPresenter> {
  /**
   * Filled by attach with bindings for each constructor parameter, in the order the constructor
   * takes them.
   */
  private Binding<SmartBlueModel> smartBlueModel;
  private Binding<SensorMenuModel> sensorMenuModel;
  private Binding<SensorMenuView> sensorMenuView;
  private Binding<SensorService> sensorService;
  private Binding<SensorMenuService> sensorMenuService;
  private Binding<ViewControllerCallback> viewControllerCallback;
  private Binding<SensorPagePresenter> sensorPagePresenter;
  private Binding<NavigationPresenter> navigationPresenter;
  private Binding<AppLanguage> appLanguage;
  private Binding<EventBus> eventBus;
  private Binding<AppFolders> appFolders;
  /**
   * Members-only binding for the base presenter, used to inject its fields rather than to
   * construct it.
   */
  private Binding<SmartBlueBasePresenter> supertype;

  public SensorMenuPresenter$$InjectAdapter() {
    // Registers both the provide key and the members key for the presenter; the true flag marks
    // the binding as a singleton, matching the class's annotation.
    super("com.obrelix.smartblue.app.gui.sensormenu.SensorMenuPresenter", "members/com.obrelix.smartblue.app.gui.sensormenu.SensorMenuPresenter", true, SensorMenuPresenter.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Each request is made on behalf of SensorMenuPresenter and uses this adapter's class loader
    // to find the binding for the given key.
    smartBlueModel = (Binding<SmartBlueModel>) linker.requestBinding("com.obrelix.smartblue.domain.model.SmartBlueModel", SensorMenuPresenter.class, getClass().getClassLoader());
    sensorMenuModel = (Binding<SensorMenuModel>) linker.requestBinding("com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel", SensorMenuPresenter.class, getClass().getClassLoader());
    sensorMenuView = (Binding<SensorMenuView>) linker.requestBinding("com.obrelix.smartblue.app.gui.sensormenu.SensorMenuView", SensorMenuPresenter.class, getClass().getClassLoader());
    sensorService = (Binding<SensorService>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensordiscovery.SensorService", SensorMenuPresenter.class, getClass().getClassLoader());
    sensorMenuService = (Binding<SensorMenuService>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService", SensorMenuPresenter.class, getClass().getClassLoader());
    viewControllerCallback = (Binding<ViewControllerCallback>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensormenu.ViewControllerCallback", SensorMenuPresenter.class, getClass().getClassLoader());
    sensorPagePresenter = (Binding<SensorPagePresenter>) linker.requestBinding("com.obrelix.smartblue.app.gui.sensormenu.sensorpage.SensorPagePresenter", SensorMenuPresenter.class, getClass().getClassLoader());
    navigationPresenter = (Binding<NavigationPresenter>) linker.requestBinding("com.obrelix.smartblue.app.gui.NavigationPresenter", SensorMenuPresenter.class, getClass().getClassLoader());
    appLanguage = (Binding<AppLanguage>) linker.requestBinding("com.obrelix.smartblue.app.data.appsettings.AppLanguage", SensorMenuPresenter.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", SensorMenuPresenter.class, getClass().getClassLoader());
    appFolders = (Binding<AppFolders>) linker.requestBinding("com.obrelix.smartblue.app.utils.AppFolders", SensorMenuPresenter.class, getClass().getClassLoader());
    // The members/ prefix requests field injection for SmartBlueBasePresenter instead of a
    // constructed instance, and the two trailing flags differ from the constructor-argument
    // requests above.
    supertype = (Binding<SmartBlueBasePresenter>) linker.requestBinding("members/com.obrelix.smartblue.app.gui.SmartBlueBasePresenter", SensorMenuPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Constructor inputs go into getBindings. The base presenter binding goes into
   * injectMembersBindings because it is only used to inject fields into an already built object.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(smartBlueModel);
    getBindings.add(sensorMenuModel);
    getBindings.add(sensorMenuView);
    getBindings.add(sensorService);
    getBindings.add(sensorMenuService);
    getBindings.add(viewControllerCallback);
    getBindings.add(sensorPagePresenter);
    getBindings.add(navigationPresenter);
    getBindings.add(appLanguage);
    getBindings.add(eventBus);
    getBindings.add(appFolders);
    injectMembersBindings.add(supertype);
  }

  @Override public SensorMenuPresenter get() {
    // Each dependency is resolved at this point and passed positionally, in the constructor's
    // parameter order.
    SensorMenuPresenter result = new SensorMenuPresenter(smartBlueModel.get(), sensorMenuModel.get(), sensorMenuView.get(), sensorService.get(), sensorMenuService.get(), viewControllerCallback.get(), sensorPagePresenter.get(), navigationPresenter.get(), appLanguage.get(), eventBus.get(), appFolders.get());
    // Member injection runs after construction, so injected base-class fields are not yet set
    // while the constructor runs.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SensorMenuPresenter object) {
    // The presenter declares no injected fields of its own, so only the base presenter's members
    // are injected.
    supertype.injectMembers(object);
  }

}
