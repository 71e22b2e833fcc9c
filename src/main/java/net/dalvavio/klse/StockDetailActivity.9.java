package net.dalvavio.klse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import com.safedk.android.utils.Logger;
import com.viewpagerindicator.TitlePageIndicator;
import java.util.ArrayList;
import java.util.List;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.view.CustomViewPager;

/**
 * Shows one stock across a set of swipeable pages with a title indicator. The page set and its
 * order come from the tab titles in CONTENT.
 */
public class StockDetailActivity extends SherlockTrackedFragmentActivity {
    public static boolean showMarketDepth10 = false;
    StockDetailFragmentAdapter stockDetailFragmentAdapter;
    ShareChangeActivityFragment shareChangeActivityFragment;
    public DividendsFragment dividendsFragment;
    BalanceSheetFragment balanceSheetFragment;
    StockDetailReports stockDetailReports;
    public StockDetailBasic stockDetailBasic;
    public StockDetailRelatedWarrantsFragment stockDetailRelatedWarrantsFragment;
    public StockDetailTradeDetailFragment stockDetailTradeDetailFragment;
    public StockDetailWarrantFragment stockDetailWarrantFragment;
    TextView textName;
    CustomViewPager mPager;

    public Stock stock;

    public StockDetailActivity stockDetailActivity;

    TitlePageIndicator mIndicator;
    String TAG;
    ArrayList<String> CONTENT;

