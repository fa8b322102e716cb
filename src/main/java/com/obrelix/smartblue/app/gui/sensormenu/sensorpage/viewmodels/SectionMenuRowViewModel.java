/*
 * Row view model for a section header: it wraps the Section and uses the section layout as its
 * view type. Cell data updates arrive through onCellDataUpdated, which stores the title cell data
 * and notifies each registered listener still reachable through its weak reference.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.domain.events.sensormenu.CellDataUpdateEvent;
import com.obrelix.smartblue.domain.model.sensormenu.Section;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.VisualSectionTitleCellData;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class SectionMenuRowViewModel extends SensorMenuRowViewModel {

    private VisualSectionTitleCellData cellData;

    /**
     * Held weakly, so registering a listener does not keep it alive.
     */
    private final Set<WeakReference<ViewModelListener>> viewModelListeners = new HashSet<WeakReference<ViewModelListener>>();
    private final Section section;

    public SectionMenuRowViewModel(Section section) {
        this.section = section;
    }

    @Override
    public int getViewType() {
        return R.layout.sensormenu_section;
    }

    public Section getSection() {
        return section;
    }

    public void addViewModelListener(ViewModelListener viewModelListener) {
        this.viewModelListeners.add(new WeakReference<>(viewModelListener));
    }

    /**
     * The cast fails with ClassCastException if the event carries any other cell data type;
     * listeners are notified only after the new data is stored.
     */
    public void onCellDataUpdated(CellDataUpdateEvent cellDataUpdateEvent) {
        cellDataChanged((VisualSectionTitleCellData) cellDataUpdateEvent.getCellData());

        if (null == viewModelListeners) {
            return;
        }

        for (WeakReference<ViewModelListener> viewModelListener : viewModelListeners) {
            if (viewModelListener.get() != null) {
                viewModelListener.get().onViewModelUpdated();
            }
        }
    }

    private void cellDataChanged(VisualSectionTitleCellData cellData) {
        this.cellData = cellData;
    }


}
