/*
 * Provides a read-only caption row whose text and gravity come from the wrapped
 * ListItemCaptionCell. The constructor does not check the item's type, so a mismatched item fails
 * with ClassCastException in the getters.
 */
package com.obrelix.smartblue.app.gui.firmwareupload.viewmodels;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.firmwareupload.models.ListItem;
import com.obrelix.smartblue.app.gui.firmwareupload.models.ListItemCaptionCell;

/**
 * Shows a text
 */
public class CaptionCellViewModel extends BaseViewModel {

    public CaptionCellViewModel(ListItem listItem) {
        super(listItem);
    }

    public int getViewType() {
        return R.layout.firmware_update_readonly_caption;
    }

    public String getCaption() {
        return ((ListItemCaptionCell)getListItem()).getCaption();
    }

    public int getGravity() {
        return ((ListItemCaptionCell)getListItem()).getGravity();
    }
}
