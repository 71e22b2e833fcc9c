/*
 * Shows a swipeable pager of market lists, indices and top movers, supplied by
 * MarketViewPagerAdapter, with toolbar items to refresh the pages and to toggle warrant and sector
 * display stored in default shared preferences. For a logged-in realtime subscriber with the
 * livestream switch on, it opens a socket.io connection, joins rooms built from the stock codes
 * loaded in the pages, and applies each "update" event to the matching Stock objects. Matched rows
 * that are on screen are redrawn in place with a two-second colour flash; rows off screen show the
 * new values when the adapter redraws them. Static label and menu fields let other code change
 * this screen; the labels are cleared in onDestroyView. buildSocketRooms has to run before
 * socketConnect, because the join sent on connect uses socketRooms.
 */
package net.dalvavio.klse;

import io.socket.client.IO;
import io.socket.client.Socket;

import io.socket.emitter.Emitter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.viewpagerindicator.TitlePageIndicator;

import io.socket.client.SocketIOException;
import io.socket.engineio.client.EngineIOException;

import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;
import net.dalvavio.klse.view.NEWSwipeRefresh;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Retained across activity recreation (see onCreate), so the adapter, the socket and the flags
 * below keep their values while the view is rebuilt.
 */
public class MarketOverviewFragment extends SherlockTrackedFragment {

    /**
     * Pointed at the index page's ListView by buildSocketRooms when that page has stocks.
     */
    public ListView listView;
    ViewPager pager;
    /**
     * The host activity, cast to AppCompatActivity. It is refetched in onCreate and onCreateView
     * and serves prefs, dialogs, toasts and runOnUiThread.
     */
    private AppCompatActivity mContext;
    /**
     * Set in onCreateView and cleared in onDestroyView. The static setters skip it while it is
     * null.
     */
    public static TextView liveStreamStatus;
    /**
     * Built once by socketConnect and then reused. Later calls reconnect it or rejoin rooms
     * instead of building a new one. onDestroyView and the livestream switch disconnect it but
     * keep the object.
     */
    private Socket mSocket;
    /**
     * Static so that setLastUpdate can be called without an instance. It is set in onCreateView
     * and cleared in onDestroyView.
     */
    public static TextView tvLastUpdate;
    /**
     * Starts at 1 to match pager.setCurrentItem(1) and follows onPageSelected.
     */
    public int pagerPosition = 1;
    /**
     * True between onResume and onPause.
     */
    public static Boolean isForeground = false;
    NEWSwipeRefresh mSwipeRefreshLayout;
    LinearLayout adViewPanel;
    View rootView;
    /**
     * One minute. onCreateOptionsMenu reloads the pages when the "marketIndices" cache is older
     * than this.
     */
    private long cacheTime = DateUtils.MINUTE_IN_MILLIS;
    public boolean firstTime = true;
    String TAG = "MarketOverviewFragment";
    MarketViewPagerAdapter marketViewPagerAdapter;
    /**
     * Comma-separated room codes. buildSocketRooms builds it and socketJoin deduplicates it and
     * copies it into data.codes. socketConnect compares the two to see whether the rooms changed
     * since the last join.
     */
    public String socketRooms = "";
    /**
     * After buildSocketRooms it refers to the index page's own list object whenever that list is
     * non-empty, so changes to either are seen by both.
     */
    public List<Stock> listOfStocks = new ArrayList<Stock>();
    int mStackLevel = 0;
    /**
     * Makes onResume skip the fetch on the first resume and fetch on each later one.
     */
    boolean isFirstLoad = true;
    public static long fileCacheTime;
    /**
     * Static handle to the refresh item, set in onCreateOptionsMenu and read by setRefreshLoading.
     */
    public static MenuItem refreshItem;
    /**
     * Mirrors the stored livestream setting. It is loaded in onCreateView for subscribers and
     * flipped by the status click; socketConnect returns while it is false.
     */
    boolean liveStreamOn = true;
    /**
     * Payload of the "join" event. socketJoin overwrites codes before each emit.
     */
    Data data = new Data();

