/*
 * MaterialDialog input callback that holds a CommentFunction rather than the activity. When text
 * is entered, it passes that function, the dialog and the entered text to
 * ExtendedEnvelopeCurveActivity's static _lambda$showEnterCommentDialog$8.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve;

import com.afollestad.materialdialogs.MaterialDialog;

import java.lang.invoke.LambdaForm$Hidden;

final class ExtendedEnvelopeCurveActivity$$Lambda$9 implements MaterialDialog.InputCallback {
  private final ExtendedEnvelopeCurveActivity.CommentFunction arg$1;

  private ExtendedEnvelopeCurveActivity$$Lambda$9(ExtendedEnvelopeCurveActivity.CommentFunction function) {
    this.arg$1 = function;
  }

  private static MaterialDialog.InputCallback get$Lambda(ExtendedEnvelopeCurveActivity.CommentFunction function) {
    return new ExtendedEnvelopeCurveActivity$$Lambda$9(function);
  }

  /**
   * Any CommentFunction fits here, so the same kind of input callback can feed
   * ExtendedEnvelopeCurveActivity$$Lambda$6 or ExtendedEnvelopeCurveActivity$$Lambda$7.
   */
  public static MaterialDialog.InputCallback lambdaFactory$(ExtendedEnvelopeCurveActivity.CommentFunction function) {
    return new ExtendedEnvelopeCurveActivity$$Lambda$9(function);
  }

  /**
   * The text arrives as a CharSequence. Any conversion to the String that CommentFunction.apply
   * takes happens in the static method, not here.
   */
  @Override
  @LambdaForm$Hidden public void onInput(MaterialDialog dialog, CharSequence sequence) {
    ExtendedEnvelopeCurveActivity._lambda$showEnterCommentDialog$8(this.arg$1, dialog, sequence);
  }
}
