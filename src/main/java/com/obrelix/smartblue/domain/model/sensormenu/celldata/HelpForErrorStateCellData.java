/*
 * Pairs a help text with an icon for an error state. The cell's value type is the class itself, so
 * a change supplies a whole new instance whose text and icon are copied, and value comparison
 * looks at the text alone.
 */
package com.obrelix.smartblue.domain.model.sensormenu.celldata;

import com.obrelix.smartblue.domain.model.sensormenu.SmartBlueImage;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class HelpForErrorStateCellData extends CellData<HelpForErrorStateCellData> {

    private final String text;
    private final SmartBlueImage icon;

    public HelpForErrorStateCellData(String text, SmartBlueImage icon) {
        this.text = text;
        this.icon = icon;
    }

    public SmartBlueImage getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    /**
     * Builds a fresh instance from the argument's text and icon rather than returning the argument
     * itself.
     */
    @Override
    public HelpForErrorStateCellData newCellDataForChangedValue(HelpForErrorStateCellData newCellData) {
        return new HelpForErrorStateCellData(
                newCellData.getText(),
                newCellData.getIcon());
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof HelpForErrorStateCellData) {
            return EqualsBuilder.reflectionEquals(this, o);

        }
        return false;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * The icon is ignored here, so two cells with the same text but different icons count as equal
     * values, while equals still tells them apart.
     */
    @Override
    protected boolean hasEqualValueInternal(CellData originalCellData) {
        HelpForErrorStateCellData castOriginalCellData = (HelpForErrorStateCellData) originalCellData;
        return getText().equals(castOriginalCellData.getText());
    }
}
