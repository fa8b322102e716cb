/*
 * Serializes Android GATT reads and writes so that only one queued operation is outstanding at a
 * time, and fans each GATT callback out to registered SynchronousGattWrapperCallback listeners.
 * Read and write methods enqueue a Runnable, and executeNextOperation posts the head of the queue
 * to the main looper. Each successful read or write callback pulls the next Runnable, so the
 * completion of one operation starts the next. Failures and disconnects clear the queue and flags
 * through close() or fireConnectionStateChange. connect must run first, since service lookups,
 * RSSI and priority requests use mGatt directly without queuing.
 */
package com.obrelix.smartblue.btsimsd.btsi.communication;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

import timber.log.Timber;

public class SynchronousGattWrapper {

    /**
     * Listeners notified by the fire methods in insertion order; the constructor adds the profile
     * it is given.
     */
    private final List<SynchronousGattWrapperCallback> mProfiles = new ArrayList<>(10);

    private BluetoothGatt mGatt;
    private final Queue<Runnable> mOperationsQueue = new ArrayDeque<>(32);
    /**
     * True from the moment an operation is posted until executeNextOperation finds the queue
     * empty; while true, queueOperation only appends.
     */
    private boolean mOperationInProgress = false;
    /**
     * Set by discoverServices and cleared when discovery completes or the connection drops, so
     * repeated calls issue one discovery request at a time.
     */
    private boolean mDiscoveringServices = false;
    private boolean mConnected;

    /**
     * Main-looper handler; connection setup, discovery and every queued operation run on that
     * thread.
     */
    private final Handler executor;

    private long timestampLastWriteCharacteristic;
    /**
     * Used only for a warning log: a write at t=1000 acknowledged at t=1015 gives 15 ms, which is
     * over 10, so it is logged; nothing is retried.
     */
    public final static int MAX_CHARACTERISTIC_WRITE_DELAY = 10; // ms
    /**
     * Value sent by the last characteristic write, compared with the value echoed back in
     * onCharacteristicWrite.
     */
    private byte [] currentValue;

    public SynchronousGattWrapper(SynchronousGattWrapperCallback profile) {
        mProfiles.add(profile);
        executor = new Handler(Looper.getMainLooper());
    }

