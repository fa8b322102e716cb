/*
 * Converts an installed firmware component between domain and native forms. In each direction its
 * version is rebuilt as a new three-part object of main, major and minor.
 */
package com.obrelix.smartblue.btsimsd.btsi.util;

import com.obrelix.smartblue.btsimsd.djinni_generated.InstalledComponentDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.MsdVersionDjinni;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareInstalledComponent;
import com.obrelix.smartblue.domain.model.firmwareupdate.MSDVersion;

public class FirmwareInstalledComponentMapper {
    /**
     * If getVersion returns null, the first getMain call throws NullPointerException.
     */
    public static InstalledComponentDjinni toDjinni(FirmwareInstalledComponent other) {
        return new InstalledComponentDjinni(other.getIdentifier(),
                new MsdVersionDjinni(other.getVersion().getMain(), other.getVersion().getMajor(), other.getVersion().getMinor()), other.isActive());
    }

    /**
     * Mirrors toDjinni: the identifier and the active flag are passed as they are.
     */
    public static FirmwareInstalledComponent fromDjinni(InstalledComponentDjinni other) {
        return new FirmwareInstalledComponent(other.getIdentifier(), new MSDVersion(other.getVersion().getMain(), other.getVersion().getMajor(),
                other.getVersion().getMinor()), other.getIsActive());
    }
}
