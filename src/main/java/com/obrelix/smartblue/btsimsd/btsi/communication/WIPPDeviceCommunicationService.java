/*
 * Runs one Bluetooth LE GATT link to a peripheral that offers a WIPP service, and relays data
 * between that peripheral and a native connection manager. A connection moves through the
 * WIPPConnectionState values in declaration order: GATT connect, service discovery, checks for
 * three characteristics, notification and indication setup, a startup config exchange, and then
 * the established state in which packets flow both ways. GATT callbacks arrive through
 * SynchronousGattWrapperCallback. Any work that reaches the native side, or changes state at its
 * request, is posted to nativeCallHandler. Timeouts and periodic triggers run on a single-thread
 * scheduled executor. initialize must run before connectToBLEDevice, because it creates the
 * executor, the handlers and the listener that every later path uses.
 */
package com.obrelix.smartblue.btsimsd.btsi.communication;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidBluetoothDeviceScannerToNativeDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidBluetoothPoint2PointConnectionManagerToNativeDjinni;
import com.google.common.base.Optional;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

import static com.obrelix.smartblue.btsimsd.btsi.communication.DisconnectTrigger.APP_LOGIC;
import static com.obrelix.smartblue.btsimsd.btsi.communication.DisconnectTrigger.WAL;
import static com.obrelix.smartblue.btsimsd.btsi.communication.WIPPDeviceCommunicationService.WIPPConnectionState.WIPP_CHARACTERISTICS_DISCOVERED;
import static com.obrelix.smartblue.btsimsd.btsi.communication.WIPPDeviceCommunicationService.WIPPConnectionState.WIPP_CONFIG_DATA_SENT_TO_SLAVE;
import static com.obrelix.smartblue.btsimsd.btsi.communication.WIPPDeviceCommunicationService.WIPPConnectionState.WIPP_CONNECTION_ESTABLISHED;
import static com.obrelix.smartblue.btsimsd.btsi.communication.WIPPDeviceCommunicationService.WIPPConnectionState.WIPP_NO_CONNECTION;
import static com.obrelix.smartblue.btsimsd.btsi.communication.WIPPDeviceCommunicationService.WIPPConnectionState.WIPP_PERFORM_STARTUP;
import static com.obrelix.smartblue.btsimsd.btsi.communication.WIPPDeviceCommunicationService.WIPPConnectionState.WIPP_SLAVE_NOTIFICATION_AND_INDICATION_ENABLED;
import static com.obrelix.smartblue.btsimsd.btsi.communication.WIPPDeviceCommunicationService.WIPPConnectionState.WIPP_STARTED_CHARACTERISTIC_DISCOVERY;
import static com.obrelix.smartblue.btsimsd.btsi.communication.WIPPDeviceCommunicationService.WIPPConnectionState.WIPP_STARTED_CONNECTION_ESTABLISHEMENT;
import static com.obrelix.smartblue.btsimsd.btsi.communication.WIPPDeviceCommunicationService.WIPPConnectionState.WIPP_STARTED_SERVICE_DISCOVERY;

public class WIPPDeviceCommunicationService extends Service implements SynchronousGattWrapperCallback {

    /**
     * Returned from onBind so that clients in the same process can reach this instance through
     * LocalBinder.getService.
     */
    private final IBinder mBinder = new LocalBinder();

    private static final int DELAY_BEFORE_STARTING_SERVICE_DISCOVERY = 50;
    /**
     * Counted in seconds, because startConnectionTimeoutFuture schedules with TimeUnit.SECONDS; it
     * covers only the raw GATT connect started in connectToGattOfBLEDevice.
     */
    private static final int BLE_CONNECTION_ESTABLISHMENT_TIMEOUT_IN_SECONDS = 5;
    /**
     * Also in seconds. Every onConnectionStateChange restarts the timeout with this value, so
     * discovery, descriptor setup and the config exchange must all finish within 15 s of the last
     * state change.
     */
    private static final int WIPP_CONNECTION_ESTABLISHMENT_TIMEOUT_IN_SECONDS = 15;
    private static final int LAST_RECEIVED_PACKET_TIMEOUT_IN_MILLISECONDS = 10000;
    /**
     * Delay in milliseconds between the received packet that schedules a bunch trigger and that
     * trigger. Packets arriving while a trigger is pending do not move it.
     */
    private static final int TRIGGER_LAST_PACKET_OF_A_BUNCH_RECEIVED_TIMEOUT_IN_MILLISECONDS = 5;

    /**
     * A new instance is created for each connect attempt. It also serves as the lock object in
     * onUnbind and disconnectFromBLEDevice, so a disconnect and a destroy of the same wrapper
     * cannot overlap.
     */
    private SynchronousGattWrapper synchronousGattWrapper;

    /**
     * Holds the connection timeout, the 100 ms timer and the bunch trigger; all of them run on its
     * one thread. initialize replaces it, and shutdownNow on the old one drops whatever it still
     * had scheduled.
     */
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * Filled by checkForWippServiceAndCharacteristics and nulled by resetConnectionState; outgoing
     * packets are written to this one.
     */
    private BluetoothGattCharacteristic masterSendCharacteristic;
    /**
     * Used for the startup config exchange: config is written to it, and the peripheral's answer
     * arrives as an indication on it.
     */
    private BluetoothGattCharacteristic slaveConfigCharacteristic;
    /**
     * Incoming packets arrive as notifications on this characteristic once the connection is
     * established.
     */
    private BluetoothGattCharacteristic slaveSendCharacteristic;

    private final ConcurrentLinkedQueue<byte[]> mPendingPackets = new ConcurrentLinkedQueue<>();
    /**
     * One shared instance is scheduled again for every bunch; lastPacketOfABunchFuture tracks
     * whether it is currently pending.
     */
    private final LastPacketOfABunchRunnable lastPacketOfABunchRunnable = new LastPacketOfABunchRunnable();

