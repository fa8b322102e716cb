/*
 * Dagger 1 binding that constructs MeasurementProcessor from its two dependencies. The linker
 * calls attach first to resolve the dependency bindings by their keys. getDependencies then
 * reports them so the object graph can be validated. get builds the instance and relies on attach
 * having filled both fields beforehand.
 */
package com.obrelix.smartblue.app.gui.envelopecurve.model;

import com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveLayoutingProvider;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger-Adapter class for MeasurementProcessor. 
 */
public final class MeasurementProcessor$$InjectAdapter extends Binding<MeasurementProcessor> implements Provider<MeasurementProcessor> {
  private Binding<EnvelopeCurveLayoutingProvider> envelopeCurveLayoutingProvider;
  private Binding<ParameterLinesCreator> parameterLinesCreator;

  public MeasurementProcessor$$InjectAdapter() {
    // Passes the provide key and the members key, both derived from the class name. The true flag
    // marks the binding as singleton, matching @Singleton on MeasurementProcessor.
    super("com.obrelix.smartblue.app.gui.envelopecurve.model.MeasurementProcessor", "members/com.obrelix.smartblue.app.gui.envelopecurve.model.MeasurementProcessor", true, MeasurementProcessor.class);
  }

  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified class names. MeasurementProcessor.class names the requester in
    // linker errors, and the cast is unchecked because the linker returns an untyped binding.
    envelopeCurveLayoutingProvider = (Binding<EnvelopeCurveLayoutingProvider>) linker.requestBinding("com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveLayoutingProvider", MeasurementProcessor.class, getClass().getClassLoader());
    parameterLinesCreator = (Binding<ParameterLinesCreator>) linker.requestBinding("com.obrelix.smartblue.app.gui.envelopecurve.model.ParameterLinesCreator", MeasurementProcessor.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(envelopeCurveLayoutingProvider);
    getBindings.add(parameterLinesCreator);
  }

  @Override
  public MeasurementProcessor get() {
    // Each call constructs a new MeasurementProcessor. Reuse of one instance comes from the
    // singleton flag, not from this method.
    MeasurementProcessor result = new MeasurementProcessor(envelopeCurveLayoutingProvider.get(), parameterLinesCreator.get());
    return result;
  }

}
