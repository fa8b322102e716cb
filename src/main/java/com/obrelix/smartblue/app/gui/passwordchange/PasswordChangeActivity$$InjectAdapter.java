/*
 * Lets Dagger create and fill a PasswordChangeActivity. attach asks the Linker for three bindings:
 * the presenter, the app language and the members-injection binding of SmartBlueBaseActivity.
 * getDependencies reports all three as members-injection dependencies. get builds the activity
 * with its no-argument constructor and passes it to injectMembers, which copies the presenter and
 * language into the activity's fields and then lets the supertype binding fill the base class's
 * fields. attach must run before get or injectMembers, because until then the three binding fields
 * are null.
 */
package com.obrelix.smartblue.app.gui.passwordchange;

import com.obrelix.smartblue.app.data.appsettings.AppLanguage;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a members injection for instances of type {@link PasswordChangeActivity}. 
 *
 */
public final class PasswordChangeActivity$$InjectAdapter extends Binding<PasswordChangeActivity> implements Provider<PasswordChangeActivity>, MembersInjector<PasswordChangeActivity> {
  private Binding<PasswordChangePresenter> presenter;
  private Binding<AppLanguage> appLanguage;
  private Binding<SmartBlueBaseActivity> supertype;

  /** Creates a new instance of this injector. */
  public PasswordChangeActivity$$InjectAdapter() {
    // The plain class name is the provision key and the members/ name is the members-injection
    // key. The false flag marks the binding as not a singleton, so each get call builds a new
    // activity.
    super("com.obrelix.smartblue.app.gui.passwordchange.PasswordChangeActivity", "members/com.obrelix.smartblue.app.gui.passwordchange.PasswordChangeActivity", false, PasswordChangeActivity.class);
  }

  /** Used internally to link bindings/providers together at run time. */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    presenter = (Binding<PasswordChangePresenter>) linker.requestBinding("com.obrelix.smartblue.app.gui.passwordchange.PasswordChangePresenter", PasswordChangeActivity.class, getClass().getClassLoader());
    appLanguage = (Binding<AppLanguage>) linker.requestBinding("com.obrelix.smartblue.app.data.appsettings.AppLanguage", PasswordChangeActivity.class, getClass().getClassLoader());
    supertype = (Binding<SmartBlueBaseActivity>) linker.requestBinding("members/com.obrelix.smartblue.app.gui.SmartBlueBaseActivity", PasswordChangeActivity.class, getClass().getClassLoader(), false, true);
  }

  /** Used internally to link bindings/providers together at run time. */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(appLanguage);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PasswordChangeActivity get() {
    PasswordChangeActivity result = new PasswordChangeActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PasswordChangeActivity object) {
    object.presenter = presenter.get();
    object.appLanguage = appLanguage.get();
    supertype.injectMembers(object);
  }

}
