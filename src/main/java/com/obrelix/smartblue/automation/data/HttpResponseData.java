/*
 * Immutable response holder that pairs an HTTP status code and MIME type with a content stream and
 * its byte length. Callers either pass a ready stream with its length, or pass a string that
 * StringToInputStreamConverter turns into a UTF-8 byte stream, with the length taken from the
 * encoded bytes. The constructors without a status code use 200 and text/xml.
 */
package com.obrelix.smartblue.automation.data;

import com.obrelix.smartblue.automation.constants.Constants;

import java.io.InputStream;

/*******************************************************************
 * HttpResponseData is DTO
 * where:
 * - responseCode - Http response code
 * - condensed http MIME types
 * - Stream where the response content is read from
 * - Length of the response
 * ****************************************************************/
public class HttpResponseData {


    private final int responseCode;
    private final String mimeType;
    /*
     * Condensed Http response MIME types:
     */
    private static final String defaultMimeType = "text/xml";

    public int getResponseCode() {
        return responseCode;
    }

    public String getMimeType() {
        return mimeType;
    }

    public InputStream getStream() {
        return stream;
    }

    public int getLength() {
        return length;
    }

    final private InputStream stream; // Stream to read response content from
    final private int length; // Length of the response


    public HttpResponseData(int responseCode, String mimeType, InputStream in, int length){
        this.responseCode = responseCode;
        this.mimeType = mimeType;
        this.stream = in;
        this.length = length;
    }
    /**
     * The length is stored as given, and nothing compares it with the stream's content.
     */
    public HttpResponseData(InputStream in, int length){
        this.responseCode = 200;
        this.mimeType = defaultMimeType;
        this.stream = in;
        this.length = length;
    }
    /**
     * Length counts UTF-8 bytes, not characters: "é" gives 2. Null data yields an empty stream of
     * length 0.
     */
    public HttpResponseData(int responseCode, String mimeType, String data){
        this.responseCode = responseCode;
        this.mimeType = mimeType;
        StringToInputStreamConverter.Data converted = new StringToInputStreamConverter().convert(data);
        this.stream = converted.getStream();
        this.length = converted.getLength();
    }
    public HttpResponseData(String data){
        this.responseCode = 200;
        this.mimeType = defaultMimeType;
        StringToInputStreamConverter.Data converted = new StringToInputStreamConverter().convert(data);
        this.stream = converted.getStream();
        this.length = converted.getLength();
    }
    /**
     * Builds a 500 text/xml response whose body is Constants.error_internal.
     */
    public static HttpResponseData createInternalErrorResponse(){
        return new HttpResponseData(500,defaultMimeType,Constants.error_internal);
    }
}
