/*
 * Shows envelope curves read from a connected sensor on a line chart. It repeats a read cycle
 * about once a second and keeps each cycle's result as a page the user can step through. A cycle
 * starts in btnStartRecordOnClick and asks the presenter for pre-trigger parameters. It then pulls
 * curves one at a time through transfer(), buffering each result in pendingTransferredData until
 * none are left, when afterTransfer() builds the page and schedules the next cycle. Presenter
 * callbacks re-post their work onto the UI thread, and recordingState decides which steps may
 * continue. Screenshot and video export switch the shown page and rendering mode for a moment and
 * restore them when capture completes.
 */
package com.obrelix.smartblue.app.gui.extenvelopcurve;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.data.extenvelopecurve.TransferredData;
import com.obrelix.smartblue.app.data.extenvelopecurve.XY;
import com.obrelix.smartblue.app.data.extenvelopecurve.cdi.commands.Command;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.ECDescriptionTools;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.Curve;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.CurveSet;
import com.obrelix.smartblue.app.data.extenvelopecurve.config.xml.DisplayRange;
import com.obrelix.smartblue.app.data.extenvelopecurve.parameters.Parameter;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.app.gui.extenvelopcurve.model.CurveSetViewModel;
import com.obrelix.smartblue.app.gui.extenvelopcurve.model.CurveViewModel;
import com.obrelix.smartblue.app.gui.extenvelopcurve.model.HeaderMarkerModel;
import com.obrelix.smartblue.app.gui.extenvelopcurve.view.AxisValueFormatter;
import com.obrelix.smartblue.app.gui.extenvelopcurve.view.EnvelopCurveLegend;
import com.obrelix.smartblue.app.gui.extenvelopcurve.view.EnvelopCurveRenderer;
import com.obrelix.smartblue.app.gui.extenvelopcurve.view.EnvelopCurveXAxisRenderer;
import com.obrelix.smartblue.app.gui.extenvelopcurve.view.MeasurementHighlighter;
import com.obrelix.smartblue.app.utils.Prost;
import com.obrelix.smartblue.btsimsd.util.EHUnit;
import com.obrelix.smartblue.domain.events.sensordiscovery.SensorDisconnectedEvent;
import com.obrelix.smartblue.domain.services.extenvelopecurve.ExtendedEnvelopeCurvePluginService;
import com.github.jorgecastilloprz.FABProgressCircle;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.common.base.Optional;
import com.mikepenz.iconics.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import rx.Subscriber;

import timber.log.Timber;

/**
 * Serves as the presenter's callback target and as the click handler for legend entries; the
 * presenter drives each read cycle by calling back into the on... methods below.
 */
public class ExtendedEnvelopeCurveActivity extends SmartBlueBaseActivity implements ExtendedEnvelopeCurveViewImpl.Callback, EnvelopCurveLegend.CurveLegendClickHandler {
    public static final String EXTRA_ECD_FILE = "ECD_FILE";
    public static final String EXTRA_ECD_STRING = "ECD_STRING";
    public static final String EXTRA_ECD_BYTES = "ECD_BYTES";

    public static final String PREFKEY_USE_DYNAMIC_READ_RANGE = "dev.extenvelopcurve.useDynamicReadRange";
    public static final String PREFKEY_DISABLE_DPS_WORKAROUND = "dev.extenvelopcurve.disableDPSWorkaround";

    /**
     * States of the read cycle. Only RECORDING lets transfer() request another curve.
     * afterTransfer() moves to WAITING, which schedules the next cycle. STOPPED_BY_USER lets the
     * current request run out and drops its data in handleTransferredData. FINISHED, set by
     * stop(), blocks every start path. AWAITING_EOT is the state before the first start.
     */
    private enum RecordingState {
        RECORDING,
        BACKGROUND_RECORDING,
        WAITING,
        STOPPED_BY_USER,
        STOPPED,
        FINISHED,
        AWAITING_EOT,
    }

    @Inject
    ExtendedEnvelopeCurvePresenter presenter;

    private Optional<Command> cdiCommand = Optional.absent();
    private Optional<Runnable> cdiCommandResponseRunnable = Optional.absent();

    @InjectView(R.id.developer_line_chart)
    LineChart lineChart;
    @InjectView(R.id.sbCurveRecordings)
    SeekBar sbCurveRecordings;
    private List<LineDataSet> lines = new ArrayList<>(2);
    @InjectView(R.id.btnStartRecord)
    FloatingActionButton btnStartRecord;
    @InjectView(R.id.btnPreviousRecording)
    FloatingActionButton btnPreviousRecording;
    @InjectView(R.id.btnNextRecording)
    FloatingActionButton btnNextRecording;
    private List<CurveSetViewModel> recordedCurveSetViewModels = new ArrayList<>();
    private CurveSetViewModel activeCurveSetViewModel;
    @InjectView(R.id.developer_line_chart_legend)
    LinearLayout legendContainer;
    @InjectView(R.id.recordingProgress)
    FABProgressCircle recordingProgress;
    private boolean updateAllDataCompleted = false;

    /**
     * Created in onCreate on the UI thread; it delays the next cycle and the disconnect check and
     * exit.
     */
    private Handler handler;

    /**
     * Re-enters the start button handler; from WAITING that begins the next cycle.
     * scheduleNextRecording posts it one second after a cycle's data is handled.
     */
    private Runnable recordingRunnable = new Runnable() {
        @Override
        public void run() {
            btnStartRecordOnClick();
        }
    };

    /**
     * True while a screenshot is pending; createNewCurveSetIfNecessary then does not switch the
     * view to the new recording.
     */
    private boolean screenShotRunning;
    private boolean videoExportRunning;
    private boolean transferCompressed = true;
    /**
     * Curve data received during one cycle, keyed by curve id, so a later result for the same id
     * replaces the earlier one. handlePendingTransferredData turns the entries into chart data and
     * empties the map.
     */
    private HashMap<String, TransferredData> pendingTransferredData = new HashMap<>();

    private MenuItem actionScreenshot;
    private MenuItem actionMapping;
    /**
     * Each of these three flags is raised in onReadEnvelopCurve and lowered by its
     * build...IfNecessary method. Headers, limit lines and markers are therefore built once per
     * cycle, from the first curve handled.
     */
    private boolean buildHeaderMarkersNecessary;
    private boolean buildLimitLinesFromMarkersNecessary = true;
    private boolean buildMarkersNecessary = true;
    private EnvelopCurveRenderer envelopCurveRenderer;
    private EnvelopCurveXAxisRenderer envelopCurveXAxisRenderer;
    /**
     * Unit code sent with every curve request in transfer(); the distance-unit parameter callback
     * replaces it.
     */
    private int xEngineeringUnit = EHUnit.METER.value();
    private MeasurementHighlighter measurementHighlighter;
    /**
     * Formats each page's timestamp for the metadata line as day.month.year with a 24-hour time.
     */
    private DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm:ss");
    private MaterialDialog errorDialog;
    /**
     * True until the window first gains focus, so onWindowFocusChanged acts only once.
     */
    private boolean activityCreated = true;
    private ExtendedEnvelopeCurveActivityHelper helper;
    private ExtendedEnvelopeCurveViewImpl extendedEnvelopeCurveView;
    private Optional<MaterialDialog> showAutomaticVideoExportDialog = Optional.absent();
    /**
     * Page index to show again after a video export or screenshot; -1 means return to the newest
     * recording, whatever its index is by then.
     */
    private int recordingIdxBeforeExport = -1;
    /**
     * Holds whichever comment dialog is open, for screenshot or for video; cleanupDialogs
     * dismisses it.
     */
    private MaterialDialog enterVideoCommentDialog;
    private MaterialDialog confirmExitDialog;
    /**
     * -32768 means no mapping page was passed in the intent; checkForMappingPageId sets it, and
     * the mapping action is enabled only for any other value.
     */
    private short mappingPageId = -1;
    private String xUnitAsString;
    private String yUnitAsString;
    private int textColor = Color.BLACK;
    @InjectView(R.id.xAxisUnitLabel)
    TextView xAxisUnitLabel;
    @InjectView(R.id.yAxisUnitLabel)
    TextView yAxisUnitLabel;
    private ReadParameterState readParameterState = ReadParameterState.PRE_TRIGGER;
    /**
     * Four slots joined by setMetadataTextToView: [0] serial number, [1] the "/" separator, [2]
     * device status, [3] the "(n)" page number. Slots still null are skipped.
     */
    private String[] metadataText = new String[4];
    @InjectView(R.id.tvMetadatadDateTime)
    TextView tvMetadataDateTime;
    @InjectView(R.id.vgComment)
    ViewGroup vgComment;
    @InjectView(R.id.tvCommentLabel)
    TextView tvCommentLabel;
    @InjectView(R.id.tvCommentText)
    TextView tvCommentText;
    @InjectView(R.id.vgMetadata)
    LinearLayout vgMetadata;
    @InjectView(R.id.headerMarkersFirstLine)
    LinearLayout headerMarkersFirstLine;
    @InjectView(R.id.headerMarkersSecondLine)
    LinearLayout headerMarkersSecondLine;
    @InjectView(R.id.tvMetadataDeviceName)
    TextView tvMetadataDeviceName;
    @InjectView(R.id.tvMetadataDeviceTag)
    TextView tvMetadataDeviceTag;
    @InjectView(R.id.metadataSecondLineTextView)
    TextView metadataSecondLineTextView;

