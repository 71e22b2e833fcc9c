/*
 * Builds the main menu screen: a list whose first row shows the signed-in user (or a guest row),
 * then feature rows chosen by a comma-separated arrangement preference, then four fixed rows.
 * onCreate captures the host activity. onCreateView creates the adapter over the shared entries
 * list before populateData fills it, because populateData writes to the adapter. Tapping a row
 * starts the Intent stored in its model, and statistics icons and texts open the profit/loss and
 * fees screens. The options menu adds a "More" submenu, with extra items only under the
 * development package name, and onOptionsItemSelected dispatches on item id. When the static
 * dataSetChanged flag is true at resume, the list and menu are rebuilt and the flag is cleared.
 */
package net.dalvavio.klse;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.alert.TestNotificationActivity;
import net.dalvavio.klse.rest.RestSettings;
import net.dalvavio.klse.model.GoogleUserModel;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;

public class MainMenuFragment extends SherlockTrackedFragment {
	AppCompatActivity mContext;
	ListView listview;
	MainMenuAdapter adapter;
	/**
	 * Backing list that the adapter reads directly; index 0 is always the profile or guest row,
	 * which ProfileUpdateCallback replaces in place.
	 */
	List<MainMenuModel> entries = new ArrayList<MainMenuModel>();
	ImageView mIconProfitLoss;
	ImageView mIconBrokerage;
	TextView mTextBrokerage;
	TextView mTextProfitLoss;
	/**
	 * Static, so one flag is shared by every instance; onResume reads it, clears it and rebuilds.
	 */
	public static boolean dataSetChanged;

	/**
	 * Kept so onDestroyView can reach the container the view was attached to.
	 */
	public View rootView;

	public MainMenuFragment() {
		// Required empty public constructor
	}

	/**
	 * The flag goes into the argument bundle under "isPagerFragment", which the framework keeps
	 * when it recreates the fragment.
	 */
	public static MainMenuFragment newInstance(boolean isPagerFragment) {
		MainMenuFragment fragment = new MainMenuFragment();
		Bundle args = new Bundle();

		args.putBoolean("isPagerFragment", isPagerFragment);

		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Rebuilds entries from scratch: profile row first, then arranged features after the fourth,
	 * then Financial Reports, Entitlements, Discussion and Ideas. For example,
	 * "search,watchlist,news,alerts,pl,indices" skips the first four and yields profile, P&L,
	 * Market Overview, then the four fixed rows. The adapter must already exist, so this can run
	 * only after onCreateView.
	 */
	private void populateData() {
		String[] contents;
		String contentArrangementString;
		
		try {
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);

			// With no stored arrangement, the default "" splits into one empty element; it is
			// skipped as the first position, so only the profile and fixed rows appear.
			contentArrangementString = sharedPreferences.getString("contentArrangement", "");

			contents = contentArrangementString.split(",");
		} catch(Exception e) {
			contents = null;
		}
		
		MainMenuModel mainentry;

		entries.clear();
		
		// Signed-in users get their name and email in the first row, and their login provider is
		// passed to the adapter.
		if(UserModel.isLogin(mContext)) {
			UserModel userModel = new User(mContext).getUserModel();
			
			mainentry = new MainMenuModel();
			
			mainentry.intent = new Intent(mContext, LoginActivity.class);
			mainentry.name = userModel.name;
			mainentry.email = userModel.email;
			
			adapter.provider = userModel.provider;
			
			Cache cache = new Cache(mContext);
			// The picture is read from the disk cache under "profilePic"; if nothing is cached,
			// the bundled default picture is used.
			Bitmap profilePic = cache.getBitmapInDiskCache("profilePic");
			
			if(profilePic != null) {
				mainentry.profilePic = profilePic;
			} else {
				mainentry.profilePic = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.profile_default_pic);
			}

			entries.add(mainentry);
		} else {
			mainentry = new MainMenuModel();
			
			mainentry.intent = new Intent(mContext, LoginActivity.class);
			mainentry.name = "Guest";
			mainentry.email = "Sign in for more features";
			mainentry.profilePic = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.profile_default_pic);

			entries.add(mainentry);
			
