/*
 * Runs two loopback tests through MSDManager and reports their results to a
 * TransferSpeedTestListener. The latency test sends one byte, waits for its echo in
 * onLoopbackDataReceived, reports the round-trip milliseconds and then sends the next byte. The
 * transfer speed test sends 16 KiB blocks of random 'a' and 'b' characters, and sends the next
 * block to the same target each time the send queue empties. Received-data callbacks, spaced at
 * least half a second apart, turn the queue and byte counters into current and overall rates. Both
 * tests pause MSDManager triggers, and stopTest clears the running flag and resumes them, after
 * which callbacks are ignored.
 */
package com.obrelix.smartblue.btsimsd.msd.devicetest;

import com.obrelix.smartblue.btsimsd.djinni_generated.ENLoopbackTargetDjinni;
import com.obrelix.smartblue.btsimsd.msd.MSDManager;

import org.apache.commons.lang3.RandomStringUtils;

import timber.log.Timber;

public class TransferSpeedTestManager implements LoopbackSenderListener {

    /**
     * Length in seconds of the averaging window for the per-period rates. Once more time than this
     * has passed since the window started, the window restarts at the current totals.
     */
    private static final float AVERAGE_PERDIOD_S = 1.0f;

    private final MSDManager msdManager;
    private final TransferSpeedTestListener transferSpeedTestListener;

    /**
     * Size in bytes of each block sent per cycle of the transfer speed test: 16 * 1024 = 16384.
     */
    private final int testTransferSize = 16 * 1024;

    private TestType testType;
    private ENLoopbackTargetDjinni transferSpeedTestTarget;
    private boolean testRunning;
    /**
     * Fractional wall-clock seconds from currentTimeMillis / 1000.0, taken at test start, at the
     * last emitted measurement and at the start of the current averaging window.
     */
    private double startTimestampInSeconds;
    private double lastStatusUpdateTimeStampInSeconds;
    private double lastAveragePeriodAverageTimeStampInSeconds;
    /**
     * Cycle byte totals at the start of the current averaging window; the per-period rates use the
     * growth since these values.
     */
    private int lastAveragePeriodTxTotalBytes;
    private int lastAveragePeriodRxTotalBytes;
    private double lastAveragePeriodTxBytesPerSecond;
    private double lastAveragePeriodRxBytesPerSecond;
    /**
     * Send-queue size seen at the last measurement, so the drop since then is the number of bytes
     * sent in between. It starts at the full block size in every cycle.
     */
    private int lastTxQueueSize;
    /**
     * Bytes counted in the current 16 KiB cycle. restartTransferSpeedTest resets these, unlike the
     * grand totals, which span the whole test.
     */
    private int totalTxBytesOfOneTransferDataCycle;
    private int totalRxBytesOfOneTransferDataCycle;
    private long grandTotalTxBytes;
    private long grandTotalRxBytes;
    private int totalTestTransferSize;

    /**
     * Last byte sent in the latency test and its send time in milliseconds; the echo's arrival
     * time minus this is the latency.
     */
    private byte testData;
    private long testDataTimestamp;

    public TransferSpeedTestManager(MSDManager msdManager, TransferSpeedTestListener transferSpeedTestListener) {
        this.msdManager = msdManager;
        this.transferSpeedTestListener = transferSpeedTestListener;
    }

    /**
     * Clearing the flag makes both loopback callbacks return at once, so no further block or byte
     * is sent.
     */
    public void stopTest() {
        testRunning = false;
        msdManager.resumeTriggers();
    }

    /**
     * Sends one byte per round. The next byte goes out only when the echo of the previous byte
     * arrives, so rounds never overlap.
     */
    public void startLatencyTest(ENLoopbackTargetDjinni target) {
        testType = TestType.LATENCY_TEST;
        testRunning = true;

        msdManager.initLoopback(target);
        msdManager.pauseTriggers();

        // sendTestItem increments before sending, so the first byte is 1; as a byte the value
        // wraps from 127 to -128.
        testData = 0;
        sendTestItem();
    }

