/*
 * Reads an EnvelopeCurve object tree from XML. The path, File and byte-array overloads each open a
 * stream and delegate to the stream overload, which performs the Simple XML read.
 */
package com.obrelix.smartblue.app.data.extenvelopecurve.config.xml;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class EnvelopCurveParser {

    public final static EnvelopeCurve parse(String configFilePath) throws Exception {
        // try-with-resources closes the file even when reading throws.
        try (InputStream in = new FileInputStream(configFilePath)) {
            return parse(in);
        }
    }

    public final static EnvelopeCurve parse(File configFile) throws Exception {
        try (InputStream in = new FileInputStream(configFile)) {
            return parse(in);
        }
    }

    public final static EnvelopeCurve parse(byte[] configFile) throws Exception {
        return parse(new ByteArrayInputStream(configFile));
    }

    /**
     * Builds a new Persister on each call and reads non-strictly, so unmatched elements and
     * attributes are skipped instead of raising errors. Closing the given stream is left to the
     * caller.
     */
    public final static EnvelopeCurve parse(InputStream configFileStream) throws Exception {
        Serializer serializer = new Persister();
        return serializer.read(EnvelopeCurve.class, configFileStream, false);
    }

}
