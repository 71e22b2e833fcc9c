/*
 * Runs the account screen. It signs users in through the Facebook SDK, Google Sign-In (or a web
 * page on HMS-only devices), the Huawei account kit (or a web page when HMS is missing), an Apple
 * web page, a manual form or a scanned QR code, and then shows the signed-in profile. Most
 * provider paths build a UserModel and pass it to User (login_foreground inside AppLoginTask,
 * login, or login_by_token); on success the UI is refreshed through updateUI and LoginSyncActivity
 * is opened. All web flows share the one webView field and the WebAppInterface bridge, whose login
 * call is accepted only from pages on the configured host. onActivityResult routes results by
 * request code, and tweakButtons disables the provider buttons while an attempt is running.
 */
package net.dalvavio.klse;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.hwid.ui.HuaweiIdAuthButton;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.regex.Matcher;

import net.dalvavio.klse.controller.InternalStorage;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.model.GoogleUserModel;
import net.dalvavio.klse.rest.RestDevice;
import net.dalvavio.klse.rest.RestSettings;
import net.dalvavio.klse.rest.RestUser;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View fields are looked up in onCreate, and the setup methods it calls attach listeners to them.
 * tweakButtons touches all four provider buttons, so buttonApple and buttonHuawei must be assigned
 * (by setupAppleLogin and setupHuaweiLogin) before any path calls it.
 */
public class LoginActivity extends SherlockTrackedFragmentActivity{
	private String TAG = getClass().getName();
	TextView textAccount;
	ImageView imageViewProfile;
	LinearLayout layoutLogin, layoutUser;
	Button buttonGoogleLogin, buttonFacebookLogin, buttonLogout,	buttonApple;
	HuaweiIdAuthButton buttonHuawei;
	RelativeLayout viewAutoSync, viewBackupRestore;

	/**
	 * Set from the latest successful Facebook login result.
	 */
	AccessToken fbAccessToken;

	//Google Auth
	static final int REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR = 1001;
	/**
	 * Request code given to the Play Services error dialog in checkPlayServices.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	/**
	 * Request code for the Google Sign-In intent; onActivityResult matches it and passes the
	 * returned task to handleSignInResult.
	 */
	private static final int RC_SIGN_IN = 9001;


	/**
	 * Built only by setupGoogleSignIn on devices that do not take the HMS-only path, so it can
	 * stay null; signOut checks for that.
	 */
	private GoogleSignInClient mGoogleSignInClient;



	/**
	 * Created in onCreateOptionsMenu, so it is null until the menu exists; every task and callback
	 * checks for null before using it as a progress spinner.
	 */
	MenuItem refreshItem;
	Context mContext;

	/**
	 * Account name returned by the account picker (request 200); getUsername opens the picker
	 * while this is still null.
	 */
	String mEmail;

	int operation = 0;
	private int step = 1;

	// Constants for loader and login.
	private static final int REQUEST_CODE_SIGN_IN = 1000;


	/**
	 * Facebook callback manager; it fires the LoginManager callback only when onActivityResult
	 * forwards results to it.
	 */
	private CallbackManager callbackManager;
	private enum PendingAction
	{
		NONE,
		POST_PHOTO,
		POST_STATUS_UPDATE
	}


	/**
	 * Created by silentSignInByHwId; HuaweiSignout does nothing while it is null.
	 */
	private AccountAuthService mAuthService;
	private AccountAuthParams mAuthParam;

	//login
	String SCOPE = "oauth2:https://www.googleapis.com/auth/userinfo.profile https://www.googleapis.com/auth/userinfo.email";


