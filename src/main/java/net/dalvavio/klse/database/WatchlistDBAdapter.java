/*
 * Keeps stock watchlist rows in a local SQLite table named watchlist. When sync is enabled it also
 * sends creates, updates, moves and removals to a server through RestWatchlist on background
 * threads. The constructor only gets the shared DBHelper, so a caller must call open() or
 * getReadableDatabase() to set db before any query, and close() to release it through the helper.
 * Rows carry server_id and server_status; with sync on, removals mark a row PENDING_DELETE rather
 * than deleting it, and most reads then skip those rows. Readers return either raw Cursors, which
 * the caller must close, or lists of WatchlistModel built by copying cursor columns.
 */
package net.dalvavio.klse.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.DBHelper;
import net.dalvavio.klse.WatchlistModel;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.rest.RestSettings;
import net.dalvavio.klse.rest.RestWatchlist;
import net.dalvavio.klse.rest.ServerStatus;

public class WatchlistDBAdapter {
	/**
	 * Shared helper from DBHelper.getInstance; opening and closing the database both go through
	 * it.
	 */
	private DBHelper dbHelper;
    /**
     * Null until open() or getReadableDatabase() assigns it; every query method except
     * getListIdCodes dereferences it, so those must be called first.
     */
    private SQLiteDatabase db;
    private Context mContext;
    /**
     * Table name read by count() and getListIdCodes(); the other methods spell out "watchlist"
     * literally.
     */
    public static String table = "watchlist";
    /**
     * Static, so shared by every instance; add() sets it only while it is 0, so the list of the
     * first constraint failure is kept until other code clears it.
     */
    public static long listIdToRefresh;
    /**
     * When true, add() inserts with insertOrThrow so a constraint failure can be caught and
     * recorded; when false it uses plain insert, which returns -1 on failure.
     */
    public boolean fixDuplicateWatchlistId = false;
    

	/**
	 * Only the helper is fetched here; db stays unset until open() is called.
	 */
	public WatchlistDBAdapter(Context context){
		mContext =context;
        dbHelper = DBHelper.getInstance(context);
    }
	
	/**
	 * Adds a stock to a watchlist.
	 * @param watchlistModel
	 * @return row id of the new row, or -1 on failure
	 */
	public long add(final WatchlistModel watchlistModel){
		
		// Every stored column is copied, including the sync columns server_id and server_status,
		// so a row arriving from the server keeps its server identity.
		ContentValues values = new ContentValues();
		values.put("code", watchlistModel.code);
		values.put("name", watchlistModel.name);
		values.put("price", watchlistModel.price);
		values.put("ref_price", watchlistModel.ref_price);
		values.put("description", watchlistModel.description);
		values.put("volume", watchlistModel.volume);
		values.put("volume_buy", watchlistModel.volume_buy);
		values.put("volume_sell", watchlistModel.volume_sell);
		values.put("price_bid", watchlistModel.price_bid);
		values.put("price_ask", watchlistModel.price_ask);
		values.put("sort_order", watchlistModel.sort_order);
		values.put("list_id", watchlistModel.list_id);
		values.put("remark", watchlistModel.remark);
        values.put("server_id", watchlistModel.server_id);
        values.put("server_status", watchlistModel.server_status);
        values.put("pin", watchlistModel.pin);

        // An id of 0 leaves _id out, so SQLite assigns a new key; a non-zero id is written as
        // given and can clash with an existing row.
        if (watchlistModel.id != 0)
            values.put("_id", watchlistModel.id);
		// Sync on with server_id 0 means the server has no copy yet: insert locally, then post it
		// on a new thread. The local row id is returned at once, whatever the network call later
		// does.
		if(RestSettings.isSyncEnabled(mContext) && watchlistModel.server_id == 0)
        {
            final long id = db.insert("watchlist", null, values);
            // Only id, code, list_id and sort_order are copied into the fresh RestWatchlist model
            // before create() sends it.
            Thread t = new Thread(new Runnable() {

                public void run() {
                    RestWatchlist rest = new RestWatchlist(mContext);
                    rest.watchlistModel.id = id;
                    rest.watchlistModel.code = watchlistModel.code;
                    rest.watchlistModel.list_id = watchlistModel.list_id;
                    rest.watchlistModel.sort_order = watchlistModel.sort_order;
                    rest.create();
                }
            });
            t.start();
            return id;
        }
        else
        {
            // Reached when sync is off or the row already has a server_id, so no server call is
            // made.
            long id = 0;
            if(!fixDuplicateWatchlistId)
                id = db.insert("watchlist", null, values);
            else
            {
                try {
                    // Unlike insert, insertOrThrow raises an SQLException on failure, which lets a
                    // constraint violation be told apart and handled below.
                    id = db.insertOrThrow("watchlist", null, values);
                } catch (SQLException ex)
                {
                    id = -1;
                    MyLog.e("watchlist", "SQLException");
                    MyLog.e("watchlist", ex.getLocalizedMessage());
                    MyLog.e("watchlist", ex.getMessage());
                    // SQLiteConstraintException is a subclass of SQLException, raised for example
                    // when the given _id already exists.
                    if(ex instanceof SQLiteConstraintException)
                    {
                        if(listIdToRefresh == 0)
                        {
                            MyLog.e("watchlist", "Constraint Exception");
                            // Reads the list of the row that already holds this _id. Example:
                            // inserting id 42 while row 42 exists in list 3 sets listIdToRefresh
                            // to 3; if no row matches, it stays 0.
                            Cursor c = db.query("watchlist", new String[] {"list_id"},
                                    "_id =" + watchlistModel.id,
                                    null, null, null, null);
                            if(c.moveToFirst())
                            {
                                listIdToRefresh = c.getLong(0);
                            }
                            c.close();
                        }
                        MyLog.e("watchlist", "listIdToRefresh " + listIdToRefresh);
                    }
                }
            }
            // -1 comes from either insert path; with sync on, RestWatchlist.debugSend is moved
            // from 0 to 1 once and left there afterwards.
            if(id == -1)
            {
                if(RestWatchlist.debugSend == 0 && RestSettings.isSyncEnabled(mContext))
                {
                    RestWatchlist.debugSend = 1;
                }
            }
            return id;

        }
    }
	
