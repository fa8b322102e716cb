package com.obrelix.smartblue.domain.model.sensormenu;

/**
 * A line break within the structured values list.
 */
public class StructuredItemLineBreak extends StructuredItem {

}
