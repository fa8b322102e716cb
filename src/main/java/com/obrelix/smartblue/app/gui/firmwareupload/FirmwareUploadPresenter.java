/*
 * Drives the firmware update screens. It connects the view, the PageContainer page model and
 * SensorService, and uses sticky EventBus events to carry progress between them. Query methods
 * post a sticky request event before calling the sensor service, so a wait indicator appears and
 * outlives a pause. Result events are handled on the main thread: they remove their stickies and
 * move PageContainer to the next page or to a confirmation page. On resume, checkForMissedEvents
 * replays any stickies left while the screen was not subscribed. displayActivePage loads the
 * current page, rebuilds the view's rows from its list items, and then reschedules the registered
 * delayed tasks on a fresh Timer.
 */
package com.obrelix.smartblue.app.gui.firmwareupload;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.data.appsettings.AppLanguage;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.app.gui.firmwareupload.models.ListItem;
import com.obrelix.smartblue.app.gui.firmwareupload.models.ListItemButtons;
import com.obrelix.smartblue.app.gui.firmwareupload.models.ListItemCaptionCell;
import com.obrelix.smartblue.app.gui.firmwareupload.models.ListItemCaptionParameterCell;
import com.obrelix.smartblue.app.gui.firmwareupload.models.ListItemCategory;
import com.obrelix.smartblue.app.gui.firmwareupload.models.ListItemFirmwareComponentGroup;
import com.obrelix.smartblue.app.gui.firmwareupload.models.ListItemFirmwareFile;
import com.obrelix.smartblue.app.gui.firmwareupload.models.ListItemProgressBar;
import com.obrelix.smartblue.app.gui.firmwareupload.models.ListItemSignalStrength;
import com.obrelix.smartblue.app.gui.firmwareupload.models.ListItemStaticInformation;
import com.obrelix.smartblue.app.gui.firmwareupload.models.PageContainer;
import com.obrelix.smartblue.app.gui.firmwareupload.viewmodels.ButtonsViewModel;
import com.obrelix.smartblue.app.gui.firmwareupload.viewmodels.CaptionCellViewModel;
import com.obrelix.smartblue.app.gui.firmwareupload.viewmodels.CaptionParameterCellViewModel;
import com.obrelix.smartblue.app.gui.firmwareupload.viewmodels.CategoryViewModel;
import com.obrelix.smartblue.app.gui.firmwareupload.viewmodels.FirmwareComponentViewModel;
import com.obrelix.smartblue.app.gui.firmwareupload.viewmodels.FirmwareFileItemViewModel;
import com.obrelix.smartblue.app.gui.firmwareupload.viewmodels.ProgressBarViewModel;
import com.obrelix.smartblue.app.gui.firmwareupload.viewmodels.SignalStrengthViewModel;
import com.obrelix.smartblue.app.gui.firmwareupload.viewmodels.StaticInformationViewModel;
import com.obrelix.smartblue.app.utils.LanguageCodeConverter;
import com.obrelix.smartblue.domain.events.firmwareupdate.FirmwareUpdateAbortedEvent;
import com.obrelix.smartblue.domain.events.firmwareupdate.FirmwareUpdateCompletedEvent;
import com.obrelix.smartblue.domain.events.firmwareupdate.FirmwareUpdateFailedEvent;
import com.obrelix.smartblue.domain.events.firmwareupdate.FirmwareUpdateQueryInstalledComponentsEvent;
import com.obrelix.smartblue.domain.events.firmwareupdate.FirmwareUpdateQueryInstalledComponentsResultEvent;
import com.obrelix.smartblue.domain.events.firmwareupdate.FirmwareUpdateQueryRestrictionsEvent;
import com.obrelix.smartblue.domain.events.firmwareupdate.FirmwareUpdateQueryRestrictionsResultEvent;
import com.obrelix.smartblue.domain.events.firmwareupdate.FirmwareUpdateShowProgressEvent;
import com.obrelix.smartblue.domain.events.firmwareupdate.FirmwareUpdateStartUpdateTransferResultEvent;
import com.obrelix.smartblue.domain.events.sensordiscovery.SensorDisconnectedEvent;
import com.obrelix.smartblue.domain.model.SmartBlueModel;
import com.obrelix.smartblue.domain.model.firmwareupdate.DCIStandardFirmwareUpdateProperties;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareComponent;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareInstalledComponentResult;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwarePackageInfo;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareUpdateConfigAndQueryRestrictions;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareUpdatePossibility;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareUpdateStartUpdateTransferResult;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareUpdateStatus;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareUpdateTransferConditions;
import com.obrelix.smartblue.domain.model.sensordiscovery.DiscoveredDevice;
import com.obrelix.smartblue.domain.services.sensordiscovery.SensorService;
import com.google.common.base.Optional;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import timber.log.Timber;