	/**
	 * Order matters here: setTheme and the Facebook SDK setup run first, and requestWindowFeature
	 * must come before setContentView. The setup methods near the end rely on the views looked up
	 * above them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.AppTheme);

		// The dev package shows a toast on every launch.
		if (getPackageName().equals("net.dalvavio.klse.dev")) {
			Toast.makeText(this, "huawei", Toast.LENGTH_LONG).show();
		}

		//facebook
		if (getPackageName().equals("net.dalvavio.klse")) {
			// The SDK application id is chosen by package name: the release package gets one id
			// and every other package gets the dev id. It is set before sdkInitialize so
			// initialisation uses it.
			FacebookSdk.setApplicationId("FACEBOOK_APP_ID");
		} else {
			FacebookSdk.setApplicationId("FACEBOOK_APP_ID_DEV");
		}
		FacebookSdk.sdkInitialize(getApplicationContext());


		// Hashes each signing certificate with SHA and Base64-encodes the digest. Any exception is
		// swallowed so startup continues.
		try {
			PackageInfo info = getPackageManager().getPackageInfo(
					getPackageName(),
					PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				String sig = Base64.encodeToString(md.digest(), Base64.DEFAULT);
			}
		} catch (Exception e) {

		}



		// Window features must be requested before content is added, so this call precedes
		// setContentView.
		this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);
		// Stored so the anonymous listeners, inner tasks and callbacks below can reach the
		// activity as a Context.
		mContext = this;
		setContentView(R.layout.activity_login);

		//toolbar
		Toolbar toolbar = (Toolbar) findViewById(R.id.activity_login_toolbar);
		setSupportActionBar(toolbar);
		// The up arrow arrives in onOptionsItemSelected as android.R.id.home and is handled there
		// like the back key.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		textAccount = (TextView)findViewById(R.id.username);
		buttonLogout = (Button)findViewById(R.id.buttonLogout);

		layoutLogin = (LinearLayout)findViewById(R.id.layoutLogin);
		layoutUser = (LinearLayout)findViewById(R.id.layoutUser);

		// The title-bar spinner starts hidden; the login tasks turn it on and off.
		setProgressBarIndeterminateVisibility(false);

		layoutLoginButtons = findViewById(R.id.layoutLoginButtons);

		buttonGoogleLogin = (Button)findViewById(R.id.buttonGoogleLogin);
		// Placeholder listener; setupGoogleSignIn replaces it, either with signIn or with the
		// web-page flow.
		buttonGoogleLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});


		viewAutoSync = findViewById(R.id.viewAutoSync);
		// Requires a logged-in user; otherwise the tap only shows a toast and the screen stays.
		viewAutoSync.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				if (UserModel.isLogin(mContext) == false) {
					Toast.makeText(
							mContext,
							"Login first.",
							Toast.LENGTH_SHORT).show();
					return;
				}

				Intent i = new Intent(LoginActivity.this, LoginSyncActivity.class);
				startActivity(i);
			}

		});

		viewBackupRestore = (RelativeLayout)findViewById(R.id.viewBackupRestore);
		// Same login gate as the auto-sync row, but it opens SyncActivity.
		viewBackupRestore.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				if (UserModel.isLogin(mContext) == false) {
					Toast.makeText(
							mContext,
							"Login first.",
							Toast.LENGTH_SHORT).show();
					return;
				}

				Intent i = new Intent(LoginActivity.this, SyncActivity.class);
				startActivity(i);
			}

		});



		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String authToken = prefs.getString("authToken", "");
		if(!authToken.equals("")){
		}

		// Confirms logout. The message warns about cloud sync only when sync is enabled.
		buttonLogout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				String message = "Not all the features are available after logout.";
				if(RestSettings.isSyncEnabled(mContext)) {
					message = "Your data will no longer sync with cloud.";
				}

				builder.setTitle("Logout?");
				builder.setMessage(message);

				builder.setPositiveButton("Logout", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The user is logged out before the fresh LoginActivity starts.
						// startActivity only queues the launch, so the cache and storage clearing
						// below finishes before the new instance's onCreate reads the user state.
						User user = new User(mContext);
						user.logout();

						// Flag that tells MainMenuFragment to reload its data after the account
						// changes.
						MainMenuFragment.dataSetChanged = true;
						Intent i = new Intent(LoginActivity.this, LoginActivity.class);
						startActivity(i);

						Cache cache = new Cache(mContext);
						cache.clearCache();
						try {
							InternalStorage.clearObjects(mContext);
						} catch (IOException e) {
							e.printStackTrace();
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
						FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
						Bundle bundle = new Bundle();
						mFirebaseAnalytics.logEvent("logout", bundle);
						SettingsHelper.setRealtimeSubscriber(mContext, false);
						LoginActivity.this.finish();
					}
				});

				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				builder.show();
			}
		});

		// Logs the stored user model as JSON at startup.
		MyLog.d(TAG, "userModel: " + new Gson().toJson(new User(mContext).getUserModel()));



		buttonFacebookLogin = (Button)findViewById(R.id.buttonFbLogin);
		callbackManager = CallbackManager.Factory.create();
		// Facebook flow: the button starts LoginManager, and the result comes back through
		// onActivityResult to callbackManager and then to this callback. On success a Graph "me"
		// request fetches the profile, which is turned into a UserModel for AppLoginTask.
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				Log.i(TAG, "Facebook login onSuccess");
				MyLog.d(TAG,"User ID: "
						+ loginResult.getAccessToken().getUserId()
						+ "\n" +
						"Auth Token: "
						+ loginResult.getAccessToken().getToken());

				fbAccessToken = loginResult.getAccessToken();

				// Shows the menu spinner while the Graph request and the server login run.
				if(refreshItem != null) {
					refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
				}

				GraphRequest request = GraphRequest.newMeRequest(
						loginResult.getAccessToken(),
						new GraphRequest.GraphJSONObjectCallback() {
							@Override
							public void onCompleted(
									JSONObject object,
									GraphResponse response) {
								response.toString();
								// optString returns an empty string for a missing key, so a
								// profile without email gives an empty email rather than null.
								String email = object.optString("email");
								String birthday = object.optString("birthday");
								String name = object.optString("name");
								String gender = object.optString("gender");

								Log.i(TAG, "email: " + email);
								Log.i(TAG, "birthday: " + birthday);
								Log.i(TAG, "name: " + name);
								Log.i(TAG, "gender: " + gender);

								UserModel userModel = new UserModel();

								userModel.email = email;
								userModel.name = object.optString("name");
								userModel.provider ="facebook";
								// providerId is the Graph id, and the picture URL is built from
								// the Graph host, that id and type=large, so it points at the
								// large profile image.
								userModel.providerId = object.optString("id");
								userModel.providerAccessToken = loginResult.getAccessToken().getToken();
								userModel.picture = "https://graph.facebook.com/" + userModel.providerId + "/picture?type=large";

								User user = new User(mContext);

							// Server login runs off the main thread. AppLoginTask's onPostExecute
							// switches the layout and opens the sync screen.
							LoginActivity.AppLoginTask loginTask = new LoginActivity.AppLoginTask(userModel);
							loginTask.execute();

							//log
							FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
							Bundle bundle = new Bundle();
							bundle.putString("provider", "facebook");
							mFirebaseAnalytics.logEvent("login", bundle);
							}
						});

				Bundle parameters = new Bundle();
				// Limits the me request to these five fields; the callback reads all of them
				// except that it logs rather than stores gender and birthday.
				parameters.putString("fields", "id,name,email,gender,birthday");
				request.setParameters(parameters);
				request.executeAsync();
			}

			@Override
			public void onCancel() {
				Log.i(TAG, "Facebook Login onCancel");
				// Cancel and error both re-enable the provider buttons that the click disabled.
				tweakButtons(true);
			}

			@Override
			public void onError(FacebookException exception) {
				Log.i(TAG, "Facebook login onError: " + exception.getMessage());
				tweakButtons(true);
			}
		});

		buttonFacebookLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i(TAG, "Facebook login clicked");

				// Buttons are disabled until the callback reports success, cancel or error.
				tweakButtons(false);
				LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList("public_profile", "email"));
			}
		});


		// webView is assigned further down, but the HMS web-flow listener reads it only when
		// clicked, so this order works.
		setupGoogleSignIn();



		TextView textManualLogin = (TextView)findViewById(R.id.textManualLogin);
		textManualLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, LoginManualActivity.class);
				startActivity(intent);
			}
		});

		//privacy policy, term of use
		TextView legal = (TextView)findViewById(R.id.legal);
		// LinkMovementMethod is needed for the ClickableSpans added by setLink to receive taps.
		legal.setMovementMethod(LinkMovementMethod.getInstance());
		Linkify.TransformFilter filter = new Linkify.TransformFilter() {
			@Override
			public String transformUrl(Matcher match, String url) {
				return "";
			}
		};


		Intent i = new Intent(this,WebViewActivity.class);
		i.putExtra("url", "https://stockapp.example/v2/pages/privacy?layout=mobile_embedded");
		// Each call spans the first occurrence of the phrase inside the legal text, so both
		// phrases must appear in that text resource.
		setLink(legal, "Privacy Policy", i);

		Intent i2 = new Intent(this,WebViewActivity.class);
		i2.putExtra("url", "https://stockapp.example/v2/pages/terms?layout=mobile_embedded");
		setLink(legal, "Terms of Use", i2);

		webView = (WebView)findViewById(R.id.web);




		// Assigns buttonApple and buttonHuawei; tweakButtons needs both.
		setupAppleLogin();


		setupHuaweiLogin();

		// A logged-in user missing providerId or name is refreshed: a null or google provider
		// reruns the token-based GoogleLoginTask with the stored email, and facebook users are
		// left as they are.
		if(UserModel.isLogin(mContext)){
			Log.i(TAG, "User is login.");
			UserModel userModel = new User(mContext).getUserModel();

			if(userModel.providerId == null || userModel.name == null){
				if((userModel.provider == null) || userModel.provider.equals("google") ){
					new GoogleLoginTask(this, userModel.email, SCOPE).execute();
				}else if(userModel.provider.equals("facebook")){

				}
			}
		}

		// registerForActivityResult has to be called before the activity reaches STARTED, which is
		// why the QR launchers are registered from onCreate.
		setupQrScanner();
		setupQrScanner2();
		setupQrScannerWebLogin();


	}

	/**
	 * Starts the token-based Google login for mEmail; mEmail must already hold an account name,
	 * for example from the account picker.
	 */
	private void appLogin() {
		User user = new User(mContext);
		UserModel userModel = user.getUserModel();

		new GoogleLoginTask(this, mEmail, SCOPE).execute();
	}

	/**
	 * Check the device to make sure it has the Google Play Services APK. If
	 * it isn't installed, ask the user to install the APK so we can authenticate.
	 * Return true if the device is supported; false otherwise.
	 */
	private boolean checkPlayServices() {

		// Any status other than SUCCESS returns false. A user-resolvable status also shows the
		// library's dialog before returning.
		GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
		int status = apiAvailability.isGooglePlayServicesAvailable(this);
		MyLog.d(TAG, "Google Play Services result code: " + status);

		if (status != ConnectionResult.SUCCESS) {
			if (apiAvailability.isUserResolvableError(status)) {
				Dialog errorDialog = apiAvailability.getErrorDialog(this, status,
						PLAY_SERVICES_RESOLUTION_REQUEST);
				errorDialog.show();
			} else {
				Log.i(TAG, "This device is not supported.");
			}
			return false;
		}
		return true;
	}


	/**
	 * Works with the picker loop: with no account it opens the picker (request 200), whose result
	 * sets mEmail and calls back here to start GoogleLoginTask.
	 */
	private void getUsername() {
		if (mEmail == null) {
			pickUserAccount();
		} else {
			new GoogleLoginTask(this, mEmail, SCOPE).execute();
		}
	}

