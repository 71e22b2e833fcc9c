/*
 * Hosts the comment replies screen and intercepts every outgoing startActivity call. When an
 * intent's data path matches the stock, news or post view routes, the last path segment is taken
 * as an id and the matching in-app detail screen opens instead. Other intents start unchanged.
 * Activity results are forwarded by hand to the fragment in R.id.container.
 */
package net.dalvavio.klse;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import net.dalvavio.klse.helper.Helper;

public class CommentRepliesActivity extends SherlockTrackedActivity {
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
	    FragmentManager fm = getSupportFragmentManager();
	    Fragment f = fm.findFragmentById(R.id.container);
	    // Passes the result explicitly to the fragment currently placed in R.id.container.
	    f.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setTheme(R.style.Theme_Base_AppCompat_NoActionBar);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commentreplies_activity);

	}
	
	@Override
	protected void onNewIntent(Intent intent) 
	{
		super.onNewIntent(intent);

		// Intents with no scheme are ignored.
		if (intent.getScheme() == null)
			return;
		Log.i("onNewIntent", intent.getScheme());
		if (intent.getScheme().equals(""))
		{

		}
	}

	@Override
	public void startActivity(Intent intent) {

		Log.i("startActivity", "" + intent.getScheme());
		String link = "";

		// Intents without a data URI throw here and are started unchanged.
		try {
			link = intent.getData().getPath();
			Log.i("startActivity", link);
			Log.i("startActivity", intent.getDataString());
		} catch (Exception e) {
			super.startActivity(intent);
			return;
		}
		// Each rerouted branch calls super.startActivity, so the new intent does not come back
		// through this override.
		if (link.startsWith("/v2/stocks/view/"))
		{

			// Takes the text after the last slash, e.g. "/v2/stocks/view/1234" gives "1234".
			String stockcode = link.substring(link.lastIndexOf('/') + 1);
			Intent stockIntent = new Intent(this, StockDetailActivity.class);
			stockIntent.putExtra("Stock_Code", stockcode);
			super.startActivity(stockIntent);
		} else if (link.startsWith("/v2/news/view/"))
		{
			long newsID = Helper.parseLong(link.substring(link
					.lastIndexOf('/') + 1));

			Intent newsIntent = new Intent(this, NewsPagerActivity.class);
			newsIntent.putExtra("NewsId", newsID);
			super.startActivity(newsIntent);
		} else if (link.startsWith("/v2/posts/view/"))
		{
            long postId = Helper.parseLong(link.substring(link.lastIndexOf('/') + 1));
			Intent postIntent = new Intent(this, PostActivity.class);
            // The post id is parsed to a long and then passed on as a string extra.
            postIntent.putExtra("postId", String.valueOf(postId));
			super.startActivity(postIntent);
		} else // all kind of intent.
		{
			super.startActivity(intent);
		}

	}

}
