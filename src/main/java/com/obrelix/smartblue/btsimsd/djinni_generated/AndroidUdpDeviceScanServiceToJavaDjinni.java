package com.obrelix.smartblue.btsimsd.djinni_generated;

/** From cpp to java to start and stop device scanning: beginScan starts the scan, endScan stops it */
public abstract class AndroidUdpDeviceScanServiceToJavaDjinni {
    /**
     * Implemented in Java. The native side receives it through createWithDeviceScanService and
     * calls these.
     */
    public abstract void beginScan();

    public abstract void endScan();
}
