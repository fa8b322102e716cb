/*
 * Three alignments, with ordinals from E_HEA_LEFT at 0 to E_HEA_CENTER at 2.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
* alignment
*/
public enum EHelpElementAlignmentTypeDjinni {
    E_HEA_LEFT,
    E_HEA_RIGHT,
    E_HEA_CENTER;
}
