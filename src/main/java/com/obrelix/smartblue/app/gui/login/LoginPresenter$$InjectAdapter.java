/*
 * Exposes LoginPresenter to the Dagger object graph both as a provider and as a members injector.
 * The graph first calls attach to look up bindings for the four constructor arguments and for the
 * SmartBlueBasePresenter members, then reads getDependencies to learn what they are. get then
 * builds the presenter from those bindings. attach must run before get or injectMembers, because
 * the binding fields stay null until it does.
 */
package com.obrelix.smartblue.app.gui.login;

import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.domain.model.SmartBlueModel;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} of {@link LoginPresenter}s constructor parameters,
 * injections members and {@link #get} to satisfy the binding of
 * {@link Provides @Provides} and {@link Inject @Inject} annotations.
 */
public final class LoginPresenter$$InjectAdapter extends Binding<LoginPresenter>
		implements Provider<LoginPresenter>, MembersInjector<LoginPresenter> {
	private Binding<LoginView> loginView;
	private Binding<SmartBlueModel> smartBlueModel;
	private Binding<EventBus> eventBus;
	private Binding<SensorService> sensorService;
	private Binding<SmartBlueBasePresenter> supertype;

	public LoginPresenter$$InjectAdapter() {
		// The key is the presenter's class name, and the members key carries the "members/"
		// prefix. The false flag leaves the binding non-singleton, so each get call builds a new
		// presenter.
		super("com.obrelix.smartblue.app.gui.login.LoginPresenter", "members/com.obrelix.smartblue.app.gui.login.LoginPresenter", false, LoginPresenter.class);
	}

	@Override
	public void attach(Linker linker) {
		loginView = (Binding<LoginView>) linker.requestBinding("com.obrelix.smartblue.app.gui.login.LoginView", LoginPresenter.class, getClass().getClassLoader());
		smartBlueModel = (Binding<SmartBlueModel>) linker.requestBinding("com.obrelix.smartblue.domain.model.SmartBlueModel", LoginPresenter.class, getClass().getClassLoader());
		eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", LoginPresenter.class, getClass().getClassLoader());
		sensorService = (Binding<SensorService>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensordiscovery.SensorService", LoginPresenter.class, getClass().getClassLoader());
		// The two trailing flags make the supertype binding optional: no injections are required
		// and it is requested as a library binding, because the base class may have no injectable
		// members.
		supertype = (Binding<SmartBlueBasePresenter>) linker.requestBinding("members/com.obrelix.smartblue.app.gui.SmartBlueBasePresenter", LoginPresenter.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * The four constructor bindings are reported as get-dependencies. The supertype binding is
	 * reported only as a members-injection dependency.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		getBindings.add(loginView);
		getBindings.add(smartBlueModel);
		getBindings.add(eventBus);
		getBindings.add(sensorService);
		injectMembersBindings.add(supertype);
	}

	@Override
	public LoginPresenter get() {
		LoginPresenter result = new LoginPresenter(loginView.get(), smartBlueModel.get(), eventBus.get(), sensorService.get());
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(LoginPresenter object) {
		// Only inherited members are injected here, since every field of LoginPresenter itself is
		// already set through its constructor.
		supertype.injectMembers(object);
	}
}