public class FirmwareUploadPresenter extends SmartBlueBasePresenter {

	private final FirmwareUploadView firmwareUploadView;
	private final SensorService sensorService;
	private final AppLanguage appLanguage;
	private final PageContainer pageContainer;

	/**
	 * Tasks to start each time a page is populated. Callers manage the list through
	 * clearDeleayedTimerTasks and addDelayedTimerTask.
	 */
	private List<DelayedTimerTask> timerTasks = new ArrayList<>(0);
	/**
	 * Replaced on every populate, so only tasks scheduled for the current page can still fire. It
	 * stays null until the first populate.
	 */
	private Timer timer;

	@Inject
	public FirmwareUploadPresenter(final FirmwareUploadView firmwareUploadView, final SmartBlueModel smartBlueModel,
			final EventBus eventBus, final SensorService sensorService, final AppLanguage appLanguage,
			final PageContainer pageContainer) {
		super(eventBus);
		this.firmwareUploadView = firmwareUploadView;
		this.sensorService = sensorService;
		this.appLanguage = appLanguage;
		this.pageContainer = pageContainer;
	}

	/**
	 * The request event is sticky and stays on the bus until its result arrives. The wait
	 * indicator is therefore shown again on resume for as long as the query is outstanding.
	 */
	public void onEventMainThread(final FirmwareUpdateQueryInstalledComponentsEvent firmwareUpdateQueryInstalledComponentsEvent) {
		Timber.i("onEventMainThread -> FirmwareUpdateQueryInstalledComponentsEvent");
		showPleaseWaitProgress();
	}

	public void onEventMainThread(final FirmwareUpdateQueryRestrictionsEvent firmwareUpdateQueryRestrictionsEvent) {
		Timber.i("onEventMainThread -> FirmwareUpdateQueryRestrictionsEvent");
		showPleaseWaitProgress();
	}

	/**
	 * Both the request sticky and the result sticky are removed before handling. A later resume
	 * then neither shows the wait indicator again nor re-applies the same result.
	 */
	public void onEventMainThread(final FirmwareUpdateQueryInstalledComponentsResultEvent firmwareUpdateQueryInstalledComponentsResultEvent) {
		Timber.i("onEventMainThread -> FirmwareUpdateQueryInstalledComponentsResultEvent");
		getEventBus().removeStickyEvent(FirmwareUpdateQueryInstalledComponentsEvent.class);
		getEventBus().removeStickyEvent(FirmwareUpdateQueryInstalledComponentsResultEvent.class);
		hidePleaseWaitProgressLoadingPage();
		pageContainer.onInstalledFirmwareComponents(firmwareUpdateQueryInstalledComponentsResultEvent.getResult());
	}

	public void onEventMainThread(final FirmwareUpdateShowProgressEvent firmwareUpdateShowProgressEvent) {
		Timber.i("onEventMainThread -> FirmwareUpdateShowProgressEvent");
		getEventBus().removeStickyEvent(FirmwareUpdateShowProgressEvent.class);
		// Percentage and remaining time go straight to the view. Only the latest progress sticky
		// is kept, because each one is removed as it is handled.
		firmwareUploadView.onFirmwareUpdateShowProgress(firmwareUpdateShowProgressEvent.getPercentage(), firmwareUpdateShowProgressEvent.getRemainingTime());
	}

