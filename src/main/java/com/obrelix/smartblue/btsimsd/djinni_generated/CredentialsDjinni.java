/*
 * Immutable pair of a username and a password, both set once by the constructor and exposed
 * through getters, with a toString that renders both fields by name.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
 * Username and password passed to and from the native login.
 */
public final class CredentialsDjinni {

    /**
     * Fields are package-private and final; the constructor stores whatever it gets, null
     * included, without any checks.
     */
    final String username;

    final String password;

    public CredentialsDjinni(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public String toString() {
        return "CredentialsDjinni{" +
                "username=" + username +
                "," + "password=" + password +
                "}";
    }

}
