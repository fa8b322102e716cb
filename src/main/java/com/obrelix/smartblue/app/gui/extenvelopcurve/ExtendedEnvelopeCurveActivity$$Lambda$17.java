/*
 * Runnable that captures an ExtendedEnvelopeCurveActivity and a String, and when run hands that
 * String to the activity's _lambda$null$6.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve;

import java.lang.invoke.LambdaForm$Hidden;

final class ExtendedEnvelopeCurveActivity$$Lambda$17 implements Runnable {
  private final ExtendedEnvelopeCurveActivity arg$1;
  private final String arg$2;

  private ExtendedEnvelopeCurveActivity$$Lambda$17(ExtendedEnvelopeCurveActivity activity, String s) {
    this.arg$1 = activity;
    this.arg$2 = s;
  }

  private static Runnable get$Lambda(ExtendedEnvelopeCurveActivity activity, String s) {
    return new ExtendedEnvelopeCurveActivity$$Lambda$17(activity, s);
  }

  /**
   * Each call makes a new Runnable. The String is held as given, so a null or empty value reaches
   * the activity method unchanged.
   */
  public static Runnable lambdaFactory$(ExtendedEnvelopeCurveActivity activity, String s) {
    return new ExtendedEnvelopeCurveActivity$$Lambda$17(activity, s);
  }

  @Override
  @LambdaForm$Hidden public void run() {
    this.arg$1._lambda$null$6(this.arg$2);
  }
}
