/*
 * Lets the Dagger object graph create and fill LoginActivity instances. attach asks the Linker for
 * the bindings of the four injected fields and for the members binding of SmartBlueBaseActivity,
 * and getDependencies reports those five as member-injection dependencies. get builds an activity
 * with its no-argument constructor and passes it to injectMembers, which sets the four fields and
 * then lets the base-class binding fill the inherited ones. attach has to run first, because every
 * binding field is null until it does.
 */
package com.obrelix.smartblue.app.gui.login;

import com.obrelix.smartblue.app.data.appsettings.AppLanguage;
import com.obrelix.smartblue.app.data.appsettings.AppSavePassword;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoginActivity$$InjectAdapter extends Binding<LoginActivity> implements Provider<LoginActivity>, MembersInjector<LoginActivity> {
  private Binding<LoginPresenter> presenter;
  private Binding<AppLanguage> appLanguage;
  private Binding<AppSavePassword> appSavePassword;
  private Binding<LoginDataManager> loginDataManager;
  private Binding<SmartBlueBaseActivity> supertype;

  public LoginActivity$$InjectAdapter() {
    // The first key serves get and the members/ key serves injectMembers; false means not a
    // singleton, so each get returns a new activity.
    super("com.obrelix.smartblue.app.gui.login.LoginActivity", "members/com.obrelix.smartblue.app.gui.login.LoginActivity", false, LoginActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    presenter = (Binding<LoginPresenter>) linker.requestBinding("com.obrelix.smartblue.app.gui.login.LoginPresenter", LoginActivity.class, getClass().getClassLoader());
    appLanguage = (Binding<AppLanguage>) linker.requestBinding("com.obrelix.smartblue.app.data.appsettings.AppLanguage", LoginActivity.class, getClass().getClassLoader());
    appSavePassword = (Binding<AppSavePassword>) linker.requestBinding("com.obrelix.smartblue.app.data.appsettings.AppSavePassword", LoginActivity.class, getClass().getClassLoader());
    loginDataManager = (Binding<LoginDataManager>) linker.requestBinding("com.obrelix.smartblue.app.gui.login.LoginDataManager", LoginActivity.class, getClass().getClassLoader());
    // The members/ key asks for the base class's field injector rather than a provider of it, so
    // it fills inherited fields of this same object.
    supertype = (Binding<SmartBlueBaseActivity>) linker.requestBinding("members/com.obrelix.smartblue.app.gui.SmartBlueBaseActivity", LoginActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing goes into getBindings because the constructor takes no arguments.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(appLanguage);
    injectMembersBindings.add(appSavePassword);
    injectMembersBindings.add(loginDataManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<LoginActivity>}.
   */
  @Override
  public LoginActivity get() {
    LoginActivity result = new LoginActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code Provider<LoginActivity>}.
   */
  @Override
  public void injectMembers(LoginActivity object) {
    object.presenter = presenter.get();
    object.appLanguage = appLanguage.get();
    object.appSavePassword = appSavePassword.get();
    object.loginDataManager = loginDataManager.get();
    // Subclass fields are set before the base class ones.
    supertype.injectMembers(object);
  }

}
