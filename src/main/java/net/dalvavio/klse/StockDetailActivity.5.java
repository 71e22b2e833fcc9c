package net.dalvavio.klse;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.safedk.android.utils.Logger;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.model.CommentModel;
import net.dalvavio.klse.model.WarrantModel;
import net.dalvavio.klse.rest.RestComment;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stock detail screen: fills the basic, warrant, related-warrant and dividend views for one stock
 * and loads its news preview and comment preview from the API.
 */
public class StockDetailActivity extends SherlockTrackedFragmentActivity {

    int mProgressCounter = 0;

    String TAG;
    public Stock stock;

    TextView textName;
    TextView textCode;
    TextView textPrice;

    public String Stock_Code;

    private void stockInfos(String Stock_Name, String Stock_Code, String Stock_Sector, String Stock_Price) {
        this.textName.setText(Stock_Name);
        this.textCode.setText(Stock_Code + "");
        this.textPrice.setText(Stock_Price);
    }

    /**
     * Builds the target-price screen intent from the current stock's code, name and price. stock
     * must be non-null here.
     */
    private Intent targetPriceIntent() {
        Intent intent = new Intent(StockDetailActivity.this, TargetPriceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("StockCode", stock.code);
        bundle.putString("StockName", stock.name);
        bundle.putDouble("StockPrice", stock.price);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * The grouping separator is fixed to a comma whatever the locale, e.g. 1234567 becomes
     * "1,234,567". Input is an int, so no decimals appear.
     */
    public String numberFormat(int num) {
        DecimalFormat format = new DecimalFormat();
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(',');
        format.setDecimalFormatSymbols(symbols);
        return format.format(num);
    }


    SwipeRefreshLayout swipeRefreshLayout;

    List<CommentModel> listCommentModels;
    NewsAdapter newsAdapter;

    StockCommentsAdapter stockCommentsAdapter;
    StockDetailFragmentAdapter stockDetailFragmentAdapter;

    public StockDetailBasic stockDetailBasic;
    public StockDetailWarrantFragment stockDetailWarrantFragment;
    public StockDetailRelatedWarrantsFragment stockDetailRelatedWarrantsFragment;
    public DividendsFragment dividendsFragment;
    ListView listViewNews;

    public final List<NewsModel> listNewsModels;

    /**
     * Gson target for the news response: the field name must match the "articles" key in the JSON.
     */
    class Article {
        public ArrayList<NewsModel> articles;
    }

    /**
     * Returns early when stock is null, so none of the views are filled.
     */
    public void addTextToRow() {
        MyLog.i(TAG, "addTextToRow");
        if (stock == null) {
            Log.i(TAG, "stock is null");
            return;
        }

        // An error in addBasic is caught and logged, so the financial report below is still built.
        try {
            addBasic();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The preference defaults to true, so the list view is used unless the user turned it off.
        // The value is stored on the adapter's static field so the adapter uses the same choice.
        StockDetailFragmentAdapter.financialListView = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("details.financialListView", true);
        if (StockDetailFragmentAdapter.financialListView) {
            addFinancialReportListView();
            return;
        }

        TableLayout tableLayout = (TableLayout) findViewById(R.id.my_table);
        if (tableLayout != null) {
            // build the table once the layout is attached
            tableLayout.post(new Runnable() {
                @Override
                public void run() {
                    addFinancialReportTableView();
                }
            });
        }
    }

    public void getNews() {
        newsAdapter = new NewsAdapter(this.mContext, listNewsModels);
        newsAdapter.stockCode = stock.code;
        // The preview asks for two items (size=2 in the URL), and startItem is kept at the same
        // value.
        newsAdapter.startItem = 2;

        newsAdapter.showSummary = false;

        OkHttpClient okHttpClient = new OkHttpClient();

        String langs = "";
        // Both language preferences default to on. With both on, langs is "zh,en", and the query
        // ends in "&size=2&lang=zh,en".
        if (PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("pref_news.lang.zh", true)) {
            langs += "zh";
        }
        if (PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("pref_news.lang.en", true)) {
            langs += ",en";
        }

        String url = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/api/?a=news&page=0&code=" + Stock_Code + "&size=2&lang=" + langs)
                .newBuilder()
                .build().toString();
        MyLog.d(TAG, url);

        final Request request = new Request.Builder()
                .url(url)
                .build();

        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();

        final Handler mainHandler = new Handler(mContext.getMainLooper());

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The work is posted to the main looper because OkHttp runs this callback
                        // on a background thread, and the progress counter, indicator and toast
                        // all belong to the UI thread.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mProgressCounter--;
                                setIndeterminateProgress(false);
                                Toast.makeText(mContext, "Connect timeout. Try again later.", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (!response.isSuccessful()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mProgressCounter--;
                                    setIndeterminateProgress(false);
                                    Toast.makeText(mContext, "Response issue (" + response.code() + ").", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                } else {
                    // The body is read here, on the callback thread, because reading it is network
                    // I/O that must not run on the main thread. The body can only be read once, so
                    // the Runnable below uses this copy.
                    final String stringJson = response.body().string();
                    try {
                        mainHandler.post(new Runnable() {
                            public void run() {

                                TextView commentEmptyText = (TextView) findViewById(R.id.newsEmptyText);
                                if (commentEmptyText != null) {
                                    commentEmptyText.setVisibility(View.GONE);
                                }
                                // IMPORTANT!!!!!!!!!!
                                P3.d_2.h().i(P3.e_2.a(mContext));

                                String json = stringJson;
                                if (json == null) {
                                    Toast.makeText(mContext, "Empty response", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                Log.i(TAG, json);

                                listViewNews = (ListView) findViewById(R.id.news_list_items);
                                if (listViewNews == null) {
                                    return;
                                }
                                listViewNews.setAdapter(newsAdapter);
                                listViewNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // send further code to NewsPagerActivity
                                        Intent intent = new Intent(mContext, NewsPagerActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("itemNo", position);
                                        bundle.putInt("page", 0);
                                        // page 0 and startItem 2 match the request above (page=0,
                                        // size=2) and newsAdapter.startItem, so the pager can
                                        // carry on from the two items already shown.
                                        bundle.putInt("startItem", 2);
                                        bundle.putString("Stock_Code", stock.code);
                                        // The whole list is passed as JSON, together with the
                                        // tapped position, so the pager can open on the same
                                        // article.
                                        bundle.putString("listNewsModels", new Gson().toJson(listNewsModels));
                                        intent.putExtras(bundle);
                                        // Request code 1. onActivityResult passes the result on to
                                        // stockDetailBasic.
                                        startActivityForResultChecked(StockDetailActivity.this, intent, 1);
                                    }

                                    public void startActivityForResultChecked(ComponentActivity activity, Intent intent, int requestCode) {
                                        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
                                        if (intent == null) {
                                            return;
                                        }
                                        activity.startActivityForResult(intent, requestCode);
                                    }
                                });

                                // This date pattern is what the article dates are parsed with. The
                                // Gson built earlier with "yyyy-MM-dd" is not used for this parse.
                                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                                Article convertedResult;

                                try {
                                    convertedResult = gson.fromJson(json, Article.class);
                                } catch (Exception e) {
                                    Toast.makeText(mContext, "Parsing issue.", Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                    return;
                                }

                                if (convertedResult == null) {
                                    return;
                                }

                                // An empty article list shows the empty message and returns early,
                                // so rows from an earlier load stay in the list.
                                if (convertedResult.articles.size() == 0) {
                                    if (commentEmptyText != null) {
                                        ((TextView) findViewById(R.id.newsEmptyText)).setVisibility(View.VISIBLE);
                                        ((TextView) findViewById(R.id.newsEmptyText)).setText("No News at the moment.");
                                    }
                                    return;
                                }

                                // The list is cleared and refilled in place, not replaced, because
                                // newsAdapter was built on this same list object and would not see
                                // a new one.
                                listNewsModels.clear();
                                listNewsModels.addAll(convertedResult.articles);

                                // The list height is set to fit its items after the data changes,
                                // so every loaded row stays visible.
                                Helper.setListViewHeightBasedOnItems(listViewNews);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void getWarrantComments() {
        Log.i(TAG, "getWarrantComments");
        // Falls back to the activity itself when no context was set.
        if (this.mContext == null) {
            this.mContext = this;
        }

        if (this.mContext == null) {
            Log.i(TAG, "context is null");
            return;
        }

        // A new comments adapter is built on listCommentModels on every call.
        this.stockCommentsAdapter = new StockCommentsAdapter(this.mContext, listCommentModels);

        if (this.stockDetailFragmentAdapter != null && this.stockDetailWarrantFragment != null) {
            final View view = this.stockDetailWarrantFragment.getView();
            RelativeLayout viewCommentsHeader = view.findViewById(R.id.viewCommentsHeader3);
            viewCommentsHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "viewCommentsHeader clicked.");
                    Intent intent = new Intent(StockDetailActivity.this, StockCommentsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("stockCode", Stock_Code);
                    bundle.putString("stockName", stock.name);
                    bundle.putBoolean("stepFurther", false);
                    intent.putExtras(bundle);
                    startActivityChecked(StockDetailActivity.this, intent);
                }

                public void startActivityChecked(Context context, Intent intent) {
                    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                    if (intent == null) {
                        return;
                    }
                    context.startActivity(intent);
                }
            });

            // With comment preview off, no request is made; the empty text is hidden and the "view
            // comments" link is shown instead.
            if (!PreferenceManager.getDefaultSharedPreferences(this.mContext).getBoolean("pref.comment.preview", true)) {
                this.stockDetailWarrantFragment.getView().findViewById(R.id.commentEmptyText3).setVisibility(View.GONE);
                this.stockDetailWarrantFragment.getView().findViewById(R.id.txtViewComments3).setVisibility(View.VISIBLE);
            } else {
                if (PreferenceManager.getDefaultSharedPreferences(this.mContext).getBoolean("pref.comment.preview", true)) {
                    // Create RestComment object
                    RestComment restPost = new RestComment(this.mContext); // this is the Activity
                    // Implement Method onGetCompleted to return server response
                    Bundle bundle = new Bundle();
                    // Ask for only 2 comments, each with repliesPreviewCount replies, for the
                    // preview.
                    bundle.putString("size", "2");
                    bundle.putString("replies", String.valueOf(stockCommentsAdapter.repliesPreviewCount));
                    restPost.setParameters(bundle);

                    restPost.get(Stock_Code, "stock", new RestComment.GetCallback() {
                        @Override
                        public void onGetCompleted(List<CommentModel> remoteCommentModels, RestComment.ResponseData responseData) {
                            Log.i(TAG, "onGetCompleted");
                            loadDatatoRecyclerView(remoteCommentModels);
                        }

                        @Override
                        public void onError(int httpStatusCode) {
                            // Only 401 shows a message. Any other status code leaves the comment
                            // section as it is.
                            if (httpStatusCode == 401) {
                                Toast toast = Toast.makeText(mContext, "Invalid login. Try re-login.", Toast.LENGTH_LONG);
                                toast.show();
                                return;
                            }

                        }
                    });
                }
            }
        }
    }

    public void init() {

        initChartButton(R.id.stockdetail1btn);
        initChartButton(R.id.stockdetail2btn);

        initChartingButton(R.id.stock_detail_trade_summary_id);

        initHeadlinesButton();
        initCompanySummaryButton();

        initProfitLossAddButton();

        // A value of 0 means the stock has no historical data, so its chart button is hidden.
        // has_charting works the same way for the trade summary button.
        if (stock.has_historical == 0) {
            findViewById(R.id.stockdetail1btn).setVisibility((View.GONE));
        }

        if (stock.has_charting == 0) {
            findViewById(R.id.stock_detail_trade_summary_id).setVisibility(View.GONE);
        }

    }



    void TradeSummary() {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("title", "Trade Summary");
        // Example: for code "1234" the page is apiHost +
        // "/v2/stocks/trade_summary/1234?theme=dark&os=android".
        intent.putExtra("url", SettingsActivity.apiHost(mContext) + "/v2/stocks/trade_summary/" + stock.code + "?theme=dark&os=android");
        startActivityLogged(this, intent);
    }

    /**
     * state 0 is highlighted, 1 is off, 2 is on. Any other value leaves the view unchanged.
     */
    private void textSetIndicator(TextView tv, int state) {
        if (state == 0) {
            tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.on_highlight_indicator));
            tv.setTextColor(getResources().getColor(R.color.white));
        } else if (state == 1) {
            tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.off_indicator));
            tv.setTextColor(getResources().getColor(R.color.black));
        } else if (state == 2) {
            tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.on_indicator));
            tv.setTextColor(getResources().getColor(R.color.text_stand_color));
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Data is reloaded for both landscape and portrait with the same flag. Any other
        // orientation value skips the reload.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fillData(Stock_Code, false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            fillData(Stock_Code, false);
        }

        int currentOrientation = getResources().getConfiguration().orientation;

        // The ad helper is destroyed and built again so the ad matches the new configuration.
        adHelper.destroy();
        adHelper = new AdHelper(this);

    }

    public void initOrientation() {

        TableLayout table_layout = (TableLayout) this.findViewById(R.id.my_table);
        if (table_layout != null) {
            int currentOrientation = this.getResources().getConfiguration().orientation;
        }
    }


    public void initSwipeToRefresh() {
        Log.i(TAG, "stock warrant: " + this.stock.warrant);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container_stock2);
        if (swipeRefreshLayout == null) {
            Log.i(TAG, "swipeRefreshLayout is null");
            return;
        }
        WarrantModel warrant = this.stock.warrant;

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Data is refreshed only when online, but the spinner is stopped in every case, so
                // it never stays spinning when offline.
                if (Connection.isOnline(net.dalvavio.klse.StockDetailActivity.this, true)) {
                    fillData(Stock_Code, true);

                    // Each fragment is checked for null because it may not have been created yet
                    // when the user pulls to refresh.
                    if(stockDetailRelatedWarrantsFragment != null){
                        stockDetailRelatedWarrantsFragment.fetchRemote();
                    }
                    getMarketDepthApi();

                    if(dividendsFragment != null){
                        dividendsFragment.fetchRemote();
                    }

                    if(stockDetailBasic != null){
                        stockDetailBasic.getNews();
                        stockDetailBasic.getAnnoucements();
                        stockDetailBasic.getComments();
                        stockDetailBasic.getPosts();
                        stockDetailBasic.setupComponentText();
                        stockDetailBasic.setupQuickChart();
                        stockDetailBasic.setupStats();
                    }
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.i(TAG, "onActivityResult");

        // Results are ignored until the fragment adapter exists.
        if (this.stockDetailFragmentAdapter == null) {
            return;
        }

        if (this.stockDetailBasic != null) {
            this.stockDetailBasic.onActivityResult(requestCode, resultCode, data);
        }

    }
}
