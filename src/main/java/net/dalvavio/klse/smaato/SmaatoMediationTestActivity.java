/*
 * Activity that only sets the activity_smaato_mediation_test layout, which serves as a screen for
 * trying out banner ad loading.
 */
package net.dalvavio.klse.smaato;

import android.os.Bundle;

import net.dalvavio.klse.R;
import net.dalvavio.klse.SherlockTrackedFragmentActivity;

public class SmaatoMediationTestActivity extends SherlockTrackedFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smaato_mediation_test);
    }
}
