/*
 * Receives menu-building and value-update callbacks, keeps the SensorMenuModel in step and tells
 * views through the EventBus. To build a page, createListPage first places a new ListPage in the
 * model's background slot. Later row, item, control and chapter calls go to that page while it is
 * being created, or else to the active page, through a handler looked up by the page's runtime
 * class. activatePage promotes the background page and discardPage drops it. Each typed
 * onUpdateItemData* call builds a new cell data value and passes it to onUpdateItemData, which
 * tags it with the update reason, stores it in the model and posts a CellDataUpdateEvent.
 */
package com.obrelix.smartblue.domain.services.sensormenu;

import com.obrelix.smartblue.domain.events.sensormenu.BusyStateChangedEvent;
import com.obrelix.smartblue.domain.events.sensormenu.CellDataUpdateEvent;
import com.obrelix.smartblue.domain.events.sensormenu.ChangePasswordEvent;
import com.obrelix.smartblue.domain.events.sensormenu.FirmwareUpdateEvent;
import com.obrelix.smartblue.domain.events.sensormenu.ItemHelpReceivedEvent;
import com.obrelix.smartblue.domain.events.sensormenu.PageHeaderDataUpdatedEvent;
import com.obrelix.smartblue.domain.events.sensormenu.PageHelpReceivedEvent;
import com.obrelix.smartblue.domain.events.sensormenu.RequestConfirmationEvent;
import com.obrelix.smartblue.domain.events.sensormenu.SaveRestoreEvent;
import com.obrelix.smartblue.domain.events.sensormenu.SensorMenuEventTypeUpdateEvent;
import com.obrelix.smartblue.domain.model.sensormenu.BuiltInFunction;
import com.obrelix.smartblue.domain.model.sensormenu.BusyState;
import com.obrelix.smartblue.domain.model.sensormenu.ListItemMetadata;
import com.obrelix.smartblue.domain.model.sensormenu.ListPage;
import com.obrelix.smartblue.domain.model.sensormenu.MetaMenuSupport;
import com.obrelix.smartblue.domain.model.sensormenu.NavigationHint;
import com.obrelix.smartblue.domain.model.sensormenu.Page;
import com.obrelix.smartblue.domain.model.sensormenu.PageHeaderData;
import com.obrelix.smartblue.domain.model.sensormenu.PageRole;
import com.obrelix.smartblue.domain.model.sensormenu.PageStyle;
import com.obrelix.smartblue.domain.model.sensormenu.Section;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuEventType;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel;
import com.obrelix.smartblue.domain.model.sensormenu.SmartBlueImage;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.BooleanCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.CellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.DateTimeCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.DurationCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.FloatCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.FloatMatrix;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.FloatMatrixCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.HelpForErrorStateCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.IntegerCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MeasurementValueCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MultiSelectStringCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.SingleSelectStringCellData;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.StringCellData;
import com.obrelix.smartblue.domain.model.sensormenu.help.DeviceMenuHelp;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 *  implementation of the view controller callback interface.
 *  mainly receive the updated data , update the model, and notify the interested views.
 */
public class ViewEventHandler implements ViewControllerCallback {


    /**
     * Maps a page's exact runtime class to the handler for it. Only ListPage.class is ever put
     * here, by createListPage, so page-building calls made before the first createListPage find no
     * handler.
     */
    private final Map<Class<? extends Page>, PageEventHandler<?>> PAGE_EVENTHANDLER_STRATEGIES =
            new HashMap<Class<? extends Page>, PageEventHandler<?>>();
    private final EventBus eventBus;
    private final SensorMenuModel sensorMenuModel;


    /**
     * The model is not checked here; createListPage checks it for null, after it has already built
     * the handler from it.
     */
    public ViewEventHandler(EventBus eventBus, SensorMenuModel sensorMenuModel) {
        this.eventBus = eventBus;
        this.sensorMenuModel = sensorMenuModel;
    }

