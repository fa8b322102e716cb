/*
 * Runs BLE scans on request from the native layer through the generated base class. beginScan
 * clamps the timings and starts either one timed scan or a fixed-rate cycle of them, and endScan
 * cancels both. Scans start and stop through the Android 5.0+ scanner or the older adapter API,
 * depending on the platform, and a single-thread scheduled executor ends each scan once its
 * duration has passed. Decoded results come back through onScanResponseEvent and are posted on the
 * supplied handler to the registered native scanner, so registerDeviceScanner must be called
 * before the first result arrives.
 */
package com.obrelix.smartblue.btsimsd.btsi.discovery;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.Handler;

import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidBluetoothDeviceScanServiceToJavaDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidBluetoothDeviceScannerToNativeDjinni;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class BluetoothScanService extends AndroidBluetoothDeviceScanServiceToJavaDjinni implements BLEScanResponseListener {

    /**
     * Bounds in milliseconds for one scan; beginScan clamps each requested duration into the range
     * 500 to 10000.
     */
    private static final int MIN_SCAN_DURATION = 500;
    private static final int MAX_SCAN_DURATION = 10000;

    private BluetoothAdapter mBluetoothAdapter;
    private BLEScannerCallbackPreLollipop bleScannerCallbackPreLollipop;
    private BLEScannerCallback bleScannerCallback;
    private BluetoothLeScanner bluetoothLeScanner;
    private ScheduledExecutorService bleScanningExecutor;
    private ScheduledFuture<?> stopScanFuture;
    private ScheduledFuture<?> cycleScanningFuture;
    /**
     * Tracks whether a scan is running, so that a new start first stops the old one; it is written
     * from both the caller's thread and the executor thread.
     */
    private volatile boolean bleScanActive;
    private final Handler nativeCallsHandler;
    private AndroidBluetoothDeviceScannerToNativeDjinni btDroidDeviceScannerDjinni;

    public BluetoothScanService(Handler nativeCallsHandler) {
        this.nativeCallsHandler = nativeCallsHandler;
    }

    public void registerDeviceScanner(final AndroidBluetoothDeviceScannerToNativeDjinni deviceScanner){
        btDroidDeviceScannerDjinni = deviceScanner;
    }

    /**
     * Results with blank names are dropped; the post moves the native call onto the handler's
     * thread.
     */
    @Override
    public void onScanResponseEvent(final String deviceName, final String deviceNameShort, final String deviceUUID, final int rssi, final byte txSignal, final byte[] uuid, final byte[] advertisementDataIncludingManufactorerId, final boolean isConnectable) {
        if (StringUtils.isNotBlank(deviceName)) {
            nativeCallsHandler.post(() -> btDroidDeviceScannerDjinni.onScanResponse(deviceName, deviceNameShort, deviceUUID, rssi, txSignal, uuid, advertisementDataIncludingManufactorerId, isConnectable));
        }
    }

    @Override
    public void beginScan(int singleScanDuration, boolean cycleScanning, int cyclePeriod) {
        Timber.d("beginScan(singleScanDuration=%d, cycleScanning=%s, cyclePeriod=%d)", singleScanDuration, cycleScanning, cyclePeriod);
        // The adapter, callbacks and executor are created lazily on the first beginScan; an
        // endScan before that point only logs.
        if (mBluetoothAdapter == null) {
            initializeAndroidBLESystem();
        }
        singleScanDuration = singleScanDuration < MIN_SCAN_DURATION ? MIN_SCAN_DURATION : singleScanDuration;
        singleScanDuration = singleScanDuration > MAX_SCAN_DURATION ? MAX_SCAN_DURATION : singleScanDuration;
        // The period must be at least 500 and no more than 500 below the duration, otherwise it
        // becomes duration+500. Example: duration 3000 with period 2000 gives 3500, while period
        // 2600 is kept, so the next tick restarts a scan that is still running.
        cyclePeriod = (cyclePeriod + MIN_SCAN_DURATION) < singleScanDuration || cyclePeriod < MIN_SCAN_DURATION ? singleScanDuration + MIN_SCAN_DURATION : cyclePeriod;
        Timber.d("beginScan with singleScanDuration=%d, cyclePeriod=%d)", singleScanDuration, cyclePeriod);

        if (cycleScanning) {
            startCycleScanning(singleScanDuration, cyclePeriod);
        } else {
            startOneScanWithScanPeriod(singleScanDuration);
        }

    }

    @Override
    public void endScan() {
        // Cancelling the cycle lets a tick that is already running finish, while the pending stop
        // is cancelled with interruption; when the adapter is missing or off, the cycle is still
        // cancelled but the scan itself is not stopped.
        synchronized (this) {
            stopCycleScanning();
            if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
                Timber.e("Unable to stop scanning because Adapter is not valid.");
            } else {
                if (stopScanFuture != null) {
                    stopScanFuture.cancel(true);
                }
                stopBleScan();
            }
        }
    }

    private void stopCycleScanning() {
        if (cycleScanningFuture != null) {
            cycleScanningFuture.cancel(false);
        }
    }

    /**
     * Also serves as the scheduled end of each timed scan; any exception, including one from a
     * scanner that was never obtained, is logged and leaves bleScanActive unchanged.
     */
    final void stopBleScan() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                bluetoothLeScanner.stopScan(bleScannerCallback);
            } else {
                mBluetoothAdapter.stopLeScan(bleScannerCallbackPreLollipop);
            }
            bleScanActive = false;
            Timber.d("BLE scan stopped");
        } catch (Exception e) {
            Timber.e("Unable to stop scanning. Exception: " + e.getMessage());
        }
    }

    private void initializeAndroidBLESystem() {
        // May be null on hardware without Bluetooth; beginScan then retries initialization, and
        // each start logs an invalid adapter and returns.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // this executor will allow us to stop all BLE scan activities if the scan takes too long
        if (bleScanningExecutor == null) bleScanningExecutor = Executors.newSingleThreadScheduledExecutor();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            bleScannerCallback = new BLEScannerCallback(this);
            if (mBluetoothAdapter != null) {
                bluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
            }
        } else {
            bleScannerCallbackPreLollipop = new BLEScannerCallbackPreLollipop(this);
        }
    }

    /**
     * Runs on the caller's thread for a single scan, where the exception below propagates out of
     * beginScan, and on the executor thread in cycle mode.
     */
    private void startOneScanWithScanPeriod(final int scanDuration) {
        Timber.d("startOneScanWithScanPeriod(scanDuration=%d)", scanDuration);
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            Timber.e("Unable to start scanning because Adapter is not valid.");
            return;
        }
        if (stopScanFuture != null) {
            stopScanFuture.cancel(false);
        }
        // In cycle mode this exception is logged and the next tick tries again.
        if (!startOneBleScan()) throw new IllegalStateException("could not start BLE scan");
        // In cycle mode, the starts and this scheduled stop share the one executor thread, so they
        // run one after another.
        stopScanFuture = bleScanningExecutor.schedule(this::stopBleScan, scanDuration, TimeUnit.MILLISECONDS);
    }

    private void startCycleScanning(int singleScanDuration, int cyclePeriod) {
        Timber.d("startCycleScanning(singleScanDuration=%d, cyclePeriod=%d)",singleScanDuration, cyclePeriod);
        // An initial delay of 0 starts the first scan at once; the catch is needed because a task
        // that throws would stop scheduleAtFixedRate from running it again.
        cycleScanningFuture = bleScanningExecutor.scheduleAtFixedRate(() -> {
            try {
                startOneScanWithScanPeriod(singleScanDuration);
            } catch (Exception e) {
                Timber.e("Unable to start scanning. Exception: " + e.getMessage());
            }
        }, 0, cyclePeriod, TimeUnit.MILLISECONDS);
    }

    private boolean startOneBleScan() {
        boolean scanning;
        // Stops scanning if it's already running
        if (bleScanActive) {
            stopBleScan();
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // A null filter list applies no filtering, and report delay 0 delivers each result to
            // onScanResult instead of batching them.
            final List<ScanFilter> filterlist = null;
            final ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).setReportDelay(0).build();

            if (bluetoothLeScanner == null) bluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
            bluetoothLeScanner.startScan(filterlist, settings, bleScannerCallback);
            // The Lollipop scanner returns no status, so success is assumed; the older API reports
            // failure by returning false.
            scanning = true;
        } else {
            scanning = mBluetoothAdapter.startLeScan(bleScannerCallbackPreLollipop);
        }
        bleScanActive = scanning;
        Timber.d("BLE scan started");
        return scanning;
    }
}
