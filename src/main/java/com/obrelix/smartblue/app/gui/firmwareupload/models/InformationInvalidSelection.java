package com.obrelix.smartblue.app.gui.firmwareupload.models;

import com.google.common.base.Optional;

/**
 * Encapsulate the information beeing shown in case of invalid selection for a firmware component.
 */
public class InformationInvalidSelection {

    private final String groupName;
    private final short groupMin;
    private final short groupMax;
    /**
     * Absent means the selection is within bounds; true means it is below groupMin, and false
     * means it is above groupMax.
     */
    private Optional<Boolean> isMin = Optional.absent();

    /**
     * Construct a new instance representing the information for an invalid selection.
     *
     * @param groupName Name of the group the selected component belongs to.
     * @param groupMin  Min-value of the selected group.
     * @param groupMax  Max-value of the selected group.
     */
    public InformationInvalidSelection(String groupName, short groupMin, short groupMax) {
        this.groupName = groupName;
        this.groupMin = groupMin;
        this.groupMax = groupMax;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * Gives back the stored Optional when present, otherwise an absent one; a null passed to
     * setIsMin makes this throw NullPointerException.
     */
    public Optional<Boolean> getIsMin() {
        return (isMin.isPresent()) ? isMin : Optional.<Boolean>absent();
    }

    public void setIsMin(Optional<Boolean> isMin) {
        this.isMin = isMin;
    }

    public short getGroupMin() {
        return groupMin;
    }

    public short getGroupMax() {
        return groupMax;
    }
}
