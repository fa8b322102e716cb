/*
 * Converts update configuration and query restrictions between domain and native forms. Removed
 * component identifiers are carried as a list, and each install component is rebuilt from its
 * identifier and size.
 */
package com.obrelix.smartblue.btsimsd.btsi.util;

import com.obrelix.smartblue.btsimsd.djinni_generated.InstallComponentDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.UpdateConfigAndQueryRestrictionsExtendedDjinni;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareInstallComponent;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareUpdateConfigAndQueryRestrictions;

import java.util.ArrayList;
import java.util.List;

public class FirmwareUpdateConfigAndQueryRestrictionsMapper {
    /**
     * Hands the remove list from the native record to the domain constructor directly; only the
     * install components are converted one by one.
     */
    public static FirmwareUpdateConfigAndQueryRestrictions fromDjinni(UpdateConfigAndQueryRestrictionsExtendedDjinni record) {
        List<FirmwareInstallComponent> installComponents = new ArrayList<>();
        for(InstallComponentDjinni component : record.getInstallComponents()){
            installComponents.add(new FirmwareInstallComponent(component.getIdentifier(), component.getSize()));
        }
        return new FirmwareUpdateConfigAndQueryRestrictions(record.getRemoveComponents(), installComponents);
    }

    public static UpdateConfigAndQueryRestrictionsExtendedDjinni toDjinni(FirmwareUpdateConfigAndQueryRestrictions record) {
        ArrayList<InstallComponentDjinni> installComponents = new ArrayList<>();
        for(FirmwareInstallComponent component : record.getInstallComponents()){
            installComponents.add(new InstallComponentDjinni(component.getIdentifier(), component.getSize()));
        }

        // Copies the remove components into a new ArrayList of Short for the native constructor.
        ArrayList<Short> list = new ArrayList<>();
        list.addAll(record.getRemoveComponents());
        // The first native argument is always false. fromDjinni never reads that field, so it is
        // not carried through the domain type.
        return new UpdateConfigAndQueryRestrictionsExtendedDjinni(false, list, installComponents);
    }
}
