package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
* Error code for request
*/
public enum ENAemUserManagementErrorDjinni {
    /**
     * No error
     */
    E_AEMUSERMANAGEMENTERROR_NOERROR,
    /**
     * User already exists
     */
    E_AEMUSERMANAGEMENTERROR_USERALREADYEXISTS,
    /**
     * User does not exist
     */
    E_AEMUSERMANAGEMENTERROR_USERDOESNOTEXIST,
    /**
     * Wrong username or password entered
     */
    E_AEMUSERMANAGEMENTERROR_WRONGUSERNAMEORPASSWORD,
    /**
     * Operation not permitted for user account
     */
    E_AEMUSERMANAGEMENTERROR_OPERATIONNOTPERMITTED,
    /**
     * Password entered does not fulfill security requirements
     */
    E_AEMUSERMANAGEMENTERROR_INVALIDPASSWORD,
    /**
     * Internal error occurred
     */
    E_AEMUSERMANAGEMENTERROR_INTERNALERROR;
}
