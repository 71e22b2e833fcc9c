/*
 * Reports follow-request results back to the fragment: an error becomes a short toast with the
 * code, and a completion updates is_following and the follow button label.
 */
package net.dalvavio.klse;

import android.widget.Toast;

import net.dalvavio.klse.rest.RestFollow;

class FollowResultCallback implements RestFollow.GetCallback {
    final UserCommentsActivityFragment fragment;

    FollowResultCallback(UserCommentsActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode) {
        Toast.makeText(fragment.mContext, "Error code: " + String.valueOf(errorCode), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetCompleted(boolean isFollowed) {

        // A true result flips the flag; e.g. false becomes true after a follow request and the
        // label reads Followed. False keeps the flag and re-applies its label.
        if (isFollowed) {
            fragment.is_following = !fragment.is_following;
        }
        if (fragment.is_following) {
            fragment.mButtonFollow.setText("Followed");
        } else {
            fragment.mButtonFollow.setText("Follow");
        }
    }
}
