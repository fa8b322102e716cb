/*
 * Multi-select parameter editor that shows the labels as checkboxes through a MultiSelectAdapter
 * and keeps the selection as sorted indices. initializeEditor builds the adapter from the saved
 * comma-separated labels or from the view model's display string. It then registers an observer so
 * each toggle recomputes the state code against the sensor value captured at start. Writing sends
 * the adapter's current selection as MultiSelectStringCellData, and getListItems reports one
 * boolean row per label.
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
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.MultiSelectParameterViewModel;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.BooleanValue;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListColumn;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListItem;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MultiSelectStringCellData;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MultiSelectParameterEditor extends ParameterEditor<List<Integer>> {

    @InjectView(R.id.rvSelectableItems)
    RecyclerView rvSelectableItems;

    private MultiSelectAdapter adapter;
    private RecyclerView.AdapterDataObserver observer;
    private List<Integer> initialValue;
    private Context context;
    private MultiSelectParameterViewModel viewModel;
    private ParameterEditorPresenter presenter;

    public MultiSelectParameterEditor(Context context, ParameterEditorPresenter presenter, MultiSelectParameterViewModel viewModel) {
        super(context, presenter);
        this.context = context;
        this.presenter = presenter;
        this.viewModel = viewModel;
    }

    @Override
    public void addValueToSavedInstanceState(Bundle outState) {
        // Joins the selected labels with commas in ascending index order, in the form
        // setSelectedIndices parses back. With labels [A, B, C] and [0, 2] selected this gives
        // "A,C"; an empty selection gives "".
        ArrayList<Integer> arrayList = new ArrayList<>(adapter.getSelectedItems());
        String valueToStore = "";
        if (arrayList.size() > 0) {
            valueToStore = adapter.getSelectableItem(arrayList.get(0));
            for (int i = 1; i < arrayList.size(); i++) {
                valueToStore += ",";
                valueToStore += adapter.getSelectableItem(arrayList.get(i));
            }
        }
        outState.putString("CurrentValue", valueToStore);
    }

    @Override
    int getLayoutResourceId() {
        return R.layout.dialog_editsingleormultiselect;
    }

    @Override
    protected boolean validateParameterValueAndSetParameterOnDevice() {
        // validateInput is not called here: the current selection is written and true is always
        // returned.
        saveValidatedParameterToSensor("");
        return true;
    }

    @Override
    protected CellValueValidation validateInput(List<Integer> inputText) {
        return viewModel.validateCellValue(inputText);
    }

    @Override
    protected void saveValidatedParameterToSensor(String validatedCellValue) {
        // The string argument is not used; the value written is the adapter's sorted selection.
        MultiSelectStringCellData newCellData = viewModel.createCellDataForParameterWrite(adapter.getSelectedItems());
        setParameterOnDevice(viewModel.getItemIdOnPage(), newCellData);
    }

    @Override
    protected String getCurrentValueForEditing() {
        return viewModel.getCurrentDeviceOrViewValueIfChanged().toString();
    }


    @Override
    void initializeEditor(Bundle savedEditorState) {
        super.initializeEditor(savedEditorState);
        // Captured once, before the adapter exists; every later comparison is made against this
        // value.
        initialValue = viewModel.getCurrentSensorValue();
        viewModel.addViewModelListener(this);
        rvSelectableItems.setLayoutManager(new LinearLayoutManager(getContext()));
        if (savedEditorState != null) {
            adapter = new MultiSelectAdapter(viewModel.getMultiSelectLabels(), savedEditorState.getString("CurrentValue", ""));
            // The restored selection may differ from the device value, so the state code is
            // recomputed. adapter is already assigned at this point, which the check needs.
            checkIfChangedAndSetTitleBar();
        }else{
            adapter = new MultiSelectAdapter(viewModel.getMultiSelectLabels(), viewModel.getCurrentDeviceOrViewValueForDisplay());
        }
        rvSelectableItems.setAdapter(adapter);
        // Registered after the adapter is built, so it sees only later notifyDataSetChanged calls,
        // which the adapter makes on each user toggle outside binding.
        observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                MultiSelectParameterEditor.this.checkIfChangedAndSetTitleBar();
                super.onChanged();
            }
        };
        adapter.registerAdapterDataObserver(observer);
    }

    private void checkIfChangedAndSetTitleBar() {
        // Only codes 0 (same as initialValue) and 1 (different) come from this path.
        if(compareInitialAndCurrentValue(initialValue,adapter.getSelectedItems())){
            onValidStateUpdated(0);
        }else{
            onValidStateUpdated(1);
        }
    }

    /**
     * Returns true only when both lists have the same size and equal elements at each position, so
     * order matters: [1, 3] against [1, 3] gives true, and [1] against [1, 3] gives false.
     */
    private boolean compareInitialAndCurrentValue(List<Integer> initialValue, List<Integer> currentValue) {
        boolean changed = false;
        if(initialValue.size() == currentValue.size()) {
            changed = true;
            for (int i = 0; i < initialValue.size(); i++) {
                Integer initialItem = initialValue.get(i);
                Integer currentItem = currentValue.get(i);
                if (initialItem == null ? currentItem != null : !initialItem.equals(currentItem)){
                    changed = false;
                    break;
                }
            }
        }
        return changed;
    }

    @Override
    public List<ListItem> getListItems() {
        List<ListItem> items = new ArrayList<>();

        Timber.d("singleSelectParameterEditor.rvSelectableItems.getChildAt(0) : "+(rvSelectableItems.getChildAt(0) == null ? "null" : rvSelectableItems.getChildAt(0).getClass().toString()));
        int numberOfItems = adapter.getItemCount();

        for (int i = 0; i < numberOfItems; i++) {
            ListItem item = new ListItem();
            item.setId(AutomationIdHandler.createListItemId(rvSelectableItems, i));
            ListColumn column = new ListColumn();
            column.setId(AutomationIdHandler.createListItemId(rvSelectableItems, i));
            column.setReadOnly(presenter.isReadOnly());
            // The cast relies on the LinearLayoutManager set in initializeEditor. Each row's
            // on-screen flag is computed from that manager and the row position.
            column.setOnScreen(Utils.isRecyclerViewItemOnScreen(i,
                    (LinearLayoutManager)rvSelectableItems.getLayoutManager()));
            // The label fills both display strings, and the boolean is whether index i is
            // currently selected.
            column.addItem(new BooleanValue(adapter.getSelectableItem(i),
                    adapter.getSelectableItem(i),1.0,adapter.getSelectedItems().contains(i)));
            item.addListColumn(column);
            items.add(item);
        }

        return items;
    }

}
