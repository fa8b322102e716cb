/*
 * Holds the base path and the name of one demonstration MSD. Both values are set once in the
 * constructor and only read through getters.
 */
package com.obrelix.smartblue.domain.services.sensormenu;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class DemonstrationMenu {
    private final String demonstrationMSDBasePath;
    private final String demonstrationMSDName;

    public DemonstrationMenu(String demonstrationMSDBasePath, String demonstrationMSDName) {
        this.demonstrationMSDBasePath = demonstrationMSDBasePath;
        this.demonstrationMSDName = demonstrationMSDName;
    }

    public String getDemonstrationMSDBasePath() {
        return demonstrationMSDBasePath;
    }

    public String getDemonstrationMSDName() {
        return demonstrationMSDName;
    }

    @Override
    public String toString() {
        // Reflection lists every field with its value, so a field added to the class appears in
        // this text without changing this method.
        return ToStringBuilder.reflectionToString(this);
    }
}
