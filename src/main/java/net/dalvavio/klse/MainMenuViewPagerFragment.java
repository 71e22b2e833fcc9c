/*
 * Shows a two-tab home screen, with a main menu fragment at position 0 and a notifications
 * fragment at position 1, in a ViewPager with a sliding tab strip, and builds the toolbar's
 * options menu. onCreateView makes the layout's toolbar the action bar and turns on the options
 * menu. onViewCreated assigns mViewPager and the adapter, which changeTab, getCurrentItem,
 * onKeyDown and the notification action read. onResume fetches the unread count into notif_count
 * and invalidates the menu so onCreateOptionsMenu redraws the badge. The static pageCount decides
 * both the tab count and whether the notification action exists.
 */
package net.dalvavio.klse;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.view.ui.widget.SlidingTabLayout;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.dalvavio.klse.alert.TestNotificationActivity;
import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.DeviceHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.rest.RestNotification;
import net.dalvavio.klse.rest.RestSettings;
import net.dalvavio.klse.rest.RestWatchlist;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;
import net.dalvavio.klse.settings.MySettingsActivity;
import net.dalvavio.klse.test.FileUploadActivity;

public class MainMenuViewPagerFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Static, so it is shared by every instance and read by the adapter's getCount,
     * onCreateOptionsMenu and changeTab. A value of 1 shows only the main menu tab, hides the
     * notification action and makes changeTab do nothing.
     */
    public static int pageCount = 2;
    static final String LOG_TAG = "ScreenFragment";
    /**
     * Latest fragment looked up from the adapter by changeTab, onPageSelected or the unread-count
     * callback.
     */
    Fragment currentFragment;
    /**
     * Host activity, cast in both onCreate and onCreateView. A host that is not an
     * AppCompatActivity fails here with ClassCastException.
     */
    AppCompatActivity mContext;
    /**
     * Stays null until requestReviewFlow succeeds in onCreate. Until then the "Like app?" item (id
     * 11) does nothing.
     */
    ReviewInfo reviewInfo;
    ReviewManager reviewManager;
    public View rootView;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    private ViewPager mViewPager;
    private SlidingTabLayout mSlidingTabLayout;
    MainMenuViewPagerAdapter viewPagerAdapter;
    /**
     * Unread notification count from the most recent onResume fetch, reset to 0 on error. It
     * decides whether the badge shows and whether changeTab reloads notifications.
     */
    public int notif_count = 0;

    public MainMenuViewPagerFragment ()
    {
    }

    /**
     * Packs both strings into the argument bundle, which onCreate reads back into mParam1 and
     * mParam2.
     */
    public static MainMenuViewPagerFragment newInstance(String param1, String param2) {
        MainMenuViewPagerFragment fragment = new MainMenuViewPagerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Toggles between the two tabs. Example: on tab 0 with notif_count 3, it moves to tab 1,
     * fetches that page's fragment and calls getDataFromApi(0) on it. On tab 1 it simply returns
     * to tab 0. With a single page it returns at once.
     */
    public void changeTab ()
    {
        if (pageCount == 1) return;
        if (mViewPager.getCurrentItem() == 0)
        {
            mViewPager.setCurrentItem(1);
            if (notif_count > 0)
            {
                // FragmentPagerAdapter.instantiateItem returns the fragment already registered for
                // this position if one exists, and otherwise creates one through getItem.
                currentFragment = (Fragment) viewPagerAdapter.instantiateItem(mViewPager,
                        mViewPager.getCurrentItem());
                if (currentFragment != null)
                {
                    if (currentFragment instanceof NotificationsActivityFragment)
                    {
                        ((NotificationsActivityFragment)currentFragment).getDataFromApi(0);
                    }
                }
            }
        }
        else
        {
            mViewPager.setCurrentItem(0);
        }
    }

    /**
     * Only valid after onViewCreated has assigned mViewPager.
     */
    public int getCurrentItem ()
    {
        return mViewPager.getCurrentItem();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        mContext = (AppCompatActivity)getActivity();

        // For this package name the tab count is set to 2 before the menu and adapter read it.
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev"))
        {
            UserModel.isLogin(mContext);
            pageCount = 2;
        }
        //request the in app review flow up front
        reviewManager = ReviewManagerFactory.create(mContext);
        // Requests the review flow early so a ReviewInfo is ready by the time the user taps "Like
        // app?". If the request fails, reviewInfo stays null and that item has no effect.
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                MyLog.i("InAppReview", "In App Review flow start complete");
                reviewInfo = task.getResult();
            } else {
                // There was some problem, continue regardless of the result.
                MyLog.d("InAppReview", "In App Review flow failed");
            }
        });

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Submenu with id 10 that holds every item added to more_menu below. Its own item gets the
        // overflow icon further down.
        SubMenu more_menu = menu.addSubMenu(Menu.NONE, 10, 1, "More");

        if (pageCount == 2)
        {
            // Notification action with a custom badged view, id 2. Taps on that view reach the
            // click listener set below, and onOptionsItemSelected has no case for id 2.
            MenuItem notificationsItem = menu.add(Menu.NONE, 2, 1, "Notifications")
                    .setActionView(R.layout.menu_item_badged)
                    .setIcon(R.drawable.ic_notifications_white_24px)
                    .setIntent(new Intent(mContext, NotificationsActivity.class));

            View actionView = notificationsItem.getActionView();

            // Shows the count on the badge when positive, for example notif_count 5 gives "5", and
            // hides it otherwise, including after a fetch error that set 0.
            if (notif_count > 0)
            {
                ((TextView)actionView.findViewById(R.id.notif_badge)).setText(String.valueOf(notif_count));
                ((TextView)actionView.findViewById(R.id.notif_badge)).setVisibility(View.VISIBLE);
            }
            else
            {
                ((TextView)actionView.findViewById(R.id.notif_badge)).setVisibility(View.GONE);
            }

            notificationsItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

            // Highlights the action when the notifications tab is current. onPageSelected
            // invalidates the menu on every page change, so the highlight follows the selected
            // tab.
            if (mViewPager.getCurrentItem() == 1)
            {
                actionView.setBackgroundColor(Color.parseColor("#303030"));
                ColorFilter lightColorFilter = new LightingColorFilter(Color.rgb(241, 131, 51), Color.rgb(241, 131, 51));
                ((AppCompatImageView)actionView.findViewById(R.id.notionView)).setColorFilter(lightColorFilter);
            }
            else
            {
                ((AppCompatImageView)actionView.findViewById(R.id.notionView)).clearColorFilter();
            }

            actionView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) {
                    changeTab();
                }
            });
        }



        User user = new User(mContext);
        user.getStoredGoogleUserModel();
        boolean showAdFree = RestSettings.isEnabled;

        // Items with id 1 carry an Intent, and onOptionsItemSelected launches whatever Intent the
        // tapped item holds. Their visibility depends on login state, package name, version name,
        // user id or tester status.
        if (UserModel.isLogin(mContext)) more_menu.add(Menu.NONE, 1, 0, "Saved").setIcon(R.drawable.ic_bookmark_white_18px).setIntent(new Intent(mContext, SaveActivity.class));
        more_menu.add(Menu.NONE, 1, 0, getString(R.string.contact)).setIcon(R.drawable.ic_email_white_24px).setIntent(new Intent(mContext, ContactActivity.class));
        more_menu.add(Menu.NONE, 1, 0, "Screen Arrangement").setIcon(R.drawable.ic_format_list_bulleted_white_24dp).setIntent(new Intent(mContext, ContentArrangementActivity.class));
        more_menu.add(Menu.NONE, 1, 0, getString(R.string.action_settings)).setIcon(R.drawable.ic_settings_white_24px).setIntent(new Intent(mContext, MySettingsActivity.class));
        more_menu.add(Menu.NONE, 1, 0, getString(R.string.action_about)).setIcon(R.drawable.ic_info_white_24px).setIntent(new Intent(mContext, AboutActivity.class));
        more_menu.add(Menu.NONE, 1, 0, "Donation (Remove AD)").setIcon(R.drawable.ic_attach_money_white_24px).setIntent(new Intent(mContext, InAppBillingActivity.class));
        if (UserModel.isLogin(mContext)) more_menu.add(Menu.NONE, 1, 0, "Real-time Plans").setIcon(R.drawable.ic_star_white_24px).setIntent(new Intent(mContext, RewardVideoDataPlanActivity.class));
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) if (UserModel.isLogin(mContext)) more_menu.add(Menu.NONE, 1, 0, "Reward Video").setIcon(R.drawable.ic_redeem_white_24px).setIntent(new Intent(mContext, RewardVideoActivity.class));
        // Id 11 has no Intent and is handled by the in-app review case. It appears only when Play
        // Services are available and the user is a realtime subscriber.
        if (Helper.checkPlayServices(mContext) && SettingsHelper.isRealtimeSubscriber(mContext))more_menu.add(Menu.NONE, 11, 0, "Like app?").setIcon(R.drawable.ic_star_white_24px);
        // Shown only when the stored user id equals 1, as is the next item.
        if (UserModel.id(mContext) == 1) more_menu.add(Menu.NONE, 1, 0, "Ad Test").setIntent(new Intent(mContext, AdTesting.class));
        if (UserModel.id(mContext) == 1) more_menu.add(Menu.NONE, 1, 0, "Donation 2").setIntent(new Intent(mContext, InAppBillingActivityBak.class));
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) {
            Bundle pagerExtras = new Bundle();
            pagerExtras.putBoolean("showPager", true);
            more_menu.add(Menu.NONE, 1, 0, "Watchlist with Pager").setIntent(new Intent(mContext, WatchlistActivity.class)
                            .putExtras(pagerExtras));
        }
        // Id 112 has no Intent and is handled by the cache-clearing case in onOptionsItemSelected.
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) more_menu.add(Menu.NONE, 112, 0, "Clear Glide cache");
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) more_menu.add(Menu.NONE, 1, 0, "Watchlist Pager").setIntent(new Intent(mContext, WatchlistPagerActivity.class));

        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) more_menu.add(Menu.NONE, 1, 0, "Settings Compat").setIntent(new Intent(mContext, MySettingsActivity.class));
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) more_menu.add(Menu.NONE, 1, 0, "Login Manual").setIntent(new Intent(mContext, LoginManualActivity.class));

        // Also shown when the app's version name contains "b", not only for this package name.
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev") || DeviceHelper.getAppVersionName(mContext).contains("b")) more_menu.add(Menu.NONE, 1, 0, "Test").setIntent(new Intent(mContext, Test2Activity.class));
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) more_menu.add(Menu.NONE, 1, 0, "TestNotification").setIntent(new Intent(mContext, TestNotificationActivity.class));
        // Shown for a version name containing "b", for this package name, or when AdHelper reports
        // a tester.
        if (DeviceHelper.getAppVersionName(mContext).contains("b") || mContext.getPackageName().equals("net.dalvavio.klse.dev") || AdHelper.isTester(mContext)) more_menu.add(Menu.NONE, 1, 0, "Dev Options").setIntent(new Intent(mContext, HostActivity.class));
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) {
            Bundle stockExtras = new Bundle();
            stockExtras.putString("Stock_Code", "5983");
            more_menu.add(Menu.NONE, 1, 0, "Stock Fragment").setIntent(new Intent(mContext, StockDetailActivity.class)
                .putExtras(stockExtras));
        }
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) more_menu.add(Menu.NONE, 1, 0, "Stock View Pager").setIntent(new Intent(mContext, StockViewpagerActivity.class));
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) more_menu.add(Menu.NONE, 1, 0, "Post Edit").setIntent(new Intent(mContext, PostEditActivity.class));
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) more_menu.add(Menu.NONE, 1, 0, "Chart").setIntent(new Intent(this.mContext, WebViewActivity.class)
                .putExtra("url", "https://mobapp.chartsite.example/api/chart.php?code=6947&period=1d")
                .putExtra("title", "test"));
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) more_menu.add(Menu.NONE, 1, 0, "Financial Chart").setIntent(new Intent(this.mContext, StockFinancialChart.class));
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) more_menu.add(Menu.NONE, 1, 0, "Tabs").setIntent(new Intent(this.mContext, EntitlementTabsActivity.class));
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) more_menu.add(Menu.NONE, 1, 0, "Notifications").setIntent(new Intent(this.mContext, NotificationsActivity.class));
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) more_menu.add(Menu.NONE, 1, 0, "News").setIntent(new Intent(this.mContext, NewsActivity.class));
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) more_menu.add(Menu.NONE, 1, 0, "Search").setIntent(new Intent(this.mContext, SearchBarActivity.class));
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) more_menu.add(Menu.NONE, 1, 0, "Navigation Drawer").setIntent(new Intent(this.mContext, NavigationDrawerActivity.class));
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) more_menu.add(Menu.NONE, 1, 0, "Interstitial Ad").setIntent(new Intent(this.mContext, InterstitialAdActivity.class));
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) more_menu.add(Menu.NONE, 1, 0, "Dynamic List").setIntent(new Intent(this.mContext, RecentFinancialReportsTestActivity.class));
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) more_menu.add(Menu.NONE, 1, 0, "User Comments").setIntent(new Intent(this.mContext, UserCommentsActivity.class));
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) more_menu.add(Menu.NONE, 1, 0, "User Timeline").setIntent(new Intent(this.mContext, TimelineActivity.class));
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) more_menu.add(Menu.NONE, 1, 0, "Social Activity").setIntent(new Intent(this.mContext, SocialActivity.class));
        // Id 111 has no Intent and triggers a debug post of the watchlist JSON.
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) more_menu.add(Menu.NONE, 111, 0, "Post Watchlist Json");
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) more_menu.add(Menu.NONE, 1, 0, "File Upload").setIntent(new Intent(this.mContext, FileUploadActivity.class));
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) more_menu.add(Menu.NONE, 1, 0, "Comment History").setIntent(new Intent(this.mContext, CommentHistoryActivity.class));
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) more_menu.add(Menu.NONE, 1, 0, "User tabs").setIntent(new Intent(this.mContext, UserSocialTabsActivity.class));
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) more_menu.add(Menu.NONE, 1, 0, "Posts").setIntent(new Intent(this.mContext, PostsActivity.class));
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) more_menu.add(Menu.NONE, 1, 0, "i3parser").setIntent(new Intent(this.mContext, I3Parser.class));
        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) more_menu.add(Menu.NONE, 1, 0, "Mute Test").setIntent(new Intent(this.mContext, MuteTestActivity.class));

        // getItem on a SubMenu returns the "More" item itself, which always shows as an action.
        MenuItem moreItem = more_menu.getItem();
        moreItem.setIcon(R.drawable.ic_more_vert_white_24px);
        moreItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reassigned here because a retained fragment can get new views for a new host activity.
        mContext = (AppCompatActivity)getActivity();
        // Keeps this fragment instance and its fields, such as notif_count, across configuration
        // changes.
        setRetainInstance(true);
        rootView = inflater.inflate(R.layout.fragment_view_pager, container, false);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);

        // Installs the layout's toolbar as the action bar so the items built in
        // onCreateOptionsMenu appear on it.
        mContext.setSupportActionBar(toolbar);
        mContext.getSupportActionBar().show();
        mContext.getSupportActionBar().setDisplayShowTitleEnabled(true);
        mContext.getSupportActionBar().setLogo(R.drawable.ic_reorder_white_24px);
        mContext.getSupportActionBar().setDisplayShowHomeEnabled(true);

        setHasOptionsMenu(true);

        // Forces the menu to be rebuilt now that options are enabled, so onCreateOptionsMenu runs
        // for this fragment.
        mContext.supportInvalidateOptionsMenu();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Remove all views from the rootView's parent before destruction
        if (rootView != null) {
            ViewGroup parentViewGroup = (ViewGroup)rootView.getParent();
            if (parentViewGroup != null) {
                // Clears every child of the container holding rootView, without requesting a
                // layout pass.
                parentViewGroup.removeAllViewsInLayout();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Back on the notifications tab returns to tab 0. Back on tab 0 and every other key do nothing
     * here.
     */
    public void onKeyDown(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (mViewPager.getCurrentItem() == 1)
            {
                changeTab();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so any id is reported as handled, including ids with no
        // case.
        super.onOptionsItemSelected(item);
        // Handle item selection
        switch (item.getItemId()) {
            case 0:
                mContext.openOptionsMenu();
                break;
            case 1:
                // startFragmentActivity returns quietly when the item has no Intent.
                startFragmentActivity(this, item.getIntent());
                break;
            case 11:
                // Launches only once a ReviewInfo has arrived. The completion toast appears
                // whatever the user did in the flow.
                if (reviewInfo != null)
                    reviewManager.launchReviewFlow(mContext, reviewInfo).addOnCompleteListener(task -> {
                        // The flow has finished. The API does not indicate whether the user
                        // reviewed or not, or even whether the review dialog was shown. Thus, no
                        // matter the result, we continue our app flow.
                        Toast.makeText(mContext, "In App Rating complete", Toast.LENGTH_LONG).show();
                        MyLog.i("InAppReview", "In App Rating complete");
                    });
                break;
            case 111:
                (new RestWatchlist(mContext)).sendJsonForDebug ();
                break;
            case 112:
                // Glide's clearDiskCache must not run on the main thread, so a one-off
                // single-thread executor runs it. shutdown lets that queued task finish but
                // accepts no new ones.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(() -> {
                    // Runs off the main thread

                    Glide.get(mContext).clearDiskCache();
                });
                executor.shutdown();
                break;
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the unread count asynchronously on each resume, so the badge reflects changes
        // made while the screen was hidden.
        final RestNotification restNotification = new RestNotification(mContext);
        restNotification.get_notif_count(new RestNotification.GetUnread() {
            @Override
            public void onError(int error) {

                // Zero hides the badge on the next menu rebuild.
                notif_count = 0;
            }

            @Override
            public void onGetUnreadCompleted(int response_code) {
                notif_count = response_code;
                // Rebuilds the menu so onCreateOptionsMenu redraws the badge with the new count.
                mContext.supportInvalidateOptionsMenu();
                // On the notifications tab with unread items, refreshes currentFragment to the
                // fragment registered at that position.
                if (mViewPager.getCurrentItem() == 1)
                {
                    if (notif_count > 0)
                    {
                        currentFragment = (Fragment) viewPagerAdapter.instantiateItem(mViewPager,
                                mViewPager.getCurrentItem());
                    }
                }
            }
        });
        // Runs immediately with the previous count, before the fetch above completes.
        mContext.supportInvalidateOptionsMenu();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        /** Getting a reference to ViewPager from the layout */

        mViewPager = (ViewPager) view.findViewById(R.id.pager);

        /** Setting the pagerAdapter to the pager object */

        viewPagerAdapter = new MainMenuViewPagerAdapter(getChildFragmentManager());
        // The adapter uses the child fragment manager, so the tab fragments are nested under this
        // fragment.
        mViewPager.setAdapter(viewPagerAdapter);

        /**Getting a reference to SlidingTabLayout from the layout */

        mSlidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);

        /** Making the SlidingTabLayout occupy the whole space of the screen, default behaviour is fixed */

        mSlidingTabLayout.setDistributeEvenly(true);

        /** Setting the ViewPager For the SlidingTabLayout */

        mSlidingTabLayout.setViewPager(mViewPager);

        // Page changes retitle the activity and rebuild the menu, which moves the notification
        // highlight.
        mSlidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                Log.i(LOG_TAG, "onPageSelected: " + String.valueOf(position));

                // The map only holds fragments that getItem created. For position 1 the value is
                // then replaced by the adapter's registered fragment.
                currentFragment = viewPagerAdapter.fragments.get(position);
                mContext.supportInvalidateOptionsMenu();
                if (position == 1)
                {
                    // Tells the notifications fragment it has become the visible tab.
                    currentFragment = (Fragment) viewPagerAdapter.instantiateItem(mViewPager,
                            mViewPager.getCurrentItem());
                    if (currentFragment != null)
                    ((NotificationsActivityFragment)currentFragment).becomeVisible ();
                    else Log.i ("main", "fragment 1 is null");
                }

                // Titles match getPageTitle for position 0. Position 1 uses the singular
                // "Notification" here.
                if ( position == 0)
                {
                    mContext.setTitle( "KLSE Screener");
                }
                else if (position == 1)
                {
                    mContext.setTitle( "Notification");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Central launcher for menu Intents. The log line runs before the null check, and a null
     * Intent is ignored.
     */
    public static void startFragmentActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

    /**
     * Supplies the pages. FragmentPagerAdapter calls getItem only when no fragment is registered
     * for a position yet, and getCount follows the static pageCount.
     */
    private class MainMenuViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Maps position to the fragment created for it, filled only inside getItem.
         */
        public Map<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();
        public MainMenuViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            Log.i(LOG_TAG, "destroyItem() [position: " + position + "]");
        }
        /**
         * Position 0 gets the main menu title, and any other position gets "Notifications".
         */
        @Override
        public CharSequence getPageTitle(int position) {
            // Generate title based on item position
            if (position == 0)
                return "KLSE Screener";
            else
                return "Notifications";
        }


        @Override
        public int getCount() {
            return pageCount;
        }

        /**
         * Position 0 builds the main menu fragment, and every other position builds the
         * notifications fragment.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0)
            {
                Fragment screenFragment = MainMenuFragment.newInstance(true);
                Bundle b = new Bundle();
                b.putBoolean("isOnTab", true);
                // setArguments replaces whatever arguments newInstance may have attached, so only
                // isOnTab=true remains.
                screenFragment.setArguments(b);

                fragments.put(position, screenFragment);
                // Rebuilds the menu as each page is created, since the notification action's look
                // depends on the pager state.
                mContext.supportInvalidateOptionsMenu();
                return screenFragment;
            }

            NotificationsActivityFragment screenFragment = NotificationsActivityFragment.newInstance(true);
            Bundle b = new Bundle();
            b.putBoolean("isOnTab", true);
            screenFragment.setArguments(b);

            // Gives the notifications fragment a reference back to this pager fragment.
            screenFragment.mainMenuViewPagerFragment = MainMenuViewPagerFragment.this;

            fragments.put(position, screenFragment);
            mContext.supportInvalidateOptionsMenu();
            Log.i("Pager", "1" + " loaded");
            return screenFragment;


        }

    }



    /**
     * Callback type for mListener, which onDetach clears.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
