package com.obrelix.smartblue.app.gui.firmwareupload.models;

import android.view.View;

import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwarePackageInfo;
import com.google.common.base.Optional;

import java.io.File;
import java.util.UUID;

/**
 * Represents a file entry in the list.
 * If an FirmwarePackageInfo instance is present, the file is valid.
 * Otherwise the file is not yet validated.
 */
public class ListItemFirmwareFile extends ListItem implements View.OnClickListener {
    private final File file;
    /**
     * A random UUID per instance, so two items for the same file get different tags; the tag
     * identifies the list item, not the file.
     */
    private final String tag;
    /**
     * The two-argument constructor leaves this absent and the status NOT_YET_VALIDATED; the
     * three-argument one sets VALID even if packageInfo is absent.
     */
    private Optional<FirmwarePackageInfo> packageInfo = Optional.absent();
    private ValidationStatus validationStatus = ValidationStatus.NOT_YET_VALIDATED;

    /**
     * Describes, if the file was validated.
     *
     * @return Not yet validated, if the validation is not yet complete, otherwise valid or invalid.
     */
    public ValidationStatus getValidationStatus() {
        return validationStatus;
    }

    public void setValidationStatus(final ValidationStatus validationStatus) {
        this.validationStatus = validationStatus;
    }

    /**
     * Constructs a not yet validated instance of a file list item.
     *
     * @param pageContainer Reference to page container.
     * @param file          The file object of the list item.
     */
    public ListItemFirmwareFile(PageContainer pageContainer, File file) {
        super(pageContainer);
        this.file = file;
        this.tag = UUID.randomUUID().toString();
    }

    /**
     * Constructs a valid instance of a file list item.
     *
     * @param pageContainer Reference to page container.
     * @param file          The file object of the list item.
     * @param packageInfo   The package information.
     */
    public ListItemFirmwareFile(PageContainer pageContainer, File file,
                                Optional<FirmwarePackageInfo> packageInfo) {
        super(pageContainer);
        this.validationStatus = ValidationStatus.VALID;
        this.file = file;
        this.packageInfo = packageInfo;
        this.tag = UUID.randomUUID().toString();
    }

    public File getFile() {
        return file;
    }

    public String getPackageName() {
        // Empty string when no package info is present, so callers need no presence check.
        return packageInfo.isPresent() ? packageInfo.get().getPackageName() : "";
    }

    public String getReleaseNotes() {
        return packageInfo.isPresent() ? packageInfo.get().getReleaseNotes() : "";
    }

    @Override
    public void onClick(View v) {
        if (getPageContainer() != null) {
            // Passes this item itself, so the next page receives the file, tag and package info
            // together.
            getPageContainer().goToStartFirmwareUpdatePage(this);
        }
    }

    public String getTag() {
        return tag;
    }
}
