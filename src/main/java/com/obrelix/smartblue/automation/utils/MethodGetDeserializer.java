/*
 * Maps a GET request path to a RequestTypeGet by comparing it, ignoring case, against the URL of
 * each known MethodGetRequestTypes entry in turn. A null or unmatched path returns null and
 * records an error through the inherited lastError. The stream overload never reads its stream and
 * delegates to the string overload, which looks only at the path.
 */
package com.obrelix.smartblue.automation.utils;

import com.obrelix.smartblue.automation.MethodGetRequestTypes;
import com.obrelix.smartblue.automation.datacontracts.requests.RequestTypeGet;

import java.io.InputStream;

public class MethodGetDeserializer extends Deserializer 
{
	// CONSTRUCTORS
	public MethodGetDeserializer()
	{
		super();
	}
	
	// METHODS
	/*
	 * (non-Javadoc)
	 * @see com.obrelix.smartblue.automation.utils.Deserializer#deserialize(java.lang.String, java.lang.String)
	 */
	@Override
	public Object deserialize(String uri, String request) 
	{
		// Stays null unless a branch matches; the nested checks run in a fixed order and stop at
		// the first match, so if two entries shared a URL differing only in case, the earlier one
		// would win.
		RequestTypeGet result = null;
		
		// Check if uri is null
		if(uri == null)
		{
			setLastError("Get request has invalid or null query string");
		}
		else
		{
			// Check if uri is Index
			if(uri.compareToIgnoreCase(MethodGetRequestTypes.Index.getUrl()) == 0)
			{
				result = new RequestTypeGet(MethodGetRequestTypes.Index);
			}
			else
			{
				// Check if uri is ScreenShotScreen
				if(uri.compareToIgnoreCase(MethodGetRequestTypes.ScreenShotScreen.getUrl()) == 0)
				{
					result = new RequestTypeGet(MethodGetRequestTypes.ScreenShotScreen);
				}
				else
				{
					// Check if uri is ScreenShotAppContent
					if(uri.compareToIgnoreCase(MethodGetRequestTypes.ScreenShotAppContent.getUrl()) == 0)
					{
						result = new RequestTypeGet(MethodGetRequestTypes.ScreenShotAppContent);
					}
					else
					{
						// Check if uri is DisplayContent
						if(uri.compareToIgnoreCase(MethodGetRequestTypes.DisplayContent.getUrl()) == 0)
						{
							result = new RequestTypeGet(MethodGetRequestTypes.DisplayContent);
						}
						else
						{
							// Check if uri is DeviceList
							if(uri.compareToIgnoreCase(MethodGetRequestTypes.DeviceList.getUrl()) == 0)
							{
								result = new RequestTypeGet(MethodGetRequestTypes.DeviceList);
							}
							else
							{
								// Check if uri is IdentifyCurrentDeviceConnection
								if(uri.compareToIgnoreCase(MethodGetRequestTypes.IdentifyCurrentDeviceConnection.getUrl()) == 0)
								{
									result = new RequestTypeGet(MethodGetRequestTypes.IdentifyCurrentDeviceConnection);
								}
							}							
						}
					}
				}
			}
		}
		
		// Covers both a null uri and a uri that matched no entry; compareToIgnoreCase returns 0
		// only for strings equal apart from case, so an extra trailing slash or a query suffix
		// fails the match.
		if(result == null)
		{
			setLastError("Get request has invalid or null query string");
		}
		
		// Callers test for null and then read getLastError for the reason.
		return result;
	}

	/*
	 * (non-Javadoc)
	 * @see com.obrelix.smartblue.automation.utils.Deserializer#deserialize(java.lang.String, java.io.InputStream)
	 */
	@Override
	public Object deserialize(String uri, InputStream is) 
	{		
		// The stream is neither read nor closed here; the string argument is ignored by the
		// overload, which uses only uri.
		return deserialize(uri, "");
	}
}
