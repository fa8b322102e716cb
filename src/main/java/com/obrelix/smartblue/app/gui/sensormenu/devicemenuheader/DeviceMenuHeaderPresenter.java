/*
 * Keeps the device menu header in step with the sensor menu by reacting to page and header events
 * and pushing role, style and header data to DeviceMenuHeaderView. Page changes arrive through
 * onStart and ListPageFinishedEvent, both ending in refreshPageHeader, which replays the most
 * recent header data; header data arrives through PageHeaderDataUpdatedEvent. The last role and
 * style are held in fields so the view is told about a new page only when one of them changes. The
 * latest header event is cached in SensorMenuModel, and EventBus sticky events serve as the
 * fallback source.
 */
package com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader;

import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.domain.events.sensordiscovery.SensorDisconnectedEvent;
import com.obrelix.smartblue.domain.events.sensormenu.ListPageFinishedEvent;
import com.obrelix.smartblue.domain.events.sensormenu.PageHeaderDataUpdatedEvent;
import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;
import com.obrelix.smartblue.domain.model.sensormenu.MetaMenuSupport;
import com.obrelix.smartblue.domain.model.sensormenu.PageHeaderData;
import com.obrelix.smartblue.domain.model.sensormenu.PageRole;
import com.obrelix.smartblue.domain.model.sensormenu.PageStyle;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService;
import com.google.common.base.Optional;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DeviceMenuHeaderPresenter extends SmartBlueBasePresenter {
    private final SensorService sensorService;
    private final DeviceMenuHeaderView deviceMenuHeaderView;
    private final SensorMenuService sensorMenuService;
    /**
     * Starts as HOME and Normal, so a first page with exactly these values does not take the
     * change branch in updatePageHeader.
     */
    private PageRole currentPageRole = PageRole.HOME;
    private PageStyle currentPageStyle = PageStyle.Normal;
    private SensorMenuModel sensorMenuModel;

    @Inject
    public DeviceMenuHeaderPresenter(SensorMenuModel sensorMenuModel, SensorService sensorService,
                                     SensorMenuService sensorMenuService, DeviceMenuHeaderView deviceMenuHeaderView,
                                     EventBus eventBus) {
        super(eventBus);
        this.sensorMenuModel = sensorMenuModel;
        this.sensorService = sensorService;
        this.sensorMenuService = sensorMenuService;
        this.deviceMenuHeaderView = deviceMenuHeaderView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The header is cleared before anything is redrawn, so it stays empty when no list page is
        // active.
        deviceMenuHeaderView.clearPageHeader();
        if (sensorMenuModel.hasActiveListPage()) {
            PageRole pageRole = this.sensorMenuModel.getActiveListPage().getPageRole();
            PageStyle pageStyle = sensorMenuModel.getActiveListPage().getPageStyle();
            refreshPageHeader(pageRole, pageStyle);
        }
    }

    public void onEventMainThread(ListPageFinishedEvent listPageFinishedEvent) {
        PageRole pageRole = listPageFinishedEvent.getCurrentListPage().getPageRole();
        PageStyle pageStyle = listPageFinishedEvent.getCurrentListPage().getPageStyle();
        refreshPageHeader(pageRole, pageStyle);
    }

    public void onEventMainThread(PageHeaderDataUpdatedEvent pageHeaderDataUpdatedEvent) {
        updatePageHeader(pageHeaderDataUpdatedEvent);
    }

    private void updatePageHeader(PageHeaderDataUpdatedEvent pageHeaderDataUpdatedEvent) {
        PageRole pageRole = pageHeaderDataUpdatedEvent.getPageRole();
        PageStyle pageStyle = pageHeaderDataUpdatedEvent.getPageStyle();
        // Example: with HOME and Normal stored, an event for HOME and Normal skips this block and
        // only refreshes the data below, while an event with another style updates both fields and
        // notifies the view.
        if (currentPageRole != pageRole || pageStyle != currentPageStyle) {
            currentPageRole = pageHeaderDataUpdatedEvent.getPageRole();
            currentPageStyle = pageHeaderDataUpdatedEvent.getPageStyle();
            this.deviceMenuHeaderView.onNewListPage(currentPageRole, currentPageStyle);
        }
        // Header data is stored and shown only while a sensor is connected; getUuid, which this
        // mapping calls, reads the connected sensor without checking that one is present.
        if (this.sensorService.getCurrentlyConnectedSensor().isPresent()) {
            // Caching the event in the model lets refreshPageHeader replay it later without
            // relying on the sticky event.
            this.sensorMenuModel.setLastPageHeaderUpdateEvent(pageHeaderDataUpdatedEvent);
            this.deviceMenuHeaderView.updatePageHeaderData(pageRole, pageStyle, mapPageHeaderUpdatedEventToViewModel(pageHeaderDataUpdatedEvent));
        }
    }

    private boolean isDemoDevice() {
        Optional<DiscoveredDevice> currentlyConnectedSensor = this.sensorService.getCurrentlyConnectedSensor();
        // False when no sensor is connected as well as when the connected one is a real device.
        return currentlyConnectedSensor.isPresent() && !currentlyConnectedSensor.get().isRealDevice();
    }

    private String getUuid() {
        Optional<DiscoveredDevice> currentlyConnectedSensor = this.sensorService.getCurrentlyConnectedSensor();
        return currentlyConnectedSensor.get().getUuid();
    }

    public void onDeviceStatusClick() {
        if (this.sensorMenuModel.hasActiveListPage()) {
            MetaMenuSupport metaMenuSupport = this.sensorMenuModel.getMetaMenuSupport();
            // Navigation to diagnostics happens only when the model has an active page and reports
            // meta-menu support with diagnostics enabled; otherwise the click does nothing.
            if (metaMenuSupport != null && metaMenuSupport.isDiagnosticsListPageSupported()) {
                this.sensorMenuService.gotoDiagnosticsListPage(this.sensorMenuModel.getActiveListPage().getPageSessionId());
            }
        }
    }

    public void onEventMainThread(SensorDisconnectedEvent sensorDisconnectedEvent) {
        // Dropping the sticky header event keeps a later refresh from replaying the disconnected
        // sensor's data from the bus.
        this.getEventBus().removeStickyEvent(PageHeaderDataUpdatedEvent.class);
    }

    private void refreshPageHeader(PageRole pageRole, PageStyle pageStyle) {
        if (currentPageRole != pageRole || pageStyle != currentPageStyle) {
            currentPageRole = pageRole;
            currentPageStyle = pageStyle;
            this.deviceMenuHeaderView.onNewListPage(currentPageRole, currentPageStyle);
        }
        this.deviceMenuHeaderView.onNewListPage(pageRole, pageStyle);
        // The event cached in the model takes priority; the bus's sticky event is read only when
        // the model holds none.
        if (this.sensorMenuModel.getLastPageHeaderUpdateEvent().isPresent()) {
            updatePageHeader(this.sensorMenuModel.getLastPageHeaderUpdateEvent().get());
        } else {
            PageHeaderDataUpdatedEvent event = this.getEventBus().getStickyEvent(PageHeaderDataUpdatedEvent.class);
            if (event != null) {
                updatePageHeader(event);
                // The sticky event is removed after use, so it is applied once; if a sensor was
                // connected, updatePageHeader has already copied it into the model for later
                // refreshes.
                this.getEventBus().removeStickyEvent(event);
            }
        }
    }

    private DeviceMenuHeaderViewModel mapPageHeaderUpdatedEventToViewModel(PageHeaderDataUpdatedEvent pageHeaderDataUpdatedEvent) {
        PageHeaderData pageHeaderData = pageHeaderDataUpdatedEvent.getPageHeaderData();
        // The uuid and demo flag come from the connected sensor rather than the event, so this
        // mapping needs a connected sensor.
        return new DeviceMenuHeaderViewModel(pageHeaderData.getDeviceTag(), getUuid(), pageHeaderData.getPv(),
                pageHeaderData.getSv(), isDemoDevice(), pageHeaderData.getDeviceStatus(), pageHeaderData.getSymbolImage(),
                pageHeaderData.getDeviceTypeName(), pageHeaderData.getSerialNumber(),
                pageHeaderData.getFirmwareVersion(), pageHeaderData.getBriefOrderCode());
    }
}
