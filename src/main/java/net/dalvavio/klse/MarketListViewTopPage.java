/*
 * Shows one market list (world indices, Bursa indices, or a ranked stock list), chosen by urlParam
 * and read from the cached "marketIndices" JSON. init builds a ListView whose adapter and tap
 * handling suit that list kind, wraps it in a SwipeRefreshLayout, and fills listOfStocks from the
 * cache at once. The adapter and the cache parser share listOfStocks, so
 * notifyAdapterDataSetChanged reloads that list first and then tells the adapter. Scrolling hides
 * or shows the ad panel by direction, tracked in mFirstVisibleItem. Taps start detail, chart,
 * sector or market-info activities, or open an intraday dialog fragment.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.SettingsHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MarketListViewTopPage extends LinearLayout {
    public static boolean refreshNeeded = false;
    /**
     * Rows shown by statsAdapter; loadDataFromCache clears and refills this same list in place,
     * and being final keeps the reference handed to the adapter valid.
     */
    public final List<Stock> listOfStocks = new ArrayList<Stock>();
    ListView listView;
    ListView listViewIndices;
    ListView listViewBursaIndices;
    ArrayList<String> quoteArr = new ArrayList<String>();
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
            R.layout.market_list_simple_item);
    /**
     * Set once in init to a MarketIndicesAdapter or MarketSummaryAdapter over listOfStocks;
     * notifyAdapterDataSetChanged depends on it being set.
     */
    public BaseAdapter statsAdapter;
    AppCompatActivity mContext;
    MarketViewPagerAdapter marketViewPagerAdapterDelegate;
    LinearLayout adViewPanel;
    /**
     * First visible row from the previous scroll callback; comparing it with the new one gives the
     * direction, e.g. moving from 3 to 5 hides the ad panel and 5 to 4 shows it.
     */
    int mFirstVisibleItem = 0;
    /**
     * Picks the list kind in init and is also the key of the JSON array read from the cache; it
     * defaults to empty for constructors that don't take it.
     */
    private String urlParam = "";
    /**
     * Supplies the fragment manager for showDialog and the context for error toasts; toasts are
     * skipped while it is null.
     */
    private FragmentActivity mActivity;
    String TAG = "MarketListViewTopPage";

    /**
     * Used for XML inflation; mActivity stays unset here, so setFragmentActivity must run before a
     * tap on an indices row reaches showDialog.
     */
    public MarketListViewTopPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast requires an AppCompatActivity; any other Context throws ClassCastException
        // while constructing.
        mContext = (AppCompatActivity) context;
        init();
    }

    public MarketListViewTopPage(Context context) {
        super(context);
        mActivity = (FragmentActivity) context;
        mContext = (AppCompatActivity) context;
        init();
    }

    public MarketListViewTopPage(Context context, String urlParam) {
        super(context);
        // Must be assigned before init, which branches on it and loads the cache under it.
        this.urlParam = urlParam;
        mActivity = (FragmentActivity) context;
        mContext = (AppCompatActivity) context;
        init();
    }

    /**
     * This constructor does not set mContext, which the bursa_indices tap handler passes to
     * SettingsHelper.getSearchVersion.
     */
    public MarketListViewTopPage(Context context, String urlParam,
                                 LinearLayout adViewPanel) {
        super(context);
        this.urlParam = urlParam;
        this.adViewPanel = adViewPanel;
        mActivity = (FragmentActivity) context;
        init();
    }

    public MarketListViewTopPage(Context context, String urlParam,
                                 FragmentActivity activity) {
        super(context);
        this.urlParam = urlParam;
        mActivity = activity;
        mContext = (AppCompatActivity) context;
        init();
    }

    public MarketListViewTopPage(Context context, String urlParam,
                                 FragmentActivity activity,
                                 LinearLayout adViewPanel) {
        super(context);
        this.urlParam = urlParam;
        mActivity = activity;
        this.adViewPanel = adViewPanel;
        mContext = (AppCompatActivity) context;
        init();
    }

    /**
     * The only constructor that sets marketViewPagerAdapterDelegate.
     */
    public MarketListViewTopPage(Context context, String urlParam,
                                 LinearLayout adViewPanel,
                                 MarketViewPagerAdapter marketViewPagerAdapterDelegate) {
        super(context);
        this.urlParam = urlParam;
        this.adViewPanel = adViewPanel;
        mActivity = (FragmentActivity) context;
        this.marketViewPagerAdapterDelegate = marketViewPagerAdapterDelegate;
        mContext = (AppCompatActivity) context;
        init();
    }

    /**
     * Chooses adapter and listeners by urlParam, nests the list in the swipe layout, then loads
     * cached rows and scrolls to the top.
     */
    private void init() {
        listView = new ListView(getContext());
        // urlParam must not be null here, since equals is called on it.
        if (urlParam.equals("indices")) {
            this.statsAdapter = new MarketIndicesAdapter(getContext(),
                    listOfStocks, "indices");
            listView.setAdapter(this.statsAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View v, int pos,
                                        long id) {
                    // On the indices list, row 0 opens MarketInfo with an empty bundle; any other
                    // row opens the intraday dialog with that row's name and has_detail.
                    if (pos != 0) {
                        Stock stock = (Stock) statsAdapter.getItem(pos);
                        showDialog(stock.getName(), stock.has_detail);
                    } else {
                        Intent marketInfoIntent = new Intent(getContext(),
                                MarketInfo.class);
                        Bundle b = new Bundle();
                        marketInfoIntent.putExtras(b);
                        getContext().startActivity(marketInfoIntent);
                    }
                }
            });

            listView.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView arg0, int arg1) {
                }

                @Override
                public void onScroll(AbsListView view,
                                     final int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
                    // Ad hiding here is gated by SettingsActivity.isQuickReturnAd, and
                    // mFirstVisibleItem only advances while the flag is on, so the first
                    // comparison after turning it on uses the last position seen with it on.
                    if (SettingsActivity.isQuickReturnAd) {
                        Log.i("scroll", String.valueOf(firstVisibleItem));
                        // Equal positions, when the same row stays first, leave the panel as it
                        // is.
                        if (firstVisibleItem > mFirstVisibleItem) {
                            adViewPanel.setVisibility(View.GONE);
                        } else if (firstVisibleItem < mFirstVisibleItem) {
                            adViewPanel.setVisibility(View.VISIBLE);
                        }
                        mFirstVisibleItem = firstVisibleItem;
                    }
                }
            });
        } else if (urlParam.equals("bursa_indices")) {
            this.statsAdapter = new MarketIndicesAdapter(getContext(),
                    listOfStocks, "bursa_indices");
            listView.setAdapter(this.statsAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View v, int pos,
                                        long id) {
                    Stock stock = (Stock) statsAdapter.getItem(pos);
                    // Search version 2 or above opens StockDetailActivity with code and name;
                    // below that, screenType 0 opens ChartingActivity and any other value opens
                    // SectorStocksActivity with the sector fields.
                    if (SettingsHelper.getSearchVersion(mContext) >= 2) {
                        Intent stockDetailIntent = new Intent(getContext(),
                                StockDetailActivity.class);
                        Bundle b = new Bundle();
                        b.putString("Stock_Code", stock.getCode());
                        b.putString("Stock_Name", stock.getName());
                        stockDetailIntent.putExtras(b);
                        getContext().startActivity(stockDetailIntent);
                    } else {
                        int screenType = stock.screenType;
                        if (screenType == 0) {
                            Intent stockDetailIntent = new Intent(getContext(),
                                    ChartingActivity.class);
                            Bundle b = new Bundle();
                            b.putString("code", stock.getCode());
                            stockDetailIntent.putExtras(b);
                            getContext().startActivity(stockDetailIntent);
                        } else {
                            Intent stockDetailIntent = new Intent(getContext(),
                                    SectorStocksActivity.class);

                            Bundle b = new Bundle();
                            b.putString("sector_description",
                                    stock.getDescription());
                            b.putString("sector_name", stock.getName());
                            b.putString("sector_code", stock.getCode());
                            stockDetailIntent.putExtras(b);
                            getContext().startActivity(stockDetailIntent);
                        }
                    }
                }
            });
        } else {
            this.statsAdapter = new MarketSummaryAdapter(getContext(),
                    listOfStocks, urlParam);
            listView.setAdapter(this.statsAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View v, int pos,
                                        long id) {
                    // Joins the codes and names of every row so the detail screen receives the
                    // whole list besides the tapped stock, e.g. rows A (code 1) and B (code 2)
                    // give codes "1,2" and names "A,B".
                    StringBuilder codes = new StringBuilder();
                    StringBuilder names = new StringBuilder();
                    for (Stock item : listOfStocks) {
                        String code = item.code;
                        String name = item.name;
                        if (codes.length() > 0)
                            codes.append(",");
                        // The names separator is decided by the codes length, so it appears
                        // exactly when a code separator does.
                        if (codes.length() > 0)
                            names.append(",");
                        codes.append(code);
                        names.append(name);
                    }
                    String s_codes = codes.toString();
                    String s_names = names.toString();
                    Intent stockDetailIntent = new Intent(getContext(),
                            StockDetailActivity.class);
                    Bundle b = new Bundle();
                    Stock stock = (Stock) statsAdapter.getItem(pos);
                    b.putString("Stock_Code", stock.getCode());
                    b.putString("Stock_Name", stock.getName());
                    b.putString("codes", s_codes);
                    b.putString("names", s_names);
                    stockDetailIntent.putExtras(b);
                    getContext().startActivity(stockDetailIntent);
                }
            });

            listView.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView arg0, int arg1) {
                }

                @Override
                public void onScroll(AbsListView view,
                                     final int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {

                    // adViewPanel is null for pages built without a panel, so both branches check
                    // it before changing visibility.
                    if (adViewPanel != null && firstVisibleItem > mFirstVisibleItem) {
                        adViewPanel.setVisibility(View.GONE);
                    } else if (adViewPanel != null && firstVisibleItem < mFirstVisibleItem) {
                        adViewPanel.setVisibility(View.VISIBLE);
                    }
                    // Updated on every scroll so the next callback compares against the latest
                    // position.
                    mFirstVisibleItem = firstVisibleItem;
                }
            });
        }


        // A pull sets the indicator on and hands this layout to the delegate's getMarketSummary.
        // Without a delegate the indicator is turned off at once; otherwise nothing in this class
        // turns it off again. Constructors that leave the
        // delegate unset cannot serve a pull.
        final SwipeRefreshLayout mSwipeRefreshLayout = new SwipeRefreshLayout(
                getContext());
        mSwipeRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (marketViewPagerAdapterDelegate == null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            return;
                        }
                        mSwipeRefreshLayout.setRefreshing(true);
                        marketViewPagerAdapterDelegate
                                .getMarketSummary(mSwipeRefreshLayout);
                    }
                });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The swipe layout is the list's parent, so a downward pull at the top of the list
        // triggers onRefresh.
        mSwipeRefreshLayout.addView(listView, lp);

        // Both the swipe layout and the list fill this layout through the same MATCH_PARENT
        // parameters.
        addView(mSwipeRefreshLayout, lp);
        loadDataFromCache();
        listView.setSelection(0);
    }

    /**
     * Reads the "marketIndices" cache, a JSON object holding one array per list kind, and maps the
     * array under urlParam into Stock rows with fields that depend on the kind. A null or empty
     * cache leaves listOfStocks untouched. The list is cleared only after getJSONArray succeeds,
     * so a missing key keeps the old rows, while a failure inside the loop leaves a partly filled
     * list.
     */
    public void loadDataFromCache() {
        MyLog.d("MarketListViewTopPage", "Load data " + urlParam);
        String content = Cache.getCacheContent(getContext(), "marketIndices");

        if (content != null && !content.equals("")) {
            try {
                // The cast throws ClassCastException when the top-level value is not an object,
                // handled below.
                JSONObject result = (JSONObject) new JSONTokener(content)
                        .nextValue();
                JSONArray stocks = result.getJSONArray(urlParam);
                listOfStocks.clear();
                for (int i = 0; i < stocks.length(); i++) {
                    Stock stock = new Stock();

                    JSONObject item = stocks.getJSONObject(i);
                    if (urlParam.equals("indices")) {
                        // Indices rows use the code for both name and code, and keep the readable
                        // name in description.
                        stock.name = item.optString("code");
                        stock.code = item.optString("code");
                        stock.description = item.optString("name");
                        // optDouble yields NaN when the key is missing or not numeric.
                        stock.price = item.optDouble("current_index");
                        stock.ref_price = item.optDouble("previous_index");
                        stock.category = item.optString("country");
                        stock.last_trade = Helper.StringToDateTime(item.optString("last_trade"));
                        stock.country_code = item.optString("country_code", "");
                        stock.socket_code = item.optString("socket_code");
                        // Defaults to 0 when absent; the value is passed to showDialog on a tap.
                        stock.has_detail = item.optInt("has_detail", 0);
                        Log.i("MarketListViewTopPage", stock.category);
                    } else if (urlParam.equals("bursa_indices")) {
                        stock.name = item.optString("name");
                        stock.code = item.optString("code");
                        stock.description = item.optString("description");
                        stock.price = item.optDouble("current_index");
                        stock.ref_price = item.optDouble("previous_index");
                        stock.category = item.optString("country");
                        stock.last_trade = Helper.StringToDateTime(item.optString("last_trade"));
                        stock.country_code = item.optString("country_code", "");
                        // Absent screenType reads as 0, which sends a tap to ChartingActivity when
                        // the search version is below 2.
                        stock.screenType = item.optInt("screenType");
                        stock.socket_code = item.optString("socket_code");
                        Log.i("MarketListViewTopPage", stock.category);
                    } else if (urlParam.equals("top_volume")) {
                        stock.code = item.optString("code");
                        stock.name = item.optString("name");
                        // The volume is kept both as the display string in mixValue and as a
                        // number in volume.
                        stock.mixValue = item.optString("volume");
                        stock.ref_mixValue = item.optString("ref_value");
                        stock.volume = item.optLong("volume");
                        stock.price = item.optDouble("price");
                        stock.ref_price = item.optDouble("ref_price");
                        stock.volume_unit = item.optInt("volume_unit", 1);
                        stock.subsector_description = item.optString("subsector_description", "");
                    } else if (urlParam.equals("top_turnover")) {
                        stock.code = item.optString("code");
                        stock.name = item.optString("name");
                        // Turnover shown is value times volume_unit, e.g. value 2.5 with
                        // volume_unit 1000 gives "2500.0"; a missing volume_unit counts as 1 and a
                        // missing value gives "NaN".
                        stock.mixValue = String.valueOf(item
                                .optDouble("value") * item
                                .optInt("volume_unit", 1));
                        stock.ref_mixValue = item.optString("ref_value");
                        stock.price = item.optDouble("price");
                        stock.ref_price = item.optDouble("ref_price");
                        stock.volume_unit = item.optInt("volume_unit", 1);
                        stock.volume = item.optInt("volume");
                        stock.subsector_description = item.optString("subsector_description", "");
                    } else {
                        stock.name = item.optString("name");
                        stock.code = item.optString("code");
                        stock.mixValue = item.optString("difference");
                        stock.ref_mixValue = item.optString("ref_value");
                        stock.price = item.optDouble("price");
                        stock.ref_price = item.optDouble("ref_price");
                        stock.volume_unit = item.optInt("volume_unit", 1);
                        stock.volume = item.optInt("volume");
                        stock.subsector_description = item.optString("subsector_description", "");
                    }
                    // Only a value of exactly 1 marks the stock compliant; a missing field or any
                    // other number gives false.
                    stock.shariah_compliant = item.optInt("is_shariah_compliant", 0) == 1
                            ? true : false;
                    listOfStocks.add(stock);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Only the indices page shows a toast, and only when mActivity is set; other pages
                // just print the stack trace.
                if (mActivity != null)
                    if (urlParam.equals("indices"))
                        Toast.makeText(mActivity, "Incorrect response.",
                                Toast.LENGTH_SHORT).show();
            } catch (ClassCastException e) {
                e.printStackTrace();
                if (mActivity != null)
                    if (urlParam.equals("indices"))
                        Toast.makeText(mActivity, "Incorrect response.",
                                Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                // Any other exception is printed and the list keeps whatever rows were added
                // before it.
                e.printStackTrace();
            }
        }
        // For "indices", a missing delegate or overview fragment is only logged.
        if (urlParam.equals("indices")) {
            // The delegate is checked first, so its fragment field is read only when the delegate
            // exists.
            if (marketViewPagerAdapterDelegate == null || marketViewPagerAdapterDelegate.marketOverviewFragmentDelegate == null)
                MyLog.i(TAG, "marketoverviewfragment is null");
        }
    }

    /**
     * Reloads before notifying so the adapter sees the new rows; statsAdapter is always set by
     * init.
     */
    public void notifyAdapterDataSetChanged() {
        loadDataFromCache();
        this.statsAdapter.notifyDataSetChanged();
    }

    /**
     * Gives pages built by the XML constructor the activity that showDialog and the error toasts
     * need.
     */
    public void setFragmentActivity(FragmentActivity a) {
        mActivity = a;
    }

    /**
     * In one transaction, removes any fragment tagged "dialog" and adds a new intraday dialog
     * under that tag, so repeated taps replace rather than stack dialogs; mActivity must be set.
     */
    void showDialog(String title, int has_detail) {

        FragmentTransaction ft = mActivity.getSupportFragmentManager()
                .beginTransaction();

        Fragment prev = mActivity.getSupportFragmentManager().findFragmentByTag(
                "dialog");
        if (prev != null) {
            ft.remove(prev);
        }

        Fragment newFragment = MarketIntradayDialogFragment.newInstance(
                0, title, has_detail);
        ft.add(newFragment, "dialog");
        // If the activity is finishing the transaction is never committed and no dialog appears.
        if (!mActivity.isFinishing())
            ft.commit();
    }

    private class Data {
        String room = "market";
        String codes = "0200";
    }

}
