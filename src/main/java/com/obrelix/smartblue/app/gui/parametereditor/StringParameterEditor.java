/*
 * Edits a text-valued device parameter by filling the hooks of EditTextParameterEditor, with every
 * decision delegated to the StringParameterViewModel. The view model checks the input, gives the
 * starting text, and builds the cell data that is written to the device for this item's id on the
 * page.
 */
package com.obrelix.smartblue.app.gui.parametereditor;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.CellValueValidation;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.StringParameterViewModel;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListColumn;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListItem;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.StringValue;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.StringCellData;

import java.util.List;

@SuppressLint("ViewConstructor")
public class StringParameterEditor extends EditTextParameterEditor
{
    @SuppressWarnings("FieldCanBeLocal")
    private final ParameterEditorPresenter presenter;
    @SuppressWarnings("FieldCanBeLocal")
    private final StringParameterViewModel viewModel;

    public StringParameterEditor(Context context, ParameterEditorPresenter presenter, StringParameterViewModel viewModel)
    {
        super(context, presenter, viewModel);
        this.presenter = presenter;
        this.viewModel = viewModel;
        // The limit is read once, at construction, so a later change to the view model's maximum
        // length does not reach this editor.
        setMaxCharacters(viewModel.getMaxLength());
    }

    @Override
    protected CellValueValidation validateInput(String userInput)
    {
        // All length and content rules live in the view model; this editor adds no check of its
        // own.
        return viewModel.validateCellValue(userInput);
    }

    @Override
    protected void saveValidatedParameterToSensor(String userInput)
    {
        // The view model turns the raw text into the cell data format used for a parameter write.
        StringCellData newStringCellData = viewModel.createCellDataForParameterWrite(userInput);
        // The item id on the page tells the base class which cell this write belongs to.
        setParameterOnDevice(viewModel.getItemIdOnPage(), newStringCellData);
    }

    @Override
    protected String getCurrentValueForEditing()
    {
        // Editing starts from the value the view model reports: the device value, or the view
        // value if it has been changed.
        return viewModel.getCurrentDeviceOrViewValueIfChanged();
    }

    @Override
    public List<ListItem> getListItems() {
        return super.getListItems();
    }

    @Override
    protected void addValue(ListColumn listColumn)
    {
        // The typed text is passed twice, as both text arguments of StringValue, together with the
        // edit text's horizontal scale.
        listColumn.addItem(new StringValue(editText.getText().toString(), editText.getText().toString(), editText.getScaleX()));
    }
}
