/*
 * Dagger binding adapter that supplies MediaCodecVideoGenerator: attach looks up the File
 * qualified with VideoDirectory, getDependencies reports that binding to the graph, and get builds
 * the generator from it, so attach must run before get.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve.export;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.io.File;
import java.util.Set;

import javax.inject.Provider;

public final class MediaCodecVideoGenerator$$InjectAdapter extends Binding<MediaCodecVideoGenerator> implements Provider<MediaCodecVideoGenerator> {
  private Binding<File> videoDirectory;

  public MediaCodecVideoGenerator$$InjectAdapter() {
    // The true flag registers the binding as a singleton, matching the class's @Singleton, so the
    // graph keeps one generator.
    super("com.obrelix.smartblue.app.gui.extenvelopcurve.export.MediaCodecVideoGenerator", "members/com.obrelix.smartblue.app.gui.extenvelopcurve.export.MediaCodecVideoGenerator", true, MediaCodecVideoGenerator.class);
  }

  @Override
  public void attach(Linker linker) {
    videoDirectory = (Binding<File>) linker.requestBinding("@com.obrelix.smartblue.app.gui.extenvelopcurve.VideoDirectory()/java.io.File", MediaCodecVideoGenerator.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(videoDirectory);
  }

  @Override
  public MediaCodecVideoGenerator get() {
    MediaCodecVideoGenerator result = new MediaCodecVideoGenerator(videoDirectory.get());
    return result;
  }

}
