/*
 * Adds no behavior to SmartBlueBaseRecyclerView and only forwards the three standard view
 * constructors, so the firmware upload layout can inflate it with or without attributes and a
 * style.
 */
package com.obrelix.smartblue.app.gui.firmwareupload;

import android.content.Context;
import android.util.AttributeSet;

import com.obrelix.smartblue.app.gui.SmartBlueBaseRecyclerView;

public class FirmwareUploadRecyclerView extends SmartBlueBaseRecyclerView {

   public FirmwareUploadRecyclerView(Context context) {
      super(context);
   }

   public FirmwareUploadRecyclerView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public FirmwareUploadRecyclerView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }
}
