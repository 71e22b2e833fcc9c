/*
 * Stores watchlist names in the shared SQLite database's watchlist_name table. Callers build the
 * adapter with a Context, call open() to get the database handle from DBHelper, use add, update,
 * delete, find, getList, count or clearAll, and call close() afterwards. Each write records a
 * server_status on the row. When RestSettings reports sync enabled, the write also starts a
 * background thread that hands the same model object to RestWatchlistName to create, update or
 * remove it on the server. The sort_order column is read and written only when DBHelper reports
 * database version 23 or higher.
 */
package net.dalvavio.klse.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.DBHelper;
import net.dalvavio.klse.model.WatchlistNameModel;
import net.dalvavio.klse.rest.RestSettings;
import net.dalvavio.klse.rest.RestWatchlistName;
import net.dalvavio.klse.rest.ServerStatus;

public class WatchlistNameDBAdapter {
    /**
     * The queries use this name, but clearAll writes the table name literally in its SQL, so a
     * rename has to change both.
     */
    public static String table = "watchlist_name";
    /**
     * Stays null until open() runs, and every method except close dereferences it, so open() must
     * come first.
     */
    private SQLiteDatabase db;    
    private DBHelper dbHelper;
    private Context mContext;
    
    /**
     * Only fetches the DBHelper singleton; nothing is opened until open().
     */
    public WatchlistNameDBAdapter (Context context) {
    	mContext = context;
    	dbHelper = DBHelper.getInstance(context);
    }

    /**
     * Insert to DB
     **/
    public long add (final WatchlistNameModel watchlistNameModel) {
        ContentValues cv = new ContentValues();
        cv.put("name", watchlistNameModel.name);
        // An id of 0 leaves _id out so SQLite assigns it; any other id is inserted as the explicit
        // key.
        if (watchlistNameModel.id != 0) {
        	cv.put("_id", watchlistNameModel.id);
        }
        // The sort_order column exists only from database version 23, so older schemas never
        // receive it.
        if (DBHelper.getDatabaseVersion() >= 23) {
        	cv.put("sort_order", watchlistNameModel.sort_order);
        }
        // A server_id of 0 leaves the column out of the insert.
        if (watchlistNameModel.server_id != 0) {
        	cv.put("server_id", watchlistNameModel.server_id);
        }
        cv.put("server_status", watchlistNameModel.server_status);
        
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
        long return_value = db.insert(table, null, cv);

    	// Only rows without a server_id are sent to the server. The local row id is copied into
    	// the model first so the thread's create request carries it; a failed insert copies -1.
    	if (RestSettings.isSyncEnabled(mContext) && watchlistNameModel.server_id == 0) {
    		watchlistNameModel.id = return_value;
    		// The thread shares the caller's model object, so changes the caller makes after add
    		// returns can reach the request.
    		Thread thread = new Thread(new Runnable(){
                @Override
                public void run() {
                	RestWatchlistName _restWatchlistName = new RestWatchlistName(mContext);
                	_restWatchlistName.watchlistNameModel = watchlistNameModel;
                	_restWatchlistName.create();
                }
            });
    		thread.start();
    	}

        return return_value;
    }
    
    /**
     * With sync enabled the WHERE becomes "1=1 AND server_status != PENDING_CREATE", which keeps
     * rows still waiting to be created on the server; otherwise every row is deleted. VACUUM then
     * rebuilds the file to reclaim the freed space.
     */
    public void clearAll () {
    	String sync_exceptions = "";
    	if (RestSettings.isSyncEnabled(mContext)) {
    		sync_exceptions = " AND server_status != " + ServerStatus.PENDING_CREATE;
    	}
    	db.execSQL("DELETE FROM watchlist_name WHERE 1=1" + sync_exceptions);
    	db.execSQL("VACUUM");
    }

    // Call it when you leave the activity
    public void close () {
        // Closes through the helper; the db field keeps its old reference, so open() must be
        // called again before reuse.
        dbHelper.closeDatabase();
    }
    
    public int count () {
        // Counts every row, including those marked pending delete. For example, three rows with
        // one pending delete give count 3, while getList returns 2.
        Cursor c= db.query(table, new String[] {"count(*)"}, null, null, null, null, null, null);
        // An empty cursor yields 0.
        int n = c.moveToFirst() ? c.getInt(0) : 0;
        c.close();

        return n;
    }

    /**
     * Always marks the row PENDING_DELETE first. With sync on, the row stays, a thread asks the
     * server to remove it, and the update count is returned. With sync off, the row is deleted and
     * the delete count is returned instead.
     */
    public int delete (final long id) {
    	boolean is_sync_enabled = RestSettings.isSyncEnabled(mContext);
        ContentValues cv = new ContentValues();
        // If no row has this id, find returns a default model with id 0, so the update below
        // matches _id = 0.
        WatchlistNameModel watchlistNameModel = find(id);
        // The assignment also sets the in-memory model's status, so the thread sends
        // PENDING_DELETE along with it.
        cv.put("server_status", (watchlistNameModel.server_status = ServerStatus.PENDING_DELETE));
        int return_value = db.update(table, cv, "_id = " + watchlistNameModel.id, null);

        if (is_sync_enabled) {
        	Thread thread = new Thread(new Runnable(){
                @Override
                public void run() {
                	RestWatchlistName _restWatchlistName = new RestWatchlistName(mContext);
                	_restWatchlistName.watchlistNameModel = watchlistNameModel;
                	_restWatchlistName.remove();
                }
            });
        	thread.start();
        } else {
	        return_value = db.delete(table, "_id = " + id, null);
        }
        
        return return_value;
    }

