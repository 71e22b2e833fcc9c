/*
 * Base activity that keeps the soft keyboard hidden when its window is created and makes
 * subclasses name their layout resource.
 */
package net.dalvavio.klse;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

public abstract class BaseActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    protected abstract int getLayoutResourceId();

}
