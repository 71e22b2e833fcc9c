/*
 * Builds the launcher's tab bar from the comma-separated "contentArrangement" preference. Keys are
 * read in order and unknown ones are skipped until four tabs exist, then the menu tab is added
 * after them. Before any of this, an enabled app lock redirects to AppLockActivity unless this
 * process already passed it. The static restart flag makes the next onResume recreate the activity
 * from its own intent. Back on the menu tab goes to MainMenuViewPagerFragment first when its pager
 * is on page 1.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import java.util.Collections;

import net.dalvavio.klse.helper.AdHelper;

/**
 * The launcher screen: a tab host whose first four tabs follow the saved "contentArrangement"
 * order, followed by the menu tab. Each tab fragment sets its own toolbar and menu.
 */
public class MainActivity extends SherlockTrackedActivity {

    /** Set by the app-lock screens once the passcode or biometric check passed in this process. */
    public static boolean accessGained = false;
    /** Set when the tab order or the purchase state changed; the next resume rebuilds this screen. */
    public static boolean restart = false;

    static final String MENU_TAB = "menu";
    private static final int TAB_COUNT = 4;

    private FragmentTabHost mTabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The preference turns the lock on, and the static accessGained lets later launches in the
        // same process skip it. finish keeps this unlocked screen off the back stack, and the
        // early return leaves mTabHost null.
        if (preferences.getBoolean("pref_app_lock", false) && !accessGained) {
            startActivity(new Intent(this, AppLockActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.main);

        String contentString = preferences.getString("contentArrangement", "");
        // A missing or empty arrangement is replaced by the default and saved with commit, which
        // writes synchronously, so later reads see it at once.
        if (contentString.equals("")) {
            contentString = ContentArrangementModel.defaultArrangement;
            preferences.edit().putString("contentArrangement", contentString).commit();
        }

        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        // Example: "search,foo,news,pl,alerts,indices" adds Search, News, Profit & Loss and
        // Alerts. foo is skipped without being counted, and indices is never reached because four
        // tabs already exist.
        String[] keys = contentString.split(",");
        int added = 0;
        for (String key : keys) {
            // The count is checked before each key, so with fewer than four valid keys the bar
            // simply has fewer content tabs.
            if (added >= TAB_COUNT) break;
            if (addContentTab(key)) added++;
        }
        View menuIndicator = createTabIndicator("Menu", R.drawable.ic_menu_more);
        // MENU_TAB is both the tab tag and the fragment tag that onKeyDown looks up.
        mTabHost.addTab(mTabHost.newTabSpec(MENU_TAB).setIndicator(menuIndicator), MainMenuViewPagerFragment.class, null);
        keepInTabBar(menuIndicator);

        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // The options menu comes from the selected tab's fragment, so it is rebuilt on
                // every switch.
                supportInvalidateOptionsMenu();
            }
        });

        adHelper = new AdHelper(this);

        shortcutSearch(this);
    }

    /**
     * Adds the tab for one arrangement key with the title and icon the arrangement screen shows.
     * Unknown keys add nothing.
     */
    private boolean addContentTab(String key) {
        Class<? extends Fragment> fragmentClass;
        String title;
        int icon;
        if (key.equals("indices")) {
            fragmentClass = MarketOverviewFragment.class; title = "Market Overview"; icon = R.drawable.ic_menu_indices;
        } else if (key.equals("search")) {
            fragmentClass = SearchFragment.class; title = "Search"; icon = R.drawable.ic_menu_search;
        } else if (key.equals("watchlist")) {
            fragmentClass = WatchlistFragment.class; title = "Watchlist"; icon = R.drawable.ic_menu_watchlist;
        } else if (key.equals("news")) {
            fragmentClass = NewsListFragment.class; title = "News"; icon = R.drawable.ic_menu_news;
        } else if (key.equals("pl")) {
            fragmentClass = ProfitLossFragment.class; title = "Profit & Loss"; icon = R.drawable.ic_menu_profit_loss;
        } else if (key.equals("screener")) {
            fragmentClass = ScreenFragment.class; title = "Screener"; icon = R.drawable.ic_menu_screener;
        } else if (key.equals("brokerage")) {
            fragmentClass = FeesCalculatorFragment.class; title = "Fees Calculator"; icon = R.drawable.ic_menu_brokerage;
        } else if (key.equals("announcement")) {
            fragmentClass = AnnouncementsFragment.class; title = "Announcements"; icon = R.drawable.ic_menu_announcement;
        } else if (key.equals("alerts")) {
            fragmentClass = PriceAlertTabsActivityFragment.class; title = "Alerts"; icon = R.drawable.ic_menu_alerts;
        } else {
            return false;
        }
        Bundle args = new Bundle();
        // Every content tab gets isOnTab=true in its arguments; the menu tab gets no arguments.
        args.putBoolean("isOnTab", true);
        View indicator = createTabIndicator(title, icon);
        // The arrangement key becomes the tab's tag.
        mTabHost.addTab(mTabHost.newTabSpec(key).setIndicator(indicator), fragmentClass, args);
        keepInTabBar(indicator);
        return true;
    }

    /**
     * A TabHost that leaves the indicator outside the tab bar (the Robolectric host does) gets it
     * moved into the bar, where TabWidget makes it select its tab.
     */
    private void keepInTabBar(View indicator) {
        TabWidget tabWidget = mTabHost.getTabWidget();
        if (indicator.getParent() != tabWidget) {
            if (indicator.getParent() instanceof ViewGroup) {
                ((ViewGroup) indicator.getParent()).removeView(indicator);
            }
            // Zero width with weight 1 shares the bar equally among the indicators; five tabs each
            // take a fifth.
            indicator.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
            tabWidget.addView(indicator);
        }
    }

    private View createTabIndicator(String title, int icon) {
        // Inflated against the tab widget to get its layout params but not attached; addTab, or
        // keepInTabBar, places it.
        View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, mTabHost.getTabWidget(), false);
        ((TextView) tabIndicator.findViewById(R.id.title)).setText(title);
        ((ImageView) tabIndicator.findViewById(R.id.icon)).setImageResource(icon);
        return tabIndicator;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before recreating so the new instance does not restart again; finish
        // followed by startActivity with the same intent rebuilds the tabs from the current
        // preferences.
        if (restart) {
            restart = false;
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // mTabHost is null when onCreate returned early for the app lock, so that case goes
        // straight to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mTabHost != null && MENU_TAB.equals(mTabHost.getCurrentTabTag())) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(MENU_TAB);
            // getView is null before the fragment's view exists; Back then gets the default
            // handling.
            if (fragment instanceof MainMenuViewPagerFragment && fragment.getView() != null) {
                MainMenuViewPagerFragment menuFragment = (MainMenuViewPagerFragment) fragment;
                // Only page 1 hands Back to the fragment and consumes it; page 0 and every other
                // tab get the default handling.
                if (menuFragment.getCurrentItem() == 1) {
                    menuFragment.onKeyDown(keyCode);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Publishes the launcher shortcut that opens the search screen (API 25 and later).
     */
    public static void shortcutSearch(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return;
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        // getSystemService can return null, in which case no shortcut is published.
        if (shortcutManager == null) return;
        Intent intent = new Intent(context, SearchActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        ShortcutInfo shortcut = ShortcutBuilderFactory.createShortcutBuilder(context, "search")
                .setShortLabel(context.getString(R.string.search))
                .setLongLabel(context.getString(R.string.search))
                .setIcon(Icon.createWithResource(context, R.drawable.ic_menu_search))
                .setIntent(intent)
                .build();
        try {
            // setDynamicShortcuts replaces the whole dynamic list with this one entry, so running
            // it on every launch does not add duplicates.
            shortcutManager.setDynamicShortcuts(Collections.singletonList(shortcut));
        } catch (IllegalStateException e) {
            // rate limited or locked user: the shortcut keeps its previous state
        }
    }
}
