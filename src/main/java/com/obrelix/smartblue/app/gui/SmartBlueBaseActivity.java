/*
 * Base activity that injects each subclass through a Dagger scoped graph, forwards lifecycle and
 * saved-state calls to the subclass presenter, and inflates content into a shared container with a
 * toolbar and an optional navigation drawer. It also serves an automation test server:
 * ProcessRequestEvent posts reach it on the main thread, are handled only while the activity is
 * resumed, and are split into GET requests, which get an HTTP response, and POST requests, which
 * act on the UI and report back through notifications. Display content comes from a walk of the
 * view tree that turns tagged views into serializable data-contract objects. Static fields share
 * the open dialogs, the server URL and the resumed-activity names across all instances.
 */
package com.obrelix.smartblue.app.gui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.SmartBlueApp;
import com.obrelix.smartblue.app.automation.AutomationID;
import com.obrelix.smartblue.app.automation.AutomationIdHandler;
import com.obrelix.smartblue.app.automation.AutomationServer;
import com.obrelix.smartblue.app.automation.Utils;
import com.obrelix.smartblue.app.automation.responses.ResponseDeviceList;
import com.obrelix.smartblue.app.automation.responses.ResponseIdentifyCurrentDeviceConnection;
import com.obrelix.smartblue.app.automation.responses.ResponseScreenShotAppContent;
import com.obrelix.smartblue.app.automation.valuesetters.BooleanValueSetter;
import com.obrelix.smartblue.app.automation.valuesetters.DateTimeValueSetter;
import com.obrelix.smartblue.app.automation.valuesetters.DateValueSetter;
import com.obrelix.smartblue.app.automation.valuesetters.NumericValueSetter;
import com.obrelix.smartblue.app.automation.valuesetters.SelectionValueSetter;
import com.obrelix.smartblue.app.automation.valuesetters.StringValueSetter;
import com.obrelix.smartblue.app.automation.valuesetters.TimeValueSetter;
import com.obrelix.smartblue.app.automation.valuesetters.ValueSetter;
import com.obrelix.smartblue.app.gui.discovery.DiscoveryActivity;
import com.obrelix.smartblue.app.gui.landing.LandingActivity;
import com.obrelix.smartblue.app.gui.materialedittext.MaterialEditText;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.PercentLinearLayout;
import com.obrelix.smartblue.app.utils.BuildUtils;
import com.obrelix.smartblue.app.utils.Foreground;
import com.obrelix.smartblue.app.utils.MaterialDialogHelper;
import com.obrelix.smartblue.app.utils.Prost;
import com.obrelix.smartblue.app.utils.UiUtils;
import com.obrelix.smartblue.automation.EventBus.events.ProcessRequestEvent;
import com.obrelix.smartblue.automation.MethodGetRequestTypes;
import com.obrelix.smartblue.automation.data.HttpResponseData;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ContextMenu;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.DeviceHeader;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.DisplayContent;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ExtendedDeviceHeader;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.List;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListColumn;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListDeviceItem;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListItem;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListNavigationItem;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListSectionItem;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.MessageBox;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.MessageBoxButton;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Page;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.SetOnScreen;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.StringValue;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Symbol;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Text;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.TextButton;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.TitleBar;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.TitleBarButton;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ToolbarItem;
import com.obrelix.smartblue.automation.datacontracts.requests.EmptyElementType;
import com.obrelix.smartblue.automation.datacontracts.requests.RequestType;
import com.obrelix.smartblue.automation.datacontracts.requests.RequestTypeGet;
import com.obrelix.smartblue.automation.datacontracts.requests.SelectItemType;
import com.obrelix.smartblue.automation.datacontracts.responses.ResponseType;
import com.obrelix.smartblue.automation.utils.ResponseSerializer;
import com.obrelix.smartblue.domain.events.AppErrorEvent;
import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter;
import com.obrelix.smartblue.domain.utils.SmartBlueReporter;
import com.google.common.base.Optional;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;

import dagger.ObjectGraph;

import de.greenrobot.event.EventBus;

import icepick.Icepick;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Abstract base class of every app activity.
 */
