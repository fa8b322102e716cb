/*
 * Turns SmartBlueImage models into Android ImageViews or Bitmaps. Custom images sent by a device
 * are looked up by their ImageType in a static strategy map: JPEG and PNG are decoded as bitmaps,
 * SVG is parsed and rendered, and NONE gives an empty view. Built-in images are mapped straight to
 * app drawables. The map is filled once in the static initializer and both public entry points
 * read it. An image type with no strategy throws IllegalStateException.
 */
package com.obrelix.smartblue.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGImageView;
import com.caverock.androidsvg.SVGParseException;
import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.domain.model.sensormenu.BuiltInImage;
import com.obrelix.smartblue.domain.model.sensormenu.CustomImageFromDevice;
import com.obrelix.smartblue.domain.model.sensormenu.SmartBlueImage;
import com.obrelix.smartblue.domain.model.sensormenu.help.ImageType;
import com.google.common.collect.Maps;

import java.io.ByteArrayInputStream;
import java.util.HashMap;

import timber.log.Timber;

@Deprecated
public abstract class ImageViewCreator<T extends SmartBlueImage> {
    /**
     * Raw-typed map from image type to strategy. The strategy classes have no fields, so one
     * BitmapImageViewCreator instance can serve both JPEG and PNG.
     */
    private static final HashMap<ImageType, ImageViewCreator> STRATEGY_MAP = Maps.newHashMap();

    static {
        BitmapImageViewCreator bitmapImageViewCreator = new BitmapImageViewCreator();
        SVGImageViewCreator svgImageViewCreator = new SVGImageViewCreator();

        STRATEGY_MAP.put(ImageType.NONE, new NoneImageViewCreator());
        STRATEGY_MAP.put(ImageType.JPEG, bitmapImageViewCreator);
        STRATEGY_MAP.put(ImageType.PNG, bitmapImageViewCreator);
        STRATEGY_MAP.put(ImageType.SVG, svgImageViewCreator);
    }

    /**
     * Custom device images go through the strategy map and built-in images go through the drawable
     * switch. Any other subtype, or null (instanceof is false for null), gets a blank ImageView.
     */
    public static ImageView createImageViewFromSmartBlueImage(SmartBlueImage image, Context context) {
        if (image instanceof CustomImageFromDevice) {
            CustomImageFromDevice customImage = (CustomImageFromDevice) image;

            // Checking containsKey first gives a descriptive IllegalStateException instead of a
            // NullPointerException from calling a method on the result of get.
            if (STRATEGY_MAP.containsKey(customImage.getImageType())) {
                // The map is raw-typed, so the image goes to the strategy's typed parameter
                // without a compile-time check.
                return STRATEGY_MAP.get(customImage.getImageType()).createImageViewFor(context, image);
            } else {
                throw new IllegalStateException("no strategy for image type " + customImage.getImageType());
            }
        } else if (image instanceof BuiltInImage) {
            return createImageForBuiltInImage(context, (BuiltInImage) image);
        } else {
            return new ImageView(context);
        }
    }

