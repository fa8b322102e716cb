/*
 * Puts the string from a set-value request into an EditText unchanged. It returns Success, or the
 * failure message when the types don't match or the write throws.
 */
package com.obrelix.smartblue.app.automation.valuesetters;

import android.view.View;
import android.widget.EditText;

import com.obrelix.smartblue.automation.datacontracts.requests.SetStringValueType;
import com.obrelix.smartblue.automation.datacontracts.requests.SetValueType;

import timber.log.Timber;

public class StringValueSetter extends ValueSetter {
    public StringValueSetter(SetValueType setValueType) {
        super(setValueType);
    }

    @Override
    public String setValue(View view) {
        String error = Success;

        try {
            // Requires both an EditText and a SetStringValueType. Either mismatch becomes a thrown
            // exception whose message is returned.
            if (view instanceof EditText && getValueType() instanceof SetStringValueType) {
                SetStringValueType valueType = (SetStringValueType) getValueType();
                EditText edit = (EditText) view;
                edit.setText(valueType.getValue());
            } else {
                throw new Exception("String value cannot be set");
            }
        } catch (Exception ex) {
            Timber.e(ex, "error setting string value");
            error = ex.getMessage();
        }
        return error;
    }

}
