/*
 * Backs the checkbox shown while a boolean cell is being edited. The constructor stores the
 * presenter and view model and binds swBoolean. initializeEditor then seeds the checkbox from the
 * view model or from a saved Bundle, and only afterwards registers this class as the change
 * listener. Each toggle updates currentState and reports through onValidStateUpdated whether it
 * differs from the value at the start. Saving turns currentState into BooleanCellData written
 * through setParameterOnDevice, and getListItems describes the checkbox for automation as a single
 * list item.
 */
package com.obrelix.smartblue.app.gui.parametereditor;

import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.automation.AutomationIdHandler;
import com.obrelix.smartblue.app.automation.Utils;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.BooleanParameterViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.CellValueValidation;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.BooleanValue;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListColumn;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListItem;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.BooleanCellData;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * View logic for handling parameter editing of a boolean parameter.
 * <p>
 * So basically that part of the view that is shown in the dialog while the user edits the value of a cell.
 */
public class BooleanParameterEditor extends ParameterEditor<Boolean> implements CompoundButton.OnCheckedChangeListener {

    /**
     * Must not be private because the view injector assigns it directly.
     */
    @InjectView(R.id.checkboxParameter)
    CheckBox swBoolean;

    /**
     * Value shown when editing started; every toggle is compared against it.
     */
    private boolean initialValue;

    private BooleanParameterViewModel viewModel;
    private ParameterEditorPresenter presenter;


    /**
     * Last checkbox state. It stays null until initializeEditor runs, and saving state, writing
     * and getCurrentValueForEditing all unbox or format it.
     */
    Boolean currentState;

    public BooleanParameterEditor(Context context, ParameterEditorPresenter parameterEditorPresenter, BooleanParameterViewModel viewModel) {
        super(context, parameterEditorPresenter);
        this.presenter = parameterEditorPresenter;
        this.viewModel = viewModel;
        ButterKnife.inject(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        checkIfChangedAndSetTitleBar(isChecked);
    }

    /**
     * Passes 0 when the state matches the starting value and 1 otherwise, so toggling true to
     * false and back to true ends at 0 again.
     */
    private void checkIfChangedAndSetTitleBar(boolean isChecked) {
        currentState = isChecked;
        if (initialValue == currentState.booleanValue()) {
            onValidStateUpdated(0);
        } else {
            onValidStateUpdated(1);
        }
    }

    @Override
    public void addValueToSavedInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putBoolean("CurrentValue", currentState);
    }

    @Override
    int getLayoutResourceId() {
        return R.layout.dialog_editboolean;
    }

    /**
     * Goes through a string round trip: true becomes "true" and Boolean.parseBoolean turns it back
     * into true. validateInput is not consulted, so this always reports success.
     */
    @Override
    protected boolean validateParameterValueAndSetParameterOnDevice() {
        saveValidatedParameterToSensor(currentState.toString());
        return true;
    }

    @Override
    protected CellValueValidation validateInput(Boolean input) {
        return viewModel.validateCellValue(input);
    }

    @Override
    protected void saveValidatedParameterToSensor(String input) {
        Boolean newValue = Boolean.parseBoolean(input);

        BooleanCellData newCellData = viewModel.createCellDataForParameterWrite(newValue);
        setParameterOnDevice(viewModel.getItemIdOnPage(), newCellData);
    }

    @Override
    protected String getCurrentValueForEditing() {
        return currentState.toString();
    }

    @Override
    void initializeEditor(Bundle savedEditorValue) {
        super.initializeEditor(savedEditorValue);
        currentState = viewModel.getCurrentDeviceOrViewValueForDisplay();
        initialValue = currentState;
        if (savedEditorValue != null) {
            swBoolean.setChecked(savedEditorValue.getBoolean("CurrentValue"));
            checkIfChangedAndSetTitleBar(swBoolean.isChecked());
        } else {
            swBoolean.setChecked(currentState);
        }
        // Registering last means neither setChecked call above fires onCheckedChanged. That is why
        // the restored branch calls checkIfChangedAndSetTitleBar itself to update currentState and
        // the reported state.
        swBoolean.setOnCheckedChangeListener(this);
    }

    @Override
    public List<ListItem> getListItems() {
        List<ListItem> listItems = new ArrayList<ListItem>();

        ListItem listItem = new ListItem();
        // Item and column get the same id built from the checkbox. The column holds one
        // BooleanValue with the checkbox text as both labels, its horizontal scale and its checked
        // state.
        listItem.setId(AutomationIdHandler.createListItemId(swBoolean, 0));

        ListColumn listColumn = new ListColumn();

        listColumn.setId(AutomationIdHandler.createListItemId(swBoolean, 0));
        listColumn.setReadOnly(presenter.isReadOnly());
        listColumn.setOnScreen(Utils.isOnScreen(swBoolean));

        listColumn.addItem(new BooleanValue(swBoolean.getText().toString(), swBoolean.getText().toString(), swBoolean.getScaleX(), swBoolean.isChecked()));
        listItem.addListColumn(listColumn);
        listItems.add(listItem);

        Timber.d("swBoolean.getText().toString() : " + swBoolean.getText().toString());
        Timber.d("swBoolean.isChecked() : " + swBoolean.isChecked());

        return listItems;
    }
}
