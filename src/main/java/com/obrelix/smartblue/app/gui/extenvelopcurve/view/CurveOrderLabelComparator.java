/*
 * Compares curve labels by the index of their id part, the text before "#", in an ordered id list,
 * and can reverse that order.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve.view;

import java.util.Comparator;
import java.util.List;

public class CurveOrderLabelComparator implements Comparator<String> {
    private final List<String> orderedCurveIds;
    private final boolean reverse;

    public CurveOrderLabelComparator(List<String> orderedCurveIds) {
        this(orderedCurveIds, false);
    }
    public CurveOrderLabelComparator(List<String> orderedCurveIds, boolean reverse) {
        // Keeps the caller's list reference, so later changes to that list change the ordering.
        this.orderedCurveIds = orderedCurveIds;
        this.reverse = reverse;
    }
    @Override
    public int compare(String lhs, String rhs) {
        int idxOfHashtag = lhs.indexOf("#");
        String lhsId = idxOfHashtag > -1 ? lhs.substring(0, idxOfHashtag) : lhs;
        idxOfHashtag = rhs.indexOf("#");
        String rhsId = idxOfHashtag > -1 ? rhs.substring(0, idxOfHashtag) : rhs;
        int idx1 = orderedCurveIds.indexOf(lhsId);
        int idx2 = orderedCurveIds.indexOf(rhsId);
        // Ids missing from the list get index -1, so they sort before every listed id, or after
        // them when reversed. Integer.compare returns only -1, 0 or 1, so negating it is exact.
        return reverse ? Integer.compare(idx1, idx2) * -1 : Integer.compare(idx1, idx2);
    }
}
