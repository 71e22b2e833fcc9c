package net.dalvavio.klse;
import socket.SocketClient;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.util.ArrayList;
import java.util.Vector;

import net.dalvavio.klse.database.WatchlistDBAdapter;
import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.rest.UserModel;

import org.apache.http.message.BasicNameValuePair;

/**
 * Detail screen for one stock. The launching intent supplies Stock_Code, Stock_Id, Stock_Name,
 * codes, names and watchlist_id. Menu item ids used in onCreateOptionsMenu must match the cases in
 * onOptionsItemSelected.
 */
public class StockDetailActivity extends SherlockTrackedFragmentActivity {
    String TAG;

    public Stock stock;

    ImageView buttonAddRemove;
    ImageView buttonShare;
    public ArrayList<FinancialReportModel> financialReports;
    public long Stock_Id;
    public String Stock_Code;
    public String Stock_Name;
    FinancialReportAdapter financialReportsAdapter;

    MenuItem watchlistToggleItem;
    MenuItem refreshItem;
    public long list_id;
    public boolean isMarketDepthButtonAnimated;

    TextView textCurrency;
    TextView textName;
    TextView textCode;
    TextView textPrice;
    ProgressBar progressbar;
    ImageView refreshbutton;

    private SocketClient mSocket;
    int mProgressCounter = 0;

    /**
     * These are static, so every instance shares them. Each onCreate overwrites them with its own
     * extras, or with "" when the extras lack them.
     */
    public static String codes = "";
    public static String names = "";

    boolean isFirstLoad;

    /**
     * This is static and shared across instances. The depth-10 click handler reads it to decide
     * whether a tap hides depth or switches to 10 levels.
     */
    public static boolean showMarketDepth10 = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_stock_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().w(true);

        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        refreshbutton = (ImageView) findViewById(R.id.refresh);

        buttonAddRemove = (ImageView) findViewById(R.id.buttonAddRemove);
        buttonShare = (ImageView) findViewById(R.id.buttonShare);
        textName = (TextView) findViewById(R.id.textName);
        textCode = (TextView) findViewById(R.id.textCode);
        textPrice = (TextView) findViewById(R.id.textPrice);
        textCurrency = (TextView) findViewById(R.id.textCurrency);

        // The intent must carry extras. Missing keys give null for Stock_Code and Stock_Name, ""
        // for codes and names, and 0 for Stock_Id and list_id.
        Bundle bundle = getIntent().getExtras();

        Stock_Code = bundle.getString("Stock_Code");
        Stock_Id = bundle.getLong("Stock_Id", 0);
        Stock_Name = bundle.getString("Stock_Name");

        codes = bundle.getString("codes", "");
        names = bundle.getString("names", "");
        list_id = bundle.getLong("watchlist_id", 0);
        Log.i(TAG, "Stock name: " + Stock_Name);
        Log.i(TAG, "names: " + names);
        Log.i(TAG, "codes: " + codes);
        if (Stock_Name != null) {
            textName.setText(Stock_Name);
        }
        stock = new Stock();
        stock.code = Stock_Code;
        stock.name = Stock_Name;

        mContext.getPackageName().equals("net.dalvavio.klse.dev");

        textCode.setText("" + Stock_Code);

        Vector<BasicNameValuePair> parameters = new Vector<BasicNameValuePair>();
        parameters.add(new BasicNameValuePair("code", Stock_Code));

        MyLog.i(TAG, "stock price " + stock.price);
        if (Double.isNaN(stock.price) || stock.price == 0) {
            MyLog.i(TAG, " no setting setupViewPager?");
        } else {
            MyLog.i(TAG, "setupViewPager?");
        }
        financialReportsAdapter = new FinancialReportAdapter(this, financialReports);
        financialReportsAdapter.code = stock.code;
        financialReportsAdapter.stockName = stock.name;
        Log.i("StockDetailActivity", "onCreate");

        adHelper = new AdHelper(this);
        RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
        setShowMarketDepth(false);
        fillData(Stock_Code, false);

