/*
 * Builds the app's side navigation drawer from a set of feature flags and exposes the same menu as
 * a list of toolbar items for UI automation. Callers set the title and flags through the chaining
 * methods, then call build(), which adds a disabled title row and then every enabled entry in a
 * fixed order, with the settings entry always last. Drawer clicks go either to the
 * SensorMenuItemsCallback given to addCallback or straight to an activity start for the live list,
 * firmware upload and settings screens. clear() resets every flag and empties the drawer so the
 * next build starts from nothing.
 */
package com.obrelix.smartblue.app.gui;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.automation.AutomationIdHandler;
import com.obrelix.smartblue.app.gui.discovery.DiscoveryActivity;
import com.obrelix.smartblue.app.gui.firmwareupload.FirmwareUploadActivity;
import com.obrelix.smartblue.app.gui.sensormenu.SensorMenuActivity;
import com.obrelix.smartblue.app.gui.settings.SettingsActivity;
import com.obrelix.smartblue.app.utils.Prost;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Text;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ToolbarItem;
import com.obrelix.smartblue.domain.model.sensormenu.PageRole;
import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.holder.BadgeStyle;
import com.mikepenz.materialdrawer.model.BasePrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.utils.ViewHolderFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MainNavigationDrawer implements NavigationView {

    /**
     * Identifier given only to the home entry so highlightHome can select it; every other entry
     * shares OTHER_ITEM, so identifiers cannot tell those apart.
     */
    private final static int HOME_ITEM = 1;
    private final static int OTHER_ITEM = 2;

    private final SmartBlueBaseActivity context;
    private final Optional<Drawer> navigationDrawer;
    private final Set<Integer> drawerItemIdentifiers = new HashSet<>();

    /**
     * Must be non-empty when build() runs; set by withSensorTagAsTitle or notConnectedTitle and
     * reset to "" by clear().
     */
    private String title;
    /**
     * Each flag is set by its chaining method and read by both addSensorMenuItems and
     * getToolbarItems, so the drawer and the automation list offer the same entries;
     * homeLinkEnabled and setupMenuEnabled start false by Java default.
     */
    private boolean sensorListEnabled = false;
    private boolean homeLinkEnabled;
    private boolean guidanceMenuEnabled = false;
    private boolean applicationMenuEnabled = false;
    private boolean setupMenuEnabled;
    private boolean systemMenuEnabled = false;
    private boolean diagnosisMenuEnabled = false;
    private boolean firmwareUploadEnabled = false;

    /**
     * The drawer click lambdas and onLiveListClicked call this without a null check, so
     * addCallback must run before the user can click a sensor-menu entry; only
     * automationClickOnDrawerItem checks for null.
     */
    private SensorMenuItemsCallback sensorMenuItemsCallback;

    /**
     * Click handler for the icon on DeviceDrawerItem rows: closes the drawer, shows a toast, then
     * disconnects from the sensor one second later.
     */
    private View.OnClickListener onLogoutIconClickListener = new View.OnClickListener() {
        @Override

        public void onClick(View v) {
            // Calls get() without isPresent, so this handler expects a drawer to exist.
            navigationDrawer.get().closeDrawer();
            Prost.makeText(context, "Disconnecting from Sensor...", Toast.LENGTH_SHORT).show();
            // A no-argument Handler posts to the looper of the current thread, here the UI thread
            // that delivered the click, so the delayed disconnect runs back on that thread.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    context.getSensorService().disconnectFromSensor();

                }
            }, 1000);
        }
    };

    /**
     * navigationDrawer may be absent; most drawer operations then quietly do nothing, while
     * clear() and the logout handler call get() directly and need it present.
     */
    public MainNavigationDrawer(SmartBlueBaseActivity context, Optional<Drawer> navigationDrawer) {
        this.context = context;
        this.navigationDrawer = navigationDrawer;
    }

    @Override
    public NavigationView withSensorTagAsTitle(String sensorTag) {
        // Fills the sensor tag into the localized device-title format string.
        title = context.getString(R.string.navigation_title_device, sensorTag);
        return this;
    }

    @Override
    public NavigationView notConnectedTitle() {
        title = context.getString(R.string.navigation_title_not_connected);
        return this;
    }

    @Override
    public NavigationView enableLiveListLink() {
        sensorListEnabled = true;
        return this;
    }

    @Override
    public NavigationView enableHomeLink() {
        homeLinkEnabled = true;
        return this;
    }

    @Override
    public NavigationView addGuidanceMenuLink() {
        guidanceMenuEnabled = true;
        return this;
    }

    @Override
    public NavigationView addApplicationMenuLink() {
        applicationMenuEnabled = true;
        return this;
    }

    @Override
    public NavigationView addSetupMenuLink() {
        setupMenuEnabled = true;
        return this;
    }

    @Override
    public NavigationView addSystemMenuLink() {
        systemMenuEnabled = true;
        return this;
    }

    @Override
    public NavigationView addFirmwareUpdateMenuLink() {
        firmwareUploadEnabled = true;
        return this;
    }

    @Override
    public NavigationView addDiagnosisMenuLink() {
        diagnosisMenuEnabled = true;
        return this;
    }

    /**
     * Calls get() unguarded, so the drawer must be present; leaving the title as "" makes build()
     * throw until a new title is set.
     */
    @Override
    public NavigationView clear() {
        this.title = "";
        this.sensorListEnabled = false;
        this.homeLinkEnabled = false;
        this.guidanceMenuEnabled = false;
        this.applicationMenuEnabled = false;
        this.setupMenuEnabled = false;
        this.systemMenuEnabled = false;
        this.diagnosisMenuEnabled = false;
        this.firmwareUploadEnabled = false;
        this.navigationDrawer.get().removeAllItems();
        return this;
    }

    /**
     * Items are appended and never removed here, so calling build() twice without clear() in
     * between adds every row a second time; the title row always goes in first so it sits at the
     * top.
     */
    @Override
    public void build() {
        // Fails fast on both null and "" before anything is added to the drawer.
        if (Strings.isNullOrEmpty(title)) {
            throw new IllegalStateException("navigation needs a title");
        }
        setTitle(title);
        addSensorMenuItems();
    }

    @Override
    public void addCallback(SensorMenuItemsCallback sensorMenuItemsCallback) {
        this.sensorMenuItemsCallback = sensorMenuItemsCallback;
    }

    @Override
    public void highlightHome() {
        if (navigationDrawer.isPresent()) {
            navigationDrawer.get().setSelection(HOME_ITEM);
        }
    }

    /**
     * Starts the sensor menu screen and tells it which page to open.
     */
    @Override
    public void reopenDeviceMenu(PageRole pageToOpen) {
        final Intent reopenDeviceMenuIntent = new Intent(context, SensorMenuActivity.class);
        // Sends the enum ordinal rather than the name, so the receiver must map it back through
        // PageRole's order; reordering the enum constants changes which page opens.
        reopenDeviceMenuIntent.putExtra("EXTRA_REOPEN_MENU_PAGE_ROLE", pageToOpen.ordinal());
        context.startActivity(reopenDeviceMenuIntent);
    }

    @Override
    public void open() {
        if (navigationDrawer.isPresent()) {
            navigationDrawer.get().openDrawer();
        }
    }

    /**
     * Mirrors addSensorMenuItems in the same order but without the title row and dividers; each
     * Text carries the same localized label twice at scaling 1, and each item's key ("Home",
     * "LiveList"…) matches a key that automationClickOnDrawerItem accepts. Example: with only the
     * home and live list links enabled the result is [Home, LiveList, Settings].
     */
    @Override
    public List<ToolbarItem> getToolbarItems() {

        final ArrayList<ToolbarItem> items = new ArrayList<>();

        Text text;
        final float SCALING = 1;
        final boolean is_SELECTABLE = true;

        if (homeLinkEnabled) {
            text = new Text(
                    context.getString(R.string.navigation_menu_home),
                    context.getString(R.string.navigation_menu_home),
                    SCALING);
            items.add(new ToolbarItem(
                    AutomationIdHandler.createToolbarId("Home"),
                    is_SELECTABLE,
                    "Home",
                    text));
        }
        if (guidanceMenuEnabled) {
            text = new Text(
                    context.getString(R.string.navigation_menu_guidance),
                    context.getString(R.string.navigation_menu_guidance),
                    SCALING);
            items.add(new ToolbarItem(
                    AutomationIdHandler.createToolbarId("Guidance"),
                    is_SELECTABLE,
                    "Guidance",
                    text));
        }

        if (setupMenuEnabled) {
            text = new Text(
                    context.getString(R.string.navigation_menu_setup),
                    context.getString(R.string.navigation_menu_setup),
                    SCALING);
            items.add(new ToolbarItem(
                    AutomationIdHandler.createToolbarId("Setup"),
                    is_SELECTABLE,
                    "Setup",
                    text));
        }
        if (diagnosisMenuEnabled) {
            text = new Text(
                    context.getString(R.string.navigation_menu_diagnostics),
                    context.getString(R.string.navigation_menu_diagnostics),
                    SCALING);
            items.add(new ToolbarItem(
                    AutomationIdHandler.createToolbarId("Diagnostics"),
                    is_SELECTABLE,
                    "Diagnostics",
                    text));
        }
        if (applicationMenuEnabled) {
            text = new Text(
                    context.getString(R.string.navigation_menu_application),
                    context.getString(R.string.navigation_menu_application),
                    SCALING);
            items.add(new ToolbarItem(
                    AutomationIdHandler.createToolbarId("Application"),
                    is_SELECTABLE,
                    "Application",
                    text));
        }
        if (systemMenuEnabled) {
            text = new Text(
                    context.getString(R.string.navigation_menu_system),
                    context.getString(R.string.navigation_menu_system),
                    SCALING);
            items.add(new ToolbarItem(
                    AutomationIdHandler.createToolbarId("System"),
                    is_SELECTABLE,
                    "System",
                    text));
        }
        if (firmwareUploadEnabled) {
            text = new Text(
                    context.getString(R.string.navigation_menu_firmware),
                    context.getString(R.string.navigation_menu_firmware),
                    SCALING);
            items.add(new ToolbarItem(
                    AutomationIdHandler.createToolbarId("FirmwareUpdate"),
                    is_SELECTABLE,
                    "FirmwareUpdate",
                    text));
        }
        if (sensorListEnabled) {
            text = new Text(
                    context.getString(R.string.navigation_menu_devices),
                    context.getString(R.string.navigation_menu_devices),
                    SCALING);
            items.add(new ToolbarItem(
                    AutomationIdHandler.createToolbarId("LiveList"),
                    is_SELECTABLE,
                    "LiveList",
                    text));
        }
        // App Settings is always enabled
        text = new Text(
                context.getString(R.string.navigation_menu_app_settings),
                context.getString(R.string.navigation_menu_app_settings),
                SCALING);
        items.add(new ToolbarItem(
                AutomationIdHandler.createToolbarId("Settings"),
                is_SELECTABLE,
                "Settings",
                text));
        return items;
    }

    /**
     * Lets automation trigger a menu entry by the key used in getToolbarItems; matching is exact
     * and case-sensitive because compareTo must return 0, a null Id throws, and an unknown key
     * does nothing.
     */
    @Override
    public void automationClickOnDrawerItem(String Id) {

        // Every key except Settings sits inside this check, so with no callback registered even
        // FirmwareUpdate and LiveList, which start activities themselves, are ignored.
        if (sensorMenuItemsCallback != null) {
            if (Id.compareTo("Home") == 0) {
                sensorMenuItemsCallback.onHomeClicked();

            } else if (Id.compareTo("Guidance") == 0) {
                sensorMenuItemsCallback.onGuidanceClicked();

            } else if (Id.compareTo("Setup") == 0) {
                sensorMenuItemsCallback.onSetupClicked();

            } else if (Id.compareTo("Diagnostics") == 0) {
                sensorMenuItemsCallback.onDiagnosisClicked();

            } else if (Id.compareTo("Application") == 0) {
                sensorMenuItemsCallback.onApplicationClicked();

            } else if (Id.compareTo("System") == 0) {
                sensorMenuItemsCallback.onSystemClicked();

            } else if (Id.compareTo("FirmwareUpdate") == 0) {
                onFirmwareupdateClicked();

            } else if (Id.compareTo("LiveList") == 0) {
                onLiveListClicked();
            }

        }

        // Checked outside the callback guard, so Settings works even when no callback has been
        // registered.
        if (Id.compareTo("Settings") == 0) {
            onSettingsClicked();
        }
    }

    /**
     * Appends the enabled entries in a fixed order, separated into three groups by dividers.
     * addDivider records whether the previous group added anything, so a divider appears only
     * after a non-empty group. Example: home and live list enabled gives Home, divider, LiveList,
     * divider, Settings; only live list gives LiveList, divider, Settings; nothing enabled gives
     * Settings alone.
     */
    public void addSensorMenuItems() {

        boolean addDivider = false;
        if (homeLinkEnabled) {
            // Returning true from the drawer click listener tells the MaterialDrawer library that
            // the click was consumed.
            addItem(R.drawable.customer_menu_home, context.getString(R.string.navigation_menu_home), (view, position, drawerItem) -> {
                sensorMenuItemsCallback.onHomeClicked();
                return true;
            }, HOME_ITEM);
            addDivider = true;
        }

        if (guidanceMenuEnabled) {
            addItem(R.drawable.customer_menu_guidance, context.getString(R.string.navigation_menu_guidance), (view, position, drawerItem) -> {
                sensorMenuItemsCallback.onGuidanceClicked();
                return true;
            }, OTHER_ITEM);
            addDivider = true;
        }

        if (setupMenuEnabled) {
            addItem(R.drawable.customer_menu_setup, context.getString(R.string.navigation_menu_setup), (view, position, drawerItem) -> {
                sensorMenuItemsCallback.onSetupClicked();
                return true;
            }, OTHER_ITEM);
            addDivider = true;
        }

        if (diagnosisMenuEnabled) {
            addItem(R.drawable.customer_menu_diagnostics, context.getString(R.string.navigation_menu_diagnostics), (view, position, drawerItem) -> {
                sensorMenuItemsCallback.onDiagnosisClicked();
                return true;
            }, OTHER_ITEM);
            addDivider = true;
        }

        if (applicationMenuEnabled) {
            addItem(R.drawable.customer_menu_application, context.getString(R.string.navigation_menu_application), (view, position, drawerItem) -> {
                sensorMenuItemsCallback.onApplicationClicked();
                return true;
            }, OTHER_ITEM);
            addDivider = true;
        }

        if (systemMenuEnabled) {
            addItem(R.drawable.customer_menu_system, context.getString(R.string.navigation_menu_system), (view, position, drawerItem) -> {
                sensorMenuItemsCallback.onSystemClicked();
                return true;
            }, OTHER_ITEM);
            addDivider = true;
        }

        if (firmwareUploadEnabled) {
            addItem(R.drawable.ic_material_update, context.getString(R.string.navigation_menu_firmware), (view, position, drawerItem) -> {
                onFirmwareupdateClicked();
                return true;
            }, OTHER_ITEM);
            addDivider = true;
        }

        // Reset after drawing the divider so the second divider depends only on whether the live
        // list entry was added.
        if (addDivider) {
            addDivider();
            addDivider = false;
        }

        if (sensorListEnabled) {
            addItem(R.drawable.customer_menu_live_list, context.getString(R.string.navigation_menu_devices), (view, position, drawerItem) -> {
                onLiveListClicked();
                return true;
            }, OTHER_ITEM);
            addDivider = true;
        }

        if (addDivider) {
            addDivider();
        }

        // App Settings is always enabled
        addItem(R.drawable.customer_menu_settings, context.getString(R.string.navigation_menu_app_settings), (view, position, drawerItem) -> {
            onSettingsClicked();
            return true;
        }, OTHER_ITEM);
    }

    /**
     * Notifies the callback first, then opens the discovery screen in a fresh task.
     */
    private void onLiveListClicked() {
        sensorMenuItemsCallback.onLiveListClicked();
        Intent intent = new Intent(context, DiscoveryActivity.class);
        // NEW_TASK with CLEAR_TASK removes the existing activities of the task, so Back from the
        // discovery screen does not return to the sensor screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private void onSettingsClicked() {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    private void onFirmwareupdateClicked() {
        final Intent intent = new Intent(context, FirmwareUploadActivity.class);
        context.startActivity(intent);
    }

    /**
     * Public so callers can insert a separator between their own additions; like all drawer writes
     * here it does nothing when the drawer is absent.
     */
    public void addDivider() {
        addItemToDrawer(new DividerDrawerItem());
    }

    /**
     * Single point where items enter the drawer; when the Optional is empty the item is dropped
     * without error.
     */
    private void addItemToDrawer(IDrawerItem drawerItem) {
        if (navigationDrawer.isPresent()) {
            navigationDrawer.get().addItem(drawerItem);
        }
    }

    private void setTitle(String title) {
        if (navigationDrawer.isPresent()) {
            PrimaryDrawerItem drawerItem = getDrawerItemForDevice(title);
            addItemToDrawer(drawerItem);
        }
    }

    /**
     * Builds the header row showing the title: disabled and not selectable so clicks and
     * highlighting ignore it, with its disabled text colour set to the standard text colour so it
     * does not look greyed out.
     */
    private PrimaryDrawerItem getDrawerItemForDevice(String title) {
        context.getSensorService().isConnectedToSensor();
        final PrimaryDrawerItem drawerItem = (new PrimaryDrawerItem())
                .withName(title)
                .withEnabled(false)
                .withSelectable(false)
                .withDisabledTextColorRes(R.color.TextStandardColor);
        return drawerItem;
    }

    /**
     * Builds a clickable entry with icon, label, identifier and click listener; the selected
     * colour resource is what highlightHome's selection shows.
     */
    private void addItem(@DrawableRes int drawable, String title, Drawer.OnDrawerItemClickListener clickListener, int drawerItemIdentifier) {
        PrimaryDrawerItem drawerItem = new PrimaryDrawerItem()
                .withName(title)
                .withIdentifier(drawerItemIdentifier)
                .withSelectedColorRes(R.color.ButtonBackgroundDisabledColor)
                .withIcon(drawable)
                .withOnDrawerItemClickListener(clickListener);

        addItemToDrawer(drawerItem);

    }

    /**
     * Gives empty bodies for three of DrawerLayout.DrawerListener's four callbacks, so a subclass
     * only has to implement onDrawerClosed.
     */
    private abstract class NavigationDrawerListener implements DrawerLayout.DrawerListener {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {}

        @Override
        public void onDrawerOpened(View drawerView) {}

        @Override
        public void onDrawerStateChanged(int newState) {}
    }

    /**
     * Custom drawer row that uses the device layout and turns its icon into a logout button wired
     * to onLogoutIconClickListener.
     */
    private class DeviceDrawerItem extends PrimaryDrawerItem{

        @Override
        public BadgeStyle getBadgeStyle() {
            return this.mBadgeStyle;
        }

        /**
         * A type string of its own keeps the library from treating these rows as plain
         * PrimaryDrawerItem rows.
         */
        @Override
        public String getType() {
            return "DEVICE_ITEM";
        }

        @Override
        @LayoutRes
        public int getLayoutRes() {
            return R.layout.material_drawer_item_device;
        }

        /**
         * The cast is valid only because getFactory creates this class's own ViewHolder for these
         * rows; bindViewHelper fills the base fields before the icon listener is attached, and
         * onPostBindView runs last.
         */
        @Override
        public void bindView(RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.getContext();
            DeviceDrawerItem.ViewHolder holder = (DeviceDrawerItem.ViewHolder)  viewHolder;
            this.bindViewHelper(holder);
            holder.icon.setOnClickListener(onLogoutIconClickListener);
            this.onPostBindView(this, viewHolder.itemView);
        }

        @Override
        public ViewHolderFactory getFactory() {
            return new DeviceDrawerItem.ItemFactory();
        }

        /**
         * Adds a reference to the icon view, looked up by the material_drawer_icon id in the
         * device layout, on top of the base holder's fields.
         */
        private class ViewHolder extends BasePrimaryDrawerItem.BaseViewHolder {

            protected ImageView icon;

            public ViewHolder(View view) {
                super(view);
                this.icon = (ImageView) view.findViewById(R.id.material_drawer_icon);
            }
        }

        /**
         * Factory the drawer library calls to wrap each inflated device-row view in the matching
         * ViewHolder.
         */
        public class ItemFactory implements ViewHolderFactory<DeviceDrawerItem.ViewHolder> {
            public ItemFactory() {
            }

            @Override
            public DeviceDrawerItem.ViewHolder factory(View v) {
                return new DeviceDrawerItem.ViewHolder(v);
            }
        }
    }
}