    /**
     * Resets all rate and total counters, then hands off to restartTransferSpeedTest for the first
     * block.
     */
    public void startTransferSpeedTest(ENLoopbackTargetDjinni target) {
        testRunning = true;
        testType = TestType.TRANSFER_SPEED_TEST;

        startTimestampInSeconds = System.currentTimeMillis() / 1000.0;
        lastStatusUpdateTimeStampInSeconds = startTimestampInSeconds;
        lastAveragePeriodAverageTimeStampInSeconds = startTimestampInSeconds;
        lastAveragePeriodTxTotalBytes = 0;
        lastAveragePeriodRxTotalBytes = 0;
        lastAveragePeriodTxBytesPerSecond = 0;
        lastAveragePeriodRxBytesPerSecond = 0;
        grandTotalTxBytes = 0;
        grandTotalRxBytes = 0;

        msdManager.pauseTriggers();
        restartTransferSpeedTest(target);
    }

    /**
     * Starts one cycle: resets the per-cycle counters and averaging window, initialises loopback
     * for the target and queues a new 16384-byte block. It is called once from
     * startTransferSpeedTest and again from onLoopbackSendQueueEmpty each time a block has been
     * fully sent.
     */
    public void restartTransferSpeedTest(ENLoopbackTargetDjinni target) {
        // The whole block is about to be queued, so the first measurement of the cycle counts the
        // bytes sent as 16384 minus the current queue size.
        lastTxQueueSize = testTransferSize;
        transferSpeedTestTarget = target;

        totalTestTransferSize += testTransferSize;
        totalRxBytesOfOneTransferDataCycle = 0;
        totalTxBytesOfOneTransferDataCycle = 0;
        lastAveragePeriodAverageTimeStampInSeconds = System.currentTimeMillis() / 1000.0;
        lastAveragePeriodTxTotalBytes = 0;
        lastAveragePeriodRxTotalBytes = 0;

        msdManager.initLoopback(target);
        // Passing this registers the manager for the data-received and queue-empty callbacks of
        // this block.
        msdManager.sendLoopbackData(RandomStringUtils.random(testTransferSize, 'a', 'b').getBytes(), this);
    }

    @Override
    public void onLoopbackDataReceived(byte[] data, int length, LoopbackStatistics loopbackStatistics) {
        if (!isTestRunning()) {
            return;
        }

        switch (testType) {
            case TRANSFER_SPEED_TEST:
                logTransferspeedStatistics(loopbackStatistics);
                break;
            case LATENCY_TEST:
                // Each round sends exactly one byte, so any other length is only logged; the round
                // is still timed and the next byte is sent.
                if (length != 1) {
                    Timber.w("should receive only 1 byte of data but received %d", length);
                }

                logLatencyStatistics();
                sendTestItem();
                break;
        }
    }

    @Override
    public void onLoopbackSendQueueEmpty() {
        if (!isTestRunning()) {
            return;
        }

        switch (testType) {
            case TRANSFER_SPEED_TEST:
                if (testRunning) {
                    // Every cycle after the first uses the same target as the previous cycle.
                    restartTransferSpeedTest(transferSpeedTestTarget);
                }
                break;
            case LATENCY_TEST:
                // The next byte is sent when the echo of the previous one arrives.
                break;
        }
    }

    public boolean isTestRunning() {
        return testRunning;
    }

    /**
     * The timestamp is taken just before sending, so the latency covers the send call and the
     * echo.
     */
    private void sendTestItem() {
        testData++;
        testDataTimestamp = System.currentTimeMillis();
        msdManager.sendLoopbackData(new byte[]{testData}, this);
    }

