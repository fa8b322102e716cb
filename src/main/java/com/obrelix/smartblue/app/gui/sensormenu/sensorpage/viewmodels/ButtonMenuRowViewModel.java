/*
 * Row model for a sensor menu button cell: it carries the ControlListItem the button acts on and
 * reports the button row layout as its view type.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.domain.model.sensormenu.ControlListItem;

/**
 * Controller listrow for sensor menu: Button cell.
 */

public class ButtonMenuRowViewModel extends SensorMenuRowViewModel {

    private final ControlListItem controlListItem;

    public ButtonMenuRowViewModel(ControlListItem controlListItem) {
        this.controlListItem = controlListItem;
    }

    public ControlListItem getControlListItem() {
        return controlListItem;
    }

    @Override
    public int getViewType() {
        // The layout resource id serves as the view type.
        return R.layout.sensormenu_buttonlistrow;
    }
}
