/*
 * Registers the FloatMatrixEditorView held by a FloatMatrixEditorViewModule instance as a binding
 * in the object graph. The constructor passes the module class, the two member keys it may inject,
 * no static injections or includes, and the incomplete and library flags from the @Module
 * annotation. getBindings adds one provides binding under the view's key. That binding's get
 * simply calls providesFloatMatrixEditorView on the module instance it was given.
 */
package com.obrelix.smartblue.app.gui.floatmatrixeditor;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/** A manifest of {@code @Provides} methods for FloatMatrixEditorViewModule. */
public final class FloatMatrixEditorViewModule$$ModuleAdapter extends ModuleAdapter<FloatMatrixEditorViewModule> {
  private static final String[] INJECTS = { "members/com.obrelix.smartblue.app.gui.floatmatrixeditor.FloatMatrixEditorActivity", "members/com.obrelix.smartblue.app.gui.floatmatrixeditor.FloatMatrixEditorPresenter", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public FloatMatrixEditorViewModule$$ModuleAdapter() {
    super(FloatMatrixEditorViewModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(BindingsGroup bindings, FloatMatrixEditorViewModule module) {
    // This key string matches the one the presenter adapter requests for its view argument, which
    // is how the two are tied together.
    bindings.contributeProvidesBinding("com.obrelix.smartblue.app.gui.floatmatrixeditor.FloatMatrixEditorView", new ProvidesFloatMatrixEditorViewProvidesAdapter(module));
  }

  /**
   * A {@code @Provides}-annotated method.
   *
   * @see com.obrelix.smartblue.app.gui.floatmatrixeditor.FloatMatrixEditorViewModule#providesFloatMatrixEditorView()
   */
  public static final class ProvidesFloatMatrixEditorViewProvidesAdapter extends ProvidesBinding<FloatMatrixEditorView> implements Provider<FloatMatrixEditorView> {
    private final FloatMatrixEditorViewModule module;

    public ProvidesFloatMatrixEditorViewProvidesAdapter(FloatMatrixEditorViewModule module) {
      // true marks the result as a singleton, as @Singleton does on the provides method; the
      // module and method names identify where the binding comes from.
      super("com.obrelix.smartblue.app.gui.floatmatrixeditor.FloatMatrixEditorView", true, "com.obrelix.smartblue.app.gui.floatmatrixeditor.FloatMatrixEditorViewModule", "providesFloatMatrixEditorView");
      this.module = module;
      // Library mode keeps this binding from being reported as unused when nothing requests it.
      setLibrary(true);
    }

    @Override
    public FloatMatrixEditorView get() {
      return module.providesFloatMatrixEditorView();
    }
  }
}
