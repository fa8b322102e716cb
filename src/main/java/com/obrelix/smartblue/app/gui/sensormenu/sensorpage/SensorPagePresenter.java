/*
 * Turns the active list page of a sensor menu into row view models for `SensorPageView`, then
 * keeps them in step with bus events. `populateViewWithModel` rebuilds the whole page, and the
 * created and removed events later patch it one row or section at a time. Two maps, keyed by
 * section index and by item id, route each `CellDataUpdateEvent` to the view model that shows it.
 * User actions go back to `SensorMenuService` together with the active page session id read from
 * `currentSensorMenuModel`. That field is set only by `populateViewWithModel`, so that method must
 * run before `handleSensorMenuEvent` or `startEnvelopeCurvePlugin`.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.obrelix.smartblue.app.gui.CellViewPresenter;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.ButtonMenuRowViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.EnvelopeCurveViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.ListItemRowViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.ListItemViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.SectionMenuRowViewModel;
import com.obrelix.smartblue.btsimsd.djinni_generated.ListRowLayouterInputDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ListRowLayouterItemDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ListRowLayouterOutputDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.UtilsListRowLayouterDjinni;
import com.obrelix.smartblue.domain.events.sensormenu.CellDataUpdateEvent;
import com.obrelix.smartblue.domain.events.sensormenu.ChangePasswordEvent;
import com.obrelix.smartblue.domain.events.sensormenu.FirmwareUpdateEvent;
import com.obrelix.smartblue.domain.events.sensormenu.ListRowCreatedEvent;
import com.obrelix.smartblue.domain.events.sensormenu.ListRowRemovedEvent;
import com.obrelix.smartblue.domain.events.sensormenu.RequestConfirmationEvent;
import com.obrelix.smartblue.domain.events.sensormenu.SaveRestoreEvent;
import com.obrelix.smartblue.domain.events.sensormenu.SectionCreatedEvent;
import com.obrelix.smartblue.domain.events.sensormenu.SectionRemovedEvent;
import com.obrelix.smartblue.domain.model.sensormenu.ControlListItem;
import com.obrelix.smartblue.domain.model.sensormenu.ListItem;
import com.obrelix.smartblue.domain.model.sensormenu.ListItemMetadata;
import com.obrelix.smartblue.domain.model.sensormenu.ListPage;
import com.obrelix.smartblue.domain.model.sensormenu.ListRow;
import com.obrelix.smartblue.domain.model.sensormenu.PageStyle;
import com.obrelix.smartblue.domain.model.sensormenu.ParameterListItem;
import com.obrelix.smartblue.domain.model.sensormenu.Section;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuEventType;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuModel;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.VisualSectionTitleCellData;
import com.obrelix.smartblue.domain.services.sensormenu.DeviceParameterFormatter;
import com.obrelix.smartblue.domain.services.sensormenu.SensorMenuService;
import com.obrelix.smartblue.domain.services.sensormenu.WizardButtonRole;
import com.obrelix.smartblue.domain.utils.SmartBlueReporter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Presenter for a {@link com.obrelix.smartblue.domain.model.sensormenu.ListPage}.
 */
@Singleton
public class SensorPagePresenter extends SmartBlueBasePresenter implements CellViewPresenter {

	/**
	 * Parameter view models keyed by their item id on the page; only `createListItemRowViewModel`
	 * adds entries, and the map is emptied at the start of each full rebuild.
	 */
	private final Map<Integer, ListItemViewModel> allViewModels;
	/**
	 * Section header view models keyed by section index; section title cell updates are looked up
	 * here by their item id, so for titles the section index serves as that id.
	 */
	private final Map<Integer, SectionMenuRowViewModel> sectionMenuRowViewModels;
	private final SensorPageView sensorPageView;
	private final SensorMenuService sensorMenuService;
	private final DeviceParameterFormatter deviceParameterFormatter;
	private final SmartBlueReporter smartBlueReporter;
	/**
	 * Null until `populateViewWithModel` runs; the methods that read the active page from it fail
	 * before then.
	 */
	private SensorMenuModel currentSensorMenuModel;
	/**
	 * Starts as `Normal` and is only stored and returned through the accessor pair below; nothing
	 * else in this class reads it.
	 */
	private PageStyle controlListItemTargetPageStyle = PageStyle.Normal;

