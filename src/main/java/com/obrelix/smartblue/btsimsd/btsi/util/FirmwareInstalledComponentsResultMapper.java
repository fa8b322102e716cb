/*
 * Converts an installed-components result between domain and native forms. Each component is
 * mapped through FirmwareInstalledComponentMapper, and the partial-update flag is carried across.
 */
package com.obrelix.smartblue.btsimsd.btsi.util;

import com.obrelix.smartblue.btsimsd.djinni_generated.InstalledComponentDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.InstalledComponentResultDjinni;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareInstalledComponent;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareInstalledComponentResult;

import java.util.ArrayList;
import java.util.List;

public class FirmwareInstalledComponentsResultMapper {
    public static InstalledComponentResultDjinni toDjinni(FirmwareInstalledComponentResult other) {
        // A fresh list is built in the original order. An empty component list gives an empty
        // native list, with the flag still set.
        ArrayList<InstalledComponentDjinni> dest = new ArrayList<>();
        List<FirmwareInstalledComponent> components = other.getInstalledComponents();
        for (FirmwareInstalledComponent comp : components) {
            dest.add(FirmwareInstalledComponentMapper.toDjinni(comp));
        }

        return new InstalledComponentResultDjinni(other.isPartialUpdateSupported(), dest);
    }

    public static FirmwareInstalledComponentResult fromDjinni(InstalledComponentResultDjinni other) {
        // The same loop in the other direction: each component, version included, becomes a new
        // domain object.
        ArrayList<FirmwareInstalledComponent> dest = new ArrayList<>();
        List<InstalledComponentDjinni> components = other.getComponents();
        for (InstalledComponentDjinni comp : components) {
            dest.add(FirmwareInstalledComponentMapper.fromDjinni(comp));
        }

        return new FirmwareInstalledComponentResult(other.getIsPartialUpdateSupported(), dest);
    }
}
