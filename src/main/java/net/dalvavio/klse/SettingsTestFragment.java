/*
 * Preference fragment that shows only the portfolio preferences from pref_portfolio.
 */
package net.dalvavio.klse;

import android.os.Bundle;
import android.preference.PreferenceFragment;

public class SettingsTestFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_portfolio);
    }
}
