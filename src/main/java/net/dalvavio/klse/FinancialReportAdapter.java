/*
 * Feeds a ListView with a stock's financial results. Row 0 holds the quarter/annual toggle, row 1
 * a chart web view, and each later row one result. The shared resultType field picks the mode: 0
 * binds rows from the quarter list given to the constructor, and 1 binds rows from
 * annualFinancialResults. fetch_annual_results fills that list in the background the first time
 * annual is chosen, then posts it back to the main thread. A toggle click changes resultType and
 * calls notifyDataSetChanged, so getCount, getItem and getView all follow the new mode. The code
 * field must be set before the chart row or the annual fetch runs, since both put it into their
 * URLs.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.dalvavio.klse.helper.ColorHelper;
import net.dalvavio.klse.helper.DeviceHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Also serves as a click listener whose only action is to refresh all rows.
 */
public class FinancialReportAdapter extends BaseAdapter  implements View.OnClickListener {

    String TAG = "FinancialReport";
    private Context context;
    private List<FinancialReportModel> listRecords;
    private String type;
    /**
     * Stock code placed in the chart and annual-results URLs.
     */
    String code;
    /**
     * Sent as the stock_name extra when a quarter row's AI insight button opens
     * FinancialReportAiActivity.
     */
    String stockName;
    /**
     * 0 selects quarter results and 1 annual results; it decides the data list, the chart URL and
     * the row layout.
     */
    int resultType = 0;
    private boolean reloadWeb = false;
    /**
     * Only replaced on the main thread, and in place, so the adapter keeps reading the same list
     * object.
     */
    public List<AnnualFinancialResult> annualFinancialResults  = new ArrayList<AnnualFinancialResult>();

    /**
     * Type ids returned by getItemViewType; the ListView recycler needs them to stay within 0 to
     * getViewTypeCount()-1.
     */
    private class VIEW_TYPES {
        public static final int Header = 0;
        public static final int Normal = 1;
        public static final int Option = 2;
        public static final int Footer = 3;
    }

    /**
     * listRecords is kept by reference, so later changes to that list show after
     * notifyDataSetChanged.
     */
    public FinancialReportAdapter(Context context, List<FinancialReportModel> listRecords, String type) {
        this.context = context;
        this.listRecords = listRecords;
        this.type = type;
    }

    public FinancialReportAdapter(Context context, List<FinancialReportModel> listRecords) {
        this.context = context;
        this.listRecords = listRecords;
    }

    /**
     * Shared by all binders; each inflation path fetches it again before use.
     */
    LayoutInflater inflater;

    @Override
    public boolean isEnabled(int position) {
        if (position != AdapterView.INVALID_POSITION) {
            return true;
        } else {
            return false;
        }
    }



    @Override
    public int getCount() {
        int count = 0;
        if (this.resultType == 0) {
            count = this.listRecords.size();
        } else  {
            count = this.annualFinancialResults.size();
        }
        return 2+ count;
    }

    @Override
    public Object getItem(int i) {
        Object o = new Object();
        if (i == 0 || i == 1) {
            return o;
        }

        if (this.resultType == 0 ) {
            return listRecords.get(i-2);
        } else {
            return annualFinancialResults.get(i-2);
        }


    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 ) {
            return VIEW_TYPES.Option;
        } else if (position == 1) {
            return VIEW_TYPES.Header;
        } else {
            return VIEW_TYPES.Normal;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Points the given web view at the server's profit chart for this stock and ties its page
     * events to the given progress bar. The Uri.Builder has no scheme or path, so toString yields
     * only the "?type=full&theme=dark..." query, which is appended after the stock code.
     */
    private void loadWebview(WebView webview, ProgressBar progressBar) {
        Context context = webview.getContext();
        Uri.Builder builder = new Uri.Builder();
        builder
                .appendQueryParameter("type", "full")
                .appendQueryParameter("theme", "dark")
                .appendQueryParameter("os", "android")
                .appendQueryParameter("uid", String.valueOf(UserModel.id(context)))
                .appendQueryParameter("device_manufacturer", DeviceHelper.getManufacturer());
        // colour string without its leading "#" and alpha part
        builder.appendQueryParameter("bgcolor", context.getResources().getString(R.color.chart_background_dark).substring(3));
        // The chartjs parameter is sent only when that preference has been stored at all;
        // otherwise it is left out.
        if (PreferenceManager.getDefaultSharedPreferences(context).contains("dev.show_chartjs")) {
            builder.appendQueryParameter("chartjs", String.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getInt("dev.show_chartjs", 0)));
        }

        UserModel.isLogin(context);

        String params = builder.build().toString();
        String url = "";
        // resultType picks the quarterly or the yearly chart endpoint; both use the same query
        // string.
        if (this.resultType == 0) {
            // quarter results
            url = SettingsActivity.apiHost(context) + "/v2/stocks/profit_chart/" + this.code + params;
            Log.i(TAG, url);
            webview.loadUrl(url);
        } else {
            url = SettingsActivity.apiHost(context) + "/v2/stocks/profit_chart_year/" + this.code + params;
            Log.i(TAG, url );
            webview.loadUrl(url);
        }



        webview.getSettings().setJavaScriptEnabled(true);
        webview.setBackgroundColor(Color.parseColor("#303030"));



        Log.i(TAG, context.getFilesDir().getPath());
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);



        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                String title = view.getTitle();
                if (title.contains("Errors")) {
                    view.loadUrl("file:///android_asset/chart_error.html");
                } else {
                    progressBar.setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.i(TAG, "onPageStarted");
                view.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            }

