/*
 * Describes SaveRestoreViewModule to Dagger 1. The constructor passes the module's injects list
 * and flags, and getBindings registers one provides binding under the SaveRestoreView key that
 * delegates to the module's provider method. The flags match the module annotation: no overrides,
 * not complete, library.
 */
package com.obrelix.smartblue.app.gui.saverestore;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code com.obrelix.smartblue.app.gui.saverestore.SaveRestoreViewModule}.
 */
public final class SaveRestoreViewModule$$ModuleAdapter extends ModuleAdapter<SaveRestoreViewModule> {
    /**
     * SaveRestoreActivity's members are the only injection root listed for this module.
     */
    private static final String[] INJECTS = { "members/com.obrelix.smartblue.app.gui.saverestore.SaveRestoreActivity" };
    private static final Class<?>[] STATIC_INJECTIONS = { };
    private static final Class<?>[] INCLUDES = { };

    public SaveRestoreViewModule$$ModuleAdapter() {
        super(SaveRestoreViewModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    @Override public void getBindings(BindingsGroup map, SaveRestoreViewModule module) {
        map.contributeProvidesBinding("com.obrelix.smartblue.app.gui.saverestore.SaveRestoreView", new ProvSaveRestoreViewProvidesAdapter(module));
    }

    /**
     * A binding implementation for the provider method
     * {@link SaveRestoreViewModule#provSaveRestoreView()}, which
     * it calls whenever the binding is requested.
     */
    public static final class ProvSaveRestoreViewProvidesAdapter extends ProvidesBinding<SaveRestoreView>
            implements Provider<SaveRestoreView> {
        private final SaveRestoreViewModule module;

        public ProvSaveRestoreViewProvidesAdapter(SaveRestoreViewModule module) {
            // The true flag makes this a singleton binding, matching @Singleton on the provider
            // method.
            super("com.obrelix.smartblue.app.gui.saverestore.SaveRestoreView", true, "com.obrelix.smartblue.app.gui.saverestore.SaveRestoreViewModule", "provSaveRestoreView");
            this.module = module;
            // As a library binding it is not reported as unused when nothing in the graph requests
            // a SaveRestoreView.
            setLibrary(true);
        }

        @Override
        public SaveRestoreView get() {
            return module.provSaveRestoreView();
        }
    }
}
