/*
 * Immutable event that carries a LoginRestriction and a list of LoginType values, and answers one
 * derived question, whether username-and-password login appears in that list.
 */
package com.obrelix.smartblue.domain.events.sensordiscovery;

import com.obrelix.smartblue.domain.model.LoginRestriction;
import com.obrelix.smartblue.domain.model.LoginType;

import java.util.ArrayList;

public class SensorLoginTypeSelection {
    private final LoginRestriction loginRestriction;
    private final ArrayList<LoginType> loginTypeArrayList;

    /**
     * Both references are kept as given; the list is not copied, so changes to it by the caller
     * also change what getLoginTypes and isUserNameAndPasswordSupported see.
     */
    public SensorLoginTypeSelection(LoginRestriction loginRestriction, ArrayList<LoginType> loginTypes){
      this.loginRestriction = loginRestriction;
      this.loginTypeArrayList = loginTypes;
     }

    public LoginRestriction getLoginRestriction(){
        return loginRestriction;
    }

    public ArrayList<LoginType> getLoginTypes(){
        return loginTypeArrayList;
    }

    /**
     * Linear scan that returns true at the first ENAEMLOGINTYPE_USERNAMEPASSWORD entry, e.g. on
     * the second element of a two-item list; an empty list returns false and a null list throws
     * NullPointerException.
     */
    public boolean isUserNameAndPasswordSupported(){
        for(LoginType l : loginTypeArrayList){
            if(l == LoginType.ENAEMLOGINTYPE_USERNAMEPASSWORD) return true;
        }
        return false;
    }
}