	public void onEventMainThread(final FirmwareUpdateCompletedEvent firmwareUpdateCompletedEvent) {
		Timber.i("onEventMainThread -> FirmwareUpdateCompletedEvent");
		getEventBus().removeStickyEvent(FirmwareUpdateCompletedEvent.class);
		pageContainer.goToUpdateCompletedPage();
	}

	public void onEventMainThread(final FirmwareUpdateFailedEvent firmwareUpdateFailedEvent) {
		Timber.i("onEventMainThread -> FirmwareUpdateFailedEvent");
		getEventBus().removeStickyEvent(FirmwareUpdateFailedEvent.class);
		// Uses a confirmation page whose OK button leads to the sensor menu instead of the
		// previous page.
		pageContainer.goToConfirmationPage(firmwareUpdateFailedPage);
	}

	public void onEventMainThread(final FirmwareUpdateAbortedEvent firmwareUpdateAbortedEvent) {
		Timber.i("onEventMainThread -> FirmwareUpdateAbortedEvent");
		// Also hides the wait indicator that stopFirmwareUpdate shows while the abort is in
		// progress.
		hidePleaseWaitProgressLoadingPage();
		getEventBus().removeStickyEvent(FirmwareUpdateAbortedEvent.class);
		pageContainer.goToComponentListPage();
	}

	/**
	 * Decides the next step from the restriction query result. POSSIBLE with NOCONDITIONS starts
	 * the update immediately. POSSIBLE with MEASUREMENTINTERRUPTEDDURINGTRANSFER first asks the
	 * user to confirm. NOTPOSSIBLE and POSSIBLEIFMEMORYCLEANUPPERFORMED each show their own
	 * OK-only page. Values not matched are only logged, so the screen stays where it was.
	 */
	public void onEventMainThread(final FirmwareUpdateQueryRestrictionsResultEvent firmwareUpdateQueryRestrictionsResultEvent) {
		Timber.i("onEventMainThread -> FirmwareUpdateQueryRestrictionsResultEvent");
		EventBus eventBus = getEventBus();
		eventBus.removeStickyEvent(FirmwareUpdateQueryRestrictionsEvent.class);
		eventBus.removeStickyEvent(FirmwareUpdateQueryRestrictionsResultEvent.class);

		FirmwareUpdatePossibility firmwareUpdatePossibility = firmwareUpdateQueryRestrictionsResultEvent.getFirmwareUpdatePossibility();
		switch(firmwareUpdatePossibility) {
			case E_FWUPDATEUPDATEPOSSIBLE_POSSIBLE:
				FirmwareUpdateTransferConditions firmwareUpdateTransferConditions = firmwareUpdateQueryRestrictionsResultEvent.getFirmwareUpdateTransferConditions();
				switch (firmwareUpdateTransferConditions) {
					case E_FWUPDATETRANSFERCONDITIONS_NOCONDITIONS:
						startFirmwareUpdate();
						break;
					case E_FWUPDATETRANSFERCONDITIONS_MEASUREMENTINTERRUPTEDDURINGTRANSFER:
						showFirmwareUpdateWillInterruptMeasurements();
						break;
					default:
						Timber.e("Received unknown Value '%s' for FirmwareUpdateTransferConditions", firmwareUpdateTransferConditions);
						break;
				}
				break;
			case E_FWUPDATEUPDATEPOSSIBLE_NOTPOSSIBLE:
				showFirmwareUpdateNotPossible();
				break;
			case E_FWUPDATEUPDATEPOSSIBLE_POSSIBLEIFMEMORYCLEANUPPERFORMED:
				showFirmwareUpdatePossibleAfterMemoryCleanup();
				break;
			default:
				Timber.e("Received unknown Value '%s' for FirmwareUpdatePossibility", firmwareUpdatePossibility);
				break;
		}
	}

