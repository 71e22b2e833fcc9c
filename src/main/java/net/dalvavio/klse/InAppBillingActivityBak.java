/*
 * Runs the monthly subscription screen with the Play Billing library. onCreate connects a
 * BillingClient, stores the SkuDetails for the subscription SKU and queries owned subscriptions. A
 * matching purchase starts a server check, and anything else shows the donate state. Purchase
 * results arrive in onPurchasesUpdated, which saves the token, order id and state in default
 * SharedPreferences under keys ending in "." plus the SKU, then reruns the check. checkSubscribed
 * reads those saved values and posts them with the account address(es) to the API host. Its
 * callers parse the reply, set the subscribed flag through InAppBillingController and switch the
 * view among verifying, donate and purchased states.
 */
package net.dalvavio.klse;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.dalvavio.klse.helper.DeviceHelper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.rest.UserModel;
import net.dalvavio.klse.util.IabHelper;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Shows the monthly donation subscription, starts the purchase flow and checks the stored purchase
 * against the server. onPurchasesUpdated below is the callback declared by PurchasesUpdatedListener.
 */
public class InAppBillingActivityBak extends SherlockTrackedFragmentActivity implements PurchasesUpdatedListener {

    // PRODUCT & SUBSCRIPTION IDS
    public static String SKU_SUBSCRIPTION_MONTHLY = "donation_monthly";
    /**
     * When the package name ends in ".dev", onCreate copies this id into the static monthly SKU,
     * so every preference key, query and comparison built from that SKU uses it for the rest of
     * the process.
     */
    static final String SKU_ANDROID_TEST_PURCHASE_GOOD = "android.test.purchased";
    /**
     * Stays null until querySkuDetailsAsync returns in onCreate; the donate click passes whatever
     * it holds to the billing flow.
     */
    SkuDetails skuDetails;
    Activity mContext;
    TextView textViewBottom, textViewExpiry, textViewPurchased, textViewPurchaseState;
    TextView textViewTop;
    Button buttonDonation;
    EditText editTextLog;

    private static final String TAG = "==InAppBilling==";
    IabHelper mHelper;
    static int PURCHASE_STATE_PURCHASED = 0;
    static int PURCHASE_STATE_CANCELLED = 1;
    LinearLayout panelDonationInfo, panelPurchaseState;
    BillingClient billingClient;
    public static Boolean IS_SUBSCRIBED_USER = false;
    /**
     * verifyDeveloperPayload accepts a purchase only when its payload equals this exact string.
     */
    public static String payload = "myP@y1oaD";

    boolean mSubscribedMonthly = false;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    final int PERMISSIONS_REQUEST_GET_ACCOUNTS = 123;
    /**
     * Holds the stored user address when one exists at onCreate, otherwise stays empty.
     */
    String email = "";

