/*
 * Shows a stock's announcement list in a WebView. onCreate reads the stock and the announcement
 * type from the intent extras, picks one of three list addresses by Ann_Type, appends the
 * Stock_BmDescription extra and loads the result, with the window progress bar following the load.
 * Links ending in .pdf open outside through an online document viewer, other links stay in the
 * WebView, and Back walks the WebView history before leaving the screen.
 */
package net.dalvavio.klse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.safedk.android.utils.Logger;

public class Announcement extends SherlockTrackedActivity {
    private WebView webview;

    @SuppressLint({"SetJavaScriptEnabled"})
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_Sherlock_Light);
        super.onCreate(savedInstanceState);
        // The window progress bar is turned on, and the indeterminate indicator requested;
        // features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.webview);
        Bundle bundle = getIntent().getExtras();
        // The fields are assigned again after the constructor, so they end up holding the raw
        // extras whatever the constructor did with them.
        Stock quote = new Stock(bundle.getString("Stock_Code"), bundle.getString("Stock_Name"), bundle.getString("Stock_Description"));
        quote.code = bundle.getString("Stock_Code");
        quote.name = bundle.getString("Stock_Name");
        quote.description = bundle.getString("Stock_Description");
        String filename = bundle.getString("Stock_BmDescription");
        // getInt gives 0 when Ann_Type is absent. Values 1, 2 and 3 pick Current, Historical and
        // Archives; any other value leaves both strings empty, so the title reads "Name CODE -
        // Announcements" and only the filename is loaded.
        int annType = bundle.getInt("Ann_Type");
        String annTypeName = "";
        String listUrl = "";
        if (annType == 1) {
            annTypeName = "Current";
            listUrl = "http://announcements.bursamalaysia.com/EDMS/EdmsWeb.nsf/dfDisplayForm?Openform&Count=-1&form=dfDisplayForm&viewname=LsvAnnsAll&category=";
        } else if (annType == 3) {
            annTypeName = "Archives";
            listUrl = "http://announcements.bursamalaysia.com/EDMS/annweb.nsf/dfDisplayForm?Openform&Count=-1&form=dfDisplayForm&viewname=LsvAnnsAll&category=";
        } else if (annType == 2) {
            annTypeName = "Historical";
            listUrl = "http://announcements.bursamalaysia.com/EDMS/edmswebh.nsf/dfDisplayForm?Openform&Count=-1&form=dfDisplayForm&viewname=LsvAnnsAll&category=";
        }
        setTitle("" + quote.name + " " + quote.code + " - " + annTypeName + " Announcements");
        this.webview = (WebView) findViewById(R.id.webview);
        this.webview.getSettings().setJavaScriptEnabled(true);
        this.webview.getSettings().setBuiltInZoomControls(true);
        // Each list address ends with the category query parameter, so the filename becomes that
        // parameter's value.
        this.webview.loadUrl(listUrl + filename);
        this.webview.setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error replaces the page with an inline message asking the user to check
                // the connection.
                Announcement.this.webview.loadDataWithBaseURL(null, "<html><body style='text-align:justify;color:#333333;background-color:white;'>" + "Please check your internet connection." + "</html>", "text/html", "utf-8", null);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // PDF links go to an outside app through an online viewer, with the link encoded
                // as the viewer's url parameter; returning true stops the WebView from loading the
                // original link itself.
                if (url.endsWith(".pdf")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse("http://docs.google.com/viewer?url=" + Uri.encode(url)), "text/html");
                    Announcement.this.startContextActivity(Announcement.this, intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        final Activity activity = this;
        this.webview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // The WebView reports 0 to 100 while the window progress bar runs to 10000, so 45
                // becomes 4500 and 100 fills the bar.
                activity.setProgress(progress * 100);
            }
        });
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history before leaving the screen.
        if (keyCode != KeyEvent.KEYCODE_BACK || !this.webview.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        this.webview.goBack();
        return true;
    }

    /**
     * Every item counts as handled, whether or not it is the up button.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar's up button.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    // Logs the call and starts the activity unless the intent is null.
    public static void startContextActivity(Context context, Intent intent) {
        // The log line comes before the null check, so a null intent is still logged and then
        // ignored.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
