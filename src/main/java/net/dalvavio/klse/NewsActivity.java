/*
 * Hosts NewsFragment2 as the full-screen content under a translucent theme, with page 0 as its
 * argument. The fragment is added only on first creation, because the FragmentManager restores it
 * after the activity is recreated.
 */
package net.dalvavio.klse;

import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.Fragment;

public class NewsActivity extends SherlockTrackedActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		setTheme(R.style.AppTheme_Translucent_Transparent);
		// Window features must be requested before content is added, so this precedes
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		
        super.onCreate(savedInstanceState);
        
        if (savedInstanceState == null) {
        	Fragment newFragment = new NewsFragment2();
        	Bundle args = new Bundle();
        	args.putInt("page", 0);
        	NewsModel newsModel = new NewsModel();
        	newsModel.id = 12345;
        	newsModel.title = "";
        	newFragment.setArguments(args);
        	getSupportFragmentManager().beginTransaction()
            	.add(android.R.id.content, newFragment)
            	.commit();
        }
    }
	
	public void nextSlide() {
		
	}
}
