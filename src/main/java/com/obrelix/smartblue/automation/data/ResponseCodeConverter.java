/*
 * Maps a numeric HTTP status code to the NanoHTTPD Response.Status constant for the same code. The
 * result is returned as the IStatus interface, so it can be passed straight to NanoHTTPD response
 * builders.
 */
package com.obrelix.smartblue.automation.data;

import fi.iki.elonen.NanoHTTPD;

public class ResponseCodeConverter {
    /**
     * Only the listed codes are recognized. Every other value, including real codes such as 302,
     * 415 or 503 and also zero or negative numbers, falls to the default and becomes 400 Bad
     * Request. Example: convert(503) returns BAD_REQUEST, so a server-side status missing from
     * this switch is reported as a client error. To support a new code, add a case here.
     */
    public fi.iki.elonen.NanoHTTPD.Response.IStatus convert(int responseCode){
        fi.iki.elonen.NanoHTTPD.Response.IStatus status;
        switch (responseCode) {
            case 200:
                status = NanoHTTPD.Response.Status.OK;
                break;
            case 201:
                status = NanoHTTPD.Response.Status.CREATED;
                break;
            case 202:
                status = NanoHTTPD.Response.Status.ACCEPTED;
                break;
            case 204:
                status = NanoHTTPD.Response.Status.NO_CONTENT;
                break;
            case 206:
                status = NanoHTTPD.Response.Status.PARTIAL_CONTENT;
                break;
            // NanoHTTPD names the 301 constant REDIRECT.
            case 301:
                status = NanoHTTPD.Response.Status.REDIRECT;
                break;
            case 304:
                status = NanoHTTPD.Response.Status.NOT_MODIFIED;
                break;
            case 400:
                status = NanoHTTPD.Response.Status.BAD_REQUEST;
                break;
            case 401:
                status = NanoHTTPD.Response.Status.UNAUTHORIZED;
                break;
            case 403:
                status = NanoHTTPD.Response.Status.FORBIDDEN;
                break;
            case 404:
                status = NanoHTTPD.Response.Status.NOT_FOUND;
                break;
            case 405:
                status = NanoHTTPD.Response.Status.METHOD_NOT_ALLOWED;
                break;
            case 406:
                status = NanoHTTPD.Response.Status.NOT_ACCEPTABLE;
                break;
            case 408:
                status = NanoHTTPD.Response.Status.REQUEST_TIMEOUT;
                break;
            case 409:
                status = NanoHTTPD.Response.Status.CONFLICT;
                break;
            case 500:
                status = NanoHTTPD.Response.Status.INTERNAL_ERROR;
                break;
            case 501:
                status = NanoHTTPD.Response.Status.NOT_IMPLEMENTED;
                break;
            case 505:
                status = NanoHTTPD.Response.Status.UNSUPPORTED_HTTP_VERSION;
                break;
            // A catch-all, so the method never returns null.
            default:
                status = NanoHTTPD.Response.Status.BAD_REQUEST;
                break;

        }

        return status;
    }
}
