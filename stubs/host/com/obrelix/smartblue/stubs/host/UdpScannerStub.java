// Stand-in for the native stack: the UDP scanner of btsimsd-jni; it never starts a scan.
package com.obrelix.smartblue.stubs.host;

import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidUdpDeviceScannerToNativeDjinni;

class UdpScannerStub extends AndroidUdpDeviceScannerToNativeDjinni {

    @Override
    public void onScanResponse(byte[] scanResponse) {
    }
}
