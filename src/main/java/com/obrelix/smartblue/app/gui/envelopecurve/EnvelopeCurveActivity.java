/*
 * onCreate inflates the layout, binds the views, configures the chart and seek bar, and builds the
 * permission delegate. Every onStart then runs the permission check, whose grant reaches the
 * presenter. User actions collect an optional comment in a dialog and then call the presenter. The
 * presenter answers through the EnvelopeCurveView and ChartView methods: it toggles actions and
 * slider, sets chart data and markers, reports export progress and delivers screenshot results. A
 * screenshot changes rendering state that only its success or failure callback restores. The
 * enabled state of the actions and the progress dialog are the state shared between these
 * callbacks.
 */
package com.obrelix.smartblue.app.gui.envelopecurve;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.RequestPermissionDelegate;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.app.gui.envelopecurve.chart.ChartView;
import com.obrelix.smartblue.app.gui.envelopecurve.chart.EnvelopeCurveXAxisRenderer;
import com.obrelix.smartblue.app.gui.envelopecurve.chart.MeasurementSeekbar;
import com.obrelix.smartblue.app.gui.envelopecurve.chart.SeekbarTooltipView;
import com.obrelix.smartblue.app.gui.envelopecurve.export.VideoGenerationProgress;
import com.obrelix.smartblue.app.gui.envelopecurve.export.VideoOffscreenView;
import com.obrelix.smartblue.app.gui.sensormenu.SensorMenuActivity;
import com.obrelix.smartblue.app.utils.Prost;
import com.obrelix.smartblue.domain.events.sensordiscovery.SensorDisconnectedEvent;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Classic envelope curve screen: shows the curves the plugin records for the connected sensor,
 * lets the user page through them and exports screenshots and videos. The presenter starts the
 * plugin when it is injected and the recording session once the storage permission is granted.
 * Views are looked up with findViewById, because no view injector is generated for this class.
 */
public class EnvelopeCurveActivity extends SmartBlueBaseActivity implements EnvelopeCurveView {

    /**
     * Short.MIN_VALUE means no mapping page, and the mapping action stays disabled.
     */
    private static final short NO_MAPPING_PAGE = -32768;
    /**
     * Lets the screenshot view redraw with the comment before it is captured.
     */
    private static final long SCREENSHOT_DELAY_MS = 500;

    /**
     * initSeekbarAndButtons hands the presenter to the seek bar and tooltip right after
     * super.onCreate, so it must already be set by then.
     */
    @Inject
    EnvelopeCurvePresenter presenter;

    /**
     * Serves as the screenshot view group and the snackbar anchor, and its size is the size of the
     * offscreen video view.
     */
    private ViewGroup envelopeCurveRootView;
    private LineChart chartEnvelopeCurve;
    private TextView tvMetadataDeviceNameTagAndDate;
    private TextView tvMetadataSerialnumberDiagnosticsAndPaging;
    /**
     * These three labels are the header that setHeaderParameters fills for screenshots.
     */
    private TextView tvDistance;
    private TextView tvLevel;
    private TextView tvAbsoluteAmplitude;
    private TextView tvCommentLabel;
    private TextView tvComment;
    private TextView tvXAxisLabel;
    private TextView tvYAxisLabel;
    private TextView tvDemoModeLabel;
    private MeasurementSeekbar sbMeasurements;
    private FloatingActionButton btnStartRecord;
    private FloatingActionButton btnPreviousRecording;
    private FloatingActionButton btnNextRecording;

    /**
     * These stay null until onCreateOptionsMenu runs.
     */
    private MenuItem actionScreenshot;
    private MenuItem actionVideo;
    private MenuItem actionShareVideo;
    /**
     * Starts false, so the screenshot and video actions are off until the presenter calls
     * enableActions.
     */
    private boolean actionsEnabled = false;

    /**
     * Non-null only while an export progress dialog is shown; progress updates are dropped while
     * it is null.
     */
    private MaterialDialog videoExportProgressDialog;
    /**
     * Keeps NO_MAPPING_PAGE when the intent has no mapping page extra.
     */
    private short mappingPageId = NO_MAPPING_PAGE;
    private RequestPermissionDelegate requestExternalStoragePermissionDelegate;

