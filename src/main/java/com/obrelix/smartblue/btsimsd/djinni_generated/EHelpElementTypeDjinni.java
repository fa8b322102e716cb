/*
 * Kinds of help element, text, image or line break, with ordinals 0 to 2.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
* help element types
*/
public enum EHelpElementTypeDjinni {
    E_HET_TEXT,
    E_HET_IMAGE,
    E_HET_LINEBREAK;
}
