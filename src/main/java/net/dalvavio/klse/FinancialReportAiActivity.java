/*
 * Shows a FinancialReportAiFragment in the financialReportAIContainer layout, passing on the
 * intent extras, such as the code, stock_name and quarter_date sent by FinancialReportAdapter, as
 * its arguments.
 */
package net.dalvavio.klse;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class FinancialReportAiActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_Klse_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_report_ai);
        // Only a fresh start adds the fragment; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            FinancialReportAiFragment fragment = new FinancialReportAiFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.financialReportAIContainer, fragment)
                    .commit();
        }
    }
}
