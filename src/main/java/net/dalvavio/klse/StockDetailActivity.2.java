package net.dalvavio.klse;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.safedk.android.utils.Logger;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import v1.TextEncoding;

public class StockDetailActivity extends SherlockTrackedFragmentActivity {
    String TAG;
    public static String codes = "";
    public static String names = "";
    /**
     * Static, so this list and codes and names are shared by every instance of this activity.
     */
    public static ArrayList<Object> reportArr = new ArrayList<Object>();

    public Stock stock;
    public long list_id;
    boolean isFinancialViewTouched;
    long cacheTime;
    int mProgressCounter = 0;

    public String Stock_Code;
    public StockDetailBasic stockDetailBasic;

    /**
     * Rebuilds the financial report table from reportArr, keeping the header row. Returns early
     * when the layout has no report table or header row.
     */
    private void addFinancialReportTableView() {

        TableLayout tblReports = (TableLayout) findViewById(R.id.tableReports);

        if (tblReports == null) {
            MyLog.i(TAG, "table reports is null");
            UserModel.id(mContext);

            return;
        }

        setFinancialReportSwitchView();
        ScrollView viewFinancialReportTable = (ScrollView) findViewById(R.id.viewFinancialReportTable);
        viewFinancialReportTable.setVisibility(View.VISIBLE);

        viewFinancialReportTable.setOnTouchListener(new View.OnTouchListener() {
            private final TextView textViewSwitch = (TextView) findViewById(R.id.textViewSwitch);
            private Handler mHandler = new Handler();
            Runnable myTask = new Runnable() {
                @Override
                public void run() {
                    // The delayed hide is skipped while isFinancialViewTouched is set.
                    if (!isFinancialViewTouched) {
                        textViewSwitch.setVisibility(View.GONE);
                    }
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Down, move and scroll show the switch label and cancel any pending hide; up and
                // cancel schedule the hide 1500 ms later, so the label stays while the finger is
                // on the table.
                if (action == MotionEvent.ACTION_DOWN) {
                    textViewSwitch.setVisibility(View.VISIBLE);
                    mHandler.removeCallbacks(myTask);
                } else if (action == MotionEvent.ACTION_UP) {
                    mHandler.postDelayed(myTask, 1500);
                } else if (action == MotionEvent.ACTION_MOVE) {
                    textViewSwitch.setVisibility(View.VISIBLE);
                    mHandler.removeCallbacks(myTask);
                } else if (action == MotionEvent.ACTION_CANCEL) {
                    mHandler.postDelayed(myTask, 1500);
                } else if (action == MotionEvent.ACTION_SCROLL) {
                    textViewSwitch.setVisibility(View.VISIBLE);
                    mHandler.removeCallbacks(myTask);
                }

                // Returning false leaves the event unconsumed, so the ScrollView still scrolls.
                return false;
            }

        });

        TableRow tableHeader = (TableRow) findViewById(R.id.tableHeader);


        if (tableHeader == null) {
            MyLog.i(TAG, "tableHeader is null");
            return;
        }
        // Clears old header cells so a rebuild does not append a second set.
        tableHeader.removeAllViews();

        addTextToHeader(tableHeader, "EPS", 100);
        addTextToHeader(tableHeader, "NTA", 100);
        addTextToHeader(tableHeader, "DPS", 100);
        addTextToHeader(tableHeader, "Q", 20);
        addTextToHeader(tableHeader, "Q Date", 100);

        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_UNDEFINED) {
            Log.i("StockDetailActivity", "Landscape Mode");
            addTextToHeader(tableHeader, "Net", 100);
        } else {
            Log.i("StockDetailActivity", "Portrait Mode");
        }
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("StockDetailActivity", "Landscape Mode");
            addTextToHeader(tableHeader, "Net", 100);
        } else {
            Log.i("StockDetailActivity", "Portrait Mode");
        }
        Log.i("StockDetailActivity", "Rebuild Tables");
        if (reportArr.size() > 0) {
            // reset the table, keeping the header row
            int count = tblReports.getChildCount();
            // Each pass removes the child at index 1, because removing a row shifts the rest down
            // by one; after count - 1 passes only the header at index 0 is left.
            for (int i = 1; i < count; i++) {
                tblReports.removeView(tblReports.getChildAt(1));
            }

            int rowBgColor = Color.parseColor("#383838");
            for (int i = 0; i < reportArr.size(); i++) {
                TableRow row = new TableRow(StockDetailActivity.this);
                StockDetailActivity.Report report = (StockDetailActivity.Report) reportArr.get(i);

                // Takes the fourth character of financial_year_end as one digit, so rows alternate
                // background by year parity: "2019-06-30" gives 9, odd, so the row is transparent.
                // A value shorter than four characters or with a non-digit there throws.
                int financial_year = Integer.parseInt(report.financial_year_end.substring(3, 4));

                if (financial_year % 2 == 0) {
                    row.setBackgroundColor(rowBgColor);
                } else {
                    row.setBackgroundColor(Color.TRANSPARENT);
                }

                int textColor = Color.WHITE;

                // the first four rows use the highlight colour
                if (i < 4) {
                    textColor = getResources().getColor(2131099840);
                    float fEPS = Float.valueOf(report.EPS);
                    float fNTA = 0;
                    float fDPS = 0;
                    if (report.NTA != null && !report.NTA.equals("")) {
                        fNTA = Float.valueOf(report.NTA);
                    }
                    if (report.DPS != null && !report.DPS.equals("")) {
                        fDPS = Float.valueOf(report.DPS);
                    }
                }

                addTextToRowWithValues(row, report.EPS, textColor);
                addTextToRowWithValues(row, report.NTA, textColor);
                addTextToRowWithValues(row, report.DPS, textColor);
                addTextToRowWithValues(row, report.Quarter, textColor, (float) 0.05);
                addTextToRowWithValues(row, report.QuarterDate, textColor);

                // The Net column is added only in landscape, matching the Net header cell.
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    addTextToRowWithValues(row, report.getNetProfit(), textColor);
                }
                tblReports.addView(row);
            }

        } else {

            // With no reports, the report label is hidden; only user id 1 sees the toast.
            TextView txtLblReport = (TextView) findViewById(R.id.txtLblReport);
            txtLblReport.setVisibility(View.GONE);

            if (UserModel.id(mContext) == 1) {
                Toast.makeText(mContext, "reports var is null", Toast.LENGTH_SHORT).show();
            }
        }
        tblReports.setStretchAllColumns(true);

    }

    /**
     * Adds one bold, blue header cell to the table's header row.
     */
    private void addTextToHeader(TableRow tableHeader, String text, int width) {
        TextView txt = new TextView(this);
        txt.setTextColor(Color.rgb(94, 177, 229));
        txt.setTypeface(null, Typeface.BOLD);
        txt.setText(text);
        // Only the "Q" header gets a fixed width; the width is ignored for every other label.
        if (text.equals("Q")) {
            txt.setWidth(width);
        }


        // Every label except "Name" is right-aligned; none of the headers built here is "Name", so
        // all are.
        if (!text.equals("Name")) {
            txt.setGravity(Gravity.RIGHT);
        }
        tableHeader.addView(txt);
    }

    private void addTextToRowWithValues(TableRow row, String text, int textColor) {
        // 0 is the int value of Color.TRANSPARENT, so a zero colour is treated as unset and drawn
        // white.
        if (textColor == 0) {
            textColor = Color.WHITE;
        }

        TextView tv = new TextView(this);
        tv.setTextColor(textColor);
        // Null or empty values show as "-", so every column keeps a cell.
        if (text == null || text.equals("")) {
            text = "-";
        }
        tv.setText(text);
        tv.setPadding(0, 10, 0, 10);
        // The row's layout params are replaced on every call, so the last cell added decides them;
        // weight 1.0 lets rows share height.
        row.setLayoutParams(new TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT, 1.0F));


        tv.setGravity(Gravity.RIGHT);
        row.addView(tv);
    }

    /**
     * Simple method to attach a tooltip to a view.
     *
     * @param anchor  the anchor view which will receive the listener
     * @param message the message to show inside the tooltip
     */
    private void addTooltip(View anchor, final String message) {
        anchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                Tooltip.a(v.getContext(), new Tooltip.a_2(101)
                        .b(v, Tooltip.d_2.BOTTOM)
                        .d(Tooltip.c_2.h, 0)
                        .a(100)
                        .e(0)
                        .f(message)
                        .h(true)
                        .i(false)
                        .j(R.style.ToolTipLayoutCustomStyle)
                        .c()
                ).show();
            }
        });
    }

    /**
     * Opens the announcement screen for the given type. Stock is null until data has loaded; the
     * user is told to wait instead.
     */
    private void announcementButtonListen(int type) {
        if (!Connection.isOnline(this, true)) return;
        Intent intent = new Intent(this, Announcement.class);
        if (stock == null) {
            Toast.makeText(getApplicationContext(), "Loading data, please wait", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("Stock_Code", stock.code);
        bundle.putString("Stock_Name", stock.name);
        bundle.putString("Stock_Description", stock.description);
        bundle.putString("Stock_BmDescription", stock.getBmDescription());
        bundle.putInt("Ann_Type", type);
        intent.putExtras(bundle);
        safeStartActivity(this, intent);
    }

    private void chartButtonListener() {
        if (stock == null) {
            Toast.makeText(getApplicationContext(),
                    "Loading data, please wait", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(this, StockChart.class);
        Bundle b = new Bundle();
        b.putString("StockCode", stock.code);
        b.putString("StockName", stock.name);
        b.putString("StockDescription", stock.description);
        intent.putExtras(b);

        safeStartActivity(this, intent);
    }

    /**
     * Requires stock to be non-null; there is no check here.
     */
    private Intent chartingIntent() {
        Intent intent = new Intent(this, ChartingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("code", stock.code);
        intent.putExtras(bundle);
        return intent;
    }


    private void companySummaryButtonListener() {
        if (stock == null) {
            Toast.makeText(getApplicationContext(), "Loading data, please wait", Toast.LENGTH_SHORT).show();
            return;
        }

        safeStartActivity(this, companySummaryIntent());
    }

    /**
     * Requires stock to be non-null; companySummaryButtonListener checks before calling this.
     */
    private Intent companySummaryIntent() {
        Intent intent = new Intent(this, CompanySummaryActivity.class);
        Bundle b = new Bundle();
        b.putString("StockCode", stock.code);
        b.putString("StockName", stock.name);
        b.putString("StockDescription", stock.description);
        intent.putExtras(b);
        return intent;
    }

    /**
     * Loads stock detail from the cache and, when needed, from the API.
     */
    private void fillData(String stockCode, boolean refreshFlag) {
        File file = new File(getCacheDir(), stockCode);

        // On a normal open, the cached date and stock are shown first, so the screen fills before
        // any network reply; an offline device stops after this.
        if (!refreshFlag) {
            try {
                setDate(stockCode);
            } catch (IOException e) {
                e.printStackTrace();
            }
            getStockFromCache();
        }

        if (!Connection.isOnline(this)) {
            return;
        }

        // Realtime subscribers always fetch, whatever the cache age.
        if (SettingsHelper.isRealtimeSubscriber(mContext)) {
            getStockFromApi(stockCode, refreshFlag);
        } else if (refreshFlag || (file.exists() &&
                file.lastModified() + cacheTime < System.currentTimeMillis()) ||
                file.length() == 0) {
            getStockFromApi(stockCode, refreshFlag);
        }
    }

    /**
     * Fetches market depth for realtime subscribers who enabled it in settings; all other users
     * return without a request.
     */
    private void getMarketDepthApi() {
        View viewMarketDepth = findViewById(R.id.marketDepth);
        boolean showMarketDepth = viewMarketDepth.getVisibility() != View.GONE;

        if (!SettingsHelper.isRealtimeSubscriber(mContext)) {
            return;
        }

        boolean showMarketDepthChecked = SettingsHelper.getShowMarketDepth(mContext);
        if (!showMarketDepthChecked) {
            return;
        }

        // A stock flagged without market depth hides the panel and makes no request.
        if (stock.hasMarketDepth == 0) {
            setShowMarketDepth(false);
            return;
        }

        // Runs off the main thread; every view update and progress change is posted back through
        // mainHandler.
        new Thread(() -> {
            // The connection may take up to 60 s, but once connected the reply must arrive within
            // 5 s.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
            okhttp3.HttpUrl.Builder urlBuilder = HttpUrl.parse(SettingsHelper.getRealtimeApiHost() + "/marketDepth.php").newBuilder();
            urlBuilder.addQueryParameter("data", "json");
            // If encoding throws, the request goes out without a code parameter.
            try {
                urlBuilder.addQueryParameter("code", URLEncoder.encode(stock.code, TextEncoding.charset.name()));
            } catch (Exception e) {
            }
            String url = urlBuilder.build().toString();

            Request request = new Request.Builder()
                    .url(url)
                    .build();

            Handler mainHandler = new Handler(mContext.getMainLooper());
            setIndeterminateProgress(true);
            Cache cache = Cache.getInstance();
            String response = cache.readData(stock.code + "-marketDepth", getApplicationContext());
            // A cached reply is shown first, after a 500 ms pause on this background thread, and
            // the network reply replaces it below.
            if (response != null) {
                JsonObject gson = new Gson().fromJson(response, JsonObject.class);

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateMarketDepthViews(gson);
                        setIndeterminateProgress(false);
                    }
                });
            }

            Call call = client.newCall(request);

            try {
                Response serverResponse = call.execute();
                String responseData = serverResponse.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (responseData != null) {
                            // create cache for internal storage
                            try {
                                cache.writeData(stock.code + "-marketDepth", getApplicationContext(), responseData);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        setIndeterminateProgress(false);
                    }
                });

                // Only a 200 reply is parsed and shown, although any non-null body has already
                // been cached.
                if (serverResponse != null && serverResponse.code() == 200) {
                    JsonObject marketDepth = new Gson().fromJson(responseData, JsonObject.class);

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateMarketDepthViews(marketDepth);
                        }
                    });
                }
            } catch (SocketTimeoutException io) {

                Log.i(this.toString(), "Connect timeout. Try again later.");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setIndeterminateProgress(false);
                        Toast.makeText(mContext, "Connect timeout. Try again later.", Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Requests stock detail asynchronously; a successful reply is cached and then shown from the
     * cache.
     */
    private void getStockFromApi(String stockCode, boolean refreshFlag) {
        OkHttpClient client = new OkHttpClient.Builder().build();
        okhttp3.HttpUrl.Builder urlBuilder = HttpUrl.parse(SettingsActivity.apiHost(getApplicationContext()) + "/detail.php").newBuilder();
        urlBuilder.addQueryParameter("data", "json");
        try {
            urlBuilder.addQueryParameter("code", URLEncoder.encode(stockCode, TextEncoding.charset.name()));
        } catch (Exception e) {
        }
        urlBuilder.addQueryParameter("v", "2");
        String url = urlBuilder.build().toString();

        MyLog.d(TAG, url);
        Request.Builder builder = new Request.Builder()
                .url(url);

        // A logged-in user sends User-Id; a realtime subscriber also sends a token, and addHeader
        // appends rather than replaces.
        if (UserModel.isLogin(mContext)) {
            long userId = UserModel.id(mContext);
            builder.addHeader("User-Id", String.valueOf(userId));
        }

        if (SettingsHelper.isRealtimeSubscriber(mContext)) {
            User user = new User(mContext);
            UserModel userModel = user.getUserModel();
            String accessToken = userModel.accessToken;
            builder.addHeader("Token", accessToken);

            long userId = UserModel.id(mContext);
            builder.addHeader("User-Id", String.valueOf(userId));
            builder.addHeader("Real-Time-Data", SettingsHelper.isRealtimeSubscriber(mContext) ? "1" : "0");
            if (SettingsHelper.isRealtimeSubscriber(mContext)) {
                builder.addHeader("Real-Time-Api-Key", SettingsHelper.apiKeyRealtime);
            }
        }

        Request request = builder.build();
        Handler mainHandler = new Handler(mContext.getMainLooper());
        // Incremented before the call and decremented once in either callback, so it counts
        // requests still in flight.
        mProgressCounter++;
        setIndeterminateProgress(true);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mProgressCounter -= 1;
                        setIndeterminateProgress(false);
                        Toast.makeText(mContext, "Connect timeout. Try again later.", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                mProgressCounter -= 1;

                if (!response.isSuccessful()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setIndeterminateProgress(false);
                            Toast.makeText(mContext, "Response issue (" + response.code() + ").", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }

                // The body can be consumed only once, so it is read here on the callback thread
                // and only the string is handed to the main thread.
                String data = response.body().string();
                int statusCode = response.code();

                try {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setIndeterminateProgress(false);
                            // isSuccessful() already passed, so this catches the other 2xx codes,
                            // such as 204.
                            if (statusCode != 200) {
                                Toast.makeText(StockDetailActivity.this, "Server issue (" + statusCode + ") :(. Please try again later.", Toast.LENGTH_SHORT).show();
                            }

                            // The reply is saved to the cache and then reloaded through
                            // getStockFromCache, so the network path and the cache-first path fill
                            // the screen through one loader; the save must come first.
                            if (data != null) {
                                try {
                                    Cache.saveCache(getApplicationContext(), Stock_Code, data);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            getStockFromCache();

                            // Refresh work runs only when the basic fragment exists and this was a
                            // refresh; a normal load stops after the cache reload.
                            if (stockDetailBasic != null) {
                                if (refreshFlag) {
                                    MyLog.i(TAG, "refresh");

                                    // With a null fragment context the pager is set up again
                                    // before the fragment methods below run.
                                    if (stockDetailBasic.mContext == null) {
                                        setupViewPager(true);
                                    }

                                    addFinancialReportListView();
                                    addFinancialReportTableView();

                                    stockDetailBasic.getNews();
                                    stockDetailBasic.getAnnoucements();
                                    stockDetailBasic.getComments();
                                    stockDetailBasic.getPosts();
                                    stockDetailBasic.setupQuickChart();
                                    stockDetailBasic.setupStats();
                                    stockDetailBasic.setupComponentText();
                                }
                            } else {
                                MyLog.i(TAG, "unable to refresh");
                            }

                            try {
                                setDate(Stock_Code);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initChartButton(int id) {

        Button button = (Button) findViewById(id);
        View viewChart = (Button) findViewById(id);


        if (viewChart == null) {
            Log.i(TAG, "Chart button not found.");
            return;
        }
        viewChart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!Connection.isOnline(StockDetailActivity.this, true)) return;
                chartButtonListener();
            }
        });
    }

    private void initChartingButton(int id) {
        View btn = (Button) findViewById(id);
        if (btn == null) {
            Log.i("Detail", "Charting button not found.");
            return;
        }

        // Set listener
        MyLog.i(TAG, "init charting button");
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!Connection.isOnline(StockDetailActivity.this, true)) return;

                if (stock == null) {
                    Toast.makeText(getApplicationContext(), "Loading data, please wait", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent(mContext, ChartingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("code", stock.code);
                bundle.putString("name", stock.name);
                // The shared codes and names lists and the watchlist id go along with the stock.
                bundle.putString("codes", codes);
                bundle.putString("names", names);
                bundle.putLong("watchlist_id", list_id);
                intent.putExtras(bundle);
                safeStartActivity(StockDetailActivity.this, intent);
            }

            public static void safeStartActivity(Context context, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                // A null intent is ignored rather than started.
                if (intent == null) {
                    return;
                }
                context.startActivity(intent);
            }
        });
    }


    private void initCompanySummaryButton() {

        View viewChart = (Button) findViewById(R.id.viewCompanySummary);


        if (viewChart == null) {
            return;
        }
        viewChart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                companySummaryButtonListener();
            }
        });
    }

    private void initHeadlinesButton() {
        View viewChart = (Button) findViewById(R.id.viewHeadline);


        if (viewChart == null) {
            return;
        }

        viewChart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HeadlineButtonListener();
            }
        });
    }

    private void initProfitLossAddButton() {
        View viewProfitLossAdd = (Button) findViewById(R.id.viewProfitLossAdd);

        if (viewProfitLossAdd == null) {
            return;
        }

        viewProfitLossAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ProfitLossAddListener();
            }
        });
    }

    /**
     * One financial report row; every field is kept as the string received.
     */
    private class Report {
        protected String net_pl;
        protected String id;
        protected String code;
        protected String name;
        protected String description;
        protected String financial_year_end;
        protected String DPS; // dividend
        protected String DY;  // dividen yield
        protected String EPS;
        protected String NTA;
        protected String ROE;
        protected String PE;
        protected String Quarter;
        protected String QuarterDate;
        protected String price;

        /**
         * Maps 0 to PE, 1 to EPS, 2 to DY, 3 to ROE and 4 to NTA; any other index gives an empty
         * string.
         */
        protected String getMetricByIndex(int varIndex) {
            switch (varIndex) {
                case 0:
                    return PE;
                case 1:
                    return EPS;
                case 2:
                    return DY;
                case 3:
                    return ROE;
                case 4:
                    return NTA;
            }

            return "";
        }

        /**
         * Null or empty gives "-"; otherwise net_pl must parse as an integer, so "12.5" throws,
         * and the formatted number gets a "k" suffix.
         */
        public String getNetProfit() {
            if (net_pl == null) return "-";
            if (net_pl.equals("")) return "-";

            return numberFormat(Integer.valueOf(net_pl)) + "k";
        }
    }
}
