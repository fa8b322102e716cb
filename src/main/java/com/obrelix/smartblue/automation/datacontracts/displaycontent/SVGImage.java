/*
 * Marks an image as SVG by its type alone, adding nothing to Image.
 */
package com.obrelix.smartblue.automation.datacontracts.displaycontent;

public class SVGImage extends Image{

}
