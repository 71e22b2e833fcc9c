/*
 * Shows a stock's balance-sheet and cash-flow charts as two web pages fetched from the configured
 * API host. onCreateView builds one query string (type, theme, os and a background colour). That
 * string is appended to both chart URLs and to every link followed inside either page. A single
 * shared WebViewClient keeps each WebView hidden until its page finishes without an error, and
 * hides it again if an error arrives. The stock code and name come from the fragment arguments
 * "stockCode" and "stockName", so the caller must supply them.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import java.util.HashSet;
import java.util.Set;

import net.dalvavio.klse.helper.MyLog;

public class BalanceSheetFragment extends Fragment {
    /**
     * Filled in onCreateView from the arguments; only its code is used to build the chart URLs.
     */
    Stock stock;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    Context mContext;

    private String mParam1;
    private String mParam2;

    public static BalanceSheetFragment newInstance() {
        BalanceSheetFragment fragment = new BalanceSheetFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public BalanceSheetFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        stock = new Stock();
    }

    /**
     * Inflated once and kept, so a later onCreateView returns the same tree and the pages are not
     * fetched again.
     */
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            return view;
        }
        mContext = this.getActivity();
        stock.code = getArguments().getString("stockCode");
        stock.name = getArguments().getString("stockName");

        view = inflater.inflate(R.layout.fragment_balance_sheet, container, false);

        // With no scheme or path, the builder produces only a query such as
        // ?type=full&theme=dark&os=android&bgcolor=…, which is appended straight after the stock
        // code.
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("type", "full")
                .appendQueryParameter("theme", "dark")
                .appendQueryParameter("os", "android");

        // substring(3) drops the first three characters of the colour string, so a value written
        // as #AARRGGBB is sent as its six RRGGBB digits.
        builder.appendQueryParameter("bgcolor", mContext.getResources().getString(R.color.colorBalanceSheetFullBackground).substring(3));
        String myUrl = builder.build().toString();
        WebViewClient client = new WebViewClient() {
            // One client instance serves both WebViews, so the error state is kept per WebView.
            final Set<WebView> loadingError = new HashSet<>();

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView loading the raw link; the link is reloaded with
                // the shared parameters, '?' turned into '&' so they join an existing query, e.g.
                // …/page?id=1 becomes …/page?id=1&type=full&….
                view.loadUrl(url + myUrl.replace("?", "&"));
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl() + myUrl.replace("?", "&");
                MyLog.i("BS", url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                view.setVisibility(View.GONE);
                loadingError.add(view);
                Log.i("balancesheet", "loading error " + description);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingError.remove(view);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!loadingError.contains(view)) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        };
        WebView balanceSheetWebView = view.findViewById(R.id.web_chart_balancesheet_webview);
        // Starts invisible so nothing shows until onPageFinished reveals it.
        balanceSheetWebView.setVisibility(View.INVISIBLE);
        balanceSheetWebView.getSettings().setJavaScriptEnabled(true);
        balanceSheetWebView.getSettings().setTextZoom(100);
        balanceSheetWebView.loadUrl(SettingsActivity.apiHost(mContext) + "/v2/stocks/balancesheet_chart/" + stock.code + myUrl);
        balanceSheetWebView.setWebViewClient(client);

        WebView cashFlowWebView = view.findViewById(R.id.web_chart_cashflow_webview);
        cashFlowWebView.setVisibility(View.INVISIBLE);
        cashFlowWebView.getSettings().setJavaScriptEnabled(true);
        cashFlowWebView.getSettings().setTextZoom(100);
        cashFlowWebView.loadUrl(SettingsActivity.apiHost(mContext) + "/v2/stocks/cashflow_chart/" + stock.code + myUrl);
        cashFlowWebView.setWebViewClient(client);

        return view;
    }

}
