package com.obrelix.smartblue.app.gui.discovery;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A {@code Binder} of {@code DiscoveryMenuProcessor}.
 */
public final class DiscoveryMenuProcessor$$InjectAdapter extends Binding<DiscoveryMenuProcessor> implements Provider<DiscoveryMenuProcessor> {

    /**
     * Creates a new {@code DiscoveryMenuProcessor} binding.
     */
    public DiscoveryMenuProcessor$$InjectAdapter() {
        // The false flag marks the binding as not a singleton, so every get() builds a new
        // instance.
        super("com.obrelix.smartblue.app.gui.discovery.DiscoveryMenuProcessor",
              "members/com.obrelix.smartblue.app.gui.discovery.DiscoveryMenuProcessor", false,
              DiscoveryMenuProcessor.class);
    }

    /**
     * Return the requested type.
     *
     * @return DiscoveryMenuProcessor instance with injected dependencies.
     */
    @Override
    public DiscoveryMenuProcessor get() {
        // There are no dependencies or members to inject, so plain construction is all get()
        // needs.
        DiscoveryMenuProcessor result = new DiscoveryMenuProcessor();
        return result;
    }
}