        // The thread does nothing itself except post to textName. All view changes therefore run
        // on the UI thread. They read hasMarketDepth and hasBidAsk as they stand when the posted
        // block runs, which is after fillData(Stock_Code, false) was started.
        Runnable exampleRunnable = new Runnable() {
            @Override
            public void run() {
                textName.post(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.i(TAG, "stock hasMarketDepth " + stock.hasMarketDepth);

                        // Depth buttons are wired only for realtime subscribers. Other users with
                        // depth data get both buttons hidden, not disabled.
                        if (stock.hasMarketDepth == 1) {
                            setupMarketDepth();
                            if (SettingsHelper.isRealtimeSubscriber(mContext)) {
                                findViewById(R.id.mdbutton).setOnClickListener(view -> onDepthButtonClick(view));
                                findViewById(R.id.md10button).setOnClickListener(view -> onDepth10ButtonClick(view));
                            } else {
                                findViewById(R.id.md10button).setVisibility(View.GONE);
                                findViewById(R.id.mdbutton).setVisibility(View.GONE);
                            }
                        } else {
                            setShowMarketDepth(false);
                        }

                        // hasBidAsk == 0 hides the whole summary block. Any other value leaves it
                        // as laid out.
                        if (stock.hasBidAsk == 0) {
                            findViewById(R.id.market_summary).setVisibility(View.GONE);
                        }
                    }

                    // This picks the 5-level view. It clears the saved depth-10 flag before
                    // enabling depth, so both saved settings agree, then fetches fresh depth.
                    private void onDepthButtonClick(View view) {
                        SettingsHelper.setShowMarketDepth10(mContext, false);
                        SettingsHelper.setShowMarketDepth(mContext, true);

                        setShowMarketDepth(true, false);
                        getMarketDepthApi();
                    }

                    // At level 10, a tap while depth 10 is showing hides depth. Otherwise it
                    // switches to depth 10. At any other level the tap only hides depth and saves
                    // that choice.
                    private void onDepth10ButtonClick(View view) {
                        if (SettingsHelper.getRealtimeMdLevel(mContext) == 10) {
                            if (showMarketDepth10) {
                                setShowMarketDepth(false);
                                SettingsHelper.setShowMarketDepth(mContext, false);
                            } else {
                                setShowMarketDepth10(true);
                                SettingsHelper.setShowMarketDepth10(mContext, true);
                            }
                        } else {
                            setShowMarketDepth(false);
                            SettingsHelper.setShowMarketDepth(mContext, false);
                        }
                    }
                });
            }
        };
        new Thread(exampleRunnable).start();

        // This hides every child whose resource entry name ends with "lvl5". Children without an
        // id (-1) are skipped because getResourceEntryName throws for them.
        View tableLayout = findViewById(R.id.tableLayout1);
        if (tableLayout instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) tableLayout;
            int z = vg.getChildCount();
            for (int i = 0; i < z; i++) {
                View view = vg.getChildAt(i);
                if (view.getId() != -1) {
                    String vgId = getResources().getResourceEntryName(view.getId());
                    if (vgId.endsWith("lvl5")) {
                        view.setVisibility(View.GONE);
                    }
                }
            }
        }

        // The name is replaced with "" so the analytics event below carries an empty string rather
        // than null.
        if (stock.name == null) {
            stock.name = "";
        }

        Bundle params = new Bundle();
        params.putString("content", stock.name);
        params.putString("content_type", "Stock");
        params.putString("item_id", stock.code);
        params.putLong("user_id", UserModel.id(mContext));
        FirebaseAnalytics.getInstance(mContext).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
        FirebaseCrashlytics.getInstance().setCustomKey("detail_code", stock.code);

        // Non-subscribers get these views hidden. The text-size code below still finds and sizes
        // them, because GONE views stay in the hierarchy.
        if (!SettingsHelper.isRealtimeSubscriber(mContext)) {
            findViewById(R.id.bid_ask).setVisibility(View.GONE);
            findViewById(R.id.freeze_table).setVisibility(View.GONE);
        }

        setupSwipe();

        // adjust font size
        float fontScale = getResources().getConfiguration().fontScale;
        // Text is set in pixels, so the system font scale is not applied again. Scaling and the
        // cap happen here instead. For example, fontScale 1.3 gives 18.2, which is capped to 17;
        // on density 2.0 that becomes 34 px.
        float fontSize = 14 * fontScale;
        if (fontSize > 17) {
            fontSize = 17;
        }
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        fontSize = fontSize * getResources().getDisplayMetrics().density;
        TextView tv = (TextView) findViewById(R.id.detail_bid);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        tv = (TextView) findViewById(R.id.detail_bid_vol);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        tv = (TextView) findViewById(R.id.detail_ask);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        tv = (TextView) findViewById(R.id.detail_ask_vol);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        tv = (TextView) findViewById(R.id.detail_spread);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        tv = (TextView) findViewById(R.id.detail_spread_percent);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        tv = (TextView) findViewById(R.id.bid_ask);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        tv = (TextView) findViewById(R.id.freeze_table);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        tv = (TextView) findViewById(R.id.detail_vol);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        tv = (TextView) findViewById(R.id.detail_vwap);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        tv = (TextView) findViewById(R.id.detail_trades);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        tv = (TextView) findViewById(R.id.detail_value);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        tv = (TextView) findViewById(2131363038);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        tv = (TextView) findViewById(2131364083);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        // The smaller volume labels use 13 scaled, capped at 15. For example, fontScale 1.0 on
        // density 3.0 gives 39 px.
        fontSize = fontScale * 13;
        if (fontSize > 15) {
            fontSize = 15;
        }
        int densityDpi1 = getResources().getDisplayMetrics().densityDpi;
        fontSize = fontSize * getResources().getDisplayMetrics().density;
        tv = (TextView) findViewById(R.id.volume);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        tv = (TextView) findViewById(R.id.volume2);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
    }

    /**
     * isAdd true means the stock is not in the watchlist and shows the off star. false shows the
     * on star. This does nothing until the menu has created the toggle item.
     */
    public void setAddButton(boolean isAdd) {
        if (watchlistToggleItem == null)
            return;
        if (isAdd) {
            watchlistToggleItem.setIcon(R.drawable.star_off_white);
        } else {
            watchlistToggleItem.setIcon(R.drawable.star_on_white);
        }

        // Sync custom action view UI — Android uses the custom ImageView for rendering
        if (watchlistToggleItem != null && watchlistToggleItem.getActionView() != null) {
            ImageView starIcon = (ImageView) watchlistToggleItem.getActionView().findViewWithTag("watchlist_star_icon");
            if (starIcon != null) {
                starIcon.setImageResource(isAdd ? R.drawable.star_off_white : R.drawable.star_on_white);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        Log.i("StockDetailActivity", "onCreateOptionsMenu");

        // watchlist toggle first (leftmost, always visible)
        if (stock.has_favourite == 1) {
            watchlistToggleItem = menu.add(0, 1, 1, "New");
            watchlistToggleItem.setIcon(R.drawable.star_off_white);
            watchlistToggleItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        // Watchlist icon as Android action view, wrapped in a container
        FrameLayout watchlistContainer = new FrameLayout(mContext);
        int containerSize = Math.round(Helper.convertDpToPixel(40, mContext));
        watchlistContainer.setLayoutParams(new FrameLayout.LayoutParams(containerSize, ViewGroup.LayoutParams.MATCH_PARENT));
        final android.widget.ImageView starIcon = new android.widget.ImageView(mContext);
        starIcon.setTag("watchlist_star_icon");
        starIcon.setScaleType(android.widget.ImageView.ScaleType.CENTER);
        starIcon.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Set correct icon before any rendering
        WatchlistDBAdapter wlHelper = new WatchlistDBAdapter(mContext);
        wlHelper.open();
        if (wlHelper.isAdded(Stock_Code)) {
            starIcon.setImageResource(R.drawable.star_on_white);
        } else {
            starIcon.setImageResource(R.drawable.star_off_white);
        }
        wlHelper.close();
        watchlistContainer.addView(starIcon);
        if (watchlistToggleItem != null) {
            // An item with an action view does not route clicks to onOptionsItemSelected by
            // itself, so the container forwards them.
            watchlistContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOptionsItemSelected(watchlistToggleItem);
                }
            });
            watchlistToggleItem.setActionView(watchlistContainer);
        }

        // refresh (2nd, always visible)
        refreshItem = menu.add(0, 2, 2, "Refresh");
        refreshItem.setIcon(R.drawable.refresh_black);
        refreshItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // The refresh item uses a custom view. It shows progress instead of the icon while
        // mProgressCounter > 0 at the time the menu is built.
        refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        View refreshActionView = refreshItem.getActionView();
        if (refreshActionView != null) {
            refreshActionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOptionsItemSelected(refreshItem);
                }
            });
            View progressView = refreshActionView.findViewById(2131363474);
            View refreshIcon = refreshActionView.findViewById(2131363473);
            if (mProgressCounter > 0) {
                if (progressView != null) progressView.setVisibility(View.VISIBLE);
                if (refreshIcon != null) refreshIcon.setVisibility(View.GONE);
            } else {
                if (progressView != null) progressView.setVisibility(View.GONE);
                if (refreshIcon != null) refreshIcon.setVisibility(View.VISIBLE);
            }
        }

        // overflow "More"
        SubMenu menuSub = menu.addSubMenu("More");
        // The Comments, Buy/Sell Signals, Charting and ViewPager items appear only in the
        // net.dalvavio.klse.dev package.
        if (getApplicationContext().getPackageName().equals("net.dalvavio.klse.dev")) {
            if (stock.warrant != null) {
                MenuItem menuItem = menuSub.add(0, 13, 0, "Comments");
                menuItem.setIcon(R.drawable.dark_chat_bubble);
            }
        }

        if (SettingsHelper.isRealtimeSubscriber(mContext)) {
            if (stock.hasMarketDepth == 1) {
                MenuItem menuItem = menuSub.add(0, 101, 0, "Market Depth");
                menuItem.setIcon(R.drawable.dark_list);
            }
        }

        getApplicationContext().getPackageName().equals("net.dalvavio.klse.dev");
        if (getApplicationContext().getPackageName().equals("net.dalvavio.klse.dev")) {
            menuSub.add(0, 4, 0, "Buy/Sell Signals");
        }
        if (getApplicationContext().getPackageName().equals("net.dalvavio.klse.dev")) {
            menuSub.add(0, 100, 0, "Charting").setIcon(R.drawable.dark_graph);
        }
        if (stock.has_alert == 1) {
            menuSub.add(0, 9, 0, "Alerts").setIcon(R.drawable.dark_clock);
        }
        if (stock.hasAnnouncement == 1) {
            menuSub.add(0, 3, 0, "Announcements").setIcon(R.drawable.dark_envelope);
            menuSub.add(0, 12, 0, "Headlines").setIcon(R.drawable.dark_paper);
            menuSub.add(0, 5, 0, "Target Price").setIcon(R.drawable.dark_multi_bars);

            menuSub.add(0, 6, 0, "Company Summary").setIcon(R.drawable.dark_folder);
        }
        int hasTradeDetail = stock.hasTradeDetail;
        if (stock.has_pl == 1) {
            menuSub.add(0, 7, 0, "Add to P&L").setIcon(R.drawable.dark_bank);
        }
        menuSub.add(0, 8, 0, "Share").setIcon(R.drawable.dark_share);
        if (getApplicationContext().getPackageName().equals("net.dalvavio.klse.dev")) {
            menuSub.add(0, 999, 0, "ViewPager").setIcon(R.drawable.dark_share);
        }
        // The debug item appears only for user id 1.
        if (UserModel.id(mContext) == 1) {
            menuSub.add(0, 998, 0, "Add text to row (Debug)");
        }

        // The More sub-menu is shown as a custom overflow icon. A click opens it as a popup
        // instead of the default sub-menu.
        MenuItem subMenuItem = menuSub.getItem();
        if (subMenuItem != null) {
            subMenuItem.setIcon(R.drawable.overflow_white);
            subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

            // Wrap overflow icon in a FrameLayout that opens the sub-menu as a popup
            FrameLayout overflowContainer = new FrameLayout(mContext);
            overflowContainer.setLayoutParams(new FrameLayout.LayoutParams(
                    Math.round(Helper.convertDpToPixel(40, mContext)), ViewGroup.LayoutParams.MATCH_PARENT));
            android.widget.ImageView overflowIcon = new android.widget.ImageView(mContext);
            overflowIcon.setScaleType(android.widget.ImageView.ScaleType.CENTER);
            overflowIcon.setImageResource(R.drawable.overflow_white);
            overflowIcon.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            overflowContainer.addView(overflowIcon);
            overflowContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebuild the popup menu from the visible sub-menu items
                    MenuBuilder popupMenu = new MenuBuilder(mContext);
                    for (int i = 0; i < menuSub.size(); i++) {
                        MenuItem src = menuSub.getItem(i);
                        if (src.isVisible()) {
                            MenuItem dst = popupMenu.add(src.getGroupId(), src.getItemId(), src.getOrder(), src.getTitle());
                            dst.setIcon(src.getIcon());
                            dst.setEnabled(src.isEnabled());
                            dst.setCheckable(src.isCheckable());
                            dst.setChecked(src.isChecked());
                        }
                    }
                    popupMenu.setCallback(new MenuBuilder.Callback() {
                        @Override
                        public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                            // Popup selections go through the same handler as normal menu items.
                            return onOptionsItemSelected(item);
                        }

                        @Override
                        public void onMenuModeChange(MenuBuilder menu) {}
                    });
                    MenuPopupHelper popup = new MenuPopupHelper(mContext, popupMenu, v);
                    popup.setForceShowIcon(true);
                    popup.k();
                }
            });
            subMenuItem.setActionView(overflowContainer);
        }

        // After the menu is built, the star state is synced from the database. isAdded true shows
        // the on star.
        WatchlistDBAdapter helper = new WatchlistDBAdapter(this);
        helper.open();
        if (helper.isAdded(Stock_Code)) setAddButton(false);
        else setAddButton(true);
        helper.close();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While stock is null, only home and refresh pass. Every other item shows a toast and
        // returns false.
        if (stock == null && item.getItemId() != android.R.id.home && item.getItemId() != 2) {
            Toast toast = Toast.makeText(getApplicationContext(), "Loading data, please wait", Toast.LENGTH_SHORT);
            toast.show();
            return false;
        } else
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    return true;
                case 1:
                    StockDetailWatchlistDialogFragment dialog = new StockDetailWatchlistDialogFragment();
                    dialog.stockCode = stock.code;
                    dialog.stockName = stock.name;
                    dialog.delegate = this;
                    dialog.stock = stock;
                    dialog.show(getSupportFragmentManager(), "StockDetailWatchlistDialogFragment");
                    return true;
                case 2:
                    // Refresh does nothing when offline. Otherwise it reloads both the stock data
                    // and the market depth.
                    if (Connection.isOnline(this, true)) {
                        fillData(Stock_Code, true);
                        getMarketDepthApi();
                    }
                    return true;
                case 20:
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, NewsListIntent());
                    break;
                case 100:
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, chartingIntent());
                    break;
                case 101:
                    // This toggles on the current visibility of the depth container and saves the
                    // new choice. Depth is fetched only when turning it on.
                    if (findViewById(R.id.alphabet_fast_scroller_container).getVisibility() == View.VISIBLE) {
                        setShowMarketDepth(false);
                        SettingsHelper.setShowMarketDepth(mContext, false);
                    } else {
                        setShowMarketDepth(true);
                        SettingsHelper.setShowMarketDepth(mContext, true);
                        getMarketDepthApi();
                    }
                    return true;
                case 4:
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, signalIntent());
                    break;
                case 3:
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, AnnouncementsIntent());
                    break;
                case 5:
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, targetPriceIntent());
                    break;

                case 6:
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, companySummaryIntent());
                    break;
                case 7:
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, ProfitLossIntent());
                    break;
                case 8:
                    share();
                    break;
                case 9:
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, PriceAlertIntent());
                    break;
                case 999:
                    testViewPager();
                    break;
                case 998:
                    addTextToRow();
                    break;
                case 10:
                    share();
                    break;
                case 11:
                    HeadlineButtonListener();
                    break;
                case 12:
                    Headline2ButtonListener();
                    break;
                case 13:
                    Intent intent = new Intent(this, StockCommentsActivity.class);
                    Bundle extras = new Bundle();
                    extras.putString("stockCode", stock.code);
                    extras.putString("stockName", stock.name);
                    extras.putBoolean("stepFurther", false); // for setting bottom tab bar selection
                    intent.putExtras(extras);
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, intent);
                    break;
                case 14:
                    TradeSummary();
                    break;
            }
        // Cases that break, and ids with no case, end here and report the item as handled.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The socket is dropped on every pause. onResume reconnects it, but only for realtime
        // subscribers.
        if (mSocket != null) {
            mSocket.disconnect();
        }
    }

    @Override
    public void onResume() {
        int orientation = getResources().getConfiguration().orientation;

        super.onResume();
        // For non-subscribers this returns before any refetch or socket connection.
        if (!SettingsHelper.isRealtimeSubscriber(mContext)) {
            findViewById(R.id.realtime).setVisibility(View.GONE);
            return;
        }
        // A refetch on resume is skipped only while isFirstLoad is set. The flag is cleared after
        // that one skip, so later resumes refetch.
        if (!isFirstLoad) {
            if (SettingsHelper.isRealtimeSubscriber(mContext)) getStockFromApi(Stock_Code, false);
        }
        if (isFirstLoad) isFirstLoad = false;

        findViewById(R.id.realtime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingsHelper.isRealtimeSubscriber(mContext);
            }
        });

        socketConnect();
    }

    @Override
    public void onStart() {
        // The market depth button is set up once per instance, before super.onStart, and not on
        // later starts.
        if (!isMarketDepthButtonAnimated) {
            setupMarketDepthButton();
            isMarketDepthButtonAnimated = true;
        }
        super.onStart();
    }

}
