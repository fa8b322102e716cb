package com.obrelix.smartblue.app.gui;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The view group an activity's content is inflated into.
 */
public interface AppContainer {
    ViewGroup get(Activity activity);

    /**
     * The activity's own content view.
     */
    AppContainer DEFAULT = activity -> (ViewGroup) activity.findViewById(android.R.id.content);
}