    /**
     * Adds exactly one fragment for each recognised title, in CONTENT order, so adapter positions
     * line up with the CONTENT indices that the indicator listener reads back.
     */
    private void setupViewPager(boolean firstInit)  {
        MyLog.i(TAG, "setupViewPager");

        if (stock.warrant != null) {
            MyLog.i(TAG, "is warrant");
            new ArrayList<String>();
        }

        Bundle extras = this.getIntent().getExtras();

        stockDetailFragmentAdapter = new StockDetailFragmentAdapter(this, getSupportFragmentManager(), stock, CONTENT);
        MyLog.i(TAG, "stock hasAnnouncement: " + stock.hasAnnouncement);

        // getExtras() is null when the activity was started without extras. The empty catch then
        // leaves the adapter's scrollToComments at its default.
        try {
            stockDetailFragmentAdapter.scrollToComments = extras.getBoolean("scrollToComments", false);
        } catch (Exception e) {
        }

        mPager = (CustomViewPager) findViewById(R.id.pager);

        // Clearing first stops a repeated setup from appending a second copy of every page.
        stockDetailFragmentAdapter.clearFragments();

        for (int i = 0; i < CONTENT.size(); i++) {
            if (CONTENT.get(i).equals("Warrants")) {
                //tab for stock
                Log.i(TAG, "getItem 0");
                Bundle bundle = new Bundle();
                bundle.putString("stockCode", stock.code);
                bundle.putString("stockName", stock.name);

                stockDetailRelatedWarrantsFragment = new StockDetailRelatedWarrantsFragment();
                stockDetailRelatedWarrantsFragment.setArguments(bundle);

                stockDetailFragmentAdapter.addFragment(stockDetailRelatedWarrantsFragment);
            }

            if (CONTENT.get(i).equals("Trade Details")) {
                //trade details
                Log.i(TAG, "setup trade details");
                Bundle bundle = new Bundle();
                bundle.putString("stockCode", stock.code);
                bundle.putString("stockName", stock.name);
                // The trade details fragment is kept and reused across setups, so its state
                // survives. Every other tab gets a new instance on each call.
                if (stockDetailTradeDetailFragment != null) {
                    MyLog.i(TAG, "stockDetailTrade is not null");
                    stockDetailFragmentAdapter.addFragment(stockDetailTradeDetailFragment);
                } else {
                    stockDetailTradeDetailFragment = StockDetailTradeDetailFragment.newInstance(stock.code);

                    stockDetailTradeDetailFragment.setArguments(bundle);
                    stockDetailFragmentAdapter.addFragment(stockDetailTradeDetailFragment);
                }
            }

            if (CONTENT.get(i).equals("Warrant Info")) {
                Log.i(TAG, "getItem 0");
                Bundle bundle = new Bundle();
                bundle.putString("stockCode", stock.code);
                bundle.putString("stockName", stock.name);

                stockDetailWarrantFragment = new StockDetailWarrantFragment();
                stockDetailWarrantFragment.setArguments(bundle);

                stockDetailFragmentAdapter.addFragment(stockDetailWarrantFragment);

            }


            if (CONTENT.get(i).equals("Overview")) {
                Log.i(TAG, "getItem 1");
                stockDetailBasic = StockDetailBasic.newInstance(stock, mContext);
                stockDetailBasic.stockDetailActivity = stockDetailActivity;
                stockDetailBasic.scrollToComments = extras.getBoolean("scrollToComments", false);
                stockDetailFragmentAdapter.addFragment(stockDetailBasic);
            }

            if (CONTENT.get(i).equals("Reports")) {
                Log.i(TAG, "getItem 2");
                Bundle bundle = new Bundle();
                stockDetailReports = StockDetailReports.newInstance(CONTENT.get(i));
                bundle.putString("stockCode", stock.code);
                bundle.putString("stockName", stock.name);
                stockDetailReports.setArguments(bundle);
                stockDetailFragmentAdapter.addFragment(stockDetailReports);
            }

            if (CONTENT.get(i).equals("BS & CF")) {
                Log.i(TAG, "getItem 2");
                Bundle bundle = new Bundle();
                balanceSheetFragment = BalanceSheetFragment.newInstance();
                bundle.putString("stockCode", stock.code);
                bundle.putString("stockName", stock.name);
                balanceSheetFragment.setArguments(bundle);
                stockDetailFragmentAdapter.addFragment(balanceSheetFragment);
            }

            if (CONTENT.get(i).equals("Dividends")) {
                Log.i(TAG, "getItem 3");
                Bundle bundle = new Bundle();
                bundle.putString("stockCode", stock.code);
                bundle.putString("stockName", stock.name);
                dividendsFragment = new DividendsFragment();
                dividendsFragment.setArguments(bundle);
                stockDetailFragmentAdapter.addFragment(dividendsFragment);

            }

            if(CONTENT.get(i).equals("Capital Changes")) {
                Log.i(TAG, "getItem 4");
                Bundle bundle = new Bundle();
                bundle.putString("code", stock.code);
                bundle.putString("type", "capital_changes");
                shareChangeActivityFragment = new ShareChangeActivityFragment();
                shareChangeActivityFragment.setArguments(bundle);
                stockDetailFragmentAdapter.addFragment(shareChangeActivityFragment);
            }
        }

        // If the activity is already closing, the pager is never given the adapter, and the
        // fragments built above are simply dropped.
        if (this.isFinishing()) {
            return;
        }

        mPager.setAdapter(stockDetailFragmentAdapter);

        // The start page is found by title, so it follows Overview wherever it sits in CONTENT.
        int fromStock = CONTENT.indexOf("Overview");

        int hasWarrant = stock.hasWarrant;

        // Only the pages directly beside the current one are kept alive off screen.
        mPager.setOffscreenPageLimit(1);
        mPager.setCurrentItem(fromStock);

        mIndicator = (TitlePageIndicator) findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
        mIndicator.setFooterIndicatorStyle(TitlePageIndicator.IndicatorStyle.Triangle);

        mIndicator.setOnCenterItemClickListener(new TitlePageIndicator.OnCenterItemClickListener() {

            @Override
            public void onCenterItemClick(int position) {
                Log.i(TAG, "Indicator Clicked! " + position);
                // Tapping the centred "Trade Details" title scrolls that page's list. Each check
                // returns quietly because the fragment, or its adapter, may not exist yet.
                if (CONTENT.get(position).equals("Trade Details")) {
                    if (stockDetailFragmentAdapter == null) {
                        return;
                    }

                    if (stockDetailTradeDetailFragment == null) {
                        return;
                    }

                    if (stockDetailTradeDetailFragment.mAdapter == null) {
                        return;
                    }

                    stockDetailTradeDetailFragment.mRecyclerView.I1(0);
                }
            }

        });

        final float density = getResources().getDisplayMetrics().density;
        // 1dp converted to pixels. For example, a density of 2.0 gives a 2px footer line.
        mIndicator.setFooterLineHeight(1 * density); //1dp

        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                MyLog.i("pageSelected", String.valueOf(position));
                mPager.getOffscreenPageLimit();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                this.positionOffset = positionOffset;

            }

