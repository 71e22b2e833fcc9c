package net.dalvavio.klse;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Shows MarketOverviewFragment as the whole content.
 */
public class MarketOverviewActivity extends SherlockTrackedActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate for it to apply to views created there.
        setTheme(R.style.Theme_Klse_NoActionBar);
        super.onCreate(savedInstanceState);

        setProgressBarIndeterminateVisibility(false);

        if (savedInstanceState == null) {
            // If we are being restored from a previous state
            // then we don't need to do anything and should
            // not add the fragment again.

            // Create the fragment and add it as our sole content.
            Fragment fragment = new MarketOverviewFragment();
            // Passes the launching intent's extras through as the fragment's arguments.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment).commit();
        }
    }

}
