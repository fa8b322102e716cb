/*
 * Immutable wrapper that holds one MethodGetRequestTypes value, set once in the constructor and
 * read through the getter; null is not rejected.
 */
package com.obrelix.smartblue.automation.datacontracts.requests;

import com.obrelix.smartblue.automation.MethodGetRequestTypes;

public class RequestTypeGet {

    private final MethodGetRequestTypes methodGetRequestType;

    public MethodGetRequestTypes getMethodGetRequestType() {
        return methodGetRequestType;
    }

    public RequestTypeGet(MethodGetRequestTypes methodGetRequestType) {
        this.methodGetRequestType = methodGetRequestType;
    }
}
