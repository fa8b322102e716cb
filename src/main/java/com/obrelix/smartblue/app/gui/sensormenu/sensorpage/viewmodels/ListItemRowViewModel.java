/*
 * Holds one list row of the sensor menu: the row model, the view models of its items, the row's
 * total width and the layout result computed for it. All of these are fixed at construction and
 * handed out unchanged.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.btsimsd.djinni_generated.ListRowLayouterOutputDjinni;
import com.obrelix.smartblue.domain.model.sensormenu.ListRow;

import java.util.List;

public class ListItemRowViewModel extends SensorMenuRowViewModel {

    private final ListRow listRow;
    private final List<ListItemViewModel> listItemViewModels;
    private final float totalWidth;
    private final ListRowLayouterOutputDjinni listRowLayout;

    public ListItemRowViewModel(ListRow listRow, List<ListItemViewModel> listItemViewModels, float totalWidth,
                                ListRowLayouterOutputDjinni listRowLayouterOutputDjinni) {
        this.listRow = listRow;
        this.listItemViewModels = listItemViewModels;
        this.totalWidth = totalWidth;
        this.listRowLayout = listRowLayouterOutputDjinni;
    }

    /**
     * Returns the list-row layout resource id as the view type, which separates these rows from
     * section rows.
     */
    @Override
    public int getViewType() {
        return R.layout.sensormenu_listrow;
    }

    public List<ListItemViewModel> getListItemViewModels() {
        return this.listItemViewModels;
    }

    public ListRowLayouterOutputDjinni getListRowLayout() {
        return listRowLayout;
    }

    public float getTotalWidth() {
        return totalWidth;
    }

    @Deprecated
    public ListRow getListRow() {
        return listRow;
    }

}
