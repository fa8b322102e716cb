/*
 * Keeps the two strings in private final fields that are set once by the constructor; reading them
 * through the getters is the only access, and null is stored as passed.
 */
package com.obrelix.smartblue.domain.model.sensordiscovery;

/**
 * Username and password entered for a sensor login.
 */
public class LoginCredentials {

    private final String username;
    private final String password;

    public LoginCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
