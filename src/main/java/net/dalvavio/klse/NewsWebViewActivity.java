/*
 * Hosts the news web view fragment under a dark theme and gives that fragment the first chance to
 * handle the back key.
 */
package net.dalvavio.klse;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

public class NewsWebViewActivity extends SherlockTrackedActivity{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        //set your base theme here
    	setTheme(R.style.AppThemeDark);
        // The theme is set before super.onCreate so that it applies to the views created
        // afterwards.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment);
    }

	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
	        Fragment f = getSupportFragmentManager().findFragmentById(R.id.main_fragment_container_2);
	        // The key is consumed only when the fragment stepped back in its page history;
	        // otherwise the default back handling runs.
	        if ((f instanceof NewsWebViewActivityFragment) && ((NewsWebViewActivityFragment) f).webviewGoBack()) {
	            return true;
	        }
	    }
	    return super.onKeyDown(keyCode, event);
	}
}
