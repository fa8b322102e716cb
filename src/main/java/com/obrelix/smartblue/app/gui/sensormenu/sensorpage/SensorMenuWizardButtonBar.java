/*
 * Holds the previous and next/finish buttons of a wizard page in a RelativeLayout bar.
 * clearButtons empties and hides the bar. Each addButton call maps the entry's wizard role to a
 * layout, text and side, then adds one view pinned to the left or right edge and makes the bar
 * visible. The presenter must be set before addButton, because each new WizardButtonView receives
 * it at creation. buildDisplayContentWizardButtons later walks the children and lets each button
 * write itself into a WizardButtons object.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.ButtonMenuRowViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views.WizardButtonView;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.WizardButtons;
import com.obrelix.smartblue.domain.services.sensormenu.WizardButtonRole;

public class SensorMenuWizardButtonBar extends RelativeLayout {

    /**
     * NONE marks a role this bar has no button for.
     */
    public enum ButtonPlacement {NONE, LEFT, RIGHT}

    private SensorPagePresenter sensorPagePresenter;

    public SensorMenuWizardButtonBar(final Context context) {
        super(context);
    }

    public SensorMenuWizardButtonBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SensorMenuWizardButtonBar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SensorMenuWizardButtonBar(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // View bindings are injected first; clearButtons then leaves the inflated bar empty and
        // hidden until buttons are added.
        ButterKnife.inject(this);
        clearButtons();
    }

    public void setSensorPagePresenter(final SensorPagePresenter sensorPagePresenter) {
        this.sensorPagePresenter = sensorPagePresenter;
    }

    public void clearButtons() {
        // Skipped in the layout editor so the preview keeps whatever children the XML declares.
        if (!isInEditMode()) {
            setVisibility(GONE);
            removeAllViews();
        }
    }

    public void addButton(final ButtonMenuRowViewModel buttonMenuRowViewModel) {
        final WizardButtonRole wizardButtonRole = buttonMenuRowViewModel.getControlListItem().getWizardButtonRole();

        // Starts from the current visibility, so a role with no button leaves the bar as it was,
        // for example still GONE after clearButtons.
        int visibility = getVisibility();
        int textId = 0;
        int layoutId = 0;
        ButtonPlacement position = ButtonPlacement.NONE;

        // PREVIOUS goes left. NEXT and FINISH share the right side and differ only in text and
        // layout. Any other role has no case, keeps position NONE and adds nothing.
        switch (wizardButtonRole) {
            case PREVIOUS:
                textId = R.string.wizard_previous;
                visibility = VISIBLE;
                layoutId = R.layout.wizard_button_previous;
                position = ButtonPlacement.LEFT;
                break;
            case NEXT:
            case FINISH:
                textId = wizardButtonRole == WizardButtonRole.FINISH ? R.string.wizard_finish : R.string.wizard_next;
                visibility = VISIBLE;
                layoutId = wizardButtonRole == WizardButtonRole.FINISH ? R.layout.wizard_button_finish : R.layout.wizard_button_next;
                position = ButtonPlacement.RIGHT;
                break;
        }

        if (position != ButtonPlacement.NONE) {
            final RelativeLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            final WizardButtonView wizardButtonView = WizardButtonView.create(
                    getContext(),
                    layoutId,
                    textId,
                    wizardButtonRole,
                    sensorPagePresenter,
                    buttonMenuRowViewModel.getControlListItem());


            // Only LEFT and RIGHT reach this point, so the else branch means RIGHT.
            if (position == ButtonPlacement.LEFT) {
                layoutParams.addRule(ALIGN_PARENT_LEFT);
            } else {
                layoutParams.addRule(ALIGN_PARENT_RIGHT);
            }

            wizardButtonView.setLayoutParams(layoutParams);
            addView(wizardButtonView);
        }

        setVisibility(visibility);
    }

    /**
     * Returns null, not an empty object, when the bar has no children. Children that are not
     * WizardButtonView are skipped.
     */
    public WizardButtons buildDisplayContentWizardButtons() {
        WizardButtons buttons = null;

        if (this.getChildCount() > 0) {
            buttons = new WizardButtons();

            for (int i = 0; i < this.getChildCount(); i++) {
                final View childAt = this.getChildAt(i);

                if (childAt instanceof WizardButtonView) {
                    final WizardButtonView wizardButtonView = (WizardButtonView) childAt;
                    wizardButtonView.addDisplayContent(buttons);
                }
            }
        }

        return buttons;
    }
}