    /**
     * Builds a new page in the background without showing it; it only becomes the active page
     * through activatePage.
     */
    @Override
    public void createListPage(int appSessionId, int pageId, PageRole pageRole, List<String> pageTitlePath,
                               int rows, List<Integer> formatting, List<Boolean> growHorizontal,
                               boolean hasValuelist, PageStyle style
    ) {


        // Runs before the checks below, so every call replaces the ListPage handler with a fresh
        // one, even a call that then throws.
        registerNewListPageEventHandler(eventBus);

        if (sensorMenuModel == null)
            throw new IllegalStateException("sensor menu model has not been initialized by setting the metadata");

        // Only one background page may exist at a time; a second createListPage before
        // activatePage or discardPage throws here.
        if (sensorMenuModel.isBackgroundListCreationInProgress())
            throw new IllegalStateException("currently creating a new list page, first discard or activate it to create a new list page");


        // The column count is taken from formatting.size(), so formatting holds one entry per
        // column; the rows argument does not affect it.
        ListPage backgroundListInCreation = new ListPage(appSessionId, pageId, pageTitlePath, formatting.size(), formatting, growHorizontal, hasValuelist, pageRole, style);

        // A page always gets at least one section: rows 0 gives one empty section, and rows 3
        // gives three sections, one for each row.
        if (rows == 0) {
            backgroundListInCreation.addSection(new Section());
        } else {
            for (int i = 0; i < rows; i++) {
                Section section=new Section();
                backgroundListInCreation.addSection(section);

            }
        }


        // The page is stored as the background page only; views keep showing the active page until
        // activatePage.
        sensorMenuModel.setBackgroundListPage(backgroundListInCreation);
    }


    @Override
    public void setVisualSectionTitle(int rowSessionId, String visualSectionTitle) {
        // Targets the background page while one is being created, and otherwise the active page,
        // so this also works on an already shown page.
        Page listPageInCreation = getPageInCreation();
        PageEventHandler<Page> pageEventHandler = getPageEventHandler(listPageInCreation);
        pageEventHandler.setVisualSectionTitle(listPageInCreation, rowSessionId, visualSectionTitle);

    }


    @Override
    public void createListRow(int listRowIndex, int row, int itemSessionId) {

        Page listPageInCreation = getPageInCreation();
        // Locks the page object, so this call cannot run at the same moment as the other methods
        // here that lock the same page.
        synchronized (listPageInCreation) {
            PageEventHandler<Page> pageEventHandler = getPageEventHandler(listPageInCreation);
            pageEventHandler.createListRow(listPageInCreation, listRowIndex, row, itemSessionId);
        }
    }

    @Override
    public void activateListRow() {

        Page pageInCreation = getPageInCreation();
        synchronized (pageInCreation) {
            PageEventHandler<Page> pageEventHandler = getPageEventHandler(pageInCreation);
            pageEventHandler.activateListRow();
        }

    }

    @Override
    public void addListItem(ListItemMetadata itemMetadata, CellData cellData) {

        // The page and the handler are chosen under the same lock that removeItem and
        // createListRow use.
        Page pageInCreation = getPageInCreation();
        synchronized (pageInCreation) {
            PageEventHandler<Page> pageEventHandler = getPageEventHandler(pageInCreation);
            pageEventHandler.addListItem(pageInCreation, itemMetadata, cellData);

        }
    }

    @Override
    public void removeItem(int itemId) {
        Page listPage = getPageInCreation();
        synchronized (listPage) {
            PageEventHandler<Page> pageEventHandler = getPageEventHandler(listPage);
            pageEventHandler.removeItem(itemId);
        }
    }


    @Override
    public void addControl(int listRowIndex, int row, int controlId, SensorMenuEventType eventType, String label, WizardButtonRole wizardButtonRole, PageStyle pageStyle) {

        // The controlId and its eventType are passed on unchanged; the handler decides where the
        // control goes using the row indices.
        Page pageInCreation = getPageInCreation();

        PageEventHandler<Page> pageEventHandler = getPageEventHandler(pageInCreation);
        pageEventHandler.addControl(pageInCreation, listRowIndex, row, controlId, eventType, label, wizardButtonRole, pageStyle);


    }

