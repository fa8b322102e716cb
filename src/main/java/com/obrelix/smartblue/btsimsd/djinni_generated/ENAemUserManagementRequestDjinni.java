package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
* Request for the user management
*/
public enum ENAemUserManagementRequestDjinni {
    /**
     * Invalid request
     */
    E_AEMUSERMANAGEMENTREQUEST_INVALID,
    /**
     * Add a user
     */
    E_AEMUSERMANAGEMENTREQUEST_ADDUSER,
    /**
     * Remove a user
     */
    E_AEMUSERMANAGEMENTREQUEST_REMOVEUSER,
    /**
     * Change a users password
     */
    E_AEMUSERMANAGEMENTREQUEST_CHANGEPASSWORD,
    /**
     * Change a users privileges
     */
    E_AEMUSERMANAGEMENTREQUEST_CHANGEPRIVILEGES;
}
