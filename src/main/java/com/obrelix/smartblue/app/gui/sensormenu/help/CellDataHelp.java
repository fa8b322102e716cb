package com.obrelix.smartblue.app.gui.sensormenu.help;

import com.obrelix.smartblue.domain.model.sensormenu.celldata.CellData;
import com.obrelix.smartblue.domain.model.sensormenu.help.DeviceMenuHelp;

/**
 * Pairs a CellData with the help to show for it. Both references are stored as given, including
 * null.
 */
public class CellDataHelp {
    private final CellData cellData;
    private final DeviceMenuHelp helpForCellData;

    /**
     * Das CellData Objekt, zu dem eine Hilfe angezeigt werden soll.
     *
     * @param cellData        das Cell Data Objekt
     * @param helpForCellData die eigentliche Hilfe
     */
    public CellDataHelp(CellData cellData, DeviceMenuHelp helpForCellData) {
        this.cellData = cellData;
        this.helpForCellData = helpForCellData;
    }

    public CellData getCellData() {
        return cellData;
    }

    public DeviceMenuHelp getHelpForCellData() {
        return helpForCellData;
    }
}
