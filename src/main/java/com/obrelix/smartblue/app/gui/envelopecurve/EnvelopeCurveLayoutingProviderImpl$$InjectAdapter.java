/*
 * Dagger 1 binding that builds EnvelopeCurveLayoutingProviderImpl by constructor injection: attach
 * looks up the Context binding, getDependencies reports it, and get passes the resolved Context to
 * the constructor.
 */
package com.obrelix.smartblue.app.gui.envelopecurve;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EnvelopeCurveLayoutingProviderImpl$$InjectAdapter extends Binding<EnvelopeCurveLayoutingProviderImpl> implements Provider<EnvelopeCurveLayoutingProviderImpl> {
  private Binding<Context> context;

  public EnvelopeCurveLayoutingProviderImpl$$InjectAdapter() {
    // The third argument true marks this binding as a singleton, matching the class's @Singleton
    // annotation, so the linker reuses one instance.
    super("com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveLayoutingProviderImpl", "members/com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveLayoutingProviderImpl", true, EnvelopeCurveLayoutingProviderImpl.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", EnvelopeCurveLayoutingProviderImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Context is a constructor argument, so it goes into the get bindings, not the members
    // bindings.
    getBindings.add(context);
  }

  @Override
  public EnvelopeCurveLayoutingProviderImpl get() {
    EnvelopeCurveLayoutingProviderImpl result = new EnvelopeCurveLayoutingProviderImpl(context.get());
    return result;
  }

}
