/*
 * Converts image descriptors from the native bridge into domain SmartBlueImage objects. mapImage
 * picks one of three results: a NoneImage for null or "none", a CustomImageFromDevice carrying the
 * format and raw bytes for custom images, or a BuiltInImage whose type comes from a one-to-one
 * enum table. mapImages applies mapImage to each element of a list. Built-in IDs that are missing
 * from the table throw IllegalArgumentException, which reaches callers of mapImage and mapImages.
 */
package com.obrelix.smartblue.btsimsd.msd;

import android.support.annotation.NonNull;

import com.obrelix.smartblue.btsimsd.djinni_generated.EBuiltInImageDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.MSDImageDjinni;
import com.obrelix.smartblue.domain.model.sensormenu.BuiltInImage;
import com.obrelix.smartblue.domain.model.sensormenu.CustomImageFromDevice;
import com.obrelix.smartblue.domain.model.sensormenu.NoneImage;
import com.obrelix.smartblue.domain.model.sensormenu.SmartBlueImage;
import com.obrelix.smartblue.domain.model.sensormenu.help.ImageType;

import java.util.ArrayList;
import java.util.List;

public class MSDImageMapper {

    @NonNull
    public static List<SmartBlueImage> mapImages(List<MSDImageDjinni> imagesDjinni) {
        List<SmartBlueImage> customImageFromDevices = new ArrayList<>();

        for (MSDImageDjinni imageDjinni : imagesDjinni) {
            customImageFromDevices.add(mapImage(imageDjinni));
        }

        return customImageFromDevices;
    }

    @NonNull
    public static SmartBlueImage mapImage(MSDImageDjinni imageDjinni) {
        SmartBlueImage image;
        // Null is treated like an explicit "none" image, so callers such as the help mapper can
        // pass a missing image without checking it.
        if (imageDjinni == null) {
            image = new NoneImage();
        } else if (imageDjinni.getBuiltInID().equals(EBuiltInImageDjinni.E_IMAGE_NONE)) {
            image = new NoneImage();
        } else if (imageDjinni.getBuiltInID().equals(EBuiltInImageDjinni.E_IMAGE_CUSTOM)) {
            // The image bytes are passed on as returned by getImageData. The format is mapped
            // separately and falls back to NONE if it is unknown.
            image = new CustomImageFromDevice(getImageType(imageDjinni), imageDjinni.getImageData());
        } else {
            BuiltInImage.BuiltInImageType builtInImageType = mapBuiltInID(imageDjinni.getBuiltInID());
            image = new BuiltInImage(builtInImageType);
        }
        return image;
    }

    private static ImageType getImageType(MSDImageDjinni msdImageDjinni) {
        ImageType imageType;
        // Unknown formats fall back to NONE instead of throwing, unlike built-in IDs.
        switch(msdImageDjinni.getImageType()) {
            case E_IMAGEFORMAT_NONE:
                imageType = ImageType.NONE;
            break;
            case E_IMAGEFORMAT_PNG:
                imageType = ImageType.PNG;
            break;
            case E_IMAGEFORMAT_JPEG:
                imageType = ImageType.JPEG;
            break;

            case E_IMAGEFORMAT_SVG:
                imageType = ImageType.SVG;
                break;
            default:
                imageType = ImageType.NONE;
                break;
        }
        return imageType;
    }

    private static BuiltInImage.BuiltInImageType mapBuiltInID(EBuiltInImageDjinni builtInID) {
        BuiltInImage.BuiltInImageType builtInImageType;

        // NONE and CUSTOM never reach this switch because mapImage handles them first. Any other
        // ID without a case throws, so a new built-in ID needs a case here and a matching domain
        // type.
        switch (builtInID) {
            case E_IMAGE_INFORMATION:
                builtInImageType = BuiltInImage.BuiltInImageType.INFORMATION;
                break;
            case E_IMAGE_QUESTION:
                builtInImageType = BuiltInImage.BuiltInImageType.QUESTION;
                break;
            case E_IMAGE_ACTION:
                builtInImageType = BuiltInImage.BuiltInImageType.ACTION;
                break;
            case E_IMAGE_HELP:
                builtInImageType = BuiltInImage.BuiltInImageType.HELP;
                break;
            case E_IMAGE_WARNING:
                builtInImageType = BuiltInImage.BuiltInImageType.WARNING;
                break;
            case E_IMAGE_ERROR:
                builtInImageType = BuiltInImage.BuiltInImageType.ERROR;
                break;
            case E_IMAGE_STATUSSIGNALOK:
                builtInImageType = BuiltInImage.BuiltInImageType.STATUSSIGNALOK;
                break;
            case E_IMAGE_STATUSSIGNALF:
                builtInImageType = BuiltInImage.BuiltInImageType.STATUSSIGNALF;
                break;
            case E_IMAGE_STATUSSIGNALC:
                builtInImageType = BuiltInImage.BuiltInImageType.STATUSSIGNALC;
                break;
            case E_IMAGE_STATUSSIGNALS:
                builtInImageType = BuiltInImage.BuiltInImageType.STATUSSIGNALS;
                break;
            case E_IMAGE_STATUSSIGNALM:
                builtInImageType = BuiltInImage.BuiltInImageType.STATUSSIGNALM;
                break;
            default:
                throw new IllegalArgumentException("invalid built-in image ID");
        }
        return builtInImageType;

    }

}