	/**
	 * SUCCESS moves to the in-progress page. The two error results show OK-only pages that return
	 * to the previous page.
	 */
	public void onEventMainThread(final FirmwareUpdateStartUpdateTransferResultEvent firmwareUpdateStartUpdateTransferResultEvent) {
		Timber.i("onEventMainThread -> FirmwareUpdateStartUpdateTransferResultEvent");

		getEventBus().removeStickyEvent(FirmwareUpdateStartUpdateTransferResultEvent.class);

		FirmwareUpdateStartUpdateTransferResult firmwareUpdateStartUpdateTransferResult = firmwareUpdateStartUpdateTransferResultEvent.getFirmwareUpdateStartUpdateTransferResult();
		switch (firmwareUpdateStartUpdateTransferResult) {
			case E_FWUPDATESTARTUPDATETRANSFERRESULT_SUCCESS:
				pageContainer.goToUpdateInProgressPage();
				break;
			case E_FWUPDATESTARTUPDATETRANSFERRESULT_NOVALIDUPDATECONFIGURATIONRECEIVED:
				showFirmwareUpdateTransferResultNoValidConfigurationReceived();
				break;
			case E_FWUPDATESTARTUPDATETRANSFERRESULT_INTERNALERROR:
				showFirmwareUpdateTransferResultInternalError();
				break;
			default:
				Timber.e("Received unknown Value '%s' for FirmwareUpdateStartUpdateTransferResult", firmwareUpdateStartUpdateTransferResult);
				break;
		}

	}

	public void initializePageContainer(final String textLeft, final String textRight) {
		pageContainer.initialize(textLeft, textRight);
	}

	public PageContainer getPageContainer() {
		return pageContainer;
	}

	private void startFirmwareUpdate() {
		sensorService.startFirmwareUpdate();
	}

	public void showUploadCannotStartBecauseFileCouldNotBeRead() {
		firmwareUploadView.showUploadCannotStartBecauseFileCouldNotBeRead();
	}

	/**
	 * The wait indicator stays up until a FirmwareUpdateAbortedEvent arrives; that handler hides
	 * it and returns to the component list.
	 */
	public void stopFirmwareUpdate() {
		firmwareUploadView.showPleaseWaitProgress();
		sensorService.stopFirmwareUpdate();
	}

	public void pageChangedNotification() {
		firmwareUploadView.pageChangedNotification();
	}

	public void onResume() {
		Timber.d("onResume");
		checkForMissedEvents();
	}

	/**
	 * Replays events that arrived while the presenter was not subscribed. Request events are read
	 * with getStickyEvent and left in place, so the wait indicator keeps being shown until their
	 * results come. Result events are removed before being dispatched, so each one is handled
	 * once.
	 */
	protected void checkForMissedEvents() {
		Timber.d("checkForMissedEvents");
		EventBus bus = getEventBus();

		FirmwareUpdateQueryInstalledComponentsEvent queryInstalledComponentsEvent = bus.getStickyEvent(FirmwareUpdateQueryInstalledComponentsEvent.class);
		if (queryInstalledComponentsEvent != null) {
			onEventMainThread(queryInstalledComponentsEvent);
		}

		FirmwareUpdateQueryInstalledComponentsResultEvent queryInstalledComponentsResultEvent = bus.removeStickyEvent(FirmwareUpdateQueryInstalledComponentsResultEvent.class);
		if (queryInstalledComponentsResultEvent != null) {
			onEventMainThread(queryInstalledComponentsResultEvent);
		}

		FirmwareUpdateQueryRestrictionsEvent queryRestrictionsEvent = bus.getStickyEvent(FirmwareUpdateQueryRestrictionsEvent.class);
		if (queryRestrictionsEvent != null) {
			onEventMainThread(queryRestrictionsEvent);
		}

		FirmwareUpdateQueryRestrictionsResultEvent queryRestrictionsResultEvent = bus.removeStickyEvent(FirmwareUpdateQueryRestrictionsResultEvent.class);
		if (queryRestrictionsResultEvent != null) {
			onEventMainThread(queryRestrictionsResultEvent);
		}

		FirmwareUpdateStartUpdateTransferResultEvent startUpdateTransferResultEvent = bus.removeStickyEvent(FirmwareUpdateStartUpdateTransferResultEvent.class);
		if (startUpdateTransferResultEvent != null) {
			onEventMainThread(startUpdateTransferResultEvent);
		}

		FirmwareUpdateFailedEvent failedEvent = bus.removeStickyEvent(FirmwareUpdateFailedEvent.class);
		if (failedEvent != null) {
			onEventMainThread(failedEvent);
		}

		// Both terminal stickies are removed before either is handled. If both are present, only
		// the completed page is shown and the aborted event is dropped.
		FirmwareUpdateCompletedEvent completedEvent = bus.removeStickyEvent(FirmwareUpdateCompletedEvent.class);
		FirmwareUpdateAbortedEvent abortedEvent = bus.removeStickyEvent(FirmwareUpdateAbortedEvent.class);

		if (completedEvent != null) {
			onEventMainThread(completedEvent);
		} else if (abortedEvent != null) {
			onEventMainThread(abortedEvent);
		} else {

			// The progress sticky is consumed only when no terminal event was found. Otherwise it
			// remains on the bus.
			FirmwareUpdateShowProgressEvent showProgressEvent = bus.removeStickyEvent(FirmwareUpdateShowProgressEvent.class);
			if (showProgressEvent != null) {
				onEventMainThread(showProgressEvent);
			}
		}
	}

