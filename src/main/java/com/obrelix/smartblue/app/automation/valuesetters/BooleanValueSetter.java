/*
 * Applies the boolean from a set-value request to a CheckBox. It returns Success, the empty
 * string, when the value is applied, or the exception message otherwise.
 */
package com.obrelix.smartblue.app.automation.valuesetters;

import android.view.View;
import android.widget.CheckBox;

import com.obrelix.smartblue.automation.datacontracts.requests.SetBooleanValueType;
import com.obrelix.smartblue.automation.datacontracts.requests.SetValueType;

import timber.log.Timber;

public class BooleanValueSetter extends ValueSetter {

    public BooleanValueSetter(SetValueType setValueType) {
        super(setValueType);
    }

    @Override
    public String setValue(View view) {
        String error = Success;
        try {
            // Both the view and the stored request must have the expected types. A mismatch is
            // turned into an exception so that it follows the same logging and message path as any
            // other failure.
            if (view instanceof CheckBox && getValueType() instanceof SetBooleanValueType) {
                SetBooleanValueType valueType = (SetBooleanValueType) getValueType();
                CheckBox checkBox = (CheckBox) view;
                checkBox.setChecked(valueType.getValue());
            } else {
                throw new Exception("Boolean value cannot be set");
            }
        } catch (Exception ex) {
            Timber.e(ex, "error setting boolean value");
            error = ex.getMessage();
        }
        return error;
    }

}
