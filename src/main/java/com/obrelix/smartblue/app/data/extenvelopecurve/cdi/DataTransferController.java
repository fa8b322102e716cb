/*
 * Pulls one envelope curve's sample data from a device through the plugin service as a chain of
 * request/reply commands, with one command awaited at a time. transfer() resets per-transfer state
 * and sends the first command. Each reply arrives in received() and is attached to lastCommand;
 * evaluate() then checks it and picks the next DataTransferState, and prepare() builds that
 * state's command for send(), which may delay it through a Handler. The states configure, trigger,
 * poll the prepare reply and the status, alternate offset writes and chunk reads until all bytes
 * are in, confirm the transfer and optionally send end-of-transfer, reporting progress, errors and
 * the decoded TransferredData to a DataTransferCallback.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.cdi;

import android.os.Handler;

import com.obrelix.smartblue.app.data.extenvelopecurve.TransferredData;
import com.obrelix.smartblue.app.data.extenvelopecurve.cdi.commands.Command;
import com.obrelix.smartblue.app.data.extenvelopecurve.cdi.commands.ReadByteArrayParameterCommand;
import com.obrelix.smartblue.app.data.extenvelopecurve.cdi.commands.ReadGetStatusCommand;
import com.obrelix.smartblue.app.data.extenvelopecurve.cdi.commands.ReadPrepareCommand;
import com.obrelix.smartblue.app.data.extenvelopecurve.cdi.commands.Response;
import com.obrelix.smartblue.app.data.extenvelopecurve.cdi.commands.TriggerPrepareCommand;
import com.obrelix.smartblue.app.data.extenvelopecurve.cdi.commands.WriteParameterCommand;
import com.obrelix.smartblue.app.data.extenvelopecurve.cdi.commands.WritePrepareCommand;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository;
import com.obrelix.smartblue.app.utils.ArrayUtils;
import com.obrelix.smartblue.app.utils.ByteUtils;
import com.obrelix.smartblue.domain.services.extenvelopecurve.ExtendedEnvelopeCurvePluginService;
import com.google.common.base.Optional;

import java.util.Arrays;

import timber.log.Timber;

/**
 * Acts as its own ReceiveCallback: receiveCallback wraps this instance and is passed with every
 * request, so each reply comes back to received().
 */
public class DataTransferController implements ExtendedEnvelopeCurvePluginService.ReceiveCallback {

    /**
     * Gates the hex dump of raw and decoded data that is logged when a transfer finishes without
     * an end-of-transfer command.
     */
    private static final boolean DO_LOG = false;

    private static final int TID_FOR_INITIALIZATION = 64;
    private static final int CHANNEL_ID = 0;

    /**
     * Command id used for writes; the prepare and status reads pass CID_WRITE_REQUEST + 1, i.e.
     * 53, and ReadByteArrayParameterCommand is built without a command id.
     */
    public static final byte CID_WRITE_REQUEST = 52;

    /**
     * Every command addresses parameter block ECT_BLOCK_IDX, and the relative indices below select
     * the parameter inside that block for each state's command.
     */
    private static final int ECT_BLOCK_IDX = 36;
    private static final int ECT_PREPARE_REL_IDX = 33;
    private static final int ECT_PACKAGE_OFFSET_REL_IDX = 11;
    private static final int ECT_TRIGGER_PREPARE_REL_IDX = 18;
    private static final int ECT_PREPARE_REPLY_REL_IDX = 34;
    private static final int ECT_STATUS_REL_IDX = 29;
    private static final int ECT_DATA_STREAM_REL_IDX = 16;
    private static final int ECT_TRIGGER_DATA_TRANSFERRED_REL_IDX = 15;
    private static final int ECT_TRANSACTION_ID_REL_IDX = 32;

    /**
     * Retry budget for re-reading the prepare reply. The retry count picks the delay: under 10
     * retries wait 50 ms, 10 to 24 wait 100 ms, 25 and up wait 250 ms. At 50 retries the transfer
     * fails with a timeout, after 10×50 + 15×100 + 25×250 = 8250 ms of waiting.
     */
    private static final int TRIGGER_PREPARE_MAX_RETRY = 50;
    private static final int TRIGGER_PREPARE_SWITCH_TO_MEDIUM_DELAY = 10;
    private static final int TRIGGER_PREPARE_SWITCH_TO_LARGE_DELAY = 25;

