/*
 * Injects SaveRestoreActivity for the Dagger 1 object graph using field injection only. attach
 * requests bindings for the presenter, AppLanguage, SensorService and the SmartBlueBaseActivity
 * superclass, and getDependencies reports all four as member-injection dependencies. get builds
 * the activity with its no-argument constructor and then calls injectMembers. injectMembers sets
 * the activity's three fields and then runs the superclass injection. attach must run first, or
 * every binding field is still null.
 */
package com.obrelix.smartblue.app.gui.saverestore;

import com.obrelix.smartblue.app.data.appsettings.AppLanguage;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * No constructor bindings are held, because the activity is built without arguments and all of its
 * dependencies arrive through fields.
 */
public final class SaveRestoreActivity$$InjectAdapter extends Binding<SaveRestoreActivity> implements Provider<SaveRestoreActivity>, MembersInjector<SaveRestoreActivity> {
    private Binding<SaveRestorePresenter> presenter;
    private Binding<AppLanguage> appLanguage;
    private Binding<SensorService> sensorService;
    private Binding<SmartBlueBaseActivity> supertype;

    public SaveRestoreActivity$$InjectAdapter() {
        // The false flag marks the binding as not a singleton, so each get() returns a new
        // activity.
        super("com.obrelix.smartblue.app.gui.saverestore.SaveRestoreActivity",
                "members/com.obrelix.smartblue.app.gui.saverestore.SaveRestoreActivity",
                false, SaveRestoreActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        // These three keys match the activity's @Inject fields and are resolved as fully provided
        // instances.
        this.presenter = (Binding<SaveRestorePresenter>) linker.requestBinding("com.obrelix.smartblue.app.gui.saverestore.SaveRestorePresenter", SaveRestoreActivity.class, getClass().getClassLoader());
        this.appLanguage = (Binding<AppLanguage>) linker.requestBinding("com.obrelix.smartblue.app.data.appsettings.AppLanguage", SaveRestoreActivity.class, getClass().getClassLoader());
        this.sensorService = (Binding<SensorService>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensordiscovery.SensorService", SaveRestoreActivity.class, getClass().getClassLoader());
        // The "members/" key requests only field injection of SmartBlueBaseActivity, not an
        // instance of it.
        this.supertype = (Binding<SmartBlueBaseActivity>) linker.requestBinding("members/com.obrelix.smartblue.app.gui.SmartBlueBaseActivity", SaveRestoreActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four bindings are reported as member-injection dependencies, because none of them is
        // a constructor argument.
        injectMembersBindings.add(this.presenter);
        injectMembersBindings.add(this.appLanguage);
        injectMembersBindings.add(this.sensorService);
        injectMembersBindings.add(this.supertype);
    }

    @Override
    public SaveRestoreActivity get() {
        // get() fills fields right after construction; an activity created by the platform is
        // instead injected through injectMembers alone.
        SaveRestoreActivity result = new SaveRestoreActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SaveRestoreActivity object) {

        // The fields are written directly, which works because they are package-private in
        // SaveRestoreActivity.
        object.presenter = presenter.get();
        object.appLanguage = appLanguage.get();
        object.sensorService = sensorService.get();
        // The subclass fields are set first, and then the superclass fields.
        supertype.injectMembers(object);
    }
}
