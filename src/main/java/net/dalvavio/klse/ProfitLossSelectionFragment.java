/*
 * Shows profit and loss entries stored in a local database and lets the user choose which entries
 * a pending sale draws its units from. With a stock code in the launching intent, the list holds
 * that stock's entries; without one, it holds per-stock averages. Prices come from a remote feed:
 * the response is saved to a cache, parsed into listOfStocksTemp, written into the database, and
 * then fetchDbData re-reads the rows and totals into the static lists that the adapter draws. Each
 * tap moves an entry into the static selectionProfitLoss and relaunches the selection screen with
 * the units still to sell, until none are left.
 */
package net.dalvavio.klse;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.dalvavio.klse.database.ProfitLossDBAdapter;
import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.OkHttpHelper;
import net.dalvavio.klse.helper.ViewHelper;
import net.dalvavio.klse.model.PortfolioModel;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Works in two modes chosen by _code: null means the averaged overview of every stock, and a code
 * means that stock's individual entries.
 */
public class ProfitLossSelectionFragment extends SherlockTrackedFragment {
	
	public static final String PREFERENCE = "preference";

	private AppCompatActivity context;
	private ProfitLossDBAdapter profitLossDBAdapter;
	/**
	 * This is the same list object handed to ProfitLossAdapter, so it is cleared and refilled in
	 * place and never reassigned. The click listener reaches it through the class.
	 */
	public static List<PortfolioModel> stocksProfitLoss = new ArrayList<PortfolioModel>();
	/**
	 * Entries picked for the sale so far. Being static, it outlives the finish-and-restart cycle
	 * between picks, and fetchDbData filters on it.
	 */
	public static List<PortfolioModel> selectionProfitLoss = new ArrayList<PortfolioModel>();
	/**
	 * Flags other screens can set before this fragment resumes. In the code here, onResume clears
	 * restartActivity and consumes refresh.
	 */
	public static boolean restartActivity = false;
	public static boolean refresh = false;
	public static boolean refetchDb = false;
	
	private ProfitLossAdapter profitLossAdapter;
	/**
	 * Snapshot of listOfStocksTemp handed to the adapter. It is only refreshed inside fetchDbData,
	 * so a parse that fails part way never reaches the adapter directly.
	 */
	public List<WatchlistModel> listOfStocks = new ArrayList<WatchlistModel>();

	public List<WatchlistModel> listOfStocksTemp = new ArrayList<WatchlistModel>();
	ProfitLossDownloaderTask profitLossDownloaderTask;

	
	/**
	 * Names the cached feed response. onResume compares that cache file's age against cacheTime,
	 * which is five minutes in milliseconds.
	 */
	String cacheName = "pLList";
	long cacheTime = 5 * 60 * 1000; // wait time before network call
	
	private ListView listview_profitloss;
	
	TextView textView_grandTotal;
	TextView textView1;
	TextView textView2;
	TextView textViewSellingFees;
	TextView tv;
	/**
	 * True means one selling fee is computed on the total units at the last row's price. False
	 * means a fee is computed for each row and the fees are summed.
	 */
	private boolean sumSellingFees;
	private String _code = "";
	private String _name = "";
	private String _price = "";
	private long _unit = 0;
	/**
	 * Units still to be covered by picking entries, starting from the "unit" extra.
	 */
	private long unitToSell = 0;
	
	// number of running requests that show the progress indicator;
	// the indicator is hidden again when the counter drops to 0
	int mProgressCounter = 0;
	MenuItem refreshItem;
	View layoutHeader;
	
