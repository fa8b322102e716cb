/*
 * A RecyclerView adapter that shows each help line of a PageHelpViewModel as one row of item
 * views, and also exports the same lines into an automation List. The model is set through
 * setNewPageHelpViewModel, which triggers a full rebind. getItemCount and onBindViewHolder read
 * the model without a null check, so it must be set before the RecyclerView asks for items.
 * addHelpListItems builds one ListItem per help line and one ListColumn per item, using the
 * parameter editor's rvParameterHelp RecyclerView for ids, on-screen flags and text scaling.
 */
package com.obrelix.smartblue.app.gui.sensormenu.help;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.automation.AutomationIdHandler;
import com.obrelix.smartblue.app.automation.Utils;
import com.obrelix.smartblue.app.gui.parametereditor.ParameterEditorActivity;
import com.obrelix.smartblue.app.gui.sensormenu.StructuredItemViewFactory;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Image;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.JPGImage;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.List;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListColumn;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListItem;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.PNGImage;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.SVGImage;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Text;
import com.obrelix.smartblue.domain.model.sensormenu.SmartBlueImage;
import com.obrelix.smartblue.domain.model.sensormenu.help.DeviceMenuHelp;
import com.obrelix.smartblue.domain.model.sensormenu.help.HelpItem;
import com.obrelix.smartblue.domain.model.sensormenu.help.HelpLine;
import com.obrelix.smartblue.domain.model.sensormenu.help.ImageHelpItem;
import com.obrelix.smartblue.domain.model.sensormenu.help.TextHelpItem;

public class PageHelpLinesAdapter extends RecyclerView.Adapter
{
    private final Context context;
    /**
     * Null until setNewPageHelpViewModel is called; while it is null, addHelpListItems returns
     * without adding anything.
     */
    private PageHelpViewModel pageHelpViewModel;

    public PageHelpLinesAdapter(Context context)
    {
        this.context = context;
    }

    public void setNewPageHelpViewModel(PageHelpViewModel pageHelpViewModel)
    {
        this.pageHelpViewModel = pageHelpViewModel;
        // The whole set of lines may differ, so every visible row is requeried and rebound rather
        // than updated item by item.
        notifyDataSetChanged();
    }

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// Inflated without a parent, so the root's XML layout params are dropped and
		// onBindViewHolder sets them; the layout's root must be a LinearLayout or the cast throws.
		LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.tablerow_page_help, null);
		ViewHolder viewHolder = new ViewHolder(linearLayout);
		return viewHolder;
	}

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ViewHolder myViewHolder = (ViewHolder) holder;
        // Holders are recycled, so views from the previously bound line are removed before this
        // line's items are added; removeAllViewsInLayout does not request a new layout itself.
        myViewHolder.linearLayout.removeAllViewsInLayout();

        // The view model throws IllegalArgumentException for a position at or past the line count.
        HelpLine helpLine = pageHelpViewModel.getHelpLineAtPosition(position);
        for (HelpItem helpItem : helpLine.getHelpItemsOfRow())
        {
            View pageHelpView = StructuredItemViewFactory.createStructuredItemView(context, helpItem);

            LinearLayout.LayoutParams tableRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every item gets weight 1, so the items of one line share the row's extra space
            // equally.
            tableRowParams.weight = 1;

            // Sets where the item sits inside its slot in the row; any other alignment keeps the
            // default gravity.
            switch (helpItem.getAlignment())
            {
            case LEFT:
                tableRowParams.gravity = Gravity.START;
                break;
            case CENTER:
                tableRowParams.gravity = Gravity.CENTER;
                break;
            case RIGHT:
                tableRowParams.gravity = Gravity.END;
                break;
            default:
                break;
            }
            myViewHolder.linearLayout.addView(pageHelpView, tableRowParams);
        }

        // Gives the row MATCH_PARENT width and WRAP_CONTENT height, because it was inflated
        // without a parent and has no params of its own.
        LinearLayout.LayoutParams tableRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        myViewHolder.linearLayout.setLayoutParams(tableRowParams);
    }

    @Override
    public int getItemCount()
    {
        return pageHelpViewModel.getPageHelpLinesCount();
    }


    public void addHelpListItems(List list)
    {
        if (pageHelpViewModel == null)
        {
            return;
        }

        // The adapter's context must be a ParameterEditorActivity, or this cast throws
        // ClassCastException. Ids, visibility checks and text scaling all use that activity's
        // rvParameterHelp view.
        ParameterEditorActivity parameterEditorActivity = (ParameterEditorActivity) this.context;
        RecyclerView recyclerView = (RecyclerView) parameterEditorActivity.findViewById(R.id.rvParameterHelp);
        DeviceMenuHelp pageHelp = pageHelpViewModel.getPageHelp();

        java.util.List<HelpLine> helpLines = pageHelp.getHelpLines();

        for (int indexRow = 0; indexRow < helpLines.size(); indexRow++)
        {
            ListItem listItem = new ListItem();
            // The row id is built from the RecyclerView and the line index; the column ids below
            // also add the item index.
            listItem.setId(AutomationIdHandler.createListItemId(recyclerView, indexRow));

            HelpLine helpLine = helpLines.get(indexRow);
            java.util.List<HelpItem> helpItemsOfRow = helpLine.getHelpItemsOfRow();

            for (int indexColumn = 0; indexColumn < helpItemsOfRow.size(); indexColumn++)
            {

                HelpItem helpItem = helpItemsOfRow.get(indexColumn);
                // The on-screen flag is computed per row, so every column in a row gets the same
                // value; the layout manager must be a LinearLayoutManager.
                ListColumn listColumn = new ListColumn(AutomationIdHandler.createListColumnId(recyclerView, indexRow, indexColumn),
                    true, false, Utils.isRecyclerViewItemOnScreen(indexRow, (LinearLayoutManager) recyclerView.getLayoutManager()));
                if (helpItem instanceof ImageHelpItem)
                {
                    ImageHelpItem imageHelpItem = (ImageHelpItem) helpItem;
                    SmartBlueImage smartBlueImage = imageHelpItem.getImage();
                    // Only SVG, PNG and JPG results are added; any other result, including null,
                    // leaves the column empty, but the column is still added below.
                    Image image = Utils.tryCreateImage(smartBlueImage);
                    if (image instanceof SVGImage)
                    {
                        SVGImage svgImage = (SVGImage) image;
                        listColumn.addItem(svgImage);
                    }
                    else if (image instanceof PNGImage)
                    {
                        PNGImage pngImage = (PNGImage) image;
                        listColumn.addItem(pngImage);
                    }
                    else if (image instanceof JPGImage)
                    {
                        JPGImage jpgImage = (JPGImage) image;
                        listColumn.addItem(jpgImage);
                    }
                }
                else if (helpItem instanceof TextHelpItem)
                {
                    TextHelpItem textHelpItem = (TextHelpItem) helpItem;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // The text is passed twice, and scaling comes from the row view at indexRow;
                    // findViewByPosition returns null for rows that are not currently laid out.
                    listColumn.addItem(new Text(textHelpItem.getText(), textHelpItem.getText(), Utils.getScaling(layoutManager.findViewByPosition(indexRow))));
                }
                listItem.addListColumn(listColumn);
            }

            // A line with no items still adds a ListItem with no columns.
            list.addItem(listItem);
        }
    }
   

    /**
     * ViewHolder element for each help line.
     *
     */
    private static class ViewHolder extends RecyclerView.ViewHolder
    {
        public final LinearLayout linearLayout;

        public ViewHolder(LinearLayout linearLayout)
        {
            super(linearLayout);
            this.linearLayout = linearLayout;
        }
    }
}
