/*
 * Signs the user in against the app server through several endpoints (provider token, stored
 * token, email and password, QR signature for the web), turns the server's JSON reply into a
 * UserModel, and stores it as JSON under the "app.user" preference. getUserModel reads that entry
 * back, and datacount and login_web_by_qr take the user id and access token from it for their URLs
 * and Token header. The class also fetches Google profile data with an account-manager token,
 * retrying once after a 401, downloads and disk-caches the profile picture, and clears stored
 * state, cookies and the Facebook session on logout. The asynchronous variants deliver results to
 * a listener on the main thread. login2, login_foreground, datacount, datacount2, getAuthToken and
 * the getGoogleInfo methods block and belong on a background thread. All JSON goes through Gson
 * with lower-case-with-underscores naming, so a field such as accessToken maps to the key
 * access_token.
 */
package net.dalvavio.klse.rest;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.gson.JsonSyntaxException;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.Cache;
import net.dalvavio.klse.MyEasyHttpClient;
import net.dalvavio.klse.SettingsActivity;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.model.GoogleUserModel;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Persistence layer by REST
 *
 */
public class User {

	/**
	 * Used for preferences, the account manager and the main looper; getAuthToken casts it to
	 * Activity, so that method needs an Activity context.
	 */
	Context mContext;
	public User(Context context){
		mContext = context;
	}
	UserModel userModel;
	/**
	 * Filled from the response body by login, login2 and login_foreground when the server answers
	 * with a status other than 200. A later success does not clear it, so read it only right after
	 * a failure.
	 */
	public ErrorResponse errorResponse;

	/**
	 * minimize the permission on login.
	 */
	String scope = "oauth2:https://www.googleapis.com/auth/userinfo.profile https://www.googleapis.com/auth/userinfo.email";
	String TAG = "RestUser";
	/**
	 * Returns the first "com.google" account whose name matches accountName exactly
	 * (case-sensitive equals), or null when the name is null or no account matches.
	 */
	private Account getGoogleAccountByName(String accountName) {
		if (accountName == null) {
			return null;
		}
		Account[] accounts = AccountManager.get(mContext).getAccountsByType(
				"com.google");
		for (Account account : accounts) {
			if (accountName.equals(account.name)) {
				return account;
			}
		}
		return null;
	}

	/**
	 * Get the server location (either the production server or the local one).
	 * 
	 * @return URL of the server
	 */
	private String serverLocation() {
		return RestSettings.serverLocation(mContext);
	}

