/*
 * Builds its own view in code: a full-screen WebView with a centred spinner over it. It then loads
 * the summary page for the report named by the fragment arguments. onCreateView must run before
 * onViewCreated, which uses the webView and progressBar fields it sets. The page URL carries the
 * stock code in its path, and the quarter date, a dark theme and the OS as query parameters. The
 * user's id and access token are added only when signed in. The spinner shows while a page loads
 * and hides when it finishes, or hides at once when offline.
 */
package net.dalvavio.klse;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;

import okhttp3.HttpUrl;

/**
 * AI summary of one quarterly report, shown as the server's summary page in a WebView. Arguments
 * (the extras of FinancialReportAiActivity): code, stock_name, quarter_date (yyyy-MM-dd, the
 * quarter's end date).
 */
public class FinancialReportAiFragment extends Fragment {
    String TAG = "FinancialReportAi";
    WebView webView;
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(requireContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        webView = new WebView(requireContext());
        // This dark background is what shows until the page draws.
        webView.setBackgroundColor(Color.parseColor("#303030"));
        layout.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        progressBar = new ProgressBar(requireContext());
        // The spinner is added after the WebView, and FrameLayout draws children in the order they
        // are added, so it sits on top.
        layout.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, an empty bundle is used, so code and quarter date become empty
        // strings and the stock name is null.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String code = args.getString("code", "");
        String stockName = args.getString("stock_name");
        String quarterDate = args.getString("quarter_date", "");

        if (getActivity() != null) {
            // The stock name is preferred and the code is the fallback, giving a title such as
            // "NAME - AI Insight".
            getActivity().setTitle((stockName != null ? stockName : code) + " - AI Insight");
        }

        HttpUrl.Builder urlBuilder = HttpUrl.parse(SettingsActivity.apiHost(requireContext().getApplicationContext())
                + "/v2/stocks/financial_report_ai/" + code).newBuilder();
        // addQueryParameter percent-encodes each value, so dates and tokens with reserved
        // characters are sent intact.
        urlBuilder.addQueryParameter("quarter_date", quarterDate);
        urlBuilder.addQueryParameter("theme", "dark");
        urlBuilder.addQueryParameter("os", "android");
        // Signed-out users get the page with no user id or token in the URL.
        if (UserModel.isLogin(requireContext())) {
            UserModel user = new User(requireContext()).getUserModel();
            urlBuilder.addQueryParameter("user_id", String.valueOf(user.id));
            urlBuilder.addQueryParameter("access_token", user.accessToken);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });

        // Passing true makes isOnline show its toast when offline. The spinner is then hidden,
        // because no load will start to hide it.
        if (Connection.isOnline(requireContext(), true)) {
            webView.loadUrl(urlBuilder.build().toString());
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }
}
