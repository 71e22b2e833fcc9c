/*
 * Shows a stock's profit chart page from the API host inside a WebView, or an empty layout,
 * depending on a stored preference. onCreateView reads the stock code and name from the fragment
 * arguments and copies the preference into the shared flag on StockDetailFragmentAdapter. When
 * that flag is true, it inflates the web layout and calls loadWebview. loadWebview builds the page
 * URL and attaches a client that shows the progress bar and the web view as a page starts, hides
 * the bar when it finishes, and hides the view when it fails.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;

final public class StockDetailReports2 extends Fragment {
    String TAG = "StockDetailReport2";
    WebView webView;
    Context mContext;
    Stock stock = new Stock();
    ProgressBar progressBar;


    /**
     * Needs webView, progressBar, mContext and stock.code set first, which onCreateView does
     * before calling it. For code 1155 and a logged-out user it loads
     * <apiHost>/v2/stocks/profit_chart/1155?type=full&theme=dark&os=android. A logged-in user also
     * gets user_id and access_token appended.
     */
    private void loadWebview() {
        String userid = "";
        String accessToken = "";

        Uri.Builder builder = new Uri.Builder()
                .appendQueryParameter("type", "full")
                .appendQueryParameter("theme", "dark")
                .appendQueryParameter("os", "android");

        if (UserModel.isLogin(mContext)) {
            userid = String.valueOf(new User(mContext).getUserModel().id);
            accessToken = new User(mContext).getUserModel().accessToken;

            builder
                    .appendQueryParameter("user_id", userid)
                    .appendQueryParameter("access_token", accessToken);

        }

        // The builder has no scheme, authority or path, so its string is only the encoded query
        // starting with "?" and can follow the stock code directly.
        String parms = builder.build().toString();

        Log.i(TAG, SettingsActivity.apiHost(mContext) + "/v2/stocks/profit_chart/" + stock.code);

        webView.loadUrl(SettingsActivity.apiHost(mContext) + "/v2/stocks/profit_chart/" + stock.code + parms);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.parseColor("#303030"));
        Log.i(TAG, mContext.getFilesDir().getPath());

        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.i(TAG, "onPageStarted");
                // Makes visible again a view that an earlier failed load hid, so a new navigation
                // after an error is shown.
                webView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            }

            // On a main page error the web view is hidden but keeps its layout space. The next
            // onPageStarted makes it visible again.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors from sub-resources such as images or scripts leave the page visible.
                if (request.isForMainFrame()) {
                    webView.setVisibility(View.INVISIBLE);
                }
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is handled here and true is returned, so the WebView never navigates
                // by itself. A URL containing tradingview.com is not loaded at all, and any other
                // URL is loaded in this same view.
                if (!url.contains("tradingview.com")) {
                    webView.loadUrl(url);
                }
                return true;
            }

            // This overload carries no request, so it hides the view on every error it receives.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                webView.setVisibility(View.INVISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Same rule as the String-URL overload above, applied to the request-based
                // callback.
                if (!request.getUrl().toString().contains("tradingview.com")) {
                    webView.loadUrl(request.getUrl().toString());
                }
                return true;
            }
        });
    }

    private static final String KEY_CONTENT = "TestFragment:Content";

    /**
     * Repeats content 20 times separated by single spaces and drops the trailing space, so "A"
     * gives 20 copies of "A" joined by spaces. No arguments are set here, so stockCode and
     * stockName must be added before the view is created.
     */
    public static StockDetailReports2 newInstance(String content) {
        StockDetailReports2 fragment = new StockDetailReports2();

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            builder.append(content).append(" ");
        }
        builder.deleteCharAt(builder.length() - 1);
        fragment.mContent = builder.toString();

        return fragment;
    }

    private String mContent = "???";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the repeated text after recreation, using the key that onSaveInstanceState
        // writes.
        if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
            mContent = savedInstanceState.getString(KEY_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = this.getActivity();
        // The arguments must hold stockCode and stockName here, or this line throws.
        stock.code = getArguments().getString("stockCode");
        stock.name = getArguments().getString("stockName");

        TextView text = new TextView(getActivity());
        text.setGravity(Gravity.CENTER);
        text.setText(mContent);
        text.setTextSize(20 * getResources().getDisplayMetrics().density);
        text.setPadding(20, 20, 20, 20);

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setGravity(Gravity.CENTER);
        layout.addView(text);

        // Defaults to true, so the web view is shown until the preference is turned off. The value
        // is also stored in StockDetailFragmentAdapter's static field.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        StockDetailFragmentAdapter.financialListView = pref.getBoolean("details.financialListView", true);

        View view;
        if (StockDetailFragmentAdapter.financialListView) {
            view = inflater.inflate(R.layout.stock_detail_reports_webview, container, false);

            webView = view.findViewById(R.id.fragment_webview);
            progressBar = view.findViewById(R.id.progressbar);

            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            loadWebview();
        } else {
            // With the preference off, no web view is created and loadWebview is not called, so
            // webView and progressBar stay null.
            view = inflater.inflate(R.layout.stock_detail_reports_empty, container, false);
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(KEY_CONTENT, mContent);
    }

    public void test() {
        Log.i("test", "test");
    }
}
