/*
 * Manages the app's SQLite database "database.db". onCreate builds the tables at the current
 * schema version and seeds default rows. onUpgrade replays numbered migration steps, one version
 * at a time, for databases that already exist. getInstance hands out one shared helper, and
 * openDatabase/closeDatabase share a reference count so that one writable connection stays open
 * while any caller holds it. getDatabaseVersion feeds the constructor and the version checks in
 * both onCreate and onUpgrade, so raising DATABASE_VERSION changes which schema branches and
 * migration steps run.
 */
package net.dalvavio.klse;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.dalvavio.klse.helper.MyLog;

public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "database.db";
	// update your database version number when ever you change sql statement
	public static final int DATABASE_VERSION = 23;
	public static boolean locked = false;

	/**
	 * Kept from construction so onUpgrade can open the "preference" SharedPreferences file.
	 */
	private Context context;

	/**
	 * Number of callers currently holding the connection from openDatabase. The connection is
	 * opened when the count goes from 0 to 1 and closed when it returns to 0.
	 */
	private int mOpenCounter;

	private static DBHelper mInstance = null;
	/**
	 * Shared connection handed to every openDatabase caller while the counter is above zero.
	 */
	private SQLiteDatabase mDatabase;



	/**
	 * Registers the file name and version with SQLiteOpenHelper. The database is only created or
	 * upgraded on the first getWritableDatabase call, not here.
	 */
	public DBHelper(Context context) {
		super(context, DB_NAME, null, getDatabaseVersion());

		this.context = context;
		MyLog.d("db version", Integer.toString(getDatabaseVersion()));
	}

	/**
	 * Lazily creates one helper for the process; synchronized so that concurrent first calls
	 * cannot create two. The context from the first call is the one kept, and later arguments are
	 * ignored.
	 */
	public static synchronized DBHelper getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new DBHelper(context);
		}
		return mInstance;

	}

	/**
	 * Each call must be matched by one closeDatabase. For example, two opens then one close leave
	 * the counter at 1 and the connection open. The first open goes through mInstance, so
	 * getInstance must have run before this.
	 */
	public synchronized SQLiteDatabase openDatabase() {

		mOpenCounter++;
		// Only the first holder opens the connection; later callers get the same mDatabase handle.
		if (mOpenCounter == 1) {
			// Opening new database
			mDatabase = mInstance.getWritableDatabase();
		}
		return mDatabase;

	}

	/**
	 * Closes the shared connection only when the last holder releases it, so one caller finishing
	 * does not close the handle that others still use.
	 */
	public synchronized void closeDatabase() {
		mOpenCounter--;
		if (mOpenCounter == 0) {
			// Closing database
			mDatabase.close();

		}
	}

	/**
	 * SQLiteOpenHelper calls this only when no database file exists yet, so fresh installs skip
	 * onUpgrade entirely. A schema change made in a new onUpgrade case has to be mirrored here, or
	 * new and upgraded installs end up with different tables.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT NOT NULL, name TEXT not null, description TEXT NOT NULL);");

		// At version 23 this is false, so profit_loss is created without ori_unit_buy and
		// ori_price_buy; upgrade case 24 is what adds those columns.
		if (getDatabaseVersion() >= 24)
			db.execSQL("CREATE TABLE profit_loss (_id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT NOT NULL, name TEXT NOT NULL, price_buy DECIMAL(10,3) NOT NULL, unit_buy INTEGER NOT NULL"
					+ ",  ori_unit_buy INTEGER NOT NULL DEFAULT 0, ori_price_buy DECIMAL(10,3) NOT NULL DEFAULT 0 "
					+ ", price_current DECIMAL(10,3) DEFAULT NULL, fees DECIMAL(10,2) DEFAULT 0, date_buy TEXT DEFAULT '', remark TEXT DEFAULT '', type TEXT default 'b' "
					+ ", unit_sold INTEGER DEFAULT 0, list_id INTEGER NOT NULL DEFAULT 1, price_ref DECIMAL(10,3) DEFAULT NULL "
					+ ", sort_order INTEGER DEFAULT 0 , server_id INTEGER DEFAULT 0, server_status INTEGER DEFAULT 0 );");
		else
			db.execSQL("CREATE TABLE profit_loss (_id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT NOT NULL, name TEXT NOT NULL, price_buy DECIMAL(10,3) NOT NULL, unit_buy INTEGER NOT NULL"
					+ ", price_current DECIMAL(10,3) DEFAULT NULL, fees DECIMAL(10,2) DEFAULT 0, date_buy TEXT DEFAULT '', remark TEXT DEFAULT '', type TEXT default 'b' "
					+ ", unit_sold INTEGER DEFAULT 0, list_id INTEGER NOT NULL DEFAULT 1, price_ref DECIMAL(10,3) DEFAULT NULL "
					+ ", sort_order INTEGER DEFAULT 0 , server_id INTEGER DEFAULT 0, server_status INTEGER DEFAULT 0 );");

		db.execSQL("CREATE TABLE watchlist (_id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT NOT NULL, name TEXT DEFAULT '', type TEXT DEFAULT 'b', description TEXT DEFAULT '', price DECIMAL(10,3) DEFAULT 0"
				+ ", ref_price DECIMAL(10,3) DEFAULT 0 "
				+ ", volume INTEGER DEFAULT 0, volume_buy INTEGER DEFAULT 0, volume_sell INTEGER DEFAULT 0 "
				+ ", price_bid DECIMAL (10,3), price_ask DECIMAL (10,3), list_name TEXT DEFAULT '', list_id INTEGER NOT NULL DEFAULT 1 "
				+ ", sort_order INTEGER DEFAULT 0, remark TEXT DEFAULT '', pin INTEGER DEFAULT 0, server_id INTEGER DEFAULT 0, server_status INTEGER DEFAULT 0 ); ");

		db.execSQL("CREATE TABLE price_alerts (_id INTEGER PRIMARY KEY AUTOINCREMENT ,code TEXT NOT NULL ,price_lower DECIMAL(10,3) DEFAULT 0, price_upper DECIMAL(10,3) DEFAULT 0 "
				+ ",rise_for DECIMAL(10,1) NOT NULL DEFAULT 0, drop_for DECIMAL(10,1) NOT NULL DEFAULT 0, volume INTEGER NOT NULL DEFAULT 0 "
				+ ",status INTEGER DEFAULT 0  , name TEXT NOT NULL DEFAULT '' "
				+ ", time_alerted DATETIME DEFAULT NULL "
				+ ", server_id INTEGER DEFAULT 0, server_status INTEGER DEFAULT 0 "
				+ ", remark TEXT NOT NULL DEFAULT '' );");
		
		// True at version 23, matching upgrade case 23, which adds sort_order to watchlist_name.
		if (getDatabaseVersion() >= 23)
			db.execSQL("CREATE TABLE watchlist_name (_id INTEGER PRIMARY KEY AUTOINCREMENT , name TEXT NOT NULL, sort_order INTEGER NOT NULL DEFAULT 1, server_id INTEGER DEFAULT 0, server_status INTEGER DEFAULT 0 ); ");
		else
			db.execSQL("CREATE TABLE watchlist_name (_id INTEGER PRIMARY KEY AUTOINCREMENT , name TEXT NOT NULL, server_id INTEGER DEFAULT 0, server_status INTEGER DEFAULT 0 ); ");
		
		// Seeds list id 1, the value that watchlist.list_id defaults to, so new watchlist rows
		// belong to an existing list.
		db.execSQL("INSERT INTO watchlist_name (_id, name) VALUES (1, 'Watchlist')");

		db.execSQL("CREATE TABLE dividends (_id INTEGER PRIMARY KEY AUTOINCREMENT , name TEXT NOT NULL DEFAULT '', code TEXT NOT NULL"
				+ ", amount DECIMAL (10,3) NOT NULL DEFAULT 0, date_paid TEXT NOT NULL DEFAULT '' , remark TEXT NOT NULL DEFAULT ''"
				+ ", list_id INTEGER NOT NULL DEFAULT 1 "
				+ ", sort_order INTEGER DEFAULT 0 , server_id INTEGER DEFAULT 0, server_status INTEGER DEFAULT 0 );");

		// This table's key column is id, not _id as in the other tables.
		db.execSQL("CREATE TABLE profit_loss_name (id INTEGER PRIMARY KEY AUTOINCREMENT , name TEXT NOT NULL "
				+ ", cash_value DECIMAL(13,3) NOT NULL DEFAULT 0"
				+ ", sort_order INTEGER DEFAULT 0 , server_id INTEGER DEFAULT 0, server_status INTEGER DEFAULT 0 ); ");
		// Seeds portfolio id 1, which matches the list_id default of profit_loss and dividends and
		// the portfolio_id default of fee_settings.
		db.execSQL("INSERT INTO profit_loss_name (id, name) VALUES (1, 'Portfolio') ");
		
		db.execSQL("CREATE TABLE fee_settings (id INTEGER PRIMARY KEY AUTOINCREMENT , portfolio_id INTEGER NOT NULL DEFAULT 1"
				+ ", brokerage_percent DECIMAL(6,3) NOT NULL DEFAULT 0.42, brokerage_min DECIMAL(6,3) NOT NULL DEFAULT 12"
				+ ", clearing_percent DECIMAL(6,3) NOT NULL DEFAULT 0.03, clearing_cap DECIMAL(6,3) NOT NULL DEFAULT 200"
				+ ", stampduty_rate DECIMAL(6,3) NOT NULL DEFAULT 1 , stampduty_cap DECIMAL(6,3) NOT NULL DEFAULT 200 "
				+ ", gst_percent DECIMAL(6,3) NOT NULL DEFAULT 6 , server_id INTEGER DEFAULT 0, server_status INTEGER DEFAULT 0 ); ");
		// One fee row for portfolio 1; every other column takes its DEFAULT, e.g.
		// brokerage_percent 0.42 and brokerage_min 12.
		db.execSQL("INSERT INTO fee_settings (portfolio_id) VALUES (1)");

	}

	/**
	 * Migrations are cumulative: case i turns a version i-1 schema into version i. The cases must
	 * therefore run in order, and each one assumes that all earlier cases have already run.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		int i;
		// Starts at the first version after the stored one. For example, upgrading from 20 to 23
		// runs cases 21, 22 and 23 and skips everything already applied.
		oldVersion++;
		String preference = "preference";
		// Logs the stored version as it was, undoing the increment above.
		MyLog.d("dbverison", Integer.toString(oldVersion - 1));
		SharedPreferences settings = context.getSharedPreferences(preference,
				Context.MODE_PRIVATE);

		// Bounded by getDatabaseVersion rather than newVersion. A version with no matching case,
		// such as 1, changes nothing.
		for (i = oldVersion; i <= getDatabaseVersion(); i++) {
			switch (i) {
			case 2:
				// Any existing profit_loss rows are lost; the table comes back with two-decimal
				// prices.
				db.execSQL("DROP TABLE IF EXISTS profit_loss");
				db.execSQL("CREATE TABLE profit_loss (_id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT NOT NULL, name TEXT NOT NULL, price_buy DECIMAL(10,2) NOT NULL, unit_buy INTEGER NOT NULL,price_current DECIMAL(10,2) DEFAULT NULL);");
				break;

			case 3:
				db.execSQL("ALTER TABLE profit_loss ADD fees DECIMAL(10,2) DEFAULT 0");
				break;

			case 4: {

				db.execSQL("CREATE TABLE watchlist (_id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT NOT NULL, name TEXT DEFAULT '', description TEXT DEFAULT '', price DECIMAL(10,3) DEFAULT 0"
						+ ", ref_price DECIMAL(10,3) DEFAULT 0 , volume INTEGER DEFAULT 0, sort_order INTEGER DEFAULT 0 );");

				// retrieve watchlist and migrate to database
				String str = settings.getString("watch_list", "");
				// An empty or absent preference means there is nothing to migrate, so the
				// preference is left alone and no reload is flagged.
				if (!str.equals("")) {
					// The preference holds comma-separated codes. For example, "A,B" yields two
					// watchlist rows with only code set and every other column at its default.
					String[] strArr = str.split(",");

					for (int j = 0; j < strArr.length; j++) {
						MyLog.d("watchlist", strArr[j]);
						ContentValues cv = new ContentValues();
						cv.put("code", strArr[j]);

						db.insert("watchlist", null, cv);

					}// end for

					// delete unwanted save data
					SharedPreferences.Editor editor = settings.edit();
					// Removed after all the inserts, so the database becomes the only copy of the
					// list.
					editor.remove("watch_list"); // delete
					editor.commit();

					// Tells the watchlist screen to reload, because rows were added outside it.
					WatchlistFragment.reloadNeeded = true;
				}

			}// end watchlist block

				break;

			// IF NOT EXISTS lets this step go through even when price_alerts is already present.
			case 5:
				// add in new table for price alerts
				db.execSQL("CREATE TABLE if not exists price_alerts (_id INTEGER PRIMARY KEY AUTOINCREMENT ,code TEXT NOT NULL ,price_lower DECIMAL(10,3) DEFAULT 0, price_upper DECIMAL(10,3) DEFAULT 0 ,status INTEGER DEFAULT 0  );");

				// add column
				try {
					// Each ALTER is wrapped on its own and its error is swallowed, so a column
					// that already exists does not stop the steps that follow.
					db.execSQL("ALTER TABLE profit_loss ADD date_buy TEXT DEFAULT ''");
				} catch (Exception e) {

				}
				try {
					db.execSQL("ALTER TABLE profit_loss ADD remark TEXT DEFAULT ''");
				} catch (Exception e) {

				}

				try {
					db.execSQL("ALTER TABLE watchlist ADD remark TEXT DEFAULT ''");
				} catch (Exception e) {

				}

				// rebuild profit_loss keeping only the listed columns
				db.execSQL("ALTER TABLE profit_loss RENAME TO profit_loss_temp");
				// profit_loss is rebuilt by rename, create, copy and drop. Prices widen to three
				// decimals, and _id values are copied so that existing row ids stay the same.
				db.execSQL("CREATE TABLE profit_loss (_id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT NOT NULL, name TEXT NOT NULL, price_buy DECIMAL(10,3) NOT NULL, unit_buy INTEGER NOT NULL, price_current DECIMAL(10,3) DEFAULT NULL"
						+ ", fees DECIMAL(10,2) DEFAULT 0, date_buy TEXT DEFAULT '', remark TEXT DEFAULT '' );");
				// The SELECT reads date_buy and remark, so the ALTERs above must run first for the
				// copy to succeed.
				db.execSQL("INSERT INTO profit_loss(_id, code, name, price_buy, unit_buy, price_current, fees, date_buy, remark) SELECT _id, code, name, price_buy, unit_buy, price_current, fees, date_buy, remark FROM profit_loss_temp");
				db.execSQL("DROP TABLE profit_loss_temp");

				break;

			case 6:
				db.execSQL("ALTER TABLE profit_loss ADD type TEXT DEFAULT 'b'");
				break;

			case 7:
				db.execSQL("ALTER TABLE watchlist ADD volume_buy INTEGER DEFAULT 0");
				db.execSQL("ALTER TABLE watchlist ADD volume_sell INTEGER DEFAULT 0");
				break;

			case 8:
				db.execSQL("ALTER TABLE watchlist ADD price_bid DECIMAL(10,3) DEFAULT 0");
				db.execSQL("ALTER TABLE watchlist ADD price_ask DECIMAL(10,3) DEFAULT 0");
				db.execSQL("ALTER TABLE watchlist ADD list_name TEXT DEFAULT ''");
				break;

			case 9:
				db.execSQL("ALTER TABLE profit_loss ADD unit_sold INTEGER DEFAULT 0 ");
				break;

			case 10:
				// watchlist
				db.execSQL("CREATE TABLE watchlist_name (_id INTEGER PRIMARY KEY AUTOINCREMENT , name TEXT NOT NULL); ");
				db.execSQL("INSERT INTO watchlist_name (_id, name) VALUES (1, 'Watchlist')");
				// NOT NULL with a default lets SQLite add the column to a non-empty table; the
				// UPDATE then puts every existing row into list 1.
				db.execSQL("ALTER TABLE watchlist ADD list_id INTEGER NOT NULL DEFAULT 1");
				db.execSQL("UPDATE watchlist SET list_id = 1 WHERE 1=1");

				break;

			case 11:
				db.execSQL("CREATE TABLE dividends (_id INTEGER PRIMARY KEY AUTOINCREMENT , name TEXT NOT NULL DEFAULT '', code TEXT NOT NULL, amount DECIMAL (10,3) NOT NULL DEFAULT 0, date_paid TEXT NOT NULL DEFAULT '' , remark TEXT NOT NULL DEFAULT '' );  ");

				break;

			case 12:
				// Mirrors case 10 for portfolios: the seeded portfolio 1 matches the new list_id
				// default.
				db.execSQL("ALTER TABLE profit_loss ADD list_id INTEGER NOT NULL DEFAULT 1");
				db.execSQL("ALTER TABLE dividends ADD list_id INTEGER NOT NULL DEFAULT 1");
				db.execSQL("CREATE TABLE profit_loss_name (id INTEGER PRIMARY KEY AUTOINCREMENT , name TEXT NOT NULL); ");
				db.execSQL("INSERT INTO profit_loss_name (id, name) VALUES (1, 'Portfolio') ");

				break;

			case 13:
				db.execSQL("ALTER TABLE profit_loss ADD price_ref DECIMAL (10,3) DEFAULT NULL");
				break;

			case 14:
				// server_id and server_status are added table by table: watchlist and
				// watchlist_name here, profit_loss and dividends in 15, profit_loss_name in 16,
				// price_alerts in 19.
				db.execSQL("ALTER TABLE watchlist ADD server_id INTEGER NOT NULL DEFAULT 0");
				db.execSQL("ALTER TABLE watchlist ADD server_status INTEGER NOT NULL DEFAULT 0");
				db.execSQL("ALTER TABLE watchlist_name ADD server_id INTEGER NOT NULL DEFAULT 0");
				db.execSQL("ALTER TABLE watchlist_name ADD server_status INTEGER NOT NULL DEFAULT 0");
				break;

			case 15:
				db.execSQL("ALTER TABLE profit_loss ADD server_id INTEGER NOT NULL DEFAULT 0");
				db.execSQL("ALTER TABLE profit_loss ADD server_status INTEGER NOT NULL DEFAULT 0");
				db.execSQL("ALTER TABLE dividends ADD server_id INTEGER NOT NULL DEFAULT 0");
				db.execSQL("ALTER TABLE dividends ADD server_status INTEGER NOT NULL DEFAULT 0");
				break;

			case 16:

				// Errors are printed and skipped. If the first ALTER fails, the second one in this
				// block is not attempted.
				try {
					db.execSQL("ALTER TABLE profit_loss_name ADD server_id INTEGER NOT NULL DEFAULT 0");
					db.execSQL("ALTER TABLE profit_loss_name ADD server_status INTEGER NOT NULL DEFAULT 0");
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 17:
				try {

					// Added as INTEGER here; case 22 rebuilds the table so that rise_for and
					// drop_for become DECIMAL(10,1).
					db.execSQL("ALTER TABLE price_alerts ADD rise_for INTEGER NOT NULL DEFAULT 0");
					db.execSQL("ALTER TABLE price_alerts ADD drop_for INTEGER NOT NULL DEFAULT 0");
					db.execSQL("ALTER TABLE price_alerts ADD volume INTEGER NOT NULL DEFAULT 0");

				} catch (Exception e) {

					e.printStackTrace();
				}

				break;

			case 18:
				// IF NOT EXISTS tolerates an existing fee_settings table; the columns match
				// onCreate's definition.
				db.execSQL("CREATE TABLE IF NOT EXISTS fee_settings (id INTEGER PRIMARY KEY AUTOINCREMENT , portfolio_id INTEGER NOT NULL DEFAULT 1"
						+ ", brokerage_percent DECIMAL(6,3) NOT NULL DEFAULT 0.42, brokerage_min DECIMAL(6,3) NOT NULL DEFAULT 12"
						+ ", clearing_percent DECIMAL(6,3) NOT NULL DEFAULT 0.03, clearing_cap DECIMAL(6,3) NOT NULL DEFAULT 200"
						+ ", stampduty_rate DECIMAL(6,3) NOT NULL DEFAULT 1 , stampduty_cap DECIMAL(6,3) NOT NULL DEFAULT 200 "
						+ ", gst_percent DECIMAL(6,3) NOT NULL DEFAULT 6 , server_id INTEGER DEFAULT 0, server_status INTEGER DEFAULT 0 ); ");
			
				try {
					// Brings profit_loss_name in line with onCreate's cash_value column.
					db.execSQL("ALTER TABLE profit_loss_name ADD cash_value DECIMAL(13,3) NOT NULL DEFAULT 0 ");
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				break;

			case 19 :
				//price alerts
				db.execSQL("ALTER TABLE price_alerts ADD server_id INTEGER NOT NULL DEFAULT 0");
				db.execSQL("ALTER TABLE price_alerts ADD server_status INTEGER NOT NULL DEFAULT 0");
				db.execSQL("ALTER TABLE price_alerts ADD name TEXT NOT NULL DEFAULT '' ");
				db.execSQL("ALTER TABLE price_alerts ADD time_alerted DATETIME DEFAULT NULL");
				break;
			case 20 :
				//add in remark in price alert
				db.execSQL("ALTER TABLE price_alerts ADD remark TEXT NOT NULL DEFAULT ''");
				break;
				
			case 21 :
				//add in pin in watchlist
				db.execSQL("ALTER TABLE watchlist ADD pin INTEGER NOT NULL DEFAULT 0");
				break;
			
			case 22 : 
				// Same rename, create, copy and drop rebuild as case 5, since SQLite's ALTER TABLE
				// cannot change a column's type. All thirteen columns, including _id, are copied
				// across.
				db.execSQL("ALTER TABLE price_alerts RENAME TO price_alerts_temp");
				db.execSQL("CREATE TABLE price_alerts (_id INTEGER PRIMARY KEY AUTOINCREMENT ,code TEXT NOT NULL ,price_lower DECIMAL(10,3) DEFAULT 0, price_upper DECIMAL(10,3) DEFAULT 0 "
						+ ",rise_for DECIMAL(10,1) NOT NULL DEFAULT 0, drop_for DECIMAL(10,1) NOT NULL DEFAULT 0, volume INTEGER NOT NULL DEFAULT 0 "
						+ ",status INTEGER DEFAULT 0  , name TEXT NOT NULL DEFAULT '' "
						+ ", time_alerted DATETIME DEFAULT NULL "
						+ ", server_id INTEGER DEFAULT 0, server_status INTEGER DEFAULT 0 "
						+ ", remark TEXT NOT NULL DEFAULT '' );");
				db.execSQL("INSERT INTO price_alerts (_id,code,price_lower,price_upper,rise_for,drop_for,volume,status,name,time_alerted,server_id,server_status,remark) "
						+ "SELECT _id,code,price_lower,price_upper,rise_for,drop_for,volume,status,name,time_alerted,server_id,server_status,remark FROM price_alerts_temp");
				db.execSQL("DROP TABLE price_alerts_temp");
				
				break;
		    case 23:
		    	// Brings upgraded databases in line with the watchlist_name definition that
		    	// onCreate uses at version 23 or later.
		    	db.execSQL("ALTER TABLE watchlist_name ADD sort_order INTEGER NOT NULL DEFAULT 1");
				break;
			// Reached only when getDatabaseVersion returns 24 or more; it adds the columns that
			// onCreate's >= 24 branch creates directly.
			case 24 :
				db.execSQL("ALTER TABLE profit_loss ADD ori_unit_buy INTEGER NOT NULL DEFAULT 0");
				db.execSQL("ALTER TABLE profit_loss ADD ori_price_buy DECIMAL(10,3) NOT NULL DEFAULT 0 ");
				
				break;
			// Reached only at version 25 or more. The table ends with the second definition, which
			// includes before_id and after_id.
			case 25 :
				db.execSQL("CREATE TABLE portfolio_adjustments ( id INTEGER PRIMARY KEY AUTOINCREMENT"
						+ 	", type TEXT NOT NULL DEFAULT ''"
						+ 	", ratio_from INTEGER NOT NULL DEFAULT 0"
						+ 	", ratio_to INTEGER NOT NULL DEFAULT 0"
						+ 	", offer_price DECIMAL(6,3) NOT NULL DEFAULT 0);");						
				db.execSQL("DROP TABLE IF EXISTS portfolio_adjustments");
				db.execSQL("CREATE TABLE portfolio_adjustments ( id INTEGER PRIMARY KEY AUTOINCREMENT"
						+ 	", type TEXT NOT NULL DEFAULT ''"
						+ 	", ratio_from INTEGER NOT NULL DEFAULT 0"
						+ 	", ratio_to INTEGER NOT NULL DEFAULT 0"
						+ 	", offer_price DECIMAL(6,3) NOT NULL DEFAULT 0"
						+ ", before_id INTEGER NOT NULL DEFAULT 0, after_id INTEGER NOT NULL DEFAULT 0) ");
				db.execSQL("ALTER TABLE profit_loss ADD is_adjusted INTEGER NOT NULL DEFAULT 0");
				break;
			}

		}// end for
	}

	/**
	 * Single source of the schema version for the constructor, onCreate and onUpgrade.
	 */
	public static int getDatabaseVersion() {
		return DATABASE_VERSION;
	}

}
