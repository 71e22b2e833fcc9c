/*
 * Hosts a NewsListFragment that fills the screen and receives the launching intent's extras as its
 * arguments. The activity forwards every activity result to the fragment. After recreation the
 * field is pointed at the restored fragment, so results reach the live instance.
 */
package net.dalvavio.klse;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class NewsListActivity extends SherlockTrackedActivity {
	
	NewsListFragment fragment = new NewsListFragment();
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    		// Forwards the result without calling super.onActivityResult.
    		fragment.onActivityResult(requestCode, resultCode, data);
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		setTheme(R.style.AppTheme_Translucent_Transparent);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
        	fragment.setArguments(getIntent().getExtras());
        	getSupportFragmentManager().beginTransaction()
            	.add(android.R.id.content, fragment)
            	.commit();
        } else {
        	// The instance created at field initialization is discarded; the restored fragment is
        	// the one on screen.
        	fragment = (NewsListFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
