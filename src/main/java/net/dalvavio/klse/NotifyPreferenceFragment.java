/*
 * Fills its preference screen from the notification_preferences XML resource, after the base
 * onCreate has run.
 */
package net.dalvavio.klse;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * This fragment shows notification preferences only.
 */
public class NotifyPreferenceFragment extends PreferenceFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.notification_preferences);
	}

}
