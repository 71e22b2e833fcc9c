/*
 * Shows one announcement page whose address comes from the app's API. onCreate only stores the
 * intent extras; creating the options menu then starts AnnouncementDownloaderTask, which sends the
 * url extra to the API host and takes the response body as the address to load. loadWebView then
 * shows that address, or an inline not-found page when the body is empty or the request failed.
 * The Refresh item shows a loading view while the request and each page load run, document links
 * open through an outside viewer, and an Info item can lead to the stock's detail screen.
 */
package net.dalvavio.klse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.safedk.android.utils.Logger;

import java.util.List;

import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.OkHttpHelper;

public class AnnouncementActivity extends SherlockTrackedActivity {
    /**
     * Read from the Stock_Code extra; it decides whether the Info item is added and is passed on
     * when that item is chosen.
     */
    private String companyCode;
    private MenuItem refreshItem;
    String url;
    private WebView webview;

    /**
     * Replaced in onCreate by the stepFurther extra, which reads as false when the extra is
     * missing.
     */
    private Boolean stepFurther = true;

    /**
     * Runs one API request off the main thread; the response body it keeps in stringJson is later
     * used as a page address.
     */
    private class AnnouncementDownloaderTask extends AsyncTask<Object, List<TargetPriceModel>, Boolean> {
        String stringJson = "";

        private AnnouncementDownloaderTask() {
        }

        @Override
        protected void onCancelled() {
            // Clears the loading view so a cancelled request does not leave it showing.
            if (AnnouncementActivity.this.refreshItem != null) {
                AnnouncementActivity.this.refreshItem.setActionView(null);
            }
        }

        @Override
        protected void onPreExecute() {
            if (AnnouncementActivity.this.refreshItem != null) {
                AnnouncementActivity.this.refreshItem.setActionView(R.layout.ab_loading);
            }
        }


