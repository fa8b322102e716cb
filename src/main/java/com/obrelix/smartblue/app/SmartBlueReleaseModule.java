/*
 * Declares a module that extends a graph built from SmartBlueModule and adds members injection for
 * ReleaseSmartBlueApp.
 */
package com.obrelix.smartblue.app;

import dagger.Module;

@Module(
        addsTo = SmartBlueModule.class,
        injects = ReleaseSmartBlueApp.class,
        overrides = true
)
public class SmartBlueReleaseModule
{
    private final SmartBlueApp app;

    public SmartBlueReleaseModule(SmartBlueApp app)
    {
        this.app = app;
    }

}
