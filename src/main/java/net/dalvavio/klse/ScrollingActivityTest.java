/*
 * Plain framework Activity, not AppCompat, that only displays the activity_scrolling_test layout.
 */
package net.dalvavio.klse;

import android.app.Activity;
import android.os.Bundle;

public class ScrollingActivityTest extends Activity {

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling_test);

    }
}
