/*
 * Wires LoginActivity to its layout through ButterKnife. inject first lets the base class bind its
 * own views. It then looks up ten text views and edit fields and stores them in the activity's
 * package-private fields. Last, it attaches click listeners on nine buttons that call the
 * activity's handler methods. reset undoes only the field part, nulling the same ten fields after
 * the base class resets.
 */
package com.obrelix.smartblue.app.gui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity$$ViewInjector;

/**
 * T is bounded by LoginActivity so the same injector serves subclasses, and extending the base
 * injector keeps the inherited views bound.
 */
public class LoginActivity$$ViewInjector<T extends LoginActivity> extends SmartBlueBaseActivity$$ViewInjector<T> {

     @Override
     public void inject(final ButterKnife.Finder finder, final T target, Object source) {
          // Base views are bound first; if any required base view is missing, ButterKnife throws
          // before this class touches its own fields.
          super.inject(finder, target, source);
          
          // One local is reused for every lookup; each found view is cast or given a listener
          // before the next lookup overwrites it.
          View view;
          // findRequiredView throws when the id is absent from source; the quoted field name only
          // labels that error message.
          view = finder.findRequiredView(source, R.id.tvLoginToDevice, "field 'tvLoginToDevice'");
          // castView checks the found view against the field's type, so a change of widget class
          // in the layout fails here rather than later.
          target.tvLoginToDevice = finder.castView(view, R.id.tvLoginToDevice, "field 'tvLoginToDevice'");
          view = finder.findRequiredView(source, R.id.etLoginUsername, "field 'etLoginUsername'");
          target.etLoginUsername = finder.castView(view, R.id.etLoginUsername, "field 'etLoginUsername'");
          view = finder.findRequiredView(source, R.id.etLoginPassword, "field 'etLoginPassword'");
          target.etLoginPassword = finder.castView(view, R.id.etLoginPassword, "field 'etLoginPassword'");
          view = finder.findRequiredView(source, R.id.etRecoveryCode, "field 'etRecoveryCode'");
          target.etRecoveryCode = finder.castView(view, R.id.etRecoveryCode, "field 'etRecoveryCode'");
          view = finder.findRequiredView(source, R.id.etTargetUsernameForPasswordReset, "field 'etTargetUsernameForPasswordReset'");
          target.etTargetUsernameForPasswordReset = finder.castView(view, R.id.etTargetUsernameForPasswordReset, "field 'etTargetUsernameForPasswordReset'");
          view = finder.findRequiredView(source, R.id.etNewPassword, "field 'etNewPassword'");
          target.etNewPassword = finder.castView(view, R.id.etNewPassword, "field 'etNewPassword'");
          view = finder.findRequiredView(source, R.id.etConfirmNewPassword, "field 'etConfirmNewPassword'");
          target.etConfirmNewPassword = finder.castView(view, R.id.etConfirmNewPassword, "field 'etConfirmNewPassword'");
          view = finder.findRequiredView(source, R.id.tvConfirmWrongPasswordErrorMessage, "field 'tvConfirmWrongPasswordErrorMessage'");
          target.tvConfirmWrongPasswordErrorMessage = finder.castView(view, R.id.tvConfirmWrongPasswordErrorMessage, "field 'tvConfirmWrongPasswordErrorMessage'");
          view = finder.findRequiredView(source, R.id.tvWaitingBeforeBackToDeviceList, "field 'tvWaitingBeforeBackToDeviceList'");
          target.tvWaitingBeforeBackToDeviceList = finder.castView(view, R.id.tvWaitingBeforeBackToDeviceList, "field 'tvWaitingBeforeBackToDeviceList'");
          view = finder.findRequiredView(source, R.id.tvLoginHelp, "field 'tvLoginHelp'");
          target.tvLoginHelp = finder.castView(view, R.id.tvLoginHelp, "field 'tvLoginHelp'");
          // For click bindings the label names the handler method, so a missing button reports
          // which method could not be wired.
          view = finder.findRequiredView(source, R.id.btnRecoveryLoginCancel, "method 'onRecoveryLoginCancelClicked'");
          // DebouncingOnClickListener drops further clicks until the main thread has run its
          // re-enable step, so a fast double tap reaches the handler once.
          view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
               @Override
               public void doClick(
                    android.view.View view) {
                    // target is captured as final, so the listener keeps calling the same activity
                    // instance that inject received.
                    target.onRecoveryLoginCancelClicked();
               }
          });
          view = finder.findRequiredView(source, R.id.btnRecoveryLoginCancel2, "method 'onRecoveryLoginCancel2Clicked'");
          view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
               @Override
               public void doClick(
                    android.view.View view) {
                    target.onRecoveryLoginCancel2Clicked();
               }
          });
          view = finder.findRequiredView(source, R.id.btnRecoveryLogin, "method 'onRecoveryLoginClicked'");
          view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
               @Override
               public void doClick(
                    android.view.View view) {
                    target.onRecoveryLoginClicked();
               }
          });
          view = finder.findRequiredView(source, R.id.btnConfirmWrongPassword, "method 'onConfirmWrongPasswordClicked'");
          view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
               @Override
               public void doClick(
                    android.view.View view) {
                    target.onConfirmWrongPasswordClicked();
               }
          });
          // This button leads to presenter calls instead of a status change; see
          // onGoToSensorMenuClicked.
          view = finder.findRequiredView(source, R.id.btnGoToSensorMenu, "method 'onGoToSensorMenuClicked'");
          view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
               @Override
               public void doClick(
                    android.view.View view) {
                    target.onGoToSensorMenuClicked();
               }
          });
          view = finder.findRequiredView(source, R.id.btnLoginCancel, "method 'onLoginCancelClick'");
          view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
               @Override
               public void doClick(
                    android.view.View view) {
                    target.onLoginCancelClick();
               }
          });
          view = finder.findRequiredView(source, R.id.btnLoginCancel2, "method 'onLoginCancel2Click'");
          view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
               @Override
               public void doClick(
                    android.view.View view) {
                    target.onLoginCancel2Click();
               }
          });
          view = finder.findRequiredView(source, R.id.btnConnectCancel, "method 'onConnectCancelClick'");
          view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
               @Override
               public void doClick(
                    android.view.View view) {
                    target.onConnectCancelClick();
               }
          });
          // The login button's enabled state is managed separately by LoginActivity's text
          // watchers, and a disabled view receives no clicks.
          view = finder.findRequiredView(source, R.id.btnLogin, "method 'onLoginClick'");
          view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
               @Override
               public void doClick(
                    android.view.View view) {
                    target.onLoginClick();
               }
          });
     }

     /**
      * reset nulls the references so the activity no longer holds views after the layout is
      * released; the listeners stay set on the views themselves.
      */
     @Override
     public void reset(T target) {
          // Base fields are cleared before this class's, the same order as inject.
          super.reset(target);
          
          target.tvLoginToDevice = null;
          target.etLoginUsername = null;
          target.etLoginPassword = null;
          target.etRecoveryCode = null;
          target.etTargetUsernameForPasswordReset = null;
          target.etNewPassword = null;
          target.etConfirmNewPassword = null;
          target.tvConfirmWrongPasswordErrorMessage = null;
          target.tvWaitingBeforeBackToDeviceList = null;
          target.tvLoginHelp = null;
     }
}
