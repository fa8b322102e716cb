/*
 * Binds the activity's recycler view and frame layout to their layout IDs, after the superclass
 * injector has bound its own views, and clears them again in reset. findRequiredView fails when an
 * ID is missing from the source, and castView converts the view to the field's declared type; the
 * quoted strings only name the field in that failure message.
 */
package com.obrelix.smartblue.app.gui.firmwareupload;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity$$ViewInjector;

/**
 * ButterKnife view injector
 */
public class FirmwareUploadActivity$$ViewInjector<T extends FirmwareUploadActivity> extends SmartBlueBaseActivity$$ViewInjector<T> {
   @Override
   public void inject(ButterKnife.Finder finder, final T target, Object source) {
      super.inject(finder, target, source);

      View view;
      view = finder.findRequiredView(source, R.id.firmware_upload_recycler_view, "field 'firmwareUploadRecyclerView'");
      target.firmwareUploadRecyclerView = finder.castView(view, R.id.firmware_upload_recycler_view, "field 'firmwareUploadRecyclerView'");
      view = finder.findRequiredView(source, R.id.firmware_update_frame_layout, "field 'firmwareUpdateFrameLayout'");
      target.firmwareUpdateFrameLayout = finder.castView(view, R.id.firmware_update_frame_layout, "field 'firmwareUpdateFrameLayout'");
   }

   @Override
   public void reset(T target) {
      super.reset(target);

      // Clearing the fields drops the activity's references to the views once they are unbound.
      target.firmwareUploadRecyclerView = null;
      target.firmwareUpdateFrameLayout = null;
   }
}
