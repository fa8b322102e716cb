/*
 * Immutable pair of preformatted info-box lines. MeasurementProcessor builds a new instance each
 * time, and CurveViewModel replaces it through updateMetadata rather than editing it.
 */
package com.obrelix.smartblue.app.gui.envelopecurve.model;

/**
 * Data displayed in the information box of the envelope curve
 *
 */
public class MeasurementMetaData {
    private final String metadataDeviceNameTagAndDate;
    private final String metadataSerialnumberDiagnosticsAndPageing;

    public MeasurementMetaData(String metadataDeviceNameTagAndDate, String metadataSerialnumberDiagnosticsAndPageing) {
        this.metadataDeviceNameTagAndDate = metadataDeviceNameTagAndDate;
        this.metadataSerialnumberDiagnosticsAndPageing = metadataSerialnumberDiagnosticsAndPageing;
    }

    public String getMetadataSerialnumberDiagnosticsAndPageing() {
        return metadataSerialnumberDiagnosticsAndPageing;
    }

    public String getMetadataDeviceNameTagAndDate() {
        return metadataDeviceNameTagAndDate;
    }
}