    @InjectView(R.id.envelope_curve_wrapper)
    ViewGroup envelopeCurveRootView;

    /**
     * Runs two seconds after a disconnect event. If the sensor is present again by then, the event
     * is ignored. Otherwise the transfer is stopped, and 2.5 s later the error dialog is closed
     * and the menu is left.
     */
    private Runnable checkSensorConnection = new Runnable() {
        @Override
        public void run() {
            if (presenter.isSensorPresent()) {
                Timber.d("Ignoring received SensorDisconnectedEvent!");
            } else {
                presenter.stopTransfer();
                Prost.makeText(ExtendedEnvelopeCurveActivity.this, "Sensor disconnected", Toast.LENGTH_LONG).show();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideErrorDialog();
                        exitSensorMenu();
                    }
                }, 2500);
            }
        }
    };
    /**
     * Metadata and axis unit labels start invisible in onCreate; the first updateChart shows them.
     */
    private boolean showAdditionalTextViewsForTheFirstTime = true;
    /**
     * True from onReadEnvelopCurve until post-trigger parameters have been read. While set, the
     * first curve received triggers that read instead of the next transfer.
     */
    private boolean readPostTriggerParametersAfterTransfer = false;
    /**
     * Set by the device workarounds when a curve was moved to the front; consumed once in
     * onPostTriggerParametersRead.
     */
    private boolean sendEndOfTransferBeforeTransferringNextCurve = false;
    /**
     * Passes each parameter emitted by the repository on to handleParameter; onCreate subscribes
     * it.
     */
    private Subscriber<Parameter> parameterSubscriber = new Subscriber<Parameter>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Parameter parameter) {
            handleParameter(parameter);
        }
    };
    /**
     * Parameter name mapped to the callbacks that run when that parameter arrives; one name may
     * have several.
     */
    private HashMap<String, List<SimpleParameterCallback>> parameterCallbacks = new HashMap<>();
    /**
     * Curve ids still to request this cycle, in request order; transfer() takes them from the
     * front.
     */
    private List<String> curvesToTransfer = new ArrayList<>(0);
    /**
     * Ids of curves that are not transmittable; the helper computes them from other curves after
     * each cycle.
     */
    private List<String> curvesToCalculate = new ArrayList<>(0);
    /**
     * Ids of transmittable curves that shall not be sent again; after each cycle they are rebuilt
     * from the calculator's stored results.
     */
    private List<String> curvesToRebuild = new ArrayList<>(0);
    /**
     * Raised at the start of each cycle so the first curve handled adds a new page.
     */
    private boolean createNewCurveSetViewModel = true;
    /**
     * Written in UI-thread runnables but read in transfer(), which the presenter's receive
     * callback also calls; volatile makes each write visible to other threads.
     */
    private volatile RecordingState recordingState = RecordingState.AWAITING_EOT;

    public ExtendedEnvelopeCurveView getExtendedEnvelopeCurveView() {
        return extendedEnvelopeCurveView;
    }

    /**
     * An earlier error dialog is dismissed before it is replaced.
     */
    private void showErrorDialog(String message) {
        if (errorDialog != null) {
            errorDialog.dismiss();
        }

        // Not cancelable, so the user must press OK to close it.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        errorDialog = builder.content(message).
                cancelable(false).
                positiveText(R.string.generic_ok).
                build();
        errorDialog.show();
    }

    /**
     * Does nothing when no dialog has been shown yet.
     */
    private void hideErrorDialog() {
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
    }

    /**
     * Presenter's request to start recording. Forcing STOPPED first makes btnStartRecordOnClick
     * take its start branch even if a cycle was RECORDING, rather than toggling to
     * STOPPED_BY_USER. A FINISHED screen is left alone.
     */
    @Override
    public void onStartRecordOnClick() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (recordingState != RecordingState.FINISHED) {
                    recordingState = RecordingState.STOPPED;
                    btnStartRecordOnClick();
                }
            }
        });
    }

    @Override
    public void onAddTransferredDataToPendingList(final String curveId, final TransferredData transferredData) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addTransferredDataToPendingList(curveId, transferredData);
            }
        });
    }

    @Override
    public void onError(final String message) {
        // Ends the cycle without handling buffered data, resets the button and shows the message,
        // unless the screen has already finished.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (recordingState != RecordingState.FINISHED) {
                    recordingState = RecordingState.STOPPED;
                    updateRecordingButton();
                    showErrorDialog(message);
                }
            }
        });
    }

    @Override
    public void onPreTriggerParametersRead() {
        // Pre-trigger parameters are in; the curve requests of this cycle start on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onReadEnvelopCurve();
            }
        });
    }

    @Override
    public void onPostTriggerParametersRead() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing the flag means later curve arrivals call transfer() directly. When a
                // workaround reordered the curves, an end-of-transfer is sent first and the next
                // curve is requested only in its response.
                readPostTriggerParametersAfterTransfer = false;
                if (sendEndOfTransferBeforeTransferringNextCurve) {
                    sendEndOfTransferBeforeTransferringNextCurve = false;
                    presenter.sendEndOfTransfer(new ExtendedEnvelopeCurvePluginService.ReceiveCallback() {
                        @Override
                        public void received(byte[] response) {
                            transfer();
                        }
                    });
                } else {
                    transfer();
                }
            }
        });
    }

    private long onReadParametersStarted;

    @Override
    public void onSetReadParameterStarted() {
        // Start time for the "time taken" log at the end of transfer().
        onReadParametersStarted = System.currentTimeMillis();
    }

    /**
     * Called once a curve description is loaded. Reads the y unit and text color from its curve
     * set, fixes the y range, registers the metadata callbacks and then sends an end-of-transfer.
     * Each step reads the config, so it must already be present.
     */
    @Override
    public void onRegisterParameterCallbacks() {
        yUnitAsString = presenter.getEnvelopeCurveConfig().getCurveSet().getMeasurement().getYUnit();
        textColor = ECDescriptionTools.convertColorToInt(presenter.getEnvelopeCurveConfig().getCurveSet().getColor());
        initYAxis();
        registerParameterCallbacks();
        presenter.sendEndOfTransfer();
    }

    @Override
    public void onChooseEcDescription(String[] titles, final String[] fileNames) {
        // Lets the user pick a description. A successful load by file name builds helper and chart
        // and then registers callbacks, in the same order onCreate uses; cancelling closes the
        // screen.
        new MaterialDialog.Builder(this)
                .title("Choose ECDescription")
                .items(titles)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        if (presenter.initWithECDescriptionFile(getResources(), fileNames[i])) {
                            initHelperAndChart();
                            onRegisterParameterCallbacks();
                        }
                    }
                })
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                })
                .cancelable(true)
                .build()
                .show();
    }

    @Override
    public void onUpdateXAxisMaximum(float xMax) {
        // The axis only ever widens: with a current maximum of 10, a value of 8 is ignored and 12
        // replaces it.
        XAxis xAxis = lineChart.getXAxis();
        float currentXMax = xAxis.getAxisMaximum();
        if (xMax > currentXMax) {
            Timber.d("Updating Maximum for X-Axis from %f to %f", currentXMax, xMax);
            xAxis.setAxisMaximum(xMax);
        }
    }

    @Override
    public void onUpdateXAxisMinumum(float xMin) {
        // Same rule for the minimum: only a smaller value than the current one is applied.
        XAxis xAxis = lineChart.getXAxis();
        float currentXMin = xAxis.getAxisMinimum();
        if (xMin < currentXMin) {
            Timber.d("Updating Minumum for X-Axis from %f to %f", currentXMin, xMin);
            xAxis.setAxisMinimum(xMin);
        }
    }

    @Override
    public void onUpdateDeviceStatus(final String status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Status goes to slot 2. The separator in slot 1 is set only when the serial
                // number already fills slot 0, and the serial callback does the mirror check, so
                // "serial / status" appears whichever arrives second.
                metadataText[2] = status;
                if (!TextUtils.isEmpty(metadataText[0])) {
                    metadataText[1] = "/";
                }
                setMetadataTextToView(metadataSecondLineTextView, metadataText);
            }
        });
    }

    private void setActionsEnabled(boolean enabled) {
        // Only the screenshot item is toggled; onCreateOptionsMenu must have created it first.
        actionScreenshot.setEnabled(enabled);
    }

    public void enableActions() {
        setActionsEnabled(true);
    }

    public void disableActions() {
        setActionsEnabled(false);
    }

    private void hideParametersAfterScreenshot() {
        // Undoes what a capture changed: hardware acceleration comes back on and the comment
        // overlay is hidden.
        enableActions();
        lineChart.setHardwareAccelerationEnabled(true);
        vgComment.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onScreenshotFailed() {
        // The opaque background set for the capture is made transparent again.
        envelopeCurveRootView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        hideParametersAfterScreenshot();
        Prost.makeText(this, R.string.envelope_curve_screenshot_failed, Toast.LENGTH_SHORT).show();
        enableActions();
        screenShotRunning = false;
    }

    @Override
    public void onScreenshotSuccessful(File screenshotFile) {
        envelopeCurveRootView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        hideParametersAfterScreenshot();
        galleryAddMediaFile(screenshotFile.getAbsolutePath());
        Snackbar snackbar = Snackbar.make(envelopeCurveRootView, R.string.envelope_curve_screenshot_successful, Snackbar.LENGTH_LONG);

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.BackgroundStandardColor));
        // The snackbar's text view is looked up by the support library's id so it can be
        // recolored.
        TextView viewById = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        viewById.setTextColor(ContextCompat.getColor(this, R.color.TextStandardColor));

        snackbar.show();
        enableActions();
        screenShotRunning = false;
    }


    @Override
    public void onVideoExportSuccessful(final File videoFile) {
        // Cleared before restoring, so screenshotCompleted restores the view again on later single
        // screenshots.
        videoExportRunning = false;
        hideParametersAfterScreenshot();
        galleryAddMediaFile(videoFile.getAbsolutePath());
        // The snackbar action passes the exported file to fireShareIntent.
        Snackbar snackbar = Snackbar.make(envelopeCurveRootView, R.string.envelope_curve_video_export_successful, Snackbar.LENGTH_LONG)
                .setAction(R.string.envelope_curve_video_successful_snack_share, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fireShareIntent(videoFile);
                    }
                })
                .setActionTextColor(ContextCompat.getColor(this, R.color.ActionColor));

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.BackgroundStandardColor));
        TextView viewById = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        viewById.setTextColor(ContextCompat.getColor(this, R.color.TextStandardColor));

        snackbar.show();
    }

    @Override
    public void onAutomaticVideoExportSuccessful() {
        // Only one confirmation is shown at a time. Each way of closing it (dismiss, cancel or any
        // button) releases the message box and clears the Optional so the next export can show a
        // new one.
        if (!showAutomaticVideoExportDialog.isPresent()) {
            showAutomaticVideoExportDialog = Optional.of(new MaterialDialog.Builder(this)
                    .content(this.getString(R.string.envelope_curve_video_export_successful))
                    .positiveText(android.R.string.ok)
                    .cancelable(true)
                    .autoDismiss(true)
                    .dismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            unsetMessageBox();
                            showAutomaticVideoExportDialog = Optional.absent();
                        }
                    })
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            unsetMessageBox();
                            showAutomaticVideoExportDialog = Optional.absent();
                        }
                    })
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                            unsetMessageBox();
                            showAutomaticVideoExportDialog = Optional.absent();
                        }
                    })
                    .show());
            setMessageBox(showAutomaticVideoExportDialog.get());
        }
    }

    @Override
    public void onVideoExportFailed() {
        videoExportRunning = false;
        hideParametersAfterScreenshot();
        Prost.makeText(this, R.string.envelope_curve_video_export_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void OnCurveLegendClick(EnvelopCurveLegend envelopCurveLegend) {
        // The legend is toggled first and its new state is read back and used for everything
        // below.
        envelopCurveLegend.setVisible(!envelopCurveLegend.isVisible());

        boolean visible = envelopCurveLegend.isVisible();
        String curveId = envelopCurveLegend.getCurveId();
        getCurveById(curveId).setVisible(visible);
        HashMap<String, LineDataSet> lineDataSets = helper.getLineDataSets();
        // Prefix matching also catches the sub-curves "id#suffix" that belong to the clicked
        // curve.
        for (String dataSetCurveId : lineDataSets.keySet()) {
            if (dataSetCurveId.startsWith(curveId)) {
                LineDataSet lineDataSet = lineDataSets.get(dataSetCurveId);
                lineDataSet.setVisible(visible);
            }
        }

        // Applied to every stored page as well, so paging to an older recording keeps the choice.
        for (CurveSetViewModel curveSetViewModel : recordedCurveSetViewModels) {
            for (CurveViewModel curveViewModel : curveSetViewModel.getCurves()) {
                if (curveViewModel.getUniqueId().startsWith(curveId)) {
                    curveViewModel.setVisible(visible);
                }
            }
        }

        lineChart.notifyDataSetChanged();
        lineChart.invalidate();

        updateMarkerHighlightData();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_extenvelopcurve, menu);
        actionScreenshot = menu.findItem(R.id.actionScreenshot);
        actionMapping = menu.findItem(R.id.actionMapping);
        // The mapping item is enabled only when an id came with the intent.
        actionMapping.setEnabled(mappingPageId != -32768);
        return true;
    }

    @Override
    public void onBackPressed() {
        confirmExit(new Runnable() {
            @Override
            public void run() {
                doExit();
            }
        });
    }

    private void confirmExit(final Runnable onPositiveRunnable) {
        Timber.d("confirmExit");
        // Positive closes the dialog and runs the given action on the UI thread; negative only
        // closes it.
        confirmExitDialog = new MaterialDialog.Builder(this)
                .title(R.string.generic_warning)
                .content(R.string.envelope_curve_confirm_exit)
                .cancelable(true)
                .positiveText(R.string.generic_ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        runOnUiThread(onPositiveRunnable);
                    }
                })
                .negativeText(R.string.generic_cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build();
        confirmExitDialog.show();
    }

    private void doExit() {
        Timber.d("doExit");
        // stop() runs first so the cycle is FINISHED and the transfer stopped before the activity
        // ends.
        stop();
        finish();
    }

    private void goToMappingPage() {
        Timber.d("Going to Mapping Page with Id %d", mappingPageId);
        // Same shutdown as doExit, then the presenter opens the stored mapping page.
        stop();
        finish();
        presenter.gotoMappingPage(mappingPageId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onHome();
                break;
            case R.id.actionScreenshot:
                onActionScreenshot();
                break;
            case R.id.actionMapping:
                onActionMapping();
                break;
            default:
                // Items not handled here go to the superclass, and its result is returned.
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void cleanupDialogs() {
        // Dismissed and dropped, so a later call finds nothing to close.
        if (enterVideoCommentDialog != null) {
            enterVideoCommentDialog.dismiss();
            enterVideoCommentDialog = null;
        }
    }

    private void onHome() {
        confirmExit(new Runnable() {
            @Override
            public void run() {
                doExit();
            }
        });
    }

    private void onActionMapping() {
        if (mappingPageId != -32768) {
            confirmExit(new Runnable() {
                @Override
                public void run() {
                    goToMappingPage();
                }
            });
        }
    }

    private void onActionShared() {
    }

    private void onActionScreenshot() {
        // No screenshot while a cycle is recording; the action is only re-enabled. Otherwise the
        // comment dialog leads on to makeScreenshot.
        if (presenter.isRecording()) {
            enableActions();
        } else {
            screenShotRunning = true;
            showEnterScreenshotCommentDialog();
        }
    }

    private void onActionVideo() {
        // Export needs collected frames and no export already running; in both other cases the
        // action is only re-enabled.
        if (presenter.isVideoFrameCollectionEmpty()) {
            enableActions();
        } else if (presenter.isVideoExportIsRunning()) {
            enableActions();
        } else {
            showEnterVideoCommentDialog();
        }
    }

    private void showEnterScreenshotCommentDialog() {
        showEnterCommentDialog(R.string.envelope_curve_screenshot_export_comment_dialog_title,
                R.string.envelope_curve_screenshot_export_comment_dialog_content,
                this::makeScreenshot);
    }

    private void showEnterVideoCommentDialog() {

        showEnterCommentDialog(R.string.envelope_curve_video_export_comment_dialog_title,
                R.string.envelope_curve_video_export_comment_dialog_content,
                new CommentFunction() {
                    @Override
                    public void apply(String comment) {
                        startVideoExport(comment);
                    }
                });
    }

    private void handleCommentForScreenshot(String comment) {
        // A null or empty comment hides the overlay. The label gets ":" appended once; later calls
        // find it there and leave it.
        if (comment == null || comment.isEmpty()) {
            vgComment.setVisibility(View.INVISIBLE);
        } else {
            vgComment.setVisibility(View.VISIBLE);
            String labelString = tvCommentLabel.getText().toString();
            if (labelString.lastIndexOf(':') < 0) {
                tvCommentLabel.setText(labelString + ":");
            }
            tvCommentText.setText(comment);
        }
    }

    private void startVideoExport(final String comment) {
        videoExportRunning = true;
        // Storing -1 when the slider is at its end returns the view to the newest recording after
        // export, even if new ones arrive meanwhile. With max 4, progress 4 stores -1 and progress
        // 2 stores 2.
        recordingIdxBeforeExport = sbCurveRecordings.getProgress();
        if (recordingIdxBeforeExport == sbCurveRecordings.getMax()) {
            recordingIdxBeforeExport = -1;
        }

        handleCommentForScreenshot(comment);

        // The first frame shows recording 0.
        makeScreenshotForVideo(0);

        // One post plus 25 ms places makeVideo after the first frame capture, which fires 5 ms
        // after its own post. It also places it before that frame's restore step at 50 ms.
        lineChart.post(new Runnable() {
            @Override
            public void run() {
                lineChart.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.makeVideo(comment);
                    }
                }, 25);
            }
        });
    }

    private void showEnterCommentDialog(@StringRes int titleStringRes, int contentStringRes, CommentFunction fn) {
        // Empty input is allowed, so an empty comment still reaches fn. The negative button only
        // clears screenShotRunning. Not cancelable, so one of the two buttons must be used.
        enterVideoCommentDialog = new MaterialDialog.Builder(this)
                .title(titleStringRes)
                .content(contentStringRes)
                .input(getString(R.string.envelope_curve_comment_dialog_comment_optional), "",
                        true, (dialg, input) -> fn.apply(input.toString())
                )
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .onNegative((dialog, which) -> screenShotRunning = false)
                .cancelable(false)
                .show();
    }

    final void makeScreenshot(final String comment) {
        // Runs on the chart's next UI pass. It switches to software rendering, shows the comment
        // and an opaque background, then waits 500 ms before the presenter captures the view. The
        // result arrives in onScreenshotSuccessful or onScreenshotFailed.
        lineChart.post(new Runnable() {
            @Override
            public void run() {
                lineChart.setHardwareAccelerationEnabled(false);

                handleCommentForScreenshot(comment);
                envelopeCurveRootView.setBackgroundColor(getResources().getColor(R.color.BackgroundStandardColor));
                lineChart.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.takeScreenshot(extendedEnvelopeCurveView);
                    }
                }, 500);
            }
        });
    }

    private void makeScreenshotForVideo() {
        // Captures the page currently shown for the video, passing index -1, with the same
        // preparation as other captures and a 5 ms wait.
        lineChart.post(new Runnable() {
            @Override
            public void run() {
                lineChart.setHardwareAccelerationEnabled(false);
                envelopeCurveRootView.setBackgroundColor(getResources().getColor(R.color.BackgroundStandardColor));
                lineChart.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.takeScreenshotForVideo(extendedEnvelopeCurveView, -1);
                    }
                }, 5);
            }
        });
    }

    private void makeScreenshotForVideo(final int recordingIdx) {
        // Shows the page at recordingIdx, labels and captures it 5 ms later, then at 50 ms
        // restores the page that was shown before the export.
        lineChart.post(new Runnable() {
            @Override
            public void run() {
                activateCurveSetViewModel(recordingIdx);
                lineChart.setHardwareAccelerationEnabled(false);
                envelopeCurveRootView.setBackgroundColor(getResources().getColor(R.color.BackgroundStandardColor));
                lineChart.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        metadataText[3] = String.format("(%d)", recordingIdx + 1);
                        setMetadataTextToView(metadataSecondLineTextView, metadataText);
                        presenter.takeScreenshotForVideo(extendedEnvelopeCurveView, recordingIdx);
                    }
                }, 5);

                // Restore the recording that was shown before the export
                lineChart.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page label is 1-based: when returning to the newest, the label is the
                        // page count, e.g. 5 pages give "(5)"; otherwise it is the stored index +
                        // 1.
                        int pagingIndex;
                        if (recordingIdxBeforeExport == -1) {
                            pagingIndex = recordedCurveSetViewModels.size();
                        } else {
                            pagingIndex = recordingIdxBeforeExport + 1;
                        }
                        metadataText[3] = String.format("(%d)", pagingIndex);
                        setMetadataTextToView(metadataSecondLineTextView, metadataText);
                        if (recordingIdxBeforeExport == -1) {
                            activateCurveSetViewModel();
                        } else {
                            activateCurveSetViewModel(recordingIdxBeforeExport);
                        }
                    }
                }, 50);

            }
        });
    }

    @Override
    public void screenshotCompleted() {
        // During a video export the view is left as it is, because each frame's own restore step
        // brings back the earlier page.
        if (!videoExportRunning) {
            envelopeCurveRootView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            lineChart.setHardwareAccelerationEnabled(true);
            if (recordingIdxBeforeExport == -1) {
                activateCurveSetViewModel();
            } else {
                activateCurveSetViewModel(recordingIdxBeforeExport);
            }
        }
        screenShotRunning = false;
    }

    private long onReadEnvelopCurveStarted;

    private void onReadEnvelopCurve() {
        Timber.d("onReadEnvelopCurve");
        // Resets the per-cycle flags so the first curve creates a new page and its markers. It
        // also sets readPostTriggerParametersAfterTransfer so that curve first triggers the
        // post-trigger read. Then it builds the request list and asks for the first curve.
        createNewCurveSetViewModel = true;
        buildHeaderMarkersNecessary = true;
        buildLimitLinesFromMarkersNecessary = true;
        buildMarkersNecessary = true;
        onReadEnvelopCurveStarted = System.currentTimeMillis();
        readPostTriggerParametersAfterTransfer = true;
        determineCurvesToTransfer();
        transfer();
    }

    /**
     * Sorts the config's curves into three lists, in config order. Transmittable, to be sent and
     * visible goes to transfer. Transmittable and to be sent but hidden goes to no list.
     * Transmittable but not to be sent goes to rebuild. Not transmittable goes to calculate. The
     * request order is adjusted for some device types afterwards.
     */
    private void determineCurvesToTransfer() {
        curvesToTransfer.clear();
        curvesToCalculate.clear();
        curvesToRebuild.clear();
        for (Curve curve : presenter.getEnvelopeCurveConfig().getCurveSet().getCurves().getCurve()) {
            if (curve.isTransmittable()) {
                if (curve.shallBeTransmitted()) {
                    if (curve.isVisible()) {
                        curvesToTransfer.add(curve.getUniqueId());
                        Timber.d("Curve '%s' is visible -> transfering it!", curve.getUniqueId());
                    } else {
                        Timber.d("Curve '%s' is not visible -> not transfering it!", curve.getUniqueId());
                    }
                } else {
                    curvesToRebuild.add(curve.getUniqueId());
                    Timber.d("Curve '%s' shall be rebuild -> not transfering it!", curve.getUniqueId());
                }
            } else {
                curvesToCalculate.add(curve.getUniqueId());
                Timber.d("Curve '%s' is not transmittable -> not transfering it!", curve.getUniqueId());
            }
        }

        applyDeviceSpecificWorkarounsdIfNeeded();

        Timber.d("Curves to transfer are: [%s]", TextUtils.join(", ", curvesToTransfer));
    }

    private void applyDeviceSpecificWorkarounsdIfNeeded() {


        // For one device-type prefix, the reference curve is moved to the front if requested but
        // not first (index > 0), e.g. [a, ref, b] becomes [ref, a, b]. The move also marks that an
        // end-of-transfer must follow the post-trigger read.
        String deviceTypeName = presenter.getDeviceTypeName();
        if (deviceTypeName.startsWith("FMR6")) {
            String idOfReferenceCurve = helper.getIdOfReferenceCurve();
            int idx = curvesToTransfer.indexOf(idOfReferenceCurve);
            if (idx > 0) {
                Timber.d("Applying Workaround for FMR6x: Reordering Curves and sending additional EndOfTransfer after reading PostTriggerParameters!");
                curvesToTransfer.remove(idx);
                curvesToTransfer.add(0, idOfReferenceCurve);
                sendEndOfTransferBeforeTransferringNextCurve = true;
            }
        } else if (deviceTypeName.startsWith("FMP5") && curvesToTransfer.indexOf("crvEcho") == -1) {
            // Additional Workaround for crvThresholdEcho
            int idx = curvesToTransfer.indexOf("crvThresholdEcho");
            if (idx > 0) {
                Timber.d("Applying Workaround for FMP5x: Reordering Curves (crvThresholdEcho) and sending additional EndOfTransfer after reading PostTriggerParameters!");
                curvesToTransfer.remove(idx);
                curvesToTransfer.add(0, "crvThresholdEcho");
                sendEndOfTransferBeforeTransferringNextCurve = true;
            }

            // Additonal Workaround for referenceCurve
            String idOfReferenceCurve = helper.getIdOfReferenceCurve();
            idx = curvesToTransfer.indexOf(idOfReferenceCurve);
            if (idx > 0) {
                Timber.d("Applying Workaround for FMP5x: Reordering Curves (%s) and sending additional EndOfTransfer after reading PostTriggerParameters!", idOfReferenceCurve);
                curvesToTransfer.remove(idx);
                curvesToTransfer.add(0, idOfReferenceCurve);
                sendEndOfTransferBeforeTransferringNextCurve = true;
            }
        }
    }

    protected void transfer() {
        // Requests the next curve only while RECORDING. In any other state the cycle stops here
        // without afterTransfer, and buffered data stays in the map.
        if (recordingState == RecordingState.RECORDING) {
            if (!curvesToTransfer.isEmpty()) {
                // lastCurve is true when exactly one id remains. The answer returns through
                // onAddTransferredDataToPendingList, which leads back to transfer().
                boolean lastCurve = curvesToTransfer.size() == 1;
                presenter.transfer(curvesToTransfer.remove(0), xEngineeringUnit, lastCurve);
            } else {
                // All curves are in: logs time since the parameter read began and since the curve
                // reading began, then finishes the cycle.
                long now = System.currentTimeMillis();
                long timeTakenToReadParameters = now - onReadParametersStarted;
                long timeTakenToReadEnvelopeCurve = now - onReadEnvelopCurveStarted;
                Timber.d("Time taken to transfer Data: %dms (%dms)", timeTakenToReadParameters, timeTakenToReadEnvelopeCurve);
                afterTransfer();
            }
        }
    }

    protected void afterTransfer() {
        // WAITING is set before handling the data so that scheduleNextRecording, at the end of
        // handlePendingTransferredData, posts the next cycle. The newest page gets its timestamp
        // after its data is built.
        recordingState = RecordingState.WAITING;
        updateRecordingButton();
        handlePendingTransferredData();
        getLastRecordedCurveSetViewModel().setTimestamp(new DateTime());
        updateAllDataCompleted = true;
    }

    @Override
    protected void onDrawPageCompleted() {
        super.onDrawPageCompleted();
    }

    /**
     * Builds the page from buffered data in HashMap iteration order, then rebuilds the stored
     * curves and then the curves that depend on others. It shows the new page if one was flagged
     * and finally schedules the next cycle.
     */
    private void handlePendingTransferredData() {
        Iterator<String> curveIds = pendingTransferredData.keySet().iterator();
        while (curveIds.hasNext()) {
            String curveId = curveIds.next();
            handleTransferredData(curveId, pendingTransferredData.get(curveId));
            curveIds.remove();
        }
        pendingTransferredData.clear();

        for (String idOfCurveToRebuild : curvesToRebuild) {
            List<XY[]> alreadyCalculatedCurve = presenter.getCurveCalculator().getAlreadyCalculatedCurve(idOfCurveToRebuild);
            calculate(getLastRecordedCurveSetViewModel(), idOfCurveToRebuild, alreadyCalculatedCurve, false);

        }
        curvesToRebuild.clear();

        helper.calculateDependedCurves(curvesToCalculate, presenter.getCurveCalculator(), getLastRecordedCurveSetViewModel());

        if (activateNewCurveSet) {
            activateNewCurveSet = false;
            activateCurveSetViewModel();
        }
        scheduleNextRecording();
    }

    /**
     * True when the user was viewing the newest page as this cycle's page was created; consumed in
     * handlePendingTransferredData.
     */
    private boolean activateNewCurveSet;

    private void scheduleNextRecording() {

        // Only from WAITING, so a stop or error in the meantime prevents another cycle.
        if (recordingState == RecordingState.WAITING) {
            handler.postDelayed(recordingRunnable, 1000);
        }
    }

    private CurveSetViewModel getLastRecordedCurveSetViewModel() {
        // Newest page, or null before the first cycle has created one.
        return recordedCurveSetViewModels.size() > 0 ? recordedCurveSetViewModels.get(recordedCurveSetViewModels.size() - 1) : null;
    }

    private void addTransferredDataToPendingList(String curveId, TransferredData transferredData) {
        // The first curve of a cycle starts the post-trigger parameter read, whose completion
        // resumes transfer(); later curves continue directly.
        pendingTransferredData.put(curveId, transferredData);
        if (readPostTriggerParametersAfterTransfer) {
            presenter.onReadPostTriggerParameters();
        } else {
            transfer();
        }
    }

    private void handleTransferredData(String curveId, TransferredData transferredData) {
        // Ignored once the user stopped or the screen finished. The page must exist before header
        // markers, limit lines and markers are attached to it. Limit lines and markers use the x
        // range of the first curve handled in the cycle.
        if (recordingState != RecordingState.STOPPED_BY_USER && recordingState != RecordingState.FINISHED) {
            CurveSetViewModel curveSetViewModel = createNewCurveSetIfNecessary();
            buildHeaderMarkersIfNecessary(curveSetViewModel);
            int[] data = transferredData.getData();
            buildLimitLinesFromMarkersIfNecessary(curveSetViewModel, transferredData.getXMin(), transferredData.getXDecimation());
            // Raw samples become x/y arrays through the presenter's calculator, using this curve's
            // x start and decimation.
            List<XY[]> listOfXY = presenter.getCurveCalculator().Calculate(curveId, data, transferredData.getXMin(), transferredData.getXDecimation());
            calculate(curveSetViewModel, curveId, listOfXY, false);
            buildMarkersIfNecessary(curveSetViewModel, transferredData.getXMin(), transferredData.getXMax(), transferredData.getXDecimation());

            Curve curve = getCurveById(curveId);
            if (curve.isStoreModeRecordAndGlobal()) {
                curve.setAlreadyBeenTransmitted(true);
            }
        }
    }

    private void buildMarkersIfNecessary(CurveSetViewModel curveSetViewModel, float xMin, float xMax, float xDecimation) {
        // Once per cycle, from the x range of the curve handled first.
        if (buildMarkersNecessary) {
            buildMarkersNecessary = false;
            curveSetViewModel.setMarkers(helper.buildMarkers(xMin, xMax, xDecimation, presenter.getMarkerCalculator()));
        }
    }

    private void buildLimitLinesFromMarkersIfNecessary(CurveSetViewModel curveSetViewModel, float xMin, float xDecimation) {
        if (buildLimitLinesFromMarkersNecessary) {
            buildLimitLinesFromMarkersNecessary = false;
            curveSetViewModel.setLimitLineMarkers(helper.buildLimitLinesFromMarkers(xMin, xDecimation, presenter.getMarkerCalculator(), xUnitAsString));
        }
    }

    private void buildHeaderMarkersIfNecessary(CurveSetViewModel curveSetViewModel) {
        // Once per cycle; also passes the helper's x format on to the highlighter.
        if (buildHeaderMarkersNecessary) {
            buildHeaderMarkersNecessary = false;
            curveSetViewModel.setHeaderMarkerTexts(helper.buildHeaderMarkers(presenter.getMarkerCalculator()));
            measurementHighlighter.setXFormatString(helper.getXFormatString());
        }
    }

    private CurveSetViewModel createNewCurveSetIfNecessary() {
        // Adds one page per cycle and widens the slider. Example: three pages with the third shown
        // (progress 2 = max 2) adds a fourth page, max becomes 3, "next" becomes enabled and the
        // label reads "(3)". The fourth page is shown after its data is built. The slider is
        // enabled from two pages on.
        if (createNewCurveSetViewModel) {
            createNewCurveSetViewModel = false;
            int currentCurveProgress = sbCurveRecordings.getProgress();
            activateNewCurveSet = !screenShotRunning && currentCurveProgress == sbCurveRecordings.getMax();
            CurveSet curveSet = presenter.getEnvelopeCurveConfig().getCurveSet();
            recordedCurveSetViewModels.add(new CurveSetViewModel(curveSet.getUniqueId(), curveSet.getLabel(), curveSet.getDescription()));
            int presentRecordings = recordedCurveSetViewModels.size();
            sbCurveRecordings.setMax(presentRecordings - 1);
            sbCurveRecordings.setEnabled(presentRecordings > 1);
            metadataText[3] = String.format("(%d)", currentCurveProgress + 1);
            setMetadataTextToView(metadataSecondLineTextView, metadataText);
            btnPreviousRecording.setEnabled(currentCurveProgress > 0);
            btnNextRecording.setEnabled(currentCurveProgress != sbCurveRecordings.getMax());

            helper.clearData();
        }
        return getLastRecordedCurveSetViewModel();
    }

    private void activateCurveSetViewModel() {
        activateCurveSetViewModel(recordedCurveSetViewModels.size() - 1);
    }

    private void activateCurveSetViewModel(int index) {
        // An index out of range only logs a warning. Otherwise the page becomes active, and the
        // renderers, label, slider and buttons follow it. Chart and helper are then cleared and
        // refilled from every curve of the page.
        int maxIndex = recordedCurveSetViewModels.size() - 1;
        if (index >= 0 && index <= maxIndex) {
            activeCurveSetViewModel = recordedCurveSetViewModels.get(index);
            metadataText[3] = String.format("(%d)", index + 1);
            setMetadataTextToView(metadataSecondLineTextView, metadataText);
            sbCurveRecordings.setProgress(index);

            envelopCurveRenderer.setCurveSetViewModel(activeCurveSetViewModel);
            envelopCurveXAxisRenderer.setCurveSetViewModel(activeCurveSetViewModel);

            btnNextRecording.setEnabled(index < maxIndex);
            btnPreviousRecording.setEnabled(index > 0);

            tvMetadataDateTime.setText(getCurveSetViewModelTimestampAsString(activeCurveSetViewModel));

            helper.clearData();
            lineChart.clear();

            for (CurveViewModel curveViewModel : activeCurveSetViewModel.getCurves()) {
                // Sub curve ids have the form "<curveId>#<suffix>"
                String subCurveId = curveViewModel.getUniqueId();
                String curveId;
                // E.g. "abc#1" yields curve id "abc"; an id without '#' is its own curve id.
                if (subCurveId.indexOf('#') > -1) {
                    curveId = subCurveId.substring(0, subCurveId.indexOf('#'));
                } else {
                    curveId = subCurveId;
                }
                updateData(activeCurveSetViewModel, curveId, subCurveId);
            }
            updateHeaderMarkers();
            helper.updateLimitLines(lineChart.getXAxis(), activeCurveSetViewModel);

        } else {
            Timber.w("There is no CurveSetViewModel at Index %d", index);
        }
    }

    private void updateHeaderMarkers() {
        // The first three header markers go on the first line. When there are more than three, the
        // next three go on the second line, which is hidden otherwise.
        List<HeaderMarkerModel> headerMarkers = activeCurveSetViewModel.getHeaderMarkerTexts();
        helper.updateHeaderMarkers(headerMarkersFirstLine, headerMarkers.subList(0, 3));
        if (headerMarkers.size() > 3) {
            helper.updateHeaderMarkers(headerMarkersSecondLine, headerMarkers.subList(3, 6));
            headerMarkersSecondLine.setVisibility(View.VISIBLE);
        } else {
            headerMarkersSecondLine.setVisibility(View.GONE);
        }
    }

    private String getCurveSetViewModelTimestampAsString(CurveSetViewModel activeCurveSetViewModel) {
        return this.dateTimeFormatter.print(activeCurveSetViewModel.getTimestamp());
    }

    private void calculate(CurveSetViewModel curveSetViewModel, String curveId, List<XY[]> listOfXY, boolean updateData) {
        Timber.d("Calculating Curve(s) for '%s'", curveId);
        helper.calculate(curveSetViewModel, curveId, listOfXY, updateData);
    }

    private CurveViewModel getCurveViewModel(String subCurveId) {
        return this.activeCurveSetViewModel.getCurveViewModelById(subCurveId);
    }

    private Curve getCurveById(String curveId) {
        // Linear search of the config's curves; returns null when no id matches.
        for (Curve curve : presenter.getEnvelopeCurveConfig().getCurveSet().getCurves().getCurve()) {
            if (curve.getUniqueId().equals(curveId)) {
                return curve;
            }
        }
        return null;
    }


    private void updateData(CurveSetViewModel curveSetViewModel, String curveId, String subCurveId) {
        Timber.d("updateData(%s, %s)", curveId, subCurveId);
        // The helper part runs on the caller's thread; the chart refresh is posted to the UI
        // thread.
        helper.updateData(curveSetViewModel, curveId, subCurveId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateChart();
                updateLegend();
                updateMarkerHighlightData();
            }
        });
    }

    private void updateChart() {
        // The highlight is read before the refresh and applied again after it, so a selected
        // measurement survives the data change.
        Highlight highlight = measurementHighlighter.getHighlight();
        lineChart.getLegend().setEnabled(false);
        lineChart.getLineData().notifyDataChanged();
        lineChart.notifyDataSetChanged();
        lineChart.invalidate();

        if (highlight != null) {
            lineChart.highlightValue(highlight);
        }

        ViewPortHandler viewPortHandler = lineChart.getViewPortHandler();
        // Top and right padding become 2 dp while the left and bottom offsets stay as the chart
        // computed them.
        lineChart.setViewPortOffsets(viewPortHandler.offsetLeft(), Utils.convertDpToPx(this, 2), Utils.convertDpToPx(this, 2), viewPortHandler.offsetBottom());

        if (showAdditionalTextViewsForTheFirstTime) {
            vgMetadata.setVisibility(View.VISIBLE);
            xAxisUnitLabel.setVisibility(View.VISIBLE);
            yAxisUnitLabel.setVisibility(View.VISIBLE);
            showAdditionalTextViewsForTheFirstTime = false;
        }
    }

    protected void updateLegend() {
        int curveIdx = 0;
        // The first call creates one legend entry per config curve with its index. Later calls
        // expect the same curves in the same order and only sync visibility.
        if (legendContainer.getChildCount() == 0) {
            for (Curve curve : presenter.getEnvelopeCurveConfig().getCurveSet().getCurves().getCurve()) {
                legendContainer.addView(EnvelopCurveLegend.fromCurve(curve, curveIdx++, this, this));
            }
        } else {
            for (Curve curve : presenter.getEnvelopeCurveConfig().getCurveSet().getCurves().getCurve()) {
                EnvelopCurveLegend envelopCurveLegend = (EnvelopCurveLegend) legendContainer.getChildAt(curveIdx++);
                envelopCurveLegend.setVisible(curve.isVisible());
            }
        }

    }

    private void updateMarkerHighlightData() {
        measurementHighlighter.updateDataHighlight();
    }

    private void initChart() {
        // Uses the helper's ordered curve ids, so it runs after the helper exists, as
        // initHelperAndChart does. Zoom is capped at 12x on each axis.
        ViewPortHandler viewPortHandler = lineChart.getViewPortHandler();
        viewPortHandler.setMaximumScaleX(12);
        viewPortHandler.setMaximumScaleY(12);
        envelopCurveRenderer = new EnvelopCurveRenderer(lineChart, lineChart.getAnimator(), viewPortHandler, activeCurveSetViewModel, helper.getOrderedCurveIds());
        envelopCurveRenderer.setTextColor(textColor);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vgMetadata.getLayoutParams();
        // The metadata block's top margin equals the renderer's triangle height.
        lp.setMargins(lp.leftMargin, (int) envelopCurveRenderer.getTriangleHeight(), lp.rightMargin, lp.bottomMargin);
        vgMetadata.setLayoutParams(lp);

        measurementHighlighter = new MeasurementHighlighter(this, R.layout.extenvelope_curve_measurements, lineChart, xUnitAsString, yUnitAsString, helper.getOrderedCurveIds());
        lineChart.setMarker(measurementHighlighter);
        lineChart.setHardwareAccelerationEnabled(true);
        lineChart.setPinchZoom(false);
        lineChart.setRenderer(envelopCurveRenderer);
        lineChart.setDescription(null);
        lineChart.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        lineChart.setGridBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        lineChart.setBorderWidth(1);
        lineChart.animateX(250, Easing.EasingOption.EaseInOutCubic);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.setNoDataText(getString(R.string.envelope_curve_loading_data));
        lineChart.setNoDataTextColor(ContextCompat.getColor(this, R.color.envelope_curve_demo_mode_label_text_color));
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Passing false stops the chart from calling this listener again for the same
                // highlight.
                lineChart.highlightValue(h, false);

            }

            @Override
            public void onNothingSelected() {
                lineChart.highlightValue(null, false);
                measurementHighlighter.setHighlight(null);

            }
        });

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setGridColor(ContextCompat.getColor(this, R.color.envelope_curve_grid_lines));
        leftAxis.setGridLineWidth(1);
        // Grid lines on both axes are dashed 5 dp on, 5 dp off.
        float lineLength = Utils.convertDpToPx(this, 5);
        float spaceLength = Utils.convertDpToPx(this, 5);
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{lineLength, spaceLength}, 0));
        leftAxis.setDrawGridLines(true);
        leftAxis.setYOffset(Utils.convertDpToPx(this, 2));

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.envelope_curve_axis_label_color));
        xAxis.setGridColor(ContextCompat.getColor(this, R.color.envelope_curve_grid_lines));
        xAxis.setGridLineWidth(1);
        xAxis.setGridDashedLine(new DashPathEffect(new float[]{lineLength, spaceLength}, 0));
        xAxis.setDrawGridLines(true);
        xAxis.setDrawLimitLinesBehindData(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setValueFormatter(new AxisValueFormatter());
        this.envelopCurveXAxisRenderer = new EnvelopCurveXAxisRenderer(viewPortHandler, xAxis, lineChart.getTransformer(YAxis.AxisDependency.LEFT), this);
        lineChart.setXAxisRenderer(envelopCurveXAxisRenderer);
        lineChart.getAxisRight().setEnabled(false);
    }

    private void initYAxis() {
        // Fixes the y range from the description's display range; without a config nothing
        // changes.
        if (presenter.getEnvelopeCurveConfig() != null) {
            YAxis leftAxis = lineChart.getAxisLeft();
            DisplayRange displayRange = presenter.getEnvelopeCurveConfig().getCurveSet().getMeasurement().getDisplayRange();
            leftAxis.setStartAtZero(false);
            leftAxis.setAxisMinimum(displayRange.getYMin().floatValue());
            leftAxis.setAxisMaximum(displayRange.getYMax().floatValue());
        }
    }

    private void updateXAxis() {
    }

    private void handleParameter(Parameter parameter) {
        // Reached from the repository subscriber, possibly off the UI thread. Each callback
        // registered for the name receives the parameter and runs on the UI thread; unknown names
        // are ignored.
        String name = parameter.getName();
        List<SimpleParameterCallback> callbacks = parameterCallbacks.get(name);
        if (callbacks != null) {
            for (SimpleParameterCallback callback : callbacks) {
                callback.setParameter(parameter);
                runOnUiThread(callback);
            }
        }
    }

    private void registerParameterCallbacks() {
        // Four callbacks keyed by ids from the description: device name, tag shown in parentheses,
        // serial number in slot 0, and distance unit.
        String parameterName = presenter.getEnvelopeCurveConfig().getDevice().getName().getUniqueId();
        registerParameterCallback(parameterName, new SimpleParameterCallback() {
            @Override
            public void run() {
                tvMetadataDeviceName.setText(parameter.getValue().toString().trim());
            }
        });

        parameterName = presenter.getEnvelopeCurveConfig().getDevice().getTag().getUniqueId();
        registerParameterCallback(parameterName, new SimpleParameterCallback() {
            @Override
            public void run() {
                tvMetadataDeviceTag.setText(String.format("(%s)", parameter.getValue().toString().trim()));
            }
        });

        parameterName = presenter.getEnvelopeCurveConfig().getDevice().getSerialNumber().getUniqueId();
        registerParameterCallback(parameterName, new SimpleParameterCallback() {
            @Override
            public void run() {
                metadataText[0] = parameter.getValue().toString().trim();
                if (!TextUtils.isEmpty(metadataText[2])) {
                    metadataText[1] = "/";
                }
                setMetadataTextToView(metadataSecondLineTextView, metadataText);
            }
        });

        parameterName = presenter.getEnvelopeCurveConfig().getCurveSet().getDistanceUnit().getUniqueId();
        registerParameterCallback(parameterName, new SimpleParameterCallback() {
            @Override
            public void run() {
                // Only an enum parameter carries the unit code. It sets the unit for later curve
                // requests and updates the highlighter, the "[unit]" axis labels and the helper.
                if (this.parameter instanceof Parameter.EnumParameter) {
                    int unitCode = ((Parameter.EnumParameter) this.parameter).getValue().getValue();
                    xEngineeringUnit = unitCode;
                    xUnitAsString = ECDescriptionTools.getXUnitAsString(unitCode);
                    measurementHighlighter.setXUnitName(xUnitAsString);
                    measurementHighlighter.setYUnitName(yUnitAsString);
                    xAxisUnitLabel.setText(String.format("[%s]", xUnitAsString));
                    yAxisUnitLabel.setText(String.format("[%s]", yUnitAsString));
                    helper.setUnitStrings(xUnitAsString, yUnitAsString);
                }
            }
        });
    }

    private void registerParameterCallback(String name, SimpleParameterCallback callback) {
        // Appends to the list for the name; put stores the new list the first time.
        List<SimpleParameterCallback> callbacks = this.parameterCallbacks.get(name);
        if (callbacks == null) {
            callbacks = new ArrayList<>(1);
        }
        callbacks.add(callback);
        parameterCallbacks.put(name, callbacks);
    }

    @OnClick(R.id.btnStartRecord)
    protected void btnStartRecordOnClick() {
        // valueOf(name()) returns the same constant; it only keeps the old state for the
        // comparison below.
        RecordingState oldRecordingState = RecordingState.valueOf(recordingState.name());
        if (recordingState == RecordingState.RECORDING) {
            recordingState = RecordingState.STOPPED_BY_USER;
        } else if (recordingState != RecordingState.FINISHED) {
            if (presenter.hasVisibleCurvesForTransmission()) {
                recordingState = RecordingState.RECORDING;
                readParameterState = ReadParameterState.PRE_TRIGGER;
                presenter.onReadPreTriggerParameters();
            }
        }

        // The button is redrawn only on an actual change of state.
        if (recordingState != oldRecordingState) {
            Timber.d("User changed RecordingState from '%s' to '%s'", oldRecordingState, recordingState);
            updateRecordingButton();
        }
    }

    private void updateRecordingButton() {
        // Progress ring and stop icon are shown only while RECORDING.
        if (recordingState == RecordingState.RECORDING) {
            recordingProgress.show();
            btnStartRecord.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.customer_button_stop));
        } else {
            recordingProgress.hide();
            btnStartRecord.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.customer_button_record));
        }
    }

    @Override
    protected SmartBlueBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        Timber.d("onCreate");
        // Runs before super.onCreate because requestWindowFeature must be called before content is
        // set.
        hideSystemUI();
        super.onCreate(savedInstanceState);
        setContentViewOnAppContainer(R.layout.activity_extended_envelope_curve, false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        handler = new Handler();
        checkForMappingPageId();
        // The description comes from the intent's string extra or, failing that, from the
        // presenter's assets.
        if (!checkForECDescriptionInIntent())
            presenter.checkDevicetypeAndLoadECDescriptionFromAssets(getResources());

        presenter.getParameterRepository().subscribe(parameterSubscriber);
        // Without a config the user is still choosing one; the choice builds the helper and chart.
        if (presenter.getEnvelopeCurveConfig() != null) {
            initHelperAndChart();
        }
        initSeekBarAndPagingButtons();
        vgMetadata.setVisibility(View.INVISIBLE);
        vgComment.setVisibility(View.INVISIBLE);
        this.extendedEnvelopeCurveView.setScreenshotViewGroup(envelopeCurveRootView);
    }

    private void initHelperAndChart() {
        helper = new ExtendedEnvelopeCurveActivityHelper(presenter.getEnvelopeCurveConfig(), lineChart, presenter.getParameterRepository());
        initChart();
    }

    private void checkForMappingPageId() {
        // Reads the id as a short extra, with -32768 when the extra is absent.
        Intent intent = getIntent();
        if (intent.hasExtra("MAPPING_PAGE_ID")) {
            mappingPageId = intent.getShortExtra("MAPPING_PAGE_ID", (short) -32768);
        } else {
            mappingPageId = -32768;
        }
    }

    private boolean checkForECDescriptionInIntent() {
        // Loads a description from the string extra. Returns true only when it loaded, in which
        // case callbacks are registered at once and onCreate skips the asset lookup.
        Intent intent = getIntent();
        boolean found = false;
        if (intent.hasExtra(EXTRA_ECD_STRING)) {
            if (presenter.initWithECDescriptionString(intent.getStringExtra(ExtendedEnvelopeCurveActivity.EXTRA_ECD_STRING))) {
                onRegisterParameterCallbacks();
                found = true;
            }
        }
        return found;

    }

    private void initSeekBarAndPagingButtons() {
        // Starts as one empty range with both paging buttons disabled;
        // createNewCurveSetIfNecessary widens it.
        sbCurveRecordings.setEnabled(false);
        sbCurveRecordings.setProgress(0);
        sbCurveRecordings.setMax(0);
        sbCurveRecordings.setOnSeekBarChangeListener(sbCurveRecordingChangeListener);

        btnPreviousRecording.setEnabled(false);
        btnNextRecording.setEnabled(false);
    }

    @OnClick(R.id.btnPreviousRecording)
    void btnPreviousRecordingOnClick(View v) {
        // Works from the active page's index. With no active page indexOf gives -1, newIndex is -2
        // and nothing happens.
        int currentIndex = this.recordedCurveSetViewModels.indexOf(activeCurveSetViewModel);
        int newIndex = currentIndex - 1;
        if (newIndex >= 0) {
            activateCurveSetViewModel(newIndex);
        }
    }

    @OnClick(R.id.btnNextRecording)
    void btnNextRecordingOnClick(View v) {
        // With no active page indexOf gives -1, so newIndex is 0 and the first page is shown if
        // one exists.
        int currentIndex = this.recordedCurveSetViewModels.indexOf(activeCurveSetViewModel);
        int newIndex = currentIndex + 1;
        if (newIndex < this.recordedCurveSetViewModels.size()) {
            activateCurveSetViewModel(newIndex);
        }
    }

    private SeekBar.OnSeekBarChangeListener sbCurveRecordingChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags change the page. setProgress calls from code report fromUser false
            // and are ignored, so activateCurveSetViewModel does not re-enter itself.
            if (fromUser == true) {
                activateCurveSetViewModel(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    @Override
    protected void onPause() {
        Timber.d("onPause");

        // The comment dialog stays open while an export is running.
        if (!presenter.isVideoExportIsRunning()) {
            cleanupDialogs();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        Timber.d("onResume");
        super.onResume();

        updateAllDataCompleted = false;

        presenter.onResume();
        // When no export runs, leftover dialogs are closed and the presenter's export flag is
        // cleared.
        if (!presenter.isVideoExportIsRunning()) {
            cleanupDialogs();
            presenter.setVideoExportIsRunning(false);
        }
    }

    @Override
    protected void onStop() {
        Timber.d("onStop");
        super.onStop();
    }

    private void stop() {
        Timber.d("stop");
        // FINISHED makes every start path return without starting.
        presenter.stop();
        presenter.onStop();
        recordingState = RecordingState.FINISHED;
        presenter.stopTransfer();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Timber.d("onWindowFocusChanged");
        super.onWindowFocusChanged(hasFocus);
        // Acts on first focus only, and starts a cycle only if the state is STOPPED by then.
        if (hasFocus && activityCreated) {
            activityCreated = false;
            Timber.d("GUI became visible the first Time; start recording...");
            if (recordingState == RecordingState.STOPPED) {
                btnStartRecordOnClick();
            }
        }
    }

    @Override
    protected Object[] getAdditionalModules() {
        this.extendedEnvelopeCurveView = new ExtendedEnvelopeCurveViewImpl(this.envelopeCurveRootView, this);
        return new Object[]{new ExtendedEnvelopeCurveModule(this)};
    }

    @Override
    public void onSensorDisconnected(SensorDisconnectedEvent sensorDisconnectedEvent) {
        // The sticky event is removed so it is not delivered again; the connection is rechecked
        // after 2 s.
        eventBus.removeStickyEvent(sensorDisconnectedEvent);
        handler.postDelayed(checkSensorConnection, 2000);
    }

    private void hideSystemUI() {
        // Hides the title bar and sets full screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


    }

    private void setMetadataTextToView(TextView textView, String[] metadata) {
        // Joins non-null slots with single spaces and trims the trailing one. ["123", "/", "OK",
        // "(2)"] gives "123 / OK (2)"; with slot 1 null it gives "123 OK (2)".
        StringBuilder stringBuilder = new StringBuilder();
        for (String part : metadata) {
            if (part == null) {
                continue;
            }
            stringBuilder.append(part);
            stringBuilder.append(" ");
        }
        textView.setText(stringBuilder.toString().trim());
    }

    /**
     * Receives the entered comment; both the screenshot and the video dialog use it.
     */
    interface CommentFunction {
        void apply(String comment);
    }

    private interface Function {
        void apply();
    }
}