        @Override
        protected Boolean doInBackground(Object... params) {
            // params[0] is the full API request address built in onCreateOptionsMenu.
            String url = (String) params[0];
            // A null or empty body and any exception all come back as false, so onPostExecute sees
            // a single failure path.
            try {
                this.stringJson = new OkHttpHelper().get(url);
                MyLog.d(AnnouncementActivity.this.TAG, this.stringJson);
                if (this.stringJson == null || this.stringJson.equals("")) {
                    return false;
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (AnnouncementActivity.this.refreshItem != null) {
                AnnouncementActivity.this.refreshItem.setActionView(null);
            }
            // A failed download or an empty body shows the not-found page.
            if (result && this.stringJson != null && !this.stringJson.equals("")) {
                AnnouncementActivity.this.loadWebView(this.stringJson);
            } else {
                AnnouncementActivity.this.loadWebView(null);
            }
        }
    }

    /**
     * The parameter is a page address. For a null or empty one the not-found page is shown and the
     * method returns before any WebView client is installed.
     */
    private void loadWebView(String url) {
        this.webview.getSettings().setJavaScriptEnabled(true);
        this.webview.getSettings().setBuiltInZoomControls(true);
        if (url == null || url.equals("")) {
            this.webview.loadDataWithBaseURL(null, "<html><body style='text-align:justify;color:#333333;background-color:white;'>Sorry, no page found.</html>", "text/html", "utf-8", null);
            return;
        }
        // Hides the on-screen zoom buttons while keeping pinch zoom; this is set only when a real
        // page is loaded.
        this.webview.getSettings().setDisplayZoomControls(false);
        this.webview.loadUrl(url);
        // A new client is installed on each call, replacing any earlier one.
        this.webview.setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                AnnouncementActivity.this.webview.loadDataWithBaseURL(null, "<html><body style='text-align:justify;color:#333333;background-color:white;'>" + "Sorry, error loading page." + "</html>", "text/html", "utf-8", null);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // Page starts and finishes, including those of followed links, toggle the same loading
            // view the download task uses.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (AnnouncementActivity.this.refreshItem != null) {
                    AnnouncementActivity.this.refreshItem.setActionView(R.layout.ab_loading);
                }
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (AnnouncementActivity.this.refreshItem != null) {
                    AnnouncementActivity.this.refreshItem.setActionView(null);
                }
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                MyLog.d("URL", url);

                // Links ending in .pdf, .doc, .docx, .xls or .xlsx, or containing /download? or
                // /download/?, go to an outside viewer; a link ending in /report.xlsx leaves the
                // app, while one ending in /news.html loads here.
                if (url.endsWith(".pdf") || url.endsWith(".doc") || url.endsWith(".docx") || url.endsWith(".xls") || url.endsWith(".xlsx") || url.contains("/download?") || url.contains("/download/?")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse("http://docs.google.com/viewer?url=" + Helper.URLEncode(url)), "text/html");
                    AnnouncementActivity.this.startContextActivity(AnnouncementActivity.this, intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        this.webview.setWebChromeClient(new WebChromeClient() {
            // Progress is ignored; the Refresh item's loading view is driven by the page callbacks
            // instead.
            public void onProgressChanged(WebView view, int progress) {
            }
        });
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_Sherlock_Light);
        // Window features have to be requested before the content view is set, so this comes
        // first.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.webview);
        adHelper  = new AdHelper(this);
        Bundle bundle = getIntent().getExtras();
        Stock quote = new Stock();
        this.companyCode = bundle.getString("Stock_Code");
        quote.code = this.companyCode;
        quote.name = bundle.getString("Stock_Name");
        quote.description = bundle.getString("Stock_Description");
        // The announcement address the API request is built from; onCreate logs it but does not
        // load it.
        this.url = bundle.getString("url");
        int stockType = bundle.getInt("Ann_Type");
        this.stepFurther = bundle.getBoolean("stepFurther");

        MyLog.d("url", url);

        // The WebView stays empty until the download task finishes.
        this.webview = (WebView) findViewById(R.id.webview);

        getSupportActionBar().setSubtitle(quote.name);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        this.refreshItem = menu.add(0, 2, 0, "Refresh").setIcon(R.drawable.ic_refresh);
        this.refreshItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        this.refreshItem.setActionView(null);
        // Info is added only when companyCode is non-null, non-empty, not the text "false", and
        // stepFurther is true; a code of "1234" with stepFurther false gets no Info item.
        if (!(this.companyCode == null || this.companyCode.equals("") || this.companyCode.equals("false") || !this.stepFurther)) {
            Log.i("companyCode", this.companyCode);
            menu.add(0, 1, 1, "Info").setIcon(R.drawable.ic_action_info).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }


        // The download starts here, after refreshItem exists so its loading view can show. It runs
        // again whenever the menu is created; the url extra is appended URL-encoded.
        new AnnouncementDownloaderTask().execute(SettingsActivity.apiHost(getApplicationContext()) + "/api/?announcement_page&url=" + Helper.URLEncode(this.url));

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Only logs; its extra MenuInflater parameter makes it a separate overload from the menu
     * callback above.
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Log.i(getClass().getName(), "onCreateOptionsMenu");
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || !this.webview.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        this.webview.goBack();
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        Bundle bundle;
        // Case 1 opens stock details for companyCode. Case 2 passes the WebView's current URL to
        // an outside viewer. android.R.id.home finishes the screen.
        switch (item.getItemId()) {
            case 1:
                intent = new Intent(this, StockDetailActivity.class);
                bundle = new Bundle();
                bundle.putString("Stock_Code", this.companyCode);
                intent.putExtras(bundle);
                startContextActivity(this, intent);
                break;
            // Hands over the page currently shown, which after following links may differ from the
            // first address loaded.
            case 2:
                if (this.webview.getUrl() == null) {
                    Toast.makeText(getApplicationContext(), "Please wait while loading.", Toast.LENGTH_SHORT).show();
                }
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(this.webview.getUrl()), "text/html");
                startContextActivity(this, intent);
                break;
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }


    // Logs the call and starts the activity unless the intent is null.
    public static void startContextActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
