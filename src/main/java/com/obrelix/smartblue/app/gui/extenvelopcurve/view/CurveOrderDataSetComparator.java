/*
 * Orders chart line data sets by where their curve id appears in a given list. The id is the label
 * text before any "#", and CurveOrderLabelComparator does the ranking.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve.view;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.Comparator;
import java.util.List;

public class CurveOrderDataSetComparator implements Comparator<ILineDataSet> {
    private final CurveOrderLabelComparator curveOrderLabelComparator;

    public CurveOrderDataSetComparator(List<String> orderedCurveIds) {
        this(orderedCurveIds, false);
    }
    /**
     * When reverse is true the order is flipped, so the last listed id sorts first.
     */
    public CurveOrderDataSetComparator(List<String> orderedCurveIds, boolean reverse) {
        curveOrderLabelComparator = new CurveOrderLabelComparator(orderedCurveIds, reverse);
    }
    @Override
    public int compare(ILineDataSet lhsDataset, ILineDataSet rhsDataset) {
        String lhs = lhsDataset.getLabel();
        // Example: label "B#2" becomes "B", while a label without "#" is used whole.
        int idxOfHashtag = lhs.indexOf("#");
        if(idxOfHashtag > -1) {
            lhs = lhs.substring(0, idxOfHashtag);
        }
        String rhs = rhsDataset.getLabel();
        idxOfHashtag = rhs.indexOf("#");
        if(idxOfHashtag > -1) {
            rhs = rhs.substring(0, idxOfHashtag);
        }
        // Example: with ids [A, B], "B#2" against "A" compares index 1 to 0 and returns a positive
        // result, so "A" sorts first.
        return curveOrderLabelComparator.compare(lhs, rhs);
    }
}
