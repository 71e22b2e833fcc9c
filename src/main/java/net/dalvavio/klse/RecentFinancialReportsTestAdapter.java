/*
 * Adapter for the recent financial reports list that renders a chart header, one row per report
 * and a footer. The header is a WebView that loadWebview loads once per holder, adding login
 * credentials to the query when the user is logged in. Report rows pass their numbers through the
 * Helper formatters and colour them by sign. Tapping the name opens StockDetailActivity, and
 * tapping elsewhere on the row opens AnnouncementActivity2. The list is held by reference, so the
 * owner mutates it and then calls notifyDataSetChanged; hideFooter and showFooter take effect only
 * on the footer's next bind.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.model.RecentFinancialReportModel;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;

/**
 * Row layout: position 0 is the header chart and position listModels.size() + 1 is the footer.
 * Positions in between bind listModels.get(position - 1). With an empty list getItemCount() is 2,
 * the header and the footer.
 */
public class RecentFinancialReportsTestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final String TAG = "RFReportsAdapter";
    /**
     * The same list object the owner passed in, never copied here, so changes the owner makes show
     * up after a notify.
     */
    List<RecentFinancialReportModel> listModels;
    int count = 0;
    /**
     * Read only when the footer row is bound, so toggling it needs a rebind of that row before it
     * shows.
     */
    boolean hideFooter = false;

    class Article {
        public ArrayList<NewsModel> articles = new ArrayList<>();
    }
    public RecentFinancialReportsTestAdapter(List<RecentFinancialReportModel> list) {
        super();
        listModels = list;

    }
    /**
     * Header 1, Normal 2 and Footer 3 are the values returned by getItemViewType and switched on
     * in onCreateViewHolder.
     */
    private class VIEW_TYPES {
        public static final int Normal = 2;
        public static final int Header = 1;
        public static final int Footer = 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Only the header gets ViewHolder2; report rows and the footer share ViewHolder, whose
        // lookups leave null any field whose id is absent from the inflated layout, so the footer
        // bind touches only viewFooter.
        if (viewType == VIEW_TYPES.Normal) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recent_financial_report,
                    parent, false);
        } else if (viewType == VIEW_TYPES.Header) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recent_financial_report_header,
                    parent, false);
            return new ViewHolder2(headerView);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer,
                    parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header and one for the footer: with 5 reports this returns 7,
        // positions 1 to 5 being reports and 6 the footer.
        return listModels.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The header is checked first, so with an empty list position 0 is the header and position
        // 1 the footer.
        if (position == 0) return VIEW_TYPES.Header;
        if (position == listModels.size() + 1) return VIEW_TYPES.Footer;
        return VIEW_TYPES.Normal;
    }

    public void hideFooter() {
        hideFooter = true;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer follows the last row, so it is never position 0, the header's ViewHolder2.
        if (position == listModels.size() + 1) {
            ViewHolder viewHolder = (ViewHolder) holder;
            if (hideFooter) {
                viewHolder.viewFooter.setVisibility(FrameLayout.INVISIBLE);
            } else {
                viewHolder.viewFooter.setVisibility(FrameLayout.VISIBLE);
            }
        } else if (position == 0) {
            ViewHolder2 viewHolder = (ViewHolder2) holder;
            // The tag marks a WebView that has already been loaded, so rebinding the same header
            // holder, for example after notifyDataSetChanged, does not reload the chart page.
            if (viewHolder.webView.getTag() == null) {
                loadWebview(viewHolder.webView, viewHolder.progressBar);
                viewHolder.webView.setTag(true);
            }
        } else {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // Report rows are offset by the header: position 3 binds listModels.get(2).
            final RecentFinancialReportModel entry = listModels.get(position - 1);

            viewHolder.tvName.setText(entry.name);
            viewHolder.tvEPS.setText(String.valueOf(entry.EPS));
            viewHolder.tvNetProfit.setText(Helper.formatNumber(entry.pl_net));
            viewHolder.tvNetProfitChange.setText(Helper.formatPercent(entry.profit_percent));
            viewHolder.tvCurrentQuarter.setText(entry.current_quarter);
            viewHolder.tvRevenue.setText(Helper.formatNumber(entry.revenue));
            viewHolder.tvQuarterDateEnd.setText(entry.quarter_date_end());
            viewHolder.tvAnnouncedDate.setText(entry.announced_date());
            viewHolder.tvDPS.setText(String.valueOf(entry.DPS));

            // A DPS above zero is shown in green; zero or below is shown in dark gray.
            if (entry.DPS > 0f) {
                viewHolder.tvDPS.setTextColor(ContextCompat.getColor(viewHolder.tvDPS.getContext(), R.color.green));
            } else {
                viewHolder.tvDPS.setTextColor(ContextCompat.getColor(viewHolder.tvDPS.getContext(), R.color.mainThemeDarkGray));
            }

            // The sign of profit_percent picks the background and arrow, while the text in every
            // branch shows the magnitude: -12.5 gives a red background and "↘" followed by
            // formatPercent(12.5), and exactly 0 gives a transparent background with no arrow.
            if (entry.profit_percent > 0.0f) {
                viewHolder.tvNetProfitChange.setBackgroundColor(ContextCompat.getColor(viewHolder.tvNetProfitChange.getContext(), R.color.green));
                viewHolder.tvNetProfitChange.setText("↗" + Helper.formatPercent(Math.abs(entry.profit_percent)));
            } else if (entry.profit_percent < 0.0f) {
                viewHolder.tvNetProfitChange.setBackgroundColor(ContextCompat.getColor(viewHolder.tvNetProfitChange.getContext(), R.color.red));
                viewHolder.tvNetProfitChange.setText("↘" + Helper.formatPercent(Math.abs(entry.profit_percent)));
            } else {
                viewHolder.tvNetProfitChange.setBackgroundColor(ContextCompat.getColor(viewHolder.tvNetProfitChange.getContext(), android.R.color.transparent));
                viewHolder.tvNetProfitChange.setText("" + Helper.formatPercent(Math.abs(entry.profit_percent)));
            }

            // The net profit text colour follows its sign, and is white when the value is exactly
            // zero.
            if (entry.pl_net > 0) {
                viewHolder.tvNetProfit.setTextColor(ContextCompat.getColor(viewHolder.tvNetProfitChange.getContext(), R.color.green));
            } else if (entry.pl_net < 0) {
                viewHolder.tvNetProfit.setTextColor(ContextCompat.getColor(viewHolder.tvNetProfitChange.getContext(), R.color.red));
            } else {
                viewHolder.tvNetProfit.setTextColor(ContextCompat.getColor(viewHolder.tvNetProfitChange.getContext(), android.R.color.white));
            }

            // The name has its own listener, so a tap on it opens the stock detail screen instead
            // of reaching the row's announcement click in ViewHolder.onClick.
            viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured when this row was bound; positions past the
                    // last report are ignored.
                    if (position > listModels.size()) {
                        return;
                    }

                    Intent intent = new Intent(viewHolder.tvName.getContext(), StockDetailActivity.class);
                    intent.putExtra("Stock_Code", entry.code);
                    viewHolder.tvName.getContext().startActivity(intent);
                }
            });
        }
        Log.i(TAG, "onBindViewHolder");
    }

    /**
     * Builds a query of fixed chart options, adds user_id and access_token for a logged-in user,
     * appends it to the fixed chart path under the configured API host and loads the result. The
     * Uri.Builder has no scheme, host or path, so its string is only the query, e.g.
     * "?type=full&theme=dark&os=android", which is why it can be concatenated onto the path.
     */
    private void loadWebview(WebView webView, final ProgressBar progressBar) {
        final Context context = webView.getContext();
        Uri.Builder builder = new Uri.Builder();
        builder
                .appendQueryParameter("type", "full")
                .appendQueryParameter("theme", "dark")
                .appendQueryParameter("os", "android")
        ;

        if (UserModel.isLogin(context)) {
            builder.appendQueryParameter("user_id", String.valueOf(new User(context).getUserModel().id));
            builder.appendQueryParameter("access_token", new User(context).getUserModel().accessToken);
        }

        String query = builder.build().toString();
        // Only the path is logged, without the query that carries the user credentials.
        Log.i(TAG, SettingsActivity.apiHost(context) + "/v2/stocks/profit_chart/6947");

        webView.loadUrl(SettingsActivity.apiHost(context) + "/v2/stocks/profit_chart/6947" + query);

        // JavaScript and DOM storage are turned on for the chart page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.parseColor("#303030"));
        Log.i(TAG, context.getFilesDir().getPath());
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // The client keeps every navigation inside this WebView and toggles the progress bar and
        // the WebView's visibility around page loads and errors.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.i(TAG, "onPageStarted");
                // Shows the WebView again if an earlier load error hid it, so a later navigation
                // can bring it back.
                webView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true in both branches stops WebView's own handling: a link whose URL
                // contains the fixed host name is dropped, and any other link is loaded into this
                // same WebView.
                if (!request.getUrl().toString().contains("tradingview.com")) {
                    webView.loadUrl(request.getUrl().toString());
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // hide webview when the page itself fails to load
                if (request.isForMainFrame()) {
                    webView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // This older callback hides the WebView on any error it reports, without the
                // main-frame check of the newer overload.
                webView.setVisibility(View.INVISIBLE);
            }


            // Counterpart of the request-based overload above for older API levels, with the same
            // drop-or-load rule.
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.contains("tradingview.com")) {
                    webView.loadUrl(url);
                }
                return true;
            }
        });
    }

    /**
     * Like hideFooter, this only sets the flag that is read when the footer is next bound.
     */
    public void showFooter() {
        hideFooter = false;
    }

    /**
     * Holder for report rows and for the footer; a click on the row opens the report's
     * announcement.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvName, tvDPS, tvEPS, tvAnnouncedDate, tvNetProfit, tvRevenue,
                tvCurrentQuarter, tvQuarterDateEnd, tvNetProfitChange;
        FrameLayout viewFooter;
        int count = 0;
        WebView webView;
        ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);

            this.tvName = (TextView) itemView.findViewById(R.id.tvName);
            this.tvAnnouncedDate = (TextView) itemView.findViewById(R.id.tvAnnouncedDate);
            this.tvCurrentQuarter = (TextView) itemView.findViewById(R.id.tvCurrentQuarter);
            this.tvQuarterDateEnd = (TextView) itemView.findViewById(R.id.tvQuarterDateEnd);
            this.tvEPS = (TextView) itemView.findViewById(R.id.tvEPS);
            this.tvNetProfit = (TextView) itemView.findViewById(R.id.tvNetProfit);
            this.tvNetProfitChange = (TextView) itemView.findViewById(R.id.tvNetProfitChange);
            this.tvRevenue = (TextView) itemView.findViewById(R.id.tvRevenue);
            this.tvDPS = (TextView) itemView.findViewById(R.id.tvDPS);
            this.viewFooter = (FrameLayout) itemView.findViewById(R.id.viewFooter);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Log.i(TAG, "Clicked " + getAdapterPosition());
            // Position 0 is the header and positions beyond size are the footer, so neither has a
            // model to open.
            if (getAdapterPosition() > listModels.size() || getAdapterPosition() <= 0) {
                return;
            }

            // The position is shifted by one for the header, so adapter position 1 opens
            // listModels.get(0); the announcement screen receives the stock code, the report's
            // ref_url and stepFurther set to true.
            RecentFinancialReportModel model = listModels.get(getAdapterPosition() - 1);
            Intent intent = new Intent(view.getContext(), AnnouncementActivity2.class);
            Bundle bundle = new Bundle();

            bundle.putString("Stock_Code", model.code);
            bundle.putString("url", model.ref_url);
            bundle.putBoolean("stepFurther", true);

            intent.putExtras(bundle);
            view.getContext().startActivity(intent);
        }
    }

    /**
     * Holder for the header row: only the WebView and its progress bar are looked up, and its
     * click does nothing beyond logging.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvName, tvDPS, tvEPS, tvAnnouncedDate, tvNetProfit, tvRevenue,
                tvCurrentQuarter, tvQuarterDateEnd, tvNetProfitChange;
        FrameLayout viewFooter;
        int count = 0;
        WebView webView;
        ProgressBar progressBar;

        public ViewHolder2(View itemView) {
            super(itemView);

            this.progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            this.webView = (WebView) itemView.findViewById(R.id.webView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Log.i(TAG, "Clicked " + getAdapterPosition());
        }
    }
}
