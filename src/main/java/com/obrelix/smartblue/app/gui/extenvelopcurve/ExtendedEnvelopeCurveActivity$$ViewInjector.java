/*
 * Binds the views of an activity's layout to that activity's fields, hooks three buttons to its
 * click methods, and later clears those fields. inject runs the superclass binding first. It then
 * looks up each required view by resource id through the finder, casts it to the field's type and
 * assigns it. Three of the buttons get debouncing listeners that forward taps to the activity.
 * reset nulls every field this class set, after the superclass has cleared its own.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve;

import android.view.View;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;

/**
 * T is bounded to the activity type so its fields and click methods can be reached directly; the
 * superclass injector binds whatever the base activity declares.
 */
public class ExtendedEnvelopeCurveActivity$$ViewInjector<T extends com.obrelix.smartblue.app.gui.extenvelopcurve.ExtendedEnvelopeCurveActivity>
    extends com.obrelix.smartblue.app.gui.SmartBlueBaseActivity$$ViewInjector<T> {
  /**
   * The finder decides how ids are resolved against source, so the same body works for any source
   * the finder supports.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binding goes first so the base activity's fields are set before this
    // subclass's views are bound.
    super.inject(finder, target, source);

    // One local is reused for every lookup; after a cast it still holds the found view, which is
    // where the click listeners are attached.
    View view;
    // findRequiredView fails if the id is not in the inflated layout, and castView fails if the
    // view is not of the field's type; the quoted text only names the field in that failure.
    view = finder.findRequiredView(source, R.id.envelope_curve_wrapper, "field 'envelopeCurveRootView'");
    target.envelopeCurveRootView = finder.castView(view, R.id.envelope_curve_wrapper, "field 'envelopeCurveRootView'");
    view = finder.findRequiredView(source, R.id.developer_line_chart, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.developer_line_chart, "field 'lineChart'");
    view = finder.findRequiredView(source, R.id.developer_line_chart_legend, "field 'legendContainer'");
    target.legendContainer = finder.castView(view, R.id.developer_line_chart_legend, "field 'legendContainer'");
    view = finder.findRequiredView(source, R.id.vgMetadata, "field 'vgMetadata'");
    target.vgMetadata = finder.castView(view, R.id.vgMetadata, "field 'vgMetadata'");
    view = finder.findRequiredView(source, R.id.tvMetadataDeviceName, "field 'tvMetadataDeviceName'");
    target.tvMetadataDeviceName = finder.castView(view, R.id.tvMetadataDeviceName, "field 'tvMetadataDeviceName'");
    view = finder.findRequiredView(source, R.id.tvMetadataDeviceTag, "field 'tvMetadataDeviceTag'");
    target.tvMetadataDeviceTag = finder.castView(view, R.id.tvMetadataDeviceTag, "field 'tvMetadataDeviceTag'");
    // The id is spelled differently from the field; binding goes by id alone, so renaming either
    // one means updating this line.
    view = finder.findRequiredView(source, R.id.tvMetadatadDateTime, "field 'tvMetadataDateTime'");
    target.tvMetadataDateTime = finder.castView(view, R.id.tvMetadatadDateTime, "field 'tvMetadataDateTime'");
    view = finder.findRequiredView(source, R.id.metadataSecondLineTextView, "field 'metadataSecondLineTextView'");
    target.metadataSecondLineTextView = finder.castView(view, R.id.metadataSecondLineTextView, "field 'metadataSecondLineTextView'");
    view = finder.findRequiredView(source, R.id.btnStartRecord, "field 'btnStartRecord' and method 'btnStartRecordOnClick'");
    target.btnStartRecord = finder.castView(view, R.id.btnStartRecord, "field 'btnStartRecord'");
    // A debouncing listener drops a repeat click that arrives before the first has been handled,
    // so a quick double tap starts recording once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The start-record handler takes no arguments, so the clicked view is not passed on.
          target.btnStartRecordOnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.recordingProgress, "field 'recordingProgress'");
    target.recordingProgress = finder.castView(view, R.id.recordingProgress, "field 'recordingProgress'");
    view = finder.findRequiredView(source, R.id.sbCurveRecordings, "field 'sbCurveRecordings'");
    target.sbCurveRecordings = finder.castView(view, R.id.sbCurveRecordings, "field 'sbCurveRecordings'");
    view = finder.findRequiredView(source, R.id.btnPreviousRecording, "field 'btnPreviousRecording' and method 'btnPreviousRecordingOnClick'");
    target.btnPreviousRecording = finder.castView(view, R.id.btnPreviousRecording, "field 'btnPreviousRecording'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Unlike start-record, this handler receives the clicked view p0.
          target.btnPreviousRecordingOnClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.btnNextRecording, "field 'btnNextRecording' and method 'btnNextRecordingOnClick'");
    target.btnNextRecording = finder.castView(view, R.id.btnNextRecording, "field 'btnNextRecording'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Same forwarding as the previous-recording button, passing the clicked view.
          target.btnNextRecordingOnClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.headerMarkersFirstLine, "field 'headerMarkersFirstLine'");
    target.headerMarkersFirstLine = finder.castView(view, R.id.headerMarkersFirstLine, "field 'headerMarkersFirstLine'");
    view = finder.findRequiredView(source, R.id.headerMarkersSecondLine, "field 'headerMarkersSecondLine'");
    target.headerMarkersSecondLine = finder.castView(view, R.id.headerMarkersSecondLine, "field 'headerMarkersSecondLine'");
    view = finder.findRequiredView(source, R.id.vgComment, "field 'vgComment'");
    target.vgComment = finder.castView(view, R.id.vgComment, "field 'vgComment'");
    view = finder.findRequiredView(source, R.id.tvCommentLabel, "field 'tvCommentLabel'");
    target.tvCommentLabel = finder.castView(view, R.id.tvCommentLabel, "field 'tvCommentLabel'");
    view = finder.findRequiredView(source, R.id.tvCommentText, "field 'tvCommentText'");
    target.tvCommentText = finder.castView(view, R.id.tvCommentText, "field 'tvCommentText'");
    view = finder.findRequiredView(source, R.id.xAxisUnitLabel, "field 'xAxisUnitLabel'");
    target.xAxisUnitLabel = finder.castView(view, R.id.xAxisUnitLabel, "field 'xAxisUnitLabel'");
    view = finder.findRequiredView(source, R.id.yAxisUnitLabel, "field 'yAxisUnitLabel'");
    target.yAxisUnitLabel = finder.castView(view, R.id.yAxisUnitLabel, "field 'yAxisUnitLabel'");
  }

  /**
   * Undoes inject: the superclass clears its fields, then each field set above is nulled.
   * Listeners already set on the views stay attached, because nothing here removes them.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.envelopeCurveRootView = null;
    target.lineChart = null;
    target.legendContainer = null;
    target.vgMetadata = null;
    target.tvMetadataDeviceName = null;
    target.tvMetadataDeviceTag = null;
    target.tvMetadataDateTime = null;
    target.metadataSecondLineTextView = null;
    target.btnStartRecord = null;
    target.recordingProgress = null;
    target.sbCurveRecordings = null;
    target.btnPreviousRecording = null;
    target.btnNextRecording = null;
    target.headerMarkersFirstLine = null;
    target.headerMarkersSecondLine = null;
    target.vgComment = null;
    target.tvCommentLabel = null;
    target.tvCommentText = null;
    target.xAxisUnitLabel = null;
    target.yAxisUnitLabel = null;
  }
}
