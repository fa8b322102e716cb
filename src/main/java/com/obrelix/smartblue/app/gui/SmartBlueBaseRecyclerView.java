/*
 * RecyclerView that saves its layout manager's state, such as the scroll position, in a Bundle
 * next to the view's own state. On restore it keeps that state in a field instead of applying it.
 * The caller applies it later through setPosition, for example once the adapter holds data again.
 * The layout manager must be a LinearLayoutManager or a subclass, because the saved state is cast
 * to LinearLayoutManager.SavedState.
 */
package com.obrelix.smartblue.app.gui;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SmartBlueBaseRecyclerView extends RecyclerView {
    private final static String POSITION = "POSITION";
    private final static String SUPER_STATE = "SUPER_STATE";
    private LinearLayoutManager.SavedState layoutManagerSavedState = null;

    public SmartBlueBaseRecyclerView(Context context) {
        super(context);
    }

    public SmartBlueBaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartBlueBaseRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override protected Parcelable onSaveInstanceState() {
        super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        // Throws ClassCastException if the layout manager's state is not a
        // LinearLayoutManager.SavedState. The value is also kept in the field, so setPosition
        // works even without a save/restore cycle.
        layoutManagerSavedState = (LinearLayoutManager.SavedState) getLayoutManager().onSaveInstanceState();
        bundle.putParcelable(POSITION, layoutManagerSavedState);
        bundle.putParcelable(SUPER_STATE, super.onSaveInstanceState());
        return bundle;
    }

    @Override protected void onRestoreInstanceState(Parcelable state) {
        // A state that is not a Bundle is not one this class saved, so it goes straight to the
        // superclass.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            layoutManagerSavedState = bundle.getParcelable(POSITION);
            state = bundle.getParcelable(SUPER_STATE);
        }
        super.onRestoreInstanceState(state);
    }

    public void setPosition() {
        if(layoutManagerSavedState != null) {
            getLayoutManager().onRestoreInstanceState(layoutManagerSavedState);
        }
        // The state is cleared after use, so further calls do nothing until the next restore.
        layoutManagerSavedState = null;
    }
}