    /**
     * Each listed built-in type picks one drawable resource. QUESTION and HELP share the same help
     * drawable. Any enum value not listed throws IllegalStateException.
     */
    private static ImageView createImageForBuiltInImage(Context context, BuiltInImage image) {
        final ImageView imageView = new ImageView(context);
        // This final local is assigned in every case. The default case throws, so the compiler
        // accepts its use after the switch.
        final Drawable drawable;

        switch (image.getBuiltInImageType()) {
            case INFORMATION:
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_hmi_info);
                break;
            case QUESTION:
                drawable = ContextCompat.getDrawable(context, R.drawable.customer_page_help);
                break;
            case ACTION:
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_non_hmi_action);
                break;
            case HELP:
                drawable = ContextCompat.getDrawable(context, R.drawable.customer_page_help);
                break;
            case WARNING:
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_hmi_warning);
                break;
            case ERROR:
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_hmi_failure);
                break;
            case STATUSSIGNALOK:
                drawable = ContextCompat.getDrawable(context, R.drawable.customer_fcms_good);
                break;
            case STATUSSIGNALF:
                drawable = ContextCompat.getDrawable(context, R.drawable.customer_fcms_failure);
                break;
            case STATUSSIGNALC:
                drawable = ContextCompat.getDrawable(context, R.drawable.customer_fcms_check);
                break;
            case STATUSSIGNALS:
                drawable = ContextCompat.getDrawable(context, R.drawable.customer_fcms_out_of_specification);
                break;
            case STATUSSIGNALM:
                drawable = ContextCompat.getDrawable(context, R.drawable.customer_fcms_maintenance);
                break;
            default:
                throw new IllegalStateException("unknown built in image type");
        }

        imageView.setImageDrawable(drawable);
        return imageView;
    }

    /**
     * Strategy contract: builds a view showing the image. Each subclass decides its own scaling
     * and how it handles undecodable data.
     */
    abstract ImageView createImageViewFor(Context context, T image);
    /**
     * Strategy contract for rendering the image off-screen. Subclasses may return null or throw.
     */
    abstract Bitmap createBitmapFor(Context context, T image);

    /**
     * Only custom device images can produce a bitmap. Built-in images and every other input return
     * null, so callers must handle null. A NONE image throws IllegalArgumentException from its
     * strategy.
     */
    public static Bitmap createBitmap(Context context, SmartBlueImage image) {
        if (image instanceof CustomImageFromDevice) {
            CustomImageFromDevice customImage = (CustomImageFromDevice) image;

            if (STRATEGY_MAP.containsKey(customImage.getImageType())) {
                return STRATEGY_MAP.get(customImage.getImageType()).createBitmapFor(context, image);
            } else {
                throw new IllegalStateException("no strategy for image type " + customImage.getImageType());
            }
        }

        return null;
    }

    private static class SVGImageViewCreator extends ImageViewCreator<CustomImageFromDevice> {
        @Override
        ImageView createImageViewFor(Context context, CustomImageFromDevice image) {
            // On a parse failure the method falls back to a plain ImageView, so callers always get
            // a non-null view.
            ImageView imageView = null;
            SVGImageView svgImageView = new SVGImageView(context);

            try {
                SVG svg = SVG.getFromInputStream(new ByteArrayInputStream(image.getRawImageData()));
                svgImageView.setSVG(svg);
                // FIT_CENTER together with adjustViewBounds scales the SVG to fit the view while
                // keeping its aspect ratio.
                svgImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                svgImageView.setAdjustViewBounds(true);
                imageView = svgImageView;
            } catch (SVGParseException ex) {
                Timber.w("failed to render SVG image");
                imageView = new ImageView(context);
            }

            return imageView;
        }

        @Override
        Bitmap createBitmapFor(Context context, CustomImageFromDevice image) {
            Bitmap bmp = null;

            try {
                SVG svg = SVG.getFromInputStream(new ByteArrayInputStream(image.getRawImageData()));

                // When the reported document width is -1, no bitmap is made and null is returned.
                if ((double)svg.getDocumentWidth() != -1) {
                    // Fractional sizes are rounded up. For example, a 20.3 by 10 document gives a
                    // 21 by 10 pixel bitmap. ARGB_8888 keeps an alpha channel.
                    bmp = Bitmap.createBitmap((int)Math.ceil(svg.getDocumentWidth()), (int)Math.ceil(svg.getDocumentHeight()), Bitmap.Config.ARGB_8888);
                    Canvas bmcanvas = new Canvas(bmp);
                    // Alpha 0 fills the canvas fully transparent before the SVG is drawn on it.
                    bmcanvas.drawARGB(0, 255, 255, 255);

                    // Render our document on the canvas
                    svg.renderToCanvas(bmcanvas);
                }
            } catch (SVGParseException e) {
                Timber.w("failed to render SVG image");
            }

            // The result is null when parsing failed or the width was -1.
            return bmp;
        }

    }

    private static class BitmapImageViewCreator extends ImageViewCreator<CustomImageFromDevice> {
        @Override
        ImageView createImageViewFor(Context context, CustomImageFromDevice image) {
            ImageView bitmapImageView = new ImageView(context);
            Bitmap bitmap = BitmapFactory.decodeByteArray(image.getRawImageData(), 0, image.getRawImageData().length);

            // CENTER shows the bitmap at its own pixel size without scaling, unlike the
            // fit-to-view SVG path.
            bitmapImageView.setScaleType(ImageView.ScaleType.CENTER);
            bitmapImageView.setImageBitmap(bitmap);
            return bitmapImageView;
        }

        @Override
        Bitmap createBitmapFor(Context context, CustomImageFromDevice image) {
            // BitmapFactory returns null when the bytes cannot be decoded.
            return BitmapFactory.decodeByteArray(image.getRawImageData(), 0, image.getRawImageData().length);
        }
    }

    /**
     * Strategy for ImageType.NONE: it gives an empty view, and a bitmap request is rejected.
     */
    private static class NoneImageViewCreator extends ImageViewCreator<SmartBlueImage> {
        @Override
        ImageView createImageViewFor(Context context, SmartBlueImage image) {
            return new ImageView(context);
        }

        @Override
        Bitmap createBitmapFor(Context context, SmartBlueImage image) {
            throw new IllegalArgumentException("cannot create bitmap for NonImage");
        }
    }
}
