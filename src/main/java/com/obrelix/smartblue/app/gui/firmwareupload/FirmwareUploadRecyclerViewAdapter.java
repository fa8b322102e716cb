/*
 * Turns an ordered list of view models into the rows of the firmware-upload screen, and exports
 * the same rows into an automation display-content list. Each model reports a view type that is a
 * layout resource id. onCreateViewHolder inflates that layout and picks the matching holder, and
 * onBindViewHolder casts the model and holder to the same pair and fills the views. Callers build
 * the list with clear and addListRow, and onFirmwareUpdateShowProgress refreshes only the progress
 * row. fillDisplayContentList walks the same items and reuses the view tags written during
 * binding: button type strings, file item tags and component tags.
 */
package com.obrelix.smartblue.app.gui.firmwareupload;

import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.automation.AutomationIdHandler;
import com.obrelix.smartblue.app.automation.Utils;
import com.obrelix.smartblue.app.gui.DividerDecorationPresence;
import com.obrelix.smartblue.app.gui.discovery.DeviceConnectivity;
import com.obrelix.smartblue.app.gui.firmwareupload.models.PageContainer;
import com.obrelix.smartblue.app.gui.firmwareupload.viewmodels.BaseViewModel;
import com.obrelix.smartblue.app.gui.firmwareupload.viewmodels.ButtonsViewModel;
import com.obrelix.smartblue.app.gui.firmwareupload.viewmodels.CaptionCellViewModel;
import com.obrelix.smartblue.app.gui.firmwareupload.viewmodels.CaptionParameterCellViewModel;
import com.obrelix.smartblue.app.gui.firmwareupload.viewmodels.CategoryViewModel;
import com.obrelix.smartblue.app.gui.firmwareupload.viewmodels.FirmwareComponentViewModel;
import com.obrelix.smartblue.app.gui.firmwareupload.viewmodels.FirmwareFileItemViewModel;
import com.obrelix.smartblue.app.gui.firmwareupload.viewmodels.ProgressBarViewModel;
import com.obrelix.smartblue.app.gui.firmwareupload.viewmodels.SignalStrengthViewModel;
import com.obrelix.smartblue.app.gui.firmwareupload.viewmodels.StaticInformationViewModel;
import com.obrelix.smartblue.app.gui.firmwareupload.views.GroupTitleTextView;
import com.obrelix.smartblue.app.utils.UiUtils;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListColumn;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListItem;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListNavigationItem;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListSectionItem;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Symbol;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Text;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.TextButton;
import com.obrelix.smartblue.domain.model.firmwareupdate.FirmwareComponent;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Serves as the RecyclerView adapter and also answers DividerDecorationPresence; the row holders
 * are nested at the end of the class.
 */
public class FirmwareUploadRecyclerViewAdapter extends RecyclerView.Adapter<FirmwareUploadRecyclerViewAdapter.ViewHolder> implements DividerDecorationPresence
{
    public static final int NO_DIVIDER_ON_BOTTOM = 3;

    /**
     * The row constants are layout resource ids that double as view types: onCreateViewHolder
     * inflates the value directly and throws for any value not listed here, so a model's
     * getViewType must return one of them.
     */
    public static final int FIRMWARE_UPDATE_ROW_PROGRESS_BAR = R.layout.progress_bar_listrow;
    public static final int FIRMWARE_UPDATE_ROW_BUTTON_LIST_ITEM = R.layout.firmware_update_button_list_item;
    public static final int FIRMWARE_UPDATE_ROW_CAPTION = R.layout.firmware_update_readonly_caption;
    public static final int FIRMWARE_UPDATE_ROW_CAPTION_AND_PARAMETER = R.layout.firmware_update_readonly_caption_and_parameter;
    public static final int FIRMWARE_UPDATE_ROW_STATIC_INFORMATION = R.layout.static_information;
    public static final int FIRMWARE_UPDATE_ROW_CATEGORY = R.layout.settings_category_app_info;
    public static final int FIRMWARE_UPDATE_ROW_SIGNAL_STRENGTH = R.layout.firmware_update_signal_strength;
    public static final int FIRMWARE_UPDATE_ROW_FIRMWARE_FILE_ITEM = R.layout.listitem_firmware_upload;
    public static final int FIRMWARE_UPDATE_ROW_FIRMWARE_COMPONENT = R.layout.firmware_update_firmware_component_group;

    /**
     * The hosting activity, used for inflation, resources and strings, finding the recycler view
     * and supplying the slide detector for file rows.
     */
    private final FirmwareUploadActivity context;
    private final FirmwareUploadPresenter presenter;
    private final PageContainer pageContainer;

    /**
     * Rows in display order; the adapter position is the index into this list, and every callback
     * indexes it directly.
     */
    private ArrayList<BaseViewModel> items = new ArrayList<>();

