package com.obrelix.smartblue.app.gui.firmwareupload.models;

/**
 * Represents a generic item in a list.
 */
public abstract class ListItem {
    /**
     * May be null; subclasses check for null before forwarding clicks.
     */
    private final PageContainer pageContainer;

    public PageContainer getPageContainer() {
        return pageContainer;
    }

    public ListItem(PageContainer pageContainer) {
        this.pageContainer = pageContainer;
    }
}
