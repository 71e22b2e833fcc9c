/*
 * Backs the dividend list: a ListView adapter over a list it shares with its owner. A record whose
 * streamType is "chart" becomes a WebView row that loads a chart page from the API host, and every
 * other record becomes a text row of dates, amount, indicator and subject. The owner changes that
 * same list and calls notifyDataSetChanged, and getView then reads each record by position.
 * stockCode must be assigned before the chart row first renders, because loadWebview builds its
 * URL from it. Rows are recycled through ViewHolder tags, and getItemViewType keeps position 0
 * apart from the rest.
 */
package net.dalvavio.klse;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.dalvavio.klse.helper.DeviceHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.model.DividendReportModel;
import net.dalvavio.klse.rest.UserModel;

public class DividendsAdapter extends BaseAdapter implements View.OnClickListener{
	LayoutInflater inflater;
	private Context context;
	/**
	 * Held by reference, not copied: the fragment clears and refills this same list, so its
	 * changes appear after notifyDataSetChanged without a new adapter.
	 */
	private List<DividendReportModel> listStocks;
	/**
	 * Appended to the chart URL path; while empty, the query string follows the path's trailing
	 * slash directly.
	 */
	public String stockCode = "";
	String TAG = "DividendsAdapter";

    private String type;

    public DividendsAdapter(Context c, List<DividendReportModel> itemList ){
        context = c;
        listStocks = itemList;
    }
	public DividendsAdapter(Context c, List<DividendReportModel> itemList, String type ){
		context = c;
		listStocks = itemList;
        this.type = type;
	}
    @Override
    public int getCount() {
                return listStocks.size();
        }
    @Override
    public Object getItem(int position) {
    	return listStocks.get(position);
    }
    @Override
    public long getItemId(int position) {
    	return position;
    }
    @Override
    public int getViewTypeCount() {
        return 2;
    }
    /**
     * Two recycle pools: type 0 for position 0, which the fragment fills with the chart record,
     * and type 1 for every other position, so ListView hands position 0 only a view that was used
     * at position 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (position==0){
            return 0;
        }
        return 1;
    }
    @Override
    public boolean isEnabled(int position) {
        // Every real position, the chart row at 0 included, counts as enabled so item clicks reach
        // the fragment's listener; only INVALID_POSITION (-1) is excluded.
        return position!=AdapterView.INVALID_POSITION;
    }
	/**
	 * Caches a text row's child views so that a recycled row skips findViewById; it is stored as
	 * the row's tag.
	 */
	static class ViewHolder{
        TextView tv_exDate,tv_paymentDate,tv_indicator,tv_amount,tv_date,
                tv_subject,tv_financialYear;
        View viewFinancialYear;
    }
	/**
	 * webLoaded lives in the holder, so the chart page is requested once per inflated chart row
	 * rather than on every getView call for it.
	 */
	static class ViewHolderChart{
		RelativeLayout layout;
		WebView webView;
		ProgressBar progressBar;
		boolean webLoaded = false;
		View view;
	}

	@SuppressLint("DefaultLocale")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		MyLog.i(TAG,"Position:" + position);
		DividendReportModel dividendReport = listStocks.get(position);

