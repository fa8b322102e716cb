/*
 * Hosts the screen for editing one device parameter, chosen by the item id in the launching
 * intent. onCreate sets up the help list and swipe detection. onCreateOptionsMenu then asks the
 * presenter to show the editor, which calls back into showEditorForViewModel to place either a
 * read-only CellView or a ParameterEditor from ParameterEditorFactory into flParameterEditor. The
 * activity listens to the editor's valid state to toggle the save item and toolbar colours.
 * Saving, back, home and a back swipe all end in showSensorMenu, and createDisplayContent
 * describes the current page as serialized automation content.
 */
package com.obrelix.smartblue.app.gui.parametereditor;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.InjectView;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.automation.AutomationIdHandler;
import com.obrelix.smartblue.app.automation.Utils;
import com.obrelix.smartblue.app.gui.GestureListenerView;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.app.gui.SmartBlueGestureListener;
import com.obrelix.smartblue.app.gui.misc.VerticalSpacingItemDecoration;
import com.obrelix.smartblue.app.gui.sensormenu.help.PageHelpLinesAdapter;
import com.obrelix.smartblue.app.gui.sensormenu.help.PageHelpViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.ListItemViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views.CellView;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views.CellViewFactory;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views.LabelParameterListItemView;
import com.obrelix.smartblue.app.utils.Prost;
import com.obrelix.smartblue.automation.data.HttpResponseData;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.DisplayContent;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.EditorPage;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.List;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListColumn;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListItem;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.TitleBar;
import com.obrelix.smartblue.automation.utils.ResponseSerializer;
import com.obrelix.smartblue.domain.model.sensormenu.celldata.CellData;
import com.obrelix.smartblue.domain.model.sensormenu.help.DeviceMenuHelp;
import com.google.common.base.Optional;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The ParameterEditorActivity displays a dialog that allows the user to edit a parameter. The editor for the parameter is choosen
 * according to the type of the view model.
 */
public class ParameterEditorActivity extends SmartBlueBaseActivity implements ParameterEditorView, ParameterEditor.OnValidStateUpdatedListener, GestureListenerView {

	/**
	 * Intent extra holding the item id; onCreateOptionsMenu reads a missing extra as -1 and
	 * rejects it.
	 */
	public static final String EXTRA_KEY_ITEM_ID = "ItemId";
	@InjectView(R.id.flParameterEditor) ViewGroup flParameterEditor;
	@InjectView(R.id.llHelpLoading) View llHelpLoading;
	MenuItem miSave;
	@Inject ParameterEditorPresenter presenter;
	/**
	 * Assigned only in the editable branch of showEditorForViewModel. While it is null,
	 * createDisplayContent describes the read-only cell view and onSaveInstanceState stores
	 * nothing extra.
	 */
	ParameterEditor editor;
	@InjectView(R.id.rvParameterHelp)RecyclerView rvParameterHelp;
	@InjectView(R.id.llParameterEditor) View llParameterEditor;
	private PageHelpLinesAdapter pageHelpLinesAdapter;
	private SmartBlueGestureListener sliceDetector;
	/**
	 * The bundle restored in onCreate, passed to the editor when it is created so it can restore
	 * its value; it is null on a fresh start.
	 */
	private Bundle savedEditorValue = null;

	@Override
	public void showEditorForViewModel(CellData cellDataDefinition, ListItemViewModel viewModel) {
		// Clears any earlier editor or cell view, so a repeated call replaces the content.
		// createDisplayContent relies on the read-only CellView being child 0.
		flParameterEditor.removeAllViews();
		int padding = (int) getResources().getDimension(R.dimen.sensormenu_row_padding_start);

		if (viewModel.isReadOnly()) {
			CellView parameterEditView = CellViewFactory.createParameterCellView(this, presenter, cellDataDefinition, viewModel, Optional.<LabelParameterListItemView>absent());
			parameterEditView.setPadding(padding, padding, padding, padding);
			flParameterEditor.addView(parameterEditView);
		} else {
			// The factory picks the editor by the exact class of viewModel and throws if that
			// class has no mapping. The listener is registered before initializeEditor, so any
			// valid-state update raised during initialization already reaches onValidStateChanged.
			editor = ParameterEditorFactory.createParameterEditor(this, presenter, viewModel);
			editor.addOnValidStateChangedListener(this);
			editor.initializeEditor(savedEditorValue);
			editor.setPadding(padding, padding, padding, padding);
			flParameterEditor.addView(editor);
		}
	}

