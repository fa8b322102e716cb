/*
 * MaterialDialog button callback that keeps an ExtendedEnvelopeCurveActivity. When a button is
 * clicked, it forwards the dialog and the pressed action to the activity's
 * _lambda$onAutomaticVideoExportSuccessful$1.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.lang.invoke.LambdaForm$Hidden;

final class ExtendedEnvelopeCurveActivity$$Lambda$2 implements MaterialDialog.SingleButtonCallback {
  private final ExtendedEnvelopeCurveActivity arg$1;

  private ExtendedEnvelopeCurveActivity$$Lambda$2(ExtendedEnvelopeCurveActivity activity) {
    this.arg$1 = activity;
  }

  private static MaterialDialog.SingleButtonCallback get$Lambda(ExtendedEnvelopeCurveActivity activity) {
    return new ExtendedEnvelopeCurveActivity$$Lambda$2(activity);
  }

  /**
   * Returns a new callback per call, bound to the given activity.
   */
  public static MaterialDialog.SingleButtonCallback lambdaFactory$(ExtendedEnvelopeCurveActivity activity) {
    return new ExtendedEnvelopeCurveActivity$$Lambda$2(activity);
  }

  /**
   * The DialogAction tells which button was pressed and is passed on unchanged, so any choice
   * between buttons is made in the activity method.
   */
  @Override
  @LambdaForm$Hidden public void onClick(MaterialDialog dialog, DialogAction action) {
    this.arg$1._lambda$onAutomaticVideoExportSuccessful$1(dialog, action);
  }
}
