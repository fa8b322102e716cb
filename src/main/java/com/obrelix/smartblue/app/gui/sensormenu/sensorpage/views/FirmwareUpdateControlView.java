/*
 * Control row for firmware update: a LinearLayout holding one centered button whose click sends
 * the item's sensor menu event to the presenter. The shorter constructors funnel into the
 * five-argument one. That constructor builds the button, makes a slide detector when the context
 * allows it, and stores the presenter and item. It then calls init to set the label, the listeners
 * and a stepped button width.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.GestureListenerView;
import com.obrelix.smartblue.app.gui.SmartBlueGestureListener;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.SensorPagePresenter;
import com.obrelix.smartblue.domain.model.sensormenu.ControlListItem;

import timber.log.Timber;

public class FirmwareUpdateControlView extends LinearLayout implements ListItemView {

    private final SensorPagePresenter presenter;
    private final ControlListItem controlListItem;
    private SmartBlueGestureListener slideDetector;
    private Button button;
    /**
     * Button widths snap to multiples of SIZE_STEP pixels and never drop below MIN_SIZE.
     */
    public final static int MIN_SIZE = 500;
    public final static int SIZE_STEP = 100;

    public FirmwareUpdateControlView(Context context, SensorPagePresenter presenter, ControlListItem controlListItem) {
        this(context, null, presenter, controlListItem);
    }

    public FirmwareUpdateControlView(Context context, AttributeSet attrs, SensorPagePresenter presenter, ControlListItem controlListItem) {
        this(context, attrs, R.attr.sensormenuControlButtonStyle, presenter, controlListItem);
    }

    public FirmwareUpdateControlView(Context context, AttributeSet attrs, int defStyleAttr, SensorPagePresenter presenter, ControlListItem controlListItem) {
        // The container gets only the context, while attrs and the style attribute (by default
        // sensormenuControlButtonStyle) go to the inner button.
        super(context);
        button = new Button(context,attrs,defStyleAttr);
        addView(button);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        if (GestureListenerView.class.isAssignableFrom(context.getClass())) {
            slideDetector = new SmartBlueGestureListener((GestureListenerView) context);
        }
        this.presenter = presenter;
        this.controlListItem = controlListItem;
        init();
    }

    public void init(){
        button.setText(controlListItem.getLabel());
        button.setAllCaps(false);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                handleClickEvent();
            }
        });
        // The detector sits on both the container and the button, so a swipe starting on either
        // reaches it. It may be null, which clears both touch listeners.
        setOnTouchListener(slideDetector);
        button.setOnTouchListener(slideDetector);
        Paint paint = button.getPaint();
        float width = paint.measureText(button.getText().toString());
        Timber.d("Button text width : " + width);
        int buttonWidth = getButtonWidth(paint.measureText(button.getText().toString()));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        button.setLayoutParams(params);
    }

    public int getButtonWidth(float textWidth){
        // Integer division floors the text width to whole steps, then four steps are added. A
        // width of 250 gives (2 + 4) * 100 = 600, while 50 gives 400, which is raised to 500.
        int width = ((int)(textWidth/SIZE_STEP) + 4) * SIZE_STEP;
        if(width < MIN_SIZE){
            width = MIN_SIZE;
        }
        return width;
    }


    @Override
    public boolean handleClickEvent() {
        // Unlike ControlView, no target page style is passed before dispatching; the method always
        // returns true.
        presenter.handleSensorMenuEvent(controlListItem.getSensorMenuEventType(), controlListItem.getItemIdOnPage());
        return true;
    }
}
