package net.dalvavio.klse;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.rest.UserModel;

import okhttp3.HttpUrl;

/**
 * Interactive price chart of one stock, opened from the StockChart screen (a tap on the chart or
 * the refresh button). It loads the chart page the Overview tab uses, for the period picked in
 * StockChart, with the indicators StockChart saved in the preference "chart.indicators" and its
 * adjusted-price choice. Extras: StockCode, StockName, period, periodIndex.
 */
public class StockChartWeb extends SherlockTrackedFragmentActivity {
    String TAG = "StockChartWeb";

    /**
     * The chart page's period keys, in the order of the R.array.period spinner of StockChart.
     */
    private static final String[] PERIOD_KEYS = {"1m", "3m", "6m", "1y", "2y"};

    WebView webViewChart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.stockchartweb);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null && getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }

        Bundle extras = getIntent().getExtras();
        String code = extras.getString("StockCode");
        String name = extras.getString("StockName");
        String period = extras.getString("period");
        int periodIndex = extras.getInt("periodIndex", 0);

        setTitle(name != null ? name : code);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setSubtitle(period);
        }

        String periodKey = periodIndex >= 0 && periodIndex < PERIOD_KEYS.length ? PERIOD_KEYS[periodIndex] : PERIOD_KEYS[0];

        HttpUrl.Builder urlBuilder = HttpUrl.parse(SettingsActivity.apiHost(getApplicationContext()) + "/api/chart.php").newBuilder();
        urlBuilder.addQueryParameter("code", code);
        urlBuilder.addQueryParameter("period", periodKey);
        // "#ffRRGGBB" without "#ff", as the Overview chart sends it.
        urlBuilder.addQueryParameter("bgcolor", getResources().getString(R.color.backgroundCard).substring(3));
        urlBuilder.addQueryParameter("realtime", SettingsHelper.isRealtimeSubscriber(mContext) ? "1" : "0");
        urlBuilder.addQueryParameter("user_id", String.valueOf(UserModel.id(mContext)));
        urlBuilder.addQueryParameter("adjusted", PreferenceManager.getDefaultSharedPreferences(this).getBoolean("chart.adjusted_price", true) ? "1" : "0");
        String indicators = PreferenceManager.getDefaultSharedPreferences(this).getString("chart.indicators", null);
        if (indicators != null) {
            urlBuilder.addQueryParameter("indicators", indicators);
        }
        urlBuilder.addQueryParameter("volume", "1");
        urlBuilder.addQueryParameter("tooltip", "1");
        urlBuilder.addQueryParameter("touch", "1");

        webViewChart = findViewById(R.id.webView_chart);
        webViewChart.getSettings().setJavaScriptEnabled(true);
        webViewChart.getSettings().setDomStorageEnabled(true);
        webViewChart.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The chart stays on this screen; links inside it are not followed.
                return true;
            }
        });

        if (Connection.isOnline(this, true)) {
            webViewChart.loadUrl(urlBuilder.build().toString());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