    /**
     * The session needs the storage permission, because screenshots and videos are written to the
     * public pictures and movies folders. Without it the screen is left.
     */
    private RequestPermissionDelegate.PermissionCallback permissionCallback = new RequestPermissionDelegate.PermissionCallback() {
        @Override
        public void onPermissionGranted(String permission) {
            // Reached either at once from onStart when the permission is already held, or later
            // through onRequestPermissionsResult.
            presenter.onPermissionsGranted();
        }

        @Override
        public void onPermissionDenied(String permission) {
            Prost.makeText(EnvelopeCurveActivity.this, R.string.envelope_curve_storage_permission_needed_explanation, Toast.LENGTH_LONG).show();
            // exit stops the plugin before the screen finishes.
            exit();
        }
    };

    @Override
    protected Object[] getAdditionalModules() {
        return new Object[]{new EnvelopeCurveViewModule(this)};
    }

    @Override
    protected SmartBlueBasePresenter getPresenter() {
        // The base activity gets the presenter through this method.
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewOnAppContainer(R.layout.activity_envelope_curve, false);
        // The display stays on while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mappingPageId = getIntent().getShortExtra(SensorMenuActivity.EXTRA_MAPPING_PAGE_ID, NO_MAPPING_PAGE);

        // The lookups must come after setContentViewOnAppContainer, because before the layout is
        // inflated findViewById returns null.
        envelopeCurveRootView = (ViewGroup) findViewById(R.id.envelopeCurveRootView);
        chartEnvelopeCurve = (LineChart) findViewById(R.id.chartEnvelopeCurve);
        tvMetadataDeviceNameTagAndDate = (TextView) findViewById(R.id.tvMetadataDeviceNameTagAndDate);
        tvMetadataSerialnumberDiagnosticsAndPaging = (TextView) findViewById(R.id.tvMetadataSerialnumberDiagnosticsAndPaging);
        // The distance, level and amplitude labels are the ids meant for screenshots.
        tvDistance = (TextView) findViewById(R.id.tvDistanceForScreenshot);
        tvLevel = (TextView) findViewById(R.id.tvLevelForScreenshot);
        tvAbsoluteAmplitude = (TextView) findViewById(R.id.tvAbsoluteAmplitudeForScreenshot);
        tvCommentLabel = (TextView) findViewById(R.id.tvVideoCommentLabel);
        tvComment = (TextView) findViewById(R.id.tvComment);
        tvXAxisLabel = (TextView) findViewById(R.id.tvXAxisLabel);
        tvYAxisLabel = (TextView) findViewById(R.id.tvYAxisLabel);
        tvDemoModeLabel = (TextView) findViewById(R.id.tvDemoModeLabel);
        sbMeasurements = (MeasurementSeekbar) findViewById(R.id.sbMeasurements);
        btnStartRecord = (FloatingActionButton) findViewById(R.id.btnStartRecord);
        btnPreviousRecording = (FloatingActionButton) findViewById(R.id.btnPreviousRecording);
        btnNextRecording = (FloatingActionButton) findViewById(R.id.btnNextRecording);

        // Both setup methods use the views found above, so they must run after the lookups.
        initChart();
        initSeekbarAndButtons();
        // An empty comment leaves the comment label and text invisible at start.
        setComment("");

        requestExternalStoragePermissionDelegate = new RequestPermissionDelegate(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                getString(R.string.envelope_curve_storage_permission_needed_explanation));
    }

