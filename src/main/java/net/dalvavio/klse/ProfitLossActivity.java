/*
 * Shows a ProfitLossFragment as the whole content view and passes it the launching intent's extras
 * as arguments. Theme and window feature are set before super.onCreate, and the fragment is added
 * only on first creation because the fragment manager restores it after recreation.
 */
package net.dalvavio.klse;

import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.Fragment;

public class ProfitLossActivity extends SherlockTrackedActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {

        setTheme(R.style.Theme_Klse_NoActionBar);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Fragment fragment = new ProfitLossFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
