package com.obrelix.smartblue.app.gui.firmwarereceiptchecker;

import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.app.utils.AppFolders;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger dependency injection binding.
 * This class was created by Dagger. Do not edit except to delete it.
 */
public final class FirmwareReceiptCheckerPresenter$$InjectAdapter extends Binding<FirmwareReceiptCheckerPresenter> implements Provider<FirmwareReceiptCheckerPresenter>, MembersInjector<FirmwareReceiptCheckerPresenter> {
  private Binding<FirmwareReceiptCheckerView> receiptCheckerView;
  private Binding<AppFolders> appFolders;
  private Binding<EventBus> eventBus;
  private Binding<SmartBlueBasePresenter> supertype;

  public FirmwareReceiptCheckerPresenter$$InjectAdapter() {
    super("com.obrelix.smartblue.app.gui.firmwarereceiptchecker.FirmwareReceiptCheckerPresenter", "members/com.obrelix.smartblue.app.gui.firmwarereceiptchecker.FirmwareReceiptCheckerPresenter", false, FirmwareReceiptCheckerPresenter.class);
  }

  @Override public void attach(Linker linker) {
    receiptCheckerView = (Binding<FirmwareReceiptCheckerView>) linker.requestBinding("com.obrelix.smartblue.app.gui.firmwarereceiptchecker.FirmwareReceiptCheckerView", FirmwareReceiptCheckerPresenter.class, getClass().getClassLoader());
    appFolders = (Binding<AppFolders>) linker.requestBinding("com.obrelix.smartblue.app.utils.AppFolders", FirmwareReceiptCheckerPresenter.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", FirmwareReceiptCheckerPresenter.class, getClass().getClassLoader());
    supertype = (Binding<SmartBlueBasePresenter>) linker.requestBinding("members/com.obrelix.smartblue.app.gui.SmartBlueBasePresenter", FirmwareReceiptCheckerPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(receiptCheckerView);
    getBindings.add(appFolders);
    getBindings.add(eventBus);
    injectMembersBindings.add(supertype);
  }

  @Override public FirmwareReceiptCheckerPresenter get() {
    FirmwareReceiptCheckerPresenter result = new FirmwareReceiptCheckerPresenter(receiptCheckerView.get(), appFolders.get(), eventBus.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(FirmwareReceiptCheckerPresenter object) {
    supertype.injectMembers(object);
  }

}
