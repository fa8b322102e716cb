package com.obrelix.smartblue.btsimsd.btsi.discovery;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidUdpDeviceScanServiceToJavaDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidUdpDeviceScannerToNativeDjinni;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;

import timber.log.Timber;

/**
 * Service used to scan for UDP devices. It listens on a multicast group for the discovery
 * packets the devices send out to advertise their presence and forwards them to the native SDK.
 * A started scan has to be stopped properly to free all resources used.
 */
public class UdpScanService extends AndroidUdpDeviceScanServiceToJavaDjinni
{
    /**
     * ========================================================================
     * Class fields and constants definition
     * ========================================================================
     */
    private final String MULTICAST_IP_ADDRESS = "239.255.41.14";
    /**
     * Devices are found only on this group address and port. A datagram longer than BUFFER_SIZE is
     * cut to 1024 bytes by receive, and the rest is lost.
     */
    private int MULTICAST_IP_PORT = 49509;
    private final Integer BUFFER_SIZE = 1024;
    private final String MULTICAST_LOCK_TAG = "SmartBlueMulticastLock";
    // Context used to access system services
    private final Context context;
    // We use the native calls handler here to make sure that all the calls to the native SDK are
    // always made on the same thread.
    private final Handler nativeCallsHandler;
    // Flag used to signal the receiver thread that should be listening.
    private volatile boolean isScanning = false;
    /**
     * WIFI multicast lock used to allow the Wireless hardware to receive and process multicast
     * packets on the device.
     */
    private WifiManager.MulticastLock lock = null;
    /**
     * Doubles as the running marker. The receiver thread sets it to null when it exits, and
     * endScan polls it to know the thread has finished.
     */
    private volatile Runnable receiver = null;
    /**
     * Created on the receiver thread and closed by endScan, which is how a blocked receive is
     * interrupted.
     */
    private volatile MulticastSocket rSocket;

    // Reference to the scanner Djinni interface.
    private AndroidUdpDeviceScannerToNativeDjinni udpDroidDeviceScannerDjinni;


    /**
     * ========================================================================
     * Public interface
     * ========================================================================
     */
    public UdpScanService(Context context, Handler nativeCallsHandler)
    {
        this.context = context;
        this.nativeCallsHandler = nativeCallsHandler;
    }

    public void registerDeviceScanner(AndroidUdpDeviceScannerToNativeDjinni udpDroidDeviceScannerDjinni)
    {
        this.udpDroidDeviceScannerDjinni = udpDroidDeviceScannerDjinni;
    }

    @Override
    public void beginScan()
    {
        Timber.d("UDP scan started");
        // Set before the thread starts, so the receive loop is entered.
        isScanning = true;

        // Get a WifiManager instance since we need to access the LOCK to listen to multicast messages.
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifi != null)
        {
            Timber.d("Creating the WIFI lock for the multicast communication");
            lock = wifi.createMulticastLock(MULTICAST_LOCK_TAG);
            Timber.d("Acquiring the WIFI lock for the multicast communication");
            lock.acquire();
        }

