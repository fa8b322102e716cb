/*
 * Provides the extended envelope curve screen's objects to a Dagger 1 graph. Views come from the
 * activity given to the constructor; calculators and transfer objects are built over a
 * ParameterRepository and services from other modules; and File paths are given for video frames,
 * screenshots and videos. Methods marked @Singleton yield one shared instance per graph, while the
 * calculators, request builder, transfer controller and parameter transfer are built anew on each
 * injection. complete=false lets SmartBlueApp, ParameterRepository, SensorService and the plugin
 * service come from other modules.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve;

import android.os.Environment;

import com.obrelix.smartblue.app.SmartBlueApp;
import com.obrelix.smartblue.app.data.extenvelopecurve.calculation.CurveCalculator;
import com.obrelix.smartblue.app.data.extenvelopecurve.calculation.MarkerCalculator;
import com.obrelix.smartblue.app.data.extenvelopecurve.calculation.ReadRangeCalculator;
import com.obrelix.smartblue.app.data.extenvelopecurve.cdi.DataTransferController;
import com.obrelix.smartblue.app.data.extenvelopecurve.cdi.DataTransferRequestBuilder;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.EnvelopeCurveConfigProvider;
import com.obrelix.smartblue.app.data.extenvelopecurve.dps.ParameterTransferController;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterTransfer;
import com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveLayoutingProvider;
import com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveLayoutingProviderImpl;
import com.obrelix.smartblue.app.gui.envelopecurve.chart.ChartView;
import com.obrelix.smartblue.app.gui.extenvelopcurve.export.MediaCodecVideoGenerator;
import com.obrelix.smartblue.app.gui.extenvelopcurve.export.VideoFrameCollection;
import com.obrelix.smartblue.app.gui.extenvelopcurve.export.VideoGenerator;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidCurveCalculatorToNativeDjinni;
import com.obrelix.smartblue.domain.services.extenvelopecurve.ExtendedEnvelopeCurvePluginService;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;

import dagger.Provides;

import java.io.File;

import javax.inject.Singleton;

@dagger.Module(
        complete = false,
        library = true,
        injects = {
                ExtendedEnvelopeCurveActivity.class,
                ExtendedEnvelopeCurvePresenter.class
        }
)
public class ExtendedEnvelopeCurveModule {

    // Both the view and the chart bindings read their object from this activity.
    private final ExtendedEnvelopeCurveActivity extendedEnvelopeCurveView;
    // 40 * 1000 * 1000 = 40,000,000 bytes, in decimal megabytes. It fits easily in an int.
    private final int VIDEO_MAX_BYTE_SIZE = 40 * 1000 * 1000;

    ExtendedEnvelopeCurveModule(ExtendedEnvelopeCurveActivity extendedEnvelopeCurveView) {
        this.extendedEnvelopeCurveView = extendedEnvelopeCurveView;
    }

    @Provides
    @Singleton
    ExtendedEnvelopeCurveView providesExtendedEnvelopeCurveView() {
        // The same object is also returned as the ChartView binding.
        return extendedEnvelopeCurveView.getExtendedEnvelopeCurveView();
    }

    @Provides
    @Singleton
    EnvelopeCurveLayoutingProvider providesEnvelopeCurveLayoutingProvider(SmartBlueApp context) {
        return new EnvelopeCurveLayoutingProviderImpl(context);
    }

    @Provides
    @Singleton
    VideoFrameCollection providesVideoFrameCollection() {
        // Each graph builds one collection limited to 40,000,000 bytes.
        return new VideoFrameCollection(VIDEO_MAX_BYTE_SIZE);
    }

    @Provides
    @Singleton
    ChartView providesChartCurveView() {
        // Returns the activity's extended view typed as a ChartView, so both keys reach one
        // object.
        return extendedEnvelopeCurveView.getExtendedEnvelopeCurveView();
    }

    @Provides
    @Singleton
    AndroidCurveCalculatorToNativeDjinni providesAndroidCurveCalculatorToNativeDjinni() {
        // Singleton, so every calculator in the graph wraps this one created instance.
        return AndroidCurveCalculatorToNativeDjinni.create();
    }

    @Provides
    @Singleton
    EnvelopeCurveConfigProvider providesEnvelopeCurveConfigProvider() {
        return new EnvelopeCurveConfigProvider();
    }

    @Provides
    CurveCalculator providesCurveCalculator(ParameterRepository parameterRepository,
                                            AndroidCurveCalculatorToNativeDjinni androidCurveCalculatorToNativeDjinni) {
        // No @Singleton, so each injection builds a new calculator over the shared repository and
        // native calculator.
        return new CurveCalculator(
                parameterRepository,
                androidCurveCalculatorToNativeDjinni);
    }

    @Provides
    MarkerCalculator providesMarkerCalculator(ParameterRepository parameterRepository,
                                              AndroidCurveCalculatorToNativeDjinni androidCurveCalculatorToNativeDjinni) {
        return new MarkerCalculator(
                parameterRepository,
                androidCurveCalculatorToNativeDjinni);
    }

    @Provides
    ReadRangeCalculator providesReadRangeCalculator(ParameterRepository parameterRepository,
                                                    AndroidCurveCalculatorToNativeDjinni androidCurveCalculatorToNativeDjinni) {
        return new ReadRangeCalculator(
                parameterRepository,
                androidCurveCalculatorToNativeDjinni);
    }

    @Provides
    DataTransferRequestBuilder providesDataTransferRequestBuilder() {
        return new DataTransferRequestBuilder();
    }

    @Provides
    DataTransferController providesDataTransferController(ExtendedEnvelopeCurvePluginService extendedEnvelopeCurvePluginService,
                                                          ParameterRepository parameterRepository) {
        // Built anew on each injection over the plugin service and repository.
        return new DataTransferController(extendedEnvelopeCurvePluginService, parameterRepository);
    }

    @Provides
    ParameterTransfer providesParameterTransfer(SensorService sensorService,
                                                ParameterRepository parameterRepository) {
        // Bound to the ParameterTransfer interface but built as a ParameterTransferController.
        return new ParameterTransferController(sensorService, parameterRepository);
    }

    @Provides
    @Singleton
    @TempVideoFrameExportDirectory
    File providesTempMovieFrameExportDirectory(SmartBlueApp app) {
        File file = app.getCacheDir();
        // getCacheDir() can return null. Failing here stops the export with a clear message
        // instead of building a path with a null parent.
        if (file == null) {
            throw new IllegalStateException("no directory to save files");
        }
        // new File only builds the path inside the cache directory. Nothing here creates the
        // folder.
        return new File(file, "SmartBlueMovieExport");
    }

    @Provides
    @Singleton
    @ScreenShotDirectory
    File providesScreenShotDirectory() {
        // Shared external pictures directory; its path is turned into a string and a fixed
        // subfolder is added.
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String picturesDirectoryPath = file.toString();
        // Only a path. No folder is created here.
        return new File(picturesDirectoryPath, "SmartBlue");
    }

    @Provides
    @Singleton
    @VideoDirectory
    File providesVideoDirectory() {
        // Same pattern as the screenshot directory, but under the shared movies directory.
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        String moviesDirectoryPath = file.toString();
        return new File(moviesDirectoryPath, "SmartBlue");
    }

    @Provides
    @Singleton
    VideoGenerator providesVideoGenerator(@VideoDirectory File videoDirectory) {
        // The VideoGenerator interface is backed by MediaCodecVideoGenerator, which writes into
        // the qualified movies subfolder.
        return new MediaCodecVideoGenerator(videoDirectory);
    }
}
