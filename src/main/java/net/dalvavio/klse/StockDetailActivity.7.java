package net.dalvavio.klse;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.math.RoundingMode;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.view.CustomViewPager;

/**
 * Detail screen for one stock. The static codes and names carry the comma-separated browse list
 * from one instance to the next, so that horizontal swipes can step through it.
 */
public class StockDetailActivity extends SherlockTrackedFragmentActivity {
    String TAG;
    boolean isLongPress;
    public Stock stock;
    public static String names = "";
    private float startX;
    private float startY;
    private boolean canSwipe;

    /**
     * Comma-separated stock codes for swipe navigation. An empty string turns off both the
     * drag-follow effect and the previous/next navigation.
     */
    public static String codes = "";
    StockDetailFragmentAdapter stockDetailFragmentAdapter;
    CustomViewPager mPager;

    public StockDetailBasic stockDetailBasic;
    StockDetailReports stockDetailReports;

    ObservableScrollView scrollViewChartOptions;
    SwipeRefreshLayout swipeRefreshLayout;

    public void setFinancialReportSwitchView() {
        View textName = findViewById(R.id.switchView);

        if (textName == null){
            return;
        }

        ((TextView) textName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("textName", "switch.changed");

                // Flips the stored value, which counts as true when never saved, so the first tap
                // stores false. The static field and the preference are kept in step.
                StockDetailFragmentAdapter.financialListView = !PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("details.financialListView", true);

                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = pref.edit();

                editor.putBoolean("details.financialListView", StockDetailFragmentAdapter.financialListView);
                editor.apply();

                // Cleared before the adapter is notified, so the reports page is not left holding
                // the view built for the previous mode.
                stockDetailReports.view = null;
                stockDetailFragmentAdapter.notifyDataSetChanged();

                addTextToRow();
            }
        });
    }

    public void setShowMarketDepth(boolean bool){
       setShowMarketDepth(bool, false);
    }

    public void setShowMarketDepth10(boolean bool){
        setShowMarketDepth10(bool, true);
    }

    /**
     * Hides the depth panel first. Non-subscribers return right after, with no button listener
     * set. For subscribers, levels up to maxLevel get zero placeholders, higher levels are hidden,
     * and all ten levels get the capped font size.
     */
    public void setupMarketDepth(){
        setShowMarketDepth(false);

        if(!SettingsHelper.isRealtimeSubscriber(mContext)){
            setShowMarketDepth(false);

            return;
        }

        findViewById(R.id.mdButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(findViewById(R.id.marketDepthContainer).getVisibility() == View.VISIBLE){
                    setShowMarketDepth(false);

                    SettingsHelper.setShowMarketDepth(mContext, false);
                }else{
                    setShowMarketDepth(true);

                    SettingsHelper.setShowMarketDepth(mContext, true);

                    getMarketDepthApi();
                }
            }
        });

        // Ten levels only when the user chose them and the realtime level is 10. Otherwise levels
        // 6 to 10 are hidden below.
        int maxLevel = 5;

        if(SettingsHelper.getShowMarketDepth10(mContext) && SettingsHelper.getRealtimeMdLevel(mContext) == 10){
            maxLevel = 10;
        }

        for(int level = 1; level <= maxLevel; level++){
            // Views are found by name, "bidOrder_lvl1" to "askPrice_lvl10". The layout must define
            // all six views for every level from 1 to 10. A missing name gives id 0, and the cast
            // view would then be null.
            int IdBidOrder = getResources().getIdentifier("bidOrder_lvl" + level, "id", getPackageName());
            int IdBidSize = getResources().getIdentifier("bidSize_lvl" + level, "id", getPackageName());
            int IdBidPrice = getResources().getIdentifier("bidPrice_lvl" + level, "id", getPackageName());
            int IdAskOrder = getResources().getIdentifier("askOrder_lvl" + level, "id", getPackageName());
            int IdAskSize = getResources().getIdentifier("askSize_lvl" + level, "id", getPackageName());
            int IdAskPrice = getResources().getIdentifier("askPrice_lvl" + level, "id", getPackageName());

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When lot display is on, volume_unit is used as a divisor, so it must not be
                    // zero.
                    long lotSize = SettingsHelper.displayLotNumber(mContext)? stock.volume_unit : 1;

                    ((TextView)findViewById(IdBidOrder)).setText(Helper.getShortNumberFigure(0, 1, 2, RoundingMode.DOWN));
                    ((TextView)findViewById(IdBidSize)).setText(Helper.getShortNumberFigure(0 / lotSize, 1000000, 2, RoundingMode.DOWN));
                    ((TextView)findViewById(IdBidPrice)).setText(String.valueOf(0));
                    ((TextView)findViewById(IdAskOrder)).setText(Helper.getShortNumberFigure(0, 1, 2, RoundingMode.DOWN));
                    ((TextView)findViewById(IdAskSize)).setText(Helper.getShortNumberFigure(0 / lotSize, 1000000, 2, RoundingMode.DOWN));
                    ((TextView)findViewById(IdAskPrice)).setText(String.valueOf(0));
                }
            });
        }

        if(maxLevel < 10){
            for(int level = maxLevel + 1; level <= 10; level++){
                int IdBidOrder = getResources().getIdentifier("bidOrder_lvl" + level, "id", getPackageName());
                int IdBidSize = getResources().getIdentifier("bidSize_lvl" + level, "id", getPackageName());
                int IdBidPrice = getResources().getIdentifier("bidPrice_lvl" + level, "id", getPackageName());
                int IdAskOrder = getResources().getIdentifier("askOrder_lvl" + level, "id", getPackageName());
                int IdAskSize = getResources().getIdentifier("askSize_lvl" + level, "id", getPackageName());
                int IdAskPrice = getResources().getIdentifier("askPrice_lvl" + level, "id", getPackageName());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((TextView)findViewById(IdBidOrder)).setVisibility(View.GONE);
                        ((TextView)findViewById(IdBidSize)).setVisibility(View.GONE);
                        ((TextView)findViewById(IdBidPrice)).setVisibility(View.GONE);
                        ((TextView)findViewById(IdAskOrder)).setVisibility(View.GONE);
                        ((TextView)findViewById(IdAskSize)).setVisibility(View.GONE);
                        ((TextView)findViewById(IdAskPrice)).setVisibility(View.GONE);
                        ((TextView)findViewById(IdBidOrder)).setText("0", TextView.BufferType.SPANNABLE);
                        ((TextView)findViewById(IdBidSize)).setText("0", TextView.BufferType.SPANNABLE);
                        ((TextView)findViewById(IdBidPrice)).setText("0", TextView.BufferType.SPANNABLE);
                        ((TextView)findViewById(IdAskOrder)).setText("0", TextView.BufferType.SPANNABLE);
                        ((TextView)findViewById(IdAskSize)).setText("0", TextView.BufferType.SPANNABLE);
                        ((TextView)findViewById(IdAskPrice)).setText("0", TextView.BufferType.SPANNABLE);
                    }
                });
            }
        }

        for(int level = 1; level <= 10; level++){
            int IdBidOrder = getResources().getIdentifier("bidOrder_lvl" + level, "id", getPackageName());
            int IdBidSize = getResources().getIdentifier("bidSize_lvl" + level, "id", getPackageName());
            int IdBidPrice = getResources().getIdentifier("bidPrice_lvl" + level, "id", getPackageName());
            int IdAskOrder = getResources().getIdentifier("askOrder_lvl" + level, "id", getPackageName());
            int IdAskSize = getResources().getIdentifier("askSize_lvl" + level, "id", getPackageName());
            int IdAskPrice = getResources().getIdentifier("askPrice_lvl" + level, "id", getPackageName());

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    float fontScale = getResources().getConfiguration().fontScale;
                    Log.i(TAG, "fontScale " + fontScale);

                    final float defaultSize = 14;
                    final float maxFontSize = 18;

                    // 14sp is scaled by the system font scale and capped at 18sp. For example,
                    // fontScale 1.3 gives 18.2, which is capped to 18. fontScale 1.0 gives 14.
                    float fontScaleSize = defaultSize * fontScale;
                    final float sp = fontScaleSize > maxFontSize?maxFontSize:fontScaleSize;

                    // Converted with density, not scaledDensity, and set in pixels. This keeps the
                    // system from applying fontScale a second time. For example, 18sp at density
                    // 2.0 gives 36px.
                    float pixelSp = sp * getResources().getDisplayMetrics().density;

                    ((TextView)findViewById(IdBidOrder)).setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSp);
                    ((TextView)findViewById(IdBidSize)).setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSp);
                    ((TextView)findViewById(IdBidPrice)).setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSp);

                    ((TextView)findViewById(IdAskOrder)).setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSp);
                    ((TextView)findViewById(IdAskSize)).setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSp);
                    ((TextView)findViewById(IdAskPrice)).setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSp);
                }
            });
        }

        // Restores the saved panel state, and fetches depth only when it is shown.
        if(!SettingsHelper.getShowMarketDepth(mContext)){
            setShowMarketDepth(false);
        }else{
            getMarketDepthApi();
        }
    }

    void setupMarketDepthButton(){
        if(!SettingsHelper.isRealtimeSubscriber(mContext)){
            return;
        }

        if(stock.hasMarketDepth == 1){
            if(!SettingsHelper.getShowMarketDepth(mContext)){
                findViewById(R.id.mdButton);
            }
        }
    }

    public void setupQuickChartListener() {
        scrollViewChartOptions = (ObservableScrollView) findViewById(R.id.chartContainer);

        MyLog.i(TAG, "setupQuickChartListener");

        // The chart WebView may not be assigned yet. It falls back to the activity layout, and if
        // it is still missing no chart listeners are attached.
        if(stockDetailBasic == null){
            MyLog.i(TAG, "stockDetailBasic is null");
            return;
        }

        if(stockDetailBasic.webViewChart == null){
            MyLog.i(TAG, "Chart webview is null");
            stockDetailBasic.webViewChart = (WebView) findViewById(R.id.webviewChart);
        }

        if(stockDetailBasic.webViewChart == null){
            MyLog.i(TAG, "Chart webview is null");
            return;
        }

        MyLog.i(TAG, "Chart webview is not null");

        findViewById(R.id.llSparkLine).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i(TAG, event.toString());
                // Turns pull-to-refresh off while a finger is on the sparkline, so horizontal
                // drags there don't start a refresh. Returning false leaves the event to the view
                // itself.
                if ((event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)) {
                    swipeRefreshLayout.setEnabled(false);
                }
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    swipeRefreshLayout.setEnabled(true);
                }
                return false;
            }
        });

        SettingsHelper.getChartTouch(mContext);

        // Used only to detect double taps. Returning true makes onTouchEvent report true for the
        // second tap.
        GestureDetector gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return true;
            }
        });

        if(stockDetailBasic.webViewChart != null) {
            stockDetailBasic.webViewChart.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    MyLog.i(TAG, "Event: " + event.toString());

                    boolean doubleTap = gestureDetector.onTouchEvent(event);
                    if(doubleTap && SettingsHelper.getChartTouch(mContext)){
                        Log.i(TAG, "Event: double tap");

                        // Passes the current bar spacing in and stores the string the script
                        // returns. The callback runs later, so the stored value lags the tap.
                        stockDetailBasic.webViewChart.evaluateJavascript("toggleTimeframe(" + SettingsHelper.prefChartBarSpacing + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                Log.i(TAG, "barSpacing: " + value);

                                SettingsHelper.prefChartBarSpacing = value;
                            }
                        });
                    }

                    // On a two-finger gesture it records the spacing the user is pinching to, then
                    // calls setFitContent with 0.
                    if(event.getPointerCount() == 2){
                        stockDetailBasic.webViewChart.evaluateJavascript("getBarSpacing()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                Log.i(TAG, "barSpacing 2: " + value);

                                SettingsHelper.prefChartBarSpacing = value;
                            }
                        });

                        stockDetailBasic.webViewChart.evaluateJavascript("setFitContent(0)", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    }

                    // Releasing the chart gives swiping back to the pager, refresh and outer
                    // scroll, and clears the long-press flag.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        mPager.setUserInputEnabled(true);
                        swipeRefreshLayout.setEnabled(true);
                        scrollViewChartOptions.setScrollingEnabled(true);
                        isLongPress = false;
                    }

                    // While chart touch is enabled, a press on the chart locks the pager,
                    // pull-to-refresh and the outer scroll so drags go to the chart. Returning
                    // false still lets the WebView handle the event.
                    if( (event.getAction() == MotionEvent.ACTION_DOWN) && SettingsHelper.getChartTouch(mContext)){
                        mPager.setUserInputEnabled(false);
                        swipeRefreshLayout.setEnabled(false);
                        scrollViewChartOptions.setScrollingEnabled(false);

                        return false;
                    }

                    return false;
                }
            });

            // A long press locks the same gestures even when chart touch is off. The next
            // ACTION_UP in the touch listener unlocks them. Returning false does not consume the
            // long click.
            stockDetailBasic.webViewChart.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    MyLog.i(TAG, "webview onlongclick");
                    mPager.setUserInputEnabled(false);
                    swipeRefreshLayout.setEnabled(false);
                    ((ObservableScrollView) findViewById(R.id.chartContainer)).setScrollingEnabled(false);
                    return false;
                }
            });
            stockDetailBasic.webViewChart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        View horizontalScrollView = (HorizontalScrollView) findViewById(R.id.llSparkLine);
        if(horizontalScrollView != null) {
            horizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    MyLog.i(TAG, "Event: " + event.toString());
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        mPager.setUserInputEnabled(true);
                        swipeRefreshLayout.setEnabled(true);
                        ((ObservableScrollView) findViewById(R.id.chartContainer)).setScrollingEnabled(true);
                    }
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        MyLog.i(TAG, "scrollview onlongclick");
                        mPager.setUserInputEnabled(false);
                        swipeRefreshLayout.setEnabled(false);
                        ((ObservableScrollView) findViewById(R.id.chartContainer)).setScrollingEnabled(false);

                    }
                    return false;
                }
            });
        }
    }

    public void setupSwipe() {
        // Horizontal swipes open the previous/next stock of the list, vertical swipes expand or collapse the market depth
        View.OnTouchListener swipeListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getAction is not masked, so multi-pointer down and up events match no case and
                // are ignored.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();

                        canSwipe = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                    // Move and up share one path, so navigation fires mid-drag as soon as the
                    // distance passes the threshold. canSwipe then stays false until the next
                    // ACTION_DOWN, so it fires only once per gesture.
                    case MotionEvent.ACTION_UP:
                        Log.i(TAG, "ACTION_UP");
                        if(!canSwipe){
                            break;
                        }

                        float endX = event.getX();
                        float endY = event.getY();

                        float deltaX = endX - startX;
                        float deltaY = endY - startY;
                        Log.i("swipe", String.valueOf(deltaY));

                        // While dragging, the content follows the finger at half speed, and only
                        // when there is a list to browse.
                        if ((event.getAction() == MotionEvent.ACTION_MOVE) && !codes.equals("")) {
                            float translation = endX - startX;
                            findViewById(R.id.reportContainer).setTranslationX(0.5f * translation);
                        }

                        // 3 * 40 = 120 raw pixels of horizontal travel, not scaled by density.
                        if (Math.abs(deltaX) > 3 * 40) {
                            canSwipe = false;
                            if(codes.equals("")){
                                return true;
                            }

                            // Split the string into an array of codes
                            String[] codesArray = codes.split(",");

                            // Find the index of the current code in the array
                            int currentIndex = -1;
                            // The first matching code wins if the list holds duplicates.
                            for (int i = 0; i < codesArray.length; i++) {
                                if (codesArray[i].equals(stock.code)) {
                                    currentIndex = i;
                                    break;
                                }
                            }

                            // Check if the current code was found
                            if (currentIndex != -1) {
                                // Calculate the previous and next codes
                                int previousIndex = (currentIndex - 1 + codesArray.length) % codesArray.length;
                                int nextIndex = (currentIndex + 1) % codesArray.length;

                                String previousCode = codesArray[previousIndex];
                                String nextCode = codesArray[nextIndex];

                                // Print the previous and next codes
                                System.out.println("Previous Code: " + previousCode);
                                System.out.println("Next Code: " + nextCode);

                                Intent i = new Intent(mContext, StockDetailActivity.class);
                                Bundle bundle = new Bundle();
                                // The list is passed on so the new screen can keep navigating.
                                bundle.putString("codes", codes);
                                bundle.putString("names", names);

                                // Swiping left opens the next code and swiping right opens the
                                // previous one. deltaX can't be zero here, because its size is
                                // over 120.
                                if (deltaX < 0) {
                                    bundle.putString("Stock_Code", nextCode);
                                    i.putExtras(bundle);
                                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(StockDetailActivity.this, i);

                                    overridePendingTransition(R.anim.expand_in, R.anim.shrink_out);

                                    // Shown when moving from the last code wraps to the first.
                                    // With one code, this toast appears.
                                    if (nextIndex == 0 && currentIndex == codesArray.length - 1) {
                                        Toast toast = Toast.makeText(mContext, "First Stock", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                } else if (deltaX > 0) {
                                    bundle.putString("Stock_Code", previousCode);
                                    i.putExtras(bundle);
                                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(StockDetailActivity.this, i);
                                    overridePendingTransition(R.anim.expand_back_in, R.anim.shrink_back_out);

                                    if (previousIndex == codesArray.length - 1 && currentIndex == 0) {
                                        Toast toast = Toast.makeText(mContext, "Last Stock", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                }

                                // Closes this screen so the back stack doesn't grow with every
                                // swipe.
                                finish();
                            } else {
                                System.out.println("Current code not found in the list.");
                            }
                        }else if(deltaY > 100 && stock.hasMarketDepth == 1 && SettingsHelper.isRealtimeSubscriber(mContext)){
                            if( findViewById(R.id.marketDepthContainer).getVisibility() == View.VISIBLE){
                                // ml1 being visible is taken to mean the ten-level view is shown.
                                if(findViewById(R.id.ml1).getVisibility() == View.GONE) {
                                    setShowMarketDepth10(true);
                                    SettingsHelper.setShowMarketDepth10(mContext, true);
                                    startY = event.getY();
                                }
                            }else{
                                setShowMarketDepth(true);
                                SettingsHelper.setShowMarketDepth(mContext, true);
                                getMarketDepthApi();
                                startY = event.getY();
                            }
                        }else if(deltaY < -100 && stock.hasMarketDepth == 1 && SettingsHelper.isRealtimeSubscriber(mContext)){
                            if( findViewById(R.id.marketDepthContainer).getVisibility() == View.VISIBLE){
                                if(findViewById(R.id.ml1).getVisibility() == View.VISIBLE) {
                                    setShowMarketDepth10(false);
                                    SettingsHelper.setShowMarketDepth10(mContext, false);
                                    startY = event.getY();
                                }else{
                                    setShowMarketDepth(false);
                                    SettingsHelper.setShowMarketDepth(mContext, false);
                                    startY = event.getY();
                                }
                            }
                        }else if(v == findViewById(R.id.marketDepthHeader)){
                            if(event.getAction() == MotionEvent.ACTION_UP) {
                                if (Math.abs(deltaX) < 30 && Math.abs(deltaY) < 30) {
                                    if (findViewById(R.id.marketDepth0).getVisibility() == View.GONE) {
                                        findViewById(R.id.marketDepth0).setVisibility(View.VISIBLE);
                                    } else {
                                        findViewById(R.id.marketDepth0).setVisibility(View.GONE);
                                    }
                                }
                            }
                        }else if(v == findViewById(R.id.listTextToolDownloadReport)){
                            if(event.getAction() == MotionEvent.ACTION_UP) {
                                v.performClick();
                            }
                        }

                        // Animates the dragged content back to its resting position on release.
                        if(event.getAction() == MotionEvent.ACTION_UP) {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(findViewById(R.id.reportContainer), "translationX", new float[] { 0  });
                            animator.start();
                        }
                        break;
                }
                // Always consumes the event, so these views receive the whole gesture and none of
                // their own click handling runs.
                return true;
            }
        };

        findViewById(R.id.reportContainer).setOnTouchListener(swipeListener);
        findViewById(R.id.marketDepthHeader).setOnTouchListener(swipeListener);
        findViewById(R.id.listTextToolDownloadReportContainer).setOnTouchListener(swipeListener);
    }
}
