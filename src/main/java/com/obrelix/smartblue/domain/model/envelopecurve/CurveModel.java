package com.obrelix.smartblue.domain.model.envelopecurve;

import java.util.List;

/**
 * Holds one chart curve. Only the points present in both lists count, and the lists are kept as
 * passed, not copied.
 */
public class CurveModel {

	/** [m] */
	private final float xMin;

	/** [m] */
	private final float xMax;

	/** [m] Distance between two data points */
	private final float xDecimation;

	/** [m] */
	private final List<Float> xData;

	/** [dB] */
	private final List<Float> yData;

	public CurveModel(float xMin, float xMax, float xDecimation, List<Float> xData, List<Float> yData) {
		super();
		this.xMin = xMin;
		this.xMax = xMax;
		this.xDecimation = xDecimation;
		this.xData = xData;
		this.yData = yData;
	}

	/**
	 * Extra values in the longer list are ignored, e.g. 100 x values and 98 y values give 98
	 * points.
	 */
	public int getDatapointCount() {
		return Math.min(xData.size(), yData.size());
	}

	/**
	 * The spacing is taken from the first two x values, e.g. 0.5 and 0.6 give 0.1. The result is
	 * -1 when there is no list or fewer than two points.
	 */
	public float dx() {
		return xData != null && xData.size() >= 2 ? xData.get(1) - xData.get(0) : -1;
	}

	public boolean isValueOnTheRightChartSide(float value) {
		// The threshold is the midpoint of xMin and xMax, e.g. a span of 0 to 10 m gives 5 m.
		return value >= xMin + (xMax - xMin)/2;
	}

	public boolean areEmptyFullNear(float emptyDistance, float fullDistance) {
		// Near means within 15% of the span, e.g. a 20 m span allows a gap of up to 3 m.
		return Math.abs(emptyDistance - fullDistance) <= (xMax - xMin)*0.15;
	}

	/**
	 * Lowest shown x-value in the chart
	 * 
	 * @return in [m]
	 */
	public float getxMin() {
		return xMin;
	}

	/**
	 * Highest shown x-value in the chart
	 * 
	 * @return in [m]
	 */
	public float getxMax() {
		return xMax;
	}

	/**
	 * Distance between two x-data points
	 * 
	 * @return in [m]
	 */
	public float getxDecimation() {
		return(xDecimation);
	}

	/**
	 * Data for chart in [m]
	 */
	public List<Float> getXData() {
		return xData;
	}

	/**
	 * Data for chart in [dB]
	 */
	public List<Float> getYData() {
		return yData;
	}

}
