/*
 * Shows the warrants that match a screener filter passed in the launching intent's extras.
 * onCreate turns those extras into query parameters, builds a header in the older table, starts
 * StockDownloaderTask against the API host and renders the scrollable tables while the list is
 * still empty. When the download returns, onPostExecute parses the JSON array into the static
 * stocksArr, appends rows to the older table and calls resetScrollableTables, which clears and
 * rebuilds a fixed name column plus a horizontally scrolling block of parameter columns. Header
 * cells cycle their column through stockParam, stockParamTemp remembers each column's choice, and
 * tapping a name opens StockDetailActivity and records the warrant in history.
 */
package net.dalvavio.klse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.OkHttpHelper;
import net.dalvavio.klse.model.WarrantModel;
import net.dalvavio.klse.rest.UserModel;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ScreenerWarrantResultActivity extends SherlockTrackedActivity {
    /**
     * Order that header cells cycle through; a parameter's position here is the index passed to
     * WarrantModel.getValue and, plus one, its index into scrollableColumnWidthsDp.
     */
    String[] stockParam = {"Gearing", "Premium", "Premium %", "Maturity", "Price"};
    /**
     * Element i names the parameter currently shown by scrollable column i + 1; it starts as a
     * copy of stockParam and is updated by header clicks so that a rebuild keeps each column's
     * choice. As an instance field it starts over when the activity is recreated.
     */
    String[] stockParamTemp = Arrays.copyOf(stockParam, stockParam.length);

    /**
     * Raised in onPreExecute and lowered in onPostExecute or onCancelled, clamped so it never
     * drops below zero.
     */
    int mProgressCounter = 0;
    StockDownloaderTask allStocksDownloader;
    Vector<NameValuePair> vars;
    HistoryDBAdapter dbAdapter = new HistoryDBAdapter(this);
    /**
     * Static, so the list is shared by every instance and outlives a recreated activity until the
     * next download clears it in onPreExecute. Row h of each results table is built from element
     * h, and the click handlers depend on that match.
     */
    public static ArrayList<WarrantModel> stocksArr = new ArrayList<WarrantModel>();
    /**
     * Passed through calculateColumnWidths; setupScrollableColumns reads positions 0 to 5 of the
     * result.
     */
    int[] scrollableColumnWidths = new int[]{35, 25, 25, 25, 25, 25, 25, 25};
    /**
     * Base widths in dp: position 0 is the name column and positions 1 to 5 follow stockParam
     * order, so Maturity at stockParam index 3 gets 135. They sum to 755 dp.
     */
    int[] scrollableColumnWidthsDp = new int[]{140, 120, 120, 120, 135, 120};
    /**
     * Sum of scrollableColumnWidthsDp, recomputed at the start of setupScrollableColumns;
     * makeTableRowWithText divides by it, so it has to be set before any cell is built.
     */
    int totalColumnsWidthDp = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before the layout is inflated so the inflated views pick it up.
        setTheme(R.style.DalvavioCustomTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screener_result_layout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adHelper = new AdHelper(this);

        setTitle("Filtered warrants");

        // Every filter bound arrives as a string and is forwarded unchanged; no parsing or range
        // check happens here.
        Bundle bundle = getIntent().getExtras();
        String Price_min = bundle.getString("Price_min");
        String Price_max = bundle.getString("Price_max");

        String Maturity_min = bundle.getString("Maturity_min");
        String Maturity_max = bundle.getString("Maturity_max");

        String Gearing_min = bundle.getString("Gearing_min");
        String Gearing_max = bundle.getString("Gearing_max");

        String Premium_min = bundle.getString("Premium_min");
        String Premium_max = bundle.getString("Premium_max");

        String Premium_percent_min = bundle.getString("Premium_percent_min");
        String Premium_percent_max = bundle.getString("Premium_percent_max");

        String Type = bundle.getString("Type");

        String Sort_By = bundle.getString("Sort_By");
        String Sort_Order = bundle.getString("Sort_Order");

        boolean shariah_compliant = bundle.getBoolean("shariah_compliant");

        // The pairs keep insertion order, so the query string lists the sort settings first, then
        // the board, then each min/max pair.
        vars = new Vector<NameValuePair>();
        vars.add(new BasicNameValuePair("sort_by", Sort_By));
        vars.add(new BasicNameValuePair("sort_order", Sort_Order));
        vars.add(new BasicNameValuePair("board", Type));
        vars.add(new BasicNameValuePair("min_price", Price_min));
        vars.add(new BasicNameValuePair("max_price", Price_max));
        vars.add(new BasicNameValuePair("min_gearing", Gearing_min));
        vars.add(new BasicNameValuePair("max_gearing", Gearing_max));
        vars.add(new BasicNameValuePair("min_premium", Premium_min));
        vars.add(new BasicNameValuePair("max_premium", Premium_max));
        vars.add(new BasicNameValuePair("min_premium_percent", Premium_percent_min));
        vars.add(new BasicNameValuePair("max_premium_percent", Premium_percent_max));
        vars.add(new BasicNameValuePair("min_maturity_day", Maturity_min));
        vars.add(new BasicNameValuePair("max_maturity_day", Maturity_max));

        // The flag is sent only when set, so an unchecked option leaves the parameter out rather
        // than sending 0.
        if (shariah_compliant) {
            vars.add(new BasicNameValuePair("shariah_compliant", "1"));
        }

        // Produces name=value pairs joined by &, beginning sort_by=...&sort_order=...; the string
        // is appended after a=screener_warrant when the URL is built below.
        String newUrl = URLEncodedUtils.format(vars, (String) null);
        Log.i("quoteActivity", newUrl);
        // row5 and row4 are the older results table and its header; setupScrollableColumns later
        // hides row4 and shows the scrollable tables instead.
        TableLayout tableLayout = (TableLayout) findViewById(R.id.row5);
        TableLayout tableLayoutHeader = (TableLayout) findViewById(R.id.row4);

        TableRow headerRow = new TableRow(this);
        headerRow.setPadding(3, 3, 3, 3);

        // Name gets no id, arrow or handler; columns 1 to 5 become the other header cells' view
        // ids and must equal each cell's position in the row, because the click handler uses the
        // id as the child index in every data row.
        addTextToHeader(headerRow, "Name", 100, 0);
        addTextToHeader(headerRow, stockParam[0], 100, 1);
        addTextToHeader(headerRow, stockParam[1], 100, 2);

        // Portrait shows three header cells and landscape six, the same split insertScoreRow uses
        // for data cells.
        if (getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            addTextToHeader(headerRow, stockParam[2], 100, 3);
            addTextToHeader(headerRow, stockParam[3], 100, 4);
            addTextToHeader(headerRow, stockParam[4], 100, 5);
        }

        tableLayoutHeader.setWeightSum(1.0f);
        tableLayoutHeader.addView(headerRow);

        // executeOnExecutor runs onPreExecute synchronously on this thread, so stocksArr is
        // already empty when setupScrollableColumns runs below; THREAD_POOL_EXECUTOR lets the task
        // run alongside other AsyncTasks instead of queuing on the serial default.
        allStocksDownloader = new StockDownloaderTask();
        allStocksDownloader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, SettingsActivity.apiHost(getApplicationContext()) + "/api/?a=screener_warrant&" + newUrl, tableLayout);
        UserModel.id(this);
        // Renders only the headers here because the list was just cleared; rows appear after the
        // download through resetScrollableTables.
        setupScrollableColumns(stocksArr);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Wraps the label in a RelativeLayout; for every label but Name it right-aligns the text,
     * places a sort arrow to its left and attaches a handler that cycles the column to the next
     * parameter in stockParam.
     */
    private void addTextToHeader(TableRow headerRow, final String text, int rowWidth, int column) {
        RelativeLayout relativeLayout = new RelativeLayout(this);

        final TextView txt = new TextView(this);
        txt.setTextColor(Color.rgb(94, 177, 229));
        txt.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        txt.setTextSize(18);
        txt.setText(text);
        txt.setPadding(0, 3, 0, 3);

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        if (!text.equals("Name")) {
            txt.setGravity(Gravity.RIGHT);
            textParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        if (!text.equals("Name")) {
            ImageView iv = new ImageView(this);
            iv.setImageResource(R.drawable.sort_arrow);

            RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The id doubles as the column's child index in each data row of row5, and the arrow
            // is positioned relative to it.
            txt.setId(column);
            arrowParams.addRule(RelativeLayout.LEFT_OF, txt.getId());
            arrowParams.addRule(RelativeLayout.ALIGN_BOTTOM, txt.getId());
            relativeLayout.addView(iv, arrowParams);

            relativeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // cycle this column to the next parameter
                    int p = 0;
                    // Finds the position of the label currently shown; matches treats the
                    // parameter name as a regular expression that must match the whole label.
                    for (; p < stockParam.length; p++) {
                        if (stockParam[p].matches(txt.getText().toString())) {
                            break;
                        }
                    }

                    // Steps to the next parameter and wraps after the last, so Price at index 4
                    // becomes 5 and resets to 0, Gearing.
                    p++;

                    if (p == stockParam.length) {
                        p = 0;
                    }

                    String selectedParam = txt.getText().toString();

                    TableLayout tableB = (TableLayout) findViewById(R.id.row5);

                    Log.i("table childs", String.valueOf(tableB.getChildCount()));

                    // Rewrites this column's cell in each row, relying on row h of row5 having
                    // been built from stocksArr element h by insertScoreRow.
                    if (!stocksArr.isEmpty()) {
                        for (int h = 0; h < tableB.getChildCount(); h++) {

                            TableRow tr = (TableRow) tableB.getChildAt(h);
                            TextView tvA = (TextView) tr.getChildAt(txt.getId());

                            tvA.setText(String.valueOf(stocksArr.get(h).getValue(p)));
                        }
                    }

                    // The label changes last, because the search above reads the old label to find
                    // the current parameter.
                    txt.setText(stockParam[p]);
                }
            });
        }


        relativeLayout.addView(txt, textParams);
        headerRow.addView(relativeLayout);
    }

    /**
     * Appends one cell to a data row; with link_off false the cell is bold and opens the detail
     * screen for the warrant whose name equals value.
     */
    private void addTextToRowWithValues(TableRow tableRow, final String value, boolean link_off) {

        tableRow.setWeightSum(1.0f);

        TextView txt = new TextView(this);

        txt.setTextColor(Color.WHITE);
        txt.setText(value);

        txt.setPadding(0, 15, 0, 15);

        TableLayout.LayoutParams tableLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        tableRow.setLayoutParams(tableLayoutParams);


        TableRow.LayoutParams tlP = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 0.3f);

        // An empty value shows a dash and is right-aligned like a plain cell, so it never gets a
        // click handler even when link_off is false.
        if (value.equals("")) {
            txt.setText("   -");
        }

        if (link_off || value.equals("")) {
            txt.setGravity(Gravity.RIGHT);
        } else {
            txt.setTypeface(null, Typeface.BOLD);
            txt.setClickable(true);
            txt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // Joins every code in list order with commas, so codes X1 and X2 give "X1,X2";
                    // the result is sent to the detail screen as the codes extra.
                    StringBuilder codes = new StringBuilder();

                    for (WarrantModel stock : stocksArr) {
                        String code = stock.code;
                        if (codes.length() > 0) {
                            codes.append(",");
                        }
                        codes.append(code);
                    }

                    String codes_string = codes.toString();

                    Intent intent = new Intent(ScreenerWarrantResultActivity.this, StockDetailActivity.class);
                    Bundle bundle = new Bundle();

                    // Linear search by name: the first match wins for duplicate names, and if
                    // nothing matches the loop ends holding the last warrant in the list.
                    WarrantModel stock = null;
                    for (int i = 0; i < stocksArr.size(); i++) {
                        stock = stocksArr.get(i);
                        if (stock.name.equals(value)) {
                            break;
                        }
                    }

                    bundle.putString("Stock_Code", stock.code);
                    bundle.putString("codes", codes_string);
                    intent.putExtras(bundle);
                    // Deleting before creating leaves a single history entry for the code; the
                    // static SearchActivity flag is raised before the detail screen starts.
                    dbAdapter.open();
                    dbAdapter.deleteHistory(stock.code);
                    dbAdapter.createHistory(stock.code, stock.name, "");
                    SearchActivity.reloadHistory = true;
                    startActivity(intent);
                }
            });
        }

        tableRow.addView(txt);
    }

    /**
     * Returns the default display's current width in pixels, so the value changes with rotation.
     */
    private int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        return metrics.widthPixels;
    }

    /**
     * Parses from position 0 with the default locale's NumberFormat and returns true only if the
     * parse consumed the whole string. With a point as decimal separator "1.5" ends at index 3,
     * its length, so true; "1.5x" also stops at 3, which is not 4, so false. An empty string gives
     * true, since the index stays at 0.
     */
    public static boolean isNumeric(String str) {
        NumberFormat formatter = NumberFormat.getInstance();
        ParsePosition pos = new ParsePosition(0);
        formatter.parse(str, pos);
        return str.length() == pos.getIndex();
    }

    /**
     * Downloads the screener JSON off the main thread and renders it on the main thread; the
     * execute params are the URL and the older results table, in that order.
     */
    private class StockDownloaderTask extends AsyncTask<Object, Stock, Boolean> {

        private static final String DEBUG_TAG = "StockDownloaderTask";
        /**
         * Created along with the task, which happens on the UI thread in onCreate.
         */
        ProgressDialog dialog = new ProgressDialog(ScreenerWarrantResultActivity.this);
        TableLayout tt;
        /**
         * Stays empty when the request throws, which onPostExecute reports as an empty response.
         */
        String stringJson = "";

        /**
         * A result of exactly this many rows is taken as a full page and triggers the
         * refine-filter hint.
         */
        long pageSize = 100L;

        /**
         * Builds one row per warrant in list order, so row index matches stocksArr index. The name
         * cell is clickable; the rest show gearing and premium, plus premium percent, maturity
         * date and price in landscape, the same split as the header. String.valueOf turns a
         * missing double, which optDouble gives as NaN, into "NaN".
         */
        private void insertScoreRow(TableLayout tableLayout, ArrayList<WarrantModel> warrants) {
            boolean linkOff = false;

            for (WarrantModel stock : warrants) {
                TableRow tableRow = new TableRow(ScreenerWarrantResultActivity.this);
                TableLayout.LayoutParams tlp = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);

                tableRow.setPadding(0, 10, 0, 10);
                tlp.setMargins(10, 10, 10, 10);
                tlp.gravity = 10;


                tableRow.setLayoutParams(tlp);

                // The name cell is meant to be the only clickable one, so linkOff is false for it
                // and true for every value cell after it.
                linkOff = false;
                addTextToRowWithValues(tableRow, stock.name, linkOff);
                linkOff = true;
                addTextToRowWithValues(tableRow, String.valueOf(stock.gearing), linkOff);
                addTextToRowWithValues(tableRow, String.valueOf(stock.premium), linkOff);

                if (getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                    addTextToRowWithValues(tableRow, String.valueOf(stock.premium_percent), linkOff);
                    addTextToRowWithValues(tableRow, String.valueOf(stock.maturity_date), linkOff);
                    addTextToRowWithValues(tableRow, String.valueOf(stock.price), linkOff);
                }

                tableLayout.addView(tableRow);

            }
        }

        @Override
        protected void onCancelled() {

            Log.i(DEBUG_TAG, "onCancelled");
            mProgressCounter--;

            if (mProgressCounter <= 0) {
                mProgressCounter = 0;
            }
        }

        @Override
        protected void onPreExecute() {

            // Runs on the UI thread before doInBackground; clearing here empties the shared list
            // before onCreate renders the headers.
            mProgressCounter++;

            dialog.setMessage("Thinking....\nTouch on Code to view Stock Detail\nRotate Screen for wider view.");
            dialog.setIndeterminate(true);
            dialog.setCancelable(true);
            dialog.show();

            stocksArr.clear();

        }

        @Override
        protected Boolean doInBackground(Object... params) {
            // The cast order follows the executeOnExecutor call in onCreate.
            String url = (String) params[0];
            tt = (TableLayout) params[1];
            OkHttpHelper okHttpHelper = new OkHttpHelper();

            try {
                // On IOException the trace is printed and stringJson stays the empty string it
                // started as.
                stringJson = okHttpHelper.get(url);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (stringJson != null) {
                MyLog.d(TAG, stringJson);
            }

            // The returned flag is constant; onPostExecute decides from stringJson instead.
            return false;
        }

        @Override
        protected void onProgressUpdate(Stock... values) {
            Stock stock = values[0];
        }

        @Override
        protected void onPostExecute(Boolean result) {
            Log.i(DEBUG_TAG, "onPostExecute");

            mProgressCounter--;
            if (mProgressCounter <= 0) {
                mProgressCounter = 0;
            }

            // Any exception from dismissing is swallowed so the response is still processed; the
            // field is nulled only after a successful dismiss.
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Exception e) {

            }

            // A null or empty body shows "Empty response." and leaves both tables as they are.
            if (stringJson != null && !stringJson.equals("")) {

                // Cleared again so parsing starts from an empty list even if something was added
                // since onPreExecute.
                stocksArr.clear();
                // Stays 0 when parsing fails before the array length is read, so such a failure
                // never triggers the page-size hint.
                long streamSize = 0;
                try {
                    JSONTokener jtk = new JSONTokener(stringJson);
                    // A top-level value that is not an array throws ClassCastException, which the
                    // generic catch reports to the user, leaving stocksArr empty. A failure partway through
                    // keeps the warrants parsed so far, and they are still rendered.
                    JSONArray jarr = (JSONArray) jtk.nextValue();

                    streamSize = jarr.length();

                    for (int i = 0; i < jarr.length(); i++) {
                        WarrantModel stock = new WarrantModel();

                        // getJSONObject throws JSONException for an element that is not an object,
                        // which ends the loop and is reported through the first catch.
                        JSONObject json = jarr.getJSONObject(i);

                        // optString gives "" and optDouble NaN for missing keys; an empty name
                        // later shows as a dash with no click handler.
                        stock.code = json.optString("code");
                        stock.name = json.optString("name");
                        // The warrant's price comes from the stock_price key.
                        stock.price = json.optDouble("stock_price");
                        stock.maturity_date = json.optString("maturity_date");

                        stock.gearing = json.optDouble("gearing");
                        stock.premium = json.optDouble("premium");
                        stock.premium_percent = json.optDouble("premium_percent");

                        stocksArr.add(stock);
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                    Toast.makeText(ScreenerWarrantResultActivity.this, "Could not read the results.", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ScreenerWarrantResultActivity.this, "Could not read the results.", Toast.LENGTH_SHORT).show();
                }

                // For example 100 rows returned gives the hint and 99 does not.
                if (pageSize == streamSize) {
                    Toast.makeText(getApplicationContext(), "More than " + pageSize + " stocks found. Consider refine filter.", Toast.LENGTH_LONG).show();
                }


                // Both renderings are refreshed: rows are appended to the older table, and the
                // scrollable tables are cleared and rebuilt from the new list.
                insertScoreRow(tt, stocksArr);
                resetScrollableTables();

            } else {
                Toast.makeText(ScreenerWarrantResultActivity.this, "Empty response.", Toast.LENGTH_SHORT).show();
            }

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // finish has no break, so control falls into default and the method returns false for
            // the home item too.
            case android.R.id.home:
                finish();
            default:
                return false;
        }
    }

    /**
     * In portrait the input array itself is returned. In landscape each width is reduced by an
     * amount chosen from the screen width run through Helper.convertPixelsToDp: 5 from 600 up to
     * 800, 0 below 600, and 10 at 800 or more. For example a 35-wide column becomes 30 at 700,
     * stays 35 at 500 and becomes 25 at 900.
     */
    public int[] calculateColumnWidths(Context context, int[] columnsWidth, boolean portait) {

        if (portait) {
            return columnsWidth;
        }

        int totalScreenWidth = getScreenWidth(context);
        int totalColumnsWidth = 0;

        for (int columnWidth : columnsWidth) {
            totalColumnsWidth = totalColumnsWidth + columnWidth;
        }

        int[] newColumnWidths = new int[columnsWidth.length];

        for (int i = 0; i < columnsWidth.length; i++) {
            int reducePixel = 10;
            if (portait) {
                newColumnWidths[i] = totalScreenWidth * columnsWidth[i] / totalColumnsWidth;
            } else {
                newColumnWidths[i] = columnsWidth[i] - reducePixel;
            }

            // Below 800 the width is also below 1200, so largeScreenReduce is 0 wherever it is
            // used, giving a reduction of 0 under 600.
            int largeScreenReduce = Helper.convertPixelsToDp(totalScreenWidth, context) >= 1200 ? 15 : 0;
            if (Helper.convertPixelsToDp(totalScreenWidth, context) < 800) {
                reducePixel = Helper.convertPixelsToDp(totalScreenWidth, context) >= 600 ? 5 : largeScreenReduce;
            }
            // This assignment replaces the one made in the branch above, so each result is the
            // input width minus reducePixel.
            newColumnWidths[i] = columnsWidth[i] - reducePixel;
        }

        return newColumnWidths;
    }

    /**
     * Compares the default display's current width and height: equal gives square, narrower gives
     * portrait, anything else landscape. Reading the display on each call makes the result follow
     * rotation.
     */
    public int getScreenOrientation() {
        Display display = getWindowManager().getDefaultDisplay();
        int orientation = Configuration.ORIENTATION_UNDEFINED;
        if (display.getWidth() == display.getHeight()) {
            orientation = Configuration.ORIENTATION_SQUARE;
        } else {
            if (display.getWidth() < display.getHeight()) {
                orientation = Configuration.ORIENTATION_PORTRAIT;
            } else {
                orientation = Configuration.ORIENTATION_LANDSCAPE;
            }
        }
        return orientation;
    }

    /**
     * Builds one cell of the scrollable tables. index 0 is the name column and 1 to 5 are
     * parameter columns; the width argument is replaced by one computed from
     * scrollableColumnWidthsDp, and the view id is index - 1 so a parameter column's id equals its
     * child index inside a content row.
     */
    public TextView makeTableRowWithText(final int index, final String text, int width, final boolean selectEnabled) {
        final int screenWidth = getResources().getDisplayMetrics().widthPixels;
        final TextView recyclableTextView = new TextView(this);
        recyclableTextView.setText(text);
        recyclableTextView.setTextColor(Color.WHITE);
        recyclableTextView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        recyclableTextView.setTextSize(14);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later the text shrinks from 14 toward 8 in steps of 2 when it does not
            // fit the fixed width.
            recyclableTextView.setAutoSizeTextTypeUniformWithConfiguration(
                    8, 14, 2, 2);
        }
        recyclableTextView.setPadding(10, 15, 10, 15);

        // The first and last columns get extra outer padding; the last is detected by index equal
        // to stockParamTemp.length, which is 5.
        if (index == 0) {
            recyclableTextView.setPadding(30, 15, 10, 15);
        } else if (index == stockParamTemp.length) {
            recyclableTextView.setPadding(10, 15, 40, 15);
        }

        // stretch the column proportionally when all columns fit on the screen
        float screenPerColWidth = Helper.convertPixelsToDp(screenWidth, recyclableTextView.getContext());
        float upWidth = scrollableColumnWidthsDp[index];

        if (totalColumnsWidthDp < screenPerColWidth) {
            // When the 755 dp total is narrower than the screen, the spare width is shared in
            // proportion to each base width. On a 900 dp screen the name column grows to 140 + 145
            // × 140 / 755, about 166.9 dp, and all columns together fill 900.
            upWidth += (screenPerColWidth - totalColumnsWidthDp) * upWidth / totalColumnsWidthDp;
        }


        width = (int) Helper.convertDpToPixel(upWidth, recyclableTextView.getContext());

        recyclableTextView.setWidth(width);
        // Height is set in pixels, not dp.
        recyclableTextView.setHeight(120);
        recyclableTextView.setGravity(Gravity.CENTER_VERTICAL);
        Log.e("recyclableTextView index", String.valueOf(index));
        recyclableTextView.setId(index - 1);

        // Header cells pass true and get the cycling handler; content cells pass false and get
        // none apart from the name cell's handler below.
        if (selectEnabled) {
            recyclableTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // cycle this column to the next parameter
                    int p = 0;
                    for (; p < stockParam.length; p++) {
                        Log.e("text", recyclableTextView.getText().toString());
                        if (stockParam[p].matches(recyclableTextView.getText().toString())) {
                            break;
                        }
                    }

                    Log.i("stockParam", "p: " + String.valueOf(p));
                    Log.i("stockParam", Arrays.toString(stockParam));
                    Log.i("stockParamTemp", Arrays.toString(stockParamTemp));

                    p++;

                    // Wraps after the last parameter, so Price at 4 goes to 0, Gearing.
                    if (p >= stockParam.length) {
                        p = 0;
                    }

                    recyclableTextView.setText(stockParam[p]);
                    // Recording the choice lets setupScrollableColumns rebuild this column with
                    // the same parameter after resetScrollableTables.
                    stockParamTemp[index - 1] = stockParam[p];

                    float newScreenWidthDp = Helper.convertPixelsToDp(screenWidth, recyclableTextView.getContext());
                    // The width is taken for the newly chosen parameter, p + 1 skipping the name
                    // column, and stretched the same way as at creation, so the header and its
                    // cells stay aligned.
                    float newWidthDp = scrollableColumnWidthsDp[p + 1];

                    if (totalColumnsWidthDp < newScreenWidthDp) {
                        newWidthDp += (newScreenWidthDp - totalColumnsWidthDp) * newWidthDp / totalColumnsWidthDp;
                    }

                    int newWidth = (int) Helper.convertDpToPixel(newWidthDp, recyclableTextView.getContext());
                    recyclableTextView.setWidth(newWidth);

                    TableLayout tableB = findViewById(R.id.row_fixed_table_third);

                    Log.i("table childs", String.valueOf(tableB.getChildCount()));

                    // Row h of row_fixed_table_third was built from stocksArr element h, and the
                    // cell at this header's id sits in the same column; the text "null" from
                    // getValue is shown as "-".
                    if (!stocksArr.isEmpty()) {
                        for (int h = 0; h < stocksArr.size(); h++) {
                            TableRow tr = (TableRow) tableB.getChildAt(h);
                            TextView tvA = (TextView) tr.getChildAt(recyclableTextView.getId());

                            WarrantModel stock = stocksArr.get(h);
                            tvA.setText(stock.getValue(p).equals("null") ? "-" : stock.getValue(p));
                            tvA.setWidth(newWidth);
                        }
                    }

                }
            });
        }

        if (index > 0) {
            recyclableTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }

        // For the name header this second setOnClickListener replaces the cycling handler set
        // above, and because selectEnabled is true the new handler does nothing; name cells in the
        // content pass false and open the detail screen.
        if (index == 0) {
            recyclableTextView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            recyclableTextView.setClickable(true);
            recyclableTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (!selectEnabled) {
                        StringBuilder codes = new StringBuilder();

                        for (WarrantModel stock : stocksArr) {
                            String code = stock.code;
                            if (codes.length() > 0) {
                                codes.append(",");
                            }
                            codes.append(code);
                        }

                        String codes_string = codes.toString();

                        Intent intent = new Intent(getApplicationContext(), StockDetailActivity.class);
                        Bundle bundle = new Bundle();
                        WarrantModel stock = null;
                        for (int i = 0; i < stocksArr.size(); i++) {
                            stock = stocksArr.get(i);
                            // Same lookup as in addTextToRowWithValues: the first name match, or
                            // the last warrant when none matches.
                            if (stock.name.equals(text)) {
                                break;
                            }
                        }
                        bundle.putString("Stock_Code", stock.code);
                        bundle.putString("codes", codes_string);
                        intent.putExtras(bundle);

                        dbAdapter.open();
                        dbAdapter.deleteHistory(stock.code);
                        dbAdapter.createHistory(stock.code, stock.name, "");
                        SearchActivity.reloadHistory = true;
                        startActivity(intent);
                    }
                }
            });
        }

        return recyclableTextView;
    }

    /**
     * setupScrollableColumns only adds views, so all four tables are emptied first; otherwise each
     * refresh would stack a second header and another set of rows.
     */
    public void resetScrollableTables() {
        TableLayout firstTable = (TableLayout) findViewById(R.id.row_fixed_table_second);
        firstTable.removeAllViews();
        TableLayout secondTable = (TableLayout) findViewById(R.id.row_fixed_table_third);
        secondTable.removeAllViews();
        TableLayout firstTableHeader = (TableLayout) findViewById(R.id.row_fixed_table_first);
        firstTableHeader.removeAllViews();
        TableLayout secondTableHeader = (TableLayout) findViewById(R.id.row_fixed_table_forth);
        secondTableHeader.removeAllViews();

        UserModel.id(this);

        setupScrollableColumns(stocksArr);
    }

    /**
     * Fills four tables: row_fixed_table_first holds the name header, row_fixed_table_forth the
     * parameter header row, row_fixed_table_second the name cells and row_fixed_table_third one
     * parameter row per warrant. It also hides the empty layout and the older header row4 and
     * shows the populated layout.
     */
    public void setupScrollableColumns(ArrayList<WarrantModel> warrants) {
        UserModel.id(this);

        findViewById(R.id.empty_layout).setVisibility(View.GONE);
        findViewById(R.id.row4).setVisibility(View.GONE);
        findViewById(R.id.populated_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.row_content_second_row).setVisibility(View.VISIBLE);

        TableRow.LayoutParams scrollableParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        // Reset before summing so repeated rebuilds do not accumulate; the 755 dp result is read
        // by every makeTableRowWithText call below.
        totalColumnsWidthDp = 0;

        for (int width : scrollableColumnWidthsDp) {
            totalColumnsWidthDp = totalColumnsWidthDp + width;
        }


        TableRow tableRow = new TableRow(this);

        TableLayout firstTable = (TableLayout) findViewById(R.id.row_fixed_table_first);
        TableLayout secondTable = (TableLayout) findViewById(R.id.row_fixed_table_forth);

        // Portrait passes scrollableColumnWidths through unchanged; landscape gets the reduced
        // copy.
        int[] scrollableColumnWidthsNew = calculateColumnWidths(this, scrollableColumnWidths, getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT);

        boolean selectEnabled = true;

        // first table header
        TextView recyclableTextView = makeTableRowWithText(0, "Name", scrollableColumnWidthsNew[0], selectEnabled);
        recyclableTextView.setBackgroundColor(getResources().getColor(R.color.card_view_color_dark));

        // The later color replaces the earlier one, so the name header shows #0077FF.
        recyclableTextView.setBackgroundColor(Color.parseColor("#0077FF"));

        firstTable.addView(recyclableTextView);


        // second table header
        tableRow = new TableRow(this);
        tableRow.setLayoutParams(scrollableParams);
        tableRow.setGravity(Gravity.CENTER);
        tableRow.setBackgroundColor(Color.BLACK);

        // Header labels come from stockParamTemp, so each column keeps the parameter picked before
        // the rebuild.
        for (int i = 0; i < stockParamTemp.length; i++) {
            tableRow.addView(makeTableRowWithText(i + 1, stockParamTemp[i], scrollableColumnWidthsNew[i + 1], selectEnabled));
        }

        secondTable.addView(tableRow);

        firstTable = (TableLayout) findViewById(R.id.row_fixed_table_second);
        secondTable = (TableLayout) findViewById(R.id.row_fixed_table_third);

        for (int j = 0; j < warrants.size(); j++) {

            // first table
            recyclableTextView = makeTableRowWithText(0, warrants.get(j).name, scrollableColumnWidthsNew[0], false);
            recyclableTextView.setBackgroundColor(getResources().getColor(R.color.card_view_color_dark));
            // Odd rows keep #4A90E2 and even rows switch to #336699; the parameter rows below turn
            // dark gray on the same even indexes so both halves of a line match.
            recyclableTextView.setBackgroundColor(Color.parseColor("#4A90E2"));

            if (j % 2 == 0) {
                recyclableTextView.setBackgroundColor(Color.parseColor("#336699"));
            }

            firstTable.addView(recyclableTextView);
            // second table

            tableRow = new TableRow(this);
            tableRow.setLayoutParams(scrollableParams);
            tableRow.setGravity(Gravity.CENTER);
            for (int i = 0; i < stockParamTemp.length; i++) {
                // getValue is indexed by the parameter shown in this column's header, and a null
                // value shows as "-".
                int p = Arrays.asList(stockParam).indexOf(stockParamTemp[i]);
                tableRow.addView(makeTableRowWithText(i + 1, warrants.get(j).getValue(p) == null ? "-" : warrants.get(j).getValue(p), scrollableColumnWidthsNew[i + 1], false));
            }

            secondTable.addView(tableRow);
            Log.i("warrants", String.valueOf(j));

            if (j % 2 == 0) {
                tableRow.setBackgroundColor(Color.DKGRAY);
            }
        }

        // keep the header and content horizontal scroll positions in sync
        HorizontalScrollView mainScroll;
        mainScroll = findViewById(R.id.row_content_scroll);
        // Each scroll view copies its scrollX to the other; View.scrollTo reports a change only
        // when the position actually moves, so the mirrored call does not echo back indefinitely.
        // setOnScrollChangeListener needs API 23 or later.
        mainScroll.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            HorizontalScrollView headerScroll = findViewById(R.id.row_header_scroll);
            Log.i("scrollX", String.valueOf(scrollX));
            headerScroll.setScrollX(scrollX);
        });

        mainScroll = findViewById(R.id.row_header_scroll);
        mainScroll.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            HorizontalScrollView contentScroll = findViewById(R.id.row_content_scroll);
            Log.i("scrollX", String.valueOf(scrollX));
            contentScroll.setScrollX(scrollX);
        });

        HorizontalScrollView mainScrollHead;
        mainScrollHead = findViewById(R.id.row_header_scroll);
        // Only the content scroll view shows a horizontal scroll bar.
        mainScrollHead.setHorizontalScrollBarEnabled(false);

    }
}
