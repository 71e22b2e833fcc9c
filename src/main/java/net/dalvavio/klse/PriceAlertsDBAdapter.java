/*
 * Stores price alerts per stock code in the local price_alerts SQLite table and, for creates,
 * updates and deletes, also sends the change to a server through RestPriceAlert on new background
 * threads. Callers must call open() first, since it assigns the db handle every query uses, and
 * call close() afterwards. Reads either copy one row into a PriceAlertModel, copy a cursor into a
 * list, or return the raw Cursor, which the caller must close. The type field narrows the fetchAll
 * queries by status, and delete() is a soft delete: the row is marked PENDING_DELETE, and
 * fetchAll() skips such rows.
 */
package net.dalvavio.klse;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.model.PriceAlertModel;
import net.dalvavio.klse.rest.RestPriceAlert;
import net.dalvavio.klse.rest.ServerStatus;
import net.dalvavio.klse.rest.UserModel;

public class PriceAlertsDBAdapter {
	private DBHelper dbHelper;
	/**
	 * Null until open() or getReadableDatabase() runs; every query and update goes through it.
	 */
	private SQLiteDatabase db;
	/**
	 * When true, addProfile and updateProfile also push the change to the server on a new thread;
	 * delete(long) does not check this flag.
	 */
	public boolean sync = true;
	
	/**
	 * Active-alert caps returned by getLimitActive, rising by tier: anonymous, logged-in, realtime
	 * subscriber.
	 */
	public static int limitActive = 50;
	public static int limitLoginActive = 300;
	public static int limitSubscriber = 500;
	/**
	 * Status filter read by both fetchAll methods: 1 keeps status 0 or 1, 2 keeps status 2, and
	 * any other value adds no status condition.
	 */
	int type;
	
	/**
	 * Constructor - takes the context to allow the database to be opened/created
	 *
	 * @param ctx the Context within which to work 
	 */
	
	public PriceAlertsDBAdapter(Context ctx) 
	{
        dbHelper = DBHelper.getInstance(ctx);
        mContext = ctx;
    }
	
	/**
	 * Kept so the RestPriceAlert instances built on the sync threads have a Context.
	 */
	Context mContext;
	
	/**
	 * Checks subscriber status before login, so a subscriber who is also logged in gets 500, a
	 * logged-in non-subscriber gets 300 and anyone else gets 50.
	 */
	public static int getLimitActive(Context ctx){
		boolean free;
		String appName = ctx.getPackageName();
		free = !appName.equals("net.dalvavio.klse.dev");

		if (SettingsHelper.isRealtimeSubscriber(ctx))
			return limitSubscriber;
		
		else if (UserModel.isLogin(ctx))
			return limitLoginActive;
		
		else
			return limitActive;
	}

	public void upgradeExisting() {
	}
	
	String TAG = "PriceAlertsDB";
	
	/**
	 * Returns an open cursor with one row per distinct code; the caller must close it.
	 */
	public Cursor getCodes(){
		Cursor cursor = db.rawQuery("SELECT DISTINCT code FROM price_alerts ",null);
		return cursor;
	}
	

	
	/**
	 * Reads the first row with this code. A null code returns null, but a code with no rows
	 * returns a new PriceAlertModel with default fields, so callers must check id rather than
	 * null. time_alerted is not read here.
	 */
	public PriceAlertModel fetch(String code){
		if (code==null) return null;
		Log.i("code",code);
		String[] columns = new String[] {
				"_id", "code", "price_lower", "price_upper", "rise_for", "drop_for", "volume", "status", "server_status", "server_id", "name", "remark"
		};
		Cursor mCursor = db.query("price_alerts", columns, "code = ?", 
				new String[] {code}, null, null, "");
		PriceAlertModel priceAlertModel = new PriceAlertModel();

		if (mCursor.moveToFirst()){
			priceAlertModel.id = mCursor.getLong(mCursor.getColumnIndex("_id"));
			priceAlertModel.code = mCursor.getString(mCursor.getColumnIndex("code"));
			priceAlertModel.price_lower = mCursor.getDouble(mCursor.getColumnIndex("price_lower"));
			priceAlertModel.price_upper = mCursor.getDouble(mCursor.getColumnIndex("price_upper"));
			priceAlertModel.rise_for = mCursor.getDouble(mCursor.getColumnIndex("rise_for"));
			priceAlertModel.drop_for = mCursor.getDouble(mCursor.getColumnIndex("drop_for"));
			priceAlertModel.volume = mCursor.getLong(mCursor.getColumnIndex("volume"));
			priceAlertModel.status = mCursor.getInt(mCursor.getColumnIndex("status"));
			priceAlertModel.server_status = mCursor.getInt(mCursor.getColumnIndex("server_status"));
			priceAlertModel.server_id = mCursor.getLong(mCursor.getColumnIndex("server_id"));
			priceAlertModel.name = mCursor.getString(mCursor.getColumnIndex("name"));
			priceAlertModel.remark = mCursor.getString(mCursor.getColumnIndex("remark"));
		}		
		// The cursor can be closed here because only the copied field values leave the method.
		mCursor.close();
		return priceAlertModel;
	}
	
