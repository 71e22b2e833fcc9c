// Stand-in for androidx.navigation's Navigation (androidx navigation is not served): finds the
// NavController of a navigation host view, one per host view.
package androidx.navigation;

import android.app.Activity;
import android.view.View;

public final class Navigation {
    private Navigation() {}

    public static NavController findNavController(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        if (view == null) {
            throw new IllegalArgumentException("ID does not reference a View inside this Activity " + activity);
        }
        Object tag = view.getTag(viewId);
        if (tag instanceof NavController) {
            return (NavController) tag;
        }
        NavController controller = new NavController(activity);
        view.setTag(viewId, controller);
        return controller;
    }
}