	/**
	 * Revokes the app's permissions with a DELETE on the /me/permissions Graph edge. The local
	 * token is cleared and the SDK logged out only inside the callback, so local logout waits for
	 * the request to finish.
	 */
	public void disconnectFromFacebook() {

		if (AccessToken.getCurrentAccessToken() == null) {
			return; // already logged out
		}

		new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/",
				null, HttpMethod.DELETE, new GraphRequest.Callback() {
					@Override
					public void onCompleted(GraphResponse graphResponse) {

						// The response is not inspected, so this local logout runs whether the
						// revoke succeeded or failed.
						AccessToken.setCurrentAccessToken(null);
						LoginManager.getInstance().logOut();

					}
				})
				.executeAsync();
	}
	/**
	 * Downloads the picture at the stored user's picture URL, caches it on disk under "profilePic"
	 * (the key logout deletes), and hands the bitmap to the listener. The task runs on the shared
	 * thread pool, so it can run alongside other AsyncTasks.
	 */
	public void downloadProfilePicture(OnTaskCompleted listener) {
		new AsyncTask<String, Void, Bitmap>() {
			ImageView bmImage;

			protected void onPreExecute() {
			}

			@Override
			protected Bitmap doInBackground(String... params) {
				Bitmap mIcon11 = null;
				String uriStr = new User(mContext).getUserModel().picture;
				// No picture URL means no download, and the listener then receives a null bitmap.
				if (uriStr == null) {
					return null;
				}
				String displayUri = new User(mContext).getUserModel().picture;
				MyLog.d(TAG, "Profile Pic URL: "+displayUri);
				InputStream in = null;
				try {
					in = new URL(displayUri).openStream();
					// decodeStream yields null when the bytes are not a decodable image, which the
					// next line only logs.
					mIcon11 = BitmapFactory.decodeStream(in);
					if (mIcon11 == null){
						MyLog.i(TAG, "mIcon11 is null");
					}
					new Cache(mContext).putBitmapInDiskCache(mIcon11, "profilePic");
				} catch (Exception e) {
					Log.e("Error", e.getMessage());
					e.printStackTrace();
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				return mIcon11;
			}

			// Runs on the main thread, so the listener may update views directly; a null result
			// means no URL or a failed download.
			protected void onPostExecute(Bitmap result) {
				listener.onTaskCompleted(result);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	/**
	 * Parses the raw JSON that getGoogleInfo saved under "GoogleUserModel". With nothing stored,
	 * "{}" yields a model whose fields keep their defaults. Example: a stored key family_name
	 * lands in familyName.
	 */
	public GoogleUserModel getStoredGoogleUserModel(){
		Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
		GoogleUserModel model = gson.fromJson(PreferenceManager.getDefaultSharedPreferences(mContext).getString("GoogleUserModel", "{}"), GoogleUserModel.class);
		return model;
	}
	/**
	 * Reads the session that saveUserModel wrote under "app.user". The "{}" default and the catch
	 * both parse an empty object, so a missing or malformed entry gives an empty UserModel rather
	 * than an exception.
	 */
	public UserModel getUserModel(){
		String jsonStr = "";
		jsonStr = PreferenceManager.getDefaultSharedPreferences(mContext).getString("app.user", "{}");
		Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
		UserModel model = null;
		try{
			model = gson.fromJson(jsonStr, UserModel.class);
		}catch (Exception e){
			model = gson.fromJson("{}", UserModel.class);
		}
		if(mContext.getPackageName().equals("net.dalvavio.klse.dev")){
		}
		return model;
	}


	/**
	 * onError receives 0 when no HTTP response arrived (onFailure). Otherwise it receives the HTTP
	 * status, which is 200 when the body could not be parsed or lacked an access token.
	 */
	public interface LoginManualCallback{
		void onGetCompleted(UserModel userModel);
		void onError(int errorCode);
	}

	/**
	 * Posts the provider credentials to the /login endpoint and returns false at once; the real
	 * outcome reaches the listener on the main thread. On success the caller's own model object is
	 * updated in place, saved, and passed back. providerAccessToken and authToken are only sent
	 * when non-null.
	 */
	public boolean login(final UserModel model, final LoginManualCallback listener){
		String url = RestSettings.serverLocation(mContext)
				+"/api/v" + SettingsActivity.API_VERSION + "/login";
		MyLog.d(TAG, url);
		MyLog.d(TAG, "access token: "+(model.providerAccessToken != null ? "present" : "null"));
		FormBody.Builder formBodyBuilder = new FormBody.Builder();
		if (model.providerAccessToken != null){
			formBodyBuilder.add("provider_access_token", model.providerAccessToken);
		}
		// provider is always sent; String.valueOf turns a null into the text "null".
		formBodyBuilder.add("provider", String.valueOf(model.provider));
		if(model.authToken != null){
			formBodyBuilder.add("provider_auth_token", String.valueOf(model.authToken));
		}
		MyLog.d(TAG, "access token: "+(model.providerAccessToken != null ? "present" : "null"));

		Request request = new Request.Builder()
				.url(url)
				.post(formBodyBuilder.build())
				.build();
		// OkHttp calls the Callback on its own worker thread, so every listener call is posted
		// through this main-looper Handler.
		final Handler mainHandler = new Handler(mContext.getMainLooper());

		OkHttpClient client = new OkHttpClient();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {

				mainHandler.post(()->{
					// Code 0 tells the listener that no HTTP response was received.
					listener.onError(0);
				});

			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final String resBody;
				try {
					// The body is read here on the OkHttp thread, because reading it is I/O; only
					// the resulting string is passed to the main thread.
					resBody = response.body().string();
				} catch (IOException e) {
					e.printStackTrace();
					mainHandler.post(()->{
						listener.onError(response.code());
					});
					return;
				}
				mainHandler.post(()->{
					try {
						MyLog.d(TAG, "Response body: " + resBody);
						Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
						// The error body is parsed into errorResponse before onError, so the
						// listener can read it. Example: a 401 with {"error":{"message":"x"}}
						// leaves errorResponse.error.message equal to "x".
						if (response.code() != 200) { // http ok
							Log.e(TAG, "Error response code: " + response.code());
							errorResponse = gson.fromJson(resBody, ErrorResponse.class);
							listener.onError(response.code());
							return;
						}
						AppUserModel appUserModel = null;
						appUserModel = gson.fromJson(resBody, AppUserModel.class);
						// Gson returns null for an empty body, which is reported as an error with
						// the current status code.
						if (appUserModel == null) {
							Log.e(TAG, "App User model is null");
							listener.onError(response.code());

							return;
						} else if (appUserModel.access_token == null
								|| appUserModel.access_token.equals("")) {
							Log.e(TAG, "Empty access token");
							listener.onError(response.code());

							return;
						}
						// success
						model.id = appUserModel.id;
						model.name = appUserModel.name;
						model.accessToken = appUserModel.access_token;
						model.picture = appUserModel.picture;
						model.provider = appUserModel.oauth_provider;
						model.providerId = appUserModel.oauth_id;
						model.email = appUserModel.email;
						model.providerAccessToken = appUserModel.provider_access_token;
						MyLog.d(TAG, "appUserModel: " + appUserModel.toString());
						// Saved before the listener runs, so getUserModel called from the callback
						// already sees the new session.
						saveUserModel(model);

						listener.onGetCompleted(model);
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
						Log.e(TAG, "Unknown exception");
						listener.onError(response.code());
					}
				});

			}

		});

		return false;
	}
	/**
	 * Same flow as login, but posts email, token and provider to /login_by_token. It builds a
	 * fresh UserModel that replaces the whole stored session and does not copy
	 * provider_access_token.
	 */
	public void login_by_token(String email, String accessToken, String provider, final LoginManualCallback listener) {
		String url = RestSettings.serverLocation(mContext)
				+ "/api/v" + SettingsActivity.API_VERSION + "/login_by_token";
		MyLog.d(TAG, url);

		RequestBody formBody = new FormBody.Builder()
				.add("email", email)
				.add("token", accessToken)
				.add("provider", provider)
				.build();

		Request request = new Request.Builder()
				.url(url)
				.post(formBody)
				.build();

		final Handler mainHandler = new Handler(mContext.getMainLooper());
		OkHttpClient client = new OkHttpClient();

		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mainHandler.post(() -> {
					listener.onError(0);
				});
			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					// The body is read before anything is posted; if reading fails, the catch
					// reports the response's status code instead.
					final String resBody = response.body().string();
					MyLog.d(TAG, "Response body: " + resBody);
					mainHandler.post(() -> {
						if (response.code() != 200) {
							Log.e(TAG, "Error response code: " + response.code());
							listener.onError(response.code());
							return;
						}
						Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
						AppUserModel appUserModel;
						try {
							appUserModel = gson.fromJson(resBody, AppUserModel.class);
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
							listener.onError(response.code());
							return;
						}
						if (appUserModel == null) {
							Log.e(TAG, "App User model is null");
							listener.onError(response.code());
							return;
						} else if (appUserModel.access_token == null || appUserModel.access_token.equals("")) {
							Log.e(TAG, "Empty access token");
							listener.onError(response.code());
							return;
						}
						UserModel userModel = new UserModel();
						userModel.id = appUserModel.id;
						userModel.name = appUserModel.name;
						userModel.accessToken = appUserModel.access_token;
						userModel.picture = appUserModel.picture;
						userModel.provider = appUserModel.oauth_provider;
						userModel.providerId = appUserModel.oauth_id;
						userModel.email = appUserModel.email;

						MyLog.d(TAG, "appUserModel: " + appUserModel.toString());
						saveUserModel(userModel);
						listener.onGetCompleted(userModel);
					});
				} catch (IOException e) {
					e.printStackTrace();
					mainHandler.post(() -> {
						listener.onError(response.code());
					});
				}
			}
		});

	}

	/**
	 * Posts email, password and provider as form fields to /login_manual. On success it stores and
	 * returns a new UserModel built from the reply, following the same checks as login_by_token.
	 */
	public void login_manual(String email, String password, String provider, final LoginManualCallback listener){

		String url = RestSettings.serverLocation(mContext)
				+"/api/v" + SettingsActivity.API_VERSION + "/login_manual";
		MyLog.d(TAG, url);
		RequestBody formBody = new FormBody.Builder()
				.add("email", email)
				.add("password", password)
				.add("provider", provider)
				.build();

		Request request = new Request.Builder()
				.url(url)
				.post(formBody)
				.build();

		final Handler mainHandler = new Handler(mContext.getMainLooper());
		OkHttpClient client = new OkHttpClient();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mainHandler.post(()->{
					listener.onError(0);
				});
			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					final String resBody = response.body().string();
					MyLog.d(TAG, "Response body: " + resBody);
					mainHandler.post(()->{
						if (response.code() != 200) { // http ok
							Log.e(TAG, "Error response code: " + response.code());
							listener.onError(response.code());
							return;
						}
						Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
						AppUserModel appUserModel;
						try {
							appUserModel = gson.fromJson(resBody, AppUserModel.class);
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
							listener.onError(response.code());
							return;
						}
						if (appUserModel == null) {
							Log.e(TAG, "App User model is null");
							listener.onError(response.code());
							return;
						} else if (appUserModel.access_token == null
								|| appUserModel.access_token.equals("")) {
							Log.e(TAG, "Empty access token");
							listener.onError(response.code());
							return;
						}
						// success
						UserModel model = new UserModel();
						model.id = appUserModel.id;
						model.name = appUserModel.name;
						model.accessToken = appUserModel.access_token;
						model.picture = appUserModel.picture;
						model.provider = appUserModel.oauth_provider;
						model.providerId = appUserModel.oauth_id;
						model.email = appUserModel.email;

						MyLog.d(TAG, "appUserModel: " + appUserModel.toString());
						saveUserModel(model);
						listener.onGetCompleted(model);

					});
				} catch (IOException e) {
					e.printStackTrace();
					mainHandler.post(()->{
						listener.onError(response.code());
					});
				}
			}

		});
	}
	/**
	 * Same request as login_manual, made through the Apache-based client inside an AsyncTask.
	 * httpResponseCode is only set for a non-200 status. Network errors, parse errors and a
	 * missing token all keep its default 0, so onError(0) covers all of them here.
	 */
	public void login_manual2(String email, String password, final String provider, final LoginManualCallback listener){
		new AsyncTask<Void, Void, UserModel>() {

			int httpResponseCode;

			@Override
			protected UserModel doInBackground(Void... params) {
				MyEasyHttpClient httpClient = new MyEasyHttpClient();
				String url = RestSettings.serverLocation(mContext)
						+ "/api/v" + SettingsActivity.API_VERSION + "/login_manual";
				HttpPost httpPost = new HttpPost(url);
				MyLog.d(TAG, url);
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("email", email));
				nameValuePairs.add(new BasicNameValuePair("password", password));
				nameValuePairs.add(new BasicNameValuePair("provider", provider));

				try {
					httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				// Execute HTTP Post Request
				try {
					HttpResponse response = httpClient.execute(httpPost);
					String resBody = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
					MyLog.d(TAG, "Response body: " + resBody);
					if (response.getStatusLine().getStatusCode() != 200) { // http ok
						Log.e(TAG, "Error response code: "+response.getStatusLine().getStatusCode());
						httpResponseCode = response.getStatusLine().getStatusCode();
						return null;
					}
					Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
					AppUserModel appUserModel = gson.fromJson(resBody, AppUserModel.class);
					if (appUserModel == null){
						Log.e(TAG, "App User model is null");
						return null;
					} else if (appUserModel.access_token == null || appUserModel.access_token.equals("")){
						Log.e(TAG, "Empty access token");
						return null;
					}
					// success
					UserModel model = new UserModel();
					model.id = appUserModel.id;
					model.name = appUserModel.name;
					model.accessToken = appUserModel.access_token;
					model.picture = appUserModel.picture;
					model.provider = appUserModel.oauth_provider;
					model.providerId = appUserModel.oauth_id;
					model.email = appUserModel.email;

					MyLog.d(TAG, "appUserModel: " + appUserModel.toString());
					// Saved on the background thread before onPostExecute, so the session is
					// stored by the time the listener runs.
					saveUserModel(model);
					return model;

				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JsonSyntaxException e){
					e.printStackTrace();
				}
				Log.e(TAG, "Unknown exception");
				return null;
			}

			@Override
			protected void onPostExecute(UserModel model) {
				// onPostExecute runs on the main thread; a null model is the only failure signal
				// from doInBackground.
				if (model!=null){
					listener.onGetCompleted(model);
				}else{
					listener.onError(httpResponseCode);
				}
			}

		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	}

	/**
	 * Authorises a web session by posting the scanned signature to a URL built from the stored
	 * user id, with the stored access token in the Token header. The response body is not parsed.
	 */
	public void login_web_by_qr(String signature, final LoginManualCallback listener){
		UserModel user = new User(mContext).getUserModel();
		String url = RestSettings.serverLocation(mContext)
				+"/api/v" + SettingsActivity.API_VERSION
				+"/" + user.id
				+"/login_web_with_qr";
		MyLog.d(TAG, url);
		MyLog.d(TAG, signature);

		RequestBody formBody = new FormBody.Builder()
				.add("signature", signature)
				.build();

		Request request = new Request.Builder()
				.url(url)
				.post(formBody)
				.addHeader("Token", user.accessToken)
				.build();
		final Handler mainHandler = new Handler(mContext.getMainLooper());
		OkHttpClient client = new OkHttpClient();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				mainHandler.post(()->{
					listener.onError(0);
				});
			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					final String resBody = response.body().string();
					MyLog.d(TAG, "Response body: " + resBody);
					mainHandler.post(()->{

						if (response.code() != 200) { // http ok
							Log.e(TAG, "Error response code: "+response.code());
							listener.onError(response.code());
							return;
						}
						// On 200 the listener receives the stored user exactly as it was read
						// before the request.
						listener.onGetCompleted(user);
					});

				} catch (IOException e) {
					e.printStackTrace();
					mainHandler.post(()->{
						listener.onError(response.code());
					});
				}
			}

		});



	}
	/**
	 * Each stored session key is removed with its own asynchronous apply. The cached profile
	 * picture is deleted and all WebView cookies are removed. The Facebook session and the account
	 * manager's Google token are left as they are.
	 */
	public void logout(){
		PreferenceManager.getDefaultSharedPreferences(mContext).edit().remove(RestSettings.pref_sync_enabled).apply();
		PreferenceManager.getDefaultSharedPreferences(mContext).edit().remove("app.user").apply();
		PreferenceManager.getDefaultSharedPreferences(mContext).edit().remove("GoogleUserModel").apply();
		PreferenceManager.getDefaultSharedPreferences(mContext).edit().remove("authToken").apply();
		PreferenceManager.getDefaultSharedPreferences(mContext).edit().remove("syncAccountEmail").apply();
		new Cache(mContext).deleteBitmapInDiskCache("profilePic");
		// CookieSyncManager is created before CookieManager is used, which older platform versions
		// require.
		CookieSyncManager.createInstance(mContext);
		CookieManager.getInstance().removeAllCookie();
	}
	/**
	 * Clears the local Facebook token and SDK login state only; disconnectFromFacebook also
	 * revokes the granted permissions on the server.
	 */
	public void logoutFacebook(){
		AccessToken.setCurrentAccessToken(null);
		LoginManager.getInstance().logOut();
	};
	/**
	 * commit writes synchronously, so getUserModel on any User instance sees the new value as soon
	 * as this returns. Example: accessToken is stored under the key access_token because of the
	 * naming policy.
	 */
	public void saveUserModel(UserModel userModel){
		Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
		String jsonStr = gson.toJson(userModel);
		PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString("app.user", jsonStr).commit();
	}

	/**
	 * Blocking GET of the user's data count. It returns -1 without a stored access token, on a
	 * non-200 status, or on an I/O error. It returns 0 when the body is not valid JSON or has no
	 * numeric "count". Example: {"count":42} returns 42.
	 */
	public long datacount(){
		UserModel user = new User(mContext).getUserModel();
		String url = serverLocation()
				+ "/api/v" + SettingsActivity.API_VERSION
				+ "/" + user.id
				+ "/datacount";
		if (user.accessToken == null) {
			Log.e(TAG, "Access token is null.");
			return -1;
		}
		MyLog.d(TAG, "access token present");

		Request request = new Request.Builder()
				.url(url)
				.get()
				.addHeader("Token", user.accessToken)
				.build();


		try {
			OkHttpClient client = new OkHttpClient();
			Response response = client.newCall(request).execute();
			String resBody = response.body().string();
			MyLog.d(TAG, resBody);

			if (response.code() != 200) { // http ok
				Log.e(TAG, "Error: response code " + response.code());
				return -1;
			}
			long count = 0;
			try {
				JSONObject json = (JSONObject) new JSONTokener(resBody).nextValue();
				count = json.getLong("count");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return count;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JsonSyntaxException e){
			e.printStackTrace();
		}

		return -1;
	}
	/**
	 * Same request and return values as datacount, sent through the Apache-based client instead of
	 * OkHttp.
	 */
	public long datacount2(){

		UserModel user = new User(mContext).getUserModel();
		MyEasyHttpClient httpClient = new MyEasyHttpClient();
		String url = serverLocation()
				+ "/api/v" + SettingsActivity.API_VERSION
				+ "/" + user.id
				+ "/datacount";
		HttpGet httpGet = new HttpGet(url);
		if (user.accessToken == null) {
			Log.e(TAG, "Access token is null.");
			return -1;
		}
		MyLog.d(TAG, "access token present");
		httpGet.addHeader("Token", user.accessToken);

		// Execute HTTP Get Request
		try {
			HttpResponse response = httpClient.execute(httpGet);
			String resBody = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			MyLog.d(TAG, resBody);

			if (response.getStatusLine().getStatusCode() != 200) { // http ok
				Log.e(TAG, "Error: response code "+response.getStatusLine().getStatusCode());
				return -1;
			}
			long count = 0;
			try {
				JSONObject json = (JSONObject) new JSONTokener(resBody).nextValue();
				count = json.getLong("count");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return count;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JsonSyntaxException e){
			e.printStackTrace();
		}

		return -1;
	}
	/**
	 * Shape of the login reply. Its field names already match the JSON keys, and the underscore
	 * naming policy leaves lowercase-underscore names unchanged.
	 */
	public class AppUserModel{
		public long id;
		public String access_token;
		public String name;
		public String picture;
		public String oauth_provider;
		public String oauth_id;
		public String email;
		public String provider_access_token;
	}


	/**
	 * Blocks in getResult until the account manager delivers a token for the named Google account,
	 * so it has to be called off the main thread. It returns null when the request is cancelled,
	 * the authenticator fails, or I/O fails. "authtoken" is the key the account manager uses for
	 * the token in its result bundle.
	 */
	public String getAuthToken(String accountName){
		AccountManager accountManager = AccountManager.get(mContext);
		try {
			Bundle bundle = accountManager.getAuthToken(getGoogleAccountByName(accountName), scope, null, (Activity)mContext, null, null).getResult();
			String authtoken = bundle.getString("authtoken");
			return authtoken;
		} catch (OperationCanceledException e) {
			e.printStackTrace();
		} catch (AuthenticatorException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * True while getGoogleInfo repeats its lookup with a fresh token, so that a second 401 ends it.
	 */
	private boolean retryingGoogleInfo;
	/**
	 * Synchronous, so call it off the main thread. A 401 invalidates the token, fetches a new one
	 * for the stored sync account and retries once; any other status is parsed as profile data.
	 */
	public GoogleUserModel getGoogleInfo(String authToken) {
		// An empty form body is attached only because the request is sent as POST.
		RequestBody formBody = new FormBody.Builder()
				.build();

		Request request = new Request.Builder()
				.url("https://www.googleapis.com/oauth2/v2/userinfo")
				.addHeader("Host", "www.googleapis.com")
				.addHeader("content-length", "0")
				.addHeader("content-type", "application/json")
				.addHeader("Authorization", "Oauth "+authToken)
				.post(formBody)
				.build();
		Log.i("info", "execute http");
		try {
			OkHttpClient client = new OkHttpClient();
			Response response = client.newCall(request).execute();
			if (response.code() == 401){
				// The 401 body is not read, so it is closed here to release the connection.
				response.body().close();
				Log.w(TAG, "401 Invalid token.");
				AccountManager accountManager = AccountManager.get(mContext);
				// Invalidating first drops the rejected token from the account cache; without it
				// getAuthToken could hand back the same token. The fresh token is stored under
				// "authToken" and the lookup repeats once with it; a 401 to that ends with null.
				accountManager.invalidateAuthToken("com.google", authToken);
				if (retryingGoogleInfo) {
					return null;
				}
				// The e-mail is the account name stored under "syncAccountEmail"; without it no
				// new token can be requested.
				String accountEmail = PreferenceManager.getDefaultSharedPreferences(mContext).getString("syncAccountEmail", "");
				if (accountEmail.equals("")) {
					Log.w(TAG, "No e-mail.");
					return null;
				}
				String newAuthToken = getAuthToken(accountEmail);
				PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString("authToken", newAuthToken).apply();
				retryingGoogleInfo = true;
				try {
					return getGoogleInfo(newAuthToken);
				} finally {
					// Resetting in finally re-arms the single retry for the next call, even if the
					// nested call throws.
					retryingGoogleInfo = false;
				}
			} else {
				String resBody = response.body().string();
				Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
				GoogleUserModel model;
				MyLog.d("User", resBody);
				// Whatever body came back is stored raw for getStoredGoogleUserModel before it is
				// parsed.
				PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString("GoogleUserModel", resBody).apply();
				model = gson.fromJson(resBody, GoogleUserModel.class);
				// An empty body leaves model null, so this line throws and the broad catch below
				// makes the method return null.
				MyLog.d("User", model.familyName);
				return model;
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Fetches the same profile with a GET through the Apache client. After a 401 it invalidates
	 * the token, stores a fresh one with a synchronous commit, and hands the retry to
	 * getGoogleInfo. From then on that method's request and single-retry rules apply.
	 */
	public GoogleUserModel getGoogleInfo2(String authToken) {
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet("https://www.googleapis.com/oauth2/v2/userinfo");
		httpGet.addHeader("Host", "www.googleapis.com");
		httpGet.addHeader("content-length", "0");
		httpGet.addHeader("content-type", "application/json");
		httpGet.addHeader("Authorization", "OAuth "+authToken); // The word is "OAuth"

		Log.i("info", "execute http");
		// Execute HTTP Get Request
		try {
			HttpResponse response = httpClient.execute(httpGet);
			if (response.getStatusLine().getStatusCode() == 401){
				Log.w(TAG, "401 Invalid token.");
				AccountManager accountManager = AccountManager.get(mContext);
				accountManager.invalidateAuthToken("com.google", authToken);
				String accountEmail = PreferenceManager.getDefaultSharedPreferences(mContext).getString("syncAccountEmail", "");
				if (accountEmail.equals("")){
					Log.w(TAG, "No e-mail.");
					return null;
				}
				String newAuthToken = getAuthToken(accountEmail);
				PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString("authToken", newAuthToken).commit();
				return getGoogleInfo(newAuthToken);
			} else{
				String resBody = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);

				Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
				GoogleUserModel model;
				MyLog.d("User", resBody);
				PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString("GoogleUserModel", resBody).commit();
				model = gson.fromJson(resBody, GoogleUserModel.class);
				MyLog.d("User", model.familyName);

				return model;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Logs in synchronously with the Apache HTTP client.
	 * @param userModel
	 * @return if accesstoken update successfully
	 */
	public boolean login2(UserModel userModel){
		MyEasyHttpClient httpClient = new MyEasyHttpClient();

		String url = RestSettings.serverLocation(mContext)
				+"/api/v" + SettingsActivity.API_VERSION + "/login";
		// Creating HTTP Post
		HttpPost httpPost = new HttpPost(url);
		MyLog.d(TAG, url);
		// Building post parameters
		// key and value pair
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		// Unlike login and login_foreground, provider_access_token is added even when it is null.
		nameValuePairs.add(new BasicNameValuePair("provider_access_token", userModel.providerAccessToken));
		nameValuePairs.add(new BasicNameValuePair("provider", String.valueOf(userModel.provider)));
		if(userModel.authToken != null){
			nameValuePairs.add(new BasicNameValuePair("provider_auth_token", String.valueOf(userModel.authToken)));
		}
		MyLog.d(TAG, "access token: "+(userModel.providerAccessToken != null ? "present" : "null"));
		// Encoding POST data
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Execute HTTP Post Request
		try {
			HttpResponse response = httpClient.execute(httpPost);
			String resBody = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			MyLog.d(TAG, "Response body: " + resBody);

			Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
			// The error body is parsed into errorResponse before returning false, as in login.
			if (response.getStatusLine().getStatusCode() != 200) { // http ok
				Log.e(TAG, "Error response code: "+response.getStatusLine().getStatusCode());
				errorResponse = gson.fromJson(resBody, ErrorResponse.class);
				return false;
			}
			AppUserModel appUserModel = null;
			appUserModel = gson.fromJson(resBody, AppUserModel.class);
			if (appUserModel == null){
				Log.e(TAG, "App User model is null");
				return false;
			} else if (appUserModel.access_token == null || appUserModel.access_token.equals("")){
				Log.e(TAG, "Empty access token");
				return false;
			}
			// success
			userModel.id = appUserModel.id;
			userModel.name = appUserModel.name;
			userModel.accessToken = appUserModel.access_token;
			userModel.picture = appUserModel.picture;
			userModel.provider = appUserModel.oauth_provider;
			userModel.providerId = appUserModel.oauth_id;
			userModel.email = appUserModel.email;
			userModel.providerAccessToken = appUserModel.provider_access_token;
			MyLog.d(TAG, "appUserModel: " + appUserModel.toString());
			saveUserModel(userModel);
			return true;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JsonSyntaxException e){
			e.printStackTrace();
		}
		Log.e(TAG, "Unknown exception");
		return false;
	}
	/**
	 * Synchronous version with okhttp3
	 * @param userModel
	 * @return if accesstoken update successfully
	 */
	public boolean login_foreground(UserModel userModel){
		String url = RestSettings.serverLocation(mContext)
				+"/api/v" + SettingsActivity.API_VERSION + "/login";
		MyLog.d(TAG, url);
		FormBody.Builder formBodyBuilder = new FormBody.Builder();
		if (userModel.providerAccessToken != null){
			formBodyBuilder.add("provider_access_token", userModel.providerAccessToken);
		}
		formBodyBuilder.add("provider", String.valueOf(userModel.provider));
		if(userModel.authToken != null){
			formBodyBuilder.add("provider_auth_token", String.valueOf(userModel.authToken));
		}
		MyLog.d(TAG, "access token: "+(userModel.providerAccessToken != null ? "present" : "null"));
		// Request.Builder.url rejects strings that are not http or https URLs, so a server
		// location without a scheme ends here with false instead of an exception.
		if (!url.startsWith("http")){
			return false;
		}
		Request request = new Request.Builder()
				.url(url)
				.post(formBodyBuilder.build())
				.build();
		try {

			OkHttpClient client = new OkHttpClient();
			Response response = client.newCall(request).execute();
			String resBody = response.body().string();
			MyLog.d(TAG, "Response body: " + resBody);

			Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
			// A non-200 status stores the parsed error body in errorResponse and returns false.
			if (response.code() != 200) { // http ok
				Log.e(TAG, "Error response code: "+response.code());
				errorResponse = gson.fromJson(resBody, ErrorResponse.class);
				return false;
			}
			AppUserModel appUserModel = null;
			appUserModel = gson.fromJson(resBody, AppUserModel.class);
			if (appUserModel == null){
				Log.e(TAG, "App User model is null");
				return false;
			} else if (appUserModel.access_token == null || appUserModel.access_token.equals("")){
				Log.e(TAG, "Empty access token");
				return false;
			}
			// success
			userModel.id = appUserModel.id;
			userModel.name = appUserModel.name;
			userModel.accessToken = appUserModel.access_token;
			userModel.picture = appUserModel.picture;
			userModel.provider = appUserModel.oauth_provider;
			userModel.providerId = appUserModel.oauth_id;
			userModel.email = appUserModel.email;
			userModel.providerAccessToken = appUserModel.provider_access_token;
			MyLog.d(TAG, "appUserModel: " + appUserModel.toString());
			saveUserModel(userModel);
			return true;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JsonSyntaxException e){
			e.printStackTrace();
		}
		Log.e(TAG, "Unknown exception");
		return false;
	}

	/**
	 * Called on the main thread with the downloaded bitmap, or with null when there is no picture
	 * URL or the download fails.
	 */
	public interface OnTaskCompleted{
		public void onTaskCompleted(Bitmap bitmap);
	}

	/**
	 * Matches an error body of the form {"error":{"message":"..."}}.
	 */
	public class ErrorResponse{
		public Error error;
	}
	/**
	 * Inside User the simple name Error refers to this class, not java.lang.Error.
	 */
	public class Error{
		public String message;
	}
}
