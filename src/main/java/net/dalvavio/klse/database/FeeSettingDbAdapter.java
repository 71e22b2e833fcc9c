/*
 * Keeps one row of trading-fee settings per portfolio in the "fee_settings" table, keyed by "id"
 * and looked up by portfolio_id. It follows the same sync pattern as the other adapters. When
 * RestSettings.isSyncEnabled is true, add, update and delete write locally, set server_status, and
 * start a thread that passes the model to a FeeSetting for create, update or remove.
 * copySettingsToListId seeds a portfolio's row from the shared preferences. open() must come
 * before any database call, and copySettingsToListId opens and closes on its own.
 */
package net.dalvavio.klse.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.math.BigDecimal;

import net.dalvavio.klse.DBHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.model.FeeSettingModel;
import net.dalvavio.klse.rest.FeeSetting;
import net.dalvavio.klse.rest.RestSettings;
import net.dalvavio.klse.rest.ServerStatus;

public class FeeSettingDbAdapter {
    private DBHelper dbHelper;
    private SQLiteDatabase db;
    private Context mContext;
    private String table = "fee_settings";

    /**
     * The float goes through Float.toString before becoming a BigDecimal, so rounding works on the
     * float's short decimal text rather than its exact binary value. For example, round(2.345f, 2)
     * reads "2.345" and HALF_UP gives 2.35.
     */
    public static double round(float d, int decimalPlace){
        BigDecimal bd = new BigDecimal(Float.toString(d));
        bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    public FeeSettingDbAdapter(Context con) {
        this.mContext = con;
        dbHelper = DBHelper.getInstance(con);
    }

    /**
     * A nonzero model id is kept as the row key. The else branch covers sync off or a row that
     * already has a server_id, and it returns the insert result without writing it back to the
     * model.
     */
    public long add(final FeeSettingModel feeSettingModel) {

        ContentValues v = new ContentValues();
        v.put("portfolio_id", feeSettingModel.portfolio_id);
        v.put("brokerage_percent", feeSettingModel.brokerage_percent);
        v.put("brokerage_min", feeSettingModel.brokerage_min);
        v.put("stampduty_rate", feeSettingModel.stampduty_rate);
        v.put("stampduty_cap", feeSettingModel.stampduty_cap);
        v.put("clearing_percent", feeSettingModel.clearing_percent);
        v.put("clearing_cap", feeSettingModel.clearing_cap);
        v.put("gst_percent", feeSettingModel.gst_percent);

        if(feeSettingModel.id != 0) {
            v.put("id", feeSettingModel.id);
        }

        // The sync columns are written only when sync is on; otherwise they keep the table's
        // defaults. A zero server_id is left out, so the column's default stays.
        if(RestSettings.isSyncEnabled(mContext)) {
            if(feeSettingModel.server_id != 0)
                v.put("server_id", feeSettingModel.server_id);

            v.put("server_status", feeSettingModel.server_status);
        }

        if(RestSettings.isSyncEnabled(mContext) && feeSettingModel.server_id == 0) {
            feeSettingModel.id = this.db.insert(table, null, v);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    FeeSetting feeSetting = new FeeSetting(mContext);
                    feeSetting.feeSettingModel = feeSettingModel;
                    feeSetting.create();
                }
            }).start();