	/**
	 * Returns an open cursor over every row with this code, filtered by type. Unlike fetchAll(),
	 * it keeps PENDING_DELETE rows and applies no sort order.
	 */
	public Cursor fetchAll(String code) {
		if (code==null) return null;
		Log.i("code",code);
		
		String where = "code = ?";
		
		if (type==1){
			where += " AND status IN (0,1) ";
		}
		
		if (type==2){
			where += " AND status IN (2) ";
		}
		
		String[] columns = new String[] {
				"_id", "code", "price_lower", "price_upper", "rise_for", "drop_for", "volume", "status", "server_status", "server_id", "name", "time_alerted", "remark"
		};
		Cursor mCursor = db.query("price_alerts", columns, where, 
				new String[] {code}, null, null, "");
		return mCursor;
	}
	
	/**
	 * Same mapping as fetch(String) but by primary key: id 0 returns null, and an unknown id
	 * returns a default model.
	 */
	public PriceAlertModel fetch(long id){
		if (id==0) return null;
		String[] columns = new String[] {
				"_id", "code", "price_lower", "price_upper", "rise_for", "drop_for", "volume", "status", "server_status", "server_id", "name", "remark"
		};
		Cursor mCursor = db.query("price_alerts", columns, "_id = ?", 
				new String[] {String.valueOf(id)}, null, null, "");
		PriceAlertModel priceAlertModel = new PriceAlertModel();

		if (mCursor.moveToFirst()){
			priceAlertModel.id = mCursor.getLong(mCursor.getColumnIndex("_id"));
			priceAlertModel.code = mCursor.getString(mCursor.getColumnIndex("code"));
			priceAlertModel.price_lower = mCursor.getDouble(mCursor.getColumnIndex("price_lower"));
			priceAlertModel.price_upper = mCursor.getDouble(mCursor.getColumnIndex("price_upper"));
			priceAlertModel.rise_for = mCursor.getDouble(mCursor.getColumnIndex("rise_for"));
			priceAlertModel.drop_for = mCursor.getDouble(mCursor.getColumnIndex("drop_for"));
			priceAlertModel.volume = mCursor.getLong(mCursor.getColumnIndex("volume"));
			priceAlertModel.status = mCursor.getInt(mCursor.getColumnIndex("status"));
			priceAlertModel.server_status = mCursor.getInt(mCursor.getColumnIndex("server_status"));
			priceAlertModel.server_id = mCursor.getLong(mCursor.getColumnIndex("server_id"));
			priceAlertModel.name = mCursor.getString(mCursor.getColumnIndex("name"));
			priceAlertModel.remark = mCursor.getString(mCursor.getColumnIndex("remark"));
		}		
		mCursor.close();
		return priceAlertModel;
	}
	
