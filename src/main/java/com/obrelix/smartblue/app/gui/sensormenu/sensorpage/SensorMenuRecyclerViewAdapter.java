/*
 * Feeds a RecyclerView with a fixed device-menu header at adapter position 0, followed by the row
 * view models kept in listRows, which are section rows, cell rows or button rows. Each view
 * model's view type is a layout resource ID, so the same value picks the layout to inflate in
 * onCreateViewHolder and the binder in onBindViewHolder. The add and remove methods grow and
 * shrink listRows and turn list indices into adapter positions by adding the one header slot
 * before notifying. fillDisplayContentList walks the same list to describe the page to the
 * automation layer, and setAnimationType followed by startAnimation plays a page transition.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.automation.AutomationIdHandler;
import com.obrelix.smartblue.app.automation.Utils;
import com.obrelix.smartblue.app.gui.DividerDecorationPresence;
import com.obrelix.smartblue.app.gui.sensormenu.SensorMenuActivity;
import com.obrelix.smartblue.app.gui.sensormenu.devicemenuheader.DeviceMenuHeaderView;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.ButtonMenuRowViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.ListItemRowViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.ListItemViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.SectionMenuRowViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.SensorMenuRowViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views.ListItemView;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views.VisualSectionTitleView;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListColumn;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListNavigationItem;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListSectionItem;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Text;
import com.obrelix.smartblue.btsimsd.djinni_generated.ListRowLayouterColumnDjinni;
import com.obrelix.smartblue.btsimsd.djinni_generated.ListRowLayouterOutputDjinni;
import com.obrelix.smartblue.domain.events.sensormenu.ListRowRemovedEvent;
import com.obrelix.smartblue.domain.model.sensormenu.ControlListItem;
import com.obrelix.smartblue.domain.model.sensormenu.ListItem;
import com.obrelix.smartblue.domain.model.sensormenu.ListRow;
import com.obrelix.smartblue.domain.model.sensormenu.Section;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class SensorMenuRecyclerViewAdapter extends RecyclerView.Adapter<SensorMenuRecyclerViewAdapter.ViewHolder> implements DividerDecorationPresence {

    /**
     * View types double as layout resource IDs: onCreateViewHolder inflates the view type
     * directly, so each value must be a valid layout.
     */
    public static final int DEVICEMENU_ROW_LIST_ROW = R.layout.sensormenu_listrow;
    public static final int DEVICEMENU_ROW_SECTION = R.layout.sensormenu_section;
    public static final int DEVICEMENU_ROW_BUTTONS = R.layout.sensormenu_buttonlistrow;

    /**
     * Only position 0 gets this type. HEADER_ITEM_COUNT is the number of adapter positions ahead
     * of listRows, so listRows index i maps to adapter position i + 1.
     */
    private static final int DEVICE_MENU_HEADER = R.layout.view_devicemenuheader;
    private static final int HEADER_ITEM_COUNT = 1;

    /**
     * The activity is the Context for inflation and animations, and it also supplies the slide
     * detector and the views looked up by ID.
     */
    private final SensorMenuActivity context;
    private final SensorPagePresenter presenter;
    /**
     * Rows after the header in display order; a section's row comes before its own rows, which
     * addListRowAtIndex relies on when it inserts after the section.
     */
    private final List<SensorMenuRowViewModel> listRows = new ArrayList<>();
    /**
     * Reported through mustAddDividerDecoration; starts true and is switched by the two methods
     * below.
     */
    private boolean dividerDecorationMustBeAdded = true;
    private final DeviceMenuHeaderView deviceMenuHeaderView;
    private Animation slideInLeft;
    private Animation slideInRight;
    private Animation slideInBottom;
    private Animation noAnimation;
    /**
     * Picks the transition startAnimation plays; set by setAnimationType, and the default 0
     * selects noAnimation.
     */
    private int currentAnimation;

    /**
     * All four animations are loaded once here and reused on each startAnimation call.
     */
    public SensorMenuRecyclerViewAdapter(SensorMenuActivity context, SensorPagePresenter presenter, DeviceMenuHeaderView deviceMenuHeaderView) {
        this.context = context;
        this.presenter = presenter;
        this.deviceMenuHeaderView = deviceMenuHeaderView;

        slideInLeft = AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
        slideInRight = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
        slideInBottom = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
        noAnimation = AnimationUtils.loadAnimation(context, R.anim.no_animation);

    }

    @Override
    public void removeDividerDecoration() {
        dividerDecorationMustBeAdded = false;
    }

    @Override
    public void addDividerDecoration() {
        dividerDecorationMustBeAdded = true;
    }

    @Override
    public boolean mustAddDividerDecoration() {
        return dividerDecorationMustBeAdded;
    }

    /**
     * Removes every row but not the header, so getItemCount drops to 1.
     */
    public void clear() {
        listRows.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view is inflated without a parent, so the root's layout params from XML are dropped;
        // MATCH_PARENT width and WRAP_CONTENT height are set explicitly instead.
        ViewGroup viewGroupCellRow = (ViewGroup) LayoutInflater.from(context).inflate(viewType, null);
        viewGroupCellRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewHolder viewHolder;

        // The header holder wraps the shared deviceMenuHeaderView passed to the constructor, not
        // the freshly inflated view.
        if (viewType == DEVICE_MENU_HEADER) {
            viewHolder = new DeviceMenuHeaderViewHolder(deviceMenuHeaderView);
        } else if (viewType == DEVICEMENU_ROW_SECTION) {
            viewHolder = new SectionViewHolder(viewGroupCellRow);
        } else if (viewType == DEVICEMENU_ROW_LIST_ROW) { // CellRowViewHolder
            // These casts require the list-row layout root to be a PercentLinearLayout and the
            // button layout root a FrameLayout; any other root throws a ClassCastException.
            viewHolder = new CellRowViewHolder((PercentLinearLayout)viewGroupCellRow);
        } else if (viewType == DEVICEMENU_ROW_BUTTONS) {
            viewHolder = new ButtonViewHolder((FrameLayout) viewGroupCellRow);
        } else {
            throw new IllegalArgumentException("invalid view type " + viewType);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);

        // The header is not bound here; its content comes from deviceMenuHeaderView. Other
        // positions are shifted by HEADER_ITEM_COUNT, so position 3 binds listRows index 2. The
        // casts below assume each view model class reports its matching view type.
        if (viewType != DEVICE_MENU_HEADER) {
            SensorMenuRowViewModel sensorMenuRowViewModel = listRows.get(position - HEADER_ITEM_COUNT);

            if (viewType == DEVICEMENU_ROW_SECTION) { // SectionViewHolder
                bindSectionViewHolder((SectionViewHolder) viewHolder, (SectionMenuRowViewModel) sensorMenuRowViewModel);
            } else if (viewType == DEVICEMENU_ROW_LIST_ROW) {// CellRowViewHolder
                bindCellRowViewHolder((CellRowViewHolder) viewHolder, (ListItemRowViewModel) sensorMenuRowViewModel);
            } else if (viewType == DEVICEMENU_ROW_BUTTONS) {
                bindButtonViewHolder((ButtonViewHolder) viewHolder, (ButtonMenuRowViewModel) sensorMenuRowViewModel);
            } else {
                throw new IllegalArgumentException("unknown SensorMenuRowViewModel " + sensorMenuRowViewModel.getClass().getName());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is always the header; every other position asks its view model for a layout
        // ID.
        return position == 0 ? DEVICE_MENU_HEADER : listRows.get(position - HEADER_ITEM_COUNT).getViewType();
    }

    @Override
    public int getItemCount() {
        // An empty listRows still yields one item, the header.
        return listRows.size() + HEADER_ITEM_COUNT;
    }

    private void bindSectionViewHolder(final SectionViewHolder sectionViewHolder, SectionMenuRowViewModel sensorMenuRowViewModel) {
        // Drops title helpers left from an earlier binding of this recycled holder before the new
        // one is added.
        sectionViewHolder.clear();
        Section section = sensorMenuRowViewModel.getSection();
        sectionViewHolder.tvSectionTitle.setText(section.getSectionTitle());
        sectionViewHolder.hideOrShowHeadersAndFooters(section);
        sectionViewHolder.addVisualSectionTitleView(sensorMenuRowViewModel);
    }

    private void bindCellRowViewHolder(CellRowViewHolder viewHolder, ListItemRowViewModel listItemRowViewModel) {
        // remove all previously added views
        viewHolder.clear();
        ListRow listRow = listItemRowViewModel.getListRow();
        ListRowLayouterOutputDjinni listRowLayout = listItemRowViewModel.getListRowLayout();

        // add view for each list item
        int i = 0;

        // i follows the cell's place in the row, so each list item view model takes the layouter
        // column at the same index. The layout must have at least as many columns as there are
        // view models, or get(i) throws.
        for (final ListItemViewModel listItemViewModel : listItemRowViewModel.getListItemViewModels()) {
            final ListItemView listItemView = ListItemViewFactory.createListItemView(context, presenter, listItemViewModel.getListItem(), listItemViewModel,null);

            ListRowLayouterColumnDjinni column = listRowLayout.getColumns().get(i);

            PercentLinearLayout.LayoutParams params;
            // Cells marked HMI2 fill the whole row instead of taking a width share.
            if((listItemViewModel.isHMI2Cell())) {
                params = new PercentLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            else{
                // column width relative to the total row width
                params = new PercentLinearLayout.LayoutParams(column.getDrawingWidth() / listItemRowViewModel.getTotalWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            }

            params.gravity = Gravity.CENTER;

            // Clicks on a cell go to that item view's own handler, and the activity's slide
            // detector is set as each cell's touch listener too.
            viewHolder.addListItemView(listItemView, params);
            ((View) listItemView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listItemView.handleClickEvent();
                }
            });

            ((View) listItemView).setOnTouchListener(context.getSlideDetector());
            i++;
        }
        // Tags the row container with the row's ID on the page.
        viewHolder.percentLinearLayout.setTag(listRow.getRowIdOnPage());
    }

    private void bindButtonViewHolder(ButtonViewHolder buttonViewHolder, ButtonMenuRowViewModel buttonMenuRowViewModel) {
        // remove all previously added  views
        buttonViewHolder.buttonLinearLayout.removeAllViews();
        ControlListItem listItem = buttonMenuRowViewModel.getControlListItem();
        // Unlike cell rows, the factory here gets the container as parent and no view model. The
        // view it returns may already carry layout params.
        final ListItemView listItemView = ListItemViewFactory.createListItemView(context, presenter, listItem,null, buttonViewHolder.buttonLinearLayout);
        // check LayoutParams
        ViewGroup.LayoutParams layoutParams = ((View) listItemView).getLayoutParams();
        // A view without params falls back to full width and wrapped height.
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        buttonViewHolder.buttonLinearLayout.addView((View) listItemView, layoutParams);
        buttonViewHolder.buttonLinearLayout.setTag(listItem.getItemIdOnPage());
        // The click and touch listeners sit on the container rather than on the item view, so a
        // click anywhere in the row area reaches the item's handler.
        buttonViewHolder.buttonLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listItemView.handleClickEvent();
            }
        });

        buttonViewHolder.buttonLinearLayout.setOnTouchListener(context.getSlideDetector());
    }

    /**
     * Appends at the end and rebinds everything with notifyDataSetChanged, unlike
     * addListRowAtIndex, which notifies a single insertion.
     */
    public void addListRow(SensorMenuRowViewModel sensorMenuRowViewModel) {
        listRows.add(sensorMenuRowViewModel);
        this.notifyDataSetChanged();
    }

    /**
     * Places the row after its parent section's row. Example: with the section at listRows index 3
     * and rowIndexInSection 0, the row goes to index 4 and adapter position 5 is notified. A
     * missing section throws IllegalStateException from findSectionRowIndex, and an index past the
     * list end makes ArrayList.add throw.
     */
    public void addListRowAtIndex(SensorMenuRowViewModel sensorMenuRowViewModel, ListRow listRow, int rowIndexInSection) {
        final Section section = listRow.getParentSection();

        int sectionRowIndex = findSectionRowIndex(section);
        listRows.add(sectionRowIndex + 1 + rowIndexInSection, sensorMenuRowViewModel);

        notifyItemInserted(sectionRowIndex + 1 + HEADER_ITEM_COUNT + rowIndexInSection);
    }

    public void addSection(SectionMenuRowViewModel sectionMenuRowViewModel) {
        listRows.add(sectionMenuRowViewModel);
        this.notifyDataSetChanged();
    }

    private int findSectionRowIndex(Section section) {
        // Starts at the out-of-range value listRows.size(), so a failed search can be detected
        // after the loop.
        int indexInListRows = listRows.size();

        for (int i = 0; i < listRows.size(); ++i) {
            SensorMenuRowViewModel sensorMenuRowViewModel = listRows.get(i);
            if (sensorMenuRowViewModel instanceof SectionMenuRowViewModel) {
                SectionMenuRowViewModel sectionRowViewModel = (SectionMenuRowViewModel) sensorMenuRowViewModel;
                // Matches by reference, not equals, so the caller must pass the exact Section
                // instance the view model holds.
                if (sectionRowViewModel.getSection() == section) {
                    indexInListRows = i;
                    break;
                }
            }
        }

        if (indexInListRows >= listRows.size()) {
            throw new IllegalStateException("no section row with the row index " + indexInListRows + " found on page");
        }

        return indexInListRows;
    }

    /**
     * Only the section row itself is removed; the rows listed under it stay in listRows.
     */
    public void removeSection(Section section) {

        int sectionRowIndex = findSectionRowIndex(section);

        listRows.remove(sectionRowIndex);

        // Offset by the header slot so the RecyclerView removes the matching adapter position.
        notifyItemRemoved(sectionRowIndex + HEADER_ITEM_COUNT);
    }

    /**
     * Finds the row to drop by reference. When the event has no removed list item, it matches a
     * cell row's ListRow; otherwise it matches a button row's control item. rowIndex starts at
     * listRows.size() as a not-found marker, which leads to the IllegalStateException below.
     */
    public void removeListRow(ListRowRemovedEvent listRowRemovedEvent) {
        final int indexInListRows;
        int rowIndex = listRows.size();

        if (listRowRemovedEvent.getRemovedListItem() == null) { // List row type
            ListRow listRow = listRowRemovedEvent.getRemovedListRow();
            for (int i = 0; i < listRows.size(); ++i) {
                SensorMenuRowViewModel sensorMenuRowViewModel = listRows.get(i);
                if (sensorMenuRowViewModel instanceof ListItemRowViewModel) {
                    ListItemRowViewModel listRowViewModel = (ListItemRowViewModel) sensorMenuRowViewModel;
                    if (listRowViewModel.getListRow() == listRow) {
                        rowIndex = i;
                        break;
                    }
                }
            }
        } else { // Button type
            ListItem removedItem = listRowRemovedEvent.getRemovedListItem();

            for (int i = 0; i < listRows.size(); ++i) {
                SensorMenuRowViewModel sensorMenuRowViewModel = listRows.get(i);

                if (sensorMenuRowViewModel instanceof ButtonMenuRowViewModel) {
                    ButtonMenuRowViewModel buttonRowViewModel = (ButtonMenuRowViewModel) sensorMenuRowViewModel;
                    if (buttonRowViewModel.getControlListItem() == removedItem) {
                        rowIndex = i;
                        break;
                    }
                }
            }
        }

        indexInListRows = rowIndex;
        if (indexInListRows >= listRows.size()) {
            throw new IllegalStateException("no list row with the row index " + indexInListRows + " found on page");
        }

        listRows.remove(indexInListRows);

        notifyItemRemoved(indexInListRows + HEADER_ITEM_COUNT);

    }

    public void setAnimationType(int animationType) {
        currentAnimation = animationType;
    }

    public void startAnimation() {
        // Values other than 0, 1, 2 and 4 start no animation at all.
        switch (currentAnimation) {
            case 0:
                context.findViewById(R.id.linear_layout_sensor_menu).startAnimation(noAnimation);
                break;
            case 1:
                context.findViewById(R.id.linear_layout_sensor_menu).startAnimation(slideInLeft);
                break;
            case 2:
                context.findViewById(R.id.linear_layout_sensor_menu).startAnimation(slideInRight);
                break;
            case 4:
                context.findViewById(R.id.linear_layout_sensor_menu).startAnimation(slideInBottom);
                break;
        }
    }


    /**
     * Each entry's automation ID comes from the main view and the row's adapter position, so
     * listRows index 0 uses position 1 because the header holds 0. If sensor_menu_layout is not a
     * SensorMenuRecyclerView, only an error is logged and the list is left unchanged.
     */
    public void fillDisplayContentList(com.obrelix.smartblue.automation.datacontracts.displaycontent.List displayContentList) {
        View mainView = context.findViewById(R.id.sensor_menu_layout);
        if (!(mainView instanceof SensorMenuRecyclerView)) {
            Timber.e("The main view is NOT an instance of SensorMenuRecyclerView");
        } else {

            SensorMenuRecyclerView sensorMenuRecyclerView = (SensorMenuRecyclerView) mainView;
            // Header entries are added first, so they come before every row entry.
            deviceMenuHeaderView.fillDisplayContentList(displayContentList);

            for (int i = 0; i < listRows.size(); i++) {


                SensorMenuRowViewModel current = listRows.get(i);
                final int index = i + HEADER_ITEM_COUNT; // the header occupies the first position
                // The on-screen flag comes from the view currently laid out at that position, and
                // it is copied into each entry built for the row.
                RecyclerView.LayoutManager mgr = sensorMenuRecyclerView.getLayoutManager();
                View currentlyOnScreenView = mgr.findViewByPosition(index);
                final boolean currentRowOnScreen = Utils.isOnScreen(currentlyOnScreenView);
                // Both the view type and the class must match; a row that fails either check adds
                // nothing.
                if (current.getViewType() == DEVICEMENU_ROW_LIST_ROW) {
                    if (current instanceof ListItemRowViewModel) {
                        ListItemRowViewModel listItemRowViewModel = (ListItemRowViewModel) current;
                        com.obrelix.smartblue.automation.datacontracts.displaycontent.ListItem listItem = new com.obrelix.smartblue.automation.datacontracts.displaycontent.ListItem();
                        listItem.setId(AutomationIdHandler.createListItemId(mainView, index));

                        List<ListItemViewModel> rowViewModels = listItemRowViewModel.getListItemViewModels();

                        for (int j = 0; j < rowViewModels.size(); j++) {
                            ListItemViewModel cell = rowViewModels.get(j);

                            Timber.d("listItemViewModel concrete class: " + cell.getClass().getName());
                            ListColumn listColumn;

                            // Each cell gets one column, indexed j within the row, carrying the
                            // cell's read-only and help flags.
                            listColumn = new ListColumn(AutomationIdHandler.createListColumnId(mainView, index, j), cell.isReadOnly(), cell.hasHelp(), currentRowOnScreen);
                            listItem.addListColumn(listColumn);

                            // The parameter name goes into the column first, and the cell then
                            // adds its own value after it.
                            com.obrelix.smartblue.automation.datacontracts.displaycontent.Text text = new com.obrelix.smartblue.automation.datacontracts.displaycontent.Text(cell.getParameterName(), cell.getParameterName(), 1.0);
                            listColumn.addItem(text);

                            cell.addAutomationValue(listColumn, 1.0);

                        }
                        displayContentList.addItem(listItem);
                    }

                } else if (current.getViewType() == DEVICEMENU_ROW_BUTTONS) {
                    if (current instanceof ButtonMenuRowViewModel) {
                        ButtonMenuRowViewModel buttonMenuRowViewModel = (ButtonMenuRowViewModel) current;
                        // Button rows become navigation entries labelled with the control item's
                        // label.
                        ListNavigationItem listNavigationItem = new ListNavigationItem(AutomationIdHandler.createListItemId(mainView, index), currentRowOnScreen);
                        Text text = new Text(buttonMenuRowViewModel.getControlListItem().getLabel(), buttonMenuRowViewModel.getControlListItem().getLabel(), 1.0);
                        listNavigationItem.setText(text);
                        displayContentList.addItem(listNavigationItem);
                    }
                } else if (current.getViewType() == DEVICEMENU_ROW_SECTION) {
                    if (current instanceof SectionMenuRowViewModel) {
                        SectionMenuRowViewModel sectionMenuRowViewModel = (SectionMenuRowViewModel) current;
                        // Section rows become section entries carrying the section title.
                        ListSectionItem listSectionItem = new ListSectionItem(AutomationIdHandler.createListItemId(mainView, index), currentRowOnScreen);
                        Text text = new Text(sectionMenuRowViewModel.getSection().getSectionTitle(), sectionMenuRowViewModel.getSection().getSectionTitle(), 1.0);
                        listSectionItem.setText(text);
                        displayContentList.addItem(listSectionItem);
                    }
                }

            }
        }
    }

    /**
     * Holds a section row's title views and header view, which ButterKnife injects from the
     * inflated layout, plus the title helpers created on each binding.
     */
    public static class SectionViewHolder extends ViewHolder {
        @InjectView(R.id.tvSectionTitle)
        public TextView tvSectionTitle;
        @InjectView(R.id.tvSectionNoTitle)
        public TextView tvSectionNoTitle;
        @InjectViews(R.id.sectionHeader)
        List<View> sectionHeaderAndFooter;
        private final View sectionViewLayout;

        public SectionViewHolder(View sectionViewlayout) {
            super(sectionViewlayout);
            sectionViewLayout = sectionViewlayout;
            ButterKnife.inject(this, sectionViewlayout);
        }

        /**
         * Cleared and refilled on each bind, so it holds the one VisualSectionTitleView of the
         * current binding.
         */
        private final Set<VisualSectionTitleView> visualSectionTitleViews = new HashSet<>();

        /**
         * Covers three cases. The first anonymous section hides its header view and both title
         * texts. Any other anonymous section shows the header and the no-title text. A named
         * section shows the header and the title.
         */
        public void hideOrShowHeadersAndFooters(Section section) {
            // hide section header and footer for the first section if it is anonymous

            if (section.isAnonymous() && section.getSectionIndex() == 0) {
                ButterKnife.apply(sectionHeaderAndFooter, new ButterKnife.Action<View>() {
                    @Override
                    public void apply(View view, int index) {
                        view.setVisibility(View.GONE);
                    }
                });
                tvSectionTitle.setVisibility(View.GONE);
                tvSectionNoTitle.setVisibility(View.GONE);
            } else {
                ButterKnife.apply(sectionHeaderAndFooter, new ButterKnife.Action<View>() {
                    @Override
                    public void apply(View view, int index) {
                        view.setVisibility(View.VISIBLE);

                    }
                });
                tvSectionTitle.setVisibility(section.isAnonymous() ? View.GONE : View.VISIBLE);
                tvSectionNoTitle.setVisibility(section.isAnonymous() ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * The new object is kept in visualSectionTitleViews until the next clear.
         */
        public void addVisualSectionTitleView(SectionMenuRowViewModel sensorMenuRowViewModel) {
            visualSectionTitleViews.add(new VisualSectionTitleView(sensorMenuRowViewModel, tvSectionTitle));
        }

        /**
         * Only drops the helper objects; the title and header views are reset by the bind calls
         * that follow.
         */
        public void clear() {
            visualSectionTitleViews.clear();
        }
    }

    /**
     * Common base, so a single adapter type parameter covers all four holder kinds.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public GridLayout listRowLayout;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class CellRowViewHolder extends ViewHolder {
        private final PercentLinearLayout percentLinearLayout;
        /**
         * Tracks the added item views alongside the layout's children; clear empties both, so a
         * recycled holder starts with no cells.
         */
        private final Set<ListItemView> listItemViews = new HashSet<>();

        public CellRowViewHolder(PercentLinearLayout percentLinearLayout) {
            super(percentLinearLayout);
            this.percentLinearLayout = percentLinearLayout;
        }

        public void addListItemView(ListItemView listItemView, PercentLinearLayout.LayoutParams layoutParams) {
            listItemViews.add(listItemView);
            percentLinearLayout.addView((View) listItemView, layoutParams);
        }

        public void clear() {
            listItemViews.clear();
            percentLinearLayout.removeAllViews();
        }
    }

    public static class ButtonViewHolder extends ViewHolder {
        public final FrameLayout buttonLinearLayout;

        /**
         * The FrameLayout root is the container that bindButtonViewHolder empties and refills on
         * each bind.
         */
        public ButtonViewHolder(FrameLayout buttonLinearLayout) {
            super(buttonLinearLayout);
            this.buttonLinearLayout = buttonLinearLayout;
            ButterKnife.inject(this, buttonLinearLayout);
        }
    }

    /**
     * Wraps the single deviceMenuHeaderView given to the adapter; its content is filled outside
     * onBindViewHolder.
     */
    private class DeviceMenuHeaderViewHolder extends ViewHolder {
        public DeviceMenuHeaderViewHolder(DeviceMenuHeaderView deviceMenuHeaderView) {
            super((View) deviceMenuHeaderView);
        }
    }
}