    public FirmwareUploadRecyclerViewAdapter(FirmwareUploadActivity context, FirmwareUploadPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        // The page container comes from the presenter and is handed back both the activity and the
        // presenter, so it can reach them itself; nothing else in this class reads it.
        this.pageContainer = presenter.getPageContainer();
        this.pageContainer.setContext(context);
        this.pageContainer.setPresenter(presenter);
    }

    public void clear() {
        // Drops every row and requests a full rebind rather than sending per-item removal
        // notifications.
        items.clear();
        notifyDataSetChanged();
    }

    public void addListRow(BaseViewModel baseViewModel) {
        // Each add notifies that the whole data set changed, so adding n rows one by one rebinds
        // the visible rows n times, not just the new one.
        items.add(baseViewModel);
        notifyDataSetChanged();
    }

    public void onFirmwareUpdateShowProgress(int progress, long remainingTime) {
        // Only the first ProgressBarViewModel in the list receives the update, and
        // notifyItemChanged(i) rebinds just that row through bindProgressBarViewHolder; any later
        // progress models keep their old values.
        boolean foundProgressBar = false;

        // Update progress bar in list
        for (int i = 0; i < items.size(); i++) {
            BaseViewModel item = items.get(i);
            Timber.d("onFirmwareUpdateShowProgress: Checking Item %d with Model %s", i, item.getClass().getSimpleName());
            if (item instanceof ProgressBarViewModel) {
                foundProgressBar = true;
                ProgressBarViewModel progressBarViewModel = (ProgressBarViewModel) item;
                progressBarViewModel.setProgress(progress, remainingTime);
                notifyItemChanged(i);
                // Stopping here keeps foundProgressBar true and leaves later rows untouched.
                break;
            }
        }

        if (!foundProgressBar) {
            // With no progress row present, the update is dropped after logging.
            Timber.d("Could not find ProgressBarViewModel");
        }
    }

    @Override
    public FirmwareUploadRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent means the layout's own root layout params are ignored, so
        // the next line sets full width and wrapped height explicitly; the cast requires every row
        // layout to have a ViewGroup as its root.
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(context).inflate(viewType, null);
        itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ViewHolder holder;

