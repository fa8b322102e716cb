/*
 * Maps a CDIAddress element whose only content is four optional integer attributes: relativeIndex,
 * instance, arrayId and blockId. Boxed Integer fields let an absent attribute stay null, so
 * callers can tell a missing value from an explicit 0.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <xsd:complexType name="CDIAddress" mixed="false">
 * <xsd:choice/>
 * <xsd:attribute name="instance" type="xsd:int" use="optional" default="0"/>
 * <xsd:attribute name="relativeIndex" type="xsd:int" use="optional"/>
 * <xsd:attribute name="blockId" type="xsd:int" use="optional"/>
 * <xsd:attribute name="arrayId" type="xsd:int" use="optional"/>
 * </xsd:complexType>
 */
@Root(name = "CDIAddress")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
public class CDIAddress {
    @Attribute(required = false, name = "relativeIndex")
    private Integer relativeIndex;
    /**
     * The schema gives instance a default of 0, but nothing here applies it. When the attribute is
     * missing the field is null, so code that needs the default must substitute 0 itself.
     */
    @Attribute(required = false, name = "instance")
    private Integer instance;
    @Attribute(required = false, name = "arrayId")
    private Integer arrayId;
    @Attribute(required = false, name = "blockId")
    private Integer blockId;

    public Integer getRelativeIndex() {
        return relativeIndex;
    }

    public void setRelativeIndex(Integer relativeIndex) {
        this.relativeIndex = relativeIndex;
    }

    public Integer getInstance() {
        return instance;
    }

    public void setInstance(Integer instance) {
        this.instance = instance;
    }

    public Integer getArrayId() {
        return arrayId;
    }

    public void setArrayId(Integer arrayId) {
        this.arrayId = arrayId;
    }

    public Integer getBlockId() {
        return blockId;
    }

    public void setBlockId(Integer blockId) {
        this.blockId = blockId;
    }

}
