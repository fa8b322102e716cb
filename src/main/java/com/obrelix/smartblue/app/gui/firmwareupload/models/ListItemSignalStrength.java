/*
 * Models a signal strength row for a discovered device. The constructor subscribes to the device's
 * signal quality observable on the Android main thread, and each emitted value is stored through
 * update. getStrength reads the device's current percentage directly rather than the stored field.
 */
package com.obrelix.smartblue.app.gui.firmwareupload.models;

import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;
import com.google.common.base.Optional;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class ListItemSignalStrength extends ListItem {

    private Optional<DiscoveredDevice> device;
    private int strength;
    private String strengthText;

    public ListItemSignalStrength(PageContainer pageContainer, Optional<DiscoveredDevice> device) {
        super(pageContainer);
        this.device = device;
        // The device must be present, because Guava's Optional.get throws IllegalStateException
        // when it is absent.
        device.get()
                .getSignalQualityInPercentObservable()
                .observeOn(AndroidSchedulers.mainThread()).subscribe((str) -> update(str));
    }

    protected void update(int str) {
        Timber.d("New Signal-Strength is %d", str);
        this.strength = str;
    }

    /**
     * strengthText is assigned only here, so getStrengthText returns null until this has been
     * called.
     */
    public void setStrength(final int strength, final String strengthText) {
        this.strength = strength;
        this.strengthText = strengthText;
    }

    public int getStrength() {
        return device.get().getSignalQualityInPercent();
    }

    public String getStrengthText() {
        return this.strengthText;
    }
}
