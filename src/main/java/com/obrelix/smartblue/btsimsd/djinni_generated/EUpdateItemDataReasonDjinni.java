package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
 * Ordinals follow declaration order: CHANGEDONDEVICE 0, CHANGEACCEPTED 1, CHANGEREJECTED 2.
 */
public enum EUpdateItemDataReasonDjinni {
    //
    // Reason for the update of an activated page or button resp. its data.
    //

    /* data has been changed on the device */
    E_UIDREASON_CHANGEDONDEVICE,

    /* performed on acknowledged change */
    E_UIDREASON_CHANGEACCEPTED,

    /* change has been rejected */
    E_UIDREASON_CHANGEREJECTED;

}
