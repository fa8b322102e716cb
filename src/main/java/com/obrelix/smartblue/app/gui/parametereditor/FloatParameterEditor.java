/*
 * Float parameter editor. The constructor sets a helper text with the allowed range and limits
 * typing to signed decimal input. Validation, the starting text and the write all go through the
 * FloatParameterViewModel. Validated text is parsed with a dot as decimal separator, wrapped as
 * FloatCellData and sent under the item's id on the page.
 */
package com.obrelix.smartblue.app.gui.parametereditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputType;
import android.text.method.NumberKeyListener;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.automation.Utils;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.CellValueValidation;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.FloatParameterViewModel;
import com.obrelix.smartblue.app.utils.FloatParser;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.FloatValue;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListColumn;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListItem;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.FloatCellData;

import java.util.List;

@SuppressLint("ViewConstructor")
public class FloatParameterEditor extends EditTextParameterEditor {


    private final FloatParameterViewModel viewModel;

    public FloatParameterEditor(Context context, ParameterEditorPresenter presenter, FloatParameterViewModel viewModel) {
        super(context, presenter, viewModel);
        this.viewModel = viewModel;
        setHelperText(getContext().getString(R.string.sensormenu_validation_range, viewModel.getMinMaxFormatted()));
        // Only digits, '+', '-' and '.' can be typed. No comma is accepted, which matches the
        // dot-only parsing in saveValidatedParameterToSensor.
        setKeyListener(new NumberKeyListener() {

            @Override
            public int getInputType() {
                // Asks for a numeric keyboard that offers a decimal point and a sign.
                return (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            }

            @Override
            protected char[] getAcceptedChars() {
                return new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '+', '-', '.'};
            }
        });
    }

    @Override
    protected CellValueValidation validateInput(String inputText) {
        return viewModel.validateCellValue(inputText);
    }

    @Override
    protected void saveValidatedParameterToSensor(String validatedCellValue) {
        try {
            Float floatCellValue = FloatParser.parseFloatWithDotOnly(validatedCellValue);
            FloatCellData newFloatCellData = viewModel.createCellDataForParameterWrite(floatCellValue);
            setParameterOnDevice(viewModel.getItemIdOnPage(), newFloatCellData);
        } catch (NumberFormatException anException) {
            // validateInput has already accepted this text, so a parse failure here means a broken
            // invariant rather than a user error.
            throw new IllegalStateException("should have a validated float value here");
        }
    }

    @Override
    protected String getCurrentValueForEditing() {
        return viewModel.getCurrentDeviceOrViewValueForDisplayNoUnit();
    }

    @Override
    public List<ListItem> getListItems() {
        return super.getListItems();
    }

    @Override
    protected void addValue(ListColumn column) {
        // The typed text fills both display strings. The current sensor value and the view model's
        // min and max travel with it.
        FloatValue value = new FloatValue(editText.getText().toString(),editText.getText().toString(),
                    Utils.getScaling(editText),viewModel.getCurrentSensorValue().floatValue());
        value.setRangeMin(viewModel.getMinValue());
        value.setRangeMax(viewModel.getMaxValue());
        column.addItem(value);
    }
}