	public void confirmFirmwareUpdate() {
		sensorService.confirmFirmwareUpdate();
	}

	/**
	 * The sticky request is posted before the sensor service is called, so the wait indicator is
	 * already showing when the result event can arrive.
	 */
	public void getInstalledFirmwareComponents() {
		getEventBus().postSticky(new FirmwareUpdateQueryInstalledComponentsEvent());
		sensorService.queryInstalledComponents();
	}

	public Optional<DCIStandardFirmwareUpdateProperties> getStandardFirmwareUpdateProperties() {
		return sensorService.getStandardFirmwareUpdateProperties();
	}

	public boolean isFirmwareUpdateProtocolSupported() {
		return sensorService.isFirmwareUpdateProtocolSupported();
	}

	/**
	 * The package check uses the language code derived from the app locale, the same value
	 * getAppLanguageAsString returns.
	 */
	public Optional<FirmwarePackageInfo> isFirmwarePackageSuitable(final byte[] bytes, DCIStandardFirmwareUpdateProperties standardFirmwareUpdateProperties) {
		return sensorService.isFirmwarePackageSuitable(bytes, standardFirmwareUpdateProperties, LanguageCodeConverter.toFirmwareUpdatePackage(appLanguage.getLocale()));
	}

	public Optional<FirmwareUpdateConfigAndQueryRestrictions> getUpdateConfigAndQueryRestrictions(final ArrayList<Short> selectedComponentIds) {
		return sensorService.getUpdateConfigAndQueryRestrictions(selectedComponentIds);
	}

	public void setUpdateConfigAndQueryRestrictions(final FirmwareUpdateConfigAndQueryRestrictions firmwareUpdateConfigAndQueryRestrictions) {
		EventBus eventBus = getEventBus();
		// post the event so that we can wait for the result and stay on the hourGlass page
		eventBus.postSticky(new FirmwareUpdateQueryRestrictionsEvent());

		sensorService.setUpdateConfigAndQueryRestrictions(firmwareUpdateConfigAndQueryRestrictions);
	}

	/**
	 * The page must be loaded before populating, because populateViewWithModel reads
	 * PageContainer's active list.
	 */
	public void displayActivePage(boolean goingBack) {
		pageContainer.loadPage(goingBack);
		populateViewWithModel();
	}

	public void displayActivePage() {
		displayActivePage(false);
	}

	public void showPleaseWaitProgress() {
		firmwareUploadView.showPleaseWaitProgress();
	}

