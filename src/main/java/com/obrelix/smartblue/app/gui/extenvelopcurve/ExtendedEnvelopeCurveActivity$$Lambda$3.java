/*
 * Runnable holding an ExtendedEnvelopeCurveActivity; its run calls the activity's no-argument
 * _lambda$onBackPressed$2.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve;

import java.lang.invoke.LambdaForm$Hidden;

final class ExtendedEnvelopeCurveActivity$$Lambda$3 implements Runnable {
  private final ExtendedEnvelopeCurveActivity arg$1;

  private ExtendedEnvelopeCurveActivity$$Lambda$3(ExtendedEnvelopeCurveActivity activity) {
    this.arg$1 = activity;
  }

  private static Runnable get$Lambda(ExtendedEnvelopeCurveActivity activity) {
    return new ExtendedEnvelopeCurveActivity$$Lambda$3(activity);
  }

  /**
   * Each call returns a new Runnable. Running it calls the activity method once per run.
   */
  public static Runnable lambdaFactory$(ExtendedEnvelopeCurveActivity activity) {
    return new ExtendedEnvelopeCurveActivity$$Lambda$3(activity);
  }

  @Override
  @LambdaForm$Hidden public void run() {
    this.arg$1._lambda$onBackPressed$2();
  }
}
