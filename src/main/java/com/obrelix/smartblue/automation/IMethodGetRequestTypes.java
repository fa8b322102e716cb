package com.obrelix.smartblue.automation;

/**
 * Provides the URL path of a GET request type
 *
 */
public interface IMethodGetRequestTypes
{
    public String getUrl();
}
