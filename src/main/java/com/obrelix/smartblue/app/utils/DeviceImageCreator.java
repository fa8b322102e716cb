/*
 * Turns a device's symbol image into a Drawable or Bitmap at a requested size. Custom images sent
 * by the device go to a helper chosen by their ImageType: JPEG and PNG are decoded by
 * BitmapFactory with power-of-two subsampling, SVG is rendered by AndroidSVG onto an ARGB_8888
 * canvas, and NONE yields null. Built-in images map to app drawable resources instead. Results for
 * custom images are kept in two static maps of weak references keyed by "key@SIZE", so a cached
 * image is only reused while something else still holds it; built-in images are not cached.
 */
package com.obrelix.smartblue.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;
import com.obrelix.smartblue.domain.model.sensormenu.BuiltInImage;
import com.obrelix.smartblue.domain.model.sensormenu.CustomImageFromDevice;
import com.obrelix.smartblue.domain.model.sensormenu.SmartBlueImage;
import com.obrelix.smartblue.domain.model.sensormenu.help.ImageType;
import com.google.common.collect.Maps;

import java.io.ByteArrayInputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import timber.log.Timber;

/**
 * Class that creates the image of the device for given device and with given size.
 *
 * Sizes are defined in DP and the conversions to PX are done based on the current pixel density.
 */
public class DeviceImageCreator {

    /**
     * LARGE scales an SVG's own size by LARGE_IMAGE_FACTOR, AUTO uses the SVG's own size, and
     * SMALL uses 96x96 dp. For JPEG and PNG only SMALL causes downsampling; the other sizes decode
     * at full resolution.
     */
    public enum ImageSize {
        LARGE, AUTO, SMALL
    }
    private static final int XSMALL_WIDTH_DP = 48;

    private static final int XSMALL_HEIGHT_DP = 48;

    /**
     * Values are in dp and are turned into pixels by fromDP, so at density 2.0 the SMALL target
     * becomes 192x192 px.
     */
    private static final int SMALL_WIDTH_DP = 96;

    private static final int SMALL_HEIGHT_DP = 96;

    /**
     * Factor by which SVG image is scaled up for ImageSize.Large.
     */
    private static final double LARGE_IMAGE_FACTOR = 2.5;

    /**
     * Filled once in the static block. JPEG and PNG share one BitmapImageHelper instance because
     * it holds no state. An ImageType missing from this map makes createImage and createBitmap
     * throw IllegalStateException.
     */
    private static final HashMap<ImageType, ImageHelper> HELPERS = Maps.newHashMap();

    /**
     * Values are weak references, so the cache does not keep images alive. When a referent has
     * been collected, lookup returns null, the image is rebuilt, and the entry is overwritten.
     * Entries are never removed.
     */
    private static HashMap<String, WeakReference<Drawable>> drawableCache;
    /**
     * Uses the same key format as drawableCache but is a separate map, so a cached Bitmap is never
     * reused to satisfy a Drawable request, and the reverse.
     */
    private static HashMap<String, WeakReference<Bitmap>> bitmapCache;

    static {
        // create a helper for each image type
        BitmapImageHelper bitmapImageHelper = new BitmapImageHelper();
        HELPERS.put(ImageType.NONE, new NoneImageHelper());
        HELPERS.put(ImageType.JPEG, bitmapImageHelper);
        HELPERS.put(ImageType.PNG, bitmapImageHelper);
        HELPERS.put(ImageType.SVG, new SVGImageHelper());

        drawableCache = new HashMap<>(8);
        bitmapCache = new HashMap<>(8);
    }

    /**
     * Create appropriate drawable for given device in given size
     *
     * @param device Device to create drawable for
     * @param imageSize size to scale image to
     * @return drawable or null if no image is available
     */
    public final static Drawable createImage(Context context, DiscoveredDevice device, ImageSize imageSize) {
        // Uses the device UUID as the cache key, so each device gets at most one cached image per
        // ImageSize.
        return createImage(context, device.getSymbolImage(), device.getUuid(), imageSize);
    }

