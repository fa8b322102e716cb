// Stand-in for the native stack: the MSD manager of btsimsd-jni (demo devices, menu session, live values of the simulated sensor).
package com.obrelix.smartblue.stubs.host;

import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidEnvelopecurveControllerToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidMenuControllerToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidMsdManagerCallbackToJavaDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidMsdManagerToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidViewControllerCallbackToJavaDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.EMSDLanguageIDDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ENLoopbackTargetDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.LoopbackStatisticsDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.MsdConfigDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.SimulationValuesDjinni;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Demo devices come from the data file {@value #DEMO_FILE} in each folder of the demo asset
 * folder; its keys are those of {@link SimDevice}. A menu session is open from login (or demo menu
 * load) until disconnect.
 */
class MsdManagerStub extends AndroidMsdManagerToNativeDjinni {

    static final String DEMO_FILE = "device.properties";

    final AndroidMsdManagerCallbackToJavaDjinni msdCb;
    final AndroidViewControllerCallbackToJavaDjinni vc;
    final MenuControllerStub menu;
    private final Map<String, SimDevice> demos = new ConcurrentHashMap<>();
    private volatile SimDevice device;
    private volatile String loggedUser;

    MsdManagerStub(AndroidMsdManagerCallbackToJavaDjinni msdCb, AndroidMenuControllerToNativeDjinni menu,
            AndroidViewControllerCallbackToJavaDjinni vc, AndroidEnvelopecurveControllerToNativeDjinni envelopeCurve) {
        this.msdCb = msdCb;
        this.vc = vc;
        this.menu = (MenuControllerStub) menu;
        this.menu.msd = this;
        ((EnvelopeCurveStub) envelopeCurve).msd = this;
    }

    void startSession(SimDevice device, String user) {
        this.device = device;
        loggedUser = user;
    }

    void stopSession() {
        msdCb.stopTriggerTransferTimer();
        menu.close();
        device = null;
        loggedUser = null;
    }

    /** The device whose menu session is open, null without one. */
    SimDevice device() {
        return device;
    }

    /** The user logged in to the simulated sensor, null without a real session. */
    String loggedUser() {
        return loggedUser;
    }

    String deviceTypeName() {
        SimDevice current = device;
        return current != null ? current.type : "";
    }

    String parameterFile() {
        return menu.parameterFile();
    }

    private SimDevice demo(String msdBasePath) {
        SimDevice demo = demos.get(msdBasePath);
        return demo != null ? demo : SimDevice.sensor();
    }

    @Override
    public String getDemonstrationMSDName(String msdBasePath, EMSDLanguageIDDjinni language) {
        return demo(msdBasePath).name;
    }

    @Override
    public ArrayList<MsdConfigDjinni> loadDemonstrationMSDConfigs(ArrayList<String> msdPathsToLoad, EMSDLanguageIDDjinni language) {
        ArrayList<MsdConfigDjinni> configs = new ArrayList<>();
        for (String entry : msdPathsToLoad) {
            // Robolectric lists the files below an asset folder ("SimSensor/device.properties"), Android its folders.
            String path = entry.split("/")[0];
            if (configs.stream().anyMatch(config -> config.getMsdBasePath().equals(path))) {
                continue;
            }
            Properties data = new Properties();
            try (InputStream in = new FileInputStream(msdCb.getPathToXMLFile(path, DEMO_FILE))) {
                data.load(in);
            } catch (IOException e) {
                continue;
            }
            demos.put(path, new SimDevice(data));
            configs.add(new MsdConfigDjinni(demo(path).simulationValues(System.currentTimeMillis()), path));
        }
        return configs;
    }

    @Override
    public SimulationValuesDjinni updateSimulatedValues(String msdBasePath, double nowTimeStamp, boolean withFunctionality, boolean emulateDeviceConditions) {
        return demo(msdBasePath).simulationValues(nowTimeStamp);
    }

    @Override
    public boolean initDeviceMenu(EMSDLanguageIDDjinni language) {
        SimDevice.sensor().onNativeThread();
        menu.open(device != null ? device : SimDevice.sensor(), loggedUser != null);
        msdCb.startTriggerTransferTimer();
        return true;
    }

    /** The demo menu is built before this returns; its header comes from the Java side. */
    @Override
    public void initDeviceMenuLocalXML(String filename, EMSDLanguageIDDjinni languageID) {
        SimDevice.sensor().onNativeThread();
        startSession(demo(filename), null);
        menu.open(device, false);
        msdCb.startTriggerTransferTimer();
    }

    @Override
    public void triggerTransfer() {
        menu.tick();
    }

    @Override
    public void triggerGrummel() {
    }

    @Override
    public void initLoopback(ENLoopbackTargetDjinni target) {
    }

    @Override
    public void writeLoopbackData(byte[] dataIn) {
    }

    @Override
    public LoopbackStatisticsDjinni getLoopbackStatistics() {
        return new LoopbackStatisticsDjinni(0, 0, 0);
    }

    @Override
    public void clearLoopbackQueueAndStatistics() {
    }

    @Override
    public void clearCachedData() {
        SimDevice.sensor().onNativeThread();
    }

    @Override
    public void setSuppressMSD(boolean suppress) {
    }
}
