/*
 * Receives a time set-value request but does not touch the view, and always returns Success, the
 * empty string.
 */
package com.obrelix.smartblue.app.automation.valuesetters;

import android.view.View;

import com.obrelix.smartblue.automation.datacontracts.requests.SetValueType;

public class TimeValueSetter extends ValueSetter {
    public TimeValueSetter(SetValueType valueType) {
        super(valueType);
    }

    @Override
    public String setValue(View view) {

        return Success;
    }
}
