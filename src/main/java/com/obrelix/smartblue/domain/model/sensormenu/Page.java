/*
 * Marker interface with no members; ListPage implements it.
 */
package com.obrelix.smartblue.domain.model.sensormenu;

public interface Page {
}