    /**
     * Set only after the address and adapter checks in connectToBLEDevice pass;
     * resetConnectionState clears it.
     */
    private Optional<BluetoothDevice> bluetoothDevice = Optional.absent();

    /**
     * Used only to move onConnectionFailed handling onto the main thread.
     */
    private Handler mainThreadHandler;
    /**
     * The thread where native calls are made; assertOnNativeCallHandlerThread compares the current
     * thread with this handler's looper thread.
     */
    private Handler nativeCallHandler;

    /**
     * Remains null until the first connectToBLEDevice; printTraceInfo is the only reader that
     * guards against that null.
     */
    private Optional<AndroidBluetoothPoint2PointConnectionManagerToNativeDjinni> p2pConnectionManager;

    private WIPPConnectionState wippConnectionState;
    /**
     * Updated whenever a slave config or slave send value is accepted, so it records the last time
     * the peripheral delivered data.
     */
    private long lastTimestampOfReceivedPacket;
    private ScheduledFuture<?> connectionCheckerTask;

    /**
     * Null means this side did not ask for the disconnect. disconnectFromBLEDevice sets it and
     * resetConnectionState clears it, and onConnectionStateChange reads it to pick the listener
     * call on STATE_DISCONNECTED.
     */
    private DisconnectTrigger disconnectTrigger;

    /**
     * False from the moment a config or master send write is issued until its completion is
     * handled; the assert helpers check this flag on both sides of a write.
     */
    private boolean readyToSendWIPPPacket = false;
    private double callbackTimeoutFactor = 0.8;

    private ScheduledFuture<?> wippPeriodic100msTimer;
    /**
     * Present while a bunch trigger is scheduled. Every read and write happens on the native
     * handler thread: in the posted runnables and in stopWippPeriodic100msTimer.
     */
    private Optional<ScheduledFuture<?>> lastPacketOfABunchFuture = Optional.absent();

    /**
     * Present while a connection timeout is armed. startConnectionTimeoutFuture and
     * stopConnectionTimeout keep at most one armed.
     */
    private Optional<ScheduledFuture<?>> connectionTimeoutFuture = Optional.absent();

