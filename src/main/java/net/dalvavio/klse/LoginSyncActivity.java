/*
 * Lets a logged-in user either copy the device's data up to the cloud (backup) or replace the
 * device's data with the cloud copy (restore), and switches cloud autosync on or off. When sync is
 * not enabled, onCreate starts GetUsernameTask, which asks the server how much data it holds and
 * counts local rows. From those two counts it enables sync straight away or preselects backup or
 * restore by clicking the matching button for the user. The Backup and Restore buttons write the
 * shared `operation` field, which the Sync button's dialog and SyncTask read. On success the
 * sync-enabled preference is written, MainMenuFragment.dataSetChanged is set, and the activity
 * restarts itself so onCreate redraws the synced state.
 */
package net.dalvavio.klse;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.AccountPicker;

import java.io.InputStream;
import java.net.URL;

import net.dalvavio.klse.database.DividendsDBAdapter;
import net.dalvavio.klse.database.PortfolioNameDbAdapter;
import net.dalvavio.klse.database.ProfitLossDBAdapter;
import net.dalvavio.klse.database.WatchlistDBAdapter;
import net.dalvavio.klse.database.WatchlistNameDBAdapter;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.rest.RestDevice;
import net.dalvavio.klse.rest.RestSettings;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;

public class LoginSyncActivity extends SherlockTrackedFragmentActivity{

    /**
     * Request code for recovering from a Play Services error; onActivityResult retries getUsername
     * on RESULT_OK and shows a toast on RESULT_CANCELED. The account picker uses the separate code
     * 200.
     */
    static final int REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR = 1001;

    Button buttonBackup;
    Button buttonRestore;

    private Context mContext;
    private String TAG = getClass().getName();
    String mEmail;
    MenuItem refreshItem;
    /**
     * 0 means no operation chosen, 1 means backup, 2 means restore. The button listeners set it on
     * the UI thread and SyncTask.doInBackground reads it on a worker thread.
     */
    int operation   = 0;
    private int step = 1;


    private enum PendingAction {
        NONE,
        POST_PHOTO,
        POST_STATUS_UPDATE
    }
    /**
     * OAuth scope handed to every GetUsernameTask, which stores it in mScope.
     */
    String SCOPE = "oauth2:https://www.googleapis.com/auth/userinfo.profile https://www.googleapis.com/auth/userinfo.email";


    /**
     * Without an email this opens the account picker. Its result arrives in onActivityResult with
     * code 200, sets mEmail and calls back here, which then starts GetUsernameTask.
     */
    private void getUsername() {
        if (mEmail == null) {
            pickUserAccount();
        } else {
            new GetUsernameTask(this, mEmail, SCOPE).execute();
        }
    }

