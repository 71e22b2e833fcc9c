/*
 * Binds a list of WatchlistModel stocks to a RecyclerView as either list rows or grid tiles,
 * chosen by the viewType string, and sends row clicks either to a stock detail screen or to
 * multi-select toggling. Both bind methods colour the price and change text by comparing price
 * with ref_price, flash the price cell for two seconds when animate is set, and show note, pin and
 * alert indicators. The alert indicators come from maps that initPriceAlerts loads from the price
 * alert database in each constructor. A long press opens a popup menu whose choices reach the
 * EventListener as numeric ids, and a first-letter index built from stock names backs the
 * SectionIndexer methods for fast scrolling.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AlphabetIndexer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.model.PriceAlertModel;

/**
 * Keeps the caller's list by reference, so entries the caller adds or changes show up on the next
 * bind. The alphabet sections, however, are computed only in the four-argument constructor and in
 * setShoWAlphabet, so positions stored there do not follow later list changes.
 */
public class WatchlistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {
    private Context context;
    private List<WatchlistModel> listStocks;
    private String type;
    /**
     * Receives the numeric menu ids from both the context menu and the popup menu. The
     * three-argument constructor leaves it null.
     */
    EventListener listener;

    /**
     * One alert per stock code. When several database rows share a code, the last row read by
     * initPriceAlerts is the one kept. The bind methods fall back to this map only when a code has
     * no more than one alert.
     */
    Map<String, PriceAlertModel> alertByCode = new HashMap<>();
    /**
     * Every alert for a stock code, in cursor order. A list with more than one element switches a
     * row to the waiting and alerted count badges.
     */
    Map<String, List<PriceAlertModel>> alertsByCode = new HashMap<>();
    Map<String, List<PriceAlertModel>> mapsWaiting = new HashMap<>();
    Map<String, List<PriceAlertModel>> mapsAlerted = new HashMap<>();
    LayoutInflater inflater;
    /**
     * Sorted distinct first letters of stock names, used as the section labels. It stays null
     * until the four-argument constructor or setShoWAlphabet builds it.
     */
    private String[] sections;
    /**
     * Maps each section letter to the first list position whose name starts with that letter, such
     * as "A" to 0 and "B" to 4.
     */
    private HashMap<String, Integer> alphaIndexer;
    private static final String ALPHABET = "abcdefghijklmnopqrstuvwxyz";
    private int mResource;
    /**
     * "listView" inflates and binds list rows, and any other value gives grid tiles. Holders that
     * were inflated before a change keep their old layout, because onCreateViewHolder reads this
     * field only when it creates a holder.
     */
    public String viewType = "listView";
    /**
     * Already true before any constructor body runs, so the four-argument constructor always
     * builds the alphabet index.
     */
    public boolean mShowAlphabet = true;
    /**
     * Passed to the detail screen as the "watchlist_id" extra when a row is tapped.
     */
    public long list_id = 0;
    /**
     * Formats an absolute price change with grouping and up to three decimals, and always keeps at
     * least one decimal place. For example, 1234.5 becomes "1,234.5", while 3 formats as "3" with
     * no point and so gets ".0" appended to give "3.0".
     */
    private String formatChange(double v) {
        DecimalFormat df = new DecimalFormat("#,##0.###");
        String f = df.format(v);
        if(f.contains(".")) {
            String lastPart = f.substring(f.indexOf(".") + 1);
            if(lastPart.length() < 1) {
                f += "0";
            }
        }
        else {
            f += ".0";
        }

        return f;
    }

    /**
     * Read by the click, long-click and context-menu handlers and by both bind methods.
     * setMultiSelectMode only flips it, so rows already on screen keep their old background until
     * they are rebound.
     */
    public boolean multiSelectMode = false;
    /**
     * Membership is tested with List.contains, which uses WatchlistModel.equals, so toggling
     * relies on the same instances or on equal models staying in the list.
     */
    public List<WatchlistModel> selectedItems = new ArrayList<>();

    /**
     * Builds a multi-line summary of one alert's thresholds, skipping any threshold that is zero.
     * The order is lower price, upper price, drop percent, rise percent, then volume. For example,
     * price_lower 1.2 and price_upper 1.5 give "≤1.200\n≥1.500", and an alert with every threshold
     * at zero gives an empty string.
     */
    private String getAlertText(PriceAlertModel alert) {
        StringBuilder sb = new StringBuilder();
        DecimalFormat df = new DecimalFormat("#,##0.000");
        int lineCountWithAlert = 0;
        if(alert.price_lower != 0) {
            sb.append("≤").append(df.format(alert.price_lower));
            lineCountWithAlert++;
        }
        if(alert.price_upper != 0) {
            // A newline is added only when an earlier threshold has already been written, so the
            // text never starts with a blank line.
            if(lineCountWithAlert != 0) {
                sb.append("\n");
            }
            sb.append("≥").append(df.format(alert.price_upper));
            lineCountWithAlert++;
        }
        if(alert.drop_for != 0) {
            if(lineCountWithAlert != 0) {
                sb.append("\n");
            }
            sb.append("≤").append(Helper.formatPercent(alert.drop_for, 0));
            lineCountWithAlert++;
        }
        if(alert.rise_for != 0) {
            if(lineCountWithAlert != 0) {
                sb.append("\n");
            }
            sb.append("≥").append(Helper.formatPercent(alert.rise_for, 0));
            lineCountWithAlert++;
        }
        // Volume is always the last line, so the line counter is not advanced after it.
        if(alert.volume != 0) {
            if(lineCountWithAlert != 0) {
                sb.append("\n");
            }
            sb.append("V≥").append(Helper.formatNumber(alert.volume));
        }
        return sb.toString();
    }

