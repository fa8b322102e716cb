package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
 * Ordinals follow declaration order: NONE is 0, FINISH is 4.
 */
public enum ENWizardButtonTypeDjinni {
    /* Do not show button. */
    EWIZARDBUTTONTYPE_NONE,

    /* Abort button */
    EWIZARDBUTTONTYPE_ABORT,

    /* Previous wizard page */
    EWIZARDBUTTONTYPE_PREVIOUS,

    /* Next wizard page */
    EWIZARDBUTTONTYPE_NEXT,

    /* Finish wizard */
    EWIZARDBUTTONTYPE_FINISH;

}