    public void connect(final Context context, final BluetoothDevice device) {
        if (mGatt != null) {
            // Ensuring we have a fresh instance of gatt
            mGatt.disconnect();
            mGatt.close();
        }
        mConnected = false;
        mDiscoveringServices = false;
        // The new GATT is created asynchronously with autoConnect false, so mGatt still refers to
        // the closed instance until this task runs; balanced priority is requested only on API 21
        // and later.
        executor.post(() -> {
            mGatt = device.connectGatt(context, false, mBluetoothGattCallback);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_BALANCED);
            }
        });
    }

    public void requestConnectionPriority(int connectionPriority) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mGatt.requestConnectionPriority(connectionPriority);
        }
    }

    public List<BluetoothGattService> getServices() {
        return mGatt.getServices();
    }

    public BluetoothGattService getService(UUID uuid) {
        return mGatt.getService(uuid);
    }

    public void discoverServices() {
        // The flag suppresses further requests until onServicesDiscovered or a disconnect resets
        // it.
        if (!mDiscoveringServices) {
            mDiscoveringServices = true;
            executor.post(()->{
                if (mGatt != null) mGatt.discoverServices();
            });
        }
    }

    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        // The following queued operation waits until onCharacteristicRead reports success.
        queueOperation(()-> {
            if (mGatt != null) mGatt.readCharacteristic(characteristic);
        });
    }

    public void writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        queueOperation(()-> {
            if (mGatt != null) {
                // Captures the value being sent when the operation actually runs, not when it was
                // queued.
                currentValue = characteristic.getValue();
                timestampLastWriteCharacteristic = System.currentTimeMillis();
                boolean successful = mGatt.writeCharacteristic(characteristic);
                if (!successful) {
                    Timber.e("write failed (characteristic %s)", characteristic);
                }
            }
        });
    }

    public void readDescriptor(BluetoothGattDescriptor descriptor) {
        queueOperation(()->{
            if (mGatt != null) mGatt.readDescriptor(descriptor);
        });
    }

    public void writeDescriptor(BluetoothGattDescriptor descriptor) {
        // The value is captured now and restored just before writing, so a later change to the
        // same descriptor object before this operation runs does not alter what is sent.
        byte[] current = descriptor.getValue();
        queueOperation(()->{
            if (mGatt != null) {
                descriptor.setValue(current);
                mGatt.writeDescriptor(descriptor);
            }
        });
    }

    /**
     * Not queued; the result arrives through onReadRemoteRssi.
     */
    public boolean readRemoteRssi() {
        return mGatt.readRemoteRssi();
    }

    public boolean setCharacteristicNotification(BluetoothGattCharacteristic ch, boolean enable) {
        // Runs immediately rather than through the queue, and returns false when no GATT exists.
        return mGatt != null ? mGatt.setCharacteristicNotification(ch, enable) : false;
    }

    public void destroy()
    {
        // Unlike close(), this closes without calling disconnect first.
        if (mGatt != null)
        {
            mGatt.close();
            mGatt = null;
            Timber.i("GATT DESTROYED");
        }
    }

    public void disconnect()
    {
        if (mGatt != null)
        {
            // close() also empties the operation queue and resets both progress flags.
            close();
        }
    }

    private final BluetoothGattCallback mBluetoothGattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            // Any non-success status is reported to listeners as STATE_DISCONNECTED whatever
            // newState says, and then the GATT is released.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Timber.e("failure in onConnectionStateChange status=0x%x, newState=0x%x", status, newState);
                fireConnectionStateChange(BluetoothGatt.STATE_DISCONNECTED);
                if (mGatt != null) {
                    disconnect();
                    Timber.i("GATT CLOSED");
                }
            } else {
                fireConnectionStateChange(newState);
            }
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            // Cleared before the status check so that discoverServices can be retried after a
            // failure.
            mDiscoveringServices = false;
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Timber.e("failure in onServicesDiscovered %d (0x%x)", status, status);
                fireOnFailure(status);
            }
            else {
                fireServicesDiscovered();
            }
        }

        @Override
        public void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            // On failure the queue is not advanced; fireOnFailure disconnects, which clears it.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Timber.e("failure in onCharacteristicRead %d (0x%x)", status, status);
                fireOnFailure(status);
            }
            else {
                fireCharacteristicsRead(characteristic);
                executeNextOperation();
            }
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Timber.e("failure in onCharacteristicWrite %d (0x%x)", status, status);
                fireOnFailure(status);
            } else {
                // A mismatch is only logged; the write still counts as completed.
                if (!Arrays.equals(currentValue, characteristic.getValue()))
                {
                    Timber.e("onCharacteristic write returned different value");
                }

                long now = System.currentTimeMillis();
                long currentDelayBetweenWriteAndAcknowledgement = now - timestampLastWriteCharacteristic;
                if (currentDelayBetweenWriteAndAcknowledgement > MAX_CHARACTERISTIC_WRITE_DELAY)
                {
                    Timber.w("delay between writeCharacteristic and onCharacteristicWrite: %d ms", currentDelayBetweenWriteAndAcknowledgement);
                }

                // The next operation is posted before listeners hear of this write, so the queue
                // moves on regardless of what the listeners do.
                executeNextOperation();
                fireCharacteristicWrite(characteristic);
            }
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            // Notifications arrive outside the queue and never advance it.
            fireCharacteristicChanged(characteristic);
        }

        @Override
        public void onDescriptorRead(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Timber.e("failure in onDescriptorRead %d (0x%x)", status, status);
                fireOnFailure(status);
            } else {
                fireDescriptorRead(descriptor);
                executeNextOperation();
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Timber.e("failure in onDescriptorWrite %d (0x%x)", status, status);
                fireOnFailure(status);
            } else {
                fireDescriptorWrite(descriptor);
                executeNextOperation();
            }
        }

        @Override
        public void onReadRemoteRssi(final BluetoothGatt gatt, final int rssi, final int status) {
            // RSSI results are outside the queue, so neither branch calls executeNextOperation.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Timber.e("failure in onReadRemoteRssi %d (0x%x)", status, status);
                fireOnFailure(status);
            } else {
                fireOnReadRemoteRssi(rssi);
            }
        }
    };

    /**
     * Synchronized with executeNextOperation so the flag check and the poll cannot interleave.
     * When the wrapper is idle, the operation is offered, polled straight back out and posted;
     * while another operation is in flight, it waits in the queue.
     */
    private synchronized void queueOperation(Runnable operation) {
        mOperationsQueue.offer(operation);
        if (!mOperationInProgress) {
            executeNextOperation();
        }
    }

    private synchronized void executeNextOperation() {
        // An empty poll marks the wrapper idle, so the next queueOperation starts immediately.
        final Runnable operation = mOperationsQueue.poll();
        if (operation != null) {
            mOperationInProgress = true;
            executor.post(operation);
        } else {
            mOperationInProgress = false;
        }
    }

    private void fireOnReadRemoteRssi(int rssi) {
        for (int r=0, n=mProfiles.size(); r<n; r++) {
            mProfiles.get(r).onReadRemoteRssi(rssi);
        }
    }

    /**
     * Every failure status ends the connection after the listeners have been told.
     */
    private void fireOnFailure(int code) {
        for (SynchronousGattWrapperCallback profile : mProfiles) {
            profile.onFailure(code);
        }
        disconnect();
    }

    /**
     * Disconnect comes before close; the state is then reset so that a later connect starts with
     * an empty queue and no discovery pending.
     */
    private synchronized void close()
    {
        if (mGatt != null)
        {
            mGatt.disconnect();
            mGatt.close();
        }
        mGatt = null;
        mOperationsQueue.clear();
        mOperationInProgress = false;
        mDiscoveringServices = false;
    }

    private void fireConnectionFailed(int status) {
        for (SynchronousGattWrapperCallback profile : mProfiles) {
            profile.onConnectionFailed(status);
        }
    }

    private void fireDescriptorRead(BluetoothGattDescriptor descriptor) {
        for (SynchronousGattWrapperCallback profile : mProfiles) {
            profile.onDescriptorRead(descriptor);
        }
    }

    private void fireDescriptorWrite(BluetoothGattDescriptor descriptor) {
        for (int r=0, n=mProfiles.size(); r<n; r++) {
            mProfiles.get(r).onDescriptorWrite(descriptor);
        }
    }

    private void fireCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        for (int r=0, n=mProfiles.size(); r<n; r++) {
            mProfiles.get(r).onCharacteristicChanged(characteristic);
        }
    }

    private void fireCharacteristicWrite(BluetoothGattCharacteristic characteristic) {
        for (int r=0, n=mProfiles.size(); r<n; r++) {
            mProfiles.get(r).onCharacteristicWrite(characteristic);
        }
    }

    private void fireCharacteristicsRead(BluetoothGattCharacteristic characteristic) {
        for (int r=0, n=mProfiles.size(); r<n; r++) {
            mProfiles.get(r).onCharacteristicRead(characteristic);
        }
    }

    private void fireServicesDiscovered() {
        for (int r=0, n=mProfiles.size(); r<n; r++) {
            mProfiles.get(r).onServicesDiscovered();
        }
    }

    private void fireConnectionStateChange(int newState) {
        // State is reset before listeners run, so any operations they queue in reaction start from
        // an empty queue.
        if (newState == BluetoothGatt.STATE_DISCONNECTED) {
            mOperationsQueue.clear();
            mOperationInProgress = false;
            mDiscoveringServices = false;
            mConnected = false;
        } else if (newState == BluetoothGatt.STATE_CONNECTED) {
            mConnected = true;
        }
        for (int r=0, n=mProfiles.size(); r<n; r++) {
            mProfiles.get(r).onConnectionStateChange(newState);
        }
    }
}
