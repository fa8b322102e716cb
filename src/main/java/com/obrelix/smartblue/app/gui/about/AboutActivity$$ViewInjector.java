/*
 * Wires AboutActivity's two buttons to its click handlers when Butter Knife injects views. inject
 * first runs the base activity's view injection, then finds each button by id in the source. It
 * attaches a listener that forwards to onDisclaimerClick or onLicenseInformationClick. No view
 * fields are stored, so reset has nothing of its own to clear.
 */
package com.obrelix.smartblue.app.gui.about;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity$$ViewInjector;

public class AboutActivity$$ViewInjector<T extends AboutActivity> extends SmartBlueBaseActivity$$ViewInjector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description names
        // the handler in the error.
        view = finder.findRequiredView(source, R.id.btnDisclaimer, "method 'onDisclaimerClick'");
        // The debouncing listener drops rapid repeat clicks, so a double tap does not open the
        // page twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onDisclaimerClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.btnLicenseInformation, "method 'onLicenseInformationClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onLicenseInformationClick();
                    }
                });
    }

    @Override
    public void reset(T target) {
        super.reset(target);

    }
}
