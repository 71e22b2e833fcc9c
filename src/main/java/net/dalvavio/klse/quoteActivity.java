/*
 * Runs a stock screener: the filter values passed in the launching intent are turned into a URL
 * query, a background task fetches the matching stocks as a JSON array, and the parsed results are
 * kept in the shared static stocksArr. Two views are built from that list: a fixed table with one
 * row per stock, and a scrollable grid with a name column, seven value columns and a title row
 * that scrolls along with the values. Tapping a title cycles its column through the stockParam
 * order, which must stay in step with Stock.getValue. Tapping a stock name records it in the
 * search history and opens the detail screen with the whole result list.
 */
package net.dalvavio.klse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Vector;

import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.OkHttpHelper;
import net.dalvavio.klse.helper.RewardedInterstitialHelper;
import net.dalvavio.klse.rest.UserModel;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class quoteActivity extends SherlockTrackedActivity {
	/**
	 * Static, so it outlives any single activity instance; onPreExecute empties it before each
	 * download and onPostExecute fills it, and every click handler reads it by row index.
	 */
	public static ArrayList<Stock> stocksArr = new ArrayList<>();
	StockDownloaderTask allStocksDownloader;
	/**
	 * Counts downloads in progress: onPreExecute adds one, onPostExecute and onCancelled take one
	 * away and clamp the result at zero.
	 */
	int mProgressCounter = 0;
	Vector<NameValuePair> vars;
	/**
	 * Column order for the scrollable grid and for title cycling; index i here must match case i
	 * in Stock.getValue, so 0 is PE and 6 is Price.
	 */
	String[]			  stockParam = {"PE", "EPS", "DY", "ROE", "NTA", "PB", "Price"};
	HistoryDBAdapter dbAdapter = new HistoryDBAdapter(this);
	
	// update this array as well
	int []	scrollableColumnWidths = {35, 25, 25, 25, 25, 25, 25, 25 };
	int []	scrollableColumnWidthsDp = { 120, 100, 100, 100, 100, 100, 100, 100 };	// width of columns in DP

	/**
	 * Recomputed by setupScrollableColumns before any cell is made; with the default widths it is
	 * 120 + 7 × 100 = 820, and makeTableRowWithText divides by it.
	 */
	int totalColumnsWidthDp = 0;		// sum of scrollableColumnWidthsDp

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Klse);
		super.onCreate(savedInstanceState);
        setContentView(R.layout.quotes_main);
		Toolbar toolbar = findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
        adHelper = new AdHelper(this);

		setTitle("Filtered list");

        // The intent must carry extras, or the reads below throw; a missing string key gives null,
        // a missing sector_id gives 0 and a missing flag gives false.
        Bundle extras = getIntent().getExtras();

        String DY_max = extras.getString("DY_max");
        String DY_min = extras.getString("DY_min");
        String DPS_max = extras.getString("DPS_max");		// dividend per share
        String DPS_min = extras.getString("DPS_min");		// dividend per share
        String PE_min = extras.getString("PE_min");
        String PE_max = extras.getString("PE_max");
        String EPS_min = extras.getString("EPS_min");
        String EPS_max = extras.getString("EPS_max");
        String ROE_min = extras.getString("ROE_min");
        String ROE_max = extras.getString("ROE_max");
        String NTA_min = extras.getString("NTA_min");
        String NTA_max = extras.getString("NTA_max");
        String Price_min = extras.getString("Price_min");
        String Price_max = extras.getString("Price_max");
        String Volume_min = extras.getString("Volume_min");
        String Volume_max = extras.getString("Volume_max");
        String Sort_By	= extras.getString("Sort_By");
        String Sort_Order = extras.getString("Sort_Order");
        String board = extras.getString("Board");
        Integer sector_id = extras.getInt("sector_id");
        String min_marketcap = extras.getString("min_marketcap");
        String max_marketcap = extras.getString("max_marketcap");
        String min_ptbv = extras.getString("min_ptbv");
        String max_ptbv = extras.getString("max_ptbv");
        boolean shariah_compliant = extras.getBoolean("shariah_compliant");
        String year_price = extras.getString("year_price");
        String rsi = extras.getString("rsi");
        String stochastic = extras.getString("stochastic");
        String obv = extras.getString("obv", "");
        String vol_breakout = extras.getString("vol_breakout", "");
        String price_breakout = extras.getString("price_breakout", "");
        String price_gt_sma = extras.getString("price_gt_sma", "");
        String netcash = extras.getString("netcash", "");
        String macd_hist = extras.getString("macd_hist", "");
        String macd = extras.getString("macd", "");
        String macd_days_sign = extras.getString("macd_days_sign");
        String macd_days = extras.getString("macd_days");
        String macd_hist_rel = extras.getString("macd_hist_rel", "");

        // Builds the query in a fixed order; the parameter names are what the feed receives, so
        // renaming one changes the request, not just the code.
        vars = new Vector<NameValuePair>();
        vars.add(new BasicNameValuePair("sort_by", Sort_By));
        vars.add(new BasicNameValuePair("sort_order", Sort_Order));
        vars.add(new BasicNameValuePair("board", board));
        vars.add(new BasicNameValuePair("sector", String.valueOf(sector_id)));
        vars.add(new BasicNameValuePair("min_dy", DY_min));
        vars.add(new BasicNameValuePair("max_dy", DY_max));
        vars.add(new BasicNameValuePair("min_pe", PE_min));
        vars.add(new BasicNameValuePair("max_pe", PE_max));
        vars.add(new BasicNameValuePair("min_roe", ROE_min));
        vars.add(new BasicNameValuePair("max_roe", ROE_max));
        vars.add(new BasicNameValuePair("min_nta", NTA_min));
        vars.add(new BasicNameValuePair("max_nta", NTA_max));
        vars.add(new BasicNameValuePair("min_dps", DPS_min));
        vars.add(new BasicNameValuePair("max_dps", DPS_max));
        vars.add(new BasicNameValuePair("min_eps", EPS_min));
        vars.add(new BasicNameValuePair("max_eps", EPS_max));
        vars.add(new BasicNameValuePair("min_price", Price_min));
        vars.add(new BasicNameValuePair("max_price", Price_max));
        vars.add(new BasicNameValuePair("min_volume", Volume_min));
        vars.add(new BasicNameValuePair("max_volume", Volume_max));
        vars.add(new BasicNameValuePair("min_marketcap", min_marketcap));
        vars.add(new BasicNameValuePair("max_marketcap", max_marketcap));
        vars.add(new BasicNameValuePair("min_ptbv", min_ptbv));
        vars.add(new BasicNameValuePair("max_ptbv", max_ptbv));
        // The shariah flag is only added when set, unlike the quarter flags below, which are
        // always sent as "1" or "0".
        if (shariah_compliant) vars.add(new BasicNameValuePair("shariah_compliant", "1"));
		
        boolean yoy = extras.getBoolean("yoy");
        boolean qoq = extras.getBoolean("qoq");
        boolean conq = extras.getBoolean("conq");
        boolean topq = extras.getBoolean("topq");
        boolean ryoy = extras.getBoolean("ryoy");
        boolean rqoq = extras.getBoolean("rqoq");
        boolean rconq = extras.getBoolean("rconq");
        boolean rtopq = extras.getBoolean("rtopq");
		
        vars.add(new BasicNameValuePair("yoy", yoy ? "1" : "0"));
        vars.add(new BasicNameValuePair("qoq", qoq ? "1" : "0"));
        vars.add(new BasicNameValuePair("conq", conq ? "1" : "0"));
        vars.add(new BasicNameValuePair("topq", topq ? "1" : "0"));
        vars.add(new BasicNameValuePair("ryoy", ryoy ? "1" : "0"));
        vars.add(new BasicNameValuePair("rqoq", rqoq ? "1" : "0"));
        vars.add(new BasicNameValuePair("rconq", rconq ? "1" : "0"));
        vars.add(new BasicNameValuePair("rtopq", rtopq ? "1" : "0"));
        
        vars.add(new BasicNameValuePair("year_price", year_price));
        vars.add(new BasicNameValuePair("rsi", rsi));
        vars.add(new BasicNameValuePair("stochastic", stochastic));

        // The technical filters are sent only when FilterFragment.isRewarded passes; that check
        // runs before the flag below is cleared.
        if (FilterFragment.isRewarded(this)) {
        	vars.add(new BasicNameValuePair("price_breakout", price_breakout));
	        vars.add(new BasicNameValuePair("vol_breakout", vol_breakout));
	        vars.add(new BasicNameValuePair("obv", obv));
	        vars.add(new BasicNameValuePair("price_gt_sma", price_gt_sma));
	        vars.add(new BasicNameValuePair("netcash", netcash));
	        vars.add(new BasicNameValuePair("macd_hist", macd_hist));
	        vars.add(new BasicNameValuePair("macd", macd));
	        vars.add(new BasicNameValuePair("macd_days_sign", macd_days_sign));
	        vars.add(new BasicNameValuePair("macd_days", macd_days));
	        vars.add(new BasicNameValuePair("macd_hist_rel", macd_hist_rel));
        }

        // reset rewarded value
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(
				this);
        // Clears the rewarded flag after one use, so a later screen needs a new reward before the
        // extra filters are sent again.
        sharedPrefs.edit().putBoolean("screener.rewarded", false).apply();

		RewardedInterstitialHelper.deductPoints(this, 1);

        // Joins the pairs into a name=value&… string that is appended to the feed URL below.
        String paramString = URLEncodedUtils.format(vars, (String) null);
        Log.i("quoteActivity", paramString);

        TableLayout table = (TableLayout) findViewById(R.id.fixedColumnTable);
        TableLayout titleTable = (TableLayout) findViewById(R.id.stockResultsTitle);
        
        TableRow headerRow = new TableRow(this);
        headerRow.setBackgroundColor(Color.DKGRAY);
        headerRow.setPadding(3,3,3,3);

        // Header ids 0 to 5 double as child indexes in each fixed-table row, so a header and its
        // column must be added in the same order as insertScoreRow adds cells.
        addTextToHeader(headerRow, "Name", 100, 0);
        addTextToHeader(headerRow, "Price", 100, 1);
        addTextToHeader(headerRow, "PE", 100, 2);

        // Landscape adds three more columns; insertScoreRow makes the same check so rows and
        // headers have the same number of cells.
        if ( getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE ) {
            addTextToHeader(headerRow, "EPS", 100, 3);
            addTextToHeader(headerRow, "NTA", 100, 4);
            addTextToHeader(headerRow, "ROE", 100, 5);
        }

        titleTable.setWeightSum(1);
        titleTable.addView(headerRow);

        allStocksDownloader = new StockDownloaderTask();
        String url = SettingsActivity.apiHost(getApplicationContext()) + "/feeds/default.php?data=json&getquote&" + paramString;
                
        MyLog.i(TAG, url);        
        // executeOnExecutor calls onPreExecute on this thread before returning, so stocksArr is
        // already empty when setupScrollableColumns runs on the next lines and only the titles are
        // built at this point.
        allStocksDownloader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, table);
        
        UserModel.id(this);
        setupScrollableColumns(stocksArr);
    }

	@Override
    public void onResume() {
		super.onResume();
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
	    return true;
	}

	/**
	 * Item 1 rebuilds the scrollable grid from stocksArr, and the home arrow closes the screen;
	 * false is returned in every case.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			resetTables();
		break;
		case android.R.id.home:
            finish();
        break;
		}
		return false;
	}

    /**
     * Builds one title cell for the fixed table; the width argument is not read, and the id
     * becomes the child index that the click handler updates.
     */
    private void addTextToHeader(TableRow row, CharSequence word, int width, final int id) {
    	
    	RelativeLayout relativeLayout = new RelativeLayout(this);
        final TextView header = new TextView(this);
        header.setTextColor(Color.rgb(94, 177, 229));
        header.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        header.setTextSize(18);
        header.setText(word);

        int padding = 10;
        //   left, top, right, bottom
        header.setPadding(padding, padding + 5, padding, padding + 5);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Every title except Name is right aligned and gets a small arrow and a click handler that
        // cycles the column's content.
        if ( ! word.equals("Name")) {
        	header.setGravity(Gravity.RIGHT);
        	params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        
        if ( ! word.equals("Name")) {
	        ImageView image_triangle = new ImageView(this);
	        image_triangle.setImageResource(R.drawable.dropdown_arrow);
	
	        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
	                RelativeLayout.LayoutParams.WRAP_CONTENT,
	                RelativeLayout.LayoutParams.WRAP_CONTENT);
	        // The arrow is placed with LEFT_OF and ALIGN_TOP against this id, so the id has to be
	        // set before those rules are added.
	        header.setId(id);
	        imageParams.addRule(RelativeLayout.LEFT_OF, header.getId());
	        imageParams.addRule(RelativeLayout.ALIGN_TOP, header.getId());
	        relativeLayout.addView(image_triangle, imageParams);
	        ViewGroup.LayoutParams layoutParams = image_triangle.getLayoutParams();
	        // Sizes the arrow to 16 dp, converted to pixels for this device.
	        layoutParams.width = (int) Helper.convertDpToPixel(16, image_triangle.getContext());
	        layoutParams.height = (int) Helper.convertDpToPixel(16, image_triangle.getContext());
	        
        	relativeLayout.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// cycle this column to the next stock parameter
					int index = 0;
					// Finds the column's current parameter by its title text; if the text is not
					// in stockParam (for example "ROE"… is, but a changed title would not be),
					// index stays 0 and the next step moves to EPS.
					for (int i=0; i<stockParam.length; i++) {
						if (stockParam[i].matches(header.getText().toString())) {
							index= i;
							break;
						}
					}
					// Moves to the next parameter and wraps after the last: "NTA" (4) becomes "PB"
					// (5), and "Price" (6) becomes "PE" (0).
					index++;
					if (index == stockParam.length) {
						index = 0;
					}
					TableLayout table = (TableLayout) findViewById(R.id.fixedColumnTable);
					Log.i("table childs", String.valueOf(table.getChildCount()));

	        		if ( !stocksArr.isEmpty() ) {
							// Row j of the fixed table is assumed to show stocksArr.get(j), which
							// holds while both come from the same download.
							for (int j=0; j<table.getChildCount(); j++) {
								TableRow row = (TableRow) table.getChildAt(j);					
								TextView quartersTextView = (TextView) row.getChildAt(header.getId());
								quartersTextView.setText(stocksArr.get(j).getValue(index));
							}
	        		}
					header.setText(stockParam[index]);
				}
        	});

        }
        
        relativeLayout.addView(header, params);
        row.addView(relativeLayout);
    }

    /**
     * Adds one cell to a fixed-table row; numbers and blanks are right aligned, other text is
     * treated as a stock name and made clickable.
     */
    private void addTextToRowWithValues(TableRow row, String text) {
        row.setWeightSum(1);
        TextView t = new TextView(this);
        LinearLayout.LayoutParams leftMarginParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        leftMarginParams.setMargins(0, 0, 10, 0);

        t.setTextColor(Color.WHITE);
        t.setText(text);

        int padding = 10;  // in pixels
        //   left, top, right, bottom
        t.setPadding(padding, padding + 5, padding, padding + 5);
    
        row.setLayoutParams(new TableLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));


        boolean isNumeric = false;
        
        try {
        	// Commas are removed before parsing, so "1,234.50" counts as a number; any parse
        	// failure leaves the text marked as non-numeric.
        	double d = Double.parseDouble(text.replace(",", ""));
        	isNumeric = true;
        } catch (Exception e) {
        	
        }
        
        TableRow.LayoutParams textParams = new TableRow.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT, 0.3f);
		// Empty values are shown as a dash; they are still right aligned below because the test
		// uses the original empty text.
		if (text.equals("")) {
			t.setText("   -");
		}

        t.setTextSize(18);
        
        if ( isNumeric || text.equals("")) {
        	t.setGravity(Gravity.RIGHT);
        } else {
        	t.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
	        t.setClickable(true);
			t.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Stock thisStock;
					
					StringBuilder commaBuilder = new StringBuilder();
					// Collects every result code as a comma-separated list, so the detail screen
					// receives the whole result set, not just the tapped stock.
					for (final Stock item : stocksArr) {
						String code = item.code;
						if (commaBuilder.length() > 0) commaBuilder.append(",");
						commaBuilder.append(code);
					}
					String codes= commaBuilder.toString();
					
					Intent i = new Intent(quoteActivity.this, StockDetailActivity.class);
			    	Bundle extras = new Bundle();
			    
			    	thisStock = null;
			    	// Looks the stock up by the cell text; with two stocks of the same name the
			    	// first one wins, and if none matches nothing happens.
			    	for (int index=0; index<stocksArr.size(); index++) { 
						if (stocksArr.get(index).name.equals(text)) {
			    			thisStock = stocksArr.get(index);
							break;
						}
					}
			    	if (thisStock == null) return;
			    	
			    	extras.putString("Stock_Code", thisStock.code);
			    	extras.putString("codes", codes);
			    	i.putExtras(extras);
			    
			    	dbAdapter.open();
					// Deletes any existing history entry for the code before adding it again, so
					// the stock is stored once; the reload flag tells SearchActivity to read the
					// history again.
					dbAdapter.deleteHistory(thisStock.code);
					dbAdapter.createHistory(thisStock.code, thisStock.name, "");
					SearchActivity.reloadHistory = true;
					
					startActivity(i);		
				}
	        });
        }

        row.addView(t);
    }
    
    /**
     * Downloads the filtered stocks in a separate thread; the response format is JSON.
     */    
    private class StockDownloaderTask extends
    		AsyncTask<Object, Stock/* Progress */, Boolean/* Result */> {
        private static final String DEBUG_TAG = "StockDownloaderTask";
        /**
         * Created when the task object is created, so the task has to be created on the UI thread
         * with the activity as its context.
         */
        ProgressDialog dialog = new ProgressDialog(quoteActivity.this);        
        /**
         * Treated as the page size of the feed: a result of exactly 200 items triggers the "refine
         * filter" warning.
         */
        long pageSize = 200;
        long itemCount = 0;

        String stringJson = "";        
        TableLayout table;                
        
        /**
         * Keeps the progress counter balanced when the dialog is cancelled instead of completing.
         */
        @Override
        protected void onCancelled() {
            Log.i(DEBUG_TAG, "onCancelled");
            mProgressCounter--;
            if ( mProgressCounter <= 0 ) {
                mProgressCounter = 0;
            }
        }

        @Override
        protected void onPreExecute() {
            mProgressCounter++;
            String message = "Thinking....\nTouch on Code to view Stock Detail\nRotate Screen for wider view.";
            dialog.setMessage(message);
            dialog.setIndeterminate(true);
            dialog.setCancelable(true);
            dialog.show();

            // Clearing here, on the UI thread, means the grid and the click handlers never see
            // results from a previous search.
            if (!stocksArr.isEmpty()) {
            	stocksArr.clear();
            }
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            String url = (String) params[0];
            table = (TableLayout) params[1];                    
            OkHttpHelper ht = new OkHttpHelper();
        	try {
				stringJson = ht.getUrlWithUserToken(url, quoteActivity.this);
			} catch (Exception e) {
			}
          
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            Log.i(DEBUG_TAG, "onPostExecute");
            mProgressCounter--;
            if (mProgressCounter <= 0) {
                mProgressCounter = 0;
            }
            try {
				// Any exception from dismissing the dialog is ignored so the results are still
				// shown.
				dialog.dismiss();
				dialog = null;
            } catch (Exception e) {
            }

            if (stringJson == null || stringJson.equals("")) {
                Toast.makeText(quoteActivity.this, "Empty response.", Toast.LENGTH_SHORT).show();
                return;
            }

            Stock thisStock;
            stocksArr.clear();
            itemCount = 0;

            try {
            		JSONArray jsonArray;
					 // The response has to be a JSON array; any other top-level value makes the
					 // cast throw, which is caught below and leaves stocksArr empty.
					 jsonArray = (JSONArray) new JSONTokener(stringJson).nextValue();
					 itemCount = jsonArray.length();
						
					 for (int i=0; i<jsonArray.length();i++) {
						 thisStock = new Stock();
						 JSONObject obj = jsonArray.getJSONObject(i);
						 // optString never returns null; a missing key gives "" and a JSON null
						 // gives the text "null", which the grid later shows as "-".
						 thisStock.code = obj.optString("code");
						 thisStock.name = obj.optString("name");
						 thisStock.price = obj.optString("price");
						 thisStock.PE = obj.optString("PE");
						 thisStock.EPS = obj.optString("EPS");
						 thisStock.DY = obj.optString("DY");
						 thisStock.NTA = obj.optString("NTA");
						 thisStock.ROE = obj.optString("ROE");
						 thisStock.PB = obj.optString("PB");
						 stocksArr.add(thisStock);
					}
		  } catch (JSONException e) {
		  	  e.printStackTrace();
		  } catch (Exception ee) {
			  ee.printStackTrace(); 		
		  }

			if (stocksArr.size() == 0) {
				Toast.makeText(getApplicationContext(), "No stocks found. Refine your criteria.", Toast.LENGTH_LONG).show();
			}

			// For user id 1 the count is shown; for everyone else a warning appears only when the
			// item count equals pageSize, so 200 items shows "More than 200 stocks found".
			if (UserModel.id(getApplicationContext()) != 1) {
				if (pageSize == itemCount) {
					Toast.makeText(getApplicationContext(), "More than " + pageSize + " stocks found. Consider refine filter.", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(getApplicationContext(), stocksArr.size() + " found.", Toast.LENGTH_LONG).show();
			}

      	   // update UI
     	   insertScoreRow( table, quoteActivity.stocksArr );           

        	UserModel.id(quoteActivity.this);
        	resetTables();
 
        }

        @Override
        protected void onProgressUpdate(Stock... values) {
            Stock newScore = values[0];

        }

        /**
         * Adds one row per stock to the fixed table; cells are added in header order (name, price,
         * PE, and three more in landscape).
         */
        private void insertScoreRow(TableLayout table,
                ArrayList<Stock> scoreList) {
            int count = 0;

            for (final Stock item : scoreList) {
                TableRow row = new TableRow(quoteActivity.this);
                TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(
                        TableLayout.LayoutParams.FILL_PARENT,
                        TableLayout.LayoutParams.WRAP_CONTENT);

                int topMargin = 10;

                row.setPadding(0, topMargin, 0, topMargin);

                int topMargin2 = 10;
                int leftMargin2 = 10;

                tableRowParams.setMargins(leftMargin2, topMargin2, leftMargin2,
                        topMargin2);
                tableRowParams.gravity = 10;

                row.setLayoutParams(tableRowParams);
                
                addTextToRowWithValues(row, item.name);
                addTextToRowWithValues(row, item.price);
                // PE cannot be null after optString, so the dash case does not apply to parsed
                // stocks.
                String pe = (item.PE==null) ? "-" : item.PE;
                addTextToRowWithValues(row, pe);
 
                
                if ( getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE ) {
	                addTextToRowWithValues(row, item.EPS);
	                addTextToRowWithValues(row, item.NTA);
	                addTextToRowWithValues(row, item.ROE);
                }

                // Rows 0, 2, 4, … get a dark background to give alternating stripes.
                if ((count % 2) == 0) {
                    row.setBackgroundColor(Color.DKGRAY);
                }

                table.addView(row);
                count++;
            }
        }
    }
    
    /**
     * Holds one result row as the strings received from the feed; no value is parsed into a
     * number.
     */
    class Stock {
    	protected String code;
    	protected String name;
    	protected String price;
    	
    	protected String PE;
    	protected String EPS;
    	protected String DY;
    	protected String NTA;
    	protected String ROE;
    	protected String PB;
    	
    	/**
    	 * Maps a stockParam index to a field; any index outside 0 to 6 gives an empty string.
    	 */
    	protected String getValue(int i) {
    		switch (i) {
				case 0: return PE;
				case 1: return EPS;
				case 2: return DY;
				case 3: return ROE;
				case 4: return NTA;
				case 5: return PB;
				case 6: return price;
				default: return "";
    		}
    	}
    }
    
	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);

	    // Replaces the ad helper and rebuilds the grid; the fixed-table header is built only in
	    // onCreate and is not changed here.
	    adHelper.destroy();
	    adHelper = new AdHelper(this);
	    resetTables();

	}    
    
    private int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        int screenWidth = displaymetrics.widthPixels;
        return screenWidth;
    }

    /**
     * Returns the input array unchanged when adjustToFullWidth is true (portrait); otherwise
     * returns a new array with a width-dependent amount subtracted from each entry.
     */
    public int[] calculateColumnWidths(Context context, int []inWidthArray, boolean adjustToFullWidth) {
        int widthArray[] = null;

        if (adjustToFullWidth) {
            return inWidthArray;
        }
        int screenWidth = getScreenWidth(context);
        widthArray = new int[inWidthArray.length];

        int screenWidthSum = 0;
        for (int current : inWidthArray) {
            screenWidthSum += current;
        }

        for (int i = 0; i < inWidthArray.length; i++) {
            if (adjustToFullWidth) {
                widthArray[i] = screenWidth * inWidthArray[i] / screenWidthSum;
            } else {
                widthArray[i] = inWidthArray[i] - 10;
            }
            int padding = 0;
            
            if (Helper.convertPixelsToDp(screenWidth, context) >= 1200) padding = 15;
            if (Helper.convertPixelsToDp(screenWidth, context) >= 800) padding = 10;
            else if (Helper.convertPixelsToDp(screenWidth, context) >= 600) padding = 5;
            
            // Only this value is kept: screens of 800 dp or more subtract 10, screens from 600 to
            // 800 dp subtract 5, smaller ones 0, so a weight of 35 on a 900 dp screen becomes 25.
            widthArray[i] = inWidthArray[i] - padding;
        }


        return widthArray;
    }
    
    /**
     * Compares the display's current width and height, so the result follows the real rotation:
     * 1080 × 1920 gives portrait and 1920 × 1080 gives landscape.
     */
    public int getScreenOrientation() {
    	Display getOrient = getWindowManager().getDefaultDisplay();
    	int orientation = Configuration.ORIENTATION_UNDEFINED;

    	if(getOrient.getWidth() == getOrient.getHeight()) {
    		orientation = Configuration.ORIENTATION_SQUARE;
    	} else if(getOrient.getWidth() < getOrient.getHeight()) {
    		orientation = Configuration.ORIENTATION_PORTRAIT;
    	} else {
    		orientation = Configuration.ORIENTATION_LANDSCAPE;
    	}
    	return orientation;
    } 
    
    /**
     * Create scrollable table's rows with the given stocks.
     * 
     * @param rowNameValues
     */
    public void setupScrollableColumns(final ArrayList<Stock> rowNameValues) {
    	UserModel.id(this);

        // switch from the fixed title table to the scrollable tables
        final View scrollTitleContainerLayout = findViewById(R.id.scrollTitleContainerLayout);
        // Hides the fixed title containers and shows the scrollable ones, so each rebuild leaves
        // the scrollable layout visible.
        scrollTitleContainerLayout.setVisibility(View.GONE);

        TableLayout stockResultsTitle = (TableLayout) findViewById(R.id.stockResultsTitle);
        stockResultsTitle.setVisibility(View.GONE);

        View scrollTableTitle = findViewById(R.id.scrollTableContainerLayout);
        scrollTableTitle.setVisibility(View.VISIBLE);

        View scrollableAreaTitle = findViewById(R.id.scrollTitleContentLayout);
        scrollableAreaTitle.setVisibility(View.VISIBLE);
        
        TableRow.LayoutParams componentColumnParams = new TableRow.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        
        totalColumnsWidthDp = 0;
        for (int x:scrollableColumnWidthsDp) {
        	totalColumnsWidthDp += x;
        }
        
        TableRow scrollableTitleRow = new TableRow(this);

        TextView tv = null;

        // adding titles
        TableLayout tableTitles = (TableLayout) findViewById(R.id.headerTableView);
        TableLayout headerTable = (TableLayout) findViewById(R.id.scrollTitleTableLayout);
        // widthArray needs at least eight entries because indexes 0 to stockParam.length are read
        // below.
        int[] widthArray = calculateColumnWidths(this, scrollableColumnWidths, getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT );

        // The Name title is marked as a title, so its own name-click handler returns at once and
        // tapping it does nothing.
        tv = makeTableRowWithText(0, "Name", widthArray[0], true);
        
        int []backgroundColor=new int[3];
        backgroundColor[0] = getResources().getColor(R.color.body_background_default_holo_light);
        backgroundColor[1] = Color.parseColor("#0077FF");
        backgroundColor[2] = getResources().getColor(R.color.body_background_default_holo_light);
        tv.setBackgroundColor(backgroundColor[1]);
        
        headerTable.addView(tv);

        scrollableTitleRow = new TableRow(this);
        scrollableTitleRow.setLayoutParams(componentColumnParams);
        scrollableTitleRow.setGravity(Gravity.CENTER);
        scrollableTitleRow.setBackgroundColor(Color.BLACK);

        for (int i=0; i<stockParam.length; i++) {
        	tv = makeTableRowWithText(i+1, stockParam[i], widthArray[i+1], true);
        	scrollableTitleRow.addView(tv);
        }        
        tableTitles.addView(scrollableTitleRow);
        
        TableLayout tmpNameTable = (TableLayout) findViewById(R.id.leftNameColumnTable);
        TableLayout tmpValuesTable = (TableLayout) findViewById(R.id.scrollTableLayout);

        // Row j in the name table and row j in the value table both come from
        // rowNameValues.get(j); the title click handlers depend on this to update the right stock.
        for (int j=0; j<rowNameValues.size(); j++) {    
        	// adding stock names
        	tv = makeTableRowWithText(0, rowNameValues.get(j).name, widthArray[0], false);
        	// Only the last color set sticks: even rows end up #336699 and odd rows #4A90E2.
        	tv.setBackgroundColor(backgroundColor[0]);
        	tv.setBackgroundColor(Color.parseColor("#4A90E2"));
        	int b = j % 2;
            if (b == 0) {
            	tv.setBackgroundColor(Color.parseColor("#336699"));
            }
            tmpNameTable.addView(tv);
            
            // adding stock values, highlight alternating row
            scrollableTitleRow = new TableRow(this);
            scrollableTitleRow.setLayoutParams(componentColumnParams);
            scrollableTitleRow.setGravity(Gravity.CENTER);
            for (int i=0; i<stockParam.length; i++) {
            	// A null from getValue is shown as "-"; values are placed at positions 1 to 7, so
            	// each cell's id is its parameter index.
            	TextView valueTextView = makeTableRowWithText(i+1, rowNameValues.get(j).getValue(i)==null?"-":rowNameValues.get(j).getValue(i), widthArray[i+1], false);
            	scrollableTitleRow.addView(valueTextView);
            }
            
            tmpValuesTable.addView(scrollableTitleRow);
            
            if ((b == 0)) {
            	scrollableTitleRow.setBackgroundColor(Color.DKGRAY);
            }
        }
        
        // keep the title and value columns scrolled together
        final HorizontalScrollView hScrollTitleView = (HorizontalScrollView) findViewById(R.id.hScrollTitleView);

        final HorizontalScrollView hScrollValuesView = (HorizontalScrollView) findViewById(R.id.hScrollValuesView);
        // Each scroll view copies its horizontal offset to the other; setScrollX with an unchanged
        // value fires no new scroll event, so the two listeners stop after one round.
        hScrollValuesView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
			
			@Override
			public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX,
					int oldScrollY) {
				HorizontalScrollView hScrollTitleView = findViewById(R.id.hScrollTitleView);
				Log.i("scrollX", String.valueOf(scrollX));
				hScrollTitleView.setScrollX(scrollX);
			}
		});

        hScrollTitleView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
			@Override
			public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX,
					int oldScrollY) {
				HorizontalScrollView hScrollValuesView = findViewById(R.id.hScrollValuesView);
				Log.i("scrollX", String.valueOf(scrollX));
				hScrollValuesView.setScrollX(scrollX);
			}
		});
        // Only the title strip shows a horizontal scrollbar; the value area follows it.
        hScrollValuesView.setHorizontalScrollBarEnabled(false);
    }
    
    /**
     * pos is the grid column, 0 for the name and 1 to 7 for stockParam; the width argument is not
     * read, since the width comes from scrollableColumnWidthsDp[pos].
     */
    public TextView makeTableRowWithText(int pos, final String string, int widthInPercentOfScreenWidth, boolean isTitle) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        TextView recyclableTextView = new TextView(this);
        recyclableTextView.setText(string);
        recyclableTextView.setTextColor(Color.WHITE);
        recyclableTextView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        recyclableTextView.setTextSize(14);
        
        int leftRowMargin=10;
        int topRowMargin=15;
        int rightRowMargin=10;
        int bottomRowMargin = 15;
        recyclableTextView.setPadding(leftRowMargin, topRowMargin, rightRowMargin, bottomRowMargin);
        // The first and last columns get extra outer padding, 30 px on the left and 40 px on the
        // right.
        if (pos==0)
        	recyclableTextView.setPadding(30, topRowMargin, rightRowMargin, bottomRowMargin);
        if (pos==stockParam.length)
        	recyclableTextView.setPadding(rightRowMargin, topRowMargin, 40, bottomRowMargin);
            
        // scale columns to fill the screen width when they are narrower than it
        int currentCol = pos;
        
		float usableWidth = Helper.convertPixelsToDp(screenWidth,recyclableTextView.getContext());
		float desiredColWidth = (float) scrollableColumnWidthsDp[currentCol];
		// When the columns are narrower than the screen, the spare width is shared in proportion:
		// with 820 dp of columns on a 1000 dp screen, a 100 dp column gets 180 × 100 / 820 ≈ 22 dp
		// more and the 120 dp name column ≈ 26 dp more, which adds up to the full 1000 dp.
		if (totalColumnsWidthDp < usableWidth) {
			float extraWidth = ( usableWidth - totalColumnsWidthDp ) * desiredColWidth / totalColumnsWidthDp;
			desiredColWidth += extraWidth;
		}
		
        recyclableTextView.setWidth((int) Helper.convertDpToPixel(desiredColWidth,recyclableTextView.getContext()));
        int cellHeight = 120;
        // The height is in pixels, not dp, so rows look shorter on denser screens.
        recyclableTextView.setHeight(cellHeight);
        recyclableTextView.setGravity(Gravity.CENTER_VERTICAL);
        // The id is pos − 1, which equals the cell's child index inside a value row, so a title
        // with id 2 updates child 2 of every row.
        recyclableTextView.setId(currentCol-1);

        if (isTitle) {
        	recyclableTextView.setOnClickListener( new View.OnClickListener() {
        		
        				@Override
        				public void onClick(View arg0) {
        					// cycle this column to the next stock parameter
        					int index = 0;
        					for (int i=0; i<stockParam.length; i++) {
        						// Same cycle as the fixed table: the title's current text is
        						// looked up in stockParam and the next entry is taken, so "DY" (2)
        						// moves to "ROE" (3) and "Price" (6) wraps to "PE" (0).
        						if (stockParam[i].matches(recyclableTextView.getText().toString())) {
        							index= i;
        							break;
        						}
        					}
        					index++;
        					if (index >= stockParam.length) {
        						index = 0;
        					}
        					TableLayout table = (TableLayout) findViewById(R.id.scrollTableLayout);
        					Log.i("table childs", String.valueOf(table.getChildCount()));
        	
                    		if ( !stocksArr.isEmpty() ) {
        		        		// Walks stocksArr and the value rows together by index; it assumes
        		        		// the grid was built from the current stocksArr.
        		        		for (int i=0; i<stocksArr.size(); i++) {
        							TableRow row = (TableRow) table.getChildAt(i);					
        							TextView quartersTextView = (TextView) row.getChildAt(recyclableTextView.getId());
        							Stock thisStock = stocksArr.get(i);
        							String param = thisStock.getValue(index);
        							
        							// Turns the text "null", which optString gives for a JSON
        							// null, into a dash.
        							param = (param.equals("null") ? "-" : param);		// avoid null
        							quartersTextView.setText(param);
        						}
        	        		}
        					recyclableTextView.setText(stockParam[index]);
        				}
                	});
		}
        
        if (pos>0) recyclableTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        if (pos==0) {
        	recyclableTextView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        	recyclableTextView.setClickable(true);
			// For the name column this listener replaces the title-cycling one set above, so a
			// name cell always opens details and a name title does nothing.
			recyclableTextView.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					
					if (isTitle) return;
					
					StringBuilder commaBuilder = new StringBuilder();
					// Builds two parallel comma-separated lists, codes and names, in stocksArr
					// order so the detail screen can pair them by position.
					StringBuilder commaBuilder2 = new StringBuilder();
					for (final Stock item : stocksArr) {
						String code = item.code;
						String name = item.name;
						if (commaBuilder.length() > 0) {
							commaBuilder.append(",");
							commaBuilder2.append(",");
						}
						commaBuilder.append(code);
						commaBuilder2.append(name);
					}
					String codes= commaBuilder.toString();
					String names = commaBuilder2.toString();
					Intent i = new Intent(quoteActivity.this, StockDetailActivity.class);
			    	Bundle extras = new Bundle();
			    
			    	Stock thisStock = null;
			    	// Stops at the first stock whose name equals the tapped text; the cell text
			    	// comes from stocksArr, so a match is expected while the grid and list agree.
			    	for (int index=0; index<stocksArr.size(); index++) {
			    		thisStock = stocksArr.get(index);
						if (thisStock.name.equals(string)) {
							break;
						}
					}
			    	
			    	extras.putString("Stock_Code", thisStock.code);
			    	extras.putString("codes", codes);
			    	extras.putString("names", names);
			    	i.putExtras(extras);
			    
			    	dbAdapter.open();
					dbAdapter.deleteHistory(thisStock.code);
					dbAdapter.createHistory(thisStock.code, thisStock.name, "");
					SearchActivity.reloadHistory = true;
					
			    	startActivity(i);
				}	
        	});
       }

        return recyclableTextView;
    }
    
	/**
	 * Clears all four grid tables and rebuilds them from stocksArr; used after a download, after
	 * rotation and from menu item 1.
	 */
	public void resetTables() {
        TableLayout scrollTableTitle;
        TableLayout scrollTableValues;

    	TableLayout leftNameColumnTable = (TableLayout) findViewById(R.id.leftNameColumnTable);
    	leftNameColumnTable.removeAllViews();

        scrollTableValues = (TableLayout) findViewById(R.id.scrollTableLayout);
        scrollTableValues.removeAllViews();

        scrollTableTitle = (TableLayout) findViewById(R.id.scrollTitleTableLayout);
        scrollTableTitle.removeAllViews();
    	// The variable is reused here for the value-title table, which also has to be emptied
    	// before setupScrollableColumns adds new titles.
    	leftNameColumnTable = (TableLayout) findViewById(R.id.headerTableView);
    	leftNameColumnTable.removeAllViews();

        UserModel.id(this);
        setupScrollableColumns(stocksArr);
        
	}
}
