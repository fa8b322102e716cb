/*
 * Builds a list row that pairs an item's label with a value cell for the same item. The
 * constructor stores the item, its cell data, the presenter and the view model before init runs,
 * because init uses all of them. init inflates the row, binds its child views and sets the label.
 * It then gets the matching CellView from CellViewFactory and puts it alone in the
 * layoutParameters frame. Clicks on the row and calls to handleClickEvent both forward to that
 * cell, which is given this row wrapped in an Optional.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.CellViewPresenter;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.ListItemViewModel;
import com.obrelix.smartblue.domain.model.sensormenu.LabelParameterListItem;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.CellData;
import com.google.common.base.Optional;

/**
 * Suppresses lint's warning about a missing (Context, AttributeSet) constructor; every constructor
 * here also needs the item, presenter and view model, so the row is built in code.
 */
@SuppressLint("ViewConstructor")
public class LabelParameterListItemView extends LinearLayout implements ListItemView,
        RecyclableListItemView {

    @InjectView(R.id.parameterName)
    TextView parameterName;

    @InjectView(R.id.parameterItemIdOnPage)
    TextView parameterItemId;

    @InjectView(R.id.parameterInfo)
    TextView parameterDebugInfo;


    @InjectView(R.id.layoutParameter)
    FrameLayout layoutParameters;

    private final ListItemViewModel listItemViewModel;
    private final CellData cellData;
    private final LabelParameterListItem cellItem;
    private final CellViewPresenter presenter;

    public LabelParameterListItemView(Context menuActivity, LabelParameterListItem itemModel, CellViewPresenter presenter, ListItemViewModel listItemViewModel) {
        this(menuActivity, null, itemModel, presenter, listItemViewModel);
    }

    public LabelParameterListItemView(Context context, AttributeSet attrs, LabelParameterListItem itemModel, CellViewPresenter presenter, ListItemViewModel listItemViewModel) {
        super(context, attrs, R.attr.LabelParameterListItemViewStyle);
        this.cellItem = itemModel;
        this.listItemViewModel = listItemViewModel;
        this.cellData = cellItem.getCellData();
        this.presenter = presenter;


        init();
    }

    /**
     * Assigned only in createParameterView during init, so it is set before any row click or
     * handleClickEvent call.
     */
    private CellView cellView;

    @SuppressLint("DefaultLocale")
    private void init() {

        // Inflation and binding must come first: parameterName and layoutParameters are null until
        // ButterKnife.inject runs.
        inflate(getContext(), R.layout.labelparameter_cellitem, this);
        ButterKnife.inject(this);

        setParameterLabel(cellItem.getLabel());

        createParameterView();

        // Must follow createParameterView, since cellView is null before it; the read-only color
        // goes on the cell, not on the row.
        if (listItemViewModel.isReadOnly()) {
            cellView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.BackgroundAlternativeColor));
        }

        setOnClickListener(v -> cellView.handleClickEvent());
    }


    private void setParameterLabel(String text) {
        parameterName.setText(text);

    }

    private void createParameterView() {
        cellView = CellViewFactory.createParameterCellView(getContext(), presenter, cellData, listItemViewModel, Optional.of(this));
        addCellView(cellView);
    }

    private void addCellView(View parameterView) {
        // Clearing first keeps exactly one cell view in the frame.
        layoutParameters.removeAllViews();
        layoutParameters.addView(parameterView);
    }


    public void refreshParameterStateVisualisation(View parameter, CellView.CellViewState cellViewState, boolean readOnly) {
        ChangeReasonVIsualisationHelper.applyChangeReasonVisualisation(this, cellViewState, readOnly);
    }


    @Override
    public boolean isReadOnly() {
        return listItemViewModel.isReadOnly();
    }

    @Override
    public boolean handleClickEvent() {
        return cellView.handleClickEvent();
    }

    private void setBackgroundAndTag(@DrawableRes int backgroundId, @ColorRes int colorId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), backgroundId);
        setBackground(drawable);
    }


}