            private float positionOffset;
            private int previousState, currentState;
        });

        // Posting to textName runs the remaining init on the main thread after this setup has
        // returned, not inside it.
        textName.post(new Runnable() {
            @Override
            public void run() {
                MyLog.i(TAG, "run init");
                init();
                initOrientation();
                initSwipeToRefresh();

                addTextToRow();
            }
        });


    }


    /**
     * When showBidAsk is true, the market depth table is shown and the plain ask table is hidden.
     * When false, md_table is hidden and ask_table is shown only if stock.hasBidAsk is 1. With the
     * 10-level setting off, rows 6 to 10 are collapsed first, without animation.
     */
    public void setShowMarketDepth(boolean showBidAsk, boolean smoothAnimation) {
        if (showBidAsk) {
            if (SettingsHelper.getShowMarketDepth10(mContext)) {

            } else {
                if (smoothAnimation) {
                } else {
                    setShowMarketDepth10(false, false);
                }
            }

            findViewById(R.id.ask_table).setVisibility(View.GONE);

            findViewById(R.id.md_table).setVisibility(View.VISIBLE);
        } else {
            if (SettingsHelper.getShowMarketDepth10(mContext)) {

            } else {
                setShowMarketDepth10(false, false);
            }

            findViewById(R.id.md_table).setVisibility(View.GONE);
            
            if (stock.hasBidAsk == 1) {
                findViewById(R.id.ask_table).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.ask_table).setVisibility(View.GONE);
            }

        }

        if (SettingsHelper.getRealtimeMdLevel(mContext) == 10) {
            ImageView iv10 = (ImageView) findViewById(2131362867);
            if (findViewById(2131362100).getVisibility() == View.GONE) {
                iv10.setImageResource(R.drawable.ic_rotate_90_degrees_ccw_black_48dp);
            } else {
                iv10.setImageResource(R.drawable.ic_rotate_90_degrees_ccw_black_48dp);
            }
        }

    }

    public void setShowMarketDepth10(boolean smooth, boolean smoothAnimation) {
        // Does nothing unless the realtime depth level setting is exactly 10. Rows 6 to 10 only
        // apply at that level.
        if (SettingsHelper.getRealtimeMdLevel(mContext) != 10) {
            return;
        }

        ImageView iv10 = (ImageView) findViewById(R.id.show_mdepth10_indicator);

        if (smooth) {
            iv10.setImageResource(R.drawable.ic_descending_black);
        } else {
            iv10.setImageResource(R.drawable.ic_rotate_90_degrees_ccw_black_48dp);
        }

        final View viewToIncreaseHeight = findViewById(R.id.md_table);

        // Taken before any rows change visibility, so it serves as the starting height of the
        // animation.
        int heightBefore = findViewById(R.id.md_table).getMeasuredHeight();

        
        if (smooth) {
            showMarketDepth10 = true;

            int[] value = {heightBefore, viewToIncreaseHeight.getMeasuredHeight()};

            Log.i("initialHeight", String.valueOf(heightBefore));
            Log.i("targetHeight", String.valueOf(viewToIncreaseHeight.getMeasuredHeight()));


            // The height is pushed through the layout params on every frame. On end it returns to
            // WRAP_CONTENT, so later row changes resize the table without a fixed height.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(value);
            final ViewGroup.LayoutParams layoutParams = viewToIncreaseHeight.getLayoutParams();
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    layoutParams.height = (int) animation.getAnimatedValue();
                    viewToIncreaseHeight.requestLayout();
                    Log.i("finalHeight", String.valueOf(viewToIncreaseHeight.getMeasuredHeight()));

                }
            });

            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    viewToIncreaseHeight.setLayoutParams(layoutParams);
                    viewToIncreaseHeight.requestLayout();
                }
            });

            // Expanding takes 150 ms, while collapsing below takes 250 ms.
            valueAnimator.setDuration(150);
            valueAnimator.start();



            // Covers levels 6 to 10 inclusive. View ids are looked up by name, for example
            // "askOrder_lvl6", so the layout must define all six column ids for every one of these
            // levels.
            for (int i = 6; i <= 10; i++) {
                int initialHeight = heightBefore;

                Log.i("initialHeight", String.valueOf(initialHeight));

                final int finalResourceId = getResources().getIdentifier("askOrder_lvl" + i, "id", getPackageName());
                final View view = findViewById(finalResourceId);
                // The order column is made visible in a posted runnable, one main-thread pass
                // after the other five columns of the same level.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(finalResourceId).setVisibility(View.VISIBLE);
                        findViewById(finalResourceId).requestLayout();
                        findViewById(finalResourceId).invalidate();
                    }
                });


                final int askSizeId = getResources().getIdentifier("askSize_lvl" + i, "id", getPackageName());
                findViewById(askSizeId).setVisibility(View.VISIBLE);
                findViewById(askSizeId).requestLayout();
                final int askPriceId = getResources().getIdentifier("askPrice_lvl" + i, "id", getPackageName());
                findViewById(askPriceId).setVisibility(View.VISIBLE);
                findViewById(askPriceId).invalidate();

                int bidPriceId = getResources().getIdentifier("bidPrice_lvl" + i, "id", getPackageName());
                findViewById(bidPriceId).setVisibility(View.VISIBLE);
                int bidSizeId = getResources().getIdentifier("bidSize_lvl" + i, "id", getPackageName());
                findViewById(bidSizeId).setVisibility(View.VISIBLE);
                int bidOrderId = getResources().getIdentifier("bidOrder_lvl" + i, "id", getPackageName());
                findViewById(bidOrderId).setVisibility(View.VISIBLE);

            }


        } else {
            showMarketDepth10 = false;
            ViewTreeObserver vto = viewToIncreaseHeight.getViewTreeObserver();
            // The rows are hidden right after this listener is registered. By pre-draw, the table
            // has already been measured at its smaller height. The listener removes itself, so it
            // runs for one frame only.
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {

                    viewToIncreaseHeight.getViewTreeObserver().removeOnPreDrawListener(this);

                    // Without animation, returning true lets the frame draw straight away at the
                    // new height.
                    if (!smoothAnimation) {
                        return true;
                    }

                    int[] value = {heightBefore, viewToIncreaseHeight.getMeasuredHeight()};
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(value);

                    final ViewGroup.LayoutParams layoutParams = viewToIncreaseHeight.getLayoutParams();

                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {

                            layoutParams.height = (int) animation.getAnimatedValue();
                            viewToIncreaseHeight.requestLayout();
                            Log.i("finalHeight", String.valueOf(viewToIncreaseHeight.getMeasuredHeight()));
                        }
                    });

                    valueAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            viewToIncreaseHeight.setLayoutParams(layoutParams);
                            viewToIncreaseHeight.requestLayout();
                        }
                    });

                    valueAnimator.setDuration(250);

                    valueAnimator.start();

                    // Returning false skips drawing this frame. The first visible frame then comes
                    // from the animator starting at the old height.
                    return false;
                }
            });

            for (int i = 6; i <= 10; i++) {
                findViewById(getResources().getIdentifier("askOrder_lvl" + i, "id", getPackageName())).setVisibility(View.GONE);
                findViewById(getResources().getIdentifier("askSize_lvl" + i, "id", getPackageName())).setVisibility(View.GONE);
                findViewById(getResources().getIdentifier("askPrice_lvl" + i, "id", getPackageName())).setVisibility(View.GONE);

                findViewById(getResources().getIdentifier("bidPrice_lvl" + i, "id", getPackageName())).setVisibility(View.GONE);
                findViewById(getResources().getIdentifier("bidSize_lvl" + i, "id", getPackageName())).setVisibility(View.GONE);
                findViewById(getResources().getIdentifier("bidOrder_lvl" + i, "id", getPackageName())).setVisibility(View.GONE);
            }

        }
    }


    /**
     * A fling counts as a swipe only when it moves left by more than 100 px at more than 100 px/s
     * horizontally. For example, going from x=400 to x=250 gives diffX = -150, which qualifies if
     * fast enough. A rightward or vertical fling falls through to the default.
     */
    public class SwipeGestureListener extends GestureDetector
            .SimpleOnGestureListener {

        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDown(@NonNull MotionEvent e) {
            Toast.makeText(mContext, "onDown", Toast.LENGTH_SHORT).show();
            return super.onDown(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {

            float diffX = e2.getX() - e1.getX();
            Toast.makeText(mContext, "onFling", Toast.LENGTH_SHORT).show();

            if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD && diffX < 0) {
                Toast.makeText(mContext, "Swipe happen", Toast.LENGTH_SHORT).show();
                return true;
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
            Toast.makeText(mContext, "OnScroll", Toast.LENGTH_SHORT).show();

            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }


    private void addTextToRowWithValues(TableRow row, String value, int _textColor, float _textSize) {
        int textColor = _textColor;
        // A colour of 0 means "use white", so fully transparent black cannot be requested through
        // this parameter.
        if (textColor == 0)
            textColor = Color.WHITE;

        TextView text = new TextView(this);
        text.setTextColor(textColor);
        // Null or empty values are shown as "-" so the cell still takes up space in the row.
        if (value == null || value.equals(""))
            value = "-";
        text.setText(value);

        text.setPadding(0, 10, 0, 10);

        // Weight 1 on the row's params. The row's params are replaced on every call, not just the
        // first.
        TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT, 1);

        row.setLayoutParams(tableRowParams);
        text.setGravity(Gravity.RIGHT);
        row.addView(text);
    }

    public void fillTable() {
        
    }

    /* Report Data Model */
    private class Report {

        protected String id;
        protected String code;
        protected String Quarter;
        protected String QuarterDate;
        protected String price;
        protected String EPS;
        protected String PE;
        protected String DY;
        protected String ROE;
        protected String NTA;
        protected String DPS;
        protected String net_pl;
        protected String description;
        protected String name;
        protected String financial_year_end;

        /**
         * Null or empty net_pl gives "-". Otherwise the value is parsed with Integer.valueOf, so a
         * decimal or non-numeric string such as "12.5" throws NumberFormatException. The formatted
         * number gets a "k" suffix.
         */
        public String getNetProfit() {
            String netProfit = "-";
            if (net_pl == null) {
                return netProfit;
            } else if (net_pl.equals("")) {
                return netProfit;
            }

            netProfit = numberFormat(Integer.valueOf(net_pl)) + "k";
            return netProfit;
        }

        /**
         * Positions 0 to 4 map to PE, EPS, DY, ROE and NTA in that order. Any other position
         * returns "" rather than "-".
         */
        protected String getMetricByIndex(int currentPosition) {
            switch (currentPosition) {
                case 0:
                    return PE;
                case 1:
                    return EPS;
                case 2:
                    return DY;
                case 3:
                    return ROE;
                case 4:
                    return NTA;
            }

            return "";
        }
    }

    public class ResponseMarketDepth {
        public List<MarketDepth> data;
    }

    /**
     * One price level of market depth, with ask and bid side by side. lvl is the level number of
     * this row.
     */
    public class MarketDepth {
        public int AskOrder;
        public int BidOrder;
        public long AskSize;
        public long BidSize;
        public double AskPrice;
        public double BidPrice;
        public int lvl;
    }


    /* News response data model */
    class Article {
        public ArrayList<NewsModel> articles;
    }

    private class PriceData {
        String code = "";
        double price;
        long volume;
    }

    private class Data {
        String room = "watchlist";
        String codes = "";
    }

    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored instead of being passed to startActivity.
        if(intent == null)return;

        context.startActivity(intent);
    }

}
