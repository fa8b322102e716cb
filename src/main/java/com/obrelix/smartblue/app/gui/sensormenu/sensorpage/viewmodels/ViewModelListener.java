package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels;

import android.support.annotation.MainThread;

/**
 * Interface to be implemented by views that should listen to changes of a parameter list item's view model.
 */
public interface ViewModelListener {

	/**
	 * This method is called each time a list item's view model has been updated.
	 * <p>
	 * An implementation of this method should take the full model and the latest parameter update reason and update the item views visualisation
	 * accordingly.
	 */
	@MainThread void onViewModelUpdated();
}
