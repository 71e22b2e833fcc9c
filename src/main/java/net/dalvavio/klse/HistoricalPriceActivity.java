/*
 * Fetches the chosen period's daily history on a background thread and lays it out as a table of
 * weighted text cells, newest day on top. The period index from the extras picks the key in the
 * request URL, while the period text only becomes the subtitle. The reply is posted back to the
 * main thread, where fillTable parses it, colours each close against the day before and appends
 * one row per day. Each failure ends in a toast (offline, no reply, unparsable JSON or no data),
 * while a single bad row is just left out.
 */
package net.dalvavio.klse;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import java.io.IOException;
import java.text.DecimalFormat;

import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.OkHttpHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Table of daily prices (date, close, high, low, volume) of one stock for the period picked in
 * StockChart, newest first. The rows come from the daily history the market screens read,
 * {apiHost}/v2/markets/historical_period/&lt;code&gt;/&lt;period&gt;.json, as {"data": [{date, close,
 * high, low, volume}]} oldest first. A close above the day before's is green, below it red.
 * Extras: StockCode, StockName, period, periodIndex.
 */
public class HistoricalPriceActivity extends SherlockTrackedFragmentActivity {
    String TAG = "HistoricalPrice";
    String stockCode;
    String period;
    /**
     * The index into PERIOD_KEYS. A value out of range falls back to the first key.
     */
    int periodIndex;

    /**
     * The history's period keys, in the order of the R.array.period spinner of StockChart.
     */
    private static final String[] PERIOD_KEYS = {"1m", "3m", "6m", "1y", "2y"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.stock_historical_prices);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null && getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }

        Bundle extras = getIntent().getExtras();
        stockCode = extras.getString("StockCode");
        String stockName = extras.getString("StockName");
        period = extras.getString("period");
        periodIndex = extras.getInt("periodIndex", 0);

        setTitle((stockName != null ? stockName : stockCode) + " - Historical Prices");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setSubtitle(period);
        }

        TableRow header = findViewById(R.id.tableHeader);
        if (header != null) {
            header.removeAllViews();
            // With a weight sum of 1, the weights 0.1 + 0.2 + 0.2 + 0.2 + 0.3 divide the full
            // width. Data rows use the same weights, so their cells line up under these headings.
            header.setWeightSum(1);
            addTextToRow(header, "Date", Gravity.START, Color.WHITE, 0.1f);
            addTextToRow(header, "Close", Gravity.END, Color.WHITE, 0.2f);
            addTextToRow(header, "High", Gravity.END, Color.WHITE, 0.2f);
            addTextToRow(header, "Low", Gravity.END, Color.WHITE, 0.2f);
            addTextToRow(header, "Volume", Gravity.END, Color.WHITE, 0.3f);
        }

        // When offline, isOnline shows its toast and the table keeps only its header.
        if (Connection.isOnline(this, true)) {
            load();
        }
    }

    private void load() {
        // For example, periodIndex 3 picks "1y", while 7 or -1 picks "1m".
        String periodKey = periodIndex >= 0 && periodIndex < PERIOD_KEYS.length ? PERIOD_KEYS[periodIndex] : PERIOD_KEYS[0];
        final String url = SettingsActivity.apiHost(getApplicationContext()) + "/v2/markets/historical_period/"
                + Helper.URLEncode(stockCode) + "/" + periodKey + ".json";
        MyLog.d(TAG, url);
        // A handler on the main looper lets the worker thread hand its result back for UI work.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String json = null;
            try {
                OkHttpHelper okHttpHelper = new OkHttpHelper();
                // An IOException leaves json null, and the main thread then reports it as a
                // timeout.
                json = okHttpHelper.get(url);
            } catch (IOException e) {
                e.printStackTrace();
            }
            final String result = json;
            mainHandler.post(() -> {
                // If the user left during the fetch, the result is dropped without touching the
                // views.
                if (isFinishing()) return;
                if (result == null) {
                    Toast.makeText(mContext, "Connect timeout. Try again later.", Toast.LENGTH_SHORT).show();
                    return;
                }
                fillTable(result);
            });
        }).start();
    }

    private void fillTable(String json) {
        TableLayout table = findViewById(R.id.tableHistory);
        JSONArray jArray;
        try {
            // A top level that is not an object fails the cast and is reported as invalid format.
            // A missing "data" array gives null, which the next check reports as no prices.
            JSONObject data = (JSONObject) new JSONTokener(json).nextValue();
            jArray = data.optJSONArray("data");
        } catch (Exception e) {
            Toast.makeText(mContext, "Invalid format", Toast.LENGTH_SHORT).show();
            return;
        }
        if (jArray == null || jArray.length() == 0) {
            Toast.makeText(mContext, "No historical prices found.", Toast.LENGTH_SHORT).show();
            return;
        }

        DecimalFormat formatter = new DecimalFormat("#,###");
        // Newest day first; each close is compared with the day before it.
        for (int i = jArray.length() - 1; i >= 0; i--) {
            try {
                JSONObject row = jArray.getJSONObject(i);
                int lineColor = Color.WHITE;
                // Index 0 is the oldest day and has no earlier close, so it stays white. For
                // closes [1.00, 1.10, 1.10], index 2 stays white (equal), index 1 turns green and
                // index 0 stays white.
                if (i > 0) {
                    JSONObject before = jArray.getJSONObject(i - 1);
                    if (row.getDouble("close") > before.getDouble("close")) {
                        lineColor = Color.GREEN;
                    } else if (row.getDouble("close") < before.getDouble("close")) {
                        lineColor = Color.RED;
                    }
                }
                TableRow tableRow = new TableRow(this);
                tableRow.setWeightSum(1);
                String date = row.getString("date");
                // The first five characters are dropped, so a yyyy-MM-dd value shows as MM-dd. A
                // date of five characters or fewer is shown whole.
                addTextToRow(tableRow, date.length() > 5 ? date.substring(5) : date, Gravity.START, Color.WHITE, 0.1f);
                addTextToRow(tableRow, row.getString("close"), Gravity.END, lineColor, 0.2f);
                addTextToRow(tableRow, row.getString("high"), Gravity.END, Color.WHITE, 0.2f);
                addTextToRow(tableRow, row.getString("low"), Gravity.END, Color.WHITE, 0.2f);
                // A missing volume reads as 0. The pattern groups thousands, so 1234567 shows as
                // "1,234,567". Close, high and low are shown as the received text.
                addTextToRow(tableRow, formatter.format(row.optLong("volume")), Gravity.END, Color.WHITE, 0.3f);
                // The row is added only after all cells are built, so a missing field throws first
                // and the whole row is skipped.
                table.addView(tableRow);
            } catch (Exception ignore) {
                // a malformed row is skipped
            }
        }
    }

    /**
     * A width of 0 plus a weight lets the TableRow split its width by weight. The padding values
     * are in pixels.
     */
    private void addTextToRow(TableRow row, String text, int gravity, int color, float weight) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextSize(14);
        tv.setTextColor(color);
        tv.setGravity(gravity);
        tv.setPadding(4, 6, 4, 6);
        tv.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, weight));
        row.addView(tv);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
