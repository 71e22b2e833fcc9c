package net.dalvavio.klse;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Binds a switch to a boolean default preference: the switch shows the stored value, a toggle
 * writes it, and a change made elsewhere moves the switch while the listener is registered
 * (between resume and pause).
 */
public class SettingsSwitch implements CompoundButton.OnCheckedChangeListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    private final Context mContext;
    private final String mPrefKey;
    private SwitchCompat mSwitch;

    public SettingsSwitch(Context context, SwitchCompat switchView, String prefKey) {
        mContext = context;
        mPrefKey = prefKey;
        setSwitch(switchView);
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    /** Moves the binding to another switch (header rows are recycled). */
    public void setSwitch(SwitchCompat switchView) {
        if (mSwitch == switchView) return;
        if (mSwitch != null) mSwitch.setOnCheckedChangeListener(null);
        mSwitch = switchView;
        if (mSwitch == null) return;
        mSwitch.setChecked(prefs().getBoolean(mPrefKey, false));
        mSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        prefs().edit().putBoolean(mPrefKey, isChecked).apply();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (mPrefKey.equals(key) && mSwitch != null) {
            boolean value = sharedPreferences.getBoolean(mPrefKey, false);
            if (mSwitch.isChecked() != value) mSwitch.setChecked(value);
        }
    }

    public void resume() {
        prefs().registerOnSharedPreferenceChangeListener(this);
        if (mSwitch != null) mSwitch.setChecked(prefs().getBoolean(mPrefKey, false));
    }

    public void pause() {
        prefs().unregisterOnSharedPreferenceChangeListener(this);
    }
}