    /**
     * Same ladder and limit for polling GET_STATUS, applied to getStatusRetry.
     */
    public static final int GET_STATUS_MAX_RETRY = 50;
    public static final int GET_STATUS_SWITCH_TO_MEDIUM_DELAY = 10;
    public static final int GET_STATUS_SWITCH_TO_LARGE_DELAY = 25;

    public static final long TINY_DELAY = 10L;
    public static final long SMALL_DELAY = 50L;
    public static final long MEDIUM_DELAY = 100L;
    public static final long LARGE_DELAY = 250L;

    private static final int COMPRESSION_TYPE_UNCOMPRESSED = 0;

    /**
     * The service sends requests and decompresses data; the repository receives the corrected
     * x-axis values that the device reports.
     */
    ExtendedEnvelopeCurvePluginService extendedEnvelopeCurvePluginService;
    ParameterRepository parameterRepository;

    /**
     * The command whose reply is awaited. received() attaches incoming bytes to it, and every
     * evaluate* method reads its response.
     */
    Optional<Command> lastCommand = Optional.absent();
    Optional<ExtendedEnvelopeCurvePluginService.ReceiveCallback> receiveCallback = Optional.<ExtendedEnvelopeCurvePluginService.ReceiveCallback>of(this);
    /**
     * Listener for progress, state transitions, errors and the result. transfer() sets it from an
     * argument that may be null, so each use checks isPresent().
     */
    private Optional<DataTransferCallback> callback;

    /**
     * transfer() overwrites this with PREPARE before the first evaluate(), so a started transfer
     * begins in the PREPARE branch.
     */
    private DataTransferState currentState = DataTransferState.PREPARE_CONFIG;
    private TIDGenerator tidGenerator = new TIDGenerator();
    /**
     * Byte offset of the next chunk to read. It grows by each chunk's length and is compared with
     * totalLengthOfData, which GET_STATUS supplies.
     */
    private int packageOffset = 0;
    private int totalLengthOfData = 0;
    private int triggerPrepareRetry = 0;
    private int getStatusRetry = 0;
    /**
     * A non-zero value makes send() post the next command through the handler after that many
     * milliseconds; the posted runnable sets it back to 0.
     */
    private long delayBeforeNextCommand = 0L;
    /**
     * Raw bytes in the order they were read, and the decoded sample values. Both arrays grow by
     * copying on every chunk.
     */
    private byte[] rawReceivedData = new byte[0];
    private int[] receivedData = new int[0];
    private long timestampLasState;
    /**
     * transferStarted and totalTimeCommandsSending feed the log line written when a transfer ends.
     * Each reply's round trip is measured from lastCommandSent.
     */
    private long transferStarted = 0;
    private long lastCommandSent = 0;
    private long totalTimeCommandsSending = 0;
    /**
     * The result handed to OnTransferFinished. transfer() clears it and only convertDataPoints()
     * fills it, so a transfer that ends before any data was decoded reports no result.
     */
    private Optional<TransferredData> transferredData;

    private float xMin;
    private float xMax;
    private float xDecimation;
    private short bitResolution;
    private int xEngineeringUnit;
    private int versionInfo;
    /**
     * Both start from the request and may be overridden by what GET_STATUS reports;
     * partialDataSupported is kept as the inverse of compressed.
     */
    private boolean compressed = false;
    private int compressionType = COMPRESSION_TYPE_UNCOMPRESSED;
    private boolean partialDataSupported = !compressed;
    private int dataId = 1;
    /**
     * Set by stop(). Nothing in this class clears it, so once it is set every later transfer()
     * request is ignored.
     */
    private boolean stopTransfer = false;
    /**
     * When false, the transfer finishes right after TRANSFER_TRANSFERRED and no TRANSFER_END
     * command is sent.
     */
    private boolean sendOndOfTransfer = true;

    /**
     * Last rejected status values from GET_STATUS and from the prepare reply, quoted in the
     * timeout error message.
     */
    private int lastGetStatusStatus = 0;
    private int lastPrepareReplyStatus = 0;

    private int dataPoints;
    private SampleDataType sampleDataType;

