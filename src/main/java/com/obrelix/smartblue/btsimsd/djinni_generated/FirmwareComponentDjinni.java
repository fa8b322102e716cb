package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
 * A firmware component, which is either a group item or a single item.
 */
public final class FirmwareComponentDjinni {
    /* indicates if it is a group item or a simple item */
    final boolean isGroup;
    /* the group minimum, group items only */
    final short groupMin;
    /* the group maximum, group items only */
    final short groupMax;
    /* the firmware component id */
    final short id;
    /* indicates if this item is selected */
    final boolean isSelected;
    /* indicates if this item has an error */
    final boolean hasError;
    /* indicates if this item is active */
    final boolean isActive;
    /* the display name */
    final String displayName;

    /**
     * Every field is stored as given: groupMin and groupMax are kept for single items too, and
     * nothing checks groupMin <= groupMax.
     */
    public FirmwareComponentDjinni(boolean isGroup, short groupMin, short groupMax, short id, boolean isSelected, boolean hasError, boolean isActive, String displayName) {
        this.isGroup = isGroup;
        this.groupMin = groupMin;
        this.groupMax = groupMax;
        // id, groupMin and groupMax are signed shorts, so a raw 40000 reads back as -25536.
        this.id = id;
        this.isSelected = isSelected;
        this.hasError = hasError;
        this.isActive = isActive;
        this.displayName = displayName;
    }

    public boolean getIsGroup() {
        return isGroup;
    }

    public short getGroupMin() {
        return groupMin;
    }

    public short getGroupMax() {
        return groupMax;
    }

    public short getId() {
        return id;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public boolean getHasError() {
        return hasError;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String toString() {
        // displayName is printed unquoted, so a name containing commas or braces blurs the field
        // boundaries; a null name prints as "null".
        return "FirmwareComponentDjinni{" +
                "isGroup=" + isGroup +
                ",groupMin=" + groupMin +
                ",groupMax=" + groupMax +
                ",id=" + id +
                ",isSelected=" + isSelected +
                ",hasError=" + hasError +
                ",isActive=" + isActive +
                ",displayName=" + displayName +
                "}";
    }
}
