/*
 * Result of checking a cell value: either valid, or invalid with a string resource id for the
 * error message and the arguments to format into it; instances come only from the two factory
 * methods.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels;

import android.support.annotation.StringRes;

public class CellValueValidation {

    private final boolean valid;
    private int errorText;
    private Object[] args;

    /**
     * A valid result keeps errorText at 0 and args at null.
     */
    private CellValueValidation(boolean valid) {

        this.valid = valid;
    }

    private CellValueValidation(boolean valid, @StringRes int errorText, Object... args) {

        this.valid = valid;
        this.errorText = errorText;
        this.args = args;
    }

    public static CellValueValidation valid() {

        return new CellValueValidation(true);
    }

    public static CellValueValidation invalid(@StringRes int errorText, Object... args) {

        return new CellValueValidation(false, errorText, args);
    }

    public boolean isInValid() {

        return !isValid();
    }

    public boolean isValid() {

        return valid;
    }

    public int getErrorText() {

        return errorText;
    }

    public Object[] getArgs() {

        return args;
    }
}
