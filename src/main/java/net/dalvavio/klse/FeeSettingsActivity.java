/*
 * Hosts fee settings, applying its theme before super.onCreate and then inflating the activity
 * layout.
 */
package net.dalvavio.klse;

import android.os.Bundle;

public class FeeSettingsActivity extends SherlockTrackedActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.AppTheme_FeesSettingsActivity);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fees_setting);
	}

}
