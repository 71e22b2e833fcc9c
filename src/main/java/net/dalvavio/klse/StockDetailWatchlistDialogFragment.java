/*
 * Reads every stored watchlist name, adds the main list (id 1) at the front when it is missing,
 * and builds three arrays indexed like that list: the names shown, whether the stock was in each
 * list when the dialog opened, and the current ticks. The dialog's tick listener writes only into
 * the ticks array. Save compares ticks with the opening state, so only lists whose tick changed
 * are written. Only code and name are saved across re-creation; stock and delegate are not, so
 * after re-creation delegate is taken from the host activity and stock stays null.
 */
package net.dalvavio.klse;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.List;

import net.dalvavio.klse.database.WatchlistDBAdapter;
import net.dalvavio.klse.database.WatchlistNameDBAdapter;
import net.dalvavio.klse.model.WatchlistNameModel;

/**
 * Lets the user pick the watchlists that hold the stock of the detail screen. Each watchlist is a
 * check box, ticked when the stock is already in it; "Save" adds the stock to the newly ticked
 * lists and removes it from the unticked ones, then updates the star of the detail screen.
 * The caller sets stockCode, stockName, stock and delegate before show().
 */
public class StockDetailWatchlistDialogFragment extends DialogFragment {
    public String stockCode;
    public String stockName;
    public Stock stock;
    public StockDetailActivity delegate;

    /**
     * Keys for the two values kept in the saved state; a re-created dialog has no stock, so its
     * added rows carry only code and name.
     */
    private static final String KEY_CODE = "stockCode";
    private static final String KEY_NAME = "stockName";

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CODE, stockCode);
        outState.putString(KEY_NAME, stockName);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Restored only when the fields are still empty, so values set by the caller before show()
        // take precedence over saved ones.
        if (savedInstanceState != null && stockCode == null) {
            stockCode = savedInstanceState.getString(KEY_CODE);
            stockName = savedInstanceState.getString(KEY_NAME);
        }
        // Without a delegate, save() still writes the lists but leaves the detail screen's button
        // unchanged.
        if (delegate == null && getActivity() instanceof StockDetailActivity) {
            delegate = (StockDetailActivity) getActivity();
        }
        WatchlistNameDBAdapter nameDBAdapter = new WatchlistNameDBAdapter(requireContext());
        nameDBAdapter.open();
        final List<WatchlistNameModel> lists = nameDBAdapter.getList();
        nameDBAdapter.close();

        // The main watchlist (id 1) is always offered, even before any list name was stored.
        boolean hasMain = false;
        for (WatchlistNameModel m : lists) {
            if (m.id == 1) hasMain = true;
        }
        if (!hasMain) {
            WatchlistNameModel main = new WatchlistNameModel();
            main.id = 1;
            main.name = "Watchlist";
            // Inserting at index 0 puts the main list at the top, and every array below follows
            // this list's order.
            lists.add(0, main);
        }

        // Parallel arrays: index i in each refers to lists.get(i).
        final String[] names = new String[lists.size()];
        final boolean[] before = new boolean[lists.size()];
        final boolean[] checked = new boolean[lists.size()];

        WatchlistDBAdapter dbAdapter = new WatchlistDBAdapter(requireContext());
        dbAdapter.open();
        for (int i = 0; i < lists.size(); i++) {
            names[i] = lists.get(i).name;
            // checked starts as a copy of before, so an untouched dialog saved at once adds and
            // removes nothing.
            before[i] = dbAdapter.isAdded(stockCode, lists.get(i).id);
            checked[i] = before[i];
        }
        dbAdapter.close();

        // The stock code is used as the title when the name is null or empty.
        String title = stockName == null || stockName.equals("") ? stockCode : stockName;

        // The same checked array is given as the initial ticks and updated by the listener, so
        // save() reads what the user left ticked.
        return new AlertDialog.Builder(requireContext())
                .setTitle("Add " + title + " to")
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton("Save", (dialog, which) -> save(lists, before, checked))
                .setNegativeButton("Cancel", null)
                .create();
    }

    /**
     * Example: before {true, false} and checked {false, true} removes the stock from the first
     * list and adds it to the second, so added is 1, removed is 1, and the toast reads "Watchlists
     * updated".
     */
    private void save(List<WatchlistNameModel> lists, boolean[] before, boolean[] checked) {
        // The button may fire after the fragment lost its activity, in which case nothing is
        // written.
        if (getActivity() == null) return;

        WatchlistDBAdapter dbAdapter = new WatchlistDBAdapter(getActivity());
        PriceAlertsDBAdapter priceAlertsDBAdapter = new PriceAlertsDBAdapter(getActivity().getApplicationContext());
        dbAdapter.open();
        priceAlertsDBAdapter.open();

        int added = 0;
        int removed = 0;
        for (int i = 0; i < lists.size(); i++) {
            long listId = lists.get(i).id;
            if (checked[i] && !before[i]) {
                WatchlistModel wlm = new WatchlistModel();
                wlm.code = stockCode;
                wlm.name = stockName == null ? "" : stockName;
                wlm.list_id = listId;
                // Price fields are filled only when the caller supplied a stock; otherwise the row
                // keeps the model's defaults.
                if (stock != null) {
                    wlm.description = stock.description == null ? "" : stock.description;
                    wlm.price = stock.price;
                    wlm.ref_price = stock.ref_price;
                    // Stored in units of volume_unit, as watchlistToggle does.
                    wlm.volume = stock.volume_unit == 0 ? stock.volume : stock.volume / stock.volume_unit;
                }
                dbAdapter.add(wlm);
                added++;
            } else if (!checked[i] && before[i]) {
                dbAdapter.removeWatchlist(stockCode, listId);
                removed++;
            }
        }

        // Asked after all changes, without a list id, to learn whether any list still holds the
        // stock.
        boolean inAnyList = dbAdapter.isAdded(stockCode);
        // Alerts of a stock that left every watchlist are updated, as watchlistToggle does.
        if (removed > 0 && !inAnyList) {
            priceAlertsDBAdapter.updateStatus(stockCode, 3);
        }
        priceAlertsDBAdapter.close();
        dbAdapter.close();

        if (added > 0 || removed > 0) {
            // Set only when a row was written, so opening and saving without changes leaves the
            // watchlist screen alone.
            WatchlistFragment.reloadNeeded = true;
            // Both kinds of change give the combined message; otherwise the message names the one
            // kind that happened.
            String msg = added > 0 && removed > 0 ? "Watchlists updated"
                    : added > 0 ? "Added to watchlist" : "Removed from watchlist";
            Toast.makeText(getActivity().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }

        if (delegate != null) {
            // Passes true when the stock is in no list at all.
            delegate.setAddButton(!inAnyList);
        }
    }
}
