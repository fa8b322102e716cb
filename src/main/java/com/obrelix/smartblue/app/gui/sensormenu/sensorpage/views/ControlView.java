/*
 * Button for a sensor-menu control item that forwards taps to the page presenter and can forward
 * swipe gestures to the hosting screen. The five-argument constructor stores the presenter and
 * item, then calls init to set the label and install the click and touch listeners. On a click,
 * the handler first passes the item's target page style to the presenter, then the event type with
 * the item's id on the page.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;

import com.obrelix.smartblue.app.gui.GestureListenerView;
import com.obrelix.smartblue.app.gui.SmartBlueGestureListener;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.SensorPagePresenter;
import com.obrelix.smartblue.domain.model.sensormenu.ControlListItem;

@SuppressLint("ViewConstructor")
public class ControlView extends AppCompatButton implements ListItemView {

    private SensorPagePresenter presenter;
    private ControlListItem controlListItem;
    private SmartBlueGestureListener slideDetector;


    public ControlView(Context context) {
        super(context);
        // A slide detector is made only when the context itself implements GestureListenerView;
        // otherwise slideDetector stays null.
        if (GestureListenerView.class.isAssignableFrom(context.getClass())) {
            slideDetector = new SmartBlueGestureListener((GestureListenerView) context);
        }
    }

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated through a font-wrapping context, so the activity is looked up behind it.
        GestureListenerView gestureListenerView = SmartBlueGestureListener.findGestureListenerView(context);
        if (gestureListenerView != null) {
            slideDetector = new SmartBlueGestureListener(gestureListenerView);
        }
    }

    public ControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (GestureListenerView.class.isAssignableFrom(context.getClass())) {
            slideDetector = new SmartBlueGestureListener((GestureListenerView) context);
        }
    }


    public ControlView(Context context, AttributeSet attrs, int defStyleAttr, SensorPagePresenter presenter, ControlListItem controlListItem) {
        // Chaining here sets slideDetector before init installs it as the touch listener.
        this(context, attrs, defStyleAttr);
        this.presenter = presenter;
        this.controlListItem = controlListItem;
        init();
    }


    /**
     * Needs controlListItem to be set. Each call replaces the label and both listeners, and a null
     * slideDetector removes any touch listener.
     */
    public void init() {
        setText(controlListItem.getLabel());
        setAllCaps(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                handleClickEvent();
            }
        });

        setOnTouchListener(slideDetector);
    }

    @Override
    public boolean handleClickEvent() {
        // The target page style reaches the presenter before the event is dispatched, so it is in
        // place while handleSensorMenuEvent runs. The presenter must be non-null by the first
        // click.
        presenter.setControlListItemTargetPageStyle(controlListItem.getTargetPageStyle());
        presenter.handleSensorMenuEvent(controlListItem.getSensorMenuEventType(), controlListItem.getItemIdOnPage());
        return true;
    }

    public void setControlListItem(ControlListItem controlListItem) {
        this.controlListItem = controlListItem;
        init();
    }

    public void setPresenter(SensorPagePresenter presenter){
        this.presenter = presenter;
    }
}
