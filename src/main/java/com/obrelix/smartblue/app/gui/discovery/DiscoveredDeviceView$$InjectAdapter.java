/*
 * Connects DiscoveredDeviceView to Dagger for field injection of a DeviceParameterFormatter and an
 * EventBus. attach asks the linker for a binding for each type, keyed by its fully qualified class
 * name. getDependencies reports both bindings as members-injection dependencies. injectMembers
 * copies their current values into the view's package-visible fields. attach has to run before
 * injectMembers, because the two binding fields stay null until then.
 */
package com.obrelix.smartblue.app.gui.discovery;

import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

/**
 * A members injection binding for {@link DiscoveredDeviceView} for use with Dagger.
 */
public final class DiscoveredDeviceView$$InjectAdapter extends Binding<DiscoveredDeviceView> implements MembersInjector<DiscoveredDeviceView> {
  private Binding<DeviceParameterFormatter> deviceParameterFormatter;
  private Binding<EventBus> eventBus;

  public DiscoveredDeviceView$$InjectAdapter() {
    // The null first argument means this binding only injects fields into an existing view and
    // never provides an instance itself.
    super(null, "members/com.obrelix.smartblue.app.gui.discovery.DiscoveredDeviceView", false, DiscoveredDeviceView.class);
  }
  
  @Override
  public void attach(Linker linker) {
      
    // DiscoveredDeviceView is passed as the requiring class, so a binding that cannot be resolved
    // is reported against the view.
    deviceParameterFormatter = (Binding<DeviceParameterFormatter>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter", DiscoveredDeviceView.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", DiscoveredDeviceView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      
    injectMembersBindings.add(deviceParameterFormatter);
    injectMembersBindings.add(eventBus);
  }

  @Override
  public void injectMembers(DiscoveredDeviceView object) {
    
    object.deviceParameterFormatter = deviceParameterFormatter.get();
    object.eventBus = eventBus.get();
  }
  
}
