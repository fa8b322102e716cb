/*
 * Sends edited sensor menu values to the native menu controller. A static table maps each concrete
 * CellData class to a strategy that unpacks that kind of data and calls the matching setItemData
 * method. writeParameter picks the strategy by the data's exact runtime class, writes the value,
 * and then tells an optional view callback that the change is pending. Float and integer values
 * also carry a unit code, which must come from an MSDParameterUnit.
 */
package com.obrelix.smartblue.btsimsd.msd;

import android.support.annotation.NonNull;

import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidMenuControllerToNativeDjinni;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.BooleanCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.CellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.DateTimeCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.FloatCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.FloatMatrixCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.IntegerCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MultiSelectStringCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.SingleSelectStringCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.StringCellData;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterUnit;
import com.obrelix.smartblue.domain.services.sensormenu.ViewControllerCallback;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTimeZone;

public class WriteParameterManager {

    private final AndroidMenuControllerToNativeDjinni menuControllerDjinni;
    /**
     * The map is filled once in the static block and only read afterwards. Keys are exact classes,
     * so a subclass of a listed type has no entry.
     */
    private static final Map<Class<? extends CellData>, WriteParameterStrategy> UPDATE_PARAMETER_STRATEGY_MAP = new HashMap<>();

    static
    {
        UPDATE_PARAMETER_STRATEGY_MAP.put(BooleanCellData.class, new BooleanWriteParameterStrategy());
        UPDATE_PARAMETER_STRATEGY_MAP.put(DateTimeCellData.class, new DateTimeWriteParameterStrategy());
        UPDATE_PARAMETER_STRATEGY_MAP.put(StringCellData.class, new StringWriteParameterStrategy());
        UPDATE_PARAMETER_STRATEGY_MAP.put(FloatCellData.class, new FloatWriteParameterStrategy());
        UPDATE_PARAMETER_STRATEGY_MAP.put(IntegerCellData.class, new IntegerWriteParameterStrategy());
        UPDATE_PARAMETER_STRATEGY_MAP.put(MultiSelectStringCellData.class, new MultiSelectStringWriteParameterStrategy());
        UPDATE_PARAMETER_STRATEGY_MAP.put(SingleSelectStringCellData.class, new SingleSelectStringWriteParameterStrategy());
        UPDATE_PARAMETER_STRATEGY_MAP.put(FloatMatrixCellData.class, new FloatMatrixWriteParameterStrategy());
    }

    public WriteParameterManager(AndroidMenuControllerToNativeDjinni menuControllerDjinni) {
        this.menuControllerDjinni = menuControllerDjinni;
    }

    /**
     * Only MSDParameterUnit exposes a code; any other unit, including null, fails the instanceof
     * check and throws IllegalStateException.
     */
    private static int getUnitCode(DeviceParameterUnit deviceParameterUnit) {
        if (!(deviceParameterUnit instanceof MSDParameterUnit)) {
            throw new IllegalStateException("deviceParameterUnit must be of type " + MSDParameterUnit.class.getName());
        }
        MSDParameterUnit parameterUnit = (MSDParameterUnit) deviceParameterUnit;
        return parameterUnit.getUnitCode();
    }

    public void writeParameter(int sessionId, int itemId, CellData cellData, Optional<ViewControllerCallback> viewControllerCallbackOptional) {
        // The lookup and the write both happen before the callback is told, so if the lookup
        // fails, nothing is written or reported.
        getForCellData(cellData).updateParameter(menuControllerDjinni, sessionId, itemId, cellData);
        // An absent Optional means no view is notified, but the Optional reference itself must not
        // be null.
        if (viewControllerCallbackOptional.isPresent()) {
            viewControllerCallbackOptional.get().onParameterChangePending(itemId, cellData);
        }
    }

    @NonNull
    private WriteParameterStrategy getForCellData(CellData cellData) {
        // getClass returns the exact runtime class. A null cellData therefore throws
        // NullPointerException here, and an unlisted or subclassed type throws
        // IllegalStateException.
        if (!UPDATE_PARAMETER_STRATEGY_MAP.containsKey(cellData.getClass())) {
            throw new IllegalStateException("no WriteParameterStrategy defined for " + cellData.getClass());
        }
        // Calling the raw strategy type with cellData works because the map pairs each class with
        // the strategy written for it.
        return UPDATE_PARAMETER_STRATEGY_MAP.get(cellData.getClass());
    }

