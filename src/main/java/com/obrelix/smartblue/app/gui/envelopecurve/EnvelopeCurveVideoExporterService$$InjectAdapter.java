/*
 * Dagger 1 binding that creates EnvelopeCurveVideoExporterService by field injection. attach
 * requests bindings for the exporter and the recorded-curves model, getDependencies reports both
 * as members bindings, and injectMembers copies their values into the service's package-private
 * fields. get calls the no-argument constructor and then injects the members, while injectMembers
 * alone can fill an instance that was created elsewhere.
 */
package com.obrelix.smartblue.app.gui.envelopecurve;

import com.obrelix.smartblue.app.gui.envelopecurve.export.EnvelopeCurveExporter;
import com.obrelix.smartblue.domain.model.envelopecurve.RecordedEnvelopeCurvesModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EnvelopeCurveVideoExporterService$$InjectAdapter extends Binding<EnvelopeCurveVideoExporterService> implements Provider<EnvelopeCurveVideoExporterService>, MembersInjector<EnvelopeCurveVideoExporterService> {
  private Binding<EnvelopeCurveExporter> envelopeCurveExporter;
  private Binding<RecordedEnvelopeCurvesModel> recordedEnvelopeCurvesModel;

  public EnvelopeCurveVideoExporterService$$InjectAdapter() {
    // false means this is not a singleton, so each get call yields a new service instance.
    super("com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveVideoExporterService", "members/com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveVideoExporterService", false, EnvelopeCurveVideoExporterService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    envelopeCurveExporter = (Binding<EnvelopeCurveExporter>) linker.requestBinding("com.obrelix.smartblue.app.gui.envelopecurve.export.EnvelopeCurveExporter", EnvelopeCurveVideoExporterService.class, getClass().getClassLoader());
    recordedEnvelopeCurvesModel = (Binding<RecordedEnvelopeCurvesModel>) linker.requestBinding("com.obrelix.smartblue.domain.model.envelopecurve.RecordedEnvelopeCurvesModel", EnvelopeCurveVideoExporterService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both dependencies are field injections, so they belong to the members set; the get set stays
    // empty because the constructor takes no arguments.
    injectMembersBindings.add(envelopeCurveExporter);
    injectMembersBindings.add(recordedEnvelopeCurvesModel);
  }

  @Override
  public EnvelopeCurveVideoExporterService get() {
    EnvelopeCurveVideoExporterService result = new EnvelopeCurveVideoExporterService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EnvelopeCurveVideoExporterService object) {
    // attach must have run first, because these bindings are null before linking.
    object.envelopeCurveExporter = envelopeCurveExporter.get();
    object.recordedEnvelopeCurvesModel = recordedEnvelopeCurvesModel.get();
  }

}
