/*
 * Represents a control cell in a list row, carrying the event type it fires, its label, a wizard
 * button role and the page style it targets. It always reports itself as a control and never as a
 * parameter. Its item id on the page is the button id passed to the constructor, which is the one
 * value it contributes to the shared ListItem contract.
 */
package com.obrelix.smartblue.domain.model.sensormenu;

import com.obrelix.smartblue.domain.services.sensormenu.WizardButtonRole;

public class ControlListItem extends ListItem {
    private final int buttonId;
    private final SensorMenuEventType sensorMenuEventType;
    private final String label;
    private final WizardButtonRole wizardButtonRole;
    private final PageStyle targetPageStyle;

    public ControlListItem(int buttonId, SensorMenuEventType sensorMenuEventType, String label, WizardButtonRole wizardButtonRole, PageStyle targetPageStyle) {
        this.buttonId = buttonId;
        this.sensorMenuEventType = sensorMenuEventType;
        this.label = label;
        this.wizardButtonRole = wizardButtonRole;
        this.targetPageStyle = targetPageStyle;
    }

    public SensorMenuEventType getSensorMenuEventType() {
        return sensorMenuEventType;
    }

    public String getLabel() {
        return label;
    }

    public WizardButtonRole getWizardButtonRole() {
        return wizardButtonRole;
    }

    public PageStyle getTargetPageStyle() {
        return targetPageStyle;
    }

    @Override
    public boolean isParameter() {
        return false;
    }

    @Override
    public int getItemIdOnPage() {
        return this.buttonId;
    }

    @Override
    public boolean isControl() {
        return true;
    }
}
