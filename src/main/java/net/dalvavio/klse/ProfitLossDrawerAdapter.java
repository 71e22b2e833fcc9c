/*
 * Feeds a navigation drawer list with one header row followed by one row per portfolio name read
 * from the local portfolio-name table. getPortfolios returns that local list at once and, when
 * sync is enabled, starts a thread that replaces the local table with the server's list and then
 * reloads entries on the UI thread. getView binds each row, and for portfolio rows it sums
 * open-position profit or loss from profit_loss. The header's icon opens promptValue, which
 * creates or renames a portfolio, reloads entries and may retitle the fragment's activity.
 * mItemSelected marks which position is highlighted.
 */
package net.dalvavio.klse;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.dalvavio.klse.database.DBAdapter;
import net.dalvavio.klse.database.PortfolioNameDbAdapter;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.model.PortfolioDrawer;
import net.dalvavio.klse.model.PortfolioNameModel;
import net.dalvavio.klse.rest.PortfolioName;
import net.dalvavio.klse.rest.RestSettings;
import net.dalvavio.klse.rest.ServerStatus;

public class ProfitLossDrawerAdapter extends BaseAdapter implements View.OnClickListener {
	/**
	 * Backing rows for the list; replaced as a whole by reloads and the sync thread, and getCount
	 * treats null as empty.
	 */
	List<PortfolioDrawer> entries = new ArrayList<PortfolioDrawer>();
	/**
	 * Highlighted position; -1 matches no position, so no row is highlighted until one is set.
	 */
	private int mItemSelected = -1;
	/**
	 * Activity used for database adapters, inflation, resources, dialogs and runOnUiThread.
	 */
	AppCompatActivity context;

	/**
	 * Cached child views stored as a row's tag; summary rows fill only textView1 and divider, and
	 * valueProfitColors keeps the layout's default colors so a zero value can restore them.
	 */
	static class ViewHolder {
		TextView textView1;
		View divider;
		ImageView imageView1;
		View viewSummary;
		TextView valueProfit;
		ColorStateList valueProfitColors;
		View viewCash;
		TextView valueCash;
	}

	/**
	 * Loads rows from the database and may start a background sync that later replaces them.
	 */
	public ProfitLossDrawerAdapter(AppCompatActivity ctx) {
		context = ctx;

		entries = getPortfolios();
	}

	/**
	 * Uses the given list object as the backing list.
	 */
	public ProfitLossDrawerAdapter(AppCompatActivity ctx, List<PortfolioDrawer> list) {
		context = ctx;
		entries = list;
	}

	/**
	 * Builds a fresh list with the header first, so position 0 is the header whenever this list is
	 * in use; portfolio rows copy id, name and cash value.
	 */
	final List<PortfolioDrawer> getPortfolioDb() {
		List<PortfolioDrawer> drawer = new ArrayList<PortfolioDrawer>();

        PortfolioDrawer item = new PortfolioDrawer();
        item.name = "My Portfolios";
        item.type = PortfolioDrawer.TYPE_HEADER;
        item.ImageResource = R.drawable.ic_action_settings;
        drawer.add(item);

        PortfolioNameDbAdapter db = new PortfolioNameDbAdapter(context);
        db.open();
        List<PortfolioNameModel> list = db.getList();
        for (PortfolioNameModel model : list) {
        	item = new PortfolioDrawer();
        	item.id = model.id;
        	item.name = model.name;
            item.cash_value = model.cash_value;
			drawer.add(item);
        }
        db.close();

		return drawer;
	}

	public int getCount() {
		if (entries == null) {
			return 0;
		}
		return entries.size();
	}

	public Object getItem(int position) {
		return entries.get(position);
	}

