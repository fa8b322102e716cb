package com.obrelix.smartblue.app.gui.disclaimerlicenseinfo;

import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that injects the fields of {@code DisclaimerLicenseInfoActivity}.
 */
public final class DisclaimerLicenseInfoActivity$$InjectAdapter
    extends Binding<DisclaimerLicenseInfoActivity>
    implements Provider<DisclaimerLicenseInfoActivity>, MembersInjector<DisclaimerLicenseInfoActivity> {
  private Binding<DisclaimerLicenseInfoPresenter> disclaimerLicenseInfoPresenter;
  private Binding<SmartBlueBaseActivity> supertype;

  public DisclaimerLicenseInfoActivity$$InjectAdapter() {
    // The plain key names the class for provision, and the "members/" key names it for members
    // injection. The false marks the binding as not singleton.
    super("com.obrelix.smartblue.app.gui.disclaimerlicenseinfo.DisclaimerLicenseInfoActivity", "members/com.obrelix.smartblue.app.gui.disclaimerlicenseinfo.DisclaimerLicenseInfoActivity", 
            false, DisclaimerLicenseInfoActivity.class);
  }

  /**
   * Used by the framework to initialize this binding with its linked bindings. 
   * This instance's dependencies are its required bindings, providing the dependencies that 
   * must be injected before methods on this instance can be invoked.
   */
  @Override
  public void attach(Linker linker) {
    disclaimerLicenseInfoPresenter = (Binding<DisclaimerLicenseInfoPresenter>) linker.requestBinding("com.obrelix.smartblue.app.gui.disclaimerlicenseinfo.DisclaimerLicenseInfoPresenter", DisclaimerLicenseInfoActivity.class, getClass().getClassLoader());
    // The final false, true arguments allow the base class binding to have no injectable members
    // and to go unused.
    supertype = (Binding<SmartBlueBaseActivity>) linker.requestBinding("members/com.obrelix.smartblue.app.gui.SmartBlueBaseActivity", DisclaimerLicenseInfoActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used by the framework to query for injectable members and their bindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings go in the members set because the activity is built with a no-argument
    // constructor and needs nothing for construction.
    injectMembersBindings.add(disclaimerLicenseInfoPresenter);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns an instance of {@code DisclaimerLicenseInfoActivity} with its required injectable
   * members injected.
   */
  @Override
  public DisclaimerLicenseInfoActivity get() {
    DisclaimerLicenseInfoActivity result = new DisclaimerLicenseInfoActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the requested target class's injectable members. Since this instance was
   * requested for a members injection, it is sufficient to perform injection and
   * dependency resolution for this instance's dependencies alone.
   */
  @Override
  public void injectMembers(DisclaimerLicenseInfoActivity object) {
    // The presenter field is set before the base class members are injected.
    object.disclaimerLicenseInfoPresenter = disclaimerLicenseInfoPresenter.get();
    supertype.injectMembers(object);
  }

}