	@Override
	public void showSensorMenu() {
		// Finishing closes this screen and returns to the one below it, with the slide animations
		// playing as it closes.
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void setTitle(String title) {
		getSupportActionBar().setTitle(title);
	}

	@Override
	public void showSaveButton(boolean show) {
		// miSave is only set once onCreateOptionsMenu has run.
		miSave.setVisible(show);
	}

	@Override
	public void showLongToast(String message) {
		Prost.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu_parametereditor, menu);

		miSave = menu.findItem(R.id.btnSaveParameter);

		// The presenter is started here rather than in onCreate, so miSave already exists when the
		// editor and its valid-state callbacks use it.
		int itemId = getIntent().getIntExtra(EXTRA_KEY_ITEM_ID, -1);
		if (itemId == -1) {
			throw new IllegalStateException("Item id should not be -1");
		}

		presenter.showParameterEditor(itemId);

		return true;
	}

	@Override
	public void onValidStateChanged(int state) {
		// State 0 hides save with the standard colours, 1 shows save with the edited colours, and
		// 2 hides save but keeps the edited colours; any other value changes nothing.
		switch (state) {
			case 0:
				miSave.setVisible(false);
				setToolbarColor(R.color.TitleBarBackgroundStandardColor, R.color.TitleBarStandardTextColor);
				setStatusBarColor(R.color.StatusBarBackgroundStandardColor);
				setBackArrowColor(R.color.TitleBarStandardTextColor);
				break;
			case 1:
				miSave.setVisible(true);
				setToolbarColor(R.color.TitleBarBackgroundEditedColor, R.color.TitleBarEditedTextColor);
				setStatusBarColor(R.color.StatusBarBackgroundEditedColor);
				setBackArrowColor(R.color.TitleBarEditedTextColor);
				break;
			case 2:
				miSave.setVisible(false);
				setToolbarColor(R.color.TitleBarBackgroundEditedColor, R.color.TitleBarEditedTextColor);
				setStatusBarColor(R.color.StatusBarBackgroundEditedColor);
				setBackArrowColor(R.color.TitleBarEditedTextColor);
				break;
			default:
				break;
		}
	}

	@Override
	public void displayItemHelp(DeviceMenuHelp deviceMenuHelp) {
		// Fills the help list and swaps the loading indicator for it, the reverse of
		// showHelpLoading.
		PageHelpViewModel pageHelpViewModel = new PageHelpViewModel(deviceMenuHelp);
		pageHelpLinesAdapter.setNewPageHelpViewModel(pageHelpViewModel);
		rvParameterHelp.setVisibility(View.VISIBLE);
		llHelpLoading.setVisibility(View.GONE);
	}

	@Override
	protected SmartBlueBasePresenter getPresenter() {
		return presenter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewOnAppContainer(R.layout.activity_parametereditor, false);

		// Two vertical spacing decorations with different dimensions are attached, and
		// RecyclerView applies every added decoration, so both take effect.
		rvParameterHelp.setLayoutManager(new LinearLayoutManager(this));
		rvParameterHelp.addItemDecoration(new VerticalSpacingItemDecoration((int) getResources().getDimension(R.dimen.pagehelp_lines_vertical_spacing)));
		pageHelpLinesAdapter = new PageHelpLinesAdapter(this);
		rvParameterHelp.setAdapter(pageHelpLinesAdapter);
		rvParameterHelp.addItemDecoration(new VerticalSpacingItemDecoration((int) getResources().getDimension(R.dimen.parameter_help_row_vertical_spacing)));
		// Help and its loading indicator stay hidden until showHelpLoading or displayItemHelp is
		// called.
		rvParameterHelp.setVisibility(View.GONE);
		llHelpLoading.setVisibility(View.GONE);

		// One gesture listener covers the editor area and both help views, so a swipe on any of
		// them is detected. onBackSlide then acts like the back key.
		sliceDetector = new SmartBlueGestureListener(this);
		llParameterEditor.setOnTouchListener(sliceDetector);
		rvParameterHelp.setOnTouchListener(sliceDetector);
		llHelpLoading.setOnTouchListener(sliceDetector);

		// The whole restored bundle is kept, and showEditorForViewModel later passes it to the new
		// editor.
		if (savedInstanceState != null) {
			savedEditorValue = savedInstanceState;
		}
	}
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// The editor writes its value before super so that it becomes part of the saved state.
		if (editor != null) {
			editor.addValueToSavedInstanceState(savedInstanceState);
		}

		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void showHelpLoading() {
		rvParameterHelp.setVisibility(View.GONE);
		llHelpLoading.setVisibility(View.VISIBLE);
	}

