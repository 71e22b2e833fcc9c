/*
 * Shows a headlines page for one stock in a WebView, searched by the stock's name, which is
 * URL-encoded into the query. Links ending in .pdf are handed to another app, while all other
 * links load in place. The back key walks the WebView history before leaving the screen. A load
 * error replaces the page with a short offline notice.
 */
package net.dalvavio.klse;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import net.dalvavio.klse.helper.Helper;

/**
 * Headlines about one stock, shown as the server's headlines page in a WebView (layout
 * headlines_web). Extras: Stock_Code, Stock_Name, Stock_Description.
 */
public class HeadlinesWeb extends SherlockTrackedFragmentActivity {
    String TAG = "HeadlinesWeb";
    private WebView webview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.headlines_web);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The layout's toolbar is installed only when one exists and no action bar is set yet.
        if (toolbar != null && getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }

        Bundle extras = getIntent().getExtras();
        // Stock is built from the three string extras, but only its name and code are used here.
        Stock stock = new Stock(extras.getString("Stock_Code"), extras.getString("Stock_Name"), extras.getString("Stock_Description"));

        // The title reads, for example, "NAME CODE - Headlines".
        setTitle(stock.name + " " + stock.code + " - Headlines");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        webview = findViewById(R.id.webView_headlines);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The failing page is replaced by a fixed notice and is not retried.
                webview.loadDataWithBaseURL(null, "<html><body style='text-align:justify;color:#333333;background-color:white;'>Please check your internet connection.</html>",
                        "text/html", "utf-8", null);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // PDF links go to a viewer app; everything else stays in this WebView.
                if (url.endsWith(".pdf")) {
                    // The test is on the URL's exact ending, so a PDF link followed by a query
                    // string stays in the WebView.
                    StockDetailActivity.safeStartActivity(HeadlinesWeb.this, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    view.loadUrl(url);
                }
                // Returning true means the WebView does no loading of its own, which is why the
                // other branch loads the URL explicitly.
                return true;
            }
        });
        webview.loadUrl(SettingsActivity.apiHost(getApplicationContext()) + "/_headlines.php?a=headlines&name=" + Helper.URLEncode(stock.name));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while the WebView has history, and only leaves the screen once that
        // history is empty.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview != null && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