	public void hidePleaseWaitProgressLoadingPage() {
		firmwareUploadView.hidePleaseWaitProgressLoadingPage();
	}

	public void showSensorMenu(boolean flushBackStack) {
		firmwareUploadView.showSensorMenu(flushBackStack);
	}

	public void showLiveList() {
		firmwareUploadView.showLiveList();
	}

	/**
	 * The confirmation pages are kept in fields and reused. Each supplies only its message, and OK
	 * returns to the previous page through OkConfirmationPage.
	 */
	private PageContainer.ConfirmationPage firmwareUpdateNotPossiblePage = new OkConfirmationPage() {
		@Override
		public int getText() {
			return R.string.firmware_update_update_not_possible;
		}
	};

	public void showFirmwareUpdateNotPossible() {
		hidePleaseWaitProgressLoadingPage();
		pageContainer.goToConfirmationPage(firmwareUpdateNotPossiblePage);
	}

	private PageContainer.ConfirmationPage firmwareUpdatePossibleAfterMemoryCleanupPage = new OkConfirmationPage() {
		@Override
		public int getText() {
			return R.string.firmware_update_memory_cleanup_necessary;
		}
	};

	public void showFirmwareUpdatePossibleAfterMemoryCleanup() {
		hidePleaseWaitProgressLoadingPage();
		pageContainer.goToConfirmationPage(firmwareUpdatePossibleAfterMemoryCleanupPage);
	}

	private PageContainer.ConfirmationPage firmwareUpdateTransferResultNoValidConfigurationReceivedPage = new OkConfirmationPage() {
		@Override
		public int getText() {
			return R.string.firmware_update_no_valid_configuration_received;
		}
	};

	public void showFirmwareUpdateTransferResultNoValidConfigurationReceived() {
		hidePleaseWaitProgressLoadingPage();
		pageContainer.goToConfirmationPage(firmwareUpdateTransferResultNoValidConfigurationReceivedPage);
	}

	private PageContainer.ConfirmationPage firmwareUpdateTransferResultInternalErrorPage = new OkConfirmationPage() {
		@Override
		public int getText() {
			return R.string.firmware_update_internal_error;
		}
	};

	public void showFirmwareUpdateTransferResultInternalError() {
		hidePleaseWaitProgressLoadingPage();
		pageContainer.goToConfirmationPage(firmwareUpdateTransferResultInternalErrorPage);
	}

	/**
	 * Asks the user to accept that measurements will be interrupted. OK switches to the
	 * in-progress page and then starts the transfer; there is no negative action.
	 */
	private PageContainer.ConfirmationPage firmwareUpdateWillInterruptMeasurementsPage = new PageContainer.ConfirmationPage() {
		@Override
		public PageContainer.ConfirmationPage.ButtonsType getButtonsType() {
			return PageContainer.ConfirmationPage.ButtonsType.POSITIVE;
		}

		@Override
		public int getText() {
			return R.string.firmware_update_measurement_operations_will_be_interrupted;
		}

		@Override
		public int getPositiveText() {
			return R.string.generic_ok;
		}

		@Override
		public int getNegativeText() {
			return 0;
		}

		@Override
		public void onPositive(PageContainer pageContainer) {
			pageContainer.goToUpdateInProgressPage();
			startFirmwareUpdate();
		}

		@Override
		public void onNegative(PageContainer pageContainer) {
			// NOP
		}
	};

	private void showFirmwareUpdateWillInterruptMeasurements() {

		hidePleaseWaitProgressLoadingPage();
		pageContainer.goToConfirmationPage(firmwareUpdateWillInterruptMeasurementsPage);


	}

