/*
 * Drives a ViewPager of eight market lists (MarketListViewTopPage), one for each title in CONTENT,
 * kept in a views list whose order matches those titles. getMarketSummary downloads the market
 * summary with OkHttp and stores the raw body in Cache under "marketIndices". It then calls
 * refreshPager on the main thread, which makes every page rebind and, when live streaming is on,
 * has the overview fragment rebuild its socket rooms and connect. Fetch state lives in static
 * fields and in MarketOverviewFragment's static refresh item, so every instance shares it.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;

import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MarketViewPagerAdapter extends PagerAdapter {
    /**
     * Static and mutable, and its length sets the page count. Index 2 is rewritten to the lots
     * label when lot display is on, and that change then holds for every adapter for as long as
     * the process lives.
     */
    private static String[] CONTENT = {"Bursa Indices", "World Indices", "Top Volumes", "Top Turnover", "Top Gainers", "Top Gainers %", "Top Losers", "Top Losers %"};
    /**
     * Set true when a fetch starts and cleared by each runnable the callbacks post.
     */
    public static boolean isFetching = false;
    public static Boolean isForeground = false;
    /**
     * Shared pending-request counter. This class only decrements it, sometimes clamping it back to
     * zero, and updatePager starts a fetch only while it is zero or less.
     */
    public static int mProgressCount = 0;
    MarketListViewTopPage bursaIndicesPage;
    MarketListViewTopPage indexPage;
    MarketOverviewFragment marketOverviewFragmentDelegate;
    MarketListViewTopPage topGainerPage;
    MarketListViewTopPage topGainerPercentagePage;
    MarketListViewTopPage topLoserPage;
    MarketListViewTopPage topLoserPercentagePage;
    MarketListViewTopPage topTurnover;
    MarketListViewTopPage topVolumePage;
    String TAG = "MarketViewPagerAdapter";
    private long cacheTime = 900000;
    private final Context context;
    /**
     * Pages in display order: index i holds the page titled CONTENT[i], and instantiateItem
     * attaches these same view objects each time.
     */
    private ArrayList<LinearLayout> views;

    /**
     * Variant without a fragment delegate.
     */
    public MarketViewPagerAdapter(Context c) {
        this.context = c;
        this.views = new ArrayList<>();
        // This constructor requires c to be a FragmentActivity, because the index page receives it
        // through a cast. No fragment delegate is set, so refreshPager never starts the live
        // socket for this variant.
        this.indexPage = new MarketListViewTopPage(c, "indices", (FragmentActivity) c);
        this.topVolumePage = new MarketListViewTopPage(c, "top_volume");
        this.topGainerPage = new MarketListViewTopPage(c, "top_gainers");
        this.topGainerPercentagePage = new MarketListViewTopPage(c, "top_gainers_percentage");
        this.topLoserPage = new MarketListViewTopPage(c, "top_losers");
        this.topLoserPercentagePage = new MarketListViewTopPage(c, "top_losers_percentage");
        this.bursaIndicesPage = new MarketListViewTopPage(c, "bursa_indices");
        this.topTurnover = new MarketListViewTopPage(c, "top_turnover");
        // instantiateItem replaces this tag with the page position once the page is attached.
        this.indexPage.setTag("indexPage");
        this.views.add(this.bursaIndicesPage);
        this.views.add(this.indexPage);
        this.views.add(this.topVolumePage);
        this.views.add(this.topTurnover);
        this.views.add(this.topGainerPage);
        this.views.add(this.topGainerPercentagePage);
        this.views.add(this.topLoserPage);
        this.views.add(this.topLoserPercentagePage);
        // Called at construction so the pages rebind and the last-update time comes from any
        // cached summary, without waiting for a fetch.
        refreshPager();
    }

    /**
     * Only detaches the page; the object stays in views and instantiateItem attaches it again.
     */
    public void destroyItem(View collection, int position, Object view) {
        ((ViewPager) collection).removeView((LinearLayout) view);
    }

    public int getCount() {
        return CONTENT.length;
    }

    public void getMarketSummary(final SwipeRefreshLayout swipeRefreshLayout) {
        // Warrant filter taken from the market.show_warrant preference, which defaults to on, and
        // appended to the query string.
        String showWarrant = PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("market.show_warrant", true) ? "&show_warrant=1" : "&show_warrant=0";
        if (MarketOverviewFragment.refreshItem != null) {
            MarketOverviewFragment.setRefreshLoading(true);
        }
        isFetching = true;
        OkHttpClient client = new OkHttpClient();
        // apiHost must give an absolute http or https URL, because HttpUrl.parse returns null
        // otherwise and newBuilder would then throw.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(SettingsActivity.apiHost(this.context) + "/feeds/default.php?marketSummary&data=json&" + showWarrant).newBuilder();
        urlBuilder.addQueryParameter("user_id", String.valueOf(UserModel.id(this.context)));
        String url = urlBuilder.build().toString();
        MyLog.d(this.TAG, url);
        Request.Builder request_builder = new Request.Builder().url(url);
        // Only realtime subscribers send the token, user id and realtime headers. Inside this
        // branch Real-Time-Data is always "1", and the realtime API key is always added.
        if (SettingsHelper.isRealtimeSubscriber(this.context)) {
            request_builder.addHeader("Token", new User(this.context).getUserModel().accessToken);
            request_builder.addHeader("User-Id", String.valueOf(new User(this.context).getUserModel().id));
            request_builder.addHeader("Real-Time-Data", SettingsHelper.isRealtimeSubscriber(this.context) ? "1" : "0");
            if (SettingsHelper.isRealtimeSubscriber(this.context)) {
                request_builder.addHeader("Real-Time-Api-Key", SettingsHelper.apiKeyRealtime);
            }
        }
        Request request = request_builder.build();
        new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        // OkHttp runs its callbacks on a worker thread, so every UI change (toasts, spinners, page
        // refresh) is posted to the main looper through this handler.
        final Handler mainHandler = new Handler(this.context.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            // Network failure or timeout: resets the fetch state, stops both spinners and shows a
            // toast. The counter is clamped to zero only when the overview fragment is in the
            // foreground and its refresh item exists.
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                mainHandler.post(new Runnable() {
                    public void run() {
                        Log.i(MarketViewPagerAdapter.this.TAG, "onFailure");
                        MarketViewPagerAdapter.mProgressCount--;
                        MarketViewPagerAdapter.isFetching = false;
                        if (MarketViewPagerAdapter.mProgressCount <= 0 && MarketOverviewFragment.isForeground && MarketOverviewFragment.refreshItem != null) {
                            MarketViewPagerAdapter.mProgressCount = 0;
                        }
                        if (MarketOverviewFragment.refreshItem != null) {
                            MarketOverviewFragment.setRefreshLoading(false);
                        }
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        Toast.makeText(MarketViewPagerAdapter.this.context, "Connect timeout.", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            public void onResponse(Call call, final Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // Non-2xx status: the body is closed without being read. Unlike the other
                    // paths, this one stops the toolbar spinner only when the counter reaches zero
                    // and the fragment is in the foreground.
                    response.close();
                    mainHandler.post(new Runnable() {
                        public void run() {
                            Log.i(MarketViewPagerAdapter.this.TAG, "Response unsuccessful");
                            MarketViewPagerAdapter.mProgressCount--;
                            MarketViewPagerAdapter.isFetching = false;
                            if (MarketViewPagerAdapter.mProgressCount <= 0 && MarketOverviewFragment.isForeground && MarketOverviewFragment.refreshItem != null) {
                                MarketViewPagerAdapter.mProgressCount = 0;
                                MarketOverviewFragment.setRefreshLoading(false);
                            }
                            if (swipeRefreshLayout != null) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            Toast.makeText(MarketViewPagerAdapter.this.context, "Response unsuccessful (" + String.valueOf(response.code()) + ").", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                // Reads the whole body as a string on the worker thread. A body can be read only
                // once, and this call also closes it.
                final String responseString = response.body().string();
                try {
                    // The body is cached before the main-thread checks run, so even an empty body
                    // is handed to the cache. If saving throws, the catch block below resets the
                    // state but neither refreshes nor shows a message.
                    Cache.saveCache(MarketViewPagerAdapter.this.context, "marketIndices", responseString);
                    mainHandler.post(new Runnable() {
                        public void run() {
                            MarketViewPagerAdapter.mProgressCount--;
                            MarketViewPagerAdapter.isFetching = false;
                            if (MarketViewPagerAdapter.mProgressCount <= 0 && MarketOverviewFragment.isForeground && MarketOverviewFragment.refreshItem != null) {
                                MarketViewPagerAdapter.mProgressCount = 0;
                            }
                            if (MarketOverviewFragment.refreshItem != null) {
                                MarketOverviewFragment.setRefreshLoading(false);
                            }
                            if (swipeRefreshLayout != null) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            // isSuccessful already accepts any 2xx code, so a code such as 204
                            // still reaches this check and shows the server-issue message.
                            if (response.code() != 200) {
                                Toast.makeText(MarketViewPagerAdapter.this.context, "Server issue (" + String.valueOf(response.code()) + ") :( Please try again.", Toast.LENGTH_SHORT).show();
                            } else if (responseString == null || responseString.equals("")) {
                                Toast.makeText(MarketViewPagerAdapter.this.context, "Error writing data to phone storage.", Toast.LENGTH_SHORT).show();
                            } else {
                                // Only a 200 response with a non-empty body leads to refreshPager.
                                MarketViewPagerAdapter.this.refreshPager();
                            }
                        }
                    });
                } catch (Exception e) {
                    // Reached when caching fails; only the fetch state and the spinners are reset.
                    e.printStackTrace();
                    mainHandler.post(new Runnable() {
                        public void run() {
                            MarketViewPagerAdapter.mProgressCount--;
                            MarketViewPagerAdapter.isFetching = false;
                            if (MarketViewPagerAdapter.mProgressCount <= 0 && MarketOverviewFragment.isForeground && MarketOverviewFragment.refreshItem != null) {
                                MarketViewPagerAdapter.mProgressCount = 0;
                            }
                            if (MarketOverviewFragment.refreshItem != null) {
                                MarketOverviewFragment.setRefreshLoading(false);
                            }
                            if (swipeRefreshLayout != null) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    });
                }
            }
        });
    }

    public CharSequence getPageTitle(int position) {
        // Applying the lots label writes it into the shared array, so getTitle also returns it
        // afterwards.
        if (SettingsHelper.displayLotNumber(this.context)) {
            CONTENT[2] = "Top Volumes '00";
        }
        return CONTENT[position];
    }

    public String getTitle(int position) {
        return CONTENT[position];
    }

    public Object instantiateItem(View collection, int position) {
        LinearLayout view = this.views.get(position);
        // A view can have only one parent, so the page is removed from any earlier container
        // before it is added.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ((ViewPager) collection).addView(view);
        // The position tag replaces any earlier tag, including the "indexPage" tag set in the
        // constructors.
        view.setTag(position);
        return view;
    }

    public boolean isViewFromObject(View view, Object object) {
        // Each page serves as its own key object, because instantiateItem returns the view itself.
        return view.equals(object);
    }

    /**
     * Every page rebinds its list, and the last-update time is set only when a cached summary
     * exists.
     */
    public void refreshPager() {
        this.indexPage.notifyAdapterDataSetChanged();
        this.topVolumePage.notifyAdapterDataSetChanged();
        this.topGainerPage.notifyAdapterDataSetChanged();
        this.topLoserPage.notifyAdapterDataSetChanged();
        this.topGainerPercentagePage.notifyAdapterDataSetChanged();
        this.topLoserPercentagePage.notifyAdapterDataSetChanged();
        this.bursaIndicesPage.notifyAdapterDataSetChanged();
        this.topTurnover.notifyAdapterDataSetChanged();
        if (Cache.getCacheContent(this.context, "marketIndices") != null) {
            MarketOverviewFragment.setLastUpdate(Cache.cacheTime(this.context, "marketIndices"));
        }
        if (SettingsHelper.getLiveStreamEnabled(this.context) && this.marketOverviewFragmentDelegate != null) {
            // Rooms are built before connecting. This runs on every refresh, but only when live
            // streaming is on and a fragment delegate was given.
            this.marketOverviewFragmentDelegate.buildSocketRooms();
            this.marketOverviewFragmentDelegate.socketConnect();
        }
    }

    public void updatePager() {
        // Skips the fetch while the shared counter is positive. No swipe layout is passed, so only
        // the toolbar spinner is managed.
        if (mProgressCount <= 0) {
            getMarketSummary(null);
        }
    }

    public MarketViewPagerAdapter(Context c, LinearLayout emptyLoader, MarketOverviewFragment marketOverviewFragmentDelegate) {
        Log.i("MarketViewPagerAdapter", "MarketViewPagerAdapter construct");
        this.context = c;
        this.views = new ArrayList<>();
        if (SettingsHelper.displayLotNumber(this.context)) {
            CONTENT[2] = "Top Volumes '00";
        }
        this.marketOverviewFragmentDelegate = marketOverviewFragmentDelegate;
        // Each page receives the empty-loader view and this adapter, and the delegate field is
        // also set explicitly below.
        this.indexPage = new MarketListViewTopPage(c, "indices", emptyLoader, this);
        this.topVolumePage = new MarketListViewTopPage(c, "top_volume", emptyLoader, this);
        this.topGainerPage = new MarketListViewTopPage(c, "top_gainers", emptyLoader, this);
        this.topGainerPercentagePage = new MarketListViewTopPage(c, "top_gainers_percentage", emptyLoader, this);
        this.topLoserPage = new MarketListViewTopPage(c, "top_losers", emptyLoader, this);
        this.topLoserPercentagePage = new MarketListViewTopPage(c, "top_losers_percentage", emptyLoader, this);
        this.bursaIndicesPage = new MarketListViewTopPage(c, "bursa_indices", emptyLoader, this);
        this.topTurnover = new MarketListViewTopPage(c, "top_turnover", emptyLoader, this);
        this.indexPage.marketViewPagerAdapterDelegate = this;
        this.topVolumePage.marketViewPagerAdapterDelegate = this;
        this.topTurnover.marketViewPagerAdapterDelegate = this;
        this.topGainerPage.marketViewPagerAdapterDelegate = this;
        this.topGainerPercentagePage.marketViewPagerAdapterDelegate = this;
        this.topLoserPage.marketViewPagerAdapterDelegate = this;
        this.topLoserPercentagePage.marketViewPagerAdapterDelegate = this;
        this.bursaIndicesPage.marketViewPagerAdapterDelegate = this;
        this.indexPage.setTag("indexPage");
        this.views.add(this.bursaIndicesPage);
        this.views.add(this.indexPage);
        this.views.add(this.topVolumePage);
        this.views.add(this.topTurnover);
        this.views.add(this.topGainerPage);
        this.views.add(this.topGainerPercentagePage);
        this.views.add(this.topLoserPage);
        this.views.add(this.topLoserPercentagePage);
        // With live streaming on and a delegate present, this first refresh already starts the
        // fragment's socket during construction.
        refreshPager();
    }

    public void finishUpdate(View container) {
    }

    /**
     * No pager state is saved, so restoreState has nothing to restore.
     */
    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public void startUpdate(View container) {
    }
}