    private void logTransferspeedStatistics(final LoopbackStatistics loopbackStatistics) {
        double nowInSeconds = System.currentTimeMillis() / 1000.0;

        // Throttles measurements. A callback within 0.5 s of the last one returns without updating
        // any counter, and its bytes are picked up by the next measurement through the queue and
        // receive differences.
        if (nowInSeconds - lastStatusUpdateTimeStampInSeconds < 0.5) {
            return;
        }

        int bytesInSendQueue = loopbackStatistics.getBytesInSendQueue();
        int bytesSent = loopbackStatistics.getBytesSent();
        int bytesReceived = loopbackStatistics.getBytesReceived();

        // Example: the queue held 16384 bytes at cycle start and now holds 12288, so bytesTx =
        // 4096 and lastTxQueueSize becomes 12288 for the next measurement.
        int bytesTx = lastTxQueueSize - bytesInSendQueue;
        // The subtraction treats getBytesReceived as the count received so far in this cycle,
        // which leaves only the newly received bytes.
        int bytesRx = bytesReceived - totalRxBytesOfOneTransferDataCycle;

        lastTxQueueSize = bytesInSendQueue;
        lastStatusUpdateTimeStampInSeconds = nowInSeconds;

        totalTxBytesOfOneTransferDataCycle += bytesTx;
        totalRxBytesOfOneTransferDataCycle += bytesRx;
        grandTotalTxBytes += bytesTx;
        grandTotalRxBytes += bytesRx;

        // Overall rates span the whole test since its start; for example, 32768 bytes over 4 s
        // gives 8192 B/s.
        double durationTotal = nowInSeconds - startTimestampInSeconds;
        double bytesPerSecondTx_total = (float) grandTotalTxBytes / durationTotal;
        double bytesPerSecondRx_total = (float) grandTotalRxBytes / durationTotal;

        double averageDuration = nowInSeconds - lastAveragePeriodAverageTimeStampInSeconds;

        // The per-period rate is the growth of the cycle total since the window start divided by
        // the window's age. It is only recomputed when there was growth; otherwise the previous
        // rate is kept. Example: 6144 more bytes after 0.75 s gives 8192 B/s.
        if (totalTxBytesOfOneTransferDataCycle > lastAveragePeriodTxTotalBytes) {
            lastAveragePeriodTxBytesPerSecond = (totalTxBytesOfOneTransferDataCycle - lastAveragePeriodTxTotalBytes) / averageDuration;
        }
        if (totalRxBytesOfOneTransferDataCycle > lastAveragePeriodRxTotalBytes) {
            lastAveragePeriodRxBytesPerSecond = (totalRxBytesOfOneTransferDataCycle - lastAveragePeriodRxTotalBytes) / averageDuration;
        }

        // When the window is older than one second, a rate that saw no growth during the whole
        // window drops to 0, and the window restarts at the current totals.
        if (averageDuration > AVERAGE_PERDIOD_S) {
            if (totalTxBytesOfOneTransferDataCycle == lastAveragePeriodTxTotalBytes) {
                lastAveragePeriodTxBytesPerSecond = 0;
            }
            if (totalRxBytesOfOneTransferDataCycle == lastAveragePeriodRxTotalBytes) {
                lastAveragePeriodRxBytesPerSecond = 0;
            }

            lastAveragePeriodAverageTimeStampInSeconds = nowInSeconds;
            lastAveragePeriodTxTotalBytes = totalTxBytesOfOneTransferDataCycle;
            lastAveragePeriodRxTotalBytes = totalRxBytesOfOneTransferDataCycle;
        }

        // Progress of the current block: with 12288 of 16384 bytes still queued, progress is 0.25.
        float progress = (testTransferSize - bytesInSendQueue) / (float) testTransferSize;

        Timber.i("Tx: %1$f bytes/s (avg %2$f B/s)  Rx: %3$f bytes/s (avg %4$f B/s)",
                lastAveragePeriodTxBytesPerSecond, bytesPerSecondTx_total, lastAveragePeriodRxBytesPerSecond, bytesPerSecondRx_total);
        Timber.i("Tx: %1$d bytes (%2$d left) /  Rx: %3$d bytes",
                bytesSent, bytesInSendQueue, bytesReceived);

        transferSpeedTestListener.onNewTransferSpeedMeasurement(
                new TransferSpeedEvent(
                        progress,
                        lastAveragePeriodTxBytesPerSecond, bytesPerSecondTx_total,
                        lastAveragePeriodRxBytesPerSecond, bytesPerSecondRx_total,
                        bytesSent, bytesInSendQueue, bytesReceived));
    }

    /**
     * Reports the milliseconds between sending the current byte and receiving its echo.
     */
    private void logLatencyStatistics() {
        long latency = System.currentTimeMillis() - testDataTimestamp;
        transferSpeedTestListener.onNewLatencyMeasurement(latency);

        Timber.v("latency: %s", latency);
    }

    enum TestType {
        // tests the data transfer speed by sending and receiving loopback data
        TRANSFER_SPEED_TEST,
        // tests the communication latency by sending 1 byte and measuring the RTT time
        LATENCY_TEST
    }
}
