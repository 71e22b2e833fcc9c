/*
 * Shows the demo_act layout, setting the preferences theme before super.onCreate so that it takes
 * effect.
 */
package net.dalvavio.klse;

import android.os.Bundle;

public class DemoActivity extends SherlockTrackedActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.PreferencesTheme);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.demo_act);
		
	}
	
	
}