	/**
	 * Starts from the always-true 1=1 so each optional condition can be appended with AND. With
	 * type 2, rows with status 2 that are not PENDING_DELETE are returned newest alerted first,
	 * then by name and code.
	 */
	public Cursor fetchAll() {
		String where = " 1=1 ";
		
		where += " AND server_status !=" + ServerStatus.PENDING_DELETE;
		
		if (type==1){
			where += " AND status IN (0,1) ";
		}
		
		String sortBy = "name ASC, code ASC";
		
		if (type==2){
			where += " AND status IN (2) ";
			sortBy = "time_alerted DESC, name ASC, code ASC";

		}
		MyLog.d(TAG,where);
		
		String[] columns = new String[] {
				"_id", "code", "price_lower", "price_upper", "rise_for", "drop_for", "volume", "status", "server_status", "server_id", "name", "time_alerted", "remark"
		};
		Cursor mCursor = db.query("price_alerts", columns, where, 
				null, null, null, sortBy);
		return mCursor;
	}
	
	public void cleanUp(){
		ContentValues initialValues = new ContentValues();
        initialValues.put("status", 3);
        db.update("price_alerts", initialValues, " code NOT IN (SELECT code FROM price_alerts) ", null);
		
	}
	
	/**
	 * Unlike fetch(long), id 0 is queried rather than rejected. A missing row yields a model whose
	 * id stays 0.
	 */
	public PriceAlertModel find(long id){
		
        PriceAlertModel priceAlert = new PriceAlertModel();
        
		String sql = "SELECT * FROM price_alerts WHERE _id = " + id;
		Cursor mCursor = db.rawQuery(sql, null);
		if (mCursor.moveToFirst()){
			priceAlert.id = mCursor.getLong(mCursor.getColumnIndex("_id"));
			priceAlert.code = mCursor.getString(mCursor.getColumnIndex("code"));
			priceAlert.price_lower = mCursor.getDouble(mCursor.getColumnIndex("price_lower"));
			priceAlert.price_upper = mCursor.getDouble(mCursor.getColumnIndex("price_upper"));
			priceAlert.rise_for = mCursor.getDouble(mCursor.getColumnIndex("rise_for"));
			priceAlert.drop_for = mCursor.getDouble(mCursor.getColumnIndex("drop_for"));
			priceAlert.volume = mCursor.getLong(mCursor.getColumnIndex("volume"));
			priceAlert.status = mCursor.getInt(mCursor.getColumnIndex("status"));
			priceAlert.server_id = mCursor.getLong(mCursor.getColumnIndex("server_id"));
			priceAlert.server_status = mCursor.getInt(mCursor.getColumnIndex("server_status"));
			priceAlert.name = mCursor.getString(mCursor.getColumnIndex("name"));
			priceAlert.remark = mCursor.getString(mCursor.getColumnIndex("remark"));
		}
		mCursor.close();
		return priceAlert;
	}
	
	/**
	 * A non-null code goes through fetchAll(String), which keeps PENDING_DELETE rows; null goes
	 * through fetchAll(), which drops them. Either way each row is copied into a new model and the
	 * cursor is closed here.
	 */
	public List<PriceAlertModel> listOfAlerts(String code){
		Cursor mCursor;
		if (code!=null){
			mCursor = fetchAll(code);
		} else {
			mCursor = fetchAll();
		}
		
		List<PriceAlertModel> models = new ArrayList<PriceAlertModel>();
		while (mCursor.moveToNext()){
			PriceAlertModel priceAlert = new PriceAlertModel();
			priceAlert.id = mCursor.getLong(mCursor.getColumnIndex("_id"));
			priceAlert.code = mCursor.getString(mCursor.getColumnIndex("code"));
			priceAlert.price_lower = mCursor.getDouble(mCursor.getColumnIndex("price_lower"));
			priceAlert.price_upper = mCursor.getDouble(mCursor.getColumnIndex("price_upper"));
			priceAlert.status = mCursor.getInt(mCursor.getColumnIndex("status"));
			priceAlert.rise_for = mCursor.getDouble(mCursor.getColumnIndex("rise_for"));
			priceAlert.drop_for = mCursor.getDouble(mCursor.getColumnIndex("drop_for"));
			priceAlert.volume = mCursor.getLong(mCursor.getColumnIndex("volume"));
			priceAlert.server_status = mCursor.getInt(mCursor.getColumnIndex("server_status"));
			priceAlert.server_id = mCursor.getLong(mCursor.getColumnIndex("server_id"));
			priceAlert.name = mCursor.getString(mCursor.getColumnIndex("name"));
			// time_alerted is stored as text and parsed by Helper.StringToDateTime; the single-row
			// readers leave it unset.
			priceAlert.time_alerted = Helper.StringToDateTime(mCursor.getString(mCursor.getColumnIndex("time_alerted")));
			priceAlert.remark = mCursor.getString(mCursor.getColumnIndex("remark"));
			models.add(priceAlert);
		}
		
		mCursor.close();
		return models;
	}
	