	/**
	 * Positions double as ids.
	 */
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Three types keep recycled views apart: header 0, summary 1, all others 2, so a summary
		// view, whose holder lacks the icon and value views, is never passed back as convertView
		// for another row type.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		int type = entries.get(position).type;
		if (type == PortfolioDrawer.TYPE_HEADER) {
			return 0;
		} else if (type == PortfolioDrawer.TYPE_SUMMARY) {
			return 1;
		}
		return 2;
	}

	public int getItemSelected() {
		return mItemSelected;
	}

	public List<PortfolioDrawer> getList() {
		return entries;
	}

	/**
	 * The caller gets the local rows immediately; any server result arrives later through entries
	 * and notifyDataSetChanged.
	 */
	public List<PortfolioDrawer> getPortfolios() {
		List<PortfolioDrawer> drawer = getPortfolioDb();

		if (RestSettings.isSyncEnabled(context)) {
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					PortfolioName rest = new PortfolioName(context);

					List<PortfolioNameModel> models = rest.getList();
					// No server data leaves the local table untouched.
					if (models == null || models.size() == 0) {
						context.runOnUiThread(new Runnable() {
							@Override
							public void run() {
							}
						});

						return;
					}

					PortfolioNameDbAdapter portfolioNameDbAdapter = new PortfolioNameDbAdapter(context);
					portfolioNameDbAdapter.open();
					// Clearing first makes the local table hold exactly the server's names, each
					// marked CREATED before insert.
					portfolioNameDbAdapter.clearAll();

					for (PortfolioNameModel model : models) {
						model.server_status = ServerStatus.CREATED;
						portfolioNameDbAdapter.add(model);
					}
					portfolioNameDbAdapter.recoverPortfolioName();
					portfolioNameDbAdapter.close();

					context.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Reassigned on the UI thread because the list reads entries there.
							entries = getPortfolioDb();
							notifyDataSetChanged();
						}
					});
				}
			});
			thread.start();
		}

		return drawer;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		// A null list or an out-of-range position returns convertView unchanged.
		if (entries == null) {
			return v;
		}

		PortfolioDrawer drawer = null;
		try {
			drawer = entries.get(position);
		} catch (IndexOutOfBoundsException e) {
			return v;
		}

		// Summary rows are inflated fresh on every call; unless the row's id is the fragment's
		// current list_id, an empty View is returned instead, so only that portfolio's summary
		// shows.
		if (drawer.type == PortfolioDrawer.TYPE_SUMMARY) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.profit_loss_drawer_summary, null);
			ViewHolder holder = new ViewHolder();
			holder.textView1 = (TextView) v.findViewById(R.id.text);
			holder.divider = v.findViewById(R.id.divider);
			v.setTag(holder);

			if (drawer.id != ProfitLossFragment.list_id) {
				v = new View(context);
			}

			return v;
		} else if (v == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.profit_loss_drawer, null);
			ViewHolder holder = new ViewHolder();
			holder.textView1 = (TextView) v.findViewById(R.id.text);
			holder.imageView1 = (ImageView) v.findViewById(R.id.icon);
			holder.divider = v.findViewById(R.id.divider);
			holder.viewSummary = v.findViewById(R.id.seq1c1);
			holder.valueProfit = (TextView) v.findViewById(R.id.seq1c1r2);
			holder.valueProfitColors = holder.valueProfit.getTextColors();
			holder.viewCash = v.findViewById(R.id.seq2c1);
			holder.valueCash = (TextView) v.findViewById(R.id.seq2c1r1);
			v.setTag(holder);
		}

		ViewHolder holder = (ViewHolder) v.getTag();

		// clean up
		holder.textView1.setText("");
		holder.imageView1.setImageResource(android.R.color.transparent);
		holder.divider.setVisibility(View.GONE);

		// set text
		holder.textView1.setText(drawer.name);
		v.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        holder.valueCash.setText(Helper.formatCurrency(drawer.cash_value));

		// Profit and cash panels appear only on the row for the portfolio now shown by the
		// fragment.
		if (drawer.id == ProfitLossFragment.list_id) {
			holder.viewSummary.setVisibility(View.VISIBLE);
			holder.viewCash.setVisibility(View.VISIBLE);
		} else {
			holder.viewSummary.setVisibility(View.GONE);
			holder.viewCash.setVisibility(View.GONE);
		}


		if (drawer.type == PortfolioDrawer.TYPE_HEADER) {
			// set divider height
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.divider.getLayoutParams();
			// Layout params are in pixels, so this is a 6 px divider.
			params.height = 6;
			holder.divider.setVisibility(View.VISIBLE);
			v.setClickable(false);
			holder.textView1.setTextSize(14);

			// set layout
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.textView1.getLayoutParams();
			// The header alone is aligned to the bottom and shrunk; its own view type keeps these
			// changes off portfolio rows.
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			holder.textView1.setLayoutParams(layoutParams);

			holder.textView1.setTextColor(context.getResources().getColor(android.R.color.darker_gray));

			holder.imageView1.setClickable(true);
			holder.imageView1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty inputText puts promptValue in create mode.
					promptValue("Give it a name", "");
				}
			});
		} else {
			if (position == getItemSelected()) {
				v.setBackgroundColor(Color.parseColor("#202020"));
			} else {
				v.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
			}

			// profit/loss of the open positions in this portfolio
			double value = 0;

			Date d = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

			DBAdapter db = new DBAdapter(context);
			db.open();
			final SQLiteDatabase con = db.db;
			// Sums (current price − reference price) × units still held over open buy rows of this
			// portfolio, using price_buy instead of price_ref for rows bought today, rounded to 2
			// places. Example: current 2.50, ref 2.30, bought 1000, sold 400 gives 0.20 × 600 =
			// 120.00.
			String query = "SELECT round(sum( (price_current - price_ref) * (unit_buy - unit_sold) ), 2) FROM (" +
				"  SELECT price_current, price_ref, unit_buy, unit_sold " +
				"FROM profit_loss " +
				"WHERE type='b' AND unit_buy - unit_sold != 0 AND date_buy != ? AND list_id = " + drawer.id +
				" UNION ALL " +
				"SELECT price_current, price_buy, unit_buy, unit_sold " +
				"FROM profit_loss WHERE type='b' AND unit_buy - unit_sold != 0 AND date_buy = ? AND list_id = " + drawer.id +
				" )";

			// Both placeholders receive today's date as yyyy-MM-dd, matching the two halves of the
			// union.
			final Cursor cur = con.rawQuery(query, new String[] {sdf.format(d), sdf.format(d)});

			Log.i(getClass().getName(), sdf.format(d));

			if (cur.moveToFirst()) {
				value = cur.getDouble(0);
			}
			cur.close();
			db.close();

			holder.valueProfit.setText(Helper.signedNumber(value));
			// Positive values show green and negative red; zero restores the saved default colors.
			if (value > 0) {
				holder.valueProfit.setTextColor(context.getResources().getColor(R.color.holo_green));
			} else if (value < 0) {
				holder.valueProfit.setTextColor(context.getResources().getColor(R.color.holo_red_dark));
			} else {
				holder.valueProfit.setTextColor(holder.valueProfitColors);
			}
		}

		// Zero means no icon; among the rows built here only the header sets one.
		int res = drawer.ImageResource;
		if (res != 0) {
			holder.imageView1.setImageResource(res);
		}

		return v;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int pos) {
		// Rows past the end, null rows and rows with id -1 cannot be selected.
		return (entries != null && entries.size() > pos && entries.get(pos) != null && entries.get(pos).id != -1);
	}

	@Override
	public void onClick(View v) {
		Stock s = (Stock) v.getTag();
		Log.i("test", "Clicked");
		notifyDataSetChanged();
	}

	private void showDialog(Stock s) {
	}

	/**
	 * Create mode when inputText is empty; otherwise inputText is the existing name to rename and
	 * also fills the box.
	 */
	public void promptValue(String title, final String inputText) {
		promptValue(title, inputText, inputText);
	}

	/**
	 * As promptValue(title, inputText), with the box prefilled with typed; a too-long name reopens
	 * the dialog this way, so it keeps creating (or renaming inputText) with the typed text shown.
	 */
	public void promptValue(String title, final String inputText, String typed) {
		final String message = title;
		final Context mContext = context;

		AlertDialog.Builder alert = new AlertDialog.Builder(mContext);

		// In create mode, 15 or more stored names shows a toast and returns without opening the
		// dialog.
		if (inputText.equals("")) {
			DBAdapter db = new DBAdapter(mContext);
			db.open();
			Cursor count = db.rawQuery("SELECT name FROM profit_loss_name");
			int rows = count.getCount();
			count.close();
			if (rows >= 15) {
				Toast.makeText(mContext, "You have max 15 reached.", Toast.LENGTH_SHORT).show();
				db.close();
				return;
			}
			db.close();
		}

		alert.setTitle(title);
		final EditText input = new EditText(mContext);
		if (!typed.equals("")) {
			input.setText(typed);
		}
		// Places the cursor after any prefilled text.
		input.setSelection(input.getText().length());
		input.setSingleLine();
		input.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		alert.setView(input);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				String name = input.getText().toString().trim();
				// The name is trimmed before checking. An empty name just closes the dialog. A
				// name over 20 characters reopens the dialog (same create or rename) with the
				// typed text so it can be edited.
				if (name.equals("")) {
					Toast.makeText(mContext, "Empty name", Toast.LENGTH_SHORT).show();
					return;
				} else if (name.length() > 20) {
					Toast.makeText(mContext, "Max 20 characters allowed (yours: " + name.length() + ")", Toast.LENGTH_SHORT).show();
					promptValue(message, inputText, input.getText().toString());
					return;
				}

				DBAdapter db = new DBAdapter(mContext);
				db.open();

				// Exact-match lookup of the trimmed name; any match stops with a toast and changes
				// nothing.
				Cursor count = db.rawQuery("SELECT name FROM profit_loss_name WHERE name = ?", new String[] { name });
				int countNum = count.getCount();
				count.close();
				db.close();

				if (countNum > 0) {
					Toast.makeText(mContext, name + "\" already exists", Toast.LENGTH_SHORT).show();
					return;
				}

				// Rename finds the stored model by its old name and updates it; create inserts a
				// new model holding only the name.
				if (!inputText.equals("")) {
					PortfolioNameDbAdapter portfolioNameDbAdapter = new PortfolioNameDbAdapter(mContext);
					portfolioNameDbAdapter.open();
					PortfolioNameModel model = portfolioNameDbAdapter.findByName(inputText);
					model.name = name;
					portfolioNameDbAdapter.update(model);
					portfolioNameDbAdapter.close();
				} else {
					PortfolioNameDbAdapter portfolioNameDbAdapter = new PortfolioNameDbAdapter(mContext);
					PortfolioNameModel model = new PortfolioNameModel();
					model.name = name;
					portfolioNameDbAdapter.open();
					portfolioNameDbAdapter.add(model);
					portfolioNameDbAdapter.close();
				}

				// Reloads from the local table only; no server sync is started here.
				entries = getPortfolioDb();
				notifyDataSetChanged();

				Log.i("Title", fragment.getActivity().getTitle().toString());

				// The activity is retitled only when its title equals the old name; in create mode
				// inputText is empty, so this needs an empty title.
				if (fragment.getActivity().getTitle().toString().equals(inputText)) {
					Log.i("Title", inputText+ " " + name);
					fragment.getActivity().setTitle(name);
				}
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		alert.show();
	}

	/**
	 * clear empties the old list object in place, so a list passed to the second constructor is
	 * emptied too before entries is replaced.
	 */
	public void refreshEntries() {
		if (entries != null) {
			entries.clear();
		}
		entries = getPortfolios();
	}

	public void setItemSelected(int i) {
		mItemSelected = i;
	}

	/**
	 * When several rows share the id the last one wins; with no match the selection stays as it
	 * was.
	 */
	public void setItemSelectedByListId(long listId) {
		int i = 0;
		for (PortfolioDrawer drawer : entries) {
			if (listId == drawer.id) {
				setItemSelected(i);
			}
			i++;
		}
	}

	/**
	 * Must be set before a dialog's Ok is pressed, since promptValue reads its activity title.
	 */
	public ProfitLossFragment fragment;

	private String code;

	private List<WatchlistModel> cacheListStocks;

	private List<String> listItemStrings;
}
