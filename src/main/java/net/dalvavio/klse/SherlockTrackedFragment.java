/*
 * Acts as a base fragment that records a Firebase screen-view event and relays lifecycle calls to
 * an optional ad helper. Both the event and its screen name and class use the runtime subclass
 * name. Subclasses may set `adHelper`, which is paused, resumed and destroyed alongside the
 * fragment. After the view is created, bottom and side padding for the system bars is applied
 * unless the arguments, the host activity or the layout make it unnecessary.
 */
package net.dalvavio.klse;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import net.dalvavio.klse.helper.AdHelper;

public class SherlockTrackedFragment extends Fragment {

    AppCompatActivity mContext;
    /**
     * This stays null unless a subclass assigns it, so each lifecycle hook checks it first.
     */
    protected AdHelper adHelper;

    private FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = (AppCompatActivity) getActivity();

        // The event is logged only when the app runs under this exact package name. Otherwise
        // `firebaseAnalytics` stays null.
        if (getActivity().getPackageName().equals("net.dalvavio.klse")) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getName());
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getName());
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("TrackedActivity", "onStart");

        if (mContext.getPackageName().equals("net.dalvavio.klse")) {

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("TrackedActivity", "onStop");

        if (mContext.getPackageName().equals("net.dalvavio.klse")) {

        }
    }

    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
    }

    @Override
    public void onDestroy() {
        // The helper is torn down before the framework's own destroy work.
        if (adHelper != null) {
            adHelper.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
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
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any single condition skips the inset listener. For example, arguments with `isOnTab`
        // true, or a layout without `toolbarProduct`, leave the padding unchanged.
        if (
                (getArguments() != null && getArguments().getBoolean("isOnTab")) || // If fragment is on Tab, skip inset
                (getArguments() != null && getArguments().getBoolean("noInsetBottom")) ||
                (getActivity() instanceof SherlockTrackedActivity && ((SherlockTrackedActivity) getActivity()).isNavBarInsetApplied()) || // if activity insets has been applied, skip inset
                (view.findViewById(R.id.toolbarProduct) == null) // no toolbar in this view
        ) { return; }

        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets navInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Only left, right and bottom take the system-bar insets, and the existing top padding
            // is kept. The insets are returned unconsumed, so child views still receive them.
            v.setPadding(navInsets.left, v.getPaddingTop(),
                    navInsets.right, navInsets.bottom
            );
            return insets;
        });
    }
}
