/*
 * Shows the activity_test_nested_recycler_view layout and nothing else; there is no state or
 * handler.
 */
package net.dalvavio.klse;

import android.app.Activity;
import android.os.Bundle;

public class TestNestedRecyclerViewActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_test_nested_recycler_view);
  }
}
