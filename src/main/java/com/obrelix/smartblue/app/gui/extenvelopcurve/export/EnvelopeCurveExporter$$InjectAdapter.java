/*
 * A Dagger binding that supplies EnvelopeCurveExporter to the object graph by constructor
 * injection. The linker first calls attach, which looks up the Screenshot and VideoGenerator
 * bindings by their fully qualified keys. getDependencies then reports both so the graph can check
 * and link them. get builds the exporter from their current values and relies on attach having
 * run, since both binding fields stay null until then.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve.export;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EnvelopeCurveExporter$$InjectAdapter extends Binding<EnvelopeCurveExporter> implements Provider<EnvelopeCurveExporter> {
  public EnvelopeCurveExporter$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key, true for singleton scope
    // (matching the class's @Singleton) and the class itself.
    super("com.obrelix.smartblue.app.gui.extenvelopcurve.export.EnvelopeCurveExporter", "members/com.obrelix.smartblue.app.gui.extenvelopcurve.export.EnvelopeCurveExporter", true, EnvelopeCurveExporter.class);
  }

  @Override
  public void attach(Linker linker) {
    screenshot = (Binding<com.obrelix.smartblue.app.gui.extenvelopcurve.export.Screenshot>) linker.requestBinding("com.obrelix.smartblue.app.gui.extenvelopcurve.export.Screenshot", com.obrelix.smartblue.app.gui.extenvelopcurve.export.EnvelopeCurveExporter.class, getClass().getClassLoader());
    videoGenerator = (Binding<com.obrelix.smartblue.app.gui.extenvelopcurve.export.VideoGenerator>) linker.requestBinding("com.obrelix.smartblue.app.gui.extenvelopcurve.export.VideoGenerator", com.obrelix.smartblue.app.gui.extenvelopcurve.export.EnvelopeCurveExporter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(screenshot);
    getBindings.add(videoGenerator);
  }

  @Override
  public EnvelopeCurveExporter get() {
    EnvelopeCurveExporter result = new EnvelopeCurveExporter(screenshot.get(), videoGenerator.get());
    return result;
  }

  private Binding<com.obrelix.smartblue.app.gui.extenvelopcurve.export.Screenshot> screenshot;
  private Binding<com.obrelix.smartblue.app.gui.extenvelopcurve.export.VideoGenerator> videoGenerator;
}
