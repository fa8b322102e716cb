/*
 * Base single-field text editor for one parameter value, extended by the float and integer
 * editors. initializeEditor sets up validation and the keyboard send action, records the starting
 * text, and then fills the field from a saved bundle or from the subclass's current value. After
 * that, every edit re-runs validation and reports a state code through onValidStateUpdated. On
 * submit, validateParameterValueAndSetParameterOnDevice checks the text again, and only text that
 * passes goes to the subclass's saveValidatedParameterToSensor. getListItems describes the field,
 * its typed value and any error as one list row.
 */
package com.obrelix.smartblue.app.gui.parametereditor;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.automation.AutomationIdHandler;
import com.obrelix.smartblue.app.automation.Utils;
import com.obrelix.smartblue.app.gui.materialedittext.MaterialEditText;
import com.obrelix.smartblue.app.gui.materialedittext.validation.METValidator;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.CellValueValidation;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.ListItemViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.ViewModelListener;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListColumn;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListItem;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Text;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public abstract class EditTextParameterEditor extends ParameterEditor<String> implements ViewModelListener {

    @InjectView(R.id.edittextLayout)
    ViewGroup editTextLayout;

    @InjectView(R.id.edittextParameter)
    MaterialEditText editText;
    /**
     * Text shown when the editor opened; each edit is compared against it, so it must be set
     * before any text change reaches checkIfChangedAndSetTitleBar.
     */
    private String initialText;
    private final ParameterEditorPresenter presenter;
    private final ListItemViewModel viewModel;

    public EditTextParameterEditor(Context context, ParameterEditorPresenter presenter, ListItemViewModel viewModel) {
        super(context, presenter);
        this.presenter = presenter;
        this.viewModel = viewModel;
        // Binds editTextLayout and editText by id; every method here that touches editText depends
        // on this having run.
        ButterKnife.inject(this);
    }

    @Override
    public void addValueToSavedInstanceState(Bundle outState) {
        // Uses the "CurrentValue" key that initializeEditor reads back, so a recreated editor
        // shows the unsaved text rather than the device value.
        outState.putString("CurrentValue", editText.getText().toString());
    }

    public void setKeyListener(KeyListener listener) {
        editText.setKeyListener(listener);
    }

    @Override
    int getLayoutResourceId() {
        return R.layout.dialog_edittext;
    }

    @Override
    protected boolean validateParameterValueAndSetParameterOnDevice() {
        boolean parameterSuccessfullySet;
        // Applies the subclass's rules. On failure, the error resource is formatted with the
        // validation's arguments and shown on the field, and nothing is written.
        CellValueValidation validation = validateInput(editText.getText().toString());
        if (validation.isValid()) {
            saveValidatedParameterToSensor(editText.getText().toString());
            parameterSuccessfullySet = true;
        } else {
            editText.setError(getContext().getString(validation.getErrorText(), validation.getArgs()));
            parameterSuccessfullySet = false;
        }
        return parameterSuccessfullySet;
    }

    @Override
    void initializeEditor(Bundle savedEditorState) {
        super.initializeEditor(savedEditorState);

        setupInputValidation();
        setupKeyboardActions();

        // Must come before setText below: setText fires the text watcher, which compares against
        // initialText, and String.compareTo throws on a null argument.
        initialText = getCurrentValueForEditing();
        Timber.d("Initial Text : "+initialText);

        if (savedEditorState != null) {
            // The restored text may differ from initialText, so the state code is recomputed for
            // it.
            editText.setText(savedEditorState.getString("CurrentValue"));
            checkIfChangedAndSetTitleBar(editText.getEditableText());
        } else {
            editText.setText(getCurrentValueForEditing());
        }

        // Focusing the field selects the whole value, so typing replaces it.
        editText.setSelectAllOnFocus(true);

        viewModel.addViewModelListener(this);
    }

    private void setupInputValidation() {
        // Auto-validation is off; validation runs when checkIfChangedAndSetTitleBar calls validate
        // after each edit.
        editText.setAutoValidate(false);
        editText.setError(null);


        // Adding real time validation
        editText.addValidator(new METValidator("") {
            @Override
            public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
                // Uses the same rules as the submit path. errorMessage is cleared on every call,
                // so an old message is not kept once the text becomes valid.
                CellValueValidation validation = validateInput(text.toString());
                errorMessage = null;
                if (!validation.isValid()) {
                    errorMessage = EditTextParameterEditor.this.getContext().getString(validation.getErrorText(), validation.getArgs());
                }
                return validation.isValid();
            }
        });

        // Checking if the text is different from the initial state
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                EditTextParameterEditor.this.checkIfChangedAndSetTitleBar(s);
            }
        });
    }

    //checking if text was modified
    private void checkIfChangedAndSetTitleBar(Editable s) {
        // Maps the field to a state code: 2 when validation fails, 0 when valid and equal to
        // initialText, 1 when valid but different. For example, with initialText "5", a valid "7"
        // gives 1 and typing "5" again gives 0.
        boolean isValid = editText.validate();
        if(isValid) {
            if (s.toString().compareTo(initialText) == 0) {
                onValidStateUpdated(0);
            } else {
                onValidStateUpdated(1);
            }
        } else {
            onValidStateUpdated(2);
        }
    }

    /**
     * This method deals with the action to be performed when the IME send action is triggered
     */
    private void setupKeyboardActions() {
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // The send action is consumed even when validation fails, so the field stays open
                // with its error. The sensor menu is shown only after a successful write.
                boolean eventConsumed = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (validateParameterValueAndSetParameterOnDevice()) {
                        presenter.showSensorMenu();
                    }
                    eventConsumed = true;
                }
                return eventConsumed;
            }
        });
    }

    protected void setMaxCharacters(int maxCharacters) {
        editText.setMaxCharacters(maxCharacters);
    }

    protected void setHelperText(String helperText) {
        editText.setHelperText(helperText);
    }

    protected void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    @Override
    public List<ListItem> getListItems() {
        List<ListItem> items = new ArrayList<>();
        ListItem item = new ListItem();
        // Builds one row with one column. The subclass's addValue adds the typed value, and a
        // current error is appended as a Text item with the field's scaling.
        item.setId(AutomationIdHandler.createListItemId(editText, 0));
        ListColumn column = new ListColumn();
        column.setId(AutomationIdHandler.createViewId(editText));
        column.setReadOnly(presenter.isReadOnly());
        column.setOnScreen(Utils.isOnScreen(editText));
        addValue(column);
        if (editText.getError() != null)
            column.addItem(new Text(editText.getError().toString(),editText.getError().toString(),
                    Utils.getScaling(editText)));
        item.addListColumn(column);
        items.add(item);
        Timber.d("editText.getText().toString() : "+editText.getText().toString());
        Timber.d("editText.getMaxCharacters() : "+editText.getMaxCharacters());
        Timber.d("editText.getError() : "+editText.getError());
        Timber.d("editText.getHelperText() : "+editText.getHelperText());
        return items;
    }

    /**
     * Subclass hook that adds the typed value, in the form of its parameter kind, to the column
     * built in getListItems.
     */
    protected abstract void addValue(ListColumn column) ;
}
