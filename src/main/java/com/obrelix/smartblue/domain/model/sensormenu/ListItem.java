/*
 * Base for row cells, which report their page item id and kind.
 */
package com.obrelix.smartblue.domain.model.sensormenu;

public abstract class ListItem {

    public abstract int getItemIdOnPage();
    
    public abstract boolean isParameter();
    
    public abstract boolean isControl();

}
