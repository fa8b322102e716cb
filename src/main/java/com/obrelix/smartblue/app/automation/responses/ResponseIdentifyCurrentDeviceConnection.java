/*
 * Builds the HTTP response that reports which sensor is currently connected. It copies the name
 * and uuid from Utils into an IdentifyCurrentDeviceConnection and serializes that object with
 * ResponseSerializer.
 */
package com.obrelix.smartblue.app.automation.responses;

import android.util.Pair;

import com.obrelix.smartblue.automation.data.HttpResponseData;
import com.obrelix.smartblue.automation.datacontracts.identifycurrentdeviceconnection.IdentifyCurrentDeviceConnection;
import com.obrelix.smartblue.automation.utils.ResponseSerializer;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;

import timber.log.Timber;

public class ResponseIdentifyCurrentDeviceConnection {
    public HttpResponseData create(SensorService sensorService) throws Exception {

        Pair<String, String> connectedDeviceNameUuid = Utils.tryGetCurrentlyConnectedSensorNameUuid(sensorService);

        IdentifyCurrentDeviceConnection response = new IdentifyCurrentDeviceConnection();

        // With no active connection Utils returns empty strings, so both fields are set to empty
        // strings rather than null.
        response.setName(connectedDeviceNameUuid.first);
        response.setUuid(connectedDeviceNameUuid.second);

        ResponseSerializer serializer = new ResponseSerializer();
        // Any serialization error propagates out of create.
        String strResponseXml = serializer.serialize(response);
        Timber.v("XML Response get identify current device connection: " + strResponseXml);
        HttpResponseData data = new HttpResponseData(strResponseXml);
        return data;
    }
}
