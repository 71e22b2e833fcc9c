/*
 * Hosts the entitlements screen by calling super.onCreate, applying its own theme and inflating
 * the activity layout.
 */
package net.dalvavio.klse;

import android.os.Bundle;

public class EntitlementsActivity extends SherlockTrackedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_EntitlementsActivity);
        setContentView(R.layout.activity_entitlement);
    }
}
