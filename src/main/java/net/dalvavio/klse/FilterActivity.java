/*
 * Shows a FilterFragment as the whole screen content, passing it the launching intent's extras as
 * arguments, under a theme without an action bar.
 */
package net.dalvavio.klse;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class FilterActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_Klse_NoActionBar);
        super.onCreate(savedInstanceState);
        // Only a fresh start adds the fragment, because after recreation the fragment manager
        // restores the one already added.
        if (savedInstanceState == null) {

            FilterFragment fragment = new FilterFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment)
                    .commit();
        }

    }

}
