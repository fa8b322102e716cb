/*
 * Dagger static injection for Prost. attach asks the linker for the AutomationServer binding, and
 * inject later writes that binding's instance into Prost's static field. attach must run before
 * inject, otherwise the binding field is still null when inject reads it.
 */
package com.obrelix.smartblue.app.utils;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.StaticInjection;

public final class Prost$$StaticInjection extends StaticInjection {

    private Binding<com.obrelix.smartblue.app.automation.AutomationServer> automationServer;

    @Override
    public void attach(Linker linker) {
        automationServer = (Binding<com.obrelix.smartblue.app.automation.AutomationServer>) linker.requestBinding(
                "com.obrelix.smartblue.app.automation.AutomationServer",
                Prost.class,
                getClass().getClassLoader()
        );
    }

    @Override
    public void inject() {
        Prost.automationServer = automationServer.get();
    }
}
