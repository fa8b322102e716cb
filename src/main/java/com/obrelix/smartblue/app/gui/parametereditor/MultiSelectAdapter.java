/*
 * RecyclerView adapter that shows one checkbox per selectable label and tracks the checked
 * positions as a set of indices. The selection starts from a comma-separated label string and
 * changes each time a checkbox is toggled. It is read back as a sorted list of indices. Binding
 * sets each checkbox from the set, with a guard so the toggle callback does not start a refresh in
 * the middle of binding.
 */
package com.obrelix.smartblue.app.gui.parametereditor;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.obrelix.smartblue.app.R;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class MultiSelectAdapter extends RecyclerView.Adapter<MultiSelectAdapter.MultiSelectViewHolder>
        implements CompoundButton.OnCheckedChangeListener {

    private final List<String> selectableItems;
    /**
     * Holds positions into selectableItems, not labels. Because it is a set, checking the same
     * item twice keeps one entry.
     */
    private HashSet<Integer> selectedIndices;
    private boolean onBind = false;

    public static class MultiSelectViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;

        public MultiSelectViewHolder(CheckBox v) {
            super(v);
            checkBox = v;
        }
    }

    public MultiSelectAdapter(List<String> items, String currentItemsString) {
        this.selectableItems = items;
        selectedIndices = new HashSet<>();
        setSelectedIndices(currentItemsString);
    }

    /**
     * Splits on commas, trims each part and adds the index of the matching label. Unknown labels
     * are skipped, and null or empty input changes nothing. Indices are only added, never cleared.
     * For example, with items [A, B, C] the string "C, A" selects {0, 2}.
     */
    public void setSelectedIndices(String selectedItems) {
        if (!Strings.isNullOrEmpty(selectedItems)) {
            String[] splitItems = selectedItems.split(",");
            for (String item : splitItems) {
                int index = selectableItems.indexOf(item.trim());
                if (index > -1) {
                    selectedIndices.add(index);
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            // The index is found from the checkbox label, so if labels repeat, indexOf returns the
            // first match.
            selectedIndices.add(selectableItems.indexOf(compoundButton.getText().toString()));
        } else {
            selectedIndices.remove(selectableItems.indexOf(compoundButton.getText().toString()));
        }
        // setChecked in onBindViewHolder also calls this listener. The onBind flag stops that call
        // from asking for a full rebind inside a bind, while user toggles still notify observers
        // such as the editor's change check.
        if (!onBind) {
            notifyDataSetChanged();
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public MultiSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_checkbox, parent, false);
        ((CheckBox) v).setOnCheckedChangeListener(this);
        MultiSelectViewHolder vh = new MultiSelectViewHolder((CheckBox) v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(MultiSelectViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        String item = selectableItems.get(position);
        holder.checkBox.setText(item);
        onBind = true;
        holder.checkBox.setChecked(selectedIndices.contains(position));
        onBind = false;
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return selectableItems.size();
    }

    public List<Integer> getSelectedItems() {
        // Returns a sorted copy, so {2, 0} comes back as [0, 2] and callers can compare selections
        // element by element.
        List<Integer> newValues = new ArrayList<>(selectedIndices);
        Collections.sort(newValues);
        return newValues;
    }

    public String getSelectableItem(int position){
        return selectableItems.get(position);
    }
}
