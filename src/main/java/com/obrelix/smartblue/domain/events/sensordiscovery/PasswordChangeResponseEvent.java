/*
 * Immutable holder of one ChangeUserCredentialsResponse, stored in cucr by the constructor and
 * returned unchanged by getChangeUserCredentialsResponse, with null passing through as null.
 */
package com.obrelix.smartblue.domain.events.sensordiscovery;

import com.obrelix.smartblue.domain.model.ChangeUserCredentialsResponse;

public class PasswordChangeResponseEvent {
    private final ChangeUserCredentialsResponse cucr;

    public PasswordChangeResponseEvent(ChangeUserCredentialsResponse cucr){
        this.cucr = cucr;
    }

    public ChangeUserCredentialsResponse getChangeUserCredentialsResponse(){
        return cucr;
    }
}
