/*
 * Implements the sensor menu service by passing each request to an MSDManager, which holds all
 * menu state. Methods that take a Locale first turn it into a native language ID through
 * MSDLanguageProvider. Both menu loaders register the view controller callback with the manager
 * before starting the load. The goto methods and goUp are shortcuts that send a fixed navigation
 * event through processUIEvent with item id 0.
 */
package com.obrelix.smartblue.btsimsd.msd;

import com.obrelix.smartblue.btsimsd.djinni_generated.EMSDLanguageIDDjinni;
import com.obrelix.smartblue.domain.model.sensormenu.BusyState;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuEventType;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.CellData;
import com.obrelix.smartblue.domain.services.sensormenu.DemonstrationMenu;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuServiceCallback;
import com.obrelix.smartblue.domain.services.sensormenu.ViewControllerCallback;

import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class MSDSensorMenuService implements SensorMenuService {

    /**
     * The service keeps no other state, so every call goes through this manager.
     */
    private final MSDManager msdManager;

    // ====================================================================================================================================================
    // PUBLIC

    public MSDSensorMenuService(MSDManager msdManager) {
        this.msdManager = msdManager;
    }

    @Override
    public void registerSensorMenuServiceCallback(SensorMenuServiceCallback sensorMenuServiceCallback) {
        msdManager.registerSensorMenuServiceCallback(sensorMenuServiceCallback);
    }

    @Override
    public List<DemonstrationMenu> getDemonstrationMSDs(Locale locale) {
        // The locale must not be null, because toString is called on it before anything else
        // happens.
        Timber.i("loading sensormenu for locale %s", locale.toString());
        EMSDLanguageIDDjinni msdLanguageIDDjinni = MSDLanguageProvider.forLocale(locale);
        return msdManager.getDemonstrationMSDs(msdLanguageIDDjinni);
    }

    @Override
    public void loadDeviceMenu(Locale locale, ViewControllerCallback viewControllerCallback) {
        Timber.i("loading device menu for locale %s", locale.toString());
        // The callback is registered first, so it is already in place when initDeviceMenu runs.
        msdManager.registerViewControllerCallback(viewControllerCallback);
        EMSDLanguageIDDjinni msdLanguageIDDjinni = MSDLanguageProvider.forLocale(locale);
        msdManager.initDeviceMenu(msdLanguageIDDjinni);
    }

    @Override
    public void loadDemoDeviceMenu(String demoXMLBasePath, Locale locale, ViewControllerCallback viewControllerCallback) {
        Timber.i("loading demo device menu for locale %s", locale.toString());
        msdManager.registerViewControllerCallback(viewControllerCallback);
        EMSDLanguageIDDjinni msdLanguageIDDjinni = MSDLanguageProvider.forLocale(locale);
        // This follows the same order as loadDeviceMenu, but the manager also receives the demo
        // base path along with the language.
        msdManager.initDemoDeviceMenu(demoXMLBasePath, msdLanguageIDDjinni);
    }

    @Override
    public void processUIEvent(int pageSessionId, SensorMenuEventType sensorMenuEventType, int itemId) {
        // The event type must not be null, because its name is logged before the event is passed
        // on.
        Timber.i("received UI event %s (pageSessionId: %d, item id %d): ",sensorMenuEventType.name(), pageSessionId, itemId);
        msdManager.processUIEvent(pageSessionId, sensorMenuEventType, itemId);
    }

    @Override
    public void setParameter(int pageSessionId, int itemId, CellData cellData) {
        msdManager.setParameter(pageSessionId, itemId, cellData);
    }

    @Override
    public void setParameterWroteActionForDemoDevice(int pageSessionId, int itemId, CellData cellData) {
        msdManager.setParameterWroteActionForDemoDevice(pageSessionId, itemId, cellData);
    }

    @Override
    public void runTestCode(int number) {
        msdManager.runTestCode(number);
    }

    @Override
    public void close() {
        // This only logs. The manager is neither closed nor cleared here, so callers that need
        // cached data gone must call clearCachedData.
        Timber.i("closing and disposing MSDSensorMenuService");
    }

    @Override
    public void gotoHomePage(int pageSessionId) {
        // Navigation events refer to no item, so 0 is sent as the item id; the other goto methods
        // and goUp work the same way with their own event types.
        processUIEvent(pageSessionId, SensorMenuEventType.HOME, 0);
    }

    @Override
    public void gotoGuidanceMenu(int pageSessionId) {
        // The guidance menu is reached through the tools-page event.
        processUIEvent(pageSessionId, SensorMenuEventType.GOTO_TOOLS_PAGE, 0);
    }

    @Override
    public void gotoApplicationPage(int pageSessionId) {
        processUIEvent(pageSessionId, SensorMenuEventType.GOTO_APPLICATION_PAGE, 0);
    }

    @Override
    public void gotoSetupPage(int pageSessionId) {
        processUIEvent(pageSessionId, SensorMenuEventType.GOTO_SETUP_PAGE, 0);
    }

    @Override
    public void gotoSystemPage(int pageSessionId) {
        processUIEvent(pageSessionId, SensorMenuEventType.GOTO_SYSTEM_PAGE, 0);
    }

    @Override
    public void gotoDiagnosticsPage(int pageSessionId) {
        processUIEvent(pageSessionId, SensorMenuEventType.GOTO_DIAGNOSTICS_PAGE, 0);
    }

    @Override
    public void gotoDiagnosticsListPage(int pageSessionId) {
        processUIEvent(pageSessionId, SensorMenuEventType.GOTO_DIAGNOSTICSLIST_PAGE, 0);
    }

    @Override
    public void goUp(int pageSessionId) {
        processUIEvent(pageSessionId, SensorMenuEventType.UP, 0);
    }


    @Override
    public boolean isSensorMenuSuppressed() {
        // The value is read from the manager on every call and is not cached here.
        return msdManager.isSuppressMSD();
    }

    @Override
    public List<Locale> getSupportedLanguages() {
        // The list comes from the static provider, independent of the manager and of any loaded
        // menu.
        return MSDLanguageProvider.getSupportedLanguages();
    }

    @Override
    public void requestItemHelp(int pageSessionId, int itemSessionId) {
        msdManager.requestItemHelp(pageSessionId, itemSessionId);
    }

    @Override
    public void abortBusyState(BusyState busyState) {
        msdManager.abortBusyState(busyState);
    }

    @Override
    public void eventConfirmed(int pageSessionId, int eventId, int itemId) {
        msdManager.eventConfirmed(pageSessionId, eventId, itemId);
    }

    @Override
    public void clearCachedData() {
        msdManager.clearCachedData();
    }

    @Override
    public void processMappingButtonUIEvent(short mappingPageId) {
        msdManager.processMappingButtonUIEvent(mappingPageId);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Garbage collection also runs close, which here only writes a log line.
        close();
    }
}
