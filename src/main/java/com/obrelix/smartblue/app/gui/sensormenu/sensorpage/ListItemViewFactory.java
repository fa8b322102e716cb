/*
 * Builds the row view for one sensor menu entry by choosing a factory from the entry's concrete
 * class. A static map links each of the three entry classes to a private subclass that knows how
 * to build its view. createListItemView looks up that map and delegates to the subclass's getView,
 * passing the presenter and row view model through unchanged. Plain entries become parameter
 * cells, label-parameter entries become a LabelParameterListItemView, and control entries are
 * inflated from one of several button layouts.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.viewmodels.ListItemViewModel;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views.CellViewFactory;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views.ControlView;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views.LabelParameterListItemView;
import com.obrelix.smartblue.app.gui.sensormenu.sensorpage.views.ListItemView;
import com.obrelix.smartblue.domain.model.sensormenu.ControlListItem;
import com.obrelix.smartblue.domain.model.sensormenu.LabelParameterListItem;
import com.obrelix.smartblue.domain.model.sensormenu.ListItem;
import com.obrelix.smartblue.domain.model.sensormenu.PlainListItem;
import com.obrelix.smartblue.domain.model.sensormenu.SensorMenuEventType;
import com.google.common.base.Optional;

import java.util.HashMap;
import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/*
    Handles the creation of ListItemViews for the different types of ListItems (sensor menu entry)
 */
public abstract class ListItemViewFactory<T extends ListItem> {

    /**
     * Keyed by exact runtime class; filled once when the class loads and only read afterwards.
     */
    private static final Map<Class, ListItemViewFactory> LIST_ITEM_FACTORIES = new HashMap<Class, ListItemViewFactory>();

    static {
        LIST_ITEM_FACTORIES.put(ControlListItem.class, new ControlListItemViewFactory());
        LIST_ITEM_FACTORIES.put(PlainListItem.class, new PlainListItemViewFactory());
        LIST_ITEM_FACTORIES.put(LabelParameterListItem.class, new LabelParameterListItemViewFactory());
    }

    /**
     * Entry point for every row. The factory's generic type is erased here, so the raw getView
     * call relies on the map pairing each class with the factory of matching type.
     */
    public static ListItemView createListItemView(
            final Context context,
            final SensorPagePresenter sensorPagePresenter,
            final ListItem listItem,
            final ListItemViewModel rowViewModel,
            final ViewGroup parent) {

        // Lookup uses getClass(), not instanceof, so a subclass of a registered entry type finds
        // no factory and ends in the exception below.
        ListItemViewFactory listItemViewFactory =
                LIST_ITEM_FACTORIES.get(listItem.getClass());
        if (listItemViewFactory == null) {
            throw new IllegalArgumentException("no factory registered for listitem class "
                    + listItem.getClass());
        }
        ListItemView rv = listItemViewFactory
                .getView(context, sensorPagePresenter, listItem, rowViewModel, parent);
        return rv;
    }

    /**
     * Implemented once per registered entry type. Parent is available for inflation, but only the
     * control factory passes it on, and only in one branch.
     */
    public abstract ListItemView getView(
            final Context context,
            final SensorPagePresenter sensorPagePresenter,
            final T listItem,
            final ListItemViewModel rowViewModel,
            final ViewGroup parent);

    private static class PlainListItemViewFactory extends ListItemViewFactory<PlainListItem> {

        @Override
        public ListItemView getView(
                final Context context,
                final SensorPagePresenter sensorPagePresenter,
                final PlainListItem listItem,
                final ListItemViewModel rowViewModel,
                final ViewGroup parent) {

            // Plain entries reuse the shared parameter cell builder with no enclosing label view,
            // hence the absent Optional.
            return CellViewFactory.createParameterCellView(context,
                    sensorPagePresenter,
                    listItem.getCellData(),
                    rowViewModel,
                    Optional.<LabelParameterListItemView>absent());
        }
    }

    private static class LabelParameterListItemViewFactory extends ListItemViewFactory<LabelParameterListItem> {

        @Override
        public ListItemView getView(
                final Context context,
                final SensorPagePresenter sensorPagePresenter,
                final LabelParameterListItem cellItem,
                final ListItemViewModel rowViewModel,
                final ViewGroup parent) {

            LabelParameterListItemView rv = new LabelParameterListItemView(context, cellItem, sensorPagePresenter, rowViewModel);
            return rv;
        }
    }

    private static class ControlListItemViewFactory extends ListItemViewFactory<ControlListItem> {

        @Override
        public ListItemView getView(
                final Context context,
                final SensorPagePresenter sensorPagePresenter,
                final ControlListItem listItem,
                final ListItemViewModel rowViewModel,
                final ViewGroup parent) {

            // Wrapping the context with the Calligraphy library lets views inflated from it get
            // the library's font handling.
            Context calligraphyCtx = CalligraphyContextWrapper.wrap(context);

            ControlView controlView;

            LayoutInflater inflater = LayoutInflater.from(calligraphyCtx);

            // Normal pages use the execute-action layout for EXECUTE_ACTION entries and the plain
            // button otherwise. Wizard pages use the wizard button, and any other style falls back
            // to the plain button. Every one of these layouts must have a ControlView root, or the
            // cast fails.
            switch (listItem.getTargetPageStyle()) {
                case Normal:
                    if (listItem.getSensorMenuEventType().compareTo(SensorMenuEventType.EXECUTE_ACTION) == 0) {
                        // Only this branch passes parent with attachToRoot false, so the layout
                        // root's own layout parameters are kept; the null-root inflations below do
                        // not generate them from a parent.
                        controlView = (ControlView) inflater.inflate(R.layout.control_view_execute_action_button, parent, false);
                    } else {
                        controlView = (ControlView) inflater.inflate(R.layout.control_view_button, null);
                    }
                    break;
                case Wizard:
                    controlView = (ControlView) inflater.inflate(R.layout.control_view_wizard_button, null);
                    break;
                default:
                    controlView = (ControlView) inflater.inflate(R.layout.control_view_button, null);
                    break;
            }

            // The view is returned unattached, and the caller adds it to its container.
            controlView.setPresenter(sensorPagePresenter);
            controlView.setControlListItem(listItem);

            return controlView;
        }
    }
}