    /**
     * Axis values and bit resolution as reported by the device in GET_STATUS; the result and
     * decompression use these rather than the requested values.
     */
    private float xMinCorrected;
    private float xMaxCorrected;
    private float xDecimationCorrected;
    private byte bitResolutionCorrected;
    /**
     * Created in the constructor, so delayed sends run on the Looper of the constructing thread,
     * which must have one for new Handler() to succeed.
     */
    private Handler handler;

    public DataTransferController(ExtendedEnvelopeCurvePluginService extendedEnvelopeCurvePluginService, ParameterRepository parameterRepository) {
        super();
        this.extendedEnvelopeCurvePluginService = extendedEnvelopeCurvePluginService;
        this.parameterRepository = parameterRepository;
        handler = new Handler();
    }

    /**
     * Only raises the flag. The next reply reaching evaluate() switches to TRANSFER_END so an
     * end-of-transfer command goes out, and that command's reply then ends the exchange without a
     * finish callback.
     */
    public void stop() {

        Timber.d("Transfer has been stopped!");

        stopTransfer = true;
    }

    /**
     * Starts a new transfer by resetting the per-transfer counters and buffers, copying the
     * request's settings and running the first state step. receivedData is not cleared here;
     * GET_STATUS clears it before any chunk is read.
     */
    public void transfer(DataTransferRequest request, DataTransferCallback callback) {

        if (stopTransfer) {
            Timber.d("Transfer has been stopped; ignoring DataTransferRequest for '%s'", request.getCurveId());
        } else {
            this.callback = Optional.fromNullable(callback);

            transferredData = Optional.absent();
            packageOffset = 0;
            totalLengthOfData = 0;
            getStatusRetry = 0;
            triggerPrepareRetry = 0;
            delayBeforeNextCommand = 0;
            totalTimeCommandsSending = 0;
            transferStarted = System.currentTimeMillis();
            currentState = DataTransferState.PREPARE;

            // Requested settings. The compression flag and axis values may later be replaced by
            // the device's own values in evaluateGetStatus().
            compressed = request.isCompressed();
            compressionType = request.getCompressionType();
            xMin = request.getxMin();
            xMax = request.getxMax();
            xDecimation = request.getxDecimation();
            xEngineeringUnit = request.getXEngineeringUnit();
            bitResolution = request.getBitResolution();
            versionInfo = request.getVersion();
            dataId = request.getDataId();
            sendOndOfTransfer = request.shouldSendOndOfTransfer();

            Timber.d("Start Transfer: compression=%d, xMin=%f, xMax=%f, xDecimation=%f, xEngineeringUnit=%d, bitResolution=%d, versionInfo=%d, dataId=%d, sendOndOfTransfer=%s",
                    compressionType, xMin, xMax, xDecimation, xEngineeringUnit, bitResolution, versionInfo, dataId, sendOndOfTransfer);

            partialDataSupported = compressed ? false : true;

            rawReceivedData = new byte[0];

            timestampLasState = System.currentTimeMillis();

            // From PREPARE, evaluate() moves to PREPARE_CONFIG without looking at any response and
            // returns true, so prepare() sends the first command.
            if (evaluate()) {
                prepare();
            }
        }
    }