    /**
     * The session is checked on every start, so returning to the screen continues a recording
     * that went on in the background. An export cut off by onStop is started again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so onPermissionsGranted may reach the presenter more than once
        // during the activity's life.
        requestExternalStoragePermissionDelegate.checkPermissionAndRequestIfNeeded(permissionCallback);
        if (presenter.isVideoExportIsRunning()) {
            presenter.resumeVideoExport();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The delegate ignores any request code other than its own.
        requestExternalStoragePermissionDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Same chart setup as the VideoOffscreenView, so screen, screenshots and videos look alike,
     * except that the y axis follows the curves instead of a fixed dB range.
     */
    private void initChart() {
        chartEnvelopeCurve.setPinchZoom(false);
        // A null description means no description text is drawn on the chart.
        chartEnvelopeCurve.setDescription(null);
        chartEnvelopeCurve.setNoDataText(getString(R.string.envelope_curve_loading_data));
        // The chart stays transparent so the root view's background shows through, which
        // makeScreenshot relies on when it sets that background opaque.
        chartEnvelopeCurve.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        chartEnvelopeCurve.setGridBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        chartEnvelopeCurve.setBorderWidth(0.0f);

        YAxis leftAxis = chartEnvelopeCurve.getAxisLeft();
        leftAxis.setGridColor(ContextCompat.getColor(this, R.color.envelope_curve_grid_lines));
        leftAxis.setDrawLimitLinesBehindData(true);
        // Dashes of 5 units with 5-unit gaps and no phase offset; the x axis uses the same
        // pattern.
        leftAxis.enableGridDashedLine(5f, 5f, 0f);

        XAxis xAxis = chartEnvelopeCurve.getXAxis();
        xAxis.setGridColor(ContextCompat.getColor(this, R.color.envelope_curve_grid_lines));
        xAxis.setEnabled(true);
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.envelope_curve_axis_label_color));
        xAxis.enableGridDashedLine(5f, 5f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Only the left y axis is drawn, and the x axis renderer is given that axis's transformer.
        chartEnvelopeCurve.getAxisRight().setEnabled(false);
        chartEnvelopeCurve.setXAxisRenderer(new EnvelopeCurveXAxisRenderer(chartEnvelopeCurve.getViewPortHandler(),
                xAxis, chartEnvelopeCurve.getTransformer(YAxis.AxisDependency.LEFT)));

        // The chart handles the gesture itself; the presenter is told the new scale once it ends.
        // Without any measurement there is nothing to rescale.
        chartEnvelopeCurve.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the final lift of the finger reports a scale, so dragging does not flood
                // the presenter.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && presenter.getMeasurementCount() > 0) {
                    presenter.onScaled(getScaleX());
                }
                return false;
            }
        });
    }

    private void initSeekbarAndButtons() {
        SeekbarTooltipView seekbarTooltip = (SeekbarTooltipView) findViewById(R.id.seekbarTooltip);
        seekbarTooltip.setPresenter(presenter);
        sbMeasurements.setSeekbarTooltip(seekbarTooltip);
        sbMeasurements.setPresenter(presenter);
        // A maximum of 0 gives one position until setCurveSelectorCurveAmount sets the real range.
        sbMeasurements.setMax(0);
        // The slider and both paging buttons stay disabled until the presenter calls enableSlider.
        disableSlider();

        btnStartRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button toggles on the presenter's recording state; its icon follows later
                // through onRecordingStarted and onRecordingStopped.
                if (presenter.isRecording()) {
                    presenter.stopRecordingEnvelopeCurves();
                } else {
                    presenter.startRecordingEnvelopeCurves();
                }
            }
        });
        btnPreviousRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showPreviousCurve();
            }
        });
        btnNextRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showNextCurve();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_envelope_curve, menu);
        actionScreenshot = menu.findItem(R.id.actionScreenshot);
        actionVideo = menu.findItem(R.id.actionVideo);
        actionShareVideo = menu.findItem(R.id.actionShareVideo);
        // The menu items only exist from this point on, so the state stored by earlier enable and
        // disable calls is applied here.
        setActionsEnabled(actionsEnabled);
        // Enabled only when a mapping page id was passed in.
        menu.findItem(R.id.actionMapping).setEnabled(mappingPageId != NO_MAPPING_PAGE);
        return true;
    }

    /**
     * The action ids are compared with if, not switch: they are not constants in every build.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // The home arrow leaves the screen the same way as back, stopping the plugin first.
            exit();
        } else if (itemId == R.id.actionScreenshot) {
            // The screenshot is taken only once the dialog is confirmed with OK.
            showEnterCommentDialog(R.string.envelope_curve_screenshot_export_comment_dialog_title,
                    R.string.envelope_curve_screenshot_export_comment_dialog_content, this::makeScreenshot);
        } else if (itemId == R.id.actionVideo) {
            // The flag decides whether the finished video is shared at once or only offered
            // through a snackbar.
            onActionVideo(false);
        } else if (itemId == R.id.actionShareVideo) {
            onActionVideo(true);
        } else if (itemId == R.id.actionMapping) {
            goToMappingPage();
        } else {
            // Items not handled here go to the base activity, which decides the return value.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back does not use the default handling, so the plugin is always stopped before the
        // screen closes.
        exit();
    }

    /**
     * Stops recording and the plugin before the screen is finished.
     */
    private void exit() {
        // The plugin is stopped first; finish only schedules the activity to close.
        presenter.stopEnvelopeCurvePlugin();
        finish();
    }

    private void goToMappingPage() {
        Timber.d("Going to Mapping Page with Id %d", mappingPageId);
        // exit comes first, so the plugin is stopped before the presenter opens the mapping page;
        // the activity is still usable here because finish does not destroy it at once.
        exit();
        presenter.gotoMappingPage(mappingPageId);
    }

    /**
     * Only one export runs at a time.
     */
    private void onActionVideo(final boolean shareExportedVideo) {
        // While an export runs, a tap does nothing and no dialog opens.
        if (!presenter.isVideoExportIsRunning()) {
            showEnterCommentDialog(R.string.envelope_curve_video_export_comment_dialog_title,
                    R.string.envelope_curve_video_export_comment_dialog_content, comment -> startVideoExport(comment, shareExportedVideo));
        }
    }

    private void showEnterCommentDialog(@StringRes int titleStringRes, @StringRes int contentStringRes, final CommentFunction fn) {
        // Empty input is allowed and prefilled as "", so OK with no text passes an empty comment;
        // Cancel never calls fn, and the dialog cannot be dismissed by tapping outside.
        new MaterialDialog.Builder(this)
                .title(titleStringRes)
                .content(contentStringRes)
                .input(getString(R.string.envelope_curve_comment_dialog_comment_optional), "",
                        true, (dialog, input) -> fn.apply(input.toString()))
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .cancelable(false)
                .show();
    }

    /**
     * Hardware acceleration is off and the background opaque for the capture; both are undone in
     * onScreenshotSuccessful or onScreenshotFailed.
     */
    private void makeScreenshot(String comment) {
        // Actions are disabled first so no second capture or export can start before the result
        // arrives.
        disableActions();
        // The comment is set now so it appears in the captured image.
        setComment(comment);
        // The chart switches to software rendering for the capture.
        chartEnvelopeCurve.setHardwareAccelerationEnabled(false);
        envelopeCurveRootView.setBackgroundColor(ContextCompat.getColor(this, R.color.BackgroundStandardColor));
        // The capture is posted 500 ms later so the view can redraw with the new comment and
        // background first.
        chartEnvelopeCurve.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.takeScreenshot(EnvelopeCurveActivity.this);
            }
        }, SCREENSHOT_DELAY_MS);
    }

    private void restoreAfterScreenshot() {
        // Reverses each step of makeScreenshot, including hiding the comment again.
        envelopeCurveRootView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        chartEnvelopeCurve.setHardwareAccelerationEnabled(true);
        setComment("");
        enableActions();
    }

    private void startVideoExport(String comment, boolean shareExportedVideo) {
        // A determinate dialog with min and max shown, first sized to the measurement count;
        // updateVideoExportProgress later replaces that maximum with the real frame total.
        videoExportProgressDialog = new MaterialDialog.Builder(this)
                .title(R.string.envelope_curve_video_export_comment_dialog_title)
                .progress(false, presenter.getMeasurementCount(), true)
                .cancelable(false)
                .show();
        // The dialog is shown before the export starts, so the first progress callback finds it.
        presenter.makeVideo(comment, shareExportedVideo);
    }

    private void updateVideoExportProgress(VideoGenerationProgress videoGenerationProgress) {
        if (videoExportProgressDialog != null) {
            // The maximum is set again on each update because the frame total need not equal the
            // measurement count.
            videoExportProgressDialog.setMaxProgress(videoGenerationProgress.getTotalNumberOfFrames());
            videoExportProgressDialog.setProgress(videoGenerationProgress.getFrameNumber());
        }
    }

    private void dismissVideoExportProgress() {
        if (videoExportProgressDialog != null) {
            videoExportProgressDialog.dismiss();
            // Nulling the field makes later progress updates and repeated dismiss calls do
            // nothing.
            videoExportProgressDialog = null;
        }
    }


    private void showSnackbar(Snackbar snackbar) {
        View snackbarView = snackbar.getView();
        // The snackbar takes the standard background and text colours instead of the library
        // default.
        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.BackgroundStandardColor));
        TextView snackbarText = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        snackbarText.setTextColor(ContextCompat.getColor(this, R.color.TextStandardColor));
        snackbar.show();
    }

    private void showMessage(@StringRes final int message) {
        // Messages may come from callbacks off the main thread; runOnUiThread runs the Runnable at
        // once when already on the UI thread and posts it otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Prost.makeText(EnvelopeCurveActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * A disconnect during a video export is left to the presenter, which exits once the export
     * is done.
     */
    public void onEventMainThread(SensorDisconnectedEvent event) {
        // EventBus calls methods named onEventMainThread on the main thread, so exitSensorMenu can
        // start activities directly.
        if (!presenter.isVideoExportIsRunning()) {
            exitSensorMenu();
        }
    }

    //region EnvelopeCurveView
    @Override
    public void onFrameEncodingProgress(VideoGenerationProgress videoGenerationProgress) {
        // Encoding and frame export progress both drive the same dialog.
        updateVideoExportProgress(videoGenerationProgress);
    }

    @Override
    public void onFrameExportProgress(VideoGenerationProgress videoGenerationProgress) {
        updateVideoExportProgress(videoGenerationProgress);
    }

    @Override
    public void onVideoExportSuccessful(final File exportedVideoFile, boolean doShareExportedVideo) {
        // The progress dialog is closed before the file is added to the gallery and offered.
        dismissVideoExportProgress();
        galleryAddMediaFile(exportedVideoFile.getAbsolutePath());
        // If sharing was chosen it starts at once; otherwise a snackbar offers sharing.
        if (doShareExportedVideo) {
            fireShareIntent(exportedVideoFile);
        } else {
            showSnackbar(Snackbar.make(envelopeCurveRootView, R.string.envelope_curve_video_export_successful, Snackbar.LENGTH_LONG)
                    .setAction(R.string.envelope_curve_video_successful_snack_share, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fireShareIntent(exportedVideoFile);
                        }
                    })
                    .setActionTextColor(ContextCompat.getColor(this, R.color.ActionColor)));
        }
    }

    @Override
    public void onVideoExportFailed() {
        dismissVideoExportProgress();
        Prost.makeText(this, R.string.envelope_curve_video_export_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onScreenshotSuccessful(File screenshotFile) {
        // Rendering is restored on success and on failure alike, so the actions come back in both
        // cases.
        restoreAfterScreenshot();
        galleryAddMediaFile(screenshotFile.getAbsolutePath());
        showSnackbar(Snackbar.make(envelopeCurveRootView, R.string.envelope_curve_screenshot_successful, Snackbar.LENGTH_LONG));
    }

    @Override
    public void onScreenshotFailed() {
        restoreAfterScreenshot();
        Prost.makeText(this, R.string.envelope_curve_screenshot_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void disableSlider() {
        setSliderEnabled(false);
    }

    @Override
    public void enableSlider() {
        setSliderEnabled(true);
    }

    private void setSliderEnabled(boolean enabled) {
        // The seek bar and both paging buttons always change together.
        sbMeasurements.setEnabled(enabled);
        btnPreviousRecording.setEnabled(enabled);
        btnNextRecording.setEnabled(enabled);
    }

    @Override
    public void disableActions() {
        setActionsEnabled(false);
    }

    @Override
    public void enableActions() {
        setActionsEnabled(true);
    }

    /**
     * Remembered, because the presenter may call this before the menu exists.
     */
    private void setActionsEnabled(boolean enabled) {
        actionsEnabled = enabled;
        // The three items are looked up together in onCreateOptionsMenu, so one null check covers
        // all of them.
        if (actionScreenshot != null) {
            actionScreenshot.setEnabled(enabled);
            actionVideo.setEnabled(enabled);
            actionShareVideo.setEnabled(enabled);
        }
    }

    @Override
    public void failure() {
        // Goes through showMessage, so it can be called from any thread.
        showMessage(R.string.envelope_curve_session_failure);
    }

    @Override
    public void showContinueOrNewSessionDialog() {
        // The dialog cannot be dismissed without choosing, so the presenter always gets either
        // continueSession or startNewSession.
        new MaterialDialog.Builder(this)
                .content(R.string.envelope_curve_continue_or_new_session)
                .positiveText(R.string.envelope_curve_continue_session)
                .onPositive((dialog, which) -> presenter.continueSession())
                .negativeText(R.string.envelope_curve_new_session)
                .onNegative((dialog, which) -> presenter.startNewSession())
                .cancelable(false)
                .show();
    }

    @Override
    public void setSelectedMeasurementIndex(int selectedMeasurementIndex) {
        sbMeasurements.setSelectedMeasurementIndex(selectedMeasurementIndex);
    }

    @Override
    public void showContinueRecordingInBackgroundMessage() {
        showMessage(R.string.envelope_curve_recording_in_background);
    }

    /**
     * The seek bar runs over measurement indices, e.g. 5 curves give 0 to 4.
     */
    @Override
    public void setCurveSelectorCurveAmount(int curveAmount) {
        // Zero or a negative count still gives a maximum of 0, never a negative one.
        sbMeasurements.setMax(Math.max(curveAmount - 1, 0));
    }

    /**
     * The chart's horizontal zoom factor.
     */
    @Override
    public float getScaleX() {
        return chartEnvelopeCurve.getScaleX();
    }

    @Override
    public void onRecordingStarted() {
        // The icon is changed on the UI thread because the call may come from another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btnStartRecord.setImageDrawable(ContextCompat.getDrawable(EnvelopeCurveActivity.this, R.drawable.customer_button_stop));
            }
        });
    }

    @Override
    public void onRecordingStopped() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btnStartRecord.setImageDrawable(ContextCompat.getDrawable(EnvelopeCurveActivity.this, R.drawable.customer_button_record));
            }
        });
    }

    /**
     * A new view for every export, laid out at the size of the on-screen chart area, so frames
     * match screenshots and two exports never draw into the same view.
     */
    @Override
    public ChartView getOffScreenViewForVideo() {
        VideoOffscreenView videoOffscreenView = new VideoOffscreenView(this);
        int width = envelopeCurveRootView.getWidth();
        int height = envelopeCurveRootView.getHeight();
        // The view is never attached to a window, so it is measured with exact sizes and laid out
        // at 0,0 by hand before it can draw; if the root has not been laid out yet, both sizes are
        // 0.
        videoOffscreenView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        videoOffscreenView.layout(0, 0, width, height);
        return videoOffscreenView;
    }
    //endregion

    //region EnvelopeCurvePluginServiceCallback (may arrive off the main thread)
    @Override
    public void onCommunicationFailure() {
        // Also shown for onUnknownError.
        showMessage(R.string.base_error_in_communication_layer);
    }

    /**
     * The plugin keeps recording and asks again, so this is only logged.
     */
    @Override
    public void onSensorBusyInternal() {
        Timber.i("sensor busy with internal computations");
    }

    @Override
    public void onSensorBusyHART() {
        // Unlike internal busy, a HART busy state is shown to the user.
        showMessage(R.string.envelope_curve_sensor_busy_hart);
    }

    @Override
    public void onSensorProtocolVersionTooOld() {
        // Too old and too new protocol versions show the same incompatibility message.
        showMessage(R.string.sensormenu_app_incompatible_to_device_error);
    }

    @Override
    public void onSensorProtocolVersionTooNew() {
        showMessage(R.string.sensormenu_app_incompatible_to_device_error);
    }

    @Override
    public void onUnknownError() {
        showMessage(R.string.base_error_in_communication_layer);
    }
    //endregion

    //region ChartView
    /**
     * A blank comment hides the comment line; INVISIBLE keeps its space in the layout.
     */
    @Override
    public void setComment(String commentText) {
        tvComment.setText(commentText);
        // isNotBlank treats null, "" and whitespace such as "  " alike, so any of these hides the
        // comment.
        int visibility = StringUtils.isNotBlank(commentText) ? View.VISIBLE : View.INVISIBLE;
        tvCommentLabel.setVisibility(visibility);
        tvComment.setVisibility(visibility);
    }

    @Override
    public void showDemoModeWatermark(boolean demoModeActive) {
        // GONE, unlike the comment's INVISIBLE, frees the watermark's space.
        tvDemoModeLabel.setVisibility(demoModeActive ? View.VISIBLE : View.GONE);
    }

    @Override
    public ViewGroup getScreenshotViewGroup() {
        return envelopeCurveRootView;
    }

    @Override
    public void setXUnitName(String xUnitName) {
        // A unit such as "m" is shown as "[m]"; both axis labels become visible only once a unit
        // is known.
        tvXAxisLabel.setText(String.format("[%s]", xUnitName));
        tvXAxisLabel.setVisibility(View.VISIBLE);
        tvYAxisLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public void setData(LineData data) {
        // No value labels are drawn at the data points.
        data.setDrawValues(false);
        chartEnvelopeCurve.setData(data);
        // invalidate makes the chart redraw with the new data.
        chartEnvelopeCurve.invalidate();
    }

    /**
     * Does nothing: the x axis chooses its label spacing from the zoom level itself.
     */
    @Override
    public void resetLabelsToSkip() {
    }

    /**
     * Does nothing, see resetLabelsToSkip.
     */
    @Override
    public void setXAxisLabelsToSkip(int labelsToSkip) {
    }

    @Override
    public void clearData() {
        chartEnvelopeCurve.clear();
    }

    @Override
    public void clearAndSetParameterMarkers(List<LimitLine> markers) {
        XAxis xAxis = chartEnvelopeCurve.getXAxis();
        // The previous markers are removed first, so the list replaces them instead of adding to
        // them.
        xAxis.removeAllLimitLines();
        for (LimitLine marker : markers) {
            xAxis.addLimitLine(marker);
        }
    }

    /**
     * For example, 1.234f and "m" give "D: 1.23 m".
     */
    @Override
    public void setHeaderParameters(float distance, String xUnitName, float level, String levelUnitName, float balance, String amplitudeToNoiseUnitName) {
        // String.format uses the default locale, so the decimal separator may be a comma, e.g. "D:
        // 1,23 m".
        tvDistance.setText(String.format("D: %.2f %s", distance, xUnitName));
        tvLevel.setText(String.format("L: %.2f %s", level, levelUnitName));
        // The balance value is shown with the "A:" prefix.
        tvAbsoluteAmplitude.setText(String.format("A: %.2f %s", balance, amplitudeToNoiseUnitName));
    }

    @Override
    public void setMetadataDeviceNameTagAndDate(String deviceNameTagAndDate) {
        tvMetadataDeviceNameTagAndDate.setText(deviceNameTagAndDate);
    }

    @Override
    public void setMetadataSerialnumberDiagnosticsAndPageing(String serialnumberDiagnosticsAndPageing) {
        tvMetadataSerialnumberDiagnosticsAndPaging.setText(serialnumberDiagnosticsAndPageing);
    }
    //endregion

    interface CommentFunction {
        /**
         * Receives the dialog text, which is "" when left empty.
         */
        void apply(String comment);
    }
}
