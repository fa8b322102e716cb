package com.obrelix.smartblue.app.gui.firmwareupload.viewmodels;

import com.obrelix.smartblue.app.gui.firmwareupload.models.ListItem;

/**
 * Subclasses cast the held item to their own ListItem subtype in every getter, so the item passed
 * in must match the subclass.
 */
public abstract class BaseViewModel {

    private final ListItem listItem;

    public BaseViewModel(ListItem listItem) {
        this.listItem = listItem;
    }

    public ListItem getListItem() {
        return listItem;
    }

    /**
     * Gets the view type to determine which layout to apply
     * @return the view type (layout id)
     */
    public abstract int getViewType();
}
