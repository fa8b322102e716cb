/*
 * Turns a frame collection into a video, reporting progress as an Observable.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve.export;

import rx.Observable;

public interface VideoGenerator {

    Observable<VideoGenerationProgress> createVideo(final String comment, final VideoFrameCollection videoFrames);
}
