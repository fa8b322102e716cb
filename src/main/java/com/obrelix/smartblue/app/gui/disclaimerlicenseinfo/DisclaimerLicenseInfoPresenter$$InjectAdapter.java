package com.obrelix.smartblue.app.gui.disclaimerlicenseinfo;

import com.obrelix.smartblue.app.gui.NavigationPresenter;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that constructs {@code DisclaimerLicenseInfoPresenter} and injects its members.
 */
public final class DisclaimerLicenseInfoPresenter$$InjectAdapter
    extends Binding<DisclaimerLicenseInfoPresenter>
    implements Provider<DisclaimerLicenseInfoPresenter>, MembersInjector<DisclaimerLicenseInfoPresenter> {
  /**
   * One binding per constructor argument, plus the binding for the base class members.
   */
  private Binding<DisclaimerLicenseInfoView> disclaimerLicenseInfoView;
  private Binding<NavigationPresenter> navigationPresenter;
  private Binding<EventBus> eventBus;
  private Binding<SmartBlueBasePresenter> supertype;

  public DisclaimerLicenseInfoPresenter$$InjectAdapter() {
    super("com.obrelix.smartblue.app.gui.disclaimerlicenseinfo.DisclaimerLicenseInfoPresenter", "members/com.obrelix.smartblue.app.gui.disclaimerlicenseinfo.DisclaimerLicenseInfoPresenter", 
            false, DisclaimerLicenseInfoPresenter.class);
  }

  /**
   * Used by the framework to initialize this binding with its linked bindings. 
   * This instance's dependencies are its required bindings, providing the dependencies that 
   * must be injected before methods on this instance can be invoked.
   */
  @Override
  public void attach(Linker linker) {
    // The view binding resolves only while a DisclaimerLicenseInfoViewModule holding a view
    // instance is part of the graph.
    disclaimerLicenseInfoView = (Binding<DisclaimerLicenseInfoView>) linker.requestBinding("com.obrelix.smartblue.app.gui.disclaimerlicenseinfo.DisclaimerLicenseInfoView", DisclaimerLicenseInfoPresenter.class, getClass().getClassLoader());
    navigationPresenter = (Binding<NavigationPresenter>) linker.requestBinding("com.obrelix.smartblue.app.gui.NavigationPresenter", DisclaimerLicenseInfoPresenter.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", DisclaimerLicenseInfoPresenter.class, getClass().getClassLoader());
    supertype = (Binding<SmartBlueBasePresenter>) linker.requestBinding("members/com.obrelix.smartblue.app.gui.SmartBlueBasePresenter", DisclaimerLicenseInfoPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used by the framework to query for injectable members and their bindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments are needed to create the instance, so they go in the get set. The base
    // class needs only members injection.
    getBindings.add(disclaimerLicenseInfoView);
    getBindings.add(navigationPresenter);
    getBindings.add(eventBus);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns an instance of {@code DisclaimerLicenseInfoPresenter} with its required injectable
   * members injected.
   */
  @Override
  public DisclaimerLicenseInfoPresenter get() {
    // The presenter is constructed with all three dependencies, then the base class members are
    // injected.
    DisclaimerLicenseInfoPresenter result = new DisclaimerLicenseInfoPresenter(disclaimerLicenseInfoView.get(), navigationPresenter.get(), eventBus.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects the requested target class's injectable members. Since this instance was
   * requested for a members injection, it is sufficient to perform injection and
   * dependency resolution for this instance's dependencies alone.
   */
  @Override
  public void injectMembers(DisclaimerLicenseInfoPresenter object) {
    // The presenter declares no injected fields of its own, so only the base class members are
    // injected.
    supertype.injectMembers(object);
  }

}
