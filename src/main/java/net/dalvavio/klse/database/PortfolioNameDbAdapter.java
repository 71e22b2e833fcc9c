/*
 * Manages the named portfolios in the "profit_loss_name" table, each with a name and a cash value,
 * keyed by "id". add, update and delete follow the shared sync pattern when
 * RestSettings.isSyncEnabled is true. They write locally, set server_status, and hand the model to
 * a PortfolioName on a background thread for create, update or remove. With sync on, getList hides
 * rows marked for deletion. recoverPortfolioName makes sure a row with id 1 exists. open() must
 * run before other calls.
 */
package net.dalvavio.klse.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.DBHelper;
import net.dalvavio.klse.model.PortfolioNameModel;
import net.dalvavio.klse.rest.PortfolioName;
import net.dalvavio.klse.rest.RestSettings;
import net.dalvavio.klse.rest.ServerStatus;

public class PortfolioNameDbAdapter {
    private DBHelper dbHelper;
    private SQLiteDatabase db;
    private Context mContext;
    private String table = "profit_loss_name";

    public PortfolioNameDbAdapter(Context con) {
        this.mContext = con;
        dbHelper = DBHelper.getInstance(con);
    }

    /**
     * A nonzero id is kept as the row key, and the sync columns are written only with sync on.
     * With sync on and no server_id yet, the local row id is stored on the model before
     * PortfolioName.create runs in the background. Otherwise the insert result is returned and the
     * model's id is left unchanged.
     */
    public long add(final PortfolioNameModel portfolioNameModel) {

        ContentValues v = new ContentValues();
        v.put("name", portfolioNameModel.name);
        v.put("cash_value", portfolioNameModel.cash_value);

        if(portfolioNameModel.id != 0) {
            v.put("id", portfolioNameModel.id);
        }

        if(RestSettings.isSyncEnabled(mContext)) {
            if(portfolioNameModel.server_id != 0)
                v.put("server_id", portfolioNameModel.server_id);

            v.put("server_status", portfolioNameModel.server_status);
        }

        if(RestSettings.isSyncEnabled(mContext) && portfolioNameModel.server_id == 0) {
            portfolioNameModel.id = this.db.insert(table, null, v);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    PortfolioName portfolioName = new PortfolioName(mContext);
                    portfolioName.portfolioNameModel = portfolioNameModel;
                    portfolioName.create();
                }
            }).start();

            return portfolioNameModel.id;
        } else {
            return this.db.insert(table, null, v);
        }
    }
    /**
     * "WHERE 1=1" lets the optional condition be appended as " AND ..." without a branch. With
     * sync on, rows still PENDING_CREATE survive the wipe. VACUUM then reclaims the freed space.
     */
    public void clearAll() {
        String where = "";
        if(RestSettings.isSyncEnabled(mContext))
            where =" AND server_status != " + ServerStatus.PENDING_CREATE;

        db.execSQL("DELETE FROM "+table + " WHERE 1=1 "+where);
        db.execSQL("VACUUM");
    }
    public void close() {
        dbHelper.closeDatabase();
    }

    public int count() {
        // The finally block closes the cursor on the early return from inside the try as well.
        Cursor cur = db.query(table, new String[] { "count(*)" }, null, null,null, null, null, null);
        try {
            if (cur.moveToFirst()) {
                return cur.getInt(0);
            }
        } finally {
            cur.close();
        }

        return 0;
    }

    /**
     * With sync on, the row is only marked PENDING_DELETE, using the id that find returned, and it
     * stays in the table until the server call. Without sync, it is deleted by the given id.
     * Either branch returns the number of rows affected.
     */
    public int delete(long id) {
        final PortfolioNameModel portfolioNameModel = find(id);

        ContentValues v = new ContentValues();
        portfolioNameModel.server_status = ServerStatus.PENDING_DELETE;

        v.put("server_status", portfolioNameModel.server_status);
        if(RestSettings.isSyncEnabled(mContext)) {
            int status = db.update(table, v, "id = "+portfolioNameModel.id, null);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    PortfolioName portfolioName = new PortfolioName(mContext);
                    portfolioName.portfolioNameModel = portfolioNameModel;
                    portfolioName.remove();
                }
            }).start();

            return status;
        } else {
            return db.delete(table, "id = "+id, null);
        }
    }
    public PortfolioNameModel find(long id) {
        PortfolioNameModel obj = new PortfolioNameModel();

        String sql = "SELECT * FROM "+table+" WHERE id = ?";
        Cursor cur = db.rawQuery(sql, new String[] {String.valueOf(id)});

        if (cur.moveToFirst()) {
            obj.id = cur.getLong(cur.getColumnIndex("id"));
            obj.name = cur.getString(cur.getColumnIndex("name"));
            obj.cash_value = cur.getDouble(cur.getColumnIndex("cash_value"));
            obj.server_id = cur.getLong(cur.getColumnIndex("server_id"));
            obj.server_status = cur.getInt(cur.getColumnIndex("server_status"));
        }
        cur.close();

        return obj;
    }
    /**
     * The name must match exactly, and only the first matching row is read. With no match, the
     * returned model has id 0 and a null name.
     */
    public PortfolioNameModel findByName(String name) {
        PortfolioNameModel obj = new PortfolioNameModel();

        String sql = "SELECT * FROM "+table+" WHERE name = ?";
        Cursor cur = db.rawQuery(sql, new String[] {name});

        if (cur.moveToFirst()) {
            obj.id = cur.getLong(cur.getColumnIndex("id"));
            obj.name = cur.getString(cur.getColumnIndex("name"));
            obj.cash_value = cur.getDouble(cur.getColumnIndex("cash_value"));
            obj.server_id = cur.getLong(cur.getColumnIndex("server_id"));
            obj.server_status = cur.getInt(cur.getColumnIndex("server_status"));
        }
        cur.close();

        return obj;
    }
    /**
     * With sync off, the selection is empty, so every row is returned. With sync on, rows marked
     * PENDING_DELETE are left out. The result is ordered by id, and an empty table gives an empty
     * list.
     */
    public List<PortfolioNameModel> getList() {
        List<PortfolioNameModel> list = new ArrayList<PortfolioNameModel>();
        String where = "";

        if(RestSettings.isSyncEnabled(mContext))
            where ="server_status!="+ ServerStatus.PENDING_DELETE;

        Cursor cur = db.query(table, new String[]{"id", "name", "cash_value", "server_id", "server_status"},where , null, null, null, "id");

        if (cur.moveToFirst()) {
            do {
                PortfolioNameModel obj = new PortfolioNameModel();
                obj.id = cur.getLong(cur.getColumnIndex("id"));
                obj.name = cur.getString(cur.getColumnIndex("name"));
                obj.cash_value = cur.getDouble(cur.getColumnIndex("cash_value"));
                obj.server_id = cur.getLong(cur.getColumnIndex("server_id"));
                obj.server_status = cur.getInt(cur.getColumnIndex("server_status"));
                list.add(obj);

            } while (cur.moveToNext());
        }
        cur.close();
        return list;
    }
    public PortfolioNameDbAdapter open() throws SQLException {
        db = dbHelper.openDatabase();
        return this;
    }
    /**
     * If no row with id 1 exists, it inserts one named "Portfolio". Only name and id are set, so
     * cash_value and the sync columns take the table's defaults.
     */
    public void recoverPortfolioName() {
        String sql = "SELECT name FROM "+table+" WHERE id = 1";
        Cursor result = db.rawQuery(sql, null);
        int rows = result.getCount();
        result.close();

        if(rows == 0) {
            ContentValues v = new ContentValues();
            v.put("name", "Portfolio");
            v.put("id", 1);

            db.insert(table, null,  v);
        }
    }
    /**
     * server_status is first copied from the caller's model. With sync off, that value is written
     * unchanged. With sync on, it is replaced by PENDING_UPDATE before the row update, and
     * PortfolioName.update runs on a background thread. The row count from the local update is
     * returned.
     */
    public long update(final PortfolioNameModel portfolioNameModel) {
        ContentValues v = new ContentValues();
        v.put("name", portfolioNameModel.name);
        v.put("cash_value", portfolioNameModel.cash_value);
        v.put("server_status", portfolioNameModel.server_status);

        if(RestSettings.isSyncEnabled(mContext)) {
            portfolioNameModel.server_status = ServerStatus.PENDING_UPDATE;
            v.put("server_status", portfolioNameModel.server_status);
            int status = db.update(table, v, "id = "+portfolioNameModel.id, null);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    PortfolioName portfolioName = new PortfolioName(mContext);
                    portfolioName.portfolioNameModel = portfolioNameModel;
                    // Success needs no action here. On failure, onError shows the message from
                    // portfolioName.error as a short toast.
                    portfolioName.update(new PortfolioName.UpdateCallback() {
                        @Override
                        public void onGetCompleted() {
                        }

                        @Override
                        public void onError(int code) {
                            Toast.makeText(mContext, portfolioName.error.message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }).start();
            return status;
        } else {
            return this.db.update(table, v, "id = "+portfolioNameModel.id, null);
        }


    }
}
