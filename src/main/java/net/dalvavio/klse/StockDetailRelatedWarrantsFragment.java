/*
 * Lists the warrants related to one stock in a tab. On the first creation of the view it starts a
 * background download from the API host and, meanwhile, renders any cached JSON for that stock; a
 * swipe-to-refresh or refresh() starts the download again. When the download finishes,
 * onPostExecute clears the list, parses the new JSON through processData, and saves it to the
 * cache only if parsing succeeded. processData appends to listEntries, the same list the adapter
 * shows, and toggles the not-found or error text. The inflated view is kept and returned on later
 * onCreateView calls.
 */
package net.dalvavio.klse;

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

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.OkHttpHelper;
import net.dalvavio.klse.model.StockRelatedWarrantModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class StockDetailRelatedWarrantsFragment extends SherlockTrackedFragment {

    public static final String PREFERENCE = "preference";
    /**
     * 1 × 15 × 60 × 1000 = 900,000 milliseconds.
     */
    public static final long cacheTime = 1 * 15 * 60 * 1000; // 15 mins
    public static boolean reloadNeeded = false;
    public static boolean refreshFromDb = false;
    View progressBar;
    static final ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
    SwipeRefreshLayout mSwipeRefreshLayout;
    private FragmentActivity mContext;
    private ListView listview;
    public DownloaderTask task;
    private StockDetailRelatedWarrantAdapter adapter;
    private final List<StockRelatedWarrantModel> listEntries = new ArrayList<StockRelatedWarrantModel>();

    Stock stock;
    String TAG = "RelatedWarrants";
    View view;
    String webData;

    MenuItem refreshItem;

    int mProgressCounter = 0;
    TextView mTextNotFound;

    /**
     * Create a new instance of StockDetailRelatedWarrantsFragment.
     */
    public static StockDetailRelatedWarrantsFragment newInstance(String message) {
        StockDetailRelatedWarrantsFragment f = new StockDetailRelatedWarrantsFragment();
        return f;
    }

    /**
     * Falls back to the current activity when mContext is unset, and fetches nothing while the
     * fragment has no activity. Each call starts a new DownloaderTask, and its result comes back
     * through onPostExecute.
     */
    public void fetchRemote() {
        if (mContext == null)
            mContext = getActivity();
        if (mContext == null)
            return;

        // For stock code 1234 this requests the API host followed by /api/?a=warrants&code=1234.
        String mUrl = SettingsActivity.apiHost(mContext) + "/api/?a=warrants&code=" + stock.code;

        task = new DownloaderTask();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mUrl);
    }

    public void newItem() {
        Intent intent = new Intent(mContext, SearchActivity.class);
        Bundle extras = new Bundle();
        extras.putString("type", "watchlist");
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getActivity();
        Log.i(TAG, "onCreate");
        stock = new Stock();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Reuses the view built earlier, so the list, adapter and listeners are not set up a
        // second time.
        if (view != null) {
            return view;
        }

        view = inflater.inflate(R.layout.stock_tab_related_warrants_fragment,
                container, false);

        // The fragment's arguments must carry stockCode; with no arguments bundle, this call
        // throws.
        stock.code = getArguments().getString("stockCode");
        progressBar = view.findViewById(R.id.progressBar);
        mTextNotFound = (TextView) view.findViewById(R.id.not_found_id);

        listview = (ListView) view.findViewById(R.id.financialGrid);
        listview.setClickable(true);

        // The adapter shares listEntries, so processData fills it and only needs to call
        // notifyDataSetChanged.
        adapter = new StockDetailRelatedWarrantAdapter(mContext, listEntries);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position,
                                    long id) {

                StockRelatedWarrantModel entry = new StockRelatedWarrantModel();
                entry = listEntries.get(position);

                Intent intent;

                // Opens the detail screen for the tapped warrant, passing its code and name as the
                // stock to show.
                intent = new Intent(mContext,
                        StockDetailActivity.class);

                Bundle extras = new Bundle();
                extras.putString("Stock_Code", entry.code);
                extras.putString("Stock_Name", entry.name);

                intent.putExtras(extras);
                startActivity(intent);

            }

        });

        // onPostExecute is posted to the main thread, so it cannot run until this method returns,
        // and the cached entries are always drawn before the downloaded ones replace them.
        if (webData == null) {
            fetchRemote();
            // Show cached data while the remote fetch runs
            processData(Cache.getCacheContent(mContext, stock.code
                    + ".warrants"));
        } else {
            processData(webData);
        }

        mSwipeRefreshLayout = (SwipeRefreshLayout) view
                .findViewById(R.id.swipe_container);

        // The spinner shown by the swipe is turned off again in onPostExecute.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchRemote();
            }
        });

        return (view);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void refresh() {

        // Fetches only when Connection.isOnline reports a connection; otherwise the list is left
        // as it is.
        if (Connection.isOnline(mContext, true))
            fetchRemote();

    }

    public Boolean restore(String code) {

        return true;
    }

    /**
     * Parses a response of the form {"warrants":[...]} and appends one model per element to
     * listEntries without clearing it, so callers that want to replace the list clear it first. It
     * returns false for null or empty input without touching the UI, and false after showing
     * "Parsing error." on any failure.
     */
    private boolean processData(String stringJson) {
        String name;
        String code;
        double price, ref_price, price_bid, price_ask;
        long volume, volume_bid, volume_ask;
        double premium, premium_percent, gearing;
        Date maturity;

        if (stringJson == null || stringJson.equals(""))
            return false;

        try {
            // A top-level value that is not a JSON object fails this cast, and the generic catch
            // handles it; a missing "warrants" key throws JSONException.
            JSONObject mainObject = (JSONObject) new JSONTokener(stringJson).nextValue();
            JSONArray jsonArray = mainObject.getJSONArray("warrants");

            for (int i = 0; i < jsonArray.length(); i++) {
                StockRelatedWarrantModel entry = new StockRelatedWarrantModel();
                JSONObject warrant = jsonArray.getJSONObject(i);

                name = warrant.optString("name");
                entry.name = name;
                code = warrant.optString("code");
                entry.code = code;

                // org.json's optDouble gives NaN and optLong gives 0 for missing or non-numeric
                // fields, so such warrants are still listed.
                price = warrant.optDouble("price");
                entry.price = price;
                ref_price = warrant.optDouble("ref_price");
                entry.ref_price = ref_price;
                price_ask = warrant.optDouble("price_ask");
                entry.price_ask = price_ask;
                price_bid = warrant.optDouble("price_bid");
                entry.price_bid = price_bid;

                volume = warrant.optLong("volume");
                entry.volume = volume;
                volume_bid = warrant.optLong("volume_buy");
                entry.volume_buy = volume_bid;
                volume_ask = warrant.optLong("volume_sell");
                entry.volume_sell = volume_ask;

                premium = warrant.optDouble("premium");
                entry.premium = premium;
                premium_percent = warrant.optDouble("premium_percent");
                entry.premium_percent = premium_percent;
                gearing = warrant.optDouble("gearing");
                entry.gearing = gearing;

                // Must be yyyy-MM-dd. A missing or different value throws ParseException, which
                // the generic catch handles. That stops the loop, and the entries added before it
                // stay in listEntries and are shown.
                maturity = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                        .parse(warrant.optString("maturity_date"));
                entry.maturity_date = maturity;

                listEntries.add(entry);

            }

            // No warrants shows the not-found text, naming the stock when its name is known.
            if (listEntries.size() == 0) {
                if (stock.name == null)
                    mTextNotFound.setText("No warrants found.");
                else
                    mTextNotFound.setText("No warrants found for " + stock.name);

                mTextNotFound.setVisibility(View.VISIBLE);
            } else {
                mTextNotFound.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            // Refreshes the list anyway, so warrants parsed before the failure still appear above
            // the error text.
            adapter.notifyDataSetChanged();
            mTextNotFound.setText("Parsing error.");
            mTextNotFound.setVisibility(View.VISIBLE);
            return false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            adapter.notifyDataSetChanged();
            mTextNotFound.setText("Parsing error.");
            mTextNotFound.setVisibility(View.VISIBLE);
            return false;
        }
    }

    /**
     * Downloads the warrant JSON off the main thread. The result is kept in stringJson, which
     * starts out empty and stays empty when the request throws.
     */
    private class DownloaderTask extends AsyncTask<Object, List<TargetPriceModel>, Boolean> {
        String stringJson = "";

        @Override
        protected void onCancelled() {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            Log.i(TAG, "onPreExecute");

            // Runs on the main thread before the download starts; it shows the progress bar and
            // hides any earlier message.
            progressBar.setVisibility(View.VISIBLE);
            mTextNotFound.setVisibility(View.GONE);
        }

        @Override
        protected Boolean doInBackground(Object... params) {

            String url = (String) params[0];
            MyLog.i(TAG, url);
            try {
                stringJson = new OkHttpHelper().getUrlWithRealtimeParam(url, mContext);
                if (stringJson == null || stringJson.equals(""))
                    return false;
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean bResult) {

            progressBar.setVisibility(View.GONE);

            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            // Decides by stringJson rather than bResult; a failed or empty download leaves it null
            // or empty, and that skips this branch.
            if (stringJson != null && !stringJson.equals("")) {
                // Clears the cached entries shown earlier, so the new data replaces them instead
                // of being appended.
                listEntries.clear();

                webData = stringJson;

                // The cache is written only when parsing succeeds, so a response that cannot be
                // parsed never overwrites a good cached copy.
                if (processData(stringJson)) {

                    try {
                        Cache.saveCache(mContext, stock.code
                                + ".warrants", stringJson);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            } else if (listEntries.size() == 0) {
                mTextNotFound.setText("Unable to load warrants.");
                mTextNotFound.setVisibility(View.VISIBLE);
            }
        }
    }
}
