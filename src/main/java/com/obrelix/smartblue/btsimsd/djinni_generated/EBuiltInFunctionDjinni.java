/*
 * Declaration order fixes each built-in function's ordinal, from E_EVENT_UNKNOWN at 0 to
 * E_EVENT_SAVERESTORE at 6.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
* built-in functions
*/
public enum EBuiltInFunctionDjinni {
    E_EVENT_UNKNOWN,
    E_EVENT_FIRMWAREUPDATE,
    E_EVENT_DEVICERESET,
    E_EVENT_SAVEDEVICESETTINGS,
    E_EVENT_LOADDEVICESETTINGS,
    E_EVENT_CHANGEPASSWORD,
    E_EVENT_SAVERESTORE;
}
