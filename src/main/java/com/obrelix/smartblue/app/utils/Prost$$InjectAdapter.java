/*
 * Dagger binding that provides Prost. Each call to get creates a new instance with its no-argument
 * constructor and injects no members. Prost's injected field is static and is filled separately by
 * the static injection class.
 */
package com.obrelix.smartblue.app.utils;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A {@code Binding<Prost>} implementation which satisfies Dagger's
 * infrastructure requirements.
 */
public final class Prost$$InjectAdapter
        extends Binding<Prost>
        implements Provider<Prost> {

    public Prost$$InjectAdapter() {
        super("com.obrelix.smartblue.app.utils.Prost", "members/com.obrelix.smartblue.app.utils.Prost", false,
                Prost.class);
    }

    @Override
    public Prost get() {
        Prost result = new Prost();
        return result;
    }

}
