/*
 * Shows a stock's historical chart as an image fetched from the API host and lets the user pick a
 * period and technical indicators that shape the server-drawn chart. Indicator settings live in
 * stockChartModel. They are written as Gson JSON to the "chart.indicators" preference before each
 * download and before opening the interactive chart, and onResume reads them back. Each spinner
 * selection cancels the running ChartDownloaderTask and starts a new one, which builds the request
 * URL off the main thread and scales the returned bitmap into the image view. The options menu
 * compares the live model with the stored JSON to decide whether to offer a REFRESH item, and its
 * dialogs edit the model in place.
 */
package net.dalvavio.klse;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;


import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.OkHttpHelper;
import net.dalvavio.klse.helper.SettingsHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that hosts the period spinner, the chart image, the historical table and the indicator
 * menus; every download goes through ChartDownloaderTask and every indicator edit goes through
 * stockChartModel.
 */
public class StockChart extends SherlockTrackedActivity {

	/**
	 * Item ids given to Menu.add and matched in onOptionsItemSelected; MENU_REFRESH and
	 * MENU_REFRESH_ACTIONBAR fall into the same case there, so both start a new download.
	 */
	private static final int MENU_SMA = 1;
	private static final int MENU_EMA = 2;
	private static final int MENU_RSI = 3;
	private static final int MENU_STOCHRSI = 4;
	private static final int MENU_BOLLINGER_BAND = 5;
	private static final int MENU_MACD = 6;
	private static final int MENU_INDICATOR = 7;
	private static final int MENU_CLOSE_LINE = 11;
	private static final int MENU_CANDLE_STICK = 12;
	private static final int MENU_REFRESH_ACTIONBAR = 20;
	private static final int MENU_REFRESH = 100;
	private static final int MENU_PRICE_ADJUSTED = 101;

	/**
	 * Number of downloads in flight. onPreExecute increments it, and onPostExecute or onCancelled
	 * decrements it; the refresh item's progress view is removed only once it reaches zero or
	 * below.
	 */
	int mProgressCount;
	String stockCode;
	ImageView mChartImageView;
	/**
	 * Recomputed by isIndicatorsChanged on every menu rebuild; because it is static, its value is
	 * shared by all instances of this activity.
	 */
	public static boolean isRefreshNeeded = false;
	Activity mContext;
	StockChartModel stockChartModel;

	AppCompatSpinner mSpinner;
	/**
	 * Spinner position of the chosen period; static, so it outlives this instance, and onResume
	 * passes it back to setSelection; index 0 also hides the Chart Options menu entry.
	 */
	public static int chartPeriodIndex = 0;
	/**
	 * Selected period label with spaces removed; null until the spinner first reports a selection,
	 * and the click handlers return early while it is null.
	 */
	String chartPeriod;
	/**
	 * Reassigned on every onCreateOptionsMenu; tasks check it for null because a download can
	 * start before the menu exists.
	 */
	MenuItem refreshItem;
	private Stock stock;
	/**
	 * Most recently started download, kept so that a new spinner selection can cancel it before
	 * starting another.
	 */
	private ChartDownloaderTask chartDownloaderTask;

	/**
	 * The default model is only a placeholder until onResume replaces it with the stored or
	 * default JSON.
	 */
	public StockChart() {
		mProgressCount = 0;
		stockChartModel = new StockChartModel();
	}

	// Starts the activity only when an intent is given.
	private static void startContextActivity(Context context, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		context.startActivity(intent);
	}
	
