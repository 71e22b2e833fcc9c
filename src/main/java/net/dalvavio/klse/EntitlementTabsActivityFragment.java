/*
 * Builds a four-tab entitlements screen. It inflates its layout once, installs the layout's
 * toolbar as the activity's action bar, and fills a ViewPager with two
 * EntitlementsActivityFragment pages and two ShareChangeActivityFragment pages, each told which
 * list to show through a "type" argument. The inner adapter keeps pages and titles in two parallel
 * lists indexed by position, and TabLayout reads those titles once it is linked to the pager. The
 * root view is cached, so later onCreateView calls reuse it, and the ad helper is rebuilt against
 * that same view on configuration changes.
 */
package net.dalvavio.klse;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.helper.AdHelper;

public class EntitlementTabsActivityFragment extends SherlockTrackedFragment {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar toolbar;

    /**
     * Hosting activity, assigned in onCreateView; setupViewPager reads it, so it must be set
     * before that call.
     */
    private AppCompatActivity mContext;

    /**
     * Cached inflated layout, returned as-is on later onCreateView calls and handed to each new
     * AdHelper.
     */
    View rootView;

    /**
     * Tab order follows the order of the addFragment calls: Dividends, Upcoming Dividends, Share
     * Changes, Upcoming Share Changes. The adapter is built on the activity's fragment manager
     * rather than this fragment's child manager.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(mContext.getSupportFragmentManager());

        EntitlementsActivityFragment fragment1 = new EntitlementsActivityFragment();
        Bundle args1 = new Bundle();
        // The child fragment reads "type" to pick which list to request and which cache key to
        // use.
        args1.putString("type", "recent_dividends");
        fragment1.setArguments(args1);

        adapter.addFragment(fragment1, "Dividends");

        EntitlementsActivityFragment fragment2 = new EntitlementsActivityFragment();
        Bundle args2 = new Bundle();
        args2.putString("type", "upcoming_dividends");
        fragment2.setArguments(args2);
        adapter.addFragment(fragment2, "Upcoming Dividends");

        ShareChangeActivityFragment fragment3 = new ShareChangeActivityFragment();
        Bundle args3 = new Bundle();
        args3.putString("type", "recent_share_changes");
        fragment3.setArguments(args3);
        adapter.addFragment(fragment3, "Share Changes");

        ShareChangeActivityFragment fragment4 = new ShareChangeActivityFragment();
        Bundle args4 = new Bundle();
        args4.putString("type", "upcoming_share_changes");
        fragment4.setArguments(args4);
        adapter.addFragment(fragment4, "Upcoming Share Changes");

        viewPager.setAdapter(adapter);
    }

    /**
     * addFragment appends to both lists together, so index i in each refers to the same page;
     * valid positions run from 0 to getCount() - 1.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The old helper is destroyed before its replacement is created, so only one helper stays
        // attached to rootView.
        adHelper.destroy();
        adHelper = new AdHelper(this, rootView, false);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        // A view that was already built is returned without reinflating or adding pages a second
        // time.
        if (rootView != null) {
            return rootView;
        }

        mContext = (AppCompatActivity) getActivity();

        rootView = inflater.inflate(R.layout.fragment_entitlement_tabs, container, false);

        toolbar = rootView.findViewById(R.id.toolbar);
        // Installing the toolbar first makes getSupportActionBar below return this toolbar's bar.
        mContext.setSupportActionBar(toolbar);

        mContext.setTitle("Entitlements");
        mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = rootView.findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = rootView.findViewById(R.id.tabs);
        // Linking happens after setAdapter, so the tabs are built from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);

        adHelper = new AdHelper(this, rootView, false);

        return rootView;
    }

}
