/*
 * Builds the profit chart address from the configured API host, the stock code and fixed query
 * values, then shows it in a WebView with JavaScript and DOM storage on. A WebViewClient shows the
 * progress bar when a page starts and hides it when it finishes. Loading happens only if the
 * connection check passes. The up arrow closes the screen.
 */
package net.dalvavio.klse;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import net.dalvavio.klse.helper.DeviceHelper;

import okhttp3.HttpUrl;

/**
 * Full-screen profit chart of one stock: the server's profit chart page in a WebView (layouts
 * activity_stock_financial_chart holding fragment_stock_financial_chart). Extras: StockCode,
 * StockName.
 */
public class StockFinancialChart extends SherlockTrackedFragmentActivity {
    String TAG = "StockFinancialChart";
    WebView webView;
    ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_stock_financial_chart);

        // The activity layout's first child is the container; the chart layout is inflated against
        // it without attaching, then added, so it gets that container's layout parameters.
        ViewGroup root = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        View content = getLayoutInflater().inflate(R.layout.fragment_stock_financial_chart, root, false);
        root.addView(content);

        Bundle extras = getIntent().getExtras();
        String code = extras.getString("StockCode");
        String name = extras.getString("StockName");
        // The title falls back to the code when no name was passed.
        setTitle((name != null ? name : code) + " - Profit Chart");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        webView = content.findViewById(R.id.webView);
        progressBar = content.findViewById(R.id.progress_bar);

        // The code is appended as the last path segment; the builder encodes each query value as
        // it is added.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(SettingsActivity.apiHost(getApplicationContext()) + "/v2/stocks/profit_chart/" + code).newBuilder();
        urlBuilder.addQueryParameter("type", "full");
        urlBuilder.addQueryParameter("theme", "dark");
        urlBuilder.addQueryParameter("os", "android");
        urlBuilder.addQueryParameter("device_manufacturer", DeviceHelper.getManufacturer());

        // Painted dark before the page arrives, matching the theme=dark the page is asked for.
        webView.setBackgroundColor(Color.parseColor("#303030"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Every page load, including redirects the WebView follows, toggles the progress bar
        // through these two callbacks.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressBar != null) progressBar.setVisibility(View.GONE);
            }
        });

        // When the check fails, no page is requested and the WebView stays empty.
        if (Connection.isOnline(this, true)) {
            webView.loadUrl(urlBuilder.build().toString());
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
