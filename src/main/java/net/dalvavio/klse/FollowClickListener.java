/*
 * A click asks the server to set the follow state to the opposite of the fragment's is_following
 * flag; the flag itself is left to FollowResultCallback, which updates it and the button once the
 * reply arrives.
 */
package net.dalvavio.klse;

import android.view.View;

import net.dalvavio.klse.rest.RestFollow;

class FollowClickListener implements View.OnClickListener {
    final UserCommentsActivityFragment fragment;

    FollowClickListener(UserCommentsActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        RestFollow rest = new RestFollow(fragment.mContext);
        rest.follow(fragment.user_id, !fragment.is_following, new FollowResultCallback(fragment));


    }
}
