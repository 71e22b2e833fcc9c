/*
 * Shows the price-alert screen by applying the app theme before super.onCreate, then inflating the
 * main activity layout.
 */
package net.dalvavio.klse;

import android.os.Bundle;

public class PriceAlertsActivity extends SherlockTrackedActivity { //manage price alerts
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void setOnBackPress() {
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
