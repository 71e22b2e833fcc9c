/*
 * Shows the top-level settings tree from R.xml.o_setting, starting at rootKey; outside the dev
 * package and for version names without "b", it also looks up the watch preference.
 */
package net.dalvavio.klse.settings;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import net.dalvavio.klse.R;
import net.dalvavio.klse.helper.DeviceHelper;

public class MySettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.o_setting, rootKey);
        if (!getContext().getPackageName().equals("net.dalvavio.klse.dev") && !DeviceHelper.getAppVersionName(getContext()).contains("b")) {
            Preference harmonyPref = findPreference("pref.harmonyos.watch");
        }
    }
}
