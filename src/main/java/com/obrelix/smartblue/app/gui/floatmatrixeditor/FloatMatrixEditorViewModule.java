/*
 * Hands an already created FloatMatrixEditorView to the graph so the presenter can receive it by
 * injection; complete = false lets it rely on bindings such as EventBus that come from other
 * modules.
 */
package com.obrelix.smartblue.app.gui.floatmatrixeditor;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        complete = false,
        library = true,

        injects = {
                FloatMatrixEditorActivity.class,
                FloatMatrixEditorPresenter.class
        }
)
public class FloatMatrixEditorViewModule {

    private final FloatMatrixEditorView floatMatrixEditorView;

    public FloatMatrixEditorViewModule(FloatMatrixEditorView FloatMatrixEditorView) {
        this.floatMatrixEditorView = FloatMatrixEditorView;
    }

    @Provides @Singleton FloatMatrixEditorView providesFloatMatrixEditorView() {
        return floatMatrixEditorView;
    }
}
