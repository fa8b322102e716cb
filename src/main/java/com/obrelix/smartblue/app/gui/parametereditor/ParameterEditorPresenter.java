/*
 * Drives the parameter editor screen for one item of the temporary sensor menu model.
 * showParameterEditor looks up the item, builds its view model, fills the view and, if the item
 * has help, asks SensorMenuService for it. The help arrives later as an ItemHelpReceivedEvent,
 * handled on the main thread. The viewModel field set by showParameterEditor is read by
 * isReadOnly, by the event handler and by setParameterOnDevice, so showParameterEditor must run
 * first. setParameterOnDevice compares the new cell data with the item's stored data and writes
 * only a changed value, through either the demo-device call or the real-device call depending on
 * SensorService.
 */
package com.obrelix.smartblue.app.gui.parametereditor;

import com.obrelix.smartblue.app.gui.CellViewPresenter;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.ListItemViewModelFactory;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.EnvelopeCurveViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.ListItemViewModel;
import com.obrelix.smartblue.btsimsd.msd.MSDParameterUnit;
import com.obrelix.smartblue.domain.events.sensormenu.ItemHelpReceivedEvent;
import com.obrelix.smartblue.domain.model.SmartBlueModel;
import com.obrelix.smartblue.domain.model.sensormenu.ListItem;
import com.obrelix.smartblue.domain.model.sensormenu.ListPage;
import com.obrelix.smartblue.domain.model.sensormenu.ParameterListItem;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.CellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.CellDataWithDeviceParameterUnit;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterUnit;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * One instance per object graph, so viewModel holds the view model of the editor opened most
 * recently.
 */
@Singleton
public class ParameterEditorPresenter extends SmartBlueBasePresenter implements CellViewPresenter { //catch event, listen to events

    private final ParameterEditorView parameterEditorView;
    private final SmartBlueModel smartCareModel;
    /**
     * Field-injected after construction rather than passed to the constructor, which is why
     * setParameterOnDevice checks it for null.
     */
    @Inject
    SensorService sensorService;

    private final DeviceParameterFormatter deviceParameterFormatter;
    private final SensorMenuService sensorMenuService;
    /**
     * Null until showParameterEditor has found an item, and replaced on each call.
     */
    private ListItemViewModel viewModel;


    @Inject
    public ParameterEditorPresenter(EventBus bus,
                                    ParameterEditorView parameterEditorView,
                                    SmartBlueModel smartCareModel,
                                    DeviceParameterFormatter deviceParameterFormatter,
                                    SensorMenuService sensorMenuService) {
        super(bus);
        this.parameterEditorView = parameterEditorView;
        this.smartCareModel = smartCareModel;
        this.deviceParameterFormatter = deviceParameterFormatter;
        this.sensorMenuService = sensorMenuService;
    }

    public void showParameterEditor(int itemId) {
        // Without a temporary sensor menu model there is no item to edit, so the view leaves the
        // sensor menu instead.
        if(!smartCareModel.hasTemporarySensorMenuModel()){
            //must show main menu; or this wont work at all

            //todo: what if there is no live device?

            parameterEditorView.exitSensorMenu();
        }else{
            SensorMenuModel temporarySensorMenuModel = smartCareModel.getTemporarySensorMenuModel();

            ListPage activeListPage = temporarySensorMenuModel.getActiveListPage();

            ListItem item = temporarySensorMenuModel.getListItemForItemId(itemId);
            // Assumes the item for this id is a ParameterListItem; any other ListItem type makes
            // this cast fail.
            ParameterListItem parameterListItem = (ParameterListItem) item;
            viewModel = ListItemViewModelFactory.createViewModelForCellData(parameterListItem, deviceParameterFormatter);

            // The view receives both the raw cell data and the view model built from it.
            this.parameterEditorView.showEditorForViewModel(parameterListItem.getCellData(), viewModel);

            this.parameterEditorView.setTitle(viewModel.getTitle());

            // Help loads asynchronously. The view shows a loading state now, and onEventMainThread
            // calls displayItemHelp when the matching event comes back. The request is keyed by
            // the active page's session id and the item id.
            if(parameterListItem.getListItemMetadata().hasHelp()){
                this.parameterEditorView.showHelpLoading();
                this.sensorMenuService.requestItemHelp(activeListPage.getPageSessionId(), itemId);
            }

            CellData cellData = parameterListItem.getCellData();
            // Only cell data that carries a device parameter unit can be checked. A null unit is
            // skipped, and a toast appears only for a unit that reports itself invalid.
            if(cellData instanceof CellDataWithDeviceParameterUnit) {
                DeviceParameterUnit deviceParameterUnit = ((CellDataWithDeviceParameterUnit) cellData).getDeviceParameterUnit();
                if (deviceParameterUnit != null && !deviceParameterUnit.isValid()){
                    String toastMessage;
                    if(deviceParameterUnit instanceof MSDParameterUnit) {
                        MSDParameterUnit msdParameterUnit = (MSDParameterUnit) deviceParameterUnit;
                        int unitCode = msdParameterUnit.getUnitCode();
                        // For an MSD unit with unit code 42, the toast reads "Unknown UnitCode 42
                        // detected!".
                        toastMessage = String.format("Unknown UnitCode %s detected!", String.valueOf(unitCode));
                    }else{
                        toastMessage = "Unknown UnitCode detected!";
                        //todo: if things like BT unit and pressure unit are not supported other methods of retrieval have to be used
                    }
                    this.parameterEditorView.showLongToast(toastMessage);
                }
            }
        }


    }