    /**
     * A live cache hit is returned first. Otherwise a CustomImageFromDevice goes through its
     * helper and the result is stored, while a BuiltInImage is loaded from resources. A null
     * image, or any other SmartBlueImage subtype, returns null.
     */
    public final static Drawable createImage(Context context, SmartBlueImage smartBlueImage, String key, ImageSize imageSize) {
        Drawable drawable = null;
        // A null key disables both the cache lookup and the later store, so the image is rebuilt
        // on every call.
        if (key != null) {
            drawable = getCachedDrawable(key, imageSize);
        }
        if (drawable == null) {
            if (smartBlueImage instanceof CustomImageFromDevice) {
                ImageType imageType = ((CustomImageFromDevice) smartBlueImage).getImageType();
                ImageHelper helper = HELPERS.get(imageType);
                if (helper == null) {
                    throw new IllegalStateException(String.format("No Strategy for ImageType '%s'", imageType));
                }
                drawable = helper.createDrawable(context, smartBlueImage, imageSize);
                if (key != null) {
                    // A null result (NONE type or a failed SVG parse) is also stored. It reads
                    // back as null, so the next call tries to create the image again.
                    addToCache(key, imageSize, drawable);
                }
            }
            else {
                if (smartBlueImage instanceof BuiltInImage) {
                    // Built-in images skip the cache and are fetched from resources on each call,
                    // whatever imageSize is.
                    drawable = createDrawableForBuiltInImage(context, (BuiltInImage) smartBlueImage);
                }
            }
        }
        return drawable;
    }

    public final static Bitmap createBitmap(Context context, DiscoveredDevice device, ImageSize imageSize) {
        return createBitmap(context, device.getSymbolImage(), device.getUuid(), imageSize);
    }

    /**
     * Mirrors createImage step by step but produces Bitmaps and uses bitmapCache.
     */
    public final static Bitmap createBitmap(Context context, SmartBlueImage smartBlueImage, String key, ImageSize imageSize) {
        Bitmap bitmap = null;
        if (key != null) {
            bitmap = getCachedBitmap(key, imageSize);
        }

        if (bitmap == null) {
            if (smartBlueImage instanceof CustomImageFromDevice) {
                ImageType imageType = ((CustomImageFromDevice) smartBlueImage).getImageType();
                ImageHelper helper = HELPERS.get(imageType);
                if (helper == null) {
                    throw new IllegalStateException(String.format("No Strategy for ImageType '%s'", imageType));
                }
                bitmap = helper.createBitmap(context, smartBlueImage, imageSize);
                if (key != null) {
                    addToCache(key, imageSize, bitmap);
                }
            }
            else {
                if (smartBlueImage instanceof BuiltInImage) {
                    bitmap = createBitmapForBuiltInImage(context, (BuiltInImage) smartBlueImage);
                }
            }
        }
        return bitmap;
    }

    private static final Drawable getCachedDrawable(DiscoveredDevice device, ImageSize imageSize) {
        return getCachedDrawable(device.getUuid(), imageSize);
    }

    private static final Drawable getCachedDrawable(String key, ImageSize imageSize) {
        Drawable drawable = null;
        // The size is part of the id, so one image is cached once per ImageSize. For example, key
        // "abc" at LARGE is stored under "abc@LARGE".
        String drawableId = String.format("%s@%s", key, imageSize.name());
        WeakReference<Drawable> weakReference = drawableCache.get(drawableId);
        if (weakReference != null) {
            drawable = weakReference.get();
        }
        return drawable;
    }

    private static final Bitmap getCachedBitmap(DiscoveredDevice device, ImageSize imageSize) {
        return getCachedBitmap(device.getUuid(), imageSize);
    }

    private static final Bitmap getCachedBitmap(String key, ImageSize imageSize) {
        Bitmap bitmap = null;
        String bitmapId = String.format("%s@%s", key, imageSize.name());
        WeakReference<Bitmap> weakReference = bitmapCache.get(bitmapId);
        if (weakReference != null) {
            bitmap = weakReference.get();
        }
        return bitmap;
    }

    private static final void addToCache(DiscoveredDevice device, ImageSize imageSize, Drawable drawable) {
        addToCache(device.getUuid(), imageSize, drawable);
    }

    private static final void addToCache(String key, ImageSize imageSize, Drawable drawable) {
        String drawableId = String.format("%s@%s", key, imageSize.name());
        drawableCache.put(drawableId, new WeakReference<>(drawable));
    }

    private static final void addToCache(DiscoveredDevice device, ImageSize imageSize, Bitmap bitmap) {
        addToCache(device.getUuid(), imageSize, bitmap);
    }

    private static final void addToCache(String key, ImageSize imageSize, Bitmap bitmap) {
        String bitmapId = String.format("%s@%s", key, imageSize.name());
        bitmapCache.put(bitmapId, new WeakReference<>(bitmap));
    }

