/*
 * Abstract hook that lets subclasses decide how a text's length is counted.
 */
package com.obrelix.smartblue.app.gui.materialedittext.validation;

public abstract class METLengthChecker {

	public abstract int getLength(CharSequence text);
}
