/*
 * Serves pager pages built from four fixed words, each page a TestFragment titled with its word
 * and given no icon. Positions wrap modulo four, so position 5 gives 5 % 4 = 1, the word "Is".
 * setCount lets callers show between one and ten pages.
 */
package net.dalvavio.klse;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;

class TestFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
  protected static final String[] CONTENT = new String[] { "This", "Is", "A", "Test", };
  private int mCount = CONTENT.length;

  public TestFragmentAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override
  public Fragment getItem(int position) {
    return TestFragment.newInstance(CONTENT[position % CONTENT.length]);
  }
  
  @Override 
  public int getCount() {
   return mCount;
  }
  
  @Override 
  public CharSequence getPageTitle(int position) {
  	return CONTENT[position % CONTENT.length];
  }
  
  @Override 
  public int getIconResId(int index) {
  	return 0;
  }
  
  
  public void setCount(int count) {
   // Counts outside 1 to 10 are ignored, leaving the page count unchanged.
   if (count > 0 && count <= 10) {
    mCount = count;
    notifyDataSetChanged();
   }
  }


}
