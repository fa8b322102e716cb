/*
 * Turns a sensor-menu list item into the view model that displays it, choosing the view model
 * class by the exact runtime class of the item's cell data. A static table maps each supported
 * cell data class to a strategy lambda; the table is filled once when the class is initialized and
 * only read afterwards. createViewModelForCellData fetches the cell data, looks up its strategy
 * and delegates construction, so supporting a new cell type means registering one more entry in
 * the static block.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage;

import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.BooleanParameterViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.DateTimeParameterViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.DummyParameterViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.EnvelopeCurveViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.FloatMatrixParameterViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.FloatParameterViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.HelpForErrorStateViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.IntegerParameterViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.ListItemViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.MeasurementValueViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.MultiSelectParameterViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.SingleSelectParameterViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.StringParameterViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.StructuredContentViewModel;
import com.obrelix.smartblue.domain.model.sensormenu.ParameterListItem;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.BooleanCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.CellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.DateTimeCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.DurationCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.EnvelopeCurveCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.FloatCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.FloatMatrixCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.HelpForErrorStateCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.IntegerCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MeasurementValueCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MultiSelectStringCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.SingleSelectStringCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.StringCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.StructuredContentCellData;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter;

import java.util.HashMap;
import java.util.Map;

/**
 * Only static members are used here, so callers reach the factory through
 * createViewModelForCellData without needing an instance.
 */
public abstract class ListItemViewModelFactory<T> {
    /**
     * Each strategy receives the cell data already typed to its own CellData subclass, which lets
     * the lambda pass it straight to the matching view model constructor without a cast.
     */
    interface ListItemViewModelStrategy<T extends CellData> {
        ListItemViewModel createViewModel(T cellData, ParameterListItem listItem, DeviceParameterFormatter deviceParameterFormatter);
    }

    /**
     * Keys are concrete classes compared by equality, not by assignability, so a subclass of a
     * registered class finds no entry. Values are stored as raw strategies because one map holds
     * strategies for many different cell types.
     */
    private static final Map<Class<? extends CellData>, ListItemViewModelStrategy> FACTORY_MAP = new HashMap<>();

    static {
        // The cast on each lambda fixes its parameter type; strategies whose view model takes no
        // formatter simply ignore the third argument.
        FACTORY_MAP.put(StringCellData.class, (ListItemViewModelStrategy<StringCellData>) (cellData, listItem, deviceParameterFormatter) -> new StringParameterViewModel(cellData, listItem));

        // Measurement, float and integer entries are the only ones that hand the formatter on to
        // their view model.
        FACTORY_MAP.put(MeasurementValueCellData.class, (ListItemViewModelStrategy<MeasurementValueCellData>) (cellData, listItem, deviceParameterFormatter) -> new MeasurementValueViewModel(cellData, listItem, deviceParameterFormatter));

        FACTORY_MAP.put(BooleanCellData.class, (ListItemViewModelStrategy<BooleanCellData>) (cellData, listItem, deviceParameterFormatter) -> new BooleanParameterViewModel(cellData, listItem));

        FACTORY_MAP.put(DateTimeCellData.class, (ListItemViewModelStrategy<DateTimeCellData>) (cellData, listItem, deviceParameterFormatter) -> new DateTimeParameterViewModel(cellData, listItem));

        // Duration cells are built as DummyParameterViewModel, which receives the cell data and
        // item but no formatter.
        FACTORY_MAP.put(DurationCellData.class, (ListItemViewModelStrategy<DurationCellData>) (cellData, listItem, deviceParameterFormatter) -> new DummyParameterViewModel(cellData, listItem));

        FACTORY_MAP.put(FloatCellData.class, (ListItemViewModelStrategy<FloatCellData>) (cellData, listItem, deviceParameterFormatter) -> new FloatParameterViewModel(cellData, listItem, deviceParameterFormatter));

        FACTORY_MAP.put(FloatMatrixCellData.class, (ListItemViewModelStrategy<FloatMatrixCellData>) (cellData, listItem, deviceParameterFormatter) -> new FloatMatrixParameterViewModel(cellData, listItem));

        FACTORY_MAP.put(IntegerCellData.class, (ListItemViewModelStrategy<IntegerCellData>) (cellData, listItem, deviceParameterFormatter) -> new IntegerParameterViewModel(cellData, listItem, deviceParameterFormatter));

        FACTORY_MAP.put(MultiSelectStringCellData.class, (ListItemViewModelStrategy<MultiSelectStringCellData>) (cellData, listItem, deviceParameterFormatter) -> new MultiSelectParameterViewModel(cellData, listItem));

        FACTORY_MAP.put(SingleSelectStringCellData.class, (ListItemViewModelStrategy<SingleSelectStringCellData>) (cellData, listItem, deviceParameterFormatter) -> new SingleSelectParameterViewModel(cellData, listItem));

        FACTORY_MAP.put(HelpForErrorStateCellData.class, (ListItemViewModelStrategy<HelpForErrorStateCellData>) (cellData, listItem, deviceParameterFormatter) -> new HelpForErrorStateViewModel(cellData, listItem));
        FACTORY_MAP.put(EnvelopeCurveCellData.class, (ListItemViewModelStrategy<EnvelopeCurveCellData>) (cellData, listItem, deviceParameterFormatter) -> new EnvelopeCurveViewModel(cellData, listItem));

        // HashMap.put overwrites silently, so registering a class a second time would replace its
        // earlier strategy; each cell class appears once here.
        FACTORY_MAP.put(StructuredContentCellData.class, (ListItemViewModelStrategy<StructuredContentCellData>) (cellData, listItem, deviceParameterFormatter) -> new StructuredContentViewModel(cellData, listItem));
    }

    /**
     * Builds the view model for one list item. The item must carry non-null cell data, since a
     * null would make the getClass call throw NullPointerException before the lookup.
     */
    public static ListItemViewModel createViewModelForCellData(ParameterListItem listItem, DeviceParameterFormatter deviceParameterFormatter) {
        CellData cellData = listItem.getCellData();
        // Example: an item whose cell data is an IntegerCellData resolves to the integer strategy
        // and yields an IntegerParameterViewModel built with the formatter.
        ListItemViewModelStrategy listItemViewModelStrategy = FACTORY_MAP.get(cellData.getClass());
        // An unregistered cell class fails fast with IllegalStateException naming that class,
        // instead of returning null to the list.
        if (listItemViewModelStrategy == null) {
            throw new IllegalStateException("not ListItemViewModelStrategy registered for " + cellData.getClass());
        }
        // The raw-typed call is unchecked, but every map entry pairs a class with a strategy for
        // that same class, so the cell data always matches the lambda's parameter type.
        return listItemViewModelStrategy.createViewModel(cellData, listItem, deviceParameterFormatter);
    }
}
