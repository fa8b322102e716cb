package com.obrelix.smartblue.domain.model.sensormenu;

import com.obrelix.smartblue.domain.model.sensormenu.celldata.CellData;

/**
 * Parameter cell whose label is set later from the label cell of its row; it stays null until then.
 */
public class PlainListItem extends ParameterListItem {

    private String label;

    public PlainListItem(ListItemMetadata listItemMetadata, CellData cellData) {
        super(listItemMetadata, cellData);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }
}
