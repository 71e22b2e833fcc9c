/*
 * Stores portfolio trades in the profit_loss table and computes sums, averages and realized profit
 * from them, some of which also draw on the dividends table. Each row is a buy (type 'b') or a
 * sell (type 's'); buy rows track how many of their units were later sold in unit_sold, so
 * unit_buy - unit_sold is what is still held. open() must run before any query, because the shared
 * database handle is only fetched there. With sync enabled, add, update and delete write a
 * server_status marker first and then start a background thread that sends the change through
 * RestPortfolio; without sync, deletes remove rows at once. Most reads skip rows marked
 * PENDING_DELETE, and several methods treat a listId of zero or less as every list by matching
 * list_id with LIKE '%'.
 */
package net.dalvavio.klse.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Locale;

import net.dalvavio.klse.DBHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.model.PortfolioModel;
import net.dalvavio.klse.rest.RestPortfolio;
import net.dalvavio.klse.rest.RestSettings;
import net.dalvavio.klse.rest.ServerStatus;

/**
 * Every instance gets its handle from the DBHelper singleton, so instances share one database
 * connection, and close() goes through that helper.
 */
public class ProfitLossDBAdapter {
    /**
     * Only count() and getListIdCodes() read this field; every other query spells out
     * "profit_loss", so changing the value alone does not move them.
     */
    public static String table = "profit_loss";
    /**
     * Null until open() runs; every query method dereferences it.
     */
    private SQLiteDatabase db;
    private DBHelper dbHelper;
    /**
     * Used for the sync setting, for RestPortfolio instances and for the extra DBAdapter in
     * getListIdCodes().
     */
    private Context mContext;

    public ProfitLossDBAdapter(Context context) {
        mContext = context;
        dbHelper = DBHelper.getInstance(context);
    }

    /**
     * Inserts one trade and returns the new rowid, or -1 if SQLiteDatabase.insert fails; with sync
     * enabled, a trade the server does not know yet (server_id 0) is also sent to the server on a
     * background thread.
     */
    public long addProfile(final PortfolioModel profile) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        ContentValues values = new ContentValues();
        values.put("code", profile.code);
        values.put("name", profile.name);
        values.put("price_buy", profile.price_buy);
        values.put("unit_buy", profile.unit_buy);
        values.put("fees", profile.fees);

        // A null date leaves date_buy out of the insert, so the column keeps its table default.
        if (profile.date_buy != null) {
            values.put("date_buy", Helper.DateToString(profile.date_buy));
        }

        // An id of 0 marks a new trade, and leaving _id out lets SQLite assign the next rowid; a
        // nonzero id is kept, so re-inserting an existing id conflicts with the row that has it.
        if (profile.id != 0) {
            values.put("_id", profile.id);
        }

        values.put("type", profile.type);
        values.put("remark", profile.remark);
        values.put("unit_sold", profile.unit_sold);
        values.put("list_id", profile.list_id);
        values.put("price_current", profile.price_current);
        values.put("price_ref", profile.price_ref);
        values.put("server_id", profile.server_id);
        values.put("server_status", profile.server_status);

        // ori_unit_buy, ori_price_buy exist from database version 24
        if (DBHelper.getDatabaseVersion() >= 24) {
            // Putting these keys on an older schema would make the insert fail on an unknown
            // column.
            values.put("ori_unit_buy", profile.ori_unit_buy);
            values.put("ori_price_buy", profile.ori_price_buy);
        }

