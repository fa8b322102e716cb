/*
 * Turns a recorded series of envelope-curve measurements into an H.264 MPEG-4 video. Each
 * measurement is rendered into an offscreen chart view, drawn into a bitmap and pushed as frames
 * through a MediaCodec input surface. createVideoUsingMediaCodec sets up the encoder and muxer,
 * then starts a second thread that drains encoded output into the muxer while the calling thread
 * feeds frames. The two threads share the encoder, muxer and buffer state, and the drain thread
 * releases them and nulls the fields. An instance is therefore good for one video, and progress
 * and errors are reported through the given subscriber.
 */
package com.obrelix.smartblue.app.gui.envelopecurve.export;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.obrelix.smartblue.app.gui.envelopecurve.chart.ChartPresenter;
import com.obrelix.smartblue.app.gui.envelopecurve.chart.ChartView;
import com.obrelix.smartblue.app.gui.envelopecurve.model.MeasurementProcessor;
import com.obrelix.smartblue.domain.model.envelopecurve.MeasurementModel;
import com.obrelix.smartblue.domain.model.envelopecurve.RecordedEnvelopeCurvesModel;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MediaCodecVideoEncoder {
    /**
     * Each measurement is emitted as 8 frames spaced 125000 µs apart, and the codec frame rate is
     * also set to 8, so every measurement shows for one second of video.
     */
    private static final long DUPLICATED_MEASUREMENT_FRAMES_PER_SECOND_IN_VIDEO = 8;
    private static final int TIMEOUT_USEC = 10000;
    private static final int FRAMERATE = 30;
    private static final String MIME_TYPE = "video/avc";
    /**
     * Used only when the codec reports VBR support on Lollipop or later; otherwise
     * CONSTANT_BITRATE applies.
     */
    private static final int AVERAGE_VARIABLE_BITRATE = 512000;
    private static final int CONSTANT_BITRATE = 1024000;

    private final MeasurementProcessor measurementProcessor;
    private final RecordedEnvelopeCurvesModel viewModel;
    private final ChartView videoOffscreenView;

    private MediaMuxer mMuxer;
    /**
     * Stays -1 until drainEncoder adds the video track when the encoder first reports its output
     * format.
     */
    private int mTrackIndex;
    private boolean mMuxerStarted;
    private MediaCodec mEncoder;
    /**
     * Counts frames across all measurements, not per measurement, and drives
     * computePresentationTime.
     */
    private int mEncodingFrameCounter;
    private int mColorFormat;
    private int mWidth;
    private int mHeight;
    private MediaCodec.BufferInfo mBufferInfo;
    private MediaCodecInfo mCodecInfo;
    private InputSurface mInputSurface;

    public MediaCodecVideoEncoder(MeasurementProcessor measurementProcessor, RecordedEnvelopeCurvesModel viewModel, ChartView videoOffscreenView) {
        this.measurementProcessor = measurementProcessor;
        this.viewModel = viewModel;
        this.videoOffscreenView = videoOffscreenView;
    }

    @NonNull
    void createVideoUsingMediaCodec(final Subscriber<? super VideoGenerationProgress> s, final File videoFile) throws IOException, InterruptedException {
        final long start = System.currentTimeMillis();
        final ViewGroup screenshotViewGroup = videoOffscreenView.getScreenshotViewGroup();
        // The bitmap size becomes the video size in prepareEncoder, so the offscreen view group
        // must already be laid out; Bitmap.createBitmap rejects a zero width or height.
        final Bitmap bitmap = Bitmap.createBitmap(screenshotViewGroup.getWidth(), screenshotViewGroup.getHeight(), Bitmap.Config.ARGB_8888);
        final ChartPresenter chartPresenter = new ChartPresenter(videoOffscreenView);
        // Must run before the drain thread starts, because that thread reads mEncoder, mMuxer and
        // mBufferInfo at once.
        prepareEncoder(videoFile, bitmap);
        final int measurementCount = viewModel.getMeasurementCount();
        // The drain thread starts before any frame is queued, so encoded output is consumed while
        // input is fed instead of piling up inside the codec.
        final Thread thread = startMuxerThread(s, videoFile);

        try {
            for (int measurementIndex = 0; measurementIndex < measurementCount; measurementIndex++) {
                encodeMeasurementWithInputSurface(viewModel, videoOffscreenView, bitmap, chartPresenter, measurementIndex);
                // Progress counts finished measurements, so with 10 measurements the first event
                // reports 1 of 10.
                s.onNext(VideoGenerationProgress.createForFrameExport(measurementCount, measurementIndex + 1));
            }

            bitmap.recycle();
        } finally {
            // Signalling end of input in finally also covers a failed frame: without it the drain
            // thread would loop on INFO_TRY_AGAIN_LATER forever and never release the encoder.
            mEncoder.signalEndOfInputStream();
        }

        Timber.i("successfully queued all measurements for encoding");
        Timber.i("waiting for muxer to finish");
        // Waits for the drain thread, which emits either the exported-video event or the error; no
        // onCompleted is sent here.
        thread.join();
        Timber.i("muxer thread finished");
    }

    @SuppressLint("InlinedApi")
    private void prepareEncoder(File videoFile, Bitmap bitmap) throws IOException {
        mCodecInfo = selectCodec(MIME_TYPE);
        boolean bitRateModeSupported = false;

        // Encoder capabilities can only be queried from Lollipop on, and only once a codec was
        // found.
        if (lollipopOrHigher() && mCodecInfo != null) {
            bitRateModeSupported = mCodecInfo.getCapabilitiesForType(MIME_TYPE).getEncoderCapabilities().isBitrateModeSupported(MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR);
        }

        if (mCodecInfo == null) {
            throw new IllegalStateException("unable to find a codec suitable for encoding " + MIME_TYPE);
        }

        Timber.d("found codec: %s", mCodecInfo.getName());
        // A surface color format is needed because frames reach the codec through an input Surface
        // instead of byte buffers.
        mColorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface;
        Timber.d("surface : %d", mColorFormat);

        // Set some properties. Failing to specify some of these can cause the MediaCodec
        // configure() call to throw an unhelpful exception.
        mWidth = bitmap.getWidth();
        mHeight = bitmap.getHeight();
        final MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, mWidth, mHeight);

        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, mColorFormat);

        if (bitRateModeSupported && lollipopOrHigher()) {
            format.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR);
            format.setInteger(MediaFormat.KEY_BIT_RATE, AVERAGE_VARIABLE_BITRATE);
            Timber.i("using an variable bitrate encoding with an average bitrate of %d bps", AVERAGE_VARIABLE_BITRATE);
        } else {
            format.setInteger(MediaFormat.KEY_BIT_RATE, CONSTANT_BITRATE);
            Timber.i("using an cinstant bitrate encoding with a bitrate of %d bps", CONSTANT_BITRATE);
        }

        format.setInteger(MediaFormat.KEY_FRAME_RATE, (int) DUPLICATED_MEASUREMENT_FRAMES_PER_SECOND_IN_VIDEO);
        // One key frame per second, which at 8 frames per second is one key frame per measurement.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        Timber.d("format: %s", format.toString());

        // Create a MediaCodec encoder, and configure it with our format.  Get a Surface
        // we can use for input and wrap it with a class that handles the EGL work.
        mEncodingFrameCounter = 0;
        // Creating the codec by name ensures that exactly the codec whose capabilities were
        // checked above is used.
        mEncoder = MediaCodec.createByCodecName(mCodecInfo.getName());
        mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // The MediaCodec API requires createInputSurface after configure and before start.
        mInputSurface = new InputSurface(mEncoder.createInputSurface());
        mEncoder.start();

        // Create a MediaMuxer.  The video track is added and the muxer started only once
        // the encoder reports its output format.
        mBufferInfo = new MediaCodec.BufferInfo();
        // Opening the muxer creates the output file at this path; the muxer is started later by
        // drainEncoder, not here.
        mMuxer = new MediaMuxer(videoFile.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        mTrackIndex = -1;
        mMuxerStarted = false;
    }

    private Thread startMuxerThread(final Subscriber<? super VideoGenerationProgress> s, final File videoFile) {
        // A RuntimeException from draining is reported as an error and skips the exported event,
        // while finally releases the encoder objects in either case.
        final Thread thread = new Thread(() -> {
            try {
                drainEncoder();
            } catch (RuntimeException e) {
                s.onError(e);
                return;
            } finally {
                releaseEncoder();
            }
            // Sent only after releaseEncoder has stopped the muxer, so the file is finalised
            // before the subscriber receives it.
            s.onNext(VideoGenerationProgress.createForVideoExported(videoFile));
        });
        thread.start();

        return thread;
    }

    @SuppressLint("DefaultLocale")
    private void encodeMeasurementWithInputSurface(RecordedEnvelopeCurvesModel viewModel, ChartView videoOffscreenView, Bitmap bitmap, ChartPresenter chartPresenter, int measurementIndex) {
        // gotoCurveAtIndex returning false means the index is out of range; the exception reaches
        // the caller's finally, which still ends the input stream.
        if (!viewModel.gotoCurveAtIndex(measurementIndex)) {
            throw new IllegalArgumentException(String.format("invalid envelopecurve measurement index %d (only %d measurement available)", measurementIndex, viewModel.getMeasurementCount()));
        }

        // Updates the presenter with the measurement just selected, so the view reflects this
        // index before it is drawn.
        final View screenshotView = getScreenshotView(viewModel, videoOffscreenView, chartPresenter);
        final Canvas canvas = new Canvas(bitmap);
        // The view is drawn into the bitmap once, and all 8 frames of this measurement reuse it.
        screenshotView.draw(canvas);

        // Each pass uploads the bitmap as a texture, renders it, stamps and submits the frame,
        // then deletes the texture, so textures do not accumulate across frames.
        for (int i = 0; i < DUPLICATED_MEASUREMENT_FRAMES_PER_SECOND_IN_VIDEO; i++) {
            mInputSurface.makeCurrent();

            final int texture = RendererUtils.createTexture(bitmap);
            final RendererUtils.RenderContext renderContext = RendererUtils.createProgram();

            RendererUtils.renderBackground(1.0f, 0.0f, 0.0f);
            RendererUtils.renderTexture(renderContext, texture, mWidth, mHeight);

            // The timestamp is taken before the counter increments, and EGL expects nanoseconds;
            // for the tenth frame the counter is 9, giving 1125000 µs, or 1125000000 ns.
            mInputSurface.setPresentationTime(computePresentationTime() * 1000);
            mInputSurface.swapBuffers();
            mEncodingFrameCounter++;
            RendererUtils.clearTexture(texture);
        }

        Timber.i("queued encoding frame %d", measurementIndex);
    }

    /**
     * Returns the first codec capable of encoding the specified MIME type, or null if no
     * match was found.
     */
    private MediaCodecInfo selectCodec(String mimeType) {
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);

            // Decoders are skipped; the first encoder in MediaCodecList order that lists the type
            // is chosen.
            if (!codecInfo.isEncoder()) {
                continue;
            }

            String[] types = codecInfo.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                codecInfo.getCapabilitiesForType(types[j]);

                if (types[j].equalsIgnoreCase(mimeType)) {
                    return codecInfo;
                }
            }
        }

        return null;
    }

    private boolean lollipopOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Extracts all pending data from the encoder and forwards it to the muxer until the
     * end of stream is reached.
     * <p>
     * We're just using the muxer to get a .mp4 file (instead of a raw H.264 stream).  We're
     * not recording audio.
     */
    private boolean drainEncoder() {
        Timber.d("drainEncoder()");
        // Output buffers are addressed through this array, which must be refetched whenever the
        // codec reports INFO_OUTPUT_BUFFERS_CHANGED.
        ByteBuffer[] encoderOutputBuffers = mEncoder.getOutputBuffers();

        while (true) {
            // Waits up to one second per call; the loop ends only on the end-of-stream flag, so it
            // relies on signalEndOfInputStream being called.
            int encoderStatus = mEncoder.dequeueOutputBuffer(mBufferInfo, 1000000);

            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                Timber.d("no output available, spinning to await EOS");
                continue;
            }

            if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                encoderOutputBuffers = mEncoder.getOutputBuffers();
                continue;
            }

            // The output format arrives before any encoded data, and the track must be added and
            // the muxer started before writeSampleData; a second change cannot be handled because
            // the track already exists.
            if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                if (mMuxerStarted) {
                    throw new RuntimeException("format changed twice");
                }

                MediaFormat newFormat = mEncoder.getOutputFormat();
                Timber.d("mEncoder output format changed: " + newFormat);

                // now that we have the Magic Goodies, start the muxer
                mTrackIndex = mMuxer.addTrack(newFormat);
                mMuxer.start();
                mMuxerStarted = true;
                continue;
            }


            // Any other negative status is logged and ignored rather than used as a buffer index.
            if (encoderStatus < 0) {
                Timber.w("unexpected result from encoder.dequeueOutputBuffer: " + encoderStatus);
                continue;
            }

            ByteBuffer encodedData = encoderOutputBuffers[encoderStatus];
            if (encodedData == null) {
                throw new RuntimeException("encoderOutputBuffer " + encoderStatus + " was null");
            }

            if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                // The codec config data was pulled out and fed to the muxer when we got
                // the INFO_OUTPUT_FORMAT_CHANGED status.  Ignore it.
                Timber.d("ignoring BUFFER_FLAG_CODEC_CONFIG");
                // Zeroing the size keeps the config bytes out of the muxer while the buffer is
                // still released below.
                mBufferInfo.size = 0;
            }

            if (mBufferInfo.size != 0) {
                if (!mMuxerStarted) {
                    throw new RuntimeException("muxer hasn't started");
                }

                // adjust the ByteBuffer values to match BufferInfo
                encodedData.position(mBufferInfo.offset);
                encodedData.limit(mBufferInfo.offset + mBufferInfo.size);
                mMuxer.writeSampleData(mTrackIndex, encodedData, mBufferInfo);
                Timber.d("sent " + mBufferInfo.size + " bytes to muxer");
            }

            // Every dequeued buffer is returned, empty ones included, or the codec would run out
            // of output buffers.
            mEncoder.releaseOutputBuffer(encoderStatus, false);

            if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                Timber.d("end of stream reached");
                break;      // out of while
            }
        }
        // Returns true on every normal exit; failures surface only as exceptions.
        return true;
    }

    /**
     * Releases encoder resources.
     */
    private void releaseEncoder() {
        Timber.d("releasing encoder objects");

        // Runs on the drain thread; each object is nulled after release, so a second call is a
        // no-op.
        if (mInputSurface != null) {
            mInputSurface.release();
            mInputSurface = null;
        }

        if (mEncoder != null) {
            mEncoder.stop();
            mEncoder.release();
            mEncoder = null;
        }

        if (mMuxer != null) {
            // Stopping the muxer writes the MPEG-4 container data that makes the file playable.
            mMuxer.stop();
            mMuxer.release();
            mMuxer = null;
        }
    }

    private ViewGroup getScreenshotView(final RecordedEnvelopeCurvesModel viewModel, final ChartView videoOffscreenView, final ChartPresenter chartPresenter) {
        // Schedulers.immediate plus toBlocking makes this a synchronous call on the encoding
        // thread; first() throws if the observable emits nothing.
        final MeasurementModel measurement = viewModel.getActiveOrMostCurrentMeasurement()
                .subscribeOn(Schedulers.immediate())
                .toBlocking()
                .first();

        chartPresenter.update(measurementProcessor.mapNewMeasurementToViewModel(measurement, viewModel), 1f);

        ViewGroup screenshotViewGroup = videoOffscreenView.getScreenshotViewGroup();

        return screenshotViewGroup;
    }

    // presentation time in microseconds; each encoded frame lasts 1/8 second
    private long computePresentationTime() {
        // With 8 frames per second each step is 125000 µs, so counter 16, the first frame of the
        // third measurement, gives 2000000 µs; the long divisor keeps the product from overflowing
        // int.
        return mEncodingFrameCounter * (1000000L / DUPLICATED_MEASUREMENT_FRAMES_PER_SECOND_IN_VIDEO);
    }
}
