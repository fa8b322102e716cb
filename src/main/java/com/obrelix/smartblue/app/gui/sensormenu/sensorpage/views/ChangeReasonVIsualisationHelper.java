/*
 * Paints a parameter cell's background to show why its value changed, and toggles a success check
 * mark inside the cell. The one public entry point picks a drawable from the cell state and stores
 * that drawable's id as a keyed tag on the view. It shows the check mark only for accepted
 * changes, and read-only cells just get a transparent background.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views;

import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.obrelix.smartblue.app.R;

public class ChangeReasonVIsualisationHelper {


    public static void applyChangeReasonVisualisation(View cellView, CellView.CellViewState cellViewState, boolean readOnly) {
        // Read-only cells skip the state switch entirely, so the check mark keeps whatever
        // visibility it already had.
        if (readOnly) {
            setBackgroundAndTag(android.R.color.transparent, cellView);
        } else {
            // Switching on a null state throws NullPointerException, and a state without a case
            // here leaves the background, tag and check mark unchanged.
            switch (cellViewState) {

                case CHANGED_ON_DEVICE:
                    setBackgroundAndTag(R.drawable.parameter_changed_on_device, cellView);
                    setGreenHook(cellView, false);
                    break;

                case CHANGES_PENDING:
                    setBackgroundAndTag(R.drawable.parameter_change_pending, cellView);
                    setGreenHook(cellView, false);
                    break;

                case CHANGES_ACCEPTED:
                    setBackgroundAndTag(R.drawable.parameter_change_accepted, cellView);
                    setGreenHook(cellView, true);
                    break;

                // NEW sets a transparent background and stores that drawable id in the tag.
                case NEW:
                    setBackgroundAndTag(android.R.color.transparent, cellView);
                    setGreenHook(cellView, false);
                    break;

                case CHANGES_REJECTED:
                    setBackgroundAndTag(R.drawable.parameter_change_rejected, cellView);
                    setGreenHook(cellView, false);
                    break;
            }

        }
    }


    private static void setBackgroundAndTag(@DrawableRes int drawableId, View cellView) {
        cellView.setBackground(ContextCompat.getDrawable(cellView.getContext(), drawableId));
        // The keyed setTag form needs an application resource id as its key, which the string
        // resource id supplies.
        cellView.setTag(R.string.sensormenu_tag_parameterview_parameter_update_reason_drawable_id, drawableId);
    }


    private static void setGreenHook(View cellView, Boolean isVisible) {
        // If the mark is not under the first id, it is looked up under a second id; if neither
        // exists, the call does nothing.
        ImageView greenHook = (ImageView) cellView.findViewById(R.id.checkParameterSuccess);
        if (greenHook == null) {
            greenHook = (ImageView) cellView.findViewById(R.id.checkParameterSuccessIntern);
        }

        if (greenHook != null) {
            greenHook.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
}
