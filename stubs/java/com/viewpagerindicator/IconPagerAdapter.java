// Stand-in for ViewPagerIndicator's IconPagerAdapter (library not served): a pager adapter that can name an icon per page.
package com.viewpagerindicator;

public interface IconPagerAdapter {
    /** Drawable resource of the page's icon, 0 for none. */
    int getIconResId(int index);

    int getCount();
}
