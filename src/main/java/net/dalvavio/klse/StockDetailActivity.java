/*
 * Shows one stock in detail. The stock's JSON comes from a per-code cache file, or from the
 * detail.php endpoint when that file is stale or a refresh is asked for; the reply is saved back
 * to the cache and then parsed into the shared Stock object, the financial report lists and the
 * page titles. The page titles in CONTENT drive setupViewPager, which builds one fragment per
 * title. Once the name view has been laid out, it runs init, the swipe-to-refresh hookup and
 * addTextToRow, which fill the header, fundamentals and report views. For realtime subscribers, a
 * Socket.IO connection opened in onResume and closed in onPause pushes trades, bid/ask levels and
 * opening prices into the same Stock fields and views. Market depth can also be pulled over HTTP
 * and shown at five or ten levels. Touch handlers on the report container turn horizontal swipes
 * into moves to the previous or next code of the comma-separated list in the static codes field,
 * and vertical swipes into opening or closing the depth table.
 */
package net.dalvavio.klse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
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
import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.safedk.android.utils.Logger;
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
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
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
import java.util.concurrent.TimeUnit;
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

/**
 * Detail screen for one stock. The launching intent supplies Stock_Code, Stock_Id, Stock_Name,
 * codes, names and watchlist_id. Menu item ids used in onCreateOptionsMenu must match the cases in
 * onOptionsItemSelected.
 * <p>
 * It fills the basic, warrant, related-warrant and dividend views for one stock and loads its news
 * preview and comment preview from the API. The stock is shown across a set of swipeable pages
 * with a title indicator; the page set and its order come from the tab titles in CONTENT. The
 * static codes and names carry the comma-separated browse list from one instance to the next, so
 * that horizontal swipes can step through it.
 */
public class StockDetailActivity extends SherlockTrackedFragmentActivity {
	Toolbar toolbar;
	/**
	 * Refresh menu item created in onCreateOptionsMenu. setIndeterminateProgress does nothing
	 * while it is null, so spinner changes asked for before the menu exists are dropped;
	 * onCreateOptionsMenu restores the state from mProgressCounter instead.
	 */
	MenuItem refreshItem;
	/**
	 * Star menu item, created only when stock.has_favourite is 1. setAddButton returns early while
	 * it is null, and onCreateOptionsMenu attaches the custom star view only when it exists.
	 */
	MenuItem watchlistToggleItem;

	/**
	 * Number of detail and news requests in flight. It is incremented before each enqueue and
	 * decremented on the main looper when the callback arrives. onCreateOptionsMenu reads it to
	 * decide whether a rebuilt refresh item shows the spinner or the sync icon.
	 */
	int mProgressCounter = 0;
    public long Stock_Id;
	public String Stock_Name;
	/**
	 * Code from the launching intent. It is the cache key for the detail JSON and the code sent to
	 * detail.php, the news API and the comment API. Parsing the JSON updates stock.code but leaves
	 * this field as launched.
	 */
	public String Stock_Code;
	public String Stock_Exchange;
    List<AnnouncementsModel> announcementModels = new ArrayList<AnnouncementsModel>();


	/**
	 * Same order as Report.getMetricByIndex: stockParam[i] names the value that method returns for
	 * index i, for example index 2 is DY.
	 */
	String[] stockParam = {"PE", "EPS", "DY", "ROE", "NTA"};
    /**
     * Quarterly report rows parsed from the cached JSON. getStockFromCache empties and refills
     * this list, and financialReportsAdapter is built over this same list object in onCreate, so
     * notifying the adapter is enough to show new rows.
     */
    public ArrayList<FinancialReportModel> financialReports = new ArrayList<FinancialReportModel>();
	public boolean disableScrolling = false;
	private GestureDetector gestureDetector;
	/**
	 * Set after the first onStart so that setupMarketDepthButton runs once per activity instance,
	 * not on every return to the screen.
	 */
	public boolean isMarketDepthButtonAnimated = false;
	public StockDetailTradeDetailFragment stockDetailTradeDetailFragment;
	public StockDetailRelatedWarrantsFragment stockDetailRelatedWarrantsFragment;
	public DividendsFragment dividendsFragment;
	ShareChangeActivityFragment shareChangeActivityFragment;
	BalanceSheetFragment balanceSheetFragment;
	/**
	 * Created in onCreate with only the intent's code and name, then overwritten field by field
	 * each time the cached JSON is parsed. Handlers that check it for null show a wait toast
	 * instead of acting.
	 */
	public Stock stock;
	StockDetailFragmentAdapter stockDetailFragmentAdapter;
	StockDetailReports stockDetailReports;
	ImageView buttonAddRemove;
	ImageView buttonShare;
	private final String PREFERENCE = "preference";
	String TAG = "StockDetail";
	FinancialReportAdapter financialReportsAdapter;
	/**
	 * Touch-down point recorded by setupSwipe; swipe distances are measured from it. The vertical
	 * depth toggles move startY to the current point after each step, so one long drag can pass
	 * through several depth states.
	 */
	private float startX;

	private float startY;
	boolean isFinancialViewTouched = false;

	/**
	 * True between onCreate and the first onResume, so that onResume skips the API request that
	 * onCreate's fillData has just decided on.
	 */
	boolean isFirstLoad = false;
	/**
	 * Watchlist id from the watchlist_id extra, default 0; initChartingButton passes it on to
	 * ChartingActivity.
	 */
	public long list_id = 0;
	SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Armed on ACTION_DOWN and cleared once a horizontal swipe fires, so one gesture opens at most
	 * one neighbouring stock even though MOVE events keep arriving.
	 */
	private boolean canSwipe = false;
	TitlePageIndicator mIndicator;
	CustomViewPager mPager;
	/**
	 * Page titles in display order. getStockFromCache rebuilds the list from the stock's has*
	 * flags, and setupViewPager creates one fragment for each title it knows; the title indicator
	 * shows these strings.
	 */
	ArrayList<String> CONTENT = new ArrayList<String>();
	ProgressBar progressbar;
	TextView textCode;
	TextView textName;
	/**
	 * Pending reset of the price flash. Each qualifying socket tick removes the previous runnable
	 * before posting a new one 2 seconds later, so the flash ends 2 seconds after the last such
	 * tick.
	 */
	Runnable textPriceRunnable;
	TextView textCurrency;
	TextView textPrice;

	/**
	 * Report rows for the table view. The field is static, so every instance shares it;
	 * getStockFromCache clears it before refilling, and the last parse wins.
	 */
	public static ArrayList<Object> reportArr = new ArrayList<Object>();
	public static boolean showMarketDepth = false;
	/**
	 * Whether levels 6 to 10 are shown. setShowMarketDepth10 sets it when the realtime depth level
	 * is 10. The swipe handler and the depth-10 button read it to choose the next state: expand,
	 * collapse to five levels, or hide.
	 */
	public static boolean showMarketDepth10 = false;
	TextView textViewNotFound;

	boolean isLongPress = false;
	boolean liveStreamOn = false;

	/**
	 * Socket.IO client for the stock_update namespace. socketConnect creates it once and registers
	 * its handlers; later calls only reconnect it, and onPause disconnects it without discarding
	 * it.
	 */
	private Socket mSocket;
	/**
	 * Five minutes in milliseconds (60 * 5 * 1000 = 300000). fillData treats an existing cache
	 * file older than this as stale for users without a realtime subscription.
	 */
	long cacheTime = 60 * 5 * 1000;
	/**
	 * Comma-separated stock codes (and names) for swipe navigation. These are static, so every
	 * instance shares them; each onCreate overwrites them with its own extras, or with "" when the
	 * extras lack them. An empty string turns off both the drag-follow effect and the
	 * previous/next navigation.
	 */
	public static String codes = "";
	public static String names = "";

	/**
	 * Chart container. The quick chart touch handlers turn its scrolling off while a chart gesture
	 * is in progress and back on at ACTION_UP or ACTION_CANCEL.
	 */
	ObservableScrollView scrollViewChartOptions;
	public StockDetailActivity stockDetailActivity;
	public StockDetailWarrantFragment stockDetailWarrantFragment;
	public StockDetailBasic stockDetailBasic;
	ImageView refreshbutton;

	ListView listViewNews;
	NewsAdapter newsAdapter;
	RecyclerView recyclerViewComments;
	StockCommentsAdapter stockCommentsAdapter;

	boolean isNewsLoading = false;
	/**
	 * Backing list of newsAdapter. getNews replaces its contents in place and serialises it with
	 * Gson when a news row is tapped.
	 */
	public final List<NewsModel> listNewsModels = new ArrayList<NewsModel>();
	boolean isPostsLoading = false;
	boolean isAnnouncementsLoading = false;
	boolean isCommentLoading = false;
	/**
	 * Backing list of stockCommentsAdapter. loadDatatoRecyclerView replaces its contents in place,
	 * because the adapter holds this same list object.
	 */
	List<CommentModel> listCommentModels = new ArrayList<CommentModel>();


