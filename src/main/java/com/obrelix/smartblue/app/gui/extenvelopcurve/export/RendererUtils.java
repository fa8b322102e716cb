package com.obrelix.smartblue.app.gui.extenvelopcurve.export;

/**
 * The same GLES 2 helpers as the classic envelope-curve export uses.
 */
class RendererUtils extends com.obrelix.smartblue.app.gui.envelopecurve.export.RendererUtils {
}
