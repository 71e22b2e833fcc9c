/*
 * Acts as a base activity that sets up the action bar with an up arrow and title, logs a Firebase
 * screen-view event, and honours the keep-screen-on preference. The preference is applied in
 * `onCreate` and again in each `onResume`. Every `setContentView` overload installs a window-inset
 * listener on the content root. That listener pads the sides and bottom so content clears the
 * system bars and the on-screen keyboard. Subclasses may set `adHelper`, which follows pause,
 * resume and destroy.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import net.dalvavio.klse.helper.AdHelper;

public class SherlockTrackedFragmentActivity extends AppCompatActivity {

    protected Context mContext;
    protected AdHelper adHelper;

    private FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }

        // Unlike the fragment base class, this event is logged under any package name.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getName());
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        // The preference defaults to false, so the flag is cleared unless the user turned it on.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_watchlist_screenOn", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onDestroy() {
        if (adHelper != null) {
            adHelper.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (adHelper != null) {
            adHelper.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.i(getClass().getName(), "onResume");
        if (adHelper != null) {
            adHelper.resume();
        }
        super.onResume();

        // The preference is read again on every resume, so a change made on another screen takes
        // effect when the user returns.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_watchlist_screenOn", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("TrackedActivity", "onStart");

        if (getPackageName().equals("net.dalvavio.klse")) {

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("TrackedActivity", "onStop");

        if (getPackageName().equals("net.dalvavio.klse")) {

        }
    }

    /**
     * The bottom padding is the larger of the system-bar and keyboard insets. For example, with a
     * 48px navigation bar and a 300px keyboard the bottom padding is 300, and with the keyboard
     * hidden it is 48. The top padding is left as it was.
     */
    private void applyInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (v, insets) -> {
            Insets systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
            int bottomInsets = Math.max(systemBarInsets.bottom, imeInsets.bottom);
            v.setPadding(systemBarInsets.left, v.getPaddingTop(),
              systemBarInsets.right, bottomInsets
            );
            return insets;
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        // The listener is installed after the content is set, so the padding applies to the new
        // layout. Each overload does the same.
        super.setContentView(layoutResID);
        applyInsets();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        applyInsets();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        applyInsets();
    }

}