    /**
     * Checks the stored subscription against the server in the background
     * and updates the subscribed flag.
     */
    public static void checkSubscribedUser(final Context mContext) {
        // The task runs on the shared pool executor, so the blocking HTTP call in checkSubscribed
        // neither runs on the caller's thread nor waits behind other serial AsyncTasks.
        new AsyncTask<Object, String, String>() {
            @Override
            protected String doInBackground(Object... objects) {
                return checkSubscribed(mContext);
            }

            @Override
            protected void onPostExecute(String response) {
                // A null reply means checkSubscribed found no stored token or the request failed;
                // the subscribed flag is left as it was.
                if(response == null || response.equals("")) {
                    Log.e(TAG, "No data found.");
                    return;
                }

                try {
                    // A reply that parses to something other than an object, such as a JSON array
                    // or bare string, throws the ClassCastException caught below and leaves the
                    // flag unchanged.
                    JSONObject json = (JSONObject) new JSONTokener(response).nextValue();

                    // Both fields must be "OK" to set the flag; any other values clear it, and a
                    // missing key throws JSONException before either branch, leaving the flag
                    // unchanged.
                    if(json.getString("status").equals("OK") && json.getString("purchase_status").equals("OK")) {
                        new InAppBillingController(mContext).setSubscribed(true);
                        Log.i(TAG, "Set subscribed.");
                        return;
                    }

                    Log.i(TAG, "Not subscribed.");
                    new InAppBillingController(mContext).setSubscribed(false);

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
    }

    /**
     * Asks for the GET_ACCOUNTS permission if it has not been granted,
     * showing an explanation first when needed.
     */
    public void getAccountPermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.GET_ACCOUNTS);

        // When the permission is already granted, nothing happens.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.GET_ACCOUNTS)) {
                // In this branch the permission request is sent only after the user taps Ok;
                // dismissing the dialog sends nothing.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Email address permission.");
                builder.setMessage("For our support to contact you, we need your E-mail address.");
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ActivityCompat.requestPermissions(InAppBillingActivityBak.this,
                                new String[]{ Manifest.permission.GET_ACCOUNTS},
                                PERMISSIONS_REQUEST_GET_ACCOUNTS);
                    }
                });
                builder.show();

            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{ Manifest.permission.GET_ACCOUNTS},
                        PERMISSIONS_REQUEST_GET_ACCOUNTS);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // No state changes for any outcome; the grant matters only through what AccountManager
        // returns to checkSubscribed later.
        switch (requestCode) {
            case PERMISSIONS_REQUEST_GET_ACCOUNTS: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length <= 0) {
                    break;
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //Account permission granted
                } else {
                }
                return;
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // Set Dark Theme
        setTheme(R.style.Theme_Dark);
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        // Relies on the dark theme providing a support action bar; without one getSupportActionBar
        // returns null and this call throws.
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The SKU swap happens before any key or query uses the SKU, so a dev build never reads or
        // writes the release keys.
        if(getPackageName().equals("net.dalvavio.klse.dev")){
            SKU_SUBSCRIPTION_MONTHLY = SKU_ANDROID_TEST_PURCHASE_GOOD;
        }

        setContentView(R.layout.activity_in_app_billing);

        mContext = this;
        textViewTop = (TextView) findViewById(R.id.textViewTop);
        textViewBottom = (TextView) findViewById(R.id.textView13);
        textViewExpiry = (TextView) findViewById(R.id.textViewExpiry);
        textViewPurchased = (TextView) findViewById(R.id.textViewPurchased);
        panelDonationInfo = (LinearLayout) findViewById(R.id.panelDonationInfo);
        panelPurchaseState = (LinearLayout) findViewById(R.id.panelPurchaseState);
        textViewPurchaseState = (TextView) findViewById(R.id.textViewPurchaseState);
        buttonDonation = (Button) findViewById(R.id.buttonDonate);

        // The button stays disabled as "Verifying" until the purchase query below switches to the
        // donate or donated state.
        viewVerify();

        // In this class the helper is only used to route onActivityResult and is disposed in
        // onDestroy; purchases go through billingClient.
        mHelper = new IabHelper(this, SettingsActivity.AppPublicKey);
        mHelper.enableDebugLogging(false, "TAG");

        // The builder is given this activity, which implements PurchasesUpdatedListener, so purchase results come back
        // through onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                String skuId = SKU_SUBSCRIPTION_MONTHLY;
                ArrayList<String> skuList = new ArrayList<>();
                skuList.add(skuId);
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType("subs");

                // Only the first details entry is kept; with a single SKU requested it is that
                // SKU's details.
                billingClient.querySkuDetailsAsync(params.build(), (billingResult1, skuDetailsList) -> {
                    MyLog.i(TAG, "SkuDetailsList:"+skuDetailsList.toString());
                    skuDetails = (SkuDetails) skuDetailsList.get(0);
                });

                // Both queries are issued from the setup callback without checking its result
                // code, so they run whatever the connection outcome.
                billingClient.queryPurchasesAsync("subs", new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                        MyLog.i(TAG, "purchase list: " + purchases.toString());
                        MyLog.i(TAG, "response code: " + String.valueOf(billingResult.getResponseCode()));

                        // 0 = OK
                        if(billingResult.getResponseCode() == 0 && purchases.size() > 0) {
                            if(purchases.get(0).getSkus().contains(SKU_SUBSCRIPTION_MONTHLY)) {

                                buttonDonation.setEnabled(false);
                                buttonDonation.setText("Donated :)");

                                // The button shows "Donated :)" at once, and the server task then
                                // replaces it with the purchase dates or falls back to the donate
                                // view.
                                new checkSubscribedUserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                            }else{
                                // View.post queues viewDonate on the UI thread's message queue, so
                                // the view changes run there.
                                buttonDonation.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        viewDonate();
                                    }
                                });

                            }
                        }else{
                            buttonDonation.post(new Runnable() {
                                @Override
                                public void run() {
                                    viewDonate();
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });


        // Results of the flow come back through onPurchasesUpdated, not through this listener.
        buttonDonation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();

                // Launch the purchase flow
                billingClient.launchBillingFlow(mContext, billingFlowParams);
            }
        });

        // UserModel.email is called up to three times; only a non-null, non-empty value counts as
        // logged in.
        if(UserModel.email(mContext) != null && !UserModel.email(mContext).equals("")) {

            // Already logged in, use the stored account email
            email = UserModel.email(mContext);
        } else {
            // Without a stored address the GET_ACCOUNTS permission is requested, so
            // checkSubscribed can later list the device's Google accounts.
            getAccountPermission();
        }

        findViewById(R.id.buttonRewardedVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InAppBillingActivityBak.this, RewardVideoActivity.class);
                try {
                    // A missing activity is ignored, so the screen stays as it is.
                    startContextActivity(InAppBillingActivityBak.this, intent);
                } catch (ActivityNotFoundException ex) {
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // If dispose throws, the exception is printed and mHelper keeps its reference, because the
        // assignment to null is skipped.
        try {
            if (mHelper != null) {
                mHelper.dispose();
            }
            mHelper = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	
	/* Verifies the developer payload of a purchase. */

    boolean verifyDeveloperPayload(Purchase p) {
        MyLog.d("verifyDeveloperPayload", "Developer Payload: " + p.getDeveloperPayload());
        // An exact, case-sensitive match is required; any other payload logs a failure and returns
        // false.
        if (p.getDeveloperPayload().equals(payload)) {
            return true;
        }
        Log.i("verifyDeveloperPayload", "Failed verified");

        /*
         * TODO: verify that the developer payload of the purchase is correct.
         * It will be the same one that you sent when initiating the purchase.
         *
         * WARNING: Locally generating a random string when starting a purchase
         * and verifying it here might seem like a good approach, but this will
         * fail in the case where the user purchases an item on one device and
         * then uses your app on a different device, because on the other device
         * you will not have access to the random string you originally
         * generated.
         *
         * So a good developer payload has these characteristics:
         *
         * 1. If two different users purchase an item, the payload is different
         * between them, so that one user's purchase can't be replayed to
         * another user.
         *
         * 2. The payload must be such that you can verify it even when the app
         * wasn't the one who initiated the purchase flow (so that items
         * purchased by the user on one device work on other devices owned by
         * the user).
         *
         * Using your own server to store and verify developer payloads across
         * app installations is recommended.
         */

        return false;
    }

    /**
     * Blocking network call, so it must run off the main thread, as both AsyncTask callers do.
     * Returns the raw response body, or null when no token is stored or the request fails.
     */
    public static String checkSubscribed(Context mContext){

        Log.i(TAG, "CheckSubscribed");

        // The keys are prefix + "." + SKU, the same keys that onPurchasesUpdated writes; missing
        // values default to "" for the token and order number and to -1 for the state.
        String purchase_token = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext()).getString(
                SettingsActivity.PROPERTY_PURCHASE_TOKEN + "." + SKU_SUBSCRIPTION_MONTHLY, "");
        String order_number = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext()).getString(
                SettingsActivity.PROPERTY_ORDER_NUMBER + "." + SKU_SUBSCRIPTION_MONTHLY, "");
        int purchase_state = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext()).getInt(
                SettingsActivity.PROPERTY_PURCHASE_STATE + "." + SKU_SUBSCRIPTION_MONTHLY, -1);

        String sku = SKU_SUBSCRIPTION_MONTHLY;
        String response = "";

        // Returns before any network work, so without a stored token callers get null and treat it
        // as no data.
        if (purchase_token.equals("")) {
            Log.e(TAG, "No purchase token found.");
            return null;
        }

        String account;
        if(UserModel.email(mContext) != null && !UserModel.email(mContext).equals("")) {
            account = UserModel.email(mContext);

        } else {

            // The fallback joins every Google account name: names a and b give "[a, b]" from
            // List.toString, then "a,b" after the replacements; no accounts give "".
            Account[] acc = AccountManager.get(mContext.getApplicationContext()).getAccountsByType("com.google");
            ArrayList<String> email_list = new ArrayList<String>();

            for (int i = 0; i < acc.length; i++) {
                Log.i("account", acc[i].name);
                email_list.add(acc[i].name);
            }

            account = email_list.toString().replace("[", "").replace("]", "").replace(", ",",");
        }


        DefaultHttpClient httpclient = new MyEasyHttpClient();
        HttpPost httppost = new HttpPost(SettingsActivity.apiHost(mContext) + "/device/?a=subscription_get");

        // Add your data
        List<NameValuePair> nameValuePairs = new ArrayList<>(2);
        nameValuePairs.add(new BasicNameValuePair("purchase_token", purchase_token));
        nameValuePairs.add(new BasicNameValuePair("product_sku", sku));
        nameValuePairs.add(new BasicNameValuePair("order_number", order_number));
        nameValuePairs.add(new BasicNameValuePair("account", account));
        // Sends -1 when no state was stored.
        nameValuePairs.add(new BasicNameValuePair("purchase_state", String.valueOf(purchase_state)));
        nameValuePairs.add(new BasicNameValuePair("app_version_code", String.valueOf(DeviceHelper.getAppVersionCode(mContext))));

        try {
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

            // BasicResponseHandler returns the body as a string and throws HttpResponseException,
            // a ClientProtocolException, for status codes of 300 or more, which the catch below
            // turns into null.
            response = httpclient.execute(httppost, new BasicResponseHandler());

        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            return null;

        } catch (ClientProtocolException e2) {
            e2.printStackTrace();
            return null;

        } catch (IOException e3) {
            e3.printStackTrace();
            return null;
        }

        MyLog.d(TAG, "klsescreener response: " + response);
        return response;

    }


    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        MyLog.i(TAG, "onPurchasesUpdated");

        // 0 = OK
        if(billingResult.getResponseCode() == 0){
            if(list == null) {
                return;
            }

            // Only the first purchase in the list is examined.
            Purchase purchase = list.get(0);
            // 1 = PURCHASED
            if(purchase.getPurchaseState() == 1) {
                if (((String) purchase.getSkus().get(0)).equals(SKU_SUBSCRIPTION_MONTHLY)) {

                    // Update storage
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                            .putString(SettingsActivity.PROPERTY_PURCHASE_TOKEN + "." + SKU_SUBSCRIPTION_MONTHLY, purchase.getPurchaseToken())
                            .putString(SettingsActivity.PROPERTY_ORDER_NUMBER + "." + SKU_SUBSCRIPTION_MONTHLY, purchase.getOrderId())
                            .putInt(SettingsActivity.PROPERTY_PURCHASE_STATE + "." + SKU_SUBSCRIPTION_MONTHLY, purchase.getPurchaseState())
                            .apply();

                    buttonDonation.setEnabled(false);
                    buttonDonation.setText("Donated :)");

                    // Started only after the preferences are updated, so the server request
                    // carries this purchase's token and order id.
                    new checkSubscribedUserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    MainActivity.restart = true;
                }
            }
        }

    }

    /**
     * Donate state: the info panels and top text are hidden but keep their layout space, and the
     * button becomes active.
     */
    public void viewDonate(){

        panelDonationInfo.setVisibility(View.INVISIBLE);
        panelPurchaseState.setVisibility(View.INVISIBLE);
        buttonDonation.setEnabled(true);
        buttonDonation.setText("Donate");
        textViewTop.setVisibility(View.INVISIBLE);

    }

    /**
     * Shows the info panel with the stored state as text. States 0 to 3 map to labels, and any
     * other value, including the -1 default, leaves the state text empty.
     */
    public void viewExpired(){
        panelDonationInfo.setVisibility(View.VISIBLE);
        buttonDonation.setEnabled(true);
        buttonDonation.setText("Donate");

        textViewTop.setVisibility(View.VISIBLE);
        textViewTop.setText("Visible");
        panelPurchaseState.setVisibility(View.VISIBLE);

        String purchase_state_str = "";
        int purchase_state = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext()).getInt(
                SettingsActivity.PROPERTY_PURCHASE_STATE + "." + SKU_SUBSCRIPTION_MONTHLY, -1);

        if (purchase_state == 0) {
            purchase_state_str = "Purchased";
        } else if (purchase_state == 1) {
            purchase_state_str = "Cancelled";
        } else if (purchase_state == 2) {
            purchase_state_str = "Refunded";
        } else if (purchase_state == 3) {
            purchase_state_str = "Expired";
        }


        textViewPurchaseState.setText(purchase_state_str);
    }

    /**
     * Start and end are epoch milliseconds, formatted as day, short month name and year in the
     * default locale.
     */
    public void viewPurchased(long start, long end){

        DateFormat formatter = new SimpleDateFormat("dd MMM, yyyy", Locale.getDefault());
        Date purchase_time = new Date(start);
        Date expiry_time = new Date(end);
        String purchase_time_str = formatter.format(purchase_time);
        String expiry_time_str = formatter.format(expiry_time);

        textViewPurchased.setText(purchase_time_str);
        textViewExpiry.setText(expiry_time_str);
        // GONE removes the top text from the layout, unlike the INVISIBLE used by the other
        // states.
        textViewTop.setVisibility(View.GONE);
        panelDonationInfo.setVisibility(View.VISIBLE);
        buttonDonation.setEnabled(false);
        buttonDonation.setText("Donated :) Thank you!");

        panelPurchaseState.setVisibility(View.VISIBLE);
        String purchase_state_str = "";
        int purchase_state = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext()).getInt(
                SettingsActivity.PROPERTY_PURCHASE_STATE + "." + SKU_SUBSCRIPTION_MONTHLY, -1);

        // Same mapping as viewExpired: values outside 0 to 3, including -1 when nothing is stored,
        // give an empty label.
        if (purchase_state == 0) {
            purchase_state_str = "Purchased";
        } else if (purchase_state == 1) {
            purchase_state_str = "Cancelled";
        } else if (purchase_state == 2) {
            purchase_state_str = "Refunded";
        } else if (purchase_state == 3) {
            purchase_state_str = "Expired";
        }


        textViewPurchaseState.setText(purchase_state_str);
    }

    public void viewVerify(){
        panelDonationInfo.setVisibility(View.INVISIBLE);
        panelPurchaseState.setVisibility(View.INVISIBLE);
        // Keeping the button disabled here stops a purchase flow from launching before the queries
        // have decided which state to show.
        buttonDonation.setEnabled(false);
        buttonDonation.setText("Verifying");
        textViewTop.setVisibility(View.INVISIBLE);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_in_app_billing, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch(id){
            case R.id.action_manage_donate:
                // Opens the store's subscription management page through an ACTION_VIEW intent.
                startContextActivity(this, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")));
                break;
            case android.R.id.home:
                this.finish();
                break;
        }

        return false;
    }

    /**
     * An inner class, so onPostExecute can update this activity's views; mContext is the activity
     * itself, set in onCreate.
     */
    protected class checkSubscribedUserTask extends AsyncTask<Object, String, String> {

        @Override
        protected String doInBackground(Object... objects) {
            String response = checkSubscribed(mContext);
            return response;
        }

        @Override
        protected void onPostExecute(String response) {

            // No stored token or a failed request falls back to the donate view, which re-enables
            // the button.
            if(response == null || response.equals("")) {
                // Problem occured, show Donate
                InAppBillingActivityBak.this.viewDonate();
            }else {

                try {
                    JSONObject json = null;
                    json = (JSONObject) new JSONTokener(response).nextValue();

                    // For "ERROR" the server's message goes into the expiry text view, and control
                    // then reaches the not-subscribed branch, which clears the flag.
                    if(json.getString("status").equals("ERROR")) {
                        textViewExpiry.setText(json.getString("error_message"));
                    }

                    // The dates are shown whenever status is "OK", even when purchase_status is
                    // not; in that case the flag is still cleared below.
                    if(json.getString("status").equals("OK")) {

                        long start_time = json.getJSONObject("purchase").getLong("start_time");
                        long end_time = json.getJSONObject("purchase").getLong("end_time");

                        viewPurchased(start_time, end_time);

                        if(json.getString("purchase_status").equals("OK")) {
                            InAppBillingController inapp = new InAppBillingController(mContext);
                            inapp.setSubscribed(true);
                            return;
                        }
                    }

                    // --------------------[ Not subscribed ]-----
                    InAppBillingController inapp = new InAppBillingController(mContext);
                    inapp.setSubscribed(false);

                } catch (JSONException e) {
                    // A missing key leaves the view as it was, for example a disabled "Donated :)"
                    // button, and leaves the subscribed flag unchanged.
                    e.printStackTrace();
                }
            }

        }
    }


    //region safedk
    public static void startContextActivity(Context context, Intent intent){
        // Logs a fixed marker line before every start, including when the intent is null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored and no activity is started.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
    //endregion
}
