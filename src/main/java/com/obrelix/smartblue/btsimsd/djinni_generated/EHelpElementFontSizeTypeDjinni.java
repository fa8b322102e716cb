/*
 * Three font sizes, ordered small to large, with ordinals 0 to 2.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
* font size
*/
public enum EHelpElementFontSizeTypeDjinni {
    E_HEFS_SMALL,
    E_HEFS_MEDIUM,
    E_HEFS_LARGE;
}