			// The provider is reset for guests so the adapter keeps nothing from a previous
			// sign-in.
			adapter.provider = "";
		}

		// count is the 1-based position in the arrangement; positions 1 to 4 are skipped.
		int count = 0;
		
		// The first four arranged items are not listed in the menu
		for (String content : contents) {
			count++;

			if(count <= 4) {
				continue;
			}
			
			// Matching is exact and case-sensitive; unknown names add no row, and a repeated name
			// adds a repeated row.
			if (content.equals("search")) {
				mainentry = new MainMenuModel();
				mainentry.title = "Search";
				mainentry.title = getString(R.string.search);
				mainentry.image = R.drawable.ic_menu_search;
				mainentry.intent = new Intent(mContext, SearchActivity.class);

				entries.add(mainentry);
			} else if (content.equals("watchlist")) {
				mainentry = new MainMenuModel();
				mainentry.title = "Watchlist";
				mainentry.title = getString(R.string.watchlist);
				mainentry.image = R.drawable.ic_menu_watchlist;
				mainentry.intent = new Intent(mContext, WatchlistActivity.class);

				entries.add(mainentry);
			} else if (content.equals("screener")) {
				mainentry = new MainMenuModel();
				mainentry.title = "Screener";
				mainentry.title = getString(R.string.screener);
				mainentry.image = R.drawable.ic_menu_screen;
				mainentry.intent = new Intent(mContext, ScreenActivity.class);

				entries.add(mainentry);
			} else if (content.equals("alerts")) {
				mainentry = new MainMenuModel();
				mainentry.title = "Stock Alerts";
				mainentry.title = getString(R.string.stockAlerts);
				mainentry.image = R.drawable.ic_menu_alert;
				mainentry.intent = new Intent(mContext, PriceAlertTabsActivity.class);

				entries.add(mainentry);
			} else if (content.equals("indices")) {
				mainentry = new MainMenuModel();
				mainentry.title = "Market Overview";
				mainentry.title = getString(R.string.marketOverview);
				mainentry.image = R.drawable.ic_menu_overview;
				mainentry.intent = new Intent(mContext, MarketOverviewActivity.class);

				entries.add(mainentry);
			} else if (content.equals("news")) {
				mainentry = new MainMenuModel();
				mainentry.title = "News";
				mainentry.title = getString(R.string.news);
				mainentry.image = R.drawable.ic_menu_news;
				mainentry.intent = new Intent(mContext, NewsListActivity.class);

				entries.add(mainentry);
			} else if (content.equals("announcement")) {
				mainentry = new MainMenuModel();
				mainentry.title = "Announcements";
				mainentry.title = getString(R.string.announcements);
				mainentry.image = R.drawable.ic_menu_announcements;
				mainentry.intent = new Intent(mContext, AnnouncementsActivity.class);

				entries.add(mainentry);
			} else if (content.equals("brokerage")) {
				mainentry = new MainMenuModel();
				mainentry.title = "Fees Calculator";
				mainentry.title = getString(R.string.feesCalculator);
				mainentry.image = R.drawable.ic_menu_calculator;
				mainentry.intent = new Intent(mContext, FeesCalculatorActivity.class);

				entries.add(mainentry);
			} else if (content.equals("pl")) {
				mainentry = new MainMenuModel();
				mainentry.title = getString(R.string.profitAndLossCalculator); 
				mainentry.image = R.drawable.ic_menu_profit_loss;
				mainentry.intent = new Intent(mContext, ProfitLossActivity.class);

				entries.add(mainentry);
			}
		}

		// These four rows are appended every time, whatever the arrangement preference says.
		mainentry = new MainMenuModel();
		mainentry.title = "Financial Reports";
		mainentry.title = getString(R.string.financialReports);
		mainentry.image = R.drawable.ic_menu_report;
		mainentry.intent = new Intent(mContext, RecentFinancialReportsActivity.class);
		entries.add(mainentry);

		mainentry = new MainMenuModel();
		mainentry.title = "Entitlements";
		mainentry.title = getString(R.string.entitlements);
		mainentry.image = R.drawable.ic_menu_dividend;
		mainentry.intent = new Intent(mContext, EntitlementTabsActivity.class);
		entries.add(mainentry);

		mainentry = new MainMenuModel();
		mainentry.title = "Discussion";
		mainentry.title = getString(R.string.discussion);
		mainentry.image = R.drawable.ic_menu_discussion;
		mainentry.intent = new Intent(mContext, SocialActivity.class);
		entries.add(mainentry);
		
		mainentry = new MainMenuModel();
		mainentry.title = "Ideas";
		mainentry.title = getString(R.string.ideas);
		mainentry.image = R.drawable.ic_menu_idea;
		mainentry.intent = new Intent(mContext, PostTabsActivity.class);
		entries.add(mainentry);

		// Tells the ListView to redraw from the rebuilt entries.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The host must be an AppCompatActivity; the cast throws otherwise. Every later method
		// uses mContext, so it has to be set here before any view or menu is built.
		mContext = (AppCompatActivity) this.getActivity();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		SubMenu subMenu;

		// Menu.addSubMenu with only a title gives the submenu item id 0, which
		// onOptionsItemSelected maps to opening the options menu.
		subMenu = menu.addSubMenu("More");

		// The notification badge item (id 2) is added only when running under the development
		// package name.
		if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) {
			final MenuItem gNotifications = menu.add(0, 2, 1, "Notifications").setActionView(R.layout.menu_notifications_action_view).setIcon(R.drawable.ic_menu_alert).setIntent(new Intent(mContext, NotificationsActivity.class));
			gNotifications.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

			View view = gNotifications.getActionView();

			TextView body = (TextView) view.findViewById(R.id.notifications_action_view_body);
			body.setText("1");

			view.setBackgroundColor(Color.DKGRAY);

			// Lighting filter for a pressed icon; created but not applied
			int filteryellow = Color.rgb(219, 204, 38);

			LightingColorFilter cf = new LightingColorFilter(filteryellow, filteryellow);

			// The item shows a custom action view, so that view's own click listener starts the
			// notifications screen.
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					startActivity(new Intent(mContext, NotificationsActivity.class));
				}
			});
		}

		GoogleUserModel userModel = new User(mContext).getStoredGoogleUserModel();
		boolean isDev = RestSettings.isEnabled;
		
		// Saved (id 10) is offered only to signed-in users; onOptionsItemSelected checks the login
		// again on selection.
		if(UserModel.isLogin(mContext)) {
			subMenu.add(0, 10, 0, "Saved").setIcon(R.drawable.ic_menu_bookmark).setIntent(new Intent(mContext, SaveActivity.class));
		}

		// Every plain entry uses id 1, so onOptionsItemSelected starts whatever Intent the chosen
		// item carries.
		subMenu.add(0, 1, 0, "Discussion").setIcon(R.drawable.ic_menu_discussion).setIntent(new Intent(mContext, DiscussionsActivity.class));
		
		subMenu.add(0, 1, 0, "Feedback").setIcon(R.drawable.ic_menu_feedback).setIntent(new Intent(mContext, ContactActivity.class));
		subMenu.add(0, 1, 0, "Screen Arrangement").setIcon(R.drawable.ic_menu_arrange).setIntent(new Intent(mContext, ContentArrangementActivity.class));
		subMenu.add(0, 1, 0, "Settings").setIcon(R.drawable.ic_menu_settings).setIntent(new Intent(mContext, SettingsActivity2.class));
		subMenu.add(0, 1, 0, "About").setIcon(R.drawable.ic_menu_about).setIntent(new Intent(mContext, AboutActivity.class));
		subMenu.add(0, 1, 0, "Donation (Remove AD)").setIcon(R.drawable.ic_menu_buy).setIntent(new Intent(mContext, InAppBillingActivity.class));

		// The items from here to the end of the menu appear only under the development package
		// name.
		if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) {
			subMenu.add(0, 1, 0, "Login Manual").setIntent(new Intent(mContext, LoginManualActivity.class));
		}

		if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) {
			subMenu.add(0, 1, 0, "Test").setIntent(new Intent(mContext, Test2Activity.class));
		}

		if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) {
			subMenu.add(0, 1, 0, "TestNotification").setIntent(new Intent(mContext, TestNotificationActivity.class));
		}

		if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) {
			subMenu.add(0, 1, 0, "Host for Dev").setIntent(new Intent(mContext, HostActivity.class));
		}
		
		if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) {
			subMenu.add(0, 1, 0, "Chart").setIntent(new Intent(mContext, WebViewActivity.class));
		}
		
		if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) {
			subMenu.add(0, 1, 0, "Financial Chart").setIntent(new Intent(mContext, StockFinancialChart.class));
		}

		if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) {
			subMenu.add(0, 1, 0, "Recent Financial").setIntent(new Intent(mContext, RecentFinancialReportsActivity.class));
		}
		
		if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) {
			subMenu.add(0, 1, 0, "Recent Dividends").setIntent(new Intent(mContext, EntitlementsActivity.class));
		}

		if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) {
			subMenu.add(0, 1, 0, "Tabs").setIntent(new Intent(mContext, EntitlementTabsActivity.class));
		}

		if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) {
			subMenu.add(0, 1, 0, "Notifications").setIntent(new Intent(mContext, NotificationsActivity.class));
		}

		if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) {
			subMenu.add(0, 1, 0, "News").setIntent(new Intent(mContext, NewsActivity.class));
		}
		
		if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) {
			subMenu.add(0, 1, 0, "Search").setIntent(new Intent(mContext, SearchBarActivity.class));
		}

		if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) {
			subMenu.add(0, 1, 0, "Navigation Drawer").setIntent(new Intent(mContext, NavigationDrawerActivity.class));
		}

		if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) {
			subMenu.add(0, 1, 0, "Interstitial Ad").setIntent(new Intent(mContext, InterstitialAdActivity.class));
		}

		// Shows the submenu's own item always in the action bar, with the "more" icon.
		MenuItem subMenuItem = subMenu.getItem();
		subMenuItem.setIcon(R.drawable.ic_menu_more);
		subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.mainmenu, container, false);
		
		// Clears entries left from an earlier view, since the fragment instance and its list
		// outlive a destroyed view.
		entries.clear();
		listview = (ListView) view.findViewById(R.id.mainmenu);
		listview.setClickable(true);

		// The adapter shares the same entries list object, so populateData's changes show after
		// notifyDataSetChanged.
		adapter = new MainMenuAdapter(mContext, entries, "watchlist");
		listview.setAdapter(adapter);

		populateData();

		// Each row opens the Intent stored in its model; row 0 opens LoginActivity for both users
		// and guests.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MainMenuModel mainmenuItem = (MainMenuModel) adapter.getItem(position);

				startActivity(mainmenuItem.intent);
			}

		});
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MainMenuModel mainmenuItem = (MainMenuModel) adapter.getItem(position);

				startActivity(mainmenuItem.intent);
			}

		});
		
		TextView announcementsText;

		mIconProfitLoss = (ImageView) view.findViewById(R.id.statistics_profitloss_icon);
		mIconBrokerage = (ImageView) view.findViewById(R.id.statistics_brokerage_icon);
		
		mTextBrokerage = (TextView) view.findViewById(R.id.statistics_brokerage);
		mTextProfitLoss = (TextView) view.findViewById(R.id.statistics_profitloss);
		
		announcementsText = (TextView) view.findViewById(R.id.statistics_announcements);

		// Only the announcements view is null-checked; the four statistics views below are used
		// without a check, so the layout has to contain them.
		if(announcementsText != null) {
			announcementsText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, AnnouncementsActivity.class);
					startActivity(intent);
				}
			});
		}

		// The profit/loss icon and text both open the same screen, as do the two brokerage views
		// below.
		mIconProfitLoss.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ProfitLossActivity.class);
				startActivity(intent);
			}
		});

		mTextProfitLoss.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ProfitLossActivity.class);
				startActivity(intent);
			}
		});

		mIconBrokerage.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, FeesCalculatorActivity.class);
				startActivity(intent);
			}
		});

		mTextBrokerage.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, FeesCalculatorActivity.class);
				startActivity(intent);
			}
		});

		Log.i("oncreate", "mainmenu");
		
		// Saved for onDestroyView.
		rootView = view;
		
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		// removeAllViewsInLayout removes every child of the parent container, not only this
		// fragment's view, and does so without asking for a new layout pass.
		if (rootView != null) {
	        ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
	        
	        if (parentViewGroup != null) {
	        	parentViewGroup.removeAllViewsInLayout();
	        }
	    }
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every id, including unknown ones, so the selection is always reported
		// as handled.
		super.onOptionsItemSelected(item);
		
		switch (item.getItemId()) {
			// Id 0 is the "More" submenu item.
			case 0:
				mContext.openOptionsMenu();
				break;
			case 1:
				startActivity(item.getIntent());
				break;
			case 2:
				startActivity(new Intent(mContext, NotificationsActivity.class));
				break;
			case 10:
				// Sign-in can end after the menu was built, so it is checked again here; otherwise
				// a short toast explains why nothing opened.
				if(UserModel.isLogin(mContext)) {
					startActivity(item.getIntent());
				} else {
					Toast.makeText(mContext, "Login to access Saved items.", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}

		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		mContext.setTitle("KLSE Screener");

		Log.i("resum", "mainmenu");

		// The home icon is shown while this screen is visible and hidden again in onStop.
		mContext.getSupportActionBar().setDisplayShowHomeEnabled(true);

		if (dataSetChanged) {
			// The flag is cleared before rebuilding, so the list and menu are rebuilt only once
			// for each time the flag is set.
			dataSetChanged = false;
			populateData();
			// The options menu is rebuilt too, because the Saved item depends on the sign-in
			// state.
			mContext.supportInvalidateOptionsMenu();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Undoes the setting made in onResume.
		mContext.getSupportActionBar().setDisplayShowHomeEnabled(false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

}
