/*
 * Lets Dagger's linker build EnvelopeCurvePresenter instances and fill in the fields they inherit.
 * attach resolves one binding per constructor argument, plus a members binding for
 * SmartBlueBasePresenter. getDependencies reports those bindings to the linker. get calls the
 * constructor with each binding's current value and then runs injectMembers, which hands the new
 * object to the superclass binding. attach must run before get or injectMembers, because every
 * binding field is null until then.
 */
package com.obrelix.smartblue.app.gui.envelopecurve;

import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.app.gui.envelopecurve.chart.ChartPresenter;
import com.obrelix.smartblue.app.gui.envelopecurve.export.EnvelopeCurveExporter;
import com.obrelix.smartblue.app.gui.envelopecurve.model.MeasurementProcessor;
import com.obrelix.smartblue.domain.model.SmartBlueModel;
import com.obrelix.smartblue.domain.services.envelopecurve.EnvelopeCurvePluginService;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService;
import com.obrelix.smartblue.domain.utils.SmartBlueReporter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * Serves both as the provider of new presenters and as the members injector for existing ones.
 * Each field except supertype is the resolved binding for one constructor parameter.
 */
public final class EnvelopeCurvePresenter$$InjectAdapter extends Binding<EnvelopeCurvePresenter> implements Provider<EnvelopeCurvePresenter>, MembersInjector<EnvelopeCurvePresenter> {
  private Binding<SmartBlueModel> smartBlueModel;
  private Binding<SensorService> sensorService;
  private Binding<SensorMenuService> sensorMenuService;
  private Binding<EnvelopeCurveView> envelopeCurveView;
  private Binding<EnvelopeCurvePluginService> envelopeCurvePluginService;
  private Binding<ChartPresenter> chartPresenter;
  private Binding<MeasurementProcessor> measurementProcessor;
  private Binding<EnvelopeCurveExporter> envelopeCurveExporter;
  private Binding<SmartBlueReporter> smartBlueReporter;
  private Binding<EventBus> eventBus;
  private Binding<SmartBlueBasePresenter> supertype;

  public EnvelopeCurvePresenter$$InjectAdapter() {
    // The first key names the provided type and the members/ key names its field injection. The
    // false flag marks the binding as not a singleton, and get itself builds a new presenter on
    // every call.
    super("com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurvePresenter", "members/com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurvePresenter", false, EnvelopeCurvePresenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is a fully qualified type name, and EnvelopeCurvePresenter is named as the class
    // that requires it. This adapter's own class loader is used for the lookup.
    smartBlueModel = (Binding<SmartBlueModel>) linker.requestBinding("com.obrelix.smartblue.domain.model.SmartBlueModel", EnvelopeCurvePresenter.class, getClass().getClassLoader());
    sensorService = (Binding<SensorService>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensordiscovery.SensorService", EnvelopeCurvePresenter.class, getClass().getClassLoader());
    sensorMenuService = (Binding<SensorMenuService>) linker.requestBinding("com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService", EnvelopeCurvePresenter.class, getClass().getClassLoader());
    envelopeCurveView = (Binding<EnvelopeCurveView>) linker.requestBinding("com.obrelix.smartblue.app.gui.envelopecurve.EnvelopeCurveView", EnvelopeCurvePresenter.class, getClass().getClassLoader());
    envelopeCurvePluginService = (Binding<EnvelopeCurvePluginService>) linker.requestBinding("com.obrelix.smartblue.domain.services.envelopecurve.EnvelopeCurvePluginService", EnvelopeCurvePresenter.class, getClass().getClassLoader());
    chartPresenter = (Binding<ChartPresenter>) linker.requestBinding("com.obrelix.smartblue.app.gui.envelopecurve.chart.ChartPresenter", EnvelopeCurvePresenter.class, getClass().getClassLoader());
    measurementProcessor = (Binding<MeasurementProcessor>) linker.requestBinding("com.obrelix.smartblue.app.gui.envelopecurve.model.MeasurementProcessor", EnvelopeCurvePresenter.class, getClass().getClassLoader());
    envelopeCurveExporter = (Binding<EnvelopeCurveExporter>) linker.requestBinding("com.obrelix.smartblue.app.gui.envelopecurve.export.EnvelopeCurveExporter", EnvelopeCurvePresenter.class, getClass().getClassLoader());
    smartBlueReporter = (Binding<SmartBlueReporter>) linker.requestBinding("com.obrelix.smartblue.domain.utils.SmartBlueReporter", EnvelopeCurvePresenter.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", EnvelopeCurvePresenter.class, getClass().getClassLoader());
    // Unlike the requests above, this uses the members/ key of SmartBlueBasePresenter. That is a
    // binding that injects superclass fields into an existing object rather than one that creates
    // a value.
    supertype = (Binding<SmartBlueBasePresenter>) linker.requestBinding("members/com.obrelix.smartblue.app.gui.SmartBlueBasePresenter", EnvelopeCurvePresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Constructor dependencies go into getBindings and the superclass members binding into
   * injectMembersBindings, so the linker can resolve both before a presenter is provided.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(smartBlueModel);
    getBindings.add(sensorService);
    getBindings.add(sensorMenuService);
    getBindings.add(envelopeCurveView);
    getBindings.add(envelopeCurvePluginService);
    getBindings.add(chartPresenter);
    getBindings.add(measurementProcessor);
    getBindings.add(envelopeCurveExporter);
    getBindings.add(smartBlueReporter);
    getBindings.add(eventBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public EnvelopeCurvePresenter get() {
    // Arguments follow the presenter constructor's parameter order, so any change to that
    // signature needs the same change here. Building the presenter also starts the envelope curve
    // plugin, because its constructor does so.
    EnvelopeCurvePresenter result = new EnvelopeCurvePresenter(smartBlueModel.get(), sensorService.get(), sensorMenuService.get(), envelopeCurveView.get(), envelopeCurvePluginService.get(), chartPresenter.get(), measurementProcessor.get(), envelopeCurveExporter.get(), smartBlueReporter.get(), eventBus.get());
    // Inherited fields are filled only after the constructor returns, so the constructor cannot
    // use them.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EnvelopeCurvePresenter object) {
    // The presenter declares no injected fields of its own, so member injection goes entirely to
    // the superclass binding.
    supertype.injectMembers(object);
  }

}
