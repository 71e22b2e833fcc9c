package net.dalvavio.klse;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class FinancialReportAiActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme is in place before any view is inflated.
        setTheme(2132083489);
        super.onCreate(savedInstanceState);
        setContentView(2131558450);
        // Skipped on recreation, because the restored fragment is already in the container and
        // adding another would duplicate it.
        if (savedInstanceState == null) {
            FinancialReportAiFragment fragment = new FinancialReportAiFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.financialReportAIContainer, fragment)
                    .commit();
        }
    }
}
