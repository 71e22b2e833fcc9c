/*
 * Shows profit and loss transactions for one list, either summarised across all stock codes or for
 * a single code, with buy, sell, dividend and realized-profit totals. onCreate reads the code,
 * name and list id from the intent, and each onResume rebuilds the rows and totals from the local
 * database through fetchDbData. Building the options menu starts fetchRemote when the cache file
 * is missing or stale, or when the static refresh flag is set. fetchRemote collects active codes
 * and runs ProfitLossDownloaderTask, which either pulls portfolio and dividend rows from the
 * server when sync is enabled or downloads quotes and updates stored prices, then calls
 * fetchDbData again on the UI thread.
 */
package net.dalvavio.klse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.dalvavio.klse.database.DBAdapter;
import net.dalvavio.klse.database.DividendsDBAdapter;
import net.dalvavio.klse.database.ProfitLossDBAdapter;
import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.OkHttpHelper;
import net.dalvavio.klse.helper.ViewHelper;
import net.dalvavio.klse.model.PortfolioModel;
import net.dalvavio.klse.model.TableDividendModel;
import net.dalvavio.klse.rest.RestDividend;
import net.dalvavio.klse.rest.RestPortfolio;
import net.dalvavio.klse.rest.RestSettings;
import net.dalvavio.klse.rest.ServerStatus;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * activity that display transaction details.
 */
public class ProfitLossTransactionActivity extends SherlockTrackedActivity {

    /**
     * Static, so it is shared by every instance: onCreate overwrites it from the extras, and an
     * instance opened for one code changes the value its parent sees on return.
     */
    public static long list_id = 1;
    private ListView listview_profitloss;
    private ProfitLossTransactionAdapter profitLossAdapter;
    private ProfitLossDBAdapter profitLossDBAdapter;
    TextView textViewDividends;
    TextView textViewRealizedProfit;
    MenuItem refreshItem;
	public static final String PREFERENCE = "preference";