public abstract class SmartBlueBaseActivity extends AppCompatActivity implements
        Foreground.Listener {
    /**
     * Holds the URL returned by automationServer.start() in runAutomationService. It is static, so
     * every activity instance sees the same value, and it stays null until a server has been
     * started in this process.
     */
    private static String mTestServerUrl = null;
    /**
     * Class names of the last two activities that reached onResume, shifted on each resume and
     * compared by isSameActivityResumed. Both start as non-null strings, so the equals call there
     * never receives null, even before the first resume.
     */
    private static String previousResumedActivity = "";
    private static String currentResumedActivity = "";

    static {
        // Runs once, when this class is first loaded and before any subclass instance exists. It
        // lets the support library inflate vector drawables from resources for the whole process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Inject
    AppContainer appContainer;
    @Inject
    protected NavigationPresenter navigationPresenter;
    @Inject
    protected EventBus eventBus;
    @Inject
    AutomationServer automationServer;
    @Inject
    SmartBlueReporter smartBlueReporter;
    @Inject
    SensorService sensorService;
    @Inject
    DeviceParameterFormatter deviceParameterFormatter;
    /**
     * Bound by ButterKnife inside setContentViewOnAppContainer, so it stays null until a subclass
     * inflates its layout through that method. setToolbarColor and getToolbar rely on that call
     * having happened.
     */
    @InjectView(R.id.lcrToolbar)
    Toolbar toolbar;
    /**
     * Static, so the process tracks at most one context menu and one message box across all
     * activities. Only setContextMenu, setMessageBox and their unset counterparts change them. The
     * automation scroll, select and content-building code reads them to find the dialog's list and
     * action buttons.
     */
    protected static Optional<MaterialDialog> contextMenu = Optional.absent();
    protected static Optional<MaterialDialog> messageBox = Optional.absent();

    /**
     * Present only after setContentViewOnAppContainer ran with the drawer enabled. onStart,
     * onSaveInstanceState, createToolbar and the toolbar branch of selectItemImpl each check
     * isPresent before using it.
     */
    protected Optional<Drawer> navigationDrawer = Optional.absent();

    /**
     * Set as the first step of every lifecycle callback. The ProcessRequestEvent handler compares
     * it with RESUMED, so requests delivered while the activity is only started or paused are
     * dropped.
     */
    private ActivityLifeCycle activityLifeCycle;
    /**
     * Updated only by the Foreground listener callbacks, which are registered in onStart and
     * removed in onDestroy.
     */
    private boolean isInBackground = false;
    /**
     * Scoped graph created in onCreate, returned by getActivityGraph and cleared in onDestroy, so
     * callers after destruction get null.
     */
    private ObjectGraph activityGraph;
    /**
     * Set through setPendingPageChangedNotification and consumed by onDrawPageCompleted on the
     * next global layout pass, so each set to true yields at most one page-changed notification.
     */
    private boolean pendingPageChangedNotification = false;
    /**
     * Non-null only between onResume and onPause. Both callbacks log an AssertionError through
     * Timber when this pairing is broken, but neither stops running.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = null;

    //region Standard Activity implementation
    @Override
    @CallSuper // All super method calls must be called from subclasses
    protected void onCreate(Bundle savedInstanceState) {
        // Injection has to come before appContainer is used, because appContainer is one of the
        // injected fields. appContainer.get(this) returns the ViewGroup that
        // setContentViewOnAppContainer later inflates layouts into.
        activityLifeCycle = ActivityLifeCycle.CREATED;
        Timber.d("onCreate activity: %s", this.getClass().getName());
        super.onCreate(savedInstanceState);
        SmartBlueApp app = SmartBlueApp.get(this);
        activityGraph = app.createScopedGraphAndInject(this, getAdditionalModules());
        container = appContainer.get(this);
        // Subclasses must return a non-null presenter once injection has run. Otherwise creation
        // fails with IllegalStateException, since every later lifecycle callback calls
        // getPresenter() without a null check.
        if (getPresenter() == null) {
            throw new IllegalStateException("activity " + this.getClass().getName() + " has no presenter");
        }
        getPresenter().onCreate(savedInstanceState);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the incoming context with Calligraphy before the activity sees it, so views
        // inflated by this activity go through Calligraphy's font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onStart() {
        activityLifeCycle = ActivityLifeCycle.STARTED;
        Timber.d("onStart activity: %s", this.getClass().getName());
        super.onStart();
        // The drawer is registered with the navigation presenter only if
        // setContentViewOnAppContainer built one before onStart. Activities without a drawer
        // register no navigation view here.
        if (navigationDrawer.isPresent()) {
            navigationPresenter.registerView(new MainNavigationDrawer(this, navigationDrawer));
        }
        getPresenter().onStart();
        // Registration enables the two onEventMainThread handlers below. It is undone in onStop,
        // so events posted while this activity is stopped never reach it.
        eventBus.register(this);
        // Paired with removeListener in onDestroy. The listener flips isInBackground when the
        // whole app changes between foreground and background.
        Foreground.get().addListener(this);
        // Checked on every start. The server is started only when the application says it must be,
        // and only with Wi-Fi on or on an emulator.
        runAutomationService();

        // update the automation session id for this activity
        int orientation = getResources().getConfiguration().orientation;
        // The session id is refreshed from the activity class name and the current orientation on
        // every start. createPageAndSetAttributes later copies it into each Page sent to the
        // automation client.
        new AutomationSessionIdCreator().updateSessionId(this.getClass().getName(), orientation);
    }

    @Override
    protected void onStop() {
        activityLifeCycle = ActivityLifeCycle.STOPPED;
        Timber.d("onStop activity: %s", this.getClass().getName());

        // The presenter stops before the event bus registration is dropped, so it can still rely
        // on a registered activity while stopping. super.onStop runs last.
        getPresenter().onStop();
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    protected void onResume() {
        activityLifeCycle = ActivityLifeCycle.RESUMED;
        Timber.d("onResume activity: %s", this.getClass().getName());
        super.onResume();
        // Shifts the last resumed class name into the previous slot before recording this one.
        // Resuming the same activity class twice in a row makes isSameActivityResumed return true.
        previousResumedActivity = currentResumedActivity;
        currentResumedActivity = this.getClass().getName();
        if (globalLayoutListener != null) {
            Timber.e(new AssertionError("globalLayoutListener CANNOT be NOT null within Activity onResume"), "");
        }
        // A fresh listener is attached on every resume and removed in onPause. It fires after each
        // layout pass of the window; onDrawPageCompleted decides whether anything is sent.
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Timber.v("ViewTreeObserver.OnGlobalLayoutListener onGlobalLayout entered");
                onDrawPageCompleted();
            }
        };
        // The listener goes on the decor view's root, so layout changes anywhere in the window,
        // including dialogs attached to it, trigger onGlobalLayout.
        ViewTreeObserver viewTreeObserver = getRootView().getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);

        // Device callbacks go to the automation server only while this activity is resumed;
        // onPause removes the same registration.
        if (automationServer != null) {
            sensorService.registerSensorServiceDeviceCallback(automationServer);
        }
    }

    @Override
    protected void onPause() {
        activityLifeCycle = ActivityLifeCycle.PAUSED;
        Timber.d("onPause activity: %s", this.getClass().getName());
        super.onPause();

        // Removal needs the exact listener instance added in onResume, so the field is cleared
        // only after removeOnGlobalLayoutListener has been called with it.
        if (globalLayoutListener == null) {
            Timber.e(new AssertionError("globalLayoutListener CANNOT be null within Activity onPause"), "");
        }
        if (globalLayoutListener != null) {
            ViewTreeObserver textViewTreeObserver = getRootView().getViewTreeObserver();
            textViewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener);
            globalLayoutListener = null;
        }

        if (automationServer != null) {
            sensorService.unregisterSensorServiceDeviceCallback(automationServer);
        }
    }

    @Override
    protected void onDestroy() {
        activityLifeCycle = ActivityLifeCycle.DESTROYED;
        Timber.d("onDestroy activity: %s", this.getClass().getName());

        // Only logs when the activity is destroyed while the app is in the background; the graph
        // is still cleared and the Foreground listener removed in both cases.
        if (isInBackground) {
            Timber.d("onDestroy entered with activity in background. Calling sensorService.disconnectFromSensor()");
        }
        activityGraph = null;
        Foreground.get().removeListener(this);
        super.onDestroy();
    }

    @Override
    @CallSuper // All super method calls must be called from subclasses
    protected void onSaveInstanceState(Bundle outState) {
        // Order: the presenter saves first, then Icepick writes this activity's annotated fields,
        // then the drawer adds its own state and returns the bundle that is handed to super.
        // Without a drawer, outState goes to super unchanged.
        getPresenter().onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
        super.onSaveInstanceState(navigationDrawer.isPresent() ? navigationDrawer.get().saveInstanceState(outState) : outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores in reverse of saving: Icepick fields first, so the presenter sees restored
        // activity fields, then the framework's view state.
        Icepick.restoreInstanceState(this, savedInstanceState);
        getPresenter().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        // the Up-Navigation button closes this activity
        switch (item.getItemId()) {
            // The home id is the toolbar's up arrow, shown only when setContentViewOnAppContainer
            // ran with the drawer disabled. Pressing it finishes the activity rather than
            // navigating to a parent.
            case android.R.id.home:
                finish();
                handled = true;
                break;

            default:
                // Any other item falls through to the framework, whose result tells the caller
                // whether the item was consumed.
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }
    //endregion

    /**
     * Sets the color of the status bar (only on Lollipop and newer).
     */
    protected void setStatusBarColor(int colorIdOfStatusBar) {
        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
        // status bar color and nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (window != null) {
                int resultingColor;
                // From API 23 the color is resolved against the current theme. Older versions use
                // the themeless overload, which is the only one available there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    resultingColor = getResources().getColor(colorIdOfStatusBar, getTheme());
                } else {
                    resultingColor = getResources().getColor(colorIdOfStatusBar);
                }
                window.setStatusBarColor(resultingColor);
            }
        }
    }

    protected void setToolbarTitle(String title) {
        // Without a support action bar, for example before setSupportActionBar has run, the call
        // does nothing. Showing the title is switched on explicitly in case the theme hides it.
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    protected String getToolbarTitle() {
        // Returns an empty string when there is no support action bar.
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            return actionBar.getTitle().toString();
        } else {
            return "";
        }
    }

    protected void setContentViewOnAppContainer(int layoutResId) {
        // Convenience overload that always builds the navigation drawer.
        setContentViewOnAppContainer(layoutResId, true);
    }

    protected void setContentViewOnAppContainer(int layoutResId, boolean enableNavigationDrawer) {
        // Because container is passed as the root, the inflated layout is attached to it and the
        // returned view is that container. ButterKnife binds from there, so the layout must
        // contain lcrToolbar before setSupportActionBar can use it.
        View view = getLayoutInflater().inflate(layoutResId, container);
        ButterKnife.inject(this, view);

        setSupportActionBar(toolbar);

        if (enableNavigationDrawer) {
            // Setup navigation drawer
            final AccountHeader accountHeader = new AccountHeaderBuilder()
                    .withActivity(this)
                    .withHeaderBackgroundScaleType(ImageView.ScaleType.FIT_CENTER)
                    .withHeaderBackground(R.drawable.customer_company_logo)
                    .build();
            // The drawer is tied to this activity and its toolbar, opens from the start edge, and
            // brings an ActionBarDrawerToggle that turns the toolbar's navigation icon into a
            // drawer button.
            Drawer drawer = new DrawerBuilder()
                    .withActivity(this)
                    .withActionBarDrawerToggle(true)
                    .withToolbar(toolbar)
                    .withAccountHeader(accountHeader)
                    .withDrawerGravity(Gravity.START)
                    .build();
            navigationDrawer = Optional.of(drawer);
            // With a drawer, the up arrow is hidden and the drawer indicator shown, so
            // hasActionBarHomeAsUp returns false and automation back-button selections do nothing.
            // Without a drawer, the up arrow is shown and onOptionsItemSelected finishes the
            // activity when it is pressed.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            drawer.getActionBarDrawerToggle().setDrawerIndicatorEnabled(true);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Every screen inflated this way starts with the standard status bar color; subclasses can
        // call setStatusBarColor again afterwards.
        setStatusBarColor(R.color.StatusBarBackgroundStandardColor);
    }

    /**
     * This method switches the colors of the toolbar and sets the proper color of the text.
     *
     * @param colorIdToolBar
     * @param colorIdtextToolBar
     */
    protected void setToolbarColor(int colorIdToolBar, int colorIdtextToolBar) {
        // Both colors are resolved with the themeless getColor overload, and the toolbar must
        // already be bound by setContentViewOnAppContainer, or this throws NullPointerException.
        toolbar.setBackgroundColor(getResources().getColor(colorIdToolBar));
        toolbar.setTitleTextColor(getResources().getColor(colorIdtextToolBar));
    }

    protected void setBackArrowColor(int colorIdBackArrow) {
        // Every failure, such as a missing action bar or drawable, is caught and logged, leaving
        // the current up indicator unchanged.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From API 21 the support library's back arrow drawable is loaded, tinted with
                // SRC_ATOP so only its opaque pixels take the color, and set as the up indicator.
                // The older branch does the same with the support library's pre-Lollipop arrow
                // drawable.
                Drawable upArrow = getApplicationContext().getDrawable(R.drawable.abc_ic_ab_back_material);
                upArrow.setColorFilter(getApplicationContext().getResources().getColor(colorIdBackArrow), PorterDuff.Mode.SRC_ATOP);
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
            } else {
                Drawable upArrow = getApplicationContext().getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
                upArrow.setColorFilter(getApplicationContext().getResources().getColor(colorIdBackArrow), PorterDuff.Mode.SRC_ATOP);
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
            }
            Timber.d("SET BACK ARROW COLOR IN SMARTBLUE BASE ACTIVITY CORRECTLY");
        } catch (Exception ex) {
            Timber.e("ERROR SETTING BACK ARROW COLOR. Exception: " + ex.getMessage());
        }
    }

    /**
     * Returns null before onCreate has built the graph and after onDestroy has cleared it.
     */
    public ObjectGraph getActivityGraph() {
        return activityGraph;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public SensorService getSensorService()
    {
        return sensorService;
    }

    /**
     * @return the modules to use for creating a sub-graph.
     */
    protected abstract Object[] getAdditionalModules();

    /**
     * @return the presenter to bind to this activity.
     */
    protected abstract SmartBlueBasePresenter getPresenter();

    protected static String getTestServerUrl() {
        return mTestServerUrl;

    }

    protected static void setTestServerUrl(String url) {
        // Logs both the old and the new URL, so repeated server starts can be followed in the log.
        Timber.d("Setting URL for Testserver from '%s' to '%s'", mTestServerUrl, url);
        mTestServerUrl = url;
    }

    protected void setPendingPageChangedNotification(boolean pendingState) {
        // Setting true asks for one page-changed notification after the next global layout pass;
        // setting false cancels a pending one.
        pendingPageChangedNotification = pendingState;
    }

    /**
     * Called when an assertion fails in the native layer: reports the error and
     * redirects to the first screen of the app.
     *
     * @param event
     */
    public void onEventMainThread(final AppErrorEvent event) {
        // Reports the text twice, as a log line and as a logged RuntimeException, so the report
        // carries a stack trace.
        Timber.e("Assertion in native layer: %s", event.getErrorText());
        Timber.e("Going back to device list");
        //the following is to provide stacktrace for later analysis
        smartBlueReporter.log("AppAssertion: " + event.getErrorText());
        smartBlueReporter.logException(new RuntimeException("AppAssertion: " + event.getErrorText()));

        Prost.makeText(this, R.string.base_error_in_communication_layer, Toast.LENGTH_SHORT).show();

        // NEW_TASK together with CLEAR_TASK drops every activity in the current task, so
        // LandingActivity becomes the only one. The sensor service is restarted afterwards.
        Intent intent = new Intent(this, LandingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        sensorService.restart();
    }

    public void exitSensorMenu() {
        Timber.i("exitSensorMenu");
        // go back to the LiveList activity in a new, cleared task
        Intent liveListIntent = new Intent(this, DiscoveryActivity.class);
        liveListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(liveListIntent);
    }

    protected void sendContextMenuOpenedNotification() {
        // Each of these four notifications carries one ResponseType with a single field set to an
        // empty element. The receiver tells them apart by which field is set, not by any payload.
        EmptyElementType contextMenuOpenedNotification = new EmptyElementType();
        ResponseType responseType = new ResponseType();
        responseType.setContextMenuOpenedNotification(contextMenuOpenedNotification);
        automationServer.sendNotification(responseType);
    }

    protected void sendContextMenuClosedNotification() {
        EmptyElementType contextMenuClosedNotification = new EmptyElementType();
        ResponseType responseType = new ResponseType();
        responseType.setContextMenuClosedNotification(contextMenuClosedNotification);
        automationServer.sendNotification(responseType);
    }

    protected void sendMessageBoxOpenedNotification() {
        EmptyElementType messageBoxOpenedNotification = new EmptyElementType();
        ResponseType responseType = new ResponseType();
        responseType.setMessageBoxOpenedNotification(messageBoxOpenedNotification);
        automationServer.sendNotification(responseType);
    }

    protected void sendMessageBoxClosedNotification() {
        EmptyElementType messageBoxClosedNotification = new EmptyElementType();
        ResponseType responseType = new ResponseType();
        responseType.setMessageBoxClosedNotification(messageBoxClosedNotification);
        automationServer.sendNotification(responseType);
    }

    public void closeNavigationIfOpen() {
        // Closes the drawer only when one exists and is open; otherwise nothing happens.
        if (navigationDrawer.isPresent() && navigationDrawer.get().isDrawerOpen()) {
            navigationDrawer.get().closeDrawer();
        }
    }

    @Override
    public void onBecameForeground() {
        Timber.d("onBecameForeground activity: %s", this.getClass().getName());

        // Only records the state; nothing here reacts to it at this point.
        isInBackground = false;
    }

    @Override
    public void onBecameBackground() {
        Timber.d("onBecameBackground activity: %s", this.getClass().getName());

        isInBackground = true;
    }

    protected void onDrawPageCompleted() {
        // The flag is cleared before sending, so layout passes caused by later changes do not send
        // the notification again until a subclass sets the flag once more.
        if (pendingPageChangedNotification) {
            setPendingPageChangedNotification(false);
            Timber.d("Send page changed notification to a (possibly) listening automation test server. From Activity: %s", this.getClass().getName());
            ResponseType response = new ResponseType();
            response.setPageChangeNotification(new EmptyElementType());
            automationServer.sendNotification(response);
        }
    }

    /**
     * Handles a request of the automation server, but only while this activity is resumed.
     *
     * @param processRequestEvent
     */
    public void onEventMainThread(ProcessRequestEvent processRequestEvent) {
        //app module processing the request and sending response
        if (processRequestEvent != null) {
            // Every activity between onStart and onStop is registered, so several may receive the
            // same event. The RESUMED check leaves the work to the activity that is resumed.
            Timber.d("ProcessRequestEvent processRequestEvent received. ActivityLifeCycle: " + activityLifeCycle);
            if (activityLifeCycle == ActivityLifeCycle.RESUMED) {
                Timber.d("ProcessRequestEvent processRequestEvent received. The request is actually handled because this activity is in resumed status");
                //http request sent to the automation server to be processed
                //and sent back to the remote host
                processRequest(processRequestEvent.getRequest());
            }
        }
    }

    protected void runAutomationService() {
        // Assumes the application context is SmartBlueApp; another Application class would cause a
        // ClassCastException here.
        SmartBlueApp catalogApp = (SmartBlueApp) getApplicationContext();
        if (catalogApp.mustStartAutomationServer()) {
            // isWifiEnabled runs first and shows a toast when Wi-Fi is off, so on an emulator
            // without Wi-Fi the toast appears even though the server still starts.
            if (isWifiEnabled() || BuildUtils.isEmulator()) {
                Timber.d("Automation server started at app start");
                // start() returns the server URL, which is stored in the static field. Device
                // callbacks are registered right away instead of waiting for the next onResume.
                setTestServerUrl(automationServer.start());
                sensorService.registerSensorServiceDeviceCallback(automationServer);
            } else {
                Timber.d("Automation server was NOT started at app start because wifi disabled");
            }
        } else {
            Timber.d("Class %s reported that AutomationServer must NOT be started!", catalogApp.getClass().getName());
        }
    }

    /**
     * @return true if the two most recently resumed activities are of the same class
     */
    protected boolean isSameActivityResumed() {
        // Compares the values recorded in onResume; before the second resume both hold their
        // starting values.
        return previousResumedActivity.equals(currentResumedActivity);
    }

    /**
     * Check if WLAN/WIFI is enabled on a device; shows a message if it is not.
     *
     * @return true if enabled, false otherwise
     */
    public boolean isWifiEnabled() {
        // Reads the Wi-Fi state through the application context. The toast is a side effect on
        // every call that finds Wi-Fi off, not only at server start.
        WifiManager wifi = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        boolean wifiEnabled = wifi.isWifiEnabled();
        if (!wifiEnabled) {
            Prost.makeText(this, getString(R.string.automation_server_cannot_start_wifi_disabled), Toast.LENGTH_LONG).show();
        }
        return wifiEnabled;

    }


    /**
     * This method takes every request found by onEventMainThread(ProcessRequestEvent processRequestEvent)
     * and decides if it is a POST request or GET request.
     *
     * @param request
     */
    private void processRequest(Object request) {

        Timber.d("ProcessRequestEvent processRequestEvent send request to request processor.");
        // POST bodies arrive as RequestType and GET requests as RequestTypeGet. Anything else is
        // only logged, and the client receives no response from this path.
        if (request instanceof RequestType) {
            RequestType req = (RequestType) request;
            processPostRequest(req);
        } else if (request instanceof RequestTypeGet) {
            RequestTypeGet req = (RequestTypeGet) request;
            processGetRequest(req);
        } else {
            Timber.e("Unknown request type sent to the App module.");
        }
    }

    /**
     * Process all GET request from the http client.
     */
    private void processGetRequest(RequestTypeGet request) {

        Timber.d("processGetRequest");

        HttpResponseData responseData;

        try {
            MethodGetRequestTypes type = request.getMethodGetRequestType();
            // Each case builds the full HTTP response. DisplayContent goes through
            // createDisplayContent, which subclasses override; screenshots use this activity as
            // their source.
            switch (type) {
                case DisplayContent:
                    responseData = createDisplayContent();
                    break;
                case ScreenShotAppContent:
                // Both enum values fall through to the same screenshot builder.
                case ScreenShotScreen:
                    // both screenshot types are handled the same way
                    responseData = new ResponseScreenShotAppContent().create(this);
                    break;
                case DeviceList:
                    responseData = new ResponseDeviceList().create(sensorService, deviceParameterFormatter);
                    break;
                case IdentifyCurrentDeviceConnection:
                    responseData = new ResponseIdentifyCurrentDeviceConnection().create(sensorService);
                    break;
                // An unlisted enum value throws, which the catch below turns into a 500 response
                // naming the type.
                default:
                    String msg = "Test automation Http GET request request type not found. Type: " + type;
                    throw new Exception(msg);
            }
        } catch (Exception e) {
            Timber.e(e, "Exception occurred processing a Test Automation GET Request");
            responseData = new HttpResponseData(500, "text/plain", e.getMessage());
        }

        Timber.d("ProcessRequestEvent sends response back to HTTP server");
        automationServer.sendResponse(responseData);
    }

    /**
     * Process all POST requests from the http client.
     */
    private void processPostRequest(RequestType request) {

        Timber.d("processPostRequest");
        try {
            // The first non-null field in this chain decides the action, so a request with several
            // fields set runs only the earliest one. A request with none set does nothing and
            // sends nothing. POST handling never calls sendResponse; outcomes are reported only
            // through notifications.
            if (request.getSelectItem() != null) {
                selectItem(request.getSelectItem());

            } else if (request.getScrollToItem() != null) {
                scrollToItem(request.getScrollToItem(), true);
            } else if (request.getSetStringValue() != null) {
                automationSetValue(new StringValueSetter(request.getSetStringValue()));
            } else if (request.getSetNumericValue() != null) {
                automationSetValue(new NumericValueSetter(request.getSetNumericValue()));
            } else if (request.getEnableTerminalNotifications() != null) {
                enableTerminalNotifications(request.getEnableTerminalNotifications());
            } else if (request.getDisableTerminalNotifications() != null) {
                disableTerminalNotifications(request.getDisableTerminalNotifications());
            } else if (request.getDisconnectFromDevice() != null) {
                disconnectFromDevice();
            } else if (request.getSetBooleanValue() != null) {
                automationSetValue(new BooleanValueSetter(request.getSetBooleanValue()));
            } else if (request.getEcho() != null) {
                echo(request.getEcho());
            } else if (request.getTerminalInput() != null) {
                terminalInput(request.getTerminalInput());
            } else if (request.getSetDateValue() != null) {
                automationSetValue(new DateValueSetter(request.getSetDateValue()));
            } else if (request.getSetDateTimeValue() != null) {
                automationSetValue(new DateTimeValueSetter(request.getSetDateTimeValue()));
            } else if (request.getSetTimeValue() != null) {
                automationSetValue(new TimeValueSetter(request.getSetTimeValue()));
            } else if (request.getSetSelectionValue() != null) {
                automationSetValue(new SelectionValueSetter(request.getSetSelectionValue()));
            }
        } catch (Exception e) {
            String msg = "Exception processing Automation POST-Request";
            automationServer.sendErrorNotification(e, msg);
            Timber.e(e, msg);
        }
    }

    /**
     * Returns the root view of the window's decor view.
     *
     * @return View: Entire screen view including the status bar at the top of the screen.
     */
    public View getRootView() {
        // Returns the topmost view of the window, which also covers the status bar area and any
        // views added to the decor.
        return getWindow().getDecorView().getRootView();
    }

    protected void automationSetValue(ValueSetter valueSetter) {
        // Only plain view ids and view tags are supported; any other kind of AutomationID is
        // ignored without an error notification. A view id is parsed as an integer resource id, so
        // a non-numeric id raises NumberFormatException, which processPostRequest reports.
        AutomationID automationID = AutomationIdHandler.getAutomationID(valueSetter.getId());
        if (AutomationIdHandler.isView(automationID) || AutomationIdHandler.isViewTag(automationID)) {
            View view;
            if (AutomationIdHandler.isView(automationID)) {
                view = findViewById(Integer.valueOf(automationID.getElementID().get()));
            } else {
                view = getRootView().findViewWithTag(automationID.getElementID().get());
            }
            // The setter returns an error text; anything other than an empty string is forwarded
            // as an error notification. findViewWithTag or findViewById may return null, and the
            // setter receives it as is.
            String error = valueSetter.setValue(view);
            if (!error.equals("")) {
                automationServer.sendErrorNotification(error);
            }
        }
    }

    protected void terminalInput(String terminalInput) {
        // The request carries Base64 text. It is decoded with Base64.DEFAULT and turned into a
        // String with the platform default charset before being sent to the connected device.
        String text = new String(Base64.decode(terminalInput, Base64.DEFAULT));
        Timber.d("Automation: Sending TerminalInput '%s' to Device", text);
        sensorService.sendTextToDevice(text);
    }

    protected void echo(@NonNull String echo) {
        ResponseType responseType = new ResponseType();
        // Sends the received text back unchanged as a notification, which lets a client check the
        // round trip through the server.
        responseType.setEcho(echo);
        automationServer.sendNotification(responseType);
    }

    protected void disconnectFromDevice() {
        // Disconnecting without a connected sensor is reported to the client as an error instead
        // of being ignored.
        Optional<DiscoveredDevice> currentlyConnectedSensor = sensorService.getCurrentlyConnectedSensor();
        if (currentlyConnectedSensor.isPresent()) {
            Timber.d("Automation: Disconnecting from Sensor '%s'", currentlyConnectedSensor.get().getUuid());
            sensorService.disconnectFromSensor();
        } else {
            Timber.d("Automation: Disconnect requested but not connected to Sensor");
            automationServer.sendErrorNotification("Disconnect requested but not connected to Sensor");
        }

    }

    protected void disableTerminalNotifications(EmptyElementType disableTerminalNotifications) {
        // Both toggles ignore their empty request element and only flip a flag on the automation
        // server.
        automationServer.setTerminalNotificationsEnabled(false);
    }

    protected void enableTerminalNotifications(EmptyElementType enableTerminalNotifications) {
        automationServer.setTerminalNotificationsEnabled(true);
    }

    protected void scrollToItem(SelectItemType scrollToItem, boolean mustSendErrorNotification) {
        // Scrolls the target into view without clicking it. mustSendErrorNotification is false
        // when called from selectItem, because selectItemImpl reports its own failure afterwards.
        final AutomationID automationID = AutomationIdHandler.getAutomationID(scrollToItem.getId());
        try {
            final boolean isViewOrScrollItem = AutomationIdHandler.isView(automationID) || AutomationIdHandler.isScrollItem(automationID);
            final boolean isViewAtAll = AutomationIdHandler.isViewTag(automationID);
            // For views, requestChildFocus on the parent makes enclosing scroll containers bring
            // the view on screen. A missing view throws and is reported.
            if (isViewOrScrollItem || isViewAtAll) {
                View view;
                // A tag id is looked up with findViewWithTag from the window root; every other id
                // in this branch is parsed as an integer resource id.
                if (AutomationIdHandler.isViewTag(automationID)) {
                    view = getRootView().findViewWithTag(automationID.getElementID().get());
                } else {
                    view = findViewById(Integer.valueOf(automationID.getElementID().get()));
                }
                if (view != null) {
                    view.getParent().requestChildFocus(view, view);
                } else {
                    throw new Exception("ERROR: View not found");
                }
            } else if (AutomationIdHandler.isListItem(automationID) || AutomationIdHandler.isListColumn(automationID)) {
                // For lists, the element index is the adapter position. A missing list view is
                // skipped silently, while a view that is neither RecyclerView nor ListView throws.
                View view = findViewById(Integer.valueOf(automationID.getElementID().get()));
                if (view != null) {
                    if (view instanceof RecyclerView) {
                        RecyclerView listView = (RecyclerView) view;
                        listView.smoothScrollToPosition(automationID.getElementIndex().get());
                    } else if (view instanceof ListView) {
                        int position = automationID.getElementIndex().get();
                        ListView listView = (ListView) view;
                        listView.smoothScrollToPosition(position);
                    } else {
                        throw new Exception("ERROR: View not of expected type");
                    }
                }
            } else if (AutomationIdHandler.isContextMenuButton(automationID)) {
                if (contextMenu.isPresent()) {
                    MaterialDialog materialDialog = contextMenu.get();
                    int buttonIndex = automationID.getElementIndex().get();
                    // The element index is a DialogAction ordinal, the same number
                    // createContextMenu and createMessageBox put into button ids. An index outside
                    // DialogAction.values() throws ArrayIndexOutOfBoundsException, which the catch
                    // below reports.
                    DialogAction dialogAction = DialogAction.values()[buttonIndex];
                    MDButton button = materialDialog.getActionButton(dialogAction);
                    if (MaterialDialogHelper.isActionButtonShown(button)) {
                        button.getParent().requestChildFocus(button, button);
                        Timber.d("Successfully scrolled to Button '%s' of ContextMenu", dialogAction.name());
                    } else {
                        throw new Exception(String.format("ERROR: Button '%s' not shown in ContextMenu", dialogAction.name()));
                    }
                } else {
                    throw new Exception("ERROR: No ContextMenu shown");
                }
            } else if (AutomationIdHandler.isContextMenuItem(automationID)) {
                // Context menu items are addressed by position in the dialog's ListView, matching
                // the index used by createContextMenuItemId in createContextMenu.
                if (contextMenu.isPresent()) {
                    MaterialDialog materialDialog = contextMenu.get();
                    int position = automationID.getElementIndex().get();
                    ListView listView = materialDialog.getListView();
                    listView.smoothScrollToPosition(position);
                    Timber.d("Successfully scrolled to Position %d of ContextMenu", position);
                } else {
                    throw new Exception("ERROR: No ContextMenu shown");
                }
            } else if (AutomationIdHandler.isMessageBoxButton(automationID)) {
                if (messageBox.isPresent()) {
                    MaterialDialog materialDialog = messageBox.get();
                    int buttonIndex = automationID.getElementIndex().get();
                    DialogAction dialogAction = DialogAction.values()[buttonIndex];
                    MDButton button = materialDialog.getActionButton(dialogAction);
                    if (MaterialDialogHelper.isActionButtonShown(button)) {
                        button.getParent().requestChildFocus(button, button);
                        Timber.d("Successfully scrolled to Button '%s' of MessageBox", dialogAction.name());
                    } else {
                        throw new Exception(String.format("ERROR: Button '%s' not shown in MessageBox", dialogAction.name()));
                    }
                } else {
                    throw new Exception("ERROR: No MessageBox shown");
                }
            } else {
                throw new Exception("ERROR: AutomationId not of expected type");
            }
        } catch (Exception e) {
            String msg;
            if (automationID != null) {
                msg = String.format("Error scrolling to Position for ID %s", automationID.toString());
            } else {
                msg = "Error scrolling to Position";
            }
            Timber.e(e, msg);
            if (mustSendErrorNotification) {
                automationServer.sendErrorNotification(e, msg);
            }

        }
    }

    /**
     * Select preference list item  in non-implemented here!
     * Only derived classes have a chance to do anything here.
     * @param valueIndex
     */
    protected void trySelectPreferenceListItem(int valueIndex){
        // Default for activities without a preference list dialog: logs and does nothing.
        // Subclasses override it to select the entry at valueIndex.
        Timber.e("Selecting a preference list item is only possible in settings activity and with corresponding dialog open");
    }

    protected void selectItem(SelectItemType selectItem) {
        //Test if we are dealing with a preference list item
        AutomationID automationID = AutomationIdHandler.getAutomationID(selectItem.getId());
        // Preference list items need an element index, which is handed to
        // trySelectPreferenceListItem; without one the request is only logged.
        if(AutomationIdHandler.isPreferenceListItem(automationID)){
            if(automationID.getElementIndex().isPresent()){
                trySelectPreferenceListItem(automationID.getElementIndex().get());
            }else{
                Timber.e("trySelectPreferenceListItem would be called without value index");
            }
        }
        //Test if we are dealing with a live list device
        else if(AutomationIdHandler.isLiveListItem(automationID)){
            Optional<String> optUUID = automationID.getElementID();
            if(optUUID.isPresent()){

                // run the selection later on the main loop
                final Optional<String> uuid = optUUID;
                // The Handler belongs to the main looper, because the event is handled on the main
                // thread. A delay of 0 runs the selection after the current message, outside the
                // request handling; tryLiveListItemSelectionForUUID is overridden only where a
                // live list exists.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tryLiveListItemSelectionForUUID(uuid.get());
                    }
                }, 0);
            }else{
                Timber.e("selectLiveListItemID called without UUID");
            }
        }
        else {
            // If the target is already reachable it is clicked at once. Otherwise it is first
            // scrolled towards, with error notifications off, and clicked 100 ms later so a smooth
            // scroll has time to lay out the row. selectItemImpl then reports any failure.
            if (mustNotWaitForVisibility(selectItem)) {
                selectItemImpl(selectItem);
            } else {
                Timber.d("Scrolling item first, before selecting it...");
                scrollToItem(selectItem, false);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        selectItemImpl(selectItem);
                    }
                }, 100);
            }
        }
    }

    protected boolean mustNotWaitForVisibility(SelectItemType selectItem) {
        // Returns false only when a view or tag target is not found, or when a RecyclerView has no
        // laid-out holder at the index. Every other case returns true, including ListViews, dialog
        // and toolbar ids, and exceptions, which are only logged.
        AutomationID automationID = AutomationIdHandler.getAutomationID(selectItem.getId());
        try {
            final boolean isViewOrScrollItem = AutomationIdHandler.isView(automationID) || AutomationIdHandler.isScrollItem(automationID);
            final boolean isViewAtAll = AutomationIdHandler.isViewTag(automationID);
            if (isViewOrScrollItem || isViewAtAll) {
                View view;
                // The tag lookup is used only when the id is neither a view nor a scroll item;
                // both of those are parsed as integer resource ids.
                if (!isViewOrScrollItem) {
                    view = getRootView().findViewWithTag(automationID.getElementID().get());
                } else {
                    view = findViewById(Integer.valueOf(automationID.getElementID().get()));
                }
                if (view == null) {
                    return false;
                }
            } else if (AutomationIdHandler.isListItem(automationID) || AutomationIdHandler.isListColumn(automationID)) {
                View view = findViewById(Integer.valueOf(automationID.getElementID().get()));
                if (view != null) {
                    if (view instanceof RecyclerView) {
                        RecyclerView listView = (RecyclerView) view;
                        int position = automationID.getElementIndex().get();
                        // findViewHolderForAdapterPosition returns null when the row is not laid
                        // out, such as when it is scrolled off screen; that is the case that makes
                        // selectItem scroll first.
                        RecyclerView.ViewHolder viewHolder = listView.findViewHolderForAdapterPosition(position);
                        if (viewHolder == null) {
                            return false;
                        }
                    }
                }

            }
        } catch (Exception e) {
            String msg;
            if (automationID != null) {
                msg = String.format("mustNotWaitForVisibility error: Item with ID %s", automationID.toString());
            } else {
                msg = "mustNotWaitForVisibility error";
            }
            Timber.e(e, msg);
        }
        return true;
    }


    private void selectItemImpl(SelectItemType selectItem) {
        // Clicks the target that the AutomationID describes. Every failure, including a missing
        // view or a dialog that is not shown, is thrown inside the try and reported once through
        // sendErrorNotification.
        AutomationID automationID = AutomationIdHandler.getAutomationID(selectItem.getId());
        try {
            final boolean isViewOrScrollItem = AutomationIdHandler.isView(automationID) || AutomationIdHandler.isScrollItem(automationID);
            final boolean isViewAtAll = AutomationIdHandler.isViewTag(automationID);
            if (isViewOrScrollItem || isViewAtAll) {
                View view;
                // Unlike mustNotWaitForVisibility, the tag test comes first here, so an id that
                // counts both as a tag and as a view is looked up by tag.
                if (isViewAtAll) {
                    view = getRootView().findViewWithTag(automationID.getElementID().get());
                } else {
                    view = findViewById(Integer.valueOf(automationID.getElementID().get()));
                }
                if (view != null) {
                    view.performClick();
                } else {
                    throw new Exception("ERROR: View not found");
                }
            } else if (AutomationIdHandler.isListItem(automationID) || AutomationIdHandler.isListColumn(automationID)) {
                View view = findViewById(Integer.valueOf(automationID.getElementID().get()));
                if (view != null) {
                    if (view instanceof RecyclerView) {
                        RecyclerView listView = (RecyclerView) view;
                        int position = automationID.getElementIndex().get();
                        RecyclerView.ViewHolder viewHolder = listView.findViewHolderForAdapterPosition(position);
                        // The holder's item view is clicked. For a PercentLinearLayout row the
                        // click goes to its first child instead, and an empty row is skipped
                        // silently.
                        view = viewHolder.itemView;
                        Timber.d("itemView.getClass().toString()" + view.getClass().toString());
                        if (view instanceof PercentLinearLayout) {
                            PercentLinearLayout percentLinearLayout = (PercentLinearLayout) view;
                            View childView = percentLinearLayout.getChildAt(0);
                            if (childView != null) {
                                childView.performClick();
                            }
                        } else {
                            view.performClick();
                        }
                    } else if (view instanceof ListView) {
                        ListView listView = (ListView) view;
                        int position = automationID.getElementIndex().get();
                        // A new row view is created from the adapter with no convertView or parent
                        // and handed to performItemClick, which calls the list's
                        // OnItemClickListener with that position and the adapter's item id.
                        View positionView = listView.getAdapter().getView(position, null, null);
                        listView.performItemClick(positionView, position, listView.getItemIdAtPosition(position));
                    } else {
                        throw new Exception("ERROR: View not of expected type");
                    }
                } else {
                    throw new Exception("ERROR: View not found");
                }
            } else if (AutomationIdHandler.isBackButton(automationID)) {
                // Back is emulated only when the up arrow is shown, matching what buildTitleBar
                // reports; without it the request succeeds silently.
                if (hasActionBarHomeAsUp()) {
                    onBackPressed(); // emulate pressing back button
                }
            } else if (AutomationIdHandler.isNavigationIcon(automationID)) {
                // The navigation icon always triggers a back press, regardless of the display
                // options.
                onBackPressed(); // emulate pressing back button
            } else if (AutomationIdHandler.isToolbar(automationID) && navigationDrawer.isPresent()) {
                NavigationView navigationView = navigationPresenter.getNavigationView();
                navigationView.automationClickOnDrawerItem(automationID.getElementID().get());
            } else if (AutomationIdHandler.isContextMenuButton(automationID)) {
                if (contextMenu.isPresent()) {
                    MaterialDialog materialDialog = contextMenu.get();
                    int buttonIndex = automationID.getElementIndex().get();
                    DialogAction dialogAction = DialogAction.values()[buttonIndex];
                    MDButton button = materialDialog.getActionButton(dialogAction);
                    if (MaterialDialogHelper.isActionButtonShown(button)) {
                        boolean successful = button.callOnClick();
                        Timber.d("Successfully clicked on Button '%s' of ContextMenu: %s", dialogAction.name(), successful);
                    } else {
                        throw new Exception("ERROR: Button not shown in ContextMenu");
                    }
                } else {
                    throw new Exception("ERROR: No ContextMenu shown");
                }
            } else if (AutomationIdHandler.isContextMenuItem(automationID)) {
                if (contextMenu.isPresent()) {
                    MaterialDialog materialDialog = contextMenu.get();
                    int position = automationID.getElementIndex().get();
                    ListView listView = materialDialog.getListView();
                    // The item id comes from the adapter at that position, and the ListView itself
                    // is passed as the clicked view.
                    long itemId = listView.getItemIdAtPosition(position);
                    boolean successful = listView.performItemClick(listView, position, itemId);
                    Timber.d("Successfully clicked on Item '%d' at Position of ContextMenu: %s", itemId, position, successful);
                } else {
                    throw new Exception("ERROR: No ContextMenu shown");
                }
            } else if (AutomationIdHandler.isMessageBoxButton(automationID)) {
                if (messageBox.isPresent()) {
                    MaterialDialog materialDialog = messageBox.get();
                    int buttonIndex = automationID.getElementIndex().get();
                    DialogAction dialogAction = DialogAction.values()[buttonIndex];
                    MDButton button = materialDialog.getActionButton(dialogAction);
                    if (MaterialDialogHelper.isActionButtonShown(button)) {
                        boolean successful = button.callOnClick();
                        Timber.d("Successfully clicked on Button '%s' of MessageBox: %s", dialogAction.name(), successful);
                    } else {
                        throw new Exception("ERROR: Button not shown in MessageBox");
                    }
                } else {
                    throw new Exception("ERROR: No MessageBox shown");
                }
            } else {
                throw new Exception("ERROR: View not of expected type");
            }
        } catch (Exception e) {
            String msg;
            if (automationID != null) {
                msg = String.format("Error selecting Item with ID %s", automationID.toString());
            } else {
                msg = "Error selecting Item";
            }
            Timber.e(e, msg);
            automationServer.sendErrorNotification(e, msg);
        }
    }

    protected void tryLiveListItemSelectionForUUID(String UUID) {
        // Default for activities other than the live list: logs and selects nothing.
        Timber.e("Selecting a live list device is only possible in live list (method is found in Discovery Activity class)");
    }

    protected HttpResponseData createDisplayContent() throws Exception {
        // Default GET DisplayContent answer is a small HTML page with a fixed text. Activities
        // that support it override this, typically using createDisplayContentImplementation.
        return notImplementedRequestResponse();
    }

    /**
     * Empty hook; subclasses attach the built Page to the DisplayContent in the right slot for
     * their screen type.
     */
    protected void setProperPageType(DisplayContent displayContent, Page page) {
    }

    protected HttpResponseData createDisplayContentImplementation() throws Exception {
        DisplayContent displayContent = new DisplayContent();

        // Only the first object of the walk is examined. An empty result raises
        // IndexOutOfBoundsException, and a null one NullPointerException; processGetRequest turns
        // either into a 500 response. When the first object is not a Page, the DisplayContent is
        // serialized as created.
        ArrayList<Object> objects = buildXMLTree(getRootView());
        Object object = objects.get(0);
        if (object instanceof Page) {
            setProperPageType(displayContent, (Page) object);
        } else {
            Timber.d("Object was not a Page");
        }

        try {
            // Serialization failures are rethrown unchanged, so processGetRequest answers them
            // with a 500 response carrying the message.
            ResponseSerializer responseSerializer = new ResponseSerializer();
            String xmlResponse = responseSerializer.serialize(displayContent);
            Timber.d("XML Response : " + xmlResponse);
            HttpResponseData responseData = new HttpResponseData(xmlResponse);
            return responseData;
        } catch (Exception ex) {
            throw ex;
        }
    }

    protected HttpResponseData notImplementedRequestResponse() {
        // Wraps the HTML body in a response built with the single-argument HttpResponseData
        // constructor, the same one used for the XML display content.
        String responseBody = createNotImplementedRequestResponseBody();
        HttpResponseData responseData = new HttpResponseData(responseBody);
        return responseData;
    }

    protected String createNotImplementedRequestResponseBody() {
        return "<!DOCTYPE html><html><body><h1>" + "SmartBlue response not yet implemented!!!" + "</h1></body></html>";
    }

    /**
     * Logs the view tree below the given view.
     *
     * @param v           The parent of the view tree (default is root of the current screen)
     * @param levelOfView an integer, to keep track of the position in the view tree, where the
     *                    current view is -- 0 is the absolute level of top view, every time the
     *                    function is called recursively -- the level is added by one
     */
    public void showViewTree(View v, int levelOfView) {
        // Walks depth first and logs every child's class with its level and index, plus the text
        // of direct TextView children; non-ViewGroup views end the recursion.
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                if (vg.getChildAt(i) instanceof TextView) {
                    TextView tv = (TextView) vg.getChildAt(i);
                    String textValue = tv.getText().toString();
                    Timber.d("Text = " + textValue + " - -- -- " + i);
                }
                Timber.d("Level : " + levelOfView + " ----- Class : " + vg.getChildAt(i).getClass().toString() + " ----- i = " + i);
                showViewTree(vg.getChildAt(i), levelOfView + 1);
            }
        }
    }

    /**
     * To create XML tags when needed.
     *
     * @return in an arrayList all objects together with the XML-tags
     */
    public ArrayList<Object> buildXMLTree(View v) {
        // Untagged views are transparent: a ViewGroup returns its children's results flattened in
        // order, and an untagged leaf returns null. A tagged view returns null when not shown, so
        // hidden subtrees vanish. A shown tagged view returns a list with one built object, or an
        // empty list for an unknown tag. Its children are not walked here; only the builders
        // decide that. For example, an untagged FrameLayout holding a shown page-tagged layout
        // yields a list with one Page.
        ArrayList<Object> returnValue = null;
        if (v.getTag() == null) {
            if (v instanceof ViewGroup) {
                ArrayList<Object> objects = null;
                returnValue = new ArrayList<>();
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    objects = buildXMLTree(vg.getChildAt(i));
                    if (objects != null) {
                        for (int j = 0; j < objects.size(); j++) {
                            returnValue.add(objects.get(j));
                        }
                    }
                }
            }
        } else {
            if (v.isShown()) {
                String tag = v.getTag().toString();
                Timber.d("Tag = " + tag);
                String watchedTag;
                ArrayList<Object> objects = new ArrayList<>();
                {
                    // PAGE
                    watchedTag = getString(R.string.tag_page);
                    if (tag.equals(watchedTag)) {
                        objects.add(buildPage(v));
                    } else {
                        // TITLE BAR
                        watchedTag = getString(R.string.tag_title_bar);
                        if (tag.equals(watchedTag)) {
                            objects.add(buildTitleBar(v));
                        } else {
                            // LIST
                            watchedTag = getString(R.string.tag_list);
                            if (tag.equals(watchedTag)) {
                                objects.add(buildList(v));
                            } else {
                                // LIST ITEM WITH LIST COLUMN WITH ELEMENT
                                watchedTag = getString(R.string.tag_list_item_list_column_element);
                                if (tag.equals(watchedTag)) {
                                    objects.add(buildListItemWithListColumnWithElement(v));
                                } else {
                                    // LIST SECTION ITEM WITH TEXT
                                    watchedTag = getString(R.string.tag_list_section_item_text);
                                    if (tag.equals(watchedTag)) {
                                        objects.add(buildListSectionItemWithText(v));
                                    } else {
                                        // LIST NAVIGATION ITEM
                                        watchedTag = getString(R.string.tag_list_navigation_item);
                                        if (tag.equals(watchedTag)) {
                                            objects.add(buildListNavigationItem(v));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                returnValue = objects;
            }
        }
        return returnValue;
    }

    /**
     * Produces a ListItem holding one ListColumn for a single view. The ListItem gets a
     * scroll-item id and the column a view id, so scroll and select requests can target either.
     */
    protected ListItem buildListItemWithListColumnWithElement(View v) {
        ListItem returnValue;
        if (v != null) {
            ListColumn listColumn = new ListColumn();

            // Check element type - start
            if (v instanceof MaterialEditText) {
                MaterialEditText et = (MaterialEditText) v;
                listColumn.addItem(
                        new StringValue(et.getText().toString(), et.getText().toString(), Utils.getScaling(et)));
            } else {
                if (v instanceof ImageView) {
                    // Every ImageView is reported as the same fixed symbol name, whatever image it
                    // shows.
                    listColumn.addItem(new Symbol("ObrelixAndHauserLogo"));
                } else {
                    if (v instanceof Button) {
                        Button button = (Button) v;
                        // PRINT BUTTON - start
                        TextButton textButton = new TextButton(
                                AutomationIdHandler.createViewId(v),
                                button.isClickable(),
                                 button.getText().toString(),
                                 button.getText().toString(),
                                 Utils.getScaling(button),
                                "BorderedText");
                        listColumn.addItem(textButton);
                        // PRINT BUTTON - end
                    } else {
                        if (v instanceof TextView) {
                            TextView textView = (TextView) v;
                            listColumn.addItem(new Text(textView.getText().toString(), textView.getText().toString(), Utils.getScaling(textView)));
                        }
                    }
                }
            }
            // Check element type - end
            handleOnScreen(v, listColumn);

            // Editable text views are reported as writable, every other view as read-only; see
            // isReadOnly.
            listColumn.setReadOnly(isReadOnly(v));

            listColumn.setId(AutomationIdHandler.createViewId(v));

            ListItem listItem = new ListItem();
            listItem.setId(AutomationIdHandler.createScrollItemId(v));
            listItem.addListColumn(listColumn);
            returnValue = listItem;
        } else {
            Timber.e("Error : Object should not be null");
            returnValue = null;
        }
        return returnValue;
    }

    public ListNavigationItem buildListNavigationItem(View view) {
        // Views that are not TextViews yield null, which the caller still adds to the result list.
        // The item is always marked as selectable.
        ListNavigationItem listNavigationItem = null;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            listNavigationItem = new ListNavigationItem(AutomationIdHandler.createViewId(view), true);
            listNavigationItem.setText(new Text(textView.getText().toString(), textView.getText().toString(), Utils.getScaling(view)));
            handleOnScreen(view, listNavigationItem);
        }
        return listNavigationItem;
    }

    protected List buildList(View v) {
        // Children are walked with buildXMLTree and their results appended in order. Only list
        // element types are kept, so other objects, such as a nested TitleBar, are dropped, along
        // with null entries.
        List returnValue = new List();
        if (v instanceof ViewGroup) {
            ArrayList<Object> objects = null;
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                objects = buildXMLTree(vg.getChildAt(i));
                if (objects != null) {
                    for (int j = 0; j < objects.size(); j++) {
                        Object object = objects.get(j);
                        if (object instanceof DeviceHeader) {
                            returnValue.addItem((DeviceHeader) object);
                        } else if (object instanceof ExtendedDeviceHeader) {
                            returnValue.addItem((ExtendedDeviceHeader) object);
                        } else if (object instanceof ListDeviceItem) {
                            returnValue.addItem((ListDeviceItem) object);
                        } else if (object instanceof ListItem) {
                            returnValue.addItem((ListItem) object);
                        } else if (object instanceof ListNavigationItem) {
                            returnValue.addItem((ListNavigationItem) object);
                        } else if (object instanceof ListSectionItem) {
                            returnValue.addItem((ListSectionItem) object);
                        }
                    }
                }
            }
        }
        return returnValue;
    }

    private String getTitleBarButtonType(int menuItemId) {
        // Use menuItemId
        String returnValue;
        switch (menuItemId) {
            case android.R.id.home:
                returnValue = "Back";
                break;
            case R.id.btnSaveParameter:
                returnValue = "Ok";
                break;
            case R.id.actionShowPageHelp:
                returnValue = "QuestionMark";
                break;
            default:
                returnValue = "Ok";
                break;
        }
        return returnValue;
    }

    protected TitleBar buildTitleBar(View v) {
        // Looks only at direct children: each TextView adds its text, an ImageButton adds a Back
        // button only when the up arrow is shown, and each ActionMenuItemView inside an
        // ActionMenuView becomes a button. Deeper descendants are not inspected.
        TitleBar returnValue = new TitleBar();
        returnValue.setId(AutomationIdHandler.createTitlebarId());
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View childView = vg.getChildAt(i);
                if (childView instanceof TextView) {
                    // PRINT TEXT - start
                    TextView textView = (TextView) childView;
                    Text text = new Text(textView.getText().toString(), textView.getText().toString(), Utils.getScaling(textView));
                    returnValue.addText(text);
                    // PRINT TEXT - end
                } else {
                     if (childView instanceof ImageButton) {
                        // PRINT IMAGE BUTTON - start
                        if (hasActionBarHomeAsUp()) { // only when home-as-up is shown
                            TitleBarButton titleBarButton = new TitleBarButton(AutomationIdHandler.createBackButtonId(), true, "", "", Utils.getScaling(childView), "BorderedText", "Back");
                            returnValue.addButton(titleBarButton);
                        }
                        // PRINT IMAGE BUTTON - end
                    } else if (childView instanceof ActionMenuView) {
                        ActionMenuView actionMenuView = (ActionMenuView) childView;
                        for (int j = 0; j < actionMenuView.getChildCount(); j++) {
                            View actionMenuViewChild = actionMenuView.getChildAt(j);
                            if (actionMenuViewChild instanceof ActionMenuItemView) {
                                ActionMenuItemView actionMenuItemView = (ActionMenuItemView) actionMenuViewChild;
                                // PRINT TEXT BUTTON - start
                                int menuItemId = 0;
                                try {
                                    menuItemId = actionMenuItemView.getItemData().getItemId();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                TitleBarButton actionMenuItem = new TitleBarButton(AutomationIdHandler.createViewId(actionMenuViewChild), actionMenuItemView.isClickable(), actionMenuItemView.getText().toString(), actionMenuItemView.getText().toString(), Utils.getScaling(actionMenuItemView), "BorderedText", getTitleBarButtonType(menuItemId));
                                returnValue.addButton(actionMenuItem);
                                // PRINT TEXT BUTTON - end
                            }
                        }
                    }
                }
            }
        }
        return returnValue;
    }

    public Page buildPage(View v) {
        // Collects TitleBar, List, ContextMenu and Toolbar objects from the children. When several
        // of one kind appear, the last wins. The toolbar is always replaced afterwards by
        // createToolbar, so a Toolbar found in the tree never survives.
        Page returnValue = createPageAndSetAttributes();
        if (v instanceof ViewGroup) {
            ArrayList<Object> objects = null;
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                objects = buildXMLTree(vg.getChildAt(i));
                if (objects != null) {
                    for (int j = 0; j < objects.size(); j++) {
                        Object object = objects.get(j);
                        if (object instanceof TitleBar) {
                            returnValue.setTitleBar((TitleBar) object);
                        } else if (object instanceof List) {
                            returnValue.setList((List) object);
                        } else if (object instanceof ContextMenu) {
                            returnValue.setContextMenu((ContextMenu) object);
                        } else if (object instanceof com.obrelix.smartblue.automation.datacontracts.displaycontent.Toolbar) {
                            returnValue.setToolbar((com.obrelix.smartblue.automation.datacontracts.displaycontent.Toolbar) object);
                        }
                    }
                }
            }
        }
        returnValue.setToolbar(createToolbar());
        return returnValue;
    }

    /**
     * Create the page and set the attributes
     *
     * @return the class Page already including the attributes
     */
    protected Page createPageAndSetAttributes() {
        Page returnValue = new Page();

        int orientation = getResources().getConfiguration().orientation;
        // Every orientation other than portrait, including an undefined one, is reported as
        // Landscape.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            returnValue.setOrientation("Portrait");
        } else {
            returnValue.setOrientation("Landscape");
        }

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // The sizes are narrowed to short, which keeps only the low 16 bits, so pixel sizes above
        // 32767 cannot be represented.
        returnValue.setHeight((short) height);
        returnValue.setWidth((short) width);

        // Reads the session id last set in onStart through updateSessionId.
        AutomationSessionIdCreator automationSessionIdCreator = new AutomationSessionIdCreator();
        returnValue.setSessionID(automationSessionIdCreator.getSessionId());
        return returnValue;
    }

    protected ListSectionItem buildListSectionItemWithText(View v) {
        // Non-TextView input yields null. The on-screen state is computed before the text is set;
        // both come from the same view.
        ListSectionItem listSectionItem = null;
        if (v instanceof TextView) {
            TextView textView = (TextView) v;
            listSectionItem = new ListSectionItem();
            listSectionItem.setId(AutomationIdHandler.createViewId(v));
            handleOnScreen(v, listSectionItem);
            listSectionItem.setText(new com.obrelix.smartblue.automation.datacontracts.displaycontent.Text(textView.getText().toString(), textView.getText().toString(), Utils.getScaling(textView)));
        }
        return listSectionItem;
    }

    protected com.obrelix.smartblue.automation.datacontracts.displaycontent.Toolbar createToolbar() {
        // Without a drawer the toolbar is empty; with one, it lists the navigation view's items in
        // their order.
        com.obrelix.smartblue.automation.datacontracts.displaycontent.Toolbar toolbar = new com.obrelix.smartblue.automation.datacontracts.displaycontent.Toolbar();
        if (navigationDrawer.isPresent()) {
            final NavigationView navigationView = navigationPresenter.getNavigationView();
            final java.util.List<ToolbarItem> toolbarItems = navigationView.getToolbarItems();
            for (ToolbarItem toolbarItem : toolbarItems) {
                toolbar.addItem(toolbarItem);
            }
        }
        return toolbar;
    }

    protected ContextMenu createContextMenu() {
        // Returns null when no context menu is tracked. The list it builds has a title section,
        // one navigation item per adapter row whose id carries the row index, and, if the dialog
        // has action buttons, one row listing the shown buttons by DialogAction ordinal. These
        // indexes are the ones scrollToItem and selectItemImpl expect.
        ContextMenu result = null;
        if (contextMenu.isPresent()) {
            MaterialDialog materialDialog = contextMenu.get();
            result = new ContextMenu();
            List list = new List();
            ListSectionItem listSectionItem = new ListSectionItem();
            listSectionItem.setOnScreen(true);
            TextView textView = materialDialog.getTitleView();
            listSectionItem.setId(AutomationIdHandler.createIgnoreMeId("ContextMenu"));
            listSectionItem.setText(new Text(textView.getText().toString(),  Utils.getScaling(textView)));
            list.addItem(listSectionItem);
            ListView listView = materialDialog.getListView();
            int itemCount = listView.getAdapter().getCount();
            for (int i = 0; i < itemCount; i++) {
                // Each row is inflated fresh from the adapter with no convertView, and its text is
                // read from the view with id title, which is expected to be an AppCompatTextView.
                View view = listView.getAdapter().getView(i, null, null);
                AppCompatTextView itemTextView = (AppCompatTextView) view.findViewById(R.id.title);
                ListNavigationItem listNavigationItem = new ListNavigationItem(AutomationIdHandler.createContextMenuItemId(i), true);
                listNavigationItem.setText(new Text(itemTextView.getText().toString(), Utils.getScaling(itemTextView)));
                list.addItem(listNavigationItem);
            }
            if (materialDialog.hasActionButtons()) {
                ListItem listItem = new ListItem();
                listItem.setId(AutomationIdHandler.createIgnoreMeId("ContextMenu"));
                ListColumn listColumn = new ListColumn();
                listColumn.setId(AutomationIdHandler.createIgnoreMeId("ContextMenu"));
                listColumn.setOnScreen(true);
                listColumn.setReadOnly(true);
                DialogAction[] dialogActions = DialogAction.values();
                for (DialogAction dialogAction : dialogActions) {
                    MDButton button = materialDialog.getActionButton(dialogAction);
                    if (MaterialDialogHelper.isActionButtonShown(button)) {
                        String elementId = AutomationIdHandler.createContextMenuButtonId(dialogAction.ordinal());
                        TextButton textButton = new TextButton(elementId, true, button.getText().toString(), Utils.getScaling(button), "TextOnly");
                        listColumn.addItem(textButton);
                    }
                }
                listItem.addListColumn(listColumn);
                list.addItem(listItem);
            }
            result.setList(list);
        }
        return result;
    }

    protected MessageBox createMessageBox() {
        MessageBox result = null;
        if (messageBox.isPresent()) {
            // Returns null when no message box is tracked. The title appears only when shown; a
            // hidden message is replaced by a fixed error text with scaling 1.0. Shown action
            // buttons are listed by DialogAction ordinal, along with whether each has focus.
            MaterialDialog materialDialog = messageBox.get();
            result = new MessageBox();
            TextView titleView = materialDialog.getTitleView();
            if (MaterialDialogHelper.isTextShown(titleView)) {
                result.setTitle(new Text(titleView.getText().toString(), Utils.getScaling(titleView)));
            }
            TextView messageView = materialDialog.getContentView();
            if (MaterialDialogHelper.isTextShown(messageView)) {
                result.setMessage(new Text(messageView.getText().toString(), Utils.getScaling(messageView)));
            }else{
                result.setMessage(new Text("Error: No Message set!", 1.0));
            }
            java.util.List<MessageBoxButton> messageBoxButtons = new ArrayList<>(0);
            if (materialDialog.hasActionButtons()) {
                DialogAction[] dialogActions = DialogAction.values();
                for (DialogAction dialogAction : dialogActions) {
                    MDButton button = materialDialog.getActionButton(dialogAction);
                    if (MaterialDialogHelper.isActionButtonShown(button)) {
                        String elementId = AutomationIdHandler.createMessageBoxButtonId(dialogAction.ordinal());
                        MessageBoxButton messageBoxButton = new MessageBoxButton(elementId, true, button.getText().toString(), Utils.getScaling(button), button.hasFocus());
                        messageBoxButtons.add(messageBoxButton);
                    }
                }
            }
            result.setButtons(messageBoxButtons);
        }
        return result;
    }

    protected void handleOnScreen(View view, Object object) {
        // Only objects implementing SetOnScreen are updated; anything else is ignored.
        if (object instanceof SetOnScreen) {
            SetOnScreen onScreenObject = (SetOnScreen) object;
            onScreenObject.setOnScreen(Utils.isOnScreen(view));
        }
    }

    private boolean hasActionBarHomeAsUp() {
        // Returns false without a support action bar. Otherwise it tests the DISPLAY_HOME_AS_UP
        // bit, which setContentViewOnAppContainer sets only when no drawer is built.
        boolean result = false;
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            final int displayOptions = actionBar.getDisplayOptions();
            result = (displayOptions & ActionBar.DISPLAY_HOME_AS_UP) != 0;
        }
        return result;
    }

    protected boolean isReadOnly(View view) {
        // only a TextView with editable text is writable
        if (view instanceof TextView && ((TextView) view).getEditableText() != null) {
            return false;
        } else {
            return true;
        }
    }

    protected void unsetContextMenu() {
        // Notifies only when a menu was tracked, so repeated unset calls send a single closed
        // notification.
        if (contextMenu.isPresent()) {
            contextMenu = Optional.absent();
            sendContextMenuClosedNotification();
        }
    }

    protected void setContextMenu(MaterialDialog materialDialog) {
        // Replaces any tracked menu and always sends an opened notification, even when one was
        // already tracked. The dialog is also passed to UiUtils.doKeepDialog.
        contextMenu = Optional.of(materialDialog);
        UiUtils.doKeepDialog(materialDialog);
        sendContextMenuOpenedNotification();
    }

    protected void unsetMessageBox() {
        // Same pairing as the context menu: the closed notification goes out only when a message
        // box was tracked.
        if (messageBox.isPresent()) {
            messageBox = Optional.absent();
            sendMessageBoxClosedNotification();
        }
    }

    protected void setMessageBox(MaterialDialog materialDialog) {
        // Always notifies, replacing any tracked message box; the dialog is passed to
        // UiUtils.doKeepDialog as well.
        messageBox = Optional.of(materialDialog);
        UiUtils.doKeepDialog(materialDialog);
        sendMessageBoxOpenedNotification();
    }

    /**
     * Set in onCreate from appContainer; setContentViewOnAppContainer inflates every layout into
     * it.
     */
    private ViewGroup container;

    /**
     * Values written by the lifecycle callbacks above; only RESUMED is tested, by the automation
     * request handler.
     */
    private enum ActivityLifeCycle {CREATED, STARTED, RESUMED, PAUSED, STOPPED, DESTROYED}

    protected void galleryAddMediaFile(String screenshotPath) {
        // Broadcasts the media scanner action with a file URI, so the media scanner picks up the
        // file at that path.
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        File f = new File(screenshotPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * Offers the exported video to other apps.
     */
    protected void fireShareIntent(File videoFile) {
        // Shares the file by a file URI with the video/mp4 type, and the chooser is titled from a
        // string resource.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(videoFile));
        shareIntent.setType("video/mp4");
        startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.envelope_curve_video_successful_share_title)));
    }
}
