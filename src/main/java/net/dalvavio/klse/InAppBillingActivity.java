/*
 * Runs the donation subscription screen on top of the store's BillingClient and a blocking HTTP
 * check of the stored purchase. onCreate shows the Verifying state and connects the client. Once
 * connected, it fetches the subscription's store details, which Donate needs before it can start a
 * purchase, and the owned subscriptions. An owned subscription, or a new purchase reported to
 * onPurchasesUpdated, starts CheckSubscribedUserTask, which runs checkSubscribed off the main
 * thread; the reply chooses between viewDonate, viewPurchased and viewExpired. The four view
 * methods each set both panels, the button and the top text's visibility, so the last one called
 * decides what the screen shows.
 */
package net.dalvavio.klse;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.dalvavio.klse.databinding.ActivityInAppBillingBinding;
import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.DeviceHelper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.rest.UserModel;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The "Donation (Remove AD)" screen: shows the monthly donation subscription, starts its purchase
 * flow, and checks the stored purchase against the server, which alone decides the subscribed
 * flag. It also offers the rewarded video that hides banners for a while.
 */
public class InAppBillingActivity extends SherlockTrackedFragmentActivity implements PurchasesUpdatedListener {
    private static final String TAG = "==InAppBilling==";

    /**
     * Store product id of the subscription; it also suffixes the preference keys of the stored
     * purchase. Because it is a mutable static, the dev-package swap in onCreate also changes
     * which stored purchase checkSubscribed and purchaseStateLabel read.
     */
    public static String SKU_SUBSCRIPTION_MONTHLY = "donation_monthly";
    static final String SKU_ANDROID_TEST_PURCHASE_GOOD = "android.test.purchased";

    ActivityInAppBillingBinding binding;
    BillingClient billingClient;
    /**
     * Null until querySkuDetailsAsync returns a match; the Donate click refuses to start a
     * purchase while it is null.
     */
    SkuDetails skuDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dev package buys the store's always-succeeding test product instead.
        if (getPackageName().equals("net.dalvavio.klse.dev")) {
            SKU_SUBSCRIPTION_MONTHLY = SKU_ANDROID_TEST_PURCHASE_GOOD;
        }

        binding = ActivityInAppBillingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.layoutToolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Donation");

        // Starts in the Verifying state with the button disabled; the billing callbacks below
        // replace it with Donate or with the server's result.
        viewVerify();
        // Must follow the inflate above, because it writes into the binding.
        showAdReward();

