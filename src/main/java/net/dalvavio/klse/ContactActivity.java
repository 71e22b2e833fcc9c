/*
 * Runs the feedback screen: it fills an email field from the logged-in user or from the device's
 * Google accounts, collects the typed message and device details, and posts them as a form to the
 * API host's feedback endpoint. onCreate builds the views and calls updateUI, which either locks
 * the field to the login email or drives the GET_ACCOUNTS permission flow.
 * onRequestPermissionsResult and onActivityResult feed back into the same email setup. onSendClick
 * copies the view values into fields, may ask for confirmation, then starts SendFeedbackTask. The
 * task calls sendFeedback on a worker thread and shows a thank-you or error dialog from the
 * errorMessage field that sendFeedback sets.
 */
package net.dalvavio.klse;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import net.dalvavio.klse.helper.DeviceHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.rest.RestSettings;
import net.dalvavio.klse.rest.UserModel;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

    /**
     * Its state lives in plain fields shared between the UI thread and SendFeedbackTask's worker
     * thread. onSendClick must write email and content before the task starts, and sendFeedback
     * writes errorMessage before onPostExecute reads it.
     */
    public class ContactActivity extends SherlockTrackedActivity {

    /**
     * Created in SendFeedbackTask.onPreExecute and dismissed in onPostExecute.
     */
    ProgressDialog mProgress;
    /**
     * Hidden in onCreate but still given the account list in fillEmailAdapter; the visible input
     * is email_dropdown.
     */
    AppCompatSpinner spinner_email;

    Boolean isSending = false;
    /**
     * email and content are snapshots taken in onSendClick; sendFeedback sends them as they are.
     */
    String email = "";
    String content = "";
    String ipAddress = "";
    /**
     * The device fields are filled once in onCreate and sent unchanged with every feedback post.
     */
    String deviceName = "";
    String androidVersion = "";
    String appVersion = "";
    AutoCompleteTextView email_dropdown;

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult to tell this request
     * apart from others.
     */
    final int PERMISSIONS_REQUEST_GET_ACCOUNTS = 123;
    /**
     * Holds the trimmed server reply when it was not "1". It stays empty when no reply arrived,
     * and onPostExecute then shows a generic message.
     */
    String errorMessage = "";

    /**
     * Chooses how the email field is filled. A logged-in user gets a fixed email. Otherwise, with
     * GET_ACCOUNTS already granted, it lists the device accounts and hides the settings button;
     * without it, it requests the permission. Called from onCreate and again on return from the
     * settings screen.
     */
    private void updateUI() {
        if (UserModel.isLogin(this)) {
            email_dropdown.setText(UserModel.email(this));
            // Removing the key listener stops typing, so the email sent matches the login email.
            email_dropdown.setKeyListener(null);
        } else {
            if (UserModel.isLogin(this)) {
                List<String> emails = new ArrayList<String>();
                emails.add(UserModel.email(this));
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, emails);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner_email.setAdapter(adapter);

                Button gmail_permission = (Button) findViewById(R.id.gmail_permission);
                gmail_permission.setVisibility(View.GONE);
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                    // This is true when the user has denied the permission before but may still be
                    // asked. The explanation dialog is shown first, and its Ok button issues the
                    // request.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.GET_ACCOUNTS)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Email address permission.");
                        builder.setMessage("For our support to contact you, we need your E-mail address.");
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(ContactActivity.this,
                                        new String[]{Manifest.permission.GET_ACCOUNTS},
                                        PERMISSIONS_REQUEST_GET_ACCOUNTS);
                            }
                        });
                        builder.show();
                    } else {
                        // The system prompt's answer arrives in onRequestPermissionsResult, not
                        // here.
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.GET_ACCOUNTS},
                                PERMISSIONS_REQUEST_GET_ACCOUNTS);
                    }
                } else {
                    Log.i(TAG, "Got permission");
                    fillEmailAdapter();
                    Button gmail_permission_button = (Button) findViewById(R.id.gmail_permission);
                    gmail_permission_button.setVisibility(View.GONE);
                }
            }
        }
    }
    /**
     * Collects the names of all "com.google" accounts and offers them both as spinner rows and as
     * autocomplete suggestions. With no accounts or no permission the list is empty and the field
     * stays free text.
     */
    protected void fillEmailAdapter() {
        AccountManager accountManager = AccountManager.get(getApplicationContext());
        Account[] accounts = accountManager.getAccountsByType("com.google");
        List<String> emails = new ArrayList<String>();
        for (int i = 0; i < accounts.length; i++) {
            Log.i("account", accounts[i].name);
            emails.add(accounts[i].name);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, emails);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_email.setAdapter(adapter);
        // Autocomplete only suggests; any typed address is still accepted and checked later in
        // onSendClick.
        email_dropdown.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, emails));
    }

    public String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String ip = inetAddress.getHostAddress();
                        return ip;
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return null;
    }

    public String getLocalIpAddress2() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String ip = inetAddress.getHostAddress().toString();
                        return ip;
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return null;
    }

    /**
     * Request code 1 comes from the settings button in onCreate. Re-running updateUI picks up a
     * permission the user granted in system settings.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            updateUI();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the inflated views use
        // it.
        setTheme(R.style.Theme_KLSE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.contact);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // The spinner is looked up and kept for fillEmailAdapter even though it is hidden.
        spinner_email = (AppCompatSpinner) findViewById(R.id.email_spinner);
        spinner_email.setVisibility(View.GONE);

        email_dropdown = (AutoCompleteTextView) findViewById(R.id.email_dropdown);
        // Must run after spinner_email and email_dropdown are assigned, since updateUI and
        // fillEmailAdapter use both.
        updateUI();

        TextView aboutView = (TextView) findViewById(R.id.helpInfo);
        aboutView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(ContactActivity.this, AboutActivity.class);
                startContextActivity(ContactActivity.this, myIntent);
            }
        });

        androidVersion = android.os.Build.VERSION.RELEASE;
        // Joined with a space, so a manufacturer "X" and a product "Y" give "X Y".
        deviceName = android.os.Build.MANUFACTURER + " " + android.os.Build.PRODUCT;
        PackageInfo pInfo = null;
        try {
            pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appVersion = pInfo.versionName;

        // Opens this app's system details page so a user who denied GET_ACCOUNTS can grant it by
        // hand. Request code 1 brings control back to onActivityResult.
        Button gmail_permission_button = (Button) findViewById(R.id.gmail_permission);
        gmail_permission_button.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                intent.setData(uri);
                startComponentActivityForResult(ContactActivity.this, intent, 1);
            }
        });
    }
    /**
     * Only id 1 is shown from this file, by onPostExecute on success, and its OK button closes the
     * activity. Because showDialog caches dialogs, each id is built only once.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        AlertDialog alert = new AlertDialog.Builder(this).create();

        switch (id) {
        case 1:
            alert.setMessage("Thank you for your feedback!");
            alert.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            break;
        case 2:
            alert.setMessage("Apologize, server unavailable at this moment. Please send feedback via Facebook Page instead.");
            alert.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            break;
        case 3:
            break;
        default:
            break;
        }

        return alert;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The toolbar's up arrow closes the screen. The method returns false for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return false;
    }

    /**
     * A grant hides the settings button; a denial shows it so the user can grant the permission
     * from system settings. fillEmailAdapter runs in both cases.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_GET_ACCOUNTS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Button gmail_permission_button = (Button) findViewById(R.id.gmail_permission);
                    gmail_permission_button.setVisibility(View.GONE);
                } else {
                    Button gmail_permission_button = (Button) findViewById(R.id.gmail_permission);
                    gmail_permission_button.setVisibility(View.VISIBLE);
                }
                fillEmailAdapter();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onSendClick(View view) {
        EditText content_view = (EditText) findViewById(R.id.content);
        content = content_view.getText().toString();
        email = email_dropdown.getText().toString();
        email = email.trim();

        if (content.trim().equals("")) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Providing E-mail allow us to contact you for more information. Are you sure want to send as Anonymous?")
            .setCancelable(false)
            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    new SendFeedbackTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            })
            .setNegativeButton("I wish to help", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
        final Dialog dialog = builder.create();

        if (email.equals("")) {
            dialog.show();
        } else if (!Helper.isValidEmail(email)) {
            dialog.show();
        } else {
            // A valid email skips the confirmation and sends at once. Each click starts a new
            // task, so repeated taps can post more than once.
            new SendFeedbackTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Blocking network call, so it runs only from SendFeedbackTask.doInBackground. It posts the
     * form to apiHost plus "/remote.php?feedback" and returns true only when the whole reply body
     * equals "1". Any other reply is trimmed into errorMessage. An IOException returns false and
     * leaves errorMessage unchanged.
     */
    protected boolean sendFeedback() {
        String reqUrl = SettingsActivity.apiHost(getApplicationContext()) + "/remote.php?feedback";
        String pushId = DeviceHelper.getPushToken(getApplicationContext());
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // This setting defaults to false and is sent as "secondary_server" "1" or "0".
        Boolean useSecondaryServer = sharedPref.getBoolean("pref_server.use_backup_server", false);

        RequestBody reqBody = new FormBody.Builder()
            .add("email", email)
            .add("content", content)
            .add("deviceName", deviceName)
            .add("ipAddress", ipAddress)
            .add("deviceVersion", androidVersion)
            .add("appVersion", appVersion)
            .add("pushId", pushId)
            .add("autoSync", RestSettings.isSyncEnabled(this) ? "1" : "0")
            .add("device_manufacturer", DeviceHelper.getManufacturer())
            .add("device_model", DeviceHelper.getModel())
            .add("secondary_server", useSecondaryServer ? "1" : "0")
            .build();
        Request okReq = new Request.Builder()
            .url(reqUrl)
            .post(reqBody)
            .build();
        OkHttpClient okClient = new OkHttpClient();
        try {
            // execute blocks the worker thread until the server replies or the connection fails
            // with an IOException.
            Response response = okClient.newCall(okReq).execute();
            String responseBody = response.body().string();
            MyLog.d("Contact", responseBody);
            // The match is exact and untrimmed. A body of "1\n" fails it, so errorMessage becomes
            // "1" and the user sees "1" as the error text.
            if (responseBody.equals("1")) {
                return true;
            } else {
                errorMessage = responseBody.trim();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }/* end of sendFeedback()*/

    protected boolean sendFeedback2() {
        HttpClient httpClient = new DefaultHttpClient();
        String reqUrl = SettingsActivity.apiHost(getApplicationContext()) + "/remote.php?feedback";
        HttpPost httpPost = new HttpPost(reqUrl);
        String pushId = DeviceHelper.getPushToken(getApplicationContext());
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Boolean useSecondaryServer = sharedPref.getBoolean("pref_server.use_backup_server", false);

        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>(2);
            params.add(new BasicNameValuePair("email", email));
            params.add(new BasicNameValuePair("content", content));
            params.add(new BasicNameValuePair("deviceName", deviceName));
            params.add(new BasicNameValuePair("ipAddress", ipAddress));
            params.add(new BasicNameValuePair("deviceVersion", androidVersion));
            params.add(new BasicNameValuePair("appVersion", appVersion));
            params.add(new BasicNameValuePair("pushId", pushId));
            params.add(new BasicNameValuePair("autoSync", RestSettings.isSyncEnabled(this) ? "1" : "0"));
            params.add(new BasicNameValuePair("device_manufacturer", DeviceHelper.getManufacturer()));
            params.add(new BasicNameValuePair("device_model", DeviceHelper.getModel()));
            params.add(new BasicNameValuePair("secondary_server", useSecondaryServer ? "1" : "0"));
            httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));

            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            final String response = httpClient.execute(httpPost, responseHandler);
            MyLog.d("Contact", "ResponseBody");
            MyLog.d("Contact", response);
            if (response.equals("1")) {
                return true;
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }


        return false;
    }

    /**
     * Runs one feedback post. onPreExecute and onPostExecute run on the UI thread around
     * doInBackground, which calls sendFeedback on the thread-pool executor chosen in onSendClick.
     */
    private class SendFeedbackTask extends AsyncTask<Object, String, Boolean> {
        @Override
        protected void onPreExecute() {
            // The last two arguments make the dialog indeterminate and cancelable. Cancelling only
            // hides the dialog; the post keeps running.
            ContactActivity.this.mProgress = ProgressDialog.show(ContactActivity.this,
                    "Sending Feedback", "Please wait for a moment...", true, true);
        }

        @Override
        protected Boolean doInBackground(Object...params) {
            Boolean result = false;
            result = ContactActivity.this.sendFeedback();
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Dismissal is guarded because the dialog may already be gone or its window detached.
            // Any exception from dismiss is ignored so the result can still be shown.
            if (ContactActivity.this.mProgress.isShowing()) {
                try{
                    ContactActivity.this.mProgress.dismiss();
                }catch(Exception e){
                }
            }

            if (result) {
                // Success shows the cached thank-you dialog, whose OK ends the activity.
                showDialog(1);
            } else {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(ContactActivity.this);
                alertDialog.setTitle("Unable to send feedback");
                // An empty errorMessage means no server reply arrived, so a generic text stands in
                // for the server's message.
                alertDialog.setMessage(errorMessage.equals("")?"Ops, server not reachable.":errorMessage)
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                });

                // A plain Button is set as the dialog's custom view to offer a second contact
                // route. It first tries the page's app URI.
                Button fbDiscussionBtn = new Button(getApplicationContext());
                fbDiscussionBtn.setText("or contact us via Facebook");
                fbDiscussionBtn.setBackgroundColor(Color.TRANSPARENT);
                fbDiscussionBtn.setTextColor(ContextCompat.getColor(ContactActivity.this,
                        R.color.highlightedtext));
                fbDiscussionBtn.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("fb://page/100000000000001"));

                        try {
                            // Throws ActivityNotFoundException when no installed app handles the
                            // "fb" scheme, which the catch turns into the web URL.
                            startContextActivity(ContactActivity.this, intent);
                        }
                        catch(ActivityNotFoundException e) {
                            // No Facebook app installed, open the page in the browser
                            intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://www.facebook.com/100000000000001"));

                            startContextActivity(ContactActivity.this, intent);
                        }

                    }
                });
                AlertDialog alert = alertDialog.create();
                alert.setView(fbDiscussionBtn);
                alert.show();
            }
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Logs a marker line, ignores a null intent, and otherwise starts the intent from the given
     * context. It is static, so it works with any Context.
     */
    public static void startContextActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Same pattern as startContextActivity. The result is delivered to the activity's
     * onActivityResult with the given requestCode.
     */
    public static void startComponentActivityForResult(ComponentActivity componentActivity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        componentActivity.startActivityForResult(intent,requestCode);
    }
}
