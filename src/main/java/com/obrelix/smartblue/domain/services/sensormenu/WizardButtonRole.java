/*
 * Names the role a button has in a wizard page, and lets a role be tested against several roles at
 * once.
 */
package com.obrelix.smartblue.domain.services.sensormenu;

/**
 * symbolic role of a button in a wizard page
 */
public enum WizardButtonRole {
     NONE,
     ABORT,
     PREVIOUS,
     NEXT,
     FINISH;

     /**
      * Linear scan of the given roles: PREVIOUS.isOneOf(NEXT, PREVIOUS) is true; an empty argument
      * list gives false.
      */
     public boolean isOneOf(WizardButtonRole... others) {
          boolean result = false;

          for (WizardButtonRole wizardButtonRole : others) {
               if (wizardButtonRole.equals(this)) {
                    result = true;
                    break;
               }
          }
          return result;
     }
}
