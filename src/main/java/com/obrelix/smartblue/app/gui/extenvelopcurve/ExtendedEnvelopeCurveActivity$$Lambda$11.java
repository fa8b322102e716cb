/*
 * Runnable holding only an ExtendedEnvelopeCurveActivity; running it calls the activity's
 * _lambda$makeScreenshotForVideo$12 with no arguments.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve;

import java.lang.invoke.LambdaForm$Hidden;

final class ExtendedEnvelopeCurveActivity$$Lambda$11 implements Runnable {
  private final ExtendedEnvelopeCurveActivity arg$1;

  private ExtendedEnvelopeCurveActivity$$Lambda$11(ExtendedEnvelopeCurveActivity activity) {
    this.arg$1 = activity;
  }

  private static Runnable get$Lambda(ExtendedEnvelopeCurveActivity activity) {
    return new ExtendedEnvelopeCurveActivity$$Lambda$11(activity);
  }

  /**
   * Returns a new instance per call. Running one instance twice calls the activity method twice,
   * since nothing here guards against repeats.
   */
  public static Runnable lambdaFactory$(ExtendedEnvelopeCurveActivity activity) {
    return new ExtendedEnvelopeCurveActivity$$Lambda$11(activity);
  }

  @Override
  @LambdaForm$Hidden public void run() {
    this.arg$1._lambda$makeScreenshotForVideo$12();
  }
}