	/**
	 * Behaves like listOfAlerts(null): it uses fetchAll(), so the type filter and the
	 * PENDING_DELETE exclusion both apply.
	 */
	public List<PriceAlertModel> listOfAlerts(){
		Cursor mCursor = fetchAll();

		
		List<PriceAlertModel> models = new ArrayList<PriceAlertModel>();
		DatabaseUtils.dumpCursorToString(mCursor);
		while (mCursor.moveToNext()){
			PriceAlertModel priceAlert = new PriceAlertModel();
			priceAlert.id = mCursor.getLong(mCursor.getColumnIndex("_id"));
			priceAlert.code = mCursor.getString(mCursor.getColumnIndex("code"));
			priceAlert.price_lower = mCursor.getDouble(mCursor.getColumnIndex("price_lower"));
			priceAlert.price_upper = mCursor.getDouble(mCursor.getColumnIndex("price_upper"));
			priceAlert.status = mCursor.getInt(mCursor.getColumnIndex("status"));
			priceAlert.rise_for = mCursor.getDouble(mCursor.getColumnIndex("rise_for"));
			priceAlert.drop_for = mCursor.getDouble(mCursor.getColumnIndex("drop_for"));
			priceAlert.volume = mCursor.getLong(mCursor.getColumnIndex("volume"));
			priceAlert.server_status = mCursor.getInt(mCursor.getColumnIndex("server_status"));
			priceAlert.server_id = mCursor.getLong(mCursor.getColumnIndex("server_id"));
			priceAlert.name = mCursor.getString(mCursor.getColumnIndex("name"));
			priceAlert.time_alerted = Helper.StringToDateTime(mCursor.getString(mCursor.getColumnIndex("time_alerted")));
			priceAlert.remark = mCursor.getString(mCursor.getColumnIndex("remark"));
			models.add(priceAlert);
		}
		
		mCursor.close();
		return models;
	}
	
	/**
	 * True when at least one row has this code, whatever its status.
	 */
	public boolean isAdded(String code){
		String sql = "SELECT code FROM price_alerts WHERE code = ?";
		Cursor cursor = db.rawQuery(sql, new String[] {String.valueOf(code)});
		int cursorCount = cursor.getCount();
		cursor.close();
		return (cursorCount!=0);
	}
	
	/**
	 * Active means status 0 or 1, the same set that countActive and resetActive use.
	 */
	public boolean isActive(String code){
		String sql = "SELECT code FROM price_alerts WHERE code = ? AND status IN (0,1)";
		Cursor cursor = db.rawQuery(sql, new String[] {String.valueOf(code)});
		int cursorCount = cursor.getCount();
		cursor.close();
		return (cursorCount!=0);
	}
	
	/**
	 * Counts rows, not distinct codes, so two active alerts on one code count as 2.
	 */
	public int countActive(){
		Cursor cursor = db.rawQuery("SELECT code FROM price_alerts WHERE status IN (0,1)",null);
		int cursorCount = cursor.getCount();
		cursor.close();
		Log.i("count",Integer.toString(cursorCount));
		return cursorCount;
	}
	
	/**
	 * Open the database.
	 * 
	 * @return this (self reference, allowing this to be chained in an
	 *         initialization call)
	 * @throws SQLException
	 *             if the database could not be opened
	 */
	public PriceAlertsDBAdapter open() throws SQLException {
		// Must run before any other data method, because db is assigned only here and in
		// getReadableDatabase.
		db = dbHelper.openDatabase();
		return this;
	}
	/**
	 * Assigns the same handle as open(); no read-only mode is requested.
	 */
	public PriceAlertsDBAdapter getReadableDatabase() throws SQLException {
		db = dbHelper.openDatabase();
		return this;
	}

