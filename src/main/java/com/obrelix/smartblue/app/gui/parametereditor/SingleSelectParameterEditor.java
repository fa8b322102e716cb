/*
 * Edits a single-select parameter as a list of radio buttons backed by SingleSelectAdapter.
 * initializeEditor builds the adapter from the view model's strings and preselects either the
 * saved choice or the current value. It also watches adapter changes to report whether the
 * selection differs from the sensor value. On save, the view model turns the selected index into
 * cell data, which is written through the presenter. getListItems exposes each row and its
 * selection state for automation.
 */
package com.obrelix.smartblue.app.gui.parametereditor;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.automation.AutomationIdHandler;
import com.obrelix.smartblue.app.automation.Utils;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.CellValueValidation;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.SingleSelectParameterViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.ViewModelListener;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.BooleanValue;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListColumn;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListItem;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.SingleSelectStringCellData;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * ParameterEditor for device commands and parameters with setting a single value
 * from a set of possible values.
 */
public class SingleSelectParameterEditor extends ParameterEditor<Integer> implements ViewModelListener {

    private Context context;
    private ParameterEditorPresenter presenter;
    private SingleSelectAdapter adapter;
    /**
     * Filled by the ButterKnife view injector, and must be set before initializeEditor uses it.
     */
    @InjectView(R.id.rvSelectableItems) RecyclerView rvSelectableItems;
    private RecyclerView.AdapterDataObserver observer;
    private SingleSelectParameterViewModel viewModel;

    /**
     * Sensor value at the start of editing; checkIfChangedAndSetTitleBar compares the selected
     * index against it.
     */
    private Integer initialValue;

    public SingleSelectParameterEditor(Context context, ParameterEditorPresenter presenter, SingleSelectParameterViewModel viewModel) {
        super(context, presenter);
        this.context = context;
        this.presenter = presenter;
        this.viewModel = viewModel;
    }

    @Override
    protected String getCurrentValueForEditing() {
        return null;
    }

    @Override
    int getLayoutResourceId() {
        return R.layout.dialog_editsingleormultiselect;
    }

    @Override
    protected boolean validateParameterValueAndSetParameterOnDevice() {

        // The adapter returns the selected index, which is turned into a string here and parsed
        // back in saveValidatedParameterToSensor; choosing the third row sends 2. No validation
        // runs on this path, so the method returns true every time.
        saveValidatedParameterToSensor(adapter.getSelectedItem().toString());

        return true;
    }

    @Override
    protected CellValueValidation validateInput(Integer integer) {
        return viewModel.validateCellValue(integer);
    }

    @Override
    protected void saveValidatedParameterToSensor(String s) {
        try {
            // The string coming from validateParameterValueAndSetParameterOnDevice is an integer
            // index, so only a caller passing other text reaches the catch.
            Integer newValue = Integer.parseInt(s);
            SingleSelectStringCellData newCellData = viewModel.createCellDataForParameterWrite(newValue);
            this.setParameterOnDevice(viewModel.getItemIdOnPage(), newCellData);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("should have a integer value here");
        }
    }

    @Override
    public void addValueToSavedInstanceState(Bundle bundle) {
        // Stores the item's text rather than its index, and SingleSelectAdapter maps it back with
        // indexOf on restore. A negative index means nothing is selected, so nothing is saved.
        if (adapter.getSelectedItem() >= 0)
            bundle.putString("CurrentValue", adapter.getSelectableItem(adapter.getSelectedItem()));
    }

    @Override
    void initializeEditor(Bundle savedEditorValue) {
        super.initializeEditor(savedEditorValue);

        // Captured before the adapter exists, so the change check has a baseline.
        initialValue = viewModel.getCurrentSensorValue();

        viewModel.addViewModelListener(this);


        rvSelectableItems.setLayoutManager(new LinearLayoutManager(getContext()));
        // A saved bundle takes priority over the device value, so a recreated editor keeps the
        // user's unsaved choice. The title bar is updated at once because that choice may differ
        // from the sensor value.
        if (savedEditorValue != null) {
            String currentValue = savedEditorValue.getString("CurrentValue", "");
            adapter = new SingleSelectAdapter(viewModel.getSingleSelectStrings(), currentValue); // restore last interacted values
            checkIfChangedAndSetTitleBar();
        } else {

            adapter = new SingleSelectAdapter(viewModel.getSingleSelectStrings(), viewModel.getCurrentDeviceOrViewValueForDisplay());
        }
        rvSelectableItems.setAdapter(adapter);

        // Each radio click calls notifyDataSetChanged in the adapter, which reaches onChanged here
        // and recomputes the changed state.
        observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                checkIfChangedAndSetTitleBar();

                super.onChanged();
            }
        };
        adapter.registerAdapterDataObserver(observer);

    }

    private void checkIfChangedAndSetTitleBar() {
        // Compares the index to initialValue with equals, so a null initialValue always counts as
        // changed. 0 is passed when the selection is unchanged and 1 otherwise.
        if (adapter.getSelectedItem().equals(initialValue))
            onValidStateUpdated(0);
        else
            onValidStateUpdated(1);
    }

    @Override
    public List<ListItem> getListItems() {
        List<ListItem> listItems = new ArrayList<>();

        Timber.d("singleSelectParameterEditor.rvSelectableItems.getChildAt(0) : " + (rvSelectableItems.getChildAt(0) != null ? rvSelectableItems.getChildAt(0).getClass().toString() : "null"));

        int itemCount = adapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            ListItem listItem = new ListItem();
            // For position i, the row and its column share the same automation id.
            listItem.setId(AutomationIdHandler.createListItemId(rvSelectableItems, i));

            ListColumn listColumn = new ListColumn();
            listColumn.setId(AutomationIdHandler.createListItemId(rvSelectableItems, i));
            listColumn.setReadOnly(presenter.isReadOnly());
            // Relies on the LinearLayoutManager installed in initializeEditor.
            listColumn.setOnScreen(Utils.isRecyclerViewItemOnScreen(i, (LinearLayoutManager) rvSelectableItems.getLayoutManager()));
            // Label and value are both the item's text, with weight 1.0, and the value is checked
            // only for the selected index.
            listColumn.addItem(new BooleanValue(
                    adapter.getSelectableItem(i),
                    adapter.getSelectableItem(i),
                    1.0,
                    i == adapter.getSelectedItem()));
            listItem.addListColumn(listColumn);

            listItems.add(listItem);
        }
        return listItems;
    }

}