            return feeSettingModel.id;
        } else {
            return this.db.insert(table, null, v);
        }
    }

    public void close() {
        dbHelper.closeDatabase();
    }

    /**
     * Opens its own connection, builds a model from the "preference" shared preferences, inserts
     * it for listId, then closes. Each value is stored as a string; the fallback strings apply
     * when a key is absent, for example "0.42" for brokerage_rate. The returned model holds the
     * new row id only when sync is on, because only that branch of add writes the id back;
     * otherwise its id stays 0.
     */
    public FeeSettingModel copySettingsToListId(long listId) {
        this.open();

        Log.i("FeesSetting", "Copy settings");

        SharedPreferences prefs = mContext.getSharedPreferences("preference", Context.MODE_PRIVATE);
        FeeSettingModel feeSettingModel = new FeeSettingModel();
        feeSettingModel.brokerage_percent = Helper.parseDouble(prefs.getString("brokerage_rate", "0.42"));
        feeSettingModel.brokerage_min = Helper.parseDouble(prefs.getString("minBrokerage_amount", "12.00"));
        feeSettingModel.stampduty_rate = Helper.parseDouble(prefs.getString("stampDuty_rate", "1.00"));
        feeSettingModel.clearing_percent = Helper.parseDouble(prefs.getString("clearingFees_rate", "0.03"));
        feeSettingModel.stampduty_cap = Helper.parseDouble(prefs.getString("stampDutyCap", "200"));
        feeSettingModel.clearing_cap = Helper.parseDouble(prefs.getString("clearingFeesCap", "200"));
        feeSettingModel.gst_percent = Helper.parseDouble(prefs.getString("gst_rate", "0.00"));

        // Zero id and server_id make add insert a fresh row, and with sync on they make add take
        // the create-on-server branch.
        feeSettingModel.id = 0;
        feeSettingModel.server_id = 0;
        feeSettingModel.server_status = 0;
        feeSettingModel.portfolio_id = listId;

        this.add(feeSettingModel);
        this.close();

        return feeSettingModel;
    }

    /**
     * With sync on, the row is only marked PENDING_DELETE, keyed by the id find returned, and
     * FeeSetting.remove runs in the background. Without sync, the row with the given id is deleted
     * outright. Each branch returns the number of rows affected.
     */
    public int delete(long id) {
        final FeeSettingModel feeSettingModel = find(id);

        ContentValues v = new ContentValues();
        feeSettingModel.server_status = ServerStatus.PENDING_DELETE;

        v.put("server_status", feeSettingModel.server_status);
        if(RestSettings.isSyncEnabled(mContext)) {
            int status = db.update(table, v, "id = "+feeSettingModel.id, null);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    FeeSetting feeSetting = new FeeSetting(mContext);
                    feeSetting.feeSettingModel = feeSettingModel;
                    feeSetting.remove();
                }
            }).start();

            return status;
        } else {
            return db.delete(table, "id = "+id, null);
        }
    }
    /**
     * The id is bound as an argument. If no row matches, the new model comes back with its id 0
     * and its other fields unset.
     */
    public FeeSettingModel find(long id) {
        FeeSettingModel obj = new FeeSettingModel();

        String sql = "SELECT * FROM "+table+" WHERE id = ?";
        Cursor cur = db.rawQuery(sql, new String[] {String.valueOf(id)});

        if (cur.moveToFirst()) {
            obj.id = cur.getLong(cur.getColumnIndex("id"));
            obj.portfolio_id = cur.getLong(cur.getColumnIndex("portfolio_id"));
            obj.brokerage_percent = cur.getDouble(cur.getColumnIndex("brokerage_percent"));
            obj.brokerage_min = cur.getDouble(cur.getColumnIndex("brokerage_min"));
            obj.stampduty_rate = cur.getDouble(cur.getColumnIndex("stampduty_rate"));
            obj.clearing_percent = cur.getDouble(cur.getColumnIndex("clearing_percent"));
            obj.stampduty_cap = cur.getDouble(cur.getColumnIndex("stampduty_cap"));
            obj.clearing_cap = cur.getDouble(cur.getColumnIndex("clearing_cap"));
            obj.gst_percent = cur.getDouble(cur.getColumnIndex("gst_percent"));

            obj.server_id = cur.getLong(cur.getColumnIndex("server_id"));
            obj.server_status = cur.getInt(cur.getColumnIndex("server_status"));
        }

        cur.close();

        return obj;
    }
    /**
     * moveToFirst reads only the first matching row, and the query has no ORDER BY. If no row
     * exists, an empty model with id 0 comes back; callers can test for that before falling back
     * to copySettingsToListId.
     */
    public FeeSettingModel findByPortfolioId(long portfolioId) {
        FeeSettingModel obj = new FeeSettingModel();

        String sql = "SELECT * FROM "+table+" WHERE portfolio_id = ?";
        Cursor cur = db.rawQuery(sql, new String[] {String.valueOf(portfolioId)});

        if (cur.moveToFirst()) {
            obj.id = cur.getLong(cur.getColumnIndex("id"));
            obj.portfolio_id = cur.getLong(cur.getColumnIndex("portfolio_id"));
            obj.brokerage_percent = cur.getDouble(cur.getColumnIndex("brokerage_percent"));
            obj.brokerage_min = cur.getDouble(cur.getColumnIndex("brokerage_min"));
            obj.stampduty_rate = cur.getDouble(cur.getColumnIndex("stampduty_rate"));
            obj.clearing_percent = cur.getDouble(cur.getColumnIndex("clearing_percent"));
            obj.stampduty_cap = cur.getDouble(cur.getColumnIndex("stampduty_cap"));
            obj.clearing_cap = cur.getDouble(cur.getColumnIndex("clearing_cap"));
            obj.gst_percent = cur.getDouble(cur.getColumnIndex("gst_percent"));

            obj.server_id = cur.getLong(cur.getColumnIndex("server_id"));
            obj.server_status = cur.getInt(cur.getColumnIndex("server_status"));
        }

        cur.close();

        return obj;
    }
    public FeeSettingDbAdapter open() throws SQLException {
        this.db = dbHelper.openDatabase();
        return this;
    }
    /**
     * portfolio_id and the sync columns stay as stored. The first update always writes the fee
     * columns. With sync on, a second update writes the same values plus PENDING_UPDATE, and its
     * row count replaces the first one as the result before FeeSetting.update runs in the
     * background.
     */
    public long update(final FeeSettingModel feeSettingModel) {
        ContentValues v = new ContentValues();

        v.put("brokerage_percent", feeSettingModel.brokerage_percent);
        v.put("brokerage_min", feeSettingModel.brokerage_min);
        v.put("stampduty_rate", feeSettingModel.stampduty_rate);
        v.put("stampduty_cap", feeSettingModel.stampduty_cap);
        v.put("clearing_percent", feeSettingModel.clearing_percent);
        v.put("clearing_cap", feeSettingModel.clearing_cap);
        v.put("gst_percent", feeSettingModel.gst_percent);

        int result = this.db.update(table, v, "id = "+feeSettingModel.id, null);

        if(RestSettings.isSyncEnabled(mContext)) {
            v.put("server_status", ServerStatus.PENDING_UPDATE);
            feeSettingModel.server_status = ServerStatus.PENDING_UPDATE;
            result = this.db.update(table, v, "id = "+feeSettingModel.id, null);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    FeeSetting feeSetting = new FeeSetting(mContext);
                    feeSetting.feeSettingModel = feeSettingModel;
                    feeSetting.update();
                }
            }).start();
        }

        return result;
    }

    public void clearAll() {
    }
}
