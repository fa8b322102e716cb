/*
 * Dagger 1 binding that builds ExtendedEnvelopeCurvePresenter instances. The Linker first calls
 * attach, which looks up one binding per constructor argument by its fully qualified type name,
 * plus a members binding for SmartBlueBasePresenter. getDependencies then reports those bindings
 * so the graph can be validated and linked. get pulls an instance from each of the eighteen
 * constructor bindings, calls the constructor and finishes with injectMembers, which only forwards
 * to the superclass members binding. attach must have run before get or injectMembers, because
 * every Binding field stays null until then.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve;

import com.obrelix.smartblue.app.data.extenvelopecurve.calculation.CurveCalculator;
import com.obrelix.smartblue.app.data.extenvelopecurve.calculation.MarkerCalculator;
import com.obrelix.smartblue.app.data.extenvelopecurve.calculation.ReadRangeCalculator;
import com.obrelix.smartblue.app.data.extenvelopecurve.cdi.DataTransferController;
import com.obrelix.smartblue.app.data.extenvelopecurve.cdi.DataTransferRequestBuilder;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.EnvelopeCurveConfigProvider;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterTransfer;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.app.gui.extenvelopcurve.export.EnvelopeCurveExporter;
import com.obrelix.smartblue.app.gui.extenvelopcurve.export.VideoFrameCollection;
import com.obrelix.smartblue.btsimsd.djinni_generated.AndroidCurveCalculatorToNativeDjinni;
import com.obrelix.smartblue.domain.model.SmartBlueModel;
import com.obrelix.smartblue.domain.services.extenvelopecurve.ExtendedEnvelopeCurvePluginService;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService;
import com.obrelix.smartblue.domain.utils.SmartBlueReporter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class ExtendedEnvelopeCurvePresenter$$InjectAdapter extends Binding<ExtendedEnvelopeCurvePresenter> implements Provider<ExtendedEnvelopeCurvePresenter>, MembersInjector<ExtendedEnvelopeCurvePresenter> {
  /**
   * Each of these bindings supplies one constructor argument of the presenter; all of them are
   * null until attach has run.
   */
  private Binding<SmartBlueModel> smartBlueModel;
  private Binding<SensorService> sensorService;
  private Binding<SensorMenuService> sensorMenuService;
  private Binding<ExtendedEnvelopeCurveView> envelopeCurveView;
  private Binding<EnvelopeCurveExporter> envelopeCurveExporter;
  private Binding<SmartBlueReporter> smartBlueReporter;
  private Binding<VideoFrameCollection> videoFrameCollection;
  private Binding<EventBus> eventBus;
  private Binding<ParameterRepository> parameterRepository;
  private Binding<AndroidCurveCalculatorToNativeDjinni> androidCurveCalculatorToNativeDjinni;
  private Binding<ExtendedEnvelopeCurvePluginService> extendedEnvelopeCurvePluginService;
  private Binding<ParameterTransfer> parameterTransfer;
  private Binding<DataTransferController> dataTransferController;
  private Binding<CurveCalculator> curveCalculator;
  private Binding<MarkerCalculator> markerCalculator;
  private Binding<ReadRangeCalculator> readRangeCalculator;
  private Binding<DataTransferRequestBuilder> dataTransferRequestBuilder;
  private Binding<EnvelopeCurveConfigProvider> envelopeCurveConfigProvider;
  /**
   * Members binding for the superclass, used only to inject SmartBlueBasePresenter's fields into a
   * presenter that already exists, never to construct one.
   */
  private Binding<SmartBlueBasePresenter> supertype;

  /**
   * The first key lets the graph provide the presenter, and the second, prefixed with members/,
   * lets it inject into an existing one; false marks the binding as not a singleton, so every get
   * call builds a new presenter.
   */
  public ExtendedEnvelopeCurvePresenter$$InjectAdapter() {
    super("com.obrelix.smartblue.app.gui.extenvelopcurve.ExtendedEnvelopeCurvePresenter", "members/com.obrelix.smartblue.app.gui.extenvelopcurve.ExtendedEnvelopeCurvePresenter", false, ExtendedEnvelopeCurvePresenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys are plain class names, so each lookup matches an unqualified binding of that type; the
    // presenter class is passed as the requester so a missing binding is reported against it.
    smartBlueModel = (Binding<SmartBlueModel>) linker.requestBinding("com.obrelix.smartblue.domain.model.SmartBlueModel", ExtendedEnvelopeCurvePresenter.class, getClass().getClassLoader());
    sensorService = (Binding<SensorService>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensordiscovery.SensorService", ExtendedEnvelopeCurvePresenter.class, getClass().getClassLoader());
    sensorMenuService = (Binding<SensorMenuService>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService", ExtendedEnvelopeCurvePresenter.class, getClass().getClassLoader());
    envelopeCurveView = (Binding<ExtendedEnvelopeCurveView>) linker.requestBinding("com.obrelix.smartblue.app.gui.extenvelopcurve.ExtendedEnvelopeCurveView", ExtendedEnvelopeCurvePresenter.class, getClass().getClassLoader());
    envelopeCurveExporter = (Binding<EnvelopeCurveExporter>) linker.requestBinding("com.obrelix.smartblue.app.gui.extenvelopcurve.export.EnvelopeCurveExporter", ExtendedEnvelopeCurvePresenter.class, getClass().getClassLoader());
    smartBlueReporter = (Binding<SmartBlueReporter>) linker.requestBinding("com.obrelix.smartblue.domain.utils.SmartBlueReporter", ExtendedEnvelopeCurvePresenter.class, getClass().getClassLoader());
    videoFrameCollection = (Binding<VideoFrameCollection>) linker.requestBinding("com.obrelix.smartblue.app.gui.extenvelopcurve.export.VideoFrameCollection", ExtendedEnvelopeCurvePresenter.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", ExtendedEnvelopeCurvePresenter.class, getClass().getClassLoader());
    parameterRepository = (Binding<ParameterRepository>) linker.requestBinding("com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterRepository", ExtendedEnvelopeCurvePresenter.class, getClass().getClassLoader());
    androidCurveCalculatorToNativeDjinni = (Binding<AndroidCurveCalculatorToNativeDjinni>) linker.requestBinding("com.obrelix.smartblue.btsimsd.djinni_generated.AndroidCurveCalculatorToNativeDjinni", ExtendedEnvelopeCurvePresenter.class, getClass().getClassLoader());
    extendedEnvelopeCurvePluginService = (Binding<ExtendedEnvelopeCurvePluginService>) linker.requestBinding("com.obrelix.smartblue.domain.services.extenvelopecurve.ExtendedEnvelopeCurvePluginService", ExtendedEnvelopeCurvePresenter.class, getClass().getClassLoader());
    parameterTransfer = (Binding<ParameterTransfer>) linker.requestBinding("com.obrelix.smartblue.app.data.extenvelopecurve.parameters.ParameterTransfer", ExtendedEnvelopeCurvePresenter.class, getClass().getClassLoader());
    dataTransferController = (Binding<DataTransferController>) linker.requestBinding("com.obrelix.smartblue.app.data.extenvelopecurve.cdi.DataTransferController", ExtendedEnvelopeCurvePresenter.class, getClass().getClassLoader());
    curveCalculator = (Binding<CurveCalculator>) linker.requestBinding("com.obrelix.smartblue.app.data.extenvelopecurve.calculation.CurveCalculator", ExtendedEnvelopeCurvePresenter.class, getClass().getClassLoader());
    markerCalculator = (Binding<MarkerCalculator>) linker.requestBinding("com.obrelix.smartblue.app.data.extenvelopecurve.calculation.MarkerCalculator", ExtendedEnvelopeCurvePresenter.class, getClass().getClassLoader());
    readRangeCalculator = (Binding<ReadRangeCalculator>) linker.requestBinding("com.obrelix.smartblue.app.data.extenvelopecurve.calculation.ReadRangeCalculator", ExtendedEnvelopeCurvePresenter.class, getClass().getClassLoader());
    dataTransferRequestBuilder = (Binding<DataTransferRequestBuilder>) linker.requestBinding("com.obrelix.smartblue.app.data.extenvelopecurve.cdi.DataTransferRequestBuilder", ExtendedEnvelopeCurvePresenter.class, getClass().getClassLoader());
    envelopeCurveConfigProvider = (Binding<EnvelopeCurveConfigProvider>) linker.requestBinding("com.obrelix.smartblue.app.data.extenvelopecurve.config.EnvelopeCurveConfigProvider", ExtendedEnvelopeCurvePresenter.class, getClass().getClassLoader());
    // The members/ key asks for field injection of the superclass rather than a provider; the
    // trailing flags are the mustHaveInjections and library arguments, so a superclass without
    // injectable members is not treated as an error.
    supertype = (Binding<SmartBlueBasePresenter>) linker.requestBinding("members/com.obrelix.smartblue.app.gui.SmartBlueBasePresenter", ExtendedEnvelopeCurvePresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor dependencies go into getBindings because get calls their get methods; the
    // superclass binding goes into injectMembersBindings because it is only used through
    // injectMembers.
    getBindings.add(smartBlueModel);
    getBindings.add(sensorService);
    getBindings.add(sensorMenuService);
    getBindings.add(envelopeCurveView);
    getBindings.add(envelopeCurveExporter);
    getBindings.add(smartBlueReporter);
    getBindings.add(videoFrameCollection);
    getBindings.add(eventBus);
    getBindings.add(parameterRepository);
    getBindings.add(androidCurveCalculatorToNativeDjinni);
    getBindings.add(extendedEnvelopeCurvePluginService);
    getBindings.add(parameterTransfer);
    getBindings.add(dataTransferController);
    getBindings.add(curveCalculator);
    getBindings.add(markerCalculator);
    getBindings.add(readRangeCalculator);
    getBindings.add(dataTransferRequestBuilder);
    getBindings.add(envelopeCurveConfigProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ExtendedEnvelopeCurvePresenter get() {
    // Argument order mirrors the constructor signature; each dependency is fetched from its
    // binding at this moment, so whether two presenters share an instance depends on how those
    // bindings are scoped.
    ExtendedEnvelopeCurvePresenter result = new ExtendedEnvelopeCurvePresenter(smartBlueModel.get(), sensorService.get(), sensorMenuService.get(), envelopeCurveView.get(), envelopeCurveExporter.get(), smartBlueReporter.get(), videoFrameCollection.get(), eventBus.get(), parameterRepository.get(), androidCurveCalculatorToNativeDjinni.get(), extendedEnvelopeCurvePluginService.get(), parameterTransfer.get(), dataTransferController.get(), curveCalculator.get(), markerCalculator.get(), readRangeCalculator.get(), dataTransferRequestBuilder.get(), envelopeCurveConfigProvider.get());
    // Constructor injection comes first and superclass fields are filled afterwards, so the
    // presenter constructor cannot rely on SmartBlueBasePresenter's injected fields.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ExtendedEnvelopeCurvePresenter object) {
    // The presenter class itself declares no injected fields, so member injection consists only of
    // the superclass's.
    supertype.injectMembers(object);
  }
}