	/**
	 * On the package list, back opens the sensor menu without flushing the back stack. On the
	 * component list, back returns to the package list. During transfer, after completion and on
	 * the reboot or abort confirmations, back does nothing.
	 */
	public void onBackPressed() {
		switch (pageContainer.getCurrentPageType()) {
			case PACKAGE_LIST:
				firmwareUploadView.showSensorMenu(false);
				break;
			case COMPONENT_LIST:
				pageContainer.goToPackageListPage();
				break;
			case FILE_TRANSFER:
			case UPDATE_COMPLETED:
			case REBOOT_LATER_CONFIRMATION_VIEW:
			case ABORT_CONFIRMATION_VIEW:
			case REBOOT_NOW_CONFIRMATION_VIEW:
				break;
			default:
				Timber.e("Unknown PageContainer page type: " + pageContainer.getCurrentPageType());
				break;
		}
	}

	public void setBackButton(boolean visible) {
		firmwareUploadView.setBackButton(visible);
	}

	public void setTitle(final String string) {
		firmwareUploadView.setTitle(string);
	}

	public void showCurrentPackageNotSuitable() {
		firmwareUploadView.showCurrentPackageNotSuitable();
	}

	public void syncView() {
		firmwareUploadView.syncView();
	}

	public void showSelectionIsInvalid(final String errorString) {
		firmwareUploadView.showSelectionIsInvalid(errorString);
	}

	/**
	 * Clears the view with createNewPage and then adds one row per list item, keeping the list's
	 * order. The first matching instanceof branch picks the view model. An item of any other type
	 * throws IllegalArgumentException, leaving the view partly filled and the timer tasks not
	 * scheduled.
	 */
	private void populateViewWithModel() {
		List<ListItem> itemList = pageContainer.getActiveList();

		firmwareUploadView.createNewPage();

		for (int i=0; i<itemList.size(); i++) {
			ListItem listItem = itemList.get(i);
			if(listItem instanceof ListItemCategory) {
				ListItemCategory listItemCategory = (ListItemCategory)listItem;
				firmwareUploadView.addListRow(new CategoryViewModel(listItem));
			} else if(listItem instanceof ListItemCaptionParameterCell) {
				ListItemCaptionParameterCell listItemCaptionParameterCell = (ListItemCaptionParameterCell)listItem;
				firmwareUploadView.addListRow(new CaptionParameterCellViewModel(listItem));
			} else if(listItem instanceof ListItemFirmwareFile) {
				ListItemFirmwareFile listItemFirmwareFile = (ListItemFirmwareFile)listItem;
				firmwareUploadView.addListRow(new FirmwareFileItemViewModel(listItem));
			} else if(listItem instanceof ListItemProgressBar) {
				ListItemProgressBar listItemProgressBar = (ListItemProgressBar)listItem;
				firmwareUploadView.addListRow(new ProgressBarViewModel(listItem));
			} else if(listItem instanceof ListItemButtons) {
				ListItemButtons listItemButtons = (ListItemButtons)listItem;
				firmwareUploadView.addListRow(new ButtonsViewModel(listItem));
			} else if(listItem instanceof ListItemCaptionCell) {
				ListItemCaptionCell listItemCaptionCell = (ListItemCaptionCell)listItem;
				firmwareUploadView.addListRow(new CaptionCellViewModel(listItem));
			} else if(listItem instanceof ListItemStaticInformation) {
				ListItemStaticInformation listItemStaticInformation = (ListItemStaticInformation)listItem;
				firmwareUploadView.addListRow(new StaticInformationViewModel(listItem));
			} else if(listItem instanceof ListItemFirmwareComponentGroup) {
				ListItemFirmwareComponentGroup listItemFirmwareComponentGroup = (ListItemFirmwareComponentGroup)listItem;
				firmwareUploadView.addListRow(new FirmwareComponentViewModel(listItem));
			} else if(listItem instanceof ListItemSignalStrength) {
				ListItemSignalStrength listItemSignalStrength = (ListItemSignalStrength)listItem;
				firmwareUploadView.addListRow(new SignalStrengthViewModel(listItem));
			} else {
				throw new IllegalArgumentException("invalid list item type " + listItem.getClass().getName());
			}
		}

		afterPopulateModel();
	}

