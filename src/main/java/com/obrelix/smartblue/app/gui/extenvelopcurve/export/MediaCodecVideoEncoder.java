/*
 * Turns a VideoFrameCollection of encoded images into an H.264 MP4 file with MediaCodec and
 * MediaMuxer. The first frame is decoded to fix the width and height. prepareEncoder then sets up
 * an encoder fed through an OpenGL input surface, plus a muxer. A second thread drains encoder
 * output into the muxer while the calling thread renders each frame onto the surface; both threads
 * share the encoder, muxer, buffer info and track fields, and the muxer thread releases them after
 * end of stream. The subscriber gets one progress event per rendered frame and then a final event
 * naming the file, or onError if draining fails.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve.export;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.support.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import rx.Subscriber;

import timber.log.Timber;

public class MediaCodecVideoEncoder {

    private static final String MIME_TYPE = "video/avc";
    /**
     * Used as the encoder frame rate; one frame per second matches the one-second spacing from
     * computePresentationTime.
     */
    private static final long DUPLICATED_MEASUREMENT_FRAMES_PER_SECOND_IN_VIDEO = 1;
    private static final int FRAMERATE = 4;
    private static final int CONSTANT_BITRATE = 1_024 * 1_000; // bps
    private static final int AVERAGE_VARIABLE_BITRATE = 1_024 * 1_000; // bps
    // encoder / muxer state
    private MediaCodec mEncoder;
    private InputSurface mInputSurface;
    private MediaMuxer mMuxer;
    private MediaCodec.BufferInfo mBufferInfo;
    /**
     * Muxer track for the single video stream; stays -1 until the encoder reports its output
     * format.
     */
    private int mTrackIndex;
    /**
     * Set once the muxer has a track and has started; guards against writing samples early or
     * accepting a second format change.
     */
    private boolean mMuxerStarted;
    // everything else
    private MediaCodecInfo mCodecInfo;
    private int mColorFormat;
    private int mWidth;
    private int mHeight;
    /**
     * Counts frames submitted so far and drives the presentation time, so the first frame is
     * stamped 0.
     */
    private int mEncodingFrameCounter;
    private VideoFrameCollection collection;

    public MediaCodecVideoEncoder(VideoFrameCollection videoFrameCollection) {
        this.collection = videoFrameCollection;
    }

    /**
     * Runs on the caller's thread and returns only after the muxer thread ends. Frame 0 is decoded
     * twice: once here to size the encoder and again inside the loop.
     */
    @NonNull void createVideoUsingMediaCodec(Subscriber<? super VideoGenerationProgress> subscriber, final File videoFile) throws IOException, InterruptedException {
        ByteArrayInputStream firstFrame = collection.get(0);
        Bitmap frame = BitmapFactory.decodeStream(firstFrame);
        prepareEncoder(videoFile, frame);
        // Started before any frame is rendered so output is drained while input is produced;
        // drainEncoder returns only when it sees end of stream.
        final Thread muxerThread = startMuxerThread(subscriber, videoFile);

        try {
            for (int i = 0; i < collection.size(); i++) {
                frame = BitmapFactory.decodeStream(collection.get(i));
                encodeBitmapWithInputSurface(frame);
                // For a 5-frame collection this reports (5, 1) after the first frame and (5, 5)
                // after the last.
                subscriber.onNext(VideoGenerationProgress.createForFrameExport(collection.size(), i + 1)); // frameOffset from 0 -> 1
            }
        } finally {
            // Placed in finally so end of stream is signalled even if rendering throws, letting
            // the drain loop on the muxer thread see it and exit.
            mEncoder.signalEndOfInputStream();
        }
        Timber.i("successfully queued all frames for encoding");

        Timber.i("waiting for muxer to finish");
        // When join returns, the muxer thread has released the encoder and sent either the
        // exported event or the error.
        muxerThread.join();
        Timber.i("muxer thread finished");
    }

    @SuppressLint("InlinedApi")
    private void prepareEncoder(File videoFile, Bitmap firstFrame) throws IOException {
        mCodecInfo = selectCodec(MIME_TYPE);
        boolean vbrSupported = false;
        // The bitrate-mode query exists only from Lollipop on, so older devices fall back to
        // constant bitrate. A null codec also leaves VBR off until the check below throws.
        if (mCodecInfo != null && lollipopOrHigher()) {
            vbrSupported = mCodecInfo.getCapabilitiesForType(MIME_TYPE).getEncoderCapabilities().isBitrateModeSupported(MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR);
        }
        if (mCodecInfo == null) {
            throw new IllegalStateException("unable to find a codec suitable for encoding " + MIME_TYPE);
        }
        Timber.d("found codec: %s", mCodecInfo.getName());
        // Uses the surface color format because frames reach the encoder through the input
        // surface, not through byte buffers.
        mColorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface;
        Timber.d("surface : %d", mColorFormat);

        mWidth = firstFrame.getWidth();
        mHeight = firstFrame.getHeight();

        // Create a MediaFormat with the basic encoding attributes
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, mWidth, mHeight);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, mColorFormat);

        if (vbrSupported && lollipopOrHigher()) {
            format.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR);
            format.setInteger(MediaFormat.KEY_BIT_RATE, AVERAGE_VARIABLE_BITRATE);
            Timber.i("using an variable bitrate encoding with an average bitrate of %d bps", AVERAGE_VARIABLE_BITRATE);
        } else {
            format.setInteger(MediaFormat.KEY_BIT_RATE, CONSTANT_BITRATE);
            Timber.i("using an cinstant bitrate encoding with a bitrate of %d bps", CONSTANT_BITRATE);
        }

        format.setInteger(MediaFormat.KEY_FRAME_RATE, (int) DUPLICATED_MEASUREMENT_FRAMES_PER_SECOND_IN_VIDEO);
        // Requests a key frame every second; at one frame per second, that asks for each frame to
        // be a key frame.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);

        Timber.d("format: %s", format.toString());

        mEncodingFrameCounter = 0;

        mEncoder = MediaCodec.createByCodecName(mCodecInfo.getName());
        mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // MediaCodec requires the input surface to be created after configure and before start.
        mInputSurface = new InputSurface(mEncoder.createInputSurface());

        mEncoder.start();

        mBufferInfo = new MediaCodec.BufferInfo();
        // The muxer is created here but not started; it can start only after drainEncoder receives
        // the output format and adds the track.
        mMuxer = new MediaMuxer(videoFile.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        mTrackIndex = -1;
        mMuxerStarted = false;
    }

    private Thread startMuxerThread(final Subscriber<? super VideoGenerationProgress> subscriber, final File videoFile) {

        // releaseEncoder runs in finally before either outcome, so the exported event is emitted
        // only after the muxer has stopped and the file is closed. After an error the lambda
        // returns, and no exported event follows.
        final Thread muxerThread = new Thread(() -> {
            try {
                drainEncoder();
            } catch (RuntimeException e) {
                subscriber.onError(e);
                return;
            } finally {
                releaseEncoder();
            }
            subscriber.onNext(VideoGenerationProgress.createForVideoExported(videoFile));
        });
        muxerThread.start();
        return muxerThread;
    }

    @SuppressLint("DefaultLocale")
    private void encodeBitmapWithInputSurface(Bitmap measurementBitmap) {
        // Binds the EGL context to the calling thread before any GL call. Each frame then builds a
        // texture and a program, draws, and frees the texture.
        mInputSurface.makeCurrent();
        final int textureId = RendererUtils.createTexture(measurementBitmap);
        final RendererUtils.RenderContext renderContext = RendererUtils.createProgram();
        RendererUtils.renderBackground(1f, 0f, 0f);
        RendererUtils.renderTexture(renderContext, textureId, mWidth, mHeight);
        // Frames are one second apart. For example, counter 3 gives
        // 3,000,000 µs, which is 3,000,000,000 ns.
        final long nsecs = computePresentationTime() * 1000L; // microseconds -> nanoseconds
        // The surface takes nanoseconds, hence the conversion from the microsecond value.
        mInputSurface.setPresentationTime(nsecs);
        mInputSurface.swapBuffers();
        mEncodingFrameCounter++;
        RendererUtils.clearTexture(textureId);
        Timber.i("queued encoding frame, size %d", measurementBitmap.getByteCount());
    }

    /**
     * Returns the first encoder in MediaCodecList order whose types include the MIME type
     * (ignoring case), or null if none do.
     */
    private MediaCodecInfo selectCodec(String mimeType) {
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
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
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * extracts all pending data from the encoder and drains until the end of stream is reached.
     */
    private boolean drainEncoder() {
        Timber.d("drainEncoder()");

        ByteBuffer[] encoderOutputBuffers = mEncoder.getOutputBuffers();
        while (true) {
            // Waits up to 1,000,000 µs (one second) per call. A timeout only logs and loops, so
            // the thread keeps waiting until end of stream.
            int encoderStatus = mEncoder.dequeueOutputBuffer(mBufferInfo, 1_000_000L);

            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                Timber.d("no output available, spinning to await EOS");

            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // The buffer array must be fetched again when the codec replaces it, or the index
                // below would point into stale buffers.
                encoderOutputBuffers = mEncoder.getOutputBuffers();

            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                if (mMuxerStarted) {
                    throw new RuntimeException("format changed twice");
                }

                MediaFormat newFormat = mEncoder.getOutputFormat();
                Timber.d("mEncoder output format changed: " + newFormat);

                // addTrack must come before start, and both happen only once, on the first format
                // change.
                mTrackIndex = mMuxer.addTrack(newFormat);
                mMuxer.start();
                mMuxerStarted = true;
            } else if (encoderStatus < 0) {
                Timber.w("unexpected result from encoder.dequeueOutputBuffer: " + encoderStatus);
                // let's ignore it
            } else {
                ByteBuffer encodedData = encoderOutputBuffers[encoderStatus];
                if (encodedData == null) {
                    throw new RuntimeException("encoderOutputBuffer " + encoderStatus + " was null");
                }

                // Codec config data is already carried in the format given to addTrack, so it is
                // dropped by zeroing its size rather than written as a sample.
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    Timber.d("ignoring BUFFER_FLAG_CODEC_CONFIG");
                    mBufferInfo.size = 0;
                }

                if (mBufferInfo.size != 0) {
                    if (!mMuxerStarted) {
                        throw new RuntimeException("muxer hasn't started");
                    }

                    ((Buffer) encodedData).position(mBufferInfo.offset);
                    ((Buffer) encodedData).limit(mBufferInfo.offset + mBufferInfo.size);

                    mMuxer.writeSampleData(mTrackIndex, encodedData, mBufferInfo);
                    Timber.d("sent " + mBufferInfo.size + " bytes to muxer");
                }

                // Every dequeued buffer goes back to the codec, written or not, so the encoder
                // does not run out of output buffers.
                mEncoder.releaseOutputBuffer(encoderStatus, false);

                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    Timber.d("end of stream reached");
                    return true;
                }
            }
        }
    }

    /**
     * releases encoder resources
     */
    private void releaseEncoder() {
        // Releases the surface, then the encoder, then the muxer, nulling each field so a repeated
        // call skips what is already gone; stopping the muxer finalizes the MP4 file.
        Timber.d("releasing encoder objects");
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
            mMuxer.stop();
            mMuxer.release();
            mMuxer = null;
        }
    }

    /**
     * Generates the presentation time for frame N, in microseconds.
     */
    private long computePresentationTime() {
        // With ten frames the stamps run from 0 to 9,000,000 µs.
        return 1_000_000L * mEncodingFrameCounter;
    }
}
