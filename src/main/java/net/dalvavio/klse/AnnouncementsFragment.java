/*
 * Shows a paged list of stock announcements fetched as JSON from the API host and filtered by an
 * announcement type picked from the action bar's list navigation. The codes queried come either
 * from the launching intent's single stock code or, when a watchlist or portfolio id is present,
 * from codes read from the local database each time a type is chosen. Choosing a type, swiping to
 * refresh and scrolling near the list's end each start an AnnouncementsDownloaderTask2 with the
 * URL from buildUrl. The task fills the shared listAnnouncements, advances page and sets hasNext,
 * while mProgress counts loads in flight and gates new ones. Tapping an item copies the list into
 * the static staticListAnnouncements and opens a pager activity whose OK result can reload that
 * copy.
 */
package net.dalvavio.klse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dalvavio.klse.database.PortfolioNameDbAdapter;
import net.dalvavio.klse.database.ProfitLossDBAdapter;
import net.dalvavio.klse.database.WatchlistDBAdapter;
import net.dalvavio.klse.database.WatchlistNameDBAdapter;
import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.OkHttpHelper;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Serves as its own list-navigation listener only when no stock, watchlist or portfolio is given;
 * the other modes register anonymous listeners that forward to onNavigationItemSelected.
 */
public class AnnouncementsFragment extends SherlockTrackedFragment implements
        ActionBar.OnNavigationListener {

    /**
     * Backs the adapter. A page-1 result replaces its contents and later pages append to it; a
     * type change clears it before the new load starts.
     */
    private final List<AnnouncementsModel> listAnnouncements = new ArrayList<>();
    /**
     * Static, so one copy is shared by every instance. It is filled on item click, read back in
     * onActivityResult and emptied in onDestroy.
     */
    public static List<AnnouncementsModel> staticListAnnouncements = new ArrayList<>();
    private ListView listview;
    private AnnouncementsAdapter adapter;
    /**
     * Next page to request. After a parse it becomes the server's currentPage + 1, so a response
     * with currentPage 2 sets it to 3; refresh and type changes put it back to 1.
     */
    private int page = 1;
    /**
     * Goes false once the server reports the last page or sends an empty page, which stops the
     * scroll listener from loading more.
     */
    private Boolean hasNext = true;
    private int pageSize = 0;
    /**
     * Incremented in onPreExecute and decremented in onPostExecute or onCancelled; new loads
     * normally start only while it is 0.
     */
    private int mProgress = 0;

    /**
     * Previous first-visible position, compared against the current one to tell scroll direction
     * for the quick-return ad panel.
     */
    private int mFirstVisibleItem = 1;
    private View rootView;
    private String stockCode = "";
    private String stockName = "";
    /**
     * Type codes from R.array.annTypeCode, in the same order as the R.array.annTypeDesc labels
     * shown in the navigation list.
     */
    private String annType[];
    /**
     * -1 until a navigation item is selected. buildUrl and item clicks index annType with it, so
     * they depend on a selection having happened first.
     */
    private int annTypeIndex = -1;
    private AppCompatActivity mContext;
    /**
     * Set in onStop; the next navigation callback clears it together with isAnnouncementClick.
     */
    private boolean leftFragment = false;
    MenuItem refreshItem;
    private boolean isAnnouncementClick = false;
    String TAG = "Announcements";
    private AnnouncementsDownloaderTask2 task2;
    private ArrayAdapter<CharSequence> listNavigation;
    /**
     * A watchlist_id and portfolio_id that are both 0 mean single-stock or all-announcements mode;
     * otherwise strCodes holds the list's codes.
     */
    long watchlist_id = 0;
    long portfolio_id = 0;
    String strCodes = "";
    String titleName = "";
    SwipeRefreshLayout mSwipeRefreshLayout;
    LinearLayout adViewPanel;
    NavigationListAdapter navigationListAdapter;
    RelativeLayout layoutContainer;
    LinearLayout refreshPanelLayout;
    TextView refreshTextView, reportTextView, view_footerText, textFloatingDate;
    ProgressBar view_footerProgressBar;

    public AnnouncementsFragment() {
    }

    /**
     * Uses stockCode in single-stock mode and strCodes in list mode, appending the selected type
     * code and the current page; with stockCode "ABC" and page 2 the query ends in
     * codes=ABC&annType=<selected code>&page=2.
     */
    private String buildUrl() {
        if (watchlist_id == 0 && portfolio_id == 0) {
            return SettingsActivity.apiHost(mContext) + "/api/?a=announcements&codes=" + stockCode + "&annType="
                    + annType[annTypeIndex] + "&page=" + page;

        } else
            return SettingsActivity.apiHost(mContext) + "/api/?a=announcements&codes=" + strCodes + "&annType="
                    + annType[annTypeIndex] + "&page=" + page;
    }

    /**
     * Configures list navigation for three cases: no stock code uses the plain listNavigation
     * adapter, a stock code uses a titled NavigationListAdapter, and watchlist or portfolio mode
     * titles that adapter with the list's stored name. It reads the adapter field, so it must run
     * after onCreateView has built it.
     */
    private void setListNavigation() {
        if (watchlist_id == 0 && portfolio_id == 0) {
            mContext.getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
            // An empty stockCode also makes buildUrl send an empty codes parameter.
            if (stockCode.equals("")) { // when comes from Announcement tab
                Log.i(TAG, "All Announcements");
                mContext.getSupportActionBar().setListNavigationCallbacks(
                        listNavigation, this);
            } else {
                ArrayList<String> arrayList = new ArrayList<String>(Arrays.asList(mContext.getResources().getStringArray(
                        R.array.annTypeDesc)));
                navigationListAdapter = new NavigationListAdapter(mContext, R.layout.spinner_title, arrayList);
                // Prefers the stock name for the title and falls back to the code when no name
                // came with the intent.
                navigationListAdapter.title = (!stockName.equals("") ? stockName : stockCode);

                mContext.getSupportActionBar().setListNavigationCallbacks(navigationListAdapter,
                        new ActionBar.OnNavigationListener() {
                            @Override
                            public boolean onNavigationItemSelected(int position, long itemId) {
                                // Forwards to the fragment's handler and reports the event as
                                // unhandled whatever that handler returned.
                                AnnouncementsFragment.this.onNavigationItemSelected(position, itemId);
                                return false;
                            }
                        });
            }
        } else {
            ArrayList<String> arrayList = new ArrayList<String>(Arrays.asList(mContext.getResources().getStringArray(
                    R.array.annTypeDesc)));
            navigationListAdapter = new NavigationListAdapter(mContext, R.layout.spinner_title, arrayList);

            mContext.getSupportActionBar().setListNavigationCallbacks(navigationListAdapter,
                    new ActionBar.OnNavigationListener() {
                        @Override
                        public boolean onNavigationItemSelected(int position, long itemId) {
                            AnnouncementsFragment.this.onNavigationItemSelected(position, itemId);
                            return false;
                        }
                    });
            MyLog.d(TAG, "watchlist_id: " + watchlist_id);
            // The watchlist check comes first, so a watchlist id wins when both ids are set; the
            // found record's name becomes the spinner title.
            if (watchlist_id != 0) {
                WatchlistNameDBAdapter mDbHelper = new WatchlistNameDBAdapter(mContext);
                mDbHelper.open();
                titleName = mDbHelper.find(watchlist_id).name;
                mDbHelper.close();
            } else if (portfolio_id != 0) {
                MyLog.d(TAG, "portfolio_id: " + portfolio_id);
                PortfolioNameDbAdapter mDbHelper = new PortfolioNameDbAdapter(mContext);
                mDbHelper.open();
                titleName = mDbHelper.find(portfolio_id).name;
                mDbHelper.close();
            }

            navigationListAdapter.title = (titleName);
            // Set only in the watchlist and portfolio branch.
            adapter.isFavour = true;
        }
    }

    /**
     * Wires item clicks to the pager activity, and scrolling to paging, the quick-return ad and
     * the floating date header.
     */
    private void setListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> listView, View a_view, int position,
                                    long id) {
                Intent mIntent = new Intent(mContext, AnnouncementPagerActivity.class);
                Bundle mBundle = new Bundle();
                // Reads through the adapter at the clicked position; the footer added in
                // onCreateView is registered as not selectable.
                AnnouncementsModel current = (AnnouncementsModel) adapter.getItem(position);
                mBundle.putString("url", current.url);
                mBundle.putString("Stock_Code", stockCode);
                mBundle.putInt("itemNo", position);
                mBundle.putString("ann_id", current.ann_id);
                // Copies the current rows into the static list so onActivityResult can put them
                // back after the pager returns.
                staticListAnnouncements.clear();
                staticListAnnouncements.addAll(listAnnouncements);
                mBundle.putInt("page", page);
                mBundle.putLong("watchlist_id", watchlist_id);
                mBundle.putLong("portfolio_id", portfolio_id);
                mBundle.putString("annType", annType[annTypeIndex]);
                // The whole loaded list also travels as a Gson JSON string, along with the page
                // and type needed to keep loading from it.
                mBundle.putString("listAnnouncements",
                        new Gson().toJson(listAnnouncements));
                mBundle.putString(
                        "annTypeDescription",
                        new ArrayList<String>(Arrays.asList(mContext.getResources()
                                .getStringArray(R.array.annTypeDesc))).get(annTypeIndex));
                // True only in the all-announcements mode, where no stock code was given.
                mBundle.putBoolean("stepFurther", stockCode.equals(""));
                mIntent.putExtras(mBundle);

                isAnnouncementClick = true;
                // Request code 1 is the one onActivityResult handles.
                AnnouncementsFragment.this.startActivityForResult(mIntent, 1);

            }
        });

        listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event to the list view, so scrolling and item clicks
                // keep working.
                return false;
            }
        });

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int currentVisibleItemCount;
            private int currentFirstVisibleItem;
            private int totalItem;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                Log.i(TAG, "first:" + firstVisibleItem + ", visibleItemCount:" + visibleItemCount
                        + ", totalItemCount" + totalItemCount);

                this.currentFirstVisibleItem = firstVisibleItem;
                this.currentVisibleItemCount = visibleItemCount;
                this.totalItem = totalItemCount;

                // totalItemCount counts the footer view too. With 30 rows plus the footer, 31 in
                // all, first 20 and 8 visible gives 28, which meets 31 - 3 and requests the next
                // page.
                int lastVisibleItem = this.currentFirstVisibleItem + this.currentVisibleItemCount;
                Log.i(TAG, "last item visible " + lastVisibleItem);

                // load the next page once the list is scrolled close to its end
                if (lastVisibleItem >= this.totalItem - 3
                        && hasNext && listAnnouncements.size() > 0) {
                    Log.i(TAG, "last item visible!");
                    String buildUrl = AnnouncementsFragment.this.buildUrl();
                    // onScroll fires many times while scrolling; requiring mProgress at 0 keeps a
                    // single page load in flight.
                    if (mProgress == 0 && Connection.isOnline(mContext, true)) {
                        task2 = new AnnouncementsDownloaderTask2(
                                AnnouncementsFragment.this);
                        task2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, buildUrl);
                    }
                }

                // Hides the ad panel while the first visible row increases (scrolling down) and
                // shows it again when it decreases.
                if (SettingsActivity.isQuickReturnAd) {
                    Log.i(TAG, "scroll: " + String.valueOf(firstVisibleItem));
                    if (firstVisibleItem > mFirstVisibleItem) {
                        adViewPanel.setVisibility(View.GONE);
                    } else if (firstVisibleItem < mFirstVisibleItem) {
                        adViewPanel.setVisibility(View.VISIBLE);
                    }
                    mFirstVisibleItem = firstVisibleItem;
                }

                if (listAnnouncements.size() > 0) {
                    textFloatingDate.setVisibility(View.VISIBLE);
                    // Labels the header with the date of the row at the top of the screen.
                    textFloatingDate.setText(listAnnouncements.get(firstVisibleItem).formatDate());
                } else {
                    textFloatingDate.setVisibility(View.GONE);
                }

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                view.getFirstVisiblePosition();
            }
        });
    }

    /**
     * Shows the retry panel. Retry reruns the same URL, page included, and the report link opens
     * ContactActivity.
     */
    public void addRefresh(final String urlPath) {
        refreshPanelLayout.setVisibility(View.VISIBLE);
        refreshTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshPanelLayout.setVisibility(View.GONE);
                task2 = new AnnouncementsDownloaderTask2(
                        AnnouncementsFragment.this);
                task2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urlPath);
            }
        });

        reportTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ContactActivity.class);
                startActivity(intent);
                refreshPanelLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Static nested task that reaches the fragment only through the reference passed in;
     * onPostExecute decides by stringJson rather than by the returned Boolean.
     */
    private static class AnnouncementsDownloaderTask2 extends AsyncTask<Object, List<TargetPriceModel>, Boolean> {

        String stringJson = "";
        String urlPath = "";
        String TAG = "AnnouncementsDownloaderTask2";
        private AnnouncementsFragment fragment;

        AnnouncementsDownloaderTask2(AnnouncementsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        protected void onCancelled() {
            // AsyncTask runs onCancelled instead of onPostExecute for a cancelled task, so this is
            // the only place a cancelled load lowers the count.
            fragment.mProgress--;
            Log.i(TAG, "cancelled");
            if (fragment.mProgress == 0 && fragment.refreshItem != null) {
                fragment.refreshItem.setActionView(null);
            }

            fragment.view_footerProgressBar.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {

            // Runs on the main thread inside executeOnExecutor, so the count rises before the
            // caller's next statement.
            fragment.mProgress++;
            MenuItem refreshItem = fragment.refreshItem;
            if (fragment.page == 1) {
                fragment.view_footerProgressBar.setVisibility(View.VISIBLE);
            } else {
                fragment.view_footerProgressBar.setVisibility(View.VISIBLE);
            }

            fragment.view_footerText.setVisibility(View.GONE);
            fragment.refreshPanelLayout.setVisibility(View.GONE);

            Log.i(TAG, "preExecuted");
            // The argument grows by 30 per page: page 1 gives 10 and page 3 gives 70.
            fragment.adapter.loadNativeAd((fragment.page - 1) * 30 + 10);
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            // A null or empty body or any exception returns false and leaves stringJson at "" or
            // null, which sends onPostExecute to its failure branch.
            urlPath = (String) params[0];
            MyLog.v(TAG, urlPath);
            try {
                OkHttpHelper oHttp = new OkHttpHelper();
                stringJson = oHttp.getUrlWithRealtimeParam(urlPath, fragment.mContext);

                if (stringJson == null || stringJson.equals("")) {
                    Log.i(TAG, "Background done1");
                    return false;
                }
            } catch (Exception e) {
                Log.i(TAG, "Background done2");
                return false;
            }
            Log.i(TAG, "Background done3");
            return true;

        }

        @Override
        protected void onPostExecute(Boolean result) {
            fragment.mProgress--;
            Log.i(TAG, "postExecuted");
            if (fragment.mProgress == 0) {
                MenuItem refreshItem = fragment.refreshItem;
            }
            fragment.view_footerProgressBar.setVisibility(View.GONE);
            fragment.mSwipeRefreshLayout.setRefreshing(false);
            // Parses the "announcements" array into models. Any parse error on page 1 shows the
            // retry panel, and on later pages the rows already loaded stay as they are.
            if (stringJson != null && !stringJson.equals("")) {
                try {
                    JSONObject jsonResponse = (JSONObject) new JSONTokener(stringJson)
                            .nextValue();
                    JSONArray jsonMainNode = jsonResponse
                            .getJSONArray("announcements");
                    int lengthJsonArr = jsonMainNode.length();
                    List<AnnouncementsModel> mList = new ArrayList<>();

                    for (int i = 0; i < lengthJsonArr; i++) {

                        AnnouncementsModel mModel = new AnnouncementsModel();
                        JSONObject jsonChildNode = jsonMainNode
                                .getJSONObject(i);

                        mModel.date = jsonChildNode.optString("announced_date");
                        mModel.title = jsonChildNode.optString("title");
                        mModel.stock_description = jsonChildNode.optString("company_description");
                        mModel.url = jsonChildNode.optString("report_url");
                        mModel.company_code = jsonChildNode.optString("company_code");
                        mModel.id = jsonChildNode.optString("id");

                        // Android's optString renders a JSON null as the text "null", so a null
                        // announced_date shows a toast and jumps to the generic catch, discarding
                        // the rows parsed from this response.
                        if (mModel.date.equals("null")) {
                            Toast.makeText(fragment.mContext, "No records found.", Toast.LENGTH_SHORT)
                                    .show();
                            throw new Exception("No record found.");
                        }
                        // A null fallback keeps these fields null when absent, unlike the fields
                        // above, which default to "".
                        mModel.dt_announced = jsonChildNode.optString("dt_announced", null);
                        mModel.ann_id = jsonChildNode.optString("ann_id", null);

                        mList.add(mModel);
                    }

                    // Page 1 replaces the list and later pages append, which keeps a refresh from
                    // duplicating rows.
                    if (fragment.page == 1) {
                        fragment.listAnnouncements.clear();
                    }
                    fragment.listAnnouncements.addAll(mList);

                    // An empty array ends paging; the early return skips the page update, so
                    // notifyDataSetChanged is called here first.
                    if (lengthJsonArr == 0) {
                        fragment.hasNext = false;
                        fragment.view_footerText.setText("End of Announcements");
                        fragment.view_footerText.setVisibility(View.VISIBLE);
                        fragment.adapter.notifyDataSetChanged();
                        return;
                    }

                    int currentPage = jsonResponse.optInt("currentPage");
                    int totalPages = jsonResponse.optInt("totalPages");
                    // optInt yields 0 for missing fields, so a response lacking both gives 0 < 0
                    // and ends paging.
                    if (currentPage < totalPages) {
                        fragment.hasNext = true;

                    } else {
                        fragment.hasNext = false;
                        fragment.view_footerText.setText("End of Announcements");
                        fragment.view_footerText.setVisibility(View.VISIBLE);
                    }

                    if (fragment.page == 1) {
                        if (fragment.listAnnouncements.size() > 0) {
                            fragment.textFloatingDate.setVisibility(View.VISIBLE);
                            fragment.textFloatingDate.setText(fragment.listAnnouncements.get(0).formatDate());
                        } else {
                            fragment.textFloatingDate.setVisibility(View.GONE);
                        }
                    }

                    // Follows the server's currentPage rather than incrementing locally, so a
                    // retry of the same page asks for the same next page.
                    fragment.page = currentPage + 1;

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (fragment.page == 1)
                        fragment.addRefresh(urlPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (fragment.page == 1)
                        fragment.addRefresh(urlPath);
                }
                // Runs after success and after either handled parse failure, so the list always
                // redraws.
                fragment.adapter.notifyDataSetChanged();
            } else {
                // A failed fetch empties the list only on page 1. The retry panel appears and
                // paging stops only when no rows remain, so a failed later page keeps hasNext true
                // and a further scroll tries again.
                if (fragment.page == 1) {
                    fragment.listAnnouncements.clear();
                }
                if (fragment.listAnnouncements.size() == 0) {
                    fragment.addRefresh(urlPath);
                    fragment.hasNext = false;
                }
                fragment.adapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * For request 1 with RESULT_OK, restores the static copy and jumps to the returned itemNo only
     * when that row is off screen: with rows 5 to 12 visible, itemNo 20 reloads and scrolls while
     * itemNo 8 changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                switch (resultCode) {

                    case Activity.RESULT_OK:
                        // Reads from data directly, so an OK result is expected to carry an
                        // intent.
                        int itemNo = data.getIntExtra("itemNo", 0);
                        // only reload and jump when the returned item is not currently on screen
                        if (itemNo < listview.getFirstVisiblePosition()
                                || itemNo > listview.getLastVisiblePosition()) {
                            listAnnouncements.clear();
                            listAnnouncements.addAll(staticListAnnouncements);
                            staticListAnnouncements.clear();
                            adapter.notifyDataSetChanged();
                            listview.setSelection(itemNo);
                        }
                        break;
                }
            default:
                break;
        }
    }

    /**
     * Recreates the ad helper against the current root view after a configuration change, except
     * when the fragment sits on a tab.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getArguments() == null || !getArguments().getBoolean("isOnTab")) {
            adHelper.destroy();
            adHelper = new AdHelper(this, rootView, false);
        }
    }

    /**
     * Loads the type codes and the plain navigation adapter once; retaining the instance keeps the
     * list, page and selected type across activity recreation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = (AppCompatActivity) getActivity();

        annType = getResources().getStringArray(R.array.annTypeCode);

		listNavigation = ArrayAdapter.createFromResource(mContext,
				R.array.annTypeDesc, R.layout.support_simple_spinner_dropdown_item);
		listNavigation.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

        setRetainInstance(true);
    }

    /**
     * Adds Refresh as item 1, a More submenu as item 0 and Notifications inside it as item 2;
     * onOptionsItemSelected acts on item 2 and the home button.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Log.i(TAG, "onCreateOptionsMenu");
        super.onCreateOptionsMenu(menu, inflater);

        refreshItem = menu.add(0, 1, 2, "Refresh").setIcon(R.drawable.ic_content_refresh);
        refreshItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        refreshItem.setActionView(null);

        setListNavigation();

        // restore selected announcement type
        ActionBar actionBar = mContext.getSupportActionBar();
        if (actionBar != null) {
            if (actionBar.getNavigationMode() == ActionBar.NAVIGATION_MODE_LIST) {
                // Re-selecting the stored index restores the spinner; if the listener fires,
                // onNavigationItemSelected sees the same index and returns without reloading.
                if (annTypeIndex >= 0) {
                    actionBar.setSelectedNavigationItem(annTypeIndex);
                }
            }
        }

        if (watchlist_id != 0 || portfolio_id != 0) {
            mContext.getSupportActionBar().setListNavigationCallbacks(navigationListAdapter,
                    new ActionBar.OnNavigationListener() {

                        @Override
                        public boolean onNavigationItemSelected(int position, long id) {
                            AnnouncementsFragment.this.onNavigationItemSelected(position, id);
                            return false;
                        }
                    });
        }

        // Place an action bar item for More.
        SubMenu moreMenu = menu
                .addSubMenu(0, 0, 3, "More");
        moreMenu.getItem().setIcon(R.drawable.ic_navigation_more_vert)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        moreMenu.add(0, 2, 1, "Notifications").setIcon(R.drawable.ic_social_notifications)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    /**
     * Inflates the layout, installs the toolbar, builds the list with a progress footer and reads
     * the stock and list ids from the activity's intent extras.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        rootView = inflater.inflate(R.layout.activity_announcements, container, false);

        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        mContext.setSupportActionBar(toolbar);

        // Ads are created only when not hosted on a tab; onConfigurationChanged applies the same
        // rule.
        if (getArguments() == null || !getArguments().getBoolean("isOnTab")) {
            adHelper = new AdHelper(this, rootView, false);
        }

        setHasOptionsMenu(true);
        mContext.getSupportActionBar().show();
        mContext.getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The up arrow appears for every host activity whose class name lacks ".MainActivity".
        if (!mContext.getClass().getName().contains(".MainActivity")) {
            mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        layoutContainer = rootView.findViewById(R.id.layoutContainer);
        reportTextView = rootView.findViewById(R.id.tv_report);
        refreshTextView = rootView.findViewById(R.id.tv_refresh);
        refreshPanelLayout = rootView.findViewById(R.id.layout_refresh);
        mContext.setTitle("");

        listview = rootView.findViewById(R.id.listviewFeaturedStock);
        listview.setClickable(true);

        adapter = new AnnouncementsAdapter(mContext, listAnnouncements);

        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view_footer = layoutInflater.inflate(R.layout.progress_footeritem, null, false);
        // Added before setAdapter and marked not selectable; it holds the loading spinner and the
        // end-of-list text the task updates.
        listview.addFooterView(view_footer, null, false);
        listview.setAdapter(adapter);
        view_footerProgressBar = view_footer.findViewById(R.id.progress_bar);
        view_footerText = view_footer.findViewById(R.id.footer_text);
        view_footerProgressBar.setVisibility(View.GONE);
        view_footerText.setVisibility(View.GONE);

        mSwipeRefreshLayout = rootView.findViewById(R.id.swipeContainer);
        adViewPanel = rootView.findViewById(R.id.layout_ad);


        Bundle bundle = mContext.getIntent().getExtras();
        // A missing extras bundle throws on access and the catch falls back to ""; a missing key
        // returns null, handled just below.
        try {
            stockCode = bundle.getString("stockCode");
        } catch (Exception e) {
            stockCode = "";
        }

        try {
            stockName = bundle.getString("stockName");
        } catch (Exception e) {
            stockName = "";
        }

        if (stockName == null) {
            stockName = "";
        }
        if (stockCode == null) {
            stockCode = "";
        }

        try {
            // getLong returns 0 for a missing key, so both paths leave 0, meaning single-stock
            // mode.
            watchlist_id = bundle.getLong("list_id");
        } catch (Exception e) {
            watchlist_id = 0;
        }

        try {
            portfolio_id = bundle.getLong("portfolio_id");
        } catch (Exception e) {
            portfolio_id = 0;
        }

        adapter.stockCode = stockCode;

        textFloatingDate = rootView.findViewById(R.id.text_floatingDate);
        setListener();

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                String buildUrl = buildUrl();
                // In list mode a refresh needs codes already loaded; when the watchlist or
                // portfolio is empty, or a load is running, the spinner is just stopped.
                boolean hasCodes = (watchlist_id == 0 && portfolio_id == 0) || !strCodes.equals("");
                if (hasCodes && mProgress == 0 && Connection.isOnline(mContext, true)) {
                    task2 = new AnnouncementsDownloaderTask2(
                            AnnouncementsFragment.this);
                    task2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, buildUrl);
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

            }
        });


        return rootView;
    }

    /**
     * Clears the static copy so it does not keep rows after the fragment is gone, then releases
     * the adapter's ads.
     */
    @Override
    public void onDestroy() {
        staticListAnnouncements.clear();
        adapter.destroyAds();
        super.onDestroy();
    }

    /**
     * Handles a type selection: ignores reselecting the current type, otherwise resets to page 1,
     * reloads codes in list mode, clears the list and starts a fresh load.
     */
    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        Log.i(TAG, "onNavigationItemSelected");

        if (leftFragment) {
            Log.i(TAG, "left Fragment true");
            leftFragment = false;
            if (isAnnouncementClick) {
                isAnnouncementClick = false;
            }
        }

        // Keeps restoring the selection in onCreateOptionsMenu from triggering a second load of
        // the same type.
        if (annTypeIndex == itemPosition) {
            return false;
        } else {
            annTypeIndex = itemPosition;
        }

        page = 1;
        Boolean connectApi = true;

        Log.i(TAG, "watchlist_id: " + watchlist_id);
        String strurl = "";

        // Codes are read from the database on every selection, so edits to the watchlist or
        // portfolio show up the next time a type is chosen.
        if (watchlist_id != 0) {
            WatchlistNameDBAdapter mDbHelper = new WatchlistNameDBAdapter(mContext);
            mDbHelper.open();
            titleName = mDbHelper.find(watchlist_id).name;
            mDbHelper.close();

            WatchlistDBAdapter mDbHelper2 = new WatchlistDBAdapter(mContext);
            mDbHelper2.open();
            strCodes = mDbHelper2.getListIdCodes(watchlist_id);
            mDbHelper2.close();

            // An empty list skips the request entirely and leaves the cleared list on screen.
            if (strCodes.equals("")) {
                connectApi = false;
            }
        } else if (portfolio_id != 0) {
            PortfolioNameDbAdapter mDbHelper = new PortfolioNameDbAdapter(mContext);
            mDbHelper.open();
            titleName = mDbHelper.find(portfolio_id).name;
            mDbHelper.close();

            ProfitLossDBAdapter mDbHelper2 = new ProfitLossDBAdapter(mContext);
            mDbHelper2.open();
            strCodes = mDbHelper2.getListIdCodes(portfolio_id);
            mDbHelper2.close();

            if (strCodes.equals("")) {
                connectApi = false;
            }
        }

        Log.i(TAG, "titleName: " + titleName);
        Log.i(TAG, "codes: " + strCodes);

        if (connectApi)
            strurl = buildUrl();
        MyLog.d(TAG, "URL: " + strurl);

        listAnnouncements.clear();
        adapter.notifyDataSetChanged();
        // Cancelling lets onCancelled lower mProgress for the old task. That comes later, so a
        // load of the previous type still in flight must not keep the chosen type from loading.
        boolean cancelledLoad = false;
        if (task2 != null && !task2.isCancelled()) {
            Log.i(TAG, "try to cancel");
            cancelledLoad = task2.cancel(true);
        }
        if (Connection.isOnline(mContext, true) && connectApi) {
            // Example: with one old task running, mProgress is 1; after a successful cancel the
            // new task's onPreExecute raises it to 2, the old onCancelled lowers it to 1 and the
            // new onPostExecute returns it to 0.
            if (mProgress == 0 || cancelledLoad) {
                task2 = new AnnouncementsDownloaderTask2(
                        AnnouncementsFragment.this);
                task2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, strurl);
            }
        }


        return false;
    }

    /**
     * The Notifications item needs a login; it opens a web view whose URL carries the user id and
     * access token.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case 2:
                if (!UserModel.isLogin(mContext)) {
                    Toast.makeText(mContext, "Login and enable Auto-sync to continue.", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    User user = new User(mContext);
                    intent.putExtra("url", SettingsActivity.apiHost(mContext) + "/v2/announcements/notif_settings?layout=mobile_embedded" +
                            "&user_id=" + UserModel.id(mContext) + "&access_token=" + user.getUserModel().accessToken);
                    intent.putExtra("title", "Notifications");

                    startActivity(intent);
                }
                return true;

            // The home button finishes the host activity rather than navigating up.
            case android.R.id.home:
                // app icon in action bar clicked
                mContext.finish();
                return true;
            // Every other id, Refresh included, is reported as handled.
            default:
                return true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
    }

    /**
     * Restores list navigation that onStop switched off.
     */
    @Override
    public void onResume() {
        super.onResume();
        mContext.getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
    }

    /**
     * Leaves standard navigation for whatever shows next and marks that the fragment was left.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
        mContext.getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        leftFragment = true;
    }

    /**
     * Builds the navigation a second time once the view exists, as onCreateOptionsMenu does too,
     * and refreshes the titled adapter so the title shows.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setListNavigation();
        if (navigationListAdapter != null) {
            navigationListAdapter.notifyDataSetChanged();
        }
    }
}
