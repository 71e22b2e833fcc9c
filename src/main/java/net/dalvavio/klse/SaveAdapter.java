/*
 * Binds the saved-news list shared with SaveActivity to rows, with one extra trailing row used as
 * a loading footer. Items are grouped under date headings computed by timeString from each item's
 * creation time and the item before it. Tapping a row opens NewsPagerActivity with that single
 * article serialized by Gson. The overflow icon's "Unsave" removes the row locally, then calls
 * RestSave.updateAsync; on success it deletes the "saved_news" cache file so the removed item is
 * not restored from it.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.safedk.android.utils.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.dalvavio.klse.model.SaveModel;
import net.dalvavio.klse.rest.RestSave;

public class SaveAdapter extends RecyclerView.Adapter<SaveAdapter.ViewHolder> {
    final String TAG = "SaveAdapter";
    /**
     * The same list object that SaveActivity fills, so removals here are also seen by the
     * activity.
     */
    private List<SaveModel> listSaveModels;
    int count = 0;

    private class VIEW_TYPES {
        public static final int Header = 1;
        public static final int Normal = 2;
        public static final int Footer = 3;
    }

    public class ViewHolderFooter extends RecyclerView.ViewHolder {

        public ViewHolderFooter(View view) {
            super(view);
        }
    }

    /**
     * One holder class serves both item rows and the footer. Lookups for views missing from the
     * inflated layout give null, which is why iconMore is checked before use.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_title;
        TextView tv_summary, tv_fromName, tv_dateTime;
        ImageView imageView, iconMore;
        CardView cardView_ad;
        Button buttonLike;
        FrameLayout viewFooter, viewHeaderDate;
        LinearLayout viewTimeHeader;
        LinearLayout adView;
        int count = 0;

        public ViewHolder(final View convertView) {
            super(convertView);

            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_summary = (TextView) convertView.findViewById(R.id.tv_summary);
            tv_fromName = (TextView) convertView.findViewById(R.id.tv_fromName);
            imageView = (ImageView) convertView.findViewById(R.id.profilePic_img);

            cardView_ad = (CardView) convertView.findViewById(R.id.cardView_ad);

            viewFooter = (FrameLayout) convertView.findViewById(R.id.viewFooter);

            viewTimeHeader = (LinearLayout) convertView.findViewById(R.id.viewTimeHeader);
            tv_dateTime = (TextView) convertView.findViewById(R.id.tv_dateTime);

            iconMore = (ImageView) convertView.findViewById(R.id.iconMore);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position `size` is the footer row, which opens nothing.
                    if(getAdapterPosition() >= listSaveModels.size()) {
                        return;
                    }

                    SaveModel saveModel;
                    // getAdapterPosition can return -1 when the holder is no longer bound. That
                    // passes the size check above but makes get throw, which is caught here.
                    try {
                        saveModel = listSaveModels.get(getAdapterPosition());
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        return;
                    }

                    Intent intent = new Intent(convertView.getContext(), NewsPagerActivity.class);

                    // Only the id and title are carried over; the pager gets a one-article list,
                    // so index 0 below always points at this saved item.
                    NewsModel newsModel = new NewsModel();
                    newsModel.id = saveModel.id;
                    newsModel.title = saveModel.title;

                    Article article = new Article();
                    article.articles.add(newsModel);

                    Gson gson = new Gson();
                    String newsModels = gson.toJson(article);

                    Bundle bundle = new Bundle();
                    bundle.putInt("itemNo", 0);
                    bundle.putInt("page", 0);
                    bundle.putInt("startItem", 0);

                    // The pager is told to treat this list as a single notification-style article.
                    bundle.putBoolean("isNotification", true);

                    bundle.putString("newsModels", newsModels);
                    intent.putExtras(bundle);

                    startContextActivity(convertView.getContext(), intent);

                }
            });

            if (iconMore != null) {
                iconMore.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        PopupMenu popup = new PopupMenu(iconMore.getContext(), iconMore);
                        popup.getMenu().add(Menu.NONE, 0, 0, "Unsave");

                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                // The position is read when the menu item is clicked, not when the
                                // popup opens, so it matches the row's current place after earlier
                                // removals.
                                int position = getAdapterPosition();
                                SaveModel saveModel = listSaveModels.get(position);

                                listSaveModels.remove(position);

                                notifyItemRemoved(position);
                                // Rows after the removed one are rebound because each row's date
                                // heading depends on the item before it. Example: 5 items with
                                // footer, remove position 2: the list size becomes 4, the count
                                // becomes 5, and range (2, 3) covers the items now at 2 and 3 plus
                                // the footer at 4.
                                notifyItemRangeChanged(position, getItemCount() - position);

                                RestSave restSave = new RestSave(iconMore.getContext());
                                restSave.updateAsync(saveModel.id, "news", 0L, new RestSave.Callback() {
                                    @Override
                                    public void onSuccess() {
                                        // Deleting the cache file keeps SaveActivity from
                                        // restoring the unsaved item from the cache on its next
                                        // start.
                                        iconMore.getContext().deleteFile("saved_news");
                                    }

                                    @Override
                                    public void onError() {
                                        // On failure only a toast appears; the row stays removed
                                        // from the list.
                                        Toast.makeText(iconMore.getContext(), "Error unsave", Toast.LENGTH_SHORT).show();
                                    }
                                });

                                return true;
                            }
                        });

                        popup.show();
                    }
                });
            }

        }

        @Override
        public void onClick(View v) {

        }
    }

    public SaveAdapter(List<SaveModel> listSaveModels) {
        this.listSaveModels = listSaveModels;
    }

    @Override
    public int getItemCount() {
        // The footer row is always counted, even when hidden, because hiding only makes it
        // invisible.
        return listSaveModels.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position, equal to the list size, is the footer; every other position is a
        // normal item.
        if (position == listSaveModels.size())
            return VIEW_TYPES.Footer;
        else
            return VIEW_TYPES.Normal;
    }

    /**
     * Read when the footer row is bound. SaveActivity flips it and then calls notifyDataSetChanged
     * so the footer rebinds.
     */
    private boolean hideFooter = false;

    public void hideFooter() {
        hideFooter = true;
    }

    public void showFooter() {
        hideFooter = false;
    }

    /**
     * Buckets a date into TODAY, YESTERDAY, PAST WEEK, PAST MONTH or OLDER. The first two compare
     * the calendar day and year; the rest compare whole days since the epoch. Example: created 10
     * days ago gives diff 10, so the result is "PAST MONTH".
     */
    public String timeString(Date thisTime) {
        Calendar c;
        Calendar today;

        c = Calendar.getInstance();
        c.setTime(thisTime);

        today = Calendar.getInstance();

        int today_day = today.get(Calendar.DAY_OF_YEAR);
        int feed_day = c.get(Calendar.DAY_OF_YEAR);
        if (((today_day == feed_day) && (today.get(Calendar.YEAR) == c.get(Calendar.YEAR)))) {
            return "TODAY";
        } else {
            // Moves `today` back one day. The day and year are then compared again, which also
            // handles 1 January against 31 December.
            today.add(Calendar.DAY_OF_YEAR, -1);
            today_day = today.get(Calendar.DAY_OF_YEAR);
            feed_day = c.get(Calendar.DAY_OF_YEAR);
            if (((today_day == feed_day) && (today.get(Calendar.YEAR) == c.get(Calendar.YEAR)))) {
                return "YESTERDAY";
            } else {
                Date thisDate = new Date();
                long sometime = thisDate.getTime();
                Calendar gc = Calendar.getInstance();
                // Both counts are whole days since the epoch, so diff is the number of day
                // boundaries between the two instants in those units.
                long days = TimeUnit.MILLISECONDS.toDays(c.getTimeInMillis());
                long diff = TimeUnit.MILLISECONDS.toDays(gc.getTimeInMillis()) - days;
                if (diff <= 7) {
                    return "PAST WEEK";
                } else if (diff <= 30) {
                    return "PAST MONTH";
                } else {
                    return "OLDER";
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int displayPosition) {
        int listPosition = displayPosition;

        if (displayPosition != listSaveModels.size()) {

            SaveModel model = listSaveModels.get(listPosition);

            holder.tv_title.setText(model.title);
            holder.tv_summary.setText(model.summary);
            holder.tv_fromName.setText("From " + model.from_name);

            // Load image
            if (model.picture == null || model.picture.equals("")) {
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                Picasso
                        .get()
                        .load(model.picture)
                        .resize(50, 50)
                        .centerCrop()
                        .into(holder.imageView);
            }

            // A date heading appears on the first item and wherever the bucket changes. Example:
            // labels TODAY, TODAY, YESTERDAY put headings on positions 0 and 2 only.
            if (listPosition == 0) {
                holder.tv_dateTime.setText(timeString(model.created_time));
                holder.viewTimeHeader.setVisibility(View.VISIBLE);
            } else {
                SaveModel previousModel = listSaveModels.get(listPosition - 1);
                if (timeString(previousModel.created_time).equals(timeString(model.created_time))) {
                    holder.viewTimeHeader.setVisibility(View.GONE);
                } else {
                    holder.tv_dateTime.setText(timeString(model.created_time));
                    holder.viewTimeHeader.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (hideFooter) {
                // INVISIBLE keeps the footer's space in the list while hiding its content.
                holder.viewFooter.setVisibility(View.INVISIBLE);
            } else {
                holder.viewFooter.setVisibility(View.VISIBLE);
            }
        }
        Log.i(TAG, "onBindViewHolder");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Item rows use item_saved; the footer row uses navbar_layout. Both are wrapped in the
        // same ViewHolder.
        if (viewType == VIEW_TYPES.Normal) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.navbar_layout, parent, false);
        }
        return new ViewHolder(view);
    }

    static final void startContextActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored instead of being passed to startActivity.
        if(intent == null) return;
        context.startActivity(intent);
    }

    /**
     * Wrapper so the Gson JSON has an "articles" array holding the chosen item.
     */
    class Article {
        public ArrayList<NewsModel> articles = new ArrayList<>();
    }
}
