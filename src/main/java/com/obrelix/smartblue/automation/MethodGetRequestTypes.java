package com.obrelix.smartblue.automation;

/**
 * HTTP GET request types supported by the automation server and their URL paths.
 * Index returns an HTML page listing all other request types.
 * 
 */
public enum MethodGetRequestTypes implements IMethodGetRequestTypes
{
    Index("/"),
    ScreenShotScreen("/screenshotScreen.png"),
    ScreenShotAppContent("/screenshotAppContent.png"),
    DisplayContent("/displayContent.xml"),
    DeviceList("/deviceList.xml"),
    IdentifyCurrentDeviceConnection("/identifyCurrentDeviceConnection.xml");

    private final String url;

    private MethodGetRequestTypes(String url)
    {
        this.url = url;
    }

    public String getUrl()
    {
        return url;
    }
}
