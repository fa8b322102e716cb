/*
 * Single-method contract for handing any request object on for processing.
 */
package com.obrelix.smartblue.automation.EventBus;

public interface AutomationBus {
    void onProcessRequest(Object request);
}
