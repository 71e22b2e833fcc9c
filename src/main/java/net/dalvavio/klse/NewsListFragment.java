/*
 * Shows a paged news feed fetched over HTTP. The feed can be unfiltered, for one stock, or for the
 * stocks of a saved watchlist or portfolio. onCreateView reads the launch extras and looks up the
 * stock codes in the local database. It installs scroll listeners on a ListView and a
 * RecyclerView, which share one backing list, and asks getDataFromApi for the first page.
 * NewsDownloader builds the request with newsUrl, sends it with OkHttp and, on the main thread,
 * replaces or appends to the shared list, advances page and notifies both adapters. The fields
 * page, hasNext and mProgress are shared by the listeners, the menu and the downloader and decide
 * when another request may start. The unfiltered first page is saved to a cache and read back at
 * start so the list is not empty while the first request runs.
 */
package net.dalvavio.klse;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdsManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.dalvavio.klse.database.PortfolioNameDbAdapter;
import net.dalvavio.klse.database.ProfitLossDBAdapter;
import net.dalvavio.klse.database.WatchlistDBAdapter;
import net.dalvavio.klse.database.WatchlistNameDBAdapter;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.model.PortfolioNameModel;
import net.dalvavio.klse.model.WatchlistNameModel;
import net.dalvavio.klse.rest.UserModel;
import net.dalvavio.klse.settings.MySettingsActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Fragment that keeps its instance across activity recreation (setRetainInstance in onCreate), so
 * the loaded list, the page counter and both adapters survive a rotation and are reused when
 * onCreateView runs again.
 */
public class NewsListFragment extends SherlockTrackedFragment {
    /**
     * Shared across instances. In onActivityResult for request 1, if it holds more items than
     * listNewsModels, its items replace the local list and it is then emptied.
     */
    public static List<NewsModel> staticNewsModels = new ArrayList<>();
    ConstraintLayout layoutContainer;
    private String TAG = "NewsListFragment";
    private NewsAdapter newsAdapter;
    /**
     * Single backing list handed to both NewsAdapter and NewsListAdapter, so any change to it must
     * be followed by notifyDataSetChanged on both adapters.
     */
    private final List<NewsModel> listNewsModels = new ArrayList<NewsModel>();
    private final List<NewsModel> listNewsModelsEmpty = new ArrayList<NewsModel>();

    /**
     * Zero-based index of the next page to request. It is reset to 0 to restart the feed and
     * incremented after each response that has articles. It also sets the native ad slot, page *
     * 10 + 2.
     */
    private int page = 0;
    /**
     * Set back to true at the start of every download and set to false after a failure, an empty
     * or unparsable response or a short page. The scroll listeners only request more while it is
     * true.
     */
    private Boolean hasNext = true;
    /**
     * Count of downloads in flight. getDataFromApi starts a new one only when it is 0. getNews
     * increments it, a successful response decrements it, and failures or an empty URL set it
     * straight to 0.
     */
    private int mProgress = 0;

    LinearLayout refreshPanelLayout;

    TextView refreshTextView;
    TextView reportTextView;

    private String stockCode = "";
    private String stockName = "";

    private String[] annType;

    private int annTypeIndex = 0;

    private boolean leftFragment = false;
    private boolean isAnnouncementClick = false;

    /**
     * A nonzero watchlist_id or portfolio_id puts the fragment in list mode. codes then holds that
     * list's stock codes, read from the database in onCreateView and sent as the codes query
     * parameter.
     */
    long watchlist_id = 0;
    long portfolio_id = 0;
    String codes = "";

    private FloatingActionButton fabScrollToTop;
    private ArrayAdapter<CharSequence> listNavigation;
    private View rootView;

    private AppCompatActivity mContext;
    private ListView listview;

    TextView textFloatingDate;

    private Toolbar _toolbar;

    ProgressBar view_footerProgressBar;

    TextView view_footerText;

    SwipeRefreshLayout mSwipeRefreshLayout;

    LinearLayout adViewPanel;

    /**
     * First visible row seen by the previous ListView scroll callback, used to tell the scroll
     * direction for the quick-return ad panel.
     */
    private int mFirstVisibleItem = 1;

    RecyclerView mRecyclerView;
    LinearLayoutManager mLayoutManager;
    NewsListAdapter mNewsListAdapter;


    /**
     * Expected number of articles per page. A response with fewer ends paging.
     */
    int pageSize = 10;

    private NativeAdsManager listNativeAdsManager;

    MenuItem refreshItem;

    /**
     * First visible row from the previous ListView scroll, used to decide whether the
     * scroll-to-top button shows.
     */
    private int mLastFirstVisibleItem = 0;

    /**
     * Picks which list is shown from the developer RecyclerView setting. The hidden list is moved
     * into the layout_bottom_sheet container and its adapter is detached, so only the visible list
     * binds rows. Each view is removed from its current parent before addView, because a view with
     * a parent cannot be added to another one. Must run after both adapters are set.
     */
    private void changeViewForTesting() {

        if (SettingsHelper.isDeveloperNewsRecyclerviewEnabled(mContext)) {
            mRecyclerView.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);

            ViewGroup parent = (ViewGroup) listview.getParent();
            if (parent != null) {
                parent.removeView(listview);
            }

            ViewGroup container = rootView.findViewById(R.id.layout_bottom_sheet);
            container.addView(listview);
            listview.setAdapter(null);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);

