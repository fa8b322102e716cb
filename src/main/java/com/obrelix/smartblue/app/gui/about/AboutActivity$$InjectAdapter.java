/*
 * Supplies AboutActivity instances to the Dagger object graph and fills in their injected fields.
 * attach looks up, through the Linker, the binding for AboutPresenter and the members binding of
 * SmartBlueBaseActivity. getDependencies reports both as members-injection dependencies, since
 * neither is a constructor argument. get builds the activity with its no-argument constructor and
 * then runs injectMembers, so attach must have run first or both bindings are still null.
 */
package com.obrelix.smartblue.app.gui.about;

import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates instances of {@link
 * com.obrelix.smartblue.app.gui.about.AboutActivity} for field and method injection.
 */
public final class AboutActivity$$InjectAdapter extends Binding<AboutActivity>
        implements Provider<AboutActivity>, MembersInjector<AboutActivity> {
    private Binding<AboutPresenter> aboutPresenter;
    private Binding<SmartBlueBaseActivity> supertype;

    public AboutActivity$$InjectAdapter() {
        // The plain key serves provision and the "members/" key serves field injection;
        // NOT_SINGLETON makes every get build a new activity.
        super("com.obrelix.smartblue.app.gui.about.AboutActivity", "members/com.obrelix.smartblue.app.gui.about.AboutActivity", NOT_SINGLETON, AboutActivity.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        aboutPresenter = (Binding<AboutPresenter>) linker.requestBinding("com.obrelix.smartblue.app.gui.about.AboutPresenter", AboutActivity.class, getClass().getClassLoader());
        // The "members/" key asks only for the base class's field injection, not for a way to
        // construct SmartBlueBaseActivity.
        supertype = (Binding<SmartBlueBaseActivity>) linker.requestBinding("members/com.obrelix.smartblue.app.gui.SmartBlueBaseActivity", AboutActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to collect dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(aboutPresenter);
        injectMembersBindings.add(supertype);
    }

    @Override
    public AboutActivity get() {
        AboutActivity result = new AboutActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(AboutActivity object) {
        // The presenter field is set here, and the supertype binding then fills the fields
        // declared in SmartBlueBaseActivity.
        object.aboutPresenter = aboutPresenter.get();
        supertype.injectMembers(object);
    }

}
