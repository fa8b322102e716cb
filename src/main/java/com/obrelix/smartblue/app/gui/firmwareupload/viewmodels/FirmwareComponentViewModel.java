/*
 * Presents one group of firmware components as a list row and forwards per-component queries, by
 * index, to the wrapped ListItemFirmwareComponentGroup. That group also serves as the click
 * listener. The binding code calls clearViewTags and then addViewTag once per component, so that
 * getViewTag(i) returns the i-th tag added.
 */
package com.obrelix.smartblue.app.gui.firmwareupload.viewmodels;

import android.view.View;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.firmwareupload.models.ListItem;
import com.obrelix.smartblue.app.gui.firmwareupload.models.ListItemFirmwareComponentGroup;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * View model that shows the firmware components of a component group
 */
public class FirmwareComponentViewModel extends BaseViewModel {

    /**
     * Holds tags in insertion order. If clearViewTags is skipped before a rebind, the old tags
     * stay in front and every index is shifted.
     */
    private List<String> viewTags = new ArrayList<String>();

    public FirmwareComponentViewModel(ListItem listItem) {
        super(listItem);
    }

    public int getViewType() {
        return R.layout.firmware_update_firmware_component_group;
    }

    public String getDisplayName(int index) {
        return ((ListItemFirmwareComponentGroup) getListItem()).getDisplayName(index);
    }

    public List<FirmwareComponent> getFirmwareComponent() {
        return ((ListItemFirmwareComponentGroup) getListItem()).getFirmwareComponents();
    }


    public boolean isReadOnly(int index) {
        return ((ListItemFirmwareComponentGroup) getListItem()).isReadOnly(index);
    }

    public short getId(int index) {
        return ((ListItemFirmwareComponentGroup) getListItem()).getId(index);
    }

    public boolean hasHelp() {
        return ((ListItemFirmwareComponentGroup) getListItem()).hasHelp();
    }

    public boolean isSingleSelect() {
        return ((ListItemFirmwareComponentGroup) getListItem()).isSingleSelect();
    }

    /**
     * A single-select group counts as disabled once it has an active component. A multi-select
     * group is never reported as disabled.
     */
    public boolean isGroupDisabled() {
        return (((ListItemFirmwareComponentGroup) getListItem()).isSingleSelect())
                && ((ListItemFirmwareComponentGroup) getListItem()).hasActiveComponent();
    }

    public View.OnClickListener getClickListener() {
        // Returns the group item itself, which is cast to View.OnClickListener.
        return (ListItemFirmwareComponentGroup) getListItem();
    }

    public void clearViewTags() {
        viewTags.clear();
    }

    public String addViewTag(short componentId, int groupIndex) {
        // Encodes the component id and group index into a tag, stores it at the next index and
        // returns it so the caller can attach it to the view.
        String viewTag = ListItemFirmwareComponentGroup.encodeTag(componentId, groupIndex);
        viewTags.add(viewTag);

        return viewTag;
    }

    public String getViewTag(int index) {
        assert(index >= 0 && index < viewTags.size());
        return viewTags.get(index);
    }
}
