/*
 * Shows the latest trades for one stock as a scrolling list under a header row, loading them page
 * by page from the API. fetchApi sends the request on a background thread and parses the JSON page
 * there. On the UI thread it then appends the rows to listEntries and moves the last_trade/last_id
 * cursor to the values the server returned. Scrolling near the end calls fetchApi for the next
 * page, and pull-to-refresh resets the cursor to "0" so the next response replaces the list.
 * isLoading keeps one request in flight, stop ends paging after an empty page, and refreshCount
 * drops responses that predate the latest refresh.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.OkHttpHelper;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.rest.UserModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class StockDetailTradeDetailFragment extends SherlockTrackedFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Read from the arguments in onCreate and used in both the trade list URL and the header's web
     * page URLs.
     */
    private String stockCode;

    View view;
    RecyclerView mRecyclerView;
    LinearLayoutManager mLayoutManager;
    TradeDetailRecyclerViewAdapter mAdapter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set in onCreate; the background thread posts its results to the UI thread through this
     * activity.
     */
    FragmentActivity mContext;

    int maxRecords = 50;
    String TAG = "TradeDetail";
    List<TradeDetailModel> listEntries = new ArrayList<>();
    /**
     * Records whether a finger is on the list; set by the item touch listener.
     */
    boolean isRecyclerViewTouched = false;
    /**
     * True while the first visible position is below 5; recomputed on every scroll.
     */
    boolean isRecyclerViewOnTop = true;
    boolean refreshDone = false;
    /**
     * Paging cursor sent with each request. "0" in either field marks a first-page request, so the
     * response replaces listEntries instead of being appended to it.
     */
    String last_trade = "0";
    String last_id = "0";
    /**
     * Set when a page comes back empty; fetchApi then returns at once until a refresh clears it.
     */
    boolean stop = false;
    /**
     * True from the start of a request until its rows are merged or it fails. A second fetchApi
     * call in that time only stops the refresh spinner.
     */
    boolean isLoading = false;
    /**
     * Counts pull-to-refresh gestures. A response whose request started before the latest
     * refresh is discarded and the first page is requested again.
     */
    int refreshCount = 0;

    public StockDetailTradeDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment for the given stock.
     *
     * @param stockCode the stock code to show trade details for.
     * @return A new instance of fragment StockDetailTradeDetail.
     */
    public static StockDetailTradeDetailFragment newInstance(String stockCode) {
        StockDetailTradeDetailFragment fragment = new StockDetailTradeDetailFragment();
        Bundle args = new Bundle();
        args.putString("stockCode", stockCode);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run on the UI thread after onCreateView has set mSwipeRefreshLayout, since it touches
     * that view before starting the thread. The thread reads last_trade and last_id when it builds
     * the URL. Those fields are changed only on the UI thread, after a merge or by onRefresh, so a
     * new cursor takes effect on the next call.
     */
    public void fetchApi() {

        if (stop) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }

        if (isLoading == true) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }

        isLoading = true;
        // Snapshot of the refresh counter at request time. For example, a request starts with
        // refreshCount 0, then the user pulls to refresh, making the count 1 and the cursor "0",
        // and that fetchApi returns early because isLoading is true. When the old response
        // arrives, 0 differs from 1, so it is discarded, the spinner is shown again and a
        // first-page request is sent.
        final int requestRefreshCount = refreshCount;

        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpHelper http = new OkHttpHelper();
                String url = SettingsActivity.apiHost(mContext) + "/api/?a=trade_details&code=" + stockCode + "&last_trade=" + last_trade + "&last_id=" + last_id + "&user_id=" + UserModel.id(mContext) + "&realtime=" + (SettingsHelper.isRealtimeSubscriber(mContext) ? 1 : 0);
                MyLog.i(TAG, url);
                try {
                    final String result = http.getUrlWithRealtimeParam(url, mContext);

                    // The spinner stops as soon as any response arrives, before the response is
                    // checked or parsed.
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    });

                    // A null or empty body frees the loader without setting stop, so the next
                    // scroll or refresh tries again.
                    if (result == null || result.equals("")) {
                        isLoading = false;
                        return;
                    }

                    // The body must be a JSON object holding data, last_trade and last_id. A body
                    // of another type fails the cast and is caught by the last catch; a missing
                    // key throws JSONException.
                    Object json = new JSONTokener(result).nextValue();
                    JSONObject root = (JSONObject) json;
                    JSONArray jsonData = root.getJSONArray("data");

                    final String new_last_trade = root.getString("last_trade");
                    final String new_last_id = root.getString("last_id");

                    if (jsonData.length() == 0) {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (requestRefreshCount != refreshCount) {
                                    isLoading = false;
                                    mSwipeRefreshLayout.setRefreshing(true);
                                    fetchApi();
                                    return;
                                }
                                // An empty first page means there are no trades, so old rows go.
                                if (last_id.equals("0") || last_trade.equals("0")) {
                                    listEntries.clear();
                                    if (mAdapter != null) {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                                stop = true;
                                isLoading = false;
                            }
                        });
                        return;
                    }

                    // Rows are parsed on the background thread into a separate list, so
                    // listEntries, which the adapter reads, changes only on the UI thread. A
                    // missing price becomes NaN and a missing volume 0, as the org.json opt
                    // methods return. A last_trade not in yyyy-MM-dd HH:mm:ss format throws
                    // ParseException and drops the whole page.
                    final List<TradeDetailModel> tempEntries = new ArrayList<>();
                    for (int i = 0; i < jsonData.length(); i++) {
                        TradeDetailModel model = new TradeDetailModel();
                        JSONObject tradeJson = jsonData.getJSONObject(i);
                        model.price = tradeJson.optDouble("price");
                        model.volume = tradeJson.optLong("volume");
                        model.change = tradeJson.optDouble("change", 0.0d);
                        // The timestamp is parsed in the device's default time zone, the same zone
                        // the adapter formats it in.
                        model.last_trade = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(tradeJson.optString("last_trade"));
                        model.type = tradeJson.optString("type", "");

                        tempEntries.add(model);
                    }

                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (requestRefreshCount != refreshCount) {
                                isLoading = false;
                                mSwipeRefreshLayout.setRefreshing(true);
                                fetchApi();
                                return;
                            }
                            // For example, after a refresh both cursors are "0", so a 30-row
                            // response replaces the list with those 30 rows and the cursors take
                            // the server's values. The next page fetched by scrolling is then
                            // appended after them.
                            if (last_id.equals("0") || last_trade.equals("0")) {
                                listEntries.clear();
                            }

                            listEntries.addAll(tempEntries);

                            // The cursor moves only after the rows are merged, so a stale response
                            // never advances it.
                            last_trade = new_last_trade;
                            last_id = new_last_id;
                            isLoading = false;
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                } catch (IOException e) {
                    // A failed request frees the loader, so a later scroll or refresh can retry.
                    isLoading = false;
                    e.printStackTrace();
                    return;
                } catch (JSONException e) {
                    isLoading = false;
                    e.printStackTrace();
                    return;
                } catch (ParseException e) {
                    isLoading = false;
                    e.printStackTrace();
                } catch (Exception e) {
                    isLoading = false;
                    e.printStackTrace();
                }

            }
        }).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the background thread, which needs the activity for the URL settings and for
        // runOnUiThread.
        mContext = getActivity();
        if (getArguments() != null) {
            stockCode = getArguments().getString("stockCode");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // check if the view is not null
        if (this.view != null) {
            // A view built earlier is returned unchanged, which keeps the adapter, the listeners
            // and the loaded rows and sends no new request.
            MyLog.i(TAG, "trade detail view is not null");
            return this.view;
        }

        View view = inflater.inflate(R.layout.fragment_stock_detail_trade_detail, container, false);


        mRecyclerView = view.findViewById(R.id.recyclerView);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new TradeDetailRecyclerViewAdapter(mContext, listEntries);
        mRecyclerView.setAdapter(mAdapter);
        // Only records whether a finger is down. Returning false from onInterceptTouchEvent lets
        // the rows and scrolling still receive every event.
        mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    isRecyclerViewTouched = true;
                    return false;
                }

                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    isRecyclerViewTouched = false;
                }

                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    isRecyclerViewTouched = true;
                }

                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    isRecyclerViewTouched = false;
                }
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // On downward scrolls, loads the next page once the last visible position is
                // within 20 of the item count. For example, with 50 trades plus the header (51
                // items), first visible position 25 and 8 rows visible, 33 >= 31, so fetchApi
                // runs. Repeated calls while that page loads return at once because isLoading is
                // set.
                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();

                if (dy > 0) {
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount - 20) {
                        fetchApi();
                    }
                }

                MyLog.i(TAG, "firstVisibleItemPosition: " + firstVisibleItemPosition);

                if (firstVisibleItemPosition < 5) {
                    isRecyclerViewOnTop = true;
                } else {
                    isRecyclerViewOnTop = false;
                }

            }
        });

        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                last_id = "0";
                last_trade = "0";
                stop = false;
                refreshCount++;
                fetchApi();
            }
        });

        // Cached so later onCreateView calls return this view; the first page is then requested.
        this.view = view;
        fetchApi();

        return view;
    }

    /**
     * One trade row parsed from an entry of the data array; change defaults to 0.0 and type to
     * empty when absent.
     */
    static class TradeDetailModel {
        Double price;
        Long volume;
        Date last_trade;
        Double change;
        String type = "";
    }

    /**
     * Holds the same list object as listEntries, so notifyDataSetChanged after the fragment
     * changes that list is enough. Position 0 is a header row with links to web pages, and
     * position n (n ≥ 1) shows trade n − 1.
     */
    class TradeDetailRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<TradeDetailModel> mData;
        private Context mContext;

        // data is passed into the constructor
        TradeDetailRecyclerViewAdapter(Context context, List<TradeDetailModel> data) {
            this.mData = data;
            this.mContext = context;
        }

        // convenience method for getting data at a position
        TradeDetailModel getItem(int id) {
            return mData.get(id);
        }

        @Override
        public int getItemCount() {
            // One extra slot for the header, so an empty list still shows the header.
            return mData.size() + 1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            if (position == 0) {
                ViewHolderHeader headerHolder = (ViewHolderHeader) holder;
                // Each header label opens WebViewActivity on a page from the API host for this
                // stock, passing realtime as 1 or 0. The summary and VWAP labels open the same
                // trade summary page.
                headerHolder.tradeSummary.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("title", "Trade Summary");
                        intent.putExtra("url", SettingsActivity.apiHost(mContext) + "/v2/stocks/trade_summary/" + stockCode + "?theme=dark&os=android&realtime=" + (SettingsHelper.isRealtimeSubscriber(mContext) ? 1 : 0));
                        intent.putExtra("disableTextSelection", true);
                        intent.putExtra("showBottomAd", true);
                        startActivity(intent);
                    }
                });

                headerHolder.labelVwap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("title", "Trade Summary");
                        intent.putExtra("url", SettingsActivity.apiHost(mContext) + "/v2/stocks/trade_summary/" + stockCode + "?theme=dark&os=android&realtime=" + (SettingsHelper.isRealtimeSubscriber(mContext) ? 1 : 0));
                        intent.putExtra("disableTextSelection", true);
                        intent.putExtra("showBottomAd", true);
                        startActivity(intent);
                    }
                });

                headerHolder.buyRateLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("title", "Buy Rate");
                        intent.putExtra("url", SettingsActivity.apiHost(mContext) + "/v2/stocks/buy_rate_container/" + stockCode + "?theme=dark&os=android&layout=iframe&realtime=" + (SettingsHelper.isRealtimeSubscriber(mContext) ? 1 : 0));
                        intent.putExtra("disableTextSelection", true);
                        intent.putExtra("showBottomAd", true);
                        startActivity(intent);
                    }
                });

                return;
            }

            if (mData.size() == 0) {
                return;
            }

            // Keeps getItem within bounds if a bind arrives for a position the list no longer has.
            if (position <= 0 || position > mData.size()) {
                return;
            }

            ViewHolderItem myHolder = (ViewHolderItem) holder;

            TradeDetailModel item = getItem(position - 1);
            // With lot display on, volume is shown in lots of 100 using whole-number division, so
            // 250 shows as 2. Otherwise the raw volume is shown.
            int lotSize = SettingsHelper.displayLotNumber(mContext) ? 100 : 1;

            myHolder.textVolume.setText(Helper.formatNumber((item.volume / lotSize)));
            myHolder.textPrice.setText(Helper.formatPrice(item.price));
            // Prices above 1000 are re-formatted with the two-argument formatPrice and 2, and the
            // change below follows the same threshold.
            if (item.price > 1000.0d) {
                myHolder.textPrice.setText(Helper.formatPrice(item.price, 2));
            }
            myHolder.textPrice.setMaxLines(1);

            // A zero change shows blank text with no background. Otherwise a positive change gets
            // a "+" prefix and the up background, and a negative one the down background.
            if (item.change == 0.0d) {
                myHolder.textChange.setText("");
                myHolder.textChange.setBackground(null);
            } else {
                myHolder.textChange.setText((item.change > 0.0d ? "+" : "") + Helper.formatPrice(item.change));
                if (item.price > 1000.0d) {
                    myHolder.textChange.setText((item.change > 0.0d ? "+" : "") + Helper.formatPrice(item.change, 2));
                }

                if (item.change > 0.0d) {
                    myHolder.textChange.setBackgroundColor(ContextCompat.getColor(mContext, R.color.trade_change_up_background));
                } else {
                    myHolder.textChange.setBackgroundColor(ContextCompat.getColor(mContext, R.color.trade_change_down_background));
                }
            }

            // SimpleDate now in local time zone
            SimpleDateFormat sdfNow = new SimpleDateFormat("HH:mm:ss");
            myHolder.textLastTrade.setText(sdfNow.format(item.last_trade));

            // "b" and "s" color the volume as buy and sell; any other type, including the empty
            // default, shows white.
            if (item.type != null) {
                if (item.type.equals("b")) {
                    myHolder.textVolume.setTextColor(ContextCompat.getColor(mContext, R.color.volume_buy_green));
                } else if (item.type.equals("s")) {
                    myHolder.textVolume.setTextColor(ContextCompat.getColor(mContext, R.color.highlight_sell_red));
                } else {
                    myHolder.textVolume.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
                }
            }
        }

        // inflates the row layout from xml when needed
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType returns 1 for every position after the header; any other value gets
            // the header layout.
            if (viewType == 1) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.trade_detail_item, parent, false);
                return new ViewHolderItem(view);
            }

            View view = LayoutInflater.from(mContext).inflate(R.layout.trade_detail_item_header, parent, false);
            return new ViewHolderHeader(view);

        }

        @Override
        public int getItemViewType(int position) {
            if (position > 0) {
                return 1;
            }
            return 0;
        }

        // stores and recycles views as they are scrolled off screen
        public class ViewHolderItem extends RecyclerView.ViewHolder {
            TextView textLastTrade;
            TextView textPrice;
            TextView textChange;
            TextView textVolume;

            ViewHolderItem(View itemView) {
                super(itemView);
                textLastTrade = itemView.findViewById(R.id.last_trade);
                textPrice = itemView.findViewById(R.id.price);
                textChange = itemView.findViewById(R.id.change);
                textVolume = itemView.findViewById(R.id.volume);
            }
        }

        public class ViewHolderHeader extends RecyclerView.ViewHolder {
            TextView tradeSummary;
            TextView buyRateLabel;
            TextView labelVwap;

            ViewHolderHeader(View itemView) {
                super(itemView);
                tradeSummary = itemView.findViewById(R.id.trade_summary);
                buyRateLabel = itemView.findViewById(R.id.buy_rate_label);
                labelVwap = itemView.findViewById(R.id.label_vwap);
            }
        }
    }


}
