package net.dalvavio.klse;

import io.socket.client.IO;
import io.socket.client.Socket;

import io.socket.emitter.Emitter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.safedk.android.utils.Logger;

import io.socket.client.SocketIOException;
import io.socket.engineio.client.EngineIOException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import net.dalvavio.klse.database.DBAdapter;
import net.dalvavio.klse.database.WatchlistDBAdapter;
import net.dalvavio.klse.database.WatchlistNameDBAdapter;
import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.OkHttpHelper;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.model.WatchlistNameModel;
import net.dalvavio.klse.rest.RestSettings;
import net.dalvavio.klse.rest.RestWatchlist;
import net.dalvavio.klse.rest.RestWatchlistName;
import net.dalvavio.klse.rest.ServerStatus;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * One class plays both roles: hideActionBar false marks the parent that owns the toolbar and menu,
 * true marks a pager page. The role is fixed by the constructor or restored from saved state in
 * onCreate. Spinner callbacks arrive through onNavigationItemSelected and row actions through
 * onEvent.
 */
public class WatchlistFragment extends SherlockTrackedFragment implements
        ActionBar.OnNavigationListener, WatchlistAdapter.EventListener {

    /**
     * Rows on screen. The field is final and watchlistAdapter is built over this same list object
     * in onCreateView, so fetchFromDb clears and refills it in place instead of replacing it, and
     * the socket handlers patch its elements directly.
     */
    private final List<WatchlistModel> listOfStocks = new ArrayList<WatchlistModel>();
    /**
     * Static, so the flag is shared by every instance; onResume clears it without acting on it
     * when no remote reload was needed.
     */
    public static boolean refreshFromDb;
    /**
     * Static flag that makes onResume start a remote fetch. It is set by the forceRefresh intent
     * extra or by a missing or stale cache file, and it is cleared by onPause and after the fetch
     * starts.
     */
    public static boolean reloadNeeded;
    static final ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
    /**
     * Static handle to the adapter of the instance that last opened the price-alerts screen
     * through actionAlerts.
     */
    public static WatchlistAdapter alertsAdapter;

    Button btnMultiDelete;
    Button btnMultiMove;
    Button btnMultiCancel;

    /**
     * Age in milliseconds (60,000) after which a cached feed file may be refreshed. onResume
     * lowers it to 1000 for realtime subscribers; being static, the lower value then holds for
     * every instance in the process.
     */
    public static long cacheTime = 1 * 60 * 1000;

    /**
     * Feed rows parsed by processStocks, which is synchronized on this instance and can run on the
     * download task's worker thread. Readers copy the list inside synchronized(this) before
     * iterating.
     */
    private final List<WatchlistModel> listOfStocksTemp = new ArrayList<WatchlistModel>();
    /**
     * Number of downloads in flight. onPreExecute raises it, onPostExecute and onCancelled lower
     * it and clamp it at 0. fetchRemote starts nothing while it is above 0, and
     * onCreateOptionsMenu reads it to choose the spinner or the sync icon.
     */
    int mProgressCounter = 0;
    RecyclerView listview;
    RecyclerView gridView;
    SwipeRefreshLayout mSwipeRefreshLayoutListView;
    SwipeRefreshLayout mSwipeRefreshLayoutGridView;
    View watchlistHeader;
    private TextView textview_watchlistEmpty;
    TextView TextView_lastModified;
    private Menu optionsMenu;
    private boolean completeGone;
    /**
     * Read by the download task: while true, the menu progress indicator is shown even for a
     * silent refresh.
     */
    boolean firstTime = true;

    private WatchlistAdapter watchlistAdapter;
    List<String> SpinnerArray = new ArrayList<String>();
    List<WatchlistNameModel> WatchlistNames = new ArrayList<>();
    /**
     * Position of the selected watchlist in WatchlistNames and in the spinner. Index 0 is treated
     * as the default list, which the rename and remove actions refuse to touch.
     */
    private int selectedWatchlistIndex = 0;
    /**
     * Set from selectedWatchlistIndex just before a spinner selection replaces it.
     */
    private long previousSelectedWatchlistIndex = 0;
    /**
     * Database id of the shown watchlist. Selections are persisted under prefSelectedWatchlistId,
     * and the id names the cache file "watchlist.<id>".
     */
    public long selectedWatchlistId = 0;
    /**
     * Set to true again in every onCreateView, so the first spinner callback after the view is
     * built is ignored by onNavigationItemSelected.
     */
    private boolean mNavigationFirst = true;
    /**
     * Set by the pager's page-change callback so the navigation that follows a swipe refreshes in
     * silent mode, then cleared at the end of onNavigationItemSelected.
     */
    private boolean isSwipeSelection = false;
    private int mFirstVisibleItem = 0;
    Boolean isAnimating = false;
    private boolean leftFragment = false;
    public static final String PREFERENCE = "preference";
    public static String prefSelectedWatchlistId = "selectedWatchlistId";
    public WatchlistDownloaderTask2 task2;

    /**
     * Sort types stored under "watchlistSortType". fetchFromDb() maps each one to an ORDER BY
     * clause, and the sort submenu marks the stored one with a check.
     */
    public static int watchlist_sortType_volume = 0;
    public static int watchlist_sortType_change = 1;
    public static int watchlist_sortType_changePercent = 2;
    public static int watchlist_sortType_name = 3;
    public static int watchlist_sortType_price = 4;
    public static int watchlist_sortType_manual = 5;

    String TAG = "WatchlistFragment";
    TextView textLivestreamStatus;
    Spinner spinnerToolbar;
    View view;

    LinearLayout adViewPanel;
    WatchlistFragment parentFragment;
    GridLayoutManager mGridLayoutManager;

    /**
     * True for pager pages. Such instances build no menu, never show a pager of their own, and
     * borrow several views from parentFragment.
     */
    boolean hideActionBar = false;
    /**
     * Combined with enablePagerView: the pager layout is used only when both are true.
     */
    boolean showPagerView = false;
    /**
     * Mirrors the swipe setting. It is read once in onCreate, so menu item 90 restarts the
     * activity after changing the setting.
     */
    boolean enablePagerView = false;

    FrameLayout mFrameLayoutListView;
    FrameLayout mFrameLayoutGridView;
    FrameLayout mFrameLayoutPagerView;
    private ViewPager2 viewPager;
    private AppCompatActivity mContext;

    MenuItem refreshItem;

    private ArrayAdapter<String> navigationListArrayAdapter;
    private MyAdapter adapter;

    View viewLivestream;
    View multiSelectBar;
    View multiSelectBarSeparator;
    boolean liveStreamOn = false;
    /**
     * Created lazily by realupdate. It is disconnected in onDestroyView and when livestream is
     * switched off; the object is kept, so a later realupdate reconnects the same socket.
     */
    private Socket mSocket;

    /**
     * Payload that Gson serializes for the socket "join" event. realupdate compares codes and view
     * with freshly computed values and re-joins only when one of them differs.
     */
    private class Data {
        String room = "watchlist";
        String codes = "";
        String view = "";
    }

    private class PriceData {
        String code = "";
        double price;
        long volume;
    }

    Data data = new Data();

    /**
     * Static view settings shared by all instances. viewType is re-read from the
     * "WatchlistViewType" preference in each onCreateView; gridviewPriceChangeType is flipped by
     * menu item 81.
     */
    static String viewType = "listView";
    static String gridviewPriceChangeType = "percent";
    static String gridViewDensity = "compact";

    /**
     * No-argument constructor that fragment recreation needs; the role and list id then come from
     * saved state in onCreate.
     */
    public WatchlistFragment()
    {
        Log.i("WatchlistFragment", "New WatchlistFragment instance: " + this.hashCode());
    }

    /**
     * Builds a page with no parentFragment. Unless onCreate recovers one from saved state by tag,
     * onCreateView finishes and restarts the activity for such a page.
     */
    public WatchlistFragment(int watchlistId)
    {
        Log.i("WatchlistFragment", "New WatchlistFragment instance: " + this.hashCode() + " watchlistId: " + watchlistId);
        this.selectedWatchlistId = watchlistId;
        this.hideActionBar = true;
        this.showPagerView = false;
    }

    /**
     * Used by MyAdapter for each pager page. The parent reference gives the page the parent's
     * toolbar views and lets it hand menu actions and the loading indicator to the parent.
     */
    public WatchlistFragment(int watchlistId, WatchlistFragment parentFragment) {
        Log.i("WatchlistFragment", "New WatchlistFragment instance: " + this.hashCode() + " watchlistId: " + watchlistId);
        this.selectedWatchlistId = watchlistId;
        this.hideActionBar = true;
        this.showPagerView = false;
        this.parentFragment = parentFragment;
    }

    /**
     * Pager adapter keyed by watchlist database id rather than by position. Because containsItem
     * and getItemId answer with ids, ViewPager2 can keep or drop pages by list when names are
     * added, removed or reordered. Each call reads the outer WatchlistNames field, so it sees
     * whatever list loadNavigationList last put there.
     */
    private class MyAdapter extends FragmentStateAdapter {
        WatchlistFragment fragment;

        public MyAdapter(FragmentActivity fragmentActivity, WatchlistFragment fragment) {
            super(fragmentActivity);
            this.fragment = fragment;
        }

        @Override
        public boolean containsItem(long itemId) {
            // Linear scan: an id counts as present only while some loaded watchlist name carries
            // it.
            for (WatchlistNameModel w : WatchlistNames) {
                if (w.id == itemId) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int getItemCount() {
            return WatchlistNames.size();
        }

        /**
         * A position outside WatchlistNames yields an empty plain Fragment instead of a page. The
         * id is narrowed to int to match the page constructor.
         */
        @Override
        public Fragment createFragment(int position) {
            if (position >= 0 && position < WatchlistNames.size()) {
                return new WatchlistFragment((int) WatchlistNames.get(position).id, fragment);
            }
            return new Fragment();
        }

        @Override
        public long getItemId(int position) {
            // Out-of-range positions return -1, which matches no watchlist id in containsItem.
            if (position >= 0 && position < WatchlistNames.size()) {
                return WatchlistNames.get(position).id;
            }
            return -1;
        }
    }

    /**
     * Finds the live page for a pager position, or null when there is no pager or no match;
     * callers check for null. MyAdapter was built on the activity, so its pages sit in the
     * activity's fragment manager, where ViewPager2 tags each page "f" plus its item id: for
     * watchlist id 7 the first lookup tries "f7".
     */
    private WatchlistFragment getChildFragment(int position) {
        if (viewPager == null) {
            return null;
        }
        String fragmentTag = "f" + adapter.getItemId(position);
        FragmentManager fragmentManager = mContext.getSupportFragmentManager();
        androidx.fragment.app.Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment instanceof WatchlistFragment) {
            return (WatchlistFragment) fragment;
        }
        // Fall back to the tag built from the position.
        fragment = fragmentManager.findFragmentByTag("f" + position);
        if (fragment instanceof WatchlistFragment) {
            return (WatchlistFragment) fragment;
        }
        // Otherwise look for the child fragment showing the watchlist at this position.
        for (Fragment f : fragmentManager.getFragments()) {
            if (f instanceof WatchlistFragment) {
                WatchlistFragment wf = (WatchlistFragment) f;
                // The hideActionBar test skips the parent itself, whose selectedWatchlistId can
                // equal a page's id.
                if (wf.hideActionBar && position >= 0 && position < WatchlistNames.size()
                        && wf.selectedWatchlistId == WatchlistNames.get(position).id) {
                    return wf;
                }
            }
        }
        return null;
    }

    /**
     * commit() writes synchronously, so a later fetchFromDb() reads the new type through
     * getSortType at once.
     */
    private void setSortType(int sortType) {
        SharedPreferences sharedpreferences = mContext.getSharedPreferences(
                PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();

        editor.putInt("watchlistSortType", (sortType));
        editor.commit();
    }

    private int getSortType() {
        SharedPreferences sharedpreferences = mContext.getSharedPreferences(
                PREFERENCE, Context.MODE_PRIVATE);
        // The default is watchlist_sortType_manual (5), the user-arranged order.
        return sharedpreferences.getInt("watchlistSortType", watchlist_sortType_manual);
    }

    /**
     * Opens the search screen with type "watchlist" and the current list_id, so the search screen
     * knows which list it is working for.
     */
    public void newItem() {
        Intent i = new Intent(mContext, SearchActivity.class);
        Bundle b = new Bundle();
        b.putString("type", "watchlist");
        b.putLong("list_id", selectedWatchlistId);
        i.putExtras(b);
        startFragmentActivity(this, i);
    }

    /**
     * Recomputes the grid column count for the new screen width, using 116 dp per column for
     * compact density and 170 dp for comfort. For example, if 116 dp converts to 300 px, a 1080 px
     * wide screen gets floor(3.6) = 3 columns. Nothing happens in list view, because
     * mGridLayoutManager is only set when setupLayout builds the grid.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mGridLayoutManager == null) {
            return;
        }
        int orientation = getResources().getConfiguration().orientation;
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        String gridViewDensity = defaultSharedPreferences.getString("watchlist.gridViewDensity","compact");
        if (gridViewDensity.equals("compact")) {
            int spanCount = (int) Math.floor(mContext.getResources().getDisplayMetrics().widthPixels / Helper.convertDpToPixel(116, mContext));
            mGridLayoutManager.setSpanCount(spanCount);
        } else {
            int spanCount = (int) Math.floor(mContext.getResources().getDisplayMetrics().widthPixels / Helper.convertDpToPixel(170, mContext));
            mGridLayoutManager.setSpanCount(spanCount);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is kept as mContext and used everywhere below as both Context and
        // AppCompatActivity; a host that is not an AppCompatActivity fails this cast.
        mContext = (AppCompatActivity) getActivity();
        if (!hideActionBar) {
            setHasOptionsMenu(true);
        }

        Bundle extras = mContext.getIntent().getExtras();

        // forceRefresh in the intent makes onResume download again; menu item 8 sets it before
        // restarting the activity.
        if (extras != null) {
            showPagerView = extras.getBoolean("showPager", false);
            Log.i(TAG, "showPagerView1: " + showPagerView);

            boolean forceRefresh = extras.getBoolean("forceRefresh", false);
            if (forceRefresh) {
                reloadNeeded = true;
            }
        }
        // Whatever the intent said, showPagerView is true at this point. Only fragment arguments
        // below, or the page role, can turn it off.
        showPagerView = true;

        if (getArguments() != null) {
            showPagerView = getArguments().getBoolean("showPager", false);
            Log.i(TAG, "showPagerView2: " + showPagerView);
        }

        // On recreation the role and list id come from onSaveInstanceState, with list id 1 if
        // absent. The constructor's parent reference is lost, so the parent is looked up again by
        // the tag "watchlistFragmentTag".
        if (savedInstanceState != null) {
            hideActionBar = savedInstanceState.getBoolean("hideActionBar", false);
            selectedWatchlistId = savedInstanceState.getLong("selectedWatchlistId", 1);

            if (parentFragment == null) {
                FragmentManager fragmentManager =  mContext.getSupportFragmentManager();
                parentFragment = (WatchlistFragment) fragmentManager.findFragmentByTag("watchlistFragmentTag");
            }
        }
        Log.i(TAG, "showPagerView3: " + showPagerView);

        // Pages never host a pager of their own, so nesting stops at one level.
        if (hideActionBar) {
            showPagerView = false;
        }

        enablePagerView = SettingsHelper.isWatchlistSwipeEnabled(mContext);

        if (!hideActionBar) {
            // add watchlist spinner to toolbar
            navigationListArrayAdapter = new ArrayAdapter<String>(mContext, R.layout.watchlist_actionbar_item, SpinnerArray);
            // Spinner adapter over SpinnerArray, which loadNavigationList fills and then notifies.
            // Rows past the watchlist names, "+ New Watchlist" and "⇅ Arrange", drop down in gray;
            // the names drop down in white.
            navigationListArrayAdapter = new ArrayAdapter<String>(mContext, R.layout.watchlist_actionbar_item, SpinnerArray) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    TextView v = (TextView) super.getDropDownView(position, convertView, parent);
                    if (position >= WatchlistNames.size()) {
                        v.setTextColor(getResources().getColor(android.R.color.darker_gray));
                    } else {
                        v.setTextColor(getResources().getColor(android.R.color.white));
                    }

                    return v;
                }
            };

            // drop down style
            navigationListArrayAdapter.setDropDownViewResource(R.layout.watchlist_actionbar_item);
        }


        // A zero id means neither the constructor nor saved state gave one, so the last persisted
        // selection is used, or list 1 if none was stored.
        if (selectedWatchlistId == 0) {
            selectedWatchlistId = mContext.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE)
                    .getLong(prefSelectedWatchlistId, 1);
        }

        // A page works out its own index among all stored names so that fetchFromDb and the
        // disconnect handler can compare it with the shared spinner's position. If the id is
        // missing, the index stays at its previous value, 0 on first creation.
        if (hideActionBar) {
            WatchlistNameDBAdapter watchlistNameDBAdapter = new WatchlistNameDBAdapter(mContext);
            watchlistNameDBAdapter.open();
            List<WatchlistNameModel> watchlistNamesFromDB = watchlistNameDBAdapter.getList();
            watchlistNameDBAdapter.close();

            int index = 0;
            for (WatchlistNameModel watchlistNameModel : watchlistNamesFromDB) {
                if (watchlistNameModel.id == selectedWatchlistId) {
                    selectedWatchlistIndex = index;
                    break;
                }
                index++;
            }
        }
        MyLog.i(TAG, "preferred watchlist id " + selectedWatchlistId);

        isWatchlistNameFound();

        // Keeps this instance across configuration changes, so fields such as mSocket,
        // listOfStocks and the role flags survive instead of being rebuilt.
        setRetainInstance(true);
    }

    /**
     * Only the parent builds the menu; pages return at once. The numeric item ids are the case
     * labels handled in onOptionsItemSelected, and the "More" submenu holds nearly every action.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (hideActionBar) {
            return;
        }
        Log.i(this.getClass().getName(), "onCreateOptionsMenu");
        optionsMenu = menu;
        refreshItem = menu.add(0, 1, 2, "Refresh").setIcon(R.drawable.ic_sync);
        refreshItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // The refresh item carries a custom action view with a progress circle and a sync icon. An
        // item with an action view does not reach onOptionsItemSelected by itself, so the click
        // listener below routes taps there.
        refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        View actionView = refreshItem.getActionView();
        if (actionView != null) {
            actionView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onOptionsItemSelected(refreshItem);
                }
            });
            View progressCircle = actionView.findViewById(R.id.progress_circle);
            View iconSync = actionView.findViewById(R.id.iconSync);
            // invalidateOptionsMenu rebuilds the whole menu, so the loading state is restored from
            // mProgressCounter rather than reset to the idle icon.
            if (mProgressCounter > 0) {
                if (progressCircle != null) {
                    progressCircle.setVisibility(View.VISIBLE);
                }
                if (iconSync != null) {
                    iconSync.setVisibility(View.GONE);
                }
            } else {
                if (progressCircle != null) {
                    progressCircle.setVisibility(View.GONE);
                }
                if (iconSync != null) {
                    iconSync.setVisibility(View.VISIBLE);
                }
            }
        }

        SubMenu more = menu.addSubMenu("More");
        more.getItem().setIcon(R.drawable.icon_more2).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        more.add(0, 2, 0, "Add Stock").setIcon(R.drawable.ic_add_item)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // The icon shows the current view type: icon_list for list view, icon_grid for grid view.
        int changeViewIcon = R.drawable.icon_grid;
        if (viewType.equals("listView")) {
            changeViewIcon = R.drawable.icon_list;
        }

        more.add(0, 8, 1, "Change View").setIcon(changeViewIcon)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // Grid-only items. Item 81 switches the change display between percent and price, item 82
        // switches density, and each label names the mode the user would switch to.
        if (viewType.equals("gridView")) {
            if (gridviewPriceChangeType.equals("percent")) {
                more.add(0, 81, 1, "Show Change $").setIcon(R.drawable.icon_percent)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            } else {
                more.add(0, 81, 1, "Show Change %").setIcon(R.drawable.icon_percent)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }

            if (PreferenceManager.getDefaultSharedPreferences(mContext).getString("watchlist.gridViewDensity","compact").equals("compact")) {
                more.add(0, 82, 1, "Comfort").setIcon(R.drawable.icon_density)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            } else {
                more.add(0, 82, 1, "Compact").setIcon(R.drawable.icon_density)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }

        if (viewType.equals("listView")) {
            more.add(0, 3, 1, "Show Header").setIcon(R.drawable.icon_header)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        more.add(0, 6, 4, "Remove").setIcon(R.drawable.ic_delete)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        more.add(0, 7, 3, "Rename").setIcon(R.drawable.ic_rename)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        more.add(0, 9, 5, "Alerts Resync").setIcon(R.drawable.icon_refresh)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // Checkable item reflecting the stored swipe setting; handled by case 90.
        more.add(0, 90, 6, "Swipe").setCheckable(true)
                .setChecked(SettingsHelper.isWatchlistSwipeEnabled(mContext));

        // Sort submenu; getSortType decides which entry gets the check mark. Item 4 inside it
        // opens the manual re-arrange screen.
        SubMenu sort = more.addSubMenu(0, 5, 2, "Sort By");
        sort.setIcon(R.drawable.ic_menu_sort);
        sort.add(0, 50, 0, "Self-defined " + (getSortType() == watchlist_sortType_manual ? " ✔" : ""));
        sort.add(0, 4, 0,  "  - Re-arrange");
        sort.add(0, 51, 1, "Volume" + (getSortType() == watchlist_sortType_volume ? " ✔" : ""));
        sort.add(0, 52, 2, "Change" + (getSortType() == watchlist_sortType_change ? " ✔" : ""));
        sort.add(0, 53, 3, "Change %" + (getSortType() == watchlist_sortType_changePercent ? " ✔" : ""));
        sort.add(0, 54, 4, "Name" + (getSortType() == watchlist_sortType_name ? " ✔" : ""));
        sort.add(0, 55, 5, "Price" + (getSortType() == watchlist_sortType_price ? " ✔" : ""));

        more.add(0, 60, 0, "News").setIcon(R.drawable.icon_news);
        more.add(0, 10, 0, "Announcements").setIcon(R.drawable.icon_announcement)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        more.add(0, 70, 0, "Notifications").setIcon(R.drawable.icon_notifications);
    }

    /**
     * Dispatches menu ids. Every case except 100 ends by returning false, so the menu event is not
     * reported as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case 1:
                // A page passes refresh, add and header toggling to its parent; the parent then
                // acts on the visible page through getChildFragment where needed.
                if (parentFragment != null) {
                    parentFragment.refresh();
                } else {
                    refresh();
                }
                break;
            case 2:
                if (parentFragment != null) {
                    parentFragment.newItem();
                } else {
                    newItem();
                }
                break;
            case 3:
                if (parentFragment != null) {
                    parentFragment.toggleHeader();
                } else {
                    toggleHeader();
                }
                break;
            case 4: {
                // The arrange screen gets the list id as a long extra, while most other screens
                // below get it inside a Bundle.
                Intent intent = new Intent(mContext, WatchlistArrangeActivity.class);
                intent.putExtra("list_id", selectedWatchlistId);
                startFragmentActivity(this, intent);
                break;
            }
            case 60: {
                Intent intent = new Intent(mContext, NewsListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("list_id", selectedWatchlistId);
                intent.putExtras(bundle);
                startFragmentActivity(this, intent);
                break;
            }
            // Notification settings need a login. The web page URL carries the user id and access
            // token as query parameters.
            case 70:
                if (!UserModel.isLogin(mContext)) {
                    Toast.makeText(mContext, "Login to setup notifications.", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("title", "Notifications");
                    intent.putExtra("url", SettingsActivity.apiHost(mContext)
                            + "/v2/watchlist_names/notif_settings?layout=mobile_embedded&user_id="
                            + UserModel.id(mContext) + "&access_token="
                            + new User(mContext).getUserModel().accessToken);
                    startFragmentActivity(this, intent);
                }
                break;
            // The swipe setting is flipped and saved, then the activity is finished and restarted
            // with the same intent, because enablePagerView is read only in onCreate.
            case 90: {
                item.setChecked(!item.isChecked());
                boolean checked = item.isChecked();
                Log.i(TAG, "isChecked: " + checked);
                SettingsHelper.setWatchlistSwipeEnabled(mContext, checked);
                Intent intent = getActivity().getIntent();
                getActivity().finish();
                startFragmentActivity(this, intent);
                break;
            }
            case 100:
                toggleMultiSelectMode();
                return true;
            case android.R.id.home:
                mContext.finish();
                break;
            // Flips between "percent" and "price", persists the choice, rebuilds the menu so the
            // label flips, and redraws the visible list.
            case 81:
                if (gridviewPriceChangeType.equals("percent")) {
                    gridviewPriceChangeType = "price";
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                            .putString("watchlist.gridviewPriceChangeType", "price").apply();
                    Toast.makeText(mContext, "Showing price change", Toast.LENGTH_SHORT).show();
                } else {
                    gridviewPriceChangeType = "percent";
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                            .putString("watchlist.gridviewPriceChangeType", "percent").apply();
                    Toast.makeText(mContext, "Showing % change", Toast.LENGTH_SHORT).show();
                }
                mContext.supportInvalidateOptionsMenu();
                notifyWatchlistDataSetChange();
                break;
            // Switches the density preference and applies the new column count to this grid and,
            // in pager mode, to the visible page's grid. Pages not currently shown keep their
            // column count until their layout is built again or the configuration changes.
            case 82:
                if (PreferenceManager.getDefaultSharedPreferences(mContext).getString("watchlist.gridViewDensity", "compact").equals("compact")) {
                    int spanCount = (int) Math.floor(mContext.getResources().getDisplayMetrics().widthPixels / Helper.convertDpToPixel(170, mContext));
                    if (mGridLayoutManager != null) {
                        mGridLayoutManager.setSpanCount(spanCount);
                    }
                    if (showPagerView && enablePagerView) {
                        WatchlistFragment child = getChildFragment(viewPager.getCurrentItem());
                        if (child != null) {
                            child.mGridLayoutManager.setSpanCount(spanCount);
                        }
                    }
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                            .putString("watchlist.gridViewDensity", "comfort").apply();
                    Toast.makeText(mContext, "Comfort view", Toast.LENGTH_SHORT).show();
                } else {
                    int spanCount = (int) Math.floor(mContext.getResources().getDisplayMetrics().widthPixels / Helper.convertDpToPixel(116, mContext));
                    if (mGridLayoutManager != null) {
                        mGridLayoutManager.setSpanCount(spanCount);
                    }
                    if (showPagerView && enablePagerView) {
                        WatchlistFragment child = getChildFragment(viewPager.getCurrentItem());
                        if (child != null) {
                            child.mGridLayoutManager.setSpanCount(spanCount);
                        }
                    }
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                            .putString("watchlist.gridViewDensity", "compact").apply();
                    Toast.makeText(mContext, "Compact view", Toast.LENGTH_SHORT).show();
                }
                mContext.supportInvalidateOptionsMenu();
                break;
            case 6:
                confirmDeleteDialog();
                break;
            case 7:
                // Index 0 is the default list, which cannot be renamed.
                if (selectedWatchlistIndex == 0) {
                    Toast.makeText(getActivity(), "Default watchlist cannot be renamed.", Toast.LENGTH_SHORT).show();
                    break;
                }
                promptValueUpdate("Rename watchlist to", WatchlistNames.get(selectedWatchlistIndex).name);
                break;
            // Changing the view type restarts the activity with forceRefresh. The new layout is
            // built in onCreateView, and the feed is downloaded again because the request carries
            // the view type.
            case 8: {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                if (viewType.equals("listView")) {
                    editor.putString("WatchlistViewType", "gridView");
                } else {
                    editor.putString("WatchlistViewType", "listView");
                }
                editor.apply();
                Intent intent = getActivity().getIntent();
                intent.putExtra("forceRefresh", true);
                getActivity().finish();
                startFragmentActivity(this, intent);
                break;
            }
            // Asks first. On confirmation, resetActive runs on the price-alert table, then a
            // "create" sync is started with this adapter.
            case 9:
                new AlertDialog.Builder(mContext)
                        .setTitle("Price Alerts Resync")
                        .setMessage("Use this only when your Price Alerts not functioning. The app will re-initiate your pending Alerts.")
                        .setPositiveButton("Alright", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PriceAlertsDBAdapter db = new PriceAlertsDBAdapter(mContext);
                                db.open();
                                db.resetActive();
                                db.close();
                                PriceAlertActivity.sync(mContext, "create", watchlistAdapter);
                                Toast.makeText(mContext, "Price Alerts go for re-sync.", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
                break;
            case 10: {
                Intent intent = new Intent(mContext, AnnouncementsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("list_id", selectedWatchlistId);
                intent.putExtras(bundle);
                startFragmentActivity(this, intent);
                break;
            }
            // 50 is the "Self-defined" entry; both ids restore the manual order by sort_order,
            // then by name.
            case 50:
            case 56:
                setSortType(watchlist_sortType_manual);
                fetchFromDb("sort_order ASC, name ASC");
                initPriceAlertsFromAdapter();
                notifyWatchlistDataSetChange();
                mContext.invalidateOptionsMenu();
                break;
            // Ids 51 to 54 go through the parent when this instance has one; 50 and 55 always act
            // on this instance.
            case 51:
                if (parentFragment != null) {
                    parentFragment.setSortType(watchlist_sortType_volume);
                    parentFragment.fetchFromDb("volume DESC, name ASC");
                    parentFragment.initPriceAlertsFromAdapter();
                    parentFragment.notifyWatchlistDataSetChange();
                    parentFragment.mContext.invalidateOptionsMenu();
                    break;
                }
                setSortType(watchlist_sortType_volume);
                fetchFromDb("volume DESC, name ASC");
                initPriceAlertsFromAdapter();
                notifyWatchlistDataSetChange();
                mContext.invalidateOptionsMenu();
                break;
            case 52:
                if (parentFragment != null) {
                    parentFragment.setSortType(watchlist_sortType_change);
                    parentFragment.fetchFromDb("price - ref_price DESC, name ASC");
                    parentFragment.initPriceAlertsFromAdapter();
                    parentFragment.notifyWatchlistDataSetChange();
                    parentFragment.mContext.invalidateOptionsMenu();
                    break;
                }
                setSortType(watchlist_sortType_change);
                fetchFromDb("price - ref_price DESC, name ASC");
                initPriceAlertsFromAdapter();
                notifyWatchlistDataSetChange();
                mContext.invalidateOptionsMenu();
                break;
            // Ordering by (price - ref_price) / ref_price: in SQLite a division by zero yields
            // NULL, and NULLs sort last under DESC, so rows with a zero ref_price end the list,
            // ordered by name.
            case 53:
                if (parentFragment != null) {
                    parentFragment.setSortType(watchlist_sortType_changePercent);
                    parentFragment.fetchFromDb("( (price - ref_price) / ref_price) DESC, name ASC");
                    parentFragment.initPriceAlertsFromAdapter();
                    parentFragment.notifyWatchlistDataSetChange();
                    parentFragment.mContext.invalidateOptionsMenu();
                    break;
                }
                setSortType(watchlist_sortType_changePercent);
                fetchFromDb("( (price - ref_price) / ref_price) DESC, name ASC");
                initPriceAlertsFromAdapter();
                notifyWatchlistDataSetChange();
                mContext.invalidateOptionsMenu();
                break;
            case 54:
                if (parentFragment != null) {
                    parentFragment.setSortType(watchlist_sortType_name);
                    parentFragment.fetchFromDb("name ASC");
                    parentFragment.initPriceAlertsFromAdapter();
                    parentFragment.notifyWatchlistDataSetChange();
                    parentFragment.mContext.invalidateOptionsMenu();
                    break;
                }
                setSortType(watchlist_sortType_name);
                fetchFromDb("name ASC");
                initPriceAlertsFromAdapter();
                notifyWatchlistDataSetChange();
                mContext.invalidateOptionsMenu();
                break;
            case 55:
                setSortType(watchlist_sortType_price);
                fetchFromDb("price DESC, name ASC");
                initPriceAlertsFromAdapter();
                notifyWatchlistDataSetChange();
                mContext.invalidateOptionsMenu();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Refuses the default list at index 0, then asks before removing. After removal the names are
     * reloaded and the spinner jumps to position 0 without calling its listener.
     */
    private void confirmDeleteDialog() {
        if (selectedWatchlistIndex == 0) {
            Toast.makeText(mContext, "Default Watchlist cannot be removed.", Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Remove watchlist '" + WatchlistNames.get(selectedWatchlistIndex).name + "' ?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        removeCurrentWatchlist();
                        loadNavigationList();
                        spinnerToolbar.setSelection(0, false);
                        if (showPagerView && enablePagerView) {
                            // selectedWatchlistIndex still holds the removed position, because
                            // loadNavigationList only reassigns it when it finds
                            // selectedWatchlistId, and that is the deleted id. The pager is told
                            // which page went away and then shows the first list.
                            viewPager.getAdapter().notifyItemRemoved(selectedWatchlistIndex);
                            viewPager.setCurrentItem(0);
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    /**
     * Refuses to remove the only watchlist. The name row is deleted locally at once. With sync on,
     * its stocks are only marked PENDING_DELETE so RestWatchlist.sync can send the deletion to the
     * server; with sync off they are deleted at once.
     */
    private void removeCurrentWatchlist() {
        if (WatchlistNames.size() == 1) {
            Toast.makeText(mContext, "Must keep at least one Watchlist", Toast.LENGTH_SHORT).show();
            return;
        }
        WatchlistNameModel w = WatchlistNames.get(selectedWatchlistIndex);
        DBAdapter db = new DBAdapter(mContext);
        WatchlistNameDBAdapter nameDb = new WatchlistNameDBAdapter(mContext);
        nameDb.open();
        db.open();
        nameDb.delete(w.id);
        if (RestSettings.isSyncEnabled(mContext)) {
            db.execSQL("UPDATE watchlist SET server_status = " + ServerStatus.PENDING_DELETE + " WHERE list_id = " + w.id);
        } else {
            // Without sync nothing ever sends and clears rows marked for deletion, and the local
            // queries only hide them while sync is on, so they are deleted at once, as
            // WatchlistDBAdapter.remove does with sync off.
            db.execSQL("DELETE FROM watchlist WHERE list_id = " + w.id);
        }
        db.close();
        nameDb.close();
        new RestWatchlist(mContext).sync();
        Toast.makeText(mContext, "\"" + w.name + "\" removed", Toast.LENGTH_SHORT).show();
    }

    /**
     * True when no names are loaded yet, as in onCreate before loadNavigationList runs, or when
     * the selected id is among them.
     */
    private boolean isWatchlistNameFound() {
        if (WatchlistNames.size() == 0) {
            return true;
        }

        for (WatchlistNameModel w : WatchlistNames) {
            if (w.id == selectedWatchlistId) {
                return true;
            }
        }

        return false;
    }

    /**
     * Parent only. Rebuilds the spinner entries as the watchlist names, then "+ New Watchlist",
     * then "⇅ Arrange" when the database version is at least 23 and there are at least 3 lists.
     * With 3 names, positions 0 to 2 are lists, 3 adds a list and 4 opens arrange, which matches
     * the checks in onNavigationItemSelected.
     */
    private void loadNavigationList() {
        if (hideActionBar) {
            return;
        }
        Log.i(TAG, "loadNavigationList");
        SpinnerArray.clear();
        WatchlistNames.clear();
        synchronized(WatchlistNames) {
            WatchlistNameDBAdapter db = new WatchlistNameDBAdapter(mContext);
            db.open();
            // The field gets the new list object from the database. MyAdapter and the spinner
            // colour check read the field on each call, so both see the new list.
            WatchlistNames = db.getList();
            db.close();
        }

        // selectedWatchlistIndex follows the stored id to its new position; if the id is gone, the
        // old index stays.
        int index = 0;
        for (WatchlistNameModel w : WatchlistNames) {
            SpinnerArray.add(w.name);
            if (w.id == this.selectedWatchlistId) {
                this.selectedWatchlistIndex = index;
            }
            index++;
        }



        SpinnerArray.add("+ New Watchlist");
        if (DBHelper.getDatabaseVersion() >= 23 && WatchlistNames.size() >= 3) {
            SpinnerArray.add("⇅ Arrange");
        }


        navigationListArrayAdapter.notifyDataSetChanged();

        // The pager update is posted to the main thread's queue rather than called directly, so it
        // runs after the current callback has finished.
        if (adapter != null) {
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * Skipped when the activity is finishing or destroyed. Opens alerts for one stock and exposes
     * this adapter through alertsAdapter.
     */
    void actionAlerts(final WatchlistModel stock) {
        if (mContext != null && !mContext.isFinishing() && !mContext.isDestroyed()) {
            Intent intent = new Intent(mContext, PriceAlertTabsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("code", stock.code);
            bundle.putString("name", stock.name);
            intent.putExtras(bundle);
            startFragmentActivity(this, intent);
            alertsAdapter = watchlistAdapter;
        }
    }

    /**
     * A stock with a note (non-empty remark) is removed only after the user confirms; one without
     * a note is removed at once. Either way the rows are reloaded from the database and redrawn.
     */
    void actionRemove(final WatchlistModel stock) {
        if (mContext != null && !mContext.isFinishing() && !mContext.isDestroyed()) {
            if (!stock.remark.equals("")) {
                new AlertDialog.Builder(mContext)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Remove from Watchlist")
                        .setMessage("Remove watchlist with associated Note?")
                        .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                WatchlistDBAdapter db = new WatchlistDBAdapter(mContext);
                                PriceAlertsDBAdapter pDb = new PriceAlertsDBAdapter(mContext);
                                db.open();
                                pDb.open();
                                db.remove(stock.id);
                                db.close();
                                pDb.close();

                                fetchFromDb();
                                initPriceAlertsFromAdapter();
                                watchlistAdapter.notifyDataSetChanged();

                                Toast toast = Toast.makeText(mContext, "Removed from Watchlist", Toast.LENGTH_SHORT);
                                toast.show();

                            }
                        })
                        .setNegativeButton("Cancel", null).show();
            } else {
                WatchlistDBAdapter db = new WatchlistDBAdapter(mContext);
                PriceAlertsDBAdapter pDb = new PriceAlertsDBAdapter(mContext);
                db.open();
                pDb.open();
                db.remove(stock.id);
                db.close();
                pDb.close();

                fetchFromDb();
                initPriceAlertsFromAdapter();
                watchlistAdapter.notifyDataSetChanged();

                Toast toast = Toast.makeText(mContext, "Removed from Watchlist", Toast.LENGTH_SHORT);
                toast.show();
            }

            // Recomputes the socket codes and re-joins the live room when they differ from the
            // last join; it returns at once unless livestream applies.
            realupdate();
        }

    }

    @Override
    public void onStart() {
        Log.i("watchlistactivity", "onstart");
        super.onStart();

    }

    /**
     * All watchlist dialogs share the tag "dialog", so this closes whichever one is open.
     */
    public void dismissDialog() {
        if (mContext != null && !mContext.isFinishing() && !mContext.isDestroyed()) {
            Fragment prev = mContext.getSupportFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                DialogFragment df = (DialogFragment) prev;
                df.dismiss();
            }
        }
    }


    /**
     * The "dialog" tag is reused, so an open dialog is removed in the same transaction before the
     * note dialog (type 1) is added. Showing is skipped after state has been saved, because
     * committing then throws IllegalStateException.
     */
    void showNote(WatchlistModel watchlistModel, long selectedWatchlistId) {
        if (mContext != null && !mContext.isFinishing() && !mContext.isDestroyed()
                && this.isAdded()) {
            FragmentManager fm = this.mContext.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment prev = fm.findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            DialogFragment newFragment = WatchlistDialogFragment.newInstance(1, watchlistModel, selectedWatchlistId);
            newFragment.setTargetFragment(this, 0);
            if (!fm.isStateSaved()) {
                newFragment.show(ft, "dialog");
            }

        }
    }

    /**
     * Same flow as showNote, but with dialog type 0, the row action dialog.
     */
    void showWatchlistDialog(WatchlistModel watchlistModel, long selectedWatchlistId) {
        if (mContext != null && !mContext.isFinishing() && !mContext.isDestroyed()
                && this.isAdded()) {
            FragmentManager fm = this.mContext.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment prev = fm.findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            DialogFragment newFragment = WatchlistDialogFragment.newInstance(0, watchlistModel, selectedWatchlistId);
            newFragment.setTargetFragment(this, 0);
            if (!fm.isStateSaved()) {
                newFragment.show(ft, "dialog");
            }
        }
    }

    /**
     * Maps adapter event types 0 to 6 to dialogs, pinning, alerts, removal and selection; other
     * values are ignored. Events are dropped once the fragment is detached or the activity is
     * going away.
     */
    @Override
    public void onEvent(int type, WatchlistModel watchlistModel) {
        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed() || !isAdded()) {
            return;
        }

        if (type == 0) {
           showWatchlistDialog(watchlistModel, selectedWatchlistId);
        } else if (type == 1) {
            pin(watchlistModel);
        } else if (type == 2) {
            unpin(watchlistModel);
        } else if (type == 3) {
            showNote(watchlistModel, selectedWatchlistId);
        } else if (type == 4) {
            actionAlerts(watchlistModel);
        } else if (type == 5) {
            actionRemove(watchlistModel);
        } else if (type == 6) {
            toggleMultiSelectMode(watchlistModel);
        }
    }
    /**
     * Only type 0 is handled; it shows the selection action bar.
     */
    @Override
    public void onMultiSelectEvent(int type, List<WatchlistModel> selectedItems) {
        if (type == 0) {
            multiSelectBar.setVisibility(View.VISIBLE);
            if (multiSelectBarSeparator != null) {
                multiSelectBarSeparator.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Undoes everything entering selection mode did: clears the selection, hides the bar,
     * re-enables swipe refresh, the spinner and paging, and rebuilds the menu so
     * onPrepareOptionsMenu shows the items again. On a page, spinnerToolbar is the parent's
     * spinner, so the shared control is unlocked too.
     */
    public void exitMultiSelectMode() {
        watchlistAdapter.setMultiSelectMode(false);
        watchlistAdapter.selectedItems.clear();
        multiSelectBar.setVisibility(View.GONE);
        if (multiSelectBarSeparator != null) {
            multiSelectBarSeparator.setVisibility(View.GONE);
        }
        watchlistAdapter.notifyDataSetChanged();
        updateSwipeState(true);

        if (spinnerToolbar != null) {
            spinnerToolbar.setEnabled(true);
        }  // Re-enable spinner

        if (parentFragment != null && parentFragment.viewPager !=null ) {
            parentFragment.viewPager.setUserInputEnabled(true);
            parentFragment.mContext.invalidateOptionsMenu();
        }
        if (viewPager !=null ) {
            viewPager.setUserInputEnabled(true);
        }

        if (!hideActionBar) {
            mContext.invalidateOptionsMenu();
        }
    }

    private void toggleMultiSelectMode() {
        toggleMultiSelectMode(null);
    }

    /**
     * With a row, this enters selection mode with that row selected, or, if already selecting,
     * toggles that row. With null (menu item 100), it enters with nothing selected or exits. For
     * example, a long press on row A enters with A, a second event for A deselects it, and item
     * 100 then exits. The pager parent applies all of this to the visible page.
     */
    private void toggleMultiSelectMode(WatchlistModel watchlistModel) {
        if (showPagerView && enablePagerView && !hideActionBar) {
            WatchlistFragment child = getChildFragment(viewPager.getCurrentItem());
            if (child != null) {
                if (!child.watchlistAdapter.multiSelectMode) {
                    child.watchlistAdapter.setMultiSelectMode(true);
                    if (watchlistModel != null && !child.watchlistAdapter.selectedItems.contains(watchlistModel)) {
                        child.watchlistAdapter.selectedItems.add(watchlistModel);
                    }
                    child.watchlistAdapter.notifyDataSetChanged();
                    child.multiSelectBar.setVisibility(View.VISIBLE);
                    child.multiSelectBar.bringToFront();
                    if (child.multiSelectBarSeparator != null) {
                        child.multiSelectBarSeparator.setVisibility(View.VISIBLE);
                        child.multiSelectBarSeparator.bringToFront();
                    }


                    // Paging, swipe refresh and the spinner are locked so the selection cannot be
                    // carried to another list.
                    child.updateSwipeState(false);
                    if (viewPager != null) {
                        viewPager.setUserInputEnabled(false);
                    }
                    if (spinnerToolbar != null) {
                        spinnerToolbar.setEnabled(false);    // Lock spinner
                    }

                    if (parentFragment != null) {
                        parentFragment.mContext.invalidateOptionsMenu();
                    }
                    mContext.invalidateOptionsMenu();
                } else {
                    if (watchlistModel != null) {
                        if (child.watchlistAdapter.selectedItems.contains(watchlistModel)) {
                            child.watchlistAdapter.selectedItems.remove(watchlistModel);
                        } else {
                            child.watchlistAdapter.selectedItems.add(watchlistModel);
                        }
                        child.watchlistAdapter.notifyDataSetChanged();
                    } else {
                        child.exitMultiSelectMode();
                    }
                }
            }
            return;
        }

        if (!watchlistAdapter.multiSelectMode) {
            watchlistAdapter.setMultiSelectMode(true);
            if (watchlistModel != null && !watchlistAdapter.selectedItems.contains(watchlistModel)) {
                watchlistAdapter.selectedItems.add(watchlistModel);
            }
            watchlistAdapter.notifyDataSetChanged();
            multiSelectBar.setVisibility(View.VISIBLE);
            multiSelectBar.bringToFront();
            if (multiSelectBarSeparator != null) {
                multiSelectBarSeparator.setVisibility(View.VISIBLE);
                multiSelectBarSeparator.bringToFront();
            }
            updateSwipeState(false);  // Disable swipe-to-refresh

            if (spinnerToolbar != null) {
                spinnerToolbar.setEnabled(false);    // Lock spinner
            }

            mContext.invalidateOptionsMenu();

            if (parentFragment != null) {
                if (parentFragment.viewPager != null) {
                    parentFragment.viewPager.setUserInputEnabled(false);
                }
            }

        } else {
            if (watchlistModel != null) {
                if (watchlistAdapter.selectedItems.contains(watchlistModel)) {
                    watchlistAdapter.selectedItems.remove(watchlistModel);
                } else {
                    watchlistAdapter.selectedItems.add(watchlistModel);
                }
                watchlistAdapter.notifyDataSetChanged();
            } else {
                exitMultiSelectMode();
            }
        }
    }


    /**
     * Both swipe containers exist in the layout whichever view type is shown, so both are
     * switched.
     */
    private void updateSwipeState(boolean enabled) {
        if (mSwipeRefreshLayoutListView != null) {
            mSwipeRefreshLayoutListView.setEnabled(enabled);
        }
        if (mSwipeRefreshLayoutGridView != null) {
            mSwipeRefreshLayoutGridView.setEnabled(enabled);
        }
    }

    /**
     * Called by the spinner listener with the chosen position. Any selection mode is closed and
     * the names are reloaded first, so the position is compared against the current list.
     */
    @Override
    public boolean onNavigationItemSelected(final int itemPosition, long itemId) {
        Log.i(TAG, "onNavigationItemSelected");
        Log.i(TAG, "itemPosition: " + itemPosition);
        Log.i(TAG, "isParent? " + isParent());


        exitMultiSelectMode();
        loadNavigationList();
        // The spinner fires once when it is first laid out. That callback is ignored so it neither
        // refreshes nor overwrites the saved selection.
        if (mNavigationFirst == true) {
            // ignore the first selection callback
            Log.i(TAG, "left Fragment true");
            mNavigationFirst = false;
            return false;
        }

        // Positions past the names are the extra rows: size + 1 is "⇅ Arrange" and size is "+ New
        // Watchlist". With 4 names, position 5 opens arrange and 4 prompts for a name.
        if (itemPosition == WatchlistNames.size() + 1) {
            // navigate to arrange page
            Intent intent = new Intent(mContext, WatchlistNamesArrangeActivity.class);
            startContextActivity(mContext, intent);
            return false;
        } else if (itemPosition == WatchlistNames.size()) {
            // add new watchlist
            if (WatchlistNames.size() >= SettingsHelper.max_watchlist(mContext) && SettingsHelper.max_watchlist(mContext) != 0) {
                Toast.makeText(mContext, "Only max " + SettingsHelper.max_watchlist(mContext) + " watchlist allowed. ",
                        Toast.LENGTH_SHORT).show();
                spinnerToolbar.setSelection(selectedWatchlistIndex, false);
                return false;
            } else {
                promptValue("Your watchlist name", "");
            }
        } else if (itemPosition >= WatchlistNames.size()) {
            return false;
        } else {
            // A real list was chosen: its id becomes the selection and is saved so the next launch
            // opens it.
            previousSelectedWatchlistIndex = selectedWatchlistIndex;
            selectedWatchlistIndex = itemPosition;
            selectedWatchlistId = WatchlistNames.get(selectedWatchlistIndex).id;
            mContext.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE)
                    .edit().putLong(prefSelectedWatchlistId, selectedWatchlistId).apply();
            MyLog.i(TAG, "saved watchlist id " + selectedWatchlistId);
        }

        // Clearing the previous list's feed rows makes fetchFromDb load prices from the newly
        // selected list's cache file instead of carrying the old list's prices over.
        listOfStocksTemp.clear();
        fetchFromDb();
        initPriceAlertsFromAdapter();
        watchlistAdapter.notifyDataSetChanged();

        Log.i("prompt value", "value:" + itemPosition);

        TextView_lastModified.setText(getDate("watchlist." + selectedWatchlistId));
        MyLog.i(TAG, "watchlist." + selectedWatchlistId + " " + getDate("watchlist." + selectedWatchlistId));

        boolean refresh = false;

        // Refresh when there is no cache file, or when it is older than cacheTime and
        // Stock.shouldRefresh agrees. For example, with cacheTime 60,000 a file written 90 seconds
        // ago passes the first test and is then checked by shouldRefresh.
        File cache = new File(mContext.getCacheDir(), "watchlist." + selectedWatchlistId);
        if (!cache.exists()) {
            refresh = true;
        } else if ((cache.lastModified() + WatchlistFragment.cacheTime) < System.currentTimeMillis()) {
            if (Stock.shouldRefresh(cache.lastModified())) {
                refresh = true;
            }
        }

        Log.i(TAG, "Test:" + refresh + " " + showPagerView + " " + enablePagerView);

        if (refresh) {
            if (isSwipeSelection) {
                refresh(true);
            } else {
                refresh();
            }
        }

        isSwipeSelection = false;
        return false;
    }

    /**
     * In pager mode the parent's own adapter is not attached to any view (setupLayout returns
     * before attaching it), so the visible page's adapter is notified instead.
     */
    public void notifyWatchlistDataSetChange() {
        if (enablePagerView && showPagerView) {
            WatchlistFragment child = getChildFragment(viewPager.getCurrentItem());
            if (child != null && child.watchlistAdapter != null) {
                child.watchlistAdapter.notifyDataSetChanged();
            }
        } else {
            watchlistAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Chooses the ORDER BY from the stored sort type, one of the watchlist_sortType_ constants.
     * The pager parent has no rows of its own and returns.
     */
    private void fetchFromDb() {
        if (showPagerView && enablePagerView) {
            return;
        }
        int sortType = getSortType();
        if (sortType == watchlist_sortType_volume) {
            fetchFromDb("volume DESC, name ASC");
        } else if (sortType == watchlist_sortType_change) {
            fetchFromDb("price - ref_price DESC, name ASC");
        } else if (sortType == watchlist_sortType_changePercent) {
            fetchFromDb("( (price - ref_price) / ref_price) DESC, name ASC");
        } else if (sortType == watchlist_sortType_name) {
            fetchFromDb("name ASC");
        } else if (sortType == watchlist_sortType_price) {
            fetchFromDb("price DESC, name ASC");
        } else if (sortType == watchlist_sortType_manual) {
            // A stored value outside 0 to 5 matches no branch, and the list is left as it was.
            fetchFromDb("sort_order ASC, name ASC");
        }
    }

    /**
     * Loads this list's rows in the given ORDER BY and merges feed data into them. The pager
     * parent hands the call to the visible page. For each database row whose code matches a feed
     * row, the price, bid and ask strings, the type and any socket_code are copied from the feed;
     * the numeric fields keep their database values.
     */
    private void fetchFromDb(String sql) {
        MyLog.i("viewpager debug", "fetchFromDb");
        if (showPagerView && enablePagerView && isParent()) {
            WatchlistFragment child = getChildFragment(viewPager.getCurrentItem());
            if (child != null) {
                child.fetchFromDb(sql);
            }
            MyLog.i("viewpager debug", "fetchFromDb return");
            return;
        }

        Log.i(TAG, "hideActionBar: " + String.valueOf(hideActionBar));
        Log.i(TAG, "isParent? " + isParent());

        WatchlistDBAdapter db = new WatchlistDBAdapter(mContext);
        db.open();
        Log.i("watchlist", "Selected list_id: " + selectedWatchlistId);
        List<WatchlistModel> dbStocks = db.listOfStocksBy(sql, this.selectedWatchlistId);
        db.close();
        listOfStocks.clear();

        // With no feed rows in memory, as after a list switch or on first load, the list's cache
        // file is parsed again. saveCache false keeps the file and the database as they are.
        if (listOfStocksTemp.isEmpty()) {
            String stringJson = Cache.getCacheContent(mContext, "watchlist." + selectedWatchlistId);
            if (stringJson != null) {
                processStocks(stringJson, false);
            }
        }


        Map<String, WatchlistModel> tempStocks = new HashMap<String, WatchlistModel>();
        List<WatchlistModel> feedStocks = new ArrayList<>();
        // Copying under the lock that processStocks holds keeps a parse on the download thread
        // from changing the list while it is read.
        synchronized (this) {
            feedStocks.addAll(listOfStocksTemp);
        }
        for (WatchlistModel w : feedStocks) {
            tempStocks.put(w.code, w);
        }

        for (WatchlistModel stock : dbStocks) {
            if (tempStocks.get(stock.code) != null) {
                if (tempStocks.get(stock.code).socket_code != null) {
                    MyLog.i("code", "getting code " + tempStocks.get(stock.code).socket_code);
                    stock.socket_code = tempStocks.get(stock.code).socket_code;
                }
                stock.price_str = tempStocks.get(stock.code).price_str;
                stock.price_bid_str = tempStocks.get(stock.code).price_bid_str;
                stock.price_ask_str = tempStocks.get(stock.code).price_ask_str;
                stock.type = tempStocks.get(stock.code).type;
            }

            listOfStocks.add(stock);
        }

        if (sql.equals("name ASC")) {
            watchlistAdapter.mShowAlphabet = false;
            watchlistAdapter.setShoWAlphabet(false);

        } else {
            watchlistAdapter.mShowAlphabet = false;
            watchlistAdapter.setShoWAlphabet(false);
        }

        // Pages share the parent's empty-text view, so only the page whose index equals the
        // spinner position may change it. Otherwise the neighbour page kept alive by the pager
        // would show or hide the text for the wrong list.
        if (hideActionBar) {
            MyLog.i("getDate()", parentFragment.selectedWatchlistIndex + " " + spinnerToolbar.getSelectedItemPosition() + " " + listOfStocks.size());
            MyLog.i("getDate","Test");
            if (selectedWatchlistIndex == spinnerToolbar.getSelectedItemPosition()) {
                if (listOfStocks.size() > 0) {
                    textview_watchlistEmpty.setVisibility(View.GONE);
                } else if (isVisible()) {
                    textview_watchlistEmpty.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (listOfStocks.size() > 0) {
                textview_watchlistEmpty.setVisibility(View.GONE);
            }
            else if (isVisible()) {
                textview_watchlistEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        // The auto-refresh runnable is stopped and any running download is cancelled. task2 is
        // null until the first download starts, and the exception that cancelling a null task
        // throws is swallowed by the catch.
        isForeground = false;
        Log.i("watchlistactivity", "onpause");
        reloadNeeded = false;
        try {
            task2.cancel(true);
            completeGone = true;
        } catch (Exception e) {
        }
        handler.removeCallbacks(runnable);
        super.onPause();
    }

    /**
     * Static nested task, so it reaches the fragment only through its explicit field. With sync
     * enabled, doInBackground calls fetchApi, which replaces this list's stored rows with the
     * server copy. Otherwise it downloads the feed URL passed as params[0] and parses it.
     * onPreExecute and onPostExecute run on the main thread and drive the loading indicators.
     */
    private static class WatchlistDownloaderTask2 extends AsyncTask<Object, String, Boolean> {
        WatchlistFragment fragment;
        ProgressDialog dialog;
        int statusCode;

        WatchlistDownloaderTask2(WatchlistFragment fragment) {
            this.fragment = fragment;
            dialog = new ProgressDialog(fragment.mContext);
        }

        String stringJson;
        String errorMessage = "";
        public boolean silentMode = false;
        String TAG = "WatchlistDownloaderTask2";

        /**
         * Runs instead of onPostExecute once the task has been cancelled. The indicators are
         * cleared only when the last running download has ended.
         */
        @Override
        protected void onCancelled() {
            if (--fragment.mProgressCounter <= 0) {
                if (fragment.mProgressCounter < 0) {
                    fragment.mProgressCounter = 0;
                }
                if (fragment.optionsMenu != null) {
                    fragment.setRefreshLoading(false);
                }
                if (fragment.parentFragment != null) {
                    if (fragment.parentFragment.optionsMenu != null) {
                        fragment.setRefreshLoading(false);
                    }
                }

                fragment.mSwipeRefreshLayoutListView.setRefreshing(false);
                fragment.mSwipeRefreshLayoutGridView.setRefreshing(false);
                boolean onResumed = fragment.completeGone;
                Log.i("watchlist", "cancelled");
            }
        }

        @Override
        protected void onPreExecute() {
            // The counter is raised first, so fetchRemote's guard refuses a second download while
            // this one runs.
            ++fragment.mProgressCounter;
            dialog.setMessage("Fetching Data...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(true);

            // no swipe refresh indicator in silent mode
            if (!silentMode) {
                fragment.mSwipeRefreshLayoutListView.setRefreshing(true);
                fragment.mSwipeRefreshLayoutGridView.setRefreshing(true);
            }
            // The menu spinner appears for a user-started refresh, or for any refresh while
            // firstTime is set.
            if (fragment.optionsMenu != null) {
                if (!silentMode || fragment.firstTime) {
                    fragment.setRefreshLoading(true);
                }
            }

            if (!silentMode || fragment.firstTime) {
                if (fragment.parentFragment != null) {
                    if (fragment.parentFragment.refreshItem != null) {
                        fragment.setRefreshLoading(true);
                    }
                }
            }
        }

        /**
         * Returns false when the list request fails (null list), keeping its status code for the
         * error toast. A non-empty answer replaces this list's rows; an empty one also counts as
         * failure, with a message unless the status was 200.
         */
        private boolean fetchApi(Object... params) {
            RestWatchlist watchlistRest = new RestWatchlist(fragment.mContext);
            long list_id = fragment.selectedWatchlistId;
            List<WatchlistModel> list = watchlistRest.getListByOkHttp(list_id);
            if (list == null) {
                statusCode = watchlistRest.statusCode;
                return false;
            }

            if (list.size() > 0) {
                WatchlistDBAdapter watchlistDBAdapter = new WatchlistDBAdapter(fragment.mContext);
                watchlistDBAdapter.fixDuplicateWatchlistId = true;
                watchlistDBAdapter.open();
                // The local rows for this list are cleared before inserting, so the server copy
                // fully replaces them. fixDuplicateWatchlistId is set before open, and that is how
                // the adapter is configured here.
                watchlistDBAdapter.clearAll(list_id);

                for (WatchlistModel stock : list) {
                    stock.server_status = ServerStatus.CREATED;

                    // Unless lots are displayed, lot counts become unit counts: volume 25 with
                    // volume_unit 100 is stored as 2500.
                    if (!SettingsHelper.displayLotNumber(fragment.mContext)) {
                        stock.volume = stock.volume * stock.volume_unit;
                        stock.volume_buy = stock.volume_buy * stock.volume_unit;
                        stock.volume_sell = stock.volume_sell * stock.volume_unit;
                    }

                    watchlistDBAdapter.add(stock);
                }

                // One-time debug upload: it runs while debugSend is 1 and the remote config flag
                // is on, then debugSend becomes 2 so it does not repeat.
                if (RestWatchlist.debugSend == 1 && FirebaseRemoteConfig.getInstance().getLong("autoSendWatchlistToServer") == 1) {
                    watchlistRest.sendJsonForDebug();
                    RestWatchlist.debugSend = 2;
                }
                watchlistDBAdapter.close();

                // If the database adapter reports a list to refresh, that list is refreshed, the
                // event is logged to Analytics, and this fetch is retried. reFetch limits the
                // retry to once per task, so the recursion cannot loop.
                if (WatchlistDBAdapter.listIdToRefresh > 0 && !reFetch && FirebaseRemoteConfig.getInstance().getBoolean("watchlist_auto_fix")) {
                    reFetch = true;
                    MyLog.i(TAG, "reFetch fix");
                    new RestWatchlist(fragment.mContext).refreshWatchlist(WatchlistDBAdapter.listIdToRefresh);
                    Bundle bundle = new Bundle();
                    bundle.putString("user_id", String.valueOf(UserModel.id(fragment.mContext)));
                    bundle.putLong("list_id", WatchlistDBAdapter.listIdToRefresh);
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(fragment.mContext);
                    mFirebaseAnalytics.logEvent("watchlist_id_duplicate", bundle);
                    return fetchApi(params);
                }
                MyLog.i("debug", "fetchApi save " + watchlistRest.rawResponse);
                MyLog.i("debug", "fetchApi save list_id " + list_id);
                // The raw response is cached under this list's id, then parsed without writing the
                // cache or the database again (saveCache false).
                fragment.saveCache("watchlist." + list_id, watchlistRest.rawResponse);
                fragment.processStocks(watchlistRest.rawResponse, false);
                return true;
            } else {
                statusCode = watchlistRest.statusCode;
                if (statusCode != 200) {
                    errorMessage = "Empty watchlist. " + statusCode;
                }
                return false;
            }
        }

        private boolean reFetch = false;

        /**
         * With sync off, params[0] is the feed URL built by fetchRemote. Exceptions from the
         * request are swallowed, and the helper's lastStatusCode decides the error message.
         */
        @Override
        protected Boolean doInBackground(Object... params) {
            if (RestSettings.isSyncEnabled(fragment.mContext)) {
                return fetchApi(params);
            }

            String url = (String) params[0];
            MyLog.i(TAG, url);
            OkHttpHelper okHttpHelper = new OkHttpHelper();
            try {
                stringJson = okHttpHelper.getUrlWithUserToken(url, fragment.mContext);
            } catch (Exception e) {

            }
            statusCode = okHttpHelper.lastStatusCode;
            Log.i(TAG, "Status code: " + String.valueOf(statusCode));

            // A null or empty body counts as a failure; the status code read above picks the error
            // toast.
            if (stringJson == null || stringJson.equals("")) {
                return false;
            }

            // saveCache true writes the cache file and updates each stock's stored profile from
            // the feed.
            fragment.processStocks(stringJson, true);

            return true;
        }

        /**
         * The indicators are cleared once the last download has ended, then the result is handled.
         * An errorMessage gives a toast and a reload from the database. Failure gives a toast by
         * status (0 for a connection problem, anything other than 200 for a response problem) and
         * returns. Success reloads the rows, redraws them, re-joins the socket and updates the
         * last-modified label here and on the parent.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            Log.i("watchlist", "postExecute");
            // The counter never ends below 0 even if completions outnumber starts.
            if (--fragment.mProgressCounter <= 0) {
                if (fragment.mProgressCounter < 0) {
                    fragment.mProgressCounter = 0;
                }

                if (fragment.optionsMenu != null) {
                    fragment.setRefreshLoading(false);
                }
                if (fragment.parentFragment != null) {
                    if (fragment.parentFragment.optionsMenu != null) {
                        fragment.setRefreshLoading(false);
                    }
                }

                fragment.mSwipeRefreshLayoutListView.setRefreshing(false);
                fragment.mSwipeRefreshLayoutGridView.setRefreshing(false);
            }

            if (!errorMessage.equals("")) {
                Toast.makeText(fragment.mContext, errorMessage, Toast.LENGTH_LONG).show();
                fragment.fetchFromDb();
            } else if (!result) {
                // A failure with status 200 shows no toast.
                if (statusCode == 0) {
                    Toast.makeText(fragment.mContext, "Connection issue (" + statusCode + "). Try again later.", Toast.LENGTH_SHORT).show();
                } else if (statusCode != 200) {
                    Toast.makeText(fragment.mContext, "Response issue (" + statusCode + ").", Toast.LENGTH_SHORT).show();
                }
                return;
            } else {
                fragment.fetchFromDb();
                fragment.initPriceAlertsFromAdapter();
                fragment.watchlistAdapter.notifyDataSetChanged();
                fragment.realupdate();
                fragment.TextView_lastModified.setText(fragment.getDate("watchlist." + fragment.selectedWatchlistId));
                if (fragment.parentFragment != null) {
                    if (fragment.parentFragment.TextView_lastModified != null) {
                        fragment.parentFragment.TextView_lastModified.setText(fragment.getDate("watchlist." + fragment.selectedWatchlistId));
                    }
                }
            }

            try {
                dialog.dismiss();
                dialog = null;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Creates a watchlist from the typed name, which is trimmed and must be 1 to 20 characters. A
     * name over the limit reopens the prompt with the typed text. An empty name, or one already in
     * SpinnerArray, only shows a toast; SpinnerArray also holds the "+ New Watchlist" and "⇅
     * Arrange" labels.
     */
    private void promptValue(final String title, String previousValue) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(mContext);

        alert.setTitle(title);
        final EditText input = new EditText(mContext);
        input.setMaxLines(1);
        input.setText(previousValue);
        input.setSingleLine(true);
        input.setSelection(input.getText().length());
        input.setGravity(Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER_VERTICAL);

        alert.setView(input);

        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                String value = input.getText().toString().trim();

                if (value.equals("")) {
                    Toast.makeText(mContext, "Empty watchlist name", Toast.LENGTH_SHORT).show();
                } else if (value.length() > 20) {
                    Toast.makeText(mContext, "Max 20 characters allowed (yours: " + value.length() + ")", Toast.LENGTH_SHORT).show();
                    promptValue(title, input.getText().toString());
                } else if (SpinnerArray.contains(value)) {
                    Toast.makeText(mContext, "Failed to create. \"" + value + "\" already exists", Toast.LENGTH_SHORT).show();
                } else {
                    WatchlistNameDBAdapter db = new WatchlistNameDBAdapter(mContext);
                    db.open();
                    WatchlistNameModel w = new WatchlistNameModel();
                    w.name = value;
                    // compute max
                    int max = 0;
                    for (WatchlistNameModel wn : WatchlistNames) {
                        if (wn.sort_order > max) {
                            max = wn.sort_order;
                        }
                    }
                    w.sort_order = max + 1;

                    long rowId = db.add(w);
                    db.close();
                    loadNavigationList();


                    Log.i("Log", "List: " + WatchlistNames.size());

                    // The new row id becomes the selection. The index assumes the new name comes
                    // last in getList's order after the reload.
                    selectedWatchlistId = rowId;
                    selectedWatchlistIndex = WatchlistNames.size() - 1;
                    mContext.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE)
                            .edit().putLong(prefSelectedWatchlistId, selectedWatchlistId).apply();


                    if (showPagerView && enablePagerView) {
                        viewPager.setCurrentItem(selectedWatchlistIndex);
                        MyLog.i(TAG, "add watchlistnames in viewpager");
                    }
                    // Selecting without the animate flag does not call the listener, so fetchLocal
                    // loads the new, still empty list directly.
                    spinnerToolbar.setSelection(selectedWatchlistIndex, false);
                    fetchLocal();
                }
            }
        });
        // Cancelling puts the spinner back from the "+ New Watchlist" row onto the current list.
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                spinnerToolbar.setSelection(selectedWatchlistIndex, false);
            }
        });

        alert.show();
    }

    /**
     * Renames the selected list with the same checks as promptValue. Because SpinnerArray contains
     * the current name, keeping the same name is rejected as a duplicate. The row is fetched by id
     * and updated, then the names are reloaded.
     */
    private void promptValueUpdate(final String title, String previousValue) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(mContext);

        alert.setTitle(title);
        final EditText input = new EditText(mContext);
        input.setText(previousValue);
        input.setSelection(input.getText().length());
        input.setGravity(Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER_VERTICAL);

        alert.setView(input);

        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                String value = input.getText().toString().trim();

                if (value.equals("")) {
                    Toast.makeText(mContext, "Empty watchlist name", Toast.LENGTH_SHORT).show();
                } else if (value.length() > 20) {
                    Toast.makeText(mContext, "Max 20 characters allowed (yours: " + value.length() + ")", Toast.LENGTH_SHORT).show();
                    promptValueUpdate(title, input.getText().toString());
                } else if (SpinnerArray.contains(value)) {
                    Toast.makeText(mContext, "Failed to rename. \"" + value + "\" already exists", Toast.LENGTH_SHORT).show();
                } else {
                    WatchlistNameDBAdapter db = new WatchlistNameDBAdapter(mContext);
                    db.open();
                    WatchlistNameModel w = db.find(WatchlistNames.get(selectedWatchlistIndex).id);
                    w.name = value;
                    db.update(w);
                    db.close();

                    loadNavigationList();
                }
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Do nothing
            }
        });

        alert.show();
    }

    /**
     * Reloads and redraws from the local database and cache only, without any network request.
     */
    private void fetchLocal() {
        fetchFromDb();
        initPriceAlertsFromAdapter();
        watchlistAdapter.notifyDataSetChanged();
    }

    private Boolean isForeground;
    /**
     * Decides whether to download again, schedules auto refresh, loads the rows, syncs price
     * alerts and restores the spinner and pager selection. The pager parent skips the row work,
     * which its pages do in their own onResume.
     */
    @Override
    public void onResume() {
        super.onResume();

        isForeground = true;

        mContext.setTitle("");
        Log.i("Watchlist", "onResume " + this.selectedWatchlistIndex);

        if (SettingsHelper.isRealtimeSubscriber(mContext)) {
            cacheTime = 1000L;
        }

        // A missing cache file, or one older than cacheTime that Stock.shouldRefresh accepts,
        // marks the list for a remote reload below.
        File cache = new File(mContext.getCacheDir(), "watchlist." + selectedWatchlistId);
        if (!cache.exists()) {
            reloadNeeded = true;
        } else if ((cache.lastModified() + WatchlistFragment.cacheTime) < System.currentTimeMillis()) {
            if (Stock.shouldRefresh(cache.lastModified())) {
                reloadNeeded = true;
            }
        }

        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(mContext);


        if (hideActionBar || (showPagerView == false || enablePagerView == false)) {
            // Auto refresh runs only while trading. File.lastModified is 0 for a missing file, so
            // a list with no cache has a huge age and runs at once. Otherwise the first run is
            // posted after a delay equal to the cache's age, then the runnable repeats at the sync
            // interval.
            if (prefs.getBoolean("pref_watchlist_autoRefresh", false) && Stock.isTrading()) {
                Log.i("screenon", "true");

                long delay = System.currentTimeMillis() - cache.lastModified();
                if (delay > SettingsActivity.watchlist_sync_interval) {
                    handler.postDelayed(runnable, 0);
                    reloadNeeded = false;
                } else {
                    handler.postDelayed(runnable, delay);
                }
            } else {
                Log.i("Screenon", "false");
            }

            // Local rows are shown first so the screen is filled while any download runs.
            fetchFromDb();
            initPriceAlertsFromAdapter();
            watchlistAdapter.notifyDataSetChanged();


            if (reloadNeeded) {
                initPriceAlertsFromAdapter();
                watchlistAdapter.notifyDataSetChanged();
                Log.i("Watchlist", "onResume1");
                // A page reloads in silent mode (hideActionBar is true), so only the parent's menu
                // indicator shows; the parent's own call is not silent.
                fetchRemote(hideActionBar);
                reloadNeeded = false;
            }else
            if (refreshFromDb) {
                refreshFromDb = false;
            }

            // sync price alerts
            PriceAlertsDBAdapter toggleDB = new PriceAlertsDBAdapter(mContext);
            toggleDB.open();
            toggleDB.close();
            // Price alerts are synced with a "create" pass and then a "remove" pass, each given
            // this adapter.
            PriceAlertActivity.sync(mContext, "create", watchlistAdapter);
            PriceAlertActivity.sync(mContext, "remove", watchlistAdapter);
        }


        // Only the parent controls the keep-screen-on flag; it is set while trading when the
        // preference is on, and cleared otherwise.
        if (hideActionBar == false) {
            if (prefs.getBoolean("pref_watchlist_screenOn", false) && Stock.isTrading()) {
                mContext.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            } else {
                mContext.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }

        Log.i(this.getClass().getName(), "selected watchlist id: " + selectedWatchlistId);
        Log.i(this.getClass().getName(), "selected watchlist index: " + selectedWatchlistIndex);

        loadNavigationList();

        // Select the saved watchlist once the navigation list has changed
        DataSetObserver dso = new DataSetObserver() {
            @Override
            public void onChanged() {
                // Finds the saved id's position. When the id is absent, the stored
                // selectedWatchlistIndex is used instead.
                int index = -1;
                boolean found = false;
                for (WatchlistNameModel w : WatchlistNames) {
                    ++index;
                    if (w.id == selectedWatchlistId) {
                        Log.i(this.getClass().getName(), "selected watchlist name: " + w.name);
                        found = true;
                        break;
                    }
                }

                Log.i("debug", "found " + String.valueOf(found) + "  " + index);
                Log.i("debug", "watchlistnames size " + WatchlistNames.size());
                Log.i("Debug", "selectedWatchlistIndex " + String.valueOf(selectedWatchlistIndex));
                // setSelection(int, false): the listener runs only when the selection changes, as on
                // a device (the one-argument form calls it at once on every call under Robolectric).
                try {
                    if (found) {
                        spinnerToolbar.setSelection(index, false);
                        if (viewPager != null) {
                            viewPager.setCurrentItem(index);
                        }
                    } else {
                        spinnerToolbar.setSelection(selectedWatchlistIndex, false);
                        if (viewPager != null) {
                            viewPager.setCurrentItem(selectedWatchlistIndex);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        // The observer is registered before a second loadNavigationList, whose
        // notifyDataSetChanged makes it select the saved list in the spinner and pager. It is
        // removed a second later so later name reloads do not reset the user's choice.
        if (!hideActionBar) {
            navigationListArrayAdapter.registerDataSetObserver(dso);
            loadNavigationList();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    navigationListArrayAdapter.unregisterDataSetObserver(dso);
                }
            }, 1000);
        }

        // Logged-in realtime subscribers get the saved livestream state shown, and realupdate
        // connects or re-joins when livestream is on.
        if (UserModel.isLogin(mContext) && SettingsHelper.isRealtimeSubscriber(mContext)) {
            liveStreamOn = SettingsHelper.getLiveStreamEnabled(mContext);
            textLivestreamStatus.setText(liveStreamOn ? "ON":"OFF");
            textLivestreamStatus.setTextColor(liveStreamOn ? Color.GREEN:Color.GRAY);
            if (liveStreamOn == true) {
                realupdate();
            }
        }

        Log.i(this.getClass().getName(), "onResume Finish");
    }

    /**
     * User refresh. The pager parent hands it to the visible page; nothing happens when offline.
     */
    public void refresh() {
        if (Connection.isOnline(mContext, true)) {
            if (showPagerView && enablePagerView) {
                WatchlistFragment child = getChildFragment(viewPager.getCurrentItem());
                if (child != null) {
                    child.fetchRemote();
                }
            } else {
                fetchRemote();
            }
        }
    }

    /**
     * Same as refresh() but passes silentMode on, so swipe-driven list changes refresh without the
     * pull indicator.
     */
    public void refresh(boolean silentMode) {
        if (Connection.isOnline(mContext, true)) {
            if (showPagerView && enablePagerView) {
                WatchlistFragment child = getChildFragment(viewPager.getCurrentItem());
                if (child != null) {
                    child.fetchRemote(silentMode);
                }
            } else {
                fetchRemote(silentMode);
            }
        }
    }

    public boolean fetchRemote() {
        return fetchRemote(false);
    }

    /**
     * Returns false on every path. Offline, it only reloads local rows. Otherwise it joins the
     * list's codes with commas (codes 1155 and 5347 become "1155,5347"). An empty list with sync
     * off clears the rows and deletes the cache file instead of downloading. With sync on, the
     * download goes ahead even for an empty local list, since the server copy may hold rows.
     */
    private boolean fetchRemote(boolean silentMode) {
        if (!Connection.isOnline(mContext, true)) {
            fetchFromDb();
            initPriceAlertsFromAdapter();
            watchlistAdapter.notifyDataSetChanged();
            return false;
        }

        WatchlistDBAdapter db = new WatchlistDBAdapter(mContext);
        db.open();
        List<WatchlistModel> codes = db.listOfStocks(selectedWatchlistId);
        db.close();
        String joinedCodes = "";
        for (WatchlistModel c : codes) {
            joinedCodes = joinedCodes + c.code + " ";
        }
        joinedCodes = joinedCodes.trim().replace(" ", ",");
        if (joinedCodes.equals("") && !RestSettings.isSyncEnabled(mContext)) {
            listOfStocks.clear();

            File watchlistCache = new File(mContext.getCacheDir(), "watchlist." + selectedWatchlistId);
            watchlistCache.delete();

            if (isVisible()) {
                textview_watchlistEmpty.setVisibility(View.VISIBLE);
            }
            watchlistAdapter.notifyDataSetChanged();

            realupdate();
            return false;
        } else {
            textview_watchlistEmpty.setVisibility(View.GONE);
        }

        Vector<NameValuePair> data = new Vector<NameValuePair>();
        data.add(new BasicNameValuePair("codes", joinedCodes));
        data.add(new BasicNameValuePair("view", viewType.equals("listView") ? "list" : "grid"));

        // The codes and view type are form-encoded into the query string, so the comma list
        // travels as a single parameter value.
        String params = URLEncodedUtils.format(data, (String) null);
        String url = SettingsActivity.apiHost(mContext) + "/feeds/default.php?watchlist&data=json&" + params;

        // Only one download per instance at a time; this check comes after the empty-list handling
        // above.
        if (mProgressCounter > 0) {
            return false;
        }

        // A new task each time, since an AsyncTask runs only once. The thread-pool executor keeps
        // the download from waiting behind other AsyncTasks on the default serial executor.
        task2 = new WatchlistDownloaderTask2(this);
        task2.silentMode = silentMode;
        task2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        return false;
    }

    /**
     * Toggles the progress circle and sync icon on this instance's refresh item and on the
     * parent's. Pages have no menu of their own, so they drive the parent's indicator.
     */
    private void setRefreshLoading(boolean status) {
        if (refreshItem != null) {
            View actionView = refreshItem.getActionView();
            if (actionView != null) {
                View progressCircle = actionView.findViewById(R.id.progress_circle);
                View iconSync = actionView.findViewById(R.id.iconSync);
                if (progressCircle != null) {
                    progressCircle.setVisibility(status ? View.VISIBLE:View.GONE);
                }
                if (iconSync != null) {
                    iconSync.setVisibility(status ? View.GONE:View.VISIBLE);
                }
            }
        }
        if (parentFragment != null && parentFragment.refreshItem != null) {
            View actionView2 = parentFragment.refreshItem.getActionView();
            if (actionView2 != null) {
                View progressCircle2 = actionView2.findViewById(R.id.progress_circle);
                View iconSync2 = actionView2.findViewById(R.id.iconSync);
                if (progressCircle2 != null) {
                    progressCircle2.setVisibility(status ? View.VISIBLE:View.GONE);
                }
                if (iconSync2 != null) {
                    iconSync2.setVisibility(status ? View.GONE:View.VISIBLE);
                }
            }
        }
    }

    /**
     * Fills listOfStocksTemp from feed JSON, which is either an object with a "data" array or a
     * bare array. The list is cleared before parsing, so an object without "data" leaves it empty.
     * A missing numeric field reads as NaN (optDouble) or 0 (optLong). On a parse error the rows
     * read so far stay, and saveCache is skipped.
     */
    private synchronized void processStocks(String stringJson, boolean saveCache) {
        if (stringJson == null || stringJson.equals("")) {
            return;
        }

        listOfStocksTemp.clear();
        MyLog.i("debug","processStocks "+stringJson);
        JSONArray jsonArray;
        try {
            Object json = new JSONTokener(stringJson).nextValue();
            if (json instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) json;
                jsonArray = jsonObject.optJSONArray("data");
                if (jsonArray == null) {
                    return;
                }
            } else {
                jsonArray = (JSONArray) json;
            }
            for (int i = 0; i < jsonArray.length(); ++i) {
                WatchlistModel stock = new WatchlistModel();
                JSONObject jo = jsonArray.getJSONObject(i);
                stock.code = jo.optString("code");
                stock.name = jo.optString("name");
                stock.description = jo.optString("description");
                stock.price = jo.optDouble("price");
                stock.price_str = jo.optString("price");
                stock.ref_price = jo.optDouble("ref_price");
                stock.volume = jo.optLong("volume");
                stock.volume_buy = jo.optLong("volume_buy");
                stock.volume_sell = jo.optLong("volume_sell");
                stock.price_bid = jo.optDouble("price_bid");
                stock.price_bid_str = jo.optString("price_bid");
                stock.price_ask = jo.optDouble("price_ask");
                stock.price_ask_str = jo.optString("price_ask");
                // Rows without a type count as "stock", and rows without a volume_unit get 1,
                // which leaves volumes unchanged by the conversion below.
                stock.type = jo.optString("type", "stock");
                stock.volume_unit = jo.optInt("volume_unit", 1);
                // isNull is true both for an absent key and for a JSON null, so socket_code stays
                // null in either case and getSocketCodes falls back to the plain code.
                stock.socket_code = jo.isNull("socket_code") ? null : jo.optString("socket_code");

                if (!SettingsHelper.displayLotNumber(mContext)) {
                    stock.volume = stock.volume * stock.volume_unit;
                    stock.volume_buy = stock.volume_buy * stock.volume_unit;
                    stock.volume_sell = stock.volume_sell * stock.volume_unit;
                }
                listOfStocksTemp.add(stock);
            }
            if (saveCache) {
                this.saveCache("watchlist." + selectedWatchlistId, stringJson);
                updateDatabase(listOfStocksTemp);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes each parsed feed row into the database through updateProfile, one row at a time on
     * the calling thread.
     */
    private void updateDatabase(List<WatchlistModel> listOfStocksTemp) {
        WatchlistDBAdapter db = new WatchlistDBAdapter(mContext);
        db.open();
        for (WatchlistModel stock : listOfStocksTemp) {
            db.updateProfile(stock);
        }
        db.close();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("watchlist", "onStop");
        leftFragment = true;
    }

    /**
     * The parent is the instance that shows the toolbar; pages have hideActionBar set.
     */
    private boolean isParent() {
        return !hideActionBar;
    }

    /**
     * While rows are being selected, in this instance or in the visible page, every top-level item
     * is hidden (the "More" submenu holds nearly every action); otherwise all are shown.
     * exitMultiSelectMode and toggleMultiSelectMode invalidate the menu so this runs.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        if (hideActionBar) {
            return;
        }

        boolean isMultiSelectMode = false;
        if ((showPagerView && enablePagerView)) {
            WatchlistFragment child = getChildFragment(viewPager.getCurrentItem());
            if (child != null && child.watchlistAdapter != null) {
                isMultiSelectMode = child.watchlistAdapter.multiSelectMode;
            }
        } else if (watchlistAdapter != null) {
            isMultiSelectMode = watchlistAdapter.multiSelectMode;
        }

        if (isMultiSelectMode) {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                item.setVisible(false);
            }
        } else {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                item.setVisible(true);
            }
        }
    }

    /**
     * Keeps the live socket in step with the shown list. It returns early for the pager parent,
     * logged-out users, non-subscribers and when livestream is off. The cached feed is parsed
     * first so getSocketCodes can use socket codes. An existing socket is connected if needed, and
     * its connect handler joins; a connected socket re-joins only when the codes or the view type
     * changed.
     */
    private void realupdate() {
        if ((showPagerView && enablePagerView) || !UserModel.isLogin(mContext) || !SettingsHelper.isRealtimeSubscriber(mContext) || !liveStreamOn) {
            return;
        }


        MyLog.i("debug","realupdate fetch list_id "+selectedWatchlistId);
        String stringJson = Cache.getCacheContent(mContext, "watchlist." + selectedWatchlistId);
        if (stringJson != null) {
            processStocks(stringJson, false);
        }

        if (mSocket != null) {
            if (!mSocket.connected()) {
                mSocket.connect();
                return;
            }

            String codes = getSocketCodes();
            String view = viewType.equals("listView") ? "list":"grid";
            if (!codes.equals(data.codes) || !view.equals(data.view)) {
                // leaveAll comes before join, so the socket leaves every room it joined earlier
                // and is subscribed only to the current list.
                mSocket.emit("leaveAll");
                data.codes = codes;
                data.view = view;
                try {
                    mSocket.emit("join", new JSONObject(new Gson().toJson(data)));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
            return;
        }


        try {
            // The socket is built once, with the access token and user id as extra headers, on the
            // "/stock_update" namespace, using only the websocket transport.
            final UserModel userModel = new User(mContext).getUserModel();
            Map<String, List<String>> headerMap = new HashMap<String, List<String>>();
            headerMap.put("Token", Collections.singletonList(userModel.accessToken));
            headerMap.put("User-Id", Collections.singletonList(String.valueOf(userModel.id)));
            headerMap.put("api_key", Collections.singletonList("YOUR_API_KEY"));
            mSocket = IO.socket(SettingsHelper.getRealtimeSocketHost(mContext)+"/stock_update",
                    IO.Options.builder()
                            .setExtraHeaders(headerMap)
                            .setTransports(new String[] {"websocket"})
                            .build());
        } catch (URISyntaxException e) {

        }

        // Socket callbacks run off the main thread, so view changes are posted with runOnUiThread.
        // On each connect, including reconnects, the current codes are joined.
        mSocket.on("connect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    data.codes = getSocketCodes();
                    data.view = viewType.equals("listView") ? "list":"grid";
                    mSocket.emit("join", new JSONObject(new Gson().toJson(data)));
                    MyLog.i(TAG," socket connect "+selectedWatchlistIndex);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textLivestreamStatus.setTextColor(Color.GREEN);
                    }
                });
            }
        });

        Toast toast = Toast.makeText(mContext, "Socket error ", Toast.LENGTH_SHORT);
        // Every connect error turns the status text red. The detailed engine and socket error
        // toasts appear only for the two user ids checked below; for others the handler stops
        // after the colour change.
        mSocket.on("connect_error", new Emitter.Listener() {
                    @Override
                    public void call(final Object... args) {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                textLivestreamStatus.setTextColor(Color.RED);
                            }
                        });

                        if (UserModel.id(mContext) != 1 && UserModel.id(mContext) != 24999) {
                            return;
                        }

                        if (args.length > 0 && args[0] instanceof EngineIOException) {
                            final EngineIOException engineException = (EngineIOException) args[0];
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    toast.cancel();
                                    Toast.makeText(mContext, "Engine error " + engineException.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        if (args.length > 0 && args[0] instanceof SocketIOException) {
                            final SocketIOException socketException = (SocketIOException) args[0];
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    toast.cancel();
                                    Toast.makeText(mContext, "Socket error " + socketException.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }
        );

        // The status turns gray only from the page whose index matches the spinner, so a neighbour
        // page going offline does not change the shared label.
        mSocket.on("disconnect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                MyLog.i(TAG,"socket disconnect");
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (hideActionBar && selectedWatchlistIndex == spinnerToolbar.getSelectedItemPosition()) {
                            textLivestreamStatus.setTextColor(Color.GRAY);
                        }
                    }
                });

            }
        });

        // A price update matches a row by code or by socket_code. animate records the direction
        // for the adapter: 1 unchanged, 2 up, 3 down. The new price and volume are saved to the
        // database and only that row is redrawn. An update without a price is ignored, and an
        // unmatched code is only logged.
        mSocket.on("update", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.i(TAG," socket receive");
                        JSONObject data = (JSONObject) args[0];
                        MyLog.i(TAG," socket "+data.optString("code",""));
                        int index = -1;
                        for (WatchlistModel w : listOfStocks) {
                            ++index;
                            if (w.code.equals(data.optString("code", "")) || (w.socket_code != null && w.socket_code.equals(data.optString("code", "")))) {
                                MyLog.i(TAG," found socket "+w.code);
                                if (data.has("price") == false) {
                                    MyLog.i(TAG," found socket no price");
                                    return;
                                }
                                double newprice = data.optDouble("price", 0);

                                w.animate = 1;
                                if (newprice > w.price) {
                                    w.animate = 2;
                                }
                                if (newprice < w.price) {
                                    w.animate = 3;
                                }

                                if (data.has("price")) {
                                    w.price = data.optDouble("price", 0.0);
                                    w.price_str = data.optString("price");
                                }
                                if (data.has("volume")) {
                                    w.volume = data.optLong("volume", 0L);
                                    // When lots are displayed, incoming volume is divided by
                                    // volume_unit: 250000 with unit 100 stores 2500.
                                    if (SettingsHelper.displayLotNumber(mContext)) {
                                        w.volume = (w.volume / w.volume_unit);
                                    }

                                }

                                WatchlistDBAdapter db = new WatchlistDBAdapter(mContext);
                                db.open();
                                db.updateProfile(w);
                                db.close();

                                watchlistAdapter.notifyItemChanged(index);
                                return;
                            }
                        }
                        MyLog.i(TAG," not found "+new Gson().toJson(listOfStocks));
                    }
                });
            }
        });

        // Only level-1 bid quotes are used; they update the matched row's bid price and buy size,
        // divided by volume_unit when lots are shown. The row is redrawn only in list view.
        mSocket.on("bid", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject data = (JSONObject) args[0];

                        if (data.optInt("lvl", 0) != 1) {
                            return;
                        }
                        int index = -1;
                        for (WatchlistModel w : listOfStocks) {
                            ++index;

                            if (w.code.equals(data.optString("code", ""))) {
                                if (data.has("lvl") == false) {
                                    return;
                                }
                                if (data.optInt("lvl", 0) == 1) {
                                    w.price_bid = data.optDouble("bid_price", 0.0);
                                    w.price_bid_str = data.optString("bid_price");
                                    w.volume_buy = data.optLong("bid_size", 0L);

                                    if (SettingsHelper.displayLotNumber(mContext)) {
                                        w.volume_buy = w.volume_buy / w.volume_unit;
                                    }
                                }
                                break;
                            }
                        }
                        if (data.optInt("lvl", 0) == 1 && viewType.equals("listView")) {
                            watchlistAdapter.notifyItemChanged(index);
                        }
                    }
                });
            }
        });

        // Mirror of the bid handler for the ask side: level-1 quotes update the ask price and sell
        // size.
        mSocket.on("ask", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject data = (JSONObject) args[0];
                        if (data.optInt("lvl", 0) != 1) {
                            return;
                        }
                        int index = -1;
                        for (WatchlistModel w : listOfStocks) {
                            ++index;
                            if (w.code.equals(data.optString("code", ""))) {
                                if (data.has("lvl") == false) {
                                    return;
                                }
                                if (data.optInt("lvl", 0) == 1) {
                                    w.price_ask = data.optDouble("ask_price", 0.0);
                                    w.price_ask_str = data.optString("ask_price");
                                    w.volume_sell = data.optLong("ask_size", 0L);

                                    if (SettingsHelper.displayLotNumber(mContext)) {
                                        w.volume_sell = w.volume_sell / w.volume_unit;
                                    }
                                }
                                break;
                            }
                        }
                        if (data.optInt("lvl", 0) == 1 && viewType.equals("listView")) {
                            watchlistAdapter.notifyItemChanged(index);
                        }
                    }
                });
            }
        });


        mSocket.connect();
    }

    /**
     * Codes for the socket join. The socket_code is used where the feed gives one, and the plain
     * code otherwise: rows A (no socket code) and B (socket code B2) give "A,B2". With no feed
     * rows loaded, the database codes are used instead.
     */
    private String getSocketCodes() {
        if (listOfStocksTemp.size() == 0) {
            return getStringCodes();
        }
        String joinedCodes = "";
        List<WatchlistModel> feedStocks = new ArrayList<>();
        synchronized (this) {
            feedStocks.addAll(listOfStocksTemp);
        }

        for (WatchlistModel w : feedStocks) {
            if (w.socket_code == null || w.socket_code.equals("")) {
                joinedCodes = joinedCodes + w.code + " ";
            } else {
                joinedCodes = joinedCodes + w.socket_code + " ";
                MyLog.i("test", "socket " + w.socket_code);
            }
        }
        joinedCodes = joinedCodes.trim().replace(" ", ",");
        return joinedCodes;
    }

    /**
     * Comma-joined codes of this list's stored rows, the same format fetchRemote sends.
     */
    private String getStringCodes() {
        WatchlistDBAdapter db = new WatchlistDBAdapter(mContext);
        db.open();
        List<WatchlistModel> codes = db.listOfStocks(selectedWatchlistId);
        db.close();
        String joinedCodes = "";
        for (WatchlistModel c : codes) {
            joinedCodes = joinedCodes + c.code + " ";
        }
        joinedCodes = joinedCodes.trim().replace(" ", ",");
        return joinedCodes;
    }

    /**
     * OkHttp-based downloader that enqueues the feed request with the view type added as a query
     * parameter. Its callbacks run on OkHttp's thread, so toasts for a failed call or a non-2xx
     * response are posted to the main looper.
     */
    private class WatchlistDownloader {
        boolean silentMode = false;

        private void getWatchlist(String params) {
            OkHttpClient client = new OkHttpClient();
            HttpUrl.Builder httpBuilder = HttpUrl.parse(
                    SettingsActivity.apiHost(mContext)
                            + "/feeds/default.php?watchlist&data=json&" + params).newBuilder();
            httpBuilder.addQueryParameter("view", viewType.equals("listView") ? "list":"grid");

            String url = httpBuilder.build().toString();

            MyLog.d(TAG, url);

            ++mProgressCounter;


            if (optionsMenu != null) {
                if (!silentMode || firstTime) {

                    refreshItem.setActionView(R.layout.refresh_action_progress);
                }
            }

            Request request = new Request.Builder()
                    .url(url)
                    .build();

            new com.google.gson.GsonBuilder().setDateFormat("yyyy-MM-dd").create();

            // here we get a handler from main looper
            final Handler mainHandler = new Handler(mContext.getMainLooper());

            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    // post a runnable to the handler, all codes about ui need to be put in run()
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext, "Connect timeout. Try again later.", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    if (!response.isSuccessful()) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(mContext, "Server issue (" + response.code() + ").", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                    } else {
                        response.body().string();

                        try {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }


    /**
     * Saves the role and list id that onCreate reads back when the fragment is recreated.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("hideActionBar",hideActionBar);
        outState.putLong("selectedWatchlistId", selectedWatchlistId);
    }

    /**
     * Re-reads the row by id so the update writes the current stored values with only pin changed.
     * A missing row gives a toast instead, and fetchLocal then re-reads the list.
     */
    void pin(WatchlistModel stock) {
        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }

        WatchlistDBAdapter db = new WatchlistDBAdapter(mContext);
        db.open();
        WatchlistModel w = db.find(stock.id);
        if (w == null) {
            db.close();
            Toast.makeText(mContext, "Unable to pin.", Toast.LENGTH_SHORT).show();
            return;
        }
        w.pin = 1;
        db.update(w);
        db.close();
        Toast.makeText(mContext, w.name + " pinned.", Toast.LENGTH_SHORT).show();
        fetchLocal();
    }

    /**
     * Mirror of pin, setting pin back to 0.
     */
    void unpin(WatchlistModel stock) {
        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }

        WatchlistDBAdapter db = new WatchlistDBAdapter(mContext);
        db.open();
        WatchlistModel w = db.find(stock.id);
        if (w == null) {
            db.close();
            Toast.makeText(mContext, "Unable to unpin.", Toast.LENGTH_SHORT).show();
            return;
        }
        w.pin = 0;
        db.update(w);
        db.close();
        Toast.makeText(mContext, w.name + " unpinned.", Toast.LENGTH_SHORT).show();
        fetchLocal();
    }

    /**
     * Overwrites the cache file. Its modification time is what getDate shows and what the
     * staleness checks in onResume and onNavigationItemSelected compare against cacheTime. Write
     * errors are printed and leave any previous file in place or partly written.
     */
    private void saveCache(String filename, String content) {
        File file = new File(mContext.getCacheDir(), filename);

        try {
            file.createNewFile();
            FileWriter filewriter = new FileWriter(file);
            BufferedWriter out = new BufferedWriter(filewriter);
            out.write(content);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Label for the last download: the cache file's modification time as day, short month name and
     * 24-hour time in the default locale. The label is empty when there is no cache file yet.
     */
    private String getDate(String filename) {
        File file = new File(mContext.getCacheDir(), filename);
        if (file.exists()) {
            DateFormat format = new SimpleDateFormat("d MMM H:mm");

            return format.format(new Date(file.lastModified()));
        }

        return "";
    }


    /**
     * Skips the refresh while a download is already running.
     */
    protected void tryFetchRemote() {
        if (mProgressCounter > 0) {
            return;
        }

        refresh();
    }

    /**
     * Built in onCreateView. runnable refreshes silently and reposts itself at the sync interval
     * unless livestream is pushing prices. onPause removes it and onResume reschedules it.
     */
    private Handler handler;

    private Runnable runnable;

    /**
     * The pager parent's adapter is not displayed, so only pages and non-pager instances load
     * alerts into theirs.
     */
    private void initPriceAlertsFromAdapter() {
        if (showPagerView && enablePagerView) {
            return;
        }
        watchlistAdapter.initPriceAlerts();
    }

    /**
     * The header and its border line are shown and hidden together; both start hidden in
     * onCreateView.
     */
    private void toggleHeader() {
        if (watchlistHeader.getVisibility() == View.GONE) {
            watchlistHeader.setVisibility(View.VISIBLE);
            view.findViewById(R.id.watchlist_header_border).setVisibility(View.VISIBLE);
        } else {
            watchlistHeader.setVisibility(View.GONE);
            view.findViewById(R.id.watchlist_header_border).setVisibility(View.GONE);
        }
    }


/**
 * Builds either the pager or a single list or grid. The pager path returns before any RecyclerView
 * is given watchlistAdapter, which is why the parent skips adapter work in pager mode elsewhere.
 * It needs view, watchlistAdapter and the frame layouts, all assigned in onCreateView before the
 * call.
 */
void setupLayout() {
    MyLog.i("viewpager debug", showPagerView + " " + enablePagerView);


    if ((showPagerView && enablePagerView)) {
        mFrameLayoutPagerView.setVisibility(View.VISIBLE);

        viewPager = (ViewPager2) view.findViewById(R.id.view_pager2);
        adapter = new MyAdapter(getActivity(), this);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        // A swipe selects the matching spinner entry; the spinner's listener then runs
        // onNavigationItemSelected with isSwipeSelection set, so the list refreshes silently. That
        // listener's own setCurrentItem call targets the page already shown.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                isSwipeSelection = true;
                spinnerToolbar.setSelection(position, false);
            }
        });
        Log.i("debug","viewpager set "+selectedWatchlistIndex);
        // Opens on the saved list without animation.
        viewPager.setCurrentItem(selectedWatchlistIndex, false);


        Handler mHandler = new Handler();


        mHandler.postDelayed(new Runnable() {
            public void run() {
            }
        }, 500);
        return;
    }


    // Turning off change animations lets the per-row redraws from socket updates repaint in place
    // without a cross-fade.
    if (watchlistAdapter.viewType.equals("listView")) {
        Log.i("WatchlistFragment", "Setting listView adapter: " + watchlistAdapter.hashCode());

        listview = (RecyclerView) view.findViewById(R.id.listView);
        ((SimpleItemAnimator) listview.getItemAnimator()).setSupportsChangeAnimations(false);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        listview.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(listview.getContext(),
                        mLayoutManager.getOrientation());
        listview.addItemDecoration(dividerItemDecoration);
        listview.setVisibility(View.VISIBLE);
        listview.setClickable(true);
        listview.setAdapter(watchlistAdapter);
        mFrameLayoutListView.setVisibility(View.VISIBLE);
    } else {
        gridView = (RecyclerView) view.findViewById(R.id.grid_view);
        ((SimpleItemAnimator) gridView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Starts with 3 columns, then replaces that with the density-based count, as
        // onConfigurationChanged does.
        int spanCount = 3;
        mGridLayoutManager = new GridLayoutManager(mContext, spanCount);
        gridView.setLayoutManager(mGridLayoutManager);

        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space_small);
        gridView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        String gridViewDensity = defaultSharedPreferences.getString("watchlist.gridViewDensity","compact");
        if (gridViewDensity.equals("compact")) {
            spanCount = (int) Math.floor(mContext.getResources().getDisplayMetrics().widthPixels / Helper.convertDpToPixel(116, mContext));
            mGridLayoutManager.setSpanCount(spanCount);
        } else {
            spanCount = (int) Math.floor(mContext.getResources().getDisplayMetrics().widthPixels / Helper.convertDpToPixel(170, mContext));
            mGridLayoutManager.setSpanCount(spanCount);
        }
        gridView.setVisibility(View.VISIBLE);
        Log.i("WatchlistFragment", "Setting gridView adapter: " + watchlistAdapter.hashCode());
        gridView.setClickable(true);
        gridView.setAdapter(watchlistAdapter);

        mFrameLayoutGridView.setVisibility(View.VISIBLE);
    }
}

    /**
     * A page without a parent cannot borrow the shared views, so the activity is restarted and a
     * bare view returned. Otherwise the parent installs its toolbar, and pages take the spinner,
     * empty text, livestream status and last-modified views from parentFragment.view. The parent's
     * view must therefore exist before a page's view is created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.watchlist_fragment,container, false);
        mNavigationFirst = true;

        if (hideActionBar == true && parentFragment == null) {
            Intent intent = getActivity().getIntent();
            getActivity().finish();
            startFragmentActivity(this, intent);
            return view;
        }

        if (hideActionBar == false) {
            Toolbar toolbar = view.findViewById(R.id.toolbar);
            mContext.setSupportActionBar(toolbar);
            Log.i("Class Name", mContext.getClass().getName());
            // The up arrow is shown unless the host activity is the main screen.
            if (!mContext.getClass().getName().contains(".MainActivity")) {
                mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }

        if (hideActionBar) {
            View optionalView = view.findViewById(R.id.collapsible_header);
            if (optionalView != null) {
                optionalView.setVisibility(View.GONE);
            }
        }
        if (hideActionBar) {
            mContext.getSupportActionBar();
        }
        if (hideActionBar) {
            view.findViewById(R.id.btnAddStock).setVisibility(View.GONE);
        }

        spinnerToolbar = (Spinner) view.findViewById(R.id.spinnerToolbar);
        if (hideActionBar == true) {
            spinnerToolbar = (Spinner) parentFragment.view.findViewById(R.id.spinnerToolbar);
        }
        // Only the parent wires the spinner. In pager mode, picking a list also moves the pager,
        // except for the "+ New Watchlist" and "⇅ Arrange" rows.
        if (hideActionBar == false) {
            spinnerToolbar.setAdapter(navigationListArrayAdapter);
            spinnerToolbar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    onNavigationItemSelected(position, id);
                    if (showPagerView && enablePagerView) {
                        if (position >= WatchlistNames.size()) {
                            return;
                        }
                        viewPager.setCurrentItem(position, true);

                        Handler mHandler = new Handler();
                        mHandler.postDelayed(new Runnable() {
                            public void run() {
                            }
                        }, 500);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {

                }
            });
        }


        // ads stuff
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(net.dalvavio.klse.R.layout.ad_view, null);
        // Ads are set up on the parent only, and not when the fragment arguments mark it as shown
        // on a tab.
        if ((getArguments() == null || !getArguments().getBoolean("isOnTab")) && hideActionBar == false) {
            adHelper = new AdHelper(this, view, false);
        }

        loadNavigationList();


        // With sync on, the parent downloads the watchlist names in the background and replaces
        // the local names with them, marked CREATED, then reloads the spinner on the main thread.
        // A failed or empty answer leaves the local names untouched.
        if (RestSettings.isSyncEnabled(mContext) && hideActionBar == false) {
            AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    RestWatchlistName watchlistNameRest = new RestWatchlistName(mContext);
                    List<WatchlistNameModel> list = watchlistNameRest.getList();
                    if (list == null || list.size() == 0) {
                        return null;
                    }

                    WatchlistNameDBAdapter watchlistNameDBAdapter = new WatchlistNameDBAdapter(mContext);
                    watchlistNameDBAdapter.open();
                    watchlistNameDBAdapter.clearAll();
                    for (WatchlistNameModel w : list) {
                        w.server_status = ServerStatus.CREATED;
                        watchlistNameDBAdapter.add(w);
                    }
                    watchlistNameDBAdapter.recoverWatchlistName();
                    watchlistNameDBAdapter.close();

                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    loadNavigationList();
                }
            };

            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        watchlistHeader = view.findViewById(R.id.watchlist_header);
        watchlistHeader.setVisibility(View.GONE);
        view.findViewById(R.id.watchlist_header_border).setVisibility(View.GONE);
        textview_watchlistEmpty = (TextView) view.findViewById(R.id.watchlist_empty);
        if (hideActionBar == true) {
            textview_watchlistEmpty = (TextView) parentFragment.view.findViewById(R.id.watchlist_empty);
        }
        textview_watchlistEmpty.setVisibility(View.GONE);

        mSwipeRefreshLayoutListView = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainerListView);
        mSwipeRefreshLayoutListView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchRemote();
            }
        });
        mSwipeRefreshLayoutGridView = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainerGridView);
        mSwipeRefreshLayoutGridView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchRemote();
            }
        });

        mFrameLayoutListView = (FrameLayout) view.findViewById(R.id.frameLayoutListView);
        mFrameLayoutGridView = (FrameLayout) view.findViewById(R.id.frameLayoutGridView);
        mFrameLayoutPagerView = (FrameLayout) view.findViewById(R.id.frameLayoutPagerView);



        // The adapter is built over listOfStocks and given the list id and the saved view type
        // before setupLayout decides between list and grid.
        watchlistAdapter = new WatchlistAdapter(mContext, listOfStocks, "watchlist", this);
        watchlistAdapter.list_id = selectedWatchlistId;
        viewType = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("WatchlistViewType", "listView");
        watchlistAdapter.viewType = viewType;

        Animation fadeInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.top_down);
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.down_top);

        // adViewPanel is looked up after these listeners are created; they read it only when an
        // animation starts.
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
                adViewPanel.setVisibility(View.VISIBLE);
            }
        });

        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
                adViewPanel.setVisibility(View.GONE);
            }
        });


        // Runs after the adapter and the three frame layouts exist, since it reads all of them.
        setupLayout();

        adViewPanel = (LinearLayout) view.findViewById(R.id.adViewPanel);
        multiSelectBar = view.findViewById(R.id.multiSelectBar);
        multiSelectBarSeparator = view.findViewById(R.id.multiSelectBarSeparator);
        btnMultiDelete = (Button) view.findViewById(R.id.btnMultiDelete);
        btnMultiMove = (Button) view.findViewById(R.id.btnMultiMove);
        btnMultiCancel = (Button) view.findViewById(R.id.btnMultiCancel);

        btnMultiCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitMultiSelectMode();
            }
        });

        btnMultiDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiDelete();
            }
        });

        btnMultiMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiMove();
            }
        });
        // Local rows load once spinnerToolbar and textview_watchlistEmpty are assigned, both of
        // which fetchFromDb uses.
        fetchLocal();
        textLivestreamStatus = (TextView) view.findViewById(R.id.textLivestreamStatus);
        viewLivestream = view.findViewById(R.id.viewLivestream);
        if (hideActionBar == true) {
            textLivestreamStatus = (TextView) parentFragment.view.findViewById(R.id.textLivestreamStatus);
            viewLivestream = parentFragment.view.findViewById(R.id.viewLivestream);
        }

        TextView_lastModified = (TextView) view.findViewById(R.id.lastModified);
        if (hideActionBar == true) {
            TextView_lastModified = (TextView) parentFragment.view.findViewById(R.id.lastModified);
        }
        TextView_lastModified.setText(getDate("watchlist." + selectedWatchlistId));

        handler = new Handler();
        // Silent auto refresh. While a realtime subscriber has livestream on, the socket pushes
        // prices, so the runnable does not repost itself.
        runnable = new Runnable() {
            @Override
            public void run() {
                fetchRemote(true);  // Auto refresh should be silent

                if (!(SettingsHelper.isRealtimeSubscriber(mContext) && liveStreamOn)) {
                    handler.postDelayed(this, SettingsActivity.watchlist_sync_interval);
                }
            }
        };

        Log.i(this.getClass().getName(), "onCreateView finish");

        // The livestream toggle is visible for everyone; non-subscribers see "OFF" and, on tap, an
        // offer dialog instead of a toggle.
        if (UserModel.isLogin(mContext) && SettingsHelper.isRealtimeSubscriber(mContext)) {
            liveStreamOn = SettingsHelper.getLiveStreamEnabled(mContext);
            textLivestreamStatus.setText(liveStreamOn ? "ON":"OFF");
            textLivestreamStatus.setTextColor(liveStreamOn ? Color.GREEN:Color.GRAY);
            viewLivestream.setVisibility(View.VISIBLE);
        } else {
            textLivestreamStatus.setText("OFF");
            textLivestreamStatus.setTextColor(Color.GRAY);
            viewLivestream.setVisibility(View.VISIBLE);
        }

        viewLivestream.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (SettingsHelper.isRealtimeSubscriber(mContext) == false) {
                    final LayoutInflater inflater = LayoutInflater.from(mContext);
                    final View view = inflater.inflate(R.layout.realtime_data_dialog, null);
                    AlertDialog alert = new AlertDialog.Builder(mContext).create();
                    alert.setTitle("Realtime data with Livestream");
                    alert.setView(view);
                    alert.setButton(AlertDialog.BUTTON_NEUTRAL, "I am interested", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(mContext, RewardVideoDataPlanActivity.class);
                            startContextActivity(mContext, intent);
                        }
                    });
                    alert.setButton(AlertDialog.BUTTON_NEGATIVE, "Dismiss", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alert.show();
                } else {
                    // A subscriber's tap flips and saves the livestream state. Turning it off
                    // disconnects the socket; turning it on downloads fresh prices and connects or
                    // re-joins.
                    liveStreamOn = !liveStreamOn;
                    SettingsHelper.setLiveStreamEnabled(mContext, liveStreamOn);
                    textLivestreamStatus.setText(liveStreamOn ? "ON":"OFF");
                    textLivestreamStatus.setTextColor(liveStreamOn ? Color.GREEN:Color.GRAY);
                    if (liveStreamOn == false) {
                        if (mSocket != null) {
                            mSocket.disconnect();
                        }
                    } else {
                        fetchRemote();
                        realupdate();
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * The socket is disconnected with the view but the object is kept, so the retained instance's
     * next realupdate reconnects it with its registered listeners.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSocket != null) {
            mSocket.disconnect();
        }
    }

    /**
     * Deletes every selected row after confirmation. The loop runs before exitMultiSelectMode
     * because exiting clears selectedItems; the rows are then reloaded and redrawn.
     */
    private void multiDelete() {
        if (watchlistAdapter.selectedItems.isEmpty()) {
            Toast.makeText(mContext, "No items selected", Toast.LENGTH_SHORT).show();
            return;
        }

        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setTitle("Delete Selected")
                .setMessage("Remove " + watchlistAdapter.selectedItems.size() + " items from Watchlist?")
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WatchlistDBAdapter db = new WatchlistDBAdapter(mContext);
                        db.open();
                        for (WatchlistModel w : watchlistAdapter.selectedItems) {
                            db.remove(w.id);
                        }
                        db.close();

                        exitMultiSelectMode();
                        fetchFromDb();
                        watchlistAdapter.notifyDataSetChanged();

                        Toast.makeText(mContext, "Items removed", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(mContext, R.color.red));
    }

    /**
     * Moves the selected rows to the chosen list. A row whose code already exists in the target is
     * deleted here instead of moved, so the target never gets the code twice: moving A and B into
     * a list that already holds A removes A here and moves B. Choosing the current list only shows
     * a toast.
     */
    private void multiMove() {
        if (watchlistAdapter.selectedItems.isEmpty()) {
            Toast.makeText(mContext, "No items selected", Toast.LENGTH_SHORT).show();
            return;
        }

        WatchlistNameDBAdapter db = new WatchlistNameDBAdapter(mContext);
        db.open();
        List<WatchlistNameModel> watchlistNames = db.getList();
        db.close();

        List<String> names = new ArrayList<>();
        for(WatchlistNameModel w : watchlistNames) {
            names.add(w.name);
        }

        new AlertDialog.Builder(mContext)
                .setTitle("Move to Watchlist")
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        long targetListId = watchlistNames.get(which).id;
                        if (targetListId == selectedWatchlistId) {
                            Toast.makeText(mContext, "Already in this watchlist", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        WatchlistDBAdapter db2 = new WatchlistDBAdapter(mContext);
                        db2.open();
                        for (WatchlistModel w : watchlistAdapter.selectedItems) {
                            if (db2.isExists(w.code, targetListId)) {
                                db2.remove(w.id);
                            } else {
                                db2.move(w.id, targetListId);
                            }
                        }
                        db2.close();

                        exitMultiSelectMode();
                        fetchFromDb();
                        watchlistAdapter.notifyDataSetChanged();

                        Toast.makeText(mContext, "Items moved", Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }

    /**
     * Starts an activity from a plain Context after logging the call; a null intent is ignored.
     */
    public static void startContextActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Fragment version of startContextActivity, used by most navigation in this class; a null
     * intent is ignored.
     */
    public static void startFragmentActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

    /**
     * Gives every grid cell half the spacing on each side, so neighbouring cells are a full space
     * apart. With space 8 px, each side gets 4 px, leaving 8 px between cells and 4 px at the
     * outer edges.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space/2;
            outRect.right = space/2;
            outRect.top = space/2;
            outRect.bottom = space/2;

            parent.getChildAdapterPosition(view);
        }
    }
}
