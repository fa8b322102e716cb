/*
 * Dagger 1 binding that creates ReleaseSmartBlueApp instances and fills their injected fields. The
 * linker first calls attach to resolve the needed bindings by key, getDependencies then reports
 * them as members-injection dependencies, and get or injectMembers use them afterwards.
 * injectMembers sets this class's two fields and then hands the object to the SmartBlueApp members
 * binding for the inherited fields.
 */
package com.obrelix.smartblue.app;

import com.obrelix.smartblue.app.utils.CrashlyticsTree;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding with injectable members.
 * This binding will also inject fields and methods on instances.
 */
public final class ReleaseSmartBlueApp$$InjectAdapter extends Binding<ReleaseSmartBlueApp>
        implements Provider<ReleaseSmartBlueApp>, MembersInjector<ReleaseSmartBlueApp> {
    private Binding<SmartBlueApp> smartBlueApp;
    private Binding<CrashlyticsTree> crashlyticsTree;
    private Binding<SmartBlueApp> supertype;

    public ReleaseSmartBlueApp$$InjectAdapter() {
        // The first key is the provided type and the second the members-injection key; false marks
        // the binding as not a singleton.
        super("com.obrelix.smartblue.app.ReleaseSmartBlueApp", "members/com.obrelix.smartblue.app.ReleaseSmartBlueApp",
                false, ReleaseSmartBlueApp.class);
    }

    @Override
    public void attach(Linker linker) {
        smartBlueApp = (Binding<SmartBlueApp>) linker.requestBinding("com.obrelix.smartblue.app.SmartBlueApp",
                ReleaseSmartBlueApp.class,
                getClass().getClassLoader());
        crashlyticsTree = (Binding<CrashlyticsTree>) linker.requestBinding(
                "com.obrelix.smartblue.app.utils.CrashlyticsTree",
                ReleaseSmartBlueApp.class, getClass().getClassLoader());
        // Asks for the superclass's members-only binding so that inherited @Inject fields are
        // filled too.
        supertype = (Binding<SmartBlueApp>) linker.requestBinding(
                "members/com.obrelix.smartblue.app.SmartBlueApp",
                ReleaseSmartBlueApp.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(smartBlueApp);
        injectMembersBindings.add(crashlyticsTree);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ReleaseSmartBlueApp get() {
        // The object is built with its plain constructor, so its fields stay unset until
        // injectMembers runs.
        ReleaseSmartBlueApp result = new ReleaseSmartBlueApp();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ReleaseSmartBlueApp object) {
        object.smartBlueApp = smartBlueApp.get();
        object.crashlyticsTree = crashlyticsTree.get();
        supertype.injectMembers(object);
    }

}
