/*
 * Hands Dagger the ParameterEditorView given at construction, so the presenter and the activity
 * can obtain it by injection.
 */
package com.obrelix.smartblue.app.gui.parametereditor;

import dagger.Module;
import dagger.Provides;

/**
 * A module allowing Dagger to provide the parameter editor view
 * object directly.
 */
@Module(
        complete = false,
        library = true,
        injects = {
                ParameterEditorActivity.class,
                ParameterEditorPresenter.class
        }
)
public class ParameterEditorViewModule {

    private final ParameterEditorView parameterEditorView;


    public ParameterEditorViewModule(final ParameterEditorView parameterEditorView) {
        this.parameterEditorView = parameterEditorView;
    }

    @Provides
    public ParameterEditorView provideParameterEditorView() {
        // Returns the same instance on every call, even though the binding is not scoped as a
        // singleton.
        return parameterEditorView;
    }
}
