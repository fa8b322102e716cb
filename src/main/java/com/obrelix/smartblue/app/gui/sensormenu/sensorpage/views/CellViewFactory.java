/*
 * Chooses and builds the Android view for a parameter cell from the runtime class of its cell
 * data. A static map, filled once when the class loads, pairs each supported cell data class with
 * a private factory subclass. createParameterCellView looks up the factory and calls its typed
 * createListItemCardViewForCellData. Each subclass fixes the cell data and view model types
 * through its generic parameters and constructs the matching CellView from the context, presenter,
 * view model and optional HMI2 label view. Supporting a new cell type takes a factory subclass
 * plus a registration in the static block.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

import android.content.Context;

import com.obrelix.smartblue.app.gui.CellViewPresenter;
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
import com.google.common.base.Optional;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.NotImplementedException;

public abstract class CellViewFactory<T extends CellData, V extends ListItemViewModel> {

	/**
	 * Keyed by exact class, so a lookup succeeds only for the classes registered below, not for
	 * their subclasses. The factories hold no fields and are shared by every lookup.
	 */
	private static final Map<Class<? extends CellData>, CellViewFactory> FACTORY_MAP = new HashMap<>();

	static {
		// Thirteen cell data classes are registered. Registering a class twice would keep only the
		// last factory, since HashMap.put replaces the earlier value.
		FACTORY_MAP.put(BooleanCellData.class, new BooleanCellViewFactory());
		FACTORY_MAP.put(DateTimeCellData.class, new DateTimeCellViewFactory());
		FACTORY_MAP.put(DurationCellData.class, new DurationCellViewFactory());
		FACTORY_MAP.put(FloatMatrixCellData.class, new FloatMatrixCellViewFactory());
		FACTORY_MAP.put(MultiSelectStringCellData.class, new MultiSelectCellViewFactory());
		FACTORY_MAP.put(SingleSelectStringCellData.class, new SingleSelectCellViewFactory());
		FACTORY_MAP.put(StringCellData.class, new StringCellViewFactory());
		// IntegerCellData is served by Integer64CellViewFactory, which builds an IntegerCellView.
		FACTORY_MAP.put(IntegerCellData.class, new Integer64CellViewFactory());
		FACTORY_MAP.put(FloatCellData.class, new FloatCellViewFactory());
		FACTORY_MAP.put(MeasurementValueCellData.class, new MeasurementValueCellViewFactory());
		FACTORY_MAP.put(HelpForErrorStateCellData.class, new HelpForErrorStateCellViewFactory());
		FACTORY_MAP.put(EnvelopeCurveCellData.class, new EnvelopeCurveCellViewFactory());
		FACTORY_MAP.put(StructuredContentCellData.class, new StructuredContentCellViewFactory());
	}

	/**
	 * Only cellData's class chooses the factory; viewState is passed through unchanged. The call
	 * goes through a raw type, so a viewState whose class does not match the chosen factory's view
	 * model type fails with ClassCastException when the typed override runs.
	 */
	public static CellView createParameterCellView(final Context context, final CellViewPresenter cellViewPresenter, final CellData cellData,
												   final ListItemViewModel viewState, final Optional<LabelParameterListItemView> hmi20Cell) {
		// getClass() gives the concrete class: a StringCellData instance finds
		// StringCellViewFactory, but an instance of a subclass of it finds nothing.
		CellViewFactory cellViewFactory = FACTORY_MAP.get(cellData.getClass());
		// An unregistered class ends here with an IllegalArgumentException that names the class,
		// rather than a null return.
		if (cellViewFactory == null) {
			throw new IllegalArgumentException("no CellItemFactory registered for " + cellData.getClass());
		}
		// The raw factory reference dispatches to the subclass override, which casts cellData and
		// viewState to its declared types.
		return cellViewFactory.createListItemCardViewForCellData(context, cellViewPresenter, cellData, viewState, hmi20Cell);
	}

	/**
	 * Each shown implementation returns a newly constructed view. BooleanCellView, for one,
	 * registers with viewState and paints its first state inside its own constructor.
	 */
	public abstract CellView createListItemCardViewForCellData(final Context context, final CellViewPresenter cellViewPresenter, final T cellData,
															   final V viewState, final Optional<LabelParameterListItemView> hmi20Cell);


	/**
	 * Builds a StructuredContentCellView from the StructuredContentViewModel; the cell data
	 * argument only served to pick this factory.
	 */
	private static class StructuredContentCellViewFactory extends CellViewFactory<StructuredContentCellData, StructuredContentViewModel> {
		@Override
		public CellView createListItemCardViewForCellData(final Context context, final CellViewPresenter cellViewPresenter, final StructuredContentCellData cellData,
														  final StructuredContentViewModel viewState, final Optional<LabelParameterListItemView> hmi20Cell) {
			return new StructuredContentCellView(context, cellViewPresenter, viewState, hmi20Cell);
		}
	}

	/**
	 * Builds a HelpForErrorStateCellView for error-help cells, passing the presenter before the
	 * view model.
	 */
	private static class HelpForErrorStateCellViewFactory extends CellViewFactory<HelpForErrorStateCellData, HelpForErrorStateViewModel> {
		@Override
		public CellView createListItemCardViewForCellData(final Context context, final CellViewPresenter cellViewPresenter, final HelpForErrorStateCellData cellData,
														  final HelpForErrorStateViewModel viewState, final Optional<LabelParameterListItemView> hmi20Cell) {
			return new HelpForErrorStateCellView(context, cellViewPresenter, viewState, hmi20Cell);
		}
	}

	/**
	 * Builds an EnvelopeCurveCellView from its EnvelopeCurveViewModel.
	 */
	private static class EnvelopeCurveCellViewFactory extends CellViewFactory<EnvelopeCurveCellData, EnvelopeCurveViewModel> {
		@Override
		public CellView createListItemCardViewForCellData(final Context context, final CellViewPresenter cellViewPresenter, final EnvelopeCurveCellData cellData,
														  final EnvelopeCurveViewModel viewState, final Optional<LabelParameterListItemView> hmi20Cell) {
			return new EnvelopeCurveCellView(context, cellViewPresenter, viewState, hmi20Cell);
		}
	}

	/**
	 * Builds a StringCellView backed by StringParameterViewModel, whose validation enforces the
	 * cell's length and charset limits.
	 */
	private static class StringCellViewFactory extends CellViewFactory<StringCellData, StringParameterViewModel> {
		@Override
		public CellView createListItemCardViewForCellData(final Context context, final CellViewPresenter cellViewPresenter, final StringCellData cellData,
														  final StringParameterViewModel viewState, final Optional<LabelParameterListItemView> hmi20Cell) {
			return new StringCellView(context, cellViewPresenter, viewState, hmi20Cell);
		}
	}

	/**
	 * Builds a MeasurementValueView; unlike most views here, its constructor takes the view model
	 * before the presenter.
	 */
	private static class MeasurementValueCellViewFactory extends CellViewFactory<MeasurementValueCellData, MeasurementValueViewModel> {
		@Override
		public CellView createListItemCardViewForCellData(final Context context, final CellViewPresenter cellViewPresenter, final MeasurementValueCellData cellData,
														  final MeasurementValueViewModel viewState, final Optional<LabelParameterListItemView> hmi20Cell) {
			return new MeasurementValueView(context, viewState, cellViewPresenter, hmi20Cell);
		}
	}

	/**
	 * Builds a FloatMatrixCellView for FloatMatrixCellData.
	 */
	private static class FloatMatrixCellViewFactory extends CellViewFactory<FloatMatrixCellData, FloatMatrixParameterViewModel> {
		@Override
		public CellView createListItemCardViewForCellData(final Context context, final CellViewPresenter cellViewPresenter, final FloatMatrixCellData cellData,
														  final FloatMatrixParameterViewModel viewState, final Optional<LabelParameterListItemView> hmi20Cell) {
			return new FloatMatrixCellView(context, cellViewPresenter, viewState, hmi20Cell);
		}
	}

	/**
	 * Builds a FloatCellView for FloatCellData.
	 */
	private static class FloatCellViewFactory extends CellViewFactory<FloatCellData, FloatParameterViewModel> {
		@Override
		public CellView createListItemCardViewForCellData(final Context context, final CellViewPresenter cellViewPresenter, final FloatCellData cellData,
														  final FloatParameterViewModel viewState, final Optional<LabelParameterListItemView> hmi20Cell) {
			return new FloatCellView(context, cellViewPresenter, viewState, hmi20Cell);
		}
	}

	/**
	 * Registered for IntegerCellData; builds an IntegerCellView from an IntegerParameterViewModel.
	 */
	private static class Integer64CellViewFactory extends CellViewFactory<IntegerCellData, IntegerParameterViewModel> {
		@Override
		public CellView createListItemCardViewForCellData(final Context context, final CellViewPresenter cellViewPresenter, final IntegerCellData cellData,
														  final IntegerParameterViewModel viewState, final Optional<LabelParameterListItemView> hmi20Cell) {
			return new IntegerCellView(context, cellViewPresenter, viewState, hmi20Cell);
		}
	}

	/**
	 * Builds a MultiSelectCellView for multi-select string cells.
	 */
	private static class MultiSelectCellViewFactory extends CellViewFactory<MultiSelectStringCellData, MultiSelectParameterViewModel> {
		@Override
		public CellView createListItemCardViewForCellData(final Context context, final CellViewPresenter cellViewPresenter, final MultiSelectStringCellData cellData,
														  final MultiSelectParameterViewModel viewState, final Optional<LabelParameterListItemView> hmi20Cell) {
			return new MultiSelectCellView(context, cellViewPresenter, viewState, hmi20Cell);
		}
	}

	/**
	 * Builds a SingleSelectCellView for single-select string cells.
	 */
	private static class SingleSelectCellViewFactory extends CellViewFactory<SingleSelectStringCellData, SingleSelectParameterViewModel> {
		@Override
		public CellView createListItemCardViewForCellData(final Context context, final CellViewPresenter cellViewPresenter, final SingleSelectStringCellData cellData,
														  final SingleSelectParameterViewModel viewState, final Optional<LabelParameterListItemView> hmi20Cell) {
			return new SingleSelectCellView(context, cellViewPresenter, viewState, hmi20Cell);
		}
	}

	private static class DurationCellViewFactory extends CellViewFactory<DurationCellData, DummyParameterViewModel> {
		@Override
		public CellView createListItemCardViewForCellData(final Context context, final CellViewPresenter cellViewPresenter, final DurationCellData cellData,
														  final DummyParameterViewModel viewState, final Optional<LabelParameterListItemView> hmi20Cell) {
			throw new NotImplementedException("DurationCellView is not yet implemented");
		}
	}

	/**
	 * Builds a DateTimeCellViewCell for DateTimeCellData.
	 */
	private static class DateTimeCellViewFactory extends CellViewFactory<DateTimeCellData, DateTimeParameterViewModel> {
		@Override
		public CellView createListItemCardViewForCellData(final Context context, final CellViewPresenter cellViewPresenter, final DateTimeCellData cellData,
														  final DateTimeParameterViewModel viewState, final Optional<LabelParameterListItemView> hmi20Cell) {
			return new DateTimeCellViewCell(context, cellViewPresenter, viewState, hmi20Cell);
		}
	}

	/**
	 * Builds a BooleanCellView, which, like MeasurementValueView, takes the view model before the
	 * presenter.
	 */
	private static class BooleanCellViewFactory extends CellViewFactory<BooleanCellData, BooleanParameterViewModel> {
		@Override
		public CellView createListItemCardViewForCellData(final Context context, final CellViewPresenter cellViewPresenter, final BooleanCellData cellData,
														  final BooleanParameterViewModel viewState, final Optional<LabelParameterListItemView> hmi20Cell) {
			return new BooleanCellView(context, viewState, cellViewPresenter, hmi20Cell);
		}
	}
}
