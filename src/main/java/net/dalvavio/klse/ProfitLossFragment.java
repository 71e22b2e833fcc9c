/*
 * Shows a stock portfolio's profit and loss from an SQLite table in two modes chosen by the host
 * intent. In root mode, used when no "code" extra arrives, it lists one averaged row per stock and
 * offers a drawer of named portfolios. In single-stock mode it lists that one stock's
 * transactions. The selected portfolio id lives in the static list_id and in preferences. Drawer
 * picks, resume, deletions, stockAdjust, undo and finished downloads end in fetchDbData, which
 * refills the list and the totals. fetchRemote starts ProfitLossDownloaderTask2 to store server or
 * quote data before that redraw. An optional lock hides the view until a passcode or biometric
 * check sets accessGained.
 */
package net.dalvavio.klse;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.Toolbar;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.Executor;

import net.dalvavio.klse.controller.InternalStorage;
import net.dalvavio.klse.database.DBAdapter;
import net.dalvavio.klse.database.FeeSettingDbAdapter;
import net.dalvavio.klse.database.PortfolioNameDbAdapter;
import net.dalvavio.klse.database.ProfitLossDBAdapter;
import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.FingerprintHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.OkHttpHelper;
import net.dalvavio.klse.helper.ViewHelper;
import net.dalvavio.klse.model.PortfolioDrawer;
import net.dalvavio.klse.model.PortfolioModel;
import net.dalvavio.klse.model.PortfolioNameModel;
import net.dalvavio.klse.rest.RestPortfolio;
import net.dalvavio.klse.rest.RestSettings;
import net.dalvavio.klse.rest.ServerStatus;
import net.dalvavio.klse.rest.UserModel;
import net.dalvavio.klse.util.FingerprintHandler;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ProfitLossFragment extends SherlockTrackedFragment {

	String TAG = "ProfitLossFragment";
	/**
	 * Rows shown by the list view, handed to ProfitLossAdapter when it is built. fetchDbData
	 * clears and refills this same instance rather than replacing it, so the adapter keeps
	 * pointing at current data.
	 */
	public List<PortfolioModel> stocksProfitLoss = new ArrayList<PortfolioModel>();
	/**
	 * Quote rows given to the adapter alongside stocksProfitLoss. fetchDbData rebuilds it by
	 * copying listOfStocksTemp while holding that list's lock.
	 */
	public List<WatchlistModel> listOfStocks = new ArrayList<WatchlistModel>();
	/**
	 * Quotes parsed from the cache by fetchLocal. The background task fills it on its worker
	 * thread and the UI thread copies it, and both sides synchronize on this list object.
	 */
	public ArrayList<WatchlistModel> listOfStocksTemp = new ArrayList<WatchlistModel>();

	private ProfitLossDBAdapter profitLossDBAdapter;
	
	private ProfitLossAdapter profitLossAdapter;
	private ListView listview_profitloss;
	TextView textView_grandTotal;



	private Runnable runnable;

	/**
	 * Base name of the per-portfolio cache entry. Every use appends "." and the portfolio id, so
	 * portfolio 3 reads and writes "pLList.3".
	 */
	String cacheName = "pLList";

	/**
	 * Freshness window checked against the cache file's modification time. A file changed less
	 * than five minutes ago skips the automatic remote fetch unless the static refresh flag is
	 * set.
	 */
	long cacheTime = 5 * 60 * 1000; // time unit is MS : 5 minutes
	
	final static public String PREFERENCE = "preference";	
	/**
	 * Stock code taken from the intent extras in onCreateView. null selects root mode, and any
	 * other value selects single-stock mode for that code.
	 */
	private String _code = "";
	private String _name = "";
	private Double _price = (double) 0;
	private Handler handler;
	/**
	 * Number of downloads in flight. onPreExecute raises it, while onPostExecute and onCancelled
	 * lower it and clamp it at zero. The spinner stays on while it is above zero, and
	 * onCreateOptionsMenu reads it when the menu is rebuilt mid-download.
	 */
	int mProgressCounter = 0;


	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;

	private CharSequence mDrawerTitle;
	private CharSequence mTitle;

	/**
	 * Static id of the selected portfolio, read by the download task's onPostExecute and by the
	 * cache and database calls. saveListId persists it, and loadListId restores it in
	 * onCreateView.
	 */
	public static long list_id = 1;
	ProfitLossDrawerAdapter profitLossDrawerAdapter;
	public static boolean restartActivity = false;
	/**
	 * Forces a remote fetch even when the cache is still fresh. onResume and selectItem reset it
	 * to false as soon as they act on it, so it triggers one fetch only.
	 */
	public static boolean refresh = false;
	public static boolean refetchDb = false;
	public final static int MaxPortFolioList = 15;
	/**
	 * First visible row seen on the previous scroll callback. Comparing against it tells the
	 * scroll listener which direction the user moved.
	 */
	private int mFirstVisibleItem = 0;
	
	/**
	 * Closes the drawer. selectItem posts it with a three second delay, and any touch on the
	 * drawer list removes it so the drawer stays open while in use.
	 */
	Runnable closeDrawerRunnable = null; 
	Handler closeDrawerHandler = new Handler();    

	MenuItem refreshItem;
	TextView tv;
	TextView textView1;
	TextView textView2;
	LinearLayout adViewPanel;
	/**
	 * True to charge the selling fee once on the total units (lump sum), false to sum a fee per
	 * row. onCreateView forces it false in root mode, so the lump-sum path runs only for a single
	 * stock.
	 */
	private boolean sumSellingFees;
	TextView textViewSellingFees;
	LinearLayout lockView;
	TextView hintTextView;
	Button passcodeButton;

	private AppCompatActivity context;
	/**
	 * Rows as read just before the last stockAdjust. A non-empty list adds the Undo item (id 99)
	 * to the menu, and undoFromStack writes the rows back and empties the list.
	 */
	List<PortfolioModel> undoStackList = new ArrayList<PortfolioModel>();
	View viewFingerprint;
	FingerprintHandler fingerprintHandler;

	public boolean test = false;
	View viewPortfolio;
	private SwipeRefreshLayout swipeRefreshLayout;
	View layoutHeader;
	/**
	 * Static, so an unlock lasts for the process rather than for one fragment instance. It is set
	 * whenever the lock preference is off.
	 */
	public static boolean accessGained = false;

	/**
	 * Id of the view whose context menu was built last. onContextItemSelected uses it to tell
	 * whether info.position indexes the drawer or the stock list.
	 */
	private int contextViewId = 0;
	/**
	 * Task started by the most recent fetchRemote, kept so that a new fetch is skipped while this
	 * one is running.
	 */
	ProfitLossDownloaderTask2 profitLossDownloaderTask2; 
	View view;
	private static volatile CustomDialogFragment instance;

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i("ProfitLossFragment", "onCreate");
		super.onCreate(savedInstanceState);
		context = (AppCompatActivity)this.getActivity();

		// With the lock preference off, access is granted at once. With it on, the static keeps
		// its earlier value, so an unlock done earlier in the process still holds.
		boolean isLockPortfolio = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean("pref_portfolio_lock", false);
		if (!isLockPortfolio)
		{
			accessGained = true;
		}

		profitLossDBAdapter = new ProfitLossDBAdapter(context);
		profitLossDBAdapter.open();
		profitLossDBAdapter.recoverPortfolioName();
		profitLossDBAdapter.close();
		
		// Built here, before any view exists. It dereferences mDrawerLayout only when it runs,
		// which is after onCreateView has assigned it.
		closeDrawerRunnable = new Runnable(){
	        public void run() {
	        	mDrawerLayout.closeDrawer(mDrawerList);

	        }
	    };		
	}

	/**
	 * Rebuilds the whole menu on each call, so invalidation after unlock, drawer moves, view
	 * switches and adjustments refreshes which items show. Item ids here are the cases handled in
	 * onOptionsItemSelected.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		Log.i("ProfitLossFragment", "onCreateOptionsMenu");
		boolean isLockPortfolio = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean("pref_portfolio_lock", false);
		// While the portfolio is locked the menu is left empty, so no action can be reached before
		// unlock.
		if (isLockPortfolio && !accessGained)
		{
			menu.clear();
			return;
		}
		
		menu.clear();

		final SubMenu moreMenu = menu.addSubMenu("More");

		moreMenu.getItem().setIcon(R.drawable.ic_action_more).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		moreMenu.add(0, 3, 0, "Buy Transaction").setIcon(R.drawable.func_add).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);		
		
		// Sell Transaction and Fees Type appear only in single-stock mode. Header toggling appears
		// only in compact view (type 0), and the layout switch, News and Announcements appear only
		// at root.
		if (_code != null) {
			moreMenu.add(0, 31, 1, "Sell Transaction").setIcon(R.drawable.func_add).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
	
		boolean showSellingFees = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("pref_pl.selling_fees", true);
		if (showSellingFees && _code != null) { 
			moreMenu.add(0, 2, 1, "Fees Type").setIcon(R.drawable.ic_menu_star).setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		}
		
		if (getViewType() == 0)
		{
			moreMenu.add(0, 4, 1, "Show Header").setIcon(R.drawable.action_chart)
			.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		}
		

		if (_code == null)
		{
			
			if (getViewType() == 0)
			{
				moreMenu.add(0, 7, 1, "Card View").setIcon(R.drawable.action_grid)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
			}
			else
			{
				moreMenu.add(0, 7, 1, "Compact View").setIcon(R.drawable.action_list)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
			}

			moreMenu.add(0, 60, 0, "News").setIcon(R.drawable.ic_rss);
			moreMenu.add(0, 10, 0, "Announcements").setIcon(R.drawable.ic_announcements).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}


		// Refresh has a custom action view. Taps on that view bypass normal menu dispatch, so the
		// click listener routes them back through onOptionsItemSelected with the same item.
		refreshItem = menu.add(0, 1, 2, "Refresh");
		refreshItem.setIcon(R.drawable.ic_menu_refresh);
		refreshItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		
	    refreshItem.setActionView(R.layout.ab_refresh);
	    View view = refreshItem.getActionView();
        if (view != null) {
        	view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	onOptionsItemSelected(refreshItem);
                }
            });
        	View progressBar = view.findViewById(R.id.progress_bar_indeterminate);
        	View refreshIcon = view.findViewById(R.id.action_refresh);
        	// The menu can be rebuilt while a download runs. Checking the counter restores the
        	// spinner instead of showing the idle icon in that case.
        	if (mProgressCounter > 0) {
        		if (progressBar != null) {
        			progressBar.setVisibility(View.VISIBLE);
        			
        		}
        		if (refreshIcon != null) {
        			refreshIcon.setVisibility(View.GONE);	
        		}        		
        	} else {
        		if (progressBar != null) {
        			progressBar.setVisibility(View.GONE);
        			
        		}
        		if (refreshIcon != null) {
        			refreshIcon.setVisibility(View.VISIBLE);	
        		}         		
        	}
           
        }		
		
		moreMenu.add(0, 5, 1, "View Transactions").setIcon(R.drawable.action_transactions)
		.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		
		
		if (_code == null) {
			moreMenu.add(0, 8, 1, "Fees Settings").setIcon(R.drawable.action_settings)
			.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		}		

		if (_code == null) {
			moreMenu.add(0, 6, 1, "My Portfolios").setIcon(R.drawable.ic_portfolios)
			.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		}	

		if (undoStackList.size() != 0) {
			moreMenu.add(0, 99, 1, "Undo").setIcon(R.drawable.ic_undo)
			.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		}	
	
		

		
		// The More item gets its own action view, so tapping it opens a popup that is assembled
		// from the submenu at tap time instead of the default overflow.
		MenuItem mi = moreMenu.getItem();
		mi.setIcon(R.drawable.ic_action_more);
		mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		
        // Building the action view of the "More" menu item
        FrameLayout mActionLayout = new FrameLayout(mContext);
        mActionLayout.setLayoutParams(new FrameLayout.LayoutParams((int)Math.round(Helper.convertDpToPixel(40, mContext)), FrameLayout.LayoutParams.MATCH_PARENT));

		
        // Icon inside the action view
        ImageView mImageView = new ImageView(mContext);
        mImageView.setScaleType(ImageView.ScaleType.CENTER);
        mImageView.setImageResource(R.drawable.ic_action_more);
        mImageView.setLayoutParams(new FrameLayout.LayoutParams(
		        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mActionLayout.addView(mImageView);
        
        
        // Clicking the action view shows the sub menu items as a popup
        mActionLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	// Initialize the popup menu.
                @SuppressLint("RestrictedApi")
				final MenuBuilder menuBuilder =
                        new MenuBuilder(mContext);
	            // Only visible submenu items are copied into a fresh MenuBuilder, keeping group,
	            // id, order and state. The callback passes picks to onOptionsItemSelected, so the
	            // popup shares the same id switch as the action bar.
	            for (int i = 0; i < moreMenu.size(); i++) {
		            final MenuItem item =
		                            moreMenu.getItem(i);
		            if (item.isVisible()) {
		                // add to menuBuilder instead of menu
		                final MenuItem dupItem = menuBuilder.add(item.getGroupId(),
		                                                         item.getItemId(),
		                                                         item.getOrder(),
		                                                         item.getTitle());
		                dupItem.setIcon(item.getIcon());
		                dupItem.setEnabled(item.isEnabled());
		                dupItem.setCheckable(item.isCheckable());
		                dupItem.setChecked(item.isChecked());
		            }
	            }
                menuBuilder.setCallback(new MenuBuilder.Callback() {
                    @Override
                    public boolean onMenuItemSelected(
                            MenuBuilder builder,
                            MenuItem item) {
                        return onOptionsItemSelected(item);
                    }
                    
                    @Override
                    public void onMenuModeChange(MenuBuilder menu) { }
                });                    
                MenuPopupHelper popupMenu =
                        new MenuPopupHelper(mContext, menuBuilder, v);

                // Makes the popup draw the item icons, which popup menus hide by default.
                popupMenu.setForceShowIcon(true);
                popupMenu.show();
            }
        });
        // Setting the actionview to menu item
        mi.setActionView(mActionLayout);
	}

	/**
	 * Dispatches by contextViewId and by item title, because onCreateContextMenu assigns ids from
	 * list indices that repeat across both menus. Every path returns the superclass result.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		Log.i("ProfitLossActivity", "item selected");
		
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		
		Log.i("ProfitLossFragment", String.valueOf(contextViewId));

		if (contextViewId == R.id.fragment_profitloss_navigationview_list) {

			final PortfolioDrawer drawerModel = (PortfolioDrawer)profitLossDrawerAdapter.getItem(info.position);

			if (item.getTitle().equals("Delete")) {
			
				// The portfolio with id 1 is the main one and is refused here. The drawer's top
				// row also gets no context menu at all.
				if (drawerModel.id == 1) {
					Toast.makeText(getActivity(), "You can't remove main Portfolio", Toast.LENGTH_SHORT).show();
					return super.onContextItemSelected(item);					
				}
				
				new AlertDialog.Builder(getActivity())
			    .setIcon(android.R.drawable.ic_dialog_alert)
			    .setTitle("Confirm?")
			    .setMessage("Removing Portfolio and all your transaction history in this profile \"" + drawerModel.name + "\"?")
			    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			        @Override
			        public void onClick(DialogInterface dialog, int which) {
			        	
			        	// Removes the portfolio name row, every transaction row of that portfolio
			        	// and its fee setting, each through its own adapter. Selection then
			        	// returns to portfolio 1 and drawer position 0, and selectItem re-reads
			        	// the list_id from that entry.
			        	PortfolioNameDbAdapter pfnda = new PortfolioNameDbAdapter(mContext);
			        	pfnda.open();
			        	pfnda.delete(drawerModel.id);
			        	pfnda.close();

			        	ProfitLossDBAdapter pfda = new ProfitLossDBAdapter(mContext);
			        	pfda.open();
			        	pfda.clear(drawerModel.id);
			        	pfda.close();
			        	
			        	FeeSettingDbAdapter fdba = new FeeSettingDbAdapter(mContext);
			        	fdba.open();
			        	fdba.delete(fdba.findByPortfolioId(drawerModel.id).id);
			        	fdba.close();
			        	
			        	
			        	saveListId(1);
			    		list_id = 1;
						profitLossDrawerAdapter.refreshEntries();
						profitLossDrawerAdapter.notifyDataSetChanged();
						selectItem(0);
			        }

			    })
			    .setNegativeButton("No", null)
			    .show();				
				
			} else if (item.getTitle().equals("Rename")) {
				long selectPos = drawerModel.id; 
				
				profitLossDrawerAdapter.promptValue("Give it a new name", drawerModel.name);
			} else if (item.getTitle().equals("Cash Value")) {
				showCashValueDialog(drawerModel);
			}
			
		} else {
			final PortfolioModel stock = (PortfolioModel) this.profitLossAdapter.getItem(info.position);
			String title = item.getTitle().toString();
			if (title.equals("Detail")) {
				
				// Joins the codes of every shown row with commas, for example A, B and C become
				// "A,B,C". The list is passed to the detail screen only in root mode.
				StringBuilder sb = new StringBuilder();
				
		        for (PortfolioModel ticker : stocksProfitLoss) {
		            String s = ticker.code;
		            if (sb.length() > 0) sb.append(",");
		            sb.append(s);
		            // note that there's no comma after the last string,
		            // because we only add one *before* each string, and only
		            // if it's not the *first* one.
		        }
		        
		        String codes = sb.toString();				
				
				
				Intent intent = new Intent(context, StockDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("Stock_Code", stock.code);
				if (this._code == null)
					bundle.putString("codes", codes);
				
				intent.putExtras(bundle);
				startActivity(intent);		
				
			} else if(title.equals("Delete")) {
				// In root mode the row is a per-stock average, so every record of that code in the
				// current portfolio is deleted. In single-stock mode only the chosen transaction
				// record is deleted.
				if (_code == null) {
					deleteConfirmation(stock.name, stock.code);
				} else {
					deleteConfirmation(stock);
				}
			} else if(title.equals("Adjust ..")) {
				Log.i("==ProfitLossFragment==", "Adjus selected");
				
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle("Adjust (beta) - " + stock.name);
				
				
				String[] arraySpinner = new String[] {
			            "Split", "Consolidate", "Bonus Issues", "Right Issues"
			    };				
				
				// The index picked here becomes which in stockAdjust: 0 Split, 1 Consolidate, 2
				// Bonus Issues, 3 Right Issues. Their order must match that method's cases.
				builder.setItems(arraySpinner, new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int which) {
			               // The 'which' argument contains the index position
			               // of the selected item
			        	   stockAdjust(stock, which);
			           }
			    });
				
				
				
			    AlertDialog dialog = builder.create();
			    
			    dialog.show();
			    
			} else if(title.equals("Stock Split")) {

			} else if(title.equals("Alerts")) {


			    Intent intent = new Intent(context, PriceAlertTabsActivity.class);
			    
				Bundle bundle = new Bundle();
				bundle.putString("code", stock.code);			    
				bundle.putString("name", stock.name);
				intent.putExtras(bundle);
				startActivity(intent);		
			}
		}
		
		return super.onContextItemSelected(item);
	}

	/**
	 * Binds the views, reads the mode from the host intent and the saved portfolio id, and wires
	 * the list, drawer, swipe refresh and lock views. Loading data is left to onResume.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("ProfitLossFragment", "onCreateView");
		
		view = inflater.inflate(R.layout.fragment_profitloss, container, false);
		
		
		// Ads are set up only when the fragment is not embedded on a tab, as signalled by the
		// "isOnTab" argument.
		if(this.getArguments() != null && this.getArguments().getBoolean("isOnTab")) {
			
		} else {
			adHelper = new AdHelper(this, view, false);			
		}
		
		list_id=loadListId();

		
		Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
		context.setSupportActionBar(toolbar);
		Log.i("ProfitLossFragment", "setActionBar");
		
		
		textView_grandTotal = (TextView) view.findViewById(R.id.textview_grandtotal);

		
		textView1 = (TextView) view.findViewById(R.id.textView1);
		textView2 = (TextView) view
				.findViewById(R.id.textView2);

		textViewSellingFees = (TextView) view
				.findViewById(R.id.textView_sellniffees);

		
		layoutHeader = view.findViewById(R.id.layout_header);
		lockView = (LinearLayout) view.findViewById(R.id.view_lock);
		hintTextView = (TextView) view.findViewById(R.id.textView_hint);
		passcodeButton = (Button)view.findViewById(R.id.buttonPasscode);
		viewPortfolio = view.findViewById(R.id.portfolio_view);
		swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(
			    R.id.fragment_profitloss_swiperefresh);

		
		passcodeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showPasscodeDialog();
			}
		});
		
		String hint = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString("pref_portfolio_lock.hint", "");
		if (!hint.equals("")) {
			hintTextView.setText("Tip: " + hint);
		}
		
		layoutHeader.setVisibility(View.GONE);
		
		// With no extras, the call on the null Bundle throws, and the catch puts the fragment in
		// root mode. With extras that lack "code", getString returns null, which has the same
		// effect.
		Bundle extras = context.getIntent().getExtras();
		try {
			_code = extras.getString("code");
			_name = extras.getString("name");
			_price = extras.getDouble("price");
		} catch(Exception e) {
			_code = null;
		}

		// Read from the private "preference" file, defaulting to lump sum. In root mode it is
		// forced off, because lump-sum fees only make sense for one stock.
		sumSellingFees = context.getSharedPreferences(
				PREFERENCE, Context.MODE_PRIVATE).getBoolean("sumSellingFees", true);
		
		if (_code == null)
			sumSellingFees = false;
		
		tv = (TextView) view.findViewById(R.id.last_sync);

		listview_profitloss = (ListView) view.findViewById(R.id.listview_profitloss);
		listview_profitloss.setClickable(true);
		
		profitLossAdapter = new ProfitLossAdapter(context, stocksProfitLoss, listOfStocks, _code);
		listview_profitloss.setAdapter(profitLossAdapter);
		
		// In root mode a tap opens ProfitLossActivity for that stock with its code, name and
		// average buy price. In single-stock mode a tap opens ProfitLossAddActivity on that
		// record's id and type.
		listview_profitloss.setOnItemClickListener(new AdapterView.OnItemClickListener() {	
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String code = "";
				String name = "";
				double price = 0.00;

				if(_code == null) {
					PortfolioModel stock = (PortfolioModel) profitLossAdapter.getItem(position);
					
					code = stock.code;
					name = stock.name;
					price = stock.price_buy;
					
					Intent intent = new Intent(context, ProfitLossActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("code", code);
					bundle.putString("name", name);
					bundle.putDouble("price", price);
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					PortfolioModel stock = (PortfolioModel) profitLossAdapter.getItem(position);
					
					Intent intent = new Intent(context, ProfitLossAddActivity.class);
					Bundle bundle = new Bundle();
					bundle.putLong("StockId", stock.id );
					bundle.putString("StockName", stock.name );
					bundle.putString("StockCode", stock.code );
					bundle.putString("type", stock.type );
					
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
		registerForContextMenu(listview_profitloss);		
		
		adViewPanel = (LinearLayout) view.findViewById(R.id.adViewPanel);

		// Quick-return ad. When the setting is on, the ad panel hides when the first visible row
		// grows (scrolling down) and shows when it shrinks. Equal positions leave the panel as it
		// is.
		this.listview_profitloss.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (SettingsActivity.isQuickReturnAd) {
					Log.i("scroll", String.valueOf(firstVisibleItem));
					
					if (firstVisibleItem > mFirstVisibleItem) {
						// Scrolling Down
						adViewPanel.setVisibility(View.GONE);
					} else if (firstVisibleItem < mFirstVisibleItem) {
						// Scrolling Up 
						adViewPanel.setVisibility(View.VISIBLE);
					}
					mFirstVisibleItem = firstVisibleItem;
				}
			}
		});		


		setHasOptionsMenu(true);

		mDrawerList = (ListView) view.findViewById(R.id.fragment_profitloss_navigationview_list);
		mDrawerLayout = (DrawerLayout) view.findViewById(R.id.fragment_profitloss_drawerLayout);

	
		mDrawerList.setSelector(R.drawable.list_selector);
		mDrawerList.setDrawSelectorOnTop(true);
		// Any touch on the drawer cancels the pending auto-close. Returning false lets the list
		// still handle the touch.
		mDrawerList.setOnTouchListener(new View.OnTouchListener() {
			
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		        
	    		closeDrawerHandler.removeCallbacks(closeDrawerRunnable);
		        
		        return false;
		    }
		});		
		
		
		
        if (_code == null) {

			// The title is looked up once per instance. If no portfolio row has the saved id, for
			// example the default 10 from loadListId, the fragment falls back to portfolio 1 and
			// saves that id.
			if(mDrawerTitle == null) {
				DBAdapter dba = new DBAdapter(context);

				dba.open();
				Cursor cursor = dba.rawQuery("SELECT name, id FROM profit_loss_name WHERE id = " + list_id );

				if (cursor.moveToFirst()) {
					mDrawerTitle = cursor.getString(0);
					mTitle = cursor.getString(0);
				} else {
					mDrawerTitle = "Portfolio";
					mTitle = "Portfolio";
					
					list_id = 1;
					saveListId(1);
				}
				cursor.close();
				dba.close();


			}
        
			// The drawer exists only in root mode. Single-stock mode locks it closed, so
			// mDrawerToggle and profitLossDrawerAdapter stay null there.
			profitLossDrawerAdapter = new ProfitLossDrawerAdapter(context);
			profitLossDrawerAdapter.fragment = this;
			mDrawerList.setAdapter(profitLossDrawerAdapter);


			// Set the list's click listener
			mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
			mDrawerList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);		
		
			profitLossDrawerAdapter.setItemSelectedByListId(list_id);

	        // ActionBarDrawerToggle ties together the the proper interactions
	        mDrawerToggle = new ActionBarDrawerToggle(
	        		this.getActivity(),                  /* host Activity */
	        		mDrawerLayout,         /* DrawerLayout object */
	        		toolbar,  /* toolbar hosting the drawer icon */
	        		R.string.drawer_open,  /* "open drawer" description */
	        		R.string.drawer_close  /* "close drawer" description */
	        		) {
	        	
					// Opening or closing the drawer rebuilds the menu through onCreateOptionsMenu.
					@Override
	        	public void onDrawerClosed(View view) {
	        		super.onDrawerClosed(view);
	        		getActivity().invalidateOptionsMenu();
	        	}
	
	        	@Override
	        	public void onDrawerOpened(View drawerView) {
	        		super.onDrawerOpened(drawerView);
					
	        		getActivity().invalidateOptionsMenu();
	        	}
	        };
			
	        mDrawerLayout.setDrawerListener(mDrawerToggle);        
	        mDrawerToggle.setDrawerIndicatorEnabled(true);
	        mDrawerToggle.syncState();
			
			registerForContextMenu(mDrawerList);
			
			
        } else {
        	mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        
        
		// A pull calls fetchRemote. setIndeterminateProgress(false) stops the swipe spinner when a
		// started task finishes or is cancelled.
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				fetchRemote();
			}
			
		});//SwipeRefreshLayout.OnRefreshListener
        
        
		// Stays hidden until showFingerPrintOrPasscodeDialog starts a biometric prompt. Tapping it
		// opens the prompt again after the user has dismissed it.
		viewFingerprint = view.findViewById(R.id.view_fingerprint);
		viewFingerprint.setVisibility(View.GONE);
		viewFingerprint.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				authenticateUserBiometric();
			}
		});
        
		return view;
	}	

	
	private class DrawerItemClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView parent, View view, int position, long id) {
			selectItem(position);			
			profitLossDrawerAdapter.setItemSelected(position);
		}
	}

	/**
	 * Makes the drawer entry at this position the current portfolio, persists it, redraws from the
	 * database, and schedules the drawer to close. It then fetches remotely when the cache is
	 * stale or a refresh was requested.
	 */
	private void selectItem(int position) {
		CharSequence strGroup  = profitLossDrawerAdapter.getList().get(position).name;
		mDrawerTitle = strGroup;
		profitLossDrawerAdapter.setItemSelected(position);
		mDrawerList.setItemChecked(position, true);
		context.setTitle(strGroup);
		// The portfolio id comes from the entry, not from the position. Position 2 may hold id 7,
		// and list_id then becomes 7.
		list_id = profitLossDrawerAdapter.getList().get(position).id;
		saveListId(list_id);
		
		fetchDbData();
		
		mDrawerList.setItemChecked(position, true);
		mDrawerToggle.syncState();
		
		// Removing first leaves a single pending close even after quick repeated picks, so the
		// drawer closes three seconds after the last pick.
		closeDrawerHandler.removeCallbacks(closeDrawerRunnable);
		int delay = 3000; // delay for 3 sec.

		closeDrawerHandler.postDelayed(closeDrawerRunnable, delay);
		
		profitLossDrawerAdapter.notifyDataSetChanged();
		
		// For example, with "pLList.7" modified two minutes ago the cache is fresh and no fetch
		// happens unless refresh is set. Six minutes ago, or with no file at all, it calls
		// fetchRemote.
		File file = new File(context.getCacheDir(), cacheName + "." + list_id);
		if (file.exists() && (file.lastModified() + cacheTime) >= System.currentTimeMillis()) {
			if (refresh) {
				refresh = false;							
				
				fetchRemote();
			}
		} else {

			fetchRemote();
		}		
		
		
		tv= (TextView) mContext.findViewById(R.id.last_sync);
		tv.setText(Cache.formatCacheTime(context, cacheName + "." + list_id));
	}
	
	/**
	 * Keeps mTitle and mDrawerTitle equal, because onResume rebuilds the title from mDrawerTitle.
	 */
	public void setTitle(CharSequence title) {
		mTitle = title;
		mDrawerTitle = mTitle;
		context.getSupportActionBar().setTitle(mTitle);
	}
	
	protected void onPostCreate(Bundle savedInstanceState) {
		mDrawerToggle.syncState();
	}	
	
	
	
	protected void tryFetchRemote() {
		fetchRemote();
	}
	
	/**
	 * Builds the quote URL from the portfolio's active codes and starts the download task. It
	 * skips the request if a task is already running, or if there are no codes and sync is off.
	 */
	private void fetchRemote() {

		// A request made while the last task is still running is dropped, not queued, so only one
		// download runs at a time.
		if (profitLossDownloaderTask2 != null && profitLossDownloaderTask2.getStatus().equals(AsyncTask.Status.RUNNING) ) {
			Log.i(TAG, "AsyncTask is running." );
			return;
		}
		
		String codes = "";
		
		// Joins the active codes of the current portfolio. Rows A and B first give "A,B,", and the
		// cut at the last comma leaves "A,B". With no rows codes stays "".
		profitLossDBAdapter.open();
		Cursor cursor = profitLossDBAdapter.getActiveCodes(list_id);
		if (cursor.moveToFirst()) {
			do {
				codes += cursor.getString(0) + ",";
			} while(cursor.moveToNext());

			codes = codes.substring(0, codes.lastIndexOf(","));				
		}
		cursor.close();
		profitLossDBAdapter.close();
		
		// With sync enabled the task still runs without codes, because the sync path ignores the
		// URL and asks the server for the portfolio instead.
		if (codes.equals("")) {
			if (!RestSettings.isSyncEnabled(mContext)) {
				return;
			}
		}
		
		List<NameValuePair> nvps = new Vector<NameValuePair>();
		nvps.add(new BasicNameValuePair("codes",codes));
		// Form-encodes the parameter, so "A,B" becomes "codes=A%2CB" in the query string.
		String data = URLEncodedUtils.format(nvps, (String) null);		
		
		String url = SettingsActivity.apiHost(mContext) + "/feeds/default.php?data=json&watchlist&" + data;
		MyLog.d("ProfitLoss", url);
		// The task takes _code and list_id at start, so switching portfolio while it runs does not
		// change which portfolio it writes.
		ProfitLossDownloaderTask2 task = new ProfitLossDownloaderTask2(this);
		profitLossDownloaderTask2 = task;
		task.code = this._code;
		task.list_id = list_id ;
		// THREAD_POOL_EXECUTOR runs the task alongside other AsyncTasks rather than on the shared
		// serial queue.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);	
	}	
	
	/**
	 * Shows the spinner, or the refresh icon, in the Refresh action view, and syncs the swipe
	 * layout's own spinner. Each piece is skipped when it does not exist yet.
	 */
	private void setIndeterminateProgress(boolean visible) {
		if (refreshItem != null) {
			View actionView = refreshItem.getActionView();
			if (actionView != null) {
				View progressBar = actionView.findViewById(R.id.progress_bar_indeterminate);
				View refreshIcon = actionView.findViewById(R.id.action_refresh);
				if (progressBar != null) {
					progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
				}
				if (refreshIcon != null) {
					refreshIcon.setVisibility(!visible ? View.VISIBLE : View.GONE);
				}
			}
		}
		if (swipeRefreshLayout != null) {
			swipeRefreshLayout.setRefreshing(visible);
		}
	}
	
	/**
	 * Works on a shallow clone of the list. For each quote it calls updateStocks with code, price,
	 * name and reference price, so stored rows get current prices. It is called from the
	 * background task while that task holds the lock on listOfStocksTemp.
	 */
	private void updateDB(ArrayList<WatchlistModel> stocks) {
		ArrayList<WatchlistModel> listOfStocks = (ArrayList<WatchlistModel>) stocks.clone();
		
		profitLossDBAdapter.open();
		for (WatchlistModel stock : listOfStocks) {
			profitLossDBAdapter.updateStocks(stock.code, stock.price, stock.name, stock.ref_price);
		}
		profitLossDBAdapter.close();
	}	


	private void fetchLocal() {
		fetchLocal(list_id);
	}

	/**
	 * Parses the cached JSON array of portfolio list_id into listOfStocksTemp. Callers hold the
	 * lock on that list.
	 */
	private void fetchLocal(long list_id) {
		Log.i("ProfitLossFragment", "FetchLocal");
		String data = "";
		
		String cacheName = this.cacheName + "." + list_id;		
		data = Cache.getCacheContent(context, cacheName);
		
		// A missing or empty cache leaves listOfStocksTemp as it was, so quotes from an earlier
		// load stay in use.
		if(data == null || data.equals("")) {

		} else {
			
			// Cleared before parsing, so a JSON error partway through keeps only the entries read
			// before the error.
			listOfStocksTemp.clear();
			try {
				JSONArray jsonArray = (JSONArray) new JSONTokener(data).nextValue();
				for (int i = 0; i < jsonArray.length(); i++) {
					WatchlistModel stocks = new WatchlistModel();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					stocks.code = jsonObject.optString("code");
					stocks.name = jsonObject.optString("name");
					stocks.description = jsonObject.optString("description");
					// optDouble yields NaN and optLong yields 0 for a missing key, and optString
					// yields "".
					stocks.price = jsonObject.optDouble("price");
					stocks.ref_price = jsonObject.optDouble("ref_price");
					stocks.volume = jsonObject.optLong("volume");
					stocks.volume_buy = jsonObject.optLong("volume_buy");
					stocks.volume_sell = jsonObject.optLong("volume_sell");
					
					listOfStocksTemp.add(stocks);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
	}	

	/**
	 * Reloads the rows of the current mode from the database, derives per-row selling fees, copies
	 * the quotes, and sets the totals header from a grand-total query. Every redraw in this
	 * fragment ends here.
	 */
	private void fetchDbData() {

		profitLossDBAdapter.open();
		Cursor cursor;
	
		// Single-stock mode loads each transaction of _code in this portfolio. Root mode loads one
		// averaged row per stock. Columns 0 to 4 are read by position as id, code, name, price_buy
		// and unit_buy, and the rest by name.
		if (_code != null && !_code.equals("")) {
			cursor = profitLossDBAdapter.fetchAll(_code, list_id);
			Log.i("fetch", _code);
		} else {
			cursor = profitLossDBAdapter.fetchAverage(list_id);
			Log.i("fetch", "first");
		}
		
		stocksProfitLoss.clear();
		double lastPrice = 0;
		double lastFees = 0;
		if (cursor.moveToFirst()) {
            do {
            	
            	PortfolioModel stockProfitLoss = new PortfolioModel();

        		stockProfitLoss.id = cursor.getLong(0); 
            	stockProfitLoss.code = cursor.getString(1);
            	stockProfitLoss.name = cursor.getString(2);
            	stockProfitLoss.price_buy = cursor.getDouble(3);
            	stockProfitLoss.unit_buy = cursor.getLong(4);
            	stockProfitLoss.price_current = cursor.getDouble(cursor
            			.getColumnIndex("price_current"));
            	stockProfitLoss.fees = cursor.getDouble(cursor.getColumnIndex("fees"));

        		Log.i("List_ID", String.valueOf(cursor.getInt(cursor.getColumnIndex("list_id"))));

        		// Single-stock mode with lump sum skips per-row fees and reads date_buy instead,
        		// because the fee is later charged once on the total units. Otherwise each row's
        		// fee uses its current price and units and is added to lastFees.
        		if (_code != null) { //if not in root of profit_loss
        			stockProfitLoss.type = cursor.getString(cursor
                			.getColumnIndex("type"));
                	
                	if (sumSellingFees) {
                		stockProfitLoss.date_buy = Helper.StringToDate(cursor.getString(cursor
                    			.getColumnIndex("date_buy")));
                	} else {
                    	boolean showSellingFees = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("pref_pl.selling_fees", true);
                    	if (showSellingFees) {
                    		stockProfitLoss.selling_fees = FeesCalculatorFragment.calculateFees(context, stockProfitLoss.price_current, stockProfitLoss.unit_buy, list_id);
                			lastFees += stockProfitLoss.selling_fees;                    		
                    	}
                	}
        		} else {
        			
                	boolean showSellingFees = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("pref_pl.selling_fees", true);
                	if (showSellingFees) {
                		stockProfitLoss.selling_fees = FeesCalculatorFragment.calculateFees(context, stockProfitLoss.price_current, stockProfitLoss.unit_buy, list_id);
                		
            			lastFees += stockProfitLoss.selling_fees;                		
                	}
        		}
				// Ends as the current price of the last row read, which is the price the lump-sum
				// fee is charged at.
				lastPrice = stockProfitLoss.price_current;
				
            	stocksProfitLoss.add(stockProfitLoss);
            	Log.i("Stock price buy", stockProfitLoss.name + " " + stockProfitLoss.price_buy + " " + stockProfitLoss.fees);
            } while (cursor.moveToNext());
		}
		
		listOfStocks.clear();
		// Copied under the lock, so the UI never copies a list that the background task is halfway
		// through refilling.
		synchronized (listOfStocksTemp) {
		for (WatchlistModel l:listOfStocksTemp) {
			listOfStocks.add(l);
		}
		}


		cursor.close();
	   	profitLossDBAdapter.close();
	   	
		profitLossAdapter.viewType = this.getViewType();
		// A logged-in user gets the server rows saved for this portfolio, and others get the
		// cached watchlist quotes. Either read yields null when nothing is stored.
		if (UserModel.isLogin(mContext)) {
			profitLossAdapter.restModels = loadPortfolioModelFromCache();
		} else {
			profitLossAdapter.cacheListStocks = loadWatchlistModelFromCache();
		}
	   	profitLossAdapter.notifyDataSetChanged();
	
	   	tv.setText(Cache.formatCacheTime(context, cacheName + "." + list_id));
	   	
	   	// An empty list shows "List is empty" and skips the grand-total query.
	   	if(stocksProfitLoss.isEmpty()) {
			textView_grandTotal.setText("List is empty");
			textView1.setText("");
			textView2.setText("");
			textView_grandTotal.setTextColor(Color.LTGRAY);
	   	} else {
	   	
		double totalFees = 0.00;
		double totalInvested = 0.00;
		double grandTotal = 0.00;
		double totalValue = 0.00;
		
		long units = 0;
		profitLossDBAdapter.open();
		Cursor c ;
		// Totals cover the whole portfolio at root or one code in single-stock mode. If the cursor
		// held several rows, the values of the last one would win.
		if (_code == null) {
			c = profitLossDBAdapter.getGrandTotal(this.list_id);
		} else {
			c = profitLossDBAdapter.getGrandTotal(_code, this.list_id);
		}
		
		// Grand total columns: 0 grandTotal, 1 totalFees, 2 totalInvested, 3 totalValue, 5 units.
		// Column 4 is read but not used.
		if (c.moveToFirst()) {
            do {
            	grandTotal = c.getDouble(0);
            	totalFees = c.getDouble(1);
            	totalInvested = c.getDouble(2);
            	totalValue = c.getDouble(3);
            	c.getDouble(4);
            	units = c.getLong(5);
            } while (c.moveToNext());
		}
		c.close();
		profitLossDBAdapter.close();
		
		// With buying fees on, the fees are subtracted from grandTotal and added to totalInvested.
		// E.g. grandTotal 1200, fees 10 and totalInvested 1000 become 1190 and 1010.
		boolean buyingFees = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("pref_pl.buying_fees", true);
			if (buyingFees)
			{
				grandTotal = grandTotal - totalFees;
				totalInvested = totalInvested + totalFees;
			}
			
			boolean showSellingFees = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("pref_pl.selling_fees", true);
			
			if (showSellingFees) {
				// Lump sum replaces the summed per-row fees with one fee on the total units at
				// lastPrice. For example, 1000 units at 2.00 are charged a single fee for 1000
				// units at 2.00.
				if(this._code != null && sumSellingFees) {
					lastFees = FeesCalculatorFragment.calculateFees(context, lastPrice, units, list_id);
				}
				textViewSellingFees.setVisibility(View.VISIBLE);
			} else {
				textViewSellingFees.setVisibility(View.GONE);
			}
			
			//format numbers to comma
			DecimalFormat df = new DecimalFormat("#,##0.00");
			// Shown profit is grandTotal minus selling fees. For example, 1190 with fees of 15
			// shows 1,175.00 with the currency symbol, turned green with a "+" prefix.
			Double pl = grandTotal - lastFees;
			textView_grandTotal.setText( ViewHelper.CurrencySymbol() + df.format(pl));

			
			textViewSellingFees.setTextColor(Color.LTGRAY);
			textViewSellingFees.setText("S/Fee:" + df.format(lastFees) + " ");
			
			// Positive totals are green with "+", and negative ones are red. A zero total leaves
			// the colour unchanged.
			if (pl > 0 ) {

				textView_grandTotal.setTextColor(context.getResources().getColor(R.color.green));
				textView_grandTotal.setText( "+" + textView_grandTotal.getText().toString());
			} else if (pl < 0 ) {
				textView_grandTotal.setTextColor(context.getResources().getColor(R.color.red));
			}		
			

		// "In:" shows the adjusted totalInvested. "Cur:" shows totalValue less the same selling fees.
		textView1.setText("In: " + ViewHelper.CurrencySymbol()
				+ df.format(totalInvested));
		textView2.setText("Cur: " + ViewHelper.CurrencySymbol()
				+ df.format(totalValue - lastFees));	

   		// The drawer is redrawn here as well, and only in root mode, where its adapter exists.
   		if (profitLossDrawerAdapter != null) {
   			profitLossDrawerAdapter.notifyDataSetChanged();
		}   		
		
		
	   	}
	}
	
	/**
	 * Static nested task that holds the fragment explicitly. fetchRemote sets code and list_id
	 * before execution. type "current" is passed to the server list request and to the local
	 * clear.
	 */
	private static class ProfitLossDownloaderTask2 extends AsyncTask<Object, String, Boolean> {

		ProfitLossFragment fragment;
		String code;
		String data;
		long list_id = 1;
		String type = "current";
		String TAG = "ProfitLossDownloaderTask2";
		
		ProfitLossDownloaderTask2(ProfitLossFragment profitLossFragment) {
			
			fragment = profitLossFragment;
			ProgressDialog progress = new ProgressDialog(profitLossFragment.context);
		}
		
		/**
		 * Mirrors onPostExecute's decrement, so a cancelled task still releases its share of the
		 * spinner counter.
		 */
		@Override
		protected void onCancelled() {
			if (--fragment.mProgressCounter <= 0) {
				fragment.mProgressCounter = 0;
				fragment.setIndeterminateProgress(false);
				Log.i("watchlist", "cancelled");
			}						
		}

		/**
		 * Runs on the UI thread before the work starts. The counter lets overlapping tasks keep
		 * the spinner on until the last one ends.
		 */
		@Override
	    protected void onPreExecute() {
			fragment.mProgressCounter++;
			fragment.setIndeterminateProgress(true);
		}

		@Override       
	    protected Boolean doInBackground(Object... params) {
			// Two paths. With sync enabled, the server's PortfolioModel list replaces the local
			// rows. Otherwise the quote feed at params[0] is cached and its prices are pushed into
			// the stored rows. The result is false only when nothing usable came back.
			if (RestSettings.isSyncEnabled(fragment.mContext)) {
				RestPortfolio helper = new RestPortfolio(fragment.mContext);	
				List<PortfolioModel> list = helper.getList(this.list_id, this.code, this.type);
				if (list == null) {
					return false;
				} else {
					try {
						// The cache entry of this portfolio is overwritten with "", so fetchLocal
						// later finds no quotes to parse for it.
						Cache.saveCache(fragment.context, fragment.cacheName + "." + list_id, "");
					} catch (IOException e) {
						e.printStackTrace();
					}
					
					try {
						// Saved under a shared key and under a per-portfolio key. fetchDbData
						// reads the per-portfolio key through loadPortfolioModelFromCache.
						InternalStorage.writeObject(fragment.mContext, "portfolioModels", list);		
						InternalStorage.writeObject(fragment.mContext, "portfolioModels." + list_id, list);
					} catch (IOException ex) {
				        Log.i(TAG, ex.getMessage());
					}			
					
					ProfitLossDBAdapter dba = new ProfitLossDBAdapter(fragment.mContext);
					dba.open();
					// Local rows of this portfolio and type are deleted. In single-stock mode the
					// deletion covers only that stock. The server rows are then inserted, each
					// marked CREATED.
					dba.clear(this.list_id, fragment._code, this.type);
					for (PortfolioModel pl:list) {
						pl.server_status = ServerStatus.CREATED;
						
						dba.addProfile(pl);
					}
					fragment.profitLossAdapter.restModels = list;
					dba.close();

					return true;
				}
				
			} else {		
				// A failed request leaves data null, because the exception is swallowed, and the
				// task then reports false.
				String url = (String) params[0];
				 
				OkHttpHelper helper = new OkHttpHelper();
				try {
					data = helper.getUrlWithUserToken(url, fragment.mContext);
				} catch (Exception e) {
				}
				
				if(data == null || data.equals("")) {
					return false;
				} else {
	
					try {
						Cache.saveCache(fragment.context, fragment.cacheName + "." + list_id, data);
					} catch (IOException e) {
						e.printStackTrace();
					}
					// The lock is held across parsing, pushing prices to the database and
					// persisting the list, so fetchDbData on the UI thread never copies a
					// half-filled listOfStocksTemp.
					synchronized (fragment.listOfStocksTemp) {
					fragment.fetchLocal(list_id);
					
					fragment.updateDB(fragment.listOfStocksTemp);
					
					try {
						InternalStorage.writeObject(fragment.mContext, "portfolioWatchlistModels." + list_id, fragment.listOfStocksTemp);
					} catch (IOException ex) {
				        Log.i(TAG, ex.getMessage());
					}
					}
					
					return true;
				}
			}
			
	    }
	    
		/**
		 * Runs on the UI thread. A false result shows a toast and leaves the screen as it was. A
		 * true result redraws from the database, reloads the drawer entries and shows the sync
		 * time of the selected portfolio.
		 */
		@Override
		protected void onPostExecute(Boolean result) {
			if (--fragment.mProgressCounter <= 0) {
				fragment.mProgressCounter = 0;
				fragment.setIndeterminateProgress(false);
			}						
			
			
			if (!result) {
				Toast.makeText(fragment.context, "Response issue.", Toast.LENGTH_SHORT).show();
			} else {
				fragment.fetchDbData();
				
		   		if (fragment.profitLossDrawerAdapter != null) {
		   			fragment.profitLossDrawerAdapter.refreshEntries();
		   			fragment.profitLossDrawerAdapter.notifyDataSetChanged();
				}
		   		
				fragment.tv.setText(Cache.formatCacheTime(fragment.context, fragment.cacheName + "." + ProfitLossFragment.list_id));
			}            
		}
	}	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggles
		try {
			// In single-stock mode no drawer toggle is created, and the catch absorbs the call on
			// null.
			mDrawerToggle.onConfigurationChanged(newConfig);
		} catch(Exception e) {
			
		}

		// Outside a tab, the ad helper is destroyed and rebuilt for the new configuration.
		if(this.getArguments() != null && this.getArguments().getBoolean("isOnTab")) {
			
		} else {
			adHelper.destroy();
			adHelper = new AdHelper(this, view, false);			
		}		
	}
	
	
	@Override
	public void onStart() {
		super.onStart();
	}	

	/**
	 * Applies the lock, sets the title, redraws from the cache and database, and then fetches
	 * remotely if the cache is stale or a refresh was requested.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Log.i("ProfitLossFragment", "onResume " + String.valueOf(test));
		
		boolean isLockPortfolio = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean("pref_portfolio_lock", false);
		// With the lock on, access that has not yet been granted brings up the biometric prompt or
		// the passcode dialog. With the lock off, access is granted here and the portfolio is
		// shown.
		if (isLockPortfolio) {
			if (!accessGained) {
				showFingerPrintOrPasscodeDialog();
			} else {
				lockView.setVisibility(View.GONE);
				viewPortfolio.setVisibility(View.VISIBLE);
			}
		} else {
			accessGained = true;
			lockView.setVisibility(View.GONE);
			viewPortfolio.setVisibility(View.VISIBLE);
		}
		
		
		CharSequence title;
		// Root mode titles with the portfolio name. Single-stock mode uses the name and formatted
		// price from the intent. While locked, only the generic "Profit & Loss" is set.
		if (_code == null ) {
			title  = mDrawerTitle.toString();
		}
		else {
			title = _name + " " + Helper.formatPrice(_price);	
		}
		
		if (accessGained) {
        	context.setTitle(title);
		}
        else {
        	context.setTitle("Profit & Loss");
        }
		
		if(restartActivity)
        {
			restartActivity = false;
        }

		// The cache is parsed under the lock and only then read from the database, so the quotes
		// copied in fetchDbData are the ones just parsed.
		synchronized (listOfStocksTemp) {
			fetchLocal();
		}
		fetchDbData();
		
		File file = new File(context.getCacheDir(), cacheName + "." + list_id);
		// A fresh cache is refetched only if refresh was set, and the flag is cleared first. A
		// stale or missing cache posts fetchRemote 100 ms later to the main thread's queue.
		if (file.exists() && (file.lastModified() + cacheTime) >= System.currentTimeMillis()) {
			if (refresh) {
				refresh = false;					
				fetchRemote();
				
		   		if (profitLossDrawerAdapter != null) {
		   			profitLossDrawerAdapter.refreshEntries();
		   			profitLossDrawerAdapter.notifyDataSetChanged();
				}
				
			}
		} else {
		   	handler = new Handler();
			handler.postDelayed(runnable = new Runnable() {
			    public void run() {
					fetchRemote();
			    }
			}, 100);
		}
		
		
		// The order matters. The indicator is enabled at root and then disabled again if access is
		// still locked, so the second check wins.
		if (mDrawerToggle != null && _code == null) {
			mDrawerToggle.setDrawerIndicatorEnabled(true);
		}		
		
		if (!accessGained && mDrawerToggle != null) {
			mDrawerToggle.setDrawerIndicatorEnabled(false);
		}
	}
	
    /**
     * The indicator is turned off when the fragment stops, and onResume turns it back on.
     */
    @Override
    public void onStop() {
        super.onStop();
		if (mDrawerToggle != null) {
			mDrawerToggle.setDrawerIndicatorEnabled(false);
		}            
    }	
	
    /**
     * Stops a running fingerprint listener when the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
		if (fingerprintHandler != null) {
			fingerprintHandler.stopAuth();
		}           
    }		
	
	@Override
	public void onDestroy() {
		Log.i("ProfitLossFragment", "onDestroy !!");
		super.onDestroy();
	}
	
	
	/**
	 * Handles ids from both the action bar and the More popup, whose items keep the same ids. It
	 * returns false on every path, handled or not.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		 switch(item.getItemId()){
		 // Refresh starts a remote fetch and reloads the drawer entries at once, before the task
		 // finishes.
		 case 1:
			fetchRemote();
			
	   		if (profitLossDrawerAdapter != null) {
	   			profitLossDrawerAdapter.refreshEntries();
	   			profitLossDrawerAdapter.notifyDataSetChanged();
			}
			
			break;
		 case 3:
				newItem("buy");
			break;	
			
		 case 31:
			newItem("sell");
			break;
		 case 4:
			toggleHeader();
			break;	
		 case 5: // View Transactions
			{
				Intent intent = new Intent(context, ProfitLossTransactionActivity.class);
				Bundle bundle = new Bundle();
				if (_code!=null) {
					bundle.putString("code", _code);	
					bundle.putString("name", _name);					
				}
				bundle.putLong("list_id", list_id);
				Log.i("Before to transaction", "List ID: " + list_id);				
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;			
		 case 6:
			 mDrawerLayout.openDrawer(mDrawerList);
			break;
		 case 2:
			switchCalculation();
			break;
		 case 7:
			switchView();
			context.supportInvalidateOptionsMenu();
			break;			
		 case 8: // fees setting for portfolio
			Intent feesIntent = new Intent(context, FeeSettingsActivity.class);
			Bundle feesBundle = new Bundle();
			feesBundle.putLong("list_id", list_id);
			feesIntent.putExtras(feesBundle);
			startActivity(feesIntent);
			break;			
		 case 10: // Announcements
			Intent announcementsIntent = new Intent(mContext, AnnouncementsActivity.class);
			Bundle announcementsBundle = new Bundle();
			announcementsBundle.putLong("portfolio_id", list_id);
			announcementsIntent.putExtras(announcementsBundle);
			startActivity(announcementsIntent);
			break;
		 case 60: // News
				Intent newsIntent = new Intent(mContext, NewsListActivity.class);
				Bundle newsBundle = new Bundle();
				newsBundle.putLong("portfolio_id", list_id);
				newsIntent.putExtras(newsBundle);
				startActivity(newsIntent);
			break;
		 case 99: // Undo
			 undoFromStack();
			break;			
		 case android.R.id.home: // click on home icon
			 
				// At root, a locked portfolio closes the activity, and an unlocked one toggles the
				// drawer. In single-stock mode the activity closes.
				if(_code == null) {

	    	        boolean isLockPortfolio = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean("pref_portfolio_lock", true);
	    	        if (isLockPortfolio && !accessGained) {
	    	        	context.finish();
	    	    	} else {
			    		if(mDrawerLayout.isDrawerOpen(mDrawerList)) {
			    			mDrawerLayout.closeDrawer(mDrawerList);
			    		} else {
					        mDrawerLayout.openDrawer(mDrawerList);
			    		}
	    	    	}

				}
				else {
					context.finish();
				}		 
			 
			break;
		 }
		return false;
	}
	

	
	/**
	 * At root, opens the search screen flagged for adding a P/L entry. In single-stock mode, opens
	 * the add screen preset with this stock and the given "buy" or "sell" type.
	 */
	public void newItem(String type) {
		Intent intent;
		Bundle bundle = new Bundle();
		
		if (_code == null ) { // add to diff stocks
			intent = new Intent(context, SearchActivity.class);
			bundle.putBoolean("isAddProfitLoss", true);
			bundle.putString("type", "profitLoss");
		} else { // add more to same stock
			intent = new Intent(context, ProfitLossAddActivity.class);
			bundle.putString("StockCode", _code);
			bundle.putString("StockName", _name);
			bundle.putString("type", type);
		}
		intent.putExtras(bundle);
		startActivity(intent);
	}


	private void deleteConfirmation(String portfolioName, final String code){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	    builder.setMessage("Remove ALL current P/L entries for " + portfolioName + " ?")
	           .setCancelable(false)
	           .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					deletePortfolio(code, list_id);
					// Set so that the next onResume or selectItem fetches remotely even within the
					// cache window.
					refresh = true;
				}
			});
	    
	    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		
	    	@Override
			public void onClick(DialogInterface dialog, int which) {
	    		dialog.cancel();
			}
	    	});
	    AlertDialog alertDialog = builder.create();
	    alertDialog.show();
	}	

	/**
	 * Deletes the single transaction record with the model's id and redraws.
	 */
	private void deleteConfirmation(final PortfolioModel model){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	    builder.setMessage("Remove selected record for " + model.name + " ?")
	           .setCancelable(false)
	           .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					profitLossDBAdapter.open();
					profitLossDBAdapter.delete(model.id);
					profitLossDBAdapter.close();
					
					fetchDbData();
				}
			});
	    
	    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		
	    	@Override
			public void onClick(DialogInterface dialog, int which) {
	    		dialog.cancel();
			}
	    	});
	    AlertDialog alertDialog = builder.create();
	    alertDialog.show();
	}	
	
	private void deletePortfolio(String code, long list_id){
    	profitLossDBAdapter.open();
        profitLossDBAdapter.deleteByCode(code, list_id);
        profitLossDBAdapter.close();
        
        this.fetchDbData(); // need to fetch from SQLite again.
	}	
	
	/**
	 * Flips the stored view type between 0 (compact) and 1 (card), where 1 is the default. A new
	 * adapter is built over the same lists with the new type.
	 */
	private void switchView() {
		if (PreferenceManager.getDefaultSharedPreferences(context).getInt("Portfolio.viewType", 1) == 0) {
			setViewType(1);
		} else {
			setViewType(0);
		}
		
		profitLossAdapter = new ProfitLossAdapter(context, stocksProfitLoss, listOfStocks, _code);
		profitLossAdapter.setViewType(this.getViewType());
		listview_profitloss.setAdapter(profitLossAdapter);
		profitLossAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Flips between lump-sum and per-row selling fees and saves the choice with commit, which
	 * writes synchronously. The totals are then recomputed.
	 */
	private void switchCalculation() {
		if (sumSellingFees) {
			sumSellingFees = false;
			Toast.makeText(context, "Switched to individual selling fees", Toast.LENGTH_SHORT).show();
		} else {
			sumSellingFees = true;
			Toast.makeText(context, "Switched to lump sum selling fees", Toast.LENGTH_SHORT).show();
		}
		SharedPreferences settings = context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("sumSellingFees", sumSellingFees);
		editor.commit();
		
		this.fetchDbData();
	}	
	
	private void setViewType(int type) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		
		SharedPreferences.Editor editor = settings.edit();

		editor.putInt("Portfolio.viewType", type);
		
		editor.commit();
	}	
	
	private int getViewType() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		
		return settings.getInt("Portfolio.viewType", 1);	
	}
	
	/**
	 * Opens a dialog for a corporate action, where which is 0 Split, 1 Consolidate, 2 Bonus Issues
	 * or 3 Right Issues. The dialog previews the new unit count as the ratio is typed. On confirm
	 * it rescales bought and sold units and the buy price of the affected records, keeping their
	 * prior values in undoStackList.
	 */
	private void stockAdjust(final PortfolioModel stock, final int which) { //0 Split, 1 Consolidate, 2 Bonus Issue, 3 Right Issue
		View convertView = getActivity().getLayoutInflater().inflate(R.layout.popup_stock_split, null);
			
		final TextView textViewShares = (TextView) convertView.findViewById(R.id.textViewShares);
		final EditText editTextFrom = (EditText) convertView.findViewById(R.id.split_from);
		final EditText editTextTo = (EditText) convertView.findViewById(R.id.split_to);
		final TextView textViewAction = (TextView) convertView.findViewById(R.id.action_title);
		final TextView textViewAction2 = (TextView) convertView.findViewById(R.id.action_title2);
		final TextView textViewAction3 = (TextView) convertView.findViewById(R.id.action_title3);
		final TextView textViewCurrentShares = (TextView) convertView.findViewById(R.id.current_shares);

		final LinearLayout panelOfferPrice = (LinearLayout) convertView.findViewById(R.id.panelOfferPrice);
		final EditText editTextOfferPrice =  (EditText) convertView.findViewById(R.id.offer_price); 
		
		textViewCurrentShares.setText(String.valueOf(stock.unit_buy));
		editTextOfferPrice.setText(String.valueOf(stock.price_current));

		
		// Any which outside 0 to 3 builds nothing and shows no dialog.
		if (which == 0 || which == 1 || which == 2 || which == 3) {
			
			String title = "";
			String title2 = " into "; // default " into "
			String title3 = " in hand. "; // default " in hand. "
			String action = "";
			if (which == 0) {
				title = "Stock Split";
				action = "Split";
				
			} else if (which == 1) {
				title = "Stock Consolidation";
				action = "Consolidate";
				
				
			} else if (which == 2) {
				title = "Bonus Issues";
				title2 = " shares for every ";
				action = "Bonus of ";
				title3 = " shares in hand. ";
				
			} else if (which == 3) {
				title = "Right Issues";
				title2 = " shares for every ";
				action = "New ";	
				
				panelOfferPrice.setVisibility(View.VISIBLE);
			}

			title += " - " + stock.name;
			
			textViewAction.setText(action);
			textViewAction2.setText(title2);
			textViewAction3.setText(title3);
			
			
			long from = Helper.parseLong(editTextFrom.getText().toString());
			long to = Helper.parseLong(editTextTo.getText().toString());
			long result = (which == 0 || which == 1) ? (stock.unit_buy * to / from) : (stock.unit_buy * (from + to) / to);   
			textViewShares.setText(String.valueOf(result));

			// The preview updates after each edit of either field. An empty field or a zero shows
			// "?". Split and consolidate preview units × to ÷ from, while bonus and rights preview
			// units × (from + to) ÷ to.
			editTextFrom.addTextChangedListener(new TextWatcher() {

				  public void afterTextChanged(Editable s) {
					  if(!editTextFrom.getText().toString().equals("") && !editTextTo.getText().toString().equals("")) {
						  int from = Helper.parseInt(editTextFrom.getText().toString());
						  int to = Helper.parseInt(editTextTo.getText().toString());
						  if (from == 0 || to == 0) {
							  textViewShares.setText("?");
							  return;
						  }
						  double offer = Helper.parseDouble(editTextOfferPrice.getText().toString());
						  
						  int res = ( which == 0 || which == 1) ? ((int)stock.unit_buy * to / from) : ((int)stock.unit_buy * (from + to) / to);	
						  
						  textViewShares.setText(String.valueOf(res));
					  }  else {
						  textViewShares.setText("?");
					  }
				  }

				  public void beforeTextChanged(CharSequence s, int start,
				    int count, int after) {
				  }

				  public void onTextChanged(CharSequence s, int start,
				    int before, int count) {
				  }});
				  
			editTextTo.addTextChangedListener(new TextWatcher() {

				public void afterTextChanged(Editable s) {
				  if(!editTextFrom.getText().toString().equals("") && !editTextTo.getText().toString().equals("")) {
					  long from = Helper.parseInt(editTextFrom.getText().toString());
					  long to = Helper.parseInt(editTextTo.getText().toString());
					  if (from == 0 || to == 0) {
						  textViewShares.setText("?");
						  return;
					  }
					  double offer = Helper.parseDouble(editTextOfferPrice.getText().toString());
					  
					  long res = ( which == 0 || which == 1) ? (stock.unit_buy * to / from) : (stock.unit_buy * (from + to) / to);	
					  
					  textViewShares.setText(String.valueOf(res));
				  }  else {
					  textViewShares.setText("?");
				  }
				}

					  public void beforeTextChanged(CharSequence s, int start,
					    int count, int after) {
					  }

					  public void onTextChanged(CharSequence s, int start,
					    int before, int count) {
					  }}); 			
			
		
			
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
			alertDialog.setTitle(title);

			// No listener is passed to the builder. The click handler is attached after show, so
			// an early return on invalid input keeps the dialog open instead of dismissing it.
			alertDialog.setPositiveButton("Confirm", null);
			alertDialog.setView(convertView);
			alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
										
				}
			});
			
			final AlertDialog dialog = alertDialog.create();
			dialog.show();
			
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
        			long from = Helper.parseLong(editTextFrom.getText().toString());
        			long to = Helper.parseLong(editTextTo.getText().toString());
					double offerPrice =  Helper.parseDouble(editTextOfferPrice.getText().toString());
					
        			// Checks run in order. A zero value is refused first. A split needs to above
        			// from, a consolidation needs to below from, and a right issue needs a
        			// non-zero offer price.
        			if(from == 0 || to == 0) {
        				Toast.makeText(context, "Please fill in all values.", Toast.LENGTH_SHORT).show();
        				return;
        			} else if (which == 0 && from >= to) {
        				Toast.makeText(context, "Splitted unit must be greater", Toast.LENGTH_SHORT).show();
        				return;
        			} else if (which == 1 && from <= to) {
        				Toast.makeText(context, "Consolidated unit must be less", Toast.LENGTH_SHORT).show();
        				return;
        			} else if (which == 3 && offerPrice == 0) {
        				Toast.makeText(context, "Specify Right Issue offer price.", Toast.LENGTH_SHORT).show();
        				return;        				
        			}

        			//log 
					DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
					Calendar cal = Calendar.getInstance();
					String log = dateFormat.format(cal.getTime()) + ": ";
					
					switch(which) {
						case 0:
							log += "Split " + from + ":" + to;
							break;
							
						case 1:
							log += "Consolidate " + from + ":" + to;
							break;
							
						case 2:
							log += "Bonus " + from + ":" + to;
							break;
							
						case 3:
							log += "Right " + from + ":" + to + " " + ViewHelper.CurrencySymbol() + offerPrice ;
							break;
					}
					
					
					log = Helper.newline + log + ";";
					
		    	   	ProfitLossDBAdapter profitLossDBAdapter = new ProfitLossDBAdapter(context);    	   	
		    	   	profitLossDBAdapter.open();
		    	   	
		    	   	Cursor cursor;
		    	   	// Single-stock mode adjusts only the chosen record. Root mode adjusts every
		    	   	// record of the code in this portfolio.
		    	   	if (_code != null && !_code.equals("")) {
		    			cursor = profitLossDBAdapter.fetch(stock.id);
		    			Log.i("fetch", _code);
		    		} else {
		    			cursor = profitLossDBAdapter.fetchAll(stock.code, list_id);
		    			Log.i("fetch", "first");
		    		}
		    		
		    		if (cursor.moveToFirst()) {
		    			// Cleared only when at least one record is found. Each row object goes
		    			// into the undo list and is then changed by the unit_sold add-back below,
		    			// so the undo list holds bought units.
		    			undoStackList.clear();
		                do {
		                	PortfolioModel stockProfitLoss = new PortfolioModel();
		                	stockProfitLoss.id = cursor.getLong(0); 
		                	stockProfitLoss.code = cursor.getString(1);
		                	stockProfitLoss.name = cursor.getString(2);
		                	stockProfitLoss.price_buy = cursor.getDouble(3);
		                	stockProfitLoss.unit_buy = cursor.getLong(4);
		                	stockProfitLoss.price_current = cursor.getDouble(cursor
		                			.getColumnIndex("price_current"));
		                	stockProfitLoss.fees = cursor.getDouble(cursor.getColumnIndex("fees"));
		                	stockProfitLoss.unit_sold = cursor.getLong(cursor.getColumnIndex("unit_sold"));
		                	stockProfitLoss.remark = cursor.getString(cursor.getColumnIndex("remark"));
		                	undoStackList.add(stockProfitLoss);
		                	
		                	// add back units sold: the root query gives open units (unit_buy -
		                	// unit_sold), while fetch(id) of the single-stock view gives the
		                	// bought units already, which must not count the sold ones twice.
		                	if (_code == null || _code.equals("")) {
		                		stockProfitLoss.unit_buy += stockProfitLoss.unit_sold;
		                	}
		                	
		            		Log.i("List_ID", String.valueOf(cursor.getInt(cursor.getColumnIndex("list_id"))));
		            		
		            		//Adjust unit_buy
		            		long unit_buy = 0;
		            		long unit_sold = 0;
		            		// For example, with 1000 units at 2.00: split 1:2 gives 2000 at 1.00,
		            		// and consolidate 10:1 gives 100 at 20.00. Bonus 1 for every 4 gives
		            		// 1250 at 1.60. Right 1 for every 2 at 1.00 gives 1500 at (4.00 +
		            		// 1.00) ÷ 3 ≈ 1.6667. Long division truncates, so 999 consolidated
		            		// 10:1 gives 99.
		            		switch(which) {
							case 0:
								unit_buy = stockProfitLoss.unit_buy * to / from ;
								break;
								
							case 1:
								unit_buy = stockProfitLoss.unit_buy * to / from ;
								break;
								
							case 2:
								unit_buy = stockProfitLoss.unit_buy * (from + to) / to ;
								break;
								
							case 3:
								unit_buy = stockProfitLoss.unit_buy * (from + to) / to ;
								break;		    				
		            		}
		            		
		            		// Sold units scale by the same ratio as bought units, so open units
		            		// (bought minus sold) stay consistent after the action.
		            		switch(which) {
							case 0:
								unit_sold = stockProfitLoss.unit_sold * to / from ;
								break;
								
							case 1:
								unit_sold = stockProfitLoss.unit_sold * to / from ;
								break;
								
							case 2:
								unit_sold = stockProfitLoss.unit_sold * (from + to) / to ;
								break;
								
							case 3:
								unit_sold = stockProfitLoss.unit_sold * (from + to) / to ;
								break;		    				
		            		}		            		
		            		
		            		//Adjust price_buy
							double divider = 0.00;
		    				double adjust_price = 0.00;
		    				switch(which) {
							case 0:
								divider = stockProfitLoss.price_buy * from;
								adjust_price = divider/to; 	
								break;
								
							case 1:
								divider = stockProfitLoss.price_buy * from;
								adjust_price = divider/to; 		    					
								break;
								
							case 2:
								adjust_price = (stockProfitLoss.price_buy * to) / (from + to);
								break;
								
							case 3:
								adjust_price = ((stockProfitLoss.price_buy * to) + (from * offerPrice)) / (from + to);
								break;		    				
		    				}
		    				
		    				// Reloads the full record by id and overwrites only unit_buy,
		    				// price_buy and unit_sold, keeping every other column.
		    				PortfolioModel update = profitLossDBAdapter.find(stockProfitLoss.id);
		    				update.unit_buy = unit_buy;
		    				update.price_buy = adjust_price;
		    				update.unit_sold = unit_sold;
		    				profitLossDBAdapter.updateProfile(update);
		    	
		                } while (cursor.moveToNext());
		            }                
		    		
		    		cursor.close();
		    		profitLossDBAdapter.close();
		    		
		    		// Redraws, and rebuilds the menu so the Undo item appears.
		    		fetchDbData();
		    		getActivity().supportInvalidateOptionsMenu();
					dialog.dismiss();
					
					
					Toast.makeText(context, "Adjusted for " + stock.name, Toast.LENGTH_SHORT).show();
                }
            });
			
		}
			
		
	}

	private void toggleHeader() {
		if(layoutHeader.getVisibility() == View.GONE) {
			layoutHeader.setVisibility(View.VISIBLE);
		} else {
			layoutHeader.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Writes each saved row back by _id, restoring units, buy price, sold units and remark through
	 * a parameterized UPDATE. It then empties the stack and rebuilds the menu, which removes Undo.
	 * The toast names the last row restored.
	 */
	private void undoFromStack() {
		String name = "";
		
		ProfitLossDBAdapter profitLossDBAdapter = new ProfitLossDBAdapter(context);
    	profitLossDBAdapter.open();

		for (PortfolioModel model :undoStackList) {
			String update = "UPDATE profit_loss SET unit_buy = ?, price_buy = ?, unit_sold = ?, remark = ? WHERE _id = ?";
			String args[] = { String.valueOf(model.unit_buy), String.valueOf(model.price_buy), String.valueOf(model.unit_sold), model.remark, String.valueOf(model.id)};
			
			profitLossDBAdapter.execute(update, args);
			name = model.name;
		}
		
    	profitLossDBAdapter.close();
    	undoStackList.clear();
    	
        getActivity().supportInvalidateOptionsMenu();
    	
    	fetchDbData();
    	
    	Toast.makeText(context, "Adjustment undo for " +name, Toast.LENGTH_SHORT).show();
	}



	/**
	 * Hides the portfolio and shows the lock panel, then asks for a numeric passcode and compares
	 * it with the stored preference.
	 */
	private void showPasscodeDialog() {
		viewPortfolio.setVisibility(View.INVISIBLE);
		lockView.setVisibility(View.VISIBLE);
		
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		 
		final EditText textPasscode = new EditText(context);
		// Numeric entry whose characters are masked as they are typed.
		textPasscode.setInputType(InputType.TYPE_CLASS_NUMBER);
		textPasscode.setTransformationMethod(PasswordTransformationMethod.getInstance()); 
		textPasscode.setGravity(Gravity.CENTER);
		textPasscode.setSingleLine();
		alert.setView(textPasscode);
 
		
		alert.setTitle("Protected Portfolio");
		alert.setMessage("Enter your passcode.");
		alert.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			// On a mismatch only a toast appears. The dialog still closes, because it uses a
			// DialogInterface listener, and the lock panel's button reopens it.
			String passcode = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext()).getString("pref_portfolio_lock.passcode", "");
			
			if (!passcode.equals(textPasscode.getText().toString())) {
				Toast.makeText(mContext, "Not a valid passcode.", Toast.LENGTH_SHORT).show();
				return;
			}
			
			accessGained = true;
			mDrawerToggle.setDrawerIndicatorEnabled(true);
		    
			viewPortfolio.setVisibility(View.VISIBLE);
	    	lockView.setVisibility(View.GONE);
			
			context.supportInvalidateOptionsMenu();
		  			  }
		});
 
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		}
		});
 
		Dialog dialog = alert.create();
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		// Not cancelable, so the dialog closes only through its buttons, not through back or an
		// outside tap.
		dialog.setCancelable(false);
		dialog.show();
	
	   
	}
	
	/**
	 * Edits the cash value stored for a drawer portfolio. The field is prefilled from the saved
	 * row, and the saved value is replaced on confirm.
	 */
	private void showCashValueDialog(final PortfolioDrawer p) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View convertView = inflater.inflate(R.layout.dialog_adjust_cash, null);
        final EditText inputTextCash = (EditText) convertView.findViewById(R.id.editTextCash);
        final TextView textViewPrice = (TextView) convertView.findViewById(R.id.textViewPrice);
        final TextView textViewName = (TextView) convertView.findViewById(R.id.textViewName);

        alert.setView(convertView);
       
        
        PortfolioNameDbAdapter pdba = new PortfolioNameDbAdapter(mContext);
        pdba.open();
        PortfolioNameModel model = pdba.find(p.id);
        inputTextCash.setText(String.valueOf(model.cash_value));
        textViewPrice.setText("RM " + Helper.formatPrice(model.cash_value));
        textViewName.setText(model.name);
        
        pdba.close();
       
        alert.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                	Toast.makeText(mContext, inputTextCash.getText().toString(), Toast.LENGTH_SHORT).show();
                	
                	// The row is read again by id, and only cash_value is replaced with the parsed
                	// input. The drawer entries are then reloaded to show the change.
                	PortfolioNameDbAdapter pdba = new PortfolioNameDbAdapter(mContext);
                	pdba.open();
                	PortfolioNameModel model = pdba.find(p.id);
                	model.cash_value = Helper.parseDouble(inputTextCash.getText().toString());
                	pdba.update(model);
                	pdba.close();
                	
                	
                	context.supportInvalidateOptionsMenu();
                	profitLossDrawerAdapter.refreshEntries();
                	profitLossDrawerAdapter.notifyDataSetChanged();
                }
            });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                        // do nothing
                }
            });

        Dialog dialog = alert.create();
        
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setCancelable(false);
        dialog.show();           
    }
	
	/**
	 * Builds the stock-list menu or the drawer menu. Item ids are list indices, so
	 * onContextItemSelected matches picks by title. contextViewId records which list this menu
	 * belongs to.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		int pos = info.position;

		if (v.getId() == R.id.listview_profitloss) {

			List<String> tempList = new ArrayList<String>();
			tempList.add("Detail");
			tempList.add("Delete");
			tempList.add("Adjust ..");
			tempList.add("Alerts");
			
	
			for (int i = 0; i< tempList.size(); i++){
				menu.add(Menu.NONE, i, i, tempList.get(i));
			}
			menu.setHeaderTitle(((PortfolioModel)this.profitLossAdapter.getItem(pos)).name);
		} else if (v.getId() == R.id.fragment_profitloss_navigationview_list) {
			// The top drawer entry gets no menu, and the method returns before contextViewId is
			// updated.
			if(pos == 0)
				return;

			List<String> tempList = new ArrayList<String>();
			tempList.add("Rename");
			tempList.add("Cash Value");
			tempList.add("Delete");
	
			menu.setHeaderTitle(((PortfolioDrawer)this.profitLossDrawerAdapter.getItem(info.position)).name);
			for (int i = 0; i< tempList.size(); i++){
				menu.add(Menu.NONE, i, i, tempList.get(i));
			}
		}
		
		contextViewId = v.getId();
	}
	
	/**
	 * Shows the system biometric prompt, accepting weak biometrics with a Cancel button. Success
	 * unlocks exactly as a correct passcode does and also restores the mode's title.
	 */
	private void authenticateUserBiometric() {
		// Callbacks run on the main thread, so they can update views directly.
		Executor executor = ContextCompat.getMainExecutor(mContext);

		final BiometricPrompt biometricPrompt = new BiometricPrompt(this, executor,
				new BiometricPrompt.AuthenticationCallback() {
			// A failed attempt is only passed to the superclass, and the prompt stays up for
			// another try.
			@Override
			public void onAuthenticationFailed() {
				super.onAuthenticationFailed();
			}

			@Override
			public void onAuthenticationSucceeded(
					BiometricPrompt.AuthenticationResult result) {
				super.onAuthenticationSucceeded(result);

				accessGained = true; // global variable
				mDrawerToggle.setDrawerIndicatorEnabled(true);

				viewPortfolio.setVisibility(View.VISIBLE);
				lockView.setVisibility(View.GONE);

				context.supportInvalidateOptionsMenu();
				Toast.makeText(mContext, "Authentication succeeded.",Toast.LENGTH_LONG).show();

				CharSequence title;
				if (_code == null ) {
					title  = mDrawerTitle.toString();
				}
				else {
					title = _name + " " + Helper.formatPrice(_price);
				}		    


				context.setTitle(title);
			}
		});

		BiometricPrompt.PromptInfo promptInfo =
				new BiometricPrompt.PromptInfo.Builder()
				.setTitle("Biometric Authentication")
				.setSubtitle("Authenticate using your face or fingerprint")
				.setDescription("Place your finger on the sensor or look at the screen to authenticate")
				.setNegativeButtonText("Cancel")
				.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
				.build();

		biometricPrompt.authenticate(promptInfo);
	}

	/**
	 * True only when the device can authenticate with a weak-class biometric right now.
	 */
	private boolean isBiometricAvailable() {
		BiometricManager biometricManager = BiometricManager.from(mContext);
		return biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS;
	}		
	
	
	/**
	 * Hides the portfolio behind the lock panel. The biometric prompt is used when available and
	 * enabled in preferences, where it is off by default, and the passcode dialog otherwise.
	 */
	private void showFingerPrintOrPasscodeDialog() {
		new FingerprintHelper(mContext);

		viewPortfolio.setVisibility(View.INVISIBLE);
		lockView.setVisibility(View.VISIBLE);
		
		boolean hasBiometric = isBiometricAvailable();
		boolean useBiometric = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getBoolean("pref_portfolio_fingerprint_unlock", false);
        if (hasBiometric && useBiometric) {
        	authenticateUserBiometric();
        	
        	viewFingerprint.setVisibility(View.VISIBLE);	
        } else {
    		showPasscodeDialog();
        }
	}		
	
	
	@SuppressWarnings("unused")
	private void scanForFingerprint() {
	     if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
	         // Let the user continue without showing fingerprint dialog
	         return;
	     }
	     
	     if (accessGained) {
	    	 return;
	     }
	 
	     FingerprintHelper fpHelper = new FingerprintHelper(mContext);

	     if (fpHelper.checkFinger() && fpHelper.fingerprintManager.hasEnrolledFingerprints() && !accessGained) {
	         // Continue to Fingerprint auth
	         fpHelper.generateKey();
	         if (fpHelper.cipherInit()) {
	        	 // Register for fingerprint view
	        	viewFingerprint.setVisibility(View.VISIBLE);
	        	
	        	FingerprintCryptoSupport.prepare();
				fpHelper.cryptoObject = FingerprintCryptoFactory.createCryptoObject(fpHelper.cipher);

				fingerprintHandler = new FingerprintHandler(mContext);
			
				fingerprintHandler.startAuth(fpHelper.fingerprintManager, fpHelper.cryptoObject,  new FingerprintHandler.AuthenticationCallback() {
					
					@Override
					public void onAuthenticationSucceeded(
							FingerprintManager.AuthenticationResult result) {
						  		    
						accessGained = true;
						mDrawerToggle.setDrawerIndicatorEnabled(true);
					    
						viewPortfolio.setVisibility(View.VISIBLE);
				    	lockView.setVisibility(View.GONE);

						
						context.supportInvalidateOptionsMenu();
						Toast.makeText(mContext, "Authentication succeeded.",Toast.LENGTH_LONG).show();
			        	
					}

					@Override
					public void onAuthenticationFailed() {
						
					}
				});
	         }
	     }
	} 	
	
	
	/**
	 * Reads the server rows that the sync path saved for the current portfolio. It returns null
	 * when nothing is stored or the read fails.
	 */
	private List<PortfolioModel> loadPortfolioModelFromCache() {
		try {
            return (List<PortfolioModel>) InternalStorage.readObject(
            		mContext, "portfolioModels." + list_id ); //use list_id
        } catch (IOException e) {
	        if (e.getMessage()!=null) {
	        	Log.i(TAG, e.getMessage());
	        }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
		return null;		
	}	
	
	/**
	 * Reads the quotes saved for the current portfolio by the quote-feed path. It returns null
	 * when nothing is stored or the read fails.
	 */
	private List<WatchlistModel> loadWatchlistModelFromCache() {
		try {
            return (List<WatchlistModel>) InternalStorage.readObject(
            		mContext, "portfolioWatchlistModels." + list_id );
        } catch (IOException e) {
	        if (e.getMessage()!=null) {
	        	Log.i(TAG, e.getMessage());
	        }			
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
		return null;		
	}	
	
	/**
	 * Persists the selected portfolio id. apply writes asynchronously, and loadListId reads the
	 * same key back.
	 */
	private void saveListId(long listId) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);

		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putLong("ProfitLoss.defaultListId", listId);
		prefEditor.apply();		
	}
	
	/**
	 * Returns 10 when no id has been saved. onCreateView then falls back to portfolio 1 if no
	 * portfolio has that id.
	 */
	private long loadListId() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		return preferences.getLong("ProfitLoss.defaultListId", 10);
	}	
	
	
	/**Custom Dialog Fragment*/
	public static class CustomDialogFragment extends DialogFragment {

		public static CustomDialogFragment newInstance(){
			return new CustomDialogFragment();
		}
		
	    TextView textViewShares;
	    EditText editTextFrom;
	    EditText editTextTo;

	    TextView textViewAction;
	    TextView textViewAction2;
	    TextView textViewAction3;
	    TextView textViewCurrentShares;

		View panelOfferPrice;
		EditText editTextOfferPrice;		

		/**
		 * which, stock, _code and mContext must be set by the caller before the dialog is created,
		 * because newInstance sets none of them and onCreateDialog reads them all.
		 */
		int which;
		Context mContext;
		PortfolioModel stock;
		String _code;
		List<PortfolioModel> undoStackList = new ArrayList<PortfolioModel>();
		
	    /**
	     * Same adjustment as stockAdjust, applied through the static list_id. It also appends a
	     * dated log and the prior values to each record's remark. It keeps its own undo list and
	     * does not redraw the portfolio.
	     */
	    @Override
	    public Dialog onCreateDialog(Bundle savedInstanceState) {
	        // Use the Builder class for convenient dialog construction
	    	LayoutInflater inflater = getActivity().getLayoutInflater();
	        View convertView = inflater.inflate(R.layout.popup_stock_split, null);
	        
				
			 textViewShares = (TextView) convertView.findViewById(R.id.textViewShares);
			 editTextFrom = (EditText) convertView.findViewById(R.id.split_from);
			 editTextTo = (EditText) convertView.findViewById(R.id.split_to);
			 textViewAction = (TextView) convertView.findViewById(R.id.action_title);
			 textViewAction2 = (TextView) convertView.findViewById(R.id.action_title2);
			 textViewAction3 = (TextView) convertView.findViewById(R.id.action_title3);
			 textViewCurrentShares = (TextView) convertView.findViewById(R.id.current_shares);

			 panelOfferPrice = (LinearLayout) convertView.findViewById(R.id.panelOfferPrice);
			  editTextOfferPrice =  (EditText) convertView.findViewById(R.id.offer_price); 
			
			textViewCurrentShares.setText(String.valueOf(stock.unit_buy));
			editTextOfferPrice.setText(String.valueOf(stock.price_current));			

			String title = "";
			
			if (this.which == 0) {
				title = "Stock Split";
			} else if (this.which == 1) {
				title = "Stock Consolidation";
			} else if (this.which == 2) {
				title = "Bonus Issues";
			} else if (this.which == 3) {
				title = "Right Issues";
			}

			title += " - " + stock.name;
				
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
			alertDialog.setTitle(title);

			alertDialog.setPositiveButton("Confirm", null);
			alertDialog.setView(convertView);
			alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
										
				}
			});
			
			final AlertDialog dialog = alertDialog.create();
			dialog.show();
			
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	        			long from = Helper.parseLong(editTextFrom.getText().toString());
	        			long to = Helper.parseLong(editTextTo.getText().toString());
						double offerPrice =  Helper.parseDouble(editTextOfferPrice.getText().toString());
						
	        			// Each check stops the confirm and leaves the dialog open. A split needs
	        			// to above from, a consolidation needs to below from, and a right issue
	        			// needs a non-zero offer price.
	        			if (which == 0 && from >= to) {
	        				Toast.makeText(mContext, "Splitted unit must be greater", Toast.LENGTH_SHORT).show();
	        				return;
	        			} else if (which == 1 && from <= to) {
	        				Toast.makeText(mContext, "Consolidated unit must be less", Toast.LENGTH_SHORT).show();
	        				return;
	        			} else if (which == 3 && offerPrice == 0) {
	        				Toast.makeText(mContext, "Specify Right Issue offer price.", Toast.LENGTH_SHORT).show();
	        				return;        				
	        			}

	        			//log 
						DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
						Calendar cal = Calendar.getInstance();
						String log = dateFormat.format(cal.getTime()) + ": ";
						
						switch(which) {
							case 0:
								log += "Split " + from + ":" + to;
								break;
								
							case 1:
								log += "Consolidate " + from + ":" + to;
								break;
								
							case 2:
								log += "Bonus " + from + ":" + to;
								break;
								
							case 3:
								log += "Right " + from + ":" + to + " " + ViewHelper.CurrencySymbol() + offerPrice ;
								break;
						}
						
						
						// The log is prefixed with Helper.newline and ends with ";". For example,
						// a 1:2 split logs "<yyyy-MM-dd>: Split 1:2;".
						log = Helper.newline + log + ";";
						
		                ProfitLossDBAdapter profitLossDBAdapter = new ProfitLossDBAdapter(mContext);    	   	
		                profitLossDBAdapter.open();
		    	   	
		                Cursor cursor;
		                if (_code != null && !_code.equals("")) {
		                	cursor = profitLossDBAdapter.fetch(stock.id);
		                	Log.i("fetch", _code);
		                } else {
		                	cursor = profitLossDBAdapter.fetchAll(stock.code, list_id);
		                	Log.i("fetch", "first");
		                }
		    		
		                if (cursor.moveToFirst()) {
		                	undoStackList.clear();
		                	do {
		                		PortfolioModel stockProfitLoss = new PortfolioModel();
		                		stockProfitLoss.id = cursor.getLong(0); 
		                		stockProfitLoss.code = cursor.getString(1);
		                		stockProfitLoss.name = cursor.getString(2);
		                		stockProfitLoss.price_buy = cursor.getDouble(3);
		                		stockProfitLoss.unit_buy = cursor.getLong(4);
		                		stockProfitLoss.price_current = cursor.getDouble(cursor
		                    			.getColumnIndex("price_current"));
		                		stockProfitLoss.fees = cursor.getDouble(cursor.getColumnIndex("fees"));
		                		stockProfitLoss.unit_sold = cursor.getLong(cursor.getColumnIndex("unit_sold"));
		                		stockProfitLoss.remark = cursor.getString(cursor.getColumnIndex("remark"));
		                		undoStackList.add(stockProfitLoss);
		                	
		                		// Bought units are restored here for every record, whichever mode
		                		// is active.
		                		stockProfitLoss.unit_buy += stockProfitLoss.unit_sold; 
		            		
		                		Log.i("List_ID", String.valueOf(cursor.getInt(cursor.getColumnIndex("list_id"))));
		            		
		                		//Adjust unit_buy
		                		long unit_buy = 0;
		                		long unit_sold = 0;
		                		switch(which) {
								case 0:
									unit_buy = stockProfitLoss.unit_buy * to / from ;
									break;
								
								case 1:
									unit_buy = stockProfitLoss.unit_buy * to / from ;
									break;
								
								case 2:
									unit_buy = stockProfitLoss.unit_buy * (from + to) / to ;
									break;
								
								case 3:
									unit_buy = stockProfitLoss.unit_buy * (from + to) / to ;
									break;		    				
		                		}
		            		
		                		switch(which) {
								case 0:
									unit_sold = stockProfitLoss.unit_sold * to / from ;
									break;
								
								case 1:
									unit_sold = stockProfitLoss.unit_sold * to / from ;
									break;
								
								case 2:
									unit_sold = stockProfitLoss.unit_sold * (from + to) / to ;
									break;
								
								case 3:
									unit_sold = stockProfitLoss.unit_sold * (from + to) / to ;
									break;		    				
		                		}		            		
		            		
		                		//Adjust price_buy
								double divider = 0.00;
		    					double adjust_price = 0.00;
		    					switch(which) {
								case 0:
									divider = stockProfitLoss.price_buy * from;
									adjust_price = divider/to; 	
									break;
								
								case 1:
									divider = stockProfitLoss.price_buy * from;
									adjust_price = divider/to; 		    					
									break;
								
								case 2:
									adjust_price = (stockProfitLoss.price_buy * to) / (from + to);
									break;
								
								case 3:
									adjust_price = ((stockProfitLoss.price_buy * to) + (from * offerPrice)) / (from + to);
									break;		    				
		    					}
		    				  		
		    					// Records the values before adjustment. For example, " Price:2.0;
		    					// Units:1000 (Sold:0)." is written after the log line.
		    					String remark = " Price:" + stockProfitLoss.price_buy +"; Units:" + stockProfitLoss.unit_buy + " (Sold:" + stockProfitLoss.unit_sold + ").";
		    				
		    					PortfolioModel update = profitLossDBAdapter.find(stockProfitLoss.id);
		    					update.unit_buy = unit_buy;
		    					update.price_buy = adjust_price;
		    					update.unit_sold = unit_sold;
		    					// The new remark is the old remark, then the log, then the prior
		    					// values, so repeated adjustments accumulate a history in the
		    					// record.
		    					update.remark = stockProfitLoss.remark + log + remark;
		    					profitLossDBAdapter.updateProfile(update);
		                	
		                	} while (cursor.moveToNext());
		                }                
		    		
		                profitLossDBAdapter.close();
		    		
		                dialog.dismiss();
					
					
		                Toast.makeText(mContext, "Adjusted for " + stock.name, Toast.LENGTH_SHORT).show();
                }
	            });//end positive method		
		
		return dialog;
	     
	    }
	    
	    /**
	     * Inflates the same layout as onCreateDialog and sets the action wording for the chosen
	     * which. It attaches the same live unit preview to both ratio fields.
	     */
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
	        // Inflate the layout to use as dialog or embedded fragment
	    	
		    View convertView = inflater.inflate(R.layout.popup_stock_split, container, false);
			
			 textViewShares = (TextView) convertView.findViewById(R.id.textViewShares);
			 editTextFrom = (EditText) convertView.findViewById(R.id.split_from);
			 editTextTo = (EditText) convertView.findViewById(R.id.split_to);
			 textViewAction = (TextView) convertView.findViewById(R.id.action_title);
			 textViewAction2 = (TextView) convertView.findViewById(R.id.action_title2);
			 textViewAction3 = (TextView) convertView.findViewById(R.id.action_title3);
			 textViewCurrentShares = (TextView) convertView.findViewById(R.id.current_shares);

			 panelOfferPrice = (LinearLayout) convertView.findViewById(R.id.panelOfferPrice);
			  editTextOfferPrice =  (EditText) convertView.findViewById(R.id.offer_price); 
			
			textViewCurrentShares.setText(String.valueOf(stock.unit_buy));
			editTextOfferPrice.setText(String.valueOf(stock.price_current));			
			
			String title = "";
			String title2 = " into "; // default " into "
			String title3 = " in hand. "; // default " in hand. "
			String action = "";
			
			if (this.which == 0 || this.which == 1 || this.which == 2 || this.which == 3) {
				
				if (this.which == 0) {
					title = "Split";
					action = "Split";
					
				} else if (this.which == 1) {
					title = "Consolidate";
					action = "Consolidate";
					
					
				} else if (this.which == 2) {
					title = "Bonus";
					title2 = " shares for every ";
					action = "Bonus of ";
					title3 = " shares in hand. ";
					
				} else if (this.which == 3) {
					title = "Right";
					title2 = " shares for every ";
					action = "New ";	
					
					panelOfferPrice.setVisibility(View.VISIBLE);
				}

				title += " - " + stock.name;
				
				textViewAction.setText(action);
				textViewAction2.setText(title2);
				textViewAction3.setText(title3);
				
				
				long from = Helper.parseLong(editTextFrom.getText().toString());
				long to = Helper.parseLong(editTextTo.getText().toString());
				long result = (which == 0 || which == 1) ? (stock.unit_buy * to / from) : (stock.unit_buy * (from + to) / to);   
				textViewShares.setText(String.valueOf(result));

				editTextFrom.addTextChangedListener(new TextWatcher() {

					  public void afterTextChanged(Editable s) {
						  if(!editTextFrom.getText().toString().equals("") && !editTextTo.getText().toString().equals("")) {
							  int from = Helper.parseInt(editTextFrom.getText().toString());
							  int to = Helper.parseInt(editTextTo.getText().toString());
							  double offer = Helper.parseDouble(editTextOfferPrice.getText().toString());
							  
							  int res = ( which == 0 || which == 1) ? ((int)stock.unit_buy * to / from) : ((int)stock.unit_buy * (from + to) / to);	
							  
							  textViewShares.setText(String.valueOf(res));
						  }  else {
							  textViewShares.setText("?");
						  }
					  }

					  public void beforeTextChanged(CharSequence s, int start,
					    int count, int after) {
					  }

					  public void onTextChanged(CharSequence s, int start,
					    int before, int count) {
					  }});
					  
				editTextTo.addTextChangedListener(new TextWatcher() {

					public void afterTextChanged(Editable s) {
					  if(!editTextFrom.getText().toString().equals("") && !editTextTo.getText().toString().equals("")) {
						  long from = Helper.parseInt(editTextFrom.getText().toString());
						  long to = Helper.parseInt(editTextTo.getText().toString());
						  double offer = Helper.parseDouble(editTextOfferPrice.getText().toString());
						  
						  long res = ( which == 0 || which == 1) ? (stock.unit_buy * to / from) : (stock.unit_buy * (from + to) / to);	
						  
						  textViewShares.setText(String.valueOf(res));
					  }  else {
						  textViewShares.setText("?");
					  }
					}

						  public void beforeTextChanged(CharSequence s, int start,
						    int count, int after) {
						  }

						  public void onTextChanged(CharSequence s, int start,
						    int before, int count) {
						  }}); 			
				

			}// if 
	    	
	        return convertView;
	    }
	    
	    
	}

}
