/*
 * Base for the setters that push a value from an automation request into an Android view. Each
 * setter keeps the request and exposes its id. setValue returns Success, an empty string, when no
 * error occurred.
 */
package com.obrelix.smartblue.app.automation.valuesetters;

import android.support.annotation.NonNull;
import android.view.View;

import com.obrelix.smartblue.automation.datacontracts.requests.SetValueType;

public abstract class ValueSetter {
    private final SetValueType valueType;
    public static final String Success = "";

    public ValueSetter(@NonNull SetValueType valueType) {
        this.valueType = valueType;
    }

    protected SetValueType getValueType() {
        return valueType;
    }

    public String getId() {
        return valueType.getId();
    }

    /**
     * The default does nothing and reports success. Subclasses override it and return an error
     * message instead.
     */
    public String setValue(View view) {
        return Success;
    }
}
