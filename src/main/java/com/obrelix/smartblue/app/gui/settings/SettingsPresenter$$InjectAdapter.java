/*
 * Dagger binding that builds SettingsPresenter through its constructor and then fills the members
 * its base class declares for injection. The linker first calls attach, which looks up one binding
 * per constructor parameter plus a members binding for SmartBlueBasePresenter. getDependencies
 * then reports these to the graph: the constructor inputs as get dependencies and the base-class
 * binding as a members dependency. get asks each binding for its value, calls the constructor and
 * runs injectMembers on the new object, so attach must have run before get or injectMembers is
 * called.
 */
package com.obrelix.smartblue.app.gui.settings;

import com.obrelix.smartblue.app.automation.AutomationServer;
import com.obrelix.smartblue.app.data.appsettings.AppLanguage;
import com.obrelix.smartblue.app.data.appsettings.AppSavePassword;
import com.obrelix.smartblue.app.data.appsettings.AppShowDemoDevices;
import com.obrelix.smartblue.app.data.appsettings.AppSortLivelist;
import com.obrelix.smartblue.app.data.appsettings.Command;
import com.obrelix.smartblue.app.data.appsettings.ConnectionPassword;
import com.obrelix.smartblue.app.data.appsettings.ConnectionUsername;
import com.obrelix.smartblue.app.data.appsettings.DefaultEmailAddress;
import com.obrelix.smartblue.app.data.appsettings.EnableDebugOptions;
import com.obrelix.smartblue.app.data.appsettings.IntervalTime;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * Acts both as a Provider that builds new instances and as a MembersInjector that fills an
 * existing one, and both roles use the bindings stored by attach.
 */
public final class SettingsPresenter$$InjectAdapter extends Binding<SettingsPresenter> implements Provider<SettingsPresenter>, MembersInjector<SettingsPresenter> {
  private Binding<EventBus> eventBus;
  private Binding<SettingsView> settingsView;
  private Binding<SensorMenuService> menuService;
  private Binding<AppLanguage> appLanguage;
  private Binding<AppSavePassword> appSavePassword;
  private Binding<AppSortLivelist> appSortLivelist;
  private Binding<AppShowDemoDevices> appShowDemoDevices;
  private Binding<EnableDebugOptions> enableDebugOptions;
  private Binding<DefaultEmailAddress> defaultEmailAddress;
  private Binding<IntervalTime> intervalTime;
  private Binding<Command> command;
  private Binding<ConnectionUsername> connectionUsername;
  private Binding<ConnectionPassword> connectionPassword;
  private Binding<AutomationServer> automationServer;
  /**
   * Members binding for the base class; it injects the fields and methods of
   * SmartBlueBasePresenter rather than constructing anything.
   */
  private Binding<SmartBlueBasePresenter> supertype;

