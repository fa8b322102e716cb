/*
 * Supplies Screenshot instances to a Dagger object graph. attach resolves the two directory
 * bindings, getDependencies reports them, and get constructs the instance. attach must run before
 * get.
 */
package com.obrelix.smartblue.app.gui.envelopecurve.export;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.io.File;
import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} implementation which injects the
 * dependencies of the {@link com.obrelix.smartblue.app.gui.envelopecurve.export.Screenshot} class.
 * 
 */
public final class Screenshot$$InjectAdapter extends Binding<Screenshot>
      implements Provider<Screenshot> {
    private Binding<File> screenshotDirectory;
    private Binding<File> tempVideoFrameExportDirectory;

    public Screenshot$$InjectAdapter() {
      // The flag true registers the binding as a singleton, matching the class's @Singleton.
      super("com.obrelix.smartblue.app.gui.envelopecurve.export.Screenshot", "members/com.obrelix.smartblue.app.gui.envelopecurve.export.Screenshot", true, Screenshot.class);
    }

    /* (non-Javadoc)
     * @see dagger.internal.Binding#attach(dagger.internal.Linker)
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      screenshotDirectory = (Binding<File>) linker.requestBinding("@com.obrelix.smartblue.app.gui.envelopecurve.ScreenShotDirectory()/java.io.File", Screenshot.class, getClass().getClassLoader());
      // Both dependencies are Files, so only their distinct qualifier annotations keep the two
      // keys apart.
      tempVideoFrameExportDirectory = (Binding<File>) linker.requestBinding("@com.obrelix.smartblue.app.gui.envelopecurve.TempVideoFrameExportDirectory()/java.io.File", Screenshot.class, getClass().getClassLoader());
    }

    /* (non-Javadoc)
     * @see dagger.internal.Binding#getDependencies(java.util.Set, java.util.Set)
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(screenshotDirectory);
      getBindings.add(tempVideoFrameExportDirectory);
    }

    /* (non-Javadoc)
     * @see javax.inject.Provider#get()
     */
    @Override
    public Screenshot get() {
      // The screenshot directory is passed first and the frame directory second, matching the
      // constructor's parameter order.
      Screenshot result = new Screenshot(screenshotDirectory.get(), tempVideoFrameExportDirectory.get());
      return result;
    }
  }