	@Inject
	public SensorPagePresenter(EventBus eventBus, SensorPageView sensorPageView, SensorMenuService sensorMenuService, DeviceParameterFormatter deviceParameterFormatter, SmartBlueReporter smartBlueReporter) {
		// The bus goes to the base presenter; the `onEventMainThread` methods follow EventBus's
		// naming convention for events delivered on the main thread.
		super(eventBus);
		this.allViewModels = new HashMap<Integer, ListItemViewModel>();
		this.sectionMenuRowViewModels = new HashMap<Integer, SectionMenuRowViewModel>();
		this.sensorPageView = sensorPageView;
		this.sensorMenuService = sensorMenuService;
		this.deviceParameterFormatter = deviceParameterFormatter;
		this.smartBlueReporter = smartBlueReporter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Blank title until a page is populated, which sets the page title as its last step.
		sensorPageView.setSensorMenuTitle("");
	}

	/*
	 * methods for the view
	 */
	public void handleSensorMenuEvent(SensorMenuEventType type, int recordId) {
		// The page session id is read from the current model on each call, so events always go to
		// whichever page was populated last.
		sensorMenuService.processUIEvent(currentSensorMenuModel.getActiveListPage().getPageSessionId(), type, recordId);
	}


	/**
	 * This handler and the next two only start a separate flow in the view; the event's contents
	 * are not read.
	 */
	public void onEventMainThread(ChangePasswordEvent changePasswordEvent) {
		sensorPageView.startPasswordChange();
	}

	public void onEventMainThread(FirmwareUpdateEvent firmwareUpdateEvent) {
		sensorPageView.startFirmwareUpdate();
	}

	public void onEventMainThread(SaveRestoreEvent saveRestoreEvent){
		sensorPageView.startSaveRestore();
	}
	public void onEventMainThread(ListRowRemovedEvent removedEvent) {
		sensorPageView.removeListRow(removedEvent);
	}

	public void onEventMainThread(SectionRemovedEvent removedEvent) {

		// A section's index is also the key it was stored under in `sectionMenuRowViewModels`.
		int sectionIndex = removedEvent.getRemovedSection().getSectionIndex();

		// Removing the entry means later title updates for this index are logged as unmatched
		// instead of reaching a row that is gone.
		if (sectionMenuRowViewModels.containsKey(sectionIndex)) {
			sectionMenuRowViewModels.remove(sectionIndex);
		}

		sensorPageView.removeSection(removedEvent.getRemovedSection());
	}

	public void onEventMainThread(RequestConfirmationEvent requestConfirmationEvent) {
		Timber.d("RequestConfirmationEvent: %s", requestConfirmationEvent);
		sensorPageView.showConfirmationDialog(requestConfirmationEvent.getPageSessionId(),
				requestConfirmationEvent.getEventId(),
				requestConfirmationEvent.getItemIdOnPage(),
				requestConfirmationEvent.getConfirmationText());
	}

	public void onEventMainThread(ListRowCreatedEvent newRowEvent) {
		ListRow listRow = newRowEvent.getNewListRow();
		// cant have empty rows
		if (listRow.getListitems().size() == 0) {
			return;
		}

		// The first item decides the row kind: a row whose first item is a control becomes a
		// button row, and any other row becomes a parameter row.
		ListItem firstListItemFromRow = listRow.getListitems().get(0);
		if (firstListItemFromRow.isControl()) {
			ControlListItem buttonListItem = (ControlListItem) firstListItemFromRow;
			// Any role other than `NONE` makes it a wizard button, which is added outside the list
			// and so ignores the row index.
			boolean isWizardButton = buttonListItem.getWizardButtonRole() != WizardButtonRole.NONE;
			// Only the first item is wrapped; any further items in a control row are not shown.
			ButtonMenuRowViewModel buttonMenuRowViewModel = new ButtonMenuRowViewModel((ControlListItem) firstListItemFromRow);
			if (isWizardButton) {
				sensorPageView.addWizardButton(buttonMenuRowViewModel);
			} else {
				// The index is relative to the row's section, not to the whole list.
				sensorPageView.addListRowAtIndex(buttonMenuRowViewModel, listRow, newRowEvent.getRowIndexInSection());
			}
		} else {
			// The page is taken from the event's own model rather than from
			// `currentSensorMenuModel`.
			ListPage listPage = newRowEvent.getSensorMenuModel().getActiveListPage();
			// Building the row also registers each of its items in `allViewModels`, so their cell
			// updates can be routed.
			ListItemRowViewModel listItemRowViewModel = createListItemRowViewModel(newRowEvent.getNewListRow(), listPage, sensorPageView.getWidth());
			sensorPageView.addListRowAtIndex(listItemRowViewModel, listRow, newRowEvent.getRowIndexInSection());
		}
	}

	public void onEventMainThread(SectionCreatedEvent sectionCreatedEvent) {
		Section section = sectionCreatedEvent.getSection();
		SectionMenuRowViewModel sectionMenuRowViewModel = new SectionMenuRowViewModel(section);
		// Registered under its section index so that title updates for the new section find it.
		sectionMenuRowViewModels.put(sectionMenuRowViewModel.getSection().getSectionIndex(), sectionMenuRowViewModel);
		sensorPageView.addSection(sectionMenuRowViewModel);
	}


