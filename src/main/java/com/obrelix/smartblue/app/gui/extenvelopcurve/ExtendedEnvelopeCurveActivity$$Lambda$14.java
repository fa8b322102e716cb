/*
 * Runnable holding an ExtendedEnvelopeCurveActivity; its run calls the activity's no-argument
 * _lambda$null$14.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve;

import java.lang.invoke.LambdaForm$Hidden;

final class ExtendedEnvelopeCurveActivity$$Lambda$14 implements Runnable {
  private final ExtendedEnvelopeCurveActivity arg$1;

  private ExtendedEnvelopeCurveActivity$$Lambda$14(ExtendedEnvelopeCurveActivity activity) {
    this.arg$1 = activity;
  }

  private static Runnable get$Lambda(ExtendedEnvelopeCurveActivity activity) {
    return new ExtendedEnvelopeCurveActivity$$Lambda$14(activity);
  }

  /**
   * Each call returns a new Runnable tied to the given activity. The activity stays referenced for
   * as long as the Runnable is kept.
   */
  public static Runnable lambdaFactory$(ExtendedEnvelopeCurveActivity activity) {
    return new ExtendedEnvelopeCurveActivity$$Lambda$14(activity);
  }

  @Override
  @LambdaForm$Hidden public void run() {
    this.arg$1._lambda$null$14();
  }
}
