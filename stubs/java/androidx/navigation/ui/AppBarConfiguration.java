// Stand-in for androidx.navigation.ui's AppBarConfiguration (androidx navigation is not
// served): the set of top-level destinations, where Up is not shown. Empty here.
package androidx.navigation.ui;

public final class AppBarConfiguration {
    public AppBarConfiguration() {}
}
