/*
 * Sets up process-wide services at app start: multidex and ACRA crash reporting in
 * attachBaseContext, then ad SDKs, Crashlytics user tagging and a stored-version check in
 * onCreate. It registers itself for activity lifecycle callbacks, which do nothing, and for memory
 * callbacks, where onTrimMemory only records a background flag. The version check compares the
 * version saved in default preferences with the current one. When they differ, it keeps the
 * current registration ID under the old-ID key and then saves the new version.
 */
package net.dalvavio.klse;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.huawei.hms.ads.HwAds;
import com.safedk.android.internal.DexBridge;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.rest.UserModel;

import org.acra.ACRA;
import org.acra.config.CoreConfigurationBuilder;
import org.acra.config.DialogConfigurationBuilder;
import org.acra.config.LimiterConfigurationBuilder;
import org.acra.config.MailSenderConfigurationBuilder;
import org.acra.data.StringFormat;

public class ApplicationMain extends Application implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

	public static int GENERAL_TRACKER = 0;

	public enum TrackerName {
		APP_TRACKER,
		GLOBAL_TRACKER,
		ECOMMERCE_TRACKER,
	}

	// Google Analytics
	private static final String PROPERTY_ID = "UA-XXXXXXXX-X";

	/**
	 * Set to true only when onTrimMemory reports TRIM_MEMORY_COMPLETE; nothing in this class
	 * clears it.
	 */
	private static boolean isInBackground;

	/**
	 * attachBaseContext runs before onCreate, so MultiDex.install and ACRA.init here cover class
	 * loading and crashes in the rest of startup.
	 */
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);

		CoreConfigurationBuilder configurator = new CoreConfigurationBuilder();
		configurator
				.withBuildConfigClass(BuildConfig.class)
				.withReportFormat(StringFormat.JSON);

		// The mail sender plugin sends each report by email as a file named crash.txt.
		MailSenderConfigurationBuilder mailSenderConfig = new MailSenderConfigurationBuilder();

		mailSenderConfig.withMailTo("crash-reports@mail.example")
				.withReportFileName("crash.txt")
				.withEnabled(true);

		HashMap<String, String> params = new HashMap<>();
		params.put("USER_ID", String.valueOf(UserModel.id(this)));

		// The dialog plugin asks the user before a report is sent and offers a comment field.
		DialogConfigurationBuilder dialogConfig = new DialogConfigurationBuilder();

		dialogConfig
				.withEnabled(true)
				.withNegativeButtonText("Crash Report")
				.withTitle("Crash Report - KLSE Screener")
				.withCommentPrompt("Comment")
				.withText("Do you want to send a crash report?")
				.withPositiveButtonText("Send crash report.");

		// The limiter allows one report in any one-day period, both overall and per exception
		// class, so repeated crashes do not produce repeated mails.
		LimiterConfigurationBuilder limiterConfig = new LimiterConfigurationBuilder();
		limiterConfig
				.withEnabled(true)
				.withOverallLimit(1)
				.withPeriod(1L)
				.withPeriodUnit(TimeUnit.DAYS)
				.withExceptionClassLimit(1)
		;

		configurator.withPluginConfigurations(mailSenderConfig.build(), dialogConfig.build(), limiterConfig.build());
		ACRA.init(this, configurator);

		AudienceNetworkAds.initialize(this);

	}

	/**
	 * Only the COMPLETE trim level sets the flag; milder levels just pass through to super.
	 */
	@Override
	public void onTrimMemory(int level) {

		super.onTrimMemory(level);

		if (level == TRIM_MEMORY_COMPLETE) {
			isInBackground = true;
		}
	}

	/**
	 * These callbacks are empty. Registration in onCreate routes every activity's lifecycle events
	 * here.
	 */
	@Override
	public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

	}

	@Override
	public void onActivityStarted(@NonNull Activity activity) {

	}

	@Override
	public void onActivityResumed(@NonNull Activity activity) {

	}

	@Override
	public void onActivityPaused(@NonNull Activity activity) {

	}

	@Override
	public void onActivityStopped(@NonNull Activity activity) {

	}

	@Override
	public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(@NonNull Activity activity) {

	}

	@Override
	public void onCreate() {
		// This hook is called before super.onCreate, ahead of every other startup step.
		DexBridge.appClassOnCreateBefore(this);

		super.onCreate();
		Log.i("Application", "Application on create");
		SettingsHelper.init(this);

		// The completion listener ignores the initialization status.
		MobileAds.initialize(this, status -> {});

		this.registerActivityLifecycleCallbacks(this);

		// Crashlytics reports carry the user ID only for logged-in users.
		if (UserModel.isLogin(this)) {
			FirebaseCrashlytics.getInstance().setCustomKey("user_id", String.valueOf(UserModel.id(this)));
			FirebaseCrashlytics.getInstance().setUserId(String.valueOf(UserModel.id(this)));
		}

		// The version check runs only under this exact package name.
		if (getApplicationContext().getPackageName().equals("net.dalvavio.klse")) {

			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			SharedPreferences.Editor editor = prefs.edit();

			Log.i("AppVersion", String.valueOf(SettingsActivity.getAppVersion(getApplicationContext())));
			Log.i("Stored AppVersion", String.valueOf(prefs.getInt(SettingsActivity.PROPERTY_APP_VERSION, Integer.MIN_VALUE)));

			// A missing stored version reads as Integer.MIN_VALUE, so the first launch takes the
			// change branch. For example, stored 41 and current 42: the old registration ID is
			// saved and 42 is stored, and the next launch compares 42 with 42 and skips the
			// branch.
			int storedAppVersion = prefs.getInt(SettingsActivity.PROPERTY_APP_VERSION, Integer.MIN_VALUE);
			if (storedAppVersion != SettingsActivity.getAppVersion(getApplicationContext())) {
				// App version changed: keep the current registration ID as the old one
				editor.putString(SettingsActivity.PROPERTY_OLD_REGISTRATION_ID, prefs.getString(SettingsActivity.PROPERTY_REGISTRATION_ID, ""));
				editor.putInt(SettingsActivity.PROPERTY_APP_VERSION, SettingsActivity.getAppVersion(getApplicationContext()));
				editor.commit();
			}

		}

		FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");

		// This package registers one ad test device; any other package name registers five
		// different ones.
		if (getPackageName().equals("net.dalvavio.klse")) {
			FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
			AdSettings.addTestDevice("262052d2-1199-4b70-8d9c-adf6a46f6f20");
		} else {
			FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
			AdSettings.addTestDevice("830b1a7a-f3d8-4aef-a949-ae035844aca6");
			AdSettings.addTestDevice("a7778d8d-fa61-444d-9d30-7f370e834b28");
			AdSettings.addTestDevice("e839bf3a-f80e-45f4-9004-2a5def42077f");
			AdSettings.addTestDevice("9df1ad78-ba4c-4442-9751-75804c92f8b4");
			AdSettings.addTestDevice("023afff1-0a50-4f75-9450-8b69079c54a2");
		}

		FacebookSdk.setAdvertiserIDCollectionEnabled(true);

		// Huawei ads are initialized last, after the other ad SDKs.
		HwAds.init(this);
	}


}
