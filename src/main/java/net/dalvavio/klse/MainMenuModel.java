/*
 * Plain data for one menu row: the profile row uses picture, name and email, and the other rows
 * use title, icon resource id and Intent.
 */
package net.dalvavio.klse;

import android.content.Intent;
import android.graphics.Bitmap;

public class MainMenuModel {
	public Bitmap profilePic;
	public String name;
	public String email;
	public String title;
	public int image;
	public Intent intent;

	public MainMenuModel() {
	}
}
