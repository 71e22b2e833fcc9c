/*
 * Adapter that shows a list of PriceAlertModel rows in a fast-scroll RecyclerView, each row
 * listing only the alert thresholds that are set, a tinted status icon and a selection highlight.
 * onCreateViewHolder inflates each row and the ViewHolder constructor attaches the click and
 * context-menu handlers, which read and change the same shared list, the multiSelectEnabled flag
 * and the type field. Tapping a row opens its alert, or toggles its selection once multi-select is
 * on. The context menu offers Detail, Select.. and, for type 2, Remove. The fragment field must be
 * assigned before Select.. is chosen, because that handler calls into fragment.hostFragment.
 */
package net.dalvavio.klse;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.List;

import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.model.PriceAlertModel;
import net.dalvavio.klse.rest.RestPriceAlert;
import net.dalvavio.klse.rest.ServerStatus;

public class PriceAlertsAdapter extends RecyclerView.Adapter<PriceAlertsAdapter.ViewHolder> implements FastScrollRecyclerView.SectionedAdapter {
    /**
     * Only read when a ViewHolder is built: the context menu is attached only while this is null,
     * which the constructor guarantees.
     */
    String code;
    /**
     * A value of 1 turns on fast-scroll section letters and a value of 2 adds the Remove menu
     * item; the constructor's -1 enables neither.
     */
    int type;
    /**
     * Set to true by the Select.. menu item. While true, a tap toggles selection instead of
     * opening the alert, and no context menu is built.
     */
    public boolean multiSelectEnabled;
    final String TAG = "PriceAlertsAdapter";
    List<PriceAlertModel> listPriceAlertsModel;
    PriceAlertsActivityFragment fragment;

    public PriceAlertsAdapter(List<PriceAlertModel> listPriceAlertsModel) {
        this.code = null;
        this.type = -1;
        this.listPriceAlertsModel = listPriceAlertsModel;
        multiSelectEnabled = false;
    }

    /**
     * Highest position seen by setAnimation, starting at -1 so position 0 already counts as new.
     */
    private int lastPosition = -1;

    /**
     * Both branches start slide_in_left and record the position. In the first branch the 1 ms fade
     * is replaced at once, because a view holds a single animation and startAnimation swaps it for
     * the slide.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(1);
            viewToAnimate.startAnimation(fadeIn);
            Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        } else {
            Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Goes straight to List.get, so a position outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public PriceAlertModel getItem(int position) {
        return listPriceAlertsModel.get(position);
    }

    @Override
    public int getItemCount() {
        return listPriceAlertsModel.size();
    }

    /**
     * Example: with type 1 and the name "Maybank" the bubble shows "M"; with any other type every
     * section is empty.
     */
    @NonNull
    @Override
    public String getSectionName(int position) {
        // A null or empty name gives an empty section.
        if (listPriceAlertsModel.get(position).name == null || listPriceAlertsModel.get(position).name.length() == 0) return "";
        // Section letters are only shown when sorted by name
        return type == 1 ? String.valueOf(listPriceAlertsModel.get(position).name.charAt(0)) : "";
    }

