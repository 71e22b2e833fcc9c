/*
 * Hosts a three-page swipe view for discussions inside the activity's toolbar. onCreateView
 * inflates the layout once and caches it. onViewCreated then attaches a SamplePagerAdapter to the
 * ViewPager, links the TabLayout to it, installs the layout's toolbar as the activity's action
 * bar, and keeps the title in step with the selected tab. Menu creation and item clicks go to
 * currentFragment when it is non-null. mContext, captured in onCreateView, is shared by
 * onViewCreated, the tab listener and the adapter, so it must be set before the adapter builds a
 * page.
 */
package net.dalvavio.klse;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

import net.dalvavio.klse.rest.UserModel;

public class SocialActivityFragment extends SherlockTrackedFragment {
    static final String LOG_TAG = "ScreenFragment";

    AppCompatActivity mContext;
    private TabLayout mSlidingTabLayout;
    private ViewPager mViewPager;
    Fragment currentFragment;

    private View rootView;

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Log.i(LOG_TAG, "onCreateOptionsMenu");
        if (currentFragment != null) {
            currentFragment.onCreateOptionsMenu(menu, inflater);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The host activity is re-read on every call, even when the cached view is returned, so
        // mContext follows the activity the fragment is attached to now.
        mContext = (AppCompatActivity) this.getActivity();
        // A later call returns the view inflated the first time instead of inflating again,
        // keeping the same ViewPager and tabs.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.layout_discussion_list, container, false);

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (currentFragment != null) {
            currentFragment.onOptionsItemSelected(item);

        }
        // Returns false whatever the child fragment reports, so the item is not marked as handled
        // here.
        return false;
    }

    public void onResume() {
        super.onResume();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mViewPager = view.findViewById(R.id.view_pager);
        SamplePagerAdapter mPagerAdapter = new SamplePagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);


        mSlidingTabLayout = view.findViewById(R.id.sliding_tab);
        // setupWithViewPager builds the tabs from the adapter, three here since getCount returns
        // 3, so the getTabAt calls below must come after it; getPageTitle returns null, so the
        // icons are the only tab labels.
        mSlidingTabLayout.setupWithViewPager(mViewPager);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.detail_toolbar);
        mContext.setSupportActionBar(toolbar);
        mContext.getSupportActionBar().show();
        mContext.getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Any host whose fully qualified class name contains ".MainActivity" keeps the up arrow
        // hidden.
        if(!mContext.getClass().getName().contains(".MainActivity")){
            //not mainactivity
            mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Sets the title for tab 0, which starts selected; the listener is added below and only
        // reacts to later selections.
        mContext.getSupportActionBar().setTitle("Discussion");
        mSlidingTabLayout.getTabAt(0).setIcon(R.drawable.ic_business_white_24dp);
        mSlidingTabLayout.getTabAt(1).setIcon(R.drawable.ic_people_white_24dp);
        mSlidingTabLayout.getTabAt(2).setIcon(R.drawable.ic_account_circle_white_24dp);


        mSlidingTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getPosition()==0){
                    mContext.getSupportActionBar().setTitle("Discussion");
                }

                if(tab.getPosition()==1){
                    mContext.getSupportActionBar().setTitle("Follows");
                }
                if(tab.getPosition()==2){
                    mContext.getSupportActionBar().setTitle("My discussion");

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    class SamplePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Keeps the last fragment built for each position; a rebuilt position overwrites its
         * entry, and nothing here removes entries.
         */
        public Map<Integer, Fragment> fragments = new HashMap();

        public SamplePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Every call builds a fresh fragment, records it in fragments and invalidates the
            // activity's options menu so the menu is rebuilt.
            if (position == 0) {
                Fragment fragment = new DiscussionsActivityFragment();
                fragments.put(position, fragment);
                mContext.invalidateOptionsMenu();
                return fragment;
            } else if (position == 1) {
                Fragment fragment = new TimelineActivityFragment();
                fragments.put(position, fragment);
                mContext.invalidateOptionsMenu();
                return fragment;
            } else {
                // Position 2, like any position other than 0 or 1, gets the user comments page,
                // with String.valueOf of UserModel.id(mContext) passed under the "user_id"
                // argument.
                Fragment fragment = new UserCommentsActivityFragment();

                Bundle bundle = new Bundle();
                bundle.putString("user_id", String.valueOf(UserModel.id(mContext)));

                fragment.setArguments(bundle);

                fragments.put(position, fragment);
                mContext.invalidateOptionsMenu();
                return fragment;
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, final int position, Object fragment) {
            // Only logs the position of the page being removed.
            Log.i(LOG_TAG, "destroyItem() [position: " + position + "]");
        }
    }

}
