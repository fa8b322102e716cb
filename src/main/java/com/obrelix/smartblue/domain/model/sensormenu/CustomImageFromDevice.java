/*
 * Wraps raw image bytes with an image type and derives a checksum from them for the SmartBlueImage
 * contract. The checksum is computed on first request and cached in a nullable field. Equality and
 * hashing compare the type and bytes reflectively and exclude that cached field, so whether the
 * checksum has been computed yet never affects them.
 */
package com.obrelix.smartblue.domain.model.sensormenu;

import com.obrelix.smartblue.domain.model.sensormenu.help.ImageType;

import java.util.zip.CRC32;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class CustomImageFromDevice implements SmartBlueImage {

    /**
     * Only the first 128 bytes feed the CRC, so two images that differ only after byte 128 get the
     * same checksum.
     */
    private static final int MAX_LENGTH_FOR_CHECKSUM = 128;
    private Long checksum = null;
    private final ImageType imageType;
    private final byte[] image;

    public CustomImageFromDevice(ImageType imageType, byte[] image) {
        this.imageType = imageType;
        this.image = image;
    }

    @Override
    public long getChecksum() {
        if (checksum == null) {
            CRC32 crc32 = new CRC32();
            crc32.update(image, 0, Math.min(image.length, MAX_LENGTH_FOR_CHECKSUM));
            checksum = crc32.getValue();
        }
        return checksum;
    }

    public ImageType getImageType() {
        return imageType;
    }

    public byte[] getRawImageData() {
        return image;
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this, "checksum");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CustomImageFromDevice) {
            return EqualsBuilder.reflectionEquals(this, obj, "checksum");
        } else {
            return false;
        }
    }
}
