/*
 * Builds watchlist JSON from the local database and pushes it to a paired wearable through the
 * Wearable Data Layer, and fetches chart and quote data over HTTP with OkHttp. Watchlist names
 * come from WatchlistNameDBAdapter and stock rows from WatchlistDBAdapter, ordered by a saved sort
 * preference. Before rows are read, they can be refreshed either from the user's server watchlist
 * or by re-quoting the locally stored codes, depending on whether sync is enabled. In each payload
 * only the selected watchlist carries stocks; the others carry just id and name. All HTTP calls
 * use a synchronous execute(), so these methods block the calling thread.
 */
package net.dalvavio.klse.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.gson.Gson;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.SettingsActivity;
import net.dalvavio.klse.WatchlistModel;
import net.dalvavio.klse.database.WatchlistDBAdapter;
import net.dalvavio.klse.database.WatchlistNameDBAdapter;
import net.dalvavio.klse.model.WatchlistNameModel;
import net.dalvavio.klse.rest.RestSettings;
import net.dalvavio.klse.rest.RestWatchlist;
import net.dalvavio.klse.rest.ServerStatus;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class WatchlistHelper {
    /**
     * Shared by every method for preferences, database adapters, the API host, user credentials
     * and the Wearable client.
     */
    Context context;

    public WatchlistHelper(Context context) {
        this.context = context;
    }
    /**
     * Writes one data item at the given path, with the payload under "key". The fresh timestamp
     * makes each item differ from the last one even when the payload is unchanged, so the Data
     * Layer still delivers it as a change. setUrgent asks for immediate delivery, and success or
     * failure is only logged.
     */
    public static void sendDataToWear(Context context, String path, String data) {
        DataClient dataClient = Wearable.getDataClient(context);
        PutDataMapRequest dataMapRequest = PutDataMapRequest.create(path);
        dataMapRequest.getDataMap().putString("key", data);

        dataMapRequest.getDataMap().putLong("timestamp", System.currentTimeMillis());
        dataClient.putDataItem(dataMapRequest.asPutDataRequest().setUrgent())
                .addOnSuccessListener(
                        (dataItem) -> {
                            MyLog.i("wear","success ");
                        })
                .addOnFailureListener((e) -> MyLog.i("wear","failure "+e.getMessage()));
    }
    /**
     * Maps the stored sort preference to an SQL ORDER BY clause for listOfStocksBy, with name as
     * the tie-breaker. The default of 5 keeps the user's manual sort_order. Any value outside 0 to
     * 5 returns null. For example, price 6.0 with ref_price 5.0 sorts by 0.2 under type 2 and by
     * 1.0 under type 1.
     */
    private String sortType(){
        SharedPreferences prefs = context.getSharedPreferences("preference", Context.MODE_PRIVATE);
        int sortType = prefs.getInt("watchlistSortType", 5);
        String sort = null;
        switch (sortType) {
            case 5:
                sort = "sort_order ASC, name ASC";
                break;
            case 3:
                sort = "name ASC";
                break;
            case 2:
                sort = "( (price - ref_price) / ref_price) DESC, name ASC";
                break;
            case 1:
                sort = "price - ref_price DESC, name ASC";
                break;
            case 4:
                sort = "price DESC, name ASC";
                break;
            case 0:
                sort = "volume DESC, name ASC";
                break;
        }
        return sort;
    }

    /**
     * Returns the raw chart JSON body for one stock and period. It returns null when stock is
     * null, when the response is not 2xx, or when any exception occurs; errors are only printed.
     */
    public String buildChartData(String stock, String period) {
        if (stock == null) {
            return null;
        }
        OkHttpClient client = new OkHttpClient();
        String link = SettingsActivity.apiHost(context) + "/api/?a=chart&period="+period+"&code="+stock;
        MyLog.i("WatchlistHelper", link);

        try {

            Request.Builder requestBuilder = new Request.Builder()
                    .url(link);

            // Add headers if user is a real-time subscriber
            if (SettingsHelper.isRealtimeSubscriber(context)) {
                // Credentials and the real-time headers are sent only to real-time subscribers.
                // Inside this branch Real-Time-Data is always "1" and the API key header is always
                // added.
                requestBuilder.addHeader("Token", new User(context).getUserModel().accessToken);
                requestBuilder.addHeader("User-Id", String.valueOf(new User(context).getUserModel().id));
                requestBuilder.addHeader("Real-Time-Data", SettingsHelper.isRealtimeSubscriber(context) ? "1" : "0");
                if (SettingsHelper.isRealtimeSubscriber(context)) {
                    requestBuilder.addHeader("Real-Time-Api-Key", SettingsHelper.apiKeyRealtime);
                }
            }

            Request request = requestBuilder.build();

            // try-with-resources closes the response after string() has read the whole body.
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                }

                // Get the JSON data
                return response.body().string();
            }
        } catch (Exception e) {
            System.out.println("Error fetching data: " + e.getMessage());
        }
        return null;
    }
    /**
     * Returns a fixed sample payload that needs no database or network access. Both lists share id
     * 1, and only the first gets a stock. Formatting through "#0.000" gives BigDecimals with three
     * decimal places, so 6.0 serialises as 6.000.
     */
    public String buildData(){
        List<Watchlist> watchlists = new ArrayList<>();
        watchlists.add(new Watchlist(1L, "Watchlist"));
        watchlists.add(new Watchlist(1L, "想要"));

        // Initialize DecimalFormat for 3 decimal places
        DecimalFormat df = new DecimalFormat("#0.000");
        List<Stock> stocks = new ArrayList<>();
        stocks.add(new Stock("6947", "DIGI", new BigDecimal(df.format(6.0)), new BigDecimal(df.format(5.0)), 1000L));
        watchlists.get(0).stocks = stocks;
        Log.i("hms","watchlists "+new Gson().toJson(watchlists));

        return new Gson().toJson(watchlists);
    }
    /**
     * Delegates with watchlist id 1, so that list is refreshed and returned with its stocks.
     */
    public String buildDataDb() {
        return buildDataDb(1L);
    }
    /**
     * Returns every watchlist's id and name with no stocks and no network refresh. This gives the
     * wearable a list to choose from.
     */
    public String buildWatchlists(){

        WatchlistNameDBAdapter db = new WatchlistNameDBAdapter(context);
        List<WatchlistNameModel> modelList = db.open().getList();
        db.close();

        List<Watchlist> watchlists = new ArrayList<>();
        for(WatchlistNameModel model: modelList){
            watchlists.add(new Watchlist(model.id, model.name));
        }
        Log.i("hms","watchlists "+new Gson().toJson(watchlists));
        return new Gson().toJson(watchlists);
    }
    /**
     * Replaces the local rows of one watchlist with the server's copy. A null or empty response
     * leaves the local rows untouched, because clearAll runs only after a non-empty list arrives.
     * Rows are marked CREATED because they already exist on the server.
     */
    public void fetchUserWatchlist(long watchlist_id) {
        List<WatchlistModel> watchlistModels = new RestWatchlist(context).getListByOkHttp(watchlist_id);
        if (watchlistModels != null) {
            MyLog.i("watchlistHelper", "watchlistModels: " + watchlistModels.toString());
            if (watchlistModels.size() > 0) {
                WatchlistDBAdapter dbAdapter = new WatchlistDBAdapter(context);
                dbAdapter.open();
                dbAdapter.clearAll(watchlist_id);
                for (WatchlistModel watchlistModel : watchlistModels) {
                    watchlistModel.server_status = ServerStatus.CREATED;

                    // Convert lot counts to units when lot numbers are not displayed
                    if (!SettingsHelper.displayLotNumber(context)) {
                        // When lot numbers are hidden, volumes are stored as units, for example 25
                        // lots with volume_unit 100 become 2500.
                        watchlistModel.volume = watchlistModel.volume * watchlistModel.volume_unit;
                        watchlistModel.volume_buy = watchlistModel.volume_buy * watchlistModel.volume_unit;
                        watchlistModel.volume_sell = watchlistModel.volume_sell * watchlistModel.volume_unit;
                    }

                    dbAdapter.add(watchlistModel);
                }
                dbAdapter.close();
            }
        } else {
            Log.i("watchlisthelper", "WatchlistModels is null");
        }
    }
    /**
     * Sends the chosen watchlist to the wearable twice. First it sends the cached rows so the
     * watch updates at once. Then it refreshes the rows over the network, re-reads them and sends
     * again. Because both sends use the same path, the second item replaces the first.
     */
    public void sendWatchlist(long watchlist_id){
        WatchlistNameDBAdapter db = new WatchlistNameDBAdapter(context);
        List<WatchlistNameModel> modelList = db.open().getList();
        db.close();

        List<Watchlist> watchlists = new ArrayList<>();
        for(WatchlistNameModel model: modelList){
            watchlists.add(new Watchlist(model.id, model.name));
        }
        // Fetching saved data
        WatchlistDBAdapter dbAdapter = new WatchlistDBAdapter(context);
        // Reads the cached rows for this watchlist in the order returned by sortType().
        List<WatchlistModel> watchlistModels = dbAdapter.getReadableDatabase().listOfStocksBy(sortType(), watchlist_id);
        dbAdapter.close();
        // Filling in data
        List<Stock> stocks = new ArrayList<>();
        DecimalFormat df = new DecimalFormat("#0.000");
        for (WatchlistModel watchlistModel : watchlistModels) {
            // Prices are rounded to three decimals through the formatter, for example 1.2345
            // becomes 1.234 (DecimalFormat uses half-even rounding).
            Stock stock = new Stock(watchlistModel.code, watchlistModel.name, new BigDecimal(df.format(watchlistModel.price)), new BigDecimal(df.format(watchlistModel.ref_price)), watchlistModel.volume);
            stocks.add(stock);
        }
        // The watchlists list was built in the same order as modelList, so the matching index in
        // modelList addresses the right entry. If the id is not found, no entry gets stocks.
        int position = 0;
        for(WatchlistNameModel model: modelList){
            if(model.id == watchlist_id){
                watchlists.get(position).stocks = stocks;
                break;
            }
            position++;
        }
        String jsonData = new Gson().toJson(watchlists);
        MyLog.i("wear", jsonData);
        sendDataToWear(context, "/watchlist/sync", jsonData);
        // Picks the refresh source: the server watchlist when sync is enabled, otherwise fresh
        // quotes for the codes stored locally.
        if(RestSettings.isSyncEnabled(context)){
            fetchUserWatchlist(watchlist_id);
        }else{
            fetchGuestWatchlist(watchlist_id);
        }

        // Fetching saved data
        dbAdapter = new WatchlistDBAdapter(context);
        // Re-reads the rows so the second send carries the values the refresh just wrote.
        watchlistModels = dbAdapter.getReadableDatabase().listOfStocksBy(sortType(), watchlist_id);
        dbAdapter.close();
        // Filling in data
        stocks = new ArrayList<>();
        df = new DecimalFormat("#0.000");
        for (WatchlistModel watchlistModel : watchlistModels) {
            Stock stock = new Stock(watchlistModel.code, watchlistModel.name, new BigDecimal(df.format(watchlistModel.price)), new BigDecimal(df.format(watchlistModel.ref_price)), watchlistModel.volume);
            stocks.add(stock);
        }
        position = 0;
        for(WatchlistNameModel model: modelList){
            if(model.id == watchlist_id){
                watchlists.get(position).stocks = stocks;
                break;
            }
            position++;
        }
        jsonData = new Gson().toJson(watchlists);
        MyLog.i("wear", jsonData);
        sendDataToWear(context, "/watchlist/sync", jsonData);
    }
    /**
     * Returns JSON holding every watchlist name, with stocks filled in only for the given id. A
     * positive id first refreshes that list over the network. Zero or a negative id skips the
     * refresh and still queries rows for that id.
     */
    public String buildDataDb(long id) {

        WatchlistNameDBAdapter db = new WatchlistNameDBAdapter(context);
        List<WatchlistNameModel> modelList = db.open().getList();
        db.close();

        List<Watchlist> watchlists = new ArrayList<>();
        for(WatchlistNameModel model: modelList){
            watchlists.add(new Watchlist(model.id, model.name));
        }
        if(id > 0){

            if(RestSettings.isSyncEnabled(context)){
                fetchUserWatchlist(id);
            }else{
                fetchGuestWatchlist(id);
            }
        }
        // Fetching saved data
        DecimalFormat df = new DecimalFormat("#0.000");
        WatchlistDBAdapter dbAdapter = new WatchlistDBAdapter(context);
        List<WatchlistModel> watchlistModels = dbAdapter.getReadableDatabase().listOfStocksBy(sortType(), id);
        dbAdapter.close();
        // Filling in data
        List<Stock> stocks = new ArrayList<>();
        for (WatchlistModel watchlistModel : watchlistModels) {
            Stock stock = new Stock(watchlistModel.code, watchlistModel.name, new BigDecimal(df.format(watchlistModel.price)), new BigDecimal(df.format(watchlistModel.ref_price)), watchlistModel.volume);
            stocks.add(stock);
        }
        int position = 0;
        for(WatchlistNameModel model: modelList){
            if(model.id == id){
                watchlists.get(position).stocks = stocks;
                break;
            }
            position++;
        }
        Log.i("hms","watchlists "+new Gson().toJson(watchlists));

        return new Gson().toJson(watchlists);
    }
    /**
     * Refreshes the quotes of a locally kept watchlist. It joins the stored codes into one
     * comma-separated query, for example "6947,1155", and then writes each returned quote back
     * through updateProfile. A non-2xx response only prints its status code. An IOException is
     * rethrown unchecked, so it reaches callers such as buildDataDb.
     */
    public void fetchGuestWatchlist(long id) {
            // Fetching saved data

            WatchlistDBAdapter dbAdapter = new WatchlistDBAdapter(context);
            List<WatchlistModel> watchlistModels = dbAdapter.getReadableDatabase().listOfStocks(id);
            dbAdapter.close();

            List<String> stockCodes = new ArrayList<>();
            for (WatchlistModel watchlistModel : watchlistModels) {
                stockCodes.add(watchlistModel.code);
            }

            String joinedStocks = String.join(",", stockCodes);
            String link = SettingsActivity.apiHost(context) + "/feeds/default.php?watchlist&data=json&codes="+joinedStocks;

            // Build the request
            Request.Builder requestBuilder = new Request.Builder().url(link);
            // Credentials go only to logged-in users, and Real-Time-Data reports their subscriber
            // status.
            if (UserModel.isLogin(context)) {
                requestBuilder.addHeader("Token", new User(context).getUserModel().accessToken);
                requestBuilder.addHeader("User-Id", String.valueOf(new User(context).getUserModel().id));
                requestBuilder.addHeader("Real-Time-Data", SettingsHelper.isRealtimeSubscriber(context) ? "1" : "0");
            }

            Request request = requestBuilder.build();

            MyLog.i("WatchlistHelper", link);

            // OkHttp client
            OkHttpClient client = new OkHttpClient();

            // Make the network request
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    // Get the JSON data
                    String jsonData = response.body().string();
                    System.out.println("JSON Data: " + jsonData);

                    // Parse the JSON data
                    List<WatchlistModel> items = new ArrayList<>();

                    // The same adapter instance is reopened here for writing, because it was
                    // closed right after the earlier read.
                    dbAdapter.open();
                    try {
                        // A response that is not a JSON array fails this cast and is caught by the
                        // generic catch below. A parse error stops the loop, but quotes already
                        // written stay written.
                        JSONArray jsonArray = (JSONArray) new JSONTokener(jsonData).nextValue();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            WatchlistModel watchlistModel = new WatchlistModel();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Use optString, optInt, etc. to handle missing fields and nulls
                            watchlistModel.code = jsonObject.optString("code");
                            watchlistModel.name = jsonObject.optString("name");
                            watchlistModel.description = jsonObject.optString("description");
                            // optDouble yields NaN and optLong yields 0 for missing fields.
                            // volume_unit defaults to 1, so a missing unit leaves volumes
                            // unchanged when they are converted.
                            watchlistModel.price = jsonObject.optDouble("price");
                            watchlistModel.ref_price = jsonObject.optDouble("ref_price");
                            watchlistModel.volume = jsonObject.optLong("volume");
                            watchlistModel.volume_buy = jsonObject.optLong("volume_buy");
                            watchlistModel.volume_sell = jsonObject.optLong("volume_sell");
                            watchlistModel.price_bid = jsonObject.optDouble("price_bid");
                            watchlistModel.price_ask = jsonObject.optDouble("price_ask");
                            watchlistModel.volume_unit = jsonObject.optInt("volume_unit", 1);
                            // The isNull check stores a JSON null as a Java null instead of
                            // passing it through optString.
                            watchlistModel.socket_code = jsonObject.isNull("socket_code") ? null : jsonObject.optString("socket_code");

                            // Convert lot counts to units when lot numbers are not displayed
                            if (!SettingsHelper.displayLotNumber(context)) {
                                watchlistModel.volume = watchlistModel.volume * watchlistModel.volume_unit;
                                watchlistModel.volume_buy = watchlistModel.volume_buy * watchlistModel.volume_unit;
                                watchlistModel.volume_sell = watchlistModel.volume_sell * watchlistModel.volume_unit;
                            }

                            // Each parsed quote is written as soon as it is parsed, not batched
                            // after the loop.
                            dbAdapter.updateProfile(watchlistModel);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dbAdapter.close();



                } else {
                    System.out.println("Request failed: " + response.code());
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

    }

    /**
     * Fetches the same chart endpoint as buildChartData and forwards the body to the wearable at
     * "/stock", tagged with the stock code so the watch can tell which stock it belongs to. A null
     * stock does nothing. HTTP and Data Layer errors are only printed or logged.
     */
    public void sendStock(String stock, String period) {
        if (stock == null) {
            return;
        }
        OkHttpClient client = new OkHttpClient();
        String link = SettingsActivity.apiHost(context) + "/api/?a=chart&period="+period+"&code="+stock;
        MyLog.i("WatchlistHelper", link);

        try {

            Request.Builder requestBuilder = new Request.Builder()
                    .url(link);

            // Add headers if user is a real-time subscriber
            if (SettingsHelper.isRealtimeSubscriber(context)) {
                requestBuilder.addHeader("Token", new User(context).getUserModel().accessToken);
                requestBuilder.addHeader("User-Id", String.valueOf(new User(context).getUserModel().id));
                requestBuilder.addHeader("Real-Time-Data", SettingsHelper.isRealtimeSubscriber(context) ? "1" : "0");
                if (SettingsHelper.isRealtimeSubscriber(context)) {
                    requestBuilder.addHeader("Real-Time-Api-Key", SettingsHelper.apiKeyRealtime);
                }
            }

            Request request = requestBuilder.build();

            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                }

                // Get the JSON data
                String jsonData = response.body().string();

                DataClient dataClient = Wearable.getDataClient(context);
                String path = "/stock";
                PutDataMapRequest dataMapRequest = PutDataMapRequest.create(path);
                dataMapRequest.getDataMap().putString("key", jsonData);
                dataMapRequest.getDataMap().putString("code", stock);

                // As in sendDataToWear, the timestamp makes repeated sends of the same chart count
                // as new data items.
                dataMapRequest.getDataMap().putLong("timestamp", System.currentTimeMillis());
                dataClient.putDataItem(dataMapRequest.asPutDataRequest().setUrgent())
                        .addOnSuccessListener(
                                (dataItem) -> {
                                    MyLog.i("wear","success ");
                                })
                        .addOnFailureListener((e) -> MyLog.i("wear","failure "+e.getMessage()));
            }
        } catch (Exception e) {
            System.out.println("Error fetching data: " + e.getMessage());
        }

    }
}
