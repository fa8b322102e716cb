/*
 * Creates and fills SettingsActivity instances for the Dagger 1 object graph. attach() runs first:
 * it asks the Linker for one Binding per injected dependency and keeps each in a field.
 * getDependencies() then reports those bindings to the graph. get() and injectMembers() read from
 * the same fields, so calling them before attach() would dereference null bindings. Each value is
 * written straight into a field of the activity, and the base-class fields are filled last through
 * the supertype binding.
 */
package com.obrelix.smartblue.app.gui.settings;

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
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity;
import com.obrelix.smartblue.app.gui.login.LoginDataManager;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Serves as a Provider, which builds a new activity, and as a MembersInjector, which fills an
 * activity that already exists; both go through injectMembers.
 */
public final class SettingsActivity$$InjectAdapter extends Binding<SettingsActivity> implements Provider<SettingsActivity>, MembersInjector<SettingsActivity> {
  private Binding<SettingsPresenter> presenter;
  private Binding<AppLanguage> appLanguage;
  private Binding<AppSavePassword> appSavePassword;
  private Binding<SensorService> sensorService;
  private Binding<AppSortLivelist> appSortLivelist;
  private Binding<AppShowDemoDevices> appShowDemoDevices;
  private Binding<LoginDataManager> loginDataManager;
  private Binding<EnableDebugOptions> enableDebugOptions;
  private Binding<DefaultEmailAddress> defaultEmailAddress;
  private Binding<IntervalTime> intervalTime;
  private Binding<Command> command;
  private Binding<ConnectionUsername> connectionUsername;
  private Binding<ConnectionPassword> connectionPassword;
  /**
   * Injects the fields declared in SmartBlueBaseActivity. It is looked up by the "members/" key,
   * so it injects fields only and never constructs a base activity.
   */
  private Binding<SmartBlueBaseActivity> supertype;

  /**
   * The first key is used when the graph must supply a SettingsActivity, and the second when it
   * only injects members. false marks the binding as not a singleton, so every get() returns a new
   * activity.
   */
  public SettingsActivity$$InjectAdapter() {
    super("com.obrelix.smartblue.app.gui.settings.SettingsActivity", "members/com.obrelix.smartblue.app.gui.settings.SettingsActivity", false, SettingsActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each binding is requested by the fully qualified type name. SettingsActivity.class is passed
    // as the requester, so a missing binding can be traced back to this activity.
    presenter = (Binding<SettingsPresenter>) linker.requestBinding("com.obrelix.smartblue.app.gui.settings.SettingsPresenter", SettingsActivity.class, getClass().getClassLoader());
    appLanguage = (Binding<AppLanguage>) linker.requestBinding("com.obrelix.smartblue.app.data.appsettings.AppLanguage", SettingsActivity.class, getClass().getClassLoader());
    appSavePassword = (Binding<AppSavePassword>) linker.requestBinding("com.obrelix.smartblue.app.data.appsettings.AppSavePassword", SettingsActivity.class, getClass().getClassLoader());
    sensorService = (Binding<SensorService>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensordiscovery.SensorService", SettingsActivity.class, getClass().getClassLoader());
    appSortLivelist = (Binding<AppSortLivelist>) linker.requestBinding("com.obrelix.smartblue.app.data.appsettings.AppSortLivelist", SettingsActivity.class, getClass().getClassLoader());
    appShowDemoDevices = (Binding<AppShowDemoDevices>) linker.requestBinding("com.obrelix.smartblue.app.data.appsettings.AppShowDemoDevices", SettingsActivity.class, getClass().getClassLoader());
    loginDataManager = (Binding<LoginDataManager>) linker.requestBinding("com.obrelix.smartblue.app.gui.login.LoginDataManager", SettingsActivity.class, getClass().getClassLoader());
    enableDebugOptions = (Binding<EnableDebugOptions>) linker.requestBinding("com.obrelix.smartblue.app.data.appsettings.EnableDebugOptions", SettingsActivity.class, getClass().getClassLoader());
    defaultEmailAddress = (Binding<DefaultEmailAddress>) linker.requestBinding("com.obrelix.smartblue.app.data.appsettings.DefaultEmailAddress", SettingsActivity.class, getClass().getClassLoader());
    intervalTime = (Binding<IntervalTime>) linker.requestBinding("com.obrelix.smartblue.app.data.appsettings.IntervalTime", SettingsActivity.class, getClass().getClassLoader());
    command = (Binding<Command>) linker.requestBinding("com.obrelix.smartblue.app.data.appsettings.Command", SettingsActivity.class, getClass().getClassLoader());
    connectionUsername = (Binding<ConnectionUsername>) linker.requestBinding("com.obrelix.smartblue.app.data.appsettings.ConnectionUsername", SettingsActivity.class, getClass().getClassLoader());
    connectionPassword = (Binding<ConnectionPassword>) linker.requestBinding("com.obrelix.smartblue.app.data.appsettings.ConnectionPassword", SettingsActivity.class, getClass().getClassLoader());
    // The two extra flags apply only to the members-only supertype request; the type requests
    // above use the shorter overload.
    supertype = (Binding<SmartBlueBaseActivity>) linker.requestBinding("members/com.obrelix.smartblue.app.gui.SmartBlueBaseActivity", SettingsActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(appLanguage);
    injectMembersBindings.add(appSavePassword);
    injectMembersBindings.add(sensorService);
    injectMembersBindings.add(appSortLivelist);
    injectMembersBindings.add(appShowDemoDevices);
    injectMembersBindings.add(loginDataManager);
    injectMembersBindings.add(enableDebugOptions);
    injectMembersBindings.add(defaultEmailAddress);
    injectMembersBindings.add(intervalTime);
    injectMembersBindings.add(command);
    injectMembersBindings.add(connectionUsername);
    injectMembersBindings.add(connectionPassword);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SettingsActivity get() {
    // Uses the plain constructor and then applies field injection, so the returned object already
    // has every dependency set.
    SettingsActivity result = new SettingsActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SettingsActivity object) {
    // These direct writes mean the @Inject fields in SettingsActivity must stay visible inside
    // this package; making one private would break this assignment.
    object.presenter = presenter.get();
    object.appLanguage = appLanguage.get();
    object.appSavePassword = appSavePassword.get();
    object.sensorService = sensorService.get();
    object.appSortLivelist = appSortLivelist.get();
    object.appShowDemoDevices = appShowDemoDevices.get();
    object.loginDataManager = loginDataManager.get();
    object.enableDebugOptions = enableDebugOptions.get();
    object.defaultEmailAddress = defaultEmailAddress.get();
    object.intervalTime = intervalTime.get();
    object.command = command.get();
    object.connectionUsername = connectionUsername.get();
    object.connectionPassword = connectionPassword.get();
    // Runs after the subclass fields are set, so it fills the fields inherited from
    // SmartBlueBaseActivity on the same object.
    supertype.injectMembers(object);
  }

}
