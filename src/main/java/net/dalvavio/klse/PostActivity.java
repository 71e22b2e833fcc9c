/*
 * Shows the single-post layout, setting the app theme before super.onCreate so it applies.
 */
package net.dalvavio.klse;

import android.os.Bundle;

public class PostActivity extends SherlockTrackedActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.AppTheme);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_post);
	}
}
