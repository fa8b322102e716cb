/*
 * Contract for turning a recorded envelope-curve model into a video, rendering frames through the
 * given offscreen chart view and reporting VideoGenerationProgress events as the work proceeds.
 */
package com.obrelix.smartblue.app.gui.envelopecurve.export;

import com.obrelix.smartblue.app.gui.envelopecurve.chart.ChartView;
import com.obrelix.smartblue.domain.model.envelopecurve.RecordedEnvelopeCurvesModel;

import rx.Observable;

public interface VideoGenerator {
    Observable<VideoGenerationProgress> createVideo(final String comment, final boolean isConnectedToRealSensor, final RecordedEnvelopeCurvesModel viewModel, final ChartView videoOffscreenView);
}
