/*
 * Feeds a view pager its tabs. Titles come from CONTENT, which the title-list constructor fills,
 * and pages come from mFragmentList, which callers fill through addFragment in the same order as
 * the titles. getCount and getPageTitle read CONTENT while getItem reads mFragmentList, so the two
 * lists must line up index for index. getItemPosition marks every page as changed so that
 * notifyDataSetChanged rebuilds them all, and restoreState stops a failed state restore from
 * escaping.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.helper.MyLog;

class StockDetailFragmentAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter {

    public static boolean financialListView = true;
    /**
     * Tab titles; their count is the page count, and the title at index i belongs to the page at
     * index i.
     */
    protected ArrayList<String> CONTENT = new ArrayList<String>();
    Context mContext;
    private String TAG = "FragmentPagerAdapter";
    private Stock stock;
    private String stockCode;
    Boolean isLoaded = false;

    int baseId = 0;
    @Override
    public int getIconResId(int arg0) {
        return 0;
    }

    public void setCount(int mcount) {
    }

    /**
     * Pages in tab order, appended by addFragment; getItem reads it at the same position that
     * indexes CONTENT.
     */
    private final List<Fragment> mFragmentList = new ArrayList<Fragment>();

    public void addFragment(Fragment fragment) {
        mFragmentList.add(fragment);
    }

    public void clearFragments() {
        mFragmentList.clear();
    }

    public StockDetailFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public StockDetailFragmentAdapter(FragmentManager supportFragmentManager,
                                      String stockCode) {
        super(supportFragmentManager);
        this.stockCode = stockCode;
    }

    public StockDetailFragmentAdapter(Context context,
                                      FragmentManager supportFragmentManager, Stock stock) {
        super(supportFragmentManager);
        this.mContext = context;
        this.stock = stock;
    }

    /**
     * Creates the adapter with the given tab titles.
     */
    public StockDetailFragmentAdapter(Context context,
                                      FragmentManager supportFragmentManager, Stock stock,
                                      ArrayList<String> tabsName) {
        super(supportFragmentManager);

        this.mContext = context;
        this.stock = stock;
        CONTENT.clear();
        CONTENT.addAll(tabsName);
        MyLog.i(TAG, "content StockDetailFragmentAdapter " + CONTENT);
    }

    boolean scrollToComments = false;

    @Override
    public int getCount() {
        return CONTENT.size();
    }

    /**
     * A position at or past the number of titles returns null. Any other position reads
     * mFragmentList directly, so if there are fewer fragments than titles it throws
     * IndexOutOfBoundsException here.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment f = null;
        Bundle args = new Bundle();
        Log.i(TAG, "CONTENT:" + CONTENT);

        if (position >= CONTENT.size()) {
            return f;
        }

        MyLog.i(TAG, "mFragmentList " + mFragmentList.size());

        return mFragmentList.get(position);
    }

    public int getItemCount() {
        return CONTENT.size();
    }

    @Override
    public int getItemPosition(Object object) {
        Log.i("getItemPosition", String.valueOf(super.getItemPosition(object)));
        // POSITION_NONE tells the pager that no page keeps its place, so notifyDataSetChanged
        // destroys every page and asks getItem again, and a replaced fragment list shows up.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return CONTENT.get(position);
    }

    public void setStock(Stock stock) {
        this.stock = stock;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // A failure while restoring saved pager state is logged here instead of propagating out of
        // the restore.
        try {
            super.restoreState(state, loader);
        } catch (Exception e) {
            MyLog.e(TAG, "Error restoring state", e);
        }
    }

}
