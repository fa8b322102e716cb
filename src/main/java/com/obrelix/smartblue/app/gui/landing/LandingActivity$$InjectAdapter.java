/*
 * Injects LandingActivity's fields from the object graph. attach must run before the rest: it
 * requests bindings for the flavor flag, the navigation presenter, the sensor service, the model,
 * the event bus and the superclass members. The activity is built with its no-argument
 * constructor, so all of these count as member dependencies. injectMembers assigns the five fields
 * directly and then lets the superclass binding fill the inherited fields.
 */
package com.obrelix.smartblue.app.gui.landing;

import com.obrelix.smartblue.app.gui.NavigationPresenter;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity;
import com.obrelix.smartblue.domain.model.SmartBlueModel;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/** Binding for LandingActivity. */
public final class LandingActivity$$InjectAdapter extends Binding<LandingActivity> implements Provider<LandingActivity>, MembersInjector<LandingActivity> {
  private Binding<Boolean> isGoogleFlavor;
  private Binding<NavigationPresenter> navigationPresenter;
  private Binding<SensorService> sensorService;
  private Binding<SmartBlueModel> smartBlueModel;
  private Binding<EventBus> eventBus;
  private Binding<SmartBlueBaseActivity> supertype;

  public LandingActivity$$InjectAdapter() {
    // false means no singleton, so each get makes a new activity object.
    super("com.obrelix.smartblue.app.gui.landing.LandingActivity", "members/com.obrelix.smartblue.app.gui.landing.LandingActivity", false, LandingActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    isGoogleFlavor = (Binding<Boolean>) linker.requestBinding("java.lang.Boolean", LandingActivity.class, getClass().getClassLoader());
    navigationPresenter = (Binding<NavigationPresenter>) linker.requestBinding("com.obrelix.smartblue.app.gui.NavigationPresenter", LandingActivity.class, getClass().getClassLoader());
    sensorService = (Binding<SensorService>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensordiscovery.SensorService", LandingActivity.class, getClass().getClassLoader());
    smartBlueModel = (Binding<SmartBlueModel>) linker.requestBinding("com.obrelix.smartblue.domain.model.SmartBlueModel", LandingActivity.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", LandingActivity.class, getClass().getClassLoader());
    supertype = (Binding<SmartBlueBaseActivity>) linker.requestBinding("members/com.obrelix.smartblue.app.gui.SmartBlueBaseActivity", LandingActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing goes into getBindings, because the constructor takes no arguments.
    injectMembersBindings.add(isGoogleFlavor);
    injectMembersBindings.add(navigationPresenter);
    injectMembersBindings.add(sensorService);
    injectMembersBindings.add(smartBlueModel);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LandingActivity get() {
    LandingActivity result = new LandingActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LandingActivity object) {
    // The Boolean from the binding is unboxed into the primitive field, so the binding must not
    // yield null.
    object.isGoogleFlavor = isGoogleFlavor.get();
    object.navigationPresenter = navigationPresenter.get();
    object.sensorService = sensorService.get();
    object.smartBlueModel = smartBlueModel.get();
    object.eventBus = eventBus.get();
    // Superclass fields are filled after this class's own fields.
    supertype.injectMembers(object);
  }

}
