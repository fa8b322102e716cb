/*
 * Immutable event carrying fresh data for one cell on the current page: the item's page-relative
 * id, its CellData, its ListItemMetadata and the ParameterUpdateReason behind the update. All four
 * values are set once in the constructor and exposed only through getters.
 */
package com.obrelix.smartblue.domain.events.sensormenu;

import com.obrelix.smartblue.domain.model.sensormenu.ListItemMetadata;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.CellData;
import com.obrelix.smartblue.domain.services.sensormenu.ParameterUpdateReason;

public class CellDataUpdateEvent {
    /**
     * Page-relative item id, the same kind of id carried by the help and confirmation events.
     */
    private final int itemIdOnPage;
    private final CellData cellData;
    private final ListItemMetadata metadata;
    private final ParameterUpdateReason parameterUpdateReason;

    public CellDataUpdateEvent(final int itemIdOnPage,
                               final CellData cellData,
                               final ListItemMetadata metadata,
                               final ParameterUpdateReason parameterUpdateReason) {
        this.itemIdOnPage = itemIdOnPage;
        this.cellData = cellData;
        this.metadata = metadata;
        this.parameterUpdateReason = parameterUpdateReason;
    }

    public int getItemIdOnPage() {
        return itemIdOnPage;
    }

    public CellData getCellData() {
        return cellData;
    }

    public ListItemMetadata getMetadata() {
        return metadata;
    }

    public ParameterUpdateReason getParameterUpdateReason() {
        return parameterUpdateReason;
    }
}
