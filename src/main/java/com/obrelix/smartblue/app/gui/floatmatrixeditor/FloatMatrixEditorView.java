/*
 * Screen contract that the presenter pushes a FloatMatrix and a title into, on top of inherited
 * sensor menu calls such as exitSensorMenu.
 */
package com.obrelix.smartblue.app.gui.floatmatrixeditor;

import com.obrelix.smartblue.app.gui.envelopecurve.SensorMenuBaseView;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.FloatMatrix;

public interface FloatMatrixEditorView extends SensorMenuBaseView {

    void setData(FloatMatrix data);

    void setTitle(String title);
}
