/*
 * Copies a firmware component field by field between the domain type and the native type, passing
 * the same eight values in the same constructor order in both directions.
 */
package com.obrelix.smartblue.btsimsd.btsi.util;

import com.obrelix.smartblue.btsimsd.djinni_generated.FirmwareComponentDjinni;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareComponent;

public class FirmwareComponentMapper {
    public static FirmwareComponent fromDjinni(FirmwareComponentDjinni other) {
        return new FirmwareComponent(other.getIsGroup(), other.getGroupMin(), other.getGroupMax(), other.getId(), other.getIsSelected(), other.getHasError(),
                other.getIsActive(), other.getDisplayName());
    }

    /**
     * Reads the boolean flags through the domain type's is-prefixed getters, including isHasError,
     * and passes each one in the position fromDjinni reads it from.
     */
    public static FirmwareComponentDjinni toDjinni(FirmwareComponent other) {
        return new FirmwareComponentDjinni(other.isGroup(), other.getGroupMin(), other.getGroupMax(), other.getId(), other.isSelected(), other.isHasError(),
                other.isActive(), other.getDisplayName());
    }
}
