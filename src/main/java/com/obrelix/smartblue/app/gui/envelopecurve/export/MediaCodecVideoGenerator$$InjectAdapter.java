/*
 * Supplies MediaCodecVideoGenerator instances to a Dagger object graph. The linker calls attach to
 * resolve bindings for the two constructor arguments, getDependencies reports those bindings to
 * the graph, and get builds a generator from their values. attach must run before get, because the
 * binding fields stay null until then.
 */
package com.obrelix.smartblue.app.gui.envelopecurve.export;

import com.obrelix.smartblue.app.gui.envelopecurve.model.MeasurementProcessor;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.io.File;
import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} implementation which injects the
 * dependencies of the {@link com.obrelix.smartblue.app.gui.envelopecurve.export.MediaCodecVideoGenerator} class.
 * 
 */
public final class MediaCodecVideoGenerator$$InjectAdapter extends Binding<MediaCodecVideoGenerator>
      implements Provider<MediaCodecVideoGenerator> {
    private Binding<MeasurementProcessor> measurementProcessor;
    private Binding<File> videoDirectory;

    public MediaCodecVideoGenerator$$InjectAdapter() {
      // The first key is the one the generator is provided under and the second is its
      // members-injection key. The flag true marks the binding as a singleton, matching the
      // @Singleton on the class.
      super("com.obrelix.smartblue.app.gui.envelopecurve.export.MediaCodecVideoGenerator", "members/com.obrelix.smartblue.app.gui.envelopecurve.export.MediaCodecVideoGenerator", true, MediaCodecVideoGenerator.class);
    }

    /* (non-Javadoc)
     * @see dagger.internal.Binding#attach(dagger.internal.Linker)
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      measurementProcessor = (Binding<MeasurementProcessor>) linker.requestBinding("com.obrelix.smartblue.app.gui.envelopecurve.model.MeasurementProcessor", MediaCodecVideoGenerator.class, getClass().getClassLoader());
      // The qualifier is part of the key, so only a File bound with @VideoDirectory satisfies this
      // request, not any File.
      videoDirectory = (Binding<File>) linker.requestBinding("@com.obrelix.smartblue.app.gui.envelopecurve.VideoDirectory()/java.io.File", MediaCodecVideoGenerator.class, getClass().getClassLoader());
    }

    /* (non-Javadoc)
     * @see dagger.internal.Binding#getDependencies(java.util.Set, java.util.Set)
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(measurementProcessor);
      getBindings.add(videoDirectory);
    }

    /* (non-Javadoc)
     * @see javax.inject.Provider#get()
     */
    @Override
    public MediaCodecVideoGenerator get() {
      // Arguments are passed in constructor order, processor first and then directory.
      MediaCodecVideoGenerator result = new MediaCodecVideoGenerator(measurementProcessor.get(), videoDirectory.get());
      return result;
    }
  }
