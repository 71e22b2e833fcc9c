/*
 * Shows the post-creation layout and sends the back button to the visible fragment's goBack
 * instead of the default back handling.
 */
package net.dalvavio.klse;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class PostCreateActivity extends AppCompatActivity {

	/**
	 * Returns the first non-null visible fragment in the manager's list order, or null if none is
	 * visible.
	 */
	public Fragment getVisibleFragment() {
		FragmentManager fragmentManager = PostCreateActivity.this.getSupportFragmentManager();
		List<Fragment> fragments = fragmentManager.getFragments();
		if (fragments != null) {
			for (Fragment fragment : fragments) {
				if (fragment != null && fragment.isVisible())
					return fragment;
			}
		}
		return null;
	}

	@Override
	public void onBackPressed() {
		// The visible fragment must be a PostCreateActivityFragment for this cast and the goBack
		// call to succeed.
		PostCreateActivityFragment fragment = (PostCreateActivityFragment) getVisibleFragment();

		fragment.goBack();
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.AppTheme);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_post_create);

	}
}
