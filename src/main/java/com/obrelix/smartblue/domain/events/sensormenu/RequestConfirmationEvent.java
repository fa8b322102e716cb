/*
 * SensorMenuEvent subtype requesting a confirmation: it carries the text to show plus the page
 * session id, event id and page-relative item id that identify what is being confirmed. Every
 * field is assigned only in the constructor and read through getters.
 */
package com.obrelix.smartblue.domain.events.sensormenu;

import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel;

public class RequestConfirmationEvent extends SensorMenuEvent {

    private int pageSessionId;
    private int eventId;
    private int itemIdOnPage;
    /**
     * Package-private unlike the other fields, so classes in this package can also read it
     * directly.
     */
    String confirmationText;

    public RequestConfirmationEvent(final SensorMenuModel sensorMenuModel,
                                    int pageSessionId,
                                    int eventId,
                                    int itemIdOnPage,
                                    String confirmationText) {
        super(sensorMenuModel);
        this.pageSessionId = pageSessionId;
        this.eventId = eventId;
        this.itemIdOnPage = itemIdOnPage;
        this.confirmationText = confirmationText;
    }

    public int getPageSessionId() {
        return pageSessionId;
    }

    public int getEventId() {
        return eventId;
    }

    public int getItemIdOnPage() {
        return itemIdOnPage;
    }

    public String getConfirmationText() {
        return confirmationText;
    }

}