    static class FloatMatrixWriteParameterStrategy implements WriteParameterStrategy<FloatMatrixCellData> {
        @Override
        public void updateParameter(AndroidMenuControllerToNativeDjinni jniMenuController, int sessionId, int itemId, FloatMatrixCellData cellData) {
            // The matrix goes out as row and column counts plus one flat value list, with
            // per-column formatting and unit codes. getFlatValues must return an ArrayList, or the
            // cast throws ClassCastException.
            jniMenuController.setItemDataFloatMatrix(
                    sessionId,
                    itemId,
                    cellData.getMatrix().getRowCount(),
                    cellData.getMatrix().getColumnCount(),
                    (ArrayList<Float>) cellData.getMatrix().getFlatValues(),
                    cellData.getFormattingCodesPerColumn(),
                    cellData.getUnitCodesPerColumn());
        }
    }

    private static class SingleSelectStringWriteParameterStrategy implements WriteParameterStrategy<SingleSelectStringCellData> {
        @Override
        public void updateParameter(AndroidMenuControllerToNativeDjinni jniMenuController, int sessionId, int itemId, SingleSelectStringCellData cellData) {
            jniMenuController.setItemDataSingleSelect(sessionId, itemId, cellData.getSelectedIndex(), cellData.getValues());
        }
    }

    private static class DateTimeWriteParameterStrategy implements WriteParameterStrategy<DateTimeCellData> {
        @Override
        public void updateParameter(AndroidMenuControllerToNativeDjinni jniMenuController, int sessionId, int itemId, DateTimeCellData cellData) {
            // getMillis counts milliseconds from the epoch, and integer division truncates toward
            // zero: 1_000_999 ms becomes 1_000 s, and -1_500 ms becomes -1 s.
            long secondsSinceJanuaryFirst1970 = cellData.getDateTime().withZone(DateTimeZone.UTC).getMillis() / 1000;
            jniMenuController.setItemDataDateTime(sessionId, itemId, secondsSinceJanuaryFirst1970);
        }
    }

    private static class BooleanWriteParameterStrategy implements WriteParameterStrategy<BooleanCellData> {
        @Override
        public void updateParameter(AndroidMenuControllerToNativeDjinni jniMenuController, int sessionId, int itemId, BooleanCellData cellData) {
            jniMenuController.setItemDataBoolean(sessionId, itemId, cellData.isEnabled());
        }
    }

    private static class IntegerWriteParameterStrategy implements WriteParameterStrategy<IntegerCellData> {
        @Override
        public void updateParameter(AndroidMenuControllerToNativeDjinni jniMenuController, int sessionId, int itemId, IntegerCellData cellData) {
            // The arguments are evaluated before the call, so an integer cell without an MSD unit
            // throws in getUnitCode and nothing reaches the controller.
            jniMenuController.setItemDataInteger64(sessionId, itemId, cellData.getCurrentValue(), getUnitCode(cellData.getDeviceParameterUnit()));
        }
    }

    static class MultiSelectStringWriteParameterStrategy implements WriteParameterStrategy<MultiSelectStringCellData> {
        @Override
        public void updateParameter(AndroidMenuControllerToNativeDjinni jniMenuController, int sessionId, int itemId, MultiSelectStringCellData cellData) {
            // The selected indices are copied into a new ArrayList before being handed to the
            // controller.
            jniMenuController.setItemDataMultiSelect(
                    sessionId,
                    itemId,
                    new ArrayList<>(cellData.getSelectedIndices()),
                    cellData.getValues());
        }
    }

    static class FloatWriteParameterStrategy implements WriteParameterStrategy<FloatCellData> {
        @Override
        public void updateParameter(AndroidMenuControllerToNativeDjinni jniMenuController, int sessionId, int itemId, FloatCellData cellData) {
            DeviceParameterUnit deviceParameterUnit = cellData.getDeviceParameterUnit();
            // The unit code is resolved before the write, so a non-MSD unit throws and no value is
            // sent.
            int unitCode = getUnitCode(deviceParameterUnit);
            jniMenuController.setItemDataFloat32(sessionId, itemId, cellData.getCurrentValue(), unitCode);
        }
    }

    static class StringWriteParameterStrategy implements WriteParameterStrategy<StringCellData> {
        @Override
        public void updateParameter(AndroidMenuControllerToNativeDjinni jniMenuController, int sessionId, int itemId, StringCellData cellData) {
            jniMenuController.setItemDataUnicode(sessionId, itemId, cellData.getCurrentValue());
        }
    }

    /**
     * T ties each strategy to one CellData class, and each key in the static map must match its
     * strategy's type argument.
     */
    interface WriteParameterStrategy<T extends CellData> {
        void updateParameter(AndroidMenuControllerToNativeDjinni jniMenuController, int sessionId, int itemId, T cellData);
    }

}