    @Override
    public void activatePage(NavigationHint navigationHint) {


        // Throws when no background page exists, e.g. after discardPage or a second activatePage.
        if (!sensorMenuModel.isBackgroundListCreationInProgress())
            throw new IllegalStateException("no page (listpage or messagebox page) to activate");

        // The model is switched first, so the handler below gets the newly activated page from
        // getActiveListPage.
        sensorMenuModel.activatePage();

        Page pageInCreation = getPageInCreation();

        PageEventHandler<Page> pageEventHandler = getPageEventHandler(pageInCreation);
        pageEventHandler.activatePage(sensorMenuModel.getActiveListPage(), navigationHint);


    }

    @Override
    public void discardPage() {
        // Only the model is changed; no event is posted, so views keep showing the current active
        // page.
        sensorMenuModel.discardBackgroundPage();
    }

    @Override
    public void setSensorMenuEventType(SensorMenuEventType actualEventType) {
        // Only posts an event; the model does not store the event type.
        eventBus.post(new SensorMenuEventTypeUpdateEvent(actualEventType));
    }


    @Override
    public void setBusyState(BusyState busyState) {
        eventBus.post(new BusyStateChangedEvent(busyState));
    }


    /**
     * Stores the menu meta data in the model; nothing is posted.
     */
    @Override
    public void setMetaData(MetaMenuSupport menuSupport) {
        sensorMenuModel.setMetaMenuSupport(menuSupport);

    }


    @Override
    public void setItemHelp(int itemId, DeviceMenuHelp deviceMenuHelp) {

        // Help whose id equals the active page's item session id is page help. With session id 42,
        // setItemHelp(42, h) sets page help, while setItemHelp(7, h) stores help for item 7.
        if (itemId == sensorMenuModel.getActiveListPage().getItemSessionId()) {
            sensorMenuModel.setPageHelp(deviceMenuHelp);
            eventBus.post(new PageHelpReceivedEvent());
        } else {
            sensorMenuModel.addHelpForItemId(itemId,deviceMenuHelp);
            // The event carries both the id and the help, so subscribers need not read them back
            // from the model.
            eventBus.post(new ItemHelpReceivedEvent(itemId, deviceMenuHelp));
        }

    }

    @Override
    public void callBuiltInFunction(BuiltInFunction eventId) {

        // Uses == on the enum constants, so any other constant, or null, posts nothing.
        if(eventId == BuiltInFunction.CHANGE_PASSWORD)
            eventBus.post(new ChangePasswordEvent());
        else if(eventId == BuiltInFunction.FIRMWARE_UPDATE)
            eventBus.post(new FirmwareUpdateEvent());
        else if(eventId == BuiltInFunction.SAVE_RESTORE)
            eventBus.post(new SaveRestoreEvent());


    }





    @Override
    public void onUpdateItemDataUnicode(int itemId, String unicodeString, ParameterUpdateReason parameterUpdateReason) {

        // Reads the stored cell data as the expected type for this item and derives a new value
        // from it, keeping the item's other settings.
        StringCellData changedCellData = sensorMenuModel.getCellDataForItemId(itemId, StringCellData.class);
        StringCellData newCellDataForChangedValue = changedCellData.newCellDataForChangedValue(unicodeString);

        onUpdateItemData(itemId, newCellDataForChangedValue, parameterUpdateReason);

    }

    @Override
    public void onUpdateItemDataDateTime(int itemId, long dateTimeEpochMillis, ParameterUpdateReason parameterUpdateReason) {


        DateTimeCellData changedCellData = sensorMenuModel.getCellDataForItemId(itemId, DateTimeCellData.class);
        DateTimeCellData newCellDataForChangedValue = changedCellData.newCellDataForChangedValue(dateTimeEpochMillis);
        onUpdateItemData(itemId, newCellDataForChangedValue, parameterUpdateReason);


    }

    @Override
    public void onUpdateItemDataDuration(int itemId, int milliseconds, ParameterUpdateReason parameterUpdateReason) {

        DurationCellData changedCellData = sensorMenuModel.getCellDataForItemId(itemId, DurationCellData.class);
        DurationCellData newCellDataForChangedValue = changedCellData.newCellDataForChangedValue(milliseconds);
        onUpdateItemData(itemId, newCellDataForChangedValue, parameterUpdateReason);

    }

