/*
 * Detects a hidden tap sequence on the About screen and switches on debug options.
 * addNumberToBuffer shifts a seven-slot IntBuffer one place and writes the new tap at slot 0. It
 * then compares the buffer with debugCode. On a match, handleDebugMode clears the buffer. If debug
 * options are off and either Wi-Fi is on or the app runs on an emulator, it sets the preference
 * and asks the view to open settings.
 */
package com.obrelix.smartblue.app.gui.about;

import com.obrelix.smartblue.app.data.appsettings.EnableDebugOptions;
import com.obrelix.smartblue.app.gui.NavigationPresenter;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.app.utils.BuildUtils;

import de.greenrobot.event.EventBus;

import java.nio.IntBuffer;

import javax.inject.Inject;

import timber.log.Timber;

public class AboutPresenter extends SmartBlueBasePresenter {
    private final AboutView aboutView;
    private final NavigationPresenter navigationPresenter;
    private final EnableDebugOptions enableDebugOptions;
    //BUFFER ABOUT_ACTIVITY_CODE
    IntBuffer intBuffer;
    /**
     * The buffer is allocated with 7 slots and loops run over debugCode.length, so a longer code
     * would make get and put throw IndexOutOfBoundsException.
     */
    private final int debugCode[] = {1, 2, 2, 1, 2, 1, 2};

    @Inject
    public AboutPresenter(AboutView aboutView, NavigationPresenter navigationPresenter,
                          EventBus eventBus, EnableDebugOptions enableDebugOptions) {
        super(eventBus);

        this.aboutView = aboutView;
        this.navigationPresenter = navigationPresenter;
        this.enableDebugOptions = enableDebugOptions;

        // Only absolute get and put are used, so the buffer's position never matters.
        intBuffer = IntBuffer.allocate(7);
        resetBuffer();

    }


    private boolean isDebugCodeEntered() {
        // The newest tap is at index 0, so the buffer holds debugCode back to front.
        for (int i = 0; i < debugCode.length; ++i) {
            // After taps 1,2,2,1,2,1,2 the buffer is [2,1,2,1,2,2,1], the reverse of debugCode.
            // The zeros left by a reset never match, so fewer than seven taps cannot unlock.
            if (intBuffer.get(i) != debugCode[debugCode.length - 1 - i]) {
                return false;
            }
        }
        return true;
    }

    public void addNumberToBuffer(int nb) {
        // Copying from the last slot down keeps each value from being overwritten before it moves;
        // the value in slot 6 is dropped. For example, [2,1,0,0,0,0,0] becomes [x,2,1,0,0,0,0].
        for (int i = debugCode.length - 1; i > 0; --i) {
            intBuffer.put(i, intBuffer.get(i - 1));
        }
        intBuffer.put(0, nb);

        if (isDebugCodeEntered()) {
            handleDebugMode();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void resetBuffer() {
        for (int i = 0; i < debugCode.length; ++i) {
            intBuffer.put(i, 0);
        }
    }

    private void handleDebugMode() {
        // Clearing first means every match, even one that changes nothing, requires seven fresh
        // taps before the next attempt.
        resetBuffer();
        // The preference is only ever turned on here; if it is already on, a match just clears the
        // buffer.
        if (enableDebugOptions.getPreferenceValue() == false && (aboutView.isWifiEnabled() || BuildUtils.isEmulator())) {
            enableDebugOptions.setPreferenceValue(true);
            Timber.d("Changed preference enableDebugOptions to true manually");
            aboutView.startSettingsActivity();
        }
    }
}