	public void close() {
		// Delegates to the helper; the db field still holds its reference afterwards.
		dbHelper.closeDatabase();
	}
	/**
	 * Insert a new price alert from the given model. When sync is on, the
	 * alert is also sent to the server on a background thread.
	 * 
	 * @param model
	 *            the price alert to store
	 * @return rowId or -1 if failed
	 */
	public long addProfile(final PriceAlertModel model) {
		Log.i(TAG,"addProfile");
		MyLog.d(TAG ,String.valueOf(model.id));

		ContentValues initialValues = new ContentValues();
		// An id of 0 is left out so SQLite assigns the row id; a non-zero id is inserted as given.
		if (model.id!=0){
			initialValues.put("_id", model.id);
		}
		initialValues.put("code", model.code);
		initialValues.put("price_upper", model.price_upper);
		initialValues.put("price_lower", model.price_lower);
		initialValues.put("rise_for", model.rise_for);
		initialValues.put("drop_for", model.drop_for);
		initialValues.put("volume", model.volume);
		initialValues.put("status", model.status);
		initialValues.put("name", model.name);
		initialValues.put("server_id", model.server_id);
		initialValues.put("server_status", model.server_status);
		initialValues.put("remark", model.remark);
		
		// time_alerted is written only when set, in the text form from standard_time_alerted.
		if (model.time_alerted!=null){
			initialValues.put("time_alerted", model.standard_time_alerted());
		}
		
		if (sync){
			// The local insert runs first so its row id, or -1 on failure, can be sent to the
			// server as the alert id.
			long id = db.insert("price_alerts", null, initialValues);
			// The server call runs on its own thread, so this method returns without waiting for
			// it. name, server_id and server_status are not copied into the request.
			Thread thread = new Thread(new Runnable() {
				public void run() {
					RestPriceAlert restPriceAlert = new RestPriceAlert(mContext);
					restPriceAlert.priceAlertModel.id = id;
					restPriceAlert.priceAlertModel.code = model.code;
					restPriceAlert.priceAlertModel.price_lower = model.price_lower;
					restPriceAlert.priceAlertModel.price_upper = model.price_upper;
					restPriceAlert.priceAlertModel.rise_for = model.rise_for;
					restPriceAlert.priceAlertModel.drop_for = model.drop_for;
					restPriceAlert.priceAlertModel.volume = model.volume;
					restPriceAlert.priceAlertModel.status = model.status;
					restPriceAlert.priceAlertModel.remark = model.remark;
						
					restPriceAlert.create();
				}
			});
			thread.start();
			
			return id;

		} else {
			return db.insert("price_alerts", null, initialValues);
		}
	}
	
	
	/**
	 * Sets every active row (status 0 or 1) to 0 and returns how many rows changed.
	 */
	public long resetActive(){
		ContentValues initialValues = new ContentValues();
		initialValues.put("status", 0);
		return db.update("price_alerts", initialValues, "status IN (0,1)", null);
	}
	
	/**
	 * Writes the thresholds, volume, status, remark and server_status, but leaves code and name
	 * unchanged. Returns the number of rows affected.
	 */
	public long updateProfile(final PriceAlertModel model) {
		Log.i(TAG,"updateProfile");
		ContentValues initialValues = new ContentValues();
		initialValues.put("price_upper", model.price_upper);
		initialValues.put("price_lower", model.price_lower);
		initialValues.put("rise_for", model.rise_for);
		initialValues.put("drop_for", model.drop_for);
		initialValues.put("volume", model.volume);
		initialValues.put("status", model.status);
		initialValues.put("remark", model.remark);
		initialValues.put("server_status", model.server_status);
		if (sync){
			// With sync on, the stored server_status is forced to PENDING_UPDATE, replacing the
			// value put just above. The server request still carries the model's own
			// server_status.
			initialValues.put("server_status", ServerStatus.PENDING_UPDATE);
			int result = db.update("price_alerts", initialValues, "_id = '" + model.id + "'", null);
			
			Thread thread = new Thread(new Runnable() {
				public void run() {
					RestPriceAlert restPriceAlert = new RestPriceAlert(mContext);
					restPriceAlert.priceAlertModel.id = model.id;
					restPriceAlert.priceAlertModel.code = model.code;
					restPriceAlert.priceAlertModel.price_lower = model.price_lower;
					restPriceAlert.priceAlertModel.price_upper = model.price_upper;
					restPriceAlert.priceAlertModel.rise_for = model.rise_for;
					restPriceAlert.priceAlertModel.drop_for = model.drop_for;
					restPriceAlert.priceAlertModel.volume = model.volume;
					restPriceAlert.priceAlertModel.status = model.status;
					restPriceAlert.priceAlertModel.server_status = model.server_status;
					restPriceAlert.priceAlertModel.server_id = model.server_id;
					restPriceAlert.priceAlertModel.remark = model.remark;
					
					
					restPriceAlert.update();
				}
			});
			thread.start();
			
			return result;
		} else {
			return db.update("price_alerts", initialValues, "_id = '" + model.id + "'", null);
		}
	}
	
