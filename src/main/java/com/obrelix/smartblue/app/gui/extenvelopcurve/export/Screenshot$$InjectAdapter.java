/*
 * Dagger binding adapter that builds the Screenshot singleton from two qualified File bindings:
 * the screenshot directory and the temporary video-frame directory, both resolved in attach and
 * reported by getDependencies.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve.export;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.io.File;
import java.util.Set;

import javax.inject.Provider;

public final class Screenshot$$InjectAdapter extends Binding<Screenshot> implements Provider<Screenshot> {
  private Binding<File> screenshotDirectory;
  private Binding<File> tempVideoFrameExportDirectory;

  public Screenshot$$InjectAdapter() {
    super("com.obrelix.smartblue.app.gui.extenvelopcurve.export.Screenshot", "members/com.obrelix.smartblue.app.gui.extenvelopcurve.export.Screenshot", true, Screenshot.class);
  }

  @Override
  public void attach(Linker linker) {
    screenshotDirectory = (Binding<File>) linker.requestBinding("@com.obrelix.smartblue.app.gui.extenvelopcurve.ScreenShotDirectory()/java.io.File", Screenshot.class, getClass().getClassLoader());
    // This lookup differs from the first only by qualifier; both are plain File, so the qualifier
    // string alone decides which directory arrives.
    tempVideoFrameExportDirectory = (Binding<File>) linker.requestBinding("@com.obrelix.smartblue.app.gui.extenvelopcurve.TempVideoFrameExportDirectory()/java.io.File", Screenshot.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(screenshotDirectory);
    getBindings.add(tempVideoFrameExportDirectory);
  }

  @Override
  public Screenshot get() {
    // Argument order must match the Screenshot constructor: screenshot directory first, then the
    // temp frame directory.
    Screenshot result = new Screenshot(screenshotDirectory.get(), tempVideoFrameExportDirectory.get());
    return result;
  }

}