    /**
     * Same count as getItemCount, kept for callers that use the older adapter-style accessors.
     */
    public int getCount() {
        return listStocks.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, as List.get does.
     */
    public WatchlistModel getItem(int position) {
        return listStocks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids move whenever rows are inserted, removed or
        // reordered.
        return position;
    }

    @Override
    public int getItemCount() {
        return listStocks.size();
    }

    /**
     * Looks up an image view and a layout by id from the given view. onCreateViewHolder in this
     * class builds only ListViewHolder for both layouts.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {

        ImageView imageAvatar;
        RelativeLayout viewEditText;

        public GridViewHolder(View v) {
            super(v);
            imageAvatar = (ImageView) v.findViewById(R.id.some_image_view);
            viewEditText = (RelativeLayout) v.findViewById(R.id.some_edit_text);
        }
    }

    /**
     * Serves both the list and the grid layouts. It holds the views each bind method fills, and in
     * its constructor it wires the touch, click, long-click and context-menu handlers for the row.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {

        /**
         * Point of the last finger-down inside this row, in view coordinates. The long-click
         * handler passes it to showPopupMenu so the menu can open where the row was pressed.
         */
        float lastX;
        float lastY;
        TextView sName, sVolume, sChanges, sPrice, alertPrice, priceBidAsk, timestamp;

        TextView volBuy, volSell, volSeparator;
        ImageView imgNote, imgAlert, imgPin;
        TextView textAlertWaiting;
        TextView textAlertAlerted;
        RelativeLayout layout;

        public ListViewHolder(View v) {
            super(v);

            // Only the name view gets the app's chosen typeface. sName is used at once here, so
            // both inflated layouts must contain R.id.stock_name.
            Typeface tf = SettingsActivity.defaultTypeFace(context);

            sName = (TextView) v.findViewById(R.id.stock_name);
            sName.setTypeface(tf);

            volSeparator = v.findViewById(R.id.vol_separator);
            volBuy = (TextView) v.findViewById(R.id.buy);
            volSell = (TextView) v.findViewById(R.id.sell);
            sVolume = (TextView) v.findViewById(R.id.volume);
            sPrice = (TextView) v.findViewById(R.id.stock_price);
            sChanges = (TextView) v.findViewById(R.id.changes);
            alertPrice = (TextView) v.findViewById(R.id.alert_price);
            priceBidAsk = (TextView) v.findViewById(R.id.price_bid_ask);
            imgAlert = (ImageView) v.findViewById(R.id.img_alert);
            imgNote = (ImageView) v.findViewById(R.id.img_note);
            textAlertWaiting = (TextView) v.findViewById(R.id.text_alerted_waiting);
            textAlertAlerted = (TextView) v.findViewById(R.id.text_alerted_alerted);
            imgPin = (ImageView) v.findViewById(R.id.imgPin);
            layout = (RelativeLayout) v.findViewById(R.id.textLayout);
            // remember the touch point so the popup menu can open there
            v.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        lastX = event.getX();
                        lastY = event.getY();
                    }
                    // Returning false leaves the event unhandled here, so the normal click and
                    // long-click handling still runs after the point is recorded.
                    return false;
                }
            });
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // A holder can be unbound or waiting on a pending layout pass; in that case
                    // there is no row to act on and the tap is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    WatchlistModel stock = listStocks.get(getAdapterPosition());

                    // In multi-select mode a tap adds the stock to selectedItems or removes it.
                    // Only this row is redrawn, so its selection background changes.
                    if (multiSelectMode) {
                        if (selectedItems.contains(stock)) {
                            selectedItems.remove(stock);
                        } else {
                            selectedItems.add(stock);
                        }
                        notifyItemChanged(getAdapterPosition());
                    } else {
                        // Outside multi-select mode a tap opens the detail screen. Besides the
                        // tapped stock's id, code and name, the extras carry the comma-joined
                        // codes and names of the whole list.
                        Intent nextActivity = new Intent(context, StockDetailActivity.class);
                        Bundle stockBundle = new Bundle();

                        stockBundle.putLong("Stock_Id", stock.id);
                        stockBundle.putString("Stock_Code", stock.code);
                        stockBundle.putString("Stock_Name", stock.name);
                        stockBundle.putString("codes", getCodes());
                        stockBundle.putString("names", getNames());
                        stockBundle.putLong("watchlist_id", list_id);

                        nextActivity.putExtras(stockBundle);
                        context.startActivity(nextActivity);
                    }
                }
            });

            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning false leaves the long press unhandled. This happens for unbound
                    // rows and in multi-select mode.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return false;
                    if (multiSelectMode) return false;

                    WatchlistModel stock = listStocks.get(getAdapterPosition());
                    // showPopupMenu always returns true, so a long press on a bound row outside
                    // multi-select mode is always consumed here.
                    return WatchlistAdapter.this.showPopupMenu(view, stock, (int)lastX, (int)lastY);
                }
            });


            v.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                    // Like the other handlers, this one builds nothing for unbound rows or while
                    // multi-select mode is on.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (multiSelectMode) return;


                    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
                    final WatchlistModel stock = listStocks.get(getAdapterPosition());
                    // The menu header uses the stock name, or the code when the name is null or
                    // empty, the same rule the bind methods use for the name text.
                    if (stock.name != null && !stock.name.equals("")) {
                        menu.setHeaderTitle(stock.name);
                    } else {
                        menu.setHeaderTitle(stock.code);
                    }

                    List<String> menuItems = new ArrayList<String>();
                    // Event ids sent to the listener are 0 move, 1 pin, 2 unpin, 3 note, 4 alerts,
                    // 6 select or deselect, and 5 remove. showPopupMenu uses the same ids, so both
                    // menus must be changed together.
                    menu.add(0, 0, 0, "Move to").setIcon(R.drawable.ic_menu_move).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            listener.onEvent(0, stock);
                            // Returning false does not consume the click. The menu system may then
                            // also pass the item to the hosting activity's own context-item
                            // handling.
                            return false;
                        }
                    });
                    // Only one of Pin or Unpin is offered, depending on whether pin is 0.
                    if (stock.pin == 0) {
                        menu.add(0, 1, 0, "Pin").setIcon(R.drawable.ic_menu_pin).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                listener.onEvent(1, stock);
                                return false;
                            }
                        });
                    } else {
                        menu.add(0, 2, 0, "Unpin").setIcon(R.drawable.ic_menu_unpin).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                listener.onEvent(2, stock);
                                return false;
                            }
                        });
                    }
                    menu.add(0, 3, 0, "Note").setIcon(R.drawable.ic_menu_note).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            listener.onEvent(3, stock);
                            return false;
                        }
                    });
                    menu.add(0, 4, 0, "Alerts").setIcon(R.drawable.ic_menu_alerts).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            listener.onEvent(4, stock);
                            return false;
                        }
                    });
                    // Select is added before Remove, so it appears above it even though its id is
                    // higher. Its label depends on whether the stock is already in selectedItems.
                    menu.add(0, 6, 0, selectedItems.contains(stock) ? "Deselect" : "Select").setIcon(R.drawable.ic_menu_select).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            listener.onEvent(6, stock);
                            return false;
                        }
                    });
                    menu.add(0, 5, 0, "Remove from Watchlist").setIcon(R.drawable.ic_menu_remove).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            listener.onEvent(5, stock);
                            return false;
                        }
                    });
                }

            });
        }
    }


    /**
     * Every position except -1 counts as enabled.
     */
    public boolean isEnabled(int position) {
        if(position != -1)
            return true;

        return false;
    }


    /**
     * The resource argument is not stored. This constructor leaves type and listener null and
     * builds no alphabet index, so sections and alphaIndexer stay null until setShoWAlphabet is
     * called.
     */
    public WatchlistAdapter(Context c, int resource, ArrayList<WatchlistModel> listStocks) {
        this.context = c;
        this.listStocks = listStocks;
        initPriceAlerts();
    }

    /**
     * Sets the flag and logs it without notifying the adapter, so the caller must trigger a rebind
     * for row backgrounds to change.
     */
    public void setMultiSelectMode(boolean v) {
        Log.i("WatchlistAdapter", "Adapter "+ this.hashCode()+" setMultiSelectMode: "+v);
        this.multiSelectMode = v;
    }

    /**
     * Loads the alerts, then builds the first-letter index from the list as it is now.
     */
    public WatchlistAdapter(Context c, List<WatchlistModel> listStocks, String type, EventListener listener) {
        this.context = c;
        this.listStocks = listStocks;
        this.type = type;
        this.listener = listener;
        initPriceAlerts();
        Log.i("WatchlistAdapter", "New WatchlistAdapter instance: "+ this.hashCode()+" type: "+type);
        if(mShowAlphabet) {
            alphaIndexer = new HashMap<>();

            for (int x = 0; x < listStocks.size(); x++) {
                if(listStocks.get(x).name != null && !listStocks.get(x).name.equals("")) {
                    // Only the first character of the name is used, upper-cased, so "apex" and
                    // "Axis" share section "A". Entries with a null or empty name get no section.
                    String s = listStocks.get(x).name.substring(0, 1).toUpperCase();
                    // Only the first occurrence of a letter is recorded. If the list is not sorted
                    // by name, a section therefore starts at the earliest row with that letter,
                    // even when other rows come between.
                    if (!alphaIndexer.containsKey(s))
                        alphaIndexer.put(s, x);
                }
            }

            Set<String> sectionLetters = alphaIndexer.keySet();
            ArrayList<String> sectionList = new ArrayList<String>(sectionLetters);
            // Uses natural String order, so a digit or symbol section such as "7" sorts ahead of
            // "A".
            Collections.sort(sectionList);

            sections = new String[sectionList.size()];
            for (int x = 0; x < sectionList.size(); x++)
                sections[x] = sectionList.get(x);

        }
    }

    /**
     * Binds a grid tile: the name, the price with a two-second flash, the change text, a tile
     * background that shows the direction of the move, the volume, and note, alert and pin
     * indicators. onBindViewHolder uses it for every viewType other than "listView".
     */
    public void getGridView (int position, ListViewHolder holder) {
        WatchlistModel entry;

        // The note and pin indicators are reset before the early returns, so a recycled tile never
        // keeps another stock's indicators.
        holder.imgNote.setImageDrawable(null);
        holder.imgNote.setVisibility(View.GONE);
        holder.imgPin.setVisibility(View.GONE);

        DecimalFormat dfPrice = new DecimalFormat("#,##0.000");

        if(listStocks.size() == 0) return;

        // For a position outside the list the method returns quietly, leaving the rest of the tile
        // as it was last bound.
        try {
            entry = listStocks.get(position);
        } catch (Exception e) { return; }
        if(entry.name != null && !entry.name.equals("")) {
            holder.sName.setText(entry.name);
        }
        else {
            holder.sName.setText(entry.code);
        }
        if(entry.price_str != null && !entry.price_str.isEmpty()) {
            holder.sPrice.setText(entry.price_str);
        }
        else {
            holder.sPrice.setText(dfPrice.format(entry.price));
        }
        // Once no flash is pending, the background is cleared so a recycled tile does not keep
        // another stock's flash colour.
        if(!entry.isRunning) {
            holder.sPrice.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        }
        // flash the price cell; the background is cleared again after 2 seconds
        if (entry.animate > 0) {
            // animate 2 flashes light green, 3 flashes red, and any other positive value uses the
            // down-flash colour.
            int color = entry.animate == 2 ? android.R.color.holo_green_light : R.color.color_adapter_price_flash_down;
            if (entry.animate == 3) {
                color = R.color.red2;
            }

            // While an up (2) or red (3) flash is still showing, a plain flash (1) is ignored and
            // animate stays 1 for a later bind. The change text, tile colour, volume, note, alert
            // and pin below are still bound.
            if (!((entry.prevAnimate == 2 || entry.prevAnimate == 3) && entry.animate == 1)) {

            // Moving animate into prevAnimate and then zeroing it means the flash runs once per
            // update, not on every rebind.
            entry.prevAnimate = entry.animate;
            entry.animate = 0;

            // Cancels any reset still queued on this price view for the same entry, so the
            // two-second timer starts again from the newest flash.
            holder.sPrice.removeCallbacks(entry.runnable);
            entry.runnable = new Runnable() {
                public void run() {
                    entry.prevAnimate = 0;
                    entry.isRunning = false;
                    holder.sPrice.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                    entry.isRunning = false;
                }
            };
            entry.isRunning = true;
            // The reset runs on the view's message queue after 2000 ms. It clears the background
            // and isRunning so the next bind no longer treats the flash as running.
            holder.sPrice.postDelayed(entry.runnable, 2000);
            holder.sPrice.setBackgroundColor(ContextCompat.getColor(context, color));
            }
        }


        double diff2day = entry.price - entry.ref_price;
        // This is double arithmetic, so a ref_price of zero gives an infinite or NaN percentage
        // instead of throwing. For example, price 1.30 against ref_price 1.25 gives a diff of 0.05
        // and 4 percent.
        double pctChange = (diff2day / entry.ref_price) * 100;
        if(entry.price_str != null && !entry.price_str.isEmpty()) {
            holder.sPrice.setText(entry.price_str);
        }
        else {
            holder.sPrice.setText(dfPrice.format(entry.price));
        }
        holder.sChanges.setTextColor(Color.LTGRAY);
        if (diff2day > 0) {
            holder.sChanges.setText("▲" + formatChange(diff2day));
        } else if (diff2day < 0) {
            holder.sChanges.setText("▼" + formatChange(Math.abs(diff2day)));
        } else {
            holder.sChanges.setText("");
        }
        DecimalFormat dfPct = new DecimalFormat("#0.0");
        SharedPreferences pr = PreferenceManager.getDefaultSharedPreferences(context);

        // With the default "percent" setting, the arrow and the absolute change written just above
        // are replaced by a one-decimal percentage. Any other value keeps the absolute change.
        String priceChangeType = pr.getString("watchlist.gridviewPriceChangeType", "percent");
        String text;
        if (priceChangeType.equals("percent")){
            text = dfPct.format(pctChange);
            if (diff2day > 0) {
                holder.sChanges.setText("▲" + text + "%");
            }
            else if (diff2day < 0) {
                // The minus sign is removed because the down arrow already shows the direction, so
                // -4.0 is shown as "▼4.0%".
                holder.sChanges.setText("▼" + text.replace("-","") + "%");
            }
            else {
                holder.sChanges.setText("");
            }
        }
        holder.layout.setBackgroundColor(Color.TRANSPARENT);
        // The tile is green above ref_price and red below it. At an unchanged price it is dark
        // grey only when something has traded; otherwise it stays transparent.
        if (entry.price > entry.ref_price) {
            holder.layout.setBackgroundColor(CustomColor.darkGreen());
        } else if (entry.price < entry.ref_price) {
            holder.layout.setBackgroundColor(Color.RED);
        } else {
            if (entry.volume > 0) {
                holder.layout.setBackgroundColor(Color.DKGRAY);
            }
        }

        // The selection colour is applied after the price colours, so a selected tile always shows
        // as selected.
        if (multiSelectMode && selectedItems.contains(entry)) {
            holder.layout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_multiselect));
        }

        DecimalFormat dfQty = new DecimalFormat("#,###");
        String value = dfQty.format(entry.volume);

        holder.sVolume.setText(value);
        holder.sVolume.setTextColor(Color.LTGRAY);
        // The note icon appears only for a non-empty remark and is tinted with a light orange
        // filter.
        if(entry.remark != null && !entry.remark.equals("")) {
            holder.imgNote.setImageResource(R.drawable.ic_note_line);
            holder.imgNote.setVisibility(View.VISIBLE);
            LightingColorFilter filter = new LightingColorFilter(Color.rgb(0xff, 0xcc, 0x99), Color.rgb(0xff, 0xcc, 0x99));
            holder.imgNote.setColorFilter(filter);
        }

        // The single-alert lookup is used only when the code has no more than one alert.
        PriceAlertModel alert = alertByCode.get(entry.code);
        holder.imgAlert.setImageDrawable(null);

        List<PriceAlertModel> alerts = alertsByCode.get(entry.code);
        holder.textAlertWaiting.setText("");
        holder.textAlertWaiting.setVisibility(View.GONE);
        holder.textAlertAlerted.setText("");
        holder.textAlertAlerted.setVisibility(View.GONE);

        // Only codes with more than one alert get the count badges; a code with exactly one alert
        // is drawn from alertByCode in the branch below.
        if (alerts != null && alerts.size() > 1) {
            int lineCountWithAlert = alerts.size();
            int colorID = Color.parseColor("#FFF9C4");

            LightingColorFilter filter = new LightingColorFilter(colorID, colorID);
            holder.imgAlert.setColorFilter(filter);
            holder.imgAlert.setImageResource(R.drawable.ic_alert_multi);
            holder.imgAlert.setVisibility(View.VISIBLE);

            int waitingCount = 0;
            int alertedCount = 0;
            // Statuses 0 and 1 count as waiting and 2 as alerted, and any other status is counted
            // in neither. For example, statuses 0, 2 and 2 give a waiting badge of "1" and an
            // alerted badge of "2".
            for (PriceAlertModel a2 : alerts) {
                switch (a2.status) {
                    case 0:
                    case 1: {
                        waitingCount++;
                        break;
                    }
                    case 2: {
                        alertedCount++;
                        break;
                    }
                }
            }
            if (waitingCount > 0) {
                holder.textAlertWaiting.setText(String.valueOf(waitingCount));
                holder.textAlertWaiting.setVisibility(View.VISIBLE);
            }
            if (alertedCount > 0) {
                holder.textAlertAlerted.setText(String.valueOf(alertedCount));
                holder.textAlertAlerted.setVisibility(View.VISIBLE);
            }
        }
        else if (alert != null) {
            Log.i("WatchlistAdapter", "Found " + alert.code);
            // The single-alert icon colour depends on status: orange for 0, green for 1, red for
            // 2, and grey for 3 or any other value.
            int status = alert.status;
            holder.imgAlert.setImageResource(R.drawable.ic_alert_multi);
            holder.imgAlert.setVisibility(View.VISIBLE);
            int colourID = Color.rgb(0x9b, 0x9b, 0x9b);
            switch (status) {
                case 0: {
                    colourID = Color.rgb(0xff, 0xcc, 0x99);
                    break;
                }
                case 1: {
                    colourID = Color.rgb(0xcc, 0xff, 0x99);
                    break;
                }
                case 3: {
                    colourID = Color.rgb(0x9b, 0x9b, 0x9b);
                    break;
                }
                case 2: {
                    colourID = Color.rgb(0xff, 0x99, 0x99);
                    break;
                }
                default: {
                    colourID = Color.rgb(0x9b, 0x9b, 0x9b);
                    break;
                }
            }
            LightingColorFilter filter = new LightingColorFilter(colourID, colourID);
            holder.imgAlert.setColorFilter(filter);
        }

        // Only pin value 1 shows the pin icon.
        if(entry.pin == 1) {
            holder.imgPin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds a list row: the name, buy and sell volumes, bid and ask, total volume, the price with
     * its change in absolute and percent terms, a two-second flash, and note, alert and pin
     * indicators.
     */
    public void getListView(int position, ListViewHolder holder) {
        // Bid and ask are cleared first because they are written only when one of them is
        // positive, and the text could otherwise come from an earlier stock.
        holder.priceBidAsk.setText("");

        Log.i("WatchlistAdapter", "getView" + String.valueOf(position));

        if(listStocks.size() == 0) return;
        WatchlistModel entry;
        try { entry = listStocks.get(position); } catch (Exception e) { return; }

        // The row background is set on every bind, so a recycled row loses or gains the selection
        // colour to match this entry.
        if (multiSelectMode && selectedItems.contains(entry)) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_multiselect));
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        holder.imgNote.setImageDrawable(null);
        holder.imgNote.setVisibility(View.GONE);
        holder.imgPin.setVisibility(View.GONE);

        if(entry.name != null && !entry.name.equals("")) {
            holder.sName.setText(entry.name);
        }
        else {
            holder.sName.setText(entry.code);
        }
        DecimalFormat dfVol = new DecimalFormat("#,###");
        // The buy and sell figures and their separator are shown only when either volume is
        // positive. INVISIBLE keeps their space so the rest of the row does not shift.
        if(entry.volume_buy > 0 || entry.volume_sell > 0) {
            holder.volBuy.setText(Helper.getShortNumberFigure(entry.volume_buy, 1, RoundingMode.DOWN));
            holder.volSell.setText(Helper.getShortNumberFigure(entry.volume_sell, 1, RoundingMode.DOWN));
            holder.volBuy.setText(Helper.formatNumber(entry.volume_buy));
            holder.volSell.setText(Helper.formatNumber(entry.volume_sell));
            holder.volSeparator.setVisibility(View.VISIBLE);
            holder.volBuy.setVisibility(View.VISIBLE);
            holder.volSell.setVisibility(View.VISIBLE);
        }
        else {
            holder.volSeparator.setVisibility(View.INVISIBLE);
            holder.volBuy.setVisibility(View.INVISIBLE);
            holder.volSell.setVisibility(View.INVISIBLE);
        }


        DecimalFormat dfPrice  = new DecimalFormat("#,##0.000");
        if (entry.price_bid > 0 || entry.price_ask > 0) {
            holder.priceBidAsk.setText(entry.getStringPriceBid() + " - " + entry.getStringPriceAsk());
        }
        DecimalFormat dfQty = new DecimalFormat("#,###");
        String value = Helper.getShortNumberFigure(entry.volume, 1000000, 3, RoundingMode.DOWN);
        value = Helper.formatNumber(entry.volume);

        // Zero volume hides the text but keeps its space, in the same way as the buy and sell
        // volumes.
        if(entry.volume != 0)
        {
            holder.sVolume.setText(value);
            holder.sVolume.setVisibility(View.VISIBLE);
        }
        else {
            holder.sVolume.setVisibility(View.INVISIBLE);
        }

        double diff2day = entry.price - entry.ref_price;
        // A ref_price of zero gives an infinite or NaN percentage rather than an exception,
        // because the arithmetic is on doubles.
        double pctChange = (diff2day / entry.ref_price) * 100;
        if(entry.price_str != null && !entry.price_str.isEmpty()) {
            holder.sPrice.setText(entry.price_str);
        }
        else {
            holder.sPrice.setText(entry.getStringPrice());
        }
        String sprice;
        // The displayed price string decides the precision of the change. price_str is preferred
        // over the model's own formatting, just as it is for the price text above.
        if(entry.price_str != null && !entry.price_str.isEmpty()) {
            sprice = entry.price_str;
        }
        else {
            sprice = entry.getStringPrice();
        }
        // show the change with as many decimals as the price itself
        int mantissa = 3;
        // The number of digits after the point becomes the precision. "1.250" gives 3 and "0.5"
        // gives 1. A price with no point, or with nothing after the point, keeps the default of 3.
        if (sprice.contains(".")) {
            String[] s = sprice.split("\\.");
            if (s.length > 1) {
                mantissa = s[1].length();
            }
        }
        // The pattern is built from that precision: 3 gives "#,##0.000" and 1 gives "#,##0.0".
        String pattern = "#,##0";
        if (mantissa > 0) {
            pattern += ".";
            for (int n = 0; n < mantissa; n++) {
                pattern += "0";
            }
        }

        DecimalFormat dfStandardPrice = new DecimalFormat(pattern);
        // Negative differences keep DecimalFormat's own minus sign, and only positive ones get "+"
        // added below. For example, price 1.300 against 1.250 shows "+0.050 (+4.00%)", and price
        // 1.200 shows "-0.050 (-4.00%)".
        String changes = dfStandardPrice.format(diff2day);
        DecimalFormat dfPct = new DecimalFormat("#0.00");
        String text = dfPct.format(pctChange);
        // Up moves use the price_up colour and down moves use red2. At an unchanged price there is
        // no change text, and the price is yellow if anything traded or white if not.
        if (entry.price > entry.ref_price) {
            holder.sPrice.setTextColor(ContextCompat.getColor(context, R.color.price_up));
            holder.sChanges.setTextColor(ContextCompat.getColor(context, R.color.price_up));
            holder.sChanges.setText("+" + changes + " (+" + text + "%)");
        } else if (entry.price < entry.ref_price) {
            holder.sPrice.setTextColor(ContextCompat.getColor(context, R.color.red2));
            holder.sChanges.setTextColor(ContextCompat.getColor(context, R.color.red2));
            holder.sChanges.setText(changes + " (" + text + "%)");
        } else {
            if (entry.volume > 0) {
                holder.sPrice.setTextColor(Color.YELLOW);
            }
            else {
                holder.sPrice.setTextColor(Color.WHITE);
            }
            holder.sChanges.setText("");
        }

        // During a running flash the price text is white so it stays readable on the flash
        // background.
        if (entry.isRunning) {
            holder.sPrice.setTextColor(Color.WHITE);
        }
        if(!entry.isRunning) {
            holder.sPrice.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        }
        // flash the price cell; colours are restored after 2 seconds
        if (entry.animate > 0) {
            // animate 2 uses the up-flash colour, 3 uses red2, and any other positive value uses
            // the down-flash colour.
            int color = entry.animate == 2 ? R.color.color_adapter_price_flash_up : R.color.color_adapter_price_flash_down;
            if (entry.animate == 3) {
                color = R.color.red2;
            }

            // While an up (2) or red (3) flash is still showing, a plain flash (1) is ignored.
            // animate stays 1 and is taken on a later bind, once the pending reset has set
            // prevAnimate back to 0. The note, alert and pin indicators further down are still
            // set.
            if (!((entry.prevAnimate == 2 || entry.prevAnimate == 3) && entry.animate == 1)) {

            // Moving animate into prevAnimate marks the flash as taken, so later binds without a
            // new update do not flash again.
            entry.prevAnimate = entry.animate;
            entry.animate = 0;

            holder.sPrice.setBackgroundColor(ContextCompat.getColor(context, color));
            holder.sPrice.setTextColor(Color.WHITE);
            // Drops a reset still queued for this entry on this price view, so overlapping updates
            // restart the two-second period.
            holder.sPrice.removeCallbacks(entry.runnable);
            entry.runnable = new Runnable() {
                public void run() {
                    entry.isRunning = false;
                    entry.prevAnimate = 0;
                    holder.sPrice.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
                    // The reset uses the diff2day captured at this bind to restore the text
                    // colour, following the same rules as the colouring above.
                    if (diff2day > 0) {
                        holder.sPrice.setTextColor(ContextCompat.getColor(context, R.color.price_up));
                    } else if (diff2day < 0) {
                        holder.sPrice.setTextColor(ContextCompat.getColor(context, R.color.red2));
                    } else {
                        if (entry.volume > 0) {
                            holder.sPrice.setTextColor(Color.YELLOW);
                        }
                        else {
                            holder.sPrice.setTextColor(Color.WHITE);
                        }
                    }
                }
            };
            entry.isRunning = true;
            holder.sPrice.postDelayed(entry.runnable, 2000);
            }
        }

        // The note icon is shown only for a non-empty remark and is tinted with a yellow filter.
        if(entry.remark != null && !entry.remark.equals("")) {
            holder.imgNote.setImageResource(R.drawable.ic_note_line);
            holder.imgNote.setVisibility(View.VISIBLE);
            LightingColorFilter filter = new LightingColorFilter(Color.rgb(219, 204, 38), Color.rgb(219, 204, 38));
            holder.imgNote.setColorFilter(filter);
        }
        // The alert text is hidden by default and shown only in the single-alert branch.
        holder.alertPrice.setText("");
        holder.alertPrice.setVisibility(View.GONE);

        PriceAlertModel alert = alertByCode.get(entry.code);
        List<PriceAlertModel> alerts = alertsByCode.get(entry.code);
        holder.textAlertWaiting.setText("");
        holder.textAlertWaiting.setVisibility(View.GONE);
        holder.textAlertAlerted.setText("");
        holder.textAlertAlerted.setVisibility(View.GONE);

        // Only codes with more than one alert get the count badges; a code with exactly one alert
        // falls to the single alert branch through alertByCode.
        if (alerts != null && alerts.size() > 1) {
            int lineCountWithAlert = alerts.size();

            if (lineCountWithAlert > 1) {
                holder.alertPrice.setText("");
            }

            int colorID = Color.parseColor("#FFF9C4");

            LightingColorFilter filter = new LightingColorFilter(colorID, colorID);
            holder.imgAlert.setColorFilter(filter);
            // In list rows, codes with several alerts use the grid-style alert icon, tinted pale
            // yellow, next to the count badges.
            holder.imgAlert.setImageResource(R.drawable.ic_alert_grid);
            holder.imgAlert.setVisibility(View.VISIBLE);

            int waitingCount = 0;
            int alertedCount = 0;
            for (PriceAlertModel a2 : alerts) {
                switch (a2.status) {
                    case 0:
                    case 1: {
                        waitingCount++;
                        break;
                    }
                    case 2: {
                        alertedCount++;
                        break;
                    }
                }
            }
            if (waitingCount > 0) {
                holder.textAlertWaiting.setText(String.valueOf(waitingCount));
                holder.textAlertWaiting.setVisibility(View.VISIBLE);
            }
            if (alertedCount > 0) {
                holder.textAlertAlerted.setText(String.valueOf(alertedCount));
                holder.textAlertAlerted.setVisibility(View.VISIBLE);
            }
        }
        else if (alert != null) {
            Log.i("WatchlistAdapter", "Found " + alert.code);
            int status = alert.status;
            // A single alert with a status outside 0 to 2 shows nothing. Otherwise its thresholds
            // are written as text, coloured by status: orange for 0, green for 1, red for 2.
            if (status != 0 && status != 1 && status != 2) {
                holder.imgAlert.setVisibility(View.GONE);
            } else {
                String text2 = getAlertText(alert);
                holder.alertPrice.setText(text2);
                holder.alertPrice.setVisibility(View.VISIBLE);
                int colourID = Color.rgb(0x9b, 0x9b, 0x9b);
                switch (status) {
                    case 0: {
                        colourID = Color.rgb(0xff, 0xcc, 0x99);
                        break;
                    }
                    case 1: {
                        colourID = Color.rgb(0xcc, 0xff, 0x99);
                        break;
                    }
                    case 3: {
                        colourID = Color.rgb(0x9b, 0x9b, 0x9b);
                        break;
                    }
                    case 2: {
                        colourID = Color.rgb(0xff, 0x99, 0x99);
                        break;
                    }
                    default: {
                        colourID = Color.rgb(0x9b, 0x9b, 0x9b);
                        break;
                    }
                }
                holder.alertPrice.setTextColor(colourID);
                // In list rows a single alert is shown only through the coloured text, so the icon
                // is hidden even though its tint filter is still updated.
                holder.imgAlert.setVisibility(View.GONE);
                LightingColorFilter filter = new LightingColorFilter(colourID, colourID);
                holder.imgAlert.setColorFilter(filter);
            }
        }
        else {
            // With no alerts for the code, the icon is hidden and its drawable dropped so a
            // recycled row does not keep another stock's icon.
            holder.imgAlert.setVisibility(View.GONE);
            holder.imgAlert.setImageDrawable(null);
        }

        // Only pin value 1 shows the pin icon; the earlier reset has already hidden it for every
        // other value.
        if(entry.pin == 1) {
            holder.imgPin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder creates only ListViewHolder, so this cast holds for every holder the
        // adapter makes.
        ListViewHolder listHolder = (ListViewHolder) holder;
        // "tv" and every other value besides "listView" are bound as grid tiles.
        if (viewType.equals("listView")) {
            getListView(position, listHolder);
        }
        else if (viewType.equals("tv")) {
            getGridView(position, listHolder);
        }
        else {
            getGridView(position, listHolder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The choice follows the adapter's viewType field, not the viewType argument, which
        // RecyclerView fills from getItemViewType.
        if (this.viewType.equals("listView")) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_list_view_layout, parent, false);
            ListViewHolder vh = new ListViewHolder(v);
            return vh;
        }
        else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_grid_view_layout, parent, false);
            ListViewHolder vh = new ListViewHolder(v);
            return vh;
        }
    }

    /**
     * Builds the same menu as the context menu, with the same ids, as a themed popup with icons.
     * It tries to open the popup at the touch point and otherwise anchors it to the row. It always
     * returns true, which consumes the long press.
     */
    public boolean showPopupMenu(View view, final WatchlistModel stock, final int x, final int y) {
        // Wraps the context in the popup theme so the menu takes its styling from
        // R.style.ThemePopupMenu.
        final Context wrapper = new ContextThemeWrapper(context, R.style.ThemePopupMenu);

        final PopupMenu popup = new PopupMenu(wrapper, view, 0);

        Menu popupMenu = popup.getMenu();

        // Calling setOptionalIconsVisible on the menu builder lets menu item icons be drawn. It
        // applies only when the menu is a MenuBuilder.
        if (popupMenu instanceof MenuBuilder) {
            MenuBuilder builder = (MenuBuilder) popupMenu;
            builder.setOptionalIconsVisible(true);
        }

        popupMenu.add(0, 0, 0, "Move to").setIcon(R.drawable.ic_menu_move).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                listener.onEvent(0, stock);
                // Returning true consumes the click, unlike the context-menu items, which return
                // false.
                return true;
            }
        });
        if (stock.pin == 0) {
            popupMenu.add(0, 1, 0, "Pin").setIcon(R.drawable.ic_menu_pin).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    listener.onEvent(1, stock);
                    return true;
                }
            });
        } else {
            popupMenu.add(0, 2, 0, "Unpin").setIcon(R.drawable.ic_menu_unpin).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    listener.onEvent(2, stock);
                    return true;
                }
            });
        }
        popupMenu.add(0, 3, 0, "Note").setIcon(R.drawable.ic_menu_note).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                listener.onEvent(3, stock);
                return true;
            }
        });
        popupMenu.add(0, 4, 0, "Alerts").setIcon(R.drawable.ic_menu_alerts).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                listener.onEvent(4, stock);
                return true;
            }
        });
        popupMenu.add(0, 6, 0, selectedItems.contains(stock) ? "Deselect" : "Select").setIcon(R.drawable.ic_menu_select).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                listener.onEvent(6, stock);
                return true;
            }
        });
        popupMenu.add(0, 5, 0, "Remove from Watchlist").setIcon(R.drawable.ic_menu_remove).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                listener.onEvent(5, stock);
                return true;
            }
        });

        // Stays false unless the popup is successfully shown at the touch point. Every other path
        // ends in the plain show call below.
        boolean popupMenuShown = false;
        try {
            // Method 1: Use setForceShowIcon via reflection
            try {
                // If PopupMenu declares setForceShowIcon, icons are forced through it, but the
                // popup is then shown by the plain show call, anchored to the row.
                Method mShowIcon = PopupMenu.class.getDeclaredMethod("setForceShowIcon", boolean.class);
                mShowIcon.setAccessible(true);
                mShowIcon.invoke(popup, true);
            } catch (NoSuchMethodException e) {
                // Method 2: Use mPopup to force icons
                Field fieldPopup = PopupMenu.class.getDeclaredField("mPopup");
                // The fallback reads the private mPopup field and calls setForceShowIcon and show
                // on that object's runtime class.
                fieldPopup.setAccessible(true);
                Object mPopup = fieldPopup.get(popup);
                if (mPopup != null) {
                    Class<?> clazz = Class.forName(mPopup.getClass().getName());
                    clazz.getMethod("setForceShowIcon", boolean.class).invoke(mPopup, true);
                    try {
                        // The y offset is the touch y minus the row height. For example, a touch
                        // at (50, 90) on a 120-pixel row passes (50, -30).
                        clazz.getMethod("show", int.class, int.class).invoke(mPopup, x, y - view.getHeight());
                        popupMenuShown = true;
                    } catch (Exception ignored) {}
                }
            }
        } catch (Exception e) {
            // Any other reflection failure, including one in the fallback, is logged, and the
            // popup is still shown below.
            Log.e("WatchlistAdapter", "Failed to force icons in PopupMenu", e);
        }

        // Covers every path where the positioned show did not run, so the menu always appears in
        // some form.
        if (!popupMenuShown) {
            popup.show();
        }
        return true;
    }

    /**
     * Callback for the menus. onEvent receives the ids 0 move, 1 pin, 2 unpin, 3 note, 4 alerts, 5
     * remove and 6 select or deselect, together with the stock the menu was opened for.
     */
    public interface EventListener {
        void onEvent(int eventId, WatchlistModel stock);
        void onMultiSelectEvent(final int eventId, final List<WatchlistModel> selectedList);
    }

    /**
     * Both constructors call this, so the maps are filled before the first bind. A later call
     * rebuilds them from the database, but rows show the new alerts only after they are rebound,
     * because this method does not notify the adapter.
     */
    public void initPriceAlerts() {
        // Reads every stored alert into alertByCode and alertsByCode. The cursor is closed before
        // the database.
        PriceAlertsDBAdapter database = new PriceAlertsDBAdapter(context);
        database.open();
        Cursor cursor = database.fetchAll();

        // Clearing both maps first means alerts removed from the database disappear on reload, and
        // rows that are still stored are not added twice.
        alertByCode.clear();
        alertsByCode.clear();

        while (cursor.moveToNext()) {
            PriceAlertModel stock = new PriceAlertModel();
            stock.code = cursor.getString(cursor.getColumnIndex("code"));
            stock.price_lower = cursor.getDouble(cursor.getColumnIndex("price_lower"));
            stock.price_upper = cursor.getDouble(cursor.getColumnIndex("price_upper"));
            stock.status = cursor.getInt(cursor.getColumnIndex("status"));
            // Rise and drop thresholds are read as whole numbers. Volume is read as a long.
            stock.rise_for = cursor.getInt(cursor.getColumnIndex("rise_for"));
            stock.drop_for = cursor.getInt(cursor.getColumnIndex("drop_for"));
            stock.volume = cursor.getLong(cursor.getColumnIndex("volume"));
            // alertByCode keeps one alert per code, and a later row for the same code overwrites
            // an earlier one. alertsByCode keeps every alert for the code in cursor order.
            alertByCode.put(stock.code, stock);

            // The first alert for a code creates its list, and later rows for the same code are
            // appended to it.
            List<PriceAlertModel> list = alertsByCode.get(stock.code);
            if (list != null) {
                list.add(stock);
                alertsByCode.put(stock.code, list);
            }
            else {
                list = new ArrayList<>();
                list.add(stock);
                alertsByCode.put(stock.code, list);
            }
        }
        cursor.close();
        database.close();
    }

    /**
     * Joins all names with commas in list order. A null name is appended as "null" by
     * StringBuilder, and an empty list gives "".
     */
    public String getNames() {
        StringBuilder sb = new StringBuilder();
        for (WatchlistModel model : listStocks) {
            String s = model.name;
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * Joins all codes with commas in list order. The result is sent with the names in the detail
     * screen extras, so its order matches the list.
     */
    public String getCodes() {
        StringBuilder sb = new StringBuilder();
        for (WatchlistModel model : listStocks) {
            String s = model.code;
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(s);
        }
        return sb.toString();
    }

    private AlphabetIndexer mIndexer = null;

    /**
     * Returns the sorted section letters. This is null until an index has been built, and an empty
     * array after setShoWAlphabet(false).
     */
    public Object[] getSections() {
        return sections;
    }

    /**
     * Asks RecyclerView to rebind every row, which picks up changes to the list, the alert maps
     * and multi-select state at once.
     */
    public void onClick(View view) {
        notifyDataSetChanged();
    }

    /**
     * Returns the first row stored for the section letter, or 0 when there are no sections. The
     * section number must be in the range 0 to sections.length - 1.
     */
    public int getPositionForSection(int section) {
        if (alphaIndexer.size()==0) {
            return 0;
        }
        if (sections.length == 0) return 0;
        return alphaIndexer.get(sections[section]);
    }

    /**
     * Scans the sections from last to first and returns the first one whose start is at or before
     * the position. For example, with sections A at 0 and B at 4, position 6 gives 1 and position
     * 2 gives 0.
     */
    public int getSectionForPosition(int position) {
        if(sections.length == 0) return 0;
        if (alphaIndexer.size()==0) return 0;
        for (int i=sections.length-1; i>=0;i--) {
            if (position>=alphaIndexer.get(sections[i])) {
                return i;
            }
        }
        return 0;
    }


    /**
     * Rebuilds the first-letter index from the list as it is now, using the same rules as the
     * four-argument constructor. It does not change mShowAlphabet.
     */
    public void setShoWAlphabet(boolean b) {
        if(b) {
            alphaIndexer = new HashMap<>();

            for (int x = 0; x < listStocks.size(); x++) {
                if(listStocks.get(x).name != null && !listStocks.get(x).name.equals("")) {
                    String s = listStocks.get(x).name.substring(0, 1).toUpperCase();
                    if (!alphaIndexer.containsKey(s))
                        alphaIndexer.put(s, x);
                }
            }

            Set<String> sectionLetters = alphaIndexer.keySet();
            ArrayList<String> sectionList = new ArrayList<String>(sectionLetters);
            Collections.sort(sectionList);

            sections = new String[sectionList.size()];
            for (int x = 0; x < sectionList.size(); x++)
                sections[x] = sectionList.get(x);

        }
        else {
            // Turning the alphabet off leaves an empty map and an empty section array, so the
            // index methods return 0 instead of using stale letters.
            alphaIndexer = new HashMap<>();
            alphaIndexer.clear();

            sections = new String[0];
        }

    }
}