    @Override
    public void onUpdateItemDataSingleSelect(int itemId, int selectedValue, ArrayList<String> displayValues, ArrayList<Integer> indices, ArrayList<SmartBlueImage> images, ParameterUpdateReason parameterUpdateReason) {

        // Unlike the other updates, this builds the cell data entirely from the arguments and does
        // not read the stored cell data first.
        SingleSelectStringCellData newCellData = new SingleSelectStringCellData(displayValues, indices, selectedValue, images);
        onUpdateItemData(itemId, newCellData, parameterUpdateReason);
    }

    @Override
    public void onUpdateItemDataMultiSelect(int itemId, ArrayList<Integer> selectedIndices, ArrayList<String> allDisplayValues, List<Integer> allIndices, ParameterUpdateReason parameterUpdateReason) {

        MultiSelectStringCellData changedCellData = sensorMenuModel.getCellDataForItemId(itemId, MultiSelectStringCellData.class);
        // Only selectedIndices reach the new cell data; the other values come from the stored cell
        // data.
        MultiSelectStringCellData newCellData = changedCellData.newCellDataForChangedValue(selectedIndices);
        onUpdateItemData(itemId, newCellData, parameterUpdateReason);

    }

    @Override
    public void onUpdateItemDataBoolean(int itemId, boolean logicalField, ParameterUpdateReason parameterUpdateReason) {

        BooleanCellData changedCellData = sensorMenuModel.getCellDataForItemId(itemId, BooleanCellData.class);
        BooleanCellData newCellData = changedCellData.newCellDataForChangedValue(logicalField);

        // Stores the new value before its reason is set; onUpdateItemData then sets the reason and
        // stores the same object again.
        sensorMenuModel.updateCellDataForItemId(itemId, newCellData);
        onUpdateItemData(itemId, newCellData, parameterUpdateReason);
    }

    @Override
    public void onUpdateItemDataFloatMatrix(int itemId, FloatMatrix floatMatrix, ParameterUpdateReason parameterUpdateReason) {
        FloatMatrixCellData changedCellData = sensorMenuModel.getCellDataForItemId(itemId, FloatMatrixCellData.class);
        FloatMatrixCellData newCellData = changedCellData.newCellDataForChangedValue(floatMatrix);

        onUpdateItemData(itemId, newCellData, parameterUpdateReason);
    }


    @Override
    public void onUpdateItemDataControl(int itemId, String textCode) {

    }

    @Override
    public void onUpdateItemDataMeasurementValue(int itemId, MeasurementValueCellData measurementValueCellData, ParameterUpdateReason parameterUpdateReason) {
        MeasurementValueCellData changedCellData = sensorMenuModel.getCellDataForItemId(itemId, MeasurementValueCellData.class);
        MeasurementValueCellData newCellData = changedCellData.newCellDataForChangedValue(measurementValueCellData);
        onUpdateItemData(itemId, newCellData, parameterUpdateReason);
    }

    @Override
    public void onPageHeaderUpdate(PageHeaderData pageHeaderData) {
        // postSticky keeps the latest header event on the bus, so a view that subscribes after
        // this call still receives it. Role and style come from the active page, not the
        // background page.
        eventBus.postSticky(new PageHeaderDataUpdatedEvent(sensorMenuModel.getActiveListPage().getPageRole(), sensorMenuModel.getActiveListPage().getPageStyle(),pageHeaderData));
    }


    @Override
    public void onUpdateItemDataInteger64(int itemId, long value, long min, long max, DeviceParameterUnit unit, DeviceParameterFormat format, ParameterUpdateReason parameterUpdateReason) {

        IntegerCellData changedCellData = sensorMenuModel.getCellDataForItemId(itemId, IntegerCellData.class);
        // The new value and its limits are wrapped in a temporary IntegerCellData, from which the
        // stored cell data derives its successor.
        IntegerCellData newCellData = changedCellData.newCellDataForChangedValue(new IntegerCellData(value, min, max, unit, format));
        onUpdateItemData(itemId, newCellData, parameterUpdateReason);
    }


