/*
 * Drives the float matrix editor screen. It loads the matrix of one menu item from SensorMenuModel
 * into the view, keeps it current from EventBus events, and can write a test matrix back through
 * SensorMenuService. initializeMatrixEditor must be called first to set itemId, which both the
 * update handler and writeDummyData rely on. SmartBlueBasePresenter receives the EventBus, and the
 * onEventMainThread methods are the handlers EventBus delivers on the main thread.
 */
package com.obrelix.smartblue.app.gui.floatmatrixeditor;

import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.domain.events.sensordiscovery.SensorDisconnectedEvent;
import com.obrelix.smartblue.domain.events.sensormenu.CellDataUpdateEvent;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.FloatMatrix;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.FloatMatrixCellData;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService;
import com.google.common.collect.Lists;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FloatMatrixEditorPresenter extends SmartBlueBasePresenter{

    private final FloatMatrixEditorView floatMatrixEditorView;
    private final SensorMenuModel sensorMenuModel;
    private final SensorMenuService sensorMenuService;

    /**
     * This is the item whose cell data is shown; -1 means no item, and the value stays 0 until
     * initializeMatrixEditor runs.
     */
    private int itemId;

    @Inject
    public FloatMatrixEditorPresenter(EventBus eventBus,
                                      FloatMatrixEditorView floatMatrixEditorView,
                                      SensorMenuModel sensorMenuModel,
                                      SensorMenuService sensorMenuService) {

        super(eventBus);
        this.floatMatrixEditorView = floatMatrixEditorView;
        this.sensorMenuModel = sensorMenuModel;
        this.sensorMenuService = sensorMenuService;
    }

    public void initializeMatrixEditor(int itemId, String parameterLabel){
        this.itemId = itemId;
        // With -1 the view is left untouched, but itemId still becomes -1, so later update events
        // only match an item id of -1.
        if(itemId != -1){

            FloatMatrixCellData cellData = sensorMenuModel.getCellDataForItemId(itemId, FloatMatrixCellData.class);
            floatMatrixEditorView.setData(cellData.getMatrix());
            floatMatrixEditorView.setTitle(parameterLabel);
        }
    }

    public void onEventMainThread(CellDataUpdateEvent e){
        // Events for other items, or events that carry another kind of cell data, are ignored; the
        // instanceof check keeps the cast below from failing.
        if(e.getItemIdOnPage() == itemId && e.getCellData() instanceof FloatMatrixCellData){
            FloatMatrixCellData floatMatrixCellData = (FloatMatrixCellData) e.getCellData();
            floatMatrixEditorView.setData(floatMatrixCellData.getMatrix());
        }
    }

    public void onEventMainThread(SensorDisconnectedEvent sensorDisconnectedEvent) {
        floatMatrixEditorView.exitSensorMenu();
    }

    public void writeDummyData(){
        List<Float> elements = new ArrayList<Float>();
        // 8*8 gives 64 values, 0.0 to 63.0, which fills the 32 by 2 shape passed to fromFlatData,
        // since 32*2 is 64.
        for(int i = 0; i < 8*8; i++){
            elements.add((float)i) ;
        }
        FloatMatrixCellData floatMatrixCellData = new FloatMatrixCellData(FloatMatrix.fromFlatData(32,2,elements),
                32, 2,
                32, 2,
                Lists.newArrayList((byte) 1, (byte) 1),
                Lists.newArrayList((short) 1010, (short) 1010),
                Lists.newArrayList("m", "m"),
                Lists.newArrayList());
        // The write goes to the active list page's session and to the item set by
        // initializeMatrixEditor.
        sensorMenuService.setParameter(sensorMenuModel.getActiveListPage().getPageSessionId(), itemId, floatMatrixCellData);
    }
}