	/**
	 * Defaults to 1 and is replaced by ProfitLossFragment.list_id when the intent extras are read.
	 */
	long list_id = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Assumes the host is an AppCompatActivity. onCreateView relies on it for the toolbar and
		// the intent extras.
		context = (AppCompatActivity) getActivity();
		profitLossDBAdapter = new ProfitLossDBAdapter(context);
		
		
		
	}


	/**
	 * Deletes only after the user answers Yes. Cancel just closes the dialog.
	 */
	private void deleteConfirmation(String name, final String code) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("Remove ALL P/L entries for " + name + " ?")
		       .setCancelable(false)
		       .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	   deletePortfolio(code);
		           }
		       })
		       .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		                dialog.cancel();
		           }
		       });
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	private void deletePortfolio(String code){
		profitLossDBAdapter.open();
		// Removes every entry for the code in ProfitLossFragment's current list, then redraws from
		// the database.
		profitLossDBAdapter.deleteByCode(code,ProfitLossFragment.list_id);
		profitLossDBAdapter.close();
		fetchDbData();
		
	}
	
	/**
	 * Entries already picked (in selectionProfitLoss) are left out of the rows read, so they stay
	 * removed after the activity restarts.
	 */
	private void fetchDbData(){
		Cursor cDb = null;
		Double sellingFeeSum = 0.00;
		Double lastPrice = 0.00;
		profitLossDBAdapter.open();
		
		// The null-or-empty check chooses between the per-stock averages and the rows for one
		// code.
		if(_code == null || _code.equals("")){
			cDb = profitLossDBAdapter.fetchAverage(list_id);
			Log.i("fetch","first");
			}else{
			cDb = profitLossDBAdapter.fetchAll(_code,list_id);
			Log.i("fetch",_code);
		}
		// The list is cleared before the cursor is read, so on an empty cursor the adapter shows
		// nothing.
		stocksProfitLoss.clear();
		// look in cursor

		 if (cDb.moveToFirst()) {
		 	do {
		 		PortfolioModel stock_pl = new PortfolioModel();
		 		stock_pl.id = cDb.getLong(0);
		 		boolean picked = false;
		 		// Linear scan by id. A row matches if any selected entry has the same id.
		 		for (PortfolioModel p : selectionProfitLoss) picked |= p.id == stock_pl.id;
		 		if (picked) continue;
		 		stock_pl.code = cDb.getString(1);
		 		stock_pl.name = cDb.getString(2);
		 		stock_pl.price_buy = cDb.getDouble(3);
		 		stock_pl.unit_buy = cDb.getLong(4);

		 		// special case to show current price
		 		stock_pl.price_current = cDb.getDouble(cDb.getColumnIndex("price_current"));
		 		stock_pl.fees = cDb.getDouble(cDb.getColumnIndex("fees"));
				stock_pl.unit_sold = cDb.getLong(cDb.getColumnIndex("unit_sold"));
				// The type column is read only when a code is set, because the averages query is
				// not read for it.
				if(_code != null) {
					stock_pl.type = cDb.getString(cDb.getColumnIndex("type"));
				}

				// In lump-sum mode only the last row's current price is kept, for the single fee
				// computed later. In individual mode each row's fee goes into sellingFeeSum.
				if(sumSellingFees) {
					stock_pl.date_buy = Helper.StringToDate(cDb.getString(cDb.getColumnIndex("date_buy")));
					lastPrice = stock_pl.price_current;
				}else{
					stock_pl.selling_fees = FeesCalculatorFragment.calculateFees(context,stock_pl.price_current ,stock_pl.unit_buy, list_id);
					sellingFeeSum += stock_pl.selling_fees;
				}

		 		stocksProfitLoss.add(stock_pl);
		 		Log.i("Stock price buy",stock_pl.name+" "+stock_pl.price_current+" "+stock_pl.fees);
		 	} while (cDb.moveToNext());
		}

		// Copied into the list the adapter holds, so the same object stays bound.
		listOfStocks.clear();
		for(WatchlistModel watchlistModel: listOfStocksTemp){
			listOfStocks.add(watchlistModel);
		}

		cDb.close();
		profitLossDBAdapter.close();
		profitLossAdapter.notifyDataSetChanged();
		tv.setText(Cache.formatCacheTime(context, cacheName));

		// get raw P/L for a specific stock
		if(stocksProfitLoss.isEmpty()){
			textView_grandTotal.setText("List is empty");
		return;
		}

		
		profitLossDBAdapter.open();
		
		String grandTotal = "";
		String grandTotalIn = "";
		String grandTotalCur = "";
		Long grandTotalUnit = 0L;	
		
		// Reads the summary row. If the cursor has several rows, the last row's values win. Column
		// 3 is read and discarded.
		if(_code == null) {
			cDb = profitLossDBAdapter.getGrandTotal(list_id);
		}
		else{
			cDb = profitLossDBAdapter.getGrandTotal(_code, list_id);	
		}

		if (cDb.moveToFirst()) {
			do {
				grandTotal = cDb.getString(0);
			   	grandTotalIn = cDb.getString(1);
			   	grandTotalCur = cDb.getString(2);
			   	cDb.getDouble(3);
				grandTotalUnit = cDb.getLong(4);
			} while (cDb.moveToNext());
		}

		cDb.close();
		profitLossDBAdapter.close();
		
		// If any total is null, the header keeps its previous text.
		if(grandTotal == null)
			return;
		if(grandTotalIn == null)
			return;
		if(grandTotalCur == null)
			return;

		// Lump sum example: 1,000 total units at a last price of 2.50 gives one fee from
		// calculateFees. Individual mode keeps the per-row sum, e.g. 10 + 12 = 22.
		if(sumSellingFees) {
			sellingFeeSum = FeesCalculatorFragment.calculateFees(context, lastPrice, grandTotalUnit, list_id);
			textViewSellingFees.setVisibility(View.VISIBLE);
		}else{
			textViewSellingFees.setVisibility(View.GONE);
		}

		DecimalFormat df = new DecimalFormat("#0.00");
		// grand total minus selling fees
		Double p = Double.parseDouble(grandTotal) - sellingFeeSum;

		// Example: a grand total of 500 with 22 in fees shows 478.00 in green with a "+" prefix. A
		// loss shows red, and exactly zero clears the text.
		textView_grandTotal.setText(ViewHelper.CurrencySymbol() + df.format(p) );

		textViewSellingFees.setTextColor(Color.LTGRAY);
		textViewSellingFees.setText("S/Fee:"+df.format(sellingFeeSum)+" ");

		if(p > 0 ){
			textView_grandTotal.setTextColor(Color.GREEN);
			textView_grandTotal.setText("+" + textView_grandTotal.getText().toString());
		}else if(p < 0){
			textView_grandTotal.setTextColor(Color.RED);
		}else{
			textView_grandTotal.setText("");	
		}
		
		textView1.setText("In: " + ViewHelper.CurrencySymbol() + df.format(Double.parseDouble(grandTotalIn)));
		// The current value also has the selling fees subtracted. The invested amount does not.
		textView2.setText("Cur: " + ViewHelper.CurrencySymbol() + df.format(Double.parseDouble(grandTotalCur) - sellingFeeSum));
	}	
	
	private void fetchRemote(){

		// check if already fetching
		if(profitLossDownloaderTask!=null && !profitLossDownloaderTask.getStatus().equals( AsyncTask.Status.FINISHED)){
			// Only one download runs at a time. A call made while a task is pending or running is
			// ignored.
			return;
		}

		// get codes from db
		profitLossDBAdapter.open();
		Cursor cursor = profitLossDBAdapter.getActiveCodes(list_id);
		String codes = "";

		// Builds a comma-joined code list, e.g. "A,B," becomes "A,B" once the text after the last
		// comma is cut off.
		if (cursor.moveToFirst()) {
			do { 
				String code = cursor.getString(0);
				codes += code + ",";
				
			} while (cursor.moveToNext());
			
			if(codes != ""){
				codes = codes.substring(0, codes.lastIndexOf(","));
			}
		}
		cursor.close();
		profitLossDBAdapter.close();

		// With no active codes, no request is made.
		if(codes.equals("")) return;

		// no need to check cache cos plData that we get here is local db, and by itself it's already a form of a cache
		List<NameValuePair> nameValuePairs = new Vector<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("codes", codes));
		// URL-encodes the pair as "codes=…" and appends it to the feed URL from the configured API
		// host.
		String params = URLEncodedUtils.format(nameValuePairs, (String) null);
		String url = SettingsActivity.apiHost(mContext) + "/feeds/default.php?data=json&watchlist&" + params;

		profitLossDownloaderTask = new ProfitLossDownloaderTask();
		profitLossDownloaderTask.execute(url);

		
		
	}

	/**
	 * Rebuilds listOfStocksTemp from the cached response. If there is no cache or it is empty, the
	 * previous contents are kept.
	 */
	private void fetchLocal(){
		Log.i("ProfitLossFragment","FetchLocal");
		String plData = Cache.getCacheContent(context, cacheName);
		if(plData == null || plData.equals("")) return;

		// Cleared before parsing, so a failure part way through leaves only the stocks parsed
		// before the error.
		listOfStocksTemp.clear();
		
		try {
			// data is a JSON array of stocks
			JSONArray jArray = (JSONArray) new JSONTokener(plData).nextValue();
			
			// looping through all entries and adding them into listOfStocksTemp
			
			for (int i = 0; i < jArray.length(); i++) {
				// A missing key becomes "" for strings, NaN for optDouble and 0 for optLong.
				WatchlistModel stock = new WatchlistModel();
				JSONObject jObject = jArray.getJSONObject(i);
	
				stock.code = jObject.optString("code");
				stock.name = jObject.optString("name");
				stock.description = jObject.optString("description");
				stock.price = jObject.optDouble("price");
				stock.ref_price = jObject.optDouble("ref_price");
				stock.volume = jObject.optLong("volume");
				stock.volume_buy = jObject.optLong("volume_buy");
				stock.volume_sell = jObject.optLong("volume_sell");
	
				listOfStocksTemp.add(stock);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// use this to update SQL
	
	private void updateDB(){
		// Writes each parsed stock's price, name and reference price into the database by code,
		// ahead of the re-read in fetchDbData.
		profitLossDBAdapter.open();
		for(WatchlistModel watchlistModel: listOfStocksTemp){
			// tickerCode, Price_Current, name, Ref_Price
			profitLossDBAdapter.updateStocks(watchlistModel.code, watchlistModel.price, watchlistModel.name, watchlistModel.ref_price);
		}
		profitLossDBAdapter.close();
	}
	
	
	
	
	/**
	 * doInBackground stores the response in the cache off the UI thread; onPostExecute then parses
	 * it into listOfStocksTemp, writes prices to the database and redraws on the UI thread.
	 */
	private class ProfitLossDownloaderTask extends AsyncTask<Object, String, Boolean> {
		String data;
		/**
		 * Built with the host context when the task is created, and configured in onPreExecute.
		 */
		ProgressDialog dialog = new ProgressDialog(context);

		@Override
		protected void onCancelled() {
			// Decrements the shared counter on cancel too, so the refresh indicator stops once no
			// request is counted as running.
			if (--mProgressCounter <= 0){
				mProgressCounter = 0;
				setIndeterminateProgress(false);
				Log.i("watchlist", "cancelled");
			}
		}
		
		
		@Override
		protected void onPreExecute() {
			// Incremented on the UI thread before the background work. It is balanced in
			// onPostExecute or onCancelled.
			mProgressCounter++;
			dialog.setMessage("Fetching Data...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(true);
			setIndeterminateProgress(true);
		}

		@Override
		protected Boolean doInBackground(Object... params) {

			String url = (String) params[0];
			OkHttpHelper httpHelper = new OkHttpHelper();
			try {
				// Network errors are swallowed, leaving data null so that the task returns false.
				data = httpHelper.get(url);
			} catch (Exception e) {
			}
			
			// data is empty

			if (data == null || data.equals("")) 
                return false;  

			Log.i("haistockcode","."+cacheName);
			
			// save to cache
			try {
				// The cache write happens on the worker thread. A failed write is only logged.
				Cache.saveCache(context, cacheName, data);
			} catch (IOException e) {
				e.printStackTrace();
			}

			
			// the list is rebuilt from the cache on the UI thread in onPostExecute
			
			return null;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			
			// counter 
			if (--mProgressCounter <= 0){
				mProgressCounter = 0;
				setIndeterminateProgress(false);
			}

			
			// fetch local data, generate list and make available to the adapter
			fetchLocal();

			// as soon as all stocks are downloaded, update database
			updateDB();
			// The success value is not checked, so after a failed download the existing cache is
			// parsed and written to the database again.
			fetchDbData();
			
			tv.setText(Cache.formatCacheTime(context, cacheName));

			// close Dialog if it's opened
			try {
				// Exceptions from dismissing the dialog are ignored.
				dialog.dismiss();
				dialog = null;
			} catch (Exception e) {
				// do nothing
			}
		}
	}
	
	/**
	 * In overview mode this opens the search screen flagged for adding a P/L entry. For a specific
	 * stock it opens the add form with the code and name already filled in.
	 */
	public void newItem(){
		Intent intent;
		Bundle b = new Bundle();
		
		if(_code == null){
			intent = new Intent(context, SearchActivity.class);
			b.putBoolean("isAddProfitLoss", true);
			b.putString("type","profitLoss");
		}else{
		intent = new Intent(context, ProfitLossAddActivity.class);
		b.putString("StockCode", _code);
		b.putString("StockName", _name);
		
		}
		intent.putExtras(b);   	                 		
		startActivity(intent); 
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo){
	    // Each menu item's id is its index in listContextLong, which onContextItemSelected relies
	    // on to map back to the label.
	    if (v.getId()==R.id.listview_profitloss) {
	        String[] menuItems = getResources().getStringArray(R.array.listContextLong);
	            for (int i = 0; i<menuItems.length; i++) {
	                menu.add(Menu.NONE, i,i, menuItems[i]);
	            }
	    }
	}
	
	public boolean onContextItemSelected(MenuItem item) {
		Log.i("ProfitLossActivity","item selected");
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
		int menuItemIndex = item.getItemId();
		        
		String[] menuItems = getResources().getStringArray(R.array.listContextLong);
		// The selected label is found by index and compared against the literal labels "Detail"
		// and "Delete".
		String menuItemName = menuItems[menuItemIndex];
		PortfolioModel stock_pl = (PortfolioModel)profitLossAdapter.getItem(info.position);
	   
		if(menuItemName.equals("Detail")){
	    	// open the selected stockDetailActivity
	    	Intent intent = new Intent(context, StockDetailActivity.class);
	    	Bundle b = new Bundle();
	    	b.putString("Stock_Code", stock_pl.code );
	    	intent.putExtras(b); 
	    	startActivity(intent);
	    }else if(menuItemName.equals("Delete")){
	    	
	    	// by stock code mean deleting all P/L entries for a specific stock
	    	if(_code == null){
	    		// In overview mode a row stands for all entries of a code, so deletion goes
	    		// through the confirmation and deletes by code.
	    		deleteConfirmation(stock_pl.name, stock_pl.code);
	    		
	    		return true;
	    		
	    	}
	    	

	    	profitLossDBAdapter.open();
	    	// delete by ID not by stock.code
	    	long row = stock_pl.id;
	    	profitLossDBAdapter.delete(row);
	    	profitLossDBAdapter.close();
	    	
	    	// refresh
	    	Intent intent = context.getIntent();
	    	// Reloads the screen by finishing the activity and starting its own intent again.
	    	context.finish();
	    	startActivity(intent);
	    	
	    }
    
		return true;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		Log.i("ProfitLossFragment","onCreateOptionsMenu");
	}
	
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.i("ProfitLossFragment","onCreateView");
		
		View v = inflater.inflate(R.layout.profitloss_list,
				container, false);
		
		// Ads are set up only when there are no arguments or isOnTab is false.
		if(getArguments() == null || !getArguments().getBoolean("isOnTab")){
			adHelper = new AdHelper(this,v,false);
		}


		context.setSupportActionBar((Toolbar) v.findViewById(R.id.toolbar));
		context.getSupportActionBar().setHomeButtonEnabled(true);
		context.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		textView_grandTotal= (TextView) v.findViewById(R.id.textView_grandTotal);
		textView1= (TextView) v.findViewById(R.id.textView1);
		textView2= (TextView) v.findViewById(R.id.textView2);
		textViewSellingFees = (TextView) v.findViewById(R.id.textViewSellingFees);
		layoutHeader = v.findViewById(R.id.layoutHeader); 			
		layoutHeader.setVisibility(View.GONE);


		Bundle extras = context.getIntent().getExtras();
		try{
			// If there are no extras, the exception is caught and _code becomes null, which
			// selects overview mode. A missing "code" key also yields null from getString.
			_code  = extras.getString("code");
			_name  = extras.getString("name");
			_unit  = extras.getLong("unit");
			list_id = ProfitLossFragment.list_id;
		}catch(Exception ex){
		_code = null;
		}
		unitToSell = _unit;
		Toast.makeText(getActivity(), "Select to sell "+_unit+" units from current portfolio", Toast.LENGTH_SHORT).show();
		SharedPreferences pref = context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
		// The saved lump-sum preference is honoured only for a specific stock. In overview mode it
		// is forced off.
		sumSellingFees = pref.getBoolean("sumSellingFees", true);

		// disable sum selling if not on specific list mode
		if(sumSellingFees){
			if(_code != null)
				sumSellingFees = true;
			else
				sumSellingFees = false;
		}

		tv = (TextView) v.findViewById(R.id.textViewCacheTime);

		listview_profitloss = (ListView) v.findViewById(R.id.listview_profitloss);
		listview_profitloss.setClickable(true);
		
		// The adapter shares stocksProfitLoss and listOfStocks by reference, so
		// notifyDataSetChanged picks up in-place changes.
		profitLossAdapter = new ProfitLossAdapter(context,stocksProfitLoss,listOfStocks,_code);
		listview_profitloss.setAdapter(profitLossAdapter);
		// currrently selected stock code
		final TextView tvStockCode = (TextView) v.findViewById(R.id.idStockCode);
		
		
		listview_profitloss.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		    @Override
		    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		    	// The tapped entry is taken from the list and moved into the selection, so it is
		    	// not offered again after the restart.
		    	PortfolioModel stock = ProfitLossSelectionFragment.stocksProfitLoss.get(position);
				ProfitLossSelectionFragment.stocksProfitLoss.remove(stock);
				long unit_buy = stock.unit_buy;

				// Example: 500 units to sell against an entry of 300 adds 300 to unit_sold and
				// leaves 200. The screen then restarts with unit=200. A next entry of 1,000 then
				// adds 200 and leaves -800, which ends the selection.
				if(unitToSell > unit_buy){
					stock.unit_sold += unit_buy;
				}else if(unitToSell <= unit_buy){
					stock.unit_sold += unitToSell;
				}
				long unit_cursell = unitToSell - unit_buy;
				selectionProfitLoss.add(stock);
		    	if(unit_cursell > 0) {
					// units left to sell: pick the next entry
					Intent intent = new Intent(getActivity(), ProfitLossSelectionActivity.class);
					Bundle b = new Bundle();

					b.putString("code", _code);
					b.putString("name", _name);
					b.putLong("unit", unit_cursell);
					intent.putExtras(b);
					getActivity().finish();
					startActivity(intent);
				}else{
					// Signals the add screen that the selection finished before this activity
					// closes.
					ProfitLossAddActivity.isReturnFromSold = true;
					getActivity().finish();
				}
		    }
		});

	
		registerForContextMenu(listview_profitloss);
		
		setHasOptionsMenu(true);
		return v;
    }
    

    /**
     * Flips the fee mode, saves it with a synchronous commit and recomputes the totals.
     */
    private void switchCalculation() {
    	if(sumSellingFees){
    		sumSellingFees = false;
    		Toast.makeText(context, "Switched to individual selling fees", Toast.LENGTH_SHORT).show();		
    	}
    	else{
    		sumSellingFees = true;
       		Toast.makeText(context, "Switched to lump sum selling fees", Toast.LENGTH_SHORT).show();	
    	}

		SharedPreferences pref = context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("sumSellingFees", sumSellingFees);
		editor.commit();
    	
    	fetchDbData();
	}


   
  
   
	/**
	 * Shows or hides the totals header, which starts hidden.
	 */
	private void toggleHeader() {
		if(layoutHeader.getVisibility() == View.GONE){
			layoutHeader.setVisibility(View.VISIBLE);
		}else{
			layoutHeader.setVisibility(View.GONE);
		}
	}	
	
	public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
        // Item ids 1 to 4 are plain integers mapped to refresh, fee mode, new entry and header.
        // Every path returns false.
        case 1: // refresh
        	fetchRemote();
            return false;
        case 2: // selling fee calculation
        	switchCalculation();
        	return false;
        case 3: // new entry
        	newItem();
        	return false;
        case 4: // header
        	toggleHeader();
        	return false;
        // The home button closes the host activity.
        case android.R.id.home:
			context.finish();
			break;
        default:
            return false;
        }
        return false;
    }  	
	
	@Override
	public void onResume() {
		Log.i("ProfitLossFragment","onResume");
		// The title reflects the mode: the overview, or picking entries to sell.
		String title = (_code == null)?"Profit & Loss" : "Select entry to sell";
		context.setTitle(title);

		if (restartActivity) {
			restartActivity = false; 
		}
		
		// Cached prices and database rows are shown first, so the screen has data before any
		// network call.
		fetchLocal();
		fetchDbData();
		
		// check if cache exists
		File file = new File(context.getCacheDir(), cacheName);
		// The cache file is fresh if it was modified within cacheTime. For example, 3 minutes old
		// is fresh, and the fetch then happens only if refresh was requested. At 6 minutes old or
		// missing, a fetch always starts.
		if (file.exists() && file.lastModified() + cacheTime >= System.currentTimeMillis()){
			// refresh enabled, fetch current price and update db
			if(refresh){
				refresh = false; 
				fetchRemote();
			}
			
		}else{
			// cache expired, update price once
			fetchRemote();
		}
		
		
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		Log.i("ProfitLossFragment","onDestroy");
		super.onDestroy();
	}
    
	/**
	 * Exposes fetchRemote to subclasses and code in the same package, still subject to its
	 * single-task check.
	 */
	protected void tryFetchRemote() {
		fetchRemote();
	}
    /**
     * Without a refresh menu item this does nothing. Otherwise it swaps in the progress layout or
     * restores the default icon.
     */
    private void setIndeterminateProgress(boolean enabled) {
		if(refreshItem == null)
			return;
		else
		// indeterminate refresh 
		if(enabled){
			refreshItem.setActionView(R.layout.action_view);
		}else{
			refreshItem.setActionView(null);
		}
			
	}
	  
}
