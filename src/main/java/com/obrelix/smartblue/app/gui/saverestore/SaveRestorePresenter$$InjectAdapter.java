/*
 * Lets Dagger 1 build and inject SaveRestorePresenter. attach asks the linker for one binding per
 * constructor argument plus the members binding of SmartBlueBasePresenter. getDependencies reports
 * those bindings so the graph can be checked, and get calls the constructor with each resolved
 * value before running members injection. The binding fields stay null until attach runs, so the
 * linker must call attach before get or injectMembers. Constructor arguments and the supertype
 * members binding go into separate sets: the first are needed to create an instance, and the
 * second only to fill its inherited fields.
 */
package com.obrelix.smartblue.app.gui.saverestore;

import com.obrelix.smartblue.app.data.appsettings.AppLanguage;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.app.utils.AppFolders;
import com.obrelix.smartblue.domain.model.SmartBlueModel;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.obrelix.smartblue.app.gui.saverestore.SaveRestorePresenter}'s constructor.
 */
public final class SaveRestorePresenter$$InjectAdapter extends Binding<SaveRestorePresenter>
        implements Provider<SaveRestorePresenter>, MembersInjector<SaveRestorePresenter> {
    private Binding<SaveRestoreView> saveRestoreView;
    private Binding<SmartBlueModel> smartBlueModel;
    private Binding<EventBus> eventBus;
    private Binding<SensorService> sensorService;
    private Binding<AppLanguage> appLanguage;
    private Binding<AppFolders> appFolders;
    private Binding<SmartBlueBasePresenter> supertype;

    public SaveRestorePresenter$$InjectAdapter() {
        // Registers both the provide key and the members/ key for the presenter. The false flag
        // marks the binding as not singleton, so each get call builds a new presenter.
        super("com.obrelix.smartblue.app.gui.saverestore.SaveRestorePresenter", "members/com.obrelix.smartblue.app.gui.saverestore.SaveRestorePresenter", false, SaveRestorePresenter.class);
    }

    @Override
    public void attach(Linker linker) {
        saveRestoreView = (Binding<SaveRestoreView>) linker.requestBinding("com.obrelix.smartblue.app.gui.saverestore.SaveRestoreView", SaveRestorePresenter.class, getClass().getClassLoader());
        smartBlueModel = (Binding<SmartBlueModel>) linker.requestBinding("com.obrelix.smartblue.domain.model.SmartBlueModel", SaveRestorePresenter.class, getClass().getClassLoader());
        eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", SaveRestorePresenter.class, getClass().getClassLoader());
        sensorService = (Binding<SensorService>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensordiscovery.SensorService", SaveRestorePresenter.class, getClass().getClassLoader());
        appLanguage = (Binding<AppLanguage>) linker.requestBinding("com.obrelix.smartblue.app.data.appsettings.AppLanguage", SaveRestorePresenter.class, getClass().getClassLoader());
        appFolders = (Binding<AppFolders>) linker.requestBinding("com.obrelix.smartblue.app.utils.AppFolders", SaveRestorePresenter.class, getClass().getClassLoader());
        // The supertype is requested by its members/ key because only its injectable fields are
        // needed, not an instance of it. The trailing flags let it have no injectable members and
        // mark it as a library binding.
        supertype = (Binding<SmartBlueBasePresenter>) linker.requestBinding("members/com.obrelix.smartblue.app.gui.SmartBlueBasePresenter", SaveRestorePresenter.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(saveRestoreView);
        getBindings.add(smartBlueModel);
        getBindings.add(eventBus);
        getBindings.add(sensorService);
        getBindings.add(appLanguage);
        getBindings.add(appFolders);
        injectMembersBindings.add(supertype);
    }

    @Override
    public SaveRestorePresenter get() {
        // Argument order matches the presenter constructor: view, model, event bus, sensor
        // service, language, folders.
        SaveRestorePresenter result = new SaveRestorePresenter(saveRestoreView.get(), smartBlueModel.get(), eventBus.get(), sensorService.get(), appLanguage.get(), appFolders.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SaveRestorePresenter object) {
        // Only inherited fields are injected, since the presenter declares no injected fields of
        // its own.
        supertype.injectMembers(object);
    }

}
