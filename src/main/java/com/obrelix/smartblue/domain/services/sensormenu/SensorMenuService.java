package com.obrelix.smartblue.domain.services.sensormenu;

import com.obrelix.smartblue.domain.model.sensormenu.BusyState;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuEventType;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.CellData;

import java.util.List;
import java.util.Locale;

/**
 * The app's interface to the device menu: loading, navigation, UI events, parameter writes and the
 * busy state.
 */
public interface SensorMenuService {
    /**
     * Load and initialize the device menu.
     *
     * @param locale   Get the device menu in this locale (language)
     * @param callback Passed so we can update the UI.
     */
    void loadDeviceMenu(Locale locale, ViewControllerCallback callback);

    /**
     * The name given here is meant to match one returned by getDemonstrationMSDName on the entries
     * from getDemonstrationMSDs.
     */
    void loadDemoDeviceMenu(String demonstrationMSDName, Locale locale, ViewControllerCallback callback);

    List<DemonstrationMenu> getDemonstrationMSDs(Locale locale);

    /**
     * Returns whether the sensor menu is suppressed on this device.
     *
     * @return true, if the menu is suppressed
     * false, if the menu is active
     */
    boolean isSensorMenuSuppressed();

    /**
     * Closes the device menu session.
     */
    void close();

    void goUp(int parentPageId);

    void gotoHomePage(int confirmationId);

    void gotoSetupPage(int confirmationId);

    void gotoGuidanceMenu(int confirmationId);

    void gotoDiagnosticsPage(int confirmationId);

    void gotoSystemPage(int confirmationId);

    void gotoDiagnosticsListPage(int confirmationId);

    void gotoApplicationPage(int confirmationId);


    /**
     * Get the locales (languages) supported by the device menu of the sensor.
     * Locales passed here can be passed to loadDeviceMenu() to get the device menu in that language.
     *
     * @return The languages supported by the device.
     */
    List<Locale> getSupportedLanguages();

    /**
     * The callback receives error reports. SensorMenuServiceCallbackBusBridge turns each report
     * into an event on the bus.
     */
    void registerSensorMenuServiceCallback(SensorMenuServiceCallback sensorMenuServiceCallback);

    /**
     * Process a UI (user interface) event that happened in the app's user interface.
     *
     * @param itemId    Item that caused the event.
     * @param eventType Type of the event that the user triggered in the UI.
     * @param value     (can be 0) Value for this event that was triggered (for example the new value of a variable after editing).
     */
    void processUIEvent(int itemId, SensorMenuEventType eventType, int value);

    /**
     * Mapping button is an UI element i.e. a button to jump in the tree faster.
     *
     * @param mappingButtonIndex mapping button index
     */
    void processMappingButtonUIEvent(short mappingButtonIndex);

    void requestItemHelp(int itemId, int helpId);

    void setParameter(int parameterId, int datatype, CellData cellData);
    /**
     * For demo devices, which cannot produce real wrote events;
     * ViewControllerCallback.onParameterChangeDemoDeviceWrote shows the flag instead.
     */
    void setParameterWroteActionForDemoDevice(int actionId, int parameterId, CellData cellData);
    /**
     * Event type and parameter are passed as raw ints, not as the enum types used in
     * processUIEvent.
     */
    void eventConfirmed(int eventType, int parameterId, int pageId);

    void abortBusyState(BusyState busyState);

    void clearCachedData();

    /**
     * Triggers the run of test code.
     */
    void runTestCode(int itemId);
}
