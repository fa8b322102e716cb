/*
 * Reads every inline value child element into a list of Integer, alongside the inherited target
 * id.
 */
package com.obrelix.smartblue.automation.datacontracts.requests;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;

@SuppressWarnings("UnusedDeclaration")
public class SetSelectionValueType extends SetValueType {
	@ElementList(entry = "value", inline = true)
	private List<Integer> value = new ArrayList<>();

	/**
	 * Returns the list itself, not a copy, so changes made through it change this object.
	 */
	public List<Integer> getValue() {
		return this.value;
	}
}
