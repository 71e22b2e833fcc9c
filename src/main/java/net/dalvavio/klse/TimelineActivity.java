package net.dalvavio.klse;

import android.os.Bundle;

/**
 * The comments of the users one follows, on a screen of its own: holds TimelineActivityFragment.
 */
public class TimelineActivity extends SherlockTrackedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.SocialActionBarTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posts);
        if (savedInstanceState == null) {
            TimelineActivityFragment fragment = new TimelineActivityFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}
