/*
 * Registers ParameterEditorViewModule with Dagger. It names the presenter and
 * ParameterEditorActivity as injection targets, marks the module as incomplete and as a library,
 * and contributes one binding for ParameterEditorView. That binding's get calls the module's
 * provideParameterEditorView each time it is asked.
 */
package com.obrelix.smartblue.app.gui.parametereditor;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manager of modules and Dagger adapter classes.
 */
public final class ParameterEditorViewModule$$ModuleAdapter extends ModuleAdapter<ParameterEditorViewModule> {
  /**
   * Members keys of the classes this module may inject.
   */
  private static final String[] INJECTS = { "members/com.obrelix.smartblue.app.gui.parametereditor.ParameterEditorActivity", "members/com.obrelix.smartblue.app.gui.parametereditor.ParameterEditorPresenter", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ParameterEditorViewModule$$ModuleAdapter() {
    super(ParameterEditorViewModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override public void getBindings(BindingsGroup map, ParameterEditorViewModule module) {
    // Keyed by the view interface's full name, which is the same key the presenter's adapter
    // requests.
    map.contributeProvidesBinding("com.obrelix.smartblue.app.gui.parametereditor.ParameterEditorView", new ProvideParameterEditorViewProvidesAdapter(module));
  }

  /**
   * Provides methods for the {@code Provides} methods of a module.
   * Creates a {@code Provider} for a {@code ParameterEditorViewModule.provideParameterEditorView()}
   * method.
   */
  public static final class ProvideParameterEditorViewProvidesAdapter extends ProvidesBinding<ParameterEditorView>
      implements Provider<ParameterEditorView> {
    private final ParameterEditorViewModule module;

    public ProvideParameterEditorViewProvidesAdapter(ParameterEditorViewModule module) {
      // false means no singleton scoping, so each request goes back to the module.
      super("com.obrelix.smartblue.app.gui.parametereditor.ParameterEditorView", false, "com.obrelix.smartblue.app.gui.parametereditor.ParameterEditorViewModule", "provideParameterEditorView");
      this.module = module;
      setLibrary(true);
    }

    @Override public ParameterEditorView get() {
      return module.provideParameterEditorView();
    }
  }
}
