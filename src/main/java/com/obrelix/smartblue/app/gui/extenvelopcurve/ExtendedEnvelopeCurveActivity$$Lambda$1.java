/*
 * Click listener that keeps an ExtendedEnvelopeCurveActivity and a File. On each click it hands
 * both to the activity's handler, so the handler always gets the File captured when the listener
 * was made.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve;

import android.view.View;

import java.io.File;
import java.lang.invoke.LambdaForm$Hidden;

final class ExtendedEnvelopeCurveActivity$$Lambda$1 implements View.OnClickListener {
  private final ExtendedEnvelopeCurveActivity arg$1;
  private final File arg$2;

  private ExtendedEnvelopeCurveActivity$$Lambda$1(ExtendedEnvelopeCurveActivity activity, File file) {
    this.arg$1 = activity;
    this.arg$2 = file;
  }

  private static View.OnClickListener get$Lambda(ExtendedEnvelopeCurveActivity activity, File file) {
    return new ExtendedEnvelopeCurveActivity$$Lambda$1(activity, file);
  }

  /**
   * Returns a new listener on every call. The File is stored as given, so a null File reaches the
   * handler unchanged.
   */
  public static View.OnClickListener lambdaFactory$(ExtendedEnvelopeCurveActivity activity, File file) {
    return new ExtendedEnvelopeCurveActivity$$Lambda$1(activity, file);
  }

  @Override
  @LambdaForm$Hidden public void onClick(View view) {
    // The clicked view is passed on as the second argument.
    this.arg$1._lambda$onVideoExportSuccessful$0(this.arg$2, view);
  }
}
