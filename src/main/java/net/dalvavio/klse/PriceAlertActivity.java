/*
 * Shows the price-alert editor for one stock, where a new alert is created or an existing one is
 * edited or deleted, and validates the thresholds against the latest quote. onCreate reads the
 * stock and alert id from the intent extras, checks the active-alert limit and starts
 * StockDownloaderTask to refresh the quote. onCreateOptionsMenu then adds Save and Delete and
 * calls retrieveExisting to load any stored alert. save and remove write to PriceAlertsDBAdapter
 * and then close the screen. Syncing with the server happens on plain background threads through
 * RestPriceAlert, and checkForResyncInBackground resets active alerts when the server reports that
 * it no longer knows the device's push ID.
 */
package net.dalvavio.klse;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.OkHttpHelper;
import net.dalvavio.klse.model.PriceAlertModel;
import net.dalvavio.klse.rest.RestPriceAlert;
import net.dalvavio.klse.rest.ServerStatus;
import net.dalvavio.klse.rest.UserModel;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class PriceAlertActivity extends SherlockTrackedActivity {
	/**
	 * Shared by DownloaderTask: onPreExecute creates the dialog, and onCancelled or onPostExecute
	 * dismiss it.
	 */
	ProgressDialog mProgress;
	ProgressBar progressBar;
	String regId;

	Button buttonSave, buttonRemove;
	EditText editTextPriceLower, editTextPriceUpper, editTextRiseFor,
			editTextDropFor, editTextRemark, editTextVolume;
	WatchlistModel stock;
	PriceAlertModel priceAlertModel;
	/**
	 * Read from the "id" extra, so it is 0 when the extra is absent. Zero marks a new alert: it
	 * exempts editing from the limit check and makes fetch find no record.
	 */
	long priceAlertId;
	/**
	 * Day change in percent against the reference price. For example, price 2.10 and ref_price
	 * 2.00 give (2.10 - 2.00) * 100 / 2.00 = 5.0. It is set in onCreate, recomputed when the quote
	 * arrives, and read by save.
	 */
	double priceChangePercent;
	TextView mTickerName, mTickerPrice, mTextInfo, dropForDescription,
			riseForDescription, textInfo, textRefPrice, textRefVolume,
			textStatus, textDropForDescription, textRiseForDescription,
			textRemarkCharacterCount;
	String TAG = "PriceAlert";
	MenuItem itemDelete;
	/**
	 * save rejects a remark longer than this. The counter under the remark field only shows the
	 * current length and does not enforce it.
	 */
	int remarkMaxCharacterCount = 140;

	/**
	 * Registered in a field initializer so the launcher exists before the activity starts, as
	 * AndroidX requires for registerForActivityResult. The callback passes the user's answer to
	 * onPermissionResult.
	 */
	private ActivityResultLauncher<String> requestPermissionLauncher =
			registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
				onPermissionResult(isGranted);
			});

	/**
	 * Class to run the network request in a separate thread.
	 */
	private class DownloaderTask extends AsyncTask<Object, String, String> {
		/**
		 * Set by the caller before execute. Only "create" and "remove" trigger database changes
		 * after a successful response.
		 */
		public String code;
		public String type;

		@Override
		protected void onCancelled() {
			if (mProgress.isShowing()) {
				try {
					mProgress.dismiss();
				} catch (Exception e) {
				}
			}
		}

		@Override
		protected void onPreExecute() {
			// The final true makes the dialog cancelable with the back key. Cancelling the dialog
			// does not cancel the task.
			mProgress = ProgressDialog.show(PriceAlertActivity.this, "Saving",
					"Please wait for a moment...", true, true);
		}

		@Override
		protected String doInBackground(Object... objects) {
			// Expects objects[0] to be the URL and objects[1] a Vector of form fields, which are
			// posted URL-encoded.
			String url = (String) objects[0];
			@SuppressWarnings("unchecked")
			Vector<BasicNameValuePair> vc = (Vector<BasicNameValuePair>) objects[1];

			DefaultHttpClient hc = new MyEasyHttpClient();

			HttpPost p = new HttpPost(url);
			ResponseHandler<String> res = new BasicResponseHandler();
			// Stays empty when any of the caught exceptions occurs, so onPostExecute treats a
			// network failure like any other non-"0" reply.
			String response = "";
			try {
				p.setEntity(new UrlEncodedFormEntity(vc));
				response = hc.execute(p, res);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return response;
		}

		@Override
		protected void onPostExecute(String response) {

			MyLog.d("result", response);

			// Only the exact body "0" counts as success. Anything else, including an empty string,
			// shows the retry toast.
			if (!response.equals("0")) {
				// error
				Toast toast = Toast.makeText(getApplicationContext(),
						"Alert: Please try again later.", Toast.LENGTH_LONG);
				toast.show();
			} else {
				// On success for a create, every row still in status 0 (Processing) moves to
				// status 1 (Waiting alert), so all pending rows are promoted at once.
				if (this.type == "create") {
					// updatedDatabase
					PriceAlertsDBAdapter dba = new PriceAlertsDBAdapter(
							getApplicationContext());
					dba.open();
					dba.execSQL("UPDATE price_alerts SET status = 1 WHERE status = 0");
					dba.close();
				}
				// On success for a remove, rows marked status 3 (Deleted) are physically removed
				// and the screen closes.
				if (this.type == "remove") {
					// updatedDatabase
					PriceAlertsDBAdapter dba = new PriceAlertsDBAdapter(
							getApplicationContext());
					dba.open();
					dba.execSQL("DELETE FROM price_alerts WHERE status = 3");
					dba.close();
					finish();
				}
			}
			// Runs on both success and failure, so the dialog never stays up after a reply.
			if (mProgress.isShowing()) {
				try {
					mProgress.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}

	private class StockDownloaderTask extends
			AsyncTask<Object, List<Stock>, Boolean> {
		String urlPath = "";
		/**
		 * Kept on the instance so onPostExecute can read the raw body. onPostExecute decides what
		 * to show from this string rather than from the Boolean result.
		 */
		String stringJson = "";

		@Override
		protected void onCancelled() {
			Log.i(TAG, "cancelled");
			progressBar.setVisibility(View.GONE);
		}

		@Override
		protected void onPreExecute() {
			Log.i(TAG, "preExecuted");
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected Boolean doInBackground(Object... params) {
			urlPath = (String) params[0];

			try {

				OkHttpHelper helper = new OkHttpHelper();
				MyLog.v(TAG, urlPath);
				// The request carries the user's token, added by OkHttpHelper using this activity
				// as context.
				stringJson = helper.getUrlWithUserToken(urlPath,
						PriceAlertActivity.this);

				if (stringJson == null || stringJson.equals("")) {
					Log.i(TAG, "Background done1");
					return false;
				} else {
					Log.i(TAG, "Background done3");
					return true;
				}
			} catch (Exception e) {
				Log.i(TAG, "Background done2");
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Log.i(TAG, "postExecuted");
			progressBar.setVisibility(View.GONE);

			// Only null is reported here. An empty body goes on to the parser, which throws, and
			// the exception is caught below, leaving the values from the intent in place.
			if (stringJson == null) {
				Toast.makeText(PriceAlertActivity.this, "Response issue.",
						Toast.LENGTH_SHORT).show();
			} else {
				try {
					JSONTokener jt = new JSONTokener(stringJson);
					// The feed is expected to return a JSON array. An object or any other value
					// raises ClassCastException, which is caught.
					JSONArray jsonRoot = (JSONArray) jt.nextValue();

					// Only the first element is used. An empty array leaves the stock fields
					// unchanged.
					if (jsonRoot.length() > 0) {
						JSONObject jstock = jsonRoot.getJSONObject(0);

						stock.code = jstock.optString("code");
						stock.name = jstock.optString("name");
						stock.description = jstock.optString("description");
						// optDouble yields NaN for a missing key and optLong yields 0, so absent
						// fields overwrite the intent values with these defaults.
						stock.price = jstock.optDouble("price");
						stock.ref_price = jstock.optDouble("ref_price");
						stock.volume = jstock.optLong("volume");
						stock.volume_buy = jstock.optLong("volume_buy");
						stock.volume_sell = jstock.optLong("volume_sell");
						stock.price_bid = jstock.optDouble("price_bid");
						stock.price_ask = jstock.optDouble("price_ask");

					}

				} catch (JSONException e) {
					e.printStackTrace();
				} catch (ClassCastException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Recomputed from the fresh quote so that save validates against current numbers
				// rather than the ones passed in the intent.
				if (stock != null) {
					priceChangePercent = (stock.price - stock.ref_price) * 100
							/ stock.ref_price;

					mTickerName.setText(stock.name + " - " + stock.code);
					mTickerPrice.setText(Helper.formatPrice(stock.price));
					textRefPrice.setText(Helper.formatPercent(priceChangePercent, 2));
					textRefVolume.setText(Helper.formatNumber(stock.volume));

				}

				// Refreshes both descriptions because ref_price may have changed since the user
				// typed a percentage.
				setupTextRiseFor();
				setupTextDropFor();
			}
		}
	}

	/**
	 * Called with a context only. The count of active alerts is read on the calling thread, and
	 * the network check runs in an AsyncTask only when that count is above zero.
	 */
	public static void checkForResyncInBackground(final Context mContext) {
		PriceAlertsDBAdapter dba = new PriceAlertsDBAdapter(mContext);
		dba.open();
		int countActive = dba.countActive();
		dba.close();

		if (countActive == 0) {
			// no active alert records.. no need to resync.
			Log.i("==PriceAlertAcitivty==",
					"No active price alerts found. return.");

			return;
		}

		// check .. if there are active entries

		final AsyncTask<Object, String, Boolean> task = new AsyncTask<Object, String, Boolean>() {

			// Preferences are resolved through the application context, so the task does not
			// depend on the caller's lifetime.
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(mContext.getApplicationContext());

			@Override
			protected Boolean doInBackground(Object... params) {
				String pushId = prefs.getString(SettingsActivity.PROPERTY_REGISTRATION_ID, "");
				String oldPushId = prefs
						.getString(SettingsActivity.PROPERTY_OLD_REGISTRATION_ID, "");

				// Without a registration ID there is nothing to check against the server, and the
				// task reports no resync.
				if (pushId.equals("")) {
					Log.i("==PriceAlertAcitivty==",
							"No push ID found. Return.");
					return false;
				}

				// A non-empty old ID means a registration change is still in progress, so the
				// check is deferred to a later call.
				if (!oldPushId.equals("")) {

					// case: old Push ID found,. they are updating.. wait.
					Log.i("==PriceAlertAcitivty==",
							"Old push ID found, awaiting for change. Return.");

					return false;
				}

				// no old pushId

				String vkey = Helper.sha256(pushId + oldPushId
						+ SettingsActivity.secret_word);

				// The POST carries pushId, an empty oldPushId and vkey, which is the SHA-256 of
				// both IDs followed by SettingsActivity.secret_word, to the check_pushId endpoint.
				HttpClient hc = new MyEasyHttpClient();
				HttpPost p = new HttpPost(SettingsActivity.apiHost(mContext)
						+ "/device/?a=check_pushId");

				try {
					List<NameValuePair> nameValuePairs;

					// add pushId and key
					nameValuePairs = new ArrayList<NameValuePair>();
					nameValuePairs
							.add(new BasicNameValuePair("pushId", pushId));
					nameValuePairs.add(new BasicNameValuePair("oldPushId",
							oldPushId));
					nameValuePairs.add(new BasicNameValuePair("vkey", vkey));

					p.setEntity(new UrlEncodedFormEntity(nameValuePairs));

					ResponseHandler<String> res = new BasicResponseHandler();
					String response = hc.execute(p, res);

					// Reply codes: "1" means the server lacks the push ID and local alerts must be
					// resent (true). "2" means it already has the ID. Any other reply means no
					// resync.
					if (response.equals("1")) {
						// case: server didnt find push id.
						Log.i("==PriceAlertAcitivty==",
								"No push id found. Need to update Price alert.");
						return true;
					} else if (response.equals("2")) {
						// case: server found push id.
						Log.i("==PriceAlertAcitivty==",
								"Push ID found in server. Do nothing.");
						return false;
					} else {
						Log.i("==PriceAlertAcitivty==",
								"Server doesn't return anything.");
						return false;

					}

				} catch (ClientProtocolException e) {
					Log.i("==PriceAlertAcitivty==", "ClientProtocolException");
					e.printStackTrace();
				} catch (IOException e) {
					Log.i("==PriceAlertAcitivty==", "IOException");
					e.printStackTrace();
				} catch (Exception e) {
					Log.i("==PriceAlertAcitivty==", "Other Exception");
					e.printStackTrace();
				}

				// Reached only after one of the exceptions above, so a failed request never resets
				// local records.
				return false;
			}

			// Runs on the main thread. resetActive returns a count, which is only logged.
			protected void onPostExecute(Boolean doSync) {
				if (doSync) {
					PriceAlertsDBAdapter dba = new PriceAlertsDBAdapter(
							mContext);
					dba.open();

					long i = dba.resetActive();

					Log.i("==PriceAlertAcitivty==",
							"Reset Active records: " + String.valueOf(i));
					dba.close();
				}
			}
		};
		// The null parameters are never read by doInBackground.
		task.execute(null, null, null);
	}

	/**
	 * From Android 13 (TIRAMISU) posting notifications needs a runtime permission, so both
	 * branches launch the request and the answer arrives through onPermissionResult. On older
	 * versions there is no runtime permission, so the app-level notification switch is checked
	 * directly and the dialog is shown when it is off.
	 */
	private void checkNotificationEnabled(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
				if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
					Log.i(TAG, "shouldShowRequestPermissionRationale");
					requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
				} else {
					// The registered ActivityResultCallback gets the result of this request.
					requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
					Log.i(TAG, "requestPermissions");

				}
			}
		} else {
			var notificationManager = NotificationManagerCompat.from(context);
			if (!notificationManager.areNotificationsEnabled()) {
				showPermissionDialog();
			}
		}

	}

	/**
	 * A denied request leads to the settings dialog, and a granted one needs no further action.
	 */
	private void onPermissionResult(Boolean isGranted) {
		if (!isGranted) {
			showPermissionDialog();
		}
	}

	/**
	 * Loads the stored alert into the form and sets the status label. It must run after
	 * onCreateOptionsMenu has assigned itemDelete, because the no-record branch hides that item.
	 */
	private void retrieveExisting() {
		// retrieve its record
		PriceAlertsDBAdapter dba = new PriceAlertsDBAdapter(
				getApplicationContext());
		dba.open();

		priceAlertModel = dba.fetch(priceAlertId);

		int borderColor = Color.rgb(155, 155, 155);
		String status_text = "";

		if (priceAlertModel != null) {
			Log.i(TAG, "priceAlertModel id: " + priceAlertModel.id);

			int status = priceAlertModel.status;

			double pl = priceAlertModel.price_lower;
			// A stored zero leaves the field blank. save also treats 0 as not set, so the two stay
			// consistent.
			if (pl != 0) {
				editTextPriceLower.setText(String.valueOf(pl));
			}

			double pu = priceAlertModel.price_upper;
			if (pu != 0) {
				editTextPriceUpper.setText(String.valueOf(pu));
			}

			double rf = priceAlertModel.rise_for;
			if (rf != 0) {
				editTextRiseFor.setText(String.valueOf(rf));
			}

			double df = priceAlertModel.drop_for;
			if (df != 0) {
				editTextDropFor.setText(String.valueOf(df));
			}

			long v = priceAlertModel.volume;
			if (v != 0) {
				editTextVolume.setText(String.valueOf(v));
			}

			String r = String.valueOf(priceAlertModel.remark);
			editTextRemark.setText(r);

			// Status codes used throughout the screen: 0 Processing, 1 Waiting alert, 2 Alerted, 3
			// Deleted. Any other value keeps the grey colour and an empty label.
			switch (status) {
			case 0:
				borderColor = Color.rgb(255, 204, 153);
				status_text = "Processing";
				break;
			case 1:
				borderColor = Color.rgb(204, 255, 153);
				status_text = "Waiting alert";
				break;
			case 2:
				borderColor = Color.rgb(255, 153, 153);
				status_text = "Alerted";
				break;
			case 3:
				borderColor = Color.rgb(155, 155, 155);
				status_text = "Deleted";
				break;
			}
		} else {
			// No stored record means a new alert, so there is nothing to delete.
			borderColor = Color.rgb(155, 155, 155);
			itemDelete.setVisible(false);
			status_text = "New Alert";
		}
		dba.close();

		textStatus.setText(status_text);
		textStatus.setTextColor(borderColor);

	}

	/**
	 * Turns the drop percentage into a price. For example, ref_price 2.00 with 5 gives 2.00 - 5 *
	 * 2.00 / 100 = 1.90, shown as "if drop below 1.90 today". The percentage comes from
	 * Helper.parseInt as a whole number, while save stores the value from parseDouble.
	 */
	private void setupTextDropFor() {
		if (!editTextDropFor.getText().toString().equals("")) {
			double price = stock.ref_price;

			Editable f = editTextDropFor.getText();
			double df = Helper.parseInt(f.toString()).intValue();

			double newPrice = price - (df * price / 100);
			String r = "if drop below " + Helper.formatPrice(newPrice)
					+ " today";
			textDropForDescription.setText(r);
		} else {
			textDropForDescription.setText("");
		}
	}

	/**
	 * Mirror of setupTextDropFor with addition: ref_price 2.00 with 10 gives 2.00 + 10 * 2.00 /
	 * 100 = 2.20.
	 */
	private void setupTextRiseFor() {
		if (!editTextRiseFor.getText().toString().equals("")) {
			double price = stock.ref_price;

			Editable f = editTextRiseFor.getText();
			double rf = Helper.parseInt(f.toString()).intValue();

			double newPrice = price + (rf * price / 100);
			String r = "if rise above " + Helper.formatPrice(newPrice)
					+ " today";
			textRiseForDescription.setText(r);
		} else {
			textRiseForDescription.setText("");
		}
	}
	/**
	 * The positive button opens the app's notification settings through
	 * Helper.goToAppNotification, and Cancel simply closes the dialog.
	 */
	private void showPermissionDialog() {
		// Create the object of AlertDialog Builder class
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// Set the message show for the Alert time
		builder.setTitle("App Notification disabled");
		builder.setMessage("To receive price alert notification, enable App Notification.");

		builder.setPositiveButton("Enable", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Helper.goToAppNotification(PriceAlertActivity.this);
			}
		});

		// set negative button
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The theme must be set before super.onCreate and setContentView so the inflated views
		// pick it up.
		setTheme(R.style.AppTheme);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_price_alert);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		this.adHelper = new AdHelper(this);

		// The extras must be present, because params is dereferenced without a check. The stock
		// values here are only a first display until the quote task replaces them.
		Bundle params = getIntent().getExtras();

		stock = new WatchlistModel();
		stock.code = params.getString("Stock_Code");
		stock.name = params.getString("Stock_Name");
		stock.price = params.getDouble("Stock_Price");
		stock.ref_price = params.getDouble("Stock_RefPrice");
		stock.volume = params.getLong("Stock_Volume");

		priceAlertId = params.getLong("id");
		// When ref_price is 0 this double division produces Infinity or NaN rather than throwing.
		priceChangePercent = (stock.price - stock.ref_price) * 100
				/ stock.ref_price;

		PriceAlertsDBAdapter dba = new PriceAlertsDBAdapter(this);
		dba.open();
		// A limit of 0 disables the check. The banner appears only when creating a new alert (id
		// 0) while the active count has reached the limit. onCreateOptionsMenu repeats the same
		// test to withhold the Save and Delete items.
		if (PriceAlertsDBAdapter.getLimitActive(this) != 0
				&& dba.countActive() >= PriceAlertsDBAdapter
						.getLimitActive(this) && priceAlertId == 0) {
			// alert record limit reach
			LinearLayout l = (LinearLayout) this
					.findViewById(R.id.linearLayoutMaxRecordInfo);
			l.setVisibility(View.VISIBLE);

			TextView t = (TextView) this
					.findViewById(R.id.textViewMaxRecordText);
			t.setText("Sorry, you have reached the maximum pending Alerts of "
					+ PriceAlertsDBAdapter.getLimitActive(this) + ".");

			// Logged-in users get a higher limit (limitLoginActive), hence the hint.
			if (!UserModel.isLogin(this)) {
				t.append("\nLogin to enjoy more alerts!");

			}
		}
		dba.close();

		mTickerName = (TextView) findViewById(R.id.textViewTickerName);
		mTickerPrice = (TextView) findViewById(R.id.textViewTickerPrice);

		mTextInfo = (TextView) findViewById(R.id.textViewTextInfo);
		// Fills the two placeholders in the layout text with the guest and logged-in limits.
		mTextInfo.setText(mTextInfo.getText()
				.toString()
				.replace("#alertNumber#",
						String.valueOf(PriceAlertsDBAdapter.limitActive)));
		mTextInfo.setText(mTextInfo
				.getText()
				.toString()
				.replace(
						"#alertLoginNumber#",
						String.valueOf(PriceAlertsDBAdapter.limitLoginActive)));

		mTickerName.setText(stock.name + " - " + stock.code);
		mTickerPrice.setText(Helper.formatPrice(stock.price));

		textStatus = (TextView) findViewById(R.id.textViewTickerStatus);
		textStatus.setText("Create Alert");

		buttonSave = (Button) findViewById(R.id.buttonSave);
		buttonRemove = (Button) findViewById(R.id.buttonRemove);

		editTextPriceUpper = (EditText) findViewById(R.id.editTextPriceUpper);
		editTextPriceLower = (EditText) findViewById(R.id.editTextPriceLower);
		editTextRiseFor = (EditText) findViewById(R.id.editTextRiseFor);
		editTextDropFor = (EditText) findViewById(R.id.editTextDropFor);
		editTextVolume = (EditText) findViewById(R.id.editTextVolume);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setVisibility(View.GONE);

		textRiseForDescription = (TextView) findViewById(R.id.textViewRiseForDescription);
		textDropForDescription = (TextView) findViewById(R.id.textViewDropForDescription);
		textDropForDescription.setText("");
		textRiseForDescription.setText("");

		textRefPrice = (TextView) findViewById(R.id.textViewRefPrice);
		textRefVolume = (TextView) findViewById(R.id.textViewRefVolume);
		textRefPrice.setText(Helper.formatPercent(priceChangePercent, 2));
		textRefVolume.setText(Helper.formatNumber(stock.volume));

		editTextPriceLower.clearFocus();

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		regId = prefs.getString(SettingsActivity.PROPERTY_REGISTRATION_ID, "");

		MyLog.d("GCM", regId);

		// Each change recomputes the price shown under the rise field, so the description tracks
		// every keystroke.
		editTextRiseFor.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			// Runs after the field holds the new text, for hardware and soft keyboards alike.
			@Override
			public void afterTextChanged(Editable s) {
				setupTextRiseFor();
			}
		});

		editTextDropFor.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				setupTextDropFor();
			}
		});

		// Runs on every creation of the screen, so a user who denied notifications is prompted
		// again each time.
		checkNotificationEnabled(this);

		// request stock's latest quote
		StockDownloaderTask download = new StockDownloaderTask();

		// Uses the thread-pool executor so this fetch runs in parallel rather than waiting behind
		// other AsyncTasks on the default serial executor. The feed URL asks for the watchlist
		// quote of this single code as JSON.
		download.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, SettingsActivity.apiHost(this)
				+ "/feeds/default.php?watchlist&data=json&codes="
				+ stock.code);

		textRemarkCharacterCount = (TextView) findViewById(R.id.textViewRemarkCharacterCount);
		editTextRemark = (EditText) findViewById(R.id.editTextRemark);
		editTextRemark.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// show the current remark length
				textRemarkCharacterCount.setText(String.valueOf(s.length()));
			}
			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});

	}

	/**
	 * Called after onCreate. When the active-alert limit blocks a new alert it returns before
	 * adding any item, so neither save nor remove can be reached from the menu and
	 * retrieveExisting is skipped.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		PriceAlertsDBAdapter dba = new PriceAlertsDBAdapter(this);
		dba.open();
		if (PriceAlertsDBAdapter.getLimitActive(this) != 0
				&& dba.countActive() >= PriceAlertsDBAdapter
						.getLimitActive(this) && priceAlertId == 0) {
			dba.close();
			return true;
		}
		dba.close();

		MenuItem itemSave = menu.add(Menu.NONE, 1, 1, "Save");
		itemSave.setIcon(R.drawable.ic_content_save_white_24dp);
		itemSave.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

		itemDelete = menu.add(Menu.NONE, 0, 0, "Delete");
		itemDelete.setIcon(R.drawable.ic_delete_white_24dp);
		itemDelete.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

		// Must follow the creation of itemDelete, which retrieveExisting may hide. The loaded form
		// values then feed the description computation below.
		retrieveExisting();

		// Same computation as setupTextRiseFor and setupTextDropFor, repeated here so the
		// descriptions reflect the values that retrieveExisting just loaded.
		if (!editTextRiseFor.getText().toString().equals("")) {
			double price = stock.ref_price;

			Editable f = editTextRiseFor.getText();
			double rf = Helper.parseInt(f.toString()).intValue();

			double newPrice = price + (rf * price / 100);
			String r = "if rise above " + Helper.formatPrice(newPrice)
					+ " today";
			textRiseForDescription.setText(r);
		} else {
			textRiseForDescription.setText("");
		}

		if (!editTextDropFor.getText().toString().equals("")) {
			double price = stock.ref_price;

			Editable f = editTextDropFor.getText();
			double df = Helper.parseInt(f.toString()).intValue();

			double newPrice = price - (df * price / 100);
			String d = "if drop below " + Helper.formatPrice(newPrice)
					+ " today";
			textDropForDescription.setText(d);
		} else {
			textDropForDescription.setText("");
		}

		return true;
	}

	/**
	 * Inflates the reward header and adds it to rewardContainer at full width, with a height taken
	 * from the height measure spec. Each call adds another view.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int parentWidth = android.view.View.MeasureSpec
				.getSize(widthMeasureSpec);
		int parentHeight = android.view.View.MeasureSpec
				.getSize(heightMeasureSpec);

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout rewardView = (RelativeLayout) inflater.inflate(
				R.layout.layout_header_reward, null, false);

		ViewGroup rewardContainer = (ViewGroup) this
				.findViewById(R.id.rewardContainer);
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, parentHeight);
		rewardView.setLayoutParams(rp);

		rewardContainer.addView(rewardView);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Item ids 1 and 0 are the ones given to Save and Delete in onCreateOptionsMenu.
		switch (item.getItemId()) {
		case 1:
			// saving
			save();
			break;
		case 0:
			// deleting
			remove();
			break;
		case android.R.id.home:
			finish();
			break;
		}
		return false;
	}

	@Override
	public void onResume() {
		setTitle("Price Alert");
		super.onResume();
	}

	/**
	 * Soft-deletes the alert locally by setting status 3 and PENDING_DELETE, then starts a server
	 * sync on a new thread and closes the screen without waiting for it.
	 */
	public void remove() {
		PriceAlertsDBAdapter dba = new PriceAlertsDBAdapter(this);
		dba.open();

		PriceAlertModel pam = dba.fetch(priceAlertId);
		pam.status = 3;
		pam.server_status = ServerStatus.PENDING_DELETE;
		// Set before updateProfile so that the update is written with this flag off.
		dba.sync = false;

		dba.updateProfile(pam);
		dba.close();

		new Thread(new Runnable() {
			public void run() {
				new RestPriceAlert(PriceAlertActivity.this).sync();
			}
		}).start();

		finish();

	}

	/**
	 * Parses every field, then applies the checks in order and stops at the first that fails:
	 * nothing entered, upper bound, lower bound, rise and drop against today's move, volume,
	 * percentage ranges, quote not yet loaded, and remark length. A zero in any field means that
	 * condition is not set. Only when all checks pass is the record written.
	 */
	public void save() {
		double pl = Helper.parseDouble(editTextPriceLower.getText().toString());
		double pu = Helper.parseDouble(editTextPriceUpper.getText().toString());
		double ppc = this.stock.price;
		double rf = Helper.parseDouble(editTextRiseFor.getText().toString());
		double df = Helper.parseDouble(editTextDropFor.getText().toString());
		long v = Helper.parseLong(editTextVolume.getText().toString());
		double refPrice = this.stock.ref_price;
		double newPrice_rising = stock.ref_price;
		int rf_percent = Helper.parseInt(editTextRiseFor.getText().toString())
				.intValue();
		int df_percent = Helper.parseInt(editTextDropFor.getText().toString())
				.intValue();
		String r = editTextRemark.getText().toString().trim();



		if (pu == 0 && pl == 0 && rf == 0 && df == 0 && v == 0) {
			// warning. add nothing.
			Toast toast = Toast.makeText(getApplicationContext(),
					"Error: Incorrect values.", Toast.LENGTH_SHORT);
			toast.show();
		}
		else if (pu <= ppc && pu != 0) {
			// The upper bound must be above the current price. For example, a price of 2.00
			// rejects an upper bound of 1.95 or 2.00.
			Toast toast = Toast.makeText(getApplicationContext(),
					"Error: Upper bound should be higher than "
							+ Helper.formatPrice(ppc), Toast.LENGTH_SHORT);
			toast.show();

			editTextPriceUpper.requestFocus();
		} else if (pl >= ppc && pl != 0) {
			Toast toast = Toast.makeText(getApplicationContext(),
					"Error: Lower bound should be lower than "
							+ Helper.formatPrice(ppc), Toast.LENGTH_SHORT);
			toast.show();

			editTextPriceLower.requestFocus();
		} else if (rf != 0 && priceChangePercent > 0
				&& priceChangePercent > rf) {
			// Rejects a rise target already passed. For example, with the stock up 5.0% today, a
			// rise-for of 3 fails, while 6 passes this check.
			Toast toast = Toast.makeText(
					getApplicationContext(),
					"Error: rise for should be higher than "
							+ Helper.formatPercent(priceChangePercent, 2),
					Toast.LENGTH_LONG);
			toast.show();

			editTextRiseFor.requestFocus();
		}
		else if (df != 0 && priceChangePercent < 0
				&& -priceChangePercent > df) {
			// The drop counterpart: with the stock down 4% today, a drop-for of 3 fails because
			// -(-4) = 4 > 3.
			Toast toast = Toast.makeText(
					getApplicationContext(),
					"Error: drop for should be lower than "
							+ Helper.formatPercent(priceChangePercent, 2),
					Toast.LENGTH_LONG);
			toast.show();

			editTextDropFor.requestFocus();
		}
		else if (v != 0 && v <= stock.volume) {

			// The volume target must exceed today's volume, otherwise it would already be met.
			Toast toast = Toast.makeText(getApplicationContext(),
					"Error: volume should be more than " + Helper.formatNumber(stock.volume), Toast.LENGTH_LONG);
			toast.show();

			editTextVolume.requestFocus();
		}

		else if (rf != 0 && rf > 1000) {

			// Only the upper limit is checked here. Values between 0 and 1 pass despite the
			// message.
			Toast toast = Toast.makeText(
					getApplicationContext(),
					"Error: rise for should be between 1% - 1000%",
					Toast.LENGTH_LONG);
			toast.show();

			editTextRiseFor.requestFocus();
		} else if (df != 0 && df >= 100) {

			Toast toast = Toast.makeText(
					getApplicationContext(),
					"Error: drop for should be between 1% - 99%",
					Toast.LENGTH_LONG);
			toast.show();

			editTextDropFor.requestFocus();
		}
		else if (this.stock.code == null || this.stock.code.equals("")) {
			// The stock code comes from the intent and can be replaced by the quote response, so
			// saving waits until one of them has provided it.
			Toast toast = Toast.makeText(getApplicationContext(),
					"Getting stock info. Please wait..", Toast.LENGTH_LONG);
			toast.show();
		}else if (editTextRemark.getText().toString().length() > remarkMaxCharacterCount) {

			Toast toast = Toast.makeText(
					getApplicationContext(),
					"Remark is too long.",
					Toast.LENGTH_LONG);
			toast.show();

		}
		else {

			// An existing record is updated in place with PENDING_UPDATE, while a new one is added
			// with only status 0 set. Both are saved with status 0 (Processing).
			PriceAlertsDBAdapter dba = new PriceAlertsDBAdapter(this);
			dba.open();

			dba.sync = false;
			if (this.priceAlertModel != null) {
				priceAlertModel.price_lower = pl;
				priceAlertModel.price_upper = pu;
				priceAlertModel.rise_for = rf;
				priceAlertModel.drop_for = df;
				priceAlertModel.volume = v;
				priceAlertModel.status = 0;
				priceAlertModel.server_status = ServerStatus.PENDING_UPDATE;
				priceAlertModel.remark = r;

				dba.updateProfile(priceAlertModel);
			} else {
				PriceAlertModel pam = new PriceAlertModel();
				pam.code = this.stock.code;
				pam.name = this.stock.name;
				pam.price_lower = pl;
				pam.price_upper = pu;
				pam.rise_for = rf;
				pam.drop_for = df;
				pam.volume = v;
				pam.status = 0;
				pam.remark = r;

				dba.addProfile(pam);
			}
			dba.close();

			// setup to reload onNotifyDataSetChanged
			WatchlistFragment.refreshFromDb = true;
			// Both screens check these static flags to reload from the database instead of showing
			// cached rows.
			PriceAlertsActivityFragment.refresh = true;

			finish();
		}
	}

	/**
	 * Returns the same layout that onCreate passes to setContentView.
	 */
	protected int getLayoutResourceId() {
		// layout resource id
		return R.layout.activity_price_alert;
	}

    /**
     * Convenience overload that passes a null adapter.
     */
    public static void sync(final Context context, final String page)
    {
        sync(context, page, null);
    }

    /**
     * Starts a new thread for RestPriceAlert.sync and returns at once. Callers receive no result
     * or completion signal.
     */
    public static void sync(final Context syncContext,
                            final String type,
                            WatchlistAdapter wa)
    {
        new Thread(new Runnable(){
            public void run(){
                new RestPriceAlert(syncContext).sync();
            }
        }).start();
    }
}
