/*
 * A list adapter that renders PortfolioModel rows in one of two modes, chosen by whether a code
 * was given. With a code, each row is a transaction (sell, buy or dividend), and its amount and
 * colours come from its type. Without a code, each row shows the stored profit coloured by its
 * sign, and the price colour follows a matching entry in the cached watchlist. getView inflates a
 * row once and keeps its child views in a ViewHolder tag, so recycled rows skip the lookups.
 */
package net.dalvavio.klse;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.ViewHelper;
import net.dalvavio.klse.model.PortfolioModel;

public class ProfitLossTransactionAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<PortfolioModel> listStocks;
    /**
     * Read only in summary mode (code null); when it is null the price colouring step is skipped.
     */
    private List<WatchlistModel> cacheListStocks;
    /**
     * A non-null value switches getView into transaction mode; the value itself is not compared
     * anywhere here.
     */
    private String code; //company code

    /**
     * Leaves code and cacheListStocks null, so rows render as profit/loss summaries without price
     * colouring.
     */
    public ProfitLossTransactionAdapter(Context context, List<PortfolioModel> listStocks) {
        this.context = context;
        this.listStocks = listStocks;
    }

    /**
     * Sets code, so rows render as transactions; no watchlist cache is kept.
     */
    public ProfitLossTransactionAdapter(Context context, List<PortfolioModel> listStocks, String code) {
        this.context = context;
        this.listStocks = listStocks;
        this.code = code;
    }

    public ProfitLossTransactionAdapter(Context context, List<PortfolioModel> listStocks, List<WatchlistModel> cacheListStocks, String code) {
        this.context = context;
        this.listStocks = listStocks;
        this.code = code;
        this.cacheListStocks = cacheListStocks;
    }

    private void showDialog(Stock stock) {

    }

    @Override
    public int getCount() {
        // Reads the list directly, so listStocks must be non-null before the list view asks for
        // rows.
        return this.listStocks.size();
    }

    @Override
    public Object getItem(int position) {
        return this.listStocks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, not derived from the row's data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh view is inflated and its children looked up; a recycled view brings its
        // ViewHolder back through the tag.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)context
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.profit_loss_trades_item, null);
            holder = new ViewHolder();
            holder.sName = (TextView) convertView.findViewById(R.id.pal_name);
            holder.sProfitLoss = (TextView) convertView.findViewById(R.id.pal_profit_loss);
            // Captured right after inflation, before any colour is applied, so it holds the
            // layout's own colours and a recycled row can be restored to them.
            holder.defaultProfitLossColors = holder.sProfitLoss.getTextColors();
            holder.sDate = (TextView) convertView.findViewById(R.id.pal_date);
            holder.sPrice = (TextView) convertView.findViewById(R.id.pal_price);
            holder.sTradeInfo = (TextView) convertView.findViewById(R.id.pal_trade_info);
            holder.layout = convertView.findViewById(R.id.pal_layout);
            holder.indicator = convertView.findViewById(R.id.b_s_indicator);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PortfolioModel p = listStocks.get(position);
        // Three decimals with comma grouping, e.g. 1490 shows as "1,490.000". Both the grouping
        // and decimal separators are fixed regardless of the default locale.
        DecimalFormat df = new DecimalFormat("#,##0.000");
        DecimalFormatSymbols goodSymbols = new DecimalFormatSymbols();
        goodSymbols.setGroupingSeparator(',');
        goodSymbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(goodSymbols);
        int greenColor = context.getResources().getColor(R.color.green_500);
        int redColor = context.getResources().getColor(R.color.red_500);

        Log.i("adaptername", p.name);
        holder.sName.setText(p.name);
        //volume, price, profit, trade info
        double sellPrice = p.price_buy;
        Double profitOrLoss = 0.0;
        double fees = p.fees;
        double totalQty = p.unit_buy;
        // Example: a sell of 1000 units at 1.49 with fees 10 gives 1490 - 10 = 1480, shown as
        // "1,480.000"; the same buy gives 1490 + 10 = 1500. A type other than "s", "b" or
        // "dividend" leaves 0.0, shown as "0.000".
        if (this.code != null) { //transaction list
            if (p.type.equals("s")) {
                profitOrLoss = totalQty * sellPrice - fees;
            } else if (p.type.equals("b")) {
                profitOrLoss = sellPrice * totalQty + fees;
            } else if (p.type.equals("dividend")) {
                profitOrLoss = sellPrice;
            }
        } else //profit/loss shares list
            profitOrLoss = p.profit;

        holder.sProfitLoss.setText(df.format(profitOrLoss));

        // Summary rows clear the price and trade-info texts.
        if (this.code == null) {
            holder.sPrice.setText("");
            holder.sTradeInfo.setText("");

            // A summary profit of exactly zero restores the layout's default text colour.
            if (profitOrLoss > 0) {
                holder.sProfitLoss.setTextColor(greenColor);
            } else if (profitOrLoss < 0) {
                holder.sProfitLoss.setTextColor(redColor);
            } else {
                holder.sProfitLoss.setTextColor(holder.defaultProfitLossColors);
            }
        } else {
            holder.sPrice.setText("");

            if (p.type.equals("dividend")) {
                holder.sTradeInfo.setText("");
            } else
                holder.sTradeInfo.setText(""+p.unit_buy+" @ "+ ViewHelper.CurrencySymbol() + df.format(sellPrice));
        }

        // A null, empty or all-zero date shows nothing; any other value goes through
        // Helper.DateToString.
        if (p.date_buy == null || p.date_buy.equals("") || p.date_buy.equals("0000-00-00"))
            holder.sDate.setText("");
        else
            holder.sDate.setText(Helper.DateToString(p.date_buy));
        holder.sDate.setTextColor(Color.GRAY);

        // In transaction mode the amount's colour is set only here. Sells get a green indicator
        // and amount, buys red, and dividends a yellow indicator with a green amount.
        if (this.code != null) {
            if (p.type.equals("s")) {
                holder.indicator.setBackgroundColor(greenColor);
                holder.sProfitLoss.setTextColor(greenColor);
            } else if (p.type.equals("b")) {
                holder.indicator.setBackgroundColor(redColor);
                holder.sProfitLoss.setTextColor(redColor);
            } else if (p.type.equals("dividend")) {
                holder.indicator.setBackgroundColor(Color.YELLOW);
                holder.sProfitLoss.setTextColor(greenColor);
            }
        }

        // Colour the price by its change against the reference price
        if (this.code == null && cacheListStocks != null) {
            Iterator<WatchlistModel> iterator = cacheListStocks.iterator();

            while (iterator.hasNext()) {
                WatchlistModel w = iterator.next();
                if (w.code.equals(p.code)) {
                    holder.sPrice.setTextColor(Color.WHITE);
                    double diffPrice = w.price - w.ref_price;
                    if (w.volume > 0) {
                        if (diffPrice > 0) {
                            holder.sPrice.setTextColor(greenColor);
                        } else if (diffPrice < 0) {
                            holder.sPrice.setTextColor(redColor);
                        } else {
                            holder.sPrice.setTextColor(Color.YELLOW);
                        }
                        break;
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Holds a row's child views and the profit text's original colours, looked up once per
     * inflated view.
     */
    static class ViewHolder {
        TextView sName;
        TextView sDate;
        TextView sPrice;
        TextView sTradeInfo;
        TextView sProfitLoss;
        ColorStateList defaultProfitLossColors;
        View layout;
        View indicator;
    }

    /**
     * Casts the clicked view's tag to Stock, then asks the list to redraw every row.
     */
    @Override
    public void onClick(View v) {
        Stock stock = (Stock) v.getTag();

        notifyDataSetChanged();
    }
}