		// The chart row is recognised by content, not position; nothing else on the chart record
		// is read.
		if (dividendReport.streamType.equals("chart")){
			if (rowView == null){
				MyLog.i("viewholder","convertview is null");
			}
			else if (!(rowView.getTag() instanceof ViewHolderChart)){
				MyLog.i("viewholder","is not instance of viewholderchart");
			}
			ViewHolderChart viewHolder;
			if (rowView == null) // mean its first time create
			{
				inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				viewHolder = new ViewHolderChart();
				rowView = inflater.inflate(R.layout.layout_tv_chart, null);
				rowView.setClickable(false);
				rowView.setFocusable(false);
				rowView.setEnabled(false);
				viewHolder.webView = (WebView) rowView.findViewById(R.id.webView);
				viewHolder.progressBar = (ProgressBar) rowView.findViewById(R.id.progressBar);
				viewHolder.view = rowView.findViewById(R.id.view);
				rowView.setTag(viewHolder);
			}
			else {
				viewHolder = (ViewHolderChart) rowView.getTag();
			}
			// Setting the flag right after starting the load means later rebinds leave the page as
			// it is, even when it is showing the error page.
			if (!viewHolder.webLoaded) {
				loadWebview(viewHolder.webView,viewHolder.progressBar);
				viewHolder.webLoaded = true;
			}
			return rowView;
		}
		ViewHolder viewHolder;
		// The instanceof check also rejects a recycled chart row, whose tag is a ViewHolderChart,
		// and inflates a fresh text row in its place.
		if (rowView != null && rowView.getTag() instanceof ViewHolder){ //mean view is already created, only need update it and avoid re create
			Log.e(TAG,String.valueOf(position));
			viewHolder = (ViewHolder) rowView.getTag();
		}
		else { // mean its first time create
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewHolder = new ViewHolder();
            rowView = inflater.inflate(R.layout.section_dividends_list_record, null);
			rowView.setClickable(false);
			rowView.setFocusable(false);
			rowView.setEnabled(false);
			viewHolder.tv_exDate = (TextView) rowView.findViewById(R.id.tv_exDate);
			viewHolder.tv_amount = (TextView) rowView.findViewById(R.id.tv_amount);
			viewHolder.tv_paymentDate = (TextView) rowView.findViewById(R.id.tv_paymentDate);
			viewHolder.tv_indicator = (TextView) rowView.findViewById(R.id.tv_indicator);
			viewHolder.tv_date = (TextView) rowView.findViewById(R.id.tv_date);
			viewHolder.tv_subject = (TextView) rowView.findViewById(R.id.tv_subject);
			viewHolder.tv_financialYear = (TextView) rowView.findViewById(R.id.tv_financialYear);
			viewHolder.viewFinancialYear = rowView.findViewById(R.id.viewFinancialYear);
			rowView.setTag(viewHolder);
		}
		
		viewHolder.tv_exDate.setText(dividendReport.ex_date());
		viewHolder.tv_amount.setText(dividendReport.amount());
		viewHolder.tv_paymentDate.setText(dividendReport.payment_date());
		viewHolder.tv_indicator.setText(dividendReport.indicator);
		viewHolder.tv_date.setText(dividendReport.date_announced());
		viewHolder.tv_subject.setText(dividendReport.entitlement_subject);
		// For a year end such as "2023-06-30", substring(2,4) gives "23", so the label reads
		// "FY23".
		if (!Helper.stringEmpty(dividendReport.financial_year_end)){
			viewHolder.tv_financialYear.setText("FY" + dividendReport.financial_year_end.substring(2,4));
			viewHolder.tv_financialYear.setVisibility(View.VISIBLE);
		}
		else {
			viewHolder.tv_financialYear.setVisibility(View.GONE);
		}

