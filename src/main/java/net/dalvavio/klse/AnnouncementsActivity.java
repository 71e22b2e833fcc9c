/*
 * Hosts an AnnouncementsFragment in the content area, passing the launching intent's extras as its
 * arguments.
 */
package net.dalvavio.klse;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class AnnouncementsActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.AppTheme_NoActionBar);
		super.onCreate(savedInstanceState);
		this.setProgressBarIndeterminateVisibility(false);

		// After recreation, the fragment manager restores the existing fragment, so adding another
		// would stack a duplicate.
		if (savedInstanceState == null) {
			AnnouncementsFragment newsFragment = new AnnouncementsFragment();
			Bundle args = getIntent().getExtras();
			newsFragment.setArguments(args);

			getSupportFragmentManager().beginTransaction().add(android.R.id.content, newsFragment).commit();
		}
	}

}
