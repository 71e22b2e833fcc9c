/*
 * Shows the headlines page for one stock in a WebView. The stock name is the title, the code is
 * the subtitle, and a progress bar follows each page load. The page address is the API host plus a
 * headlines query carrying the URL-encoded stock name. Links ending in .pdf go to another app and
 * all others load in this WebView, while a load error swaps the page for an offline notice. The
 * back key steps back through the WebView history first, and nothing is requested while offline.
 */
package net.dalvavio.klse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import net.dalvavio.klse.helper.Helper;

/**
 * "Headlines" of the stock detail menu: the server's headlines page for the stock in a WebView
 * with a progress bar (layout activity_i3_parser). Extras: Stock_Code, Stock_Name,
 * Stock_Description.
 */
public class I3Parser extends SherlockTrackedFragmentActivity {
    String TAG = "I3Parser";
    private WebView webview;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_i3_parser);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The layout's toolbar is installed only when one exists and no action bar is set yet.
        if (toolbar != null && getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }

        Bundle extras = getIntent().getExtras();
        // Only the stock's name and code are used, for the title, the subtitle and the query.
        Stock stock = new Stock(extras.getString("Stock_Code"), extras.getString("Stock_Name"), extras.getString("Stock_Description"));

        setTitle(stock.name + " - Headlines");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setSubtitle(stock.code);
        }

        // progressBar is null-checked at every use, so a layout without it still works.
        progressBar = findViewById(R.id.progress_bar);
        webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar shows for each page start, including links followed inside the WebView,
                // and hides again on finish.
                if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressBar != null) progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The failing page is replaced by a fixed notice and is not retried.
                webview.loadDataWithBaseURL(null, "<html><body style='text-align:justify;color:#333333;background-color:white;'>Please check your internet connection.</html>",
                        "text/html", "utf-8", null);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The test is on the URL's exact ending, so a PDF link followed by a query string
                // loads in the WebView.
                if (url.endsWith(".pdf")) {
                    StockDetailActivity.safeStartActivity(I3Parser.this, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    view.loadUrl(url);
                }
                // Both branches handle the URL themselves, so the WebView is told to do nothing
                // more.
                return true;
            }
        });

        // When offline, isOnline shows its toast, the bar is hidden and the WebView is left blank.
        if (!Connection.isOnline(this, true)) {
            if (progressBar != null) progressBar.setVisibility(View.GONE);
            return;
        }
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
