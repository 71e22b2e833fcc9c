/*
 * Shows a web page in a fragment whose URL, title, subtitle and feature flags come from the host
 * activity's intent extras. onCreateView inflates the layout and makes the toolbar the activity's
 * action bar. It then reads the extras into fields, loads the URL, and sets up WebView settings, a
 * WebViewClient, long-press handling, pull-to-refresh and optional ads. Those fields are shared
 * with the menu callbacks and the client callbacks. webviewGoBack reports whether it could step
 * back through the WebView's history.
 */
package net.dalvavio.klse;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.safedk.android.utils.Logger;

import java.net.URISyntaxException;

import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.AdInterstitialHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;

public class WebViewActivityFragment extends SherlockTrackedFragment {

    String TAG = "WebViewActivityFragment";
    WebView webView;
    AppCompatActivity mContext;
    ProgressBar progressBar;

    /**
     * These are only defaults; onCreateView overwrites every one of these flags from the extras,
     * and there optionOpenBrowser defaults to false, not true.
     */
    boolean keepHistory = true;
    boolean optionOpenBrowser = true;
    boolean hideSubtitle = true;
    boolean disableTextSelection = false;
    boolean showBottomAd = false;

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // When the "optionOpenBrowser" extra is false or missing, neither the More submenu nor the
        // open-in-browser item is added.
        if (optionOpenBrowser) {
            SubMenu moreMenu = menu.addSubMenu(Menu.NONE, 1000, 0, "More");
            moreMenu.getItem().setIcon(R.drawable.ic_more_vert_white_24dp);
            moreMenu.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

            // Item id 1 is what onOptionsItemSelected matches to open the page externally; 1000
            // only identifies the submenu.
            MenuItem menuItemOpenBrowse = moreMenu.add(Menu.NONE, 1, Menu.NONE, "Open in browser");
            menuItemOpenBrowse.setIcon(R.drawable.ic_language_white_24dp);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_web_view, container, false);

        // The cast requires the hosting activity to be an AppCompatActivity, since the support
        // action bar calls below need it.
        mContext = (AppCompatActivity) getActivity();

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        mContext.setSupportActionBar(toolbar);

        webView = view.findViewById(R.id.webview);

        progressBar = view.findViewById(R.id.progressBar);

        // Clearing the title lets onPageFinished fill it from the page when no "title" extra is
        // given.
        mContext.setTitle("");

        mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);


        Bundle extras = mContext.getIntent().getExtras();
        String url = extras.getString("url");
        String title = extras.getString("title");
        // A missing subTitle becomes an empty string; missing booleans take the defaults written
        // here, so hideSubtitle stays true unless the extra says false.
        String subTitle = extras.getString("subTitle", "");
        boolean showInterstitial = extras.getBoolean("showInterstitial", false);
        hideSubtitle = extras.getBoolean("hideSubtitle", true);
        disableTextSelection = extras.getBoolean("disableTextSelection", false);
        showBottomAd = extras.getBoolean("showBottomAd", false);

        if (title != null) {
            mContext.setTitle(title);
        }

        if (!hideSubtitle) {
            mContext.getSupportActionBar().setSubtitle(subTitle);
        }

        keepHistory = extras.getBoolean("keepHistory", true);
        optionOpenBrowser = extras.getBoolean("optionOpenBrowser", false);

        MyLog.v(TAG, url);

        webView.loadUrl(url);
        //开启Js支持
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.parseColor("#212121"));


        Log.i(TAG, mContext.getFilesDir().getPath());
        webView.getSettings().setDomStorageEnabled(true);
        // File access is on only for a file-scheme start URL: a "file:" URL gives true, an
        // "https:" URL gives false, and a null URL gives false.
        webView.getSettings().setAllowFileAccess(url != null && "file".equalsIgnoreCase(Uri.parse(url).getScheme()));
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        /*
         * WebViewClient - enables handling of various rendering events.
         */
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                // The title is filled only when still empty, so a non-empty "title" extra is kept
                // over the page's own title.
                if (mContext.getTitle() == null || mContext.getTitle().equals("")) {
                    mContext.setTitle(view.getTitle());
                }
                progressBar.setVisibility(View.GONE);

                try {
                    // When subtitles are shown, each finished load replaces the subtitle with that
                    // page's domain; a URL Helper cannot parse is only logged.
                    String domain = Helper.getDomainName(url);
                    if (!hideSubtitle) {
                        mContext.getSupportActionBar().setSubtitle(domain);
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Returns early below API 23, where the WebResourceError and request methods used
                // next are unavailable.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return;
                }

                MyLog.i("webview", "request: " + request.getUrl().toString());
                MyLog.i("webview", "Error: " + error.getDescription().toString());
                MyLog.i("webview", "getUrl: " + view.getUrl());
                MyLog.i("webview", "getOriginalUrl: " + view.getOriginalUrl());
                MyLog.i("Web", "onReceivedError");
                // Hides the WebView only when the failing request is the page itself or nothing
                // has loaded yet; a failed image or script with another URL is just logged.
                if (view.getUrl() == null || view.getUrl().equals(request.getUrl().toString())) {
                    webView.setVisibility(View.GONE);
                    Toast.makeText(mContext, "Loading error. Try again later.", Toast.LENGTH_SHORT).show();
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                MyLog.i("Web", "onReceivedHttpError");
            }

            // Keep navigation inside the WebView
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }
        });
        // The static AdHelper.interstitialAdCount is set to 2 just before the helper is created
        // and asked to show an ad.
        if (showInterstitial) {
            AdHelper.interstitialAdCount = 2;
            AdInterstitialHelper adInterstitialHelper = new AdInterstitialHelper(mContext);
            adInterstitialHelper.showInterstitial();
        }

        if (disableTextSelection) {
            //禁用长按选择文字
            webView.setLongClickable(false);
            // Returning true consumes each long press, so the WebView's own long-press handling
            // does not run.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            });
            // 防止长按WebView时产生触摸反馈：
            webView.setHapticFeedbackEnabled(false);
        }


        final SwipeRefreshLayout mSwipeRefreshLayout = view.findViewById(R.id.swipe_container);
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        webView.reload();
                        // The spinner is cleared right after reload() is called, not when the page
                        // finishes loading.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
        );

        if (showBottomAd) {
            // The bottom ad is set up only when the showBottomAd extra is true.
            adHelper = new AdHelper(this, view, false);
        }

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        // With no break or return, after finish() the id is still tested against 1 below; the
        // method returns true for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                mContext.finish();
        }

        // Opens the WebView's original URL for the current page with ACTION_VIEW; nothing happens
        // if no page has an original URL yet.
        if (item.getItemId() == 1 && webView.getOriginalUrl() != null) {
            Uri uri = Uri.parse(webView.getOriginalUrl());
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startContextActivity(mContext, it);
        }

        return true;
    }

    public boolean webviewGoBack() {
        // Returns false when there is no history entry to go back to, leaving the caller to handle
        // back itself.
        if (webView.canGoBack()) {  //查看网页可以返回
            webView.goBack();   //后退
            return true;
        }
        return false;
    }

    // Logs the call, then starts the activity unless the intent is null
    public static void startContextActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
