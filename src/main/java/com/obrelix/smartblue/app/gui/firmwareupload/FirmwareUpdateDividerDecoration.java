/*
 * Decides, per row of the firmware upload list, whether a divider is drawn beneath it, replacing
 * the base decoration's rule while reusing its color, height, spacing and margin settings. A row
 * gets a bottom divider only when three things hold: it has a valid adapter position inside the
 * current item count, its view type is one of two row layouts, and the row below is either absent
 * or not one of two heading-like layouts.
 */
package com.obrelix.smartblue.app.gui.firmwareupload;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.sensormenu.DividerDecoration;

/**
 * Same as DividerDecoration but adds different rules for the Firmware Upload.
 */
public class FirmwareUpdateDividerDecoration extends DividerDecoration {
   public FirmwareUpdateDividerDecoration(Context context) {
      super(context);
   }

   public FirmwareUpdateDividerDecoration(Context context, @ColorInt int dividerColor, float dividerHeightInDp, float verticalSpacingInDp, float startEndMarginInDp) {
      super(context, dividerColor, dividerHeightInDp, verticalSpacingInDp, startEndMarginInDp);
   }

   @Override
   protected boolean hasDividerOnBottom(View itemView, RecyclerView parent, RecyclerView.State state) {
      // The position comes from the view's layout params, so it is the adapter position known to
      // the layout; it is negative for a view with no current position, such as one being removed.
      int position = ((RecyclerView.LayoutParams) itemView.getLayoutParams()).getViewAdapterPosition();
      if (position < 0) { // view has no adapter position
         return false;
      } else {
         // Worked case: with 5 items, the row at position 4 passes the last check because 5 >= 5,
         // so a final row of a matching type always gets a divider.
         return position < state.getItemCount() && itemCanHaveDividerOnBottom(parent, position) && belowItemCanHaveDividerOnTop(parent, position + 1, state);
      }
   }

   private boolean itemCanHaveDividerOnBottom(RecyclerView parent, int position) {
      return parent.getAdapter().getItemViewType(position) == R.layout.listitem_firmware_upload ||
         parent.getAdapter().getItemViewType(position) == R.layout.firmware_update_readonly_caption_and_parameter;
   }

   /**
    * Positions past the end count as allowed, which also keeps the adapter from being asked for a
    * view type that is out of range.
    */
   private boolean belowItemCanHaveDividerOnTop(RecyclerView parent, int belowPosition, RecyclerView.State state) {
      return belowPosition >= state.getItemCount() ||
         (parent.getAdapter().getItemViewType(belowPosition) != R.layout.settings_category_app_info &&
          parent.getAdapter().getItemViewType(belowPosition) != R.layout.firmware_update_firmware_component_group);
   }
}
