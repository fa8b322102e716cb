/*
 * Lists the two Dagger modules, built with the app, that form the object graph.
 */
package com.obrelix.smartblue.app;

public class Modules {
    private Modules() {
        // No instances
    }

    static Object[] list(SmartBlueApp app) {
        return new Object[]{
                new SmartBlueModule(app),
                new SmartBlueReleaseModule(app)
        };
    }
}