	/**
	 * Intent for menu item 3. It reads stock without a null check and relies on
	 * onOptionsItemSelected having rejected a null stock first.
	 */
	private Intent AnnouncementsIntent() {
		Intent intent = new Intent(this, AnnouncementsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("stockCode", stock.code);
		bundle.putString("stockName", stock.name);
		bundle.putBoolean("stepFurther", false);
		intent.putExtras(bundle);
		return intent;
	}

	/**
	 * Opens I3Parser for menu item 12 with the code, name and description. While stock is null it
	 * shows a wait toast instead.
	 */
	private void Headline2ButtonListener() {
		if (stock==null){
			Toast.makeText(getApplicationContext(), "Loading data, please wait", Toast.LENGTH_SHORT).show();
			return;
		}

		Intent intent = new Intent(this, I3Parser.class);
		Bundle bundle = new Bundle();

		bundle.putString("Stock_Code", stock.code);
		bundle.putString("Stock_Name", stock.name);
		bundle.putString("Stock_Description", stock.description);
		intent.putExtras(bundle);

		startContextActivity(this, intent);
	}

	/**
	 * Opens HeadlinesWeb with the same three extras. It is reached from the viewHeadline button
	 * and from menu case 11.
	 */
	private void HeadlineButtonListener() {
		if (stock==null){
			Toast.makeText(getApplicationContext(), "Loading data, please wait", Toast.LENGTH_SHORT).show();
			return;
		}

		Intent intent = new Intent(this, HeadlinesWeb.class);
		Bundle bundle = new Bundle();

		bundle.putString("Stock_Code", stock.code);
		bundle.putString("Stock_Name", stock.name);
		bundle.putString("Stock_Description", stock.description);
		intent.putExtras(bundle);

		startContextActivity(this, intent);
	}

	/**
	 * Intent for menu item 9 (Alerts). The keys here are lower-case "code" and "name", not the
	 * Stock_Code style used by other screens.
	 */
	private Intent PriceAlertIntent() {
		Intent intent = new Intent(this, PriceAlertTabsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("code", stock.code);
		bundle.putString("name", stock.name);
		intent.putExtras(bundle);
		return intent;
	}

	/**
	 * Handler of the viewProfitLossAdd button; it guards against a null stock before building the
	 * same intent as menu item 7.
	 */
	private void ProfitLossAddListener() {
		if (stock==null){
			Toast.makeText(getApplicationContext(), "Loading data, please wait", Toast.LENGTH_SHORT).show();
			return;
		}

		startContextActivity(this, ProfitLossIntent());
	}

	/**
	 * Shared by the P&L button and menu item 7. It passes setToPortfolioActivity as true to
	 * ProfitLossAddActivity.
	 */
	private Intent ProfitLossIntent() {
		Intent intent = new Intent(this, ProfitLossAddActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("StockCode", stock.code);
		bundle.putString("StockName", stock.name);
		bundle.putBoolean("setToPortfolioActivity", true);
		intent.putExtras(bundle);
		return intent;
	}

	/**
	 * Intent for case 20 of onOptionsItemSelected, with stepFurther false as in the other list
	 * screens.
	 */
	private Intent NewsListIntent() {
		Intent intent = new Intent(this, NewsListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("stockCode", stock.code);
		bundle.putString("stockName", stock.name);
		bundle.putBoolean("stepFurther", false);
		intent.putExtras(bundle);
		return intent;
	}

	/**
	 * Fills the header and then the fundamentals, through addBasic(false).
	 */
	private void addBasic() {
		addBasic(false);
	}


	/**
	 * Fills the fundamentals area below the header from stock. It uses the warrant layout when
	 * stock.warrant is set and the metrics layout otherwise, then wires buttons, pull-to-refresh
	 * and chart touches through init, initSwipeToRefresh and setupQuickChartListener. It returns
	 * at once while the pager adapter is null, so the first call from getStockFromCache, which
	 * runs before setupViewPager, fills only the header.
	 */
	private void addBasicFragment() {
		MyLog.i(TAG, "addBasicFragment");
		RelativeLayout viewFundamental = (RelativeLayout) findViewById(R.id.view_fundamental);
		RelativeLayout viewMarket = (RelativeLayout) findViewById(R.id.wrapper_market);

		if (stockDetailFragmentAdapter==null) {
			MyLog.i(TAG, "stockDetailFragmentAdapter is null");
			return;
		}

		if (stockDetailFragmentAdapter==null || stockDetailBasic==null) {
			MyLog.i(TAG, "stockDetailBasic is null 2");
		}

		if (stock.warrant == null) {
			MyLog.i(TAG, "warrant is null");
		} else {
			MyLog.i(TAG, "warrant is not null");
		}

		TextView textBuy = (TextView) findViewById(R.id.detail_buy_rate);
		if (textBuy!=null) {
			// buy_rate is a fraction shown as a rounded percentage: 0.437 * 100 = 43.7 rounds to
			// 44, shown as "44%".
			textBuy.setText(Math.round(stock.buy_rate * 100) + "%");
		}

		TextView textViewAvgPrice = (TextView) findViewById(R.id.vwap_avg_price);
		// VWAP is traded value divided by shares, with volume counted in units of volume_unit.
		// Example: td_val 150000, volume 1000 and volume_unit 100 give 150000 / 100000 = 1.5. It
		// is skipped while either value is zero, so no Infinity or NaN text appears.
		if (textViewAvgPrice!=null && stock.td_val != 0.0 && stock.volume != 0) {
			double tAvgPrice = stock.td_val / (stock.volume * stock.volume_unit);
			DecimalFormat myFormatter = new DecimalFormat("#.###");
			textViewAvgPrice.setText(myFormatter.format(tAvgPrice));
		}

		TextView textTurnover = (TextView) findViewById(R.id.turnover_value);
		if (textTurnover!=null && stock.td_val != 0.0 && stock.volume != 0) {
			// Turnover uses grouping and at most two decimals, so 1234567.891 shows as
			// "1,234,567.89".
			DecimalFormat myFormatter = new DecimalFormat("#,##0.##");
			textTurnover.setText(myFormatter.format(stock.td_val));
		}


		if (stock.warrant != null) {
			// Warrant section
			viewMarket.setVisibility(View.GONE);

			// When the metrics row is absent from the current layout, it returns before the
			// warrant values, init and the listeners are set up.
			if (viewFundamental.findViewById(R.id.viewFundamentalRow) == null) {
				MyLog.i(TAG, "viewFundamental is null");
				return;
			} else {
				MyLog.i(TAG, "setting warrant info");
				viewFundamental.findViewById(R.id.viewFundamentalRow).setVisibility(View.GONE);
				viewFundamental.findViewById(R.id.view_basic_indicators).setVisibility(View.GONE);
			}

			findViewById(R.id.view_warrant_values).setVisibility(View.VISIBLE);

			TextView textPremium = (TextView) findViewById(R.id.value_premium);
			TextView textPremiumPercent = (TextView) findViewById(R.id.value_premium_percent);
			TextView textGearing = (TextView) findViewById(R.id.value_gearing);
			TextView textType = (TextView) findViewById(R.id.value_type);
			TextView textExerciseValue = (TextView) findViewById(R.id.value_exercise_value);
			TextView textRatio = (TextView) findViewById(R.id.value_exercise_ratio);
			// Looks up value_year_range3 inside the warrant panel, because the metrics panel has
			// its own year range views.
			TextView textYearRange = (TextView) findViewById(R.id.view_warrant_values).findViewById(R.id.value_year_range3);
			TextView textMaturity = (TextView) findViewById(R.id.value_maturity);
			TextView textIssuer = (TextView) findViewById(R.id.value_issuer);

			// Ratio parts print with up to three decimals and no trailing zeros: 1.0 and 2.5 give
			// "1 : 2.5".
			NumberFormat ratioFormatter = new DecimalFormat("##.###");

			String premium = String.valueOf(stock.warrant.premium);
			String premiumPercent = String.valueOf(stock.warrant.premium_percent);
			String gearing = String.valueOf(stock.warrant.gearing);
			String type = String.valueOf(stock.warrant.type);
			String exerciseValue = String.valueOf(stock.warrant.exercise_value);
			String ratioFrom = ratioFormatter.format(stock.warrant.ratio_from);
			String ratioTo = ratioFormatter.format(stock.warrant.ratio_to);
			String issuer = stock.warrant.issuer;

			textPremium.setText(premium);
			textPremiumPercent.setText(premiumPercent);

			// A negative premium is coloured green; otherwise the text keeps its layout colour.
			if (stock.warrant.premium_percent < 0) {
				textPremiumPercent.setTextColor(ColorHelper.Green());
			}

			textGearing.setText(gearing);
			textType.setText(type.toUpperCase());
			textExerciseValue.setText(exerciseValue);
			textRatio.setText(ratioFrom + " : " + ratioTo);

			// Maturity arrives as yyyy-MM-dd and is shown as "dd MMM, yyyy" followed by the
			// remaining period in brackets. If parsing fails, the maturity text is left as it was.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

			try {
				Date date = formatter.parse(stock.warrant.maturity_date);
				System.out.println(date);
				SimpleDateFormat format = new SimpleDateFormat("dd MMM, yyyy");
				textMaturity.setText(format.format(date) + " (" + StockRelatedWarrantModel.periodLeft(date.getTime()) + ")");
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// The range is written when at least one bound is a number; optDouble gives NaN for a
			// missing bound.
			if (!Double.isNaN(stock.year_low) || !Double.isNaN(stock.year_high)) {
				textYearRange.setText(stock.year_low + " - " + stock.year_high);
			}
			textIssuer.setText(issuer);

			viewFundamental.findViewById(R.id.view_year_range2).setVisibility(View.GONE);

			// In the warrant branch, pull-to-refresh and chart listeners are wired before init.
			// The other branch calls init first; each branch runs all three once.
			initSwipeToRefresh();
			setupQuickChartListener();

			init();

			viewFundamental.setVisibility(View.VISIBLE);
		} else {
			//non warrant section
			viewMarket.setVisibility(View.GONE);

			TextView textViewEps = (TextView) viewFundamental.findViewById(R.id.EPSValue);
			TextView textViewNta = (TextView) viewFundamental.findViewById(R.id.NTAValue);
			TextView textViewDps = (TextView) viewFundamental.findViewById(R.id.DPSValue);
			TextView textViewPE = (TextView) viewFundamental.findViewById(R.id.PEValue);
			TextView textViewROE = (TextView) viewFundamental.findViewById(R.id.ROEValue);
			TextView textViewDY = (TextView) viewFundamental.findViewById(R.id.DYValue);
			TextView textMarketCap = (TextView) viewFundamental.findViewById(R.id.value_marketcap);
			TextView textParValue = (TextView) viewFundamental.findViewById(R.id.value_par_value);
			TextView textYearRange = (TextView) viewFundamental.findViewById(R.id.value_year_range);
			TextView textShares = (TextView) viewFundamental.findViewById(R.id.value_shares);

			TextView textPB = (TextView) viewFundamental.findViewById(R.id.PBValue);

			if (textViewEps==null){
				return;
			}

			// hasFundamental 0 hides the metrics row and shows view_year_range2. textYearRange is
			// re-pointed at value_year_range2, so the year range written below lands in that row.
			if (stock.hasFundamental == 0) {   // no fundamental

				viewFundamental.findViewById(R.id.view_year_range2).setVisibility(View.VISIBLE);
				viewFundamental.findViewById(R.id.viewFundamentalRow).setVisibility(View.GONE);
				textYearRange = (TextView) viewFundamental.findViewById(R.id.value_year_range2);
			} else {    // has fundamental (default)
				viewFundamental.findViewById(R.id.view_year_range2).setVisibility(View.GONE);
				viewFundamental.findViewById(R.id.viewFundamentalRow).setVisibility(View.VISIBLE);
			}

				// Hides the warrant panel, so one shown by an earlier warrant layout does not stay
				// visible over the metrics.
				findViewById(R.id.view_warrant_values).setVisibility(View.GONE);

				// optDouble returns NaN for a missing or non-numeric key, and NaN is shown as "-".
				// PE is tested against EPS, so PE shows "-" whenever EPS is missing.
				String eps = Double.isNaN(stock.EPS) ? "-" : String.valueOf(stock.EPS);    // for non profit company
				String dps = Double.isNaN(stock.DPS) ? "-" : String.valueOf(stock.DPS);
				String nta = Double.isNaN(stock.NTA) ? "-" : String.valueOf(stock.NTA);
				String pe = Double.isNaN(stock.EPS) ? "-" : String.valueOf(stock.PE);
				String roe = Double.isNaN(stock.ROE) ? "-" : String.valueOf(stock.ROE);
				String dy = Double.isNaN(stock.DY) ? "-" : String.valueOf(stock.DY);

				textViewEps.setText(eps);
				textViewDps.setText(dps);
				textViewNta.setText(nta);
				textViewPE.setText(pe);
				textViewROE.setText(roe);
				textViewDY.setText(dy);
				textMarketCap.setText(stock.marketCap);
				String pb = Double.isNaN(stock.PB) ? "-" : String.valueOf(stock.PB);
				textPB.setText(pb);

				// A missing or zero par value shows "-".
				if (!Double.isNaN(stock.par_value) && stock.par_value != 0) {
					textParValue.setText("" + stock.par_value);
				} else {
					textParValue.setText("-");
				}

			// Shares are shown in millions: 2500000000 / 1000000 = 2500, formatted by
			// Helper.formatNumber and followed by " mil". Zero shows "-".
			textShares.setText(stock.shares == 0 ? "-" : Helper.formatNumber(stock.shares/1000000) + " mil");

			if (!Double.isNaN(stock.year_low) || !Double.isNaN(stock.year_high)) {
				textYearRange.setText(stock.year_low + " - " + stock.year_high);
			}

			// Sets the eight profit and revenue badges from the indicator flags parsed in
			// getStockFromCache.
			setupIndicator();

			MyLog.i(TAG, "addBasicFragment3");
			viewFundamental.setVisibility(View.VISIBLE);

			// Here init runs before the refresh and chart hookups; repeating these calls replaces
			// the same listeners rather than adding more.
			init();
			initSwipeToRefresh();
			setupQuickChartListener();
		}
	}


	/**
	 * Shows financialReports in listViewReports. When the list already has an adapter, it only
	 * notifies that adapter, so the touch and click listeners are not attached twice. With no
	 * reports, it shows a not-found message with the stock name instead.
	 */
	private void addFinancialReportListView() {
		Log.i("StockDetailActivity", "addFinancialReport");
		ListView listviewReports = (ListView) findViewById(R.id.listViewReports);

		if (null == listviewReports) {
			Log.i("addFinancialReport", "listview is null");
			return;
		} else if (null != listviewReports.getAdapter()) {
			// The adapter was built over financialReports in onCreate, so notifying it picks up
			// the rows that getStockFromCache refilled.
			financialReportsAdapter.notifyDataSetChanged();
			return;
		}

		textViewNotFound = (TextView) findViewById(R.id.textViewNotFound);
		if (financialReports.size() > 0) {
			Log.i("addFinancialReport", "Size:" + String.valueOf(financialReports.size()));
			setFinancialReportSwitchView();

			// The list/table switch hint appears while the list is touched and hides 1.5 seconds
			// after the finger lifts. A new touch cancels the pending hide, so the hint stays
			// while the user keeps scrolling.
			final TextView textViewSwitch = (TextView) findViewById(R.id.textViewSwitch);
			final Handler mHandler = new Handler();
			// Create runnable for posting
			final Runnable myTask = new Runnable() {
				@Override
				public void run() {
					textViewSwitch.setVisibility(View.GONE);
				}
			};

			listviewReports.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// In resultType 1 (annual) the hint is left alone. Returning false in every
					// case lets the list still scroll and receive clicks.
					if (financialReportsAdapter.resultType == 1) {
						return false;
					}
					int action = event.getAction();
					switch (action) {
						case MotionEvent.ACTION_DOWN:
							textViewSwitch.setVisibility(View.VISIBLE);
							mHandler.removeCallbacks(myTask);
							break;

						case MotionEvent.ACTION_UP:
						case MotionEvent.ACTION_CANCEL:
							// hide it after a short delay
							mHandler.postDelayed(myTask, 1500);
							break;
					}
					return false;
				}
			});
			listviewReports.setVisibility(View.VISIBLE);


			if (listviewReports.getAdapter() == null) {
				listviewReports.setAdapter(financialReportsAdapter);
			}
			listviewReports.setClickable(true);
			listviewReports.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Rows 0 and 1 are the option and chart rows in both modes. Quarterly rows
					// (resultType 0) are FinancialReportModel, otherwise AnnualFinancialResult.
					if (financialReportsAdapter.resultType == 0) {
						if (position < 2) {
							// header area
							return;
						}
						// Any exception while reading the row or starting the screen is swallowed,
						// so a bad row makes the tap do nothing.
						try {
							FinancialReportModel obj = (FinancialReportModel) financialReportsAdapter.getItem(position);
							// A JSON null read with org.json's optString becomes the text "null",
							// so that text is treated like a missing URL.
							if (obj.ref_url == null || obj.ref_url.equals("") || obj.ref_url.equals("null")) {
								Toast.makeText(getApplicationContext(), "Sorry, no report is available for this record.", Toast.LENGTH_SHORT).show();
								return;
							}

							Intent intent = new Intent(StockDetailActivity.this, AnnouncementActivity2.class);
							Bundle bundle = new Bundle();

							bundle.putString("Stock_Code", stock.code);
							bundle.putString("Stock_Name", stock.name);
							bundle.putString("Stock_Description", stock.description);
							bundle.putString("url", obj.ref_url);
							bundle.putString("type", "financial-reports");
							bundle.putString("id", obj.id);
							bundle.putLong("ann_id", obj.ann_id);

							bundle.putString("quarter_date_end", obj.quarter_date_end);
							bundle.putInt("has_summary", obj.has_summary);

							intent.putExtras(bundle);
							startContextActivity(StockDetailActivity.this, intent);
						} catch (Exception ex) {

						}
					} else {
						if (position < 2) {
							// header area
							return;
						}
						// Annual rows open the same report screen but without the type,
						// quarter_date_end and has_summary extras that quarterly rows send.
						FinancialReportAdapter.AnnualFinancialResult obj = (FinancialReportAdapter.AnnualFinancialResult) financialReportsAdapter.getItem(position);
						if (obj.ref_url == null || obj.ref_url.equals("") || obj.ref_url.equals("null")) {
							Toast.makeText(getApplicationContext(), "Sorry, no report is available for this record.", Toast.LENGTH_SHORT).show();
							return;
						}

						Intent intent = new Intent(StockDetailActivity.this, AnnouncementActivity2.class);
						Bundle bundle = new Bundle();

						bundle.putString("Stock_Code", stock.code);
						bundle.putString("Stock_Name", stock.name);
						bundle.putString("Stock_Description", stock.description);
						bundle.putString("url", obj.ref_url);
						bundle.putString("id", obj.id);
						bundle.putLong("ann_id", obj.ann_id);

						intent.putExtras(bundle);
						startContextActivity(StockDetailActivity.this, intent);
					}
				}
			});

			financialReportsAdapter.notifyDataSetChanged();

			// The height adjustment is done only when page 2 is a StockDetailReports2 fragment.
			// The thread only posts back to the list, so Helper.setListViewHeightBasedOnItems runs
			// on the UI thread after the pending layout.
			if (stockDetailFragmentAdapter.getItem(2) != null && stockDetailFragmentAdapter.getItem(2) instanceof StockDetailReports2) {
				Runnable aRunnable = new Runnable() {
					public void run() {
						listviewReports.post(new Runnable() {
							@Override
							public void run() {
								Helper.setListViewHeightBasedOnItems(listviewReports);
							}
						});
					}
				};
				new Thread(aRunnable).start();
			}

			textViewNotFound.setVisibility(View.GONE);
		} else {
			Log.i("StockDetailActivity", "financialReports size is 0");
			textViewNotFound.setText("Reports not found for " + stock.name);
			textViewNotFound.setVisibility(View.VISIBLE);
		}
	}


    // ---- financial report table, buttons, data loading ----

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

        // The switch hint shows on DOWN, MOVE and SCROLL and hides 1.5 seconds after UP or CANCEL,
        // unless isFinancialViewTouched is true when the delay ends. Returning false keeps the
        // ScrollView scrolling.
        viewFinancialReportTable.setOnTouchListener(new View.OnTouchListener() {
            private final TextView textViewSwitch = (TextView) findViewById(R.id.textViewSwitch);
            private Handler mHandler = new Handler();
            Runnable myTask = new Runnable() {
                @Override
                public void run() {
                    if (!isFinancialViewTouched) {
                        textViewSwitch.setVisibility(View.GONE);
                    }
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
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

                return false;
            }

        });

        TableRow tableHeader = (TableRow) findViewById(R.id.tableHeader);


        if (tableHeader == null) {
            MyLog.i(TAG, "tableHeader is null");
            return;
        }
        tableHeader.removeAllViews();

        // Five columns are always added; only the "Q" header gets a fixed width (20 px), so the
        // quarter column stays narrow.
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
        // In landscape a sixth "Net" header is added; each row below gets a matching net profit
        // cell only in landscape, so headers and cells line up.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("StockDetailActivity", "Landscape Mode");
            addTextToHeader(tableHeader, "Net", 100);
        } else {
            Log.i("StockDetailActivity", "Portrait Mode");
        }
        Log.i("StockDetailActivity", "Rebuild Tables");
        // Removes every row after the header by removing child 1 repeatedly: with 4 children,
        // three removals of child 1 leave only the header.
        if (reportArr.size() > 0) {
            // reset the table, keeping the header row
            int count = tblReports.getChildCount();
            for (int i = 1; i < count; i++) {
                tblReports.removeView(tblReports.getChildAt(1));
            }

            int rowBgColor = Color.parseColor("#383838");
            for (int i = 0; i < reportArr.size(); i++) {
                TableRow row = new TableRow(StockDetailActivity.this);
                StockDetailActivity.Report report = (StockDetailActivity.Report) reportArr.get(i);

                // The character at index 3 of financial_year_end chooses the shading: an even
                // digit gets the grey background, an odd one stays transparent. That character
                // must be a digit, or parseInt throws.
                int financial_year = Integer.parseInt(report.financial_year_end.substring(3, 4));

                if (financial_year % 2 == 0) {
                    row.setBackgroundColor(rowBgColor);
                } else {
                    row.setBackgroundColor(Color.TRANSPARENT);
                }

                int textColor = Color.WHITE;

                // the first four rows use the highlight colour
                if (i < 4) {
                    textColor = getResources().getColor(R.color.highlight_sell_red);
                    float fEPS = 0;
                    float fNTA = 0;
                    if (report.EPS != null && !report.EPS.equals("")) {
                        fEPS = Float.parseFloat(report.EPS);
                    }
                    float fDPS = 0;
                    if (report.NTA != null && !report.NTA.equals("")) {
                        fNTA = Float.parseFloat(report.NTA);
                    }
                    if (report.DPS != null && !report.DPS.equals("")) {
                        fDPS = Float.parseFloat(report.DPS);
                    }
                }

                // Cells are EPS, NTA, DPS, quarter and quarter date, matching the header order
                // above; empty values show "-".
                addTextToRowWithValues(row, report.EPS, textColor);
                addTextToRowWithValues(row, report.NTA, textColor);
                addTextToRowWithValues(row, report.DPS, textColor);
                addTextToRowWithValues(row, report.Quarter, textColor, (float) 0.05);
                addTextToRowWithValues(row, report.QuarterDate, textColor);

                // In landscape the net profit cell comes from Report.getNetProfit, for example
                // "12,345k".
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    addTextToRowWithValues(row, report.getNetProfit(), textColor);
                }
                tblReports.addView(row);
            }

        } else {

            // With no reports, the table label is hidden; user id 1 also gets a toast.
            TextView txtLblReport = (TextView) findViewById(R.id.txtLblReport);
            txtLblReport.setVisibility(View.GONE);

            if (UserModel.id(mContext) == 1) {
                Toast.makeText(mContext, "reports var is null", Toast.LENGTH_SHORT).show();
            }
        }
        tblReports.setStretchAllColumns(true);

    }

    /**
     * Header cells are bold, light blue (RGB 94, 177, 229) and right-aligned, except a cell titled
     * "Name", which keeps default gravity.
     */
    private void addTextToHeader(TableRow tableHeader, String text, int width) {
        TextView txt = new TextView(this);
        txt.setTextColor(Color.rgb(94, 177, 229));
        txt.setTypeface(null, Typeface.BOLD);
        txt.setText(text);
        if (text.equals("Q")) {
            txt.setWidth(width);
        }


        if (!text.equals("Name")) {
            txt.setGravity(Gravity.RIGHT);
        }
        tableHeader.addView(txt);
    }

    /**
     * A colour of 0 is replaced by white, and null or empty text by "-". Each call also resets the
     * row's layout params to weight 1.0.
     */
    private void addTextToRowWithValues(TableRow row, String text, int textColor) {
        if (textColor == 0) {
            textColor = Color.WHITE;
        }

        TextView tv = new TextView(this);
        tv.setTextColor(textColor);
        if (text == null || text.equals("")) {
            text = "-";
        }
        tv.setText(text);
        tv.setPadding(0, 10, 0, 10);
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
        // Attaching a tooltip replaces the anchor's click listener, because a view holds only one.
        // The tooltip appears on tap, not on long press.
        anchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Every tooltip made here uses id 101, anchors below the view, closes on a touch
                // anywhere, shows an arrow and uses no overlay.
                Tooltip.make(v.getContext(), new Tooltip.Builder(101)
                        .anchor(v, Tooltip.Gravity.BOTTOM)
                        .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME, 0)
                        .activateDelay(100)
                        .showDelay(0)
                        .text(message)
                        .withArrow(true)
                        .withOverlay(false)
                        .withStyleId(R.style.ToolTipLayoutCustomStyle)
                        .build()
                ).show();
            }
        });
    }

    /**
     * Opens Announcement with Ann_Type; the financial button passes 2 and the events button passes
     * 3. It returns when offline before checking stock, and it also sends the Bahasa description
     * from stock.getBmDescription.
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

    /**
     * Opens StockChart with the code, name and description. It is reached from both chart buttons
     * after their own online check.
     */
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
     * Intent for menu item 100, which onCreateOptionsMenu adds only in the net.dalvavio.klse.dev
     * package. Only the code is passed.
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
     * Shared by the company summary button and menu item 6.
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
     * Decides where detail data comes from. Without refreshFlag it first shows the cache file's
     * time and parses the cache, which also builds the pages. Then, if online, it calls the API
     * every time for realtime subscribers. For others it calls only when refreshing, when the file
     * exists and is older than cacheTime, or when File.length is 0 (empty or missing). Example: a
     * file written 2 minutes ago means no request; at 6 minutes one is made.
     */
    private void fillData(String stockCode, boolean refreshFlag) {
        File file = new File(getCacheDir(), stockCode);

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

        if (SettingsHelper.isRealtimeSubscriber(mContext)) {
            getStockFromApi(stockCode, refreshFlag);
        } else if (refreshFlag || (file.exists() &&
                file.lastModified() + cacheTime < System.currentTimeMillis()) ||
                file.length() == 0) {
            getStockFromApi(stockCode, refreshFlag);
        }
    }

    private void getMarketDepthApi() {
        View viewMarketDepth = findViewById(R.id.marketDepth);
        // A local flag that shadows the static showMarketDepth field.
        boolean showMarketDepth = viewMarketDepth.getVisibility() != View.GONE;

        if (!SettingsHelper.isRealtimeSubscriber(mContext)) {
            return;
        }

        boolean showMarketDepthChecked = SettingsHelper.getShowMarketDepth(mContext);
        if (!showMarketDepthChecked) {
            return;
        }

        // A stock without depth gets the table hidden instead of a request.
        if (stock.hasMarketDepth == 0) {
            setShowMarketDepth(false);
            return;
        }

        // Everything below runs on a new worker thread; each view change is posted to the main
        // looper through mainHandler.
        new Thread(() -> {
            // Connecting may take up to 60 seconds but a read gives up after 5; a timeout ends in
            // the SocketTimeoutException branch.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
            okhttp3.HttpUrl.Builder urlBuilder = HttpUrl.parse(SettingsHelper.getRealtimeApiHost() + "/marketDepth.php").newBuilder();
            urlBuilder.addQueryParameter("data", "json");
            try {
                urlBuilder.addQueryParameter("code", stock.code);
            } catch (Exception e) {
            }
            String url = urlBuilder.build().toString();

            Request request = new Request.Builder()
                    .url(url)
                    .build();

            Handler mainHandler = new Handler(mContext.getMainLooper());
            // The refresh item is a view, so its spinner is switched on the main thread.
            mainHandler.post(() -> setIndeterminateProgress(true));
            Cache cache = Cache.getInstance();
            // A cached copy stored under "<code>-marketDepth" is shown before the network call, so
            // the table is filled quickly while the live reply loads.
            String response = cache.readData(stock.code + "-marketDepth", getApplicationContext());
            if (response != null) {
                JsonObject parsed;
                // A cached entry that is not valid JSON is passed on as null, which
                // updateMarketDepthViews ignores.
                try {
                    parsed = new Gson().fromJson(response, JsonObject.class);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    parsed = null;
                }
                JsonObject cachedMarketDepth = parsed;

                try {
                    // The cached copy is posted 500 ms after the start, and the network call below
                    // starts only after this pause.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateMarketDepthViews(cachedMarketDepth);
                        setIndeterminateProgress(false);
                    }
                });
            }

            Call call = client.newCall(request);

            try {
                Response serverResponse = call.execute();
                // body().string() reads the whole reply on this worker thread; only cache writing
                // and view updates go to the main thread.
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

                // Only a 200 reply is parsed and shown. A body that Gson cannot read ends the
                // thread; the spinner has already been turned off by the post above.
                if (serverResponse != null && serverResponse.code() == 200) {
                    JsonObject marketDepth;
                    try {
                        marketDepth = new Gson().fromJson(responseData, JsonObject.class);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        return;
                    }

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
                mainHandler.post(() -> {
                    setIndeterminateProgress(false);
                    Toast.makeText(mContext, "Connection error. Try again later.", Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    /**
     * Requests detail.php with data=json, the code and v=2, asynchronously. Logged-in users send
     * User-Id. Realtime subscribers also send their access token, User-Id, Real-Time-Data "1" and
     * the realtime API key. On success, the body is saved as the cache for Stock_Code and parsed
     * again through getStockFromCache. On a refresh, the report views and the Overview fragment's
     * sections are reloaded as well.
     */
    private void getStockFromApi(String stockCode, boolean refreshFlag) {
        OkHttpClient client = new OkHttpClient.Builder().build();
        okhttp3.HttpUrl.Builder urlBuilder = HttpUrl.parse(SettingsActivity.apiHost(getApplicationContext()) + "/detail.php").newBuilder();
        urlBuilder.addQueryParameter("data", "json");
        try {
            urlBuilder.addQueryParameter("code", stockCode);
        } catch (Exception e) {
        }
        urlBuilder.addQueryParameter("v", "2");
        String url = urlBuilder.build().toString();

        MyLog.d(TAG, url);
        Request.Builder builder = new Request.Builder()
                .url(url);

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
        // The counter and spinner go up before the call is queued; each callback path brings the
        // counter down again on the main looper.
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

                // The decrement is posted so the counter is only changed on the main thread, like
                // the increment.
                mainHandler.post(() -> mProgressCounter -= 1);

                // Replies outside 200 to 299 close the response and leave the cache untouched, so
                // the screen keeps showing the older data.
                if (!response.isSuccessful()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setIndeterminateProgress(false);
                            Toast.makeText(mContext, "Response issue (" + response.code() + ").", Toast.LENGTH_SHORT).show();
                        }
                    });
                    response.close();
                    return;
                }

                String data = response.body().string();
                int statusCode = response.code();

                try {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setIndeterminateProgress(false);
                            // Only 2xx codes reach this point. A 2xx other than 200 still gets the
                            // toast, and its body is still cached and parsed.
                            if (statusCode != 200) {
                                Toast.makeText(StockDetailActivity.this, "Server issue (" + statusCode + ") :(. Please try again later.", Toast.LENGTH_SHORT).show();
                            }

                            if (data != null) {
                                try {
                                    // Cached under Stock_Code, the launch code, which is the same
                                    // key getStockFromCache reads.
                                    Cache.saveCache(getApplicationContext(), Stock_Code, data);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Parsing the new cache updates stock, the header and the menu. It
                            // rebuilds the pager only when the page titles changed.
                            getStockFromCache();

                            if (stockDetailBasic != null) {
                                if (refreshFlag) {
                                    MyLog.i(TAG, "refresh");

                                    // When the Overview fragment's mContext is null, the pager is
                                    // rebuilt before that fragment's sections are asked to reload.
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

                            // Updates the time label from the cache file's modification time.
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
     * Wires one of the two historical chart buttons to open StockChart after an online check; a
     * missing view is logged and skipped.
     */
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

    /**
     * Passes the browse list (codes, names) and the watchlist id on, so ChartingActivity receives
     * the same list that swipe navigation uses here.
     */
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
                bundle.putString("codes", codes);
                bundle.putString("names", names);
                bundle.putLong("watchlist_id", list_id);
                intent.putExtras(bundle);
                safeStartActivity(StockDetailActivity.this, intent);
            }
        });
    }

    /**
     * Logs the call, then starts the intent with the given context; a null intent is ignored.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }


    /**
     * Wires the company summary button when the layout has it.
     */
    private void initCompanySummaryButton() {

        View viewCompanySummary = (Button) findViewById(R.id.viewCompanySummary);


        if (viewCompanySummary == null) {
            return;
        }
        viewCompanySummary.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                companySummaryButtonListener();
            }
        });
    }

    /**
     * Wires the headline button when the layout has it.
     */
    private void initHeadlinesButton() {
        View viewHeadline = (Button) findViewById(R.id.viewHeadline);


        if (viewHeadline == null) {
            return;
        }

        viewHeadline.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HeadlineButtonListener();
            }
        });
    }

    /**
     * Wires the P&L add button when the layout has it.
     */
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
     * One quarterly report row for the table view. getStockFromCache fills EPS, NTA, DPS, Quarter,
     * QuarterDate, net_pl, id and financial_year_end with optString, so those are empty strings
     * rather than null when a key is missing.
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
         * Index order matches stockParam: 0 PE, 1 EPS, 2 DY, 3 ROE, 4 NTA. Any other index gives
         * an empty string.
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
         * Formats the profit with comma grouping and a "k" suffix, so "12345" gives "12,345k".
         * Null or empty gives "-". Only whole numbers within int range parse.
         */
        public String getNetProfit() {
            if (net_pl == null) return "-";
            if (net_pl.equals("")) return "-";

            return numberFormat(Integer.parseInt(net_pl)) + "k";
        }
    }

    // ---- market depth, comments, date, progress, indicators, share ----

	public static class ResponseMarketDepth {
		public List<MarketDepth> data;
	}

	/**
	 * One depth level. lvl picks the row views by resource name, so lvl 3 fills bidOrder_lvl3
	 * through askPrice_lvl3.
	 */
	public static class MarketDepth {
		public int AskOrder;
		public double AskPrice;
		public long AskSize;
		public int BidOrder;
		public double BidPrice;
		public long BidSize;
		public int lvl;
	}


	// Runs off the UI thread: downloads the market depth and fills the depth table.
	private void fetchMarketDepth() {

		try {
			OkHttpHelper okHttpHelper = new OkHttpHelper();
			String url = SettingsActivity.apiHost(mContext) + "/api/?a=marketDepth&code=" + stock.code;
			// Ten levels are requested only when the subscription level is 10; otherwise the URL
			// carries no lvl and the server chooses.
			if (SettingsHelper.getRealtimeMdLevel(mContext) == 10) {
				url += "&lvl=" + SettingsHelper.getRealtimeMdLevel(mContext);
			}
			String getJson = okHttpHelper.get(url);
			// Any status other than 200 leaves the table as it is.
			if (okHttpHelper.lastStatusCode != 200) {
				return;
			}

			Gson gson = new Gson();
			ResponseMarketDepth responseMarketDepth = gson.fromJson(getJson, ResponseMarketDepth.class);
			if (responseMarketDepth == null) {
				return;
			}

			// Resource ids are looked up on the worker thread, and each level's text is set in its
			// own runnable on the UI thread.
			for (final MarketDepth marketDepth : responseMarketDepth.data) {
				final int IdBidOrder = getResources().getIdentifier("bidOrder_lvl" + marketDepth.lvl, "id", getPackageName());
				final int IdBidSize = getResources().getIdentifier("bidSize_lvl" + marketDepth.lvl, "id", getPackageName());
				final int IdBidPrice = getResources().getIdentifier("bidPrice_lvl" + marketDepth.lvl, "id", getPackageName());
				final int IdAskOrder = getResources().getIdentifier("askOrder_lvl" + marketDepth.lvl, "id", getPackageName());
				final int IdAskSize = getResources().getIdentifier("askSize_lvl" + marketDepth.lvl, "id", getPackageName());
				final int IdAskPrice = getResources().getIdentifier("askPrice_lvl" + marketDepth.lvl, "id", getPackageName());

				StockDetailActivity.this.runOnUiThread(new Runnable() {
					public void run() {

						// Sizes are divided by the lot size when lot display is on: 250000 with
						// volume_unit 100 becomes 2500 before Helper shortens it.
						long volumeUnit = 1;
						if (SettingsHelper.displayLotNumber(mContext)) {
							volumeUnit = stock.volume_unit;
						}

						((TextView) findViewById(IdBidOrder)).setText(Helper.getShortNumberFigure(marketDepth.BidOrder, 1, 1, RoundingMode.DOWN));
						((TextView) findViewById(IdBidSize)).setText(Helper.getShortNumberFigure(marketDepth.BidSize / volumeUnit, 1000 * 1000, 2, RoundingMode.DOWN));
						((TextView) findViewById(IdBidPrice)).setText(Helper.formatPriceWithPrice(marketDepth.BidPrice));

						((TextView) findViewById(IdAskOrder)).setText(Helper.getShortNumberFigure(marketDepth.AskOrder, 1, 1, RoundingMode.DOWN));
						((TextView) findViewById(IdAskSize)).setText(Helper.getShortNumberFigure(marketDepth.AskSize / volumeUnit, 1000 * 1000, 2, RoundingMode.DOWN));
						((TextView) findViewById(IdAskPrice)).setText(Helper.formatPriceWithPrice(marketDepth.AskPrice));

						// Price column width is the text width plus a tenth of the text size taken
						// as dp, never below 40 dp. Example at density 2 with 28 px text: the
						// padding is 2 dp = 4 px, so a 60 px price gives 64 px, raised to the 80
						// px floor.
						TextView bidPrice = (TextView) findViewById(IdBidPrice);
						float textSize = bidPrice.getTextSize();
						int padding = (int) (textSize * 0.1);
						Log.i("padding" , String.valueOf(padding) + " " + String.valueOf(textSize));
						float padding_in_px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, getResources().getDisplayMetrics());
						int minWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
						int col1MinWidth = (int) (bidPrice.getPaint().measureText(bidPrice.getText().toString()) + padding_in_px);
						bidPrice.setMinWidth(Math.max(col1MinWidth, minWidth));

					}
				});
			}

			// After every level is queued, the table's visibility follows hasMarketDepth and the
			// saved show-depth setting.
			StockDetailActivity.this.runOnUiThread(new Runnable() {
				public void run() {
					if (stock.hasMarketDepth == 0) {
						setShowMarketDepth(false);
					} else if (SettingsHelper.getShowMarketDepth(mContext)) {
						setShowMarketDepth(true);
					}
				}
			});

		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Fills the depth table from a marketDepth.php reply, {"data": [MarketDepth, ...]}, the same
	 * way fetchMarketDepth does: sizes in lots when lot display is on, levels deeper than the
	 * configured depth or without views in the layout are skipped. Runs on the UI thread.
	 */
	private void updateMarketDepthViews(JsonObject json) {
		if (json == null || stock == null) {
			return;
		}

		ResponseMarketDepth responseMarketDepth;
		try {
			responseMarketDepth = new Gson().fromJson(json, ResponseMarketDepth.class);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		if (responseMarketDepth == null || responseMarketDepth.data == null) {
			return;
		}

		long volumeUnit = 1;
		// A zero volume_unit falls back to 1 here, so the long division below cannot throw.
		if (SettingsHelper.displayLotNumber(mContext) && stock.volume_unit != 0) {
			volumeUnit = stock.volume_unit;
		}
		int maxLevel = SettingsHelper.getRealtimeMdLevel(mContext);

		for (MarketDepth marketDepth : responseMarketDepth.data) {
			// Levels above the subscription level are skipped; for example, levels 6 to 10 are
			// skipped when it returns 5.
			if (marketDepth.lvl > maxLevel) {
				continue;
			}
			TextView bidOrder = (TextView) findViewById(getResources().getIdentifier("bidOrder_lvl" + marketDepth.lvl, "id", getPackageName()));
			TextView bidSize = (TextView) findViewById(getResources().getIdentifier("bidSize_lvl" + marketDepth.lvl, "id", getPackageName()));
			TextView bidPrice = (TextView) findViewById(getResources().getIdentifier("bidPrice_lvl" + marketDepth.lvl, "id", getPackageName()));
			TextView askOrder = (TextView) findViewById(getResources().getIdentifier("askOrder_lvl" + marketDepth.lvl, "id", getPackageName()));
			TextView askSize = (TextView) findViewById(getResources().getIdentifier("askSize_lvl" + marketDepth.lvl, "id", getPackageName()));
			TextView askPrice = (TextView) findViewById(getResources().getIdentifier("askPrice_lvl" + marketDepth.lvl, "id", getPackageName()));
			// A level without all six views in the layout is skipped, not filled partly.
			if (bidOrder == null || bidSize == null || bidPrice == null || askOrder == null || askSize == null || askPrice == null) {
				continue;
			}

			bidOrder.setText(Helper.getShortNumberFigure(marketDepth.BidOrder, 1, 1, RoundingMode.DOWN));
			bidSize.setText(Helper.getShortNumberFigure(marketDepth.BidSize / volumeUnit, 1000 * 1000, 2, RoundingMode.DOWN));
			bidPrice.setText(Helper.formatPriceWithPrice(marketDepth.BidPrice));

			askOrder.setText(Helper.getShortNumberFigure(marketDepth.AskOrder, 1, 1, RoundingMode.DOWN));
			askSize.setText(Helper.getShortNumberFigure(marketDepth.AskSize / volumeUnit, 1000 * 1000, 2, RoundingMode.DOWN));
			askPrice.setText(Helper.formatPriceWithPrice(marketDepth.AskPrice));

			// Same minimum width for the price column as fetchMarketDepth: text width plus a tenth
			// of the text size (as dp), at least 40dp.
			float textSize = bidPrice.getTextSize();
			int padding = (int) (textSize * 0.1);
			float padding_in_px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, getResources().getDisplayMetrics());
			int minWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
			int col1MinWidth = (int) (bidPrice.getPaint().measureText(bidPrice.getText().toString()) + padding_in_px);
			bidPrice.setMinWidth(Math.max(col1MinWidth, minWidth));
		}

		// Visibility is chosen after the values are written: hidden when the stock has no depth,
		// shown when the user left depth on.
		if (stock.hasMarketDepth == 0) {
			setShowMarketDepth(false);
		} else if (SettingsHelper.getShowMarketDepth(mContext)) {
			setShowMarketDepth(true);
		}
	}

	/**
	 * Shows comment previews in the warrant fragment's recycler view. It needs both the pager
	 * adapter and stockDetailWarrantFragment, which setupViewPager creates only for a "Warrant
	 * Info" page. An empty list shows "No Comments at the moment." and leaves the older items in
	 * place.
	 */
	private void loadDatatoRecyclerView(List<CommentModel> listComments) {

		if (stockDetailFragmentAdapter == null) {
			return;
		}
		if (stockDetailWarrantFragment == null) {
			return;
		}

		TextView noCommentView = (TextView) stockDetailWarrantFragment.getView().findViewById(R.id.warrants_textViewError);
		if (noCommentView != null) {
			noCommentView.setVisibility(View.GONE);
		}

		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this.mContext));

		recyclerViewComments = stockDetailWarrantFragment.getView().findViewById(R.id.warrants_listview);
		recyclerViewComments.setNestedScrollingEnabled(false);
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		recyclerViewComments.setLayoutManager(layoutManager);

		if (recyclerViewComments == null) {
			Log.i(TAG, "listviewcomments is null");
			return;
		}

		if (listComments.size() == 0) {
			if (noCommentView != null) {
				stockDetailWarrantFragment.getView().findViewById(R.id.warrants_textViewError).setVisibility(View.VISIBLE);
				((TextView) stockDetailWarrantFragment.getView().findViewById(R.id.warrants_textViewError)).setText("No Comments at the moment.");
			}
			return;
		}

		// One reply is previewed per comment and the adapter's footer is hidden, so the preview
		// shows no load-more row.
		stockCommentsAdapter.hasRepliesAdapter = true;
		stockCommentsAdapter.repliesPreviewCount = 1;
		recyclerViewComments.setAdapter(stockCommentsAdapter);

		// The list is replaced in place because stockCommentsAdapter was created over this same
		// list object in getWarrantComments.
		listCommentModels.clear();
		listCommentModels.addAll(listComments);
		stockCommentsAdapter.hideFooter();
		stockCommentsAdapter.notifyDataSetChanged();
	}

	/**
	 * Wires the three announcement buttons. The general one opens AnnouncementsActivity; the
	 * financial and events ones open Announcement with types 2 and 3. The buttons must be in the
	 * layout, as none is null-checked.
	 */
	private void setAnnouncements() {

		Button buttonAnnouncement = (Button) findViewById(R.id.button_announcements);
		Button buttonFinancial = (Button) findViewById(R.id.button_financial);
		Button buttonEvents = (Button) findViewById(R.id.button_events);


		buttonAnnouncement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (stock == null) {
					Toast.makeText(getApplicationContext(), "Loading data, please wait", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent announcementIntent = new Intent(StockDetailActivity.this, AnnouncementsActivity.class);
				Bundle announceBundle = new Bundle();
				announceBundle.putString("stockCode", stock.code);
				announceBundle.putString("stockName", stock.name);
				announceBundle.putBoolean("stepFurther", false);
				announcementIntent.putExtras(announceBundle);
				startActivityWithLog(StockDetailActivity.this, announcementIntent);
			}

			public void startActivityWithLog(Context context, Intent intent) {
				Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
				if (intent == null) {
					return;
				}
				context.startActivity(intent);
			}
		});

		buttonFinancial.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				announcementButtonListen(2);
			}
		});

		buttonEvents.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				announcementButtonListen(3);
			}
		});

	}

	/**
	 * Shows the cache file's modification time as the data time, in "d MMM, H:mm" form with the
	 * default locale. Nothing changes when the file does not exist.
	 */
	private void setDate(String cacheFilename) throws IOException {
		File chartFile = new File(getCacheDir(), cacheFilename);

		if (chartFile.exists()) {
			TextView tv = (TextView) findViewById(R.id.stockDetail_time);
			DateFormat dateFormat = new SimpleDateFormat("d MMM, H:mm");
			Date date = new Date(chartFile.lastModified());
			tv.setText(dateFormat.format(date));
		}

	}

	/**
	 * Does nothing before the menu has created refreshItem, for example during onCreate.
	 */
	private void setIndeterminateProgress(boolean visible) {
		if (this.refreshItem == null) {
			return;
		}

		setRefreshLoading(visible);
	}

	/**
	 * The refresh action view holds a progress circle and a sync icon; loading shows the circle
	 * and hides the icon, and not loading does the reverse.
	 */
	private void setRefreshLoading(boolean loading) {
		if (this.refreshItem != null) {
			View actionView = this.refreshItem.getActionView();
			if (actionView != null) {
				View loadingView = actionView.findViewById(R.id.progress_circle);
				View iconView = actionView.findViewById(R.id.iconSync);

				if (loadingView != null)
					loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);

				if (iconView != null) {
					iconView.setVisibility(loading ? View.GONE : View.VISIBLE);
				}
			}
		}
	}


	/**
	 * Sets the eight badges and a tooltip on each. A profit flag uses state 1 when it is set and a
	 * revenue flag uses state 2; any flag equal to 0 uses state 0. The flags stay 0 when the JSON
	 * had no "indicators" object.
	 */
	private void setupIndicator() {

		RelativeLayout indicatorLayout = (RelativeLayout) findViewById(R.id.stockDetailFundIndicatorLayout);
		TextView profitYoy = (TextView) indicatorLayout.findViewById(R.id.stockDetailProfitYoy);
		TextView profitQoq = (TextView) indicatorLayout.findViewById(R.id.stockDetailProfitQoq);
		TextView profitConq = (TextView) indicatorLayout.findViewById(R.id.stockDetailProfitConq);
		TextView profitTop = (TextView) indicatorLayout.findViewById(R.id.stockDetailProfitTop);
		TextView revenueYoy = (TextView) indicatorLayout.findViewById(R.id.stockDetailRevenueYoy);
		TextView revenueQoq = (TextView) indicatorLayout.findViewById(R.id.stockDetailRevenueQoq);
		TextView revenueConq = (TextView) indicatorLayout.findViewById(R.id.stockDetailRevenueConq);
		TextView revenueTop = (TextView) indicatorLayout.findViewById(R.id.stockDetailRevenueTop);

		addTooltip(profitYoy, "Year over Year profit growth"); //YoY
		addTooltip(profitQoq, "2 Quarter over Quarter profit growth"); //QoQ
		addTooltip(profitConq, "3 Continuous Quarter profit growth"); //ConQ
		addTooltip(profitTop, "Latest quarter profit is 2 years high"); //TopQ
		addTooltip(revenueYoy, "Year over Year revenue growth"); //YoY
		addTooltip(revenueQoq, "2 Quarter over Quarter Revenue growth"); //QoQ
		addTooltip(revenueConq, "3 Continuous Quarter revenue growth"); //ConQ
		addTooltip(revenueTop, "Latest quarter revenue is 2 years high"); //TopQ

		Log.i(TAG, "stock YOY" + stock.YoY);

		if (stock.YoY == 0) {
			textSetIndicator(profitYoy, 0);
		} else {
			textSetIndicator(profitYoy, 1);
		}
		if (stock.QoQ == 0) {
			textSetIndicator(profitQoq, 0);
		} else {
			textSetIndicator(profitQoq, 1);
		}
		if (stock.ConQ == 0) {
			textSetIndicator(profitConq, 0);
		} else {
			textSetIndicator(profitConq, 1);
		}
		if (stock.TopQ == 0) {
			textSetIndicator(profitTop, 0);
		} else {
			textSetIndicator(profitTop, 1);
		}

		if (stock.RYoY == 0) {
			textSetIndicator(revenueYoy, 0);
		} else {
			textSetIndicator(revenueYoy, 2);
		}
		if (stock.RQoQ == 0) {
			textSetIndicator(revenueQoq, 0);
		} else {
			textSetIndicator(revenueQoq, 2);
		}
		if (stock.RConQ == 0) {
			textSetIndicator(revenueConq, 0);
		} else {
			textSetIndicator(revenueConq, 2);
		}
		if (stock.RTopQ == 0) {
			textSetIndicator(revenueTop, 0);
		} else {
			textSetIndicator(revenueTop, 2);
		}

	}

	/**
	 * Shares plain text with subject "<code> <name>" and body made of the app_share string
	 * followed by /detail.php?code=<code>, through a system chooser.
	 */
	private void share() {
		if (stock == null) {
			Toast.makeText(getApplicationContext(), "Loading data, please wait", Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(getApplicationContext(), "Sharing.. ", Toast.LENGTH_SHORT).show();
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, stock.code + " " + stock.name);
		share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_share) + "/detail.php?code=" + stock.code);

		// Add data to the intent, the receiving app will decide
		// what to do with it.
		safeStartActivity(this, Intent.createChooser(share, "Share " + stock.name + " on "));
	}

	/**
	 * Intent for menu item 4 with code, name and current price; that item is added only in the
	 * net.dalvavio.klse.dev package.
	 */
	private Intent signalIntent() {
		final Intent signalIntent = new Intent(StockDetailActivity.this, SignalActivity.class);
		Bundle saveDetailsBundle = new Bundle();
		saveDetailsBundle.putString("StockCode", stock.code);
		saveDetailsBundle.putString("StockName", stock.name);
		saveDetailsBundle.putDouble("StockPrice", stock.price);
		signalIntent.putExtras(saveDetailsBundle);
		return signalIntent;
	}

    // ---- live stream ----

    private class Data {
        String room = "watchlist";
        String codes = "";
    }

    /**
     * Opens the realtime price stream for logged-in realtime subscribers who have live stream
     * enabled. The first call creates the socket with token and user id headers, registers every
     * event handler and connects. Later calls, such as each onResume after onPause disconnected
     * it, only reconnect. The live_stream_on label shows the state: "OFF" in red when disabled,
     * then green on connect, red on error and grey on disconnect.
     */
    private void socketConnect() {

        if(!UserModel.isLogin(mContext)) {
            return;
        }

        if(!SettingsHelper.isRealtimeSubscriber(mContext)) {
            return;
        }

        final TextView liveStreamBtn = (TextView) findViewById(R.id.live_stream_on);

        if(!SettingsHelper.getLiveStreamEnabled(mContext)) {
            liveStreamBtn.setText("OFF");
            liveStreamBtn.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            return;
        }

        liveStreamBtn.setText("ON");

        // Handlers were registered when the socket was created, so reconnecting is enough and does
        // not add duplicate listeners.
        if( mSocket != null ) {
            Log.i(TAG, "[socket] reconnect");
            if(!mSocket.connected()) {
                mSocket.connect();
            }
            return;
        }

        try {
            User m_user = new User(mContext);
            UserModel user = m_user.getUserModel();

            HashMap<String, List<String>> hashMap = new HashMap<String, List<String>>();
            hashMap.put("Token", Collections.singletonList(user.accessToken));
            hashMap.put("User-Id", Collections.singletonList(String.valueOf(user.id)));
            hashMap.put("api_key", Collections.singletonList("YOUR_API_KEY"));

            // Uses only the websocket transport, on the /stock_update namespace of the realtime
            // host. A malformed URL leaves mSocket null and the stream off until the next call.
            mSocket = IO.socket(SettingsHelper.getRealtimeSocketHost(mContext) + "/stock_update",
                    IO.Options.builder().setTransports(new String[]{"websocket"}).setExtraHeaders(hashMap).build());


        }catch(URISyntaxException e) {
            return;
        }

        mContext = (AppCompatActivity) mContext;
        mSocket.on("connect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Joins the room with socket_code when the server supplied a non-empty one, and
                // with the stock code otherwise. The label change is posted to the UI thread
                // because this callback runs on the socket's thread.
                try {
                    Data data = new Data();
                    data.codes = stock.code;
                    if (stock.socket_code != null && !stock.socket_code.equals("")){
                        data.codes = stock.socket_code;
                    }
                    MyLog.i(TAG, " socket connect");
                    mSocket.emit("join", new JSONObject(new Gson().toJson(data)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextView liveStreamBtn = (TextView) findViewById(R.id.live_stream_on);
                        liveStreamBtn.setTextColor(Color.GREEN);
                    }
                });
            }
        });

        final Toast toast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);

        mSocket.on("connect_error", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextView liveStreamBtn = (TextView) findViewById(R.id.live_stream_on);
                        liveStreamBtn.setTextColor(Color.RED);


                        // Error details are toasted only for the two listed user ids; everyone
                        // else sees only the red label.
                        if(UserModel.id(mContext) == 1 || UserModel.id(mContext) == 24999) {

                            if (args.length > 0 && args[0] instanceof EngineIOException) {
                                EngineIOException e = (EngineIOException)args[0];
                                toast.cancel();
                                Toast.makeText(mContext, "Engine error " + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                            if (args.length > 0 && args[0] instanceof SocketIOException) {
                                SocketIOException e = (SocketIOException)args[0];
                                toast.cancel();
                                Toast.makeText(mContext, "Socket error " + e.getMessage() , Toast.LENGTH_SHORT).show();
                            }


                        }

                    }
                });



            }
        });

        mSocket.on("disconnect", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                MyLog.i(TAG, "socket disconnect");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TextView liveStreamBtn = (TextView) findViewById(R.id.live_stream_on);
                        liveStreamBtn.setTextColor(Color.GRAY);
                    }
                });
            }
        });


        // Trade tick, which needs both price and volume. A changed price updates stock.price, the
        // day's high and low, and the change figures. Every accepted tick updates the price text
        // and volume, adds a row to the trade detail list once its adapter exists, and may flash
        // the price background.
        mSocket.on("update", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.i(TAG, " socket receive");
                        JSONObject data = (JSONObject) args[0];
                        MyLog.i(TAG, data.toString());

                        if(!data.has("price"))
                            return;

                        if(!data.has("volume"))
                            return;

                        String tradeType = data.optString("type");
                        final TextView textPrice = (TextView) ((AppCompatActivity) mContext).findViewById(R.id.last_price);
                        final TextView textChange = (TextView)  findViewById(R.id.last_change);
                        final TextView textChangeRate = (TextView)  findViewById(R.id.last_change_p);
                        final TextView textPriceHigh = (TextView) findViewById(R.id.price_high);
                        final TextView textPriceLow = (TextView) findViewById(R.id.price_low);
                        final TextView textVolume = (TextView) findViewById(R.id.volume);


                        double curPrice = data.optDouble("price", 0);

                        // Indices format changes with exactly two decimals; other stocks use one
                        // to three.
                        NumberFormat formatNum = new DecimalFormat("#0.0##");
                        if(stock.type != null && stock.type.equals("index")) {
                            formatNum = new DecimalFormat("#0.00");
                        }

                        int priceColor = R.color.trade_text_color_green;

                        // 1 = unchanged, 2 = up, 3 = down
                        int isGreen = 1;
                        // A rise selects state 2 with trade_text_color_red, and a fall selects
                        // state 3 with earnings_red. A tick at the same price keeps state 1 and
                        // skips the updates in this block.
                        if(curPrice != stock.price) {

                            if (curPrice > stock.price) {
                                isGreen = 2;
                                priceColor = R.color.trade_text_color_red;
                            } else {
                                isGreen = 1;
                                priceColor = R.color.trade_text_color_green;
                            }

                            if (curPrice < stock.price) {
                                isGreen = 3;
                                priceColor = R.color.earnings_red;
                            }


                            stock.price = curPrice;
                            stock.price_str = data.optString("price");

                            // The day's high and low widen only when the tick goes beyond them,
                            // and the server's price string is kept for display.
                            if (curPrice > stock.price_high) {
                                stock.price_high = curPrice;
                                stock.price_high_str = data.optString("price");
                                textPriceHigh.setText(stock.getStringPriceHigh());
                            }
                            if (curPrice < stock.price_low) {
                                stock.price_low = curPrice;
                                stock.price_low_str = data.optString("price");
                                textPriceLow.setText(stock.getStringPriceLow());
                            }
                            // Change against the reference price: price 1.25 and ref 1.20 give
                            // +0.05 and (+4.2%). Negative values already carry the formatter's
                            // minus sign, so only positives get "+".
                            double changeP = stock.price - stock.ref_price;
                            if (changeP > 0) {
                                textChange.setTextColor(getResources().getColor(R.color.open_green_text));
                                textChangeRate.setTextColor(getResources().getColor(R.color.open_green_text));
                            } else if (changeP < 0) {
                                textChange.setTextColor(getResources().getColor(R.color.earnings_red));
                                textChangeRate.setTextColor(getResources().getColor(R.color.earnings_red));
                            } else {
                                textChange.setTextColor(Color.WHITE);
                                textChangeRate.setTextColor(Color.WHITE);
                            }
                            textChange.setText((changeP > 0 ? "+" : (changeP < 0 ? "" : "")) + formatNum.format(changeP));

                            double percentageChange = changeP / stock.ref_price * 100;
                            textChangeRate.setText("(" + (changeP > 0 ? "+" : (changeP < 0 ? "" : "")) + new DecimalFormat("#0.0").format(percentageChange) + "%)");
                        }
                        DecimalFormat formatterStr = new DecimalFormat("#0.###");
                        if(stock.type != null && stock.type.equals("index")) {
                            formatterStr = new DecimalFormat("#0.00");
                        }

                        textPrice.setText(stock.getStringPrice());

                        // The tick volume replaces stock.volume and is divided by volume_unit when
                        // lot display is on, matching how addBasic shows volume in that mode.
                        stock.volume = data.optLong("volume", 0);
                        if(SettingsHelper.displayLotNumber(mContext)) {
                            stock.volume = stock.volume / stock.volume_unit;
                        }
                        textVolume.setText(stock.getVolume());

                        // tvol is this trade's volume; it becomes the trade row's volume and feeds
                        // the buy volume total below.
                        stock.tvol = data.optLong("tvol", 0);

                        // While the trade list has no adapter yet, the first tick triggers one
                        // full refresh; refreshDone stops it from repeating on later ticks.
                        if(stockDetailTradeDetailFragment != null && stockDetailTradeDetailFragment.mAdapter == null && !stockDetailTradeDetailFragment.refreshDone) {
                            stockDetailTradeDetailFragment.refreshDone = true;
                            fillData(stock.code, true);
                        }

                        if(stockDetailFragmentAdapter != null && stockDetailTradeDetailFragment != null && stockDetailTradeDetailFragment.mAdapter != null) {

                            StockDetailTradeDetailFragment.TradeDetailModel trade = new StockDetailTradeDetailFragment.TradeDetailModel();

                            trade.price = stock.price;
                            trade.change = 0.0;
                            trade.type = tradeType;
                            // The change is measured against the newest existing row, which is at
                            // index 0 because new rows are inserted at the front.
                            if(stockDetailTradeDetailFragment.listEntries.size() > 0) {
                                StockDetailTradeDetailFragment.TradeDetailModel prevTrade = stockDetailTradeDetailFragment.listEntries.get(0);
                                trade.change = trade.price - prevTrade.price;
                            }

                            try{
                                SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

                                trade.last_trade = sdf.parse(data.optString("last_trade"));
                            }catch(ParseException e) {
                                e.printStackTrace();
                            }


                            trade.volume = stock.tvol;
                            stockDetailTradeDetailFragment.listEntries.size();
                            int maxRecords = stockDetailTradeDetailFragment.maxRecords;
                            stockDetailTradeDetailFragment.listEntries.add(0, trade);
                            stockDetailTradeDetailFragment.mAdapter.notifyItemInserted(1);
                            // Scrolls to the new row only when the list is already at the top, so
                            // a user reading older trades is not moved.
                            if(stockDetailTradeDetailFragment.isRecyclerViewOnTop) {
                                stockDetailTradeDetailFragment.mRecyclerView.scrollToPosition(0);
                            }
                        }


                        // an unchanged tick does not interrupt an up/down flash that is still showing
                        if(stock.animate != 2 && stock.animate != 3 || isGreen != 1) {
                            // Example: an up flash (state 2) followed within 2 seconds by an
                            // unchanged tick (state 1) keeps the up flash and its timer. A down
                            // tick replaces it and restarts the 2 seconds.
                            stock.animate = isGreen;

                            textPrice.setBackgroundColor(ContextCompat.getColor(mContext, priceColor));
                            textPrice.setTextColor(Color.WHITE);


                            textPrice.removeCallbacks(textPriceRunnable);
                            // After 2 seconds the background clears and the text takes its resting
                            // colour: open_green_text above the reference price, earnings_red
                            // below it, yellow when unchanged but traded, white otherwise.
                            textPriceRunnable = new Runnable() { public void run() {
                                stock.animate = 0;
                                textPrice.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));


                                if(stock.price > stock.ref_price) {
                                    textPrice.setTextColor(ContextCompat.getColor(mContext, R.color.open_green_text));
                                } else if(stock.price < stock.ref_price) {
                                    textPrice.setTextColor(ContextCompat.getColor(mContext, R.color.earnings_red));
                                } else if(stock.volume > 0) {
                                    textPrice.setTextColor(Color.YELLOW);
                                } else {
                                    textPrice.setTextColor(Color.WHITE);
                                }
                            } };
                            textPrice.postDelayed(textPriceRunnable, 2000);

                            // get share
                            TextView vShare = (TextView) findViewById(R.id.receive);
                            // On a trade of type "s", tvol is added to buy_volume and buy_rate
                            // becomes buy_volume / volume: 6000 of 10000 gives 0.6, shown as
                            // "60%".
                            if ( tradeType.equals("s")){
                                stock.buy_rate = (double)(stock.buy_volume += stock.tvol)/stock.volume;
                            }
                            if (vShare != null)
                                vShare.setText(Math.round(stock.buy_rate * 100)+"%");


                            // get td_val:
                            if(data.has("val")) {
                                stock.td_val = data.optDouble("val", 0);
                                TextView vVwap = (TextView) findViewById(R.id.vwap);
                                long volume = data.optLong("volume", 0);
                                if (vVwap != null && stock.td_val != 0 && volume != 0)
                                vVwap.setText(new DecimalFormat("#.###").format(stock.td_val / volume));
                            }
                        }
                    }
                });
            }
        });

        // Bid level update. Level 1 also refreshes the best bid/ask header kept in stock. Levels
        // above the subscription depth stop there; the others fill the depth row for that level.
        mSocket.on("bid", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject data = (JSONObject) args[0];

                        if(!data.has("lvl"))
                            return;

                        if(!data.has("bid_price"))
                            return;

                        if(!data.has("bid_size"))
                            return;

                        int lvl = data.optInt("lvl", 0);
                        long volume_unit = stock.volume_unit;
                        if(SettingsHelper.displayLotNumber(mContext)) {
                            volume_unit = 1;
                        }

                        // stock.volume_buy is kept divided by volume_unit. The header multiplies
                        // it by the local volume_unit, which is 1 with lot display on. Example:
                        // bid_size 50000 and unit 100 store 500, shown as 500 with lot display and
                        // 50000 without.
                        if(lvl == 1 ) {
                            stock.price_bid = data.optDouble("bid_price");
                            stock.volume_buy = data.optLong("bid_size");
                            stock.volume_buy /= stock.volume_unit;
                            TextView volume = (TextView) findViewById(R.id.value_volume) ;
                            TextView price = (TextView) findViewById(R.id.value_price_bid_ask) ;
                            NumberFormat formatNum = new DecimalFormat("#0.0##");
                            price.setText(formatNum.format(stock.price_bid) + "/" + formatNum.format(stock.price_ask));
                            volume.setText(Helper.getShortNumberFigure(stock.volume_buy*volume_unit, 1, RoundingMode.DOWN) + " / " + Helper.getShortNumberFigure(stock.volume_sell*volume_unit, 1, RoundingMode.DOWN));

                            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                            symbols.setGroupingSeparator(',');
                            DecimalFormat formatNumber = new DecimalFormat("###,###.###");
                            formatNumber.setDecimalFormatSymbols(symbols);
                            addTooltip(volume, formatNumber.format(stock.volume_buy * volume_unit) + " / " + formatNumber.format(stock.volume_sell * volume_unit) );
                        }

                        if(lvl > SettingsHelper.getRealtimeMdLevel(mContext)) {
                            return;
                        }

                        int resIdOrder = getResources().getIdentifier("bidOrder_lvl" + lvl, "id", getPackageName());
                        int resIdSize = getResources().getIdentifier("bidSize_lvl" + lvl, "id", getPackageName());
                        int resIdPrice = getResources().getIdentifier("bidPrice_lvl" + lvl, "id", getPackageName());

                        double bidPrice = data.optDouble("bid_price", 0);
                        long bidSize = data.optLong("bid_size", 0);
                        int bidOrder = data.optInt("bid_order", 0);
                        if(SettingsHelper.displayLotNumber(mContext)) {
                            // Depth rows divide the size by the lot size only with lot display on;
                            // order counts are shortened with a divisor of 1000.
                            bidSize = bidSize / stock.volume_unit;
                        }
                            ((TextView) findViewById(resIdOrder)).setText(Helper.getShortNumberFigure(bidOrder, 1000, 1, RoundingMode.DOWN));
                            ((TextView) findViewById(resIdSize)).setText(Helper.getShortNumberFigure(bidSize, 1000000, 2, RoundingMode.DOWN));
                            ((TextView) findViewById(resIdPrice)).setText(Helper.formatPriceWithPrice(bidPrice));
                    }
                });
            }
        });

        // Mirror of the bid handler for the ask side. At level 1 the best ask and volume_sell go
        // into stock, and the shared bid/ask header is redrawn with both sides.
        mSocket.on("ask", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject data = (JSONObject) args[0];

                        if(!data.has("lvl"))
                            return;

                        if(!data.has("ask_price"))
                            return;

                        if(!data.has("ask_size"))
                            return;

                        int lvl = data.optInt("lvl", 0);
                        long volume_unit = stock.volume_unit;
                        if(SettingsHelper.displayLotNumber(mContext)) {
                            volume_unit = 1;
                        }
                        if(lvl == 1) {
                            stock.price_ask = data.optDouble("ask_price");
                            stock.volume_sell = data.optLong("ask_size");
                            stock.volume_sell /= stock.volume_unit;
                            TextView volume = (TextView) findViewById(R.id.value_volume);
                            TextView price = (TextView) findViewById(R.id.value_price_bid_ask);
                            NumberFormat formatNum = new DecimalFormat("#0.0##");
                            price.setText(formatNum.format(stock.price_bid) + "/" + formatNum.format(stock.price_ask));
                            volume.setText(Helper.getShortNumberFigure(stock.volume_buy*volume_unit, 1, RoundingMode.DOWN) + " / " + Helper.getShortNumberFigure(stock.volume_sell*volume_unit, 1, RoundingMode.DOWN));

                            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                            symbols.setGroupingSeparator(',');
                            DecimalFormat formatNumber = new DecimalFormat("###,###.###");
                            formatNumber.setDecimalFormatSymbols(symbols);
                            addTooltip(volume, formatNumber.format(stock.volume_buy * volume_unit) + " / " + formatNumber.format(stock.volume_sell * volume_unit));

                        }
                        if(lvl > SettingsHelper.getRealtimeMdLevel(mContext)) {
                            return;
                        }

                        int resIdOrder = getResources().getIdentifier("askOrder_lvl" + lvl, "id", getPackageName());
                        int resIdSize = getResources().getIdentifier("askSize_lvl" + lvl, "id", getPackageName());
                        int resIdPrice = getResources().getIdentifier("askPrice_lvl" + lvl, "id", getPackageName());

                        double askPrice = data.optDouble("ask_price", 0);
                        long askSize = data.optLong("ask_size", 0);
                        int askOrder = data.optInt("ask_order", 0);
                        long volume = askSize;
                        if(SettingsHelper.displayLotNumber(mContext)) {
                            volume = volume / stock.volume_unit;
                        }

                        ((TextView) findViewById(resIdOrder)).setText(Helper.getShortNumberFigure(askOrder, 1000, 1, RoundingMode.DOWN));
                        ((TextView) findViewById(resIdSize)).setText(Helper.getShortNumberFigure(volume, 1000000, 2, RoundingMode.DOWN));
                        ((TextView) findViewById(resIdPrice)).setText(Helper.formatPriceWithPrice(askPrice));
                    }
                });
            }
        });

        // Stores the price_open value of a t_open event in stock.t_open and its string form, and
        // shows it in the t_open view.
        mSocket.on("t_open", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject data = (JSONObject) args[0];
                        if(!data.has("price_open"))
                            return;

                        stock.t_open = data.optDouble("price_open");
                        stock.t_open_str = data.optString("price_open");
                        TextView open = (TextView) findViewById(R.id.t_open);
                        open.setText(stock.getStringTOpen());
                    }
                });
            }
        });

        // Keeps both the number and the server's string for the opening price, then shows
        // getStringPriceOpen in the open view.
        mSocket.on("open", new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject data = (JSONObject) args[0];

                        if(!data.has("price_open"))
                            return;

                        stock.price_open = data.optDouble("price_open");
                        stock.price_open_str = data.optString("price_open");
                        TextView open = (TextView) findViewById(R.id.open);
                        open.setText(stock.getStringPriceOpen());
                    }
                });
            }
        });

        // connect is called only after every handler is registered, so the connect event cannot
        // arrive before the join handler exists.
        mSocket.connect();

    }

    // ---- header, news, comments, init, orientation, refresh ----

    private void stockInfos(String Stock_Name, String Stock_Code, String Stock_Sector, String Stock_Price) {
        // Writes the given name, code and price into the header views.
        this.textName.setText(Stock_Name);
        this.textCode.setText(Stock_Code + "");
        this.textPrice.setText(Stock_Price);
    }

    /**
     * Intent for menu item 5 with code, name and current price.
     */
    private Intent targetPriceIntent() {
        Intent intent = new Intent(StockDetailActivity.this, TargetPriceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("StockCode", stock.code);
        bundle.putString("StockName", stock.name);
        bundle.putDouble("StockPrice", stock.price);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Comma grouping with the default pattern: 1234567 gives "1,234,567".
     */
    public String numberFormat(int num) {
        DecimalFormat format = new DecimalFormat();
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(',');
        format.setDecimalFormatSymbols(symbols);
        return format.format(num);
    }
    /**
     * Gson shape of the news reply: {"articles": [NewsModel, ...]}.
     */
    static class Article {
        public ArrayList<NewsModel> articles;
    }

    /**
     * Fills the header and fundamentals, then the reports in list or table form according to the
     * details.financialListView preference, which defaults to list. The table is built in a post
     * on the table view, so it runs after the current layout pass.
     */
    public void addTextToRow() {
        MyLog.i(TAG, "addTextToRow");
        if (stock == null) {
            Log.i(TAG, "stock is null");
            return;
        }

        try {
            addBasic();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The static StockDetailFragmentAdapter.financialListView is refreshed from the
        // preference, so the adapter and this method agree on which form the Reports page uses.
        StockDetailFragmentAdapter.financialListView = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("details.financialListView", true);
        if (StockDetailFragmentAdapter.financialListView) {
            addFinancialReportListView();
            return;
        }

        TableLayout tableLayout = (TableLayout) findViewById(R.id.my_table);
        if (tableLayout != null) {
            // build the table once the layout is attached
            tableLayout.post(new Runnable() {
                @Override
                public void run() {
                    addFinancialReportTableView();
                }
            });
        }
    }

    /**
     * Loads the two newest news items for Stock_Code in the enabled languages and shows them in
     * news_list_items. A tap opens NewsPagerActivity at that item with the whole list serialised.
     */
    public void getNews() {
        newsAdapter = new NewsAdapter(this.mContext, listNewsModels);
        newsAdapter.stockCode = stock.code;
        newsAdapter.startItem = 2;

        newsAdapter.showSummary = false;

        OkHttpClient okHttpClient = new OkHttpClient();

        // Both language preferences default to true, giving lang=zh,en. zh off gives "en", en off
        // gives "zh", and both off sends an empty lang.
        String langs = "";
        if (PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("pref_news.lang.zh", true)) {
            langs += "zh";
        }
        if (PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("pref_news.lang.en", true)) {
            langs += langs.isEmpty() ? "en" : ",en";
        }

        String url = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/api/?a=news&page=0&code=" + Stock_Code + "&size=2&lang=" + langs)
                .newBuilder()
                .build().toString();
        MyLog.d(TAG, url);

        final Request request = new Request.Builder()
                .url(url)
                .build();

        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();

        final Handler mainHandler = new Handler(mContext.getMainLooper());

        // Raised before the call; each callback path lowers it on the main looper, although
        // setIndeterminateProgress is only called on the failure paths.
        mProgressCounter++;
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The counter decrement and toast run after a second post to the main
                        // looper.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mProgressCounter--;
                                setIndeterminateProgress(false);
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
                                    mProgressCounter--;
                                    setIndeterminateProgress(false);
                                    Toast.makeText(mContext, "Response issue (" + response.code() + ").", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                    response.close();
                } else {
                    final String stringJson = response.body().string();
                    try {
                        mainHandler.post(new Runnable() {
                            public void run() {
                                // The counter is lowered before any parsing, so an early return
                                // below still leaves it balanced.
                                mProgressCounter--;

                                TextView newsEmptyText = (TextView) findViewById(R.id.newsEmptyText);
                                if (newsEmptyText != null) {
                                    newsEmptyText.setVisibility(View.GONE);
                                }
                                // IMPORTANT!!!!!!!!!!
                                ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mContext));

                                String json = stringJson;
                                if (json == null) {
                                    Toast.makeText(mContext, "Empty response", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                Log.i(TAG, json);

                                listViewNews = (ListView) findViewById(R.id.news_list_items);
                                if (listViewNews == null) {
                                    return;
                                }
                                // The adapter is attached before the list is filled, so the old
                                // contents of listNewsModels show until notifyDataSetChanged.
                                listViewNews.setAdapter(newsAdapter);
                                listViewNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // send further code to NewsPagerActivity
                                        Intent intent = new Intent(mContext, NewsPagerActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("itemNo", position);
                                        bundle.putInt("page", 0);
                                        bundle.putInt("startItem", 2);
                                        bundle.putString("Stock_Code", stock.code);
                                        // The list travels as JSON, with page 0 and startItem 2,
                                        // so the pager opens on the same items the preview showed.
                                        bundle.putString("listNewsModels", new Gson().toJson(listNewsModels));
                                        intent.putExtras(bundle);
                                        startActivityForResultChecked(StockDetailActivity.this, intent, 1);
                                    }

                                    public void startActivityForResultChecked(ComponentActivity activity, Intent intent, int requestCode) {
                                        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
                                        if (intent == null) {
                                            return;
                                        }
                                        activity.startActivityForResult(intent, requestCode);
                                    }
                                });

                                // Dates in the reply use "yyyy-MM-dd HH:mm:ss". A reply Gson
                                // cannot read shows "Parsing issue.".
                                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                                Article convertedResult;

                                try {
                                    convertedResult = gson.fromJson(json, Article.class);
                                } catch (Exception e) {
                                    Toast.makeText(mContext, "Parsing issue.", Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                    return;
                                }

                                if (convertedResult == null) {
                                    return;
                                }

                                // An empty articles list shows the empty text and keeps any older
                                // items.
                                if (convertedResult.articles.size() == 0) {
                                    if (newsEmptyText != null) {
                                        ((TextView) findViewById(R.id.newsEmptyText)).setVisibility(View.VISIBLE);
                                        ((TextView) findViewById(R.id.newsEmptyText)).setText("No News at the moment.");
                                    }
                                    return;
                                }

                                listNewsModels.clear();
                                listNewsModels.addAll(convertedResult.articles);
                                newsAdapter.notifyDataSetChanged();

                                // Called after the data change, so
                                // Helper.setListViewHeightBasedOnItems works with the new rows.
                                Helper.setListViewHeightBasedOnItems(listViewNews);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Loads a two-comment preview for Stock_Code into the warrant fragment. The comments header
     * always opens StockCommentsActivity. With pref.comment.preview off, the empty text is hidden
     * and the comments link is shown instead. Nothing happens unless both the pager adapter and
     * the warrant fragment exist.
     */
    public void getWarrantComments() {
        Log.i(TAG, "getWarrantComments");
        // Falls back to the activity itself when mContext has not been set yet.
        if (this.mContext == null) {
            this.mContext = this;
        }

        if (this.mContext == null) {
            Log.i(TAG, "context is null");
            return;
        }

        this.stockCommentsAdapter = new StockCommentsAdapter(this.mContext, listCommentModels);

        if (this.stockDetailFragmentAdapter != null && this.stockDetailWarrantFragment != null) {
            final View view = this.stockDetailWarrantFragment.getView();
            RelativeLayout viewCommentsHeader = view.findViewById(R.id.viewCommentsHeader3);
            viewCommentsHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "viewCommentsHeader clicked.");
                    Intent intent = new Intent(StockDetailActivity.this, StockCommentsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("stockCode", Stock_Code);
                    bundle.putString("stockName", stock.name);
                    bundle.putBoolean("stepFurther", false);
                    intent.putExtras(bundle);
                    startActivityChecked(StockDetailActivity.this, intent);
                }

                public void startActivityChecked(Context context, Intent intent) {
                    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                    if (intent == null) {
                        return;
                    }
                    context.startActivity(intent);
                }
            });

            if (!PreferenceManager.getDefaultSharedPreferences(this.mContext).getBoolean("pref.comment.preview", true)) {
                this.stockDetailWarrantFragment.getView().findViewById(R.id.commentEmptyText3).setVisibility(View.GONE);
                this.stockDetailWarrantFragment.getView().findViewById(R.id.txtViewComments3).setVisibility(View.VISIBLE);
            } else {
                if (PreferenceManager.getDefaultSharedPreferences(this.mContext).getBoolean("pref.comment.preview", true)) {
                    // Create RestComment object
                    RestComment restPost = new RestComment(this.mContext); // this is the Activity
                    // Implement Method onGetCompleted to return server response
                    Bundle bundle = new Bundle();
                    // Asks for two comments and the adapter's current reply preview count;
                    // loadDatatoRecyclerView then sets that count to 1.
                    bundle.putString("size", "2");
                    bundle.putString("replies", String.valueOf(stockCommentsAdapter.repliesPreviewCount));
                    restPost.setParameters(bundle);

                    restPost.get(Stock_Code, "stock", new RestComment.GetCallback() {
                        @Override
                        public void onGetCompleted(List<CommentModel> remoteCommentModels, RestComment.ResponseData responseData) {
                            Log.i(TAG, "onGetCompleted");
                            loadDatatoRecyclerView(remoteCommentModels);
                        }

                        @Override
                        public void onError(int httpStatusCode) {
                            // 401 shows a re-login message; other error codes are silent.
                            if (httpStatusCode == 401) {
                                Toast toast = Toast.makeText(mContext, "Invalid login. Try re-login.", Toast.LENGTH_LONG);
                                toast.show();
                                return;
                            }

                        }
                    });
                }
            }
        }
    }

    /**
     * Wires the chart, charting, headline, company summary and P&L buttons. It then hides the
     * historical chart button when has_historical is 0 and the charting button when has_charting
     * is 0. Calling it again replaces the same listeners.
     */
    public void init() {

        initChartButton(R.id.stockdetail1btn);
        initChartButton(R.id.stockdetail2btn);

        initChartingButton(R.id.stock_detail_trade_summary_id);

        initHeadlinesButton();
        initCompanySummaryButton();

        initProfitLossAddButton();

        if (stock.has_historical == 0) {
            findViewById(R.id.stockdetail1btn).setVisibility((View.GONE));
        }

        if (stock.has_charting == 0) {
            findViewById(R.id.stock_detail_trade_summary_id).setVisibility(View.GONE);
        }

    }



    /**
     * Opens the trade summary page for the code in WebViewActivity, with theme=dark and os=android
     * query parameters.
     */
    void TradeSummary() {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("title", "Trade Summary");
        intent.putExtra("url", SettingsActivity.apiHost(mContext) + "/v2/stocks/trade_summary/" + stock.code + "?theme=dark&os=android");
        safeStartActivity(this, intent);
    }

    /**
     * State 0 uses on_highlight_indicator with white text, 1 uses off_indicator with black text,
     * and 2 uses on_indicator with text_stand_color. Other values leave the view as it is.
     */
    private void textSetIndicator(TextView tv, int state) {
        if (state == 0) {
            tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.on_highlight_indicator));
            tv.setTextColor(getResources().getColor(R.color.white));
        } else if (state == 1) {
            tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.off_indicator));
            tv.setTextColor(getResources().getColor(R.color.black));
        } else if (state == 2) {
            tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.on_indicator));
            tv.setTextColor(getResources().getColor(R.color.text_stand_color));
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // On rotation to landscape or portrait, the cache is parsed again, and fetched again if
        // stale, without a forced refresh.
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fillData(Stock_Code, false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            fillData(Stock_Code, false);
        }

        int currentOrientation = getResources().getConfiguration().orientation;

        // The ad helper is destroyed and a new one is created for the new configuration.
        adHelper.destroy();
        adHelper = new AdHelper(this);

    }

    public void initOrientation() {

        TableLayout table_layout = (TableLayout) this.findViewById(R.id.my_table);
        if (table_layout != null) {
            int currentOrientation = this.getResources().getConfiguration().orientation;
        }
    }


    /**
     * Pull-to-refresh, when online, refetches the detail data, related warrants, market depth,
     * dividends and the Overview sections. setRefreshing(false) runs at once, online or not, while
     * the loads continue in the background.
     */
    public void initSwipeToRefresh() {
        Log.i(TAG, "stock warrant: " + this.stock.warrant);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_stock2);
        if (swipeRefreshLayout == null) {
            Log.i(TAG, "swipeRefreshLayout is null");
            return;
        }
        WarrantModel warrant = this.stock.warrant;

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Connection.isOnline(net.dalvavio.klse.StockDetailActivity.this, true)) {
                    fillData(Stock_Code, true);

                    if(stockDetailRelatedWarrantsFragment != null){
                        stockDetailRelatedWarrantsFragment.fetchRemote();
                    }
                    getMarketDepthApi();

                    if(dividendsFragment != null){
                        dividendsFragment.fetchRemote();
                    }

                    if(stockDetailBasic != null){
                        stockDetailBasic.getNews();
                        stockDetailBasic.getAnnoucements();
                        stockDetailBasic.getComments();
                        stockDetailBasic.getPosts();
                        stockDetailBasic.setupComponentText();
                        stockDetailBasic.setupQuickChart();
                        stockDetailBasic.setupStats();
                    }
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results, such as those from NewsPagerActivity started with request code 1, are forwarded
        // to the Overview fragment once the pager exists.
        super.onActivityResult(requestCode, resultCode, data);

        Log.i(TAG, "onActivityResult");

        if (this.stockDetailFragmentAdapter == null) {
            return;
        }

        if (this.stockDetailBasic != null) {
            this.stockDetailBasic.onActivityResult(requestCode, resultCode, data);
        }

    }

    // ---- lifecycle and menu ----

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-action-bar theme is applied before super.onCreate and setContentView, so the
        // layout's Toolbar can become the action bar.
        setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_stock_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        refreshbutton = (ImageView) findViewById(R.id.refresh);

        buttonAddRemove = (ImageView) findViewById(R.id.buttonAddRemove);
        buttonShare = (ImageView) findViewById(R.id.buttonShare);
        textName = (TextView) findViewById(R.id.textName);
        textCode = (TextView) findViewById(R.id.textCode);
        textPrice = (TextView) findViewById(R.id.textPrice);
        textCurrency = (TextView) findViewById(R.id.textCurrency);

        // The intent must carry extras: Stock_Code becomes the cache key and request code, and
        // Stock_Id and watchlist_id default to 0.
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
        // A new Stock holds only code and name until fillData parses the cache or the API reply.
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
        // The report adapter is built over financialReports here, before fillData parses the cache
        // into that same list.
        financialReportsAdapter = new FinancialReportAdapter(this, financialReports);
        financialReportsAdapter.code = stock.code;
        financialReportsAdapter.stockName = stock.name;
        Log.i("StockDetailActivity", "onCreate");

        adHelper = new AdHelper(this);
        RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
        // Depth starts hidden; the runnable below shows it once hasMarketDepth is known.
        setShowMarketDepth(false);
        fillData(Stock_Code, false);
        // onCreate has just loaded the data, so the first onResume does not fetch it again.
        isFirstLoad = true;

        // The thread only posts to textName, so the depth setup runs on the UI thread after the
        // views are laid out and after fillData's synchronous cache parse has set hasMarketDepth.
        Runnable marketDepthSetupRunnable = new Runnable() {
            @Override
            public void run() {
                textName.post(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.i(TAG, "stock hasMarketDepth " + stock.hasMarketDepth);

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

                        if (stock.hasBidAsk == 0) {
                            findViewById(R.id.market_summary).setVisibility(View.GONE);
                        }
                    }

                    // Depth button: saves depth on and ten levels off, shows five levels without
                    // animation, then fetches the depth.
                    private void onDepthButtonClick(View view) {
                        SettingsHelper.setShowMarketDepth10(mContext, false);
                        SettingsHelper.setShowMarketDepth(mContext, true);

                        setShowMarketDepth(true, false);
                        getMarketDepthApi();
                    }

                    // Depth-10 button: on a level-10 plan it alternates between hidden and ten
                    // levels, saving the choice. On other plans it just hides depth.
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
        new Thread(marketDepthSetupRunnable).start();

        // Hides every child of tableLayout1 whose resource name ends in "lvl5".
        View tableLayout = findViewById(R.id.tableLayout1);
        if (tableLayout instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) tableLayout;
            int childCount = vg.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = vg.getChildAt(i);
                if (view.getId() != View.NO_ID) {
                    String entryName = getResources().getResourceEntryName(view.getId());
                    if (entryName.endsWith("lvl5")) {
                        view.setVisibility(View.GONE);
                    }
                }
            }
        }

        if (stock.name == null) {
            stock.name = "";
        }

        // Logs a Firebase Analytics VIEW_ITEM event with the name, type "Stock", code and user id,
        // and tags Crashlytics reports with the code.
        Bundle params = new Bundle();
        params.putString("content", stock.name);
        params.putString("content_type", "Stock");
        params.putString("item_id", stock.code);
        params.putLong("user_id", UserModel.id(mContext));
        FirebaseAnalytics.getInstance(mContext).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
        FirebaseCrashlytics.getInstance().setCustomKey("detail_code", stock.code);

        // Users without a realtime subscription do not see the bid/ask and freeze table labels.
        if (!SettingsHelper.isRealtimeSubscriber(mContext)) {
            findViewById(R.id.bid_ask).setVisibility(View.GONE);
            findViewById(R.id.freeze_table).setVisibility(View.GONE);
        }

        setupSwipe();

        // adjust font size
        float fontScale = getResources().getConfiguration().fontScale;
        // 14 sp times the system font scale, capped at 17, then turned into pixels: scale 1.3
        // gives 18.2, capped to 17, and at density 3 that is 51 px.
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

        tv = (TextView) findViewById(R.id.label_trades_value);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        tv = (TextView) findViewById(R.id.value_volume);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        // Volume rows use 13 sp times the font scale, capped at 15; scale 1.0 at density 2 gives
        // 26 px.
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
     * isAdd true means the stock is not in the watchlist, so the empty star shows; false shows the
     * filled star. Both the item icon and the custom star view are set.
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

    /**
     * Builds the action bar: a star item (id 1) when has_favourite is 1, a refresh item (id 2),
     * and a "More" submenu whose items depend on the stock's flags, the subscription, the package
     * name and the user id. getStockFromCache invalidates the menu after each parse, so this runs
     * again and the items follow the latest flags.
     */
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
        // The star container is attached only when the item exists, and its click goes through
        // onOptionsItemSelected like a normal item tap.
        if (watchlistToggleItem != null) {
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
        refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        View refreshActionView = refreshItem.getActionView();
        if (refreshActionView != null) {
            refreshActionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOptionsItemSelected(refreshItem);
                }
            });
            View progressView = refreshActionView.findViewById(R.id.progress_circle);
            View refreshIcon = refreshActionView.findViewById(R.id.iconSync);
            // The menu can be rebuilt while requests are running, so the spinner state is restored
            // from mProgressCounter rather than reset.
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
        if (UserModel.id(mContext) == 1) {
            menuSub.add(0, 998, 0, "Add text to row (Debug)");
        }

        // The submenu's own item is shown as the overflow icon. A custom view replaces the system
        // submenu so that a popup can force icons to show.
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
                    // Only visible items are copied, and their ids are kept, so popup taps reach
                    // onOptionsItemSelected with the same ids.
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
                            return onOptionsItemSelected(item);
                        }

                        @Override
                        public void onMenuModeChange(MenuBuilder menu) {}
                    });
                    MenuPopupHelper popup = new MenuPopupHelper(mContext, popupMenu, v);
                    popup.setForceShowIcon(true);
                    popup.show();
                }
            });
            subMenuItem.setActionView(overflowContainer);
        }

        // Sets the star again from the watchlist database: filled when Stock_Code is already
        // added.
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

    /**
     * Dispatches by the ids assigned in onCreateOptionsMenu. Home and refresh (2) work even while
     * stock is null; other items get a wait toast and false. Cases that break fall through to
     * return true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
                    // Refresh forces an API call and a depth fetch, but only when online.
                    if (Connection.isOnline(this, true)) {
                        fillData(Stock_Code, true);
                        getMarketDepthApi();
                    }
                    return true;
                case 20:
                    startContextActivity(this, NewsListIntent());
                    break;
                case 100:
                    startContextActivity(this, chartingIntent());
                    break;
                case 101:
                    // Toggles the depth table and saves the choice; a fetch is made only when it
                    // is being shown.
                    if (findViewById(R.id.md_table).getVisibility() == View.VISIBLE) {
                        setShowMarketDepth(false);
                        SettingsHelper.setShowMarketDepth(mContext, false);
                    } else {
                        setShowMarketDepth(true);
                        SettingsHelper.setShowMarketDepth(mContext, true);
                        getMarketDepthApi();
                    }
                    return true;
                case 4:
                    startContextActivity(this, signalIntent());
                    break;
                case 3:
                    startContextActivity(this, AnnouncementsIntent());
                    break;
                case 5:
                    startContextActivity(this, targetPriceIntent());
                    break;

                case 6:
                    startContextActivity(this, companySummaryIntent());
                    break;
                case 7:
                    startContextActivity(this, ProfitLossIntent());
                    break;
                case 8:
                    share();
                    break;
                case 9:
                    startContextActivity(this, PriceAlertIntent());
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
                    startContextActivity(this, intent);
                    break;
                case 14:
                    TradeSummary();
                    break;
            }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only disconnects; the socket object and its handlers stay, so socketConnect in onResume
        // just reconnects.
        if (mSocket != null) {
            mSocket.disconnect();
        }
    }

    @Override
    public void onResume() {
        int orientation = getResources().getConfiguration().orientation;

        super.onResume();
        // Users without a realtime subscription only have the realtime view hidden; they get no
        // resume fetch and no stream.
        if (!SettingsHelper.isRealtimeSubscriber(mContext)) {
            findViewById(R.id.realtime).setVisibility(View.GONE);
            return;
        }
        // Subscribers refetch the detail on every resume except the first one after onCreate,
        // which fillData already covered.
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
        // Runs setupMarketDepthButton on the first start only, before super.onStart.
        if (!isMarketDepthButtonAnimated) {
            setupMarketDepthButton();
            isMarketDepthButtonAnimated = true;
        }
        super.onStart();
    }


    // ---- report switch, market depth setup, quick chart, swipe ----

    public void setFinancialReportSwitchView() {
        View switchView = findViewById(R.id.switchView);

        if (switchView == null){
            return;
        }

        ((TextView) switchView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("textName", "switch.changed");

                // The new value is the negation of the stored one (default true), so the first tap
                // changes list to table.
                StockDetailFragmentAdapter.financialListView = !PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("details.financialListView", true);

                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = pref.edit();

                editor.putBoolean("details.financialListView", StockDetailFragmentAdapter.financialListView);
                editor.apply();

                stockDetailReports.view = null;
                stockDetailFragmentAdapter.notifyDataSetChanged();

                addTextToRow();
            }
        });
    }

    /**
     * Shows or hides depth without smooth animation.
     */
    public void setShowMarketDepth(boolean bool){
       setShowMarketDepth(bool, false);
    }

    /**
     * Passes smoothAnimation as true, so a collapse from here is animated.
     */
    public void setShowMarketDepth10(boolean bool){
        setShowMarketDepth10(bool, true);
    }

    /**
     * Prepares the depth table. It wires mdButton, writes zeros into levels up to 5, or up to 10
     * when ten levels are saved and the plan is 10, and hides and zeroes the levels above that. It
     * sizes the text of all ten rows, then fetches depth if the user left it on. Every id is
     * looked up by name, so the layout must define bidOrder_lvl1 through askPrice_lvl10.
     */
    public void setupMarketDepth(){
        setShowMarketDepth(false);

        if(!SettingsHelper.isRealtimeSubscriber(mContext)){
            setShowMarketDepth(false);

            return;
        }

        findViewById(R.id.mdButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(findViewById(R.id.md_table).getVisibility() == View.VISIBLE){
                    setShowMarketDepth(false);

                    SettingsHelper.setShowMarketDepth(mContext, false);
                }else{
                    setShowMarketDepth(true);

                    SettingsHelper.setShowMarketDepth(mContext, true);

                    getMarketDepthApi();
                }
            }
        });

        // Five levels unless the ten-level view is saved and the subscription level is 10.
        int maxLevel = 5;

        if(SettingsHelper.getShowMarketDepth10(mContext) && SettingsHelper.getRealtimeMdLevel(mContext) == 10){
            maxLevel = 10;
        }

        for(int level = 1; level <= maxLevel; level++){
            int IdBidOrder = getResources().getIdentifier("bidOrder_lvl" + level, "id", getPackageName());
            int IdBidSize = getResources().getIdentifier("bidSize_lvl" + level, "id", getPackageName());
            int IdBidPrice = getResources().getIdentifier("bidPrice_lvl" + level, "id", getPackageName());
            int IdAskOrder = getResources().getIdentifier("askOrder_lvl" + level, "id", getPackageName());
            int IdAskSize = getResources().getIdentifier("askSize_lvl" + level, "id", getPackageName());
            int IdAskPrice = getResources().getIdentifier("askPrice_lvl" + level, "id", getPackageName());

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    long lotSize = SettingsHelper.displayLotNumber(mContext)? stock.volume_unit : 1;

                    ((TextView)findViewById(IdBidOrder)).setText(Helper.getShortNumberFigure(0, 1, 2, RoundingMode.DOWN));
                    ((TextView)findViewById(IdBidSize)).setText(Helper.getShortNumberFigure(0 / lotSize, 1000000, 2, RoundingMode.DOWN));
                    ((TextView)findViewById(IdBidPrice)).setText(String.valueOf(0));
                    ((TextView)findViewById(IdAskOrder)).setText(Helper.getShortNumberFigure(0, 1, 2, RoundingMode.DOWN));
                    ((TextView)findViewById(IdAskSize)).setText(Helper.getShortNumberFigure(0 / lotSize, 1000000, 2, RoundingMode.DOWN));
                    ((TextView)findViewById(IdAskPrice)).setText(String.valueOf(0));
                }
            });
        }

        if(maxLevel < 10){
            for(int level = maxLevel + 1; level <= 10; level++){
                int IdBidOrder = getResources().getIdentifier("bidOrder_lvl" + level, "id", getPackageName());
                int IdBidSize = getResources().getIdentifier("bidSize_lvl" + level, "id", getPackageName());
                int IdBidPrice = getResources().getIdentifier("bidPrice_lvl" + level, "id", getPackageName());
                int IdAskOrder = getResources().getIdentifier("askOrder_lvl" + level, "id", getPackageName());
                int IdAskSize = getResources().getIdentifier("askSize_lvl" + level, "id", getPackageName());
                int IdAskPrice = getResources().getIdentifier("askPrice_lvl" + level, "id", getPackageName());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((TextView)findViewById(IdBidOrder)).setVisibility(View.GONE);
                        ((TextView)findViewById(IdBidSize)).setVisibility(View.GONE);
                        ((TextView)findViewById(IdBidPrice)).setVisibility(View.GONE);
                        ((TextView)findViewById(IdAskOrder)).setVisibility(View.GONE);
                        ((TextView)findViewById(IdAskSize)).setVisibility(View.GONE);
                        ((TextView)findViewById(IdAskPrice)).setVisibility(View.GONE);
                        ((TextView)findViewById(IdBidOrder)).setText("0", TextView.BufferType.SPANNABLE);
                        ((TextView)findViewById(IdBidSize)).setText("0", TextView.BufferType.SPANNABLE);
                        ((TextView)findViewById(IdBidPrice)).setText("0", TextView.BufferType.SPANNABLE);
                        ((TextView)findViewById(IdAskOrder)).setText("0", TextView.BufferType.SPANNABLE);
                        ((TextView)findViewById(IdAskSize)).setText("0", TextView.BufferType.SPANNABLE);
                        ((TextView)findViewById(IdAskPrice)).setText("0", TextView.BufferType.SPANNABLE);
                    }
                });
            }
        }

        for(int level = 1; level <= 10; level++){
            int IdBidOrder = getResources().getIdentifier("bidOrder_lvl" + level, "id", getPackageName());
            int IdBidSize = getResources().getIdentifier("bidSize_lvl" + level, "id", getPackageName());
            int IdBidPrice = getResources().getIdentifier("bidPrice_lvl" + level, "id", getPackageName());
            int IdAskOrder = getResources().getIdentifier("askOrder_lvl" + level, "id", getPackageName());
            int IdAskSize = getResources().getIdentifier("askSize_lvl" + level, "id", getPackageName());
            int IdAskPrice = getResources().getIdentifier("askPrice_lvl" + level, "id", getPackageName());

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    float fontScale = getResources().getConfiguration().fontScale;
                    Log.i(TAG, "fontScale " + fontScale);

                    final float defaultSize = 14;
                    final float maxFontSize = 18;

                    float fontScaleSize = defaultSize * fontScale;
                    // 14 sp times the font scale, capped at 18: scale 1.15 gives 16.1 sp, and
                    // scale 1.5 gives 21, capped to 18.
                    final float sp = fontScaleSize > maxFontSize?maxFontSize:fontScaleSize;

                    float pixelSp = sp * getResources().getDisplayMetrics().density;

                    ((TextView)findViewById(IdBidOrder)).setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSp);
                    ((TextView)findViewById(IdBidSize)).setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSp);
                    ((TextView)findViewById(IdBidPrice)).setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSp);

                    ((TextView)findViewById(IdAskOrder)).setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSp);
                    ((TextView)findViewById(IdAskSize)).setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSp);
                    ((TextView)findViewById(IdAskPrice)).setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSp);
                }
            });
        }

        // With depth saved as off the table stays hidden; otherwise live depth is fetched right
        // away.
        if(!SettingsHelper.getShowMarketDepth(mContext)){
            setShowMarketDepth(false);
        }else{
            getMarketDepthApi();
        }
    }

    void setupMarketDepthButton(){
        if(!SettingsHelper.isRealtimeSubscriber(mContext)){
            return;
        }

        if(stock.hasMarketDepth == 1){
            if(!SettingsHelper.getShowMarketDepth(mContext)){
                findViewById(R.id.mdButton);
            }
        }
    }

    /**
     * Coordinates touches on the quick chart with page swipes, pull-to-refresh and the chart
     * container's scrolling. A chart touch, when chart touch is enabled, or a long press turns
     * those off, and ACTION_UP or ACTION_CANCEL turns them back on. A double tap calls
     * toggleTimeframe in the chart page. A two-finger touch reads getBarSpacing and calls
     * setFitContent(0). The bar spacing returned is kept in SettingsHelper.prefChartBarSpacing.
     */
    public void setupQuickChartListener() {
        scrollViewChartOptions = (ObservableScrollView) findViewById(R.id.chartContainer);

        MyLog.i(TAG, "setupQuickChartListener");

        if(stockDetailBasic == null){
            MyLog.i(TAG, "stockDetailBasic is null");
            return;
        }

        // Falls back to finding webviewChart in the activity when the fragment has not set it.
        if(stockDetailBasic.webViewChart == null){
            MyLog.i(TAG, "Chart webview is null");
            stockDetailBasic.webViewChart = (WebView) findViewById(R.id.webviewChart);
        }

        if(stockDetailBasic.webViewChart == null){
            MyLog.i(TAG, "Chart webview is null");
            return;
        }

        MyLog.i(TAG, "Chart webview is not null");

        findViewById(R.id.llSparkLine).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i(TAG, event.toString());
                if ((event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)) {
                    swipeRefreshLayout.setEnabled(false);
                }
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    swipeRefreshLayout.setEnabled(true);
                }
                return false;
            }
        });

        SettingsHelper.getChartTouch(mContext);

        // onDoubleTap returns true, so onTouchEvent reports true for the event that completes a
        // double tap.
        GestureDetector gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return true;
            }
        });

        if(stockDetailBasic.webViewChart != null) {
            stockDetailBasic.webViewChart.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    MyLog.i(TAG, "Event: " + event.toString());

                    boolean doubleTap = gestureDetector.onTouchEvent(event);
                    if(doubleTap && SettingsHelper.getChartTouch(mContext)){
                        Log.i(TAG, "Event: double tap");

                        // The stored bar spacing is passed to toggleTimeframe, and the value the
                        // page returns replaces it for the next call.
                        stockDetailBasic.webViewChart.evaluateJavascript("toggleTimeframe(" + SettingsHelper.prefChartBarSpacing + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                Log.i(TAG, "barSpacing: " + value);

                                SettingsHelper.prefChartBarSpacing = value;
                            }
                        });
                    }

                    // With two fingers down, the current spacing is read back and fit-to-content
                    // is turned off, so a pinch zoom is not undone.
                    if(event.getPointerCount() == 2){
                        stockDetailBasic.webViewChart.evaluateJavascript("getBarSpacing()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                Log.i(TAG, "barSpacing 2: " + value);

                                SettingsHelper.prefChartBarSpacing = value;
                            }
                        });

                        stockDetailBasic.webViewChart.evaluateJavascript("setFitContent(0)", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    }

                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        mPager.setUserInputEnabled(true);
                        swipeRefreshLayout.setEnabled(true);
                        scrollViewChartOptions.setScrollingEnabled(true);
                        isLongPress = false;
                    }

                    // Returning false still lets the WebView handle the touch itself while the
                    // other scrollers are disabled.
                    if( (event.getAction() == MotionEvent.ACTION_DOWN) && SettingsHelper.getChartTouch(mContext)){
                        mPager.setUserInputEnabled(false);
                        swipeRefreshLayout.setEnabled(false);
                        scrollViewChartOptions.setScrollingEnabled(false);

                        return false;
                    }

                    return false;
                }
            });

            stockDetailBasic.webViewChart.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    MyLog.i(TAG, "webview onlongclick");
                    // A long press locks the pager, refresh and container scroll until the next
                    // ACTION_UP or ACTION_CANCEL on the chart.
                    mPager.setUserInputEnabled(false);
                    swipeRefreshLayout.setEnabled(false);
                    ((ObservableScrollView) findViewById(R.id.chartContainer)).setScrollingEnabled(false);
                    return false;
                }
            });
            stockDetailBasic.webViewChart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        View horizontalScrollView = (HorizontalScrollView) findViewById(R.id.llSparkLine);
        if(horizontalScrollView != null) {
            horizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    MyLog.i(TAG, "Event: " + event.toString());
                    // Scrolling the sparkline row turns the other scrollers off on MOVE and back
                    // on when the finger lifts.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        mPager.setUserInputEnabled(true);
                        swipeRefreshLayout.setEnabled(true);
                        ((ObservableScrollView) findViewById(R.id.chartContainer)).setScrollingEnabled(true);
                    }
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        MyLog.i(TAG, "scrollview onlongclick");
                        mPager.setUserInputEnabled(false);
                        swipeRefreshLayout.setEnabled(false);
                        ((ObservableScrollView) findViewById(R.id.chartContainer)).setScrollingEnabled(false);

                    }
                    return false;
                }
            });
        }
    }

    public void setupSwipe() {
        // Horizontal swipes open the previous/next stock of the list, vertical swipes expand or collapse the market depth
        View.OnTouchListener swipeListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();

                        canSwipe = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                        Log.i(TAG, "ACTION_UP");
                        if(!canSwipe){
                            break;
                        }

                        float endX = event.getX();
                        float endY = event.getY();

                        float deltaX = endX - startX;
                        float deltaY = endY - startY;
                        Log.i("swipe", String.valueOf(deltaY));

                        // While dragging, the container follows the finger at half distance, so
                        // 200 px of drag moves it 100 px; ACTION_UP animates it back to 0. Without
                        // a list it does not move.
                        if ((event.getAction() == MotionEvent.ACTION_MOVE) && !codes.equals("")) {
                            float translation = endX - startX;
                            findViewById(R.id.reportContainer).setTranslationX(0.5f * translation);
                        }

                        // A horizontal move past 120 px (3 × 40) opens the neighbouring stock on
                        // MOVE or UP. Example: codes "A,B,C" on B: dragging left opens C and
                        // dragging right opens A; on C, dragging left wraps to A with a "First
                        // Stock" toast.
                        if (Math.abs(deltaX) > 3 * 40) {
                            canSwipe = false;
                            if(codes.equals("")){
                                // Without a list the gesture is consumed without navigating.
                                return true;
                            }

                            // Split the string into an array of codes
                            String[] codesArray = codes.split(",");

                            // Find the index of the current code in the array
                            int currentIndex = -1;
                            for (int i = 0; i < codesArray.length; i++) {
                                if (codesArray[i].equals(stock.code)) {
                                    currentIndex = i;
                                    break;
                                }
                            }

                            // Check if the current code was found
                            if (currentIndex != -1) {
                                // Calculate the previous and next codes
                                int previousIndex = (currentIndex - 1 + codesArray.length) % codesArray.length;
                                int nextIndex = (currentIndex + 1) % codesArray.length;

                                String previousCode = codesArray[previousIndex];
                                String nextCode = codesArray[nextIndex];

                                // Print the previous and next codes
                                System.out.println("Previous Code: " + previousCode);
                                System.out.println("Next Code: " + nextCode);

                                // The new instance gets codes and names but no watchlist_id, so
                                // its list_id is 0, and this instance finishes so the back stack
                                // does not grow.
                                Intent i = new Intent(mContext, StockDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("codes", codes);
                                bundle.putString("names", names);

                                if (deltaX < 0) {
                                    bundle.putString("Stock_Code", nextCode);
                                    i.putExtras(bundle);
                                    startContextActivity(StockDetailActivity.this, i);

                                    // Left swipes use the expand transition and right swipes the
                                    // back transition, so the animation direction follows the
                                    // swipe.
                                    overridePendingTransition(R.anim.expand_in, R.anim.shrink_out);

                                    if (nextIndex == 0 && currentIndex == codesArray.length - 1) {
                                        Toast toast = Toast.makeText(mContext, "First Stock", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                } else if (deltaX > 0) {
                                    bundle.putString("Stock_Code", previousCode);
                                    i.putExtras(bundle);
                                    startContextActivity(StockDetailActivity.this, i);
                                    overridePendingTransition(R.anim.expand_back_in, R.anim.shrink_back_out);

                                    if (previousIndex == codesArray.length - 1 && currentIndex == 0) {
                                        Toast toast = Toast.makeText(mContext, "Last Stock", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                }

                                finish();
                            } else {
                                System.out.println("Current code not found in the list.");
                            }
                        }else if(deltaY > 100 && stock.hasMarketDepth == 1 && SettingsHelper.isRealtimeSubscriber(mContext)){
                            if( findViewById(R.id.md_table).getVisibility() == View.VISIBLE){
                                // showMarketDepth10 is set while the ten-level view is shown.
                                if(!showMarketDepth10) {
                                    setShowMarketDepth10(true);
                                    SettingsHelper.setShowMarketDepth10(mContext, true);
                                    startY = event.getY();
                                }
                            }else{
                                setShowMarketDepth(true);
                                SettingsHelper.setShowMarketDepth(mContext, true);
                                getMarketDepthApi();
                                startY = event.getY();
                            }
                        }else if(deltaY < -100 && stock.hasMarketDepth == 1 && SettingsHelper.isRealtimeSubscriber(mContext)){
                            if( findViewById(R.id.md_table).getVisibility() == View.VISIBLE){
                                if(showMarketDepth10) {
                                    setShowMarketDepth10(false);
                                    SettingsHelper.setShowMarketDepth10(mContext, false);
                                    startY = event.getY();
                                }else{
                                    setShowMarketDepth(false);
                                    SettingsHelper.setShowMarketDepth(mContext, false);
                                    startY = event.getY();
                                }
                            }
                        }else if(v == findViewById(R.id.marketDepthHeader)){
                            if(event.getAction() == MotionEvent.ACTION_UP) {
                                if (Math.abs(deltaX) < 30 && Math.abs(deltaY) < 30) {
                                    if (findViewById(R.id.marketDepth0).getVisibility() == View.GONE) {
                                        findViewById(R.id.marketDepth0).setVisibility(View.VISIBLE);
                                    } else {
                                        findViewById(R.id.marketDepth0).setVisibility(View.GONE);
                                    }
                                }
                            }
                        }else if(v == findViewById(R.id.listTextToolDownloadReport)){
                            if(event.getAction() == MotionEvent.ACTION_UP) {
                                v.performClick();
                            }
                        }

                        // Any lift animates the container back to its resting position, including
                        // after a swipe that did not navigate.
                        if(event.getAction() == MotionEvent.ACTION_UP) {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(findViewById(R.id.reportContainer), "translationX", new float[] { 0  });
                            animator.start();
                        }
                        break;
                }
                // Returning true claims the gesture at ACTION_DOWN, which is what delivers the
                // later MOVE and UP events to this listener.
                return true;
            }
        };

        // One listener serves three views, so startX, startY and canSwipe are shared by all of
        // them.
        findViewById(R.id.reportContainer).setOnTouchListener(swipeListener);
        findViewById(R.id.marketDepthHeader).setOnTouchListener(swipeListener);
        findViewById(R.id.listTextToolDownloadReportContainer).setOnTouchListener(swipeListener);
    }

    // ---- view pager, watchlist, header fill, cache loader ----

    void setupViewPager(){
        // Rebuilds the pages from the current CONTENT.
        setupViewPager(false);
    }

    /**
     * Debug item 999: sets the pages to Overview and Reports, then reparses the cache, which
     * rebuilds them when the stock's own titles differ.
     */
    void testViewPager() {
        Toast.makeText(mContext, "Test reload", Toast.LENGTH_SHORT).show();
        CONTENT.clear();
            CONTENT.add("Overview");
            CONTENT.add("Reports");

        stockDetailFragmentAdapter.notifyDataSetChanged();
        fillData(Stock_Code, false);
    }

    /**
     * Adds the stock to watchlist 1 with its price, reference price and volume divided by
     * volume_unit. Otherwise it removes the stock and calls updateStatus(code, 3) on its price
     * alerts. Either way it updates the star and sets WatchlistFragment.reloadNeeded, so the
     * watchlist screen reloads.
     */
    public void watchlistToggle() {
        if (stock==null) {
            Toast.makeText(getApplicationContext(), "Loading data, please wait", Toast.LENGTH_SHORT).show();
            return;
        }

        WatchlistDBAdapter mDBAdapter = new WatchlistDBAdapter(this);
        PriceAlertsDBAdapter mPriceAlertsDA = new PriceAlertsDBAdapter(getApplicationContext());
        mDBAdapter.open();
        mPriceAlertsDA.open();

        if (!mDBAdapter.isAdded(stock.code, 1)) {
            WatchlistModel wlm = new WatchlistModel();
            wlm.code = stock.code;
            wlm.name = stock.name;
            wlm.description = stock.description;
            wlm.price = stock.price;
            wlm.ref_price = stock.ref_price;
            wlm.volume = (stock.volume / stock.volume_unit);
            mDBAdapter.add(wlm);
            setAddButton(false);
            Toast.makeText(getApplicationContext(), "Added to main Watchlist", Toast.LENGTH_SHORT).show();
        } else {
            mDBAdapter.removeWatchlist(stock.code, 1);
            mPriceAlertsDA.updateStatus(stock.code, 3);
            setAddButton(true);
            Toast.makeText(getApplicationContext(), "Removed from main Watchlist", Toast.LENGTH_SHORT).show();
        }
        mPriceAlertsDA.close();
        mDBAdapter.close();
        WatchlistFragment.reloadNeeded = true;
    }

    /**
     * Fills the header: name, code, price, currency, title bar, badges, change, high, low, open,
     * volume and best bid/ask. Unless no_fragment is true, it then fills the fundamentals through
     * addBasicFragment. Nothing after the badges runs for an empty name, and a null name throws at
     * the length check.
     */
    private void addBasic(boolean no_fragment){

        TextView textPriceChange = (TextView) findViewById(R.id.textPriceChange);
        TextView textPriceChangePercent = (TextView) findViewById(R.id.textPriceChangePercent);
        TextView listViewItemPriceHigh= (TextView) findViewById(R.id.listViewItemPriceHigh);
        TextView listViewItemPriceLow= (TextView) findViewById(R.id.listViewItemPriceLow);
        TextView listViewItemPriceOpen= (TextView) findViewById(R.id.listViewItemPriceOpen);
        TextView listViewItemVolume= (TextView) findViewById(R.id.listViewItemVolume);
        TextView listViewItemVolumeLot= (TextView) findViewById(R.id.listViewItemVolumeLot);
        TextView listViewItemBidAskSell = (TextView) findViewById(R.id.listViewItemBidAskSell);

        DecimalFormat decFormat ;

        if (stock.description==null || stock.description.equals("") || stock.description.equals("null"))
        {
        }
        else
        {
            getSupportActionBar().setSubtitle(stock.description);
        }

        decFormat = new DecimalFormat("#0.0##");

        if(stock.type!=null && stock.type.equals("index")){
            decFormat = new DecimalFormat("#0.00");
        }

        textName = (TextView) findViewById(R.id.textName);
        textCode = (TextView) findViewById(R.id.textCode);
        textPrice= (TextView) findViewById(R.id.textPrice);
        textName.setText(stock.name);
        // Names longer than 15 characters get a tooltip with the full name, since the header may
        // not show all of it.
        if (stock.name.length() > 15) {
            addTooltip(textName, stock.name);
        }
        
        // A hyphenated code whose first part equals the name leaves the code text blank. Other
        // hyphenated codes keep the text already there, and codes without a hyphen are shown.
        if (stock.code.contains("-"))
        {
        	
        	if (stock.code.split("-")[0].equals(stock.name))
        	{
        		 textCode.setText("");
        	}
        	
        }
        else
        {
        	textCode.setText(""+ stock.code);
        }


        textPrice.setText(stock.getStringPrice());
        if(stock.currency!=null && !stock.currency.equals("null")) textCurrency.setText(stock.currency);
        else textCurrency.setText("");
        // The title shows the name only when a description exists; the subtitle shows the
        // description unless it equals the name.
        getSupportActionBar().setTitle("");
        if(stock != null){
            if(stock.description!=null && !stock.description.equals("null")){
                getSupportActionBar().setTitle(this.stock.name);
                if(!stock.description.equals(stock.name)){
                    getSupportActionBar().setSubtitle(stock.description);
                }else{
                    getSupportActionBar().setSubtitle("");
                }
            }
        }
        // The Shariah badge shows only when the stock is compliant and the pref_shariah_mode
        // preference is on.
        if(stock.shariah_compliant && PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("pref_shariah_mode",false)){
            ((TextView)findViewById(R.id.listViewItemSyraich)).setVisibility(View.VISIBLE);
            addTooltip((TextView)findViewById(R.id.listViewItemSyraich), "Shariah-Compliant");
        }
        // Empty, missing or "null" note types hide the badge; any other value shows it in upper
        // case.
        if(stock.note_type==null || stock.note_type.equals("") || stock.note_type.equals("null")){
            findViewById(R.id.listViewItemNoteType).setVisibility(View.GONE);
        }else{
            findViewById(R.id.listViewItemNoteType).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.listViewItemNoteType)).setText(stock.note_type.toUpperCase());
        }

        if(!stock.name.equals("")){

            NumberFormat priceBidAsk = new DecimalFormat("#0.###");
            listViewItemBidAskSell.setText(priceBidAsk.format(stock.price_bid) + "/" + priceBidAsk.format(stock.price_ask));

            double nowPrice = stock.price;
            if(nowPrice==0) nowPrice = 0;
            double refPrice = stock.ref_price;
            // Change and percent against the reference price: price 2.10 and ref 2.00 give "+0.1"
            // and "(+5.0%)". Indices use two fixed decimals for the change.
            double change = nowPrice-refPrice;
            double percent = change/refPrice*100;
            String changeStr = decFormat.format(change) ;
            String percentStr = new DecimalFormat("#0.0").format(percent) ;

            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setGroupingSeparator(',');
            DecimalFormat formatter = new DecimalFormat("###,###.###");
            formatter.setDecimalFormatSymbols(symbols);

            final int colourUp = getResources().getColor(R.color.color_price_up) ;
            final int colourDown = getResources().getColor(R.color.color_price_down) ;

            if(nowPrice > refPrice) {
                textPrice.setTextColor(colourUp);
                changeStr = "+" + changeStr;
                percentStr = "+" + percentStr;
                textPriceChange.setTextColor(colourUp);
                textPriceChangePercent.setTextColor(colourUp);
            } else if (nowPrice < refPrice) {
                textPrice.setTextColor(colourDown);
                textPriceChange.setTextColor(colourDown);
                textPriceChangePercent.setTextColor(colourDown);
            } else {
                // At an unchanged price the text is yellow when the stock has traded and white
                // when volume is 0.
                if (stock.volume > 0) {
                    textPrice.setTextColor(Color.YELLOW);
                    textPriceChange.setTextColor(Color.WHITE);
                    textPriceChangePercent.setTextColor(Color.WHITE);
                } else {
                    textPrice.setTextColor(Color.WHITE);
                    textPriceChange.setTextColor(Color.WHITE);
                    textPriceChangePercent.setTextColor(Color.WHITE);
                }
            }

            textPriceChange.setText(changeStr);

            if (stock.price_high != 0) {
                listViewItemPriceHigh.setText(stock.getStringPriceHigh());
            }

            if (stock.price_low != 0) {
                listViewItemPriceLow.setText(stock.getStringPriceLow());
            }

            if (stock.price_open != 0) {
                listViewItemPriceOpen.setText(stock.getStringPriceOpen());
            }

            textPriceChangePercent.setText("(" + percentStr + "%)");

            // With lot display on, the volume is shown as stored; with it off, it is multiplied by
            // volume_unit, so 2500 with unit 100 shows "250,000". Buy and sell volumes follow the
            // same rule.
            if(stock.volume!=0) listViewItemVolume.setText(formatter.format(stock.volume));
            if(SettingsHelper.displayLotNumber(mContext)){
                listViewItemVolume.setText(formatter.format(stock.volume));
                listViewItemVolumeLot.setText(Helper.getShortNumberFigure(stock.volume_buy, 1, RoundingMode.DOWN) + " / " + Helper.getShortNumberFigure(stock.volume_sell, 1, RoundingMode.DOWN));
                addTooltip(listViewItemVolumeLot, formatter.format(stock.volume_buy)+ " / " + formatter.format(stock.volume_sell));
                addTooltip(findViewById(R.id.listViewItemVolumeLabel), "Volume'00");
            }else{
                listViewItemVolume.setText(formatter.format(stock.volume * stock.volume_unit));
                listViewItemVolumeLot.setText(Helper.getShortNumberFigure(stock.volume_buy * stock.volume_unit, 1, RoundingMode.DOWN) + " / " + Helper.getShortNumberFigure(stock.volume_sell * stock.volume_unit, 1, RoundingMode.DOWN));
                addTooltip(listViewItemVolumeLot, formatter.format(stock.volume_buy * stock.volume_unit)+ " / " + formatter.format(stock.volume_sell * stock.volume_unit));
            }

            // Indices with no bid, ask or queued volume hide the bid/ask row.
            if(stock.price_bid == 0 && stock.price_ask == 0 && stock.volume_buy == 0 && stock.volume_sell == 0 && stock.type.equals("index")){
                findViewById(R.id.listViewItemBidAsk).setVisibility(View.GONE);
            }

            // The t_open row is written only when a nonzero value was parsed or streamed.
            if(stock.t_open != 0) {
                ((TextView)findViewById(R.id.listViewItemTOpen)).setText(stock.getStringTOpen());
            }

            if(no_fragment) return;

            try{
                Log.i(TAG, "addBasicFragment entry 2");
                addBasicFragment();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the cached detail JSON for Stock_Code into stock, the report lists and the page
     * titles. It then refreshes the header and menu, and rebuilds the pager when the titles
     * changed. It returns false when there is no cache or parsing fails, after a toast, and true
     * otherwise. Missing flags mostly default to 1 (shown); hasTradeDetail, hasComponentStocks,
     * hasBalanceSheet and hasBSCF default to 0.
     */
    private boolean getStockFromCache(){
		String cacheContent=Cache.getCacheContent(getApplicationContext(),Stock_Code);
		if (cacheContent==null) return false;
        // Both lists are emptied first, so a later parse replaces rows instead of appending
        // duplicates.
        financialReports.clear();
        reportArr.clear();
		MyLog.i("StringJson",cacheContent);

        Log.i(TAG, "processStocks");
        try
        {
            JSONObject json = (JSONObject) new JSONTokener(cacheContent).nextValue();

            stock.name = json.optString("name");
            // optDouble gives NaN for a missing key, which the display code shows as "-" where it
            // checks for NaN.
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
            stock.PB = json.optDouble("PTBV");
            stock.ref_price = json.optDouble("ref_price");
            stock.price_high = json.optDouble("price_high");
            stock.price_high_str = json.optString("price_high");
            stock.price_low = json.optDouble("price_low");
            stock.price_low_str = json.optString("price_low");
            stock.price_open = json.optDouble("price_open");
            stock.price_open_str = json.optString("price_open");
            stock.price_ask = json.optDouble("price_ask");
            stock.price_bid = json.optDouble("price_bid");
            stock.volume = json.optLong("volume");
            stock.volume_buy = json.optLong("volume_buy");
            stock.volume_sell = json.optLong("volume_sell");
            stock.marketCap = json.optString("market_cap");
            stock.par_value = json.optDouble("par_value");
            stock.shares = json.optLong("shares_outstanding");
            stock.year_low = json.optDouble("year_low");
            stock.year_high = json.optDouble("year_high");
            // Only the exact string "1" marks the stock as Shariah-compliant.
            stock.shariah_compliant = json.optString("is_shariah_compliant").equals("1");
            stock.note_type = json.optString("note_type", "");
            // volume_unit defaults to 1, so divisions by it still work when the key is absent.
            stock.volume_unit = json.optLong("volume_unit", 1);
            stock.buy_rate = json.optDouble("buy_rate", 0);
            stock.buy_volume = json.optLong("buy_volume", 0);

            stock.td_val = json.optDouble("td_val", 0);
            stock.exchange = json.optString("exchange", "");
            stock.type = json.optString("type", "");
            stock.currency = json.optString("currency", "");
            stock.hasWarrant = json.optInt("hasWarrant",1);
            stock.hasNews = json.optInt("hasNews",1);
            stock.hasReport = json.optInt("hasReport",1);
            stock.hasAnnouncement = json.optInt("hasAnnouncement",1);
            stock.hasDividend = json.optInt("hasDividend",1);
            stock.hasCapitalChange = json.optInt("hasCapitalChange",1);
            stock.hasBasicIndicators = json.optInt("hasBasicIndicators",1);
            stock.hasMarketDepth = json.optInt("hasMarketDepth",1);
            stock.hasComment = json.optInt("hasComment",1);
            stock.hasFundamental = json.optInt("hasFundamental",1);
            stock.hasQuickChart = json.optInt("hasQuickChart",1);
            stock.hasTradeDetail = json.optInt("hasTradeDetail",0);
            stock.hasComponentStocks = json.optInt("hasComponentStocks",0);
            stock.hasBalanceSheet = json.optInt("hasBalanceSheet",0);
            stock.hasBSCF = json.optInt("hasBSCF",0);
            // A JSON null socket_code becomes Java null, not the text "null" that optString would
            // return, so socketConnect falls back to the stock code.
            stock.socket_code = json.isNull("socket_code") ? null : json.optString("socket_code");
            stock.t_open = json.optDouble("t_open");
            stock.t_open_str = json.optString("t_open");

            stock.has_alert= json.optInt("has_alert",1);
            stock.has_favourite = json.optInt("has_favourite",1);
            stock.has_pl= json.optInt("has_pl",1);
            stock.has_historical = json.optInt("has_historical",1);
            stock.has_charting= json.optInt("has_charting",1);
            stock.hasBidAsk= json.optInt("hasBidAsk",1);



            JSONObject infoStat = json.optJSONObject("stat");

            if(infoStat!=null) {
                stock.hasStats = 1;
                stock.stat_gainers = infoStat.optInt("gainers");
                stock.stat_losers = infoStat.optInt("losers");
                stock.stat_unchanged = infoStat.optInt("unchanged");
                stock.stat_untraded = infoStat.optInt("untraded");
                stock.stat_volume = infoStat.optLong("volume");
                stock.stat_value = infoStat.optLong("value");
                // A positive td_value replaces value as the market statistics value.
                if (infoStat.optLong("td_value") > 0) {
                    stock.stat_value = infoStat.optLong("td_value");
                }
            }

            JSONObject infoIndicators = json.optJSONObject("indicators");

            if(infoIndicators!=null) {
                stock.YoY= infoIndicators.optInt("yoy");
                stock.QoQ= infoIndicators.optInt("qoq");
                stock.ConQ= infoIndicators.optInt("conq");
                stock.TopQ= infoIndicators.optInt("topq");

                stock.RYoY= infoIndicators.optInt("ryoy");
                stock.RQoQ= infoIndicators.optInt("rqoq");
                stock.RConQ= infoIndicators.optInt("rconq");
                stock.RTopQ= infoIndicators.optInt("rtopq");
            }

            // A "warrant" object switches the fundamentals area to the warrant layout on the next
            // addBasicFragment call.
            JSONObject infoWarrant = json.optJSONObject("warrant");
            if (infoWarrant!=null) {
                stock.warrant = new WarrantModel();
                stock.warrant.gearing = infoWarrant.optDouble("gearing");
                stock.warrant.premium = infoWarrant.optDouble("premium");
                stock.warrant.premium_percent = infoWarrant.optDouble("premium_percent");
                stock.warrant.type = infoWarrant.optString("type");
                stock.warrant.exercise_value = infoWarrant.optDouble("exercise_value");
                stock.warrant.exercise_currency = infoWarrant.optString("exercise_currency");
                stock.warrant.ratio_from = infoWarrant.optDouble("ratio_from");
                stock.warrant.ratio_to = infoWarrant.optDouble("ratio_to");
                stock.warrant.maturity_date = infoWarrant.optString("maturity_date");
                stock.warrant.issuer = infoWarrant.optString("issuer");
            }

            // The header is filled before the reports are parsed; the fundamentals are filled too
            // once the pager exists.
            addBasic(false);
            // Rebuilds the menu so its items follow the new flags.
            invalidateOptionsMenu();

            if (stock.hasMarketDepth==0)
                findViewById(R.id.fragmentDepth).setVisibility(View.GONE);

            if (stock.hasBidAsk==0)
                findViewById(R.id.listViewItemBidAsk).setVisibility(View.GONE);

            //reports
            JSONArray reportsArray = json.optJSONArray("reports");

            for (int i=0;i<reportsArray.length();i++) {
                JSONObject report = reportsArray.getJSONObject(i);
                Report r = new Report();
                r.EPS = report.optString("EPS");
                r.NTA = report.optString("NTA");
                r.DPS = report.optString("DPS");
                r.Quarter = report.optString("current_quarter");
                r.QuarterDate = report.optString("quarter_date_end");
                r.net_pl = report.optString("profit_loss");
                r.id = report.optString("id");
                r.financial_year_end = report.optString("financial_year_end");

                FinancialReportModel financialReport = new FinancialReportModel();
                financialReport.id = report.optString("id");
                financialReport.EPS = report.optString("EPS");
                financialReport.NTA = report.optString("NTA");
                financialReport.DPS = report.optString("DPS");
                financialReport.current_quarter = report.optString("current_quarter");
                financialReport.quarter_date_end = report.optString("quarter_date_end");
                financialReport.profit_loss = report.optLong("profit_loss");
                financialReport.revenue = report.optLong("revenue");
                financialReport.ref_url = report.optString("ref_url");
                financialReport.pl_net_change = report.optDouble("pl_net_change");
                financialReport.financial_year_end = report.optString("financial_year_end");
                financialReport.figure_unit = report.optLong("figure_unit",1);
                financialReport.ann_id = report.optLong("ann_id",0);
                financialReport.code = report.optString("code");
                financialReport.has_summary = report.optInt("has_summary");

                reportArr.add(r);
                financialReports.add(financialReport);
            }
        } catch (JSONException e) {
            Toast.makeText(getApplicationContext(), "Invalid format", Toast.LENGTH_LONG).show();
            MyLog.i(TAG, "Invalid format");

            if(UserModel.id(mContext)==1) Toast.makeText(mContext, "Invalid format", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Data error", Toast.LENGTH_LONG).show();
            MyLog.i(TAG, "Data error");
            if(UserModel.id(mContext)==1) Toast.makeText(mContext, "Data error", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return false;
        }

        // The content layout is revealed after the first successful parse.
        if(findViewById(R.id.layoutContent).getVisibility()== View.INVISIBLE){
            findViewById(R.id.layoutContent).setVisibility(View.VISIBLE);
        }

        MyLog.i(TAG, "stock ann: " + stock.hasAnnouncement);
        // Page order is Warrants, Trade Details, Overview, Reports, BS & CF, Dividends, Capital
        // Changes. Each is present only when its flag is 1, except Overview, which is always
        // added. Example: hasWarrant 1, hasReport 1 and the rest 0 give [Warrants, Overview,
        // Reports].
        ArrayList<String> arraycontent = new ArrayList<String>();

        if(stock.hasWarrant==1) arraycontent.add("Warrants");
        if(stock.hasTradeDetail==1) arraycontent.add("Trade Details");

        arraycontent.add("Overview");
        if(stock.hasReport==1) arraycontent.add("Reports");
        if(stock.hasBSCF==1) arraycontent.add("BS & CF");
        if(stock.hasDividend==1) arraycontent.add("Dividends");
        if(stock.hasCapitalChange==1) arraycontent.add("Capital Changes");

        Log.i(TAG, "CONTENT: " + CONTENT.toString());
        Log.i(TAG, "arraycontent: " + arraycontent.toString());
        if(stockDetailFragmentAdapter!=null){
            // The pager is rebuilt only when the titles differ, so a refresh with the same flags
            // keeps the existing fragments and their state.
            if(!arraycontent.equals(CONTENT)){
                CONTENT.clear();
                CONTENT.addAll(arraycontent);
                setupViewPager();
            }else{
                MyLog.i(TAG,"content is same");

                stockDetailFragmentAdapter.CONTENT.equals(CONTENT);
            }
        }else{
            CONTENT.clear();
            CONTENT.addAll(arraycontent);
            MyLog.i(TAG,"content: "+ CONTENT);
            setupViewPager();
        }
        return true;
    }

    // ---- pages, market depth panels, table cells ----

    private void setupViewPager(boolean firstInit)  {
        MyLog.i(TAG, "setupViewPager");

        if (stock.warrant != null) {
            MyLog.i(TAG, "is warrant");
            new ArrayList<String>();
        }

        Bundle extras = this.getIntent().getExtras();

        stockDetailFragmentAdapter = new StockDetailFragmentAdapter(this, getSupportFragmentManager(), stock, CONTENT);
        MyLog.i(TAG, "stock hasAnnouncement: " + stock.hasAnnouncement);

        try {
            // scrollToComments from the launching intent lets the Overview page open scrolled to
            // its comments.
            stockDetailFragmentAdapter.scrollToComments = extras.getBoolean("scrollToComments", false);
        } catch (Exception e) {
        }

        mPager = (CustomViewPager) findViewById(R.id.pager);

        stockDetailFragmentAdapter.clearFragments();

        for (int i = 0; i < CONTENT.size(); i++) {
            if (CONTENT.get(i).equals("Warrants")) {
                //tab for stock
                Log.i(TAG, "getItem 0");
                Bundle bundle = new Bundle();
                bundle.putString("stockCode", stock.code);
                bundle.putString("stockName", stock.name);

                stockDetailRelatedWarrantsFragment = new StockDetailRelatedWarrantsFragment();
                stockDetailRelatedWarrantsFragment.setArguments(bundle);

                stockDetailFragmentAdapter.addFragment(stockDetailRelatedWarrantsFragment);
            }

            if (CONTENT.get(i).equals("Trade Details")) {
                //trade details
                Log.i(TAG, "setup trade details");
                Bundle bundle = new Bundle();
                bundle.putString("stockCode", stock.code);
                bundle.putString("stockName", stock.name);
                if (stockDetailTradeDetailFragment != null) {
                    MyLog.i(TAG, "stockDetailTrade is not null");
                    stockDetailFragmentAdapter.addFragment(stockDetailTradeDetailFragment);
                } else {
                    stockDetailTradeDetailFragment = StockDetailTradeDetailFragment.newInstance(stock.code);

                    stockDetailTradeDetailFragment.setArguments(bundle);
                    stockDetailFragmentAdapter.addFragment(stockDetailTradeDetailFragment);
                }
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


            if (CONTENT.get(i).equals("Overview")) {
                Log.i(TAG, "getItem 1");
                stockDetailBasic = StockDetailBasic.newInstance(stock, mContext);
                stockDetailBasic.stockDetailActivity = this;
                stockDetailBasic.scrollToComments = extras.getBoolean("scrollToComments", false);
                stockDetailFragmentAdapter.addFragment(stockDetailBasic);
            }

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

            if(CONTENT.get(i).equals("Capital Changes")) {
                Log.i(TAG, "getItem 4");
                Bundle bundle = new Bundle();
                bundle.putString("code", stock.code);
                bundle.putString("type", "capital_changes");
                shareChangeActivityFragment = new ShareChangeActivityFragment();
                shareChangeActivityFragment.setArguments(bundle);
                stockDetailFragmentAdapter.addFragment(shareChangeActivityFragment);
            }
        }

        // A finishing activity, such as one that swiped to another stock, does not attach the
        // adapter.
        if (this.isFinishing()) {
            return;
        }

        mPager.setAdapter(stockDetailFragmentAdapter);

        // Opens on Overview: with [Warrants, Overview, Reports] that is page 1.
        int fromStock = CONTENT.indexOf("Overview");

        int hasWarrant = stock.hasWarrant;

        // Keeps one page on each side of the current page alive.
        mPager.setOffscreenPageLimit(1);
        mPager.setCurrentItem(fromStock);

        mIndicator = (TitlePageIndicator) findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
        mIndicator.setFooterIndicatorStyle(TitlePageIndicator.IndicatorStyle.Triangle);

        mIndicator.setOnCenterItemClickListener(new TitlePageIndicator.OnCenterItemClickListener() {

            @Override
            public void onCenterItemClick(int position) {
                Log.i(TAG, "Indicator Clicked! " + position);
                // Tapping the centred "Trade Details" title scrolls that list back to its newest
                // trade, once the list exists.
                if (CONTENT.get(position).equals("Trade Details")) {
                    if (stockDetailFragmentAdapter == null) {
                        return;
                    }

                    if (stockDetailTradeDetailFragment == null) {
                        return;
                    }

                    if (stockDetailTradeDetailFragment.mAdapter == null) {
                        return;
                    }

                    stockDetailTradeDetailFragment.mRecyclerView.smoothScrollToPosition(0);
                }
            }

        });

        final float density = getResources().getDisplayMetrics().density;
        // Footer line of 1 dp, converted to pixels with the screen density.
        mIndicator.setFooterLineHeight(1 * density); //1dp

        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                MyLog.i("pageSelected", String.valueOf(position));
                mPager.getOffscreenPageLimit();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                this.positionOffset = positionOffset;

            }

            private float positionOffset;
            private int previousState, currentState;
        });

        // Posted to textName, so init, the refresh hookup and the row filling run on a later
        // main-thread turn, after the pager has taken the new adapter.
        textName.post(new Runnable() {
            @Override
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
     * Shows the depth table in place of the ask table, or hides it and shows the ask table when
     * hasBidAsk is 1. When ten levels are not saved as on, levels 6 to 10 are collapsed without
     * animation; when showing, this happens only if smoothAnimation is false.
     */
    public void setShowMarketDepth(boolean showBidAsk, boolean smoothAnimation) {
        if (showBidAsk) {
            if (SettingsHelper.getShowMarketDepth10(mContext)) {

            } else {
                if (smoothAnimation) {
                } else {
                    setShowMarketDepth10(false, false);
                }
            }

            findViewById(R.id.ask_table).setVisibility(View.GONE);

            findViewById(R.id.md_table).setVisibility(View.VISIBLE);
        } else {
            if (SettingsHelper.getShowMarketDepth10(mContext)) {

            } else {
                setShowMarketDepth10(false, false);
            }

            findViewById(R.id.md_table).setVisibility(View.GONE);
            
            if (stock.hasBidAsk == 1) {
                findViewById(R.id.ask_table).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.ask_table).setVisibility(View.GONE);
            }

        }

        if (SettingsHelper.getRealtimeMdLevel(mContext) == 10) {
            ImageView iv10 = (ImageView) findViewById(R.id.image_md10_rotate);
            if (findViewById(R.id.bid_ask_table_10).getVisibility() == View.GONE) {
                iv10.setImageResource(R.drawable.ic_rotate_90_degrees_ccw_black_48dp);
            } else {
                iv10.setImageResource(R.drawable.ic_rotate_90_degrees_ccw_black_48dp);
            }
        }

    }

    /**
     * Expands or collapses levels 6 to 10 of the depth table, only on a level-10 plan. Expanding
     * makes those rows visible, measures the table's new height and animates from the old height
     * over 150 ms. Collapsing hides the rows and, when smoothAnimation is true, animates the
     * shrink over 250 ms on the next pre-draw.
     */
    public void setShowMarketDepth10(boolean show, boolean smoothAnimation) {
        if (SettingsHelper.getRealtimeMdLevel(mContext) != 10) {
            return;
        }

        ImageView iv10 = (ImageView) findViewById(R.id.show_mdepth10_indicator);

        if (show) {
            iv10.setImageResource(R.drawable.ic_descending_black);
        } else {
            iv10.setImageResource(R.drawable.ic_rotate_90_degrees_ccw_black_48dp);
        }

        final View viewToIncreaseHeight = findViewById(R.id.md_table);

        int heightBefore = findViewById(R.id.md_table).getMeasuredHeight();

        
        if (show) {
            showMarketDepth10 = true;

            int[] value = {heightBefore, viewToIncreaseHeight.getMeasuredHeight()};

            Log.i("initialHeight", String.valueOf(heightBefore));
            Log.i("targetHeight", String.valueOf(viewToIncreaseHeight.getMeasuredHeight()));


            ValueAnimator valueAnimator = ValueAnimator.ofInt(value);
            final ViewGroup.LayoutParams layoutParams = viewToIncreaseHeight.getLayoutParams();
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    layoutParams.height = (int) animation.getAnimatedValue();
                    viewToIncreaseHeight.requestLayout();
                    Log.i("finalHeight", String.valueOf(viewToIncreaseHeight.getMeasuredHeight()));

                }
            });

            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The height goes back to wrap_content at the end, so later changes in content
                    // resize the table normally.
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    viewToIncreaseHeight.setLayoutParams(layoutParams);
                    viewToIncreaseHeight.requestLayout();
                }
            });

            valueAnimator.setDuration(150);



            for (int i = 6; i <= 10; i++) {
                int initialHeight = heightBefore;

                Log.i("initialHeight", String.valueOf(initialHeight));

                final int finalResourceId = getResources().getIdentifier("askOrder_lvl" + i, "id", getPackageName());
                final View view = findViewById(finalResourceId);
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(finalResourceId).setVisibility(View.VISIBLE);
                        findViewById(finalResourceId).requestLayout();
                        findViewById(finalResourceId).invalidate();
                    }
                });


                final int askSizeId = getResources().getIdentifier("askSize_lvl" + i, "id", getPackageName());
                findViewById(askSizeId).setVisibility(View.VISIBLE);
                findViewById(askSizeId).requestLayout();
                final int askPriceId = getResources().getIdentifier("askPrice_lvl" + i, "id", getPackageName());
                findViewById(askPriceId).setVisibility(View.VISIBLE);
                findViewById(askPriceId).invalidate();

                int bidPriceId = getResources().getIdentifier("bidPrice_lvl" + i, "id", getPackageName());
                findViewById(bidPriceId).setVisibility(View.VISIBLE);
                int bidSizeId = getResources().getIdentifier("bidSize_lvl" + i, "id", getPackageName());
                findViewById(bidSizeId).setVisibility(View.VISIBLE);
                int bidOrderId = getResources().getIdentifier("bidOrder_lvl" + i, "id", getPackageName());
                findViewById(bidOrderId).setVisibility(View.VISIBLE);

            }
            // Measures with the current width and an unbounded height to get the expanded height
            // that the animation ends at.
            viewToIncreaseHeight.measure(View.MeasureSpec.makeMeasureSpec(viewToIncreaseHeight.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            valueAnimator.setIntValues(heightBefore, viewToIncreaseHeight.getMeasuredHeight());
            valueAnimator.start();


        } else {
            showMarketDepth10 = false;
            ViewTreeObserver vto = viewToIncreaseHeight.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {

                    // The listener removes itself, so it acts on one frame only. Returning false
                    // skips that frame, so the shrink animation starts from the old height.
                    viewToIncreaseHeight.getViewTreeObserver().removeOnPreDrawListener(this);

                    if (!smoothAnimation) {
                        return true;
                    }

                    int[] value = {heightBefore, viewToIncreaseHeight.getMeasuredHeight()};
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(value);

                    final ViewGroup.LayoutParams layoutParams = viewToIncreaseHeight.getLayoutParams();

                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {

                            layoutParams.height = (int) animation.getAnimatedValue();
                            viewToIncreaseHeight.requestLayout();
                            Log.i("finalHeight", String.valueOf(viewToIncreaseHeight.getMeasuredHeight()));
                        }
                    });

                    valueAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            viewToIncreaseHeight.setLayoutParams(layoutParams);
                            viewToIncreaseHeight.requestLayout();
                        }
                    });

                    valueAnimator.setDuration(250);

                    valueAnimator.start();

                    return false;
                }
            });

            for (int i = 6; i <= 10; i++) {
                findViewById(getResources().getIdentifier("askOrder_lvl" + i, "id", getPackageName())).setVisibility(View.GONE);
                findViewById(getResources().getIdentifier("askSize_lvl" + i, "id", getPackageName())).setVisibility(View.GONE);
                findViewById(getResources().getIdentifier("askPrice_lvl" + i, "id", getPackageName())).setVisibility(View.GONE);

                findViewById(getResources().getIdentifier("bidPrice_lvl" + i, "id", getPackageName())).setVisibility(View.GONE);
                findViewById(getResources().getIdentifier("bidSize_lvl" + i, "id", getPackageName())).setVisibility(View.GONE);
                findViewById(getResources().getIdentifier("bidOrder_lvl" + i, "id", getPackageName())).setVisibility(View.GONE);
            }

        }
    }


    /**
     * Gesture listener that only shows toasts; a leftward fling of more than 100 px at more than
     * 100 px/s reports "Swipe happen" and consumes the fling.
     */
    public class SwipeGestureListener extends GestureDetector
            .SimpleOnGestureListener {

        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDown(@NonNull MotionEvent e) {
            Toast.makeText(mContext, "onDown", Toast.LENGTH_SHORT).show();
            return super.onDown(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {

            float diffX = e2.getX() - e1.getX();
            Toast.makeText(mContext, "onFling", Toast.LENGTH_SHORT).show();

            if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD && diffX < 0) {
                Toast.makeText(mContext, "Swipe happen", Toast.LENGTH_SHORT).show();
                return true;
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
            Toast.makeText(mContext, "OnScroll", Toast.LENGTH_SHORT).show();

            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }


    /**
     * Adds one right-aligned cell; null or empty text shows "-", and a colour of 0 becomes white.
     */
    private void addTextToRowWithValues(TableRow row, String value, int _textColor, float _textSize) {
        int textColor = _textColor;
        if (textColor == 0)
            textColor = Color.WHITE;

        TextView text = new TextView(this);
        text.setTextColor(textColor);
        if (value == null || value.equals(""))
            value = "-";
        text.setText(value);

        text.setPadding(0, 10, 0, 10);

        TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT, 1);

        row.setLayoutParams(tableRowParams);
        text.setGravity(Gravity.RIGHT);
        row.addView(text);
    }

    public void fillTable() {
        
    }

    private class PriceData {
        String code = "";
        double price;
        long volume;
    }

    /**
     * Logs the call, then starts the intent with the given context; a null intent is ignored, as
     * in safeStartActivity.
     */
    public static void startContextActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null)return;

        context.startActivity(intent);
    }
}
