/*
 * Applies a theme without an action bar before super.onCreate, as setTheme must come first, then
 * inflates the comment history layout.
 */
package net.dalvavio.klse;

import android.os.Bundle;

public class CommentHistoryActivity extends SherlockTrackedActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		setTheme(R.style.Theme_Base_AppCompat_NoActionBar);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_history_activity);

	}

}
