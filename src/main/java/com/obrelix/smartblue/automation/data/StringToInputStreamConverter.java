/*
 * Encodes a string as UTF-8 and returns the bytes as an in-memory stream with their count, which
 * HttpResponseData uses as a response body and its length.
 */
package com.obrelix.smartblue.automation.data;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/*******************************************************************
 * Converter to ByteArrayInputStream
 * containg utf-8 string
 ******************************************************************/
public class StringToInputStreamConverter {
    public Data convert(String txt){
        ByteArrayInputStream stream;
        int length;
        // Null input yields an empty stream of length 0 instead of throwing.
        if(txt == null){
            stream = new ByteArrayInputStream(new byte[0]);
            return new Data(stream,0);
        }
        byte[] data;
        try {
            data = txt.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            data = new byte[0];
        }
        stream = new ByteArrayInputStream(data);
        // Byte count, not character count: "aé" gives 3.
        length = data.length;
        return new Data(stream,length);
    }

    /**
     * Inner non-static class, so creating a Data needs an enclosing converter instance.
     */
    public class Data{
        private final InputStream stream;

        private final int length;
        public InputStream getStream() {
            return stream;
        }

        public int getLength() {
            return length;
        }

        public Data(InputStream stream, int lngth){
            this.stream = stream;
            this.length = lngth;
        }
    }
}
