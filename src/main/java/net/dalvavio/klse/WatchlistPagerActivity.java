/*
 * Hosts a WatchlistPager in the content area and passes the intent extras as its arguments; the
 * fragment is added only on a fresh start, since after recreation the fragment manager restores
 * the one already added.
 */
package net.dalvavio.klse;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class WatchlistPagerActivity extends AppCompatActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.AppTheme);
		super.onCreate(savedInstanceState);

		if (savedInstanceState == null) {
			Fragment fragment = new WatchlistPager();
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, fragment)
					.commit();
		}

	}
}
