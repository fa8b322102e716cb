/*
 * Two page styles, normal at ordinal 0 and wizard at ordinal 1.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
* page styles
*/
public enum ENPageStyleDjinni {
    ENPAGESTYLE_NORMAL,
    ENPAGESTYLE_WIZARD;
}
