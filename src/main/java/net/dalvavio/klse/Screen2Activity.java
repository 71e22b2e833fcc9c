/*
 * Sets up a two-tab pager, titled "Stock" and "Warrant", with a SlidingTabLayout spreading the
 * tabs evenly across its width. The pager adapter builds a ScreenerWarrantFragment for every
 * position, so both tabs hold the same kind of page and differ only in title. The tab strip has to
 * be given the pager after the pager has its adapter, because it builds its tabs from the
 * adapter's count and titles.
 */
package net.dalvavio.klse;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.view.ui.widget.SlidingTabLayout;

public class Screen2Activity extends AppCompatActivity {

    static final String LOG_TAG = "SlidingTabsBasicFragment";

    private ViewPager mViewPager;
    private SlidingTabLayout mSlidingTabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.MyMaterialThemeLight);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_screener);

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewPager.setAdapter(new SamplePagerAdapter(getSupportFragmentManager()));

        mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        // Evenly distributed tabs share the strip's width equally instead of sizing to their
        // titles.
        mSlidingTabLayout.setDistributeEvenly(true);

        mSlidingTabLayout.setViewPager(mViewPager);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screener, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        mViewPager.setAdapter(new SamplePagerAdapter(getSupportFragmentManager()));

        mSlidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setDistributeEvenly(true);

        mSlidingTabLayout.setViewPager(mViewPager);
    }

    class SamplePagerAdapter extends FragmentStatePagerAdapter {

        public SamplePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            Log.i(LOG_TAG, "destroyItem() [position: " + position + "]");
        }

        @Override
        public Fragment getItem(int position) {
            // Each position gets a new ScreenerWarrantFragment, so "Stock" and "Warrant" show the
            // same kind of fragment.
            return ScreenerWarrantFragment.newInstance(true);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 is "Stock"; every other position, which here can only be 1, is "Warrant".
            if (position == 0) {
                return "Stock";
            } else {
                return "Warrant";
            }
        }

        @Override
        public int getCount() {
            // This fixed count of 2 is what makes the strip show exactly two tabs.
            return 2;
        }

    }
}
