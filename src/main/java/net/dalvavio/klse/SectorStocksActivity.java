/*
 * Hosts a SectorStocksFragment in the container using a no-action-bar theme.
 */
package net.dalvavio.klse;

import android.os.Bundle;

import net.dalvavio.klse.ui.main.SectorStocksFragment;

public class SectorStocksActivity extends SherlockTrackedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate so the window is built with it.
        setTheme(R.style.MainTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sector_stocks);
        // Adds the fragment only on first creation, since after recreation the fragment manager
        // restores the existing one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, SectorStocksFragment.newInstance())
                    .commitNow();
        }
    }
}
