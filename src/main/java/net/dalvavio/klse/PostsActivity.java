package net.dalvavio.klse;

import android.os.Bundle;

/**
 * The "Ideas" feed on a screen of its own: holds PostsActivityFragment, which reads the title
 * from this activity's intent and shows the create-post row at the top.
 */
public class PostsActivity extends SherlockTrackedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.SocialActionBarTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posts);
        if (savedInstanceState == null) {
            PostsActivityFragment fragment = new PostsActivityFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}
