package com.obrelix.smartblue.app.gui.discovery;

import com.obrelix.smartblue.app.data.appsettings.AppSortLivelist;
import com.obrelix.smartblue.app.data.bluetooth.BluetoothAvailabilityService;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.domain.model.SmartBlueModel;
import com.obrelix.smartblue.domain.model.sensordiscovery.ScanParameters;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder} of {@code DiscoveryPresenter}.
 */
public final class DiscoveryPresenter$$InjectAdapter extends Binding<DiscoveryPresenter>
        implements Provider<DiscoveryPresenter>, MembersInjector<DiscoveryPresenter> {
    /**
     * Holds one binding per constructor argument and one for the base-class members. All are
     * filled in attach().
     */
    private Binding<DiscoveryView> discoveryView;
    private Binding<SmartBlueModel> smartBlueModel;
    private Binding<ScanParameters> scanParameters;
    private Binding<SensorService> sensorService;
    private Binding<SensorMenuService> sensorMenuService;
    private Binding<BluetoothAvailabilityService> bluetoothAvailabilityService;
    private Binding<EventBus> eventBus;
    private Binding<AppSortLivelist> appSortLivelist;
    private Binding<SmartBlueBasePresenter> supertype;

    /**
     * Creates a new {@code DiscoveryPresenter} binding.
     */
    public DiscoveryPresenter$$InjectAdapter() {
        // The false flag marks the binding as not a singleton, so every get() creates a new
        // presenter.
        super("com.obrelix.smartblue.app.gui.discovery.DiscoveryPresenter",
                "members/com.obrelix.smartblue.app.gui.discovery.DiscoveryPresenter", false,
                DiscoveryPresenter.class);
    }

    /**
     * Links this binder to other bindings. dagger invokes this method with a context that
     * enables this binding to find the bindings this binder depends on.
     *
     * @param linker The context to use for finding the bindings this binding depends on.
     */
    @Override
    public void attach(Linker linker) {
        // Keys are fully qualified type names. Renaming or moving a type requires updating these
        // strings.
        discoveryView = (Binding<DiscoveryView>) linker.requestBinding(
                "com.obrelix.smartblue.app.gui.discovery.DiscoveryView", DiscoveryPresenter.class,
                getClass().getClassLoader());
        smartBlueModel = (Binding<SmartBlueModel>) linker.requestBinding(
                "com.obrelix.smartblue.domain.model.SmartBlueModel", DiscoveryPresenter.class,
                getClass().getClassLoader());
        scanParameters = (Binding<ScanParameters>) linker.requestBinding(
                "com.obrelix.smartblue.domain.model.sensordiscovery.ScanParameters",
                DiscoveryPresenter.class, getClass().getClassLoader());
        sensorService = (Binding<SensorService>) linker.requestBinding(
                "com.obrelix.smartblue.domain.services.sensordiscovery.SensorService",
                DiscoveryPresenter.class, getClass().getClassLoader());
        sensorMenuService =
                (Binding<SensorMenuService>) linker.requestBinding(
                        "com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService",
                        DiscoveryPresenter.class, getClass().getClassLoader());
        bluetoothAvailabilityService = (Binding<BluetoothAvailabilityService>) linker.requestBinding(
                "com.obrelix.smartblue.app.data.bluetooth.BluetoothAvailabilityService",
                DiscoveryPresenter.class, getClass().getClassLoader());
        eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus",
                DiscoveryPresenter.class, getClass().getClassLoader());
        appSortLivelist = (Binding<AppSortLivelist>) linker.requestBinding(
                "com.obrelix.smartblue.app.data.appsettings.AppSortLivelist",
                DiscoveryPresenter.class, getClass().getClassLoader());
        // The members/ key requests only field injection of SmartBlueBasePresenter, not its
        // construction.
        supertype = (Binding<SmartBlueBasePresenter>) linker.requestBinding(
                "members/com.obrelix.smartblue.app.gui.SmartBlueBasePresenter",
                DiscoveryPresenter.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Adds the dependencies of this binding to {@code getBindings} and {@code injectMembersBindings}.
     * dagger invokes this method to determine the dependencies of this binding.
     *
     * @param getBindings           an output parameter for type-required bindings. This set may be mutated to
     *                              contain this binding's dependencies.
     * @param injectMembersBindings an output parameter for members-only bindings. This set may
     *                              be mutated to contain this binding's dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings) {
        // Constructor arguments go to getBindings. The supertype goes to injectMembersBindings,
        // because it is injected into an existing object instead of being provided.
        getBindings.add(discoveryView);
        getBindings.add(smartBlueModel);
        getBindings.add(scanParameters);
        getBindings.add(sensorService);
        getBindings.add(sensorMenuService);
        getBindings.add(bluetoothAvailabilityService);
        getBindings.add(eventBus);
        getBindings.add(appSortLivelist);
        injectMembersBindings.add(supertype);
    }

    /**
     * Return the requested type.
     *
     * @return DiscoveryPresenter instance with injected dependencies.
     */
    @Override
    public DiscoveryPresenter get() {
        // Arguments must follow the constructor's parameter order. All types differ, so a swap
        // fails to compile.
        DiscoveryPresenter result =
                new DiscoveryPresenter(discoveryView.get(), smartBlueModel.get(),
                        scanParameters.get(), sensorService.get(), sensorMenuService.get(),
                        bluetoothAvailabilityService.get(), eventBus.get(), appSortLivelist.get());
        // Base-class members are injected after construction, so they are not yet set inside the
        // constructor.
        injectMembers(result);
        return result;
    }

    /**
     * Injects the given object's fields and methods. dagger invokes this method with an
     * object returned by {@link #get()}.
     *
     * @param object The object whose fields and methods to Inject.
     */
    @Override
    public void injectMembers(DiscoveryPresenter object) {
        // Only base-class members are injected; DiscoveryPresenter declares no injected fields of
        // its own.
        supertype.injectMembers(object);
    }
}
