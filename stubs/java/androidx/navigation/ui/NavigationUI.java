// Stand-in for androidx.navigation.ui's NavigationUI (androidx navigation is not served).
package androidx.navigation.ui;

import androidx.navigation.NavController;

public final class NavigationUI {
    private NavigationUI() {}

    /** Up through the controller; the configuration (top-level destinations) may be null. */
    public static boolean navigateUp(NavController navController, AppBarConfiguration configuration) {
        return navController.navigateUp();
    }
}
