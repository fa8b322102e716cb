/*
 * Backs a read-only row that shows a caption next to a parameter value, both read from the wrapped
 * ListItemCaptionParameterCell. It can also append that value to an automation ListColumn. Every
 * accessor casts the item again, and the constructor's assertion guards the type only when
 * assertions are enabled.
 */
package com.obrelix.smartblue.app.gui.firmwareupload.viewmodels;

import android.support.annotation.NonNull;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.firmwareupload.models.ListItem;
import com.obrelix.smartblue.app.gui.firmwareupload.models.ListItemCaptionParameterCell;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListColumn;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.StringValue;

/**
 * Shows a text and a parameter value
 */
public class CaptionParameterCellViewModel extends BaseViewModel {

    public CaptionParameterCellViewModel(ListItem listItem) {
        super(listItem);

        assert(listItem instanceof ListItemCaptionParameterCell);
    }

    public int getViewType() {
        return R.layout.firmware_update_readonly_caption_and_parameter;
    }

    public String getParameterName() {
        // Returns the item's caption, the same string getCaption returns, because no separate
        // parameter name is read.
        return ((ListItemCaptionParameterCell)getListItem()).getCaption();
    }

    public String getParameterValue() {
        return ((ListItemCaptionParameterCell)getListItem()).getParameterValue();
    }

    public String getCaption() {
        return ((ListItemCaptionParameterCell)getListItem()).getCaption();
    }

    public boolean isReadOnly() {
        return ((ListItemCaptionParameterCell)getListItem()).isReadOnly();
    }

    public boolean hasHelp() {
        return ((ListItemCaptionParameterCell)getListItem()).hasHelp();
    }

    /**
     * adds the parameter value as a string value to the given list column
     */
    public void addAutomationValue(@NonNull ListColumn listColumn, double referenceValue) {
        // The parameter value fills both string arguments of StringValue, and the caller's
        // reference value is passed alongside it.
        StringValue stringValue = new StringValue(
                ((ListItemCaptionParameterCell)getListItem()).getParameterValue(),
                ((ListItemCaptionParameterCell)getListItem()).getParameterValue(),
                referenceValue);
        listColumn.addItem(stringValue);
    }
}
