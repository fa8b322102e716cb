package com.obrelix.smartblue.app.gui.parametereditor;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.obrelix.smartblue.app.R;
import com.google.common.base.Strings;

import java.util.List;

/**
 * Adapter that shows single select items as radio buttons.
 */
public class SingleSelectAdapter extends RecyclerView.Adapter<SingleSelectAdapter.SingleSelectViewHolder> {

    private final List<String> selectableItems;
    /**
     * Holds a position, not a value. If selectedItem is null or empty it stays 0, so the first row
     * is checked. If the text is not in the list, indexOf yields -1 and no row is checked.
     */
    private int selectedIndex;

    public SingleSelectAdapter(List<String> selectableItems, String selectedItem) {
        this.selectableItems = selectableItems;
        if (!Strings.isNullOrEmpty(selectedItem)) {
            this.selectedIndex = selectableItems.indexOf(selectedItem);
        }
    }


    /**
     * Holder for the radio button for a single select item and the click
     * handler for it.
     */
    public class SingleSelectViewHolder extends RecyclerView.ViewHolder  {
        public RadioButton radioButton;

        /**
         * Creates a view holder for a radio buttons and adds a click handle that updates
         * the selected index in the adapter object.
         *
         * @param rb the radio button
         */
        public SingleSelectViewHolder(RadioButton rb) {
            super(rb);
            radioButton = rb;

            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // notifyDataSetChanged rebinds every row, which unchecks the previously
                    // checked button. It also notifies registered observers, such as the editor's
                    // change check.
                    selectedIndex = getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public SingleSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        RadioButton v = (RadioButton) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_radiobutton, parent, false);
        SingleSelectViewHolder vh = new SingleSelectViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(SingleSelectViewHolder holder, int position) {
        String item = selectableItems.get(position);
        holder.radioButton.setText(item);
        // Only the row at selectedIndex is checked. Recycled holders are reset on every bind.
        holder.radioButton.setChecked(position == selectedIndex);
    }

    @Override
    public int getItemCount() {
        return selectableItems.size();
    }

    /**
     * Returns the selected index, not the item text. Use getSelectableItem to get the text.
     */
    public Integer getSelectedItem() {
        return selectedIndex;
    }

    public String getSelectableItem(int position) {
        return selectableItems.get(position);
    }
}