    private static Drawable createDrawableForBuiltInImage(Context context, BuiltInImage builtInImage) {
        // Each BuiltInImageType maps to one resource; QUESTION and HELP share customer_page_help.
        // A type not listed here falls out of the switch and throws.
        switch (builtInImage.getBuiltInImageType()) {
            case INFORMATION:
                return ContextCompat.getDrawable(context, R.drawable.ic_hmi_info);
            case QUESTION:
                return ContextCompat.getDrawable(context, R.drawable.customer_page_help);
            case ACTION:
                return ContextCompat.getDrawable(context, R.drawable.ic_non_hmi_action);
            case HELP:
                return ContextCompat.getDrawable( context, R.drawable.customer_page_help);
            case WARNING:
                return ContextCompat.getDrawable( context, R.drawable.ic_hmi_warning);
            case ERROR:
                return ContextCompat.getDrawable( context, R.drawable.ic_hmi_failure);
            case STATUSSIGNALOK:
                return ContextCompat.getDrawable( context, R.drawable.customer_fcms_good);
            case STATUSSIGNALF:
                return ContextCompat.getDrawable( context, R.drawable.customer_fcms_failure);
            case STATUSSIGNALC:
                return ContextCompat.getDrawable( context, R.drawable.customer_fcms_check);
            case STATUSSIGNALS:
                return ContextCompat.getDrawable( context, R.drawable.customer_fcms_out_of_specification);
            case STATUSSIGNALM:
                return ContextCompat.getDrawable( context, R.drawable.customer_fcms_maintenance);
        }
        throw new IllegalStateException("unknown built in image type");
    }

