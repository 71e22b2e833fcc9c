/*
 * Runs the portfolio-name sync as an AsyncTask: doInBackground fetches the server list and, when
 * it is non-empty, clears the local table, inserts each model marked CREATED, then calls
 * recoverPortfolioName. onPostExecute runs on the UI thread and reloads the adapter's entries from
 * the database even when nothing was fetched, then notifies the list.
 */
package net.dalvavio.klse;

import android.os.AsyncTask;

import java.util.List;

import net.dalvavio.klse.database.PortfolioNameDbAdapter;
import net.dalvavio.klse.model.PortfolioNameModel;
import net.dalvavio.klse.rest.PortfolioName;
import net.dalvavio.klse.rest.ServerStatus;

class ProfitLossDrawerAdapterSyncTask extends AsyncTask<Void, Void, Void> {
    final ProfitLossDrawerAdapter drawerAdapter;

    ProfitLossDrawerAdapterSyncTask(final ProfitLossDrawerAdapter drawerAdapter) {
        this.drawerAdapter = drawerAdapter;
    }

    @Override
    protected Void doInBackground(final Void... params) {
        final PortfolioName portfolioNameRest = new PortfolioName(this.drawerAdapter.context);

        final List<PortfolioNameModel> models = portfolioNameRest.getList();
        if (models == null || models.size() == 0) {
            return null;
        }

        final PortfolioNameDbAdapter portfolioNameDbAdapter = new PortfolioNameDbAdapter(this.drawerAdapter.context);
        portfolioNameDbAdapter.open();
        portfolioNameDbAdapter.clearAll();

        for (final PortfolioNameModel model : models) {
            model.server_status = ServerStatus.CREATED;
            portfolioNameDbAdapter.add(model);
        }
        portfolioNameDbAdapter.recoverPortfolioName();
        portfolioNameDbAdapter.close();

        return null;
    }

    @Override
    protected void onPostExecute(final Void result) {
        this.drawerAdapter.entries = this.drawerAdapter.getPortfolioDb();
        this.drawerAdapter.notifyDataSetChanged();
    }
}
