/*
 * Immutable event that carries one error message string, set in the constructor and read back
 * through getErrorText.
 */
package com.obrelix.smartblue.domain.events;

public class AppErrorEvent {
    private final String errorText;

    public AppErrorEvent(String errorText){
        this.errorText = errorText;
    }

    public String getErrorText() {
        return errorText;
    }
}
