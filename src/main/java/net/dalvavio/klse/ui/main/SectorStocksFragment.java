/*
 * Shows the stocks of one sector, fetched from the app's API, as a pull-to-refresh list with a
 * sector summary card at the top. onCreateView reads the sector from the host activity's intent
 * extras, connects the RecyclerView to SectorStocksAdapter and starts getStocks. getStocks runs an
 * OkHttp request off the main thread and posts the parsed ResponseData back through a main-thread
 * Handler. Each load rewrites listStocks (a summary placeholder at index 0, then the stocks) and
 * listStocksOri (stocks only). The adapter reads listStocks through the shared ResponseData, so
 * adapter positions and listStocks indexes match. The options menu chooses a server-side sort key,
 * which is kept in the default shared preferences and reused the next time the view is created,
 * and tapping rows opens stock detail or chart screens.
 */
package net.dalvavio.klse.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.ChartingActivity;
import net.dalvavio.klse.Connection;
import net.dalvavio.klse.R;
import net.dalvavio.klse.SettingsActivity;
import net.dalvavio.klse.SherlockTrackedFragment;
import net.dalvavio.klse.StockDetailActivity;
import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.rest.User;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SectorStocksFragment extends SherlockTrackedFragment {

    private MainViewModel mViewModel;
    RecyclerView mRecyclerView;
    LinearLayoutManager mLayoutManager;
    SectorStocksAdapter mAdapter;
    /**
     * Host activity, cast in onCreateView; every network, preference and colour call below uses
     * it, so those calls need onCreateView to have run first.
     */
    AppCompatActivity mContext;
    /**
     * After a load this is the adapter's backing list: index 0 is the summary placeholder and
     * index n is the nth stock, which the row click handler relies on.
     */
    List<StockModel> listStocks = new ArrayList<StockModel>();
    /**
     * Stocks only, in server order, with no placeholder; used to build the comma-joined code and
     * name strings passed to the detail screen.
     */
    List<StockModel> listStocksOri = new ArrayList<StockModel>();

    /**
     * Starts with an empty data list, so the adapter reports zero rows before the first response;
     * each successful load replaces it as a whole.
     */
    ResponseData responseData = new ResponseData();
    String sectorName = "";
    String sectorDescription = "";
    String sectorCode = "";
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Inflated once; later onCreateView calls return this same view, which keeps the adapter and
     * the loaded rows.
     */
    View view;
    /**
     * Sort key sent to the server and used to tick the matching menu entry; onCreateView
     * overwrites it from preferences, so this default only holds until then.
     */
    String sortBy = "volume";

    public static SectorStocksFragment newInstance() {
        return new SectorStocksFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Gets a MainViewModel scoped to this fragment once the host activity exists.
        mViewModel = new ViewModelProvider(this).get(MainViewModel.class);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Runs again each time onOptionsItemSelected calls invalidateOptionsMenu, so the tick
        // prefix follows the current sortBy.
        super.onCreateOptionsMenu(menu, inflater);

        // add top menu here
        SubMenu subMenu = menu.addSubMenu("More");
        subMenu.getItem().setIcon(R.drawable.ic_menu_more).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // Item ids 1 to 8 are the ones onOptionsItemSelected switches on; keep both sides in step
        // when adding a sort option.
        SubMenu subMenu1 = subMenu.addSubMenu(Menu.NONE, Menu.NONE, Menu.NONE, "Sort By");
        subMenu1.setIcon(R.drawable.ic_action_sort);


        subMenu1.add(Menu.NONE, 6, Menu.NONE, sortBy.equals("name") ? "✓ " + "Name" : "Name");
        subMenu1.add(Menu.NONE, 1, Menu.NONE, sortBy.equals("volume") ? "✓ " + "Volume" : "Volume");

        // The third argument is the order value: Name and Volume use 0 (Menu.NONE), Gain and Gain
        // % use 1, PE 2, ROE 3, and DY and Market Cap 4, which groups them in that sequence.
        subMenu1.add(Menu.NONE, 7, 1, sortBy.equals("gain") ? "✓ " + "Gain" : "Gain");
        subMenu1.add(Menu.NONE, 2, 1, sortBy.equals("gain_pct") ? "✓ " + "Gain %" : "Gain %");
        subMenu1.add(Menu.NONE, 3, 2, sortBy.equals("pe") ? "✓ " + "PE" : "PE");
        subMenu1.add(Menu.NONE, 4, 3, sortBy.equals("roe") ? "✓ " + "ROE" : "ROE");
        subMenu1.add(Menu.NONE, 5, 4, sortBy.equals("dy") ? "✓ " + "DY" : "DY");
        subMenu1.add(Menu.NONE, 8, 4, sortBy.equals("market_cap") ? "✓ " + "Market Cap" : "Market Cap");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reads the sector from the intent on every call, even when the cached view is returned
        // below; getExtras() returns null for an intent without extras, and the next line would
        // then throw.
        mContext = (AppCompatActivity) getActivity();
        Bundle extra = mContext.getIntent().getExtras();

        sectorName = extra.getString("sector_name");
        sectorDescription = extra.getString("sector_description");
        sectorCode = extra.getString("sector_code");
        // Any failure here, such as the activity having no support action bar, is swallowed so the
        // list is still built.
        try {
            mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mContext.getSupportActionBar().setTitle(sectorDescription);
        } catch (Exception e) {
        }

        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);

        // Returning the cached view skips inflating again and skips scheduling another load, so
        // the shown rows stay as they were.
        if (view != null) {
            return view;
        }

        view = inflater.inflate(R.layout.fragment_rv, container, false);

        adHelper = new AdHelper(this, view, false);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter starts with the initial empty ResponseData; getStocks later swaps
        // mAdapter.responseData directly instead of creating a new adapter.
        mAdapter = new SectorStocksAdapter(responseData);
        mRecyclerView.setAdapter(mAdapter);

        // The value read here, not the field default, is what the first load sends.
        sortBy = PreferenceManager.getDefaultSharedPreferences(mContext).getString("sector_stocks.sort_by", "volume");
        // Posting defers the first load to a later pass of the UI thread, once the swipe layout is
        // attached, so its refreshing spinner can show.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                getStocks(sectorName, sortBy);
            }
        });
        // Pull-to-refresh reloads with the field sortBy, which by then holds the last menu choice.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getStocks(sectorName, sortBy);
            }
        });

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Each sort case loads with the literal key and then stores it in sortBy; getStocks takes
        // the key as an argument, so the order of those two lines does not change the request.
        switch (item.getItemId()) {
            case 1:
                getStocks(sectorName, "volume");
                sortBy = "volume";
                break;
            case 2:
                getStocks(sectorName, "gain_pct");
                sortBy = "gain_pct";
                break;
            case 3:
                getStocks(sectorName, "pe");
                sortBy = "pe";
                break;
            case 4:
                getStocks(sectorName, "roe");
                sortBy = "roe";
                break;
            case 5:
                getStocks(sectorName, "dy");
                sortBy = "dy";
                break;

            case 6:
                getStocks(sectorName, "name");
                sortBy = "name";
                break;

            case 7:
                getStocks(sectorName, "gain");
                sortBy = "gain";
                break;
            case 8:
                getStocks(sectorName, "market_cap");
                sortBy = "market_cap";
                break;

            // Up closes the host activity; the lines after the switch still run and save the
            // unchanged sortBy again.
            case android.R.id.home:
                mContext.finish();
        }

        // Saved for every item, so reopening this screen uses the last chosen sort; invalidating
        // rebuilds the menu with the new tick.
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString("sector_stocks.sort_by", sortBy).apply();
        mContext.invalidateOptionsMenu();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pad the top of the view by the system bar inset
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
            Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), 0);
            return windowInsets;
        });
    }

    /**
     * Fetches the sector's stocks in the given order and installs them in the adapter. The sortBy
     * parameter shadows the field, so the key sent is whatever the caller passes. The call is
     * asynchronous: the method returns at once with the spinner on, and the result arrives in the
     * callback.
     */
    void getStocks(String sectorName, String sortBy) {
        String stocksUrl = "";
        try {
            // Only sectorName is URL-encoded, so a space in it is sent as a plus sign; sectorCode
            // and sortBy are appended as they are. UTF-8 is supported on every Java platform, so
            // the catch is not expected to run; if it did, stocksUrl would stay empty.
            stocksUrl = SettingsActivity.apiHost(mContext) + "/api/?a=stocks_by_sector&sector_code=" + sectorCode + "&sector_name=" + URLEncoder.encode(sectorName, "UTF-8") + "&sortBy=" + sortBy;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        MyLog.i("Url", stocksUrl);
        OkHttpClient client = new OkHttpClient();

        // HttpUrl.parse returns null for a string it cannot parse, such as an empty one, and
        // newBuilder() would then throw; otherwise the rebuild gives OkHttp's normalized form of
        // the same URL.
        HttpUrl url = HttpUrl.parse(stocksUrl)
                .newBuilder()
                .build();

        String returnUrl = url.toString();
        Request.Builder builder = new Request.Builder().url(returnUrl);

        // The extra headers go only to realtime subscribers; inside this branch the repeated
        // subscriber checks are already true, so Real-Time-Data is always 1 and the API key header
        // is always added.
        if (SettingsHelper.isRealtimeSubscriber(mContext)) {
            builder.addHeader("Token", new User(mContext).getUserModel().accessToken);
            builder.addHeader("User-Id", String.valueOf(new User(mContext).getUserModel().id));
            builder.addHeader("Real-Time-Data", SettingsHelper.isRealtimeSubscriber(mContext) ? "1" : "0");
            if (SettingsHelper.isRealtimeSubscriber(mContext)) {
                builder.addHeader("Real-Time-Api-Key", SettingsHelper.apiKeyRealtime);
            }
        }

        Request request = builder.build();

        // OkHttp callbacks run on a background thread, so every view change below is posted
        // through this handler to the main looper.
        final Handler mainHandler = new Handler(mContext.getMainLooper());

        // Also turned on for loads started from the menu; both callbacks turn it off, so every
        // request ends with the spinner hidden.
        mSwipeRefreshLayout.setRefreshing(true);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // On a network failure only the spinner is stopped; the rows shown stay as they
                // were.
                Log.i("Filter", "Failure");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException {
                // The body is read on the background thread before posting, because reading it is
                // blocking I/O and it can only be read once.
                final String myResponse = response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                        // Non-200 responses only stop the spinner and leave the current rows.
                        if (response.isSuccessful() && response.code() == 200) {
                            Gson gson = new GsonBuilder()
                                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                                    .create();

                            MyLog.d("SectorStocks", myResponse);
                            try {
                                // This local shadows the field until it is assigned below; if
                                // parsing throws, the catch leaves both lists and the adapter
                                // untouched.
                                ResponseData responseData = gson.fromJson(myResponse, ResponseData.class);

                                // Both lists are refilled in place rather than replaced, so the
                                // references held by the adapter and the click handlers stay
                                // valid.
                                listStocks.clear();
                                listStocks.addAll(responseData.data);

                                listStocksOri.clear();
                                listStocksOri.addAll(responseData.data);

                                // A blank StockModel marked summary becomes row 0, and the adapter
                                // draws it from responseData.summary rather than from its own
                                // fields. With 12 stocks the adapter then shows 13 rows and
                                // listStocksOri holds 12.
                                SectorStocksFragment.StockModel summaryModel = new SectorStocksFragment.StockModel();
                                summaryModel.streamType = "summary";
                                listStocks.add(0, summaryModel);

                                // Points the parsed object at listStocks, so adapter position p
                                // and listStocks.get(p) are the same row.
                                responseData.data = listStocks;

                                SectorStocksFragment.this.responseData = responseData;
                                MyLog.i("talk", String.valueOf(responseData.data.size()));

                                // Replaces the adapter's reference and redraws the whole list;
                                // rows are not compared one by one.
                                mAdapter.responseData = SectorStocksFragment.this.responseData;
                                mAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Shape of the JSON reply read by Gson: data holds the stock rows and summary the sector
     * figures for the header card. summary stays null until a response sets it.
     */
    class ResponseData {
        List<StockModel> data = new ArrayList<>();
        SummaryModel summary;
    }

    /**
     * Figures for the summary card: close_1d is the latest close and is compared with
     * ref_close_1d, close_7d and close_28d for the three percentage changes, and the three counts
     * size the gainer, loser and unchanged bars.
     */
    class SummaryModel implements Serializable {
        public double close_1d;
        public double close_7d;
        public double close_28d;
        public double ref_close_1d;
        public int gainer_count;
        public int loser_count;
        public int unchange_count;
    }

    /**
     * One stock row as sent by the server, plus streamType, which the fragment sets to summary on
     * the placeholder row it inserts.
     */
    class StockModel implements Serializable {
        public String code;
        public String name;
        public double price;
        public double ref_price;
        public long volume;

        public int is_shariah_compliant;
        public double pe;
        public double roe;
        public double dy;
        public String sector_description;
        public String sector_name;
        public String subsector_description;
        public String subsector_name;

        /**
         * The adapter uses these eight values only for visibility: 0 hides the matching label and
         * any other value shows it.
         */
        public int yoy;
        public int qoq;
        public int conq;
        public int topq;

        public int ryoy;
        public int rqoq;
        public int rconq;
        public int rtopq;

        protected double price_high;
        protected double price_low;
        protected double EPS;
        protected double NTA;
        protected double DPS;
        protected double ROE;
        protected double PE;
        protected double DY;

        /**
         * The adapter treats null like any value other than summary and draws the row as a stock.
         */
        public String streamType = "";
    }

    /**
     * Draws two row types from responseData.data: type 1 for the summary placeholder and type 0
     * for stocks. As an inner class it reads the fragment's mContext, listStocks, listStocksOri,
     * sectorCode and sectorName, so it needs a fragment whose view has been created.
     */
    public class SectorStocksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Reassigned to responseData.data at the start of getItemViewType and onBindViewHolder, so
         * what is drawn always follows responseData, whichever constructor was used.
         */
        List<SectorStocksFragment.StockModel> sectorStockModels = new ArrayList<SectorStocksFragment.StockModel>();
        ResponseData responseData = new ResponseData();

        /**
         * With this constructor responseData stays an empty default, so the adapter shows no rows
         * until responseData is replaced.
         */
        public SectorStocksAdapter(List<SectorStocksFragment.StockModel> sectorStockModels) {
            this.sectorStockModels = sectorStockModels;
        }

        public SectorStocksAdapter(ResponseData responseData) {
            this.responseData = responseData;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // getItemViewType returns viewType 1 for the summary row; every other value gets the
            // stock row layout.
            if (viewType == 1) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_stock_1_item_index, parent, false);
                return new ViewHolderSummary(v);
            }
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_stocks_list_item_4, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public int getItemViewType(int position) {
            // Looks the row up in responseData.data on each call, so the view type follows
            // whatever list was last assigned.
            sectorStockModels = responseData.data;

            if (sectorStockModels.get(position).streamType != null && sectorStockModels.get(position).streamType.equals("summary")) {
                return 1;
            }

            // The base adapter returns 0 here, the stock row type.
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            sectorStockModels = responseData.data;
            SectorStocksFragment.StockModel model = sectorStockModels.get(position);
            // A summary row fills the header card and returns early; every other row falls through
            // to the stock binding below.
            if (model.streamType != null && model.streamType.equals("summary")) {
                SectorStocksAdapter.ViewHolderSummary viewHolder = (SectorStocksAdapter.ViewHolderSummary) holder;
                viewHolder.text_gainer_count.setText(String.valueOf(responseData.summary.gainer_count));
                viewHolder.text_loser_count.setText(String.valueOf(responseData.summary.loser_count));
                viewHolder.text_unchange_count.setText(String.valueOf(responseData.summary.unchange_count));

                if (responseData.summary.gainer_count == 0) {
                    viewHolder.text_gainer_count.setText(String.valueOf(responseData.summary.gainer_count));
                }
                if (responseData.summary.loser_count == 0) {
                    viewHolder.text_loser_count.setText(String.valueOf(responseData.summary.loser_count));
                }
                if (responseData.summary.unchange_count == 0) {
                    viewHolder.text_unchange_count.setText(String.valueOf(responseData.summary.unchange_count));
                }

                // For example, 1500.456 is shown as 1,500.46.
                viewHolder.text_current_index.setText(new DecimalFormat("#,###.##").format(responseData.summary.close_1d));

                // Percent change from each reference close. For example, close_1d 1500 and
                // ref_close_1d 1485 give 15 / 1485 * 100, about 1.01. A reference of 0 makes the
                // double division give infinity or NaN instead of throwing.
                double val1d = (responseData.summary.close_1d - responseData.summary.ref_close_1d) / responseData.summary.ref_close_1d * 100;
                double val7d = (responseData.summary.close_1d - responseData.summary.close_7d) / responseData.summary.close_7d * 100;
                double val28d = (responseData.summary.close_1d - responseData.summary.close_28d) / responseData.summary.close_28d * 100;

                // Reset to the neutral colour first because recycled holders keep their last
                // colour; it is replaced only when the 1-day change is not zero.
                viewHolder.text_current_index.setTextColor(ContextCompat.getColor(mContext, (R.color.primaryTextColor)));

                if (val1d > 0) {
                    viewHolder.text_current_index.setTextColor(ContextCompat.getColor(mContext, (R.color.green)));
                } else if (val1d < 0) {
                    viewHolder.text_current_index.setTextColor(ContextCompat.getColor(mContext, (R.color.red)));
                }


                viewHolder.text_val_1d.setText(Helper.formatPercent(val1d, 1));
                viewHolder.text_val_7d.setText(Helper.formatPercent(val7d, 1));
                viewHolder.text_val_28d.setText(Helper.formatPercent(val28d, 1));

                // The three cards share their row by layout weight. With 6 gainers, 3 losers and 1
                // unchanged, they take 60, 30 and 10 percent of the space the weights divide.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.cardGainer.getLayoutParams();
                layoutParams.weight = responseData.summary.gainer_count;
                viewHolder.cardGainer.setLayoutParams(layoutParams);

                layoutParams = (LinearLayout.LayoutParams) viewHolder.cardLoser.getLayoutParams();
                layoutParams.weight = responseData.summary.loser_count;
                viewHolder.cardLoser.setLayoutParams(layoutParams);

                layoutParams = (LinearLayout.LayoutParams) viewHolder.cardUnchange.getLayoutParams();
                layoutParams.weight = responseData.summary.unchange_count;
                viewHolder.cardUnchange.setLayoutParams(layoutParams);

                // Every branch sets a colour, zero included, because a recycled holder would
                // otherwise keep the previous row's colour.
                if (val1d > 0) {
                    viewHolder.text_val_1d.setTextColor(getResources().getColor(R.color.green));
                } else if (val1d < 0) {
                    viewHolder.text_val_1d.setTextColor(getResources().getColor(R.color.red));
                } else {
                    viewHolder.text_val_1d.setTextColor(getResources().getColor(R.color.primaryTextColor));
                }

                if (val7d > 0) {
                    viewHolder.text_val_7d.setTextColor(getResources().getColor(R.color.green));
                } else if (val7d < 0) {
                    viewHolder.text_val_7d.setTextColor(getResources().getColor(R.color.red));
                } else {
                    viewHolder.text_val_7d.setTextColor(getResources().getColor(R.color.primaryTextColor));
                }
                if (val28d > 0) {
                    viewHolder.text_val_28d.setTextColor(getResources().getColor(R.color.green));
                } else if (val28d < 0) {
                    viewHolder.text_val_28d.setTextColor(getResources().getColor(R.color.red));
                } else {
                    viewHolder.text_val_28d.setTextColor(getResources().getColor(R.color.primaryTextColor));
                }

                return;
            }

            // In stock rows, position includes the summary row, so position 1 is the first stock.
            SectorStocksAdapter.ViewHolder viewHolder = (SectorStocksAdapter.ViewHolder) holder;
            StockModel stockModel = responseData.data.get(position);

            viewHolder.tv_name.setText(stockModel.name);

            viewHolder.tv_code.setText(stockModel.code);
            viewHolder.tv_volume.setText(Helper.formatNumber(stockModel.volume));
            viewHolder.tv_price.setText(String.valueOf(stockModel.price));
            // String.valueOf turns a null description into the text null; a non-empty subsector
            // description replaces it.
            viewHolder.tv_sector.setText(String.valueOf(stockModel.sector_description));
            if (stockModel.subsector_description != null && !stockModel.subsector_description.equals("")) {
                viewHolder.tv_sector.setText(String.valueOf(stockModel.subsector_description));
            }

            // For example, price 1.25 and ref_price 1.20 give change 0.05 and changePct about
            // 4.17, which are passed to Helper.formatNumber with 3 and 1. An exact zero blanks the
            // text. A ref_price of 0 gives infinity or NaN, and since NaN is not equal to 0 it
            // reaches the formatter.
            double change = stockModel.price - stockModel.ref_price;
            double changePct = (stockModel.price - stockModel.ref_price) / stockModel.ref_price * 100;
            if (changePct == 0) {
                viewHolder.tv_changes.setText("");
            } else {
                viewHolder.tv_changes.setText(Helper.formatNumber(change, 3) + " (" + Helper.formatNumber(changePct, 1) + "%)");
            }

            // Unlike the summary card, an unchanged price falls back to white rather than the
            // theme text colour.
            if (change > 0) {
                viewHolder.tv_price.setTextColor(ContextCompat.getColor(mContext, (R.color.green)));
            } else if (change < 0) {
                viewHolder.tv_price.setTextColor(ContextCompat.getColor(mContext, (R.color.red)));
            } else {
                viewHolder.tv_price.setTextColor(ContextCompat.getColor(mContext, (android.R.color.white)));
            }

            // Each label gets both branches because holders are recycled across stocks.
            if (stockModel.yoy == 0) {
                viewHolder.YoY.setVisibility(View.GONE);
            } else {
                viewHolder.YoY.setVisibility(View.VISIBLE);
            }
            if (stockModel.qoq == 0) {
                viewHolder.QoQ.setVisibility(View.GONE);
            } else {
                viewHolder.QoQ.setVisibility(View.VISIBLE);
            }
            if (stockModel.conq == 0) {
                viewHolder.ConQ.setVisibility(View.GONE);
            } else {
                viewHolder.ConQ.setVisibility(View.VISIBLE);
            }
            if (stockModel.topq == 0) {
                viewHolder.TopQ.setVisibility(View.GONE);
            } else {
                viewHolder.TopQ.setVisibility(View.VISIBLE);
            }

            if (stockModel.ryoy == 0) {
                viewHolder.RYoY.setVisibility(View.GONE);
            } else {
                viewHolder.RYoY.setVisibility(View.VISIBLE);
            }
            if (stockModel.rqoq == 0) {
                viewHolder.RQoQ.setVisibility(View.GONE);
            } else {
                viewHolder.RQoQ.setVisibility(View.VISIBLE);
            }
            if (stockModel.rconq == 0) {
                viewHolder.RConQ.setVisibility(View.GONE);
            } else {
                viewHolder.RConQ.setVisibility(View.VISIBLE);
            }
            if (stockModel.rtopq == 0) {
                viewHolder.RTopQ.setVisibility(View.GONE);
            } else {
                viewHolder.RTopQ.setVisibility(View.VISIBLE);
            }

            viewHolder.tv_roe.setText(String.valueOf(stockModel.roe));
            viewHolder.tv_pe.setText(String.valueOf(stockModel.pe));
            viewHolder.tv_dy.setText(String.valueOf(stockModel.dy));
            // Only the value 1 shows the Shariah label; any other value hides it.
            if (stockModel.is_shariah_compliant == 1) {
                viewHolder.tv_shariah.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_shariah.setVisibility(View.GONE);
            }

            // Because row 0 is the summary, the first stock is numbered 1.
            viewHolder.tv_number.setText(position + ". ");

        }

        @Override
        public int getItemCount() {
            // Once data is loaded this count includes the summary row; it is 0 before the first
            // response.
            Log.i("datacount", String.valueOf(responseData.data.size()));
            return responseData.data.size();
        }

        // Gainer / Loser / Unchange
        public class ViewHolderSummary extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextView text_current_index;
            ImageView imageChart;
            TextView text_val_1d;
            TextView text_val_7d;
            TextView text_val_28d;
            TextView text_gainer_count;
            TextView text_loser_count;
            TextView text_unchange_count;
            CardView cardGainer;
            CardView cardLoser;
            CardView cardUnchange;

            public ViewHolderSummary(View itemView) {
                super(itemView);
                text_current_index = itemView.findViewById(R.id.text_current_index);
                imageChart = itemView.findViewById(R.id.imageChart);
                text_val_1d = itemView.findViewById(R.id.text_val_1d);
                text_val_7d = itemView.findViewById(R.id.text_val_7d);
                text_val_28d = itemView.findViewById(R.id.text_val_28d);

                text_gainer_count = itemView.findViewById(R.id.text_gainer_count);
                text_loser_count = itemView.findViewById(R.id.text_loser_count);
                text_unchange_count = itemView.findViewById(R.id.text_unchange_count);

                cardGainer = itemView.findViewById(R.id.cardGainer);
                cardLoser = itemView.findViewById(R.id.cardLoser);
                cardUnchange = itemView.findViewById(R.id.cardUnchange);

                // Opens the chart for the whole sector, passing sectorCode and sectorName under
                // the keys code and name; nothing starts when Connection.isOnline returns false.
                imageChart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!Connection.isOnline(mContext, true)) {
                            return;
                        }
                        Intent intent = new Intent(mContext, ChartingActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("code", sectorCode);
                        bundle.putString("name", sectorName);

                        intent.putExtras(bundle);
                        startFragmentActivity(SectorStocksFragment.this, intent);
                    }

                    // Logs the call, then starts the activity from the fragment if there is an intent
                    public void startFragmentActivity(Fragment fragment, Intent intent) {
                        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
                        if (intent == null) {
                            return;
                        }
                        fragment.startActivity(intent);
                    }
                });
            }

            /**
             * Required by View.OnClickListener but empty; the holder never registers itself as a
             * listener, so clicks go to the anonymous listener above.
             */
            @Override
            public void onClick(View v) {

            }
        }

        /**
         * Holds the views of one stock row; the whole row is clickable and opens the detail
         * screen.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tv_name;
            TextView tv_code;
            TextView tv_price;
            TextView tv_volume;
            TextView tv_changes;
            TextView tv_sector;
            TextView YoY;
            TextView QoQ;
            TextView ConQ;
            TextView TopQ;
            TextView RYoY;
            TextView RQoQ;
            TextView RConQ;
            TextView RTopQ;
            TextView tv_pe;
            TextView tv_roe;
            TextView tv_dy;
            TextView tv_shariah;
            TextView tv_number;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                tv_name = itemView.findViewById(R.id.tv_name);
                tv_code = itemView.findViewById(R.id.tv_code);
                tv_price = itemView.findViewById(R.id.tv_price);
                tv_volume = itemView.findViewById(R.id.tv_volume);
                tv_changes = itemView.findViewById(R.id.tv_changes);
                tv_sector = itemView.findViewById(R.id.tv_sector);

                YoY = itemView.findViewById(R.id.textViewYoY);
                QoQ = itemView.findViewById(R.id.textViewQoQ);
                ConQ = itemView.findViewById(R.id.textViewConQ);
                TopQ = itemView.findViewById(R.id.textViewTopQ);

                RYoY = itemView.findViewById(R.id.textViewRYoY);
                RQoQ = itemView.findViewById(R.id.textViewRQoQ);
                RConQ = itemView.findViewById(R.id.textViewRConQ);
                RTopQ = itemView.findViewById(R.id.textViewRTopQ);

                tv_pe = itemView.findViewById(R.id.textViewPE);
                tv_roe = itemView.findViewById(R.id.textViewROE);
                tv_dy = itemView.findViewById(R.id.textViewDY);

                tv_shariah = itemView.findViewById(R.id.text_shariah);

                tv_number = itemView.findViewById(R.id.text_number);

                // A tap opens the detail screen for the tapped stock and also passes every stock
                // of the sector, in server order, as codes and names.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("Sector", "OnCLick");

                        StringBuilder codesBuilder = new StringBuilder();
                        StringBuilder namesBuilder = new StringBuilder();

                        // Joins listStocksOri, which has no summary row, into two parallel
                        // comma-separated strings; stocks A and B named X and Y give codes A,B and
                        // names X,Y.
                        for (SectorStocksFragment.StockModel item : listStocksOri) {
                            String code = item.code;
                            String name = item.name;
                            if (codesBuilder.length() > 0) {
                                codesBuilder.append(",");
                                namesBuilder.append(",");
                            }
                            codesBuilder.append(code);
                            namesBuilder.append(name);
                        }

                        String stockCodes = codesBuilder.toString();
                        String stockNames = namesBuilder.toString();

                        // getAdapterPosition counts the summary row, and so does listStocks, where
                        // index 0 is the placeholder, so no offset is needed.
                        SectorStocksFragment.StockModel stockModel = listStocks.get(getAdapterPosition());
                        Intent intent = new Intent(v.getContext(), StockDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("Stock_Code", stockModel.code);
                        bundle.putString("Stock_Name", stockModel.name);
                        bundle.putString("codes", stockCodes);
                        bundle.putString("names", stockNames);
                        intent.putExtras(bundle);
                        startContextActivity(v.getContext(), intent);

                    }

                    // Logs the call, then starts the activity from the context if there is an intent
                    public void startContextActivity(Context context, Intent intent) {
                        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                        if (intent == null) {
                            return;
                        }
                        context.startActivity(intent);
                    }
                });
            }

            /**
             * Empty like the summary holder's; the anonymous listener on itemView handles the
             * clicks.
             */
            @Override
            public void onClick(View v) {

            }
        }
    }
}
