/*
 * Shows one stock's dividend entitlements. onCreateView reads the stock code and name from the
 * arguments and binds a DividendsAdapter to listEntries. It then shows the cached JSON at once
 * while TargetPriceDownloaderTask fetches fresh JSON from the API host. processData turns a
 * response's "dividends" array into records and puts a chart record at index 0 when there is at
 * least one. A response that parses replaces the list and is saved to the cache; one that fails
 * leaves the previously shown rows in place, and tapping a row with a ref_url opens
 * AnnouncementActivity2.
 */
package net.dalvavio.klse;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.OkHttpHelper;
import net.dalvavio.klse.model.DividendReportModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class DividendsFragment extends SherlockTrackedFragment {

	private FragmentActivity mContext;
	TextView mTextNotFound;
	private ListView listview;
	/**
	 * Shared with the adapter by reference, so every change here must be followed by
	 * adapter.notifyDataSetChanged().
	 */
	private final List<DividendReportModel> listEntries = new ArrayList<>();
	private DividendsAdapter adapter;
	Stock stock;
	int mProgressCounter = 0;
	String TAG = "DividendsFragment";
	public final static String PREFERENCE = "preference";
	MenuItem refreshItem;
	static public boolean refreshFromDb = false;
	static public boolean reloadNeeded = false;
	static public final long cacheTime = 15 * 60 * 1000l ; // 15 mins in milisecond
	static final ArrayList<HashMap<String, String>> list = new ArrayList<>();
	View view;
	View progressBar;
	/**
	 * Last downloaded body, kept so that a recreated view reparses it instead of fetching again;
	 * it is set before parsing, so it holds the body even when parsing failed.
	 */
	String webData;
	public TargetPriceDownloaderTask task;

	public static DividendsFragment newInstance(String urlQuery) {
		return new DividendsFragment();
	}

	public class ResponseData {
		public List<DividendReportModel> dividends;
	}

	/**
	 * Starts the download and returns at once; both paths return false, so the result says nothing
	 * about the fetch. stock.code comes from onCreateView.
	 */
	public boolean fetchRemote(){
		if (mContext == null){
			mContext = getActivity();
		}
		if (mContext == null){
			return false;
		}
		String url = SettingsActivity.apiHost(mContext) + "/api/?a=dividends" + "&code=" + stock.code;
		task = new TargetPriceDownloaderTask();
		// THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queueing
		// on the serial executor.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
		return false;
	}
	
	public void newItem(){
		Intent intent = new Intent(mContext, SearchActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("type", "watchlist");
		intent.putExtras(bundle);
		startActivity(intent);
	}
	/**
	 * Runs onPreExecute and onPostExecute on the main thread and only fetches in doInBackground.
	 * The Boolean result is never read; onPostExecute checks stringJson instead.
	 */
	private class TargetPriceDownloaderTask extends AsyncTask<Object, List<TargetPriceModel>, Boolean> {
		String stringJson = "";
		@Override
		protected void onCancelled() {
			progressBar.setVisibility(View.GONE);
		}

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "onPreExecute");
			progressBar.setVisibility(View.VISIBLE);
			mTextNotFound.setVisibility(View.GONE);
		}
		@Override
		protected Boolean doInBackground(Object... params) {
			
			String url = (String) params[0];
			MyLog.i(TAG, url);
			try{
				OkHttpHelper helper = new OkHttpHelper();
				stringJson = helper.get(url);
				// A null or empty body is a failure. If get throws, stringJson keeps its prior
				// value, "" at first, so onPostExecute skips parsing.
				if (stringJson == null || stringJson.equals("")){
					return false;
				}
			}
			catch (Exception e){
				return false;
			}

			return true;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			progressBar.setVisibility(View.GONE);
			if (stringJson != null && !stringJson.equals("")) {
				// Snapshot first: processData clears listEntries and empties it again on a parse
				// error, so these rows are put back if parsing fails; with nothing shown before,
				// "Parsing error." stays visible.
				List<DividendReportModel> shown = new ArrayList<>(listEntries);
				listEntries.clear();

				// Only a body that parses is cached under "<code>.dividends", so a broken response
				// never overwrites a good cache.
				if(processData(webData = stringJson)){
					try {
						Cache.saveCache(mContext, stock.code + ".dividends", stringJson);
					}
					catch (IOException e){
						e.printStackTrace();
					}
				}
				else if (!shown.isEmpty()) {
					listEntries.addAll(shown);
					// Hides the "Parsing error." text that processData just showed, since the old
					// rows are back.
					mTextNotFound.setVisibility(View.GONE);
					adapter.notifyDataSetChanged();
				}

			}
			
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		Log.i(TAG,"onCreate");
		// Created here so that onCreateView can fill in its code and name from the arguments.
		stock = new Stock();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept in a field; once it exists it is returned as is, skipping
		// argument reading, adapter setup and loading.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_dividends, container, false);
		}
		else {
			return view;
		}
		// Arguments must carry "stockCode" and "stockName"; the code feeds the fetch URL, the
		// cache key and the chart URL.
		stock.code = getArguments().getString("stockCode");
		stock.name = getArguments().getString("stockName");
		TextView tvStockName = view.findViewById(R.id.tvStockName);
		tvStockName.setText(stock.name);
		TextView tvStockPrice = view.findViewById(R.id.tvStockPrice);
		tvStockPrice.setText(String.valueOf(stock.price));

		progressBar = view.findViewById(R.id.progressBar);
		mTextNotFound = view.findViewById(R.id.tv_notfound);
		listview = (ListView) view.findViewById(R.id.listview);
		listview.setClickable(true);
		adapter = new DividendsAdapter(mContext,listEntries,"watchlist");
		// Must be set before any row renders, because the chart row builds its URL from it.
		adapter.stockCode = stock.code;
		listview.setAdapter(adapter);

		// setup the listener here
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressLint("SimpleDateFormat")
			@Override
			public void onItemClick(@SuppressWarnings("rawtypes") AdapterView parent, View arg1, int position,
									long arg3) {
				Intent intent;
				
				DividendReportModel dividend = new DividendReportModel();
				// position maps straight into listEntries, which holds the chart row at index 0.
				dividend = listEntries.get(position);
				// optString gives "" for a missing key, so both an absent and an empty ref_url end
				// in the toast.
				if (dividend.ref_url != null && !dividend.ref_url.equals("")){
					intent = new Intent(mContext,AnnouncementActivity2.class);
					Bundle bundle = new Bundle();
					bundle.putString("Stock_Code", stock.code);
					bundle.putString("Stock_Name", stock.name);
					bundle.putString("url", dividend.ref_url);
					bundle.putString("type", "entitlements");
					bundle.putString("id", dividend.id);
					bundle.putLong("ann_id",dividend.ann_id);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				else {
					Toast.makeText(mContext, "Sorry, no report is available for this record.", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// With no download yet, the fetch starts first but finishes later, so the cached copy
		// fills the list meanwhile; empty cache content leaves the list untouched, because
		// processData returns false on empty input.
		if (webData == null) {
			fetchRemote();
			String content = Cache.getCacheContent(mContext, stock.code + ".dividends");
			processData(content);
		}
		else {
			processData(webData);
		}
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		Log.i("TargetPriceActivity", "onstart");
		super.onStart();
	}

	@Override
	public void onStop() {
		Log.i("watchlist", "onStop");
		super.onStop();
	}

	public void refresh(){
		// Fetches only when Connection reports the device online; otherwise nothing happens.
		if (Connection.isOnline(mContext,true)){
			fetchRemote();
		}
	}


	public Boolean restore(String jsonString){
		try {
			JSONTokener tokener = new JSONTokener(jsonString);
			JSONObject responseJSON = (JSONObject) tokener.nextValue();
			JSONArray jsonItems = responseJSON.getJSONArray("target_prices");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

	@SuppressLint("SimpleDateFormat")
	private boolean processData(String jsonString){
		// Null or empty input returns before the list is touched, so the rows already shown stay.
		if (jsonString == null || jsonString.equals("")){
			return false;
		}
		
		listEntries.clear();
		try {
			JSONTokener tokener = new JSONTokener(jsonString);
			JSONObject responseJSON = (JSONObject) tokener.nextValue();
			JSONArray jsonItems = responseJSON.getJSONArray("dividends");
			for(int i=0;i<jsonItems.length();i++){
				DividendReportModel dividend = new DividendReportModel();
				JSONObject jsonItem = jsonItems.getJSONObject(i);
				
				// yyyy-MM-dd parsed with the default locale and time zone.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				dividend.id = jsonItem.optString("id");
                dividend.code = jsonItem.optString("code");
                // payment_date may be absent and becomes null. ex_date, entitlement_date and
                // date_announced are parsed unconditionally, so an empty or malformed one throws
                // ParseException, which is caught below, and the whole response is rejected.
                if (jsonItem.optString("payment_date") != null && !jsonItem.optString("payment_date").equals("")){
                    dividend.payment_date = dateFormat.parse(jsonItem.optString("payment_date"));
                }
                else {
					dividend.payment_date = null;
                }
                dividend.ex_date = dateFormat.parse(jsonItem.optString("ex_date"));
                dividend.entitlement_date = dateFormat.parse(jsonItem.optString("entitlement_date"));
                dividend.indicator = jsonItem.optString("indicator");
                // optDouble gives NaN when amount is missing.
                dividend.amount = jsonItem.optDouble("amount");
                dividend.entitlement_subject = jsonItem.optString("entitlement_subject");
                dividend.date_announced = dateFormat.parse(jsonItem.optString("date_announced"));
                dividend.ref_url = jsonItem.optString("ref_url");
				dividend.financial_year_end = jsonItem.optString("financial_year_end");

				dividend.ann_id = jsonItem.optLong("ann_id",0);
                listEntries.add(dividend);

			}

			// No records: show the not-found text and add no chart row, so the list stays empty.
			if (listEntries.size() == 0 ){
				if (stock.name == null){
					mTextNotFound.setText("No dividends found.");
				}
				else {
					mTextNotFound.setText("No dividends found for " + stock.name);
				}
				mTextNotFound.setVisibility(View.VISIBLE);
			}
			else {
				mTextNotFound.setVisibility(View.GONE);

				// the chart row always sits at the top of the list
				DividendReportModel chartRecord = new DividendReportModel();
				// Index 0 lines up with the adapter's view type 0, and the adapter recognises this
				// row by its streamType.
				chartRecord.streamType = "chart";
				listEntries.add(0,chartRecord);
			}

			adapter.notifyDataSetChanged();

			return true;

		}
		catch (JSONException e1) {
			e1.printStackTrace();
			mTextNotFound.setText("Parsing error.");
			mTextNotFound.setVisibility(View.VISIBLE);
		}
		catch (Exception e){
			e.printStackTrace();
			mTextNotFound.setText("Parsing error.");
			mTextNotFound.setVisibility(View.VISIBLE);
		}
		// Either failure clears records added before the error, so the list never shows half a
		// response.
		listEntries.clear();
		adapter.notifyDataSetChanged();

		return false;
	}
	
}
