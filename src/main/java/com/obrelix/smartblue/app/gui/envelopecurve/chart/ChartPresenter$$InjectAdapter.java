package com.obrelix.smartblue.app.gui.envelopecurve.chart;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for
 * {@link com.obrelix.smartblue.app.gui.envelopecurve.chart.ChartPresenter}.
 */
public final class ChartPresenter$$InjectAdapter
    extends Binding<ChartPresenter> implements Provider<ChartPresenter> {

  /* Members */

  private Binding<ChartView> envelopeCurveView;

  /**
   * Instantiates a new binding for {@link ChartPresenter}.
   */
  public ChartPresenter$$InjectAdapter() {
    // The keys are fully qualified class names and must follow any rename or move. The true flag
    // makes the binding singleton, matching @Singleton on the class.
    super(
        "com.obrelix.smartblue.app.gui.envelopecurve.chart.ChartPresenter",
        "members/com.obrelix.smartblue.app.gui.envelopecurve.chart.ChartPresenter",
        true,
        ChartPresenter.class);
  }

  /**
   * Attach members.
   *
   * @param linker
   *        the Linker to request bindings through.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Must run before get(). Until then the ChartView binding is null.
    this.envelopeCurveView =
        (Binding<ChartView>) linker.requestBinding(
            "com.obrelix.smartblue.app.gui.envelopecurve.chart.ChartView",
            ChartPresenter.class, getClass().getClassLoader());
  }

  /**
   * Visit the object dependencies.
   *
   * @param getBindings
   *        the getBindings.
   * @param injectMembersBindings
   *        the injectMembersBindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // Listing ChartView here lets the object graph report a missing ChartView binding.
    getBindings.add(envelopeCurveView);
  }

  /**
   * Return the injected object for this Provider.
   *
   * @return injected instance of {@link ChartPresenter}.
   */
  @Override
  public ChartPresenter get() {
    // Constructor injection with the ChartView resolved through the linked binding.
    ChartPresenter result = new ChartPresenter(envelopeCurveView.get());
    return result;
  }

}
