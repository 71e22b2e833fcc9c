/*
 * Hosts the fee calculator: it sets the theme and the indeterminate-progress window feature before
 * super.onCreate, then places a FeesCalculatorFragment, given the intent's extras as arguments, in
 * the content area.
 */
package net.dalvavio.klse;

import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.Fragment;

public class FeesCalculatorActivity extends SherlockTrackedActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppThemeActionBarOverlay);

        // Enable the indeterminate progress feature of the window
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        super.onCreate(savedInstanceState);

        // Added only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = new FeesCalculatorFragment();
            Bundle bundle = getIntent().getExtras();

            fragment.setArguments(bundle);

            getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment)
                .commit();
        }
    }
}