        // Each view type maps to exactly one holder class, and onBindViewHolder relies on the same
        // mapping for its casts, so a new row type needs an entry in both chains.
        if (viewType == FIRMWARE_UPDATE_ROW_CATEGORY) {
            holder = new CategoryViewHolder(itemView);
        } else if (viewType == FIRMWARE_UPDATE_ROW_CAPTION_AND_PARAMETER) {
            holder = new CaptionParameterCellViewHolder(itemView);
        } else if (viewType == FIRMWARE_UPDATE_ROW_FIRMWARE_FILE_ITEM) {
            holder = new FirmwareFileItemViewHolder(itemView);
        } else if (viewType == FIRMWARE_UPDATE_ROW_PROGRESS_BAR) {
            holder = new ProgressBarViewHolder(itemView);
        } else if (viewType == FIRMWARE_UPDATE_ROW_BUTTON_LIST_ITEM) {
            holder = new ButtonsListItemViewHolder(itemView);
        } else if (viewType == FIRMWARE_UPDATE_ROW_CAPTION) {
            holder = new CaptionCellViewHolder(itemView);
        } else if (viewType == FIRMWARE_UPDATE_ROW_STATIC_INFORMATION) {
            holder = new StaticInformationViewHolder(itemView);
        } else if (viewType == FIRMWARE_UPDATE_ROW_FIRMWARE_COMPONENT) {
            holder = new FirmwareComponentViewHolder(itemView);
        } else if (viewType == FIRMWARE_UPDATE_ROW_SIGNAL_STRENGTH) {
            holder = new SignalStrengthViewHolder(itemView);
        } else {
            throw new IllegalArgumentException("invalid view type " + viewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(FirmwareUploadRecyclerViewAdapter.ViewHolder holder, int position) {

        // The view type comes from the model at this position, so the casts below hold only while
        // each model's class matches the type it reports; for example, a model returning
        // FIRMWARE_UPDATE_ROW_CATEGORY that is not a CategoryViewModel ends in ClassCastException.
        int viewType = getItemViewType(position);
        BaseViewModel firmwareUpdateBaseViewModelInstance = items.get(position);

        if (viewType == FIRMWARE_UPDATE_ROW_CATEGORY) {
            bindCategoryViewHolder((CategoryViewHolder) holder, (CategoryViewModel) firmwareUpdateBaseViewModelInstance);
        } else if (viewType == FIRMWARE_UPDATE_ROW_CAPTION_AND_PARAMETER) {
            bindInformationViewHolder((CaptionParameterCellViewHolder) holder, (CaptionParameterCellViewModel) firmwareUpdateBaseViewModelInstance);
        } else if (viewType == FIRMWARE_UPDATE_ROW_FIRMWARE_FILE_ITEM) {
            bindFirmwareFileItemViewHolder((FirmwareFileItemViewHolder) holder, (FirmwareFileItemViewModel) firmwareUpdateBaseViewModelInstance);
        } else if (viewType == FIRMWARE_UPDATE_ROW_PROGRESS_BAR) {
            bindProgressBarViewHolder((ProgressBarViewHolder) holder, (ProgressBarViewModel) firmwareUpdateBaseViewModelInstance);
        } else if (viewType == FIRMWARE_UPDATE_ROW_SIGNAL_STRENGTH) {
            bindSignalStrengthViewHolder((SignalStrengthViewHolder) holder, (SignalStrengthViewModel) firmwareUpdateBaseViewModelInstance);
        } else if (viewType == FIRMWARE_UPDATE_ROW_BUTTON_LIST_ITEM) {
            bindButtonsListItemViewHolder((ButtonsListItemViewHolder) holder, (ButtonsViewModel) firmwareUpdateBaseViewModelInstance);
        } else if (viewType == FIRMWARE_UPDATE_ROW_CAPTION) {
            bindCaptionCellViewHolder((CaptionCellViewHolder) holder, (CaptionCellViewModel) firmwareUpdateBaseViewModelInstance);
        } else if (viewType == FIRMWARE_UPDATE_ROW_STATIC_INFORMATION) {
            bindStaticInformationViewHolder((StaticInformationViewHolder) holder, (StaticInformationViewModel) firmwareUpdateBaseViewModelInstance);
        } else if (viewType == FIRMWARE_UPDATE_ROW_FIRMWARE_COMPONENT) {
            bindFirmwareComponentViewHolder((FirmwareComponentViewHolder) holder, (FirmwareComponentViewModel) firmwareUpdateBaseViewModelInstance);
        } else {
            // In practice onCreateViewHolder has already rejected an unknown type before a holder
            // could be bound with it.
            throw new IllegalArgumentException("unknown BaseViewModel " + firmwareUpdateBaseViewModelInstance.getClass().getName());
        }
    }

    public void syncView() {
        // Full rebind for callers that changed models in place without going through addListRow or
        // clear.
        super.notifyDataSetChanged();
    }

    private void bindCaptionCellViewHolder(CaptionCellViewHolder captionCellViewHolder, CaptionCellViewModel captionCellViewModel) {
        // Text and text gravity come from the model, and the gravity also decides the TextView's
        // own layout gravity below.
        captionCellViewHolder.textView.setText(captionCellViewModel.getCaption());
        captionCellViewHolder.textView.setGravity(captionCellViewModel.getGravity());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // make layout-params central if gravity = 1
        if (captionCellViewModel.getGravity() == 1) {
            params.gravity = Gravity.CENTER_HORIZONTAL;
        }
        captionCellViewHolder.textView.setLayoutParams(params);
    }

    private void bindButtonsListItemViewHolder(ButtonsListItemViewHolder buttonsListItemViewHolder, ButtonsViewModel buttonsViewModel) {

        //set viewModel for accessing within the holder
        buttonsListItemViewHolder.setViewModel(buttonsViewModel);
        // Holders are recycled, so the buttons of a previous bind are removed first; without this
        // a rebind would append a second set.
        buttonsListItemViewHolder.linearLayout.removeAllViews();

        for (int i = 0; i < buttonsViewModel.getSize(); i++) {
            // add Button to linear-layout
            FrameLayout frameLayout = new FrameLayout(context);
            buttonsListItemViewHolder.linearLayout.addView(frameLayout);

            LinearLayout.LayoutParams buttonContainerParameter = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            frameLayout.setLayoutParams(buttonContainerParameter);

            Button button = new Button(context, null, R.attr.buttonStyleEnableDisable);
            // The tag on the next line is the same string that fillDisplayContentList passes to
            // createViewTagId for this button's TextButton, so both must keep being derived from
            // getButtonType(i).
            button.setText(buttonsViewModel.getText(i));
            //ensure tag parameter has always the exact button-type as string representation
            button.setTag(buttonsViewModel.getButtonType(i).toString());
            button.setEnabled(buttonsViewModel.isEnabled(i));
            frameLayout.addView(button);
            frameLayout.setForegroundGravity(4);

            // The button does not stretch to its frame; its width comes from UiUtils applied to
            // the measured width of its label under the button's own paint, and it sits
            // horizontally centred with lcr_grid_2 margins on every side.
            int buttonWidth = UiUtils.getButtonWidth(UiUtils.calcTextWidth(button.getPaint(), button.getText().toString()));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(buttonWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen.lcr_grid_2),
                    context.getResources().getDimensionPixelSize(R.dimen.lcr_grid_2),
                    context.getResources().getDimensionPixelSize(R.dimen.lcr_grid_2),
                    context.getResources().getDimensionPixelSize(R.dimen.lcr_grid_2));
            button.setLayoutParams(layoutParams);
            // Listener, text, type and enabled state are all looked up by the same index i, so the
            // model's per-button lists must line up.
            button.setOnClickListener(buttonsViewModel.getClickListener(i));
        }
    }

    private void bindProgressBarViewHolder(ProgressBarViewHolder progressBarViewHolder, ProgressBarViewModel progressBarViewModel) {

        //set viewModel for accessing within the holder
        progressBarViewHolder.setViewModel(progressBarViewModel);

        // Set text and progress
        String remainingTime = "";
        // A remaining time of zero is shown as unknown: the bar becomes indeterminate and the
        // stored progress is not applied. Any other value is formatted and the bar shows the
        // model's progress.
        if (progressBarViewModel.getRemainingTime() == 0) {
            // The generic unknown label is passed as the format argument of the remaining-time
            // string, in the place of a duration.
            remainingTime = context.getString(R.string.firmware_update_progress_remaining_time, context.getString(R.string.generic_unknown));
            progressBarViewHolder.progressBar.setIndeterminate(true);
        } else {
            // For example, a remaining time of 65000 ms is passed to the string as "1m 5s".
            remainingTime = String.format(context.getString(R.string.firmware_update_progress_remaining_time), formatTime(progressBarViewModel.getRemainingTime()));
            progressBarViewHolder.progressBar.setIndeterminate(false);
            progressBarViewHolder.progressBar.setProgress(progressBarViewModel.getProgress());
        }
        progressBarViewHolder.remainingTimeTextView.setText(remainingTime);
    }

    private void bindSignalStrengthViewHolder(SignalStrengthViewHolder signalStrengthViewHolder, SignalStrengthViewModel signalStrengthViewModel) {
        // The strength is read as a percentage, and DeviceConnectivity.fromPercentage maps it to a
        // connectivity level whose drawable replaces the icon; the holder's text view is not
        // written here.
        int signalStrengthInPercentage = signalStrengthViewModel.getStrength();

        signalStrengthViewHolder.setViewModel(signalStrengthViewModel);
        final DeviceConnectivity deviceConnectivity = DeviceConnectivity.fromPercentage(signalStrengthInPercentage);

        signalStrengthViewHolder.signalStrengthImageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), deviceConnectivity.getConnectivityDrawableResource(), null));
    }

    private void bindCategoryViewHolder(CategoryViewHolder holder, CategoryViewModel categoryViewModel) {

        //set viewModel for accessing within the holder
        holder.setViewModel(categoryViewModel);

        // Set category text
        holder.textView.setText(categoryViewModel.getText());
    }

    private void bindInformationViewHolder(CaptionParameterCellViewHolder informationViewHolder, CaptionParameterCellViewModel informationViewModel) {

        //set viewModel for accessing within the holder
        informationViewHolder.setViewModel(informationViewModel);

        // Set information row view
        informationViewHolder.caption.setText(informationViewModel.getCaption());
        informationViewHolder.parameterValue.setText(informationViewModel.getParameterValue());
    }

    /**
     * Binds the file row as a single button: its label is the package name, its tag is the model's
     * tag, which fillDisplayContentList also turns into the navigation item's id, and its click
     * listener comes from the model.
     */
    private void bindFirmwareFileItemViewHolder(FirmwareFileItemViewHolder firmwareFileItemViewHolder, FirmwareFileItemViewModel firmwareFileItemViewModel) {

        //set viewModel for accessing within the holder
        firmwareFileItemViewHolder.setViewModel(firmwareFileItemViewModel);

        // Set File name as button and add onClick listener
        firmwareFileItemViewHolder.button.setText(firmwareFileItemViewModel.getPackageName());
        firmwareFileItemViewHolder.button.setTag(firmwareFileItemViewModel.getTag());
        firmwareFileItemViewHolder.button.setOnClickListener(firmwareFileItemViewModel.getClickListener());
        // Every file button shares the activity's slide detector as its touch listener, so touches
        // on these buttons are also routed to that detector.
        firmwareFileItemViewHolder.button.setOnTouchListener(context.getSlideDetector());
    }

    private void bindStaticInformationViewHolder(StaticInformationViewHolder staticInformationViewHolder, StaticInformationViewModel staticInformationViewModel) {

        staticInformationViewHolder.textView.setText(staticInformationViewModel.getCaption());
        // Same gravity handling as bindCaptionCellViewHolder: a gravity of 1 also centres the
        // TextView within its parent.
        staticInformationViewHolder.textView.setGravity(staticInformationViewModel.getGravity());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // make layout-params central if gravity = 1
        if (staticInformationViewModel.getGravity() == 1) {
            params.gravity = Gravity.CENTER_HORIZONTAL;
        }
        staticInformationViewHolder.textView.setLayoutParams(params);
    }

    private void bindFirmwareComponentViewHolder(FirmwareComponentViewHolder firmwareComponentViewHolder, FirmwareComponentViewModel firmwareComponentViewModel) {

        // Element 0 of the component list is the group header that supplies the title, and
        // elements 1 to size-1 each become one selectable line, so the list needs at least the
        // header; an empty list fails at get(0).
        List<FirmwareComponent> components = firmwareComponentViewModel.getFirmwareComponent();

        // Component lines from a previous bind are removed first, since holders are recycled.
        firmwareComponentViewHolder.linearLayout.removeAllViews();

        //Configure Group Title
        FirmwareComponent groupComponent = components.get(0);
        firmwareComponentViewHolder.groupTitleTextView.setText(groupComponent.getDisplayName());

        //clear all view-tags
        firmwareComponentViewModel.clearViewTags();
        //Configure firmware components
        for (int i = 1; i < components.size(); i++) {
            // View tags are rebuilt on every bind: they are cleared, then exactly one addViewTag
            // follows per component in index order, and fillDisplayContentList reads them back
            // with getViewTag(i - 1), so component 1 pairs with tag 0.
            RelativeLayout relativeLayout = new RelativeLayout(context);

            // The margins are lcr_grid_2 horizontally and lcr_grid_1 vertically, applied when the
            // line is added to the group container at the end of the iteration.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(
                    context.getResources().getDimensionPixelSize(R.dimen.lcr_grid_2),
                    context.getResources().getDimensionPixelSize(R.dimen.lcr_grid_1),
                    context.getResources().getDimensionPixelSize(R.dimen.lcr_grid_2),
                    context.getResources().getDimensionPixelSize(R.dimen.lcr_grid_1));

            short componentId = firmwareComponentViewModel.getId(i);
            String viewTag;
            // A single-select group uses radio buttons, and enabling is decided for the whole
            // group: a disabled group inflates the disabled layout and attaches no listeners, so
            // none of its lines reach the model's listener.
            if (firmwareComponentViewModel.isSingleSelect()) {
                //Configure Radio Button
                if (firmwareComponentViewModel.isGroupDisabled()) {
                    //is disabled
                    relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.firmware_update_firmware_component_radio_button_disabled, null);
                } else {
                    //is enabled
                    relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.firmware_update_firmware_component_radio_button, null);
                    // Both the line and its radio button get the model's listener and carry the
                    // same tag, so a tap on either reaches the listener with an identical tag.
                    relativeLayout.setOnClickListener(firmwareComponentViewModel.getClickListener());
                }

                //configure radio button
                AppCompatRadioButton radioButton = (AppCompatRadioButton) relativeLayout.findViewById(R.id.firmware_component_radio_button);
                if (!firmwareComponentViewModel.isGroupDisabled()) {
                    radioButton.setOnClickListener(firmwareComponentViewModel.getClickListener());
                }
                // The checked state mirrors each component's isSelected and is set on every bind,
                // whether or not the group is disabled.
                radioButton.setChecked(components.get(i).isSelected());
                viewTag = firmwareComponentViewModel.addViewTag(componentId, i);
                radioButton.setTag(viewTag);

            } else {
                //Configure Check Box
                if (components.get(i).isActive()) {
                    //is disabled
                    relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.firmware_update_firmware_component_check_box_disabled, null);
                } else {
                    //is enabled
                    relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.firmware_update_firmware_component_check_box, null);
                    relativeLayout.setOnClickListener(firmwareComponentViewModel.getClickListener());
                }

                //configure check box
                AppCompatCheckBox cb = (AppCompatCheckBox) relativeLayout.findViewById(R.id.firmware_component_check_box);
                if (!components.get(i).isActive()) {
                    cb.setOnClickListener(firmwareComponentViewModel.getClickListener());
                }
                cb.setChecked(components.get(i).isSelected());
                // The tag is recorded in the model before it is set on the check box, in the same
                // order as in the radio branch.
                viewTag = firmwareComponentViewModel.addViewTag(componentId, i);
                cb.setTag(viewTag);
            }
            //configure RelativeLayout
            relativeLayout.setTag(viewTag);
            final TextView firmwareComponentDisplayName = (TextView) relativeLayout.findViewById(R.id.firmware_component_display_name);
            // The line's name comes from the model's getDisplayName(i), indexed like the component
            // list, whereas the group title reads the header component directly.
            firmwareComponentDisplayName.setText(firmwareComponentViewModel.getDisplayName(i));
            firmwareComponentViewHolder.linearLayout.addView(relativeLayout, layoutParams);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The returned layout id is what onCreateViewHolder later inflates for this position.
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Fill item(s) to display content list (Automation)
     */
    public void fillDisplayContentList(com.obrelix.smartblue.automation.datacontracts.displaycontent.List list) {
        // Every row is walked in order, including rows scrolled off screen, and each exported
        // entry carries an on-screen flag. This works only when the activity's recycler view is a
        // FirmwareUploadRecyclerView; otherwise it logs and adds nothing.
        View view = context.findViewById(R.id.firmware_upload_recycler_view);
        if (view instanceof FirmwareUploadRecyclerView) {
            final FirmwareUploadRecyclerView mainView = (FirmwareUploadRecyclerView) view;
            for (int index = 0; index < items.size(); index++) {
                BaseViewModel baseViewModel = items.get(index);
                RecyclerView.LayoutManager layoutManager = mainView.getLayoutManager();
                // findViewByPosition returns null for positions the layout manager has not
                // currently laid out, and Utils.isOnScreen decides the flag from whatever view it
                // receives.
                View contentView = layoutManager.findViewByPosition(index);
                boolean onScreen = Utils.isOnScreen(contentView);
                // Firmware file item
                if (baseViewModel.getViewType() == FIRMWARE_UPDATE_ROW_FIRMWARE_FILE_ITEM) {
                    if (baseViewModel instanceof FirmwareFileItemViewModel) {
                        // ListItem navigation
                        FirmwareFileItemViewModel firmwareFileItemViewModel = (FirmwareFileItemViewModel) baseViewModel;
                        // The navigation id is built from the same tag that
                        // bindFirmwareFileItemViewHolder sets on the button, and the package name
                        // fills both text arguments.
                        ListNavigationItem listNavigationItem = new ListNavigationItem(AutomationIdHandler.createViewTagId(firmwareFileItemViewModel.getTag()), onScreen);
                        list.addItem(listNavigationItem);

                        Text text = new Text(firmwareFileItemViewModel.getPackageName(), firmwareFileItemViewModel.getPackageName(), 1.0);
                        listNavigationItem.setText(text);
                    }
                } else if (baseViewModel.getViewType() == FIRMWARE_UPDATE_ROW_CAPTION_AND_PARAMETER) {
                    if (baseViewModel instanceof CaptionParameterCellViewModel) {
                        CaptionParameterCellViewModel captionParameterCellViewModel = (CaptionParameterCellViewModel) baseViewModel;
                        // ListItem
                        ListItem listItem = new ListItem();
                        // id
                        listItem.setId(AutomationIdHandler.createListItemId(mainView, index));
                        list.addItem(listItem);
                        // Column
                        ListColumn listColumn = new ListColumn(AutomationIdHandler.createListColumnId(mainView, index, 0), captionParameterCellViewModel.isReadOnly(), captionParameterCellViewModel.hasHelp(), onScreen);
                        listItem.addListColumn(listColumn);
                        // Text
                        Text listColumnText = new Text(captionParameterCellViewModel.getParameterName(), captionParameterCellViewModel.getParameterName(), 1.0);
                        listColumn.addItem(listColumnText);
                        // Value
                        captionParameterCellViewModel.addAutomationValue(listColumn, 1.0);
                    }
                } else if (baseViewModel.getViewType() == FIRMWARE_UPDATE_ROW_CATEGORY) {
                    if (baseViewModel instanceof CategoryViewModel) {
                        CategoryViewModel categoryViewModel = (CategoryViewModel) baseViewModel;
                        // ListSectionItem
                        ListSectionItem listSectionItem = new ListSectionItem(AutomationIdHandler.createListItemId(mainView, index), onScreen);
                        list.addItem(listSectionItem);
                        // Text
                        Text listColumnText = new Text(categoryViewModel.getSectionTitle(), categoryViewModel.getSectionTitle(), 1.0);
                        listSectionItem.setText(listColumnText);
                    }
                } else if (baseViewModel.getViewType() == FIRMWARE_UPDATE_ROW_BUTTON_LIST_ITEM) {
                    if (baseViewModel instanceof ButtonsViewModel) {
                        ButtonsViewModel buttonsViewModel = (ButtonsViewModel) baseViewModel;
                        // ListItem
                        ListItem listItem = new ListItem();
                        // id
                        listItem.setId(AutomationIdHandler.createListItemId(mainView, index));
                        list.addItem(listItem);

                        // Each button becomes its own column with column index i, so a two-button
                        // row yields columns 0 and 1 under one list item; the TextButton id is
                        // built from the button type string, matching the tag set during binding.
                        for (int i = 0; i < buttonsViewModel.getSize(); i++) {
                            // Column
                            ListColumn listColumn = new ListColumn(AutomationIdHandler.createListColumnId(mainView, index, i), buttonsViewModel.isReadOnly(), buttonsViewModel.hasHelp(), onScreen);
                            listItem.addListColumn(listColumn);
                            // TextButton
                            TextButton textButton = new TextButton(AutomationIdHandler.createViewTagId(buttonsViewModel.getButtonType(i).toString()), buttonsViewModel.isEnabled(i), buttonsViewModel.getText(i), buttonsViewModel.getText(i), 1.0, "BorderedText");
                            listColumn.addItem(textButton);
                        }
                    }
                } else if (baseViewModel.getViewType() == FIRMWARE_UPDATE_ROW_STATIC_INFORMATION) {
                    if (baseViewModel instanceof StaticInformationViewModel) {
                        StaticInformationViewModel staticInformationViewModel = (StaticInformationViewModel) baseViewModel;
                        // ListItem
                        ListItem listItem = new ListItem();
                        // id
                        listItem.setId(AutomationIdHandler.createListItemId(mainView, index));
                        list.addItem(listItem);
                        // Column
                        ListColumn listColumn = new ListColumn(AutomationIdHandler.createListColumnId(mainView, index, 0), staticInformationViewModel.isReadOnly(), staticInformationViewModel.hasHelp(), onScreen);
                        listItem.addListColumn(listColumn);
                        // Text
                        Text listColumnText = new Text(staticInformationViewModel.getCaption(), staticInformationViewModel.getCaption(), 1.0);
                        listColumn.addItem(listColumnText);
                    }
                } else if (baseViewModel.getViewType() == FIRMWARE_UPDATE_ROW_FIRMWARE_COMPONENT) {
                    if (baseViewModel instanceof FirmwareComponentViewModel) {
                        FirmwareComponentViewModel firmwareComponentViewModel = (FirmwareComponentViewModel) baseViewModel;
                        List<FirmwareComponent> components = firmwareComponentViewModel.getFirmwareComponent();
                        // Firmware Component
                        FirmwareComponent groupComponent = components.get(0);
                        // ListSectionItem
                        ListSectionItem listSectionItem = new ListSectionItem(AutomationIdHandler.createListItemId(mainView, index), onScreen);
                        list.addItem(listSectionItem);
                        // Text
                        Text listColumnText = new Text(groupComponent.getDisplayName(), groupComponent.getDisplayName(), 1.0);
                        listSectionItem.setText(listColumnText);

                        for (int i = 1; i < components.size(); i++) {
                            // ListItem
                            ListItem listItem = new ListItem();
                            // id
                            listItem.setId(AutomationIdHandler.createListItemId(mainView, index));
                            list.addItem(listItem);
                            // Column
                            ListColumn listColumn = new ListColumn(AutomationIdHandler.createViewTagId(firmwareComponentViewModel.getViewTag(i - 1)), firmwareComponentViewModel.isReadOnly(i), firmwareComponentViewModel.hasHelp(), onScreen);
                            listItem.addListColumn(listColumn);
                            // Text
                            Text listColumnText2 = new Text(components.get(i).getDisplayName(), components.get(i).getDisplayName(), 1.0);
                            // The component name is typed "Value" here, unlike the other exported
                            // texts.
                            listColumnText2.setType("Value");
                            listColumn.addItem(listColumnText2);
                            // Value
                            if (components.get(i).isSelected()) {
                                Symbol symbol = new Symbol("Checkmark", "AccessorySymbol");
                                listColumn.addItem(symbol);
                            }
                        }
                    }
                }
            }
        } else {
            // This branch is also taken when no view with that id is found, since instanceof is
            // false for null.
            Timber.e("The main view is NOT an instance of FirmwareUploadRecyclerView");
        }
    }

    /**
     * format the given millisecond-time to a string like "1h 2m 3s"
     * (days will be added to hours)
     *
     * @param milliseconds - the time to format
     * @return string representation of time, leading zero units omitted
     */
    private String formatTime(final long milliseconds) {

        // Integer division truncates each unit, for example 3723000 ms gives hours 1, minutes
        // (3723000 - 3600000) / 60000 = 2 and seconds (123000 - 120000) / 1000 = 3, which yields
        // "1h 2m 3s"; leftover milliseconds are dropped, so 999 gives "0s".
        long hours = milliseconds / 3600000;
        long minutes = (milliseconds - hours * 3600000) / 60000;
        long seconds = (milliseconds - hours * 3600000 - minutes * 60000) / 1000;

        String result;

        // Only leading zero units are omitted, for example 3605000 ms gives "1h 0m 5s", 65000
        // gives "1m 5s" and 5000 gives "5s".
        if (hours > 0) {
            result = String.valueOf(hours) + "h " + String.valueOf(minutes) + "m " + String.valueOf(seconds) + "s";

        } else if (minutes > 0) {
            result = String.valueOf(minutes) + "m " + String.valueOf(seconds) + "s";

        } else {
            result = String.valueOf(seconds) + "s";
        }

        return result;
    }

    @Override
    public void removeDividerDecoration() {

    }

    @Override
    public void addDividerDecoration() {

    }

    @Override
    public boolean mustAddDividerDecoration() {
        // Returns true unconditionally, while the add and remove methods above do nothing.
        return true;
    }

    /**
     * Base holder carrying the bound model. It is set by the binds of the progress, signal,
     * category, caption-parameter, file item and button rows; the caption, static information and
     * firmware component binds never set it, so getViewModel returns null for those holders.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private BaseViewModel viewModel;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public BaseViewModel getViewModel() {
            return viewModel;
        }

        public void setViewModel(BaseViewModel viewModel) {
            this.viewModel = viewModel;
        }
    }

    public static class StaticInformationViewHolder extends ViewHolder {
        /**
         * Child views are looked up once in the constructor, so binding a recycled holder does no
         * view lookups.
         */
        public TextView textView;

        public StaticInformationViewHolder(View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.tvStaticInformation);
        }
    }

    public static class CaptionCellViewHolder extends ViewHolder {
        /**
         * Shares the tvCaption id with CaptionParameterCellViewHolder, but each is created only
         * for its own layout.
         */
        public TextView textView;

        public CaptionCellViewHolder(View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.tvCaption);

        }
    }

    public static class CategoryViewHolder extends ViewHolder {
        /**
         * Holds the text view of the category layout, which bindCategoryViewHolder fills from
         * getText.
         */
        public TextView textView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.pref_category_app_info);

        }
    }

    public static class CaptionParameterCellViewHolder extends ViewHolder {
        /**
         * Holds the caption and value views, filled from the model's caption and parameter value.
         */
        public TextView caption;
        public TextView parameterValue;

        public CaptionParameterCellViewHolder(View view) {
            super(view);
            this.caption = (TextView) view.findViewById(R.id.tvCaption);
            this.parameterValue = (TextView) view.findViewById(R.id.tvParameterValue);
        }
    }

    public static class FirmwareFileItemViewHolder extends ViewHolder {
        /**
         * Holds the single button that represents a firmware file, including its tag and
         * listeners.
         */
        public Button button;

        public FirmwareFileItemViewHolder(View itemView) {
            super(itemView);
            this.button = (Button) itemView.findViewById(R.id.firmware_upload_item_button);
        }
    }

    public static class ProgressBarViewHolder extends ViewHolder {
        /**
         * The bar and the remaining-time text are updated together by bindProgressBarViewHolder on
         * each progress notification.
         */
        public ProgressBar progressBar;
        public TextView remainingTimeTextView;

        public ProgressBarViewHolder(View itemView) {
            super(itemView);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.firmware_update_progress_bar);
            this.remainingTimeTextView = (TextView) itemView.findViewById(R.id.firmware_update_remaining_time_text_view);
        }
    }

    public static class ButtonsListItemViewHolder extends ViewHolder {
        /**
         * Container whose children are rebuilt on every bind, one weighted frame per button.
         */
        public LinearLayout linearLayout;

        public ButtonsListItemViewHolder(View itemView) {
            super(itemView);
            this.linearLayout = (LinearLayout) itemView.findViewById(R.id.firmware_update_buttons_list_item_ll);
        }
    }

    /**
     * Unlike the other holders this one is a private non-static inner class; its text view is
     * looked up here but never written by the bind.
     */
    private class SignalStrengthViewHolder extends ViewHolder {
        public ImageView signalStrengthImageView;
        public TextView signalStrengthTextView;

        public SignalStrengthViewHolder(View itemView) {
            super(itemView);
            this.signalStrengthImageView = (ImageView) itemView.findViewById(R.id.imgDeviceSignalStrength);
            this.signalStrengthTextView = (TextView) itemView.findViewById(R.id.tvDeviceSignalStrength);
        }
    }

    public static class FirmwareComponentViewHolder extends ViewHolder {
        /**
         * Holds the group title and the container whose component lines are rebuilt on every bind.
         */
        public GroupTitleTextView groupTitleTextView;
        public LinearLayout linearLayout;

        public FirmwareComponentViewHolder(View itemView) {
            super(itemView);
            this.groupTitleTextView = (GroupTitleTextView) itemView.findViewById(R.id.firmware_component_group_title_tv);
            this.linearLayout = (LinearLayout) itemView.findViewById(R.id.firmware_update_component_group_ll);
        }
    }
}
