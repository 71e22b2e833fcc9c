/*
 * Shows ProfitLossSelectionFragment as the whole content, passing the intent's extras as its
 * arguments. The theme and progress feature come before super.onCreate, and the fragment is added
 * only on a fresh start because a saved state restores it.
 */
package net.dalvavio.klse;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class ProfitLossSelectionActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock_Dark);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Fragment frag = new ProfitLossSelectionFragment();
			frag.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, frag).commit();
		}
	}

}
