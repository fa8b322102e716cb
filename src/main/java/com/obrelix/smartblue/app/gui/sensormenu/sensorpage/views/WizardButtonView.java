/*
 * Builds and wires a wizard navigation button on the sensor page. `create` inflates it from a
 * layout, binds a `ControlListItem` and a presenter, and tags it with its `WizardButtonRole`.
 * Binding the item runs `init`, which attaches the click handler and, when one can be built, a
 * gesture listener. A click hands the item's target page style and then its event type and page
 * item id to the presenter. `addDisplayContent` reports the button's id, state, text and role to
 * an automation `WizardButtons` collection.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.automation.AutomationIdHandler;
import com.obrelix.smartblue.app.gui.GestureListenerView;
import com.obrelix.smartblue.app.gui.SmartBlueGestureListener;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.SensorPagePresenter;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.WizardButton;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.WizardButtons;
import com.obrelix.smartblue.domain.model.sensormenu.ControlListItem;
import com.obrelix.smartblue.domain.services.sensormenu.WizardButtonRole;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WizardButtonView extends AppCompatButton {

    private SmartBlueGestureListener slideDetector;
    private SensorPagePresenter presenter;
    private ControlListItem controlListItem;

    public WizardButtonView(Context context) {
        super(context);
    }

    public WizardButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WizardButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the constructors that take a presenter and item call `init`; the plain XML constructors
     * leave the view without listeners until `setControlListItem` is called.
     */
    public WizardButtonView(Context context, AttributeSet attrs, int defStyleAttr, SensorPagePresenter presenter, ControlListItem controlListItem) {
        super(context, attrs, defStyleAttr);
        this.presenter = presenter;
        this.controlListItem = controlListItem;
        init();
    }

    public WizardButtonView(Context context, SensorPagePresenter presenter, ControlListItem controlListItem) {
        this(context, null, presenter, controlListItem);
    }

    public WizardButtonView(Context context, AttributeSet attrs, SensorPagePresenter presenter, ControlListItem controlListItem) {
        this(context, attrs, R.attr.sensormenuWizardButtonStyle, presenter, controlListItem);
    }

    /**
     * The layout's root must be a `WizardButtonView` or the cast fails. It is inflated with no
     * parent, so the caller must add it to a container. The item is set before the presenter, but
     * clicks read both fields only at click time, so either order works.
     */
    public static final WizardButtonView create(Context context, int resource, int textId, WizardButtonRole role, SensorPagePresenter presenter, ControlListItem controlListItem) {
        context = CalligraphyContextWrapper.wrap(context);

        WizardButtonView button = (WizardButtonView) LayoutInflater.from(context).inflate(resource, null);
        button.setControlListItem(controlListItem);
        button.setPresenter(presenter);
        button.setText(textId);
        button.setAllCaps(false);
        button.setTag(role);
        // `generateViewId` gives a fresh id for each call, so several buttons on one page do not
        // clash.
        button.setId(Button.generateViewId());
        return button;
    }

    public void setControlListItem(ControlListItem controlListItem) {
        this.controlListItem = controlListItem;
        init();
    }

    public void setPresenter(SensorPagePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * This field initializer runs right after `super(...)` returns and before the constructor
     * body. It is therefore already set when a constructor calls `init`. It reads `presenter` and
     * `controlListItem` at click time, so both must be set before the first click.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.setControlListItemTargetPageStyle(controlListItem.getTargetPageStyle());
            presenter.handleSensorMenuEvent(controlListItem.getSensorMenuEventType(), controlListItem.getItemIdOnPage());
        }
    };

    /**
     * This can run more than once, for example from a constructor and again from
     * `setControlListItem`. Each run replaces both listeners. If the lookup fails, the detector
     * from an earlier run is kept.
     */
    protected void init() {
        GestureListenerView gestureListenerView = SmartBlueGestureListener.findGestureListenerView(getContext());
        if (gestureListenerView != null) {
            slideDetector = new SmartBlueGestureListener(gestureListenerView);
        }

        setOnClickListener(onClickListener);
        // If no GestureListenerView is found in the context chain and no detector was made earlier, this
        // passes null and no touch listener is attached.
        setOnTouchListener(slideDetector);
    }

    /**
     * Requires `controlListItem` to be set. Any role outside the four cases leaves the role string
     * empty.
     */
    public void addDisplayContent(WizardButtons buttons) {

        String buttonRole = "";
        switch (controlListItem.getWizardButtonRole()) {
            case ABORT:
                buttonRole = "Abort";
                break;
            case PREVIOUS:
                buttonRole = "Previous";
                break;
            case NEXT:
                buttonRole = "Next";
                break;
            case FINISH:
                buttonRole = "Finish";
                break;
        }

        WizardButton button = new WizardButton(AutomationIdHandler.createViewId(this), isEnabled(), getText().toString(), getText().toString(), 1.0, "BorderedText", buttonRole);
        buttons.addButton(button);
    }
}
