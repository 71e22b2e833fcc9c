/*
 * Hosts the web view fragment declared in its layout, hides the text-selection action menu unless
 * the intent asks for it, and lets that fragment take the back key.
 */
package net.dalvavio.klse;

import android.os.Bundle;
import android.view.ActionMode;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class WebViewActivity extends AppCompatActivity {
	boolean actionModeMenu = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.AppTheme);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_web_view);

		// Defaults to false when the extra is absent, so the action mode menu is cleared unless a
		// caller asks for it.
		actionModeMenu = getIntent().getBooleanExtra("actionModeMenu", false);
	}

	@Override
	public void onActionModeStarted(ActionMode mode) {
		super.onActionModeStarted(mode);

		if (actionModeMenu == false) {
			mode.getMenu().clear();
			mode.getMenu().close();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// get fragment
			Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.myfragment);
			if (fragment instanceof WebViewActivityFragment) {
				WebViewActivityFragment webViewActivityFragment = (WebViewActivityFragment)fragment;
				// The back press is consumed only when webviewGoBack() returns true and
				// keepHistory is set; in every other case it falls through to super.onKeyDown.
				if (webViewActivityFragment.webviewGoBack()) {
					if (webViewActivityFragment.keepHistory) {
						return true;
					}
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
