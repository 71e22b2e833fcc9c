package net.dalvavio.klse;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/**
 * The ideas that mention one stock (extras "mention_class", "mention_id" and "title"), opened from
 * a stock's ideas preview; without a mention it shows the followed ideas feed.
 */
public class PostTabsActivity extends SherlockTrackedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_tabs);

        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        String title = extras.getString("title", "Ideas");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);

        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("mention_class", extras.getString("mention_class", ""));
            args.putString("mention_id", extras.getString("mention_id", ""));
            args.putString("mention_name", extras.getString("title", ""));
            args.putString("title", title);
            PostsActivityFragment fragment = new PostsActivityFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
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
