package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
* character sets
*/
public enum ECharacterSetDjinni {
    /**
     * multibyte unicode
     */
    E_CHARSET_UCS2,
    /**
     * ISO 8859-1
     */
    E_CHARSET_LATIN1,
    /**
     * Adding a constant after this one leaves the earlier ordinals unchanged.
     */
    E_CHARSET_ASCII;
}
