package com.obrelix.smartblue.domain.services.envelopecurve;

import com.obrelix.smartblue.domain.model.envelopecurve.MeasurementModel;

import java.util.List;

import rx.Observable;

/**
 * Plugin lifecycle, recording and stored-measurement access for envelope curves. Measurement
 * sessions are identified by their timestamp, and the same long is the session ID in
 * observeForNewMeasurements and getMeasurementForTimestamp. The recording and curve requests take
 * the same range arguments, and strengthInFixedPointFormat decides how both amplitude bounds and
 * the signal strength are read.
 */
public interface EnvelopeCurvePluginService {

	/**
	 * Sends a start message to the plugin.
	 *
	 * @param runPluginCohabitationMode determines if plugin can run cohabitation mode tool or not.
	 * @param deviceUUID                to determine if plugin can connect
	 * @param cb                        - callback for communication error and progress updates.
	 */
	void startPlugin(boolean runPluginCohabitationMode, String deviceUUID, EnvelopeCurvePluginServiceCallback cb);

	/**
	 * Destroy the plugin and clean up any data.
	 */
	void destroyed();

	/**
	 * Send a stop message to the plugin.
	 */
	void stopPlugin();

	/**
	 * Sets the dummy device UUID.
	 *
	 * @param uuid some dummy UUID
	 */
	void setDummyDeviceUUID(String uuid);

	/**
	 * Start sending periodic requests to the Sensor.
	 *
	 * @param irSweepLowerBound - Infra-red Sweep X axis range lower bound
	 * @param irSweepUpperBound - Infra-red Sweep X axis range upper bound
	 * @param sweepSpeedSeconds - Infra-red Sweep timings
	 * @param amplitudeLowerBound - Signal strength range lower bound
	 * @param amplitudeUpperBound - Signal strength range upper bound
	 * @param strengthInFixedPointFormat indicate whether signal strength range and signal strength are in fixed point format
	 */
	void startRecording(int irSweepLowerBound, int irSweepUpperBound, float sweepSpeedSeconds, float amplitudeLowerBound, float amplitudeUpperBound, boolean strengthInFixedPointFormat);


	/**
	 * Stop requesting periodic data from the Sensor.
	 */
	void stopRecording();

	/**
	 * Send a request for all the Curve data of the connected sensor.
     *
	 * @param irSweepLowerBound - Infra-red Sweep X axis range lower bound
	 * @param irSweepUpperBound - Infra-red Sweep X axis range upper bound
	 * @param sweepSpeedSeconds - Infra-red Sweep timings
	 * @param amplitudeLowerBound - Signal strength range lower bound
	 * @param amplitudeUpperBound - Signal strength range upper bound
	 * @param strengthInFixedPointFormat indicate whether signal strength range and signal strength are in fixed point format
	 */
	void requestAllCurves(int irSweepLowerBound, int irSweepUpperBound, float sweepSpeedSeconds, float amplitudeLowerBound, float amplitudeUpperBound, boolean strengthInFixedPointFormat);

	/**
	 * Get all the Measurements timestamps (session identifier) for the specified device.
	 *
	 * @param deviceUUID the device to find all measurement sessions for.
	 * @return a list of the measurement sessions for this device.
	 */
	Observable<List<Long>> getSessionMeasurementsForDevice(String deviceUUID);

	/**
	 * Observe the measurements data obtainable for a measurement session of the device.
	 *
	 * @param deviceUUID the device.
	 * @param sessionID  the session identifier of the measurement session to observe.
	 * @return an Observable of the measurements of the session.
	 */
	Observable<MeasurementModel> observeForNewMeasurements(String deviceUUID, long sessionID);

	/**
	 * Obtain the measurement for the given measurement session identifier.
	 *
	 * @param sessionID time stamp which is the measurement session identifier of the measurement session to obtain.
	 * @return an Observable which gives the measurement data stored for the measurement session.
	 */
	Observable<MeasurementModel> getMeasurementForTimestamp(long sessionID);

	/**
	 * Delete all the measurement session data.
	 *
	 * @return Observable that will return after all of the deletion is complete
	 */
	Observable<Integer> deleteAllMeasurements();

	/**
	 * Delete all the measurement session data for all devices except the specified device.
	 *
	 * @param deviceUUID the device to exclude.
	 * @return Observable that will return after all of the deletion is complete.
	 */
	Observable<Integer> deleteMeasurementsNotForDevice(String deviceUUID);

	/**
	 * Delete all data from the sensor readings database.
	 */
	void clearOldData();

	/**
	 * @return true if recording is active. false otherwise.
	 */
	boolean isRecording();
}