    /**
     * Does nothing while mSwipeRefreshLayout is null.
     */
    private void enableDisableSwipeRefresh(boolean enable) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(enable);
        }
    }

    /**
     * Uses each stock's plain code, the form used for the top-mover pages.
     */
    private String getCodes(List<Stock> stocks) {
        return getCodes(stocks, false);
    }

    /**
     * Defaults to false when the preference was never written. onCreateOptionsMenu uses it for the
     * Sector check mark.
     */
    private boolean getSubsector() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
        return pref.getBoolean("market.show_subsector", false);
    }

    /**
     * Defaults to true, so Warrants starts checked.
     */
    private boolean getWarrant() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
        return pref.getBoolean("market.show_warrant", true);
    }

    /**
     * Formats the epoch millis in the default locale and time zone as day, short month name, and
     * 24-hour time without a leading zero on the hour. It returns quietly while the view does not
     * exist.
     */
    public static void setLastUpdate(long time) {
        DateFormat dateFormat = new SimpleDateFormat("d MMM H:mm");
        Date date = new Date(time);
        if (tvLastUpdate == null) {
            return;
        }
        tvLastUpdate.setText(dateFormat.format(date));
    }

    /**
     * A null value keeps the current ON/OFF text and changes only its colour. The socket callbacks
     * use this to show green, red or grey.
     */
    public static void setLivestreamStatus(String value, int color) {

        if (liveStreamStatus == null) {
            return;
        }
        if (value != null) {
            liveStreamStatus.setText(value);
        }
        liveStreamStatus.setTextColor(color);
    }

    /**
     * Swaps the spinner and the refresh icon inside the item's action view. It does nothing until
     * the menu has been built.
     */
    public static void setRefreshLoading(boolean loading){

        MenuItem refresh = MarketOverviewFragment.refreshItem;
        if (refresh != null) {
            View view = refresh.getActionView();
            if (view != null) {
                View progress = view.findViewById(R.id.refresh_progress);
                View refreshImg = view.findViewById(R.id.refresh_img);
                if (progress != null) {
                    progress.setVisibility(loading ? View.VISIBLE : View.GONE);
                }
                if (refreshImg != null) {
                    refreshImg.setVisibility(!loading ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * apply() writes in the background; callers rebuild the menu and reload the pages right after.
     */
    private void setSubsector(boolean value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
        Editor editor = pref.edit();
        editor.putBoolean("market.show_subsector", value).apply();
    }

    private void setWarrant(boolean value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
        Editor editor = pref.edit();
        editor.putBoolean("market.show_warrant", value).apply();
    }

    /**
     * Runs once per retained instance, unlike onCreateView, which runs each time the view is
     * rebuilt.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("marketOverview", "onCreate");
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, which is why onCreateView reuses
        // marketViewPagerAdapter when it is not null.
        setRetainInstance(true);
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true);
        mContext = (AppCompatActivity) getActivity();
        mContext.setProgressBarIndeterminateVisibility(false);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        Log.i("marketOverview", "onCreateOptionsMenu");

        // Item id 0 with order 1. onOptionsItemSelected treats id 0 as refresh.
        refreshItem = menu.add(0, 0, 1, "Refresh");
        refreshItem.setIcon(R.drawable.ic_navigation_refresh);
        refreshItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // With an action view set, taps land on that view rather than the menu item, so the
        // listener below forwards them to onOptionsItemSelected.
        refreshItem.setActionView(R.layout.progress_refresh);
        View view = refreshItem.getActionView();
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOptionsItemSelected(refreshItem);
                }
            });
            View progress = view.findViewById(R.id.refresh_progress);
            View refreshImg = view.findViewById(R.id.refresh_img);
            // The menu can be rebuilt while pages are still loading, so the spinner state comes
            // from the adapter's shared counter; any positive count shows the spinner.
            if (MarketViewPagerAdapter.mProgressCount > 0) {
                if (progress != null) {
                    progress.setVisibility(View.VISIBLE);
                }
                if (refreshImg != null) {
                    refreshImg.setVisibility(View.GONE);
                }
            } else {
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
                if (refreshImg != null) {
                    refreshImg.setVisibility(View.VISIBLE);
                }
            }
        }
        // Submenu id 1 holds the Warrants (11) and Sector (12) toggles. Their check marks are
        // reread from preferences each time the menu is rebuilt.
        SubMenu subMenu = menu.addSubMenu(0, 1, 0, "More");
        subMenu.getItem().setIcon(R.drawable.ic_action_overflow);
        subMenu.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItem showWarrant = subMenu.add(0, 11, 0, "Warrants").setCheckable(true);
        MenuItem showSector = subMenu.add(0, 12, 0, "Sector").setCheckable(true);

        if (getWarrant()) {
            showWarrant.setChecked(true);
        }
        if (getSubsector()) {
            showSector.setChecked(true);
        }

        // Reloads when the cache is stale. For example, a cache written 90 seconds ago gives
        // cacheTime(...) + 60000 below now, so updatePager runs. This check repeats on every menu
        // rebuild, including those after a toggle.
        if (Cache.cacheTime(mContext, "marketIndices") + cacheTime < System.currentTimeMillis()) {
            marketViewPagerAdapter.updatePager();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.i("marketOverview", "onCreateView");

        mContext = (AppCompatActivity) getActivity();

        rootView = inflater.inflate(R.layout.fragment_marketoverview, container, false);

        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);

        // The toolbar from this layout becomes the activity's action bar. Up navigation is shown
        // unless the host class name contains ".MainActivity". The menu is then invalidated so it
        // is rebuilt against the new toolbar.
        mContext.setSupportActionBar(toolbar);
        mContext.getSupportActionBar().show();
        mContext.getSupportActionBar().setDisplayShowTitleEnabled(true);
        if (!mContext.getClass().getName().contains(".MainActivity")) {
            mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mContext.supportInvalidateOptionsMenu();

        // Ads are set up unless the arguments carry isOnTab = true.
        if (getArguments() == null || !getArguments().getBoolean("isOnTab")) {
            adHelper = new AdHelper(this, rootView, false);
        }

        tvLastUpdate = (TextView) rootView.findViewById(R.id.tvLastUpdate);

        liveStreamStatus = (TextView) rootView.findViewById(R.id.txtLivestatus);

        adViewPanel = (LinearLayout) rootView.findViewById(R.id.adViewPanel);

        // Created only on the first view. On later views the retained adapter, with the pages and
        // lists it already holds, is attached to the new pager.
        if (marketViewPagerAdapter == null) {
            Log.i(TAG, "marketViewPagerAdapter is null");
            marketViewPagerAdapter = new MarketViewPagerAdapter(mContext, adViewPanel, this);
            marketViewPagerAdapter.marketOverviewFragmentDelegate = this;
        }
        pager = (ViewPager) rootView.findViewById(R.id.pager);

        TitlePageIndicator titlePageIndicator = (TitlePageIndicator) rootView.findViewById(R.id.titles);
        // The adapter has to be set before setCurrentItem and before the indicator is bound to the
        // pager.
        pager.setAdapter(marketViewPagerAdapter);
        pager.setCurrentItem(1);
        titlePageIndicator.setViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {

                // Non-subscribers see the livestream group only when logged in. For subscribers
                // every position from 0 upward shows it.
                pagerPosition = position;
                Socket socket = mSocket;
                if (!SettingsHelper.isRealtimeSubscriber(mContext)) {
                    rootView.findViewById(R.id.vgLivestream).setVisibility(View.GONE);

                    if(UserModel.isLogin(mContext)) {
                        rootView.findViewById(R.id.vgLivestream).setVisibility(View.VISIBLE);
                    }

                    return;
                }

                if (position == 0) {
                    rootView.findViewById(R.id.vgLivestream).setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    rootView.findViewById(R.id.vgLivestream).setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    rootView.findViewById(R.id.vgLivestream).setVisibility(View.VISIBLE);
                } else if (position >= 3) {
                    rootView.findViewById(R.id.vgLivestream).setVisibility(View.VISIBLE);
                } else {
                    rootView.findViewById(R.id.vgLivestream).setVisibility(View.GONE);
                }
            }
        });

        // Loads the stored switch state for subscribers and paints the label. If the switch is on,
        // rooms are built before connecting, because the connect handler joins with socketRooms.
        // When the pages are still empty, the rooms are just "200".
        if (SettingsHelper.isRealtimeSubscriber(mContext)) {
            liveStreamOn = SettingsHelper.getLiveStreamEnabled(mContext);
            liveStreamStatus.setText(liveStreamOn ? "ON" : "OFF");
            liveStreamStatus.setTextColor(liveStreamOn ? Color.GREEN : Color.GRAY);
            if (liveStreamOn) {
                buildSocketRooms();
                socketConnect();
            }
        } else {
            rootView.findViewById(R.id.vgLivestream).setVisibility(View.GONE);
        }
        // Logged-in users see the group either way; the click handler below decides whether they
        // get the promotion dialog or the toggle.
        if(UserModel.isLogin(mContext)) {
            rootView.findViewById(R.id.vgLivestream).setVisibility(View.VISIBLE);
        }
        rootView.findViewById(R.id.vgLivestream).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Non-subscribers get a promotion dialog. Its neutral button opens
                // RewardVideoDataPlanActivity and its negative button closes the dialog.
                if (!SettingsHelper.isRealtimeSubscriber(mContext)) {

                    View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_reward_promotion, null);
                    AlertDialog dialog = new AlertDialog.Builder(mContext).create();
                    dialog.setTitle("Realtime data with Livestream");
                    dialog.setView(layout);
                    dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "I am interested",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(mContext, RewardVideoDataPlanActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                    dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Dismiss",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                    dialog.show();

                    return;
                }

                // Subscribers flip the switch, which is persisted and shown. Turning it off
                // disconnects the socket. Turning it on reloads the pages through tryFetchRemote
                // rather than connecting here.
                liveStreamOn = !liveStreamOn;
                SettingsHelper.setLiveStreamEnabled(mContext, liveStreamOn);
                liveStreamStatus.setText(liveStreamOn ? "ON" : "OFF");
                liveStreamStatus.setTextColor(liveStreamOn ? Color.GREEN : Color.GRAY);
                if (!liveStreamOn) {
                    if (mSocket != null) {
                        mSocket.disconnect();
                    }
                    return;
                }
                tryFetchRemote();
            }
        });

        return rootView;
    }

    /**
     * The socket is disconnected with the view, and the static labels are nulled so the static
     * setters stop writing to views of the destroyed layout. mSocket is kept, so the next
     * socketConnect reconnects it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSocket != null) {
            mSocket.disconnect();
        }
        liveStreamStatus = null;
        tvLastUpdate = null;
    }

    /**
     * Returns true for every item. Id 0 reloads, home finishes the activity, and 11 or 12 flip
     * their check, save it, rebuild the menu and reload the pages.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        super.onOptionsItemSelected(item);
        if (item.getItemId() == 0) {
            marketViewPagerAdapter.updatePager();
        }

        if (item.getItemId() == android.R.id.home) {
            mContext.finish();
        }
        if (item.getItemId() == 11) {
            item.setChecked(!item.isChecked());
            setWarrant(item.isChecked());
            mContext.supportInvalidateOptionsMenu();
            marketViewPagerAdapter.updatePager();
        }
        if (item.getItemId() == 12) {
            item.setChecked(!item.isChecked());
            setSubsector(item.isChecked());
            mContext.supportInvalidateOptionsMenu();
            marketViewPagerAdapter.updatePager();
        }
        return true;
    }

    @Override
    public void onPause() {
        isForeground = false;
        super.onPause();
    }

    /**
     * Sets the title, marks the screen as foreground, and shows the cached "marketIndices" time
     * when that cache has content. On every resume after the first it reloads the pages.
     */
    @Override
    public void onResume() {
        Log.i("marketOverview", "onResume");

        mContext.setTitle("Markets");

        isForeground = true;

        boolean isRefreshing = MarketViewPagerAdapter.isFetching;

        String result = Cache.getCacheContent(mContext, "marketIndices");

        if (result != null) {
            setLastUpdate(Cache.cacheTime(mContext, "marketIndices"));
        }

        boolean isSubscriber = SettingsHelper.isRealtimeSubscriber(mContext);

        if (isSubscriber) {
            boolean liveStreamOn = SettingsHelper.getLiveStreamEnabled(mContext);
        }

        if (!isFirstLoad) {
            tryFetchRemote();
        }

        if (isFirstLoad) {
            isFirstLoad = false;
        }

        super.onResume();
    }

    @Override
    public void onStart() {
        Log.i("marketOverview", "onStart");

        super.onStart();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MyLog.i(TAG, "onViewCreated");
    }

    /**
     * There is no null check on mSwipeRefreshLayout here.
     */
    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Returns early unless the user is logged in, is a realtime subscriber and has the livestream
     * switch on. An existing socket is reconnected if it is down; its connect handler rejoins. If
     * it is up and the rooms differ from the last joined codes, it leaves all rooms and joins
     * again.
     */
    public void socketConnect() {


        if (!UserModel.isLogin(mContext)) {
            return;
        }


        if (!SettingsHelper.isRealtimeSubscriber(mContext)) {
            return;
        }

        if (!liveStreamOn) {
            return;
        }



        if (mSocket != null) {
            if (!mSocket.connected()) {
                mSocket.connect();
                Log.i(TAG, "[socket] reconnect");
            } else {
                if (!socketRooms.equals(data.codes)) {
                    mSocket.emit("leaveAll");
                    socketJoin();
                }
            }
            return;
        }

        // The first call builds the socket for the "/stock_update" namespace on the configured
        // host. It uses the websocket transport only and sends Token, User-Id and api_key headers
        // taken from the stored user.
        try {
            User user = new User(mContext);

            UserModel userModel = user.getUserModel();

            HashMap<String, List<String>> options = new HashMap<>();

            options.put("Token", Collections.singletonList(userModel.accessToken));

            options.put("User-Id", Collections.singletonList(String.valueOf(userModel.id)));

            options.put("api_key", Collections.singletonList("YOUR_API_KEY"));

            mSocket = IO.socket(SettingsHelper.getRealtimeSocketHost(mContext) + "/stock_update", IO.Options.builder().setExtraHeaders(options).setTransports(new String[]{"websocket"}).build());
        } catch (URISyntaxException e) {
        }
        // Socket callbacks do not run on the main thread. The join is sent straight away and the
        // label change is posted with runOnUiThread.
        mSocket.on("connect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                MyLog.i(TAG, "[socket] connect");

                socketJoin();

                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setLivestreamStatus(null, Color.GREEN);
                    }
                });
            }
        });
        final Toast toast = Toast.makeText(mContext, "Socket error ", Toast.LENGTH_SHORT);
        // A connection error turns the label red. For the accounts checked below it also shows a
        // toast with the message, worded according to whether the error is an EngineIOException or
        // a SocketIOException.
        mSocket.on("connect_error", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                MyLog.i(TAG, "[socket] error");

                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setLivestreamStatus(null, Color.RED);

                        // error details are only shown to these accounts
                        if (!(UserModel.id(mContext) == 1
                                || UserModel.id(mContext) == 24999)) {
                            return;
                        }

                        if (args.length > 0 && args[0] instanceof EngineIOException) {
                            EngineIOException e = (EngineIOException) args[0];
                            toast.cancel();
                            Toast.makeText(mContext, "Engine error " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        if (args.length > 0 && args[0] instanceof SocketIOException) {
                            SocketIOException e = (SocketIOException) args[0];
                            toast.cancel();
                            Toast.makeText(mContext, "Socket error " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        // A disconnect turns the label grey without changing its ON/OFF text.
        mSocket.on("disconnect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                MyLog.i(TAG, "[socket] disconnect");

                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setLivestreamStatus(null, Color.GRAY);
                    }
                });
            }
        });
        // Each update carries code, price, volume, val (turnover) and last_trade. The handler
        // reads them on the main thread, where it can touch the lists and views. Missing numbers
        // default to 0 and a missing code to "", and an empty code is ignored.
        mSocket.on("update", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                MyLog.i(TAG, "[socket] update");
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject jsonObject = (JSONObject) args[0];

                        String code = jsonObject.optString("code", "");
                        double price = jsonObject.optDouble("price", 0);
                        long volume = jsonObject.optLong("volume", 0);
                        double turnover = jsonObject.optDouble("val", 0);
                        Date lastTrade = Helper.StringToDateTime(jsonObject.optString("last_trade", ""));

                        if (code.equals("")) {
                            return;
                        }

                        // Bursa indices are matched on socket_code only, and only the first match
                        // is updated.
                        int i = 0;
                        boolean hit = false;
                        for (Stock stock : marketViewPagerAdapter.bursaIndicesPage.listOfStocks) {
                            if (stock.socket_code.equals(code)) {
                                double oldPrice = stock.price;
                                stock.price = price;
                                stock.volume = volume;
                                stock.last_trade = lastTrade;
                                updateListViewItemIndices(stock, price, oldPrice, 0, i);
                                hit = true;
                                break;
                            }
                            i++;
                        }

                        // Any code except "200" is also looked up on the index page, by code or
                        // socket_code. "200" is renamed "KLSE". For example, {code:"200",
                        // price:1500} becomes code "KLSE", the loop below updates the index row
                        // whose code or socket_code is "KLSE", and the handler returns.
                        if (!code.equals("200")) {
                            i = 0;
                            for (Stock stock : marketViewPagerAdapter.indexPage.listOfStocks) {
                                if (stock.code.equals(code) || stock.socket_code.equals(code)) {
                                    double oldPrice = stock.price;
                                    stock.price = price;
                                    volume = stock.volume = volume;
                                    stock.last_trade = lastTrade;
                                    updateListViewItemIndices(stock, price, oldPrice, 1, i);
                                    hit = true;
                                    break;
                                }
                                i++;
                            }
                        } else {
                            code = "KLSE";
                        }

                        if (code.equals("KLSE")) {
                            i = 0;
                            for (Stock stock : marketViewPagerAdapter.indexPage.listOfStocks) {
                                if (stock.code.equals(code) || stock.socket_code.equals(code)) {
                                    double oldPrice = stock.price;
                                    stock.price = price;
                                    stock.volume = volume;
                                    stock.last_trade = lastTrade;
                                    Log.i(TAG, "KLSE Socket " + i);
                                    updateListViewItemIndices(stock, price, oldPrice, 1, i);
                                    break;
                                }
                                i++;
                            }
                            return;
                        }

                        // A hit on either index list ends handling. Otherwise each top-mover list
                        // is searched by plain code, and a stock listed on several pages is
                        // updated on each of them, using its row position in that page.
                        if (hit) return;

                        i = 0;
                        for (Stock stock : marketViewPagerAdapter.topVolumePage.listOfStocks) {
                            if (stock.code.equals(code)) {
                                double oldPrice = stock.price;
                                stock.price = price;
                                stock.volume = volume;
                                stock.last_trade = lastTrade;
                                MyLog.i(TAG, "volume unit is " + stock.volume_unit);
                                // Volume is divided by the stock's unit. For example, 250050 with
                                // a unit of 100 gives 2500, because the long division drops the
                                // remainder. The same figure goes into mixValue as text.
                                stock.mixValue = String.valueOf(volume / stock.volume_unit);
                                stock.volume = (volume / stock.volume_unit);
                                MyLog.i(TAG, "Stock volume is " + stock.volume);
                                updateListViewItem(stock, price, oldPrice, 2, i);
                                break;
                            }
                            i++;
                        }
                        i = 0;
                        for (Stock stock : marketViewPagerAdapter.topTurnover.listOfStocks) {
                            if (stock.code.equals(code)) {
                                double oldPrice = stock.price;
                                stock.price = price;
                                stock.volume = volume;
                                stock.last_trade = lastTrade;
                                stock.volume = (volume / stock.volume_unit);
                                // On the turnover page, mixValue and value both take the event's
                                // "val".
                                stock.mixValue = String.valueOf(turnover);
                                stock.value = turnover;
                                MyLog.i(TAG, "Stock volume is " + stock.volume);
                                updateListViewItem(stock, price, oldPrice, 3, i);
                                break;
                            }
                            i++;
                        }
                        i = 0;
                        for (Stock stock : marketViewPagerAdapter.topGainerPage.listOfStocks) {
                            if (stock.code.equals(code)) {
                                double oldPrice = stock.price;
                                stock.price = price;
                                stock.last_trade = lastTrade;
                                stock.volume = (volume / stock.volume_unit);
                                // Gainer and loser pages store the absolute change from ref_price;
                                // for example, price 1.25 against ref 1.20 gives about 0.05.
                                // updateListViewItem takes the sign from the price, not from
                                // mixValue.
                                double change = (price - stock.ref_price);
                                stock.mixValue = String.valueOf(change);
                                stock.value = turnover;
                                MyLog.i(TAG, "Stock volume is " + stock.volume);
                                updateListViewItem(stock, price, oldPrice, 4, i);
                                break;
                            }
                            i++;
                        }
                        i = 0;
                        for (Stock stock : marketViewPagerAdapter.topGainerPercentagePage.listOfStocks) {
                            if (stock.code.equals(code)) {
                                double oldPrice = stock.price;
                                stock.price = price;
                                stock.last_trade = lastTrade;
                                stock.volume = (volume / stock.volume_unit);
                                // Percentage pages store (price - ref) / ref * 100; for example,
                                // 1.25 against 1.20 gives about 4.17.
                                stock.mixValue = String.valueOf((price - stock.ref_price) / stock.ref_price * 100);
                                stock.value = turnover;
                                updateListViewItem(stock, price, oldPrice, 5, i);
                                break;
                            }
                            i++;
                        }
                        i = 0;
                        for (Stock stock : marketViewPagerAdapter.topLoserPage.listOfStocks) {
                            if (stock.code.equals(code)) {
                                double oldPrice = stock.price;
                                stock.price = price;
                                stock.last_trade = lastTrade;
                                stock.volume = (volume / stock.volume_unit);
                                stock.mixValue = String.valueOf((price - stock.ref_price));
                                stock.value = turnover;
                                updateListViewItem(stock, price, oldPrice, 6, i);
                                break;
                            }
                            i++;
                        }
                        i = 0;
                        for (Stock stock : marketViewPagerAdapter.topLoserPercentagePage.listOfStocks) {
                            if (stock.code.equals(code)) {
                                double oldPrice = stock.price;
                                stock.price = price;
                                stock.last_trade = lastTrade;
                                stock.volume = (volume / stock.volume_unit);
                                stock.mixValue = String.valueOf(((price - stock.ref_price) / stock.ref_price * 100));
                                stock.value = turnover;
                                updateListViewItem(stock, price, oldPrice, 7, i);
                                break;
                            }
                            i++;
                        }
                    }
                });
            }
        });
        // Connects only after every listener is registered, so the first "connect" event reaches
        // the join.
        mSocket.connect();
    }

    /**
     * Deduplicates the rooms through a HashSet, which does not keep their order. For example,
     * "200,A,B,A" becomes some order of 200, A and B. The result is stored back in socketRooms and
     * data.codes, so socketConnect can later tell whether the rooms changed. Gson turns data into
     * a JSON string, and it is reparsed into a JSONObject for emit.
     */
    public void socketJoin() {

        String[] temp = socketRooms.split(",");
        Set<String> removeDups = new HashSet<>(Arrays.asList(temp));
        socketRooms = TextUtils.join(",", removeDups.toArray(new String[removeDups.size()]));
        data.codes = socketRooms;
        try {
            Gson gson = new Gson();
            String s = gson.toJson(data);
            JSONObject dataObject = new JSONObject(s);
            mSocket.emit("join", dataObject);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Starts with room "200" and appends the codes of each non-empty page. Top-mover pages add
     * plain codes and the two index pages add socket_code. For example, volume page [A, B] and
     * index page socket codes [X] give "200,A,B,X". Codes repeated across pages are removed later
     * by socketJoin. Does nothing while the adapter is null.
     */
    public void buildSocketRooms() {

        if (marketViewPagerAdapter == null) {
            return;
        }
        socketRooms = "200";

        long userId = UserModel.id(mContext);

        if (marketViewPagerAdapter.indexPage.listOfStocks.size() > 0) {
            listOfStocks = marketViewPagerAdapter.indexPage.listOfStocks;
            listView = marketViewPagerAdapter.indexPage.listView;
        }

        if (marketViewPagerAdapter.topVolumePage.listOfStocks.size() > 0) {
            socketRooms = socketRooms + "," + getCodes(marketViewPagerAdapter.topVolumePage.listOfStocks);
        }
        if (marketViewPagerAdapter.topTurnover.listOfStocks.size() > 0) {
            socketRooms = socketRooms + "," + getCodes(marketViewPagerAdapter.topTurnover.listOfStocks);
        }
        if (marketViewPagerAdapter.topGainerPage.listOfStocks.size() > 0) {
            socketRooms = socketRooms + "," + getCodes(marketViewPagerAdapter.topGainerPage.listOfStocks);
        }
        if (marketViewPagerAdapter.topGainerPercentagePage.listOfStocks.size() > 0) {
            socketRooms = socketRooms + "," + getCodes(marketViewPagerAdapter.topGainerPercentagePage.listOfStocks);
        }
        if (marketViewPagerAdapter.topLoserPage.listOfStocks.size() > 0) {
            socketRooms = socketRooms + "," + getCodes(marketViewPagerAdapter.topLoserPage.listOfStocks);
        }
        if (marketViewPagerAdapter.topLoserPercentagePage.listOfStocks.size() > 0) {
            socketRooms = socketRooms + "," + getCodes(marketViewPagerAdapter.topLoserPercentagePage.listOfStocks);
        }
        if (marketViewPagerAdapter.bursaIndicesPage.listOfStocks.size() > 0) {
            socketRooms = socketRooms + "," + getCodes(marketViewPagerAdapter.bursaIndicesPage.listOfStocks, true);
        }
        if (marketViewPagerAdapter.indexPage.listOfStocks.size() > 0) {
            socketRooms = socketRooms + "," + getCodes(marketViewPagerAdapter.indexPage.listOfStocks, true);
        }
    }

    /**
     * Joins codes with spaces, trims, then turns the spaces into commas; for example, A and B give
     * "A B " and then "A,B". An empty list gives "", which is why callers skip empty pages. A code
     * that contains a space would be split into two rooms.
     */
    private String getCodes(List<Stock> stocks, boolean isIndex) {
        StringBuilder codes = new StringBuilder();

        for (Stock stock : stocks) {
            if (isIndex) {
                codes.append(stock.socket_code); // lets hope index list have unique codes
                codes.append(" ");
            } else {
                codes.append(stock.code);
                codes.append(" ");
            }
        }
        return codes.toString().trim().replace(" ", ",");
    }

    /**
     * Gson serialises this with its field names as keys: {"room":"market","codes":...}.
     */
    private class Data {
        String room = "market";
        String codes = "0200";
    }

    /**
     * Refreshes one visible row of top pages 2 to 7; any other pagePosition returns. The child
     * index is rowIndex - (firstVisible - headers), e.g. rowIndex 7, first visible 5 and 1 header
     * give child 3. Rows off screen are skipped, since the model is already updated and the
     * adapter redraws them when they scroll in.
     */
    private void updateListViewItem(Stock stock, double price, double oldPrice, int pagePosition, int rowIndex) {

        // With the lot-number setting on, the unit becomes 1 and the stored lot count is shown as
        // it is. Otherwise it is multiplied back; for example, 2500 lots at a unit of 100 shows
        // 250,000.
        long volume_unit = stock.volume_unit;

        if (SettingsHelper.displayLotNumber(mContext)) {
            volume_unit = 1;
        }
        MyLog.i(TAG, "updatePagerPosition: " + pagePosition);

        ListView listView = null;

        if (pagePosition == 2) {
            listView = marketViewPagerAdapter.topVolumePage.listView;
        } else if (pagePosition == 3) {
            listView = marketViewPagerAdapter.topTurnover.listView;
        } else if (pagePosition == 4) {
            listView = marketViewPagerAdapter.topGainerPage.listView;
        } else if (pagePosition == 5) {
            listView = marketViewPagerAdapter.topGainerPercentagePage.listView;
        } else if (pagePosition == 6) {
            listView = marketViewPagerAdapter.topLoserPage.listView;
        } else if (pagePosition == 7) {
            listView = marketViewPagerAdapter.topLoserPercentagePage.listView;
        }

        if (listView == null) {
            return;
        }

        int wantedChildIndex = rowIndex - (listView.getFirstVisiblePosition() - listView.getHeaderViewsCount());

        if (wantedChildIndex < 0 || wantedChildIndex >= listView.getChildCount()) {
            MyLog.w(TAG, "Unable to get view for desired position, because it's not being displayed on screen.");
            return;
        }

        // The ViewHolder comes from the row view's tag, as attached by MarketSummaryAdapter.
        final MarketSummaryAdapter.ViewHolder viewHolder = (MarketSummaryAdapter.ViewHolder) listView.getChildAt(wantedChildIndex).getTag();

        // The arrow and sign follow price against ref_price, and equal prices get neither. For
        // example, 1.25 against 1.20 shows ▲ with about 4.17%. The price text carries the
        // percentage only when it is non-zero, and pages 4 to 7 replace it with the plain price
        // below.
        double change = (stock.price - stock.ref_price);
        double changePercent = change / stock.ref_price * 100;

        changePercent = Math.abs(changePercent);

        String arrow = "";
        String changeLabel = "";
        if (stock.price > stock.ref_price) {
            arrow = "\u25b2";
            changeLabel = "+";
        } else if (stock.price < stock.ref_price) {
            arrow = "\u25bc";
            changeLabel = "-";
        }

        if (changePercent > 0) {
            viewHolder.sPrice.setText("RM " + String.valueOf(stock.price) + " (" + arrow + Helper.formatPercent(changePercent) + ")");
        } else {
            viewHolder.sPrice.setText("RM " + String.valueOf(stock.price));
        }

        DecimalFormat mFormat = new DecimalFormat("#,###");


        // flash is 2 for a rise, 3 for a fall and 1 for no change against the previous tick. It is
        // stored in stock.animate to tell whether a flash is running.
        int color = 0;
        // The flash colour compares with the previous tick rather than with ref_price. A rise
        // picks the flash-up colour, and anything else first picks the down colour before a fall
        // overrides it with red. For example, 1.20 to 1.18 gives red and flash 3.
        int flash = 0;
        if (stock.price > oldPrice) {
            color = R.color.marketSummary_flashUpColor;
            flash = 2;
        } else {
            color = R.color.marketSummary_downColor;
            flash = 1;
        }
        if (stock.price < oldPrice) {
            color = R.color.redColor;
            flash = 3;
        }

        // The value column depends on the page: 2 shows volume times unit, 3 shows turnover, 4 and
        // 6 show the signed absolute change to three decimals, and 5 and 7 show the signed
        // absolute percentage to one decimal. For example, a mixValue of "-0.05" with a falling
        // price on page 6 shows "-0.050".
        if (pagePosition == 2) {

            viewHolder.sValue.setText(mFormat.format(stock.volume * volume_unit));
        } else if (pagePosition == 3) {
            viewHolder.sValue.setText(mFormat.format(stock.value));
        } else {
            if (pagePosition == 4 || pagePosition == 6) {
                DecimalFormat tFormat = new DecimalFormat("#0.000");
                viewHolder.sValue.setText(changeLabel + tFormat.format(Math.abs(Helper.parseDouble(stock.mixValue))));
            } else {
                DecimalFormat tFormat = new DecimalFormat("#0.0");
                viewHolder.sValue.setText(changeLabel + tFormat.format(Math.abs(Helper.parseDouble(stock.mixValue))) + "%");
            }
            viewHolder.sPrice.setText("RM " + String.valueOf(stock.price));
        }
        // Pages 3 and up also refresh the separate volume column.
        if (pagePosition >= 3) {
            DecimalFormat tFormat = new DecimalFormat("#,###");
            viewHolder.sVolume.setText(tFormat.format(stock.volume * volume_unit));
        }

        // an unchanged tick does not interrupt a running up/down flash
        if ((stock.animate == 2 || stock.animate == 3) && flash == 1) {
            return;
        }

        // Recorded before the flash starts, so the check above can see an up or down flash that is
        // still running.
        stock.animate = flash;

        viewHolder.sPrice.setBackgroundColor(ContextCompat.getColor(mContext, color));
        ColorStateList cd = viewHolder.sPrice.getTextColors();
        viewHolder.sPrice.setTextColor(Color.WHITE);

        final ListView finalListView = listView;
        final int finalRowIndex = rowIndex;
        final int finalPagePosition = pagePosition;
        // Cancels this stock's pending reset, if any, so a new tick restarts the full two-second
        // flash instead of being cleared early by the old timer.
        viewHolder.sPrice.removeCallbacks(stock.runnable);
        // Pages 4 and up colour the value column by price against ref_price: up colour, red, or
        // the subtitle colour when equal.
        if (pagePosition >= 4) {
            if (price > stock.ref_price) {
                viewHolder.sValue.setTextColor(ContextCompat.getColor(mContext, R.color.marketSummary_upColor));
            } else if (price < stock.ref_price) {
                viewHolder.sValue.setTextColor(ContextCompat.getColor(mContext, R.color.redColor));
            } else {
                viewHolder.sValue.setTextColor(ContextCompat.getColor(mContext, R.color.infoSubTitleColor));
            }
        }
        // Clears animate so that the next unchanged tick may flash again. Because the list can
        // scroll during the delay, it checks again that the row is on screen before restoring the
        // transparent background and the text colour. Pages 4 and up return to the title colour.
        // Lower pages are coloured by price against ref_price, with yellow when unchanged but
        // traded and white otherwise.
        Runnable resetFlash = new Runnable() {
            public void run() {
                stock.isRunning = false;
                stock.animate = 0;

                int wantedChildIndex = finalRowIndex - (finalListView.getFirstVisiblePosition() - finalListView.getHeaderViewsCount());

                if (wantedChildIndex < 0 || wantedChildIndex >= finalListView.getChildCount()) {
                    MyLog.w(TAG, "Unable to get view for desired position, not updating. WantedChildIndex:" + wantedChildIndex);
                    return;
                }

                viewHolder.sPrice.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));

                if (finalPagePosition >= 4) {
                    viewHolder.sPrice.setTextColor(ContextCompat.getColor(mContext, R.color.infoTitleColor));
                } else {
                    if (price > stock.ref_price) {
                        viewHolder.sPrice.setTextColor(ContextCompat.getColor(mContext, R.color.marketSummary_upColor));
                    } else if (price < stock.ref_price) {
                        viewHolder.sPrice.setTextColor(ContextCompat.getColor(mContext, R.color.redColor));
                    } else {
                        if (stock.volume > 0) {
                            viewHolder.sPrice.setTextColor(Color.YELLOW);
                        } else {
                            viewHolder.sPrice.setTextColor(Color.WHITE);
                        }
                    }
                }
            }
        };
        stock.runnable = resetFlash;
        // The flash lasts 2000 ms; stock.runnable keeps the callback so that the next tick can
        // cancel it.
        viewHolder.sPrice.postDelayed(resetFlash, 2000);
    }

    /**
     * pagePosition 0 targets the bursa indices page and 1 the index page; any other value is
     * ignored.
     */
    private void updateListViewItemIndices(Stock stock, double price, double oldPrice, int pagePosition, int rowIndex) {

        if (pagePosition != 1 && pagePosition != 0) {
            return;
        }

        ListView listView = marketViewPagerAdapter.bursaIndicesPage.listView;
        if (pagePosition == 1) {
            listView = marketViewPagerAdapter.indexPage.listView;
        }

        // Maps the row to a child view the same way as updateListViewItem and skips rows that are
        // off screen.
        int wantedChildIndex = rowIndex - (listView.getFirstVisiblePosition() - listView.getHeaderViewsCount());

        //need to render sPrice, sVolume

        if (wantedChildIndex < 0 || wantedChildIndex >= listView.getChildCount()) {
            MyLog.w(TAG, "pagerPosition:" + pagePosition);
            MyLog.w(TAG, "Unable to get view for desired position, because it's not being displayed on screen.");
            return;
        }

        // Only rises get a "+"; falls get their "-" from the formatter. For example, 1500.5
        // against 1490 gives "+10.500 (0.70%)".
        double change = (stock.price - stock.ref_price);
        double changePercent = change / stock.ref_price * 100;

        changePercent = Math.abs(changePercent);

        String arrow = (stock.price > stock.ref_price) ? "+" : "";

        final MarketIndicesAdapter.ViewHolder viewHolder = (MarketIndicesAdapter.ViewHolder) listView.getChildAt(wantedChildIndex).getTag();

        DecimalFormat mFormat = new DecimalFormat("#0.000");

        // The raw price is written before the flash check, so the number changes even when an
        // unchanged tick returns early below. Past the check it is rewritten with three decimals.
        viewHolder.sPrice.setText(String.valueOf(price));

        int color = 0;
        int changeColor = 0;
        int flash = 0;
        // Unlike the top-mover rows, a rise flashes in the regular up colour; a fall flashes red
        // and no change uses the down colour.
        if (stock.price > oldPrice) {
            color = R.color.marketSummary_upColor;
            flash = 2;
        } else if (stock.price < oldPrice) {
            color = R.color.redColor;
            flash = 3;
        } else {
            color = R.color.marketSummary_downColor;
            flash = 1;
        }
        // an unchanged tick does not interrupt a running up/down flash
        if ((stock.animate == 2 || stock.animate == 3) && flash == 1) {
            return;
        }

        stock.animate = flash;

        if (stock.price > stock.ref_price) {
            changeColor = R.color.marketSummary_upColor;
        } else if (stock.price < stock.ref_price) {
            changeColor = R.color.redColor;
        } else {
            changeColor = R.color.infoSubTitleColor;
        }
        if (changePercent > 0) {
            viewHolder.sPrice.setText(mFormat.format(stock.price));
        } else {
            viewHolder.sPrice.setText(mFormat.format(stock.price));
        }

        // The volume slot of an index row shows how long ago the last trade was, from last_trade
        // converted to local time.
        viewHolder.sVolume.setText(Helper.getTimeAgo2(Helper.toLocalDate(stock.last_trade).getTime()));
        String changeText = mFormat.format(stock.price - stock.ref_price);
        mFormat = new DecimalFormat("#0.00");
        changeText = arrow + changeText + " (" + mFormat.format((stock.price - stock.ref_price) / stock.ref_price * 100) + "%)";
        viewHolder.sChanges.setText(changeText);
        viewHolder.sChanges.setTextColor(ContextCompat.getColor(mContext, changeColor));
        viewHolder.sPrice.setBackgroundColor(ContextCompat.getColor(mContext, color));
        viewHolder.sPrice.setTextColor(Color.WHITE);

        final ListView finalListView = listView;
        final int finalRowIndex = rowIndex;
        // Cancels the previous reset of this stock so that its timer cannot cut the new flash
        // short.
        viewHolder.sPrice.removeCallbacks(stock.runnable);
        // Resets as in updateListViewItem, but always colours the price by price against
        // ref_price, whatever the page.
        Runnable resetFlash = new Runnable() {
            public void run() {
                stock.isRunning = false;
                stock.animate = 0;
                int wantedChildIndex = finalRowIndex - (finalListView.getFirstVisiblePosition() - finalListView.getHeaderViewsCount());

                if (wantedChildIndex < 0 || wantedChildIndex >= finalListView.getChildCount()) {
                    Log.w(TAG, "Unable to get view for desired position, not updating.");
                    return;
                }

                viewHolder.sPrice.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                if (price > stock.ref_price) {
                    viewHolder.sPrice.setTextColor(ContextCompat.getColor(mContext, R.color.marketSummary_upColor));
                } else if (price < stock.ref_price) {
                    viewHolder.sPrice.setTextColor(ContextCompat.getColor(mContext, R.color.redColor));
                } else {
                    if (stock.volume > 0) {
                        viewHolder.sPrice.setTextColor(Color.YELLOW);
                    } else {
                        viewHolder.sPrice.setTextColor(Color.WHITE);
                    }
                }
            }
        };
        stock.runnable = resetFlash;
        viewHolder.sPrice.postDelayed(resetFlash, 2000);
    }

    /**
     * Reloads every page through the adapter. It is called on each resume after the first and when
     * the livestream switch is turned on.
     */
    public void tryFetchRemote() {
        marketViewPagerAdapter.updatePager();
    }
}
