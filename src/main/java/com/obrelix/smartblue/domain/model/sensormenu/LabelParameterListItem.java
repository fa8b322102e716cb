/*
 * Parameter list item whose label is a fixed string given at construction; the metadata, cell data
 * and parameter flags come from ParameterListItem.
 */
package com.obrelix.smartblue.domain.model.sensormenu;

import com.obrelix.smartblue.domain.model.sensormenu.celldata.CellData;

public class LabelParameterListItem extends ParameterListItem {

    private final String label;

    public LabelParameterListItem(ListItemMetadata listItemMetadata, CellData cellData, String label) {
        super(listItemMetadata, cellData);
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }
}
