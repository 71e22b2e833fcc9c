/*
 * Splits the comma-separated extras into parallel code and name arrays, finds the index of the
 * opening code, and gives the pager an adapter that builds one detail fragment per code with that
 * code (and name, if any) as arguments. The page count is the number of codes; names may be fewer,
 * and pages past the names' end show the code as title.
 */
package net.dalvavio.klse;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stock detail pages side by side: one StockDetailActivityFragment per code of the comma-separated
 * extras "codes" / "names", swiped with a ViewPager (layout activity_stock_viewpager), opening on
 * "Stock_Code". Without a list it shows the one stock.
 */
public class StockViewpagerActivity extends SherlockTrackedFragmentActivity {
    String TAG = "StockViewpager";
    String[] codes;
    String[] names;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme is in place when the window is created.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_stock_viewpager);

        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        String code = extras.getString("Stock_Code", "");
        String codesList = extras.getString("codes", "");
        String namesList = extras.getString("names", "");

        // Example: codes "A,B,C" with Stock_Code "B" gives three pages, and the loop below picks
        // start 1. Without a list the single page uses Stock_Code, which may be the empty string.
        codes = codesList.equals("") ? new String[]{code} : codesList.split(",");
        names = namesList.equals("") ? new String[0] : namesList.split(",");

        // If the code is not in the list, the pager opens on the first page.
        int start = 0;
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equals(code)) {
                start = i;
                break;
            }
        }

        ViewPager pager = findViewById(R.id.stock_detail_view_pager);
        pager.setAdapter(new StockPagerAdapter(getSupportFragmentManager()));
        pager.setCurrentItem(start);
    }

    private class StockPagerAdapter extends FragmentStatePagerAdapter {
        StockPagerAdapter(FragmentManager fm) {
            // Only the visible page is resumed; the others are held at the started state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            args.putString("Stock_Code", codes[position]);
            // A missing name is left out of the arguments instead of passing null.
            if (position < names.length) {
                args.putString("Stock_Name", names[position]);
            }
            StockDetailActivityFragment fragment = new StockDetailActivityFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return codes.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position < names.length ? names[position] : codes[position];
        }
    }
}
