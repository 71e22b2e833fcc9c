/*
 * Applies its theme, then shows the social tabs layout.
 */
package net.dalvavio.klse;

import android.os.Bundle;

public class UserSocialTabsActivity extends SherlockTrackedActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so views created during setup use this theme.
        setTheme(R.style.Theme_Holiday);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_social_tabs);
    }
}