    public void onEventMainThread(ItemHelpReceivedEvent itemHelpReceivedEvent) {
        // An event for another item, such as help for item 7 while item 3's editor is shown, is
        // only logged, because that help belongs to a different view.
        if (viewModel.getItemIdOnPage() == itemHelpReceivedEvent.getItemIdOnPage()) {
            parameterEditorView.displayItemHelp(itemHelpReceivedEvent.getDeviceMenuHelp());
        } else { // wrong view
            Timber.w("no viewmodel for itemid %d", itemHelpReceivedEvent.getItemIdOnPage());
        }
    }


    public void showSensorMenu() {
        parameterEditorView.showSensorMenu();
    }


    /**
     * Delegates to the view model of the item shown last.
     */
    public boolean isReadOnly() {
        return viewModel.isReadOnly();
    }


    // empty implementations required by CellViewPresenter
    @Override
    public void parameterClicked(ListItemViewModel listItemViewModel) { }
    @Override
    public void startFloatMatrixEditor(final int itemIdOnPage, final String parameterName) { }
    @Override
    public void startEnvelopeCurvePlugin(final short mappingPageId, final EnvelopeCurveViewModel.TransferMethod transferMethod, final String ecDescription, HashMap<String, String> ecDescriptionTexts) { }

    /**
     *
     * @param itemIdOnPage : view number (e.g., for spinner) or itemId on active list page
     * @return : true if parameter was set on device, otherwise false (if the new value and the old value are the same)
     */
    public boolean setParameterOnDevice(int itemIdOnPage, CellData newCellData) {
        // Writing a read-only parameter is treated as a programming error, not as a no-op.
        if (viewModel.isReadOnly()) {
            throw new IllegalStateException("attempting to set a readonly parameter");
        }

        // For example, if item 5 already holds a value equal to newCellData, nothing is sent and
        // false is returned.
        if(shouldUpdateParameter(itemIdOnPage, newCellData)) {
            // A null sensorService falls through to the real-device write. Only a non-null service
            // that reports no real sensor takes the demo path.
            if(sensorService != null && !sensorService.isConnectedToRealSensor()) {
                // Both paths address the item by the active list page's session id together with
                // the item's id on that page.
                sensorMenuService.setParameterWroteActionForDemoDevice(smartCareModel.getTemporarySensorMenuModel().getActiveListPage().getPageSessionId(), itemIdOnPage, newCellData);
                Timber.i("set DEMO DEVICE parameter " + itemIdOnPage + " to " + newCellData.toString());
            }else {
                sensorMenuService.setParameter(smartCareModel.getTemporarySensorMenuModel().getActiveListPage().getPageSessionId(), itemIdOnPage, newCellData);
                Timber.i("set parameter " + itemIdOnPage + " to " + newCellData.toString());
            }
            return true;
        }
        else {
            Timber.i("skipping parameter update for " + itemIdOnPage);
            return false;
        }
    }


    private boolean shouldUpdateParameter(final int itemIdOnPage, final CellData newCellData) {
        final CellData originalCellData = getOriginalCellData(itemIdOnPage);

        // Equality is decided by CellData.hasEqualValue on the value stored in the model, not on
        // what the view shows.
        return !originalCellData.hasEqualValue(newCellData);
    }

    /**
     * Reads from the temporary sensor menu model, so it shares showParameterEditor's requirements:
     * that model must exist and the id must map to a ParameterListItem.
     */
    private CellData getOriginalCellData(final int itemIdOnPage) {
        SensorMenuModel smm = smartCareModel.getTemporarySensorMenuModel();
        ListPage activeListPage = smm.getActiveListPage();
        ListItem item = smm.getListItemForItemId(itemIdOnPage);
        ParameterListItem parameterListItem = (ParameterListItem) item;

        return parameterListItem.getCellData();
    }


}
