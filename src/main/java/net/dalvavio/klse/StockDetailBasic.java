/*
 * Shows one stock's basic detail page: a WebView price chart, market stats, a link to component
 * stocks, and short previews of comments, announcements, followed ideas and news. onCreate copies
 * the Stock and its code, name and exchange out of the arguments; onCreateView inflates the layout
 * once and calls each section loader. Each loader checks a flag on the Stock and either hides its
 * section or fills it. OkHttp results arrive on a background thread and are posted to the main
 * looper, while RestComment and RestPost results go straight to their callbacks. The comment, news
 * and post lists are final or long-lived fields that are cleared and refilled in place, so the
 * adapters built on them see each new load.
 */
package net.dalvavio.klse;


import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.helper.ViewHelper;
import net.dalvavio.klse.model.CommentModel;
import net.dalvavio.klse.model.PostModel;
import net.dalvavio.klse.rest.RestComment;
import net.dalvavio.klse.rest.RestPost;
import net.dalvavio.klse.rest.UserModel;
import net.dalvavio.klse.view.CustomViewPager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class StockDetailBasic extends Fragment {

    AnnouncementsAdapter announcementsAdapter;
    /**
     * Built once in onCreateView over listNewsModels and attached to the ListView by
     * loadNewsIntoView, so the news rows always come from that field.
     */
    NewsAdapter newsAdapter;

    /**
     * Bundle key under which mContent is written in onSaveInstanceState and read back in onCreate.
     */
    private static final String KEY_CONTENT = "TestFragment:Content";
    private String TAG = "StockDetailBasic";
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;
    View rootView;
    ListView listViewNews;
    String stockCode;
    String stockName;
    String stockExchange;
    /**
     * Read by getComments after the first comment load; when true, the page scrolls to the comment
     * header once the comments are bound.
     */
    boolean scrollToComments = false;
    public StockDetailActivity stockDetailActivity;
    /**
     * Starts as an empty Stock and is replaced by the serialized Stock from the arguments in
     * onCreate. Its has* flags then decide which sections each setup method shows.
     */
    Stock stock = new Stock();
    /**
     * Holds the text saved and restored through KEY_CONTENT. It starts as "???" when there is no
     * saved state.
     */
    private String mContent = "???";
    /**
     * Set in onAttach, or lazily from getActivity(). Each loader retries getActivity() when this
     * is null and returns without touching the view if it is still null.
     */
    Context mContext;
    /**
     * Shared with stockCommentsAdapter and never reassigned. Loads clear and refill it, and
     * onActivityResult edits its items in place, so the adapter only needs a notify.
     */
    private final List<CommentModel> listCommentModels = new ArrayList<>();
    /**
     * Rebuilt on the OkHttp thread by getAnnoucements, then handed to loadAnnouncementsIntoView on
     * the main thread.
     */
    private List<AnnouncementsModel> announcementModels = new ArrayList<>();
    /**
     * Backing list of the PostsAdapter made in getPosts. onGetCompleted replaces its contents and
     * notifies that adapter.
     */
    private List<PostModel> posts = new ArrayList<>();
    /**
     * Backing list of newsAdapter. After addAd runs it may hold an ad placeholder at index 1
     * alongside the fetched articles.
     */
    private final List<NewsModel> listNewsModels = new ArrayList<>();
    StockCommentsAdapter stockCommentsAdapter;
    RecyclerView recyclerViewComments, recyclerViewPosts;
    View footerView;
    WebView webViewChart;
    boolean hasQuickChart;
    boolean hasNews;
    boolean hasStats;
    boolean hasComponentStocks;
    /**
     * Becomes true only when the chart page finishes without a main-page error. Once true,
     * setupQuickChart returns before reconfiguring or reloading the WebView.
     */
    boolean isChartLoaded = false;
    /**
     * Set by the WebView error callbacks and read and reset by onPageFinished, which fires after
     * them for the same load.
     */
    boolean webError = false;

    /**
     * Holder with one comments list, shaped for a JSON object that has a comments array.
     */
    class Comment {
        public ArrayList<CommentModel> comments;
    }

    /**
     * Holder with one articles list. getNews parses into StockDetailActivity.Article rather than
     * this class.
     */
    class Article {
        public ArrayList<NewsModel> articles;
    }

    // Inserts an ad placeholder as the second news item.
    private void addAd() {
        // Returns without inserting unless UserModel.id reports 1.
        if(UserModel.id(mContext) != 1) return;
        // Inserts only when the list has exactly one item, or when it has two or more and index 1
        // is not already an ad, so repeated calls never stack placeholders. Example: [A, B]
        // becomes [A, ad, B]; a second call sees isAd at index 1 and does nothing. [A] becomes [A,
        // ad]. An empty list stays empty.
        if((listNewsModels.size() >= 2 && listNewsModels.get(1).isAd == false) || listNewsModels.size() == 1) {
            final NewsModel data = new NewsModel();
            data.isAd = true;
            listNewsModels.add(1, data);
        }
    }

    /**
     * Builds the chart page URL from the API host, the stock's code and exchange, and the chart
     * preferences in SettingsHelper. The first load, the period buttons and the dividend toggle
     * all reload through it, so it always reflects the current preferences.
     */
    private String buildChartUrl() {
        String CHART_URL = SettingsActivity.apiHost(mContext.getApplicationContext()) + "/api/chart.php";
        UserModel.id(mContext);
        HttpUrl.Builder httpUrlBuilder = HttpUrl.parse(CHART_URL).newBuilder();
        httpUrlBuilder.addQueryParameter("code", stock.code);
        httpUrlBuilder.addQueryParameter("exchange", stock.exchange);
        httpUrlBuilder.addQueryParameter("period",  SettingsHelper.getChartPeriod(mContext));
        httpUrlBuilder.addQueryParameter("realtime",  SettingsHelper.isRealtimeSubscriber(mContext) ? "1" : "0");
        // getString on a colour resource yields text of the form #AARRGGBB; substring(3) drops the
        // hash and the alpha pair, so for example #ff1e1e1e is sent as 1e1e1e.
        httpUrlBuilder.addQueryParameter("bgcolor", mContext.getResources().getString(R.color.backgroundCard).substring(3));
        httpUrlBuilder.addQueryParameter("user_id", String.valueOf(UserModel.id(mContext)));
        // volume_unit is sent only together with volume=1. setupStats multiplies the market volume
        // by the same unit.
        if(SettingsHelper.getChartVolume(mContext)) {
            httpUrlBuilder.addQueryParameter("volume", "1");
            httpUrlBuilder.addQueryParameter("volume_unit", String.valueOf(SettingsHelper.getVolumeUnit(mContext)));
        }
        if(SettingsHelper.getChartCandle(mContext)) httpUrlBuilder.addQueryParameter("candle", "1");
        if(SettingsHelper.getChartTooltip(mContext)) httpUrlBuilder.addQueryParameter("tooltip", "1");
        // With touch enabled the bar spacing is also sent, taken from the static
        // SettingsHelper.prefChartBarSpacing rather than read through the context.
        if(SettingsHelper.getChartTouch(mContext)) {
            httpUrlBuilder.addQueryParameter("touch", "1");
            httpUrlBuilder.addQueryParameter("barSpacing", SettingsHelper.prefChartBarSpacing);
        }
        if(SettingsHelper.getChartDividendAdjust(mContext)) {
            httpUrlBuilder.addQueryParameter("div_adj", "1");
        }
        return httpUrlBuilder.build().toString();
    }

    /**
     * Puts the code, name and exchange as plain strings and the whole Stock as a Serializable into
     * the arguments. onCreate reads all four back, so the fields survive the fragment being
     * recreated from its arguments.
     */
    public static StockDetailBasic newInstance(Stock mStock, Context context) {
        StockDetailBasic fragment = new StockDetailBasic();

        Bundle args = new Bundle();
        args.putString("stockCode", mStock.code);
        args.putString("stockName", mStock.name);
        args.putString("stockExchange", mStock.exchange);
        args.putSerializable("stock", mStock);
        fragment.setArguments(args);
        return fragment;
    }

    private void hideBasicIndicators() {
        rootView.findViewById(R.id.layout_chart_basic_indicators).setVisibility(View.GONE);
    }

    /**
     * Tests the event's raw screen coordinates against a rectangle built from webViewLocation and
     * the chart's current width and height, logging the bounds first.
     */
    private boolean isTouchInsideWebViewChart(MotionEvent ev) {
        Rect webViewChartRect = new Rect ();
        int[] webViewLocation = new int[2];
        webViewChartRect = new Rect(webViewLocation[0], webViewLocation[1], webViewLocation[0] + webViewChart.getWidth(), webViewLocation[1] + webViewChart.getHeight());
        Log.i("event", "top " + String.valueOf(webViewChartRect.top));
        Log.i("event", "bottom " + String.valueOf(webViewChartRect.bottom));
        Log.i("event","motion x:" + String.valueOf(ev.getRawX()));
        if(webViewChartRect.contains((int)ev.getRawX(),(int)ev.getRawY())) return true;
        else return false;
    }

    /**
     * Binds the comment preview to the recycler. The "no comments" text is hidden first and shown
     * again only for an empty list, which returns before any adapter is attached.
     * stockCommentsAdapter must already exist, because getComments creates it before any fetch can
     * complete.
     */
    private void loadCommentstoRecyclerView(final List<CommentModel> listCommentModels) {
        TextView textViewNoComments = null;
        if(rootView.findViewById(R.id.linearLayoutNoComments) != null) {
            textViewNoComments = ((TextView)rootView.findViewById(R.id.linearLayoutNoComments));
            textViewNoComments.setVisibility(View.GONE);
        }

        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));

        recyclerViewComments = (RecyclerView) rootView.findViewById(R.id.recyclerViewComments);
        // Nested scrolling is turned off so the list moves with the enclosing page scroll view
        // instead of scrolling on its own.
        recyclerViewComments.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext);
        recyclerViewComments.setLayoutManager(layoutManager);


        if (recyclerViewComments == null) {
            Log.i(TAG, "listviewcomments is null");
            return;
        }

        // An empty result leaves the recycler without an adapter and shows the placeholder text,
        // but only if the layout contains that view.
        if (listCommentModels.size() == 0) {
            if(textViewNoComments != null) {
                ((TextView) rootView.findViewById(R.id.linearLayoutNoComments)).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.linearLayoutNoComments)).setText("No Comments at the moment.");
            }
            return;
        }

        // Preview mode shows one reply under each comment. getComments reads repliesPreviewCount
        // for its request parameters before this runs, so the first request carries the adapter's
        // initial value.
        stockCommentsAdapter.hasRepliesAdapter = true;
        stockCommentsAdapter.repliesPreviewCount = 1;
        recyclerViewComments.setAdapter(stockCommentsAdapter);
        // The footer is hidden because this is only a preview; the full list opens from the
        // comment header.
        stockCommentsAdapter.hideFooter();
        stockCommentsAdapter.notifyDataSetChanged();
    }

    public void setStock(Stock mStock) {
    }

    /**
     * Wires one period button. It starts highlighted when the stored period equals its code. A
     * click saves the period, rebuilds the URL and reloads the chart, then clears all eleven
     * period buttons and highlights only the clicked one.
     */
    private void setupChartButton(Button button, final String period) {
        if(SettingsHelper.getChartPeriod(mContext).equals(period)) {
            button.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.btn_borderless, mContext.getTheme()));
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The period is saved before buildChartUrl runs, because the URL reads the period
                // back from SettingsHelper.
                SettingsHelper.setChartPeriod(mContext, period);
                String CHART_URL = buildChartUrl();
                webViewChart.loadUrl(CHART_URL);
                MyLog.i(TAG, CHART_URL);

                View buttonChart1D = (Button) rootView.findViewById(R.id.button_chart_1_day);
                View buttonChart1W = (Button) rootView.findViewById(R.id.button_chart_1_week);
                View buttonChart1M = (Button) rootView.findViewById(R.id.button_chart_1_month);
                View buttonChart3M = (Button) rootView.findViewById(R.id.button_chart_3_month);
                View buttonChart6M = (Button) rootView.findViewById(R.id.button_chart_6_month);
                View buttonChart1Y = (Button) rootView.findViewById(R.id.button_chart_1_year);
                View buttonChart2Y = (Button) rootView.findViewById(R.id.button_chart_2_year);
                View buttonChart5Y = (Button) rootView.findViewById(R.id.button_chart_5_year);
                View buttonChart10Y = (Button) rootView.findViewById(R.id.button_chart_10_year);
                View buttonChart30Y = (Button) rootView.findViewById(R.id.button_chart_30_year);
                View buttonChartYTD = (Button) rootView.findViewById(R.id.button_chart_ytd);

                // One transparent drawable is shared by all the buttons being cleared.
                Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), android.R.color.transparent, mContext.getTheme());
                buttonChart1D.setBackground(drawable);
                buttonChart1W.setBackground(drawable);
                buttonChart1M.setBackground(drawable);
                buttonChart3M.setBackground(drawable);
                buttonChart6M.setBackground(drawable);
                buttonChart1Y.setBackground(drawable);
                buttonChart2Y.setBackground(drawable);
                buttonChart5Y.setBackground(drawable);
                buttonChart10Y.setBackground(drawable);
                buttonChart30Y.setBackground(drawable);
                buttonChartYTD.setBackground(drawable);

                // This runs after every button, the clicked one included, was cleared, so exactly
                // one button ends up highlighted.
                button.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.btn_borderless, mContext.getTheme()));
            }
        });
    }

    /**
     * Loads the two latest announcements. It returns early without a context or a root view, and
     * hides the section when hasAnnouncement is 0. The heading opens AnnouncementsActivity for
     * this stock. The response is parsed on the OkHttp thread, and only the view binding is posted
     * to the main thread.
     */
    public void getAnnoucements() {

        if(mContext == null) mContext = getActivity();
        if(mContext == null) {
            return;
        }
        if(rootView == null) {
            return;
        }
        MyLog.i(TAG, "getannouncements: " + stock.hasAnnouncement);
        if(stock.hasAnnouncement == 0) {
            rootView.findViewById(R.id.layout_announcemnets).setVisibility(View.GONE);
            return;
        } else {
            rootView.findViewById(R.id.layout_announcemnets).setVisibility(View.VISIBLE);
        }
        rootView.findViewById(R.id.layout_heading_announcements).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AnnouncementsActivity.class);
                intent.putExtra("stockCode", stockCode);
                intent.putExtra("stockName", stockName);
                startActivity(intent);
            }
        });

        OkHttpClient client = new OkHttpClient();
        // The stock code is concatenated into the query as it is; pageSize=2 limits the preview to
        // two items.
        String ANNOUNCEMENTS_URL = SettingsActivity.apiHost(mContext) + "/api/?codes=" + stockCode + "&a=announcements&pageSize=2";
        HttpUrl.Builder httpUrlBuilder = HttpUrl.parse(ANNOUNCEMENTS_URL).newBuilder();
        String url = httpUrlBuilder.build().toString();
        Log.i(TAG, url);
        Request request = new Request.Builder()
                .url(url)
                .build();
        final com.google.gson.Gson gson = new com.google.gson.GsonBuilder()
                .setDateFormat("yyyy-MM-dd")
                .create();
        // Callbacks run on OkHttp's thread; UI work is posted to the main looper.
        final Handler mainHandler = new Handler(mContext.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // A failed request posts an empty runnable, so the section keeps whatever it
                // showed before.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read before the success check, so it is logged whatever the status.
                // string() consumes the body, so it can be read only once.
                final String stringJson = response.body().string();
                MyLog.d(TAG, stringJson);
                if (!response.isSuccessful()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                } else {
                    try {
                        // Cleared before parsing so a repeated load replaces the previous items
                        // rather than appending to them.
                        announcementModels.clear();
                        final JSONTokener tokener = new JSONTokener(stringJson);
                        JSONObject json_object = (JSONObject) tokener.nextValue();
                        // A response without an announcements array throws here and ends in the
                        // catch below, leaving the view unchanged. Missing fields inside an item
                        // become empty strings through optString.
                        JSONArray jsonArray = json_object.getJSONArray("announcements");
                        for(int i = 0 ; i < jsonArray.length() ; i++) {
                            AnnouncementsModel announcementModel = new AnnouncementsModel();
                            JSONObject anntouncement = jsonArray.getJSONObject(i);
                            announcementModel.date = anntouncement.optString("announced_date");
                            announcementModel.title = anntouncement.optString("title");
                            announcementModel.stock_description = anntouncement.optString("company_description");
                            announcementModel.url = anntouncement.optString("report_url");
                            announcementModel.company_code = anntouncement.optString("company_code");
                            announcementModel.id = anntouncement.optString("id");
                            announcementModel.ann_id = anntouncement.optString("ann_id");
                            announcementModels.add(announcementModel);
                        }
                        // Only this posted step touches views; the parsing above stays off the
                        // main thread.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadAnnouncementsIntoView(announcementModels);
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();

                    }
                }
            }
        });        
    }

    /**
     * Builds the comment preview. It hides the section when hasComment is 0 and makes the summary
     * header open StockCommentsActivity. A new adapter over listCommentModels is created each
     * call. Then the "pref.comment.preview" preference decides between the form-only layout and
     * fetching the preview, and the login state decides whether the post form or a login prompt
     * shows.
     */
    public void getComments() {
        MyLog.i(TAG, "getComments");
        if(mContext == null) mContext = getActivity();
        if(mContext == null) {
            return;
        }

        if(rootView == null) {
            return;
        }

        // hasComment 0 hides the whole summary; any other value shows it and continues.
        if(stock.hasComment == 0) {
            rootView.findViewById(R.id.linearLayoutCommentSummary).setVisibility(View.GONE);
            return;
        } else {
            rootView.findViewById(R.id.linearLayoutCommentSummary).setVisibility(View.VISIBLE);
        }

        RelativeLayout linearLayoutCommentSummaryTag = rootView.findViewById(R.id.linearLayoutCommentSummaryTag);
        linearLayoutCommentSummaryTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "viewCommentsHeader clicked.");
                Intent intent = new Intent(getActivity(), StockCommentsActivity.class);
                Bundle args = new Bundle();
                args.putString("stockCode", stockCode);
                args.putString("stockName", stockName);
                // stepFurther is passed as false, the same value the news and announcement openers
                // pass.
                args.putBoolean("stepFurther", false);
                intent.putExtras(args);
                startActivity(intent);
            }
        });

        // Created on every call, before either preference branch, so onActivityResult and
        // loadCommentstoRecyclerView always find an adapter once this method has got this far.
        stockCommentsAdapter = new StockCommentsAdapter(mContext, listCommentModels);

        // Comment preview disabled in preferences: show only the new-comment layout.
        if(PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("pref.comment.preview", true) == false) {
            ((EditText) rootView.findViewById(R.id.textPostComment)).clearFocus();
            rootView.findViewById(R.id.linearLayoutCommentReply).setVisibility(View.GONE);
            rootView.findViewById(R.id.linearLayoutCommentNew).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.linearLayoutNoComments).setVisibility(View.GONE);
        } else if(PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("pref.comment.preview", true) == true) {

            // get comments here
            RestComment mComment = new RestComment(mContext);
            Bundle args = new Bundle();
            // Asks for two comments. The reply count comes from the adapter, so it matches what
            // the adapter renders.
            args.putString("size", "2");
            args.putString("replies", String.valueOf(stockCommentsAdapter.repliesPreviewCount));
            mComment.setParameters(args);
            mComment.get(stockCode, "stock", new RestComment.GetCallback() {
                // Only 401 gives feedback; any other error code leaves the section empty.
                public void onError(int statusCode) {
                    if(statusCode == 401) Toast.makeText(mContext, "Invalid login. Try re-login.", Toast.LENGTH_LONG).show();
                }
                // The fetched comments replace the shared list's contents before binding, so the
                // adapter and onActivityResult index into the same items.
                public void onGetCompleted(List<CommentModel> comments, RestComment.ResponseData paging) {
                    Log.i(TAG, "onGetCompleted");
                    listCommentModels.clear();
                    listCommentModels.addAll(comments);
                    loadCommentstoRecyclerView(listCommentModels);
                    if(scrollToComments == true) {
                        final ObservableScrollView scrollView = (ObservableScrollView) rootView.findViewById(R.id.scrollViewStockDetail);
                        // The scroll is queued on the scroll view with a 1000 ms delay, after the
                        // comments were bound, and targets the comment summary header.
                        scrollView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                final RelativeLayout scrollToLayout = (RelativeLayout) rootView.findViewById(R.id.linearLayoutCommentSummaryTag);
                                ViewHelper.scrollToView(scrollView, scrollToLayout);
                            }
                        }, 1000);
                    }
                }
            });
            // Logged-out users see a login prompt in place of the comment form, so the post button
            // is wired only for logged-in users.
            if(UserModel.isLogin(mContext) == false) {
                rootView.findViewById(R.id.layout_comment_form).setVisibility(View.GONE);
                rootView.findViewById(R.id.textLoginToComment).setVisibility(View.VISIBLE);
            } else {

                rootView.findViewById(R.id.textLoginToComment).setVisibility(View.GONE);
                rootView.findViewById(R.id.layout_comment_form).setVisibility(View.VISIBLE);
                final ImageButton buttonPostComment = (ImageButton) rootView.findViewById(R.id.imagebuttonPostComment);
                buttonPostComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        final EditText textPostComment = (EditText) rootView.findViewById(R.id.textPostComment);
                        final String comment = textPostComment.getText().toString().trim();
                        // The length is checked after trimming, and 10 characters or fewer are
                        // rejected. For example, "good stock" has exactly 10 characters and gets
                        // "Too short!".
                        if(comment.length() <= 10) {
                            Toast.makeText(mContext, "Too short!", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The button stays disabled while the request is in flight, so repeated
                        // taps cannot post the same text twice. Both callbacks turn it back on.
                        buttonPostComment.setEnabled(false);

                        final RestComment mComment = new RestComment(mContext);
                        mComment.create(stockCode, "stock", comment, new RestComment.CreateCallback() {

                            @Override
                            public void onError(int statusCode) {
                                buttonPostComment.setEnabled(true);
                                buttonPostComment.setAlpha(1.0F);
                                if (statusCode == 401) {
                                    Toast.makeText(mContext, "Invalid login. Try relogin. (" + statusCode + ")", Toast.LENGTH_LONG).show();
                                } else {
                                    // mComment.error carries the server's message when one was
                                    // parsed. With it the user gets a dialog; without it, only a
                                    // toast with the status code.
                                    if (mComment.error != null) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                        builder.setTitle("Error");
                                        builder.setMessage("Error comment (" + statusCode + "). " + mComment.error.message);
                                        builder.setPositiveButton("OK", null);
                                        AlertDialog alertDialog = builder.create();
                                        alertDialog.show();
                                    } else {
                                        Toast.makeText(mContext, "Error comment (" + statusCode + "). ", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }

                            @Override
                            public void onCreateCompleted(CommentModel comment) {
                                buttonPostComment.setEnabled(true);
                                // Only a returned comment clears the input, drops focus and hides
                                // the keyboard before refreshing. The refresh asks for three
                                // comments and sends no replies parameter.
                                if (comment != null) {
                                    textPostComment.getText().clear();
                                    textPostComment.clearFocus();
                                    InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    inputManager.hideSoftInputFromWindow(textPostComment.getWindowToken(), 0);
                                    // This new RestComment shadows the outer one, so the error
                                    // message in the nested onError comes from this refresh
                                    // request.
                                    RestComment mComment = new RestComment(mContext);
                                    Bundle args = new Bundle();
                                    args.putString("size", "3");
                                    mComment.setParameters(args);
                                    mComment.get(stockCode, "stock", new RestComment.GetCallback() {
                                        @Override
                                        public void onError(int statusCode) {
                                            Toast.makeText(mContext, "Error comment (" + statusCode + "). " + (mComment.error != null ? mComment.error.message : ""), Toast.LENGTH_LONG).show();
                                        }

                                        @Override
                                        public void onGetCompleted(List<CommentModel> comments, RestComment.ResponseData paging) {
                                            // update list view
                                            Log.i(TAG, "onGetCompleted");
                                            // The shared list is refilled before binding so the
                                            // adapter and the list stay the same object with the
                                            // new contents.
                                            listCommentModels.clear();
                                            listCommentModels.addAll(comments);
                                            loadCommentstoRecyclerView(comments);
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Loads the two latest news items in the languages the user has enabled. It hides the news
     * section when hasNews is 0. On success the JSON is parsed on the main thread, an ad
     * placeholder may be inserted, and the ListView is bound. Network and status failures show a
     * toast.
     */
    public void getNews() {
        if(mContext == null) mContext = getActivity();
        if(mContext == null) {
            MyLog.i(TAG, "context is null");
            if(rootView == null) {
                MyLog.i(TAG, "rootview is null");
            }
            return;
        }

        MyLog.i(TAG,"stock.hasNews: " + stock.hasNews);
        // hasNews 0 hides the section and skips the request; any other value shows it.
        if(stock.hasNews == 0) {
            rootView.findViewById(R.id.layout_news).setVisibility(View.GONE);
            return;
        } else {
            rootView.findViewById(R.id.layout_news).setVisibility(View.VISIBLE);
        }

        // Each language preference defaults to true. The codes are joined with spaces, trimmed,
        // then spaces are turned into commas. All three on gives "zh en ms" and then "zh,en,ms".
        // Only English and Malay give " en ms", trimmed to "en ms", then "en,ms". None on sends an
        // empty lang value.
        String preferredLanguageString = "";
        if(PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("pref_news.lang.zh", true) == true) {
            preferredLanguageString += "zh";
        }
        if(PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("pref_news.lang.en", true) == true) {
            preferredLanguageString += " en";
        }
        if(PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("pref_news.lang.ms", true) == true) {
            preferredLanguageString += " ms";
        }
        preferredLanguageString = preferredLanguageString.trim();
        preferredLanguageString = preferredLanguageString.replace(" ", ",");

        OkHttpClient client = new OkHttpClient();
        String NEWS_URL = SettingsActivity.apiHost(mContext) + "/api/?a=news&page=0&code=" + stockCode + "&size=" + 2 + "&lang=" + preferredLanguageString;
        HttpUrl.Builder httpUrlBuilder = HttpUrl.parse(NEWS_URL).newBuilder();
        String url = httpUrlBuilder.build().toString();
        MyLog.d(TAG, url);
        Request request = new Request.Builder()
                .url(url)
                .build();
        final com.google.gson.Gson gson = new com.google.gson.GsonBuilder()
                .setDateFormat("yyyy-MM-dd")
                .create();
        // Callbacks run on OkHttp's thread; UI work is posted to the main looper.
        final Handler mainHandler = new Handler(mContext.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The toast is posted again from inside the first posted runnable, so it
                        // shows one further main-loop turn later.
                        mainHandler.post(new Runnable() {
                            public void run() {
                                Toast.makeText(mContext, "Connect timeout. Try again later.", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {



                if (!response.isSuccessful()) {
                    // The body is never read on this path, so the response is closed here. The
                    // status code used in the toast is still readable after closing.
                    response.close();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mainHandler.post(new Runnable() {
                                public void run() {
                                    Toast.makeText(mContext, "Response issue (" + response.code() + ").", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                } else {
                    // The body is read on the network thread, and the string is captured for the
                    // main-thread runnable that parses it.
                    final String stringJson = response.body().string();
                    try {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                TextView textViewNoNews = null;
                                if(rootView.findViewById(R.id.linearLayoutNoNews) != null) {
                                    textViewNoNews = ((TextView)rootView.findViewById(R.id.linearLayoutNoNews));
                                    textViewNoNews.setVisibility(View.GONE);
                                }
                                if (stringJson == null) {
                                    Toast.makeText(mContext, "Empty response", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Log.i(TAG, stringJson);
                                // Article dates in this response carry a time, hence the full
                                // date-time format. The other Gson built earlier in this method
                                // goes unused.
                                final com.google.gson.Gson gson = new com.google.gson.GsonBuilder()
                                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                                        .create();
                                StockDetailActivity.Article article = null;
                                try {
                                    // Parses into StockDetailActivity.Article. A parse error shows
                                    // "Parsing issue." and leaves the list as it was.
                                    article = gson.fromJson(stringJson, StockDetailActivity.Article.class);
                                } catch (Exception e1) {
                                    Toast.makeText(mContext, "Parsing issue.", Toast.LENGTH_SHORT).show();
                                    e1.printStackTrace();
                                    return;
                                }
                                // Gson returns null for an empty document, and that case ends here
                                // without changing the view.
                                if (article == null) {
                                    return;
                                }
                                // A response with no articles shows the "No News" text and keeps
                                // the previous list contents.
                                if(article.articles.size() == 0) {
                                    if(textViewNoNews != null) {
                                        ((TextView) rootView.findViewById(R.id.linearLayoutNoNews)).setVisibility(View.VISIBLE);
                                        ((TextView) rootView.findViewById(R.id.linearLayoutNoNews)).setText("No News at the moment.");
                                    }
                                    return;
                                }
                                // The shared list is refilled and then gets its ad placeholder.
                                // loadNewsIntoView receives the raw articles, but the adapter
                                // renders listNewsModels, including the ad.
                                listNewsModels.clear();
                                listNewsModels.addAll(article.articles);
                                addAd();
                                loadNewsIntoView(article.articles);
                            }
                        });

                    } catch (Exception ex) {
                        ex.printStackTrace();

                    }
                }
            }
        });
    }

    /**
     * Loads up to two followed ideas mentioning this stock into a new PostsAdapter over posts. The
     * heading opens PostTabsActivity filtered to the stock.
     */
    public void getPosts() {
        if(mContext == null) mContext = getActivity();
        if(mContext == null) {
            return;
        }

        if(!UserModel.isLogin(mContext)) {
            rootView.findViewById(R.id.layout_follow).setVisibility(View.GONE);
        }
        // The follow section starts hidden whatever the login state. Only a completed load with at
        // least one post shows it again.
        rootView.findViewById(R.id.layout_follow).setVisibility(View.GONE);


        final RelativeLayout postHeading = rootView.findViewById(R.id.postHeading);
        postHeading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PostTabsActivity.class);
                Bundle args = new Bundle();
                args.putString("mention_class", "stock");
                args.putString("mention_id", stockCode);
                args.putString("title", "Ideas on " + stockName);
                intent.putExtras(args);
                startActivity(intent);
            }
        });


        recyclerViewPosts = (RecyclerView) rootView.findViewById(R.id.recyclerViewPosts);
        // setHasFixedSize tells the RecyclerView that content changes do not alter its own size,
        // so item updates do not trigger a relayout of the recycler itself.
        recyclerViewPosts.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerViewPosts.setLayoutManager(layoutManager);
        // A new adapter is created on each call, but it wraps the same posts list that
        // onGetCompleted refills.
        mAdapter = new PostsAdapter(posts);
        recyclerViewPosts.setAdapter(mAdapter);

        RestPost mPost = new RestPost(mContext);
        Bundle args = new Bundle();
        args.putString("size", "2");
        args.putString("mention_class", "stock");
        args.putString("mention_id", stockCode);
        // The request asks for two posts with type "follow" about this stock: mention_class
        // "stock", mention_id the stock code.
        args.putString("type", "follow");
        mPost.setParameters(args);
        mPost.getPosts(new RestPost.GetPostsCallback() {
            // Any error simply keeps the follow section hidden.
            public void onError(int statusCode) {
                rootView.findViewById(R.id.layout_follow).setVisibility(View.GONE);
            }

            // Replaces the list contents, notifies the adapter, then toggles between the rows and
            // the "No followed ideas yet." text. For example, zero posts hides the section and
            // shows the text.
            public void onGetCompleted(RestPost.ResponseDataPosts data) {
                posts.clear();
                posts.addAll(data.data);
                mAdapter.notifyDataSetChanged();
                TextView linearLayoutNoPosts = ((TextView) rootView.findViewById(R.id.linearLayoutNoPosts));

                if(posts.size() == 0) {
                    rootView.findViewById(R.id.layout_follow).setVisibility(View.GONE);
                    linearLayoutNoPosts.setText("No followed ideas yet.");
                    linearLayoutNoPosts.setVisibility(View.VISIBLE);

                } else {
                    linearLayoutNoPosts.setVisibility(View.GONE);
                    rootView.findViewById(R.id.layout_follow).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Binds announcements to a new AnnouncementsAdapter with two-line descriptions and date-style
     * descriptions. It toggles the empty text and sets the list height after notifying, so the
     * height is taken from the bound rows. A tap opens AnnouncementPagerActivity at the tapped
     * position.
     */
    void loadAnnouncementsIntoView(List<AnnouncementsModel> announcementModels) {
        announcementsAdapter = new AnnouncementsAdapter(mContext, announcementModels);
        announcementsAdapter.descriptionMaxLines = 2;
        announcementsAdapter.useDateDescription = true;
        ListView listViewAnnouncements  = (ListView) rootView.findViewById(R.id.listviewAnnouncements);
        listViewAnnouncements.setAdapter(announcementsAdapter);
        if(announcementModels.size() > 0) {
            rootView.findViewById(R.id.linearLayoutNoAnnouncements).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.linearLayoutNoAnnouncements).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.linearLayoutNoAnnouncements)).setText("No Announcements yet.");
        }
        announcementsAdapter.notifyDataSetChanged();
        Helper.setListViewHeightBasedOnItems(listViewAnnouncements);
        listViewAnnouncements.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, AnnouncementPagerActivity.class);
                Bundle extras = new Bundle();
                // The tapped item's URL comes from the adapter. The whole list is also sent as
                // JSON and copied into a static list, so the pager can page through every preview
                // item.
                extras.putString("url", ((AnnouncementsModel) announcementsAdapter.getItem(position)).url);
                extras.putString("Stock_Code", stockCode);
                final com.google.gson.Gson gson = new com.google.gson.Gson();
                String json = gson.toJson(announcementModels);
                extras.putString("listAnnouncements", json);
                extras.putInt("itemNo", position);
                // The static list is cleared before copying, so it holds only this stock's current
                // preview items.
                AnnouncementsFragment.staticListAnnouncements.clear();
                AnnouncementsFragment.staticListAnnouncements.addAll(announcementModels);
                String[] types = mContext.getResources().getStringArray(R.array.all_types);
                extras.putInt("page", 0);
                // The pager receives page 0 and the first entry of both type arrays, read from
                // resources at tap time.
                extras.putString("annType", types[0]);
                List<String> announcementTypesString = new ArrayList<>(Arrays.asList(mContext.getResources().getStringArray(R.array.all_types_description)));
                extras.putString("annTypeDescription", announcementTypesString.get(0));
                extras.putBoolean("stepFurther", false);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });
    }

    /**
     * Attaches newsAdapter, which must already exist from onCreateView, to the news ListView and
     * wires taps to NewsPagerActivity. The rows come from listNewsModels; the NewsModels argument
     * is only logged.
     */
    void loadNewsIntoView(final List<NewsModel> NewsModels) {
        MyLog.i(TAG, "loadNewsIntoView");
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));

        TextView textViewNoNews = null;
        if(rootView.findViewById(R.id.linearLayoutNoNews) != null) {
            textViewNoNews = ((TextView)rootView.findViewById(R.id.linearLayoutNoNews));
            textViewNoNews.setVisibility(View.GONE);
        }

        listViewNews = (ListView) rootView.findViewById(R.id.listviewNews);
        // A layout without the news list ends here before any adapter or listener is set.
        if (this.listViewNews == null) {
            MyLog.i(TAG, "listviewnews is null");
            return;
        }

        listViewNews.setAdapter(newsAdapter);
        listViewNews.setNestedScrollingEnabled(false);
        listViewNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                MyLog.i(TAG, "onItemClick");
                Intent intent = new Intent(mContext, NewsPagerActivity.class);

                Bundle extras = new Bundle();
                extras.putInt("itemNo", position);
                extras.putInt("page", 0);
                // startItem 2 matches newsAdapter.startItem from onCreateView, so the pager and
                // the preview agree on where the preview stops.
                extras.putInt("startItem", 2);
                extras.putString("Stock_Code", stockCode);

                final com.google.gson.Gson gson = new com.google.gson.Gson();
                // The serialized list is listNewsModels with the ad placeholder if one was
                // inserted. itemNo is the tapped row in that same list, so the position indexes
                // the JSON correctly.
                String json = gson.toJson(listNewsModels);
                extras.putString("listNewsModels", json);

                intent.putExtras(extras);
                startActivityForResult(intent, 1);
            }

        });
        newsAdapter.notifyDataSetChanged();

        MyLog.i(TAG, "NewsModels: " + NewsModels.toString());
        Helper.setListViewHeightBasedOnItems(listViewNews);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.i(TAG, "onActivityResult");
        if (requestCode == 100) { // comment edit activity
            if (resultCode == Activity.RESULT_OK) {
                Log.i(TAG, "result return");
                String message =  data.getStringExtra("message");
                if(CommentEditActivityFragment.tableType == 0) {
                    // The stored adapter position is one ahead of the list index. For example,
                    // adapterPosition 3 edits listCommentModels index 2.
                    listCommentModels.get(CommentEditActivityFragment.adapterPosition - 1).message = message;
                    stockCommentsAdapter.notifyDataSetChanged();
                } else if(CommentEditActivityFragment.tableType == 1) {
                    // The parent is indexed directly and the reply at adapterPosition minus one.
                    // Only the parent's nested replies adapter is notified.
                    stockCommentsAdapter.commentModels.get(CommentEditActivityFragment.parentAdapterPosition).replies.get(CommentEditActivityFragment.adapterPosition - 1).message = message;
                    stockCommentsAdapter.stockCommentsAdapters.get(CommentEditActivityFragment.parentAdapterPosition).notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        MyLog.i(TAG, "onAttach");
        // An existing context is kept; the attached one fills it only when nothing was set yet.
        if(mContext==null) mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLog.i(TAG,"onCreate");
        if(mContext==null) mContext = getActivity();
        // mContent is restored only when a saved state exists and holds the key.
        if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
            mContent = savedInstanceState.getString(KEY_CONTENT);
        }
        // Without arguments the fields stay at their defaults: null strings and an empty Stock.
        if (getArguments() != null) {

            stockCode = getArguments().getString("stockCode");
            stockName = getArguments().getString("stockName");
            stockExchange = getArguments().getString("stockExchange");
            stock = (Stock) getArguments().getSerializable("stock");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After the first inflation the same root view is returned. The loaders and chart setup
        // below run only once per fragment instance, and their state, such as isChartLoaded,
        // carries over.
        if(rootView!=null) {
            return rootView;
        }

        TextView text = new TextView(getActivity());
        text.setGravity(Gravity.CENTER);
        text.setText(mContent);
        text.setTextSize(20 * mContext.getResources().getDisplayMetrics().density);
        text.setPadding(20, 20, 20, 20);

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        layout.setGravity(Gravity.CENTER);
        layout.addView(text);
        Log.i(TAG, "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_stock_detail_basic, container, false);


        // The news adapter is built before getNews runs, so the posted news callback always has an
        // adapter to bind. startItem 2 and showSummary false configure the compact preview.
        newsAdapter = new NewsAdapter(mContext, listNewsModels);
        newsAdapter.stockCode = stockCode;
        newsAdapter.startItem = 2;
        newsAdapter.showSummary = false;
        newsAdapter.stockDetail = true;


        RelativeLayout headingNews = rootView.findViewById(R.id.headingNews);
        headingNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NewsListActivity.class);
                Bundle args = new Bundle();
                args.putString("stockCode", stockCode);
                args.putString("stockName", stockName);
                args.putBoolean("stepFurther", false);
                intent.putExtras(args);
                startActivity(intent);
            }
        });


        TextView textViewNoNews = rootView.findViewById(R.id.linearLayoutNoNews);
        // This placeholder stays visible until the news callback hides it or replaces the text.
        if(textViewNoNews != null) textViewNoNews.setText("Loading News ..");

        // All loaders run here, after rootView is assigned, because each one returns early when
        // rootView is null. setupQuickChart also assigns webViewChart, which tweakViewPager needs
        // later.
        getComments();
        getAnnoucements();
        getPosts();
        getNews();
        setupQuickChart();
        setupStats();
        setupComponentText();
        // hasBasicIndicators 0 hides the indicators block; any other value shows it.
        if(stock.hasBasicIndicators == 0) {
            hideBasicIndicators();
        } else {
            rootView.findViewById(R.id.layout_chart_basic_indicators).setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Log.i(TAG, "onDestroyView");

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        Log.i(TAG, "onDetach");
        super.onDetach();
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume");
        super.onResume();
        // Restores the context from the activity if it was never set.
        if(mContext==null) mContext = getActivity();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CONTENT, mContent);
    }

    @Override
    public void onStart() {
        Log.i(TAG, "onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        Log.i(TAG, "onStop");
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Log.i(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Shows the component-stocks button only when hasComponentStocks is exactly 1; any other
     * value, 2 for example, hides the block. A tap opens SectorStocksActivity with the stock's
     * description, name and code as the sector fields.
     */
    public void setupComponentText() {
        if(mContext == null) mContext = getActivity();
        if(mContext == null) {
            return;
        }
        if(rootView == null) {
            return;
        }
        if (stock.hasComponentStocks == 1) {
            rootView.findViewById(R.id.layout_components).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.button_show_components).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), SectorStocksActivity.class);
                    Bundle args = new Bundle();
                    args.putString("sector_description", stock.getDescription());
                    args.putString("sector_name", stock.getName());
                    args.putString("sector_code", stock.getCode());
                    intent.putExtras(args);
                    getContext().startActivity(intent);
                }
            });
        } else {
            rootView.findViewById(R.id.layout_components).setVisibility(View.GONE);

        }
    }

    /**
     * Sets up the chart WebView, its period buttons and its display toggles. hasQuickChart 0 hides
     * the chart. Once a load has succeeded, the method returns right after finding the WebView.
     * Otherwise the WebView is configured, loaded from buildChartUrl, and every button is wired.
     */
    public void setupQuickChart() {
        if(mContext == null) mContext = getActivity();
        if(mContext == null) {
            return;
        }
        if(rootView == null) {
            return;
        }
        // Only 0 hides the chart. A value other than 0 or 1 skips both branches, and the chart is
        // still shown by the visibility call below.
        if(stock.hasQuickChart == 0) {
            rootView.findViewById(R.id.layout_chart).setVisibility(View.GONE);
            return;
        } else if(stock.hasQuickChart == 1) {
            rootView.findViewById(R.id.layout_chart).setVisibility(View.VISIBLE);
        }

        webViewChart = (WebView) rootView.findViewById(R.id.webview_chart);
        // A later call does nothing more after a successful load. The reused root view keeps the
        // listeners and page set up by the first call.
        if(isChartLoaded == true) { // don't reload webviewChart here
            return;
        }
        Log.i(TAG, "webview chart");
        final TextView textChart = (TextView) rootView.findViewById(R.id.text_chart);


        rootView.findViewById(R.id.layout_chart).setVisibility(View.VISIBLE);

        // The WebView stays invisible until onPageFinished, and text_chart covers the gap while
        // the page loads.
        if(isChartLoaded == false) webViewChart.setVisibility(View.INVISIBLE);
        webViewChart.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // JavaScript is required both for the chart page and for the toggleVolume, toggleCandle,
        // toggleTooltip and toggleTouch calls the buttons make below.
        webViewChart.getSettings().setJavaScriptEnabled(true);
        webViewChart.setBackgroundColor(mContext.getResources().getColor(R.color.backgroundCard));

        webViewChart.getSettings().setDomStorageEnabled(true);
        webViewChart.getSettings().setAllowFileAccess(true);
        webViewChart.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);


        // The error callbacks fire before onPageFinished for the same load. They record the
        // failure in webError, and onPageFinished decides the final state. Example: the chart URL
        // answers with HTTP 500, so the HTTP error sets webError; on finish the text shows,
        // webError resets, and isChartLoaded stays false, so the next setupQuickChart call loads
        // again.
        webViewChart.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                MyLog.i("webview", "onPageStarted");
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                MyLog.i("webview", "onPageFinished");
                // A failed load shows the fallback text and clears the flag for the next attempt.
                // A clean load shows the chart and marks it loaded.
                if(webError == true) {
                    webViewChart.setVisibility(View.INVISIBLE);
                    textChart.setVisibility(View.VISIBLE);
                    webError = false;

                } else {
                    webViewChart.setVisibility(View.VISIBLE);
                    textChart.setVisibility(View.INVISIBLE);
                    isChartLoaded = true;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                MyLog.w("webview", "onReceivedError");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MyLog.w("webview", error.getDescription().toString());
                }
                // Only a main-frame failure switches to the fallback text; failing subresources
                // leave the chart visible.
                if (request.isForMainFrame()) {
                    webViewChart.setVisibility(View.INVISIBLE);
                    textChart.setVisibility(View.VISIBLE);
                    webError = true;
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Log.w("webview", "onReceivedHttpError");
                Log.e("webview", String.valueOf(errorResponse.getReasonPhrase()));
                Log.e("webview", String.valueOf(errorResponse.getEncoding()));
                Log.e("webview", request.getUrl().toString());
                // Only an HTTP error for the page's own URL counts; errors on other requests from
                // the page are logged and ignored.
                if(request.getUrl().toString().equals(view.getUrl())) {
                    webViewChart.setVisibility(View.INVISIBLE);
                    textChart.setVisibility(View.VISIBLE);
                    webError = true;
                }
            }

        });


        webViewChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        Button button_chart_1_day = (Button) rootView.findViewById(R.id.button_chart_1_day);
        Button button_chart_1_week = (Button) rootView.findViewById(R.id.button_chart_1_week);
        Button button_chart_1_month = (Button) rootView.findViewById(R.id.button_chart_1_month);
        Button button_chart_3_month = (Button) rootView.findViewById(R.id.button_chart_3_month);
        Button button_chart_6_month = (Button) rootView.findViewById(R.id.button_chart_6_month);
        Button button_chart_1_year = (Button) rootView.findViewById(R.id.button_chart_1_year);
        Button button_chart_2_year = (Button) rootView.findViewById(R.id.button_chart_2_year);
        Button button_chart_5_year = (Button) rootView.findViewById(R.id.button_chart_5_year);
        Button button_chart_10_year = (Button) rootView.findViewById(R.id.button_chart_10_year);
        Button button_chart_30_year = (Button) rootView.findViewById(R.id.button_chart_30_year);
        Button button_chart_ytd = (Button) rootView.findViewById(R.id.button_chart_ytd);

        // The initial load happens only here. Later reloads come from the period and dividend
        // buttons.
        if(isChartLoaded == false) {



            String CHART_URL = buildChartUrl();
            webViewChart.loadUrl(CHART_URL);
            MyLog.i(TAG, "URL: " + CHART_URL);
        }

        // Each code is what buildChartUrl sends as the period and what decides the starting
        // highlight.
        this.setupChartButton(button_chart_1_day, "1d");
        this.setupChartButton(button_chart_1_week, "1w");
        this.setupChartButton(button_chart_1_month, "1m");
        this.setupChartButton(button_chart_3_month, "3m");
        this.setupChartButton(button_chart_6_month, "6m");
        this.setupChartButton(button_chart_1_year, "1y");
        this.setupChartButton(button_chart_2_year, "2y");
        this.setupChartButton(button_chart_5_year, "5y");
        this.setupChartButton(button_chart_10_year, "10y");
        this.setupChartButton(button_chart_30_year, "30y");
        this.setupChartButton(button_chart_ytd, "ytd");

        final ImageButton buttonVolume = (ImageButton) rootView.findViewById(R.id.buttonVolume);
        final ImageButton buttonCandle = (ImageButton) rootView.findViewById(R.id.buttonCandle);
        final ImageButton buttonTouch = (ImageButton) rootView.findViewById(R.id.buttonTouch);

        final ImageButton buttonTooltip = (ImageButton) rootView.findViewById(R.id.buttonToolTip);

        final Button buttonDividendAdjust = (Button) rootView.findViewById(R.id.buttonDividendAdjust);
        // The highlight mirrors the stored preference, both at setup and after each toggle.
        if(SettingsHelper.getChartDividendAdjust(mContext)) {
            buttonDividendAdjust.setBackground(mContext.getResources().getDrawable(R.drawable.btn_borderless));
        } else {
            buttonDividendAdjust.setBackground(null);
        }
        // Dividend adjustment is sent as a URL parameter, so toggling it stores the inverted value
        // and reloads the whole chart. A toast shows only when it turns on.
        buttonDividendAdjust.setOnClickListener(view -> {
            boolean oldValue = SettingsHelper.getChartDividendAdjust(mContext);
            SettingsHelper.setChartDividendAdjust(mContext, !oldValue);
            if(!oldValue) {
                buttonDividendAdjust.setBackground(mContext.getResources().getDrawable(R.drawable.btn_borderless));
                Toast.makeText(mContext, "Dividend adjustment is On", Toast.LENGTH_SHORT).show();
            } else {
                buttonDividendAdjust.setBackground(null);
            }
            String CHART_URL = buildChartUrl();
            webViewChart.loadUrl(CHART_URL);
        });

        // Volume, candle, tooltip and touch toggles follow one pattern. Each click flips the
        // stored preference, updates the highlight, and calls the page's JavaScript with the new
        // value instead of reloading. For example, volume off, then a click gives preference true,
        // a highlighted button and "toggleVolume(true)". Later URL loads also carry volume=1.
        if(SettingsHelper.getChartVolume(mContext) == true) {
            buttonVolume.setBackground(mContext.getResources().getDrawable(R.drawable.btn_borderless));
        } else {
            buttonVolume.setBackground(null);
        }
        buttonVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                boolean oldValue = SettingsHelper.getChartVolume(mContext);
                SettingsHelper.setChartVolume(mContext, !oldValue);
                if(oldValue == false) {
                    buttonVolume.setBackground(mContext.getResources().getDrawable(R.drawable.btn_borderless));
                } else {
                    buttonVolume.setBackground(null);
                }

                UserModel.id(mContext);
                // The script's result is ignored. If the page has not finished loading, only the
                // stored preference changes, and it applies through the URL on the next load.
                webViewChart.evaluateJavascript("toggleVolume(" + String.valueOf(!oldValue) + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        });

        if(SettingsHelper.getChartCandle(mContext) == true) {
            buttonCandle.setBackground(mContext.getResources().getDrawable(R.drawable.btn_borderless));
        } else {
            buttonCandle.setBackground(null);
        }
        // The candle style is stored and sent to the page as toggleCandle with the new value. The
        // candle=1 URL parameter picks it up on the next full load.
        buttonCandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                boolean oldValue = SettingsHelper.getChartCandle(mContext);
                SettingsHelper.setChartCandle(mContext, !oldValue);
                if(oldValue == false) {
                    buttonCandle.setBackground(mContext.getResources().getDrawable(R.drawable.btn_borderless));
                } else {
                    buttonCandle.setBackground(null);
                }
                UserModel.id(mContext);
                webViewChart.evaluateJavascript("toggleCandle(" + String.valueOf(!oldValue) + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        });

        if(SettingsHelper.getChartTooltip(mContext) == true) {
            buttonTooltip.setBackground(mContext.getResources().getDrawable(R.drawable.btn_borderless));
        } else {
            buttonTooltip.setBackground(null);
        }
        // The tooltip follows the same pattern through toggleTooltip. buildChartUrl adds tooltip=1
        // when the stored value is true.
        buttonTooltip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                boolean oldValue = SettingsHelper.getChartTooltip(mContext);
                SettingsHelper.setChartTooltip(mContext, !oldValue);
                if(oldValue == false) {
                    buttonTooltip.setBackground(mContext.getResources().getDrawable(R.drawable.btn_borderless));
                } else {
                    buttonTooltip.setBackground(null);
                }
                UserModel.id(mContext);
                webViewChart.evaluateJavascript("toggleTooltip(" + String.valueOf(!oldValue) + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        });

        if(SettingsHelper.getChartTouch(mContext)) {
            buttonTouch.setBackground(mContext.getResources().getDrawable(R.drawable.btn_borderless));
        } else {
            buttonTouch.setBackground(null);
        }
        // Touch mode toasts only when turned on. Reloads via the URL also send barSpacing while it
        // is on.
        buttonTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                boolean oldValue = SettingsHelper.getChartTouch(mContext);
                SettingsHelper.setChartTouch(mContext, !oldValue);
                if(oldValue == false) {
                    buttonTouch.setBackground(mContext.getResources().getDrawable(R.drawable.btn_borderless));
                    Toast.makeText(mContext, "Scroll and Scale ON", Toast.LENGTH_SHORT).show();
                } else {
                    buttonTouch.setBackground(null);
                }
                UserModel.id(mContext);
                webViewChart.evaluateJavascript("toggleTouch(" + String.valueOf(!oldValue) + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        });
    }

    /**
     * Fills the market statistics when hasStats is exactly 1 and hides them otherwise. It writes
     * the four counts as text and the total volume and value through Helper.getShortNumberFigure
     * with 1 as its second argument. The counts also become the layout weights of a four-part bar.
     */
    public void setupStats() {
        if(mContext == null) mContext = getActivity();
        if(mContext == null) {
            return;
        }

        if(rootView == null) {
            return;
        }


        if(this.stock.hasStats == 1) {
            rootView.findViewById(R.id.layout_stats).setVisibility(View.VISIBLE);

            ((TextView) rootView.findViewById(R.id.text_stats_gainers_figure)).setText(String.valueOf(stock.stat_gainers));
            ((TextView) rootView.findViewById(R.id.text_stats_losers_figure)).setText(String.valueOf(stock.stat_losers));
            ((TextView) rootView.findViewById(R.id.text_stats_unchanged_figure)).setText(String.valueOf(stock.stat_unchanged));
            ((TextView) rootView.findViewById(R.id.text_stats_untraded_figure)).setText(String.valueOf(stock.stat_untraded));

            DecimalFormat decimalFormat = new DecimalFormat("#,###");
            ((TextView) rootView.findViewById(R.id.text_stats_total_volume_figure)).setText(Helper.getShortNumberFigure(stock.stat_volume * SettingsHelper.getVolumeUnit(mContext), 1));
            ((TextView) rootView.findViewById(R.id.text_stats_total_value_figure)).setText(Helper.getShortNumberFigure(stock.stat_value, 1));

            // Bar segment widths are proportional to each count.
            LinearLayout.LayoutParams paramValu = (LinearLayout.LayoutParams) rootView.findViewById(R.id.viewValue1).getLayoutParams();
            paramValu.weight = stock.stat_gainers;
            rootView.findViewById(R.id.viewValue1).setLayoutParams(paramValu);

            paramValu = (LinearLayout.LayoutParams) rootView.findViewById(R.id.viewValue2).getLayoutParams();
            paramValu.weight = stock.stat_losers;
            rootView.findViewById(R.id.viewValue2).setLayoutParams(paramValu);

            paramValu = (LinearLayout.LayoutParams) rootView.findViewById(R.id.viewValue3).getLayoutParams();
            paramValu.weight = stock.stat_unchanged;
            rootView.findViewById(R.id.viewValue3).setLayoutParams(paramValu);

            paramValu = (LinearLayout.LayoutParams) rootView.findViewById(R.id.viewValue4).getLayoutParams();
            paramValu.weight = stock.stat_untraded;
            rootView.findViewById(R.id.viewValue4).setLayoutParams(paramValu);
        } else {
            rootView.findViewById(R.id.layout_stats).setVisibility(View.GONE);
        }
    }

    // While the chart is touched, paging, pull-to-refresh and scrolling are disabled.
    public void tweakViewPager(final CustomViewPager customViewPager, final SwipeRefreshLayout mSwipeRefreshLayout,
                   final ObservableScrollView mObservableScrollView) {
        Log.i(TAG,"tweakViewPager");
        webViewChart.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent e) {
                MyLog.i(TAG, "WebViewTouch Event: " + e.toString());

                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    customViewPager.setUserInputEnabled(false);
                    mSwipeRefreshLayout.setEnabled(false);
                    mObservableScrollView.setScrollingEnabled(false);
                }
                // Input is restored on ACTION_UP or ACTION_CANCEL. Until then the pager,
                // pull-to-refresh and scroll stay off.
                if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
                    customViewPager.setUserInputEnabled(true);
                    mSwipeRefreshLayout.setEnabled(true);
                    mObservableScrollView.setScrollingEnabled(true);
                }
                // Returning false leaves the event unconsumed, so the WebView still receives it
                // and handles the pan or zoom.
                return false;
            }
        });
    }


    /**
     * An inner, non-static adapter, so rows can use the fragment's mContext, getActivity() and
     * startActivity. It renders each post's message and a round avatar.
     */
    public class PostsAdapter extends RecyclerView.Adapter<PostsAdapter.MyViewHolder> {

        private List<PostModel> postModels;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;
            public ImageView imageViewAvatar;

            public MyViewHolder(View view) {
                super(view);
                textView = (TextView) view.findViewById(R.id.text_message);
                imageViewAvatar = (ImageView) view.findViewById(R.id.imageViewAvatar);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), PostActivity.class);
                        // The position is read at click time, so the tapped post is looked up by
                        // its current place in postModels.
                        intent.putExtra("postId", String.valueOf(postModels.get(getAdapterPosition()).id));
                        startActivity(intent);
                    }
                });
            }
        }

        public PostsAdapter(List<PostModel> postModels) {
            this.postModels = postModels;
        }

        @Override
        public PostsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The cast assumes the root of the post_summary_linearlayout_v2 layout is a
            // LinearLayout.
            LinearLayout v = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.post_summary_linearlayout_v2, parent, false);
            MyViewHolder vh = new MyViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            Log.i("PostsAdapter", postModels.get(position).message);
            holder.textView.setText(postModels.get(position).message);
            // The avatar URL is built from the CDN host, API_VERSION and the author's id, for
            // example cdnHost + "/api/v" + API_VERSION + "/user/42/picture.jpg?width=50" for user
            // 42. Glide crops it to a circle.
            Glide.with(mContext).load(SettingsActivity.cdnHost(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/user/" + postModels.get(position).user.id + "/picture.jpg?width=50").apply(RequestOptions.circleCropTransform()).into(holder.imageViewAvatar);

        }

        @Override

        public int getItemCount() {
            return postModels.size();
        }
    }


}
