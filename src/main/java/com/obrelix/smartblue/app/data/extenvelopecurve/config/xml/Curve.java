/*
 * Maps a Curve element: optional Transmittable, Markers, Color and StandardCalculation children, a
 * required uniqueId, and a set of display and storage attributes that are mostly kept as raw
 * strings. Besides the parsed data it carries two pieces of runtime state that have no XML
 * mapping: a visibility override and a flag recording that the curve was already transmitted.
 * isVisible falls back from the override to the displayMode attribute. shallBeTransmitted combines
 * the Transmittable child, the storeMode attribute and the transmitted flag, which callers must
 * update through setAlreadyBeenTransmitted after sending.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import com.google.common.base.Optional;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <xsd:element name="Curve">
 * <xsd:complexType mixed="false">
 * <xsd:sequence>
 * <xsd:element ref="tssc:Transmittable" minOccurs="0" maxOccurs="1"/>
 * <xsd:element ref="tssc:Markers" minOccurs="0" maxOccurs="1"/>
 * <xsd:element ref="tssc:Color" minOccurs="0" maxOccurs="1"/>
 * <xsd:element ref="tssc:StandardCalculation" minOccurs="0" maxOccurs="1"/>
 * </xsd:sequence>
 * <xsd:attribute name="uniqueId" type="xsd:string" use="required"/>
 * <xsd:attribute name="label" type="xsd:string" use="optional"/>
 * <xsd:attribute name="description" type="xsd:string" use="optional"/>
 * <xsd:attribute name="kind" type="tssc:CurveKind" use="optional" default="smCurve"/>
 * <xsd:attribute name="storeMode" type="tssc:CurveStoreMode" use="optional" default="recordOnly"/>
 * <xsd:attribute name="readByDefault" type="tssc:CurveInitMode" use="optional" default="onlyOnSelect"/>
 * <xsd:attribute name="specialReading" type="tssc:SpecialCurveReadMode" use="optional"
 * default="dontCare"/>
 * <xsd:attribute name="cursor" type="tssc:CursorMode" use="optional" default="yes"/>
 * <xsd:attribute name="displayOverlapped" type="tssc:OverlappingDisplayKind"
 * use="optional" default="overlapped"/>
 * <xsd:attribute name="displayMode" type="tssc:CurveVisibilityKind" use="optional"
 * default="byDefault"/>
 * <xsd:attribute name="displayZOrderKey" type="xsd:decimal" use="optional"/>
 * <xsd:attribute name="band" type="xsd:decimal" use="optional"/>
 * <!-- band attribute can be any number but it is intended to be 1, 2 or 3 - care has to be
 * taken by the implementation when it comes down to refCurveTS values -->
 * </xsd:complexType>
 * </xsd:element>
 */
@Root(name = "Curve")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
public class Curve {
    /**
     * Exact storeMode value that makes a curve transmittable only once; isStoreModeRecordAndGlobal
     * compares against it case-sensitively.
     */
    public static final String RECORD_AND_GLOBAL = "recordAndGlobal";
    @Element(required = false, name = "Transmittable")
    private Transmittable transmittable;
    @Element(required = false, name = "Markers")
    private MarkerReferences markers;
    @Element(required = false, name = "Color")
    private Color color;
    @Element(required = false, name = "StandardCalculation")
    private StandardCalculation standardCalculation;
    /**
     * The only attribute without required = false, so reading a Curve element that lacks uniqueId
     * fails.
     */
    @Attribute(name = "uniqueId")
    private String uniqueId;
    @Attribute(name = "label", required = false)
    private String label;
    @Attribute(name = "description", required = false)
    private String description;
    /**
     * Converted to a CurveKind constant by name, unlike the other attributes, which stay as text.
     * An absent attribute gives null, not the schema default smCurve.
     */
    @Attribute(name = "kind", required = false)
    private CurveKind kind;
    /**
     * Compared against RECORD_AND_GLOBAL. Null or any other value, such as recordOnly, leaves
     * transmission governed by the Transmittable child alone.
     */
    @Attribute(name = "storeMode", required = false)
    private String storeMode;
    @Attribute(name = "readByDefault", required = false)
    private String readByDefault;
    @Attribute(name = "specialReading", required = false)
    private String specialReading;
    @Attribute(name = "cursor", required = false)
    private String cursor;
    @Attribute(name = "displayOverlapped", required = false)
    private String displayOverlapped;
    /**
     * Read by isVisibleByDefault, where null counts the same as byDefault.
     */
    @Attribute(name = "displayMode", required = false)
    private String displayMode;
    /**
     * displayZOrderKey and band are decimals in the schema but are kept here as unparsed strings,
     * so converting them is up to the caller.
     */
    @Attribute(name = "displayZOrderKey", required = false)
    private String displayZOrderKey;
    @Attribute(name = "band", required = false)
    private String band;
    /**
     * Runtime visibility override with no XML mapping. It is absent until setVisible is first
     * called, and nothing resets it to absent afterwards.
     */
    private Optional<Boolean> visible = Optional.absent();
    /**
     * Runtime flag with no XML mapping; only shallBeTransmitted consults it, and only for
     * recordAndGlobal curves.
     */
    private boolean alreadyBeenTransmitted = false;

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public Transmittable getTransmittable() {
        return transmittable;
    }

