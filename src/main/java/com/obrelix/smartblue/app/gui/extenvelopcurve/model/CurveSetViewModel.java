/*
 * Mutable holder for a set of curves shown together, with its view ports, markers, header texts
 * and device, filled mostly through setters after construction. Curves can be set as a whole list
 * or appended one at a time, and found again by unique id with a linear scan. Equality and hash
 * code rest only on a numeric id from a shared atomic counter, not on uniqueId or any content, so
 * two instances built from the same data are never equal. Lists are stored and returned by
 * reference, so callers and this object share them.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.joda.time.DateTime;

public class CurveSetViewModel {
    /**
     * Seeded from the wall clock when the class loads and advanced atomically, so instances
     * constructed on different threads still receive distinct ids.
     */
    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());

    /**
     * Unique local id
     */
    private long id;
    private DateTime  timestamp;
    private String uniqueId;
    private String label;
    private String description;
    private int color;
    private DeviceViewModel device;
    private String distanceUnitId;
    private List<CurveViewModel> curves;
    private ViewPort initialViewPort;
    private ViewPort currentViewPort;
    private RangeAndResolution rangeAndResolution;
    private List<MarkerViewModel> markers;
    private List<MarkerViewModel> limitLineMarkers;
    private List<HeaderMarkerModel> headerMarkerTexts;
    private MarkerViewModel peakMarker;
    private List<String> combinedXValuesToDisplay;

    public CurveSetViewModel(String uniqueId, String label, String description)
    {
        this.uniqueId = uniqueId;
        this.label = label;
        this.description = description;
        // Starts as an empty mutable list so addToCombinedXValuesToDisplay can append without a
        // prior setter call; the other list fields stay null until set.
        combinedXValuesToDisplay = new ArrayList<>(0);

        // Taken from a clock-seeded counter at construction; the setters never change it, so equality stays
        // fixed for the object's lifetime.
        id = NEXT_ID.getAndIncrement();
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getDistanceUnitId() {
        return distanceUnitId;
    }

    public void setDistanceUnitId(String distanceUnitId) {
        this.distanceUnitId = distanceUnitId;
    }

    /**
     * Returns null until setCurves or addCurveViewModel has run.
     */
    public List<CurveViewModel> getCurves() {
        return curves;
    }

    public void setCurves(List<CurveViewModel> curves) {
        this.curves = curves;
    }

    public ViewPort getInitialViewPort() {
        return initialViewPort;
    }

    public void setInitialViewPort(ViewPort initialViewPort) {
        this.initialViewPort = initialViewPort;
    }

    public ViewPort getCurrentViewPort() {
        return currentViewPort;
    }

    public void setCurrentViewPort(ViewPort currentViewPort) {
        this.currentViewPort = currentViewPort;
    }

    public RangeAndResolution getRangeAndResolution() {
        return rangeAndResolution;
    }

    public void setRangeAndResolution(RangeAndResolution rangeAndResolution) {
        this.rangeAndResolution = rangeAndResolution;
    }

    public List<MarkerViewModel> getMarkers() {
        return markers;
    }

    public void setMarkers(List<MarkerViewModel> markers) {
        this.markers = markers;
    }

    public MarkerViewModel getPeakMarker() {
        return peakMarker;
    }

    public void setPeakMarker(MarkerViewModel peakMarker) {
        this.peakMarker = peakMarker;
    }

    public DeviceViewModel getDevice() {
        return device;
    }

    public void setDevice(DeviceViewModel device) {
        this.device = device;
    }

    /**
     * Returns the first curve in list order whose uniqueId equals curveId, or null when the list
     * is null, empty or has no match; later curves with the same id are never reached.
     */
    public CurveViewModel getCurveViewModelById(String curveId) {
        if (curves != null) {
            for (CurveViewModel plotDataViewModel : curves) {
                if (plotDataViewModel.getUniqueId().equals(curveId)) {
                    return plotDataViewModel;
                }
            }
        }
        return null;
    }

    public void addCurveViewModel(CurveViewModel curveViewModel) {
        // Creates the list lazily with capacity one on the first add; if setCurves installed a
        // list, the curve is appended to that shared list instead.
        if(curves == null) {
            curves = new ArrayList<>(1);
        }
        curves.add(curveViewModel);
    }

    @Override
    public boolean equals(Object obj) {
        // Only the local id counts, so changing the label, uniqueId or curves never changes
        // equality.
        if (obj instanceof CurveSetViewModel) {
            CurveSetViewModel updatedObj = (CurveSetViewModel) obj;
            return this.id == updatedObj.id;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    public void setTimestamp(DateTime timestamp) {
        this.timestamp = timestamp;
    }

    public DateTime getTimestamp() {
        return timestamp;
    }

    public List<HeaderMarkerModel> getHeaderMarkerTexts() {
        return headerMarkerTexts;
    }

    /**
     * Returns a view backed by the stored list from startIndex inclusive to endIndex exclusive, so
     * writes through it change the stored list; bounds outside the list throw
     * IndexOutOfBoundsException.
     */
    public List<HeaderMarkerModel> getHeaderMarkerTexts(int startIndex, int endIndex) {
        return headerMarkerTexts.subList(startIndex, endIndex);
    }

    public void setHeaderMarkerTexts(List<HeaderMarkerModel> headerMarkerTexts) {
        this.headerMarkerTexts = headerMarkerTexts;
    }

    public List<MarkerViewModel> getLimitLineMarkers() {
        return limitLineMarkers;
    }

    public void setLimitLineMarkers(List<MarkerViewModel> limitLineMarkers) {
        this.limitLineMarkers = limitLineMarkers;
    }

    public List<String> getCombinedXValuesToDisplay() {
        return combinedXValuesToDisplay;
    }

    public void setCombinedXValuesToDisplay(List<String> combinedXValuesToDisplay) {
        this.combinedXValuesToDisplay = combinedXValuesToDisplay;
    }

    /**
     * Appends all given values in order, keeping duplicates, to whichever list is currently held,
     * including one supplied through the setter.
     */
    public void addToCombinedXValuesToDisplay(List<String> xValuesToDisplay){
        combinedXValuesToDisplay.addAll(xValuesToDisplay);
    }
}
