/*
 * Builds EnvelopeCurveExporter instances for Dagger's runtime graph. attach looks up the
 * Screenshot and VideoGenerator bindings by key through the Linker, getDependencies reports both
 * so the graph can link and check them, and get calls the exporter's constructor with their
 * current values. attach must run before get, because both binding fields stay null until then.
 */
package com.obrelix.smartblue.app.gui.envelopecurve.export;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * InjectAdapter for Dagger to create an EnvelopeCurveExporter
 */
public final class EnvelopeCurveExporter$$InjectAdapter extends Binding<EnvelopeCurveExporter> implements Provider<EnvelopeCurveExporter> {
    private Binding<Screenshot> screenshot;
    private Binding<VideoGenerator> videoGenerator;
    public EnvelopeCurveExporter$$InjectAdapter() {
        // The third argument marks the binding as a singleton, matching the @Singleton annotation
        // on EnvelopeCurveExporter.
        super("com.obrelix.smartblue.app.gui.envelopecurve.export.EnvelopeCurveExporter", "members/com.obrelix.smartblue.app.gui.envelopecurve.export.EnvelopeCurveExporter", true, EnvelopeCurveExporter.class);
    }

    @Override
    public void attach(Linker linker) {
        screenshot = (Binding<Screenshot>)linker.requestBinding("com.obrelix.smartblue.app.gui.envelopecurve.export.Screenshot", EnvelopeCurveExporter.class, getClass().getClassLoader());
        videoGenerator = (Binding<VideoGenerator>)linker.requestBinding("com.obrelix.smartblue.app.gui.envelopecurve.export.VideoGenerator", EnvelopeCurveExporter.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(screenshot);
        getBindings.add(videoGenerator);
    }

    @Override
    public EnvelopeCurveExporter get() {
        // Each call constructs a new exporter; keeping only one instance is left to the graph that
        // owns this binding.
        EnvelopeCurveExporter result = new EnvelopeCurveExporter(screenshot.get(), videoGenerator.get());
        return result;
    }

}
