package com.obrelix.smartblue.app.gui.floatmatrixeditor;

import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<FloatMatrixEditorActivity>} implementation which satisfies
 * dependencies and members injects of that type.
 *
 * @see com.obrelix.smartblue.app.gui.floatmatrixeditor.FloatMatrixEditorActivity
 */
public final class FloatMatrixEditorActivity$$InjectAdapter extends Binding<FloatMatrixEditorActivity>
		implements Provider<FloatMatrixEditorActivity>, MembersInjector<FloatMatrixEditorActivity> {
	private Binding<FloatMatrixEditorPresenter> presenter;
	private Binding<SmartBlueBaseActivity> supertype;

	/**
	 * Creates a new binding for the injectable type.
	 */
	public FloatMatrixEditorActivity$$InjectAdapter() {
		// The false marks this binding as not a singleton, so each get() creates a new activity.
		// The members key also lets existing instances be injected.
		super("com.obrelix.smartblue.app.gui.floatmatrixeditor.FloatMatrixEditorActivity", "members/com.obrelix.smartblue.app.gui.floatmatrixeditor.FloatMatrixEditorActivity", false, FloatMatrixEditorActivity.class);
	}

	/**
	 * Links the dependent bindings required to instantiate instances
	 * created by this binding.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker) {
		// Keys are fully qualified class names, so this string must change with any rename or move
		// of the presenter class.
		presenter = (Binding<com.obrelix.smartblue.app.gui.floatmatrixeditor.FloatMatrixEditorPresenter>) linker.requestBinding("com.obrelix.smartblue.app.gui.floatmatrixeditor.FloatMatrixEditorPresenter", FloatMatrixEditorActivity.class, getClass().getClassLoader());
		// The members/ key asks only for injection of the base class's fields, not for a way to
		// construct it.
		supertype =
				(Binding<SmartBlueBaseActivity>) linker.requestBinding("members/com.obrelix.smartblue.app.gui.SmartBlueBaseActivity",
						FloatMatrixEditorActivity.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Adds the binding for each dependent class to the specified
	 * {@code injectMembersBindings}.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(presenter);
		injectMembersBindings.add(supertype);
	}

	/**
	 * Returns a new, members-injected instance of {@code FloatMatrixEditorActivity}.
	 */
	@Override
	public FloatMatrixEditorActivity get() {
		FloatMatrixEditorActivity result = new FloatMatrixEditorActivity();
		injectMembers(result);
		return result;
	}

	/**
	 * Initializes the injectable fields and methods of the supplied
	 * {@code FloatMatrixEditorActivity}.
	 */
	@Override
	public void injectMembers(FloatMatrixEditorActivity object) {
		object.presenter = presenter.get();
		// The presenter is set first, and the base class fields second; both are filled before
		// get() returns the instance.
		supertype.injectMembers(object);
	}
}
