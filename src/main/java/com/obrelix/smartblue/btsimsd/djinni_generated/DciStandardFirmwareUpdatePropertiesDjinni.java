/*
 * Holds a field device's standard firmware update information as an immutable value: a software ID
 * plus a current and a minimum package version. The constructor fixes all three fields, the
 * getters read them back, and toString joins them for logging.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

/**
* Standard firmware update information of the field device.
*/
public final class DciStandardFirmwareUpdatePropertiesDjinni {
    
    /*package*/ final int softwareId;
    
    /*package*/ final MsdVersionDjinni currentPackageVersion;
    
    /*package*/ final MsdVersionDjinni minimumPackageVersion;
    
    /**
     * Stores the arguments as given without any checks, so a null version is kept and only fails
     * when a caller dereferences it.
     */
    public DciStandardFirmwareUpdatePropertiesDjinni(
            int softwareId,
            MsdVersionDjinni currentPackageVersion,
            MsdVersionDjinni minimumPackageVersion) {
        this.softwareId = softwareId;
        this.currentPackageVersion = currentPackageVersion;
        this.minimumPackageVersion = minimumPackageVersion;
    }
    
    public int getSoftwareId() {
        return softwareId;
    }
    
    public MsdVersionDjinni getCurrentPackageVersion() {
        return currentPackageVersion;
    }
    
    public MsdVersionDjinni getMinimumPackageVersion() {
        return minimumPackageVersion;
    }
    
    @Override
    public String toString() {
        return "DciStandardFirmwareUpdatePropertiesDjinni{" +
                "softwareId=" + softwareId + "," +
                "currentPackageVersion=" + currentPackageVersion + "," +
                "minimumPackageVersion=" + minimumPackageVersion +
                "}";
    }
}
