/*
 * Shows the activity_entitlement_tabs layout, applying AppTheme before super.onCreate so the theme
 * is in place when the window is created.
 */
package net.dalvavio.klse;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class EntitlementTabsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entitlement_tabs);

    }

}