    /**
     * Builds the command for currentState and hands it to send(). States without a case here leave
     * command null, and send() then does nothing.
     */
    private void prepare() {

        Command command = null;

        switch (currentState) {
            case PREPARE_CONFIG:

                // This is the first command of a transfer, so the transaction id sequence restarts
                // with reset(); all later commands take next(). It writes the requested data id,
                // version, bit resolution, unit, axis range, decimation and compression type.
                command = new WritePrepareCommand(tidGenerator.reset(),
                        CID_WRITE_REQUEST,
                        ECT_BLOCK_IDX,
                        ECT_PREPARE_REL_IDX,
                        128,
                        0,
                        dataId,
                        versionInfo,
                        bitResolution,
                        xEngineeringUnit,
                        xMin,
                        xMax,
                        xDecimation,
                        compressionType);
                break;

            case PREPARE_TRIGGER:

                command = new TriggerPrepareCommand(tidGenerator.next(),
                        CID_WRITE_REQUEST,
                        ECT_BLOCK_IDX,
                        ECT_TRIGGER_PREPARE_REL_IDX);
                break;

            // Re-entered on every retry, which re-reads the prepare reply rather than sending the
            // trigger again.
            case PREPARE_REPLY:

                command = new ReadPrepareCommand(tidGenerator.next(),
                        CID_WRITE_REQUEST + 1,
                        ECT_BLOCK_IDX,
                        ECT_PREPARE_REPLY_REL_IDX);
                break;

            case GET_STATUS:

                command = new ReadGetStatusCommand(tidGenerator.next(),
                        CID_WRITE_REQUEST + 1,
                        ECT_BLOCK_IDX,
                        ECT_STATUS_REL_IDX);
                break;

            // Writes packageOffset before each TRANSFER_READ; the read that follows appends its
            // chunk to the end of rawReceivedData.
            case TRANSFER_CONFIG:

                command = new WriteParameterCommand(tidGenerator.next(),
                        CID_WRITE_REQUEST,
                        ECT_BLOCK_IDX,
                        ECT_PACKAGE_OFFSET_REL_IDX,
                        packageOffset,
                        2);
                break;

            case TRANSFER_READ:

                command = new ReadByteArrayParameterCommand(tidGenerator.next(),
                        ECT_BLOCK_IDX,
                        ECT_DATA_STREAM_REL_IDX);
                break;

            // Writes the value 1 to the data-transferred trigger parameter, once packageOffset has
            // reached totalLengthOfData.
            case TRANSFER_TRANSFERRED:

                command = new WriteParameterCommand(tidGenerator.next(),
                        CID_WRITE_REQUEST,
                        ECT_BLOCK_IDX,
                        ECT_TRIGGER_DATA_TRANSFERRED_REL_IDX,
                        1,
                        1);
                break;

            // Writes TransactionIds.END_OF_TRANSFER. This state is reached after the transferred
            // step, after a retry timeout or after stop().
            case TRANSFER_END:

                command = new WriteParameterCommand(tidGenerator.next(),
                        CID_WRITE_REQUEST,
                        ECT_BLOCK_IDX,
                        ECT_TRANSACTION_ID_REL_IDX,
                        TransactionIds.END_OF_TRANSFER,
                        1);
                break;
            default:
                break;
        }
        send(command);
    }

