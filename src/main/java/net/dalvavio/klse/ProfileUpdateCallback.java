/*
 * Rebuilds the fragment's profile row when a profile-picture task completes, using the returned
 * picture or, if it is null, the bitmap given to the constructor. Name and email come from the
 * supplied user model, and the adapter is then notified to redraw.
 */
package net.dalvavio.klse;

import android.content.Intent;
import android.graphics.Bitmap;

import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;

class ProfileUpdateCallback implements User.OnTaskCompleted {
	final MainMenuFragment fragment;
	final Bitmap profilePic;
	final UserModel userModel;

	ProfileUpdateCallback(MainMenuFragment fragment, Bitmap bitmap,
			UserModel userModel) {
		this.fragment = fragment;
		this.profilePic = bitmap;
		this.userModel = userModel;
	}

	@Override
	public void onTaskCompleted(Bitmap profilePic) {
		MainMenuModel mainentry;

		mainentry = new MainMenuModel();

		mainentry.profilePic = profilePic != null ? profilePic : this.profilePic;
		mainentry.intent = new Intent(fragment.mContext, LoginActivity.class);
		mainentry.name = userModel.name;
		mainentry.email = userModel.email;

		// Index 0 is the profile row that populateData always adds first; remove(0) throws on an
		// empty list.
		fragment.entries.remove(0);
		fragment.entries.add(0, mainentry);

		fragment.adapter.notifyDataSetChanged();
	}
}