	public List<PortfolioModel> stocksProfitLoss = new ArrayList<>();
	public List<Stock> listOfStocks = new ArrayList<>();
	String cacheName = "pLList";
	/**
	 * Cache lifetime in milliseconds: 1000 * 60 * 15 = 900000, which is fifteen minutes.
	 */
	long cacheTime = 1000 * 60 * 15;
	private String _code = "";
	private String _name = "";
	private String _price = "";
	public static boolean restartActivity = false;
	/**
	 * One-shot request to download again; onCreateOptionsMenu clears it when it consumes it.
	 */
	public static boolean refresh = false;
	public static boolean refetchDb = false;
	TextView tv, textView1, textView2;
	Context mContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.AppTheme);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transaction_activity);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		mContext = this;
		adHelper = new AdHelper(this);
        Bundle extras = getIntent().getExtras();
        // When the intent has no extras, the first getString throws, so _code becomes null
        // (summary mode), _name stays empty and list_id keeps its previous static value. With
        // extras present, a missing "list_id" reads as 0.
        try {
			_code = extras.getString("code");
			_name  = extras.getString("name");
            list_id = extras.getLong("list_id");
		}
        catch(Exception e) {
			_code = null;
		}

		listview_profitloss = (ListView) findViewById(R.id.listView_portfolio);
		listview_profitloss.setClickable(true);

		// The adapter holds this same list object; fetchDbData clears and refills it in place and
		// then notifies the adapter, so the field must not be reassigned.
		profitLossAdapter = new ProfitLossTransactionAdapter(this, stocksProfitLoss, this._code);
		listview_profitloss.setAdapter(profitLossAdapter);

        TextView tv = (TextView) findViewById(R.id.textView_company);

		textViewDividends = (TextView) findViewById(R.id.textView_dividends);
		textViewDividends.setTextColor(Color.YELLOW);

		textViewRealizedProfit = (TextView) findViewById(R.id.textView_realized);

		listview_profitloss.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Bundle b = new Bundle();
                Intent i = null;

                PortfolioModel model = (PortfolioModel) profitLossAdapter.getItem(position);

                String type = model.type;


                // Dividend rows open the dividend editor by id. In summary mode, other rows reopen
                // this activity for that row's code and the current list. In per-code mode, they
                // open the edit screen with update type "ori".
                if(type != null && type.equals("dividend")) {
                    i = new Intent(ProfitLossTransactionActivity.this, TransactionDividendActivity.class);
                    b.putLong("id", model.id);
                }
                else {
                    if(_code == null) {
                        i = new Intent(ProfitLossTransactionActivity.this, ProfitLossTransactionActivity.class);

                        b.putString("code",model.code);
                        b.putString("name",model.name);
                        b.putDouble("price", model.price_buy);
                        b.putLong("list_id", list_id);
                    }
                    else {
                        i = new Intent(ProfitLossTransactionActivity.this, ProfitLossAddActivity.class);
                        b.putLong("StockId", model.id);
                        b.putString("StockName", model.name);
                        b.putString("StockCode",model.code);
                        b.putString("update_type", "ori");
                    }
                }

               	i.putExtras(b);
                startContextActivity(ProfitLossTransactionActivity.this, i);
			}
		});
		
		// Long-press choices are handled in onContextItemSelected.
		registerForContextMenu(listview_profitloss);
		
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
	    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
	    int menuItemIndex = item.getItemId();
	    // The item id is used as an index into the myportfolio_menu array, so context item ids
	    // must match positions in that array, and the chosen entry is matched by its text.
	    String[] menuItems = getResources().getStringArray(R.array.myportfolio_menu);
	    String menuItemName = menuItems[menuItemIndex];
	    PortfolioModel portfolio = (PortfolioModel) profitLossAdapter.getItem(info.position);

	    if( menuItemName.equals("Detail")) {
			Intent i = new Intent(this, StockDetailActivity.class);
			Bundle b = new Bundle();
			b.putString("Stock_Code", portfolio.code);
			i.putExtras(b);
			startContextActivity(this, i);
		}
		else if( menuItemName.equals("Delete")) {
            // Deletes the row by id, then finishes and restarts with the same intent so the list
            // and totals reload.
            profitLossDBAdapter = new ProfitLossDBAdapter(this);
            profitLossDBAdapter.open();
            profitLossDBAdapter.delete(portfolio.id);
            profitLossDBAdapter.close();
            Intent i = getIntent();
            finish();
            startContextActivity(this, i);
		}

	    return true;
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids are handled in onOptionsItemSelected: 1 buy, 11 sell, 2 refresh and 3 new
		// dividend. Sell and dividend are added only when a single code is shown.
		SubMenu sub = menu.addSubMenu("More");
		MenuItem subItem = sub.getItem();
		subItem.setIcon(R.drawable.ic_menu_more).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		sub.add(0, 1, 0, "Buy Transactions").setIcon(R.drawable.ic_menu_add).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

		if(_code != null) {
			sub.add(0, 11, 0, "Sell Transactions").setIcon(R.drawable.ic_menu_add).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

		}

		// Kept in a field because setIndeterminateProgress swaps its action view. It must exist
		// before fetchRemote below starts the task, whose onPreExecute uses it.
		refreshItem = sub.add(0, 2, 2, "Refresh");
		refreshItem.setIcon(R.drawable.ic_menu_refresh);
		refreshItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

		if(_code != null) {
			sub.add(0, 3, 1, "New Dividend").setIcon(R.drawable.ic_menu_dividend).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}

		File file = new File(this.getCacheDir(), cacheName);
		boolean refchk = false;
		// Example: if the cache was written at time T, a menu built at T+10 minutes finds T+15
		// minutes is still after now, so no download runs unless the refresh flag is set. Only the
		// non-sync download writes this file, so with sync enabled the file can stay stale and
		// every menu creation downloads.
		if (!file.exists() || (file.lastModified() + cacheTime) < System.currentTimeMillis()) {
			fetchRemote();
		}
		else {
			// The flag is reset before use so that only the next menu creation triggers one extra
			// download.
			if(ProfitLossTransactionActivity.refresh) {
				ProfitLossTransactionActivity.refresh =  false;
				refchk = true;
			}
		}

		if(refchk) fetchRemote();

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case 1:
			newItem("buy");
			break;
		case 11:
			newItem("sell");
			break;
		case 2:
			fetchRemote();
			break;
		case 3:
			newDividend();
			break;
		}
		// Returns false even for the ids handled above.
		return false;
	}

	/**
	 * Requires refreshItem, which is only assigned in onCreateOptionsMenu.
	 */
	private void setIndeterminateProgress(boolean isProgress) {

		if(isProgress) {
			refreshItem.setActionView(R.layout.action_progress);
		}
		else {
			refreshItem.setActionView(null);
		}
	}

	public void newDividend() {
		Bundle b = new Bundle();
		Intent i = new Intent(this, TransactionDividendActivity.class);
		b.putString("StockCode", this._code);
		b.putString("StockName", this._name);
		i.putExtras(b);
		startContextActivity(this, i);
	}

	/**
	 * In summary mode no stock is known yet, so the search screen is opened to pick one. Otherwise
	 * the add screen receives the current code, name and the "buy" or "sell" type.
	 */
	public void newItem(String type) {
		Bundle b = new Bundle();
		Intent i;

		if(this._code == null) {
			i = new Intent(this, SearchActivity.class);
			b.putBoolean("isAddProfitLoss", true);
			b.putString("type", "profitLoss");
		}
		else {
			i = new Intent(this, ProfitLossAddActivity.class);
			b.putString("StockCode", this._code);
			b.putString("StockName", this._name);
			b.putString("type",type);
		}

		i.putExtras(b);
		startContextActivity(this, i);
	}

	@Override
	public void onResume () {
		setTitle(_code == null?"Transactions":_name+ " Transactions");

		if(this.restartActivity) {
			this.restartActivity = false;
		}

		// Runs on every resume so changes made in child screens show when the user returns.
		fetchDbData();
		if(_code != null) {
			DBAdapter db = new DBAdapter(this);
			db.open();
			// The code is escaped and quoted for SQL. The list id is formatted into the LIKE
			// patterns. The query sums unit_sold over 'b' rows and unit_buy over 's' rows for this
			// code.
			String quotedCode = DatabaseUtils.sqlEscapeString(_code);
			Cursor tcursor = db.rawQuery(String.format("SELECT ( SELECT sum(unit_sold) FROM profit_loss WHERE code = %s AND type='b' AND list_id LIKE '%s' GROUP BY code), (SELECT sum(unit_buy) FROM profit_loss WHERE code = %s AND type='s' AND list_id LIKE '%S' GROUP BY code)", quotedCode,list_id,quotedCode,list_id));
			if (tcursor.moveToNext()) {
				Log.i("info", "tally check");
				long unit_sold = tcursor.getLong(0);
				long unit_buy = tcursor.getLong(1);
			}
			tcursor.close();

			db.close();
		}
        super.onResume();
	}
	
	/**
	 * Fills the list from the database, then computes and shows the totals. It uses per-code
	 * queries when _code is set and list-wide queries otherwise.
	 */
	private void fetchDbData()  {
		TextView tv = (TextView) findViewById(R.id.textView_total);
		textView1 = (TextView) findViewById(R.id.textView1);
		textView2 = (TextView) findViewById(R.id.textView2);

		profitLossDBAdapter = new ProfitLossDBAdapter(this);
		profitLossDBAdapter.open();

		DBAdapter db = new DBAdapter(this);
		db.open();

        String sync_filter = "";
        if(RestSettings.isSyncEnabled(mContext)) {
            sync_filter = " AND server_status != "+ ServerStatus.PENDING_DELETE;
        }

        String query = String.format("SELECT * FROM ( SELECT _id, code, name, price_buy, unit_buy, fees, date_buy, type, price_current, unit_sold FROM profit_loss WHERE code = '%s' %s UNION ALL SELECT _id, code, name, amount, '', '0', date_paid, 'dividend', '0', '0' FROM dividends WHERE code = '%s' %s ) ORDER BY date_buy DESC ", _code, sync_filter, _code, sync_filter);

        Cursor c;

		// An empty code is treated like null and loads the list-wide summary rows. The per-code
		// path also calls fixTransactionName for that code.
		if( _code != null && !_code.equals("")) {
			c = profitLossDBAdapter.fetchTransactions(_code, list_id);
			Log.i("fetch", _code);
			profitLossDBAdapter.fixTransactionName(_code);
		}
		else {
			c = profitLossDBAdapter.fetchTransactions( list_id );
			Log.i("fetch", "first");
		}

		stocksProfitLoss.clear();

		// The first five columns are read by position (id, code, name, price_buy, unit_buy), and
		// the rest by name. Per-code rows carry date_buy and type, while summary rows carry a
		// profit column instead.
		if (c.moveToFirst()) {
			do {
				PortfolioModel portfolio = new PortfolioModel();
				portfolio.id = c.getLong(0);
				portfolio.code = c.getString(1);
				portfolio.name = c.getString(2);
				portfolio.name.equals("");
				portfolio.price_buy = c.getDouble(3);
				portfolio.unit_buy = c.getLong(4);
				portfolio.price_current = c.getDouble(c.getColumnIndex("price_current"));
				portfolio.fees = c.getDouble(c.getColumnIndex("fees"));

				if(_code != null) {
					portfolio.date_buy = Helper.StringToDate(c.getString(c.getColumnIndex("date_buy")));
					portfolio.type = c.getString(c.getColumnIndex("type"));
				}
				else {
					portfolio.profit = c.getDouble(c.getColumnIndex("profit"));
				}

				stocksProfitLoss.add(portfolio);
				Log.i("Stock price buy", portfolio.name+" "+portfolio.price_buy+" "+portfolio.fees);
			} while (c.moveToNext());
		}
		c.close();
		profitLossDBAdapter.close();
		db.close();

		profitLossAdapter.notifyDataSetChanged();

		// When there are no rows, this text stays, because the formatted total below is only
		// written for a non-empty list.
		if(stocksProfitLoss.isEmpty()) {
			tv.setText("List is empty");
		}

		double grandTotal = 0;
		double buyTotal = 0;
		double sellTotal = 0;
		double dividendTotal = 0;
		double realizedProfit = 0;

		profitLossDBAdapter = new ProfitLossDBAdapter(this);
		profitLossDBAdapter.open();
		Cursor pCursor;

		if(_code == null) {
			pCursor = profitLossDBAdapter.getGrandTotal(list_id);
			sellTotal = profitLossDBAdapter.getTotalSell(list_id);
			buyTotal = profitLossDBAdapter.getTotalBuy(list_id);
			dividendTotal = profitLossDBAdapter.getTotalDividend(list_id);
			// Net position is sell minus buy. For example, sell 1500 and buy 1200 gives 300, shown
			// green with a leading "+".
			grandTotal =  sellTotal - buyTotal;
			realizedProfit = profitLossDBAdapter.getRealizedProfit(list_id);
		}
		else {
			pCursor = profitLossDBAdapter.getGrandTotal(_code,list_id);
			sellTotal = profitLossDBAdapter.getTotalSell(_code,list_id);
			buyTotal = profitLossDBAdapter.getTotalBuy(_code,list_id);
			dividendTotal = profitLossDBAdapter.getTotalDividend(_code,list_id);
			grandTotal =  sellTotal - buyTotal;
			realizedProfit = profitLossDBAdapter.getRealizedProfit(_code,list_id);
		}

		Log.i("info","Buy: "+buyTotal + " Sell:"+sellTotal + " Total:"+grandTotal);

		if (pCursor.moveToFirst()) {
			do {
				String id = pCursor.getString(0);
				String name = pCursor.getString(1);
				String code = pCursor.getString(2);
			} while (pCursor.moveToNext());
		}

		pCursor.close();
		profitLossDBAdapter.close();

        // Two decimals with grouping: 1234.5 becomes "1,234.50" and -200 becomes "-200.00".
        NumberFormat nf0 = new DecimalFormat("#,##0.00");
		
		if(!stocksProfitLoss.isEmpty()) {
			tv.setText(ViewHelper.CurrencySymbol()+nf0.format(grandTotal));
		}
		
		int clrProfit = getResources().getColor(R.color.average_green);
		int clrLoss = getResources().getColor(R.color.average_red);
		
		// A total of exactly zero keeps the default text colour.
		if(grandTotal > 0) {
			tv.setTextColor(clrProfit);
			tv.setText("+"+tv.getText().toString());
			
		}
		else if(grandTotal < 0) {
			tv.setTextColor(clrLoss);
		}

		textView1.setText("Buy: "+nf0.format(buyTotal));
		textView2.setText("Sell: "+nf0.format(sellTotal));

		textViewDividends.setText("Dividends: "+nf0.format(dividendTotal));
		textViewRealizedProfit.setText("Realized Profit: "+nf0.format(realizedProfit));

		// As with the grand total, zero realized profit leaves the colour unchanged.
		if(realizedProfit > 0) {
			textViewRealizedProfit.setTextColor(clrProfit);
		}
		else if(realizedProfit < 0) {
			textViewRealizedProfit.setTextColor(clrLoss);
		}
	}

    /**
     * Builds a comma-separated list of the list's active codes and starts the download task. If
     * there are no active codes it returns early, so neither the quote download nor the sync
     * download runs.
     */
    private void fetchRemote() {

        profitLossDBAdapter = new ProfitLossDBAdapter(this);
        profitLossDBAdapter.open();

        Cursor c = profitLossDBAdapter.getActiveCodes(list_id);

        String codes= "";
        if (c.moveToFirst()) {
            do {
                // Each code gets a trailing comma, and the last comma is cut off below. For
                // example, codes A and B give "A,B," and then "A,B".
                codes += c.getString(0)+",";
            } while (c.moveToNext());
            codes = codes.substring(0,codes.lastIndexOf(","));
        }

        c.close();
        profitLossDBAdapter.close();

        if(codes.equals("")) {
            return;
        }

        List<NameValuePair> params = new Vector<>();

        params.add(new BasicNameValuePair("codes", codes));
        // Encodes the codes into a "codes=..." query string for the feed request.
        String paramString = URLEncodedUtils.format(params, (String) null);

        String uri =SettingsActivity.apiHost(mContext)+"/feeds/default.php?watchlist&data=json&"+paramString;

		// The code and list id are copied onto the task before it starts, so later changes to the
		// activity's values do not affect this run.
		ProfitLossDownloaderTask dbTask = new ProfitLossDownloaderTask();
		dbTask.code = this._code;
        dbTask.list_id = list_id;
		dbTask.execute(uri);

    }
    
    private class ProfitLossDownloaderTask extends AsyncTask<Object, String, Boolean> {
        /**
         * Each task starts at zero and counts up once in onPreExecute, then down in onPostExecute
         * or onCancelled. The spinner is cleared when the count reaches zero or below.
         */
        int mProgressCounter = 0;

        /**
         * Configured in onPreExecute and dismissed in onPostExecute; any failure while dismissing
         * is ignored.
         */
        ProgressDialog dialog = new ProgressDialog(ProfitLossTransactionActivity.this);
        String code;
        long list_id;
        String type = "";
		
		@Override
		protected void onCancelled() {
			--mProgressCounter;
			if (mProgressCounter <= 0) {
				mProgressCounter = 0;

				setIndeterminateProgress(false);
			    Log.i("watchlist","cancelled");
			}			
		}

		@Override
		protected void onPreExecute() {
			++mProgressCounter;
			dialog.setMessage("Fetching Data...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(true);

			setIndeterminateProgress(true);
		}
		
		@Override
		protected Boolean doInBackground(final Object... args) {
            // Sync mode: it replaces local portfolio rows and then dividend rows with the server
            // lists, marking each inserted row CREATED. A null server list stops the work early,
            // so a failed dividend fetch leaves the freshly replaced portfolio rows in place.
            if (RestSettings.isSyncEnabled(mContext)) {
                RestPortfolio restPortfolio = new RestPortfolio(mContext);
                List<PortfolioModel> models = restPortfolio.getList(list_id, code, type);
                if (models == null) {
                    return false;
                }

                ProfitLossDBAdapter db = new ProfitLossDBAdapter(mContext);
                db.open();
                db.clear(list_id, _code, type);
                for (PortfolioModel model : models) {
                    model.server_status = ServerStatus.CREATED;
                    db.addProfile(model);
                }
                db.close();

                RestDividend restDividend = new RestDividend(mContext);
                List<TableDividendModel> dividendModelList = restDividend.getList(list_id, code);
                if (dividendModelList == null) {
                    return false;
                }

                DividendsDBAdapter dividendsDBAdapter = new DividendsDBAdapter(mContext);
                dividendsDBAdapter.open();
                dividendsDBAdapter.clear(list_id, code);
                for (TableDividendModel model : dividendModelList) {
                    model.server_status = ServerStatus.CREATED;
                    dividendsDBAdapter.addProfile(model);
                }
                dividendsDBAdapter.close();
                return null;
            }

            // Quote mode: it downloads the feed, stopping quietly on an exception, a non-200
            // status or an empty body.
            OkHttpHelper httpHelper = new OkHttpHelper();
            String uri = (String)args[0];

			String quotesJson = null;

			try {
				quotesJson = httpHelper.get(uri);
			} catch (Exception e) {
			}

			if(httpHelper.lastStatusCode != 200){
				return null;
			}

			if (quotesJson == null) {
				return null;
			}

			Log.i("haistockcode", "."+cacheName);
			try {
				// Saving the cache also renews the fifteen-minute window that onCreateOptionsMenu
				// checks.
				Cache.saveCache(ProfitLossTransactionActivity.this, cacheName, quotesJson);
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
			
			ProfitLossTransactionActivity.this.listOfStocks.clear();
			ProfitLossDBAdapter profitLossDBAdapter = new ProfitLossDBAdapter(ProfitLossTransactionActivity.this.mContext);
			profitLossDBAdapter.open();
            try {
                // Each quote updates the stored price, name and reference price for its code. A
                // missing price reads as NaN through optDouble. A parse error ends the loop, but
                // entries written before it stay.
                JSONArray quotes = (JSONArray) new JSONTokener(quotesJson).nextValue();

                for(int i=0;i<quotes.length();i++)
                {
                    JSONObject quote = quotes.getJSONObject(i);
                    String code = quote.optString("code");
                    String name = quote.optString("name");

                    String code_orig = quote.optString("description");

                    Double price = quote.optDouble("price");
                    Double ref_price = quote.optDouble("ref_price");

                    Stock stock = new Stock(code,name,price,code_orig);
                    stock.setRefPrice(ref_price);
                    ProfitLossTransactionActivity.this.listOfStocks.add(stock);
                    profitLossDBAdapter.updateStocks(code, price, name, ref_price);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            profitLossDBAdapter.close();
			
			return null;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Runs on the UI thread and reloads the rows and totals from the database whatever the
			// result was.
			--mProgressCounter;
			if (mProgressCounter <= 0) {
				mProgressCounter = 0;

				setIndeterminateProgress(false);
			}
            fetchDbData();

			try {
				this.dialog.dismiss();
				this.dialog = null;
			}catch(Exception ex) {}
		}
    }

	/**
	 * Starts the given intent from the context after writing a log marker; a null intent is
	 * ignored.
	 */
	public static void startContextActivity(Context context, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		context.startActivity(intent);
	}
}