    /**
     * Find the watchlist name by its id
     **/
    public WatchlistNameModel find (final long id) {
    	// If no row matches, the model is returned with its default field values.
    	WatchlistNameModel watchlistNameModel = new WatchlistNameModel(); 
        Cursor mCursor = db.rawQuery("SELECT * FROM " + table + " WHERE _id = ?", new String [] { String.valueOf(id) });
        if (mCursor.moveToFirst()) {
        	watchlistNameModel.id = mCursor.getLong(mCursor.getColumnIndex("_id"));
        	watchlistNameModel.name = mCursor.getString(mCursor.getColumnIndex("name"));
        	watchlistNameModel.server_id = mCursor.getLong(mCursor.getColumnIndex("server_id"));
        	watchlistNameModel.server_status = mCursor.getInt(mCursor.getColumnIndex("server_status"));
        	if (DBHelper.getDatabaseVersion() >= 23) {
                watchlistNameModel.sort_order = mCursor.getInt(mCursor.getColumnIndex("sort_order"));
        	}
        }
        mCursor.close();

        return watchlistNameModel;
    }
    
    /**
     * Rows marked PENDING_DELETE are excluded. From version 23 the list is ordered by sort_order
     * and then _id; for example, sort_order 1, 0, 0 with ids 1, 5, 2 come out as ids 2, 5, 1.
     * Older versions order by _id alone.
     */
    public List<WatchlistNameModel> getList () {
        Cursor mCursor;
        List<WatchlistNameModel> list = new ArrayList<WatchlistNameModel>();
        
        String selections = "server_status!=" + ServerStatus.PENDING_DELETE;
        
        if (DBHelper.getDatabaseVersion() >= 23) {
	        mCursor = db.query(table, new String[]{"_id", "name", "sort_order", "server_id", "server_status"}, selections, null, null, null, "sort_order, _id");
	        if (mCursor.moveToFirst()) {
	        	do {
		            WatchlistNameModel watchlistNameModel = new WatchlistNameModel();
		            watchlistNameModel.id = mCursor.getLong(mCursor.getColumnIndex("_id"));
		            watchlistNameModel.name = mCursor.getString(mCursor.getColumnIndex("name"));
		            watchlistNameModel.server_id = mCursor.getLong(mCursor.getColumnIndex("server_id"));
		            watchlistNameModel.server_status = mCursor.getInt(mCursor.getColumnIndex("server_status"));
		            watchlistNameModel.sort_order = mCursor.getInt(mCursor.getColumnIndex("sort_order"));
		            list.add(watchlistNameModel);
		        } while (mCursor.moveToNext());
	        }
        } else {
        	// Older schemas have no sort_order column, so each model keeps its default sort_order.
        	mCursor = db.query(table, new String[]{"_id", "name", "server_id", "server_status"}, selections, null, null, null, "_id");
	        if (mCursor.moveToFirst()) {
	        	do {
		            WatchlistNameModel watchlistNameModel = new WatchlistNameModel();
		            watchlistNameModel.id = mCursor.getLong(mCursor.getColumnIndex("_id"));
		            watchlistNameModel.name = mCursor.getString(mCursor.getColumnIndex("name"));
		            watchlistNameModel.server_id = mCursor.getLong(mCursor.getColumnIndex("server_id"));
		            watchlistNameModel.server_status = mCursor.getInt(mCursor.getColumnIndex("server_status"));
		            list.add(watchlistNameModel);
		        } while (mCursor.moveToNext());
	        }
        }
        mCursor.close();

        return list;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public WatchlistNameDBAdapter open () throws SQLException {
    	db = dbHelper.openDatabase();
        return this;
    }
    
    /**
     * Makes sure a row with _id 1 exists, inserting one named "Watchlist" if not. Only name and
     * _id are set, so server_status, server_id and sort_order come from the table's column
     * defaults.
     */
    public void recoverWatchlistName () {
    	Cursor c = db.rawQuery("SELECT name FROM " + table + " WHERE _id = 1", null);
    	boolean missing = c.getCount() == 0;
    	c.close();
    	if (missing) {
	    	ContentValues args = new ContentValues();
	    	args.put("name", "Watchlist");
	    	args.put("_id", 1);
	    	db.insert(table, null, args);
    	}
    }

    /**
     * Update the database
     **/
    public long update (final WatchlistNameModel watchlistNameModel) {
    	// Treats the change as manual, so it is sent to the server when sync is on.
    	return update(watchlistNameModel, true);
    }
    
    /**
     * @param isManualUpdate Whether to send the change to the server when sync is enabled.
     **/
    public long update (final WatchlistNameModel watchlistNameModel, boolean isManualUpdate) {
        ContentValues cv = new ContentValues();
        cv.put("name", watchlistNameModel.name);

        // The status is set to PENDING_UPDATE in both the row and the model even when
        // isManualUpdate is false and nothing is sent.
        cv.put("server_status", (watchlistNameModel.server_status = ServerStatus.PENDING_UPDATE));
        
        if (DBHelper.getDatabaseVersion() >= 23) {
        	cv.put("sort_order", watchlistNameModel.sort_order);
        }
        
        // Returns the number of rows changed, widened to long; an id with no matching row gives 0.
        long result = db.update(table, cv, "_id = " + watchlistNameModel.id, null);

    	if (RestSettings.isSyncEnabled(mContext) && isManualUpdate) {
    		Thread thread = new Thread(new Runnable(){
                @Override
                public void run() {
                	RestWatchlistName _restWatchlistName = new RestWatchlistName(mContext);
                	_restWatchlistName.watchlistNameModel = watchlistNameModel;
                	_restWatchlistName.update();
                }
            });
    		thread.start();
    	}
        
        return result;
    }
}
