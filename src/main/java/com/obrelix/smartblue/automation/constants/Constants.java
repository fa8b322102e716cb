/*
 * Fixed message texts for HTTP responses, plus two screen orientation labels.
 */
package com.obrelix.smartblue.automation.constants;

public class Constants {
    public static final String busy = "Server Busy!";
    public static final String method_not_allowed = "Method not allowed";
    public static final String error_output_http_response_serialization = "Error serializing response to http server";
    public static final String error_input_http_request = "Post request has invalid or null input";
    public static final String error_input_http_get_request = "Get request has invalid or null query string";
    /**
     * HttpResponseData.createInternalErrorResponse sends this text with status 500.
     */
    public static final String error_internal = "Internal error. The app is probably running in background or no response received from the business logic layer";

    /**
     * Orientation labels, kept apart from the HTTP messages above.
     */
    public static final String portrait = "Portrait";
    public static final String landscape = "Landscape";

}
