/*
 * Minimal settings activity that builds its header list from the same preference_headers XML and
 * keeps the framework's default list adapter and fragment check.
 */
package net.dalvavio.klse;

import android.preference.PreferenceActivity;

import androidx.appcompat.widget.Toolbar;

import java.util.List;

public class SettingsActivity3 extends PreferenceActivity {
    private PreferenceActivity mContext;
    private List<Header> mHeaders;
    private Toolbar mToolBar;

    public void onBuildHeaders(List<Header> target) {
        loadHeadersFromResource(R.xml.preference_headers, target);
    }
}