  public SettingsPresenter$$InjectAdapter() {
    // Registers the provide key, which is the plain class name, and the members key, which has the
    // members/ prefix; the true flag marks the binding as a singleton, in line with @Singleton on
    // SettingsPresenter.
    super("com.obrelix.smartblue.app.gui.settings.SettingsPresenter", "members/com.obrelix.smartblue.app.gui.settings.SettingsPresenter", true, SettingsPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each request names SettingsPresenter as the requiring type and uses this class's loader; the
    // key strings must match the fully qualified names the providing modules bind, or the linker
    // cannot resolve them.
    eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", SettingsPresenter.class, getClass().getClassLoader());
    settingsView = (Binding<SettingsView>) linker.requestBinding("com.obrelix.smartblue.app.gui.settings.SettingsView", SettingsPresenter.class, getClass().getClassLoader());
    menuService = (Binding<SensorMenuService>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService", SettingsPresenter.class, getClass().getClassLoader());
    appLanguage = (Binding<AppLanguage>) linker.requestBinding("com.obrelix.smartblue.app.data.appsettings.AppLanguage", SettingsPresenter.class, getClass().getClassLoader());
    appSavePassword = (Binding<AppSavePassword>) linker.requestBinding("com.obrelix.smartblue.app.data.appsettings.AppSavePassword", SettingsPresenter.class, getClass().getClassLoader());
    appSortLivelist = (Binding<AppSortLivelist>) linker.requestBinding("com.obrelix.smartblue.app.data.appsettings.AppSortLivelist", SettingsPresenter.class, getClass().getClassLoader());
    appShowDemoDevices = (Binding<AppShowDemoDevices>) linker.requestBinding("com.obrelix.smartblue.app.data.appsettings.AppShowDemoDevices", SettingsPresenter.class, getClass().getClassLoader());
    enableDebugOptions = (Binding<EnableDebugOptions>) linker.requestBinding("com.obrelix.smartblue.app.data.appsettings.EnableDebugOptions", SettingsPresenter.class, getClass().getClassLoader());
    defaultEmailAddress = (Binding<DefaultEmailAddress>) linker.requestBinding("com.obrelix.smartblue.app.data.appsettings.DefaultEmailAddress", SettingsPresenter.class, getClass().getClassLoader());
    intervalTime = (Binding<IntervalTime>) linker.requestBinding("com.obrelix.smartblue.app.data.appsettings.IntervalTime", SettingsPresenter.class, getClass().getClassLoader());
    command = (Binding<Command>) linker.requestBinding("com.obrelix.smartblue.app.data.appsettings.Command", SettingsPresenter.class, getClass().getClassLoader());
    connectionUsername = (Binding<ConnectionUsername>) linker.requestBinding("com.obrelix.smartblue.app.data.appsettings.ConnectionUsername", SettingsPresenter.class, getClass().getClassLoader());
    connectionPassword = (Binding<ConnectionPassword>) linker.requestBinding("com.obrelix.smartblue.app.data.appsettings.ConnectionPassword", SettingsPresenter.class, getClass().getClassLoader());
    automationServer = (Binding<AutomationServer>) linker.requestBinding("com.obrelix.smartblue.app.automation.AutomationServer", SettingsPresenter.class, getClass().getClassLoader());
    // The members/ key asks only for SmartBlueBasePresenter's injectable members, not for a way to
    // construct it, and passes two extra flags that the constructor-parameter requests leave at
    // their defaults.
    supertype = (Binding<SmartBlueBasePresenter>) linker.requestBinding("members/com.obrelix.smartblue.app.gui.SmartBlueBasePresenter", SettingsPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor inputs go into getBindings because each must be available before get can build
    // an instance.
    getBindings.add(eventBus);
    getBindings.add(settingsView);
    getBindings.add(menuService);
    getBindings.add(appLanguage);
    getBindings.add(appSavePassword);
    getBindings.add(appSortLivelist);
    getBindings.add(appShowDemoDevices);
    getBindings.add(enableDebugOptions);
    getBindings.add(defaultEmailAddress);
    getBindings.add(intervalTime);
    getBindings.add(command);
    getBindings.add(connectionUsername);
    getBindings.add(connectionPassword);
    getBindings.add(automationServer);
    // The base-class binding is only a members-injection dependency, since injectMembers uses it
    // and construction does not.
    injectMembersBindings.add(supertype);
  }

  @Override
  public SettingsPresenter get() {
    // Arguments follow the SettingsPresenter constructor's parameter list in order, so any change
    // to that signature needs the same change here.
    SettingsPresenter result = new SettingsPresenter(eventBus.get(), settingsView.get(), menuService.get(), appLanguage.get(), appSavePassword.get(), appSortLivelist.get(), appShowDemoDevices.get(), enableDebugOptions.get(), defaultEmailAddress.get(), intervalTime.get(), command.get(), connectionUsername.get(), connectionPassword.get(), automationServer.get());
    // Construction alone leaves the base class's injected members unset; this call fills them
    // before the instance is returned.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SettingsPresenter object) {
    // SettingsPresenter declares no injected fields of its own, so all member injection is handed
    // to the base-class binding.
    supertype.injectMembers(object);
  }

}
