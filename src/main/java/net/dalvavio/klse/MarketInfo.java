/*
 * Shows a KLSE market dashboard: breadth counts with proportional bars, a sentiment line, the
 * index level and its change against a reference, volume and value, plus an intraday chart in a
 * WebView. onCreate renders the JSON cached from the last fetch. onCreateOptionsMenu and the
 * Refresh item each start a ChartDownloaderTask, which fetches fresh JSON off the main thread,
 * renders it through fillJsonData and writes it back to the cache. The chart URL is built from the
 * API host and the theme's primary color, and a WebViewClient switches a status text between
 * loading, hidden and unavailable. Two buttons open other screens for the same market code.
 */
package net.dalvavio.klse;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowCompat;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.OkHttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketInfo extends SherlockTrackedActivity {
    private static final String TAG = "MarketInfo";
    /**
     * Holds this activity so the background task and the cache calls can reach it; set in
     * onCreate.
     */
    private Activity _context;
    private ImageView mChartView;
    private WebView mChartWebView;
    private TextView mChartLoadingText;
    /**
     * Built in onCreate, so loadImage must not run before then.
     */
    private DisplayImageOptions options;
    Button buttonDetail;
    Button buttonInteractiveChart;
    int mProgressCount = 0;
    /**
     * Null until onCreateOptionsMenu runs, which is why the task callbacks check it before
     * swapping its action view.
     */
    MenuItem refreshItem;

    /**
     * Appends the theme primary color as the chart's bgcolor, masked to its low 24 bits and
     * prefixed with %23, the URL-encoded '#'; e.g. 0xFF1E88E5 becomes %231E88E5. The WebView
     * background uses the same color, so the view and the page match while it loads.
     */
    private String buildChartUrl() {
        String themeHex = String.format("%%23%06X", resolveThemePrimaryColor() & 0xFFFFFF);
        return SettingsActivity.apiHost(getApplicationContext())
                + "/v2/markets/intraday/KLSE?layout=mobile_embedded&view=mobile&hideTitle=1&hideSubtitle=1&showRefLine=1&bgcolor="
                + themeHex;
    }

    /**
     * Hands loading, caching and display to the Universal Image Loader singleton with the shared
     * options; the listener callbacks do nothing with the result.
     */
    private void loadImage(ImageView imageView, String url){
        ImageLoader.getInstance().displayImage(url, imageView, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // The failure type is inspected but not reported
                switch (failReason.getType()) {
                    case IO_ERROR:
                    case DECODING_ERROR:
                    case NETWORK_DENIED:
                    case OUT_OF_MEMORY:
                    case UNKNOWN:
                        break;
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            }

        });
    }

    /**
     * Resolves colorPrimary from the current theme, following references. A direct color int is
     * returned as is; otherwise a referenced resource is loaded and used only if it is a
     * ColorDrawable. Every other case falls back to opaque black, 0xFF000000.
     */
    private int resolveThemePrimaryColor() {
        TypedValue themeColor = new TypedValue();
        if (getTheme().resolveAttribute(R.attr.colorPrimary, themeColor, true)) {
            // Color attributes can be stored in several int formats, and this type range covers
            // all of them.
            if (themeColor.type >= TypedValue.TYPE_FIRST_COLOR_INT
                    && themeColor.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return themeColor.data;
            }
            if (themeColor.resourceId != 0) {
                Drawable drawable = getResources().getDrawable(themeColor.resourceId);
                if (drawable instanceof ColorDrawable) {
                    return ((ColorDrawable) drawable).getColor();
                }
            }
        }
        return 0xFF000000;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that inflated views and
        // resolveThemePrimaryColor see it.
        setTheme(R.style.AppTheme);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.marketdashboard);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adHelper = new AdHelper(this);
        _context = this;

        // Caches in memory and on disk and rounds corners by 5 pixels; EXACTLY_STRETCHED may scale
        // the image beyond its source size to fill the target view.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(5, 0))
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();
        mChartView = (ImageView) findViewById(R.id.chart);
        mChartLoadingText = (TextView) findViewById(R.id.chart_loading_text);

        // Both buttons pass the same "code" extra; MarketInfoActivity forwards the extras as its
        // fragment's arguments.
        buttonDetail=(Button) findViewById(R.id.button_detail);
        buttonDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(MarketInfo.this, MarketInfoActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("code", "KLSE");
                myIntent.putExtras(bundle);
                MarketInfo.this.startActivity(myIntent);
            }
        });

        buttonInteractiveChart = (Button) findViewById(R.id.button_interactive_chart);
        buttonInteractiveChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(MarketInfo.this, ChartingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("code", "KLSE");
                myIntent.putExtras(bundle);
                startActivity(myIntent);
            }
        });

        mChartWebView = (WebView) findViewById(R.id.chart_web);
        // The layout may lack the chart WebView, so every chart step is guarded; the loading text
        // is shown now, and the page itself is loaded from onCreateOptionsMenu.
        if (mChartWebView != null) {
            mChartWebView.getSettings().setJavaScriptEnabled(true);
            mChartWebView.setBackgroundColor(resolveThemePrimaryColor());
            if (mChartLoadingText != null) {
                mChartLoadingText.setVisibility(View.VISIBLE);
                mChartLoadingText.setText("Loading chart...");
            }
            mChartWebView.setWebChromeClient(new WebChromeClient());
            mChartWebView.setWebViewClient(new WebViewClient() {
                // Records whether the current load failed, so that onPageFinished, which also
                // fires after an error, leaves the "Chart unavailable" text showing.
                boolean hasError = false;

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    Log.i(TAG, "onPageFinished");
                    if (!hasError && mChartLoadingText != null) {
                        mChartLoadingText.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Each new load clears the flag, so a successful refresh after a failure can
                    // hide the text again.
                    hasError = false;
                    if (mChartLoadingText != null) {
                        mChartLoadingText.setVisibility(View.VISIBLE);
                        mChartLoadingText.setText("Loading chart...");
                    }
                }

                @SuppressWarnings({"deprecation", "EqualsOfUnrelatedTypes"})
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    Log.i(TAG, "onReceivedError");
                    hasError = true;
                    if (mChartLoadingText != null) {
                        mChartLoadingText.setVisibility(View.VISIBLE);
                        mChartLoadingText.setText("Chart unavailable");
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // For the main frame, delegates to the older overload, which shows the error
                    // text and sets the flag.
                    if (request.isForMainFrame()) {
                        onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                    }
                    Log.i(TAG, "onReceivedError");
                    // A subresource error sets the flag only when its URL equals the page's
                    // current URL; other subresource failures leave the status text as it is.
                    if (request.getUrl().toString().equals(view.getUrl())) {
                        hasError = true;
                    }
                }
            });
        }

        // Renders the last saved response right away, so figures appear before the network fetch
        // finishes; fillJsonData ignores a null or empty string.
        fillJsonData(Cache.getCacheContent(_context, "klci.cache"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the value onOptionsItemSelected matches to trigger a refresh.
        refreshItem = menu.add(0, 0, 0, "Refresh");
        refreshItem.setIcon(R.drawable.refresh);
        refreshItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // Starting the first fetch here means refreshItem already exists when onPreExecute shows
        // the spinner. THREAD_POOL_EXECUTOR lets tasks run in parallel instead of queuing on the
        // serial executor.
        ChartDownloaderTask task =  new ChartDownloaderTask();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                SettingsActivity.apiHost(getApplicationContext())+"/api/?klci_info"
        );
        if (mChartWebView != null) {
            String chartUrl = buildChartUrl();
            mChartWebView.loadUrl(chartUrl);
            MyLog.d(TAG, chartUrl);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            case 0:
                // Repeats the initial fetch and chart load. Each tap starts another task, and
                // overlapping tasks each update the views and the cache when they finish.
                ChartDownloaderTask task1 =  new ChartDownloaderTask();
                task1.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        SettingsActivity.apiHost(getApplicationContext())+"/api/?klci_info"
                );
                if (mChartWebView != null) {
                    String chartUrl = buildChartUrl();
                    mChartWebView.loadUrl(chartUrl);
                    MyLog.d(TAG, chartUrl);
                }
                break;
            case android.R.id.home:
                finish();
                break;
        }
        return false;
    }

    /**
     * Fetches the market JSON for the URL in params[0]. doInBackground only stores the body in
     * json, and onPostExecute, on the main thread, renders and caches it. doInBackground returns
     * null, so the Bitmap result carries nothing.
     */
    private class ChartDownloaderTask extends AsyncTask<Object,HashMap<String, String>, Bitmap> {
        String json;
        ArrayList<HashMap<String, String>> records = new ArrayList<>();

        /**
         * Opens an HTTP connection and decodes the response stream into a Bitmap; decodeStream
         * returns null if the bytes are not an image.
         */
        public Bitmap loadBitmap(String url) throws IOException {
            URL newurl = new URL(url);
            Bitmap bitmap = null;
            HttpURLConnection connection = (HttpURLConnection) newurl.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            Log.e("Bitmap","returned");
            return bitmap;
        }

        @Override
        protected void onCancelled() {
            if(refreshItem!=null)
                refreshItem.setActionView(null);
        }

        @Override
        protected void onPreExecute() {
            mProgressCount++;
            if(refreshItem!=null) {
                refreshItem.setActionView(R.layout.actionbar_refresh);
            }
        }

        @Override
        protected Bitmap doInBackground(Object... params) {
            OkHttpHelper oh = new OkHttpHelper();
            String url = (String)params[0];
            try {
                // On IOException json stays null, and onPostExecute reports that with a toast.
                json =  oh.getUrlWithUserToken(url, _context);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if(refreshItem!=null)
                refreshItem.setActionView(null);

            // A failed fetch leaves both the displayed data and the cache untouched.
            if(json==null) {
                Toast.makeText(MarketInfo.this, "Error getting data.", Toast.LENGTH_SHORT).show();
                return;
            }

            // The cache is written after rendering, so the next onCreate starts from this
            // response.
            fillJsonData(json);
            try {
                Cache.saveCache(_context, "klci.cache", json);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        protected void onProgressUpdate(String... strings) {
        }
    }

    /**
     * Parses the response and updates the dashboard; missing keys fall back to 0 or an empty
     * string through the opt getters. Views checked for null are optional in the layout. The
     * others are expected to exist, and a NullPointerException from one of them is caught below,
     * so fields set before it keep their new values.
     */
    public void fillJsonData(final String s) {
        if(s==null) {
            return;
        }

        if(s.equals("")) {
            return;
        }

        final TextView gainersTv = (TextView)findViewById(R.id.market_gainers);
        final TextView losersTv = (TextView)findViewById(R.id.market_losers);
        final TextView unchangedTv = (TextView)findViewById(R.id.market_unchanged);
        final TextView untradedTv = (TextView)findViewById(R.id.market_untraded);
        final TextView sentimentTv = (TextView)findViewById(R.id.market_sentiment);
        final TextView volumeTv = (TextView)findViewById(R.id.volume);
        final TextView valueTv = (TextView)findViewById(R.id.value);
        final TextView klciTv = (TextView)findViewById(R.id.klci);
        final TextView klciChangeTv = (TextView)findViewById(R.id.klci_change);
        final View dashboardIndicators = findViewById(R.id.dashboard_indicators);
        final View gainersBar = findViewById(R.id.market_bar_gainers);
        final View unchangedBar = findViewById(R.id.market_bar_unchanged);
        final View losersBar = findViewById(R.id.market_bar_losers);

        try {
            JSONObject json = new JSONObject(s);
            int gainers = json.optInt("gainers", 0);
            int losers = json.optInt("losers", 0);
            int unchanged = json.optInt("unchanged", 0);
            int untraded = json.optInt("untraded", 0);
            gainersTv.setText(String.valueOf(gainers));
            losersTv.setText(String.valueOf(losers));
            unchangedTv.setText(String.valueOf(unchanged));
            if (untradedTv != null) {
                untradedTv.setText(String.valueOf(untraded));
            }
            // The sentiment text is updated only when a description is present. The label picks
            // the color, ignoring case, and an unknown label keeps grey.
            String sentimentLabel = json.optString("sentiment_label", "");
            String sentimentDesc = json.optString("sentiment_desc", "");
            if (sentimentTv != null && !sentimentDesc.isEmpty()) {
                sentimentTv.setText(sentimentDesc);
                int textColor = getResources().getColor(R.color.grey);
                switch (sentimentLabel.toLowerCase()) {
                    case "strong_bullish":
                        textColor = getResources().getColor(R.color.appreciation);
                        break;
                    case "bullish":
                        textColor = getResources().getColor(R.color.appreciation_good);
                        break;
                    case "neutral":
                        textColor = getResources().getColor(R.color.grey);
                        break;
                    case "bearish":
                        textColor = getResources().getColor(R.color.depreciation_bad);
                        break;
                    case "strong_bearish":
                        textColor = getResources().getColor(R.color.depreciation);
                        break;
                }
                sentimentTv.setTextColor(textColor);
            }

            // Bar widths are percentages of the stocks that traded, so untraded stocks are
            // excluded. E.g. 300 gainers, 200 unchanged and 500 losers give weights 30, 20 and 50.
            // A zero total skips the bars, which avoids a division by zero and keeps their
            // previous weights.
            int totalMarketStk = gainers + losers + unchanged;
            if (totalMarketStk > 0 && gainersBar != null) {
                LinearLayout.LayoutParams gp = (LinearLayout.LayoutParams) gainersBar.getLayoutParams();
                gp.weight = ((float) gainers / totalMarketStk) * 100f;
                gainersBar.setLayoutParams(gp);

                LinearLayout.LayoutParams up = (LinearLayout.LayoutParams) unchangedBar.getLayoutParams();
                up.weight = ((float) unchanged / totalMarketStk) * 100f;
                unchangedBar.setLayoutParams(up);

                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) losersBar.getLayoutParams();
                lp.weight = ((float) losers / totalMarketStk) * 100f;
                losersBar.setLayoutParams(lp);
            }

            // The index is shown only for a positive level, and the change only for a positive
            // reference, which also keeps the percentage division away from zero. E.g. 1600.00
            // against 1580.00 gives "+20.00 (+1.27%)".
            double klci = json.optDouble("klci", 0d);
            double ref = json.optDouble("klci_ref", 0d);
            if (klci > 0d && klciTv != null) {
                NumberFormat indexFormat = new DecimalFormat("#,##0.00");
                klciTv.setText(indexFormat.format(klci));
                if (ref > 0d && klciChangeTv != null) {
                    double change = klci - ref;
                    double changePercent = (change / ref) * 100d;
                    // Negative values get no explicit sign because the formatted number already
                    // carries its minus.
                    String sign = change >= 0d ? "+" : "";
                    klciChangeTv.setText(sign + indexFormat.format(change) + " (" + sign + String.format("%.2f", changePercent) + "%)");
                    int chColor = change >= 0d ? getResources().getColor(R.color.appreciation) : getResources().getColor(R.color.depreciation);
                    // Low-alpha (0x1A) tints for the card background, chosen by the sign of the
                    // change, as the text color is.
                    int cardBg = change >= 0d ? 0x1A0CCC00 : 0x1AFF6E6E;
                    klciChangeTv.setTextColor(chColor);
                    if (dashboardIndicators instanceof com.google.android.material.card.MaterialCardView) {
                        ((com.google.android.material.card.MaterialCardView) dashboardIndicators).setCardBackgroundColor(cardBg);
                    }
                }
            }

            // Amounts strictly above one million are shown in millions with two decimals, e.g.
            // 2,345,678,900 becomes "2,345.68M". Exactly 1,000,000 stays "1,000,000".
            long v = json.optLong("volume", 0);
            DecimalFormat formatter = new DecimalFormat("#,###");
            if (v > 1000000) {
                double d = (double)v/1000000d;
                DecimalFormat millionsFormat = new DecimalFormat("#,##0.00");
                volumeTv.setText(millionsFormat.format(d) + "M");
            } else {
                volumeTv.setText(formatter.format(v));
            }

            // Uses the same million threshold and format as volume.
            long val = json.optLong("value", 0);
            if (val > 1000000) {
                double d = (double)val/1000000d;
                DecimalFormat millionsFormat = new DecimalFormat("#,##0.00");
                valueTv.setText(millionsFormat.format(d) + "M");
            } else {
                valueTv.setText(formatter.format(val));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
