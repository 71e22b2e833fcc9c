/*
 * Hosts the warrant screener fragment in the content area and passes it the launching intent's
 * extras as arguments. The fragment is added only on first creation, because a restored instance
 * already has it.
 */
package net.dalvavio.klse;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class ScreenerWarrantActivity extends AppCompatActivity {
	
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.mstyle_light);
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Fragment fragment = new ScreenerWarrantFragment();
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		}
	}
}
