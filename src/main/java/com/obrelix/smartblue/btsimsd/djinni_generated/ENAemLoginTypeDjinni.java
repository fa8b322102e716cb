/*
 * Holds a single login type, so ordinal() is always 0.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
* login types
*/
public enum ENAemLoginTypeDjinni {
    ENAEMLOGINTYPE_USERNAMEPASSWORD;
}
