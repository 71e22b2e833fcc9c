/*
 * Shows the analyst target prices for one stock, whose code, name and price arrive as intent
 * extras. Loading is a three-step network chain, started when the options menu is created or
 * Refresh is tapped. requestI3Url asks the API host for the address of a page for the stock code,
 * i3request downloads that page, and sendToServer posts its HTML back to the API host; the reply's
 * JSON target_prices array is then parsed into listTargetPrices. OkHttp callbacks run on a worker
 * thread and post view updates and the next step through a Handler on the main looper. A failed
 * step ends in showFetchError, which stops the busy indicators.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.OkHttpHelper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class TargetPriceActivity extends SherlockTrackedActivity {
    /**
     * The adapter is handed this same instance in onCreate, so rows change only by clearing and
     * refilling it in place, followed by notifyDataSetChanged. Assigning a new list would leave
     * the adapter drawing the old one.
     */
    private final List<TargetPriceModel> listTargetPrices = new ArrayList<TargetPriceModel>();
    int mProgressCounter = 0;
    /**
     * Built in onCreate from the launching intent. onResume reads its name, the row click handler
     * forwards the name, and requestI3Url puts its code in the query string.
     */
    Stock stock;

    /**
     * Null until onCreateOptionsMenu runs, so every place that swaps the refresh spinner in or out
     * checks it first.
     */
    MenuItem refreshItem;
    public static final String PREFERENCE = "preference";

    static final ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

    private ListView listview;
    private TargetPriceAdapter adapter;
    public TargetPriceDownloaderTask task;
    public static  boolean refreshFromDb = false;
    public final static long cacheTime = 15 * 60 * 1000; // 15 minutes
    public static boolean reloadNeeded = false;

    /**
     * Destroys the current AdHelper before building a new one for this activity, so only one
     * helper is kept after a configuration change.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adHelper.destroy();
        adHelper = new AdHelper(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        Log.i("watchlist", "onStop");
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * The title and the Target Price subtitle are set on every resume, which relies on onCreate
     * having filled stock first.
     */
    @Override
    public void onResume() {
        super.onResume();
        setTitle(stock.name);
        getSupportActionBar().setSubtitle("Target Price");
    }

    @Override
    public void onStart() {
        Log.i("TargetPriceActivity", "onstart");
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so inflated views use it.
        // It has no action bar, so the layout's Toolbar is installed as the support action bar
        // just below.
        setTheme(R.style.Theme_Klse_NoActionBar);
        super.onCreate(savedInstanceState);

        setProgressBarIndeterminateVisibility(false);
        setContentView(R.layout.target_price);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adHelper = new AdHelper(this);

        // The launching intent must carry extras: getExtras returns null when it has none, and the
        // reads below would then throw. A missing StockPrice reads as 0.0, since getDouble falls
        // back to zero.
        Bundle extras = getIntent().getExtras();
        // get stock info
        stock = new Stock();
        stock.code = extras.getString("StockCode");
        stock.name = extras.getString("StockName");
        stock.price = extras.getDouble("StockPrice");

        // set name
        TextView stockname = (TextView) findViewById(R.id.txt_stockName);
        stockname.setText(stock.name);

        // set price
        TextView stockprice = (TextView) findViewById(R.id.txt_lastPrice);
        // String.valueOf prints the double in Java's default form, so 1.5 shows as "1.5" and 2
        // shows as "2.0".
        stockprice.setText(String.valueOf(stock.price));
        listview = (ListView) findViewById(R.id.list);
        listview.setClickable(true);
        // create adapter
        adapter = new TargetPriceAdapter(this, listTargetPrices, "watchlist");
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View item, int position, long id) {
                // articles are only opened in the dev build
                if (!getPackageName().equals("net.dalvavio.klse.dev")) {
                    return;
                }

                Intent myIntent = new Intent(TargetPriceActivity.this, TargetPriceArticleActivity.class);
                Bundle extras = new Bundle();
                // The tapped row's target price; the activity's Stock is reached through
                // TargetPriceActivity.this.stock.
                TargetPriceModel targetPrice = (TargetPriceModel) TargetPriceActivity.this.adapter.getItem(position);
                String source = targetPrice.url;
                // optString in the parsers turns a missing url key into an empty string, so such
                // rows, like null ones, open nothing.
                if (source != null && !source.equals("")) {
                    extras.putString("stockName", TargetPriceActivity.this.stock.name);
                    extras.putString("url", targetPrice.url);
                    myIntent.putExtras(extras);
                    startContextActivity(TargetPriceActivity.this, myIntent);
                }

            }
        });
    }

    /**
     * Item id 1 is the case that onOptionsItemSelected routes to refresh. The first load starts
     * here rather than in onCreate, so refreshItem already exists when the spinner is shown. Each
     * later call of this method starts another fetch.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        refreshItem = menu.add(Menu.NONE, 1, 2, "Refresh").setIcon(R.drawable.ic_action_refresh);
        refreshItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        refreshItem.setActionView(null);
        fetchRemote();
        return super.onCreateOptionsMenu(menu);
    }

    public void refresh() {
        // When Connection.isOnline reports no connection, nothing is requested and the current
        // rows stay on screen.
        if (Connection.isOnline(this, true) == false) {
            return;
        }
        fetchRemote();
    }

    private void fetchLocal() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Shared end point for failures in all three requests. It touches views, so network callbacks
     * reach it only through the main-thread Handler.
     */
    private void showFetchError(String message) {
        setProgressBarIndeterminateVisibility(false);
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Both the first load and Refresh come through here. It only starts the first request; the
     * rest of the chain follows from that request's callbacks.
     */
    private boolean fetchRemote() {
        requestI3Url();
        return false;
    }

    /**
     * Step one of the chain, run on the main thread. It shows the busy indicators, then asks the
     * API host for the address of the page that holds this stock's target prices.
     */
    protected void requestI3Url() {
        setProgressBarIndeterminateVisibility(true);
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.refresh_action_progress);
        }
        // Connecting gives up after 10 seconds, while reads and writes may each take up to 180
        // seconds. A timeout arrives as onFailure.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .build();
        new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // The User-Agent is the WebView default with the words Mobile and Android deleted, so
        // "(Linux; Android 13) Mobile" becomes "(Linux;  13) ". Building a WebView works here
        // because this runs on the main thread.
        Request request = new Request.Builder()
                .url(SettingsActivity.apiHost(this) + "/api/?a=target_prices_url&code=" + stock.code)
                .header("User-Agent",  new WebView(this).getSettings().getUserAgentString().replace("Mobile", "").replace("Android", ""))
                .get()
                .build();

        // OkHttp runs the callbacks on its own worker thread, so every view update and the next
        // step are posted through this Handler on the main looper.
        final Handler mainHandler = new Handler(this.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showFetchError("Request failed");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (!response.isSuccessful()) {
                    try {
                        Log.i("Post", response.body().string());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showFetchError("Request failed");
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // A response body can be read only once. It is read here on the worker
                        // thread into a final local that the posted Runnable captures.
                        final String html = response.body().string();
                        Log.i(TAG, "url: " + html);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The whole reply body is taken as the address of the next
                                // request.
                                i3request(html);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Step two: downloads the page at the address returned by step one, using the same timeouts
     * and the same trimmed User-Agent.
     */
    protected void i3request(final String url) {
        setProgressBarIndeterminateVisibility(true);
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.refresh_action_progress);
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .build();
        new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        Request request;
        // Request.Builder.url throws IllegalArgumentException for text that is not an http or
        // https URL, such as an empty reply or an error message from step one. The chain then
        // stops with a toast and no request is made.
        try {
            request = new Request.Builder()
                    .url(url)
                    .header("User-Agent",  new WebView(this).getSettings().getUserAgentString().replace("Mobile", "").replace("Android", ""))
                    .get()
                    .build();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            showFetchError("Invalid target price URL");
            return;
        }

        final Handler mainHandler = new Handler(this.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showFetchError("Request failed");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (!response.isSuccessful()) {
                    try {
                        Log.i("Post", response.body().string());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showFetchError("Request failed");
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // The page text is read once on the worker thread. sendToServer is started
                        // from the main thread because it builds a WebView for its User-Agent.
                        final String html = response.body().string();
                        Log.i("Post", html);
                        // forward the fetched page to our server for parsing
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                TargetPriceActivity.this.sendToServer(html);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public Boolean restore(String jsonString) {
        try {
            ((JSONObject) new JSONTokener(jsonString).nextValue()).getJSONArray("target_prices");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    public void newItem() {
        Intent myIntent = new Intent(this, SearchActivity.class);
        Bundle extras = new Bundle();
        extras.putString("type", "watchlist");
        myIntent.putExtras(extras);
        startContextActivity(this, myIntent);
    }

    /**
     * Id 1 is the Refresh item added in onCreateOptionsMenu, and android.R.id.home is the Up arrow
     * enabled in onCreate. False is returned in every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0: {
                newItem();
                break;
            }

            case 1: {
                refresh();
                break;
            }

            case android.R.id.home: {
                finish();
                break;
            }
        }

        return false;
    }

    /**
     * Loader that GETs a JSON address passed as the first execute argument. It fills
     * listTargetPrices from the same target_prices format the sendToServer reply uses, with
     * onPreExecute and onPostExecute driving the busy indicators.
     */
    private class TargetPriceDownloaderTask extends AsyncTask<Object, List<TargetPriceModel>, Boolean> {
        String stringJson = "";

        @Override
        protected void onCancelled() {
            setProgressBarIndeterminateVisibility(false);
            if (refreshItem != null) {
                refreshItem.setActionView(null);
            }
        }

        @Override
        protected void onPreExecute() {
            setProgressBarIndeterminateVisibility(true);
            if (refreshItem != null) {
                refreshItem.setActionView(R.layout.refresh_action_progress);
            }
        }

        @Override
        protected Boolean doInBackground(Object... requestUrl) {
            String url = (String) requestUrl[0];
            try {
                // The body is kept in the stringJson field because doInBackground runs off the
                // main thread, while onPostExecute parses it on the main thread. A null or empty
                // body and any exception count as failure.
                MyLog.d("TargetPrice", stringJson = new OkHttpHelper().get(url));
                if (stringJson == null || stringJson.equals("")) {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }


            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            setProgressBarIndeterminateVisibility(false);
            if (refreshItem != null) {
                refreshItem.setActionView(null);
            }

            // onPostExecute decides from stringJson itself, not from the success flag. An empty
            // reply keeps the previous rows and only shows a toast.
            if (stringJson != null && !stringJson.equals("")) {
                listTargetPrices.clear();
            try {
                // Expects a top-level object such as
                // {"target_prices":[{"open_price":"1.20","target_price":"1.50"}]}. A top-level
                // array fails the cast, and that ClassCastException is caught by the generic
                // handler.
                JSONArray jsonArray = ((JSONObject) new JSONTokener(stringJson).nextValue()).getJSONArray("target_prices");

            // get all entry id and push to list
                for (int i = 0; i < jsonArray.length(); i++) {
                    TargetPriceModel target_price = new TargetPriceModel();

                    JSONObject obj = jsonArray.getJSONObject(i);
                    // optString yields an empty string for any missing key, so a row without
                    // price_diff still gets a non-null field.
                    target_price.open_price = obj.optString("open_price");
                    target_price.date = obj.optString("date");
                    target_price.target_price = obj.optString("target_price");
                    target_price.price_diff = obj.optString("price_diff");
                    target_price.price_call = obj.optString("price_call");
                    target_price.source = obj.optString("source");
                    target_price.url = obj.optString("url");
                    listTargetPrices.add(target_price);
                }

                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            } else {
                Toast.makeText(TargetPriceActivity.this, "Empty response", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Step three: posts the downloaded page to the API host, which answers with the parsed target
     * prices as JSON. Unlike the two GETs, it sends the WebView User-Agent unchanged.
     */
    protected void sendToServer(final String html) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .build();
        new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        // The whole page travels as one multipart form field named html.
        MultipartBody formBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("html", html)
                .build();

        Request request = new Request.Builder()
                .url(SettingsActivity.apiHost(this) + "/api/?a=target_prices")
                .header("User-Agent", new WebView(this).getSettings().getUserAgentString())
                .post(formBody)
                .build();

        final Handler mainHandler = new Handler(this.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showFetchError("Request failed");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (!response.isSuccessful()) {
                    try {
                        Log.i("Post", response.body().string());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showFetchError("Request failed");
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // Read once on the worker thread and captured for the main-thread
                        // Runnable, like the bodies in the earlier steps.
                        final String stringJson = response.body().string();
                        Log.i("Post", stringJson);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The busy indicator and the refresh spinner are cleared here on a
                                // successful reply; an error status clears them as well.
                                TargetPriceActivity.this.setProgressBarIndeterminateVisibility(false);
                                if (refreshItem != null) {
                                    refreshItem.setActionView(null);
                                }
                                // An empty reply leaves listTargetPrices as it was and only shows
                                // a toast.
                                if (stringJson != null && !stringJson.equals("")) {
                                    // Old rows are dropped before parsing. A reply with an empty
                                    // target_prices array therefore leaves the list empty and
                                    // shows the empty-list view.
                                    listTargetPrices.clear();
                                    try {
                                        JSONArray jsonArray = ((JSONObject) new JSONTokener(stringJson).nextValue()).getJSONArray("target_prices");

                                        // get all entry id and push to list
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            TargetPriceModel target_price = new TargetPriceModel();

                                            JSONObject obj = jsonArray.getJSONObject(i);
                                            target_price.open_price = obj.optString("open_price");
                                            target_price.date = obj.optString("date");
                                            target_price.target_price = obj.optString("target_price");
                                            target_price.price_diff = obj.optString("price_diff");
                                            target_price.price_call = obj.optString("price_call");
                                            target_price.source = obj.optString("source");
                                            target_price.url = obj.optString("url");
                                            listTargetPrices.add(target_price);
                                        }

                                        // The empty-list view is made visible when there are no
                                        // rows and hidden when a load has
                                        // rows.
                                        if (listTargetPrices.isEmpty()) {
                                            findViewById(R.id.empty_list).setVisibility(View.VISIBLE);
                                        } else {
                                            findViewById(R.id.empty_list).setVisibility(View.GONE);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Placed after the try so the adapter redraws even when
                                    // parsing throws partway, showing the rows added before the
                                    // exception.
                                    adapter.notifyDataSetChanged();

                                } else {
                                    Toast.makeText(TargetPriceActivity.this, "Empty response", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * A null intent is ignored. Otherwise a fixed marker is logged through Logger.d and the intent
     * is started from the given context.
     */
    public static void startContextActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
