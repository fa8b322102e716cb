package com.obrelix.smartblue.domain.services.sensormenu;

import com.obrelix.smartblue.domain.model.sensormenu.ListItem;
import com.obrelix.smartblue.domain.model.sensormenu.ListRow;
import com.obrelix.smartblue.domain.model.sensormenu.ParameterListItem;
import com.obrelix.smartblue.domain.model.sensormenu.PlainListItem;

/**
 * Helper class that populates the labels of all plain list items in the list row with the label of the first label item
 */
public class PlainListItemsLabelPopulator {

    /**
     * Static-only helper, so no instances can be created.
     */
    private PlainListItemsLabelPopulator() {
    }

    /**
     * All plain list items in this list row get the same label, taken from the first parameter item
     * whose metadata marks it as a label. Label parameter cells keep their own label.
     *
     * @param listRow
     */
    protected static void populateLabelsOnPlainListItems(ListRow listRow) {
        // Stays empty if no item is marked as a label, and plain items then get an empty label.
        String labelForParameters = "";
        for (ListItem listitem : listRow.getListitems()) {
            // Controls and other non-parameter items are skipped. The casts below assume every
            // parameter item is a ParameterListItem.
            if (!listitem.isParameter()) {
                continue;
            }
            ParameterListItem parameterListItem = (ParameterListItem) listitem;
            if (parameterListItem.getListItemMetadata().isLabel()) {
                labelForParameters = parameterListItem.getCellData().getLabelString();
                // The first label item wins; later label items are ignored.
                break;
            }
        }

        for (ListItem listitem : listRow.getListitems()) {
            if (!(listitem.isParameter())) {
                continue;
            }
            ParameterListItem parameterListItem = (ParameterListItem) listitem;
            // Every parameter item that is not a label parameter cell is cast to PlainListItem.
            // ListPageEventHandler.addListItem creates only these two kinds.
            if (!parameterListItem.getListItemMetadata().isLabelParameterCell()) {
                ((PlainListItem) parameterListItem).setLabel(labelForParameters);
            }
        }
    }
}
