/*
 * Activity that only inflates the activity_dialog layout in onCreate and keeps no state.
 */
package net.dalvavio.klse.test;

import android.app.Activity;
import android.os.Bundle;

import net.dalvavio.klse.R;

public class DialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
    }
}
