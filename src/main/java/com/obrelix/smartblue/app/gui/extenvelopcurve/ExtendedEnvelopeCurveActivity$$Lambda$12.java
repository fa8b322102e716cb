/*
 * Runnable that captures an ExtendedEnvelopeCurveActivity and an int, and when run calls the
 * activity's _lambda$makeScreenshotForVideo$15 with that int.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve;

import java.lang.invoke.LambdaForm$Hidden;

final class ExtendedEnvelopeCurveActivity$$Lambda$12 implements Runnable {
  private final ExtendedEnvelopeCurveActivity arg$1;
  private final int arg$2;

  private ExtendedEnvelopeCurveActivity$$Lambda$12(ExtendedEnvelopeCurveActivity activity, int i) {
    this.arg$1 = activity;
    this.arg$2 = i;
  }

  private static Runnable get$Lambda(ExtendedEnvelopeCurveActivity activity, int i) {
    return new ExtendedEnvelopeCurveActivity$$Lambda$12(activity, i);
  }

  /**
   * The int is copied into a final field at creation, so each Runnable keeps its own value. For
   * example, one made with 3 still passes 3 after the caller's counter has moved on.
   */
  public static Runnable lambdaFactory$(ExtendedEnvelopeCurveActivity activity, int i) {
    return new ExtendedEnvelopeCurveActivity$$Lambda$12(activity, i);
  }

  @Override
  @LambdaForm$Hidden public void run() {
    this.arg$1._lambda$makeScreenshotForVideo$15(this.arg$2);
  }
}
