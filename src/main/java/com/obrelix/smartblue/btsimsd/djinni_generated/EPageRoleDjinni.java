package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
 * Ordinals follow declaration order, from CUSTOM at 0 to SETUP at 7; reordering changes them.
 */
public enum EPageRoleDjinni {
    //
    // Role of Page
    //

    /* Custom page */
    E_PAGEROLE_CUSTOM,

    /* Home */
    E_PAGEROLE_HOME,

    /* Tools */
    E_PAGEROLE_TOOLS,

    /* Application */
    E_PAGEROLE_APPLICATION,

    /* System */
    E_PAGEROLE_SYSTEM,

    /* Diagnostics */
    E_PAGEROLE_DIAGNOSTICS,

    /* Diagnostics List */
    E_PAGEROLE_DIAGNOSTICSLIST,

    /* Setup */
    E_PAGEROLE_SETUP;

}
