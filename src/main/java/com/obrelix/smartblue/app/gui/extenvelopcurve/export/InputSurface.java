package com.obrelix.smartblue.app.gui.extenvelopcurve.export;

import android.view.Surface;

/**
 * The same EGL input surface as the classic envelope-curve export uses.
 */
class InputSurface extends com.obrelix.smartblue.app.gui.envelopecurve.export.InputSurface {

    InputSurface(Surface surface) {
        super(surface);
    }
}
