/*
 * Holds two separate paths, chosen by whether fragment is null; the two constructors decide which
 * one runs. doInBackground returns a String reply in URL mode or a Boolean in fragment mode, and
 * onPostExecute casts the result the same way. In URL mode the caller must set type, and
 * optionally adapter, before execute; a "0" reply then promotes status-0 rows to status 1 for
 * "create" or deletes status-3 rows for "remove". In fragment mode server alerts are stored with
 * status 2 if already alerted and 1 if not.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.model.PriceAlertModel;
import net.dalvavio.klse.rest.RestPriceAlert;
import net.dalvavio.klse.rest.ServerStatus;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts form fields to a URL off the main thread. On a "0" reply it applies the pending change to
 * the local price_alerts table according to type.
 *
 * Made with a PriceAlertsActivityFragment instead, it loads data from the Rest Api: the server
 * list replaces the local alerts, then the fragment's list reloads.
 */
public class PriceAlertSyncTask extends AsyncTask<Object, String, Object> {

    private Context mContext;
    /**
     * Optional; if set, it is notified after a successful reply.
     */
    WatchlistAdapter adapter;
    public String code;
    /**
     * Compared with "create" and "remove" after a "0" reply; other values only notify the adapter.
     */
    public String type;

    /**
     * The task reads mContext, mSwipeRefreshLayout and reloadFromDb from this fragment.
     * Null when the task posts to a URL.
     */
    final PriceAlertsActivityFragment fragment;

    public PriceAlertSyncTask(Context context) {
        mContext = context;
        fragment = null;
    }

    PriceAlertSyncTask(PriceAlertsActivityFragment priceAlertsActivityFragment){
        this.fragment = priceAlertsActivityFragment;
        mContext = priceAlertsActivityFragment.mContext;
    }

    @Override
    protected Object doInBackground(Object... objects) {
        if(fragment != null) {
            return loadFromApi();
        }

        String result = "";

        // Expects the URL string at index 0 and a map of form fields at index 1. Each value is
        // converted with String.valueOf, so a null value is sent as "null".
        String url = (String) objects[0];
        HashMap<String, Object> postDataParams = (HashMap<String, Object>) objects[1];

        FormBody.Builder formBody = new FormBody.Builder();
        Iterator<String> iter = postDataParams.keySet().iterator();

        while(iter.hasNext())
        {
            String key = iter.next();
            String value = String.valueOf(postDataParams.get(key));

            formBody.add(key, value);
        }

        RequestBody formBodyBuild = formBody.build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBodyBuild)
                .build();

        OkHttpClient client = new OkHttpClient();
        try {
            // Runs a blocking call on the worker thread. On IOException the result stays "", which
            // is not "0", so the retry toast appears.
            Response response = client.newCall(request).execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns false without touching the database when the list is null. Otherwise it clears the
     * table and inserts every server alert, so the server list fully replaces the local one.
     */
    private Boolean loadFromApi() {
        RestPriceAlert restPriceAlert = new RestPriceAlert(fragment.mContext);
        List<PriceAlertModel> alerts = restPriceAlert.getList();
        if(alerts == null) {
            return false;
        }
        PriceAlertsDBAdapter dbAdapter = new PriceAlertsDBAdapter(fragment.mContext);
        dbAdapter.open();
        dbAdapter.sync = false;
        dbAdapter.clearAll();
        for(PriceAlertModel model : alerts) {
            model.server_status = ServerStatus.CREATED;
            // Any is_alerted value other than 0 or 1 keeps the model's existing status.
            if(model.is_alerted == 1) {
                model.status = 2;
            } else if(model.is_alerted == 0) {
                model.status = 1;
            }
            model.server_status = 1;
            dbAdapter.addProfile(model);
        }
        dbAdapter.close();

        return true;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected void onPostExecute(Object resultObject) {
        // In fragment mode the spinner always stops and the list always reloads from the database,
        // which is left unchanged after a failed load.
        if(fragment != null) {
            if (!((Boolean) resultObject)) {
                Toast.makeText(fragment.mContext, "Response error.", Toast.LENGTH_SHORT).show();
            }
            fragment.mSwipeRefreshLayout.setRefreshing(false);
            fragment.reloadFromDb();
            return;
        }

        String result = (String) resultObject;
        MyLog.d("result", result);

        // Only the exact reply "0" counts as success.
        if(result.equals("0")) {
            if(type.equals("create")) {
                PriceAlertsDBAdapter db = new PriceAlertsDBAdapter(mContext);
                // Promotes every row with status 0 to 1, not just the row for code.
                String sqlQuery = "UPDATE price_alerts SET status = 1 WHERE status = 0";
                db.open();
                db.execSQL(sqlQuery);
                db.close();
            }

            if(type.equals("remove")) {
                PriceAlertsDBAdapter db = new PriceAlertsDBAdapter(mContext);
                // Removes every row with status 3.
                String sqlQuery = "DELETE FROM price_alerts WHERE status = 3";
                db.open();
                db.execSQL(sqlQuery);
                db.close();
            }

            if(adapter != null)
                adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(mContext, "Alert: Please try again later.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCancelled() {

    }
}
