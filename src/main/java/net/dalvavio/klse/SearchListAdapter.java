/*
 * Binds a list of WatchlistModel rows to row_layout views, showing name, code, a formatted price
 * colored by its change, an optional description and a Shariah badge. When the type field equals
 * "watchlist", each row also gets two things: a star button that adds or removes the stock from
 * the watchlist given by list_id through WatchlistDBAdapter, and a row click that opens
 * StockDetailActivity; the price is then hidden. Multi-select state lives in a SparseBooleanArray
 * keyed by position, changed by selectView, toggleSelection and removeSelection, and each of these
 * refreshes the list.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.safedk.android.utils.Logger;

import java.text.DecimalFormat;
import java.util.List;

import net.dalvavio.klse.database.WatchlistDBAdapter;
import net.dalvavio.klse.helper.ColorHelper;
import net.dalvavio.klse.helper.SettingsHelper;

class SearchListAdapter extends ArrayAdapter<WatchlistModel>{

    /**
     * This is the same list instance passed to the ArrayAdapter superclass; getCount, getItem and
     * getView read it directly, so outside changes appear after notifyDataSetChanged.
     */
    private List<WatchlistModel> listStocks;
    private Context context;

    /**
     * Holds only selected positions, because selectView deletes on false, so size() equals the
     * number of selected rows.
     */
    private SparseBooleanArray mSelectedItemsIds;

    Typeface myTypeface;
    /**
     * Read on every getView; only "watchlist" enables the star button and row click, and any other
     * value hides the button.
     */
    String type = "";
    /**
     * Watchlist whose membership the star button checks and edits; it stays 0 until a caller sets
     * it.
     */
    long list_id=0;
    LayoutInflater inflater;


    public  SearchListAdapter(Context context, int resource, List<WatchlistModel> listStocks){
        super(context, resource, listStocks);
        this.context = context;
        this.listStocks = listStocks;
        this.myTypeface = SettingsActivity.defaultTypeFace(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSelectedItemsIds = new SparseBooleanArray();

    }

    @Override
    public int getCount(){
        return listStocks.size();
    }

    @Override
    public WatchlistModel getItem(int position){
        // Out-of-range positions give null rather than throwing.
        if(position >= 0 && position < listStocks.size()){
            return listStocks.get(position);
        } else {
            return null;
        }

    }

    @Override
    public long getItemId(int position){
        // Ids are positions, so an item's id shifts when earlier rows are removed or reordered.
        return position;
    }
    /**
     * Edits only the backing list; the rows on screen change after the next notifyDataSetChanged.
     */
    public void remove(WatchlistModel item) {
        listStocks.remove(item);
    }

    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    public SparseBooleanArray getSelectedIds()
    {
        return mSelectedItemsIds;
    }

    /**
     * Caches a row's child views in the view tag, so recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        TextView sName;
        TextView sCode;
        ImageButton sButton;
        TextView sPrice;
        TextView sShariah;
        TextView sDescription;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {

        // Positions outside the list fall through to an empty View at the end.
        if(position >=0 && position < listStocks.size()){
            final WatchlistModel entry = listStocks.get(position);

            final View v;
            final ViewHolder holder;

            if(convertView == null){
                v = inflater.inflate(R.layout.row_layout, null);

                holder = new ViewHolder();
                holder.sName = (TextView) v.findViewById(R.id.stock_name);
                holder.sCode = (TextView) v.findViewById(R.id.stock_code);
                holder.sButton= (ImageButton) v.findViewById(R.id.delete_button);
                holder.sPrice = (TextView) v.findViewById(R.id.stock_price);
                holder.sDescription = (TextView) v.findViewById(R.id.search_stock_desc);
                holder.sShariah = (TextView) v.findViewById(R.id.stock_is_shariah_compliant);

                v.setTag(holder);
            } else {
                v = convertView;
                holder = (ViewHolder) v.getTag();
            }

            holder.sName.setText(entry.name);
            final String stock_code = String.format("(%s)", entry.code);
            holder.sCode.setText(stock_code);

            // Prices at or below zero show as blank; for example, 1234.5 becomes "1,234.500", with
            // grouping and three decimals.
            if( entry.price > 0 ){

                final DecimalFormat myFormatter = new DecimalFormat("#,##0.000");
                final String output = myFormatter.format(entry.price);
                holder.sPrice.setText(output);

            } else {
                holder.sPrice.setText("");
            }

            // Color follows the change: positive is green and negative is red. Zero with traded
            // volume (for example, volume 1200) is yellow, and zero with no volume is white.
            final double price_change = entry.price_change;
            if(price_change > 0 ){
                holder.sPrice.setTextColor(ColorHelper.Green());
            } else if ( price_change < 0 ){
                holder.sPrice.setTextColor(ColorHelper.Red());

            } else if(entry.volume > 0){
                holder.sPrice.setTextColor(Color.YELLOW);
            } else {

                holder.sPrice.setTextColor(Color.WHITE);
            }

            holder.sDescription.setText(entry.description);

            // The literal text "null" is treated like a missing description and hides the view.
            if(entry.description != null && !entry.description.equals("") && !entry.description.equals("null")){
                holder.sDescription.setVisibility(View.VISIBLE);
            } else {
                holder.sDescription.setVisibility(View.GONE);
            }


            // The badge needs both the user setting turned on and is_shariah_compliant exactly 1.
            if(SettingsHelper.getShariahEnabled(this.context) && entry.is_shariah_compliant == 1){
                holder.sShariah.setVisibility(View.VISIBLE);
            } else {
                holder.sShariah.setVisibility(View.GONE);

            }

            if(type.equals("watchlist")){

                final WatchlistModel stock = listStocks.get(position);
                // A database connection is opened and closed on each bind just to choose the
                // filled or outline star.
                final WatchlistDBAdapter dbAdapter = new WatchlistDBAdapter(context);
                dbAdapter.open();

                if( dbAdapter.isAdded(stock.code, list_id)){
                    holder.sButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_brightness_star));
                } else {
                    holder.sButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_outline));
                }
                dbAdapter.close();

                holder.sButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Looks the row up by position when tapped, so it uses whatever item sits
                        // at that position at click time.
                        final WatchlistModel temp = listStocks.get(position);

                        final WatchlistDBAdapter dbAdapter = new WatchlistDBAdapter(context);
                        dbAdapter.open();


                        // A stock already present is removed and gets the outline star; an absent
                        // one is added under list_id and gets the filled star. In both cases
                        // WatchlistFragment.reloadNeeded is raised.
                        if(dbAdapter.isAdded(temp.code, list_id)){
                            final WatchlistModel stock = new WatchlistModel();
                            stock.code = temp.code;
                            stock.list_id = list_id;

                            dbAdapter.removeWatchlist(stock.code, stock.list_id);
                            WatchlistFragment.reloadNeeded = true;

                            holder.sButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_star_outline));
                        }
                        else{

                            final WatchlistModel stock = new WatchlistModel();
                            stock.code = temp.code;
                            stock.list_id = list_id;
                            dbAdapter.add(stock);

                            WatchlistFragment.reloadNeeded = true;

                            holder.sButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_brightness_star));
                        }
                        dbAdapter.close();

                        // Fades the button from 30% to full opacity over 200 ms as tap feedback.
                        final Animation scaleAnimation = new AlphaAnimation(0.3f, 1.0f);
                        scaleAnimation.setInterpolator(new AccelerateInterpolator());
                        scaleAnimation.setStartOffset(0);
                        scaleAnimation.setDuration(200);
                        holder.sButton.startAnimation(scaleAnimation);
                    }
                });

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Log.i("SearchFragment", String.valueOf(position));
                        // Opens the detail screen with the code and name under the Stock_Code and
                        // Stock_Name extra keys.
                        final Intent i = new Intent(context, StockDetailActivity.class);

                        final Bundle b = new Bundle();
                        final String stock_code = entry.code;
                        final String stock_name = entry.name;


                        b.putString("Stock_Code", stock_code);
                        b.putString("Stock_Name", stock_name);
                        i.putExtras(b);
                        startContextActivity(context, i);
                    }
                });

                // Watchlist mode hides the price for this row.
                holder.sPrice.setVisibility(View.GONE);
            }
            else{
                holder.sButton.setVisibility(View.GONE);
            }
            return v;
        }

        return new View( context );

    }


    public void onClick(View view) {
        notifyDataSetChanged();
    }

    private void showDialog(Stock stock){}

    public void removeSelection() {
        // Replaces the array, so references obtained earlier from getSelectedIds keep the old
        // selection.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    /**
     * Storing true and deleting on false keeps only selected positions in the array.
     */
    public void selectView(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);
        notifyDataSetChanged();
    }

    public void toggleSelection(int position) {
        // Missing keys read as false, so an unselected position becomes selected.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    /**
     * Logs the call, then returns without starting anything if the intent is null.
     */
    static void startContextActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        context.startActivity(intent);
    }

}
