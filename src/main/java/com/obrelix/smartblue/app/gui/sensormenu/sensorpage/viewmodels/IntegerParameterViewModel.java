/*
 * Backs an editable whole-number parameter row: it checks typed text against the cell's inclusive
 * minimum and maximum, formats either the pending edit or the device value, and builds new cell
 * data for a write. It keeps its own reference to the latest cell data. Both device updates
 * through cellDataChanged and createCellDataForParameterWrite replace that reference, so limits,
 * unit and format are always read from the newest data.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels;

import android.support.annotation.NonNull;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.IntegerValue;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListColumn;
import com.obrelix.smartblue.btsimsd.msd.MSDParameterUnit;
import com.obrelix.smartblue.domain.model.sensormenu.ParameterListItem;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.IntegerCellData;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormat;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterUnit;
import com.google.common.primitives.Longs;

import org.apache.commons.lang3.StringUtils;

public class IntegerParameterViewModel extends ListItemViewModel<IntegerCellData, Long, String> {

    private IntegerCellData cellData;
    private final DeviceParameterFormatter deviceParameterFormatter;

    public IntegerParameterViewModel(IntegerCellData cellData, ParameterListItem listItem,
                                     DeviceParameterFormatter deviceParameterFormatter) {
        super(listItem, cellData);
        this.cellData = cellData;
        this.deviceParameterFormatter = deviceParameterFormatter;
    }

    /**
     * Longs.tryParse returns null for text that is not a decimal long, including numbers beyond
     * the long range, and that gives the no-integer message. Otherwise the parsed value goes
     * through the range check: with limits 0..100, "abc" fails as no integer and "150" fails as
     * too large.
     */
    public CellValueValidation validateCellValue(String value) {
        Long asInteger = Longs.tryParse(value);
        return asInteger == null
                ? CellValueValidation.invalid(R.string.sensormenu_validation_integerparameter_no_integer)
                : validateCellValue(asInteger);
    }

    /**
     * Both bounds are inclusive. With limits 0..100, the values 0 and 100 pass, -5 returns the
     * too-small message carrying 0, and 101 returns the too-large message carrying 100.
     */
    @Override
    public CellValueValidation validateCellValue(Long value) {

        if (value < cellData.getMinValue()) {
            return CellValueValidation.invalid(R.string.sensormenu_validation_integerparameter_too_small,
                    Long.valueOf(cellData.getMinValue()));
        }

        if (value > cellData.getMaxValue()) {
            return CellValueValidation.invalid(R.string.sensormenu_validation_integerparameter_too_large,
                    Long.valueOf(cellData.getMaxValue()));
        }

        return CellValueValidation.valid();
    }

    /**
     * Also replaces this model's cell data with the new object, so getCurrentSensorValue reports
     * the written value before any device update arrives.
     */
    @Override
    public IntegerCellData createCellDataForParameterWrite(Long value) {
        cellData = new IntegerCellData(value, cellData.getMinValue(), cellData.getMaxValue(),
                cellData.getDeviceParameterUnit(), cellData.getDeviceParameterFormat());
        return cellData;
    }

    /**
     * Formats the pending edit if one is stored, otherwise the device value; U+FFFD is handed to
     * the formatter as its last argument.
     */
    @Override
    public String getCurrentDeviceOrViewValueForDisplay() {
        return deviceParameterFormatter.getFormattedInteger(getCurrentDeviceOrViewValueIfChanged(),
                getDeviceParameterFormat(), getDeviceParameterUnit(), "\ufffd");
    }

    @Override
    public Long getCurrentSensorValue() {
        return cellData.getCurrentValue();
    }

    @Override
    protected void cellDataChanged(IntegerCellData cellData) {
        this.cellData = cellData;
    }

    /**
     * Appends the unit in brackets when its text is not blank (null, empty or whitespace). A name
     * "Damping" with unit "s" gives "Damping [s]"; with no unit it gives just "Damping".
     */
    @Override
    public String getTitle() {
        return StringUtils.isBlank(getDeviceParameterUnitAsString())
                ? getParameterName() : String.format("%s [%s]", getParameterName(), getDeviceParameterUnitAsString());
    }

    public String getDeviceParameterUnitAsString() {
        return deviceParameterFormatter.getUnitAsString(getDeviceParameterUnit(), "\ufffd");
    }

    public DeviceParameterFormat getDeviceParameterFormat() {
        return cellData.getDeviceParameterFormat();
    }

    public DeviceParameterUnit getDeviceParameterUnit() {
        return cellData.getDeviceParameterUnit();
    }


    public long getMinValue() {
        return cellData.getMinValue();
    }

    public long getMaxValue(){
        return cellData.getMaxValue();
    }

    /**
     * The formatted display text, which prefers a pending edit, is passed twice, and the raw
     * device value is passed after intValue(). Unit text, the unit code (only for MSD units) and
     * the cell's limits are attached before the item is added.
     */
    @Override
    public void addAutomationValue(@NonNull ListColumn listColumn, double scaling) {
        IntegerValue integerValue = new IntegerValue(getCurrentDeviceOrViewValueForDisplay(),
                getCurrentDeviceOrViewValueForDisplay(),
                scaling,
                getCurrentSensorValue().intValue());

        integerValue.setUnitString(getDeviceParameterUnitAsString());

        DeviceParameterUnit unit = getDeviceParameterUnit();
        if (unit instanceof MSDParameterUnit) {
            MSDParameterUnit msdUnit = (MSDParameterUnit) unit;
            integerValue.setUnitCode(msdUnit.getUnitCode());
        }

        integerValue.setRangeMin(cellData.getMinValue());
        integerValue.setRangeMax(cellData.getMaxValue());

        listColumn.addItem(integerValue);
    }
}