            ViewGroup parent = (ViewGroup) mRecyclerView.getParent();
            if (parent != null) {
                parent.removeView(mRecyclerView);
            }

            ViewGroup container = rootView.findViewById(R.id.layout_bottom_sheet);
            container.addView(mRecyclerView);
            mRecyclerView.setAdapter(null);
        }
    }

    /**
     * Single entry point for scroll, swipe and FAB loads. It does nothing while a download is in
     * flight or when the device is offline, so repeated scroll callbacks near the end of the list
     * start at most one request.
     */
    private void getDataFromApi() {
        if (mProgress == 0) {
            if (Connection.isOnline(mContext, true)) {
                mSwipeRefreshLayout.setRefreshing(true);

                new NewsDownloader().getNews();
            }
        }
    }

    /**
     * Stores the window width in pixels and the 500 dp target card width, converted to pixels by
     * Helper, on NewsListAdapter. Called from onConfigurationChanged before the adapter rebinds.
     */
    private void getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mNewsListAdapter.screenWidth = metrics.widthPixels;

        int desiredCardWidthDp = 500; // Desired card width in dp
        mNewsListAdapter.desiredCardWidthPx = (int) Helper.convertDpToPixel(desiredCardWidthDp, mContext);
    }

    /**
     * Builds the request URL for the current page. It returns "" to tell getNews to abort. Besides
     * building the string it can show a toast and schedule a spinner reset, and the error paths
     * call it again when they pass it to addRefresh.
     */
    private String newsUrl() {
        // List mode with nothing to query: a watchlist or portfolio id is set but both stockCode
        // and codes are empty, so no request is made.
        if ((portfolio_id != 0 || watchlist_id != 0) && (stockCode.equals("") && codes.equals(""))) {
            Toast.makeText(mContext, "No stocks added.", Toast.LENGTH_SHORT).show();

            // One second later, stops the swipe spinner and hides the footer progress bar that
            // getDataFromApi and getNews turned on before this method was reached.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(false);
                    view_footerProgressBar.setVisibility(View.GONE);
                }
            }, 1000);

            return "";
        }

        String langs = SettingsHelper.getNewsLanguagesQuery(mContext);

        String last_date = "";
        long last_news_id = 0;

        // The last loaded article serves as the paging cursor. Its id and date_added are sent as
        // last_id and last_date. With an empty list they stay 0 and "".
        if (listNewsModels.size() > 0) {
            NewsModel newsModel = listNewsModels.get(listNewsModels.size() - 1);
            last_news_id = newsModel.id;

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            last_date = simpleDateFormat.format(newsModel.date_added);
        }

        String getLastIds = "";
        if (listNewsModels.size() > 0) {
            StringBuilder idsBuilder = new StringBuilder();

            // Determine the subset size: up to 100 items or the list size, whichever is smaller
            int subsetSize = Math.min(100, listNewsModels.size());

            // Start iterating from the calculated starting index to the end of the list
            for (int i = listNewsModels.size() - subsetSize; i < listNewsModels.size(); i++) {
                NewsModel newsModel = listNewsModels.get(i);

                if (idsBuilder.length() > 0) {
                    idsBuilder.append(",");
                }
                idsBuilder.append(newsModel.id);
            }

            // If page is greater than 0, append the last 100 (or fewer if the list is smaller) IDs to the URL
            if (page > 0) {
                String ids = idsBuilder.toString();
                System.out.println("Last 100 IDs: " + ids);
                getLastIds = "&last_ids=" + ids;
            }
        }

        String onlyStockRelated = "";
        // Same preference that menu item 4 toggles. Changing it does not reload by itself.
        if (PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("pref_news.stock_related", false)) {
            onlyStockRelated = "&stocks_related=1";
        }

        // The big flag follows the Comfort view setting (menu item 5), which also decides which
        // image preloadImages fetches.
        int isBig = SettingsHelper.isNewsListBigEnabled(mContext) ? 1 : 0;
        // Values are concatenated as they are. getNews passes the string through HttpUrl.parse and
        // requests its canonical form, which percent-encodes characters such as the space in
        // last_date.
        String url = SettingsActivity.apiHost(mContext) + "/api/?a=news&page=" + page + "&code=" + stockCode + "&lang=" + langs + "&codes=" + codes + "&last_id=" + last_news_id + "&last_date=" + last_date + onlyStockRelated + "&user_id=" + UserModel.id(mContext) + "&big=" + isBig;

        url += getLastIds;

        return url;
    }

    /**
     * Warms the image caches for newly received articles so rows show images without waiting. Ads
     * are skipped, and the image chosen matches the row layout selected by the Comfort view
     * setting.
     */
    private void preloadImages(List<NewsModel> newsModels) {
        if (newsModels == null || newsModels.isEmpty()) return;

        for (NewsModel newsModel : newsModels) {
            if (newsModel.isAd) continue;

            String imageUrl = null;
            if (SettingsHelper.isNewsListBigEnabled(mContext)) {
                // Big view: use full image, fallback to the thumbnail if full is missing
                if (newsModel.img_url != null && !newsModel.img_url.isEmpty()) {
                    imageUrl = newsModel.img_url;
                } else if (newsModel.thumbnail_url != null && !newsModel.thumbnail_url.isEmpty()) {
                    // Drop the width parameter from the thumbnail URL
                    imageUrl = newsModel.thumbnail_url.replace("&w=100", "");
                }
            } else {
                // Small view: preload thumbnail
                imageUrl = newsModel.thumbnail_url;
            }

            if (imageUrl != null && !imageUrl.isEmpty()) {
                // Uses the application context, so the preload follows the application's lifecycle
                // rather than this fragment's. DiskCacheStrategy.ALL keeps both the source and the
                // transformed image on disk.
                Glide.with(mContext.getApplicationContext())
                        .load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .preload(); // Preload only
                // Small view also preloads through the image loader
                if (!SettingsHelper.isNewsListBigEnabled(mContext)) {
                    // The universal image loader singleton is initialised in onCreateView, which
                    // runs before any call here.
                    ImageLoader.getInstance().loadImage(imageUrl, null);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Installs the listeners that drive paging, the floating date label, the quick-return ad panel
     * and the scroll-to-top button for both list widgets. The touch listener returns false, so the
     * ListView still handles every touch itself.
     */
    private void setListener() {
        AdapterView.OnItemClickListener myListViewListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        };
        listview.setOnItemClickListener(myListViewListener);

        listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                return false;
            }
        });

        AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Prefetches when the last visible row is within 4 of the end. For example, first
                // 12, visible 5, total 21 gives 17 >= 17 and loads. totalItemCount counts the
                // footer row too.
                if (firstVisibleItem + visibleItemCount >= totalItemCount - 4) {
                    if (hasNext) {
                        if (totalItemCount > 0) {
                            getDataFromApi();
                        }
                    }
                }

                // Maps the first visible row straight to listNewsModels. When the index is past
                // the data, for example on the footer, the date label is hidden instead of reading
                // out of range.
                if (listNewsModels.size() > 0 && listNewsModels.size() > firstVisibleItem) {
                    textFloatingDate.setText(listNewsModels.get(firstVisibleItem).date_added());
                } else {
                    textFloatingDate.setVisibility(View.INVISIBLE);
                }

                // With quick return on, the ad panel hides while rows move up and shows when they
                // move back down. Equal positions leave it unchanged, and the position is only
                // tracked while the flag is set.
                if (SettingsActivity.isQuickReturnAd) {
                    if (firstVisibleItem > mFirstVisibleItem) {
                        adViewPanel.setVisibility(View.GONE);
                    } else if (firstVisibleItem < mFirstVisibleItem) {
                        adViewPanel.setVisibility(View.VISIBLE);
                    }

                    mFirstVisibleItem = firstVisibleItem;
                }

                if (fabScrollToTop != null) {
                    // Going from row 20 to row 18 shows the button. Going to row 3, or any
                    // increase, hides it. An unchanged position above row 5 keeps its current
                    // state.
                    if (firstVisibleItem < mLastFirstVisibleItem && firstVisibleItem > 5) {
                        fabScrollToTop.show(); // Scrolling UP
                    } else if (firstVisibleItem > mLastFirstVisibleItem || firstVisibleItem <= 5) {
                        fabScrollToTop.hide(); // Scrolling down or near the top
                    }
                }
                mLastFirstVisibleItem = firstVisibleItem;

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (view.getFirstVisiblePosition() == 0) {

                }
            }

        };
        listview.setOnScrollListener(onScrollListener);

        // RecyclerView version of the same logic. Direction comes from dy in pixels, with a dead
        // zone of ±10 in which the button keeps its state, and loading is only considered while
        // scrolling down.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();

                if (fabScrollToTop != null) {
                    if (dy < -10 && firstVisibleItemPosition > 5) { // Use dy for more sensitive detection
                        fabScrollToTop.show(); // Scrolling UP
                    } else if (dy > 10 || firstVisibleItemPosition <= 5) {
                        fabScrollToTop.hide(); // Scrolling down or near the top
                    }
                }

                if (dy > 0) { // Check if scrolling down
                    // Triggers when the last visible item is within 4 items of the total.
                    if (hasNext && (visibleItemCount + firstVisibleItemPosition >= totalItemCount - 4)) {
                        getDataFromApi();
                    }
                }

                // Date display, same as ListView
                if (listNewsModels.size() > 0 && listNewsModels.size() > firstVisibleItemPosition) {
                    textFloatingDate.setText(listNewsModels.get(firstVisibleItemPosition).date_added());
                }
            }
        });

    }

    /**
     * Shows the retry panel only when nothing has loaded yet. Each call replaces the click
     * listeners. Retry starts a download directly, without getDataFromApi's in-flight and online
     * checks, and Report opens ContactActivity.
     */
    public void addRefresh(String url) {
        if (listNewsModels.size() == 0) {
            refreshPanelLayout.setVisibility(View.VISIBLE);
        }

        refreshTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshPanelLayout.setVisibility(View.GONE);

                new NewsDownloader().getNews();
            }
        });

        reportTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newIntent = new Intent(mContext, ContactActivity.class);
                startActivity(newIntent);
                refreshPanelLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Request 1 returns an itemNo to scroll the RecyclerView to. Request 2 comes back from the
     * news settings screen opened by menu item 2 and may trigger a forced reload from page 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult. RequestCode:" + requestCode + " ResultCode: " + resultCode);

        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                int item = data.getIntExtra("itemNo", 0);
                if (mRecyclerView != null) {
                    RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

                        // If rows 10 to 15 are visible, item 30 causes a scroll and item 12 only
                        // logs.
                        if (item < firstVisibleItemPosition || item > lastVisibleItemPosition) {

                            // The shared static list is adopted before scrolling so that the
                            // target position exists in both adapters when it lies beyond what
                            // this fragment has loaded.
                            if (staticNewsModels.size() > listNewsModels.size()) {
                                Log.i(TAG, "staticNewsModels size: " + staticNewsModels.size());
                                listNewsModels.clear();
                                listNewsModels.addAll(staticNewsModels);
                                staticNewsModels.clear();

                                // update whole list if has difference
                                newsAdapter.notifyDataSetChanged();
                                mNewsListAdapter.notifyDataSetChanged();
                            }

                            mRecyclerView.scrollToPosition(item);
                        } else {
                            Log.i(TAG, "item still visible");
                        }
                    } else {
                        // Fallback for other layout managers
                        Log.w(TAG, "RecyclerView is using a different LayoutManager than LinearLayoutManager. Visibility check might not be accurate.");
                        mRecyclerView.scrollToPosition(item);
                    }
                }
            }
        }

        if (requestCode == 2) { // from setting
            // The static newsPrefChanged flag also triggers a reload when the result is not
            // RESULT_OK. It is cleared at once so a later result does not reload again.
            if (resultCode == Activity.RESULT_OK || SettingsActivity2.newsPrefChanged) {
                SettingsActivity2.newsPrefChanged = false; // reset immediately

                // Parsed as (data != null && prefChanged) || data == null. A reload happens when
                // there is no result intent, or when it carries prefChanged true.
                if (data != null && data.getBooleanExtra("prefChanged", false) || data == null) {
                    page = 0;
                    String langs = "";
                    if (PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("pref_news.lang.zh", true)) {
                        langs += "zh";
                    }
                    if (PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("pref_news.lang.en", true)) {
                        langs += ",en";
                    }

                    String host = SettingsActivity.apiHost(mContext);

                    if (mProgress == 0) {
                        if (Connection.isOnline(mContext, true)) {
                            mSwipeRefreshLayout.setRefreshing(true);
                            NewsDownloader downloader = new NewsDownloader();
                            // force makes the downloader skip the "You have latest News" check and
                            // clear the loaded native ads, so the page 0 response always rebuilds
                            // the list.
                            downloader.force = true;
                            downloader.getNews();
                        }
                    }
                }
            }
        }
    }

    /**
     * Recomputes the widths NewsListAdapter uses to size cards, then rebinds all rows with them.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Update screen width and desired card width
        getScreenWidth();

        // Notify adapter that data has changed
        mNewsListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity must be an AppCompatActivity or this cast throws. It is fetched
        // again in onCreateView because a retained fragment can be attached to a new activity.
        mContext = (AppCompatActivity) getActivity();

        mContext.setProgressBarIndeterminateVisibility(false);

        if (!Connection.isOnline(mContext)) {
            Toast.makeText(mContext, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
        }

        setRetainInstance(true);
    }

    /**
     * The submenu ids 2 to 7 are the cases handled in onOptionsItemSelected. The check marks are
     * seeded from the stored preferences. The two developer toggles appear only for user id 1 or
     * the dev package.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Log.i(TAG, "onCreateOptionsMenu");

        SubMenu subMenu = menu.addSubMenu("More");
        subMenu.getItem().setIcon(R.drawable.ic_more_vert_white_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        subMenu.add(0, 2, 2, "Language").setIcon(R.drawable.ic_language_white_24dp);

        Intent intent = new Intent(mContext, net.dalvavio.klse.WatchlistNotificationActivity.class);
        subMenu.add(0, 3, 3, "News Notifications").setIcon(R.drawable.ic_notifications_none_white_24dp).setIntent(intent);

        subMenu.add(0, 4, 4, "Stocks related").setIcon(R.drawable.ic_filter_list_white_24dp).setCheckable(true).setChecked(PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("pref_news.stock_related", false));
        subMenu.add(0, 5, 5, "Comfort view").setIcon(R.drawable.ic_crop_original_white_24dp).setCheckable(true).setChecked(SettingsHelper.isNewsListBigEnabled(mContext));

        if (UserModel.id(mContext) == 1 || mContext.getPackageName().equals("net.dalvavio.klse.dev")) {
            subMenu.add(0, 6, 6, "Developer Ad").setIcon(R.drawable.ic_developer_board_white_24dp).setCheckable(true).setChecked(SettingsHelper.isDeveloperNewsAdsEnabled(mContext));
            subMenu.add(0, 7, 6, "Developer Recyclerview").setIcon(R.drawable.ic_developer_board_white_24dp).setCheckable(true).setChecked(SettingsHelper.isDeveloperNewsRecyclerviewEnabled(mContext));
        }
    }

    /**
     * Order matters: views and both adapters are set up over the shared list, launch extras fill
     * the query fields, listeners are installed, then the first fetch and the cache read run, and
     * changeViewForTesting runs last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        mContext = (AppCompatActivity) getActivity();
        rootView = inflater.inflate(R.layout.fragment_news_list, container, false);

        // Must run before preloadImages calls ImageLoader.getInstance().loadImage.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mContext));

        _toolbar = rootView.findViewById(R.id.toolbar);

        mContext.setSupportActionBar(_toolbar);

        Bundle args = getArguments();

        setHasOptionsMenu(true);

        mContext.getSupportActionBar().show();
        mContext.getSupportActionBar().setDisplayShowTitleEnabled(true);

        // An up arrow is shown unless the host activity's class name contains ".MainActivity".
        if (!mContext.getClass().getName().contains(".MainActivity")) {
            mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        layoutContainer = (ConstraintLayout) rootView.findViewById(R.id.linear_list_layout);

        reportTextView = (TextView) rootView.findViewById(R.id.tvReport);
        refreshTextView = (TextView) rootView.findViewById(R.id.tvRefresh);
        refreshPanelLayout = (LinearLayout) rootView.findViewById(R.id.layoutRefreshPanel);

        mContext.getSupportActionBar().setTitle("News");

        //List
        listview = (ListView) rootView.findViewById(R.id.listview);
        listview.setClickable(true);

        // On recreation of a retained instance the existing adapter and its list are reused rather
        // than rebuilt.
        if (newsAdapter == null) {
            newsAdapter = new NewsAdapter(mContext, listNewsModels);
        }

        LayoutInflater layoutInflater
                = (LayoutInflater) mContext
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view_footer = layoutInflater.inflate(R.layout.view_news_footer, null, false);
        // Added before setAdapter so the ListView wraps the adapter with its footer. Passing false
        // makes the footer row unselectable.
        listview.addFooterView(view_footer, null, false);

        listview.setAdapter(newsAdapter);

        textFloatingDate = (TextView) rootView.findViewById(R.id.textFloatingDate);

        view_footerProgressBar = (ProgressBar) view_footer.findViewById(R.id.footerProgressBar);
        view_footerText = (TextView) view_footer.findViewById(R.id.viewFooterTV);

        view_footerProgressBar.setVisibility(View.GONE);
        view_footerText.setVisibility(View.GONE);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerviewNews);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        if (mNewsListAdapter == null) {
            mNewsListAdapter = new NewsListAdapter(mContext, listNewsModels);
        }
        mRecyclerView.setAdapter(mNewsListAdapter);

        // Keeps 20 off-screen rows bound. setHasFixedSize means changes to the items do not resize
        // the RecyclerView itself.
        mRecyclerView.setItemViewCacheSize(20); // it's a long list
        mRecyclerView.setHasFixedSize(true);

        fabScrollToTop = rootView.findViewById(R.id.fabScrollToTop);
        // Scrolls the active list to the top and, when no download is in flight, reloads from
        // page 0, which replaces all loaded pages.
        fabScrollToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SettingsHelper.isDeveloperNewsRecyclerviewEnabled(mContext)) {
                    mRecyclerView.smoothScrollToPosition(0);
                } else {
                    listview.smoothScrollToPosition(0);
                }

                if (mProgress == 0) {
                    page = 0;
                }
                getDataFromApi();
                fabScrollToTop.hide();
            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_layout);
        // A swipe restarts at page 0 unless a download is already in flight; then getDataFromApi
        // does nothing and the spinner waits on that request.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.i(TAG, "onRefresh called from SwipeRefreshLayout");
                if (mProgress == 0) {
                    page = 0;
                }
                getDataFromApi();
            }
        });

        adViewPanel = (LinearLayout) rootView.findViewById(R.id.adViewPanel);

        Intent intent = mContext.getIntent();
        Bundle extras = intent.getExtras();

        // Without launch extras, extras is null and the call throws. The catch falls back to ""
        // for stockCode, while stockName keeps its "" default.
        try {
            stockCode = extras.getString("stockCode");
        } catch (Exception e) {
            stockCode = "";
        }

        try {
            stockName = extras.getString("stockName");
        } catch (Exception e) {
        }

        // getString returns null for a missing key, so this normalises stockCode to "" for the
        // equals checks in newsUrl and the cache logic.
        if (stockCode == null) {
            stockCode = "";
        }

        if (stockName != null && !stockName.isEmpty()) {
            mContext.getSupportActionBar().setTitle(stockName);
            mContext.getSupportActionBar().setSubtitle("News");
        }

        try {
            // getLong returns 0 when the key is absent, so only an explicit nonzero id turns on
            // list mode.
            watchlist_id = extras.getLong("list_id");
        } catch (Exception e) {
            watchlist_id = 0;
        }

        try {
            portfolio_id = extras.getLong("portfolio_id");
        } catch (Exception e) {
            portfolio_id = 0;
        }

        // Copied once here. Only page is updated again, after each successful response.
        newsAdapter.watchlist_id = watchlist_id;
        newsAdapter.stockCode = stockCode;
        newsAdapter.stockName = stockName;
        newsAdapter.page = page;

        // When both ids are set, the watchlist wins. The subtitle comes from the list's name row
        // and codes from its item table.
        if (watchlist_id != 0) {
            WatchlistNameDBAdapter watchlistNameDBAdapter = new WatchlistNameDBAdapter(mContext);
            watchlistNameDBAdapter.open();
            WatchlistNameModel watchlistNameModel = watchlistNameDBAdapter.find(watchlist_id);
            mContext.getSupportActionBar().setSubtitle(watchlistNameModel.name);
            watchlistNameDBAdapter.close();

            // Getting codes from list
            WatchlistDBAdapter watchlistDBAdapter = new WatchlistDBAdapter(mContext);
            watchlistDBAdapter.open();
            codes = watchlistDBAdapter.getListIdCodes(watchlist_id);
            watchlistDBAdapter.close();
        } else if (portfolio_id != 0) {
            PortfolioNameDbAdapter portfolioNameDbAdapter = new PortfolioNameDbAdapter(mContext);
            portfolioNameDbAdapter.open();
            PortfolioNameModel portfolioNameModel = portfolioNameDbAdapter.find(portfolio_id);
            mContext.getSupportActionBar().setSubtitle(portfolioNameModel.name);
            portfolioNameDbAdapter.close();

            // Getting codes from list
            ProfitLossDBAdapter profitLossDBAdapter = new ProfitLossDBAdapter(mContext);
            profitLossDBAdapter.open();
            codes = profitLossDBAdapter.getListIdCodes(portfolio_id);
            profitLossDBAdapter.close();
        }

        Log.i(TAG, "onCreateView");
        Log.i(TAG, "watchlist_id: " + watchlist_id);

        setListener();

        // A retained instance that already has data skips the fetch. Otherwise the request starts
        // now and its response arrives later on the main thread.
        if (listNewsModels.size() == 0) {
            getDataFromApi();
        }

        // GET CACHE
        if (listNewsModels.size() == 0 && (stockCode == null || stockCode.equals("")) && watchlist_id == 0 && portfolio_id == 0) {
            Log.i(TAG, "Get cache");
            // Uses the same date pattern as the success path, because the cache holds the server's
            // raw JSON.
            com.google.gson.Gson gson = new com.google.gson.GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            String content = Cache.getCacheContent(mContext, "NewsList");
            MyLog.d(TAG, "Cache content: " + content);

            try {
                // If the cache is missing or does not hold an articles array, an exception is
                // thrown and caught and the list stays empty.
                Article article = gson.fromJson(content, Article.class);
                listNewsModels.addAll(article.articles);

                addAd();
                preloadImages(article.articles);

                newsAdapter.notifyDataSetChanged();
                mNewsListAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The date label is made visible only when there are rows to date.
        if (listNewsModels.size() > 0) {
            textFloatingDate.setVisibility(View.VISIBLE);
        }

        changeViewForTesting();

        return rootView;
    }

    /**
     * Releases the native ads that NewsAdapter loaded.
     */
    @Override
    public void onDestroy() {
        if (newsAdapter != null) {
            newsAdapter.destroyAds();
        }
        MyLog.i(TAG, "destroyed");
        super.onDestroy();
    }

    /**
     * Handles the up button and the submenu ids added in onCreateOptionsMenu. Every id, known or
     * not, reports the selection as consumed by returning true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            mContext.finish();
            return true;
        }

        switch (itemId) {
            case 2: {
                Intent intent = new Intent(mContext, MySettingsActivity.class);
                intent.putExtra(":android:show_fragment", MySettingsActivity.NewsPreferenceFragment.class.getName());
                // Request code 2 routes the result to the settings branch of onActivityResult.
                startActivityForResult(intent, 2);
                break;
            }
            case 3:
                startActivity(item.getIntent());
                break;
            case 4:
                // Flips and stores the stock-related filter only. The next request that newsUrl
                // builds picks it up.
                item.setChecked(!item.isChecked());
                PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("pref_news.stock_related", item.isChecked()).apply();
                Toast.makeText(mContext, "Option changed. Refresh to see changes.", Toast.LENGTH_SHORT).show();
                break;
            case 5: {
                item.setChecked(!item.isChecked());
                PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("pref_news.list_big", item.isChecked()).apply();

                // Rebind both lists so rows use the new layout, keeping the position
                int firstVisiblePosition = listview.getFirstVisiblePosition();
                listview.setAdapter(newsAdapter);
                newsAdapter.notifyDataSetChanged();
                listview.setSelection(firstVisiblePosition);

                mRecyclerView.setAdapter(mNewsListAdapter);
                mNewsListAdapter.notifyDataSetChanged();
                mRecyclerView.scrollToPosition(firstVisiblePosition);
                break;
            }
            case 6:
                item.setChecked(!item.isChecked());
                SettingsHelper.setDeveloperNewsAdEnabled(mContext, item.isChecked());
                break;
            case 7: {
                item.setChecked(!item.isChecked());
                SettingsHelper.setDeveloperNewsRecyclerviewEnabled(mContext, item.isChecked());

                // Restart the activity to switch the list view
                Intent intent = mContext.getIntent();
                mContext.finish();
                startActivity(intent);
                break;
            }
            default:
                break;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
        leftFragment = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after layout. If a download is still in flight, for example on a retained instance
        // recreated mid-request, the new refresh layout shows the spinner again.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mProgress == 0) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    private void addAd() {
    }

    /**
     * Gson target for the response and cache JSON, an object whose articles field is the page of
     * news items.
     */
    class Article {
        public ArrayList<NewsModel> articles;
    }

    /**
     * A new instance is made for each request. force is set only by the settings reload.
     */
    private class NewsDownloader {
        boolean force = false;

        /**
         * Must run on the main thread because it touches views. It marks a download in flight,
         * queues a native ad for this page, builds the URL and sends the call asynchronously. All
         * result handling is posted back to the main thread.
         */
        public void getNews() {
            mProgress++;
            mContext.setProgressBarIndeterminateVisibility(true);
            hasNext = true;
            view_footerProgressBar.setVisibility(View.VISIBLE);

            Log.i(TAG, "preExecuted");
            Log.i(TAG, "page " + page);

            // Free users get an ad on every page and subscribers on every second page, with none
            // on a subscriber's page 0. A free user on page 3 gets an ad at slot 32. A subscriber
            // gets slots 22 and 42 on pages 2 and 4 and none on page 1.
            int limit = 1; // ads every page for free users, every second page for subscribers
            if (new InAppBillingController(mContext).isSubscribed()) {
                limit = 2;
            }

            if (!(page == 0 && new InAppBillingController(mContext).isSubscribed())) {
                if (page % limit == 0) { // load ad
                    // User id 1 gets ads only when the developer ad setting is on.
                    if (UserModel.id(mContext) != 1) { // Ads for everyone except user 1
                        newsAdapter.loadNativeAd(page * 10 + 2);
                        mNewsListAdapter.loadNativeAd(page * 10 + 2);
                    } else {
                        // User is ID 1, now check dev setting for ads
                        if (SettingsHelper.isDeveloperNewsAdsEnabled(mContext)) {
                            newsAdapter.loadNativeAd(page * 10 + 2);
                            mNewsListAdapter.loadNativeAd(page * 10 + 2);
                        }
                    }
                }
            }

            String url = newsUrl();

            // An aborted request resets the in-flight count to 0 so that later scrolls or swipes
            // can try again. hasNext stays true, and newsUrl's delayed task hides the spinners.
            if (url.equals("")) {
                mProgress = 0;
                return;
            }
            // NewsListAdapter reads these flags while the request runs, and each response path
            // resets them.
            mNewsListAdapter.hasNext = true;
            mNewsListAdapter.isLoading = true;

            OkHttpClient okHttpClient = new OkHttpClient();

            HttpUrl _url = HttpUrl.parse(url).newBuilder().build();
            String parsedUrl = _url.toString();
            MyLog.d(TAG, parsedUrl);

            Request.Builder requestBuilder = new Request.Builder().url(parsedUrl);
            if (SettingsHelper.isRealtimeSubscriber(mContext)) {
                requestBuilder.addHeader("Real-Time-Data", SettingsHelper.isRealtimeSubscriber(mContext) ? "1" : "0");
            }

            Request request = requestBuilder.build();
            com.google.gson.Gson gson = new com.google.gson.GsonBuilder().setDateFormat("yyyy-MM-dd").create();

            // OkHttp calls back on a background thread, so every view and shared-field update is
            // posted here. That serialises it with the scroll listeners and menu handlers, which
            // also run on the main thread.
            Handler mainHandler = new Handler(mContext.getMainLooper());

            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mProgress = 0;
                            mSwipeRefreshLayout.setRefreshing(false);
                            view_footerProgressBar.setVisibility(View.GONE);
                            Toast.makeText(mContext, "Connect timeout. Try again later.", Toast.LENGTH_SHORT).show();
                            addRefresh(newsUrl());
                            textFloatingDate.setVisibility(View.INVISIBLE);
                            hasNext = false;
                            mNewsListAdapter.hasNext = false;
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (!response.isSuccessful()) {
                        // Handle unsuccessful response
                        response.close();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mProgress = 0;
                                mSwipeRefreshLayout.setRefreshing(false);
                                view_footerProgressBar.setVisibility(View.GONE);
                                mNewsListAdapter.isLoading = false;
                                Toast.makeText(mContext, "Error getting news (" + response.code() + "). Try again later.", Toast.LENGTH_SHORT).show();
                                addRefresh(newsUrl());
                                textFloatingDate.setVisibility(View.INVISIBLE);
                                hasNext = false;
                                mNewsListAdapter.hasNext = false;
                            }
                        });
                    } else {

                        // Read on the background thread because string() blocks until the whole
                        // body has arrived.
                        String stringJson = response.body().string();
                        final int responseCode = response.code();

                        try {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Decrements rather than resets, so the title bar spinner is
                                    // hidden only once every in-flight download has finished.
                                    mProgress--;
                                    Log.i(TAG, "postExecuted");

                                    mSwipeRefreshLayout.setRefreshing(false);
                                    view_footerProgressBar.setVisibility(View.GONE);
                                    mNewsListAdapter.isLoading = false;

                                    // Success here covers every 2xx code, so a 204, for example,
                                    // reaches the "Server issue (204)" toast.
                                    if (responseCode != 200) {
                                        if (responseCode == 0) {
                                            Toast.makeText(mContext, "Connection issue (" + responseCode + "). Try again later.", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(mContext, "Server issue (" + responseCode + "). Try again later.", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        if (mProgress == 0) {
                                            mContext.setProgressBarIndeterminateVisibility(false);
                                        }

                                        // With an empty body, the retry panel shows and paging
                                        // stops only when nothing is loaded. Otherwise the
                                        // response is ignored and hasNext stays true.
                                        if (stringJson == null || stringJson.equals("")) {
                                            if (listNewsModels.size() == 0) {
                                                addRefresh(newsUrl());
                                                textFloatingDate.setVisibility(View.INVISIBLE);
                                                hasNext = false;
                                                mNewsListAdapter.hasNext = false;
                                            }
                                            return;
                                        }
                                        MyLog.d(TAG, stringJson);

                                        refreshPanelLayout.setVisibility(View.GONE);

                                        Article article;
                                        com.google.gson.Gson gson = new com.google.gson.GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

                                        try {
                                            article = gson.fromJson(stringJson, Article.class);
                                        } catch (Exception e) {
                                            // A body that is not valid article JSON stops paging
                                            // without any message.
                                            hasNext = false;
                                            mNewsListAdapter.hasNext = false;
                                            e.printStackTrace();
                                            return;
                                        }

                                        // An empty page ends paging. The footer text tells apart
                                        // an empty feed on page 0 from the end of a feed that has
                                        // more pages.
                                        if (article.articles.size() == 0) {
                                            hasNext = false;
                                            if (page > 0) {
                                                view_footerText.setText("No more news.");
                                                view_footerText.setVisibility(View.VISIBLE);
                                            } else if (page == 0) {
                                                view_footerText.setText("No news at the moment.");
                                                view_footerText.setVisibility(View.VISIBLE);
                                                textFloatingDate.setVisibility(View.INVISIBLE);
                                            }
                                            return;
                                        }

                                        if (page == 0) {
                                            MyLog.v(TAG, stringJson);

                                            // Only the unfiltered first page is cached, matching
                                            // the condition under which onCreateView reads it
                                            // back.
                                            if (watchlist_id == 0 && portfolio_id == 0 && (stockCode == null || stockCode.equals(""))) {

                                                try {
                                                    Cache.saveCache(mContext, "NewsList", stringJson);
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }

                                        // load latest
                                        if (page == 0 && !force && listNewsModels.size() > 0 && listNewsModels.get(0).id == article.articles.get(0).id) {
                                            Toast.makeText(mContext, "You have latest News :)", Toast.LENGTH_SHORT).show();
                                            mSwipeRefreshLayout.setRefreshing(false);
                                            mNewsListAdapter.isLoading = false;

                                            page++;

                                            newsAdapter.page = page;
                                            listNewsModels.clear();
                                            listNewsModels.addAll(article.articles);

                                            addAd();

                                            Log.i(TAG, "listNewsModels " + listNewsModels.size());

                                            textFloatingDate.setVisibility(View.VISIBLE);
                                            textFloatingDate.setText(listNewsModels.get(0).date_added());

                                            newsAdapter.notifyDataSetChanged();
                                            mNewsListAdapter.notifyDataSetChanged();
                                            return;
                                        } else if (page == 0) {
                                            mSwipeRefreshLayout.setRefreshing(false);
                                        }

                                        // Page 0 replaces whatever is loaded, including cached
                                        // rows. Later pages append after the last article, which
                                        // newsUrl uses as the cursor.
                                        List<NewsModel> newsModels = new ArrayList<NewsModel>(article.articles);

                                        if (page == 0) {
                                            listNewsModels.clear();
                                        }

                                        listNewsModels.addAll(newsModels);

                                        addAd();
                                        preloadImages(article.articles);

                                        // A forced reload drops the native ads NewsAdapter loaded
                                        // for the old list.
                                        if (page == 0 && force) {
                                            newsAdapter.fbNativeAds.clear();
                                        }

                                        // Incremented only after the rows are in the list, so the
                                        // next newsUrl call uses the new last article and, from
                                        // page 1 on, sends last_ids.
                                        page++;

                                        newsAdapter.page = page;
                                        newsAdapter.notifyDataSetChanged();

                                        mNewsListAdapter.page = page;
                                        mNewsListAdapter.notifyDataSetChanged();

                                        // A short page means there is no more news
                                        if (article.articles.size() < pageSize) {
                                            // For example, 7 articles stop paging. Exactly 10 keep
                                            // hasNext true, and if the next page is empty the
                                            // empty-page branch shows "No more news."
                                            hasNext = false;

                                            view_footerText.setText("No more news.");
                                            view_footerText.setVisibility(View.VISIBLE);
                                            mNewsListAdapter.hasNext = false;
                                        }
                                    }
                                }

                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

}
