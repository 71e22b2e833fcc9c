/*
 * Shows the discussions layout, setting the social action-bar theme before super.onCreate so the
 * theme applies.
 */
package net.dalvavio.klse;

import android.os.Bundle;

public class DiscussionsActivity extends SherlockTrackedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.SocialActionBarTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussions);
    }

}
