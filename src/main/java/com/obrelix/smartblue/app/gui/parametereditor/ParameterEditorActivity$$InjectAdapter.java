/*
 * Supplies ParameterEditorActivity instances and fills their injected fields for the Dagger object
 * graph. attach must run before get or injectMembers, because it resolves the two bindings those
 * methods read. injectMembers sets this class's own presenter field and then hands the object to
 * the SmartBlueBaseActivity members binding, so the base activity's fields are filled as well.
 */
package com.obrelix.smartblue.app.gui.parametereditor;

import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class ParameterEditorActivity$$InjectAdapter extends Binding<ParameterEditorActivity> implements Provider<ParameterEditorActivity>, MembersInjector<ParameterEditorActivity> {
  private Binding<ParameterEditorPresenter> presenter;
  private Binding<SmartBlueBaseActivity> supertype;

  public ParameterEditorActivity$$InjectAdapter() {
    super("com.obrelix.smartblue.app.gui.parametereditor.ParameterEditorActivity", "members/com.obrelix.smartblue.app.gui.parametereditor.ParameterEditorActivity", false, ParameterEditorActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    // The keys are fully qualified class names. The "members/" prefix on the second key asks for
    // injection into an existing SmartBlueBaseActivity, not for a provider that creates one.
    presenter = (Binding<ParameterEditorPresenter>) linker.requestBinding("com.obrelix.smartblue.app.gui.parametereditor.ParameterEditorPresenter", ParameterEditorActivity.class, getClass().getClassLoader());
    supertype = (Binding<SmartBlueBaseActivity>) linker.requestBinding("members/com.obrelix.smartblue.app.gui.SmartBlueBaseActivity", ParameterEditorActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ParameterEditorActivity get() {
    // A new activity is built with its no-argument constructor and injected at once, so callers of
    // get receive a fully populated object.
    ParameterEditorActivity result = new ParameterEditorActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ParameterEditorActivity object) {
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
