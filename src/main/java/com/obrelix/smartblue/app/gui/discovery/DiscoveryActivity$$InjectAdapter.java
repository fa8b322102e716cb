/*
 * Dagger 1 binding that creates DiscoveryActivity instances and fills their @Inject fields. attach
 * resolves one binding per field through the Linker, each by a key string, and also the member
 * bindings of SmartBlueBaseActivity. getDependencies reports all of these as member-injection
 * dependencies. get builds the activity with its no-argument constructor and passes it to
 * injectMembers, which fills this class's fields first and the base class's last. attach must run
 * before get or injectMembers, because both read the binding fields that attach sets.
 */
package com.obrelix.smartblue.app.gui.discovery;

import com.obrelix.smartblue.app.automation.AutomationServer;
import com.obrelix.smartblue.app.data.appsettings.AppLanguage;
import com.obrelix.smartblue.app.data.appsettings.AppShowDemoDevices;
import com.obrelix.smartblue.app.gui.NavigationPresenter;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity;
import com.obrelix.smartblue.app.gui.notification.NotificationPresenter;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Acts as both provider and members injector, so Dagger can either construct the activity itself
 * or inject an instance the platform already created.
 */
public final class DiscoveryActivity$$InjectAdapter extends Binding<DiscoveryActivity>
        implements Provider<DiscoveryActivity>, MembersInjector<DiscoveryActivity>
{
    /**
     * One binding per injected field of DiscoveryActivity; all of them stay null until attach
     * runs.
     */
    private Binding<DiscoveryPresenter> presenter;
    private Binding<NavigationPresenter> navigationPresenter;
    private Binding<NotificationPresenter> notificationPresenter;
    private Binding<DiscoveryMenuProcessor> discoveryMenuProcessor;

    private Binding<AppLanguage> appLanguage;
    private Binding<AppShowDemoDevices> showDemoDevices;
    private Binding<DeviceParameterFormatter> deviceParameterFormatter;

    private Binding<AutomationServer> automationServer;

    private Binding<SmartBlueBaseActivity> supertype;

    public DiscoveryActivity$$InjectAdapter()
    {
        // Registers the provide key (the plain class name) and the members key (with the members/
        // prefix). The false flag marks the binding as not a singleton, so each get call builds a
        // new activity.
        super("com.obrelix.smartblue.app.gui.discovery.DiscoveryActivity",
                "members/com.obrelix.smartblue.app.gui.discovery.DiscoveryActivity",
                false, DiscoveryActivity.class);
    }

    @Override
    public void attach(Linker linker)
    {
        // Keys are fully qualified class names written as strings, so renaming or moving any of
        // these classes requires updating the matching string here. DiscoveryActivity.class is
        // passed as the class that requests the binding.
        presenter = (Binding<DiscoveryPresenter>) linker.requestBinding(
                "com.obrelix.smartblue.app.gui.discovery.DiscoveryPresenter",
                DiscoveryActivity.class,
                getClass().getClassLoader()
        );
        navigationPresenter = (Binding<NavigationPresenter>) linker.requestBinding(
                "com.obrelix.smartblue.app.gui.NavigationPresenter",
                DiscoveryActivity.class,
                getClass().getClassLoader()
        );
        notificationPresenter = (Binding<NotificationPresenter>) linker.requestBinding(
                "com.obrelix.smartblue.app.gui.notification.NotificationPresenter",
                DiscoveryActivity.class,
                getClass().getClassLoader()
        );

        discoveryMenuProcessor = (Binding<DiscoveryMenuProcessor>) linker.requestBinding(
                "com.obrelix.smartblue.app.gui.discovery.DiscoveryMenuProcessor",
                DiscoveryActivity.class,
                getClass().getClassLoader());

        appLanguage = (Binding<AppLanguage>) linker.requestBinding(
                "com.obrelix.smartblue.app.data.appsettings.AppLanguage",
                DiscoveryActivity.class,
                getClass().getClassLoader());

        showDemoDevices = (Binding<AppShowDemoDevices>) linker.requestBinding(
                "com.obrelix.smartblue.app.data.appsettings.AppShowDemoDevices",
                DiscoveryActivity.class,
                getClass().getClassLoader());

        deviceParameterFormatter = (Binding<DeviceParameterFormatter>) linker.requestBinding(
                "com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter",
                DiscoveryActivity.class,
                getClass().getClassLoader());

        automationServer = (Binding<AutomationServer>) linker.requestBinding(
                "com.obrelix.smartblue.app.automation.AutomationServer",
                DiscoveryActivity.class,
                getClass().getClassLoader());

        // The base class is requested under its members/ key, so only its field injection is
        // looked up, not a way to construct it.
        supertype = (Binding<SmartBlueBaseActivity>) linker.requestBinding(
                "members/com.obrelix.smartblue.app.gui.SmartBlueBaseActivity",
                DiscoveryActivity.class,
                getClass().getClassLoader(),
                false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        // Every binding goes into the member-injection set and none into the get set, because the
        // constructor takes no arguments.
        injectMembersBindings.add(presenter);
        injectMembersBindings.add(navigationPresenter);
        injectMembersBindings.add(notificationPresenter);
        injectMembersBindings.add(discoveryMenuProcessor);
        injectMembersBindings.add(appLanguage);
        injectMembersBindings.add(showDemoDevices);
        injectMembersBindings.add(deviceParameterFormatter);
        injectMembersBindings.add(automationServer);
        injectMembersBindings.add(supertype);
    }

    @Override
    public DiscoveryActivity get()
    {
        // Builds a new activity on each call and injects it before returning it.
        DiscoveryActivity result = new DiscoveryActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(DiscoveryActivity object)
    {
        // Each field is assigned from its binding's get. The field names must match the
        // package-private fields declared in DiscoveryActivity.
        object.presenter = presenter.get();
        object.navigationPresenter = navigationPresenter.get();
        object.notificationPresenter = notificationPresenter.get();
        object.discoveryMenuProcessor = discoveryMenuProcessor.get();
        object.appLanguage = appLanguage.get();
        object.showDemoDevices = showDemoDevices.get();
        object.deviceParameterFormatter = deviceParameterFormatter.get();

        object.automationServer = automationServer.get();

        // Base-class fields are injected last, after this class's own fields.
        supertype.injectMembers(object);
    }
}
