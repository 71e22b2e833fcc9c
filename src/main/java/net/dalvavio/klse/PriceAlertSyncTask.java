package net.dalvavio.klse;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import net.dalvavio.klse.helper.MyLog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts form fields to a URL off the main thread. On a "0" reply it applies the pending change to
 * the local price_alerts table according to type.
 */
public class PriceAlertSyncTask extends AsyncTask<Object, String, String> {

    private Context mContext;
    WatchlistAdapter adapter;
    public String code;
    public String type;

    public PriceAlertSyncTask(Context context) {
        mContext = context;
    }

    @Override
    protected String doInBackground(Object... objects) {
        String result = "";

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
            Response response = client.newCall(request).execute();
            // On an IOException the result stays "", which onPostExecute treats as failure.
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected void onPostExecute(String result) {
        MyLog.d("result", result);

        // Only the exact reply "0" counts as success. Anything else leaves the table untouched and
        // shows a toast.
        if(result.equals("0")) {
            if(type.equals("create")) {
                PriceAlertsDBAdapter db = new PriceAlertsDBAdapter(mContext);
                // After a successful create, rows still at status 0 are moved to status 1.
                String sqlQuery = "UPDATE price_alerts SET status = 1 WHERE status = 0";
                db.open();
                db.execSQL(sqlQuery);
                db.close();
            }

            if(type.equals("remove")) {
                PriceAlertsDBAdapter db = new PriceAlertsDBAdapter(mContext);
                // After a successful remove, rows marked status 3 are deleted.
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
