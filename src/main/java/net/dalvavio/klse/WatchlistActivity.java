/*
 * Hosts the watchlist screen: it sets the theme before the window is created, then adds one
 * WatchlistFragment that receives the intent extras as its arguments.
 */
package net.dalvavio.klse;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class WatchlistActivity extends SherlockTrackedActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {

        setTheme(R.style.Theme_Watchlistv2);
        super.onCreate(savedInstanceState);

        // After recreation the fragment manager restores the existing fragment, so one is added
        // only on first creation.
        if (savedInstanceState == null) {
            Fragment fragment = new WatchlistFragment();
            fragment.setArguments(getIntent().getExtras());

            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