            // On newer API levels this also fires for failing subresources; only a failure of the
            // page itself replaces the whole chart with the error page.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.i(TAG, "receivedError1");
                if (request.isForMainFrame()) {
                    view.loadUrl("file:///android_asset/chart_error.html");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.contains("tradingview.com")) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                String url = webResourceRequest.getUrl().toString();
                if (!url.contains("tradingview.com")) {
                    webView.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                Log.i(TAG, "receivedError2");
                webView.loadUrl("file:///android_asset/chart_error.html");
            }

        });
    }

    /**
     * Fetches the yearly results for code on an OkHttp background thread. The parsed list reaches
     * the main thread through mainHandler, where it replaces annualFinancialResults and refreshes
     * the list. A failed call or a non-success response leaves the current list unchanged.
     */
    public void fetch_annual_results() {
        OkHttpClient client = new OkHttpClient();
        User user = new User(this.context);
        user.getUserModel();
        String url = HttpUrl.parse(SettingsActivity.apiHost(this.context) + "/api/?code=" + this.code + "&a=annual_financial_results" ).newBuilder()
                .build().toString();
        Log.i(TAG,url);

        Request request = new Request.Builder()
                .url(url)
                .build();

        new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        // OkHttp callbacks run off the main thread, so adapter data is changed only through this
        // handler on the main looper.
        final Handler mainHandler = new Handler(this.context.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();

                // Fail on hitting API
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is read before the status check and both
                // branches use mMessage.
                final String mMessage = response.body().string();
                MyLog.d(TAG, mMessage);
                if (!response.isSuccessful()) {
                    // Fail on getting the response
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                } else {
                    Log.i(TAG, mMessage);
                    try {
                        JSONTokener tokener = new JSONTokener(mMessage);
                        JSONObject root = (JSONObject) tokener.nextValue();
                        // Parsed into a list of its own, which replaces the shown one on the main
                        // thread. If parsing fails part way, the shown list stays as it was.
                        final List<AnnualFinancialResult> results = new ArrayList<AnnualFinancialResult>();
                        // A missing "data" array gives null, and length() then throws into the
                        // catch below, leaving the list as it was.
                        JSONArray dataJsonArray = root.optJSONArray("data");

                        for (int i = 0; i < dataJsonArray.length(); i++) {
                            JSONObject record = dataJsonArray.getJSONObject(i);
                            AnnualFinancialResult result = new AnnualFinancialResult();
                            // getString throws when financial_year_end is missing, and parse
                            // throws on a value not in yyyy-MM-dd form. Either case ends in the
                            // catch and discards the whole batch.
                            String endDateString = record.getString("financial_year_end");
                            result.financial_year_end = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(endDateString);
                            result.id = record.optString("id");
                            result.code = record.optString("code");
                            result.revenue = record.optLong("revenue");
                            result.pl_net = record.optLong("pl_net");
                            // Absent numbers fall back to 0, so the rows show zero instead of
                            // failing. figure_unit falls back to 1, so multiplying by it leaves a
                            // figure as sent.
                            result.prev_revenue = record.optLong("prev_revenue",0);
                            result.year_pl_net = record.optLong("year_pl_net",0);
                            result.year_revenue = record.optLong("year_revenue", 0);
                            result.year_eps = record.optDouble("year_eps",0.0d);
                            result.year_pl_net_change = record.optDouble("year_pl_net_change", 0.0d);
                            // ref_url can end up null, empty or the text "null"; getListViewAnnual
                            // treats all three alike.
                            result.ref_url = record.optString("ref_url", null);
                            result.figure_unit = record.optLong("figure_unit", 1);
                            results.add(result);
                        }
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing and then adding in place keeps the same list object
                                // that getCount and getItem read.
                                annualFinancialResults.clear();
                                annualFinancialResults.addAll(results);
                                FinancialReportAdapter.this.notifyDataSetChanged();
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        getItemViewType(position);
        if (position >= 2) {
            convertView = getListView(position, convertView, parent);
        } else if (position == 0) {
            convertView = getOptionView(position, convertView, parent);
        } else if (position == 1) {
            convertView = getWebView(position, convertView, parent);
        }


        return convertView;
    }

    /**
     * Binds one quarter row, or hands over to getListViewAnnual in annual mode. A recycled view is
     * reused only if its tag is a quarter ViewHolder, since a data row may last have shown an
     * annual result.
     */
    public View getListView(int position, View convertView, ViewGroup parent) {
        if (this.resultType == 1) {
            return getListViewAnnual(position, convertView, parent);
        }

        FinancialReportAdapter.ViewHolder holder1 = null;
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            Typeface defaultTypeFace = SettingsActivity.defaultTypeFace(this.context);
            holder1 = new FinancialReportAdapter.ViewHolder();
            convertView = inflater.inflate(R.layout.list_financial_report2, null);
            convertView.setClickable(false);
            convertView.setFocusable(false);
            convertView.setEnabled(false);
            holder1.textFinancialDate = (TextView) convertView.findViewById(R.id.financial_report_list_quarter_date);
            holder1.textFinancialDate.setTypeface(defaultTypeFace);
            holder1.textEPS = (TextView) convertView.findViewById(R.id.financial_report_list_eps);
            holder1.textNTA = (TextView) convertView.findViewById(R.id.financial_report_list_nta);
            holder1.textRevenue = (TextView) convertView.findViewById(R.id.financial_report_list_revenue);
            holder1.textEarn = (TextView) convertView.findViewById(R.id.financial_report_list_earn);
            holder1.textQuarter = (TextView) convertView.findViewById(R.id.financial_report_list_quarter);
            holder1.textPlNetChange = (TextView) convertView.findViewById(R.id.financial_report_list_pl_net_change);
            holder1.view = convertView.findViewById(R.id.financial_report_list_pl_net_change_group);
            holder1.viewFinancialYear = convertView.findViewById(R.id.financial_report_list_financial_year_group);
            holder1.textFinancialYear = (TextView) convertView.findViewById(R.id.financial_report_list_financial_year);
            holder1.aiInsightButton = convertView.findViewById(R.id.ai_insight_button);
            convertView.setTag(holder1);
        } else {
            holder1 = (FinancialReportAdapter.ViewHolder) convertView.getTag();
        }
        new DecimalFormat("#,###");

        // With no records, or with a position past the end of the list, the view is returned as it
        // is, without binding.
        if (this.listRecords.size() ==  0) {
            return convertView;
        }

        FinancialReportModel entry;
        try {
            entry = this.listRecords.get(position - 2);
        } catch (Exception e) {
            return convertView;
        }

        holder1.textFinancialDate.setText(entry.quarter_date_end);
        holder1.textEPS.setText(entry.EPS);
        holder1.textNTA.setText(entry.NTA);
        // Figures are scaled by figure_unit before shortening, so a revenue of 1500 with a
        // figure_unit of 1000 is passed on as 1500000.
        holder1.textRevenue.setText(Helper.getShortNumberFigure( entry.revenue * entry.figure_unit));
        holder1.textEarn.setText(Helper.getShortNumberFigure( entry.profit_loss * entry.figure_unit));

        holder1.textQuarter.setText(entry.current_quarter);

        // A NaN change hides the badge. Otherwise the sign picks the drawable and the arrow, and
        // the magnitude is shown: -12.5 becomes "↘12.5%", while 0.0 shows "0.0%" with no arrow and
        // no new background.
        if (!Double.isNaN(entry.pl_net_change)) {
            holder1.textPlNetChange.setVisibility(View.VISIBLE);
            String arrow = "";
            if (entry.pl_net_change > 0) {
                holder1.textPlNetChange.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_net_change_up));
                arrow = "↗";
            } else if (entry.pl_net_change < 0) {
                holder1.textPlNetChange.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_net_change_down));
                arrow = "↘";
            }
            holder1.textPlNetChange.setText(arrow + String.valueOf(Math.abs(entry.pl_net_change)) + "%");
        } else {
            holder1.textPlNetChange.setText("");
            holder1.textPlNetChange.setVisibility(View.GONE);
        }

        // Profit is coloured green and loss red; exactly zero keeps the colour the view already
        // had.
        if (entry.profit_loss > 0) {
            holder1.textEarn.setTextColor(ColorHelper.backgroundGreen());
        } else if (entry.profit_loss < 0) {
            holder1.textEarn.setTextColor(ColorHelper.LightRed());
        }

        // A financial-year header goes above the first record (position 2) and above any record
        // whose year end differs from the record before it (index position-3). If indexes 0 and 1
        // share a year end and index 2 has another, headers show at positions 2 and 4.
        if (!Helper.stringEmpty(entry.financial_year_end) && ((position >= 3 && !entry.financial_year_end.equals(this.listRecords.get(position-3).financial_year_end)) || position == 2) ) {
            MyLog.i(TAG, "financial year end: " +  entry.financial_year_end);
            holder1.viewFinancialYear.setVisibility(View.VISIBLE);
            try {
                Date date =  new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(entry.financial_year_end);
                // The header shows the month and year in upper-case US English. If parsing fails,
                // the header stays visible with whatever text it already had.
                holder1.textFinancialYear.setText(new SimpleDateFormat("MMM yyyy",Locale.US).format(date).toUpperCase());
            } catch (Exception ex) {

            }
        } else {
            holder1.viewFinancialYear.setVisibility(View.GONE);
        }
        // The listener is set on every bind so that it captures this row's entry, not an entry
        // from an earlier use of a recycled view.
        holder1.aiInsightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), FinancialReportAiActivity.class);
                intent.putExtra("code", entry.code);
                intent.putExtra("stock_name", stockName);
                intent.putExtra("quarter_date", entry.quarter_date_end);
                view.getContext().startActivity(intent);
            }
        });
        // The button appears only when the record's has_summary is 1.
        if (entry.has_summary == 1) {
            holder1.aiInsightButton.setVisibility(View.VISIBLE);
        } else {
            holder1.aiInsightButton.setVisibility(View.GONE);
        }
        return convertView;
    }



    /**
     * Binds one annual row from annualFinancialResults. It inflates a new view when there is none
     * or the recycled one holds a quarter ViewHolder; any other tag is taken to be a
     * ViewHolderAnnual.
     */
    public View getListViewAnnual(int position, View convertView, ViewGroup parent) {

        FinancialReportAdapter.ViewHolderAnnual holder1 = null;
        if (convertView == null || convertView.getTag() instanceof FinancialReportAdapter.ViewHolder) {
            inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            Typeface defaultTypeFace = SettingsActivity.defaultTypeFace(this.context);
            holder1 = new FinancialReportAdapter.ViewHolderAnnual();

            convertView = inflater.inflate(R.layout.list_financial_report_annual, null);
            convertView.setClickable(false);
            convertView.setFocusable(false);
            convertView.setEnabled(false);
            holder1.textFinancialDate = (TextView) convertView.findViewById(R.id.financial_report_list_quarter_date);

            holder1.textFinancialDate.setTypeface(defaultTypeFace);
            holder1.textEPS = (TextView) convertView.findViewById(R.id.financial_report_list_eps);
            holder1.textNTA = (TextView) convertView.findViewById(R.id.financial_report_list_nta);
            holder1.textRevenue = (TextView) convertView.findViewById(R.id.financial_report_list_revenue);
            holder1.textEarn = (TextView) convertView.findViewById(R.id.financial_report_list_earn);
            holder1.textPlNetChange = (TextView) convertView.findViewById(R.id.financial_report_list_pl_net_change);
            holder1.imageReport = (ImageView) convertView.findViewById(R.id.financialReportImage);
            convertView.setTag(holder1);

        } else {
            holder1 = (FinancialReportAdapter.ViewHolderAnnual) convertView.getTag();
        }
        new DecimalFormat("#,###");

        if (this.annualFinancialResults.size() ==  0) {
            return convertView;
        }

        AnnualFinancialResult entry;
        try {
            entry = this.annualFinancialResults.get(position - 2);
        } catch (Exception e) {
            return convertView;
        }

        // Uses the yearly totals scaled by figure_unit, as the quarter rows do.
        holder1.textRevenue.setText(Helper.getShortNumberFigure( entry.year_revenue * entry.figure_unit));
        holder1.textEarn.setText(Helper.getShortNumberFigure( entry.year_pl_net * entry.figure_unit));
        holder1.textPlNetChange.setVisibility(View.GONE);
        // financial_year_end is never null here, because fetch_annual_results abandons any batch
        // whose date fails to parse.
        holder1.textFinancialDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            .format(entry.financial_year_end));
        if (entry.year_pl_net > 0) {
            holder1.textEarn.setTextColor(ColorHelper.backgroundGreen());
        } else if (entry.year_pl_net < 0) {
            holder1.textEarn.setTextColor(ColorHelper.LightRed());
        }

        // The formatPercent text is always replaced below: a non-zero change gets an arrow and its
        // magnitude, while zero or NaN empties and hides the badge.
        holder1.textPlNetChange.setText(Helper.formatPercent(entry.year_pl_net_change));
        if (!Double.isNaN(entry.year_pl_net_change) && entry.year_pl_net_change != 0.0) {
            holder1.textPlNetChange.setVisibility(View.VISIBLE);
            String arrow = "";
            if (entry.year_pl_net_change > 0) {
                holder1.textPlNetChange.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_net_change_up));
                arrow = "↗";
            } else if (entry.year_pl_net_change < 0) {
                holder1.textPlNetChange.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_net_change_down));
                arrow = "↘";
            } else {
                holder1.textPlNetChange.setBackgroundColor(this.context.getResources().getColor(android.R.color.transparent));
            }
            holder1.textPlNetChange.setText(arrow + String.valueOf(Math.abs(entry.year_pl_net_change)) + "%");
        } else {
            holder1.textPlNetChange.setText("");
            holder1.textPlNetChange.setVisibility(View.GONE);
        }


        // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not a
        // report link exists.
        if (entry.ref_url == null || entry.ref_url.equals("null") || entry.ref_url.equals("")) {
            holder1.imageReport.setVisibility(View.INVISIBLE);
        } else {
            holder1.imageReport.setVisibility(View.VISIBLE);
        }
        holder1.imageReport.setColorFilter(this.context.getResources().getColor(R.color.financial_report_icon_tint));
        holder1.imageReport.setAlpha(0.6f);

        return convertView;
    }

    /**
     * Child views of a quarter row, cached in the row's tag. The tag's class also tells
     * getListView and getListViewAnnual which layout a recycled row has.
     */
    static class ViewHolder {
        TextView textFinancialDate;
        RelativeLayout layout;
        View view;
        int position;
        TextView textEPS;
        TextView textNTA;
        TextView textRevenue;
        TextView textEarn;
        TextView textQuarter;
        TextView textPlNetChange;
        TextView textFinancialYear;
        View viewFinancialYear;
        TextView aiInsightButton;
    }

    /**
     * Child views of an annual row, cached in the row's tag.
     */
    static class ViewHolderAnnual {
        TextView textFinancialDate;
        RelativeLayout layout;
        TextView textEPS;
        TextView textNTA;
        TextView textRevenue;
        TextView textEarn;
        TextView textQuarter;
        TextView textPlNetChange;
        ImageView imageReport;
    }

    /**
     * The two toggle buttons of row 0.
     */
    static class ViewHolderOption {
        Button buttonQuarter;
        Button buttonAnnual;
    }

    /**
     * Parts of the chart row: one web view per result type, both sharing one progress bar.
     */
    static class ViewHolderChart {
        RelativeLayout layout;
        View view;
        WebView webView;
        WebView webViewAnnual;
        ProgressBar progressBar;
    }

    /**
     * Binds the toggle row. Clicks only change resultType and refresh the list. The buttons' look
     * is derived from resultType on each bind, so the next getView call restyles them.
     */
    public View getOptionView(int position, View convertView, ViewGroup parent) {
        FinancialReportAdapter.ViewHolderOption holder;
        if (convertView == null) {
            inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            holder = new FinancialReportAdapter.ViewHolderOption();

            convertView = inflater.inflate(R.layout.list_financial_report_option, null);
            holder.buttonQuarter = (Button) convertView.findViewById(R.id.financial_report_list_button_option_quarter);
            holder.buttonAnnual = (Button) convertView.findViewById(R.id.financial_report_list_button_option_annual);
            convertView.setTag(holder);
        } else {
            // recycle existing view if passed as parameter
            holder = (FinancialReportAdapter.ViewHolderOption) convertView.getTag();
        }

        // resultType switches at once, so the list is told at once. On the first annual choice
        // it shows no year until the fetch posts notifyDataSetChanged. Later choices reuse the
        // cached annual list.
        holder.buttonAnnual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultType == 1) {
                    // already selected so don't allow
                    return;
                }
                resultType = 1;

                if (FinancialReportAdapter.this.annualFinancialResults.size() == 0) {
                    FinancialReportAdapter.this.notifyDataSetChanged();
                    FinancialReportAdapter.this.fetch_annual_results();
                } else {
                    FinancialReportAdapter.this.notifyDataSetChanged();
                }
            }
        });

        holder.buttonQuarter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultType == 0) {
                    // already selected so don't allow
                    return;
                }
                resultType = 0;
                FinancialReportAdapter.this.notifyDataSetChanged();
            }
        });

        // The active mode's button is selected, white and disabled, and the other is enabled and
        // dark grey, so only a switch to the other mode can be tapped.
        if (this.resultType == 0) {
            holder.buttonQuarter.setSelected(true);
            holder.buttonQuarter.setTextColor(Color.WHITE);
            holder.buttonQuarter.setEnabled(false);

            holder.buttonAnnual.setEnabled(true);
            holder.buttonAnnual.setTextColor(Color.DKGRAY);

        } else if (this.resultType == 1) {
            holder.buttonAnnual.setEnabled(false);
            holder.buttonAnnual.setTextColor(Color.WHITE);
            holder.buttonAnnual.setSelected(true);

            holder.buttonQuarter.setEnabled(true);
            holder.buttonQuarter.setTextColor(Color.DKGRAY);
        }
        Log.i(TAG, "getOptionView");
        return convertView;
    }

    /**
     * Binds the chart row, keeping a separate web view for each mode so that switching back does
     * not reload a chart.
     */
    public View getWebView(int position, View convertView, ViewGroup parent) {
        FinancialReportAdapter.ViewHolderChart holder;
        if (convertView == null || !(convertView.getTag() instanceof FinancialReportAdapter.ViewHolderChart)) {
            inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            SettingsActivity.defaultTypeFace(this.context);
            holder = new FinancialReportAdapter.ViewHolderChart();
            convertView = inflater.inflate(R.layout.list_financial_report_chart, null);
            convertView.setClickable(false);
            convertView.setFocusable(false);
            convertView.setEnabled(false);
            holder.webView = (WebView) convertView.findViewById(R.id.chartwebview);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            holder.view = convertView.findViewById(R.id.seperator);
            holder.webViewAnnual = (WebView) convertView.findViewById(R.id.chartwebviewAnnual);
            convertView.setTag(holder);
        } else {
            // recycle existing view if passed as parameter
            holder = (FinancialReportAdapter.ViewHolderChart)  convertView.getTag();
        }


        // Both views start hidden; below, the active one is made visible and the other GONE so it
        // takes no space.
        holder.webView.setVisibility(View.INVISIBLE);
        holder.webViewAnnual.setVisibility(View.INVISIBLE);

        if (this.resultType == 0) {
            // each web view is loaded only once
            if (holder.webView.getTag() == null  ) {
                this.loadWebview(holder.webView, holder.progressBar);
                // Once marked, later binds reuse the loaded page, which keeps the code and mode it
                // was first loaded with.
                holder.webView.setTag(true);
            }
            holder.webViewAnnual.setVisibility(View.GONE);
            holder.webView.setVisibility(View.VISIBLE);
        } else if (this.resultType == 1) {
            if (holder.webViewAnnual.getTag() == null  ) {

                this.loadWebview(holder.webViewAnnual, holder.progressBar);
                holder.webViewAnnual.setTag(true);
            }

            holder.webViewAnnual.setVisibility(View.VISIBLE);
            holder.webView.setVisibility(View.GONE);
        }
        convertView.setVisibility(View.VISIBLE);
        // The row was inflated without a parent, so it has no list layout params; these make it
        // full width and as tall as its content.
        convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        this.reloadWeb = false;

        return convertView;
    }

    @Override
    public void onClick(View view) {
        // data is going to change
        notifyDataSetChanged();
    }

    /**
     * One yearly result as parsed by fetch_annual_results. Its figures are in units of
     * figure_unit, which defaults to 1.
     */
    class AnnualFinancialResult {
        Date financial_year_end;
        String id;
        String code;
        long ann_id;
        long revenue;
        long pl_net;
        long prev_revenue;
        long year_pl_net;
        long year_revenue;
        double year_eps;
        double year_pl_net_change;
        String ref_url;
        long figure_unit = 1;

    }
}