	/**
	 * Only the profile and price columns are written, so list_id, sort_order, pin and the sync
	 * columns take the table defaults.
	 */
	public long addProfile(String code, String name, String description, Double price, Double ref_price, Integer volume){
		ContentValues values = new ContentValues();
		values.put("code", code);
		values.put("name", name);
		values.put("price", price);
		values.put("ref_price", ref_price);
		values.put("description", description);
		values.put("volume", volume);
		if(RestSettings.isSyncEnabled(mContext))
        {
            final long id = db.insert("watchlist", null, values);
            final String qCode = code;
            Thread t = new Thread(new Runnable() {

                public void run() {
                    RestWatchlist rest = new RestWatchlist(mContext);
                    rest.watchlistModel.id = id;
                    rest.watchlistModel.code = qCode;
                    // The server copy is created with list_id 1, while the local row's list_id is
                    // left to the column default.
                    rest.watchlistModel.list_id = 1;
                    rest.create();
                }
            });
            t.start();
            return id;
        }
        else
            return db.insert("watchlist", null, values);
	}
	
	public void clearAll (){
		// Removes every row of every list, whatever its server_status, and sends nothing to the
		// server.
		db.execSQL("DELETE FROM watchlist");
		db.execSQL("VACUUM");// VACUUM rebuilds the file to reclaim free space
	}
	
	public void close(){
        dbHelper.closeDatabase();
	}
	
	public int count(){
		// Counts all rows, including ones marked PENDING_DELETE; an empty cursor gives 0.
		Cursor c = db.query(table, new String[]{"count(*)"}, null, null, null, null, null, null);
		int n = c.moveToFirst() ? c.getInt(0) : 0;
		c.close();
		return n;
	}
	
	public int delete(long rowId) {
		// Deletes the row outright, with no status change and no server call.
		return db.delete("watchlist", "_id = " + rowId, null);
	}
    public void execSQL(String sql){
        // Runs the given SQL as is against the open database.
        db.execSQL(sql);
    }
    /**
     * Fetches all watchlist rows, skipping rows pending delete when sync is enabled.
     * @return Cursor
     */
	public Cursor fetchAll()
    {
        // An empty selection makes SQLiteDatabase.query add no WHERE clause, so with sync off
        // every row is returned.
        String where = "";
        if(RestSettings.isSyncEnabled(mContext)){
            //	Fetch only non-deleted
            where = "server_status !=" + ServerStatus.PENDING_DELETE;
        }
	
		// The only fetch that also returns server_id and server_status, which listOfStocksJson
		// relies on.
		return db.query("watchlist", new String[] {
				"_id",  "code", 
				"name", "description",
                "price", "ref_price",
                "volume",
                "volume_buy", "volume_sell",
                "price_bid", "price_ask",
                "sort_order",
                "list_id", "remark", "pin",
                "server_id", "server_status"},
                where, null, null, null,
                "name ASC, _id ASC");
    }
	
