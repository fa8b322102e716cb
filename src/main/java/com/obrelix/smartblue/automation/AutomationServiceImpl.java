/*
 * Implements the automation service around an embedded HttpServer that calls back into this object
 * for every request. Index pages and register/unregister requests are answered here through
 * preProcessRequest. Every other request is passed to the app through an AutomationBus bridge on
 * the supplied EventBus. A registration stores a ResponseServerConnection in the base class's
 * synchronized Optional, and sendNotification reads it to stamp the token and post serialized XML
 * to that destination. Requests are only served between start and stop.
 */
package com.obrelix.smartblue.automation;

import android.support.annotation.NonNull;

import com.obrelix.smartblue.automation.EventBus.AutomationBus;
import com.obrelix.smartblue.automation.EventBus.AutomationBusBridge;
import com.obrelix.smartblue.automation.data.HttpResponseData;
import com.obrelix.smartblue.automation.data.ResponseServerConnection;
import com.obrelix.smartblue.automation.datacontracts.requests.RequestType;
import com.obrelix.smartblue.automation.datacontracts.requests.RequestTypeGet;
import com.obrelix.smartblue.automation.datacontracts.responses.ResponseType;
import com.obrelix.smartblue.automation.http.PostRequestHandler;
import com.obrelix.smartblue.automation.utils.ResponseSerializer;
import com.google.common.base.Optional;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.HttpURLConnection;

import timber.log.Timber;

public class AutomationServiceImpl extends AutomationService
{
    /**
     * Template for the registration reply: registerResponseServer substitutes the connection token
     * into the attribute and the destination URL into the Registered element.
     */
    private static final String REGISTER_RESPONSE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                    + "<Response connectionToken=\"$connectionToken\" xsi:noNamespaceSchemaLocation=\"../ResponseType.xsd\" version=\"1\" xmlns=\"\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
                    + "<Registered>$destinationUrl</Registered></Response>";

    private HttpServer server;

    AutomationBus automationBus;

    public AutomationServiceImpl(EventBus eventBus)
    {
        super();

        // The base class leaves this field null, so it must be set to absent before any request;
        // otherwise getResponseServerConnection would dereference null instead of returning null.
        responseServerConnection = Optional.absent();

        // The server only binds its port in start; until then it just keeps this service as its
        // callback.
        server = new HttpServer(this);

        automationBus = new AutomationBusBridge(eventBus);
    }

    @Override
    public void onProcessRequest(Object request)
    {
        // For GET requests, HttpServer then blocks in waitForResponse until the app's reply is
        // stored through sendResponse.
        automationBus.onProcessRequest(request);
    }

    @Override
    public Optional<HttpResponseData> preProcessRequest(Object request)
    {
        // Absent tells HttpServer that the app must handle the request.
        Optional<HttpResponseData> ret = Optional.absent();

        if (request instanceof RequestTypeGet)
        {
            final RequestTypeGet temp = (RequestTypeGet) request;

            // Only the Index page is answered locally; every other GET type falls through and
            // stays absent.
            if (temp.getMethodGetRequestType() == MethodGetRequestTypes.Index)
            {
                final HttpResponseData response = new HttpResponseData(
                                HttpURLConnection.HTTP_OK,
                                "text/html",
                                createIndexBody());

                ret = Optional.of(response);
            }
        }
        else if (request instanceof RequestType)
        {
            final RequestType temp = (RequestType) request;

            // If a request carries both elements, registration wins and the unregister element is
            // ignored.
            if (temp.getRegisterResponseServer() != null)
            {
                final HttpResponseData response = registerResponseServer(
                                temp.getRegisterResponseServer().getDestinationURL(),
                                temp.getRegisterResponseServer().getConnectionToken());

                ret = Optional.of(response);
            }
            else if (temp.getUnregisterResponseServer() != null)
            {
                final HttpResponseData response = unregisterResponseServer();

                ret = Optional.of(response);
            }
        }

        return ret;
    }

    private HttpResponseData registerResponseServer(String destinationUrl, String connectionToken)
    {
        HttpResponseData hrd;
        try
        {
            final ResponseServerConnection responseServerConnection = new ResponseServerConnection(
                            destinationUrl,
                            connectionToken);

            // Replaces any earlier registration, so later notifications go to the new destination
            // with the new token.
            setResponseServerConnection(responseServerConnection);

            // String.replace throws on a null replacement, so a missing URL or token ends in the
            // catch below with a 400 reply.
            hrd = new HttpResponseData(
                            HttpURLConnection.HTTP_OK,
                            "text/xml",
                            REGISTER_RESPONSE.replace("$destinationUrl", destinationUrl).replace("$connectionToken", connectionToken));
        }
        catch (Exception e)
        {
            final String errorText = String.format("ERROR registering ResponseServer: destinationUrl %s, connectionToken %s", destinationUrl, connectionToken);
            Timber.e(e, errorText);

            hrd = new HttpResponseData(HttpURLConnection.HTTP_BAD_REQUEST, "text/html", errorText);
        }

        return hrd;
    }

    private HttpResponseData unregisterResponseServer()
    {
        // Afterwards, sendNotification only logs and sends nothing until a new registration
        // arrives.
        resetResponseServerConnection();

        HttpResponseData hrd = new HttpResponseData(HttpURLConnection.HTTP_OK, "text/html", "");

        return hrd;
    }

    private String createIndexBody()
    {
        final StringBuilder sb = new StringBuilder();

        sb.append("<html><head><title>SmartBlue</title></head><body>");

        // Adds one link per request type except Index. For example, "/deviceList.xml" becomes href
        // "/deviceList.xml" with link text "deviceList.xml", because substring(1) drops the
        // leading slash.
        for (MethodGetRequestTypes mgrt : MethodGetRequestTypes.values())
        {
            if (mgrt != MethodGetRequestTypes.Index)
            {
                sb.append("<a href=\"");
                sb.append(mgrt.getUrl());
                sb.append("\">");
                sb.append(mgrt.getUrl().substring(1));
                sb.append("</a><br>");
            }
        }

        sb.append("</body></html>");

        return sb.toString();
    }

    @Override
    public String start()
    {
        String listeningUrl = null;
        try
        {
            // An IOException from binding is only logged, and null is returned as the documented
            // failure value.
            listeningUrl = server.startServer();
        }
        catch (IOException e)
        {
            Timber.e(e, "Error starting the HTTP Server for the test automation");
        }

        return listeningUrl;
    }

    @Override
    public void stop()
    {
        server.stopServer();
    }

    @Override
    public void sendNotification(@NonNull final ResponseType request)
    {
        try
        {
            // Reads the connection once under the base-class lock, so a concurrent unregister
            // cannot clear it between the null check and its use below.
            final ResponseServerConnection responseServerConnection = getResponseServerConnection();

            if (responseServerConnection == null)
            {
                Timber.d("Notification to response server NOT sent because server NOT registered");
            }
            else
            {
                // Mutates the caller's object, so the token is part of the serialized XML.
                request.setConnectionToken(responseServerConnection.getConnectionToken());

                final String xmlRequest = new ResponseSerializer().serialize(request);

                Timber.d("sendNotification to response server. Response string: " + xmlRequest);

                new PostRequestHandler(responseServerConnection.getDestinationUrl(), xmlRequest).send();
            }
        }
        catch (Exception e)
        {
            // Serialization and sending failures are swallowed here, as the base class documents,
            // so callers never see an exception.
            Timber.e(e, "Error sending PUSH notification");
        }
    }
}
