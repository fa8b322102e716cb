/*
 * Shows either the disclaimer text or a license list, depending on the "pagetype" intent extra,
 * and keeps the scroll position across recreation. When the orientation has changed, the saved
 * offset is rescaled by a fixed ratio. getAdditionalModules hands this activity to the view
 * module, so the injected presenter receives it as its DisclaimerLicenseInfoView. For automation,
 * createDisplayContent turns either the inherited page content or the license RecyclerView's rows
 * into a DisplayContent tree and serializes it to XML.
 */
package com.obrelix.smartblue.app.gui.disclaimerlicenseinfo;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.obrelix.smartblue.app.R;
import com.obrelix.smartblue.app.automation.AutomationIdHandler;
import com.obrelix.smartblue.app.automation.Utils;
import com.obrelix.smartblue.app.gui.SmartBlueBaseActivity;
import com.obrelix.smartblue.app.gui.SmartBlueBasePresenter;
import com.obrelix.smartblue.automation.data.HttpResponseData;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.DisplayContent;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.List;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListColumn;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListItem;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.ListPage;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Page;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.Text;
import com.obrelix.smartblue.automation.datacontracts.displaycontent.TitleBar;
import com.obrelix.smartblue.automation.utils.ResponseSerializer;
import com.mikepenz.aboutlibraries.LibsBuilder;
import com.mikepenz.aboutlibraries.ui.LibsSupportFragment;
import com.mikepenz.aboutlibraries.ui.item.LibraryItem;
import com.mikepenz.fastadapter.adapters.FastItemAdapter;

import javax.inject.Inject;

import timber.log.Timber;

public class DisclaimerLicenseInfoActivity  extends SmartBlueBaseActivity implements DisclaimerLicenseInfoView  {

    /*
    This class is reused for Displaying Disclaimer information and Licensing Information according to
    the value of status. status = 1 for Disclaimer and status =2 for License information
     */
    private int status;

    @InjectView(R.id.tvDisclaimerLicenseInfo) TextView tvDisclaimerLicenseInfo;
    @InjectView(R.id.svDisclaimerLicenseInfo) ScrollView scrollView;
    /**
     * Filled by the members injector before getPresenter can return it.
     */
    @Inject DisclaimerLicenseInfoPresenter disclaimerLicenseInfoPresenter;
    /**
     * Bundle key for the vertical scroll offset, which onSaveInstanceState writes and onCreate
     * reads.
     */
    private final String SCROLL_Y_KEY="ScrollY";
    /**
     * Bundle key under which the orientation at save time is kept, so the offset is rescaled only
     * when the orientation has changed.
     */
    private final String ORIENTATION_KEY="Orientation";