	/**
	 * Appends one styled TextView to the row with a layout weight; the weights used in
	 * addHistoricalData (0.1 + 0.2 + 0.2 + 0.2 + 0.3) add up to the row's weight sum of 1, so the
	 * five columns split the full width.
	 */
	private void addTextToRow(TableRow row, String text, int textSize, int gravity, int color, float weight) {
		TextView tv = new TextView(this);
		tv.setText(text);
		tv.setTextSize(textSize);
		tv.setGravity(gravity);
		tv.setTextColor(color);
		
		TableRow.LayoutParams params;
		params = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, weight);
		tv.setLayoutParams(params); 
		// The row's TableLayout params are set again on each call; later calls overwrite the same
		// values, so the order of calls has no effect here.
		row.setLayoutParams(new android.widget.TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));

		row.addView(tv);
	}
	
	/**
	 * Builds one table row per JSON element, with date, close, high, low and volume, and colours
	 * each close by comparing it with the next element. A null array adds nothing.
	 */
	protected void addHistoricalData(JSONArray jArray) {
		if (jArray == null) {
			return;
		}
		int i;
		// Groups thousands, so a volume of 1234567 is shown as "1,234,567".
		NumberFormat formatter = new DecimalFormat("#,###");
		
		JSONObject json_obj;

		int lineColor;
		for (i=0;i<jArray.length();i++){
			try {
				json_obj = jArray.getJSONObject(i);
				// The last element has no successor to compare with, so its close stays white. For
				// closes 1.20 followed by 1.15, the first row is green because 1.20 > 1.15.
				if (i != jArray.length() - 1) {
					JSONObject next_json_obj = jArray.getJSONObject(i + 1);
					if (json_obj.getDouble("close") > next_json_obj.getDouble("close")) {
						lineColor = Color.GREEN;
					} else if (json_obj.getDouble("close") < next_json_obj.getDouble("close")) {
						lineColor = Color.RED;
					} else {
						lineColor = Color.WHITE;
					}
				} else {
					lineColor = Color.WHITE;
				}
				TableRow row = new TableRow(this);
				row.setWeightSum(1);
				
				// volume arrives as a string and is converted by Helper.parseInt before
				// formatting.
				int volume = Helper.parseInt(json_obj.getString("volume"));

				// substring(5) drops the first five characters, so a yyyy-MM-dd value is shown as
				// MM-dd; a shorter string throws and that element's row is skipped.
				addTextToRow(row, json_obj.getString("date").substring(5), 14, Gravity.START, Color.WHITE, 0.1f);
				addTextToRow(row, json_obj.getString("close"), 14, Gravity.END, lineColor, 0.2f);
				addTextToRow(row, json_obj.getString("high"), 14, Gravity.END, Color.WHITE, 0.2f);
				addTextToRow(row, json_obj.getString("low"), 14, Gravity.END, Color.WHITE, 0.2f);
				addTextToRow(row, formatter.format(volume), 14, Gravity.RIGHT, Color.WHITE, 0.3f);

			    // The table is looked up on each pass; the row is added only after all five cells
			    // succeed.
			    TableLayout table = findViewById(R.id.historicalChartTable);
			    table.addView(row);
			} catch (Exception ignore) {
			}
		}
	}

	/**
	 * Downloads one chart bitmap for the period passed as the first execute argument. The
	 * background step returns null on any failure, and the UI-thread callbacks keep mProgressCount
	 * and the refresh item's progress view in step.
	 */
	private class ChartDownloaderTask extends AsyncTask<Object, HashMap<String, String>, Bitmap> {
		ArrayList<HashMap<String, String>> records = new ArrayList<HashMap<String, String>>();
		/**
		 * Set in doInBackground and read by the click listener installed in onPostExecute, so a
		 * tap opens the period this bitmap was drawn for.
		 */
		String period;
		
        /**
         * AsyncTask calls this instead of onPostExecute after cancel, so the counter is
         * decremented here as well; it is then clamped to zero so that a negative count cannot
         * hold back a later reset.
         */
        @Override
        protected void onCancelled() {
			if (--mProgressCount <= 0) {				
				if (refreshItem != null) {
					refreshItem.setActionView(null);
				}
				mProgressCount = 0;
			}

        	// Rebuilding the menu recreates refreshItem and re-evaluates whether the REFRESH item
        	// is needed.
        	StockChart.this.supportInvalidateOptionsMenu();
        }
        
		/**
		 * Runs on the UI thread before the background step and stores the current indicators, so
		 * that isIndicatorsChanged reports no change once this request is under way.
		 */
		@Override
		protected void onPreExecute() {
			Log.i("StockChart", "onPreExecute");
			mProgressCount++;
			String indicatorsJson = new Gson().toJson(StockChart.this.stockChartModel);
			PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("chart.indicators", indicatorsJson).commit();
			if (refreshItem != null) {
				// Shows an indeterminate progress view in place of the refresh icon while the
				// download runs.
				refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
			} else {
				Log.i("StockChart", "refreshItem is null");
			}
		}

		/**
		 * Builds the chart URL from the API host, stock code, period, adjusted-price flag and
		 * URL-encoded indicator JSON, then fetches it as a bitmap through OkHttpHelper.
		 */
		@Override
		protected Bitmap doInBackground(Object... parameters) {
			OkHttpHelper contentLoader;
			contentLoader = new OkHttpHelper();
			period = (String)parameters[0];
			String url;
			try {
				// The resulting query has the form code=<code>&period=<period>&adjusted=1 when the
				// preference is on, or adjusted=0 when it is off.
				url = SettingsActivity.apiHost(mContext) + "/financeChart.php?code=" + stockCode + "&period=" + period + "&adjusted=" + (getAdjustedPrice() ? "1" : "0");
				SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				String indicatorsJson = new Gson().toJson(StockChart.this.stockChartModel);
				// The model is serialized and saved again here, so the indicators in the URL and
				// the stored preference are taken from the same snapshot.
				PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("chart.indicators", indicatorsJson).commit();
				url += "&indicators=" + Helper.URLEncode(indicatorsJson);
				// The realtime=1 parameter is added only when SettingsHelper reports a realtime
				// subscription.
				if (SettingsHelper.isRealtimeSubscriber(mContext)) {
					url += "&realtime=1";
				}
				Log.i("StockChart", url);
			} catch (NullPointerException e) {
				return null;
			}
			try {
				// Any exception from the fetch also gives null, so the caller sees a single
				// failure path.
				return contentLoader.getBitmap(url);
			} catch (Exception e) {
				return null;
			}
		}

        protected void onProgressUpdate(String... progress) {
        }

        /**
         * Runs on the UI thread with the bitmap or null. It releases the progress view, reports
         * the outcome in a toast, and scales the bitmap to the image view's width while keeping
         * the aspect ratio.
         */
        @Override
        protected void onPostExecute(Bitmap bm) {
			// Unlike onCancelled, this path does not reset the counter, so a count already at zero
			// or below stays there.
			if (--mProgressCount <= 0) {
				if (refreshItem != null) {
					refreshItem.setActionView(null);
				}
			}
			StockChart.this.supportInvalidateOptionsMenu();
			
			if (bm == null) {
				Toast.makeText(StockChart.this, "Error loading chart.", Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(StockChart.this, "Chart Loaded.", Toast.LENGTH_SHORT).show();
			Drawable draw = new BitmapDrawable(mContext.getResources(), bm);
			int chartHeight = bm.getHeight();
			int chartWidth = bm.getWidth();
            Log.i("stockChart", "Original width / height: " + String.valueOf(chartWidth) + " " + String.valueOf(chartHeight));
			// The aspect ratio used to derive the new height; an 800 x 400 bitmap gives 2.0.
			double ratio = (double)chartWidth / (double)chartHeight;
			long maxMemory = Runtime.getRuntime().maxMemory();
			
			String maxMemoryText = "maxMemory:" + Long.toString(maxMemory);
			
			// By operator precedence this reads: wider than the view, or narrower than the view
			// with at least 24 MiB of heap. An 800 x 400 bitmap in a 1080-pixel view on a large
			// heap becomes 1080 x 540, because 1080 / 2.0 = 540.
			if (chartWidth > mChartImageView.getWidth() || chartWidth < mChartImageView.getWidth() && maxMemory >= 24*1024*1024) {
				chartWidth = mChartImageView.getWidth();
				chartHeight = (int)Math.round(chartWidth / ratio);
			}
            Log.i("stockChart", String.valueOf(ratio) + " " + String.valueOf(Math.round(chartWidth / ratio)));
            Log.i("stockChart", "Resized width / height: " + String.valueOf(chartWidth) + " " + String.valueOf(chartHeight));
			
			// If the view has not been laid out yet, its width is 0, so the computed height is 0
			// too and scaling and the listener are skipped.
			if (chartWidth != 0 && chartHeight != 0) {
				Bitmap scaledBitmap = Bitmap.createScaledBitmap(bm, chartWidth, chartHeight, true);
				mChartImageView.setImageBitmap(scaledBitmap);
				// Replaces the listener set in onCreate with one that sends the task's own period
				// rather than chartPeriod.
				mChartImageView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						Intent intent = new Intent(StockChart.this, StockChartWeb.class);
				    	
				    	// Saves the indicators before leaving, so the stored preference matches
				    	// what the user sees.
				    	saveStockChartModel();
				    	
						Bundle bundle = new Bundle();
						bundle.putString("StockCode", stockCode);
						bundle.putString("period", period);
						bundle.putString("StockName", stock.name);
						bundle.putInt("periodIndex", chartPeriodIndex);
						intent.putExtras(bundle);
						
				        startContextActivity(StockChart.this, intent);
					}
				});
			}
		}
     
	}


	/**
	 * Runs at first display and after every supportInvalidateOptionsMenu. It recreates the refresh
	 * icon, the conditional REFRESH item and the More submenu from the current model, the period
	 * index and the adjusted-price preference.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		Log.i("StockChart", "onCreateOptionsMenu");
		// refreshItem is reassigned on every rebuild, so the tasks always update the item that is
		// currently on screen.
		refreshItem = menu.add(0, MENU_REFRESH, 0, "Refresh").setIcon(R.drawable.ic_action_refresh);
		refreshItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		// Clearing the action view drops any progress view that was on the item this one replaces.
		refreshItem.setActionView(null);
		// The REFRESH text item and its toast appear on each rebuild for as long as the live model
		// differs from the stored JSON.
		isRefreshNeeded = isIndicatorsChanged();
		if (isRefreshNeeded) {
			MenuItem refreshActionItem = menu.add(0, MENU_REFRESH_ACTIONBAR, 0, "REFRESH");
			refreshActionItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			
			Toast.makeText(this, "Indicator changed. Tap REFRESH on top.", Toast.LENGTH_SHORT).show();
		}

		SubMenu moreMenu = menu.addSubMenu("More");
		// This entry reuses MENU_REFRESH_ACTIONBAR, so it starts a download through the same case.
		moreMenu.add(0, MENU_REFRESH_ACTIONBAR, 0, "Refresh");
		MenuItem moreMenuItem = moreMenu.getItem();
		moreMenuItem.setIcon(R.drawable.ic_more);
		moreMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		// Chart Options is offered only when the spinner is not on its first period.
		if (chartPeriodIndex != 0) {
			moreMenu.add(0, MENU_INDICATOR, 0, " Chart Options");
		}
	    // The checkbox mirrors the adjusted-price preference, which defaults to true.
	    moreMenu.add(0, MENU_PRICE_ADJUSTED,0, "Adjusted Price").setCheckable(true).setChecked(getAdjustedPrice());
		
		return true;
	}
	
	/**
	 * Destroys the current ad helper and creates a new one for the new configuration; the destroy
	 * call comes first so that only one helper stays active.
	 */
	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		adHelper.destroy();
		adHelper = new AdHelper(this);
	}

	/**
	 * Inflates the layout and wires the spinner, buttons and chart tap handler; the first download
	 * is started by the spinner's selection callback, not here.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate, which is where the platform reads it.
		setTheme(R.style.Theme_Transparent);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.historical_chart);
        
        mContext = this;

        try {
			Log.i("==byte test ==", "23232323".getBytes("UTF-8").toString());
			Log.i("==byte test ==", "23232323".getBytes("UTF-8").toString().getBytes("UTF-8").toString());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        
		androidx.appcompat.widget.Toolbar actionbarToolbar = findViewById(R.id.default_actionbar);
		setSupportActionBar(actionbarToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
		adHelper = new AdHelper(this);

        mChartImageView = findViewById(R.id.Chart);
        // Expects extras carrying StockCode and StockName; both are copied into stock, and
        // stockCode is kept alongside for URL building.
        Bundle bundle = this.getIntent().getExtras();
        
		stock = new Stock();
        stockCode = stock.code = bundle.getString("StockCode");
        stock.name = bundle.getString("StockName");

		// Tags later crash reports with the code of the stock being charted.
		FirebaseCrashlytics.getInstance().setCustomKey("chart_code", stock.code);

        mSpinner = findViewById(R.id.PeriodSpinner);
        // Period labels come from R.array.period; their spinner positions are the values stored in
        // chartPeriodIndex.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.period, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(adapter);
        mSpinner.setOnItemSelectedListener(new MyOnItemSelectedListener());
        
        View refreshButton = findViewById(R.id.refreshButton);
	    // Opens StockChartWeb for the current period after saving the indicators; nothing happens
	    // before a period has been chosen.
	    refreshButton.setOnClickListener(new View.OnClickListener(){
	        public void onClick(View v) {
	            if (chartPeriod == null) {
	            	return;
	            }
	            Intent intent = new Intent(StockChart.this, StockChartWeb.class);
            	
            	saveStockChartModel();
            	
				Bundle bundle = new Bundle();
				bundle.putString("StockCode", stockCode);
				bundle.putString("StockName", stock.name);
				bundle.putString("period", chartPeriod);
				bundle.putInt("periodIndex", chartPeriodIndex);
				intent.putExtras(bundle);
				
		        startContextActivity(StockChart.this, intent);
	        }

	        public boolean onTouch(View v, MotionEvent event){
	            v.performClick();
	            if (chartPeriod == null) {
	            	return false;
	            }
	            Intent intent = new Intent(StockChart.this, StockChartWeb.class);
            	
            	saveStockChartModel();
            	
				Bundle bundle = new Bundle();
				bundle.putString("StockCode", stockCode);
				bundle.putString("StockName", stock.name);
				bundle.putString("period", chartPeriod);
				bundle.putInt("periodIndex", chartPeriodIndex);
				intent.putExtras(bundle);
				
		        startContextActivity(StockChart.this, intent);
        
	            return false;
	        }
	    });
	    
	    // historical price button
        Button historical_data_button = findViewById(R.id.historical_price_button);
        // Opens HistoricalPriceActivity with the same code, name, period and index extras, but
        // does not save the indicators first.
        historical_data_button.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View arg0) {
	            if (chartPeriod == null) {
	            	return;
	            }
	            Intent intent = new Intent(StockChart.this, HistoricalPriceActivity.class);
            	
				Bundle bundle = new Bundle();
				bundle.putString("StockCode", stockCode);
				bundle.putString("StockName", stock.name);
				bundle.putString("period", chartPeriod);
				bundle.putInt("periodIndex", chartPeriodIndex);
				intent.putExtras(bundle);
				
		        startContextActivity(StockChart.this, intent);
	        }
	    });

        Button realtime_chart_button = findViewById(R.id.intraday_chart_button);
        // The intraday screen takes its extras under the keys "code" and "name" and does not need
        // a period, so it opens even before a selection.
        realtime_chart_button.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View arg0) {
				Intent intent = new Intent(StockChart.this, ChartingActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("code", stockCode);
				bundle.putString("name", stock.name);
				intent.putExtras(bundle);
				
				startContextActivity(StockChart.this, intent);
	        }
	    });

	    // A tap on the chart opens the interactive chart.
	    mChartImageView.setOnClickListener(new View.OnClickListener() {
	                public void onClick(View v) {
	                    Intent intent = new Intent(StockChart.this, StockChartWeb.class);
	                	
	                	// The model is saved before the intent is built, so the stored indicators
	                	// match the on-screen ones when the next screen opens.
	                	saveStockChartModel();
	                	
						Bundle bundle = new Bundle();
						bundle.putString("StockCode", stockCode);
						bundle.putString("period", chartPeriod);
						bundle.putString("StockName", stock.name);
						bundle.putInt("periodIndex", chartPeriodIndex);
						intent.putExtras(bundle);
						
				        startContextActivity(StockChart.this, intent);
                    }
                });

    }
    
	/**
	 * Handles Up, refresh, the Chart Options dialog, the single-indicator editor dialogs, the
	 * adjusted-price toggle and the close-line and candle-stick toggles. The editor dialogs change
	 * stockChartModel and rebuild the menu, but they do not download; the user must refresh.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		AlertDialog.Builder builder;
		AlertDialog dialog;
		LayoutInflater inflater = getLayoutInflater();

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            case MENU_REFRESH:
            case MENU_REFRESH_ACTIONBAR:
        		// A fresh task is needed each time because an AsyncTask instance can be executed
        		// only once.
        		chartDownloaderTask = new ChartDownloaderTask();
        		chartDownloaderTask.execute(chartPeriod);
        		break;
            case MENU_INDICATOR:
	    		// Shows the multi-choice indicator dialog built by createDialgMenu.
	    		createDialgMenu().show();
                break;
            case MENU_SMA:
                builder = new AlertDialog.Builder(this);
                builder.setTitle("Simple Moving Average");
                View sma_view = inflater.inflate(R.layout.chart_sma_dialog, null);
                
                // The editor is filled with the stored periods, or with 50 and 200 when a period
                // is 0. Remove only clears the enabled flags, so the periods stay and refill the
                // next time the dialog opens.
                if (stockChartModel.sma1.period != 0) {
            		((EditText)sma_view.findViewById(R.id.sma1)).setText(String.valueOf(stockChartModel.sma1.period));
                } else {
	                ((EditText)sma_view.findViewById(R.id.sma1)).setText("50");
                }
                if (stockChartModel.sma2.period != 0) {
            		((EditText)sma_view.findViewById(R.id.sma2)).setText(String.valueOf(stockChartModel.sma2.period));
                } else {
	                ((EditText)sma_view.findViewById(R.id.sma2)).setText("200");
                }
                builder.setView(sma_view);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
       			  public void onClick(DialogInterface dialog, int which) {
       				item.setChecked(true);
       				EditText sma1TextView = sma_view.findViewById(R.id.sma1);
       				EditText sma2TextView = sma_view.findViewById(R.id.sma2);
       				// OK always enables both averages together; Helper.parseInt converts whatever
       				// was typed in the two fields.
       				stockChartModel.sma1.enabled = true;	// SMA1
       				stockChartModel.sma2.enabled = true;	// SMA2
       				stockChartModel.sma1.period = Helper.parseInt(sma1TextView.getText().toString());
       				stockChartModel.sma2.period = Helper.parseInt(sma2TextView.getText().toString());
       				supportInvalidateOptionsMenu();
       			  }
       				});
                builder.setNegativeButton("Remove", new DialogInterface.OnClickListener() {
      			  public void onClick(DialogInterface dialog, int which) {
       				stockChartModel.sma1.enabled = false;
       				stockChartModel.sma2.enabled = false;
      				item.setChecked(false);
       				supportInvalidateOptionsMenu();
      			  }
      				});
                dialog = builder.create();
                dialog.show();
            	break;
            case MENU_EMA:
                builder = new AlertDialog.Builder(this);
                builder.setTitle("Exponential Moving Average");
                // EMA reuses the SMA layout and its sma1 and sma2 field ids, with defaults of 5
                // and 20.
                View ema_view = inflater.inflate(R.layout.chart_sma_dialog, null);
                if (stockChartModel.ema1.period != 0) {
            		((EditText)ema_view.findViewById(R.id.sma1)).setText(String.valueOf(stockChartModel.ema1.period));
                } else {
	                ((EditText)ema_view.findViewById(R.id.sma1)).setText("5");
                }
                if (stockChartModel.ema2.period != 0) {
            		((EditText)ema_view.findViewById(R.id.sma2)).setText(String.valueOf(stockChartModel.ema2.period));
                } else {
	                ((EditText)ema_view.findViewById(R.id.sma2)).setText("20");
                }
                builder.setView(ema_view);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
       			  public void onClick(DialogInterface dialog, int which) {
       				item.setChecked(true);
       				EditText ema1TextView = ema_view.findViewById(R.id.sma1);
       				EditText ema2TextView = ema_view.findViewById(R.id.sma2);
       				stockChartModel.ema1.enabled = true;
       				stockChartModel.ema2.enabled = true;
       				stockChartModel.ema1.period = Helper.parseInt(ema1TextView.getText().toString());
       				stockChartModel.ema2.period = Helper.parseInt(ema2TextView.getText().toString());
       				supportInvalidateOptionsMenu();
       			  }
       				});
                builder.setNegativeButton("Remove", new DialogInterface.OnClickListener() {
      			  public void onClick(DialogInterface dialog, int which) {
       				stockChartModel.ema1.enabled = false;
      				stockChartModel.ema2.enabled = false;
       				item.setChecked(false);
       				supportInvalidateOptionsMenu();
      			  }
      				});
                dialog = builder.create();
                dialog.show();
            	break;
            case MENU_RSI:
                builder = new AlertDialog.Builder(this);
                builder.setTitle("Relative Strength Index");
                // The RSI layout is also used for Stoch RSI; the three fields map to height,
                // period and range.
                View rsi_view = inflater.inflate(R.layout.chart_rsi_dialog, null);
                if (stockChartModel.rsi != null) {
            		((EditText)rsi_view.findViewById(R.id.rsi_height)).setText(String.valueOf(stockChartModel.rsi.height));
            		((EditText)rsi_view.findViewById(R.id.rsi_period)).setText(String.valueOf(stockChartModel.rsi.period));
            		((EditText)rsi_view.findViewById(R.id.rsi_range)).setText(String.valueOf(stockChartModel.rsi.range));
                }
                builder.setView(rsi_view);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
       			  public void onClick(DialogInterface dialog, int which) {
       				item.setChecked(true);
       				stockChartModel.rsi.enabled = true;
       				stockChartModel.rsi.height = Helper.parseInt(((EditText)rsi_view.findViewById(R.id.rsi_height)).getText().toString());
       				stockChartModel.rsi.period = Helper.parseInt(((EditText)rsi_view.findViewById(R.id.rsi_period)).getText().toString());
       				stockChartModel.rsi.range = Helper.parseInt(((EditText)rsi_view.findViewById(R.id.rsi_range)).getText().toString());
       				supportInvalidateOptionsMenu();
       			  }
       				});
                builder.setNegativeButton("Remove", new DialogInterface.OnClickListener() {
      			  public void onClick(DialogInterface dialog, int which) {
       				stockChartModel.rsi.enabled = false;
       				item.setChecked(false);
       				supportInvalidateOptionsMenu();
      			  }
      				});
                dialog = builder.create();
                dialog.show();
            	break;
            case MENU_STOCHRSI:
                builder = new AlertDialog.Builder(this);
                builder.setTitle("Stoch RSI");
                View stoch_rsi_view = inflater.inflate(R.layout.chart_rsi_dialog, null);
                // This guard tests rsi, while the fields are filled from stochRSI.
                if (stockChartModel.rsi != null) {
            		((EditText)stoch_rsi_view.findViewById(R.id.rsi_height)).setText(String.valueOf(stockChartModel.stochRSI.height));
            		((EditText)stoch_rsi_view.findViewById(R.id.rsi_period)).setText(String.valueOf(stockChartModel.stochRSI.period));
            		((EditText)stoch_rsi_view.findViewById(R.id.rsi_range)).setText(String.valueOf(stockChartModel.stochRSI.range));
                }
                builder.setView(stoch_rsi_view);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
       			  public void onClick(DialogInterface dialog, int which) {
       				item.setChecked(true);
       				stockChartModel.stochRSI.enabled = true;
       				stockChartModel.stochRSI.height = Helper.parseInt(((EditText)stoch_rsi_view.findViewById(R.id.rsi_height)).getText().toString());
       				stockChartModel.stochRSI.period = Helper.parseInt(((EditText)stoch_rsi_view.findViewById(R.id.rsi_period)).getText().toString());
       				stockChartModel.stochRSI.range = Helper.parseInt(((EditText)stoch_rsi_view.findViewById(R.id.rsi_range)).getText().toString());
       				supportInvalidateOptionsMenu();
       			  }
       				});
                builder.setNegativeButton("Remove", new DialogInterface.OnClickListener() {
      			  public void onClick(DialogInterface dialog, int which) {
       				stockChartModel.stochRSI.enabled = false;
       				item.setChecked(false);
       				supportInvalidateOptionsMenu();
      			  }
      				});
                dialog = builder.create();
                dialog.show();
            	break;
            case MENU_BOLLINGER_BAND:
                builder = new AlertDialog.Builder(this);
                builder.setTitle("Bollinger Band");
                
                // Bollinger and MACD settings are created on first use, so OK and Remove always
                // find a model object to change.
                if (stockChartModel.bollingerBand == null) {
                	stockChartModel.bollingerBand = stockChartModel.new BollingerBand();
                }
                
                // Bollinger reuses the rsi_period field id for its period; bandWidth is parsed as
                // an integer.
                View bb_view = inflater.inflate(R.layout.chart_bollinger_band_dialog, null);
                if (stockChartModel.bollingerBand != null) {
            		((EditText)bb_view.findViewById(R.id.rsi_period)).setText(String.valueOf(stockChartModel.bollingerBand.period));
            		((EditText)bb_view.findViewById(R.id.bb_band_width)).setText(String.valueOf(stockChartModel.bollingerBand.bandWidth));
                }
                builder.setView(bb_view);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
       			  public void onClick(DialogInterface dialog, int which) {
       				item.setChecked(true);
       				stockChartModel.bollingerBand.enabled = true;
       				stockChartModel.bollingerBand.period = Helper.parseInt(((EditText)bb_view.findViewById(R.id.rsi_period)).getText().toString());
       				stockChartModel.bollingerBand.bandWidth = Helper.parseInt(((EditText)bb_view.findViewById(R.id.bb_band_width)).getText().toString());
       				supportInvalidateOptionsMenu();
       			  }
       				});
                builder.setNegativeButton("Remove", new DialogInterface.OnClickListener() {
      			  public void onClick(DialogInterface dialog, int which) {
       				stockChartModel.bollingerBand.enabled = false;
       				item.setChecked(false);
       				supportInvalidateOptionsMenu();
      			  }
      				});
                dialog = builder.create();
                dialog.show();
            	break;
            case MENU_MACD:
                builder = new AlertDialog.Builder(this);
                builder.setTitle("MACD");
                
                if (stockChartModel.macd == null) {
                	stockChartModel.macd = stockChartModel.new MACD();
                }
                
                // MACD's height field reuses the rsi_height id; period1 to period3 come from their
                // own fields.
                View macd_view = inflater.inflate(R.layout.chart_macd_dialog, null);
                if (stockChartModel.macd != null) {
            		((EditText)macd_view.findViewById(R.id.rsi_height)).setText(String.valueOf(stockChartModel.macd.height));
            		((EditText)macd_view.findViewById(R.id.macd_period1)).setText(String.valueOf(stockChartModel.macd.period1));
            		((EditText)macd_view.findViewById(R.id.macd_period2)).setText(String.valueOf(stockChartModel.macd.period2));
            		((EditText)macd_view.findViewById(R.id.macd_period3)).setText(String.valueOf(stockChartModel.macd.period3));
                }
                builder.setView(macd_view);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
       			  public void onClick(DialogInterface dialog, int which) {
       				item.setChecked(true);
       				stockChartModel.macd.enabled = true;
       				stockChartModel.macd.height = Helper.parseInt(((EditText)macd_view.findViewById(R.id.rsi_height)).getText().toString());
       				stockChartModel.macd.period1 = Helper.parseInt(((EditText)macd_view.findViewById(R.id.macd_period1)).getText().toString());
       				stockChartModel.macd.period2 = Helper.parseInt(((EditText)macd_view.findViewById(R.id.macd_period2)).getText().toString());
       				stockChartModel.macd.period3 = Helper.parseInt(((EditText)macd_view.findViewById(R.id.macd_period3)).getText().toString());
       				supportInvalidateOptionsMenu();
       			  }
       				});
                builder.setNegativeButton("Remove", new DialogInterface.OnClickListener() {
      			  public void onClick(DialogInterface dialog, int which) {
       				stockChartModel.macd.enabled = false;
       				item.setChecked(false);
       				supportInvalidateOptionsMenu();
      			  }
      				});
                dialog = builder.create();
                dialog.show();
            	break;
            case MENU_PRICE_ADJUSTED:
            	// Flips the checkbox, stores the new state and downloads again at once, because
            	// adjusted and unadjusted prices need a different image.
            	item.setChecked(!item.isChecked());
            	setAdjustedPrice(item.isChecked());
            	chartDownloaderTask = new ChartDownloaderTask();
                chartDownloaderTask.execute(chartPeriod);
            	break;
            case MENU_CLOSE_LINE:
            	// Toggles the flag and sets the check mark to match; the change reaches the chart
            	// only on the next download.
            	stockChartModel.closeLine.enabled = !stockChartModel.closeLine.enabled;
        		if (stockChartModel.closeLine.enabled == true) {
        			item.setChecked(true);
        		} else {
        			item.setChecked(false);
        		}
        		supportInvalidateOptionsMenu();
            	break;
            case MENU_CANDLE_STICK:
            	stockChartModel.candleStick.enabled = !stockChartModel.candleStick.enabled;
        		if (stockChartModel.candleStick.enabled == true) {
        			item.setChecked(true);
        		} else {
        			item.setChecked(false);
        		}
        		supportInvalidateOptionsMenu();
            	break;
            default:
            	break;
		}
		return true;
	}

    /**
     * Builds the Chart Options dialog with one check item per indicator. Indexes 0 to 8 are close
     * line, candle stick, SMA, EMA, RSI, Stoch RSI, Bollinger, MACD and ADX, so
     * R.array.chart_options must list them in that order with at least nine entries. Tapping 0 or
     * 1 toggles the flag at once; the other items open an editor whose OK or Remove sets both the
     * model and the list's check.
     */
    public Dialog createDialgMenu() {
	    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
	    Resources res = getResources();
	    
	    String[] optionsArray = res.getStringArray(R.array.chart_options);
		// Shared by the list and every editor callback, which write the final checked state back
		// into it.
		final boolean[] checkedValues = new boolean[optionsArray.length];
		
		if (stockChartModel.closeLine.enabled) {
			checkedValues[0] = true;
		}
		if (stockChartModel.candleStick.enabled) {
			checkedValues[1] = true;
		}
		if (stockChartModel.sma1.enabled) {
			checkedValues[2] = true;
		}
		if (stockChartModel.ema1.enabled) {
			checkedValues[3] = true;
		}
		// The enabled flags of rsi, stochRSI, bollingerBand, macd and adx are read directly here,
		// so those objects must already exist in the model.
		if (stockChartModel.rsi.enabled) {
			checkedValues[4] = true;
		}
		if (stockChartModel.stochRSI.enabled) {
			checkedValues[5] = true;
		}
		if (stockChartModel.bollingerBand.enabled) {
			checkedValues[6] = true;
		}
		if (stockChartModel.macd.enabled) {
			checkedValues[7] = true;
		}
		if (stockChartModel.adx.enabled) {
			checkedValues[8] = true;
		}

		builder.setTitle("Chart Options")
		.setMultiChoiceItems(R.array.chart_options, checkedValues, new DialogInterface.OnMultiChoiceClickListener() {
			public void onClick(final DialogInterface optionDialog, final int optionIndex, boolean isChecked) {
				LayoutInflater inflater = mContext.getLayoutInflater();
				switch (optionIndex) {
				case 0:	// show close line
					// Toggles the flag and then forces the list row to the model's value, so the
					// row matches the model whatever state the click left it in.
					stockChartModel.closeLine.enabled = !stockChartModel.closeLine.enabled;
					if (stockChartModel.closeLine.enabled) {
						checkedValues[optionIndex] = true;
						((AlertDialog) optionDialog).getListView().setItemChecked(optionIndex, checkedValues[optionIndex]);
						supportInvalidateOptionsMenu();
					} else {
						checkedValues[optionIndex] = false;
						((AlertDialog) optionDialog).getListView().setItemChecked(optionIndex, checkedValues[optionIndex]);
						supportInvalidateOptionsMenu();
					}
					break;
				case 1:	// show candle stick
					stockChartModel.candleStick.enabled = !stockChartModel.candleStick.enabled;
					if (stockChartModel.candleStick.enabled) {
						checkedValues[optionIndex] = true;
						((AlertDialog) optionDialog).getListView().setItemChecked(optionIndex, checkedValues[optionIndex]);
						supportInvalidateOptionsMenu();
					} else {
						checkedValues[optionIndex] = false;
						((AlertDialog) optionDialog).getListView().setItemChecked(optionIndex, checkedValues[optionIndex]);
						supportInvalidateOptionsMenu();
					}
					break;
				case 2:
	                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
	                builder.setTitle("Simple Moving Average");
	                View sma_view = inflater.inflate(R.layout.chart_sma_dialog, null);
	                
	                if (stockChartModel.sma1.period != 0) {
	            		((EditText)sma_view.findViewById(R.id.sma1)).setText(String.valueOf(stockChartModel.sma1.period));
	                } else {
		                ((EditText)sma_view.findViewById(R.id.sma1)).setText("50");
	                }
	                if (stockChartModel.sma2.period != 0) {
	            		((EditText)sma_view.findViewById(R.id.sma2)).setText(String.valueOf(stockChartModel.sma2.period));
	                } else {
		                ((EditText)sma_view.findViewById(R.id.sma2)).setText("200");
	                }
	                builder.setView(sma_view);
	                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	       			  public void onClick(DialogInterface dialog, int which) {
		       				// The list check is set only from the editor's OK or Remove; until one
		       				// of them is pressed, the row keeps whatever state the tap gave it.
		       				checkedValues[optionIndex] = true;
	       					((AlertDialog) optionDialog).getListView().setItemChecked(optionIndex, checkedValues[optionIndex]);
	       				EditText sma1TextView = sma_view.findViewById(R.id.sma1);
	       				EditText sma2TextView = sma_view.findViewById(R.id.sma2);
	       				stockChartModel.sma1.enabled = true;
	       				stockChartModel.sma2.enabled = true;
	       				stockChartModel.sma1.period = Helper.parseInt(sma1TextView.getText().toString());
	       				stockChartModel.sma2.period = Helper.parseInt(sma2TextView.getText().toString());
	       				supportInvalidateOptionsMenu();
	       			  }
	       				});
	                builder.setNegativeButton("Remove", new DialogInterface.OnClickListener() {
	      			  public void onClick(DialogInterface dialog, int which) {
		       				stockChartModel.sma1.enabled = false;
		       				stockChartModel.sma2.enabled = false;
		       				checkedValues[optionIndex] = false;
	       					((AlertDialog) optionDialog).getListView().setItemChecked(optionIndex, checkedValues[optionIndex]);
		       				supportInvalidateOptionsMenu();
		      			  }
		      				});
	                builder.show();
					break;
					
				case 3:
	                AlertDialog.Builder ema_builder = new AlertDialog.Builder(mContext);
	                ema_builder.setTitle("Exponential Moving Average");
	                View ema_view = inflater.inflate(R.layout.chart_sma_dialog, null);
	                if (stockChartModel.ema1.period != 0) {
	            		((EditText)ema_view.findViewById(R.id.sma1)).setText(String.valueOf(stockChartModel.ema1.period));
	                } else {
		                ((EditText)ema_view.findViewById(R.id.sma1)).setText("5");
	                }
	                if (stockChartModel.ema2.period != 0) {
	            		((EditText)ema_view.findViewById(R.id.sma2)).setText(String.valueOf(stockChartModel.ema2.period));
	                } else {
		                ((EditText)ema_view.findViewById(R.id.sma2)).setText("20");
	                }
	                ema_builder.setView(ema_view);
	                ema_builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	       			  public void onClick(DialogInterface dialog, int which) {
	       				EditText ema1TextView = ema_view.findViewById(R.id.sma1);
	       				EditText ema2TextView = ema_view.findViewById(R.id.sma2);
	       				// The chained assignment enables or disables both EMA lines together.
	       				stockChartModel.ema1.enabled = stockChartModel.ema2.enabled = true;
	       				stockChartModel.ema1.period = Helper.parseInt(ema1TextView.getText().toString());
	       				stockChartModel.ema2.period = Helper.parseInt(ema2TextView.getText().toString());
	       				
	       				checkedValues[optionIndex] = true;
	       				((AlertDialog) optionDialog).getListView().setItemChecked(optionIndex, checkedValues[optionIndex]);
	       				supportInvalidateOptionsMenu();
	       			  }
	       				});
	                ema_builder.setNegativeButton("Remove", new DialogInterface.OnClickListener() {
	      			  public void onClick(DialogInterface dialog, int which) {
		     				stockChartModel.ema1.enabled = stockChartModel.ema2.enabled = false;

		     				checkedValues[optionIndex] = false;
	       					((AlertDialog) optionDialog).getListView().setItemChecked(optionIndex, checkedValues[optionIndex]);

		     				supportInvalidateOptionsMenu();
		      			  }
		      				});
	                ema_builder.show();
					break;
					
				case 4:
	                AlertDialog.Builder rsi_builder = new AlertDialog.Builder(mContext);
	                rsi_builder.setTitle("Relative Strength Index");
	                View rsi_view = inflater.inflate(R.layout.chart_rsi_dialog, null);
	                if (stockChartModel.rsi != null) {
	            		((EditText)rsi_view.findViewById(R.id.rsi_height)).setText(String.valueOf(stockChartModel.rsi.height));
	            		((EditText)rsi_view.findViewById(R.id.rsi_period)).setText(String.valueOf(stockChartModel.rsi.period));
	            		((EditText)rsi_view.findViewById(R.id.rsi_range)).setText(String.valueOf(stockChartModel.rsi.range));
	                }
	                rsi_builder.setView(rsi_view);
	                rsi_builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	       			  public void onClick(DialogInterface dialog, int which) {
	       				stockChartModel.rsi.enabled = true;
	   					stockChartModel.rsi.height = Helper.parseInt(((EditText)rsi_view.findViewById(R.id.rsi_height)).getText().toString());
	   					stockChartModel.rsi.period = Helper.parseInt(((EditText)rsi_view.findViewById(R.id.rsi_period)).getText().toString());
	   					stockChartModel.rsi.range = Helper.parseInt(((EditText)rsi_view.findViewById(R.id.rsi_range)).getText().toString());
	   					
	   					checkedValues[optionIndex] = true;
	       				((AlertDialog) optionDialog).getListView().setItemChecked(optionIndex, checkedValues[optionIndex]);

	       				supportInvalidateOptionsMenu();

	       			  }
	       				});
	                rsi_builder.setNegativeButton("Remove", new DialogInterface.OnClickListener() {
	      			  public void onClick(DialogInterface dialog, int which) {
		       				stockChartModel.rsi.enabled = false;
		       				checkedValues[optionIndex] = false;
	       					((AlertDialog) optionDialog).getListView().setItemChecked(optionIndex, checkedValues[optionIndex]);

		       				supportInvalidateOptionsMenu();
		      			  }
		      				});
	                rsi_builder.show();
					break;
					
				case 5:
	                AlertDialog.Builder stoch_rsi_builder = new AlertDialog.Builder(mContext);
	                stoch_rsi_builder.setTitle("Stoch RSI");
	                View stoch_rsi_view = inflater.inflate(R.layout.chart_rsi_dialog, null);
	                if (stockChartModel.rsi != null) {
	            		((EditText)stoch_rsi_view.findViewById(R.id.rsi_height)).setText(String.valueOf(stockChartModel.stochRSI.height));
	            		((EditText)stoch_rsi_view.findViewById(R.id.rsi_period)).setText(String.valueOf(stockChartModel.stochRSI.period));
	            		((EditText)stoch_rsi_view.findViewById(R.id.rsi_range)).setText(String.valueOf(stockChartModel.stochRSI.range));
	                }
	                stoch_rsi_builder.setView(stoch_rsi_view);
	                stoch_rsi_builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	       			  public void onClick(DialogInterface dialog, int which) {
		       				stockChartModel.stochRSI.enabled = true;
		   					stockChartModel.stochRSI.height = Helper.parseInt(((EditText)stoch_rsi_view.findViewById(R.id.rsi_height)).getText().toString());
		   					stockChartModel.stochRSI.period = Helper.parseInt(((EditText)stoch_rsi_view.findViewById(R.id.rsi_period)).getText().toString());
		   					stockChartModel.stochRSI.range = Helper.parseInt(((EditText)stoch_rsi_view.findViewById(R.id.rsi_range)).getText().toString());
		   					checkedValues[optionIndex] = true;
		       				((AlertDialog) optionDialog).getListView().setItemChecked(optionIndex, checkedValues[optionIndex]);
	
		   					supportInvalidateOptionsMenu();
	
	       			  }
	       				});
	                stoch_rsi_builder.setNegativeButton("Remove", new DialogInterface.OnClickListener() {
	      			  public void onClick(DialogInterface dialog, int which) {
		       				stockChartModel.stochRSI.enabled = false;

	       					checkedValues[optionIndex] = false;
	       					((AlertDialog) optionDialog).getListView().setItemChecked(optionIndex, checkedValues[optionIndex]);

		       				supportInvalidateOptionsMenu();
		      			  }
		      				});
	                stoch_rsi_builder.show();
					break;
					
				case 6:
	                AlertDialog.Builder bollinger_band_builder = new AlertDialog.Builder(mContext);
	                bollinger_band_builder.setTitle("Bollinger Band");
	                
	                if (stockChartModel.bollingerBand == null) {
	                	stockChartModel.bollingerBand = stockChartModel.new BollingerBand();
	                }
	                
	                View bb_view = inflater.inflate(R.layout.chart_bollinger_band_dialog, null);
	                if (stockChartModel.bollingerBand != null) {
	            		((EditText)bb_view.findViewById(R.id.rsi_period)).setText(String.valueOf(stockChartModel.bollingerBand.period));
	            		((EditText)bb_view.findViewById(R.id.bb_band_width)).setText(String.valueOf(stockChartModel.bollingerBand.bandWidth));
	                }
	                bollinger_band_builder.setView(bb_view);
	                bollinger_band_builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	       			  public void onClick(DialogInterface dialog, int which) {
		       				stockChartModel.bollingerBand.enabled = true;
		   					stockChartModel.bollingerBand.period = Helper.parseInt(((EditText)bb_view.findViewById(R.id.rsi_period)).getText().toString());
		   					stockChartModel.bollingerBand.bandWidth = Helper.parseInt(((EditText)bb_view.findViewById(R.id.bb_band_width)).getText().toString());
		   					
		   					checkedValues[optionIndex] = true;
		       				((AlertDialog) optionDialog).getListView().setItemChecked(optionIndex, checkedValues[optionIndex]);

		   					supportInvalidateOptionsMenu();
	       			  }
	       				});
	                bollinger_band_builder.setNegativeButton("Remove", new DialogInterface.OnClickListener() {
	      			  public void onClick(DialogInterface dialog, int which) {
		       				stockChartModel.bollingerBand.enabled = false;

		       				checkedValues[optionIndex] = false;
	       					((AlertDialog) optionDialog).getListView().setItemChecked(optionIndex, checkedValues[optionIndex]);

		       				supportInvalidateOptionsMenu();
		      			  }
		      				});
	                bollinger_band_builder.show();
					break;
					
				case 7:
	                AlertDialog.Builder macd_builder = new AlertDialog.Builder(mContext);
	                macd_builder.setTitle("MACD");
	                
	                if (stockChartModel.macd == null) {
	                	stockChartModel.macd = stockChartModel.new MACD();
	                }
	                
	                View macd_view = inflater.inflate(R.layout.chart_macd_dialog, null);
	                if (stockChartModel.macd != null) {
	            		((EditText)macd_view.findViewById(R.id.rsi_height)).setText(String.valueOf(stockChartModel.macd.height));
	            		((EditText)macd_view.findViewById(R.id.macd_period1)).setText(String.valueOf(stockChartModel.macd.period1));
	            		((EditText)macd_view.findViewById(R.id.macd_period2)).setText(String.valueOf(stockChartModel.macd.period2));
	            		((EditText)macd_view.findViewById(R.id.macd_period3)).setText(String.valueOf(stockChartModel.macd.period3));
	                }
	                macd_builder.setView(macd_view);
	                macd_builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	       			  public void onClick(DialogInterface dialog, int which) {
		       				stockChartModel.macd.enabled = true;
		   					stockChartModel.macd.height = Helper.parseInt(((EditText)macd_view.findViewById(R.id.rsi_height)).getText().toString());
		   					stockChartModel.macd.period1 = Helper.parseInt(((EditText)macd_view.findViewById(R.id.macd_period1)).getText().toString());
		   					stockChartModel.macd.period2 = Helper.parseInt(((EditText)macd_view.findViewById(R.id.macd_period2)).getText().toString());
		   					stockChartModel.macd.period3 = Helper.parseInt(((EditText)macd_view.findViewById(R.id.macd_period3)).getText().toString());
		   					
		   					checkedValues[optionIndex] = true;
		       				((AlertDialog) optionDialog).getListView().setItemChecked(optionIndex, checkedValues[optionIndex]);

		   					supportInvalidateOptionsMenu();
	       			  }
	       				});
	                macd_builder.setNegativeButton("Remove", new DialogInterface.OnClickListener() {
	      			  public void onClick(DialogInterface dialog, int which) {
		       				stockChartModel.macd.enabled = false;

		     				checkedValues[optionIndex] = false;
	       					((AlertDialog) optionDialog).getListView().setItemChecked(optionIndex, checkedValues[optionIndex]);

		       				supportInvalidateOptionsMenu();
		      			  }
		      				});
	                macd_builder.show();
					break;
					
				case 8:
	                AlertDialog.Builder adx_builder = new AlertDialog.Builder(mContext);
	                adx_builder.setTitle("ADX");
	                
	                // ADX settings are created on first use; the layout's rsi_period field holds
	                // the ADX period.
	                if (stockChartModel.adx == null) {
	                	stockChartModel.adx = stockChartModel.new ADX();
	                }
	                
	                View adx_view = inflater.inflate(R.layout.chart_adx_dialog, null);
	                if (stockChartModel.adx != null) {
	            		((EditText)adx_view.findViewById(R.id.rsi_period)).setText(String.valueOf(stockChartModel.adx.period));
	                }
	                adx_builder.setView(adx_view);
	                adx_builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	       			  public void onClick(DialogInterface dialog, int which) {
	       				stockChartModel.adx.enabled = true;
	       				stockChartModel.adx.period = Helper.parseInt(((EditText)adx_view.findViewById(R.id.rsi_period)).getText().toString());
	       				
	       				checkedValues[optionIndex] = true;
	       				((AlertDialog) optionDialog).getListView().setItemChecked(optionIndex, checkedValues[optionIndex]);

	       				supportInvalidateOptionsMenu();
	       			  }
	       				});
	                adx_builder.setNegativeButton("Remove", new DialogInterface.OnClickListener() {
	      			  public void onClick(DialogInterface dialog, int which) {
		       				stockChartModel.adx.enabled = false;
		       				checkedValues[optionIndex] = false;
	       					((AlertDialog) optionDialog).getListView().setItemChecked(optionIndex, checkedValues[optionIndex]);

		       				supportInvalidateOptionsMenu();
		      			  }
		      				});
	                adx_builder.show();
					break;
					
				default:
					break;
				}

			}
		})
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			// The outer OK only dismisses the dialog, because every choice was already applied to
			// stockChartModel as it was made.
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		
		return builder.create();
	}

    public static void loadChart() {
	}
    
    /**
     * Compares the JSON of the live model with the stored JSON. When nothing is stored, the JSON
     * of a new default model is used, so an untouched default model counts as unchanged. Equality
     * relies on Gson writing equal models as identical strings.
     */
    boolean isIndicatorsChanged() {
    	Gson gson = new Gson();
    	String currentIndicatorStr = gson.toJson(stockChartModel);
    	SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    	String defaultIndicatorStr = gson.toJson(new StockChartModel());
    	String storedIndicatorStr = settings.getString("chart.indicators", defaultIndicatorStr);
    	return !currentIndicatorStr.equals(storedIndicatorStr);
    }
    	
    /**
     * Replaces the in-memory model with the stored JSON, or with the defaults when none is stored,
     * then restores the title, the subtitle and the spinner position, and rebuilds the menu.
     */
    @Override
    public void onResume() {
    	super.onResume();
    	Gson gson = new Gson();
    	SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    	String defaultIndicatorStr = gson.toJson(new StockChartModel());
    	
    	String storedIndicatorStr = settings.getString("chart.indicators", defaultIndicatorStr);
    	// Any edit that was never saved is replaced here by the stored indicators.
    	stockChartModel = gson.fromJson(storedIndicatorStr, StockChartModel.class);

        setTitle(stock.name);
        getSupportActionBar().setSubtitle("Historical Chart/Data");

        mSpinner.setSelection(chartPeriodIndex);
        supportInvalidateOptionsMenu();
    }
    
	/**
	 * Turns a spinner choice into a download: it records the label and position, cancels the
	 * previous task and starts a new one.
	 */
	public class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent,
            View view, int pos, long id) {
          Toast.makeText(parent.getContext(), "Selected past period: " + 
              parent.getItemAtPosition(pos).toString(), Toast.LENGTH_SHORT).show();
            // Spaces are removed from the label before it is used as the period parameter, so a
            // label "a b" is sent as "ab".
            String period = parent.getItemAtPosition(pos).toString().replace(" ", "");
          
            chartPeriod = period;
            // Stored in the static index, so a later instance's onResume selects the same period.
            chartPeriodIndex = pos;
            
            if (period == null) {
            	return;
            }
            if (chartDownloaderTask != null) {
            	// cancel(true) may interrupt the background step; the cancelled task then runs
            	// onCancelled, which keeps mProgressCount balanced.
            	chartDownloaderTask.cancel(true);
            }
            
            // A new task is created because the cancelled one cannot be executed again.
            chartDownloaderTask = new ChartDownloaderTask();

            chartDownloaderTask.execute(period);

        }
        public void onNothingSelected(AdapterView<?> parent) {
          // Do nothing.
        }
    }

    /**
     * Adjusted prices are on by default when the preference has never been written.
     */
    private boolean getAdjustedPrice() {
    	return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("chart.adjusted_price", true);
    }

    /**
     * apply writes asynchronously; getAdjustedPrice on this thread still sees the new value at
     * once through the shared preferences instance.
     */
    private void setAdjustedPrice(boolean adjusted) {
    	PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("chart.adjusted_price", adjusted).apply();
    }
    
	/**
	 * Fetches a URL over HttpURLConnection and decodes the body into a bitmap. The stream is
	 * closed and the connection dropped in finally blocks, even when decoding throws, and
	 * BitmapFactory returns null when the body is not an image. The cast requires an http or https
	 * URL.
	 */
	public static Bitmap loadBitmap(String url) throws IOException {
	    Bitmap bm = null;
	    URL urlInstance = new URL(url);
	    URLConnection conn = urlInstance.openConnection();
	    HttpURLConnection httpConn = (HttpURLConnection)conn;
	    try {
	        httpConn.setDoInput(true);
	        httpConn.connect();
	        InputStream inputStream = httpConn.getInputStream();
	        try {
	            bm = BitmapFactory.decodeStream(inputStream);
	        } finally {
	            inputStream.close();
	        }
	    } finally {
	        httpConn.disconnect();
	    }
		Log.e("Bitmap","returned");
	    return bm;
	}
	
	/**
	 * Gives the screen width as a percentage of 480 pixels, truncated. A 1080-pixel screen gives
	 * 100 * 1080 / 480 = 225, and a 480-pixel screen gives 100.
	 */
	private int getScale(WebView mWebView){ 
		int right = mWebView.getRight(); 
		int left  = mWebView.getLeft(); 
		int screen_width = 480; 
		WindowManager w = (WindowManager)getSystemService(Context.WINDOW_SERVICE); 
		Display display = w.getDefaultDisplay(); 
		screen_width = display.getWidth(); 
		
		Double dividend = new Double(screen_width); 
		Double divisor = new Double(480); 
		
		Double result = 100*(dividend/divisor); 
		int scale_percentage = result.intValue(); 
		return scale_percentage; 
	} 

	/**
	 * Writes the model's JSON synchronously with commit, so the preference is up to date before
	 * the next activity is started.
	 */
	void saveStockChartModel() {
    	Gson gson = new Gson();
    	String indicatorsJson = gson.toJson(stockChartModel);
    	PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("chart.indicators", indicatorsJson).commit();
	}
}
