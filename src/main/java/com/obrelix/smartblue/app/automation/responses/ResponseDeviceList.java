/*
 * Builds the HTTP response body that lists every sensor the SensorService has discovered. create
 * first looks up the connected sensor's name and uuid through Utils. It then maps each
 * DiscoveredDevice into a Device entry, converting its PV and SV readings with getDeviceValue.
 * Finally it serializes the DeviceList with ResponseSerializer. A failure while reading or mapping
 * the discovered devices yields an empty list, while a serialization failure propagates to the
 * caller.
 */
package com.obrelix.smartblue.app.automation.responses;

import android.util.Pair;

import com.obrelix.smartblue.automation.data.HttpResponseData;
import com.obrelix.smartblue.automation.datacontracts.devicelist.Device;
import com.obrelix.smartblue.automation.datacontracts.devicelist.DeviceList;
import com.obrelix.smartblue.automation.datacontracts.devicelist.Value;
import com.obrelix.smartblue.automation.utils.ResponseSerializer;
import com.obrelix.smartblue.btsimsd.msd.MSDParameterUnit;
import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.MeasurementValueCellData;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterUnit;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ResponseDeviceList {
    public HttpResponseData create(SensorService sensorService, DeviceParameterFormatter parameterFormatter) throws Exception {

        DeviceList deviceList = new DeviceList();
        List<Device> items = new ArrayList<>();

        // Fetched once before the loop. When nothing is connected both parts are empty strings, so
        // the uuid comparison below still has a non-null string to call compareTo on.
        Pair<String, String> connectedDeviceNameUuid = Utils.tryGetCurrentlyConnectedSensorNameUuid(sensorService);

        // Any exception from the discovery query or from mapping a single device lands in the
        // catch below, which drops the entries already built.
        try {

            List<DiscoveredDevice> devices = sensorService.getAllDiscoveredSensors();
            for (DiscoveredDevice device : devices) {
                // compareTo returns zero only when the two uuid strings are equal character for
                // character, so a device is flagged connected only when its uuid matches the
                // connected one.
                boolean isConnected = (connectedDeviceNameUuid.second.compareTo(device.getUuid()) == 0);

                Timber.d("createDeviceList name: " + device.getName());
                Timber.d("createDeviceList uuid: " + device.getUuid());
                Timber.d("createDeviceList connectable: " + device.getConnectable());
                Timber.d("createDeviceList connected: " + isConnected);
                Timber.d("createDeviceList demo: " + !device.isRealDevice());

                Device item = new Device();
                item.setName(device.getName());
                item.setUuid(device.getUuid());
                item.setConnectable(device.getConnectable());
                item.setConnected(isConnected);
                item.setDemo(!device.isRealDevice());
                // The rssi field is filled with the percentage value from
                // getSignalQualityInPercent.
                item.setRssi(device.getSignalQualityInPercent());
                // PV and SV are optional. When one is absent its setter is never called and the
                // Device keeps whatever default it has.
                Optional<MeasurementValueCellData> pvData = device.getPV();
                if (pvData.isPresent()) {
                    MeasurementValueCellData data = pvData.get();
                    item.setPv(getDeviceValue(parameterFormatter, data));
                }
                Optional<MeasurementValueCellData> svData = device.getSV();
                if (svData.isPresent()) {
                    MeasurementValueCellData data = svData.get();
                    item.setSv(getDeviceValue(parameterFormatter, data));
                }
                items.add(item);
            }

            deviceList.setDeviceList(items);
        } catch (Exception ex) {
            Timber.e(ex, "Exception iterating the discovered device collection");
            // The response then lists no devices at all, but it is still serialized and returned
            // normally.
            deviceList.setDeviceList(new ArrayList<Device>());
        }

        ResponseSerializer serializer = new ResponseSerializer();
        // Serialization errors are not caught here and leave create through its throws clause.
        String strDevicesXml = serializer.serialize(deviceList);
        Timber.v("XML Response get device list: " + strDevicesXml);

        HttpResponseData response = new HttpResponseData(strDevicesXml);
        return response;
    }

    /**
     * Copies the current reading into a Value. Unit text and unit code are added only when the
     * unit is an MSDParameterUnit; for any other unit type the Value carries just the reading.
     */
    private Value getDeviceValue(DeviceParameterFormatter parameterFormatter, MeasurementValueCellData data) {
        Value value = new Value();
        value.setValue(data.getCurrentValue());
        DeviceParameterUnit parameterUnit = data.getDeviceParameterUnit();
        if (parameterUnit instanceof MSDParameterUnit) {
            MSDParameterUnit unit = (MSDParameterUnit) parameterUnit;
            // The formatter produces the unit text, while the unit code is copied straight from
            // the unit.
            value.setUnitString(parameterFormatter.getUnitAsString(unit, "\ufffd"));
            value.setUnitCode(unit.getUnitCode());
        }
        return value;
    }
}
