/*
 * Creates ExtendedEnvelopeCurveActivity objects and fills their injected fields for a Dagger 1
 * object graph. A Linker must call attach first to resolve the presenter binding and the
 * SmartBlueBaseActivity members binding. It then calls getDependencies to report both. Only after
 * that may get or injectMembers run, because both read the fields that attach fills.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve;

import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding Binding}&lt;{@link ExtendedEnvelopeCurveActivity}&gt; that
 * injects the {@code @Inject}-annotated fields
 * and delegates to this {@link
 * ExtendedEnvelopeCurveActivity ExtendedEnvelopeCurveActivity's}
 * superclass's injectable members.
 */
public final class ExtendedEnvelopeCurveActivity$$InjectAdapter extends Binding<ExtendedEnvelopeCurveActivity>
        implements Provider<ExtendedEnvelopeCurveActivity>, MembersInjector<ExtendedEnvelopeCurveActivity> {
    private Binding<ExtendedEnvelopeCurvePresenter> presenter;
    private Binding<SmartBlueBaseActivity> supertype;
    
    public ExtendedEnvelopeCurveActivity$$InjectAdapter() {
        // The first key names the activity for provision and the second for members injection. The
        // false flag marks the binding as not a singleton, so every call to get builds a new
        // activity.
        super("com.obrelix.smartblue.app.gui.extenvelopcurve.ExtendedEnvelopeCurveActivity", "members/com.obrelix.smartblue.app.gui.extenvelopcurve.ExtendedEnvelopeCurveActivity", false,
            ExtendedEnvelopeCurveActivity.class);
    }
    
    @Override
    public void attach(Linker linker) {
        presenter = (Binding<ExtendedEnvelopeCurvePresenter>) linker.requestBinding("com.obrelix.smartblue.app.gui.extenvelopcurve.ExtendedEnvelopeCurvePresenter", ExtendedEnvelopeCurveActivity.class, getClass().getClassLoader());
        // The members/ key requests the superclass's field injector, not a provider. The false
        // flag lets linking succeed even if SmartBlueBaseActivity declares no injected fields.
        supertype = (Binding<SmartBlueBaseActivity>) linker.requestBinding("members/com.obrelix.smartblue.app.gui.SmartBlueBaseActivity", ExtendedEnvelopeCurveActivity.class, getClass().getClassLoader(), false, true);
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings go into the members set and none into getBindings, because get builds the
        // activity with its no-argument constructor.
        injectMembersBindings.add(presenter);
        injectMembersBindings.add(supertype);
    }
    
    @Override
    public ExtendedEnvelopeCurveActivity get() {
        ExtendedEnvelopeCurveActivity result = new ExtendedEnvelopeCurveActivity();
        injectMembers(result);
        return result;
    }
    
    @Override
    public void injectMembers(ExtendedEnvelopeCurveActivity object) {
        object.presenter = presenter.get();
        // The subclass's presenter field is assigned before the superclass members are injected.
        supertype.injectMembers(object);
    }
    
}