    private int connectionIntervalMeasurements;
    private long connectionIntervalSum;
    private long lastSendPacketToWIPP = -1;
    private static long lastWippReceivedPacketRunnableExecuted = 0;
    private BtDroidDeviceCommunicationServiceListener communicationServiceListener;

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Tears the GATT link down with APP_LOGIC as the trigger before the service stops, so the
        // listener is told the disconnect did not come from WAL.
        disconnectFromBLEDeviceCausedByAppLogic();
        // Stop the service
        stopSelf();
    }

    /**
     * Must run before any connect. It stores the handler and listener, recreates the executor and
     * main-thread handler, and registers a binding that wraps this service with the native
     * scanner. It then reports readiness to the listener. Calling it again replaces the executor,
     * so timers from the earlier one no longer fire.
     */
    public void initialize(Handler nativeCallHandler, AndroidBluetoothDeviceScannerToNativeDjinni androidBluetoothDeviceScannerToNativeDjinni, BtDroidDeviceCommunicationServiceListener communicationServiceListener) {
        this.nativeCallHandler = nativeCallHandler;
        this.communicationServiceListener = communicationServiceListener;
        if (this.scheduledExecutorService != null) {
            this.scheduledExecutorService.shutdownNow();
        }
        this.scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        this.mainThreadHandler = new Handler(Looper.getMainLooper());

        AndroidBluetoothPoint2PointConnectionManagerToJavaDjinniImpl btDroidDeviceCommunicationServiceDjinniBinding = new AndroidBluetoothPoint2PointConnectionManagerToJavaDjinniImpl(this);
        androidBluetoothDeviceScannerToNativeDjinni.registerAndroidBluetoothPoint2PointConnectionManagerToJava(btDroidDeviceCommunicationServiceDjinniBinding);

        // Called last, so the listener only hears about readiness once the executor, handlers and
        // binding are all in place.
        communicationServiceListener.onCommunicationServiceInitialized();
    }

    public String printTraceInfo() {
        // Returns "n/a" both before any connect and when the connect was given an absent manager.
        return p2pConnectionManager != null && p2pConnectionManager.isPresent() ? p2pConnectionManager.get().retrieveWippTraceOutputDjinni() : "n/a";
    }

    @Override
    public IBinder onBind(@NonNull Intent intent) {
        return mBinder;
    }

    @Override
    public synchronized boolean onUnbind(Intent intent) {
        // Locks the wrapper so destroy cannot run in the middle of disconnectFromBLEDevice, which
        // holds the same lock.
        if (synchronousGattWrapper != null) {
            synchronized (synchronousGattWrapper) {
                synchronousGattWrapper.destroy();
            }
        }
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // Stops every timer so that no timeout or periodic trigger runs once the service is gone.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
        }
        super.onDestroy();
    }

    public void onConnectionStateChange(int newState) {
        // The status shown in the log is always the GATT_SUCCESS constant, because no status
        // reaches this method.
        Timber.i(String.format("OnConnectionStateChange callback. Status: %H, New State: %H", BluetoothGatt.GATT_SUCCESS, newState));
        // Any state change, including a disconnect, re-arms the longer WIPP timeout in place of
        // the earlier one.
        stopConnectionTimeout();
        startConnectionTimeoutFuture(WIPP_CONNECTION_ESTABLISHMENT_TIMEOUT_IN_SECONDS);

        if (newState == BluetoothProfile.STATE_CONNECTED) {
            Timber.i("OnConnectionStateChange callback: STATE_CONNECTED");
            // Because the state was just set, discovery starts whenever a wrapper exists.
            wippConnectionState = WIPP_STARTED_CONNECTION_ESTABLISHEMENT;

            if (wippConnectionState == WIPP_STARTED_CONNECTION_ESTABLISHEMENT && synchronousGattWrapper != null) {
                synchronousGattWrapper.discoverServices();
                // onServicesDiscovered rejects anything other than this state, so the transition
                // must be in place by the time discovery results are handled.
                transitionToNewWIPPConnectionState(WIPP_STARTED_SERVICE_DISCOVERY);

                Timber.i("Bluetooth device is connected. Services discovery started");
                if (p2pConnectionManager.isPresent()) {
                    p2pConnectionManager.get().wippStartedServiceDiscoveryDjinni();
                }

            }

        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            Timber.i("OnConnectionStateChange callback: STATE_DISCONNECTED");
            // A disconnected link cannot complete a pending write, so the send flag is cleared
            // here.
            readyToSendWIPPPacket = false;

            Timber.i("Bluetooth device is DISCONNECTED.");
            // Example: a peripheral that drops the link unprompted leaves the trigger null, so the
            // native side hears of a peripheral disconnect. A WAL request gives the listener true,
            // and an app request gives it false.
            if (disconnectTrigger == null) {
                Timber.i("disconnect due to low level BLE disconnect");
                disconnectedByTheBLESystem();
            } else if (disconnectTrigger == DisconnectTrigger.WAL) {
                Timber.i("OnConnectionStateChange callback: disconnect due to WAL");
                communicationServiceListener.onDisconnectedFromBleDevice(true);
            } else if (disconnectTrigger == DisconnectTrigger.APP_LOGIC) {
                Timber.i("OnConnectionStateChange callback: disconnect due to App");
                communicationServiceListener.onDisconnectedFromBleDevice(false);
            }

        } else if (newState == BluetoothProfile.STATE_DISCONNECTING) {
            Timber.i("OnConnectionStateChange callback: STATE_DISCONNECTING");
        } else if (newState == BluetoothProfile.STATE_CONNECTING) {
            Timber.i("OnConnectionStateChange callback: STATE_CONNECTING");
        } else {
            Timber.e("OnConnectionStateChange callback: UNKNOWN state");
            // Any state outside the four handled ones is treated as a failure and closed as an
            // app-logic disconnect.
            disconnectFromBLEDeviceCausedByAppLogic();
        }
    }

    /**
     * Discovery results must arrive in WIPP_STARTED_SERVICE_DISCOVERY. The method checks the three
     * characteristics, turns on notifications for slave send and then indications for slave
     * config, and finally moves to the state that onDescriptorWrite expects. Any failed step is
     * reported to the native side as a peripheral disconnect, and the GATT link is not closed
     * here.
     */
    public void onServicesDiscovered() {
        assertIsConnectedToBLEDevice();
        try {
            checkWippConnectionState(WIPP_STARTED_SERVICE_DISCOVERY);

            // With no manager, the characteristic-discovery state and its native notice are
            // skipped, and the flow continues straight to the characteristic check.
            if (p2pConnectionManager.isPresent()) {
                transitionToNewWIPPConnectionState(WIPP_STARTED_CHARACTERISTIC_DISCOVERY);
                p2pConnectionManager.get().wippStartedCharacteristicsDiscoveryDjinni();
            }

            checkForWippServiceAndCharacteristics();
            Timber.i("WIPPPeripheral: WIPPMasterSends, WIPPSlaveSends and WIPPConfigration characteristics discovered");
            transitionToNewWIPPConnectionState(WIPP_CHARACTERISTICS_DISCOVERED);

            setCharacteristicNotification(slaveSendCharacteristic, true);
            setCharacteristicIndication(slaveConfigCharacteristic, true);
            // onDescriptorWrite checks for exactly this state before it starts the WIPP startup.
            transitionToNewWIPPConnectionState(WIPP_SLAVE_NOTIFICATION_AND_INDICATION_ENABLED);
        } catch (WIPPCommunicationException e) {
            Timber.e(e, "failure in onServicesDiscovered() --> disconnecting");
            disconnectedByTheBLESystem();
        }
    }

    public void onCharacteristicRead(BluetoothGattCharacteristic characteristic) {
        // no-op
    }

    public void onCharacteristicWrite(BluetoothGattCharacteristic characteristic) {
        // Handles write completions. A slave config completion is only logged. A master send
        // completion outside the established state just frees the send flag. In the established
        // state, the completion is reported on the native thread.
        assertIsConnectedToBLEDevice();

        try {

            if (isSlaveConfigCharacteristic(characteristic)) {
                if (wippConnectionState == WIPP_CONFIG_DATA_SENT_TO_SLAVE) {
                    String dataAsHex = getDataAsHex(characteristic.getValue());
                    Timber.i("config set on slave: %s", dataAsHex);
                }
            }

            if (isMasterSendCharacteristic(characteristic)) {
                if (wippConnectionState != WIPP_CONNECTION_ESTABLISHED) {
                    Timber.w("received master send onCharacteristicWrite while in conenctions state %s --> skipping", wippConnectionState);
                    // Writes outside the established state are not reported to the native side,
                    // but the flag is still freed so that later sends are not blocked.
                    readyToSendWIPPPacket = true;
                } else {
                    checkWippConnectionState(WIPP_CONNECTION_ESTABLISHED);
                    assertWIPPPacketTransmissionInProgress();
                    // The flag is freed and the native side told the packet has gone out in one
                    // step on the native thread, which is the same thread walSendPacketData runs
                    // on. If no manager is present the flag stays false.
                    nativeCallHandler.post(() -> {
                        if (p2pConnectionManager.isPresent()) {
                            readyToSendWIPPPacket = true;
                            p2pConnectionManager.get().walPacketDataHasBeenSentDjinni();
                        }
                    });
                }
            }
        } catch (WIPPCommunicationException e) {
            Timber.e(e, "failure in onCharacteristicWrite() --> disconnecting");
            disconnectedByTheBLESystem();
        }
    }

    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        // Changes are routed by UUID; values from any other characteristic are ignored.
        assertIsConnectedToBLEDevice();

        if (isSlaveConfigCharacteristic(characteristic)) {
            processChangeInSlaveConfigCharacteristic(characteristic);
        } else if (isSlaveSendCharacteristic(characteristic)) {
            processChangeInSlaveSendCharacteristic(characteristic);
        }
    }

    public void onDescriptorRead(BluetoothGattDescriptor descriptor) {
        //no-op
    }

    public void onDescriptorWrite(BluetoothGattDescriptor descriptor) {
        // Only the write of the slave send descriptor starts the startup exchange; the descriptor
        // write for slave config passes through without effect.
        assertIsConnectedToBLEDevice();

        if (isSlaveSendCharacteristic(descriptor.getCharacteristic())) {
            try {
                checkWippConnectionState(WIPP_SLAVE_NOTIFICATION_AND_INDICATION_ENABLED);

                Timber.i("slave send notification active");
                // The state change and the startup call happen together on the native thread, so
                // writeWIPPConfigData, which needs WIPP_PERFORM_STARTUP, finds that state there.
                nativeCallHandler.post(() -> {
                    if (p2pConnectionManager.isPresent()) {
                        transitionToNewWIPPConnectionState(WIPP_PERFORM_STARTUP);
                        p2pConnectionManager.get().wippPerformStartupDjinni();
                    }
                });
            } catch (WIPPCommunicationException e) {
                Timber.e(e, "failure in onDescriptorWrite() --> disconnecting");
                disconnectedByTheBLESystem();
            }
        }
    }

    public void onReadRemoteRssi(int rssi) {
        Timber.v("onReadRemoteRssi: %d", rssi);
    }

    public void onConnectionFailed(int status) {
        assertIsConnectedToBLEDevice();

        // GATT_SUCCESS is ignored; any other status is handed to the main thread and reported as a
        // peripheral disconnect.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Timber.e("onConnectionFailed. Status: %d (0x%H)", status, status);
            mainThreadHandler.post(() -> disconnectedByTheBLESystem());
        }
    }

    public void onFailure(int status) {
        // The status value is not used; every GATT failure takes the same disconnect report.
        Timber.e("Gatt failure --> disconnecting");
        disconnectedByTheBLESystem();
    }

    public void disconnectFromBLEDeviceCausedByAppLogic() {
        Timber.w("Disconnect due to the AppLogic (e.g. user disconnects)...this is ok");
        disconnectFromBLEDevice(APP_LOGIC);
    }

    /**
     * Creates a new SecureRandom for each call and returns a new 32-byte array filled from it.
     */
    public byte[] get32BytesOfSecureRandomData() {
        SecureRandom secureRandom = new SecureRandom();
        byte[] random32Bytes = new byte[32];
        secureRandom.nextBytes(random32Bytes);
        return random32Bytes;
    }

    public void disconnectFromBLEDeviceCausedByWAL() {
        // Records WAL as the trigger, so the later STATE_DISCONNECTED calls the listener with
        // true.
        Timber.w("Disconnect due to WAL...this is bad");
        disconnectFromBLEDevice(WAL);
    }

    /**
     * The peripheral answers the config write through an indication on slave config. Answers are
     * accepted only after config was sent or once the connection is established. The fourth byte
     * is the startup flag, so the value must hold at least four bytes.
     */
    private void processChangeInSlaveConfigCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (wippConnectionState != WIPP_CONFIG_DATA_SENT_TO_SLAVE && wippConnectionState != WIPP_CONNECTION_ESTABLISHED) {
            Timber.w("ingoring stale slave config update");
        } else {

            Timber.i("indication on slave config triggered");

            byte[] data = characteristic.getValue();
            String dataAsHex = getDataAsHex(data);
            Timber.i("received slave configuration  %s", dataAsHex);

            // STARTUPFLAG was not set, start all over again
            if (data[3] == 0) {
                Timber.w("did not receive startup flag, trying to send WIPP configuration data again...");
                transitionToNewWIPPConnectionState(WIPP_PERFORM_STARTUP);
                writeWIPPConfigData(data);
            }
            // STARTUPFLAG was set, report it to WIPP
            else {
                // Completes the handshake. The flag becomes ready for the first master send, the
                // timeout is stopped so it cannot report a failure, and the config bytes go to the
                // native side.
                assertWIPPPacketTransmissionInProgress();
                readyToSendWIPPPacket = true;
                transitionToNewWIPPConnectionState(WIPP_CONNECTION_ESTABLISHED);
                stopConnectionTimeout();
                nativeCallHandler.post(() -> {
                    if (p2pConnectionManager.isPresent()) {
                        p2pConnectionManager.get().wippHandleConfigurationDataDjinni(data, data.length);
                    }
                });
            }

            // Set in both branches, so a rejected startup flag still counts as data received from
            // the peripheral.
            lastTimestampOfReceivedPacket = System.currentTimeMillis();
        }
    }

    private boolean isSlaveSendCharacteristic(BluetoothGattCharacteristic characteristic) {
        return characteristic != null && WIPPGattAttributes.UUID_SLAVE_SEND.equals(characteristic.getUuid());
    }

    private void processChangeInSlaveSendCharacteristic(BluetoothGattCharacteristic characteristic) {
        // Slave send values are forwarded only in the established state, so data that arrives
        // during the handshake is dropped.
        if (wippConnectionState != WIPP_CONNECTION_ESTABLISHED) {
            Timber.w("ingoring stale slave send update");
        } else {
            byte[] data = characteristic.getValue();
            sendPacketToWIPP(data);
            lastTimestampOfReceivedPacket = System.currentTimeMillis();
        }
    }

    /**
     * Must run on the native thread. It writes without response, so completion does not wait for
     * the peripheral to acknowledge, and the real reply comes back as an indication on slave
     * config. In any state other than WIPP_PERFORM_STARTUP the call does nothing.
     */
    void writeWIPPConfigData(byte[] data) {
        assertOnNativeCallHandlerThread();

        if (wippConnectionState == WIPP_PERFORM_STARTUP) {
            String dataAsHex = getDataAsHex(data);
            Timber.i("writing WIPP config data  %s", dataAsHex);
            slaveConfigCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            slaveConfigCharacteristic.setValue(data);
            readyToSendWIPPPacket = false;
            synchronousGattWrapper.writeCharacteristic(slaveConfigCharacteristic);
            // Moving to this state is what lets processChangeInSlaveConfigCharacteristic accept
            // the peripheral's answer.
            transitionToNewWIPPConnectionState(WIPP_CONFIG_DATA_SENT_TO_SLAVE);
        }
    }

    private void sendPacketToWIPP(byte[] wippPacket) {
        assertIsConnectedToBLEDevice();

        // Null and empty values are logged and dropped, so the native side never receives a
        // zero-length packet.
        if (wippPacket == null || wippPacket.length == 0) {
            Timber.e("NULL packet!!");
        } else {
            // The copy gives the posted runnable its own bytes, because it runs later on another
            // thread.
            nativeCallHandler.post(new WippReceivedPacketRunnable(Arrays.copyOf(wippPacket, wippPacket.length)));
        }
    }

    private boolean isSlaveConfigCharacteristic(BluetoothGattCharacteristic characteristic) {
        return characteristic != null && WIPPGattAttributes.UUID_SLAVE_CONFIG.equals(characteristic.getUuid());
    }

    /**
     * Renders each byte as two upper-case hex digits followed by a space. For example, {0x0A,
     * (byte) 0xFF} becomes "0A FF ", since %X prints a negative byte as its unsigned value. A null
     * array gives an empty string.
     */
    private String getDataAsHex(byte[] data) {
        if (data == null) {
            return "";
        } else {
            final StringBuilder stringBuilder = new StringBuilder(data.length);
            for (byte byteChar : data) {
                stringBuilder.append(String.format("%02X ", byteChar));
            }

            return stringBuilder.toString();
        }
    }

    private boolean isMasterSendCharacteristic(BluetoothGattCharacteristic characteristic) {
        return characteristic != null && WIPPGattAttributes.UUID_MASTER_SEND.equals(characteristic.getUuid());
    }

    /**
     * Java assert statements run only when assertions are enabled for the runtime; otherwise these
     * checks have no effect.
     */
    @SuppressLint("Assert")
    private void assertWIPPPacketTransmissionInProgress() {
        // Holds while a write is outstanding, that is, before its completion has been handled.
        assert !readyToSendWIPPPacket;
    }

    @SuppressLint("Assert")
    private void assertIsConnectedToBLEDevice() {
        assert wippConnectionState != WIPP_NO_CONNECTION;
    }

    /**
     * Every caller catches this exception and reports a peripheral disconnect, so a state mismatch
     * ends the connection attempt.
     */
    private void checkWippConnectionState(WIPPConnectionState expectedWippConnectionState) throws WIPPCommunicationException {
        if (wippConnectionState != expectedWippConnectionState) {
            throw new WIPPCommunicationException("expected state %s but the current state is %s", expectedWippConnectionState, wippConnectionState);
        }
    }

    /**
     * When the WIPP service is missing, each service the device does offer is logged before the
     * exception is thrown. The characteristics are checked in the order master send, slave send,
     * slave config. The first one missing aborts the check, and any later fields keep their
     * earlier values.
     */
    private void checkForWippServiceAndCharacteristics() throws WIPPCommunicationException {
        BluetoothGattService wippService = synchronousGattWrapper.getService(WIPPGattAttributes.UUID_WIPP_SERVICE);
        if (wippService == null) {
            List<BluetoothGattService> services = synchronousGattWrapper.getServices();
            String address = bluetoothDevice.get().getAddress();
            for (BluetoothGattService service : services) {
                Timber.d("Device '%s' doesn't support WIPP-Service; only Service '%s'", address, service.getUuid().toString());
            }
            throw new WIPPCommunicationException("WIPP service (%s) NOT found on device", WIPPGattAttributes.UUID_WIPP_SERVICE);
        }

        masterSendCharacteristic = wippService.getCharacteristic(WIPPGattAttributes.UUID_MASTER_SEND);
        if (masterSendCharacteristic == null) {
            throw new WIPPCommunicationException("MASTER_SEND characteristic (%s) NOT found on device", WIPPGattAttributes.UUID_MASTER_SEND);
        }

        slaveSendCharacteristic = wippService.getCharacteristic(WIPPGattAttributes.UUID_SLAVE_SEND);
        if (slaveSendCharacteristic == null) {
            throw new WIPPCommunicationException("SLAVE_SEND characteristic (%s) NOT found on device", WIPPGattAttributes.UUID_SLAVE_SEND);
        }

        slaveConfigCharacteristic = wippService.getCharacteristic(WIPPGattAttributes.UUID_SLAVE_CONFIG);
        if (slaveConfigCharacteristic == null) {
            throw new WIPPCommunicationException("SLAVE_CONFIG characteristic (%s) NOT found on device", WIPPGattAttributes.UUID_SLAVE_CONFIG);
        }
    }

    /**
     * Local notification is switched off before it is set to the requested value. The descriptor
     * is then given the matching notification value and written, so the peripheral starts or stops
     * sending.
     */
    private void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enable) throws WIPPCommunicationException {
        if (!synchronousGattWrapper.setCharacteristicNotification(characteristic, false)) {
            throw new WIPPCommunicationException("could not disable notification on characteristic %s", characteristic.getUuid());
        }
        if (!synchronousGattWrapper.setCharacteristicNotification(characteristic, enable)) {
            throw new WIPPCommunicationException("could not set notification on characteristic %s to %b",
                    characteristic.getUuid(), enable);
        }


        // This descriptor is looked up by the UUID from WIPPGattAttributes, while the indication
        // path below uses CONFIG_DESCRIPTOR_UUID.
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(WIPPGattAttributes.UUID_CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID);
        if (enable && !descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            throw new WIPPCommunicationException("could not enable notification value on descriptor %s", descriptor.getUuid());
        } else if (!enable && !descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)) {
            throw new WIPPCommunicationException("could not enable notification value on descriptor %s", descriptor.getUuid());
        }

        synchronousGattWrapper.writeDescriptor(descriptor);
        Timber.i("enabled notification on characteistic %s", WIPPGattAttributes.lookup(characteristic));
    }

    /**
     * The descriptor UUID that setCharacteristicIndication uses on the slave config
     * characteristic.
     */
    private static final UUID CONFIG_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

    /**
     * On Android, indications also need local notification routing, so
     * setCharacteristicNotification is called first. The descriptor then receives
     * ENABLE_INDICATION_VALUE, or DISABLE_NOTIFICATION_VALUE when enable is false. Unlike the
     * notification path, local routing is not first switched off.
     */
    private void setCharacteristicIndication(BluetoothGattCharacteristic characteristic, boolean enable) throws WIPPCommunicationException {
        Timber.d(String.format("Begin to set characteristic indication. Activ: %b", enable));
        if (!synchronousGattWrapper.setCharacteristicNotification(characteristic, enable)) {
            throw new WIPPCommunicationException("could not enable notification on characteristic %s", characteristic.getUuid());
        }

        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CONFIG_DESCRIPTOR_UUID);

        if (enable && !descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE)) {
            throw new WIPPCommunicationException("could not enable indication values on descriptor %s", descriptor.getUuid());
        } else if (!enable && !descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)) {
            throw new WIPPCommunicationException("could not disable notification values on descriptor %s", descriptor.getUuid());
        }

        synchronousGattWrapper.writeDescriptor(descriptor);

        Timber.i("enabled indication on charachteristic %s", WIPPGattAttributes.lookup(characteristic));
    }

    /**
     * cancel(false) lets a timeout body that has already started run to its end. The Optional is
     * cleared, so later calls do nothing.
     */
    private void stopConnectionTimeout() {
        Timber.i("stopping connection timeout future");
        if (connectionTimeoutFuture.isPresent()) {
            connectionTimeoutFuture.get().cancel(false);
            connectionTimeoutFuture = Optional.absent();
        }
    }

    /**
     * The argument is read as seconds. For example, 15 fires fifteen seconds later on the executor
     * thread. Any earlier timeout is cancelled first. On firing, it acts only if the state has not
     * reached WIPP_CONNECTION_ESTABLISHED, so a timeout that fires after the handshake does
     * nothing.
     */
    private void startConnectionTimeoutFuture(int timeoutInMillis) {
        // cancel running connection timout future if present
        if (connectionTimeoutFuture.isPresent()) {
            connectionTimeoutFuture.get().cancel(false);
        }

        Timber.i("starting connection timeout timer");
        connectionTimeoutFuture = Optional.of(scheduledExecutorService.schedule(() -> {

            if (!WIPP_CONNECTION_ESTABLISHED.equals(wippConnectionState)) {
                if (bluetoothDevice.isPresent()) {
                    Timber.w("connection to '%s' did not succeed in %d seconds, performing a disconnect and retry", bluetoothDevice.get().getAddress(), timeoutInMillis);
                } else {
                    Timber.w("connection did not succeed in %d seconds, performing a disconnect and retry", timeoutInMillis);
                }
                disconnectedByTheBLESystem();
            }

        }, timeoutInMillis, TimeUnit.SECONDS));
    }

    /**
     * There is no check on the transition; each caller makes sure the move makes sense in the
     * handshake.
     */
    private void transitionToNewWIPPConnectionState(WIPPConnectionState newWippConfigState) {
        Timber.i("new WIPP state: %s", newWippConfigState);
        wippConnectionState = newWippConfigState;
    }

    /**
     * Called from GATT callbacks, the main thread and the executor. It leaves the GATT link alone
     * and only hands the event to the native side on its thread. With no manager present, nothing
     * happens at all.
     */
    final void disconnectedByTheBLESystem() {
        Timber.w("disconnectByTheBLESystem: this may be due to a problem in connection establishment or due to a disconnect from the slave device");

        if (p2pConnectionManager.isPresent()) {
            nativeCallHandler.post(() -> {
                // Presence is checked again because the manager can be replaced by a new connect
                // between posting and running.
                if (p2pConnectionManager.isPresent()) {
                    p2pConnectionManager.get().wippDisconnectedByPeripheralDjinni();
                }
            });
        }
    }

    /**
     * With no wrapper, no connect was ever attempted, so the call returns without telling the
     * listener. The trigger is recorded before the disconnect request, so onConnectionStateChange
     * can pick the right listener call. The timeout is stopped so it cannot report a second
     * disconnect.
     */
    private void disconnectFromBLEDevice(DisconnectTrigger disconnectTrigger) {
        if (synchronousGattWrapper == null) {
            return;
        }
        synchronized (synchronousGattWrapper) {
            this.disconnectTrigger = disconnectTrigger;

            assertOnNativeCallHandlerThread();

            stopConnectionTimeout();

            Timber.i("Begin to disconnect from BluetoothGatt");

            synchronousGattWrapper.disconnect();

            Timber.i("Disconnected from BluetoothGatt.");
        }
    }

    @SuppressLint("Assert")
    private void assertOnNativeCallHandlerThread() {
        assert (Thread.currentThread().getId() == nativeCallHandler.getLooper().getThread().getId());
    }

    private void startConnectionChecker() {
        // connection check is not running so far -> start it
        if (connectionCheckerTask == null) {
            connectionCheckerTask = scheduledExecutorService.scheduleAtFixedRate(() -> {
                if (wippConnectionState != WIPPConnectionState.WIPP_NO_CONNECTION) {
                    long elapsedTimeSinceLastPacket = System.currentTimeMillis() - lastTimestampOfReceivedPacket;
                    if (elapsedTimeSinceLastPacket > LAST_RECEIVED_PACKET_TIMEOUT_IN_MILLISECONDS) {
                        Timber.i("last packet was received %dms ago, will disconnect now", elapsedTimeSinceLastPacket);
                        disconnectedByTheBLESystem();
                    }
                }
            }, 5000, 5000, TimeUnit.MILLISECONDS);
        }
    }

    private boolean oneOfIsNull(BluetoothGattCharacteristic... characteristics) {
        boolean atLeaseOneCharacteristicIsNull = false;
        for (BluetoothGattCharacteristic bluetoothGattCharacteristic : characteristics) {
            if (bluetoothGattCharacteristic == null) {
                atLeaseOneCharacteristicIsNull = true;
                break;
            }
        }
        return atLeaseOneCharacteristicIsNull;
    }

    /**
     * Must run on the native thread. State is reset before the new manager is stored, and any
     * earlier wrapper is asked to disconnect. A retry then blocks this thread for one second. Each
     * failed precondition calls the listener with true and makes no GATT attempt. An interrupted
     * wait is logged and the connect continues.
     */
    void connectToBLEDevice(String address, Optional<AndroidBluetoothPoint2PointConnectionManagerToNativeDjinni> optionalP2pConnectionManager, boolean isRetry) {
        assertOnNativeCallHandlerThread();

        Timber.d("connectToBLEDevice() called with address = [" + address + "], p2pConnectionManager = [" + optionalP2pConnectionManager + "], isRetry = [" + isRetry + "]");

        resetConnectionState();
        this.p2pConnectionManager = optionalP2pConnectionManager;

        if (synchronousGattWrapper != null) {
            synchronousGattWrapper.disconnect();
        }

        // wait a second before a retry
        if (isRetry) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        Timber.i("Begin to connect to BLE device, checking preconditions");

        // A null, empty or whitespace-only address stops the attempt here, before the format
        // check.
        if (StringUtils.isBlank(address)) {
            Timber.e("device address must not be null");
            communicationServiceListener.onDisconnectedFromBleDevice(true);
        } else if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            Timber.e("invalid bluetooth address");
            communicationServiceListener.onDisconnectedFromBleDevice(true);
        } else {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter == null) {
                Timber.e("Unable to obtain a BluetoothAdapter.");
                communicationServiceListener.onDisconnectedFromBleDevice(true);
            } else if (!mBluetoothAdapter.isEnabled()) {
                Timber.e("Bluetooth is not enabled.");
                communicationServiceListener.onDisconnectedFromBleDevice(true);
            } else {
                bluetoothDevice = Optional.of(mBluetoothAdapter.getRemoteDevice(address));
                connectToGattOfBLEDevice(bluetoothDevice);
            }
        }
    }

    /**
     * Returns every connection field to its starting values and moves to WIPP_NO_CONNECTION, so
     * callbacks from a dropped attempt fail their state checks.
     */
    private void resetConnectionState() {
        Timber.i("resetting connection state of WIPPDeviceCommunicationService");
        readyToSendWIPPPacket = false;
        bluetoothDevice = Optional.absent();

        masterSendCharacteristic = null;
        slaveSendCharacteristic = null;
        slaveConfigCharacteristic = null;

        // Clearing the trigger means the next disconnect counts as coming from the peripheral
        // unless one of the disconnect methods sets it again.
        disconnectTrigger = null;

        stopConnectionTimeout();
        stopConnectionChecker();

        transitionToNewWIPPConnectionState(WIPP_NO_CONNECTION);
    }

    /**
     * The caller passes only a present device; the address is read from it before the presence
     * check. Each attempt gets a new wrapper and starts with the short 5 s timeout, which the
     * first state change replaces with the 15 s one.
     */
    private synchronized void connectToGattOfBLEDevice(Optional<BluetoothDevice> bluetoothDevice) {
        Timber.i("Connecting to GATT of %s", bluetoothDevice.get().getAddress());
        synchronousGattWrapper = new SynchronousGattWrapper(this);

        if (bluetoothDevice.isPresent()) {
            startConnectionTimeoutFuture(BLE_CONNECTION_ESTABLISHMENT_TIMEOUT_IN_SECONDS);
            synchronousGattWrapper.connect(this, bluetoothDevice.get());
        } else {
            Timber.w("no device to connect to...aborting");
            communicationServiceListener.onDisconnectedFromBleDevice(true);
        }
    }

    private void stopConnectionChecker() {
        if (connectionCheckerTask != null) {
            connectionCheckerTask.cancel(true);
        }
    }

    private void disableNotificationAndIndications() throws WIPPCommunicationException {
        if (slaveConfigCharacteristic != null) {
            setCharacteristicIndication(slaveConfigCharacteristic, false);
        }

        if (slaveSendCharacteristic != null) {
            setCharacteristicNotification(slaveSendCharacteristic, false);
        }
    }

    /**
     * Returns false and drops the packet outside the established state. Otherwise it marks a write
     * as outstanding and writes the packet to master send without response. The completion in
     * onCharacteristicWrite frees the flag and reports the send, which allows one packet in flight
     * at a time.
     */
    boolean walSendPacketData(byte[] packetData) {
        boolean packetDataAccepted = false;

        if (wippConnectionState != WIPP_CONNECTION_ESTABLISHED) {
            Timber.w("walSendPacketData while in wipp connection state %s --> ignoring packet", wippConnectionState);
        } else {
            assertOnNativeCallHandlerThread();
            assertNoWIPPTransmissionPending();
            readyToSendWIPPPacket = false;

            masterSendCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            masterSendCharacteristic.setValue(packetData);
            synchronousGattWrapper.writeCharacteristic(masterSendCharacteristic);
            packetDataAccepted = true;
        }

        return packetDataAccepted;
    }

    @SuppressLint("Assert")
    private void assertNoWIPPTransmissionPending() {
        assert readyToSendWIPPPacket;
    }

    /**
     * Extends Throwable rather than Exception, so it is checked and every throwing method must
     * declare it. The varargs constructor formats its message with String.format.
     */
    private class WIPPCommunicationException extends Throwable {
        public WIPPCommunicationException(String msg) {
            super(msg);
        }

        public WIPPCommunicationException(String format, Object... args) {
            super(String.format(format, args));
        }
    }

    /**
     * Requires the native thread and the established state; otherwise it reports a peripheral
     * disconnect. Any earlier timer is stopped first, so only one runs. It fires immediately and
     * then every 100 ms.
     */
    void startWippPeriodic100msTimer() {
        try {
            assertOnNativeCallHandlerThread();
            checkWippConnectionState(WIPP_CONNECTION_ESTABLISHED);
            stopWippPeriodic100msTimer();

            wippPeriodic100msTimer = scheduledExecutorService.scheduleAtFixedRate(() ->
                            nativeCallHandler.post(() -> {
                                        if (wippConnectionState == WIPPConnectionState.WIPP_NO_CONNECTION) {
                                            // don't send any 100ms timer packets after we have been disconnected
                                        } else {
                                            if (p2pConnectionManager.isPresent()) {
                                                p2pConnectionManager.get().wippPeriodicTrigger100msDjinni();
                                            }
                                        }
                                    }
                            )
                    , 0, 100, TimeUnit.MILLISECONDS);
        } catch (WIPPCommunicationException e) {
            Timber.e(e, "failure in startWippPeridic100msTimer");
            disconnectedByTheBLESystem();
        }
    }

    /**
     * Must run on the native thread, because it also cancels and clears the pending bunch trigger,
     * which is only touched on that thread.
     */
    void stopWippPeriodic100msTimer() {
        assertOnNativeCallHandlerThread();

        if (wippPeriodic100msTimer != null) {
            // cancel(true) does not stop posts the timer has already made, so the NO_CONNECTION
            // check inside the posted work still matters.
            wippPeriodic100msTimer.cancel(true);
        }

        if (lastPacketOfABunchFuture.isPresent()) {
            lastPacketOfABunchFuture.get().cancel(true);
            lastPacketOfABunchFuture = Optional.absent();
        }

        wippPeriodic100msTimer = null;
    }

    /**
     * Declared in handshake order. Each state is entered only from the step before it, except that
     * a rejected startup flag returns to WIPP_PERFORM_STARTUP and a reset returns to
     * WIPP_NO_CONNECTION.
     */
    enum WIPPConnectionState {
        WIPP_NO_CONNECTION,
        WIPP_STARTED_CONNECTION_ESTABLISHEMENT,
        WIPP_STARTED_SERVICE_DISCOVERY,
        WIPP_STARTED_CHARACTERISTIC_DISCOVERY,
        WIPP_CHARACTERISTICS_DISCOVERED,
        WIPP_SLAVE_NOTIFICATION_AND_INDICATION_ENABLED,
        WIPP_PERFORM_STARTUP,
        WIPP_CONFIG_DATA_SENT_TO_SLAVE,
        WIPP_CONNECTION_ESTABLISHED
    }

    /**
     * Runs on the executor when the bunch delay ends and moves to the native thread. It clears the
     * pending future before calling the native side, so the next received packet schedules a new
     * trigger.
     */
    class LastPacketOfABunchRunnable implements Runnable {
        @Override
        public void run() {
            nativeCallHandler.post(() -> {

                        lastPacketOfABunchFuture = Optional.absent();
                        if (p2pConnectionManager.isPresent()) {
                            p2pConnectionManager.get().wippTriggerAfterLastReceivedPacketOfOneBunchDjinni();
                        }
                    }
            );
        }
    }

    /**
     * Runs on the native thread. It delivers one received packet, then schedules the bunch trigger
     * if none is pending. Example: packets at 0, 2 and 4 ms give one trigger at about 5 ms. A
     * packet at 7 ms, arriving after that trigger has cleared the future, schedules a new one for
     * about 12 ms.
     */
    private class WippReceivedPacketRunnable implements Runnable {
        private final byte[] wippPacket;

        public WippReceivedPacketRunnable(byte[] wippPacket) {
            this.wippPacket = wippPacket;
        }

        @Override
        public void run() {
            if (p2pConnectionManager.isPresent()) {
                p2pConnectionManager.get().wippHandleReceiveDataDjinni(wippPacket, wippPacket.length);

                if (!lastPacketOfABunchFuture.isPresent()) {
                    lastPacketOfABunchFuture = Optional.of(scheduledExecutorService.schedule(lastPacketOfABunchRunnable, TRIGGER_LAST_PACKET_OF_A_BUNCH_RECEIVED_TIMEOUT_IN_MILLISECONDS, TimeUnit.MILLISECONDS));
                }
            }
        }
    }

    /**
     * Class for clients to access.
     */
    public class LocalBinder extends Binder {
        /**
         * Hands a client in the same process this running service instance.
         */
        public WIPPDeviceCommunicationService getService() {
            return WIPPDeviceCommunicationService.this;
        }
    }

    /**
     * Implemented by the owner of this service to learn when setup is done and when a connection
     * has ended.
     */
    public interface BtDroidDeviceCommunicationServiceListener {
        void onCommunicationServiceInitialized();

        /**
         * The argument is true for WAL disconnects and for connect attempts that fail their
         * preconditions, and false for disconnects the app asked for.
         */
        void onDisconnectedFromBleDevice(boolean causeByWal);
    }
}
