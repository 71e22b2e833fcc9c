package net.dalvavio.klse;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.List;

import net.dalvavio.klse.model.PriceAlertModel;
import net.dalvavio.klse.rest.RestPriceAlert;
import net.dalvavio.klse.rest.ServerStatus;

// load data from Rest Api
class PriceAlertSyncTask extends AsyncTask<Void, Void, Boolean> {

    /**
     * The task reads mContext, mSwipeRefreshLayout and reloadFromDb from this fragment.
     */
    final PriceAlertsActivityFragment fragment;

    PriceAlertSyncTask(PriceAlertsActivityFragment priceAlertsActivityFragment){
        this.fragment = priceAlertsActivityFragment;
    }

    /**
     * Performs the same server-to-local replacement as loadDataFromApi; on a failed fetch it
     * returns false and leaves the table untouched.
     */
    @Override
    protected Boolean doInBackground(Void... params) {
        RestPriceAlert restPriceAlert = new RestPriceAlert(fragment.mContext);
        List<PriceAlertModel> alerts = restPriceAlert.getList();
        if(alerts == null) {
            return false;
        }
        PriceAlertsDBAdapter adapter = new PriceAlertsDBAdapter(fragment.mContext);
        adapter.open();
        adapter.sync = false;
        adapter.clearAll();
        for(PriceAlertModel model : alerts) {
            model.server_status = ServerStatus.CREATED;
            if(model.is_alerted == 1) {
                model.status = 2;
            } else if(model.is_alerted == 0) {
                model.status = 1;
            }
            // This overwrites CREATED, so 1 is what gets stored.
            model.server_status = 1;
            adapter.addProfile(model);
        }
        adapter.close();

        return true;
    }

    /**
     * On the UI thread, the spinner stops and the list reloads whether or not the sync succeeded.
     */
    @Override
    protected void onPostExecute(Boolean success) {
        if (!success) {
            Toast.makeText(fragment.mContext, "Response error.", Toast.LENGTH_SHORT).show();
        }
        fragment.mSwipeRefreshLayout.setRefreshing(false);
        fragment.reloadFromDb();
    }

}
