/*
 * Immutable event pairing a DeviceMenuHelp with the page-relative id of the item it belongs to, so
 * a receiver can attach the help to the matching item on the current page.
 */
package com.obrelix.smartblue.domain.events.sensormenu;

import com.obrelix.smartblue.domain.model.sensormenu.help.DeviceMenuHelp;

public class ItemHelpReceivedEvent {

    private final int itemIdOnPage;

    private final DeviceMenuHelp deviceMenuHelp;

    public ItemHelpReceivedEvent(final int itemIdOnPage, final DeviceMenuHelp deviceMenuHelp) {
        this.itemIdOnPage = itemIdOnPage;
        this.deviceMenuHelp = deviceMenuHelp;
    }

    public int getItemIdOnPage() {
        return itemIdOnPage;
    }

    public DeviceMenuHelp getDeviceMenuHelp() {
        return deviceMenuHelp;
    }

}
