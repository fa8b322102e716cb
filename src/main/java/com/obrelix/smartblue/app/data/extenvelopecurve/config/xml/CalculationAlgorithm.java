package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <xsd:simpleType name="CalculationAlgorithm">
 * <xsd:restriction base="xsd:string">
 * <xsd:enumeration value="XIdentity"/>
 * <xsd:enumeration value="YIdentity"/>
 * <xsd:enumeration value="XYIdentity"/>
 * <xsd:enumeration value="CalculateFullValue"/>
 * <xsd:enumeration value="SensorModuleScaled"/>
 * <xsd:enumeration value="CalculateStaticDynValue"/>
 * <xsd:enumeration value="ThresholdEchoIdentity"/>
 * <xsd:enumeration value="EmptyValueBased"/>
 * <xsd:enumeration value="ExecuteEWC"/>
 * <xsd:enumeration value="CalculateFirstEcho"/>
 * <xsd:enumeration value="CalculateEopValue"/>
 * <xsd:enumeration value="CalculateWindowLeftValue"/>
 * <xsd:enumeration value="CalculateWindowRightValue"/>
 * <xsd:enumeration value="CalculateElectricProbleLengthValue"/>
 * <xsd:enumeration value="CalculateInterfaceAmplitude"/>
 * <xsd:enumeration value="CalculateInterfaceDistance"/>
 * <xsd:enumeration value="CalculateInterfaceLevel"/>
 * <xsd:enumeration value="CalculateInterfaceValue"/>
 * <xsd:enumeration value="CalculateLevelValue"/>
 * <xsd:enumeration value="CalculateLevelFromEmpty"/>
 * </xsd:restriction>
 * </xsd:simpleType>
 */
@Root(name = "CalculationAlgorithm")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
public enum CalculationAlgorithm {
    /**
     * Constants are matched to the XML text by exact name, case included. Renaming or respelling
     * one breaks documents that use the old value, and an unknown value makes the read fail.
     */
    XIdentity,
    YIdentity,
    XYIdentity,
    CalculateFullValue,
    SensorModuleScaled,
    CalculateStaticDynValue,
    ThresholdEchoIdentity,
    EmptyValueBased,
    ExecuteEWC,
    CalculateFirstEcho,
    CalculateEopValue,
    CalculateWindowLeftValue,
    CalculateWindowRightValue,
    CalculateElectricProbleLengthValue,
    CalculateInterfaceAmplitude,
    CalculateInterfaceDistance,
    CalculateInterfaceLevel,
    CalculateInterfaceValue,
    CalculateLevelValue,
    /**
     * The declaration order follows the schema list, so ordinal() follows it too.
     */
    CalculateLevelFromEmpty;
}
