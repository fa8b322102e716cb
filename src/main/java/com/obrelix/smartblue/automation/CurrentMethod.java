package com.obrelix.smartblue.automation;

/**
 * Indicates whether the app received a GET or a POST request from the test environment.
 * 
 */
public enum CurrentMethod
{
    GET,
    POST;
}
