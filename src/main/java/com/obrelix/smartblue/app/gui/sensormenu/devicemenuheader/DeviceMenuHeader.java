/*
 * A FrameLayout that holds one of three prebuilt header views, for the home page, wizard pages and
 * all other pages, and swaps between them as list pages change. Its presenter and formatter come
 * either from a child Dagger graph or straight from the second constructor, and both paths then
 * call init to build the three headers. onNewListPage picks the header and hides it, and
 * updatePageHeaderData shows it and passes on the view model. A CompositeSubscription is created
 * on attach and unsubscribed on detach.
 */
package com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.List;
import com.obrelix.smartblue.domain.model.sensormenu.PageRole;
import com.obrelix.smartblue.domain.model.sensormenu.PageStyle;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter;

import dagger.ObjectGraph;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public class DeviceMenuHeader extends FrameLayout implements DeviceMenuHeaderView {

    @SuppressWarnings("unused")
    @Inject
    SensorMenuModel sensorMenuModel;

    @Inject
    DeviceMenuHeaderPresenter presenter;

    @Inject
    DeviceParameterFormatter deviceParameterFormatter;

    private CompositeSubscription subscriptions;

    private String measurementValueNotAvailableString;

    private LayoutInflater layoutInflater;

    /*
	 * Create differend header layout for home screen, wizard pages, and all other menu pages
	 */
    private DeviceMenuHeaderHomePage deviceMenuHeaderViewForHomeScreen;
    private DeviceMenuHeaderWizard deviceMenuHeaderViewForWizard;
    private DeviceMenuHeaderOtherPages deviceMenuHeaderViewForOtherPages;
    private DeviceMenuHeaderViewBasedOnPageRole currentHeaderView;

    public DeviceMenuHeader(Context context, ObjectGraph parentObjectGraph) {
        super(context);
        // The child graph adds DeviceMenuHeaderViewModule bound to this view. inject must fill
        // presenter and deviceParameterFormatter before init, which hands them to the three
        // headers.
        ObjectGraph deviceMenuHeaderObjectGraph = parentObjectGraph.plus(new DeviceMenuHeaderViewModule(this));
        deviceMenuHeaderObjectGraph.inject(this);

        init();
    }

    /**
     * Skips Dagger, so sensorMenuModel stays null on this path.
     */
    public DeviceMenuHeader(Context context, DeviceMenuHeaderPresenter deviceMenuHeaderPresenter, DeviceParameterFormatter deviceParameterFormatter) {
        super(context, null);
        this.presenter = deviceMenuHeaderPresenter;
        this.deviceParameterFormatter = deviceParameterFormatter;

        init();
    }

    @Override
    public void onNewListPage(PageRole pageRole, PageStyle pageStyle) {
        // Removing the old child first keeps at most one header attached; the same three instances
        // are re-added, never rebuilt.
        removeAllViews();
        // Role is checked before style, so a HOME page with Wizard style still gets the home
        // header.
        if (pageRole == PageRole.HOME) {
            currentHeaderView = deviceMenuHeaderViewForHomeScreen;
        } else if (pageStyle == PageStyle.Wizard) {
            currentHeaderView = deviceMenuHeaderViewForWizard;
        } else {
            currentHeaderView = deviceMenuHeaderViewForOtherPages;
        }
        currentHeaderView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        addView(currentHeaderView);
        // The header stays hidden until updatePageHeaderData brings data for the new page.
        setVisibility(View.GONE);
    }

    @Override
    public void updatePageHeaderData(PageRole pageRole, PageStyle pageStyle, DeviceMenuHeaderViewModel deviceMenuHeaderViewModel) {
        setVisibility(View.VISIBLE);
        if (currentHeaderView == null) {
            onNewListPage(pageRole, pageStyle);
        }
        currentHeaderView.updatePageHeaderData(deviceMenuHeaderViewModel);
    }

    @Override
    public void updateSensorTag(String sensorTag) {
        // No null check here; this relies on init having already set currentHeaderView.
        currentHeaderView.updateSensorTag(sensorTag);
    }

    @Override
    public void clearPageHeader() {
        // Only the home and other-pages headers are cleared; the wizard header keeps its content.
        deviceMenuHeaderViewForHomeScreen.clearPageHeader();
        deviceMenuHeaderViewForOtherPages.clearPageHeader();
    }

    @Override
    public DeviceMenuHeaderPresenter getPresenter() {
        return presenter;
    }

    private void init() {

        measurementValueNotAvailableString = getContext().getString(R.string.sensormenu_measurementvalue_not_available);
        layoutInflater = LayoutInflater.from(getContext());

        /*
		 * Create differend header layout for home screen, wizard pages, and all other menu pages
		 */
        deviceMenuHeaderViewForHomeScreen = new DeviceMenuHeaderHomePage(getContext(), presenter, deviceParameterFormatter);
        // All three headers share the same presenter and formatter instances.
        deviceMenuHeaderViewForWizard = new DeviceMenuHeaderWizard(getContext(), presenter, deviceParameterFormatter);
        deviceMenuHeaderViewForOtherPages = new DeviceMenuHeaderOtherPages(getContext(), presenter, deviceParameterFormatter);

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        /*
         * Set off to home screen
         */
        onNewListPage(PageRole.HOME, PageStyle.Normal);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In the layout editor no subscription set is created, and onDetachedFromWindow skips
        // unsubscribing.
        if (isInEditMode()) {
            return;
        }
        subscriptions = new CompositeSubscription();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The null check covers a detach with no earlier attach; the isUnsubscribed check stops a
        // second unsubscribe.
        if (!isInEditMode() && subscriptions!=null && !subscriptions.isUnsubscribed()) {
			subscriptions.unsubscribe();
        }
    }


    @Override
    public void fillDisplayContentList(List list) {
        if (currentHeaderView != null) {
            currentHeaderView.fillDisplayContentList(list);
        }
    }
}
