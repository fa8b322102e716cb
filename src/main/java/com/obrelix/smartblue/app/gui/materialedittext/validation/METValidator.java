package com.obrelix.smartblue.app.gui.materialedittext.validation;

import android.support.annotation.NonNull;

/**
 * One rule a MaterialEditText text must pass; errorMessage is shown on the field when it fails.
 */
public abstract class METValidator {

	protected String errorMessage;

	public METValidator(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public abstract boolean isValid(@NonNull CharSequence text, boolean isEmpty);
}
