/*
 * Image formats in which ordinal 0, E_IMAGEFORMAT_NONE, marks an invalid format.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
* image formats
*/
public enum EImageFormatDjinni {
    /**
     * invalid format
     */
    E_IMAGEFORMAT_NONE,
    E_IMAGEFORMAT_PNG,
    E_IMAGEFORMAT_JPEG,
    E_IMAGEFORMAT_SVG;
}
