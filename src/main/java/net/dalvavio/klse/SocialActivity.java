/*
 * Hosts `SocialActivityFragment` over the whole window and reroutes activity launches that carry
 * certain web paths. `startActivity` reads the path from the intent's data. Stock, news and post
 * view paths become intents for the matching native screens, and anything else is started
 * unchanged. Every launch goes through `startActivityActivity` and then `superStartActivity`,
 * which calls the framework method directly so the rebuilt intents are not routed a second time.
 */
package net.dalvavio.klse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;

import com.safedk.android.utils.Logger;

import net.dalvavio.klse.helper.Helper;

public class SocialActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_AppSherlock);
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            // During initial setup, plug in the details fragment.
            Fragment details = new SocialActivityFragment();
            details.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, details).commit();
        }
        // The layout is drawn edge to edge, so the system-bar insets must be handled by the hosted
        // content.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
    }

    @Override
    public void startActivity(Intent intent) {
        Log.i("startActivity", intent.getScheme() + "");
        String path;
        // An intent with no data makes this lookup throw, and such an intent is started as it is.
        try {
            Uri data = intent.getData();
            path = data.getPath();
            Log.i("startActivity", path);
            Log.i("startActivity", intent.getDataString());
        } catch (Exception ignored) {
            startActivityActivity(this, intent);
            return;
        }

        // The last path segment is the key. For example, "/v2/stocks/view/1155" opens stock
        // "1155", and "/v2/news/view/42" opens news id 42.
        if (path.startsWith("/v2/stocks/view/")) {
            String code = path.substring(path.lastIndexOf('/') + 1);
            Intent productIntent = new Intent(this, StockDetailActivity.class);
            productIntent.putExtra("Stock_Code", code);
            startActivityActivity(this, productIntent);
        } else if (path.startsWith("/v2/news/view/")) {
            long id = Helper.parseLong(path.substring(path.lastIndexOf('/') + 1));
            Intent articleIntent = new Intent(this, NewsPagerActivity.class);
            articleIntent.putExtra("NewsId", id);
            startActivityActivity(this, articleIntent);
        } else if (path.startsWith("/v2/posts/view/")) {
            long id = Helper.parseLong(path.substring(path.lastIndexOf('/') + 1));
            Intent postIntent = new Intent(this, PostActivity.class);
            // The post id is parsed as a long and then passed on as a string, so
            // "/v2/posts/view/7" sends "7".
            postIntent.putExtra("postId", String.valueOf(id));
            startActivityActivity(this, postIntent);
        } else {
            startActivityActivity(this, intent);
        }
    }

    /**
     * The activity must be a `SocialActivity` for the cast to work. A null intent is ignored.
     */
    public static void startActivityActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        ((SocialActivity) activity).superStartActivity(intent);
    }

    // bypasses the path routing in startActivity
    private void superStartActivity(Intent intent) {
        super.startActivity(intent);
    }


}
