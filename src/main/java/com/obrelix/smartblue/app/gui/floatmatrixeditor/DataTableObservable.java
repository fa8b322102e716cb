/*
 * Broadcasts row, column and whole-data changes of the matrix table to the DataTableObserver
 * instances registered through the android.database.Observable base. Each notify method forwards
 * its position unchanged.
 */
package com.obrelix.smartblue.app.gui.floatmatrixeditor;

import android.database.Observable;

/**
 * Passes each change of a DataTableAdapter to all registered observers, last registered first.
 */
class DataTableObservable extends Observable<DataTableObserver> {

	void notifyRowInserted(int position) {
		// Walking from the end lets an observer unregister itself during its callback without
		// another observer being skipped.
		for (int i = mObservers.size() - 1; i >= 0; i--) {
			mObservers.get(i).onRowInserted(position);
		}
	}

	void notifyRowRemoved(int position) {
		for (int i = mObservers.size() - 1; i >= 0; i--) {
			mObservers.get(i).onRowRemoved(position);
		}
	}

	void notifyColumnInserted(int position) {
		for (int i = mObservers.size() - 1; i >= 0; i--) {
			mObservers.get(i).onColumnInserted(position);
		}
	}

	void notifyColumnRemoved(int position) {
		for (int i = mObservers.size() - 1; i >= 0; i--) {
			mObservers.get(i).onColumnRemoved(position);
		}
	}

	void notifyDataChanged() {
		for (int i = mObservers.size() - 1; i >= 0; i--) {
			mObservers.get(i).onDataChanged();
		}
	}
}
