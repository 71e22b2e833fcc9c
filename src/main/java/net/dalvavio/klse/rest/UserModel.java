/*
 * Holds a signed-in user's account fields, tokens and profile, with static helpers that read the
 * stored user through User. isLogin() requires a user with an email and a non-empty access token;
 * id() and email() return 0 or null when that check fails.
 */
package net.dalvavio.klse.rest;

import android.content.Context;

import java.util.Date;

public class UserModel {
	public Date created;
	public String email;
	public String name;
	public String picture;
	public long id;
	public String accessToken = "";
	public String authToken;
	public String provider;
	public String providerId;
	public String providerAccessToken;
	public UserProfile userProfile;

	static public boolean isLogin(Context context) {
		User user = new User(context);
		if (user.getUserModel() == null
				|| user.getUserModel().email == null
				|| user.getUserModel().accessToken == null
				|| user.getUserModel().accessToken.equals("")) return false;
		else return true;
	}
	
	static public long id(Context context) {
		long id = 0;
		if (isLogin(context)) {
			User user = new User(context);
			id = user.getUserModel().id;
		}
		return id;
	}
	
	static public String email(Context context) {
		String email = null;
		if (isLogin(context)) {
			User user = new User(context);
			email = user.getUserModel().email;
		}
		return email;
	}
}
