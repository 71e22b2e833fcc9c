package net.dalvavio.klse;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import net.dalvavio.klse.databinding.MarketHistoricalBinding;
import net.dalvavio.klse.helper.MyLog;

/**
 * Historical prices of a market index ("code" argument, e.g. KLSE) as a server-rendered chart page
 * in a WebView. The period is picked from the "More" submenu; a failed load shows the refresh
 * view, which reloads the page.
 */
public class MarketHistoricalFragment extends SherlockTrackedFragment {
    String TAG = "MarketHistorical";
    public String code = "";

    /**
     * Index-aligned: label i requests key i. Item ids 0 to 5 are these indexes.
     */
    String[] stringPeriods = {"1 month", "6 months", "1 year", "3 years", "5 years", "10 years"};
    String[] stringPeriodKeys = {"1m", "6m", "1y", "3y", "5y", "10y"};
    int periodKeyIndex = 2; // 1 year

    private MarketHistoricalBinding binding;
    private boolean hasError = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host passes its extras as arguments; the intent is the fallback.
        Bundle args = getArguments();
        if (args == null) {
            args = mContext.getIntent().getExtras();
        }
        if (args != null && args.getString("code") != null) {
            code = args.getString("code");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MarketHistoricalBinding.inflate(inflater, container, false);

        // The shared toolbar layout also holds a navigation spinner, which this page does not use.
        binding.layoutToolbar.spinnerNav.setVisibility(View.GONE);
        mContext.setSupportActionBar(binding.layoutToolbar.toolbar);
        mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mContext.getSupportActionBar().setTitle(code);
        mContext.getSupportActionBar().setSubtitle(stringPeriods[periodKeyIndex]);

        binding.refresh.setVisibility(View.GONE);
        binding.refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.refresh.setVisibility(View.GONE);
                loadPage();
            }
        });

        WebView webView = binding.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.klse_market_background));
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                hasError = false;
                binding.linlaHeaderProgress.setVisibility(View.VISIBLE);
                binding.textViewLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (binding == null) {
                    return;
                }
                binding.linlaHeaderProgress.setVisibility(View.GONE);
                binding.textViewLoading.setVisibility(View.GONE);
                // A page that failed stays hidden behind the refresh view.
                if (!hasError) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only the page itself counts, not one of its parts.
                if (request.isForMainFrame() && binding != null) {
                    hasError = true;
                    view.setVisibility(View.INVISIBLE);
                    binding.refresh.setVisibility(View.VISIBLE);
                }
            }
        });

        loadPage();
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    private void loadPage() {
        // The page form of the historical_period data (no ".json").
        String url = SettingsActivity.apiHost(mContext) + "/v2/markets/historical_period/" + code + "/"
                + stringPeriodKeys[periodKeyIndex] + "?layout=mobile_embedded&view=mobile";
        MyLog.d(TAG, url);
        binding.webView.loadUrl(url);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Log.i(this.getClass().getName(), "onCreateOptionsMenu");
        // Id 1000 lies outside 0 to 5, so the submenu itself is not taken as a period.
        SubMenu menuSub = menu.addSubMenu(Menu.NONE, 1000, 0, "More");
        menuSub.getItem().setIcon(R.drawable.ic_action_overflow);
        menuSub.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        int count = 0;
        for (String item : stringPeriods) {
            menuSub.add(Menu.NONE, count, 0, item);
            count++;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                periodKeyIndex = item.getItemId();
                mContext.getSupportActionBar().setSubtitle(stringPeriods[periodKeyIndex]);
                binding.refresh.setVisibility(View.GONE);
                loadPage();
                return true;
            case android.R.id.home:
                binding.webView.stopLoading();
                mContext.finish();
                return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.webView.stopLoading();
        binding = null;
    }
}
