/*
 * Provides a read-only information row that uses the static information layout and forwards
 * caption, gravity, read-only and help queries to the wrapped ListItemStaticInformation. The
 * constructor performs no type check, so an item of another type fails with ClassCastException on
 * the first getter call.
 */
package com.obrelix.smartblue.app.gui.firmwareupload.viewmodels;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.firmwareupload.models.ListItem;
import com.obrelix.smartblue.app.gui.firmwareupload.models.ListItemStaticInformation;

/**
 * view model to show a read only caption.
 */
public class StaticInformationViewModel extends BaseViewModel {

    public StaticInformationViewModel(ListItem listItem) {
        super(listItem);
    }

    public int getViewType() {
        return R.layout.static_information;
    }

    public String getCaption() {
        return ((ListItemStaticInformation)getListItem()).getCaption();
    }

    public int getGravity() {
        return ((ListItemStaticInformation)getListItem()).getGravity();
    }

    public boolean isReadOnly() { return ((ListItemStaticInformation)getListItem()).isReadOnly();    }

    public boolean hasHelp() {
        return ((ListItemStaticInformation)getListItem()).hasHelp();
    }
}
