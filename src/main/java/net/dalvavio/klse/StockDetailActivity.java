package net.dalvavio.klse;

import B5.e_2;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.viewpagerindicator.TitlePageIndicator;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import net.dalvavio.klse.helper.ColorHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.model.CommentModel;
import net.dalvavio.klse.model.StockRelatedWarrantModel;
import net.dalvavio.klse.view.CustomViewPager;

public class StockDetailActivity extends SherlockTrackedFragmentActivity {
	Toolbar toolbar;
	MenuItem refreshItem;
	MenuItem watchlistToggleItem;

	int mProgressCounter = 0;
    public long Stock_Id;
	public String Stock_Name;
	public String Stock_Code;
	public String Stock_Exchange;
    List<AnnouncementsModel> announcementModels = new ArrayList<AnnouncementsModel>();


	String[] stockParam = {"PE", "EPS", "DY", "ROE", "NTA"};
    public ArrayList<FinancialReportModel> financialReports = new ArrayList<FinancialReportModel>();
	public boolean disableScrolling = false;
	private GestureDetector gestureDetector;
	public boolean isMarketDepthButtonAnimated = false;
	public StockDetailTradeDetailFragment stockDetailTradeDetailFragment;
	public StockDetailRelatedWarrantsFragment stockDetailRelatedWarrantsFragment;
	public DividendsFragment dividendsFragment;
	ShareChangeActivityFragment shareChangeActivityFragment;
	BalanceSheetFragment balanceSheetFragment;
	public Stock stock;
	StockDetailFragmentAdapter stockDetailFragmentAdapter;
	StockDetailReports stockDetailReports;
	ImageView buttonAddRemove;
	ImageView buttonShare;
	private final String PREFERENCE = "preference";
	String TAG = "StockDetail";
	FinancialReportAdapter financialReportsAdapter;
	private float startX;

	private float startY;
	boolean isFinancialViewTouched = false;

	boolean isFirstLoad = false;
	public long list_id = 0;
	SwipeRefreshLayout swipeRefreshLayout;
	private boolean canSwipe = false;
	TitlePageIndicator mIndicator;
	CustomViewPager mPager;
	ArrayList<String> CONTENT = new ArrayList<String>();
	ProgressBar progressbar;
	TextView textCode;
	TextView textName;
	Runnable textPriceRunnable;
	TextView textCurrency;
	TextView textPrice;

	/**
	 * Static, so shared by every instance of this activity.
	 */
	public static ArrayList<Object> reportArr = new ArrayList<Object>();
	public static boolean showMarketDepth = false;
	public static boolean showMarketDepth10 = false;
	TextView textViewNotFound;

	boolean isLongPress = false;
	boolean liveStreamOn = false;

	private e_2 mSocket;
	/**
	 * Five minutes in milliseconds: 60 * 5 * 1000 = 300000.
	 */
	long cacheTime = 60 * 5 * 1000;
	public static String codes = "";
	public static String names = "";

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
	public final List<NewsModel> listNewsModels = new ArrayList<NewsModel>();
	boolean isPostsLoading = false;
	boolean isAnnouncementsLoading = false;
	boolean isCommentLoading = false;
	List<CommentModel> listCommentModels = new ArrayList<CommentModel>();


	/**
	 * stock must be non-null; its code and name are read without a check.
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
	 * stock stays null until data loads; tapping earlier only shows a toast.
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

		safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, intent);
	}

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

		safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, intent);
	}

	/**
	 * stock must be non-null here.
	 */
	private Intent PriceAlertIntent() {
		Intent intent = new Intent(this, PriceAlertTabsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("code", stock.code);
		bundle.putString("name", stock.name);
		intent.putExtras(bundle);
		return intent;
	}

	private void ProfitLossAddListener() {
		if (stock==null){
			Toast.makeText(getApplicationContext(), "Loading data, please wait", Toast.LENGTH_SHORT).show();
			return;
		}

		safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, ProfitLossIntent());
	}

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
	 * stock must be non-null here.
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

