/*
 * Shows a parameter where several labels can be selected, with the value held as a list of label
 * indices. The display joins the labels at the pending indices if an edit is stored, otherwise at
 * the device indices. A write builds fresh cell data from the same labels and values; the stored
 * data stays as it is until a device update replaces it through cellDataChanged.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels;

import android.support.annotation.NonNull;

import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListColumn;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.SelectionItem;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.SelectionValue;
import com.obrelix.smartblue.domain.model.sensormenu.ParameterListItem;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MultiSelectStringCellData;
import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiSelectParameterViewModel extends ListItemViewModel<MultiSelectStringCellData, List<Integer>, String> {
    private static String DISPLAYED_EMPTY_VALUE = "---";

	private MultiSelectStringCellData cellData;

	public MultiSelectParameterViewModel(MultiSelectStringCellData cellData, ParameterListItem listItem) {
		super(listItem, cellData);
		this.cellData = cellData;
	}

	@Override
    public MultiSelectStringCellData createCellDataForParameterWrite(List<Integer> selectedIndices) {
		return new MultiSelectStringCellData(cellData.getLabels(), cellData.getValues(), selectedIndices, Collections.emptyList());
	}

	/**
	 * With labels [A, B, C] and indices [2, 0] this gives "C, A". An empty index list gives "---",
	 * and skipNulls drops null labels.
	 */
	public String getCurrentDeviceOrViewValueForDisplay() {
        List<String> multiSelections = getMultiSelectionForIndices(getCurrentDeviceOrViewValueIfChanged());
        if (multiSelections.size() == 0) {
            return DISPLAYED_EMPTY_VALUE;
        } else {
            return Joiner.on(", ").skipNulls().join(multiSelections);
        }
    }

    public List<Integer> getCurrentSensorValue() {
		return cellData.getSelectedIndices();
    }

	@Override
    protected void cellDataChanged(MultiSelectStringCellData cellData) {
		this.cellData = cellData;
	}

	/**
	 * Keeps the order of the given indices; an index outside the label list throws
	 * IndexOutOfBoundsException.
	 */
	public List<String> getMultiSelectionForIndices(List<Integer> indices) {
		List<String> labels = new ArrayList<String>();

		for (int index : indices) {
			labels.add(cellData.getLabels().get(index));
		}

		return labels;
	}

	public List<String> getMultiSelectLabels() {
		return cellData.getLabels();
	}


    /**
     * Selection flags come from the device indices, while the two display strings come from
     * getCurrentDeviceOrViewValueForDisplay, which prefers a pending edit. The true flag marks the
     * value as multi-select, and each label becomes one item carrying its index.
     */
    @Override
    public void addAutomationValue(@NonNull ListColumn listColumn, double scaling) {
        List<Integer> selectedValues = getCurrentSensorValue();

        SelectionValue selectionValue = new SelectionValue(getCurrentDeviceOrViewValueForDisplay(),
                getCurrentDeviceOrViewValueForDisplay(),
                scaling,
                true);

        List<String> selectionLabels = getMultiSelectLabels();
        for (int index = 0; index < selectionLabels.size(); index++) {
            SelectionItem selectionItem = new SelectionItem(selectedValues.contains(index),
                    index,
                    selectionLabels.get(index));
            selectionValue.addElement(selectionItem);
        }

        listColumn.addItem(selectionValue);
    }
}
