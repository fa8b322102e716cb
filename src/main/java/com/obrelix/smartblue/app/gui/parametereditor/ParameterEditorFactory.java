/*
 * Chooses and builds the ParameterEditor subclass that matches a parameter's view model. A static
 * map, filled once when the class loads, pairs each supported view model class with a small
 * factory object. createParameterEditor looks up the view model's runtime class and delegates to
 * that factory, which constructs the concrete editor with the same context and presenter.
 */
package com.obrelix.smartblue.app.gui.parametereditor;

import android.content.Context;

import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.BooleanParameterViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.DateTimeParameterViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.FloatParameterViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.IntegerParameterViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.ListItemViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.MultiSelectParameterViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.SingleSelectParameterViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.StringParameterViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * T ties each nested factory to the view model type it accepts. The map stores the factories as
 * raw types, so the pairing is enforced only by the class used as the key.
 */
public abstract class ParameterEditorFactory<T extends ListItemViewModel> {

	/**
	 * Keys are exact classes, so a view model whose runtime class is a subclass of a mapped class
	 * finds no entry. The map is written only in the static initializer.
	 */
	private static final Map<Class<? extends ListItemViewModel>, ParameterEditorFactory> FACTORY_MAP = new HashMap<>();

	/**
	 * Maps an editor to the type of the view model.
	 */
	static {
		FACTORY_MAP.put(FloatParameterViewModel.class, new FloatParameterEditorFactory());
		FACTORY_MAP.put(StringParameterViewModel.class, new StringParameterEditorFactory());
		FACTORY_MAP.put(SingleSelectParameterViewModel.class, new SingleSelectParameterEditorFactory());
		FACTORY_MAP.put(BooleanParameterViewModel.class, new BooleanParameterEditorFactory());
		FACTORY_MAP.put(IntegerParameterViewModel.class, new IntegerParameterEditorFactory());
		FACTORY_MAP.put(MultiSelectParameterViewModel.class, new MultiSelectParamterEditorFactory());
		FACTORY_MAP.put(DateTimeParameterViewModel.class, new DateTimeParameterEditorFactory());
	}

	/**
	 * Generates the matching editor for the type of the given view model.
	 *
	 * @param context
	 * @param presenter
	 * @param viewModel     of the parameter to generate an editor for.
	 * @return the parameter editor for the parameter defined by the view model.
	 */
	public static ParameterEditor createParameterEditor(Context context, ParameterEditorPresenter presenter, ListItemViewModel viewModel) {
		// For example, a FloatParameterViewModel instance yields the FloatParameterEditorFactory
		// entry, which returns a new FloatParameterEditor. An unmapped class throws below instead
		// of returning null, and a null viewModel fails at getClass with a NullPointerException.
		ParameterEditorFactory parameterEditorFactory = FACTORY_MAP.get(viewModel.getClass());
		if (parameterEditorFactory == null) {
			throw new IllegalStateException("No factory for " + viewModel.getClass());
		}
		return parameterEditorFactory.createParameterEditorForViewModel(context, presenter, viewModel);
	}

	/**
	 * Called through the raw map type, so the viewModel argument is unchecked at the call. The
	 * exact-class key ensures it has type T.
	 */
	public abstract ParameterEditor createParameterEditorForViewModel(Context context, ParameterEditorPresenter presenter, T viewModel);


	/**
	 * Editor factories for each editor type.
	 */
	static class FloatParameterEditorFactory extends ParameterEditorFactory<FloatParameterViewModel> {
		/**
		 * Each nested factory only forwards its arguments to one editor constructor. Supporting a
		 * new parameter type needs a new editor, a factory like these and a map entry in the
		 * static initializer.
		 */
		@Override
		public ParameterEditor createParameterEditorForViewModel(Context context, ParameterEditorPresenter presenter, FloatParameterViewModel viewModel) {
			return new FloatParameterEditor(context, presenter, viewModel);
		}
	}

	static class StringParameterEditorFactory extends ParameterEditorFactory<StringParameterViewModel> {
		@Override
		public ParameterEditor createParameterEditorForViewModel(Context context, ParameterEditorPresenter presenter, StringParameterViewModel viewModel) {
			return new StringParameterEditor(context, presenter, viewModel);
		}
	}

	static class SingleSelectParameterEditorFactory extends ParameterEditorFactory<SingleSelectParameterViewModel> {
		@Override
		public ParameterEditor createParameterEditorForViewModel(Context context, ParameterEditorPresenter presenter, SingleSelectParameterViewModel viewModel) {
			return new SingleSelectParameterEditor(context, presenter, viewModel);
		}
	}

	static class BooleanParameterEditorFactory extends ParameterEditorFactory<BooleanParameterViewModel> {
		@Override
		public ParameterEditor createParameterEditorForViewModel(Context context, ParameterEditorPresenter presenter, BooleanParameterViewModel viewModel) {
			return new BooleanParameterEditor(context, presenter, viewModel);
		}
	}

	static class IntegerParameterEditorFactory extends ParameterEditorFactory<IntegerParameterViewModel> {
		@Override
		public ParameterEditor createParameterEditorForViewModel(Context context, ParameterEditorPresenter presenter, IntegerParameterViewModel viewModel) {
			return new IntegerParameterEditor(context, presenter, viewModel);
		}
	}

	static class MultiSelectParamterEditorFactory extends ParameterEditorFactory<MultiSelectParameterViewModel> {
		@Override
		public ParameterEditor createParameterEditorForViewModel(Context context, ParameterEditorPresenter presenter, MultiSelectParameterViewModel viewModel) {
			return new MultiSelectParameterEditor(context, presenter, viewModel);
		}
	}

	static class DateTimeParameterEditorFactory extends ParameterEditorFactory<DateTimeParameterViewModel> {
		@Override
		public ParameterEditor createParameterEditorForViewModel(Context context, ParameterEditorPresenter presenter, DateTimeParameterViewModel viewModel) {
			return new DateTimeParameterEditor(context, presenter, viewModel);
		}
	}

}
