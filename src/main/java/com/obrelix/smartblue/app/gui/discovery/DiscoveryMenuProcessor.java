/*
 * Provides the options-menu hooks for the discovery screen; both leave the menu empty and ignore
 * any selection.
 */
package com.obrelix.smartblue.app.gui.discovery;

import android.view.Menu;

import javax.inject.Inject;

public class DiscoveryMenuProcessor {

    @Inject
    public DiscoveryMenuProcessor() {

    }

    public void onCreateOptionsMenu(Menu menu) {
        // no menus
    }

    public void processMenuOptionSelection(int menuOptionResourceId) {
        // no menus
    }
}
