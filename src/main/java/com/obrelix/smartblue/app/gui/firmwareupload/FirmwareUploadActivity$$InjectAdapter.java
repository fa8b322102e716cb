/*
 * Creates FirmwareUploadActivity instances and fills their injected fields for the Dagger object
 * graph. The linker first calls attach to resolve bindings for the presenter, the app language and
 * the superclass's member injection. getDependencies then reports those three bindings as
 * members-injection dependencies. injectMembers copies the resolved values into the activity's
 * package-visible fields, so attach must run before get or injectMembers.
 */
package com.obrelix.smartblue.app.gui.firmwareupload;

import com.obrelix.smartblue.app.data.appsettings.AppLanguage;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger Binding Adapter
 */
public final class FirmwareUploadActivity$$InjectAdapter extends Binding<FirmwareUploadActivity> implements Provider<FirmwareUploadActivity>, MembersInjector<FirmwareUploadActivity> {
  private Binding<FirmwareUploadPresenter> presenter;
  private Binding<AppLanguage> appLanguage;
  private Binding<SmartBlueBaseActivity> supertype;

  public FirmwareUploadActivity$$InjectAdapter() {
    // The arguments are the provider key, the members-injection key, a non-singleton flag and the
    // class whose members are injected.
    super("com.obrelix.smartblue.app.gui.firmwareupload.FirmwareUploadActivity", "members/com.obrelix.smartblue.app.gui.firmwareupload.FirmwareUploadActivity", false, FirmwareUploadActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    presenter = (Binding<FirmwareUploadPresenter>) linker.requestBinding("com.obrelix.smartblue.app.gui.firmwareupload.FirmwareUploadPresenter", FirmwareUploadActivity.class, getClass().getClassLoader());
    appLanguage = (Binding<AppLanguage>) linker.requestBinding("com.obrelix.smartblue.app.data.appsettings.AppLanguage", FirmwareUploadActivity.class, getClass().getClassLoader());
    // The superclass is requested by its members key with relaxed flags, so it is linked only for
    // member injection and is not required to declare injectable members itself.
    supertype = (Binding<SmartBlueBaseActivity>) linker.requestBinding("members/com.obrelix.smartblue.app.gui.SmartBlueBaseActivity", FirmwareUploadActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(appLanguage);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FirmwareUploadActivity get() {
    // get builds the activity through its no-argument constructor and injects it before returning
    // it.
    FirmwareUploadActivity result = new FirmwareUploadActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FirmwareUploadActivity object) {
    object.presenter = presenter.get();
    object.appLanguage = appLanguage.get();
    // The superclass members are injected last, after this class's own two fields.
    supertype.injectMembers(object);
  }

}
