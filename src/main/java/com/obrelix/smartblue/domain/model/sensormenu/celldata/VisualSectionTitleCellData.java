/*
 * Holds the text of a section heading. The text is both the cell's value and its label string, and
 * a change replaces the text without keeping anything else.
 */
package com.obrelix.smartblue.domain.model.sensormenu.celldata;

import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class VisualSectionTitleCellData extends CellData<String> {

    private final String currentValue;

    public VisualSectionTitleCellData(String currentValue) {
        this.currentValue = currentValue;
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof VisualSectionTitleCellData) {
            return EqualsBuilder.reflectionEquals(this, o);

        }
        return false;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public String getCurrentValue() {
        return currentValue;
    }

    /**
     * Returns the stored text unchanged, so a null title gives a null label.
     */
    @Override
    public String getLabelString() {
        return currentValue;
    }

    @Override
    public VisualSectionTitleCellData newCellDataForChangedValue(String newValue) {
        return new VisualSectionTitleCellData(newValue);
    }

    /**
     * Objects.equals treats two null titles as equal, and a null title against any text as
     * different.
     */
    @Override
    protected boolean hasEqualValueInternal(CellData originalCellData) {
        VisualSectionTitleCellData castOriginalCellData = (VisualSectionTitleCellData)originalCellData;
        return Objects.equals(getCurrentValue(), castOriginalCellData.getCurrentValue());
    }
}
