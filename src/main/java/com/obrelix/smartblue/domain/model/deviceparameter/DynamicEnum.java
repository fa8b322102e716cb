package com.obrelix.smartblue.domain.model.deviceparameter;

/**
 * Value of an enumerated device parameter: its numeric code and its label.
 */
public class DynamicEnum {

    private final int value;
    private final String label;

    public DynamicEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return String.format("%s (%d)", label, value);
    }
}
