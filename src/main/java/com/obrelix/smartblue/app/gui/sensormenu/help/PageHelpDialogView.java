/*
 * A FrameLayout that holds the page-help RecyclerView; the generated ButterKnife injector assigns
 * that view when injection runs. The shorter constructor delegates with null attributes, which is
 * the case when the view is built in code rather than from XML.
 */
package com.obrelix.smartblue.app.gui.sensormenu.help;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.InjectView;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.domain.model.sensormenu.help.DeviceMenuHelp;

/**
 * RecyclerView Wrapper for displaying PageHelp.
 */
@SuppressLint("ViewConstructor")
public class PageHelpDialogView extends FrameLayout
{
    @InjectView(R.id.rvPageHelpLines) RecyclerView rvPageHelpLines;

    public PageHelpDialogView(Context context, DeviceMenuHelp pageHelp)
    {
        this(context, null, pageHelp);
    }

    public PageHelpDialogView(Context context, AttributeSet attrs, DeviceMenuHelp deviceMenuHelp)
    {
        super(context, attrs);
    }
}
