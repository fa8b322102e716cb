/*
 * Builds PasswordChangePresenter for the Dagger 1 object graph. attach asks the Linker for one
 * binding per constructor dependency, plus a members binding for the SmartBlueBasePresenter
 * superclass. getDependencies reports these bindings to the graph. get creates the presenter from
 * the four constructor bindings and then runs the superclass injection. attach must run before get
 * or injectMembers, because until then every binding field is null.
 */
package com.obrelix.smartblue.app.gui.passwordchange;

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
 * The class acts as both Provider, which builds new instances, and MembersInjector, which fills
 * fields of an existing instance.
 */
public final class PasswordChangePresenter$$InjectAdapter extends Binding<PasswordChangePresenter> implements Provider<PasswordChangePresenter>, MembersInjector<PasswordChangePresenter> {
    private Binding<PasswordChangeView> passwordChangeView;
    private Binding<EventBus> eventBus;
    private Binding<SensorService> sensorService;
    private Binding<SmartBlueModel> smartBlueModel;
    private Binding<SmartBlueBasePresenter> supertype;

    public PasswordChangePresenter$$InjectAdapter() {
        // The first key is used for constructor provision and the "members/" key for field
        // injection. The false flag marks the binding as not a singleton, so each get() builds a
        // new presenter.
        super("com.obrelix.smartblue.app.gui.passwordchange.PasswordChangePresenter",
                "members/com.obrelix.smartblue.app.gui.passwordchange.PasswordChangePresenter",
                false, PasswordChangePresenter.class);
    }

    @Override
    public void attach(Linker linker) {
        // Plain type-name keys request fully provided instances; these four feed the constructor.
        this.passwordChangeView = (Binding<PasswordChangeView>) linker.requestBinding("com.obrelix.smartblue.app.gui.passwordchange.PasswordChangeView", PasswordChangePresenter.class, getClass().getClassLoader());
        this.smartBlueModel = (Binding<SmartBlueModel>) linker.requestBinding("com.obrelix.smartblue.domain.model.SmartBlueModel", PasswordChangePresenter.class, getClass().getClassLoader());
        this.eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", PasswordChangePresenter.class, getClass().getClassLoader());
        this.sensorService = (Binding<SensorService>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensordiscovery.SensorService", PasswordChangePresenter.class, getClass().getClassLoader());
        // The "members/" key asks only for field injection of the superclass, not for a new
        // instance of it.
        this.supertype = (Binding<SmartBlueBasePresenter>) linker.requestBinding("members/com.obrelix.smartblue.app.gui.SmartBlueBasePresenter", PasswordChangePresenter.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Constructor dependencies are reported as get bindings, so the graph can check they are
        // provided.
        getBindings.add(this.passwordChangeView);
        getBindings.add(this.smartBlueModel);
        getBindings.add(this.eventBus);
        getBindings.add(this.sensorService);
        // The superclass binding is needed only to inject fields, so it is reported separately
        // from the constructor bindings.
        injectMembersBindings.add(this.supertype);
    }

    @Override
    public PasswordChangePresenter get() {
        // The argument order must match the constructor (view, model, event bus, sensor service),
        // not the order in which attach requests them.
        PasswordChangePresenter result = new PasswordChangePresenter(
                passwordChangeView.get(),
                smartBlueModel.get(),
                eventBus.get(),
                sensorService.get());
        // Superclass fields are filled only after construction, so the constructor must not depend
        // on them.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PasswordChangePresenter object) {
        // PasswordChangePresenter has no injected fields of its own, so only the superclass
        // injection runs.
        supertype.injectMembers(object);
    }
}