	/**
	 * Filters one list, with list_id bound as a string; the digits contain no LIKE wildcards, so
	 * this matches just that id.
	 */
	public Cursor fetchAllBy(String orderby, long list_id){
		Log.i("watchlist dbadapter", "list_id:" + String.valueOf(list_id));

        String where = "list_id LIKE ?";
        if(RestSettings.isSyncEnabled(mContext)){
            //	Fetch only non-deleted
            where += " AND server_status !=" + ServerStatus.PENDING_DELETE;
        }
        // Pinned rows come first, then the caller's clause is appended raw. Example: "name ASC"
        // gives "pin DESC, name ASC"; null or "" gives just "pin DESC".
        String order_by = "pin DESC";
        if(!(orderby == null) && !(orderby.equals("")))
            order_by = order_by + ", " + orderby;
		
		return db.query("watchlist", new String[] {
				"_id",  "code", 
				"name", "description",
                "price", "ref_price",
                "volume",
                "volume_buy", "volume_sell",
                "price_bid", "price_ask",
                "sort_order",
                "remark", "list_id", "pin"},
                where, new String[]{String.valueOf(list_id)}, null, null,
                order_by);
    }
	
	/**
	 * Covers all lists, ordered by sort_order, with name and then _id breaking ties; list_id and
	 * pin are not selected.
	 */
	public Cursor fetchAllByPosition()
    {

        String where = "";
        if(RestSettings.isSyncEnabled(mContext)){
            //	Fetch only non-deleted
            where = "server_status !=" + ServerStatus.PENDING_DELETE;
        }

        return db.query("watchlist", new String[] { "_id",  "code",
                "name", "description",
                "price", "ref_price",
                "volume",
                "volume_buy", "volume_sell",
                "price_bid", "price_ask",
                "sort_order",
                "remark" },
                where, null, null, null,
                "sort_order ASC, name ASC, _id ASC");
    }
    public Cursor fetchAllByPosition(long list_id)
    {
        Log.i("watchlist dbadapter", "list_id:" + String.valueOf(list_id));
        // list_id is written into the SQL rather than bound. Example: list 7 gives " list_id LIKE
        // 7".
        String where = " list_id LIKE  " + String.valueOf(list_id);
        if(RestSettings.isSyncEnabled(mContext)){
            // Fetch only non-deleted
            where += " AND server_status !=" + ServerStatus.PENDING_DELETE;
        }

        return db.query("watchlist", new String[] { "_id",  "code",
                "name", "description",
                "price", "ref_price",
                "volume",
                "volume_buy", "volume_sell",
                "price_bid", "price_ask",
                "sort_order",
                "remark", "pin" },
                where, null, null, null,
                "sort_order ASC, name ASC, _id ASC");
    }
	
	/**
	 * Grouping by code yields one row per code across all lists; SQLite takes the other columns of
	 * each group from one of its rows.
	 */
	public Cursor fetchAllDistinct()
    {
        String where = "";
        if(RestSettings.isSyncEnabled(mContext)){
            //	Fetch only non-deleted
            where = "server_status !=" + ServerStatus.PENDING_DELETE;
        }

        return db.query("watchlist", new String[] {
                "_id",  "code",
                "name", "description",
                "price", "ref_price",
                "volume",
                "volume_buy", "volume_sell",
                "price_bid", "price_ask",
                "sort_order",
                "list_id", "remark"},
                where, null, "code", null,
                "name ASC, _id ASC");
    }
	
