/*
 * A TextView for group titles in the firmware upload screens. The one- and two-argument
 * constructors take default styling from the firmwareUpdateGroupTitleTextViewStyle theme
 * attribute, and the three-argument one uses the caller's style.
 */
package com.obrelix.smartblue.app.gui.firmwareupload.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obrelix.smartblue.app.R;

public class GroupTitleTextView extends TextView {
	public GroupTitleTextView(Context context) {
		super(context, null, R.attr.firmwareUpdateGroupTitleTextViewStyle);
	}

	public GroupTitleTextView(Context context, AttributeSet attrs) {
		super(context, attrs, R.attr.firmwareUpdateGroupTitleTextViewStyle);
	}

	public GroupTitleTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
