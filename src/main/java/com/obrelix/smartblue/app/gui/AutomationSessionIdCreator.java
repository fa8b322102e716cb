package com.obrelix.smartblue.app.gui;

import java.util.UUID;

/**
 * Session id of the test automation: a new one is made whenever another activity class or
 * orientation comes to the front. The state is static because every caller creates a new instance.
 */
public class AutomationSessionIdCreator {

    private static String sessionId = UUID.randomUUID().toString();
    private static String lastActivityClassName;
    private static int lastOrientation;

    public void updateSessionId(String activityClassName, int orientation) {
        if (!activityClassName.equals(lastActivityClassName) || orientation != lastOrientation) {
            lastActivityClassName = activityClassName;
            lastOrientation = orientation;
            sessionId = UUID.randomUUID().toString();
        }
    }

    public String getSessionId() {
        return sessionId;
    }
}