    @Override
    public void onUpdateItemDataFloat32(int itemId, float value, float negativeLimit, float positiveLimit, DeviceParameterUnit unit, DeviceParameterFormat format,  ParameterUpdateReason parameterUpdateReason) {
        FloatCellData changedCellData = sensorMenuModel.getCellDataForItemId(itemId, FloatCellData.class);
        // Same pattern as the integer update: value, negative and positive limits, unit and format
        // are wrapped and merged into the stored FloatCellData.
        FloatCellData newCellData = changedCellData.newCellDataForChangedValue(new FloatCellData(value, negativeLimit, positiveLimit, unit, format));
        onUpdateItemData(itemId, newCellData, parameterUpdateReason);
    }

    @Override
    public void onUpdateItemDataMessageBox(int itemId, String messageBoxText, SmartBlueImage image, ParameterUpdateReason parameterUpdateReason) {

        HelpForErrorStateCellData changedCellData = sensorMenuModel.getCellDataForItemId(itemId, HelpForErrorStateCellData.class);
        // The text and image are wrapped in a HelpForErrorStateCellData and merged into the one
        // stored for this item.
        HelpForErrorStateCellData newCellData = changedCellData.newCellDataForChangedValue(new HelpForErrorStateCellData(messageBoxText, image));

        onUpdateItemData(itemId, newCellData, parameterUpdateReason);
    }

    @Override
    public void requestConfirmation(int appSessionId, int eventId, int itemId, String message) {
        // Logged at error level, so the request shows up even when lower log levels are filtered
        // out.
        Timber.e("requestConfirmation(%d, %d, %d, %s)", appSessionId, eventId, itemId, message);
        // The event carries the model itself along with the ids, so a subscriber can act on the
        // model when it answers.
        eventBus.post(new RequestConfirmationEvent(sensorMenuModel, appSessionId, eventId, itemId, message));
    }

    @Override
    public void addChapter(String headingText, int chapterOrdinal, int itemId) {
        // Unlike the row and item methods, this does not lock the page.
        Page pageInCreation = getPageInCreation();
        PageEventHandler<Page> pageEventHandler = getPageEventHandler(pageInCreation);
        pageEventHandler.addChapter(pageInCreation, headingText, chapterOrdinal, itemId);
    }

    @Override
    public void onParameterChangePending(int itemId, CellData newCellData) {
        // The caller supplies the complete cell data, so no stored value is read first.
        onUpdateItemData(itemId, newCellData, ParameterUpdateReason.CHANGE_PENDING);
    }

    @Override
    public void onParameterChangeDemoDeviceWrote(int itemId, CellData newCellData) {
        // Uses the same path as a pending change, but with the CHANGE_ACCEPTED reason.
        onUpdateItemData(itemId, newCellData, ParameterUpdateReason.CHANGE_ACCEPTED);
    }


    /**
     * Shared end point of every value update.
     */
    protected void onUpdateItemData(int itemId, CellData newCellDataForChangedValue, ParameterUpdateReason parameterUpdateReason) {

        // The reason is set before storing and posting, so both the model and subscribers see the
        // value tagged with it.
        newCellDataForChangedValue.setParameterUpdateReason(parameterUpdateReason);
        sensorMenuModel.updateCellDataForItemId(itemId, newCellDataForChangedValue);
        // The item's metadata is read from the model when the event is posted and sent along with
        // the new value.
        eventBus.post(new CellDataUpdateEvent(itemId, newCellDataForChangedValue, sensorMenuModel.getMetadataForItemId(itemId), parameterUpdateReason));
    }


    private Page getPageInCreation() {
        // Decides which page all page-building calls affect: the background page while
        // isBackgroundListCreationInProgress is true, otherwise the active page.
        return sensorMenuModel.isBackgroundListCreationInProgress() ? sensorMenuModel.getBackgroundListPage() : sensorMenuModel.getActiveListPage();
    }


    private PageEventHandler getPageEventHandler(Page pageInCreation) {

        // Matches the exact runtime class, not its supertypes; an unregistered class gives null.
        return PAGE_EVENTHANDLER_STRATEGIES.get(pageInCreation.getClass());
    }

    private void registerNewListPageEventHandler(EventBus eventBus) {

        // A new handler is created on each call, so state held by the previous handler does not
        // carry over to the next page.
        PAGE_EVENTHANDLER_STRATEGIES.put(ListPage.class, new ListPageEventHandler(sensorMenuModel, eventBus));
    }


}
