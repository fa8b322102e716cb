/*
 * Integer parameter editor. Validation and the starting text come from the
 * IntegerParameterViewModel. A validated string is parsed, widened to long, wrapped as
 * IntegerCellData and written under the item's id on the page.
 */
package com.obrelix.smartblue.app.gui.parametereditor;

import android.content.Context;

import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.CellValueValidation;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.IntegerParameterViewModel;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.IntegerValue;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListColumn;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListItem;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.IntegerCellData;

import java.util.List;

public class IntegerParameterEditor extends EditTextParameterEditor {
    private ParameterEditorPresenter presenter;
    private IntegerParameterViewModel viewModel;

    public IntegerParameterEditor(Context context, ParameterEditorPresenter presenter, IntegerParameterViewModel viewModel) {
        super(context, presenter, viewModel);
        this.presenter = presenter;
        this.viewModel = viewModel;
    }

    @Override
    protected CellValueValidation validateInput(String inputText) {
        return viewModel.validateCellValue(inputText);
    }

    @Override
    protected void saveValidatedParameterToSensor(String validatedCellValue) {
        try {
            // Parsing goes through int, so text outside the int range, such as "3000000000",
            // throws here even though the value is then held as a long. That case surfaces as the
            // IllegalStateException below.
            Long integerCellValue = (long) Integer.parseInt(validatedCellValue);
            IntegerCellData newIntCellData = viewModel.createCellDataForParameterWrite(integerCellValue);
            setParameterOnDevice(viewModel.getItemIdOnPage(), newIntCellData);
        } catch (NumberFormatException anException) {
            throw new IllegalStateException("should have a validated int value here");
        }

    }

    @Override
    protected String getCurrentValueForEditing() {
        return viewModel.getCurrentDeviceOrViewValueIfChanged().toString();
    }

    @Override
    public List<ListItem> getListItems() {
        return super.getListItems();
    }

    @Override
    protected void addValue(ListColumn column) {
        // The scaling passed here is the field's horizontal scale factor, whereas the float editor
        // uses Utils.getScaling. The sensor value goes in as a long together with the view model's
        // range.
        IntegerValue value = new IntegerValue(editText.getText().toString(),editText.getText().toString(),
                editText.getScaleX(),viewModel.getCurrentSensorValue().longValue());
        value.setRangeMin(viewModel.getMinValue());
        value.setRangeMax(viewModel.getMaxValue());
        column.addItem(value);
    }
}
