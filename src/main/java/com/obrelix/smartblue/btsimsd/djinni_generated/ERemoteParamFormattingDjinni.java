package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
 * __COUNT is last, so its ordinal, 20, equals the number of styles before it; it names no style
 * itself.
 */
public enum ERemoteParamFormattingDjinni {
    //
    // Formatting styles for remote parameter values.
    //	* E_REMOTEPARAMFORMATTING_X
    //		value without a fixed number of digits after the floating point
    //	* E_REMOTEPARAMFORMATTING_X_X ... E_REMOTEPARAMFORMATTING_X_XXXXXX
    //		value with one to six digits after the floating point
    //	* E_REMOTEPARAMFORMATTING_AUTO3DIGITS ... E_REMOTEPARAMFORMATTING_AUTO6DIGITS
    //		value with three to six significant digits
    //	* E_REMOTEPARAMFORMATTING_HEX8, HEX16, HEX32
    //		value in hexadecimal form
    //	* E_REMOTEPARAMFORMATTING_DATE
    //		date value formatting
    //	* E_REMOTEPARAMFORMATTING_TIME_HOURS_MINUTES(_SECONDS)
    //		time value formatting
    //	* E_REMOTEPARAMFORMATTING_DATE_TIME_HOURS_MINUTES(_SECONDS)
    //		date and time value formatting
    //	* E_REMOTEPARAMFORMATTING_IP_V4_ADDR
    //		value formatted as IPv4 address in dotted decimal notation
    E_REMOTEPARAMFORMATTING_X,
    /**
     * For X_X through X_XXXXXX the ordinal equals the digit count after the point: X_XXX is 3.
     */
    E_REMOTEPARAMFORMATTING_X_X,
    E_REMOTEPARAMFORMATTING_X_XX,
    E_REMOTEPARAMFORMATTING_X_XXX,
    E_REMOTEPARAMFORMATTING_X_XXXX,
    E_REMOTEPARAMFORMATTING_X_XXXXX,
    E_REMOTEPARAMFORMATTING_X_XXXXXX,
    /**
     * AUTO3DIGITS through AUTO6DIGITS have ordinals 7 to 10, four above their digit counts.
     */
    E_REMOTEPARAMFORMATTING_AUTO3DIGITS,
    E_REMOTEPARAMFORMATTING_AUTO4DIGITS,
    E_REMOTEPARAMFORMATTING_AUTO5DIGITS,
    E_REMOTEPARAMFORMATTING_AUTO6DIGITS,
    E_REMOTEPARAMFORMATTING_HEX8,
    E_REMOTEPARAMFORMATTING_HEX16,
    E_REMOTEPARAMFORMATTING_HEX32,
    E_REMOTEPARAMFORMATTING_DATE,
    E_REMOTEPARAMFORMATTING_TIME_HOURS_MINUTES,
    E_REMOTEPARAMFORMATTING_TIME_HOURS_MINUTES_SECONDS,
    E_REMOTEPARAMFORMATTING_DATE_TIME_HOURS_MINUTES,
    E_REMOTEPARAMFORMATTING_DATE_TIME_HOURS_MINUTES_SECONDS,
    E_REMOTEPARAMFORMATTING_IP_V4_ADDR,
    E_REMOTEPARAMFORMATTING__COUNT;

}
