/*
 * Binds a Transmittable element made up only of optional string attributes: an item id, a version,
 * two compression type names and a read order key. None of them is parsed or checked here. Each
 * field stays null when its attribute is absent and is handed to callers unchanged.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * This class represents a Transmittable element found in the configuration file
 */
@SuppressWarnings("unused")
@Namespace(reference = "urn:obrelix+hauser/tofes/envelopecurve")
@Root(name = "Transmittable")
public class Transmittable {

    /**
     * Kept as plain text, so any comparison of item ids is a string comparison.
     */
    @Attribute(name = "itemId", required = false)
    private String itemId;

    @Attribute(name = "version", required = false)
    private String version;

    /**
     * The two compression fields are separate attributes read independently; nothing here links
     * one to the other or limits them to known names.
     */
    @Attribute(name = "compressionTypeUncompressed", required = false)
    private String compressionTypeUncompressed;

    @Attribute(name = "compressionTypeCompressed", required = false)
    private String compressionTypeCompressed;

    /**
     * Stored as a String rather than a number, so sorting by natural String order would place "10"
     * before "9".
     */
    @Attribute(name = "readOrderKey", required = false)
    private String readOrderKey;

    public String getReadOrderKey() {
        return readOrderKey;
    }

    public void setReadOrderKey(String readOrderKey) {
        this.readOrderKey = readOrderKey;
    }

    public String getCompressionTypeCompressed() {
        return compressionTypeCompressed;
    }

    public void setCompressionTypeCompressed(String compressionTypeCompressed) {
        this.compressionTypeCompressed = compressionTypeCompressed;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getCompressionTypeUncompressed() {
        return compressionTypeUncompressed;
    }

    public void setCompressionTypeUncompressed(String compressionTypeUncompressed) {
        this.compressionTypeUncompressed = compressionTypeUncompressed;
    }

}