	private void addBasic() {
		addBasic(false);
	}


	/**
	 * Fills the warrant or fundamental panel from stock, which must be non-null here. Returns
	 * early when the fragment adapter does not exist yet.
	 */
	private void addBasicFragment() {
		MyLog.i(TAG, "addBasicFragment");
		RelativeLayout viewFundamental = (RelativeLayout) findViewById(2131364140);
		RelativeLayout viewMarket = (RelativeLayout) findViewById(2131364191);

		if (stockDetailFragmentAdapter==null) {
			MyLog.i(TAG, "stockDetailFragmentAdapter is null");
			return;
		}

		// This check only logs; execution continues when stockDetailBasic is null.
		if (stockDetailFragmentAdapter==null || stockDetailBasic==null) {
			MyLog.i(TAG, "stockDetailBasic is null 2");
		}

		if (stock.warrant == null) {
			MyLog.i(TAG, "warrant is null");
		} else {
			MyLog.i(TAG, "warrant is not null");
		}

		TextView textBuy = (TextView) findViewById(2131362327);
		if (textBuy!=null) {
			// buy_rate is a fraction, e.g. 0.634 rounds to "63%".
			textBuy.setText(Math.round(stock.buy_rate * 100) + "%");
		}

		TextView textViewAvgPrice = (TextView) findViewById(2131364190);
		// Average price is turnover divided by shares traded, e.g. td_val 250000 over 1000 lots of
		// 100 units gives 2.5. Zero turnover or zero volume leaves the field as laid out, which
		// also avoids dividing by zero volume.
		if (textViewAvgPrice!=null && stock.td_val != 0.0 && stock.volume != 0) {
			double tAvgPrice = stock.td_val / (stock.volume * stock.volume_unit);
			// Up to three decimals, no grouping, e.g. 0.1234 shows "0.123".
			DecimalFormat myFormatter = new DecimalFormat("#.###");
			textViewAvgPrice.setText(myFormatter.format(tAvgPrice));
		}

		TextView textTurnover = (TextView) findViewById(2131364051);
		if (textTurnover!=null && stock.td_val != 0.0 && stock.volume != 0) {
			// Grouped, at most two decimals, e.g. 1234567.891 shows "1,234,567.89".
			DecimalFormat myFormatter = new DecimalFormat("#,##0.##");
			textTurnover.setText(myFormatter.format(stock.td_val));
		}


		if (stock.warrant != null) {
			// Warrant section
			viewMarket.setVisibility(View.GONE);

			// Without this row in the layout, the warrant fill stops here, and init,
			// swipe-to-refresh and the chart listener are not set up either.
			if (viewFundamental.findViewById(2131364122) == null) {
				MyLog.i(TAG, "viewFundamental is null");
				return;
			} else {
				MyLog.i(TAG, "setting warrant info");
				viewFundamental.findViewById(2131364122).setVisibility(View.GONE);
				viewFundamental.findViewById(2131364135).setVisibility(View.GONE);
			}

			findViewById(2131364167).setVisibility(View.VISIBLE);

			TextView textPremium = (TextView) findViewById(2131364076);
			TextView textPremiumPercent = (TextView) findViewById(2131364077);
			TextView textGearing = (TextView) findViewById(2131364068);
			TextView textType = (TextView) findViewById(2131364081);
			TextView textExerciseValue = (TextView) findViewById(2131364067);
			TextView textRatio = (TextView) findViewById(2131364066);
			TextView textYearRange = (TextView) findViewById(2131364167).findViewById(2131364086);
			TextView textMaturity = (TextView) findViewById(2131364073);
			TextView textIssuer = (TextView) findViewById(2131364070);

			// At most three decimals and no trailing zeros, e.g. a ratio of 2.0 shows "2" and 0.5
			// shows "0.5".
			NumberFormat formatter6 = new DecimalFormat("##.###");

			String premium = String.valueOf(stock.warrant.premium);
			String premiumPercent = String.valueOf(stock.warrant.premium_percent);
			String gearing = String.valueOf(stock.warrant.gearing);
			String type = String.valueOf(stock.warrant.type);
			String exerciseValue = String.valueOf(stock.warrant.exercise_value);
			String ratioFrom = formatter6.format(stock.warrant.ratio_from);
			String ratioTo = formatter6.format(stock.warrant.ratio_to);
			String issuer = stock.warrant.issuer;

			textPremium.setText(premium);
			textPremiumPercent.setText(premiumPercent);

			// Only a negative premium changes colour; other values keep the layout colour.
			if (stock.warrant.premium_percent < 0) {
				textPremiumPercent.setTextColor(ColorHelper.Green());
			}

			textGearing.setText(gearing);
			textType.setText(type.toUpperCase());
			textExerciseValue.setText(exerciseValue);
			textRatio.setText(ratioFrom + " : " + ratioTo);

			// maturity_date is parsed as yyyy-MM-dd in English. On a ParseException the maturity
			// text stays unchanged. The output month name follows the default locale.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

			try {
				Date date = formatter.parse(stock.warrant.maturity_date);
				System.out.println(date);
				SimpleDateFormat format = new SimpleDateFormat("dd MMM, yyyy");
				textMaturity.setText(format.format(date) + " (" + StockRelatedWarrantModel.periodLeft(date.getTime()) + ")");
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// Filled when at least one bound is a number; the other bound then prints as NaN.
			if (!Double.isNaN(stock.year_low) || !Double.isNaN(stock.year_high)) {
				textYearRange.setText(stock.year_low + " - " + stock.year_high);
			}
			textIssuer.setText(issuer);

			viewFundamental.findViewById(2131364168).setVisibility(View.GONE);

			// The warrant path sets up swipe and chart before init(), while the other path calls
			// init() first and also sets up the indicator. Keep each order if these calls depend
			// on each other.
			initSwipeToRefresh();
			setupQuickChartListener();

			init();

			viewFundamental.setVisibility(View.VISIBLE);
		} else {
			//non warrant section
			viewMarket.setVisibility(View.GONE);

			TextView textViewEps = (TextView) viewFundamental.findViewById(2131361805);
			TextView textViewNta = (TextView) viewFundamental.findViewById(2131361823);
			TextView textViewDps = (TextView) viewFundamental.findViewById(2131361799);
			TextView textViewPE = (TextView) viewFundamental.findViewById(2131361828);
			TextView textViewROE = (TextView) viewFundamental.findViewById(2131361837);
			TextView textViewDY = (TextView) viewFundamental.findViewById(2131361802);
			TextView textMarketCap = (TextView) viewFundamental.findViewById(2131364072);
			TextView textParValue = (TextView) viewFundamental.findViewById(2131364075);
			TextView textYearRange = (TextView) viewFundamental.findViewById(2131364084);
			TextView textShares = (TextView) viewFundamental.findViewById(2131364079);

			TextView textPB = (TextView) viewFundamental.findViewById(2131361825);

			// Stop before touching any field when the fundamental views are not in the layout.
			if (textViewEps==null){
				return;
			}

			// With hasFundamental 0 the panels swap, and the year range goes into the alternate
			// view instead.
			if (stock.hasFundamental == 0) {   // no fundamental

				viewFundamental.findViewById(2131364168).setVisibility(View.VISIBLE);
				viewFundamental.findViewById(2131364122).setVisibility(View.GONE);
				textYearRange = (TextView) viewFundamental.findViewById(2131364085);
			} else {    // has fundamental (default)
				viewFundamental.findViewById(2131364168).setVisibility(View.GONE);
				viewFundamental.findViewById(2131364122).setVisibility(View.VISIBLE);
			}

				findViewById(2131364167).setVisibility(View.GONE);

				// NaN marks a missing figure and is shown as "-".
				String eps = Double.isNaN(stock.EPS) ? "-" : String.valueOf(stock.EPS);    // for non profit company
				String dps = Double.isNaN(stock.DPS) ? "-" : String.valueOf(stock.DPS);
				String nta = Double.isNaN(stock.NTA) ? "-" : String.valueOf(stock.NTA);
				// PE shows "-" whenever EPS is NaN.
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

				// A par value of 0 or NaN is shown as "-".
				if (!Double.isNaN(stock.par_value) && stock.par_value != 0) {
					textParValue.setText("" + stock.par_value);
				} else {
					textParValue.setText("-");
				}

			// Shares are shown in millions, e.g. 150,000,000 is passed to formatNumber as 150.
			// Zero shows "-".
			textShares.setText(stock.shares == 0 ? "-" : Helper.formatNumber(stock.shares/1000000) + " mil");

			if (!Double.isNaN(stock.year_low) || !Double.isNaN(stock.year_high)) {
				textYearRange.setText(stock.year_low + " - " + stock.year_high);
			}

			setupIndicator();

			MyLog.i(TAG, "addBasicFragment3");
			viewFundamental.setVisibility(View.VISIBLE);

			init();
			initSwipeToRefresh();
			setupQuickChartListener();
		}
	}


	/**
	 * Binds financialReports to the reports list, installing touch and click handlers once.
	 * financialReportsAdapter must be set before this is called.
	 */
	private void addFinancialReportListView() {
		Log.i("StockDetailActivity", "addFinancialReport");
		ListView listviewReports = (ListView) findViewById(2131363114);

		if (null == listviewReports) {
			Log.i("addFinancialReport", "listview is null");
			return;
		} else if (null != listviewReports.getAdapter()) {
			financialReportsAdapter.notifyDataSetChanged();
			return;
		}

		textViewNotFound = (TextView) findViewById(2131363814);
		if (financialReports.size() > 0) {
			Log.i("addFinancialReport", "Size:" + String.valueOf(financialReports.size()));
			setFinancialReportSwitchView();

			final TextView textViewSwitch = (TextView) findViewById(2131363916);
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
					// Annual results (resultType 1) never show the switch hint. The listener
					// always returns false so the list still scrolls and gets item clicks.
					if (financialReportsAdapter.resultType == 1) {
						return false;
					}
					int action = event.getAction();
					switch (action) {
						case MotionEvent.ACTION_DOWN:
							textViewSwitch.setVisibility(View.VISIBLE);
							// Cancel a pending hide so a timer from an earlier touch cannot hide
							// the hint during this one.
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
					// Row 0 is the header in both modes. Quarterly rows (resultType 0) are
					// FinancialReportModel, otherwise AnnualFinancialResult.
					if (financialReportsAdapter.resultType == 0) {
						if (position == 0) {
							// header area
							return;
						}
						// Any exception while opening a quarterly report is swallowed, so a bad
						// row just does nothing. The annual branch below has no such catch.
						try {
							FinancialReportModel obj = (FinancialReportModel) financialReportsAdapter.getItem(position);
							// The literal string "null" counts as no report, the same as null or
							// empty.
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
							// Only quarterly rows pass type, quarter_date_end and has_summary to
							// the report screen.
							bundle.putString("type", "financial-reports");
							bundle.putString("id", obj.id);
							bundle.putLong("ann_id", obj.ann_id);

							bundle.putString("quarter_date_end", obj.quarter_date_end);
							bundle.putInt("has_summary", obj.has_summary);

							intent.putExtras(bundle);
							Context context = StockDetailActivity.this;
							safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
						} catch (Exception ex) {

						}
					} else {
						if (position == 0) {
							// header area
							return;
						}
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
						Context context = StockDetailActivity.this;
						safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
					}
				}
			});

			financialReportsAdapter.notifyDataSetChanged();

			// The height fix only applies when the third page is StockDetailReports2. The
			// measuring itself runs on the UI thread through post, queued behind the refresh
			// above.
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
			// stock must be non-null when no reports are found, since its name goes into the
			// message.
			textViewNotFound.setText("Reports not found for " + stock.name);
			textViewNotFound.setVisibility(View.VISIBLE);
		}
	}


}
