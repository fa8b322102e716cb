/*
 * Dagger 1 members-only binding that fills SmartBlueApp's four @Inject fields. attach resolves
 * each dependency by key through the linker, getDependencies registers all four as
 * members-injection dependencies so the graph can validate them, and injectMembers copies one
 * instance from each binding into the fields. It offers no get, so Dagger cannot create a
 * SmartBlueApp through it; subclass adapters reach it by its members/ key.
 */
package com.obrelix.smartblue.app;

import com.obrelix.smartblue.app.data.appsettings.AppLanguage;
import com.obrelix.smartblue.app.data.appsettings.EnableDebugOptions;
import com.obrelix.smartblue.domain.utils.SmartBlueReporter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

/**
 * A binding that doesn't have a binding of its own.
 * This binding will only inject members.
 */
public final class SmartBlueApp$$InjectAdapter extends Binding<SmartBlueApp> implements MembersInjector<SmartBlueApp> {
    private Binding<AppLanguage> appLanguage;
    private Binding<EnableDebugOptions> enableDebugOptions;
    private Binding<SmartBlueReporter> smartBlueReporter;
    private Binding<EventBus> eventBus;

    public SmartBlueApp$$InjectAdapter() {
        // A null provide key makes this binding members-only, which fits the abstract class that
        // cannot be constructed.
        super(null, "members/com.obrelix.smartblue.app.SmartBlueApp", false, SmartBlueApp.class);
    }

    @Override
    public void attach(Linker linker) {
        // Each request names SmartBlueApp as the requiring class so that a missing binding is
        // reported against it; the cast is unchecked.
        appLanguage = (Binding<AppLanguage>) linker.requestBinding(
                "com.obrelix.smartblue.app.data.appsettings.AppLanguage", SmartBlueApp.class,
                getClass().getClassLoader());
        enableDebugOptions = (Binding<EnableDebugOptions>) linker.requestBinding(
                "com.obrelix.smartblue.app.data.appsettings.EnableDebugOptions", SmartBlueApp.class,
                getClass().getClassLoader());
        smartBlueReporter = (Binding<SmartBlueReporter>) linker.requestBinding(
                "com.obrelix.smartblue.domain.utils.SmartBlueReporter", SmartBlueApp.class,
                getClass().getClassLoader());
        eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus",
                SmartBlueApp.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(appLanguage);
        injectMembersBindings.add(enableDebugOptions);
        injectMembersBindings.add(smartBlueReporter);
        injectMembersBindings.add(eventBus);
    }

    @Override
    public void injectMembers(SmartBlueApp object) {
        // The bindings are only set by attach, so this must run after linking or the get calls hit
        // null fields.
        object.appLanguage = appLanguage.get();
        object.enableDebugOptions = enableDebugOptions.get();
        object.smartBlueReporter = smartBlueReporter.get();
        object.eventBus = eventBus.get();
    }
}
