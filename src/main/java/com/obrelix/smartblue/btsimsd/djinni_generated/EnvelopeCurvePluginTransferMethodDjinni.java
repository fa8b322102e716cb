package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
 * LEGACYDATATRANSFER has ordinal 0 and BINARYDATATRANSFER ordinal 1.
 */
public enum EnvelopeCurvePluginTransferMethodDjinni {
    //
    // Transfer methods for the envelope curve plugin.
    //

    /* Legacy data transfer */
    E_ECP_LEGACYDATATRANSFER,

    /* Binary data transfer */
    E_ECP_BINARYDATATRANSFER;

}
