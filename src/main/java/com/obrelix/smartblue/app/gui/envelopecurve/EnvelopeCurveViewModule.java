/*
 * Dagger module built around a single EnvelopeCurveActivity that supplies the envelope-curve
 * screen's collaborators. The activity is returned as both EnvelopeCurveView and ChartView, so
 * both types resolve to the same object. It also builds the layouting provider and the
 * ParameterLinesCreator on top of it, the export, screenshot and video File paths, and a
 * MediaCodec-based VideoGenerator; every method is @Singleton, so each value is created once per
 * graph.
 */
package com.obrelix.smartblue.app.gui.envelopecurve;

import android.os.Environment;

import com.obrelix.smartblue.app.SmartBlueApp;
import com.obrelix.smartblue.app.gui.envelopecurve.chart.ChartView;
import com.obrelix.smartblue.app.gui.envelopecurve.export.MediaCodecVideoGenerator;
import com.obrelix.smartblue.app.gui.envelopecurve.export.VideoGenerator;
import com.obrelix.smartblue.app.gui.envelopecurve.model.MeasurementProcessor;
import com.obrelix.smartblue.app.gui.envelopecurve.model.ParameterLinesCreator;

import dagger.Module;
import dagger.Provides;

import java.io.File;

import javax.inject.Singleton;

@Module(
    injects = {
        EnvelopeCurveActivity.class,
        EnvelopeCurvePresenter.class,
    },
    complete = false,
    library = true)
public class EnvelopeCurveViewModule {

    // Held for the life of the module and returned by both view providers.
    private final EnvelopeCurveActivity envelopeCurveView;

    // Package-private, so only code in this package can create the module with its activity.
    EnvelopeCurveViewModule(final EnvelopeCurveActivity envelopeCurveView) {

        this.envelopeCurveView = envelopeCurveView;
    }

    @Provides
    @Singleton
    EnvelopeCurveView providesEnvelopeCurveView() {

        return envelopeCurveView;
    }

    @Provides
    @Singleton
    ChartView providesChartCurveView() {

        return envelopeCurveView;
    }

    @Provides
    @Singleton
    EnvelopeCurveLayoutingProvider providesEnvelopeCurveLayoutingProvider(final SmartBlueApp context) {

        // Built from the application and not the activity, so layout lookups are tied to the
        // application.
        return new EnvelopeCurveLayoutingProviderImpl(context);
    }

    @Provides
    @Singleton
    ParameterLinesCreator providesParameterLinesCreator(final EnvelopeCurveLayoutingProvider envelopeCurveLayoutingProvider) {

        return new ParameterLinesCreator(envelopeCurveLayoutingProvider);
    }

    @TempVideoFrameExportDirectory
    @Provides
    @Singleton
    File providesTempMovieFrameExportDirectory(final SmartBlueApp app) {

        // Fails with IllegalStateException when the app reports no cache folder, rather than
        // returning a File with no parent.
        final File cacheDir = app.getCacheDir();

        if (cacheDir == null) {
            throw new IllegalStateException("no directory to save files");
        }

        // Only builds the path; nothing here creates the folder on disk.
        return new File(cacheDir, "SmartBlueMovieExport");
    }

    @ScreenShotDirectory
    @Provides
    @Singleton
    File providesScreenShotDirectory() {

        // The public Pictures folder on external storage, with a "SmartBlue" subfolder appended;
        // the folder is neither created nor checked here.
        final String pictureDirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();

        return new File(pictureDirPath, "SmartBlue");
    }

    @VideoDirectory
    @Provides
    @Singleton
    File providesVideoDirectory() {

        // Same pattern as the screenshot folder, but under the public Movies folder.
        final String movieDirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString();

        return new File(movieDirPath, "SmartBlue");
    }

    @Provides
    @Singleton
    VideoGenerator providesVideoGenerator(final MeasurementProcessor measurementProcessor, @VideoDirectory final File videoDirectory) {

        // Binds the VideoGenerator interface to the MediaCodec implementation, giving it the
        // @VideoDirectory path as its folder.
        return new MediaCodecVideoGenerator(measurementProcessor, videoDirectory);
    }
}
