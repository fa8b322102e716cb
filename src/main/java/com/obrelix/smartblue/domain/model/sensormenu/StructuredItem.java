package com.obrelix.smartblue.domain.model.sensormenu;

/**
 * An item within the structured values list.
 */
public abstract class StructuredItem {
	/**
	 * Carries no state; protected so only subclasses create items.
	 */
	protected StructuredItem() {
		
	}
}
