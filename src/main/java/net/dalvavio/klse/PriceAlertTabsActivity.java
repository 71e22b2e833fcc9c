/*
 * Screen that shows the price alert tabs layout under the app theme.
 */
package net.dalvavio.klse;

import android.os.Bundle;

public class PriceAlertTabsActivity extends SherlockTrackedActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_alert_tabs);
    }
}
