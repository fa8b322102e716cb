package com.obrelix.smartblue.domain.services.sensormenu;

/**
 * Designates the reason why a parameter was updated.
 * Can be used for visually indicating the update value.
 */
public enum ParameterUpdateReason {
    /** The update reason is unkown or not set. **/
    UNKNOWN,

    /** The parameter value was updated on device pending to the value being accepted. **/
    CHANGE_PENDING,

    /** Changing of the parameter value was accepted on the device. **/
    CHANGE_ACCEPTED,

    /** Changing of the parameter value was rejected on the device. **/
    CHANGE_REJECTED,

    /** The parameter value was changed by some other local user on the device (i.e. at the device's display) or by a remote user. **/
    CHANGED_ON_DEVICE;

    /**
     * Check whether this parameter is one of the given values.
     *
     * @param parameterUpdateReasons All update reasons that should be checked.
     * @return true, if this parameter update reason is one of the given update reasons, false otherwise.
     */
    public boolean isOneOf(ParameterUpdateReason... parameterUpdateReasons) {
        // An empty argument list returns false. A null element throws NullPointerException,
        // because equals is called on the element.
        for(ParameterUpdateReason parameterUpdateReason : parameterUpdateReasons) {
            if (parameterUpdateReason.equals(this)) {
                return true;
            }
        }
        return false;
    }
}
