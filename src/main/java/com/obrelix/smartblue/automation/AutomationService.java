package com.obrelix.smartblue.automation;

import android.support.annotation.NonNull;

import com.obrelix.smartblue.automation.data.HttpResponseData;
import com.obrelix.smartblue.automation.data.ResponseServerConnection;
import com.obrelix.smartblue.automation.datacontracts.responses.ResponseType;
import com.google.common.base.Optional;

import de.greenrobot.event.EventBus;

import timber.log.Timber;

/**
 * Represents the service responsible for: <br/>
 * 1. serving the Test Automation server <br/>
 * 2. handing the requests over to the app <br/>
 * 3. sending notifications to the registered Response Server
 * 
 */
public abstract class AutomationService
{
    protected Optional<ResponseServerConnection> responseServerConnection;
    private HttpResponseData response = null;
    private Object syncRoot = new Object();

    public static AutomationService createInstance(EventBus eventBus)
    {
        return new AutomationServiceImpl(eventBus);
    }

    protected ResponseServerConnection getResponseServerConnection()
    {
        synchronized (this)
        {
            return responseServerConnection.isPresent()
                            ? responseServerConnection.get()
                            : null;
        }
    }

    protected void setResponseServerConnection(ResponseServerConnection responseServerConnection)
    {
        synchronized (this)
        {
            this.responseServerConnection = Optional.of(responseServerConnection);
        }
    }

    protected void resetResponseServerConnection()
    {
        synchronized (this)
        {
            responseServerConnection = Optional.absent();
        }
    }

    protected Object getSyncRoot()
    {
        return syncRoot;
    }

    protected void setSyncRoot(Object syncRoot)
    {
        this.syncRoot = syncRoot;
    }

    protected HttpResponseData getResponse()
    {
        return response;
    }

    protected void setResponse(HttpResponseData response)
    {
        this.response = response;
    }

    protected boolean waitForResponse()
    {
        boolean ret = false;
        try
        {
            Timber.d("Enter waitForResponse BEFORE synchronized section");

            synchronized (syncRoot)
            {
                // Give up waiting once the timeout has elapsed
                long millis = System.currentTimeMillis();

                Timber.d("Enter waitForResponse inside synchronized section BEFORE while loop");
                while (getResponse() == null)
                {
                    Timber.d("Enter waitForResponse inside synchronized section BEFORE syncRoot.wait()");
                    syncRoot.wait(3000);
                    Timber.d("Enter waitForResponse inside synchronized section AFTER syncRoot.wait()");

                    if (System.currentTimeMillis() - millis > 3000)
                    {
                        break;
                    }
                }

                ret = getResponse() != null;
            }
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
            Timber.e(e, "Something really bad happened waiting for synchronized notify!!!");
        }
        catch (Exception e)
        {
            Timber.e(e, "Something really bad happened waiting for synchronized notify!!!");
        }

        return ret;
    }

    protected void setNotify()
    {
        Timber.d("Enter setNotify");
        synchronized (syncRoot)
        {
            Timber.d("Enter setNotify inside synchronized section BEFORE syncRoot.notify()");
            syncRoot.notify();

            Timber.d("Enter setNotify inside synchronized section AFTER syncRoot.notify()");
        }
    }

    public void sendResponse(HttpResponseData response)
    {
        Timber.d("AutomationService process sendResponse after GET/POST request on thread: " + Thread.currentThread().getId());

        setResponse(response);

        setNotify();
    }

    /**
     * Starts the Automation server and returns the server address.
     * 
     * @return server URL, or null if the server could not be started
     */
    public abstract String start();

    /**
     * Stops the automation server.
     */
    public abstract void stop();

    /**
     * Handles the requests that the server can answer by itself.
     * 
     * @param request
     *            can be either a POST or a GET request
     * @return the response, or absent if the request has to be processed by the app
     */
    public abstract Optional<HttpResponseData> preProcessRequest(Object request);

    public abstract void onProcessRequest(Object request);

    /**
     * Sends a notification to the registered response server, the URL of which is in {@link ResponseServerConnection#getDestinationUrl()}<br/>
     * If no response server is registered or the sending fails, no exception is thrown but only a log entry in the logcat is added. <br/>
     * 
     * @param request
     *            {@link ResponseType request} to be sent, as plain object. The connection token is set automatically before sending it.
     */
    public abstract void sendNotification(@NonNull final ResponseType request);
}
