/*
 * Shows a parameter where exactly one label is chosen, with the value held as that label's index.
 * The display shows the label at the pending index if an edit is stored, otherwise at the device
 * index. A write builds fresh cell data from the same labels and values plus the chosen index; the
 * stored data changes only through cellDataChanged.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels;

import android.support.annotation.NonNull;

import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListColumn;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.SelectionItem;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.SelectionValue;
import com.obrelix.smartblue.domain.model.sensormenu.ParameterListItem;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.SingleSelectStringCellData;

import java.util.Collections;
import java.util.List;

public class SingleSelectParameterViewModel extends ListItemViewModel<SingleSelectStringCellData, Integer, String> {

    private SingleSelectStringCellData cellData;

    public SingleSelectParameterViewModel(SingleSelectStringCellData cellData, ParameterListItem listItem) {
        super(listItem, cellData);
        this.cellData = cellData;
    }

    @Override
    public SingleSelectStringCellData createCellDataForParameterWrite(Integer selectedIndex) {
        return new SingleSelectStringCellData(cellData.getLabels(), cellData.getValues(), selectedIndex, Collections.emptyList());
    }

    public String getCurrentDeviceOrViewValueForDisplay() {
        return getSingleSelectionForIndex(getCurrentDeviceOrViewValueIfChanged());
    }

    public Integer getCurrentSensorValue() {
        return cellData.getSelectedIndex();
    }

    @Override
    protected void cellDataChanged(SingleSelectStringCellData cellData) {
        this.cellData = cellData;
    }

    /**
     * The Integer index is unboxed here, and an index outside the labels throws
     * IndexOutOfBoundsException.
     */
    public String getSingleSelectionForIndex(int index) {
        return cellData.getLabels().get(index);
    }

    public List<String> getSingleSelectStrings() {
        return cellData.getLabels();
    }


    /**
     * Uses the device index only and ignores a pending edit. With labels [Off, On] and index 1,
     * the text is "On" and the items are (false, 0, Off) and (true, 1, On); the false flag marks
     * the value as single-select.
     */
    @Override
    public void addAutomationValue(@NonNull ListColumn listColumn, double scaling) {
        int selectedValue = getCurrentSensorValue();
        SelectionValue selectionValue = new SelectionValue(getSingleSelectionForIndex(selectedValue),
                getSingleSelectionForIndex(selectedValue),
                scaling,
                false);

        List<String> selectionLabels = getSingleSelectStrings();
        for (int index = 0; index < selectionLabels.size(); index++) {
            SelectionItem selectionItem = new SelectionItem(index == selectedValue,
                    index,
                    selectionLabels.get(index));
            selectionValue.addElement(selectionItem);
        }

        listColumn.addItem(selectionValue);
    }
}