	/*
	 * methods for the view model
	 */
	@Override
	public void parameterClicked(ListItemViewModel listItemViewModel) {
		// A read-only item still opens the editor when it has help, so that the help can be shown;
		// a read-only item without help does nothing.
		if (listItemViewModel.isNotReadOnly() || listItemViewModel.hasHelp()) {
			sensorPageView.startEditParameter(listItemViewModel.getItemIdOnPage());
		}
	}

	@Override
	public void startFloatMatrixEditor(int sessionId, String title) {
		sensorPageView.startFloatMatrixEditor(sessionId, title);
	}

	@Override
	public void startEnvelopeCurvePlugin(short envelopeCurveSessionId, EnvelopeCurveViewModel.TransferMethod transferMethod, String envelopeCurveName, HashMap<String, String> texts) {
		// Adds the active page's session id to the request before passing it to the view.
		sensorPageView.startEnvelopeCurvePlugin(envelopeCurveSessionId, currentSensorMenuModel.getActiveListPage().getPageSessionId(), transferMethod, envelopeCurveName, texts);
	}

	/**
	 * Forwards cell data updates to the section view model (section titles)
	 * or to the list item view model with the matching item id.
	 */
	public void onEventMainThread(CellDataUpdateEvent cellDataUpdateEvent) {

		// Section title data is looked up in the section map; any other cell data is looked up in
		// the item map. An id with no match in the chosen map is logged and the update is dropped.
		if (cellDataUpdateEvent.getCellData() instanceof VisualSectionTitleCellData) {

			if (sectionMenuRowViewModels.containsKey(cellDataUpdateEvent.getItemIdOnPage())) {
				SectionMenuRowViewModel viewModel = sectionMenuRowViewModels.get(cellDataUpdateEvent.getItemIdOnPage());
				viewModel.onCellDataUpdated(cellDataUpdateEvent);
			} else {
				Timber.w("no SectionMenuRowViewModel for index %d (celldata: %s)", cellDataUpdateEvent.getItemIdOnPage(), cellDataUpdateEvent.getCellData());
			}

		} else {

			if (allViewModels.containsKey(cellDataUpdateEvent.getItemIdOnPage())) {
				ListItemViewModel viewModel = allViewModels.get(cellDataUpdateEvent.getItemIdOnPage());
				viewModel.onCellDataUpdated(cellDataUpdateEvent);
			} else {
				Timber.w("no viewmodel for itemid %d (celldata: %s)", cellDataUpdateEvent.getItemIdOnPage(), cellDataUpdateEvent.getCellData());
			}
		}
	}

	public void populateViewWithModel(SensorMenuModel sensorMenuModel, ListPage listPage) {
		// Stored first, so that service calls made from the rebuilt page use this model's active
		// page.
		this.currentSensorMenuModel = sensorMenuModel;
		String listPageTitle = listPage.getPageTitle();
		smartBlueReporter.setKeyCurrentListPage(listPage.getItemSessionId(), listPageTitle);
		sensorPageView.setIsWizard(listPage.isWizard());
		// The view is reset and both maps are emptied, so no view model from the previous page
		// stays reachable.
		sensorPageView.createNewPage();
		sensorPageView.clearChapters();
		sensorPageView.clearWizardButtons();
		allViewModels.clear();
		sectionMenuRowViewModels.clear();

		// Holds the page's monitor while reading its sections, rows and chapters, so code that
		// changes the page under the same lock cannot change it during the walk.
		synchronized (listPage) {
			sensorPageView.addDividerDecoration();
			for (Section section : listPage.getSections()) {

				// An empty section gets no header row and no map entry.
				if (section.isEmpty()) {
					continue;
				}

				SectionMenuRowViewModel sectionMenuRowViewModel = new SectionMenuRowViewModel(section);
				sectionMenuRowViewModels.put(sectionMenuRowViewModel.getSection().getSectionIndex(), sectionMenuRowViewModel);
				// The section header is added as an ordinary list row, just before its own rows,
				// so rows appear in section order.
				sensorPageView.addListRow(sectionMenuRowViewModel);

				for (ListRow listRow : section.getListRows()) {

					// cant have empty rows
					if (listRow.getListitems().size() == 0) {
						// Empty rows are skipped, as in the `ListRowCreatedEvent` handler.
						continue;
					}

					ListItem firstListItemFromRow = listRow.getListitems().get(0);

					// create either a list row with a list item, or a button row with a button list item inside
					if (firstListItemFromRow.isControl()) {
						// Same rule as in the event handler: any wizard role sends the button
						// outside the list.
						boolean isWizardButton = ((ControlListItem) firstListItemFromRow).getWizardButtonRole() != WizardButtonRole.NONE;
						ButtonMenuRowViewModel buttonViewModel = new ButtonMenuRowViewModel((ControlListItem) firstListItemFromRow);
						if (isWizardButton) {
							sensorPageView.addWizardButton(buttonViewModel);
						} else {
							sensorPageView.addListRow(buttonViewModel);
						}
					} else {
						// The view's current width is the space the row layouter fills.
						ListItemRowViewModel listItemRowViewModel = createListItemRowViewModel(listRow, listPage, sensorPageView.getWidth());
						sensorPageView.addListRow(listItemRowViewModel);
					}
				}
			}

			// Chapters are set only for wizard pages; the earlier `clearChapters` makes sure a
			// non-wizard page shows none.
			if (listPage.isWizard()) {
				Timber.d("setChapters() sessionId %d", listPage.getPageSessionId());
				sensorPageView.setChapters(listPage.getChapters());
			}
		}

		// Started once all rows are added; the title is set last.
		sensorPageView.startAnimation();

		sensorPageView.setSensorMenuTitle(listPageTitle);
	}