    /**
     * Records the command as lastCommand before sending, so its reply can be attached in
     * received(). With a pending delay, the posted runnable sends whatever lastCommand holds when
     * it fires, then clears the delay.
     */
    private void send(Command command) {

        if (command != null) {

            lastCommand = Optional.of(command);

            if (delayBeforeNextCommand == 0) {

                lastCommandSent = System.currentTimeMillis();
                extendedEnvelopeCurvePluginService.send(command.request(), receiveCallback);

            } else {

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        lastCommandSent = System.currentTimeMillis();
                        extendedEnvelopeCurvePluginService.send(lastCommand.get().request(), receiveCallback);

                        delayBeforeNextCommand = 0;
                    }
                }, delayBeforeNextCommand);
            }
        }
    }

    /**
     * Maps triggerPrepareRetry to a wait; for example, a count of 12 is at least 10 but under 25,
     * which gives MEDIUM_DELAY, 100 ms. The caller reads it before incrementing the counter, so
     * the first retry waits 50 ms.
     */
    private long getDelayForNextTriggerPrepareCommand() {

        long triggerCommandDelay;

        if (triggerPrepareRetry >= TRIGGER_PREPARE_SWITCH_TO_LARGE_DELAY) {
            triggerCommandDelay = LARGE_DELAY;
        } else if (triggerPrepareRetry >= TRIGGER_PREPARE_SWITCH_TO_MEDIUM_DELAY) {
            triggerCommandDelay = MEDIUM_DELAY;
        } else {
            triggerCommandDelay = SMALL_DELAY;
        }
        return triggerCommandDelay;
    }

    /**
     * Same thresholds for getStatusRetry; for example, a count of 30 is at least 25, which gives
     * LARGE_DELAY, 250 ms.
     */
    private long getDelayForNextGetStatusCommand() {

        long delay;

        if (getStatusRetry >= GET_STATUS_SWITCH_TO_LARGE_DELAY) {
            delay = LARGE_DELAY;
        } else if (getStatusRetry >= GET_STATUS_SWITCH_TO_MEDIUM_DELAY) {
            delay = MEDIUM_DELAY;
        } else {
            delay = SMALL_DELAY;
        }

        return delay;
    }

    /**
     * Judges the reply to the command sent in currentState, picks the next state and returns
     * whether prepare() should send another command. A failed check in a state with no retry
     * branch leaves the next state INVALID and returns false, so nothing more is sent.
     */
    private boolean evaluate() {

        boolean transfer = false;

        // A stop request replaces normal evaluation. Outside TRANSFER_END it jumps there and sends
        // end-of-transfer; once that reply arrives it returns false with no state-transition or
        // finish callback.
        if (stopTransfer) {

            if (currentState != DataTransferState.TRANSFER_END) {

                Timber.d("Stop Transfer; send EOT as next Command...");

                currentState = DataTransferState.TRANSFER_END;
                transfer = true;
            }
        } else {

            DataTransferState nextDataTransferState = DataTransferState.INVALID;
            boolean error = false;
            String errorMessage = null;

            switch (currentState) {

                case PREPARE_CONFIG:

                    if (evaluatePrepareConfig()) {
                        nextDataTransferState = DataTransferState.PREPARE_TRIGGER;
                        transfer = true;
                    }
                    break;

                case PREPARE_TRIGGER:

                    if (evaluatePrepareTrigger()) {
                        nextDataTransferState = DataTransferState.PREPARE_REPLY;
                        transfer = true;
                    }
                    break;

                case PREPARE_REPLY:

                    if (evaluatePrepareReply()) {
                        nextDataTransferState = DataTransferState.GET_STATUS;
                        transfer = true;
                    } else {
                        // The prepare reply was not accepted yet, so it is polled again after a
                        // growing delay until TRIGGER_PREPARE_MAX_RETRY is reached, and then a
                        // timeout is reported with the last rejected status. Moving to
                        // TRANSFER_END with transfer true still sends end-of-transfer after the
                        // error.
                        if (triggerPrepareRetry < TRIGGER_PREPARE_MAX_RETRY) {
                            nextDataTransferState = DataTransferState.PREPARE_REPLY;
                            transfer = true;

                            delayBeforeNextCommand = getDelayForNextTriggerPrepareCommand();

                            triggerPrepareRetry++;
                            Timber.d("Device not yet ready; retry #%d reading PrepareReply...", triggerPrepareRetry);
                        } else {
                            nextDataTransferState = DataTransferState.TRANSFER_END;
                            transfer = true;
                            error = true;
                            errorMessage = String.format("Communication timeout transferring the envelope curve data. Error: %d(%s)", lastPrepareReplyStatus, ErrorCode.fromInt(lastPrepareReplyStatus));
                            Timber.e(errorMessage);
                        }
                    }
                    break;

                case GET_STATUS:

                    if (evaluateGetStatus()) {
                        nextDataTransferState = DataTransferState.TRANSFER_CONFIG;
                        transfer = true;
                    } else {
                        // Same polling scheme for GET_STATUS, using getStatusRetry and the last
                        // rejected trigger status.
                        if (getStatusRetry < GET_STATUS_MAX_RETRY) {
                            nextDataTransferState = DataTransferState.GET_STATUS;
                            transfer = true;

                            delayBeforeNextCommand = getDelayForNextGetStatusCommand();

                            getStatusRetry++;
                            Timber.d("Device not yet ready; retry #%d reading GetStatus...", getStatusRetry);
                        } else {

                            nextDataTransferState = DataTransferState.TRANSFER_END;
                            transfer = true;
                            error = true;
                            errorMessage = String.format("Communication timeout transferring the envelope curve data. Error: %d(%s)", lastGetStatusStatus, ErrorCode.fromInt(lastGetStatusStatus));
                            Timber.e(errorMessage);
                        }
                    }
                    break;

                case TRANSFER_CONFIG:
                    if (evaluateTransferConfig()) {
                        nextDataTransferState = DataTransferState.TRANSFER_READ;
                        transfer = true;
                    }
                    break;

                case TRANSFER_READ:
                    if (evaluateTransferRead()) {

                        // Compares packageOffset, not the byte count, with totalLengthOfData. With
                        // totalLengthOfData 0 the first read already counts as complete, so the
                        // percentage below never divides by zero.
                        if (isAllDataTransferred()) {

                            if (callback.isPresent()) {
                                callback.get().OnProgress(rawReceivedData.length, totalLengthOfData, 100.0f);
                            }
                            nextDataTransferState = DataTransferState.TRANSFER_TRANSFERRED;
                            transfer = true;
                        } else {

                            if (callback.isPresent()) {
                                // Example: 240 of 1000 bytes gives 240 / 1000.0 × 100 = 24%. The
                                // loop then returns to TRANSFER_CONFIG to write the new offset.
                                float percent = rawReceivedData.length / (float) totalLengthOfData * 100.0f;
                                callback.get().OnProgress(rawReceivedData.length, totalLengthOfData, percent);

                                if (partialDataSupported) {
                                }
                            }

                            nextDataTransferState = DataTransferState.TRANSFER_CONFIG;
                            transfer = true;
                        }
                    }
                    break;

                case TRANSFER_TRANSFERRED:
                    if (evaluateTransferTransferred()) {

                        // With sendOndOfTransfer false, the state becomes FINISHED here and the
                        // finish callback fires below without a TRANSFER_END exchange.
                        if (sendOndOfTransfer) {
                            nextDataTransferState = DataTransferState.TRANSFER_END;
                            transfer = true;
                        } else {
                            nextDataTransferState = DataTransferState.FINISHED;
                            transfer = false;
                        }

                        if (DO_LOG & !sendOndOfTransfer) {
                            Timber.d("Transferred Raw-Data is [%s]", ByteUtils.bytesToHex(rawReceivedData, ", "));
                            Timber.d("Transferred Data is [%s]", ArrayUtils.toString(receivedData, ", "));
                        }
                    }
                    break;

                case TRANSFER_END:
                    if (evaluateTransferEnd()) {
                        nextDataTransferState = DataTransferState.FINISHED;
                        transfer = false;
                    }
                    break;

                case PREPARE:
                    nextDataTransferState = DataTransferState.PREPARE_CONFIG;
                    transfer = true;
                    break;

                default:
                    break;
            }

            // The listener sees each transition before currentState changes, with the previous
            // state first.
            Timber.d("Changing State: %s -> %s with transfer=%s", currentState.name(), nextDataTransferState.name(), transfer);

            if (callback.isPresent()) {
                callback.get().OnStateTransition(currentState, nextDataTransferState);
            }

            currentState = nextDataTransferState;

            // An error triggers OnError but leaves transfer true, so the end-of-transfer command
            // still goes out. OnTransferFinished fires only when a step ends the exchange without
            // error and a result exists.
            if (error) {
                if (callback.isPresent()) {
                    callback.get().OnError(errorMessage);
                }
            } else if (!transfer) {
                long time = System.currentTimeMillis() - transferStarted;
                Timber.d("Transfer ended after %dms (%dms to send/receive Commands)", time, totalTimeCommandsSending);
                if (callback.isPresent() && transferredData.isPresent()) {
                    callback.get().OnTransferFinished(transferredData.get());
                }
            }
        }
        return transfer;
    }

    /**
     * Write and trigger steps succeed when the reply is acknowledged and error-free; nothing else
     * in the reply is checked.
     */
    private boolean evaluatePrepareConfig() {
        return wasResponseSuccessful();
    }

    private boolean evaluatePrepareTrigger() {
        return wasResponseSuccessful();
    }

    /**
     * Besides acknowledgement, requires a trigger prepare status of 0 or 100, and only then keeps
     * the sample data type that fixes bytes per sample. Any other status is saved for the timeout
     * message and leads to a retry.
     */
    private boolean evaluatePrepareReply() {

        boolean success = wasResponseSuccessful();

        if (success) {

            Response response = getResponseOrNull();
            ReadPrepareCommand.ReadPrepareResponseBody body = (ReadPrepareCommand.ReadPrepareResponseBody) response.getBody();

            if (body.getTriggerPrepareStatus() == 0 || body.getTriggerPrepareStatus() == 100) {
                sampleDataType = body.getSampleDataType();
            } else {
                success = false;

                lastPrepareReplyStatus = body.getTriggerPrepareStatus();
            }
        }
        return success;
    }

    /**
     * Accepts only trigger status 100. On success it takes the data length and point count, adopts
     * the device's compression choice, publishes the corrected decimation, xMin and xMax to the
     * repository, and empties both buffers so reading starts fresh.
     */
    private boolean evaluateGetStatus() {

        boolean success = wasResponseSuccessful();

        if (success) {

            Response response = getResponseOrNull();

            ReadGetStatusCommand.GetStatusResponseBody body = (ReadGetStatusCommand.GetStatusResponseBody) response.getBody();

            if (body.getTriggerStatus() == 100) {

                totalLengthOfData = body.getDataLength();
                dataPoints = body.getDataPoints();

                // This local holds the device's choice; the field still holds the requested value
                // until it is overwritten just below, which lets the warning show both.
                boolean compressed = body.getCompressionType() != COMPRESSION_TYPE_UNCOMPRESSED;

                if (compressed != this.compressed) {
                    Timber.w("Compression of Data changed: %s -> %s. Reason is %s", this.compressed, compressed, getCompressionStatus(body.getCompressionStatus()));
                }

                this.compressed = compressed;
                this.partialDataSupported = !this.compressed;

                xDecimationCorrected = body.getxDecimation();
                parameterRepository.add("ECT_XDecimation", xDecimationCorrected);

                xMinCorrected = body.getxMin();
                parameterRepository.add("ECT_XMin", xMinCorrected);

                xMaxCorrected = body.getxMax();
                parameterRepository.add("ECT_XMax", xMaxCorrected);

                bitResolutionCorrected = (byte) body.getBitResolution();

                receivedData = new int[0];
                rawReceivedData = new byte[0];
                Timber.d("Received corrected Values from Device: xMinCorrected=%f, xMaxCorrected=%f, xDecimationCorrected=%f, bitResolutionCorrected=%d", xMinCorrected, xMaxCorrected, xDecimationCorrected, bitResolutionCorrected);

            } else {
                success = false;

                lastGetStatusStatus = body.getTriggerStatus();
                triggerPrepareRetry++;
            }
        }
        return success;
    }

    private boolean evaluateTransferConfig() {
        return wasResponseSuccessful();
    }

    /**
     * Appends the chunk from the last read to rawReceivedData and advances packageOffset by its
     * length. Example: 1000 bytes in 240-byte chunks finish after five reads, at offset 1200. A
     * reply without a value leaves the offset unchanged, so the same offset is written and read
     * again.
     */
    private boolean evaluateTransferRead() {

        boolean success = wasResponseSuccessful();

        if (success) {

            ReadByteArrayParameterCommand command = (ReadByteArrayParameterCommand) getCommanOrNull();
            Optional<byte[]> value = command.getValue();

            if (value.isPresent()) {

                byte[] bytes = value.get();

                int startIndex = rawReceivedData.length;

                rawReceivedData = Arrays.copyOf(rawReceivedData, startIndex + bytes.length);

                for (int i = 0; i < bytes.length; i++) {
                    rawReceivedData[startIndex + i] = bytes[i];
                }
                // Uncompressed chunks are decoded at once and the result is rebuilt, so
                // transferredData is current after every chunk; compressed data waits for
                // TRANSFER_TRANSFERRED.
                if (!compressed) {
                    decodeDataPoints(bytes);
                    convertDataPoints();
                }

                packageOffset += bytes.length;
            }
        }

        return success;
    }

    /**
     * Turns the device's compression status code into text for the warning logged when compression
     * differs from the request; an unknown code is echoed in the text.
     */
    private String getCompressionStatus(int compressionStatus) {

        switch (compressionStatus) {
            case 0:
                return "Success";
            case 1:
                return "Inefficient (Compressed Data is larger than uncompressed)";
            case 2:
                return "Dst2Small (Compressed Data can't be stored in Device's Memory)";
            case 3:
                return "WrIntoRd (Compressed Data have overwritten the uncompressed Data in internal Buffer)";
            case 4:
                return "Failure (Internal Error during Compression)";
            default:
                return String.format("Unknown (The State %d is not known)", compressionStatus);
        }
    }

    /**
     * Decompresses through the plugin service using the requested compression type, the
     * device-corrected bit resolution and the point count from GET_STATUS. When the device
     * reported uncompressed data, the input is returned as is.
     */
    private byte[] decompress(byte[] compressed) {

        byte[] decompressed;

        if (this.compressed) {

            short cppCompressionType = (short) this.compressionType;
            decompressed = extendedEnvelopeCurvePluginService.decompress(cppCompressionType, compressed, compressed.length, bitResolutionCorrected, dataPoints);

            Timber.d("Decompressed %d Byte(s) to %d Byte(s)", compressed.length, decompressed.length);

        } else {
            decompressed = compressed;
        }

        return decompressed;
    }

    /**
     * Appends one int per whole sample, taking the sample width from the type kept by the prepare
     * reply. Example: with 2-byte samples, 7 bytes grow the array by 3; offsets 0, 2 and 4 are
     * decoded, and the trailing byte at 6 maps past the end and is skipped.
     */
    private void decodeDataPoints(byte[] bytes) {

        int numberOfBytes = SampleDataType.getNumberOfBytes(sampleDataType);

        int startIndex = receivedData.length;

        receivedData = Arrays.copyOf(receivedData, startIndex + bytes.length / numberOfBytes);

        for (int i = 0; i < bytes.length; i += numberOfBytes) {

            int index = startIndex + i / numberOfBytes;
            if (index < receivedData.length) {
                int value = decodeDataPoint(bytes, i, numberOfBytes);
                receivedData[index] = value;
            }
        }
    }

    /**
     * Decompressed buffers are read little-endian and raw device chunks big-endian; the compressed
     * flag tells which of the two the bytes are.
     */
    private int decodeDataPoint(byte[] bytes, int offset, int numberOfBytes) {
        return compressed ? ByteUtils.getIntLittleEndian(bytes, offset, numberOfBytes) : ByteUtils.getIntBigEndian(bytes, offset, numberOfBytes);
    }

    /**
     * Rebuilds the result from the whole receivedData array and the corrected axis values each
     * time it is called.
     */
    private void convertDataPoints() {
        transferredData = Optional.of(new TransferredData(dataPoints, receivedData, xMinCorrected, xMaxCorrected, xDecimationCorrected));
    }

    private boolean isAllDataTransferred() {
        return packageOffset >= totalLengthOfData;
    }

    /**
     * For compressed data, the whole accumulated buffer is decompressed and decoded once, here;
     * uncompressed data was already decoded chunk by chunk.
     */
    private boolean evaluateTransferTransferred() {

        boolean success = wasResponseSuccessful();

        if (success) {

            if (compressed) {
                decodeDataPoints(decompress(rawReceivedData));
                convertDataPoints();
            }
        }

        return success;
    }

    private boolean evaluateTransferEnd() {
        return wasResponseSuccessful();
    }

    /**
     * A reply counts as successful only if one is attached to lastCommand, its checksum matched,
     * its status is CID_ACK and its header carries ErrorCode.NoError; with no reply the result is
     * false.
     */
    private boolean wasResponseSuccessful() {

        boolean successful = false;

        Response response = getResponseOrNull();

        if (response != null) {

            boolean crcMatched = response.getStatus() != Response.ResponseStatus.CHECKSUM_MISMATCH;
            boolean cidAcknowledged = response.getStatus() == Response.ResponseStatus.CID_ACK;
            boolean errorCodeOk = response.getHeader().getError() == ErrorCode.NoError;

            successful = crcMatched && cidAcknowledged && errorCodeOk;
        }

        return successful;
    }

    /**
     * Returns lastCommand or null. evaluateTransferRead casts the result, relying on TRANSFER_READ
     * having sent a ReadByteArrayParameterCommand.
     */
    private Command getCommanOrNull() {
        Command command = null;
        if (lastCommand.isPresent()) {
            command = lastCommand.get();
        }
        return command;
    }

    /**
     * Null when no command was sent or when the command holds no parsed response.
     */
    private Response getResponseOrNull() {

        Response response = null;

        if (lastCommand.isPresent()) {

            Command command = lastCommand.get();

            Optional<Response> optionalResponse = command.getResponse();

            if (optionalResponse.isPresent()) {
                response = optionalResponse.get();
            }
        }
        return response;
    }

    /**
     * Entry point for every reply. It adds the round trip since lastCommandSent to the running
     * total, lets the awaited command parse the bytes, then advances the state machine and sends
     * the next command when evaluate() returns true. Bytes arriving before any command was sent
     * are only logged.
     */
    @Override
    public void received(byte[] response) {

        long timestamp = System.currentTimeMillis();
        long timeToSend = timestamp - lastCommandSent;

        totalTimeCommandsSending += timeToSend;

        Timber.d("Received %d Byte(s) after %dms", response.length, timeToSend);

        Timber.d("Received Bytes: [%s]", ByteUtils.bytesToHex(response, ", "));

        if (lastCommand.isPresent()) {
            lastCommand.get().response(response);

            if (evaluate()) {
                prepare();
            }
        }
    }
}
