/*
 * Binds the views of VideoOffscreenView's inflated layout to that view's package-visible fields by
 * id, and clears them again. inject looks up each id under source with findRequiredView, which
 * fails when the id is missing, then casts the result to the field's type. List fields are built
 * with listOf, so some views are reachable both through a single field and through a list. reset
 * undoes the binding by setting every bound field to null.
 */
package com.obrelix.smartblue.app.gui.envelopecurve.export;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrelix.smartblue.app.R;

// Generated code from Butter Knife. Do not modify!
public class VideoOffscreenView$$ViewInjector<T extends com.obrelix.smartblue.app.gui.envelopecurve.export.VideoOffscreenView> implements ButterKnife.Injector<T> {
  /**
   * Order of lookups does not matter, but every id must exist under source or injection stops at
   * the first missing one, leaving later fields unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.envelopeCurveRootView, "field 'envelopeCurveRootView'");
    target.envelopeCurveRootView = finder.castView(view, R.id.envelopeCurveRootView, "field 'envelopeCurveRootView'");
    view = finder.findRequiredView(source, R.id.chartEnvelopeCurve, "field 'chartEnvelopeCurve'");
    target.chartEnvelopeCurve = finder.castView(view, R.id.chartEnvelopeCurve, "field 'chartEnvelopeCurve'");
    view = finder.findRequiredView(source, R.id.tvMetadataDeviceNameTagAndDate, "field 'tvMetadataDeviceNameTagAndDate'");
    target.tvMetadataDeviceNameTagAndDate = finder.castView(view, R.id.tvMetadataDeviceNameTagAndDate, "field 'tvMetadataDeviceNameTagAndDate'");
    view = finder.findRequiredView(source, R.id.tvMetadataSerialnumberDiagnosticsAndPaging, "field 'tvMetadataSerialnumberDiagnosticsAndPaging'");
    target.tvMetadataSerialnumberDiagnosticsAndPaging = finder.castView(view, R.id.tvMetadataSerialnumberDiagnosticsAndPaging, "field 'tvMetadataSerialnumberDiagnosticsAndPaging'");
    view = finder.findRequiredView(source, R.id.vgParametersForScreenshot, "field 'vgParametersForScreenshot'");
    target.vgParametersForScreenshot = finder.castView(view, R.id.vgParametersForScreenshot, "field 'vgParametersForScreenshot'");
    view = finder.findRequiredView(source, R.id.tvComment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tvComment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.tvVideoCommentLabel, "field 'tvVideoCommentLabel'");
    target.tvVideoCommentLabel = finder.castView(view, R.id.tvVideoCommentLabel, "field 'tvVideoCommentLabel'");
    view = finder.findRequiredView(source, R.id.tvXAxisLabel, "field 'tvXAxisLabel'");
    target.tvXAxisLabel = finder.castView(view, R.id.tvXAxisLabel, "field 'tvXAxisLabel'");
    view = finder.findRequiredView(source, R.id.tvDemoModeLabel, "field 'tvDemoModeLabel'");
    target.tvDemoModeLabel = finder.castView(view, R.id.tvDemoModeLabel, "field 'tvDemoModeLabel'");
    // Each of these three lists holds exactly one view, so applying an action to the list touches
    // only that single text view.
    target.tvDistances = finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.tvDistanceForScreenshot, "field 'tvDistances'")
    );
    target.tvLevels = finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.tvLevelForScreenshot, "field 'tvLevels'")
    );
    target.tvAbsoluteAmplitudes = finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.tvAbsoluteAmplitudeForScreenshot, "field 'tvAbsoluteAmplitudes'")
    );
    // Looks up the same two views already bound to tvVideoCommentLabel and tvComment, so both the
    // fields and this list point to identical instances.
    target.tvVideoCommentViews = finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.tvVideoCommentLabel, "field 'tvVideoCommentViews'"), 
        finder.<TextView>findRequiredView(source, R.id.tvComment, "field 'tvVideoCommentViews'")
    );
    // tvYAxisLabel has no single field of its own; this list is the only way the target reaches
    // it.
    target.tvAxisLabels = finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.tvXAxisLabel, "field 'tvAxisLabels'"), 
        finder.<TextView>findRequiredView(source, R.id.tvYAxisLabel, "field 'tvAxisLabels'")
    );
  }

  /**
   * Drops the view references, including the lists, so any later use of these fields on the target
   * throws a NullPointerException until inject runs again.
   */
  @Override public void reset(T target) {
    target.envelopeCurveRootView = null;
    target.chartEnvelopeCurve = null;
    target.tvMetadataDeviceNameTagAndDate = null;
    target.tvMetadataSerialnumberDiagnosticsAndPaging = null;
    target.vgParametersForScreenshot = null;
    target.tvComment = null;
    target.tvVideoCommentLabel = null;
    target.tvXAxisLabel = null;
    target.tvDemoModeLabel = null;
    target.tvDistances = null;
    target.tvLevels = null;
    target.tvAbsoluteAmplitudes = null;
    target.tvVideoCommentViews = null;
    target.tvAxisLabels = null;
  }
}
