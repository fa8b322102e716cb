/*
 * Binds the views of a PasswordChangeActivity layout to the activity's fields and wires its click
 * handlers through ButterKnife. inject first lets the base-class injector bind the base activity's
 * views. It then looks up each id, casts the view to the field's type and stores it. For the two
 * OK buttons, the two cancel buttons and the two switch links it also installs a listener that
 * calls the matching activity method. reset undoes the binding by nulling every field that inject
 * set, after the base reset.
 */
package com.obrelix.smartblue.app.gui.passwordchange;

import android.view.View;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity$$ViewInjector;

public class PasswordChangeActivity$$ViewInjector<T extends PasswordChangeActivity> extends SmartBlueBaseActivity$$ViewInjector<T> {
  /**
   * findRequiredView throws when source has no view with the given id, and the description string
   * names the field in that error, plus the click method where one is bound. A layout missing any
   * of these ids therefore fails here rather than later with a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Base views are bound first, so a missing base view stops injection before any field of this
    // class is touched.
    super.inject(finder, target, source);

    // One local is reused for every lookup. castView checks the view against the target field's
    // declared type before assignment, so an id bound to the wrong widget class fails at
    // injection.
    View view;
    view = finder.findRequiredView(source, R.id.etCurrentPassword, "field 'etCurrentPassword'");
    target.etCurrentPassword = finder.castView(view, R.id.etCurrentPassword, "field 'etCurrentPassword'");
    view = finder.findRequiredView(source, R.id.etNewPassword, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.etNewPassword, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.etConfirmNewPassword, "field 'etConfirmNewPassword'");
    target.etConfirmNewPassword = finder.castView(view, R.id.etConfirmNewPassword, "field 'etConfirmNewPassword'");
    view = finder.findRequiredView(source, R.id.etCurrentPasswordForRecoveryCode, "field 'etCurrentPasswordForRecoveryCode'");
    target.etCurrentPasswordForRecoveryCode = finder.castView(view, R.id.etCurrentPasswordForRecoveryCode, "field 'etCurrentPasswordForRecoveryCode'");
    view = finder.findRequiredView(source, R.id.etNewRecoveryCode, "field 'etNewRecoveryCode'");
    target.etNewRecoveryCode = finder.castView(view, R.id.etNewRecoveryCode, "field 'etNewRecoveryCode'");
    view = finder.findRequiredView(source, R.id.etConfirmNewRecoveryCode, "field 'etConfirmNewRecoveryCode'");
    target.etConfirmNewRecoveryCode = finder.castView(view, R.id.etConfirmNewRecoveryCode, "field 'etConfirmNewRecoveryCode'");
    view = finder.findRequiredView(source, R.id.etUsername, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.etUsername, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.btnChangeRecoveryCodeOk, "field 'btnChangeRecoveryCodeOk' and method 'onChangeRecoveryCodeOkClick'");
    target.btnChangeRecoveryCodeOk = finder.castView(view, R.id.btnChangeRecoveryCodeOk, "field 'btnChangeRecoveryCodeOk'");
    // DebouncingOnClickListener ignores further clicks on debounced views until a runnable posted
    // to the view has run. A quick double tap on OK therefore reaches onChangeRecoveryCodeOkClick
    // once and sends one request.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onChangeRecoveryCodeOkClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btnChangePasswordOk, "field 'btnChangePasswordOk' and method 'onChangePasswordOkClick'");
    target.btnChangePasswordOk = finder.castView(view, R.id.btnChangePasswordOk, "field 'btnChangePasswordOk'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onChangePasswordOkClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btnChangePasswordCancel, "field 'btnChangePasswordCancel' and method 'onPasswordCancelClick'");
    target.btnChangePasswordCancel = finder.castView(view, R.id.btnChangePasswordCancel, "field 'btnChangePasswordCancel'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPasswordCancelClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btnChangeRecoveryCodeCancel, "field 'btnChangeRecoveryCodeCancel' and method 'onRecoveryCancelClick'");
    target.btnChangeRecoveryCodeCancel = finder.castView(view, R.id.btnChangeRecoveryCodeCancel, "field 'btnChangeRecoveryCodeCancel'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRecoveryCancelClick();
        }
      });
    // The device name label and the container bound last get no click listener; the activity
    // attaches its gesture listener to them instead.
    view = finder.findRequiredView(source, R.id.tvDeviceName, "field 'tvDeviceName'");
    target.tvDeviceName = finder.castView(view, R.id.tvDeviceName, "field 'tvDeviceName'");
    view = finder.findRequiredView(source, R.id.tvGoToChangeRecoveryCode, "field 'tvGoToChangeRecoveryCode' and method 'onGoToChangeRecoveryCodeClick'");
    target.tvGoToChangeRecoveryCode = finder.castView(view, R.id.tvGoToChangeRecoveryCode, "field 'tvGoToChangeRecoveryCode'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onGoToChangeRecoveryCodeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvGoToChangePassword, "field 'tvGoToChangePassword' and method 'onGoToChangePasswordClick'");
    target.tvGoToChangePassword = finder.castView(view, R.id.tvGoToChangePassword, "field 'tvGoToChangePassword'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onGoToChangePasswordClick();
        }
      });
    view = finder.findRequiredView(source, R.id.llChangePasswordAndRecoveryCode, "field 'llChangePasswordAndRecoveryCode'");
    target.llChangePasswordAndRecoveryCode = finder.castView(view, R.id.llChangePasswordAndRecoveryCode, "field 'llChangePasswordAndRecoveryCode'");
  }

  /**
   * Clears every field set in inject after the base fields are reset, so the activity drops its
   * view references. The click listeners stay on the views themselves, and the fields remain null
   * until inject runs again.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.etCurrentPassword = null;
    target.etNewPassword = null;
    target.etConfirmNewPassword = null;
    target.etCurrentPasswordForRecoveryCode = null;
    target.etNewRecoveryCode = null;
    target.etConfirmNewRecoveryCode = null;
    target.etUsername = null;
    target.btnChangeRecoveryCodeOk = null;
    target.btnChangePasswordOk = null;
    target.btnChangePasswordCancel = null;
    target.btnChangeRecoveryCodeCancel = null;
    target.tvDeviceName = null;
    target.tvGoToChangeRecoveryCode = null;
    target.tvGoToChangePassword = null;
    target.llChangePasswordAndRecoveryCode = null;
  }
}
