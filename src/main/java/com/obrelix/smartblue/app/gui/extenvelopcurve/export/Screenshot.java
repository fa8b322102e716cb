/*
 * Captures the chart's screenshot view group as PNG, either into a file or into memory for video
 * frames. takeScreenshot returns a lazy Observable that checks external storage, creates the
 * screenshot directory, draws the view into an RGB_565 bitmap via makeScreenshot, and emits the
 * written file. takeScreenshotForVideo draws synchronously into an even-sized bitmap and returns
 * the PNG bytes, which fromByteArrayOutputStream can decode back into a mutable Bitmap.
 * clearVideoExportDirectory empties the temporary frame directory.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve.export;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.ViewGroup;

import com.obrelix.smartblue.app.gui.envelopecurve.chart.ChartView;
import com.obrelix.smartblue.app.gui.extenvelopcurve.ScreenShotDirectory;
import com.obrelix.smartblue.app.gui.extenvelopcurve.TempVideoFrameExportDirectory;
import com.obrelix.smartblue.domain.model.envelopecurve.MeasurementModel;

import java.io.ByteArrayInputStream;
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
    public Screenshot(@ScreenShotDirectory File screenShotDirectory, @TempVideoFrameExportDirectory File tempVideoFrameExportDirectory) {
        this.screenshotDirectory = screenShotDirectory;
        this.tempVideoFrameExportDirectory = tempVideoFrameExportDirectory;
    }

    public Observable<File> takeScreenshot(final MeasurementModel measurement, final ChartView envelopeCurveView) {
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                try {
                    // Storage that is missing or mounted read-only yields an error without
                    // creating anything.
                    if (!isExternalStorageWritable()) {
                        subscriber.onError(new RuntimeException("External storage not writable"));
                    } else {
                        if (!screenshotDirectory.exists()) {
                            FileUtils.forceMkdir(screenshotDirectory);
                        }

                        File screenshotFile = ExportFilenamesHelper.getFilenameForScreenshot(screenshotDirectory, measurement);
                        ViewGroup screenshotViewGroup = envelopeCurveView.getScreenshotViewGroup();

                        // The bitmap matches the view's current size, and RGB_565 keeps two bytes
                        // per pixel with no alpha. A view not yet laid out has zero width or
                        // height, which Bitmap.createBitmap rejects.
                        Bitmap bitmap = Bitmap.createBitmap(screenshotViewGroup.getWidth(), screenshotViewGroup.getHeight(), Bitmap.Config.RGB_565);

                        makeScreenshot(screenshotFile, screenshotViewGroup, bitmap);

                        subscriber.onNext(screenshotFile);
                        subscriber.onCompleted();
                    }
                } catch(IOException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    public ByteArrayOutputStream takeScreenshotForVideo(final ChartView envelopeCurveView) {
        ViewGroup screenshotViewGroup = envelopeCurveView.getScreenshotViewGroup();

        int viewsWidth = screenshotViewGroup.getWidth();
        int viewsHeight = screenshotViewGroup.getHeight();

        // Round the bitmap dimensions up to even numbers.
        int bitmapWidth = viewsWidth;
        int bitmapHeight = viewsHeight;
        // Example: a 301 x 200 view yields a 302 x 200 bitmap, leaving one extra column.
        if(bitmapWidth % 2 != 0) {
            bitmapWidth = bitmapWidth + 1;
        }

        if(bitmapHeight % 2 != 0) {
            bitmapHeight = bitmapHeight + 1;
        }

        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);

        // center the view in the bitmap
        canvas.translate((bitmapWidth - viewsWidth) / 2, (bitmapHeight - viewsHeight) / 2);

        screenshotViewGroup.draw(canvas);

        ByteArrayOutputStream bytes = null;
        try {
            bytes = new ByteArrayOutputStream();
            // Quality 100 is ignored for PNG, which is lossless, and the whole encoded frame is
            // held in memory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed compression makes the method return null, so callers must check the result.
            bytes = null;
        } finally {
            // Detaching the canvas and recycling the bitmap frees the pixel memory on every path;
            // only the PNG bytes survive.
            canvas.setBitmap(null);
            bitmap.recycle();
        }

        return bytes;
    }

    public static Bitmap fromByteArrayOutputStream(ByteArrayOutputStream byteArrayOutputStream) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inMutable gives a bitmap that can be drawn on or changed after decoding.
        options.inMutable = true;
        return BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()), null, options);
    }

    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; MEDIA_MOUNTED_READ_ONLY and other states return false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }


    private void makeScreenshot(File screenshotFile, ViewGroup screenshotViewGroup, Bitmap bitmap) {
        Canvas c = new Canvas(bitmap);
        screenshotViewGroup.draw(c);


        FileOutputStream fOut= null;

        try {
            fOut = new FileOutputStream(screenshotFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            Timber.i("created screenshot %s", screenshotFile.getAbsolutePath());
        } catch (Exception e) {
            // Any failure, including an unopenable file path, is rethrown unchecked, and finally
            // closes the stream even when it was never opened.
            throw new RuntimeException(e);
        } finally {
            IOUtils.closeQuietly(fOut);
        }

    }

    public void clearVideoExportDirectory() throws IOException {
        // cleanDirectory deletes the contents but keeps the directory; a missing directory is a
        // no-op rather than an error.
        if(tempVideoFrameExportDirectory.exists()) {
            FileUtils.cleanDirectory(tempVideoFrameExportDirectory);
        }
    }
}