	/**
	 * Reads every column by name for one _id, whatever its server_status.
	 */
	public WatchlistModel find(long id)
    {	
		WatchlistModel watchlist = new WatchlistModel();
		String query = "SELECT * FROM watchlist WHERE _id = " + id;
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            watchlist.id = cursor.getLong(cursor.getColumnIndex("_id"));
            watchlist.code = cursor.getString(cursor.getColumnIndex("code"));
            watchlist.list_id = cursor.getLong(cursor.getColumnIndex("list_id"));
            watchlist.name = cursor.getString(cursor.getColumnIndex("name"));
            watchlist.price = cursor.getDouble(cursor.getColumnIndex("price"));
            watchlist.ref_price = cursor.getDouble(cursor.getColumnIndex("ref_price"));
            watchlist.volume = cursor.getLong(cursor.getColumnIndex("volume"));
            watchlist.description = cursor.getString(cursor.getColumnIndex("description"));
            watchlist.volume_sell = cursor.getLong(cursor.getColumnIndex("volume_sell"));
            watchlist.volume_buy = cursor.getLong(cursor.getColumnIndex("volume_buy"));
            watchlist.price_bid = cursor.getDouble(cursor.getColumnIndex("price_bid"));
            watchlist.price_ask = cursor.getDouble(cursor.getColumnIndex("price_ask"));
            watchlist.sort_order = cursor.getLong(cursor.getColumnIndex("sort_order"));
            watchlist.remark = cursor.getString(cursor.getColumnIndex("remark"));
            watchlist.pin = cursor.getInt(cursor.getColumnIndex("pin"));
            watchlist.server_id = cursor.getLong(cursor.getColumnIndex("server_id"));
            watchlist.server_status = cursor.getInt(cursor.getColumnIndex("server_status"));
        } else {
        	// No row with that _id gives null, so callers such as move and remove must check for
        	// it.
        	watchlist = null;
        }
        cursor.close();
        return watchlist;
	}
    public WatchlistModel findBy(String where)
    {
        // where is a raw SQL fragment placed after "1=1 AND", so values in it must be quoted and
        // escaped by the caller; OR conditions need parentheses, because AND binds tighter than
        // the appended status test.
        WatchlistModel watchlist = new WatchlistModel();
        String criteria = "SELECT _id, code, list_id," +
                " server_id, server_status FROM watchlist WHERE 1=1 AND " + where;
        criteria += " AND server_status!=" + ServerStatus.PENDING_DELETE;
        Cursor cursor = db.rawQuery(criteria, null);
        // Only the first match is used, and only id, code, list_id, server_id and server_status
        // are filled.
        if (cursor.moveToFirst()) {
            watchlist.id = cursor.getLong(0);
            watchlist.code = cursor.getString(1);
            watchlist.list_id = cursor.getLong(2);
            watchlist.server_id = cursor.getLong(3);
            watchlist.server_status = cursor.getInt(4);
        } else {
            watchlist = null;
        }
        cursor.close();
        return watchlist;
    }
    public Cursor getCodes()
    {
        // Distinct codes across all lists, skipping PENDING_DELETE rows even when sync is off; the
        // caller must close the returned cursor.
        String query = "SELECT DISTINCT code FROM watchlist";
        query += " WHERE server_status!=" + ServerStatus.PENDING_DELETE;
        return db.rawQuery(query, null);
    }

    public String getListIdCodes(long list_id)
    {
        String code = "";
        // Uses its own DBAdapter connection instead of db, so it does not need this adapter to be
        // open.
        DBAdapter mydb = new DBAdapter(mContext);
        mydb.open();
        Cursor c = mydb.rawQuery("SELECT distinct code" +
                " FROM " + table + " WHERE list_id = " + list_id +
                " AND server_status != " + ServerStatus.PENDING_DELETE);
        if (c.moveToFirst())
        {
            do {
                // Each code is prefixed with a comma and the first comma is cut off afterward.
                // Example: codes A and B build ",A,B", which becomes "A,B"; no rows leaves "".
                code += "," + c.getString(0);
            } while (c.moveToNext());
            code = code.substring(1);
        }
        c.close();
        mydb.close();
        return code;
    }

	/**
	 * get Database Adapter
	 * @return WatchlistDBAdapter
	 * @throws SQLException
	 */
	public WatchlistDBAdapter getReadableDatabase() throws SQLException {
        // Same as open(): both take the database from the helper and return this for chaining.
        db = dbHelper.openDatabase();
		return this;
	}

	/**
	 * 
	 * @param code stock code
	 * @return Returns true if exist
	 */
    public boolean isAdded(String code){
    	boolean found = false;
        // Matches the code in any list; String.valueOf(null) yields the text "null", so a null
        // code searches for that string.
        String query = "SELECT code FROM watchlist WHERE code = ?";
        query += " AND server_status!=" + ServerStatus.PENDING_DELETE;
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(code)});
        // Any matching row counts, so duplicates still give true.
        if (cursor.getCount() !=0){
        	found = true;
        }
        cursor.close();
        return found;
    }
    public boolean isExists(String code, long listId){
        // Just delegates to isAdded(code, listId).
        return isAdded(code, listId);
    }
	public List<WatchlistModel> listOfStocks(){
		// Uses fetchAll, so rows come in name order and PENDING_DELETE rows are skipped when sync
		// is on; server_id and server_status are not copied into the models.
		Cursor c = fetchAll();
		List<WatchlistModel> watchlistModels = new ArrayList<WatchlistModel>();
		// An empty cursor leaves the list empty rather than returning null.
		if (c.moveToFirst())
        {
                do {
                	WatchlistModel wm = new WatchlistModel();
                	wm.id = c.getLong(c.getColumnIndex("_id"));
                    wm.code = c.getString(c.getColumnIndex("code"));
                    wm.name = c.getString(c.getColumnIndex("name"));
                    wm.price = c.getDouble(c.getColumnIndex("price"));
                    wm.ref_price = c.getDouble(c.getColumnIndex("ref_price"));
                    wm.volume = c.getLong(c.getColumnIndex("volume"));
                    wm.description = c.getString(c.getColumnIndex("description"));
                    wm.volume_sell = c.getLong(c.getColumnIndex("volume_sell"));
                    wm.volume_buy = c.getLong(c.getColumnIndex("volume_buy"));
                    wm.price_bid = c.getDouble(c.getColumnIndex("price_bid"));
                    wm.price_ask = c.getDouble(c.getColumnIndex("price_ask"));
                    wm.sort_order = c.getLong(c.getColumnIndex("sort_order"));
                    wm.list_id = c.getLong(c.getColumnIndex("list_id"));
                    wm.remark = c.getString(c.getColumnIndex("remark"));
                    wm.pin = c.getInt(c.getColumnIndex("pin"));
                	watchlistModels.add(wm);
                } while (c.moveToNext());
        }
		c.close();
		return watchlistModels;
    }
	public List<WatchlistModel> listOfStocksBy(String orderby, long list_id){
		// Order follows fetchAllBy, so pinned rows come first; every column that fetch selects is
		// copied.
		Cursor c = fetchAllBy(orderby, list_id);
		List<WatchlistModel> watchlistModels = new ArrayList<WatchlistModel>();
		if (c.moveToFirst())
        {
                do {
                	WatchlistModel wm = new WatchlistModel();
                	wm.id = c.getLong(c.getColumnIndex("_id"));
                    wm.code = c.getString(c.getColumnIndex("code"));
                    wm.name = c.getString(c.getColumnIndex("name"));
                    wm.price = c.getDouble(c.getColumnIndex("price"));
                    wm.ref_price = c.getDouble(c.getColumnIndex("ref_price"));
                    wm.volume = c.getLong(c.getColumnIndex("volume"));
                    wm.description = c.getString(c.getColumnIndex("description"));
                    wm.volume_sell = c.getLong(c.getColumnIndex("volume_sell"));
                    wm.volume_buy = c.getLong(c.getColumnIndex("volume_buy"));
                    wm.price_bid = c.getDouble(c.getColumnIndex("price_bid"));
                    wm.price_ask = c.getDouble(c.getColumnIndex("price_ask"));
                    wm.sort_order = c.getLong(c.getColumnIndex("sort_order"));
                    wm.remark = c.getString(c.getColumnIndex("remark"));
                    wm.list_id = c.getLong(c.getColumnIndex("list_id"));
                    wm.pin = c.getInt(c.getColumnIndex("pin"));
                	watchlistModels.add(wm);
                } while (c.moveToNext());
        }
		c.close();
		return watchlistModels;
    }
	public List<WatchlistModel> listOfStocksByPosition(long list_id){
		// fetchAllByPosition(list_id) does not select list_id, so each model's list_id is not set
		// from the row.
		Cursor c = fetchAllByPosition(list_id);
		List<WatchlistModel> watchlistModels = new ArrayList<WatchlistModel>();
		if (c.moveToFirst())
        {
                do {
                	WatchlistModel wm = new WatchlistModel();
                	wm.id = c.getLong(c.getColumnIndex("_id"));
                    wm.code = c.getString(c.getColumnIndex("code"));
                    wm.name = c.getString(c.getColumnIndex("name"));
                    wm.price = c.getDouble(c.getColumnIndex("price"));
                    wm.ref_price = c.getDouble(c.getColumnIndex("ref_price"));
                    wm.volume = c.getLong(c.getColumnIndex("volume"));
                    wm.description = c.getString(c.getColumnIndex("description"));
                    wm.volume_sell = c.getLong(c.getColumnIndex("volume_sell"));
                    wm.volume_buy = c.getLong(c.getColumnIndex("volume_buy"));
                    wm.price_bid = c.getDouble(c.getColumnIndex("price_bid"));
                    wm.price_ask = c.getDouble(c.getColumnIndex("price_ask"));
                    wm.sort_order = c.getLong(c.getColumnIndex("sort_order"));
                    wm.remark = c.getString(c.getColumnIndex("remark"));
                    wm.pin = c.getInt(c.getColumnIndex("pin"));
                    watchlistModels.add(wm);
                } while (c.moveToNext());
        }
		c.close();
		return watchlistModels;
    }
	
	public List<WatchlistModel> listOfStocksDistinct (){
		// One model per code, with only id, code, name, price, ref_price and volume filled.
		Cursor c = fetchAllDistinct();
		List<WatchlistModel> watchlistModels = new ArrayList<WatchlistModel>();
		if (c.moveToFirst())
        {
                do {
                	WatchlistModel wm = new WatchlistModel();
                	wm.id = c.getLong(c.getColumnIndex("_id"));
                    wm.code = c.getString(c.getColumnIndex("code"));
                    wm.name = c.getString(c.getColumnIndex("name"));
                    wm.price = c.getDouble(c.getColumnIndex("price"));
                    wm.ref_price = c.getDouble(c.getColumnIndex("ref_price"));
                    wm.volume = c.getLong(c.getColumnIndex("volume"));
                	watchlistModels.add(wm);
                } while (c.moveToNext());
        }
		c.close();
		return watchlistModels;
    }
	
	public String listOfStocksJson(){
		// Same rows as listOfStocks but including server_id and server_status; Gson serialises the
		// model fields, and an empty table gives "[]".
		Cursor c = fetchAll();
		List<WatchlistModel> watchlistModels = new ArrayList<WatchlistModel>();
		if (c.moveToFirst())
        {
                do {
                	WatchlistModel wm = new WatchlistModel();
                	wm.id = c.getLong(c.getColumnIndex("_id"));
                    wm.code = c.getString(c.getColumnIndex("code"));
                    wm.name = c.getString(c.getColumnIndex("name"));
                    wm.price = c.getDouble(c.getColumnIndex("price"));
                    wm.ref_price = c.getDouble(c.getColumnIndex("ref_price"));
                    wm.volume = c.getLong(c.getColumnIndex("volume"));
                    wm.description = c.getString(c.getColumnIndex("description"));
                    wm.volume_sell = c.getLong(c.getColumnIndex("volume_sell"));
                    wm.volume_buy = c.getLong(c.getColumnIndex("volume_buy"));
                    wm.price_bid = c.getDouble(c.getColumnIndex("price_bid"));
                    wm.price_ask = c.getDouble(c.getColumnIndex("price_ask"));
                    wm.sort_order = c.getLong(c.getColumnIndex("sort_order"));
                    wm.list_id = c.getLong(c.getColumnIndex("list_id"));
                    wm.remark = c.getString(c.getColumnIndex("remark"));
                    wm.pin = c.getInt(c.getColumnIndex("pin"));
                    wm.server_id = c.getInt(c.getColumnIndex("server_id"));
                    wm.server_status = c.getInt(c.getColumnIndex("server_status"));
                	watchlistModels.add(wm);
                } while (c.moveToNext());
        }
		c.close();
		Gson gson = new Gson();
		String json = gson.toJson(watchlistModels);
		return json;
    }

	public int move(final long id, final long targetWatchlistId){
		// The row is read before the update, so the thread below sends its pre-move values with
		// only list_id replaced.
		final WatchlistModel watchlistModel = find(id);

		if (watchlistModel == null) return 0;

		ContentValues values = new ContentValues();
		values.put("list_id", targetWatchlistId);
		// The status is set to PENDING_UPDATE even when sync is off.
		values.put("server_status", ServerStatus.PENDING_UPDATE);

		// n is the number of rows changed, 0 or 1 for a single _id.
		int n = db.update("watchlist", values, "_id = " + id, null);

		if(RestSettings.isSyncEnabled(mContext)){
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					RestWatchlist rest = new RestWatchlist(mContext);
					// The model from find() is reused directly, so the list_id set here also
					// changes that object.
					rest.watchlistModel = watchlistModel;
					rest.watchlistModel.list_id = targetWatchlistId;
					rest.update();
				}
			});
			t.start();
		}
		return n;
	}
	/**
	 * Open Database Connection
	 * @return
	 * @throws SQLException
	 */
	public WatchlistDBAdapter open() throws SQLException {
        // Takes the database from the helper; every method that uses db needs this first.
        db = dbHelper.openDatabase();
        return this;
	}

	public int remove(long id)
    {
        // A missing row returns 0 with no database write and no server call.
        WatchlistModel wm = find(id);
        if(wm == null)
            return 0;
        else
            wm.server_status = ServerStatus.PENDING_DELETE;

        // updateRest always stores PENDING_DELETE first. With sync on the row stays, hidden from
        // the filtered reads, until the server removal; with sync off it is then deleted outright.
        int result = updateRest(wm);
        if(RestSettings.isSyncEnabled(mContext))
        {
            final WatchlistModel resyncWatchlistModel = wm;
            Thread t = new Thread(new Runnable() {

                public void run() {
                    RestWatchlist rest = new RestWatchlist(mContext);
                    rest.watchlistModel = resyncWatchlistModel;
                    rest.remove();
                }
            });
            t.start();
            return result;
        }
        else
        {
            // With sync off the return is the delete count, not the count from updateRest.
            return db.delete("watchlist", "_id = " + id, null);
        }
    }

	public long removeWatchlist(String code, long list_id){
		// Single quotes are doubled so the code fits inside the SQL literal. Example: O'N becomes
		// 'O''N'.
		WatchlistModel wm = findBy("code = '" + String.valueOf(code).replace("'", "''") + "' AND " +
				"list_id = " + list_id);
		if(wm == null)
			return 0;
		wm.server_status = ServerStatus.PENDING_DELETE;
		// Same two paths as remove(long): mark PENDING_DELETE, then either post the removal on a
		// thread or delete locally.
		long result = updateRest(wm);
		if(RestSettings.isSyncEnabled(mContext))
		{
			final WatchlistModel resyncWatchlistModel = wm;
			Thread t = new Thread(new Runnable() {

				public void run() {
					RestWatchlist rest = new RestWatchlist(mContext);
					rest.watchlistModel = resyncWatchlistModel;
					rest.remove();
				}
			});
			t.start();
			return result;
		}
		else
		{
			// The code is bound here, so the escaping above is only needed for findBy.
			return db.delete("watchlist", 
				"code = ? AND " + 
						"list_id = " + list_id, new String[]{String.valueOf(code)});
		}
	}
	/**
	 * Update Watchlist
	 * @param watchlistModel
	 * @return integer returned by update function
	 */
    public long update(final WatchlistModel watchlistModel){
    	// Writes all editable columns but not server_id; server_status is always forced to
    	// PENDING_UPDATE, whatever the model holds.
    	ContentValues values = new ContentValues();
        values.put("code", watchlistModel.code);
        values.put("name", watchlistModel.name);
        values.put("price", watchlistModel.price);
        values.put("ref_price", watchlistModel.ref_price);
        values.put("description", watchlistModel.description);
        values.put("volume", watchlistModel.volume);
        values.put("volume_buy", watchlistModel.volume_buy);
        values.put("volume_sell", watchlistModel.volume_sell);
        values.put("price_bid", watchlistModel.price_bid);
        values.put("price_ask", watchlistModel.price_ask);
        values.put("sort_order", watchlistModel.sort_order);
        values.put("list_id", watchlistModel.list_id);
        values.put("remark", watchlistModel.remark);
        values.put("pin", watchlistModel.pin);
        values.put("server_status", ServerStatus.PENDING_UPDATE);

        if(RestSettings.isSyncEnabled(mContext))
        {
        		// The local update runs on the calling thread before the server thread starts, so
        		// the returned count reflects only the local write.
        		int result = db.update(
	        				"watchlist",
	                		values,
	                		"_id = '" + watchlistModel.id + "'",
	                		null);
            Thread t = new Thread(new Runnable() {
                public void run() {
                    // Only id, list_id, remark, sort_order, server_id and pin go to the server;
                    // code and price fields are not sent.
                    RestWatchlist rest = new RestWatchlist(mContext);
                    rest.watchlistModel.id = watchlistModel.id;
                    rest.watchlistModel.list_id = watchlistModel.list_id;
                    rest.watchlistModel.remark = watchlistModel.remark;
                    rest.watchlistModel.sort_order = watchlistModel.sort_order;
                    rest.watchlistModel.server_id = watchlistModel.server_id;
                    rest.watchlistModel.pin = watchlistModel.pin;
                    rest.update();
                }
            });
            t.start();
            return result;
        }
        else
        {   
        	return db.update(
	        				"watchlist",
	                		values,
	                		"_id = '" + watchlistModel.id + "'",
	                		null);
        }
      
	}
    /**
     * The row with this code in this list gets the sort_order. Rows already at that
     * position are skipped, so they are not marked PENDING_UPDATE. The return is 0 when nothing
     * moved.
     */
    public int updatePosition(String code, int position, long list_id){
    	ContentValues values = new ContentValues();
        values.put("sort_order", position);
        values.put("server_status", ServerStatus.PENDING_UPDATE);
        // Only touch rows of this list whose position actually changed
        String where = "code = ? AND list_id = ?"
            + " AND sort_order!=" + position;
        // Matches one code in one list. Example: a row at sort_order 3 with position 3 matches
        // nothing and returns 0; position 5 updates it and returns 1. No server call is made here.
        return db.update("watchlist", values, where, new String[]{String.valueOf(code), String.valueOf(list_id)});
    }	
    public long updateProfile(String code, String name, String description, Double price, Double ref_price, 
    		long volume, long volume_buy, long volume_sell){
    	
    	// Updates every row with this code in every list; server_status is left as is and nothing
    	// is sent to the server.
    	ContentValues values = new ContentValues();
        values.put("code", code);
        values.put("name", name);
        values.put("price", price);
        values.put("ref_price", ref_price);
        values.put("description", description);
        values.put("volume", volume);
        values.put("volume_buy", volume_buy);
        values.put("volume_sell", volume_sell);
        
        return db.update("watchlist", values, "code = ?", new String[]{String.valueOf(code)});
    }

	public int updateRest(WatchlistModel wm)
	{
		// Writes only code, the sync columns, list_id and pin, keyed by a bound _id; remove and
		// removeWatchlist use it to store PENDING_DELETE.
		ContentValues values = new ContentValues();
		values.put("code", wm.code);
		values.put("server_status", wm.server_status);
		values.put("server_id", wm.server_id);
		values.put("list_id", wm.list_id);
        values.put("pin", wm.pin);
		return db.update("watchlist", values,
                "_id = ?", new String[]{String.valueOf(wm.id)});
	}

    public void clearAll(long list_id)
    {
        // The leading "1=1" lets the optional clause begin with " AND". Example with sync on and
        // list 4: "... WHERE 1=1 AND list_id=4 AND server_status != " followed by the
        // PENDING_CREATE value.
        String and = "";
        if(RestSettings.isSyncEnabled(mContext)){
            // Keep rows not yet posted to the server
            and = " AND server_status != " + ServerStatus.PENDING_CREATE;
        }
        // Rows in this list that are marked PENDING_DELETE are deleted too, and no server call is
        // made.
        db.execSQL("DELETE FROM watchlist WHERE 1=1 AND list_id=" + list_id + and);
    }

	public boolean isAdded(String code, long list_id){
		boolean found = false;
		String query = "SELECT code" + 
				" FROM watchlist" + 
				" WHERE code = ?" +
				" AND list_id = ?";
		query += " AND server_status!=" + ServerStatus.PENDING_DELETE;
		// Both code and list_id are bound, and rows marked PENDING_DELETE do not count as present.
		Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(code), String.valueOf(list_id)});
		if (cursor.getCount() !=0){
			found = true;
		}
		cursor.close();
		return found;
	}
    public long updateProfile(WatchlistModel watchlistModel){
        // Only market data is written, for every row with this code in every list; list_id,
        // sort_order, remark, pin and the sync columns are untouched.
        ContentValues values = new ContentValues();
        values.put("code", watchlistModel.code);
        values.put("name", watchlistModel.name);
        values.put("price", watchlistModel.price);
        values.put("ref_price", watchlistModel.ref_price);
        values.put("description", watchlistModel.description);
        values.put("volume", watchlistModel.volume);
        values.put("volume_buy", watchlistModel.volume_buy);
        values.put("volume_sell", watchlistModel.volume_sell);
        values.put("price_bid", watchlistModel.price_bid);
        values.put("price_ask", watchlistModel.price_ask);

        return db.update("watchlist", values, "code = ?",
                new String[]{String.valueOf(watchlistModel.code)});
    }
    public List<WatchlistModel> listOfStocks(long list_id){
        // A null order gives just "pin DESC", so SQL sets no order among rows with the same pin
        // value.
        Cursor c = fetchAllBy(null, list_id);
        List<WatchlistModel> watchlistModels = new ArrayList<WatchlistModel>();
        if (c.moveToFirst())
        {
                do {
                    WatchlistModel wm = new WatchlistModel();
                    wm.id = c.getLong(c.getColumnIndex("_id"));
                    wm.code = c.getString(c.getColumnIndex("code"));
                    wm.name = c.getString(c.getColumnIndex("name"));
                    wm.price = c.getDouble(c.getColumnIndex("price"));
                    wm.ref_price = c.getDouble(c.getColumnIndex("ref_price"));
                    wm.volume = c.getLong(c.getColumnIndex("volume"));
                    wm.description = c.getString(c.getColumnIndex("description"));
                    wm.volume_sell = c.getLong(c.getColumnIndex("volume_sell"));
                    wm.volume_buy = c.getLong(c.getColumnIndex("volume_buy"));
                    wm.price_bid = c.getDouble(c.getColumnIndex("price_bid"));
                    wm.price_ask = c.getDouble(c.getColumnIndex("price_ask"));
                    wm.sort_order = c.getLong(c.getColumnIndex("sort_order"));
                    wm.list_id = c.getLong(c.getColumnIndex("list_id"));
                    wm.remark = c.getString(c.getColumnIndex("remark"));
                    wm.pin = c.getInt(c.getColumnIndex("pin"));
                    watchlistModels.add(wm);
                } while (c.moveToNext());
        }
        c.close();
        return watchlistModels;
    }
}