        // The insert runs before the thread starts so that profile.id already holds the new rowid
        // when RestPortfolio.create() reads the same model object.
        if (RestSettings.isSyncEnabled(mContext) && profile.server_id == 0) {
            profile.id = db.insert("profit_loss", null, values);
            Thread th = new Thread(new Runnable() {
                public void run() {
                    RestPortfolio restPortfolio = new RestPortfolio(mContext);
                    restPortfolio.portfolioModel = profile;
                    restPortfolio.create();
                }
            });

            th.start();
            return profile.id;
        } else {
            return db.insert("profit_loss", null, values);
        }
    }

    public long add(PortfolioModel profile) {
        return 1;
    }

    /**
     * Hard-deletes every row of the list, whatever its server_status, and tells no server.
     */
    public void clear(long listId) {
        db.execSQL("DELETE FROM profit_loss WHERE list_id=" + listId);
    }

    /**
     * VACUUM rebuilds the file to give back the space the delete freed; SQLite refuses VACUUM
     * inside an open transaction.
     */
    public void clearAll() {
        db.execSQL("DELETE FROM profit_loss");
        db.execSQL("VACUUM");
    }

    public void close() {
        dbHelper.closeDatabase();
    }

    /**
     * Counts every row, including rows marked PENDING_DELETE.
     */
    public int count() {
        Cursor mCursor = db.query(table, new String[]{
                "count(*)"
        }, null, null, null, null, null, null);

        int count = 0;
        if (mCursor.moveToFirst()) {
            count = mCursor.getInt(0);
        }
        mCursor.close();

        return count;
    }

    /**
     * With sync enabled this only marks the row PENDING_DELETE and lets RestPortfolio.remove() run
     * on a thread; without sync the row is deleted at once. The return value is the number of rows
     * changed.
     */
    public int delete(long id) {
        ContentValues values = new ContentValues();
        // find() returns an empty model with id 0 when no row matches, so the update or delete
        // below then targets _id = 0 and normally changes 0 rows.
        final PortfolioModel portfolioModel = find(id);
        portfolioModel.server_status = ServerStatus.PENDING_DELETE;
        values.put("server_status", portfolioModel.server_status);
        if (RestSettings.isSyncEnabled(mContext)) {
            int result = db.update("profit_loss", values, "_id = " + portfolioModel.id, null);
            Thread th = new Thread(new Runnable() {
                public void run() {
                    RestPortfolio restPortfolio = new RestPortfolio(mContext);
                    restPortfolio.portfolioModel = portfolioModel;
                    restPortfolio.remove();
                }
            });
            th.start();

            return result;
        } else {
            return db.delete("profit_loss", "_id = " + portfolioModel.id, null);
        }
    }

    /**
     * Matches only held buy rows of the code in the list: sell rows and fully sold buys stay. With
     * sync on, the matched rows are marked and a full RestPortfolio.sync() runs on a thread
     * instead of a remove per row.
     */
    public int deleteByCode(String code, long listId) {
        String cond = "code = ? AND (unit_buy - unit_sold) != 0 AND type='b' AND list_id = " + listId;
        // The code goes in as a bound argument, while listId is concatenated as a number.
        String[] args = new String[]{String.valueOf(code)};
        ContentValues values = new ContentValues();
        values.put("server_status", ServerStatus.PENDING_DELETE);
        if (RestSettings.isSyncEnabled(mContext)) {
            int result = db.update("profit_loss", values, cond, args);
            Thread th = new Thread(new Runnable() {
                public void run() {
                    RestPortfolio restPortfolio = new RestPortfolio(mContext);
                    restPortfolio.sync();
                }
            });
            th.start();

            return result;
        } else {
            return db.delete("profit_loss", cond, args);
        }
    }

    /**
     * Runs the statement as given, with no bind arguments.
     */
    public void execute(String sql) {

        db.execSQL(sql);
    }

    /**
     * Looks up one row by primary key and does not filter on server_status, so a row marked for
     * deletion is still returned.
     */
    public Cursor fetch(long id) {
        return db.query(
                "profit_loss",
                new String[]{
                        "_id", "code", "name", "price_buy", "unit_buy", "fees",
                        "price_current", "date_buy", "type", "remark", "unit_sold",
                        "list_id"
                },
                "_id = ?",
                new String[]{
                        String.valueOf(id)
                },
                null,
                null,
                "name ASC, _id ASC"
        );
    }

    /**
     * Rows from every list, except rows marked PENDING_DELETE, sorted by name.
     */
    public Cursor fetchAll() {
        return db.query("profit_loss",
                new String[]{
                        "_id", "code", "name", "price_buy", "unit_buy", "fees",
                        "price_current", "date_buy", "type", "remark", "unit_sold",
                        "list_id"
                },
                "server_status!=" + ServerStatus.PENDING_DELETE,
                null,
                null,
                null,
                "name ASC, _id ASC");
    }

    /**
     * One row per code: the average buy price weighted by the units still held. Example: 100 held
     * at 1.00 and 200 held at 2.00 give (100 + 400) / 300 = 1.667 and unit_buy 300. The * 1.0
     * forces real division even if the columns hold integers. _id, name and price_current are bare
     * columns, so SQLite takes them from one row of the group.
     */
    public Cursor fetchAverage(long listId) {
        String cond = "(unit_buy - unit_sold) > 0 AND type = 'b' AND list_id = " + listId + " AND server_status!=" + ServerStatus.PENDING_DELETE;

        return db.query("profit_loss",
                new String[]{
                        "_id", "code", "name", "(sum(price_buy * 1.0 * (unit_buy - unit_sold) )/sum(unit_buy - unit_sold)) AS price_buy",
                        "sum(unit_buy - unit_sold) AS unit_buy", "sum(fees) AS fees", "price_current",
                        "list_id"
                },
                cond,
                null,
                "code",
                null,
                "name ASC, _id ASC");
    }

    /**
     * Weights by the full unit_buy of every row, so sold units and sell rows also count, and rows
     * from all lists with the same code are grouped together.
     */
    public Cursor fetchCurrentAverage() {
        return db.query("profit_loss",
                new String[]{
                        "_id", "code", "name", "(sum(price_buy * 1.0*unit_buy)/sum(unit_buy)) AS price_buy",
                        "sum(unit_buy) AS unit_buy", "sum(fees) AS fees", "price_current",
                },
                "server_status!=" + ServerStatus.PENDING_DELETE,
                null,
                "code",
                null,
                "name ASC, _id ASC");
    }

    /**
     * The inner query adds up a cash flow per code: a buy counts as -(units × price) - fees and a
     * sell as units × price - fees. The LEFT JOIN then adds that code's dividend total, with 0
     * when there is none. Example: buy 100 @ 2.00 with fee 5 gives -205; sell 100 @ 2.50 with fee
     * 5 gives 245; dividends of 10 give 50. No list or status filter is applied.
     */
    public Cursor fetchTransactions() {
        String sql = "SELECT *, profit + (CASE WHEN amount IS NULL THEN 0 ELSE amount END) AS profit FROM " +
                "(SELECT *, SUM( CASE type WHEN 'b' THEN unit_buy * -price_buy - fees WHEN 's' THEN unit_buy * price_buy - fees END) AS profit " +
                " FROM profit_loss GROUP BY code ORDER BY date_buy DESC, _id ASC) AS profit_loss LEFT JOIN " +
                "(SELECT code, sum(amount) AS amount FROM dividends GROUP BY code) AS dividends ON dividends.code = profit_loss.code ORDER BY name ";

        return db.rawQuery(sql, null);
    }

    /**
     * Returns a fresh model with id 0 when no row matches, so callers must check the id to spot a
     * miss.
     */
    public PortfolioModel find(long id) {
        PortfolioModel portfolioModel = new PortfolioModel();
        Cursor cursor = db.query("profit_loss", new String[]{"*"}, "_id=" + id, null, null, null, null);
        if (cursor.moveToFirst()) {
            portfolioModel.id = cursor.getLong(cursor.getColumnIndex("_id"));
            portfolioModel.list_id = cursor.getLong(cursor.getColumnIndex("list_id"));
            portfolioModel.code = cursor.getString(cursor.getColumnIndex("code"));
            portfolioModel.name = cursor.getString(cursor.getColumnIndex("name"));
            portfolioModel.price_buy = cursor.getDouble(cursor.getColumnIndex("price_buy"));
            portfolioModel.unit_buy = cursor.getLong(cursor.getColumnIndex("unit_buy"));
            portfolioModel.fees = cursor.getDouble(cursor.getColumnIndex("fees"));
            portfolioModel.price_current = cursor.getDouble(cursor.getColumnIndex("price_current"));
            portfolioModel.unit_sold = cursor.getLong(cursor.getColumnIndex("unit_sold"));
            portfolioModel.date_buy = Helper.StringToDate(cursor.getString(cursor.getColumnIndex("date_buy")));
            portfolioModel.type = cursor.getString(cursor.getColumnIndex("type"));
            portfolioModel.remark = cursor.getString(cursor.getColumnIndex("remark"));

            portfolioModel.server_id = cursor.getLong(cursor.getColumnIndex("server_id"));
            portfolioModel.server_status = cursor.getInt(cursor.getColumnIndex("server_status"));
            // ori_unit_buy, ori_price_buy exist from database version 24
            if (DBHelper.getDatabaseVersion() >= 24) {
                portfolioModel.ori_unit_buy = cursor.getLong(cursor.getColumnIndex("ori_unit_buy"));
                portfolioModel.ori_price_buy = cursor.getDouble(cursor.getColumnIndex("ori_price_buy"));
            }
        }
        cursor.close();

        return portfolioModel;

    }

    /**
     * Copies the first non-empty trade name for the code into that code's dividend rows. The count
     * check returns early when no trade row has a name, because otherwise the subquery would give
     * NULL and wipe the dividend names.
     */
    public void fixTransactionName(String code) {
        // LIMIT 1 limits only the single aggregate row, so total is the full count of matching
        // rows.
        String sql = "SELECT count(*) FROM profit_loss WHERE code = ? AND name != '' AND name IS NOT NULL LIMIT 1";
        Cursor cursor = db.rawQuery(sql, new String[]{
                code
        });
        long total = 0;
        if (cursor.moveToFirst()) {
            total = cursor.getLong(0);
        }
        cursor.close();
        if (total == 0) {
            return;
        }

        sql = "UPDATE dividends SET name = (SELECT name FROM profit_loss WHERE code = ?" +
                " AND name != '' AND name IS NOT NULL LIMIT 1) WHERE code = ? ";

        Log.i("fix", sql);
        db.execSQL(sql, new Object[]{code, code});
    }

    /**
     * Lists codes across all lists that still hold units, plus codes with a row missing its name
     * even if fully sold.
     */
    public Cursor getActiveCodes() {
        String sql = "SELECT DISTINCT code FROM profit_loss " +
                "WHERE (unit_buy - unit_sold > 0 OR name is null OR name = '') " +
                "AND server_status != " + ServerStatus.PENDING_DELETE;

        return db.rawQuery(sql, null);
    }

    /**
     * Lists every code not marked for deletion, including fully sold ones.
     */
    public Cursor getCodes() {
        String sql = "SELECT DISTINCT code FROM profit_loss " +
                "WHERE server_status != " + ServerStatus.PENDING_DELETE;

        return db.rawQuery(sql, null);
    }

    /**
     * Market value from price_current × unit_buy over all rows; sold units are not subtracted, and
     * sell rows add in too.
     */
    public Cursor getCurrent() {
        String sql = "SELECT sum (price_current * 1.0 * unit_buy) AS grandTotal " +
                "FROM profit_loss WHERE server_status!=" + ServerStatus.PENDING_DELETE;

        return db.rawQuery(sql, null);
    }

    /**
     * Net units are buys minus sells for the code. totalProfit adds price_current × (±units) -
     * fees per row. totalInvested is the weighted buy average times net units. Example: buy 100 @
     * 1.00 and buy 100 @ 2.00, then sell 50, gives an average of 1.50 × 150 = 225. totalValue
     * multiplies the sum of price_current over all rows by the net units.
     */
    public Cursor getCurrentGrandTotal(String code) {
        String sql = "SELECT sum( (price_current * 1.0) * (case when type='b' then unit_buy else 0 end - case when type='s' then unit_buy else 0 end) - fees) as totalProfit, " +
                "(sum( case when type='b' then price_buy * 1.0*unit_buy end)/sum( case when type='b' then unit_buy end)) * sum( case when type='b' then unit_buy else 0 end - case when type='s' then unit_buy else 0 end ) AS totalInvested, " +
                "sum (price_current * 1.0) * sum(case when type='b' then unit_buy else 0 end - case when type='s' then unit_buy else 0 end) AS totalValue " +
                "FROM profit_loss WHERE code = ?  " +
                "AND server_status!=" + ServerStatus.PENDING_DELETE;

        return db.rawQuery(sql, new String[]{String.valueOf(code)});
    }

    public Cursor getCurrentInvested() {
        // A CASE without ELSE gives NULL for sell rows, which sum() skips, so the average covers
        // buys only; with no buys the division is by NULL and grandTotal is NULL.
        String sql = "SELECT (sum( case when type='b' then price_buy * 1.0*unit_buy end)/sum( case when type='b' then unit_buy end)) *" +
                "  sum(case when type='b' then unit_buy else 0 end - case when type='s' then unit_buy else 0 end)" +
                "  AS grandTotal " +
                "FROM profit_loss WHERE server_status!=" + ServerStatus.PENDING_DELETE;

        return db.rawQuery(sql, null);
    }

    /**
     * Gives callers the raw handle, which is null before open().
     */
    public SQLiteDatabase getDb() {
        return db;
    }

    /**
     * Covers held buy rows only. grandTotal is unrealized gain minus each row's full fees, and
     * averagePrice is market value per held share, not cost. Example: 100 held with cost 2.00,
     * current 2.50 and fee 5 gives grandTotal 45, totalInvested 205, totalValue 250 and
     * averagePrice 2.50.
     */
    public Cursor getGrandTotal() {
        String sql = "SELECT sum( (price_current * 1.0 - price_buy) * (unit_buy - unit_sold) - fees) as grandTotal, " +
                "sum( price_buy * (unit_buy - unit_sold) + fees) AS totalInvested, " +
                "sum (price_current * 1.0 * (unit_buy - unit_sold)) AS totalValue, " +
                "sum (price_current * 1.0 * (unit_buy - unit_sold)) / sum(unit_buy - unit_sold) AS averagePrice, " +
                "sum (unit_buy - unit_sold) AS totalShares " +
                " FROM profit_loss WHERE unit_buy - unit_sold != 0 AND type = 'b' " +
                " AND server_status != " + ServerStatus.PENDING_DELETE;

        return db.rawQuery(sql, null);
    }

    /**
     * Counts full unit_buy × price_buy + fees for every row, sell rows included.
     */
    public Cursor getInvested() {
        String sql = "SELECT sum( price_buy * 1.0 * unit_buy + fees) AS grandTotal " +
                " FROM profit_loss WHERE server_status!=" + ServerStatus.PENDING_DELETE;

        return db.rawQuery(sql, null);
    }

    /**
     * Adds up the units still held on the code's buy rows in one list; sell rows give NULL through
     * the CASE and are skipped by sum().
     */
    public Long getLeftUnits(String code, long listId) {

        Log.i("ProfitLossDBAdapter", "left " + code);

        String sql =
                "SELECT sum( case when type='b' then unit_buy - unit_sold end) AS unit_left " +
                        "FROM profit_loss WHERE code = ? AND list_id=" + listId + " " +
                        "AND server_status!=" + ServerStatus.PENDING_DELETE;

        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(code)});
        // Stays 0 when no row matches; an empty sum is NULL, which Android's cursor reads as 0.
        Long leftUnits = 0L;
        if (cursor.moveToFirst()) {
            leftUnits = cursor.getLong(0);
        }
        cursor.close();

        return leftUnits;
    }

    /**
     * Opens a separate DBAdapter for this query and closes it before returning. The result is the
     * list's held buy codes joined by commas, or "" when there are none.
     */
    public String getListIdCodes(long listId) {
        DBAdapter dbAdapter = new DBAdapter(mContext);
        dbAdapter.open();

        Cursor mCursor = dbAdapter.rawQuery(
                "SELECT distinct code FROM " + table + " WHERE list_id = " + listId + " " +
                        "AND unit_buy - unit_sold > 0 AND type='b' " +
                        "AND server_status != " + ServerStatus.PENDING_DELETE
        );

        String codes = "";
        if (mCursor.moveToFirst()) {
            do {
                codes = codes + "," + mCursor.getString(0);
            } while (mCursor.moveToNext());

            // Each code was added with a comma in front, so the first character is dropped:
            // ",ABC,XYZ" becomes "ABC,XYZ".
            codes = codes.substring(1);
        }

        mCursor.close();
        dbAdapter.close();

        return codes;
    }

    /**
     * Realized profit is sell proceeds after fees, minus the cost of sold units plus the fees of
     * buy rows, plus dividends. Each CASE turns an empty sum into 0 so one missing part does not
     * make the whole result NULL. Example: proceeds 245, sold cost 205 and dividends 10 give 50.
     */
    public Double getRealizedProfit(long listId) {
        // A list id of zero or less becomes '%', which LIKE matches against every non-null
        // list_id.
        String list_id = listId > 0 ? String.valueOf(listId) : "%";

        String sql = "SELECT " +
                " (SELECT CASE WHEN sum(unit_buy * price_buy - fees) IS NULL THEN 0 ELSE sum(unit_buy * price_buy - fees) END" +
                " FROM profit_loss WHERE type = 's' AND code LIKE '%' AND list_id LIKE '" + list_id + "' " +
                " AND server_status!=" + ServerStatus.PENDING_DELETE + ")" +
                " - (SELECT CASE WHEN sum(unit_sold * price_buy + fees) IS NULL THEN 0 ELSE sum(unit_sold * price_buy + fees) END" +
                " FROM profit_loss WHERE type = 'b' AND code LIKE '%' AND list_id LIKE '" + list_id + "' " +
                " AND server_status!=" + ServerStatus.PENDING_DELETE + " ) " +
                " + (SELECT CASE WHEN sum(amount) IS NULL THEN 0 ELSE sum(amount) END FROM dividends WHERE code LIKE '%'" +
                " AND list_id LIKE '" + list_id + "' AND server_status!=" + ServerStatus.PENDING_DELETE + ")";

        Cursor mCursor = db.rawQuery(sql, null);

        Double profit = 0.0;
        if (mCursor.moveToFirst()) {
            profit = mCursor.getDouble(0);
        }
        mCursor.close();
        return profit;
    }

    /**
     * Adds up cost plus fees of every buy row, whether sold or not.
     */
    public Double getTotalBuy(long listId) {
        String list_id = listId > 0 ? String.valueOf(listId) : "%";

        String sql = "SELECT SUM(unit_buy * price_buy + fees) AS totalBuy FROM profit_loss " +
                " WHERE type = 'b' AND list_id LIKE '" + list_id + "' AND server_status!=" + ServerStatus.PENDING_DELETE;

        Cursor mCursor = db.rawQuery(sql, null);
        Double totalAmount = 0.0;
        if (mCursor.moveToFirst()) {
            totalAmount = mCursor.getDouble(0);
        }
        mCursor.close();
        return totalAmount;
    }

    /**
     * Adds up dividend amounts for the list, or for all lists when listId is not positive.
     */
    public Double getTotalDividend(long listId) {
        String list_id = listId > 0 ? String.valueOf(listId) : "%";

        String sql = "SELECT SUM(amount) AS amount " +
                "FROM dividends " +
                " WHERE list_id LIKE '" + list_id + "' " +
                " AND server_status!=" + ServerStatus.PENDING_DELETE;

        Cursor mCursor = db.rawQuery(sql, null);
        Double totalAmount = 0.0;
        if (mCursor.moveToFirst()) {
            totalAmount = mCursor.getDouble(0);
        }
        mCursor.close();
        return totalAmount;
    }

    /**
     * Adds up sell proceeds after fees; an empty set gives a NULL sum, read back as 0.0.
     */
    public Double getTotalSell(long listId) {
        String list_id = listId > 0 ? String.valueOf(listId) : "%";

        String sql = "SELECT SUM(unit_buy * price_buy - fees) AS totalSold FROM profit_loss " +
                " WHERE type = 's' AND list_id LIKE '" + list_id + "'" +
                " AND server_status!=" + ServerStatus.PENDING_DELETE;

        Cursor mCursor = db.rawQuery(sql, null);
        Double totalAmount = 0.0;
        if (mCursor.moveToFirst()) {
            totalAmount = mCursor.getDouble(0);
        }
        mCursor.close();
        return totalAmount;
    }

    /**
     * Must run before any other method; it returns this so calls can be chained, as in new
     * ProfitLossDBAdapter(ctx).open().
     */
    public ProfitLossDBAdapter open() throws SQLException {
        db = dbHelper.openDatabase();
        return this;
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    /**
     * Makes sure profit_loss_name has a row with id 1, inserting "Portfolio" only when it is
     * missing, so an existing name is never overwritten.
     */
    public void recoverPortfolioName() {
        Cursor cursor = db.rawQuery("SELECT name FROM profit_loss_name WHERE id = 1", null);
        int rows = cursor.getCount();
        cursor.close();
        if (rows == 0) {
            ContentValues values = new ContentValues();
            values.put("name", "Portfolio");
            values.put("id", 1);
            db.insert("profit_loss_name", null, values);
        }
    }

    /**
     * Updates the row with the model's _id. server_id is reloaded from the stored row so the model
     * sent to the server has it. code, list_id and price_current are not written and keep their
     * stored values. The row and the model are marked PENDING_UPDATE even when sync is off.
     */
    public long updateProfile(final PortfolioModel portfolio) {
        ContentValues values = new ContentValues();

        // When the id matches no row, find() returns server_id 0.
        portfolio.server_id = find(portfolio.id).server_id;

        values.put("name", portfolio.name);
        values.put("price_buy", portfolio.price_buy);
        values.put("unit_buy", portfolio.unit_buy);
        values.put("fees", portfolio.fees);

        if (portfolio.date_buy != null) {
            values.put("date_buy", Helper.DateToString(portfolio.date_buy));
        }

        values.put("type", portfolio.type);
        values.put("remark", portfolio.remark);
        values.put("unit_sold", portfolio.unit_sold);

        // ori_unit_buy, ori_price_buy exist from database version 24
        if (DBHelper.getDatabaseVersion() >= 24) {
            values.put("ori_unit_buy", portfolio.ori_unit_buy);
            values.put("ori_price_buy", portfolio.ori_price_buy);
        }

        values.put("server_status", ServerStatus.PENDING_UPDATE);
        portfolio.server_status = ServerStatus.PENDING_UPDATE;

        if (RestSettings.isSyncEnabled(mContext)) {
            // The update runs before the thread starts so that the server call follows the local
            // write.
            long result = db.update("profit_loss", values, "_id=" + portfolio.id, null);
            Thread th = new Thread(new Runnable() {
                public void run() {
                    RestPortfolio restPortfolio = new RestPortfolio(mContext);
                    restPortfolio.portfolioModel = portfolio;
                    restPortfolio.update();
                }
            });

            th.start();
            return result;
        } else {
            return db.update("profit_loss", values, "_id = " + portfolio.id, null);
        }
    }

    /**
     * Sets the price on every row of the code, in every list and of every status, and returns how
     * many rows changed.
     */
    public int updateStocks(String code, Double price) {
        ContentValues values = new ContentValues();
        values.put("price_current", price);

        return db.update("profit_loss", values, "code = ?", new String[]{String.valueOf(code)});
    }

    /**
     * Hard-deletes a list's rows but keeps rows marked PENDING_CREATE. filter must not be null,
     * and "current" limits the delete to rows still holding units. A null or empty code means all
     * codes. Example: clear(3, "", "current") runs DELETE ... WHERE list_id=3 AND server_status !=
     * PENDING_CREATE AND (unit_buy - unit_sold) != 0.
     */
    public void clear(long listId, String code, String filter) {
        String sql_addition = " AND server_status != " + ServerStatus.PENDING_CREATE;
        if (filter.equals("current")) {
            sql_addition += " AND (unit_buy - unit_sold) != 0 ";
        }

        // With no placeholder, an empty argument array is passed so that execSQL gets a matching
        // count.
        Object[] args = new Object[0];
        if (code != null && !code.equals("")) {
            sql_addition += " AND code = ?";
            args = new Object[]{code};
        }

        db.execSQL("DELETE FROM profit_loss WHERE list_id=" + listId + sql_addition, args);
    }

    /**
     * Runs a statement with bind arguments, one per ? in order.
     */
    public void execute(String sql, Object[] args) {
        db.execSQL(sql, args);
    }

    /**
     * The code is bound to LIKE, so a pattern such as '%' matches every code; the list is held buy
     * rows from all lists, with remaining units returned under the alias unit_buy, newest first.
     */
    public Cursor fetchAll(String code) {
        String cond = "code like ? AND type LIKE ? AND unit_buy - unit_sold > 0 " +
                "AND server_status!=" + ServerStatus.PENDING_DELETE;
        return db.query("profit_loss",
                new String[]{"_id", "code", "name", "price_buy", "unit_buy - unit_sold AS unit_buy", "fees",
                        "price_current", "date_buy", "type", "unit_sold",
                        "list_id", "remark"
                },
                cond,
                new String[]{
                        code, "b"
                },
                null,
                null,
                "date_buy DESC, _id ASC");
    }

    /**
     * Both SELECTs of a UNION ALL need the same column count, so dividend rows fill amount into
     * price_buy, date_paid into date_buy and the literal 'dividend' into type, with placeholders
     * elsewhere; column names come from the first SELECT. The code is bound twice, once for each
     * half.
     */
    public Cursor fetchTransactions(String code, long listId) {
        String sql_addition = " AND server_status != " + ServerStatus.PENDING_DELETE;
        // trades and dividends of one code merged into a single list
        String sql = "SELECT * FROM ( SELECT _id, code, name, price_buy, unit_buy, fees, date_buy, type, price_current, unit_sold, list_id FROM profit_loss WHERE code = ? " +
                sql_addition +
                " UNION ALL SELECT _id, code, name, amount, '', '0', date_paid, 'dividend', '0', '0', list_id FROM dividends WHERE code = ? " +
                sql_addition + " ) WHERE list_id = " + listId + " ORDER BY date_buy DESC ";

        return db.rawQuery(sql, new String[]{
                code, code
        });
    }

    /**
     * Same weighted average as fetchAverage(listId) but over all lists, so one code held in two
     * lists forms a single group.
     */
    public Cursor fetchAverage() {
        String cond = "(unit_buy - unit_sold) > 0 AND type = 'b' AND server_status!=" + ServerStatus.PENDING_DELETE;

        return db.query("profit_loss",
                new String[]{
                        "_id", "code", "name", "(sum(price_buy * 1.0 * (unit_buy - unit_sold) )/sum(unit_buy - unit_sold)) AS price_buy",
                        "sum(unit_buy - unit_sold) AS unit_buy", "sum(fees) AS fees", "price_current",
                        "list_id"
                },
                cond,
                null,
                "code",
                null,
                "name ASC, _id ASC");
    }

    /**
     * Held buy rows of one code pattern in one list, with remaining units returned as unit_buy,
     * newest first.
     */
    public Cursor fetchAll(String code, long listId) {
        String cond = "code like ? AND type LIKE 'b' AND unit_buy - unit_sold > 0";
        cond += " AND list_id = " + listId;
        cond += " AND server_status != " + ServerStatus.PENDING_DELETE;
        return db.query("profit_loss",
                new String[]{
                        "_id", "code", "name", "price_buy",
                        "unit_buy - unit_sold AS unit_buy", "fees",
                        "price_current", "date_buy", "type",
                        "unit_sold", "list_id", "remark"
                },
                cond,
                new String[]{
                        code
                }, null, null,
                "date_buy DESC, _id ASC");
    }

    /**
     * Sets price, reference price and name on every row of the code in every list.
     */
    public int updateStocks(String code, Double price, String name, Double ref) {
        ContentValues values = new ContentValues();
        values.put("price_current", price);
        values.put("price_ref", ref);
        values.put("name", name);

        return db.update("profit_loss", values, "code = ?", new String[]{String.valueOf(code)});
    }

    /**
     * List-scoped form of fetchTransactions(): it leaves out rows marked for deletion on both
     * sides, and the dividend subquery compares list_id to the number with LIKE, which matches
     * only an equal value.
     */
    public Cursor fetchTransactions(long listId) {
        Log.i("fetchTransactions", String.valueOf(listId));
        String sql = "SELECT *, profit + (CASE WHEN amount IS NULL THEN 0 ELSE amount END) AS profit FROM " +
                "(SELECT *, SUM( CASE type WHEN 'b' THEN unit_buy * -price_buy - fees WHEN 's' THEN unit_buy * price_buy - fees END) AS profit " +
                " FROM profit_loss WHERE list_id = " + listId +
                " AND server_status != " + ServerStatus.PENDING_DELETE +
                " GROUP BY code ORDER BY date_buy DESC, _id ASC) AS profit_loss LEFT JOIN " +
                "(SELECT code, sum(amount) AS amount FROM dividends WHERE list_id LIKE " + listId +
                " AND server_status != " + ServerStatus.PENDING_DELETE +
                " GROUP BY code) AS dividends ON dividends.code = profit_loss.code WHERE list_id = " + listId + " ORDER BY name ";

        return db.rawQuery(sql, null);
    }

    /**
     * Every row of every type in every list whose code matches the LIKE pattern, including rows
     * marked PENDING_DELETE.
     */
    public Cursor fetchTransactions(String code) {
        return db.query("profit_loss",
                new String[]{
                        "_id", "code", "name", "price_buy", "unit_buy", "fees",
                        "price_current", "date_buy", "type"
                },
                "code like ? ",
                new String[]{
                        code
                },
                null,
                null,
                "date_buy DESC, _id ASC");
    }

    /**
     * Same as getActiveCodes() but restricted to one list.
     */
    public Cursor getActiveCodes(long listId) {
        String sql = "SELECT DISTINCT code FROM profit_loss" +
                " WHERE (unit_buy - unit_sold > 0 OR name is null OR name = '') " +
                " AND server_status != " + ServerStatus.PENDING_DELETE +
                " AND list_id = " + listId;

        return db.rawQuery(sql, null);
    }

    /**
     * Held buy rows of one code in all lists. grandTotal leaves fees out and returns them in their
     * own column, while totalInvested includes them.
     */
    public Cursor getGrandTotal(String code) {
        String sql = "SELECT sum( (price_current * 1.0 - price_buy) * (unit_buy - unit_sold) ) as grandTotal, " +
                "sum(fees) as fees, " +
                "sum( price_buy * 1.0 * (unit_buy - unit_sold) + fees) AS totalInvested, " +
                "sum (price_current * 1.0 * (unit_buy - unit_sold)) AS totalValue, " +
                "sum (price_current * 1.0 * (unit_buy - unit_sold)) / sum(unit_buy - unit_sold) AS averagePrice, " +
                "sum ((unit_buy - unit_sold)) AS totalShares " +
                " FROM profit_loss WHERE code = ?" +
                "  AND server_status != " + ServerStatus.PENDING_DELETE +
                " AND unit_buy - unit_sold != 0 AND type = 'b' ";

        return db.rawQuery(sql, new String[]{String.valueOf(code)});
    }

    /**
     * Held buy rows of one list; unit_buy != unit_sold is the same test as a nonzero remainder.
     * Fees are not in grandTotal or totalInvested and come back separately.
     */
    public Cursor getGrandTotal(long listId) {
        String sql = "SELECT sum( (price_current * 1.0 - price_buy) * (unit_buy - unit_sold)) as grandTotal, " +
                "sum(fees) as fees, " +
                "sum( price_buy * (unit_buy - unit_sold)) AS totalInvested, " +
                "sum (price_current * 1.0 * (unit_buy - unit_sold)) AS totalValue, " +
                "sum (price_current * 1.0 * (unit_buy - unit_sold)) / sum(unit_buy - unit_sold) AS averagePrice, " +
                "sum (unit_buy - unit_sold) AS totalShares" +
                " FROM profit_loss WHERE unit_buy != unit_sold AND type = 'b' " +
                " AND server_status != " + ServerStatus.PENDING_DELETE +
                " AND list_id = " + listId + " ";

        return db.rawQuery(sql, null);
    }

    /**
     * Same columns as getGrandTotal(long), narrowed to a single bound code.
     */
    public Cursor getGrandTotal(String code, long listId) {
        String sql = "SELECT sum( (price_current * 1.0 - price_buy) * (unit_buy - unit_sold)) as grandTotal, " +
                "sum(fees) as fees, " +
                "sum( price_buy * 1.0 * (unit_buy - unit_sold)) AS totalInvested, " +
                "sum (price_current * 1.0 * (unit_buy - unit_sold)) AS totalValue, " +
                "sum (price_current * 1.0 * (unit_buy - unit_sold)) / sum(unit_buy - unit_sold) AS averagePrice, " +
                "sum ((unit_buy - unit_sold)) AS totalShares " +
                " FROM profit_loss WHERE code = ?" +
                " AND unit_buy - unit_sold != 0 AND type = 'b' " +
                " AND server_status != " + ServerStatus.PENDING_DELETE +
                " AND list_id = " + listId + " ";

        return db.rawQuery(sql, new String[]{String.valueOf(code)});
    }

    /**
     * Same three-part formula as getRealizedProfit(long) for one code pattern; the three bound
     * arguments fill the three code placeholders in order.
     */
    public Double getRealizedProfit(String code, long listId) {
        String list_id = listId > 0 ? String.valueOf(listId) : "%";

        String sql = "SELECT " +
                " (SELECT CASE WHEN sum(unit_buy * price_buy - fees) IS NULL THEN 0 ELSE sum(unit_buy * price_buy - fees) END" +
                " FROM profit_loss WHERE type = 's' AND code LIKE ? AND list_id LIKE '" + list_id + "' " +
                " AND server_status!=" + ServerStatus.PENDING_DELETE + ")" +
                " - (SELECT CASE WHEN sum(unit_sold * price_buy + fees) IS NULL THEN 0 ELSE sum(unit_sold * price_buy + fees) END" +
                " FROM profit_loss WHERE type = 'b' AND code LIKE ? AND list_id LIKE '" + list_id + "' " +
                " AND server_status!=" + ServerStatus.PENDING_DELETE + ") " +
                " + (SELECT CASE WHEN sum(amount) IS NULL THEN 0 ELSE sum(amount) END FROM dividends WHERE code LIKE ?" +
                " AND list_id LIKE '" + list_id + "' AND server_status!=" + ServerStatus.PENDING_DELETE + ") ";

        String codeArg = String.valueOf(code);
        Cursor mCursor = db.rawQuery(sql, new String[]{codeArg, codeArg, codeArg});

        Double profit = 0.0;
        if (mCursor.moveToFirst()) {
            profit = mCursor.getDouble(0);
        }
        mCursor.close();
        return profit;
    }

    /**
     * Cost plus fees of the code's buy rows, in one list or in all lists when listId is not
     * positive.
     */
    public Double getTotalBuy(String code, long listId) {
        String list_id = listId > 0 ? String.valueOf(listId) : "%";

        String sql = "SELECT SUM(unit_buy * price_buy + fees) AS totalBuy FROM profit_loss " +
                " WHERE type = 'b' " +
                " AND code = ?" +
                " AND list_id LIKE '" + list_id + "'" +
                " AND server_status!=" + ServerStatus.PENDING_DELETE;

        Cursor mCursor = db.rawQuery(sql, new String[]{String.valueOf(code)});
        Double totalAmount = 0.0;
        if (mCursor.moveToFirst()) {
            totalAmount = mCursor.getDouble(0);
        }
        mCursor.close();
        return totalAmount;
    }

    /**
     * Dividend total for one code, in one list or in all lists when listId is not positive.
     */
    public Double getTotalDividend(String code, long listId) {
        String list_id = listId > 0 ? String.valueOf(listId) : "%";

        String sql = "SELECT SUM(amount) AS amount " +
                " FROM dividends " +
                " WHERE code = ?" +
                " AND list_id LIKE '" + list_id + "' " +
                " AND server_status!=" + ServerStatus.PENDING_DELETE;

        Cursor mCursor = db.rawQuery(sql, new String[]{String.valueOf(code)});
        Double totalAmount = 0.0;
        if (mCursor.moveToFirst()) {
            totalAmount = mCursor.getDouble(0);
        }
        mCursor.close();
        return totalAmount;
    }

    /**
     * Sell proceeds after fees for one code, with the same list-id wildcard rule.
     */
    public Double getTotalSell(String code, long listId) {
        String list_id = listId > 0 ? String.valueOf(listId) : "%";

        String sql = "SELECT SUM(unit_buy * price_buy - fees) AS totalSold FROM profit_loss " +
                " WHERE type = 's' " +
                " AND code = ?" +
                " AND list_id LIKE '" + list_id + "'" +
                " AND server_status!=" + ServerStatus.PENDING_DELETE + " ";

        Cursor mCursor = db.rawQuery(sql, new String[]{String.valueOf(code)});
        Double totalAmount = 0.0;
        if (mCursor.moveToFirst()) {
            totalAmount = mCursor.getDouble(0);
        }
        mCursor.close();
        return totalAmount;
    }
}
