/*
 * Pairs a response server URL with its connection token. Construction fails rather than produce an
 * instance with an unparsable URL or a null token.
 */
package com.obrelix.smartblue.automation.data;

import java.net.MalformedURLException;
import java.net.URL;

/*******************************************************************
 * Destination url and connection token of the response server
 * - acts as DTO
 ******************************************************************/
public class ResponseServerConnection {

    private final URL destinationUrl;
    private final String connectionToken;

    public String getConnectionToken() {
        return connectionToken;
    }

    public URL getDestinationUrl() {
        return destinationUrl;
    }

    /**
     * The URL is parsed first, so a malformed url throws MalformedURLException before the token is
     * checked. Only a null token is rejected.
     */
    public ResponseServerConnection(String url, String token) throws MalformedURLException, IllegalArgumentException{
        destinationUrl = new URL(url);
        if(token == null)
            throw new IllegalArgumentException("ResponseServerConnection connectionToken is NULL");
        connectionToken = token;
    }
}
