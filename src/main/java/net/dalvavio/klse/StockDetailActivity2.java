/*
 * Opens a stock detail screen by placing a StockDetailActivityFragment directly in the window's
 * content view, with this intent's extras as its arguments.
 */
package net.dalvavio.klse;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class StockDetailActivity2 extends SherlockTrackedFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);


        // On recreation the fragment manager restores the existing fragment, so adding another
        // would stack a duplicate.
        if (savedInstanceState == null) {
            // During initial setup, plug in the details fragment.
            Fragment details = new StockDetailActivityFragment();
            details.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, details)
                    .commit();
        }
    }
}
