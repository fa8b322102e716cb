package com.obrelix.smartblue.domain.model.sensormenu.celldata;

import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterUnit;

/**
 * Base class that allows differentiating between datatypes that contain a value with a unit from datatypes that do not 
 * have a value with a unit assigned to them.
 */
public abstract class CellDataWithDeviceParameterUnit<T> extends CellData<T>{
	/**
	 * Gets the device parameter unit for the parameter of this celldata.
	 * @return the device parameter unit, if the underlying parameter has provided one.
	 */
	public abstract DeviceParameterUnit getDeviceParameterUnit();
}
