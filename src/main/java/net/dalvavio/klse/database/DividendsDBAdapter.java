/*
 * Reads and writes dividend rows in the "dividends" table, optionally mirroring each change to a
 * server. When RestSettings.isSyncEnabled is true, every add, update and delete first writes
 * locally and records a server_status. It then starts a background thread that gives the model to
 * a RestDividend for create, update or remove. open() must run before any other call, because db
 * is null until then. Reads and the non-sync branches touch only the local table.
 */
package net.dalvavio.klse.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import net.dalvavio.klse.DBHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.model.TableDividendModel;
import net.dalvavio.klse.rest.RestDividend;
import net.dalvavio.klse.rest.RestSettings;
import net.dalvavio.klse.rest.ServerStatus;

public class DividendsDBAdapter {
	private DBHelper dbHelper;
	private SQLiteDatabase db;
	private Context mContext;

	public static String table = "dividends";

	public DividendsDBAdapter(Context con) {
		this.mContext = con;
		dbHelper = DBHelper.getInstance(con);
	}

	/**
	 * Always writes server_status and server_id. If the model carries a nonzero id, it is stored
	 * as "_id" so the row keeps that key. With sync on and no server_id yet, the new row id goes
	 * into model.id before the thread starts, so RestDividend sees the local id. Otherwise the
	 * insert result is returned and model.id is left unchanged. Either way insert returns -1 on
	 * failure.
	 */
	public long addProfile(final TableDividendModel model) {
		ContentValues values = new ContentValues();
		values.put("list_id", model.list_id);
		values.put("code", model.code);
		values.put("name", model.name);
		values.put("amount", model.amount);
		values.put("date_paid", Helper.DateToString(model.date_paid));
		values.put("remark", model.remark);
		values.put("server_status", model.server_status);
		values.put("server_id", model.server_id);
		if(model.id != 0) {
			values.put("_id", model.id);
		}

		if(RestSettings.isSyncEnabled(mContext) && model.server_id == 0) {
			model.id = db.insert("dividends", null, values);
			new Thread(new Runnable() {
				@Override
				public void run() {
					RestDividend rest = new RestDividend(mContext);
					rest.model = model;
					rest.create();
				}
			}).start();

			return model.id;
		} else {
			return db.insert("dividends", null, values);
		}
	}

	public int clear(long list_id, String code) {
		// Rows still marked PENDING_CREATE are always kept. For example, list_id 5 with code "ABC"
		// deletes where "list_id = 5 AND server_status != <PENDING_CREATE> AND code = ?" with
		// "ABC" bound. A null or empty code drops the code filter and clears the whole list.
		String where = " AND server_status != " + ServerStatus.PENDING_CREATE;
		String[] args = null;
		if(code != null && !code.equals("")) {
			where += " AND code = ?";
			args = new String[] { code };
		}

		return db.delete("dividends", "list_id = " + list_id + where, args);
	}
	
	public void clearAll() {
		db.execSQL("DELETE FROM dividends");
		db.execSQL("VACUUM");
	}
	public void close() {
		dbHelper.closeDatabase();
	}

	public int count() {
		// count(*) always yields one row, so the fallback of 0 is returned only if the cursor
		// cannot move to it.
		Cursor cur = db.query(table, new String[] { "count(*)" }, null, null,null, null, null, null);
		if (cur.moveToFirst()) {
			int n = cur.getInt(0);
			cur.close();
			return n;
		}
		cur.close();

		return 0;
	}

	/**
	 * With sync on, the row is not removed but marked PENDING_DELETE. The update keys on the id
	 * that find returned, and the count of updated rows is returned. Without sync, the row with
	 * the given id is deleted outright and the deleted count is returned.
	 */
	public int delete(long id) {
		final TableDividendModel model = find(id);

		ContentValues values = new ContentValues();
		model.server_status = ServerStatus.PENDING_DELETE;
		values.put("server_status", model.server_status);

		if(RestSettings.isSyncEnabled(mContext)) {
			int status = db.update("dividends", values, "_id = "+model.id, null);

			new Thread(new Runnable() {
				@Override
				public void run() {
					RestDividend rest = new RestDividend(mContext);
					rest.model = model;
					rest.remove();
				}
			}).start();

			return status;
		} else {
			return db.delete("dividends", "_id = "+id, null);
		}
	}

	public int deleteByCode (String code, int listId) {
		// The code is bound as an argument, and String.valueOf turns a null code into the text
		// "null". The list id is concatenated into the clause.
		return db.delete("dividends", "code = ? AND list_id = "+listId, new String[] { String.valueOf(code) });
	}

	/**
	 * If no row matches, the new, unfilled model is returned with its id still 0. server_id and
	 * server_status are read only when sync is enabled; otherwise they keep the values the new
	 * model started with.
	 */
	public TableDividendModel find(long id) {
		TableDividendModel mObj = new TableDividendModel();
		Cursor cur = db.query("dividends", new String[] { "*"}, "_id=" + id, null, null, null, null);
		if (cur.moveToFirst()) {
			mObj.id = cur.getLong(cur.getColumnIndex("_id"));
			mObj.list_id = cur.getLong(cur.getColumnIndex("list_id"));
			mObj.code = cur.getString(cur.getColumnIndex("code"));
			mObj.name = cur.getString(cur.getColumnIndex("name"));
			mObj.amount = cur.getDouble(cur.getColumnIndex("amount"));
			mObj.date_paid = Helper.StringToDate(cur.getString(cur.getColumnIndex("date_paid")));
			mObj.remark = cur.getString(cur.getColumnIndex("remark"));

			if(RestSettings.isSyncEnabled(mContext)) {
				mObj.server_id = cur.getLong(cur.getColumnIndex("server_id"));
				mObj.server_status = cur.getInt(cur.getColumnIndex("server_status"));
			}
		}
		cur.close();

		return mObj;
	}
	
	public DividendsDBAdapter open() throws SQLException {
		db = dbHelper.openDatabase();
		return this;
	}

	/**
	 * Only name, amount, date_paid, remark and server_status are written; list_id and code stay as
	 * stored. server_status becomes PENDING_UPDATE in both branches. With sync on, server_id is
	 * copied from the stored row, so the model handed to RestDividend carries it even if the
	 * caller's model did not.
	 */
	public long update(final TableDividendModel model) {
		ContentValues values = new ContentValues();
		final TableDividendModel oriModel = find(model.id);
		values.put("name", model.name);
		values.put("amount", model.amount);
		values.put("date_paid", Helper.DateToString(model.date_paid));
		values.put("remark", model.remark);
		model.server_status = ServerStatus.PENDING_UPDATE;
		values.put("server_status", model.server_status);

		if(RestSettings.isSyncEnabled(mContext)) {
			model.server_id = oriModel.server_id;
			int result = db.update("dividends", values, "_id="+model.id, null);

			new Thread(new Runnable() {
				@Override
				public void run() {
					RestDividend rest = new RestDividend(mContext);
					rest.model = model;
					rest.update();
				}
			}).start();

			return result;
		} else {
			return db.update("dividends", values, "_id = "+model.id, null);
		}
	}
}
