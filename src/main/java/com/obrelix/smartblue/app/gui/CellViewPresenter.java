/*
 * Three callbacks: a generic parameter click, opening the float matrix editor for an item on the
 * page, and starting the envelope curve plugin.
 */
package com.obrelix.smartblue.app.gui;

import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.EnvelopeCurveViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.ListItemViewModel;

import java.util.HashMap;

/**
 * Actions the cell views of a sensor page hand to their presenter.
 */
public interface CellViewPresenter {
    void parameterClicked(ListItemViewModel listItemViewModel);

    void startFloatMatrixEditor(int itemIdOnPage, String parameterName);

    /**
     * Takes everything the plugin start needs in one call; the description texts come as a map
     * from key to text.
     */
    void startEnvelopeCurvePlugin(short mappingPageId, EnvelopeCurveViewModel.TransferMethod transferMethod,
                                  String ecDescription, HashMap<String, String> ecDescriptionTexts);
}
