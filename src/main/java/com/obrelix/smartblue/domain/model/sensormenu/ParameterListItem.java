/*
 * Base for cells that show a parameter. It holds the metadata, which supplies the item id on the
 * page, and the current cell data, which can be replaced later. It always reports itself as a
 * parameter and never as a control; subclasses supply the label.
 */
package com.obrelix.smartblue.domain.model.sensormenu;

import com.obrelix.smartblue.domain.model.sensormenu.celldata.CellData;

public abstract class ParameterListItem extends ListItem {

    protected final ListItemMetadata listItemMetadata;
    private CellData cellData;

    public ParameterListItem(ListItemMetadata listItemMetadata, CellData cellData) {
        this.listItemMetadata = listItemMetadata;
        this.cellData = cellData;
    }

    public CellData getCellData() {
        return cellData;
    }

    public abstract String getLabel();

    @Override
    public boolean isParameter() {
        return true;
    }

    @Override
    public boolean isControl() {
        return false;
    }

    @Override
    public int getItemIdOnPage() {
        return listItemMetadata.getItemIdOnPage();
    }
    
    public ListItemMetadata getListItemMetadata() {
        return listItemMetadata;
    }

    /**
     * Only the cell data can be replaced; the metadata stays fixed for the item's lifetime.
     */
    public void updateCellData(CellData newCellData) {
        this.cellData = newCellData;
    }
}
