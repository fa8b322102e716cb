/*
 * Common base for a parameter cell's view model, with T the cell data type, P the editable value
 * type and F the display type. The screen stores an edit with storeCurrentViewValueTemporarily,
 * which sets a pending value and a changed flag; getCurrentDeviceOrViewValueIfChanged then prefers
 * that value over the subclass's device value. A device update through onCellDataUpdated hands the
 * new cell data to the subclass, records the update reason, clears the changed flag and notifies
 * listeners. reset discards the edit and notifies listeners as well.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels;

import android.support.annotation.NonNull;
import android.view.Gravity;

import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListColumn;
import com.obrelix.smartblue.domain.events.sensormenu.CellDataUpdateEvent;
import com.obrelix.smartblue.domain.model.sensormenu.LabelParameterListItem;
import com.obrelix.smartblue.domain.model.sensormenu.ListItem;
import com.obrelix.smartblue.domain.model.sensormenu.ListItemMetadata;
import com.obrelix.smartblue.domain.model.sensormenu.ParameterListItem;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.CellData;
import com.obrelix.smartblue.domain.model.sensormenu.help.DeviceMenuHelp;
import com.obrelix.smartblue.domain.services.sensormenu.ParameterUpdateReason;
import com.google.common.base.Optional;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

public abstract class ListItemViewModel<T extends CellData, P, F> {

    private final ParameterListItem listItem;
    /**
     * Listeners are held weakly, so registering one does not keep it alive. WeakReference compares
     * by identity, so registering the same listener twice stores two entries and notifies it
     * twice.
     */
    private final Set<WeakReference<ViewModelListener>> viewModelListeners = new HashSet<WeakReference<ViewModelListener>>();
    private final ListItemMetadata listItemMetadata;
    private final CellData cellData;
    /**
     * True only while an edit stored by storeCurrentViewValueTemporarily has not yet been cleared
     * by a device update or by reset.
     */
    private boolean viewValueChanged = false;
    private P currentViewValue;
    private ParameterUpdateReason latestParameterUpdateReason = ParameterUpdateReason.UNKNOWN;

    private Optional<DeviceMenuHelp> deviceMenuHelp = Optional.absent();

	public ListItemViewModel(ParameterListItem listItem, CellData cellData) {
        this.listItem = listItem;
        this.cellData = cellData;
        this.listItemMetadata = listItem.getListItemMetadata();
        // Starts from the reason carried by the initial cell data instead of UNKNOWN.
        this.latestParameterUpdateReason = cellData.getParameterUpdateReason();
    }

    protected abstract void cellDataChanged(T cellData);
    public abstract T createCellDataForParameterWrite(P currentViewValue);
    public abstract F getCurrentDeviceOrViewValueForDisplay();
    public abstract P getCurrentSensorValue();

    public boolean hasHelp() {
        return listItemMetadata.hasHelp();
    }

    public boolean isHMI2Cell() {
        return listItem instanceof LabelParameterListItem;
    }

    /**
     * Accepts any value by default; subclasses with limits override it.
     */
    public CellValueValidation validateCellValue(P value) {
        return CellValueValidation.valid();
    }

    /**
     * Checks the metadata directly, not isReadOnly(), so a subclass override of isReadOnly does
     * not block an edit here. For a read-only item the state stays unchanged and only a warning is
     * logged.
     */
    public void storeCurrentViewValueTemporarily(P currentViewValue) {
        if (listItemMetadata.isReadOnly()) {
            Timber.w("cannot change readonly parameter: " + getItemIdOnPage());
        } else {
            this.currentViewValue = currentViewValue;
            this.viewValueChanged = true;
        }
    }

    public int getItemIdOnPage() {
        return listItemMetadata.getItemIdOnPage();
    }

    /**
     * hasViewValueChanged can be overridden; a subclass that returns false always gets the device
     * value here.
     */
    public P getCurrentDeviceOrViewValueIfChanged() {
        return hasViewValueChanged()
                ? getCurrentViewValue()
                : getCurrentSensorValue();
    }

    public boolean hasViewValueChanged() {
        return this.viewValueChanged;
    }

    public P getCurrentViewValue() {
        return currentViewValue;
    }

    public void addViewModelListener(ViewModelListener viewModelListener) {
        this.viewModelListeners.add(new WeakReference<>(viewModelListener));
	}

    public ListItemMetadata getListItemMetadata() {
        return listItemMetadata;
    }

    /**
     * The cast to T is unchecked, so a mismatched cell data type fails only when the subclass
     * receives it. The changed flag is cleared, but the pending value itself stays until reset or
     * the next edit. Listeners whose referent has been collected are skipped, and their entries
     * remain in the set.
     */
    public void onCellDataUpdated(CellDataUpdateEvent cellDataUpdateEvent) {
        cellDataChanged((T) cellDataUpdateEvent.getCellData());
        this.latestParameterUpdateReason = cellDataUpdateEvent.getParameterUpdateReason();

        if (null == viewModelListeners) {
            return;
        }

        this.viewValueChanged = false;
        for (WeakReference<ViewModelListener> viewModelListener : viewModelListeners) {
            if (viewModelListener.get() != null) {
                viewModelListener.get().onViewModelUpdated();
            }
        }
    }

    public ParameterUpdateReason getLatestParameterUpdateReason() {
        return latestParameterUpdateReason;
    }

    public ListItem getListItem() {
        return listItem;
    }

    public boolean isReadOnly() {
        return listItemMetadata.isReadOnly();
    }

    public boolean isNotReadOnly() {
        return !listItemMetadata.isReadOnly();
    }

    public void reset() {
        this.viewValueChanged = false;
        this.currentViewValue = null;
        if (null == viewModelListeners) {
            return;
        }

        for (WeakReference<ViewModelListener> viewModelListener : viewModelListeners) {
            if (viewModelListener.get() != null) {
                viewModelListener.get().onViewModelUpdated();
            }
        }
    }

    /**
     * Identity is the item's id on the page, whatever the subclass or values, so hash-based
     * collections treat two models with the same id as one.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ListItemViewModel && getItemIdOnPage() == ((ListItemViewModel) o).getItemIdOnPage();
    }

    @Override
    public int hashCode() {
        return Integer.valueOf(getItemIdOnPage()).hashCode();
    }

    /**
     * CENTER maps to horizontal centering, RIGHT maps to END, and every other alignment keeps
     * START.
     */
    public int getGravityForAlignment() {
        int gravity = Gravity.START;

        switch (listItemMetadata.getAlignment()) {
        case CENTER:
            gravity = Gravity.CENTER_HORIZONTAL;
            break;
        case RIGHT:
            gravity = Gravity.END;
            break;
        default:
            break;
        }
        return gravity;
    }

    public String getTitle() {
        return getParameterName();
    }

    public String getParameterName() {
        return listItem.getLabel();
    }

    public Optional<DeviceMenuHelp> getDeviceMenuHelp() {
        return deviceMenuHelp;
    }

    public void addAutomationValue(@NonNull ListColumn listColumn, double scaling) {

    }


}
