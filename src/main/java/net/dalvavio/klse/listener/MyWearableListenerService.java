/*
 * Answers data requests synced from a paired wearable. For each changed data item, the item's URI
 * path picks the request. A watchlist request carries a list id and goes to
 * WatchlistHelper.sendWatchlist. A stock request carries a stock code and a period and goes to
 * WatchlistHelper.sendStock. A fresh WatchlistHelper is built from the application context for
 * each handled event, so no state carries over between events.
 */
package net.dalvavio.klse.listener;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.WearableListenerService;

import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.WatchlistHelper;

public class MyWearableListenerService extends WearableListenerService {

    private static final String TAG = "MyWearableListener";

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {

        for (DataEvent event : dataEvents) {

            // Only TYPE_CHANGED events are acted on, so deleted items get no reply.
            if (event.getType() == DataEvent.TYPE_CHANGED) {
                String path = event.getDataItem().getUri().getPath();
                if (path.equals("/watchlist/request")) {
                    DataMapItem dataMapItem = DataMapItem.fromDataItem(event.getDataItem());
                    // The node string read from "key" is only logged; the reply depends on list_id
                    // alone.
                    String wearable_node = dataMapItem.getDataMap().getString("key");
                    long watchlist_id = dataMapItem.getDataMap().getLong("list_id");
                    MyLog.d("wear", "Received Data: " + wearable_node);

                    WatchlistHelper watchlistHelper = new WatchlistHelper(MyWearableListenerService.this.getApplicationContext());
                    watchlistHelper.sendWatchlist(watchlist_id);

                }

                // The two paths differ, so at most one of these branches runs for a given event.
                if (path.equals("/stock/request")) {
                    DataMapItem dataMapItem = DataMapItem.fromDataItem(event.getDataItem());
                    String stock_code = dataMapItem.getDataMap().getString("code");
                    String period = dataMapItem.getDataMap().getString("period");

                    WatchlistHelper watchlistHelper = new WatchlistHelper(MyWearableListenerService.this.getApplicationContext());
                    watchlistHelper.sendStock(stock_code, period);

                }
            }
        }

    }
}
