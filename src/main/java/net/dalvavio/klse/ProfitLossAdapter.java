/*
 * Binds a list of portfolio holdings to rows in one of two layouts, a compact list row or a larger
 * card, chosen by the public viewType field. getView routes each position to getListView or
 * getCardView. Each builder computes profit or loss from current price, buy price, units and fees,
 * honouring two fee preferences, then colours the price by the day's movement. Live quotes in
 * restModels are used when sync is enabled; otherwise cached watchlist quotes are used, but only
 * when no code was given. A non-null code switches both builders to a per-lot style that hides the
 * current price and uses a light name font.
 */
package net.dalvavio.klse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.ViewHelper;
import net.dalvavio.klse.model.PortfolioModel;
import net.dalvavio.klse.rest.RestSettings;

@SuppressLint("SimpleDateFormat")
public class ProfitLossAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;

    private List<PortfolioModel> listStocks;

    private String code;
    /**
     * 0 selects the list layout; any other value selects the card layout, so the default of 1
     * shows cards.
     */
    public int viewType = 1;
    /**
     * Live quotes matched to rows by code when sync is enabled. They are read only for the price
     * colour, never for the profit figures.
     */
    public List<PortfolioModel> restModels;

    /**
     * Cached watchlist quotes used for the price colour when sync is disabled and no code was
     * given.
     */
    public List<WatchlistModel> cacheListStocks;

    public boolean convertViewIsNull = false;
    public View currentView = null;


    /**
     * Caches the row's child views on the root view's tag, so a recycled row skips findViewById.
     * The list layout fills only some fields. layoutBackground keeps the layout's original
     * drawable so it can be restored after the grey background is applied for type "s".
     */
    static class ViewHolder {
        TextView sName;
        View layout;
        TextView sPrice;
        TextView sValue;
        TextView sChanges;
        TextView sHolding;
        TextView labelAveragePrice;
        TextView sAveragePrice;
        TextView sProfitLoss;
        View layoutTopView;
        TextView sTradeInfo;
        Drawable layoutBackground;
    }


    /**
     * Leaves code null, so rows show the current price and may use cached quotes for colouring.
     */
    public ProfitLossAdapter(Context context, List<PortfolioModel> listStocks) {
        this.context = context;
        this.listStocks = listStocks;
    }

    public ProfitLossAdapter(Context context, List<PortfolioModel> listStocks, String code) {
        this.context = context;
        this.listStocks = listStocks;
        this.code = code;
    }

    public ProfitLossAdapter(Context context, List<PortfolioModel> listStocks, List<WatchlistModel> cacheListStocks, String code) {
        this.context = context;
        this.listStocks = listStocks;
        this.code = code;
        this.cacheListStocks = cacheListStocks;
    }

    @Override
    public int getCount() {
        return listStocks.size();
    }


    @Override
    public Object getItem(int position) {
        return listStocks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getListView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A non-null convertView comes from the list's recycler. getItemViewType keeps it to the
        // same layout, so its tag is a ViewHolder with the fields this builder reads.
        View rootView = convertView;
        if(convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = mInflater.inflate(R.layout.card_view_profit_loss_listing, null);

            holder = new ViewHolder();
            holder.sName = (TextView) rootView.findViewById(R.id.stock_name);
            holder.sProfitLoss = (TextView) rootView.findViewById(R.id.stock_profit_loss);
            holder.sChanges = (TextView) rootView.findViewById(R.id.stock_changes);
            holder.sPrice = (TextView) rootView.findViewById(R.id.stock_price);
            holder.sTradeInfo = (TextView) rootView.findViewById(R.id.stock_trade_info);
            holder.layout = rootView.findViewById(R.id.card_view);
            holder.layoutBackground = holder.layout.getBackground();

            rootView.setTag(holder);
        } else {
            holder = (ViewHolder) rootView.getTag();
        }
        final PortfolioModel stock = listStocks.get(position);
        DecimalFormat formatter = new DecimalFormat("#,##0.000");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(',');
        symbols.setDecimalSeparator('.');
        formatter.setDecimalFormatSymbols(symbols);

        holder.sName.setText(stock.name);
        // A zero current price means no quote to compute against. The row shows "-" in white,
        // blanks the other fields and restores the original background, because a recycled row may
        // still carry the grey background or colours from another stock.
        if (stock.price_current == 0) {
            holder.sProfitLoss.setText("-");
            holder.sProfitLoss.setTextColor(Color.WHITE);
            holder.sPrice.setText("");
            holder.sChanges.setText("");
            holder.sTradeInfo.setText("");
            holder.layout.setBackgroundDrawable(holder.layoutBackground);
            return rootView;
        }

        Double price = stock.price_current;
        Double averagePrice = stock.price_buy;
        Double feeCost =  stock.fees;
        // Gross gain before fees. Example: price 1.20, buy 1.00, 1000 units gives 200. With buying
        // fees 10 and selling fees 5 and both preferences on (the default), the shown value is
        // 185.
        Double profitLoss = (price - averagePrice) * stock.unit_buy;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences.getBoolean("pref_pl.buying_fees", true))
            profitLoss = profitLoss - feeCost;

        if (preferences.getBoolean("pref_pl.selling_fees", true))
            profitLoss = profitLoss - stock.selling_fees;

        // The formatter always shows three decimals with comma grouping, whatever the device
        // locale, because the symbols are set explicitly above. For example, 1234.5 becomes
        // "1,234.500".
        holder.sProfitLoss.setText(ViewHelper.CurrencySymbol() + formatter.format(profitLoss));

        // Without a code, the price is shown and the trade info carries a " |  " separator after
        // it. With a code, the price is blanked and only the units and buy price remain.
        if (code == null) {
            holder.sPrice.setText(formatter.format(price));
            holder.sTradeInfo.setText(" |  " + stock.unit_buy + " @ " + ViewHelper.CurrencySymbol() + formatter.format(averagePrice));
        } else {
            holder.sTradeInfo.setText(stock.unit_buy + " @ " + ViewHelper.CurrencySymbol() + formatter.format(averagePrice));
            holder.sPrice.setText("");
            holder.sName.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        }

        DecimalFormat df = new DecimalFormat("#0.0");
        if (stock.unit_buy > 0) {
            // The percentage divides by cost plus buying fees, even when the buying-fee preference
            // left fees out of profitLoss. With the example above: 185 / (1000 + 10) * 100 =
            // 18.32, shown as "18.3%". The unit_buy check skips the division when there are no
            // units and shows "-" instead.
            double changes = profitLoss / ((averagePrice * stock.unit_buy) + feeCost) * 100f;
            holder.sChanges.setText(df.format(changes) + "%");
        } else {
            holder.sChanges.setText("-");
        }

        int green = context.getResources().getColor(R.color.positive);
        int red = context.getResources().getColor(R.color.negative);

        // Positive values get a "+" on both texts, added after formatting. Negative values already
        // carry the formatter's minus sign. Zero is shown in white.
        if (profitLoss > 0) {
            holder.sProfitLoss.setTextColor(context.getResources().getColor(R.color.positive));
            holder.sChanges.setText("+" + holder.sChanges.getText().toString());
            holder.sProfitLoss.setText("+" + holder.sProfitLoss.getText().toString());
        }
        else if (profitLoss < 0) {
            holder.sProfitLoss.setTextColor(context.getResources().getColor(R.color.negative));
        }
        else {
            holder.sProfitLoss.setTextColor(Color.WHITE);
        }

        // In code mode, a holding of type "s" is drawn on a grey background with grey text. The
        // profit text becomes the cost (units times buy price) as plain String.valueOf output, and
        // the percentage is blanked. Every other row gets the original background back, undoing
        // this on recycled rows.
        if (code != null && stock.type.equals("s")) {
            holder.sPrice.setTextColor(Color.parseColor("#cc0000"));
            holder.layout.setBackgroundColor(Color.parseColor("#555555"));
            holder.sProfitLoss.setText(String.valueOf(stock.unit_buy * averagePrice));
            holder.sProfitLoss.setTextColor(Color.parseColor("#cccccc"));
            holder.sChanges.setText("");
            holder.sPrice.setTextColor(Color.parseColor("#cccccc"));
        } else {
            holder.layout.setBackgroundDrawable(holder.layoutBackground);
        }

        // Colour the price by the day's movement of the first traded matching quote
        if (RestSettings.isSyncEnabled(context)) {
            if (restModels != null) {
                // A matching quote with zero volume sets the price white and the loop goes on. The
                // first matching quote with volume decides the colour: green above the reference
                // price, red below, yellow equal. If nothing matches, the price colour is left
                // unchanged.
                for (PortfolioModel restModel : restModels) {
                    if (restModel.code.equals(stock.code)) {
                        holder.sPrice.setTextColor(Color.WHITE);

                        double difference = restModel.price_current - restModel.price_ref;

                        if (restModel.volume > 0) {
                            if (difference > 0) {
                                holder.sPrice.setTextColor(green);
                            } else if (difference < 0) {
                                holder.sPrice.setTextColor(red);
                            } else {
                                holder.sPrice.setTextColor(Color.YELLOW);
                            }
                            break;
                        }
                    }
                }
            }

        } else {
            // Cached quotes are consulted only without a code, and with the same rules as the live
            // loop.
            if (code == null) {
                if (cacheListStocks != null) {
                    for (WatchlistModel cachedModel : cacheListStocks) {
                        if (cachedModel.code.equals(stock.code)) {
                            holder.sPrice.setTextColor(Color.WHITE);

                            double difference = cachedModel.price - cachedModel.ref_price;

                            if (cachedModel.volume > 0) {
                                if (difference > 0) {
                                    holder.sPrice.setTextColor(green);
                                } else if (difference < 0) {
                                    holder.sPrice.setTextColor(red);
                                } else {
                                    holder.sPrice.setTextColor(Color.YELLOW);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }

        return rootView;
    }

    /**
     * Builds the card layout, which adds average price, holding and market value fields to the
     * list row's fields. The profit calculation, fee preferences, type "s" styling and price
     * colouring match getListView.
     */
    public View getCardView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rootView = convertView;
        if(convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = mInflater.inflate(R.layout.card_view_profit_loss_cardview, null);

            holder = new ViewHolder();
            holder.sName = (TextView) rootView.findViewById(R.id.stock_name);
            holder.sProfitLoss = (TextView) rootView.findViewById(R.id.stock_profit_loss);
            holder.sChanges = (TextView) rootView.findViewById(R.id.stock_changes);
            holder.sPrice = (TextView) rootView.findViewById(R.id.stock_price);
            holder.sTradeInfo = (TextView) rootView.findViewById(R.id.stock_trade_info);
            holder.sAveragePrice = (TextView) rootView.findViewById(R.id.stock_average_price);
            holder.sHolding = (TextView) rootView.findViewById(R.id.stock_holding);
            holder.sValue = (TextView) rootView.findViewById(R.id.stock_value);
            holder.labelAveragePrice = (TextView) rootView.findViewById(R.id.label_average_price);
            holder.layout = rootView.findViewById(R.id.card_view);
            holder.layoutTopView = rootView.findViewById(R.id.card_view_top_view);
            holder.layoutBackground = holder.layout.getBackground();

            rootView.setTag(holder);
        } else {
            holder = (ViewHolder) rootView.getTag();
        }
        final PortfolioModel stock = listStocks.get(position);
        DecimalFormat formatter = new DecimalFormat("#,##0.000");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(',');
        symbols.setDecimalSeparator('.');
        formatter.setDecimalFormatSymbols(symbols);

        holder.sName.setText(stock.name);
        // Same zero-price rule as the list row, also blanking the card-only fields.
        if (stock.price_current == 0) {
            holder.sProfitLoss.setText("-");
            holder.sProfitLoss.setTextColor(Color.WHITE);
            holder.sPrice.setText("");
            holder.sChanges.setText("");
            holder.sAveragePrice.setText("");
            holder.sHolding.setText("");
            holder.sValue.setText("");
            holder.layout.setBackgroundDrawable(holder.layoutBackground);
            return rootView;
        }

        Double price = stock.price_current;
        Double averagePrice = stock.price_buy;
        Double feeCost =  stock.fees;
        Double profitLoss = (price - averagePrice) * stock.unit_buy;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences.getBoolean("pref_pl.buying_fees", true))
            profitLoss = profitLoss - feeCost;

        if (preferences.getBoolean("pref_pl.selling_fees", true))
            profitLoss = profitLoss - stock.selling_fees;

        holder.sProfitLoss.setText(ViewHelper.CurrencySymbol() + formatter.format(profitLoss));

        // In code mode the name line shows the buy date as "MMM dd, yyyy" in the default locale
        // when one is set, otherwise the stock name, always in the light font. The average-price
        // label becomes "Buy".
        if (code == null)
            holder.sPrice.setText(formatter.format(price));
        else {
            holder.sPrice.setText("");
            holder.labelAveragePrice.setText("Buy");
            if (stock.date_buy != null) {
                SimpleDateFormat sdf2 = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                holder.sName.setText(sdf2.format(stock.date_buy));
                holder.sName.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
            } else {
                holder.sName.setText(stock.name);
                holder.sName.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
            }
        }

        // Cards always blank the trade info; the card-only fields carry that data instead.
        holder.sTradeInfo.setText("");

        holder.sAveragePrice.setText(formatter.format(averagePrice));

        holder.sHolding.setText(Helper.formatNumber(stock.unit_buy));
        // Market value is current price times units, formatted by Helper rather than by the
        // three-decimal formatter.
        holder.sValue.setText(Helper.formatCurrency(price * stock.unit_buy));

        // Declared outside the branch so the negative case below can reuse it. It stays 0.0 when
        // there are no units.
        double changes = 0.0;

        DecimalFormat df = new DecimalFormat("#0.0");
        if (stock.unit_buy > 0) {
            changes = profitLoss / ((averagePrice * stock.unit_buy) + feeCost) * 100f;
            holder.sChanges.setText(df.format(changes) + "%");
        } else {
            holder.sChanges.setText("-");
        }

        int green = context.getResources().getColor(R.color.positive);
        int red = context.getResources().getColor(R.color.negative);

        // Cards mark the percentage with a rising arrow (U+2197) for a gain. A loss rewrites both
        // texts: a falling arrow (U+2198) before the absolute percent (only when units exist, so
        // "-" survives otherwise), and "-" before the absolute amount from Helper.formatCurrency,
        // replacing the text set above.
        if (profitLoss > 0) {
            holder.sProfitLoss.setTextColor(context.getResources().getColor(R.color.positive));
            holder.sChanges.setText("\u2197" + holder.sChanges.getText().toString());
            holder.sProfitLoss.setText("+" + holder.sProfitLoss.getText().toString());
        }
        else if (profitLoss < 0) {
            holder.sProfitLoss.setTextColor(context.getResources().getColor(R.color.negative));
            if (stock.unit_buy > 0)
                holder.sChanges.setText("\u2198" + Helper.formatPercent(Math.abs(changes)));
            holder.sProfitLoss.setText("-" + Helper.formatCurrency(Math.abs(profitLoss)));
        }
        else {
            holder.sProfitLoss.setTextColor(Color.WHITE);
            // Only the zero case clears the top view's background.
            holder.layoutTopView.setBackgroundColor(Color.TRANSPARENT);
        }

        if (code != null && stock.type.equals("s")) {
            holder.sPrice.setTextColor(Color.parseColor("#cc0000"));
            holder.layout.setBackgroundColor(Color.parseColor("#555555"));
            holder.sProfitLoss.setText(String.valueOf(averagePrice * stock.unit_buy));
            holder.sProfitLoss.setTextColor(Color.parseColor("#cccccc"));
            holder.sChanges.setText("");
            holder.sPrice.setTextColor(Color.parseColor("#cccccc"));
        } else {
            holder.layout.setBackgroundDrawable(holder.layoutBackground);
        }

        // Colour the price by the day's movement of the first traded matching quote
        if (RestSettings.isSyncEnabled(context)) {
            if (restModels != null) {
                for (PortfolioModel restModel : restModels) {
                    if (restModel.code.equals(stock.code)) {
                        holder.sPrice.setTextColor(Color.WHITE);

                        double difference = restModel.price_current - restModel.price_ref;

                        if (restModel.volume > 0) {
                            if (difference > 0) {
                                holder.sPrice.setTextColor(green);
                            } else if (difference < 0) {
                                holder.sPrice.setTextColor(red);
                            } else {
                                holder.sPrice.setTextColor(Color.YELLOW);
                            }
                            break;
                        }
                    }
                }
            }
        } else {
            if (code == null) {
                if (cacheListStocks != null) {
                    for (WatchlistModel cachedModel : cacheListStocks) {
                        if (cachedModel.code.equals(stock.code)) {
                            holder.sPrice.setTextColor(Color.WHITE);

                            double difference = cachedModel.price - cachedModel.ref_price;

                            if (cachedModel.volume > 0) {
                                if (difference > 0) {
                                    holder.sPrice.setTextColor(green);
                                } else if (difference < 0) {
                                    holder.sPrice.setTextColor(red);
                                } else {
                                    holder.sPrice.setTextColor(Color.YELLOW);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }

        return rootView;
    }

    /**
     * Two types so the recycler never hands a list-layout view to getCardView or the reverse,
     * which would cast a tag whose holder lacks the card fields.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, matching whichever builder getView will use for
        // viewType.
        return viewType == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)   {
        if (viewType == 0) {
            return getListView(position, convertView, parent);
        } else {
            return getCardView(position, convertView, parent);
        }
    }

    @Override
    public void onClick(View v) {
        Stock stock = (Stock) v.getTag();
        notifyDataSetChanged();
    }

    /**
     * Changes which builder getView uses and which type getItemViewType reports for every row.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
        this.convertViewIsNull = true;
    }

    private void showDialog(Stock stock) {
    }
}