    public void setTransmittable(Transmittable transmittable) {
        this.transmittable = transmittable;
    }

    public MarkerReferences getMarkers() {
        return markers;
    }

    public void setMarkers(MarkerReferences markers) {
        this.markers = markers;
    }

    public StandardCalculation getStandardCalculation() {
        return standardCalculation;
    }

    public void setStandardCalculation(StandardCalculation standardCalculation) {
        this.standardCalculation = standardCalculation;
    }

    public String getSpecialReading() {
        return specialReading;
    }

    public void setSpecialReading(String specialReading) {
        this.specialReading = specialReading;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getStoreMode() {
        return storeMode;
    }

    public void setStoreMode(String storeMode) {
        this.storeMode = storeMode;
    }

    public String getReadByDefault() {
        return readByDefault;
    }

    public void setReadByDefault(String readByDefault) {
        this.readByDefault = readByDefault;
    }

    public CurveKind getKind() {
        return kind;
    }

    public void setKind(CurveKind kind) {
        this.kind = kind;
    }

    public String getDisplayOverlapped() {
        return displayOverlapped;
    }

    public void setDisplayOverlapped(String displayOverlapped) {
        this.displayOverlapped = displayOverlapped;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(String displayMode) {
        this.displayMode = displayMode;
    }

    public String getDisplayZOrderKey() {
        return displayZOrderKey;
    }

    public void setDisplayZOrderKey(String displayZOrderKey) {
        this.displayZOrderKey = displayZOrderKey;
    }

    public String getBand() {
        return band;
    }

    public void setBand(String band) {
        this.band = band;
    }

    public boolean isTransmittable() {
        return this.transmittable != null;
    }

    /**
     * Case-insensitive: a null displayMode, byDefault or BYDEFAULT gives true; any other value
     * gives false.
     */
    public boolean isVisibleByDefault() {
        return this.displayMode == null || this.displayMode.equalsIgnoreCase("byDefault");
    }

    /**
     * An explicit setVisible value wins over the attribute. For example, a displayMode other than
     * byDefault gives false until setVisible(true) is called, and true after that.
     */
    public boolean isVisible() {
        return this.visible.isPresent() ? this.visible.get() : isVisibleByDefault();
    }

    public void setVisible(final boolean visible) {
        this.visible = Optional.of(visible);
    }

    /**
     * Starts from isTransmittable and only ever narrows it. With a Transmittable child and
     * storeMode recordAndGlobal, the result is true until setAlreadyBeenTransmitted(true) and
     * false afterwards. With any other storeMode it stays true on every call, and without a
     * Transmittable child it is always false. The method does not set the flag itself.
     */
    public boolean shallBeTransmitted() {
        boolean shallBeTransmitted = this.isTransmittable();
        if (shallBeTransmitted && this.isStoreModeRecordAndGlobal()) {
            if (!this.alreadyBeenTransmitted) {
                shallBeTransmitted = true;
            } else {
                shallBeTransmitted = false;
            }
        }
        return shallBeTransmitted;
    }

    /**
     * Callers mark a recordAndGlobal curve as sent here; passing false makes shallBeTransmitted
     * return true again.
     */
    public void setAlreadyBeenTransmitted(final boolean alreadyBeenTransmitted) {
        this.alreadyBeenTransmitted = alreadyBeenTransmitted;
    }

    public boolean hasAlreadyBeenTransmitted() {
        return this.alreadyBeenTransmitted;
    }

    public boolean isStoreModeRecordAndGlobal() {
        return this.storeMode != null && this.storeMode.equals(RECORD_AND_GLOBAL);
    }
}
