package net.dalvavio.klse;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import net.dalvavio.klse.database.DBAdapter;

/**
 * The stocks the user has looked at (table "history": _id, code, name, description), newest
 * last. Call open() first and close() when done.
 */
public class HistoryDBAdapter extends DBAdapter {

    public static final String DATABASE_TABLE = "history";
    public static final String KEY_ROWID = "_id";
    public static final String KEY_CODE = "code";
    public static final String KEY_NAME = "name";
    public static final String KEY_DESCRIPTION = "description";

    public HistoryDBAdapter(Context ctx) {
        super(ctx);
    }

    public long createHistory(String code, String name, String description) {
        ContentValues values = new ContentValues();
        values.put(KEY_CODE, code == null ? "" : code);
        values.put(KEY_NAME, name == null ? "" : name);
        values.put(KEY_DESCRIPTION, description == null ? "" : description);
        return db.insert(DATABASE_TABLE, null, values);
    }

    public int deleteHistory(String code) {
        return db.delete(DATABASE_TABLE, KEY_CODE + " = ?", new String[]{code == null ? "" : code});
    }

    /** Every row, most recent first: columns _id, code, name, description. */
    public Cursor fetchAll() {
        return db.query(DATABASE_TABLE, new String[]{KEY_ROWID, KEY_CODE, KEY_NAME, KEY_DESCRIPTION},
                null, null, null, null, KEY_ROWID + " DESC");
    }

    public void clearAll() {
        db.delete(DATABASE_TABLE, null, null);
    }
}
