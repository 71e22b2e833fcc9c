package net.dalvavio.klse;

import android.os.Bundle;

/**
 * A user's comments with the profile header row: holds UserCommentsActivityFragment, which takes
 * the "user_id" extra as its argument.
 */
public class UserCommentsActivity extends SherlockTrackedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.SocialActionBarTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posts);
        if (savedInstanceState == null) {
            UserCommentsActivityFragment fragment = new UserCommentsActivityFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}
