/*
 * Builds FirmwareUploadPresenter instances for Dagger's object graph. attach must run first: it
 * resolves one binding per constructor argument, plus a members binding for the
 * SmartBlueBasePresenter superclass. get then builds the presenter from those bindings and injects
 * inherited fields into it. getDependencies hands the same bindings to the graph so it can check
 * the graph and detect cycles. If get or injectMembers is called before attach, the binding fields
 * are still null and the call fails.
 */
package com.obrelix.smartblue.app.gui.firmwareupload;

import com.obrelix.smartblue.app.data.appsettings.AppLanguage;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.app.gui.firmwareupload.models.PageContainer;
import com.obrelix.smartblue.domain.model.SmartBlueModel;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link FirmwareUploadPresenter}.
 */
public final class FirmwareUploadPresenter$$InjectAdapter extends Binding<FirmwareUploadPresenter> implements Provider<FirmwareUploadPresenter>, MembersInjector<FirmwareUploadPresenter> {
  private Binding<FirmwareUploadView> firmwareUploadView;
  private Binding<SmartBlueModel> smartBlueModel;
  private Binding<EventBus> eventBus;
  private Binding<SensorService> sensorService;
  private Binding<AppLanguage> appLanguage;
  private Binding<PageContainer> pageContainer;
  private Binding<SmartBlueBasePresenter> supertype;

  public FirmwareUploadPresenter$$InjectAdapter() {
    // The first key lets other bindings request the presenter, and the "members/" key lets them
    // request field injection only. false marks the binding as not a singleton, so each get call
    // builds a new presenter.
    super("com.obrelix.smartblue.app.gui.firmwareupload.FirmwareUploadPresenter", "members/com.obrelix.smartblue.app.gui.firmwareupload.FirmwareUploadPresenter", false, FirmwareUploadPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    firmwareUploadView = (Binding<FirmwareUploadView>) linker.requestBinding("com.obrelix.smartblue.app.gui.firmwareupload.FirmwareUploadView", FirmwareUploadPresenter.class, getClass().getClassLoader());
    smartBlueModel = (Binding<SmartBlueModel>) linker.requestBinding("com.obrelix.smartblue.domain.model.SmartBlueModel", FirmwareUploadPresenter.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FirmwareUploadPresenter.class, getClass().getClassLoader());
    sensorService = (Binding<SensorService>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensordiscovery.SensorService", FirmwareUploadPresenter.class, getClass().getClassLoader());
    appLanguage = (Binding<AppLanguage>) linker.requestBinding("com.obrelix.smartblue.app.data.appsettings.AppLanguage", FirmwareUploadPresenter.class, getClass().getClassLoader());
    pageContainer = (Binding<PageContainer>) linker.requestBinding("com.obrelix.smartblue.app.gui.firmwareupload.models.PageContainer", FirmwareUploadPresenter.class, getClass().getClassLoader());
    // The "members/" key asks for a binding that only injects fields into an existing
    // SmartBlueBasePresenter instead of constructing one. This is how fields declared on the
    // superclass get filled in.
    supertype = (Binding<SmartBlueBasePresenter>) linker.requestBinding("members/com.obrelix.smartblue.app.gui.SmartBlueBasePresenter", FirmwareUploadPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The six constructor arguments go into getBindings because get needs them to build the
    // object. The superclass binding goes into injectMembersBindings because it is only used after
    // construction.
    getBindings.add(firmwareUploadView);
    getBindings.add(smartBlueModel);
    getBindings.add(eventBus);
    getBindings.add(sensorService);
    getBindings.add(appLanguage);
    getBindings.add(pageContainer);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully injected instance.
   */
  @Override public FirmwareUploadPresenter get() {
    // Arguments are fetched in the constructor's parameter order: view, model, bus, sensor
    // service, language, page container. Fields are injected after the constructor returns, so the
    // constructor cannot rely on inherited @Inject fields.
    FirmwareUploadPresenter result = new FirmwareUploadPresenter(firmwareUploadView.get(), smartBlueModel.get(), eventBus.get(), sensorService.get(), appLanguage.get(), pageContainer.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override public void injectMembers(FirmwareUploadPresenter object) {
    // Delegates to the superclass members binding, so only SmartBlueBasePresenter's fields are
    // injected here.
    supertype.injectMembers(object);
  }
}
