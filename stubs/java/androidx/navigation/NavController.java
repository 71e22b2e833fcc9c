// Stand-in for androidx.navigation's NavController (androidx navigation is not served): the
// navigation state of one activity, here its fragment back stack.
package androidx.navigation;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

public class NavController {
    private final Activity activity;

    public NavController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Goes one step up: pops the activity's fragment back stack. False when there is nothing to
     * pop, so the caller falls back to its own Up handling.
     */
    public boolean navigateUp() {
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            if (fragmentActivity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                fragmentActivity.getSupportFragmentManager().popBackStack();
                return true;
            }
        }
        return false;
    }

    /**
     * Follows a navigation action of the activity's navigation graph. This app ships no graph, so
     * every action is unknown, as the library reports it.
     */
    public void navigate(int resId) {
        throw new IllegalArgumentException("Navigation action/destination "
                + activity.getResources().getResourceName(resId) + " cannot be found from the current destination");
    }
}