        // Start receiver thread
        receiver = new Runnable()
        {
            @Override
            public void run()
            {
                Timber.d("Udp multicast receiver just started");
                byte buffer[] = new byte[BUFFER_SIZE];
                DatagramPacket rPacket = new DatagramPacket(buffer, buffer.length);
                InetAddress group = null;

                // Create our multicast socket for listening
                try
                {
                    rSocket = new MulticastSocket(MULTICAST_IP_PORT);
                    group = InetAddress.getByName(MULTICAST_IP_ADDRESS);
                    Timber.d("Udp multicast joining group: " + MULTICAST_IP_ADDRESS);
                    rSocket.joinGroup(group);
                } catch (IOException e)
                {
                    Timber.e("Impossible to join the multicast group on address: " + MULTICAST_IP_ADDRESS);
                    e.printStackTrace();
                    Timber.d("Setting the receiver runnable to null");
                    // Clearing the marker here lets endScan stop waiting even though the loop
                    // never ran.
                    receiver = null;
                    return;
                }

                // Enter in this loop to listen continuously for multicast message...
                Timber.d("Udp multicast start scanning...");
                while (isScanning)
                {
                    try
                    {
                        // Blocks until a datagram arrives. Only closing the socket in endScan
                        // breaks this wait.
                        rSocket.receive(rPacket);
                    } catch (IOException e)
                    {
                        // An error while still scanning is treated as transient and the receive is
                        // retried. Once isScanning is false, the error is the expected close.
                        if (isScanning)
                        {
                            Timber.e("There was a problem receiving the incoming message. Try to continue...");
                            e.printStackTrace();
                            continue;
                        } else
                            Timber.d("The app has requested to stop scanning, starting close the multicast listener");
                    }
                    // The socket was probably closed during the receive because scanning was stopped.
                    if (!isScanning)
                    {
                        break;
                    }

                    Timber.d("Received multicast packet, address: " + rPacket.getAddress().toString() +
                            ", data length: " + rPacket.getLength());

                    // Prepare the data to be sent to the SDK [stripping  data out of the buffer]
                    byte[] advData = new byte[rPacket.getLength()];
                    // Only getLength bytes are forwarded, because the buffer is reused. A 60 byte
                    // datagram gives a 60 byte array, and the other 964 bytes are not sent.
                    System.arraycopy(rPacket.getData(), 0, advData, 0, advData.length);

                    // Forward the adv data to the native SDK
                    onScanResponseEvent(advData);

                }
                // Reach this point if the user requested to stop the scanning
                try
                {
                    Timber.d("Udp multicast stop scanning, leaving multicast group and closing socket");
                    // Skipped when endScan has already closed the socket, since leaving the group
                    // needs an open socket.
                    if (!rSocket.isClosed())
                    {
                        rSocket.leaveGroup(group);
                        rSocket.close();
                    }
                } catch (IOException e)
                {
                    Timber.e("Impossible to leave the multicast group");
                    e.printStackTrace();
                }

                Timber.d("Setting the receiver runnable to null");
                // Releases the wait loop in endScan.
                receiver = null;
            }
        };
        Thread receiverThread = new Thread(receiver);

        // Start the receiver thread
        if (!receiverThread.isAlive())
            receiverThread.start();


    }

    @Override
    public void endScan()
    {
        Timber.d("UDP scan stopped");

        // Cleared before closing the socket, so the exception from the interrupted receive ends
        // the loop instead of being retried.
        isScanning = false;
        if (rSocket != null)
        {
            rSocket.close();
        }

        // Wait for the receiver to be terminated
        while (receiver != null)
        {
            try
            {
                // Blocks the caller in 10 ms steps until the receiver thread has cleaned up.
                // Interrupts are swallowed and the wait goes on.
                Thread.sleep(10);
            } catch (Exception e)
            {

            }
            Timber.d("Waiting for the receiver runnable to be terminated");
        }

        // The lock is released only after the receiver has stopped, so multicast reception stays
        // enabled while the socket is in use.
        if (lock != null)
        {
            // Release the multicast lock
            if (lock.isHeld())
            {
                Timber.d("Releasing the WIFI lock for the multicast communication");
                lock.release();
            }

            Timber.d("Deleting the WIFI lock for the multicast communication");
            lock = null;
        }
    }


    /**
     * ========================================================================
     * Private helpers
     * ========================================================================
     */
    private void onScanResponseEvent(final byte[] advData)
    {

        if (advData != null)
        {
            Timber.d("UDP scanner onScanResponseEvent called with data length: " + advData.length);

            // Post the callback to the SDK on the native calls handler.
            nativeCallsHandler.post(() ->
            {
                // Checked again on the handler thread, because packets queued before endScan may
                // run after it. Those packets are dropped.
                if (isScanning)
                {
                    Timber.d("UDP scanner onScanResponseEvent SENDING data (isScanning is TRUE): " + advData.length);
                    // registerDeviceScanner must have been called before the first packet is
                    // forwarded.
                    udpDroidDeviceScannerDjinni.onScanResponse(advData);
                }
            });
        }

    }

}