	/**
	 * Sets price_current on every alert row for the code and returns the count changed.
	 */
	public int updateStocks(String code, Double price){
		ContentValues args = new ContentValues();
		args.put("price_current", price);
		return db.update("price_alerts", args, "code = ?", new String[] {String.valueOf(code)});
	}
	
	public int updateStocks(String code, Double price, String name){
		ContentValues args = new ContentValues();
		args.put("price_current", price);
		args.put("name", name);
		return db.update("price_alerts", args, "code = ?", new String[] {String.valueOf(code)});
	}
	
	/**
	 * Applies to every row with this code; writing the code back leaves it unchanged.
	 */
	public long updateStatus(String code, int status) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("code", code);
		initialValues.put("status", status);
		return db.update("price_alerts", initialValues, "code = ?", new String[] {String.valueOf(code)});
	}
	
	public long updateStatus(long id, int status) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("status", status);
		return db.update("price_alerts", initialValues, "_id = '" + id + "'", null);
	}
	
	public long updateServerStatus(long id, int status) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("server_status", status);
		return db.update("price_alerts", initialValues, "_id = '" + id + "'", null);
	}
	
	public long updateTimeAlerted(long id, String time) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("time_alerted", time);
		return db.update("price_alerts", initialValues, "_id = '" + id + "'", null);
	}
	
	/**
	 * Hard-deletes the local row with no server call, unlike delete(long).
	 */
	public long remove(long id) {
		return db.delete("price_alerts", "_id = '" + id + "'", null);
	}
	
	public long remove(String code) {
		return db.delete("price_alerts", "code = ?", new String[] {String.valueOf(code)});
	}
	
	/**
	 * Marks the row PENDING_DELETE, which hides it from fetchAll(), then asks the server to remove
	 * it on a new thread, whatever sync is set to. For an unknown id, find returns a model with id
	 * 0, so the update matches no row and returns 0, yet the server call still runs.
	 */
	public int delete(final long id){
		final PriceAlertModel priceAlertModel = find(id);
		priceAlertModel.server_status = ServerStatus.PENDING_DELETE;
		
		ContentValues args = new ContentValues();
		args.put("server_status", priceAlertModel.server_status);
		
		int affected = db.update("price_alerts", args, "_id = ?",new String[] {String.valueOf(priceAlertModel.id)});
		
		Thread thread = new Thread(new Runnable() {
			public void run() {
				RestPriceAlert restPriceAlert = new RestPriceAlert(mContext);
				restPriceAlert.priceAlertModel = priceAlertModel;
				restPriceAlert.remove();
			}
		});
		thread.start();
		return affected;
	}
	
	public void clearAll(){
		// Removes every row whose server_status is not 0; rows with 0 stay.
		execSQL("DELETE FROM price_alerts WHERE server_status!=0");
	}
	
	public void execSQL(String sql){
		db.execSQL(sql);
	}
	
	/**
	 * Runs the given SQL with no bound arguments and returns the open cursor for the caller to
	 * close.
	 */
	public Cursor get(String sql){
		return db.rawQuery(sql, null);
	}
}
