/*
 * Hosts the fragment that shows a news page in a WebView and sends the back key to it, so back
 * steps through the page history before the activity closes. The static isBack flag is set true on
 * creation.
 */
package net.dalvavio.klse;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class NewsOriginalWebActivity extends SherlockTrackedActivity {

    static boolean isBack;

    public Fragment getVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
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
    public void onBackPressed(){
        // Assumes the visible fragment is a NewsOriginalWebActivityFragment; super is not called,
        // so only webviewGoBack decides whether the activity finishes.
        NewsOriginalWebActivityFragment fragment = (NewsOriginalWebActivityFragment) getVisibleFragment();
        fragment.webviewGoBack();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_Klse_ActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_original_web);

        isBack = true;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (Integer.parseInt(Build.VERSION.SDK) > 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();

            // Returning false without calling super keeps the default back handling from also
            // running.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
