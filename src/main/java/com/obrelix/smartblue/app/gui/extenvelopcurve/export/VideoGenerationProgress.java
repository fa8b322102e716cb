/*
 * Immutable progress event emitted while a video is produced. Frame events from
 * createForFrameExport and createForFrameEncoding carry a total and a current frame number with no
 * file. createForVideoExported carries the finished file with both counts zero, so getState tells
 * which fields are meaningful.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve.export;

import com.google.common.base.Optional;

import java.io.File;

public class VideoGenerationProgress {

    /**
     * The factories pair FRAME_EXPORT and FRAME_ENCODING with frame counts and VIDEO_EXPORTED with
     * a file.
     */
    public enum VideoGenerationState {
        FRAME_EXPORT,
        FRAME_ENCODING,
        VIDEO_EXPORTED;
    }

    private final VideoGenerationState state;

    private final int totalNumberOfFrames;

    private final int frameNumber;

    private final Optional<File> exportedVideoFile;

    private VideoGenerationProgress(VideoGenerationState state, int totalNumberOfFrames, int frameNumber) {
        this.state = state;
        this.totalNumberOfFrames = totalNumberOfFrames;
        this.frameNumber = frameNumber;
        this.exportedVideoFile = Optional.absent();
    }

    /**
     * Optional.of rejects null, so a null file throws NullPointerException here; any state can be
     * passed, not only VIDEO_EXPORTED.
     */
    public VideoGenerationProgress(VideoGenerationState state, File exportedVideoFile) {
        this.state = state;
        this.totalNumberOfFrames = 0;
        this.frameNumber = 0;
        this.exportedVideoFile = Optional.of(exportedVideoFile);
    }

    public static VideoGenerationProgress createForFrameEncoding(int totalNumberOfFrames, int frameNumber) {
        return new VideoGenerationProgress(VideoGenerationState.FRAME_ENCODING, totalNumberOfFrames, frameNumber);
    }

    public static VideoGenerationProgress createForFrameExport(int totalNumberOfFrames, int frameNumber) {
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
