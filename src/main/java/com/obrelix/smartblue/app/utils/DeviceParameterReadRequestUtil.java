/*
 * Converts the parameter list of a ParameterModel into device read requests, one for each
 * parameter the optional filter accepts. Each parameter's CDI address (block id, relative index,
 * instance, array id) and its length are copied into a request whose class matches the parameter's
 * type. Enum parameters also carry their known value/label pairs and a default. Parameters of any
 * other type are dropped, and the returned list keeps the model's order.
 */
package com.obrelix.smartblue.app.utils;

import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.CDIAddress;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.Parameter;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.ParameterEnum;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.ParameterFloat;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.ParameterInteger;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.ParameterModel;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.ParameterString;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceEnumParameterReadRequest;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceFloatParameterReadRequest;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceIntegerParameterReadRequest;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceParameterReadRequest;
import com.obrelix.smartblue.domain.model.deviceparameter.DeviceStringParameterReadRequest;
import com.obrelix.smartblue.domain.model.deviceparameter.DynamicEnum;

import java.util.ArrayList;
import java.util.List;

public class DeviceParameterReadRequestUtil {

	/**
	 * Generates a list of DeviceParameterReadRequests from the given ParameterModel. No filtering
	 * is performed.
	 *
	 * @param parameterModel ParameterModel containing ParameterList from the device config xml
	 * @return List of DeviceParameterReadRequests
	 */
	public static final List<DeviceParameterReadRequest> fromParameterModel(ParameterModel parameterModel) {
		return fromParameterModel(parameterModel, null);
	}

	/**
	 * A null filter accepts every parameter. The list capacity equals the parameter count, because
	 * there is never more than one request per parameter.
	 */
	public static final List<DeviceParameterReadRequest> fromParameterModel(ParameterModel parameterModel, ParameterFilter filter) {
		List<Parameter> parameters = parameterModel.getParameters();
		List<DeviceParameterReadRequest> requests = new ArrayList<>(parameters.size());
		for (Parameter parameter : parameters) {
			if (filter == null || filter.accept(parameter)) {
				String name = parameter.getUniqueId();
				CDIAddress cdiAddress = parameter.getCdiAddress();
				int blockId = cdiAddress.getBlockId();
				int relativeIdx = cdiAddress.getRelativeIndex();
				// Instance and array id are narrowed to short, so values outside the short range
				// wrap. For example, 40000 becomes -25536.
				short instance = cdiAddress.getInstance().shortValue();
				short arrayId = cdiAddress.getArrayId().shortValue();

				DeviceParameterReadRequest readRequest = null;
				if (parameter instanceof ParameterString) {
					readRequest = new DeviceStringParameterReadRequest(name, blockId, instance, relativeIdx, arrayId, parameter.getLength());
				}
				else if (parameter instanceof ParameterInteger) {
					readRequest = new DeviceIntegerParameterReadRequest(name, blockId, instance, relativeIdx, arrayId, parameter.getLength());
				}
				else if (parameter instanceof ParameterFloat) {
					readRequest = new DeviceFloatParameterReadRequest(name, blockId, instance, relativeIdx, arrayId, parameter.getLength());
				}
				else if (parameter instanceof ParameterEnum) {
					ParameterEnum parameterEnum = (ParameterEnum) parameter;
					DeviceEnumParameterReadRequest enumParameterReadRequest = new DeviceEnumParameterReadRequest(name, blockId, instance, relativeIdx, arrayId, parameter.getLength());
					// Each enum entry from the config becomes a DynamicEnum, so the request can
					// map a raw read value to its label.
					for (com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.Enum readEnum : parameterEnum.getEnumerated().getEnum()) {
						enumParameterReadRequest.addKnownEnum(new DynamicEnum(Integer.valueOf(readEnum.getValue()), readEnum.getLabel()));
					}
					// An enum parameter must have a default element in the config; without one,
					// getDefault() returns null and this line throws NullPointerException.
					enumParameterReadRequest.setDefault(Integer.valueOf(parameterEnum.getDefault().getValue()));
					readRequest = enumParameterReadRequest;
				}

				// readRequest stays null for a parameter that is not string, integer, float or
				// enum. Such parameters are skipped, so the result can be shorter than the
				// parameter list.
				if (readRequest != null) {
					requests.add(readRequest);
				}
			}
		}
		return requests;
	}

    /**
     * Returning true from accept keeps the parameter; false drops it before any request is built.
     */
    public interface ParameterFilter {

		public boolean accept(Parameter parameter);
    }
}
