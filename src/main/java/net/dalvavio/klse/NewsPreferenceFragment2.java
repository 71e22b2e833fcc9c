/*
 * Shows the news preferences from an XML resource and records in the static newsPrefChanged
 * whether any preference changed since the last resume. That flag is reported in a "prefChanged"
 * extra with RESULT_OK when the user leaves by the up button. It also keeps at least one of the
 * two language switches on.
 */
package net.dalvavio.klse;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

public class NewsPreferenceFragment2 extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    String TAG = "NewsPreferenceFragment";

    /**
     * Static, so the value is shared by all instances; it is reset on each resume.
     */
    static boolean newsPrefChanged = false;
    private PreferenceActivity mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = (PreferenceActivity) getActivity();

        addPreferencesFromResource(R.xml.news_preferences);

        ((Toolbar) getActivity().findViewById(R.id.news_pref_toolbar)).setTitle("News");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.i(TAG, "onOptionsItemSelected");
        if (item.getItemId() == android.R.id.home) {
            Intent activityResult = new Intent();
            activityResult.putExtra("prefChanged", newsPrefChanged);
            mContext.setResult(Activity.RESULT_OK, activityResult);
            mContext.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        newsPrefChanged = false;
        // Set up a listener whenever a key changes
        getPreferenceManager().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        // Unregistering here pairs with the registration in onResume, so changes are only counted
        // while the screen is in front.
        getPreferenceManager().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Log.i(TAG, "onSharedPreferenceChanged");
        newsPrefChanged = true;


        // Both default to true. When a change turns off the last one, the switch for the changed
        // key is checked again, which writes the preference and fires this listener once more, now
        // with one language on.
        boolean zh = sharedPreferences.getBoolean("pref_news.lang.zh", true);
        boolean en = sharedPreferences.getBoolean("pref_news.lang.en", true);
        if (zh == false && en == false) {
            Toast.makeText(mContext, "Must select at least 1 language", Toast.LENGTH_SHORT).show();
            SwitchPreference set = (SwitchPreference) findPreference(key);
            set.setChecked(true);

        }

    }
}
