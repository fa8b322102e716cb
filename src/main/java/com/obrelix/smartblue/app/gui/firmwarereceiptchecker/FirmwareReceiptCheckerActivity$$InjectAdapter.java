package com.obrelix.smartblue.app.gui.firmwarereceiptchecker;

import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger dependency injection binding.
 * This class was created by Dagger. Do not edit except to delete it.
 */
public final class FirmwareReceiptCheckerActivity$$InjectAdapter extends Binding<FirmwareReceiptCheckerActivity> implements Provider<FirmwareReceiptCheckerActivity>, MembersInjector<FirmwareReceiptCheckerActivity> {
  private Binding<FirmwareReceiptCheckerPresenter> receiptPresenter;
  private Binding<SmartBlueBaseActivity> supertype;

  public FirmwareReceiptCheckerActivity$$InjectAdapter() {
    super("com.obrelix.smartblue.app.gui.firmwarereceiptchecker.FirmwareReceiptCheckerActivity", "members/com.obrelix.smartblue.app.gui.firmwarereceiptchecker.FirmwareReceiptCheckerActivity", false, FirmwareReceiptCheckerActivity.class);
  }

  @Override public void attach(Linker linker) {
    receiptPresenter = (Binding<FirmwareReceiptCheckerPresenter>) linker.requestBinding("com.obrelix.smartblue.app.gui.firmwarereceiptchecker.FirmwareReceiptCheckerPresenter", FirmwareReceiptCheckerActivity.class, getClass().getClassLoader());
    supertype = (Binding<SmartBlueBaseActivity>) linker.requestBinding("members/com.obrelix.smartblue.app.gui.SmartBlueBaseActivity", FirmwareReceiptCheckerActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(receiptPresenter);
    injectMembersBindings.add(supertype);
  }

  @Override public FirmwareReceiptCheckerActivity get() {
    FirmwareReceiptCheckerActivity result = new FirmwareReceiptCheckerActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(FirmwareReceiptCheckerActivity object) {
    object.receiptPresenter = receiptPresenter.get();
    supertype.injectMembers(object);
  }

}
