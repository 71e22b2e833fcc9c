package net.dalvavio.klse;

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

/**
 * Base activity of most screens: logs a screen view, applies the keep-screen-on preference,
 * forwards the ad lifecycle to `adHelper` (when a subclass has set it) and pads the content view
 * from the window insets on every `setContentView`. Its lifecycle methods are protected, as the
 * subclasses declare them.
 */
public class SherlockTrackedActivity extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();
    protected AdHelper adHelper;

    private FirebaseAnalytics firebaseAnalytics;
    private boolean navBarInsetApplied = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getName());
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        applyScreenOn();
    }

    /** Keeps the screen on while the activity shows, when the user chose so in settings. */
    private void applyScreenOn() {
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_watchlist_screenOn", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        Log.i(getClass().getName(), "onResume");
        if (adHelper != null) {
            adHelper.resume();
        }
        super.onResume();
        applyScreenOn();
    }

    @Override
    protected void onPause() {
        if (adHelper != null) {
            adHelper.pause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (adHelper != null) {
            adHelper.destroy();
        }
        super.onDestroy();
    }

    /** True once the content view has been padded for the navigation bar; fragments then skip their own bottom inset. */
    public boolean isNavBarInsetApplied() {
        return navBarInsetApplied;
    }

    /**
     * Pads the content view from the insets while keeping its top padding. Bottom padding is the
     * larger of the system-bar and keyboard insets.
     */
    private void applyInsets() {
        View content = findViewById(android.R.id.content);
        if (content == null) return;
        ViewCompat.setOnApplyWindowInsetsListener(content, (v, insets) -> {
            Insets systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
            int bottomInsets = Math.max(systemBarInsets.bottom, imeInsets.bottom);
            v.setPadding(systemBarInsets.left, v.getPaddingTop(), systemBarInsets.right, bottomInsets);
            return insets;
        });
        navBarInsetApplied = true;
    }

    @Override
    public void setContentView(int layoutResID) {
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
