/*
 * Hosts SearchFragment in the content area and passes it the intent extras as arguments. The
 * fragment is added only on first creation, because a restored instance already has it. The static
 * reloadHistory flag is readable from other classes.
 */
package net.dalvavio.klse;

import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.Fragment;

public class SearchActivity extends SherlockTrackedActivity {

	String type = "";
	public static boolean reloadHistory = false;

	@Override 
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.mstyle_light);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Fragment fragment = new SearchFragment();
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		}
	}
}
