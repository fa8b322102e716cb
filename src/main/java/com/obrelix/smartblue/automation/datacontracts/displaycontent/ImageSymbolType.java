/*
 * Holds two image symbol kind names as string constants, nothing more.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

public class ImageSymbolType {

	public static final String AccessorySymbol = "AccessorySymbol";
	public static final String ItemSymbol = "ItemSymbol";

}
