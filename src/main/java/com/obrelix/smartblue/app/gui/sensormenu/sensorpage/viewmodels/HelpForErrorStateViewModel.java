/*
 * Read-only HMI2 list item that shows help for an error state as a text plus an icon taken from
 * its cell data. It holds no editable value, so the value and write methods return null, and the
 * help text also serves as the parameter name. For automation it emits only the icon, as a Symbol
 * or an Image.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels;

import android.support.annotation.NonNull;

import com.obrelix.smartblue.app.automation.Utils;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Image;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListColumn;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Symbol;
import com.obrelix.smartblue.domain.model.sensormenu.BuiltInImage;
import com.obrelix.smartblue.domain.model.sensormenu.ParameterListItem;
import com.obrelix.smartblue.domain.model.sensormenu.SmartBlueImage;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.HelpForErrorStateCellData;

public class HelpForErrorStateViewModel extends ListItemViewModel<HelpForErrorStateCellData, String, String> {

    private HelpForErrorStateCellData cellData;

    public HelpForErrorStateViewModel(HelpForErrorStateCellData cellData, ParameterListItem parameterListItem) {
        super(parameterListItem, cellData);
        this.cellData = cellData;
    }

    @Override
    public boolean isHMI2Cell() {
        return true;
    }

    @Override
    protected void cellDataChanged(HelpForErrorStateCellData changedCellData) {
        // Replacing the reference lets getText, getIcon and addAutomationValue follow updated cell
        // data.
        cellData = changedCellData;
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    public HelpForErrorStateCellData createCellDataForParameterWrite(String newValue) {
        return null;
    }

    @Override
    public String getCurrentDeviceOrViewValueForDisplay() {
        return null;
    }

    @Override
    public String getCurrentSensorValue() {
        return null;
    }

    public String getText() {
        return cellData.getText();
    }

    public SmartBlueImage getIcon() {
        return cellData.getIcon();
    }

    @Override
    public String getParameterName() { return cellData.getText(); }

    @Override
    public void addAutomationValue(@NonNull ListColumn listColumn, double fontScaling) {

        SmartBlueImage image = cellData.getIcon();

        // Built-in images map to a Symbol; anything else goes through tryCreateImage, and a null
        // result adds nothing, so the column may get no item.
        if (image instanceof BuiltInImage) {
            Symbol symbol = Utils.getSymbolFromBuiltInImage ((BuiltInImage) image);
            listColumn.addItem(symbol);
        } else {
            Image resultImage = Utils.tryCreateImage(image);

            if (resultImage != null) {
                listColumn.addItem(resultImage);
            }
        }
    }
}
