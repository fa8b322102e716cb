/*
 * Turns a response object into an XML string with the Simple XML Persister, using a Format whose
 * prolog declares UTF-8. A null response is rejected with an exception. Serialization errors are
 * logged through Timber and rethrown, so the caller always sees the failure.
 */
package com.obrelix.smartblue.automation.utils;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;

import timber.log.Timber;

public class ResponseSerializer 
{
	// CONSTRUCTORS
	public ResponseSerializer()
	{
		
	}
	
	// METHODS
	public String serialize(Object response) throws Exception
	{
		if(response == null)
		{
			throw new Exception("ResponseSerializer response object cannot be null");
		}
		else
		{
			String result = null;
			
			try
			{
				// Output is collected in memory and turned into a String only after the write
				// completes, so a failed write never yields partial XML.
				OutputStream out = new ByteArrayOutputStream();
				Format format = new Format("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
				Serializer serializer = new Persister(format);
				serializer.write(response, out);
				result = out.toString();
			}
			catch(Exception e)
			{
				Timber.e(e, "Error serializing response to XML string");
				throw e;
			}
			
			return result;
		}
	}
}