    /**
     * On confirmation this logs out through User, tells the main menu to reload, and restarts this
     * activity so onCreate rebuilds the screen for the logged-out state.
     */
    private void logoutConfirm(){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Logout?");
        builder.setMessage("Your data will no longer sync with cloud.");

        builder.setPositiveButton("Logout",  new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                new User(LoginSyncActivity.this).logout();
                MainMenuFragment.dataSetChanged = true;
                Intent intent = new Intent(LoginSyncActivity.this, LoginSyncActivity.class);
                startActivity(intent);
                finish();
            }
        });

        builder.setNegativeButton("Cancel",  new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Dont do anything.
            }
        });

        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // 200 matches the request code passed by pickUserAccount; any other result code for it is
        // ignored.
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                // For RESULT_OK the picker's intent is expected to carry the chosen account name,
                // which becomes the email used by getUsername.
                mEmail = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                Log.i(TAG, mEmail);
                getUsername();
            }
        } else if (requestCode == REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR) {
            if (resultCode == RESULT_OK) {
                getUsername();
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "Login cancelled.", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme and the progress window feature are applied before super.onCreate and
        // setContentView, because Android only accepts window features before content is set.
        setTheme(R.style.AppNoActionBarTheme);
        super.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.login_fragment);

        Toolbar toolbar = findViewById(R.id.mainmenu_toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        buttonBackup = findViewById(R.id.buttonBackup);
        buttonRestore = findViewById(R.id.buttonRestore);

        buttonBackup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The selected operation's button turns green and the other turns grey, so only
                // one looks chosen at a time.
                view.setBackgroundColor( Color.parseColor("#4CAF50"));
                buttonRestore.setBackgroundColor(Color.parseColor("#424242"));
                // Backup hides divLoginOp and shows divLoginOpOk; the Restore listener does the
                // reverse.
                operation = 1;
                ((LinearLayout)findViewById(R.id.divLoginOp)).setVisibility(View.GONE);
                ((LinearLayout)findViewById(R.id.divLoginOpOk)).setVisibility(View.VISIBLE);

            }
        });

        buttonRestore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                view.setBackgroundColor( Color.parseColor("#4CAF50"));
                buttonBackup.setBackgroundColor( Color.parseColor("#424242"));
                operation = 2;

                ((LinearLayout)findViewById(R.id.divLoginOpOk)).setVisibility(View.GONE);
                ((LinearLayout)findViewById(R.id.divLoginOp)).setVisibility(View.VISIBLE);
            }
        });

        Button buttonSync = findViewById(R.id.buttonSync);
        buttonSync.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Nothing is chosen yet (operation 0), so the sync is refused before any dialog is
                // built.
                if(operation == 0){
                    Toast.makeText(mContext, "Please select an operation to begin.", Toast.LENGTH_SHORT).show();
                    return;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                String title = "Confirmation";

                String message = "";

                // The dialog title becomes "Backup Confirmation" or "Restore Confirmation" and
                // warns which side's data will be cleared.
                if(operation == 1){
                    title = "Backup "+title;
                    message = "Replace cloud data from this device. Your data on CLOUD will be cleared.";
                }
                if(operation == 2){
                    title = "Restore "+title;
                    message = "Replace this device with cloud data. Your data on this DEVICE will be cleared.";
                }

                builder.setTitle(title);
                builder.setMessage(message);

                builder.setPositiveButton("Ok",  new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Begin
                        new SyncTask().execute();
                        // The Sync button stays disabled while the task runs. onPostExecute
                        // re-enables it only on failure; on success the activity is replaced
                        // anyway.
                        v.setEnabled(false);
                    }
                });

                builder.setNegativeButton("Cancel",  new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Dont do anything.
                    }
                });

                builder.show();
            }
        });

        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("authToken", "").equals("");

        // When sync is off, GetUsernameTask runs with the stored user's email to work out which
        // operation to offer, and the stop button is hidden. When sync is on, the screen only
        // shows the synced message and the stop button.
        if(!RestSettings.isSyncEnabled(mContext) ) {
            new GetUsernameTask(this, new User(mContext).getUserModel().email, SCOPE).execute();
            ((Button)findViewById(R.id.buttonStopSync)).setVisibility(View.GONE);
        }
        else{
            ((TextView)findViewById(R.id.textLoginMsg)).setText("Your data is synced with cloud.");
            ((Button)findViewById(R.id.buttonStopSync)).setVisibility(View.VISIBLE);
        }

        Button btnStopSync = findViewById(R.id.buttonStopSync);
        btnStopSync.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("Turn off Autosync");
                builder.setMessage("Your data will no longer sync with cloud. Continue?");

                builder.setPositiveButton("Turn Off",  new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Removing the key turns autosync off, and RestDevice then pushes the
                        // device state. The check below repeats onCreate's logic, so the screen
                        // switches to the unsynced layout without a restart.
                        PreferenceManager.getDefaultSharedPreferences(mContext).edit().remove(RestSettings.pref_sync_enabled).commit();
                        new RestDevice(mContext).updateInBackground();
                        if(!RestSettings.isSyncEnabled(mContext)) {
                            new GetUsernameTask(LoginSyncActivity.this, new User(mContext).getUserModel().email, SCOPE).execute();
                            ((Button)findViewById(R.id.buttonStopSync)).setVisibility(View.GONE);
                        }
                        else{
                            ((TextView)findViewById(R.id.textLoginMsg)).setText("Your data is synced with cloud.");
                            ((Button)findViewById(R.id.buttonStopSync)).setVisibility(View.VISIBLE);
                        }
                    }
                });

                builder.setNegativeButton("Cancel",  new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Dont do anything.
                    }
                });

                builder.show();
            }
        });

        // The main box stays hidden until GetUsernameTask has counted the data and chosen an
        // operation to offer.
        findViewById(R.id.syncMainBox).setVisibility(View.GONE);
    }

    public void logout() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.i(this.getClass().getName(), "onCreateOptionsMenu");
        // Item id 99 serves as the progress indicator: each task swaps its action view to the
        // progressbar layout when it starts and back to null when it finishes.
        refreshItem = menu.add(Menu.NONE, 99, Menu.NONE, "Refresh").setIcon(R.drawable.ic_autorenew_white_24dp);
        refreshItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        refreshItem.setActionView(null);
        return true;
    }

    /**
     * Runs the chosen operation off the UI thread. It returns false if the user is not logged in
     * or if any SyncController step reports failure, and stops at the first failing step.
     */
    public class SyncTask extends AsyncTask<Void, Void, Boolean>{

        @Override
        protected void onPreExecute(){
            if(refreshItem != null)
                refreshItem.setActionView(R.layout.progressbar);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            new User(mContext);
            if(!UserModel.isLogin(mContext))
                return false;

            // Backup uploads first, then restores, so the device ends up holding exactly what the
            // server now has.
            if(operation == 1){ // backup
                SyncController sync = new SyncController(mContext);
                if(!sync.backup()){
                    return false;
                }
                // refresh data from server

                if(!sync.restore()){
                    return false;
                }

            }else if(operation == 2){ // restore
                SyncController sync = new SyncController(mContext);
                // Restore only pulls the server copy onto the device.
                if(!sync.restore()){
                    return false;
                }
            }

           return true;
        }

        @Override
        protected void onPostExecute(Boolean result){
            if(refreshItem != null)
                refreshItem.setActionView(null);

            // On failure the Sync button is re-enabled so the user can retry. On success autosync
            // is enabled, the device record is updated, and the activity restarts in its synced
            // state.
            if(!result){ // fail
                Toast.makeText(mContext, "Error login to sync.", Toast.LENGTH_LONG).show();
                findViewById(R.id.buttonSync).setEnabled(true);
            }else{
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean(RestSettings.pref_sync_enabled, true).commit();
                MainMenuFragment.dataSetChanged = true;

                new RestDevice(mContext).updateInBackground();

                Intent intent = new Intent(LoginSyncActivity.this, LoginSyncActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()){
            case 1:
                logoutConfirm();
                break;
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    /**
     * Fetches the server's data count in the background, then on the UI thread compares it with
     * the local row count to decide what the screen offers.
     */
    public class GetUsernameTask extends AsyncTask<Void, Void, Boolean> {
        Activity mActivity;
        String mScope;
        String mEmail;

        /**
         * -1 stays in place unless User.datacount returns another value; onPostExecute treats -1
         * as an unreachable server.
         */
        long serverDataCount = -1;
        long error_code = 0;
        GetUsernameTask(Activity activity, String email, String scope) {
            this.mActivity = activity;
            this.mScope = scope;
            this.mEmail = email;
        }

        @Override
        protected void onPreExecute(){
            if(refreshItem != null)
                refreshItem.setActionView(R.layout.progressbar);

            // Shows the profile spinner, hides the operation box and clears the message while the
            // count is fetched.
            findViewById(R.id.progressUpdateProfile).setVisibility(View.VISIBLE);
            findViewById(R.id.syncMainBox).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.textLoginMsg)).setText("");
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            Log.i(TAG, "doInBackground" );

            User user = new User(mContext);
            serverDataCount = user.datacount();
            return true;
        }

        protected void onPostExecute(Boolean result) {

            if(refreshItem != null)
                refreshItem.setActionView(null);

            findViewById(R.id.progressUpdateProfile).setVisibility(View.GONE);

            // When the server could not be reached, the operation box stays hidden and only the
            // error message shows.
            if(serverDataCount == -1 ){ // error getting data
                Toast.makeText(mContext, "Unable to get data.", Toast.LENGTH_LONG).show();
                ((TextView)findViewById(R.id.textLoginMsg)).setText("Sorry, we could not reach the cloud. Try again later.");
                return;
            }
            findViewById(R.id.buttonBackup).setVisibility(View.VISIBLE);
            findViewById(R.id.buttonRestore).setVisibility(View.VISIBLE);


            // Adds up the rows of five local tables: dividends, portfolio names, profit/loss,
            // watchlist entries and watchlist names.
            int dataCount = 0;
            // check stock dividend data.
            DividendsDBAdapter adapter = new DividendsDBAdapter(mContext);
            adapter.open();
            dataCount += adapter.count();
            adapter.close();

            PortfolioNameDbAdapter adapter2 = new PortfolioNameDbAdapter(mContext);
            adapter2.open();
            dataCount += adapter2.count();
            adapter2.close();

            ProfitLossDBAdapter adapter3 = new ProfitLossDBAdapter(mContext);
            adapter3.open();
            dataCount += adapter3.count();
            adapter3.close();

            WatchlistDBAdapter adapter4 = new WatchlistDBAdapter(mContext);
            adapter4.open();
            dataCount += adapter4.count();
            adapter4.close();

            WatchlistNameDBAdapter adapter5 = new WatchlistNameDBAdapter(mContext);
            adapter5.open();
            dataCount += adapter5.count();
            adapter5.close();

            // With nothing on the server and at most two local rows there is nothing worth moving,
            // so sync is enabled directly and the activity restarts. For example, server 0 and
            // local 2 takes this path; server 0 and local 3 falls through to preselect backup.
            if(serverDataCount == 0 && dataCount <= 2){
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean(RestSettings.pref_sync_enabled, true).commit();
                MainMenuFragment.dataSetChanged = true;
                Intent intent = new Intent(LoginSyncActivity.this, LoginSyncActivity.class);
                startActivity(intent);
                finish();

                return;
            }
            // With no local rows there is nothing to back up, so the Backup button is hidden.
            if(dataCount == 0){
                findViewById(R.id.buttonBackup).setVisibility(View.GONE);
            } else {
                ((Button)findViewById(R.id.buttonBackup)).setVisibility(View.VISIBLE);
            }
            // performClick runs the button's listener, which sets operation to 1 and highlights
            // Backup. Any other case preselects Restore; for example, server 5 and local 10 offers
            // restore while Backup stays visible.
            if (serverDataCount == 0 && dataCount > 0) { // backup
                ((Button)findViewById(R.id.buttonBackup)).setVisibility(View.VISIBLE);
                findViewById(R.id.buttonBackup).performClick();
            }else{

                findViewById(R.id.buttonRestore).setVisibility(View.VISIBLE);

                ((TextView)findViewById(R.id.textLoginMsg)).setText("We found your data in cloud. Do you want to restore data from cloud?");

                findViewById(R.id.buttonRestore).performClick();
            }

            findViewById(R.id.syncMainBox).setVisibility(View.VISIBLE);

        }
    }

    /**
     * The picker shows only accounts of type "com.google", and the true argument makes it prompt
     * even when only one account exists. Its result returns with request code 200.
     */
    public void pickUserAccount() {
        String[] accountTypes = new String[]{"com.google"};
        Intent intent = AccountPicker.newChooseAccountIntent(null, null,
                accountTypes, true, null, null, null, null);
        startActivityForResult(intent, 200);
    }


    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    /**
     * Downloads the bitmap at the first URL, stores it in the disk cache under "profilePic", and
     * shows it in the given ImageView while toggling the refresh item's progress view.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        /**
         * Executed asynchronously
         */
        @Override
        protected void onPreExecute(){
            if(refreshItem != null)
                refreshItem.setActionView(R.layout.progressbar);

        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            MyLog.d(TAG, "Profile Pic URL: "+urldisplay);
            Bitmap mIcon11 = null;
            try {
                // If opening or decoding throws, the exception is logged and whatever bitmap was
                // decoded (possibly null) is still returned and set on the image view.
                InputStream in = new URL(urldisplay).openStream();
                mIcon11 = BitmapFactory.decodeStream(in);
                in.close();
                Cache cache = new Cache(mContext);
                cache.putBitmapInDiskCache(mIcon11, "profilePic");
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return mIcon11;
        }

        protected void onPostExecute(Bitmap result) {
            bmImage.setImageBitmap(result);
            if(refreshItem != null)
                refreshItem.setActionView(null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
    }


}
