/*
 * Shows the About screen and opens the disclaimer or license page from two buttons. It also feeds
 * taps into the presenter's unlock buffer: a toolbar tap adds 1 and a logo tap adds 2. When the
 * presenter sees the full code it calls back through AboutView for the Wi-Fi check and to open
 * settings. getAdditionalModules registers this activity as that AboutView, and the presenter is
 * built with it.
 */
package com.obrelix.smartblue.app.gui.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.app.gui.disclaimerlicenseinfo.DisclaimerLicenseInfoActivity;
import com.obrelix.smartblue.app.gui.settings.SettingsActivity;
import com.obrelix.smartblue.automation.data.HttpResponseData;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.DisplayContent;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListPage;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Page;

import javax.inject.Inject;

import timber.log.Timber;

public class AboutActivity extends SmartBlueBaseActivity implements AboutView {
    @Inject
    AboutPresenter aboutPresenter;

    /**
     * Intent extra key for the target page; DISCLAIMER and LICENSE_INFO are the values sent under
     * it.
     */
    public static final String PAGE_TYPE = "pagetype";
    public static final int DISCLAIMER = 1;
    public static final int LICENSE_INFO = 2;


    @Override
    protected SmartBlueBasePresenter getPresenter() {
        // Hands the injected presenter to the base activity.
        return aboutPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewOnAppContainer(R.layout.activity_about, false);
        getSupportActionBar().setTitle(getString(R.string.about_title_toolbar));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is set in onStart and cleared in onStop, so toolbar taps only count while
        // the screen is visible.
        getToolbar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aboutPresenter.addNumberToBuffer(1);
                Timber.d("onToolbarClicked : 1 added to buffer");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isSameActivityResumed()) {
            // Mark a page changed notification as pending when arriving from another activity.
            setPendingPageChangedNotification(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the listener drops the anonymous listener, which holds a reference to this
        // activity.
        getToolbar().setOnClickListener(null);
    }

    /**
     * Each logo tap pushes 2; mixed with toolbar taps worth 1, the sequence 1,2,2,1,2,1,2
     * completes the unlock code.
     */
    public void onObrelixHauserLogoClicked(View v) {
        aboutPresenter.addNumberToBuffer(2);
        Timber.d("onObrelixHauserLogoClicked : 2 added to buffer");
    }

    @Override
    public boolean isWifiEnabled() {
        // Exposes the base class's Wi-Fi check through the AboutView interface for the presenter.
        return super.isWifiEnabled();
    }


    @Override
    public void startSettingsActivity() {
        Intent i = new Intent(this, SettingsActivity.class);
        // CLEAR_TOP closes any activities above an existing SettingsActivity and returns to it,
        // instead of stacking a second copy.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    protected Object[] getAdditionalModules() {
        // This module binds the activity itself as AboutView; without it, the presenter's
        // constructor argument cannot be resolved.
        return new Object[]{new AboutViewModule(this)};
    }

    @OnClick(R.id.btnDisclaimer)
    void onDisclaimerClick() {
        Intent intent = new Intent(this, DisclaimerLicenseInfoActivity.class);
        intent.putExtra(AboutActivity.PAGE_TYPE, DISCLAIMER);
        startActivity(intent);
    }

    @OnClick(R.id.btnLicenseInformation)
    void onLicenseInformationClick() {
        Intent intent = new Intent(this, DisclaimerLicenseInfoActivity.class);
        intent.putExtra(AboutActivity.PAGE_TYPE, LICENSE_INFO);
        startActivity(intent);
    }

    @Override
    protected HttpResponseData createDisplayContent() throws Exception {
        return createDisplayContentImplementation();
    }

    @Override
    protected void setProperPageType(DisplayContent displayContent, Page page) {
        // About content is wrapped as a list page.
        displayContent.setListPage(new ListPage(page));
    }
}
