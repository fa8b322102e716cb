package com.obrelix.smartblue.automation.utils;

import java.io.InputStream;

/**
 * Base for request deserializers. Implementations return null on failure and record a message that
 * getLastError returns.
 */
public abstract class Deserializer 
{
	// PROPERTIES
	protected String lastError;

	// CONSTRUCTORS
	public Deserializer()
	{
		// null means no error has been recorded. The subclasses here set it only on failure, so
		// after a later success it still holds the previous message, if any.
		lastError = null;
	}
	
	// METHODS
	/*!
	=========================================================================================================
	function: 	deserialize(String uri, InputStream is)
	purpose: 	Deserialize request from an InputStream
	\param  is  InputStream
	\return 	An object, null on error
	=========================================================================================================
	*/
	public abstract Object deserialize(String uri, InputStream is);
	
	/*!
	=========================================================================================================
	function: 	deserialize(String uri, String request)
	purpose: 	Deserialize a request represented in a String
	\param request  Serialized request
	\return 	An object, null on error
	=========================================================================================================
	*/
	public abstract Object deserialize(String uri, String request);
	
	// ERROR
	/*!
	=========================================================================================================
	function: 	setLastError(String lastError)
	purpose: 	Set the last error within the deserializer
	\param lastError Last error
	=========================================================================================================
	*/
	public void setLastError(String lastError)
	{
		this.lastError = lastError;
	}
	
	/*!
	=========================================================================================================
	function: 	getLastError()
	purpose: 	Retrieve last error generated from deserializer
	\return Last error, null on no error
	=========================================================================================================
	*/
	public String getLastError()
	{
		return lastError;
	}
}
