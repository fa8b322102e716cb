/*
 * Draws the chart's screenshot view group into RGB_565 bitmaps and writes them as PNG, either as
 * one screenshot file, as numbered video frames in a temporary directory, or into an in-memory
 * stream. takeScreenshot wraps the file case in an Observable. That Observable checks that
 * external storage is mounted, creates the directory, names the file after the measurement and
 * emits it. The two file-writing paths share the private makeScreenshot drawing step. The two
 * injected directories are the only state, and clearVideoExportDirectory empties the frame
 * directory between exports.
 */
package com.obrelix.smartblue.app.gui.envelopecurve.export;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.ViewGroup;

import com.obrelix.smartblue.app.gui.envelopecurve.ScreenShotDirectory;
import com.obrelix.smartblue.app.gui.envelopecurve.TempVideoFrameExportDirectory;
import com.obrelix.smartblue.app.gui.envelopecurve.chart.ChartView;
import com.obrelix.smartblue.domain.model.envelopecurve.MeasurementModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

@Singleton
public class Screenshot {
    private final File screenshotDirectory;
    private final File tempVideoFrameExportDirectory;

    @Inject
    public Screenshot(@ScreenShotDirectory File screenshotDirectory,
                      @TempVideoFrameExportDirectory File tempVideoFrameExportDirectory) {
        this.screenshotDirectory = screenshotDirectory;
        this.tempVideoFrameExportDirectory = tempVideoFrameExportDirectory;
    }

    /**
     * No scheduler is set here, so the work runs on whichever thread subscribes.
     */
    public Observable<File> takeScreenshot(final MeasurementModel measurement, final ChartView envelopeCurveView) {
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                try {
                    if (!isExternalStorageWritable()) {
                        // An unwritable or unmounted storage ends the stream with an error and
                        // emits no file.
                        subscriber.onError(new RuntimeException("External storage not writable"));
                    } else {
                        if (!screenshotDirectory.exists()) {
                            FileUtils.forceMkdir(screenshotDirectory);
                        }

                        File screenshotFile = ExportFilenamesHelper.getFilenameForScreenshot(screenshotDirectory, measurement);

                        final ViewGroup viewGroup = envelopeCurveView.getScreenshotViewGroup();

                        // The bitmap takes the view's current size, so the view must already be
                        // laid out with a nonzero width and height. RGB_565 drops alpha and uses 2
                        // bytes per pixel, so a 1080x720 view needs about 1.5 MB.
                        Bitmap bitmap = Bitmap.createBitmap(viewGroup.getWidth(), viewGroup.getHeight(), Bitmap.Config.RGB_565);

                        // Failures inside makeScreenshot are rethrown as RuntimeException, so they
                        // skip the IOException handler below.
                        makeScreenshot(screenshotFile, viewGroup, bitmap);

                        subscriber.onNext(screenshotFile);
                        subscriber.onCompleted();
                    }
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Returns the PNG bytes of the current view, or null if compression throws, so callers must
     * check for null.
     */
    public ByteArrayOutputStream takeScreenshotForVideo(ChartView envelopeCurveView) {
        final ViewGroup viewGroup = envelopeCurveView.getScreenshotViewGroup();
        Bitmap bitmap = Bitmap.createBitmap(viewGroup.getWidth(), viewGroup.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        viewGroup.draw(canvas);

        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);

        } catch (Exception e) {
            e.printStackTrace();
            bos = null;
        }

        return bos;
    }

    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only a read-write mount counts as writable; a read-only mount returns false.
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Draws into the caller's bitmap and overwrites its pixels, so one bitmap can be reused across
     * frames of the same size.
     */
    private void makeScreenshot(File screenshotFile, ViewGroup viewGroup, Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);
        viewGroup.draw(canvas);

        FileOutputStream fos = null;
        try {
            try {
                fos = new FileOutputStream(screenshotFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                Timber.i("created screenshot %s", screenshotFile.getAbsolutePath());
            } catch (Exception e) {
                // Any failure, including one opening the stream, becomes an unchecked exception.
                throw new RuntimeException(e);
            }
        } finally {
            // closeQuietly also handles the null stream left when opening the file failed.
            IOUtils.closeQuietly(fos);
        }
    }

    public File makeScreenshotForVideo(final int frameNumber, ViewGroup viewGroup, Bitmap bitmap) throws IOException {
        // Zero padding keeps frame files in order when sorted by name, for example frame 42
        // becomes videoframe_00042.png. Ordering holds up to 99999.
        String screenshotFileName = String.format("videoframe_%05d.png", frameNumber);

        if (!tempVideoFrameExportDirectory.exists()) {
            FileUtils.forceMkdir(tempVideoFrameExportDirectory);
        }
        File screenshotFile = new File(tempVideoFrameExportDirectory, screenshotFileName);

        makeScreenshot(screenshotFile, viewGroup, bitmap);
        return screenshotFile;
    }

    public void clearVideoExportDirectory() throws IOException {
        if (tempVideoFrameExportDirectory.exists()) {
            // cleanDirectory deletes the contents but keeps the directory itself, and a missing
            // directory is skipped.
            FileUtils.cleanDirectory(tempVideoFrameExportDirectory);
        }
    }
}