	@Override
	protected Object[] getAdditionalModules() {
		// Adds a module built from this activity to the ones the base class supplies for
		// injection.
		return new Object[]{new ParameterEditorViewModule(this)};
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!isSameActivityResumed()) {
			setPendingPageChangedNotification(true);
		}
	}

	@Override
	public void onBackPressed() {
		showSensorMenu();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				showSensorMenu();
				return true;
			case R.id.btnSaveParameter:
				// For an editable parameter the editor validates and sets the value, and it
				// returns to the sensor menu only on success. Otherwise the screen stays open.
				if (!presenter.isReadOnly()) {
					editor.onSaveParameterClick();
				} else {
					//for a read only parameter the save click is not handled, the sensor menu is shown instead
					showSensorMenu();
				}
				return true;
			default:
				return false;
		}
	}

	@Override
	public void onBackSlide() {
		// A back swipe behaves like the back key, which returns to the sensor menu.
		onBackPressed();
	}

	@Override
	protected HttpResponseData createDisplayContent() throws Exception{

		Timber.d ("createDisplayContent() entered");

		DisplayContent redhat = new DisplayContent();
		// This local EditorPage shadows the editor field, so the field is reached as this.editor
		// below.
		EditorPage editor = new EditorPage(createPageAndSetAttributes());

		TitleBar titleBar = buildTitleBar(findViewById(R.id.lcrToolbar));
		editor.setTitleBar(titleBar);
		editor.setToolbar(createToolbar());


		List list = new List();
		// An editable parameter contributes the editor's own list items. Otherwise, the read-only
		// CellView added by showEditorForViewModel is described as a single read-only column.
		if(this.editor!=null)
		{
			for(int i=0;i<this.editor.getListItems().size(); i++)
			{
				list.addItem(this.editor.getListItems().get(i));
			}
		}
		else
		{
			CellView cellView = (CellView)flParameterEditor.getChildAt(0);

			ListItem lstitm = new ListItem ();
			lstitm.setId(AutomationIdHandler.createScrollItemId(flParameterEditor ) ); // Scroll ID

			ListColumn column = new ListColumn (AutomationIdHandler.createViewId (flParameterEditor), true, false, Utils.isOnScreen (cellView));
			column.setReadOnly(true);

			ListItemViewModel vm0 = cellView.getViewModel();
			vm0.addAutomationValue(column, 1.0);

			lstitm.addListColumn(column);
			list.addItem(lstitm);
		}

		// Help lines are appended after the parameter items in the same list.
		pageHelpLinesAdapter.addHelpListItems (list);
		editor.setList(list);
		redhat.setEditorPage(editor);

		 try {
		 		ResponseSerializer serliz = new ResponseSerializer();
				// The serialized content is logged at debug level and returned wrapped in
				// HttpResponseData.
				String daString = serliz.serialize (redhat);

				Timber.d ("XML Response : "+daString);
				HttpResponseData answer = new com.obrelix.smartblue.automation.data.HttpResponseData(daString);
				return answer;
		 } catch (Exception exp) {
		 			throw exp;
	 	 }

	}



}
