/*
 * Sets up a one-page ViewPager whose only page is a PostsActivityFragment. The fragment's
 * arguments are the intent's mention_class, mention_id and title. Missing extras become empty
 * strings, and the title defaults to "Ideas". The tab strip is bound to the pager, and Up closes
 * the screen.
 */
package net.dalvavio.klse;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * The ideas that mention one stock (extras "mention_class", "mention_id" and "title"), opened from
 * a stock's ideas preview and the "See more" row; without a mention it shows the followed ideas
 * feed. The list is a tab page, so PostsActivityFragment starts loading when its page becomes
 * visible.
 */
public class PostTabsActivity extends SherlockTrackedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the window uses it. The layout's own toolbar
        // then becomes the action bar, since the theme supplies none.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_tabs);

        // The intent may carry no extras; an empty Bundle lets every getString default apply.
        final Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        final String title = extras.getString("title", "Ideas");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // BEHAVIOR_SET_USER_VISIBLE_HINT makes the pager pass visibility hints to the page
        // fragment.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when it holds no fragment for the
                // position, so a new fragment with these arguments is built once per page.
                Bundle args = new Bundle();
                args.putString("mention_class", extras.getString("mention_class", ""));
                args.putString("mention_id", extras.getString("mention_id", ""));
                // The screen title also serves as the mention name.
                args.putString("mention_name", title);
                args.putString("title", title);
                PostsActivityFragment fragment = new PostsActivityFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                // A single page, so getItem is only asked for position 0.
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "Ideas";
            }
        });
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