    /**
     * Holders are recycled, so every field is set on both paths: a hidden line also has its text
     * cleared, and visibility, colour and background are reset on each bind.
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        PriceAlertModel model = listPriceAlertsModel.get(position);

        // Falls back to the stock code when no name is stored.
        if (model.name == null || model.name.equals(""))
            viewHolder.tv_name.setText(model.code);
        else
            viewHolder.tv_name.setText(model.name);

        // A threshold of 0 means not set and hides its line. Example: price_upper 1.25 with
        // price_lower 0 shows only the "Price above" line, with the value formatted by
        // Helper.formatPrice.
        if ( model.price_upper == 0 ) {
            viewHolder.tv_priceAbove.setVisibility(View.GONE);
            viewHolder.tv_priceAbove.setText("");
        } else {
            viewHolder.tv_priceAbove.setVisibility(View.VISIBLE);
            viewHolder.tv_priceAbove.setText(Helper.fromHtml("Price above <big><font color='#C5E1A5'><b>" + Helper.formatPrice(model.price_upper) + "</b></font></big>"));
        }

        if ( model.price_lower == 0 ) {
            viewHolder.tv_priceBelow.setVisibility(View.GONE);
            viewHolder.tv_priceBelow.setText("");
        } else {
            viewHolder.tv_priceBelow.setVisibility(View.VISIBLE);
            viewHolder.tv_priceBelow.setText(Helper.fromHtml("Price below <big><font color='#EF9A9A'><b>" + Helper.formatPrice(model.price_lower) + "</b></font></big>"));
        }

        if ( model.volume == 0 ) {
            viewHolder.tv_volume.setVisibility(View.GONE);
            viewHolder.tv_volume.setText("");
        } else {
            viewHolder.tv_volume.setVisibility(View.VISIBLE);
            viewHolder.tv_volume.setText(Helper.fromHtml("Volume exceeds <big><font color='#ffffff'><b>" + Helper.formatNumber(model.volume) + "</b></font></big>"));
        }

        if ( model.rise_for == 0 ) {
            viewHolder.tv_gain.setVisibility(View.GONE);
            viewHolder.tv_gain.setText("");
        } else {
            viewHolder.tv_gain.setVisibility(View.VISIBLE);
            viewHolder.tv_gain.setText(Helper.fromHtml("Gains  <big><font color='#C5E1A5'><b>" + Helper.formatPercent(model.rise_for) + "</b></font></big>"));
        }

        if ( model.drop_for == 0 ) {
            viewHolder.tv_lose.setVisibility(View.GONE);
            viewHolder.tv_lose.setText("");
        } else {
            viewHolder.tv_lose.setVisibility(View.VISIBLE);
            viewHolder.tv_lose.setText(Helper.fromHtml("Drops <big><font color='#EF9A9A'><b>" + Helper.formatPercent(model.drop_for) + "</b></font></big>"));
        }

        // An alert time is shown only for status 2 that has a non-null time_alerted; every other
        // row gets an empty string.
        if ( model.status == 2 &&  model.time_alerted != null) {
            viewHolder.tv_alertTime.setText(Helper.getTimeAgo(model.time_alerted.getTime()));
        } else {
            viewHolder.tv_alertTime.setText("");
        }

        // Status 0 is orange, 1 green and 2 red. Status 3 and any unknown value get grey, but the
        // icon is hidden for those below, so only the colours for 0 to 2 are ever used.
        int color;
        switch ( model.status ) {
            case 0:
                color = Color.rgb(255, 204, 153);
                break;
            case 1:
                color = Color.rgb(204, 255, 153);
                break;
            case 2:
                color = Color.rgb(255, 153, 153);
                break;
            case 3:
                color = Color.rgb(155, 155, 155);
                break;

            default:
                color = Color.rgb(155, 155, 155);
        }

        if ( model.status == 0 ||
             model.status == 1 ||
             model.status == 2
        ) {
            viewHolder.tv_imageAlert.setImageResource(R.drawable.status);
            viewHolder.tv_imageAlert.setVisibility(View.VISIBLE);
            // LightingColorFilter multiplies each channel by the colour and then adds the same
            // colour, which tints the status drawable towards that hue.
            LightingColorFilter lcf = new LightingColorFilter(color, color);
            viewHolder.tv_imageAlert.setColorFilter(lcf);
        } else {
            viewHolder.tv_imageAlert.setVisibility(View.GONE);
        }

        // Restores the defaults first, since a recycled holder may have been hidden by the
        // duplicate-name check below.
        viewHolder.tv_name.setVisibility(View.VISIBLE);
        viewHolder.tv_name.setTextColor(Color.parseColor("#ffffff"));
        // Hide the name when it repeats the previous row's name
        if ( model.name != null && !model.name.equals("") && position > 0 ) {
            PriceAlertModel previousModel = listPriceAlertsModel.get(position -1);
            if ( previousModel != null &&
                 previousModel.name != null &&
                 model.name.equals(previousModel.name)) {
                viewHolder.tv_name.setTextColor(Color.parseColor("#607D8B"));
                viewHolder.tv_name.setVisibility(View.GONE);
            }
        }

        // Animates from 0 (fully transparent) to light blue over 50 ms. Unselected rows are set to
        // transparent so a recycled highlight does not linger.
        if ( model.isSelected ) {
            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), 0, Color.parseColor("#4FC3F7"));
            colorAnimation.setDuration(50); // milliseconds
            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    viewHolder.itemView.setBackgroundColor((int) animator.getAnimatedValue());
                }
            });
            colorAnimation.start();
        } else viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);

        Log.i(TAG, "onBindViewHolder");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.price_alert_item, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Every position reports Normal (2); Header and Footer are never returned here.
     */
    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPES.Normal;
    }

    @SuppressLint({"LongLogTag", "SetTextI18n"})
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_name;
        TextView tv_priceAbove;
        TextView tv_priceBelow;
        TextView tv_gain;
        TextView tv_lose;
        TextView tv_alertTime;
        TextView tv_volume;
        ImageView tv_imageAlert;

        FrameLayout viewFooter;
        int count = 0;

        public ViewHolder(View v) {

            super(v);
            tv_name = v.findViewById(R.id.item_textview1);
            tv_priceAbove = v.findViewById(R.id.tv_price_above);
            tv_priceBelow = v.findViewById(R.id.tv_price_below);
            tv_gain = v.findViewById(R.id.tv_gain);
            tv_lose = v.findViewById(R.id.tv_lose);
            tv_volume = v.findViewById(R.id.tv_volume);
            tv_imageAlert = v.findViewById(R.id.tv_imageAlert);
            tv_alertTime = v.findViewById(R.id.tv_alertTime);

            viewFooter = v.findViewById(R.id.LinearLayoutMain);

            v.setOnClickListener(this);

            // Checked once, at construction, so a holder created while code is non-null never gets
            // a context menu.
            if (code == null) {
                v.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                    @Override
                    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                        if ( multiSelectEnabled ) return;

                        // The model is captured when the menu opens, so the item listeners below
                        // act on that row even if the list shifts afterwards.
                        final PriceAlertModel model = listPriceAlertsModel.get(getAdapterPosition());

                        menu.setHeaderTitle(model.name);

                        MenuItem detail = menu.add(Menu.NONE, view.getId(), 0, "Detail");

                        detail.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                Intent i = new Intent(v.getContext(), StockDetailActivity.class);
                                i.putExtra("Stock_Code", model.code);
                                i.putExtra("Stock_Name", model.name);
                                v.getContext().startActivity(i);

                                // Returning false lets the menu's normal item handling continue
                                // after the activity starts.
                                return false;
                            }

                        });

                        if (type == 2) {
                            MenuItem remove = menu.add(Menu.NONE, view.getId(), 1, "Remove");
                            remove.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    // The row is first saved locally as status 3 and
                                    // PENDING_DELETE with db.sync off, and only then is the
                                    // background sync started, so the sync finds the pending
                                    // deletion already in the database.
                                    PriceAlertsDBAdapter db = new PriceAlertsDBAdapter(view.getContext());
                                    db.open();

                                    model.status = 3;
                                    model.server_status = ServerStatus.PENDING_DELETE;
                                    db.sync = false;
                                    db.updateProfile(model);
                                    db.close();

                                    new Thread(new Runnable() {
                                        public void run() {
                                            RestPriceAlert restPriceAlert = new RestPriceAlert(view.getContext());
                                            restPriceAlert.sync();
                                        }
                                    }).start();

                                    // The position is read again at click time.
                                    // notifyDataSetChanged rebinds every row, which matters
                                    // because a row's name visibility depends on the row before
                                    // it.
                                    listPriceAlertsModel.remove(getAdapterPosition());
                                    notifyDataSetChanged();
                                    Toast.makeText(view.getContext(), "Removed.", Toast.LENGTH_SHORT).show();
                                    return false;
                                }
                            });
                        }
                        // Marks this row as the first selection, switches the adapter into
                        // multi-select mode, redraws the row with a true payload and asks the host
                        // fragment to show its multi-selection menu.
                        MenuItem select = menu.add(Menu.NONE, view.getId(), 2, "Select..");
                        select.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                model.isSelected = true;
                                multiSelectEnabled = true;
                                notifyItemChanged(getAdapterPosition(), true);
                                fragment.hostFragment.multiSelectionOptionsMenu(true);
                                return false;
                            }

                        });

                    }
                });

            }


        }

        // A tap landing after the row's item is gone (getAdapterPosition returns -1, or an index
        // past the end) throws IndexOutOfBoundsException; that is caught here and the tap is
        // ignored.
        @Override
        public void onClick(View view) {
            Log.i(TAG, "Clicked " + getAdapterPosition());

            final PriceAlertModel model;
            try {
                model = listPriceAlertsModel.get(getAdapterPosition());
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return;
            }

            // In multi-select mode a tap flips isSelected and redraws only that row, which
            // triggers the highlight animation or the reset in onBindViewHolder.
            if (multiSelectEnabled) {
                //multi-selection mode
                model.isSelected = !model.isSelected;
                notifyItemChanged(getAdapterPosition());
            } else {
                // Otherwise opens PriceAlertActivity with the stock code, the name and the row's
                // id in a Bundle.
                Intent i = new Intent(view.getContext(), PriceAlertActivity.class);

                Bundle bd = new Bundle();
                bd.putString("Stock_Code", model.code);
                bd.putString("Stock_Name", model.name);
                bd.putLong("id", model.id);

                i.putExtras(bd);
                view.getContext().startActivity(i);
            }
        }
    }

    /**
     * View-type constants; getItemViewType returns only Normal.
     */
    private class VIEW_TYPES {
        public static final int Normal = 2;
        public static final int Header = 1;
        public static final int Footer = 3;
    }
}
