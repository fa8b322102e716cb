/*
 * Holds an automation id split into a required element type plus up to three optional parts:
 * element id, row index and column index. Each longer constructor chains to the next shorter one
 * and fills one more Optional, so a later part is present only when all earlier parts are. Parts
 * that are never set stay Optional.absent() rather than null, so callers test isPresent() before
 * get().
 */
package com.obrelix.smartblue.app.automation;

import com.google.common.base.Optional;

public class AutomationID {

    private String elementType;
    private Optional<String> elementID = Optional.absent();
    private Optional<Integer> elementIndex = Optional.absent();
    private Optional<Integer> elementIndexColumn = Optional.absent();


    public AutomationID(String elementType) {
        this.elementType = elementType;
    }

    public AutomationID(String elementType, String elementID) {
        this(elementType);
        this.elementID = Optional.of(elementID);
    }

    public AutomationID(String elementType, String elementID, int elementIndex) {
        this(elementType, elementID);
        this.elementIndex = Optional.of(elementIndex);
    }

    public AutomationID(String elementType, String elementID, int elementIndex, int elementIndexColumn) {
        this(elementType, elementID, elementIndex);
        this.elementIndexColumn = Optional.of(elementIndexColumn);
    }

    public String getElementType() {
        return elementType;
    }

    public Optional<String> getElementID() {
        return elementID;
    }

    public Optional<Integer> getElementIndex() {
        return elementIndex;
    }

    public Optional<Integer> getElementIndexColumn() {
        return elementIndexColumn;
    }

}
