/*
 * Sends one fee setting's rates to a per-user REST address, authenticated by the user's access
 * token in a "Token" header, and then writes the outcome into the local fee_settings table. The
 * caller fills feeSettingModel, including its local id and server_id, and then calls create,
 * update or remove. A server_id of 0 sends update to create and remove to a local delete only.
 * Only update records a server error, in the error field; other failures are logged and leave the
 * row untouched.
 */
package net.dalvavio.klse.rest;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import net.dalvavio.klse.SettingsActivity;
import net.dalvavio.klse.database.DBAdapter;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.model.FeeSettingModel;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Mirrors one fee_settings row (the feeSettingModel field) to the server. Same pattern as
 * PortfolioName: create stores the returned server id, update marks the row UPDATED, remove
 * deletes the local row once the server reports success. Each call blocks, so callers run it off
 * the main thread.
 */
public class FeeSetting {
    String TAG = "FeeSettingRest";

    /**
     * The last path segment of the REST address; the local table name is kept separately below.
     */
    private String apiProperty = "fee_setting";
    private String table = "fee_settings";

    Context mContext;
    /**
     * The caller sets this before each call. Its id picks the local row to change and its
     * server_id picks the server record.
     */
    public FeeSettingModel feeSettingModel;
    /**
     * Holds the error from the most recent failed update.
     */
    public SuccessModel.ErrorModel error = new SuccessModel().error;

    public FeeSetting(Context context) {
        mContext = context;
        feeSettingModel = new FeeSettingModel();
    }

    /**
     * The current user is read on each call, so a user with id 42 gets
     * ".../api/v{API_VERSION}/42/fee_setting". Update and remove append "/{server_id}" to this.
     */
    private String url() {
        UserModel userModel = new User(mContext).getUserModel();
        return RestSettings.serverLocation(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/" + apiProperty;
    }

    private String token() {
        return new User(mContext).getUserModel().accessToken;
    }

    /**
     * Returns an unbuilt builder so that create's POST and update's PUT send the same eight
     * fields, each written with String.valueOf.
     */
    private FormBody.Builder rates() {
        return new FormBody.Builder()
                .add("portfolio_id", String.valueOf(feeSettingModel.portfolio_id))
                .add("brokerage_percent", String.valueOf(feeSettingModel.brokerage_percent))
                .add("brokerage_min", String.valueOf(feeSettingModel.brokerage_min))
                .add("clearing_percent", String.valueOf(feeSettingModel.clearing_percent))
                .add("clearing_cap", String.valueOf(feeSettingModel.clearing_cap))
                .add("stampduty_rate", String.valueOf(feeSettingModel.stampduty_rate))
                .add("stampduty_cap", String.valueOf(feeSettingModel.stampduty_cap))
                .add("gst_percent", String.valueOf(feeSettingModel.gst_percent));
    }

    public void create() {
        MyLog.i(TAG, "Creating");
        MyLog.i(TAG, "ID: " + feeSettingModel.id);

        OkHttpClient client = new OkHttpClient();
        RequestBody requestBody = rates().build();

        Request request = new Request.Builder()
                .url(url())
                .post(requestBody)
                .addHeader("Token", token())
                .build();
        try {
            Response response = client.newCall(request).execute();
            String responseBody = response.body().string();
            MyLog.d(TAG, responseBody);
            // A non-200 reply stores nothing: the row keeps no server_id and its status is
            // unchanged, so the create can run again later.
            if (response.code() != 200) {
                return;
            }

            // The reply is read as a FeeSettingModel whose id is the server's id for the record,
            // not the local one.
            FeeSettingModel resultData = new Gson().fromJson(responseBody, FeeSettingModel.class);
            Log.i(TAG, "ID: " + String.valueOf(resultData.id));

            DBAdapter dbAdapter = new DBAdapter(mContext);
            dbAdapter.open();
            ContentValues values = new ContentValues();
            values.put("server_id", resultData.id);
            values.put("server_status", ServerStatus.CREATED);
            // The row is matched by its local id. Storing server_id here is what lets later update
            // and remove calls reach the server record.
            dbAdapter.update(table, values, "id = ?", new String[]{String.valueOf(feeSettingModel.id)});
            dbAdapter.close();
        } catch (IOException e) {
            // Network and JSON failures are only printed, leaving the local row as it was.
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the current rates to the server record identified by server_id.
     */
    public void update() {
        // A row with no server id is created instead of updated.
        if (feeSettingModel.server_id == 0) {
            create();
            return;
        }
        Log.i(TAG, "Updating");

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url() + "/" + feeSettingModel.server_id)
                .put(rates().build())
                .addHeader("Token", token())
                .build();
        try {
            Response response = client.newCall(request).execute();
            String responseBody = response.body().string();
            MyLog.d(TAG, responseBody);
            // The reply is parsed before the status check so that a server error can be kept even
            // when the status code is not 200.
            SuccessModel resultData = new Gson().fromJson(responseBody, SuccessModel.class);
            if (response.code() != 200 || resultData == null || !resultData.success) {
                Log.e(TAG, "Failed to update.");
                if (resultData != null) {
                    // When the reply cannot be parsed, error keeps whatever value it held before.
                    error = resultData.error;
                }
                return;
            }

            DBAdapter dbAdapter = new DBAdapter(mContext);
            dbAdapter.open();
            ContentValues values = new ContentValues();
            // Only the status changes; the stored server_id stays the same.
            values.put("server_status", ServerStatus.UPDATED);
            dbAdapter.update(table, values, "id = ?", new String[]{String.valueOf(feeSettingModel.id)});
            dbAdapter.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    public void remove() {
        // A server_id of 0 means the row was never created on the server: delete it locally only.
        if (feeSettingModel.server_id == 0) {
            deleteLocal();
            return;
        }
        Log.i(TAG, "Removing");

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url() + "/" + feeSettingModel.server_id)
                .delete()
                .addHeader("Token", token())
                .build();
        try {
            Response response = client.newCall(request).execute();
            String responseBody = response.body().string();
            MyLog.d(TAG, responseBody);
            // The local row stays in place while the server has not confirmed the delete.
            if (response.code() != 200) {
                return;
            }

            SuccessModel resultData = new Gson().fromJson(responseBody, SuccessModel.class);
            // Otherwise the row stays pending so a later pass retries the delete.
            if (resultData != null && resultData.success) {
                deleteLocal();
            } else {
                Log.e(TAG, "Delete unsuccessful.");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes by local id alone, whatever the server's state is; remove reaches this both for rows
     * never sent and after a confirmed server delete.
     */
    private void deleteLocal() {
        DBAdapter dbAdapter = new DBAdapter(mContext);
        dbAdapter.open();
        dbAdapter.delete(table, "id = ?", new String[]{String.valueOf(feeSettingModel.id)});
        dbAdapter.close();
    }
}
