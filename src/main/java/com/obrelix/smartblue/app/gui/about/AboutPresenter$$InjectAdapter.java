/*
 * Builds AboutPresenter through its four-argument constructor and then injects the base-class
 * fields. attach requests bindings for AboutView, NavigationPresenter, EventBus and
 * EnableDebugOptions, plus the members binding of SmartBlueBasePresenter. getDependencies reports
 * the four constructor arguments as provision dependencies and the supertype as a
 * members-injection dependency. get resolves each argument, constructs the presenter and runs
 * injectMembers, so attach must come first.
 */
package com.obrelix.smartblue.app.gui.about;

import com.obrelix.smartblue.app.data.appsettings.EnableDebugOptions;
import com.obrelix.smartblue.app.gui.NavigationPresenter;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that creates instances of {@link
 * com.obrelix.smartblue.app.gui.about.AboutPresenter} for field and method injection. This class uses 
 * the matching constructor for value injection instead of the default 
 * constructor.
 */
public final class AboutPresenter$$InjectAdapter extends Binding<AboutPresenter>
        implements Provider<AboutPresenter>, MembersInjector<AboutPresenter> {
    /**
     * The only AboutView binding shown is contributed by AboutViewModule, which AboutActivity adds
     * through getAdditionalModules.
     */
    private Binding<AboutView> aboutView;
    private Binding<NavigationPresenter> navigationPresenter;
    private Binding<EventBus> eventBus;
    private Binding<EnableDebugOptions> enableDebugOptions;
    private Binding<SmartBlueBasePresenter> supertype;

    public AboutPresenter$$InjectAdapter() {
        // NOT_SINGLETON means each get call constructs a fresh presenter with freshly resolved
        // arguments.
        super("com.obrelix.smartblue.app.gui.about.AboutPresenter", "members/com.obrelix.smartblue.app.gui.about.AboutPresenter", NOT_SINGLETON, AboutPresenter.class); 
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override 
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        aboutView = (Binding<AboutView>) linker.requestBinding("com.obrelix.smartblue.app.gui.about.AboutView", AboutPresenter.class, getClass().getClassLoader()); 
        navigationPresenter = (Binding<NavigationPresenter>) linker.requestBinding("com.obrelix.smartblue.app.gui.NavigationPresenter", AboutPresenter.class, getClass().getClassLoader()); 
        eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", AboutPresenter.class, getClass().getClassLoader()); 
        enableDebugOptions = (Binding<EnableDebugOptions>) linker.requestBinding("com.obrelix.smartblue.app.data.appsettings.EnableDebugOptions", AboutPresenter.class, getClass().getClassLoader()); 
        // The "members/" key requests only field injection for the base presenter class, not its
        // construction.
        supertype = (Binding<SmartBlueBasePresenter>) linker.requestBinding("members/com.obrelix.smartblue.app.gui.SmartBlueBasePresenter", AboutPresenter.class, getClass().getClassLoader(), false, true); 
    }

    /**
     * Used internally to collect dependencies.
     */
    @Override 
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // The constructor arguments belong in getBindings because get needs them; only the
        // supertype is needed by injectMembers.
        getBindings.add(aboutView);
        getBindings.add(navigationPresenter);
        getBindings.add(eventBus);
        getBindings.add(enableDebugOptions);
        injectMembersBindings.add(supertype);
    }

    @Override
    public AboutPresenter get() {
      // The argument order must match the constructor: view, navigation presenter, event bus, then
      // debug options.
      AboutPresenter result = new AboutPresenter(aboutView.get(), navigationPresenter.get(), eventBus.get(), enableDebugOptions.get());
      injectMembers(result);
      return result;
    }

    @Override
    public void injectMembers(AboutPresenter object) {
        // AboutPresenter has no injected fields of its own, so only the base class's fields are
        // filled here.
        supertype.injectMembers(object);
    }

}
