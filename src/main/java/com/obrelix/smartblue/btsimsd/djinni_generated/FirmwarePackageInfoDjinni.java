/*
 * Holds the result of looking up a firmware package: an error flag plus the package name and
 * release notes, each set once in the constructor and read back through plain getters.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

public final class FirmwarePackageInfoDjinni {
    // indicates if errors occurred while retrieving the firmware package
    final boolean hasError;
    // the package name
    final String packageName;
    // the release notes
    final String releaseNotes;

    /**
     * Both strings are stored as passed, with no null check, so either may be null and toString
     * then prints "null".
     */
    public FirmwarePackageInfoDjinni(boolean hasError, String packageName, String releaseNotes) {
        this.hasError = hasError;
        this.packageName = packageName;
        this.releaseNotes = releaseNotes;
    }

    public boolean getHasError() {
        return hasError;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getReleaseNotes() {
        return releaseNotes;
    }

    @Override
    public String toString() {
        return "FirmwarePackageInfoDjinni{" +
                "hasError=" + hasError +
                ",packageName=" + packageName +
                ",releaseNotes=" + releaseNotes +
                "}";
    }
}
