package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <xsd:element name="EnvelopeCurve">
 * <xsd:complexType>
 * <xsd:sequence>
 * <xsd:element ref="tssc:DeviceType" minOccurs="0" maxOccurs="1"/>
 * <xsd:element ref="tssc:CompatibleDeviceTypes" minOccurs="0" maxOccurs="1"/>
 * <xsd:element ref="tssc:Device" minOccurs="0" maxOccurs="1"/>
 * <xsd:element ref="tssc:CurveSet" minOccurs="0" maxOccurs="1"/>
 * <xsd:element ref="tssc:Localizations" minOccurs="0" maxOccurs="1"/>
 * <xsd:element ref="tssc:ParameterModel" minOccurs="0" maxOccurs="1"/>
 * </xsd:sequence>
 * <xsd:attribute name="schemaVersion" type="xsd:string" use="optional"/>
 * </xsd:complexType>
 * <xsd:key name="cNameSetUniqueIds">
 * <xsd:selector xpath="tssc:DeviceType/tssc:CurveSet|tssc:DeviceType/tssc:Family/tssc:CurveSet|tssc:CurveSet"/>
 * <xsd:field xpath="@uniqueId"/>
 * </xsd:key>
 * <xsd:key name="cNameMarkerUniqueIds">
 * <xsd:selector xpath="tssc:DeviceType/tssc:Marker|tssc:DeviceType/tssc:Family/tssc:Marker"/>
 * <xsd:field xpath="@uniqueId"/>
 * <xsd:field xpath="@position"/>
 * </xsd:key>
 * <xsd:key name="cNameParameterUniqueIds">
 * <xsd:selector xpath="tssc:DeviceType/tssc:Tree/tssc:Branch|tssc:DeviceType/tssc:Parameter"/>
 * <xsd:field xpath="@uniqueId"/>
 * </xsd:key>
 * <xsd:keyref name="cNameForeignCurveReference" refer="tssc:cNameSetUniqueIds">
 * <xsd:selector xpath=".//*"/>
 * <xsd:field xpath="@foreignCurveUniqueId"/>
 * </xsd:keyref>
 * <xsd:keyref name="cNameForeignMarkerReference" refer="tssc:cNameMarkerUniqueIds">
 * <xsd:selector xpath=".//*"/>
 * <xsd:field xpath="@foreignMarkerUniqueId"/>
 * </xsd:keyref>
 * <xsd:keyref name="cNameForeignParameterReference" refer="tssc:cNameParameterUniqueIds">
 * <xsd:selector xpath=".//*"/>
 * <xsd:field xpath="@foreignParameterUniqueId"/>
 * </xsd:keyref>
 * </xsd:element>
 */
// TODO implement unique key evaluation
@Root(name = "EnvelopeCurve")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
public class EnvelopeCurve {
    /**
     * Root of the parsed document. All six children are optional, so any getter may return null,
     * even for a document that holds only the root element.
     */
    @Element(name = "DeviceType", required = false)
    private DeviceType deviceType;
    @Element(name = "CompatibleDeviceTypes", required = false)
    private CompatibleDeviceTypes compatibleDeviceTypes;
    /**
     * The field order differs from the schema sequence. Reading matches children by name, so their
     * order in the document does not matter here.
     */
    @Element(name = "ParameterModel", required = false)
    private ParameterModel parameterModel;
    @Element(name = "Device", required = false)
    private Device device;
    @Element(name = "CurveSet", required = false)
    private CurveSet curveSet;
    @Element(name = "Localizations", required = false)
    private Localizations localizations;
    /**
     * Kept as plain text and not compared against anything during parsing, so documents of any
     * schemaVersion are read the same way.
     */
    @Attribute(name = "schemaVersion", required = false)
    private String schemaVersion;

    /**
     * DeviceType and CompatibleDeviceTypes may both be present; nothing here chooses between them.
     */
    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public CompatibleDeviceTypes getCompatibleDeviceTypes() {
        return compatibleDeviceTypes;
    }

    public void setCompatibleDeviceTypes(CompatibleDeviceTypes compatibleDeviceTypes) {
        this.compatibleDeviceTypes = compatibleDeviceTypes;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    /**
     * Curve data is reached through here. A null CurveSet means the document defines no curves.
     */
    public CurveSet getCurveSet() {
        return curveSet;
    }

    public void setCurveSet(CurveSet curveSet) {
        this.curveSet = curveSet;
    }

    public Localizations getLocalizations() {
        return localizations;
    }

    public void setLocalizations(Localizations localizations) {
        this.localizations = localizations;
    }

    public ParameterModel getParameterModel() {
        return parameterModel;
    }

    public void setParameterModel(ParameterModel parameterModel) {
        this.parameterModel = parameterModel;
    }

    public String getSchemaVersion() {
        return schemaVersion;
    }

    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

}