    @Override
    protected SmartBlueBasePresenter getPresenter() {
        return disclaimerLicenseInfoPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewOnAppContainer(R.layout.activity_disclaimer_license_info, false);
        // A missing extra falls back to 1, the disclaimer. Any value other than 1 or 2 matches no
        // case, so neither title nor content is set below.
        status = getIntent().getIntExtra("pagetype",1);

        switch (status)
        {
            case 1:
                tvDisclaimerLicenseInfo.setText(getString(R.string.disclaimer_text));
                getSupportActionBar().setTitle(getString(R.string.about_section_disclaimer));
                break;
            case 2:
                getSupportActionBar().setTitle(getString(R.string.about_section_license_information));
                // Passing every field of R.string lets the library read its library and license
                // entries from the app's string resources.
                LibsBuilder libsBuilder=new LibsBuilder()
                        .withFields(R.string.class.getFields())
                        .withVersionShown(true)
                        .withLicenseShown(true);
                LibsSupportFragment lf=libsBuilder.supportFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                // commit is asynchronous, so the fragment's list shows up in frame_container only
                // after the transaction runs. createDisplayContentLicenseInfo later reads that
                // list back from this container.
                fragmentManager.beginTransaction().replace(R.id.frame_container,lf).commit();
                break;
        }
        // savedInstanceState is null on first creation, so scroll is restored only when the
        // activity is recreated.
        if(savedInstanceState!=null)
        {
            // rescale the saved scroll position only when the orientation has changed
            if(savedInstanceState.getInt(ORIENTATION_KEY, Configuration.ORIENTATION_UNDEFINED)==getResources().getConfiguration().orientation)
            {
                final int newPosition=savedInstanceState.getInt(SCROLL_Y_KEY);
                // Posting defers the scroll until the view's queue runs the runnable, after the
                // content set above is attached.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0,newPosition);
                    }
                });
            }
            else if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE)
            {
                // When the saved orientation differs and the activity is now landscape, the offset
                // is divided by the ratio and truncated. For example, a saved 1000 becomes 694.
                final int newPosition=(int)(savedInstanceState.getInt(SCROLL_Y_KEY)/1.439476973367945);
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0,newPosition);
                    }
                });
                // getScrollY is read before the posted runnable runs, so this logs the offset as
                // it is before the restore.
                Timber.d("Scroll Y on load Landscape :"+scrollView.getScrollY());
            }
            else
            {
                // Otherwise the offset is multiplied by the same ratio and truncated. For example,
                // a saved 1000 becomes 1439.
                final int newPosition=(int)(savedInstanceState.getInt(SCROLL_Y_KEY)*1.439476973367945);
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0,newPosition);
                    }
                });
                Timber.d("Scroll Y on load portrait :"+scrollView.getScrollY());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending page-changed notification is flagged unless isSameActivityResumed reports
        // true.
        if(!isSameActivityResumed())
        {
            setPendingPageChangedNotification(true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.d("Scroll Y on save :"+scrollView.getScrollY());
        // The scroll offset and the current orientation are saved together, because onCreate
        // compares the saved orientation with the new one to choose how to rescale.
        outState.putInt(SCROLL_Y_KEY,scrollView.getScrollY());
        outState.putInt(ORIENTATION_KEY,getResources().getConfiguration().orientation);
    }

    @Override
    protected Object[] getAdditionalModules() {
        // The module wraps this activity, so the DisclaimerLicenseInfoView binding resolves to
        // this instance.
        return new Object [] {new DisclaimerLicenseInfoViewModule(this)};
    }

    /*
     This method is overridden to fill the DisplayContent object and then serialize it to XML.
     */
    @Override
    protected HttpResponseData createDisplayContent() throws Exception {
        // Only status 1 uses the inherited implementation; every other value, including 2, takes
        // the license-list path.
        if(status == 1)
            return createDisplayContentImplementation();
        else
            return createDisplayContentLicenseInfo();
    }

    /**
     * Builds a list page with a title bar, a toolbar and one list item per library row, each row
     * holding five text columns: name, author, description, version and license name. The result
     * is serialized to XML.
     */
    private HttpResponseData createDisplayContentLicenseInfo() throws Exception {
        DisplayContent displayContent = new DisplayContent();

        //Setting page properties
        ListPage listPage = new ListPage(createPageAndSetAttributes());


        TitleBar titleBar = buildTitleBar(findViewById(R.id.lcrToolbar));
        listPage.setTitleBar(titleBar);

        listPage.setToolbar(createToolbar());

        //Getting the list data associated with the list page
        List list = new List();
        // This assumes frame_container is a LinearLayout whose child at index 1 is the library
        // fragment's RecyclerView, with a FastItemAdapter and a LinearLayoutManager; any other
        // structure makes these casts throw.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.frame_container);
        RecyclerView recyclerView = (RecyclerView) linearLayout.getChildAt(1);
        FastItemAdapter adapter = (FastItemAdapter) recyclerView.getAdapter();
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        // Each adapter position becomes one list item, so an empty adapter yields an empty list.
        for (int i = 0; i < adapter.getItemCount(); i++) {

            //Setting the List Info
            ListItem listItem = new ListItem();
            listItem.setId(AutomationIdHandler.createListItemId(recyclerView,i));

            //Getting the data corresponding to the list into Library Item
            LibraryItem libraryItem = (LibraryItem) adapter.getItem(i);

            // Setting Column info
            View pathRoot = findViewById(R.id.libraryName);
            // findViewById returns the first view in the hierarchy with this id, so every row gets
            // the same column id, read-only flag and scaling; only the visibility flag changes per
            // row.
            ListColumn listColumn = new ListColumn(AutomationIdHandler.createViewId(pathRoot), isReadOnly(pathRoot), false, isVisibleOnScreen(i, layoutManager));
            // The library name is passed as both text arguments. The other columns follow the same
            // pattern.
            listColumn.addItem(new Text(libraryItem.library.getLibraryName(), libraryItem.library.getLibraryName(), Utils.getScaling(pathRoot)));
            listItem.addListColumn(listColumn);

            pathRoot = findViewById(R.id.libraryCreator);
            ListColumn listColumn1 = new ListColumn(AutomationIdHandler.createViewId(pathRoot), isReadOnly(pathRoot), false, isVisibleOnScreen(i, layoutManager));
            listColumn1.addItem(new Text(libraryItem.library.getAuthor(), libraryItem.library.getAuthor(), Utils.getScaling(pathRoot)));
            listItem.addListColumn(listColumn1);

            pathRoot = findViewById(R.id.libraryDescription);
            ListColumn listColumn2 = new ListColumn(AutomationIdHandler.createViewId(pathRoot), isReadOnly(pathRoot), false, isVisibleOnScreen(i, layoutManager));
            listColumn2.addItem(new Text(libraryItem.library.getLibraryDescription(), libraryItem.library.getLibraryDescription(), Utils.getScaling(pathRoot)));
            listItem.addListColumn(listColumn2);

            pathRoot = findViewById(R.id.libraryVersion);
            ListColumn listColumnVersion = new ListColumn(AutomationIdHandler.createViewId(pathRoot), isReadOnly(pathRoot), false, isVisibleOnScreen(i, layoutManager));
            listColumnVersion.addItem(new Text(libraryItem.library.getLibraryVersion(), libraryItem.library.getLibraryVersion(), Utils.getScaling(pathRoot)));
            listItem.addListColumn(listColumnVersion);

            pathRoot = findViewById(R.id.libraryLicense);
            ListColumn listColumnLicense = new ListColumn(AutomationIdHandler.createViewId(pathRoot), isReadOnly(pathRoot), false, isVisibleOnScreen(i, layoutManager));
            listColumnLicense.addItem(new Text(libraryItem.library.getLicense().getLicenseName(), libraryItem.library.getLicense().getLicenseName(), Utils.getScaling(pathRoot)));
            listItem.addListColumn(listColumnLicense);

            list.addItem(listItem);

        }

        listPage.setList(list);

        displayContent.setListPage(listPage);

        ResponseSerializer responseSerializer = new ResponseSerializer();

        String xmlResponse = "";

        // An exception from serialize is rethrown unchanged to the caller of createDisplayContent,
        // and the log line runs only when serialization succeeds.
        try {
            xmlResponse = responseSerializer.serialize(displayContent);

            Timber.d("XML Response : " + xmlResponse);
        } catch (Exception ex) {
            throw ex;
        }
        return new HttpResponseData(xmlResponse);

    }
    /**
     * The range is inclusive. With first visible 2 and last visible 6, positions 2 through 6 count
     * as visible. An empty list reports -1 for both, so no position 0 or above matches.
     */
    private boolean isVisibleOnScreen(int itemPosition, LinearLayoutManager layoutManager)
    {
        return itemPosition >= layoutManager.findFirstVisibleItemPosition() &&
                itemPosition <= layoutManager.findLastVisibleItemPosition();
    }


    /*
    Overriding to set proper page type
     */
    @Override
    protected void setProperPageType(DisplayContent displayContent, Page page) {
        // Wraps the given page in a ListPage so the page is stored as a list page on
        // displayContent.
        displayContent.setListPage(new ListPage(page));
    }
}