		// show the financial year header only where the year changes from the previous row
		if (!Helper.stringEmpty(dividendReport.financial_year_end) &&
				(listStocks.get(position-1) == null ||
				!dividendReport.financial_year_end.equals(listStocks.get(position-1).financial_year_end))){
			// The row above is position-1; for the first dividend row that is the chart record at
			// index 0.
			MyLog.i(TAG,"financial year end: " + dividendReport.financial_year_end);
			viewHolder.viewFinancialYear.setVisibility(View.VISIBLE);
			// When the header shows, the FY label is replaced by month and year: "2023-06-30"
			// formats as "Jun 2023" and is upper-cased to "JUN 2023". If parsing fails, the
			// exception is swallowed and "FY23" stays.
			try {
				SimpleDateFormat dateFormatFY = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
				Date date = dateFormatFY.parse(dividendReport.financial_year_end);
				// Locale.US keeps the month abbreviation in English whatever the device locale.
				dateFormatFY = new SimpleDateFormat("MMM yyyy",Locale.US);
				String strDate = dateFormatFY.format(date).toUpperCase();
				viewHolder.tv_financialYear.setText(strDate);
			}
			catch (Exception e){

			}
		}
		else {
			viewHolder.viewFinancialYear.setVisibility(View.GONE);
		}
		if (dividendReport.financial_year_end != null && dividendReport.financial_year_end.length()>4){
			int year = Helper.parseInt(dividendReport.financial_year_end.substring(0,4));
		}
        return rowView;
    }

	/**
	 * Builds the chart URL and configures the WebView. The client keeps the WebView hidden and the
	 * progress bar shown while loading, reveals the page on success, and swaps in the bundled
	 * error page on failure.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void loadWebview(WebView webView, final ProgressBar progress){
		Context _context = webView.getContext();

		// A builder holding only query parameters renders as "?type=full&theme=dark&...", and that
		// string is appended right after the stock code.
		Uri.Builder builder = new Uri.Builder();
		builder.appendQueryParameter("type","full")
				.appendQueryParameter("theme","dark")
				.appendQueryParameter("os","android")
				.appendQueryParameter("uid",String.valueOf(UserModel.id(_context)))
				.appendQueryParameter("device_manufacturer",DeviceHelper.getManufacturer());


		// For a colour string of the form #AARRGGBB, dropping three characters leaves RRGGBB;
		// "#ff303030" becomes "303030".
		String bgColor = _context.getResources().getString(R.color.actionBarColor);
		bgColor = bgColor.substring(3);
		builder.appendQueryParameter("bgcolor", bgColor);

		// chartjs is sent only when that preference key exists, carrying its stored int; otherwise
		// the parameter is omitted entirely.
		if (PreferenceManager.getDefaultSharedPreferences(_context).contains("dev.show_chartjs")){
			builder.appendQueryParameter("chartjs",
					String.valueOf(PreferenceManager.getDefaultSharedPreferences(_context).getInt("dev.show_chartjs", 0)));
		}
		UserModel.isLogin(_context);
		String query = builder.build().toString();
		// Resulting shape: apiHost + "/v2/stocks/dividend_chart/" + stockCode +
		// "?type=full&theme=dark&...&bgcolor=RRGGBB".
		String url = SettingsActivity.apiHost(_context) + "/v2/stocks/dividend_chart/" + this.stockCode + query;
		MyLog.i(TAG, url);
		webView.loadUrl(url);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setBackgroundColor(Color.parseColor("#303030"));
		Log.i(TAG,_context.getFilesDir().getPath());
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

		webView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				String title = view.getTitle();

				// A page whose title contains "Errors" is treated as a failure and replaced by
				// chart_error.html; that load passes through onPageStarted and this method again.
				if (title.contains("Errors")){
					view.loadUrl("file:///android_asset/chart_error.html");
				}
				else {
					progress.setVisibility(View.GONE);
					view.setVisibility(View.VISIBLE);
				}

			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				Log.i(TAG, "onPageStarted");
				// The WebView stays invisible until a page finishes without an error title.
				view.setVisibility(View.INVISIBLE);
				progress.setVisibility(View.VISIBLE);
			}
			@TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				Log.i(TAG, "receivedError1");
				// Only a main-frame failure swaps the page; failed sub-resources such as images or
				// scripts are only logged.
				if (request.isForMainFrame()) {
					view.loadUrl("file:///android_asset/chart_error.html");
				}
			}
	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {
	            // Returning true stops WebView from navigating on its own; the link is loaded into
	            // this same view instead, and any URL containing tradingview.com is not opened at
	            // all.
	            if (!url.contains("tradingview.com")){
	                view.loadUrl(url);
	            }
	            return true;
	        }
	        // Same rule as the String overload, for the request-based callback on Lollipop and
	        // later.
	        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
	        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
	            if (!request.getUrl().toString().contains("tradingview.com")){
	                view.loadUrl(request.getUrl().toString());
	            }
	            return true;
	        }
	        @SuppressWarnings("deprecation")
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				Log.i(TAG, "receivedError2");
				view.loadUrl("file:///android_asset/chart_error.html");
			}
		});
	}

    @Override
    public void onClick(View v) {
    	// Rebinds the visible rows, so each getView call reads the shared list again.
    	this.notifyDataSetChanged();
    }

}
