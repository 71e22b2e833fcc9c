/*
 * Shows the recent financial reports test layout on a SherlockTrackedActivity base, with no other
 * setup.
 */
package net.dalvavio.klse;

import android.os.Bundle;

public class RecentFinancialReportsTestActivity extends SherlockTrackedActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_financial_reports_test);
    }
}
