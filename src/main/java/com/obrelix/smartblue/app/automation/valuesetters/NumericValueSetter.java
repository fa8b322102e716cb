/*
 * Writes the number from a set-value request into an EditText as text. It reports Success or the
 * failure message like the other setters.
 */
package com.obrelix.smartblue.app.automation.valuesetters;

import android.view.View;
import android.widget.EditText;

import com.obrelix.smartblue.app.utils.FloatParser;
import com.obrelix.smartblue.automation.datacontracts.requests.SetNumericValueType;
import com.obrelix.smartblue.automation.datacontracts.requests.SetValueType;

import timber.log.Timber;

public class NumericValueSetter extends ValueSetter {

    public NumericValueSetter(SetValueType setValueType) {
        super(setValueType);
    }

    @Override
    public String setValue(View view) {
        String error = Success;

        try {
            // A view that is not an EditText, or a request that is not numeric, is rejected by
            // throwing, so the catch logs it and returns its message.
            if (view instanceof EditText && getValueType() instanceof SetNumericValueType) {
                SetNumericValueType valueType = (SetNumericValueType) getValueType();
                EditText edit = (EditText) view;

                // The number goes through FloatParser.getStringWithoutTrailingZeroes, so the field
                // shows that formatted string rather than the raw value's default text.
                String numericValueString = FloatParser.getStringWithoutTrailingZeroes(valueType.getValue());
                edit.setText(numericValueString);
            } else {
                throw new Exception("Numeric value cannot be set");
            }
        } catch (Exception ex) {
            Timber.e(ex, "error setting numeric value");
            error = ex.getMessage();
        }
        return error;
    }

}