        binding.buttonDonation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // skuDetails arrives asynchronously after setup, so it is still null after an
                // early tap, a failed setup or an unknown product id.
                if (skuDetails == null) {
                    Toast.makeText(InAppBillingActivity.this, "The store is not ready. Please try again later.", Toast.LENGTH_SHORT).show();
                    return;
                }
                BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                // The result comes back through the listener given to the builder below, that is,
                // to onPurchasesUpdated.
                billingClient.launchBillingFlow(InAppBillingActivity.this, params);
            }
        });

        binding.textAdReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(InAppBillingActivity.this, RewardVideoActivity.class));
                } catch (ActivityNotFoundException ex) {
                }
            }
        });

        // This activity is the purchase listener; the connection opened here is closed in
        // onDestroy.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // After a failed setup skuDetails stays null, so Donate is enabled but a tap only
                // shows the not-ready toast.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    MyLog.i(TAG, "Billing setup: " + billingResult.getDebugMessage());
                    viewDonate();
                    return;
                }

                ArrayList<String> skuList = new ArrayList<>();
                skuList.add(SKU_SUBSCRIPTION_MONTHLY);
                SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.SUBS).build();
                // Only one product id was requested, so the first entry is kept; a null or empty
                // list leaves skuDetails null.
                billingClient.querySkuDetailsAsync(params, (result, skuDetailsList) -> {
                    if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                        skuDetails = skuDetailsList.get(0);
                    }
                });

                // An owned monthly subscription is checked with the server; anything else shows Donate.
                billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (result, purchases) -> {
                    // Only the first owned subscription is examined. If it is the monthly product,
                    // the button reads Donated before the server answers, and the task may still
                    // switch it to Donate or to the expired view.
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases.size() > 0
                            && purchases.get(0).getSkus().contains(SKU_SUBSCRIPTION_MONTHLY)) {
                        // Disabled so no second purchase can start while the server check is
                        // running.
                        binding.buttonDonation.setEnabled(false);
                        binding.buttonDonation.setText("Donated :)");
                        new CheckSubscribedUserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        viewDonate();
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        showAdReward();
    }

    @Override
    public void onDestroy() {
        // Releases the store connection opened in onCreate.
        if (billingClient != null) billingClient.endConnection();
        super.onDestroy();
    }

    /** The rewarded-video offer, or how long banners stay hidden after one was watched. */
    void showAdReward() {
        // The expiry is an epoch-millisecond time kept under AdHelper's key; the default 0 always
        // gives a negative remainder and therefore the offer text.
        long expiry = PreferenceManager.getDefaultSharedPreferences(this).getLong(AdHelper.prefRewardedBannerExpiry, 0);
        long remaining = expiry - System.currentTimeMillis();
        if (remaining > 0) {
            // Rounded up so any remainder shows: 90000 ms left is 1.5 and shows as 2 minutes, and
            // 1 ms left still shows 1 minute.
            long minutes = (long) Math.ceil(remaining / 60000.0);
            binding.textAdReward.setText("Ads hidden for " + minutes + (minutes == 1 ? " more minute." : " more minutes.") + " Watch a video for more.");
        } else {
            binding.textAdReward.setText("Watch a video to hide ads for " + RewardVideoActivity.rewardMinutes + " minutes.");
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        // Every result is logged, including cancellations, before any filtering.
        MyLog.i(TAG, "onPurchasesUpdated " + billingResult.getResponseCode());

        // Cancelled, failed or empty results change nothing, so the button keeps whatever state it
        // had.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || list == null || list.isEmpty()) {
            return;
        }

        // Only the first purchase is looked at, and only a completed purchase of this product is
        // stored; any other state is ignored here.
        Purchase purchase = list.get(0);
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.getSkus().contains(SKU_SUBSCRIPTION_MONTHLY)) {
            // The keys carry the product id as a suffix, matching where checkSubscribed and
            // purchaseStateLabel read. apply writes to disk later, but the in-memory preferences
            // already hold the values when the task reads them.
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                    .putString(SettingsActivity.PROPERTY_PURCHASE_TOKEN + "." + SKU_SUBSCRIPTION_MONTHLY, purchase.getPurchaseToken())
                    .putString(SettingsActivity.PROPERTY_ORDER_NUMBER + "." + SKU_SUBSCRIPTION_MONTHLY, purchase.getOrderId())
                    .putInt(SettingsActivity.PROPERTY_PURCHASE_STATE + "." + SKU_SUBSCRIPTION_MONTHLY, purchase.getPurchaseState())
                    .apply();

            binding.buttonDonation.setEnabled(false);
            binding.buttonDonation.setText("Donated :)");

            // The flag is set only once the server confirms the purchase.
            new CheckSubscribedUserTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Blocking: posts the stored purchase of the monthly subscription to the server. Null when no
     * purchase is stored or the request fails (HTTP 300 and above included), else the reply.
     */
    public static String checkSubscribed(Context context) {
        // With nothing stored these read an empty token, an empty order id and a state of -1.
        String purchaseToken = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getString(SettingsActivity.PROPERTY_PURCHASE_TOKEN + "." + SKU_SUBSCRIPTION_MONTHLY, "");
        String orderNumber = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getString(SettingsActivity.PROPERTY_ORDER_NUMBER + "." + SKU_SUBSCRIPTION_MONTHLY, "");
        int purchaseState = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getInt(SettingsActivity.PROPERTY_PURCHASE_STATE + "." + SKU_SUBSCRIPTION_MONTHLY, -1);

        // Without a token there is nothing to verify, so no request is sent.
        if (purchaseToken.equals("")) {
            Log.e(TAG, "No purchase token found.");
            return null;
        }

        String account;
        // The logged-in user's e-mail is preferred. Otherwise every account of type com.google is
        // sent, joined by commas: two accounts become their two names with one comma between them,
        // and none gives an empty string.
        if (UserModel.email(context) != null && !UserModel.email(context).equals("")) {
            account = UserModel.email(context);
        } else {
            ArrayList<String> emails = new ArrayList<>();
            for (Account a : AccountManager.get(context.getApplicationContext()).getAccountsByType("com.google")) {
                emails.add(a.name);
            }
            account = String.join(",", emails);
        }

        // Form fields of the POST; purchase_state is sent as decimal text, which is -1 when no
        // state was stored.
        List<NameValuePair> form = new ArrayList<>();
        form.add(new BasicNameValuePair("purchase_token", purchaseToken));
        form.add(new BasicNameValuePair("product_sku", SKU_SUBSCRIPTION_MONTHLY));
        form.add(new BasicNameValuePair("order_number", orderNumber));
        form.add(new BasicNameValuePair("account", account));
        form.add(new BasicNameValuePair("purchase_state", String.valueOf(purchaseState)));
        form.add(new BasicNameValuePair("app_version_code", String.valueOf(DeviceHelper.getAppVersionCode(context))));

        DefaultHttpClient httpclient = new MyEasyHttpClient();
        // The endpoint is the configured API host plus a fixed path with the subscription action
        // in the query.
        HttpPost post = new HttpPost(SettingsActivity.apiHost(context) + "/device/?a=subscription_get");
        try {
            post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
            // The handler returns the body as text. Network failures and the handler's
            // error-status exception are both IOExceptions, so both end in the null return below.
            String response = httpclient.execute(post, new BasicResponseHandler());
            MyLog.d(TAG, "subscription response: " + response);
            return response;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Applies the server's answer: "OK" with purchase_status "OK" sets the subscribed flag, any
     * other answer clears it; no answer shows Donate and leaves the flag as it was.
     */
    protected class CheckSubscribedUserTask extends AsyncTask<Object, String, String> {
        @Override
        protected String doInBackground(Object... objects) {
            // executeOnExecutor puts this blocking request on a pool thread; onPostExecute then
            // runs back on the main thread.
            return checkSubscribed(InAppBillingActivity.this);
        }

        @Override
        protected void onPostExecute(String response) {
            // The reply can arrive after the user has left; the binding of a finishing or
            // destroyed screen is not touched.
            if (isFinishing() || isDestroyed()) return;
            if (response == null || response.equals("")) {
                viewDonate();
                return;
            }

            try {
                // If the reply is not a JSON object, the cast throws ClassCastException, and a
                // missing field throws JSONException. Both are caught below, so the flag and the
                // current view stay as they were.
                JSONObject json = (JSONObject) new JSONTokener(response).nextValue();

                // An ERROR reply puts the server's message into the expiry field, then falls
                // through to clearing the flag and showing the expired view, which leaves that
                // field visible.
                if (json.getString("status").equals("ERROR")) {
                    binding.textViewExpiry.setText(json.optString("error_message"));
                }

                if (json.getString("status").equals("OK")) {
                    // A reply with status OK but without the purchase object or its times throws
                    // here, leaving the flag unchanged.
                    long start = json.getJSONObject("purchase").getLong("start_time");
                    long end = json.getJSONObject("purchase").getLong("end_time");
                    viewPurchased(start, end);

                    // With status OK and any other purchase_status, the dates are still filled in,
                    // then the flag is cleared and the expired view is laid over them.
                    if (json.getString("purchase_status").equals("OK")) {
                        // The return skips the clearing below, so this branch is the only one that
                        // sets the flag.
                        new InAppBillingController(InAppBillingActivity.this).setSubscribed(true);
                        return;
                    }
                }

                new InAppBillingController(InAppBillingActivity.this).setSubscribed(false);
                viewExpired();
            } catch (JSONException | ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Layout-preserving INVISIBLE keeps the panels' space while waiting, so the screen does not
     * shift when a result arrives.
     */
    public void viewVerify() {
        binding.panelDonationInfo.setVisibility(View.INVISIBLE);
        binding.panelPurchaseState.setVisibility(View.INVISIBLE);
        binding.buttonDonation.setEnabled(false);
        binding.buttonDonation.setText("Verifying");
        binding.textViewTop.setVisibility(View.INVISIBLE);
        binding.textViewBottom.setText("Your monthly donation removes the ads and keeps the app running. Thank you!");
    }

    /**
     * Leaves the bottom text as viewVerify set it and does not touch the date fields.
     */
    public void viewDonate() {
        binding.panelDonationInfo.setVisibility(View.INVISIBLE);
        binding.panelPurchaseState.setVisibility(View.INVISIBLE);
        binding.buttonDonation.setEnabled(true);
        binding.buttonDonation.setText("Donate");
        binding.textViewTop.setVisibility(View.INVISIBLE);
    }

    /**
     * The dates shown are whatever viewPurchased last wrote; when the reply had dates, the task
     * calls viewPurchased first.
     */
    public void viewExpired() {
        binding.panelDonationInfo.setVisibility(View.VISIBLE);
        binding.panelPurchaseState.setVisibility(View.VISIBLE);
        binding.buttonDonation.setEnabled(true);
        binding.buttonDonation.setText("Donate");
        binding.textViewTop.setVisibility(View.VISIBLE);
        binding.textViewTop.setText("Your donation has ended.");
        // Empty unless a purchased or pending state was stored for this product.
        binding.textViewPurchaseState.setText(purchaseStateLabel());
    }

    /** start and end are epoch milliseconds. */
    public void viewPurchased(long start, long end) {
        // Day, short month name and four-digit year, in the device's locale and time zone.
        DateFormat formatter = new SimpleDateFormat("dd MMM, yyyy", Locale.getDefault());
        binding.textViewPurchased.setText(formatter.format(new Date(start)));
        binding.textViewExpiry.setText(formatter.format(new Date(end)));
        // Unlike the INVISIBLE used by the other states, GONE frees the top text's space.
        binding.textViewTop.setVisibility(View.GONE);
        binding.panelDonationInfo.setVisibility(View.VISIBLE);
        binding.panelPurchaseState.setVisibility(View.VISIBLE);
        binding.buttonDonation.setEnabled(false);
        binding.buttonDonation.setText("Donated :) Thank you!");
        binding.textViewPurchaseState.setText(purchaseStateLabel());
    }

    /** The stored billing state: 1 purchased, 2 pending; -1 or anything else shows nothing. */
    private String purchaseStateLabel() {
        int state = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getInt(SettingsActivity.PROPERTY_PURCHASE_STATE + "." + SKU_SUBSCRIPTION_MONTHLY, -1);
        if (state == Purchase.PurchaseState.PURCHASED) return "Purchased";
        if (state == Purchase.PurchaseState.PENDING) return "Pending";
        return "";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_in_app_billing, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Opens the store's subscription management page in whatever app handles the link; if none
        // can, a toast explains.
        if (id == R.id.action_manage_donate) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "No app can open the store's subscriptions page.", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
