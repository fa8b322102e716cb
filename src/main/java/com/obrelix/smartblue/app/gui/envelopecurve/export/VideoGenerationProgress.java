/*
 * Immutable progress event emitted while a video is built. Frame-export and frame-encoding events
 * carry a frame number and a total, while the final event carries the exported file. Static
 * factories pair each state with the right constructor. The public file constructor accepts any
 * state, but createForVideoExported always gives it VIDEO_EXPORTED.
 */
package com.obrelix.smartblue.app.gui.envelopecurve.export;

import com.google.common.base.Optional;

import java.io.File;

public class VideoGenerationProgress {
    public enum VideoGenerationState {
        FRAME_EXPORT,
        FRAME_ENCODING,
        VIDEO_EXPORTED // final step
    }

    private final VideoGenerationState state;
    private final int totalNumberOfFrames;
    private final int frameNumber;
    /**
     * Absent for frame events and present only on events built with a file.
     */
    private final Optional<File> exportedVideoFile;

    private VideoGenerationProgress(VideoGenerationState state, int totalNumberOfFrames, int frameNumber) {
        super();
        this.state = state;
        this.totalNumberOfFrames = totalNumberOfFrames;
        this.frameNumber = frameNumber;
        this.exportedVideoFile = Optional.absent();
    }

    public VideoGenerationProgress(VideoGenerationState state, File exportedVideoFile) {
        super();
        this.state = state;
        // Counts are zero on the file event, so the frame getters carry no meaning there.
        this.totalNumberOfFrames = 0;
        this.frameNumber = 0;
        // Guava's Optional.of rejects null with NullPointerException, so the file must not be
        // null.
        this.exportedVideoFile = Optional.of(exportedVideoFile);
    }

    /**
     * No range checks are made, so whether frame numbers start at 0 or 1 is up to the caller.
     */
    public static VideoGenerationProgress createForFrameEncoding(int totalNumberOfFrames,
                                                               int frameNumber) {
        return new VideoGenerationProgress(VideoGenerationState.FRAME_ENCODING, totalNumberOfFrames, frameNumber);
    }

    public static VideoGenerationProgress createForFrameExport(int totalNumberOfFrames,
                                                               int frameNumber) {
        return new VideoGenerationProgress(VideoGenerationState.FRAME_EXPORT, totalNumberOfFrames, frameNumber);
    }

    public static VideoGenerationProgress createForVideoExported(File exportedVideoFile) {
        return new VideoGenerationProgress(VideoGenerationState.VIDEO_EXPORTED, exportedVideoFile);
    }

    public VideoGenerationState getState() {
        return state;
    }

    public int getTotalNumberOfFrames() {
        return totalNumberOfFrames;
    }

    public int getFrameNumber() {
        return frameNumber;
    }

    public Optional<File> getExportedVideoFile() {
        return exportedVideoFile;
    }
}
