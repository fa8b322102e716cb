package com.obrelix.smartblue.app.gui.firmwareupload.models;

import android.view.View;

import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareComponent;
import com.google.common.base.Optional;

import java.util.List;

/**
 * Represents the information for a group of firmware components
 */
public class ListItemFirmwareComponentGroup extends ListItem implements View.OnClickListener {

    private static final String TOKEN_SEPARATOR = "-";

    /**
     * Index 0 holds the group entry that supplies the group's name, min and max; the selectable
     * components start at index 1.
     */
    private List<FirmwareComponent> firmwareComponents;

    /**
     * Constructs a new instance for a group of firmware components.
     *
     * @param pageContainer         Reference to page container for forward events
     *                              from list to page.
     * @param firmwareComponentList List of the firmware components.
     */
    public ListItemFirmwareComponentGroup(PageContainer pageContainer, List<FirmwareComponent> firmwareComponentList) {
        super(pageContainer);
        this.firmwareComponents = firmwareComponentList;
    }

    public List<FirmwareComponent> getFirmwareComponents() {
        return firmwareComponents;
    }

    /**
     * Entries that are groups themselves are read-only.
     */
    public boolean isReadOnly(int i) {
        return firmwareComponents.get(i).isGroup();
    }

    public boolean hasHelp() {
        return false;
    }

    public String getDisplayName(int i) {
        return firmwareComponents.get(i).getDisplayName();
    }

    /**
     * Checks if only one component can be selected at the same time.
     *
     * @return Returns TRUE, if it is a single select component, FALSE otherwise.
     */
    public boolean isSingleSelect() {
        // Single select exactly when the group entry's min and max are both 1; an empty list
        // throws here.
        final boolean isSingleSelect = (firmwareComponents.get(0).getGroupMin() == 1) &&
                (firmwareComponents.get(0).getGroupMax() == 1);
        return isSingleSelect;
    }

    /**
     * If one of the components in the group is active.
     *
     * @return Returns TRUE, if one of the components in the group is active, FALSE otherwise.
     */
    public boolean hasActiveComponent() {
        for (FirmwareComponent firmwareComponent : firmwareComponents) {
            if (firmwareComponent.isActive()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the id of the firmware component at the given index.
     *
     * @param index Index to select firmware component.
     * @return Returns id of the firmware component.
     */
    public short getId(int index) {
        return firmwareComponents.get(index).getId();
    }

    @Override
    public void onClick(View v) {
        if (getPageContainer() != null) {
            // Built from the group entry before the selection changes; isMin stays absent unless
            // multi-select ends outside the bounds.
            final InformationInvalidSelection informationInvalidSelection = new InformationInvalidSelection(firmwareComponents.get(0).getDisplayName(),
                    firmwareComponents.get(0).getGroupMin(), firmwareComponents.get(0).getGroupMax());
            if (isSingleSelect()) {
                // single select
                for (int i = 1; i < firmwareComponents.size(); i++) {
                    // The view's tag must be a String in encodeTag's form; its first token is
                    // compared with each id, so tag "5-2" matches id 5.
                    firmwareComponents.get(i).setSelected(
                            firmwareComponents.get(i).getId() == decodeTag((String) v.getTag()));
                }
            } else {
                // multi select
                int selectedItemsCount = 0;
                // Toggles the clicked component, then counts every selected one, including those
                // selected by earlier clicks.
                for (int i = 1; i < firmwareComponents.size(); i++) {
                    if (firmwareComponents.get(i).getId() == decodeTag((String) v.getTag())) {
                        firmwareComponents.get(i).setSelected(
                                !firmwareComponents.get(i).isSelected());
                    }

                    if (firmwareComponents.get(i).isSelected()) {
                        selectedItemsCount++;
                    }
                }

                // Determine if we are below the min value for the group
                if (selectedItemsCount < firmwareComponents.get(0).getGroupMin()) {
                    informationInvalidSelection.setIsMin(Optional.of(true));
                    // Determine if we are above the max value for the group
                } else if (selectedItemsCount > firmwareComponents.get(0).getGroupMax()) {
                    informationInvalidSelection.setIsMin(Optional.of(false));
                }
            }

            // Always notified, even when the selection is valid; the receiver tells the cases
            // apart by whether getIsMin() is present.
            getPageContainer().onComponentClicked(informationInvalidSelection);
        }
    }

    /**
     * Creates a token based on the group-id and index of component to create the
     * tag for each button view.
     *
     * @param groupId Id of group.
     * @param index   Index of component within group.
     * @return Returns the token. (e.g. 1-2)
     */
    public static String encodeTag(short groupId, int index) {
        // groupId must not be negative: a leading "-" would leave decodeTag with an empty first
        // token, and Short.decode throws NumberFormatException.
        return String.valueOf(groupId) + TOKEN_SEPARATOR + String.valueOf(index);
    }

    /**
     * Get the group id out of the token.
     *
     * @param token Token to retrieve group id from.
     * @return Returns the group id.
     */
    private static short decodeTag(String token) {
        // Only the first token is used; the index part is ignored.
        final String[] values = token.split(TOKEN_SEPARATOR);

        assert (values.length > 0);

        // Short.decode also reads "0x" hex and leading-zero octal, so "010" would give 8;
        // encodeTag never writes leading zeros.
        return Short.decode(values[0]);
    }
}
