/*
 * Presents a float matrix cell. Writing and single values are not supported here: the write method
 * and sensor value return null and the display text is empty, while row and column counts come
 * from the current matrix. addAutomationValue flattens the matrix into a FloatMatrixValue carrying
 * its size limits, its column labels and one FloatValue per element with that column's unit.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels;

import android.support.annotation.NonNull;

import com.obrelix.smartblue.automation.datacontracts.displaycontent.FloatMatrixValue;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.FloatValue;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.FloatValues;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListColumn;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Text;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Texts;
import com.obrelix.smartblue.domain.model.sensormenu.ParameterListItem;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.FloatMatrix;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.FloatMatrixCellData;

import java.util.ArrayList;

public class FloatMatrixParameterViewModel extends ListItemViewModel<FloatMatrixCellData, Float, String> {

    private FloatMatrixCellData cellData;

    public FloatMatrixParameterViewModel(FloatMatrixCellData cellData, ParameterListItem parameterListItem) {

        super(parameterListItem, cellData);
        this.cellData = cellData;
    }

    @Override
    public FloatMatrixCellData createCellDataForParameterWrite(Float newValue) {
        return null;
    }

    @Override
    public String getCurrentDeviceOrViewValueForDisplay() {
        return "";
    }

    @Override
    public Float getCurrentSensorValue() {
        return null;
    }

    @Override
    protected void cellDataChanged(FloatMatrixCellData changedCellData) {

        // Later getRows, getColumns and automation calls read the replaced data.
        this.cellData = changedCellData;
    }

    public int getColumns() {

        return cellData.getMatrix().getColumnCount();
    }

    public int getRows() {

        return cellData.getMatrix().getRowCount();
    }

    @Override
    public void addAutomationValue(@NonNull ListColumn listColumn, double fontScaling) {

        // Counts and row and column limits are narrowed to short, and both display strings are the
        // empty text from getCurrentDeviceOrViewValueForDisplay.
        FloatMatrixValue floatMatrixValue = new FloatMatrixValue(getCurrentDeviceOrViewValueForDisplay(), getCurrentDeviceOrViewValueForDisplay(), fontScaling, (short) cellData.getMatrix().getRowCount(),
                (short) cellData.getMatrix().getColumnCount(), (short) cellData.getMinRows(), (short) cellData.getMaxRows(), (short) cellData.getMinColumns(), (short) cellData.getMaxColumns());

        final ArrayList<String> columnLabels = cellData.getColumnLabels();
        final FloatMatrix floatMatrix = cellData.getMatrix();

        //Add column labels to FloatMatrixValue
        Texts texts = new Texts();
        FloatValues floatValues = new FloatValues();

        // One Text per label; the label list is used as is, independent of the matrix's column
        // count.
        for (int i = 0; i < columnLabels.size(); i++) {
            texts.addText(new Text(columnLabels.get(i).toString(), columnLabels.get(i).toString(), fontScaling));
        }

        floatMatrixValue.setColumnLabels(texts);

        //Get units from every column
        ArrayList<Short> unitCodesPerColumn = cellData.getUnitCodesPerColumn();
        ArrayList<String> unitStringsPerColumn = cellData.getUnitStringsPerColumn();

        // Row-major walk: a 2 by 3 matrix yields six values ordered (0,0), (0,1), (0,2), (1,0),
        // (1,1), (1,2).
        for (int i = 0; i < floatMatrix.getRowCount(); i++) {
            for (int j = 0; j < floatMatrix.getColumnCount(); j++) {
                Float value = floatMatrix.getValue(i, j);
                // The float is shown with String.valueOf, so no device formatting or unit appears
                // in the text.
                FloatValue floatValue = new FloatValue(String.valueOf(value), String.valueOf(value), fontScaling, (float) value);

                // Units are looked up by column index j, so both unit lists need an entry for
                // every matrix column, or get throws IndexOutOfBoundsException.
                floatValue.setUnitCode(unitCodesPerColumn.get(j));
                floatValue.setUnitString(unitStringsPerColumn.get(j));
                floatValues.addFloatValue(floatValue);
            }
        }
        floatMatrixValue.setValues(floatValues);

        listColumn.addItem(floatMatrixValue);
    }
}
