/*
 * Hosts the chart fragment and routes the back button through it. Back first asks the fragment to
 * step its web view back; the activity finishes when the fragment reports nothing to go back to or
 * is not a ChartingActivityFragment. Window focus changes are forwarded to that fragment as well.
 */
package net.dalvavio.klse;

import android.os.Build;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class ChartingActivity extends AppCompatActivity {

    private OnBackPressedCallback onBackPressedCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated layout uses
        // it.
        setTheme(R.style.AppTheme_WhiteNoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        getWindow();

        // Enabled from the start, this callback takes every back press, so finish() must be called
        // explicitly when the web view cannot go back.
        onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_chart);
                boolean handled = false;
                if (fragment instanceof ChartingActivityFragment) {
                    boolean webviewGoback = ((ChartingActivityFragment) fragment).webviewGoBack();
                    if (webviewGoback) {
                        handled = true;
                    }
                }
                if (!handled) {
                    finish();
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
        onBackPressedCallback.setEnabled(true);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_chart);
        if (fragment instanceof ChartingActivityFragment) {
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // Looked up on each event rather than cached, so a replaced fragment still receives focus
        // changes.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_chart);
        if (fragment instanceof ChartingActivityFragment) {
            ((ChartingActivityFragment) fragment).onWindowFocusChanged(hasWindowFocus);
        }
    }
}
