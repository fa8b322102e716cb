/*
 * Serves the automation HTTP protocol on a fixed port with NanoHTTPD. Each GET or POST is
 * deserialized into a request object and offered first to the service's preProcessRequest;
 * anything left over goes to the app. For a GET, the serving thread then blocks until the app's
 * reply arrives or waitForResponse gives up. The reply slot lives in AutomationService and is
 * cleared before and after each exchange. responseLock serializes app-bound exchanges, so
 * concurrent NanoHTTPD worker threads do not read each other's reply. startServer also reports a
 * URL built from the first non-loopback, non-link-local address.
 */
package com.obrelix.smartblue.automation;

import com.obrelix.smartblue.automation.data.HttpResponseData;
import com.obrelix.smartblue.automation.data.ResponseCodeConverter;
import com.obrelix.smartblue.automation.utils.Deserializer;
import com.obrelix.smartblue.automation.utils.MethodGetDeserializer;
import com.obrelix.smartblue.automation.utils.MethodPostDeserializer;
import com.google.common.base.Optional;

import fi.iki.elonen.NanoHTTPD;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Enumeration;

import timber.log.Timber;

/**
 * Runs the HTTP server and passes the requests to the AutomationService
 * 
 */
public class HttpServer extends NanoHTTPD
{
    private final AutomationService automationService;

    /**
     * Guards the shared response slot in AutomationService across the dispatch-wait-read sequence
     * of one request.
     */
    private final Object responseLock = new Object();

    private final static int port = 8888;

    @Override
    public Response serve(IHTTPSession session)
    {
        Timber.d("NanoHTTPD server serves a request: " + session.getMethod() + ", " + session.getUri());

        Deserializer deserializer;

        // Drops any stale reply left from an earlier exchange, for example one that arrived after
        // its request had already timed out.
        synchronized (responseLock)
        {
            automationService.setResponse(null);
        }

        if (session.getMethod() == Method.GET)
        {
            deserializer = new MethodGetDeserializer();
        }
        else if (session.getMethod() == Method.POST)
        {
            deserializer = new MethodPostDeserializer();
        }
        else
        {
            // Only GET and POST implemented
            return newFixedLengthResponse(NanoHTTPD.Response.Status.METHOD_NOT_ALLOWED, "text/plain", "Method not allowed");
        }

        // A null result means the URI or body could not be turned into a request; getLastError
        // then supplies the reason for the 400 reply.
        final Object request = deserializer.deserialize(session.getUri(), session.getInputStream());

        Response response;
        if (request == null)
        {
            final String errorText = deserializer.getLastError();

            Timber.e("ERROR received deserializing request from the test environment: " + errorText);

            response = newFixedLengthResponse(NanoHTTPD.Response.Status.BAD_REQUEST, "text/plain", errorText);
        }
        else
        {
            // Pre process requests that the service is able to handle by itself
            final Optional<HttpResponseData> preProcessResponse = automationService.preProcessRequest(request);

            HttpResponseData hrd;
            if (preProcessResponse.isPresent())
            {
                hrd = preProcessResponse.get();

                // Maps the numeric HTTP code into NanoHTTPD's status type for the reply.
                final Response.IStatus status = new ResponseCodeConverter().convert(hrd.getResponseCode());

                response = newFixedLengthResponse(status, hrd.getMimeType(), hrd.getStream(), hrd.getLength());
            }
            else
            {
                // Hand the request over to the app
                synchronized (responseLock)
                {
                    // Clears the slot again while holding the lock, so only a reply given after
                    // this dispatch can be read.
                    automationService.setResponse(null);
                    // Dispatching before waiting is safe: if the app answers immediately,
                    // waitForResponse sees the response already set and does not wait.
                    automationService.onProcessRequest(request);

                    if (session.getMethod() == Method.GET)
                    {
                        Timber.d("Waiting for App response to HTTP request by test environment...");

                        // The result is ignored; a timeout leaves the slot null, which the null
                        // check below turns into an internal error. Holding responseLock here does
                        // not block the reply, because sendResponse only synchronizes on syncRoot.
                        automationService.waitForResponse();

                        Timber.d("App Response to HTTP request by test environment has come!");
                    }
                    else
                    {
                        // In case of POST requests, we're not interested in response. Therefore, we can terminate immediately with an empty response
                        //
                        HttpResponseData postResponse = new HttpResponseData(200, "text/html", "");
                        // POSTs are acknowledged with an empty 200 at once, while the app
                        // processes the request on its own.
                        automationService.setResponse(postResponse);
                    }

                    hrd = automationService.getResponse();
                    // Empties the slot, so a reply that arrives late cannot leak into the next
                    // request.
                    automationService.setResponse(null);
                }

                if (hrd == null)
                {
                    Timber.e("No response from app received. Probably the app went in background or any other error occurred while processing a request");
                    // Reached when a GET timed out without any reply from the app.
                    hrd = HttpResponseData.createInternalErrorResponse();
                }

                final Response.IStatus status = new ResponseCodeConverter().convert(hrd.getResponseCode());

                response = newFixedLengthResponse(status, hrd.getMimeType(), hrd.getStream(), hrd.getLength());
            }
        }

        return response;
    }

    /**
     * Listens on all interfaces on the fixed automation port
     */
    public HttpServer(final AutomationService automationService)
    {
        // A null hostname makes NanoHTTPD bind the wildcard address, so the server accepts
        // connections on every interface.
        super(null, port);

        this.automationService = automationService;
    }

    /**
     * Starts the HTTP server and logs its URL.
     * @return
     *  server URL
     *
     * @throws IOException
     */
    public String startServer() throws IOException
    {
        // Socket read timeout in milliseconds, non-daemon threads
        //
        this.start(5000, false);

        // Built after start, so getListeningPort reports the port that is actually bound.
        final String listeningUrl = formatListeningUrl();

        Timber.d("Automation HTTP server has started. Listening address: " + listeningUrl);

        return listeningUrl;
    }

    public void stopServer()
    {
        this.stop();

        Timber.d("Automation HTTP server has stopped");
    }

    private String formatListeningUrl()
    {
        String ret;
        try
        {
            // If no suitable address exists, getLocalIpAddress returns null and this call throws,
            // which yields "ERROR" from the catch below.
            String sLocalAdress = this.getLocalIpAddress().toString();

            // The resulting IP address has the following syntax: "/x.x.x.x", where "x" the digits of the IP address
            // Eliminate the leading "/" so the URL string formatter would not be fooled
            //
            if (sLocalAdress.charAt(0) == '/')
            {
                sLocalAdress = sLocalAdress.substring(1);
            }

            final URL url = new URL("http", sLocalAdress, this.getListeningPort(), "");

            ret = url.toString();
        }
        catch (Exception e)
        {
            Timber.e(e, "Error formatting local IP addess string");

            ret = "ERROR";
        }

        return ret;
    }

    private InetAddress getLocalIpAddress()
    {
        try
        {
            // Returns the first match in enumeration order across all interfaces, which may be an
            // IPv4 or an IPv6 address.
            for (final Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();)
            {
                final NetworkInterface intf = en.nextElement();

                for (final Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();)
                {
                    final InetAddress inetAddress = enumIpAddr.nextElement();

                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress())
                    {
                        return inetAddress;
                    }
                }
            }
        }
        catch (SocketException ex)
        {
            Timber.e(ex, "Error retrieving local IP address");
        }

        // Null means no interface had a qualifying address, or the interfaces could not be listed.
        return null;
    }
}
