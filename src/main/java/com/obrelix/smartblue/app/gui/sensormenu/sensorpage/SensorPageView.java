/*
 * Operations the sensor page presenter drives on its screen. They cover building or resetting a
 * page, inserting and removing rows and sections, starting separate flows (editor, password,
 * firmware, save/restore, matrix, envelope curve), and reporting sizes for row layout.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage;

import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.ButtonMenuRowViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.EnvelopeCurveViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.SectionMenuRowViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.SensorMenuRowViewModel;
import com.obrelix.smartblue.domain.events.sensormenu.ListRowRemovedEvent;
import com.obrelix.smartblue.domain.model.sensormenu.Chapter;
import com.obrelix.smartblue.domain.model.sensormenu.ListRow;
import com.obrelix.smartblue.domain.model.sensormenu.Section;

import java.util.HashMap;
import java.util.List;

public interface SensorPageView {
	void addSection(SectionMenuRowViewModel sectionViewModel);

	/**
	 * The presenter adds this once per full rebuild, before any row.
	 */
	void addDividerDecoration();

	void removeDividerDecoration();

	/**
	 * Appends at the end, so rows appear in call order; a full rebuild adds each section header
	 * just before its rows.
	 */
	void addListRow(SensorMenuRowViewModel sensorMenuRowViewModel);

	/**
	 * The index is counted within the row's section, as carried by `ListRowCreatedEvent`.
	 */
	void addListRowAtIndex(SensorMenuRowViewModel sensorMenuRowViewModel, ListRow listRow, int indexInSection);

	void removeListRow(ListRowRemovedEvent removedEvent);

	void removeSection(Section section);

	void showConfirmationDialog(int sessionId, int eventId, int itemIdOnPage, String confirmationText);

	void startEditParameter(int itemIdInPage);

	/**
	 * Available width for a parameter row; the layouter takes it together with the base character
	 * width below.
	 */
	float getWidth();

	float getBaseCharacterWidth();

	void startAnimation();

	void setSensorMenuTitle(String title);

	void setIsWizard(boolean isWizard);

	/**
	 * Called near the start of a full rebuild, before the old chapters, wizard buttons and view
	 * models are cleared.
	 */
	void createNewPage();

	void showParameterHelpNotAvailable();

	/**
	 * Wizard buttons sit apart from the list rows and are removed only through
	 * `clearWizardButtons`.
	 */
	void addWizardButton(ButtonMenuRowViewModel listItemViewModel);

	void clearWizardButtons();

	void clearChapters();

	void setChapters(List<Chapter> chapters);

	void startFirmwareUpdate();

	void startFloatMatrixEditor(int sessionId, String parameterLabel);

	void startPasswordChange();

	void startSaveRestore();

	/**
	 * `deviceMenuSessionId` is the active page's session id, which the presenter adds before
	 * calling.
	 */
	void startEnvelopeCurvePlugin(short envelopeCurveSessionId, int deviceMenuSessionId,
								  EnvelopeCurveViewModel.TransferMethod transferMethod,
								  String envelopeCurveName, HashMap<String, String> texts);
}
