/*
 * Shows buy and sell signals for one stock whose code, name and price arrive as intent extras.
 * `onCreate` fills the header, binds `SignalAdapter` to `listSignals` and starts a download.
 * `fetchRemote` builds the request URL from the configured API host and runs an AsyncTask. The
 * task fetches the body in the background, then on the main thread parses the "signals" array into
 * `SignalModel` rows in the shared list and notifies the adapter. The options menu can open search
 * or start the same fetch again.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.dalvavio.klse.helper.OkHttpHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SignalActivity extends SherlockTrackedActivity {
    public static final String PREFERENCE = "preference";
    Stock stock;
    private ListView listview;
    private SignalAdapter adapter;
    public TargetPriceDownloaderTask task;
    private final List<SignalModel> listSignals = new ArrayList<>();

    static final ArrayList<HashMap<String, String>> list = new ArrayList<>();
	/**
	 * Fifteen minutes in milliseconds: 15 * 60 * 1000 = 900000.
	 */
	public static final long cacheTime = 15 * 60 * 1000;

	MenuItem refreshItem;

    // target price properties
	public static boolean refreshFromDb;
	public static boolean reloadNeeded;

    /**
     * For example, with stock code "1155" the URL ends in "/api/?a=signal&code=1155". Each call
     * starts a new task and overwrites `task`. The return value is false in every case.
     */
    private boolean fetchRemote() {
        String host = SettingsActivity.apiHost(getApplicationContext());
        String url = host + "/api/?a=signal" + "&code=" + stock.code;

        task = new TargetPriceDownloaderTask();
        task.execute(url);

        return false;
    }

	int mProgressCounter = 0;

    /**
     * Opens the search screen in its watchlist mode through the null-checking launcher below.
     */
    public void newItem() {
        Intent intent = new Intent(this, SearchActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("type", "watchlist");
        intent.putExtras(bundle);

        startContextActivity(this, intent);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme and window feature are set before `super.onCreate` and `setContentView`,
		// because a window feature must be requested before content is added.
		setTheme(R.style.AppTheme);
		
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_target_price);
		
		Intent intent = getIntent();
		// The extras bundle must be present. Without it the lookups below throw, and a missing
		// price key reads as 0.0.
		Bundle bundles = intent.getExtras();
		stock = new Stock();
		stock.code = bundles.getString("StockCode");
		stock.name = bundles.getString("StockName");
		stock.price = bundles.getDouble("StockPrice");

		TextView stockName = findViewById(R.id.stock_name);
		stockName.setText(stock.name);
		// The same variable is reused to fill the price view.
		stockName = findViewById(R.id.stockPrice);
		stockName.setText(String.valueOf(stock.price));

		listview = findViewById(R.id.target_price_list);
		listview.setClickable(true);

		adapter = new SignalAdapter(this, listSignals, "watchlist");
		listview.setAdapter(adapter);

		fetchRemote();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Item ids 0 and 1 open search and refresh, and home closes the screen. The method returns
		// false whatever the item.
		switch(item.getItemId()){
			case 0:
				newItem();
				break;
			case 1:
				refresh();
				break;
			case android.R.id.home:
				finish();
				break;

		}
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}
	
	@Override
	public void onResume() {
        super.onResume();
        setTitle("Signals");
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

	public void refresh() {
		// Nothing is fetched when the connectivity check fails.
		if ( !Connection.isOnline(this, true) )	return;
		fetchRemote();
	}

	public Boolean restore(String response) {
		String TAG_TARGET_PRICE = "target_prices";

		try {
			JSONTokener jsonTokener = new JSONTokener(response);
			JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();

			JSONArray jsonArray = jsonObject.getJSONArray(TAG_TARGET_PRICE);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return true;	
	}

	/**
	 * A null intent is ignored. Otherwise a log line is written before the context starts the
	 * intent.
	 */
	public static void startContextActivity(Context context, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		context.startActivity(intent);
	}

    private class TargetPriceDownloaderTask extends AsyncTask<Object, List<TargetPriceModel>, Boolean> {
		/**
		 * Holds the downloaded body, passing it from `doInBackground` to `onPostExecute`.
		 */
		String stringJson = "";

		@Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(Object... params) {
            String url = (String) params[0];

			try {
				OkHttpHelper helper = new OkHttpHelper();
				stringJson = helper.get(url);
				// A null or empty body counts as failure, and so does any exception thrown by the
				// request.
				if ( stringJson == null || stringJson.equals("") ) return false;
			} catch (Exception e) {
				return false;
			}

        	return true;

        }

        @Override
        protected void onPostExecute(final Boolean success) {
			// The check is on the body, not `success`, so a failed download keeps the rows already
			// shown.
			if (stringJson == null || stringJson.equals("")) {
				return;
			}

			// The list is cleared before parsing. If the JSON fails partway, rows parsed before
			// the error stay and the adapter is still notified; for example, if the third element
			// is not an object, two rows show.
			listSignals.clear();

            try {
                JSONTokener jsonTokener = new JSONTokener(stringJson);
                JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
                JSONArray jsonSignals = jsonObject.getJSONArray("signals");

                for (int i = 0; i < jsonSignals.length(); i ++) {
                    SignalModel signal = new SignalModel();
                    JSONObject jsonSignal = jsonSignals.getJSONObject(i);

                    // `optString` gives an empty string for a missing key, so none of these fields
                    // is null.
                    signal.date = jsonSignal.optString("date");
                    signal.close_price = jsonSignal.optString("close");
                    signal.signal = jsonSignal.optString("type");

                    listSignals.add(signal);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            adapter.notifyDataSetChanged();
        }

        @Override
        protected void onCancelled() {
        }

    }
}
