/*
 * Plain activity that only shows the activity_sharechange layout and keeps no state of its own.
 */
package net.dalvavio.klse;

import android.app.Activity;
import android.os.Bundle;

public class ShareChangeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharechange);
    }
}
