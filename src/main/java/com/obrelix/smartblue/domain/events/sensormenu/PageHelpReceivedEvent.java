package com.obrelix.smartblue.domain.events.sensormenu;

// No data required.
public class PageHelpReceivedEvent {

    /**
     * Takes no arguments, so the event itself carries no help content.
     */
    public PageHelpReceivedEvent() {
    }
}
