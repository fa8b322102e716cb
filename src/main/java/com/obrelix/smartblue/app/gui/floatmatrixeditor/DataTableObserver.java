/*
 * Callbacks for grid edits: inserts and removals report the affected row or column index, and
 * onDataChanged reports a wholesale change.
 */
package com.obrelix.smartblue.app.gui.floatmatrixeditor;

public abstract class DataTableObserver {
	public abstract void onRowInserted(int position);

	public abstract void onColumnInserted(int position) ;

	public abstract void onRowRemoved(int position) ;

	public abstract void onColumnRemoved(int position) ;

	public abstract void onDataChanged() ;
}