	/**
	 * Cancelling and purging the old timer stops tasks from the previous page from firing on the
	 * new one. Tasks run on this timer's background thread, not the main thread. java.util.Timer
	 * rejects a TimerTask that was scheduled before, so the list must hold fresh task objects
	 * before each populate.
	 */
	private void afterPopulateModel() {
		if (null != timer) {
			timer.cancel();
			timer.purge();
			timer = null;
		}

		timer = new Timer("FirmwareUploadPresenterTimer");

		for (DelayedTimerTask timerTask : timerTasks) {
			timer.schedule(timerTask, timerTask.getDelay());
		}
	}

	public void clearDeleayedTimerTasks() {
		timerTasks.clear();
	}

	public void addDelayedTimerTask(DelayedTimerTask timerTask) {
		timerTasks.add(timerTask);
	}

	public void onEventMainThread(final SensorDisconnectedEvent sensorDisconnectedEvent) {
		Timber.d("onEventMainThread -> SensorDisconnectedEvent");
		firmwareUploadView.sensorDisconnectedEvent();
	}

	/**
	 * A TimerTask that carries its own start delay in milliseconds. afterPopulateModel reads that
	 * delay when it schedules the task.
	 */
	public abstract static class DelayedTimerTask extends TimerTask {
		private long delay;

		public DelayedTimerTask(long delay) {
			this.delay = delay;
		}

		public long getDelay() {
			return delay;
		}
	}

	public boolean getFirmwareComponents(short[] selectedGroupSectionRowAt, List<FirmwareComponent> componentsForComponentIds) {
		return sensorService.getFirmwareComponents(selectedGroupSectionRowAt, componentsForComponentIds);
	}

	public boolean setInstalledComponentsResult(FirmwareInstalledComponentResult firmwareInstalledComponentResult) {
		return sensorService.setInstalledComponentsResult(firmwareInstalledComponentResult);
	}

	public void confirmUpdate() {
		sensorService.confirmUpdate();
	}

	public Optional<DiscoveredDevice> getConnectedDevice() {
		return sensorService.getCurrentlyConnectedSensor();
	}

	/**
	 * Returns an empty string when the sensor service reports no device type name.
	 */
	public String getDeviceTypeName() {
		Optional<String> deviceTypeName = sensorService.getDeviceTypeName();
		return deviceTypeName.isPresent() ? deviceTypeName.get() : "";
	}

	public FirmwareUpdateStatus getFirmwareUpdateStatus() {
		return sensorService.getFirmwareUpdateStatus();
	}

	public AppLanguage getAppLanguage() {
		return appLanguage;
	}

	public String getAppLanguageAsString() {
		return LanguageCodeConverter.toFirmwareUpdatePackage(appLanguage.getLocale());
	}

	/**
	 * Inner class, so its instances can reach the presenter. Subclasses only supply getText, and
	 * OK returns to the previous page. A negative text of 0 goes with the POSITIVE-only button
	 * type.
	 */
	private abstract class OkConfirmationPage implements PageContainer.ConfirmationPage {

		@Override
		public PageContainer.ConfirmationPage.ButtonsType getButtonsType() {
			return PageContainer.ConfirmationPage.ButtonsType.POSITIVE;
		}

		@Override
		public int getPositiveText() {
			return R.string.generic_ok;
		}

		@Override
		public int getNegativeText() {
			return 0;
		}

		@Override
		public void onPositive(PageContainer pageContainer) {
			pageContainer.goToPreviousPage();
		}

		@Override
		public void onNegative(PageContainer pageContainer) {
			// NOP
		}
	}

	/**
	 * Shows the same text as the internal-error page. Unlike the other OK pages, confirming leaves
	 * the update flow and opens the sensor menu without flushing the back stack.
	 */
	private PageContainer.ConfirmationPage firmwareUpdateFailedPage = new OkConfirmationPage() {
		@Override
		public int getText() {
			return R.string.firmware_update_internal_error;
		}

		@Override
		public void onPositive(PageContainer pageContainer) {
			pageContainer.goToSensorMenu(false);
		}
	};
}
