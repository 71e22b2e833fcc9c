/*
 * Screener screen: a two-tab pager with a filter fragment on "Stock" and a ScreenerWarrantFragment
 * on "Warrant", plus a toolbar it installs on the hosting activity. The pager adapter records
 * every fragment it creates by position. The page-change listener uses that record to track the
 * visible page, and option-menu selections are forwarded to that page.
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

import com.google.view.ui.widget.SlidingTabLayout;

import java.util.HashMap;
import java.util.Map;

public class ScreenFragment extends SherlockTrackedFragment {

    static final String LOG_TAG = "ScreenFragment";

    private ViewPager mViewPager;
    private SlidingTabLayout mSlidingTabLayout;

    private View rootView;
    SamplePagerAdapter viewPagerAdapter;
    AppCompatActivity mContext;
    Fragment currentFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = (AppCompatActivity) getActivity();

        // When the view is created again, the same root view is returned, so the pager, tabs and
        // toolbar are set up only once per fragment instance. mContext is still refreshed above.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_screener, container, false);

        mViewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        viewPagerAdapter = new SamplePagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(viewPagerAdapter);

        mSlidingTabLayout = (SlidingTabLayout) rootView.findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setDistributeEvenly(true);

        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i(LOG_TAG, "onPageSelected: " + String.valueOf(position));

                // Looked up in the map filled by getItem. If the adapter has not built that
                // position in this instance, the result is null and options go nowhere.
                currentFragment = viewPagerAdapter.fragments.get(position);

                Log.i(LOG_TAG, "hell");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.my_awesome_toolbar);
        mContext.setSupportActionBar(toolbar);
        mContext.getSupportActionBar().show();
        mContext.getSupportActionBar().setHomeButtonEnabled(true);
        // The up arrow is shown unless the host activity's class name contains ".MainActivity".
        if (!mContext.getClass().getName().contains(".MainActivity")) {
            mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mContext.getSupportActionBar().setTitle("Screener");

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Log.i(LOG_TAG, "onCreateOptionsMenu");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.i(LOG_TAG, "onOptionsItemSelected");

        // Before any page selection, currentFragment is null and the item is not forwarded. The
        // method returns true whether or not a page handled the item.
        if (currentFragment != null) {
            currentFragment.onOptionsItemSelected(item);
        }

        return true;
    }

    class SamplePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The last fragment created for each position; a later getItem call for the same position
         * replaces the entry.
         */
        public Map<Integer, Fragment> fragments = new HashMap<>();

        public SamplePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            Log.i(LOG_TAG, "destroyItem() [position: " + position + "]");
        }

        @Override
        public Fragment getItem(int position) {
            Log.i(LOG_TAG, "getItem " + position);

            // Position 0 is the filter page; any other position gets the warrant screener.
            if (position == 0) {
                FilterFragment filterFragment = FilterFragment.newInstance(true);
                fragments.put(position, filterFragment);
                return filterFragment;
            } else {
                ScreenerWarrantFragment screenerWarrantFragment = ScreenerWarrantFragment.newInstance(true);
                fragments.put(position, screenerWarrantFragment);
                return screenerWarrantFragment;
            }

        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "Stock";
            } else {
                return "Warrant";
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i(LOG_TAG, "onResume");
    }

}
