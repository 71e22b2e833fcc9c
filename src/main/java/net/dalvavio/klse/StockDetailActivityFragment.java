package net.dalvavio.klse;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.viewpagerindicator.TitlePageIndicator;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.client.SocketIOException;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.EngineIOException;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.io.File;
import java.io.IOException;
import java.math.RoundingMode;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import net.dalvavio.klse.database.WatchlistDBAdapter;
import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.ColorHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.OkHttpHelper;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.model.CommentModel;
import net.dalvavio.klse.model.StockRelatedWarrantModel;
import net.dalvavio.klse.model.WarrantModel;
import net.dalvavio.klse.rest.RestComment;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;
import net.dalvavio.klse.view.CustomViewPager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.charset.StandardCharsets;

public class StockDetailActivityFragment extends SherlockTrackedFragment {

    /**
     * Holds one Report per entry of the cached JSON "reports" array, in JSON order.
     * getStockFromApi and getStockFromCache both clear it, and addFinancialReportTableView casts
     * each element back to Report, so only Report objects may be added.
     */
    public ArrayList<Object> reportArr = new ArrayList<Object>();
    ImageView buttonAddRemove;
    ImageView buttonShare;
    ImageView refreshbutton;
    ProgressBar progressbar;
    TextView textName;
    TextView textCode;
    TextView textPrice;
    TextView textCurrency;
    Toolbar toolbar;
    /**
     * These labels are in the same order as the cases of Report.getValue: index 0 is PE, 1 is EPS,
     * 2 is DY, 3 is ROE and 4 is NTA.
     */
    String[] stockParam = {"PE", "EPS", "DY", "ROE", "NTA"};
    private final String PREFERENCE = "preference";
    /**
     * The one model every view in this fragment reads. onCreateView creates it with only the code
     * and name; getStockFromCache then overwrites its fields from JSON, and the socket handlers
     * change its prices, volumes and bid/ask values in place.
     */
    public Stock stock;
    public StockDetailBasic stockDetailBasic;
    /**
     * Read first from the activity's intent extras and then, if present, from the fragment
     * arguments, which win. It names the cache file and is the code sent in the detail, news and
     * comment requests.
     */
    public String Stock_Code;
    public String Stock_Name;
    public String Stock_Exchange;
    public long Stock_Id;
    TitlePageIndicator mIndicator;
    CustomViewPager mPager;
    /**
     * Filled in the same loop and in the same order as reportArr, but with typed fields; it backs
     * financialReportsAdapter, which is created over this list in onCreateView, so the list object
     * must be cleared and refilled rather than replaced.
     */
    public ArrayList<FinancialReportModel> financialReports = new ArrayList<FinancialReportModel>();
    FinancialReportAdapter
        financialReportsAdapter;
    ListView listViewNews;
    List<AnnouncementsModel> announcementModels = new ArrayList<AnnouncementsModel>();
    /**
     * Cache lifetime in milliseconds: 300000 ms is 5 minutes. fillData only applies it to users
     * who are not realtime subscribers.
     */
    long cacheTime = 300000;
    public boolean disableScrolling = false;
    public boolean isMarketDepthButtonAnimated = false;
    String TAG = "StockDetail";
    StockDetailFragmentAdapter stockDetailFragmentAdapter;
    boolean isFinancialViewTouched = false;
    TextView textViewNotFound;
    NewsAdapter newsAdapter;
    StockDetailReports stockDetailReports;
    BalanceSheetFragment balanceSheetFragment;
    public StockDetailWarrantFragment stockDetailWarrantFragment;
    ShareChangeActivityFragment shareChangeActivityFragment;
    public static boolean showMarketDepth;
    public StockDetailActivityFragment stockDetailActivity;
    public DividendsFragment dividendsFragment;
    public StockDetailTradeDetailFragment stockDetailTradeDetailFragment;
    public StockDetailRelatedWarrantsFragment stockDetailRelatedWarrantsFragment;
    /**
     * Raised on the main thread before each detail or news request and lowered on the main thread
     * when that request ends, whatever the outcome.
     */
    int mProgressCounter = 0;
    MenuItem refreshItem;
    MenuItem watchlistToggleItem;
    boolean isFirstLoad = false;
    /**
     * Ordered tab titles for the pager. getStockFromCache computes a new list from the stock
     * flags, and setupViewPager creates one fragment per recognised title in this order; the list
     * object is shared with StockDetailFragmentAdapter, so it is cleared and refilled, never
     * replaced.
     */
    ArrayList<String> CONTENT = new ArrayList<>();
    /**
     * Inflated once in onCreateView; later onCreateView calls return this same view, so listeners
     * and fields set on it survive a view recreation.
     */
    View view;
    boolean isLongPress = false;
    boolean liveStreamOn = false;
    boolean isNewsLoading = false;
    public final List<NewsModel> listNewsModels = new ArrayList<NewsModel>();

    StockCommentsAdapter stockCommentsAdapter;
    RecyclerView recyclerViewComments;

    boolean isPostsLoading;
    boolean isAnnouncementsLoading;
    boolean isCommentLoading;
    List<CommentModel> listCommentModels = new ArrayList<CommentModel>();

    /**
     * Created by socketConnect and disconnected both at the start of socketConnect and in onPause,
     * so at most one connection from this fragment is active at a time.
     */
    private Socket mSocket;
    /**
     * The pending task that ends a price flash. The update handler removes it before posting a new
     * one, so only the most recent flash restores the colours.
     */
    Runnable textPriceRunnable;

