/*
 * Keeps the timestamps of one device's measurements in arrival order, plus a cursor that selects
 * the shown one. Full measurements are not held; getActiveOrMostCurrentMeasurement fetches the
 * chosen one by timestamp from EnvelopeCurvePluginService on the RxJava io scheduler. The
 * navigation methods move the cursor only within 0 to count minus 1. addNewMeasurement moves the
 * cursor to the new entry only when the newest was being shown, so a user viewing an older curve
 * stays on it.
 */
package com.obrelix.smartblue.domain.model.envelopecurve;

import com.obrelix.smartblue.domain.services.envelopecurve.EnvelopeCurvePluginService;

import java.util.LinkedList;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Store of envelope curves measured for a specific device.<br/>
 * A measurement is identified by its timestamp.
 */
public class RecordedEnvelopeCurvesModel {

	/**
	 * Sentinel meaning no curve was chosen; it is treated as showing the newest.
	 */
	private static final int NO_ACTIVE_MEASUREMENT = -1;

	/**
	 * A position in this list plus one is the measurement number; duplicate timestamps are kept,
	 * and indexOf finds the first.
	 */
	private final LinkedList<Long> measurementModels = new LinkedList<>();
	private int activeMeasurementIndex = NO_ACTIVE_MEASUREMENT;
	private final EnvelopeCurvePluginService envelopeCurvePluginService;
	private String deviceUUID;


	public RecordedEnvelopeCurvesModel(EnvelopeCurvePluginService envelopeCurvePluginService, String deviceUUID) {
		super();
		this.envelopeCurvePluginService = envelopeCurvePluginService;
		this.deviceUUID = deviceUUID;
	}

	public void addNewMeasurement(long timestamp) {
		if (isShowMostCurrentMeasurement()) {
			// The index is set before the add, so it lands on the new last slot: with 3 entries it
			// becomes 3, and after the add the size is 4.
			activeMeasurementIndex = measurementModels.size();
		}
		measurementModels.add(timestamp);
	}

	public boolean isShowMostCurrentMeasurement() {
		return activeMeasurementIndex == NO_ACTIVE_MEASUREMENT || activeMeasurementIndex == measurementModels.size() - 1;
	}

	public int getMeasurementNumber(MeasurementModel measurementModel) {
		// Gives a 1-based position, or 0 when the timestamp is not in the list, since indexOf then
		// returns -1.
		return measurementModels.indexOf(measurementModel.getTimestamp()) + 1;
	}

	public Observable<MeasurementModel> getActiveOrMostCurrentMeasurement() {
		long timestamp;
		// An index at or past the last entry falls back to the newest. With an empty list, getLast
		// throws NoSuchElementException, so call this only after addNewMeasurement.
		if (activeMeasurementIndex == NO_ACTIVE_MEASUREMENT || activeMeasurementIndex >= measurementModels.size() - 1) {
			timestamp = measurementModels.getLast();
		}
		else {
			timestamp = measurementModels.get(activeMeasurementIndex);
		}
		// subscribeOn moves the lookup onto the io scheduler instead of the subscribing thread.
		return envelopeCurvePluginService.getMeasurementForTimestamp(timestamp)
			.subscribeOn(Schedulers.io());
	}

	public String getDeviceUUID() {
		return deviceUUID;
	}

	public long getTimestampForMeasurementIndex(int measurementindex) {
		// Only the upper bound is checked here; a negative index reaches LinkedList.get, which
		// throws IndexOutOfBoundsException.
		if (measurementindex >= getMeasurementCount()) {
			throw new IllegalArgumentException("measurementindex " + measurementindex + " is not possible");
		}
		return measurementModels.get(measurementindex);
	}

	/** @return total number of measurements currently in the store */
	public int getMeasurementCount() {
		return measurementModels.size();
	}

	/** @return -1 if no measurement is active */
	public int getActiveMeasurementIndex() {
		return activeMeasurementIndex;
	}

	public boolean gotoNextCurve() {
		// From -1 with a non-empty list this moves to index 0, the oldest measurement.
		if (activeMeasurementIndex < getMeasurementCount() - 1) {
			++activeMeasurementIndex;
			return true;
		}
		else {
			return false;
		}
	}

	public boolean gotoPreviousCurve() {
		// At index 0 or -1 the cursor stays put and false is returned.
		if (activeMeasurementIndex >= 1) {
			--activeMeasurementIndex;
			return true;
		}
		else {
			return false;
		}
	}

	public void gotoMostCurrentCurve() {
		// With an empty list this passes -1, which gotoCurveAtIndex rejects, so the cursor stays
		// unchanged.
		gotoCurveAtIndex(getMeasurementCount() - 1);
	}

	public boolean gotoCurveAtIndex(int measurementindex) {
		if (measurementindex >= 0 && measurementindex < getMeasurementCount()) {
			activeMeasurementIndex = measurementindex;
			return true;
		}
		else {
			return false;
		}
	}
}