    /**
     * Holds the same type-to-resource mapping as createDrawableForBuiltInImage, so the two
     * switches must be changed together when a type is added.
     */
    private static Bitmap createBitmapForBuiltInImage(Context context, BuiltInImage builtInImage) {
        switch (builtInImage.getBuiltInImageType()) {
            case INFORMATION:
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_hmi_info);
            case QUESTION:
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.customer_page_help);
            case ACTION:
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_non_hmi_action);
            case HELP:
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.customer_page_help);
            case WARNING:
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_hmi_warning);
            case ERROR:
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_hmi_failure);
            case STATUSSIGNALOK:
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.customer_fcms_good);
            case STATUSSIGNALF:
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.customer_fcms_failure);
            case STATUSSIGNALC:
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.customer_fcms_check);
            case STATUSSIGNALS:
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.customer_fcms_out_of_specification);
            case STATUSSIGNALM:
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.customer_fcms_maintenance);
        }
        throw new IllegalStateException("unknown built in image type");
    }

    /**
     * applyDimension multiplies dp by the display density, and the cast truncates. For example, 96
     * dp at density 1.5 gives 144 px.
     */
    private static final int fromDP(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
            .getDisplayMetrics());
    }

    /**
     * Only SMALL gets real dimensions; every other size gets 0x0. Callers read 0x0 as "no target":
     * calculateSampleSize then keeps full resolution and the SVG helper falls back to SMALL.
     */
    private static Size getSize(Context context, ImageSize imageSize) {
        switch (imageSize) {
            case SMALL:
                return new Size(fromDP(context, SMALL_WIDTH_DP), fromDP(context, SMALL_HEIGHT_DP));

            default:
                return new Size(0, 0);
        }
    }

    /**
     * One strategy per ImageType. HELPERS holds raw ImageHelper values, so createImage hands a
     * SmartBlueImage to a subclass that expects CustomImageFromDevice, with no compile-time check.
     */
    private static abstract class ImageHelper<T extends SmartBlueImage> {

        abstract Drawable createDrawable(Context context, T image, ImageSize imageSize);
        abstract Bitmap createBitmap(Context context, T image, ImageSize imageSize);
    }

    private static class NoneImageHelper extends ImageHelper<SmartBlueImage> {

        /**
         * NONE means the device supplied no image, so callers receive null.
         */
        Drawable createDrawable(Context context, SmartBlueImage image, ImageSize imageSize) {
            return null;
        }
        Bitmap createBitmap(Context context, SmartBlueImage image, ImageSize imageSize) {
            return null;
        }
    }

    private static class BitmapImageHelper extends ImageHelper<CustomImageFromDevice> {

        Drawable createDrawable(Context context, CustomImageFromDevice image, ImageSize imageSize) {
            // Wraps the decoded bitmap with the context's resources so the drawable takes on the
            // display density.
            return new BitmapDrawable(context.getResources(), createBitmap(context, image, imageSize));
        }

        Bitmap createBitmap(Context context, CustomImageFromDevice image, ImageSize imageSize) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the header into outWidth and outHeight, without
            // allocating pixels, so the sample size can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(image.getRawImageData(), 0, image.getRawImageData().length, options);

            Size requestedSize = getSize(context, imageSize);
            int sampleSize = calculateSampleSize(options, requestedSize);
            options.inSampleSize = sampleSize;
            // This must be reset, or the second decode would again return no pixels.
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(image.getRawImageData(), 0, image.getRawImageData().length, options);
        }

        private static int calculateSampleSize(BitmapFactory.Options options, Size targetdSize) {
            // Raw height and width of image
            final int height = options.outHeight;
            final int width = options.outWidth;
            int inSampleSize = 1;
            int reqWidth = targetdSize.getWidth();
            int reqHeight = targetdSize.getHeight();

            // A 0x0 target (every size except SMALL) means no downsampling.
            if (reqWidth == 0 || reqHeight == 0) {
                return inSampleSize;
            }

            // Example: a 1000x800 image with a 192x192 target has halves 500x400. At sample 1 both
            // halves are at least 192, so it becomes 2. At sample 2 the values are 250 and 200,
            // still at least 192, so it becomes 4. At sample 4, 100 < 192 and the loop stops. The
            // decode is then 250x200, which stays no smaller than the target.
            if (height > reqHeight || width > reqWidth) {

                final int halfHeight = height / 2;
                final int halfWidth = width / 2;

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                    inSampleSize *= 2;
                }
            }

            return inSampleSize;
        }
    }

    /**
     * class to create the image from the svg data in the DiscoveredDevice.
     */
    private static class SVGImageHelper extends ImageHelper<CustomImageFromDevice> {

        Drawable createDrawable(Context context, CustomImageFromDevice image, ImageSize imageSize) {
            return new BitmapDrawable(context.getResources(), createBitmap(context, image, imageSize));
        }

        Bitmap createBitmap(Context context, CustomImageFromDevice image, ImageSize imageSize) {
            try {
                // The SVG is parsed fresh from the raw bytes on each call. A parse error is logged
                // and yields null.
                SVG svg = SVG.getFromInputStream(new ByteArrayInputStream(image.getRawImageData()));

                Size requestedSize = null;
                if (imageSize == ImageSize.LARGE) {
                    // Rounding up happens before scaling, and the cast truncates afterwards. For
                    // example, a width of 40.2 becomes 41, then 102.5, then 102 px.
                    requestedSize =
                        new Size((int) (Math.ceil(svg.getDocumentWidth()) * LARGE_IMAGE_FACTOR),
                            (int) (Math.ceil(svg.getDocumentHeight()) * LARGE_IMAGE_FACTOR));
                }
                else if (imageSize == ImageSize.AUTO) {
                    // AUTO uses the SVG's document units directly as pixels, with no density
                    // scaling.
                    requestedSize =
                        new Size((int) Math.ceil(svg.getDocumentWidth()), (int) Math.ceil(svg.getDocumentHeight()));
                }
                else {
                    requestedSize = getSize(context, imageSize);
                }

                // When the document reports no positive size, SMALL is used instead. This keeps
                // Bitmap.createBitmap from receiving a zero or negative dimension, which it
                // rejects with IllegalArgumentException.
                if (requestedSize.getWidth() <= 0 || requestedSize.getHeight() <= 0) {
                    requestedSize = getSize(context, ImageSize.SMALL);
                }

                return create(svg, requestedSize);
            }
            catch (SVGParseException exception) {
                Timber.e(exception, "Failed to render SVG:");
                return null;
            }
        }

        private static final Bitmap create(SVG svg, Size requestedSize) {
            // Overriding the document size makes renderToCanvas scale the drawing to fill the
            // bitmap. This changes only the SVG object parsed in this call.
            svg.setDocumentHeight(requestedSize.getHeight());
            svg.setDocumentWidth(requestedSize.getWidth());
            // ARGB_8888 keeps transparency at 4 bytes per pixel, so a 192x192 image takes 147456
            // bytes.
            Bitmap bitmap = Bitmap.createBitmap(requestedSize.getWidth(), requestedSize.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas bmcanvas = new Canvas(bitmap);
            svg.renderToCanvas(bmcanvas);
            return bitmap;
        }
    }

    /**
     * Holds a width and height in pixels. A value of 0 means no target size was set.
     */
    private static class Size {

        private int width;

        private int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

}