    ObservableScrollView
        scrollViewChartOptions;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Reads stock.code and stock.name without a null check; onOptionsItemSelected rejects these
     * menu ids while stock is null before calling here.
     */
    private Intent AnnouncementsIntent() {
        Intent i = new Intent(mContext, AnnouncementsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("stockCode", stock.code);
        bundle.putString("stockName", stock.name);
        bundle.putBoolean("stepFurther", false);
        i.putExtras(bundle);

        return i;
    }

    /**
     * Guards against a missing stock with a toast, then opens I3Parser with the code, name and
     * description under the Stock_* keys. Menu id 12 in both the options menu and the popup calls
     * this.
     */
    private void Headline2ButtonListener() {
        if (stock == null) {
            Toast.makeText(
                mContext.getApplicationContext(),
                "Loading data, please wait", Toast.LENGTH_SHORT
            ).show();
            return;
        }

        Intent j = new Intent(mContext, I3Parser.class);
        Bundle bundle = new Bundle();
        bundle.putString("Stock_Code", stock.code);
        bundle.putString("Stock_Name", stock.name);
        bundle.putString("Stock_Description", stock.description);

        j.putExtras(bundle);
        startActivity(j);
    }

    /**
     * Same guard and the same three Stock_* extras as Headline2ButtonListener, but the target is
     * HeadlinesWeb. Used by the headline button and by menu id 11.
     */
    private void HeadlineButtonListener() {
        if (stock == null) {
            Toast.makeText(
                mContext.getApplicationContext(),
                "Loading data, please wait", Toast.LENGTH_SHORT
            ).show();
            return;
        }
        Intent j = new Intent(mContext, HeadlinesWeb.class);
        Bundle bundle = new Bundle();
        bundle.putString("Stock_Code", stock.code);
        bundle.putString("Stock_Name", stock.name);
        bundle.putString("Stock_Description", stock.description);

        j.putExtras(bundle);
        startActivity(j);
    }

    /**
     * Builds the news list screen for this stock; stepFurther is passed as false. Only menu id 20
     * uses it.
     */
    private Intent NewsListIntent() {
        Intent i = new Intent(mContext, NewsListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("stockCode", stock.code);
        bundle.putString("stockName", stock.name);
        bundle.putBoolean("stepFurther", false);
        i.putExtras(bundle);

        return i;
    }

    /**
     * The price alert screen reads its stock from the "code" and "name" keys, unlike most other
     * screens here, which use StockCode or Stock_Code. Used by menu id 9.
     */
    private Intent PriceAlertIntent() {
        Intent i = new Intent(mContext, PriceAlertTabsActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("code", stock.code);
        bundle.putString("name", stock.name);
        i.putExtras(bundle);

        return i;
    }

    /**
     * Shows the loading toast instead of opening the P&L screen while stock is null.
     */
    private void ProfitLossAddListener() {
        if (stock == null) {
            Toast.makeText(
                mContext.getApplicationContext(),
                "Loading data, please wait", Toast.LENGTH_SHORT
            ).show();
            return;
        }
        startActivity(ProfitLossIntent());
    }

    /**
     * setToPortfolioActivity is passed as true to the P&L entry screen; the code and name use the
     * StockCode and StockName keys.
     */
    private Intent ProfitLossIntent() {
        Intent i = new Intent(mContext, ProfitLossAddActivity.class);

        // Create the bundle
        Bundle bundle = new Bundle();

        // Add your data to bundle
        bundle.putString("StockCode", stock.code);
        bundle.putString("StockName", stock.name);
        bundle.putBoolean("setToPortfolioActivity", true);

        // Add the bundle to the intent
        i.putExtras(bundle);

        return i;
    }

    /**
     * Passes isRetail as false so that, after the header, addBasicFragment also draws the
     * fundamentals or warrant panel.
     */
    private void addBasic() {
        addBasic(false);
    }

    /**
     * Draws the panel under the header. For warrants it fills the warrant numbers and returns
     * early; for shares it fills the ratios, par value, share count and year range, sets the
     * growth badges, and then wires the buttons, swipe refresh and chart touch handling. It does
     * nothing until the pager adapter exists, because the panel and the chart live in pages that
     * setupViewPager creates.
     */
    private void addBasicFragment() {
        MyLog.i(TAG, "addBasicFragment");
        RelativeLayout viewFundamental = (RelativeLayout) view
            .findViewById(R.id.layoutFundamental);
        RelativeLayout viewWarrantInfo = (RelativeLayout) view
            .findViewById(R.id.layoutWarrantInfo);
        // Before setupViewPager has run there is no adapter, so this returns; addTextToRow, which
        // setupViewPager posts, calls back into here once the pages exist.
        if (stockDetailFragmentAdapter == null) {
            MyLog.i(TAG, "stockDetailFragmentAdapter is null");
            return;
        }

        if (stockDetailFragmentAdapter == null
            || stockDetailBasic == null) {
            MyLog.i(TAG, "stockDetailBasic is null 2");
        }

        if (stock.warrant == null) {
            MyLog.i(TAG, "warrant is null");
        } else {
            MyLog.i(TAG, "warrant is not null");
        }

        // Set Info
        TextView textBuyRate = (TextView) view
            .findViewById(R.id.textBuyRate);
        // buy_rate is a fraction: 0.456 becomes Math.round(45.6), which is 46, shown as "46%".
        // Written before the warrant check, so it applies to both branches.
        if (textBuyRate != null) {
            textBuyRate.setText(Math.round((stock.buy_rate * 100)) + "%");
        }

        // Set up basic view for warrants
        if (stock.warrant != null) {
            // In the warrant branch the share fundamentals and the numbers block are hidden and
            // the warrant numbers block is shown; the text views below are reused, so their ids do
            // not match their content: textRM999 shows gearing, textPar the warrant type, textDY
            // the exercise value, textNetProfit the ratio and textShares the maturity date.
            viewWarrantInfo.setVisibility(View.GONE);
            if (viewFundamental.findViewById(R.id.basicViewFundamental) == null) {
                MyLog.i(TAG, "viewFundamental is null");
                return;
            }
            MyLog.i(TAG, "setting warrant info");
            viewFundamental.findViewById(R.id.basicViewFundamental)
                .setVisibility(View.GONE);
            viewFundamental.findViewById(R.id.layoutNumbersBasic)
                .setVisibility(View.GONE);
            view
                .findViewById(R.id.layoutNumbersWarrant)
                .setVisibility(
                    View.VISIBLE);

            // Looked up from the whole fragment view, not from viewFundamental, because the
            // warrant numbers block sits outside the fundamentals layout.
            TextView warrantPremium = (TextView) view
                .findViewById(R.id.textPremium);
            TextView warrantPremiumPercent = (TextView) view
                .findViewById(
                    R.id.textPremiumPercent);
            TextView textRM999 = (TextView) view
                .findViewById(R.id.textRM999);
            TextView textPar = (TextView) view.findViewById(R.id.textPar);
            TextView textDY = (TextView) view.findViewById(R.id.textDY);
            TextView textNetProfit = (TextView) view
                .findViewById(R.id.textNetProfit);
            TextView textYearRange = (TextView) view
                .findViewById(R.id.layoutNumbersWarrant)
                .findViewById(R.id.textWarrantYearRange);
            TextView textShares = (TextView) view.findViewById(R.id.textShares);
            TextView textWarrantType = (TextView) view
                .findViewById(R.id.textWarrantType);

            // Up to three decimals with trailing zeros dropped: a ratio_from of 1.0 and ratio_to
            // of 0.5 print as "1 : 0.5".
            NumberFormat f = new DecimalFormat("##.###");

            warrantPremium.setText(String.valueOf(stock.warrant.premium));

            warrantPremiumPercent.setText(String
                .valueOf(stock.warrant.premium_percent));

            // Only a negative premium percentage gets a colour change; other values keep the
            // layout's text colour.
            if (stock.warrant.premium_percent < 0) {
                warrantPremiumPercent.setTextColor(ColorHelper.Green());
            }

            // Numbers from optDouble print through String.valueOf, so a missing JSON key shows as
            // "NaN".
            textRM999.setText(String.valueOf(stock.warrant.gearing));
            textPar.setText(String.valueOf(stock.warrant.type)
                .toUpperCase());
            textDY.setText(String
                .valueOf(stock.warrant.exercise_value));

            textNetProfit.setText(f.format(stock.warrant.ratio_from)
                + " : " + f.format(stock.warrant.ratio_to));

            // The maturity date must be in yyyy-MM-dd form; it is reprinted as day, short month
            // name and year, followed by the time left from StockRelatedWarrantModel.periodLeft in
            // brackets. The output format uses the device locale for the month name. On a
            // ParseException the field keeps its previous text.
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd", Locale.ENGLISH);
            try {
                Date d = dateFormat.parse(stock.warrant.maturity_date);
                System.out.println(d);
                SimpleDateFormat df = new SimpleDateFormat(
                    "dd MMM, yyyy");
                String formattedDate = df.format(d);

                textShares.setText(formattedDate
                    + " ("
                    + StockRelatedWarrantModel.periodLeft(d
                    .getTime())
                    + ")");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The range is written when at least one end is known; both values go through string
            // concatenation, so an unknown end prints as "NaN".
            if (!Double.isNaN(stock.year_low) || !Double.isNaN(stock.year_high)) {
                textYearRange.setText(stock.year_low + " - " + stock.year_high);
            }

            textWarrantType.setText(stock.warrant.issuer);

            // for certain warrants without fundamentals
            viewFundamental.findViewById(R.id.viewNoFundamental)
                .setVisibility(View.GONE);

            // The warrant branch wires the swipe refresh, chart touch handling and buttons itself
            // and returns, so setupIndicator and the share fields below never run for warrants.
            initSwipeToRefresh();
            setupQuickChartListener();
            init();
            viewFundamental.setVisibility(View.VISIBLE);

            return;
        }

        // Share branch: the warrant info layout is hidden first, and the panel is only made
        // visible after every field is filled.
        viewWarrantInfo.setVisibility(View.GONE);
        TextView textEPS = (TextView) viewFundamental
            .findViewById(R.id.textBEPS);
        TextView textNTA = (TextView) viewFundamental
            .findViewById(R.id.textBNTA);
        TextView textDPS = (TextView) viewFundamental
            .findViewById(R.id.textBD);
        TextView textPER = (TextView) viewFundamental
            .findViewById(R.id.textBPER);
        TextView textROE = (TextView) viewFundamental
            .findViewById(R.id.textBROE);
        TextView textDY = (TextView) viewFundamental
            .findViewById(R.id.textBDY);
        TextView textMarketCap = (TextView) viewFundamental
            .findViewById(R.id.textBP2);
        TextView textParValue = (TextView) viewFundamental
            .findViewById(R.id.textBP3);
        TextView textShares = (TextView) viewFundamental
            .findViewById(R.id.textBShares);
        TextView textPar = (TextView) viewFundamental
            .findViewById(R.id.textBPar);

        // A null here means the fundamentals layout has not been inflated yet, so the method stops
        // before touching any field; a later addTextToRow call fills it.
        if (textEPS == null) {
            Log.i(TAG, "not yet setup");
            return;
        }

        // hasFundamental 0 swaps the full ratio block for the reduced no-fundamental block, and
        // textShares is redirected to the view in that block so that the year range written below
        // lands there.
        if (stock.hasFundamental == 0) {
            viewFundamental.findViewById(R.id.viewNoFundamental).setVisibility(
                View.VISIBLE);
            // This reassignment is why the year range further down goes into textNBShares for
            // stocks without fundamentals and into textBShares otherwise.
            textShares = (TextView) viewFundamental
                .findViewById(R.id.textNBShares);
            viewFundamental.findViewById(R.id.basicViewFundamental)
                .setVisibility(View.GONE);
        } else {
            viewFundamental.findViewById(R.id.viewNoFundamental).setVisibility(
                View.GONE);
            viewFundamental.findViewById(R.id.basicViewFundamental)
                .setVisibility(View.VISIBLE);
        }

        // Set up basic view for shares
        view.findViewById(R.id.layoutNumbersWarrant).setVisibility(
            View.GONE);

        // Set Info
        textEPS.setText(Double.isNaN(stock.EPS) ? "-" : String
            .valueOf(stock.EPS));
        // Like EPS above, each ratio shows "-" when the cached JSON lacked it, because optDouble
        // returns NaN for a missing or non-numeric key.
        textNTA.setText(Double.isNaN(stock.NTA) ? "-" : String
            .valueOf(stock.NTA));
        textDPS.setText(Double.isNaN(stock.DPS) ? "-" : String
            .valueOf(stock.DPS));
        textPER.setText(Double.isNaN(stock.PE) ? "-" : String
            .valueOf(stock.PE));
        textROE.setText(Double.isNaN(stock.ROE) ? "-" : String
            .valueOf(stock.ROE));
        textDY.setText(Double.isNaN(stock.DY) ? "-" : String
            .valueOf(stock.DY));

        // Other data
        textMarketCap.setText(stock.marketCap);

        // A par value of 0 counts as unknown as well as NaN, so both print "-".
        if (Double.isNaN(stock.par_value) || stock.par_value == 0) {
            textParValue.setText("-");
        } else {
            textParValue.setText(stock.par_value + "");
        }

        // Shares are shown in millions: 2,500,000,000 shares divided by 1,000,000 is 2500,
        // formatted by Helper.formatNumber and followed by " mil". A count of 0 prints "-".
        textPar.setText(stock.shares != 0 ? Helper.formatNumber((stock.shares / 1000000)) + " mil" : "-");

        // Writes into whichever view textShares was pointed at above, depending on hasFundamental.
        if (!Double.isNaN(stock.year_low) || !Double.isNaN(stock.year_high)) {
            textShares.setText(stock.year_low + " - " + stock.year_high);
        }

        // Colours the eight growth badges from the indicator flags; only shares reach this call.
        setupIndicator();

        MyLog.i(TAG, "addBasicFragment3");

        viewFundamental.setVisibility(View.VISIBLE);

        init();
        initSwipeToRefresh();
        setupQuickChartListener();
    }

    /**
     * List form of the financial reports, used when the details.financialListView preference is
     * on. The adapter and listeners are attached on the first call only; later calls just notify
     * the adapter, because financialReports is refilled in place by getStockFromCache.
     */
    private void addFinancialReportListView() {
        Log.i("StockDetailActivity", "addFinancialReport");
        final ListView listviewReports = (ListView) view
            .findViewById(R.id.listviewReportsF);

        // The list lives in the Reports page, so it is null until that page's view exists.
        if (listviewReports == null) {
            Log.i("addFinancialReport", "listview is null");

            return;
        }

        // An adapter already set means listeners were attached earlier; a refresh only needs the
        // adapter told that financialReports changed.
        if (listviewReports.getAdapter() != null) {
            financialReportsAdapter.notifyDataSetChanged();

            return;
        }
        // Stored in the field so the empty-report branch below can reuse it.
        textViewNotFound = (TextView) view
            .findViewById(R.id.textViewNotFound);
        // With no reports only the "Reports not found" message is shown and no listeners are
        // attached, so the next call with data still takes this setup path.
        if (financialReports.size() > 0) {
            Log.i("addFinancialReport",
                "Size:" + String.valueOf(financialReports.size()));

            setFinancialReportSwitchView();

            final TextView textViewSwitch = (TextView) view
                .findViewById(R.id.textViewSwitch);
            // The handler and task are created once per setup and shared by every touch on the
            // list, so a new touch can cancel the hide that the previous release scheduled.
            final Handler mHandler = new Handler();
            final Runnable myTask = new Runnable() {
                @Override
                public void run() {
                    textViewSwitch.setVisibility(View.GONE);
                }
            };

            // Shows the list/table switch label while the list is touched and hides it 1500 ms
            // after release; a new ACTION_DOWN cancels a pending hide so the label does not vanish
            // mid-gesture. With resultType 1 the label is left alone. Returning false lets the
            // list still scroll and take clicks.
            listviewReports.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View arg0, MotionEvent event) {
                    // resultType 1 skips the label handling entirely and leaves the touch to the
                    // list.
                    if (financialReportsAdapter.resultType == 1) {
                        return false;
                    }

                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            // touch
                            textViewSwitch.setVisibility(View.VISIBLE);
                            mHandler.removeCallbacks(myTask);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // release
                            mHandler.postDelayed(myTask, 1500);
                            break;
                    }

                    return false;
                }
            });

            // Made visible only now, after the empty-list case has been ruled out.
            listviewReports.setVisibility(View.VISIBLE);

            if (listviewReports.getAdapter() == null) {
                listviewReports.setAdapter(financialReportsAdapter);
            }

            listviewReports.setClickable(true);

            // Row clicks open the report document. Row 0 is ignored in both modes. resultType 0
            // rows are FinancialReportModel objects; any other mode yields
            // FinancialReportAdapter.AnnualFinancialResult rows, and only the quarterly mode
            // passes the "financial-reports" type.
            listviewReports
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView,
                                            View v, int position, long arg3) {
                        // Position 0 is skipped before getItem is called, so the cast below only
                        // ever sees rows from position 1 onward.
                        if (financialReportsAdapter.resultType == 0) {
                            if (position == 0) {
                                return;
                            }
                            try {
                                // Any exception from this cast or from launching the activity is
                                // caught below and the click has no effect.
                                FinancialReportModel financialResult = (FinancialReportModel) financialReportsAdapter
                                    .getItem(position);
                                // The text "null" is checked as well as null and empty, because
                                // org.json's optString turns a JSON null into the string "null",
                                // and ref_url is filled with optString.
                                if (financialResult.ref_url == null
                                    || financialResult.ref_url
                                    .equals("")
                                    || financialResult.ref_url
                                    .equals("null")) {
                                    Toast
                                        .makeText(
                                            mContext
                                                .getApplicationContext(),
                                            "Sorry, no report is available for this record.",
                                            Toast.LENGTH_SHORT
                                        )
                                        .show();
                                    return;
                                }

                                Intent i = new Intent(
                                    mContext,
                                    AnnouncementActivity2.class
                                );
                                Bundle bundle = new Bundle();

                                bundle.putString("Stock_Code",
                                    stock.code);
                                bundle.putString("Stock_Name",
                                    stock.name);
                                bundle.putString("Stock_Description",
                                    stock.description);
                                bundle.putString("url",
                                    financialResult.ref_url);
                                bundle.putString("type",
                                    "financial-reports");
                                bundle.putString("id",
                                    financialResult.id);
                                bundle.putLong("ann_id",
                                    financialResult.ann_id);

                                i.putExtras(bundle);
                                startActivity(i);
                            } catch (Exception e) {
                            }
                        } else {
                            // Annual mode also ignores position 0 before calling getItem.
                            if (position == 0) {
                                return;
                            }
                            // No try block here: an exception from this cast or the launch is not
                            // caught in this branch.
                            FinancialReportAdapter.AnnualFinancialResult financialResult = (FinancialReportAdapter.AnnualFinancialResult) financialReportsAdapter
                                .getItem(position);
                            if (financialResult.ref_url == null
                                || financialResult.ref_url
                                .equals("")
                                || financialResult.ref_url
                                .equals("null")) {
                                Toast
                                    .makeText(
                                        mContext
                                            .getApplicationContext(),
                                        "Sorry, no report is available for this record.",
                                        Toast.LENGTH_SHORT
                                    )
                                    .show();
                                return;
                            }

                            Intent i = new Intent(mContext,
                                AnnouncementActivity2.class);
                            Bundle bundle = new Bundle();

                            bundle.putString("Stock_Code", stock.code);
                            bundle.putString("Stock_Name", stock.name);
                            bundle.putString("Stock_Description",
                                stock.description);

                            bundle.putString("url",
                                financialResult.ref_url);
                            bundle.putString("id",
                                financialResult.id);
                            bundle.putLong("ann_id",
                                financialResult.ann_id);

                            i.putExtras(bundle);
                            startActivity(i);
                        }
                    }
                });

            // Tells the list that financialReports has new rows after the adapter was attached.
            financialReportsAdapter.notifyDataSetChanged();

            // For a StockDetailReports2 page the list's height is set from its items. The extra
            // thread only posts to the list's queue, so the sizing runs on the UI thread after the
            // list's pending layout work.
            if (stockDetailFragmentAdapter.getItem(2) != null
                && stockDetailFragmentAdapter.getItem(2) instanceof StockDetailReports2) {
                final ListView finalListviewReports = listviewReports;
                Runnable run = new Runnable() {
                    public void run() {
                        // wait for the listview to finish loading
                        finalListviewReports.post(new Runnable() {
                            public void run() {
                                Helper
                                    .setListViewHeightBasedOnItems(finalListviewReports);
                            }
                        });
                    }
                };
                Thread startThread = new Thread(run);
                startThread.start();
            }
            // Hides the not-found message that an earlier empty result may have shown.
            textViewNotFound.setVisibility(View.GONE);
        } else {
            // With no reports the message names the stock and the list keeps whatever visibility
            // it had.
            Log.i("StockDetailActivity", "financialReports size is 0");
            textViewNotFound.setText("Reports not found for " + stock.name);
            textViewNotFound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Table form of the financial reports, used when details.financialListView is off. It rebuilds
     * the header and every data row on each call from reportArr, adding a net profit column only
     * in landscape.
     */
    private void addFinancialReportTableView() {
        TableLayout tableReports = (TableLayout) view
            .findViewById(R.id.tableReportsF);
        // The table lives in the Reports page, so it is null until that page's view exists;
        // addTextToRow posts this method to run after the table is laid out.
        if (tableReports == null) {
            MyLog.i(TAG, "table reports is null");
            return;
        }
        // Wires the label that switches between list and table before anything else, so it works
        // even when the table turns out empty.
        setFinancialReportSwitchView();

        // Hide the switch a while after touching ends
        ScrollView scrollViewReports = (ScrollView) view
            .findViewById(R.id.scrollViewReports);
        // The listener below is attached on every call and replaces the previous one, each with
        // its own handler and hide task.
        scrollViewReports.setVisibility(View.VISIBLE);
        // Shows the switch label on touch, drag and scroll, and hides it 1500 ms after release.
        // Each new touch, drag or scroll removes the pending hide, so the label stays visible
        // while the user keeps interacting. Returning false lets the ScrollView scroll normally.
        scrollViewReports.setOnTouchListener(new View.OnTouchListener() {
            final TextView textViewSwitch = (TextView) view
                .findViewById(R.id.textViewSwitch);
            final Handler mHandler = new Handler();
            final Runnable myTask = new Runnable() {
                @Override
                public void run() {
                    // The delayed hide is skipped while isFinancialViewTouched is true.
                    if (!isFinancialViewTouched) {
                        textViewSwitch.setVisibility(View.GONE);
                    }
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // touch
                        textViewSwitch.setVisibility(View.VISIBLE);
                        mHandler.removeCallbacks(myTask);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // scroll
                        textViewSwitch.setVisibility(View.VISIBLE);
                        mHandler.removeCallbacks(myTask);
                        break;
                    case MotionEvent.ACTION_SCROLL:
                        // scroll
                        textViewSwitch.setVisibility(View.VISIBLE);
                        mHandler.removeCallbacks(myTask);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // release
                        mHandler.postDelayed(myTask, 1500);
                        break;
                }
                return false;
            }
        });

        // The header row is part of the table; without it no data rows are written.
        TableRow tableHeader = (TableRow) view.findViewById(R.id.tableHeader);
        if (tableHeader == null) {
            MyLog.i(TAG, "tableHeader is null");
            return;
        }
        // Cleared first because this method rebuilds the header on each call; without it the
        // columns would repeat.
        tableHeader.removeAllViews();
        // Headers
        String[] tableHeaderContent = {"EPS", "NTA", "DPS", "Q",
            "Fin. Date",};
        // The widths passed here only matter for "Q", since addTextToHeader applies a width only
        // to that column.
        for (String s : tableHeaderContent) {
            addTextToHeader(tableHeader, s,
                s.equals("Q") ? 20 : 100);
        }

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_UNDEFINED) {
            Log.i("StockDetailActivity", "Landscape Mode");
            addTextToHeader(tableHeader, "Net", 100);
        } else {
            Log.i("StockDetailActivity", "Portrait Mode");
        }

        // The net profit column is added only in landscape; the row loop below adds a net cell
        // under the same condition, which keeps headers and cells aligned.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("StockDetailActivity", "Landscape Mode");
            addTextToHeader(tableHeader, "Net", 100);
        } else {
            Log.i("StockDetailActivity", "Portrait Mode");
        }
        Log.i("StockDetailActivity", "Rebuild Tables");

        // Data rows are written only when reportArr has entries; otherwise the old rows are
        // removed and the not-found message is shown.
        if (reportArr.size() > 0) {
            TextView textViewTableNotFound = (TextView) view
                .findViewById(R.id.textViewTableNotFound);
            if (textViewTableNotFound != null) {
                textViewTableNotFound.setVisibility(View.GONE);
            }
            // Delete all the rows expect header
            int numChildren = tableReports.getChildCount();
            // numChildren is read once and index 1 is removed each time, so the header at index 0
            // stays: with a header and four rows, numChildren is 5 and four removals leave only
            // the header.
            for (int x = 1; x < numChildren; x++) {
                View view = tableReports.getChildAt(1);
                tableReports.removeView(view);
            }

            // Add Data
            for (int x = 0; x < reportArr.size(); x++) {
                // Cells are added in header order: EPS, NTA, DPS, quarter, quarter end date, and
                // net profit in landscape.
                TableRow tableRow = new TableRow(mContext);
                Report report = (Report) reportArr.get(x);

                // Win vs Lose color
                int textColor = Color.WHITE;
                // The first four rows use green text; later rows keep opaque white.
                if (x < 4) {
                    // The four most recent rows use the theme green; the parse calls that follow
                    // only test the values, and since an unparseable value is ignored, the colour
                    // is the same either way.
                    textColor = getResources().getColor(
                        R.color.klse_green
                    );
                    try {
                        Float.parseFloat(report.EPS);
                        if (report.NTA != null && !report.NTA.equals("")) {
                            Float.parseFloat(report.NTA);
                        }
                        if (report.DPS != null && !report.DPS.equals("")) {
                            Float.parseFloat(report.DPS);
                        }
                    } catch (NumberFormatException | NullPointerException e) {
                        // Values that are not numbers are shown as their text.
                    }
                }

                // Empty strings from optString print as "-" through addTextToRowWithValues.
                addTextToRowWithValues(tableRow, report.EPS, textColor);
                addTextToRowWithValues(tableRow, report.NTA, textColor);
                addTextToRowWithValues(tableRow, report.DPS, textColor);

                // The quarter column goes through the four-argument overload.
                addTextToRowWithValues(
                    tableRow, report.Quarter, textColor,
                    0.05f
                );
                addTextToRowWithValues(
                    tableRow, report.QuarterDate,
                    textColor
                );

                // getNetProfit goes through Integer.parseInt, so a profit_loss that is not a whole
                // number within int range throws here; addTextToRow's caller posts this method, so
                // that exception is not caught by addTextToRow's try block.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    addTextToRowWithValues(
                        tableRow,
                        report.getNetProfit(), textColor
                    );
                }
                tableReports.addView(tableRow);
            }
        } else {
            // Delete all the rows expect header
            int numChildren = tableReports.getChildCount();
            // Same header-preserving removal as above, for the empty case.
            for (int x = 1; x < numChildren; x++) {
                tableReports.removeView(tableReports.getChildAt(1));
            }
            TextView textViewNotFound = (TextView) view
                .findViewById(R.id.textViewTableNotFound);
            // Unlike the data branch, this lookup is used without a null check.
            textViewNotFound.setVisibility(View.VISIBLE);
        }
        // Stretches every column so the right-aligned cells spread across the full width.
        tableReports.setStretchAllColumns(true);
    }

    /**
     * Header cell: bold, light blue text, right-aligned for every title except "Name". Only the
     * "Q" column gets an explicit width.
     */
    private void addTextToHeader(TableRow tableRow, String text, int width) {
        TextView textView = new TextView(mContext);
        textView.setTextColor(Color.rgb(94, 177, 229));
        textView.setTypeface(null, Typeface.BOLD);
        textView.setText(text);
        // The width argument is applied only to the "Q" title; the other titles size to their
        // text.
        if (text.equals("Q")) {
            textView.setWidth(width);
        }
        // None of the titles passed by addFinancialReportTableView is "Name", so every header cell
        // here is right-aligned.
        if (!text.equals("Name")) {
            textView.setGravity(Gravity.RIGHT);
        }
        tableRow.addView(textView);
    }

    /**
     * Value cell. A null or empty value shows "-". Color 0 is fully transparent, so it is replaced
     * by Color.WHITE, which is opaque white. Each call also resets the row's layout params to
     * wrap content with weight 1.
     */
    private void addTextToRowWithValues(TableRow row, String value, int color) {
        if (color == 0) {
            color = Color.WHITE;
        }
        TextView v = new TextView(mContext);
        v.setTextColor(color);
        v.setText(value == null || value.equals("") ? "-"
            : value);
        v.setPadding(0, 10, 0, 10);
        row
            .setLayoutParams(new TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT, 1.0f
            ));
        v.setGravity(Gravity.RIGHT);
        row.addView(v);
    }

    /**
     * Builds the same cell as the three-argument overload; addFinancialReportTableView uses it for
     * the quarter column.
     */
    private void addTextToRowWithValues(TableRow row, String value, int color,
                                        float weight) {
        if (color == 0) {
            color = Color.WHITE;
        }
        TextView v = new TextView(mContext);
        v.setTextColor(color);
        v.setText(value == null || value.equals("") ? "-"
            : value);
        v.setPadding(0, 10, 0, 10);
        row
            .setLayoutParams(new TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT, 1.0f
            ));
        v.setGravity(Gravity.RIGHT);
        row.addView(v);
    }

    /**
     * Replaces the view's click listener with one that shows a tooltip below it, so a view passed
     * here loses any earlier click behaviour. The tooltip builder id is 101 in every call; the
     * tooltip closes on any touch, which it consumes, shows at once and accepts touches after 100
     * ms. Calling this again with new text, as the bid and ask handlers do, replaces the listener
     * with one holding the new text.
     */
    private void addTooltip(View view, final String tip) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is taken from the clicked view, so the tooltip attaches to that
                // view's window.
                Tooltip.make(
                    v.getContext(),
                    new Tooltip.Builder(101)
                        .anchor(v, Tooltip.Gravity.BOTTOM)
                        .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME, 0L)
                        .activateDelay(
                            100)
                        .showDelay(0)
                        .text(tip)
                        .withArrow(true)
                        .withOverlay(false)
                        .withStyleId(R.style.ToolTipAltStyle).build()
                ).show();
            }
        });
    }

    /**
     * Opens the announcement screen filtered by type; setAnnouncements passes 2 for disclosures
     * and 3 for annual reports. The online check runs before the stock check, so offline clicks
     * never reach the loading toast.
     */
    private void announcementButtonListen(int type) {
        // Connection.isOnline with true is the same check used by the chart buttons and swipe
        // refresh before they load anything.
        if (!Connection.isOnline(mContext, true)) {
            return;
        }
        // Stock_BmDescription comes from Stock.getBmDescription in addition to the three Stock_*
        // extras sent to the other screens.
        Intent i = new Intent(mContext, Announcement.class);

        if (stock == null) {
            Toast.makeText(
                mContext.getApplicationContext(),
                "Loading data, please wait", Toast.LENGTH_SHORT
            ).show();
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("Stock_Code", stock.code);
        bundle.putString("Stock_Name", stock.name);
        bundle.putString("Stock_Description", stock.description);
        bundle.putString("Stock_BmDescription", stock.getBmDescription());
        bundle.putInt("Ann_Type", type);

        i.putExtras(bundle);
        startActivity(i);
    }

    /**
     * Opens the StockChart screen with StockCode, StockName and StockDescription; initChartButton
     * calls it only after its own online check.
     */
    private void chartButtonListener() {
        if (stock == null) {
            Toast.makeText(
                mContext.getApplicationContext(),
                "Loading data, please wait", Toast.LENGTH_SHORT
            ).show();
            return;
        }

        Intent j = new Intent(mContext, StockChart.class);
        Bundle bundle = new Bundle();
        bundle.putString("StockCode", stock.code);
        bundle.putString("StockName", stock.name);
        bundle.putString("StockDescription", stock.description);

        j.putExtras(bundle);
        startActivity(j);
    }

    /**
     * Only the "code" key is sent, unlike the charting button, which also sends "name". Used by
     * menu id 100.
     */
    private Intent chartingIntent() {
        Intent i = new Intent(mContext, ChartingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("code", stock.code);

        i.putExtras(bundle);

        return i;
    }

    /**
     * Button path to the company summary; the menu path calls companySummaryIntent directly after
     * onOptionsItemSelected's stock check.
     */
    private void companySummaryButtonListener() {
        if (stock == null) {
            Toast.makeText(
                mContext.getApplicationContext(),
                "Loading data, please wait", Toast.LENGTH_SHORT
            ).show();
            return;
        }
        startActivity(companySummaryIntent());
    }

    /**
     * Reads stock without a null check, so callers must ensure stock exists.
     */
    private Intent companySummaryIntent() {
        Intent i = new Intent(mContext, CompanySummaryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("StockCode", stock.code);
        bundle.putString("StockName", stock.name);
        bundle.putString("StockDescription", stock.description);

        i.putExtras(bundle);

        return i;
    }

    /**
     * Loads the stock in two stages. Unless forced, it first shows the cached file's time and
     * parses the cached JSON so the screen fills immediately. Then, if online, it asks the server:
     * always for realtime subscribers, and otherwise only when forced or when the cache is stale
     * or empty. The response reaches the screen through getStockFromApi, which writes the cache
     * and parses it again.
     */
    private void fillData(String stockCode, boolean forceRefresh) {
        File cache = new File(mContext.getCacheDir(), stockCode);

        // A forced refresh skips the cache read, so the screen keeps its current values until the
        // server answers.
        if (!forceRefresh) {
            try {
                setDate(stockCode);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            getStockFromCache();
        }

        // Do not need to get update for not connected
        if (!Connection.isOnline(mContext)) {
            // Offline, only the cached view is shown; nothing is scheduled to retry.
            return;
        }

        // Remote call: force call for realtime, check cache
        if (SettingsHelper.isRealtimeSubscriber(mContext)) {
            // Realtime subscribers fetch on every call, because their prices change faster than
            // the cache lifetime.
            getStockFromApi(stockCode, forceRefresh);
        } else {
            // && binds tighter than ||, so this fetches when forced, when the file exists and is
            // older than cacheTime, or when the file is empty; a missing file has a length of 0,
            // so it is fetched too. With cacheTime at 300000, a file written at time T is fetched
            // again once the clock passes T + 300000 ms.
            if (forceRefresh
                || cache.exists()
                && cache.lastModified() + cacheTime < System
                .currentTimeMillis() || cache.length() == 0) {
                getStockFromApi(stockCode, forceRefresh);
            }
        }
    }

    /**
     * Fills the market depth panel from the marketDepth API for realtime subscribers who have the
     * panel turned on and whose stock reports depth. The request and the resource id lookups run
     * on a background thread; each level's values are posted to the UI thread, followed by one
     * more post that shows or hides the panel.
     */
    private void getMarketDepthApi() {
        view.findViewById(R.id.viewMarketDepth).getVisibility();

        // Non-subscribers get no depth data, and the panel is left in whatever state it has.
        if (!SettingsHelper.isRealtimeSubscriber(mContext)) {
            return;
        }

        // The user's saved choice to hide the panel also stops the request.
        if (!SettingsHelper.getShowMarketDepth(mContext)) {
            return;
        }

        // the stock model tells whether market depth is available
        if (stock.hasMarketDepth == 0) {
            // The stock says it has no depth data, so the basic bid/ask panel is shown instead, if
            // hasBidAsk allows it.
            setShowMarketDepth(false);
            return;
        }

        // OkHttpHelper.get is called on this thread, so the main thread is not blocked by the
        // request.
        Thread getMDThread = new Thread(() -> {
            try {
                OkHttpHelper okHttpHelper = new OkHttpHelper();
                String stringResponse = okHttpHelper.get(SettingsActivity.apiHost(mContext)
                        + "/api/?a=marketDepth&code=" + stock.code);

                // Any status other than 200 ends the thread without a message, leaving the panel's
                // previous values in place.
                if (okHttpHelper.lastStatusCode == 200) {
                    ResponseMarketDepth responseMarketDepth = new Gson().fromJson(stringResponse, ResponseMarketDepth.class);

                    // Gson returns null for an empty body, in which case nothing is updated.
                    if (responseMarketDepth == null) {
                        return;
                    }

                    // process data
                    for (MarketDepth md : responseMarketDepth.data) {
                        // View ids are looked up by name, such as bidOrder_lvl3 for level 3, so
                        // the layout must contain one view per side, column and level the server
                        // sends.
                        int resourceIdBidOrder = getResources().getIdentifier("bidOrder_lvl" + md.lvl, "id", mContext.getPackageName());
                        int resourceIdBidSize = getResources().getIdentifier("bidSize_lvl" + md.lvl, "id", mContext.getPackageName());
                        int resourceIdBidPrice = getResources().getIdentifier("bidPrice_lvl" + md.lvl, "id", mContext.getPackageName());

                        int resourceIdAskOrder = getResources().getIdentifier("askOrder_lvl" + md.lvl, "id", mContext.getPackageName());
                        int resourceIdAskSize = getResources().getIdentifier("askSize_lvl" + md.lvl, "id", mContext.getPackageName());
                        int resourceIdAskPrice = getResources().getIdentifier("askPrice_lvl" + md.lvl, "id", mContext.getPackageName());

                        // Each level gets its own UI task; md is the loop variable, captured per
                        // level, so every task writes its own level's numbers.
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // When lot numbers are displayed, sizes are divided by 100: a
                                // BidSize of 250000 becomes 2500 before getShortNumberFigure
                                // formats it.
                                long lotSize = 100;
                                if (!SettingsHelper.displayLotNumber(mContext)) {
                                    lotSize = 1;
                                }
                                TextView textView = (TextView) view.findViewById(resourceIdBidOrder);
                                textView.setText(Helper.getShortNumberFigure(md.BidOrder, 1, 2, RoundingMode.DOWN));

                                textView = (TextView) view.findViewById(resourceIdBidSize);
                                // lotSize is 100 or 1, so this is integer division of the long
                                // size: in lot mode a size of 250050 becomes 2500.
                                textView.setText(Helper.getShortNumberFigure((md.BidSize / lotSize), 1000000, 2, RoundingMode.DOWN));

                                textView = (TextView) view.findViewById(resourceIdBidPrice);
                                textView.setText(String.valueOf(md.BidPrice));

                                textView = (TextView) view.findViewById(resourceIdAskOrder);
                                textView.setText(Helper.getShortNumberFigure(md.AskOrder, 1, 2, RoundingMode.DOWN));

                                textView = (TextView) view.findViewById(resourceIdAskSize);
                                textView.setText(Helper.getShortNumberFigure((md.AskSize / lotSize), 1000000, 2, RoundingMode.DOWN));

                                textView = (TextView) view.findViewById(resourceIdAskPrice);
                                textView.setText(String.valueOf(md.AskPrice));
                            }
                        });
                    }
                    // Posted after all level updates, so the panel becomes visible only once its
                    // values are filled in.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (stock.hasMarketDepth == 0) {
                                setShowMarketDepth(false);
                                return;
                            }
                            if (SettingsHelper.getShowMarketDepth(mContext)) {
                                setShowMarketDepth(true);
                            }
                        }
                    });
                }
            } catch (IOException | RuntimeException ex) {
                ex.printStackTrace();
            }
        });
        getMDThread.start();
    }

    /**
     * Requests this stock from the detail endpoint and hands the body to the cache-then-parse
     * path. Headers carry the user id when logged in and the realtime token, user id and key for
     * subscribers. The call is asynchronous; OkHttp delivers the callbacks on a background thread,
     * and each reaction is posted to the main thread.
     */
    private void getStockFromApi(String stockCode, boolean forceRefresh) {
        // Cleared before the request is sent, so until the answer is parsed the table has no rows
        // to draw.
        reportArr.clear();
        OkHttpClient client = new OkHttpClient.Builder().build();

        // The code goes through addQueryParameter, which percent-encodes it, so a code with
        // special characters still produces a valid URL; v=2 is the request version sent on every
        // call.
        HttpUrl.Builder httpBuider = HttpUrl
            .parse(SettingsActivity.apiHost(mContext.getApplicationContext()) + "/detail.php")
            .newBuilder();
        httpBuider.addQueryParameter("data", "json");
        try {
            httpBuider.addQueryParameter("code", stockCode);
        } catch (Exception e) {
        }
        // The empty catch above only covers adding the code; the other two parameters are always
        // added.
        httpBuider.addQueryParameter("v", "2");

        String url = httpBuider.build().toString();
        MyLog.d(TAG, url);
        Request.Builder requestBuilder = new Request.Builder()
            .url(url);


        // addHeader appends rather than replaces, so every header added here and below is sent.
        if (UserModel.isLogin(mContext)) {
            requestBuilder.addHeader("User-Id", String.valueOf(UserModel.id(mContext)));
        }

        // The realtime headers are only sent for subscribers, so the server can tell realtime
        // requests apart from delayed ones.
        if (SettingsHelper.isRealtimeSubscriber(mContext)) {
            requestBuilder.addHeader("Token", new User(mContext).getUserModel().accessToken);
            requestBuilder.addHeader("User-Id", String.valueOf(UserModel.id(mContext)));
            requestBuilder.addHeader("Real-Time-Data",
                SettingsHelper.isRealtimeSubscriber(mContext) ? "1" : "0");
            if (SettingsHelper.isRealtimeSubscriber(mContext)) {
                requestBuilder.addHeader("Real-Time-Api-Key",
                    SettingsHelper.apiKeyRealtime);
            }
        }
        final Request request = requestBuilder.build();
        // OkHttp runs onFailure and onResponse off the main thread, so every counter and view
        // change is posted through this handler.
        final Handler mainHandler = new Handler(mContext.getMainLooper());
        // Raised here and lowered in each callback, on the main thread in both places.
        mProgressCounter++;
        setIndeterminateProgress(true);

        // enqueue returns at once; nothing after this line waits for the response.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                mainHandler.post(new Runnable() {
                    public void run() {
                        mProgressCounter--;
                        setIndeterminateProgress(false);
                        Toast
                            .makeText(
                                mContext,
                                "Connect timeout. Try again later.",
                                Toast.LENGTH_SHORT
                            )
                            .show();
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response)
                throws IOException {
                // Lowered before the success check, so every response, failed or not, ends its
                // request's count.
                mainHandler.post(() -> mProgressCounter--);

                // isSuccessful covers codes 200 to 299; other codes show a toast, close the body
                // and stop, leaving the cached view as it is.
                if (!response.isSuccessful()) {
                    mainHandler.post(new Runnable() {
                        public void run() {
                            setIndeterminateProgress(false);

                            Toast.makeText(
                                mContext,
                                "Response issue (" + response.code() + ").",
                                Toast.LENGTH_SHORT
                            ).show();
                        }
                    });
                    response.close();
                    return;
                }

                // string() reads the whole body here on the network thread, and the text is handed
                // to the main thread afterwards.
                final String data = response.body().string();
                final int statusCode = response.code();
                try {
                    mainHandler.post(new Runnable() {
                        public void run() {
                            setIndeterminateProgress(false);
                            // Only 2xx codes reach this point, so this toast appears for a 2xx
                            // code other than 200, such as 204.
                            if (statusCode != 200) {
                                Toast
                                    .makeText(
                                        mContext,
                                        "Server issue (" + statusCode
                                            + ") :(. Please try again later.",
                                        Toast.LENGTH_SHORT
                                    )
                                    .show();
                            }

                            // The response is saved before getStockFromCache runs, because that
                            // method reads the file, not this string.
                            if (data != null) {
                                try {
                                    // Saved under the Stock_Code field rather than the stockCode
                                    // argument. getStockFromCache reads the same name.
                                    Cache.saveCache(
                                        mContext
                                            .getApplicationContext(),
                                        Stock_Code, data
                                    );
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Parses the just-saved file, which updates stock, redraws the header
                            // and rebuilds the tabs when they changed.
                            getStockFromCache();

                            // Only a forced refresh reloads the Overview page's sections; a plain
                            // load relies on the page's own setup.
                            if (stockDetailBasic != null) {
                                if (forceRefresh) {
                                    MyLog.i(TAG, "refresh");

                                    if (stockDetailBasic.mContext == null) {
                                        setupViewPager(true);
                                    }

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

                            // Shows the new cache time; the file was just written, so this is the
                            // time of this response.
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

    /**
     * Wires a chart button by id; init calls it for two different ids. A missing button is only
     * logged, so layouts without one still work.
     */
    private void initChartButton(int viewId) {
        Button chartButton = (Button) view.findViewById(viewId);

        View button = (Button) view.findViewById(viewId);
        if (button == null) {
            Log.i(TAG, "Chart button not found.");
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Connection.isOnline(mContext, true)) {
                    return;
                }

                chartButtonListener();
            }
        });
    }

    /**
     * Opens the charting screen with the code and name after the online and loading checks.
     */
    private void initChartingButton(int viewId) {
        View chartButton = (Button) view.findViewById(viewId);

        if (chartButton == null) {
            Log.i("Detail", "Charting button not found.");
            return;
        }

        MyLog.i(TAG, "init charting button");
        chartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Connection.isOnline(mContext, true)) {
                    return;
                }

                if (stock == null) {
                    Toast.makeText(
                        mContext.getApplicationContext(),
                        "Loading data, please wait", Toast.LENGTH_SHORT
                    ).show();
                    return;
                }

                Intent j = new Intent(mContext, ChartingActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("code", stock.code);
                bundle.putString("name", stock.name);

                j.putExtras(bundle);

                startActivity(j);
            }
        });
    }

    /**
     * Does nothing when the layout has no company summary button.
     */
    private void initCompanySummaryButton() {
        View button = (Button) view.findViewById(R.id.companySummaryButton);
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                companySummaryButtonListener();
            }
        });
    }

    private void initHeadlinesButton() {
        View button = (Button) view.findViewById(R.id.headlineButton);
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HeadlineButtonListener();
            }
        });
    }

    private void initProfitLossAddButton() {
        View button = (Button) view.findViewById(R.id.profitLossAddButton);
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfitLossAddListener();
            }
        });
    }

    /**
     * Shows the first comments in the warrant page's list. An empty list only shows the "No
     * Comments at the moment." message; otherwise the adapter is attached with one reply preview
     * per comment and listCommentModels is refilled in place. stockCommentsAdapter must already
     * exist, which getWarrantComments ensures before its request.
     */
    private void loadDatatoRecyclerView(List<CommentModel> comments) {
        if (stockDetailFragmentAdapter != null
            && stockDetailWarrantFragment != null) {

            // The views live in the warrant fragment, so its getView() must be non-null when this
            // runs.
            TextView textViewNotFound = (TextView) stockDetailWarrantFragment
                .getView().findViewById(R.id.textViewCommentsNotFound);
            if (textViewNotFound != null) {
                textViewNotFound.setVisibility(View.GONE);
            }

            // ImageLoader is initialised before the list is bound, so the adapter's image loads
            // have a configuration.
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mContext));
            recyclerViewComments = (RecyclerView) stockDetailWarrantFragment
                .getView().findViewById(R.id.recyclerViewComments);
            recyclerViewComments.setNestedScrollingEnabled(false);

            // Set layout manager to position the items
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            recyclerViewComments.setLayoutManager(layoutManager);

            if (recyclerViewComments == null) {
                Log.i(TAG, "listviewcomments is null");
                return;
            }

            // An empty result leaves any previously shown comments in place and only shows the
            // message.
            if (comments.size() == 0) {
                if (textViewNotFound != null) {
                    stockDetailWarrantFragment
                        .getView()
                        .findViewById(R.id.textViewCommentsNotFound)
                        .setVisibility(View.VISIBLE);
                    ((TextView) stockDetailWarrantFragment.getView().findViewById(
                        R.id.textViewCommentsNotFound))
                        .setText("No Comments at the moment.");
                }
                return;
            }

            // Attach the adapter to the recyclerview to populate items
            stockCommentsAdapter.hasRepliesAdapter = true;
            // One reply preview per comment matches the replies parameter that getWarrantComments
            // sends.
            stockCommentsAdapter.repliesPreviewCount = 1;
            recyclerViewComments.setAdapter(stockCommentsAdapter);

            // The adapter was built over listCommentModels, so refilling this same list and
            // notifying updates the screen.
            listCommentModels.clear();
            listCommentModels.addAll(comments);

            stockCommentsAdapter.hideFooter();
            stockCommentsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Wires the three document buttons: announcements open the announcement list directly, while
     * disclosures and annual reports go through announcementButtonListen with types 2 and 3. The
     * buttons are used without null checks, so this must only run on a layout that has all three.
     */
    private void setAnnouncements() {
        Button buttonAnnouncements = (Button) view
            .findViewById(R.id.announcementsButton);
        Button buttonDisclosures = (Button) view
            .findViewById(R.id.disclosuresButton);
        Button buttonAnnualReports = (Button) view
            .findViewById(R.id.annualReportsButton);

        buttonAnnouncements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stock == null) {
                    Toast.makeText(
                        mContext.getApplicationContext(),
                        "Loading data, please wait", Toast.LENGTH_SHORT
                    ).show();
                    return;
                }

                Intent i = new Intent(mContext, AnnouncementsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("stockCode", stock.code);
                bundle.putString("stockName", stock.name);
                bundle.putBoolean("stepFurther", false);
                i.putExtras(bundle);

                startActivity(i);
            }
        });

        buttonDisclosures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                announcementButtonListen(2);
            }
        });

        buttonAnnualReports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                announcementButtonListen(3);
            }
        });
    }

    /**
     * Shows when the cache file was last written, as day, short month and 24-hour time, so the
     * user can see how old the displayed data is. A missing file leaves the label unchanged.
     */
    private void setDate(String cacheName) throws IOException {
        File cache = new File(mContext.getCacheDir(), cacheName);
        if (cache.exists()) {
            TextView textDate = (TextView) view.findViewById(R.id.textDate);
            // The pattern uses the device locale for the month name.
            DateFormat df = new SimpleDateFormat("d MMM, H:mm");
            long milliSeconds = cache.lastModified();
            String date = df.format(new Date(milliSeconds));
            textDate.setText(date);
        }
    }

    /**
     * refreshItem only exists after onCreateOptionsMenu, so calls before the menu is built have no
     * effect.
     */
    private void setIndeterminateProgress(boolean isVisible) {
        if (refreshItem == null) {
            return;
        }
        if (isVisible) {
            refreshItem.setActionView(R.layout.indeterminate_progress_action);
        } else {
            refreshItem.setActionView(null);
        }
    }

    /**
     * Sets up the eight growth badges: each gets a tooltip with its meaning, and each is coloured
     * from its stock flag. A flag of 0 is grey; any other value is green for the four profit
     * badges and blue for the four revenue badges.
     */
    private void setupIndicator() {
        RelativeLayout viewFundamental = (RelativeLayout) view
            .findViewById(R.id.layoutFundamental);
        TextView textViewQ1 = (TextView) viewFundamental
            .findViewById(R.id.textViewQ1);
        TextView textViewQ2 = (TextView) viewFundamental
            .findViewById(R.id.textViewQ2);
        TextView textViewQ3 = (TextView) viewFundamental
            .findViewById(R.id.textViewQ3);
        TextView textViewQ4 = (TextView) viewFundamental
            .findViewById(R.id.textViewQ4);
        TextView textViewG1 = (TextView) viewFundamental
            .findViewById(R.id.textViewG1);
        TextView textViewG2 = (TextView) viewFundamental
            .findViewById(R.id.textViewG2);
        TextView textViewG3 = (TextView) viewFundamental
            .findViewById(R.id.textViewG3);
        TextView textViewG4 = (TextView) viewFundamental
            .findViewById(R.id.textViewG4);

        // addTooltip replaces each badge's click listener, so tapping a badge shows its meaning.
        addTooltip(textViewQ1, "Year over Year profit growth");
        addTooltip(textViewQ2, "2 Quarter over Quarter profit growth");
        addTooltip(textViewQ3, "3 Continuous Quarter profit growth");
        addTooltip(textViewQ4, "Latest quarter profit is 2 years high");
        addTooltip(textViewG1, "Year over Year revenue growth");
        addTooltip(textViewG2, "2 Quarter over Quarter Revenue growth");
        addTooltip(textViewG3, "3 Continuous Quarter revenue growth");
        addTooltip(textViewG4, "Latest quarter revenue is 2 years high");

        Log.i(TAG, "stock YOY" + stock.YoY);

        // Any non-zero flag counts as met; the exact value is not shown.
        if (stock.YoY == 0) {
            textSetIndicator(textViewQ1, 0);
        } else {
            textSetIndicator(textViewQ1, 1);
        }

        if (stock.QoQ == 0) {
            textSetIndicator(textViewQ2, 0);
        } else {
            textSetIndicator(textViewQ2, 1);
        }

        if (stock.ConQ == 0) {
            textSetIndicator(textViewQ3, 0);
        } else {
            textSetIndicator(textViewQ3, 1);
        }

        if (stock.TopQ == 0) {
            textSetIndicator(textViewQ4, 0);
        } else {
            textSetIndicator(textViewQ4, 1);
        }

        // Revenue badges use type 2, which textSetIndicator draws in blue, to set them apart from
        // the green profit badges.
        if (stock.RYoY == 0) {
            textSetIndicator(textViewG1, 0);
        } else {
            textSetIndicator(textViewG1, 2);
        }

        if (stock.RQoQ == 0) {
            textSetIndicator(textViewG2, 0);
        } else {
            textSetIndicator(textViewG2, 2);
        }

        if (stock.RConQ == 0) {
            textSetIndicator(textViewG3, 0);
        } else {
            textSetIndicator(textViewG3, 2);
        }

        if (stock.RTopQ == 0) {
            textSetIndicator(textViewG4, 0);
        } else {
            textSetIndicator(textViewG4, 2);
        }
    }

    /**
     * Shares a plain-text link built from the app_share string followed by "/detail.php?code=" and
     * the stock code, with the code and name as the subject.
     */
    private void share() {
        if (stock == null) {
            Toast.makeText(
                mContext.getApplicationContext(),
                "Loading data, please wait", Toast.LENGTH_SHORT
            ).show();
            return;
        }
        Toast.makeText(mContext.getApplicationContext(), "Sharing.. ",
            Toast.LENGTH_SHORT).show();
        // ACTION_SEND with a chooser lets the user pick any app that accepts plain text.
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, stock.code
            + " " + stock.name);
        // The code is appended as is, without URL encoding.
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.app_share)
            + "/detail.php?code=" + stock.code);
        startActivity(Intent
            .createChooser(shareIntent, "Share " + stock.name + " on "));
    }

    /**
     * Sends the current price with the code and name; used by menu id 4.
     */
    private Intent signalIntent() {
        Intent i = new Intent(mContext, SignalActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("StockCode", stock.code);
        bundle.putString("StockName", stock.name);
        bundle.putDouble("StockPrice", stock.price);

        i.putExtras(bundle);

        return i;
    }

    /**
     * Opens the realtime price stream for logged-in subscribers who have live streaming on. It
     * connects to the /stock_update namespace over websocket only, joins the stock's room on
     * connect, and registers handlers for trade updates, bid and ask levels, and opening prices.
     * Each handler posts to the UI thread and writes into stock and the header views. The label
     * next to the stream shows ON or OFF and is coloured green, red or grey by connection state.
     */
    private void socketConnect() {
        // Any earlier connection is dropped first, so a resume never leaves two connections
        // feeding the same views.
        if (mSocket != null) {
            mSocket.disconnect();
        }

        // Logged-out users and non-subscribers get no stream, and the label is left as it was.
        if (!UserModel.isLogin(mContext)) {
            return;
        }


        if (!SettingsHelper.isRealtimeSubscriber(mContext)) {
            return;
        }

        // When streaming is switched off in settings, the label reads OFF in grey and no socket is
        // created.
        TextView textViewLiveStream = (TextView) view
            .findViewById(R.id.textViewLiveStream);
        if (!SettingsHelper.getLiveStreamEnabled(mContext)) {
            textViewLiveStream.setText("OFF");
            textViewLiveStream.setTextColor(ContextCompat.getColor(mContext,
                R.color.utd_gray));
            return;
        } else {
            textViewLiveStream.setText("ON");
        }

        // The user's access token and id are sent as headers on the connection.
        try {
            User user = new User(mContext);

            UserModel userModel = user.getUserModel();
            // Socket.IO extra headers map each name to a list of values; each header here has one
            // value.
            HashMap<String, List<String>> extraHeaders = new HashMap<String, List<String>>();
            extraHeaders.put("Token", Collections.singletonList(userModel.accessToken));
            extraHeaders.put("User-Id", Collections.singletonList(String.valueOf(userModel.id)));
            extraHeaders.put("api_key", Collections.singletonList("YOUR_SOCKET_API_KEY"));

            // Only the websocket transport is allowed, so no polling fallback is attempted.
            mSocket = IO.socket(SettingsHelper.getRealtimeSocketHost(mContext) + "/stock_update",
                IO.Options.builder()
                    .setTransports(new String[]{"websocket"})
                    .setExtraHeaders(extraHeaders)
                    .build());
        } catch (URISyntaxException e) {
        }

        // On connect, joins the stock's room by emitting "join" with a JSON object {room:
        // "watchlist", codes: ...} built by Gson from Data.
        mSocket.on("connect", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                try {
                    // Data starts with room "watchlist" and an empty code, then takes the stock
                    // code.
                    Data data = new Data();
                    data.codes = stock.code;
                    // A non-empty socket_code from the stock JSON replaces the plain code in the
                    // join message.
                    if (stock.socket_code != null && !stock.socket_code.equals("")) {
                        data.codes = stock.socket_code;
                    }
                    MyLog.i(TAG, " socket connect");
                    mSocket.emit("join", new JSONObject(new Gson().toJson(data)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Label colour changes must run on the UI thread, since socket events arrive on
                // the socket's thread.
                mContext.runOnUiThread(new Runnable() {
                    public void run() {
                        TextView textViewLiveStream = (TextView) view
                            .findViewById(R.id.textViewLiveStream);
                        textViewLiveStream.setTextColor(Color.GREEN);
                    }
                });
            }
        });

        // One toast object is kept so that each error can cancel it before showing a new one.
        final Toast toast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        mSocket.on("connect_error", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                mContext.runOnUiThread(new Runnable() {
                    public void run() {
                        TextView textViewLiveStream = (TextView) view
                            .findViewById(R.id.textViewLiveStream);
                        textViewLiveStream.setTextColor(Color.RED);

                        // For users other than ids 1 and 24999 a connection error only turns the
                        // label red; those two ids also get a toast with the error text.
                        if (UserModel.id(mContext) != 1 && UserModel.id(mContext) != 24999) {
                            return;
                        }

                        // The first event argument is checked against the two exception types so
                        // the toast can say which layer failed.
                        if (args.length > 0
                            && args[0] instanceof EngineIOException) {
                            EngineIOException e = (EngineIOException) args[0];
                            toast.cancel();
                            Toast.makeText(mContext, "Engine error "
                                + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        if (args.length > 0 && args[0] instanceof SocketIOException) {
                            SocketIOException e = (SocketIOException) args[0];
                            toast.cancel();
                            Toast.makeText(mContext, "Socket error "
                                + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        // A disconnect, including the one onPause causes, turns the label grey.
        mSocket.on("disconnect", new Emitter.Listener() {

            @Override
            public void call(final Object... args) {
                MyLog.i(TAG, "socket disconnect");
                mContext.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        TextView textViewLiveStream = (TextView) view
                            .findViewById(R.id.textViewLiveStream);
                        textViewLiveStream.setTextColor(Color.GRAY);
                    }
                });
            }
        });

        // Handles each trade update. It needs price and volume fields; a changed price updates
        // high, low, change and percent, and sets the flash direction. The price and volume are
        // always written, a trade row is added to the Trade Details page when it is ready, and the
        // price flashes for 2 seconds. A sell-side tick of type "s" also updates the buy rate.
        mSocket.on("update", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.i(TAG, " socket receive");

                        // The first argument is expected to be a JSONObject; the socket library
                        // delivers JSON payloads as org.json objects.
                        JSONObject data = (JSONObject) args[0];
                        MyLog.i(TAG, data.toString());

                        // Messages without price or volume are ignored entirely, so they never
                        // overwrite stock with zeros.
                        if (!data.has("price")) {
                            return;
                        }

                        if (!data.has("volume")) {
                            return;
                        }

                        // optString returns "" when type is missing, so the type.equals check
                        // further down does not throw.
                        String type = data.optString("type");

                        TextView textPrice = (TextView) mContext
                            .findViewById(R.id.textPrice);
                        TextView textChange = (TextView) view
                            .findViewById(R.id.textChange);
                        TextView textPercent = (TextView) view
                            .findViewById(R.id.textPercent);
                        TextView textHigh = (TextView) view
                            .findViewById(R.id.textHigh);
                        TextView textLow = (TextView) view
                            .findViewById(R.id.textLow);
                        TextView textVolume = (TextView) view
                            .findViewById(R.id.textVolume);
                        // Prices are shown with one to three decimals, and indices with exactly
                        // two.
                        NumberFormat f = new DecimalFormat("#0.0##");
                        if (stock.type != null && stock.type.equals("index")) {
                            f = new DecimalFormat("#0.00");
                        }

                        // Flash direction for this tick: 1 unchanged, 2 up, 3 down; it picks the
                        // background colour and decides below whether a running flash is replaced.
                        int animate = 1; // 1 unchanged, 2 up, 3 down
                        int flashColor = R.color.klse_yellow;
                        long volume;
                        double price = data.optDouble("price", 0);
                        String priceStr = data.optString("price");
                        // Equal prices skip all change updates and keep the yellow flash colour,
                        // but the volume, trade row and buy rate below still update.
                        if (price != stock.price) {
                            if (price > stock.price) {
                                flashColor = R.color.price_up_flash;
                                animate = 2;
                            }
                            if (price < stock.price) {
                                flashColor = R.color.klse_red;
                                animate = 3;
                            }

                            // The day high and low only widen; both the number and its original
                            // text are kept so the getString methods can show the server's
                            // formatting.
                            if (price > stock.price_high) {
                                stock.price_high = price;
                                stock.price_high_str = priceStr;
                                textHigh.setText(stock.getStringPriceHigh());
                            }

                            if (price < stock.price_low) {
                                stock.price_low = price;
                                stock.price_low_str = priceStr;
                                textLow.setText(stock.getStringPriceLow());
                            }

                            // The reference price is never changed here; change and percent are
                            // measured against the previous close held in ref_price.
                            stock.price = price;
                            stock.price_str = priceStr;
                            // With ref_price 1.00 and a new price of 1.05, change is 0.05, shown
                            // as "+0.05" in green; a price of 0.95 gives "-0.05" in red with no
                            // added prefix, since the minus comes from the formatter.
                            double change = price - stock.ref_price;
                            String changePrefix = "";
                            if (change > 0) {
                                changePrefix = "+";
                                textChange.setTextColor(getResources().getColor(
                                    R.color.klse_green
                                ));
                                textPercent.setTextColor(getResources().getColor(
                                    R.color.klse_green
                                ));
                            } else if (change < 0) {
                                textChange.setTextColor(getResources().getColor(
                                    R.color.klse_red
                                ));
                                textPercent.setTextColor(getResources().getColor(
                                    R.color.klse_red
                                ));
                            } else {
                                textChange.setTextColor(Color.WHITE);
                                textPercent.setTextColor(Color.WHITE);
                            }
                            textChange.setText(changePrefix + f.format(change));

                            // Following the example above, 0.05 / 1.00 × 100 is 5.0, shown as
                            // "(+5.0%)" with one decimal, while addBasic shows two decimals for
                            // the same figure.
                            double percentage = (change / stock.ref_price) * 100;
                            NumberFormat percentFormat = new DecimalFormat("#0.0");
                            textPercent.setText("(" + changePrefix
                                + percentFormat.format(percentage) + "%)");
                        }
                        // f3 is created and adjusted here but not used afterwards.
                        NumberFormat f3 = new DecimalFormat("#0.###");
                        if (stock.type != null && stock.type.equals("index")) {
                            f3 = new DecimalFormat("#0.00");
                        }

                        // Set
                        textPrice.setText(stock.getStringPrice());

                        // The server's volume replaces stock.volume, then lot display divides by
                        // volume_unit: 1,234,500 with a unit of 100 becomes 12345.
                        volume = data.optLong("volume", 0l);
                        stock.volume = volume;
                        // Unlike the depth panel, which divides by a fixed 100, this divides by
                        // the stock's own volume_unit.
                        if (SettingsHelper.displayLotNumber(mContext)) {
                            stock.volume /= stock.volume_unit;
                        }

                        textVolume.setText(stock.getVolume());

                        // tvol is the volume of this single trade; it becomes the trade row's
                        // volume and, for type "s", is added to buy_volume.
                        stock.tvol = data.optLong("tvol", 0l);

                        // When the Trade Details page exists but has no adapter yet, one forced
                        // reload is made; refreshDone is set first so later ticks do not repeat
                        // it.
                        if (stockDetailTradeDetailFragment != null
                            && stockDetailTradeDetailFragment.mAdapter == null
                            && !stockDetailTradeDetailFragment.refreshDone) {
                            stockDetailTradeDetailFragment.refreshDone = true;
                            fillData(stock.code, true);
                        }
                        // Once the Trade Details adapter exists, each tick is added as the newest
                        // row.
                        if (stockDetailFragmentAdapter != null
                            && stockDetailTradeDetailFragment != null
                            && stockDetailTradeDetailFragment.mAdapter != null) {
                            StockDetailTradeDetailFragment.TradeDetailModel te = new StockDetailTradeDetailFragment.TradeDetailModel();
                            te.price = stock.price;
                            te.change = 0.0;
                            te.type = type;
                            // A row's change is measured against the newest existing row, which is
                            // at index 0; the first row gets 0.0.
                            if (stockDetailTradeDetailFragment.listEntries.size() > 0) {
                                StockDetailTradeDetailFragment.TradeDetailModel teLast = stockDetailTradeDetailFragment.listEntries
                                    .get(0);
                                te.change = te.price - teLast.price;
                            }

                            // last_trade must be in yyyy-MM-dd HH:mm:ss form; if parsing fails the
                            // row keeps no trade time.
                            try {
                                te.last_trade = new SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss",
                                    Locale.ENGLISH).parse(data.optString("last_trade"));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            te.volume = stock.tvol;

                            // New rows go to the front of listEntries, and the adapter is notified
                            // at position 1.
                            stockDetailTradeDetailFragment.listEntries.add(0, te);
                            stockDetailTradeDetailFragment.mAdapter
                                .notifyItemInserted(1);

                            // The list only follows new rows when the user is already at its top,
                            // so reading older trades is not interrupted.
                            if (stockDetailTradeDetailFragment.isRecyclerViewOnTop) {
                                stockDetailTradeDetailFragment.mRecyclerView.scrollToPosition(0);
                            }
                        }

                        // While an up or down flash is running, an unchanged tick returns here, so
                        // it neither replaces the flash with yellow nor updates the buy rate
                        // below.
                        if (stock.animate == 2 || stock.animate == 3) {
                            if (animate == 1) {
                                return;
                            }
                        }
                        // stock.animate records the running flash so the next tick can check it;
                        // the restore task sets it back to 0.
                        stock.animate = animate;
                        textPrice.setBackgroundColor(ContextCompat.getColor(
                            mContext, flashColor
                        ));
                        textPrice.setTextColor(Color.WHITE);

                        // Removing the pending restore first means a fresh flash always lasts its
                        // full 2 seconds.
                        textPrice.removeCallbacks(textPriceRunnable);
                        // Restores the price colours used by addBasic: green above the reference
                        // price, red below it, yellow when unchanged with volume, and white when
                        // unchanged with no volume.
                        textPriceRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // restore the normal price colors after the flash
                                stock.animate = 0;
                                textPrice.setBackgroundColor(ContextCompat.getColor(
                                    mContext, android.R.color.transparent));
                                // Compares against ref_price, the same reference used for the
                                // change figures.
                                if (stock.price > stock.ref_price) {
                                    textPrice.setTextColor(ContextCompat
                                        .getColor(mContext, R.color.klse_green));
                                } else if (stock.price < stock.ref_price) {
                                    textPrice.setTextColor(ContextCompat
                                        .getColor(mContext, R.color.klse_red));
                                } else if (stock.volume > 0) {
                                    textPrice.setTextColor(Color.YELLOW);
                                } else {
                                    textPrice.setTextColor(Color.WHITE);
                                }
                            }
                        };

                        // The flash lasts 2000 ms unless another tick restarts it.
                        textPrice.postDelayed(textPriceRunnable, 2000);

                        TextView textBuyRate = (TextView) view
                            .findViewById(R.id.textBuyRate);
                        // buy_rate is buy_volume over the total volume: 600 against 1000 gives
                        // 0.6, shown as "60%".
                        if (type.equals("s")) {
                            stock.buy_volume += stock.tvol;
                            stock.buy_rate = (double) stock.buy_volume
                                / stock.volume;
                        }

                        // The buy rate label may be missing from the layout, hence the null check.
                        if (textBuyRate != null) {
                            textBuyRate
                                .setText(Math.round(stock.buy_rate * 100) + "%");
                        }

                    }
                });
            }
        });

        // Handles one bid level. Messages need lvl, bid_price and bid_size. Level 1 also updates
        // the best bid, the bid/ask text and the buy/sell sizes in the header; the level's price,
        // size and order count then go into that level's row of the depth panel.
        mSocket.on("bid", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject data = (JSONObject) args[0];

                        if (!data.has("lvl")) {
                            return;
                        }
                        if (!data.has("bid_price")) {
                            return;
                        }
                        if (!data.has("bid_size")) {
                            return;
                        }

                        // A missing lvl defaults to 0, though messages without lvl have already
                        // returned above.
                        int lvl = data.optInt("lvl", 0);
                        // lotSize multiplies the lot count back into units: volume_unit normally,
                        // or 1 when lots are displayed.
                        long lotSize = stock.volume_unit;
                        if (SettingsHelper.displayLotNumber(mContext)) {
                            lotSize = 1;
                        }

                        // Only level 1 changes stock's best bid and buy volume.
                        if (lvl == 1) {
                            stock.price_bid = data.optDouble("bid_price");
                            stock.volume_buy = data.optLong("bid_size");
                            // bid_size arrives in units and is stored in lots: 50000 with a unit
                            // of 100 becomes 500, shown as 500 in lot mode or 500 × 100 = 50000 in
                            // unit mode.
                            stock.volume_buy = stock.volume_buy / stock.volume_unit;

                            TextView textViewBuySell = (TextView) view
                                .findViewById(R.id.textViewBuySell);
                            TextView textViewBidAsk = (TextView) view
                                .findViewById(R.id.textViewBidAsk);
                            NumberFormat f = new DecimalFormat("#0.0##");
                            textViewBidAsk.setText(f.format(stock.price_bid) + "/"
                                + f.format(stock.price_ask));
                            textViewBuySell.setText(Helper.getShortNumberFigure(
                                (stock.volume_buy * lotSize), 3,
                                RoundingMode.DOWN)
                                + " / "
                                + Helper.getShortNumberFigure((stock.volume_sell * lotSize), 3,
                                RoundingMode.DOWN));

                            // The tooltip shows the exact sizes with comma grouping, while the
                            // label shows the short figures.
                            DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
                            otherSymbols.setGroupingSeparator(',');
                            DecimalFormat formatter = new DecimalFormat("###,###.###");
                            formatter.setDecimalFormatSymbols(otherSymbols);
                            addTooltip(textViewBuySell, formatter.format((stock.volume_buy * lotSize))
                                + " / "
                                + formatter.format((stock.volume_sell * lotSize)));
                        }

                        // Levels above 5 are skipped for all users except id 1.
                        if (UserModel.id(mContext) != 1) {
                            if (lvl > 5) {
                                return;
                            }
                        }

                        // The row's view ids are looked up by name for this level, such as
                        // bidPrice_lvl2.
                        int resourceIdBidOrder = getResources().getIdentifier("bidOrder_lvl" + lvl, "id", mContext.getPackageName());
                        int resourceIdBidSize = getResources().getIdentifier("bidSize_lvl" + lvl, "id", mContext.getPackageName());
                        int resourceIdBidPrice = getResources().getIdentifier("bidPrice_lvl" + lvl, "id", mContext.getPackageName());

                        // The depth row takes its values from the message directly, not from
                        // stock.
                        double bidPrice = data.optDouble("bid_price", 0);
                        long bidSize = data.optLong("bid_size", 0l);
                        int bidOrder = data.optInt("bid_order", 0);
                        // In lot mode the row's size is divided by a fixed 100.
                        if (SettingsHelper.displayLotNumber(mContext)) {
                            bidSize = bidSize / 100;
                        }

                        TextView textView = (TextView) view.findViewById(resourceIdBidOrder);
                        textView.setText(Helper.getShortNumberFigure(bidOrder, 1000, 1, RoundingMode.DOWN));

                        // add size
                        textView = (TextView) view.findViewById(resourceIdBidSize);
                        textView.setText(Helper.getShortNumberFigure(bidSize, 1000000, 3, RoundingMode.DOWN));

                        textView = (TextView) view.findViewById(resourceIdBidPrice);
                        textView.setText(String.valueOf(bidPrice));
                    }
                });
            }
        });

        // Handles one ask level in the same way as the bid handler, with the ask fields: level 1
        // updates the best ask and the sell volume, then the level's row is written.
        mSocket.on("ask", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject data = (JSONObject) args[0];

                        if (!data.has("lvl")) {
                            return;
                        }
                        if (!data.has("ask_price")) {
                            return;
                        }
                        if (!data.has("ask_size")) {
                            return;
                        }

                        int lvl = data.optInt("lvl", 0);
                        long lotSize = stock.volume_unit;
                        if (SettingsHelper.displayLotNumber(mContext)) {
                            lotSize = 1;
                        }

                        // Only level 1 changes stock's best ask and sell volume.
                        if (lvl == 1) {
                            stock.price_ask = data.optDouble("ask_price");
                            stock.volume_sell = data.optLong("ask_size");
                            // ask_size arrives in units and is stored in lots, divided by
                            // volume_unit as on the bid side.
                            stock.volume_sell = stock.volume_sell / stock.volume_unit;

                            TextView textViewBuySell = (TextView) view
                                .findViewById(R.id.textViewBuySell);
                            TextView textViewBidAsk = (TextView) view
                                .findViewById(R.id.textViewBidAsk);
                            NumberFormat f = new DecimalFormat("#0.0##");
                            textViewBidAsk.setText(f.format(stock.price_bid) + "/"
                                + f.format(stock.price_ask));
                            textViewBuySell.setText(Helper.getShortNumberFigure(
                                (stock.volume_buy * lotSize), 3,
                                RoundingMode.DOWN)
                                + " / "
                                + Helper.getShortNumberFigure((stock.volume_sell * lotSize), 3,
                                RoundingMode.DOWN));

                            DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
                            otherSymbols.setGroupingSeparator(',');
                            DecimalFormat formatter = new DecimalFormat("###,###.###");
                            formatter.setDecimalFormatSymbols(otherSymbols);
                            addTooltip(textViewBuySell, formatter.format((stock.volume_buy * lotSize))
                                + " / "
                                + formatter.format((stock.volume_sell * lotSize)));
                        }

                        // As on the bid side, levels above 5 are skipped for all users except id
                        // 1.
                        if (UserModel.id(mContext) != 1) {
                            if (lvl > 5) {
                                return;
                            }
                        }

                        int resourceIdAskOrder = getResources().getIdentifier("askOrder_lvl" + lvl, "id", mContext.getPackageName());
                        int resourceIdAskSize = getResources().getIdentifier("askSize_lvl" + lvl, "id", mContext.getPackageName());
                        int resourceIdAskPrice = getResources().getIdentifier("askPrice_lvl" + lvl, "id", mContext.getPackageName());

                        double askPrice = data.optDouble("ask_price", 0);
                        long askSize = data.optLong("ask_size", 0l);
                        int askOrder = data.optInt("ask_order", 0);
                        // The fixed 100 divisor in lot mode matches the bid side.
                        if (SettingsHelper.displayLotNumber(mContext)) {
                            askSize = askSize / 100;
                        }

                        TextView textView = (TextView) view.findViewById(resourceIdAskOrder);
                        textView.setText(Helper.getShortNumberFigure(askOrder, 1000, 1, RoundingMode.DOWN));

                        textView = (TextView) view.findViewById(resourceIdAskSize);
                        textView.setText(Helper.getShortNumberFigure(askSize, 1000000, 3, RoundingMode.DOWN));

                        textView = (TextView) view.findViewById(resourceIdAskPrice);
                        textView.setText(String.valueOf(askPrice));
                    }
                });
            }
        });

        // Stores a t_open price, both as a number and as the server's text, and shows it through
        // getStringTOpen in textViewChange.
        mSocket.on("t_open", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject data = (JSONObject) args[0];

                        if (!data.has("price_open")) {
                            return;
                        }

                        // The text form is kept so getStringTOpen can reuse the server's
                        // formatting.
                        stock.t_open = data.optDouble("price_open");
                        stock.t_open_str = data.optString("price_open");

                        TextView textViewChange = (TextView) view
                            .findViewById(R.id.textViewChange);
                        textViewChange.setText(stock.getStringTOpen());
                    }
                });
            }
        });

        // Stores the day's opening price, both as number and text, and shows it in the open label.
        mSocket.on("open", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject data = (JSONObject) args[0];

                        if (!data.has("price_open")) {
                            return;
                        }

                        stock.price_open = data.optDouble("price_open");
                        stock.price_open_str = data.optString("price_open");
                        TextView textViewOpen = (TextView) view
                            .findViewById(R.id.textViewOpen);
                        textViewOpen.setText(stock.getStringPriceOpen());
                    }
                });
            }
        });

        // Connecting only after every handler is registered means no early event is received
        // without a handler.
        mSocket.connect();
    }

    /**
     * Writes the name, code and price text into the header; the description argument is not shown.
     */
    private void stockInfos(String stockName, String stockCode,
                            String description, String price) {
        textName.setText(stockName);
        textCode.setText("" + stockCode);
        textPrice.setText(price);
    }

    /**
     * Sends the current price along with the code and name; used by menu id 5.
     */
    private Intent targetPriceIntent() {
        Intent i = new Intent(mContext, TargetPriceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("StockCode", stock.code);
        bundle.putString("StockName", stock.name);
        bundle.putDouble("StockPrice", stock.price);

        i.putExtras(bundle);
        return i;
    }

    /**
     * Badge styles: 0 grey, 1 green, 2 blue. Any other value leaves the badge unchanged.
     */
    private void textSetIndicator(TextView textView, int type) {
        if (type == 0) {
            textView.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.box_sh_gray
            ));
            textView.setTextColor(getResources().getColor(
                R.color.klse_gray
            ));
        } else if (type == 1) {
            textView.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.box_sh_green
            ));
            textView.setTextColor(getResources().getColor(
                R.color.klse_green
            ));
        } else if (type == 2) {
            textView.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.box_sh_blue
            ));
            textView.setTextColor(getResources().getColor(
                R.color.klse_blue
            ));
        }
    }

    /**
     * Opens the trade summary page for this code in the in-app web view, with a dark theme and
     * os=android in the query. Used by menu id 14.
     */
    void TradeSummary() {
        Intent i = new Intent(mContext, WebViewActivity.class);
        i.putExtra("title", "Trade Summary");
        i.putExtra(
            "url", SettingsActivity.apiHost(mContext) + "/v2/stocks/trade_summary/" + stock.code
            + "?theme=dark&os=android"
        );

        startActivity(i);
    }

    /**
     * Redraws the header, the panel under it, and the financial reports. The report form follows
     * the details.financialListView preference, which defaults to the list; the table is drawn in
     * a posted task so it runs after the table view is laid out.
     */
    public void addTextToRow() {
        MyLog.i(TAG, "addTextToRow");
        // Nothing is drawn until a Stock exists.
        if (stock == null) {
            Log.i(TAG, "stock is null");
            return;
        }

        // An exception from the header or panel is caught here so the reports below still get
        // drawn.
        try {
            addBasic();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The default shared preferences hold the list/table choice that
        // setFinancialReportSwitchView changes.
        SharedPreferences preferences = PreferenceManager
            .getDefaultSharedPreferences(mContext);
        boolean defaultListView = true;

        // The choice is kept in a static field of StockDetailFragmentAdapter, so it is shared with
        // that adapter.
        StockDetailFragmentAdapter.financialListView = preferences.getBoolean("details.financialListView",
            defaultListView
        );
        // List mode returns right after drawing; only table mode reaches the posted table draw.
        if (StockDetailFragmentAdapter.financialListView) {
            addFinancialReportListView();
            return;
        } else {
            // The table only exists once the Reports page is built; when it is missing, nothing is
            // posted.
            final View tableView = (TableLayout) view
                .findViewById(R.id.tableReportsF);
            if (tableView != null) {
                // Post to queue for table view
                tableView.post(new Runnable() {
                    @Override
                    public void run() {
                        addFinancialReportTableView();
                    }
                });
            }
        }
    }

    public void fillTable() {
    }

    /**
     * Loads the two newest articles for this stock into the news list. The languages come from two
     * preferences, both on by default. Clicking an article opens the pager at that position with
     * the whole list passed as JSON. A failed request shows a toast; an empty result shows "No
     * News at the moment.".
     */
    public void getNews() {
        // A new adapter is made over listNewsModels on each call; the list itself is reused and
        // refilled after the response.
        newsAdapter = new NewsAdapter(mContext, listNewsModels);
        newsAdapter.stockCode = this.stock.code;
        // startItem 2 is also sent to the article pager on click, so both screens use the same
        // value.
        newsAdapter.startItem = 2;
        newsAdapter.showSummary = false;

        // add lang param
        String articleLanguages = "";
        // With both preferences on (the default) the parameter is "zh,en"; with only English on it
        // is "en"; with both off it is empty.
        if (PreferenceManager.getDefaultSharedPreferences(mContext)
            .getBoolean("pref_news.lang.zh", true)) {
            articleLanguages = "zh";
        }
        // The comma is only added when Chinese was already chosen.
        if (PreferenceManager.getDefaultSharedPreferences(mContext)
            .getBoolean("pref_news.lang.en", true)) {
            articleLanguages += articleLanguages.isEmpty() ? "en" : ",en";
        }

        OkHttpClient client = new OkHttpClient();
        // Parameters are joined into the URL text directly, so the code and languages are not
        // URL-encoded.
        HttpUrl.Builder httpBuider = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/api/?a=news&page=0&code=" + Stock_Code + "&size=2&lang=" + articleLanguages)
            .newBuilder();
        String url = httpBuider.build().toString();
        MyLog.d(TAG, url);

        Request request = new Request.Builder()
            .url(url)
            .build();

        new GsonBuilder()
            .setDateFormat("yyyy-MM-dd").create();

        // Posts to the main looper, since OkHttp delivers the callbacks on a background thread.
        final Handler mainHandler = new Handler(mContext.getMainLooper());
        mProgressCounter++;
        // Like the detail request, this call is queued and returns at once.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                mainHandler.post(new Runnable() {
                    public void run() {
                        mainHandler.post(new Runnable() {
                            public void run() {
                                mProgressCounter--;
                                setIndeterminateProgress(false);
                                Toast
                                    .makeText(
                                        mContext,
                                        "Connect timeout. Try again later.",
                                        Toast.LENGTH_SHORT
                                    )
                                    .show();
                            }
                        });
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response)
                throws IOException {
                // A response that is not a success shows its code, closes the body, and leaves the
                // news list as it was.
                if (!response.isSuccessful()) {
                    mainHandler.post(new Runnable() {
                        public void run() {
                            mainHandler.post(new Runnable() {
                                public void run() {
                                    mProgressCounter--;
                                    setIndeterminateProgress(false);
                                    Toast
                                        .makeText(
                                            mContext,
                                            "Response issue ("
                                                + response.code() + ").",
                                            Toast.LENGTH_SHORT
                                        )
                                        .show();
                                }
                            });
                        }
                    });
                    response.close();
                    return;
                }

                // The body is read on the network thread and handed to the main thread as a
                // string.
                final String stringJson = response.body().string();
                try {
                    mainHandler.post(new Runnable() {
                        public void run() {
                            // Lowered for successful responses before any parsing, so a parse
                            // failure still ends the count.
                            mProgressCounter--;
                            TextView textViewNotFound = (TextView) view
                                .findViewById(R.id.textViewNotFound1);
                            if (textViewNotFound != null) {
                                textViewNotFound.setVisibility(View.GONE);
                            }

                            // ImageLoader is initialised before the adapter is bound, so article
                            // images have a configuration.
                            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mContext));

                            // string() returns a string for a readable body, so this toast covers
                            // only a null result.
                            if (stringJson == null) {
                                Toast.makeText(mContext, "Empty response",
                                    Toast.LENGTH_SHORT
                                ).show();
                                return;
                            }
                            Log.i(TAG, stringJson);
                            // The news list sits in the Overview page; when that view does not
                            // exist, the response is dropped.
                            listViewNews = (ListView) view
                                .findViewById(R.id.listViewNews);
                            if (listViewNews == null) {
                                return;
                            }

                            // The adapter is set before parsing, so the list shows its current
                            // contents until new articles arrive.
                            listViewNews.setAdapter(newsAdapter);
                            // The article pager gets the clicked position, page 0, startItem 2 and
                            // the whole list as JSON, so it can page through the same articles.
                            listViewNews
                                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(
                                        AdapterView<?> adapterView, View v,
                                        int position, long arg3) {
                                        // Create an intent for pass the news article ID
                                        Intent i = new Intent(mContext,
                                            NewsPagerActivity.class);

                                        // Create the bundle
                                        Bundle bundle = new Bundle();

                                        // Add your data to bundle
                                        bundle.putInt("itemNo", position);
                                        bundle.putInt("page", 0);
                                        bundle.putInt("startItem", 2);
                                        bundle.putString("Stock_Code",
                                            stock.code
                                        );
                                        bundle.putString("listNewsModels", new Gson().toJson(listNewsModels));

                                        // Add the bundle to the intent
                                        i.putExtras(bundle);

                                        // Fire that second activity
                                        startActivityForResult(i, 1);
                                    }
                                });

                            // Article dates are parsed with the yyyy-MM-dd HH:mm:ss pattern.
                            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                            Article articleResult = null;
                            try {
                                articleResult = gson.fromJson(stringJson, Article.class);
                            } catch (Exception ex) {
                                Toast.makeText(mContext, "Parsing issue.", Toast.LENGTH_SHORT).show();
                                ex.printStackTrace();
                                return;
                            }

                            // Gson yields null for an empty body, which leaves the list unchanged.
                            if (articleResult == null) {
                                return;
                            }

                            // An empty result keeps the current items and only shows the no-news
                            // message.
                            if (articleResult.articles.size() == 0) {
                                if (textViewNotFound != null) {
                                    ((TextView) view
                                        .findViewById(R.id.textViewNotFound1))
                                        .setVisibility(View.VISIBLE);
                                    ((TextView) view
                                        .findViewById(R.id.textViewNotFound1))
                                        .setText("No News at the moment.");
                                }
                                return;
                            }

                            // Refilled in place because the adapter and the click listener both
                            // hold this list.
                            listNewsModels.clear();
                            listNewsModels.addAll(articleResult.articles);
                            newsAdapter.notifyDataSetChanged();
                            Helper.setListViewHeightBasedOnItems(listViewNews);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets up the comment preview on the warrant page: the header opens the full comments screen,
     * and unless previews are off in settings, the first comments are requested and handed to
     * loadDatatoRecyclerView. mContext is taken from the activity when it is not yet set, and
     * nothing runs without one.
     */
    public void getWarrantComments() {
        Log.i(TAG, "getWarrantComments");
        // This can be called before onCreate has stored the activity, so the context is fetched
        // here as well.
        if (mContext == null) {
            mContext = (AppCompatActivity) getActivity();
        }

        if (mContext == null) {
            Log.i(TAG, "context is null");
            return;
        }

        // A new adapter is made over listCommentModels on each call, before the request, so
        // loadDatatoRecyclerView always has one to attach.
        stockCommentsAdapter = new StockCommentsAdapter(mContext, listCommentModels);

        if (stockDetailFragmentAdapter != null
            && stockDetailWarrantFragment != null) {
            RelativeLayout viewCommentsHeader = (RelativeLayout) stockDetailWarrantFragment
                .getView().findViewById(R.id.viewCommentsHeader);
            // Tapping the header opens the full comment screen for Stock_Code.
            viewCommentsHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "viewCommentsHeader clicked.");

                    Intent i = new Intent(mContext,
                        StockCommentsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("stockCode", Stock_Code);
                    bundle.putString("stockName", stock.name);
                    bundle.putBoolean("stepFurther", false);
                    i.putExtras(bundle);

                    startActivity(i);
                }
            });

            // With previews turned off, the "not found" text is hidden and the coming-soon text is
            // shown instead of comments.
            if (!PreferenceManager.getDefaultSharedPreferences(mContext)
                .getBoolean("pref.comment.preview", true)) {
                stockDetailWarrantFragment.getView()
                    .findViewById(R.id.textViewCommentsNotFound)
                    .setVisibility(View.GONE);
                stockDetailWarrantFragment.getView()
                    .findViewById(R.id.textComingSoonWarrant)
                    .setVisibility(View.VISIBLE);
                return;
            }

            if (PreferenceManager.getDefaultSharedPreferences(mContext)
                .getBoolean("pref.comment.preview", true)) {
                // Requests two comments, each with as many replies as the adapter's current
                // repliesPreviewCount.
                RestComment restComment = new RestComment(mContext);
                Bundle restParameters = new Bundle();
                // size 2 limits the preview to two comments.
                restParameters.putString("size", "2");
                restParameters.putString("replies",
                    String.valueOf(stockCommentsAdapter.repliesPreviewCount)
                );
                restComment.setParameters(restParameters);
                restComment.get(Stock_Code, "stock",
                    new RestComment.GetCallback() {
                        @Override
                        public void onError(int statusCode) {
                            // Only a 401 gets a message; other errors are silent and leave the
                            // preview empty.
                            if (statusCode == 401) {
                                Toast
                                    .makeText(
                                        mContext,
                                        "Invalid login. Try re-login.",
                                        Toast.LENGTH_LONG
                                    )
                                    .show();
                            }
                        }

                        @Override
                        public void onGetCompleted(
                            List<CommentModel> comments,
                            RestComment.ResponseData responseData) {
                            Log.i(TAG,
                                "onGetCompleted"
                            );

                            // Runs the list update with whatever comments came back, including
                            // none.
                            loadDatatoRecyclerView(comments);
                        }
                    }
                );
            }
        }
    }

    /**
     * Wires the chart, charting, headline, company summary and P&L buttons. Each helper returns
     * when its button is missing, so this is harmless on layouts without them, and calling it
     * again only replaces the same click listeners.
     */
    public void init() {
        // Chart buttons
        initChartButton(R.id.chartButton);
        initChartButton(R.id.viewChart);
        initChartingButton(R.id.chartingButton);

        initHeadlinesButton();

        initCompanySummaryButton();
        initProfitLossAddButton();
    }

    public void initOrientation() {
        TableLayout tableReports = (TableLayout) view
            .findViewById(R.id.tableReportsF);
        int rotation;
        if (tableReports != null) {
            rotation = getResources().getConfiguration().orientation;
        }
    }

    /**
     * Makes a pull on the swipe layout force a full reload: the stock, related warrants, market
     * depth, dividends and every Overview section. The spinner is stopped right away, so it does
     * not follow the requests.
     */
    public void initSwipeToRefresh() {
        Log.i(TAG, "stock warrant: " + stock.warrant);
        // Swipe refresh
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

        if (swipeRefreshLayout == null) {
            Log.i(TAG, "swipeRefreshLayout is null");
            return;
        }
        // warrant is captured but not used by the listener.
        final WarrantModel warrant = stock.warrant;
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline pulls do nothing except stop the spinner.
                if (Connection.isOnline(mContext, true)) {
                    fillData(Stock_Code, true);

                    if (stockDetailRelatedWarrantsFragment != null) {
                        stockDetailRelatedWarrantsFragment.fetchRemote();
                    }
                    getMarketDepthApi();

                    if (dividendsFragment != null) {
                        dividendsFragment.fetchRemote();
                    }

                    if (stockDetailBasic != null) {
                        stockDetailBasic.getNews();
                        stockDetailBasic.getAnnoucements();
                        stockDetailBasic.getComments();
                        stockDetailBasic.getPosts();
                        stockDetailBasic.setupComponentText();
                        stockDetailBasic.setupQuickChart();
                        stockDetailBasic.setupStats();
                    }
                }
                // Stopped at once for both online and offline pulls.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Formats a whole number with comma grouping in groups of three digits, so 12345 becomes
     * "12,345"; Report.getNetProfit uses this.
     */
    public String numberFormat(int value) {
        DecimalFormat formatter = new DecimalFormat();

        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        otherSymbols.setGroupingSeparator(',');

        formatter.setDecimalFormatSymbols(otherSymbols);

        return formatter.format(value);
    }

    /**
     * Both orientation changes reload through fillData without forcing, which redraws the header
     * and tabs from the cache, and also fetches when the cache is stale or the user is a
     * subscriber.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait trigger the reload; other values do nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fillData(Stock_Code, false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            fillData(Stock_Code, false);
        }
        int rotation = getResources().getConfiguration().orientation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = (AppCompatActivity) getActivity();
    }

    /**
     * Builds the action bar menu: a watchlist toggle, refresh, and a More submenu. Submenu items
     * depend on the stock's flags, the subscriber state and the package name. The ids here are the
     * ones onOptionsItemSelected switches on, so a new item needs a matching case there.
     * getStockFromCache calls invalidateOptionsMenu so this runs again once the flags are parsed.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        Log.i("StockDetailActivity", "onCreateOptionsMenu");

        // Add & Remove Button
        watchlistToggleItem = menu.add(Menu.NONE, 1, 1, "New");
        // The icon starts as the empty star and switches when the watchlist database already has
        // this code.
        watchlistToggleItem.setIcon(R.drawable.ic_star_outline_white_24dp);
        watchlistToggleItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // The database is opened and closed around a single lookup.
        WatchlistDBAdapter mDbAdapter = new WatchlistDBAdapter(mContext);
        mDbAdapter.open();
        if (mDbAdapter.isAdded(Stock_Code)) {
            watchlistToggleItem.setIcon(R.drawable.ic_action_watchlist);
        }
        mDbAdapter.close();

        // Refresh Button
        refreshItem = menu.add(Menu.NONE, 2, 2, "Refresh");
        refreshItem.setIcon(R.drawable.ic_action_refresh);
        refreshItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // Add submenu Menu
        SubMenu sub = menu.addSubMenu("More");

        // Comments, signals, charting and the ViewPager test item appear only when the package
        // name matches the one checked; for Comments, the stock must also be a warrant.
        if (mContext.getApplicationContext().getPackageName().equals("net.dalvavio.klse.dev")) {
            if (stock.warrant != null) {
                sub.add(Menu.NONE, 13, Menu.NONE, "Comments").setIcon(R.drawable.ic_comment_24dp);
            }
        }

        // Market depth is offered only to subscribers whose stock reports depth.
        if (SettingsHelper.isRealtimeSubscriber(mContext) && stock.hasMarketDepth == 1) {
            sub.add(Menu.NONE, 101, Menu.NONE, "Market Depth").setIcon(R.drawable.ic_network_materialicon);
        }
        mContext.getApplicationContext().getPackageName().equals("net.dalvavio.klse.dev");
        if (mContext.getApplicationContext().getPackageName().equals("net.dalvavio.klse.dev")) {
            sub.add(Menu.NONE, 4, Menu.NONE, "Buy/Sell Signals");
        }
        if (mContext.getApplicationContext().getPackageName().equals("net.dalvavio.klse.dev")) {
            sub.add(Menu.NONE, 100, Menu.NONE, "Charting").setIcon(R.drawable.ic_show_chart_white_24dp);
        }
        // Alerts are always present.
        sub.add(Menu.NONE, 9, Menu.NONE, "Alerts").setIcon(R.drawable.ic_action_notifications);
        // Announcement-related items need hasAnnouncement 1, which getStockFromCache defaults to 1
        // when the key is missing.
        if (stock.hasAnnouncement == 1) {
            sub.add(Menu.NONE, 3, Menu.NONE, "Announcements").setIcon(R.drawable.ic_action_document);
            sub.add(Menu.NONE, 12, Menu.NONE, "Headlines").setIcon(R.drawable.ic_action_news);
            sub.add(Menu.NONE, 5, Menu.NONE, "Target Price").setIcon(R.drawable.ic_flag_white_24dp);
            sub.add(Menu.NONE, 6, Menu.NONE, "Company Summary").setIcon(R.drawable.ic_action_person);
        }
        int hasTradeDetail = stock.hasTradeDetail;
        // P&L and Share are always present.
        sub.add(Menu.NONE, 7, Menu.NONE, "Add to P&L").setIcon(R.drawable.ic_add_shopping_cart_black_24dp);
        sub.add(Menu.NONE, 8, Menu.NONE, "Share").setIcon(R.drawable.ic_share_white_24dp);

        if (mContext.getApplicationContext().getPackageName().equals("net.dalvavio.klse.dev")) {
            sub.add(Menu.NONE, 999, Menu.NONE, "ViewPager").setIcon(R.drawable.ic_share_white_24dp);
        }

        // The More item is shown as an icon in the action bar.
        MenuItem subMenuItem = sub.getItem();
        subMenuItem.setIcon(R.drawable.ic_action_sort);
        subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // The watchlist state is checked again here to set the toggle through setAddButton.
        WatchlistDBAdapter mDatabaseAdapter = new WatchlistDBAdapter(mContext);
        mDatabaseAdapter.open();
        if (mDatabaseAdapter.isAdded(Stock_Code)) {
            setAddButton(false);
        } else {
            setAddButton(true);
        }
        mDatabaseAdapter.close();
    }

    /**
     * Builds the screen once: inflates the layout, wires the header buttons, reads the stock code
     * and name, and creates the Stock with them. It then creates the reports adapter, calls
     * fillData to draw the cached copy, posts the market depth check, logs analytics, and hides
     * the t-open fields for non-subscribers. Later calls return the same view at once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning the kept view means setup and listeners run once per fragment instance.
        if (view != null) {
            return view;
        }

        // Inflated without attaching; the fragment manager adds it to the container.
        view = inflater.inflate(R.layout.stock_detail_fragment,
            container, false);
        // Find the toolbar view inside the activity layout
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        // The floating button forces a reload of the stock and the market depth when online.
        view.findViewById(R.id.fab).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    if (Connection.isOnline(mContext, true)) {
                        fillData(Stock_Code, true);
                        getMarketDepthApi();
                    }
                }
            });
        view.findViewById(R.id.back_button).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    mContext.finish();
                }
            });
        // The watchlist dialog gets both the code and name and the whole Stock object.
        view.findViewById(R.id.watchlistButton).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    StockDetailWatchlistDialogFragment dialog = new StockDetailWatchlistDialogFragment();
                    dialog.stockCode = stock.code;
                    dialog.stockName = stock.name;
                    dialog.stock = stock;
                    dialog.show(mContext.getSupportFragmentManager(), "StockDetailWatchlistDialogFragment");
                }
            });

        // The More button builds a popup with the same ids as the options menu; its listener
        // handles the subset it shows, and item 101 toggles the depth panel and stores the choice.
        view.findViewById(R.id.buttonMore).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    PopupMenu popup = new PopupMenu(mContext, view.findViewById(R.id.buttonMore));
                    // Market depth is offered here under the same condition as in the options
                    // menu.
                    if (SettingsHelper.isRealtimeSubscriber(mContext) && stock.hasMarketDepth == 1) {
                        popup.getMenu().add(Menu.NONE, 101, Menu.NONE, "Market Depth").setIcon(R.drawable.ic_network_materialicon);
                    }
                    popup.getMenu().add(Menu.NONE, 9, Menu.NONE, "Alerts").setIcon(R.drawable.ic_action_notifications);
                    if (stock.hasAnnouncement == 1) {
                        popup.getMenu().add(Menu.NONE, 3, Menu.NONE, "Announcements").setIcon(R.drawable.ic_action_document);
                        popup.getMenu().add(Menu.NONE, 12, Menu.NONE, "Headlines").setIcon(R.drawable.ic_action_news);
                        popup.getMenu().add(Menu.NONE, 5, Menu.NONE, "Target Price").setIcon(R.drawable.ic_flag_white_24dp);
                        popup.getMenu().add(Menu.NONE, 6, Menu.NONE, "Company Summary").setIcon(R.drawable.ic_action_person);
                    }
                    popup.getMenu().add(Menu.NONE, 7, Menu.NONE, "Add to P&L").setIcon(R.drawable.ic_add_shopping_cart_black_24dp);
                    popup.getMenu().add(Menu.NONE, 8, Menu.NONE, "Share").setIcon(R.drawable.ic_share_white_24dp);

                    // The popup handles only the ids it added; any other id returns false.
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case 3: {
                                    startActivity(AnnouncementsIntent());
                                    return true;
                                }
                                case 12: {
                                    Headline2ButtonListener();
                                    return true;
                                }
                                case 5: {
                                    startActivity(targetPriceIntent());
                                    return true;
                                }
                                case 6: {
                                    startActivity(companySummaryIntent());
                                    return true;
                                }
                                case 7: {
                                    startActivity(ProfitLossIntent());
                                    return true;
                                }
                                case 8: {
                                    share();
                                    return true;
                                }
                                case 9: {
                                    Intent intent = PriceAlertIntent();
                                    startActivity(intent);
                                    return true;
                                }
                                // Showing the depth panel also fetches it; hiding it only stores
                                // the choice.
                                case 101: {
                                    View viewMarketDepth = view.findViewById(R.id.viewMarketDepth);
                                    if (viewMarketDepth.getVisibility() == View.VISIBLE) {
                                        setShowMarketDepth(false);
                                        SettingsHelper.setShowMarketDepth(mContext, false);
                                    } else {
                                        setShowMarketDepth(true);
                                        SettingsHelper.setShowMarketDepth(mContext, true);
                                        getMarketDepthApi();
                                    }
                                    return true;
                                }
                                default: {
                                    return false;
                                }
                            }
                        }
                    });

                    // MenuPopupHelper with setForceShowIcon shows the item icons, which a plain
                    // PopupMenu leaves out.
                    MenuPopupHelper menuHelper = new MenuPopupHelper(mContext, (MenuBuilder) popup.getMenu(), view.findViewById(R.id.buttonMore));
                    menuHelper.setForceShowIcon(true);
                    menuHelper.show();
                }
            });
        // Header views are stored in fields for use by addBasic and the socket handlers.
        progressbar = (ProgressBar) view.findViewById(R.id.detailProgressBar);

        refreshbutton = (ImageView) view.findViewById(R.id.fab);
        buttonAddRemove = (ImageView) view.findViewById(R.id.buttonAddRemove);
        buttonShare = (ImageView) view.findViewById(R.id.buttonShare);
        textName = (TextView) view.findViewById(R.id.textName);
        textCode = (TextView) view.findViewById(R.id.textCode);
        textPrice = (TextView) view.findViewById(R.id.textPrice);
        textCurrency = (TextView) view.findViewById(R.id.textCurrency);

        // Fragment arguments override intent extras, so the same fragment works as an activity's
        // main content or when created with arguments; any exception here leaves the fields as
        // they were.
        try {
            Bundle extras = mContext.getIntent().getExtras();
            if (extras != null) {
                Stock_Code = extras.getString("Stock_Code");
                Stock_Id = extras.getLong("Stock_Id", 0);
                Stock_Name = extras.getString("Stock_Name");
            }
            // getArguments() is null when the fragment was created without arguments.
            if (this.getArguments() != null) {
                Stock_Code = getArguments().getString("Stock_Code");
                Stock_Id = getArguments().getLong("Stock_Id", 0);
                Stock_Name = getArguments().getString("Stock_Name");
            }
        } catch (Exception ex) {
        }
        // The code is added to the log tag, so with code "ABC" the tag becomes "StockDetail ABC".
        TAG += " " + Stock_Code;
        Log.i(TAG, "Stock code: " + Stock_Code);
        Log.i(TAG, "Stock name: " + Stock_Name);

        // The name from the caller is shown before any data loads.
        if (Stock_Name != null) {
            textName.setText(Stock_Name);
        }

        // Fill with basic values
        stock = new Stock();
        // Only the code and name are set here; every other field waits for the cache or the
        // server.
        stock.code = Stock_Code;
        stock.name = Stock_Name;

        mContext.getPackageName().equals("net.dalvavio.klse.dev");
        textCode.setText("" + Stock_Code);

        Vector<BasicNameValuePair> nameValuePairs = new Vector<BasicNameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("code", Stock_Code));

        MyLog.i(TAG, "stock price " + stock.price);
        if (Double.isNaN(stock.price) || stock.price == 0) {
            MyLog.i(TAG, " no setting setupViewPager?");
        } else {
            MyLog.i(TAG, "setupViewPager?");
        }

        // The adapter keeps a reference to financialReports, which getStockFromCache refills in
        // place.
        financialReportsAdapter = new FinancialReportAdapter(mContext, financialReports);
        financialReportsAdapter.code = stock.code;

        Log.i("StockDetailActivity", "onCreate");
        // AdHelper gets this fragment and its view.
        adHelper = new AdHelper(this, view, false);

        // Tapping the volume area shows or hides the detailed volume block.
        RelativeLayout allVolumeHolder = (RelativeLayout) view
            .findViewById(R.id.allVolumeHolder);
        allVolumeHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StockDetailActivityFragment.this.view.findViewById(R.id.allVolumeDetail)
                    .getVisibility() == View.GONE) {
                    StockDetailActivityFragment.this
                        .view
                        .findViewById(R.id.allVolumeDetail)
                        .setVisibility(View.VISIBLE);
                } else {
                    StockDetailActivityFragment.this
                        .view
                        .findViewById(R.id.allVolumeDetail)
                        .setVisibility(View.GONE);
                }
            }
        });

        // market depth
        setShowMarketDepth(false);
        // Draws the cached copy, if any, and starts a fetch when needed; on first display this is
        // what creates the tabs.
        fillData(Stock_Code, false); // processing manual cache here

        // The thread only posts to textName's queue, so the check runs on the main thread after
        // the current work, including the cache parse above, and sees the parsed hasMarketDepth
        // and hasBidAsk.
        Runnable run = new Runnable() {
            public void run() {
                textName.post(new Runnable() {
                    public void run() {
                        MyLog.i(TAG, "stock hasMarketDepth " + stock.hasMarketDepth);
                        if (stock.hasMarketDepth == 1) {
                            setupMarketDepth();
                        } else {
                            setShowMarketDepth(false);
                        }
                        if (stock.hasBidAsk == 0) {
                            view.findViewById(R.id.layoutBidAskBasic).setVisibility(View.GONE);
                        }
                    }
                });
            }
        };
        // The thread ends right after posting.
        Thread startThread = new Thread(run);
        startThread.start();

        // An unknown name becomes "" so the analytics bundle gets a value; addBasic returns early
        // when the name is empty.
        if (stock.name == null) {
            stock.name = "";
        }

        // Firebase Analytics
        Bundle bundle = new Bundle();
        // Logs a view_item event with the stock name, code and user id.
        bundle.putString("content", stock.name);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Stock");
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, stock.code);
        bundle.putLong("user_id", UserModel.id(mContext));

        // The Crashlytics key below attaches this code to later crash reports.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);

        // Crashlytics
        FirebaseCrashlytics.getInstance().setCustomKey("detail_code", stock.code);

        // Non-subscribers do not get t-open data, so its views are hidden.
        if (!SettingsHelper.isRealtimeSubscriber(mContext)) {
            view.findViewById(R.id.textViewChange).setVisibility(View.GONE);
            view.findViewById(R.id.textTOpen).setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles both the action bar items and the More submenu by id. While stock is null only Home
     * and Refresh (id 2) are allowed. Every handled id returns true, including ids that fall to
     * the default case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The null check protects intents that read stock.code, while Home and Refresh work
        // without it.
        if (stock == null && item.getItemId() != android.R.id.home && item.getItemId() != 2) {
            Toast.makeText(
                mContext.getApplicationContext(),
                "Loading data, please wait", Toast.LENGTH_SHORT
            ).show();
            return false;
        }

        // Ids 10 and 8 both share; 11 and 12 open the two headline screens.
        switch (item.getItemId()) {
            // App icon
            case android.R.id.home:
                mContext.finish();
                break;

            case 3:
                startActivity(AnnouncementsIntent());
                break;

            case 4:
                startActivity(signalIntent());
                break;

            case 5:
                startActivity(targetPriceIntent());
                break;

            case 6:
                startActivity(companySummaryIntent());
                break;

            case 7:
                startActivity(ProfitLossIntent());
                break;

            case 8:
                share();
                break;

            case 9: {
                Intent intent = PriceAlertIntent();
                startActivity(intent);
                break;
            }

            case 10:
                share();
                break;

            case 11:
                HeadlineButtonListener();
                break;

            case 12:
                Headline2ButtonListener();
                break;

            case 13: {
                Intent i = new Intent(mContext, StockCommentsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("stockCode", stock.code);
                bundle.putString("stockName", stock.name);
                bundle.putBoolean("stepFurther", false);
                i.putExtras(bundle);

                startActivity(i);
                break;
            }

            case 14:
                TradeSummary();
                break;

            case 100:
                startActivity(chartingIntent());
                break;

            case 101: {
                View viewMarketDepth = view.findViewById(R.id.viewMarketDepth);
                if (viewMarketDepth.getVisibility() == View.VISIBLE) {
                    setShowMarketDepth(false);
                    SettingsHelper.setShowMarketDepth(mContext, false);
                } else {
                    setShowMarketDepth(true);
                    SettingsHelper.setShowMarketDepth(mContext, true);
                    getMarketDepthApi();
                }
                break;
            }

            case 20:
                startActivity(NewsListIntent());
                break;

            case 999:
                testViewPager();
                break;

            case 1:
                StockDetailWatchlistDialogFragment dialog = new StockDetailWatchlistDialogFragment();
                dialog.stockCode = stock.code;
                dialog.stockName = stock.name;
                dialog.stock = stock;
                dialog.show(mContext.getSupportFragmentManager(), "StockDetailWatchlistDialogFragment");
                break;

            // Refresh forces a reload of the stock and the market depth when online.
            case 2:
                // Fetching json
                if (Connection.isOnline(mContext, true)) {
                    fillData(Stock_Code, true);
                    getMarketDepthApi();
                }
                break;

            default:
                break;
        }

        // Returning true marks the item as handled, so the activity does not handle it again.
        return true;
    }

    /**
     * Closes the realtime stream when the screen leaves the foreground, so no updates arrive while
     * it is hidden; onResume reopens it.
     */
    @Override
    public void onPause() {
        super.onPause();

        // mSocket is null when socketConnect never created one.
        if (mSocket != null) {
            mSocket.disconnect();
        }
    }

    /**
     * For subscribers, refetches the stock and reopens the socket each time the screen comes back.
     * Non-subscribers only get the socket status label hidden.
     */
    @Override
    public void onResume() {
        int rotation = getResources().getConfiguration().orientation;
        super.onResume();

        // Non-subscribers stop here, so they get neither the fetch nor a socket.
        if (!SettingsHelper.isRealtimeSubscriber(mContext)) {
            view.findViewById(R.id.textViewSocketStatus).setVisibility(View.GONE);
            return;
        }

        // isFirstLoad is false unless set elsewhere, in which case subscribers get a fresh fetch
        // on each resume.
        if (!isFirstLoad && SettingsHelper.isRealtimeSubscriber(mContext)) {
            getStockFromApi(Stock_Code, false);
        }

        if (isFirstLoad) {
            isFirstLoad = false;
        }

        // socketio
        view.findViewById(R.id.textViewSocketStatus).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SettingsHelper.isRealtimeSubscriber(mContext);
                }
            }
        );

        // Reconnects the stream closed by onPause.
        socketConnect();
    }

    /**
     * setupMarketDepthButton runs only on the first start of this fragment instance.
     */
    @Override
    public void onStart() {
        // The flag is set after the call, so later starts skip it.
        if (!isMarketDepthButtonAnimated) {
            setupMarketDepthButton();
            isMarketDepthButtonAnimated = true;
        }
        super.onStart();
    }

    /**
     * true shows the empty star (not in the watchlist), false shows the watchlist icon.
     * watchlistToggleItem is created in onCreateOptionsMenu, so this must not be called before the
     * menu exists.
     */
    public void setAddButton(boolean state) {
        if (state) {
            watchlistToggleItem.setIcon(R.drawable.ic_star_outline_white_24dp);
        } else {
            watchlistToggleItem.setIcon(R.drawable.ic_action_watchlist);
        }
    }

    /**
     * Wires the label that switches reports between list and table: each click flips the stored
     * preference and rebuilds the Reports page in the other form.
     */
    public void setFinancialReportSwitchView() {
        TextView textViewSwitch = (TextView) view
            .findViewById(R.id.textViewSwitch);
        if (textViewSwitch == null) {
            return;
        }

        // The preference is read again on each click, so the toggle always starts from the stored
        // value.
        textViewSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("textName", "switch.changed");
                // The stored value, not the static field alone, is the source of truth; both are
                // updated so addTextToRow sees the new mode.
                StockDetailFragmentAdapter.financialListView = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext()).getBoolean("details.financialListView", true);
                StockDetailFragmentAdapter.financialListView = !StockDetailFragmentAdapter.financialListView;
                PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext())
                    .edit().putBoolean("details.financialListView", StockDetailFragmentAdapter.financialListView).apply();
                // Clearing the Reports page's view makes it inflate the layout for the new mode
                // when the adapter refreshes.
                stockDetailReports.view = null;
                stockDetailFragmentAdapter.notifyDataSetChanged();

                // Redraws the header and reports in the new mode.
                addTextToRow();
            }
        });
    }

    /**
     * The depth panel and the basic bid/ask panel are never shown together: showing depth hides
     * the basic panel, and hiding depth shows the basic panel only when the stock has bid/ask
     * data.
     */
    public void setShowMarketDepth(boolean isVisible) {
        if (isVisible) {
            view.findViewById(R.id.layoutBidAskBasic).setVisibility(View.GONE);
            view.findViewById(R.id.viewMarketDepth).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.viewMarketDepth).setVisibility(View.GONE);
            // hasBidAsk 1 is required for the basic panel to return.
            if (stock.hasBidAsk == 1) {
                view.findViewById(R.id.layoutBidAskBasic).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.layoutBidAskBasic).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Prepares the depth panel for subscribers: wires its button to toggle the panel and store the
     * choice, fills levels 1 to 5 with zeros, and fetches real values only when the stored choice
     * is to show it. Non-subscribers get the panel hidden and nothing else.
     */
    public void setupMarketDepth() {
        setShowMarketDepth(false);

        // The panel is hidden first and shown only by a later fetch, so it never appears empty.
        if (!SettingsHelper.isRealtimeSubscriber(mContext)) {
            setShowMarketDepth(false);
            return;
        }

        // The button toggles on the panel's current visibility; showing it also fetches fresh
        // values.
        view.findViewById(R.id.buttonMarketDepth).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (view.findViewById(R.id.viewMarketDepth)
                        .getVisibility() == View.VISIBLE) {
                        setShowMarketDepth(false);
                        SettingsHelper.setShowMarketDepth(mContext, false);
                    } else {
                        setShowMarketDepth(true);
                        SettingsHelper.setShowMarketDepth(mContext, true);
                        getMarketDepthApi();
                    }
                }
            }
        );

        // Set initial value
        for (int i = 1; i <= 5; i++) {
            // Placeholder values are written for levels 1 to 5 so every row has text before the
            // first fetch or socket message.
            int resourceIdBidOrder = getResources().getIdentifier("bidOrder_lvl" + i, "id", mContext.getPackageName());
            int resourceIdBidSize = getResources().getIdentifier("bidSize_lvl" + i, "id", mContext.getPackageName());
            int resourceIdBidPrice = getResources().getIdentifier("bidPrice_lvl" + i, "id", mContext.getPackageName());

            int resourceIdAskOrder = getResources().getIdentifier("askOrder_lvl" + i, "id", mContext.getPackageName());
            int resourceIdAskSize = getResources().getIdentifier("askSize_lvl" + i, "id", mContext.getPackageName());
            int resourceIdAskPrice = getResources().getIdentifier("askPrice_lvl" + i, "id", mContext.getPackageName());

            // Each level's zero-fill is posted to the UI thread.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The size is 0, so dividing by lotSize gives 0 in either mode.
                    long lotSize = 100;
                    if (!SettingsHelper.displayLotNumber(mContext)) {
                        lotSize = 1;
                    }
                    TextView textView = (TextView) view.findViewById(resourceIdBidOrder);
                    textView.setText(Helper.getShortNumberFigure(0, 1, 2, RoundingMode.DOWN));

                    textView = (TextView) view.findViewById(resourceIdBidSize);
                    textView.setText(Helper.getShortNumberFigure((0 / lotSize), 1000000, 2, RoundingMode.DOWN));

                    textView = (TextView) view.findViewById(resourceIdBidPrice);
                    textView.setText(String.valueOf(0));

                    textView = (TextView) view.findViewById(resourceIdAskOrder);
                    textView.setText(Helper.getShortNumberFigure(0, 1, 2, RoundingMode.DOWN));

                    textView = (TextView) view.findViewById(resourceIdAskSize);
                    textView.setText(Helper.getShortNumberFigure((0 / lotSize), 1000000, 2, RoundingMode.DOWN));

                    textView = (TextView) view.findViewById(resourceIdAskPrice);
                    textView.setText(String.valueOf(0));
                }
            });
        }

        // When the stored choice is to hide depth, no fetch is made.
        if (!SettingsHelper.getShowMarketDepth(mContext)) {
            setShowMarketDepth(false);
            return;
        }

        getMarketDepthApi();
    }

    void setupMarketDepthButton() {
        if (!SettingsHelper.isRealtimeSubscriber(mContext) || stock.hasMarketDepth != 1) {
            return;
        }
        if (SettingsHelper.getShowMarketDepth(mContext)) {
            return;
        }

        View button = view.findViewById(R.id.buttonMarketDepth);
    }

    /**
     * Keeps touches on the quick chart from being taken by the page pager, the swipe refresh or
     * the chart options scroll. While the chart is touched (with chart touch enabled) or
     * long-pressed, those three are disabled; release or cancel turns them back on. A double tap
     * runs the chart page's toggleTimeframe with the stored bar spacing, and a two-finger event
     * reads getBarSpacing and calls setFitContent(0); the returned spacing is saved in
     * SettingsHelper.prefChartBarSpacing.
     */
    public void setupQuickChartListener() {
        scrollViewChartOptions = (ObservableScrollView) view.findViewById(R.id.scrollViewChartOptions);
        MyLog.i(TAG, "setupQuickChartListener");
        // The null case is only logged; the lines that follow read stockDetailBasic directly, so
        // it must exist by the time this runs.
        if (stockDetailBasic == null) {
            MyLog.i(TAG, "stockDetailBasic is null");
        }

        // The chart web view is taken from the fragment view when the Overview page has not set
        // it.
        if (stockDetailBasic.webViewChart == null) {
            MyLog.i(TAG, "Chart webview is null");
            stockDetailBasic.webViewChart = (WebView) view.findViewById(R.id.chartDetailBasic);
        }

        if (stockDetailBasic.webViewChart == null) {
            MyLog.i(TAG, "Chart webview is null");
            return;
        }

        MyLog.i(TAG, "Chart webview is not null");

        // This listener turns swipe refresh off while the chart strip is pressed or dragged; the
        // same view gets another touch listener below, which replaces this one when that view is
        // found.
        view.findViewById(R.id.scrollableChartLayout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                Log.i(TAG, event.toString());

                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    swipeRefreshLayout.setEnabled(false);
                }

                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    swipeRefreshLayout.setEnabled(true);
                }
                return false;
            }
        });

        boolean chartTouch = SettingsHelper.getChartTouch(mContext);

        // The detector returns true from onTouchEvent for a double tap, because onDoubleTap
        // returns true.
        final GestureDetector gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return true;
            }
        });

        if (stockDetailBasic.webViewChart != null) {
            // Every touch listener here returns false, so the web view still gets the events for
            // its own scrolling and zooming.
            stockDetailBasic.webViewChart.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    MyLog.i(TAG, "Event: " + event.toString());
                    // The double tap is only acted on when chart touch is enabled in settings.
                    if (gestureDetector.onTouchEvent(event)
                        && SettingsHelper.getChartTouch(mContext)) {
                        Log.i(TAG, "Event: double tap");
                        stockDetailBasic.webViewChart.evaluateJavascript(
                            "toggleTimeframe(" + SettingsHelper.prefChartBarSpacing + ")",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    Log.i(TAG, "barSpacing: " + s);
                                    SettingsHelper.prefChartBarSpacing = s;
                                }
                            });
                    }

                    // Two pointers mean a pinch; the chart's bar spacing is read and stored, and
                    // fitting to content is turned off.
                    if (event.getPointerCount() == 2) {
                        stockDetailBasic.webViewChart.evaluateJavascript(
                            "getBarSpacing()",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    Log.i(TAG, "barSpacing 2: " + s);
                                    SettingsHelper.prefChartBarSpacing = s;
                                }
                            });
                        stockDetailBasic.webViewChart.evaluateJavascript(
                            "setFitContent(0)",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {

                                }
                            });
                    }

                    // Release or cancel always re-enables the pager, refresh and scroll, even when
                    // chart touch is off.
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        mPager.setUserInputEnabled(true);
                        swipeRefreshLayout.setEnabled(true);
                        scrollViewChartOptions.setScrollingEnabled(true);
                        isLongPress = false;
                    }

                    // stop horizontal sliding for pager while touching the chart
                    if (event.getAction() == MotionEvent.ACTION_DOWN
                        && SettingsHelper.getChartTouch(mContext)) {
                        // Chart touch disables the other gestures at ACTION_DOWN, before a drag
                        // could start them.
                        mPager.setUserInputEnabled(false);
                        swipeRefreshLayout.setEnabled(false);
                        scrollViewChartOptions.setScrollingEnabled(false);
                    }
                    return false;
                }
            });
            // A long press also locks out the pager, refresh and scroll until the next release;
            // returning false lets the web view still handle the press.
            stockDetailBasic.webViewChart.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    MyLog.i(TAG, "webview onlongclick");
                    mPager.setUserInputEnabled(false);
                    swipeRefreshLayout.setEnabled(false);
                    ((ObservableScrollView) view.findViewById(R.id.scrollViewChartOptions))
                        .setScrollingEnabled(false);
                    return false;
                }
            });
            // An empty click listener makes the web view clickable without any action.
            stockDetailBasic.webViewChart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        // The chart strip is a horizontal scroll view; dragging it locks the pager, refresh and
        // vertical scroll, and releasing unlocks them.
        View scrollView = (HorizontalScrollView) view.findViewById(R.id.scrollableChartLayout);
        if (scrollView != null) {
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    MyLog.i(TAG, "Event: " + event.toString());
                    // Only ACTION_UP unlocks here; a cancel does not.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        mPager.setUserInputEnabled(true);
                        swipeRefreshLayout.setEnabled(true);
                        ((ObservableScrollView) view.findViewById(R.id.scrollViewChartOptions))
                            .setScrollingEnabled(true);
                    }

                    // Each ACTION_MOVE disables the other gestures, so a horizontal drag of the
                    // strip does not also page or refresh.
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        MyLog.i(TAG, "scrollview onlongclick");
                        // deny page swipe while scrolling
                        mPager.setUserInputEnabled(false);
                        swipeRefreshLayout.setEnabled(false);
                        ((ObservableScrollView) view.findViewById(R.id.scrollViewChartOptions))
                            .setScrollingEnabled(false);
                    }

                    return false;
                }
            });
        }
    }

    /**
     * Rebuilds the pager without the cache flag; getStockFromCache calls this when the tab list
     * changes.
     */
    void setupViewPager() {
        setupViewPager(false);
    }

    /**
     * Builds the tab pager from CONTENT: each known title gets a fragment, created new except the
     * Trade Details fragment, which is reused so its collected trades survive a rebuild. The pager
     * opens on Overview, and once it is attached, the buttons, swipe refresh and report views are
     * drawn in a posted task.
     */
    private void setupViewPager(boolean isProcessCache) {
        view.findViewById(R.id.layoutFundamental).setVisibility(View.VISIBLE);
        MyLog.i(TAG, "setupViewPager");

        if (stock.warrant != null) {
            MyLog.i(TAG, "is warrant");
            List<Fragment> fragments = new ArrayList<Fragment>();
        }
        Bundle extras = mContext.getIntent().getExtras();
        // A new adapter is made on each rebuild, over the shared CONTENT list and the current
        // stock.
        stockDetailFragmentAdapter = new StockDetailFragmentAdapter(mContext, mContext.getSupportFragmentManager(), stock,
            CONTENT);

        MyLog.i(TAG, "stock hasAnnouncement: " + stock.hasAnnouncement);

        // scrollToComments comes from the activity's extras; without extras the catch leaves the
        // adapter's default.
        try {
            stockDetailFragmentAdapter.scrollToComments = extras.getBoolean("scrollToComments", false);
        } catch (Exception ex) {
        }

        // Get the ViewPager and set it's PagerAdapter so that it can display items
        mPager = (CustomViewPager) view.findViewById(R.id.pager);

        // clear for orientation changed recreate
        stockDetailFragmentAdapter.clearFragments();

        // Titles that match none of the cases below get no fragment.
        for (int i = 0; i < CONTENT.size(); i++) {
            if (CONTENT.get(i).equals("Warrants")) {
                Log.i(TAG, "getItem 0");
                Bundle bundle = new Bundle();
                bundle.putString("stockCode", stock.code);
                bundle.putString("stockName", stock.name);
                stockDetailRelatedWarrantsFragment = new StockDetailRelatedWarrantsFragment();
                stockDetailRelatedWarrantsFragment.setArguments(bundle);
                stockDetailFragmentAdapter.addFragment(stockDetailRelatedWarrantsFragment);
            }

            // Trade Details reuses the existing fragment when there is one, so its live trade list
            // is kept across tab rebuilds.
            if (CONTENT.get(i).equals("Trade Details")) {
                Log.i(TAG, "setup trade details");
                Bundle bundle = new Bundle();
                bundle.putString("stockCode", stock.code);
                bundle.putString("stockName", stock.name);

                // continue skips the rest of this title's checks, since the reused fragment is
                // already added.
                if (stockDetailTradeDetailFragment != null) {
                    MyLog.i(TAG, "stockDetailTrade is not null");
                    stockDetailFragmentAdapter.addFragment(stockDetailTradeDetailFragment);
                    continue;
                }
                stockDetailTradeDetailFragment = StockDetailTradeDetailFragment.newInstance(stock.code);
                stockDetailTradeDetailFragment.setArguments(bundle);
                stockDetailFragmentAdapter.addFragment(stockDetailTradeDetailFragment);
            }

            if (CONTENT.get(i).equals("Warrant Info")) {
                Log.i(TAG, "getItem 0");
                Bundle bundle = new Bundle();
                bundle.putString("stockCode", stock.code);
                bundle.putString("stockName", stock.name);
                stockDetailWarrantFragment = new StockDetailWarrantFragment();
                stockDetailWarrantFragment.setArguments(bundle);
                stockDetailFragmentAdapter.addFragment(stockDetailWarrantFragment);
            }

            // The Overview page gets the stock and context directly; its fields are what the rest
            // of this class refreshes.
            if (CONTENT.get(i).equals("Overview")) {
                Log.i(TAG, "getItem 1");
                stockDetailBasic = StockDetailBasic.newInstance(stock, mContext);
                try {
                    stockDetailBasic.scrollToComments = extras.getBoolean("scrollToComments", false);
                } catch (Exception ex) {
                }
                stockDetailFragmentAdapter.addFragment(stockDetailBasic);
            }

            // Reports and the other pages get the code and name in their arguments.
            if (CONTENT.get(i).equals("Reports")) {
                Log.i(TAG, "getItem 2");
                Bundle bundle = new Bundle();
                stockDetailReports = StockDetailReports.newInstance(CONTENT.get(i));
                bundle.putString("stockCode", stock.code);
                bundle.putString("stockName", stock.name);
                stockDetailReports.setArguments(bundle);
                stockDetailFragmentAdapter.addFragment(stockDetailReports);
            }

            if (CONTENT.get(i).equals("BS & CF")) {
                Log.i(TAG, "getItem 2");
                Bundle bundle = new Bundle();
                balanceSheetFragment = BalanceSheetFragment.newInstance();
                bundle.putString("stockCode", stock.code);
                bundle.putString("stockName", stock.name);
                balanceSheetFragment.setArguments(bundle);
                stockDetailFragmentAdapter.addFragment(balanceSheetFragment);
            }

            if (CONTENT.get(i).equals("Dividends")) {
                Log.i(TAG, "getItem 3");
                Bundle bundle = new Bundle();
                bundle.putString("stockCode", stock.code);
                bundle.putString("stockName", stock.name);
                dividendsFragment = new DividendsFragment();
                dividendsFragment.setArguments(bundle);
                stockDetailFragmentAdapter.addFragment(dividendsFragment);
            }

            if (CONTENT.get(i).equals("Capital Changes")) {
                Log.i(TAG, "getItem 4");
                Bundle bundle = new Bundle();
                bundle.putString("code", stock.code);
                bundle.putString("type", "capital_changes");
                shareChangeActivityFragment = new ShareChangeActivityFragment();
                shareChangeActivityFragment.setArguments(bundle);
                stockDetailFragmentAdapter.addFragment(shareChangeActivityFragment);
            }
        } // end loop

        // If the fragment is no longer attached, the adapter is built but not attached to the
        // pager.
        if (!isAdded()) {
            return;
        }

        // Instantiate a ViewPager and a PagerAdapter.
        mPager.setAdapter(stockDetailFragmentAdapter);
        int hasWarrant = stock.hasWarrant;

        // Binds the Indicator to the ViewPager
        mPager.setOffscreenPageLimit(1);
        // Opens on Overview: its index is 0, 1 or 2 depending on whether Warrants and Trade
        // Details come before it.
        mPager.setCurrentItem(CONTENT.indexOf("Overview"));
        // The title indicator follows the pager for page changes.
        mIndicator = (TitlePageIndicator) view.findViewById(R.id.indicator);

        mIndicator.setViewPager(mPager);

        // Indicator Style
        mIndicator.setFooterIndicatorStyle(TitlePageIndicator.IndicatorStyle.Triangle);

        // Tapping the centred Trade Details title scrolls that list back to its newest trade.
        mIndicator.setOnCenterItemClickListener(
            new TitlePageIndicator.OnCenterItemClickListener() {
                @Override
                public void onCenterItemClick(int position) {
                    Log.i(TAG, "Indicator Clicked! " + position);

                    if (CONTENT.get(position).equals("Trade Details")) {
                        if (stockDetailFragmentAdapter != null
                            && stockDetailTradeDetailFragment != null
                            && stockDetailTradeDetailFragment.mAdapter != null) {
                            stockDetailTradeDetailFragment.mRecyclerView.smoothScrollToPosition(0);
                        }
                    }
                }
            }
        );

        // Other setup
        float density = getResources().getDisplayMetrics().density;
        // Converts 1 dp to pixels: at a density of 2.0 the footer line is 2 px thick.
        mIndicator.setFooterLineHeight(1 * density); // 1dp is thickness
        // Page scroll offsets are kept in the listener; selection is only logged.
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int currentState, previousState;
            private float positionOffset;

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                this.positionOffset = positionOffset;
            }

            @Override
            public void onPageSelected(int position) {
                MyLog.i("pageSelected", String.valueOf(position));
                mPager.getOffscreenPageLimit();
            }
        });

        // Posted so the drawing runs after the pager is attached and its pages can create their
        // views.
        textName.post(new Runnable() {
            public void run() {
                MyLog.i(TAG, "run init");
                init();
                initOrientation();
                initSwipeToRefresh();
                addTextToRow();
            }
        });
    }

    /**
     * Test item for menu id 999: reduces CONTENT to Overview and Reports and reloads from cache.
     * getStockFromCache then computes the full tab list again, sees that it differs, and rebuilds
     * the pager.
     */
    void testViewPager() {
        Toast.makeText(mContext, "Test reload", Toast.LENGTH_SHORT).show();

        // The shared list is changed in place, so the adapter sees the two titles when notified.
        CONTENT.clear();
        CONTENT.add("Overview");
        CONTENT.add("Reports");

        stockDetailFragmentAdapter.notifyDataSetChanged();

        // Drawing from cache is what rebuilds the tabs.
        fillData(Stock_Code, false);
    }

    /**
     * Adds the stock to or removes it from list 1 of the watchlist database. Removing also sets
     * the stock's price alerts to status 3, and adding stores the current price, reference price
     * and volume. Both paths update the toggle icon and set WatchlistFragment.reloadNeeded so the
     * watchlist screen reloads.
     */
    public void watchlistToggle() {
        if (stock == null) {
            Toast.makeText(
                mContext.getApplicationContext(),
                "Loading data, please wait", Toast.LENGTH_SHORT
            ).show();
            return;
        }

        // Both databases are opened for this one toggle and closed at the end.
        WatchlistDBAdapter mDatabaseAdapter = new WatchlistDBAdapter(mContext);
        PriceAlertsDBAdapter mPriceAlertsDbAdapter = new PriceAlertsDBAdapter(mContext.getApplicationContext());

        mDatabaseAdapter.open();
        mPriceAlertsDbAdapter.open();
        // List 1 is the watchlist that the toasts call the main watchlist.
        if (mDatabaseAdapter.isAdded(stock.code, 1)) {
            mDatabaseAdapter.removeWatchlist(stock.code, 1);
            // The price alerts for this code get status 3 when it leaves the watchlist.
            mPriceAlertsDbAdapter.updateStatus(stock.code, 3);
            setAddButton(true);
            Toast.makeText(mContext.getApplicationContext(), "Removed from main Watchlist",
                Toast.LENGTH_SHORT).show();
        } else {
            // The model is filled from the current stock, so the watchlist starts with the latest
            // price.
            WatchlistModel mWatchlistModel = new WatchlistModel();
            mWatchlistModel.code = stock.code;
            mWatchlistModel.name = stock.name;
            mWatchlistModel.description = stock.description;
            mWatchlistModel.price = stock.price;
            mWatchlistModel.ref_price = stock.ref_price;
            // The stored volume is the stock volume divided by 100.
            mWatchlistModel.volume = stock.volume / 100;
            mDatabaseAdapter.add(mWatchlistModel);
            setAddButton(false);
            Toast.makeText(mContext.getApplicationContext(), "Added to main Watchlist",
                Toast.LENGTH_SHORT).show();
        }
        mPriceAlertsDbAdapter.close();
        mDatabaseAdapter.close();
        // The static flag tells the watchlist screen to reload its data.
        WatchlistFragment.reloadNeeded = true;
    }

    /**
     * Draws the price header from stock: name, code, price, currency, badges, bid/ask, change,
     * percent, high, low, open and volume. Unless isRetail is true, it then draws the panel under
     * the header through addBasicFragment, whose exceptions are caught and logged.
     */
    private void addBasic(boolean isRetail) {
        TextView textChange = (TextView) view.findViewById(R.id.textChange);
        TextView textPercent = (TextView) view.findViewById(R.id.textPercent);
        TextView textHigh = (TextView) view.findViewById(R.id.textHigh);
        TextView textLow = (TextView) view.findViewById(R.id.textLow);
        TextView textOpen = (TextView) view.findViewById(R.id.textOpen);
        TextView textVolume = (TextView) view.findViewById(R.id.textVolume);
        TextView textViewBuySell = (TextView) view.findViewById(R.id.textViewBuySell);
        TextView textViewBidAsk = (TextView) view.findViewById(R.id.textViewBidAsk);

        if (this.stock.description != null
            && !this.stock.description.equals("")) {
            this.stock.description.equals("null");
        }

        // Format for price
        NumberFormat f = new DecimalFormat("#0.0##");
        // Index prices always show two decimals; other prices one to three.
        if (this.stock.type != null && this.stock.type.equals("index")) {
            f = new DecimalFormat("#0.00");
        }

        // Fetched again so the fields point at this view's text views.
        textName = (TextView) view.findViewById(R.id.textName);
        textCode = (TextView) view.findViewById(R.id.textCode);
        textPrice = (TextView) view.findViewById(R.id.textPrice);
        textName.setText(this.stock.name);
        addTooltip(textName, this.stock.name);
        // For a code with "-" whose part before the dash equals the name, as with code "ABC-WA"
        // and name "ABC", the code label is cleared; a dashed code with a different prefix leaves
        // the label as it was.
        if (this.stock.code.contains("-")) {
            if (this.stock.code.split("-")[0].equals(this.stock.name)) {
                textCode.setText("");
            }
        } else {
            textCode.setText("" + this.stock.code);
        }
        textPrice.setText(this.stock.getStringPrice());

        // optString gives "" for a missing currency, and the text "null" for a JSON null, which is
        // shown as blank.
        if (this.stock.currency != null && !this.stock.currency.equals("null")) {
            this.textCurrency.setText(this.stock.currency);
        } else {
            this.textCurrency.setText("");
        }
        if (stock != null && stock.description != null && !stock.description.equals("null")) {
            stock.description.equals(stock.name);
        }

        // The Shariah badge needs both the stock flag and the Shariah mode preference, which is
        // off by default.
        if (this.stock.shariah_compliant && PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext()).getBoolean("pref_shariah_mode", false)) {
            ((TextView) view.findViewById(R.id.shariahText)).setVisibility(View.VISIBLE);
            addTooltip(((TextView) view.findViewById(R.id.shariahText)), "Shariah-Compliant");
        }

        // A note type is shown upper-cased in its own badge, and the badge is hidden otherwise.
        if (this.stock.note_type != null
            && !this.stock.note_type.equals("") && !this.stock.note_type.equals("null")) {
            view.findViewById(R.id.typeText).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.typeText)).setText(this.stock.note_type.toUpperCase());
        } else {
            view.findViewById(R.id.typeText).setVisibility(View.GONE);
        }

        // An empty name means no data has loaded yet (onCreateView sets it to "" when unknown), so
        // the price details are left untouched.
        if (stock.name.equals("")) {
            return;
        }

        // Bid and ask print with up to three decimals, so 1.5 and 1.52 show as "1.5/1.52".
        NumberFormat bidAskFormat = new DecimalFormat("#0.###");
        textViewBidAsk.setText(bidAskFormat.format(stock.price_bid) + "/" + bidAskFormat.format(stock.price_ask));

        double price = stock.price;
        if (price == 0) {
            price = 0;
        }
        double change;
        // Change is measured from the reference price: 0.95 against 1.00 is -0.05.
        change = price - stock.ref_price;
        double percentage;
        // -0.05 / 1.00 × 100 is -5, which the format below shows as "-5.00". A reference price of
        // 0 makes this division give infinity or NaN, which DecimalFormat prints with its symbols
        // for those values.
        percentage = (change / stock.ref_price) * 100;
        NumberFormat changeFormat;
        changeFormat = new DecimalFormat("#0.0##");
        if (stock.type != null && stock.type.equals("index")) {
            changeFormat = new DecimalFormat("#0.00");
        }
        String price_change_str;
        price_change_str = changeFormat.format(change);

        // Format percentages
        String percentStr = "0.00";
        NumberFormat percentFormat;
        // Two decimals here, one decimal in the socket update handler.
        percentFormat = new DecimalFormat("#0.00");
        percentStr = percentFormat.format(percentage);
        String changePrefix = "";
        String percentChangePrefix = "";
        // The grouping formatter prints volumes such as 1234500 as "1,234,500".
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        otherSymbols.setGroupingSeparator(',');
        DecimalFormat formatter = new DecimalFormat("###,###.###");
        formatter.setDecimalFormatSymbols(otherSymbols);

        Resources res = getResources();
        int greenColor = res.getColor(R.color.klse_green);
        int redColor = res.getColor(R.color.klse_red);
        // Above the reference price is green with "+" on both the change and the percent; below is
        // red, with the minus from the formatter.
        if (price > stock.ref_price) {
            // positive result is green
            textPrice.setTextColor(greenColor);
            changePrefix = "+";
            percentChangePrefix = "+";
            textChange.setTextColor(greenColor);
            textPercent.setTextColor(greenColor);
        } else if (price < stock.ref_price) {
            textPrice.setTextColor(redColor);
            textChange.setTextColor(redColor);
            textPercent.setTextColor(redColor);
        } else {
            if (stock.volume > 0) {
                textPrice.setTextColor(Color.YELLOW);
                textChange.setTextColor(Color.WHITE);
                textPercent.setTextColor(Color.WHITE);
            } else {
                textPrice.setTextColor(Color.WHITE);
                textChange.setTextColor(Color.WHITE);
                textPercent.setTextColor(Color.WHITE);
            }
        }

        // Fill in result now
        textChange.setText(changePrefix + price_change_str);

        // Zero values are treated as unknown and leave the labels unchanged.
        if (stock.price_high != 0.0) {
            textHigh.setText(stock.getStringPriceHigh());
        }
        if (stock.price_low != 0.0) {
            textLow.setText(stock.getStringPriceLow());
        }
        if (stock.price_open != 0.0) {
            textOpen.setText(stock.getStringPriceOpen());
        }

        // Uses the same prefix as the change text.
        textPercent.setText("(" + percentChangePrefix + percentStr + "%)");
        // This value is overwritten right after by the lot or unit branch.
        if (stock.volume != 0) {
            textVolume.setText(formatter.format(stock.volume));
        }

        // Lot mode shows the stored volumes as they are; unit mode multiplies them by volume_unit.
        if (SettingsHelper.displayLotNumber(mContext)) { // lot
            textVolume.setText(formatter.format(stock.volume));

            textViewBuySell.setText(Helper.getShortNumberFigure((stock.volume_buy), 3, RoundingMode.DOWN)
                + " / " + Helper.getShortNumberFigure((stock.volume_sell), 3, RoundingMode.DOWN));
            addTooltip(textViewBuySell, formatter.format((stock.volume_buy)) + " / "
                + formatter.format((stock.volume_sell)));
            addTooltip(view.findViewById(R.id.textViewAllVolumeValue), "Volume'00");
        } else { // unit
            // 12345 lots with a unit of 100 show as "1,234,500".
            textVolume.setText(formatter.format((stock.volume * stock.volume_unit)));

            textViewBuySell.setText(Helper.getShortNumberFigure((stock.volume_buy * stock.volume_unit), 3, RoundingMode.DOWN)
                + " / " + Helper.getShortNumberFigure((stock.volume_sell * stock.volume_unit), 3, RoundingMode.DOWN));
            addTooltip(textViewBuySell, formatter.format((stock.volume_buy * stock.volume_unit)) + " / "
                + formatter.format((stock.volume_sell * stock.volume_unit)));
        }

        // Hide bid/ask for an index without any bid/ask data
        if (stock.price_bid == 0 && stock.price_ask == 0 && stock.volume_buy == 0 && stock.volume_sell == 0 && stock.type.equals("index")) {
            view.findViewById(R.id.layoutBidAskBasic).setVisibility(View.GONE);
        }

        // t_open is only shown when it is non-zero.
        if (stock.t_open != 0.0) {
            ((TextView) view.findViewById(R.id.textTOpen)).setText(stock.getStringTOpen());
        }
        // isRetail callers only want the header.
        if (isRetail) {
            return;
        }
        // Errors in the panel are logged so the header stays drawn.
        try {
            Log.i(TAG, "addBasicFragment entry 2");
            addBasicFragment();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * One row of the reports table, with every value kept as the text from JSON so the table
     * prints it unchanged.
     */
    private class Report {
        protected String id;
        protected String code;
        protected String name;
        protected String description;
        protected String NTA;
        protected String DPS;
        protected String EPS;
        protected String PE;
        protected String ROE;
        protected String DY;
        protected String price;
        protected String Quarter;
        protected String QuarterDate;
        protected String net_pl;

        /**
         * profit_loss is shown with comma grouping and a "k" suffix, so "12345" reads "12,345k". A
         * missing or empty value shows "-". Integer.parseInt accepts only whole numbers within int
         * range.
         */
        public String getNetProfit() {
            if (net_pl == null) {
                return "-";
            }
            if (net_pl.equals("")) {
                return "-";
            }
            return numberFormat(Integer.parseInt(net_pl)) + "k";
        }

        /**
         * The index follows stockParam: 0 PE, 1 EPS, 2 DY, 3 ROE, 4 NTA; any other index gives "".
         */
        protected String getValue(int value) {
            switch (value) {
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
    }

    /**
     * Parses the cached JSON for Stock_Code into stock, reportArr and financialReports, redraws
     * the header, then works out the tab list and rebuilds the pager when needed. It returns
     * false, with a toast, when there is no cache or the data fails to parse, and true otherwise.
     * Missing numbers become NaN through optDouble, and missing flags take the defaults given
     * here.
     */
    private boolean getStockFromCache() {
        String cacheContent = Cache.getCacheContent(
            mContext.getApplicationContext(), Stock_Code
        );
        // No cache file means nothing is shown and the caller's fetch fills it later.
        if (cacheContent == null) {
            return false;
        }
        // Both lists are cleared together before parsing, so they stay the same length and order.
        financialReports.clear();
        reportArr.clear();
        MyLog.i("StringJson", cacheContent);
        JSONArray reportsArray = null;
        // JSON
        Log.i(TAG, "processStocks");
        // A JSONException shows "Invalid format"; any other exception shows "Data error". Either
        // way the method returns false before the tabs are worked out.
        try {
            // nextValue returns the top-level value; a cache that is not a JSON object fails this
            // cast and reaches the general catch.
            JSONObject json = (JSONObject) new JSONTokener(cacheContent).nextValue();
            stock.name = json.optString("name");
            // Both the number and the text are kept, so the header can use the server's formatting
            // through the getString methods.
            stock.price = json.optDouble("price");
            stock.price_str = json.optString("price");
            stock.code = json.optString("code");

            stock.description = json.optString("description");
            stock.NTA = json.optDouble("NTA");
            stock.DPS = json.optDouble("DPS");
            stock.EPS = json.optDouble("EPS");
            stock.PE = json.optDouble("PE");
            stock.ROE = json.optDouble("ROE");
            stock.DY = json.optDouble("DY");

            // ref_price is the reference used for every change and percent figure.
            stock.ref_price = json.optDouble("ref_price");
            stock.price_high = json.optDouble("price_high");
            stock.price_high_str = json.optString("price_high");
            stock.price_low = json.optDouble("price_low");
            stock.price_low_str = json.optString("price_low");
            stock.price_open = json.optDouble("price_open");
            stock.price_open_str = json.optString("price_open");

            stock.price_ask = json.optDouble("price_ask");
            stock.price_bid = json.optDouble("price_bid");
            // Volumes are read with optLong, so a missing key gives 0.
            stock.volume = json.optLong("volume");
            stock.volume_buy = json.optLong("volume_buy");
            stock.volume_sell = json.optLong("volume_sell");

            stock.marketCap = json.optString("market_cap");
            stock.par_value = json.optDouble("par_value");
            stock.shares = json.optLong("shares_outstanding");
            stock.year_low = json.optDouble("year_low");
            stock.year_high = json.optDouble("year_high");

            // Shariah compliance is true only for the exact string "1".
            stock.shariah_compliant = json.optString("is_shariah_compliant").equals("1");
            stock.note_type = json.optString("note_type", "");
            // volume_unit defaults to 1, so unit mode shows the stored volume unchanged when the
            // server does not send one.
            stock.volume_unit = json.optLong("volume_unit", 1);

            // buy_rate and buy_volume start at 0 when missing, and the socket handler builds on
            // them.
            stock.buy_rate = json.optDouble("buy_rate", 0);
            stock.buy_volume = json.optLong("buy_volume", 0);

            stock.exchange = json.optString("exchange", "");
            stock.type = json.optString("type", "");
            stock.currency = json.optString("currency", "");

            // The first twelve flags default to 1 (present) when missing, and the rest default to
            // 0.
            stock.hasWarrant = json.optInt("hasWarrant", 1);
            stock.hasNews = json.optInt("hasNews", 1);
            stock.hasReport = json.optInt("hasReport", 1);
            stock.hasAnnouncement = json.optInt("hasAnnouncement", 1);
            stock.hasDividend = json.optInt("hasDividend", 1);
            stock.hasCapitalChange = json.optInt("hasCapitalChange", 1);
            stock.hasBasicIndicators = json.optInt("hasBasicIndicators", 1);
            stock.hasMarketDepth = json.optInt("hasMarketDepth", 1);
            stock.hasComment = json.optInt("hasComment", 1);
            stock.hasFundamental = json.optInt("hasFundamental", 1);
            stock.hasQuickChart = json.optInt("hasQuickChart", 1);
            // hasTradeDetail defaults to 0, so the Trade Details tab appears only when the server
            // sends 1.
            stock.hasTradeDetail = json.optInt("hasTradeDetail", 0);
            stock.hasComponentStocks = json.optInt("hasComponentStocks", 0);
            stock.hasBalanceSheet = json.optInt("hasBalanceSheet", 0);
            stock.hasBSCF = json.optInt("hasBSCF", 0);
            // isNull is true for both a missing key and a JSON null, which keeps socket_code null
            // so the join message uses the plain code.
            stock.socket_code = (json.isNull("socket_code")) ? null : json.optString("socket_code");
            stock.t_open = json.optDouble("t_open");
            stock.t_open_str = json.optString("t_open");

            // Stats are read only when the object is present, which also sets hasStats to 1.
            JSONObject statObject = json.optJSONObject("stat");
            if (statObject != null) {
                stock.hasStats = 1;
                stock.stat_gainers = statObject.optInt("gainers");
                stock.stat_losers = statObject.optInt("losers");
                stock.stat_unchanged = statObject.optInt("unchanged");
                stock.stat_untraded = statObject.optInt("untraded");
                stock.stat_volume = statObject.optInt("volume");
                stock.stat_value = statObject.optInt("value");
            }

            // Without an indicators object the eight badge flags keep their previous values.
            JSONObject indicatorObject = json.optJSONObject("indicators");
            if (indicatorObject != null) {
                stock.YoY = indicatorObject.optInt("yoy");
                stock.QoQ = indicatorObject.optInt("qoq");
                stock.ConQ = indicatorObject.optInt("conq");
                stock.TopQ = indicatorObject.optInt("topq");
                stock.RYoY = indicatorObject.optInt("ryoy");
                stock.RQoQ = indicatorObject.optInt("rqoq");
                stock.RConQ = indicatorObject.optInt("rconq");
                stock.RTopQ = indicatorObject.optInt("rtopq");
            }

            // parse warrants if present
            JSONObject warrantObject = json.optJSONObject("warrant");
            // The warrant model is created only when the JSON has a warrant object;
            // addBasicFragment picks its branch on this.
            if (warrantObject != null) {
                stock.warrant = new WarrantModel();
                stock.warrant.gearing = warrantObject.optDouble("gearing");
                stock.warrant.premium = warrantObject.optDouble("premium");
                stock.warrant.premium_percent = warrantObject.optDouble("premium_percent");
                stock.warrant.type = warrantObject.optString("type");
                stock.warrant.exercise_value = warrantObject.optDouble("exercise_value");
                stock.warrant.exercise_currency = warrantObject.optString("exercise_currency");
                stock.warrant.ratio_from = warrantObject.optDouble("ratio_from");
                stock.warrant.ratio_to = warrantObject.optDouble("ratio_to");
                stock.warrant.maturity_date = warrantObject.optString("maturity_date");
                stock.warrant.issuer = warrantObject.optString("issuer");
            }

            // Draws the header and panel from the new fields before the reports are read; the
            // reports are drawn later by addTextToRow.
            addBasic(false);// process additional views
            // Rebuilds the options menu so its items follow the new flags.
            mContext.invalidateOptionsMenu();

            // hasBidAsk is not read from JSON here, so its check below uses the value the Stock
            // already holds.
            if (stock.hasMarketDepth == 0) {
                view.findViewById(R.id.viewMarketDepth).setVisibility(View.GONE);
            }
            if (stock.hasBidAsk == 0) {
                view.findViewById(R.id.layoutBidAskBasic).setVisibility(View.GONE);
            }

            // Continue with Reports
            reportsArray = json.optJSONArray("reports");
            // Created per element inside the loop; the two variables are only reused names.
            Report report = null;
            JSONObject reportJson = null;

            // loop all reports
            for (int i = 0; i < reportsArray.length(); i++) {
                // A missing "reports" array makes reportsArray null, and the call to length
                // throws, which the general catch turns into "Data error"; by then the header has
                // already been drawn.
                reportJson = reportsArray.getJSONObject(i);
                report = new Report();

                report.EPS = reportJson.optString("EPS");
                report.NTA = reportJson.optString("NTA");
                report.DPS = reportJson.optString("DPS");
                report.Quarter = reportJson.optString("current_quarter");
                report.QuarterDate = reportJson.optString("quarter_date_end");
                report.net_pl = reportJson.optString("profit_loss");
                report.id = reportJson.optString("id");

                // Each report is stored twice: as text for the table and as typed values for the
                // list adapter.
                FinancialReportModel financialReport = new FinancialReportModel();
                financialReport.id = reportJson.optString("id");
                financialReport.EPS = reportJson.optString("EPS");
                financialReport.NTA = reportJson.optString("NTA");
                financialReport.DPS = reportJson.optString("DPS");
                financialReport.current_quarter = reportJson.optString("current_quarter");
                financialReport.quarter_date_end = reportJson.optString("quarter_date_end");
                // profit_loss is a long here and a string in Report, where getNetProfit parses it
                // as an int.
                financialReport.profit_loss = reportJson.optLong("profit_loss");
                financialReport.revenue = reportJson.optLong("revenue");
                financialReport.ref_url = reportJson.optString("ref_url");
                financialReport.pl_net_change = reportJson.optDouble("pl_net_change");
                financialReport.financial_year_end = reportJson.optString("financial_year_end");
                // figure_unit defaults to 1 and ann_id to 0 when missing.
                financialReport.figure_unit = reportJson.optLong("figure_unit", 1);
                financialReport.ann_id = reportJson.optLong("ann_id", 0);

                // Added together so both lists keep the same order.
                reportArr.add(report);
                financialReports.add(financialReport);
            }
        } catch (JSONException e) {
            // JSON errors end the method before the tabs are worked out.
            Toast.makeText(
                mContext.getApplicationContext(),
                "Invalid format", Toast.LENGTH_LONG
            ).show();
            MyLog.i(TAG, "Invalid format");
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            // Every other exception, including a missing reports array, also ends the method
            // before the tabs.
            Toast.makeText(
                mContext.getApplicationContext(),
                "Data error", Toast.LENGTH_LONG
            ).show();
            MyLog.i(TAG, "Data error");
            e.printStackTrace();
            return false;
        }

        // A detail block left INVISIBLE is shown, while one set to GONE by the user's tap stays
        // hidden.
        if (view.findViewById(R.id.allVolumeDetail).getVisibility() == View.INVISIBLE) {
            view.findViewById(R.id.allVolumeDetail).setVisibility(View.VISIBLE);
        }

        MyLog.i(TAG, "stock ann: " + stock.hasAnnouncement);
        // Tabs appear in a fixed order: Warrants, Trade Details, Overview, Reports, BS & CF,
        // Dividends, Capital Changes, and Overview is always included. With the default flags and
        // hasTradeDetail 0, hasBSCF 0, the list is Warrants, Overview, Reports, Dividends, Capital
        // Changes.
        ArrayList<String> newContent = new ArrayList<String>();
        // hasWarrant defaults to 1, so the Warrants tab shows unless the server sends 0.
        if (stock.hasWarrant == 1) {
            newContent.add("Warrants");
        }
        if (stock.hasTradeDetail == 1) {
            newContent.add("Trade Details");
        }
        newContent.add("Overview");
        if (stock.hasReport == 1) {
            newContent.add("Reports");
        }
        if (stock.hasBSCF == 1) {
            newContent.add("BS & CF");
        }
        if (stock.hasDividend == 1) {
            newContent.add("Dividends");
        }
        if (stock.hasCapitalChange == 1) {
            newContent.add("Capital Changes");
        }

        Log.i(TAG, "CONTENT: " + CONTENT.toString());
        Log.i(TAG, "arraycontent: " + newContent.toString());
        // Check array to rebuild view pager
        if (stockDetailFragmentAdapter != null) {
            // ArrayList.equals compares the titles in order, so the pager is rebuilt only when a
            // tab was added, removed or moved.
            if (!newContent.equals(CONTENT)) {
                // update array content
                CONTENT.clear();
                CONTENT.addAll(newContent);
                setupViewPager();
            } else {
                MyLog.i(TAG, "content is same");
                stockDetailFragmentAdapter.CONTENT.equals(CONTENT);
            }
        } else {
            // same content but new pager, for cache
            CONTENT.clear();
            // With no adapter yet, which is the first load, the pager is always built.
            CONTENT.addAll(newContent);
            MyLog.i(TAG, "content: " + CONTENT);
            setupViewPager();
        }

        // Reaching here means the cache parsed and the tabs are set.
        return true;
    }

    /**
     * Gson target for the news response; only the articles array is read.
     */
    class Article {
        public ArrayList<NewsModel> articles;
    }

    /**
     * Gson target for the market depth response, with one entry per level in data.
     */
    public class ResponseMarketDepth {
        public List<MarketDepth> data;
    }

    /**
     * Field names match the JSON keys exactly, since Gson maps them by name; lvl picks the row
     * ids, as in bidOrder_lvl1.
     */
    public class MarketDepth {
        public int BidOrder;
        public long BidSize;
        public double BidPrice;
        public int AskOrder;
        public long AskSize;
        public double AskPrice;
        public int lvl;
    }

    /**
     * Body of the socket "join" message; Gson serialises it to {room, codes}, which is then turned
     * into a JSONObject for emit.
     */
    private class Data {
        String room;
        String codes;

        /**
         * room is always "watchlist", and codes is filled in by the connect handler.
         */
        Data() {
            room = "watchlist";
            codes = "";
        }
    }

    private class PriceData {
        String code;
        double price;
        long volume;

        PriceData() {
            code = "";
        }
    }
}
