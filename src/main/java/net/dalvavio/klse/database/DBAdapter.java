/*
 * Passes queries, updates, deletes and raw SQL straight through to the shared SQLiteDatabase that
 * DBHelper hands out. db stays null until open() or getReadableDatabase() runs, so one of them
 * must be called first. Both make the same openDatabase call and return this, so calls can be
 * chained. close() leaves the closing to DBHelper instead of closing db directly.
 */
package net.dalvavio.klse.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import net.dalvavio.klse.DBHelper;

public class DBAdapter {
    /**
     * Public, so callers can also use the database directly once it is open.
     */
    public SQLiteDatabase db;
    private Context context;
    private DBHelper dbHelper;

    public DBAdapter(Context ctx)
    {
        this.context = ctx;
        dbHelper = DBHelper.getInstance(ctx);
    }

    public  void clearAll(String tbname) {
        // The table name is concatenated into the SQL, so it must be a literal table name and not
        // user input. VACUUM then reclaims the file space the deleted rows used.
        db.execSQL("DELETE FROM "+tbname);
        db.execSQL("VACUUM");
    }
    public void close()
    {
        dbHelper.closeDatabase();
    }

    public long delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    public void execSQL(String sql){
        db.execSQL(sql);
    }
    public DBAdapter getReadableDatabase() throws SQLException
    {
        this.db = dbHelper.openDatabase();
        return this;
    }
    public DBAdapter open() throws SQLException
    {
        this.db = dbHelper.openDatabase();
        return this;
    }
    public Cursor rawQuery(String sql){
        return db.rawQuery(sql,null);
    }
    public Cursor rawQuery(String sql, String[] selectionArgs){
        return db.rawQuery(sql,selectionArgs);
    }
    public long update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }
}
