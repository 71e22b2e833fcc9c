/*
 * Hosts the watchlist arrangement screen in a full-content WatchlistArrangeFragment. The theme and
 * window feature are applied before super.onCreate, which finishes setting up the window, and then
 * the action bar shows a title and an up arrow.
 */
package net.dalvavio.klse;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class WatchlistArrangeActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_Watchlistv2_NoActionBar);

        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        super.onCreate(savedInstanceState);

        // On recreation the fragment manager restores the fragment it already holds, so this check
        // prevents adding a duplicate.
        if (savedInstanceState == null) {
            Fragment fragment = new WatchlistArrangeFragment();
            fragment.setArguments(getIntent().getExtras());

            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
