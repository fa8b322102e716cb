/*
 * CommentFunction that sends the String it receives straight to the activity's makeScreenshot.
 * This lets makeScreenshot be used wherever a CommentFunction is expected, such as in the input
 * callback ExtendedEnvelopeCurveActivity$$Lambda$9.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve;

import java.lang.invoke.LambdaForm$Hidden;

final class ExtendedEnvelopeCurveActivity$$Lambda$6 implements ExtendedEnvelopeCurveActivity.CommentFunction {
  private final ExtendedEnvelopeCurveActivity arg$1;

  private ExtendedEnvelopeCurveActivity$$Lambda$6(ExtendedEnvelopeCurveActivity activity) {
    this.arg$1 = activity;
  }

  private static ExtendedEnvelopeCurveActivity.CommentFunction get$Lambda(ExtendedEnvelopeCurveActivity activity) {
    return new ExtendedEnvelopeCurveActivity$$Lambda$6(activity);
  }

  public static ExtendedEnvelopeCurveActivity.CommentFunction lambdaFactory$(ExtendedEnvelopeCurveActivity activity) {
    return new ExtendedEnvelopeCurveActivity$$Lambda$6(activity);
  }

  /**
   * The string is passed on as given, so a null or empty comment reaches makeScreenshot unchanged.
   */
  @Override
  @LambdaForm$Hidden public void apply(String s) {
    this.arg$1.makeScreenshot(s);
  }
}
