package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
* built-in images
*/
public enum EBuiltInImageDjinni {
    /**
     * don't draw a built-in image at all
     */
    E_IMAGE_NONE,
    /**
     * use custom image provided as data
     */
    E_IMAGE_CUSTOM,
    /**
     * Declaration order fixes each ordinal, so adding a constant above the status signals shifts
     * every ordinal after it.
     */
    E_IMAGE_INFORMATION,
    E_IMAGE_QUESTION,
    E_IMAGE_ACTION,
    E_IMAGE_HELP,
    E_IMAGE_WARNING,
    E_IMAGE_ERROR,
    /**
     * status signal OK
     */
    E_IMAGE_STATUSSIGNALOK,
    /**
     * status signal failure
     */
    E_IMAGE_STATUSSIGNALF,
    /**
     * status signal function check
     */
    E_IMAGE_STATUSSIGNALC,
    /**
     * status signal out of specifications
     */
    E_IMAGE_STATUSSIGNALS,
    /**
     * status signal maintenance required
     */
    E_IMAGE_STATUSSIGNALM;
}