	/**
	 * getResult throws ApiException on failure. The toast then blames missing Google Mobile
	 * Services when they are not available and otherwise shows the exception message. acct stays
	 * null and the method returns.
	 */
	private void handleSignInResult(Task<GoogleSignInAccount> task) {

		GoogleSignInAccount acct = null;


		try {
			acct = task.getResult(ApiException.class);
		} catch (ApiException e) {
			e.printStackTrace();

			if (Helper.isGmsAvailable(this)) {
				Toast.makeText(mContext, "Sign in error. " + e.getMessage(), Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(mContext, "Sign in error. Is Google Mobile Service available for your device?", Toast.LENGTH_LONG).show();
			}
		}

		if(acct == null){
			return;
		}

		// Signed in successfully, show authenticated UI.
		if(task.isSuccessful()){
			String serverAuthCode = acct.getServerAuthCode();
			Log.i(TAG, "acct: " + acct.getDisplayName());
			Log.i(TAG, "acct: " + acct.getEmail());

			MyLog.d(TAG,"Id Token: "
					+ acct.getIdToken());

			MyLog.d(TAG,"Server Auth Token: "
					+ serverAuthCode);

			// The Google account id becomes providerId; the photo URL is copied only when present,
			// because getPhotoUrl can be null.
			UserModel userModel = new UserModel();
			userModel.provider = "google";
			userModel.email = acct.getEmail();
			userModel.providerId = acct.getId();
			userModel.name = acct.getDisplayName();
			if (acct.getPhotoUrl() != null) {
				userModel.picture = acct.getPhotoUrl().toString();
			}
			userModel.authToken = acct.getIdToken();
			userModel.authToken = acct.getServerAuthCode();

			User user = new User(mContext);

			// Same server login as the Facebook path, so success opens the sync screen and failure
			// re-enables the buttons.
			AppLoginTask loginTask = new AppLoginTask(userModel);
			loginTask.execute();
		}

	}


	/**
	 * On devices with HMS only, Google sign-in goes through the web page instead. Otherwise the
	 * options ask for email, id, profile, an ID token and a server auth code for the same server
	 * client id.
	 */
	private void setupGoogleSignIn() {

		if(Helper.isHmsAvailableOnly(mContext)){
			setupGoogleSignInHms();
			return;
		}
		// Configure sign-in to request the user's ID, email address, and basic
		// profile. ID and basic profile are included in DEFAULT_SIGN_IN.
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestEmail()
				.requestId()
				.requestProfile()
				.requestIdToken("GOOGLE_SERVER_CLIENT_ID")
				.requestServerAuthCode("GOOGLE_SERVER_CLIENT_ID")
				.build();



		// Build a GoogleSignInClient with the options specified by gso.
		mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

		// Replaces the placeholder listener set in onCreate.
		buttonGoogleLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				signIn();
			}
		});

	}

	/**
	 * Cookie syncing is started before the page loads so that session cookies from the web login
	 * persist.
	 */
	private void setupGoogleSignInHms() {
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();

		buttonGoogleLogin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Exposes WebAppInterface to the page as the JavaScript object Android; the page
				// reports the result by calling its login method.
				webView.addJavascriptInterface(new WebAppInterface(mContext), "Android");
				WebSettings webSettings = webView.getSettings();
				webSettings.setJavaScriptEnabled(true);
				webView.setVisibility(View.VISIBLE);

				webView.setWebViewClient(new WebViewClient() {
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						// Returning false lets the WebView load every navigation itself instead of
						// handing it to a browser.
						return false; // then it is not handled by default action
					}
					// For Android 7.0 and above
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
						return false;
					}
					@Override
					public void onPageFinished(WebView view, String url) {
						try {
							String domainName = Helper.getDomainName(url);
							// Shows the current page's domain as the action bar subtitle, so the
							// user can see which site is asking for credentials.
							getSupportActionBar().setSubtitle(domainName);
						} catch (URISyntaxException e) {
							e.printStackTrace();
						}
					}
				});
				// Kept in a field so popup windows created by CustomChromeClient can build their
				// user agent from it.
				userAgent = System.getProperty("http.agent");
				webSettings.setUserAgentString(userAgent + " klsescreener" );
				// The path asks the server for a Google login that returns to the app callback
				// page, and that page calls Android.login.
				webView.loadUrl( SettingsActivity.wwwHost(mContext) + "/v2/users/google_login?url=users/app_callback");



			}
		});

	}

	private void signIn() {
		Intent signInIntent = mGoogleSignInClient.getSignInIntent();
		// The result returns through onActivityResult under RC_SIGN_IN.
		startActivityForResult(signInIntent, RC_SIGN_IN);
	}

	private void signOut() {
		// Nothing to sign out of when the Google client was never built (HMS-only path).
		if (mGoogleSignInClient == null) {
			return;
		}
		mGoogleSignInClient.signOut()
				.addOnCompleteListener(this, new OnCompleteListener<Void>() {
					@Override
					public void onComplete(@NonNull Task<Void> task) {
					}
				});
	}

	/**
	 * Prompt shown when leaving while logged in without sync. It returns at once if sync is
	 * enabled. "Not Now" closes the screen; "Setup Sync" opens LoginSyncActivity and keeps this
	 * screen.
	 */
	private void showSyncMessage(){
		if(RestSettings.isSyncEnabled(mContext)){
			return;
		}

		final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		String message = "Turn on Auto-sync to keep data in cloud and accessible anywhere. ";

		builder.setTitle("Your data is not synced.");
		builder.setMessage(message);

		builder.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				LoginActivity.this.finish();
			}
		});
		builder.setPositiveButton("Setup Sync", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent i = new Intent(LoginActivity.this, LoginSyncActivity.class);
				startActivity(i);
			}
		});

		builder.show();

	}

	/**
	 * Logout from the menu. It first signs out of the provider: a null or google provider uses the
	 * Google client, facebook uses User.logoutFacebook, and other providers skip this step. It
	 * then clears the local session, caches and stored objects.
	 */
	private void logoutConfirm() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		String message = "Not all the features are available after logout.";
		if(RestSettings.isSyncEnabled(mContext)) {
			message = "Your data will no longer sync with cloud.";
		}

		builder.setTitle("Logout?");
		builder.setMessage(message);

		builder.setPositiveButton("Logout", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				User user = new User(LoginActivity.this);
				UserModel userModel = new User(mContext).getUserModel();

				if(userModel.provider == null || userModel.provider.equals("google")){
					signOut();
				}else if(userModel.provider.equals("facebook")){
					user.logoutFacebook();
				}

				user.logout();

				Cache cache = new Cache(mContext);
				cache.clearCache();
				try {
					InternalStorage.clearObjects(mContext);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}

				SettingsHelper.setRealtimeSubscriber(mContext, false);
				//update reatlime user
				RestDevice restDevice = new RestDevice(mContext);
				restDevice.updateInBackground();

				MainMenuFragment.dataSetChanged = true;

				// Restarts this screen so it rebuilds in the logged-out state, then finishes the
				// current instance.
				Intent i = new Intent(LoginActivity.this, LoginActivity.class);
				startActivity(i);
				LoginActivity.this.finish();
			}
		});

		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.show();
	}
	public void logout() {
	}


	/**
	 * Enables or disables all four provider buttons together. Disabling prevents a second login
	 * from starting while one is running.
	 */
	void tweakButtons(boolean b){
		buttonFacebookLogin.setEnabled(b);
		buttonGoogleLogin.setEnabled(b);
		buttonApple.setEnabled(b);
		buttonHuawei.setEnabled(b);
	}



	/**
	 * Routes results by request code: 200 is the account picker, 1001 is consent or Play Services
	 * recovery, 201 is ignored, RC_SIGN_IN is Google Sign-In, and 1000 is the Huawei sign-in
	 * intent, handled after the switch.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i(TAG, "onActivityResult");

		switch (requestCode) {
			// When the request to pick an account completes, register that account
			// with the App (in this case, just cache it in memory).
			case 200:
				// The account picker returns the chosen account name, and getUsername then starts
				// the token fetch for it.
				if (resultCode == RESULT_OK) {
					mEmail = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
					Log.i(TAG, mEmail);
					// Try to proceed with registered account
					getUsername();
				}
				break;
			case REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR:
				// The user came back from the consent or Play Services screen; OK retries with the
				// same mEmail, and cancel re-enables the buttons.
				if (resultCode == RESULT_OK) {
					getUsername();
				} else if (resultCode == RESULT_CANCELED) {
					Toast.makeText(this, "Login cancelled.", Toast.LENGTH_SHORT).show();
					tweakButtons(true);
				}
				break;

			case 201:
				break;

			case RC_SIGN_IN:

				// Turns the returned intent into the sign-in task that handleSignInResult
				// inspects.
				Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
				if(task == null){
					Toast.makeText(mContext, "Login error.", Toast.LENGTH_SHORT).show();
				}else{

					handleSignInResult(task);
				}
				break;
		}


		// Code 1000 matches no switch case, so this separate check handles the Huawei sign-in
		// result.
		if (requestCode == REQUEST_CODE_SIGN_IN) {
			Log.i(TAG, "onActivitResult of sigInInIntent, request code: 1000");
			com.huawei.hmf.tasks.Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
			if (authAccountTask.isSuccessful()) {
				dealWithResultOfSignInHuawei(authAccountTask.getResult());
				Log.i(TAG, "onActivitResult of sigInInIntent, request code: 1000");
			} else {

				// The failure is cast to the HMS ApiException so its status code can be logged.
				Log.e(TAG, "sign in failed : " + ((com.huawei.hms.common.ApiException)authAccountTask.getException()).getStatusCode());

			}
		}


		// Every result is passed on as well; the Facebook callback manager acts only on the
		// request codes it issued.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back while logged out just closes the screen. Logged in without sync shows the sync
		// prompt instead of leaving, and with sync it closes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(UserModel.isLogin(mContext) == false){
				finish();
				return true;
			}
			if(RestSettings.isSyncEnabled(mContext) == false){
				showSyncMessage();
			}else{
				finish();
			}
		}
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public  void onResume(){
		super.onResume();
		// Refreshes the views and rebuilds the menu on every return, for example after the
		// manual-login or sync screens, so the Logout entry matches the current state.
		updateUI();
		invalidateOptionsMenu();
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();

		// Id 1 is the Logout entry added in onCreateOptionsMenu.
		if (itemId == 1) {
			logoutConfirm();

		} else if (itemId == android.R.id.home) {

			if(!UserModel.isLogin(mContext)){
				finish();
			}else{
				if(RestSettings.isSyncEnabled(mContext)) {
					finish();
				}else{
					showSyncMessage();
				}
			}

		}
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Log.i(getClass().getName(), "onCreateOptionsMenu");

		// Id 99 is not handled in onOptionsItemSelected. The login tasks swap its action view to
		// show and hide a progress indicator.
		refreshItem = menu.add(0, 99, 0, "Refresh").setIcon(R.drawable.ic_refresh_white_24dp);
		refreshItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		refreshItem.setActionView(null);

		// The More submenu with Logout (id 1) is added only while logged in; invalidateOptionsMenu
		// after login rebuilds the menu to show it.
		if(UserModel.isLogin(mContext)) {
			SubMenu sub = menu.addSubMenu("More");
			sub.getItem().setIcon(R.drawable.ic_more_vert_white_24dp);
			sub.getItem().setIcon(R.drawable.ic_more_vert_white_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			sub.add(0, 1, 0, "Logout").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		return true;
	}

	/**
	 * Downloads a bitmap from a URL on a background thread, stores it in the disk cache under
	 * "profilePic" (the key updateUI reads) and puts it in the given ImageView. The spinners are
	 * shown before the download and hidden afterwards.
	 */
	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
		ImageView bmImage;

		public DownloadImageTask(ImageView bmImage) {
			this.bmImage = bmImage;
		}

		@Override
		protected void onPreExecute() {
			setProgressBarIndeterminateVisibility(true);
			if(refreshItem != null) {
				refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
			}
		}

		protected Bitmap doInBackground(String... urls) {
			// Only the first URL argument is used.
			String urldisplay = urls[0];
			Bitmap mIcon11 = null;
			MyLog.d(TAG, "Profile Pic URL: " + urldisplay);
			try {
				InputStream in = new java.net.URL(urldisplay).openStream();
				mIcon11 = BitmapFactory.decodeStream(in);
				in.close();

				Cache cache = new Cache(mContext);
				cache.putBitmapInDiskCache(mIcon11, "profilePic");

			} catch (Exception e) {
				// Any failure leaves the result null, so onPostExecute sets a null bitmap on the
				// view.
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
			return mIcon11;
		}

		@SuppressWarnings("deprecation")
		protected void onPostExecute(Bitmap result) {
			bmImage.setImageBitmap(result);
			setProgressBarIndeterminateVisibility(false);
			if(refreshItem != null) {
				refreshItem.setActionView(null);
			}
		}
	}

	/**
	 * Opens the account chooser limited to Google accounts and always prompts for one. The choice
	 * comes back to onActivityResult as request 200.
	 */
	public void pickUserAccount() {
		String[] accountTypes = new String[]{"com.google"};
		Intent intent = null;
		intent = AccountPicker.newChooseAccountIntent(null, null,
				accountTypes, true, null, null, null, null);

		try {
			startActivityForResult(intent, 200);
		} catch (ActivityNotFoundException  e) {
			e.printStackTrace();
			// Devices without the chooser activity get a toast instead of a crash.
			Toast.makeText(mContext, "Problem sign in with Google. Are you missing updated Google Play Services?", Toast.LENGTH_LONG).show();
		}
	}


	/**
	 * Makes the first occurrence of linkText inside the TextView's text clickable, opening the
	 * given intent. The TextView's text must already be Spannable, or the cast fails. It must also
	 * contain linkText, because indexOf gives -1 otherwise. For example, in "Read Privacy Policy"
	 * the span covers characters 5 to 19.
	 */
	void setLink(TextView textView, String linkText, final Intent intent) {

		SpannableString linkSPString = new SpannableString(textView.getText());
		ClickableSpan iSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				startActivity(intent);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				// Uses the theme's link colour but draws no underline.
				ds.setColor(ds.linkColor);
				ds.setUnderlineText(false);
			}
		};

		Spannable spannableText = (Spannable) textView.getText();
		spannableText.setSpan(iSpan,
				textView.getText().toString().indexOf(linkText),
				textView.getText().toString().indexOf(linkText) + linkText.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	//web login
	WebView webView;
	/**
	 * User agent of the main WebView, saved when a web login starts.
	 */
	private String userAgent;
	/**
	 * Second WebView created for pages that open new windows, shown inside the dialog held in
	 * builder.
	 */
	private WebView webViewPopUp;
	private AlertDialog builder;

	LinearLayout layoutLoginButtons;

	/**
	 * Handles page requests to open a new window. It creates a second WebView inside an
	 * AlertDialog and hands that WebView back to the opener through the WebViewTransport message.
	 * Closing the window or pressing Close destroys the popup.
	 */
	class CustomChromeClient extends WebChromeClient {
		CustomChromeClient() {
		}

		public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
			LoginActivity.this.webViewPopUp = new WebView(LoginActivity.this.mContext);
			LoginActivity.this.webViewPopUp.setVerticalScrollBarEnabled(false);
			LoginActivity.this.webViewPopUp.setHorizontalScrollBarEnabled(false);
			LoginActivity.this.webViewPopUp.setWebChromeClient(new CustomChromeClient());
			LoginActivity.this.webViewPopUp.getSettings().setJavaScriptEnabled(true);
			LoginActivity.this.webViewPopUp.getSettings().setSaveFormData(true);
			LoginActivity.this.webViewPopUp.getSettings().setEnableSmoothTransition(true);
			LoginActivity.this.webViewPopUp.getSettings().setUserAgentString( LoginActivity.this.userAgent + "yourAppName");
			LoginActivity.this.builder = new AlertDialog.Builder(mContext).create();
			LoginActivity.this.builder.setTitle("");
			LoginActivity.this.builder.setView(LoginActivity.this.webViewPopUp);
			LoginActivity.this.builder.setButton("Close", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					LoginActivity.this.webViewPopUp.destroy();
					dialog.dismiss();
				}
			});
			LoginActivity.this.builder.show();
			// Clears the dialog flags so the soft keyboard can appear for form fields inside the
			// popup WebView.
			LoginActivity.this.builder.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			// Third-party cookies are enabled on both WebViews so a session set in the popup is
			// also visible to the main page.
			cookieManager.setAcceptThirdPartyCookies(LoginActivity.this.webViewPopUp, true);
			cookieManager.setAcceptThirdPartyCookies(LoginActivity.this.webView, true);
			((WebView.WebViewTransport) resultMsg.obj).setWebView(LoginActivity.this.webViewPopUp);
			// Sending the message completes the window creation; returning true tells the WebView
			// that a window was provided.
			resultMsg.sendToTarget();
			return true;
		}

		/**
		 * Each cleanup step has its own try, so a failed destroy does not stop the dialog from
		 * being dismissed.
		 */
		public void onCloseWindow(WebView window) {
			try {
				LoginActivity.this.webViewPopUp.destroy();
			} catch (Exception e) {
				e.getStackTrace().toString();
			}
			try {
				LoginActivity.this.builder.dismiss();
			} catch (Exception e2) {
				e2.getStackTrace().toString();
			}
		}
	}


	/**
	 * Logs in to the app server with a UserModel built by a provider path. The background step
	 * saves the email as syncAccountEmail, calls login_foreground and, on success, updates the
	 * device record. onPostExecute either reports the error and re-enables the buttons, or
	 * switches to the signed-in layout and opens LoginSyncActivity.
	 */
	private class AppLoginTask extends AsyncTask<String, Void, Boolean> {
		User user;
		public UserModel userModel;
		long error_code = 0;

		AppLoginTask(UserModel userModel){
			user = new User(mContext);
			this.userModel = userModel;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(refreshItem != null) {
				refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
			}
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// commit() writes synchronously, which is acceptable here because this runs off the
			// main thread.
			PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString("syncAccountEmail", userModel.email).commit();
			//login foreground
			if(user.login_foreground(userModel) == false){
				// Marks a failure from the server login; the server's error message is taken from
				// user.errorResponse after the task finishes.
				error_code = 100;
				return false;
			}

			//login completed
			RestDevice restDevice = new RestDevice(mContext);
			// Updates the device record with the server before the task reports success.
			restDevice.update();
			return true;

		}

		@Override
		protected void onPostExecute(Boolean success) {
			setProgressBarIndeterminateVisibility(false);
			if(refreshItem != null) {
				refreshItem.setActionView(null);
			}

			if (!success) {
				if(error_code != 200) {
					User.ErrorResponse errorResponse = user.errorResponse;
					String reason = "";
					if(errorResponse != null){
						// With no parsed error response the reason stays empty and the toast reads
						// just "Unable to login. ".
						reason = errorResponse.error.message;
					}

					Toast.makeText(mContext, "Unable to login. " + reason, Toast.LENGTH_LONG).show();
				}
				tweakButtons(true);
				return;
			}

			LinearLayout layoutLogin = (LinearLayout)findViewById(R.id.layoutSignIn);
			layoutLogin.setVisibility(View.GONE);

			LinearLayout layoutUser = (LinearLayout)findViewById(R.id.layoutSignedIn);
			layoutUser.setVisibility(View.VISIBLE);

			updateUI();

			RestUser restUser = new RestUser(mContext);
			// Asks the server whether the user is a realtime subscriber. On completion the
			// analytics property is set from the locally stored flag ("1" or "0"), and errors are
			// ignored.
			restUser.checkIsRealtimeSubscriber(new RestUser.GetSubscriberCallback() {
				@Override
				public void onGetCompleted(RestUser.RealtimeSubscriberModel isActive) {
					FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
					mFirebaseAnalytics.setUserProperty("is_realtime_user", SettingsHelper.isRealtimeSubscriber(mContext) ? "1" : "0");
				}

				@Override
				public void onError(int http_status) {
					//nothing
				}
			});



			// Marks the main menu for reload and rebuilds this screen's menu so Logout appears.
			MainMenuFragment.dataSetChanged = true;
			invalidateOptionsMenu();

			//call sync
			Intent i = new Intent(LoginActivity.this, LoginSyncActivity.class);
			startActivity(i);
		}
	}




	/**
	 * Older token-based Google flow. It fetches an OAuth token for mEmail with GoogleAuthUtil,
	 * stores it as authToken and checks it by loading the Google profile. On success it runs
	 * AppLoginTask with the stored user model. Error code 200 marks a pending consent screen,
	 * which later comes back through onActivityResult request 1001.
	 */
	public class GoogleLoginTask extends AsyncTask<Void, Void, Boolean> {
		long serverDataCount = 0;
		long error_code = 0;
		Activity mActivity;
		String mScope;
		/**
		 * Shadows the activity's mEmail; this task uses only the account name given to its
		 * constructor.
		 */
		String mEmail;

		GoogleLoginTask(Activity activity, String email, String scope) {
			this.mActivity = activity;
			this.mScope = scope;
			this.mEmail = email;
		}

		/**
		 * Runs on the UI thread before the background work starts.
		 */
		@Override
		protected void onPreExecute() {
			setProgressBarIndeterminateVisibility(true);

			if(refreshItem != null) {
				refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
			}

			// Buttons stay disabled through any consent screen and are re-enabled only on failure
			// or cancel.
			tweakButtons(false);
		}

		/**
		 * Executed asynchronously in a background thread.
		 */
		@Override
		protected Boolean doInBackground(Void... params) {
			Log.i(TAG, "doInBackground");


			try {
				// Retrieve a token for the given account and scope. Notice that the fetchToken
				// locate inside this try statement. In most cases you will want to manage
				// exceptions, since a Google service has to perform additional actions, to return
				// a token.
				String token = fetchToken();
				if (token != null) {


					MyLog.d(TAG, "Token: " + token);
					// The token is saved before the profile lookup, so the next fetchToken can
					// clear it.
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("authToken", token).commit();

					User user = new User(mContext);
					GoogleUserModel googleUser = user.getGoogleInfo(token);
					// A token that does not return a Google profile counts as a failed login.
					if(googleUser == null){
						return false;
					}
					UserModel userModel = new UserModel();


					userModel.provider = "google";
					userModel.providerAccessToken = token;
					userModel.email = googleUser.email;
					userModel.providerId = googleUser.id;
					userModel.picture= googleUser.picture;



					return true;
				} else {
					Log.i(TAG, "No token found.");
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return false;
		}

		/**
		 * Clears the previously stored token first, so GoogleAuthUtil issues a fresh one instead
		 * of returning the cached, possibly expired one. It returns null on either auth exception;
		 * after a recoverable one it sets error_code to 200 and starts the consent screen.
		 */
		protected String fetchToken() throws IOException {
			try {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				String authToken = prefs.getString("authToken", "");
				if(!authToken.equals("")) {
					GoogleAuthUtil.clearToken(mActivity, authToken);
				}

				Account account = new Account(this.mEmail, "com.google");
				return GoogleAuthUtil.getToken(this.mActivity, account, this.mScope);
			} catch (UserRecoverableAuthException userRecoverableException) {
				// Requesting an authorization code will always throw
				// UserRecoverableAuthException on the first call to fetchToken()
				// for a new account.
				// The intent from the exception will attempt to request
				// user consent
				// to return data from the account.
				userRecoverableException.printStackTrace();
				error_code = 200;
				handleException(userRecoverableException);
			} catch (GoogleAuthException fatalException) {
				// usually an unrecoverable error.
				fatalException.printStackTrace();
			}

			return null;

		}

		/**
		 * Called on the background thread, so the dialog or activity is started on the UI thread.
		 * Both branches use request code 1001, which onActivityResult answers by retrying
		 * getUsername.
		 */
		public void handleException(final Exception e) {

			// This is called from a background thread, so the
			// dialog is shown from the main thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (e instanceof GooglePlayServicesAvailabilityException) {
						// The Google Play services APK is old, disabled, or not
						// present.
						// Show a dialog created by Google Play services that
						// allows
						// the user to update the APK.
						int statusCode = ((GooglePlayServicesAvailabilityException) e)
								.getConnectionStatusCode();
						Dialog dialog = GooglePlayServicesUtil.getErrorDialog(
								statusCode,
								LoginActivity.this,
								REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR);
						dialog.show();
					} else if (e instanceof UserRecoverableAuthException) {
						// Unable to authenticate, such as when the user has not yet granted
						// the app access to the account, but the user can fix this.
						// Forward the user to an activity in Google Play services.

						Intent intent = ((UserRecoverableAuthException) e).getIntent();
						startActivityForResult(intent,
								REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR);
					}
				}
			});
		}

		/**
		 * Executed synchronously immediately after background execution completes.
		 */
		@Override
		protected void onPostExecute(Boolean success) {
			setProgressBarIndeterminateVisibility(false);

			if(refreshItem != null) {
				refreshItem.setActionView(null);
			}

			if (success) {

				User user = new User(mContext);
				UserModel userModel = user.getUserModel();


				AppLoginTask loginTask = new AppLoginTask(userModel);
				loginTask.execute();


				FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
				Bundle bundle = new Bundle();
				bundle.putString("provider", "google");
				mFirebaseAnalytics.logEvent("login", bundle);
			} else if (error_code != 200) {
				Toast.makeText(mContext, "Unable to login.", Toast.LENGTH_LONG).show();
				tweakButtons(true);
			}
		}
	}

	public class WebAppInterface {
		Context mContext;

		/** Instantiate the interface and set the context */
		WebAppInterface(Context c) {
			mContext = c;
		}

		/** Show a toast from the web page */
		@JavascriptInterface
		public void showToast(String toast) {
			Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
		}


		@JavascriptInterface
		public void login(final String json) {

			LoginActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Rejects the call unless the page's scheme and host match the configured
					// site, so another page loaded in the WebView cannot submit credentials.
					if (!isAppHostPage(webView.getUrl())) {
						return;
					}
					webView.setVisibility(View.GONE);
					getSupportActionBar().setSubtitle(null);

					MyLog.i("Login", json);
					String email = null;
					String authToken = null;
					String provider = null;
					try {
						JSONObject obj = new JSONObject(json);
						email = obj.getString("email");
						authToken = obj.getString("token");
						provider = obj.getString("provider");
					} catch (JSONException e) {
						e.printStackTrace();
					}

					User user = new User(mContext);
					user.login_by_token(email, authToken, provider, new User.LoginManualCallback() {
						@Override
						public void onError(int error_code) {
							Toast.makeText(mContext, "Login failed.", Toast.LENGTH_SHORT).show();
							// After a failure, cookies are cleared so the next web attempt starts
							// without the old session.
							CookieManager.getInstance().removeAllCookies(null);
							CookieManager.getInstance().flush();
						}

						@Override
						public void onGetCompleted(UserModel user) {
							Toast.makeText(mContext, "Login Success.", Toast.LENGTH_SHORT).show();

							//update reatlime user
							RestDevice restDevice = new RestDevice(mContext);
							restDevice.updateInBackground();

							MainMenuFragment.dataSetChanged = true;
							// On success this screen finishes and the sync screen opens, as in the
							// other provider paths.
							LoginActivity.this.finish();
							//call sync
							Intent i = new Intent(mContext, LoginSyncActivity.class);
							startActivity(i);

						}
					});

					//clear cookie
					CookieManager.getInstance().removeAllCookies(null);
					CookieManager.getInstance().flush();
				}
			});


		}
	}

	/**
	 * Compares only scheme and host, both case-insensitively, with the configured site; the path
	 * is ignored. For example, an http page against an https base fails. A URL without a host
	 * parses to a null host, which equalsIgnoreCase rejects.
	 */
	private boolean isAppHostPage(String url) {
		if (url == null) {
			return false;
		}
		Uri page = Uri.parse(url);
		Uri base = Uri.parse(SettingsActivity.wwwHost(mContext));
		return base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
				&& base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme());
	}

	//huawei
	void setupHuaweiLogin() {

		// Assigns buttonHuawei, which tweakButtons needs.
		buttonHuawei = (HuaweiIdAuthButton) findViewById(R.id.btnHwidSignIn);
		buttonHuawei.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				tweakButtons(false);
				// Without HMS, Huawei login uses the same web-page flow as Apple, with the
				// huawei_login path. With HMS, the account kit's silent sign-in is tried instead.
				if(!Helper.isHmsAvailable(mContext)){
					CookieSyncManager.createInstance(mContext);
					CookieSyncManager.getInstance().startSync();

					webView.addJavascriptInterface(new WebAppInterface(mContext), "Android");
					WebSettings webSettings = webView.getSettings();
					webSettings.setJavaScriptEnabled(true);
					webView.setVisibility(View.VISIBLE);
					webView.setWebViewClient(new WebViewClient() {
						public boolean shouldOverrideUrlLoading(WebView view, String url) {
							return false; // then it is not handled by default action
						}
						// For Android 7.0 and above
						@Override
						public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
							return false;
						}
						@Override
						public void onPageFinished(WebView view, String url) {
							try {
								String domainName = Helper.getDomainName(url);
								getSupportActionBar().setSubtitle(domainName);
							} catch (URISyntaxException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
							super.onReceivedError(view, request, error);
							MyLog.i(TAG, "web error: " + error.toString());
						}
					});
					webView.loadUrl( SettingsActivity.wwwHost(mContext) + "/v2/users/huawei_login?url=users/app_callback");

					return;

				}

				silentSignInByHwId();

			}
		});

	}

	/**
	 * Requests email, an authorization code and an ID token. silentSignIn succeeds when the
	 * account was authorized before. An HMS ApiException failure opens the full sign-in screen
	 * with request 1000, which onActivityResult handles; any other failure is only logged.
	 */
	private void silentSignInByHwId() {
		mAuthParam = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setEmail().setAuthorizationCode().setIdToken().createParams();
		mAuthService = AccountAuthManager.getService(LoginActivity.this, mAuthParam);
		// Use silentSignIn
		com.huawei.hmf.tasks.Task<AuthAccount> task = mAuthService.silentSignIn();
		// Add callbacks for call success or failure.
		task.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
			@Override
			public void onSuccess(AuthAccount authAccount) {
				dealWithResultOfSignInHuawei(authAccount);
			}
		});
		task.addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				MyLog.i(TAG, "Huawei onFailure");
				MyLog.i(TAG, e.getMessage());
				MyLog.i(TAG, e.getLocalizedMessage());
				MyLog.i(TAG, e.toString());

				if(e instanceof com.huawei.hms.common.ApiException){
					MyLog.i(TAG, "startActivity signInIntent");
					Intent signInIntent = mAuthService.getSignInIntent();

					signInIntent.putExtra("intent.extra.isfullscreen", true);
					startActivityForResult(signInIntent, REQUEST_CODE_SIGN_IN);

					MyLog.i(TAG, "startActivity signInIntent");
				}
			}
		});

	}


	/**
	 * Called when the app server rejects a Huawei login, so the account kit does not keep a
	 * session for a user the app did not accept.
	 */
	void HuaweiSignout() {
		if(mAuthService == null){
			return;
		}
		com.huawei.hmf.tasks.Task<Void> signOutTask = mAuthService.signOut();
		signOutTask.addOnSuccessListener(new OnSuccessListener<Void>() {
			@Override
			public void onSuccess(Void aVoid) {
				Log.i(TAG, "signOut Success");
			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				Log.i(TAG, "signOut fail");
			}
		});
	}

	/**
	 * Turns a Huawei account into a UserModel: unionId becomes providerId and the authorization
	 * code becomes authToken for the server. It then logs in through User.login. The buttons are
	 * re-enabled at once, before the server answers.
	 */
	private void dealWithResultOfSignInHuawei(AuthAccount authAccount) {

		tweakButtons(true);
		// The sign-in is successful, and the user's ID information and authorization code are obtained.
		Log.i(TAG, "display name:" + authAccount.getDisplayName());
		Log.i(TAG, "first name:" + authAccount.getGivenName());
		Log.i(TAG, "last name:" + authAccount.getFamilyName());
		Log.i(TAG, "account:" + authAccount.getAccount(mContext));
		Log.i(TAG, "photo uri string:" + authAccount.getAvatarUriString());
		Log.i(TAG, "photo uri:" + authAccount.getAvatarUri());
		Log.i(TAG, "email:" + authAccount.getEmail());
		Log.i(TAG, "openid:" + authAccount.getOpenId());
		Log.i(TAG, "unionid:" + authAccount.getUnionId());
		Log.i(TAG, "Scopes: " + authAccount.getAuthorizedScopes());
		Log.i(TAG, "Uid: " + authAccount.getUid());


		UserModel userModel = new UserModel();


		userModel.provider = "huawei";
		userModel.email = authAccount.getEmail();
		userModel.providerId = authAccount.getUnionId();
		userModel.name = authAccount.getDisplayName();
		userModel.picture = authAccount.getAvatarUriString();
		userModel.authToken = authAccount.getAuthorizationCode();

		User user = new User(mContext);

		user.login(userModel, new User.LoginManualCallback() {
			@Override
			public void onError(int error_code) {
				// A failed server login also signs out of Huawei, so the next attempt starts from
				// silent sign-in again.
				HuaweiSignout();
				if(error_code != 200) {
					User.ErrorResponse errorResponse = user.errorResponse;
					// Without a parsed error the toast shows the numeric code, for example error
					// 401 reads "Unable to login. 401". Code 200 shows no toast.
					String reason = String.valueOf(error_code);
					if(errorResponse != null){
						reason = errorResponse.error.message;
					}

					Toast.makeText(mContext, "Unable to login. " + reason, Toast.LENGTH_LONG).show();
				}

				tweakButtons(true);
			}

			@Override
			public void onGetCompleted(UserModel user) {
				// Mirrors AppLoginTask.onPostExecute: hide the spinners, show the signed-in
				// layout, refresh, check the subscriber status, rebuild the menu and open the sync
				// screen.
				setProgressBarIndeterminateVisibility(false);
				if(refreshItem != null) {
					refreshItem.setActionView(null);
				}

				LinearLayout layoutLogin = (LinearLayout)findViewById(R.id.layoutSignIn);
				layoutLogin.setVisibility(View.GONE);

				LinearLayout layoutUser = (LinearLayout)findViewById(R.id.layoutSignedIn);
				layoutUser.setVisibility(View.VISIBLE);

				updateUI();

				RestUser restUser = new RestUser(mContext);
				restUser.checkIsRealtimeSubscriber(new RestUser.GetSubscriberCallback() {
					@Override
					public void onGetCompleted(RestUser.RealtimeSubscriberModel isActive) {
						FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
						mFirebaseAnalytics.setUserProperty("is_realtime_user", SettingsHelper.isRealtimeSubscriber(mContext) ? "1" : "0");
					}

					@Override
					public void onError(int http_status) {
						//nothing
					}
				});



				MainMenuFragment.dataSetChanged = true;
				invalidateOptionsMenu();

				//call sync
				Intent i = new Intent(LoginActivity.this, LoginSyncActivity.class);
				startActivity(i);
			}
		});



	}

	/**
	 * Brings the views in line with the stored login. With a logged-in user that has a name, it
	 * shows name, email and provider logo; otherwise it shows the login layout and the "My
	 * Account" title. It then sets the profile picture, the sync status icons and the row
	 * backgrounds. onResume and both login success paths call it.
	 */
	private void updateUI() {


		User user = new User(mContext);
		UserModel userModel = user.getUserModel();
		// A logged-in user without a name still gets the logged-out layout.
		if (UserModel.isLogin(mContext) && userModel != null && userModel.name != null) {
			TextView textUsername = (TextView) findViewById(R.id.username);
			textUsername.setText(userModel.name);
			TextView textEmail = (TextView) findViewById(R.id.email);
			textEmail.setText(userModel.email);

			setTitle(userModel.name);

			LinearLayout layoutLogin = (LinearLayout)findViewById(R.id.layoutLogin);
			layoutLogin.setVisibility(View.GONE);

			LinearLayout layoutUser = (LinearLayout)findViewById(R.id.layoutUser);
			layoutUser.setVisibility(View.VISIBLE);

			buttonLogout.setVisibility(View.GONE);

			View viewOr = findViewById(R.id.or);
			viewOr.setVisibility(View.GONE);

			int drawable = R.drawable.ic_refresh_white_24dp;
			Drawable d = getResources().getDrawable(drawable);
			// A null provider is treated as Google; an unknown provider keeps the refresh icon.
			if(userModel.provider == null || userModel.provider.equals("google")){
				d = getResources().getDrawable(R.drawable.logo_google);
			}else if(userModel.provider.equals("facebook")){
				d = getResources().getDrawable(R.drawable.logo_facebook);
			}else if(userModel.provider.equals("apple")) {
				d = getResources().getDrawable(R.drawable.logo_apple_white);
			}
			else if(userModel.provider.equals("huawei")) {
				d = getResources().getDrawable(R.drawable.logo_huawei);
			}

			// d always holds a drawable at this point, either the refresh icon or a provider logo.
			if(d != null) {

				ImageView icon = (ImageView)findViewById(R.id.icon);
				icon.setImageDrawable(d);
			}
		}else{
			setTitle("My Account");
			LinearLayout layoutLogin = (LinearLayout)findViewById(R.id.layoutLogin);
			layoutLogin.setVisibility(View.VISIBLE);

			LinearLayout layoutUser = (LinearLayout)findViewById(R.id.layoutUser);
			layoutUser.setVisibility(View.GONE);

			buttonLogout.setVisibility(View.GONE);
			View viewOr = findViewById(R.id.or);
			viewOr.setVisibility(View.VISIBLE);
		}


		Cache cache = new Cache(mContext);
		Bitmap bmp = cache.getBitmapInDiskCache("profilePic");
		// A cached picture is shown only while logged in. With no cached picture, the default
		// avatar is shown and a download is started for any user with a known provider.
		if (bmp != null) {
			if(UserModel.isLogin(mContext)) {
				((ImageView) findViewById(R.id.profilePic))
						.setImageBitmap(bmp);
			}
		} else {
			((ImageView) findViewById(R.id.profilePic))
					.setImageBitmap(BitmapFactory
							.decodeResource(mContext.getResources(),
									R.drawable.default_avatar));


			MyLog.d(TAG, "userModel: " + userModel);
			if(userModel != null && userModel.provider != null) {
				if (userModel.provider.equals("google") && userModel.picture != null) {
					// The downloaded bitmap replaces the default avatar only when it is not null.
					new User(mContext).downloadProfilePicture(new User.OnTaskCompleted() {
						@Override
						public void onTaskCompleted(Bitmap bmp) {
							if(bmp == null){
								return;
							}
							((ImageView) findViewById(R.id.profilePic))
									.setImageBitmap(bmp);
						}
					});
				}else if(userModel.provider.equals("facebook")){
					Log.i(TAG, "facebook picture get");
					new User(mContext).downloadProfilePicture(new User.OnTaskCompleted() {
						@Override
						public void onTaskCompleted(Bitmap bmp) {
							if(bmp == null){
								return;
							}
							((ImageView) findViewById(R.id.profilePic))
									.setImageBitmap(bmp);
						}
					});
				}else{
					new User(mContext).downloadProfilePicture(new User.OnTaskCompleted() {
						@Override
						public void onTaskCompleted(Bitmap bmp) {
							if(bmp == null){
								return;
							}
							((ImageView) findViewById(R.id.profilePic))
									.setImageBitmap(bmp);
						}
					});
				}
			}
		}


		// Both status icons show a check when sync is enabled and an arrow when it is not.
		if(RestSettings.isSyncEnabled(mContext)){
			((ImageView)findViewById(R.id.iconStatus)).setImageResource(R.drawable.checked);
			((ImageView)findViewById(R.id.iconStatus2)).setImageResource(R.drawable.checked);
		}else{
			((ImageView)findViewById(R.id.iconStatus)).setImageResource(R.drawable.forward_gray_18dp);
			((ImageView)findViewById(R.id.iconStatus2)).setImageResource(R.drawable.forward_gray_18dp);
		}

		// The sync and backup rows get a dark background while logged in, which matches the login
		// gate in their click handlers.
		if(UserModel.isLogin(mContext)){
			findViewById(R.id.viewAutoSync).setBackgroundColor(Color.parseColor("#424242"));
			findViewById(R.id.viewBackupRestore).setBackgroundColor(Color.parseColor("#424242"));
		}else{
			findViewById(R.id.viewAutoSync).setBackgroundColor(Color.TRANSPARENT);
			findViewById(R.id.viewBackupRestore).setBackgroundColor(Color.TRANSPARENT);
		}
	}


	/**
	 * Assigns buttonApple, starts cookie syncing at setup time, and on click loads the apple_login
	 * page in the shared WebView. WebAppInterface finishes the login, and load errors are only
	 * logged.
	 */
	void setupAppleLogin() {
		buttonApple = (Button)findViewById(R.id.btnAppleSignIn);


		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		buttonApple.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				webView.addJavascriptInterface(new WebAppInterface(mContext), "Android");
				WebSettings webSettings = webView.getSettings();
				webSettings.setJavaScriptEnabled(true);
				webView.setVisibility(View.VISIBLE);
				webView.setWebViewClient(new WebViewClient() {
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						return false; // then it is not handled by default action
					}
					// For Android 7.0 and above
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
						return false;
					}
					@Override
					public void onPageFinished(WebView view, String url) {
						try {
							String domainName = Helper.getDomainName(url);
							getSupportActionBar().setSubtitle(domainName);
						} catch (URISyntaxException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
						super.onReceivedError(view, request, error);
						MyLog.i(TAG, "web error: " + error.toString());
					}
				});
				
				webView.loadUrl( SettingsActivity.wwwHost(mContext) + "/v2/users/apple_login?url=users/app_callback");

			}
		});
	}

	void setupQrScanner(){
		// The first QR entry point is always hidden.
		View qrScanner = findViewById(R.id.qr_scanner);
		qrScanner.setVisibility(View.GONE);
	}


	void setupQrScanner2(){

		// Launches the QR scanner and logs in with the scanned token.
		ActivityResultLauncher<Intent> qrLauncher = registerForActivityResult(
				new ActivityResultContracts.StartActivityForResult(),
				new ActivityResultCallback<ActivityResult>() {
					@Override
					public void onActivityResult(ActivityResult result) {
						// The scanner returns Base64 text in the "result" extra; it is decoded as
						// UTF-8 JSON holding email, token, provider, app and action.
						if (result.getResultCode() == Activity.RESULT_OK) {
							String value = result.getData().getStringExtra("result");
							byte[] valueDecoded = Base64.decode(value, Base64.DEFAULT);
							String decoded_value = new String(valueDecoded, StandardCharsets.UTF_8);


							String email = null;
							String authToken = null;
							String provider = null;

							String app = "";
							String action = "";
							try {
								JSONObject obj = new JSONObject(decoded_value);
								email = obj.getString("email");
								authToken = obj.getString("token");
								provider = obj.getString("provider");
								app = obj.getString("app");
								// action is read last, so if any key is missing action stays empty
								// and the check below rejects the code.
								action = obj.getString("action");
							} catch (JSONException e) {
								e.printStackTrace();
							}

							// Only codes with app "klse-screener" and action "login_app" are
							// accepted; anything else gets "Invalid QR".
							if(app.equals("klse-screener") && action.equals("login_app")){
								//good
							}else{
								Toast.makeText(mContext, "Invalid QR", Toast.LENGTH_SHORT).show();
								return;
							}

							User user = new User(mContext);
							// Same token exchange and success handling as the web-page bridge.
							user.login_by_token(email, authToken, provider, new User.LoginManualCallback() {
								@Override
								public void onError(int error_code) {
									Toast.makeText(mContext, "Login failed.", Toast.LENGTH_SHORT).show();
									CookieManager.getInstance().removeAllCookies(null);
									CookieManager.getInstance().flush();
								}

								@Override
								public void onGetCompleted(UserModel user) {
									Toast.makeText(mContext, "Login Success.", Toast.LENGTH_SHORT).show();

									//update reatlime user
									RestDevice restDevice = new RestDevice(mContext);
									restDevice.updateInBackground();

									MainMenuFragment.dataSetChanged = true;
									LoginActivity.this.finish();
									//call sync
									Intent i = new Intent(mContext, LoginSyncActivity.class);
									startActivity(i);
								}
							});

						}
					}
				});
        findViewById(R.id.qr_scanner2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				Intent intent = new Intent(mContext, QrScanner4Activity.class);
				// The launcher was registered in this same method during onCreate, so it can be
				// launched from the click.
				qrLauncher.launch(intent);
            }
        });
	}

	void setupQrScannerWebLogin(){
		// The decision is made once in onCreate: logged-out users never get the web-login scanner,
		// and no launcher is registered for them.
		if(!UserModel.isLogin(mContext)){
			findViewById(R.id.qr_scanner_login).setVisibility(View.GONE);
			return;
		}

		// Launches the QR scanner and approves a web login with the scanned code.
		ActivityResultLauncher<Intent> qrLauncher = registerForActivityResult(
				new ActivityResultContracts.StartActivityForResult(),
				new ActivityResultCallback<ActivityResult>() {
					@Override
					public void onActivityResult(ActivityResult result) {
						if (result.getResultCode() == Activity.RESULT_OK) {
							String value = result.getData().getStringExtra("result");
							// Here the app approves a login on the website. The decoded JSON must
							// hold a non-empty signature, action "login_web" and app
							// "klse-screener"; a missing key or bad JSON leads to the same
							// "Invalid QR" dialog.
							byte[] valueDecoded = Base64.decode(value, Base64.DEFAULT);
							String decoded_value = new String(valueDecoded, StandardCharsets.UTF_8);


							try {
								JSONObject obj = new JSONObject(decoded_value);
								String signature = obj.getString("signature");
								String action = obj.getString("action");
								String app = obj.getString("app");

								if(signature.isEmpty() || !action.equals("login_web") || !app.equals("klse-screener")){
									AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
									builder1.setTitle("Invalid QR")
										.setMessage("Unable QR. Please try again.");
									builder1.setPositiveButton("OK", (dialog, which) -> {
										dialog.dismiss();
									});
									AlertDialog alertDialog = builder1.create();
									alertDialog.show();
									return;
								}


							} catch (JSONException e) {
								e.printStackTrace();

								AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
								builder.setTitle("Invalid QR")
									.setMessage("Unable QR. Please try again.");
								builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										dialog.dismiss();
									}
								});

								AlertDialog alertDialog = builder.create();
								alertDialog.show();
								return;
							}


							User user = new User(mContext);
							// The original Base64 value is sent, not the decoded JSON; on success
							// the user is told the website may take up to 10 seconds to log in.
							user.login_web_by_qr(value, new User.LoginManualCallback() {
								@Override
								public void onError(int error_code) {

									AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
									builder1.setTitle("Login failed")
											.setMessage("Please try again later.");
									builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int id) {
											dialog.dismiss();
										}
									});

									AlertDialog alertDialog = builder1.create();
									alertDialog.show();

								}

								@Override
								public void onGetCompleted(UserModel user) {
									AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
									builder.setTitle("Scan done")
											.setMessage("Please wait up to 10 seconds for Web to login.");
									builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int id) {
											dialog.dismiss();
										}
									});
									AlertDialog alertDialog = builder.create();
									alertDialog.show();
								}
							});
						}
					}
				});



		findViewById(R.id.qr_scanner_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, QrScanner4Activity.class);
				qrLauncher.launch(intent);
			}
		});
	}


}
