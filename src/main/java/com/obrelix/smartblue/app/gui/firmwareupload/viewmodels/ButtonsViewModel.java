/*
 * Exposes a button-row list item to the list adapter. Each accessor casts the wrapped item to
 * ListItemButtons and forwards to it, and the position argument selects one button of the row.
 * getViewType gives the layout id the adapter uses to pick the row layout.
 */
package com.obrelix.smartblue.app.gui.firmwareupload.viewmodels;

import android.view.View;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.firmwareupload.models.ButtonType;
import com.obrelix.smartblue.app.gui.firmwareupload.models.ListColumnButton;
import com.obrelix.smartblue.app.gui.firmwareupload.models.ListItem;
import com.obrelix.smartblue.app.gui.firmwareupload.models.ListItemButtons;

public class ButtonsViewModel extends BaseViewModel {

    public ButtonsViewModel(ListItem listItem) {
        super(listItem);

        // This check runs only when Java assertions are enabled. Otherwise a wrong item type shows
        // up later, as a ClassCastException in the first accessor.
        assert(listItem instanceof ListItemButtons);
    }

    public int getViewType() {
        return R.layout.firmware_update_button_list_item;
    }

    public ButtonType getButtonType(int position) {
        return ((ListItemButtons)getListItem()).getButtonType(position);
    }

    public View.OnClickListener getClickListener(int position) {
        // Each button object is cast to View.OnClickListener, so every entry in the buttons list
        // must implement that interface or this throws ClassCastException.
        return (View.OnClickListener)((ListItemButtons)getListItem()).getButtons().get(position);
    }

    public boolean isEnabled(int position) {
        return ((ListItemButtons)getListItem()).getButtons().get(position).isEnabled();
    }

    public int getSize() {
        return ((ListItemButtons)getListItem()).getButtons().size();
    }

    public boolean isReadOnly()
    {
        return ((ListItemButtons)getListItem()).isReadOnly();
    }

    public String getText(int position) {
        return ((ListItemButtons)getListItem()).getText(position);
    }

    public boolean hasHelp() {
        return ((ListItemButtons)getListItem()).hasHelp();
    }

    public boolean isSelectable() {
        return ((ListItemButtons)getListItem()).isSelectable();
    }
}