	public void loadHelpForDeviceMenuPage(ListPage listPage) {
		// Asks the service for page-level help only when the page says help is available,
		// identified by its page session id and item session id.
		if (listPage.isHelpAvailable()) {
			sensorMenuService.requestItemHelp(listPage.getPageSessionId(), listPage.getItemSessionId());
		}
	}

	/**
	 * Every item in the row must be a `ParameterListItem`, or an `IllegalStateException` is logged
	 * and thrown; a row that starts with a parameter and holds a control throws here. Layout spans
	 * and view models are collected in the same order, so span i belongs to view model i.
	 */
	@NonNull
	private ListItemRowViewModel createListItemRowViewModel(ListRow listRow, ListPage listPage, float width) {
		// view models of the items in this row
		List<ListItemViewModel> rowViewModels = new ArrayList<ListItemViewModel>();
		// build the input model for the layout process
		ArrayList<ListRowLayouterItemDjinni> listRowLayouterItemDjinnis = new ArrayList<ListRowLayouterItemDjinni>();
		for (ListItem listItem : listRow.getListitems()) {

			if (!(listItem instanceof ParameterListItem)) {
				String message = String.format("ListItemRowViewModel can only contain ParameterListItems and not '%s'", listItem.getClass().getSimpleName());
				Timber.e(message);
				throw new IllegalStateException(message);
			}

			ParameterListItem parameterListItem = (ParameterListItem) listItem;
			ListItemMetadata itemMetaData = parameterListItem.getListItemMetadata();
			// Each item's span is its start and end column index from the metadata.
			listRowLayouterItemDjinnis.add(new ListRowLayouterItemDjinni(itemMetaData.getStartColumnIndex(),
					itemMetaData.getEndColumnIndex()));
			ListItemViewModel viewModel = ListItemViewModelFactory.createViewModelForCellData(parameterListItem, deviceParameterFormatter);
			// A later item with the same id replaces the earlier entry in the map.
			allViewModels.put(viewModel.getItemIdOnPage(), viewModel);
			rowViewModels.add(viewModel);
		}

		// Width hints and growing flags are copied into `ArrayList`s, the type the layouter input
		// takes; both widths come from the view.
		ListRowLayouterInputDjinni listRowLayouterInputDjinni = new ListRowLayouterInputDjinni(new ArrayList<Integer>(listPage.getWidthHints()),
				new ArrayList<Boolean>(listPage.getGrowingFlags()), sensorPageView.getBaseCharacterWidth(), width, 100.0f,
				listRowLayouterItemDjinnis);
		// Layout runs synchronously. Its output goes into the row view model with an unmodifiable
		// list of the item view models, so the row cannot add or drop items.
		ListRowLayouterOutputDjinni listRowLayouterOutputDjinni = UtilsListRowLayouterDjinni.performLayout(listRowLayouterInputDjinni);

		// create the list row view model
		return new ListItemRowViewModel(listRow, Collections.unmodifiableList(rowViewModels), width, listRowLayouterOutputDjinni);
	}

	public void confirmEvent(int deviceMenuSessionId, int eventId, int itemIdOnPage) {
		// Sends back the ids that arrived with the `RequestConfirmationEvent` shown in the dialog.
		sensorMenuService.eventConfirmed(deviceMenuSessionId, eventId, itemIdOnPage);
	}

	public void setControlListItemTargetPageStyle(PageStyle controlListItemTargetPageStyle) {
		// Only stored here; other code reads it back through the getter.
		this.controlListItemTargetPageStyle = controlListItemTargetPageStyle;
	}

	public PageStyle getControlListItemTargetPageStyle() {
		return controlListItemTargetPageStyle;
	}
}
