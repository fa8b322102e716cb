package com.obrelix.smartblue.app.gui.parametereditor;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.CellValueValidation;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.ViewModelListener;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListItem;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.CellData;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for all parameter editors implementing common functionality.
 *
 * @param <T> The type of the current value supported by the concrete editor.
 */
public abstract class ParameterEditor<T> extends FrameLayout implements ViewModelListener {

	public static final String CURRENT_VALUE = "CurrentValue";

	private LayoutInflater layoutInflater;
	private ArrayList<OnValidStateUpdatedListener> listeners;
	private ParameterEditorPresenter parameterEditorPresenter;

	/**
	 * Basic constructor.
	 *
	 * @param context of the application to use resources.
	 */
	public ParameterEditor(Context context, ParameterEditorPresenter parameterEditorPresenter) {
		// The constructor runs the steps in a fixed order. The inflater is set first, then the
		// layout is inflated, then views are bound, and only then is the listener list created.
		super(context);
		this.parameterEditorPresenter = parameterEditorPresenter;
		this.layoutInflater = LayoutInflater.from(getContext());
		// The abstract getLayoutResourceId is called here, before the subclass constructor body
		// has run. The id must therefore not depend on fields the subclass assigns.
		inflateLayout();
		// Views are bound only after inflation, so every bound view already exists in this layout.
		ButterKnife.inject(this);
		// The list only exists from here on. Registering a listener during inflation or binding
		// would fail.
		listeners = new ArrayList<>();
	}

	private void inflateLayout() {
		layoutInflater.inflate(getLayoutResourceId(), this);
	}

	/** Allows subclasses to implement their own layout ressource.
	 *
	 * @return the layout resource id.
	 */
	abstract int getLayoutResourceId();

	/**
	 * Unused method from ViewModelListener interface.
	 */
	@Override
	public void onViewModelUpdated() {
	}

	/**
	 * @return the current value used for editing.
	 */
	protected abstract String getCurrentValueForEditing();

	/**
	 * This method allows the activity to process its current value (e.g. put it in a bundle) before destroying the editor
	 *
	 * @param outState the bundle which can be used to store values
	 */
	public abstract void addValueToSavedInstanceState(Bundle outState);

	/**
	 * Validates the parameter value and sets it on the device.
	 *
	 * @return true if the parameter was set, in which case the sensor menu is shown.
	 */
	protected abstract boolean validateParameterValueAndSetParameterOnDevice();

	/**
	 * The sensor menu opens only when validation and the device write report success. Otherwise
	 * the editor stays open.
	 */
	public void onSaveParameterClick() {
		if (validateParameterValueAndSetParameterOnDevice()) {
			parameterEditorPresenter.showSensorMenu();
		}
	}

	/**
	 * Adds a listener to receive notifications when the valid state has changed.
	 *
	 * @param listener to add
	 */
	public void addOnValidStateChangedListener(OnValidStateUpdatedListener listener) {
		listeners.add(listener);
	}

	/**
	 * Removes a listener from the valid state changed events.
	 *
	 * @param listener to remove
	 */
	public void removeOnValidStateChangedListener(OnValidStateUpdatedListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Overriding editors must call super. The bundle is null when there is no saved state to
	 * restore.
	 */
	@CallSuper
	void initializeEditor(Bundle savedEditorValue) {}

	/**
	 * Listeners are notified in the order they were added. The activity reads 0, 1 and 2 as
	 * distinct states and ignores any other value.
	 */
	protected void onValidStateUpdated(int state) {
		for (ParameterEditor.OnValidStateUpdatedListener listener : listeners) {
			listener.onValidStateChanged(state);
		}
	}

	/**
	 * Validates the given input value.
	 *
	 * @param newValue
	 */
	protected abstract CellValueValidation validateInput(T newValue);

	protected void showPageHelp(View view) {
	}

	protected void setParameterOnDevice(int itemIdOnPage, CellData newValue) {
		parameterEditorPresenter.setParameterOnDevice(itemIdOnPage, newValue);
	}

	public abstract List<ListItem> getListItems();

	protected abstract void saveValidatedParameterToSensor(String newValue);

	/**
	 * The interface to notify about changes of the valid state of an editor
	 */
	interface OnValidStateUpdatedListener {
		/**
		 * Called when the valid state has changed for the editor
		 *
		 * @param valid the new valid state
		 */
		void onValidStateChanged(int valid);
	}

}
