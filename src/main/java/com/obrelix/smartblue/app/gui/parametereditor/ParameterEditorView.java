package com.obrelix.smartblue.app.gui.parametereditor;

import com.obrelix.smartblue.app.gui.envelopecurve.SensorMenuBaseView;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.ListItemViewModel;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.CellData;
import com.obrelix.smartblue.domain.model.sensormenu.help.DeviceMenuHelp;

/**
 * Provides the interface of the ParameterEditorView.
 */
public interface ParameterEditorView extends SensorMenuBaseView {
    void showSensorMenu();

    /**
     * Sets the title for this dialog.
     * @param parameterTitle the Title to Set
     */
    void setTitle(String parameterTitle);


    /**
     * Receives the item's stored cell data along with the view model built from it.
     */
    void showEditorForViewModel(CellData cellData, ListItemViewModel viewModel);

    /**
     * Called on the main thread with help for the current item, after showHelpLoading.
     */
    void displayItemHelp(DeviceMenuHelp deviceMenuHelp);

    void showHelpLoading();

    void showSaveButton(boolean visible);

    /**
     * Used to report a parameter unit the app does not recognise.
     */
    void showLongToast(String message);
}
