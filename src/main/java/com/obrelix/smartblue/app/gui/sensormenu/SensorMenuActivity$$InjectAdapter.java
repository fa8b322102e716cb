/*
 * Builds SensorMenuActivity objects for Dagger and fills their injected fields. attach must run
 * before get or injectMembers, because it asks the Linker for the bindings that the other methods
 * read. It requests one binding per injected field, plus a members binding for the
 * SmartBlueBaseActivity superclass. getDependencies reports those same six bindings so the graph
 * can link them. injectMembers takes one instance from each binding, assigns the five activity
 * fields, and then hands the object to the superclass binding so inherited fields are filled too.
 * get calls the no-argument constructor first and then does the same injection.
 */
package com.obrelix.smartblue.app.gui.sensormenu;

import com.obrelix.smartblue.app.gui.SensorConnectionChecker;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity;
import com.obrelix.smartblue.app.gui.notification.NotificationPresenter;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.SensorPagePresenter;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that creates SensorMenuActivity instances and injects their members.
 */
public final class SensorMenuActivity$$InjectAdapter extends Binding<SensorMenuActivity> implements Provider<SensorMenuActivity>, MembersInjector<SensorMenuActivity> {
  /**
   * Stays null until attach stores the linked binding, so injectMembers depends on attach having
   * run first.
   */
  private Binding<SensorMenuPresenter> presenter;
  private Binding<SensorPagePresenter> sensorPagePresenter;
  private Binding<NotificationPresenter> notificationPresenter;
  private Binding<SensorConnectionChecker> sensorConnectionChecker;
  private Binding<SensorService> sensorService;
  /**
   * A members-only binding requested under the "members/" key. It injects SmartBlueBaseActivity's
   * fields into an existing object instead of providing a new one.
   */
  private Binding<SmartBlueBaseActivity> supertype;

  public SensorMenuActivity$$InjectAdapter() {
    // Registers under two keys: the plain class name for providing instances, and the "members/"
    // key for injecting fields. The false flag marks the binding as not a singleton, so each get
    // call builds a new activity.
    super("com.obrelix.smartblue.app.gui.sensormenu.SensorMenuActivity", "members/com.obrelix.smartblue.app.gui.sensormenu.SensorMenuActivity", false, SensorMenuActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<SensorMenuPresenter>) linker.requestBinding("com.obrelix.smartblue.app.gui.sensormenu.SensorMenuPresenter", SensorMenuActivity.class, getClass().getClassLoader());
    sensorPagePresenter = (Binding<SensorPagePresenter>) linker.requestBinding("com.obrelix.smartblue.app.gui.sensormenu.sensorpage.SensorPagePresenter", SensorMenuActivity.class, getClass().getClassLoader());
    notificationPresenter = (Binding<NotificationPresenter>) linker.requestBinding("com.obrelix.smartblue.app.gui.notification.NotificationPresenter", SensorMenuActivity.class, getClass().getClassLoader());
    sensorConnectionChecker = (Binding<SensorConnectionChecker>) linker.requestBinding("com.obrelix.smartblue.app.gui.SensorConnectionChecker", SensorMenuActivity.class, getClass().getClassLoader());
    sensorService = (Binding<SensorService>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensordiscovery.SensorService", SensorMenuActivity.class, getClass().getClassLoader());
    // Unlike the field requests above, this asks for the superclass members key and passes the two
    // extra linking flags. It yields an injector for inherited fields rather than a provider.
    supertype = (Binding<SmartBlueBaseActivity>) linker.requestBinding("members/com.obrelix.smartblue.app.gui.SmartBlueBaseActivity", SensorMenuActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Collects all injections into the {@code injectMembersBindings} set to ensure they're linked.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six bindings go into the members set and none into the get set; this relies on attach
    // having filled every field.
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(sensorPagePresenter);
    injectMembersBindings.add(notificationPresenter);
    injectMembersBindings.add(sensorConnectionChecker);
    injectMembersBindings.add(sensorService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Creates a new SensorMenuActivity and injects its members.
   */
  @Override
  public SensorMenuActivity get() {
    SensorMenuActivity result = new SensorMenuActivity();
    injectMembers(result);
    return result;
  }

  /**
   * - Injects the fields of the given object
   * - Calls injectMembers on the super class
   */
  @Override
  public void injectMembers(SensorMenuActivity object) {
    // Each get call on a binding supplies the instance that is stored in the matching
    // package-visible field of the activity.
    object.presenter = presenter.get();
    object.sensorPagePresenter = sensorPagePresenter.get();
    object.notificationPresenter = notificationPresenter.get();
    object.sensorConnectionChecker = sensorConnectionChecker.get();
    object.sensorService = sensorService.get();
    // Runs last, so the fields declared on SmartBlueBaseActivity are filled by that class's own
    // binding. Without this call those inherited fields would stay unset.
    supertype.injectMembers(object);
  }

}
