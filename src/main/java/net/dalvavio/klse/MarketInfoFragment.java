/*
 * Shows end-of-day market history for a market code taken from the host activity's intent extras,
 * for one of six selectable periods. onCreateView inflates the layout, shows the loading view and
 * starts a DownloaderTask for the current period key. The task fetches JSON on a background thread
 * and passes the text to processData on the main thread, which rebuilds the shared records list.
 * Picking a period from the overflow submenu cancels any running task and starts a new one, and
 * downloaderTask always holds the latest task so that a replaced task's callbacks can tell it is
 * no longer current.
 */
package net.dalvavio.klse;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.OkHttpHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MarketInfoFragment extends SherlockTrackedFragment {
	int mNum;
	FragmentActivity mContext;
	public String code = "";
	View rootView;

	ArrayList<EodModel> records = new ArrayList<EodModel>();

	/**
	 * These arrays run in parallel: the label at index i is added as menu item id i, and
	 * onOptionsItemSelected uses that id to pick the key at the same index, so both arrays must
	 * keep the same length and order.
	 */
	String[] stringPeriods = {"1 month", "6 months", "1 year", "3 years", "5 years","10 years"};
	String[] stringPeriodKeys = {"1m", "6m", "1y", "3y", "5y","10y"};

	/**
	 * This is an index into both period arrays, not a key, and it is set from the chosen menu item
	 * id before each new download.
	 */
	int periodKeyIndex = 2; //1 year
	String dataDate;
	DownloaderTask downloaderTask;
	/**
	 * Seconds since the epoch; processData multiplies it by 1000 and adds dataGmtOffset to the
	 * result as milliseconds.
	 */
	long dataTimeStamp;
	long dataGmtOffset;

	View viewLoading;
	TextView textViewLoading;

	/**
	 * Builds a MarketIntradayDialogFragment, not a MarketInfoFragment, and puts num and code in
	 * its arguments bundle.
	 */
	static MarketIntradayDialogFragment newInstance(int num,String code) {
		MarketIntradayDialogFragment f = new MarketIntradayDialogFragment();
		// Supply num input as an argument.
		Bundle args = new Bundle();
		args.putInt("num", num);
		args.putString("code", code);
		f.setArguments(args);
		return f;
	}

	/**
	 * Returns the default time zone's offset from UTC in milliseconds at the current instant, so
	 * any daylight saving now in effect is included; a zone at UTC+8 gives 28,800,000.
	 */
	int getLocalGmtOffset()
	{
		TimeZone tz = TimeZone.getDefault();
		Date now = new Date();
		return tz.getOffset(now.getTime());

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The code comes from the activity's intent extras rather than from fragment arguments, so
		// getExtras() must be non-null or the next line throws.
		mContext = getActivity();
		Bundle extras = mContext.getIntent().getExtras();
		code = extras.getString("code");
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		Log.i(this.getClass().getName(),"onCreateOptionsMenu");
		// Submenu id 1000 lies outside 0..5, so tapping the overflow entry itself matches no case
		// in onOptionsItemSelected.
		SubMenu menuSub = menu.addSubMenu(Menu.NONE, 1000, 0, "More");
		menuSub.getItem().setIcon(R.drawable.ic_action_overflow);
		menuSub.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		int count = 0 ;
		// Item ids follow array positions 0 to 5, and onOptionsItemSelected relies on that when it
		// treats an id as an index.
		for(String item:stringPeriods){
			menuSub.add(Menu.NONE, count, 0, item);
			count ++;
		}
		code.equals("KLSE");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.marketinfo_fragment, container,false);

		// An ad helper is attached when there are no arguments, or when isOnTab is false or
		// absent, because getBoolean defaults to false.
		if (getArguments() != null)
		{
			if (getArguments().getBoolean("isOnTab") == false)
			{
				adHelper = new AdHelper(this, rootView, false);

			} // END if (getArguments().getBoolean("isOnTab") == false)
		} // END if (getArguments() != null)
		else
		{
			adHelper = new AdHelper(this, rootView, false);

		}

		viewLoading = rootView.findViewById(R.id.viewLoading);
		// Raising the loading overlay above its sibling views keeps it visible over the chart area
		// while data loads.
		viewLoading.bringToFront();
		textViewLoading = (TextView)rootView.findViewById(R.id.textViewLoading);

		downloaderTask = new DownloaderTask();
		// The first download runs on the shared thread pool; later downloads started from the menu
		// use execute(), which queues them on AsyncTask's serial executor.
		downloaderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,stringPeriodKeys[periodKeyIndex]);


		setHasOptionsMenu(true);
		return rootView;
	}

    void hideTextView(){
    }
	/**
	 * Fetches one period's history; doInBackground returns false for a cancelled or empty fetch
	 * and null otherwise, and onPostExecute never reads that value.
	 */
	private class DownloaderTask extends AsyncTask<Object, String, Boolean> {

		OkHttpHelper okHttpHelper;
		String stringJson;
		String keyPeriod = "1y";

		@Override
		protected void onPreExecute() {
			viewLoading.setVisibility(View.VISIBLE);

		}

		@Override
		protected Boolean doInBackground(Object... params) {
			try {
				// If the first argument is missing or is not a String, this line throws and the
				// period falls back to "1y".
				keyPeriod = (String) params[0];
			}catch(Exception e){
				e.printStackTrace();
				keyPeriod = "1y";
			}
			// For period key 3y the request path ends in
			// /v2/markets/historical_period/<code>/3y.json on the configured API host.
			String url = SettingsActivity.apiHost(mContext) +"/v2/markets/historical_period/"+ code + "/"+keyPeriod +".json";

			MyLog.d("url",url);

			okHttpHelper = new OkHttpHelper();
			try {
				// An IOException leaves stringJson null, and the empty check below then reports a
				// failed fetch.
				stringJson = okHttpHelper.get(url);
			} catch (IOException e) {
				e.printStackTrace();
			}
			Log.i("==doInBackground==", "Doing");
			// This is checked after the blocking call, so a task cancelled from the menu during
			// the request returns without using its response.
			if (isCancelled()) {
				MyLog.d("==isCancel==", "stringJson: " + stringJson);
				return false;
			}

			if (stringJson == null || stringJson.equals(""))
				return false;

			return null;
		}
		@Override
		protected void onCancelled(Boolean result) {
			Log.i("==DownloaderTask==", "onCancelled");
			// Only the current task hides the spinner. The menu handler assigns the replacement
			// task before this callback runs on the main thread, so when a replaced task is
			// cancelled it leaves the new task's loading view alone.
			if (downloaderTask == this)
				viewLoading.setVisibility(View.GONE);
		};

		@Override
		protected void onPostExecute(Boolean result) {
			Log.i("==onPostExecute==", "Status Code: " + okHttpHelper.lastStatusCode);
			// This runs even when the fetch failed, because processData clears records on null or
			// empty input and the size check below then shows the failure text.
			processData(stringJson);
			viewLoading.setVisibility(View.GONE);
			if (records.size() == 0) {
				textViewLoading.setText("Unable to view chart now.");
				return;
			}
		}

	}
	
	class EodModel {
		String date;
		double high;
		double low;
		double open;
		double close;
		long volume;
	}
	
	/**
	 * Rebuilds records from a top-level object whose "data" array holds one object per day; a
	 * parse failure is logged, and whatever was added before it stays in records.
	 */
	void processData(String jsonString) {
		if (jsonString == null || jsonString.equals("")) {
			records.clear();
			return;
		}

		JSONObject json_data = null;
		JSONArray jArray = null;
		try {
			JSONTokener json_tokener = new JSONTokener(jsonString);
			json_data = (JSONObject) json_tokener.nextValue();
			jArray = json_data.optJSONArray("data");
			
			java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy.MM.dd", Locale.US);
			// Shifts the epoch time by the data's offset minus the local offset, so formatting in
			// the local zone gives the calendar date in the data's zone. For example, with the
			// local zone at UTC and a data offset of 28,800,000 ms, a stamp at 20:00 UTC formats
			// as the next day.
			dataDate = sdf.format(new Date(dataTimeStamp*1000 - getLocalGmtOffset() + dataGmtOffset));
			
			records.clear();
			// If "data" is absent, jArray is null and this line throws after records was cleared,
			// so the list ends empty and the failure text appears.
			for (int i = 0; i < jArray.length(); i++) {
				if (jArray.isNull(i))
					continue;
				EodModel eod = new EodModel();
				// Entries that are not objects give null here and are skipped; a missing price
				// field reads as NaN and a missing volume reads as 0.
				JSONObject json_eod = jArray.optJSONObject(i);
				if (json_eod != null)
				{
					eod.date =  json_eod.optString("date");
					eod.high = json_eod.optDouble("high");
					eod.low = json_eod.optDouble("low");
					
					eod.open = json_eod.optDouble("open");
					eod.close = json_eod.optDouble("close");
					eod.volume = json_eod.optLong("volume");
					records.add(eod);
				}

			}// end loop

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		Log.i("intrday size", String.valueOf(records.size()));
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	  
		int switchValue = item.getItemId();
		
		switch(switchValue)
		{
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			// The item id doubles as the array index because onCreateOptionsMenu assigned ids as
			// array positions.
			periodKeyIndex = item.getItemId();
			
			if (downloaderTask != null)
			{
				if ( (downloaderTask.getStatus() == AsyncTask.Status.RUNNING) )
				{
					if (downloaderTask.okHttpHelper != null)
					{
						// Signals the helper that owns the in-flight request, then cancels the
						// task with thread interruption.
						downloaderTask.okHttpHelper.setAsyncTaskCancelled();
					} // END if (downloaderTask.okHttpHelper != null)
					downloaderTask.cancel(true);
	
				} // END if ( (downloaderTask.getStatus() == AsyncTask.Status.RUNNING) )
	
			} // END if (downloaderTask != null)

			
			// The reference is replaced before the old task's onCancelled runs, and that order is
			// what makes the old callback skip hiding the loading view.
			downloaderTask = new DownloaderTask();
			downloaderTask.execute(stringPeriodKeys[periodKeyIndex]);
			break;
		case android.R.id.home:
		{
			if (downloaderTask != null)
			{
				if ( (downloaderTask.getStatus() == AsyncTask.Status.RUNNING) )
				{
					if (downloaderTask.okHttpHelper != null)
					{
						downloaderTask.okHttpHelper.setAsyncTaskCancelled();
					} // END if (downloaderTask.okHttpHelper != null)
					downloaderTask.cancel(true);
	
				} // END if ( (downloaderTask.getStatus() == AsyncTask.Status.RUNNING) )
	
			} // END if (downloaderTask != null)

			// Home stops any running download the same way, then finishes the host activity.
			getActivity().finish();
		}	
			break;
		case 10:
		{
			Intent intent = new Intent(mContext, ChartingActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("code", "KLSE");
			intent.putExtras(bundle);
		}
			break;
		}
	
	    // Returning false lets other handlers in the chain process the selection as well.
	    return false;
	}

}
