/*
 * Dagger binding that creates ParameterLinesCreator. attach asks the linker for the
 * EnvelopeCurveLayoutingProvider binding, getDependencies reports that binding to the graph, and
 * get passes its instance to the constructor. attach must run before get, because the field is
 * null until then.
 */
package com.obrelix.smartblue.app.gui.envelopecurve.model;

import com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveLayoutingProvider;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.obrelix.smartblue.app.gui.envelopecurve.model.ParameterLinesCreator}.
 */
public final class ParameterLinesCreator$$InjectAdapter extends Binding<ParameterLinesCreator> implements Provider<ParameterLinesCreator> {
    private Binding<EnvelopeCurveLayoutingProvider> envelopeCurveLayoutingProvider;

    public ParameterLinesCreator$$InjectAdapter() {
        // The arguments are the provide key, the members-injection key, a singleton flag set to
        // true (the class is @Singleton) and the class that requires the binding.
        super("com.obrelix.smartblue.app.gui.envelopecurve.model.ParameterLinesCreator", "members/com.obrelix.smartblue.app.gui.envelopecurve.model.ParameterLinesCreator", true, ParameterLinesCreator.class);
    }

    @Override
    public void attach(Linker linker) {
        // ParameterLinesCreator is passed as the class that requires this binding, and the
        // adapter's class loader is used to resolve the key.
        envelopeCurveLayoutingProvider = (Binding<EnvelopeCurveLayoutingProvider>)linker.requestBinding("com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveLayoutingProvider", ParameterLinesCreator.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(envelopeCurveLayoutingProvider);
    }

    @Override
    public ParameterLinesCreator get() {
        // Gets the layouting provider through the linked binding on each call and builds a new
        // creator with it.
        ParameterLinesCreator result = new ParameterLinesCreator(envelopeCurveLayoutingProvider.get());
        return result;
    }

}
