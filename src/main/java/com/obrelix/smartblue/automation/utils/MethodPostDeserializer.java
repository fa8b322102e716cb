/*
 * Parses a POST request body as XML into a RequestType with the Simple XML Persister, accepting
 * only the path "/request" (case ignored). Both overloads follow the same steps: check the path
 * and that the body is not null, then read. Any failure returns null and leaves a message in
 * lastError.
 */
package com.obrelix.smartblue.automation.utils;

import com.obrelix.smartblue.automation.datacontracts.requests.RequestType;

import java.io.InputStream;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class MethodPostDeserializer extends Deserializer 
{
	// CONSTANTS
	private static final String REQUEST = "/request";
	
	// CONSTRUCTOR
	/*!
	=========================================================================================================
	function: 	MethodPostDeserializer()
	purpose: 	Constructor
	=========================================================================================================
	*/
	public MethodPostDeserializer()
	{
		super();
	}
	
	// METHODS
	@Override
	public Object deserialize(String uri, String request) 
	{
		RequestType object = null;
		
		// A wrong path and a null body both lead to the same generic message, so the error text
		// does not say which check failed.
		if(checkUri(uri) && request != null)
		{
			try 
			{
				Serializer serializer = new Persister();
				// A new Persister is built per call; malformed XML or content that does not match
				// RequestType's mapping throws and is caught below.
				object = serializer.read(RequestType.class, request);
			} 
			catch (Exception e) 
			{
				// Only the exception message is kept as the last error; the exception itself is
				// dropped.
				setLastError(e.getMessage());
				object = null;
			}
		}
		else
		{
			// Something is null or invalid uri
			setLastError("Post request has invalid or null input");
		}
		
		return object;
	}
	
	@Override
	public Object deserialize(String uri, InputStream is) 
	{
		RequestType object = null;
		
		if(checkUri(uri) && is != null)
		{
			try 
			{
				Serializer serializer = new Persister();
				// The Persister reads from the caller's stream; this method does not close it, so
				// the caller still owns the stream.
				object = serializer.read(RequestType.class, is);
			} 
			catch (Exception e) 
			{
				setLastError(e.getMessage());
				object = null;
			}
		}
		else
		{
			// Something is null or invalid uri
			setLastError("Post request has invalid or null input");
		}
		
		return object;
	}
	
	/**
	 * True only for a non-null uri equal to "/request" ignoring case: "/Request" passes,
	 * "/request/" and "/request?id=1" fail.
	 */
	private boolean checkUri(String uri)
	{
		boolean result = false;
		
		try
		{
			if(uri != null)
			{
				if(uri.compareToIgnoreCase(REQUEST) == 0)
				{
					result = true;
				}
			}
		}
		catch(Exception e)
		{
			result = false;
		}
		
		return result;
	}
}
