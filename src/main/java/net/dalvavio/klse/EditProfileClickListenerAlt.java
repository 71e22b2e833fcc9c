/*
 * A click opens the public-profile editing page in WebViewActivity, passing a title, a URL built
 * from the API host, the stored user id and access token, and a keepHistory flag of false.
 */
package net.dalvavio.klse;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.safedk.android.utils.Logger;

import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;

class EditProfileClickListenerAlt implements View.OnClickListener {
    final UserCommentsActivityFragment fragment;

    EditProfileClickListenerAlt(UserCommentsActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent openPageIntent;
        openPageIntent = new Intent(fragment.mContext, WebViewActivity.class);
        openPageIntent.putExtra("title", "Update Public Profile");
        // The user id and access token are looked up on every click through the fragment's context
        // rather than stored in this listener.
        openPageIntent.putExtra("url", SettingsActivity.apiHost(fragment.mContext) + "/v2/user_profiles/edit_profile_mobile?layout=mobile_embedded&user_id=" + UserModel.id(fragment.mContext) + "&access_token=" + (new User(fragment.mContext).getUserModel().accessToken));
        openPageIntent.putExtra("keepHistory", false);
        startFragmentActivity(fragment, openPageIntent);
    }

    /**
     * Logs a debug line, then starts the activity from the given fragment; a null intent returns
     * early and nothing starts.
     */
    public static void startFragmentActivity(Fragment target, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        target.startActivity(intent);
    }
}
