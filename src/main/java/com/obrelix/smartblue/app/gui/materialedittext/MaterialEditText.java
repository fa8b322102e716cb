package com.obrelix.smartblue.app.gui.materialedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.obrelix.smartblue.app.gui.materialedittext.validation.METValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * EditText with validators, a helper text and a character limit. The helper text and the
 * "length / max" counter are drawn in a line below the text.
 */
public class MaterialEditText extends AppCompatEditText {

	private final List<METValidator> validators = new ArrayList<>();
	private final TextPaint infoPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private final int basePaddingBottom;
	private boolean autoValidate;
	private int maxCharacters;
	private String helperText;

	public MaterialEditText(Context context) {
		this(context, null);
	}

	public MaterialEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		basePaddingBottom = getPaddingBottom();
		infoPaint.setTextSize(getTextSize() * 0.75f);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (autoValidate) {
					validate();
				}
			}
		});
	}

	/**
	 * When on, the validators run on every text change (and once right away).
	 */
	public void setAutoValidate(boolean autoValidate) {
		this.autoValidate = autoValidate;
		if (autoValidate) {
			validate();
		}
	}

	public MaterialEditText addValidator(METValidator validator) {
		validators.add(validator);
		return this;
	}

	/**
	 * Runs the validators in the order added. The first failing one sets its message as the error;
	 * if all pass the error is cleared.
	 */
	public boolean validate() {
		CharSequence text = getText();
		for (METValidator validator : validators) {
			if (!validator.isValid(text, text.length() == 0)) {
				setError(validator.getErrorMessage());
				return false;
			}
		}
		setError(null);
		return true;
	}

	/**
	 * Input beyond max is refused; 0 or less removes the limit.
	 */
	public void setMaxCharacters(int max) {
		maxCharacters = max;
		setFilters(max > 0 ? new InputFilter[]{new InputFilter.LengthFilter(max)} : new InputFilter[0]);
		updateInfoLine();
	}

	public int getMaxCharacters() {
		return maxCharacters;
	}

	public void setHelperText(CharSequence text) {
		helperText = text == null ? null : text.toString();
		updateInfoLine();
	}

	public String getHelperText() {
		return helperText;
	}

	private boolean hasInfoLine() {
		return !TextUtils.isEmpty(helperText) || maxCharacters > 0;
	}

	private void updateInfoLine() {
		int infoHeight = hasInfoLine() ? (int) (infoPaint.getFontSpacing() * 1.5f) : 0;
		setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), basePaddingBottom + infoHeight);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!hasInfoLine()) {
			return;
		}
		float baseline = getScrollY() + getHeight() - basePaddingBottom - infoPaint.descent();
		infoPaint.setColor(getCurrentHintTextColor());
		if (!TextUtils.isEmpty(helperText)) {
			canvas.drawText(helperText, getScrollX() + getPaddingLeft(), baseline, infoPaint);
		}
		if (maxCharacters > 0) {
			String counter = length() + " / " + maxCharacters;
			canvas.drawText(counter, getScrollX() + getWidth() - getPaddingRight() - infoPaint.measureText(counter), baseline, infoPaint);
		}
	}
}
