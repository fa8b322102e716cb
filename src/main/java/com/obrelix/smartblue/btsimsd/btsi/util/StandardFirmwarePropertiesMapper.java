/*
 * Converts firmware-update properties between the Djinni-generated classes and the domain model,
 * in both directions. Each method copies the software identifier and rebuilds both versions field
 * by field from main, major and minor. Both methods are static and keep no state.
 */
package com.obrelix.smartblue.btsimsd.btsi.util;

import com.obrelix.smartblue.btsimsd.djinni_generated.DciStandardFirmwareUpdatePropertiesDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.MsdVersionDjinni;
import com.obrelix.smartblue.domain.model.firmwareupdate.DCIStandardFirmwareUpdateProperties;
import com.obrelix.smartblue.domain.model.firmwareupdate.MSDVersion;

/**
 * This class translates properties of the standard firmware update between the Djinni-generated
 * type and the domain model type.
 */
public class StandardFirmwarePropertiesMapper {
    /**
     * Reads each version getter once per field. A null argument or a null version throws
     * NullPointerException before any object is built.
     */
    public static DCIStandardFirmwareUpdateProperties fromDjinni(DciStandardFirmwareUpdatePropertiesDjinni stdProp) {
        MSDVersion currentPackageVersion = new MSDVersion(stdProp.getCurrentPackageVersion().getMain(), stdProp.getCurrentPackageVersion().getMajor(), stdProp.getCurrentPackageVersion().getMinor());
        MSDVersion minimumPackageVersion = new MSDVersion(stdProp.getMinimumPackageVersion().getMain(), stdProp.getMinimumPackageVersion().getMajor(), stdProp.getMinimumPackageVersion().getMinor());

        // The argument order is identifier, current version, minimum version, which is the same
        // order toDjinni uses.
        return new DCIStandardFirmwareUpdateProperties(stdProp.getSoftwareId(), currentPackageVersion, minimumPackageVersion);
    }

    /**
     * Mirror of fromDjinni: a current version of main 2, major 5, minor 1 gives a MsdVersionDjinni
     * with main 2, major 5, minor 1.
     */
    public static DciStandardFirmwareUpdatePropertiesDjinni toDjinni(DCIStandardFirmwareUpdateProperties ddfStdFwProps) {
        MsdVersionDjinni currentPackageVersion = new MsdVersionDjinni(ddfStdFwProps.getCurrentPackageVersion().getMain(), ddfStdFwProps.getCurrentPackageVersion().getMajor(), ddfStdFwProps.getCurrentPackageVersion().getMinor());
        MsdVersionDjinni minimumPackageVersion = new MsdVersionDjinni(ddfStdFwProps.getMinimumPackageVersion().getMain(), ddfStdFwProps.getMinimumPackageVersion().getMajor(), ddfStdFwProps.getMinimumPackageVersion().getMinor());

        return new DciStandardFirmwareUpdatePropertiesDjinni(ddfStdFwProps.getSoftwareID(), currentPackageVersion, minimumPackageVersion);
    }
}
