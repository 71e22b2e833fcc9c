/*
 * Applies the translucent theme before super.onCreate so it is in place when the financial reports
 * layout is set.
 */
package net.dalvavio.klse;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class RecentFinancialReportsActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setTheme(R.style.Theme_AppCompat_Translucent);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_financial_reports);
    }

}
