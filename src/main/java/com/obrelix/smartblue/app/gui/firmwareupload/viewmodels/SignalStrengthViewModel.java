/*
 * Connects a signal strength row to its ListItemSignalStrength. setStrength stores a numeric
 * strength and its display text together in the item, and the getters read them back when the row
 * is bound.
 */
package com.obrelix.smartblue.app.gui.firmwareupload.viewmodels;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.firmwareupload.models.ListItem;
import com.obrelix.smartblue.app.gui.firmwareupload.models.ListItemSignalStrength;

public class SignalStrengthViewModel extends BaseViewModel {

    public SignalStrengthViewModel(ListItem listItem) {
        super(listItem);

        assert(listItem instanceof ListItemSignalStrength);
    }

    public int getViewType() {
        return R.layout.firmware_update_signal_strength;
    }

    /**
     * The number and its text are passed in one call, so the item gets both at once rather than
     * one of them updated alone.
     */
    public void setStrength(int strength, String strengthText) {
        ((ListItemSignalStrength) getListItem()).setStrength(strength, strengthText);
    }

    public int getStrength() {
        return ((ListItemSignalStrength) getListItem()).getStrength();
    }

    public String getStrengthText() {
        return ((ListItemSignalStrength) getListItem()).getStrengthText();
    }
}
